/*
 * SMS second factor; the default type() returns SMS, so INSTANCE needs no body.
 */
package com.e1c.g5rt.usermanager.api;

/**
 * Второй фактор в виде Sms.
 */
public interface ISecondFactorSms extends ISecondFactor {

	@Override
	default SecondFactorType type() {
		return SecondFactorType.SMS;
	}

	public static final ISecondFactorSms INSTANCE = new ISecondFactorSms() {
	};
}

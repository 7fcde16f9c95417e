/*
 * Email second factor: a default method fixes its type, and INSTANCE is one shared, stateless
 * implementation.
 */
package com.e1c.g5rt.usermanager.api;

/**
 * Второй фактор в виде Email.
 */
public interface ISecondFactorEmail extends ISecondFactor {

	@Override
	default SecondFactorType type() {
		return SecondFactorType.EMAIL;
	}

	public static final ISecondFactorEmail INSTANCE = new ISecondFactorEmail() {
	};
}

package com.e1c.g5rt.usermanager.api;

/**
 * Второй фактор.
 */
public interface ISecondFactor {

	/**
	 * Тип второго фактора аутентификации.
	 * @return {@link SecondFactorType}
	 */
	SecondFactorType type();
}

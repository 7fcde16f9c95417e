package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.usermanager.api.IPasswordPolicy;
import com.e1c.g5rt.usermanager.domain.userlist.PasswordPolicy;

/**
 * Преобразование парольной политики между API и доменной моделью.
 */
public final class PasswordPolicyAdapter {
	private PasswordPolicyAdapter() {
	}

	/**
	 * @param policy Парольная политика API.
	 * @return Доменная парольная политика.
	 */
	public static PasswordPolicy from(IPasswordPolicy policy) {
		// Argument order must match PasswordPolicy.of; adjacent ints and booleans still compile if
		// swapped, so a mistake would go unnoticed.
		return PasswordPolicy.of(policy.getMinimumNumberOfCharacters(), policy.getMaximumNumberOfCharacters(),
				policy.getMustContainUpperCaseSymbols(), policy.getMustContainLowerCaseSymbols(),
				policy.getMustContainSymbol(), policy.getMustContainDigit(), policy.getAllowedAlphabet(),
				policy.getProhibitPreviousPasswords());
	}

	/**
	 * @param policy Доменная парольная политика.
	 * @return Представление API.
	 */
	public static IPasswordPolicy from(PasswordPolicy policy) {
		// Wraps the domain policy instead of copying its values.
		return new com.e1c.g5rt.usermanager.api.internal.PasswordPolicy(policy);
	}
}

/*
 * Read-only API view of a domain password policy. Every getter returns the domain value unchanged,
 * so length limits, required character classes, the allowed alphabet and the previous-password
 * setting all come from the wrapped domain policy.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.g5rt.usermanager.api.IPasswordPolicy;

public final class PasswordPolicy implements IPasswordPolicy {

	private final com.e1c.g5rt.usermanager.domain.userlist.PasswordPolicy adaptee;

	public PasswordPolicy(com.e1c.g5rt.usermanager.domain.userlist.PasswordPolicy adaptee) {
		this.adaptee = adaptee;
	}

	@Override public int getMinimumNumberOfCharacters() {
		return adaptee.getMinimumNumberOfCharacters();
	}

	@Override public int getMaximumNumberOfCharacters() {
		return adaptee.getMaximumNumberOfCharacters();
	}

	@Override public boolean getMustContainUpperCaseSymbols() {
		return adaptee.getMustContainUpperCaseSymbols();
	}

	@Override public boolean getMustContainLowerCaseSymbols() {
		return adaptee.getMustContainLowerCaseSymbols();
	}

	@Override public String getMustContainSymbol() {
		// Unlike the other must-contain getters this returns a String, not a boolean, and it is
		// passed through as-is.
		return adaptee.getMustContainSymbol();
	}

	@Override public boolean getMustContainDigit() {
		return adaptee.getMustContainDigit();
	}

	@Override public String getAllowedAlphabet() {
		return adaptee.getAllowedAlphabet();
	}

	@Override public int getProhibitPreviousPasswords() {
		return adaptee.getProhibitPreviousPasswords();
	}
}

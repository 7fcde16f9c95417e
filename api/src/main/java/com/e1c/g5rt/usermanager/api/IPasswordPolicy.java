package com.e1c.g5rt.usermanager.api;

/**
 * Password policy settings for a user list; these values carry no range or check of their own.
 */
public interface IPasswordPolicy {

	int getMinimumNumberOfCharacters();

	int getMaximumNumberOfCharacters();

	boolean getMustContainUpperCaseSymbols();

	boolean getMustContainLowerCaseSymbols();

	String getMustContainSymbol();

	boolean getMustContainDigit();

	String getAllowedAlphabet();

	int getProhibitPreviousPasswords();
}

package com.e1c.g5rt.usermanager.api;

/**
 * Password policy settings for a user list; the shown code puts no range or check on these values.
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

package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import java.util.Objects;

/** Политика паролей. */
public final class PasswordPolicy {
	private final int minimumNumberOfCharacters;
	private final int maximumNumberOfCharacters;
	private final boolean mustContainUpperCaseSymbols;
	private final boolean mustContainLowerCaseSymbols;
	@Nullable
	private final String mustContainSymbol;
	private final boolean mustContainDigit;
	@Nullable
	private final String allowedAlphabet;
	/**
	 * Stored, compared and hashed, but validate does not use it, since validate sees only the new
	 * password.
	 */
	private final int prohibitPreviousPasswords;

	/**
	 * Arguments are stored as given, with no range checks between the minimum, the maximum and the
	 * previous-password count.
	 */
	private PasswordPolicy(final int minimumNumberOfCharacters, final int maximumNumberOfCharacters,
			final boolean mustContainUpperCaseSymbols, final boolean mustContainLowerCaseSymbols,
			@Nullable final String mustContainSymbol, final boolean mustContainDigit,
			@Nullable final String allowedAlphabet, final int prohibitPreviousPasswords) {
		this.minimumNumberOfCharacters = minimumNumberOfCharacters;
		this.maximumNumberOfCharacters = maximumNumberOfCharacters;
		this.mustContainUpperCaseSymbols = mustContainUpperCaseSymbols;
		this.mustContainLowerCaseSymbols = mustContainLowerCaseSymbols;
		this.mustContainSymbol = mustContainSymbol;
		this.mustContainDigit = mustContainDigit;
		this.allowedAlphabet = allowedAlphabet;
		this.prohibitPreviousPasswords = prohibitPreviousPasswords;
	}

	/**
	 * Создает политику паролей.
	 * @param minimumNumberOfCharacters Минимальная длина пароля.
	 * @param maximumNumberOfCharacters Максимальная длина пароля.
	 * @param mustContainUpperCaseSymbols Должен ли пароль содержать заглавные буквы.
	 * @param mustContainLowerCaseSymbols Должен ли пароль содержать строчные буквы.
	 * @param mustContainSymbol Символы, хотя бы один из которых должен быть в пароле, может быть {@code null}.
	 * @param mustContainDigit Должен ли пароль содержать цифры.
	 * @param allowedAlphabet Допустимые символы пароля, может быть {@code null}.
	 * @param prohibitPreviousPasswords Число предыдущих паролей, которые нельзя повторять.
	 * @return Политика паролей.
	 */
	public static PasswordPolicy of(final int minimumNumberOfCharacters, final int maximumNumberOfCharacters,
			final boolean mustContainUpperCaseSymbols, final boolean mustContainLowerCaseSymbols,
			@Nullable final String mustContainSymbol, final boolean mustContainDigit,
			@Nullable final String allowedAlphabet, final int prohibitPreviousPasswords) {
		return new PasswordPolicy(minimumNumberOfCharacters, maximumNumberOfCharacters, mustContainUpperCaseSymbols,
				mustContainLowerCaseSymbols, mustContainSymbol, mustContainDigit, allowedAlphabet,
				prohibitPreviousPasswords);
	}

	/**
	 * Политика паролей по умолчанию.
	 * @return Политика паролей.
	 */
	public static PasswordPolicy defaultPolicy() {
		// The default allows 8 to 64 characters, with no required character class and no
		// previous-password limit. The empty strings switch off the symbol and alphabet checks in
		// validate, just as null would.
		return of(8, 64, false, false, "", false, "", 0);
	}

	/**
	 * Минимальная длина пароля.
	 * @return Число символов.
	 */
	public int getMinimumNumberOfCharacters() {
		return minimumNumberOfCharacters;
	}

	/**
	 * Максимальная длина пароля.
	 * @return Число символов.
	 */
	public int getMaximumNumberOfCharacters() {
		return maximumNumberOfCharacters;
	}

	/**
	 * Должен ли пароль содержать заглавные буквы.
	 * @return {@code true}, если должен.
	 */
	public boolean getMustContainUpperCaseSymbols() {
		return mustContainUpperCaseSymbols;
	}

	/**
	 * Должен ли пароль содержать строчные буквы.
	 * @return {@code true}, если должен.
	 */
	public boolean getMustContainLowerCaseSymbols() {
		return mustContainLowerCaseSymbols;
	}

	/**
	 * Символы, хотя бы один из которых должен быть в пароле.
	 * @return Символы или {@code null}.
	 */
	@Nullable
	public String getMustContainSymbol() {
		return mustContainSymbol;
	}

	/**
	 * Должен ли пароль содержать цифры.
	 * @return {@code true}, если должен.
	 */
	public boolean getMustContainDigit() {
		return mustContainDigit;
	}

	/**
	 * Допустимые символы пароля.
	 * @return Символы или {@code null}.
	 */
	@Nullable
	public String getAllowedAlphabet() {
		return allowedAlphabet;
	}

	/**
	 * Число предыдущих паролей, которые нельзя повторять.
	 * @return Число паролей.
	 */
	public int getProhibitPreviousPasswords() {
		return prohibitPreviousPasswords;
	}

	/**
	 * Проверяет пароль на соответствие политике.
	 * @param plainPassword Пароль в открытом виде.
	 * @throws EntityValidationException если пароль не соответствует политике.
	 */
	public void validate(final String plainPassword) {
		Objects.requireNonNull(plainPassword);
		// Length counts code points, not UTF-16 chars, so a supplementary character stored as a
		// surrogate pair counts once toward both limits.
		final int length = plainPassword.codePointCount(0, plainPassword.length());
		// Checks run in this fixed order and only the first failure is thrown, so the message
		// names just one broken rule.
		if (length < minimumNumberOfCharacters) {
			throw new EntityValidationException(
					"Password is shorter than " + minimumNumberOfCharacters + " characters");
		}
		if (length > maximumNumberOfCharacters) {
			throw new EntityValidationException(
					"Password is longer than " + maximumNumberOfCharacters + " characters");
		}
		// Class tests use Unicode properties on code points, so Cyrillic letters count as upper or
		// lower case and non-ASCII digits count as digits.
		if (mustContainUpperCaseSymbols && plainPassword.codePoints().noneMatch(Character::isUpperCase)) {
			throw new EntityValidationException("Password must contain an upper-case letter");
		}
		if (mustContainLowerCaseSymbols && plainPassword.codePoints().noneMatch(Character::isLowerCase)) {
			throw new EntityValidationException("Password must contain a lower-case letter");
		}
		if (mustContainDigit && plainPassword.codePoints().noneMatch(Character::isDigit)) {
			throw new EntityValidationException("Password must contain a digit");
		}
		// Null and empty both disable this check. indexOf(int) searches for a code point, so a
		// supplementary character in the set is matched too.
		if (mustContainSymbol != null && !mustContainSymbol.isEmpty()
				&& plainPassword.codePoints().noneMatch(c -> mustContainSymbol.indexOf(c) >= 0)) {
			throw new EntityValidationException(
					"Password must contain one of the characters: " + mustContainSymbol);
		}
		// Every code point must appear in the alphabet. A null or empty alphabet allows any
		// character, and an empty password passes this check.
		if (allowedAlphabet != null && !allowedAlphabet.isEmpty()
				&& plainPassword.codePoints().anyMatch(c -> allowedAlphabet.indexOf(c) < 0)) {
			throw new EntityValidationException("Password contains a character outside the allowed alphabet");
		}
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PasswordPolicy)) {
			return false;
		}
		final PasswordPolicy that = (PasswordPolicy)o;
		// Value equality over all eight fields. Null and empty strings compare unequal, so a
		// policy built with null differs from the default even though both validate the same way.
		return minimumNumberOfCharacters == that.minimumNumberOfCharacters
				&& maximumNumberOfCharacters == that.maximumNumberOfCharacters
				&& mustContainUpperCaseSymbols == that.mustContainUpperCaseSymbols
				&& mustContainLowerCaseSymbols == that.mustContainLowerCaseSymbols
				&& Objects.equals(mustContainSymbol, that.mustContainSymbol)
				&& mustContainDigit == that.mustContainDigit
				&& Objects.equals(allowedAlphabet, that.allowedAlphabet)
				&& prohibitPreviousPasswords == that.prohibitPreviousPasswords;
	}

	@Override
	public int hashCode() {
		return Objects.hash(minimumNumberOfCharacters, maximumNumberOfCharacters, mustContainUpperCaseSymbols,
				mustContainLowerCaseSymbols, mustContainSymbol, mustContainDigit, allowedAlphabet,
				prohibitPreviousPasswords);
	}
}

package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.MatchType;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/** Номер телефона. */
public final class Telephone {
	/**
	 * Numbers written without a leading "+" country code are read as numbers of region "RU".
	 */
	private static final String DEFAULT_REGION = "RU";
	private static final PhoneNumberUtil UTIL = PhoneNumberUtil.getInstance();

	private final PhoneNumber number;
	private final String normalized;

	private Telephone(final PhoneNumber number) {
		this.number = number;
		// The E.164 form is computed once and drives equals and hashCode, so different spellings
		// of the same number are equal.
		this.normalized = UTIL.format(number, PhoneNumberFormat.E164);
	}

	/**
	 * Разбирает номер телефона, по умолчанию российский.
	 * @param value Строка номера.
	 * @return Номер телефона.
	 * @throws EntityValidationException Если номер некорректен.
	 */
	public static Telephone parse(@Nullable final String value) {
		final PhoneNumber number;
		try {
			// Parse errors are rethrown as EntityValidationException.
			number = UTIL.parse(value, DEFAULT_REGION);
		} catch (NumberParseException e) {
			throw new EntityValidationException("Malformed telephone number: " + value);
		}
		// A string can parse yet not be a valid number for its region, for example one with too
		// few digits. Such strings are rejected too.
		if (!UTIL.isValidNumber(number)) {
			throw new EntityValidationException("Malformed telephone number: " + value);
		}
		return new Telephone(number);
	}

	/**
	 * Номер в формате E.164.
	 * @return Номер в формате E.164.
	 */
	public String toNormalizedString() {
		return normalized;
	}

	/**
	 * Проверяет, совпадает ли номер с другим.
	 * @param other Другой номер в виде строки.
	 * @return {@code true}, если номера совпадают.
	 */
	public boolean isNumberMatch(@Nullable final String other) {
		final MatchType match = UTIL.isNumberMatch(number, other);
		// Only exact and national-number matches count. SHORT_NSN_MATCH, NO_MATCH and NOT_A_NUMBER
		// all give false.
		return match == MatchType.EXACT_MATCH || match == MatchType.NSN_MATCH;
	}

	@Override
	public boolean equals(final Object o) {
		return this == o || o instanceof Telephone && normalized.equals(((Telephone)o).normalized);
	}

	@Override
	public int hashCode() {
		return normalized.hashCode();
	}
}

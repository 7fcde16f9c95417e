package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;

/** Номер СНИЛС. */
public final class Snils {
	private final String value;

	private Snils(final String value) {
		this.value = value;
	}

	/**
	 * Разбирает номер СНИЛС, удаляя пробелы и дефисы.
	 * @param value Строка значения.
	 * @return Номер СНИЛС.
	 * @throws EntityValidationException Если номер состоит не из 11 цифр.
	 */
	public static Snils parse(@Nullable final String value) {
		final String normalized = value == null ? "" : value.replaceAll("[\\s-]", "");
		// Exactly 11 digits must remain after separators are removed. "123-456-789 01" gives
		// "12345678901". Check digits are not verified.
		if (!normalized.matches("\\d{11}")) {
			throw new EntityValidationException("Malformed SNILS: " + value);
		}
		return new Snils(normalized);
	}

	/**
	 * Значение без пробелов и дефисов.
	 * @return Нормализованное значение.
	 */
	public String toNormalizedString() {
		return value;
	}

	@Override
	public boolean equals(final Object o) {
		return this == o || o instanceof Snils && value.equals(((Snils)o).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}

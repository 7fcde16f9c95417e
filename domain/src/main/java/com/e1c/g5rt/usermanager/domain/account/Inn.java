package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;

/** Номер ИНН. */
public final class Inn {
	private final String value;

	private Inn(final String value) {
		this.value = value;
	}

	/**
	 * Разбирает номер ИНН, удаляя пробелы и дефисы.
	 * @param value Строка значения.
	 * @return Номер ИНН.
	 * @throws EntityValidationException Если номер состоит не из 10 или 12 цифр.
	 */
	public static Inn parse(@Nullable final String value) {
		final String normalized = value == null ? "" : value.replaceAll("[\\s-]", "");
		// Exactly 10 or 12 digits must remain after separators are removed. "7707-083 893" gives
		// "7707083893"; 11 digits fail. No check digit is verified.
		if (!normalized.matches("\\d{10}|\\d{12}")) {
			throw new EntityValidationException("Malformed INN: " + value);
		}
		return new Inn(normalized);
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
		return this == o || o instanceof Inn && value.equals(((Inn)o).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}

package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;

/** Идентификатор учетной записи в ЕСИА. */
public final class EsiaId {
	private final String value;

	private EsiaId(final String value) {
		this.value = value;
	}

	/**
	 * Разбирает идентификатор, удаляя пробелы и дефисы.
	 * @param value Строка значения.
	 * @return Идентификатор.
	 * @throws EntityValidationException Если идентификатор пуст.
	 */
	public static EsiaId parse(@Nullable final String value) {
		// All whitespace and dashes are removed, wherever they occur. "12 34-5" becomes "12345",
		// and null is treated as empty.
		final String normalized = value == null ? "" : value.replaceAll("[\\s-]", "");
		// The only check is that something remains. Any other characters are kept as they are.
		if (normalized.isEmpty()) {
			throw new EntityValidationException("Malformed ESIA id: " + value);
		}
		return new EsiaId(normalized);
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
		return this == o || o instanceof EsiaId && value.equals(((EsiaId)o).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}

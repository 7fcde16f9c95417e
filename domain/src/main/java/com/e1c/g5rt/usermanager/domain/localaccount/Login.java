package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import java.util.Locale;

/** Логин локальной учетной записи. */
public final class Login {
	private final String value;

	private Login(final String value) {
		this.value = value;
	}

	/**
	 * Разбирает логин: обрезает пробелы и приводит к нижнему регистру.
	 * @param value Строка логина.
	 * @return Логин.
	 * @throws EntityValidationException Если логин пуст.
	 */
	public static Login parse(@Nullable final String value) {
		// Blank input is rejected before normalization, so "   " never becomes an empty login.
		if (value == null || value.isBlank()) {
			throw new EntityValidationException("Login must not be blank");
		}
		// Trimmed and lowercased with Locale.ROOT, so " Admin " and "admin" give equal logins on
		// any default locale.
		return new Login(value.trim().toLowerCase(Locale.ROOT));
	}

	/**
	 * Нормализованное представление логина.
	 * @return Логин в нижнем регистре.
	 */
	public String toNormalizedString() {
		return value;
	}

	@Override
	public boolean equals(final Object o) {
		return this == o || o instanceof Login && value.equals(((Login)o).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}

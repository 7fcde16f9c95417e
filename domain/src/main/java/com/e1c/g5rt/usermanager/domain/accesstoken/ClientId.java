package com.e1c.g5rt.usermanager.domain.accesstoken;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;

/** Идентификатор клиента токена доступа. */
public final class ClientId {
	private final String value;

	private ClientId(final String value) {
		this.value = value;
	}

	/**
	 * Создает идентификатор клиента.
	 * @param value Идентификатор.
	 * @return Идентификатор клиента.
	 * @throws EntityValidationException Если идентификатор пуст или содержит пробельные символы.
	 */
	public static ClientId create(@Nullable final String value) {
		// Same rules as parse.
		return parse(value);
	}

	/**
	 * Разбирает идентификатор клиента.
	 * @param value Строка идентификатора.
	 * @return Идентификатор клиента.
	 * @throws EntityValidationException Если идентификатор пуст или содержит пробельные символы.
	 */
	public static ClientId parse(@Nullable final String value) {
		// Null, empty, or a whitespace character anywhere is rejected. No trimming is done, so "
		// app" and "my app" both fail.
		if (value == null || value.isEmpty() || value.chars().anyMatch(Character::isWhitespace)) {
			throw new EntityValidationException("Malformed client id: " + value);
		}
		return new ClientId(value);
	}

	/**
	 * Строковое представление.
	 * @return Идентификатор.
	 */
	public String asString() {
		return value;
	}

	@Override
	public boolean equals(final Object o) {
		// An exact, case-sensitive string comparison.
		return this == o || o instanceof ClientId && value.equals(((ClientId)o).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}

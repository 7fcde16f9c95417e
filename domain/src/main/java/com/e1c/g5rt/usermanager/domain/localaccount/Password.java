package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;

/** Пароль в открытом виде. */
public final class Password {
	private final String value;

	private Password(final String value) {
		this.value = value;
	}

	/**
	 * Создает пароль.
	 * @param value Пароль в открытом виде.
	 * @return Пароль.
	 * @throws EntityValidationException Если пароль {@code null}.
	 */
	public static Password of(@Nullable final String value) {
		// Only null is rejected. An empty or whitespace-only string is accepted, and the value is
		// not trimmed, so " x" and "x" are different passwords.
		if (value == null) {
			throw new EntityValidationException("Password must not be null");
		}
		return new Password(value);
	}

	/**
	 * Пароль в открытом виде.
	 * @return Пароль в открытом виде.
	 */
	@Override
	public String toString() {
		return value;
	}

	@Override
	public boolean equals(final Object o) {
		return this == o || o instanceof Password && value.equals(((Password)o).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}

package com.e1c.g5rt.usermanager.domain.accesstoken;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;

/** Секрет клиента токена доступа. */
public final class ClientSecret {
	private final String value;

	private ClientSecret(final String value) {
		this.value = value;
	}

	/**
	 * Создает секрет клиента.
	 * @param value Секрет в открытом виде.
	 * @return Секрет клиента.
	 * @throws EntityValidationException Если секрет пуст.
	 */
	public static ClientSecret of(@Nullable final String value) {
		// Blank means empty or only whitespace. A non-blank secret keeps any surrounding spaces.
		if (value == null || value.isBlank()) {
			throw new EntityValidationException("Client secret must not be blank");
		}
		return new ClientSecret(value);
	}

	/**
	 * Package-private, so only this package can read the plain secret.
	 */
	String asString() {
		return value;
	}
}

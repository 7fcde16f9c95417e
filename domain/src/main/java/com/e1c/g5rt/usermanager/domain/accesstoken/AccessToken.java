package com.e1c.g5rt.usermanager.domain.accesstoken;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;
import java.util.Objects;

/** Токен доступа клиента: идентификатор и хеш секрета. */
public final class AccessToken {
	/**
	 * Identity of the token. equals and hashCode use only this field.
	 */
	private final ClientId clientId;
	private final Hash hash;
	private final Salt salt;
	@Nullable
	private final String description;

	private AccessToken(final ClientId clientId, final Hash hash, final Salt salt, @Nullable final String description) {
		this.clientId = Objects.requireNonNull(clientId);
		this.hash = Objects.requireNonNull(hash);
		this.salt = Objects.requireNonNull(salt);
		this.description = description;
	}

	/**
	 * Создает токен, вычисляя хеш секрета с новой солью.
	 * @param clientId Идентификатор клиента.
	 * @param clientSecret Секрет клиента.
	 * @param description Описание или {@code null}.
	 * @return Токен доступа.
	 */
	public static AccessToken of(final ClientId clientId, final ClientSecret clientSecret, @Nullable final String description) {
		// Every token gets a fresh salt, so equal secrets give different hashes.
		final Salt salt = Salt.generate();
		// Only the hash and the salt are kept. The plain secret is not stored in the token.
		return new AccessToken(clientId, PasswordHash.compute(clientSecret.asString(), salt), salt, description);
	}

	/**
	 * Восстанавливает токен из сохраненных хеша и соли.
	 * @param clientId Идентификатор клиента.
	 * @param hash Хеш секрета.
	 * @param salt Соль хеша.
	 * @param description Описание или {@code null}.
	 * @return Токен доступа.
	 */
	public static AccessToken restore(final ClientId clientId, final Hash hash, final Salt salt, @Nullable final String description) {
		// Nothing is rehashed: the stored hash and salt are used as given, so validate checks
		// against the secret that produced them.
		return new AccessToken(clientId, hash, salt, description);
	}

	/**
	 * Идентификатор клиента.
	 * @return Идентификатор клиента.
	 */
	public ClientId clientId() {
		return clientId;
	}

	/**
	 * Описание токена.
	 * @return Описание или {@code null}.
	 */
	@Nullable
	public String description() {
		return description;
	}

	/**
	 * Хеш секрета.
	 * @return Хеш в виде строки.
	 */
	public String clientSecretHash() {
		return hash.asString();
	}

	/**
	 * Алгоритм хеша секрета.
	 * @return Имя константы {@link com.e1c.g5rt.utils.crypto.HashingAlgorithm}.
	 */
	public String clientSecretHashAlg() {
		return hash.algorithm().name();
	}

	/**
	 * Соль хеша секрета.
	 * @return Соль в виде строки.
	 */
	public String clientSecretSalt() {
		return salt.asString();
	}

	/**
	 * Проверяет секрет клиента.
	 * @param clientSecret Секрет клиента.
	 * @return {@code true}, если секрет совпадает.
	 */
	public boolean validate(final ClientSecret clientSecret) {
		return hash.matches(clientSecret.asString(), salt);
	}

	@Override
	public boolean equals(final Object o) {
		// Equality is by client id alone. Two tokens for one client are equal even when their
		// secrets or descriptions differ.
		return this == o || o instanceof AccessToken && clientId.equals(((AccessToken)o).clientId);
	}

	@Override
	public int hashCode() {
		return clientId.hashCode();
	}
}

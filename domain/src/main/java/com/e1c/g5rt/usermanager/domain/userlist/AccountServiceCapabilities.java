package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Возможности службы учетных записей в списке пользователей. */
public final class AccountServiceCapabilities {
	private final AccountServiceType accountServiceType;
	private final boolean createUserOnAuth;
	private final boolean enabled;
	/**
	 * The only mutable state. It keeps insertion order, which additional() exposes.
	 */
	private final Map<String, String> additional = new LinkedHashMap<>();

	private AccountServiceCapabilities(final AccountServiceType accountServiceType, final boolean createUserOnAuth,
			final boolean enabled) {
		this.accountServiceType = Objects.requireNonNull(accountServiceType);
		this.createUserOnAuth = createUserOnAuth;
		this.enabled = enabled;
	}

	/**
	 * Создает возможности службы.
	 * @param accountServiceType Тип службы.
	 * @param createUserOnAuth Создавать ли пользователя при аутентификации.
	 * @param isEnabled Включена ли служба.
	 * @return Возможности службы.
	 */
	public static AccountServiceCapabilities of(final AccountServiceType accountServiceType,
			final boolean createUserOnAuth, final boolean isEnabled) {
		return new AccountServiceCapabilities(accountServiceType, createUserOnAuth, isEnabled);
	}

	/**
	 * Добавляет дополнительную возможность, заменяя значение существующего ключа.
	 * @param key Ключ.
	 * @param value Значение.
	 */
	public void addCapability(final String key, final String value) {
		// Null keys and values are rejected, so a null from additional().get always means the key
		// is absent.
		additional.put(Objects.requireNonNull(key), Objects.requireNonNull(value));
	}

	/**
	 * Тип службы.
	 * @return {@link AccountServiceType}
	 */
	public AccountServiceType accountServiceType() {
		return accountServiceType;
	}

	/**
	 * Создавать ли пользователя при аутентификации.
	 * @return {@code true}, если создавать.
	 */
	public boolean createUserOnAuth() {
		return createUserOnAuth;
	}

	/**
	 * Дополнительные возможности.
	 * @return Неизменяемая копия в порядке добавления.
	 */
	public Map<String, String> additional() {
		// Copies on every call, so the returned map does not change after later addCapability
		// calls. Each call allocates a new map.
		return Collections.unmodifiableMap(new LinkedHashMap<>(additional));
	}

	/**
	 * Включена ли служба.
	 * @return {@code true}, если включена.
	 */
	public boolean isEnabled() {
		return enabled;
	}
}

package com.e1c.g5rt.usermanager.domain.userlist;

import java.util.Objects;

/** Настройки самостоятельной регистрации пользователей. */
public final class SelfRegistration {
	/**
	 * Three independent flags. Both required flags are kept, and take part in equality, even when
	 * enabled is false.
	 */
	private final boolean enabled;
	private final boolean telephoneRequired;
	private final boolean emailRequired;

	/**
	 * No combination is rejected; for example, telephoneRequired true with enabled false is stored
	 * as given.
	 */
	private SelfRegistration(final boolean enabled, final boolean telephoneRequired, final boolean emailRequired) {
		this.enabled = enabled;
		this.telephoneRequired = telephoneRequired;
		this.emailRequired = emailRequired;
	}

	/**
	 * Создает настройки самостоятельной регистрации.
	 * @param enabled Разрешена ли самостоятельная регистрация.
	 * @param telephoneRequired Обязателен ли телефон.
	 * @param emailRequired Обязательна ли эл. почта.
	 * @return Настройки самостоятельной регистрации.
	 */
	public static SelfRegistration of(final boolean enabled, final boolean telephoneRequired,
			final boolean emailRequired) {
		return new SelfRegistration(enabled, telephoneRequired, emailRequired);
	}

	/**
	 * Разрешена ли самостоятельная регистрация.
	 * @return {@code true}, если разрешена.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Обязателен ли телефон при регистрации.
	 * @return {@code true}, если обязателен.
	 */
	public boolean telephoneRequired() {
		return telephoneRequired;
	}

	/**
	 * Обязательна ли эл. почта при регистрации.
	 * @return {@code true}, если обязательна.
	 */
	public boolean emailRequired() {
		return emailRequired;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SelfRegistration)) {
			return false;
		}
		final SelfRegistration that = (SelfRegistration)o;
		return enabled == that.enabled && telephoneRequired == that.telephoneRequired
				&& emailRequired == that.emailRequired;
	}

	@Override
	public int hashCode() {
		return Objects.hash(enabled, telephoneRequired, emailRequired);
	}
}

package com.e1c.g5rt.usermanager.api;

/**
 * Настройка подтверждения пользователей.
 */
public interface IUserActivation {

	/**
	 * Вариант подтверждения.
	 * @return {@link UserActivationType}
	 */
	UserActivationType activationType();

	/**
	 * Признак настройки.
	 *
	 * @return boolean {@code true}, если активация используется,
	 *         {@code false}, если не используется.
	 */
	boolean isEnabled();
}

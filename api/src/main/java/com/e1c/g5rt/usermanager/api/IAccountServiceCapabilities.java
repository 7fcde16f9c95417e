package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nonnull;

import java.util.Map;

/**
 * Возможности сервиса управления учетными записями в контексте списка пользователей.
 */
public interface IAccountServiceCapabilities {

	/**
	 * Тип сервиса учетной записи.
	 * @return {@link IAccountServiceType}
	 */
	IAccountServiceType accountServiceType();

	/**
	 * Признак возможности создания пользователя при аутентификации.
	 * @return boolean
	 */
	boolean createUserOnAuth();

	/**
	 * Дополнительные возможности.
	 * @return generic Map
	 */
	@Nonnull
	Map<String, String> additionalCapabilities();

	/**
	 * Признак использования.
	 *
	 * @return boolean FALSE - будет проигнорирована при аутентификации и привязке к пользователю.
	 *         TRUE - используется при аутентификации и привязке к пользователю.
	 */
	boolean isEnabled();
}

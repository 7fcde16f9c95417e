package com.e1c.g5rt.usermanager.api;

/**
 * Токен доступа.
 */
public interface IAccessToken extends IAccessTokenDescription {

	/**
	 * Проверяет токен доступа.
	 *
	 * @param accessTokenAsString токен доступа в виде строки.
	 * @return boolean TRUE, если параметр совпадает с токеном доступа.
	 */
	boolean validate(String accessTokenAsString);
}

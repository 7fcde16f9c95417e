package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.Salt;

/**
 * Внешний вид токена доступа.
 */
public interface IAccessTokenDescription {

	/**
	 * Идентификатор клиента.
	 * @return String
	 */
	String clientId();

	/**
	 * Хеш токена доступа.
	 * @return {@link Hash}
	 */
	Hash clientSecretHash();

	/**
	 * Соль к токену доступа.
	 * @return {@link Salt}
	 */
	Salt clientSecretSalt();

	/**
	 * Пояснение, для чего предназначен данный токен доступа.
	 * @return String
	 */
	@Nullable
	String description();
}

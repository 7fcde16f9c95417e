package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.usermanager.api.IAccessTokenDescription;
import com.e1c.g5rt.usermanager.domain.accesstoken.AccessToken;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientId;

/**
 * Преобразование описания токена доступа в доменный токен.
 */
public final class AccessTokenAdapter {
	private AccessTokenAdapter() {
	}

	/**
	 * Восстанавливает токен из хеша и соли секрета, не зная самого секрета.
	 * @param accessToken Описание токена.
	 * @return Доменный токен.
	 */
	public static AccessToken from(IAccessTokenDescription accessToken) {
		// ClientId.parse is used, unlike ClientId.create in User.registerAccessToken, because this
		// rebuilds an existing token from its stored hash and salt.
		return AccessToken.restore(ClientId.parse(accessToken.clientId()), accessToken.clientSecretHash(),
				accessToken.clientSecretSalt(), accessToken.description());
	}
}

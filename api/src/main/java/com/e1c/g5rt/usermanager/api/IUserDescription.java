package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.crypto.G5AesSivKey;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

/**
 * Описание пользователей.
 */
public interface IUserDescription {

	/**
	 * Уникальный идентификатор пользователя.
	 * @return Идентификатор пользователя.
	 */
	UUID id();

	/**
	 * Список пользователей.
	 * @return {@link IUserList}
	 */
	IUserList userList();

	/**
	 * Имя пользователя.
	 * @return String
	 */
	String name();
	
	/**
	 * Системные учетные данные пользователя (когда он аутентифицируется по логину / паролю, созданный в системе)
	 * @return {@link IUserLocalAccount}
	 */
	@Nullable
	IUserLocalAccount localAccount();
	
	/**
	 * Учетная запись ЕСИА пользователя.
	 * @return {@link IUserEsiaAccount}
	 */
	@Nullable
	IUserEsiaAccount esiaAccount();
	
	/**
	 * Учетные записи других типов пользователя (когда он аутентифицируется через сервис идентификации), кроме системных.
	 * @return список {@link IAccount}
	 */
	List<IAccount> accounts();
	
	/**
	 * Перечень токенов доступа пользователя для интеграции с внешними приложениями.
	 * @return Set of {@link IAccessToken}
	 */
	Set<IAccessToken> accessTokens();
	
	/**
	 * Структура, представляющая собой ключ, идентифицирующий пользователя, в двоичном представлении. 
	 * @return {@link G5AesSivKey}
	 */
	@Nullable
	G5AesSivKey binaryKey();
	
	/**
	 * Дополнительные атрибуты пользователя.
	 * @return claims as generic {@link Map}
	 */
	@Nonnull
	Map<IAccountServiceType, Object> claims();

	/**
	 * Поиск токена доступа по клиенту.
	 * @param clientId Идентификатор клиента
	 * @return {@link IAccessToken}
	 */
	@Nonnull
	Optional<IAccessToken> accessToken(String clientId);

	/**
	 * Настройки второго фактора аутентификации.
	 * @return {@link ISecondFactorAuthentication}
	 */
	@Nonnull
	ISecondFactorAuthentication secondFactorAuthentication();
}

package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nullable;

/**
 * Описание пользователей.
 */
public interface IUser extends IUserDescription {

	/**
	 * Регистрация системной учетной записи пользователя.
	 *
	 * @param accountName Наименование учетной записи.
	 * @return Параметры системной учетной записи.
	 */
	IUserLocalAccount registerLocalAccount(String accountName);

	/**
	 * Регистрация учетной записи пользователя.
	 *
	 * @param accountId      Идентификатор учетной записи.
	 * @param serviceType    Тип учетной записи.
	 *
	 * @return Параметры учетной записи.
	 */
	IAccount registerAccount(String accountId, final IAccountServiceType serviceType);

	/**
	 * Удаляет учетную запись пользователя.
	 * @param account Удаляемая учетная запись.
	 */
	void deleteAccount(IAccount account);

	/**
	 * Регистрация учетной записи ЕСИА.
	 * @see IUserEsiaAccount
	 * @param esiaAccount {@link IUserEsiaAccount}
	 */
	void registerEsiaAccount(final IUserEsiaAccount esiaAccount);

	/**
	 * Удаление учетной записи ЕСИА у пользователя.
	 */
	void deleteEsiaAccount();

	/**
	 * Удаляет учетные записи пользователя.
	 */
	void deleteAccounts();

	/**
	 * Регистрация токена доступа для пользователя.
	 *
	 * @param clientId     Идентификатор клиента
	 * @param clientSecret Секрет клиента
	 * @param description  Пояснение, для чего предназначен данный токен доступа
	 * @return {@link IAccessToken}
	 */
	IAccessToken registerAccessToken(String clientId, String clientSecret, @Nullable String description);

	/**
	 * Регистрация токена доступа для пользователя.
	 * @param accessTokenDescription Описание токена доступа.
	 */
	void registerAccessToken(final IAccessTokenDescription accessTokenDescription);

	/**
	 * Удаляет токен доступа.
	 * @param value токен доступа в виде строки.
	 */
	void deleteAccessToken(String value);

	/**
	 * Добавление атрибута для пользователя.
	 * @param accountType Параметры учетной записи.
	 * @param claim Значение, которое описывает характеристику учетной записи.
	 */
	<T> void addClaim(final IAccountServiceType accountType, final T claim);
}

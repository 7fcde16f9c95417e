package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;

import java.util.List;

/**
 * Capabilities of an ESIA account service. authorizationEndpoint is the only endpoint not marked
 * non-null, and keyStoreName defaults to "HDImageStore" unless an implementation overrides it.
 */
public interface IEsiaAccountServiceCapabilities extends IAccountServiceCapabilities {

	/**
	 * Адрес авторизации пользователей в ЕСИА.
	 */
	String authorizationEndpoint();

	/**
	 * Адрес, по которому клиент получает Access Token.
	 */
	@Nonnull
	String tokenEndpoint();

	/**
	 * Адрес, по которому клиент обращается к ЕСИА для получения информации о пользователе.
	 */
	@Nonnull
	String userinfoEndpoint();

	/**
	 * Идентификатор клиента.
	 */
	@Nonnull
	String clientId();

	/**
	 * Наименование хранилища ключей.
	 */
	@Nonnull
	default String keyStoreName() {return "HDImageStore";}

	/**
	 * Пароль для доступа к закрытым ключам сертификатов.
	 */
	@Nullable
	String keyStorePassword();

	/**
	 * Идентификатор закрытого ключа, подписывающего запрос на доступ к ЕСИА.
	 * @return String
	 */
	@Nonnull
	String alias();

	/**
	 * Пароль закрытого ключа.
	 * @return String
	 */
	@Nullable
	String privateKeyPassword();

	/**
	 * Параметры идентификации учетной записи.
	 */
	@Nonnull
	List<EsiaIdentificationMethod> identifyBy();

	/**
	 * Сертификат безопасности ЕСИА.
	 */
	@Nonnull
	String esiaCertificate();
}

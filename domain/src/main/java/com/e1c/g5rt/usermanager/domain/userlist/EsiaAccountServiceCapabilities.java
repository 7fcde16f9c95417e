package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Возможности службы ЕСИА, прочитанные из дополнительных возможностей службы. */
public final class EsiaAccountServiceCapabilities {
	/** Имя хранилища ключей по умолчанию. */
	public static final String DEFAULT_KEY_STORE_NAME = "HDImageStore";

	/**
	 * Keys of the additional map. Lookups are exact and case-sensitive.
	 */
	private static final String AUTHORIZATION_ENDPOINT = "authorizationEndpoint";
	private static final String TOKEN_ENDPOINT = "tokenEndpoint";
	private static final String USERINFO_ENDPOINT = "userinfoEndpoint";
	private static final String CLIENT_ID = "clientId";
	private static final String KEY_STORE_NAME = "keyStoreName";
	private static final String KEY_STORE_PASSWORD = "keyStorePassword";
	private static final String ALIAS = "alias";
	private static final String PRIVATE_KEY_PASSWORD = "privateKeyPassword";
	private static final String IDENTIFY_BY = "identifyBy";
	private static final String ESIA_CERTIFICATE = "esiaCertificate";

	/**
	 * No copy is held: every getter reads the wrapped capabilities, so keys added there later are
	 * seen here.
	 */
	private final AccountServiceCapabilities capabilities;

	private EsiaAccountServiceCapabilities(final AccountServiceCapabilities capabilities) {
		this.capabilities = Objects.requireNonNull(capabilities);
	}

	/**
	 * Создает возможности службы ЕСИА.
	 * @param capabilities Возможности службы.
	 * @return Возможности службы ЕСИА.
	 */
	public static EsiaAccountServiceCapabilities of(final AccountServiceCapabilities capabilities) {
		return new EsiaAccountServiceCapabilities(capabilities);
	}

	/**
	 * Тип службы.
	 * @return {@link AccountServiceType}
	 */
	public AccountServiceType accountServiceType() {
		return capabilities.accountServiceType();
	}

	/**
	 * Создавать ли пользователя при аутентификации.
	 * @return {@code true}, если создавать.
	 */
	public boolean createUserOnAuth() {
		return capabilities.createUserOnAuth();
	}

	/**
	 * Дополнительные возможности.
	 * @return Неизменяемая копия в порядке добавления.
	 */
	public Map<String, String> additional() {
		return capabilities.additional();
	}

	/**
	 * Включена ли служба.
	 * @return {@code true}, если включена.
	 */
	public boolean isEnabled() {
		return capabilities.isEnabled();
	}

	/**
	 * Адрес точки авторизации.
	 * @return Адрес или {@code null}.
	 */
	@Nullable
	public String authorizationEndpoint() {
		return get(AUTHORIZATION_ENDPOINT);
	}

	/**
	 * Адрес точки получения маркера.
	 * @return Адрес или {@code null}.
	 */
	@Nullable
	public String tokenEndpoint() {
		return get(TOKEN_ENDPOINT);
	}

	/**
	 * Адрес точки получения сведений о пользователе.
	 * @return Адрес или {@code null}.
	 */
	@Nullable
	public String userinfoEndpoint() {
		return get(USERINFO_ENDPOINT);
	}

	/**
	 * Идентификатор клиента.
	 * @return Идентификатор или {@code null}.
	 */
	@Nullable
	public String clientId() {
		return get(CLIENT_ID);
	}

	/**
	 * Имя хранилища ключей.
	 * @return Имя или {@link #DEFAULT_KEY_STORE_NAME}, если не задано.
	 */
	public String keyStoreName() {
		final String value = get(KEY_STORE_NAME);
		// Only a missing key falls back to the default. An empty string is returned as it is.
		return value == null ? DEFAULT_KEY_STORE_NAME : value;
	}

	/**
	 * Пароль хранилища ключей.
	 * @return Пароль или {@code null}.
	 */
	@Nullable
	public String keyStorePassword() {
		return get(KEY_STORE_PASSWORD);
	}

	/**
	 * Псевдоним ключа.
	 * @return Псевдоним или {@code null}.
	 */
	@Nullable
	public String alias() {
		return get(ALIAS);
	}

	/**
	 * Пароль закрытого ключа.
	 * @return Пароль или {@code null}.
	 */
	@Nullable
	public String privateKeyPassword() {
		return get(PRIVATE_KEY_PASSWORD);
	}

	/**
	 * Способы идентификации учетной записи.
	 * @return Неизменяемый список способов в заданном порядке.
	 * @throws EntityValidationException если указан неизвестный способ.
	 */
	public List<EsiaIdentificationMethod> identifyBy() {
		// Parsed on every call. A missing key gives an empty list rather than an error.
		final String value = get(IDENTIFY_BY);
		if (value == null) {
			return List.of();
		}
		final List<EsiaIdentificationMethod> methods = new ArrayList<>();
		// A value like "x, ,y" yields the names "x" and "y" after trimming. Blank parts are
		// skipped, so an all-comma value gives an empty list. Order and duplicates are kept.
		for (final String part : value.split(",")) {
			final String name = part.trim();
			if (!name.isEmpty()) {
				// A single unknown name fails the whole call, with no partial result.
				methods.add(identificationMethod(name));
			}
		}
		return Collections.unmodifiableList(methods);
	}

	/**
	 * Сертификат ЕСИА.
	 * @return Сертификат или {@code null}.
	 */
	@Nullable
	public String esiaCertificate() {
		return get(ESIA_CERTIFICATE);
	}

	@Override
	public String toString() {
		// Both passwords are always masked. identifyBy is printed as the raw string, so toString
		// does not throw on an unknown method.
		return "EsiaAccountServiceCapabilities{accountServiceType=" + accountServiceType()
				+ ", createUserOnAuth=" + createUserOnAuth()
				+ ", isEnabled=" + isEnabled()
				+ ", authorizationEndpoint=" + authorizationEndpoint()
				+ ", tokenEndpoint=" + tokenEndpoint()
				+ ", userinfoEndpoint=" + userinfoEndpoint()
				+ ", clientId=" + clientId()
				+ ", keyStoreName=" + keyStoreName()
				+ ", keyStorePassword=***"
				+ ", alias=" + alias()
				+ ", privateKeyPassword=***"
				+ ", identifyBy=" + get(IDENTIFY_BY)
				+ ", esiaCertificate=" + esiaCertificate()
				+ "}";
	}

	@Nullable
	private String get(final String key) {
		// Goes through additional(), which copies the whole map on every lookup.
		return capabilities.additional().get(key);
	}

	private static EsiaIdentificationMethod identificationMethod(final String value) {
		for (final EsiaIdentificationMethod method : EsiaIdentificationMethod.values()) {
			// Matches value() exactly and case-sensitively, not the enum constant name.
			if (method.value().equals(value)) {
				return method;
			}
		}
		throw new EntityValidationException("Unknown ESIA identification method: " + value);
	}
}

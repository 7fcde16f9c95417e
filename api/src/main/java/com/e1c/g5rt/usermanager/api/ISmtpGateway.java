package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nullable;

import java.util.UUID;

/**
 * Параметры SMTP сервиса.
 */
public interface ISmtpGateway {

	/**
	 * Идентификатор SMTP сервиса.
	 * @return UUID
	 */
	UUID id();

	/**
	 * Сервер.
	 *
	 * @return String
	 */
	String server();

	/**
	 * Порт сервиса.
	 * @return int
	 */
	int port();

	/**
	 * Адрес отправителя.
	 *
	 * @return String
	 */
	String senderAddress();

	/**
	 * Имя отправителя.
	 *
	 * @return String
	 */
	@Nullable
	String senderName();

	/**
	 * Признак допустимости использования STARTTLS.
	 *
	 * @return boolean
	 */
	boolean allowStartTls();

	/**
	 * Признак необходимости использования SSL протокола для SMTP сервиса.
	 *
	 * @return boolean
	 */
	boolean useSsl();

	/**
	 * Имя пользователя.
	 *
	 * @return String
	 */
	@Nullable
	String user();

	/**
	 * Пароль пользователя.
	 *
	 * @return String
	 */
	@Nullable
	String password();
}

package com.e1c.g5rt.usermanager.api;

import java.util.UUID;

/**
 * Системная учетная запись для отправки СМС сообщений.
 */
public interface ISmsGateway {

	/**
	 * Уникальный идентификатор учетной записи внешней системы отправки СМС.
	 *
	 * @return UUID
	 */
	UUID id();

	/**
	 * URL сервиса отправки СМС сообщений.
	 *
	 * @return URL сервиса отправки СМС сообщений.
	 */
	String url();

	/**
	 * Идентификатор приложения.
	 */
	String applicationId();
}

package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nullable;

/**
 * Дополнительные параметры учетной записи.
 */
public interface IAccountServiceType {

	/**
	 * Тип сервиса учетной записи.
	 * @return {@link AccountServiceType}
	 */
	AccountServiceType serviceType();

	/**
	 * Идентификатор экземпляра сервиса аутентификации.
	 * @return String
	 */
	@Nullable
	String serviceId();
}

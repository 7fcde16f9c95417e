package com.e1c.g5rt.usermanager.api;

/**
 * Базовый интерфейс для учетных записей.
 */
public interface IAccount {

	/**
	 * Идентификатор учетной записи.
	 * @return String
	 */
	String id();

	/**
	 * Тип сервиса учетной записи.
	 * @return {@link IAccountServiceType}
	 */
	IAccountServiceType serviceType();
}

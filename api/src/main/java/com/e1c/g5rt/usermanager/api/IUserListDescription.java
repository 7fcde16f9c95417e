package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nullable;

import java.util.Set;
import java.util.UUID;

/**
 * Списки пользователей.
 */
public interface IUserListDescription {

	/**
	 * Идентификатор списка пользователей.
	 *
	 * @return UUID
	 */
	UUID id();

	/**
	 * Наименование списка пользователей.
	 *
	 * @return String
	 */
	String name();

	/**
	 * Возможности списка пользователей.
	 * @return {@link IUserListCapabilities}
	 */
	IUserListCapabilities capabilities();

	/**
	 * Сервис управления учетными записями в контексте списка пользователей.
	 *
	 * @return {@link IAccountServiceCapabilities}
	 */
	Set<IAccountServiceCapabilities> accountServiceCapabilities();

	/**
	 * Признак использования типа сервиса аутентификации.
	 *
	 * @param serviceType Тип сервиса аутентификации.
	 * @return          {@code true}, если сервис поддерживается, иначе {@code false}.
	 */
	boolean isServiceSupported(AccountServiceType serviceType);

	/**
	 * Получение сервиса управление учетными записями.
	 *
	 * @param accountServiceType      Тип сервиса учетной записи.
	 * @return {@link IAccountServiceCapabilities}
	 */
	@Nullable
	IAccountServiceCapabilities accountServiceCapabilities(final IAccountServiceType accountServiceType);
}

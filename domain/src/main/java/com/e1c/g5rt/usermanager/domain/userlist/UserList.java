package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Список пользователей. */
public final class UserList {
	private final UserListId userListId;
	private final String name;
	private final UserListCapabilities capabilities;
	private final Map<AccountServiceType, AccountServiceCapabilities> accountServices;

	private UserList(final UserListId userListId, final String name, final UserListCapabilities capabilities,
			final Map<AccountServiceType, AccountServiceCapabilities> accountServices) {
		this.userListId = Objects.requireNonNull(userListId);
		this.name = Objects.requireNonNull(name);
		this.capabilities = Objects.requireNonNull(capabilities);
		this.accountServices = new LinkedHashMap<>(accountServices);
	}

	/**
	 * Создает список пользователей без служб учетных записей.
	 * @param userListId Идентификатор списка.
	 * @param name Имя списка.
	 * @param capabilities Возможности списка.
	 * @return Список пользователей.
	 */
	public static UserList create(final UserListId userListId, final String name,
			final UserListCapabilities capabilities) {
		return new UserList(userListId, name, capabilities, Map.of());
	}

	/**
	 * Идентификатор списка.
	 * @return {@link UserListId}
	 */
	public UserListId userListId() {
		return userListId;
	}

	/**
	 * Имя списка.
	 * @return {@link String}
	 */
	public String name() {
		return name;
	}

	/**
	 * Возможности списка.
	 * @return {@link UserListCapabilities}
	 */
	public UserListCapabilities capabilities() {
		return capabilities;
	}

	/**
	 * Создает новый список с теми же идентификатором, именем и службами учетных записей и другими возможностями.
	 * @param capabilities Новые возможности списка.
	 * @return Новый список пользователей.
	 */
	public UserList withCapabilities(final UserListCapabilities capabilities) {
		return new UserList(userListId, name, capabilities, accountServices);
	}

	/**
	 * Возможности служб учетных записей.
	 * @return Неизменяемая копия в порядке регистрации.
	 */
	public Set<AccountServiceCapabilities> accountServiceCapabilities() {
		return Collections.unmodifiableSet(new LinkedHashSet<>(accountServices.values()));
	}

	/**
	 * Регистрирует возможности службы учетных записей.
	 * @param capabilities Возможности службы.
	 * @throws EntityAlreadyExistsException если служба того же типа уже зарегистрирована.
	 */
	public void registerAccountServiceCapability(final AccountServiceCapabilities capabilities) {
		final AccountServiceType type = capabilities.accountServiceType();
		if (accountServices.containsKey(type)) {
			throw new EntityAlreadyExistsException("Account service is already registered: " + type);
		}
		accountServices.put(type, capabilities);
	}

	/** Удаляет все возможности служб учетных записей. */
	public void deleteAccountServiceCapabilities() {
		accountServices.clear();
	}
}

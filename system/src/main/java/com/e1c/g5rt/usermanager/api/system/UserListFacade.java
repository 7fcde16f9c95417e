/*
 * Registers, updates, deletes and looks up user lists in the shared UserManager map, holding the
 * UserManager's monitor for every access. Lists are converted through UserListAdapter both when
 * stored and when returned. Callers therefore edit copies and must pass them to updateUserList for
 * the changes to reach the stored state.
 */
package com.e1c.g5rt.usermanager.api.system;

import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserListDescription;
import com.e1c.g5rt.usermanager.api.IUserManagerUserListFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerUserListLocator;
import com.e1c.g5rt.usermanager.api.UserListAlreadyExistsException;
import com.e1c.g5rt.usermanager.api.UserListNotFoundException;
import com.e1c.g5rt.usermanager.api.UserListValidationException;
import com.e1c.g5rt.usermanager.api.adapter.UserListAdapter;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Регистрация и поиск списков пользователей в {@link UserManager}.
 */
final class UserListFacade implements IUserManagerUserListFacade, IUserManagerUserListLocator {

	private final UserManager store;

	UserListFacade(final UserManager store) {
		this.store = store;
	}

	@Override
	public IUserList registerUserList(final UUID id, final String name) {
		synchronized (store) {
			if (store.userLists.containsKey(id)) {
				throw new UserListAlreadyExistsException(() -> "User list " + id + " already exists", null);
			}
			checkName(name);
			// The description is turned into a stored list and then converted again for the
			// caller, so the returned object is not the stored one.
			store.userLists.put(id, UserListAdapter.to(UserListAdapter.to(id, name, null)));
			return UserListAdapter.to(store.userLists.get(id));
		}
	}

	@Override
	public void updateUserList(final IUserListDescription userList) {
		synchronized (store) {
			if (!store.userLists.containsKey(userList.id())) {
				throw new UserListNotFoundException(() -> "User list " + userList.id() + " is not registered");
			}
			// A blank name is rejected before the stored list is replaced, so the old list stays
			// intact.
			checkName(userList.name());
			store.userLists.put(userList.id(), UserListAdapter.to(userList));
		}
	}

	@Override
	public void deleteUserList(final UUID id) {
		synchronized (store) {
			// Deleting a list also deletes every user in it; an unknown id changes nothing.
			store.userLists.remove(id);
			store.users.values().removeIf(user -> user.userList().id().equals(id));
		}
	}

	@Override
	public Optional<IUserList> findById(final UUID id) {
		synchronized (store) {
			return Optional.ofNullable(store.userLists.get(id)).map(UserListAdapter::to);
		}
	}

	@Override
	public List<IUserList> findByIds(final List<UUID> ids) {
		synchronized (store) {
			// Results follow the order of the given ids, and unknown ids are dropped; for example,
			// [second, unknown, first] gives [second, first].
			return ids.stream().map(store.userLists::get).filter(Objects::nonNull).map(UserListAdapter::to)
					.collect(Collectors.toUnmodifiableList());
		}
	}

	@Override
	public List<IUserList> findByName(final String name) {
		synchronized (store) {
			return store.userLists.values().stream().filter(list -> list.name().equals(name))
					.map(UserListAdapter::to).collect(Collectors.toUnmodifiableList());
		}
	}

	@Override
	public List<IUserList> findAll() {
		synchronized (store) {
			return store.userLists.values().stream().map(UserListAdapter::to)
					.collect(Collectors.toUnmodifiableList());
		}
	}

	private static void checkName(final String name) {
		// Null, empty and whitespace-only names such as " " are rejected.
		if (name == null || name.isBlank()) {
			throw new UserListValidationException(() -> "User list name must not be blank", null);
		}
	}
}

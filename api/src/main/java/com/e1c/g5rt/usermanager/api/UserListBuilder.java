package com.e1c.g5rt.usermanager.api;

import com.e1c.g5rt.usermanager.api.adapter.UserListAdapter;
import com.google.common.base.Preconditions;

import java.util.UUID;

/**
 * Builder for {@link IUserListDescription}.
 */
public final class UserListBuilder {

	/**
	 * Every field is final; capabilities may stay null, since the two shorter factory methods pass
	 * null for it.
	 */
	private final UUID userListId;
	private final String userListName;
	private final IUserListCapabilities capabilities;

	/**
	 * Constructor.
	 *
	 * @param userListId user list identifier.
	 * @param userListName user list name.
	 * @param capabilities user list capabilities.
	 */
	private UserListBuilder(final UUID userListId, final String userListName, final IUserListCapabilities capabilities) {
		this.userListId = userListId;
		this.userListName = userListName;
		this.capabilities = capabilities;
	}

	/**
	 * Starts sequence of user list builder.
	 * @param name User list name
	 * @return {@link UserListBuilder}.
	 */
	public static UserListBuilder create(final String name) {
		// Makes a random id and passes null capabilities.
		return create(UUID.randomUUID(), name, null);
	}

	/**
	 * Starts sequence of user list builder.
	 * 
	 * @param userListId  user list identifier.
	 * @param name User list name
	 * @return {@link UserListBuilder}.
	 */
	public static UserListBuilder create(final UUID userListId, final String name) {
		return new UserListBuilder(userListId, name, null);
	}

	/**
	 * Starts sequence of user list builder.
	 *
	 * @param userListId user list identifier.
	 * @param name User list name
	 * @param capabilities user list capabilities.
	 * @return {@link UserListBuilder}.
	 */
	public static UserListBuilder create(final UUID userListId, final String name,
			final IUserListCapabilities capabilities) {
		return new UserListBuilder(userListId, name, capabilities);
	}

	/**
	 * Builds the user list description.
	 * @return {@link IUserListDescription}
	 */
	public IUserListDescription build() {
		// Only the id and name are checked. A null capabilities value is passed on to the adapter
		// unchanged.
		Preconditions.checkState(userListId != null, "userListId cant be null");
		Preconditions.checkState(userListName != null, "userListName cant be null");
		return UserListAdapter.to(userListId, userListName, capabilities);
	}

}

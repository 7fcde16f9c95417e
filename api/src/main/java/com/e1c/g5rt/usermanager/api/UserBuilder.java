package com.e1c.g5rt.usermanager.api;

import com.e1c.g5rt.usermanager.api.adapter.UserAdapter;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.G5AesSivKey;
import com.google.common.base.Preconditions;

import java.util.UUID;

/**
 * Builder for {@link IUserDescription}.
 */
public final class UserBuilder {

	/**
	 * Every field is final, and each with-method returns a new builder, so a builder can be shared
	 * and reused.
	 */
	private final UUID userId;
	
	private final IUserListDescription userList;
	
	private final String userName;
	
	private final G5AesSivKey binaryKey;

	/**
	 * Constructor.
	 */
	private UserBuilder(final UUID userId, final IUserListDescription userList, final String userName,
			final G5AesSivKey binaryKey) {
		this.userId = userId;
		this.userList = userList;
		this.userName = userName;
		this.binaryKey = binaryKey;
	}

	/**
	 * Starts sequence of user builder.
	 *
	 * @param userList user list.
	 * @param userName user name.
	 * @return {@link UserBuilder}.
	 */
	public static UserBuilder create(final IUserList userList, final String userName) {
		// The user id is random and a new binary key is generated here.
		return create(UUID.randomUUID(), userList, userName);
	}
	
	/**
	 * Starts sequence of user builder.
	 *
	 * @param userId user id.
	 * @param userList user list.
	 * @param userName user name.
	 * @return {@link UserBuilder}.
	 */
	public static UserBuilder create(final UUID userId, final IUserList userList, final String userName) {
		// A freshly generated key is always set; withBinaryKey can replace it.
		return new UserBuilder(userId, userList, userName, G5AesSivKey.generate());
	}
	
	/**
	 * Adds binary key.
	 *
	 * @param binaryKey binary user key in string representation.
	 * @return {@link UserBuilder}.
	 */
	public UserBuilder withBinaryKey(final String binaryKey) {
		// A null string is rejected before deserialization. A new builder is returned and this one
		// stays unchanged.
		G5Preconditions.checkArgumentNotNull(binaryKey);
		return new UserBuilder(userId, userList, userName, G5AesSivKey.deserializeFromString(binaryKey));
	}
	
	/**
	 * Returns {@link IUserDescription}.
	 */
	public IUserDescription build() {
		// The factory methods do not check for null, so null arguments are only caught here, at
		// build time.
		Preconditions.checkState(userList != null, "userList cant be null");
		Preconditions.checkState(userName != null, "userName cant be null");
		Preconditions.checkState(userId != null, "userId cant be null");
		
		return UserAdapter.to(userId, userList, userName, binaryKey);
	}

}

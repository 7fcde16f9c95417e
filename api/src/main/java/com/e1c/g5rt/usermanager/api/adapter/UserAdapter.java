package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserListDescription;
import com.e1c.g5rt.usermanager.domain.user.User;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.utils.crypto.G5AesSivKey;
import java.util.UUID;

/**
 * Создание пользователя API поверх доменного пользователя.
 */
public final class UserAdapter {
	private UserAdapter() {
	}

	/**
	 * Создает нового пользователя без учетных записей.
	 * @param userId Идентификатор пользователя.
	 * @param userList Список пользователей.
	 * @param userName Имя пользователя.
	 * @param binaryKey Ключ двоичных данных пользователя.
	 * @return Пользователь.
	 */
	public static IUser to(UUID userId, IUserListDescription userList, String userName,
			@Nullable G5AesSivKey binaryKey) {
		// The user list is rebuilt from its description through UserListAdapter.from on every
		// call; binaryKey may be null and is passed on as is.
		return new com.e1c.g5rt.usermanager.api.internal.User(
				User.create(UserId.of(userId), UserListAdapter.from(userList), userName, binaryKey));
	}
}

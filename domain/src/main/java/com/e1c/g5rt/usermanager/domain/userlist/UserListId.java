package com.e1c.g5rt.usermanager.domain.userlist;

import java.util.Objects;
import java.util.UUID;

/** Идентификатор списка пользователей. */
public final class UserListId {
	/**
	 * A typed wrapper around a UUID, so it cannot be mixed up with the other UUID ids. Equality
	 * and hash delegate to the UUID.
	 */
	private final UUID id;

	private UserListId(final UUID id) {
		this.id = Objects.requireNonNull(id);
	}

	/**
	 * Создает идентификатор.
	 * @param id Значение идентификатора.
	 * @return Идентификатор списка пользователей.
	 */
	public static UserListId of(final UUID id) {
		return new UserListId(id);
	}

	/**
	 * Значение идентификатора.
	 * @return {@link UUID}
	 */
	public UUID id() {
		return id;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof UserListId)) {
			return false;
		}
		return id.equals(((UserListId)o).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}

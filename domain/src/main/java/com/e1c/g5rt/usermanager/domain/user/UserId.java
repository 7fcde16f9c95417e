package com.e1c.g5rt.usermanager.domain.user;

import java.util.Objects;
import java.util.UUID;

/** Идентификатор пользователя. */
public final class UserId {
	private final UUID id;

	private UserId(final UUID id) {
		// A null UUID is rejected here, so equals and hashCode can use id without a null check.
		this.id = Objects.requireNonNull(id);
	}

	/**
	 * Создает идентификатор пользователя.
	 * @param id Идентификатор.
	 * @return Идентификатор пользователя.
	 */
	public static UserId of(final UUID id) {
		return new UserId(id);
	}

	/**
	 * Идентификатор.
	 * @return Идентификатор.
	 */
	public UUID id() {
		return id;
	}

	@Override
	public boolean equals(final Object o) {
		return this == o || o instanceof UserId && id.equals(((UserId)o).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}

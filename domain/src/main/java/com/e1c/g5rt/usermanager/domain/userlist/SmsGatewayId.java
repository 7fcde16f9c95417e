package com.e1c.g5rt.usermanager.domain.userlist;

import java.util.Objects;
import java.util.UUID;

/** Идентификатор SMS-шлюза. */
public final class SmsGatewayId {
	/**
	 * A typed wrapper around a UUID, so it cannot be mixed up with the other UUID ids. Equality
	 * and hash delegate to the UUID.
	 */
	private final UUID id;

	private SmsGatewayId(final UUID id) {
		this.id = Objects.requireNonNull(id);
	}

	/**
	 * Создает идентификатор.
	 * @param id Значение идентификатора.
	 * @return Идентификатор SMS-шлюза.
	 */
	public static SmsGatewayId of(final UUID id) {
		return new SmsGatewayId(id);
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
		if (!(o instanceof SmsGatewayId)) {
			return false;
		}
		return id.equals(((SmsGatewayId)o).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}

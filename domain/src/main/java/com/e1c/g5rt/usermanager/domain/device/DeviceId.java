package com.e1c.g5rt.usermanager.domain.device;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;

/** Идентификатор устройства. */
public final class DeviceId {
	private final String value;

	private DeviceId(final String value) {
		this.value = value;
	}

	/**
	 * Разбирает идентификатор устройства.
	 * @param value Строка идентификатора.
	 * @return Идентификатор.
	 * @throws EntityValidationException Если идентификатор пуст.
	 */
	public static DeviceId parse(@Nullable final String value) {
		if (value == null || value.isBlank()) {
			throw new EntityValidationException("Device id must not be blank");
		}
		// Surrounding whitespace is dropped, so " a1 " and "a1" give equal ids. Case is kept, so
		// "A1" and "a1" differ. Whitespace-only input is rejected the same as null.
		return new DeviceId(value.trim());
	}

	/**
	 * Строковое представление.
	 * @return Идентификатор.
	 */
	public String asString() {
		return value;
	}

	@Override
	public boolean equals(final Object o) {
		return this == o || o instanceof DeviceId && value.equals(((DeviceId)o).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}

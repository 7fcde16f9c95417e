package com.e1c.g5rt.usermanager.domain;

/** Сущность уже существует. */
@SuppressWarnings("serial")
public final class EntityAlreadyExistsException extends RuntimeException {
	/**
	 * Конструктор.
	 * @param message Описание ошибки.
	 */
	public EntityAlreadyExistsException(final String message) {
		// Device.register throws this when a key of that type already exists.
		super(message);
	}
}

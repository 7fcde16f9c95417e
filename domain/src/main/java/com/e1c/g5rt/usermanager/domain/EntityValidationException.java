package com.e1c.g5rt.usermanager.domain;

/** Значение сущности не прошло проверку. */
@SuppressWarnings("serial")
public final class EntityValidationException extends RuntimeException {
	/**
	 * Конструктор.
	 * @param message Описание ошибки.
	 */
	public EntityValidationException(final String message) {
		// The parse and create factories throw this for a malformed value.
		super(message);
	}
}

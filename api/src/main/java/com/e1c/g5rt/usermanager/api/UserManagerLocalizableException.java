package com.e1c.g5rt.usermanager.api;

import com.e1c.g5.i18n.ILocalizedStringSupplier;

/**
 * Базовое исключение диспетчера пользователей с локализуемым сообщением.
 */
@SuppressWarnings("serial")
public abstract class UserManagerLocalizableException extends RuntimeException {

	/**
	 * Transient, so a serialized and restored exception has no supplier and getMessage then
	 * returns null.
	 */
	private final transient ILocalizedStringSupplier messageSupplier;

	/**
	 * @param messageSupplier Поставщик сообщения.
	 */
	protected UserManagerLocalizableException(final ILocalizedStringSupplier messageSupplier) {
		this.messageSupplier = messageSupplier;
	}

	/**
	 * @param messageSupplier Поставщик сообщения.
	 * @param cause           Исключение.
	 */
	protected UserManagerLocalizableException(final ILocalizedStringSupplier messageSupplier,
			final Throwable cause) {
		super(cause);
		this.messageSupplier = messageSupplier;
	}

	/**
	 * Сообщение, полученное от поставщика в момент вызова.
	 */
	@Override
	public String getMessage() {
		// Evaluated on every call rather than fixed at construction; a null supplier gives a null
		// message.
		return messageSupplier == null ? null : messageSupplier.get();
	}
}

package com.e1c.g5rt.usermanager.api;

import com.e1c.g5.i18n.ILocalizedStringSupplier;

/**
 * Ошибка взаимодействия с сервисом безопасности ЕСИА.
 */
public final class EsiaCryptoException extends UserManagerLocalizableException {

	/**
	 * @param messageSupplier Поставщик сообщения.
	 * @param cause           Исключение.
	 */
	public EsiaCryptoException(final ILocalizedStringSupplier messageSupplier, final Throwable cause) {
		// Both constructors pass straight to the parent; the message is resolved later through the
		// supplier.
		super(messageSupplier, cause);
	}

	/**
	 * @param messageSupplier Поставщик сообщения.
	 */
	public EsiaCryptoException(final ILocalizedStringSupplier messageSupplier) {
		super(messageSupplier);
	}
}

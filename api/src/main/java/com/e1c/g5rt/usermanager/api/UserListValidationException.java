package com.e1c.g5rt.usermanager.api;

import com.e1c.g5.i18n.ILocalizedStringSupplier;

/**
 * Список пользователей не прошел проверку.
 */
@SuppressWarnings("serial")
public final class UserListValidationException extends UserManagerLocalizableException {

	/**
	 * @param messageSupplier Поставщик сообщения.
	 * @param cause           Исключение.
	 */
	public UserListValidationException(final ILocalizedStringSupplier messageSupplier, final Throwable cause) {
		// The cause stays reachable through getCause while the message comes from the supplier.
		super(messageSupplier, cause);
	}
}

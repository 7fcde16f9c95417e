package com.e1c.g5rt.usermanager.api;

import com.e1c.g5.i18n.ILocalizedStringSupplier;

/**
 * Пользователь не прошел проверку.
 */
@SuppressWarnings("serial")
public final class UserValidationException extends UserManagerLocalizableException {

	/**
	 * @param messageSupplier Поставщик сообщения.
	 * @param cause           Исключение.
	 */
	public UserValidationException(final ILocalizedStringSupplier messageSupplier, final Throwable cause) {
		// User passes the domain exception as cause and its getLocalizedMessage as the supplier.
		super(messageSupplier, cause);
	}
}

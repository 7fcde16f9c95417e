/*
 * Defines the exception a user manager raises when a user is missing; its message is fetched
 * lazily from the supplier.
 */
package com.e1c.g5rt.usermanager.api;

import com.e1c.g5.i18n.ILocalizedStringSupplier;

/**
 * Пользователь не найден.
 */
@SuppressWarnings("serial")
public final class UserNotFoundException extends UserManagerLocalizableException {

	/**
	 * @param messageSupplier Поставщик сообщения.
	 */
	public UserNotFoundException(final ILocalizedStringSupplier messageSupplier) {
		super(messageSupplier);
	}
}

package com.e1c.g5rt.usermanager.api;

import com.e1c.g5.i18n.ILocalizedStringSupplier;

/**
 * Список пользователей не найден.
 */
@SuppressWarnings("serial")
public final class UserListNotFoundException extends UserManagerLocalizableException {

	/**
	 * @param messageSupplier Поставщик сообщения.
	 */
	public UserListNotFoundException(final ILocalizedStringSupplier messageSupplier) {
		// Built without a cause; the message comes from the supplier when read.
		super(messageSupplier);
	}
}

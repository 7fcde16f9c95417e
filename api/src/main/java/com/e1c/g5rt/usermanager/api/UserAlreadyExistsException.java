/*
 * Declared by user registration when the user already exists; its message comes from a localized
 * supplier.
 */
package com.e1c.g5rt.usermanager.api;

import com.e1c.g5.i18n.ILocalizedStringSupplier;

/**
 * User already exists exception.
 */
@SuppressWarnings("serial")
public final class UserAlreadyExistsException extends UserManagerLocalizableException {

	/**
	 * The only constructor, which takes both a message supplier and a cause.
	 */
	public UserAlreadyExistsException(final ILocalizedStringSupplier messageSupplier,
			final Throwable cause) {
		super(messageSupplier, cause);
	}

}

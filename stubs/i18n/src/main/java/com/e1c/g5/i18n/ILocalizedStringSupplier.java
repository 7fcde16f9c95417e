// Stand-in for outside code: the localization module that the user manager requires.
package com.e1c.g5.i18n;

/** Supplies a text already localized for the current user. */
@FunctionalInterface
public interface ILocalizedStringSupplier {
	/**
	 * Returns the localized text.
	 * @return the text.
	 */
	String get();
}

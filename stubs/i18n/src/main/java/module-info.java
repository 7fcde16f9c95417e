/** Stand-in for outside code: the localization module that the user manager requires. */
module com.e1c.g5i18n {
	exports com.e1c.g5.i18n;
}

/** Интерфейсы диспетчера пользователей. */
module com.e1c.g5rt.usermanager.api {
	// These four are transitive, so any module reading this API also reads them.
	requires transitive com.e1c.annotations;
	requires transitive com.e1c.g5rt.utils.crypto;
	requires transitive com.e1c.g5rt.utils.common;
	requires transitive com.e1c.g5i18n;
	requires com.google.common;
	requires com.e1c.g5rt.usermanager.domain;
	exports com.e1c.g5rt.usermanager.api;
	// The adapter package is exported only to the two named modules.
	exports com.e1c.g5rt.usermanager.api.adapter to
			com.e1c.g5rt.usermanager.api.system,
			com.e1c.g5rt.usermanager.api.http;
}

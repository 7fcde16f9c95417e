/** Фасады диспетчера пользователей: хранилище в памяти и подпись ЕСИА. */
module com.e1c.g5rt.usermanager.api.system {
	// Transitive because types of the api module appear in this module's exported signatures.
	requires transitive com.e1c.g5rt.usermanager.api;
	requires com.e1c.g5rt.usermanager.domain;
	exports com.e1c.g5rt.usermanager.api.system;
}

/** Пример вызова фасадов диспетчера пользователей. */
module com.e1c.g5rt.usermanager.example {
	// Required so the key store module is resolved alongside the facades.
	requires com.e1c.g5rt.usermanager.api.system;
	requires com.e1c.g5rt.hdimagestore;
}

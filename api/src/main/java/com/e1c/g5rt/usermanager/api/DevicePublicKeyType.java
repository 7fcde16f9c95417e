package com.e1c.g5rt.usermanager.api;

/** Варианты типа открытого ключа устройства. */
public enum DevicePublicKeyType {
	/** Открытый ключ для биометрии. */
	BIOMETRICS,
	/** Открытый ключ для пина-кода. */
	PIN
}

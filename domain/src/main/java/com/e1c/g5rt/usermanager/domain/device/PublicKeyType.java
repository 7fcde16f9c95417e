package com.e1c.g5rt.usermanager.domain.device;

/** Тип открытого ключа устройства. */
public enum PublicKeyType {
	/** Ключ биометрической аутентификации. */
	BIOMETRICS,
	/** Ключ аутентификации по PIN-коду. */
	PIN
}

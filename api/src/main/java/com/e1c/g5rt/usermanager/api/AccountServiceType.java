package com.e1c.g5rt.usermanager.api;

/** Варианты типов сервисов учетных записей. */
public enum AccountServiceType {
	/** Встроенная учетная запись. */
	LOCAL,
	/** Служба каталогов. */
	ACTIVE_DIRECTORY,
	/** Учетная запись CAS. */
	CAS,
	/** Учетная запись ЕСИА (Госуслуги). */
	ESIA
}

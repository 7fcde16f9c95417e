package com.e1c.g5rt.usermanager.domain.accountservice;

/** Тип службы учетных записей. */
public enum ServiceType {
	/** Встроенная учетная запись. */
	LOCAL,
	/** Служба каталогов. */
	ACTIVE_DIRECTORY,
	/** Учетная запись CAS. */
	CAS,
	/** Учетная запись ЕСИА (Госуслуги). */
	ESIA
}

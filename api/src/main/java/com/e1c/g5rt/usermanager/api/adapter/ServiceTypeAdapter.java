package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.usermanager.api.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;

/**
 * Преобразование типа службы учетных записей между API и доменной моделью.
 */
public final class ServiceTypeAdapter {
	private ServiceTypeAdapter() {
	}

	/**
	 * @param serviceType Тип службы API.
	 * @return Доменный тип службы с тем же именем.
	 */
	public static ServiceType toServiceType(AccountServiceType serviceType) {
		// Both directions match by constant name, so the two enums must keep identical names or
		// valueOf throws.
		return ServiceType.valueOf(serviceType.name());
	}

	/**
	 * @param serviceType Доменный тип службы.
	 * @return Тип службы API с тем же именем.
	 */
	public static AccountServiceType fromServiceType(ServiceType serviceType) {
		return AccountServiceType.valueOf(serviceType.name());
	}
}

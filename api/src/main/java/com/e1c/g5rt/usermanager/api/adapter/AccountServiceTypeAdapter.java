package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;

/**
 * Преобразование типа службы учетных записей с идентификатором между API и доменной моделью.
 */
public final class AccountServiceTypeAdapter {
	private AccountServiceTypeAdapter() {
	}

	/**
	 * @param accountServiceType Доменный тип службы.
	 * @return Представление API.
	 */
	public static IAccountServiceType to(AccountServiceType accountServiceType) {
		// Wraps the domain type; the API view reads it on each call instead of copying it.
		return new com.e1c.g5rt.usermanager.api.internal.AccountServiceType(accountServiceType);
	}

	/**
	 * @param accountServiceType Тип службы API.
	 * @return Доменный тип службы.
	 */
	public static AccountServiceType from(IAccountServiceType accountServiceType) {
		// The service type is matched by constant name, so a name missing from the domain enum
		// makes valueOf throw.
		return AccountServiceType.of(ServiceTypeAdapter.toServiceType(accountServiceType.serviceType()),
				accountServiceType.serviceId());
	}
}

package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.usermanager.api.IUserSelfRegistration;
import com.e1c.g5rt.usermanager.domain.userlist.SelfRegistration;

/**
 * Преобразование настроек самостоятельной регистрации между API и доменной моделью.
 */
public final class SelfRegistrationAdapter {
	private SelfRegistrationAdapter() {
	}

	/**
	 * @param selfRegistration Настройки API.
	 * @return Доменные настройки.
	 */
	public static SelfRegistration from(IUserSelfRegistration selfRegistration) {
		// Order is enabled, telephone required, email required; all three are booleans, so a
		// swapped pair still compiles.
		return SelfRegistration.of(selfRegistration.isEnabled(), selfRegistration.telephoneRequired(),
				selfRegistration.emailRequired());
	}

	/**
	 * @param selfRegistration Доменные настройки.
	 * @return Представление API.
	 */
	public static IUserSelfRegistration from(SelfRegistration selfRegistration) {
		// An anonymous view that delegates every getter to the domain settings on each call.
		return new IUserSelfRegistration() {
			@Override
			public boolean isEnabled() {
				return selfRegistration.isEnabled();
			}

			@Override
			public boolean telephoneRequired() {
				return selfRegistration.telephoneRequired();
			}

			@Override
			public boolean emailRequired() {
				return selfRegistration.emailRequired();
			}
		};
	}
}

package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.usermanager.api.IUserActivation;
import com.e1c.g5rt.usermanager.api.UserActivationType;
import com.e1c.g5rt.usermanager.domain.userlist.Activation;
import com.e1c.g5rt.usermanager.domain.userlist.ActivationType;

/**
 * Преобразование способа активации между API и доменной моделью.
 */
public final class ActivationAdapter {
	private ActivationAdapter() {
	}

	/**
	 * @param activation Способ активации API.
	 * @return Доменный способ активации.
	 */
	public static Activation from(IUserActivation activation) {
		// Matched by constant name, so both activation enums must keep identical names or valueOf
		// throws IllegalArgumentException.
		return Activation.of(ActivationType.valueOf(activation.activationType().name()), activation.isEnabled());
	}

	/**
	 * @param activation Доменный способ активации.
	 * @return Представление API.
	 */
	public static IUserActivation from(Activation activation) {
		// An anonymous view that reads the domain activation again on every getter call.
		return new IUserActivation() {
			@Override
			public UserActivationType activationType() {
				return UserActivationType.valueOf(activation.type().name());
			}

			@Override
			public boolean isEnabled() {
				return activation.isEnabled();
			}
		};
	}
}

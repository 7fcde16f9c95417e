package com.e1c.g5rt.usermanager.domain.userlist;

import java.util.Objects;

/** Настройка способа активации пользователя. */
public final class Activation {
	private final ActivationType type;
	private final boolean enabled;

	private Activation(final ActivationType type, final boolean enabled) {
		// type is never null, so equals can compare it with == without null handling.
		this.type = Objects.requireNonNull(type);
		this.enabled = enabled;
	}

	/**
	 * Создает настройку активации.
	 * @param type Способ активации.
	 * @param enabled Включен ли способ.
	 * @return Настройка активации.
	 */
	public static Activation of(final ActivationType type, final boolean enabled) {
		return new Activation(type, enabled);
	}

	/**
	 * Способ активации.
	 * @return {@link ActivationType}
	 */
	public ActivationType type() {
		return type;
	}

	/**
	 * Включен ли способ активации.
	 * @return {@code true}, если включен.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Activation)) {
			return false;
		}
		final Activation that = (Activation)o;
		// Two instances with the same type and flag are equal. hashCode uses the same two fields,
		// so the two methods agree.
		return type == that.type && enabled == that.enabled;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, enabled);
	}
}

package com.e1c.g5rt.usermanager.domain.accountservice;

import com.e1c.annotations.Nullable;
import java.util.Objects;

/** Тип службы учетных записей вместе с идентификатором экземпляра службы. */
public final class AccountServiceType {
	private final ServiceType serviceType;
	@Nullable
	private final String serviceId;

	private AccountServiceType(final ServiceType serviceType, @Nullable final String serviceId) {
		this.serviceType = Objects.requireNonNull(serviceType);
		this.serviceId = serviceId;
	}

	/**
	 * Создает тип службы.
	 * @param serviceType Тип службы.
	 * @param serviceId Идентификатор экземпляра службы, может быть {@code null}.
	 * @return Тип службы.
	 */
	public static AccountServiceType of(final ServiceType serviceType, @Nullable final String serviceId) {
		return new AccountServiceType(serviceType, serviceId);
	}

	/**
	 * Тип службы.
	 * @return Тип службы.
	 */
	public ServiceType serviceType() {
		return serviceType;
	}

	/**
	 * Идентификатор экземпляра службы.
	 * @return Идентификатор или {@code null}.
	 */
	@Nullable
	public String serviceId() {
		return serviceId;
	}

	/**
	 * Является ли служба службой ЕСИА.
	 * @return {@code true} для ЕСИА.
	 */
	public boolean isEsia() {
		return serviceType == ServiceType.ESIA;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AccountServiceType)) {
			return false;
		}
		final AccountServiceType that = (AccountServiceType)o;
		return serviceType == that.serviceType && Objects.equals(serviceId, that.serviceId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(serviceType, serviceId);
	}

	@Override
	public String toString() {
		return serviceId == null ? serviceType.name() : serviceType + ":" + serviceId;
	}
}

/*
 * API wrapper for a domain account service type. It translates the service-type enum through
 * ServiceTypeAdapter and passes the service id through. Equality is defined against the
 * IAccountServiceType interface rather than this class, so an instance equals any implementation
 * reporting the same service type and id.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.adapter.ServiceTypeAdapter;

import java.util.Objects;

public final class AccountServiceType implements IAccountServiceType {

	private final com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType adaptee;

	public AccountServiceType(com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public com.e1c.g5rt.usermanager.api.AccountServiceType serviceType() {
		return ServiceTypeAdapter.fromServiceType(adaptee.serviceType());
	}

	@Nullable
	@Override
	public String serviceId() {
		// May return null, as annotated. equals and hashCode use Objects.equals and Objects.hash,
		// which both accept null.
		return adaptee.serviceId();
	}

	@Override public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The check is against the interface, not this class, so API-side implementations from
		// elsewhere can compare equal.
		if (!(o instanceof IAccountServiceType)) {
			return false;
		}
		IAccountServiceType that = (IAccountServiceType)o;
		return Objects.equals(serviceType(), that.serviceType()) && Objects.equals(serviceId(), that.serviceId());
	}

	/**
	 * Hash is derived from the two compared fields, so it agrees with {@link #equals(Object)}.
	 */
	@Override public int hashCode() {
		return Objects.hash(serviceType(), serviceId());
	}
}

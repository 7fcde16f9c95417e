/*
 * Read-only API view of one account-service capability entry of a domain user list. Only the
 * service type is converted, through AccountServiceTypeAdapter. The flags and the additional map
 * come straight from the wrapped domain object.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.adapter.AccountServiceTypeAdapter;

import java.util.Map;

final class AccountServiceCapabilities implements IAccountServiceCapabilities {

	private final com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities adaptee;

	AccountServiceCapabilities(com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public IAccountServiceType accountServiceType() {
		return AccountServiceTypeAdapter.to(adaptee.accountServiceType());
	}

	@Override
	public boolean createUserOnAuth() {
		return adaptee.createUserOnAuth();
	}

	@Override
	public Map<String, String> additionalCapabilities() {
		// The domain's additional map is returned directly, with no conversion or wrapping here.
		return adaptee.additional();
	}

	@Override
	public boolean isEnabled() {
		return adaptee.isEnabled();
	}
}

/*
 * Exposes a domain account through IAccount. The id is returned unchanged, and the account type is
 * converted to the API service-type form by AccountServiceTypeAdapter.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.g5rt.usermanager.api.IAccount;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.adapter.AccountServiceTypeAdapter;

public class Account implements IAccount {

	private final com.e1c.g5rt.usermanager.domain.account.Account adaptee;

	Account(com.e1c.g5rt.usermanager.domain.account.Account adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public String id() {
		return adaptee.id();
	}

	@Override
	public IAccountServiceType serviceType() {
		return AccountServiceTypeAdapter.to(adaptee.accountType());
	}
}

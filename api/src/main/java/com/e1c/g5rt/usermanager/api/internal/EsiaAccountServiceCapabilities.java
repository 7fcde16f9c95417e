/*
 * Read-only API view of ESIA-specific account-service capabilities. The constructor takes a
 * generic domain capability entry and converts it once with EsiaAccountServiceCapabilities.of.
 * Every getter then reads from that converted object: endpoints, client id, key store details,
 * identification methods and certificate come back unchanged. Only the service type and the
 * identification-method list are translated into API types.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.g5rt.usermanager.api.EsiaIdentificationMethod;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IEsiaAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.adapter.AccountServiceTypeAdapter;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class EsiaAccountServiceCapabilities implements IEsiaAccountServiceCapabilities {

	private final com.e1c.g5rt.usermanager.domain.userlist.EsiaAccountServiceCapabilities adaptee;

	EsiaAccountServiceCapabilities(
			com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities adaptee) {
		// The conversion happens here, once per wrapper, not on each getter call.
		this.adaptee = com.e1c.g5rt.usermanager.domain.userlist.EsiaAccountServiceCapabilities.of(adaptee);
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
		return adaptee.additional();
	}

	@Override
	public boolean isEnabled() {
		return adaptee.isEnabled();
	}

	@Override
	public String authorizationEndpoint() {
		return adaptee.authorizationEndpoint();
	}

	@Override
	public String tokenEndpoint() {
		return adaptee.tokenEndpoint();
	}

	@Override
	public String userinfoEndpoint() {
		return adaptee.userinfoEndpoint();
	}

	@Override
	public String clientId() {
		return adaptee.clientId();
	}

	@Override
	public String keyStoreName() {
		return adaptee.keyStoreName();
	}

	@Override
	public String keyStorePassword() {
		return adaptee.keyStorePassword();
	}

	@Override
	public String alias() {
		return adaptee.alias();
	}

	@Override
	public String privateKeyPassword() {
		return adaptee.privateKeyPassword();
	}

	@Override
	public List<EsiaIdentificationMethod> identifyBy() {
		// Domain methods map to API constants by name, so the two enums must share constant names.
		// Otherwise valueOf throws IllegalArgumentException. The resulting list is unmodifiable.
		return adaptee.identifyBy().stream().map(m -> EsiaIdentificationMethod.valueOf(m.name()))
				.collect(Collectors.toUnmodifiableList());
	}

	@Override
	public String esiaCertificate() {
		return adaptee.esiaCertificate();
	}

	@Override
	public String toString() {
		// Returns whatever text the domain object produces.
		return adaptee.toString();
	}
}

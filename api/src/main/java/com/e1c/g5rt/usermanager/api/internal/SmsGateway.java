/*
 * API view of a domain SMS gateway. The id is unwrapped from the domain gateway-id object to its
 * UUID, and the URL and application id pass through unchanged.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.g5rt.usermanager.api.ISmsGateway;

import java.util.UUID;

public final class SmsGateway implements ISmsGateway {

	private final com.e1c.g5rt.usermanager.domain.userlist.SmsGateway adaptee;

	public SmsGateway(com.e1c.g5rt.usermanager.domain.userlist.SmsGateway adaptee) {
		this.adaptee = adaptee;
	}

	@Override public UUID id() { return adaptee.smsGatewayId().id(); }

	@Override public String url() {
		return adaptee.url();
	}

	@Override public String applicationId() {
		return adaptee.applicationId();
	}
}

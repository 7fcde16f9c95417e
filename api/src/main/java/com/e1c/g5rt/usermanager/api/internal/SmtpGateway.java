/*
 * Read-only API view of domain SMTP gateway settings. The id is unwrapped from the domain
 * gateway-id object to its UUID. Server, port, sender details, TLS/SSL flags and credentials are
 * returned unchanged.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.g5rt.usermanager.api.ISmtpGateway;

import java.util.UUID;

public final class SmtpGateway implements ISmtpGateway {

	private final com.e1c.g5rt.usermanager.domain.userlist.SmtpGateway adaptee;

	public SmtpGateway(com.e1c.g5rt.usermanager.domain.userlist.SmtpGateway adaptee) {
		this.adaptee = adaptee;
	}

	@Override public UUID id() {
		return adaptee.smtpGatewayId().id();
	}

	@Override public String server() {
		return adaptee.server();
	}

	@Override public int port() {
		// Returned as-is, with no range check on this side.
		return adaptee.port();
	}

	@Override public String senderAddress() {
		return adaptee.senderAddress();
	}

	@Override public String senderName() {
		return adaptee.senderName();
	}

	@Override public boolean allowStartTls() {
		return adaptee.allowStartTls();
	}

	@Override public boolean useSsl() {
		return adaptee.useSsl();
	}

	@Override public String user() {
		return adaptee.user();
	}

	@Override public String password() {
		return adaptee.password();
	}
}

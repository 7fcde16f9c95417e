package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.usermanager.api.ISmtpGateway;
import com.e1c.g5rt.usermanager.domain.userlist.SmtpGateway;
import com.e1c.g5rt.usermanager.domain.userlist.SmtpGatewayId;

/**
 * Преобразование SMTP шлюза между API и доменной моделью.
 */
public final class SmtpGatewayAdapter {
	private SmtpGatewayAdapter() {
	}

	/**
	 * @param gateway SMTP шлюз API.
	 * @return Доменный SMTP шлюз.
	 */
	public static SmtpGateway from(ISmtpGateway gateway) {
		// Nine positional arguments with adjacent booleans and user before password; order must
		// match SmtpGateway.of.
		return SmtpGateway.of(SmtpGatewayId.of(gateway.id()), gateway.server(), gateway.port(),
				gateway.senderAddress(), gateway.senderName(), gateway.allowStartTls(), gateway.useSsl(),
				gateway.user(), gateway.password());
	}

	/**
	 * @param gateway Доменный SMTP шлюз.
	 * @return Представление API.
	 */
	public static ISmtpGateway from(SmtpGateway gateway) {
		// Wraps the domain gateway rather than copying its fields.
		return new com.e1c.g5rt.usermanager.api.internal.SmtpGateway(gateway);
	}
}

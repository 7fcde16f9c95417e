package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.usermanager.api.ISmsGateway;
import com.e1c.g5rt.usermanager.domain.userlist.SmsGateway;
import com.e1c.g5rt.usermanager.domain.userlist.SmsGatewayId;

/**
 * Преобразование SMS шлюза между API и доменной моделью.
 */
public final class SmsGatewayAdapter {
	private SmsGatewayAdapter() {
	}

	/**
	 * @param gateway SMS шлюз API.
	 * @return Доменный SMS шлюз.
	 */
	public static SmsGateway from(ISmsGateway gateway) {
		// The raw id is wrapped in SmsGatewayId; url and application id pass through as given.
		return SmsGateway.of(SmsGatewayId.of(gateway.id()), gateway.url(), gateway.applicationId());
	}

	/**
	 * @param gateway Доменный SMS шлюз.
	 * @return Представление API.
	 */
	public static ISmsGateway from(SmsGateway gateway) {
		return new com.e1c.g5rt.usermanager.api.internal.SmsGateway(gateway);
	}
}

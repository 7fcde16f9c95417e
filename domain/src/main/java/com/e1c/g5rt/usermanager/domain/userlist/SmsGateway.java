package com.e1c.g5rt.usermanager.domain.userlist;

import java.util.Objects;

/** SMS-шлюз. */
public final class SmsGateway {
	private final SmsGatewayId smsGatewayId;
	private final String url;
	private final String applicationId;

	/**
	 * All three fields must be non-null, or NullPointerException is thrown here. An empty url or
	 * applicationId is accepted unchanged.
	 */
	private SmsGateway(final SmsGatewayId smsGatewayId, final String url, final String applicationId) {
		this.smsGatewayId = Objects.requireNonNull(smsGatewayId);
		this.url = Objects.requireNonNull(url);
		this.applicationId = Objects.requireNonNull(applicationId);
	}

	/**
	 * Создает SMS-шлюз.
	 * @param smsGatewayId Идентификатор шлюза.
	 * @param url Адрес шлюза.
	 * @param applicationId Идентификатор приложения.
	 * @return SMS-шлюз.
	 */
	public static SmsGateway of(final SmsGatewayId smsGatewayId, final String url, final String applicationId) {
		return new SmsGateway(smsGatewayId, url, applicationId);
	}

	/**
	 * Идентификатор шлюза.
	 * @return {@link SmsGatewayId}
	 */
	public SmsGatewayId smsGatewayId() {
		return smsGatewayId;
	}

	/**
	 * Адрес шлюза.
	 * @return {@link String}
	 */
	public String url() {
		return url;
	}

	/**
	 * Идентификатор приложения.
	 * @return {@link String}
	 */
	public String applicationId() {
		return applicationId;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SmsGateway)) {
			return false;
		}
		final SmsGateway that = (SmsGateway)o;
		// The id takes part in equality, so two gateways with the same url and application id but
		// different ids are distinct.
		return smsGatewayId.equals(that.smsGatewayId) && url.equals(that.url)
				&& applicationId.equals(that.applicationId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(smsGatewayId, url, applicationId);
	}
}

package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.annotations.Nullable;
import java.util.Objects;

/** SMTP-шлюз. */
public final class SmtpGateway {
	private final SmtpGatewayId smtpGatewayId;
	private final String server;
	private final int port;
	private final String senderAddress;
	@Nullable
	private final String senderName;
	/**
	 * allowStartTls and useSsl are independent flags; both may be true at once, and nothing here
	 * reconciles them.
	 */
	private final boolean allowStartTls;
	private final boolean useSsl;
	@Nullable
	private final String user;
	@Nullable
	private final String password;

	/**
	 * The id, server and senderAddress must be non-null, while senderName, user and password may
	 * be null. The port is not range checked, so 0 or 70000 is stored as given.
	 */
	private SmtpGateway(final SmtpGatewayId smtpGatewayId, final String server, final int port,
			final String senderAddress, @Nullable final String senderName, final boolean allowStartTls,
			final boolean useSsl, @Nullable final String user, @Nullable final String password) {
		this.smtpGatewayId = Objects.requireNonNull(smtpGatewayId);
		this.server = Objects.requireNonNull(server);
		this.port = port;
		this.senderAddress = Objects.requireNonNull(senderAddress);
		this.senderName = senderName;
		this.allowStartTls = allowStartTls;
		this.useSsl = useSsl;
		this.user = user;
		this.password = password;
	}

	/**
	 * Создает SMTP-шлюз.
	 * @param smtpGatewayId Идентификатор шлюза.
	 * @param server Адрес сервера.
	 * @param port Порт сервера.
	 * @param senderAddress Адрес отправителя.
	 * @param senderName Имя отправителя, может быть {@code null}.
	 * @param allowStartTls Разрешен ли STARTTLS.
	 * @param useSsl Использовать ли SSL.
	 * @param user Имя пользователя, может быть {@code null}.
	 * @param password Пароль, может быть {@code null}.
	 * @return SMTP-шлюз.
	 */
	public static SmtpGateway of(final SmtpGatewayId smtpGatewayId, final String server, final int port,
			final String senderAddress, @Nullable final String senderName, final boolean allowStartTls,
			final boolean useSsl, @Nullable final String user, @Nullable final String password) {
		return new SmtpGateway(smtpGatewayId, server, port, senderAddress, senderName, allowStartTls, useSsl, user,
				password);
	}

	/**
	 * Идентификатор шлюза.
	 * @return {@link SmtpGatewayId}
	 */
	public SmtpGatewayId smtpGatewayId() {
		return smtpGatewayId;
	}

	/**
	 * Адрес сервера.
	 * @return {@link String}
	 */
	public String server() {
		return server;
	}

	/**
	 * Порт сервера.
	 * @return Номер порта.
	 */
	public int port() {
		return port;
	}

	/**
	 * Адрес отправителя.
	 * @return {@link String}
	 */
	public String senderAddress() {
		return senderAddress;
	}

	/**
	 * Имя отправителя.
	 * @return Имя или {@code null}.
	 */
	@Nullable
	public String senderName() {
		return senderName;
	}

	/**
	 * Разрешен ли STARTTLS.
	 * @return {@code true}, если разрешен.
	 */
	public boolean allowStartTls() {
		return allowStartTls;
	}

	/**
	 * Используется ли SSL.
	 * @return {@code true}, если используется.
	 */
	public boolean useSsl() {
		return useSsl;
	}

	/**
	 * Имя пользователя.
	 * @return Имя или {@code null}.
	 */
	@Nullable
	public String user() {
		return user;
	}

	/**
	 * Пароль.
	 * @return Пароль или {@code null}.
	 */
	@Nullable
	public String password() {
		return password;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SmtpGateway)) {
			return false;
		}
		final SmtpGateway that = (SmtpGateway)o;
		// The password is part of equality and hash, so changing only the password gives an
		// unequal gateway. A null user or password equals only another null.
		return smtpGatewayId.equals(that.smtpGatewayId) && server.equals(that.server) && port == that.port
				&& senderAddress.equals(that.senderAddress) && Objects.equals(senderName, that.senderName)
				&& allowStartTls == that.allowStartTls && useSsl == that.useSsl && Objects.equals(user, that.user)
				&& Objects.equals(password, that.password);
	}

	@Override
	public int hashCode() {
		return Objects.hash(smtpGatewayId, server, port, senderAddress, senderName, allowStartTls, useSsl, user,
				password);
	}
}

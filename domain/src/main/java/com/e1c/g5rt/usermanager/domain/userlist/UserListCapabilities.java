package com.e1c.g5rt.usermanager.domain.userlist;

import com.google.common.collect.ImmutableList;
import java.util.List;
import java.util.Objects;

/** Возможности списка пользователей. */
public final class UserListCapabilities {
	private final SelfRegistration selfRegistration;
	private final PasswordPolicy passwordPolicy;
	private final boolean passwordPolicyEnabled;
	private final boolean personalDataInMessages;
	private final List<Activation> activations;
	private final List<SmsGateway> smsGateways;
	private final List<SmtpGateway> smtpGateways;

	private UserListCapabilities(final Builder builder) {
		this.selfRegistration = builder.selfRegistration;
		this.passwordPolicy = builder.passwordPolicy;
		this.passwordPolicyEnabled = builder.passwordPolicyEnabled;
		this.personalDataInMessages = builder.personalDataInMessages;
		this.activations = ImmutableList.copyOf(builder.activations);
		this.smsGateways = ImmutableList.copyOf(builder.smsGateways);
		this.smtpGateways = ImmutableList.copyOf(builder.smtpGateways);
	}

	/**
	 * Создает построитель со значениями по умолчанию.
	 * @return {@link Builder}
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Создает построитель со значениями существующих возможностей.
	 * @param existing Существующие возможности.
	 * @return {@link Builder}
	 */
	public static Builder builder(final UserListCapabilities existing) {
		return new Builder()
				.withSelfRegistration(existing.selfRegistration)
				.withPasswordPolicy(existing.passwordPolicy)
				.withPasswordPolicyEnabled(existing.passwordPolicyEnabled)
				.withPersonalDataInMessages(existing.personalDataInMessages)
				.withActivations(existing.activations)
				.withSmsGateways(existing.smsGateways)
				.withSmtpGateways(existing.smtpGateways);
	}

	/**
	 * Настройки самостоятельной регистрации.
	 * @return {@link SelfRegistration}
	 */
	public SelfRegistration selfRegistration() {
		return selfRegistration;
	}

	/**
	 * Политика паролей.
	 * @return {@link PasswordPolicy}
	 */
	public PasswordPolicy getPasswordPolicy() {
		return passwordPolicy;
	}

	/**
	 * Включена ли политика паролей.
	 * @return {@code true}, если включена.
	 */
	public boolean isPasswordPolicyEnabled() {
		return passwordPolicyEnabled;
	}

	/**
	 * Включать ли персональные данные в сообщения.
	 * @return {@code true}, если включать.
	 */
	public boolean includePersonalDataInMessages() {
		return personalDataInMessages;
	}

	/**
	 * SMS-шлюзы.
	 * @return Неизменяемый список шлюзов.
	 */
	public List<SmsGateway> smsGateways() {
		return smsGateways;
	}

	/**
	 * SMTP-шлюзы.
	 * @return Неизменяемый список шлюзов.
	 */
	public List<SmtpGateway> smtpGateways() {
		return smtpGateways;
	}

	/**
	 * Доступные способы активации.
	 * @return Неизменяемый список способов активации.
	 */
	public List<Activation> availableActivations() {
		return activations;
	}

	/** Построитель возможностей списка пользователей. */
	public static final class Builder {
		private SelfRegistration selfRegistration = SelfRegistration.of(false, false, false);
		private PasswordPolicy passwordPolicy = PasswordPolicy.defaultPolicy();
		private boolean passwordPolicyEnabled;
		private boolean personalDataInMessages;
		private List<Activation> activations = List.of();
		private List<SmsGateway> smsGateways = List.of();
		private List<SmtpGateway> smtpGateways = List.of();

		private Builder() {
		}

		/**
		 * Задает настройки самостоятельной регистрации.
		 * @param selfRegistration Настройки самостоятельной регистрации.
		 * @return Этот построитель.
		 */
		public Builder withSelfRegistration(final SelfRegistration selfRegistration) {
			this.selfRegistration = Objects.requireNonNull(selfRegistration);
			return this;
		}

		/**
		 * Задает политику паролей.
		 * @param passwordPolicy Политика паролей.
		 * @return Этот построитель.
		 */
		public Builder withPasswordPolicy(final PasswordPolicy passwordPolicy) {
			this.passwordPolicy = Objects.requireNonNull(passwordPolicy);
			return this;
		}

		/**
		 * Задает, включена ли политика паролей.
		 * @param passwordPolicyEnabled Включена ли политика паролей.
		 * @return Этот построитель.
		 */
		public Builder withPasswordPolicyEnabled(final boolean passwordPolicyEnabled) {
			this.passwordPolicyEnabled = passwordPolicyEnabled;
			return this;
		}

		/**
		 * Задает, включать ли персональные данные в сообщения.
		 * @param personalDataInMessages Включать ли персональные данные.
		 * @return Этот построитель.
		 */
		public Builder withPersonalDataInMessages(final boolean personalDataInMessages) {
			this.personalDataInMessages = personalDataInMessages;
			return this;
		}

		/**
		 * Задает способы активации.
		 * @param activations Способы активации.
		 * @return Этот построитель.
		 */
		public Builder withActivations(final List<Activation> activations) {
			this.activations = Objects.requireNonNull(activations);
			return this;
		}

		/**
		 * Задает SMS-шлюзы.
		 * @param smsGateways SMS-шлюзы.
		 * @return Этот построитель.
		 */
		public Builder withSmsGateways(final List<SmsGateway> smsGateways) {
			this.smsGateways = Objects.requireNonNull(smsGateways);
			return this;
		}

		/**
		 * Задает SMTP-шлюзы.
		 * @param smtpGateways SMTP-шлюзы.
		 * @return Этот построитель.
		 */
		public Builder withSmtpGateways(final List<SmtpGateway> smtpGateways) {
			this.smtpGateways = Objects.requireNonNull(smtpGateways);
			return this;
		}

		/**
		 * Создает возможности списка пользователей.
		 * @return {@link UserListCapabilities}
		 */
		public UserListCapabilities build() {
			return new UserListCapabilities(this);
		}
	}
}

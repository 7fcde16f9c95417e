package com.e1c.g5rt.usermanager.api;

import java.util.List;

/**
 * Списки пользователей.
 */
public interface IUserList extends IUserListDescription {

	/**
	 * Устанавливает параметры самостоятельной регистрации пользователей.
	 *
	 * @param userSelfRegistration {@link IUserSelfRegistration}
	 */
	void setSelfRegistration(IUserSelfRegistration userSelfRegistration);

	/**
	 * Устанавливает настройки политики паролей пользователей.
	 *
	 * @param passwordPolicy {@link IPasswordPolicy}
	 */
	void setPasswordPolicy(IPasswordPolicy passwordPolicy);

	/**
	 * Включает использование политики паролей.
	 */
	void enablePasswordPolicy();

	/**
	 * Отключает использование политики паролей.
	 */
	void disablePasswordPolicy();

	/**
	 * Регистрация сервиса управления учетными записями.
	 *
	 * @param accountServiceCapabilities {@link IAccountServiceCapabilities}
	 */
	void registerAccountServiceCapability(IAccountServiceCapabilities accountServiceCapabilities);

	/**
	 * Удаляет все сервисы учетных записей.
	 */
	void deleteAccountServices();

	/**
	 * Устанавливает учетные записи SMS сервисов.
	 *
	 * @param priorityListOfSmsGateways {@link List} of {@link ISmsGateway}
	 */
	void setSmsGateways(List<ISmsGateway> priorityListOfSmsGateways);

	/**
	 * Устанавливает учетные записи SMTP сервисов.
	 *
	 * @param priorityListOfSmtpGateways {@link List} of {@link ISmtpGateway}
	 */
	void setSmtpGateways(List<ISmtpGateway> priorityListOfSmtpGateways);

	/**
	 * Использование персональных данных в сообщениях.
	 * @param includePersonalDataInMessages boolean
	 */
	void setIncludePersonalDataInMessages(boolean includePersonalDataInMessages);

	/**
	 * Устанавливает настройки подтверждения пользователей.
	 * @param userActivations {@link List} of {@link IUserActivation}
	 */
	void setActivations(List<IUserActivation> userActivations);
}

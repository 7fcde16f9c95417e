package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nullable;

import java.util.List;

/**
 * Функциональные возможности списка пользователей.
 */
public interface IUserListCapabilities {

	/**
	 * Возвращает параметры саморегистрации списка пользователей.
	 * @return {@link IUserSelfRegistration}
	 */
	IUserSelfRegistration selfRegistration();

	/**
	 * Получает политику паролей.
	 * @return {@link IPasswordPolicy}
	 */
	IPasswordPolicy passwordPolicy();

	/**
	 * Признак использования политики паролей для текущего списка пользователей.
	 *
	 * @return boolean
	 */
	boolean isPasswordPolicyEnabled();

	/**
	 * Использование персональных данных в системных сообщениях.
	 *
	 * @return boolean
	 */
	boolean includePersonalDataInMessages();

	/**
	 * Приоритетная системная учетная запись внешней системы для отправки СМС сообщений.
	 * @return {@link ISmsGateway}
	 */
	@Nullable
	ISmsGateway prioritySmsGateway();
	
	/**
	 * Системные учетные записи внешних систем для отправки СМС сообщений.
	 * @return {@link ISmsGateway}
	 */
	List<ISmsGateway> smsGateways();
	
	/**
	 * Приоритетная системная учетная запись внешней системы для отправки SMTP сообщений.
	 * @return {@link ISmtpGateway}
	 */
	@Nullable
	ISmtpGateway prioritySmtpGateway();
	
	/**
	 * Системные учетные записи внешних систем для отправки SMTP сообщений.
	 * @return {@link ISmtpGateway}
	 */
	List<ISmtpGateway> smtpGateways();
	
	/**
	 * Настройки подтверждений для пользователей сервиса.
	 * @return {@link IUserActivation}
	 */
	List<IUserActivation> activations();
}

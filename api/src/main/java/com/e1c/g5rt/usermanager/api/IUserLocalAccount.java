package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.crypto.HashWithSalt;

import java.util.Optional;
import java.util.Set;

/**
 * Системные учетные записи. Предназначены для аутентификации пользователей в системе средствами самой системы.
 */
public interface IUserLocalAccount {

	/**
	 * Логин пользователя.
	 * @return String
	 */
	String login();
	
	/**
	 * Телефон пользователя.
	 * @return String
	 */
	@Nullable
	String telephone();
	
	/**
	 * Признак того, что телефон пользователя подтвержден.
	 * @return boolean
	 */
	boolean isTelephoneConfirmed();
	
	/**
	 * Адрес электронной почты.
	 * @return String
	 */
	@Nullable
	String email();
	
	/**
	 * Признак того, что адрес электронной почты подтвержден.
	 * 
	 * @return boolean
	 */
	boolean isEmailConfirmed();
	
	/**
	 * Признак того, что пользователь активирован.
	 * @return boolean
	 */
	boolean isActive();
	
	/**
	 * Устройство пользователя.
	 * Устройство может быть активировано не для всех видов, указанных в {@link DevicePublicKeyType}.
	 * @param deviceId Идентификатор устройства
	 * @return {@link IUserDevice}
	 */
	@Nonnull
	Optional<IUserDevice> getDevice(String deviceId);
	
	/**
	 * Коллекция устройств пользователя.
	 * @return Set of {@link IUserDevice}
	 */
	Set<IUserDevice> devices();
	
	/**
	 * Параметры аутентификации по паролю учетной записи. 
	 * @return {@link IPasswordAuthentication}
	 */
	IPasswordAuthentication passwordAuthentication();
	
	/**
	 * Признак того, что пин-код задан.
	 *
	 * @return {@code true} если пин-код был задан.
	 */
	boolean isPinCodeSet();
	
	/**
	 * Хеш значения пин-кода.
	 *
	 * @return {@link HashWithSalt}
	 */
	HashWithSalt pinCodeHashWithSalt();
	
	/** Устанавливает значение хеша пин-кода.
	 * @param hashWithSalt {@link HashWithSalt}
	 */
	void setPinCodeHashWithSalt(HashWithSalt hashWithSalt);
	
	/**
	 * Сбрасывает количество попыток ввода пин-кода для пользователя.
	 */
	void resetPinAttempts();
	
	/**
	 * Проверяет пин-код пользователя.
	 * @param pinCodeAsString Пин-код пользователя в виде строки
	 * @return boolean
	 */
	boolean validatePinCode(String pinCodeAsString);
	
	/**
	 * Получает количество оставшихся попыток ввода пин-кода для пользователя.
	 * @return int
	 */
	int pinAttemptRemains();
	
	/**
	 * Устанавливает количество оставшихся попыток ввода пин-кода для пользователя.
	 *
	 * @param pinAttemptRemains Остаток попыток ввода пин-кода.
	 */
	void setPinAttemptRemains(int pinAttemptRemains);
	
	/**
	 * Устанавливает телефон для SMS сообщений.
	 * @param telephone String
	 */
	void setTelephone(String telephone);

	/**
	 * Устанавливает эл. почту.
	 * @param email String
	 */
	void setEmail(String email);

	/** Устанавливает значение пин-кода пользователя.
	 * @param pincode String
	 */
	void setPinCode(String pincode);
	
	/**
	 * Активация локального пользователя.
	 */
	void activate();
	
	/**
	 * Регистрация устройства из запроса на регистрацию устройства.
	 *
	 * @param awaitingDeviceRegistrationId Идентификатор устройства из запроса
	 * @return зарегистрированное устройство
	 */
	IUserDevice registerDevice(String awaitingDeviceRegistrationId);
	
	/**
	 * Уменьшает количество попыток ввода пин-кода для пользователя.
	 */
	void decreasePinAttempts();
	
	/**
	 * Аутентификация пин-кодом пройдена успешно
	 */
	void registerPinAuthOk();

	/**
	 * Сбрасывает значение пин-кода пользователя.
	 */
	void resetPinCode();
	
	/**
	 * Подтверждает эл. почту.
	 */
	void confirmEmail();

	/**
	 * Подтверждает телефон.
	 */
	void confirmTelephone();

	/**
	 * Удаляет телефон.
	 */
	void removeTelephone();

	/**
	 * Удаляет эл. почту.
	 */
	void removeEmail();
}

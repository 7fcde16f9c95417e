package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.device.Device;
import com.e1c.g5rt.usermanager.domain.device.DeviceId;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.PinHashWithSalt;
import com.e1c.g5rt.utils.crypto.Salt;
import com.google.common.collect.ImmutableSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Локальная учетная запись пользователя. */
public final class LocalAccount {
	/** Число попыток ввода PIN-кода. */
	public static final int DEFAULT_PIN_ATTEMPTS = 3;

	private final Login login;
	private final PasswordAuthentication passwordAuthentication = new PasswordAuthentication();
	/**
	 * Keyed by id, so each id is registered at most once. LinkedHashMap keeps devices() in
	 * registration order.
	 */
	private final Map<DeviceId, Device> devices = new LinkedHashMap<>();
	@Nullable
	private Telephone telephone;
	private boolean telephoneConfirmed;
	@Nullable
	private Email email;
	private boolean emailConfirmed;
	private boolean active;
	@Nullable
	private PinHashWithSalt pin;
	/**
	 * Every account starts with DEFAULT_PIN_ATTEMPTS (3), even before a PIN is set.
	 */
	private int pinAttempts = DEFAULT_PIN_ATTEMPTS;

	private LocalAccount(final Login login) {
		// The account starts inactive, with no telephone, email, PIN or password.
		this.login = Objects.requireNonNull(login);
	}

	/**
	 * Создает неактивную учетную запись.
	 * @param login Логин.
	 * @return Учетная запись.
	 */
	public static LocalAccount createAccount(final Login login) {
		return new LocalAccount(login);
	}

	/**
	 * Логин.
	 * @return Логин.
	 */
	public Login login() {
		return login;
	}

	/**
	 * Номер телефона.
	 * @return Номер или {@code null}.
	 */
	@Nullable
	public Telephone telephone() {
		return telephone;
	}

	/**
	 * Подтвержден ли номер телефона.
	 * @return {@code true}, если подтвержден.
	 */
	public boolean isTelephoneConfirmed() {
		return telephoneConfirmed;
	}

	/**
	 * Устанавливает неподтвержденный номер телефона.
	 * @param telephone Строка номера.
	 * @throws com.e1c.g5rt.usermanager.domain.EntityValidationException Если номер некорректен.
	 */
	public void setTelephone(final String telephone) {
		// Parsing runs before any field changes, so an invalid number leaves the old number and
		// its confirmation as they were.
		this.telephone = Telephone.parse(telephone);
		// Any new number must be confirmed again, even one equal to the old number.
		this.telephoneConfirmed = false;
	}

	/** Подтверждает номер телефона. */
	public void confirmTelephone() {
		telephoneConfirmed = true;
	}

	/** Удаляет номер телефона. */
	public void removeTelephone() {
		telephone = null;
		telephoneConfirmed = false;
	}

	/**
	 * Адрес электронной почты.
	 * @return Адрес или {@code null}.
	 */
	@Nullable
	public Email email() {
		return email;
	}

	/**
	 * Подтвержден ли адрес электронной почты.
	 * @return {@code true}, если подтвержден.
	 */
	public boolean isEmailConfirmed() {
		return emailConfirmed;
	}

	/**
	 * Устанавливает неподтвержденный адрес электронной почты.
	 * @param email Строка адреса.
	 * @throws com.e1c.g5rt.usermanager.domain.EntityValidationException Если адрес некорректен.
	 */
	public void setEmail(final String email) {
		// As with the telephone, an invalid address changes nothing, and any new address needs
		// confirmation again.
		this.email = Email.parse(email);
		this.emailConfirmed = false;
	}

	/** Подтверждает адрес электронной почты. */
	public void confirmEmail() {
		emailConfirmed = true;
	}

	/** Удаляет адрес электронной почты. */
	public void removeEmail() {
		email = null;
		emailConfirmed = false;
	}

	/**
	 * Активна ли учетная запись.
	 * @return {@code true}, если активна.
	 */
	public boolean isActive() {
		return active;
	}

	/** Активирует учетную запись. */
	public void activate() {
		active = true;
	}

	/**
	 * Доверенные устройства.
	 * @return Неизменяемая копия множества устройств.
	 */
	public Set<Device> devices() {
		return ImmutableSet.copyOf(devices.values());
	}

	/**
	 * Регистрирует устройство.
	 * @param deviceId Идентификатор устройства.
	 * @return Новое устройство или уже зарегистрированное с этим идентификатором.
	 */
	public Device registerDevice(final DeviceId deviceId) {
		// An id already registered returns the existing device unchanged. Device::create runs only
		// for a new id.
		return devices.computeIfAbsent(deviceId, Device::create);
	}

	/**
	 * Устанавливает PIN-код.
	 * @param pinCode PIN-код в открытом виде.
	 */
	public void setPinCode(final String pinCode) {
		// A new salt is generated on every call and stored with the hash. The attempt counter is
		// left as it is.
		final Salt salt = Salt.generate();
		pin = PinHashWithSalt.create(PasswordHash.compute(pinCode, salt), salt);
	}

	/**
	 * Задан ли PIN-код.
	 * @return {@code true}, если задан.
	 */
	public boolean isPinSet() {
		return pin != null;
	}

	/**
	 * Хеш PIN-кода.
	 * @return Хеш или {@code null}.
	 */
	@Nullable
	public Hash pinHash() {
		return pin == null ? null : pin.hash();
	}

	/**
	 * Соль хеша PIN-кода.
	 * @return Соль или {@code null}.
	 */
	@Nullable
	public Salt pinSalt() {
		return pin == null ? null : pin.salt();
	}

	/**
	 * Устанавливает хеш и соль PIN-кода.
	 * @param pinHashWithSalt Хеш PIN-кода с солью.
	 */
	public void setPinHashWithSalt(final PinHashWithSalt pinHashWithSalt) {
		// Replaces the PIN with an already computed hash and salt. The attempt counter is not
		// touched.
		pin = Objects.requireNonNull(pinHashWithSalt);
	}

	/**
	 * Проверяет PIN-код.
	 * @param pinCode PIN-код в открытом виде.
	 * @return {@code true}, если PIN-код задан и совпадает.
	 */
	public boolean validatePinCode(final String pinCode) {
		// With no PIN set, this is false for any input. It never changes the attempt counter;
		// decreasing it is a separate call.
		return pin != null && pin.matches(pinCode);
	}

	/**
	 * Оставшееся число попыток ввода PIN-кода.
	 * @return Число попыток.
	 */
	public int pinAttemptRemains() {
		return pinAttempts;
	}

	/**
	 * Устанавливает оставшееся число попыток ввода PIN-кода.
	 * @param attempts Число попыток.
	 */
	public void setPinAttempts(final int attempts) {
		// No range check: any value, including a negative one, is stored as given.
		pinAttempts = attempts;
	}

	/** Уменьшает число попыток ввода PIN-кода, но не ниже нуля. */
	public void decreasePinAttempts() {
		// Stops at 0: from 1 the counter goes to 0 and then stays there. A negative value set
		// through setPinAttempts is left as is.
		if (pinAttempts > 0) {
			pinAttempts--;
		}
	}

	/** Восстанавливает число попыток ввода PIN-кода. */
	public void resetPinAttempts() {
		pinAttempts = DEFAULT_PIN_ATTEMPTS;
	}

	/** Удаляет PIN-код и восстанавливает число попыток. */
	public void resetPinCode() {
		// Clearing the PIN also restores 3 attempts, so a PIN set later starts with full attempts.
		pin = null;
		resetPinAttempts();
	}

	/**
	 * Аутентификация по паролю.
	 * @return Аутентификация по паролю этой учетной записи.
	 */
	public PasswordAuthentication passwordAuthentication() {
		return passwordAuthentication;
	}
}

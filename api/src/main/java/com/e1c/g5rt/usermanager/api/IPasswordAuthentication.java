package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.crypto.HashWithSalt;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/**
 * Настройки парольной аутентификации.
 */
public interface IPasswordAuthentication {

	/**
	 * Признак, что пользователь вообще может быть аутентифицирован паролем.
	 *
	 * @return boolean
	 */
	boolean canAuthenticate();

	/**
	 * Выполняет проверку пароля.
	 * @param rawPassword Проверяемый пароль в открытом виде.
	 * @return        {@code true} если пароль верный.
	 */
	boolean validatePassword(String rawPassword);

	/**
	 * Пароль пользователя в открытом виде.
	 *
	 * @return String или {@code null}.
	 */
	@Nullable
	String getPassword();

	/**
	 * Хеш пароля с солью.
	 *
	 * @return            {@link HashWithSalt}
	 */
	HashWithSalt hashWithSalt();

	/** Устанавливает хеш пароля с солью.
	 * @param hashWithSalt {@link HashWithSalt}
	 */
	void setHashWithSalt(HashWithSalt hashWithSalt);

	/** Устанавливает пароль в открытом виде.
	 * @param passwordString Пароль в открытом виде {@link String}.
	 */
	void setPassword(String passwordString);

	/**
	 * Получает количество оставшихся попыток аутентификации
	 * до временной блокировки.
	 *
	 * @return int
	 */
	int attemptsRemain();

	/**
	 * Устанавливает количество оставшихся попыток аутентификации
	 * до временной блокировки.
	 *
	 * @param attemptsRemain int
	 */
	void setAttemptsRemain(int attemptsRemain);

	/**
	 * Регистрирует неудачную попытку аутентификации.
	 *
	 * @param instantNow момент времени неудачной попытки.
	 */
	void registerAuthFail(Instant instantNow);

	/**
	 * Получает момент времени блокировки аутентификации паролем.
	 *
	 * @return {@link Instant} или {@code null}.
	 */
	@Nullable
	Instant lockInstant();

	/**
	 * Устанавливает момент времени блокировки аутентификации паролем.
	 *
	 * @param lockInstant {@link Instant}
	 */
	void setLockInstant(Instant lockInstant);

	/**
	 * Регистрирует успешную попытку аутентификации паролем.
	 */
	void registerAuthSuccess();

	/**
	 * Проверяет, действует ли временная блокировка аутентификации.
	 *
	 * @return boolean
	 */
	boolean isTemporaryLocked();

	/**
	 * Длительность блокировки по умолчанию.
	 *
	 * @return {@link Duration}
	 */
	Duration defaultLockInstant();

	/**
	 * Сбрасывает пароль.
	 *
	 * @param passwordString String
	 */
	void resetPassword(String passwordString);

	/**
	 * Признак, что пользователь должен сменить пароль.
	 *
	 * @return boolean
	 */
	boolean changeRequired();

	/**
	 * Устанавливает признак, что пользователь должен сменить пароль.
	 * @param changeRequired boolean
	 */
	void setChangeRequired(final boolean changeRequired);
}

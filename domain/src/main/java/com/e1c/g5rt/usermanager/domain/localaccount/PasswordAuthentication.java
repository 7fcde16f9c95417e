package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;
import com.e1c.g5rt.utils.crypto.Salt;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/** Аутентификация по паролю локальной учетной записи. */
public final class PasswordAuthentication {
	/** Длительность временной блокировки. */
	public static final Duration DEFAULT_LOCK_DURATION = Duration.ofMinutes(15);
	/** Число попыток ввода пароля до блокировки. */
	public static final int DEFAULT_ATTEMPTS = 5;

	@Nullable
	private Hash hash;
	@Nullable
	private Salt salt;
	@Nullable
	private Password password;
	/**
	 * Starts at DEFAULT_ATTEMPTS (5).
	 */
	private int attempts = DEFAULT_ATTEMPTS;
	@Nullable
	private Instant lockInstant;
	private boolean changeRequired;

	PasswordAuthentication() {
	}

	/**
	 * Хеш пароля.
	 * @return Хеш или {@code null}, если пароль не задан.
	 */
	@Nullable
	public Hash hash() {
		return hash;
	}

	/**
	 * Соль хеша пароля.
	 * @return Соль или {@code null}, если пароль не задан.
	 */
	@Nullable
	public Salt salt() {
		return salt;
	}

	/**
	 * Устанавливает пароль.
	 * @param password Новый пароль.
	 */
	public void setPassword(final Password password) {
		// The hash is computed before any field changes, so if PasswordHash.compute throws, the
		// previous hash, salt and password stay in place.
		final Salt newSalt = Salt.generate();
		this.hash = PasswordHash.compute(password.toString(), newSalt);
		this.salt = newSalt;
		this.password = password;
		// Setting a password clears the change-required flag. The attempt counter and lock are
		// left as they are.
		this.changeRequired = false;
	}

	/**
	 * Сбрасывает пароль: устанавливает новый, требует его смены, восстанавливает попытки и снимает блокировку.
	 * @param password Новый пароль.
	 */
	public void resetPassword(final Password password) {
		setPassword(password);
		// Must come after setPassword, which clears this flag.
		changeRequired = true;
		// Reuses the success path to restore 5 attempts and clear lockInstant.
		registerAuthSuccess();
	}

	/**
	 * Проверяет пароль.
	 * @param plainPassword Пароль в открытом виде.
	 * @return {@code true}, если пароль задан и совпадает.
	 */
	public boolean validatePassword(final String plainPassword) {
		// With no hash set, every password is rejected. The hash and salt are always assigned
		// together.
		return hash != null && hash.matches(plainPassword, salt);
	}

	/**
	 * Устанавливает хеш и соль пароля, забывая пароль в открытом виде.
	 * @param hashWithSalt Хеш пароля с солью.
	 */
	public void setPasswordHashWithSalt(final PasswordHashWithSalt hashWithSalt) {
		this.hash = hashWithSalt.hash();
		this.salt = hashWithSalt.salt();
		// Only the hash and salt change. The attempts, lock and change-required flag keep their
		// values.
		this.password = null;
	}

	/**
	 * Пароль в открытом виде, если он был установлен.
	 * @return Пароль или {@code null}.
	 */
	@Nullable
	public Password getPassword() {
		return password;
	}

	/**
	 * Оставшееся число попыток.
	 * @return Число попыток.
	 */
	public int attemptsRemain() {
		return attempts;
	}

	/**
	 * Устанавливает оставшееся число попыток.
	 * @param attempts Число попыток.
	 */
	public void setPasswordAttempts(final int attempts) {
		this.attempts = attempts;
	}

	/**
	 * Регистрирует неудачную попытку; после последней учетная запись блокируется.
	 * @param now Текущий момент.
	 */
	public void registerAuthFail(final Instant now) {
		// With 5 attempts, the fifth failure brings the counter to 0, records now as lockInstant
		// and restores 5, so the next lock takes five more failures.
		attempts--;
		if (attempts <= 0) {
			lockInstant = now;
			attempts = DEFAULT_ATTEMPTS;
		}
	}

	/** Регистрирует успешную попытку: восстанавливает попытки и снимает блокировку. */
	public void registerAuthSuccess() {
		attempts = DEFAULT_ATTEMPTS;
		lockInstant = null;
	}

	/**
	 * Момент блокировки.
	 * @return Момент или {@code null}.
	 */
	@Nullable
	public Instant lockInstant() {
		return lockInstant;
	}

	/**
	 * Устанавливает момент блокировки.
	 * @param lockInstant Момент или {@code null}.
	 */
	public void setLockInstant(@Nullable final Instant lockInstant) {
		this.lockInstant = lockInstant;
	}

	/**
	 * Действует ли временная блокировка.
	 * @return {@code true}, если блокировка не истекла.
	 */
	public boolean isTemporaryLocked() {
		// The lock lasts 15 minutes from lockInstant: locked at 10:00, it holds until just before
		// 10:15. This check uses the system clock, not a passed-in instant. An expired lockInstant
		// stays set until registerAuthSuccess or setLockInstant clears it.
		return lockInstant != null && Instant.now().isBefore(lockInstant.plus(DEFAULT_LOCK_DURATION));
	}

	/**
	 * Требуется ли смена пароля.
	 * @return {@code true}, если требуется.
	 */
	public boolean changeRequired() {
		return changeRequired;
	}

	/**
	 * Устанавливает признак обязательной смены пароля.
	 * @param changeRequired Признак.
	 */
	public void setChangeRequired(final boolean changeRequired) {
		this.changeRequired = changeRequired;
	}
}

/*
 * Wraps a domain password authentication for the API, covering password checks, hash and salt
 * access, attempt counting, temporary locks and forced password changes. The stored hash is the
 * gate. canAuthenticate is true only when a hash exists, and both validatePassword and
 * hashWithSalt check it first. Mutators forward to the domain object, turning strings into
 * Password values and hash/salt pairs into PasswordHashWithSalt.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.api.IPasswordAuthentication;
import com.e1c.g5rt.usermanager.domain.localaccount.Password;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.HashWithSalt;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;
import com.google.common.base.Preconditions;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

final class PasswordAuthentication implements IPasswordAuthentication {

	private final com.e1c.g5rt.usermanager.domain.localaccount.PasswordAuthentication adaptee;

	PasswordAuthentication(com.e1c.g5rt.usermanager.domain.localaccount.PasswordAuthentication adaptee) {
		this.adaptee = adaptee;
	}

	@Override public boolean canAuthenticate() {
		// A null hash means there is nothing to check a password against.
		return adaptee.hash() != null;
	}

	@Override public boolean validatePassword(String password) {
		// A null password is rejected before anything else, even when no hash exists.
		G5Preconditions.checkArgumentNotNull(password);
		// Short-circuits: with no hash the result is false, and domain validation is never called.
		return canAuthenticate() && adaptee.validatePassword(password);
	}

	@Override public String getPassword() {
		// A missing password gives null; otherwise the result is the domain Password's toString.
		return adaptee.getPassword() != null ? adaptee.getPassword().toString() : null;
	}

	@Override public HashWithSalt hashWithSalt() {
		// Throws IllegalStateException when no hash is stored, so callers should test
		// canAuthenticate first.
		Preconditions.checkState(canAuthenticate());
		return PasswordHashWithSalt.create(adaptee.hash(), adaptee.salt());
	}

	@Override public void setHashWithSalt(HashWithSalt hashWithSalt) {
		// Hash and salt are copied into a new PasswordHashWithSalt, so the domain always receives
		// that type whatever implementation the caller passed.
		adaptee.setPasswordHashWithSalt(PasswordHashWithSalt.create(hashWithSalt.hash(), hashWithSalt.salt()));
	}

	@Override public void setPassword(String password) {
		adaptee.setPassword(Password.of(password));
	}

	@Override public int attemptsRemain() {
		return adaptee.attemptsRemain();
	}

	@Override public void setAttemptsRemain(int attemptsRemain) {
		adaptee.setPasswordAttempts(attemptsRemain);
	}

	@Override public void registerAuthFail(Instant from) {
		adaptee.registerAuthFail(from);
	}

	@Nullable
	@Override public Instant lockInstant() {
		return adaptee.lockInstant();
	}

	@Override public void setLockInstant(Instant lockInstant) {
		adaptee.setLockInstant(lockInstant);
	}

	@Override public void registerAuthSuccess() {
		adaptee.registerAuthSuccess();
	}

	@Override public boolean isTemporaryLocked() {
		return adaptee.isTemporaryLocked();
	}

	@Override public Duration defaultLockInstant() {
		// Returns the domain class's DEFAULT_LOCK_DURATION constant. The result is the same for
		// every instance and ignores this object's state.
		return com.e1c.g5rt.usermanager.domain.localaccount.PasswordAuthentication.DEFAULT_LOCK_DURATION;
	}

	@Override
	public void resetPassword(String password) {
		adaptee.resetPassword(Password.of(password));
	}

	@Override public boolean changeRequired() {
		return adaptee.changeRequired();
	}

	@Override public void setChangeRequired(boolean changeRequired) {
		adaptee.setChangeRequired(changeRequired);
	}
}

// Stand-in for outside code: the crypto utilities module that the user manager requires.
package com.e1c.g5rt.utils.crypto;

import java.util.Objects;

/** A hash together with the salt it was made with. */
public abstract class HashWithSalt {
	private final Hash hash;
	private final Salt salt;

	/**
	 * Constructor.
	 * @param hash the hash.
	 * @param salt the salt.
	 */
	protected HashWithSalt(Hash hash, Salt salt) {
		this.hash = Objects.requireNonNull(hash);
		this.salt = Objects.requireNonNull(salt);
	}

	/**
	 * Returns the hash.
	 * @return the hash.
	 */
	public Hash hash() {
		return hash;
	}

	/**
	 * Returns the salt.
	 * @return the salt.
	 */
	public Salt salt() {
		return salt;
	}

	/**
	 * Checks a plain secret against the hash.
	 * @param plain the plain secret.
	 * @return whether the secret gives this hash.
	 */
	public boolean matches(String plain) {
		return hash.matches(plain, salt);
	}
}

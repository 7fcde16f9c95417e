// Stand-in for outside code: the crypto utilities module that the user manager requires.
package com.e1c.g5rt.utils.crypto;

/** Salted hash of a password. */
public final class PasswordHashWithSalt extends HashWithSalt {
	private PasswordHashWithSalt(Hash hash, Salt salt) {
		super(hash, salt);
	}

	/**
	 * Creates the pair.
	 * @param hash the hash.
	 * @param salt the salt.
	 * @return the pair.
	 */
	public static PasswordHashWithSalt create(Hash hash, Salt salt) {
		return new PasswordHashWithSalt(hash, salt);
	}
}

// Stand-in for outside code: the crypto utilities module that the user manager requires.
package com.e1c.g5rt.utils.crypto;

/** Salted hash of a pin. */
public final class PinHashWithSalt extends HashWithSalt {
	private PinHashWithSalt(Hash hash, Salt salt) {
		super(hash, salt);
	}

	/**
	 * Creates the pair.
	 * @param hash the hash.
	 * @param salt the salt.
	 * @return the pair.
	 */
	public static PinHashWithSalt create(Hash hash, Salt salt) {
		return new PinHashWithSalt(hash, salt);
	}
}

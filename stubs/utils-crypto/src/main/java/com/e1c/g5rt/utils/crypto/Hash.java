// Stand-in for outside code: the crypto utilities module that the user manager requires.
package com.e1c.g5rt.utils.crypto;

/** Salted hash of a secret. */
public interface Hash {
	/**
	 * Returns the algorithm that made the hash.
	 * @return the algorithm.
	 */
	HashingAlgorithm algorithm();

	/**
	 * Returns the Base64 form of the hash.
	 * @return the Base64 form.
	 */
	String asString();

	/**
	 * Checks a plain secret against the hash.
	 * @param plain the plain secret.
	 * @param salt the salt the hash was made with.
	 * @return whether the secret gives this hash.
	 */
	boolean matches(String plain, Salt salt);
}

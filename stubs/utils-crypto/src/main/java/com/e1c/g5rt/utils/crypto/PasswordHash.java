// Stand-in for outside code: the crypto utilities module that the user manager requires.
package com.e1c.g5rt.utils.crypto;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

/** Salted hash of a password, PIN or secret. */
public final class PasswordHash implements Hash {
	private final HashingAlgorithm algorithm;
	private final byte[] bytes;

	private PasswordHash(HashingAlgorithm algorithm, byte[] bytes) {
		this.algorithm = algorithm;
		this.bytes = bytes;
	}

	/**
	 * Hashes a plain secret with a salt by the default algorithm.
	 * @param plain the plain secret.
	 * @param salt the salt.
	 * @return the hash.
	 */
	public static PasswordHash compute(String plain, Salt salt) {
		return new PasswordHash(HashingAlgorithm.PBKDF2_HMAC_SHA256,
				HashingAlgorithm.PBKDF2_HMAC_SHA256.hash(plain, salt.bytes()));
	}

	/**
	 * Reads a hash from its Base64 form.
	 * @param value the Base64 form.
	 * @param algorithm the algorithm that made it.
	 * @return the hash.
	 * @throws IllegalArgumentException when the value is not Base64.
	 */
	public static PasswordHash fromString(String value, HashingAlgorithm algorithm) {
		return new PasswordHash(algorithm, Base64.getDecoder().decode(value));
	}

	@Override
	public HashingAlgorithm algorithm() {
		return algorithm;
	}

	@Override
	public String asString() {
		return Base64.getEncoder().encodeToString(bytes);
	}

	@Override
	public boolean matches(String plain, Salt salt) {
		return MessageDigest.isEqual(bytes, algorithm.hash(plain, salt.bytes()));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PasswordHash && algorithm == ((PasswordHash)o).algorithm
				&& Arrays.equals(bytes, ((PasswordHash)o).bytes);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}
}

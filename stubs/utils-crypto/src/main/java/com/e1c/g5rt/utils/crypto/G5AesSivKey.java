// Stand-in for outside code: the crypto utilities module that the user manager requires.
package com.e1c.g5rt.utils.crypto;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

/** A 512-bit AES-SIV key (two 256-bit halves) for a user's binary data. */
public final class G5AesSivKey {
	private static final int LENGTH = 64;
	private static final SecureRandom RANDOM = new SecureRandom();

	private final byte[] bytes;

	private G5AesSivKey(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * Generates a new random key.
	 * @return the key.
	 */
	public static G5AesSivKey generate() {
		byte[] bytes = new byte[LENGTH];
		RANDOM.nextBytes(bytes);
		return new G5AesSivKey(bytes);
	}

	/**
	 * Reads a key from its Base64 form.
	 * @param value the Base64 form.
	 * @return the key.
	 * @throws IllegalArgumentException when the value is not Base64 of 64 bytes.
	 */
	public static G5AesSivKey deserializeFromString(String value) {
		byte[] bytes = Base64.getDecoder().decode(value);
		if (bytes.length != LENGTH) {
			throw new IllegalArgumentException("AES-SIV key must be " + LENGTH + " bytes");
		}
		return new G5AesSivKey(bytes);
	}

	/**
	 * Returns the Base64 form of the key.
	 * @return the Base64 form.
	 */
	public String serializeToString() {
		return Base64.getEncoder().encodeToString(bytes);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof G5AesSivKey && Arrays.equals(bytes, ((G5AesSivKey)o).bytes);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}
}

// Stand-in for outside code: the crypto utilities module that the user manager requires.
package com.e1c.g5rt.utils.crypto;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

/** Random salt of a hash. */
public final class Salt {
	private static final SecureRandom RANDOM = new SecureRandom();

	private final byte[] bytes;

	private Salt(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * Generates a new random 16-byte salt.
	 * @return the salt.
	 */
	public static Salt generate() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		return new Salt(bytes);
	}

	/**
	 * Reads a salt from its Base64 form.
	 * @param value the Base64 form.
	 * @return the salt.
	 * @throws IllegalArgumentException when the value is not Base64.
	 */
	public static Salt fromString(String value) {
		return new Salt(Base64.getDecoder().decode(value));
	}

	/**
	 * Returns the Base64 form.
	 * @return the Base64 form.
	 */
	public String asString() {
		return Base64.getEncoder().encodeToString(bytes);
	}

	byte[] bytes() {
		return bytes.clone();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Salt && Arrays.equals(bytes, ((Salt)o).bytes);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}
}

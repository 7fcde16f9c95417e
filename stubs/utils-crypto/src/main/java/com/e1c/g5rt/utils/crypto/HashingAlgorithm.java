// Stand-in for outside code: the crypto utilities module that the user manager requires.
package com.e1c.g5rt.utils.crypto;

import java.security.GeneralSecurityException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** Algorithms of salted hashes. */
public enum HashingAlgorithm {
	/** PBKDF2 with HMAC-SHA256, 10000 iterations, 256-bit result. */
	PBKDF2_HMAC_SHA256("PBKDF2WithHmacSHA256", 10_000, 256);

	private final String jcaName;
	private final int iterations;
	private final int bits;

	HashingAlgorithm(String jcaName, int iterations, int bits) {
		this.jcaName = jcaName;
		this.iterations = iterations;
		this.bits = bits;
	}

	byte[] hash(String plain, byte[] salt) {
		try {
			return SecretKeyFactory.getInstance(jcaName)
					.generateSecret(new PBEKeySpec(plain.toCharArray(), salt, iterations, bits)).getEncoded();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}

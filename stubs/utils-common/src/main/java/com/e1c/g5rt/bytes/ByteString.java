// Stand-in for outside code: the common utilities module that the user manager requires.
package com.e1c.g5rt.bytes;

import java.util.Arrays;

/** Immutable sequence of bytes with value equality. */
public final class ByteString {
	private final byte[] bytes;

	private ByteString(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * Creates a byte string holding a copy of the given bytes.
	 * @param bytes the bytes.
	 * @return the byte string.
	 */
	public static ByteString of(byte[] bytes) {
		return new ByteString(bytes.clone());
	}

	/**
	 * Returns a copy of the bytes.
	 * @return the bytes.
	 */
	public byte[] toByteArray() {
		return bytes.clone();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ByteString && Arrays.equals(bytes, ((ByteString)o).bytes);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}
}

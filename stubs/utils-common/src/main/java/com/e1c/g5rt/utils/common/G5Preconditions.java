// Stand-in for outside code: the common utilities module that the user manager requires.
package com.e1c.g5rt.utils.common;

/** Argument checks. */
public final class G5Preconditions {
	private G5Preconditions() {
	}

	/**
	 * Rejects a null argument.
	 * @param argument the argument to check.
	 * @throws IllegalArgumentException when the argument is null.
	 */
	public static void checkArgumentNotNull(Object argument) {
		if (argument == null) {
			throw new IllegalArgumentException("Argument must not be null");
		}
	}
}

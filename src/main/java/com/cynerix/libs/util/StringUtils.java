package com.cynerix.libs.util;

/**
 * String helpers of the library.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * True for null and for the empty string; a string of spaces is not empty.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}

/*
 * isEmpty is true only for null or zero length, so a string of spaces counts as non-empty.
 */
package com.calvafen.util;

public class TextUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}

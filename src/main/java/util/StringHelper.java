/*
 * Returns a followed by b, with any null argument written as null.
 */
package util;

public class StringHelper {

	public static String concat(String a, String b) {
		return a + b;
	}
}

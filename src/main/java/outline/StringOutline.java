/*
 * Joins two strings with +, so a null part becomes the text null.
 */
package outline;

public class StringOutline {

	public static String concat(String a, String b) {
		return a + b;
	}
}

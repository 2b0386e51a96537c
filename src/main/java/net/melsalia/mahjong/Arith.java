/*
 * Adds four ints; the total wraps around on int overflow.
 */
package net.melsalia.mahjong;

public class Arith {

	public static int sum(int a, int b, int c, int d) {
		return a + b + c + d;
	}
}

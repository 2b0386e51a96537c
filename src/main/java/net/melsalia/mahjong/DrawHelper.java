/*
 * Nests a TileSpacer that inherits layout.TileSpacer's static helpers and adds nothing.
 */
package net.melsalia.mahjong;

public class DrawHelper {
	public static class TileSpacer extends layout.TileSpacer {
	}
}

/*
 * Mutable pair of ints, both zero until a caller sets them.
 */
package net.melsalia.mahjong;

final class IntPair {
    int first;
    int second;

    public IntPair() {
        super();
    }
}

package util;

public class BufferIndex {

	// index of char p of record i, records of size chars after skip leading chars
	public static int offset(int i, int size, int skip, int p) {
		return i * size + skip + p;
	}
}

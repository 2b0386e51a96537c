package helpers;

import android.graphics.Bitmap;

public class PositionMath {

	// end of a row of a * b pixels from x, plus gap
	public static int afterRow(int a, int b, int x, int gap) {
		return a * b + x + gap;
	}

	public static int afterBitmap(Bitmap bmp, int x, int gap) {
		return x + bmp.getWidth() + gap;
	}
}

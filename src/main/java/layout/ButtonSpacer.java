package layout;

import android.graphics.Bitmap;

public class ButtonSpacer {

	// x n button widths left of right
	public static int getSpacing(Bitmap bmp, int n, int right) {
		return right - bmp.getWidth() * n;
	}
}

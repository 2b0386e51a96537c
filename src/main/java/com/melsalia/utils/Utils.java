package com.melsalia.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import net.melsalia.mahjong.MelsaliaApplication;

public class Utils {

	// Scales an x coordinate of the 800x480 layout to the screen width.
	public static int changePix_X(int x) {
		return MelsaliaApplication.getInstance().screenWidth * x / 800;
	}

	// Scales a y coordinate of the 800x480 layout to the screen height.
	public static int changePix_Y(int y) {
		return MelsaliaApplication.getInstance().screenHeight * y / 480;
	}

	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	public static void recycle(Bitmap[] bitmaps) {
		if (bitmaps != null) {
			for (Bitmap bitmap : bitmaps) {
				recycle(bitmap);
			}
		}
	}

	// Decodes an image as drawn, for a 1280x720 screen.
	public static Bitmap decodeBgResource123(Resources res, int id) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		return BitmapFactory.decodeResource(res, id, opts);
	}

	// Decodes an image drawn for 1280x720 and scales it to the screen.
	public static Bitmap decode1280x(Resources res, int id) {
		Bitmap bitmap = decodeBgResource123(res, id);
		MelsaliaApplication app = MelsaliaApplication.getInstance();
		int w = Math.max(1, bitmap.getWidth() * app.screenWidth / 1280);
		int h = Math.max(1, bitmap.getHeight() * app.screenHeight / 720);
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	// Hands a download over to the system.
	public static void donwloadAction(String url, Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

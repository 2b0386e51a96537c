/*
 * Loads RullView's bitmaps, then turns off its logo display once they are ready.
 */
package net.melsalia.mahjong;

final class RullInitTask implements Runnable {
	final RullView view;

	RullInitTask(RullView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.initBitmap();
		view.showLogo = false;
	}
}

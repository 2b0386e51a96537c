/*
 * Loads the menu bitmaps, then hides the logo and sets bneedredraw so MenuDrawThread draws again.
 */
package net.melsalia.mahjong;

final class MenuInitTask implements Runnable {
	final MenuView view;

	MenuInitTask(MenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.initBitmap();
		view.showLogo = false;
		view.bneedredraw = true;
	}
}

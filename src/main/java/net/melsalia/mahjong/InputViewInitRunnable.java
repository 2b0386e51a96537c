/*
 * Loads InputView's bitmaps and only afterwards clears loading, marking initialization as
 * finished.
 */
package net.melsalia.mahjong;

final class InputViewInitRunnable implements Runnable {
	
	final InputView view;
	
	InputViewInitRunnable(InputView _view){
		view = _view;
	}
	
	
	@Override
	public void run() {
		view.initBitmap();
		view.loading = false;		
	}
	
}

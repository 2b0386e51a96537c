/*
 * Runnable that calls TwGameView.ConnectGameReportSvr on whichever thread runs it.
 */
package net.melsalia.mahjong;

final class TwReportTask implements Runnable {
	final TwGameView view;

	TwReportTask(TwGameView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.ConnectGameReportSvr();
	}
}

/*
 * Redraws the view on a SurfaceHolder about every delayMs (100 ms) for as long as the running flag
 * is set. setFlag(true) must be called before start(), or run returns at once.
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class DrawThread extends Thread {

    public DrawThread(RullView view, SurfaceHolder holder,RullView gdgameview) {
        running = false;
        delayMs = 100;
        this.holder = holder;
        this.view = gdgameview;
    }

    @SuppressLint("WrongCall")
    public void run() {
        while (running) {
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas(null);
                // Drawing holds the holder's monitor, so any code that synchronises on the same
                // holder cannot run in the middle of a frame.
                synchronized (holder) {
                    view.onDraw(canvas);
                }
            } catch (Exception exception) {
                // a failed frame is skipped
            } finally {
                // lockCanvas can return null while the surface is not ready, and only a locked
                // canvas is posted back.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
            try {
                Thread.sleep(delayMs);
            } catch (Exception exception1) {
                exception1.printStackTrace();
            }
        }
    }

    public void setFlag(boolean flag) {
        running = flag;
    }

    /**
     * This is volatile so that setFlag(false) from another thread is seen, and the loop exits
     * after its current frame and sleep.
     */
    private volatile boolean running;

    private int delayMs;

    private SurfaceHolder holder;

    private RullView view;
}

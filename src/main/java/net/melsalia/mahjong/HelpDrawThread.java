/*
 * Draws the help screen on a background thread: while running is true it locks the surface canvas,
 * has the help view paint it under the holder's lock, posts the canvas, and waits 100 ms before
 * the next frame.
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class HelpDrawThread extends Thread {
    private SurfaceHolder holder;
    private HelpView helpView;
    private volatile boolean running = false;
    private int sleepMillis = 100;

    public HelpDrawThread(HelpView helpView, SurfaceHolder holder, HelpView helpView1) {
        this.holder = holder;
        this.helpView = helpView1;
    }

    public void setFlag(boolean run) {
        this.running = run;
    }

    @Override
    @SuppressLint("WrongCall")
    public void run() {
        Canvas c;
        while (this.running) {
            c = null;
            try {
                c = this.holder.lockCanvas(null);
                synchronized (this.holder) {
                    this.helpView.onDraw(c);
                }
            } catch (Exception e) {
            } finally {
                // Only a canvas that was actually locked is posted; if lockCanvas failed, the
                // frame is skipped and the loop still sleeps.
                if (c != null) {
                    this.holder.unlockCanvasAndPost(c);
                }
            }
            try {
                sleep((long) this.sleepMillis);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}

/*
 * Runs a render loop on its own thread: while running is set, it first calls GetGameInfo once for
 * each time a logged-in engine raises connectedFlag, then locks the surface canvas, lets the view
 * draw into it under the holder's lock, posts it, and sleeps 100 ms before the next frame.
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class ChinaDrawThread extends Thread {
    private SurfaceHolder holder;
    private ChinaMjGameView view;
    /**
     * Volatile so a setFlag(false) from another thread is seen by the loop, which then exits after
     * finishing its current frame.
     */
    private volatile boolean running = false;
    private int sleepMillis = 100;

    public ChinaDrawThread(SurfaceHolder holder, ChinaMjGameView view) {
        this.holder = holder;
        this.view = view;
    }

    public void setFlag(boolean run) {
        this.running = run;
    }

    @Override
    @SuppressLint("WrongCall")
    public void run() {
        Canvas c;
        while (this.running) {
            GameEngine engine = view.gameEngine;
            if (engine.loggedIn) {
                if (engine.connectedFlag) {
                    // The flag is cleared before the call, so GetGameInfo runs once per signal
                    // rather than on every frame.
                    engine.connectedFlag = false;
                    view.GetGameInfo();
                }
            }

            c = null;
            try {
                c = this.holder.lockCanvas(null);
                synchronized (this.holder) {
                    this.view.onDraw(c);
                }
            } catch (Exception e) {
            } finally {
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

package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import java.util.Timer;

/**
 * Surface view for the table; it runs a draw thread and a 20 ms timer task while its surface
 * exists, and recycles its bitmaps when it is detached.
 */
public class TwGameView extends SurfaceView implements SurfaceHolder.Callback {
    Bitmap[] leftMjBitmaps;
    Bitmap[] avatarBitmaps;
    Bitmap[] actionBitmaps;
    Bitmap frameImage;
    Bitmap panelImage;
    Bitmap[] discardBitmaps;
    Bitmap backgroundImage;
    Bitmap maskImage;
    Bitmap clockImage;
    Bitmap bannerImage;
    Bitmap[] rightMjBitmaps;
    Bitmap[] topMjBitmaps;
    Bitmap arrowImage;
    Bitmap[] actionLabels;
    Bitmap[] flowerBitmaps;
    Bitmap dealerImage;
    private TwGameDrawThread drawThread;
    Timer animationTimer;
    Bitmap[] countdownDigits;
    Bitmap[] actionIcons;
    BitButtonArray buttonArray;
    BitButton button;
    Bitmap bgBitmap;
    Bitmap bgBitmap2;
    Bitmap coverImage;
    Bitmap[] seatBitmaps;
    Bitmap[] tileFaces;
    Bitmap[] handTiles;
    Bitmap[] windBitmaps;
    Bitmap[] backMjBitmaps;
    Bitmap[] backHandImages;
    public int nWidth = 480;
    public int nHeight = 320;
    boolean diceVisible = true;
    private boolean firstFrame = true;
    boolean inputEnabled = false;
    GameEngine engine;
    boolean soundMuted;
    Game game;
    char[] charBuffer;
    Tile currentTile;

    public void destroyBitmap() {
        // Each bitmap field is checked for null, since any of them may not have been assigned
        // before this runs.
        if (buttonArray != null)
            buttonArray.destroy();
        if (coverImage != null)
            coverImage.recycle();
        if (bgBitmap2 != null)
            bgBitmap2.recycle();
        if (backgroundImage != null)
            backgroundImage.recycle();
        if (panelImage != null)
            panelImage.recycle();
        if (arrowImage != null)
            arrowImage.recycle();
        if (clockImage != null)
            clockImage.recycle();
        if (frameImage != null)
            frameImage.recycle();
        if (dealerImage != null)
            dealerImage.recycle();
        if (maskImage != null)
            maskImage.recycle();
        if (bgBitmap != null)
            bgBitmap.recycle();
        if (bannerImage != null)
            bannerImage.recycle();

        Utils.recycle(seatBitmaps);
        Utils.recycle(handTiles);
        Utils.recycle(actionBitmaps);
        Utils.recycle(actionLabels);
        Utils.recycle(avatarBitmaps);
        Utils.recycle(flowerBitmaps);
        Utils.recycle(tileFaces);
        Utils.recycle(topMjBitmaps);
        Utils.recycle(rightMjBitmaps);
        Utils.recycle(discardBitmaps);
        Utils.recycle(backHandImages);
        Utils.recycle(windBitmaps);
        Utils.recycle(leftMjBitmaps);
        Utils.recycle(backMjBitmaps);
        Utils.recycle(actionIcons);
        Utils.recycle(countdownDigits);
    }

    public void drawSezi(Canvas canvas) {
        Bitmap icon;
        float x;
        int y;
        // The dice animation runs only while dealerIndex is 3. Any other value re-arms firstFrame,
        // so message 22 goes out once each time dealerIndex becomes 3.
        if (game.dealerIndex == 3) {
            if (firstFrame) {
                firstFrame = false;
                diceVisible = true;
                engine.handler.sendEmptyMessage(22);
            }
            if (game.roundIndex == 1) {
                if (engine.enabled) {
                    MelsaliaApplication.getInstance().soundPool.play(20);
                }
            }

            // roundIndex 0 to 9 steps along the ten path points below. 10 to 14 shows the three
            // dice, and 15 or more draws nothing.
            if (game.dealerIndex == 3 && game.roundIndex >= 0) {
                //推筛子动画
                int[] mnTuishaizi_X = new int[10];//保存推筛子动画各屏幕位置X
                int[] mnTuishaizi_Y = new int[10];//保存推筛子动画各屏幕位置Y

                // At 480 pixels wide or less the points are raw pixels. Wider screens scale them
                // through Utils.changePix_X and changePix_Y.
                if (engine.screenWidth <= 480) {
                    mnTuishaizi_X[0] = 50;
                    mnTuishaizi_Y[0] = 33;
                    mnTuishaizi_X[1] = 60;
                    mnTuishaizi_Y[1] = 44;
                    mnTuishaizi_X[2] = 76;
                    mnTuishaizi_Y[2] = 63;
                    mnTuishaizi_X[3] = 90;
                    mnTuishaizi_Y[3] = 75;
                    mnTuishaizi_X[4] = 115;
                    mnTuishaizi_Y[4] = 108;
                    mnTuishaizi_X[5] = 128;
                    mnTuishaizi_Y[5] = 125;
                    mnTuishaizi_X[6] = 145;
                    mnTuishaizi_Y[6] = 142;
                    mnTuishaizi_X[7] = 159;
                    mnTuishaizi_Y[7] = 156;
                    mnTuishaizi_X[8] = 178;
                    mnTuishaizi_Y[8] = 163;
                    mnTuishaizi_X[9] = 194;
                    mnTuishaizi_Y[9] = 171;
                } else {
                    mnTuishaizi_X[0] = Utils.changePix_X(92);
                    mnTuishaizi_Y[0] = Utils.changePix_Y(59);
                    mnTuishaizi_X[1] = Utils.changePix_X(114);
                    mnTuishaizi_Y[1] = Utils.changePix_Y(76);
                    mnTuishaizi_X[2] = Utils.changePix_X(126);
                    mnTuishaizi_Y[2] = Utils.changePix_Y(94);
                    mnTuishaizi_X[3] = Utils.changePix_X(141);
                    mnTuishaizi_Y[3] = Utils.changePix_Y(130);
                    mnTuishaizi_X[4] = Utils.changePix_X(186);
                    mnTuishaizi_Y[4] = Utils.changePix_Y(174);
                    mnTuishaizi_X[5] = Utils.changePix_X(212);
                    mnTuishaizi_Y[5] = Utils.changePix_Y(202);
                    mnTuishaizi_X[6] = Utils.changePix_X(233);
                    mnTuishaizi_Y[6] = Utils.changePix_Y(220);
                    mnTuishaizi_X[7] = Utils.changePix_X(258);
                    mnTuishaizi_Y[7] = Utils.changePix_Y(238);
                    mnTuishaizi_X[8] = Utils.changePix_X(287);
                    mnTuishaizi_Y[8] = Utils.changePix_Y(254);
                    mnTuishaizi_X[9] = Utils.changePix_X(325);
                    mnTuishaizi_Y[9] = Utils.changePix_Y(255);

                }
                // Below 800 pixels wide the first two dice use fixed offsets from the centre. With
                // nWidth 480, nLeft is 120, so the first die lands at (238, 171).
                if (engine.screenWidth < 800) {
                    int nLeft = nWidth / 2 - 120;
                    if (game.roundIndex < 10) {
                        icon = countdownDigits[game.roundIndex];
                        x = mnTuishaizi_X[game.roundIndex];
                        y = mnTuishaizi_Y[game.roundIndex];
                    } else {
                        if (game.roundIndex < 10 || game.roundIndex >= 15)
                            return;
                        // 显示三颗骰子的点数
                        int sp = game.sezipoint[0];
                        // A die value from 1 to 6 picks actionIcons[value - 1]. Any other value
                        // skips that die.
                        if (sp >= 1 && sp <= 6) {
                            JoyDraw(canvas, actionIcons[sp - 1],
                                    nLeft + 118, 171, null);
                        }
                        sp = game.sezipoint[1];
                        if (sp >= 1 && sp <= 6) {
                            JoyDraw(canvas, actionIcons[sp - 1],
                                    nLeft + 115, 212, null);
                        }
                        sp = game.sezipoint[2];
                        if (sp >= 1 && sp <= 6) {
                            // The third die is left to the shared draw below. If its value is out
                            // of range, nothing more is drawn this frame.
                            icon = actionIcons[sp - 1];
                            x = nLeft + Utils.changePix_X(215);
                            y = Utils.changePix_Y(292);
                        } else
                            return;
                    }


                } else {
                    int nLeft = Utils.changePix_X(120);

                    if (game.roundIndex < 10) {
                        icon = countdownDigits[game.roundIndex];
                        x = mnTuishaizi_X[game.roundIndex];
                        y = mnTuishaizi_Y[game.roundIndex];
                    } else {
                        if (game.roundIndex < 10 || game.roundIndex >= 15)
                            return;
                        // 显示三颗骰子的点数
                        int sp = game.sezipoint[0];
                        if (sp >= 1 && sp <= 6) {
                            JoyDraw(canvas, actionIcons[sp - 1],
                                    nLeft + Utils.changePix_X(218), Utils.changePix_Y(221), null);
                        }
                        sp = game.sezipoint[1];
                        if (sp >= 1 && sp <= 6) {
                            JoyDraw(canvas, actionIcons[sp - 1],
                                    nLeft + Utils.changePix_X(215), Utils.changePix_Y(262), null);
                        }
                        sp = game.sezipoint[2];
                        if (sp >= 1 && sp <= 6) {
                            icon = actionIcons[sp - 1];
                            x = nLeft + Utils.changePix_X(215);
                            y = Utils.changePix_Y(292);
                        } else
                            return;
                    }

                }

                JoyDraw(canvas, icon, x, y, null);
            }

        } else {
          firstFrame = true;
        }

    }

    /**
     * When isWeight is false the value is scaled against nWidth; when true, against nHeight.
     */
    public int getCurrentScreenPix(int soucre, boolean isWeight) {
        if (!isWeight)
            return changePix_X(soucre, nWidth);
        return changePix_Y(soucre, nHeight);
    }

    /**
     * Any seat id of 6 or more returns true, and the result picks the voice for the played tile.
     */
    public boolean getsex(int site) {
        if (engine.seatIds[site] >= 6)
            return true;
        return false;
    }

    public void myDraw() {

    }

    /**
     * Bitmaps are recycled here, so nothing may draw them after detaching.
     */
    @Override
    protected final void onDetachedFromWindow() {
        TLog.e("GameView", "onDetachedFromWindow");
        engine.releaseGameView();
        destroyBitmap();
        MelsaliaApplication.getInstance().destroySound();
        super.onDetachedFromWindow();
    }

    /**
     * 出牌操作（玩家）
     *
     */
    public void operatePlayCard() {
        if (engine.loggedIn) {
            // A tile is sent online only while the button is hidden or input is enabled. Otherwise
            // the call does nothing.
            if (!button.Visibled || inputEnabled) {

                // The online message is 129 chars: type 2 at index 0 and the tile code at index 3,
                // with the rest zero.
                char[] msg = new char[129];
                for (int k = 0; k < 129; k++)
                    msg[k] = 0;
                msg[0] = 2;
                msg[3] = (char) MjToChar(game.players[0].PlayedMj);
                engine.sendmsg(msg);
                game.bFinished = false;
                Log.v("123", "sendmsg");
                char rank = game.players[0].PlayedMj.rank;
                char suit = game.players[0].PlayedMj.suit;

                GetGameInfo();
            } else
                return;
        } else {
            // Offline, the move is passed as rank at index 0 and suit at index 1. Suit becomes the
            // voice position and rank its value.
            char[] msg = new char[10];
            msg[0] = game.players[0].PlayedMj.rank;
            msg[1] = game.players[0].PlayedMj.suit;
            engine.twplaymj(msg);
            GetGameInfo();
            boolean sex1 = getsex(0);
            if (engine.enabled) {
                zhenrenyuyin(msg[1], msg[0], sex1);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawThread = new TwGameDrawThread(getHolder(), this);
        drawThread.setFlag(true);
        drawThread.start();
        // The task runs right away and then every 20 ms, which is 50 ticks per second.
        animationTimer = new Timer();
        animationTimer.schedule(new TwGameTimerTask(this), 0, 20);
    }

    /**
     * The timer is cancelled and the draw thread joined before returning, so no frame is drawn on
     * a surface that has been torn down.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        animationTimer.cancel();
        drawThread.setFlag(false);
        boolean retry = true;
        // join is retried after an interrupt, so this method never returns while the draw thread
        // is still running.
        while (retry) {
            try {
                drawThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
        // Only an offline game is saved here.
        if (!engine.loggedIn)
            engine.twsave();
    }


    /**
     * Positions 0 to 3 map a 1-based value onto a block of sounds. Position 1 with value 9 plays
     * 42 + 8 = 50. Position 4 always plays 71, and any other position plays nothing.
     */
    public void zhenrenyuyin(int position, int value, boolean sex) {

        if (soundMuted)
            return;
        if (!engine.enabled)
            return;
        TLog.e("majiang", "soundmj.Type=" + position + ",soundmj.Point=" + value);
        switch (position) {
            case 0:
                MelsaliaApplication.getInstance().soundPool.play(51 + (value - 1));
                break;
            case 1:
                MelsaliaApplication.getInstance().soundPool.play(42 + (value - 1));
                break;
            case 2:
                MelsaliaApplication.getInstance().soundPool.play(33 + (value - 1));
                break;
            case 3:
                MelsaliaApplication.getInstance().soundPool.play(60 + (value - 1));
                break;
            case 4:
                MelsaliaApplication.getInstance().soundPool.play(71);
                break;
        }
    }
}

package net.melsalia.mahjong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.sounds.GuiYangMjSoundPool;
import com.melsalia.utils.Utils;

public class GyGameView extends SurfaceView implements SurfaceHolder.Callback {
    public int mjwidth = 45;
    public int mjheight = 71;
    public int nAllLeft;
    public int nAllTop;
    public int nHeight = 320;
    Bitmap[] actionIconBitmaps;
    Bitmap[] actionBitmaps2;
    Bitmap[] backBitmaps;
    Bitmap[] mjBackBitmaps;
    Bitmap[] mjSideBitmaps;
    Bitmap[] bottomTiles;
    public int nWidth = 480;
    private boolean bgLoaded;
    BitButtonArray buttons;
    GyGame game;
    GameEngine engine;
    boolean inputLocked;
    private Runnable drawTask;
    IntPair[] flatPositions;
    boolean draggingMj;
    String[] playerNames;
    String[] fanNames;
    boolean bottomCardEnabled;
    boolean[] actionTriggered;
    int[] cardIndexes;
    int[] intBuffer;
    char[] charBuffer;
    BitButton actionButton;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.inputLocked) {
            return true;
        }
        if (motionEvent.getAction() == 0) {
            this.draggingMj = false;
            Log.v("123", "click");
            int index = this.buttons.OnClick((int)motionEvent.getX(), (int)motionEvent.getY());
            // A press that hits no button while dealerIndex is 2 only clears bottomCardEnabled.
            // The matching release sets it back to true, so it stays false only while the finger
            // is down.
            if (index == -1 && this.game.dealerIndex == 2) {
                this.bottomCardEnabled = false;
                return true;
            }
            Log.v("123", new StringBuilder("button click ").append(Integer.toString(index)).toString());
            if (index == 5) {
                this.buttons.GetButton(5).Visibled = false;
                Log.v("123", "newgame");
                this.bottomCardEnabled = true;
                int sweepbuttons;
                if (this.engine.loggedIn) {
                    char[] temp = new char[129];
                    sweepbuttons = 0;
                    while (sweepbuttons < 129) {
                        temp[sweepbuttons] = 0;
                        ++sweepbuttons;
                    }
                    temp[0] = 103;
                    this.engine.sendmsg(temp);
                    // Returns before the shared button handling below, so no action sound plays
                    // when a new game is requested online.
                    return super.onTouchEvent(motionEvent);
                } else {
                    String t = "";
                    boolean canContinue = false;
                    sweepbuttons = 0;
                    while (sweepbuttons < 4) {
                        PlayerState[] players = this.game.players;
                        PlayerState playerState = players[sweepbuttons];
                        // canContinue becomes true once any seat is at or below zero, and t
                        // collects those seats for the message. The first such seat sets t and
                        // later ones are appended after a separator. Seat 0 uses a fixed string in
                        // place of its name.
                        if (playerState.score <= 0) {
                            t = sweepbuttons == 0 ? "\u4f60" : canContinue ? (new StringBuilder(String.valueOf(t)).append("\u548c").append(this.game.players[sweepbuttons].name).toString()) : playerState.name;
                            canContinue = true;
                        }
                        ++sweepbuttons;
                    }
                    if (!canContinue && this.game.dealerIndex == 2) {
                        this.engine.newplay(this.getContext().getPackageName().toCharArray());
                        sweepbuttons = 0;
                        while (sweepbuttons < 4) {
                            // actionTriggered must be cleared for every seat, or the one-shot hu
                            // sound further down stays silent in the next round.
                            actionTriggered[sweepbuttons] = false;
                            ++sweepbuttons;
                        }
                        this.GetGameInfo();
                        this.bgLoaded = false;
                    } else if (!canContinue) {
                        PlayerState[] players = this.game.players;
                        PlayerState playerState = players[0];
                        players[1].score = 10000;
                        playerState.score = 10000;
                        this.game.players[2].score = 10000;
                        this.game.players[3].score = 10000;
                        this.engine.newgame(this.getContext().getPackageName().toCharArray());
                        sweepbuttons = 0;
                        while (sweepbuttons < 4) {
                            this.actionTriggered[sweepbuttons] = false;
                            ++sweepbuttons;
                        }
                        this.GetGameInfo();
                        this.bgLoaded = false;
                    } else {
                        String k = String.valueOf(t) + "\u7684\u8d44\u91d1\u5df2\u7ecf\u8f93\u5b8c\uff0c\u6e38\u620f\u7ed3\u675f\u3002";
                        AlertDialog.Builder altBuilder = new AlertDialog.Builder(this.getContext()).setIcon(2131099804).setTitle(2131492866).setMessage(k);
                        DialogInterface.OnClickListener ocl = new GyGameExitListener(this);
                        altBuilder.setPositiveButton("\u786e\u5b9a", ocl).show();
                    }
                }
            } else if (index == 0 || index == 1 || index == 2 || index == 3) {
                if (!this.engine.loggedIn) {
                    char[] command = new char[10];
                    command[0] = (char)index;
                    this.engine.chooseaction(command);
                } else {
                    char[] temp = new char[129];
                    int i = 0;
                    while (i < 129) {
                        temp[i] = 0;
                        ++i;
                    }
                    temp[0] = 1;
                    // The online action code is index + 2, except button 3, which sends 0. Buttons
                    // 0, 1, 2 and 3 send 2, 3, 4 and 0.
                    temp[3] = (char)(index + 2);
                    if (index == 3) {
                        temp[3] = 0;
                    }
                    this.engine.sendmsg(temp);
                }
                this.GetGameInfo();
            } else if (index == 9) {
                char[] command = new char[10];
                command[0] = (char)index;
                this.engine.chooseaction(command);
                this.GetGameInfo();
            } else if (index == 6) {
                AlertDialog.Builder altBuilder = new AlertDialog.Builder(this.getContext()).setIcon(2131099804).setTitle(2131492866).setMessage("\u4f60\u786e\u5b9a\u8981\u7ed3\u675f\u6e38\u620f\u8fd4\u56de\u4e3b\u83dc\u5355\u5417?").setNegativeButton("\u53d6\u6d88", new CancelDialogListener());
                DialogInterface.OnClickListener ocl = new GyGameSaveListener(this);
                altBuilder.setPositiveButton("\u786e\u5b9a", ocl).show();
            } else if (index == 7) {
                // Buttons 7 and 8 swap visibility so only one shows at a time. engine.enabled is
                // the flag that gates every sound played from this view.
                this.buttons.GetButton(7).Visibled = false;
                this.buttons.GetButton(8).Visibled = true;
                this.engine.enabled = false;
            } else if (index == 8) {
                this.buttons.GetButton(8).Visibled = false;
                this.buttons.GetButton(7).Visibled = true;
                this.engine.enabled = true;
            }
            if (index < 0) {
                // A drag starts only when dealerIndex is 1, bFinished and bHand are set, and the
                // press lands on an enabled tile.
                if (this.game.dealerIndex == 1 && this.game.bFinished && this.game.players[0].bHand && this.ChooseMj((int)motionEvent.getX(), (int)motionEvent.getY())) {
                    this.draggingMj = true;
                    this.game.players[0].SelectIndex = this.GetChoose((int)motionEvent.getX(), (int)motionEvent.getY());
                    // When engine.gameOver is set, the tile is played on the press itself and
                    // dragging ends at once. The later release then finds draggingMj false and
                    // plays nothing more.
                    if (this.engine.gameOver) {
                        this.draggingMj = false;
                        char[] temp = new char[10];
                        temp[0] = this.game.players[0].PlayedMj.rank;
                        temp[1] = this.game.players[0].PlayedMj.suit;
                        this.engine.playmj(temp);
                        this.GetGameInfo();
                        boolean sex = this.getsex(0);
                        if (this.engine.enabled) this.zhenrenyuyin(temp[1], temp[0], sex);
                        return false;
                    }
                    return true;
                }
            } else {
                // Runs for every button press that did not return early, so an action sound can
                // follow any button, not only the action buttons. getsex(0) picks between the two
                // sound ids.
                boolean sex = this.getsex(0);
                if (this.game.players[0].action == 1 && this.engine.enabled) {
                    MelsaliaApplication.getInstance().gysoundPool.play(sex ? 131 : 71);
                }
                if (this.game.players[0].action == 2 && this.engine.enabled) {
                    MelsaliaApplication.getInstance().gysoundPool.play(sex ? 126 : 66);
                }
                if (this.game.players[0].bhu || this.game.players[0].action == 3) {
                    // actionTriggered[0] lets this sound play once per round. It is cleared only
                    // when a new game or play starts.
                    if (!this.actionTriggered[0]) {
                        this.actionTriggered[0] = true;
                        GuiYangMjSoundPool soundPool;
                        if (this.engine.enabled) {
                            soundPool = MelsaliaApplication.getInstance().gysoundPool;
                            soundPool.play(sex ? 121 : 61);
                        }
                    }
                }
            }
        } else if (motionEvent.getAction() == 2) {
            // While dragging, SelectIndex follows the tile under the finger.
            if (this.draggingMj) {
                this.game.players[0].SelectIndex = this.GetChoose((int)motionEvent.getX(), (int)motionEvent.getY());
            }
        } else if (motionEvent.getAction() == 1) {
            if (this.game.dealerIndex == 2) {
                this.bottomCardEnabled = true;
            }
            if (this.draggingMj) {
                this.draggingMj = false;
                // ChooseMj overwrites PlayedMj with the tile under the release point. The tile
                // played is the one the finger is lifted on, not the one first pressed. A release
                // on a disabled tile or off the row plays nothing.
                if (this.ChooseMj((int)motionEvent.getX(), (int)motionEvent.getY())) {
                    if (this.engine.loggedIn) {
                        char[] temp = new char[129];
                        int i = 0;
                        while (i < 129) {
                            temp[i] = 0;
                            ++i;
                        }
                        temp[0] = 2;
                        temp[3] = (char)this.MjToChar(this.game.players[0].PlayedMj);
                        this.engine.sendmsg(temp);
                        // Clearing bFinished makes ChooseMj reject every pick until the game state
                        // sets it again, so a second release cannot send another discard.
                        this.game.bFinished = false;
                        Log.v("123", "sendmsg");
                        char t = this.game.players[0].PlayedMj.rank;
                        this.GetGameInfo();
                    } else {
                        char[] temp = new char[10];
                        temp[0] = this.game.players[0].PlayedMj.rank;
                        temp[1] = this.game.players[0].PlayedMj.suit;
                        this.engine.playmj(temp);
                        this.GetGameInfo();
                        boolean sex = this.getsex(0);
                        if (this.engine.enabled) this.zhenrenyuyin(temp[1], temp[0], sex);
                    }
                }
            }
            // Reset on every release so a drag never outlives one gesture.
            this.draggingMj = false;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Scales an x from an 800-wide layout. Multiplying before dividing keeps integer precision:
     * pos 400 at size 1280 gives 640.
     */
    public int changePix_X(int pos, int size) {
        return size * pos / 800;
    }

    /**
     * Float scaling from a 1280-wide layout: pos 640 at size 1920 gives 960.
     */
    public int changePix_X_1280(int pos, int size) {
        return (int)((float)size / 1280.0f * (float)pos);
    }

    /**
     * Scales a y from a 480-high layout: pos 240 at size 720 gives 360.
     */
    public int changePix_Y(int pos, int size) {
        return pos * size / 480;
    }

    /**
     * Pairs with changePix_X_1280 for a 720-high layout: pos 360 at size 1080 gives 540.
     */
    public int changePix_Y_1280(int pos, int size) {
        return (int)((float)size / 720.0f * (float)pos);
    }

    /**
     * Touch input is locked from construction, and onTouchEvent consumes every event until
     * inputLocked is cleared.
     */
    public GyGameView(Context context, GameEngine g) {
        super(context);
        this.mjwidth = 45;
        this.mjheight = 71;
        this.actionTriggered = new boolean[4];
        this.nAllLeft = 0;
        this.nAllTop = 0;
        this.bottomCardEnabled = true;
        this.bgLoaded = false;
        this.inputLocked = true;
        this.drawTask = new GameLoadRunnable(this);
        this.draggingMj = false;
        this.engine = g;
        this.getHolder().addCallback(this);
        this.inputLocked = true;
        this.nWidth = MelsaliaApplication.getInstance().screenWidth;
        this.nHeight = MelsaliaApplication.getInstance().screenHeight;
        if (this.nWidth >= 800) {
            this.nAllLeft = 0;
            this.nAllTop = 0;
        } else {
            this.nAllLeft = (this.nWidth - 480) / 2;
            this.nAllTop = (this.nHeight - 320) / 2;
        }
        if (this.nAllTop < 0) {
            this.nAllTop = 0;
        }
        if (this.nAllLeft < 0) {
            this.nAllLeft = 0;
        }
        this.nAllLeft = 0;
        this.nAllTop = 0;
        this.game = new GyGame();
        this.charBuffer = new char[2000];
        this.cardIndexes = new int[52];
        this.intBuffer = new int[52];
        String[] names = new String[12];
        names[0] = "\u5c0f\u975c";
        names[1] = "\u5154\u5154";
        names[2] = "\u751c\u751c";
        names[3] = "\u963f\u82b1";
        names[4] = "\u963f\u6885";
        names[5] = "\u80e1\u5c0f\u7f8e";
        names[6] = "\u5c0f\u767d";
        names[7] = "\u6ed1\u677f\u5c0f\u5b50";
        names[8] = "\u5c0f\u91d1";
        names[9] = "\u602a\u53d4\u53d4";
        names[10] = "\u963f\u9177";
        names[11] = "Boy";
        this.playerNames = names;
        String[] fans = new String[14];
        fans[0] = "\u6697\u4e03\u5bf9";
        fans[1] = "\u9f99\u4e03\u5bf9";
        fans[2] = "\u6e05\u4e00\u8272";
        fans[3] = "\u5927\u5bf9\u5b50";
        fans[4] = "\u5c06\u5bf9";
        fans[5] = "\u5e26\u4e00\u4e5d ";
        fans[6] = "\u624b\u628a\u4e00";
        fans[7] = "\u65ad\u4e00\u4e5d";
        fans[8] = "\u5e73\u80e1";
        fans[9] = "\u6760\u4e0a\u70ae";
        fans[10] = "\u6760\u4e0a\u82b1";
        fans[11] = "\u5e26\u6839";
        fans[12] = "\u5929\u80e1";
        fans[13] = "\u5730\u80e1";
        this.fanNames = fans;
        int seat = 0;
        while (seat < 4) {
            // seatIds values must lie in 0..11 to index playerNames.
            this.game.players[seat].name = this.playerNames[g.seatIds[seat]];
            this.actionTriggered[seat] = false;
            ++seat;
        }
        this.InitButton();
        // The load thread starts last, after game, names and buttons exist, since the runnable is
        // handed this view.
        new Thread(this.drawTask).start();
    }

    /**
     * Hit-tests the bottom hand row and returns true only for an enabled tile. It also copies the
     * tile under the point into PlayedMj, even when it then returns false for a disabled tile.
     */
    public boolean ChooseMj(int x, int y) {
        int left;
        int top;
        if (this.nWidth >= 800) {
            left = TileLayout.handLeft((int)this.game.players[0].CardNum, (int)this.mjwidth, (int)(0 + this.changePix_X(800)), (int)this.mjwidth) - this.changePix_X(20);
            top = this.changePix_Y(480) - this.mjheight - this.changePix_Y(10);
        } else {
            // The row is right-aligned, leaving one tile slot and a 10 px gap for the drawn tile.
            // With CardNum 4 and mjwidth 45, the row spans 245 to 425 and the drawn tile 435 to
            // 480.
            left = this.nAllLeft + 480 - this.game.players[0].CardNum * this.mjwidth - this.mjwidth - 10;
            top = this.nHeight - this.mjheight - 10;
        }
        // While the action button is visible, no tile can be picked.
        if (this.actionButton.Visibled) {
            return false;
        }
        if (!this.game.bFinished) {
            return false;
        }
        if (y >= top && y <= top + this.mjheight) {
            if (x < left) {
                return false;
            }
            // Example: left 245, mjwidth 45 and x 340 give index 2.
            int index = (x - left) / this.mjwidth;
            if (x <= left + this.game.players[0].CardNum * this.mjwidth) {
                this.CopyMj(this.game.players[0].PlayedMj, this.game.players[0].Mj[index]);
                if (!this.game.players[0].m_bEnabled[index]) {
                    return false;
                }
                return true;
            }
            // Past the row, only the drawn tile can be hit, and only while bHand is set. Its
            // enabled flag is stored at index CardNum.
            if (!this.game.players[0].bHand) {
                return false;
            }
            if (this.nWidth >= 800) {
                if (!(x >= 0 + this.changePix_X(800) - this.mjwidth) || !(x <= 0 + this.changePix_X(800))) {
                    return false;
                }
                this.CopyMj(this.game.players[0].PlayedMj, this.game.players[0].HandMj);
                if (!this.game.players[0].m_bEnabled[this.game.players[0].CardNum]) {
                    return false;
                }
                return true;
            }
            if (!(x >= 480 - this.mjwidth + this.nAllLeft) || !(x <= this.nAllLeft + 480)) {
                return false;
            }
            this.CopyMj(this.game.players[0].PlayedMj, this.game.players[0].HandMj);
            if (!this.game.players[0].m_bEnabled[this.game.players[0].CardNum]) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void CopyMj(Tile mj1, Tile mj2) {
        mj1.rank = mj2.rank;
        mj1.suit = mj2.suit;
    }

    /**
     * Maps suit and rank to one of 27 bitmaps. Suit 0 gives rank - 1, suit 1 gives rank + 8 and
     * suit 2 gives rank + 17, so suit 1 rank 3 is index 11. A tile with suit and rank both 0 draws
     * bitmap 1. Indexes outside 0..26 and types other than 0..3 draw nothing.
     */
    public void DrawCCMj(Canvas canvas, Tile mj, int x, int y, int type) {
        int offset = 0;
        int nSuit;
        if (mj.suit != 0 || mj.rank != 0) {
            if (mj.suit == 1) {
                offset = 9;
            } else if (mj.suit == 2) {
                offset = 18;
            }
            nSuit = mj.rank - 1 + offset;
        } else {
            nSuit = 1;
        }
        if (nSuit >= 0 && nSuit < 27) {
            Bitmap bmp;
            if (type == 0) {
                bmp = this.bottomTiles[nSuit];
            } else if (type == 1) {
                bmp = this.backBitmaps[nSuit];
            } else if (type == 2) {
                bmp = this.mjBackBitmaps[nSuit];
            } else if (type == 3) {
                bmp = this.mjSideBitmaps[nSuit];
            } else {
                return;
            }
            this.JoyDraw(canvas, bmp, (float)x, (float)y, null);
        }
    }

    /**
     * Draws each seat's action 1..4 as actionBitmaps2[0..3], at flatPositions scaled through
     * Utils. Other action values draw nothing. It reads whatever positions were last stored, and
     * the H, M and Pad variants overwrite them.
     */
    public void DrawFlatAction(Canvas canvas) {
        int i = 0;
        while (i < 4) {
            switch (this.game.players[i].action) {
                case 1:
                    this.JoyDraw(canvas, this.actionBitmaps2[0], (float)Utils.changePix_X(this.flatPositions[i].x), (float)Utils.changePix_Y(this.flatPositions[i].y), null);
                    break;
                case 2:
                    this.JoyDraw(canvas, this.actionBitmaps2[1], (float)Utils.changePix_X(this.flatPositions[i].x), (float)Utils.changePix_Y(this.flatPositions[i].y), null);
                    break;
                case 3:
                    this.JoyDraw(canvas, this.actionBitmaps2[2], (float)Utils.changePix_X(this.flatPositions[i].x), (float)Utils.changePix_Y(this.flatPositions[i].y), null);
                    break;
                case 4:
                    this.JoyDraw(canvas, this.actionBitmaps2[3], (float)Utils.changePix_X(this.flatPositions[i].x), (float)Utils.changePix_Y(this.flatPositions[i].y), null);
                    break;
            }
            ++i;
        }
    }

    /**
     * Writes fixed, unscaled seat positions into the shared flatPositions on every call, then
     * draws at them directly. flatPositions needs four non-null entries.
     */
    public void DrawFlatActionH(Canvas canvas) {
        this.flatPositions[0].x = 520 + this.nAllLeft;
        this.flatPositions[0].y = 372 + this.nAllTop;
        this.flatPositions[1].x = 774 + this.nAllLeft;
        this.flatPositions[1].y = 300 + this.nAllTop;
        this.flatPositions[2].x = 530 + this.nAllLeft;
        this.flatPositions[2].y = 110 + this.nAllTop;
        this.flatPositions[3].x = 154 + this.nAllLeft;
        this.flatPositions[3].y = 300 + this.nAllTop;
        int i = 0;
        while (i < 4) {
            switch (this.game.players[i].action) {
                case 1:
                    this.JoyDraw(canvas, this.actionBitmaps2[0], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
                case 2:
                    this.JoyDraw(canvas, this.actionBitmaps2[1], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
                case 3:
                    this.JoyDraw(canvas, this.actionBitmaps2[2], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
                case 4:
                    this.JoyDraw(canvas, this.actionBitmaps2[3], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
            }
            ++i;
        }
    }

    public void DrawFlatActionM(Canvas canvas) {
        this.flatPositions[0].x = 220 + this.nAllLeft;
        this.flatPositions[0].y = 160 + this.nAllTop;
        this.flatPositions[1].x = 370 + this.nAllLeft;
        this.flatPositions[1].y = 105 + this.nAllTop;
        this.flatPositions[2].x = 220 + this.nAllLeft;
        this.flatPositions[2].y = 60 + this.nAllTop;
        this.flatPositions[3].x = 70 + this.nAllLeft;
        this.flatPositions[3].y = 105 + this.nAllTop;
        int i = 0;
        while (i < 4) {
            switch (this.game.players[i].action) {
                case 1:
                    this.JoyDraw(canvas, this.actionBitmaps2[0], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
                case 2:
                    this.JoyDraw(canvas, this.actionBitmaps2[1], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
                case 3:
                    this.JoyDraw(canvas, this.actionBitmaps2[2], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
                case 4:
                    this.JoyDraw(canvas, this.actionBitmaps2[3], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
            }
            ++i;
        }
    }

    public void DrawFlatActionPad(Canvas canvas) {
        this.flatPositions[0].x = 757 + this.nAllLeft;
        this.flatPositions[0].y = 435 + this.nAllTop;
        this.flatPositions[1].x = 1015 + this.nAllLeft;
        this.flatPositions[1].y = 150 + this.nAllTop;
        this.flatPositions[2].x = 745 + this.nAllLeft;
        this.flatPositions[2].y = 100 + this.nAllTop;
        this.flatPositions[3].x = 250 + this.nAllLeft;
        this.flatPositions[3].y = 200 + this.nAllTop;
        int i = 0;
        while (i < 4) {
            switch (this.game.players[i].action) {
                case 1:
                    this.JoyDraw(canvas, this.actionBitmaps2[0], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
                case 2:
                    this.JoyDraw(canvas, this.actionBitmaps2[1], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
                case 3:
                    this.JoyDraw(canvas, this.actionBitmaps2[2], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
                case 4:
                    this.JoyDraw(canvas, this.actionBitmaps2[3], (float)this.flatPositions[i].x, (float)this.flatPositions[i].y, null);
                    break;
            }
            ++i;
        }
    }

}

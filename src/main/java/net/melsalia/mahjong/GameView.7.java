package net.melsalia.mahjong;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.TLog;

public class GameView extends SurfaceView implements
        SurfaceHolder.Callback {

    Context appContext;
    Tile currentTile;
    boolean inputLocked = true;
    Bitmap arrowBitmap;
    boolean isReady = false;
    Bitmap tableBitmap;
    boolean[] playerAutoPlay = new boolean[4];
    int[] flowerCounts = new int[4];
    int fanSkipCount = 0;
    boolean scoreEnabled = true;
    int maxFanLines = 10;
    boolean autoPlay = false;
    BitButtonArray buttons;
    Game game;
    GameEngine engine;
    BitButton confirmButton;
    BitButton actionButton;
    char[] charBuffer;
    boolean dragging = false;

    public int changePix_X(int screenWidth, final int basePixels) {
        return screenWidth * basePixels / 800;
    }

    public int changePix_Y(int screenHeight, final int basePixels) {
        return screenHeight * basePixels / 480;
    }

    public int changePix_X_1280(int screenWidth, final int basePixels) {
        return (int) (screenWidth * (basePixels / 1280.0f));
    }

    public int changePix_Y_1280(int screenHeight, final int basePixels) {
        return (int) (screenHeight * (basePixels / 720.0f));
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (this.inputLocked) {
            return true;
        }
        if (ev.getAction() == 0) {
            this.dragging = false;
            int tapped = this.buttons.OnClick((int) ev.getX(), (int) ev.getY());
            if (tapped == -1 && this.game.dealerIndex == 2) {
                this.scoreEnabled = false;
                return true;
            }
            if (tapped == 5) {
                this.buttons.GetButton(5).Visibled = false;
                this.scoreEnabled = true;
                this.fanSkipCount = 0;
                if (this.engine.loggedIn) {
                    char[] msg = new char[129];
                    for (int i = 0; i < 129; ++i) {
                        msg[i] = 0;
                    }
                    msg[0] = 'g';
                    this.engine.sendmsg(msg);
                } else {
                    String loserNames = "";
                    boolean hasLoser = false;
                    for (int i = 0; i < 4; ++i) {
                        PlayerHand player = this.game.players[i];
                        if (player.score < 0) {
                            loserNames = (i == 0) ? "妳" : (hasLoser ? loserNames + "和" + this.game.players[i].name : player.name);
                            hasLoser = true;
                        }
                    }
                    if (!hasLoser) {
                        if (this.game.dealerIndex == 2) {
                            Log.v("1234", "newplay");
                            this.engine.newplay(appContext.getPackageName().toCharArray());
                        } else {
                            this.game.players[3].score = 18888;
                            this.game.players[2].score = 18888;
                            this.game.players[1].score = 18888;
                            this.game.players[0].score = 18888;
                            this.engine.newgame(appContext.getPackageName().toCharArray());
                        }
                        for (int i = 0; i < 4; ++i) {
                            this.playerAutoPlay[i] = false;
                            this.flowerCounts[i] = this.game.players[i].m_nBuhua;
                        }
                        this.GetGameInfo();
                    } else {
                        String msg = DrawHelper.TileSpacer.concat(loserNames, "的資金已經輸完，遊戲結束。");
                        AlertDialog.Builder builder = new AlertDialog.Builder(appContext)
                                .setIcon(R.drawable.jigsaw)
                                .setTitle(R.string.ready)
                                .setMessage(msg)
                                .setPositiveButton("確定", new GameViewClickListener(this));
                        builder.show();
                    }
                }
            } else if ((tapped == 0) || (tapped == 1) || (tapped == 2) || (tapped == 3) || (tapped == 6) || (tapped == 7)) {
                if (!this.engine.loggedIn) {
                    char[] msg = new char[10];
                    msg[0] = (char) tapped;
                    this.engine.chooseaction(msg);
                } else {
                    if (tapped == 7) {
                        char[] msg = new char[10];
                        msg[0] = '\u0007';
                        this.engine.chooseaction(msg);
                        this.GetGameInfo();
                        return false;
                    }
                    char[] msg = new char[129];
                    for (int i = 0; i < 129; ++i) {
                        msg[i] = 0;
                    }
                    msg[0] = '\u0001';
                    msg[3] = (char) (tapped + 2);
                    if (tapped == 3) {
                        msg[3] = '\u0000';
                    }
                    if (tapped == 6) {
                        int count = this.engine.chicount();
                        if (count == 1) {
                            msg[3] = '\u0005';
                        } else if (count == 0) {
                            msg[3] = '\u0000';
                        } else {
                            this.GetGameInfo();
                            return false;
                        }
                    }
                    if (tapped == 1) {
                        int count = this.engine.gangcount();
                        if (count == 5 || count == 1) {
                            // keep the action code computed above
                        } else if (count == 2) {
                            this.GetGameInfo();
                            return false;
                        } else {
                            msg[3] = '\u0000';
                        }
                    }
                    this.engine.sendmsg(msg);
                }
                this.GetGameInfo();
            } else if (tapped == 8) {
                AlertDialog.Builder builder = new AlertDialog.Builder(appContext)
                        .setIcon(R.drawable.jigsaw)
                        .setTitle(R.string.ready)
                        .setMessage("結束遊戲返回主菜單嗎?")
                        .setNegativeButton("取消", new NoOpDialogListener());
                builder.setPositiveButton("確定", new GameViewSaveClickListener(this)).show();
            } else if (tapped == 9) {
                this.buttons.GetButton(9).Visibled = false;
                this.buttons.GetButton(10).Visibled = true;
                this.engine.enabled = false;
                return false;
            } else if (tapped == 10) {
                this.buttons.GetButton(10).Visibled = false;
                this.buttons.GetButton(9).Visibled = true;
                this.engine.enabled = true;
                return false;
            } else if (tapped == 11) {
                this.isReady = true;
                Message progressMsg = Message.obtain();
                progressMsg.what = 111;
                progressMsg.obj = "正在为您重新配桌...";
                this.engine.handler.sendMessage(progressMsg);
                char[] msg = new char[129];
                for (int i = 0; i < 129; ++i) {
                    msg[i] = 0;
                }
                msg[0] = 'f';
                this.engine.sendmsg(msg);
                for (int i = 0; i < 129; ++i) {
                    msg[i] = 0;
                }
                msg[0] = 'q';
                msg[1] = '\u0013';
                msg[2] = '\u0001';
                this.engine.sendmsg(msg);
            } else {
                if (tapped == 13) {
                    if (this.fanSkipCount > 0) {
                        --this.fanSkipCount;
                    }
                    return false;
                }
                if (tapped == 14) {
                    int playerIdx = -1;
                    for (int i = 0; i < 4; ++i) {
                        if (this.game.players[i].bhu) {
                            playerIdx = i;
                            break;
                        }
                    }
                    PlayerHand player = this.game.players[playerIdx];
                    if (player != null) {
                        int total = 0;
                        for (int i = 0; i <= 88; ++i) {
                            if (player.hiddenSet[i]) {
                                ++total;
                            }
                        }
                        for (int i = 0; i <= 8; ++i) {
                            if (player.playerSelected[i]) {
                                ++total;
                            }
                        }
                        if (total - this.fanSkipCount >= this.maxFanLines + 1) {
                            ++this.fanSkipCount;
                        }
                    }
                    return false;
                }
                if (tapped == 15) {
                    char[] msg = new char[10];
                    msg[0] = '\u0006';
                    msg[1] = '\u0001';
                    msg[2] = (char) this.game.players[0].GetMjIdx(this.currentTile.suit, this.currentTile.rank - 2);
                    this.engine.chooseaction(msg);
                    this.GetGameInfo();
                } else if (tapped == 16) {
                    char[] msg = new char[10];
                    msg[0] = '\u0006';
                    msg[1] = '\u0001';
                    msg[2] = (char) this.game.players[0].GetMjIdx(this.currentTile.suit, this.currentTile.rank - 1);
                    this.engine.chooseaction(msg);
                    this.GetGameInfo();
                } else if (tapped == 17) {
                    char[] msg = new char[10];
                    msg[0] = '\u0006';
                    msg[1] = '\u0001';
                    msg[2] = (char) this.game.players[0].GetMjIdx(this.currentTile.suit, this.currentTile.rank + 1);
                    this.engine.chooseaction(msg);
                    this.GetGameInfo();
                }
            }
            if (tapped < 0) {
                this.game.players[0].SelectIndex = -1;
                if ((this.game.players[0].pendingFlagTwo || this.game.players[0].pendingDecision)
                        && !this.game.players[0].bting && this.game.dealerIndex != 2) {
                    this.game.players[0].SelectIndex = this.GetChoose((int) ev.getX(), (int) ev.getY());
                    if (this.game.players[0].SelectIndex < 0 || this.game.players[0].SelectIndex > this.game.players[0].CardNum || !this.game.players[0].m_bEnabled[this.game.players[0].SelectIndex]) {
                        this.game.players[0].SelectIndex = -1;
                    }
                    Log.v("123", "game.Player[PS].SelectIndex=" + Integer.toString(this.game.players[0].SelectIndex));
                    if (this.game.players[0].pendingDecision) {
                        if (this.engine.loggedIn) {
                            if (this.engine.chimj(this.game.players[0].SelectIndex) == 2) {
                                char[] msg = new char[129];
                                for (int i = 0; i < 129; ++i) {
                                    msg[i] = 0;
                                }
                                msg[0] = '\u0001';
                                msg[3] = '\u0002';
                                this.engine.sendmsg(msg);
                                this.GetGameInfo();
                            }
                        } else {
                            char[] msg = new char[10];
                            msg[0] = '\u0001';
                            msg[1] = '\u0001';
                            msg[2] = (char) this.game.players[0].SelectIndex;
                            this.engine.chooseaction(msg);
                            this.GetGameInfo();
                            if (this.game.players[0].action == 2) {
                                boolean syncEnabled = this.engine.enabled;
                            }
                        }
                    } else if (this.game.players[0].pendingFlagTwo) {
                        TLog.v("onTouchEvent", "m_bChi access");
                        if (this.engine.loggedIn) {
                            if (this.engine.chimj(this.game.players[0].SelectIndex) == 1) {
                                char[] msg = new char[129];
                                for (int i = 0; i < 129; ++i) {
                                    msg[i] = 0;
                                }
                                msg[0] = '\u0001';
                                msg[3] = '\u0005';
                                this.engine.sendmsg(msg);
                            }
                        } else {
                            char[] msg = new char[10];
                            msg[0] = '\u0006';
                            msg[1] = '\u0001';
                            msg[2] = (char) this.game.players[0].SelectIndex;
                            this.engine.chooseaction(msg);
                            this.GetGameInfo();
                            if (this.game.players[0].action == 5) {
                                boolean syncEnabled = this.engine.enabled;
                            }
                        }
                    }
                    return false;
                }
                if (this.buttons.GetButton(3).Visibled && this.buttons.GetButton(3).Enabled && this.buttons.GetButton(7).Enabled) {
                    if (!this.buttons.GetButton(0).Enabled && !this.buttons.GetButton(1).Enabled && !this.buttons.GetButton(2).Enabled && !this.buttons.GetButton(6).Enabled) {
                        this.autoPlay = true;
                    }
                }
                if (this.game.dealerIndex == 1 && this.game.bFinished && this.game.players[0].bHand) {
                    if (this.buttons.GetButton(1).Visibled && this.confirmButton.Enabled) {
                        return true;
                    }
                    if (this.ChooseMj((int) ev.getX(), (int) ev.getY())) {
                        if (this.engine.loggedIn && this.engine.gameOver) {
                            this.dragging = false;
                            if (this.actionButton.Visibled && !this.autoPlay) {
                                return false;
                            }
                            char[] msg = new char[129];
                            for (int i = 0; i < 129; ++i) {
                                msg[i] = 0;
                            }
                            msg[0] = '\u0002';
                            msg[3] = (char) this.MjToChar(this.game.players[0].PlayedMj);
                            this.engine.sendmsg(msg);
                            this.game.bFinished = false;
                            Log.v("123", "sendmsg");
                            char suit = this.game.players[0].PlayedMj.rank;
                            this.GetGameInfo();
                            return true;
                        }
                        this.dragging = true;
                        this.game.players[0].SelectIndex = this.GetChoose((int) ev.getX(), (int) ev.getY());
                        if (this.engine.gameOver) {
                            this.dragging = false;
                            if (this.engine.loggedIn) {
                                if (this.actionButton.Visibled && !this.autoPlay) {
                                    return false;
                                }
                                char[] msg = new char[129];
                                for (int i = 0; i < 129; ++i) {
                                    msg[i] = 0;
                                }
                                msg[0] = '\u0002';
                                msg[3] = (char) this.MjToChar(this.game.players[0].PlayedMj);
                                this.engine.sendmsg(msg);
                                this.game.bFinished = false;
                                Log.v("123", "sendmsg");
                                char suit = this.game.players[0].PlayedMj.rank;
                                this.GetGameInfo();
                            } else {
                                char[] msg = new char[10];
                                msg[0] = this.game.players[0].PlayedMj.rank;
                                msg[1] = this.game.players[0].PlayedMj.suit;
                                this.engine.playmj(msg);
                                this.GetGameInfo();
                                boolean syncEnabled = this.engine.enabled;
                            }
                            return false;
                        }
                        return true;
                    }
                }
            }
        } else if (ev.getAction() == 2) {
            if (this.dragging) {
                this.game.players[0].SelectIndex = this.GetChoose((int) ev.getX(), (int) ev.getY());
            }
        } else if (ev.getAction() == 1) {
            if (this.game.dealerIndex == 2) {
                this.scoreEnabled = true;
            }
            if (this.dragging) {
                this.dragging = false;
                if (this.ChooseMj((int) ev.getX(), (int) ev.getY())) {
                    if (this.buttons.GetButton(1).Visibled && this.confirmButton.Enabled) {
                        return true;
                    }
                    if (this.engine.loggedIn) {
                        if (this.actionButton.Visibled && !this.autoPlay) {
                            return false;
                        }
                        char[] msg = new char[129];
                        for (int i = 0; i < 129; ++i) {
                            msg[i] = 0;
                        }
                        msg[0] = '\u0002';
                        msg[3] = (char) this.MjToChar(this.game.players[0].PlayedMj);
                        this.engine.sendmsg(msg);
                        this.game.bFinished = false;
                        Log.v("123", "sendmsg");
                        char suit = this.game.players[0].PlayedMj.rank;
                        this.GetGameInfo();
                    } else {
                        char[] msg = new char[10];
                        msg[0] = this.game.players[0].PlayedMj.rank;
                        msg[1] = this.game.players[0].PlayedMj.suit;
                        this.engine.playmj(msg);
                        this.GetGameInfo();
                        int seat = this.engine.seatIds[0];
                    }
                }
            }
            this.dragging = false;
        }
        return super.onTouchEvent(ev);
    }
}

package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * This SurfaceView draws the game table and the end-of-round score panel. InitBitmap loads all
 * images and places the buttons, so it must run before any drawing that uses them.
 */
public class ScGameView extends SurfaceView implements SurfaceHolder.Callback {
    int curX = 0;
    int curY = 0;
    String[] fanNames;
    BitButtonArray buttons;
    BitButton button3;
    public int nHeight = 320;
    IntPair[] boards;
    char[] chars;
    GameEngine engine;
    public int nWidth = 480;
    public int mjwidth = 45;
    public int nAllLeft = 0;
    public int nAllTop = 0;
    public int mjheight = 71;
    ScGame game;
    boolean scoreSetup = true;
    Bitmap background;
    Bitmap coverBitmap;
    Bitmap backgroundBitmap;
    Bitmap overlayBitmap;
    Bitmap cursorImage;
    Bitmap deskBitmap;
    Bitmap extraBitmap;
    Bitmap[] digitBitmaps;
    Bitmap[] bigTileImages;
    Bitmap[] dingZhangBitmaps;

    Bitmap[] tileBitmaps;
    Bitmap[] flatTiles;
    Bitmap[] flatTilesSide;
    Bitmap[] actionBitmaps;
    Bitmap[] givedTilesRight;
    Bitmap[] avatarBitmaps;
    Bitmap[] givedTilesLeft;
    Bitmap[] avatars;
    Bitmap[] actionBitmaps2;
    Bitmap[] diceBitmaps;
    Bitmap[] chipBitmaps;
    int[] handCounts;

    /**
     * This draws the per-player results for round 2: name, score, fan names, and the listening or
     * flower-pig label.
     */
    public void DrawScore(Canvas canvas) {
        // Button 5 is hidden first on every call, so it stays visible only on frames that reach
        // the panel drawing below.
        buttons.GetButton(5).Visibled = false;

        int nNum = 0;
        for (int i = 0; i < 4; i++) {
            if (game.players[i].action > 0) {
                nNum = 1;
            }
        }

        // The score panel appears only in round 2, and only once no player still has an action
        // above zero. Otherwise the method draws nothing and leaves button 5 hidden.
        if (game.round == 2 && nNum == 0) {
            // This is a one-shot step. The first pass pauses the engine and posts message 21, then
            // clears scoreSetup so later frames skip it. Nothing in this class sets scoreSetup
            // back to true.
            if (scoreSetup) {
                engine.paused = true;
                engine.handler.sendEmptyMessage(21);
                scoreSetup = false;
            }

            // While the engine stays paused, every frame returns here with button 5 hidden. The
            // panel and the button appear only after paused is cleared.
            if (engine.paused) {
                buttons.GetButton(5).Visibled = false;
                return;
            }

            buttons.GetButton(5).Visibled = true;
            JoyDraw(canvas, extraBitmap, Utils.changePix_X(150) + 0, Utils.changePix_Y(100) + 0, null);
            int y = Utils.changePix_Y(100);
            int nX = Utils.changePix_Y(150);
            Paint paint = LayoutUtil.createPaint(Color.WHITE);
            paint.setTextSize(Utils.changePix_Y(22));

            int nNUm = 0;
            for (int i = 0; i < 4; i++) {
                if (!game.players[i].bhu) {
                    nNUm++;
                }
            }

            // The 有叫 / 花猪 / 无叫 label is drawn only when more than one player has not won. With one
            // or zero such players, no losing player gets a label.
            boolean bantBeijiaofen = false;
            if (nNUm > 1) {
                bantBeijiaofen = true;
            }

            // The row offsets are in design pixels and scaled to screen height for each seat. For
            // example, at screenHeight 720, seat 2's offset of 164 becomes 246 below y.
            for (int i = 0; i < 4; i++) {
                int h = 0;
                int nonY = 0;
                if (i == 0) {
                    h = 70;
                    nonY = Utils.changePix_Y(h) + y;
                }
                if (i == 1) {
                    h = 117;
                    nonY = Utils.changePix_Y(h) + y;
                }
                if (i == 2) {
                    h = 164;
                    nonY = Utils.changePix_Y(h) + y;
                }
                if (i == 3) {
                    h = 208;
                    nonY = Utils.changePix_Y(h) + y;
                }

                canvas.drawText(game.players[i].name, Utils.changePix_X(25) + nX, Utils.changePix_Y(20) + nonY, paint);

                DrawShuzi(canvas, game.players[i].currscore, Utils.changePix_X(105) + nX, Utils.changePix_Y(0) + nonY);


                if (game.players[i].bhu) {
                    // The flags are copied into a local array, so the overrides below change only
                    // what is displayed, never the player's own gethutype.
                    boolean[] b = new boolean[12];

                    for (int j = 0; j < 12; j++) {
                        b[j] = game.players[i].gethutype[j];

                    }

                    // Any gen count above zero forces flag 11 on, even if gethutype[11] was false.
                    // Flag 11 is printed with the count, not through fanNames.
                    if (game.players[i].gen > 0) {
                        b[11] = true;
                    }

                    // A set b[1] hides b[0], and a set b[4] hides b[3], so each pair lists only
                    // one fan name. Run these after the gen override and before the name loop, or
                    // the lower name leaks into the text.
                    if (b[1]) {
                        b[0] = false;
                    }

                    if (b[4]) {
                        b[3] = false;
                    }

                    int fx = Utils.changePix_X(185) + nX;
                    String ss = "";

                    // Only flags 0 to 10 index fanNames, so fanNames needs at least 11 entries.
                    // gethutype must hold at least 12, or the copy above throws.
                    for (int j = 0; j <= 10; j++) {
                        if (b[j] == true) {
                            ss = ss + fanNames[j] + " ";
                        }
                    }
                    if (b[11]) {
                        ss = ss + "带根:" + game.players[i].gen + " ";
                    }
                    if (game.players[i].bqianggang) {
                        ss = ss + "抢杠  ";
                    }
                    if (game.players[i].bzimo) {
                        ss = ss + "自摸 ";
                    }

                    canvas.drawText(ss, fx, Utils.changePix_Y(20) + nonY, paint);
                }

                PlayerState2 pcurr = game.players[i];
                if (pcurr.bhu == false) {
                    if (bantBeijiaofen) {
                        // bting is checked before bhuazhu. A player flagged both ways is shown as
                        // 有叫.
                        if (pcurr.bting) {
                            canvas.drawText("有叫", Utils.changePix_X(440) + nX, Utils.changePix_Y(20) + nonY, paint);
                        } else {
                            if (pcurr.bhuazhu) {
                                canvas.drawText("花猪", Utils.changePix_X(440) + nX, Utils.changePix_Y(20) + nonY, paint);
                            } else {
                                canvas.drawText("无叫", Utils.changePix_X(440) + nX, Utils.changePix_Y(20) + nonY, paint);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This builds the four seat anchors, sets starting visibility and positions for buttons 0 to
     * 14, and loads every bitmap array. buttons and engine must already be set, and nWidth and
     * nHeight should hold the final view size.
     */
    public void InitBitmap() {
        int i;

        boards = new IntPair[4];
        for (i = 0; i < 4; i++) {
            boards[i] = new IntPair();
        }

        // The seat anchors add nAllLeft and nAllTop to unscaled base values, so these positions do
        // not follow screen size.
        boards[0].first = 370 + nAllLeft;
        boards[0].second = 280 + nAllTop;

        boards[1].first = 615 + nAllLeft;
        boards[1].second = 150 + nAllTop;

        boards[2].first = 370 + nAllLeft;
        boards[2].second = 75 + nAllTop;

        boards[3].first = 130 + nAllLeft;
        boards[3].second = 150 + nAllTop;

        buttons.GetButton(7).Visibled = true;
        buttons.GetButton(8).Visibled = false;

        buttons.GetButton(0);
        buttons.GetButton(1);
        buttons.GetButton(2);
        button3 = buttons.GetButton(3);
        buttons.GetButton(4);
        buttons.GetButton(6);
        buttons.GetButton(7);

        // Buttons 0 to 4 and 9 to 14 start hidden here. Button 7 is shown and button 8 hidden just
        // above.
        for (i = 0; i < 5; i++) {
            buttons.GetButton(i).Visibled = false;
        }

        for (i = 9; i <= 14; i++) {
            buttons.GetButton(i).Visibled = false;
        }

        boolean bask = engine.loggedIn;

        // by is the scaled baseline that buttons 4, 5 and 12 to 14 are placed relative to.
        int by = Utils.changePix_Y(430);

        buttons.SetButtonPos(0, Utils.changePix_X(326) + nAllLeft, Utils.changePix_Y(277) + nAllTop * 2);
        buttons.SetButtonPos(1, Utils.changePix_X(403) + nAllLeft, Utils.changePix_Y(277) + nAllTop * 2);
        buttons.SetButtonPos(2, Utils.changePix_X(479) + nAllLeft, Utils.changePix_Y(277) + nAllTop * 2);
        buttons.SetButtonPos(3, Utils.changePix_X(252) + nAllLeft, Utils.changePix_Y(277) + nAllTop * 2);
        buttons.SetButtonPos(5, LayoutUtil.centerX(buttons.GetButton(5).bitButton, nWidth, 2) - Utils.changePix_X(0), by - Utils.changePix_Y(68));

        curX = Utils.changePix_X(210) + nAllLeft;
        curY = nAllTop + nHeight - Utils.changePix_Y(250);
        // Buttons 9 to 11 sit 96 design pixels apart, starting 37 to the right of curX.
        buttons.SetButtonPos(9, curX + Utils.changePix_X(37), curY + Utils.changePix_Y(68));
        buttons.SetButtonPos(10, curX + Utils.changePix_X(133), curY + Utils.changePix_Y(68));
        buttons.SetButtonPos(11, curX + Utils.changePix_X(229), curY + Utils.changePix_Y(68));
        // curX is reset to a scaled value without nAllLeft, and curY moves down 35 design pixels.
        // They no longer match the base that buttons 9 to 11 were placed from.
        curX = Utils.changePix_X(235);
        curY += Utils.changePix_Y(35);
        // Buttons 12, 13 and 14 share one position, so at most one should be visible at a time.
        // All three are hidden above.
        buttons.SetButtonPos(12, LayoutUtil.centerX(buttons.GetButton(5).bitButton, nWidth, 2) - Utils.changePix_X(37) + Utils.changePix_X(140), by - Utils.changePix_Y(75));
        buttons.SetButtonPos(13, LayoutUtil.centerX(buttons.GetButton(5).bitButton, nWidth, 2) - Utils.changePix_X(37) + Utils.changePix_X(140), by - Utils.changePix_Y(75));
        buttons.SetButtonPos(14, LayoutUtil.centerX(buttons.GetButton(5).bitButton, nWidth, 2) - Utils.changePix_X(37) + Utils.changePix_X(140), by - Utils.changePix_Y(75));
        // The 30-pixel lift for button 4 is a raw pixel count and is not scaled like the other
        // offsets.
        buttons.SetButtonPos(4, LayoutUtil.centerX(buttons.GetButton(4).bitButton, nWidth, 2), by - 30);

        // Button 6 sits flush with the right edge at the top of the view.
        buttons.SetButtonPos(6, nWidth - (buttons.GetButton(6).bitButton.getWidth()) - 0, 0);
        // Buttons 7 and 8 share one spot, measured from button 6's right alignment and button 7's
        // width. Only 7 starts visible, so the two act as alternates.
        buttons.SetButtonPos(7, LayoutUtil.alignRightX(buttons.GetButton(6).bitButton, nWidth, 10) - buttons.GetButton(7).bitButton.getWidth(), 0);
        buttons.SetButtonPos(8, LayoutUtil.alignRightX(buttons.GetButton(6).bitButton, nWidth, 10) - buttons.GetButton(7).bitButton.getWidth(), 0);

        background = From1280(this.getResources(), 2131100007);

        // coverBitmap and tileBitmaps[0] are loaded from the same id, but by separate calls.
        coverBitmap = From1280(this.getResources(), 2131099851);

        tileBitmaps = new Bitmap[27];

        // Keep each index paired with its id as written. The ids are not in ascending index order,
        // so sorting them would change which image an index yields.
        tileBitmaps[0] = From1280(this.getResources(), 2131099851);
        tileBitmaps[1] = From1280(this.getResources(), 2131099862);
        tileBitmaps[2] = From1280(this.getResources(), 2131099873);
        tileBitmaps[3] = From1280(this.getResources(), 2131099884);

        tileBitmaps[4] = From1280(this.getResources(), 2131099888);
        tileBitmaps[5] = From1280(this.getResources(), 2131099889);
        tileBitmaps[6] = From1280(this.getResources(), 2131099890);
        tileBitmaps[7] = From1280(this.getResources(), 2131099891);
        tileBitmaps[8] = From1280(this.getResources(), 2131099892);
        tileBitmaps[9] = From1280(this.getResources(), 2131099852);
        tileBitmaps[10] = From1280(this.getResources(), 2131099853);
        tileBitmaps[11] = From1280(this.getResources(), 2131099854);
        tileBitmaps[12] = From1280(this.getResources(), 2131099855);
        tileBitmaps[13] = From1280(this.getResources(), 2131099856);

        tileBitmaps[14] = From1280(this.getResources(), 2131099857);
        tileBitmaps[15] = From1280(this.getResources(), 2131099858);
        tileBitmaps[16] = From1280(this.getResources(), 2131099859);
        tileBitmaps[17] = From1280(this.getResources(), 2131099860);
        tileBitmaps[18] = From1280(this.getResources(), 2131099861);
        tileBitmaps[19] = From1280(this.getResources(), 2131099863);
        tileBitmaps[20] = From1280(this.getResources(), 2131099864);
        tileBitmaps[21] = From1280(this.getResources(), 2131099865);
        tileBitmaps[22] = From1280(this.getResources(), 2131099866);
        tileBitmaps[23] = From1280(this.getResources(), 2131099867);
        tileBitmaps[24] = From1280(this.getResources(), 2131099868);
        tileBitmaps[25] = From1280(this.getResources(), 2131099869);
        tileBitmaps[26] = From1280(this.getResources(), 2131099870);

        // The tile size comes from the loaded image, so the 45 and 71 defaults apply only until
        // InitBitmap runs. Anything that sizes tiles before this call sees the defaults.
        mjwidth = tileBitmaps[0].getWidth();
        mjheight = tileBitmaps[0].getHeight();

        flatTiles = new Bitmap[2];

        flatTiles[0] = From1280(this.getResources(), 2131099710);
        flatTiles[1] = From1280(this.getResources(), 2131099709);

        flatTilesSide = new Bitmap[4];

        flatTilesSide[0] = From1280(this.getResources(), 2131099711);
        flatTilesSide[1] = From1280(this.getResources(), 2131099712);
        flatTilesSide[2] = From1280(this.getResources(), 2131099713);
        flatTilesSide[3] = From1280(this.getResources(), 2131099714);

        actionBitmaps = new Bitmap[27];

        actionBitmaps[0] = From1280(this.getResources(), 2131100050);
        actionBitmaps[1] = From1280(this.getResources(), 2131100061);
        actionBitmaps[2] = From1280(this.getResources(), 2131100072);
        actionBitmaps[3] = From1280(this.getResources(), 2131100083);

        actionBitmaps[4] = From1280(this.getResources(), 2131100087);
        actionBitmaps[5] = From1280(this.getResources(), 2131100088);
        actionBitmaps[6] = From1280(this.getResources(), 2131100089);
        actionBitmaps[7] = From1280(this.getResources(), 2131100090);
        actionBitmaps[8] = From1280(this.getResources(), 2131100091);
        actionBitmaps[9] = From1280(this.getResources(), 2131100051);
        actionBitmaps[10] = From1280(this.getResources(), 2131100052);
        actionBitmaps[11] = From1280(this.getResources(), 2131100053);
        actionBitmaps[12] = From1280(this.getResources(), 2131100054);
        actionBitmaps[13] = From1280(this.getResources(), 2131100055);

        actionBitmaps[14] = From1280(this.getResources(), 2131100056);
        actionBitmaps[15] = From1280(this.getResources(), 2131100057);
        actionBitmaps[16] = From1280(this.getResources(), 2131100058);
        actionBitmaps[17] = From1280(this.getResources(), 2131100059);
        actionBitmaps[18] = From1280(this.getResources(), 2131100060);
        actionBitmaps[19] = From1280(this.getResources(), 2131100062);
        actionBitmaps[20] = From1280(this.getResources(), 2131100063);
        actionBitmaps[21] = From1280(this.getResources(), 2131100064);
        actionBitmaps[22] = From1280(this.getResources(), 2131100065);
        actionBitmaps[23] = From1280(this.getResources(), 2131100066);
        actionBitmaps[24] = From1280(this.getResources(), 2131100067);
        actionBitmaps[25] = From1280(this.getResources(), 2131100068);
        actionBitmaps[26] = From1280(this.getResources(), 2131100069);

        givedTilesRight = new Bitmap[27];
        givedTilesRight[0] = From1280(this.getResources(), 2131100008);
        givedTilesRight[1] = From1280(this.getResources(), 2131100019);
        givedTilesRight[2] = From1280(this.getResources(), 2131100030);
        givedTilesRight[3] = From1280(this.getResources(), 2131100041);
        givedTilesRight[4] = From1280(this.getResources(), 2131100045);
        givedTilesRight[5] = From1280(this.getResources(), 2131100046);
        givedTilesRight[6] = From1280(this.getResources(), 2131100047);
        givedTilesRight[7] = From1280(this.getResources(), 2131100048);
        givedTilesRight[8] = From1280(this.getResources(), 2131100049);
        givedTilesRight[9] = From1280(this.getResources(), 2131100009);
        givedTilesRight[10] = From1280(this.getResources(), 2131100010);
        givedTilesRight[11] = From1280(this.getResources(), 2131100011);
        givedTilesRight[12] = From1280(this.getResources(), 2131100012);
        givedTilesRight[13] = From1280(this.getResources(), 2131100013);
        givedTilesRight[14] = From1280(this.getResources(), 2131100014);
        givedTilesRight[15] = From1280(this.getResources(), 2131100015);
        givedTilesRight[16] = From1280(this.getResources(), 2131100016);
        givedTilesRight[17] = From1280(this.getResources(), 2131100017);
        givedTilesRight[18] = From1280(this.getResources(), 2131100018);
        givedTilesRight[19] = From1280(this.getResources(), 2131100020);
        givedTilesRight[20] = From1280(this.getResources(), 2131100021);
        givedTilesRight[21] = From1280(this.getResources(), 2131100022);
        givedTilesRight[22] = From1280(this.getResources(), 2131100023);
        givedTilesRight[23] = From1280(this.getResources(), 2131100024);
        givedTilesRight[24] = From1280(this.getResources(), 2131100025);
        givedTilesRight[25] = From1280(this.getResources(), 2131100026);
        givedTilesRight[26] = From1280(this.getResources(), 2131100027);
        avatarBitmaps = new Bitmap[27];
        avatarBitmaps[0] = From1280(this.getResources(), 2131100092);
        avatarBitmaps[1] = From1280(this.getResources(), 2131100103);
        avatarBitmaps[2] = From1280(this.getResources(), 2131100114);
        avatarBitmaps[3] = From1280(this.getResources(), 2131100125);
        avatarBitmaps[4] = From1280(this.getResources(), 2131100129);

        avatarBitmaps[5] = From1280(this.getResources(), 2131100130);
        avatarBitmaps[6] = From1280(this.getResources(), 2131100131);
        avatarBitmaps[7] = From1280(this.getResources(), 2131100132);
        avatarBitmaps[8] = From1280(this.getResources(), 2131100133);
        avatarBitmaps[9] = From1280(this.getResources(), 2131100093);
        avatarBitmaps[10] = From1280(this.getResources(), 2131100094);
        avatarBitmaps[11] = From1280(this.getResources(), 2131100095);
        avatarBitmaps[12] = From1280(this.getResources(), 2131100096);
        avatarBitmaps[13] = From1280(this.getResources(), 2131100097);

        avatarBitmaps[14] = From1280(this.getResources(), 2131100098);
        avatarBitmaps[15] = From1280(this.getResources(), 2131100099);
        avatarBitmaps[16] = From1280(this.getResources(), 2131100100);
        avatarBitmaps[17] = From1280(this.getResources(), 2131100101);
        avatarBitmaps[18] = From1280(this.getResources(), 2131100102);
        avatarBitmaps[19] = From1280(this.getResources(), 2131100104);
        avatarBitmaps[20] = From1280(this.getResources(), 2131100105);
        avatarBitmaps[21] = From1280(this.getResources(), 2131100106);
        avatarBitmaps[22] = From1280(this.getResources(), 2131100107);
        avatarBitmaps[23] = From1280(this.getResources(), 2131100108);
        avatarBitmaps[24] = From1280(this.getResources(), 2131100109);
        avatarBitmaps[25] = From1280(this.getResources(), 2131100110);
        avatarBitmaps[26] = From1280(this.getResources(), 2131100111);
        givedTilesLeft = new Bitmap[27];

        givedTilesLeft[0] = From1280(this.getResources(), 2131100134);
        givedTilesLeft[1] = From1280(this.getResources(), 2131100145);
        givedTilesLeft[2] = From1280(this.getResources(), 2131100156);
        givedTilesLeft[3] = From1280(this.getResources(), 2131100167);
        givedTilesLeft[4] = From1280(this.getResources(), 2131100171);
        givedTilesLeft[5] = From1280(this.getResources(), 2131100172);
        givedTilesLeft[6] = From1280(this.getResources(), 2131100173);
        givedTilesLeft[7] = From1280(this.getResources(), 2131100174);
        givedTilesLeft[8] = From1280(this.getResources(), 2131100175);
        givedTilesLeft[9] = From1280(this.getResources(), 2131100135);
        givedTilesLeft[10] = From1280(this.getResources(), 2131100136);
        givedTilesLeft[11] = From1280(this.getResources(), 2131100137);
        givedTilesLeft[12] = From1280(this.getResources(), 2131100138);
        givedTilesLeft[13] = From1280(this.getResources(), 2131100139);
        givedTilesLeft[14] = From1280(this.getResources(), 2131100140);
        givedTilesLeft[15] = From1280(this.getResources(), 2131100141);
        givedTilesLeft[16] = From1280(this.getResources(), 2131100142);
        givedTilesLeft[17] = From1280(this.getResources(), 2131100143);
        givedTilesLeft[18] = From1280(this.getResources(), 2131100144);
        givedTilesLeft[19] = From1280(this.getResources(), 2131100146);
        givedTilesLeft[20] = From1280(this.getResources(), 2131100147);
        givedTilesLeft[21] = From1280(this.getResources(), 2131100148);
        givedTilesLeft[22] = From1280(this.getResources(), 2131100149);
        givedTilesLeft[23] = From1280(this.getResources(), 2131100150);
        givedTilesLeft[24] = From1280(this.getResources(), 2131100151);
        givedTilesLeft[25] = From1280(this.getResources(), 2131100152);
        givedTilesLeft[26] = From1280(this.getResources(), 2131100153);
        // There are 12 avatar images, indexed 0 to 11.
        avatars = new Bitmap[12];

        avatars[0] = From1280(this.getResources(), 2131099656);
        avatars[1] = From1280(this.getResources(), 2131099660);
        avatars[2] = From1280(this.getResources(), 2131099661);
        avatars[3] = From1280(this.getResources(), 2131099662);
        avatars[4] = From1280(this.getResources(), 2131099663);
        avatars[5] = From1280(this.getResources(), 2131099664);
        avatars[6] = From1280(this.getResources(), 2131099665);

        avatars[7] = From1280(this.getResources(), 2131099666);
        avatars[8] = From1280(this.getResources(), 2131099667);
        avatars[9] = From1280(this.getResources(), 2131099657);
        avatars[10] = From1280(this.getResources(), 2131099658);
        avatars[11] = From1280(this.getResources(), 2131099659);
        actionBitmaps2 = new Bitmap[4];

        actionBitmaps2[0] = From1280(this.getResources(), 2131099850);
        actionBitmaps2[1] = From1280(this.getResources(), 2131099768);
        actionBitmaps2[2] = From1280(this.getResources(), 2131099800);
        actionBitmaps2[3] = From1280(this.getResources(), 2131099742);

        extraBitmap = From1280(this.getResources(), 2131099964);
        overlayBitmap = From1280(this.getResources(), 2131099745);
        backgroundBitmap = From1280(this.getResources(), 2131099817);
        deskBitmap = From1280(this.getResources(), 2131099826);
        digitBitmaps = new Bitmap[10];
        bigTileImages = new Bitmap[5];
        dingZhangBitmaps = new Bitmap[3];

        // diceBitmaps has 10 entries. Index 9's id comes before index 0's, so the array is not in
        // id order.
        diceBitmaps = new Bitmap[10];
        chipBitmaps = new Bitmap[6];
        diceBitmaps[0] = From1280(this.getResources(), 2131099976);
        diceBitmaps[1] = From1280(this.getResources(), 2131099978);
        diceBitmaps[2] = From1280(this.getResources(), 2131099980);
        diceBitmaps[3] = From1280(this.getResources(), 2131099982);
        diceBitmaps[4] = From1280(this.getResources(), 2131099984);
        diceBitmaps[5] = From1280(this.getResources(), 2131099986);
        diceBitmaps[6] = From1280(this.getResources(), 2131099988);
        diceBitmaps[7] = From1280(this.getResources(), 2131099990);
        diceBitmaps[8] = From1280(this.getResources(), 2131099992);
        diceBitmaps[9] = From1280(this.getResources(), 2131099974);
        chipBitmaps[0] = From1280(this.getResources(), 2131099968);
        chipBitmaps[1] = From1280(this.getResources(), 2131099969);
        chipBitmaps[2] = From1280(this.getResources(), 2131099970);
        chipBitmaps[3] = From1280(this.getResources(), 2131099971);
        chipBitmaps[4] = From1280(this.getResources(), 2131099972);
        chipBitmaps[5] = From1280(this.getResources(), 2131099973);

        digitBitmaps[0] = From1280(this.getResources(), 2131099840);
        digitBitmaps[1] = From1280(this.getResources(), 2131099841);
        digitBitmaps[2] = From1280(this.getResources(), 2131099842);
        digitBitmaps[3] = From1280(this.getResources(), 2131099843);
        digitBitmaps[4] = From1280(this.getResources(), 2131099844);

        digitBitmaps[5] = From1280(this.getResources(), 2131099845);
        digitBitmaps[6] = From1280(this.getResources(), 2131099846);
        digitBitmaps[7] = From1280(this.getResources(), 2131099847);
        digitBitmaps[8] = From1280(this.getResources(), 2131099848);
        digitBitmaps[9] = From1280(this.getResources(), 2131099849);

        bigTileImages[0] = From1280(this.getResources(), 2131099652);
        bigTileImages[1] = From1280(this.getResources(), 2131099654);
        bigTileImages[2] = From1280(this.getResources(), 2131099651);
        bigTileImages[3] = From1280(this.getResources(), 2131099653);
        bigTileImages[4] = From1280(this.getResources(), 2131099650);

        dingZhangBitmaps[0] = From1280(this.getResources(), 2131100182);
        dingZhangBitmaps[1] = From1280(this.getResources(), 2131100177);
        dingZhangBitmaps[2] = From1280(this.getResources(), 2131100180);

        cursorImage = From1280(this.getResources(), 2131099669);
    }


    /**
     * This scales an x value from an 800-wide design to the real screen width. The multiply comes
     * first and integer division truncates, so at width 1080, 150 becomes 202, not 202.5.
     */
    public int changePix_X(int xx) {
        return xx * MelsaliaApplication.getInstance().screenWidth / 800;
    }

    /**
     * This scales from a 1280-wide design using a float ratio, then truncates. At width 1920, 100
     * becomes 150.
     */
    public int changePix_X_1280(int xx) {
        return (int) (MelsaliaApplication.getInstance().screenWidth / 1280f * xx);
    }

    /**
     * This scales a y value from a 480-high design, with the multiply first and the result
     * truncated. At height 720, 100 becomes 150.
     */
    public int changePix_Y(int yy) {
        return MelsaliaApplication.getInstance().screenHeight * yy / 480;
    }
}

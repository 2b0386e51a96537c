package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * Surface view that draws the end-of-hand score screen over the table, offset by nAllLeft and
 * nAllTop.
 */
public class GdGameView extends SurfaceView implements SurfaceHolder.Callback {
     Bitmap backgroundBitmap;
     Bitmap dialogFrame;
    Bitmap[] flowerBitmaps;
    Bitmap bgOverlayBitmap;
     /**
      * Must be true for DrawScore to draw the score screen.
      */
     boolean awaitingInput = true;
    public int nAllLeft = 0;
    public int nAllTop = 0;
    public String[] RoleName;
    public String[] GdFanName;
    BitButtonArray buttons;
    GameEngine engine;
     GdGame game;
     int fanCount = 0;
    int drawnFanCount = 0;
     /**
      * Upper bound on fan-name lines drawn per frame.
      */
     int maxFanLines = 10;
    /**
     * One-shot flag: the first score frame pauses the engine.
     */
    boolean firstScoreShown = true;

    Bitmap backBitmap; 
     Bitmap[] tileImages;
    char[] cardCodes;
    /**
     * Draws one frame of the score screen. The layout depends on g_bTuiDaoHu and on whether any
     * player has bhu set.
     */
    public void DrawScore(Canvas canvas)
    {

        BitButton egsb;
        int i ,t,left,top;
        egsb = buttons.GetButton(5);
        egsb.Visibled=false;
        {
            boolean bisact=false;
            for(int ii=0;ii<4;ii++)
            {
                if (game.players[ii].action > 0) {
                  bisact = true;
                }
            }
            // The score screen is drawn only when dealerIndex is 2, input is awaited and no player
            // has a pending action; otherwise button 5 stays hidden from the line above.
            if(game.dealerIndex==2&&awaitingInput&&!bisact)
            {
                // On the first frame that passes the gate, the engine is paused and message 21 is
                // sent; the paused check below then returns, so nothing is drawn until the engine
                // is unpaused.
                if(firstScoreShown == true) {
                    engine.paused = true;
                    engine.handler.sendEmptyMessage(21);
                    firstScoreShown = false;
                }
                if(engine.paused) {
                    egsb.Visibled=false;
                    return;
                }
                else {
                    egsb.Visibled=true;
                }

                left = nAllLeft + 0;
                top = nAllTop + 0;

                Paint paint = LayoutUtil.createPaint(Color.WHITE);
                paint.setTextSize(Utils.changePix_Y(22));
                paint.setAntiAlias(true);
                paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                int index = -1;
                // index ends as the highest seat with bhu set, or -1 when nobody has won; it picks
                // between the no-winner dialog and the winner layout below.
                for (int j = 0; j < 4; j++)
                    if (game.players[j].bhu)
                        index = j;

                // In this layout the gang and score tables are drawn whether or not anyone won;
                // only the winner name and the 大胡/小胡 line need index.
                if(game.g_bTuiDaoHu){
                    paint.setColor(Color.WHITE);
                    JoyDraw(canvas,backgroundBitmap,left,top,null);
                    paint.setColor(Color.WHITE);
                    canvas.drawText("觸摸屏幕查看底牌",Utils.changePix_X(350), Utils.changePix_Y(450),paint);
                    paint.setColor(Color.WHITE);
                    for(i = 0; i< game.m_nMaMj; ++i)
                    {
                        Tile cview;
                        cview= game.m_MaMj[i];
                        int x=Utils.changePix_X(585)+left;
                        // Each m_MaMj tile is placed by LayoutUtil.computeTilePos from its index
                        // and the base x of changePix_X(585) plus left.
                        DrawCCMj(canvas,cview, LayoutUtil.computeTilePos(tileImages[0],i,x),Utils.changePix_Y(5)+top,0);
                    }
                    int zzy = Utils.changePix_Y(5);
                    int h = top + zzy;
                    if(index!=-1){
                        if(index==0)
                        {
                            canvas.drawText("我",Utils.changePix_X(160)+left, Utils.changePix_Y(96)+h,paint);

                        }
                        else
                        {
                            // Seat 0 is always shown as 我; other seats take RoleName through
                            // engine.seatIds.
                            canvas.drawText(RoleName[engine.seatIds[index]],Utils.changePix_X(160)+left, Utils.changePix_Y(96)+h,paint);

                        }
                        if(game.players[index].bdahu)
                        {
                            canvas.drawText("大胡",Utils.changePix_X(160)+left, Utils.changePix_Y(175)+h,paint);

                        }
                        else
                        {
                            canvas.drawText("小胡",Utils.changePix_X(160)+left, Utils.changePix_Y(175)+h,paint);

                        }

                    }
                    int ij=0 ;
                    int y = 0;
                    // Score rows start 40 design units apart plus a 20 offset, e.g. seat 2 sits at
                    // h + changePix_Y(340) + changePix_Y(20).
                    for(ij = 0;ij<4;ij++){
                        if(ij==0){
                            y=Utils.changePix_Y(260);
                            y=h+y;
                        }else if(ij==1){
                            y=Utils.changePix_Y(300);
                            y=h+y;
                        }else if(ij==2){
                            y=Utils.changePix_Y(340);
                            y=h+y;
                        }else if(ij==3){
                            y=Utils.changePix_Y(380);
                            y=h+y;
                        }
                        y=y+Utils.changePix_Y(20);
                        if(ij==0)
                        {
                            canvas.drawText("我",Utils.changePix_X(57)+left,((y)),paint);

                        }
                        else
                        {
                            canvas.drawText(RoleName[engine.seatIds[ij]], Utils.changePix_X(57)+left, ((y)), paint);

                        }
                        canvas.drawText(Integer.toString(game.players[ij].currscore),Utils.changePix_X(190)+left, ((y)),paint);

                    }

                    int ijk=0;
                    // Gang rows use their own spacing plus a 30 offset; columns at 511, 577, 636
                    // and 697 hold angang, minggang, fanggang and gangscore.
                    for(ijk = 0;ijk<4;ijk++){
                        if(ijk==0){
                            y=Utils.changePix_Y(152);
                            y=h+y;
                        }else if(ijk==1){
                            y=Utils.changePix_Y(205);
                            y=h+y;
                        }else if(ijk==2){
                            y=Utils.changePix_Y(255);
                            y=h+y;
                        }else if(ijk==3){
                            y=Utils.changePix_Y(305);
                            y=h+y;
                        }
                        y=y+Utils.changePix_Y(30);
                        if(ijk==0)
                        {
                            canvas.drawText("我",Utils.changePix_X(390)+left,((y)),paint);

                        }
                        else
                        {
                            canvas.drawText(RoleName[engine.seatIds[ijk]], Utils.changePix_X(390)+left, ((y)), paint);

                        }
                        canvas.drawText(Integer.toString(game.players[ijk].angang),Utils.changePix_X(511)+left, ((y)),paint);
                        canvas.drawText(Integer.toString(game.players[ijk].minggang),Utils.changePix_X(577)+left, ((y)),paint);
                        canvas.drawText(Integer.toString(game.players[ijk].fanggang),Utils.changePix_X(636)+left, ((y)),paint);
                        canvas.drawText(Integer.toString(game.players[ijk].gangscore),Utils.changePix_X(697)+left, ((y)),paint);

                    }
                    return;

                }else{
                    if(index==-1){
                        // With no winner only the dialog frame is drawn, at a fixed
                        // changePix_Y(190) rather than offset by nAllTop.
                        JoyDraw(canvas,dialogFrame, nAllLeft + 0, Utils.changePix_Y(190),null);
                        return;
                    }
                    else{
                        JoyDraw(canvas,bgOverlayBitmap, nAllLeft + 0, nAllTop + 0,null);
                        paint.setColor(Color.WHITE);
                        canvas.drawText("觸摸屏幕查看底牌",Utils.changePix_X(350), Utils.changePix_Y(450),paint);
                        paint.setColor(Color.WHITE);
                        // Shows the winner's fan total.
                        canvas.drawText(Integer.toString( game.players[index].fan),Utils.changePix_X(120)+left, Utils.changePix_Y(468)+top,paint);
                        paint.setColor(Color.WHITE);
                        int ij=0 ;
                        int y = 0;
                        // Score rows here use top directly with no extra offset, e.g. seat 1 at
                        // top + changePix_Y(265).
                        for(ij = 0;ij<4;ij++){
                            if(ij==0){
                                y=Utils.changePix_Y(230);
                                y=top+y;
                            }else if(ij==1){
                                y=Utils.changePix_Y(265);
                                y=top+y;
                            }else if(ij==2){
                                y=Utils.changePix_Y(300);
                                y=top+y;
                            }else if(ij==3){
                                y=Utils.changePix_Y(340);
                                y=top+y;
                            }
                            if(ij==0)
                            {
                                canvas.drawText("我",Utils.changePix_X(370)+left,((y)),paint);

                            }
                            else
                            {
                                canvas.drawText(RoleName[engine.seatIds[ij]], Utils.changePix_X(370)+left, ((y)), paint);

                            }
                            canvas.drawText(Integer.toString(game.players[ij].currscore),Utils.changePix_X(570)+left, ((y)),paint);

                        }

                        {// 胡牌者的牌和番
                            Utils.changePix_Y(156);
                            Player3 p = game.players[index];

                            // 先画胡的那张牌，再画副露和手牌
                            Tile pView = p.winTile;
                            // The winning tile is drawn by itself at the top right; melds and hand
                            // start from changePix_X(45), changePix_Y(70).
                            DrawCCMj(canvas,pView,Utils.changePix_X(590)+left,Utils.changePix_Y(5)+top,0);
                            int j= 0;
                            int cols = Utils.changePix_X(45),rows = Utils.changePix_Y(70);
                            int x =  cols +left;
                            y = rows+top;
                            // When maxGetCount is 0, the melds in gMj are drawn first and then the
                            // Mj hand tiles.
                            if (p.maxGetCount == 0) {
                                int k = 0;
                                for (i = 0; i < p.gMjNum; ++i) {
                                    // Groups of up to three tiles are laid flat, one tile width
                                    // apart, with a 3-pixel gap after the group.
                                    if (p.gMj[i].count <= 3) {
                                        for (j = k; j < (k + p.gMj[i].count); ++j) {
                                            pView = p.gMj[i].tiles[j - k];
                                            DrawCCMj(canvas,pView,x, y,0);
                                            int wi = tileImages[0].getWidth();
                                            x += wi;
                                        }
                                        k = j;
                                        x += 3;
                                        continue;
                                    }
                                    // A four-tile group draws three flat tiles, then places the
                                    // fourth at shiftX and changePix_Y(12) higher, so x does not
                                    // advance for it.
                                    for (t = 0; t < 3; ++t) {
                                        Tile temp = p.gMj[i].tiles[t];
                                        DrawCCMj(canvas,temp, x, y,0);
                                        x += tileImages[0].getWidth();
                                    }
                                    // 杠的第四张叠在上面
                                    Tile temp = p.gMj[i].tiles[3];
                                    int shX = DrawHelper.TileSpacer.shiftX(tileImages[0],2, x);
                                    int shY = y - Utils.changePix_Y(12);
                                    DrawCCMj(canvas,temp,shX,shY,0);
                                    k = j;
                                    x += 3;
                                }
                                // Hand tiles follow the melds on the same row, continuing from the
                                // x the melds left.
                                for (i = 0; i < p.CardNum; ++i) {
                                    pView = p.Mj[i];
                                    DrawCCMj(canvas,pView, x, y,0);
                                    x += tileImages[0].getWidth();
                                }
                            } else {
                                // With maxGetCount set, the m_MaxGetMj groups are drawn after the
                                // melds instead of the Mj hand tiles.
                                for (i = 0; i < p.gMjNum; ++i) {
                                    if (p.gMj[i].count <= 3) {
                                        for (j = 0; j < p.gMj[i].count; ++j) {
                                            pView = p.gMj[i].tiles[j];
                                            DrawCCMj(canvas,pView,x, y,0);
                                            x = x + tileImages[0].getWidth();
                                        }
                                        x += 3;
                                        continue;
                                    }
                                    for (t = 0; t < 3; ++t) {
                                        pView = p.gMj[i].tiles[t];
                                        DrawCCMj(canvas,pView,x,y,0);
                                        x = x + tileImages[0].getWidth();
                                    }
                                    pView = p.gMj[i].tiles[3];
                                    int shX = DrawHelper.TileSpacer.shiftX(tileImages[0],2, x);
                                    int shY = y - Utils.changePix_Y(12);
                                    DrawCCMj(canvas, pView,shX,shY,0);
                                    x += 3;
                                }
                                for (i = 0; i < p.maxGetCount; ++i) {
                                    if (p.m_MaxGetMj[i].count <= 3) {
                                        for (j = 0; j < p.m_MaxGetMj[i].count; ++j) {
                                            if (p.m_MaxGetMj[i].colors[j] == 1) pView = p.m_MaxGetMj[i].tiles[j];
                                            else pView = p.m_MaxGetMj[i].tiles[j];
                                            DrawCCMj(canvas, pView,x,y,0);
                                            x = x + tileImages[0].getWidth();
                                        }
                                    } else {
                                        for (t = 0; t < 3; ++t) {
                                            if (p.m_MaxGetMj[i].colors[t] == 1) pView =p.m_MaxGetMj[i].tiles[t];
                                            else pView = p.m_MaxGetMj[i].tiles[t];
                                            DrawCCMj(canvas, pView,x,y,0);
                                            x = x + tileImages[0].getWidth();
                                        }
                                        if (p.m_MaxGetMj[i].colors[3] == 1) pView = p.m_MaxGetMj[i].tiles[3];
                                        else pView = p.m_MaxGetMj[i].tiles[3];
                                        int shX = DrawHelper.TileSpacer.shiftX(tileImages[0],2, x);
                                        int shY = y - Utils.changePix_Y(12);
                                        DrawCCMj(canvas,pView,shX,shY,0);
                                    }
                                    // This gap goes through changePix_X, while the meld gaps above
                                    // add a raw 3.
                                    x = x + Utils.changePix_X(3);
                                }
                            }

                            if (p.m_nBuhua > 0) p.fanFlags[81] = true;
                            // Both counters restart every frame, so the line cap applies per
                            // drawing pass.
                            fanCount = 0;
                            drawnFanCount = 0;
                            int fy = Utils.changePix_Y(186)+top;
                            // Only flags 1 to 29 are scanned; each drawn name moves fy down by
                            // changePix_Y(25).
                            for (i = 1; i < 30; i++) {//输出胡牌后所有番名

                                if (p.fanFlags[i] == true) {
                                    fanCount++;
                                    Paint paint1 = paint;
                                    if (fanCount > 0) {
                                        // At most maxFanLines names are drawn: with the default
                                        // 10, the eleventh set flag makes drawnFanCount 11 and the
                                        // method returns.
                                        if (++drawnFanCount >= maxFanLines + 1) {
                                            return;
                                        }
                                        canvas.drawText(GdFanName[i],Utils.changePix_X(60)+left, fy,paint1);
                                        int score = 88;
                                        if (i <= 7){
                                            score = 88;
                                        }
                                        else if (i <= 13) {
                                            score = 64;
                                        }
                                        else if (i <= 15) {
                                            score = 48;
                                        }
                                        else if (i <= 18){
                                            score = 32;
                                        }
                                        else if (i <= 27) {
                                            score = 24;
                                        }
                                        else if (i <= 33) {
                                            score = 16;
                                        }
                                        else if (i <= 38) {
                                            score = 12;
                                        }
                                        else if (i <= 47) {
                                            score = 8;
                                        }
                                        else if (i <= 54) {
                                            score = 6;
                                        }
                                        else if (i <= 58) {
                                            score = 4;
                                        }
                                        else if(i<=68){
                                            score = 2;

                                        }
                                        else {
                                            score = 1;
                                        }
                                        if (i == 81) score = p.m_nBuhua;
                                        String fenstr = Integer.toString(score);
                                        fy += Utils.changePix_Y(25);

                                    }
                                }
                            }

                        }
                    }

                }


            }
        }
    }
}

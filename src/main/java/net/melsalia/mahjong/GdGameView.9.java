package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * Draws the mahjong table on a SurfaceView. The layout is chosen by screen size, and seat indexes
 * 0..3 select fixed screen positions.
 */
public class GdGameView extends SurfaceView implements SurfaceHolder.Callback{
	
    private boolean[] seatFlags = new boolean[4];
    GdGame game;
    public int mjwidth= 45;
    public int mjheight = 71;
    /**
     * These default sizes are below the 800 width that DrawPSSelect treats as a wide screen.
     */
    public int nWidth = 480;
    public int nHeight = 320;
    /**
     * These offsets are added to every fixed-pixel layout so the whole table can be shifted.
     */
    public int nAllLeft = 0;
    public int nAllTop = 0;
    
    boolean bSelecting = false;
    
    
    Bitmap backBitmap;
    Bitmap[] actionBitmaps;
    Bitmap[] backTileBitmaps;
    Bitmap[] arrowBitmaps;
    Bitmap[] flowerBitmaps;
    Bitmap[] quanFengImages;  // 圈风
    Bitmap[] menFengImages;   // 门风
    Bitmap bgNormal;
    Bitmap bgTuiDaoHu;

    /**
     * Draws seat 3's melds, hand and last tile in a vertical column, using fixed pixel positions
     * shifted by nAllLeft and nAllTop.
     */
    public void DrawFlatPWH(Canvas g){
        int y = 88 + nAllTop;
        int x = TileLayout.startX(nAllLeft, 100, -10, -20);
        int y1;

        for (int i = 0;i < game.players[3].gMjNum;i++){
            DrawCCMj(g,game.players[3].gMj[i].tiles[0],x,y,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[1],x,y + 30,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[2],x,y + 60,3);
            // The fourth tile of a four-tile meld is drawn after the other three, 10 above the
            // middle one, so it lands on top of them.
            if(game.players[3].gMj[i].count==4){
                DrawCCMj(g,game.players[3].gMj[i].tiles[3],x,y + 30 - 10,3);
            }
            // Each meld takes three 30-pixel tiles plus a 10-pixel gap.
            y+=90+10;
        }

        // When dealerIndex is 1, the hand is drawn with arrowBitmaps[3] at a 23-pixel step instead
        // of tile faces at a 30-pixel step.
        if(game.dealerIndex==1) {
            for(int i = 0;i <game.players[3].CardNum;i++){
                JoyDraw(g,arrowBitmaps[3],x,23 * i + y,null);
            }
            // y1 is where the winning tile or the extra hand tile is placed after the hand.
            y1 = DrawHelper.TileSpacer.spacedOffset(game.players[3].CardNum, 23, y, 10);
        }else{
            y += 10;
            for(int i = 0;i < game.players[3].CardNum;i++){
                DrawCCMj(g,game.players[3].Mj[i],x,y + 30 * i,3);
            }
            y1 = DrawHelper.TileSpacer.stackedOffset(game.players[3].CardNum, 1, 30, y)
                + backTileBitmaps[0].getHeight();
        }

        // bhu takes precedence, so a winning hand shows humj and the extra hand tile is not drawn.
        if(game.players[3].bhu){
            DrawCCMj(g,game.players[3].humj,x,y1+3,3);
        }else if(game.players[3].bHand){
            JoyDraw(g,arrowBitmaps[3],x,y1,null);
        }
    }

    public void DrawFlatPWM(Canvas g){
        int y = 20 + 35 + nAllTop;
        int x = 48 + nAllLeft;
        int y1;
        for(int i = 0;i < game.players[3].gMjNum;i++){
            DrawCCMj(g,game.players[3].gMj[i].tiles[0],x,y,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[1],x,y + 16,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[2],x,y + 32,3);
            if(game.players[3].gMj[i].count==4){
                DrawCCMj(g,game.players[3].gMj[i].tiles[3],x,y + 16 - 10,3);
            }
            // This is the compact layout. Tiles step by 16, a four-tile meld's top tile sits 6
            // below the meld start, and each meld advances 48 + 5.
            y+=48+5;
        }

        if(game.dealerIndex==1) {
            for(int i = 0;i <game.players[3].CardNum;i++){
                JoyDraw(g,arrowBitmaps[3],x,12 * i + y,null);
            }
            y1 = DrawHelper.TileSpacer.spacedOffset(game.players[3].CardNum, 12, y, 6);
        }else{
            for(int i = 0;i < game.players[3].CardNum;i++){
                DrawCCMj(g,game.players[3].Mj[i],x,y + 5 + 16 * i,3);
            }
            y1 = DrawHelper.TileSpacer.stackedOffset(game.players[3].CardNum, 1, 16, y+5)
                + backTileBitmaps[0].getHeight();
        }

        if(game.players[3].bhu){
            DrawCCMj(g,game.players[3].humj,x,y1+5,3);
        }else if(game.players[3].bHand){
            JoyDraw(g,arrowBitmaps[3],x,y1+5,null);
        }
    }

    public void DrawFlatPWPad(Canvas g){
        int y = 120 + nAllTop;
        int x = 150 + nAllLeft;
        int y1;
        for(int i = 0;i < game.players[3].gMjNum;i++){
            DrawCCMj(g,game.players[3].gMj[i].tiles[0],x,y,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[1],x,y + 30,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[2],x,y + 60,3);
            if(game.players[3].gMj[i].count==4){
                DrawCCMj(g,game.players[3].gMj[i].tiles[3],x,y + 30 - 10,3);
            }
            y+=90+10;
        }

        if(game.dealerIndex==1) {
            for(int i = 0;i <game.players[3].CardNum;i++){
                JoyDraw(g,arrowBitmaps[3],x,23 * i + y,null);
            }
            y1 = DrawHelper.TileSpacer.spacedOffset(game.players[3].CardNum, 23, y, 10);
        }else{
            for(int i = 0;i < game.players[3].CardNum;i++){
                DrawCCMj(g,game.players[3].Mj[i],x,y + 30 * i + 10,3);
            }
            y1 = DrawHelper.TileSpacer.stackedOffset(game.players[3].CardNum, 1, 30, y+10)
                + backTileBitmaps[0].getHeight();
        }

        if(game.players[3].bhu){
            // This layout draws winTile where the other two flat layouts draw humj.
            DrawCCMj(g,game.players[3].winTile,x,y1+3,3);
        }else if(game.players[3].bHand){
            JoyDraw(g,arrowBitmaps[3],x,y1,null);
        }
    }

    
    /***********************绘制玩家当前牌**************************/
    public void DrawMj(Canvas g,Tile mj,int x,int y,int type){
        int value;
        value = 0;
        if (mj.suit == 0 && mj.rank == 0)
        {
            value = 0;
        }else{
            value = 1;
        }
        // an empty tile (suit 0, rank 0) is drawn with image index 1
        int v = 1;
        if (value != 0)
        {
            switch(mj.suit){
            case 1:v = 9;break;
            case 2:v = 18;break;
            case 3:v = 27;break;
            case 4:v = 34;break;
            default:v = 0;break;
            }
            

            // Suits map to image blocks starting at 0, 9, 18, 27 and 34, and the rank counts from
            // 1 within its block. For example, suit 2 rank 5 gives 18 + 4 = 22, and suit 4 rank 8
            // gives 41, the last index that passes the check below.
            v+=mj.rank-1;
        }
        // Any index outside 0..41 draws nothing and fails silently, so an unknown suit or rank
        // never reaches actionBitmaps.
        if(v<0||v>=42)return;
        JoyDraw(g,actionBitmaps[v],x,y,null);
    }
    /*****************绘制玩家当前选择牌********************/
    public void DrawPSSelect(Canvas g){
        Tile s = null;
        // Wide screens use the mjwidth and mjheight tile size directly. Narrower ones scale design
        // sizes of 56 by 81.
        if(nWidth >= 800){
            int x = TileLayout.fitStart(game.players[0].CardNum, mjwidth, changePix_X(800), mjwidth) - changePix_X(20);
            // A winning hand is right-aligned to the 800 design width instead of using the fitted
            // start.
            if(game.players[0].bhu)x = changePix_X(800) - mjwidth*game.players[0].CardNum + nAllLeft;
            int y = changePix_Y(480) - mjheight + 0;
            for(int i=0;i<game.players[0].CardNum;i++){
                // Only the tile at SelectIndex is drawn here, one tile height above the hand row,
                // so it appears raised over the tile already drawn in the row.
                if(bSelecting==false||game.players[0].SelectIndex!=i)continue;
                s = game.players[0].Mj[i];
                DrawMj(g,s, x + mjwidth*i, y - mjheight, 0);
            }
            if(game.players[0].bHand){
                // A SelectIndex equal to CardNum means the extra HandMj tile is selected. It sits
                // one slot past the hand and is drawn flush with the right edge.
                if(bSelecting&&game.players[0].SelectIndex==game.players[0].CardNum){
                    s = game.players[0].HandMj;
                    x = changePix_X(800) - mjwidth;
                    DrawMj(g,s, x + 0, y - mjheight, 0);
                }
            }
        }else{
            int y,mji_w,mji_h,x;
            // This uses 800-wide design coordinates, with 56 per tile, one extra slot for HandMj
            // and a 20 margin, and is scaled afterwards. For example, 10 cards give 800 - 560 - 56
            // - 20 = 164.
            x = (800 - game.players[0].CardNum*56 -56 - 20) + 0;
            y = changePix_Y(399,nHeight);
            mji_w = changePix_X(56,nWidth);
            mji_h = changePix_Y(81,nHeight);
            x=changePix_X(x,nWidth);
            changePix_X(32,nWidth);
            changePix_Y(48,nHeight);
            for(int i=0;i<game.players[0].CardNum;i++){
                if(bSelecting==false||game.players[0].SelectIndex!=i)continue;
                s = game.players[0].Mj[i];
                DrawMj(g,s, x + mji_w*i, y - mji_h, 0);
            }
            if(game.players[0].bHand){
                if(bSelecting&&game.players[0].SelectIndex==game.players[0].CardNum){
                    s = game.players[0].HandMj;
                    x = changePix_X(800) - mji_w;
                    DrawMj(g,s, x + 0, y - mji_h, 0);
                }
            }
        }
    }
    /********************绘制玩家当前出牌牌************************/
    public void DrawPlayCurrMj(Canvas g){
        int x,y;
        x = 370;
        y = 280;
        x=changePix_X(x,nWidth);
        y=changePix_Y(y,nHeight);
        int xF = 615;
        int yF = 150;
        xF = changePix_X(xF,nWidth);
        yF = changePix_Y(yF,nHeight);
        int xT = 370;
        int yT = 88;
        xT = changePix_X(xT,nWidth);
        yT = changePix_Y(yT,nHeight);
        int xLL = 130;
        int yLL = 150;
        xLL = changePix_X(xLL,nWidth);
        yLL = changePix_Y(yLL,nHeight);
        Tile s = null;
        for (int i = 0; i < 4; i++) {
            if (game.players[i].bDrawPlay) {
                switch (i) {
                    case 0:
                        s = game.players[i].PlayedMj;
                        DrawMj(g,s, x , y, 0);
                        break;
                    case 1:
                        s = game.players[i].PlayedMj;
                        DrawMj(g,s, xF , yF, 0);
                        break;
                    case 2:
                        s = game.players[i].PlayedMj;
                        DrawMj(g,s, xT , yT, 0);
                        break;
                    case 3:
                        s = game.players[i].PlayedMj;
                        DrawMj(g,s, xLL , yLL, 0);
                        break;
                }
            }
        }
        
    }
    /**
     * These positions are fixed pixels offset by nAllLeft and nAllTop with no scaling, so the H, M
     * and Pad variants each need their own table.
     */
    public void DrawPlayCurrMjH(Canvas g){
        Tile s = null;
        for(int i=0;i<4;i++){
            if(game.players[i].bDrawPlay){
                int xT = 0;
                int yT = 0;
                switch(i){
                case 0:
                    s = game.players[i].PlayedMj;
                    xT = 450;
                    yT = 372;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 1:
                    s = game.players[i].PlayedMj;
                    xT = 770;
                    yT = 205;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 2:
                    s = game.players[i].PlayedMj;
                    xT = 450;
                    yT = 90+30;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 3:
                    s = game.players[i].PlayedMj;
                    xT = 150;
                    yT = 205;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                }
            }
        }
    }
    public void DrawPlayCurrMjM(Canvas g){
        Tile s = null;
        for(int i=0;i<4;i++){
            if(game.players[i].bDrawPlay){
                int xT = 0;
                int yT = 0;
                switch(i){
                case 0:
                    s = game.players[i].PlayedMj;
                    xT = 220;
                    yT = 180;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 1:
                    s = game.players[i].PlayedMj;
                    xT = 370;
                    yT = 105;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 2:
                    s = game.players[i].PlayedMj;
                    xT = 220;
                    yT = 30+30;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 3:
                    s = game.players[i].PlayedMj;
                    xT = 70;
                    yT = 105;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                }
            }
        }
    }
    public void DrawPlayCurrMjPad(Canvas g){
        Tile s = null;
        for(int i=0;i<4;i++){
            if(game.players[i].bDrawPlay){
                int xT = 0;
                int yT = 0;
                switch(i){
                case 0:
                    s = game.players[i].PlayedMj;
                    xT = 600;
                    yT = 450;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 1:
                    s = game.players[i].PlayedMj;
                    xT = 1000;
                    yT = 250;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 2:
                    s = game.players[i].PlayedMj;
                    xT = 590;
                    yT = 100+30;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 3:
                    s = game.players[i].PlayedMj;
                    xT = 190;
                    yT = 280;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                }
            }
        }
    }
    /*****************绘制玩家背景文字********************/
    public void DrawText(Canvas g){
        Bitmap bb;
        // g_bTuiDaoHu chooses which background image is drawn.
        if(!this.game.g_bTuiDaoHu){
            bb = bgNormal;
        }else{
            bb = bgTuiDaoHu;
        }
        JoyDraw(g,bb,Utils.changePix_X(715)+nAllLeft,Utils.changePix_Y(254)+nAllTop,null);
        int[][] poins = new int[22][2];
        poins[0][0] = 622;poins[0][1] = 366;
        poins[1][0] = 658;poins[1][1] = 371;
        poins[2][0] = 600;poins[2][1] = 47;
        poins[3][0] = 636;poins[3][1] = 52;
        poins[4][0] = 728;poins[4][1] = 215;
        poins[5][0] = 764;poins[5][1] = 220;
        poins[6][0] = 0;poins[6][1] = 215;
        poins[7][0] = 36;poins[7][1] = 220;
        poins[8][0] = 695;poins[8][1] = 254;
        poins[9][0] = 695;poins[9][1] = 281;
        poins[10][0] = 730;poins[10][1] = 288;
        poins[11][0] = 695;poins[11][1] = 254;
        poins[12][0] = 544;poins[12][1] = 361;
        poins[13][0] = 588;poins[13][1] = 362;
        poins[14][0] = 720;poins[14][1] = 68;
        poins[15][0] = 764;poins[15][1] = 69;
        poins[16][0] = 580;poins[16][1] = 75;
        poins[17][0] = 624;poins[17][1] = 76;
        poins[18][0] = 0;poins[18][1] = 75;
        poins[19][0] = 44;poins[19][1] = 76;
        poins[20][0] = 0;poins[20][1] = 248;
        poins[21][0] = 43;poins[21][1] = 280;
        // Column 0 of each point is an x value scaled with nWidth, and column 1 is a y value
        // scaled with nHeight.
        for(int i=0;i<poins.length;i++){
            for(int j=0;j<poins[0].length;j++){
                if(j==0){
                    poins[i][j] = changePix_X(poins[i][j],nWidth);
                }else{
                    poins[i][j] = changePix_Y(poins[i][j],nHeight);
                }
            }
        }


        Bitmap b;
        //圈风,门风
        int xx2 ;
        int yy2 ;
        
        // Wind values 1..4 select images 0..3, and a value outside that range draws nothing. The
        // door wind is checked only inside this block, so it never shows without a valid round
        // wind.
        if(game.players[0].m_nQuanFeng >= 1 && game.players[0].m_nQuanFeng<=4){
            b = quanFengImages[game.players[0].m_nQuanFeng-1];
            xx2 = poins[12][0];
            yy2 = poins[12][1];
            JoyDraw(g,b,xx2,yy2,null);
            if(game.players[0].m_nMenFeng >= 1 && game.players[0].m_nMenFeng<=4){
                b = menFengImages[game.players[0].m_nMenFeng-1];
                xx2 = poins[13][0];
                yy2 = poins[13][1];
                JoyDraw(g,b,xx2,yy2,null);
            }
        }
        // Seats 0 to 3 use point pairs 12/13, 14/15, 16/17 and 18/19 respectively.
        if(game.players[1].m_nQuanFeng >= 1 && game.players[1].m_nQuanFeng<=4){
            b = quanFengImages[game.players[1].m_nQuanFeng-1];
            xx2 = poins[14][0];
            yy2 = poins[14][1];
            JoyDraw(g,b,xx2,yy2,null);
            if(game.players[1].m_nMenFeng >= 1 && game.players[1].m_nMenFeng<=4){
                b = menFengImages[game.players[1].m_nMenFeng-1];
                xx2 = poins[15][0];
                yy2 = poins[15][1];
                JoyDraw(g,b,xx2,yy2,null);
            }
        }
        if(game.players[2].m_nQuanFeng >= 1 && game.players[2].m_nQuanFeng<=4){
            b = quanFengImages[game.players[2].m_nQuanFeng-1];
            xx2 = poins[16][0];
            yy2 = poins[16][1];
            JoyDraw(g,b,xx2,yy2,null);
            if(game.players[2].m_nMenFeng >= 1 && game.players[2].m_nMenFeng<=4){
                b = menFengImages[game.players[2].m_nMenFeng-1];
                xx2 = poins[17][0];
                yy2 = poins[17][1];
                JoyDraw(g,b,xx2,yy2,null);
            }
        }
        if(game.players[3].m_nQuanFeng >= 1 && game.players[3].m_nQuanFeng<=4){
            b = quanFengImages[game.players[3].m_nQuanFeng-1];
            xx2 = poins[18][0];
            yy2 = poins[18][1];
            JoyDraw(g,b,xx2,yy2,null);
            if(game.players[3].m_nMenFeng >= 1 && game.players[3].m_nMenFeng<=4){
                b = menFengImages[game.players[3].m_nMenFeng-1];
                xx2 = poins[19][0];
                yy2 = poins[19][1];
                JoyDraw(g,b,xx2,yy2,null);
            }
        }
    }

}

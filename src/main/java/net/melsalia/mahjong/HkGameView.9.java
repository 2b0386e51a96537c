package net.melsalia.mahjong;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * 主桌面视图：负责根据 GdGame 数据把整桌牌局画出来。
 *
 * 坐标大多按逻辑 800x480 横屏坐标系来写，
 * 在真正 Draw 的时候再通过 changePix_X/Y 折算到实际像素上。
 */
public class HkGameView extends SurfaceView implements
        SurfaceHolder.Callback {
    /** 可用绘图面积的左上角偏移 */
    public int nAllLeft = 0;
    /**
     * nWidth and nHeight are the pixel size that logical coordinates are scaled to. Values below
     * 800 switch DrawPSSelect to its scaled branch.
     */
    public int nAllTop = 0;
    public int nWidth = 480;
    public int nHeight = 320;

    GdGame game;
    GameEngine gameUtil;
    // 麻将图片：dotBitmaps 放所有牌面；handBitmaps 是各方位的牌背；
    // roundWindBitmaps/seatWindBitmaps 是圈风和门风；buhuaBitmaps 是已补花的花牌；
    // tingBitmap 是听牌标记。
    Bitmap[] dotBitmaps;
    Bitmap tileBack;
    Bitmap[] seatWindBitmaps;
    Bitmap[] roundWindBitmaps;
    Bitmap[] buhuaBitmaps;
    Bitmap[] handBitmaps;
    Bitmap[] leftTiles;
    Bitmap tingBitmap;
    Bitmap[] extraBitmaps;

    public int mjwidth = 45;
    public int mjheight = 71;
    /** 为 true 时把当前选中的手牌抬高画出 */
    boolean dirty;

    char[] every;
    private boolean[] flags = new boolean[4];

    /** 竖排画 3 号玩家的吃碰杠牌、手牌以及胡的牌或摸到的牌 */
    public void DrawFlatPWM(Canvas canvas) {
        int y = nAllTop + 35 + 20;
        int x = nAllLeft + 48;
        for (int i = 0; i < game.players[3].gMjNum; i++) {
            DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], x, y, 3);
            DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], x, y + 16, 3);
            DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], x, y + 32, 3);
            // The fourth kong tile is drawn after the other three, 10 above the middle one, so it
            // is painted on top of them.
            if (game.players[3].gMj[i].count == 4) {
                // 杠的第四张叠在中间那张上
                DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], x, y + 16 - 10, 3);
            }
            // Each meld takes 48 plus a 5 gap, so 53 per meld. The hand starts below the last
            // meld.
            y += 48;
            y += 5;
        }
        int endY;
        // In displayMode 1 only backs are drawn, at a 12 step. Otherwise faces are drawn at a 16
        // step with an extra 5 offset.
        if (game.displayMode == 1) {
            // 只画牌背
            for (int i = 0; i < game.players[3].CardNum; i++) {
                JoyDraw(canvas, handBitmaps[3], x, i * 12 + y, null);
            }
            endY = layout.SlotMath.columnEnd(game.players[3].CardNum, 12, y, 6);
        } else {
            y += 5;
            for (int i = 0; i < game.players[3].CardNum; i++) {
                DrawCCMj(canvas, game.players[3].Mj[i], x, i * 16 + y, 3);
            }
            endY = layout.SlotMath.lastSlot(game.players[3].CardNum, 1, 16, y)
                    + leftTiles[0].getHeight();
        }
        // A winning tile takes the place of the drawn-tile back, so at most one of them is drawn.
        if (game.players[3].bhu) {
            DrawCCMj(canvas, game.players[3].humj, x, endY + 5, 3);
        } else if (game.players[3].bHand) {
            endY += 5;
            JoyDraw(canvas, handBitmaps[3], x, endY, null);
        }
    }

    /**
     * 从 gameUtil.getgamepalyerscore() 读出的原始数组里按顺序还原出 game 各字段。
     */
    public void GetPlayerScore() {
        // The layout must match getgamepalyerscore field for field. Each player takes 50 ints (3
        // scores, 40 seen-tile flags, 1 dahu flag, 6 counters), so the four players fill indices
        // 0..199 and player 1's currscore is UpdateDate[50].
        int UpdateDate[] = new int[600];
        gameUtil.getgamepalyerscore(UpdateDate);

        int count = 0;
        for (int m = 0; m < 4; m++) {
            game.players[m].currscore = UpdateDate[count++];
            game.players[m].fan = UpdateDate[count++];
            game.players[m].score = UpdateDate[count++];
            for (int i = 0; i < 40; i++) {
                // Only the exact value 1 counts as true; any other value gives false.
                if (UpdateDate[count++] == 1) {
                    game.players[m].seenTiles[i] = true;
                } else {
                    game.players[m].seenTiles[i] = false;
                }
            }
            if (UpdateDate[count++] == 1) {
                game.players[m].bdahu = true;
            } else {
                game.players[m].bdahu = false;
            }
            game.players[m].angang = UpdateDate[count++];
            game.players[m].minggang = UpdateDate[count++];
            game.players[m].fanggang = UpdateDate[count++];
            game.players[m].gangscore = UpdateDate[count++];
            game.players[m].m_nJianke = UpdateDate[count++];
            game.players[m].m_nHuapai = UpdateDate[count++];
        }
        // m_nMaMj is read from index 200 and two ints per tile follow it. The 600-int buffer
        // therefore holds at most 199 tiles, and m_MaMj must have at least m_nMaMj slots.
        game.m_nMaMj = UpdateDate[count++];

        for (int i = 0; i < game.m_nMaMj; i++) {

            game.m_MaMj[i].suit = (char) UpdateDate[count++];
            game.m_MaMj[i].rank = (char) UpdateDate[count++];

        }
    }

    /**
     * 根据坐标点击查找匹配手牌索引，便于在屏幕上点击选择。
     */
    public int GetChoose(int nX, int nY) {
        int leftMjX = HandLayout.leftEdge(game.players[0].CardNum, mjwidth,
                changePix_X(800) + 0, mjwidth) - changePix_X(20);
        int mj_y1 = changePix_Y(480) - mjheight - changePix_Y(10);
        if (nX < leftMjX) {
            return -1;
        }
        // The vertical band is inclusive at both ends. A touch outside it never selects anything.
        if (nY >= mj_y1 && nY <= mj_y1 + mjheight) {
            if (nX <= game.players[0].CardNum * mjwidth + leftMjX) {
                // Column comes from integer division. With mjwidth 45 and nX = leftMjX + 100,
                // chosen is 2. Hand tiles return 0..CardNum-1 and the drawn tile returns CardNum.
                int chosen = (nX - leftMjX) / mjwidth;
                // A disabled tile reports -1, the same as a miss, so callers cannot tell the two
                // apart.
                if (!game.players[0].m_bEnabled[chosen]) {
                    return -1;
                }

                return chosen;
            }
            if (game.players[0].bHand
                    && nX >= changePix_X(800) - mjwidth + 0
                    && nX <= changePix_X(800) + 0) {

                if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
                    return -1;
                }

                return game.players[0].CardNum;
            }
        }
        return -1;

    }

    /** 绘制自己（Player0）被选中而抬起的那张手牌 */
    public void DrawPSSelect(Canvas canvas) {
        // On wide screens sizes come straight from mjwidth and mjheight. Below 800 the logical
        // 800x480 values (56 step, 81 lift) are scaled to nWidth and nHeight.
        if (nWidth >= 800) {
            int nX = HandLayout.leftEdge(game.players[0].CardNum, mjwidth,
                    changePix_X(800), mjwidth) - changePix_X(20);
            if (game.players[0].bhu) {
                // After a win the hand is right-aligned to the logical 800 edge instead of leaving
                // room for a drawn tile.
                nX = nAllLeft + (changePix_X(800)
                        - mjwidth * game.players[0].CardNum);
            }

            int n_Y = changePix_Y(480) - mjheight + 0;
            for (int i = 0; i < game.players[0].CardNum; i++) {
                // A selected tile is drawn again one tile height above the row. Nothing is drawn
                // while dirty is false.
                if (dirty) {
                    if (game.players[0].SelectIndex == i) {

                        DrawMj(canvas, game.players[0].Mj[i], nX
                                + i * mjwidth, n_Y - mjheight, 0);
                    }
                }

            }
            if (game.players[0].bHand) {
                if (dirty) {
                    if (game.players[0].SelectIndex == game.players[0].CardNum) {

                        DrawMj(canvas, game.players[0].HandMj,
                                changePix_X(800) - mjwidth + 0,
                                n_Y - mjheight, 0);
                    }

                }

            }
        } else {
            // The left edge is in logical units before scaling. For 10 tiles it is 800 - 560 - 56
            // - 20 = 164.
            int left = 800 - game.players[0].CardNum * 56 - 56 - 20 + 0;
            int n_Y = changePix_Y(399, nHeight);
            int step = changePix_X(56, nWidth);
            int lift = changePix_Y(81, nHeight);
            int nX = changePix_X(left, nWidth);
            changePix_X(32, nWidth);
            changePix_Y(48, nHeight);
            for (int i = 0; i < game.players[0].CardNum; i++) {
                if (dirty) {
                    if (game.players[0].SelectIndex == i) {

                        DrawMj(canvas, game.players[0].Mj[i], nX
                                + i * step, n_Y - lift, 0);
                    }
                }

            }
            if (game.players[0].bHand) {
                if (dirty) {
                    if (game.players[0].SelectIndex == game.players[0].CardNum) {

                        DrawMj(canvas, game.players[0].HandMj,
                                changePix_X(800) - step + 0,
                                n_Y - lift, 0);
                    }

                }

            }
        }

    }

    /**
     * 绘制玩家打牌，即将这一局最新一次打出的牌，根据位置不同画在不用的地方。
     */
    public void DrawPlayCurrMj(Canvas canvas) {

        int la = changePix_X(370, nWidth);
        int la_y = changePix_Y(280, nHeight);

        int ra = changePix_X(615, nWidth);
        int ra_y = changePix_Y(150, nHeight);

        int fa = changePix_X(370, nWidth);
        int fa_y = changePix_Y(88, nHeight);

        int ma = changePix_X(130,nWidth);
        int ma_y = changePix_Y(150, nHeight);

        // Seat positions here differ from the H and M variants. In those, seat 1 is drawn on the
        // right at la and seat 0 at the bottom at ma.
        for (int i = 0; i < 4; i++) {
            if (game.players[i].bDrawPlay) {
                switch (i) {
                    case 0: {
                        DrawMj(canvas, game.players[i].PlayedMj, la, la_y, 0);
                        break;
                    }

                    case 1: {
                        DrawMj(canvas, game.players[i].PlayedMj, ra, ra_y, 0);
                        break;
                    }
                    case 2: {
                        DrawMj(canvas, game.players[i].PlayedMj, fa, fa_y, 0);
                        break;
                    }
                    case 3: {
                        DrawMj(canvas, game.players[i].PlayedMj, ma, ma_y, 0);
                        break;
                    }
                }
            }
        }

    }

    /** 按 nAllLeft/nAllTop 偏移的固定位置画最新打出的牌 */
    public void DrawPlayCurrMjH(Canvas canvas) {

        // These offsets are unscaled logical values added to nAllLeft and nAllTop. They only line
        // up when the surface uses that coordinate size.
        int la = nAllLeft + 770;
        int la_y = nAllTop + 205;

        int ra = nAllLeft + 150;
        int ra_y = nAllTop + 205;

        int fa = nAllLeft + 450;
        int fa_y = nAllTop + 90 + 30;

        int ma = nAllLeft + 450;
        int ma_y = nAllTop + 180 + 192;

        for (int i = 0; i < 4; i++) {
            if (game.players[i].bDrawPlay) {
                switch (i) {
                    case 0: {
                        DrawMj(canvas, game.players[i].PlayedMj, ma, ma_y, 0);
                        break;
                    }

                    case 1: {
                        DrawMj(canvas, game.players[i].PlayedMj, la, la_y, 0);
                        break;
                    }
                    case 2: {
                        DrawMj(canvas, game.players[i].PlayedMj, fa, fa_y, 0);
                        break;
                    }
                    case 3: {
                        DrawMj(canvas, game.players[i].PlayedMj, ra, ra_y, 0);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 按 nAllLeft/nAllTop 偏移的另一组较小的固定位置画最新打出的牌。
     */
    public void DrawPlayCurrMjM(Canvas canvas) {

        int la = nAllLeft + 370;
        int la_y = nAllTop + 105;

        int ra = nAllLeft + 70;
        int ra_y = nAllTop + 105;

        int fa = nAllLeft + 220;
        int fa_y = nAllTop + 30 + 30;

        int ma = nAllLeft + 220;
        int ma_y = nAllTop + 180;

        for (int i = 0; i < 4; i++) {
            if (game.players[i].bDrawPlay) {
                switch (i) {
                    case 0: {
                        DrawMj(canvas, game.players[i].PlayedMj, ma, ma_y, 0);
                        break;
                    }

                    case 1: {
                        DrawMj(canvas, game.players[i].PlayedMj, la, la_y, 0);
                        break;
                    }
                    case 2: {
                        DrawMj(canvas, game.players[i].PlayedMj, fa, fa_y, 0);
                        break;
                    }
                    case 3: {
                        DrawMj(canvas, game.players[i].PlayedMj, ra, ra_y, 0);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 绘制四个方位的圈风、门风和已补的花牌。
     */
    public void DrawText(Canvas canvas) {
        boolean bool = game.g_bTuiDaoHu;

        // 各元素在逻辑 800x480 坐标系中的位置 [x, y]
        int pos[][] ={{622, 366}, {658, 371},{600, 47},{636, 52},{728, 215},{764, 220},{0, 215},{36, 220},{695, 254},{695, 281},{730, 288},{695, 254},{544, 370},{588, 371},{728, 98},{772, 99},{580, 67},{624, 68},{0, 98},{44, 99},{0, 248},{43, 280}};
        
        // Positions are converted to pixels in place, so each entry of pos must be converted
        // exactly once and before any draw that uses it.
        for (int i = 0; i < 22; i++) {
            for (int k = 0; k < 2; k++) {
                if (k == 0){
                    pos[i][k]=changePix_X(pos[i][k], nWidth);
                }
                else{
                    pos[i][k] = changePix_Y(pos[i][k], nHeight);
                }
               
            }

        }

        // 门风只在圈风有效时才画
        int quanFeng = (game.players[0].m_nQuanFeng);
        // Wind values 1..4 map to bitmap slots 0..3. The seat wind is drawn only when the round
        // wind is valid.
        if(quanFeng>=1 && quanFeng<=4){
        	JoyDraw(canvas, roundWindBitmaps[quanFeng - 1], pos[12][0], pos[12][1],null);
        	int mengFeng = (game.players[0].m_nMenFeng);
        	if(mengFeng >=1 && mengFeng <=4){
        		JoyDraw(canvas, seatWindBitmaps[mengFeng - 1], pos[13][0], pos[13][1],null);
        	}
        }

        int quanFeng1 = (game.players[1].m_nQuanFeng);
        if(quanFeng1 >=1 && quanFeng1 <=4){
        	JoyDraw(canvas, roundWindBitmaps[quanFeng1 - 1], pos[14][0], pos[14][1],null);	
        	int mengFeng1 = (game.players[1].m_nMenFeng);
        	if(mengFeng1 >=1 && mengFeng1 <=4){
        		JoyDraw(canvas, seatWindBitmaps[mengFeng1 - 1], pos[15][0], pos[15][1],null);	
        	}
        }

        int quanFeng2 = (game.players[2].m_nQuanFeng);
        if(quanFeng2 >=1 && quanFeng2 <=4){
        	JoyDraw(canvas, roundWindBitmaps[quanFeng2 - 1], pos[16][0], pos[16][1],null);	
        	int mengFeng2 = (game.players[2].m_nMenFeng);
        	if(mengFeng2 >=1 && mengFeng2 <=4){
        		JoyDraw(canvas, seatWindBitmaps[mengFeng2 - 1], pos[17][0], pos[17][1],null);	
        	}
        }

        int quanFeng3 = (game.players[3].m_nQuanFeng);
        if(quanFeng3 >=1 && quanFeng3 <=4){
        	JoyDraw(canvas, roundWindBitmaps[quanFeng3 - 1], pos[18][0], pos[18][1],null);	
        	int mengFeng3 = (game.players[3].m_nMenFeng);
        	if(mengFeng3 >=1 && mengFeng3 <=4){
        		JoyDraw(canvas, seatWindBitmaps[mengFeng3 - 1], pos[19][0], pos[19][1],null);	
        	}
        }

        for (int i = 0; i < game.players[0].m_nBuhua; i++) {
            int nIndex=game.players[0].wallTiles[i].rank;
            // Only flower ranks 1..8 have a bitmap. A skipped entry still advances i, so its slot
            // stays blank.
            if(nIndex<1 ||nIndex>8){
            	continue;
            }
            JoyDraw(canvas, buhuaBitmaps[nIndex-1], pos[0][0] + changePix_X(20,nWidth) * i, pos[0][1],null);
        }

        for (int i = 0; i < game.players[2].m_nBuhua; i++) {
        	 int nIndex=game.players[2].wallTiles[i].rank;
             if(nIndex<1 ||nIndex>8){
             	continue;
             }
            // Players 1, 2 and 3 wrap their flowers every 4 tiles into rows 29 apart. For i = 5
            // that is column 1 and row 1, giving +20 on x and +29 on y.
            JoyDraw(canvas, buhuaBitmaps[nIndex-1], Utils
                    .changePix_X(20 * (i % 4)+ 460), Utils.changePix_Y(0+29* (i / 4)), null);
        }

        for (int i = 0; i < game.players[1].m_nBuhua; i++) {
            int nIndex=game.players[1].wallTiles[i].rank;
            if(nIndex<1 ||nIndex>8){
            	continue;
            }
            JoyDraw(canvas, buhuaBitmaps[nIndex-1], Utils
                    .changePix_X(20 * (i % 4) + 720), Utils
                    .changePix_Y(220+29 * (i / 4)), null);
        }

        for (int i = 0; i < game.players[3].m_nBuhua; i++) {
            int nIndex=game.players[3].wallTiles[i].rank;
            if(nIndex<1 ||nIndex>8){
            	continue;
            }
            JoyDraw(canvas, buhuaBitmaps[nIndex-1],
                   Utils.changePix_X( 20 * (i % 4)+ 0),
                    Utils.changePix_Y( 220+29* (i / 4)), null);
        }

    }

    /**
     * 把一张牌画到指定坐标。
     * 花色偏移：0 为 0，1 为 9，2 为 18，3 为 27，4 为 34；空牌用索引 1。
     */
	public void DrawMj(Canvas canvas, Tile ctMJ, int x,int y , int player) {
		int index = 1;
		if(ctMJ.suit != 0 || ctMJ.rank != 0){
           char t=ctMJ.suit ;
           int l=0;
           if(t==1){
        	   l=9;
           }else if(t==2){
        	   l=18;
           }else if(t==3){
        	   l=27;
           }else if(t==4){
        	   l=34;
           }
          
           // Index is the suit offset plus rank minus 1. Suit 0 rank 1 gives 0, suit 1 rank 1
           // gives 9, and suit 4 rank 1 gives 34. A suit outside 1..4 gets offset 0.
           index=l+ctMJ.rank-1;
		}
		// Indexes outside 0..41 are skipped silently. This is why a rank of 0 with suit 0 never
		// reaches here as -1: the empty tile keeps index 1.
		if(index<0 ||index>41){
			return;
		}
		JoyDraw(canvas,dotBitmaps[index],x,y,null);
	}

	/** 给处于听牌状态的玩家画听牌标记 */
	public void DrawTing(Canvas canvas) {
		
			if(game.players[0].bting)
			{
			// Scaling is applied first and the pixel offset nAllLeft or nAllTop is added
			// afterwards, so the offsets are in real pixels.
			JoyDraw(canvas,tingBitmap,Utils.changePix_X(744)+nAllLeft ,Utils.changePix_Y(340)+nAllTop,null);
			}
			if(game.players[2].bting)
			{
			JoyDraw(canvas,tingBitmap,Utils.changePix_X(296)+nAllLeft,Utils.changePix_Y(106)+nAllTop,null);
			}
			if(game.players[1].bting)
			{
			JoyDraw(canvas,tingBitmap,Utils.changePix_X(624)+nAllLeft,Utils.changePix_Y(117)+nAllTop,null);
			}
			if(game.players[3].bting)
			{
			JoyDraw(canvas,tingBitmap,Utils.changePix_X(140)+nAllLeft,Utils.changePix_Y(117)+nAllTop,null);
			}
			
	}

	/** 根据屏幕像素选择解码方式：1280x720 用 decodeBgResource123，其他用 decode1280x */
	public Bitmap From1280(Resources rs, int id){
		// Only an exact 1280x720 screen takes the first decoder. Any other size, including
		// 720x1280, uses decode1280x.
		if(MelsaliaApplication.getInstance().screenWidth== 1280&&MelsaliaApplication.getInstance().screenHeight== 720){			
			return Utils.decodeBgResource123(rs, id);	
		}
		else {
			return Utils.decode1280x(rs, id);			
		}
	}
}

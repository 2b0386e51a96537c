package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

import layout.TileSpacer;

/**
 * Surface view that draws the flat mahjong table. nWidth and nHeight are the drawing area, 480x320
 * until set. Several DrawFlat methods declare a local nWidth holding a tile width, which hides
 * this field.
 */
public class ScGameView extends SurfaceView implements SurfaceHolder.Callback {
    public int nAllLeft = 0;
    public int nAllTop = 0;
    public int nHeight = 320;
    public int nWidth = 480;
    /**
     * Fixed tile cell used by DrawFlatPSH, DrawFlatPSM and DrawFlatPSPad to lay out players[0]'s
     * row and its extra tile.
     */
    public int mjwidth = 45, mjheight = 71;
    ScGame game;
    Bitmap[] flatTilesSide;
    Bitmap[] digitBitmaps;
    Bitmap[] tileBitmaps;
    Bitmap[] actionBitmaps;
    Bitmap[] avatarBitmaps;
    Bitmap backgroundBitmap;
    char[] charData;
    int[] intData;


    /**
     * Draws players[2]'s row from left to right: an optional extra tile, the hand, then the
     * groups. pic_start_x accumulates, so each part starts where the previous one ended plus a
     * gap. All sizes go through the scaling helpers.
     */
    public void DrawFlatPN (Canvas canvas)
    {
        int pic_start_y = changePix_Y(70, nHeight) ;
        int pointx=changePix_X(32, nWidth) ;
        int actWidth = changePix_X(32, nWidth) ;

        int pointy=changePix_Y(48, nHeight);

        int pic_start_x = changePix_X(200, nWidth) ;

        int backgroundW = changePix_X(15, nWidth);
        int center_stop_y = changePix_Y(43, nHeight);


        int dis_center_from_right = Utils.changePix_X(10) ;
        int dis_new_from_center = Utils.changePix_X(10) ;

        // bhu wins over bHand, so only one of humj or the side bitmap is drawn. humj pushes the
        // row right, while the side bitmap sits left of the start so the row does not move.
        if((game.players[2].bhu)) {
            DrawCCMj (canvas,game.players[2].humj, pic_start_x , pic_start_y,2) ;
            pic_start_x += actWidth + dis_center_from_right ;
        }else if(game.players[2].bHand) {
            JoyDraw(canvas, flatTilesSide[2], pic_start_x - actWidth - Utils.changePix_X(3), pic_start_y, null);
        }

        // Outside round 1 the tile faces are drawn. In round 1 every tile is flatTilesSide[2], and
        // the advance uses that bitmap's width rather than pointx.
        if(game.round != 1) {

            for(int i=0; i<game.players[2].CardNum; i++) {
                DrawCCMj(canvas,game.players[2].Mj[i],i*pointx+pic_start_x,pic_start_y,2) ;
            }

            pic_start_x+=game.players[2].CardNum * pointx  ;
            pic_start_x+=dis_center_from_right ;
        }
        else{

            for(int i = 0; i< game.players[2].CardNum; i++) {
                Bitmap btSide = flatTilesSide[2] ;
                int x=TileLayout.columnX(btSide,i,pic_start_x) ;
                JoyDraw(canvas, btSide, x , pic_start_y,null);
            }
            pic_start_x+= flatTilesSide[2].getWidth() * game.players[2].CardNum;
            pic_start_x+=dis_center_from_right ;
        }

        // Each group is three copies of its tile side by side. A count of 4 adds a fourth copy
        // over the middle one, raised 15 scaled pixels.
        for(int i=0; i<game.players[2].gMjNum; i++) {
            DrawCCMj(canvas,game.players[2].gMj[i].tile,pic_start_x,pic_start_y,2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + pointx, pic_start_y, 2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + pointx*2, pic_start_y, 2);
            if(game.players[2].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x+pointx, pic_start_y-Utils.changePix_Y(15), 2);

            pic_start_x += pointx*3 ;
            pic_start_x += dis_new_from_center;
        }

    }

    /**
     * Fixed-pixel variant of DrawFlatPN: gaps are 10 px and spacing comes from tileBitmaps[0]'s
     * width.
     */
    public void DrawFlatPNH (Canvas canvas)
    {
        int nWidth = tileBitmaps[0].getWidth();
        // Centres 14 tiles plus 40 px on the screen, measured with this.nWidth. A 960 screen with
        // 45 px tiles gives (960 - 630 - 40) / 2 = 145. The result goes negative when that span is
        // wider than the screen.
        int nWorkWidth = ((this.nWidth - nWidth*14)-40)/2 ;
        int pic_start_x = nWorkWidth ;
        int pic_start_y = nAllTop + 34 + 30 ;

        int dis_center_from_right = 10 ;
        int dis_new_from_center = 10 ;

        int actWidth = nWidth + 3 ;

        if((game.players[2].bhu)) {
            DrawCCMj (canvas,game.players[2].humj, pic_start_x , pic_start_y,2) ;
            pic_start_x = TileSpacer.afterBitmap(tileBitmaps[0],pic_start_x,dis_center_from_right);
        }else if(game.players[2].bHand) {
            JoyDraw(canvas, flatTilesSide[2], pic_start_x - actWidth, pic_start_y, null);
        }

        if(game.round != 1) {

            for(int i=0; i<game.players[2].CardNum; i++) {
                DrawCCMj(canvas,game.players[2].Mj[i],i*nWidth+pic_start_x,pic_start_y,2) ;
            }

            pic_start_x= TileSpacer.afterRun(game.players[2].CardNum ,nWidth, pic_start_x,dis_center_from_right) ;
        }
        else{

            for(int i = 0; i< game.players[2].CardNum; i++) {
                Bitmap btSide = flatTilesSide[2] ;
                int x=TileLayout.columnX(btSide,i,pic_start_x) ;
                JoyDraw(canvas, btSide, x , pic_start_y,null);
            }
            pic_start_x= TileSpacer.afterRun(flatTilesSide[2].getWidth() ,game.players[2].CardNum, pic_start_x,dis_center_from_right) ;
        }

        for(int i=0; i<game.players[2].gMjNum; i++) {
            DrawCCMj(canvas,game.players[2].gMj[i].tile,pic_start_x,pic_start_y,2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth, pic_start_y, 2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth*2, pic_start_y, 2);
            if(game.players[2].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x+nWidth, pic_start_y-10, 2);
            pic_start_x= TileSpacer.afterRun(nWidth,3, pic_start_x,dis_new_from_center) ;
        }

    }
    /**
     * Fixed offsets from nAllLeft and nAllTop. Outside round 1 the row starts 15 px further left.
     * Gaps are 2 px, except 10 px after a run of side bitmaps.
     */
    public void DrawFlatPNM (Canvas canvas)
    {
        int pic_start_x = nAllLeft + 100 ;
        int nWidth = tileBitmaps[0].getWidth();
        int pic_start_y = nAllTop + 50 ;
        if (game.round != 1){
            pic_start_x -= 15;
        }

        if((game.players[2].bhu)) {
            DrawCCMj (canvas,game.players[2].humj, pic_start_x , pic_start_y,2) ;
            pic_start_x = TileSpacer.afterBitmap(tileBitmaps[0],pic_start_x,2);

        }else if(game.players[2].bHand) {
            JoyDraw(canvas, flatTilesSide[2], pic_start_x - tileBitmaps[0].getWidth() - 3, pic_start_y, null);
        }

        if(game.round != 1) {
            for(int i=0; i<game.players[2].CardNum; i++) {
                DrawCCMj(canvas,game.players[2].Mj[i],i*nWidth+pic_start_x,pic_start_y,2) ;
            }
            pic_start_x= TileSpacer.afterRun(game.players[2].CardNum ,nWidth, pic_start_x,2) ;

        }
        else{
            for (int i = 0; i < game.players[2].CardNum; i++) {
                Bitmap btSide = flatTilesSide[2];
                int x = TileLayout.columnX(btSide, i, pic_start_x);
                JoyDraw(canvas, btSide, x, pic_start_y, null);
            }
            pic_start_x= TileSpacer.afterRun(flatTilesSide[2].getWidth() ,game.players[2].CardNum, pic_start_x,10) ;

        }

        pic_start_y = nAllTop + 50 ;
        for(int i=0; i<game.players[2].gMjNum; i++) {
            DrawCCMj(canvas,game.players[2].gMj[i].tile,pic_start_x,pic_start_y,2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth, pic_start_y, 2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth*2, pic_start_y, 2);
            if(game.players[2].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x+nWidth, pic_start_y-2, 2);
            pic_start_x= TileSpacer.afterRun(nWidth,3, pic_start_x,2) ;

        }


    }


    /**
     * Same layout as DrawFlatPNH, but the row sits 80 px below nAllTop.
     */
    public void DrawFlatPNPad (Canvas canvas)
    {
        int nWidth = tileBitmaps[0].getWidth();
        int nWorkWidth = ((this.nWidth - nWidth*14)-40)/2 ;
        int pic_start_x = nWorkWidth ;
        int pic_start_y = nAllTop + 80  ;

        int dis_center_from_right = 10 ;
        int dis_new_from_center = 10 ;

        int actWidth = nWidth + 3 ;

        if((game.players[2].bhu)) {
            DrawCCMj (canvas,game.players[2].humj, pic_start_x , pic_start_y,2) ;
            pic_start_x = TileSpacer.afterBitmap(tileBitmaps[0],pic_start_x,dis_center_from_right);

        }else if(game.players[2].bHand) {
            JoyDraw(canvas, flatTilesSide[2], pic_start_x - actWidth, pic_start_y, null);
        }

        if(game.round != 1) {

            for(int i=0; i<game.players[2].CardNum; i++) {
                DrawCCMj(canvas,game.players[2].Mj[i],i*nWidth+pic_start_x,pic_start_y,2) ;
            }

            pic_start_x= TileSpacer.afterRun(game.players[2].CardNum ,nWidth, pic_start_x,dis_center_from_right) ;

        }
        else{

            for(int i = 0; i< game.players[2].CardNum; i++) {
                Bitmap btSide = flatTilesSide[2] ;
                int x=TileLayout.columnX(btSide,i,pic_start_x) ;
                JoyDraw(canvas, btSide, x, pic_start_y ,null);
            }
            pic_start_x= TileSpacer.afterRun(flatTilesSide[2].getWidth() ,game.players[2].CardNum, pic_start_x,dis_center_from_right) ;

        }

        for(int i=0; i<game.players[2].gMjNum; i++) {
            DrawCCMj(canvas,game.players[2].gMj[i].tile,pic_start_x,pic_start_y,2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth, pic_start_y, 2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth*2, pic_start_y, 2);
            if(game.players[2].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x+nWidth, pic_start_y-10, 2);
            pic_start_x= TileSpacer.afterRun(nWidth,3, pic_start_x,dis_new_from_center);
        }

    }

    /**
     * Sizes here are in 1280-wide design units, converted with changePix_X_1280 and
     * changePix_Y_1280. Group spacing uses the plain changePix helpers.
     */
    public void DrawFlatPS (Canvas canvas)
    {
        int flat_cardwidth = 89,flat_cardheight = 128,flat_gMjRight=32,other_gMj_top=48;
        int mypaiNum = game.players[0].CardNum  ;
        // With 13 tiles, 89*13 + 89 + 34 = 1280, so the row starts at design x 0. Each tile fewer
        // moves the start 89 units right, which keeps the right end fixed.
        int mypaiwidth = flat_cardwidth * mypaiNum + flat_cardwidth + 34 ;
        int pic_start_y = changePix_Y_1280(592, nHeight);
        int pic_width = changePix_X_1280(flat_cardwidth, nWidth), pic_height = changePix_Y_1280(flat_cardheight, nHeight);
        int pic_start_x = changePix_X_1280(1280 - mypaiwidth, nWidth);
        int pointx=changePix_X(flat_gMjRight, nWidth);
        int pointy=changePix_Y(other_gMj_top, nHeight);
        for(int i=0; i<game.players[0].CardNum; i++) {
            int posx = i*pic_width+pic_start_x ;
            DrawMj(canvas,game.players[0].Mj[i],i*pic_width+pic_start_x,pic_start_y,0);
            // A disabled tile is covered by backgroundBitmap drawn at the same position.
            if(!game.players[0].m_bEnabled[i])
            {
                JoyDraw(canvas, backgroundBitmap, posx , pic_start_y ,null);
            }
        }

        // Groups restart at the left edge, bottom-aligned to actionBitmaps[0]'s height rather than
        // to pic_start_y.
        pic_start_x=0;

        for(int i=0; i<game.players[0].gMjNum; i++) {
            DrawCCMj(canvas,game.players[0].gMj[i].tile,pic_start_x,nHeight-actionBitmaps[0].getHeight(),0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x + actionBitmaps[0].getWidth(), nHeight-actionBitmaps[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.columnX(actionBitmaps[0],2,pic_start_x), nHeight-actionBitmaps[0].getHeight(), 0);
            if(game.players[0].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x+actionBitmaps[0].getWidth(), nHeight-actionBitmaps[0].getHeight() -Utils.changePix_Y(15), 0);
            // The advance is pointx*3 plus 10 scaled pixels, not the width of the bitmap drawn.
            pic_start_x +=(pointx*3+Utils.changePix_X(10));
        }


        if(game.players[0].bhu)
        {
            DrawMj(canvas,game.players[0].humj,Utils.changePix_X(800) - pic_width ,pic_start_y,0) ;
        }
        else if(game.players[0].bHand)
        {
            DrawMj(canvas,game.players[0].HandMj,Utils.changePix_X(800) - pic_width ,pic_start_y,0) ;
            // The extra tile's flag is at index CardNum, so m_bEnabled needs at least CardNum + 1
            // entries.
            if(!game.players[0].m_bEnabled[game.players[0].CardNum])
                JoyDraw(canvas, backgroundBitmap, Utils.changePix_X(800) - pic_width, pic_start_y, null);
        }

    }

    public void DrawFlatPSH (Canvas canvas)
    {
        int my_paiNums = game.players[0].CardNum  ;
        int my_width = 960 ;
        // A 960-wide band centred on the screen. With 13 tiles at 45 px, 585 + 45 + 8 = 638, so
        // the row starts 322 into the band.
        int mypaiwidth = mjwidth * my_paiNums + mjwidth + 8 ;
        int pic_start_y = nHeight - mjheight+0 ;
        int pic_start_x = (960-mypaiwidth)+ (nWidth-my_width)/2;

        for(int i=0; i<game.players[0].CardNum; i++) {
            int posx = i*mjwidth+pic_start_x ;
            DrawMj(canvas,game.players[0].Mj[i],i*mjwidth+pic_start_x,pic_start_y,0);
            if(!game.players[0].m_bEnabled[i])
            {
                JoyDraw(canvas, backgroundBitmap, posx , pic_start_y ,null);
            }
        }

        pic_start_x=0;

        for(int i=0; i<game.players[0].gMjNum; i++) {
            DrawCCMj(canvas,game.players[0].gMj[i].tile,pic_start_x,nHeight-actionBitmaps[0].getHeight(),0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x + actionBitmaps[0].getWidth(), nHeight-actionBitmaps[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.columnX(actionBitmaps[0],2,pic_start_x), nHeight-actionBitmaps[0].getHeight(), 0);
            if(game.players[0].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x+actionBitmaps[0].getWidth(), TileLayout.topAbove(actionBitmaps[0],nHeight,-10), 0);
            pic_start_x=TileLayout.groupEndX(actionBitmaps[0],3,pic_start_x, 10);
        }


        if(game.players[0].bhu)
        {
            // The extra tile takes the band's last cell at 960 - 45 = 915. The row ends at 322 +
            // 585 = 907, leaving an 8 px gap.
            DrawMj(canvas,game.players[0].humj,(nWidth-my_width)/2+ my_width - mjwidth ,pic_start_y,0) ;
        }
        else if(game.players[0].bHand)
        {
            DrawMj(canvas,game.players[0].HandMj, (nWidth-my_width)/2+ my_width - mjwidth,pic_start_y,0) ;
            if(!game.players[0].m_bEnabled[game.players[0].CardNum])
                JoyDraw(canvas, backgroundBitmap, (nWidth-my_width)/2+ my_width - mjwidth, pic_start_y, null);
        }

    }
    public void DrawFlatPSM (Canvas canvas)
    {
        int my_paiNums = game.players[0].CardNum  ;
        // A 480-wide band starting at nAllLeft. The extra 10 leaves a 10 px gap before the tile at
        // the band's right edge.
        int mypaiwidth = mjwidth * my_paiNums + mjwidth + 10 ;
        int pic_start_y = nHeight - mjheight+0 ;
        int pic_start_x = nAllLeft + 480 - mypaiwidth;

        for(int i=0; i<game.players[0].CardNum; i++) {
            int posx = i*mjwidth+pic_start_x ;
            DrawMj(canvas,game.players[0].Mj[i],i*mjwidth+pic_start_x,pic_start_y,0);
            if(!game.players[0].m_bEnabled[i])
            {
                JoyDraw(canvas, backgroundBitmap, posx , pic_start_y ,null);
            }
        }

        pic_start_x=0;

        for(int i=0; i<game.players[0].gMjNum; i++) {
            DrawCCMj(canvas,game.players[0].gMj[i].tile,pic_start_x,nHeight-actionBitmaps[0].getHeight(),0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x + actionBitmaps[0].getWidth(), nHeight-actionBitmaps[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.columnX(actionBitmaps[0],2,pic_start_x), nHeight-actionBitmaps[0].getHeight(), 0);
            if(game.players[0].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x+actionBitmaps[0].getWidth(), TileLayout.topAbove(actionBitmaps[0],nHeight,-10), 0);
            pic_start_x=TileLayout.groupEndX(actionBitmaps[0],3,pic_start_x, 10);
        }


        if(game.players[0].bhu)
        {
            DrawMj(canvas,game.players[0].humj,nAllLeft + 480 - mjwidth ,pic_start_y,0) ;
        }
        else if(game.players[0].bHand)
        {
            DrawMj(canvas,game.players[0].HandMj, nAllLeft + 480 - mjwidth,pic_start_y,0) ;
            if(!game.players[0].m_bEnabled[game.players[0].CardNum])
                JoyDraw(canvas, backgroundBitmap, nAllLeft + 480 - mjwidth, pic_start_y, null);
        }

    }
    public void DrawFlatPSPad (Canvas canvas)
    {
        int my_paiNums = game.players[0].CardNum  ;
        int my_width = 1280 ;
        // Same layout as DrawFlatPSH on a 1280-wide centred band, with an 8 px gap before the
        // extra tile.
        int mypaiwidth = mjwidth * my_paiNums + mjwidth + 8 ;
        int pic_start_y = nHeight - mjheight+0 ;
        int pic_start_x = (1280-mypaiwidth)+ (nWidth-my_width)/2;

        for(int i=0; i<game.players[0].CardNum; i++) {
            int posx = i*mjwidth+pic_start_x ;
            DrawMj(canvas,game.players[0].Mj[i],i*mjwidth+pic_start_x,pic_start_y,0);
            if(!game.players[0].m_bEnabled[i])
            {
                JoyDraw(canvas, backgroundBitmap, posx , pic_start_y ,null);
            }
        }

        pic_start_x=0;

        for(int i=0; i<game.players[0].gMjNum; i++) {
            DrawCCMj(canvas,game.players[0].gMj[i].tile,pic_start_x,nHeight-actionBitmaps[0].getHeight(),0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x + actionBitmaps[0].getWidth(), nHeight-actionBitmaps[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.columnX(actionBitmaps[0],2,pic_start_x), nHeight-actionBitmaps[0].getHeight(), 0);
            if(game.players[0].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x+actionBitmaps[0].getWidth(), TileLayout.topAbove(actionBitmaps[0],nHeight,-10), 0);
            pic_start_x=TileLayout.groupEndX(actionBitmaps[0],3,pic_start_x, 10);
        }


        if(game.players[0].bhu)
        {
            DrawMj(canvas,game.players[0].humj,(nWidth-my_width)/2+ my_width - mjwidth ,pic_start_y,0) ;
        }
        else if(game.players[0].bHand)
        {
            DrawMj(canvas,game.players[0].HandMj, (nWidth-my_width)/2+ my_width - mjwidth,pic_start_y,0) ;
            if(!game.players[0].m_bEnabled[game.players[0].CardNum])
                JoyDraw(canvas, backgroundBitmap, (nWidth-my_width)/2+ my_width - mjwidth, pic_start_y, null);
        }

    }

    /**
     * Draws n at (x, y). Negative values are drawn as yellow text. Values 0 to 999999 are drawn as
     * digit bitmaps without leading zeros. Larger values draw nothing.
     */
    public void DrawNum(Canvas canvas,int n,int x,int y)
    {
        if(n < 0) {

            Paint pt = new Paint();
            pt.setTextSize(Utils.changePix_Y(22));
            pt.setAntiAlias(true);
            pt.setColor(Color.YELLOW);
            canvas.drawText(Integer.toString(n), x, Utils.changePix_Y(20)+y, pt);
            return;
        }

        Bitmap[] nb = digitBitmaps;
        Bitmap hb = nb[0];

        int count = 0;
        int[] nPart = new int[10];
        for (int i = 0; i < 10; i++)
            nPart[i] = 0;

        // only up to six digits can be drawn
        if (n >= 1000000)
            return;

        // Splits n into decimal digits, most significant in nPart[5]. For 4056: nPart[3]=4,
        // nPart[2]=0, nPart[1]=5, nPart[0]=6.
        nPart[5] = n / 100000;
        nPart[4] = (n - nPart[5] * 100000) / 10000;
        nPart[3] = (n - nPart[5] * 100000 - nPart[4] * 10000) / 1000;
        nPart[2] = (n - nPart[5] * 100000 - nPart[4] * 10000 - nPart[3] * 1000) / 100;
        nPart[1] = (n - nPart[5] * 100000 - nPart[4] * 10000 - nPart[3] * 1000 - nPart[2] * 100) / 10;
        nPart[0] = (n - nPart[5] * 100000 - nPart[4] * 10000 - nPart[3] * 1000 - nPart[2] * 100 - nPart[1] * 10) % 10;

        for (int i = 5; i >= 0; i--) {
            // Leading zeros are skipped until the first nonzero digit. After that, count > 0 keeps
            // inner zeros, and i == 0 makes 0 draw as one digit.
            if (nPart[i] >= 0 && nPart[i] <= 9 && (count > 0 || nPart[i] > 0 || i == 0)) {
                // Every digit is positioned from hb, the zero bitmap, so all digits share one
                // column pitch.
                JoyDraw(canvas, nb[nPart[i]], TileLayout.columnX(hb, count, x), y, null);
                count++;
            }
        }
    }
}

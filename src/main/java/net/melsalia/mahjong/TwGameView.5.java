package net.melsalia.mahjong;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;

/**
 * This is the game surface. Its layout is designed on an 800x480 grid and scaled to nWidth x
 * nHeight, which default to 480x320.
 */
public class TwGameView extends SurfaceView implements SurfaceHolder.Callback
{
    Bitmap[]             leftMjBitmaps;
    Bitmap[]             avatarBitmaps;
    Bitmap[]             actionBitmaps;
    Bitmap               gameScoreWin;
    Bitmap               panelImage;
    Bitmap[]             directionIcons;
    Bitmap[]             scoreDigits;
    Bitmap               backgroundImage;
    Bitmap               indicatorBitmap;
    Bitmap               cursorBitmap;
    Bitmap               highlightBitmap;
    Bitmap[]             countBitmaps;
    Bitmap[]             statusBitmaps;
    Bitmap               arrowImage;
    Bitmap[]             actionLabels;
    Bitmap[]             frameBitmaps;
    Bitmap               frameBaseBitmap;
    IntPair[]            points;
    Bitmap[]             countdownDigits;
    Bitmap[]             actionIcons;
    BitButtonArray       Buttons; 
    BitButton            BtnGr2;
    BitButton            BtnGr4;
    BitButton            BtnGr6;
    BitButton            BtnGr7;
    Bitmap               bgBitmap;
    Bitmap               bgBitmap2;
    Bitmap               tableOverlay;
    Bitmap[]             mjBitmaps;
    Bitmap[]             tileFaces;
    Bitmap[]             handTiles;
    Bitmap[]             seatMjBitmaps;
    Bitmap[]             backMjBitmaps;
    Bitmap[]             backHandImages;
    /**
     * These are defaults only. InitBitmap replaces them with the size of mjBitmaps[0].
     */
    public int mjwidth = 45;
    public int mjheight = 71;
    /**
     * changePix_X and changePix_Y scale by these values, so they must hold the view size before
     * InitBitmap places the buttons.
     */
    public int nWidth = 480;
    public int nHeight = 320;
    GameEngine           engine;
    GameData             gameData;

    /**
     * Loads every image and sets button visibility and positions. Buttons and engine must already
     * be assigned, because both are read with no null check. nWidth and nHeight must already hold
     * the view size, because every button position is computed once here and not recomputed.
     */
    public void InitBitmap(){
        Resources r = this.getResources();
   
        points = new IntPair[4];
        for(int i=0; i<4; ++i)
            points[i] = new IntPair();
        // These four points are scaled through Utils.changePix_X/Y, not through this view's
        // changePix_X/Y, so they do not follow nWidth and nHeight. In design coordinates they are
        // 0 (350,300), 1 (615,150), 2 (350,75) and 3 (90,150). The "+ 0" adds nothing.
        points[0].first = Utils.changePix_X(350) + 0;
        points[0].second = Utils.changePix_Y(300) + 0;
        points[1].first = Utils.changePix_X(615) + 0;
        points[1].second = Utils.changePix_Y(150) + 0;
        points[2].first = Utils.changePix_X(350) + 0;
        points[2].second = Utils.changePix_Y(75) + 0;
        points[3].first = Utils.changePix_X(90) + 0;
        points[3].second = Utils.changePix_Y(150) + 0;
        
        // 数字资源
        countdownDigits = new Bitmap[10];
        actionIcons = new Bitmap[6];
        
        countdownDigits[0] = From1280(r, 2131099977);
        countdownDigits[1] = From1280(r, 2131099979);
        countdownDigits[2] = From1280(r, 2131099981);
        countdownDigits[3] = From1280(r, 2131099983);
        countdownDigits[4] = From1280(r, 2131099985);
        countdownDigits[5] = From1280(r, 2131099987);
        countdownDigits[6] = From1280(r, 2131099989);
        countdownDigits[7] = From1280(r, 2131099991);
        countdownDigits[8] = From1280(r, 2131099993);
        countdownDigits[9] = From1280(r, 2131099975);
        actionIcons[0] = From1280(r, 2131099968);
        actionIcons[1] = From1280(r, 2131099969);
        actionIcons[2] = From1280(r, 2131099970);
        actionIcons[3] = From1280(r, 2131099971);
        actionIcons[4] = From1280(r, 2131099972);
        actionIcons[5] = From1280(r, 2131099973);

        Buttons.GetButton(7).Visibled = false;
        
        Buttons.GetButton(8).Visibled = true;
        
        // 按引擎状态显示按钮 9 或 10
        if( engine.enabled)
        {
            Buttons.GetButton( 9).Visibled = true;
            Buttons.GetButton(10).Visibled = false;
        }
        else
        {
            Buttons.GetButton( 9).Visibled = false;
            Buttons.GetButton( 10).Visibled = true;
        }
        Buttons.GetButton(13).Visibled = false;
        Buttons.GetButton(14).Visibled = false;
        Buttons.GetButton(15).Visibled = false;
        Buttons.GetButton(16).Visibled = false;
        Buttons.GetButton(17).Visibled = false;


        Buttons.GetButton( 0);
        BtnGr2 = Buttons.GetButton( 1);
        Buttons.GetButton( 2);
        BtnGr4 = Buttons.GetButton( 3);
        Buttons.GetButton( 4);
        BtnGr6 = Buttons.GetButton( 6);
        // BtnGr6 and BtnGr7 hold buttons 6 and 7, which are hidden below through these fields.
        BtnGr7 = Buttons.GetButton( 7);


        // These arrays are allocated here but filled at the end of the method. Their sizes, 5 and
        // 7, must match the number of entries loaded there, or the extra slots stay null.
        actionLabels = new Bitmap[5];
        frameBitmaps = new Bitmap[7];
        
        // 依次隐藏起来
        for( int i = 0; i < 5; ++i)
        {
            // Button 5 is never hidden or shown in this method, so it keeps whatever visibility it
            // had before.
            Buttons.GetButton( i).Visibled = false;
        }
        
        BtnGr6.Visibled = false;
        BtnGr7.Visibled = false;

        // 设置按钮的位置
        Buttons.SetButtonPos( 3, changePix_X(176), changePix_Y(247));
        Buttons.SetButtonPos( 6, changePix_X(252), changePix_Y(247));
        Buttons.SetButtonPos( 0, changePix_X(326), changePix_Y(247));
        Buttons.SetButtonPos( 1, changePix_X(403), changePix_Y(247));
        Buttons.SetButtonPos( 7, changePix_X(479), changePix_Y(247));
        Buttons.SetButtonPos( 2, changePix_X(555), changePix_Y(247));
        Buttons.SetButtonPos( 5, changePix_X(350), changePix_Y(410));
        Buttons.SetButtonPos( 4, TileLayout.place(Buttons.GetButton( 4).bitButton, changePix_X(800), 2), changePix_Y(329));
        
        // Places button 8 flush with the right edge at the top. With nWidth 480 and a bitmap 60
        // pixels wide, x = 480 - 60 = 420.
        Buttons.SetButtonPos( 8, changePix_X(800)-Buttons.GetButton(8).bitButton.getWidth() - 0, 0);
        // Buttons 9 and 10 get the same position, so they sit on top of each other. The
        // engine.enabled branch above keeps exactly one of them visible.
        Buttons.SetButtonPos( 9, DrawHelper.TileSpacer.offset(Buttons.GetButton( 8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
        Buttons.SetButtonPos(10, DrawHelper.TileSpacer.offset(Buttons.GetButton( 8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
        
        Buttons.SetButtonPos(11, changePix_X(570), changePix_Y(0));
        Buttons.SetButtonPos(12, changePix_X(200), changePix_Y(380));
        // Buttons 13 and 14 get a position even though they were hidden above, so they are already
        // in place if made visible.
        Buttons.SetButtonPos(13, changePix_X(485), changePix_Y(381));
        Buttons.SetButtonPos(14, changePix_X(613), changePix_Y(381));

        Buttons.GetButton(11).Visibled = false;
        Buttons.GetButton(12).Visibled = false;
        
        
        bgBitmap = From1280( r, 2131100007);

        tableOverlay = From1280( r, 2131099962);
        bgBitmap2 = From1280( r, 2131099669);
        
        /*------------牌-----------*/
        mjBitmaps = new Bitmap[42];
        
        mjBitmaps[0] = From1280( r, 2131099893);
        mjBitmaps[1] = From1280( r, 2131099904);
        mjBitmaps[2] = From1280( r, 2131099915);
        mjBitmaps[3] = From1280( r, 2131099926);
        mjBitmaps[4] = From1280( r, 2131099930);
        mjBitmaps[5] = From1280( r, 2131099931);
        mjBitmaps[6] = From1280( r, 2131099932);
        mjBitmaps[7] = From1280( r, 2131099933);
        mjBitmaps[8] = From1280( r, 2131099934);
        mjBitmaps[9] = From1280( r, 2131099894);
        
        mjBitmaps[10] = From1280( r, 2131099895);
        mjBitmaps[11] = From1280( r, 2131099896);
        mjBitmaps[12] = From1280( r, 2131099897);
        mjBitmaps[13] = From1280( r, 2131099898);
        mjBitmaps[14] = From1280( r, 2131099899);
        mjBitmaps[15] = From1280( r, 2131099900);
        mjBitmaps[16] = From1280( r, 2131099901);
        mjBitmaps[17] = From1280( r, 2131099902);
        mjBitmaps[18] = From1280( r, 2131099903);
        mjBitmaps[19] = From1280( r, 2131099905);
        
        mjBitmaps[20] = From1280( r, 2131099906);
        mjBitmaps[21] = From1280( r, 2131099907);
        mjBitmaps[22] = From1280( r, 2131099908);
        mjBitmaps[23] = From1280( r, 2131099909);
        mjBitmaps[24] = From1280( r, 2131099910);
        mjBitmaps[25] = From1280( r, 2131099911);
        mjBitmaps[26] = From1280( r, 2131099912);
        mjBitmaps[27] = From1280( r, 2131099913);
        mjBitmaps[28] = From1280( r, 2131099914);
        mjBitmaps[29] = From1280( r, 2131099916);
        
        mjBitmaps[30] = From1280( r, 2131099917);
        mjBitmaps[31] = From1280( r, 2131099918);
        mjBitmaps[32] = From1280( r, 2131099919);
        mjBitmaps[33] = From1280( r, 2131099920);
        mjBitmaps[34] = From1280( r, 2131099921);
        mjBitmaps[35] = From1280( r, 2131099922);
        mjBitmaps[36] = From1280( r, 2131099923);
        mjBitmaps[37] = From1280( r, 2131099924);
        mjBitmaps[38] = From1280( r, 2131099925);
        mjBitmaps[39] = From1280( r, 2131099927);
        
        mjBitmaps[40] = From1280( r, 2131099929);
        mjBitmaps[41] = From1280( r, 2131099928);
        
        // The 45x71 defaults are overwritten with the size of tile 0. From here on every tile is
        // measured as if it had tile 0's size.
        mjwidth = mjBitmaps[0].getWidth();
        mjheight = mjBitmaps[0].getHeight();
        
        tileFaces = new Bitmap[2];
        
        tileFaces[0] = From1280( r, 2131099710);
        tileFaces[1] = From1280( r, 2131099709);
        
        
        handTiles = new Bitmap[4]; 

        handTiles[0] = From1280( r, 2131099712);
        // Slots 0 and 1 load the same resource, so both show the same image.
        handTiles[1] = From1280( r, 2131099712);
        handTiles[2] = From1280( r, 2131099713);
        handTiles[3] = From1280( r, 2131099714);
        
        // seatMjBitmaps, backMjBitmaps, backHandImages and leftMjBitmaps hold 34 entries each,
        // while mjBitmaps holds 42. Indices 34 to 41 are valid only for mjBitmaps.
        seatMjBitmaps = new Bitmap[34];

        seatMjBitmaps[0] = From1280( r, 2131100050);
        seatMjBitmaps[1] = From1280( r, 2131100061);
        seatMjBitmaps[2] = From1280( r, 2131100072);
        seatMjBitmaps[3] = From1280( r, 2131100083);

        seatMjBitmaps[4] = From1280( r, 2131100087);
        seatMjBitmaps[5] = From1280( r, 2131100088);
        seatMjBitmaps[6] = From1280( r, 2131100089);
        seatMjBitmaps[7] = From1280( r, 2131100090);
        seatMjBitmaps[8] = From1280( r, 2131100091);
        seatMjBitmaps[9] = From1280( r, 2131100051);
        
        seatMjBitmaps[10] = From1280( r, 2131100052);
        seatMjBitmaps[11] = From1280( r, 2131100053);
        seatMjBitmaps[12] = From1280( r, 2131100054);
        seatMjBitmaps[13] = From1280( r, 2131100055);
        seatMjBitmaps[14] = From1280( r, 2131100056);
        seatMjBitmaps[15] = From1280( r, 2131100057);
        seatMjBitmaps[16] = From1280( r, 2131100058);
        seatMjBitmaps[17] = From1280( r, 2131100059);
        seatMjBitmaps[18] = From1280( r, 2131100060);
        seatMjBitmaps[19] = From1280( r, 2131100062);
        
        seatMjBitmaps[20] = From1280( r, 2131100063);
        seatMjBitmaps[21] = From1280( r, 2131100064);
        seatMjBitmaps[22] = From1280( r, 2131100065);
        seatMjBitmaps[23] = From1280( r, 2131100066);
        seatMjBitmaps[24] = From1280( r, 2131100067);
        seatMjBitmaps[25] = From1280( r, 2131100068);
        seatMjBitmaps[26] = From1280( r, 2131100069);
        seatMjBitmaps[27] = From1280( r, 2131100070);
        seatMjBitmaps[28] = From1280( r, 2131100071);
        seatMjBitmaps[29] = From1280( r, 2131100073);
        
        seatMjBitmaps[30] = From1280( r, 2131100074);
        seatMjBitmaps[31] = From1280( r, 2131100075);
        seatMjBitmaps[32] = From1280( r, 2131100076);
        seatMjBitmaps[33] = From1280( r, 2131100077);

        backMjBitmaps = new Bitmap[34];

        backMjBitmaps[0] = From1280( r, 2131100008);
        backMjBitmaps[1] = From1280( r, 2131100019);
        backMjBitmaps[2] = From1280( r, 2131100030);
        backMjBitmaps[3] = From1280( r, 2131100041);

        backMjBitmaps[4] = From1280( r, 2131100045);
        backMjBitmaps[5] = From1280( r, 2131100046);
        backMjBitmaps[6] = From1280( r, 2131100047);
        backMjBitmaps[7] = From1280( r, 2131100048);
        backMjBitmaps[8] = From1280( r, 2131100049);
        backMjBitmaps[9] = From1280( r, 2131100009);
        
        backMjBitmaps[10] = From1280( r, 2131100010);
        backMjBitmaps[11] = From1280( r, 2131100011);
        backMjBitmaps[12] = From1280( r, 2131100012);
        backMjBitmaps[13] = From1280( r, 2131100013);
        backMjBitmaps[14] = From1280( r, 2131100014);
        backMjBitmaps[15] = From1280( r, 2131100015);
        backMjBitmaps[16] = From1280( r, 2131100016);
        backMjBitmaps[17] = From1280( r, 2131100017);
        backMjBitmaps[18] = From1280( r, 2131100018);
        backMjBitmaps[19] = From1280( r, 2131100020);
        
        backMjBitmaps[20] = From1280( r, 2131100021);
        backMjBitmaps[21] = From1280( r, 2131100022);
        backMjBitmaps[22] = From1280( r, 2131100023);
        backMjBitmaps[23] = From1280( r, 2131100024);
        backMjBitmaps[24] = From1280( r, 2131100025);
        backMjBitmaps[25] = From1280( r, 2131100026);
        backMjBitmaps[26] = From1280( r, 2131100027);
        backMjBitmaps[27] = From1280( r, 2131100028);
        backMjBitmaps[28] = From1280( r, 2131100029);
        backMjBitmaps[29] = From1280( r, 2131100031);
        
        backMjBitmaps[30] = From1280( r, 2131100032);
        backMjBitmaps[31] = From1280( r, 2131100033);
        backMjBitmaps[32] = From1280( r, 2131100034);
        backMjBitmaps[33] = From1280( r, 2131100035);
        
        backHandImages = new Bitmap[34];
        
        backHandImages[0] = From1280( r, 2131100092);
        backHandImages[1] = From1280( r, 2131100103);
        backHandImages[2] = From1280( r, 2131100114);
        backHandImages[3] = From1280( r, 2131100125);
        
        backHandImages[4] = From1280( r, 2131100129);
        backHandImages[5] = From1280( r, 2131100130);
        backHandImages[6] = From1280( r, 2131100131);
        backHandImages[7] = From1280( r, 2131100132);
        backHandImages[8] = From1280( r, 2131100133);
        backHandImages[9] = From1280( r, 2131100093);
        
        backHandImages[10] = From1280( r, 2131100094);
        backHandImages[11] = From1280( r, 2131100095);
        backHandImages[12] = From1280( r, 2131100096);
        backHandImages[13] = From1280( r, 2131100097);
        backHandImages[14] = From1280( r, 2131100098);
        backHandImages[15] = From1280( r, 2131100099);
        backHandImages[16] = From1280( r, 2131100100);
        backHandImages[17] = From1280( r, 2131100101);
        backHandImages[18] = From1280( r, 2131100102);
        backHandImages[19] = From1280( r, 2131100104);
        
        backHandImages[20] = From1280( r, 2131100105);
        backHandImages[21] = From1280( r, 2131100106);
        backHandImages[22] = From1280( r, 2131100107);
        backHandImages[23] = From1280( r, 2131100108);
        backHandImages[24] = From1280( r, 2131100109);
        backHandImages[25] = From1280( r, 2131100110);
        backHandImages[26] = From1280( r, 2131100111);
        backHandImages[27] = From1280( r, 2131100112);
        backHandImages[28] = From1280( r, 2131100113);
        backHandImages[29] = From1280( r, 2131100115);
        
        backHandImages[30] = From1280( r, 2131100116);
        backHandImages[31] = From1280( r, 2131100117);
        backHandImages[32] = From1280( r, 2131100118);
        backHandImages[33] = From1280( r, 2131100119);
        
        leftMjBitmaps = new Bitmap[34];
        
        leftMjBitmaps[0] = From1280( r, 2131100134);
        leftMjBitmaps[1] = From1280( r, 2131100145);
        leftMjBitmaps[2] = From1280( r, 2131100156);
        leftMjBitmaps[3] = From1280( r, 2131100167);
        
        leftMjBitmaps[4] = From1280( r, 2131100171);
        leftMjBitmaps[5] = From1280( r, 2131100172);
        leftMjBitmaps[6] = From1280( r, 2131100173);
        leftMjBitmaps[7] = From1280( r, 2131100174);
        leftMjBitmaps[8] = From1280( r, 2131100175);
        leftMjBitmaps[9] = From1280( r, 2131100135);
        
        leftMjBitmaps[10] = From1280( r, 2131100136);
        leftMjBitmaps[11] = From1280( r, 2131100137);
        leftMjBitmaps[12] = From1280( r, 2131100138);
        leftMjBitmaps[13] = From1280( r, 2131100139);
        leftMjBitmaps[14] = From1280( r, 2131100140);
        leftMjBitmaps[15] = From1280( r, 2131100141);
        leftMjBitmaps[16] = From1280( r, 2131100142);
        leftMjBitmaps[17] = From1280( r, 2131100143);
        leftMjBitmaps[18] = From1280( r, 2131100144);
        leftMjBitmaps[19] = From1280( r, 2131100146);
        
        leftMjBitmaps[20] = From1280( r, 2131100147);
        leftMjBitmaps[21] = From1280( r, 2131100148);
        leftMjBitmaps[22] = From1280( r, 2131100149);
        leftMjBitmaps[23] = From1280( r, 2131100150);
        leftMjBitmaps[24] = From1280( r, 2131100151);
        leftMjBitmaps[25] = From1280( r, 2131100152);
        leftMjBitmaps[26] = From1280( r, 2131100153);
        leftMjBitmaps[27] = From1280( r, 2131100154);
        leftMjBitmaps[28] = From1280( r, 2131100155);
        leftMjBitmaps[29] = From1280( r, 2131100157);
        
        leftMjBitmaps[30] = From1280( r, 2131100158);
        leftMjBitmaps[31] = From1280( r, 2131100159);
        leftMjBitmaps[32] = From1280( r, 2131100160);
        leftMjBitmaps[33] = From1280( r, 2131100161);
        
        avatarBitmaps = new Bitmap[12];
        
        avatarBitmaps[0] = From1280( r, 2131099656);
        avatarBitmaps[1] = From1280( r, 2131099660);
        avatarBitmaps[2] = From1280( r, 2131099661);
        avatarBitmaps[3] = From1280( r, 2131099662);
        
        avatarBitmaps[4] = From1280( r, 2131099663);
        avatarBitmaps[5] = From1280( r, 2131099664);
        avatarBitmaps[6] = From1280( r, 2131099665);
        avatarBitmaps[7] = From1280( r, 2131099666);
        
        avatarBitmaps[8] = From1280( r, 2131099667);
        avatarBitmaps[9] = From1280( r, 2131099657);
        avatarBitmaps[10] = From1280( r, 2131099658);
        avatarBitmaps[11] = From1280( r, 2131099659);
        
        
        actionBitmaps = new Bitmap[6];
        
        actionBitmaps[0] = From1280( r, 2131099850);
        actionBitmaps[1] = From1280( r, 2131099768);
        actionBitmaps[2] = From1280( r, 2131099800);
        actionBitmaps[3] = From1280( r, 2131099742);
        actionBitmaps[4] = From1280( r, 2131099718);
        actionBitmaps[5] = From1280( r, 2131099801);
        
        directionIcons = new Bitmap[8];
       
        directionIcons[0] = From1280( r, 2131099699);
        directionIcons[1] = From1280( r, 2131099700);
        directionIcons[2] = From1280( r, 2131099701);
        directionIcons[3] = From1280( r, 2131099702);
        
        directionIcons[4] = From1280( r, 2131099703);
        directionIcons[5] = From1280( r, 2131099704);
        directionIcons[6] = From1280( r, 2131099705);
        directionIcons[7] = From1280( r, 2131099706);
        
        gameScoreWin = From1280( r, 2131099963);
        
        // This line reads gameScoreWin's size, so the bitmap must have loaded for this line to
        // run.
        TLog.v("iory123", "gameScoreWin:"+gameScoreWin.getWidth()+","+gameScoreWin.getHeight());
        panelImage  = From1280( r, 2131099802);
        backgroundImage = From1280( r, 2131099698);

        indicatorBitmap = From1280( r, 2131100179);
        highlightBitmap = From1280( r, 2131100192);
        
        
        countBitmaps = new Bitmap[4];
        
        countBitmaps[0] = From1280( r, 2131099743);
        countBitmaps[1] = From1280( r, 2131099824);
        countBitmaps[2] = From1280( r, 2131100186);
        countBitmaps[3] = From1280( r, 2131099668);

        statusBitmaps = new Bitmap[4];

        statusBitmaps[0] = From1280( r, 2131099748);
        statusBitmaps[1] = From1280( r, 2131100000);
        statusBitmaps[2] = From1280( r, 2131100184);
        statusBitmaps[3] = From1280( r, 2131099827);

        cursorBitmap = From1280( r, 2131099817);
        arrowImage = From1280( r, 2131099826);
        
        scoreDigits = new Bitmap[10];
        
        scoreDigits[0] = From1280( r, 2131099840);
        scoreDigits[1] = From1280( r, 2131099841);
        scoreDigits[2] = From1280( r, 2131099842);
        scoreDigits[3] = From1280( r, 2131099843);
        scoreDigits[4] = From1280( r, 2131099844);
        scoreDigits[5] = From1280( r, 2131099845);
        scoreDigits[6] = From1280( r, 2131099846);
        scoreDigits[7] = From1280( r, 2131099847);
        scoreDigits[8] = From1280( r, 2131099848);
        scoreDigits[9] = From1280( r, 2131099849);
        
        actionLabels[0] = From1280( r, 2131099652);
        actionLabels[1] = From1280( r, 2131099654);
        actionLabels[2] = From1280( r, 2131099651);
        actionLabels[3] = From1280( r, 2131099653);
        actionLabels[4] = From1280( r, 2131099650);
        
        frameBitmaps[0] = From1280( r, 2131099776);
        frameBitmaps[1] = From1280( r, 2131099777);
        frameBitmaps[2] = From1280( r, 2131099778);
        frameBitmaps[3] = From1280( r, 2131099779);
        frameBitmaps[4] = From1280( r, 2131099780);
        frameBitmaps[5] = From1280( r, 2131099781);
        frameBitmaps[6] = From1280( r, 2131099782);
        
        frameBaseBitmap = From1280( r, 2131099775);
    }

    // 把 800 宽的设计坐标换算成当前宽度
    public int changePix_X(int i) {
        // Multiplies before dividing so the fraction is dropped only once. With nWidth 480, 350
        // maps to 480*350/800 = 210; dividing first would give 480*(350/800) = 0. changePix_X(800)
        // always returns nWidth itself.
        return nWidth * i / 800;
    }

    // 把 480 高的设计坐标换算成当前高度
    public int changePix_Y(int i) {
        // Same order as changePix_X. With nHeight 320, 247 maps to 320*247/480 = 79040/480 = 164,
        // and the fraction is dropped.
        return nHeight * i / 480;
    }
}

package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * Surface view holding the table images and the button layout. Every bitmap field stays null until
 * InitBitmap has run.
 */
public class GdGameView extends SurfaceView implements SurfaceHolder.Callback {
   private boolean[] seatFlags = new boolean[4];
	public int mjwidth = 45;
	
	public int mjheight = 71;

    public int nWidth = 480;

    public int nHeight = 320;

	public int nAllLeft = 0;

	public int nAllTop = 0;

    Bitmap backgroundBitmap;
    Bitmap bgNormal;
    Bitmap bgOverlayBitmap;
    Bitmap dialogFrame;
    Bitmap chatBackgroundBitmap;
    Bitmap animationBackgroundBitmap;
    Bitmap handBitmap;
    Bitmap[] actionBitmaps;
    Bitmap backBitmap;
    Bitmap[] resultBitmaps;
    Bitmap coverBitmap;
    
    Bitmap doorBitmap;
    
    Bitmap cursorBitmap;
    Bitmap logoBitmap;
    Bitmap[] menFengImages;
    Bitmap[] quanFengImages;
    Bitmap[] pointBitmaps;
    Bitmap[] digitBitmaps;
    
    Bitmap[] indicatorBitmaps;
	Bitmap[] emojiBitmaps;
	Bitmap[] arrowBitmaps;
    
    Bitmap balloonBitmap;  
	
    Bitmap[] tileImages;
    Bitmap[] avatarBitmaps;
    Bitmap[] bigTileBitmaps;
    Bitmap[] discardTileBitmaps;
    Bitmap[] backTileBitmaps;
    Bitmap[] flowerBitmaps;
    
	IntPair[] buttonPositions;

     BitButton button6;
     BitButton button7;

	BitButtonArray buttons;

	GameEngine engine;

	/**
	 * Loads every bitmap and lays out the buttons. buttons, button6, button7 and engine must
	 * already be set, and buttons must return a button for each index from 0 to 13, since each
	 * result is dereferenced. Positions are computed from nAllLeft, nAllTop, nWidth and nHeight at
	 * call time, so set those first. Later changes to them are not picked up until this runs
	 * again. Each call replaces every array and field with newly loaded bitmaps.
	 */
	public void InitBitmap() {
		
		// One anchor per seat, indices 0 to 3. With nAllLeft and nAllTop at 0, seat 0 is at (370,
		// 280) low centre, seat 1 at (615, 150) right, seat 2 at (370, 75) top, and seat 3 at
		// (130, 150) left. These raw offsets are not passed through changePix, unlike the button
		// positions below.
		buttonPositions = new IntPair[4];
		for (int i = 0; i < 4; i++) {
			buttonPositions[i] = new IntPair();
		}
		buttonPositions[0].first = nAllLeft + 370;
		buttonPositions[0].second = nAllTop + 280;
		buttonPositions[1].first = nAllLeft + 615;
		buttonPositions[1].second = nAllTop + 150;
		buttonPositions[2].first = nAllLeft + 370;
		buttonPositions[2].second = nAllTop + 75;
		buttonPositions[3].first = nAllLeft + 130;
		buttonPositions[3].second = nAllTop + 150;

		// pointBitmaps is allocated here but filled only near the end of this method, so its slots
		// are null until then.
		indicatorBitmaps = new Bitmap[10];
		bigTileBitmaps = new Bitmap[6];
		pointBitmaps = new Bitmap[5];
		
		indicatorBitmaps[0] = From1280(this.getResources(), 2131099976);
		indicatorBitmaps[1] = From1280(this.getResources(), 2131099978);
		indicatorBitmaps[2] = From1280(this.getResources(), 2131099980);
		indicatorBitmaps[3] = From1280(this.getResources(), 2131099982);
		indicatorBitmaps[4] = From1280(this.getResources(), 2131099984);
		indicatorBitmaps[5] = From1280(this.getResources(), 2131099986);
		indicatorBitmaps[6] = From1280(this.getResources(), 2131099988);
		indicatorBitmaps[7] = From1280(this.getResources(), 2131099990);
		indicatorBitmaps[8] = From1280(this.getResources(), 2131099992);
		indicatorBitmaps[9] = From1280(this.getResources(), 2131099974);
		
		bigTileBitmaps[0] = From1280(this.getResources(), 2131099968);
		bigTileBitmaps[1] = From1280(this.getResources(), 2131099969);
		bigTileBitmaps[2] = From1280(this.getResources(), 2131099970);
		bigTileBitmaps[3] = From1280(this.getResources(), 2131099971);
		bigTileBitmaps[4] = From1280(this.getResources(), 2131099972);
		bigTileBitmaps[5] = From1280(this.getResources(), 2131099973);

        buttons.GetButton(7).Visibled = false;
        buttons.GetButton(8).Visibled = true;
        buttons.GetButton(11).Visibled = false;
        buttons.GetButton(12).Visibled = false;
        buttons.GetButton(13).Visibled = false;
		// Buttons 0 to 4 start hidden. Together with 7, 11, 12 and 13 above, this leaves button 8
		// as the only one explicitly made visible here.
		for (int i = 0; i < 5; i++) {
			buttons.GetButton(i).Visibled = false;
		}

        button6.Visibled = false;
        button7.Visibled = false;

		// h uses mjheight as it stands when this runs. On the first call that is still the default
		// 71, because mjheight is reset from actionBitmaps[0] only further down. With the default
		// 480x320 size, 320 - 71 - 10 - 40 = 199, so button 4 lands at y 169.
		int h = nHeight-mjheight-10;
        h -= 40;
        int engineState = engine.gameState;

        // These rows use Utils.changePix_X and Utils.changePix_Y, not the member methods of this
        // class. Buttons 3, 6, 0, 1 and 7/2 share one baseline at y 247 of the 800x480 layout,
        // spaced about 80 units apart from x 207 to 530.
        buttons.SetButtonPos(3,nAllLeft+Utils.changePix_X(207),nAllTop*2+Utils.changePix_Y(247)); 
        buttons.SetButtonPos(6,nAllLeft+Utils.changePix_X(290),nAllTop*2+Utils.changePix_Y(247)); 
        buttons.SetButtonPos(0,nAllLeft+Utils.changePix_X(369),nAllTop*2+Utils.changePix_Y(247)); 
        buttons.SetButtonPos(1,nAllLeft+Utils.changePix_X(450),nAllTop*2+Utils.changePix_Y(247)); 
        // Buttons 7 and 2 get the same spot at x 530, so they overlap. Button 7 is hidden above.
        buttons.SetButtonPos(7,nAllLeft+Utils.changePix_X(530),nAllTop*2+Utils.changePix_Y(247)); 
				buttons.SetButtonPos(2,nAllLeft+Utils.changePix_X(530),nAllTop*2+Utils.changePix_Y(247));
        // Button 5 is anchored to the bottom edge, 50 layout units above nHeight, rather than to
        // the shared baseline.
        buttons.SetButtonPos(5,nAllLeft+Utils.changePix_X(600),nHeight-Utils.changePix_Y(50));
        buttons.SetButtonPos(4, LayoutUtil.splitX(buttons.GetButton(4).bitButton, nWidth, 2), h-30); 
        // Button 8 sits flush with the top-right corner, because its x is nWidth minus its own
        // width.
        buttons.SetButtonPos(8, nWidth - buttons.GetButton(8).bitButton.getWidth() - 0, 0); 
        // Buttons 9 and 10 are placed by the same expression, which uses button 9's width for
        // both, so they overlap exactly. Button 10 is hidden right after.
        buttons.SetButtonPos(9, LayoutUtil.leftWithGap(buttons.GetButton(8).bitButton, nWidth, 10) - buttons.GetButton(9).bitButton.getWidth(), 0); 
        buttons.SetButtonPos(10, LayoutUtil.leftWithGap(buttons.GetButton(8).bitButton, nWidth, 10) - buttons.GetButton(9).bitButton.getWidth(), 0); 
        buttons.GetButton(10).Visibled = false;
		
		backBitmap = From1280(this.getResources(), 2131100007);
    	coverBitmap = From1280(this.getResources(), 2131099962);
		
		// All 42 slots are filled. actionBitmaps[0] also sets the tile size further down.
		actionBitmaps = new Bitmap[42];
		
		 actionBitmaps[0] = From1280(this.getResources(), 2131099851);
	     actionBitmaps[1] = From1280(this.getResources(), 2131099862);
	     actionBitmaps[2] = From1280(this.getResources(), 2131099873);
	     actionBitmaps[3] = From1280(this.getResources(), 2131099884);
	     actionBitmaps[4] = From1280(this.getResources(), 2131099888);
	     actionBitmaps[5] = From1280(this.getResources(), 2131099889);
	     actionBitmaps[6] = From1280(this.getResources(), 2131099890);
	     actionBitmaps[7] = From1280(this.getResources(), 2131099891);
	     actionBitmaps[8] = From1280(this.getResources(), 2131099892);
	     actionBitmaps[9] = From1280(this.getResources(), 2131099852);
	     actionBitmaps[10] = From1280(this.getResources(), 2131099853);
	     actionBitmaps[11] = From1280(this.getResources(), 2131099854);
	     actionBitmaps[12] = From1280(this.getResources(), 2131099855);
	     actionBitmaps[13] = From1280(this.getResources(), 2131099856);
	     actionBitmaps[14] = From1280(this.getResources(), 2131099857);
	     actionBitmaps[15] = From1280(this.getResources(), 2131099858);
	     actionBitmaps[16] = From1280(this.getResources(), 2131099859);
	     actionBitmaps[17] = From1280(this.getResources(), 2131099860);
	     actionBitmaps[18] = From1280(this.getResources(), 2131099861);
	     actionBitmaps[19] = From1280(this.getResources(), 2131099863);
	     actionBitmaps[20] = From1280(this.getResources(), 2131099864);
	     actionBitmaps[21] = From1280(this.getResources(), 2131099865);
	     actionBitmaps[22] = From1280(this.getResources(), 2131099866);
	     actionBitmaps[23] = From1280(this.getResources(), 2131099867);
	     actionBitmaps[24] = From1280(this.getResources(), 2131099868);
	     actionBitmaps[25] = From1280(this.getResources(), 2131099869);
	     actionBitmaps[26] = From1280(this.getResources(), 2131099870);
	     actionBitmaps[27] = From1280(this.getResources(), 2131099871);
	     actionBitmaps[28] = From1280(this.getResources(), 2131099872);
	     actionBitmaps[29] = From1280(this.getResources(), 2131099874);
	     actionBitmaps[30] = From1280(this.getResources(), 2131099875);
	     actionBitmaps[31] = From1280(this.getResources(), 2131099876);
	     actionBitmaps[32] = From1280(this.getResources(), 2131099877);
	     actionBitmaps[33] = From1280(this.getResources(), 2131099878);
	     actionBitmaps[34] = From1280(this.getResources(), 2131099879);
	     actionBitmaps[35] = From1280(this.getResources(), 2131099880);
	     actionBitmaps[36] = From1280(this.getResources(), 2131099881);
	     actionBitmaps[37] = From1280(this.getResources(), 2131099882);
	     actionBitmaps[38] = From1280(this.getResources(), 2131099883);
	     actionBitmaps[39] = From1280(this.getResources(), 2131099885);
	     actionBitmaps[40] = From1280(this.getResources(), 2131099886);
	     actionBitmaps[41] = From1280(this.getResources(), 2131099887);
	     // Tile width and height come from the first action image and replace the 45x71 defaults.
	     // Code that sizes tiles from mjwidth or mjheight sees the real values only after this
	     // line, and a null image here would throw.
	     mjwidth = actionBitmaps[0].getWidth();
	     mjheight = actionBitmaps[0].getHeight();

		emojiBitmaps = new Bitmap[2];
		emojiBitmaps[0] = From1280(this.getResources(), 2131099710);
		emojiBitmaps[1] = From1280(this.getResources(), 2131099709);

		 // Indices 0 and 1 load the same resource, so arrowBitmaps has four slots but only three
		 // distinct images.
		 arrowBitmaps = new Bitmap[4];
		arrowBitmaps[0] = From1280(this.getResources(), 2131099712);
		arrowBitmaps[1] = From1280(this.getResources(), 2131099712);
		arrowBitmaps[2] = From1280(this.getResources(), 2131099713);
		arrowBitmaps[3] = From1280(this.getResources(), 2131099714);

	     // The four tile arrays below (tileImages, avatarBitmaps, discardTileBitmaps,
	     // backTileBitmaps) each hold 34 entries, filled in the same grouped order: blocks of 9,
	     // 10, 10 and 5 indices.
	     tileImages = new Bitmap[34];
	     
         tileImages[0] = From1280(this.getResources(), 2131100050);
         tileImages[1] = From1280(this.getResources(), 2131100061);
         tileImages[2] = From1280(this.getResources(), 2131100072);
         tileImages[3] = From1280(this.getResources(), 2131100083);
         tileImages[4] = From1280(this.getResources(), 2131100087);
         tileImages[5] = From1280(this.getResources(), 2131100088);
         tileImages[6] = From1280(this.getResources(), 2131100089);
         tileImages[7] = From1280(this.getResources(), 2131100090);
         tileImages[8] = From1280(this.getResources(), 2131100091);

         tileImages[9] = From1280(this.getResources(), 2131100051);
         tileImages[10] = From1280(this.getResources(), 2131100052);
         tileImages[11] = From1280(this.getResources(), 2131100053);
         tileImages[12] = From1280(this.getResources(), 2131100054);
         tileImages[13] = From1280(this.getResources(), 2131100055);
         tileImages[14] = From1280(this.getResources(), 2131100056);
         tileImages[15] = From1280(this.getResources(), 2131100057);
         tileImages[16] = From1280(this.getResources(), 2131100058);
         tileImages[17] = From1280(this.getResources(), 2131100059);
         tileImages[18] = From1280(this.getResources(), 2131100060);

         tileImages[19] = From1280(this.getResources(), 2131100062);
         tileImages[20] = From1280(this.getResources(), 2131100063);
         tileImages[21] = From1280(this.getResources(), 2131100064);
         tileImages[22] = From1280(this.getResources(), 2131100065);
         tileImages[23] = From1280(this.getResources(), 2131100066);
         tileImages[24] = From1280(this.getResources(), 2131100067);
         tileImages[25] = From1280(this.getResources(), 2131100068);
         tileImages[26] = From1280(this.getResources(), 2131100069);
         tileImages[27] = From1280(this.getResources(), 2131100070);
         tileImages[28] = From1280(this.getResources(), 2131100071);

         tileImages[29] = From1280(this.getResources(), 2131100073);
         tileImages[30] = From1280(this.getResources(), 2131100074);
         tileImages[31] = From1280(this.getResources(), 2131100075);
         tileImages[32] = From1280(this.getResources(), 2131100076);
         tileImages[33] = From1280(this.getResources(), 2131100077);
         
         avatarBitmaps = new Bitmap[34];
	     
         avatarBitmaps[0] = From1280(this.getResources(), 2131100008);
         avatarBitmaps[1] = From1280(this.getResources(), 2131100019);
         avatarBitmaps[2] = From1280(this.getResources(), 2131100030);
         avatarBitmaps[3] = From1280(this.getResources(), 2131100041);
         avatarBitmaps[4] = From1280(this.getResources(), 2131100045);
         avatarBitmaps[5] = From1280(this.getResources(), 2131100046);
         avatarBitmaps[6] = From1280(this.getResources(), 2131100047);
         avatarBitmaps[7] = From1280(this.getResources(), 2131100048);
         avatarBitmaps[8] = From1280(this.getResources(), 2131100049);

         avatarBitmaps[9] = From1280(this.getResources(), 2131100009);
         avatarBitmaps[10] = From1280(this.getResources(), 2131100010);
         avatarBitmaps[11] = From1280(this.getResources(), 2131100011);
         avatarBitmaps[12] = From1280(this.getResources(), 2131100012);
         avatarBitmaps[13] = From1280(this.getResources(), 2131100013);
         avatarBitmaps[14] = From1280(this.getResources(), 2131100014);
         avatarBitmaps[15] = From1280(this.getResources(), 2131100015);
         avatarBitmaps[16] = From1280(this.getResources(), 2131100016);
         avatarBitmaps[17] = From1280(this.getResources(), 2131100017);
         avatarBitmaps[18] = From1280(this.getResources(), 2131100018);

         avatarBitmaps[19] = From1280(this.getResources(), 2131100020);
         avatarBitmaps[20] = From1280(this.getResources(), 2131100021);
         avatarBitmaps[21] = From1280(this.getResources(), 2131100022);
         avatarBitmaps[22] = From1280(this.getResources(), 2131100023);
         avatarBitmaps[23] = From1280(this.getResources(), 2131100024);
         avatarBitmaps[24] = From1280(this.getResources(), 2131100025);
         avatarBitmaps[25] = From1280(this.getResources(), 2131100026);
         avatarBitmaps[26] = From1280(this.getResources(), 2131100027);
         avatarBitmaps[27] = From1280(this.getResources(), 2131100028);
         avatarBitmaps[28] = From1280(this.getResources(), 2131100029);

         avatarBitmaps[29] = From1280(this.getResources(), 2131100031);
         avatarBitmaps[30] = From1280(this.getResources(), 2131100032);
         avatarBitmaps[31] = From1280(this.getResources(), 2131100033);
         avatarBitmaps[32] = From1280(this.getResources(), 2131100034);
         avatarBitmaps[33] = From1280(this.getResources(), 2131100035);
	     
	     discardTileBitmaps = new Bitmap[34];
	     
         discardTileBitmaps[0] = From1280(this.getResources(), 2131100092);
         discardTileBitmaps[1] = From1280(this.getResources(), 2131100103);
         discardTileBitmaps[2] = From1280(this.getResources(), 2131100114);
         discardTileBitmaps[3] = From1280(this.getResources(), 2131100125);
         discardTileBitmaps[4] = From1280(this.getResources(), 2131100129);
         discardTileBitmaps[5] = From1280(this.getResources(), 2131100130);
         discardTileBitmaps[6] = From1280(this.getResources(), 2131100131);
         discardTileBitmaps[7] = From1280(this.getResources(), 2131100132);
         discardTileBitmaps[8] = From1280(this.getResources(), 2131100133);

         discardTileBitmaps[9] = From1280(this.getResources(), 2131100093);
         discardTileBitmaps[10] = From1280(this.getResources(), 2131100094);
         discardTileBitmaps[11] = From1280(this.getResources(), 2131100095);
         discardTileBitmaps[12] = From1280(this.getResources(), 2131100096);
         discardTileBitmaps[13] = From1280(this.getResources(), 2131100097);
         discardTileBitmaps[14] = From1280(this.getResources(), 2131100098);
         discardTileBitmaps[15] = From1280(this.getResources(), 2131100099);
         discardTileBitmaps[16] = From1280(this.getResources(), 2131100100);
         discardTileBitmaps[17] = From1280(this.getResources(), 2131100101);
         discardTileBitmaps[18] = From1280(this.getResources(), 2131100102);

         discardTileBitmaps[19] = From1280(this.getResources(), 2131100104);
         discardTileBitmaps[20] = From1280(this.getResources(), 2131100105);
         discardTileBitmaps[21] = From1280(this.getResources(), 2131100106);
         discardTileBitmaps[22] = From1280(this.getResources(), 2131100107);
         discardTileBitmaps[23] = From1280(this.getResources(), 2131100108);
         discardTileBitmaps[24] = From1280(this.getResources(), 2131100109);
         discardTileBitmaps[25] = From1280(this.getResources(), 2131100110);
         discardTileBitmaps[26] = From1280(this.getResources(), 2131100111);
         discardTileBitmaps[27] = From1280(this.getResources(), 2131100112);
         discardTileBitmaps[28] = From1280(this.getResources(), 2131100113);

         discardTileBitmaps[29] = From1280(this.getResources(), 2131100115);
         discardTileBitmaps[30] = From1280(this.getResources(), 2131100116);
         discardTileBitmaps[31] = From1280(this.getResources(), 2131100117);
         discardTileBitmaps[32] = From1280(this.getResources(), 2131100118);
         discardTileBitmaps[33] = From1280(this.getResources(), 2131100119);
         
	     backTileBitmaps = new Bitmap[34];
	     
         backTileBitmaps[0] = From1280(this.getResources(), 2131100134);
         backTileBitmaps[1] = From1280(this.getResources(), 2131100145);
         backTileBitmaps[2] = From1280(this.getResources(), 2131100156);
         backTileBitmaps[3] = From1280(this.getResources(), 2131100167);
         backTileBitmaps[4] = From1280(this.getResources(), 2131100171);
         backTileBitmaps[5] = From1280(this.getResources(), 2131100172);
         backTileBitmaps[6] = From1280(this.getResources(), 2131100173);
         backTileBitmaps[7] = From1280(this.getResources(), 2131100174);
         backTileBitmaps[8] = From1280(this.getResources(), 2131100175);

         backTileBitmaps[9] = From1280(this.getResources(), 2131100135);
         backTileBitmaps[10] = From1280(this.getResources(), 2131100136);
         backTileBitmaps[11] = From1280(this.getResources(), 2131100137);
         backTileBitmaps[12] = From1280(this.getResources(), 2131100138);
         backTileBitmaps[13] = From1280(this.getResources(), 2131100139);
         backTileBitmaps[14] = From1280(this.getResources(), 2131100140);
         backTileBitmaps[15] = From1280(this.getResources(), 2131100141);
         backTileBitmaps[16] = From1280(this.getResources(), 2131100142);
         backTileBitmaps[17] = From1280(this.getResources(), 2131100143);
         backTileBitmaps[18] = From1280(this.getResources(), 2131100144);

         backTileBitmaps[19] = From1280(this.getResources(), 2131100146);
         backTileBitmaps[20] = From1280(this.getResources(), 2131100147);
         backTileBitmaps[21] = From1280(this.getResources(), 2131100148);
         backTileBitmaps[22] = From1280(this.getResources(), 2131100149);
         backTileBitmaps[23] = From1280(this.getResources(), 2131100150);
         backTileBitmaps[24] = From1280(this.getResources(), 2131100151);
         backTileBitmaps[25] = From1280(this.getResources(), 2131100152);
         backTileBitmaps[26] = From1280(this.getResources(), 2131100153);
         backTileBitmaps[27] = From1280(this.getResources(), 2131100154);
         backTileBitmaps[28] = From1280(this.getResources(), 2131100155);

         backTileBitmaps[29] = From1280(this.getResources(), 2131100157);
         backTileBitmaps[30] = From1280(this.getResources(), 2131100158);
         backTileBitmaps[31] = From1280(this.getResources(), 2131100159);
         backTileBitmaps[32] = From1280(this.getResources(), 2131100160);
         backTileBitmaps[33] = From1280(this.getResources(), 2131100161);
         
         // Twelve entries, loaded as a block of 9 and then a block of 3.
         flowerBitmaps = new Bitmap[12];
         
         flowerBitmaps[0] = From1280(this.getResources(), 2131099656);
         flowerBitmaps[1] = From1280(this.getResources(), 2131099660);
         flowerBitmaps[2] = From1280(this.getResources(), 2131099661);
         flowerBitmaps[3] = From1280(this.getResources(), 2131099662);
         flowerBitmaps[4] = From1280(this.getResources(), 2131099663);
         flowerBitmaps[5] = From1280(this.getResources(), 2131099664);
         flowerBitmaps[6] = From1280(this.getResources(), 2131099665);
         flowerBitmaps[7] = From1280(this.getResources(), 2131099666);
         flowerBitmaps[8] = From1280(this.getResources(), 2131099667);

         flowerBitmaps[9] = From1280(this.getResources(), 2131099657);
         flowerBitmaps[10] = From1280(this.getResources(), 2131099658);
         flowerBitmaps[11] = From1280(this.getResources(), 2131099659);
 
        resultBitmaps = new Bitmap[5];

         resultBitmaps[0] = From1280(this.getResources(), 2131099850);
         resultBitmaps[1] = From1280(this.getResources(), 2131099768);
         resultBitmaps[2] = From1280(this.getResources(), 2131099800);
         resultBitmaps[3] = From1280(this.getResources(), 2131099742);
         resultBitmaps[4] = From1280(this.getResources(), 2131099718);

         balloonBitmap = From1280(this.getResources(), 2131099770);
         bgNormal = From1280(this.getResources(), 2131099802);
         backgroundBitmap = From1280(this.getResources(), 2131099771);
         bgOverlayBitmap = From1280(this.getResources(), 2131099698);
         dialogFrame = From1280(this.getResources(), 2131100179);
         chatBackgroundBitmap = From1280(this.getResources(), 2131099707);
         animationBackgroundBitmap = From1280(this.getResources(), 2131099815);
         handBitmap = From1280(this.getResources(), 2131100176);
         cursorBitmap = From1280(this.getResources(), 2131100192);

         // menFengImages and quanFengImages each have four entries, the same count as the seat
         // anchors in buttonPositions.
         menFengImages = new Bitmap[4];
         menFengImages[0] = From1280(this.getResources(), 2131099743);
         menFengImages[1] = From1280(this.getResources(), 2131099824);
         menFengImages[2] = From1280(this.getResources(), 2131100186);
         menFengImages[3] = From1280(this.getResources(), 2131099668);

         quanFengImages = new Bitmap[4];
         quanFengImages[0] = From1280(this.getResources(), 2131099748);
         quanFengImages[1] = From1280(this.getResources(), 2131100000);
         quanFengImages[2] = From1280(this.getResources(), 2131100184);
         quanFengImages[3] = From1280(this.getResources(), 2131099827);

         doorBitmap = From1280(this.getResources(), 2131099817);
         logoBitmap = From1280(this.getResources(), 2131099669);

         pointBitmaps[0] = From1280(this.getResources(), 2131099652);
         pointBitmaps[1] = From1280(this.getResources(), 2131099654);
         pointBitmaps[2] = From1280(this.getResources(), 2131099651);
         pointBitmaps[3] = From1280(this.getResources(), 2131099653);
         pointBitmaps[4] = From1280(this.getResources(), 2131099650);

         digitBitmaps = new Bitmap[10];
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
      
	}

	    // Scales a coordinate from an 800x480 layout to the screen size.
	    public int changePix_X(int value)
	    {
	        // Multiplies before dividing so truncation happens once. With screenWidth 1280, 400
	        // maps to 640, and 207 maps to 331 (264960 / 800 = 331.2).
	        return (MelsaliaApplication.getInstance().screenWidth * value) / 800;
	    }

	    public int changePix_X_1280(int value)
	    {
	        // Scales from a 1280-wide layout in float and truncates toward zero. With screenWidth
	        // 1920, 100 maps to 150.
	        return (int) (MelsaliaApplication.getInstance().screenWidth / 1280f * (float)value);
	    }

	    public int changePix_Y(int value)
	    {
	        // Works like changePix_X, with height measured against 480. With screenHeight 720, 247
	        // maps to 370 (177840 / 480 = 370.5, truncated).
	        return (MelsaliaApplication.getInstance().screenHeight * value) / 480;
	    }

	    public int changePix_Y_1280(int value)
	    {
	        // The height base is 720, pairing with the 1280 width base. With screenHeight 1080,
	        // 100 maps to 150.
	        return (int) (MelsaliaApplication.getInstance().screenHeight / 720f * (float)value);
	    }

}

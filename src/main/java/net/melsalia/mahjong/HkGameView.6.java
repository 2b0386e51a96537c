package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * Game table surface. Its layout uses an nWidth by nHeight area, with nAllLeft and nAllTop added
 * as offsets to seat positions and most button x values.
 */
public class HkGameView extends SurfaceView implements SurfaceHolder.Callback{
	GameEngine             engine;
	Bitmap[]               topTiles;
	Bitmap[]               leftTiles;
	Bitmap[]               numberBitmaps;
	Bitmap[]               tileBitmaps;
	Bitmap[]               avatarBitmaps;
	IntPair[]              playerPositions;
	Bitmap[]               bottomTiles;
	Bitmap[]               rightTiles;
	Bitmap[]               handBitmaps;
	Bitmap[]               gangBitmaps;
	Bitmap[]               chiBitmaps;
	Bitmap[]               buhuaBitmaps;
	Bitmap[]               actionBitmaps;
	Bitmap[]               dotBitmaps;
	BitButtonArray         buttonArray;
	Bitmap                 bgBitmap;
	Bitmap[]               badgeBitmaps;
	Bitmap                 arrowBitmap;
	Bitmap                 markerBitmap;
	Bitmap                 bannerBitmap;
	Bitmap[]               iconBitmaps;
	Bitmap                 avatarFrame;
	Bitmap                 buhuaPanel;
	Bitmap                 overlayBitmap;
	Bitmap                 tableBackground;
	Bitmap                 panelBackground;
	Bitmap                 tileBack;
	Bitmap                 frameBitmap;
	Bitmap                 idleBackground;
	Bitmap[]               digitBitmaps;
	private boolean []flags =new boolean[4];
	BitButton              firstButton;
	BitButton              secondButton;
	BitButton              thirdButton;
	/**
	 * These defaults hold only until InitBitmap replaces them with the size of dotBitmaps[0].
	 */
	public  int mjwidth=45;
	public int mjheight=71;
	
	/**
	 * The logical area that positions buttons 4, 8, 9 and 10 and feeds ltop.
	 */
	public int nWidth=480;
	public int nHeight=320;
	public int nAllLeft=0;
	public int nAllTop=0;
	
	
	Bitmap frameHighlight;
	/**
	 * Builds every bitmap array anew and sets button visibility and positions. Calling it again
	 * reloads all bitmaps and replaces the arrays.
	 */
	public void InitBitmap() {
		playerPositions = new IntPair[4];
		for (int i=0; i<4; i++) {
			playerPositions[i] = new IntPair();
		}

		// Seats are indexed 0 to 3 and offset from nAllLeft/nAllTop. Seats 0 and 2 share x 370,
		// and seats 1 and 3 share y 150.
		playerPositions[0].first = nAllLeft+370;
		playerPositions[0].second = nAllTop+280;
		playerPositions[1].first = nAllLeft+615;
		playerPositions[1].second = nAllTop+150;
		playerPositions[2].first = nAllLeft+370;
		playerPositions[2].second = nAllTop+75;
		playerPositions[3].first = nAllLeft+130;
		playerPositions[3].second = nAllTop+150;
		
		numberBitmaps = new Bitmap[10];
        tileBitmaps = new Bitmap[6];
        // chiBitmaps is created here but only filled near the end of the method, so its entries
        // are null until then.
        chiBitmaps =new Bitmap[5];
		numberBitmaps[0] = From1280(this.getResources(), 2131099977);
        numberBitmaps[1] = From1280(this.getResources(), 2131099979);
        numberBitmaps[2] = From1280(this.getResources(), 2131099981);
        numberBitmaps[3] = From1280(this.getResources(), 2131099983);
        numberBitmaps[4] = From1280(this.getResources(), 2131099985);
        numberBitmaps[5] = From1280(this.getResources(), 2131099987);
        numberBitmaps[6] = From1280(this.getResources(), 2131099989);
        numberBitmaps[7] = From1280(this.getResources(), 2131099991);
        numberBitmaps[8] = From1280(this.getResources(), 2131099993);
        // Index 9 is loaded from an id below index 0's. Lookups go by index, so each entry must
        // stay on its index.
        numberBitmaps[9] = From1280(this.getResources(), 2131099975);
        
        tileBitmaps[0] = From1280(this.getResources(), 2131099968);
        tileBitmaps[1] = From1280(this.getResources(), 2131099969);
        tileBitmaps[2] = From1280(this.getResources(), 2131099970);
        tileBitmaps[3] = From1280(this.getResources(), 2131099971);
        tileBitmaps[4] = From1280(this.getResources(), 2131099972);
        tileBitmaps[5] = From1280(this.getResources(), 2131099973);

        
        buhuaBitmaps = new Bitmap[8];
        buhuaBitmaps[0] = From1280(this.getResources(), 2131099699);
        buhuaBitmaps[1] = From1280(this.getResources(), 2131099700);
        buhuaBitmaps[2] = From1280(this.getResources(), 2131099701);
        buhuaBitmaps[3] = From1280(this.getResources(), 2131099702);
        buhuaBitmaps[4] = From1280(this.getResources(), 2131099703);
        buhuaBitmaps[5] = From1280(this.getResources(), 2131099704);
        buhuaBitmaps[6] = From1280(this.getResources(), 2131099705);
        buhuaBitmaps[7] = From1280(this.getResources(), 2131099706);

		// buttonArray and engine must be set before InitBitmap runs. Both are dereferenced in this
		// method with no null check.
		buttonArray.GetButton(7).Visibled = false;
		buttonArray.GetButton(8).Visibled = true;

		buttonArray.GetButton(11).Visibled =false;
		buttonArray.GetButton(12).Visibled =false;
		buttonArray.GetButton(13).Visibled =false;
		buttonArray.GetButton(14).Visibled =false;
		buttonArray.GetButton(15).Visibled =false;
		
		firstButton = buttonArray.GetButton(3);
		secondButton = buttonArray.GetButton(6);
		thirdButton = buttonArray.GetButton(7);
		buttonArray.GetButton(4);
		buttonArray.GetButton(0);
		buttonArray.GetButton(1);
		buttonArray.GetButton(2);
		

		// Hides buttons 0 to 4, firstButton included. Any of them meant to show has to be turned
		// on again after this.
		for (int i=0; i<5;i++) {
			buttonArray.GetButton(i).Visibled = false;
		}
		
		secondButton.Visibled = false;
		thirdButton.Visibled = false;
		// ltop reads mjheight before dotBitmaps sets it further down. On a first call that is the
		// field default 71, so ltop = 320-71-10-40 = 199 with the default nHeight. Moving the tile
		// loading above this line moves button 4.
		int ltop = this.nHeight-this.mjheight-10-40;
		int screenWidth = engine.screenWidth;
		
		// In the action row, x is scaled and shifted by nAllLeft, and y is scaled and shifted by
		// twice nAllTop. This row uses Utils.changePix_X/Y, while buttons 5, 11 and 12 use this
		// class's own changePix_X/Y.
		buttonArray.SetButtonPos(3,Utils.changePix_X(207)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		buttonArray.SetButtonPos(6,Utils.changePix_X(290)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		
		buttonArray.SetButtonPos(0,   Utils.changePix_X(369)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		buttonArray.SetButtonPos(1,   Utils.changePix_X(450)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		buttonArray.SetButtonPos(7,   Utils.changePix_X(530)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		
		// Button 2 gets the same spot as button 7, so if both are visible one is drawn over the
		// other.
		buttonArray.SetButtonPos(2,   Utils.changePix_X(530)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		
		// 800-450 = 350 on the 800-wide design; with screenWidth 1280 this becomes 350*1280/800 =
		// 560.
		buttonArray.SetButtonPos(5, changePix_X(800-450), changePix_Y(410));

		// The x value comes from TileLayout.centerX. The y value is 30 above ltop, which is 169
		// with the defaults.
		buttonArray.SetButtonPos(4, TileLayout.centerX(buttonArray.GetButton(4).bitButton,nWidth,2),  ltop-30);

		// buttons 8 and 9/10 sit in the top-right corner, 9/10 left of 8
		buttonArray.SetButtonPos(8, nWidth-buttonArray.GetButton(8).bitButton.getWidth()-0, 0);
		// Buttons 9 and 10 both subtract button 9's width, so they land on the same spot and
		// button 10's own width is never used.
		buttonArray.SetButtonPos(9, TileLayout.rightEdgeX(buttonArray.GetButton(8).bitButton,nWidth,10)-buttonArray.GetButton(9).bitButton.getWidth(), 0);
		buttonArray.SetButtonPos(10, TileLayout.rightEdgeX(buttonArray.GetButton(8).bitButton,nWidth,10)-buttonArray.GetButton(9).bitButton.getWidth(), 0);

		// Button 10 starts hidden because it shares button 9's position.
		buttonArray.GetButton(10).Visibled = false;
		
		buttonArray.SetButtonPos(11, changePix_X(800-315), changePix_Y(381));
		buttonArray.SetButtonPos(12, changePix_X(800-187), changePix_Y(381));
		

		tileBack= From1280(this.getResources(), 2131100007);
		frameBitmap= From1280(this.getResources(), 2131099962);
		dotBitmaps = new Bitmap[42];
		// The first 34 entries follow the same index-to-id pattern as the four side arrays.
		// Indices 39 to 41 are not in id order, so keep each id on its index.
		dotBitmaps[0] = From1280(this.getResources(),2131099851);
		dotBitmaps[1] = From1280(this.getResources(),2131099862);
		dotBitmaps[2] = From1280(this.getResources(),2131099873);
		dotBitmaps[3] = From1280(this.getResources(),2131099884);
		dotBitmaps[4] = From1280(this.getResources(),2131099888);
		dotBitmaps[5] = From1280(this.getResources(),2131099889);
		dotBitmaps[6] = From1280(this.getResources(),2131099890);
		dotBitmaps[7] = From1280(this.getResources(),2131099891);
		dotBitmaps[8] = From1280(this.getResources(),2131099892);
		dotBitmaps[9] = From1280(this.getResources(),2131099852);
		dotBitmaps[10] = From1280(this.getResources(),2131099853);
		dotBitmaps[11] = From1280(this.getResources(),2131099854);
		dotBitmaps[12] = From1280(this.getResources(),2131099855);
		dotBitmaps[13] = From1280(this.getResources(),2131099856);
		dotBitmaps[14] = From1280(this.getResources(),2131099857);
		dotBitmaps[15] = From1280(this.getResources(),2131099858);
		dotBitmaps[16] = From1280(this.getResources(),2131099859);
		dotBitmaps[17] = From1280(this.getResources(),2131099860);
		dotBitmaps[18] = From1280(this.getResources(),2131099861);
		dotBitmaps[19] = From1280(this.getResources(),2131099863);
		dotBitmaps[20] = From1280(this.getResources(),2131099864);
		dotBitmaps[21] = From1280(this.getResources(),2131099865);
		dotBitmaps[22] = From1280(this.getResources(),2131099866);
		dotBitmaps[23] = From1280(this.getResources(),2131099867);
		dotBitmaps[24] = From1280(this.getResources(),2131099868);
		dotBitmaps[25] = From1280(this.getResources(),2131099869);
		dotBitmaps[26] = From1280(this.getResources(),2131099870);
		dotBitmaps[27] = From1280(this.getResources(),2131099871);
		dotBitmaps[28] = From1280(this.getResources(),2131099872);
		dotBitmaps[29] = From1280(this.getResources(),2131099874);
		dotBitmaps[30] = From1280(this.getResources(),2131099875);
		dotBitmaps[31] = From1280(this.getResources(),2131099876);
		dotBitmaps[32] = From1280(this.getResources(),2131099877);
		dotBitmaps[33] = From1280(this.getResources(),2131099878);
		dotBitmaps[34] = From1280(this.getResources(),2131099879);
		dotBitmaps[35] = From1280(this.getResources(),2131099880);
		dotBitmaps[36] = From1280(this.getResources(),2131099881);
		dotBitmaps[37] = From1280(this.getResources(),2131099882);
		dotBitmaps[38] = From1280(this.getResources(),2131099883);
		dotBitmaps[39] = From1280(this.getResources(),2131099885);
		dotBitmaps[40] = From1280(this.getResources(),2131099887);
		dotBitmaps[41] = From1280(this.getResources(),2131099886);
		
		 // The tile size is taken from dotBitmaps[0]. Only code running after this line sees the
		 // real size instead of the 45x71 defaults.
		 mjwidth = dotBitmaps[0].getWidth();
	     mjheight=  dotBitmaps[0].getHeight();
		
	        
		gangBitmaps = new Bitmap[2];
		gangBitmaps[0] = From1280(this.getResources(),2131099710);
		gangBitmaps[1] = From1280(this.getResources(),2131099709);

		handBitmaps = new Bitmap[4];
		handBitmaps[0] = From1280(this.getResources(),2131099712);
		// Indices 0 and 1 load the same resource id through two separate loads.
		handBitmaps[1] = From1280(this.getResources(),2131099712);
		handBitmaps[2] = From1280(this.getResources(), 2131099713);
		handBitmaps[3] = From1280(this.getResources(), 2131099714);
		
		//底部子
		bottomTiles = new Bitmap[34];
		// bottomTiles, rightTiles, topTiles and leftTiles all follow one id pattern relative to
		// their first id. Index 1 is +11, 2 is +22, 3 is +33, 4 to 8 are +37 to +41, and 9 to 18
		// are +1 to +10. So one index picks the matching bitmap in all four arrays; edit them
		// together.
		bottomTiles[0] = From1280(this.getResources(),2131100050);
		bottomTiles[1] = From1280(this.getResources(),2131100061);
		bottomTiles[2] = From1280(this.getResources(),2131100072);
		bottomTiles[3] = From1280(this.getResources(),2131100083);
		bottomTiles[4] = From1280(this.getResources(),2131100087);
		bottomTiles[5] = From1280(this.getResources(),2131100088);
		bottomTiles[6] = From1280(this.getResources(),2131100089);
		bottomTiles[7] = From1280(this.getResources(),2131100090);
		bottomTiles[8] = From1280(this.getResources(),2131100091);
		bottomTiles[9] = From1280(this.getResources(),2131100051);
		bottomTiles[10] = From1280(this.getResources(),2131100052);
		bottomTiles[11] = From1280(this.getResources(),2131100053);
		bottomTiles[12] = From1280(this.getResources(),2131100054);
		bottomTiles[13] = From1280(this.getResources(),2131100055);
		bottomTiles[14] = From1280(this.getResources(),2131100056);
		bottomTiles[15] = From1280(this.getResources(),2131100057);
		bottomTiles[16] = From1280(this.getResources(),2131100058);
		bottomTiles[17] = From1280(this.getResources(),2131100059);
		bottomTiles[18] = From1280(this.getResources(),2131100060);
		bottomTiles[19] = From1280(this.getResources(),2131100062);
		bottomTiles[20] = From1280(this.getResources(),2131100063);
		bottomTiles[21] = From1280(this.getResources(),2131100064);
		bottomTiles[22] = From1280(this.getResources(),2131100065);
		bottomTiles[23] = From1280(this.getResources(),2131100066);
		bottomTiles[24] = From1280(this.getResources(),2131100067);
		bottomTiles[25] = From1280(this.getResources(),2131100068);
		bottomTiles[26] = From1280(this.getResources(),2131100069);
		bottomTiles[27] = From1280(this.getResources(),2131100070);
		bottomTiles[28] = From1280(this.getResources(),2131100071);
		bottomTiles[29] = From1280(this.getResources(),2131100073);
		bottomTiles[30] = From1280(this.getResources(),2131100074);
		bottomTiles[31] = From1280(this.getResources(),2131100075);
		bottomTiles[32] = From1280(this.getResources(),2131100076);
		bottomTiles[33] = From1280(this.getResources(), 2131100077);

		//右边子
		rightTiles=new Bitmap[34];
		rightTiles[0] = From1280(this.getResources(),2131100008);
		rightTiles[1] = From1280(this.getResources(),2131100019);
		rightTiles[2] = From1280(this.getResources(),2131100030);
		rightTiles[3] = From1280(this.getResources(),2131100041);
		rightTiles[4] = From1280(this.getResources(),2131100045);
		rightTiles[5] = From1280(this.getResources(),2131100046);
		rightTiles[6] = From1280(this.getResources(),2131100047);
		rightTiles[7] = From1280(this.getResources(),2131100048);
		rightTiles[8] = From1280(this.getResources(),2131100049);
		rightTiles[9] = From1280(this.getResources(),2131100009);
		rightTiles[10] = From1280(this.getResources(),2131100010);
		rightTiles[11] = From1280(this.getResources(),2131100011);
		rightTiles[12] = From1280(this.getResources(),2131100012);
		rightTiles[13] = From1280(this.getResources(),2131100013);
		rightTiles[14] = From1280(this.getResources(),2131100014);
		rightTiles[15] = From1280(this.getResources(),2131100015);
		rightTiles[16] = From1280(this.getResources(),2131100016);
		rightTiles[17] = From1280(this.getResources(),2131100017);
		rightTiles[18] = From1280(this.getResources(),2131100018);
		rightTiles[19] = From1280(this.getResources(),2131100020);
		rightTiles[20] = From1280(this.getResources(),2131100021);
		rightTiles[21] = From1280(this.getResources(),2131100022);
		rightTiles[22] = From1280(this.getResources(),2131100023);
		rightTiles[23] = From1280(this.getResources(),2131100024);
		rightTiles[24] = From1280(this.getResources(),2131100025);
		rightTiles[25] = From1280(this.getResources(),2131100026);
		rightTiles[26] = From1280(this.getResources(),2131100027);
		rightTiles[27] = From1280(this.getResources(),2131100028);
		rightTiles[28] = From1280(this.getResources(),2131100029);
		rightTiles[29] = From1280(this.getResources(),2131100031);
		rightTiles[30] = From1280(this.getResources(),2131100032);
		rightTiles[31] = From1280(this.getResources(),2131100033);
		rightTiles[32] = From1280(this.getResources(),2131100034);
		rightTiles[33] = From1280(this.getResources(),2131100035);
		
		
		
		//上部子初始化
		topTiles=new Bitmap[34];
		topTiles[0] = From1280(this.getResources(),2131100092);
		topTiles[1] = From1280(this.getResources(),2131100103);
		topTiles[2] = From1280(this.getResources(),2131100114);
		topTiles[3] = From1280(this.getResources(),2131100125);
		topTiles[4] = From1280(this.getResources(),2131100129);
		topTiles[5] = From1280(this.getResources(),2131100130);
		topTiles[6] = From1280(this.getResources(),2131100131);
		topTiles[7] = From1280(this.getResources(),2131100132);
		topTiles[8] = From1280(this.getResources(),2131100133);
		topTiles[9] = From1280(this.getResources(),2131100093);
		topTiles[10] = From1280(this.getResources(),2131100094);
		topTiles[11] = From1280(this.getResources(),2131100095);
		topTiles[12] = From1280(this.getResources(),2131100096);
		topTiles[13] = From1280(this.getResources(),2131100097);
		topTiles[14] = From1280(this.getResources(),2131100098);
		topTiles[15] = From1280(this.getResources(),2131100099);
		topTiles[16] = From1280(this.getResources(),2131100100);
		topTiles[17] = From1280(this.getResources(),2131100101);
		topTiles[18] = From1280(this.getResources(),2131100102);
		topTiles[19] = From1280(this.getResources(),2131100104);
		topTiles[20] = From1280(this.getResources(),2131100105);
		topTiles[21] = From1280(this.getResources(),2131100106);
		topTiles[22] = From1280(this.getResources(),2131100107);
		topTiles[23] = From1280(this.getResources(),2131100108);
		topTiles[24] = From1280(this.getResources(),2131100109);
		topTiles[25] = From1280(this.getResources(),2131100110);
		topTiles[26] = From1280(this.getResources(),2131100111);
		topTiles[27] = From1280(this.getResources(),2131100112);
		topTiles[28] = From1280(this.getResources(),2131100113);
		topTiles[29] = From1280(this.getResources(),2131100115);
		topTiles[30] = From1280(this.getResources(),2131100116);
		topTiles[31] = From1280(this.getResources(),2131100117);
		topTiles[32] = From1280(this.getResources(),2131100118);
		topTiles[33] = From1280(this.getResources(),2131100119);
		
		
		//leftTile
		leftTiles=new Bitmap[34];
		leftTiles[0] = From1280(this.getResources(),2131100134);
		leftTiles[1] = From1280(this.getResources(),2131100145);
		leftTiles[2] = From1280(this.getResources(),2131100156);
		leftTiles[3] = From1280(this.getResources(),2131100167);
		leftTiles[4] = From1280(this.getResources(),2131100171);
		leftTiles[5] = From1280(this.getResources(),2131100172);
		leftTiles[6] = From1280(this.getResources(),2131100173);
		leftTiles[7] = From1280(this.getResources(),2131100174);
		leftTiles[8] = From1280(this.getResources(),2131100175);
		leftTiles[9] = From1280(this.getResources(),2131100135);
		leftTiles[10] = From1280(this.getResources(),2131100136);
		leftTiles[11] = From1280(this.getResources(),2131100137);
		leftTiles[12] = From1280(this.getResources(),2131100138);
		leftTiles[13] = From1280(this.getResources(),2131100139);
		leftTiles[14] = From1280(this.getResources(),2131100140);
		leftTiles[15] = From1280(this.getResources(),2131100141);
		leftTiles[16] = From1280(this.getResources(),2131100142);
		leftTiles[17] = From1280(this.getResources(),2131100143);
		leftTiles[18] = From1280(this.getResources(),2131100144);
		leftTiles[19] = From1280(this.getResources(),2131100146);
		leftTiles[20] = From1280(this.getResources(),2131100147);
		leftTiles[21] = From1280(this.getResources(),2131100148);
		leftTiles[22] = From1280(this.getResources(),2131100149);
		leftTiles[23] = From1280(this.getResources(),2131100150);
		leftTiles[24] = From1280(this.getResources(),2131100151);
		leftTiles[25] = From1280(this.getResources(),2131100152);
		leftTiles[26] = From1280(this.getResources(),2131100153);
		leftTiles[27] = From1280(this.getResources(),2131100154);
		leftTiles[28] = From1280(this.getResources(),2131100155);
		leftTiles[29] = From1280(this.getResources(),2131100157);
		leftTiles[30] = From1280(this.getResources(),2131100158);
		leftTiles[31] = From1280(this.getResources(),2131100159);
		leftTiles[32] = From1280(this.getResources(),2131100160);
		leftTiles[33] = From1280(this.getResources(),2131100161);

		// Index order differs from id order: index 0 and indices 9 to 11 take the lowest ids.
		// Lookups go by index.
		avatarBitmaps = new Bitmap[12];
		avatarBitmaps[0] = From1280(this.getResources(),2131099656);
		
		avatarBitmaps[1] = From1280(this.getResources(),2131099660);
		avatarBitmaps[2] = From1280(this.getResources(),2131099661);
		avatarBitmaps[3] = From1280(this.getResources(),2131099662);
		
		avatarBitmaps[4] = From1280(this.getResources(),2131099663);
		avatarBitmaps[5] = From1280(this.getResources(),2131099664);
		avatarBitmaps[6] = From1280(this.getResources(),2131099665);
		avatarBitmaps[7] = From1280(this.getResources(),2131099666);
		avatarBitmaps[8] = From1280(this.getResources(),2131099667);
		
		avatarBitmaps[9] = From1280(this.getResources(),2131099657);
		avatarBitmaps[10] = From1280(this.getResources(),2131099658);
		avatarBitmaps[11] = From1280(this.getResources(),2131099659);

		actionBitmaps = new Bitmap[6];
		actionBitmaps[0] = From1280(this.getResources(),2131099850);
		actionBitmaps[1] = From1280(this.getResources(),2131099768);
		actionBitmaps[2] = From1280(this.getResources(),2131099800);
		actionBitmaps[3] = From1280(this.getResources(),2131099742);
		actionBitmaps[4] = From1280(this.getResources(),2131099718);
		actionBitmaps[5] = From1280(this.getResources(),2131099801);
		
		frameHighlight =From1280(this.getResources(),2131099963);
		idleBackground= From1280(this.getResources(),2131099771);
		
		bgBitmap = From1280(this.getResources(),2131099802);
		tableBackground = From1280(this.getResources(),2131099698);
		panelBackground = From1280(this.getResources(),2131100179);
		buhuaPanel = From1280(this.getResources(),2131099707);
		overlayBitmap = From1280(this.getResources(),2131099994);
		
		arrowBitmap = From1280(this.getResources(),2131100187);
		bannerBitmap = From1280(this.getResources(),2131100192);
		iconBitmaps = new Bitmap[4];
		iconBitmaps[0] = From1280(this.getResources(),2131099743);
		iconBitmaps[1] = From1280(this.getResources(),2131099824);
		iconBitmaps[2] = From1280(this.getResources(),2131100186);
		iconBitmaps[3] = From1280(this.getResources(),2131099668);
		
		
		badgeBitmaps = new Bitmap[4];
		badgeBitmaps[0] = From1280(this.getResources(),2131099748);
		badgeBitmaps[1] = From1280(this.getResources(),2131100000);
		badgeBitmaps[2] = From1280(this.getResources(),2131100184);
		badgeBitmaps[3] = From1280(this.getResources(),2131099827);
		
		markerBitmap = From1280(this.getResources(),2131099817);
		avatarFrame = From1280(this.getResources(),2131099669);
		
		
		
		chiBitmaps[0] = From1280(this.getResources(),2131099652);
		chiBitmaps[1] = From1280(this.getResources(),2131099654);
		chiBitmaps[2] = From1280(this.getResources(),2131099651);
		chiBitmaps[3] = From1280(this.getResources(),2131099653);
		chiBitmaps[4] = From1280(this.getResources(),2131099650);

		
		digitBitmaps = new Bitmap[10];
		digitBitmaps[0] = From1280(this.getResources(),2131099840);
		digitBitmaps[1] = From1280(this.getResources(),2131099841);
		digitBitmaps[2] = From1280(this.getResources(),2131099842);
		digitBitmaps[3] = From1280(this.getResources(),2131099843);
		digitBitmaps[4] = From1280(this.getResources(),2131099844);
		digitBitmaps[5] = From1280(this.getResources(),2131099845);
		digitBitmaps[6] = From1280(this.getResources(),2131099846);
		digitBitmaps[7] = From1280(this.getResources(),2131099847);
		digitBitmaps[8] = From1280(this.getResources(),2131099848);
		digitBitmaps[9] = From1280(this.getResources(),2131099849);
		
		
	}
	
	
	
	 /**
	  * Scales an x value from the 800-wide design to screenWidth. It multiplies before dividing,
	  * so integer math truncates once: 207 at width 1280 gives 264960/800 = 331.
	  */
	 public int changePix_X(int x)
	    {
	        return x  * MelsaliaApplication.getInstance().screenWidth /800;
	    }
	    
	    /**
	     * Same scaling for a 1280-wide design, done in float and truncated toward zero: 640 at
	     * width 1920 gives 960.
	     */
	    public int changePix_X_1280(int x)
	    {
	        return (int)(x * ((float)MelsaliaApplication.getInstance().screenWidth / 1280f));
	    }
	    
	 
	    /**
	     * Scales from a 720-high design in float, truncated toward zero: 360 at height 1080 gives
	     * 540.
	     */
	    public int changePix_Y_1280(int y)
	    {
	        return (int)(y * ((float)MelsaliaApplication.getInstance().screenHeight / 720f));
	    }
	    
	    
	    /**
	     * Scales from a 480-high design in integer math, multiplying first: 410 at height 720
	     * gives 295200/480 = 615.
	     */
	    public int changePix_Y(int y)
	    {
	        return y * MelsaliaApplication.getInstance().screenHeight /480 ;
	    }

}

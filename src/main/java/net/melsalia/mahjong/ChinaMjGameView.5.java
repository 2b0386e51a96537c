package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;

/**
 * Game table view. InitBitmap loads every image and places the buttons. Layout numbers are written
 * for an 800x480 design and scaled through changePix_X/changePix_Y.
 */
public class ChinaMjGameView extends SurfaceView implements
		SurfaceHolder.Callback {

	/**
	 * Placeholder tile size. InitBitmap overwrites both with the size of bottomTileImages[0], so
	 * these values only hold before it runs.
	 */
	public int mjwidth = 45;
	public int mjheight = 71;

	/**
	 * Target size used by changePix_X/changePix_Y. With these defaults, design coordinates shrink
	 * from 800x480 to 480x320.
	 */
	public int nWidth = 480;
	public int nHeight = 320;
	
	// 绘图
	Bitmap[] bottomTileImages;
	
	Bitmap[] backTileImages;
	Bitmap[] leftTiles;
	Bitmap[] bottomTiles;
	Bitmap[] rightTiles;
	Bitmap[] topTiles;
	
	Bitmap[] dealBitmaps;

	Bitmap[] buttonBitmaps;
	
	Bitmap[] actionBitmaps;
	Bitmap[] avatarImages;
	Bitmap[] actionIcons;
	Bitmap scoreBackground;
	Bitmap[] numberBitmaps;
	
	Bitmap[] actionImages;
	Bitmap[] actionTextImages;
	Bitmap[] diceBitmaps;
	Bitmap avatarFrame;
	Bitmap backgroundBitmap2;
	Bitmap arrowBitmap;
	Bitmap buttonBitmap;
	Bitmap tileHighlight;
	Bitmap arrowImage;
	Bitmap miniFanImage;
	Bitmap cursorBitmap;
	Bitmap backgroundBitmap;
	Bitmap[] windBitmaps;
	Bitmap diceBitmap;
	Bitmap disabledMask;
	Bitmap bgImage2;
	Bitmap avatarBitmap;
	IntPair actionPositions[];

	BitButtonArray buttons;
	BitButton actionButton;
	BitButton actionButton2;
	BitButton hoverButton;
	BitButton cancelButton;

	GameEngine gameEngine;
	char[] charBuffer;

	/**
	 * Needs buttons and gameEngine to be set before it is called, because both are dereferenced
	 * here without a null check. actionBitmaps is allocated partway through and filled only at the
	 * end. Nothing in this method should read it before then.
	 */
	public void InitBitmap() 
	{
		int x=0,y=0;
		// Four anchor points, scaled by Utils.changePix_X/Y rather than this class's
		// changePix_X/Y. In the 800x480 design they are lower centre (350,280), right (615,150),
		// upper centre (350,75) and left (130,150).
		actionPositions = new IntPair[4];
		for (int i = 0; i < 4; i++)//声明个对象数组
			actionPositions[i] = new IntPair();
		
		x = Utils.changePix_X(350)+0;
		y = Utils.changePix_Y(280)+0;
		actionPositions[0].first = x;
		actionPositions[0].second = y;
		
		x = Utils.changePix_X(615)+0;
		y = Utils.changePix_Y(150)+0;
		actionPositions[1].first = x;
		actionPositions[1].second = y;

		x = Utils.changePix_X(350)+0;
		y = Utils.changePix_Y(75)+0;
		actionPositions[2].first = x;
		actionPositions[2].second = y;

		x = Utils.changePix_X(130)+0;
		y = Utils.changePix_Y(150)+0;
		actionPositions[3].first = x;
		actionPositions[3].second = y;

		diceBitmaps = new Bitmap[10];
		buttonBitmaps = new Bitmap[6];
		
		diceBitmaps[0] = From1280(getResources(), 2131099976);
		diceBitmaps[1] = From1280(getResources(), 2131099978);
		diceBitmaps[2] = From1280(getResources(), 2131099980);
		diceBitmaps[3] = From1280(getResources(), 2131099982);
		diceBitmaps[4] = From1280(getResources(), 2131099984);
		diceBitmaps[5] = From1280(getResources(), 2131099986);
		diceBitmaps[6] = From1280(getResources(), 2131099988);
		diceBitmaps[7] = From1280(getResources(), 2131099990);
		diceBitmaps[8] = From1280(getResources(), 2131099992);
		diceBitmaps[9] = From1280(getResources(), 2131099974);

		buttonBitmaps[0] = From1280(getResources(), 2131099968);
		buttonBitmaps[1] = From1280(getResources(), 2131099969);
		buttonBitmaps[2] = From1280(getResources(), 2131099970);
		buttonBitmaps[3] = From1280(getResources(), 2131099971);
		buttonBitmaps[4] = From1280(getResources(), 2131099972);
		buttonBitmaps[5] = From1280(getResources(), 2131099973);

		windBitmaps = new Bitmap[7];

		windBitmaps[0] = From1280(getResources(), 2131099776);
		
		windBitmaps[1] = From1280(getResources(), 2131099777);
		windBitmaps[2] = From1280(getResources(), 2131099778);
		windBitmaps[3] = From1280(getResources(), 2131099779);
		windBitmaps[4] = From1280(getResources(), 2131099780);
		windBitmaps[5] = From1280(getResources(), 2131099781);
		windBitmaps[6] = From1280(getResources(), 2131099782);

		backgroundBitmap = From1280(getResources(),
				2131099775);
		
		// Initial visibility. Button 8 is shown, and 7 and 13 to 17 are hidden. Button 7 is hidden
		// again below through cancelButton.
		BitButton button = buttons.GetButton(7);
		button.Visibled = false;
		
		button = buttons.GetButton(8);
		button.Visibled = true;
		
		button = buttons.GetButton(13);
		button.Visibled = false;
		
		button = buttons.GetButton(14);
		button.Visibled = false;
		
		button = buttons.GetButton(15);
		button.Visibled = false;
		
		button = buttons.GetButton(16);
		button.Visibled = false;
		
		button = buttons.GetButton(17);
		button.Visibled = false;
		
		final boolean enabled = gameEngine.enabled;
		// Buttons 9 and 10 sit at the same position, so exactly one of them is made visible,
		// chosen by gameEngine.enabled.
		if (enabled) {
			button = buttons.GetButton(9);
			button.Visibled = true;
			button = buttons.GetButton(10);
			button.Visibled = false;
		} else {
			button = buttons.GetButton(9);
			button.Visibled = false;
			button = buttons.GetButton(10);
			button.Visibled = true;
		}
		
		buttons.GetButton(0);
		// Cached references are taken before the loop below hides buttons 0 to 4. actionButton (1)
		// and actionButton2 (3) therefore start hidden too.
		actionButton = buttons.GetButton(1);
		buttons.GetButton(2);
		actionButton2 = buttons.GetButton(3);
		buttons.GetButton(4);
		hoverButton = buttons.GetButton(6);
		cancelButton = buttons.GetButton(7);
		
		actionBitmaps = new Bitmap[5];
		// Hides buttons 0 through 4. Button 5 keeps whatever visibility it already had.
		for (int i = 0; i < 5; ++i)
		{
			buttons.GetButton(i).Visibled =false;
		}
		hoverButton.Visibled = false;
		cancelButton.Visibled = false;
		
		// One row at design y=247 holding buttons 3, 6, 0, 1, 7, 2 from left to right. Their x
		// values step by about 76 design pixels, so moving one means shifting the rest.
		buttons.SetButtonPos(3,changePix_X(176),changePix_Y(247));
		buttons.SetButtonPos(6,changePix_X(252),changePix_Y(247));
		buttons.SetButtonPos(0,changePix_X(326),changePix_Y(247));
		buttons.SetButtonPos(1,changePix_X(403),changePix_Y(247));
		buttons.SetButtonPos(7,changePix_X(479),changePix_Y(247));
		buttons.SetButtonPos(2,changePix_X(555),changePix_Y(247));
		buttons.SetButtonPos(5,changePix_X(350),changePix_Y(410));
		buttons.SetButtonPos(4, TileLayout.centerOffset(buttons.GetButton(4).bitButton, changePix_X(800), 2),changePix_Y(329));
		// Right-aligns button 8 on the top edge. The x is the scaled 800 minus the bitmap width.
		// With nWidth=480 and a 40-pixel-wide bitmap, x = 480 - 40 = 440.
		buttons.SetButtonPos(8, changePix_X(800)-buttons.GetButton(8).bitButton.getWidth()-0, 0);
		// buttons 9 and 10 share the same place left of button 8
		buttons.SetButtonPos(9, DrawHelper.TileSpacer.offsetByWidths(buttons.GetButton(8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
		// Must stay identical to button 9's position, since only one of the pair is shown at a
		// time.
		buttons.SetButtonPos(10, DrawHelper.TileSpacer.offsetByWidths(buttons.GetButton(8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
		buttons.SetButtonPos(11, changePix_X(570), changePix_Y(0));
		buttons.SetButtonPos(12, changePix_X(200), changePix_Y(380));
		buttons.SetButtonPos(13, changePix_X(485), changePix_Y(381));
		buttons.SetButtonPos(14, changePix_X(613), changePix_Y(381));

		// Buttons 11 and 12 get positions above but start hidden.
		buttons.GetButton(11).Visibled = false;
		buttons.GetButton(12).Visibled = false;
		backgroundBitmap2 = From1280(getResources(),
				2131100007);

		avatarFrame = From1280(getResources(),
				2131099962);
		bgImage2 = From1280(getResources(), 2131099669);

		// 42 entries, while each directional set below has 34. The index order does not follow
		// resource id order, so each line must keep its own index.
		bottomTileImages = new Bitmap[42];
		bottomTileImages[0] = From1280(getResources(), 2131099851);
		bottomTileImages[1] = From1280(getResources(), 2131099862);
		bottomTileImages[2] = From1280(getResources(), 2131099873);
		bottomTileImages[3] = From1280(getResources(), 2131099884);
		bottomTileImages[4] = From1280(getResources(), 2131099888);
		bottomTileImages[5] = From1280(getResources(), 2131099889);
		bottomTileImages[6] = From1280(getResources(), 2131099890);
		bottomTileImages[7] = From1280(getResources(), 2131099891);
		bottomTileImages[8] = From1280(getResources(), 2131099892);
		bottomTileImages[9] = From1280(getResources(), 2131099852);
		bottomTileImages[10] = From1280(getResources(), 2131099853);
		bottomTileImages[11] = From1280(getResources(), 2131099854);
		bottomTileImages[12] = From1280(getResources(), 2131099855);
		bottomTileImages[13] = From1280(getResources(), 2131099856);
		bottomTileImages[14] = From1280(getResources(), 2131099857);
		bottomTileImages[15] = From1280(getResources(), 2131099858);
		bottomTileImages[16] = From1280(getResources(), 2131099859);
		bottomTileImages[17] = From1280(getResources(), 2131099860);
		bottomTileImages[18] = From1280(getResources(), 2131099861);
		bottomTileImages[19] = From1280(getResources(), 2131099863);
		bottomTileImages[20] = From1280(getResources(), 2131099864);
		bottomTileImages[21] = From1280(getResources(), 2131099865);
		bottomTileImages[22] = From1280(getResources(), 2131099866);
		bottomTileImages[23] = From1280(getResources(), 2131099867);
		bottomTileImages[24] = From1280(getResources(), 2131099868);
		bottomTileImages[25] = From1280(getResources(), 2131099869);
		bottomTileImages[26] = From1280(getResources(), 2131099870);
		bottomTileImages[27] = From1280(getResources(), 2131099871);
		bottomTileImages[28] = From1280(getResources(), 2131099872);
		bottomTileImages[29] = From1280(getResources(), 2131099874);
		bottomTileImages[30] = From1280(getResources(), 2131099875);
		bottomTileImages[31] = From1280(getResources(), 2131099876);
		bottomTileImages[32] = From1280(getResources(), 2131099877);
		bottomTileImages[33] = From1280(getResources(), 2131099878);
		bottomTileImages[34] = From1280(getResources(), 2131099879);
		bottomTileImages[35] = From1280(getResources(), 2131099880);
		bottomTileImages[36] = From1280(getResources(), 2131099881);
		bottomTileImages[37] = From1280(getResources(), 2131099882);
		bottomTileImages[38] = From1280(getResources(), 2131099883);
		bottomTileImages[39] = From1280(getResources(), 2131099885);
		bottomTileImages[40] = From1280(getResources(), 2131099886);
		bottomTileImages[41] = From1280(getResources(), 2131099887);

		// Takes the tile size from the first loaded image, so every tile image is expected to
		// share that size. Throws if index 0 failed to load.
		mjwidth = bottomTileImages[0].getWidth();
		mjheight = bottomTileImages[0].getHeight();

		dealBitmaps = new Bitmap[2];
		dealBitmaps[0] = From1280(getResources(), 2131099710);
		dealBitmaps[1] = From1280(getResources(), 2131099709);
		
		// Indexes 0 and 1 load the same resource, so both entries show the same image.
		backTileImages = new Bitmap[4];
		backTileImages[0] = From1280(getResources(), 2131099712);
		backTileImages[1] = From1280(getResources(), 2131099712);
		backTileImages[2] = From1280(getResources(), 2131099713);
		backTileImages[3] = From1280(getResources(), 2131099714);

		// bottomTiles, rightTiles, leftTiles and topTiles all use the same index-to-id pattern. A
		// given index therefore selects corresponding entries across the four sets, and changing
		// one set means changing all four.
		bottomTiles = new Bitmap[34];
		bottomTiles[0] = From1280(getResources(), 2131100050);
		bottomTiles[1] = From1280(getResources(), 2131100061);
		bottomTiles[2] = From1280(getResources(), 2131100072);
		bottomTiles[3] = From1280(getResources(), 2131100083);
		bottomTiles[4] = From1280(getResources(), 2131100087);
		bottomTiles[5] = From1280(getResources(), 2131100088);
		bottomTiles[6] = From1280(getResources(), 2131100089);
		bottomTiles[7] = From1280(getResources(), 2131100090);
		bottomTiles[8] = From1280(getResources(), 2131100091);
		bottomTiles[9] = From1280(getResources(), 2131100051);
		bottomTiles[10] = From1280(getResources(), 2131100052);
		bottomTiles[11] = From1280(getResources(), 2131100053);
		bottomTiles[12] = From1280(getResources(), 2131100054);
		bottomTiles[13] = From1280(getResources(), 2131100055);
		bottomTiles[14] = From1280(getResources(), 2131100056);
		bottomTiles[15] = From1280(getResources(), 2131100057);
		bottomTiles[16] = From1280(getResources(), 2131100058);
		bottomTiles[17] = From1280(getResources(), 2131100059);
		bottomTiles[18] = From1280(getResources(), 2131100060);
		bottomTiles[19] = From1280(getResources(), 2131100062);
		bottomTiles[20] = From1280(getResources(), 2131100063);
		bottomTiles[21] = From1280(getResources(), 2131100064);
		bottomTiles[22] = From1280(getResources(), 2131100065);
		bottomTiles[23] = From1280(getResources(), 2131100066);
		bottomTiles[24] = From1280(getResources(), 2131100067);
		bottomTiles[25] = From1280(getResources(), 2131100068);
		bottomTiles[26] = From1280(getResources(), 2131100069);
		bottomTiles[27] = From1280(getResources(), 2131100070);
		bottomTiles[28] = From1280(getResources(), 2131100071);
		bottomTiles[29] = From1280(getResources(), 2131100073);
		bottomTiles[30] = From1280(getResources(), 2131100074);
		bottomTiles[31] = From1280(getResources(), 2131100075);
		bottomTiles[32] = From1280(getResources(), 2131100076);
		bottomTiles[33] = From1280(getResources(), 2131100077);

		rightTiles = new Bitmap[34];
		rightTiles[0] = From1280(getResources(), 2131100008);
		rightTiles[1] = From1280(getResources(), 2131100019);
		rightTiles[2] = From1280(getResources(), 2131100030);
		rightTiles[3] = From1280(getResources(), 2131100041);
		rightTiles[4] = From1280(getResources(), 2131100045);
		rightTiles[5] = From1280(getResources(), 2131100046);
		rightTiles[6] = From1280(getResources(), 2131100047);
		rightTiles[7] = From1280(getResources(), 2131100048);
		rightTiles[8] = From1280(getResources(), 2131100049);
		rightTiles[9] = From1280(getResources(), 2131100009);
		rightTiles[10] = From1280(getResources(), 2131100010);
		rightTiles[11] = From1280(getResources(), 2131100011);
		rightTiles[12] = From1280(getResources(), 2131100012);
		rightTiles[13] = From1280(getResources(), 2131100013);
		rightTiles[14] = From1280(getResources(), 2131100014);
		rightTiles[15] = From1280(getResources(), 2131100015);
		rightTiles[16] = From1280(getResources(), 2131100016);
		rightTiles[17] = From1280(getResources(), 2131100017);
		rightTiles[18] = From1280(getResources(), 2131100018);
		rightTiles[19] = From1280(getResources(), 2131100020);
		rightTiles[20] = From1280(getResources(), 2131100021);
		rightTiles[21] = From1280(getResources(), 2131100022);
		rightTiles[22] = From1280(getResources(), 2131100023);
		rightTiles[23] = From1280(getResources(), 2131100024);
		rightTiles[24] = From1280(getResources(), 2131100025);
		rightTiles[25] = From1280(getResources(), 2131100026);
		rightTiles[26] = From1280(getResources(), 2131100027);
		rightTiles[27] = From1280(getResources(), 2131100028);
		rightTiles[28] = From1280(getResources(), 2131100029);
		rightTiles[29] = From1280(getResources(), 2131100031);
		rightTiles[30] = From1280(getResources(), 2131100032);
		rightTiles[31] = From1280(getResources(), 2131100033);
		rightTiles[32] = From1280(getResources(), 2131100034);
		rightTiles[33] = From1280(getResources(), 2131100035);

		leftTiles = new Bitmap[34];
		leftTiles[0] = From1280(getResources(), 2131100092);
		leftTiles[1] = From1280(getResources(), 2131100103);
		leftTiles[2] = From1280(getResources(), 2131100114);
		leftTiles[3] = From1280(getResources(), 2131100125);
		leftTiles[4] = From1280(getResources(), 2131100129);
		leftTiles[5] = From1280(getResources(), 2131100130);
		leftTiles[6] = From1280(getResources(), 2131100131);
		leftTiles[7] = From1280(getResources(), 2131100132);
		leftTiles[8] = From1280(getResources(), 2131100133);
		leftTiles[9] = From1280(getResources(), 2131100093);
		leftTiles[10] = From1280(getResources(), 2131100094);
		leftTiles[11] = From1280(getResources(), 2131100095);
		leftTiles[12] = From1280(getResources(), 2131100096);
		leftTiles[13] = From1280(getResources(), 2131100097);
		leftTiles[14] = From1280(getResources(), 2131100098);
		leftTiles[15] = From1280(getResources(), 2131100099);
		leftTiles[16] = From1280(getResources(), 2131100100);
		leftTiles[17] = From1280(getResources(), 2131100101);
		leftTiles[18] = From1280(getResources(), 2131100102);
		leftTiles[19] = From1280(getResources(), 2131100104);
		leftTiles[20] = From1280(getResources(), 2131100105);
		leftTiles[21] = From1280(getResources(), 2131100106);
		leftTiles[22] = From1280(getResources(), 2131100107);
		leftTiles[23] = From1280(getResources(), 2131100108);
		leftTiles[24] = From1280(getResources(), 2131100109);
		leftTiles[25] = From1280(getResources(), 2131100110);
		leftTiles[26] = From1280(getResources(), 2131100111);
		leftTiles[27] = From1280(getResources(), 2131100112);
		leftTiles[28] = From1280(getResources(), 2131100113);
		leftTiles[29] = From1280(getResources(), 2131100115);
		leftTiles[30] = From1280(getResources(), 2131100116);
		leftTiles[31] = From1280(getResources(), 2131100117);
		leftTiles[32] = From1280(getResources(), 2131100118);
		leftTiles[33] = From1280(getResources(), 2131100119);

		topTiles = new Bitmap[34];
		topTiles[0] = From1280(getResources(), 2131100134);
		topTiles[1] = From1280(getResources(), 2131100145);
		topTiles[2] = From1280(getResources(), 2131100156);
		topTiles[3] = From1280(getResources(), 2131100167);
		topTiles[4] = From1280(getResources(), 2131100171);
		topTiles[5] = From1280(getResources(), 2131100172);
		topTiles[6] = From1280(getResources(), 2131100173);
		topTiles[7] = From1280(getResources(), 2131100174);
		topTiles[8] = From1280(getResources(), 2131100175);
		topTiles[9] = From1280(getResources(), 2131100135);
		topTiles[10] = From1280(getResources(), 2131100136);
		topTiles[11] = From1280(getResources(), 2131100137);
		topTiles[12] = From1280(getResources(), 2131100138);
		topTiles[13] = From1280(getResources(), 2131100139);
		topTiles[14] = From1280(getResources(), 2131100140);
		topTiles[15] = From1280(getResources(), 2131100141);
		topTiles[16] = From1280(getResources(), 2131100142);
		topTiles[17] = From1280(getResources(), 2131100143);
		topTiles[18] = From1280(getResources(), 2131100144);
		topTiles[19] = From1280(getResources(), 2131100146);
		topTiles[20] = From1280(getResources(), 2131100147);
		topTiles[21] = From1280(getResources(), 2131100148);
		topTiles[22] = From1280(getResources(), 2131100149);
		topTiles[23] = From1280(getResources(), 2131100150);
		topTiles[24] = From1280(getResources(), 2131100151);
		topTiles[25] = From1280(getResources(), 2131100152);
		topTiles[26] = From1280(getResources(), 2131100153);
		topTiles[27] = From1280(getResources(), 2131100154);
		topTiles[28] = From1280(getResources(), 2131100155);
		topTiles[29] = From1280(getResources(), 2131100157);
		topTiles[30] = From1280(getResources(), 2131100158);
		topTiles[31] = From1280(getResources(), 2131100159);
		topTiles[32] = From1280(getResources(), 2131100160);
		topTiles[33] = From1280(getResources(), 2131100161);

		avatarImages = new Bitmap[12];
		avatarImages[0] = From1280(getResources(), 2131099656);
		avatarImages[1] = From1280(getResources(),
				2131099660);
		avatarImages[2] = From1280(getResources(),
				2131099661);
		avatarImages[3] = From1280(getResources(),
				2131099662);
		avatarImages[4] = From1280(getResources(),
				2131099663);
		avatarImages[5] = From1280(getResources(),
				2131099664);
		avatarImages[6] = From1280(getResources(),
				2131099665);
		avatarImages[7] = From1280(getResources(), 2131099666);
		avatarImages[8] = From1280(getResources(), 2131099667);
		avatarImages[9] = From1280(getResources(), 2131099657);
		avatarImages[10] = From1280(getResources(), 2131099658);
		avatarImages[11] = From1280(getResources(), 2131099659);

		actionIcons = new Bitmap[6];
		actionIcons[0] = From1280(getResources(), 2131099850);
		actionIcons[1] = From1280(getResources(),
				2131099768);
		actionIcons[2] = From1280(getResources(),
				2131099800);
		actionIcons[3] = From1280(getResources(),
				2131099742);
		actionIcons[4] = From1280(getResources(),
				2131099718);
		actionIcons[5] = From1280(getResources(),
				2131099801);

		scoreBackground = From1280(getResources(), 2131099963);
		// getWidth dereferences scoreBackground, so a failed load throws here rather than later at
		// draw time.
		TLog.v("mjview", "gameScoreWin:" + scoreBackground.getWidth() + ","
				+ scoreBackground.getHeight());

		diceBitmap = From1280(getResources(), 2131099802);
		arrowBitmap = From1280(getResources(), 2131099698);
		avatarBitmap = From1280(getResources(), 2131100179);
		buttonBitmap = From1280(getResources(), 2131099707);
		miniFanImage = From1280(getResources(), 2131099746);
		arrowImage = From1280(getResources(), 2131099769);
		cursorBitmap = From1280(getResources(),
				2131100192);

		actionImages = new Bitmap[4];
		actionImages[0] = From1280(getResources(), 2131099743);
		actionImages[1] = From1280(getResources(), 2131099824);
		actionImages[2] = From1280(getResources(), 2131100186);
		actionImages[3] = From1280(getResources(), 2131099668);

		actionTextImages = new Bitmap[4];
		actionTextImages[0] = From1280(getResources(), 2131099748);
		actionTextImages[1] = From1280(getResources(), 2131100000);
		actionTextImages[2] = From1280(getResources(), 2131100184);
		actionTextImages[3] = From1280(getResources(), 2131099827);

		disabledMask = From1280(getResources(), 2131099817);
		tileHighlight = From1280(getResources(), 2131099826);

		numberBitmaps = new Bitmap[10];
		numberBitmaps[0] = From1280(getResources(), 2131099840);
		numberBitmaps[1] = From1280(getResources(), 2131099841);
		numberBitmaps[2] = From1280(getResources(), 2131099842);
		numberBitmaps[3] = From1280(getResources(), 2131099843);
		numberBitmaps[4] = From1280(getResources(), 2131099844);
		numberBitmaps[5] = From1280(getResources(), 2131099845);
		numberBitmaps[6] = From1280(getResources(), 2131099846);
		numberBitmaps[7] = From1280(getResources(), 2131099847);
		numberBitmaps[8] = From1280(getResources(), 2131099848);
		numberBitmaps[9] = From1280(getResources(), 2131099849);

		// Fills the array allocated before the button setup. Its length of 5 fits exactly these
		// five entries.
		actionBitmaps[0] = From1280(getResources(), 2131099652);
		actionBitmaps[1] = From1280(getResources(), 2131099654);
		actionBitmaps[2] = From1280(getResources(), 2131099651);
		actionBitmaps[3] = From1280(getResources(), 2131099653);
		actionBitmaps[4] = From1280(getResources(), 2131099650);
	}

	// scales an x coordinate from an 800-pixel-wide layout
	public int changePix_X(int pix) {
		// Multiplies before dividing so integer division does not truncate the ratio to 0. For
		// example, 480*350/800 = 210. Results are rounded down, and a large nWidth*pix overflows
		// int.
		return nWidth * pix / 800;
	}

	public int changePix_X_1280(int pix) {
		// Scales from a 1280-wide reference using float math, then truncates. For example, a
		// 1920-wide screen gives 1920/1280*100 = 150.
		return (int) (MelsaliaApplication.getInstance().screenWidth / 1280f * pix);
	}

	// scales a y coordinate from a 480-pixel-high layout
	public int changePix_Y(int pix) {
		// Same integer ordering as changePix_X. For example, 320*280/480 = 186.67, which truncates
		// to 186.
		return nHeight * pix / 480;
	}

	public int changePix_Y_1280(int pix) {
		// The height reference is 720, not 1280, despite the method name. For example, a 1080-high
		// screen gives 1080/720*100 = 150.
		return (int) (MelsaliaApplication.getInstance().screenHeight / 720f * pix);
	}
	
}

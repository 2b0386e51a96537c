package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * Surface view that holds the table layout and every bitmap it draws. All positions are taken from
 * nAllLeft/nAllTop and nWidth/nHeight, so those must be set before InitBitmap runs.
 */
public class GyGameView extends SurfaceView implements	SurfaceHolder.Callback {
	public int mjwidth = 45; // 麻将牌的宽
	public int mjheight = 71; // 麻将牌的高
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;
	
	IntPair[] flatPositions;	 // 位置的集合

	Bitmap backgroundImage;
	Bitmap tableEdgeImage;
	Bitmap[] handImages;
	Bitmap[] actionBitmaps;
	Bitmap[] handBitmaps;
	Bitmap[] bottomTiles;
	Bitmap[] mjSideBitmaps;
	Bitmap[] mjBackBitmaps;
	Bitmap[] backBitmaps;
	Bitmap[] actionIconBitmaps;
	Bitmap[] actionBitmaps2;
	Bitmap deskTipBitmap;
	Bitmap[] actionImages;
	Bitmap[] numberBitmaps;
	Bitmap[] labelBitmaps;
	Bitmap[] scoreNumberBitmaps;
	Bitmap[] markBitmaps;
	Bitmap noticeBitmap;
	Bitmap promptBitmap;
	Bitmap winTipBitmap;
	BitButtonArray buttons;
	BitButton actionButton;
	Bitmap backgroundBitmap;

	int buttonLeftX = 0;
	int buttonLeftY = 0;


	/**
	 * Builds the seat positions, places buttons 0 to 11 and loads every bitmap. Precondition:
	 * buttons is not null and GetButton works for indices 0 to 11. Each call builds new arrays and
	 * loads all bitmaps again.
	 */
	public void InitBitmap() {
		flatPositions = new IntPair[4];
		for (int i = 0; i < 4; i++) {
			flatPositions[i] = new IntPair();
		}
		// Four fixed seat points, offset from nAllLeft/nAllTop but not scaled to the screen. Seat
		// 0 is lowest, seat 2 highest, seat 1 furthest right and seat 3 furthest left.
		flatPositions[0].first = nAllLeft + 370;
		flatPositions[0].second = nAllTop + 280;
		flatPositions[1].first = nAllLeft + 615;
		flatPositions[1].second = nAllTop + 150;
		flatPositions[2].first = nAllLeft + 370;
		flatPositions[2].second = nAllTop + 75;
		flatPositions[3].first = nAllLeft + 130;
		flatPositions[3].second = nAllTop + 150;

		// Button 7 is not covered by the hiding loops below, so it stays visible. Button 8 starts
		// hidden.
		buttons.GetButton(7).Visibled = true;
		buttons.GetButton(8).Visibled = false;
		buttons.GetButton(0);
		buttons.GetButton(1);
		buttons.GetButton(2);
		actionButton = buttons.GetButton(3);
		buttons.GetButton(4);
		buttons.GetButton(6);
		buttons.GetButton(7);
		// Hides buttons 0 to 4 and 9 to 11. Buttons 5 and 6 keep whatever visibility they already
		// had.
		for (int i = 0; i < 5; i++) {
			buttons.GetButton(i).Visibled = false;
		}
		for (int i = 9; i <= 11; i++) {
			buttons.GetButton(i).Visibled = false;
		}
		// This uses mjheight before it is replaced further down by the first tile's height, so it
		// still holds the default 71. With nHeight 320 this gives 320 - 71 - 10 - 40 = 199.
		int buttonPositionY = nHeight - mjheight - 10 - 40;
		// Screens 480 wide or less use fixed pixel offsets. Wider screens scale base coordinates
		// through Utils.changePix_X/Y.
		if (nWidth <= 480) {
			buttons.SetButtonPos(3, nAllLeft + 148, nAllTop + 191);
			buttons.SetButtonPos(0, nAllLeft + 199, nAllTop + 191);
			buttons.SetButtonPos(1, nAllLeft + 249, nAllTop + 191);
			buttons.SetButtonPos(2, nAllLeft + 300, nAllTop + 191);
			buttons.SetButtonPos(9, nAllLeft + 100, nAllTop + 191);
			{
				// Centres button 5 and then shifts it 100 right. For example, nWidth 480 and a
				// button 80 wide give (480 - 80) / 2 + 100 = 300, and y = 199 + 70 = 269.
				buttons.SetButtonPos(
						5,
						(nWidth - buttons.GetButton(5).bitButton
								.getWidth())
								/ 2 + 100, buttonPositionY + 70);
			}

			{
				buttonLeftX = nAllLeft + 150;
				// nAllTop is counted twice in this vertical offset. With both offsets 0, the
				// anchor is (150, 247).
				buttonLeftY = nAllTop * 2 + 247;
			}

			// Positions button 9 again, this time from the anchor. Buttons 9, 10 and 11 sit in one
			// row at x 169, 221 and 274, y 281, when both offsets are 0.
			buttons.SetButtonPos(9, buttonLeftX + 19, buttonLeftY + 34);
			buttons.SetButtonPos(10, buttonLeftX + 71, buttonLeftY + 34);
			buttons.SetButtonPos(11, buttonLeftX + 124, buttonLeftY + 34);
		} else {
			// Buttons 9, 3, 0, 1 and 2 share the base row y 277. From left to right, their base x
			// values are 150, 252, 326, 403 and 479.
			buttons.SetButtonPos(
					0,
					nAllLeft + Utils.changePix_X(326),
					nAllTop * 2 + Utils.changePix_Y(277));
			buttons.SetButtonPos(
					1,
					nAllLeft + Utils.changePix_X(403),
					nAllTop * 2 + Utils.changePix_Y(277));
			buttons.SetButtonPos(
					2,
					nAllLeft + Utils.changePix_X(479),
					nAllTop * 2 + Utils.changePix_Y(277));
			buttons.SetButtonPos(
					3,
					nAllLeft + Utils.changePix_X(252),
					nAllTop * 2 + Utils.changePix_Y(277));
			buttons.SetButtonPos(
					9,
					nAllLeft + Utils.changePix_X(150),
					nAllTop * 2 + Utils.changePix_Y(277));
			// Button 5's y here ignores nAllTop. It is the scaled 480 minus the scaled 80.
			buttons.SetButtonPos(
					5,
					TileLayout.centerX(
							buttons.GetButton(5).bitButton, nWidth, 2)
							+ Utils.changePix_X(100),
					Utils.changePix_Y(480)
							- Utils.changePix_Y(80));
			{
				buttonLeftX = nAllLeft + Utils.changePix_X(210);
				// Measured up from the bottom edge: nAllTop + nHeight minus the scaled 288.
				buttonLeftY = nAllTop + nHeight
						- Utils.changePix_Y(288);
			}

			// In this branch only buttons 10 and 11 are placed from the anchor. Button 9 keeps the
			// row position set above.
			buttons.SetButtonPos(10, buttonLeftX
					+ Utils.changePix_X(143), buttonLeftY
					+ Utils.changePix_Y(68));
			buttons.SetButtonPos(11, buttonLeftX
					+ Utils.changePix_X(249), buttonLeftY
					+ Utils.changePix_Y(68));
		}
		// In both branches, button 4 is centred horizontally and placed 30 above buttonPositionY.
		buttons.SetButtonPos(
				4,
				TileLayout
						.centerX(buttons.GetButton(4).bitButton,
								nWidth, 2),
				buttonPositionY - 30);
		// Button 6 is flush with the right edge at the top, with no margin.
		buttons.SetButtonPos(6, nWidth
				- buttons.GetButton(6).bitButton.getWidth()
				- 0, 0);
		// 按钮 7、8 放在按钮 6 的左边
		buttons.SetButtonPos(
				7,
				TileLayout.alignRight(buttons.GetButton(6).bitButton,
						nWidth, 10)
						- buttons.GetButton(7).bitButton
								.getWidth(), 0);
		buttons.SetButtonPos(
				8,
				TileLayout.alignRight(buttons.GetButton(6).bitButton,
						nWidth, 10)
						- buttons.GetButton(7).bitButton
								.getWidth(), 0);

		backgroundBitmap = From1280(this.getResources(), 2131100007);

		tableEdgeImage = From1280(getResources(), 2131099851);

		// Each 27-entry tile array is filled in three blocks of nine: 0 to 8, 9 to 17 and 18 to
		// 26.
		handImages = new Bitmap[27];
		handImages[0] = From1280(this.getResources(), 2131099851);
		handImages[1] = From1280(getResources(), 2131099862);
		handImages[2] = From1280(getResources(), 2131099873);
		handImages[3] = From1280(getResources(), 2131099884);
		handImages[4] = From1280(getResources(), 2131099888);
		handImages[5] = From1280(getResources(), 2131099889);
		handImages[6] = From1280(getResources(), 2131099890);
		handImages[7] = From1280(getResources(), 2131099891);
		handImages[8] = From1280(getResources(), 2131099892);

		handImages[9] = From1280(getResources(), 2131099852);
		handImages[10] = From1280(getResources(), 2131099853);
		handImages[11] = From1280(getResources(), 2131099854);
		handImages[12] = From1280(getResources(), 2131099855);
		handImages[13] = From1280(getResources(), 2131099856);
		handImages[14] = From1280(getResources(), 2131099857);
		handImages[15] = From1280(getResources(), 2131099858);
		handImages[16] = From1280(getResources(), 2131099859);
		handImages[17] = From1280(getResources(), 2131099860);

		handImages[18] = From1280(this.getResources(), 2131099861);
		handImages[19] = From1280(getResources(), 2131099863);
		handImages[20] = From1280(getResources(), 2131099864);
		handImages[21] = From1280(getResources(), 2131099865);
		handImages[22] = From1280(getResources(), 2131099866);
		handImages[23] = From1280(getResources(), 2131099867);
		handImages[24] = From1280(getResources(), 2131099868);
		handImages[25] = From1280(getResources(), 2131099869);
		handImages[26] = From1280(getResources(), 2131099870);

		// 以第一张牌图的尺寸作为牌的宽高
		mjwidth = handImages[0].getWidth();
		mjheight = handImages[0].getHeight();

		actionBitmaps = new Bitmap[2];
		actionBitmaps[0] = From1280(getResources(), 2131099710);
		actionBitmaps[1] = From1280(getResources(), 2131099709);

		handBitmaps = new Bitmap[4];
		handBitmaps[0] = From1280(getResources(), 2131099711);
		handBitmaps[1] = From1280(getResources(), 2131099712);
		handBitmaps[2] = From1280(getResources(), 2131099713);
		handBitmaps[3] = From1280(getResources(), 2131099714);

		bottomTiles = new Bitmap[27];
		bottomTiles[0] = From1280(this.getResources(), 2131100050);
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

		bottomTiles[18] = From1280(this.getResources(), 2131100060);
		bottomTiles[19] = From1280(getResources(), 2131100062);
		bottomTiles[20] = From1280(getResources(), 2131100063);
		bottomTiles[21] = From1280(getResources(), 2131100064);
		bottomTiles[22] = From1280(getResources(), 2131100065);
		bottomTiles[23] = From1280(getResources(), 2131100066);
		bottomTiles[24] = From1280(getResources(), 2131100067);
		bottomTiles[25] = From1280(getResources(), 2131100068);
		bottomTiles[26] = From1280(getResources(), 2131100069);

		this.mjSideBitmaps = new Bitmap[27];
		mjSideBitmaps[0] = From1280(this.getResources(), 2131100008);
		mjSideBitmaps[1] = From1280(getResources(), 2131100019);
		mjSideBitmaps[2] = From1280(getResources(), 2131100030);
		mjSideBitmaps[3] = From1280(getResources(), 2131100041);
		mjSideBitmaps[4] = From1280(getResources(), 2131100045);
		mjSideBitmaps[5] = From1280(getResources(), 2131100046);
		mjSideBitmaps[6] = From1280(getResources(), 2131100047);
		mjSideBitmaps[7] = From1280(getResources(), 2131100048);
		mjSideBitmaps[8] = From1280(getResources(), 2131100049);

		mjSideBitmaps[9] = From1280(getResources(), 2131100009);
		mjSideBitmaps[10] = From1280(getResources(), 2131100010);
		mjSideBitmaps[11] = From1280(getResources(), 2131100011);
		mjSideBitmaps[12] = From1280(getResources(), 2131100012);
		mjSideBitmaps[13] = From1280(getResources(), 2131100013);
		mjSideBitmaps[14] = From1280(getResources(), 2131100014);
		mjSideBitmaps[15] = From1280(getResources(), 2131100015);
		mjSideBitmaps[16] = From1280(getResources(), 2131100016);
		mjSideBitmaps[17] = From1280(getResources(), 2131100017);

		mjSideBitmaps[18] = From1280(this.getResources(), 2131100018);
		mjSideBitmaps[19] = From1280(getResources(), 2131100020);
		mjSideBitmaps[20] = From1280(getResources(), 2131100021);
		mjSideBitmaps[21] = From1280(getResources(), 2131100022);
		mjSideBitmaps[22] = From1280(getResources(), 2131100023);
		mjSideBitmaps[23] = From1280(getResources(), 2131100024);
		mjSideBitmaps[24] = From1280(getResources(), 2131100025);
		mjSideBitmaps[25] = From1280(getResources(), 2131100026);
		mjSideBitmaps[26] = From1280(getResources(), 2131100027);

		this.mjBackBitmaps = new Bitmap[27];
		mjBackBitmaps[0] = From1280(this.getResources(), 2131100092);
		mjBackBitmaps[1] = From1280(this.getResources(), 2131100103);
		mjBackBitmaps[2] = From1280(this.getResources(), 2131100114);
		mjBackBitmaps[3] = From1280(this.getResources(), 2131100125);
		mjBackBitmaps[4] = From1280(this.getResources(), 2131100129);
		mjBackBitmaps[5] = From1280(this.getResources(), 2131100130);
		mjBackBitmaps[6] = From1280(this.getResources(), 2131100131);
		mjBackBitmaps[7] = From1280(this.getResources(), 2131100132);
		mjBackBitmaps[8] = From1280(this.getResources(), 2131100133);

		mjBackBitmaps[9] = From1280(this.getResources(), 2131100093);
		mjBackBitmaps[10] = From1280(this.getResources(), 2131100094);
		mjBackBitmaps[11] = From1280(this.getResources(), 2131100095);
		mjBackBitmaps[12] = From1280(this.getResources(), 2131100096);
		mjBackBitmaps[13] = From1280(this.getResources(), 2131100097);
		mjBackBitmaps[14] = From1280(this.getResources(), 2131100098);
		mjBackBitmaps[15] = From1280(this.getResources(), 2131100099);
		mjBackBitmaps[16] = From1280(this.getResources(), 2131100100);
		mjBackBitmaps[17] = From1280(this.getResources(), 2131100101);

		mjBackBitmaps[18] = From1280(this.getResources(), 2131100102);
		mjBackBitmaps[19] = From1280(this.getResources(), 2131100104);
		mjBackBitmaps[20] = From1280(this.getResources(), 2131100105);
		mjBackBitmaps[21] = From1280(this.getResources(), 2131100106);
		mjBackBitmaps[22] = From1280(this.getResources(), 2131100107);
		mjBackBitmaps[23] = From1280(this.getResources(), 2131100108);
		mjBackBitmaps[24] = From1280(this.getResources(), 2131100109);
		mjBackBitmaps[25] = From1280(this.getResources(), 2131100110);
		mjBackBitmaps[26] = From1280(this.getResources(), 2131100111);

		this.backBitmaps = new Bitmap[27];
		backBitmaps[0] = From1280(this.getResources(), 2131100134);
		backBitmaps[1] = From1280(getResources(), 2131100145);
		backBitmaps[2] = From1280(getResources(), 2131100156);
		backBitmaps[3] = From1280(getResources(), 2131100167);
		backBitmaps[4] = From1280(getResources(), 2131100171);
		backBitmaps[5] = From1280(getResources(), 2131100172);
		backBitmaps[6] = From1280(getResources(), 2131100173);
		backBitmaps[7] = From1280(getResources(), 2131100174);
		backBitmaps[8] = From1280(getResources(), 2131100175);

		backBitmaps[9] = From1280(getResources(), 2131100135);
		backBitmaps[10] = From1280(getResources(), 2131100136);
		backBitmaps[11] = From1280(getResources(), 2131100137);
		backBitmaps[12] = From1280(getResources(), 2131100138);
		backBitmaps[13] = From1280(getResources(), 2131100139);
		backBitmaps[14] = From1280(getResources(), 2131100140);
		backBitmaps[15] = From1280(getResources(), 2131100141);
		backBitmaps[16] = From1280(getResources(), 2131100142);
		backBitmaps[17] = From1280(getResources(), 2131100143);

		backBitmaps[18] = From1280(this.getResources(), 2131100144);
		backBitmaps[19] = From1280(getResources(), 2131100146);
		backBitmaps[20] = From1280(getResources(), 2131100147);
		backBitmaps[21] = From1280(getResources(), 2131100148);
		backBitmaps[22] = From1280(getResources(), 2131100149);
		backBitmaps[23] = From1280(getResources(), 2131100150);
		backBitmaps[24] = From1280(getResources(), 2131100151);
		backBitmaps[25] = From1280(getResources(), 2131100152);
		backBitmaps[26] = From1280(getResources(), 2131100153);

		this.actionIconBitmaps = new Bitmap[12];
		actionIconBitmaps[0] = From1280(getResources(), 2131099656);
		actionIconBitmaps[1] = From1280(getResources(), 2131099660);
		actionIconBitmaps[2] = From1280(getResources(), 2131099661);
		actionIconBitmaps[3] = From1280(getResources(), 2131099662);
		actionIconBitmaps[4] = From1280(getResources(), 2131099663);
		actionIconBitmaps[5] = From1280(getResources(), 2131099664);
		actionIconBitmaps[6] = From1280(getResources(), 2131099665);
		actionIconBitmaps[7] = From1280(getResources(), 2131099666);
		actionIconBitmaps[8] = From1280(getResources(), 2131099667);
		actionIconBitmaps[9] = From1280(getResources(), 2131099657);
		actionIconBitmaps[10] = From1280(getResources(), 2131099658);
		actionIconBitmaps[11] = From1280(getResources(), 2131099659);

		actionBitmaps2 = new Bitmap[4];
		actionBitmaps2[0] = From1280(getResources(), 2131099850);
		actionBitmaps2[1] = From1280(getResources(), 2131099768);
		actionBitmaps2[2] = From1280(getResources(), 2131099800);
		actionBitmaps2[3] = From1280(getResources(), 2131099742);

		deskTipBitmap = From1280(getResources(), 2131099774);
		winTipBitmap = From1280(getResources(), 2131099817);

		backgroundImage = From1280(getResources(), 2131099826);

		// actionImages is allocated but gets no entries here, so all 11 of its slots are null when
		// this method returns.
		numberBitmaps = new Bitmap[10];
		actionImages = new Bitmap[11];
		labelBitmaps = new Bitmap[5];
		scoreNumberBitmaps = new Bitmap[10];
		markBitmaps = new Bitmap[6];

		scoreNumberBitmaps[0] = From1280(getResources(), 2131099976);
		scoreNumberBitmaps[1] = From1280(getResources(), 2131099978);
		scoreNumberBitmaps[2] = From1280(getResources(), 2131099980);
		scoreNumberBitmaps[3] = From1280(getResources(), 2131099982);
		scoreNumberBitmaps[4] = From1280(getResources(), 2131099984);
		scoreNumberBitmaps[5] = From1280(getResources(), 2131099986);
		scoreNumberBitmaps[6] = From1280(getResources(), 2131099988);
		scoreNumberBitmaps[7] = From1280(getResources(), 2131099990);
		scoreNumberBitmaps[8] = From1280(getResources(), 2131099992);
		scoreNumberBitmaps[9] = From1280(getResources(), 2131099974);

		markBitmaps[0] = From1280(getResources(), 2131099968);
		markBitmaps[1] = From1280(getResources(), 2131099969);
		markBitmaps[2] = From1280(getResources(), 2131099970);
		markBitmaps[3] = From1280(getResources(), 2131099971);
		markBitmaps[4] = From1280(getResources(), 2131099972);
		markBitmaps[5] = From1280(getResources(), 2131099973);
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
		labelBitmaps[0] = From1280(getResources(), 2131099652);
		labelBitmaps[1] = From1280(getResources(), 2131099654);
		labelBitmaps[2] = From1280(getResources(), 2131099651);
		labelBitmaps[3] = From1280(getResources(), 2131099653);
		labelBitmaps[4] = From1280(getResources(), 2131099650);
		noticeBitmap = From1280(getResources(), 2131099669);
		promptBitmap = From1280(getResources(), 2131100179);
	}
	
	/**
	* changePix_X 按屏幕宽度换算横坐标（基准宽度 800）
	* @param pix
	* @return  int
	*/
	public int changePix_X(int pix) {
		// Multiplies before dividing so the integer result keeps its scale, then truncates. For
		// width 1280: 1280 * 326 / 800 = 521.6, which becomes 521. Dividing first would give 1280
		// / 800 = 1 and lose the ratio. InitBitmap calls Utils.changePix_X, not this method.
		int i = MelsaliaApplication.getInstance().screenWidth;
		return i * pix / 800;
	}

	/**
	* changePix_X_1280 按屏幕宽度换算横坐标（基准宽度 1280）
	* @param pix
	* @return  int
	*/
	public int changePix_X_1280(int pix) {
		int i = MelsaliaApplication.getInstance().screenWidth;
		// Float ratio; the cast truncates toward zero. For width 1920 the ratio is 1.5, so pix 100
		// gives 150.
		float f = i / 1280.0F;
		return (int) (pix * f);
	}

	/**
	* changePix_Y 按屏幕高度换算纵坐标（基准高度 480）
	* @param pix
	* @return  int
	*/
	public int changePix_Y(int pix) {
		int i = MelsaliaApplication.getInstance().screenHeight;
		// Integer math, truncated. For height 720: 720 * 277 / 480 = 415.5, which becomes 415.
		return i * pix / 480;
	}

	/**
	* changePix_Y_1280 按屏幕高度换算纵坐标（基准高度 720）
	* @param pix
	* @return  int
	*/
	public int changePix_Y_1280(int pix) {
		int i = MelsaliaApplication.getInstance().screenHeight;
		// The base height is 720, even though the name says 1280. For height 1080 the ratio is
		// 1.5, so pix 68 gives 102.
		float f = i / 720.0F;
		return (int) (pix * f);
	}
}

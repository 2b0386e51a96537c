package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

public class GameView extends SurfaceView implements
		SurfaceHolder.Callback {

	Bitmap[] windBitmaps;
	Bitmap[] spareBitmaps;
	BitButtonArray buttons;
	BitButton spareButton;
	BitButton extraButton;
	Bitmap tableBitmap;
	Bitmap spareBitmap;
	Bitmap[] bottomTiles;
	boolean isReady = false;
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;
	boolean inputLocked = true;
	boolean dragging = false;
	GameEngine engine;
	Game game;
    char[] charBuffer;
    Tile currentTile;
	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null)
			return;
		// Offsets are reset every frame so all drawing starts from the top-left.
		nAllLeft = 0;
		nAllTop = 0;
		canvas.drawColor(Color.BLACK);
		
		if( (isReady||inputLocked) && MelsaliaApplication.getInstance().gameLogin != null )
			JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0, 0, null);

		Paint p1;
		// The reseat message wins over the loading message, and both return before any table
		// bitmap is read.
		if (isReady)
		{
			p1 = TileLayout.createPaint(Color.YELLOW);
			p1.setTextSize(Utils.changePix_Y(22));
			p1.setAntiAlias(true);
			canvas.drawText("正在重新分配座位，请稍后...", nAllLeft + Utils.changePix_X(300), nAllTop + Utils.changePix_Y(430), p1);
			return;
		}
		if (inputLocked) {
			p1 = TileLayout.createPaint(Color.GRAY);
			p1.setTextSize(Utils.changePix_Y(22));
			p1.setAntiAlias(true);
			p1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
			p1.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("正在加載資源文件，請稍後...", nAllLeft + Utils.changePix_X(400), nAllTop + Utils.changePix_Y(400), p1);
			return;
		}

		// The table is centred; vertically that is (nHeight - height) / 2.
		JoyDraw(canvas, tableBitmap, TileLayout.centerOffset(tableBitmap, nWidth, 2), (nHeight - tableBitmap.getHeight()) / 2, null);
		if( !this.engine.loggedIn )
		{
			if (game.dealerIndex != 1 ) {
				JoyDraw(canvas, windBitmaps[4], TileLayout.centerOffset(windBitmaps[1], nWidth, 2), (nHeight - windBitmaps[1].getHeight()) / 2, null);
			} else {
				int i = game.turnCount;
				// A turnCount outside 0..3 draws no wind marker at all; index 4 is used only while
				// not showing a turn.
				if (i >= 0 && i < 4) {
					JoyDraw(canvas, windBitmaps[i], TileLayout.centerOffset(windBitmaps[1], nWidth, 2), (nHeight - windBitmaps[1].getHeight()) / 2,
							null);
				}
			}
		}

		for (int i = 0; i < 72; i++) {
			char tileCode = game.tiles[i];
		}

		// Remaining count is 71 minus CurrMjIndex, floored at 0; for example, index 60 shows 11
		// and anything past 71 shows 0.
		int leftMJ76 = 71 - game.CurrMjIndex;
		if (leftMJ76 < 0)
			leftMJ76 = 0;
		Paint paint = TileLayout.createPaint(Color.WHITE);
		paint.setTextSize(Utils.changePix_Y(22));
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		paint.setColor(Color.rgb(8, 50, 9));
		// In dealerIndex 3 the count is hidden as "--".
		if( game.dealerIndex == 3 )
			canvas.drawText("剩餘張數：--", nAllLeft + Utils.changePix_X(340), nAllTop + Utils.changePix_Y(295), paint);
		else
		{
			String restCard = "剩餘張數：" + String.valueOf(leftMJ76);
			canvas.drawText(restCard, nAllLeft + Utils.changePix_X(340), nAllTop + Utils.changePix_Y(295), paint);
		}

		DrawFlatAvatar(canvas);
		DrawText(canvas);
		DrawFlatPN(canvas);
		DrawFlatPS(canvas);
		DrawFlatGived(canvas);
		DrawFlatAction(canvas);
		DrawPlayCurrMj(canvas);
		DrawTing(canvas);
		DrawScore(canvas);
		drawSezi(canvas);

		if( this.engine.loggedIn && this.game.dealerIndex == 1)
		{
			Log.v("msgtype", "game.WhoIsOnTurn="+Integer.toString(this.game.turnCount));
			if (game.bDealing ) {
				JoyDraw(canvas, windBitmaps[4], TileLayout.centerOffset(windBitmaps[1], nWidth, 2), (nHeight - windBitmaps[1].getHeight()) / 2, null);
			} else {
				int i = game.turnCount;
				if (i >= 0 && i < 4) {
					JoyDraw(canvas, windBitmaps[i], TileLayout.centerOffset(windBitmaps[1], nWidth, 2), (nHeight - windBitmaps[1].getHeight()) / 2,
							null);
				}
			}
			
			if (nWidth >=  800 )
			{	
				DrawNum(canvas, 0, TileLayout.centerOffset(windBitmaps[1], nWidth, 2) + changePix_X(47), (nHeight - windBitmaps[1].getHeight()) / 2 + changePix_Y(49));
			}
			else
			{
				DrawNum(canvas, 0, (nWidth - windBitmaps[1].getWidth()) / 2 + 29, (nHeight - windBitmaps[1].getHeight()) / 2 + 32);
			}	
		}
		// Button 11 is cleared every frame and re-enabled below, so it never keeps visibility from
		// an earlier state; this has to happen before buttons.Draw.
		buttons.GetButton(11).Visibled = false;
		if( this.engine.loggedIn )
		{
			if(buttons.GetButton(5).Visibled)
				buttons.GetButton(11).Visibled = true;
			if( game.dealerIndex == 0 || game.dealerIndex == 2)
				buttons.GetButton(11).Visibled = true;
		}
		boolean visible = buttons.GetButton(3).Visibled;
		DrawPSSelect(canvas);
		buttons.Draw(canvas);
		// Counts only the visible chi options, so each one sits 120 scaled units further left:
		// first at 685-120=565, second at 445, third at 325.
		int i = 1;

		// Buttons 15-17 are the chi options; each shows its three-tile run next to the button.
		for (int j = 15; j <= 17; j++) {
			if (buttons.GetButton(j).Visibled) {
				Tile tile = new Tile();

				// Button 15 places the discarded tile highest in the run (rank-2, rank-1, rank),
				// 16 in the middle and 17 lowest, so ranks near a suit's ends can go out of range.
				if (j == 15) { 
					tile.suit = currentTile.suit;
					tile.rank = (char)(currentTile.rank-2);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))), changePix_Y(302), 0);
					
					tile.rank = (char)(currentTile.rank-1);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))+bottomTiles[0].getWidth()), changePix_Y(302), 0);
					
					tile.rank = (char)(currentTile.rank);
					DrawCCMj(canvas, tile, TileLayout.offsetByWidth(bottomTiles[0], 2, changePix_X(685 - (120 * i))), changePix_Y(302), 0);
					
				} else if (j == 16) {
					tile.suit = currentTile.suit;
					tile.rank = (char)(currentTile.rank-1);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))), changePix_Y(302), 0);
					
					tile.rank = (char)(currentTile.rank);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))+bottomTiles[0].getWidth()), changePix_Y(302), 0);
					
					tile.rank = (char)(currentTile.rank+1);
					DrawCCMj(canvas, tile, TileLayout.offsetByWidth(bottomTiles[0], 2, changePix_X(685 - (120 * i))), changePix_Y(302), 0);
				} else {
					tile.suit = currentTile.suit;
					tile.rank = (char)(currentTile.rank);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))), changePix_Y(302), 0);
					
					tile.rank = (char)(currentTile.rank+1);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))+bottomTiles[0].getWidth()), changePix_Y(302), 0);

					tile.rank = (char)(currentTile.rank+2);
					DrawCCMj(canvas, tile, TileLayout.offsetByWidth(bottomTiles[0], 2, changePix_X(685 - (120 * i))), changePix_Y(302), 0);
				}
				i++;
			}
		}
	}
}

package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import java.util.Timer;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	public int nWidth = 480;
	public int nHeight = 320;
	Bitmap backgroundBitmap;
	BitButton actionButton;
	BitButtonArray buttons;
	GameEngine engine;
	Game game;
	Bitmap[] flowerBitmaps;

	int fanSkipCount = 0;
	private GameViewDrawThread pendingAction;
	Bitmap dealerBitmaps[];
	Bitmap avatars[];
	Bitmap[] numberBitmaps;
	Timer drawTimer;
	Bitmap bitmapT;
	Bitmap buttonBitmapH;
	Bitmap buttonBitmapJ;
	Bitmap buttonBitmapK;
	Bitmap buttonBitmapL;
	Bitmap[] digitImages;
	boolean inputLocked = true;
	Bitmap[] digitTiles;
	Bitmap bitmapArrayU[];
	Bitmap bitmapArrayV[];
	Bitmap bitmapArrayW[];
	Bitmap[] bitmapArrayO;
	Bitmap dialogBitmap;
	Bitmap disabledOverlay;
	Bitmap handTiles[];
	Bitmap handBitmaps[];
	Bitmap[] meldTiles;
	Bitmap topTiles[];
	Bitmap bottomTiles[];
	Bitmap cursorBitmap;
	Bitmap arrowBitmap;
	Bitmap cursorBitmap2;
	Bitmap cancelBitmap;
	Bitmap[] leftGivedTiles;
	Bitmap boardBitmap;
	Bitmap tableBitmap;

	private boolean paused = true;
	boolean hintVisible = true;
	int frameCount = 0;
	boolean dragging = false;
	boolean autoPlay = false;
	char[] charBuffer;

	public void GetNetGameInfo() {
		Log.v("123", "GameView::GetNetGameInfo");
		char chars[] = new char[1000];
		engine.netgetgameinfo(chars);
		Log.v("123", "GameView::GetNetGameInfo 1");

		// Each player takes three consecutive flags starting at index 3, so player i reads
		// chars[3+3i] to chars[5+3i]; player 3 ends at index 14. Only '\001' counts as set, and
		// any other value clears the flag.
		int k = 3;
		for (int i = 0; i < 4; i++) {
			PlayerHand hand = game.players[i];
			int flag = k++;
			if (chars[flag] == '\001') {
				hand.pendingFlag = true;
			} else {
				hand.pendingFlag = false;
			}
			k++;
			if (chars[k - 1] == '\001') {
				hand.hasJianke = true;
			} else {
				hand.hasJianke = false;
			}
			k++;
			if (chars[k - 1] == '\001') {
				// 6 is the threshold getsex tests (>= 6), so this flag picks the voice used by
				// zhenrenyuyin.
				engine.seatIds[i] = 6;
			} else {
				engine.seatIds[i] = 0;
			}
		}

		Log.v("123", "GameView::GetNetGameInfo ok");
	}

	/**
	 * Only seats 0 and 2 are filled, and seats 1 and 3 keep their old scores. Each record is 3
	 * ints plus 88 fan flags, 91 ints in all, so seat 0 reads datas[0..90] and seat 2 reads
	 * datas[91..181].
	 */
	public void GetPlayerScore() {
		int datas[] = new int[600];
		engine.getgamepalyerscore(datas);
		int k = 0;
		for (int i = 0; i < 4; i++) {
			if (i == 1 || i == 3) {
				continue;
			}
			PlayerHand hand = game.players[i];
			hand.currscore = datas[k++];
			hand.fan = datas[k++];
			hand.score = datas[k++];

			// Fan flags are 1-based; fanFlags[0] is never written here.
			for (int j = 1; j <= 88; j++) {
				if (datas[k++] == 1) {
					game.players[i].fanFlags[j] = true;
				} else {
					game.players[i].fanFlags[j] = false;
				}
			}
		}
	}

	public void InitButton() {
		buttons = new BitButtonArray();

		//0
		buttons.NewButton1280(getResources(), R.drawable.btn_eat, "");
		
		//1
		buttons.NewButton1280(getResources(), R.drawable.btn_peng, "");
		
		//2
		buttons.NewButton1280(getResources(), R.drawable.btn_gang, "");

		//3
		buttons.NewButton1280(getResources(), R.drawable.btn_hu, "");

		//4
		buttons.NewButton1280(getResources(), R.drawable.btn_ting, "");
		
		//5
		buttons.NewButton1280(getResources(), R.drawable.btn_zimo, "");
		
		//6
		buttons.NewButton1280(getResources(), R.drawable.btn_flower, "");
		
		//7
		buttons.NewButton1280(getResources(), R.drawable.btn_guo, "");
		
		//8
		buttons.NewButton1280(getResources(), R.drawable.btn_seal, "");
		
		//9
		buttons.NewButton1280(getResources(), R.drawable.btn_eat_1, "");
		
		//10
		buttons.NewButton1280(getResources(), R.drawable.btn_peng_1, "");
		
		//11
		buttons.NewButton1280(getResources(), R.drawable.btn_di, "");
		
		//12
		buttons.NewButton1280(getResources(), R.drawable.btn_hu_1, "");
		
		//13
		buttons.NewButton1280(getResources(), R.drawable.btn_tian, "");
		
		//14
		buttons.NewButton1280(getResources(), R.drawable.btn_gen, "");
		
		//15
		buttons.NewButton1280(getResources(), R.drawable.block_show, "");
		
		//16
		buttons.NewButton1280(getResources(), R.drawable.block_show, "");
		
		//17
		buttons.NewButton1280(getResources(), R.drawable.block_show, "");
	}

	public void JoyDraw(Canvas canvas, Bitmap bitmap, float f, float f1,
			Paint paint) {
		if (canvas == null || bitmap == null || bitmap.isRecycled()) {
			return;
		}
		canvas.drawBitmap(bitmap, f, f1, null);
	}

	public int MjToChar(Tile tile) {
		if (tile.suit == 4) {
			return tile.rank + 135;
		} else {
			// Tiles from suit 4 map to rank + 135 and other suits to suit * 36 + rank - 1. For
			// example, suit 1 rank 5 gives 40 and suit 4 rank 1 gives 136.
			return tile.suit * 0x24 + tile.rank - 1;
		}
	}

	public void OnTimer() {
		int i = 0;
		boolean waiting = false;

		// throttle while any player's action is 3
		for (i = 0; i < 4; i++) {
			if (game.players[i].action == 3) {
				waiting = true;
			}
		}
		boolean draw;
		// The timer fires every 20 ms, so while any player has action 3 the engine is polled every
		// 60 ms instead of every 20 ms.
		if (waiting && ++frameCount < 3) {
			draw = false; // runs only every third tick
		} else {
			frameCount = 0;
			draw = true;
		}
		if (draw) {
			// 1 refreshes game info, 2 refreshes only player actions, and 3 does both. Any other
			// value changes nothing.
			int ontimer = engine.ontimer();
			if (ontimer == 1) {
				GetGameInfo();
			} else if (ontimer == 2) {
				char[] chars = new char[10];
				engine.getplayeraction(chars);
				for (i = 0; i < 4; i++) {
					game.players[i].action = chars[i];
				}
			} else if (ontimer == 3) {
				GetGameInfo();
				char[] chars = new char[10];
				engine.getplayeraction(chars);
				for (i = 0; i < 4; i++) {
					game.players[i].action = chars[i];
				}
			}
		}
	}

	public void PlaySoundForNet() {

	}

	public int PlaySoundList() {
		int ret;
		char chars[];

		chars = new char[10];
		ret = engine.getsoundlist(chars);

		// The engine result is returned even when no sound plays. Only ret == 1 means chars holds
		// a sound event.
		if (inputLocked
				|| MelsaliaApplication.getInstance().soundPool == null
						|| ret != 1) {
			return ret;
		}

		// chars[1] is used as a seat index into seatIds.
		boolean sex = getsex(chars[1]);
		switch (chars[0]) {
		case 1:
		case 2:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(69);
				break;
			}
			break;

		case 5:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(72);
			}
			break;

		case 3:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(73);
			}
			break;

		case 4:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(70);
			}
			break;

		case 0:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(67);
			}
			break;

		case 6:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(68);
			}
			break;

		case 19:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(71);
			}
			break;

		// chars[2] and chars[3] go to zhenrenyuyin as type and point.
		case 18:
			if (sex) {
				zhenrenyuyin(chars[2], chars[3], true);
			} else {
				zhenrenyuyin(chars[2], chars[3], false);
			}
			break;

		default:
			break;
		}
		return ret;
	}

	public void destroyBitmap() {
		if (buttons != null) {
			buttons.destroy();
		}
		
		if (buttonBitmapH != null) {
			buttonBitmapH.recycle();
		}

		if (buttonBitmapJ != null) {
			buttonBitmapJ.recycle();
		}
		if (bitmapT != null) {
			bitmapT.recycle();
		}
		if (buttonBitmapK != null) {
			buttonBitmapK.recycle();
		}
		if (buttonBitmapL != null) {
			buttonBitmapL.recycle();
		}
		if (boardBitmap != null) {
			boardBitmap.recycle();
		}
		if (arrowBitmap != null) {
			arrowBitmap.recycle();
		}
		if (dialogBitmap != null) {
			dialogBitmap.recycle();
		}
		if (disabledOverlay != null) {
			disabledOverlay.recycle();
		}
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
		}
		if (cursorBitmap2 != null) {
			cursorBitmap2.recycle();
		}
		if (cancelBitmap != null) {
			cancelBitmap.recycle();
		}
		if (tableBitmap != null) {
			tableBitmap.recycle();
		}
		if (cursorBitmap != null) {
			cursorBitmap.recycle();
		}
		// The arrays below are dereferenced without null checks, so every one must be allocated
		// before this runs.
		for (int i = 0; i < bitmapArrayU.length; i++) {
			if (bitmapArrayU[i] != null) {
				bitmapArrayU[i].recycle();
			}
		}

		for (int j = 0; j < bitmapArrayW.length; j++) {
			if (bitmapArrayW[j] != null) {
				bitmapArrayW[j].recycle();
			}
		}

		for (int k = 0; k < handTiles.length; k++) {
			if (handTiles[k] != null) {
				handTiles[k].recycle();
			}
		}

		for (int i1 = 0; i1 < handBitmaps.length; i1++) {
			if (handBitmaps[i1] != null) {
				handBitmaps[i1].recycle();
			}
		}

		for (int j1 = 0; j1 < flowerBitmaps.length; j1++) {
			if (flowerBitmaps[j1] != null) {
				flowerBitmaps[j1].recycle();
			}
		}

		for (int k1 = 0; k1 < meldTiles.length; k1++) {
			if (meldTiles[k1] != null) {
				meldTiles[k1].recycle();
			}
		}
		for (int l1 = 0; l1 < avatars.length; l1++) {
			if (avatars[l1] != null) {
				avatars[l1].recycle();
			}
		}
		for (int i2 = 0; i2 < bitmapArrayV.length; i2++) {
			if (bitmapArrayV[i2] != null) {
				bitmapArrayV[i2].recycle();
			}
		}
		for (int j2 = 0; j2 < dealerBitmaps.length; j2++) {
			if (dealerBitmaps[j2] != null) {
				dealerBitmaps[j2].recycle();
			}
		}
		for (int k2 = 0; k2 < numberBitmaps.length; k2++) {
			if (numberBitmaps[k2] != null) {
				numberBitmaps[k2].recycle();
			}
		}
		for (int l2 = 0; l2 < topTiles.length; l2++) {
			if (topTiles[l2] != null) {
				topTiles[l2].recycle();
			}
		}
		for (int i3 = 0; i3 < bottomTiles.length; i3++) {
			if (bottomTiles[i3] != null) {
				bottomTiles[i3].recycle();
			}
		}
		for (int j3 = 0; j3 < leftGivedTiles.length; j3++) {
			if (leftGivedTiles[j3] != null) {
				leftGivedTiles[j3].recycle();
			}
		}
		for (int k3 = 0; k3 < bitmapArrayO.length; k3++) {
			if (bitmapArrayO[k3] != null) {
				bitmapArrayO[k3].recycle();
			}
		}
	}

	public void drawSezi(Canvas canvas) {
		// paused works as an edge detector. Message 22 is sent once each time dealerIndex becomes
		// 3, not on every frame.
		if (this.game.dealerIndex != 3) {
			paused = true;
			return;
		}
		if (paused) {
			paused = false;
			hintVisible = true;
			engine.handler.sendEmptyMessage(22);
		}
		fanSkipCount = 0;

		// This is checked on every draw, so the sound plays on each frame while roundIndex stays
		// at 1.
		if (game.roundIndex == 1 && engine.enabled) {
			MelsaliaApplication.getInstance().soundPool.play(20);
		}

		if (this.game.dealerIndex == 3 && this.game.roundIndex >= 0) {
			int ai[] = new int[10];
			int ai1[] = new int[10];
			ai[0] = Utils.changePix_X(92);
			ai1[0] = Utils.changePix_Y(59);
			ai[1] = Utils.changePix_X(114);
			ai1[1] = Utils.changePix_Y(76);
			ai[2] = Utils.changePix_X(126);
			ai1[2] = Utils.changePix_Y(94);
			ai[3] = Utils.changePix_X(141);
			ai1[3] = Utils.changePix_Y(130);
			ai[4] = Utils.changePix_X(186);
			ai1[4] = Utils.changePix_Y(174);
			ai[5] = Utils.changePix_X(212);
			ai1[5] = Utils.changePix_Y(202);
			ai[6] = Utils.changePix_X(233);
			ai1[6] = Utils.changePix_Y(220);
			ai[7] = Utils.changePix_X(258);
			ai1[7] = Utils.changePix_Y(238);
			ai[8] = Utils.changePix_X(287);
			ai1[8] = Utils.changePix_Y(254);
			ai[9] = Utils.changePix_X(325);
			ai1[9] = Utils.changePix_Y(255);
			
			int i = Utils.changePix_X(120);
			int j;
			// Rounds 0 to 9 draw one image along the fixed path above. Rounds 10 to 14 show three
			// dice, and rounds of 15 and up draw nothing.
			if (this.game.roundIndex < 10) {
				JoyDraw(canvas, digitImages[this.game.roundIndex],
						ai[this.game.roundIndex], ai1[this.game.roundIndex],
						null);
			}else if (this.game.roundIndex>=10 && this.game.roundIndex<15) {
				j = this.game.sezipoint[0];
				// Die values 1 to 6 map to digitTiles[0..5]. Values outside that range are not
				// drawn.
				if (j >= 1 && j <= 6) {
					JoyDraw(canvas, digitTiles[j - 1], i
							+ Utils.changePix_X(218), Utils.changePix_Y(221),
							null);
				}
				j = this.game.sezipoint[1];
				if (j >= 1 && j <= 6) {
					JoyDraw(canvas, digitTiles[j - 1], i
							+ Utils.changePix_X(215), Utils.changePix_Y(262),
							null);
				}
				j = this.game.sezipoint[2];
				if (j >= 1 && j <= 6) {
					JoyDraw(canvas, digitTiles[j - 1], i
							+ Utils.changePix_X(215), Utils.changePix_Y(292),
							null);
				}
			}
		}
	}

	public int getCurrentScreenPix(int value, boolean isHorizontal) {
		int ret;
		// isHorizontal false scales against nWidth, and true scales against nHeight.
		if (!isHorizontal) {
			ret = changePix_X(value, nWidth);
		} else {
			ret = changePix_Y(value, nHeight);
		}
		return ret;
	}

	public boolean getsex(int i) {
		if (engine.seatIds[i] >= 6) {
			return true;
		}
		return false;
	}

	public void myDraw() {
	}

	@Override
	protected final void onDetachedFromWindow() {
		TLog.e("GameView", "onDetachedFromWindow");
		// The engine is detached from this view before its bitmaps are recycled. JoyDraw skips any
		// recycled bitmap that is still referenced.
		engine.releaseGameView();
		destroyBitmap();
		MelsaliaApplication.getInstance().destroySound();
		super.onDetachedFromWindow();
	}

	public void operatePlayCard() {
		GameEngine gameengine = engine;

		if (gameengine.loggedIn) {
			// In a networked game, the play is held back while the action button is showing,
			// unless autoPlay is on.
			if (actionButton.Visibled && !autoPlay) {
				return;
			}

			char[] chars = new char[129];
			for (int i = 0; i < 129; i++) {
				chars[i] = 0;
			}

			// Message type 2 carries the encoded tile at chars[3]. All other positions stay zero.
			chars[0] = 2;
			chars[3] = (char) MjToChar(this.game.players[0].PlayedMj);

			this.engine.sendmsg(chars);
			game.bFinished = false;

			Log.v("123", "sendmsg");

			Tile tile = this.game.players[0].PlayedMj;
			char rank = tile.rank;
			char suit = tile.suit;

			GetGameInfo();
		} else {
			char[] chars = new char[10];
			Tile tile = this.game.players[0].PlayedMj;
			// In an offline game the engine takes rank first, then suit.
			chars[0] = tile.rank;
			chars[1] = tile.suit;
			gameengine.playmj(chars);
			GetGameInfo();
			
			GameEngine en = engine;
			int seatid = en.seatIds[0];
			boolean playsound = en.enabled;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder1) {
		// Each new surface gets a fresh draw thread and timer. surfaceDestroyed must stop both
		// before the next one is created.
		this.pendingAction = new GameViewDrawThread(this.getHolder(), this);
		((GameViewDrawThread) this.pendingAction).setFlag(true);
		((GameViewDrawThread) this.pendingAction).start();
		this.drawTimer = new Timer();
		this.drawTimer.schedule(new GameTimerTask(this), 0L, 20L);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder2) {
		// The timer is cancelled first so no tick runs after the draw thread stops.
		this.drawTimer.cancel();
		((GameViewDrawThread) this.pendingAction).setFlag(false);

		// The join is retried after an interrupt until the thread has really exited, so nothing
		// draws to a released surface.
		for (boolean flag = true; flag;) {
			try {
				((GameViewDrawThread) this.pendingAction).join();
				flag = false;
			} catch (InterruptedException interruptedexception) {
			}
		}
		// Only offline games are saved locally.
		if (!this.engine.loggedIn) {
			this.engine.save();
		}
	}

	/**
	 * Sound id = base + point - 1, with bases 33 (type 2), 42 (type 1), 51 (type 0) and 60 (type
	 * 3). Points 1 to 9 fill the blocks 33-41, 42-50 and 51-59 without overlap. Type 4 always
	 * plays 71, and other types play nothing.
	 */
	public void zhenrenyuyin(int type, int point, boolean male) {
		if (this.inputLocked || !this.engine.enabled)
			return;

		TLog.e("majiang", "soundmj.Type=" + type + ",soundmj.Point=" + point);

		switch (type) {
		case 0:
			MelsaliaApplication.getInstance().soundPool.play(point + 51 - 1);
			break;

		case 1:
			MelsaliaApplication.getInstance().soundPool.play(point + 42 - 1);
			break;

		case 2:
			MelsaliaApplication.getInstance().soundPool.play(point + 33 - 1);
			break;

		case 3:
			MelsaliaApplication.getInstance().soundPool.play(point + 60 - 1);
			break;

		case 4:
			MelsaliaApplication.getInstance().soundPool.play(71);
			break;
		}
	}
}

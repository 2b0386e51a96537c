package net.melsalia.mahjong;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

import util.StringHelper;

public class GdGameView extends SurfaceView implements SurfaceHolder.Callback  {
	

	GameEngine engine;
	BitButtonArray buttons;
	BitButton actionButton;
	GdGame game;

	public int mjwidth = 45, mjheight = 71, nWidth = 480, nHeight = 320,
			nAllLeft = 0, nAllTop = 0;
	boolean awaitingInput = true;
	boolean bSelecting = false;
	boolean actionPending = false;
	private boolean[] seatFlags = new boolean[4];
	boolean loading = true;
	public String[] RoleName;
	public String[] GdFanName;
	private Runnable updateTask = new GdInitTask(this);

	/* 图片资源 */
	Bitmap[] tileImages;
	Bitmap[] flowerBitmaps;
	Bitmap[] backTileBitmaps;
	Bitmap[] pointBitmaps;
	Bitmap[] discardTileBitmaps;
	Bitmap[] bigTileBitmaps;
	Bitmap[] avatarBitmaps;
	Bitmap backBitmap;

	char[] cardCodes;
	int[] pointBuffer;
	int[] tileValues;
	
	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null)
			return;

		if (loading) {
			// 载入图片界面
			if (MelsaliaApplication.getInstance().gameLogin != null) {
				JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0, 0, null);
			}
			Paint creatorPaint = TileLayout.createPaint(Color.GRAY);
			int cwSize = 22;
			creatorPaint.setTextSize(Utils.changePix_Y(cwSize));
			creatorPaint.setAntiAlias(true);
			creatorPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF,
					Typeface.BOLD));
			creatorPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("正在加載資源文件，請稍後...", 0 + Utils.changePix_X(400),
					0 + Utils.changePix_Y(400), creatorPaint);
			return;
		}
		
		// The centering offsets from the constructor are cleared every frame, so the positions
		// below start from the screen origin.
		nAllLeft = 0;
		nAllTop = 0;
		
		Paint mLastPaint;
		try {
			canvas.drawColor(Color.BLACK);

			// 绘制背景
			this.JoyDraw(canvas, this.backBitmap,
					(nWidth - this.backBitmap.getWidth()) / 2,
					(nHeight - this.backBitmap.getHeight()) / 2, null);

			// 绘制中心位置的风向
			if (game.dealerIndex != 1) {
				this.JoyDraw(canvas, pointBitmaps[4], (nWidth - pointBitmaps[1]
						.getWidth()) / 2, (nHeight - pointBitmaps[1]
						.getHeight()) / 2, null);
			} else {
				if (game.turnCount >= 0 && game.turnCount < 4) {
					this
							.JoyDraw(canvas, pointBitmaps[game.turnCount],
									(nWidth - pointBitmaps[1].getWidth()) / 2,
									(nHeight - pointBitmaps[1].getHeight()) / 2,
									null);
				}
			}

			// 绘制头像
			this.DrawFlatAvatar(canvas);
			// 描画文本
			this.DrawText(canvas);

			// Remaining tiles are the sum of the 68 counters, less m_nMaMj in 推倒胡 mode, floored at
			// 0. For example, 40 - 8 = 32.
			int nJudgeCardMax = 0;
			for (int i = 0; i < 68; i++) {
				nJudgeCardMax += game.tiles[i];
			}
			if (game.g_bTuiDaoHu) {
				nJudgeCardMax -= game.m_nMaMj;
			}

			if (nJudgeCardMax < 0) {
				nJudgeCardMax = 0;
			}

			mLastPaint = new Paint();
			mLastPaint.setColor(Color.WHITE);
			int pSize = 22;
			mLastPaint.setTextSize(Utils.changePix_Y(pSize));
			mLastPaint.setAntiAlias(true);
			mLastPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF,
					Typeface.BOLD));
			mLastPaint.setColor(Color.rgb(8, 50, 9));
			String str = "剩餘張數：";

			// dealerIndex 3 shows "--" instead of a count.
			if (game.dealerIndex == 3) {
				canvas.drawText("剩餘張數：" + "--", nAllLeft + Utils.changePix_X(340),
						nAllTop + Utils.changePix_Y(295), mLastPaint);
			} else {
				canvas.drawText(str + String.valueOf(nJudgeCardMax), nAllLeft
						+ Utils.changePix_X(340), nAllTop + Utils.changePix_Y(295),
						mLastPaint);
			}

			// 绘制自己的牌
			this.DrawFlatPS(canvas);

			this.DrawFlatPE(canvas);
			this.DrawFlatPN(canvas);

			this.DrawFlatPW(canvas);

			this.DrawFlatGived(canvas);
			// 绘制操作
			this.DrawFlatAction(canvas);

			// 绘制当前摸到的牌
			this.DrawPlayCurrMj(canvas);

			// 绘制听牌提示信息
			this.DrawTing(canvas);

			// 绘制分数
			this.DrawScore(canvas);

			drawSezi(canvas);

			boolean bChaiGun = buttons.GetButton(3).Visibled;
			this.DrawPSSelect(canvas);
			// 绘制按钮
			this.buttons.Draw(canvas);

			// 为可见的 11~13 号按钮各绘制一组三张连续的牌
			int idx = 1;
			// idx counts only visible buttons, so the first preview starts at 565, the second at
			// 445 and the third at 325 on the 800-wide layout.
			for (int i = 11; i <= 13; i++) {
				if (!this.buttons.GetButton(i).Visibled)
					continue;
				Tile tileDraw = new Tile();
				if (i == 11) {
					tileDraw.suit = game.caiShenBackup.suit;
					tileDraw.rank = (char) (game.caiShenBackup.rank - 2);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120), changePix_Y(302), 0);
					tileDraw.rank = (char) (game.caiShenBackup.rank - 1);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth(), changePix_Y(302),
							0);
					tileDraw.rank = game.caiShenBackup.rank;
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth() * 2, changePix_Y(302),
							0);

				} else if (i == 12) {
					tileDraw.suit = game.caiShenBackup.suit;
					tileDraw.rank = (char) (game.caiShenBackup.rank - 1);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120), changePix_Y(302), 0);
					tileDraw.rank = game.caiShenBackup.rank;
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth(), changePix_Y(302),
							0);
					tileDraw.rank = (char) (game.caiShenBackup.rank + 1);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth() * 2, changePix_Y(302),
							0);

				} else {
					tileDraw.suit = game.caiShenBackup.suit;
					tileDraw.rank = (game.caiShenBackup.rank);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120), changePix_Y(302), 0);
					tileDraw.rank = (char) (game.caiShenBackup.rank + 1);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth(), changePix_Y(302),
							0);
					tileDraw.rank = (char) (game.caiShenBackup.rank + 2);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth() * 2, changePix_Y(302),
							0);
				}
				idx++;
			}
			
		} catch (Exception e) {
			
			// Any exception abandons the rest of this frame after logging it.
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(loading)
			return true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.v("1234", "click");
			int idx = buttons.OnClick((int) event.getX(), (int) event.getY());
			int nButtonIdx = idx;
			// In dealerIndex 2, a press that hits no button clears awaitingInput, and ACTION_UP
			// sets it back.
			if (idx == -1 && game.dealerIndex == 2) {
				awaitingInput = false;
				return true;
			}

			if (nButtonIdx == 5) {
				buttons.GetButton(5).Visibled = false;
				String strFailureDisplayString = "";
				boolean bFailureStyle = false;
				// Player 0 is named "你". Later losers are joined with "和", and bFailureStyle
				// records that anyone's score went negative.
				for (int i = 0; i < 4; i++) {
					if (game.players[i].score < 0) {
						if (i == 0) {
							strFailureDisplayString = "你";
						} else if (bFailureStyle) {
							strFailureDisplayString += "和";
							strFailureDisplayString += RoleName[engine.seatIds[i]];
						} else {
							strFailureDisplayString = game.players[i].name;
						}
						bFailureStyle = true;
					}
					
				}
				
				// 当无人欠款时，继续游戏
				if (!bFailureStyle && game.dealerIndex != 2)
				{
					// 重新开始
					game.players[0].score = 88888;
					game.players[1].score = 88888;
					game.players[2].score = 88888;
					game.players[3].score = 88888;
					engine.newgame(engine.context.getPackageName().toCharArray());
					for (int i = 0; i < 4; i++) {
						seatFlags[i] = false;
					}
					this.GetGameInfo();
					
					
				} else if (!bFailureStyle && game.dealerIndex == 2) {
					engine.newplay(engine.context.getPackageName()
							.toCharArray());
					for (int i = 0; i < 4; i++) {
						seatFlags[i] = false;
					}
					this.GetGameInfo();
				} else {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							engine.context)
							.setIcon(R.drawable.program_icon)
							.setTitle(R.string.app_name)
							.setMessage(StringHelper.concat(strFailureDisplayString,
									"的资金已经输完，游戏结束。"));
					alertDialog.setPositiveButton("确定",
							new GdSaveClickListener(this)).show();
				}
				
			} else if (nButtonIdx == 0 || nButtonIdx == 1 || nButtonIdx == 2
					|| nButtonIdx == 3 || nButtonIdx == 6 || nButtonIdx == 7) {
				// For these buttons the button index itself is the action code, in act[0].
				char[] act = new char[10];
				act[0] = (char) nButtonIdx;
				this.engine.chooseaction(act);
				this.GetGameInfo();
			} else if (nButtonIdx == 8) {
				// 退出
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						engine.context)
						.setIcon(R.drawable.program_icon)
						.setTitle(R.string.app_name)
						.setMessage("你要结束游戏返回主菜单吗?").setNegativeButton(
								"取消", new DismissDialogListener2());
				alertDialog.setPositiveButton("确定",
						new GdSaveAndExitListener(this)).show();
			} else if (nButtonIdx == 9) {
				// Buttons 9 and 10 swap visibility and turn engine.enabled off and on.
				buttons.GetButton(9).Visibled = false;
				buttons.GetButton(10).Visibled = true;
				engine.enabled = false;

			} else if (nButtonIdx == 10) {
				buttons.GetButton(10).Visibled = false;
				buttons.GetButton(9).Visibled = true;
				engine.enabled = true;

			} else if (nButtonIdx == 11) {
				char[] act = new char[10];
				act[0] = 6;
				act[1] = 1;
				// Buttons 11 to 13 send action 6 with the hand index of the tile at caiShenBackup
				// rank -2, -1 or +1. These match the three-tile runs drawn for those buttons in
				// onDraw.
				int id = game.players[0].GetMjIdx(game.caiShenBackup.suit,
						game.caiShenBackup.rank - 2);
				act[2] = (char) id;
				this.engine.chooseaction(act);
				this.GetGameInfo();

			} else if (nButtonIdx == 12) {
				char[] act = new char[10];
				act[0] = 6;
				act[1] = 1;
				int id = game.players[0].GetMjIdx(game.caiShenBackup.suit,
						game.caiShenBackup.rank - 1);
				act[2] = (char) id;
				this.engine.chooseaction(act);
				this.GetGameInfo();

			} else if (nButtonIdx == 13) {
				char[] act = new char[10];
				act[0] = 6;
				act[1] = 1;
				int id = game.players[0].GetMjIdx(game.caiShenBackup.suit,
						game.caiShenBackup.rank + 1);
				act[2] = (char) id;
				this.engine.chooseaction(act);
				this.GetGameInfo();

			}

			// A tap that hit a button ends here. Everything below handles taps that missed every
			// button.
			if (idx >= 0)
				return super.onTouchEvent(event);
			
			
			Log.v("1234", "idx<0");
			game.players[0].SelectIndex = -1;
			if ((game.players[0].dealt || game.players[0].newRound)
					&& !game.players[0].bting && game.dealerIndex != 2) {
				Log.v("123", "chi");
				game.players[0].SelectIndex = GetChoose((int) event.getX(),
						(int) event.getY());
				// SelectIndex may equal CardNum, which is the slot of the drawn tile.
				if (game.players[0].SelectIndex < 0
						|| game.players[0].SelectIndex > game.players[0].CardNum
						|| game.players[0].m_bEnabled[game.players[0].SelectIndex] == false) {
					game.players[0].SelectIndex = -1;
				}
				char[] act = new char[10];
				// newRound sends action code 1 and dealt sends code 6, each with the chosen index.
				// An index of -1 is passed through as a char.
				if (game.players[0].newRound) {
					act[0] = 1;
					act[1] = 1;
					act[2] = (char) game.players[0].SelectIndex;
					this.engine.chooseaction(act);
				} else if (game.players[0].dealt) {
					act[0] = 6;
					act[1] = 1;
					act[2] = (char) game.players[0].SelectIndex;
					this.engine.chooseaction(act);
				} else {
					return false;
				}
				this.GetGameInfo();
				return false;
			}
			// When only buttons 3 and 7 are enabled among the action buttons, a tile tap is still
			// allowed (see ChooseMj).
			if (buttons.GetButton(3).Visibled
					&& buttons.GetButton(3).Enabled
					&& buttons.GetButton(7).Enabled
					&& !buttons.GetButton(0).Enabled
					&& !buttons.GetButton(1).Enabled
					&& !buttons.GetButton(2).Enabled
					&& !buttons.GetButton(6).Enabled) {
				actionPending = true;
			}
			// 出牌的时候
			if (game.dealerIndex == 1 && game.bFinished
					&& game.players[0].bHand
					&& ChooseMj((int) event.getX(), (int) event.getY())) {
				Log.v("123", "check2");
				bSelecting = true;
				game.players[0].SelectIndex = GetChoose((int) event.getX(),
						(int) event.getY());
				
				// With engine.gameOver set, the tile is played on the press itself. Otherwise true
				// is returned so the view keeps getting MOVE and UP events, and the play happens
				// on release.
				if (engine.gameOver) {
					bSelecting = false;
					char[] act = new char[10];
					
					act[0] = (char) game.players[0].PlayedMj.rank;
					act[1] = (char) game.players[0].PlayedMj.suit;
					this.engine.playmj(act);
					this.GetGameInfo();
					boolean bHand = getsex(0);
					bHand = this.engine.enabled;
					return false;
				} else {
					return true;
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (bSelecting) {
				game.players[0].SelectIndex = GetChoose((int) event.getX(),
						(int) event.getY());
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			if (game.dealerIndex == 2) {
				awaitingInput = true;
			}
			if (bSelecting) {
				bSelecting = false;
				// The tile is played only if the finger is released over a playable tile.
				// Releasing elsewhere cancels the selection.
				if (ChooseMj((int) event.getX(), (int) event.getY())) {
					char[] act = new char[10];
					act[0] = (char) game.players[0].PlayedMj.rank;
					act[1] = (char) game.players[0].PlayedMj.suit;
					this.engine.playmj(act);
					this.GetGameInfo();
					boolean bHand = this.getsex(0);
					bHand = this.engine.enabled;
					return super.onTouchEvent(event);
				}
			}
			bSelecting = false;
		}
		return super.onTouchEvent(event);
	}

	//
	// scales an x position from an 800-wide layout to the given width
	// 
	// @param the x position before adjustment
	// @param the target width
	// @return the x position after adjustment
	public int changePix_X(int x, int standard) {
		int nPix = 0;
		// The multiply comes before the divide so precision is not lost, and the result is
		// truncated. For example, 400 * 1280 / 800 = 640.
		nPix = x * standard / 800;
		return nPix;
	}

	
	public int changePix_X_1280(int x, int standard) {
		int nPix = 0;
		nPix = (int) (standard / 1280.0f * x);
		return nPix;
	}

	
	public int changePix_Y(int y, int standard) {
		int nPix = 0;
		nPix = y * standard / 480;
		return nPix;
	}

	
	public int changePix_Y_1280(int y, int standard) {
		int nPix = 0;
		nPix = (int) (standard / 720.0f * y);
		return nPix;
	}

	public GdGameView(Context context, GameEngine engine) {
		super(context);
		this.engine = engine;

		getHolder().addCallback(this);
		
		loading = true;
		int width = MelsaliaApplication.getInstance().screenWidth;
		nWidth = width;
		int height = MelsaliaApplication.getInstance().screenHeight;
		nHeight = height;
		int gameWidth = 480;
		int gameHeight = 320;
		// Screens 800 or wider center a scaled 800x480 layout. Narrower screens center an unscaled
		// 480x320 area. Negative offsets are clamped to 0.
		if (nWidth >= 800) {
			nAllLeft = (nWidth - Utils.changePix_X(800)) / 2;
			nAllTop = (nHeight - Utils.changePix_Y(480)) / 2;
		} else {
			nAllLeft = (width - gameWidth) / 2;
			nAllTop = (height - gameHeight) / 2;
		}

		if (nAllTop < 0)
			nAllTop = 0;
		if (nAllLeft < 0)
			nAllLeft = 0;

		game = new GdGame();

		cardCodes = new char[2000];
		tileValues = new int[52];
		pointBuffer = new int[52];

		// engine.seatIds values index this array, so they must be 0 to 11.
		RoleName = new String[12];
		RoleName[0] = "小靜";
		RoleName[1] = "兔兔";
		RoleName[2] = "甜甜";
		RoleName[3] = "阿花";
		RoleName[4] = "阿梅";
		RoleName[5] = "胡小美";
		RoleName[6] = "小白";
		RoleName[7] = "滑板小子";
		RoleName[8] = "小金";
		RoleName[9] = "怪叔叔";
		RoleName[10] = "阿酷";
		RoleName[11] = "Boy";

		// Only entries 0 to 27 are filled, and entries 28 and 29 stay null.
		GdFanName = new String[30];
		GdFanName[0] = "十三幺";
		GdFanName[1] = "大四喜";
		GdFanName[2] = "大三元";
		GdFanName[3] = "清幺九";
		GdFanName[4] = "字壹色";
		GdFanName[5] = "小四喜";
		GdFanName[6] = "小三元";
		GdFanName[7] = "混幺九";
		GdFanName[8] = "清碰";
		GdFanName[9] = "清壹色";
		GdFanName[10] = "混碰";
		GdFanName[11] = "混壹色";

		GdFanName[12] = "碰碰胡";
		GdFanName[13] = "平胡";
		GdFanName[14] = "雞平胡";
		GdFanName[15] = "自摸";
		GdFanName[16] = "圈風";
		GdFanName[17] = "門風";
		GdFanName[18] = "門前清";
		GdFanName[19] = "海底撈月";
		GdFanName[20] = "杠上開花";
		GdFanName[21] = "搶杠";
		GdFanName[22] = "七對子";
		GdFanName[23] = "四暗刻";
		GdFanName[24] = "十八羅漢";
		GdFanName[25] = "天胡";
		GdFanName[26] = "地胡";
		GdFanName[27] = "人胡";

		for (int i = 0; i < 4; i++) {
			game.players[i].name = RoleName[engine.seatIds[i]];
		}

		for (int i = 0; i < 4; i++) {
			game.players[i].name = RoleName[engine.seatIds[i]];
			seatFlags[i] = false;
		}

		this.InitButton();
		
		// loading is already true, so onDraw and onTouchEvent short-circuit while this task runs.
		// The buttons must exist first because onDraw uses them once loading ends.
		new Thread(updateTask).start();

	}

	// 鼠标选中
	public boolean ChooseMj(int x, int y) {

		int nCount = game.players[0].CardNum;

		int nLeft = this.changePix_X(800)
				+ 0;
		int nLength = mjwidth;
		int nStart = TileLayout.layoutStart(game.players[0].CardNum, mjwidth,
				nLeft, nLength)
				- this.changePix_X(20);

		int mjTop = this.changePix_Y(480)
				- mjheight - this.changePix_Y(10);

		// While the action button is showing, taps on tiles are ignored unless actionPending
		// allows a discard.
		if (actionButton.Visibled && !actionPending)
			return false;

		if (!game.bFinished)
			return false;
		if (y >= mjTop && y <= mjTop + mjheight) {
			if (x >= nStart) {

				if (x <= (nStart + mjwidth * game.players[0].CardNum)) {

					// Each slot is mjwidth wide. For example, nStart 100, mjwidth 45 and x 190
					// give id 2. An x exactly on the right edge gives id CardNum.
					int id = (x - nStart) / mjwidth;
					// PlayedMj is overwritten before the enabled check, so it changes even when
					// this returns false.
					CopyMj(game.players[0].PlayedMj, game.players[0].Mj[id]);

					if (game.players[0].m_bEnabled[id] == false)
						return false;
					return true;
				}

				else if (game.players[0].bHand) {
					// The drawn tile (HandMj) sits at the far right. Its enabled flag is the slot
					// just past the CardNum hand tiles.
					if (x >= this.changePix_X(800)
							- mjwidth + 0
							&& x <= this.changePix_X(800) + 0) {
						CopyMj(game.players[0].PlayedMj,
								game.players[0].HandMj);
						if (game.players[0].m_bEnabled[game.players[0].CardNum] == false)
							return false;
						return true;
					}
				}
			}
		}
		return false;
	}

	public void CopyMj(Tile mjDest, Tile mjSource) {
		mjDest.rank = mjSource.rank;
		mjDest.suit = mjSource.suit;
	}

	// 绘制卡片
	public void DrawCCMj(Canvas canvas, Tile mj, int nLeft, int nTop, int kind) {
		int nIdx;
		// The tile with suit 0 and rank 0 maps straight to index 1 and skips the suit/rank
		// formula.
		if (mj.suit == 0 && mj.rank == 0) {
			nIdx = 1;
		} else {
			nIdx = 0;

			switch (mj.suit) {
			case 1:
				nIdx = 9;
				break;
			case 2:
				nIdx = 18;
				break;
			case 3:
				nIdx = 27;
				break;
			case 4:
				nIdx = 34;
				break;
			}
			// Bases are 9 per suit for suits 1 to 3, and a suit outside 1 to 4 keeps base 0. For
			// example, suit 2 rank 5 gives 18 + 5 - 1 = 22.
			nIdx = nIdx + mj.rank - 1;

		}

		// Only indices 0 to 33 have a bitmap, so anything outside that range is silently not
		// drawn. Suit 4 starts at base 34, so it never passes for a rank of 1 or more.
		if (nIdx < 0 || nIdx >= 34)
			return;
		Bitmap bmp;
		
		switch (kind) {
		case 0:
			bmp = tileImages[nIdx];
			break;
		case 1:
			bmp = backTileBitmaps[nIdx];
			break;
		case 2:
			bmp = discardTileBitmaps[nIdx];
			break;
		case 3:
			bmp = avatarBitmaps[nIdx];
			break;
		default:
			return;
		}
		 
		this.JoyDraw(canvas, bmp, nLeft, nTop, null);
	}

}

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

public class HkGameView extends SurfaceView implements SurfaceHolder.Callback {
	Bitmap arrowBitmap;
	Bitmap miniFanOffBitmap;
	Bitmap[] avatarBitmaps;
	Bitmap[] bottomTiles;
	BitButtonArray buttonArray;
	Bitmap[] chiBitmaps;
	private boolean[] flags = new boolean[4];
	boolean enabled = true;
	GameEngine engine;
	GdGame game;
	public int mjwidth = 45;
	public int mjheight = 71;
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;
	int offsetS = 0;
	int maxFanLines = 10;
	Bitmap[] handBitmaps;
	Bitmap[] mjBitmaps;
	boolean isMuted = true;
	BitButton firstButton;
	private Runnable drawLoop = new HkLoadRunnable(this);
	boolean canCheck = false;
	int[] counts;
	int[] indices;
	Bitmap tileBack;
	char[] charBuffer;
	boolean dirty = false;
	public String[] RoleName;
	public String[] GdFanName;

	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null)
			return;
		
		// isMuted stays true while resources load. Only the login image and a loading message are
		// drawn, and touches are swallowed.
		if (isMuted) {
			if (MelsaliaApplication.getInstance().gameLogin != null) {
				JoyDraw(canvas, 
					MelsaliaApplication.getInstance().gameLogin, 0.0F, 0.0F, null);
			}
			Paint paint = TileLayout.createPaint(Color.GRAY);
			paint.setTextSize(Utils.changePix_Y(22));
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
						
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("正在加載資源文件，請稍後...", 
					Utils.changePix_X(400), Utils.changePix_Y(400), paint);
			
			
		} else {
			// The centring offsets from the constructor are zeroed on every frame, so drawing
			// after this uses only the changePix scaling.
			nAllLeft = nAllTop = 0;
			// Any exception stops the rest of this frame; it is printed and the next frame tries
			// again.
			try {
				canvas.drawColor(Color.BLACK);
				
				//画背景图片
				JoyDraw(canvas, tileBack, (nWidth - tileBack.getWidth())/2, (nHeight - tileBack.getHeight())/2, null);
				
				if (game.m_nMiniFan == 1) {
					JoyDraw(canvas, arrowBitmap, nAllLeft+Utils.changePix_X(362),  nAllTop+Utils.changePix_Y(186), null);
				} else {
					JoyDraw(canvas, miniFanOffBitmap, nAllLeft+Utils.changePix_X(362),  nAllTop+Utils.changePix_Y(186), null);
				}
				if (game.dealerIndex != 1) {
					// All central images are centred using the size of chiBitmaps[1], so they are
					// drawn as if they share that size. A turnCount outside 0..3 draws nothing.
					JoyDraw(canvas, chiBitmaps[4], 
							(nWidth - chiBitmaps[1].getWidth())/2, (nHeight - chiBitmaps[1].getHeight())/2, null);
				} else {// 中央图片
					if (game.turnCount >= 0 && game.turnCount < 4) {
						JoyDraw(canvas, chiBitmaps[game.turnCount], 
								(nWidth - chiBitmaps[1].getWidth())/2, (nHeight - chiBitmaps[1].getHeight())/2, null);
					}
				}
				DrawFlatAvatar(canvas);
				DrawText(canvas);
				
				for (int i=0; i<68; i++) {
					char mjTile = game.tiles[i];
				}
				
				if (game.g_bTuiDaoHu) {
					int nRealCaiMj = game.m_nMaMj;
				}
				// Remaining wall count is 143 minus discards, e.g. 100 discards leaves 43. A
				// negative value shows "--".
				int nLeft = 143 - game.discardCount;
				Paint paint = new Paint();
				paint.setColor(Color.WHITE);
				paint.setTextSize(Utils.changePix_Y(22));
				paint.setAntiAlias(true);
				paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));	
				paint.setColor(Color.rgb(8, 50, 9));
				if (nLeft < 0) {
					canvas.drawText("剩餘張數：--", nAllLeft+Utils.changePix_X(340), nAllTop+Utils.changePix_Y(295), paint);
				} else {
					canvas.drawText("剩餘張數："+String.valueOf(nLeft), nAllLeft+Utils.changePix_X(340), nAllTop+Utils.changePix_Y(295), paint);
				}
				
				DrawFlatPS(canvas);
				DrawFlatPE(canvas);
				DrawFlatPN(canvas);
				DrawFlatPW(canvas);

				DrawFlatGived(canvas);
				DrawFlatAction(canvas);
				DrawPlayCurrMj(canvas);
				DrawTing(canvas);
				DrawScore(canvas);
				
				drawSezi(canvas);
				boolean left = buttonArray.GetButton(3).Visibled;
				DrawPSSelect(canvas);
				buttonArray.Draw(canvas);
				
				int posindex = 1;
				
				// three tiles shown beside each visible button 13-15
				for (int i=13; i<=15; i++) {
					if (buttonArray.GetButton(i).Visibled == false) {
						continue;
					}
					Tile mj = new Tile();
					int tileX = 685 - posindex * 120;
					// Each button shows a three-tile run around caiShenBackup: 13 shows
					// rank-2..rank, 14 shows rank-1..rank+1, and 15 shows rank..rank+2.
					if (i == 13) {
						mj.suit = game.caiShenBackup.suit;
						mj.rank = (char) (game.caiShenBackup.rank-2);
						DrawCCMj(canvas, mj, changePix_X(tileX), changePix_Y(302), 0);
						mj.rank = (char) (game.caiShenBackup.rank-1);
						DrawCCMj(canvas, mj, changePix_X(tileX) + bottomTiles[0].getWidth(), changePix_Y(302), 0);
						mj.rank = game.caiShenBackup.rank;
						DrawCCMj(canvas, mj, changePix_X(tileX) + 2 * bottomTiles[0].getWidth(), changePix_Y(302), 0);
					} else if (i == 14) {
						mj.suit = game.caiShenBackup.suit;
						mj.rank = (char) (game.caiShenBackup.rank-1);
						DrawCCMj(canvas, mj, changePix_X(tileX), changePix_Y(302), 0);
						mj.rank = game.caiShenBackup.rank;
						DrawCCMj(canvas, mj, changePix_X(tileX) + bottomTiles[0].getWidth(), changePix_Y(302), 0);
						mj.rank = (char) (game.caiShenBackup.rank+1);
						DrawCCMj(canvas, mj, changePix_X(tileX) + 2 * bottomTiles[0].getWidth(), changePix_Y(302), 0);
					} else {
						mj.suit = game.caiShenBackup.suit;
						mj.rank = game.caiShenBackup.rank;
						DrawCCMj(canvas, mj, changePix_X(tileX), changePix_Y(302), 0);
						mj.rank = (char) (game.caiShenBackup.rank+1);
						DrawCCMj(canvas, mj, changePix_X(tileX) + bottomTiles[0].getWidth(), changePix_Y(302), 0);
						mj.rank = (char) (game.caiShenBackup.rank+2);
						DrawCCMj(canvas, mj, changePix_X(tileX) + 2 * bottomTiles[0].getWidth(), changePix_Y(302), 0);
					}		
					posindex++;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override	
	public boolean onTouchEvent(MotionEvent me) {	
		int i, idx;
		if(isMuted) {
			return true;
		}
		
		if (me.getAction() == MotionEvent.ACTION_DOWN) {	
			Log.v("1234", "click");
			idx = buttonArray.OnClick((int)me.getX(), (int)me.getY());
			// A miss while dealerIndex is 2 clears enabled until the next ACTION_UP.
			if(idx == -1 && game.dealerIndex == 2)
			{
				enabled = false;
				return true;
			}
			
			if (idx == 5) {// 继续
				buttonArray.GetButton(5).Visibled = false;
				offsetS = 0;
				String szName = "";
				int nCount = 0;
				// Collects players with a negative score. Seat 0 is "你", the first other loser
				// uses players[i].name, and later ones are appended from RoleName with "和".
				for (i=0; i<4; i++) {
					if (game.players[i].score < 0) {
						if (i == 0) {
							szName = "你";
						} else {
							if (nCount>0) {
								szName = szName + "和" + RoleName[engine.seatIds[i]];
							} else {
								szName = game.players[i].name;
							}
						}
						nCount++;
					}
				}
				
				// The game continues only if nobody is in debt. Outside dealerIndex 2, all four
				// scores are reset to 18888 before a new game.
				if (nCount == 0) {
					if (game.dealerIndex == 2) {
						engine.newplay(engine.context.getPackageName().toCharArray());
					} else {
						game.players[0].score = 18888;
						game.players[1].score = 18888;
						game.players[2].score = 18888;
						game.players[3].score = 18888;
						
						engine.newgame(engine.context.getPackageName().toCharArray());
					}
					for (i = 0; i < 4; ++i) {
						flags[i] = false;
					}
					GetGameInfo();
				} else {
					szName = DrawHelper.TileSpacer.formatMessage(szName,"的資金已經輸完，遊戲結束。");
					AlertDialog.Builder builder = new AlertDialog.Builder(engine.context)
							.setIcon(R.drawable.alert_dialog_icon)
							.setTitle(R.string.startup_hint).setMessage(szName);
							builder.setPositiveButton("確定", new SaveClickListener(this))
									.show();
				}
			} else if (idx == 0 || idx == 1 || idx == 2 || idx == 3 || idx == 6 || idx == 7) {
				char[] choice = new char[10];
				choice[0] = (char)idx;
				engine.chooseaction(choice);
				GetGameInfo();
			} else if (idx == 8) {
				AlertDialog.Builder builder = new AlertDialog.Builder(engine.context)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.startup_hint).setMessage("結束遊戲返回主菜單嗎?")
						.setNegativeButton("取消", new EmptyClickListener());
						builder.setPositiveButton("確定", new SaveClickListener2(this))
						.show();
			} else if (idx == 9) {
				// Buttons 9 and 10 swap visibility and set engine.enabled on and off.
				buttonArray.GetButton(9).Visibled = false;
				buttonArray.GetButton(10).Visibled = true;
				engine.enabled = false;
			} else if (idx == 10) {
				buttonArray.GetButton(10).Visibled = false;
				buttonArray.GetButton(9).Visibled = true;
				engine.enabled = true;
			} else if (idx == 11) { // 向上滑动
				if (offsetS > 0) {
					offsetS--;
				}
			} else if (idx == 12) { // 向下滑动
				int end = -1;
				for (int index = 0; index< 4; index++) {
					if(game.players[index].bhu) { //胡牌
						end = index;
						break;
					}
				}
				if (end != -1 && game.players[end] != null) {
					int count= 0;
					for (int ii = 1; ii < 40; ii++)
		            {
						if (game.players[end].seenTiles[ii]) {
							count++;
						}
		            }
					// Scrolling stops once the last maxFanLines lines are on screen. With count 13
					// and maxFanLines 10, offsetS stops at 3.
					if (count-offsetS >= (maxFanLines+1)) {
						offsetS++;
					}
				}
			}else if (idx == 13) {
				char[] choice = new char[10];
				choice[0] = 6;
				choice[1] = 1;
				// choice[2] is the hand index that GetMjIdx returns for the run tile this button
				// sends; 13 sends rank-2, 14 sends rank-1 and 15 sends rank+1.
				choice[2] = (char) game.players[0].GetMjIdx(game.caiShenBackup.suit, 
						game.caiShenBackup.rank-2);
				engine.chooseaction(choice);
				GetGameInfo();
			} else if (idx == 14) {
				char[] choice = new char[10];
				choice[0] = 6;
				choice[1] = 1;
				choice[2] = (char) game.players[0].GetMjIdx(game.caiShenBackup.suit, 
						game.caiShenBackup.rank-1);
				engine.chooseaction(choice);
				GetGameInfo();
			} else if (idx == 15) {
				char[] choice = new char[10];
				choice[0] = 6;
				choice[1] = 1;
				choice[2] = (char) game.players[0].GetMjIdx(game.caiShenBackup.suit, 
						game.caiShenBackup.rank+1);
				engine.chooseaction(choice);
				GetGameInfo();
			}
			if (idx < 0) {
				Log.v("1234", "idx<0");
				game.players[0].SelectIndex = -1;
				
				if ((game.players[0].dealt || game.players[0].newRound)
						&& game.players[0].bting == false
						&& game.dealerIndex != 2) {
					Log.v("123", "chi");
					game.players[0].SelectIndex = GetChoose((int)me.getX(), (int)me.getY());
					// 是否合法选择索引
					if (game.players[0].SelectIndex < 0
							|| game.players[0].SelectIndex > game.players[0].CardNum
							|| game.players[0].m_bEnabled[game.players[0].SelectIndex] == false) {
						game.players[0].SelectIndex = -1;
					}
					
					// newRound takes precedence over dealt; it sends action 1, and dealt sends
					// action 6.
					if (game.players[0].newRound) {
						char[] choice = new char[10];
						choice[0] = 1;
						choice[1] = 1;
						choice[2] = (char) game.players[0].SelectIndex;
						engine.chooseaction(choice);
					} else if (game.players[0].dealt){
						char[] choice = new char[10];
						choice[0] = 6;
						choice[1] = 1;
						choice[2] = (char) game.players[0].SelectIndex;
						engine.chooseaction(choice);
					} else {
						return false;
					}					
					GetGameInfo();
					return false;
				}
				else if (buttonArray.GetButton(3).Visibled
						&& buttonArray.GetButton(3).Enabled 
						&& buttonArray.GetButton(7).Enabled
						&& buttonArray.GetButton(0).Enabled == false
						&& buttonArray.GetButton(1).Enabled == false
						&& buttonArray.GetButton(2).Enabled == false
						&& buttonArray.GetButton(6).Enabled == false) {
					canCheck = true;
				}
				
				boolean bFinished = game.bFinished;
				
				if (game.dealerIndex == 1 && bFinished
						&& game.players[0].bHand
						&& ChooseMj((int) me.getX(), (int) me.getY())) {
					Log.v("123", "check2");
					dirty = true;
					game.players[0].SelectIndex = GetChoose(
							(int) me.getX(),
							(int) me.getY());
					
					if(engine.gameOver) {
						dirty = false;
						char[] choice = new char[10];
						choice[0] = game.players[0].PlayedMj.rank;
						choice[1] = game.players[0].PlayedMj.suit;
						engine.playmj(choice);
						GetGameInfo();
						return false;
					} else {
						return true;
					}
				}

			}
		} else if (me.getAction() == MotionEvent.ACTION_MOVE) {
			if (dirty) {
				game.players[0].SelectIndex = GetChoose((int)me.getX(),
						(int)me.getY());
			}
		} else if (me.getAction() == MotionEvent.ACTION_UP) {
			if(game.dealerIndex == 2)
			{
				enabled = true;
			}
			if (dirty) {
				dirty = false;
				if (ChooseMj((int)me.getX(),(int)me.getY())) {
					char[] choice = new char[10];
					choice[0] = game.players[0].PlayedMj.rank;
					choice[1] = game.players[0].PlayedMj.suit;
					engine.playmj(choice);
					GetGameInfo();
					getsex(0);
					boolean autoPlay = engine.enabled;
				}
			}
			// Every ACTION_UP ends the drag, whether or not a tile was played.
			dirty = false;
		}
		return super.onTouchEvent(me);
	}
	
	/**
	 * Maps an 800x480 design coordinate to the screen. Multiplying before dividing keeps
	 * precision: x=400 with width 1600 gives 800.
	 */
	public int changePix_X(int x, int width){
		return x * width /800;
	}
	
	public int changePix_X_1280(int x, int width){
		return (int)(width / 1280.0F * x);
	}
	
	public int changePix_Y(int y, int height){
		return y *  height / 480;
	}
	
	/**
	 * Float scaling from a 1280x720 design, e.g. y=360 with height 1080 gives 540.
	 */
	public int changePix_Y_1280(int y, int height){
		return (int) (height / 720.0F * y);
	}

	public HkGameView(Context pContent, GameEngine engine) {
		super(pContent);
		this.engine = engine;
		getHolder().addCallback(this);
		
		isMuted = true;
		String[] strPas = 
			{
			"小靜","兔兔","甜甜","阿花",
			"阿梅","胡小美","小白","滑板小子",
			"小金","怪叔叔","阿酷","Boy"
			};
		// Index 0 and the trailing entries are null, so a lookup there yields null.
		String[] FanName = 
			{
			null,"大四喜","大三元","綠壹色","九蓮寶燈",
			"四杠","十三幺","清幺九","小四喜","字壹色",
			"四暗刻","清壹色","十三不搭","花胡","對對胡",
			"混壹色","小三元","混幺九","無花","三杠",
			"全帶幺","天胡","地胡","壹臺花","壹般高",
			"大花胡","海底撈月","杠上開花","搶杠胡","花幺",
			"全求人","三元牌","門風刻","圈風刻","門前清",
			"平和","斷幺","自摸","花牌","花龍",
			"推不倒",null,null,null,null,
			null,null,null,null,null,
			};
		
			
		this.nWidth = MelsaliaApplication.getInstance().screenWidth;
		nHeight = MelsaliaApplication.getInstance().screenHeight;
		
		// Centres an 800x480 area on wide screens, otherwise a 480x320 one, clamped at 0. A width
		// of 720 gives nAllLeft 120.
		if (nWidth >= 800) {
			nAllLeft = (nWidth-Utils.changePix_X(800))/2;
			nAllTop = (nHeight-Utils.changePix_Y(480))/2;
		} else {
			nAllLeft = (nWidth-480)/2;
			nAllTop = (nHeight-320)/2;
		}
		
		if (nAllTop < 0) {
			nAllTop = 0;
		}
		if (nAllLeft < 0) {
			nAllLeft = 0;
		}

		game = new GdGame();
		this.charBuffer = new char[2000];
		this.counts = new int[52];
		this.indices = new int[52];
		RoleName = strPas;
		GdFanName = FanName;
		// seatIds entries must lie in 0..11 to index the 12 role names.
		for (int j = 0; j < 4; ++j){
			game.players[j].name = RoleName[engine.seatIds[j]];
		}
		
		for (int j = 0; j < 4; ++j){
			game.players[j].name = RoleName[engine.seatIds[j]];
			flags[j] = false;
		}

		InitButton();
		engine.setspeed(4, 3);
		
		// The draw thread starts last, after game, buttons and names exist.
		Thread th = new Thread(drawLoop);
		th.start();
	}
	
	/**
	 * Hit-tests the bottom row. Slot p = (x - startX) / mjwidth, so startX 100, mjwidth 45 and x
	 * 200 give p 2. PlayedMj is overwritten before the enabled check, even when false is returned.
	 */
	public boolean ChooseMj(int x, int y) {
		int totalTiles = game.players[0].CardNum; 
		int availWidth = changePix_X(800);
		
		int startX =  TileLayout.computeStart(game.players[0].CardNum,
				mjwidth, 
				availWidth,
				mjwidth)
				- changePix_X(20);
		
		int startY = changePix_Y(480)
				- mjheight - changePix_Y(10);
		if (firstButton.Visibled
				&& !canCheck)
			return false;
		if (!game.bFinished) {
			return false;
		}

		if (!(y >= startY && y <= startY + mjheight)) {
			return false;
		}

		if (x < startX) {
			return false;
		}
		int iWidth = mjwidth;
		if (x <= startX + (iWidth * game.players[0].CardNum)) {
			int p = (x - startX) / iWidth;
			CopyMj(game.players[0].PlayedMj,
					game.players[0].Mj[p]);
			if (game.players[0].m_bEnabled[p] == false)
				return false;
			return true;
		} else if (game.players[0].bHand
				&& (x >= changePix_X(800) - this.mjwidth)
				&& (x <= changePix_X(800))) {
			CopyMj(game.players[0].PlayedMj,
					game.players[0].HandMj);
			if (game.players[0].m_bEnabled[game.players[0].CardNum] == false)
				return false;
			return true;
		}

		return false;
	}

	/**
	 * Copies only rank and suit into a, so a must already exist.
	 */
	public void CopyMj(Tile a, Tile b) {
		a.rank = b.rank;
		a.suit = b.suit;
	}

}

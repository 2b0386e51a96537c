package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import java.util.Timer;

public class GdGameView extends SurfaceView implements SurfaceHolder.Callback
{
	Bitmap backgroundBitmap;
	Bitmap dialogFrame;
	Bitmap[] pointBitmaps;
	Bitmap[] digitBitmaps;
	Bitmap buhuaBackground;
	Bitmap handBitmap;
	Bitmap caiShenBackground;
	Bitmap bgNormal;
	Bitmap bgTuiDaoHu;
	Bitmap doorBitmap;
	Bitmap logoBitmap;
	Bitmap[] quanFengImages;
	Bitmap[] menFengImages;
	Bitmap cursorBitmap;
	Bitmap[] indicatorBitmaps;
	Bitmap[] bigTileBitmaps;
	BitButtonArray buttons;
	BitButton actionButton;
	BitButton button6;
	BitButton button7;
	Bitmap backBitmap;
	Bitmap coverBitmap;
	Bitmap[] actionBitmaps;
	Bitmap[] emojiBitmaps;
	Bitmap[] arrowBitmaps;
	Bitmap[] tileImages;
	Bitmap[] avatarBitmaps;
	Bitmap[] discardTileBitmaps;
	Bitmap[] backTileBitmaps;
	Bitmap[] flowerBitmaps;
	Bitmap[] resultBitmaps;
	Bitmap bgOverlayBitmap;

	private boolean[] seatFlags = new boolean[4];
	public int nWidth = 480;
	boolean loading = true; //为true时不播放声音
	int timerTicks = 0;   //计时器时间累积计数。每个单位是100毫秒
	int actionWaitTicks = 0; // 有玩家action为3时，累计满3次才调用引擎计时
	
	boolean firstScoreShown = true;
	private boolean seziDrawn = false;
	
	GameEngine engine;
	GdGame game;
	char[] cardCodes;
	
	private GdGameViewDrawThread drawThread;
	Timer refreshTimer;


	public void JoyDraw(Canvas canvas, Bitmap bitmap, float nX, float nY, Paint paint)
	{
		if(canvas == null || bitmap == null)
			return;
		if(!bitmap.isRecycled())
			canvas.drawBitmap(bitmap, nX, nY, null);
	}
	
	public void GetPlayerScore()
	{
		// Buffer layout: per seat 3 values, 30 flags, 1 flag and 4 gang values, 38 ints in all, so
		// four seats fill 0..151. The count sits at 152, followed by suit/rank pairs.
		int[] pb = new int[600];
		engine.getgamepalyerscore(pb);
		
		int kp = 0;
		for (int i = 0; i < 4; i++) {
			this.game.players[i].currscore = pb[kp++];
			this.game.players[i].fan = pb[kp++];
			this.game.players[i].score = pb[kp++];

			for (int j = 0; j <= 29; j++) {
				if (pb[kp++] == 1)
					this.game.players[i].fanFlags[j] = true;
				else
					this.game.players[i].fanFlags[j] = false;
			}
			if (pb[kp++] == 1)
				this.game.players[i].bdahu = true;
			else
				this.game.players[i].bdahu = false;
			
			this.game.players[i].angang = pb[kp++];
			this.game.players[i].minggang = pb[kp++];
			this.game.players[i].fanggang = pb[kp++];
			this.game.players[i].gangscore = pb[kp++];
		}
		
		this.game.m_nMaMj = pb[kp++];

		// Each entry takes two ints, so the 600-int buffer holds at most (600 - 153) / 2 = 223
		// entries.
		for (int i = 0; i < this.game.m_nMaMj; i++) {
			this.game.m_MaMj[i].suit = (char) pb[kp++];
			this.game.m_MaMj[i].rank = (char) pb[kp++];
		}
	}
	
	public void InitButton()
	{
		buttons = new BitButtonArray();
		buttons.NewButton1280(this.getResources(),2131099683,"");
		buttons.NewButton1280(this.getResources(),2131099674,"");
		buttons.NewButton1280(this.getResources(),2131099678,"");
		buttons.NewButton1280(this.getResources(),2131099686,"");
		buttons.NewButton1280(this.getResources(),2131099673,"");
		buttons.NewButton1280(this.getResources(),2131099693,"");
		buttons.NewButton1280(this.getResources(),2131099689,"");
		buttons.NewButton1280(this.getResources(),2131099695,"");
		buttons.NewButton1280(this.getResources(),2131099783,"");
		buttons.NewButton1280(this.getResources(),2131099998,"");
		buttons.NewButton1280(this.getResources(),2131099996,"");
		buttons.NewButton1280(this.getResources(),2131099717,"");
		buttons.NewButton1280(this.getResources(),2131099717,"");
		buttons.NewButton1280(this.getResources(),2131099717,"");
		
		buttons.GetButton(0);
		buttons.GetButton(1);
		buttons.GetButton(2);
		actionButton = buttons.GetButton(3);
		buttons.GetButton(4);
		button6 = buttons.GetButton(6);
		button7 = buttons.GetButton(7);
	}
	
	//回调：一秒钟总共调用10次，每次调用间隙100毫秒
	public void OnTimer()
	{
		timerTicks++;
		// The engine steps every second call (200 ms), or on every call (100 ms) while dealerIndex
		// is 3.
		if (timerTicks >= 2 || game.dealerIndex==3)
		{  
			timerTicks = 0;
			int nGameOl = 0;
			for (int i=0;i<4;i++)
			{
				if (game.players[i].action==3) 
					nGameOl=1;
			}
			
			int nRun = 1;
			// While any seat has action 3, three qualifying ticks must pass before the engine
			// runs. At the 200 ms pace that is 600 ms.
			if (nGameOl>0)
			{
				actionWaitTicks++;
				if (actionWaitTicks<3)
					nRun=0;
			}
			if (nRun>0)
			{
				// The wait count resets only when the engine actually runs.
				actionWaitTicks=0;
			  int ED=engine.ontimer();
			  // 1 means game info must be reread; 2 means only the four seat actions changed.
			  if (ED==1) GetGameInfo();
			  else
			  if (ED==2)
			  {
        char[] pb=new char[10];
			  engine.getplayeraction(pb);
			  for (int i=0;i<4;i++)
				{
				  game.players[i].action=pb[i];
				}
			  }
			}
		}
	}
	
	public void myDraw()	{
		
		
	}

	public int PlaySoundList()
	{

		// Returns before asking the engine, so queued sounds are not fetched while loading.
		if (loading)
		{
			return 0;
		}

		char[] soundmj = new char[10];

		int n = engine.getsoundlist(soundmj);

		if (n == 1)
		{
			// soundmj[1] is a seat index. The same flag picks between the two sound ranges here
			// and in zhenrenyuyin.
			boolean bfemale = getsex(soundmj[1]);
			switch (soundmj[0])
			{
			//播放真人语音。soundmj[2]为类型，soundmj[3]为点数
				case 18:
				{
					//zhenren voice
					if (bfemale)
						zhenrenyuyin(soundmj[2], soundmj[3], true);
					else
						zhenrenyuyin(soundmj[2], soundmj[3], false);
					break;
				}
				// Consumes the entry but plays nothing.
				case 17:
				{
					if (engine.enabled)
					{
					}
					break;
				}
				case 0:
					{
						if (engine.enabled)
						{
							if (bfemale)
							{ MelsaliaApplication.getInstance().gdsoundPool.play(100); }
							else
								MelsaliaApplication.getInstance().gdsoundPool.play(50);
						}
						break;
					}
				case 1:case 2:
					{
						if (engine.enabled)
						{
							if (bfemale)
							{ MelsaliaApplication.getInstance().gdsoundPool.play(120); }
							else
								MelsaliaApplication.getInstance().gdsoundPool.play(70);
						}
						break;
					}
				case 4:{
					if (engine.enabled)
					{
						if (bfemale)
						{ MelsaliaApplication.getInstance().gdsoundPool.play(121); }
						else
							MelsaliaApplication.getInstance().gdsoundPool.play( 71);
					}
					break;
				}
				case 5:{
					if(engine.enabled)
					{
						if (bfemale)
						{ MelsaliaApplication.getInstance().gdsoundPool.play(123); }
						else
						{ MelsaliaApplication.getInstance().gdsoundPool.play(73); }
					}
					break;
				}
				case 3:{
					if(engine.enabled)
					{
						if (bfemale)
						{ MelsaliaApplication.getInstance().gdsoundPool.play(124); }
						else
						{ MelsaliaApplication.getInstance().gdsoundPool.play(74); }
					}
					break;
				}
				default:
					break;
			}
		}
		// The engine's count goes back to the caller even when no sound played.
		return n;
	}

	public boolean getsex(int seat)
	{

		// Seat ids 6 and above return true.
		if (engine.seatIds[seat] >= 6)
			return true;
		return false;
	}

	/**
	 * The flag is passed in as bMan. Sound ids are a base plus nPoint; for example, type 0 with
	 * the flag false and nPoint 5 plays 65.
	 */
	public void zhenrenyuyin(int nType, int nPoint, boolean bMan)
	{
		// Checked again because case 18 calls in without testing enabled.
		if (loading)	return;
		if (engine.enabled== false)	return;

		TLog.e("majiang",
				"soundmj.Type=" + nType + ",soundmj.Point=" + nPoint
				);

		switch (nType)
		{
			case 0:
			{
				if (!bMan)
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(60+nPoint);
				}
				else
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(110 + nPoint);
				}
				break;
			}
			case 1:
			{
				if (!bMan)
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(50+nPoint);
				}
				else
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(100 + nPoint);
				}
				break;
			}
			case 2:
			{ if (!bMan)  {
					MelsaliaApplication.getInstance().gdsoundPool.play(32+nPoint);
				}
				else
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(82 + nPoint);
				} 
				break;
			}
			case 3:
			{
				if (!bMan)
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(41 + nPoint);
				}
				else
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(91 + nPoint);
				}
				break;
			}
			default:
			break;
		}
	}

	/**
	 * Bitmaps are recycled before the view detaches. JoyDraw skips recycled bitmaps, so a late
	 * draw draws nothing.
	 */
	@Override
	protected final void onDetachedFromWindow()
	{
		
		TLog.e("GameView", "onDetachedFromWindow" );
        destroyBitmap();
        MelsaliaApplication.getInstance().destroygdSound();
        super.onDetachedFromWindow();
	}
	
	/**
	 * Every bitmap array must be assigned before this runs, since the loops index them without a
	 * null test.
	 */
	public void destroyBitmap()
	{
		
		if (buttons != null)
		{
			buttons.destroy();
		}	
		if (coverBitmap != null)
		{
			coverBitmap.recycle();
		}
		if (dialogFrame != null)
		{
			dialogFrame.recycle();
		}
		if (backgroundBitmap != null)
		{
			backgroundBitmap.recycle();
		}
		if (doorBitmap != null)
		{
			doorBitmap.recycle();
		}
		if (buhuaBackground != null)
		{
			buhuaBackground.recycle();
		}
		if (handBitmap != null)
		{
			handBitmap.recycle();
		}
		if (caiShenBackground != null)
		{
			caiShenBackground.recycle();
		}
		if (bgNormal != null)
		{
			bgNormal.recycle();
		}
		if (bgTuiDaoHu != null)
		{
			bgTuiDaoHu.recycle();
		}
		if (logoBitmap != null)
		{
			logoBitmap.recycle();
		}
		if (bgOverlayBitmap != null)
		{
			bgOverlayBitmap.recycle();
		}
		if (backBitmap != null)
		{
			backBitmap.recycle();
		}
		if (cursorBitmap != null)
		{
			cursorBitmap.recycle();
		}
		for (int i = 0; i < menFengImages.length; i++)
		{
			if (menFengImages[i] != null)
			{
				menFengImages[i].recycle();
			}
		}
		for (int i = 0; i < quanFengImages.length; i++){
			if(quanFengImages[i] != null)
			{
				quanFengImages[i].recycle();
			}
		}
		for (int i = 0; i < bigTileBitmaps.length; i++){
			if(bigTileBitmaps[i] != null)
			{
				bigTileBitmaps[i].recycle();
			}
		}
		for (int i = 0; i < indicatorBitmaps.length; i++){
			if(indicatorBitmaps[i] != null)
			{
				indicatorBitmaps[i].recycle();
			}
		}
		for (int i = 0; i < actionBitmaps.length; i++){
			if(actionBitmaps[i] != null)
			{
				actionBitmaps[i].recycle();
			}
		}
		for (int i = 0; i < arrowBitmaps.length; i++){
			if(arrowBitmaps[i] != null)
			{
				arrowBitmaps[i].recycle();
			}
		}
		for (int i = 0; i < resultBitmaps.length; i++){
			if(resultBitmaps[i] != null)
			{
				resultBitmaps[i].recycle();
			}
		}
		for (int i = 0; i < pointBitmaps.length; i++){
			if(pointBitmaps[i] != null)
			{
				pointBitmaps[i].recycle();
			}
		}
		for (int i = 0; i < flowerBitmaps.length; i++){
			if(flowerBitmaps[i] != null)
			{
				flowerBitmaps[i].recycle();
			}
		}
		for (int i = 0; i < emojiBitmaps.length; i++){
			if(emojiBitmaps[i] != null)
			{
				emojiBitmaps[i].recycle();
			}
		}
		for (int i = 0; i < digitBitmaps.length; i++){
			if(digitBitmaps[i] != null)
			{
				digitBitmaps[i].recycle();
			}
		}
		for (int i = 0; i < discardTileBitmaps.length; i++){
			if(discardTileBitmaps[i] != null)
			{
				discardTileBitmaps[i].recycle();
			}
		}
		for (int i = 0; i < tileImages.length; i++){
			if(tileImages[i] != null)
			{
				tileImages[i].recycle();
			}
		}
		for (int i = 0; i < backTileBitmaps.length; i++){
			if(backTileBitmaps[i] != null)
			{
				backTileBitmaps[i].recycle();
			}
		}
		for (int i = 0; i < avatarBitmaps.length; i++){
			if(avatarBitmaps[i] != null){
				avatarBitmaps[i].recycle();
			}
		}	
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		
	}

	/**
	 * The 100 ms period with no initial delay gives the ten OnTimer calls per second that OnTimer
	 * expects.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		drawThread = new GdGameViewDrawThread(getHolder(), this);
		drawThread.setFlag(true);
		drawThread.start();
		refreshTimer = new Timer();
		refreshTimer.schedule(new GameViewTimerTask(this),0, 100);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Cancel the timer first so no tick runs once the surface is gone. Then stop the draw
		// thread.
		refreshTimer.cancel();
		drawThread.setFlag(false);
		boolean bIsOK=true;
		// Retries after interruption until the draw thread has ended, so nothing touches the
		// surface after this returns.
		while (bIsOK) {
		    try {
		    	drawThread.join();
		    	bIsOK=false;
		    }catch (InterruptedException e) {}
		}
    // Saved only when not logged in.
    if (!engine.loggedIn)
    { 
    	engine.save();	
     }
	}
	
	public void drawSezi(Canvas canvas)
	{
		// seziDrawn latches the sound and message 22 to fire once each time dealerIndex enters 3
		// with roundIndex >= 0. Leaving 3 clears the latch.
		int nSeat = game.dealerIndex;
		if (nSeat != 3)
		{
			seziDrawn = false;
		}
		if (nSeat == 3 && game.roundIndex >= 0 && !seziDrawn)
		{
			seziDrawn = true;//已画
			if (engine.enabled)
				MelsaliaApplication.getInstance().gdsoundPool.play(20);
			firstScoreShown = true;
			engine.handler.sendEmptyMessage(22);
		}
		if (game.dealerIndex != 3 || game.roundIndex < 0)
			return;
		int x0[] = new int[10];
		int y0[] = new int[10];
		// Widths up to 480 use raw pixels; wider screens scale the same positions with
		// Utils.changePix.
		if (engine.screenWidth <= 480)
		{
			x0[0] = 50;y0[0] = 33;
			x0[1] =	60;y0[1] =	44;
			x0[2] =	76;y0[2] =	63;
			x0[3] =	90;y0[3] =	75;
			x0[4] =	115;y0[4] =	108;
			x0[5] =	128;y0[5] =	125;
			x0[6] =	145;y0[6] =	142;
			x0[7] =	159;y0[7] =	156;
			x0[8] =	178;y0[8] =	163;
			x0[9] =	194;y0[9] =	171;
		}
		else
		{
			x0[0] = Utils.changePix_X(92); y0[0] = Utils.changePix_Y(59);
			x0[1] = Utils.changePix_X(114); y0[1] = Utils.changePix_Y(76);
			x0[2] = Utils.changePix_X(126); y0[2] = Utils.changePix_Y(94);
			x0[3] = Utils.changePix_X(141); y0[3] = Utils.changePix_Y(130);
			x0[4] = Utils.changePix_X(186); y0[4] = Utils.changePix_Y(174);
			x0[5] = Utils.changePix_X(212); y0[5] = Utils.changePix_Y(202);
			x0[6] = Utils.changePix_X(233); y0[6] = Utils.changePix_Y(220);
			x0[7] = Utils.changePix_X(258); y0[7] = Utils.changePix_Y(238);
			x0[8] = Utils.changePix_X(287); y0[8] = Utils.changePix_Y(254);
			x0[9] = Utils.changePix_X(325); y0[9] = Utils.changePix_Y(255);
		}
		// Below width 800 the dice sit at fixed pixels from nWidth. With nWidth 480, middle is
		// 120, so the first die is at x 238.
		if(engine.screenWidth < 800){
			int middle = nWidth / 2 - 120;
			// roundIndex 0..9 draws an indicator frame; 10..14 shows both dice. Values of 15 and
			// above draw nothing.
			if (game.roundIndex >= 10 && game.roundIndex < 15) {
				// A die value of 1..6 maps to bigTileBitmaps 0..5. Values outside that range are
				// skipped.
				if (game.sezipoint[0] >= 1 && game.sezipoint[0] <= 6)
					JoyDraw(canvas, bigTileBitmaps[game.sezipoint[0] - 1], middle + 118, 171, null);
				if (game.sezipoint[1] >= 1 && game.sezipoint[1] <= 6)
					JoyDraw(canvas, bigTileBitmaps[game.sezipoint[1] - 1], middle + 115, 212, null);
			} else if (game.roundIndex < 10) {
				JoyDraw(canvas, indicatorBitmaps[game.roundIndex],
						x0[game.roundIndex], y0[game.roundIndex], null);
			}
		}else{
			int middle = Utils.changePix_X(120);
			if (game.roundIndex < 10) {
				JoyDraw(canvas, indicatorBitmaps[game.roundIndex],
						x0[game.roundIndex], y0[game.roundIndex], null);
			} else if (game.roundIndex >= 10 && game.roundIndex < 15) {
				if (game.sezipoint[0] >= 1 && game.sezipoint[0] <= 6)
					JoyDraw(canvas, bigTileBitmaps[game.sezipoint[0] - 1],
							middle + Utils.changePix_X(218), Utils.changePix_Y(221), null);
				if (game.sezipoint[1] >= 1 && game.sezipoint[1] <= 6)
					JoyDraw(canvas, bigTileBitmaps[game.sezipoint[1] - 1],
							middle + Utils.changePix_X(215), Utils.changePix_Y(262), null);
			}
		}
	}
	
}

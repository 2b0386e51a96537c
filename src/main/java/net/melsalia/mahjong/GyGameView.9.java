package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.sounds.GuiYangMjSoundPool;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;

import java.util.Timer;

public class GyGameView
  extends SurfaceView
  implements SurfaceHolder.Callback
{
  Bitmap backgroundImage;
  Bitmap[] turnBitmaps;
  Bitmap[] diceRollBitmaps;
  Bitmap[] diceFaceBitmaps;
  private GyGameViewDrawThread drawThread;
  Timer redrawTimer;
  BitButtonArray buttons;
  BitButton actionButton;
  Bitmap backgroundBitmap;
  Bitmap tableEdgeImage;
  Bitmap[] handImages;
  Bitmap[] actionBitmaps;
  Bitmap[] handBitmaps;
  Bitmap[] bottomTiles;
  Bitmap[] mjBackBitmaps;
  Bitmap[] backBitmaps;
  Bitmap[] actionIconBitmaps;
  Bitmap[] actionBitmaps2;
  Bitmap frameBitmap;
  Bitmap[] actionImages;
  Bitmap[] tileBitmaps;
  Bitmap overlayBitmap;
  Bitmap panelBitmap;
  boolean[] actionTriggered = new boolean[4];
  int ontimeState = 0;
  public int nWidth = 480;
  public int nHeight = 320;
  public int nAllLeft = 0;
  public int nAllTop = 0;
  private boolean bgLoaded = false;
  boolean inputLocked = true;
  int playerIndex = 0;
  int discardIndex = 0;
  boolean bottomCardPending = true;
  GameEngine engine;
  GyGame game;
  char[] charBuffer;
  int[] intBuffer;
  
  /**
   * Button order fixes each button's index; index 3 is read by GetButton(3) in OnTimer and onDraw,
   * so inserting or reordering entries changes which button those checks see.
   */
  public void InitButton()
  {
    this.buttons = new BitButtonArray();
    this.buttons.NewButton1280(getResources(), 2131099683, "");
    this.buttons.NewButton1280(getResources(), 2131099674, "");
    this.buttons.NewButton1280(getResources(), 2131099678, "");
    this.buttons.NewButton1280(getResources(), 2131099686, "");
    this.buttons.NewButton1280(getResources(), 2131099673, "");
    this.buttons.NewButton1280(getResources(), 2131099693, "");
    this.buttons.NewButton1280(getResources(), 2131099783, "");
    this.buttons.NewButton1280(getResources(), 2131099998, "");
    this.buttons.NewButton1280(getResources(), 2131099996, "");
    this.buttons.NewButton1280(getResources(), 2131099695, "");
    this.buttons.NewButton1280(getResources(), 2131100178, "");
    this.buttons.NewButton1280(getResources(), 2131100181, "");
  }
  
  /**
   * Null canvases and null or recycled bitmaps are skipped, so drawing after destroyBitmap does
   * nothing. The paint argument is not passed on; bitmaps are drawn with a null paint.
   */
  public void JoyDraw(Canvas paramCanvas, Bitmap paramBitmap, float paramFloat1, float paramFloat2, Paint paramPaint)
  {
    if ((paramCanvas != null) && (paramBitmap != null) && (!paramBitmap.isRecycled())) {
      paramCanvas.drawBitmap(paramBitmap, paramFloat1, paramFloat2, null);
    }
  }
  
  /**
   * Packs a tile into one char for sendmsg as suit * 36 + rank - 1, e.g. suit 1, rank 5 gives 40
   * and suit 2, rank 9 gives 80.
   */
  public int MjToChar(Tile paramTile)
  {
    return paramTile.suit * 36 + paramTile.rank - 1;
  }
  
  public void OnTimer()
  {
    // discardIndex is a tick counter, and the work below runs only once it reaches 2, which is
    // every second call.
    int i = ++this.discardIndex;
    GyGame localGame = this.game;
    // the dice animation runs at double speed
    if ((localGame.dealerIndex == 3) && (localGame.discardCount < 10)) {
      // The extra increment makes the counter reach 2 on every call while discardCount is below
      // 10.
      this.discardIndex = i + 1;
    }
    if (this.discardIndex < 2) {
      return;
    }
    int j = 0;
    this.discardIndex = 0;
    GameEngine localEngine = this.engine;
    if (localEngine.loggedIn)
    {
      // ontime() is polled only once every fifth pass that gets past the tick throttle.
      if (++this.playerIndex >= 5)
      {
        this.playerIndex = 0;
        this.ontimeState = localEngine.ontime();
        if (this.ontimeState == 0)
        {
          GyGame localGame1 = this.game;
          if ((localGame1.turnCount == 0) && (localGame1.dealerIndex == 1))
          {
            if (this.buttons.GetButton(3).Visibled)
            {
              // Outgoing messages are 129 chars: slot 0 holds the message kind (1 or 2 here) and
              // slot 3 a tile code from MjToChar.
              char[] arrayOfChar = new char[129];
              int k = 0;
              while (k < 129)
              {
                arrayOfChar[k] = '\000';
                k += 1;
              }
              arrayOfChar[0] = '\001';
              arrayOfChar[3] = '\000';
              this.engine.sendmsg(arrayOfChar);
            }
            else if (this.game.bFinished)
            {
              // PlayedMj is overwritten with HandMj before sending, so the locally shown played
              // tile matches the tile code in the message.
              PlayerState localPlayerState = this.game.players[0];
              Tile localPlayed = localPlayerState.PlayedMj;
              Tile localHand = localPlayerState.HandMj;
              localPlayed.rank = localHand.rank;
              localPlayed.suit = localHand.suit;
              char[] arrayOfChar = new char[129];
              int k = 0;
              while (k < 129)
              {
                arrayOfChar[k] = '\000';
                k += 1;
              }
              arrayOfChar[0] = '\002';
              arrayOfChar[3] = ((char)MjToChar(this.game.players[0].PlayedMj));
              this.engine.sendmsg(arrayOfChar);
            }
          }
        }
      }
      // A result of 2 means player actions are ready. Only the first 4 of the 10 chars filled by
      // getplayeraction are used, one per seat.
      int result = this.engine.ontimer();
      if (result == 2)
      {
        char[] arrayOfChar = new char[10];
        this.engine.getplayeraction(arrayOfChar);
        while (j < 4)
        {
          this.game.players[j].action = arrayOfChar[j];
          j += 1;
        }
      }
      return;
    }
    // Logged-out path: the engine is ticked on every throttled pass, and a result of 1 refreshes
    // game info and sounds.
    int result = localEngine.ontimer();
    if (result == 1)
    {
      GetGameInfo();
      PlaySound();
      boolean anyDrawPlay = false;
      while (j < 4)
      {
        if (this.game.players[j].bDrawPlay) {
          anyDrawPlay = true;
        }
        j += 1;
      }
      if (anyDrawPlay) {
        boolean soundEnabled = this.engine.enabled;
      }
    }
    else if (result == 2)
    {
      char[] arrayOfChar = new char[10];
      this.engine.getplayeraction(arrayOfChar);
      while (j < 4)
      {
        this.game.players[j].action = arrayOfChar[j];
        j += 1;
      }
    }
  }
  
  public void PlayActionSound() {}
  
  public void PlayBdrawPlaySound() {}
  
  /**
   * Nothing plays while inputLocked is set. getsex picks between two sets of sound ids for each
   * seat.
   */
  public void PlaySound()
  {
    if (this.inputLocked) {
      return;
    }
    int i = 0;
    while (i < 4)
    {
      boolean bool = getsex(i);
      PlayerState localPlayerState = this.game.players[i];
      if (localPlayerState.bDrawPlay)
      {
        Tile localPlayed = localPlayerState.PlayedMj;
        if (bool) {
          zhenrenyuyin(localPlayed.suit, localPlayed.rank, true);
        } else {
          zhenrenyuyin(localPlayed.suit, localPlayed.rank, false);
        }
      }
      if ((this.game.players[i].action == 1) && (this.engine.enabled)) {
        MelsaliaApplication.getInstance().gysoundPool.play(bool ? 131 : 71);
      }
      if ((this.game.players[i].action == 2) && (this.engine.enabled)) {
        MelsaliaApplication.getInstance().gysoundPool.play(bool ? 126 : 66);
      }
      localPlayerState = this.game.players[i];
      if ((localPlayerState.bhu) || (localPlayerState.action == 3))
      {
        // actionTriggered latches per seat, so this sound plays once even though bhu or action 3
        // stays set over later ticks. It is set here and not cleared in this method.
        if (!this.actionTriggered[i])
        {
          this.actionTriggered[i] = true;
          if (this.engine.enabled) {
            MelsaliaApplication.getInstance().gysoundPool.play(bool ? 121 : 61);
          }
        }
      }
      i += 1;
    }
  }
  
  public void PlaySoundForNet() {}
  
  /**
   * Every bitmap array must be non-null, or the first null one throws and the arrays after it are
   * not recycled. Null entries inside an array are skipped.
   */
  public void destroyBitmap()
  {
    if (this.buttons != null) {
      this.buttons.destroy();
    }
    if (this.tableEdgeImage != null) {
      this.tableEdgeImage.recycle();
    }
    if (this.tableEdgeImage != null) {
      this.tableEdgeImage.recycle();
    }
    if (this.backgroundImage != null) {
      this.backgroundImage.recycle();
    }
    if (this.overlayBitmap != null) {
      this.overlayBitmap.recycle();
    }
    if (this.panelBitmap != null) {
      this.panelBitmap.recycle();
    }
    if (this.frameBitmap != null) {
      this.frameBitmap.recycle();
    }
    if (this.backgroundBitmap != null) {
      this.backgroundBitmap.recycle();
    }
    int i = 0;
    while (i < this.diceFaceBitmaps.length)
    {
      if (this.diceFaceBitmaps[i] != null) {
        this.diceFaceBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.diceRollBitmaps.length)
    {
      if (this.diceRollBitmaps[i] != null) {
        this.diceRollBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.handImages.length)
    {
      if (this.handImages[i] != null) {
        this.handImages[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.handBitmaps.length)
    {
      if (this.handBitmaps[i] != null) {
        this.handBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.actionBitmaps2.length)
    {
      if (this.actionBitmaps2[i] != null) {
        this.actionBitmaps2[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.turnBitmaps.length)
    {
      if (this.turnBitmaps[i] != null) {
        this.turnBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.actionIconBitmaps.length)
    {
      if (this.actionIconBitmaps[i] != null) {
        this.actionIconBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.actionBitmaps.length)
    {
      if (this.actionBitmaps[i] != null) {
        this.actionBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.tileBitmaps.length)
    {
      if (this.tileBitmaps[i] != null) {
        this.tileBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.mjBackBitmaps.length)
    {
      if (this.mjBackBitmaps[i] != null) {
        this.mjBackBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.bottomTiles.length)
    {
      if (this.bottomTiles[i] != null) {
        this.bottomTiles[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.backBitmaps.length)
    {
      if (this.backBitmaps[i] != null) {
        this.backBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (i < this.actionImages.length)
    {
      if (this.actionImages[i] != null) {
        this.actionImages[i].recycle();
      }
      i += 1;
    }
  }
  
  /**
   * Dice frames are drawn only while dealerIndex is 3. discardCount 0 to 9 picks a rolling frame
   * and its position from the tables below, 10 to 14 shows the two final faces, and 15 or more
   * draws nothing.
   */
  public void drawSezi(Canvas paramCanvas)
  {
    GyGame localGame = this.game;
    int phase = localGame.dealerIndex;
    if (phase != 3)
    {
      // Clearing bgLoaded outside phase 3 re-arms the one-shot sound and message 22 for the next
      // time phase 3 starts.
      this.bgLoaded = false;
      return;
    }
    if ((phase == 3) && (localGame.discardCount >= 0) && (!this.bgLoaded))
    {
      this.bgLoaded = true;
      if (this.engine.enabled) {
        MelsaliaApplication.getInstance().gysoundPool.play(135);
      }
      this.bottomCardPending = true;
      this.engine.handler.sendEmptyMessage(22);
    }
    if ((this.game.dealerIndex != 3) || (this.game.discardCount < 0)) {
      return;
    }
    int[] arrayOfInt1 = new int[10];
    int[] arrayOfInt2 = new int[10];
    // Screens up to 480 wide use fixed pixel positions. Wider screens scale the base coordinates
    // through Utils.changePix_X/Y.
    if (this.engine.screenWidth <= 480)
    {
      arrayOfInt1[0] = 50;
      arrayOfInt2[0] = 33;
      arrayOfInt1[1] = 60;
      arrayOfInt2[1] = 44;
      arrayOfInt1[2] = 76;
      arrayOfInt2[2] = 63;
      arrayOfInt1[3] = 90;
      arrayOfInt2[3] = 75;
      arrayOfInt1[4] = 115;
      arrayOfInt2[4] = 108;
      arrayOfInt1[5] = 128;
      arrayOfInt2[5] = 125;
      arrayOfInt1[6] = 145;
      arrayOfInt2[6] = 142;
      arrayOfInt1[7] = 159;
      arrayOfInt2[7] = 156;
      arrayOfInt1[8] = 178;
      arrayOfInt2[8] = 163;
      arrayOfInt1[9] = 194;
      arrayOfInt2[9] = 171;
    }
    else
    {
      arrayOfInt1[0] = Utils.changePix_X(92);
      arrayOfInt2[0] = Utils.changePix_Y(59);
      arrayOfInt1[1] = Utils.changePix_X(114);
      arrayOfInt2[1] = Utils.changePix_Y(76);
      arrayOfInt1[2] = Utils.changePix_X(126);
      arrayOfInt2[2] = Utils.changePix_Y(94);
      arrayOfInt1[3] = Utils.changePix_X(141);
      arrayOfInt2[3] = Utils.changePix_Y(130);
      arrayOfInt1[4] = Utils.changePix_X(186);
      arrayOfInt2[4] = Utils.changePix_Y(174);
      arrayOfInt1[5] = Utils.changePix_X(212);
      arrayOfInt2[5] = Utils.changePix_Y(202);
      arrayOfInt1[6] = Utils.changePix_X(233);
      arrayOfInt2[6] = Utils.changePix_Y(220);
      arrayOfInt1[7] = Utils.changePix_X(258);
      arrayOfInt2[7] = Utils.changePix_Y(238);
      arrayOfInt1[8] = Utils.changePix_X(287);
      arrayOfInt2[8] = Utils.changePix_Y(254);
      arrayOfInt1[9] = Utils.changePix_X(325);
      arrayOfInt2[9] = Utils.changePix_Y(255);
    }
    Bitmap localBitmap;
    float f1;
    float f2;
    if (this.engine.screenWidth < 800)
    {
      int k = this.nWidth / 2 - 120;
      int step = this.game.discardCount;
      if (step >= 10)
      {
        if ((step < 10) || (step >= 15)) {
          return;
        }
        int i = this.game.sezipoint[0];
        // Die values outside 1 to 6 are skipped so diceFaceBitmaps[i - 1] stays in range. A bad
        // first die skips only that die, while a bad second die ends the method.
        if ((i >= 1) && (i <= 6)) {
          JoyDraw(paramCanvas, this.diceFaceBitmaps[(i - 1)], k + 118, 171.0F, null);
        }
        i = this.game.sezipoint[1];
        if ((i < 1) || (i > 6)) {
          return;
        }
        localBitmap = this.diceFaceBitmaps[(i - 1)];
        f1 = k + 115;
        f2 = 212.0F;
      }
      else
      {
        localBitmap = this.diceRollBitmaps[step];
        f1 = arrayOfInt1[step];
        f2 = arrayOfInt2[step];
      }
    }
    else
    {
      int k = Utils.changePix_X(120);
      int step = this.game.discardCount;
      if (step < 10)
      {
        localBitmap = this.diceRollBitmaps[step];
        f1 = arrayOfInt1[step];
        f2 = arrayOfInt2[step];
      }
      else
      {
        if ((step < 10) || (step >= 15)) {
          return;
        }
        int i = this.game.sezipoint[0];
        if ((i >= 1) && (i <= 6)) {
          JoyDraw(paramCanvas, this.diceFaceBitmaps[(i - 1)], Utils.changePix_X(218) + k, Utils.changePix_Y(221), null);
        }
        i = this.game.sezipoint[1];
        if ((i < 1) || (i > 6)) {
          return;
        }
        localBitmap = this.diceFaceBitmaps[(i - 1)];
        f1 = Utils.changePix_X(215) + k;
        f2 = Utils.changePix_Y(262);
      }
    }
    JoyDraw(paramCanvas, localBitmap, f1, f2, null);
  }
  
  /**
   * True when the seat id is 6 or more. Callers use it to pick the higher-numbered sound id in
   * each pair.
   */
  public boolean getsex(int paramInt)
  {
    return this.engine.seatIds[paramInt] >= 6;
  }
  
  public void myDraw() {}
  
  @Override
  protected final void onDetachedFromWindow()
  {
    // The engine reference and sounds are released before the bitmaps are recycled, and super is
    // called last.
    TLog.e("GameView", "onDetachedFromWindow");
    this.engine.releaseGameView();
    MelsaliaApplication.getInstance().destroygySound();
    destroyBitmap();
    super.onDetachedFromWindow();
  }
  
  @Override
  public void onDraw(Canvas paramCanvas)
  {
    if (paramCanvas == null) {
      return;
    }
    try
    {
      int j = 0;
      // While inputLocked is set only the loading screen is drawn.
      if (this.inputLocked)
      {
        if (MelsaliaApplication.getInstance().gameLogin != null) {
          JoyDraw(paramCanvas, MelsaliaApplication.getInstance().gameLogin, 0.0F, 0.0F, null);
        }
        Paint localPaint = new Paint();
        localPaint.setColor(-7829368);
        localPaint.setTextSize(Utils.changePix_Y(22));
        localPaint.setAntiAlias(true);
        localPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        localPaint.setTextAlign(Paint.Align.CENTER);
        paramCanvas.drawText("正在加載資源文件，請稍後....", Utils.changePix_X(400) + 0, Utils.changePix_Y(400) + 0, localPaint);
        return;
      }
      paramCanvas.drawColor(-16777216);
      Bitmap localBackground = this.backgroundBitmap;
      // The background is centred on nWidth x nHeight. An off-screen size gives negative offsets.
      JoyDraw(paramCanvas, localBackground, (this.nWidth - localBackground.getWidth()) / 2, (this.nHeight - this.backgroundBitmap.getHeight()) / 2, null);
      if (!this.engine.loggedIn)
      {
        Log.v("msgtype", "game.WhoIsOnTurn=" + Integer.toString(this.game.turnCount));
        if (this.game.dealerIndex != 1) {
          // Every turn frame is centred using turnBitmaps[1]'s size, so all turn bitmaps are
          // expected to share its dimensions.
          JoyDraw(paramCanvas, this.turnBitmaps[4], (this.nWidth - this.turnBitmaps[1].getWidth()) / 2, (this.nHeight - this.turnBitmaps[1].getHeight()) / 2, null);
        } else if ((this.game.turnCount >= 0) && (this.game.turnCount < 4)) {
          JoyDraw(paramCanvas, this.turnBitmaps[this.game.turnCount], (this.nWidth - this.turnBitmaps[1].getWidth()) / 2, (this.nHeight - this.turnBitmaps[1].getHeight()) / 2, null);
        }
      }
      int i = 0;
      // The remaining-tile count is the sum of all 54 tileCounts entries. It shows "--" while the
      // dice phase (dealerIndex 3) runs.
      while (j < 54)
      {
        i += this.game.tileCounts[j];
        j += 1;
      }
      Paint localPaint = new Paint();
      localPaint.setColor(-1);
      localPaint.setTextSize(Utils.changePix_Y(22));
      localPaint.setAntiAlias(true);
      localPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
      localPaint.setColor(Color.rgb(8, 50, 9));
      if (this.game.dealerIndex == 3) {
        paramCanvas.drawText("剩餘張數：--", this.nAllLeft + Utils.changePix_X(340), this.nAllTop + Utils.changePix_Y(295), localPaint);
      } else {
        paramCanvas.drawText("剩餘張數：" + String.valueOf(i), this.nAllLeft + Utils.changePix_X(340), this.nAllTop + Utils.changePix_Y(295), localPaint);
      }
      DrawFlatAvatar(paramCanvas);
      DrawFlatPE(paramCanvas);
      DrawFlatPN(paramCanvas);
      DrawFlatPW(paramCanvas);
      DrawFlatPS(paramCanvas);
      DrawFlatGived(paramCanvas);
      DrawFlatAction(paramCanvas);
      DrawPlayCurrMj(paramCanvas);
      DrawTing(paramCanvas);
      DrawScore(paramCanvas);
      drawSezi(paramCanvas);
      if ((this.engine.loggedIn) && (this.game.dealerIndex == 1))
      {
        Log.v("msgtype", "game.WhoIsOnTurn=" + Integer.toString(this.game.turnCount));
        if (this.game.bDealing) {
          JoyDraw(paramCanvas, this.turnBitmaps[4], (this.nWidth - this.turnBitmaps[1].getWidth()) / 2, (this.nHeight - this.turnBitmaps[1].getHeight()) / 2, null);
        } else if ((this.game.turnCount >= 0) && (this.game.turnCount < 4)) {
          JoyDraw(paramCanvas, this.turnBitmaps[this.game.turnCount], (this.nWidth - this.turnBitmaps[1].getWidth()) / 2, (this.nHeight - this.turnBitmaps[1].getHeight()) / 2, null);
        }
        if (this.nWidth >= 800) {
          DrawNum(paramCanvas, this.ontimeState, (this.nWidth - this.turnBitmaps[1].getWidth()) / 2 + Utils.changePix_X(47), (this.nHeight - this.turnBitmaps[1].getHeight()) / 2 + Utils.changePix_Y(49));
        } else {
          // On screens narrower than 800 the digits use fixed offsets of 29 and 32 instead of
          // scaled ones.
          DrawNum(paramCanvas, this.ontimeState, (this.nWidth - this.turnBitmaps[1].getWidth()) / 2 + 29, (this.nHeight - this.turnBitmaps[1].getHeight()) / 2 + 32);
        }
      }
      boolean bool = this.buttons.GetButton(3).Visibled;
      DrawPSSelect(paramCanvas);
      this.buttons.Draw(paramCanvas);
    }
    catch (Exception localException)
    {
      // Any exception is caught here, so a failure ends only the current frame.
      localException.printStackTrace();
    }
  }
  
  @Override
  public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void surfaceCreated(SurfaceHolder paramSurfaceHolder)
  {
    this.drawThread = new GyGameViewDrawThread(getHolder(), this);
    this.drawThread.setFlag(true);
    this.drawThread.start();
    this.redrawTimer = new Timer();
    // The timer task first runs immediately and then every 100 ms.
    this.redrawTimer.schedule(new GyGameTimerTask(this), 0L, 100L);
  }
  
  @Override
  public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder)
  {
    TLog.v("GameView", "surfaceDestroyed called");
    // The timer is cancelled before stopping the draw thread so no new ticks are scheduled while
    // waiting for the thread to end.
    this.redrawTimer.cancel();
    this.drawThread.setFlag(false);
    boolean bool = true;
    // keep waiting for the draw thread until join succeeds
    while (bool) {
      try
      {
        this.drawThread.join();
        bool = false;
      }
      catch (InterruptedException localInterruptedException) {}
    }
  }
  
  /**
   * The sound index is rank + base - 1, where the base depends on the suit and on the flag. For
   * example, suit 1, rank 3 with false gives 33. Suits other than 0 to 2 play nothing.
   */
  public void zhenrenyuyin(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    if (this.inputLocked) {
      return;
    }
    if (!this.engine.enabled) {
      return;
    }
    TLog.e("majiang", "soundmj.Type=" + paramInt1 + ",soundmj.Point=" + paramInt2);
    GuiYangMjSoundPool localSoundPool;
    int j;
    switch (paramInt1)
    {
    case 0: 
      localSoundPool = MelsaliaApplication.getInstance().gysoundPool;
      j = paramBoolean ? paramInt2 + 111 : paramInt2 + 51;
      break;
    case 1: 
      localSoundPool = MelsaliaApplication.getInstance().gysoundPool;
      j = paramBoolean ? paramInt2 + 91 : paramInt2 + 31;
      break;
    case 2: 
      localSoundPool = MelsaliaApplication.getInstance().gysoundPool;
      j = paramBoolean ? paramInt2 + 101 : paramInt2 + 41;
      break;
    default: 
      return;
    }
    localSoundPool.play(j - 1);
  }
}

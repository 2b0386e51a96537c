package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;

/**
 * Surface view for the four-seat table. OnTimer advances the game from the engine and onDraw
 * paints the board, dice and buttons.
 */
public class ScGameView extends SurfaceView implements SurfaceHolder.Callback {
    public int nWidth = 480;
    public int nHeight = 320;
    public int nAllLeft = 0;
    public int nAllTop = 0;
    GameEngine engine;
    ScGame game;
    BitButtonArray buttons;
    Bitmap cursorImage;
    Bitmap coverBitmap;
    Bitmap background;
    Bitmap[] chipBitmaps;
    Bitmap[] tileBitmaps;
    Bitmap overlayBitmap;
    Bitmap extraBitmap;
    Bitmap[] dingZhangBitmaps;
    Bitmap backgroundBitmap;
    Bitmap[] avatarBitmaps;
    Bitmap[] diceBitmaps;
    Bitmap[] digitBitmaps;
    Bitmap[] bigTileImages;
    Bitmap deskBitmap;
    Bitmap[] flatTilesSide;
    Bitmap[] flatTiles;

    boolean inputLocked = true;
    int curX = 0;
    int curY = 0;
    int offsetX = 0;

    Bitmap[] avatars;
    Bitmap[] actionBitmaps;
    Bitmap[] actionBitmaps2;
    Bitmap[] givedTilesLeft;
    Bitmap[] givedTilesRight;
    int[] pointBuffer;
    char[] charBuffer;
    int actionCounter = 0;
    int lastIndex = 0;
    boolean diceReady = true;
    private boolean diceSoundPlayed = false;
    boolean[] actionSoundPlayed = new boolean[4];
    boolean isAnimating = false;
    int[] handCounts;


    public void OnTimer() {
        // Throttle: each call bumps lastIndex, and the body runs only on every second call
        // (lastIndex reaches 2, then resets to 0). When offline in round 3, it runs on every call
        // instead.
        if (++this.lastIndex < 2) {
            if (this.engine.loggedIn || this.game.round != 3) {
                return;
            }
        }

        this.lastIndex = 0;

        GameEngine gameEngine = this.engine;
        if (gameEngine.loggedIn) {
            // offsetX counts passes that get past the throttle. ontime() is polled only on every
            // fifth pass, which is every tenth timer call.
            if (++this.offsetX >= 5) {
                this.offsetX = 0;
                if (gameEngine.ontime() == 0) {
                    ScGame gameScene = this.game;
                    if (gameScene.turn == 0 && gameScene.round == 1) {
                        if (this.buttons.GetButton(3).Visibled) {
                            // A message is 129 chars, all zero except the type in [0] and the
                            // value in [3].
                            char[] msgData = new char[129];
                            for (int i = 0; i < 129; i++) {
                                msgData[i] = 0;
                            }
                            msgData[0] = 1;
                            msgData[3] = 0;
                            this.engine.sendmsg(msgData);
                        } else if (this.game.recording) {
                            // PlayedMj has to be filled from HandMj before MjToChar reads it
                            // below, so the tile in hand is what gets sent as the discard.
                            this.game.players[0].PlayedMj.rank = this.game.players[0].HandMj.rank;
                            this.game.players[0].PlayedMj.suit = this.game.players[0].HandMj.suit;

                            char[] msgData = new char[129];
                            for (int i = 0; i < 129; i++) {
                                msgData[i] = 0;
                            }
                            // 打牌
                            msgData[0] = 2;
                            // MjToChar: 把麻将Mj变为char
                            msgData[3] = (char) MjToChar(this.game.players[0].PlayedMj);
                            this.engine.sendmsg(msgData);
                        }
                    }
                }
            }


            // When online, a result of 2 copies the first four of the ten action chars into seats
            // 0-3. The method then returns, so the offline counters below never run while logged
            // in.
            switch (this.engine.ontimer()) {
                case 1:
                    break;
                case 2:
                    char[] actions = new char[10];
                    this.engine.getplayeraction(actions);
                    for (int k = 0; k < 4; k++) {
                        this.game.players[k].action = actions[k];
                    }
                    break;
            }
            return;
        }

        int actionCount = 0;
        for (int k = 0; k < 4; k++) {
            if (this.game.players[k].action > 0) {
                actionCount++;
            }
        }

        // While any seat has a pending action, actionCounter cycles 0, 1, 2, 0 and so on.
        // Otherwise it stays at 0.
        if (actionCount > 0) {
            actionCounter++;
            if (actionCounter >= 3) {
                actionCounter = 0;
            }
        } else {
            actionCounter = 0;
        }

        int oldTurn = this.game.turn;

        switch (this.engine.ontimer()) {
            case 1:
                // Game info is read before PlaySound, so the sounds follow this tick's bDrawPlay,
                // action and bhu values.
                GetGameInfo(); //调用getgameinfo 函数 获取游戏信息
                PlaySound();

                int found = 0;
                for (int k = 0; k < 4; k++) {
                    if (this.game.players[k].bDrawPlay) {
                        found++;
                    }
                }
                if (found > 0 && this.engine.enabled) {
                }
                break;
            case 2:
                char[] actions = new char[10];
                this.engine.getplayeraction(actions);
                for (int k = 0; k < 4; k++) {
                    this.game.players[k].action = actions[k];
                }
                break;
        }

    }


    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        try {
            // Opaque black (0xFF000000) wipes the previous frame before anything else is drawn.
            canvas.drawColor(-16777216);
            // The reseating and loading screens return before any game field is read. Those fields
            // need not be set up while either flag is on.
            if (isAnimating) {
                if (MelsaliaApplication.getInstance().gameLogin!=null) {
                    JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0.0f, 0.0f, null);
                }
                Paint paint = new Paint();
                paint.setColor(-256);
                paint.setTextSize(Utils.changePix_Y(22));
                paint.setAntiAlias(true);
                canvas.drawText("正在重新分配座位，请稍后...",nAllLeft + Utils.changePix_X(300),nAllTop + Utils.changePix_Y(430),paint);
                return;
            }
            if (inputLocked) {
                if (MelsaliaApplication.getInstance().gameLogin!=null) {
                    JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0.0f, 0.0f, null);
                }
                Paint paint = new Paint();
                paint.setColor(Color.GRAY);
                paint.setTextSize(Utils.changePix_Y(22));
                paint.setAntiAlias(true);
                paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("正在加載資源文件，請稍後...", 0 + Utils.changePix_X(400), 0 + Utils.changePix_Y(400), paint);
                return;
            }

            // The background is centred: nWidth 480 with a 400-pixel-wide background gives x = 40.
            JoyDraw(canvas, background, (this.nWidth - background.getWidth()) / 2, (this.nHeight - background.getHeight()) / 2, null);

            if (this.engine.loggedIn && this.game.round == 1) {
                Log.v("msgtype", "game.WhoIsOnTurn=" + Integer.toString(this.game.turn));
                if (this.game.finished) {
                    // bigTileImages[1] supplies the size used to centre every index 0-4, so those
                    // images must share one size. Index 4 is shown when finished, and 0-3 follow
                    // the seat on turn.
                    JoyDraw(canvas, this.bigTileImages[4], (this.nWidth - this.bigTileImages[1].getWidth()) / 2, (this.nHeight - this.bigTileImages[1].getHeight()) / 2, null);
                } else if (this.game.turn >= 0 && this.game.turn < 4) {
                    JoyDraw(canvas, this.bigTileImages[this.game.turn], (this.nWidth - this.bigTileImages[1].getWidth()) / 2, (this.nHeight - this.bigTileImages[1].getHeight()) / 2, null);
                }
                DrawNum(canvas, 0, ((this.nWidth - this.bigTileImages[1].getWidth()) / 2) + Utils.changePix_X(35), ((this.nHeight - this.bigTileImages[1].getHeight()) / 2) + Utils.changePix_Y(33));
            }
            if (!this.engine.loggedIn) {
                if (this.game.round != 1) {
                    JoyDraw(canvas, this.bigTileImages[4], (this.nWidth - this.bigTileImages[1].getWidth()) / 2, (this.nHeight - this.bigTileImages[1].getHeight()) / 2, null);
                } else if (this.game.turn >= 0 && this.game.turn < 4) {
                    JoyDraw(canvas, this.bigTileImages[this.game.turn], (this.nWidth - this.bigTileImages[1].getWidth()) / 2, (this.nHeight - this.bigTileImages[1].getHeight()) / 2, null);
                }
            }
            DrawFlatAvatar(canvas);


            int wallcount = 0;
            // This sums the 68 wall entries. Round 3 shows "--" instead of the count.
            for (int k = 0; k < 68; k++) {
                wallcount += this.game.wall[k];
            }
            Paint paint = new Paint();
            paint.setColor(-1);
            paint.setTextSize(Utils.changePix_Y(22));
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            paint.setColor(Color.rgb(8, 50, 9));
            if (this.game.round == 3) {
                canvas.drawText("剩餘張數：--", this.nAllLeft + Utils.changePix_X(340), this.nAllTop + Utils.changePix_Y(295), paint);
            } else {
                canvas.drawText("剩餘張數：" + String.valueOf(wallcount), this.nAllLeft + Utils.changePix_X(340), this.nAllTop + Utils.changePix_Y(295), paint);
            }

            DrawFlatPE(canvas);
            DrawFlatPN(canvas);
            DrawFlatPW(canvas);
            DrawFlatPS(canvas);
            DrawFlatGived(canvas);
            DrawFlatAction(canvas);
            DrawPlayCurrMj(canvas);
            DrawScore(canvas);

            if (!this.engine.loggedIn && this.buttons.GetButton(10).Visibled == false && (this.game.round == 2 || this.game.round == 1)) {
                for (int k = 0; k < 4; k++) {
                    int x = 0;
                    int y = 0;
                    switch (k) {
                        case 0:
                            y = changePix_Y(290, this.nHeight);
                            x = changePix_X(10, this.nWidth);
                            break;
                        case 1:
                            y = changePix_Y(220, this.nHeight);
                            x = changePix_X(740, this.nWidth);
                            break;
                        case 2:
                            y = changePix_Y(5, this.nHeight);
                            x = changePix_X(500, this.nWidth);
                            break;
                        case 3:
                            y = changePix_Y(70, this.nHeight);
                            x = changePix_X(10, this.nWidth);
                            break;
                    }
                    char lack = this.game.players[k].DingZhangColor;
                    // Only values 0-2 have an image. DingZhangColor is a char, so the lower bound
                    // always holds.
                    if (lack >= 0 && lack < 3) {
                        JoyDraw(canvas, this.dingZhangBitmaps[lack], x, y, null);
                    }
                }
            }
            drawSezi(canvas);
            boolean bOldActionVisiable = this.buttons.GetButton(3).Visibled;
            if (this.buttons.GetButton(10).Visibled) {
                JoyDraw(canvas, this.overlayBitmap, this.curX, this.curY, null);
            }

            // Buttons 13 and 14 are hidden on every frame, and 13 is then re-shown from the
            // current state. Its visibility never outlasts the condition that set it.
            this.buttons.GetButton(13).Visibled = false;
            this.buttons.GetButton(14).Visibled = false;
            if (this.buttons.GetButton(5).Visibled && this.engine.loggedIn) {
                this.buttons.GetButton(13).Visibled = true;
            }
            if (this.engine.loggedIn) {
                if (this.game.round == 1 && this.game.players[0].bhu) {
                    this.buttons.GetButton(13).Visibled = true;
                }
                if (this.game.round != 1) {
                    this.buttons.GetButton(13).Visibled = true;
                }
            }

            DrawPSSelect(canvas);
            // Buttons are drawn last so they sit above the board and the overlay.
            this.buttons.Draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void myDraw() {
    }

    /**
     * Single bitmaps are null-checked here. Every array field must already be allocated, because
     * only its elements are checked and a null array throws.
     */
    public void destroyBitmap() {
        int k;
        if (buttons != null)
        {
            buttons.destroy();
        }
        if(coverBitmap != null){
            coverBitmap.recycle();
        }
        if(cursorImage != null){
            cursorImage.recycle();
        }
        if(deskBitmap != null){
            deskBitmap.recycle();
        }
        if(backgroundBitmap != null){
            backgroundBitmap.recycle();
        }
        if(extraBitmap != null){
            extraBitmap.recycle();
        }
        if(background != null){
            background.recycle();
        }


        for(k=0;k<chipBitmaps.length;k++){
            Bitmap Bitmap = chipBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;k<diceBitmaps.length;k++){
            Bitmap Bitmap = diceBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }

        for(k=0;k<tileBitmaps.length;k++){
            Bitmap Bitmap = tileBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;k<tileBitmaps.length;k++){
            Bitmap Bitmap = tileBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;k<flatTilesSide.length;k++){
            Bitmap Bitmap = flatTilesSide[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;k<actionBitmaps2.length;k++){
            Bitmap Bitmap = actionBitmaps2[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;k<bigTileImages.length;k++){
            Bitmap Bitmap = bigTileImages[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }

        for(k=0;k<dingZhangBitmaps.length;k++){
            Bitmap Bitmap = dingZhangBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;k<avatars.length;k++){
            Bitmap Bitmap = avatars[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;k<flatTiles.length;k++){
            Bitmap Bitmap = flatTiles[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;k<digitBitmaps.length;k++){
            Bitmap Bitmap = digitBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }



        for(k=0;k<avatarBitmaps.length;k++){
            Bitmap Bitmap = avatarBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;k<actionBitmaps.length;k++){
            Bitmap Bitmap = actionBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;k<givedTilesLeft.length;k++){
            Bitmap Bitmap = givedTilesLeft[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;k<givedTilesRight.length;k++){
            Bitmap Bitmap = givedTilesRight[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
    }


    public void PlaySound(){
        if(inputLocked){
            return;
        }
        // stays set once any earlier seat in this pass has played a tile
        boolean isPlayBdraw = false;
        for(int k=0;k<4;k++){
             boolean gamerSex = getsex(k);

             PlayerState2 PlayerState2 = game.players[k];
             if(PlayerState2.bDrawPlay){
                 Tile mj = game.players[k].PlayedMj;
                 char index = mj.suit;
                 char point = mj.rank;
                 if(gamerSex){
                     zhenrenyuyin(index,point,true);
                 }else{
                     zhenrenyuyin(index,point,false);
                 }
                 isPlayBdraw = true;
             }
             // Action 1 and 2 sounds play only after a seat with an index up to k has played a
             // tile in this same pass.
             if(game.players[k].action==1){
                 if(engine.enabled && isPlayBdraw){
                     if(gamerSex){
                         MelsaliaApplication.getInstance().scsoundPool.play(331);
                     }else{
                         MelsaliaApplication.getInstance().scsoundPool.play(271);
                     }
                 }
             }
             if(game.players[k].action==2){
                 if(engine.enabled && isPlayBdraw){
                     if(gamerSex){
                         MelsaliaApplication.getInstance().scsoundPool.play(326);
                     }else{
                         MelsaliaApplication.getInstance().scsoundPool.play(266);
                     }
                 }
             }
             // Each seat's hu / action-3 sound plays at most once. The flag is set even when sound
             // is off, so a silenced call is not replayed later, and this method never clears it.
             if(PlayerState2.bhu || PlayerState2.action==3){
                 if(!actionSoundPlayed[k]){
                     actionSoundPlayed[k] = true;
                     if(engine.enabled){
                         if(gamerSex){
                             MelsaliaApplication.getInstance().scsoundPool.play(321);
                         }else{
                             MelsaliaApplication.getInstance().scsoundPool.play(261);
                         }
                     }
                 }
             }
        }
    }

    public boolean getsex(int seat) {
        // A seatIds value below 6 gives false, and 6 or more gives true. True selects the first
        // sound id of each pair in PlaySound.
        int v = engine.seatIds[seat];
        if (v < 6) {
            return false;
        } else {
            return true;
        }

    }

    public void PlayBdrawPlaySound(){

    }

    public void PlayActionSound(){

    }

    public void PlaySoundForNet(){


    }


    public void drawSezi(Canvas canvas) {

        if (this.game.round == 3) {
            // play the dice sound once per roll
            if (this.game.dealer >= 0 && !this.diceSoundPlayed) {
                this.diceSoundPlayed = true;
                if (this.engine.enabled) {
                    MelsaliaApplication.getInstance().scsoundPool.play(220);
                }
                this.diceReady = true;
                this.engine.handler.sendEmptyMessage(22);
            }
            if (this.game.round == 3 && this.game.dealer >= 0) {
                int[] x = new int[10];
                int[] y = new int[10];
                int s;
                Bitmap sezi;
                // Screens up to 480 pixels wide use the raw pixel table. Wider screens scale each
                // point through Utils.
                if (this.engine.screenWidth <= 480) {

                    x[0] = 50;
                    y[0] = 33;

                    x[1] = 60;
                    y[1] = 44;

                    x[2] = 76;
                    y[2] = 63;

                    x[3] = 90;
                    y[3] = 75;

                    x[4] = 115;
                    y[4] = 108;

                    x[5] = 128;
                    y[5] = 125;

                    x[6] = 145;
                    y[6] = 142;

                    x[7] = 159;
                    y[7] = 156;

                    x[8] = 178;
                    y[8] = 163;

                    x[9] = 194;
                    y[9] = 171;
                } else {

                    x[0] = Utils.changePix_X(92);
                    y[0] = Utils.changePix_Y(59);

                    x[1] = Utils.changePix_X(114);
                    y[1] = Utils.changePix_Y(76);

                    x[2] = Utils.changePix_X(126);
                    y[2] = Utils.changePix_Y(94);

                    x[3] = Utils.changePix_X(141);
                    y[3] = Utils.changePix_Y(130);

                    x[4] = Utils.changePix_X(186);
                    y[4] = Utils.changePix_Y(174);

                    x[5] = Utils.changePix_X(212);
                    y[5] = Utils.changePix_Y(202);

                    x[6] = Utils.changePix_X(233);
                    y[6] = Utils.changePix_Y(220);

                    x[7] = Utils.changePix_X(258);
                    y[7] = Utils.changePix_Y(238);

                    x[8] = Utils.changePix_X(287);
                    y[8] = Utils.changePix_Y(254);

                    x[9] = Utils.changePix_X(325);
                    y[9] = Utils.changePix_Y(255);

                }
                //x和y-->index dice[N]
                if(engine.screenWidth<800){
                    // For example, nWidth 480 gives a base of 120, so the first value is drawn at
                    // x 238, y 171 in unscaled pixels.
                    int DiceUI_BASE=nWidth/2-120;

                    int point=game.dealer;
                    // A dealer of 0-9 draws diceBitmaps[dealer] at (x[dealer], y[dealer]). A
                    // dealer of 10-14 draws the two values in sezipoint, where value v uses
                    // chipBitmaps[v - 1]. A dealer of 15 or more draws nothing.
                    if(point<10){
                        sezi=diceBitmaps[point];
                        s=x[point];
                        JoyDraw(canvas, sezi, s, y[point], null);

                    }else if((point-10)>=0&&(point-10)<5){
                        int numberLarge = game.sezipoint[0];
                        int numberSmall = game.sezipoint[1];

                        if (numberLarge >= 1 && numberLarge <= 6) {
                            JoyDraw(canvas,chipBitmaps[numberLarge-1],DiceUI_BASE+118,171, null);

                        }
                        if (numberSmall >= 1 && numberSmall <= 6) {
                            JoyDraw(canvas,chipBitmaps[numberSmall-1],DiceUI_BASE+115,212, null);

                        }
                    }
                }else{
                    int DiceBitmaps=Utils.changePix_X(120);
                    int point=game.dealer;
                    if(point<10){
                        sezi=diceBitmaps[point];
                        s=x[point];
                        JoyDraw(canvas, sezi, s,  y[point], null);
                    }else if((point-10)>=0&&(point-10)<5){
                        int numberLarge = game.sezipoint[0];
                        int numberSmall = game.sezipoint[1];
                        if (numberLarge >= 1 && numberLarge <= 6) {
                            JoyDraw(canvas,chipBitmaps[numberLarge-1],
                                    DiceBitmaps+Utils.changePix_X(218), Utils.changePix_Y(221),
                                    null);
                        }
                        if (numberSmall >= 1 && numberSmall <= 6) {
                            JoyDraw(canvas,chipBitmaps[numberSmall-1],
                                    DiceBitmaps+Utils.changePix_X(215), Utils.changePix_Y(262),
                                    null);
                        }
                    }
                }
            }
        } else {
            this.diceSoundPlayed = false;
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        TLog.e("GameView", "onDetachedFromWindow");
        // releaseGameView() runs before the bitmaps are recycled. Drawing with a recycled bitmap
        // throws, so nothing may draw after destroyBitmap().
        this.engine.releaseGameView();
        destroyBitmap();
        MelsaliaApplication.getInstance().destroyscSound();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
}

package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import java.util.Timer;

public class HkGameView extends SurfaceView implements SurfaceHolder.Callback {
    Bitmap bgBitmap;
    Bitmap idleBackground;
    Bitmap[] buhuaBitmaps;
    Bitmap[] chiBitmaps;
    Bitmap[] digitBitmaps;
    Bitmap boardBackground;
    Bitmap tableBackground;
    Bitmap overlayBitmap;
    Bitmap maskBitmap;
    Bitmap arrowBitmap;
    Bitmap panelBitmap;
    Bitmap markerBitmap;
    Bitmap[] iconBitmaps;
    Bitmap[] labelBitmaps;
    Bitmap bannerBitmap;
    private Painter painter;
    Timer refreshTimer;
    Bitmap[] numberBitmaps;
    Bitmap[] tileBitmaps;
    BitButtonArray buttonArray;
    Bitmap tileBack;
    Bitmap frameBitmap;
    Bitmap[] dotBitmaps;
    Bitmap[] gangBitmaps;
    Bitmap[] handBitmaps;
    Bitmap[] scoreBitmaps;
    Bitmap[] effectBitmaps;
    Bitmap[] windBitmaps;
    Bitmap[] faceBitmaps;
    Bitmap[] avatarBitmaps;
    Bitmap[] actionBitmaps;
    Bitmap cursorBitmap;
    private boolean[] playerFlags = new boolean[4];
    public int nWidth = 480;
    boolean isMuted = true;
    int actionCount = 0;
    int tickCount = 0;
    boolean drawEnabled = true;
    private boolean running = false;
    GameEngine engine;
    GdGame game;
    char[] charBuffer;

    /**
     * Button order fixes each button's index in buttonArray. The last resource is added three
     * times, giving three separate buttons.
     */
    public void InitButton() {
        buttonArray = new BitButtonArray();
        buttonArray.NewButton1280(getResources(), 2131099683, "");
        buttonArray.NewButton1280(getResources(), 2131099674, "");
        buttonArray.NewButton1280(getResources(), 2131099678, "");
        buttonArray.NewButton1280(getResources(), 2131099686, "");
        buttonArray.NewButton1280(getResources(), 2131099673, "");
        buttonArray.NewButton1280(getResources(), 2131099693, "");
        buttonArray.NewButton1280(getResources(), 2131099689, "");
        buttonArray.NewButton1280(getResources(), 2131099695, "");
        buttonArray.NewButton1280(getResources(), 2131099783, "");
        buttonArray.NewButton1280(getResources(), 2131099998, "");
        buttonArray.NewButton1280(getResources(), 2131099996, "");
        buttonArray.NewButton1280(getResources(), 2131099995, "");
        buttonArray.NewButton1280(getResources(), 2131100185, "");
        buttonArray.NewButton1280(getResources(), 2131099717, "");
        buttonArray.NewButton1280(getResources(), 2131099717, "");
        buttonArray.NewButton1280(getResources(), 2131099717, "");
    }

    public void drawSezi(Canvas canvas) {
        // running works as a one-shot latch. Leaving dealer state 3 clears it, so the next entry
        // plays the sound and sends message 22 exactly once more.
        if(game.dealerIndex!=3){
            running=false;
            return;
        }
        if(game.dealerIndex==3 && game.roundIndex>=0 && !running){
            running=true;
            if(engine.enabled)
                MelsaliaApplication.getInstance().gdsoundPool.play(20);
            drawEnabled=true;
            engine.handler.sendEmptyMessage(22);
        }
        // roundIndex 0 to 9 picks an animation frame and its tabulated position. 10 to 14 shows
        // the dice faces. Other values draw nothing.
        if(game.dealerIndex==3 && game.roundIndex>=0){
            int[] offsetx=new int[10];
            int[] offsety=new int[10];
            // At 480 pixels wide or less the offsets are fixed pixels; wider screens scale them
            // through changePix_X and changePix_Y.
            if(engine.screenWidth<=480){
                offsetx[0]=50;  offsety[0]=33;
                offsetx[1]=60; offsety[1]=44;
                offsetx[2]=76; offsety[2]=63;
                offsetx[3]=90;  offsety[3]=75;
                offsetx[4]=115; offsety[4]=108;
                offsetx[5]=128;  offsety[5]=125;
                offsetx[6]=145;  offsety[6]=142;
                offsetx[7]=159;  offsety[7]=156;
                offsetx[8]=178;  offsety[8]=163;
                offsetx[9]=194; offsety[9]=171;
            }
            else{
                offsetx[0]=Utils.changePix_X(92);  offsety[0]=Utils.changePix_Y(59);
                offsetx[1]=Utils.changePix_X(114); offsety[1]=Utils.changePix_Y(76);
                offsetx[2]=Utils.changePix_X(126); offsety[2]=Utils.changePix_Y(94);
                offsetx[3]=Utils.changePix_X(141);  offsety[3]=Utils.changePix_Y(130);
                offsetx[4]=Utils.changePix_X(186);	offsety[4]=Utils.changePix_Y(174);
                offsetx[5]=Utils.changePix_X(212);  offsety[5]=Utils.changePix_Y(202);
                offsetx[6]=Utils.changePix_X(233);  offsety[6]=Utils.changePix_Y(220);
                offsetx[7]=Utils.changePix_X(258);  offsety[7]=Utils.changePix_Y(238);
                offsetx[8]=Utils.changePix_X(287);  offsety[8]=Utils.changePix_Y(254);
                offsetx[9]=Utils.changePix_X(325); offsety[9]=Utils.changePix_Y(255);
            }
            if(engine.screenWidth<800){
                // With nWidth 480 this gives 120, so the two dice land at x 238 and 235.
                int seziw=nWidth/2-120;
                if(game.roundIndex<10){
                    JoyDraw(canvas,numberBitmaps[game.roundIndex],offsetx[game.roundIndex],offsety[game.roundIndex],null);
                }
                else if(game.roundIndex>=10&&game.roundIndex<15){
                    // Die values 1 to 6 map to tileBitmaps[0] to [5]; any other value leaves that
                    // die undrawn.
                    if(game.sezipoint[0]>=1 && game.sezipoint[0]<=6)
                        JoyDraw(canvas,tileBitmaps[game.sezipoint[0]-1],seziw+118,171,null);
                    if(game.sezipoint[1]>=1 && game.sezipoint[1]<=6)
                        JoyDraw(canvas,tileBitmaps[game.sezipoint[1]-1],seziw+115,212,null);
                }
            }else{
                int seziw=Utils.changePix_X(120);
                if(game.roundIndex<10){
                    JoyDraw(canvas,numberBitmaps[game.roundIndex],offsetx[game.roundIndex],offsety[game.roundIndex],null);
                }
                else if(game.roundIndex>=10&&game.roundIndex<15){
                    // Screens 800 wide or more show a third die; narrower ones show only two.
                    if(game.sezipoint[0]>=1 && game.sezipoint[0]<=6)
                        JoyDraw(canvas,tileBitmaps[game.sezipoint[0]-1],seziw+Utils.changePix_X(218),Utils.changePix_Y(221),null);
                    if(game.sezipoint[1]>=1 && game.sezipoint[1]<=6)
                        JoyDraw(canvas,tileBitmaps[game.sezipoint[1]-1],seziw+Utils.changePix_X(215),Utils.changePix_Y(262),null);
                    if(game.sezipoint[2]>=1 && game.sezipoint[2]<=6)
                        JoyDraw(canvas,tileBitmaps[game.sezipoint[2]-1],seziw+Utils.changePix_X(215),Utils.changePix_Y(292),null);
                }
            }
        }
    }
    public void JoyDraw(Canvas canvas, Bitmap bmp, float  x,float  y, Paint paint)
    {
        // Null canvas, null bitmap and recycled bitmap are all skipped, so drawing after
        // destroyBitmap does nothing instead of throwing.
        if (canvas == null) return;
        if (bmp == null) return;
        if (!bmp.isRecycled()) {
            canvas.drawBitmap(bmp, x, y, null);
        }
    }

    /**
     * PlaySoundList treats true as the female voice; face ids 6 and above give true.
     */
    public boolean getsex(int i){
        return engine.faceIds[i]>=6;
    }

    public void myDraw(){
    }

    public void destroyBitmap(){
        if(buttonArray!=null)
            buttonArray.destroy();
        if(frameBitmap!=null)
            frameBitmap.recycle();
        if(idleBackground!=null)
            idleBackground.recycle();
        if(bgBitmap!=null)
            bgBitmap.recycle();
        if(panelBitmap!=null)
            panelBitmap.recycle();
        if(boardBackground!=null)
            boardBackground.recycle();
        if(tableBackground!=null)
            tableBackground.recycle();
        if(overlayBitmap!=null)
            overlayBitmap.recycle();
        if(maskBitmap!=null)
            maskBitmap.recycle();
        if(arrowBitmap!=null)
            arrowBitmap.recycle();
        if(markerBitmap!=null)
            markerBitmap.recycle();
        if(cursorBitmap!=null)
            cursorBitmap.recycle();
        if(tileBack!=null)
            tileBack.recycle();
        if(bannerBitmap!=null)
            bannerBitmap.recycle();
        // Single bitmaps may be null, but every array field must already be assigned, because each
        // loop reads its length.
        for(int i=0;i<labelBitmaps.length;i++){
            if(labelBitmaps[i]!=null)
                labelBitmaps[i].recycle();
        }
        for(int i=0;i<iconBitmaps.length;i++){
            if(iconBitmaps[i]!=null)
                iconBitmaps[i].recycle();
        }

        for(int i=0;i<tileBitmaps.length;i++){
            if(tileBitmaps[i]!=null)
                tileBitmaps[i].recycle();
        }

        for(int i=0;i<numberBitmaps.length;i++){
            if(numberBitmaps[i]!=null)
                numberBitmaps[i].recycle();
        }
        for(int i=0;i<dotBitmaps.length;i++){
            if(dotBitmaps[i]!=null)
                dotBitmaps[i].recycle();
        }
        for(int i=0;i<handBitmaps.length;i++){
            if(handBitmaps[i]!=null)
                handBitmaps[i].recycle();
        }
        for(int i=0;i<actionBitmaps.length;i++){
            if(actionBitmaps[i]!=null)
                actionBitmaps[i].recycle();
        }
        for(int i=0;i<chiBitmaps.length;i++){
            if(chiBitmaps[i]!=null)
                chiBitmaps[i].recycle();
        }
        for(int i=0;i<buhuaBitmaps.length;i++){
            if(buhuaBitmaps[i]!=null)
                buhuaBitmaps[i].recycle();
        }
        for(int i=0;i<avatarBitmaps.length;i++){
            if(avatarBitmaps[i]!=null)
                avatarBitmaps[i].recycle();
        }
        for(int i=0;i<gangBitmaps.length;i++){
            if(gangBitmaps[i]!=null)
                gangBitmaps[i].recycle();
        }
        for(int i=0;i<digitBitmaps.length;i++){
            if(digitBitmaps[i]!=null)
                digitBitmaps[i].recycle();
        }
        for(int i=0;i<windBitmaps.length;i++){
            if(windBitmaps[i]!=null)
                windBitmaps[i].recycle();
        }
        for(int i=0;i<scoreBitmaps.length;i++){
            if(scoreBitmaps[i]!=null)
                scoreBitmaps[i].recycle();
        }
        for(int i=0;i<faceBitmaps.length;i++){
            if(faceBitmaps[i]!=null)
                faceBitmaps[i].recycle();
        }
        for(int i=0;i<effectBitmaps.length;i++){
            if(effectBitmaps[i]!=null)
                effectBitmaps[i].recycle();
        }
    }
    @Override
    protected final void onDetachedFromWindow() {
        TLog.e("GameView", "onDetachedFromWindow");
        // Bitmaps are recycled and game sound released before the superclass detach runs.
        destroyBitmap();
        MelsaliaApplication.getInstance().destroygdSound();
        super.onDetachedFromWindow();
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }



    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        painter = new Painter(this.getHolder(),this); // 创建画图线程对象
        painter.setFlag(true); // 设置标志为真
        painter.start(); // 启动线程
        refreshTimer=new Timer();
        // The first timer run happens immediately, then one every 100 ms, alongside the painter
        // thread.
        refreshTimer.schedule(new HkGameViewTimerTask(this),0,100);
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The timer is stopped first so OnTimer cannot fire while the painter is shutting down.
        refreshTimer.cancel();
        boolean retry = true;
        painter.setFlag(false);


        // The join is retried after an interrupt so this method returns only once the painter
        // thread has ended and no longer uses the surface.
        while(retry){ // 不断的尝试关闭
            try
            {

                painter.join(); // 线程加入
                retry = false;
            }
            catch (InterruptedException e) {

            }
        }
        // Game state is saved here only when engine.loggedIn is false.
        if(!engine.loggedIn)
            engine.save();
    }

    /**
     * Called by the 100 ms refresh timer. The engine is normally stepped on every second call (200
     * ms), but on every call while dealerIndex is 3.
     */
    public void OnTimer() {
        this.tickCount++;
        if (this.tickCount < 2 &&  3 !=  this.game.dealerIndex) {return;}
        this.tickCount = 0;

        boolean actionTrigger = false;
        for(int i=0; i<4; i++) {
            if(3 == this.game.players[i].action)
                actionTrigger = true;
        }
        // while a player is waiting, the engine only runs every third tick
        boolean runEngine = true;
        if (actionTrigger) {
            this.actionCount++;
            if (this.actionCount < (3)) {
                runEngine = false;
            }
        }
        // Resetting only when the engine runs means that with a waiting player the step is taken
        // every third eligible tick, about every 600 ms at the normal rate.
        if (runEngine) {this.actionCount = 0;}
        if(runEngine){
            int i ;
            // Result codes: 1 means refresh game info, 2 means copy player actions, 3 means do
            // both. Any other value changes nothing.
            int result = this .engine.ontimer();
            if (1 == result)
            {
                GetGameInfo ();
            }
            else if (2 == result)
            {
                char[] actions = new char[10];
                engine.getplayeraction(actions);
                // getplayeraction fills a 10-char buffer, but only the first four entries are
                // copied, one per seat.
                for (i = 0; i < 4; i++) {this.game.players[i].action = actions[i];}
            }
            else if (3 == result)
            {
                GetGameInfo ();
                char[] action = new char[10];
                engine.getplayeraction(action);
                for (i = 0; i < 4; i++) {this.game.players[i].action = action[i];}
            }
        }
    }

    public int PlaySoundList()
    {
        // While muted this returns 0 without calling getsoundlist at all.
        if(isMuted)
            return 0;
        boolean female;
        int result;
        char[] charMJ =new char[10];
        result = this.engine.getsoundlist(charMJ);
        if (1 == result)
        {
            // charMJ[0] is the sound kind, charMJ[1] the seat whose face picks the voice, and
            // charMJ[2] and charMJ[3] the type and point for recorded speech.
            female = getsex(charMJ[1]);
            switch (charMJ[0])
            {
                case 0x12: // 真人语音
                    if (female)
                        zhenrenyuyin(charMJ[2], charMJ[3], true);
                    else
                        zhenrenyuyin(charMJ[2], charMJ[3], false);
                    break;
                // Kind 0x11 plays nothing on purpose but still returns the engine result.
                case 0x11:
                    break;
                case 0:
                    if (!this.engine.enabled)
                    {break; }
                    // Each female id is the male id plus 50, for example 100 and 50.
                    MelsaliaApplication.getInstance().gdsoundPool.play(female ? 100 : 50 );
                    break;
                case 1:
                case 2:
                    if (!this.engine.enabled)
                    {break; }
                    MelsaliaApplication.getInstance().gdsoundPool.play(female ? 120 : 70 );
                    break;
                case 4:
                    if (!this.engine.enabled)
                    {break; }
                    MelsaliaApplication.getInstance().gdsoundPool.play(female ? 121 : 71 );
                    break;
                case 3:
                    if(!engine.enabled)
                        break;
                    MelsaliaApplication.getInstance().gdsoundPool.play(female ? 124 : 74);
                    break;
                case 5:
                    if(!engine.enabled)
                        break;
                    MelsaliaApplication.getInstance().gdsoundPool.play(female ? 123 : 73);
                    break;
            }


        }
        // The engine result is returned whether or not a sound was played.
        return result;
    }


    public void zhenrenyuyin(int soundtype, int soundpoint, boolean female)
    {
        if(isMuted)
            return;
        // Checked here too, because the 0x12 path in PlaySoundList calls this without testing
        // engine.enabled.
        if (!this.engine.enabled){
            return;
        }
        TLog.e("majiang", "soundmj.Type="+soundtype+",soundmj.Point="+soundpoint);
        switch (soundtype) {
            case 0:
                if(female)
                    soundtype=111;
                else
                    soundtype=61;
                // The pool id is base plus point minus 1. For example, male type 0 with point 1
                // gives 61 + 1 - 1 = 60 + 1 = 61 before the final subtraction applies to the sum,
                // so id 61.
                soundtype += soundpoint;
                break;
            case 1:
                if(female)
                    soundtype=101;
                else
                    soundtype=51;
                soundtype += soundpoint;
                break;
            case 2:
                if(female)
                    soundtype=83;
                else
                    soundtype=33;
                soundtype += soundpoint;
                break;
            case 3:
                if(female)
                    soundtype=92;
                else
                    soundtype=42;
                soundtype += soundpoint;
                break;
            // Unknown types return silently without playing anything.
            default:
                return;
        }
        // Female bases are 50 above the male ones for every type, so both voices keep the same
        // point layout.
        MelsaliaApplication.getInstance().gdsoundPool.play(soundtype-1);
    }
}

/*
 * A TimerTask that forwards each tick to the engine's OnTimer1, running on the owning Timer's
 * thread rather than the UI thread.
 */
package net.melsalia.mahjong;

import java.util.TimerTask;

final class GameEngineTimerTask extends TimerTask{

    final GameEngine engine;
    
    GameEngineTimerTask(GameEngine _engine){
        engine = _engine;
    }
    
    @Override
    public void run() {
        engine.OnTimer1();
    }
}

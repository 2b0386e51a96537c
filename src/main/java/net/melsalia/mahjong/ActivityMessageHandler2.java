/*
 * Dispatches codes sent to the activity's handler on the handler's thread. Codes 1, 2, 3, 4 and 6
 * switch the activity to a view, 21 decides whether to show a loaded interstitial ad, and 101
 * closes. Codes 103 and 111 show the String in message.obj as a message or a short toast. Any
 * other code is ignored.
 */
package net.melsalia.mahjong;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class ActivityMessageHandler2 extends Handler {
    final fhmjActivity activity;

    ActivityMessageHandler2(fhmjActivity fhmjactivity) {
        super();
        activity = fhmjactivity;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        fhmjActivity fhmjactivity = activity;
        if (i == 1) {
            fhmjactivity.initMenuView();
        } else if (i == 2) {
            fhmjactivity.initGameView();
        }  else if (i == 4) {
            fhmjactivity.initHelpView();
        } else if (i == 3) {
            fhmjactivity.initInputView();
        } else if (i == 6) {
            fhmjactivity.initRullView();
        }  else if (i == 21) {
            // InterstitialLoadCallback sets adRetryCount to 2 when loading fails, so newgg runs
            // and the game resumes without an ad.
            if(fhmjactivity.adRetryCount == 2)
            {   //load fail
                Log.v("123", "reload status=2");

                fhmjactivity.newgg();

                fhmjactivity.gameEngine.paused = false;
                return;
            }
            if(fhmjactivity.interstitialAd != null && fhmjactivity.MayShowAd())
            {      
                // The engine stays paused while the ad is on screen; AdContentCallback clears the
                // pause and calls newgg once the ad is dismissed or fails to show.
                fhmjactivity.gameEngine.paused = true;
                fhmjactivity.interstitialAd.show(fhmjactivity);
            }
            else {
                fhmjactivity.gameEngine.paused = false;
            }
        }
       else if (i == 101) {
            fhmjactivity.MyClose();
        }
        else if (i == 103) {
            fhmjactivity.ShowMessage((String)message.obj);
        }
        else if(i == 111)
        {
            Toast.makeText(fhmjactivity, (String)message.obj, Toast.LENGTH_SHORT).show();
        }
    }
}

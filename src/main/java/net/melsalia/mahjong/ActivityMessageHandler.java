package net.melsalia.mahjong;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ActivityMessageHandler extends Handler {
    final fhmjActivity activity;

    @Override
    public void handleMessage(Message msg) {
        // Value 0 shows an update dialog. Values 1 and 2 show the same long toast. Any other value
        // is ignored. The toast uses the application context rather than the activity.
        super.handleMessage(msg);
        if (msg.what == 0) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this.activity);
            adb.setTitle("版本升級");
            adb.show();
        } else if (msg.what == 1 || msg.what == 2) {
            Toast.makeText(this.activity.getApplicationContext(), "failed", Toast.LENGTH_LONG).show();
        }
    }

    ActivityMessageHandler(fhmjActivity activity) {
        this.activity = activity;
    }
}

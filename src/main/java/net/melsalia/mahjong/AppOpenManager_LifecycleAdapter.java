/*
 * Forwards process lifecycle events to AppOpenManager: ON_START calls its onStart, and every other
 * event, including the ON_ANY pass, does nothing.
 */
package net.melsalia.mahjong;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager manager;

    AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The manager has no ON_ANY handler, so the ON_ANY pass returns without calling anything.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is supplied, onStart runs only if the logger approves this method name
            // and call kind, which keeps the same handler from running twice in one dispatch.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                manager.onStart();
            }
            return;
        }
    }
}

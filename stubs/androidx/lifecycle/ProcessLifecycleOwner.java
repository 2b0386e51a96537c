// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, an AAR that no served
// jar holds): the app's lifecycle, started when its first activity starts and stopped when the
// last one stops. Observers are told through their generated adapter (<Class>_LifecycleAdapter).
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner OWNER = new ProcessLifecycleOwner();
    private final Map<LifecycleObserver, GeneratedAdapter> adapters = new LinkedHashMap<>();
    private Lifecycle.State state = Lifecycle.State.CREATED;
    private int started;
    private Application watched;

    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            watch();
            try {
                Class<?> type = observer.getClass();
                Constructor<?> make = Class.forName(type.getName() + "_LifecycleAdapter").getDeclaredConstructor(type);
                make.setAccessible(true);
                GeneratedAdapter adapter = (GeneratedAdapter) make.newInstance(observer);
                adapters.put(observer, adapter);
                // A late observer gets only ON_START here, while the library's registry replays
                // every missed event up to the current state, ON_CREATE included.
                if (state == State.STARTED) {
                    adapter.callMethods(OWNER, Event.ON_START, false, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            adapters.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    };

    public static LifecycleOwner get() {
        return OWNER;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private void dispatch(Lifecycle.Event event, Lifecycle.State next) {
        state = next;
        for (GeneratedAdapter adapter : adapters.values().toArray(new GeneratedAdapter[0])) {
            adapter.callMethods(this, event, false, null);
        }
    }

    /** Follows the app's activities; a new app (a new process here) starts afresh. */
    private void watch() {
        Application app = ActivityThread.currentApplication();
        if (app == watched) {
            return;
        }
        watched = app;
        adapters.clear();
        started = 0;
        state = Lifecycle.State.CREATED;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) {
                    dispatch(Lifecycle.Event.ON_START, Lifecycle.State.STARTED);
                }
            }

            public void onActivityStopped(Activity activity) {
                // ON_STOP is sent at once when the last activity stops, while the library delays
                // it by about 700 ms; ON_CREATE, ON_RESUME and ON_PAUSE are never sent here.
                if (--started == 0) {
                    dispatch(Lifecycle.Event.ON_STOP, Lifecycle.State.CREATED);
                }
            }

            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}

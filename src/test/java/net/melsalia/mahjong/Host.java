package net.melsalia.mahjong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, as Android does it on a device: starts the launcher activity, follows its
 * intents, tells each SurfaceView that becomes the content of its surface, and hands the user's
 * taps, keys and dialog presses to the app.
 */
class Host {
    static final int WIDTH = 800;
    static final int HEIGHT = 480;

    /** Thrown instead of ending the JVM when the app calls System.exit. */
    static class Exit extends SecurityException {
        Exit() {
            super("app exited");
        }
    }

    Activity activity;
    private ActivityController<? extends Activity> controller;
    final List<Intent> started = new ArrayList<>();
    private final Set<SurfaceView> surfaces = Collections.newSetFromMap(new IdentityHashMap<>());

    static {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
                    if (e.getClassName().startsWith("net.melsalia.mahjong.") && !e.getClassName().startsWith(Host.class.getName())) {
                        throw new Exit();
                    }
                }
            }
        });
    }

    private static Host last;

    /** Starts the launcher activity and goes on to the screen it opens. */
    static Host start() {
        Host host = new Host();
        last = host;
        host.controller = Robolectric.buildActivity(SplashActivity.class).setup();
        host.activity = host.controller.get();
        host.screen(MenuView.class);
        return host;
    }

    /** Removes the save records (in the folder MAHJONG_DATA_DIR names for runs here). */
    static void clearRecords() {
        java.io.File[] records = new java.io.File(System.getenv("MAHJONG_DATA_DIR")).listFiles();
        for (java.io.File f : records != null ? records : new java.io.File[0]) {
            f.delete();
        }
    }

    /** Ends the last app started, as leaving it does: its surfaces go, then its activity. */
    static void end() {
        if (last != null) {
            last.close();
            last = null;
        }
    }

    private void close() {
        for (SurfaceView sv : surfaces) {
            for (SurfaceHolder.Callback cb : callbacks(sv)) {
                cb.surfaceDestroyed(sv.getHolder());
            }
        }
        surfaces.clear();
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** The user leaves the app and comes back to it. */
    void leaveAndReturn() {
        controller.pause().stop();
        controller.restart().resume();
    }

    View content() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Waits (10 s at most) until a screen of type is on show with its buttons loaded. */
    <T extends View> T screen(Class<T> type) {
        for (int i = 0; i < 1000; i++) {
            T v = find(type);
            if (v != null && field(v, "buttons") != null && !Boolean.TRUE.equals(field(v, "showLogo"))
                    && !Boolean.TRUE.equals(field(v, "loading"))) {
                return v;
            }
            waitMs(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on screen");
    }

    /** The first view of the content tree of type. */
    <T> T find(Class<T> type) {
        return find(content(), type);
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Runs the main looper and lets the app's threads work for ms milliseconds. */
    void waitMs(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            follow();
        } while (SystemClock.uptimeMillis() < end);
    }

    /** Starts what the app asked for, and tells surfaces of content changes. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(intent);
            System.out.println("intent: " + intent);
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
                    controller.pause().stop();
                    if (activity.isFinishing()) {
                        controller.destroy();
                    }
                    controller = next;
                    activity = next.get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Set<SurfaceView> now = Collections.newSetFromMap(new IdentityHashMap<>());
        collect(content(), now);
        for (SurfaceView sv : new ArrayList<>(surfaces)) {
            if (!now.contains(sv)) {
                surfaces.remove(sv);
                for (SurfaceHolder.Callback cb : callbacks(sv)) {
                    cb.surfaceDestroyed(sv.getHolder());
                }
            }
        }
        for (SurfaceView sv : now) {
            if (surfaces.add(sv)) {
                for (SurfaceHolder.Callback cb : callbacks(sv)) {
                    cb.surfaceCreated(sv.getHolder());
                    cb.surfaceChanged(sv.getHolder(), PixelFormat.RGBA_8888, WIDTH, HEIGHT);
                }
            }
        }
    }

    private static List<SurfaceHolder.Callback> callbacks(SurfaceView sv) {
        return new ArrayList<>(shadowOf(sv).getFakeSurfaceHolder().getCallbacks());
    }

    private static void collect(View v, Set<SurfaceView> out) {
        if (v instanceof SurfaceView) {
            out.add((SurfaceView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    fhmjActivity main() {
        return (fhmjActivity) activity;
    }

    /** From the menu through rule set i (0..10 in page order) and the avatar screen to its table. */
    SurfaceView openTable(int ruleSet) {
        tap(screen(MenuView.class).buttons, 0);
        chooseRule(ruleSet);
        if (dialog() == null) {
            tap(screen(InputView.class).buttons, 0);
        }
        waitMs(500);
        return table();
    }

    /** Taps rule set i (0..10 in page order) on the rule choice screen, turning the page if needed. */
    void chooseRule(int ruleSet) {
        RullView rull = screen(RullView.class);
        if (!rull.buttons.GetButton(ruleSet + 3).Visibled) {
            tap(rull.buttons, 2);
        }
        tap(rull.buttons, ruleSet + 3);
    }

    /** The table view on screen, or null. */
    SurfaceView table() {
        SurfaceView v = find(SurfaceView.class);
        return v != null && v.getClass().getSimpleName().endsWith("GameView") ? v : null;
    }

    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** The table's state as the engine gave it: 1 playing, 2 hand over, 3 dice. */
    static int state(SurfaceView table) {
        Object game = field(table, "game");
        Object state = field(game, "dealerIndex");
        return (Integer) (state != null ? state : field(game, "round"));
    }

    static BitButtonArray buttons(SurfaceView table) {
        Object b = field(table, "buttons");
        return (BitButtonArray) (b instanceof BitButtonArray ? b : field(table, "buttonArray"));
    }

    /** Plays seat 0 by touch (pass on claims, pick a missing suit, discard the loosest tap target)
     *  while the table's timer runs, until the hand's result shows; returns false if it doesn't. */
    boolean playHand(SurfaceView table) throws Exception {
        java.lang.reflect.Method timer = table.getClass().getMethod("OnTimer");
        java.lang.reflect.Method choose = table.getClass().getMethod("GetChoose", int.class, int.class);
        java.lang.reflect.Method can = table.getClass().getMethod("ChooseMj", int.class, int.class);
        long end = System.currentTimeMillis() + 60000;
        for (int step = 0; System.currentTimeMillis() < end; step++) {
            timer.invoke(table);
            shadowOf(Looper.getMainLooper()).idle();
            if (state(table) == 2) {
                return true;
            }
            if (state(table) != 1) {
                Thread.sleep(1);
            }
            if (step % 20 != 0 || state(table) != 1) {
                continue;
            }
            BitButtonArray b = buttons(table);
            if (b.GetButton(3).Visibled) {
                tap(b, 3);
                continue;
            }
            for (int i = 9; i <= 11; i++) {
                if (table instanceof ScGameView && b.GetButton(i).Visibled) {
                    tap(b, i);
                }
            }
            int[] pick = null;
            for (int y = HEIGHT / 2; y < HEIGHT && pick == null; y += 6) {
                for (int x = WIDTH - 1; x >= 0; x -= 6) {
                    if ((Integer) choose.invoke(table, x, y) >= 0 && (Boolean) can.invoke(table, x, y)) {
                        pick = new int[] {x, y};
                        break;
                    }
                }
            }
            if (pick != null) {
                tap(pick[0], pick[1]);
            }
        }
        return false;
    }

    /** A finger down and up at (x, y) on the content view. */
    void tap(int x, int y) {
        long t = SystemClock.uptimeMillis();
        View v = content();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        v.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        waitMs(50);
    }

    /** Taps the middle of button i of a BitButtonArray. */
    void tap(BitButtonArray buttons, int i) {
        BitButton b = buttons.GetButton(i);
        tap(b.xPos + b.GetWidth() / 2, b.yPos + b.GetHeight() / 2);
    }

    void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        waitMs(50);
    }

    AlertDialog dialog() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the dialog on screen. */
    void dialog(int which) {
        dialog().getButton(which).performClick();
        waitMs(50);
    }

    /** The content view's frame as the screen shows it. */
    Bitmap shot() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        draw(content(), new Canvas(bitmap));
        return bitmap;
    }

    private static void draw(View v, Canvas canvas) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        canvas.save();
        canvas.translate(v.getLeft(), v.getTop());
        if (v instanceof ViewGroup && !(v instanceof SurfaceView)) {
            if (v.getBackground() != null) {
                v.getBackground().setBounds(0, 0, v.getWidth(), v.getHeight());
                v.getBackground().draw(canvas);
            }
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                draw(((ViewGroup) v).getChildAt(i), canvas);
            }
        } else {
            v.draw(canvas);
        }
        canvas.restore();
    }
}

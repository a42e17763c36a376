package ch.android.tca.world.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ch.android.tca.draw.GameSurfaceView;
import ch.android.tca.world.MainActivity;
import ch.drarora.tca.GameEngine;
import ch.drarora.tca.MainClass;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.time.Duration;
import java.util.function.Predicate;

/**
 * Plays the phone's part for the game: a fresh app process, the SIM's line-1 number, a display
 * surface for GameSurfaceView, media playback and real time passing on the main looper. Everything
 * else happens through the activity, its views and the game's own thread.
 */
public class PlayHost {

    public static final String LINE1_NUMBER = "5551234";

    private ActivityController<MainActivity> controller;
    /** An activity the game started over itself (the purchase screen), and what started it. */
    private ActivityController<? extends Activity> front;
    private Intent frontRequest;
    private HostSurfaceViewShadow.Holder surface;
    private volatile Throwable gameThreadCrash;

    public MainActivity activity() {
        return controller.get();
    }

    /** The activity on the screen: the game's, or one it started over itself. */
    public Activity shown() {
        return front != null ? front.get() : activity();
    }

    public MainClass game() {
        return MainClass.getInstance(activity());
    }

    /** Launches MainActivity in a fresh process and hands the game its surface. */
    public PlayHost start() throws Exception {
        freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(LINE1_NUMBER);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the display's frames come with the clock, so view animations take their real time
        ShadowChoreographer.setPaused(true);
        ShadowView.setUseRealViewAnimations(true);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            gameThreadCrash = e;
            System.out.println("CRASH in " + thread.getName() + ":");
            e.printStackTrace(System.out);
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        HostSurfaceViewShadow shadow = Shadow.extract(GameSurfaceView.getInstance());
        surface = shadow.getHostHolder();
        surface.create();
        settle();
        return this;
    }

    public Throwable gameThreadCrash() {
        return gameThreadCrash;
    }

    /** The app leaves the screen: paused, stopped, its surface gone. */
    public void leave() {
        controller.pause();
        settle();
        controller.stop();
        surface.destroy();
        settle();
    }

    /** The app comes back to the screen. */
    public void comeBack() {
        controller.restart().start().resume();
        surface.create();
        settle();
    }

    public void stop() {
        if (surface != null) {
            surface.destroy();
        }
    }

    // ---------------------------------------------------------------- commands

    /** Runs one command line and returns the line that tells what happened. */
    public String run(String line) throws Exception {
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "wait":
                waitMs(Long.parseLong(w[1]));
                return "waited " + w[1] + " ms: " + state();
            case "key":
                key(w[1]);
                return "key " + w[1] + ": " + state();
            case "hold":
                hold(w[1], Long.parseLong(w[2]));
                return "held " + w[1] + " " + w[2] + " ms: " + state();
            case "tap":
                return tap(Integer.parseInt(w[1])) ? "tapped " + w[1] + ": " + state() : "no view " + w[1] + " is shown";
            case "touch":
                touch(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                return "touched " + w[1] + "," + w[2] + ": " + state();
            case "menu":
                menu(Integer.parseInt(w[1]));
                return "menu item " + w[1] + ": " + state();
            case "dialog":
                return dialog(w[1].equals("ok")) ? "dialog " + w[1] + ": " + state() : "no dialog is shown";
            case "shot":
                return "shot " + shot(w[1]).getPath();
            case "state":
                return state();
            case "finished":
                return activity().isFinishing() ? "the activity is finishing" : "the activity runs";
            case "leave":
                leave();
                return "left the app: " + state();
            case "return":
                comeBack();
                return "back in the app: " + state();
            default:
                return "unknown command: " + line;
        }
    }

    /** Lets the game run for ms of real time while the main looper runs. */
    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            sleep(Math.min(10, end - System.currentTimeMillis()));
            settle();
        }
    }

    /** Lets the game run until the condition holds, for at most ms; true when it holds. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(10);
            settle();
        }
        return true;
    }

    /**
     * Reads what the game's thread changes, between two of its frames: the thread runs each frame
     * holding its surface holder.
     */
    public <T> T betweenFrames(java.util.function.Supplier<T> read) {
        synchronized (surface) {
            return read.get();
        }
    }

    /** Runs the main looper up to the present moment, and the display draws the window. */
    public void settle() {
        long behind = System.currentTimeMillis() - clockBase - SystemClock.uptimeMillis();
        if (behind > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
        } else {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (controller != null && SystemClock.uptimeMillis() - lastDrawn >= FRAME_MS) {
            lastDrawn = SystemClock.uptimeMillis();
            View decor = shown().getWindow().getDecorView();
            if (window == null || window.getWidth() != decor.getWidth() || window.getHeight() != decor.getHeight()) {
                window = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            }
            Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
            if (attachInfo != null) {
                ReflectionHelpers.setField(attachInfo, "mDrawingTime", lastDrawn);
            }
            decor.draw(new Canvas(window));
        }
        followActivities();
    }

    /**
     * As the phone does: an activity started for a result comes over the game's, which leaves the
     * screen; when it finishes, the game comes back and receives its result.
     */
    private void followActivities() {
        if (controller == null) {
            return;
        }
        if (front == null) {
            ShadowActivity.IntentForResult started = shadowOf(activity()).getNextStartedActivityForResult();
            if (started != null) {
                leave();
                frontRequest = started.intent;
                try {
                    front = Robolectric.buildActivity(Class.forName(frontRequest.getComponent().getClassName())
                            .asSubclass(Activity.class), frontRequest).setup();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                settle();
            }
        } else if (front.get().isFinishing()) {
            ShadowActivity finished = shadowOf(front.get());
            front.pause().stop().destroy();
            front = null;
            controller.restart().start();
            shadowOf(activity()).receiveResult(frontRequest, finished.getResultCode(), finished.getResultIntent());
            controller.resume();
            surface.create();
            settle();
        }
    }

    private static final long FRAME_MS = 66;
    private long lastDrawn;
    private Bitmap window;

    private long clockBase = System.currentTimeMillis() - SystemClock.uptimeMillis();

    public void key(String name) {
        int code = keyCode(name);
        dispatchKey(KeyEvent.ACTION_DOWN, code);
        dispatchKey(KeyEvent.ACTION_UP, code);
        settle();
    }

    public void hold(String name, long ms) {
        press(name);
        waitMs(ms);
        release(name);
    }

    public void press(String name) {
        dispatchKey(KeyEvent.ACTION_DOWN, keyCode(name));
        settle();
    }

    public void release(String name) {
        dispatchKey(KeyEvent.ACTION_UP, keyCode(name));
        settle();
    }

    private static int keyCode(String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            throw new IllegalArgumentException("unknown key " + name);
        }
        return code;
    }

    private void dispatchKey(int action, int code) {
        long now = SystemClock.uptimeMillis();
        shown().dispatchKeyEvent(new KeyEvent(now, now, action, code, 0));
    }

    /** Clicks the shown view with this id (the one that listens for clicks, where ids repeat). */
    public boolean tap(int id) {
        View view = find(v -> v.getId() == id && v.hasOnClickListeners());
        if (view == null) {
            view = shownView(id);
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        settle();
        return true;
    }

    public View shownView(int id) {
        return find(v -> v.getId() == id);
    }

    /** The topmost shown view that matches, or null. */
    public View find(Predicate<View> match) {
        return find(shown().getWindow().getDecorView(), match);
    }

    private static View find(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger down and up at this screen pixel. */
    public void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        shown().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        settle();
        shown().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Opens the options menu and chooses the item with this id. */
    public void menu(int itemId) {
        activity().openOptionsMenu();
        settle();
        activity().getWindow().performPanelIdentifierAction(android.view.Window.FEATURE_OPTIONS_PANEL, itemId, 0);
        settle();
    }

    public boolean dialog(boolean ok) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return false;
        }
        ((AlertDialog) dialog).getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        return true;
    }

    /** The screen as the player sees it: the game's surface with the views over it. */
    public File shot(String name) throws Exception {
        View decor = shown().getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/play/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** One line: main state, map, hero cell, level, HP/MP, exp, money, quest, inventory. */
    public String state() {
        MainClass game = game();
        GameEngine e = game.ENGINE;
        StringBuilder items = new StringBuilder();
        if (e.INVEN != null) {
            for (int i = 0; i < e.INVEN.length; i++) {
                if (e.INVEN[i] != null && e.INVEN[i].itemNum != 0) {
                    items.append(items.length() == 0 ? "" : ",").append(e.INVEN[i].itemNum);
                    if (e.INVEN[i].itemType > 6) {
                        items.append('x').append(e.INVEN[i].option[1]);
                    }
                    if (e.INVEN[i].wear_equipment == 1) {
                        items.append('*');
                    }
                }
            }
        }
        return (front != null ? front.get().getClass().getSimpleName() + " over the game, " : "")
                + "state " + game.getMainState() + " map " + e.mapNum
                + " cell " + (e.mapPlus_X + e.heroPos_X / 16 + 1) + "," + (e.mapPlus_Y + e.heroPos_Y / 16 + 1)
                + " lv " + e.H_Level + " hp " + e.H_current_Hp + "/" + e.H_Max_Hp
                + " mp " + e.H_current_Mp + "/" + e.H_Max_Mp + " exp " + e.H_Exp + "%"
                + " money " + e.H_money + " quest " + e.quest_Num + "/" + e.questState
                + " items [" + items + "]";
    }

    // ---------------------------------------------------------------- process

    /**
     * A new process for the app: the statics of the game's classes start from their initial
     * values again, as they do when the phone starts the app anew.
     */
    private static void freshProcess() throws Exception {
        ClassLoader loader = MainActivity.class.getClassLoader();
        URL main = loader.getResource("ch/android/tca/world/MainActivity.class");
        File classes = new File(main.toURI()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        resetStatics(new File(classes, "ch"), "ch", loader);
        resetStatics(new File(classes, "com"), "com", loader);
    }

    private static void resetStatics(File dir, String pkg, ClassLoader loader) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                resetStatics(f, pkg + "." + f.getName(), loader);
            } else if (f.getName().endsWith(".class")) {
                Class<?> c = Class.forName(pkg + "." + f.getName().replace(".class", ""), false, loader);
                for (Field field : c.getDeclaredFields()) {
                    int m = field.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        Class<?> t = field.getType();
                        field.set(null, !t.isPrimitive() ? null : t == boolean.class ? (Object) false
                                : t == int.class ? (Object) 0 : t == long.class ? (Object) 0L
                                : t == byte.class ? (Object) (byte) 0 : t == short.class ? (Object) (short) 0
                                : t == float.class ? (Object) 0f : t == double.class ? (Object) 0d : (Object) (char) 0);
                    }
                }
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(Math.max(0, ms));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

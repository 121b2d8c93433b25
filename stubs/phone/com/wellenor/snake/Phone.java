package com.wellenor.snake;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.wellenor.snake.activites.MainActivity;
import com.wellenor.snake.objects.Berry;
import com.wellenor.snake.objects.Snake;
import com.wellenor.snake.objects.ui.Score;
import com.wellenor.snake.screens.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone (a device is not rebuilt here). It starts MainActivity as the launcher
 * does, plays the display loop on its own thread about 60 frames a second, and plays a player's
 * script, -Dscript=FILE, a line each, in screen pixels of a 480x800 display (y downwards):
 * tap X Y, swipe X1 Y1 X2 Y2, key UP|DOWN|LEFT|RIGHT, wait MS, pause, resume, relaunch.
 * After each line it prints what the player would see.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    static final List<String> KEYS = Arrays.asList("UP", "DOWN", "LEFT", "RIGHT");

    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    public Main main;
    String intent = "-";
    boolean paused;
    volatile boolean running;
    volatile int frame;
    volatile Throwable failure;
    Thread frames;

    @Test
    public void play() throws Exception {
        launch();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.trim().isEmpty()) continue;
            if (run(line)) System.out.println(line.trim() + "  ->  " + status());
            else System.out.println(line.trim() + "  ->  cannot read this line, skipped");
        }
        close();
    }

    /** Plays one script line; false when it cannot be read. */
    public boolean run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (w[0].equals("tap") && w.length == 3) touch(i(w[1]), i(w[2]), i(w[1]), i(w[2]), 0);
            else if (w[0].equals("swipe") && w.length == 5) touch(i(w[1]), i(w[2]), i(w[3]), i(w[4]), 8);
            else if (w[0].equals("key") && w.length == 2 && KEYS.contains(w[1])) key(KeyEvent.KEYCODE_DPAD_UP + KEYS.indexOf(w[1]));
            else if (w[0].equals("wait") && w.length == 2) pass(i(w[1]));
            else if (w[0].equals("pause") && w.length == 1) pause();
            else if (w[0].equals("resume") && w.length == 1) resume();
            else if (w[0].equals("relaunch") && w.length == 1) { close(); launch(); }
            else return false;
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    static int i(String s) {
        return Integer.parseInt(s);
    }

    public void launch() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        main = (Main) activity.getApplicationListener();
        paused = false;
        running = true;
        frame = 0;
        frames = new Thread(this::frames, "frames");
        frames.start();
        draw(3);
    }

    /** The display loop, played the way GLSurfaceView's GL thread would. */
    void frames() {
        AndroidGraphics g = (AndroidGraphics) activity.getGraphics();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class},
                (proxy, method, args) -> method.getReturnType() == String.class ? "OpenGL ES 2.0" : null);
        try {
            g.onSurfaceCreated(gl, null);
            g.onSurfaceChanged(gl, 480, 800);
            while (running) {
                g.onDrawFrame(gl);
                frame++;
                Thread.sleep(16);
            }
        } catch (Throwable t) {
            failure = t;
        }
    }

    /** Lets the frames run for ms, and the UI thread's posted work with them. */
    public void pass(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (failure != null) throw new AssertionError("the game stopped", failure);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Lets the frames run until the condition holds; fails after 10 s. */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            pass(10);
        }
    }

    View view() {
        return ((AndroidGraphics) activity.getGraphics()).getView();
    }

    /** A finger from (x1, y1) to (x2, y2) in the given number of moves, a frame each; none for a tap. */
    public void touch(int x1, int y1, int x2, int y2, int moves) {
        view().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        draw(3);
        for (int m = 1; m <= moves; m++) {
            view().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * m / moves, y1 + (y2 - y1) * m / moves, 0));
            draw(1);
        }
        view().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
        draw(5);
    }

    public void key(int code) {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        draw(3);
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        draw(3);
    }

    /** Lets n more frames be drawn, however busy the machine is. */
    void draw(int n) {
        int end = frame + n;
        while (frame < end) pass(5);
    }

    public void pause() {
        controller.pause();
        paused = true;
        draw(3);
    }

    public void resume() {
        controller.resume();
        paused = false;
        draw(3);
    }

    /** Ends this launch as the back key does: the activity finishes, so the game is disposed, and is destroyed. */
    public void close() {
        if (paused) controller.resume();
        activity.finish();
        controller.pause();
        running = false;
        try {
            frames.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        controller.stop().destroy();
    }

    /** What the player would see, on one line. */
    public String status() {
        for (int tries = 0; ; tries++) {
            try {
                return look();
            } catch (RuntimeException e) {
                // the snake stepped while it was read
                if (tries == 5) throw e;
            }
        }
    }

    String look() {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; )
            intent = describe(next);
        Game game = main.game;
        Snake snake = game.snake;
        StringBuilder berries = new StringBuilder();
        for (Berry b : game.berrys) berries.append(b.point.x).append(',').append(b.point.y).append(' ');
        String head = snake.points.isEmpty() ? "-" : snake.points.get(0).x + "," + snake.points.get(0).y;
        return (main.currentScreen == 0 ? "menu" : "game")
                + " score=" + game.getScore() + " best=" + Score.getBestScore()
                + " level=" + ((int) field(game, "lvl") + 1)
                + " head=" + head + " length=" + snake.points.size() + " direction=" + snake.direction
                + " berries=" + berries.toString().trim().replace(' ', ';')
                + " dialog=" + onOff(game.dialog.isShow()) + " speed=" + main.speed
                + " sound=" + onOff(main.sound) + " music=" + onOff(((Music) field(main.menu, "music")).isPlaying())
                + " vibro=" + onOff(main.vibro) + " ad=" + onOff(activity.adView.getVisibility() == View.VISIBLE)
                + " intent=" + intent;
    }

    static String onOff(boolean b) {
        return b ? "on" : "off";
    }

    static String describe(Intent i) {
        Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) return "CHOOSER(" + describe(inner) + ")";
        Object stream = i.getExtras() == null ? null : i.getExtras().get(Intent.EXTRA_STREAM);
        return i.getAction() + (i.getType() == null ? "" : " " + i.getType())
                + (i.getData() == null ? "" : " " + i.getData()) + (stream == null ? "" : " " + stream);
    }

    /** A field the game keeps to itself, read as the player would see it drawn. */
    public static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

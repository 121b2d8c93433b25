/*
 * Robolectric tests of the menu, driven through Phone. Most tests launch the app, tap a menu
 * button at its screen position, and check Main's fields, the saved settings, the menu music or
 * the started intent. The @After close ends each launch, so no state carries over except what a
 * test saves.
 */
package com.wellenor.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.badlogic.gdx.audio.Music;
import com.wellenor.snake.utils.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void launchShowsTheMenuWithTheSavedSettings() {
        // Written before launch, so launch must read them; commit writes synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("param", 0).edit()
                .putString("speed", "150").putString("vibro", "off").putString("volume", "off").commit();
        phone.launch();
        // 0 is the menu; tapping Play makes it 1.
        assertEquals(0, phone.main.currentScreen);
        assertEquals(150, phone.main.speed);
        assertFalse(phone.main.vibro);
        assertFalse(phone.main.sound);
    }

    @Test
    public void vibroButtonTurnsVibrationOffForGood() throws Exception {
        phone.launch();
        // The vibro button.
        phone.run("tap 390 600");
        assertFalse(phone.main.vibro);
        assertEquals("off", Settings.getParam("vibro"));
        // pressed on the button, released off it: nothing
        phone.run("swipe 390 600 240 300");
        assertFalse(phone.main.vibro);
        // The off saved earlier must survive a fresh launch.
        phone.run("relaunch");
        assertFalse(phone.main.vibro);
        // Play, then a tap to end the demo.
        phone.run("tap 240 600");
        phone.run("tap 240 400");
        Play.eat(phone);
        Vibrator vibrator = (Vibrator) phone.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Eating would vibrate 50 ms, so 0 means no vibration was asked for.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void volumeButtonStopsAndStartsTheMusic() {
        phone.launch();
        // The menu's private Music, read by reflection.
        Music music = (Music) Phone.field(phone.main.menu, "music");
        assertTrue(music.isPlaying());
        // The volume button; a second press turns the music back on.
        phone.run("tap 390 520");
        assertFalse(phone.main.sound);
        assertEquals("off", Settings.getParam("volume"));
        assertFalse(music.isPlaying());
        phone.run("tap 390 520");
        assertTrue(music.isPlaying());
    }

    @Test
    public void speedButtonCyclesAndSaves() {
        phone.launch();
        // The speed button; presses cycle 200, 150, 250 and back to 200.
        phone.run("tap 390 680");
        assertEquals(150, phone.main.speed);
        phone.run("tap 390 680");
        assertEquals(250, phone.main.speed);
        assertEquals("250", Settings.getParam("speed"));
        phone.run("tap 390 680");
        assertEquals(200, phone.main.speed);
    }

    @Test
    public void miniJackButtonOpensTheStore() {
        phone.launch();
        // The Mini Jack button, which leads to MainActivity.addJJ.
        phone.run("tap 90 600");
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market", intent.getData().getScheme());
    }

    @Test
    public void playButtonStartsTheDemoLapOfLevelOne() {
        phone.launch();
        phone.run("tap 240 600");
        assertEquals(1, phone.main.currentScreen);
        assertFalse(((Music) Phone.field(phone.main.menu, "music")).isPlaying());
        // The snake's private state, compared by its name.
        assertEquals("inDemo", Phone.field(phone.main.game.snake, "state").toString());
        // level 1 starts at (3, 14) heading down; the demo turns right below row 9
        phone.until(() -> phone.main.game.snake.points.get(0).x > 3);
        assertTrue(phone.main.game.snake.points.get(0).y < 9);
        // The demo's turn leaves its markers in touchPoints.
        assertFalse(phone.main.game.touchPoints.isEmpty());
    }
}

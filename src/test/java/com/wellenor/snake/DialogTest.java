/*
 * Robolectric tests of the game-over dialog. Each test launches the app through Phone, taps Play,
 * and taps again to end the demo. It then crashes the snake into the wall cross that Play.crash
 * lays and checks what follows: the stopped snake, the banner, the vibration, the best score,
 * restart, the share intent or the speed button. The @After close stops the frame thread and
 * destroys the activity, so every test starts from a fresh launch.
 */
package com.wellenor.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.wellenor.snake.objects.ui.ButtonChangeSpeed;
import com.wellenor.snake.objects.ui.Score;
import com.wellenor.snake.screens.Game;
import com.wellenor.snake.utils.ScreenshotFactory;
import com.wellenor.snake.utils.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    Phone phone = new Phone();
    Game game;

    @Before
    public void play() {
        phone.launch();
        // The menu's Play button, in 480x800 screen pixels with y downwards.
        phone.run("tap 240 600");
        // the first touch ends the demo
        phone.run("tap 240 400");
        game = phone.main.game;
    }

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void crashStopsTheSnakeAndShowsTheDialogAndTheAd() {
        // Set above anything a crash with no berry eaten can score.
        Score.setBestScore(100);
        Play.crash(phone);
        String cells = Play.cells(game.snake.points);
        // About 30 frames pass, and the cells read before must be unchanged, so the snake is
        // stopped.
        phone.pass(500);
        assertEquals(cells, Play.cells(game.snake.points));
        assertEquals(View.VISIBLE, phone.activity.adView.getVisibility());
        Vibrator vibrator = (Vibrator) phone.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow keeps the last vibrate length; a crash asks for 150 ms.
        assertEquals(150, shadowOf(vibrator).getMilliseconds());
        // a lower score leaves the best as it was
        assertEquals(100, Score.getBestScore());
    }

    @Test
    public void aHigherScoreIsSavedShiftedAsTheBest() throws Exception {
        // One berry makes the score above zero, so the crash saves it as the new best.
        Play.eat(phone);
        Play.crash(phone);
        int score = game.getScore();
        // The best is stored after the crash on the game's side, so the test waits up to Phone's
        // 10 s limit.
        phone.until(() -> Score.getBestScore() == score);
        String shifted = "";
        // Each digit's char code is lowered by 20: a score of 1 turns '1' (49) into char 29.
        for (char c : String.valueOf(score).toCharArray()) shifted += (char) (c - 20);
        assertEquals(shifted, Settings.getParam("a"));
    }

    @Test
    public void restartStartsANewGameAndHidesTheDialogAndTheAd() throws Exception {
        Play.eat(phone);
        Play.crash(phone);
        // The dialog's restart button; PlayTest taps the same point to restart.
        phone.run("tap 130 591");
        assertEquals(0, game.getScore());
        assertEquals(View.GONE, phone.activity.adView.getVisibility());
        // The new snake is back to the level's start length, not the grown one.
        assertEquals(game.getActualLvl().snakeStart.size(), game.snake.points.size());
        // The dialog slides away over several frames, so the test waits for isShow to turn false.
        phone.until(() -> !game.dialog.isShow());
    }

    @Test
    public void shareSavesTheScreenshotAndOffersIt() {
        Play.crash(phone);
        // The dialog's share button, which saves the screenshot and then calls
        // MainActivity.shareResult.
        phone.run("tap 350 591");
        // The chooser may be started after the tap returns, so the test waits until Robolectric
        // records it.
        phone.until(() -> shadowOf(phone.activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(Gdx.files.external(ScreenshotFactory.FILE).file()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // A non-empty file proves the screenshot was written before it was offered.
        assertTrue(Gdx.files.external(ScreenshotFactory.FILE).length() > 0);
    }

    @Test
    public void speedButtonInTheDialogCyclesTheSpeed() {
        Play.crash(phone);
        // The dialog's speed button; as on the menu, one press takes the speed from 200 to 150.
        phone.run("tap 420 459");
        assertEquals(150, phone.main.speed);
        assertEquals("150", Settings.getParam("speed"));
        // the button moves with the sliding dialog, its icon centred on it
        ButtonChangeSpeed button = (ButtonChangeSpeed) Phone.field(game.dialog, "changeSpeed");
        ArrayList<Float> centres = new ArrayList<Float>();
        // This SpriteBatch records each texture's vertical centre instead of drawing it.
        button.draw(300, 100, new SpriteBatch() {
            @Override
            public void draw(Texture texture, float x, float y) {
                centres.add(y + texture.getHeight() / 2);
            }
        });
        // The first two textures drawn, the button and its icon, must share one centre line.
        assertEquals(centres.get(0), centres.get(1));
    }
}

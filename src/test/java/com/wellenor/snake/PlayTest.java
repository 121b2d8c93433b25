/*
 * Robolectric tests of play itself. Each test launches the app and taps Play. It then ends the
 * demo with a tap right of the head, which turns the snake right, and waits one step. After that
 * it steers, holds, feeds or crashes the snake through Phone and Play and checks direction,
 * growth, colour, score, wrapping, levels or pause. Play.hold parks a task on the snake's service,
 * so the snake takes no step until the returned latch is counted down.
 */
package com.wellenor.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.wellenor.snake.objects.Berry;
import com.wellenor.snake.objects.Level;
import com.wellenor.snake.objects.Snake;
import com.wellenor.snake.screens.Game;
import com.wellenor.snake.utils.Direction;
import com.wellenor.snake.utils.Point;
import com.wellenor.snake.utils.Settings;
import com.wellenor.snake.utils.TouchPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    Phone phone = new Phone();
    Game game;
    Snake snake;

    @Before
    public void play() throws Exception {
        phone.launch();
        phone.run("tap 240 600");
        game = phone.main.game;
        snake = game.snake;
        // the first touch ends the demo; heading down, a tap right of the head turns right
        phone.run("tap 470 400");
        Play.step(phone);
    }

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void swipesTapsAndKeysSteerTheSnake() throws Exception {
        // The snake's private state is read by name.
        assertEquals("inGame", Phone.field(snake, "state").toString());
        assertEquals(Direction.RIGHT, snake.direction);
        // A 300 px swipe up the screen, where the vertical axis wins.
        phone.run("swipe 240 500 240 200");
        assertEquals(Direction.UP, snake.direction);
        // Each turn waits one step; without it, as turnsBackIntoTheNeckAreRefused shows, a turn
        // could still point into the neck and be refused.
        Play.step(phone);
        phone.run("key LEFT");
        assertEquals(Direction.LEFT, snake.direction);
        Play.step(phone);
        // A tap at the bottom edge, below the head, while heading left, turns down.
        phone.run("tap 240 790");
        assertEquals(Direction.DOWN, snake.direction);
        Play.step(phone);
        phone.run("swipe 100 400 400 400");
        assertEquals(Direction.RIGHT, snake.direction);
    }

    @Test
    public void aDemoTurnUnderWayLeavesThePlayersTurn() throws Exception {
        // A fresh launch, so the demo plays again.
        phone.run("relaunch");
        phone.run("tap 240 600");
        Game game = phone.main.game;
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch turned = new CountDownLatch(1);
        // the demo's turn waits at its first marker until the player has turned
        game.touchPoints = new ArrayList<TouchPoint>() {
            @Override
            public boolean add(TouchPoint t) {
                started.countDown();
                try {
                    turned.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return super.add(t);
            }
        };
        // From here the demo is mid-turn.
        started.await();
        phone.run("key LEFT");
        turned.countDown();
        phone.pass(500);
        // The player's LEFT must survive the demo's turn that was under way.
        assertEquals(Direction.LEFT, game.snake.direction);
    }

    @Test
    public void leavingTheGameEndsTheSnakesSteps() throws Exception {
        phone.run("relaunch");
        // relaunch closes the launch this snake belongs to, and its service must shut down within
        // 1 s.
        assertTrue(snake.service.awaitTermination(1, TimeUnit.SECONDS));
    }

    @Test
    public void turnsBackIntoTheNeckAreRefused() throws Exception {
        // The snake is held, so none of these turns is stepped: LEFT is straight back while
        // heading right.
        CountDownLatch release = Play.hold(phone);
        phone.run("key LEFT");
        assertEquals(Direction.RIGHT, snake.direction);
        phone.run("key UP");
        assertEquals(Direction.UP, snake.direction);
        // not stepped up yet, so left still leads into the neck
        phone.run("key LEFT");
        assertEquals(Direction.UP, snake.direction);
        release.countDown();
    }

    @Test
    public void theSnakeWrapsAtTheFieldsEdges() {
        // Heading right, the head reaches the last column, and the next step puts it on column 0.
        phone.until(() -> snake.points.get(0).x == Settings.FIELD_WEIGHT - 1);
        phone.until(() -> snake.points.get(0).x != Settings.FIELD_WEIGHT - 1);
        assertEquals(0, snake.points.get(0).x);
        // A tap at the top edge turns up; field y grows upward, so it wraps from FIELD_HEIGHT - 1
        // to 0.
        phone.run("tap 240 10");
        phone.until(() -> snake.points.get(0).y == Settings.FIELD_HEIGHT - 1);
        phone.until(() -> snake.points.get(0).y != Settings.FIELD_HEIGHT - 1);
        assertEquals(0, snake.points.get(0).y);
    }

    @Test
    public void aBerryUnderTheHeadGrowsTheSnakeInItsColour() throws Exception {
        // The berry is laid on the head while the snake is held.
        CountDownLatch release = Play.berryOnHead(phone);
        Berry berry = game.berrys.get(0);
        Color color = berry.color;
        int length = snake.points.size();
        release.countDown();
        Play.step(phone);
        assertEquals(length + 1, snake.points.size());
        // The new tail cell takes the berry's own Color object.
        assertSame(color, snake.points.get(length).color);
        Vibrator vibrator = (Vibrator) phone.activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        // The shown score may change only after some frames, so the test waits for it.
        phone.until(() -> game.scoreText.getScore() == 1);
    }

    @Test
    public void anEatenBerryMovesOnlyToAFreeCell() throws Exception {
        CountDownLatch release = Play.berryOnHead(phone);
        Berry berry = game.berrys.get(0);
        // Cells the moved berry must not land on: the snake's and the other berry's.
        ArrayList<Point> taken = new ArrayList<Point>(snake.points);
        taken.add(game.berrys.get(1).point);
        // walls on every other cell but one
        ArrayList<Point> walls = new ArrayList<Point>();
        Point free = null;
        // Scanning x then y, the first untaken cell is kept free and every other untaken cell
        // becomes wall, so exactly one cell is left for the berry.
        for (int x = 0; x < Settings.FIELD_WEIGHT; x++)
            for (int y = 0; y < Settings.FIELD_HEIGHT; y++) {
                Point p = new Point(x, y);
                boolean isTaken = false;
                for (Point t : taken) isTaken |= t.equalsPoints(p);
                if (isTaken) continue;
                if (free == null) free = p;
                else walls.add(p);
            }
        game.getActualLvl().wall.points = walls;
        release.countDown();
        // A score of 1 means the berry was eaten and moved.
        phone.until(() -> game.getScore() == 1);
        assertTrue(berry.point.equalsPoints(free));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void levelsFollowFromTheirFilesAndStartOnTheirCellsEachTime() throws Exception {
        // The game's private level list; index 1 is level 2.
        ArrayList<Level> lvls = (ArrayList<Level>) Phone.field(game, "lvls");
        Level two = lvls.get(1);
        String file = Gdx.files.internal("levels/2.txt").readString();
        // Each '#' in 2.txt becomes one wall point.
        assertEquals(file.chars().filter(c -> c == '#').count(), two.wall.points.size());
        int length = two.snakeStart.size();
        // The step that lays the level out also moves the snake once, so start cell i sits at
        // snake cell i+1. With 4 start cells, cells 0..2 are compared with snake cells 1..3.
        String start = Play.cells(two.snakeStart.subList(0, length - 1));
        for (int round = 0; ; round++) {
            // Eating level 1's maxScores berries moves play on to level 2.
            for (int i = 0; i < lvls.get(0).maxScores; i++) Play.eat(phone);
            phone.until(() -> (Float) Phone.field(snake, "transf") == 0f);
            // the next step lays the level out, and also moves the snake once
            CountDownLatch release = Play.hold(phone);
            assertSame(two, game.getActualLvl());
            assertEquals(start, Play.cells(snake.points.subList(1, length)));
            assertEquals(two.direction, snake.direction);
            release.countDown();
            // The second round climbs again after a crash and restart, and level 2 must start from
            // the same cells.
            if (round == 1) break;
            phone.until(() -> Phone.field(snake, "state").toString().equals("inGame"));
            Play.crash(phone);
            // Restart, then a tap right of the head to end the demo, as in play().
            phone.run("tap 130 591");
            phone.run("tap 470 400");
        }
    }

    @Test
    public void afterTheLastLevelPlayGoesOnFromLevelSeven() throws Exception {
        Field lvl = Game.class.getDeclaredField("lvl");
        lvl.setAccessible(true);
        // Index 19 is treated as the last level; lvlUp then sets index 6, which is level 7.
        lvl.set(game, 19);
        game.lvlUp();
        assertEquals(6, lvl.get(game));
    }

    @Test
    public void theGameGoesOnAfterPauseAndResume() {
        // pause must freeze the snake and resume unfreeze it, after which steering works again.
        phone.run("pause");
        assertTrue(snake.freeze);
        phone.run("resume");
        assertFalse(snake.freeze);
        phone.run("swipe 240 500 240 200");
        assertEquals(Direction.UP, snake.direction);
    }
}

/*
 * Plain JUnit checks of Direction.getDirection, run without Robolectric. The screen size is set
 * once, and the head is fixed at cell (7, 12). Each case passes one move (dx, dy), a release point
 * and the current heading, and checks the direction that comes back.
 */
package com.wellenor.snake;

import static org.junit.Assert.assertEquals;

import com.wellenor.snake.utils.Direction;
import com.wellenor.snake.utils.Point;
import com.wellenor.snake.utils.Settings;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;

public class DirectionTest {

    static final Point HEAD = new Point(7, 12);

    @BeforeClass
    public static void screen() {
        Settings.SCREEN_WEIGHT = 480;
        Settings.SCREEN_HEIGHT = 800;
    }

    /**
     * moves holds a single total displacement; mx, my is where the finger lifts, in screen pixels.
     */
    static Direction release(int dx, int dy, int mx, int my, Direction heading) {
        ArrayList<Point> moves = new ArrayList<Point>();
        moves.add(new Point(dx, dy));
        return Direction.getDirection(moves, mx, my, HEAD, heading);
    }

    @Test
    public void aTapTurnsTowardsItAcrossTheHeading() {
        // screen y runs downwards: y 100 is above row 12, y 700 below it
        assertEquals(Direction.UP, release(0, 0, 240, 100, Direction.RIGHT));
        assertEquals(Direction.DOWN, release(0, 0, 240, 700, Direction.LEFT));
        assertEquals(Direction.LEFT, release(0, 0, 50, 400, Direction.UP));
        // under 20 px in all counts as a tap
        assertEquals(Direction.RIGHT, release(10, 9, 400, 400, Direction.DOWN));
    }

    @Test
    public void aSwipeFollowsItsMainAxis() {
        // The vertical -60 outweighs the horizontal 10, and a negative screen y means up.
        assertEquals(Direction.UP, release(10, -60, 0, 0, Direction.LEFT));
        assertEquals(Direction.DOWN, release(-10, 60, 0, 0, Direction.LEFT));
        assertEquals(Direction.LEFT, release(-60, 10, 0, 0, Direction.UP));
        // equal totals go horizontal
        assertEquals(Direction.RIGHT, release(30, -30, 0, 0, Direction.UP));
    }
}

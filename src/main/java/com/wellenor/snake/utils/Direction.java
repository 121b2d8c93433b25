/*
 * Turns a gesture into a heading: a swipe gives its main axis, and a tap turns the snake toward
 * the touched cell.
 */
package com.wellenor.snake.utils;

import java.util.ArrayList;

public enum Direction {

    UP,
    DOWN,
    LEFT,
    RIGHT;

    public static Direction getDirection( ArrayList<Point> points,int mx,int my,Point headPoint,Direction direction) {
        int x = 0;
        int y = 0;
        for (Point point : points) {
            x += point.x;
            y += point.y;
        }
        // A total movement under 20 px counts as a tap. The tap's pixel is turned into a field
        // cell, with y flipped, and the snake turns to the side of the head where that cell lies.
        if(Math.abs(x)+Math.abs(y) < 20) {
            if(direction == LEFT || direction == RIGHT)
                return headPoint.y < Settings.FIELD_HEIGHT - my/(Settings.SCREEN_HEIGHT / Settings.FIELD_HEIGHT) ? Direction.UP : Direction.DOWN;
            if(direction == UP || direction == DOWN)
                return headPoint.x > mx/(Settings.SCREEN_WEIGHT / Settings.FIELD_WEIGHT) ? Direction.LEFT : Direction.RIGHT;
        }
        // Example: deltas summing to (3, -40) give UP.
        return Math.abs(x) < Math.abs(y) ? (y < 0 ? Direction.UP : Direction.DOWN) : (x < 0 ? Direction.LEFT : Direction.RIGHT);
    }
}

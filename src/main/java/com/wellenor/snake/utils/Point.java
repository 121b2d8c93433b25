/*
 * Grid cell coordinates, plus helpers that pick a random cell or a random straight wall segment.
 */
package com.wellenor.snake.utils;

import java.util.ArrayList;
import java.util.Random;

public class Point {

    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static Point RANDOM_POINT() {
        // Each coordinate is uniform within 0 to FIELD_WEIGHT - 1 and 0 to FIELD_HEIGHT - 1.
        return new Point(new Random().nextInt(Settings.FIELD_WEIGHT), new Random().nextInt(Settings.FIELD_HEIGHT));
    }

    public static ArrayList<Point> RANDOM_POINTS_FOR_WALL() {
        ArrayList<Point> points = new ArrayList<Point>();
        int x = new Random().nextInt(Settings.FIELD_WEIGHT);
        int y = new Random().nextInt(Settings.FIELD_HEIGHT);
        // A coin flip picks a vertical or a horizontal segment around (x, y).
        if (new Random().nextInt(2) == 0) {
            points.add(new Point(x, y));
            // The bound is drawn again on every pass, and i = 0 adds the centre twice more, so the
            // list can hold duplicates; the coordinates are not kept inside the field.
            for (int i = 0; i < new Random().nextInt(10); i++) {
                points.add(new Point(x, y + i));
                points.add(new Point(x, y - i));
            }
        } else {
            points.add(new Point(x, y));
            for (int i = 0; i < new Random().nextInt(10); i++) {
                points.add(new Point(x + i, y));
                points.add(new Point(x - i, y));
            }
        }
        return points;
    }

    public boolean equalsPoints(Point point) {
        return this.x == point.x && this.y == point.y;
    }
}

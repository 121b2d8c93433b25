/*
 * A snake segment: a grid cell with a colour and two extra counters, phisx and phisy.
 */
package com.wellenor.snake.utils;

import com.badlogic.gdx.graphics.Color;

import java.util.Random;

public class SnakePoint extends Point {

    public Color color;
    public int phisx;
    public int phisy;

    public SnakePoint(int x, int y) {
        super(x, y);
        newColor();
        phisx = 0;
        phisy = 0;
    }

    /**
     * Picks one of six saturated colours with equal chance.
     */
    void newColor() {
        int colorIndex = new Random().nextInt(6);
        if (colorIndex == 0)
            color = new Color(1, 0, 0, 1);
        if (colorIndex == 1)
            color = new Color(0, 1, 0, 1);
        if (colorIndex == 2)
            color = new Color(0, 0, 1, 1);
        if (colorIndex == 3)
            color = new Color(1, 1, 0, 1);
        if (colorIndex == 4)
            color = new Color(0, 1, 1, 1);
        if (colorIndex == 5)
            color = new Color(1, 0, 1, 1);
    }

    /**
     * Keeps the given colour instead of drawing a new one; phisx and phisy keep their int default
     * of 0.
     */
    public SnakePoint(Point point, Color color) {
        super(point.x, point.y);
        this.color = color;
    }
}

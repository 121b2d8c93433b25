/*
 * An orange ripple drawn at a screen position, which shrinks by 2 from radius 30 each time it is
 * drawn.
 */
package com.wellenor.snake.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class TouchPoint extends Point {

    public int size = 30;

    public TouchPoint(int x, int y) {
        super(x, y);
    }

    public TouchPoint(Point point) {
        super(point.x, point.y);
    }

    public void draw(ShapeRenderer shapeRen) {
        // The shrink happens on every draw, so the lifetime is counted in frames.
        size = size - 2;
        // Begins and ends its own shape pass, so the caller must not have one open.
        shapeRen.begin(ShapeRenderer.ShapeType.Filled);
        shapeRen.setColor(new Color(235f / 255f, 139f / 255f, 0f / 255f, 1f));
        shapeRen.circle(x, y, size);
        shapeRen.end();
    }
}

/*
 * Contract that Main drives for each screen: create with Main, pause and resume, draw each frame,
 * and touch or untouch.
 */
package com.wellenor.snake.classes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.wellenor.snake.Main;

public interface Screen {

	public Screen create(Main m);

	public Screen resume();

	public Screen pause();

	public void draw(SpriteBatch batch, ShapeRenderer shapeRenderer);

	public void touch(int x, int y);
	public void untouch();
}

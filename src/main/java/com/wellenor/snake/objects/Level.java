package com.wellenor.snake.objects;

import com.badlogic.gdx.Gdx;
import com.wellenor.snake.utils.Direction;
import com.wellenor.snake.utils.Point;
import com.wellenor.snake.utils.Settings;
import com.wellenor.snake.utils.SnakePoint;

import java.util.ArrayList;

/**
 * One level read from levels/<file>: line 1 maxScores, line 2 the start direction, then the field
 * from its top row down: '.' empty, '#' wall, '0'..'9' the snake's cells with '0' its head.
 */
public class Level {

	public ArrayList<SnakePoint> snakeStart = new ArrayList<SnakePoint>();// head first
	public Wall wall;
	public Direction direction;
	public int maxScores;

	public Level(String file) {
		String[] lines = Gdx.files.internal("levels/" + file).readString().split("\n");
		maxScores = Integer.parseInt(lines[0].trim());
		direction = Direction.valueOf(lines[1].trim());

		ArrayList<Point> walls = new ArrayList<Point>();
		SnakePoint[] cells = new SnakePoint[10];
		for (int y = 0; y < Settings.FIELD_HEIGHT; y++) {
			String line = lines[2 + Settings.FIELD_HEIGHT - 1 - y];
			for (int x = 0; x < Settings.FIELD_WEIGHT; x++) {
				char c = line.charAt(x);
				if (c == '#')
					walls.add(new Point(x, y));
				if (Character.isDigit(c))
					cells[c - '0'] = new SnakePoint(x, y);
			}
		}
		for (SnakePoint p : cells)
			if (p != null)
				snakeStart.add(p);
		wall = new Wall(walls);
	}
}

/*
 * Holds the wall cells of a level, tests points against them, and draws them at the snake's fade
 * alpha. refresh replaces the cells with random ones and draws again until the snake's head cell
 * is clear.
 */
package com.wellenor.snake.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.wellenor.snake.utils.Point;

import java.util.ArrayList;

public class Wall {
	
	Texture element;
	
	public ArrayList<Point> points;// все точки на экране
	
	public Wall(ArrayList<Point> po) {
		
		element = new Texture(Gdx.files.internal("texture/back60.png"));
		points = po;
	}
	
	public void refresh(final ArrayList<Point> snakePoint)
	{
		points = Point.RANDOM_POINTS_FOR_WALL();
		
		// The head at index 0 is the only point tested against the new walls.
		while(this.isBreak(snakePoint.get(0)))
		{
			points = Point.RANDOM_POINTS_FOR_WALL();
		}
	}
	
	public boolean isBreak(Point p)
	{
		boolean isBreak = false;
		// An exception during the scan is printed, and the method returns false unless a match was
		// found first.
		try
		{
		for(Point s : points)
		{
			if(p.equalsPoints(s))
			{
				isBreak = true;
				break;
			}
		}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
			
		return isBreak;
	}

	public void draw(Snake s,SpriteBatch spriteBatch) {

		// The colour stays set on the batch after this method, so later draws use it until
		// something resets it.
		spriteBatch.setColor(1,1,1,s.transf);
		
		for(Point p : points)
		{
			spriteBatch.draw(element, p.x*element.getWidth(), p.y*element.getHeight(),0,0,
					element.getWidth(),element.getHeight());
		}
		
	}
}

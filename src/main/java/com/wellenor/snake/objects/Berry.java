/*
 * A berry on the grid. It takes a random cell and one of six random colours when created, moves to
 * a random cell not in a given list through setNewRandomPosition, and draws as a spinning sprite
 * whose alpha follows the snake's fade value. isBreak reports whether any point of one list shares
 * a cell with any point of another.
 */
package com.wellenor.snake.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.wellenor.snake.utils.Point;

import java.util.ArrayList;
import java.util.Random;

public class Berry {

	public Point point;//координата ягоды
	Texture berry = new Texture(Gdx.files.internal("texture/berry.png"));//текстура ягоды
	Sprite spriteBerry = new Sprite(berry);//спрайт ягоды
	public Color color;//цвет ягоды
	int rotate;//угол вращения ягоды
	boolean visibility;
	public Berry() {
		this.point= Point.RANDOM_POINT();
		
		newColor();
	}

	void newColor() {
		
        int deep = 6; // кол-во цветов
        Random r = new Random();
        
        // nextInt(6) returns 0 to 5, and each value has its own branch, so every call assigns a
        // colour.
        int colorIndex = r.nextInt(deep); // 0-deep

        if ( colorIndex == 0 ) {
          color = new Color(1.0f, 0.0f, 0.0f, 1f);
        }
        if ( colorIndex == 1 ) {
            color = new Color(0.0f, 1.0f, 0.0f, 1f);
          }
        if ( colorIndex == 2 ) {
            color = new Color(0.0f, 0.0f, 1.0f, 1f);
          }
        if ( colorIndex == 3 ) {
            color = new Color(1.0f, 1.0f, 0.0f, 1f);
          }
        if ( colorIndex == 4 ) {
            color = new Color(0.0f, 1.0f, 1.0f, 1f);
          }
        if ( colorIndex == 5 ) {
            color = new Color(1.0f, 0.0f, 1.0f, 1f);
          }

	}

	//метод для задания координаты
	public void setNewRandomPosition(ArrayList<Point> points) 
	{
		// Random cells are drawn again and again until one matches none of the given points, and
		// the loop has no retry limit.
		boolean good=false;//флаг правильности координат
		
		newColor();
		
		while(!good)//если координата подходит
		{
			good = true;

			this.point= Point.RANDOM_POINT();
			
			for(Point p :points)//проверка на пересечение с другими объектами
			{
				if(p.equalsPoints(point))
				{
					good = false;
				}
			}	
		}
				
	}

	//проверка на пересечение с паданали змеи
	public boolean isBreak(final ArrayList<Point> point,ArrayList<Point> target)
	{
		// Returns at the first shared cell, and returns false if either list is empty.
		for(Point p:point)
		{
			for(Point s:target)
			{
				if(p.equalsPoints(s))
				{
					return true;
				}
			}
		}
		return false;
	}

	
	public void draw(Snake s,SpriteBatch spriteBatch)//отрисовка ягоды
	{
		// The angle advances 3 degrees on each draw call: 0, 3, ... 360, then back to 0.
		if(rotate<360){
			rotate+=3;
		}else
		{
			rotate = 0;
		}
		// The centre is the cell index times the texture size, plus 16 on each axis.
		spriteBerry.setCenter(point.x*berry.getWidth()+16,point.y*berry.getHeight()+16);
		
		// Setting alpha from the snake's transf makes the berry fade together with the snake and
		// the walls during a level change.
		color.a = s.transf;
		spriteBerry.setColor(color);
		
		
		spriteBerry.setRotation(rotate);
		
		spriteBerry.draw(spriteBatch);
	}
}

/*
 * A textured button centred on (x,y): onSelect hit-tests a point against the texture's bounds and
 * stores the result, draw greys the texture while it is selected, and onClick clears the
 * selection.
 */
package com.wellenor.snake.classes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Button {
	
	public Button(int sx,int sy,Texture t) {
		x = sx;
		y = sy;
		texture = t;
		
	}
	
	public int x,y;
	Texture texture;
	
	boolean selected = false;
	public boolean onSelect(int x,int y)
	{
		// Bounds are strict and use integer half-sizes, so a 100-wide texture at x=240 accepts x
		// from 191 to 289.
		if(x > this.x - texture.getWidth()/2 && x < this.x + texture.getWidth()/2)
		{
			if(y > this.y - texture.getHeight()/2 && y < this.y + texture.getHeight()/2)
			{
				selected = true;
			}
			else
			{
				unSelect();
			}
		}
		else
		{
			unSelect();
		}
		return selected;
	}
	
	public boolean onClick()
	{
		unSelect();
		return true;
	}

	public boolean isSelect() {
		
		return selected;
	}

	public void unSelect() 
	{
		selected=false;
	}
	


	public void draw(SpriteBatch batch)
	{

		// A 0.8 grey tint marks the selected state, and white restores the normal look.
		if(selected) batch.setColor(new Color(0.8f,0.8f,0.8f,1)); 
					else batch.setColor(new Color(1f,1f,1f,1));   
		
		batch.draw(texture, x-texture.getWidth()/2, y-texture.getHeight()/2);
	}

}

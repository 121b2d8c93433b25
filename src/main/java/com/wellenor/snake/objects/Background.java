/*
 * Tiles the background texture over a FIELD_WEIGHT by FIELD_HEIGHT grid of cells.
 */
package com.wellenor.snake.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.wellenor.snake.utils.Settings;

public class Background {
	Texture backgroundTexture = new Texture(Gdx.files.internal("texture/bg.png"));//задний задник
	
	public void draw(SpriteBatch spriteBatch) {
		// Row i and column j both step by the texture's width, and each call draws the whole
		// texture from source (0,0).
		for(int i=0;i<Settings.FIELD_HEIGHT;i++){
			for(int j=0;j<Settings.FIELD_WEIGHT;j++)
			{
			spriteBatch.draw(backgroundTexture,
					j*backgroundTexture.getWidth(),
					i*backgroundTexture.getWidth(),
					0,
					0,
					backgroundTexture.getWidth() ,
					backgroundTexture.getHeight());
			}
		}
		
	}

}

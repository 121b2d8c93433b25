/*
 * A play button that switches Main to the game screen when clicked while selected. It draws a play
 * icon over its background.
 */
package com.wellenor.snake.objects.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.wellenor.snake.Main;
import com.wellenor.snake.classes.Button;

public class ButtonPlayGame extends Button {

    Texture textureIcon = new Texture(Gdx.files.internal("texture/playicon.png"));
    Main main;

    public ButtonPlayGame(Main main, int x, int y) {
        super(x, y, new Texture(Gdx.files.internal("texture/playbutton.png")));
        this.main = main;
    }

    @Override
    public boolean onClick() {
        if (isSelect()) main.setOnGameScreen();
        return super.onClick();
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        super.draw(spriteBatch);
        // Subtracting half the icon's size centres the icon on x, y instead of placing its corner
        // there.
        spriteBatch.draw(textureIcon, x - textureIcon.getWidth() / 2, y - textureIcon.getHeight() / 2);

    }
}

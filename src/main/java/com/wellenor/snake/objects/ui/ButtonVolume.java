/*
 * A sound toggle. A click while selected passes the opposite of main.sound to setOnVolume, and
 * drawing picks the on or off icon from that same flag, so the icon always mirrors what Main
 * holds.
 */
package com.wellenor.snake.objects.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.wellenor.snake.Main;
import com.wellenor.snake.classes.Button;

public class ButtonVolume extends Button {

    Texture iconOn = new Texture(Gdx.files.internal("texture/volumeon.png"));
    Texture iconOff = new Texture(Gdx.files.internal("texture/volumeoff.png"));
    Main main;

    public ButtonVolume(Main main, int x, int y) {
        super(x, y, new Texture(Gdx.files.internal("texture/mini.png")));
        this.main = main;
    }

    @Override
    public boolean onClick() {
        // The new value is read from main.sound at click time, so two clicks return the setting to
        // where it started.
        if (isSelect()) main.setOnVolume(!main.sound);
        return super.onClick();
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        super.draw(spriteBatch);

        // Exactly one icon is drawn, centred on x, y.
        if (main.sound) spriteBatch.draw(iconOn, x - iconOn.getWidth() / 2, y - iconOn.getHeight() / 2);
        else spriteBatch.draw(iconOff, x - iconOff.getWidth() / 2, y - iconOff.getHeight() / 2);

    }
}

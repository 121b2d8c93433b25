/*
 * A button that calls main.addJJ when clicked while selected. It returns the superclass click
 * result either way.
 */
package com.wellenor.snake.objects.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.wellenor.snake.Main;
import com.wellenor.snake.classes.Button;

public class ButtonMiniJack extends Button {

    Main main;

    public ButtonMiniJack(Main main, int x, int y) {
        super(x, y, new Texture(Gdx.files.internal("texture/minijack.png")));
        this.main = main;
    }

    @Override
    public boolean onClick() {
        if (isSelect()) main.addJJ();
        return super.onClick();
    }
}

/*
 * A speed-toggle button: a click while it is selected asks the shared Main to change speed, and
 * drawing overlays one of three icons picked from the current main.speed. The second draw overload
 * moves the button before drawing, so it can follow a container that moves.
 */
package com.wellenor.snake.objects.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.wellenor.snake.Main;
import com.wellenor.snake.classes.Button;

public class ButtonChangeSpeed extends Button {

    Texture icon1 = new Texture(Gdx.files.internal("texture/speed1.png"));
    Texture icon2 = new Texture(Gdx.files.internal("texture/speed2.png"));
    Texture icon3 = new Texture(Gdx.files.internal("texture/speed3.png"));
    Main main;

    public ButtonChangeSpeed(Main main, int x, int y) {
        super(x, y, new Texture(Gdx.files.internal("texture/mini.png")));
        this.main = main;
    }

    @Override
    public boolean onClick() {
        if (isSelect()) main.changeSpeed();
        return super.onClick();
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        super.draw(spriteBatch);

        // Only speeds 250, 200 and 150 have an icon, and any other value shows the bare
        // background. Each icon is centred on x, y, so a 64-wide icon at x 300 starts at 268.
        if(main.speed==250) spriteBatch.draw(icon1, x-icon1.getWidth()/2, y-icon1.getHeight()/2);
        if(main.speed==200) spriteBatch.draw(icon2, x-icon2.getWidth()/2, y-icon2.getHeight()/2);
        if(main.speed==150) spriteBatch.draw(icon3, x-icon3.getWidth()/2, y-icon3.getHeight()/2);
    }

    /**
     * Stores x, y as the button's position, then draws the button and centres the icon there.
     */
    public void draw(int x, int y, SpriteBatch spriteBatch) {
        // The new position is stored before super.draw so the background lands under the icon
        // rather than at the old spot.
        this.x = x;
        this.y = y;
        super.draw(spriteBatch);

        if(main.speed==250) spriteBatch.draw(icon1, this.x-icon1.getWidth()/2, this.y-icon1.getHeight()/2);
        if(main.speed==200) spriteBatch.draw(icon2, this.x-icon2.getWidth()/2, this.y-icon2.getHeight()/2);
        if(main.speed==150) spriteBatch.draw(icon3, this.x-icon3.getWidth()/2, this.y-icon3.getHeight()/2);
    }
}

/*
 * Shows the start menu: a filled background, the logo, the best score and five buttons, with
 * looping music. Touches are passed to every button's onSelect, and a release to every button's
 * onClick, so each button decides for itself whether it was hit. Each frame, draw keeps the music
 * in step with main.sound.
 */
package com.wellenor.snake.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.wellenor.snake.Main;
import com.wellenor.snake.classes.Button;
import com.wellenor.snake.classes.Screen;
import com.wellenor.snake.objects.ui.ButtonChangeSpeed;
import com.wellenor.snake.objects.ui.ButtonMiniJack;
import com.wellenor.snake.objects.ui.ButtonPlayGame;
import com.wellenor.snake.objects.ui.ButtonVibro;
import com.wellenor.snake.objects.ui.ButtonVolume;
import com.wellenor.snake.objects.ui.Score;
import com.wellenor.snake.utils.Settings;

import java.util.ArrayList;

public class Menu implements Screen {

    Main main;
    ArrayList<Button> buttons = new ArrayList<Button>();
    Music music;
    Score score;
    Texture snakeTexture;
    Texture bestTexture;

    @Override
    public Menu create(Main main) {
        this.main = main;
        score = new Score();
        // The best score is read once, when the menu is created.
        score.setScore(Score.getBestScore());
        snakeTexture = new Texture(Gdx.files.internal("texture/snake.png"));
        bestTexture = new Texture(Gdx.files.internal("texture/best.png"));
        // The play button sits at the centre and mini jack 150 px to its left; vibro is 150 px to
        // its right, with volume 80 px above vibro and speed 80 px below it.
        buttons.add(new ButtonVibro(main, Settings.SCREEN_WEIGHT / 2 + 150, Settings.SCREEN_HEIGHT / 2 - 200));
        buttons.add(new ButtonVolume(main, Settings.SCREEN_WEIGHT / 2 + 150, Settings.SCREEN_HEIGHT / 2 - 200 + 80));
        buttons.add(new ButtonChangeSpeed(main, Settings.SCREEN_WEIGHT / 2 + 150, Settings.SCREEN_HEIGHT / 2 - 200 - 80));
        buttons.add(new ButtonMiniJack(main, Settings.SCREEN_WEIGHT / 2 - 150, Settings.SCREEN_HEIGHT / 2 - 200));
        buttons.add(new ButtonPlayGame(main, Settings.SCREEN_WEIGHT / 2, Settings.SCREEN_HEIGHT / 2 - 200));
        music = Gdx.audio.newMusic(Gdx.files.internal("wav/tetris2.mp3"));
        music.setLooping(true);
        return this;
    }

    @Override
    public Menu pause() {
        return this;
    }

    @Override
    public Menu resume() {
        return this;
    }

    @Override
    public void touch(int x, int y) {
        for (Button button : buttons)
            button.onSelect(x, y);
    }

    @Override
    public void untouch() {
        // Every button gets onClick on release, not only the one that was touched.
        for (Button button : buttons)
            button.onClick();
    }

    /**
     * Public so that other code can silence the menu music.
     */
    public void stopMusic() {
        music.stop();
    }

    @Override
    public void draw(SpriteBatch batch, ShapeRenderer shapeRen) {
        // The background fill is drawn with the ShapeRenderer before the batch begins, so
        // everything drawn by the batch appears on top of it.
        shapeRen.begin(ShapeRenderer.ShapeType.Filled);
        shapeRen.setColor(new Color(0.6f, 58 / 90f, 74 / 150f, 1f));
        shapeRen.rect(0, 0, Settings.SCREEN_WEIGHT, Settings.SCREEN_HEIGHT);
        shapeRen.end();

        batch.begin();

        batch.draw(snakeTexture, Settings.SCREEN_WEIGHT / 2 - snakeTexture.getWidth() / 2, Settings.SCREEN_HEIGHT / 2 - snakeTexture.getHeight() / 2 + 150);
        batch.draw(bestTexture, Settings.SCREEN_WEIGHT / 2 - bestTexture.getWidth() / 2, Settings.SCREEN_HEIGHT / 2 - bestTexture.getHeight() / 2 + 30);
        score.draw(batch, Settings.SCREEN_WEIGHT / 2, Settings.SCREEN_HEIGHT / 2 - 40);
        for (Button button : buttons)
            button.draw(batch);
        batch.end();
        // Checking main.sound every frame means a change to the sound setting takes effect on the
        // next frame.
        if (!main.sound && music.isPlaying())
            music.stop();
        if (main.sound && !music.isPlaying()) {
            // stop() comes before play() so that playback restarts from the beginning.
            music.stop();
            music.play();
        }
    }
}

/*
 * Draws a non-negative integer as digit images centred on a point, where -1 means unset and draws
 * nothing. The best score is kept in Settings under "a" in a character-shifted form.
 */
package com.wellenor.snake.objects.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.wellenor.snake.utils.Settings;

import java.util.ArrayList;

public class Score {
    private ArrayList<TextureRegion> numbers = new ArrayList<TextureRegion>();
    private int score = -1;

    public Score() {
        Texture scoreTexture = new Texture(Gdx.files.internal("texture/fonts.png"));
        // The sheet is cut into 8 columns by 2 rows and added row by row, so the list index equals
        // the digit: 0–7 come from the top row, 8 and 9 from the bottom.
        TextureRegion[][] frm = TextureRegion.split(scoreTexture, scoreTexture.getWidth() / 8, scoreTexture.getHeight() / 2);
        for (int i = 0; i < frm.length; i++)
            for (int j = 0; j < frm[i].length; j++) {
                numbers.add(frm[i][j]);
            }
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void draw(SpriteBatch spriteBatch, int x, int y) {
        if (score != -1) {

            spriteBatch.setColor(1, 1, 1, 1);
            String scoreString = String.valueOf(score);

            // Digits are 32 wide, and the string starts half its width left of x, so for 42 the
            // '4' is drawn at x-32 and the '2' at x.
            for (int i = 0; i < scoreString.length(); i++) {
                spriteBatch.draw(numbers.get(Integer.valueOf(
                                String.valueOf(scoreString.charAt(i)))),
                        i * 32 + x - scoreString.length() * 16, y);
            }
        }
    }

    // The best score is stored with every character shifted down by 20
    public static int getBestScore() {
        String string = Settings.getParam("a");

        String decode = "";

        // Adding 20 back to each character undoes setBestScore. An empty stored value reads as 0.
        for (int i = 0; i < string.length(); i++)
            decode += (char) (string.charAt(i) + 20);

        if (decode.equals("")) decode = "0";
        return Integer.valueOf(decode);
    }

    public static void setBestScore(int bestScore) {
        String string = String.valueOf(bestScore);

        String encode = "";

        // Each digit character is stored 20 code points lower, and getBestScore reverses the
        // shift.
        for (int i = 0; i < string.length(); i++)
            encode += (char) (string.charAt(i) - 20);

        Settings.setParam("a", encode);
    }
}

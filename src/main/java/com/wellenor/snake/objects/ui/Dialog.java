/*
 * A game-over dialog that slides up, shows the last and best scores, and offers restart, share and
 * speed buttons. show starts the slide and fills the scores on a background thread. draw, called
 * every frame, advances the state machine (hidden, sliding in, shown, sliding out) and renders.
 * select records which button lies under a point, and touch acts on that record.
 */
package com.wellenor.snake.objects.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.wellenor.snake.screens.Game;
import com.wellenor.snake.utils.ScreenshotFactory;
import com.wellenor.snake.utils.Settings;

public class Dialog {
    int STATE_SHOW = 1;
    int STATE_HIDE = 0;
    int STATE_PROCESS_SHOW = 3;
    int STATE_PROCESS_HIDE = 2;
    ButtonChangeSpeed changeSpeed;
    int state;
    /**
     * Set by touch on share and consumed by the next draw.
     */
    public boolean takeScreenShoot = false;
    Game game;
    boolean selectRestart = false;
    boolean selectShare = false;
    Texture dialogTexture = new Texture(Gdx.files.internal("texture/dialog.png"));
    Texture restartTexture = new Texture(Gdx.files.internal("texture/restart.png"));
    Texture shareTexture = new Texture(Gdx.files.internal("texture/share.png"));

    TextureRegion shareTextureRegion;
    TextureRegion sharePressTextureRegion;
    TextureRegion restartTextureRegion;
    TextureRegion restartPressTextureRegion;

    Score score;
    Score scoreBest;
    private float x;
    private float y;

    /**
     * Restart sits 110 pixels left of the screen centre and share 110 right, both 200 below the
     * dialog's centre y, which is passed in so they follow the slide.
     */
    int getRestartX() {
        return Settings.SCREEN_WEIGHT / 2 - restartPressTextureRegion.getRegionWidth() / 2 - 110;
    }

    int getRestartY(float y) {
        return (int) (y - restartPressTextureRegion.getRegionHeight() / 2 - 200);
    }

    int getShareX() {
        return Settings.SCREEN_WEIGHT / 2 - sharePressTextureRegion.getRegionWidth() / 2 + 110;
    }

    int getShareY(float y) {
        return (int) (y - sharePressTextureRegion.getRegionHeight() / 2 - 200);
    }

    // Step counter of the slide-in animation
    int sin;

    public Dialog(Game game) {
        // Each texture holds the normal state on top and the pressed state below
        TextureRegion[][] frm = TextureRegion.split(shareTexture, shareTexture.getWidth(), shareTexture.getHeight() / 2);
        shareTextureRegion = frm[0][0];
        sharePressTextureRegion = frm[1][0];
        frm = TextureRegion.split(restartTexture, restartTexture.getWidth(), restartTexture.getHeight() / 2);
        restartTextureRegion = frm[0][0];
        restartPressTextureRegion = frm[1][0];

        score = new Score();
        scoreBest = new Score();
        // The dialog starts one full height below the bottom edge, where the hide animation also
        // ends.
        y = -dialogTexture.getHeight();
        changeSpeed = new ButtonChangeSpeed(game.main, (int) x, (int) y);
        this.game = game;
    }

    public void show(final int scores) {
        // The stored best score is read and possibly raised off the render thread. Until it
        // finishes, the scores keep earlier values, or -1, which Score does not draw.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int bestScore = Score.getBestScore();
                score.setScore(scores);
                scoreBest.setScore(bestScore);
                if (bestScore < scores) {
                    bestScore = scores;
                    Score.setBestScore(bestScore);
                    scoreBest.setScore(bestScore);
                }
            }
        }).start();

        state = STATE_PROCESS_SHOW;
    }

    public boolean isShow() {
        // True in every state except hidden, including both animations.
        return !(state == STATE_HIDE) && (state == STATE_SHOW || state == STATE_PROCESS_SHOW || state == STATE_PROCESS_HIDE);

    }

    public void hide() {
        state = STATE_PROCESS_HIDE;
    }

    public void select(int x, int y) {
        changeSpeed.onSelect(x, y);

        // The bounds are strict, so a point exactly on an edge selects nothing. The unpressed size
        // matches the pressed one because both are halves of one texture.
        if (x > getShareX() && x < getShareX() + shareTextureRegion.getRegionWidth() &&
                y > getShareY(this.y) && y < getShareY(this.y) + shareTextureRegion.getRegionHeight()) {
            selectShare = true;
        } else selectShare = false;
        if (x > getRestartX() && x < getRestartX() + restartTextureRegion.getRegionWidth() &&
                y > getRestartY(this.y) && y < getRestartY(this.y) + restartTextureRegion.getRegionHeight()) {
            selectRestart = true;
        } else selectRestart = false;
    }

    public void touch() {
        // The speed button takes its click in any state, but restart and share react only once the
        // slide-in has finished.
        changeSpeed.onClick();

        if (state == STATE_SHOW) {
            if (selectRestart) {
                game.newGame();
                selectRestart = false;
                selectShare = false;
                hide();
            }
            if (selectShare) {
                takeScreenShoot = true;
                selectRestart = false;
                selectShare = false;
            }
        }
    }

    public void draw(SpriteBatch spriteBatch) {

        x = Settings.SCREEN_WEIGHT / 2 - dialogTexture.getWidth() / 2;
        if (state == STATE_PROCESS_SHOW) {
            // The slide takes twenty steps of y = 450·sin(step/10). y peaks near 450 at step 16
            // and eases back to about 409 at step 20, and the following draw marks the dialog
            // shown.
            if (sin < 20) {
                sin++;
                y = (float) (Math.sin(sin / 10f) * 450);
            } else {
                state = STATE_SHOW;
            }
        }

        if (state == STATE_PROCESS_HIDE) {
            // Resetting the step counter lets the next show replay the slide-in. y drops 50 per
            // frame and snaps to its start value at the end.
            sin = 0;
            if (y > -dialogTexture.getHeight()) y -= 50;
            else {
                y = -dialogTexture.getHeight();
                state = STATE_HIDE;
            }
        }

        // y is the dialog's vertical centre, so the texture is drawn half its height lower.
        spriteBatch.draw(dialogTexture, x, y - dialogTexture.getHeight() / 2, 0, 0, dialogTexture.getWidth(),
                dialogTexture.getHeight());
        if (score != null)
            score.draw(spriteBatch, Settings.SCREEN_WEIGHT / 2, (int) (y + 10));
        if (scoreBest != null)
            scoreBest.draw(spriteBatch, Settings.SCREEN_WEIGHT / 2, (int) (y - 90));
        // The buttons are skipped in the frame that takes the screenshot, so the shared image
        // shows only the dialog and scores.
        if (!takeScreenShoot) {
            if (selectRestart)
                spriteBatch.draw(restartPressTextureRegion, getRestartX(), getRestartY(y));
            else
                spriteBatch.draw(restartTextureRegion, getRestartX(), getRestartY(y));
            if (selectShare)
                spriteBatch.draw(sharePressTextureRegion, getShareX(), getShareY(y));
            else
                spriteBatch.draw(shareTextureRegion, getShareX(), getShareY(y));
            changeSpeed.draw(Settings.SCREEN_WEIGHT / 2 + 180, (int) y - 68, spriteBatch);}
        if (takeScreenShoot) {
            // Ending the batch flushes pending draws before the capture, and begin reopens the
            // batch for the caller.
            spriteBatch.end();
            ScreenshotFactory.saveScreenshot();
            game.main.shareResult();
            takeScreenShoot = false;
            spriteBatch.begin();
        }
    }
}

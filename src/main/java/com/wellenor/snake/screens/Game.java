/*
 * Runs the in-game screen: it loads twenty levels, places two berries and a snake, turns touches
 * and arrow keys into a new snake heading, and draws the board each frame. While the dialog is
 * showing, touches go to the dialog and are not recorded as swipe input. Swipe deltas gather in
 * move until release, when untouch turns them into a direction. Score and lvlScore rise through
 * upScore, and reaching a level's maxScores asks the snake to prepare a level change, which ends
 * in lvlUp.
 */
package com.wellenor.snake.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.wellenor.snake.Main;
import com.wellenor.snake.classes.Screen;
import com.wellenor.snake.objects.Background;
import com.wellenor.snake.objects.Berry;
import com.wellenor.snake.objects.Level;
import com.wellenor.snake.objects.Snake;
import com.wellenor.snake.objects.ui.Dialog;
import com.wellenor.snake.objects.ui.Score;
import com.wellenor.snake.utils.Direction;
import com.wellenor.snake.utils.Point;
import com.wellenor.snake.utils.Settings;
import com.wellenor.snake.utils.TouchPoint;

import java.util.ArrayList;

public class Game implements Screen {

    public Main main;
    public Background background;
    public ArrayList<Berry> berrys = new ArrayList<Berry>();
    public Snake snake;
    public Score scoreText;
    /**
     * Raw drag deltas since the last release; untouch reads them and then clears them.
     */
    public ArrayList<Point> move = new ArrayList<Point>();
    /**
     * Fading touch ripples; draw removes each one once its size falls below zero.
     */
    public ArrayList<TouchPoint> touchPoints = new ArrayList<TouchPoint>();
    public Dialog dialog;

    /**
     * Index into lvls, kept within 0 to 19 by lvlUp.
     */
    private int lvl = 0;
    private ArrayList<Level> lvls = new ArrayList<Level>();
    private int score = 0;
    /**
     * Points earned on the current level only; compared with its maxScores and reset by lvlUp.
     */
    private int lvlScore = 0;

    @Override
    public Game create(Main main) {

        this.main = main;

        // The order of these adds fixes the level order, and index 6 is the level that play
        // returns to after the last one.
        lvls.add(new Level("1.txt"));
        lvls.add(new Level("2.txt"));
        lvls.add(new Level("3.txt"));
        lvls.add(new Level("4.txt"));
        lvls.add(new Level("5.txt"));
        lvls.add(new Level("6.txt"));
        lvls.add(new Level("7.txt"));
        lvls.add(new Level("8.txt"));
        lvls.add(new Level("9.txt"));
        lvls.add(new Level("10.txt"));
        lvls.add(new Level("11.txt"));
        lvls.add(new Level("12.txt"));
        lvls.add(new Level("13.txt"));
        lvls.add(new Level("14.txt"));
        lvls.add(new Level("15.txt"));
        lvls.add(new Level("16.txt"));
        lvls.add(new Level("17.txt"));
        lvls.add(new Level("18.txt"));
        lvls.add(new Level("19.txt"));
        lvls.add(new Level("20.txt"));

        // Two berries are on the board at once.
        berrys.add(new Berry());
        berrys.add(new Berry());

        background = new Background();
        scoreText = new Score();

        dialog = new Dialog(this);

        snake = new Snake(this);

        return this;
    }

    @Override
    public Game pause() {
        snake.pause();
        return this;
    }

    @Override
    public Game resume() {
        snake.resume();
        return this;
    }

    @Override
    public void touch(int x, int y) {

        // While the dialog is open, a touch is a menu selection, so it adds no swipe data and no
        // ripple.
        if (dialog.isShow()) {
            dialog.select(x, y);
        } else {
            move.add(new Point(Gdx.input.getDeltaX(), Gdx.input.getDeltaY()));
            touchPoints.add(new TouchPoint(x, y));
        }
    }

    @Override
    public void untouch() {
        snake.disableDemo();
        dialog.touch();
        // This block reads points.get(1) when a direction is found, so it relies on the snake
        // having at least two segments.
        if (snake.points.size() != 0) {
            Direction direction = null;
            if (move.size() != 0) {
                direction = Direction.getDirection(move, Gdx.input.getX(), Gdx.input.getY(), snake.points.get(0), snake.direction);
                move.clear();
            }
            // Arrow keys are checked after the swipe and override it; if several are held, the
            // last match (RIGHT) wins.
            if (Gdx.input.isKeyPressed(Input.Keys.UP))
                direction = Direction.UP;
            if (Gdx.input.isKeyPressed(Input.Keys.DOWN))
                direction = Direction.DOWN;
            if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
                direction = Direction.LEFT;
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
                direction = Direction.RIGHT;
            if (direction != null) {
                // Each turn is refused if it is the reverse of the current heading or would point
                // the head at the neck; e.g. head (5,9) and neck (5,10) block UP, since 9 == 10 -
                // 1.
                if (direction == Direction.UP && snake.direction != Direction.DOWN && snake.points.get(0).y != snake.points.get(1).y - 1)
                    snake.direction = direction;
                if (direction == Direction.DOWN && snake.direction != Direction.UP && snake.points.get(0).y != snake.points.get(1).y + 1)
                    snake.direction = direction;
                if (direction == Direction.LEFT && snake.direction != Direction.RIGHT && snake.points.get(0).x != snake.points.get(1).x + 1)
                    snake.direction = direction;
                if (direction == Direction.RIGHT && snake.direction != Direction.LEFT && snake.points.get(0).x != snake.points.get(1).x - 1)
                    snake.direction = direction;
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch, ShapeRenderer shapeRen) {

        batch.begin();
        batch.setColor(1, 1, 1, 1);
        background.draw(batch);
        for (Berry berry : berrys)
            berry.draw(snake, batch);
        getActualLvl().wall.draw(snake, batch);
        snake.draw(batch);
        batch.setColor(1, 1, 1, 1);
        scoreText.setScore(score);
        scoreText.draw(batch, Settings.SCREEN_WEIGHT / 2, Settings.SCREEN_HEIGHT - 80);
        // The dialog is drawn inside the same sprite batch, while ripples use the ShapeRenderer
        // only after batch.end(), because the two cannot be active at once.
        if (dialog != null && dialog.isShow()) {
            dialog.draw(batch);
            batch.end();
        } else {
            batch.end();
            // The loop runs over a clone so that removing expired ripples does not break the
            // iteration; a ripple starting at 30 is drawn 16 times before it is dropped.
            for (TouchPoint touchPoint : (ArrayList<TouchPoint>) touchPoints.clone()) {
                if (touchPoint.size < 0) {
                    touchPoints.remove(touchPoint);
                    continue;
                }
                touchPoint.draw(shapeRen);
            }
        }
    }

    public void newGame() {
        lvl = 0;
        score = 0;
        lvlScore = 0;
        // Berries are placed one after another, so each one sees the start cells, the walls and
        // every berry's current point, including berries already moved in this loop.
        for (Berry berry : berrys) {
            ArrayList<Point> points = new ArrayList<Point>();
            points.addAll(getActualLvl().snakeStart);
            points.addAll(getActualLvl().wall.points);
            for (Berry b : berrys)
                points.add(b.point);
            berry.setNewRandomPosition(points);
        }
        snake.newGame();
    }

    public int getScore() {
        return score;
    }

    public void upScore() {
        score++;
        lvlScore++;
        // Uses >= so that a level change is still triggered if lvlScore passes maxScores.
        if (lvlScore >= getActualLvl().maxScores)
            snake.lvlUpPrepare();
    }

    public void lvlUp() {
        // after the last level play continues from level index 6
        lvl = lvl < lvls.size() - 1 ? lvl + 1 : 6;
        // Berries are placed again against the new level's start cells and walls.
        for (Berry berry : berrys) {
            ArrayList<Point> points = new ArrayList<Point>();
            points.addAll(getActualLvl().snakeStart);
            points.addAll(getActualLvl().wall.points);
            for (Berry b : berrys)
                points.add(b.point);
            berry.setNewRandomPosition(points);
        }
        lvlScore = 0;
    }

    public Level getActualLvl() {
        return lvls.get(lvl);
    }

    public int getLvlScore() {
        return lvlScore;
    }


}

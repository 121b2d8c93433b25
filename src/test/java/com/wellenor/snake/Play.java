package com.wellenor.snake;

import com.wellenor.snake.objects.Snake;
import com.wellenor.snake.screens.Game;
import com.wellenor.snake.utils.Point;
import com.wellenor.snake.utils.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Lays berries and walls under the running snake, as a level could, and holds it between steps. */
class Play {

    /** Holds the snake with the first berry on its head's cell and the other on its neck, out of its way. */
    static CountDownLatch berryOnHead(Phone phone) throws InterruptedException {
        CountDownLatch release = hold(phone);
        Game game = phone.main.game;
        Point head = game.snake.points.get(0);
        game.berrys.get(0).point = new Point(head.x, head.y);
        game.berrys.get(1).point = new Point(game.snake.points.get(1).x, game.snake.points.get(1).y);
        return release;
    }

    /** Lets the snake eat a berry in its next step. */
    static void eat(Phone phone) throws InterruptedException {
        berryOnHead(phone).countDown();
        step(phone);
    }

    /** Waits for the snake's next step. */
    static void step(Phone phone) throws InterruptedException {
        hold(phone).countDown();
    }

    /** A wall across the head's row and column; waits for the dialog. */
    static void crash(Phone phone) {
        Snake snake = phone.main.game.snake;
        Point head = snake.points.get(0);
        ArrayList<Point> cross = new ArrayList<Point>();
        for (int y = 0; y < Settings.FIELD_HEIGHT; y++) cross.add(new Point(head.x, y));
        for (int x = 0; x < Settings.FIELD_WEIGHT; x++) cross.add(new Point(x, head.y));
        phone.main.game.getActualLvl().wall.points = cross;
        // slid in: STATE_SHOW
        phone.until(() -> (int) Phone.field(phone.main.game.dialog, "state") == 1);
    }

    /** Stops the snake after its current step, until the latch is counted down. */
    static CountDownLatch hold(Phone phone) throws InterruptedException {
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        phone.main.game.snake.service.submit(() -> {
            held.countDown();
            release.await();
            return null;
        });
        held.await();
        return release;
    }

    static String cells(List<? extends Point> points) {
        StringBuilder s = new StringBuilder();
        for (Point p : points) s.append(p.x).append(',').append(p.y).append(' ');
        return s.toString();
    }
}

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

    /** Holds the snake with the first berry on its head's cell. */
    static CountDownLatch berryOnHead(Phone phone) throws InterruptedException {
        CountDownLatch release = hold(phone);
        Point head = phone.main.game.snake.points.get(0);
        phone.main.game.berrys.get(0).point = new Point(head.x, head.y);
        return release;
    }

    /** Lets the snake eat a berry, and the step that ate it end. */
    static void eat(Phone phone) throws InterruptedException {
        Game game = phone.main.game;
        int score = game.getScore();
        berryOnHead(phone).countDown();
        phone.until(() -> game.getScore() > score);
        phone.pass(50);
    }

    /** A wall across the head's row and column; waits for the dialog. */
    static void crash(Phone phone) {
        Snake snake = phone.main.game.snake;
        Point head = snake.points.get(0);
        ArrayList<Point> cross = new ArrayList<Point>();
        for (int y = 0; y < Settings.FIELD_HEIGHT; y++) cross.add(new Point(head.x, y));
        for (int x = 0; x < Settings.FIELD_WEIGHT; x++) cross.add(new Point(x, head.y));
        phone.main.game.getActualLvl().wall.points = cross;
        phone.until(() -> phone.main.game.dialog.isShow());
        phone.pass(500);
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

/*
 * Holds a Runnable that delays for main.speed milliseconds and then advances the snake once.
 */
package com.wellenor.snake.utils;

import com.wellenor.snake.objects.Snake;

public class Timeng {

    /**
     * This is an inner class, so creating it needs a Timeng instance.
     */
    public class SnakeStep implements Runnable {
        Snake snake;

        public SnakeStep(Snake snake) {
            this.snake = snake;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(snake.game.main.speed);
                snake.step();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}

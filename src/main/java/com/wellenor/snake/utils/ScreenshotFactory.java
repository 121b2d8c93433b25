/*
 * Copies the current back buffer into an RGBA8888 Pixmap, writes it as a PNG named FILE on
 * external storage, and frees the Pixmap. It issues GL reads, so it must run on the GL thread once
 * a frame is drawn.
 */
package com.wellenor.snake.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

public class ScreenshotFactory {

    /**
     * The picture on external storage that MainActivity.shareResult() offers.
     */
    public static final String FILE = "snake.png";

    public static void saveScreenshot() {
        int w = Gdx.graphics.getBackBufferWidth();
        int h = Gdx.graphics.getBackBufferHeight();
        // Flipped, since the frame buffer's rows run bottom-up.
        byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        // Sizes match: at 480x800 both hold 480*800*4 = 1,536,000 bytes.
        BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
        PixmapIO.writePNG(Gdx.files.external(FILE), pixmap);
        pixmap.dispose();
    }
}

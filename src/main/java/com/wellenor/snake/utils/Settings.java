package com.wellenor.snake.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

    /**
     * Field size in cells. Direction also uses them to turn screen pixels into cells.
     */
    public static final int FIELD_WEIGHT = 15;
    public static final int FIELD_HEIGHT = 25;

    /**
     * Direction divides by SCREEN_WEIGHT / FIELD_WEIGHT and SCREEN_HEIGHT / FIELD_HEIGHT, so
     * these must be set to at least 15 and 25 before any input.
     */
    public static int SCREEN_WEIGHT;
    public static int SCREEN_HEIGHT;

    public static void setParam(String param, String value) {
        Preferences prefs = Gdx.app.getPreferences("param");
        prefs.putString(param, value);
        // Flushing on every write persists each setting immediately.
        prefs.flush();
    }

    public static String getParam(String param) {
        Preferences prefs = Gdx.app.getPreferences("param");
        // An unset key returns "".
        return prefs.getString(param, "");
    }
}

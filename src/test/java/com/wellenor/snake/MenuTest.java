package com.wellenor.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void launchShowsTheMenuWithTheSavedSettings() {
        RuntimeEnvironment.getApplication().getSharedPreferences("param", 0).edit()
                .putString("speed", "150").putString("vibro", "off").putString("volume", "off").commit();
        phone.launch();
        assertEquals(0, phone.main.currentScreen);
        assertEquals(150, phone.main.speed);
        assertFalse(phone.main.vibro);
        assertFalse(phone.main.sound);
    }
}

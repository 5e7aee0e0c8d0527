package com.tordara.weightcalculator;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its launcher does, under Robolectric: SplashScreen, then the activity it asks
 * for, and prints that screen's title and menu. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Null if the splash has started nothing within about five seconds.
        Intent next = Screens.waitForNextActivity(splash);
        Activity screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets work posted during setup finish, so the printed title and menu are complete.
        ShadowLooper.idleMainLooper();
        System.out.println(screen.getTitle());
        ListView menu = (ListView) screen.findViewById(R.id.lv_menu);
        for (int i = 0; i < menu.getCount(); i++) {
            System.out.println("  " + i + " " + menu.getItemAtPosition(i));
        }
    }
}

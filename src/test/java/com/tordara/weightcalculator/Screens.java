package com.tordara.weightcalculator;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a user does: through SplashScreen to MainActivity, then the menu.
 */
class Screens {

    /** Runs SplashScreen (its copies, without the wait) and starts the activity it asks for. */
    static MainActivity start() throws InterruptedException {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Set after setupActivity, as the activity only exists then; StartTest leaves it set so it
        // can measure the full wait.
        splash.active = false;
        Intent next = waitForNextActivity(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    static Intent waitForNextActivity(SplashScreen splash) throws InterruptedException {
        Intent next = null;
        // Up to 100 polls of 50 ms, about five seconds; each runs the main looper so a start
        // posted by the splash goes through.
        for (int i = 0; next == null && i < 100; i++) {
            Thread.sleep(50);
            idle();
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a menu entry and returns the screen shown in content_frame. */
    static Fragment open(MainActivity main, int position) {
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        Shadows.shadowOf(menu).performItemClick(position);
        idle();
        return shown(main);
    }

    /** The Back key pops the activity's back stack (Robolectric's Activity only finishes). */
    static void back(MainActivity main) {
        // An immediate pop, so shown() already sees the previous fragment.
        main.getFragmentManager().popBackStackImmediate();
        idle();
    }

    static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared with equals, so they must be the exact strings.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                // Lets the selection listener, and the chain of spinners it starts, run before
                // returning.
                idle();
                return;
            }
        }
        throw new AssertionError(item + " is not in the spinner");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
        idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}

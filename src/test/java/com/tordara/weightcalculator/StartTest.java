/*
 * Tests start-up under Robolectric. The splash screen copies the bundled databases, removes the
 * older file and starts MainActivity. The menu opens one screen per entry and Back returns from
 * each, while the banner ad depends on the connection and on the activity's life cycle.
 * Screens.waitForNextActivity polls for the intent the splash starts, and setting splash.active to
 * false shortens the splash's wait. One test turns the databases folder into a plain file to make
 * the copies fail and checks that the splash still goes on.
 */
package com.tordara.weightcalculator;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashCopiesDatabasesDropsTheOldOneAndOpensTheMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An empty weight_1.db is created where the app keeps its databases, and the splash is
        // expected to delete it.
        File old = context.getDatabasePath("weight_1.db");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());

        long started = System.currentTimeMillis();
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // The progress bar is visible while the copies run.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressbar).getVisibility());
        Intent next = Screens.waitForNextActivity(splash);
        // With active left as it is, the splash waits at least 2000 ms before starting the menu.
        assertTrue(System.currentTimeMillis() - started >= 2000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        for (String db : new String[]{"weight_2.db", "std_shape.db", "astm_standard.db",
                "bs_standard.db", "jis_standard.db", "din_standard.db"}) {
            // Each copied file must be non-empty, and its name is the failure message.
            assertTrue(db, context.getDatabasePath(db).length() > 0);
        }
        assertFalse(old.exists());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        String[] entries = context.getResources().getStringArray(R.array.menu_list);
        // The menu has 11 entries taken from menu_list, starting with Plate.
        assertEquals(11, menu.getCount());
        assertEquals("Plate", menu.getItemAtPosition(0));
        assertEquals(entries[10], menu.getItemAtPosition(10));
    }

    @Test
    public void aCopyThatFailsIsReportedAndTheSplashGoesOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A file where the databases folder belongs makes every copy fail.
        File databases = context.getDatabasePath("weight_2.db").getParentFile();
        // delete() removes the folder if it exists and is empty, so a plain file can take its
        // place.
        databases.delete();
        assertTrue(databases.createNewFile());

        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        splash.active = false;
        assertNotNull(Screens.waitForNextActivity(splash));
        // The latest toast names din_standard.db, the last file the splash reports.
        assertEquals("Copy database din_standard.db failed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMenuEntryOpensItsScreenAndBackReturns() throws Exception {
        MainActivity main = Screens.start();
        for (int position = 0; position < 11; position++) {
            Fragment screen = Screens.open(main, position);
            // Entry 9 opens the beam screen and entry 10 the materials screen, while each other
            // entry opens a WeightFragment given its position in the post argument.
            if (position == 9) {
                assertTrue(screen instanceof BeamFragment);
            } else if (position == 10) {
                assertTrue(screen instanceof MaterialFragment);
            } else {
                assertTrue(screen instanceof WeightFragment);
                assertEquals(position, screen.getArguments().getInt("post"));
            }
            // Back pops the back stack and leaves content_frame empty, so each screen is opened
            // from an empty frame.
            Screens.back(main);
            assertNull("back from " + position, Screens.shown(main));
        }
    }

    @Test
    public void bannerIsAddedAndShownOnceLoaded() throws Exception {
        MainActivity main = Screens.start();
        LinearLayout ads = (LinearLayout) main.findViewById(R.id.adsLayout);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // With the banner shown, a screen opened from the menu still gets room.
        Screens.open(main, 0);
        View root = main.getWindow().getDecorView();
        // Measuring and laying out the whole window at 1280 × 1600 shows, through the frame's
        // height, that the banner leaves the frame some room.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 1600);
        assertTrue(main.findViewById(R.id.content_frame).getHeight() > 0);
    }

    @Test
    public void menuLeftBeforeTheAdIdsArriveAsksAgainOnReturnAndClosesCleanly() {
        // The stand-in answers the read on the next idle, after the menu has been left.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).create().start().stop();
        Screens.idle();
        // Returning to the menu asks for the IDs again, and this time the AdView is added.
        left.restart();
        Screens.idle();
        assertTrue(((LinearLayout) left.get().findViewById(R.id.adsLayout)).getChildAt(0) instanceof AdView);

        // Stopped and destroyed before the answer comes, so the final idle delivers it to a
        // destroyed activity and the test passes only if nothing throws.
        Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
        Screens.idle();
    }

    @Test
    public void bannerStaysHiddenOffline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what InternetStatus.isConnected reads as offline.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Screens.start();
        LinearLayout ads = (LinearLayout) main.findViewById(R.id.adsLayout);
        // A child view is still added to the layout, but the layout stays GONE.
        assertNotNull(ads.getChildAt(0));
        assertEquals(View.GONE, ads.getVisibility());
        // The menu still opens its screens without a connection.
        assertTrue(Screens.open(main, 10) instanceof MaterialFragment);
    }
}

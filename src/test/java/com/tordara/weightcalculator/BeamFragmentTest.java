/*
 * Opens menu entry 9, the beam screen, under Robolectric and walks its three spinners against the
 * bundled standard databases. Each choice goes through Screens.select, which idles the main looper
 * so each listener has refilled the next spinner before the assertions read it.
 */
package com.tordara.weightcalculator;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static com.tordara.weightcalculator.Screens.select;
import static com.tordara.weightcalculator.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BeamFragmentTest {

    @Test
    public void standardTypeAndSizeGiveAreaAndWeight() throws Exception {
        View beams = Screens.open(Screens.start(), 9).getView();
        Spinner standard = (Spinner) beams.findViewById(R.id.sp_standard);
        Spinner type = (Spinner) beams.findViewById(R.id.sp_type);
        Spinner size = (Spinner) beams.findViewById(R.id.sp_size);
        // The shape table lists four standards.
        assertEquals(4, standard.getCount());

        select(standard, "DIN");
        assertEquals(2, type.getCount());
        assertEquals("HEA", type.getItemAtPosition(0));
        assertEquals("IPE", type.getItemAtPosition(1));
        select(type, "IPE");
        assertEquals("IPE 80", size.getItemAtPosition(0));
        // The DIN IPE row's drawable must resolve to R.drawable.ib; Robolectric's shadow records
        // which resource built the image.
        assertEquals(R.drawable.ib, Shadows.shadowOf(((ImageView) beams.findViewById(R.id.img_shape)).getDrawable()).getCreatedFromResId());
        select(size, "IPE 200");
        assertEquals("28.5", text(beams, R.id.ed_area));
        assertEquals("22.4", text(beams, R.id.ed_weight));
        select(size, "IPE 100");
        assertEquals("10.3", text(beams, R.id.ed_area));
        assertEquals("8.1", text(beams, R.id.ed_weight));

        // Switching the standard refills both lower spinners. JIS's only type and its first size
        // end up selected without any further choice, and their area and weight are shown.
        select(standard, "JIS");
        assertEquals(1, type.getCount());
        assertEquals("H Sections", type.getItemAtPosition(0));
        assertEquals("H 100x100x6x8", size.getSelectedItem());
        assertEquals("21.59", text(beams, R.id.ed_area));
        assertEquals("16.9", text(beams, R.id.ed_weight));
    }
}

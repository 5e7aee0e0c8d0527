/*
 * Starts EditMaterialActivity directly, passing the ID, Name, Type and Density of the Copper row
 * from MATERIALS as intent extras. It checks that the form opens with those values read-only, that
 * Edit unlocks it, and that Save writes the new name and density and locks the form again. It also
 * checks that a banner is added and shown, and that the floating button finishes the activity.
 */
package com.tordara.weightcalculator;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;
import com.tordara.database.myDBClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.tordara.weightcalculator.Screens.click;
import static com.tordara.weightcalculator.Screens.text;
import static com.tordara.weightcalculator.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditMaterialActivityTest {

    @Test
    public void editsTheRowOfItsExtrasShowsABannerAndGoesBack() throws Exception {
        MainActivity main = Screens.start();
        // start() runs first so the splash screen has put the databases in place before this
        // helper reads MATERIALS.
        myDBClass db = new myDBClass(main);
        String[] copper = db.SelectMaterialByName("MATERIALS", "Copper");
        Intent intent = new Intent(main, EditMaterialActivity.class)
                .putExtra("ID", copper[0]).putExtra("Name", copper[1])
                .putExtra("Type", copper[2]).putExtra("Density", copper[3]);
        // setup() takes the activity through create, start and resume, and the idle that follows
        // runs any posted main-looper work before the form is read.
        EditMaterialActivity editor = Robolectric.buildActivity(EditMaterialActivity.class, intent).setup().get();
        Screens.idle();
        View form = editor.getWindow().getDecorView();

        assertEquals(copper[0], text(form, R.id.ed_mat_id));
        assertEquals("Copper", text(form, R.id.ed_mat_name));
        assertEquals("8.96", text(form, R.id.ed_mat_density));
        assertEquals("Non-Ferrous", ((Spinner) form.findViewById(R.id.spinner_type)).getSelectedItem());
        // The form opens read-only, with the name field and Save disabled.
        assertFalse(form.findViewById(R.id.ed_mat_name).isEnabled());
        assertFalse(form.findViewById(R.id.btn_save).isEnabled());

        click(form, R.id.btn_edit);
        type(form, R.id.ed_mat_name, "Copper C101");
        type(form, R.id.ed_mat_density, "8.94");
        click(form, R.id.btn_save);
        // The row keeps its ID and type; only the edited name and density change.
        assertArrayEquals(new String[]{copper[0], "Copper C101", "Non-Ferrous", "8.94"},
                db.SelectDataByID("MATERIALS", copper[0]));
        assertFalse(form.findViewById(R.id.ed_mat_name).isEnabled());

        LinearLayout ads = (LinearLayout) editor.findViewById(R.id.adsLayout);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, ads.getVisibility());

        click(form, R.id.fab);
        // The floating button finishes the activity rather than opening another screen.
        assertTrue(editor.isFinishing());
    }
}

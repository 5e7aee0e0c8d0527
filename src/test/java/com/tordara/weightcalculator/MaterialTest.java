/*
 * Tests the materials screen, menu entry 10, and its editor under Robolectric, checking both the
 * views and the rows through myDBClass. openMaterials gives each test a freshly started
 * MainActivity with the list shown. Helpers read the rows from the list's AdapterListView, open
 * the editor by clicking a row by name, and read or press the latest AlertDialog. list is taken
 * again whenever the list screen returns, because the view held before the editor opened is no
 * longer the one shown.
 */
package com.tordara.weightcalculator;

import android.app.Fragment;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tordara.adapter.AdapterListView;
import com.tordara.database.myDBClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import static com.tordara.weightcalculator.Screens.click;
import static com.tordara.weightcalculator.Screens.text;
import static com.tordara.weightcalculator.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MaterialTest {
    private MainActivity main;
    /**
     * This is the list screen's current view; assertBackAtList replaces it after the editor
     * closes.
     */
    private View list;
    private myDBClass db;

    @Before
    public void openMaterials() throws Exception {
        main = Screens.start();
        list = Screens.open(main, 10).getView();
        db = new myDBClass(main);
    }

    private List<HashMap<String, String>> rows() {
        // MyArr is the adapter's list of maps keyed by names such as MaterialName and Type, so it
        // shows what the list holds right now.
        return ((AdapterListView) ((ListView) list.findViewById(R.id.lv_material)).getAdapter()).MyArr;
    }

    /**
     * This is a linear search by exact MaterialName, giving false when no row matches.
     */
    private boolean listed(String name) {
        for (HashMap<String, String> row : rows()) {
            if (name.equals(row.get("MaterialName"))) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the row of that name and returns the editor it opens. */
    private View edit(String name) {
        List<HashMap<String, String>> rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).get("MaterialName"))) {
                // The index in MyArr is used as the click position in the ListView.
                Shadows.shadowOf((ListView) list.findViewById(R.id.lv_material)).performItemClick(i);
                // Idling lets the fragment transaction commit, so content_frame holds the editor
                // before it is checked.
                Screens.idle();
                assertTrue(Screens.shown(main) instanceof EditMaterialFragment);
                return Screens.shown(main).getView();
            }
        }
        // The test fails when no row has that name, instead of returning null.
        throw new AssertionError(name + " is not listed");
    }

    /** Checks that the list is shown again and takes its new view. */
    private void assertBackAtList() {
        assertTrue(Screens.shown(main) instanceof MaterialFragment);
        list = Screens.shown(main).getView();
    }

    private static AlertDialog dialog() {
        // Robolectric keeps only the most recently shown dialog, so after several dialogs this
        // returns the last one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click lets the button's handler and any fragment change it posts run to
        // the end.
        Screens.idle();
    }

    @Test
    public void addNeedsNameAndDensityAndRefusesDuplicates() {
        // The type spinner starts on Steel.
        assertEquals("Steel", ((Spinner) list.findViewById(R.id.spinner_type)).getSelectedItem());
        int before = rows().size();
        click(list, R.id.img_btn_add);
        // The name is checked before the density, so an empty form reports only the missing name.
        assertEquals("Please input material name.", message(dialog()));
        type(list, R.id.ed_mat_name, "Mild Steel");
        click(list, R.id.img_btn_add);
        assertEquals("Please input material's density.", message(dialog()));
        // An empty string means no such material, so nothing was written while the density was
        // missing.
        assertEquals("", db.getMaterialID("MATERIALS", "Mild Steel"));

        type(list, R.id.ed_mat_density, "7.87");
        click(list, R.id.img_btn_add);
        // A successful add shows a toast, while refusals show dialogs; after the add the name
        // field is empty.
        assertEquals("Add new material Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, rows().size());
        assertTrue(listed("Mild Steel"));
        assertEquals("", text(list, R.id.ed_mat_name));
        assertEquals("7.87", db.getMaterialDensity("Mild Steel"));

        type(list, R.id.ed_mat_name, "Mild Steel");
        type(list, R.id.ed_mat_density, "7.8");
        click(list, R.id.img_btn_add);
        // A second add under an existing name is refused whatever its density, the row count stays
        // the same and the stored 7.87 is kept.
        assertEquals("Duplicate data!, please change material name.", message(dialog()));
        assertEquals(before + 1, rows().size());
        assertEquals("7.87", db.getMaterialDensity("Mild Steel"));
    }

    @Test
    public void choosingATypeListsOnlyItsRows() {
        Screens.select((Spinner) list.findViewById(R.id.spinner_type), "Non-Ferrous");
        // The list holds as many rows as the database has for that type, and every row shown
        // carries that type.
        assertEquals(db.SelectMaterialByType("MATERIALS", "Non-Ferrous").size(), rows().size());
        for (HashMap<String, String> row : rows()) {
            assertEquals("Non-Ferrous", row.get("Type"));
        }
        assertTrue(listed("Copper"));
        assertFalse(listed("Carbon Steel"));
    }

    @Test
    public void editSavesRefusesTakenNamesAndAsksBeforeClosing() {
        View form = edit("Stainless Steel 304");
        String id = text(form, R.id.ed_mat_id);
        assertEquals("Stainless Steel 304", text(form, R.id.ed_mat_name));
        // The editor opens read-only: name, density and Save stay disabled until Edit is pressed.
        assertFalse(form.findViewById(R.id.ed_mat_name).isEnabled());
        assertFalse(form.findViewById(R.id.ed_mat_density).isEnabled());
        assertFalse(form.findViewById(R.id.btn_save).isEnabled());

        click(form, R.id.btn_edit);
        assertTrue(form.findViewById(R.id.ed_mat_density).isEnabled());
        // Delete is disabled while editing.
        assertFalse(form.findViewById(R.id.btn_del).isEnabled());
        type(form, R.id.ed_mat_density, "7.9");
        click(form, R.id.btn_save);
        assertEquals("Material updated successfully.", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{id, "Stainless Steel 304", "Steel", "7.9"}, db.SelectDataByID("MATERIALS", id));
        // After a save, the fields lock again.
        assertFalse(form.findViewById(R.id.ed_mat_density).isEnabled());
        // The editor started again shows the saved values.
        Fragment editor = Screens.shown(main);
        // Detaching and reattaching rebuilds the fragment's view, which shows that the saved
        // density is read back and not just left in the old field.
        main.getFragmentManager().beginTransaction().detach(editor).commitNow();
        main.getFragmentManager().beginTransaction().attach(editor).commitNow();
        form = editor.getView();
        assertEquals("7.9", text(form, R.id.ed_mat_density));

        click(form, R.id.btn_edit);
        type(form, R.id.ed_mat_name, "Carbon Steel");
        click(form, R.id.btn_save);
        // Renaming to a name another row already holds is refused, and the row keeps its old name.
        assertEquals("Duplicate data!, please change material name.", message(dialog()));
        assertEquals("Stainless Steel 304", db.SelectDataByID("MATERIALS", id)[1]);

        click(form, R.id.btn_out);
        AlertDialog confirm = dialog();
        assertEquals("Do you want to close without save data ?", message(confirm));
        // The negative answer keeps the editor open; the positive button of the same dialog is
        // then pressed to leave for the list.
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Screens.shown(main) instanceof EditMaterialFragment);
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertBackAtList();

        form = edit("Carbon Steel");
        // With nothing edited, Out returns to the list without a question.
        click(form, R.id.btn_out);
        assertBackAtList();
    }

    @Test
    public void deleteRemovesTheRowAndUndoPutsItBack() {
        View form = edit("Gray Cast Iron");
        String id = text(form, R.id.ed_mat_id);
        click(form, R.id.btn_del);
        AlertDialog confirm = dialog();
        assertEquals("Do you want to delete material Gray Cast Iron ?", message(confirm));
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        // The row is already gone from the database once the delete is confirmed, before the
        // second dialog is answered.
        assertNull(db.SelectDataByID("MATERIALS", id));

        AlertDialog done = dialog();
        assertEquals("Delete material Gray Cast Iron successfully.", message(done));
        // The negative answer on the done dialog writes the same ID, name, type and density back,
        // and the row is listed again.
        press(done, DialogInterface.BUTTON_NEGATIVE);
        assertArrayEquals(new String[]{id, "Gray Cast Iron", "Steel", "7.2"}, db.SelectDataByID("MATERIALS", id));
        assertBackAtList();
        assertTrue(listed("Gray Cast Iron"));

        form = edit("Gray Cast Iron");
        click(form, R.id.btn_del);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming both dialogs keeps the delete, so the material stays removed.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", db.getMaterialID("MATERIALS", "Gray Cast Iron"));
        assertBackAtList();
        assertFalse(listed("Gray Cast Iron"));
    }
}

/*
 * Drives each weight screen from the app's menu under Robolectric. Tests type dimensions and check
 * the area, volume, weight and unit labels the screen recomputes after each entry. Every test
 * opens a fresh screen with open, which selects Carbon Steel so density starts at 7.85 g/cm³.
 * Values are typed and read back through the Screens helpers, and assertResults checks all five
 * result fields at once. Area and volume units step between mm, cm and m, or in and ft, as the
 * values grow.
 */
package com.tordara.weightcalculator;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.tordara.weightcalculator.Screens.click;
import static com.tordara.weightcalculator.Screens.text;
import static com.tordara.weightcalculator.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeightFragmentTest {

    /** Opens a weight screen from the menu with Carbon Steel (7.85 g/cm³) chosen. */
    private View open(int post) throws Exception {
        // post picks which screen of the menu is opened; the tests use 0 through 8.
        View view = Screens.open(Screens.start(), post).getView();
        Screens.select((Spinner) view.findViewById(R.id.sp_material), "Carbon Steel");
        return view;
    }

    private void assertResults(View view, String area, String areaUnit, String volume, String volumeUnit, String weight) {
        assertEquals(area, text(view, R.id.ed_area));
        assertEquals(areaUnit, text(view, R.id.tv_unit_area));
        assertEquals(volume, text(view, R.id.ed_volume));
        assertEquals(volumeUnit, text(view, R.id.tv_unit_volume));
        assertEquals(weight, text(view, R.id.ed_weight));
    }

    @Test
    public void flatStock() throws Exception {
        View plate = open(0);
        assertEquals("7.85", text(plate, R.id.ed_density));
        assertEquals(View.GONE, plate.findViewById(R.id.ll_dim3).getVisibility());
        type(plate, R.id.ed_dim1, "100");
        type(plate, R.id.ed_dim2, "10");
        type(plate, R.id.ed_length, "1000");
        // 100 × 10 mm is 1,000 mm², shown as 10 cm². Over 100 cm that is 1,000 cm³, and × 7.85
        // g/cm³ gives 7,850 g, shown as 7.85 kg.
        assertResults(plate, "10", "cm²", "1,000", "cm³", "7.85");
        type(plate, R.id.ed_dim1, "5");
        type(plate, R.id.ed_dim2, "5");
        type(plate, R.id.ed_length, "10");
        // 250 mm³ is 0.25 cm³, and × 7.85 gives 1.9625 g. That is 0.0019625 kg, rounded to three
        // places.
        assertResults(plate, "25", "mm²", "250", "mm³", "0.002");
        type(plate, R.id.ed_dim1, "2000");
        type(plate, R.id.ed_dim2, "1000");
        type(plate, R.id.ed_length, "1000");
        // 2 m³ is 2,000,000 cm³, and × 7.85 gives 15,700,000 g, which is 15,700 kg.
        assertResults(plate, "2", "m²", "2", "m³", "15,700");

        View block = open(1);
        type(block, R.id.ed_dim1, "100");
        type(block, R.id.ed_dim2, "100");
        type(block, R.id.ed_dim3, "50");
        type(block, R.id.ed_dim4, "50");
        type(block, R.id.ed_length, "1000");
        // 100 × 100 − 50 × 50 gives 7,500 mm², shown as 75 cm².
        assertResults(block, "75", "cm²", "7,500", "cm³", "58.875");

        View blockHole = open(2);
        assertEquals(View.GONE, blockHole.findViewById(R.id.ll_dim4).getVisibility());
        type(blockHole, R.id.ed_dim1, "100");
        type(blockHole, R.id.ed_dim2, "100");
        type(blockHole, R.id.ed_dim3, "50");
        type(blockHole, R.id.ed_length, "1000");
        // dim3 is taken out as a round hole: 10,000 − π × 25² = 8,036.505 mm².
        assertResults(blockHole, "80.365", "cm²", "8,036.505", "cm³", "63.087");
    }

    @Test
    public void roundStock() throws Exception {
        View rod = open(3);
        type(rod, R.id.ed_dim1, "100");
        type(rod, R.id.ed_length, "1000");
        // π × 50² = 7,853.982 mm², shown as 78.54 cm².
        assertResults(rod, "78.54", "cm²", "7,853.982", "cm³", "61.654");
        // A number begun with its point is typed on until it reads.
        type(rod, R.id.ed_dim1, ".");
        // π × 0.25² = 0.196.
        type(rod, R.id.ed_dim1, ".5");
        assertEquals("0.196", text(rod, R.id.ed_area));

        View pipe = open(4);
        type(pipe, R.id.ed_dim1, "100");
        type(pipe, R.id.ed_dim2, "80");
        type(pipe, R.id.ed_length, "1000");
        // π × (50² − 40²) = π × 900 = 2,827.433 mm².
        assertResults(pipe, "28.274", "cm²", "2,827.433", "cm³", "22.195");
    }

    @Test
    public void polygonBarBySizeKindAndHole() throws Exception {
        View hexagon = open(5);
        assertEquals(View.GONE, hexagon.findViewById(R.id.ll_dim1).getVisibility());
        Spinner kind = (Spinner) hexagon.findViewById(R.id.sp_sw);
        type(hexagon, R.id.ed_dim0, "100");
        type(hexagon, R.id.ed_length, "1000");
        // With dim0 at 100, E gives 6,495.2 mm², the regular hexagon whose corners lie 100 mm
        // apart. S gives 8,660.3 mm², flats 100 mm apart. W gives 25,980.8 mm², sides 100 mm long.
        Screens.select(kind, "E");
        assertEquals("64.952", text(hexagon, R.id.ed_area));
        Screens.select(kind, "S");
        assertEquals("86.603", text(hexagon, R.id.ed_area));
        Screens.select(kind, "W");
        assertEquals("259.808", text(hexagon, R.id.ed_area));
        // 259.808 cm² × 100 cm × 7.85 g/cm³ gives 203,949 g.
        assertEquals("203.949", text(hexagon, R.id.ed_weight));

        View hexagonHole = open(6);
        Screens.select((Spinner) hexagonHole.findViewById(R.id.sp_sw), "S");
        type(hexagonHole, R.id.ed_dim0, "100");
        type(hexagonHole, R.id.ed_dim1, "50");
        type(hexagonHole, R.id.ed_length, "1000");
        // 8,660.254 mm² for the hexagon less π × 25² = 1,963.495 for the hole.
        assertEquals("66.968", text(hexagonHole, R.id.ed_area));

        View octagon = open(7);
        Screens.select((Spinner) octagon.findViewById(R.id.sp_sw), "S");
        type(octagon, R.id.ed_dim0, "100");
        type(octagon, R.id.ed_length, "1000");
        // Flats 100 mm apart give 2(√2 − 1) × 100² = 8,284.27 mm².
        assertEquals("82.843", text(octagon, R.id.ed_area));

        View octagonHole = open(8);
        Screens.select((Spinner) octagonHole.findViewById(R.id.sp_sw), "S");
        type(octagonHole, R.id.ed_dim0, "100");
        type(octagonHole, R.id.ed_dim1, "50");
        type(octagonHole, R.id.ed_length, "1000");
        assertEquals("63.208", text(octagonHole, R.id.ed_area));
    }

    @Test
    public void usUnitsConvertLabelsDensityAndWeight() throws Exception {
        View plate = open(0);
        type(plate, R.id.ed_dim1, "4");
        type(plate, R.id.ed_dim2, "1");
        type(plate, R.id.ed_length, "10");
        // The numbers typed before switching stay as they are and are read again as inches.
        click(plate, R.id.radio_us);
        assertEquals("in.", text(plate, R.id.tv_unit_dim1));
        assertEquals("in.", text(plate, R.id.tv_unit_length));
        assertEquals("lb/in³", text(plate, R.id.tv_unit_density));
        assertEquals("lb.", text(plate, R.id.tv_unit_weight));
        assertEquals("0.284", text(plate, R.id.ed_density));
        // 4 × 1 in is 4 in², × 10 in is 40 in³, and × 0.284 lb/in³ gives 11.36 lb.
        assertResults(plate, "4", "in²", "40", "in³", "11.36");

        type(plate, R.id.ed_dim1, "24");
        type(plate, R.id.ed_dim2, "12");
        type(plate, R.id.ed_length, "12");
        // 24 × 12 = 288 in², or 2 ft². Times 12 in that is 3,456 in³, or 2 ft³, and × 0.284 gives
        // 981.504 lb.
        assertResults(plate, "2", "ft²", "2", "ft³", "981.504");

        click(plate, R.id.radio_metric);
        assertEquals("mm.", text(plate, R.id.tv_unit_dim1));
        assertEquals("g/cm³", text(plate, R.id.tv_unit_density));
        assertEquals("kg.", text(plate, R.id.tv_unit_weight));
        assertEquals("7.85", text(plate, R.id.ed_density));
    }

    @Test
    public void typedDensityWhileChecked() throws Exception {
        View rod = open(3);
        type(rod, R.id.ed_dim1, "100");
        type(rod, R.id.ed_length, "1000");
        assertFalse(rod.findViewById(R.id.ed_density).isEnabled());

        click(rod, R.id.chk_density);
        assertTrue(rod.findViewById(R.id.ed_density).isEnabled());
        assertFalse(rod.findViewById(R.id.sp_material).isEnabled());
        type(rod, R.id.ed_density, "2.7");
        // 7,853.982 cm³ × 2.7 gives 21,205.75 g.
        assertEquals("21.206", text(rod, R.id.ed_weight));

        click(rod, R.id.chk_density);
        assertFalse(rod.findViewById(R.id.ed_density).isEnabled());
        // Unchecking drops the typed density and goes back to the material's value, and the weight
        // follows.
        assertEquals("7.85", text(rod, R.id.ed_density));
        assertEquals("61.654", text(rod, R.id.ed_weight));
    }

    @Test
    public void emptyFieldsCountAsZero() throws Exception {
        View pipe = open(4);
        // With every field empty, results read 0 and the units stay at the smallest, mm.
        assertResults(pipe, "0", "mm²", "0", "mm³", "0");
        type(pipe, R.id.ed_dim1, "100");
        // The empty inner diameter counts as 0, so the area is the full disc while the empty
        // length keeps volume and weight at 0.
        assertResults(pipe, "78.54", "cm²", "0", "mm³", "0");
    }
}

/*
 * Tests Fx's static area, volume, weight, formatting and unit conversion helpers on the plain JVM.
 * The default locale is set to US first, so the formatted strings use commas for thousands and a
 * dot for decimals. Most checks compare doubles within 1e-9, and a few conversions use looser
 * tolerances where the expected value has fewer digits.
 */
package com.tordara;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class FxTest {
    /**
     * This is the tolerance for double comparisons; expected values such as 78.53981633974483 are
     * written to full precision so they fit within it.
     */
    private static final double E = 1e-9;

    @BeforeClass
    public static void usLocale() {
        // dDec and the Text helpers format with the default locale, so without this the separators
        // in strings like "1,234.5" could differ.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void areasOfTheSections() {
        // The rod area comes from its diameter: π × 10² / 4 = 78.5398....
        assertEquals(78.53981633974483, Fx.AreaRod(10), E);
        assertEquals(Fx.AreaRod(10) - Fx.AreaRod(6), Fx.AreaPipe(10, 6), E);
        // A hole of 0 leaves the full rod.
        assertEquals(Fx.AreaRod(10), Fx.AreaPipe(10, 0), E);
        // A square: across flats 10 gives 100, across corners 10 gives 50, side 10 gives 100.
        assertEquals(100, Fx.AreaPolygonByID(4, 10), E);
        assertEquals(50, Fx.AreaPolygonByOD(4, 10), E);
        assertEquals(100, Fx.AreaPolygonByPolygonLength(4, 10), E);
        // A hexagon of side 1 spans 2 across corners and sqrt(3) across flats.
        double hexagon = 3 * Math.sqrt(3) / 2;
        assertEquals(hexagon, Fx.AreaPolygonByPolygonLength(6, 1), E);
        assertEquals(hexagon, Fx.AreaPolygonByOD(6, 2), E);
        assertEquals(hexagon, Fx.AreaPolygonByID(6, Math.sqrt(3)), E);
        // AreaPolygon, given both the side and the width across flats, gives the same hexagon.
        assertEquals(hexagon, Fx.AreaPolygon(6, 1, Math.sqrt(3)), E);
        assertEquals(12, Fx.AreaRectangular(3, 4), E);
        assertEquals(6, Fx.AreaTriangle(3, 4), E);
    }

    @Test
    public void volumeAndWeight() {
        // Volume is area times length: 1,000 × 1,000 = 1,000,000.
        assertEquals(1000000, Fx.Volume(1000, 1000), E);
        // 1,000 mm² over 1,000 mm at 7.85 g/cm³ (0.00000785 kg/mm³) is 7.85 kg; quantity 2 doubles it.
        assertEquals(7.85, Fx.Weight(1000, 1000, 0.00000785), E);
        // The three-argument Weight multiplies volume, density and quantity: 1,000,000 ×
        // 0.00000785 × 2 = 15.7.
        assertEquals(15.7, Fx.Weight(1000000, 0.00000785, 2), E);
    }

    @Test
    public void dDecRoundsGroupsAndTrims() {
        // dDec groups thousands, keeps up to the given decimals and drops trailing zeros, so
        // 1234.5 to 2 places shows 1,234.5 and not 1,234.50.
        assertEquals("1,234.5", Fx.dDec(1234.5, 2));
        assertEquals("0.284", Fx.dDec(0.2836, 3));
        assertEquals("0", Fx.dDec(0, 3));
        // Halves round to the even neighbour: 2.5 gives 2 and 3.5 gives 4.
        assertEquals("2", Fx.dDec(2.5, 0));
        assertEquals("4", Fx.dDec(3.5, 0));
        // Asking for 12 places, or for a negative count, ends at eight decimals in both cases.
        assertEquals("0.12345679", Fx.dDec(0.123456789, 12));
        assertEquals("0.12345679", Fx.dDec(0.123456789, -1));
        assertEquals("-1.5", Fx.dDec(-1.5, 1));
        // tDec parses the text and then formats it as dDec does: 1234.5678 to 3 places gives
        // 1,234.568.
        assertEquals("1,234.568", Fx.tDec("1234.5678", 3));
    }

    @Test(expected = NumberFormatException.class)
    public void tDecRefusesText() {
        // The parse failure is not caught inside tDec and reaches the caller.
        Fx.tDec("abc", 2);
    }

    @Test
    public void conversions() {
        // 7.85 g/cm³ is about 0.28360 lb/in³, and the tolerance is 1e-5 because the expected value
        // has five decimals.
        assertEquals(0.28360, Fx.GperCM3toLBperIN3(7.85), 1e-5);
        // Converting there and back returns the start value within 1e-6.
        assertEquals(7.85, Fx.LBperIN3toGperCM3(Fx.GperCM3toLBperIN3(7.85)), 1e-6);
        assertEquals("0.284", Fx.GperCM3toLBperIN3Text("7.85", 3));
        assertEquals("7.85", Fx.LBperIN3toGperCM3Text("0.2836", 2));
        assertEquals(1, Fx.MMtoIN(25.4), E);
        assertEquals("25.4", Fx.INtoMMText("1", 3));
        assertEquals(2.54, Fx.INtoCM(1), E);
        assertEquals("1", Fx.CMtoINText("2.54", 2));
        assertEquals(6.4516, Fx.IN2toCM2(1), E);
        assertEquals(1, Fx.CM2toIN2(6.4516), E);
        assertEquals(16.387064, Fx.IN3toCM3(1), E);
        assertEquals(1, Fx.CM3toIN3(16.387064), E);
        assertEquals(1, Fx.CM4toIN4(Fx.IN4toCM4(1)), E);
        assertEquals(2.20462262, Fx.KGtoLB(1), E);
        assertEquals("1", Fx.LBtoKGText("2.20462262", 3));
        assertEquals(1, Fx.LBFtoKGM(Fx.KGMtoLBF(1)), E);
        assertEquals(9.80665002864, Fx.KGtoN(1), E);
        assertEquals(180, Fx.RadtoDeg(Math.PI), E);
        assertEquals("3.1416", Fx.DegtoRadText("180", 4));
        assertEquals(212, Fx.CtoF(100), E);
        assertEquals(373.15, Fx.CtoK(100), E);
        assertEquals(100, Fx.FtoC(212), E);
        assertEquals(373.15, Fx.FtoK(212), E);
        assertEquals(212, Fx.KtoF(373.15), 1e-9);
        assertEquals(1.01325, Fx.ATMtoBAR(1), 1e-5);
        assertEquals(14.50377377, Fx.BARtoLB_p_IN(1), E);
        assertEquals(100000, Fx.BARtoPASCAL(1), E);
        assertEquals(745.6998716, Fx.HPtoW(1), E);
        assertEquals(1.5, Fx.MINtoHR(90), E);
        assertEquals(3600, Fx.HRtoSEC(1), E);
        // The argument is read as hexadecimal digits: code point 0x41 is A.
        assertEquals("A", Fx.UnCodeToST(41));
        assertEquals(42, Fx.StToInt("42"));
    }

    @Test
    public void flowVelocityAndPipeSizeAgree() {
        // FlowRate(2, 3) gives 3π, which is the area of a circle 2 across (π) times a velocity of
        // 3; Velocity and PipeSize each recover one input from the other two.
        double flow = Fx.FlowRate(2, 3);
        assertEquals(3 * Math.PI, flow, E);
        assertEquals(3, Fx.Velocity(2, flow), E);
        assertEquals(2, Fx.PipeSize(flow, 3), E);
    }
}

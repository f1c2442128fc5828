package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import privevel.info.tripdata.TripLogWriter.Trip;

@RunWith(RobolectricTestRunner.class)
public class CarStateTest {
    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.MARCH, day, hour, 0);
        return c.getTimeInMillis();
    }

    /** The value a row of the trip database holds. */
    private static double row(String column, String table, long timestamp) throws Exception {
        return db.parseDoubleOrZero(null, db.selectValueAt(null, column, table, timestamp));
    }

    /** A Prius 4 trip of 10 min at 90 km/h and a Camry trip of 5 min at 50 km/h, read at their ends. */
    @Test
    public void readSumsTheTripTotalsFromItsRows() throws Exception {
        long start1 = at(2, 8), end1 = start1 + 600000, start2 = at(3, 17), end2 = start2 + 300000;
        Host.launch(new Trip(start1, 600, 90, 16), new Trip(start2, 300, 50, 28));
        carstate cs = new carstate();
        cs._initialize(starter.processBA);
        cs.read(end1, false);
        assertEquals(16, cs._cartype._getmodel());
        assertEquals(row("TRIP_DIST", db.gpsTable, end1), cs._tripdist, 1e-9);
        assertTrue(cs._tripdist > 11 && cs._tripdist < 13);
        assertEquals(600, cs._trip_nbs);
        // one sample per GPS row
        assertEquals(db.querySingleResult(null, "select count(*) from " + db.gpsTable + " where TIMESTAMP between " + start1
                + " and " + end1), "" + cs._sample_count);
        assertEquals(row("TRIPFUEL", db.gpsTable, end1), cs._total_fuel, 1e-9);
        assertEquals(row("KWHPOS", db.stateTable, end1), cs._kwh_pos, 1e-9);
        assertEquals(row("KWHNEG", db.stateTable, end1), cs._kwh_neg, 1e-9);
        assertEquals(row("REGENKWH", db.stateTable, end1), cs._e_regen, 1e-9);
        assertEquals(row("NUMBRAKES", db.stateTable, end1), cs._brakecount, 0);
        assertEquals(row("IGN", db.stateTable, end1), cs._ignitions, 0);
        assertEquals("00:11:22:33:44:55", cs.obd._mac);
        // the second trip is added to the first
        cs.read(end2, true);
        assertEquals(row("TRIP_DIST", db.gpsTable, end1) + row("TRIP_DIST", db.gpsTable, end2), cs._tripdist, 1e-9);
        assertEquals(row("TRIPFUEL", db.gpsTable, end1) + row("TRIPFUEL", db.gpsTable, end2), cs._total_fuel, 1e-9);
        assertEquals(900, cs._trip_nbs);
        assertEquals(902, cs._sample_count);
        // the viewer's own STAT, STATE and AVERAGED tables are missing from the logger's database: no error box
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertTrue(!(d instanceof AlertDialog) || !org.robolectric.Shadows.shadowOf((AlertDialog) d).getTitle().toString().equals("Error"));
    }

    @Test
    public void hvPowerAndBsfcCorrectionFollowTheirFormulas() throws Exception {
        carstate cs = new carstate();
        // kW = A x V / 1000: 50 A discharging at 200 V, 30 A charging at 210 V
        assertEquals(10.0, cs.scale(50, 200), 1e-12);
        assertEquals(-6.3, cs.scale(-30, 210), 1e-12);
        // g/kWh corrected by the long-term fuel trim, g / (1 + LTFT/100), truncated
        assertEquals(250, cs.applyPercent(250, 0));
        assertEquals(200, cs.applyPercent(250, 25));
        assertEquals(277, cs.applyPercent(250, -10));
    }

    /** The car state read at the end of a Prius 4's one-minute trip. */
    private static carstate prius4() throws Exception {
        long start = at(2, 8);
        Host.launch(new Trip(start, 60, 50, 16));
        carstate cs = new carstate();
        cs._initialize(starter.processBA);
        cs.read(start + 60000, false);
        return cs;
    }

    /** A cycle after the first integrates fuel and power over the time since; load is a share of the engine's power. */
    @Test
    public void laterCyclesIntegrateAndLoadIsAShareOfTheEnginePower() throws Exception {
        carstate cs = prius4(); // 72 kW
        cs.rpmValue = 2000;
        int cycles = cs._m_numberofcycles;
        cs.calcState();
        cs.calcState();
        assertEquals(cycles + 1, cs._m_numberofcycles);
        cs._load = 36;
        assertEquals(0.5, cs.getLoadRatio(), 1e-12);
    }

    /** 245 g/kWh is a middling figure for a 1.8 l engine, good for a 1.5 l, poor for a 2.0 l. */
    @Test
    public void bsfcColourFollowsTheEngineSize() throws Exception {
        carstate cs = prius4(); // 1.8 l
        assertEquals(colortools._colortemporange, cs._paint._getcolor(245, false));
        cs._paint._setdisplacement(1500);
        assertEquals(colortools._colorbsfchigh, cs._paint._getcolor(245, false));
        cs._paint._setdisplacement(2000);
        assertEquals(colortools._colorred, cs._paint._getcolor(245, false));
        // below every range
        assertEquals(cs._paint._defaultcolor, cs._paint._getcolor(150, false));
        assertTrue(colortools._colortemporange != colortools._colorbsfchigh && colortools._colorbsfchigh != colortools._colorred);
    }
}

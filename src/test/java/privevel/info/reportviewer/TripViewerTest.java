/*
 * Tests the trip list screen, tripviewer: the order of its rows, notes, deletion and quitting.
 * start() launches two trips at local times built by at(). writeNote drives the note dialog
 * through its widgets. storedNote, rows and tripCount read the database to check effects beyond
 * the screen. errorBoxes counts the Error dialogs shown and is also used by ScreensTest.
 */
package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import it.selmenia.libs.dialogitems.dialoginput;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import privevel.info.tripdata.TripLogWriter.Trip;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripViewerTest {
    /**
     * clear() zeroes the minutes, seconds and milliseconds, so each value falls exactly on the
     * hour in the default time zone, the same zone the list formats its dates in.
     */
    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.MARCH, day, hour, 0);
        return c.getTimeInMillis();
    }

    /** Two trips: 12 km in a Prius 4 on 2 March, 3 km in a Camry on 3 March. */
    private static tripviewer start() throws Exception {
        // The trips last 600 s and 300 s; the second one's end, used as its note key, is at(3, 17)
        // plus 300000 ms.
        return (tripviewer) Host.launch(new Trip(at(2, 8), 600, 90, 16), new Trip(at(3, 17), 300, 50, 28));
    }

    private static int tripCount() throws Exception {
        return (int) db.parseLongOrZero(null, db.querySingleResult(null, "select count(*) from TRIPS"));
    }

    @Test
    public void listsTheTripsNewestFirst() throws Exception {
        tripviewer viewer = start();
        List<String> texts = Host.texts(viewer);
        // In view order, each row's distance text comes just before its car name, so the Camry's 3
        // and the Prius 4's 12 sit one place earlier.
        int newest = texts.indexOf("Camry");
        int oldest = texts.indexOf("Prius 4");
        assertTrue(texts.toString(), newest > 0 && oldest > newest);
        assertEquals("3", texts.get(newest - 1));
        assertEquals("12", texts.get(oldest - 1));
        // the start column's width is measured from a hidden sample text, so the table holds it unshown
        assertEquals("03/03/2026 ", viewer._triptable._getcell(0, 0));
        assertEquals("02/03/2026 ", viewer._triptable._getcell(0, 1));
    }

    private static void writeNote(tripviewer viewer, String trip, String text) throws Exception {
        Host.tap(trip);
        Host.tap("Add note");
        dialoginput dialog = viewer._dimsgaddnotes;
        dialog._edt.setText(text);
        ((View) dialog._mbtnp.getObject()).performClick();
        Host.run();
    }

    private static String storedNote(long tripEnd) throws Exception {
        // Notes are keyed by the trip's end timestamp, not its start.
        return db.selectValueAt(null, "COMMENT", db.commentsTable, tripEnd);
    }

    @Test
    public void aNoteIsAddedChangedAndClearedWithAnEmptyText() throws Exception {
        tripviewer viewer = start();
        long end = at(3, 17) + 300 * 1000L;
        writeNote(viewer, "Camry", "Fuel stop");
        assertEquals("Fuel stop", storedNote(end));
        assertTrue(Host.texts(viewer).contains("Fuel stop"));
        writeNote(viewer, "Camry", "Charged");
        assertEquals("Charged", storedNote(end));
        assertTrue(Host.texts(viewer).contains("Charged"));
        // An empty text clears the note: the stored value becomes empty and the old text leaves
        // the list.
        writeNote(viewer, "Camry", "");
        assertEquals("", storedNote(end));
        assertFalse(Host.texts(viewer).contains("Charged"));
    }

    @Test
    public void aTripIsKeptAfterNoAndDeletedAfterYes() throws Exception {
        tripviewer viewer = start();
        Host.tap("Camry");
        Host.tap("Delete");
        // Answering No keeps both trips, in the database and on screen.
        Host.answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, tripCount());
        assertTrue(Host.texts(viewer).contains("Camry"));
        Host.tap("Camry");
        Host.tap("Delete");
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, tripCount());
        assertFalse(Host.texts(viewer).contains("Camry"));
        assertTrue(Host.texts(viewer).contains("Prius 4"));
        assertEquals(0, errorBoxes());
        // the Camry's rows are gone from every table, the Prius's stay
        for (String table : new String[] {db.gpsTable, db.stateTable, db.hvTable, "STAT", "STATE", "AVERAGED"}) {
            assertEquals(table, 0, rows(table, at(3, 17), at(3, 18)));
            assertTrue(table, table.equals(db.hvTable) || rows(table, at(2, 8), at(2, 9)) > 0);
        }
    }

    /**
     * Counts the rows whose TIMESTAMP falls in the inclusive range from..to; the callers pass
     * one-hour windows.
     */
    private static long rows(String table, long from, long to) throws Exception {
        return db.parseLongOrZero(null, db.querySingleResult(null, "select count(*) from " + table
                + " where TIMESTAMP>=" + from + " and TIMESTAMP<=" + to));
    }

    /** The "Error" boxes that crashreport showed. */
    static long errorBoxes() {
        // Robolectric records every dialog shown, and only AlertDialogs titled Error are counted.
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "Error".equals(String.valueOf(org.robolectric.Shadows.shadowOf((AlertDialog) d).getTitle()))).count();
    }

    @Test
    public void quitFinishesAfterYes() throws Exception {
        tripviewer viewer = start();
        Host.menu("Quit");
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        // Yes leaves the activity finishing.
        assertTrue(viewer.isFinishing());
    }
}

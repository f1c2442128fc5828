/*
 * Exercises the screens reached from the trip list's menu: settings, statistics, about and
 * database maintenance. Each test launches Host with sample trips, opens a screen through
 * Host.menu, and then checks texts on Host.front or state kept in reportersettings, db and
 * tripviewer. The maintenance test also writes into the database file behind the viewer's back, so
 * a rebuild finds trips the list did not hold.
 */
package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import privevel.info.tripdata.TripLogWriter;
import privevel.info.tripdata.TripLogWriter.Trip;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * DAY keeps the sample trips a day apart, so their timestamps never overlap.
     */
    private static final long DAY = 24 * 3600 * 1000L, START = 1772557200000L;

    @Test
    public void aChangedSettingSurvivesARestart() throws Exception {
        Host.launch(new Trip(START, 60, 30, 16));
        Host.menu("Settings");
        assertTrue(Host.front instanceof hrsettings);
        // The label shows the current value, and tapping it opens a choice dialog.
        Host.tap("Use miles: false");
        // the choice opens on the current value: false, the second item
        assertEquals(1, hrsettings.mostCurrent._dlgchoice._mindex);
        Host.tap("true");
        assertTrue(Host.texts(Host.front).contains("Use miles: true"));
        // A fresh launch reloads the settings, so reading true here shows the choice was stored,
        // not just held by the screen.
        Host.launch();
        assertTrue(reportersettings.checkReportOption(null, reportersettings._opt_usemiles));
    }

    @Test
    public void statisticsShowTheSampleTripsFigures() throws Exception {
        // 10 minutes up to 90 km/h, then 5 minutes up to 50 km/h
        Host.launch(new Trip(START, 600, 90, 16), new Trip(START + DAY, 300, 50, 28));
        Host.menu("Statistics");
        String speed = null;
        for (String text : Host.texts(Host.front))
            if (text.startsWith("SPEED_OBD"))
                speed = text;
        // The expected first 0, last 0 and max 90 come from the two trips starting and ending at
        // rest and the faster one peaking at 90 km/h; the average is not checked.
        assertTrue(String.valueOf(speed), speed != null && speed.contains("first 0, last 0, min 0, max 90, average "));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Host.launch(new Trip(START, 60, 30, 16));
        Host.menu("About");
        assertTrue(Host.texts(Host.front).contains("Trip Report Viewer\nVersion 1.0"));
    }

    @Test
    public void maintenanceRebuildsAndTrimsTheTripListAndAsksBeforeDeleting() throws Exception {
        Activity list = Host.launch(new Trip(START, 60, 30, 16), new Trip(START + DAY, 60, 30, 16));
        // the logging app records one more trip while the viewer runs
        File database = new File(sharedvar._folderpath, db.databaseName);
        // Written straight to the database file, so the running list still counts only the two
        // launched trips.
        TripLogWriter.write(database.getPath(), new Trip(START + 2 * DAY, 60, 30, 16));
        // and its seconds log holds a 10 s trip from before the others, which the rebuild adds last
        long older = START - DAY;
        // The SECLOG rows are one second apart, with TRIP_DIST going 0 to 9, and all of them come
        // before every other trip.
        db.execute(null, "CREATE TABLE SECLOG (TIMESTAMP INT, TRIP_DIST NUMERIC)");
        for (int s = 0; s < 10; s++)
            db.execute(null, "INSERT INTO SECLOG VALUES(" + (older + 1000L * s) + "," + s + ")");
        Host.menu("Database Maintenance");
        assertTrue(Host.texts(Host.front).toString(), Host.texts(Host.front).get(0).endsWith("Trips: 2"));
        Host.menu("Rebuild trip list");
        // Four trips: the two launched, the one written above and the one built from SECLOG.
        assertTrue(Host.texts(Host.front).get(0).endsWith("Trips: 4"));
        // the list's first index is the oldest trip
        assertEquals(older, reporttools._loadtripboundary(null, 0).start_timestamp);
        Host.menu("Delete oldest trip");
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(Host.texts(Host.front).get(0).endsWith("Trips: 3"));
        // TSDEB holds a trip's start timestamp, so a count of 0 shows the oldest trip's row is
        // gone.
        assertEquals("0", db.querySingleResult(null, "select count(*) from TRIPS where TSDEB=" + older));
        assertTrue(TripViewerTest.errorBoxes() == 0);
        Host.menu("Delete database");
        // Answering No must leave the database file in place.
        Host.answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(database.exists());
        Host.menu("Delete database");
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        // as at a start without a database: an empty one, and Back shows an empty trip list
        assertTrue(Host.texts(Host.front).get(0).endsWith("Trips: 0"));
        Host.front.onBackPressed();
        // A pause and resume of the list activity, drained by Host.run, make the list reload from
        // the now-empty database.
        new android.app.Instrumentation().callActivityOnPause(list);
        new android.app.Instrumentation().callActivityOnResume(list);
        Host.run();
        assertEquals(0, tripviewer._triprowcount);
        assertEquals(0, TripViewerTest.errorBoxes());
    }
}

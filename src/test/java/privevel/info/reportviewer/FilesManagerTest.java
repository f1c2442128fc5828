/*
 * Drives the files manager after exporting a 5-minute trip logged with HV data. export() launches
 * the app, taps the trip and "Export Data", and returns the front activity. The other tests then
 * tap a listed file name to check it and pick a menu item that acts on the checked file. Exported
 * files are looked up in the folder that exportFolder() builds, and exported() picks a name there
 * by its ending.
 */
package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import privevel.info.tripdata.TripLogWriter.Trip;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesManagerTest {
    private static final long START = 1772557200000L;

    /** Exports a 5-minute trip from the trip list; the files manager opens on the trip logs. */
    private static Activity export() throws Exception {
        Host.launch(new Trip(START, 300, 50, 28).withHv(true));
        Host.tap("Camry");
        Host.tap("Export Data");
        return Host.front;
    }

    private static File exportFolder() {
        return new File(sharedvar._folderpath, sharedvar._settingsfilename);
    }

    /**
     * Returns the first matching name in the order File.list() gives; if none matches it fails
     * with the folder's contents in the message.
     */
    private static String exported(String ending) {
        for (String name : exportFolder().list())
            if (name.endsWith(ending))
                return name;
        throw new AssertionError("no " + ending + " in " + Arrays.toString(exportFolder().list()));
    }

    @Test
    public void exportWritesTheTripsRowsAndTrackAndListsThem() throws Exception {
        Activity manager = export();
        assertTrue(manager instanceof filesmanager);
        String track = exported(".kml");
        // the GPS export and the track are named from the same prefix and the trip's start
        List<String> gps = Files.readAllLines(new File(exportFolder(), track.replace(".kml", ".txt")).toPath());
        List<String> points = Files.readAllLines(new File(exportFolder(), track).toPath());
        assertTrue(track.startsWith(sharedvar._reportfilename));
        // The GPS export holds one line more than the 301 points of the track.
        assertEquals(1 + 301, gps.size());
        // The track has three lines besides its 301 coordinate lines, and the third (index 2) is
        // the first point, as longitude, latitude, altitude.
        assertEquals(301, points.size() - 3);
        assertEquals("7.0,45.0,200.0", points.get(2));
        // Exactly three files: the track, the GPS text export and the battery log.
        assertEquals(3, exportFolder().list().length);
        assertTrue(Host.texts(manager).containsAll(List.of(track, track.replace(".kml", ".txt"))));
        // the HV export is a battery log
        String battery = null;
        for (String name : exportFolder().list())
            if (name.startsWith(sharedvar._cachefilename))
                battery = name;
        // The battery log is listed only after switching to the battery log list.
        Host.menu("Show Battery Log List");
        assertTrue(Host.texts(Host.front).contains(battery));
        // the reloaded list keeps one set of menu items
        Host.front.invalidateOptionsMenu();
        Host.run();
        assertEquals(8, shadowOf(Host.front).getOptionsMenu().size());
    }

    @Test
    public void deleteRemovesTheCheckedFileAfterYesOnly() throws Exception {
        export();
        String track = exported(".kml");
        Host.tap(track);
        Host.menu("Delete Selected");
        // A negative answer must leave the file in place; only the positive answer after it
        // deletes the file and drops it from the list.
        Host.answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(exportFolder(), track).exists());
        Host.menu("Delete Selected");
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(exportFolder(), track).exists());
        assertFalse(Host.texts(Host.front).contains(track));
    }

    @Test
    public void sendSharesTheFileThroughItsContentUri() throws Exception {
        export();
        String track = exported(".kml");
        Host.tap(track);
        Host.menu("Send Selected");
        // The last intent that was not started is the chooser; the SEND intent is its
        // EXTRA_INTENT.
        Intent chooser = Host.notStarted.get(Host.notStarted.size() - 1);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("privevel.info.reportviewer.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/shared/" + track));
    }

    @Test
    public void showOpensTheViewerOnTheCheckedFile() throws Exception {
        export();
        String track = exported(".kml");
        Host.tap(track);
        Host.menu("Show Selected");
        assertTrue(Host.front instanceof viewreport);
        assertEquals(exportFolder().getPath(), viewreport._folder);
        assertEquals(track, viewreport._filename);
        // the viewer's page is the file itself
        android.webkit.WebView page = ((viewreport) Host.front)._webview.getObject();
        assertEquals("file://" + new File(exportFolder(), track).getPath(), shadowOf(page).getLastLoadedUrl());
    }
}

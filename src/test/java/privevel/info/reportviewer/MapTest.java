/*
 * Robolectric tests open a trip's map from the trip list, read the HTML page that viewmap wrote
 * and loaded into its WebView, and count the entries of its points arrays. The first test saves a
 * low map resolution and launches again, so the new process reads the saved setting before the map
 * is built.
 */
package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import privevel.info.tripdata.TripLogWriter.Trip;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {
    /** Opens the trip's map from the trip list and returns the page that viewmap loaded. */
    private static String viewMap() throws Exception {
        Host.tap("Prius 4");
        Host.tap("View Map");
        assertTrue(Host.front instanceof viewmap);
        File page = new File(viewmap._mapfolder, viewmap._mapfilename);
        // The WebView must have loaded exactly this file through a file URL.
        assertEquals("file://" + page.getPath(), shadowOf(((viewmap) Host.front)._webmap).getLastLoadedUrl());
        return new String(Files.readAllBytes(page.toPath()));
    }

    private static int points(String page, String layer) {
        // The slice runs from the layer's array declaration to its add function; each point starts
        // with "[[", so the parts minus one give the count.
        String list = page.substring(page.indexOf("var " + layer + "points = ["), page.indexOf("function add" + layer));
        return list.split("\\[\\[").length - 1;
    }

    @Test
    public void theMapPageHoldsTheTripsPointsAsTheResolutionKeepsThem() throws Exception {
        Host.launch(new Trip(1772557200000L, 300, 50, 16));
        String page = viewMap();
        for (String layer : new String[] {"EV", "Brake", "Fuel", "BSFC", "Glide"})
            assertTrue(layer, page.contains("var " + layer + "layer = L.layerGroup([]);"));
        int all = points(page, "EV");
        assertTrue(all > 0);
        assertTrue(page.contains("[[45.0"));
        // the low map resolution keeps every third point
        reportersettings.setOption(null, reportersettings._opt_mapresolution, String.valueOf(mapchart._mapres_low));
        reportersettings.saveSettings(starter.processBA);
        Host.launch();
        int low = points(viewMap(), "EV");
        // Keeping indexes 0, 3, 6 and so on of n points leaves ceil(n/3) = (n+2)/3; for example 10
        // points keep 0, 3, 6 and 9, which is 4 = 12/3.
        assertEquals((all + 2) / 3, low);
    }

    @Test
    public void aTripWithoutPositionsGivesNoMapData() throws Exception {
        Host.launch(new Trip(1772557200000L, 300, 50, 16).withGps(false));
        String page = viewMap();
        assertTrue(page.contains("No map data"));
    }
}

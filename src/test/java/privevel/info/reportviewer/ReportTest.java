package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import privevel.info.tripdata.TripLogWriter.Trip;

/** Generate Report from the trip list: the page ViewReport shows, with the ticked paragraphs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {
    private static final long START = 1772557200000L;

    /** Opens the settings from the trip's floating menu, leaves these paragraphs ticked and generates. */
    private static String generate(Trip trip, String... ticked) throws Exception {
        Host.launch(trip);
        Host.tap("Camry");
        Host.tap("Generate Report");
        for (int i = 0; i < reportsettings._paragraphs.length; i++)
            if (!List.of(ticked).contains(reportsettings._paragraphlabels[i]))
                Host.tap(reportsettings._paragraphlabels[i]);
        Host.tap("Generate");
        assertTrue(Host.front instanceof viewreport);
        File page = new File(viewreport._folder, viewreport._filename);
        assertEquals("file://" + page.getPath(), shadowOf(((viewreport) Host.front)._webview.getObject()).getLastLoadedUrl());
        return new String(Files.readAllBytes(page.toPath()), "UTF-8");
    }

    /** Each <svg> element of the page, parsed as XML. */
    private static List<Element> charts(String page) throws Exception {
        List<Element> out = new ArrayList<>();
        Matcher m = Pattern.compile("<svg .*?</svg>", Pattern.DOTALL).matcher(page);
        while (m.find())
            out.add(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(m.group().getBytes("UTF-8"))).getDocumentElement());
        return out;
    }

    private static Element chart(List<Element> charts, String title) {
        for (Element c : charts)
            if (c.getElementsByTagName("text").item(0).getTextContent().equals(title))
                return c;
        return null;
    }

    /** The points of the chart's first polyline (its first series), as [x, y] in SVG units. */
    private static List<double[]> points(Element chart) {
        List<double[]> out = new ArrayList<>();
        for (String p : ((Element) chart.getElementsByTagName("polyline").item(0)).getAttribute("points").trim().split(" "))
            out.add(new double[] {Double.parseDouble(p.split(",")[0]), Double.parseDouble(p.split(",")[1])});
        return out;
    }

    @Test
    public void theTickedParagraphsHoldTheirSectionsAndChartsOfTheTripsRows() throws Exception {
        String page = generate(new Trip(START, 300, 50, 28), "Trip Summary", "Device Info", "Trip");
        for (String h : new String[] {"Trip Summary", "Device Info", "Trip"})
            assertTrue(h, page.contains("<h2>" + h + "</h2>"));
        assertFalse(page.contains("<h2>Braking</h2>"));
        assertFalse(page.contains("<h2>Energy</h2>"));
        // trip summary: the speed table, the environment and the help text
        assertTrue(page, page.contains("<td>Max</td>\n<td>50 km/h</td>"));
        assertTrue(page, page.contains("<td>Start SOC</td>"));
        assertTrue(page, page.contains("Time is the total trip time."));
        // device info: the OBD adapter the trip was logged with, and the phone
        assertTrue(page, page.contains("<td>00:11:22:33:44:55</td>") && page.contains("<td>TripLogWriter</td>"));
        assertTrue(page, page.contains("<td>Android SDK</td>"));
        assertTrue(page, page.contains("Information about phone and OBD adapter."));
        List<Element> charts = charts(page);
        // speed over time: 0..100 km/h on 550..50, so the 50 km/h cruise lies at y 300
        List<double[]> speed = points(chart(charts, "Speed"));
        assertTrue(speed.size() > 10);
        assertEquals(300, speed.stream().mapToDouble(p -> p[1]).min().getAsDouble(), 0.5);
        assertEquals(50, speed.stream().mapToDouble(p -> p[0]).min().getAsDouble(), 0.5);
        assertTrue(speed.stream().mapToDouble(p -> p[0]).max().getAsDouble() > 740);
        // elevation over distance: the logger's 1 % slope climbs from the left to the right
        List<double[]> alt = points(chart(charts, "Elevation Profile"));
        assertTrue(alt.size() > 10);
        assertTrue(alt.get(1)[1] > alt.get(alt.size() / 2)[1]);
        assertTrue(points(chart(charts, "Power Distribution")).size() > 10);
    }

    @Test
    public void aTripWithoutGpsHasNoElevationProfile() throws Exception {
        String page = generate(new Trip(START, 300, 50, 28).withGps(false), "Trip");
        List<Element> charts = charts(page);
        assertTrue(chart(charts, "Speed") != null);
        assertEquals(null, chart(charts, "Elevation Profile"));
        assertFalse(page.contains("<h2>Trip Summary</h2>"));
    }
}

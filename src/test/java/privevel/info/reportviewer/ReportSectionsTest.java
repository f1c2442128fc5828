package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import org.w3c.dom.Element;

import privevel.info.tripdata.TripLogWriter.Trip;

/** Generate Report with every paragraph ticked: the sections carreport builds, per paragraph group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportSectionsTest {
    private static final long START = 1772557200000L;
    /** The all-paragraphs page of one short HV trip, generated once for the whole class. */
    private static String page;

    /** No paragraph named: all stay ticked. */
    private static String generate(Trip trip, String... ticked) throws Exception {
        Host.launch(trip);
        Host.tap("Camry");
        Host.tap("Generate Report");
        for (int i = 0; i < reportsettings._paragraphs.length; i++)
            if (ticked.length > 0 && !List.of(ticked).contains(reportsettings._paragraphlabels[i]))
                Host.tap(reportsettings._paragraphlabels[i]);
        Host.tap("Generate");
        assertTrue(Host.front instanceof viewreport);
        return new String(Files.readAllBytes(new File(viewreport._folder, viewreport._filename).toPath()), "UTF-8");
    }

    private static String all() throws Exception {
        if (page == null)
            page = generate(new Trip(START, 120, 60, 28).withHv(true));
        return page;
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

    /** The paragraph's part of the page: from its heading to the next paragraph's. */
    private static String section(String page, String heading) {
        int i = page.indexOf("<h2>" + heading + "</h2>");
        assertTrue(heading, i >= 0);
        int j = page.length();
        for (String l : reportsettings._paragraphlabels) {
            int k = page.indexOf("<h2>" + l + "</h2>", i + 1);
            if (k > i && k < j) j = k;
        }
        return page.substring(i, j);
    }

    private static Element chart(List<Element> charts, String title) {
        for (Element c : charts)
            if (c.getElementsByTagName("text").item(0).getTextContent().equals(title))
                return c;
        return null;
    }

    /** The point counts of the chart's polylines, one a series. */
    private static List<Integer> series(Element chart) {
        assertNotNull(chart);
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < chart.getElementsByTagName("polyline").getLength(); i++)
            out.add(((Element) chart.getElementsByTagName("polyline").item(i)).getAttribute("points").trim().split(" ").length);
        return out;
    }

    /** At least one series with about one point a row (121 rows). */
    private static void hasRowSeries(Element chart) {
        assertTrue(series(chart).toString(), series(chart).stream().anyMatch(n -> n > 100));
    }

    @Test
    public void socSectionChartsSocCurrentAndTheBatteryLimits() throws Exception {
        List<Element> c = charts(section(all(), "SOC Stats"));
        hasRowSeries(chart(c, "SOC"));
        assertTrue(series(chart(c, "SOC")).size() >= 2);          // current and SOC
        assertTrue(series(chart(c, "CCL and DCL")).stream().filter(n -> n > 100).count() >= 4); // SOC, CCL, DCL, HV power
        assertTrue(all().contains("Charge and discharge kW limits"));
    }

    @Test
    public void temperatureSectionHasTheCoolantChartTheWarmUpTimesAndTheCoolantTable() throws Exception {
        String s = section(all(), "Temperatures");
        List<Integer> temperatures = series(chart(charts(s), "Powertrain Temperature"));
        assertEquals(7, temperatures.stream().filter(n -> n > 100).count()); // coolant, inverter, battery, MG, intake, cabin, outside
        // ICE_TEMP climbs 20 -> 90 over 5 min: in 120 s only 40 °C is reached
        assertTrue(s, s.contains("40 °C") && !s.contains("50 °C"));
        assertTrue(s, s.contains("<td>Average</td>") && s.contains("<td>Max</td>\n<td>43 °C</td>")); // coolant table
        assertTrue(all().contains("<td>Start SOC</td>"));
    }

    @Test
    public void energySectionHasItsFiveCharts() throws Exception {
        List<Element> c = charts(section(all(), "Energy"));
        for (String t : new String[] {"Energy Balance", "Energy consumption over distance",
                "Energy usage and recovery over distance", "Energy balance by km", "Fuel usage over distance"})
            hasRowSeries(chart(c, t));
        // 2 km at 60 km/h less the ramps: the Wh/km bars, one a km, and the fuel bars
        assertTrue(chart(c, "Energy balance by km").getElementsByTagName("rect").getLength() > 2);
    }

    @Test
    public void engineSectionHasTheRowsPowerMap() throws Exception {
        String s = section(all(), "Engine");
        List<Element> c = charts(s);
        assertTrue(series(chart(c, "RPM")).stream().filter(n -> n > 100).count() >= 3); // rpm, load, timing
        assertTrue(chart(c, "Power Map").getElementsByTagName("circle").getLength() > 0);
    }

    @Test
    public void bsfcSectionHasTheAbsoluteInstantAndTorqueCharts() throws Exception {
        List<Element> c = charts(section(all(), "BSFC"));
        Element absolute = chart(c, "BSFC Absolute Value");
        assertTrue(absolute.getElementsByTagName("circle").getLength() > 0);
        // the dots are on the g/kWh axis, inside the plot area
        for (int i = 0; i < absolute.getElementsByTagName("circle").getLength(); i++) {
            double cy = Double.parseDouble(((Element) absolute.getElementsByTagName("circle").item(i)).getAttribute("cy"));
            assertTrue("cy " + cy, cy >= 50 && cy <= 550);
        }
        // speed and coolant, which size the first axis and stand in the legend, are drawn
        assertTrue(series(absolute).stream().filter(n -> n > 100).count() >= 2);
        assertTrue(series(chart(c, "Instant BSFC/Fuel Consumption")).size() > 1);
        assertTrue(chart(c, "BSFC").getElementsByTagName("rect").getLength() > 1);
    }

    /** The trip's value of an aggregate over the trip rows. */
    private static double trip(String aggregate) throws Exception {
        return db.parseDoubleOrZero(tripviewer.processBA, db.querySingleResult(tripviewer.processBA,
                "select " + aggregate + " from " + db.gpsTable));
    }

    @Test
    public void fuelOverDistanceEndsAtTheTripsLitresPer100Km() throws Exception {
        Element c = chart(charts(section(all(), "Energy")), "Fuel usage over distance");
        // TRIPFUEL is in mL: mL / km / 10 = L/100km, on the right axis from 0 to its top value
        double l100 = trip("max(TRIPFUEL)") / trip("max(TRIP_DIST)") / 10, top = 0;
        assertTrue(l100 > 1 && l100 < 10);
        for (int i = 0; i < c.getElementsByTagName("text").getLength(); i++) {
            Element t = (Element) c.getElementsByTagName("text").item(i);
            if (t.getAttribute("x").equals("754") && t.getAttribute("y").equals("62"))
                top = Double.parseDouble(t.getTextContent());
        }
        String[] green = null;
        for (int i = 0; i < c.getElementsByTagName("polyline").getLength(); i++) {
            Element l = (Element) c.getElementsByTagName("polyline").item(i);
            if (l.getAttribute("style").contains("stroke:green"))
                green = l.getAttribute("points").trim().split(" ");
        }
        assertEquals(550 - l100 / top * 500, Double.parseDouble(green[green.length - 1].split(",")[1]), 0.1);
    }

    @Test
    public void driverSectionTabulatesTheCarStates() throws Exception {
        String s = section(all(), "Driver");
        // Moving: the share of the rows with speed, and its longest span, about one second a row
        String speed = statcollection._statelements[statcollection._stat_speed]._filtername;
        double moving = trip("100.0*sum(" + speed + ">0)/count(*)");
        Matcher m = Pattern.compile("<td>Moving</td>\n<td>(\\d+)%</td>\n<td>(\\d+):(\\d+)</td>").matcher(s);
        assertTrue(s, m.find());
        assertEquals(moving, Integer.parseInt(m.group(1)), 1);
        assertEquals(trip("sum(" + speed + ">0)"), 60 * Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(3)), 2);
        assertTrue(s, s.contains("<td>Pulsing</td>") && s.contains("<td>Accelerating</td>"));
    }

    @Test
    public void brakingAndDrivingSectionsHaveTheBrakeMapAndTheFuelConsumption() throws Exception {
        assertTrue(section(all(), "Braking").contains("L.map('Brake Map')"));
        hasRowSeries(chart(charts(section(all(), "Driving")), "Instant Fuel Consumption"));
    }

    @Test
    public void glideSectionHasTheGlideIndexChartAndMap() throws Exception {
        String s = section(all(), "Glide");
        assertNotNull(chart(charts(s), "Glide Index"));
        assertTrue(s.contains("L.map('Glide Evaluation Map')"));
    }

    @Test
    public void mapsSectionHasTheEvConsumptionAndBsfcLayersAtTheTripsPositions() throws Exception {
        String s = section(all(), "Maps");
        assertTrue(s.contains("L.map('EV Map')"));
        // the trip starts at 45.0, 7.0 and heads on for about 2 km
        assertTrue(s, s.contains("fitBounds([[45.01"));
    }

    @Test
    public void withoutGpsTheMapSectionsHaveNoMaps() throws Exception {
        String p = generate(new Trip(START, 120, 60, 28).withGps(false), "Maps", "Braking", "Glide");
        assertFalse(p, p.contains("L.map("));
        assertTrue(p.contains("<h2>Maps</h2>"));
    }
}

package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import anywheresoftware.b4a.BA;

import privevel.info.tripdata.TripLogWriter.Trip;

/**
 * The chart modules, group by group, on a report page over one trip's time range: each chart is
 * read back from the page's SVG.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartModulesTest {
    /** A 10 min trip at 90 km/h: the engine runs above 20 km/h, so it has rpm, power, trims and BSFC. */
    private static final int SECONDS = 600;
    private static long start;
    private static BA ba;

    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.MARCH, day, hour, 0);
        return c.getTimeInMillis();
    }

    /** The trip is logged, the app started, and the report set up on the trip's range. */
    private static void report(double kmh) throws Exception {
        report(kmh, false);
    }

    /** With powerSplit, the logging app also records the motor-generators and the HSI (logPowerSplit). */
    private static void report(double kmh, boolean powerSplit) throws Exception {
        start = at(2, 8);
        Host.launch(new Trip(start, SECONDS, kmh, 16));
        ba = tripviewer.processBA;
        if (powerSplit)
            logPowerSplit();
        carreport._tripboundary trip = new carreport._tripboundary();
        trip.Initialize();
        trip.start_timestamp = start;
        trip.end_timestamp = start + 1000L * SECONDS;
        anywheresoftware.b4a.objects.collections.List trips = new anywheresoftware.b4a.objects.collections.List();
        trips.Initialize();
        trips.Add(trip);
        carreport._initialize(ba, trips, trip.start_timestamp, trip.end_timestamp);
        carreport._readtripdata(ba);
    }

    /** The builders run between the page's head and its end; the page's text is returned. */
    private static String page(Builder builders) throws Exception {
        File file = File.createTempFile("charts", ".html");
        html._writer.Initialize(new FileOutputStream(file));
        html._openpage(ba);
        builders.run();
        html._closepage(ba);
        html._writer.Close();
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    interface Builder {
        void run() throws Exception;
    }

    private static double max(String column) throws Exception {
        return db.parseDoubleOrZero(ba, db.querySingleResult(ba, reporttools._buildtripsquery(ba, "max(" + column + ")")));
    }

    /** One chart as its SVG holds it: the title, and the data marks (series points, markers, bars). */
    static final class Chart {
        String title;
        boolean axes;
        int width, height, margin = 50;
        final List<double[]> points = new ArrayList<>();
        final List<double[]> markers = new ArrayList<>();
        final List<double[]> bars = new ArrayList<>();
        /** The points of each polyline, by its stroke colour. */
        final List<String> lineColors = new ArrayList<>();
        final List<List<double[]>> lines = new ArrayList<>();

        List<double[]> line(String color) {
            List<double[]> all = new ArrayList<>();
            for (int i = 0; i < lines.size(); i++)
                if (lineColors.get(i).equals(color))
                    all.addAll(lines.get(i));
            return all;
        }

        /** Every mark lies in the plot area (the frame inside the margin). */
        void assertInside() {
            List<double[]> all = new ArrayList<>(points);
            all.addAll(markers);
            all.addAll(bars);
            for (double[] p : all) {
                assertTrue(title + ": x " + p[0], p[0] >= margin - 0.05 && p[0] <= width - margin + 0.05);
                assertTrue(title + ": y " + p[1], p[1] >= margin - 0.05 && p[1] <= height - margin + 0.05);
            }
        }
    }

    /** Every <svg> of the page, parsed as XML. */
    private static List<Chart> charts(String page) throws Exception {
        List<Chart> out = new ArrayList<>();
        Matcher m = Pattern.compile("<svg[\\s\\S]*?</svg>").matcher(page);
        while (m.find()) {
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(m.group().getBytes(StandardCharsets.UTF_8)));
            Element svg = d.getDocumentElement();
            Chart c = new Chart();
            c.width = Integer.parseInt(svg.getAttribute("width"));
            c.height = Integer.parseInt(svg.getAttribute("height"));
            c.title = svg.getElementsByTagName("text").item(0).getTextContent();
            NodeList lines = svg.getElementsByTagName("polyline");
            for (int i = 0; i < lines.getLength(); i++) {
                Element l = (Element) lines.item(i);
                List<double[]> pts = new ArrayList<>();
                for (String xy : l.getAttribute("points").trim().split("\\s+"))
                    if (!xy.isEmpty()) {
                        String[] v = xy.split(",");
                        pts.add(new double[] {Double.parseDouble(v[0]), Double.parseDouble(v[1])});
                    }
                Matcher s = Pattern.compile("stroke:([^;\"]+)").matcher(l.getAttribute("style"));
                c.lineColors.add(s.find() ? s.group(1) : "");
                c.lines.add(pts);
                c.points.addAll(pts);
            }
            NodeList circles = svg.getElementsByTagName("circle");
            for (int i = 0; i < circles.getLength(); i++) {
                Element e = (Element) circles.item(i);
                c.markers.add(new double[] {Double.parseDouble(e.getAttribute("cx")), Double.parseDouble(e.getAttribute("cy"))});
            }
            // the x markers: a path of two strokes, whose first point is a corner of the x
            NodeList paths = svg.getElementsByTagName("path");
            for (int i = 0; i < paths.getLength(); i++) {
                Element e = (Element) paths.item(i);
                c.axes |= e.getAttribute("d").startsWith("M50 50 V");
                Matcher p = Pattern.compile("^M([-\\d.]+) ([-\\d.]+) L([-\\d.]+) ([-\\d.]+) M").matcher(e.getAttribute("d"));
                if (p.find())
                    c.markers.add(new double[] {(Double.parseDouble(p.group(1)) + Double.parseDouble(p.group(3))) / 2,
                            (Double.parseDouble(p.group(2)) + Double.parseDouble(p.group(4))) / 2});
            }
            NodeList rects = svg.getElementsByTagName("rect");
            for (int i = 0; i < rects.getLength(); i++) {
                Element e = (Element) rects.item(i);
                if (e.getParentNode() instanceof Element && "bars".equals(((Element) e.getParentNode()).getAttribute("class"))) {
                    double x = Double.parseDouble(e.getAttribute("x")), y = Double.parseDouble(e.getAttribute("y"));
                    c.bars.add(new double[] {x, y});
                    c.bars.add(new double[] {x + Double.parseDouble(e.getAttribute("width")), y + Double.parseDouble(e.getAttribute("height"))});
                }
            }
            out.add(c);
        }
        return out;
    }

    private static Chart chart(List<Chart> charts, String title) {
        for (Chart c : charts)
            if (c.title.equals(title))
                return c;
        return null;
    }

    /** The svg y of a value on a chart of 600 px with a margin of 50 over the range lo..hi. */
    private static double y(double v, double lo, double hi) {
        return 550 - (v - lo) / (hi - lo) * 500;
    }

    /**
     * The power-split car's logging app also records the motor-generators and the HSI: here MG1 turns at
     * 1000 rpm with 5 Nm, MG2 and MGR stand still, and the HSI reads 40.
     */
    private static void logPowerSplit() throws Exception {
        String[][] columns = {{"MG1_RPM", "1000"}, {"MG1_TRQ", "5"}, {"MG2_RPM", "0"}, {"MG2_TRQ", "0"}, {"MGR_RPM", "0"},
                {"MGR_TRQ", "0"}, {"HSI", "40"}};
        for (String[] c : columns) {
            db.execute(ba, "ALTER TABLE " + db.gpsTable + " ADD COLUMN " + c[0] + " NUMERIC");
            db.execute(ba, "UPDATE " + db.gpsTable + " SET " + c[0] + "=" + c[1]);
        }
    }

    private static double top(List<double[]> line) {
        double highest = 1e9;
        for (double[] p : line)
            highest = Math.min(highest, p[1]);
        return highest;
    }

    @Test
    public void psdChartsDrawTheTripsPowerRpmAndTorqueOverItsTime() throws Exception {
        report(90, true);
        List<Chart> charts = charts(page(() -> {
            psdchart._powerchart(ba);
            psdchart._combinedpowerchart(ba);
            psdchart._rpmchart(ba);
            psdchart._torquechart(ba);
        }));
        for (String t : new String[] {"Power", "Combined power", "RPM", "Torque"}) {
            Chart c = chart(charts, t);
            assertNotNull(t, c);
            assertTrue(t, c.points.size() > 20);
            c.assertInside();
        }
        // the ICE power area reaches the trip's highest ICE power, on an axis of -max..max
        double ice = max("ICE_PWR");
        int top = reporttools._roundtoten(ba, (int) Math.max(10, (int) ice));
        Chart power = chart(charts, "Power");
        assertEquals(y(ice, -top, top), top(power.line(svgchart._chartelements[statcollection._stat_icepower].Color)), 3.5);
        // HV power and MG1's 5 Nm at 1000 rpm (0.52 kW) are drawn in their own colours
        assertTrue(power.line(svgchart._chartelements[statcollection._stat_hvpower].Color).size() > 20);
        double mg1 = 5 * 2 * Math.PI * 1000 / 60000;
        assertEquals(y(mg1, -top, top), top(power.line(svgchart._chartelements[statcollection._stat_mg1power].Color)), 0.05);
        // the combined power is ICE power plus the motor-generators'; the HSI is on the second axis (-150..150)
        Chart combined = chart(charts, "Combined power");
        assertEquals(y(ice + mg1, -top, top), top(combined.line(svgchart._chartelements[statcollection._stat_icepower].Color)), 3.5);
        assertEquals(y(40, -150, 150), top(combined.line(svgchart._chartelements[statcollection._stat_hsi].Color)), 0.05);
        // the engine's rpm reaches its highest on an axis from -2000 up to the next step; MG1 at 1000
        double rpm = max("ICE_RPM");
        int rpmTop = reporttools._ceiltobucket(ba, (int) rpm, new int[] {2000, 3000, 4000, 5000, 6000, 7000});
        Chart rpms = chart(charts, "RPM");
        assertEquals(y(rpm, -2000, rpmTop), top(rpms.line(svgchart._chartelements[statcollection._stat_rpm].Color)), 3.5);
        assertEquals(y(1000, -2000, rpmTop), top(rpms.line(svgchart._chartelements[statcollection._stat_mg1rpm].Color)), 0.05);
        // the torque axis reaches the engine's highest torque, from its power and rpm (datacache)
        double torque = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper c = db.queryCursor(ba, reporttools._buildtripsquery(ba, "ICE_PWR,ICE_RPM"));
        for (int i = 0; i < c.getRowCount(); i++) {
            c.setPosition(i);
            torque = Math.max(torque, reporttools._torquefrompower(ba, c.GetDouble2(0), c.GetDouble2(1)));
        }
        c.Close();
        assertTrue(torque > 50);
        assertEquals(torque, datacache._getmaximum(ba), 1e-9);
        // torque stays in Nm with miles
        reportersettings.setOption(ba, reportersettings._opt_usemiles, true);
        assertEquals(torque, datacache._aggregate(ba, "MAX"), 1e-9);
        reportersettings.setOption(ba, reportersettings._opt_usemiles, false);
        assertTrue(chart(charts, "Torque").line(svgchart._chartelements[statcollection._stat_icetorque].Color).size() > 20);
    }

    @Test
    public void fuelTrimChartsDrawTheTrimsOverTimeAndRpm() throws Exception {
        report(90);
        List<Chart> charts = charts(page(() -> {
            fueltrim.buildFuelTrimChart(ba);
            fueltrim.loadFuelTrimData(ba);
            fueltrim.buildFuelTrimMap(ba);
            rpmtrimign._createchart(ba);
        }));
        Chart trim = chart(charts, "Fuel Trim");
        assertNotNull(trim);
        trim.assertInside();
        // LTFT, STFT and their sum (red)
        assertTrue(trim.line(svgchart._chartelements[statcollection._stat_ltft].Color).size() > 10);
        assertTrue(trim.line("red").size() > 10);
        Chart map = chart(charts, "Fuel Trim Map");
        assertNotNull(map);
        map.assertInside();
        assertTrue(map.points.size() > 5);
        // every rpm the engine ran at has its average trim in the map
        assertTrue(fueltrim.averageArray._getcount((int) max("ICE_RPM")) > 0);
        Chart scatter = chart(charts, "RPM/Fuel Trim/Ignition Timing");
        assertNotNull(scatter);
        scatter.assertInside();
        // one mark per rounded rpm and value: trim (x marks) and ignition (circles)
        assertTrue(scatter.markers.size() > 20);
    }

    @Test
    public void bsfcChartsDrawTheTripsBsfcByPowerAndRpm() throws Exception {
        report(90);
        List<Chart> charts = charts(page(() -> {
            bsfcforkw._buildbsfcchart(ba, false);
            rpmbsfc._buildrpmbsfcreport(ba, false);
        }));
        Chart kw = chart(charts, "BSFC for kW");
        assertNotNull(kw);
        kw.assertInside();
        assertTrue(kw.points.size() >= 2);
        // a marker at the average of each bucket of kW with more than 2 samples in the 200..280 range
        int buckets = 0;
        for (minmaxavg m : bsfcforkw._minmaxavgs)
            if (m._getcount() > 2 && m._getmean() >= 200 && m._getmean() <= 280)
                buckets++;
        assertTrue(buckets > 0);
        assertEquals(buckets, kw.markers.size());
        Chart rpm = chart(charts, "RPM/Fuel Trim/Ignition Timing/BSFC");
        assertNotNull(rpm);
        rpm.assertInside();
        assertTrue(rpm.markers.size() > 20);
    }

    @Test
    public void mapsDrawPowerConsumptionAndRpmBySpeedAndRpm() throws Exception {
        report(90);
        List<Chart> charts = charts(page(() -> {
            powermap._drawpowermap(ba);
            speedmap._drawpowerchart(ba);
            l100forspeed._drawconsumptionmap(ba);
            rpmscatter._buildrpmspeedchart(ba);
        }));
        for (String t : new String[] {"Power Map", "Average Power Usage", "Consumption Map", "RPM Scatter Chart"}) {
            Chart c = chart(charts, t);
            assertNotNull(t, c);
            assertTrue(t, c.markers.size() >= 2);
            c.assertInside();
        }
        assertTrue(chart(charts, "RPM Scatter Chart").axes);
        // the power map's mean points: one per rpm the engine ran at within the axis
        int rpms = 0;
        for (int i = 1000; i < powermap._bins.length; i++)
            if (powermap._bins[i]._getcount() > 0)
                rpms++;
        assertEquals(rpms, chart(charts, "Power Map").markers.size());
        // the cruise speed holds the most samples of consumption
        assertTrue(l100forspeed._bins[90]._getcount() > 100);
    }

    @Test
    public void histogramDrawsBarsAndTheBsfcGridAveragesItsCells() throws Exception {
        report(90);
        bsfcbuffer grid = new bsfcbuffer();
        grid._initialize(ba, 6000, 300);
        grid._pickbsfccolor(2000, 100, 250);
        grid._pickbsfccolor(2000, 100, 270);
        grid._pickbsfccolor(2000, 101, 0);
        grid._pickbsfccolor(7000, 100, 250);
        assertEquals(2, grid._count(2000, 100));
        assertEquals(260, grid._average(2000, 100), 1e-9);
        assertEquals(0, grid._count(2000, 101));
        assertEquals(0, grid._count(7000, 100));
        List<Chart> charts = charts(page(() -> {
            svgchart._settitle(ba, "Bars");
            svgchart._setaxes(ba, 0, 10, 0, 100, -100, 300);
            svgchart._setaxislabels(ba, "km", "km/h", "Wh/km", 1, "", false);
            svgchart._beginchart(ba);
            histogram._beginbars(ba, "cyan", true, 0);
            histogram._addbar(ba, 2, 100);
            histogram._addbar(ba, 5, -50);
            histogram._addbar(ba, 12, 400);
            histogram._endbars(ba);
            svgchart._endchart(ba);
            svgchart._clearchart(ba);
        }));
        Chart bars = chart(charts, "Bars");
        bars.assertInside();
        // on the second axis (-100..300) the zero line is at 425: 0..2 km up to 100, 2..5 km down to -50,
        // 5..10 km up to the top
        assertEquals(6, bars.bars.size());
        assertEquals(50, bars.bars.get(0)[0], 0.05);
        assertEquals(y(100, -100, 300), bars.bars.get(0)[1], 0.05);
        assertEquals(y(0, -100, 300), bars.bars.get(1)[1], 0.05);
        assertEquals(y(-50, -100, 300), bars.bars.get(3)[1], 0.05);
        assertEquals(50, bars.bars.get(4)[1], 0.05);
        assertEquals(750, bars.bars.get(5)[0], 0.05);
    }
}

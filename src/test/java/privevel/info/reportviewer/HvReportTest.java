package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;

import privevel.info.tripdata.TripLogWriter.Trip;

/** The HV battery section and the battery temperature chart, from the logger's HV rows. */
@RunWith(RobolectricTestRunner.class)
public class HvReportTest {
    private static final long HV_START = 1772557200000L, PLAIN_START = HV_START + 86400000L;

    /** The report page of both hvreport builders for the trip that ends seconds after start. */
    private static String page(BA ba, long start, int seconds) throws Exception {
        long end = start + 1000L * seconds;
        carreport._starttime = start;
        carreport._endtime = end;
        carreport._carstate = new carstate();
        carreport._carstate._initialize(ba);
        carreport._carstate.read(end, false);
        File file = File.createTempFile("hvreport", ".html");
        html._writer.Initialize(new FileOutputStream(file));
        html._openpage(ba);
        hvreport.buildHvReport(ba);
        hvreport.buildReport(ba);
        html._closepage(ba);
        html._writer.Close();
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private static String sql(String query) throws Exception {
        return db.querySingleResult(null, query);
    }

    /** The svg element whose title is the text. */
    private static String chart(String page, String title) {
        int t = page.indexOf(">" + title + "</text>");
        assertTrue(title + " in " + page, t > 0);
        return page.substring(page.lastIndexOf("<svg", t), page.indexOf("</svg>", t));
    }

    /** Polylines of the chart that hold at least one point. */
    private static int series(String svg) {
        Matcher m = Pattern.compile("<polyline [^>]*points=\"[0-9]").matcher(svg);
        int n = 0;
        while (m.find())
            n++;
        return n;
    }

    @Test
    public void hvRowsGiveTheHealthTablesAndChartsAndATripWithoutThemGivesNone() throws Exception {
        // a Prius 4 (14 blocks, 3 battery temperature sensors, Toyota engine states) with HV rows, and one without
        Host.launch(new Trip(HV_START, 120, 50, 16).withHv(true), new Trip(PLAIN_START, 120, 50, 16));
        BA ba = tripviewer.processBA;
        String range = " where TIMESTAMP>=" + HV_START + " and TIMESTAMP<=" + (HV_START + 120000);
        String p = page(ba, HV_START, 120);

        assertTrue(p, p.contains("<h2>HV Battery</h2>\n<table>\n<tr>\n<td>Number of Blocks</td>\n<td>14</td>"));
        assertTrue(p, p.contains("<td>Number of samples</td>\n<td>" + sql("select count(*) from " + db.hvTable + range) + "</td>"));
        assertTrue(p, p.contains("<td>Average sample time</td>\n<td>1.00</td>"));
        assertTrue(p, p.contains("<td>Duration</td>\n<td>2:00</td>"));
        assertTrue(p, p.matches("(?s).*<td>Start time</td>\n<td>[0-9/]+ [0-9]{2}:[0-9]{2}:00</td>.*"));
        // the block table: a header row and a row per block, in one table
        String blocks = p.substring(p.indexOf("<h2>Blocks stats</h2>"), p.indexOf("</table>", p.indexOf("<h2>Blocks stats</h2>")));
        assertEquals(blocks, 15, blocks.split("<tr>").length - 1);
        assertEquals(blocks, 1, blocks.split("<table>").length - 1);
        double min1 = Double.parseDouble(sql("select min(VALUE) from " + db.cellTable + range + " and ELEMENT=1"));
        assertTrue(blocks, blocks.contains("<tr>\n<td>1</td>\n<td>" + reporttools._formatnumber(ba, min1, 2) + "</td>"));
        // blocks 3, 6, 9 and 12 lie 10 mV below the others in every row: always the lowest
        assertTrue(blocks, blocks.contains("<tr>\n<td>3</td>\n"));
        assertTrue(blocks, blocks.contains("<td class=\"yellow\">100.00</td>"));
        double minBlock = Double.parseDouble(sql("select min(VALUE) from " + db.cellTable + range + " and ELEMENT<=14"));
        double maxAmps = Double.parseDouble(sql("select max(AMPS) from " + db.hvTable + range));
        assertTrue(p, p.contains("<td>Minimum observed block voltage</td>\n<td>" + reporttools._formatnumber(ba, minBlock, 2) + " V</td>"));
        assertTrue(p, p.contains("<td>Maximum observed current</td>\n<td>" + reporttools._formatnumber(ba, maxAmps, 2) + " A</td>"));
        // blocks spread over 20 mV: no delta threshold is reached
        assertTrue(p, p.contains("<td>Maximum Delta</td>\n<td>0.02 V</td>"));
        assertTrue(p, p.contains("<tr>\n<td>0.1</td>\n<td>0</td>\n</tr>"));
        // SOC and 14 blocks; delta, average, min and max; Toyota's three levels, current, intake and 3 sensors
        assertEquals(15, series(chart(p, "Block values")));
        assertEquals(1, p.split(">Voltage Delta</text>").length - 1);
        assertEquals(4, series(chart(p, "Voltage Delta")));
        String temperature = chart(p, "HV Battery Temperature");
        assertEquals(8, series(temperature));
        assertTrue(temperature, temperature.contains(">Sensor 3</text>") && temperature.contains(">Battery intake</text>"));

        // without the per-timestamp tables the HV check table's columns give the same figures
        for (String t : new String[] {db.hvTable, db.hvElementTable, db.cellTable})
            db.execute(ba, "delete from " + t + range);
        String check = page(ba, HV_START, 120);
        String checkBlocks = check.substring(check.indexOf("<h2>Blocks stats</h2>"), check.indexOf("</table>", check.indexOf("<h2>Blocks stats</h2>")));
        assertEquals(checkBlocks, 15, checkBlocks.split("<tr>").length - 1);
        assertTrue(checkBlocks, checkBlocks.contains("<tr>\n<td>1</td>\n<td>" + reporttools._formatnumber(ba, min1, 2) + "</td>"));
        assertTrue(checkBlocks, checkBlocks.contains("<td class=\"yellow\">100.00</td>"));
        assertTrue(check, check.contains("<td>Maximum observed current</td>\n<td>" + reporttools._formatnumber(ba, maxAmps, 2) + " A</td>"));
        assertEquals(15, series(chart(check, "Block values")));
        assertEquals(4, series(chart(check, "Voltage Delta")));
        assertEquals(8, series(chart(check, "HV Battery Temperature")));

        String none = page(ba, PLAIN_START, 120);
        assertTrue(none, none.contains("<p>No HV Health data found.</p>"));
        assertFalse(none, none.contains("<svg") || none.contains("<table>"));
    }
}

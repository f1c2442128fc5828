/*
 * One Robolectric test writes a report page to a temp file through html, svgchart and polyline,
 * then checks its text. The calls follow the order the page needs: open the page, heading and
 * table row, a list with a link, then chart title, axes, grid and labels, and then a polyline
 * between beginchart and endchart before the page is closed. Host.launch gives a started app whose
 * tripviewer.processBA every call takes.
 */
package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;

import privevel.info.tripdata.TripLogWriter.Trip;

/** The report page as html, svgchart and polyline write it. */
@RunWith(RobolectricTestRunner.class)
public class ReportPageTest {
    @Test
    public void aPageHoldsEscapedTextAndAChartWithItsSeriesInSvgCoordinates() throws Exception {
        Host.launch(new Trip(1772557200000L, 300, 50, 28));
        BA ba = tripviewer.processBA;
        File file = File.createTempFile("report", ".html");
        html._writer.Initialize(new FileOutputStream(file));
        html._openpage(ba);
        // With true the heading also opens a table, which addrow fills and endtable closes.
        html._addheading(ba, "Speed & <Power>", true);
        html._addrow(ba, new String[] {"Max", "<100>"});
        html._endtable(ba);
        // The & in the link's URL must also become &amp; inside href.
        html._addlist(ba, new String[] {"See " + html._makelink(ba, "BSFC", "https://x.example/?a=1&b=2")});
        // a 800x600 chart with a margin of 50: x 0..100 and y 0..50 map onto 50..750 and 550..50
        svgchart._settitle(ba, "Speed");
        svgchart._setaxes(ba, 0, 100, 0, 50, 0, 0);
        svgchart._drawgrid(ba);
        svgchart._setaxislabels(ba, "km", "km/h", "", 1, "", false);
        svgchart._beginchart(ba);
        polyline._beginpolyline(ba, "red", false, false, true, 0);
        // (0,0) maps to 50,550, the bottom-left corner of the plot area.
        polyline._clippoint(ba, 0, 0);
        // x 50 gives 50 + 50*700/100 = 400 and y 25 gives 550 - 25*500/50 = 300.
        polyline._clippoint(ba, 50, 25);
        // x 99 gives 50 + 693 = 743 and y 50 gives the top, 50.
        polyline._clippoint(ba, 99, 50);
        // out of the y range: clipped away
        polyline._clippoint(ba, 60, 80);
        // Only the three kept points are written, each followed by a space.
        polyline._writepolyline(ba);
        svgchart._endchart(ba);
        svgchart._clearchart(ba);
        html._closepage(ba);
        html._writer.Close();
        String page = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(page, page.contains("<h2>Speed &amp; &lt;Power&gt;</h2>\n<table>\n<tr>\n<td>Max</td>\n<td>&lt;100&gt;</td>\n</tr>\n</table>"));
        assertTrue(page, page.contains("<li>See <a href=\"https://x.example/?a=1&amp;b=2\">BSFC</a></li>"));
        assertEquals(page, 4, page.split("stroke-dasharray").length - 1);
        assertTrue(page, page.contains("<g>\n<polyline class=\"line\" style=\"stroke:red\" points=\"50,550 400,300 743,50 \"/>"));
        assertTrue(page, page.contains("</g>\n</svg>"));
        // The page must end with the closing tags and one newline.
        assertTrue(page, page.endsWith("</body></html>\n"));
    }
}

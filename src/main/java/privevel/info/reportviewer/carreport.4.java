/*
 * Builds an SVG chart of BSFC values over the report time range, with the y axis shared by speed
 * and temperature. It reads TIMESTAMP, BSFC and LTFT rows through a cursor into time-bucketed
 * chartbuffers, then draws the frame, trips and legend. For each non-empty bucket it draws a light
 * min–max band and a darker one-standard-deviation band, then plots a point colored from
 * carState's color scale. The static startTime, endTime and carState are read rather than set
 * here, so they must be assigned before buildBsfcChart runs whenever rows exist.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport {

	private static carreport mostCurrent = new carreport();

	public static long startTime = 0L;
	public static long endTime = 0L;

	public static carstate carState = null;

	/**
	 * In E85 mode the axis top and right values grow, the title gets a suffix, and a second buffer
	 * of corrected values decides the point colors; realBSFC only affects coloring in that mode.
	 * The chart itself goes out through svgchart calls, and the method returns an empty string.
	 */
	public static String buildBsfcChart(BA ba, boolean isE85, boolean realBSFC) throws Exception {
		int t = reporttools.getMaxSpeed(ba);
		int maxCoolantC = (int)(statcollection.statElements[statcollection._stat_coolant].getvalue());
		int maxCoolantF = reporttools.toFahrenheitIfNeeded(ba, maxCoolantC);
		maxCoolantF = reporttools.roundToTen(ba, maxCoolantF);

		int right = 280;
		int top = 200;
		if (isE85) {
			right = 350;
			top = 250;
		}
		
		// The axis top is the larger of top speed and rounded coolant temperature, e.g. Max(120,
		// 90) = 120, then rounded up by ceilToBucket against the steps 100, 140, 180.
		int ytopMax = (int)(Common.Max(t, maxCoolantF));
		int ytopFinal = reporttools.ceilToBucket(ba, ytopMax, new int[]{100, 140, 180});
		
		String str_title = "BSFC Absolute Value";
        if (isE85) {
            str_title = str_title + " (E85 corrected)";
        }

        svgchart.addTitle(ba, str_title);
        svgchart.setAxes(ba, startTime, endTime, 0.0, ytopFinal, top, right);
        svgchart.drawGrid(ba);
        svgchart.addLegend(ba, "", statcollection.statElements[statcollection._stat_speed].name + "/Temperature", statcollection.statElements[statcollection._stat_gkwh].name, 0, "", true);
		chartbuffer buffer = new chartbuffer();
        // Both buffers get the same width, step and default, so index i names the same time bucket
        // in each; the coloring loop relies on this.
        buffer._initialize(ba.processBA == null ? ba : ba.processBA, svgchart._chart_width, svgchart.chartStep, svgchart.chartDefault);
		chartbuffer correctedBuffer = new chartbuffer();
        correctedBuffer._initialize(ba.processBA == null ? ba : ba.processBA, svgchart._chart_width, svgchart.chartStep, svgchart.chartDefault);
        SQL.CursorWrapper cursor = db.queryCursor(ba, reporttools.buildTripsQuery(ba, "TIMESTAMP,BSFC,LTFT"));
        if (cursor.IsInitialized()) {
            // Row count minus one because the loop bound is inclusive; zero rows gives -1 and the
            // loop body never runs.
            int stepCount = cursor.getRowCount() - 1;
            for (int i=0; i <= stepCount; i++) {
                cursor.setPosition(i);
                long x = db.getLongByIndex(ba, cursor, 0);
                double y = db.getDoubleByIndex(ba, cursor, 1);
                buffer.addValue(x, y);
                if (isE85) {
                	// The corrected buffer is filled only in E85 mode, with LTFT read as a long
                	// and passed to carState.applyPercent together with the raw BSFC.
                	double ltft = db.getLongByIndex(ba, cursor, 2);
                	correctedBuffer.addValue(x, carState.applyPercent(y, (long)ltft));
                }
                util._doeventsevery(ba, i);
            }
            cursor.Close();
        }
        svgchart.drawFrame(ba);
        drawTrips(ba);
        drawLegend(ba, true);
        // Per bucket: a light band from low to high, then a darker band of one standard deviation around the value
        int stepCount = buffer.size() - 1;
        for (int i = 0; i <= stepCount; i++) {
            if (buffer.count(i) > 0) {
                double y = buffer.value(i);
                // Buckets whose value is exactly 0.0 are skipped, as well as empty ones.
                if (y != 0.0) {
                    double time = buffer.time(i);
                    double low = buffer.low(i);
                    double high = buffer.high(i);
                    // spread is treated as a variance, e.g. spread 400 gives std 20 and a dark
                    // band from y-20 to y+20.
                    double std = Common.Sqrt(buffer.spread(i));
                    polyline.setColor(ba, svgchart.chartElements[statcollection._stat_gkwh].Color, true, false, 
                        false, 0.4);
                    polyline.addPoint(ba, time, low);
                    polyline.addPoint(ba, time, high);
                    polyline.draw(ba);
                    polyline.setColor(ba, svgchart.chartElements[statcollection._stat_gkwh].Color, true, false, 
                        false, 0.8);
                    polyline.addPoint(ba, time, y - std);
                    polyline.addPoint(ba, time, y + std);
                    polyline.draw(ba);
                }
            }
            util._doeventsevery(ba, i);
        }

        stepCount = buffer.size() - 1;
        for (int i=0; i <= stepCount; i++) {
            if (buffer.count(i) > 0) {
                double y = buffer.value(i);
                if (y != 0.0) {
                    double time = buffer.time(i);
                    // The point always sits at the raw y; only its color switches to the corrected
                    // value in E85 mode, truncated to int first, e.g. 245.9 becomes 245.
                    int bucket = carState._paint._getcolor((int)y, false);
                    if (isE85) {
                        bucket = carState._paint._getcolor((int)(correctedBuffer.value(i)), realBSFC);
                    }
                    svgchart.addPoint(ba, time, y, 3, 1.0, reporttools.toHexColor(ba, bucket), true);
                }
            }
            util._doeventsevery(ba, i);
        }

        svgchart.drawAxes(ba);
        svgchart.drawTitle(ba);
        svgchart.addSeries(ba, svgchart.buildSeries(ba, new int[] {statcollection._stat_speed, statcollection._stat_coolant, statcollection._stat_gkwh}));
        wiki.openItem(ba, wiki._item_absolutebsfc);
        return "";
	}

}

/*
 * Builds an energy-by-distance chart from trip rows: it sets up the chart axes and labels, plots
 * speed against distance as a line, then makes three bar passes over the trip query, for out, in
 * and total energy. Each pass reads its own cursor and closes it before the next query. All
 * drawing goes through the shared svgChart, polyLine and histogramBars objects held by
 * mostCurrent, so their setLine/setBar, add, finish order must be kept.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
	private static carreport mostCurrent = new carreport();

	// Draws the speed line over distance and three bar series (Wh/km out, in and total), one bar per km
	public static String buildEnergyReport(BA ba) throws Exception {
		int maxSpeed = mostCurrent.reportTools.getMaxSpeed(ba);
		mostCurrent.svgChart.setTitle(ba, "Energy balance by km");
		// The x axis runs from 0 to maxDistance and the speed axis from 0 to maxSpeed; the last
		// pair gives the bars a fixed range of -100 to 300.
		mostCurrent.svgChart.setRange(ba, 0.0d, maxDistance, 0.0d, maxSpeed, -100.0d, 300.0d);
		mostCurrent.svgChart.clear(ba);
		mostCurrent.svgChart.setLabels(ba, "Km", "Km/h", "Wh/km", 1, "", false);
		mostCurrent.svgChart.draw(ba);
		// The line colour comes from the speed stat's chart element, so it matches the legend
		// entry set further down.
		mostCurrent.polyLine.setLine(ba, mostCurrent.svgChart.chartElements[mostCurrent.statCollection._stat_speed].Color, false, true, true, 0.0d);
		SQL.CursorWrapper cursorWrapper = new SQL.CursorWrapper();
		cursorWrapper = mostCurrent.database.queryCursor(ba, mostCurrent.reportTools.buildTripsQuery(ba, mostCurrent.statCollection._stat_elements[mostCurrent.statCollection._stat_speed].columnName + ",TRIP_DIST"));
		// An empty result gives lastRow = -1, so the loop is skipped and finish still closes an
		// empty line.
		int lastRow = cursorWrapper.getRowCount() - 1;
		for (int i = 0; i <= lastRow; i++) {
			cursorWrapper.setPosition(i);
			int speed = mostCurrent.database.getIntByIndex(ba, cursorWrapper, 0);
			double km = mostCurrent.database.getDoubleByIndex(ba, cursorWrapper, 1);
			mostCurrent.polyLine.addPoint(ba, km, speed);
			mostCurrent.utils._doeventsevery(ba, i);
		}
		cursorWrapper.Close();
		mostCurrent.polyLine.finish(ba);
		// These minima are the starting baselines, so the first bar of each series counts from the
		// lowest recorded value and not from zero.
		double minPositiveKwh = mostCurrent.database.parseDoubleOrZero(ba, mostCurrent.database.querySingleResult(ba, mostCurrent.reportTools.buildTripsQuery(ba, "min(POSITIVEKWH)")));
		double minNegativeKwh = mostCurrent.database.parseDoubleOrZero(ba, mostCurrent.database.querySingleResult(ba, mostCurrent.reportTools.buildTripsQuery(ba, "min(NEGATIVEKWH)")));
		double previousKm = mostCurrent.database.parseDoubleOrZero(ba, mostCurrent.database.querySingleResult(ba, mostCurrent.reportTools.buildTripsQuery(ba, "min(TRIP_DIST)")));

		// A bar is added each time the whole km changes (and on the last row),
		// holding the energy used since the previous bar, in Wh
		mostCurrent.histogramBars.setBar(ba, "cyan", true, 0.0d);
		cursorWrapper = new SQL.CursorWrapper();
		cursorWrapper = mostCurrent.database.queryCursor(ba, mostCurrent.reportTools.buildTripsQuery(ba, "TRIP_DIST,POSITIVEKWH"));
		int rowCount = cursorWrapper.getRowCount();
		// Example: rows (0.2 km, 0.01), (0.8, 0.05), (1.1, 0.12) with baseline 0.01 and previousKm
		// 0.2 give no bar for the first two rows, then a bar at 1.1 km of (0.12 - 0.01) * 1000 =
		// 110.
		double lastBarKwh = minPositiveKwh;
		double lastBarKm = previousKm;
		for (int i = 0; i <= rowCount - 1; i++) {
			cursorWrapper.setPosition(i);
			double km = mostCurrent.database.getDoubleByIndex(ba, cursorWrapper, 0);
			double kwh = mostCurrent.database.getDoubleByIndex(ba, cursorWrapper, 1);
			boolean append = false;
			if (Common.Floor(previousKm) != Common.Floor(km)) {
				append = true;
			}
			// Forcing a bar on the last row keeps the energy of a final part km from being
			// dropped.
			if (i == rowCount - 1) {
				append = true;
			}
			if (append) {
				mostCurrent.histogramBars.addBar(ba, km, (kwh - lastBarKwh) * 1000.0d);
				// Because the last row always adds a bar, lastBarKm ends as the distance of the
				// final row.
				lastBarKm = km;
			} else {
				// Resetting kwh keeps lastBarKwh at the value of the last bar, so rows without a
				// bar don't move the baseline.
				kwh = lastBarKwh;
			}
			mostCurrent.utils._doeventsevery(ba, i);
			previousKm = km;
			lastBarKwh = kwh;
		}
		cursorWrapper.Close();
		mostCurrent.histogramBars.finish(ba);

		mostCurrent.histogramBars.setBar(ba, "green", true, 0.0d);
		cursorWrapper = new SQL.CursorWrapper();
		cursorWrapper = mostCurrent.database.queryCursor(ba, mostCurrent.reportTools.buildTripsQuery(ba, "TRIP_DIST,NEGATIVEKWH"));
		rowCount = cursorWrapper.getRowCount();
		previousKm = lastBarKm;
		lastBarKwh = minNegativeKwh;
		for (int i = 0; i <= rowCount - 1; i++) {
			cursorWrapper.setPosition(i);
			double km = mostCurrent.database.getDoubleByIndex(ba, cursorWrapper, 0);
			double kwh = mostCurrent.database.getDoubleByIndex(ba, cursorWrapper, 1);
			boolean append = false;
			if (Common.Floor(previousKm) != Common.Floor(km)) {
				append = true;
			}
			if (i == rowCount - 1) {
				append = true;
			}
			if (append) {
				mostCurrent.histogramBars.addBar(ba, km, (kwh - lastBarKwh) * 1000.0d);
				lastBarKm = km;
			} else {
				kwh = lastBarKwh;
			}
			mostCurrent.utils._doeventsevery(ba, i);
			previousKm = km;
			lastBarKwh = kwh;
		}
		cursorWrapper.Close();
		mostCurrent.histogramBars.finish(ba);

		mostCurrent.histogramBars.setBar(ba, "red", true, 0.0d);
		cursorWrapper = new SQL.CursorWrapper();
		// The total series adds both columns on each row, so its baseline is the sum of both
		// minima in the same way.
		lastBarKwh = minPositiveKwh + minNegativeKwh;
		cursorWrapper = mostCurrent.database.queryCursor(ba, mostCurrent.reportTools.buildTripsQuery(ba, "TRIP_DIST,POSITIVEKWH,NEGATIVEKWH"));
		rowCount = cursorWrapper.getRowCount();
		previousKm = lastBarKm;
		for (int i = 0; i <= rowCount - 1; i++) {
			cursorWrapper.setPosition(i);
			double km = mostCurrent.database.getDoubleByIndex(ba, cursorWrapper, 0);
			double positiveKwh = mostCurrent.database.getDoubleByIndex(ba, cursorWrapper, 1);
			double kwh = positiveKwh + mostCurrent.database.getDoubleByIndex(ba, cursorWrapper, 2);
			boolean append = false;
			if (Common.Floor(previousKm) != Common.Floor(km)) {
				append = true;
			}
			if (i == rowCount - 1) {
				append = true;
			}
			if (append) {
				mostCurrent.histogramBars.addBar(ba, km, (kwh - lastBarKwh) * 1000.0d);
			} else {
				kwh = lastBarKwh;
			}
			mostCurrent.utils._doeventsevery(ba, i);
			previousKm = km;
			lastBarKwh = kwh;
		}
		cursorWrapper.Close();
		mostCurrent.histogramBars.finish(ba);
		// Chart finishing and the legend come only after all three bar series have been finished.
		mostCurrent.svgChart.finishChart(ba);
		mostCurrent.svgChart.drawLegend(ba);
		String[] strArr = new String[8];
		strArr[0] = mostCurrent.statCollection._stat_elements[mostCurrent.statCollection._stat_speed].label;
		strArr[1] = mostCurrent.svgChart.chartElements[mostCurrent.statCollection._stat_speed].Color;
		strArr[2] = "Wh/km out";
		strArr[3] = "cyan";
		strArr[4] = "Wh/km in";
		strArr[5] = "green";
		strArr[6] = "Wh/km total";
		strArr[7] = "red";
		// The array holds label and colour pairs, in the same order as the series were drawn.
		mostCurrent.svgChart.setLegend(ba, strArr);
		// The chart is built through the shared drawing objects, and the return value is always an
		// empty string.
		return "";
	}
}

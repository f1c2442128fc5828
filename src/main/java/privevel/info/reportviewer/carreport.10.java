/*
 * Draws a power-distribution chart for the selected trips. Speed and power statistics set the axis
 * bounds, then the title, grid, series, axes and legend are set up, and an ICE power chart is
 * added only when its average is nonzero. Rows of TIMESTAMP, HV_V and HV_A are then read from a
 * trips query, and each row becomes a point on a polyline, with progress reported per row. The
 * static start and end times and _carstate must be set before powerReport is called.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
	private static carreport mostCurrent = new carreport();
	/**
	 * Must be non-null before powerReport runs, because each plotted value comes from its
	 * scale call.
	 */
	public static carstate _carstate = null;

	/**
	 * Returns an empty string on every path; the report itself is built through the svgchart and
	 * polyline calls.
	 */
	public static String powerReport(BA ba)
			throws Exception {
		int _maxspeed = 0;
		int _averageicepowerint = (int) 0;
		int _averagehvpowerint = (int) 0;
		int _maxhvpowerint = (int) 0;
		SQL.CursorWrapper _cursor = null;
		int _i = 0;
		long _timestamp = 0L;
		double _v = 0.0;
		double _a = 0.0;
		double _power = 0.0;
		reporttools queryTools = mostCurrent.aboutModule;
		_maxspeed = reporttools.getMaxSpeed(ba);
		statcollection settings = mostCurrent.hrSettings;
		statelement[] elements = statcollection.elements;
		statcollection settings2 = mostCurrent.hrSettings;
		// Average ICE power decides later whether the ICE chart and its legend entry appear; zero
		// skips both.
		_averageicepowerint = (int) elements[statcollection._stat_icepower]
				.getAverage();
		statcollection settings3 = mostCurrent.hrSettings;
		statelement[] elements1 = statcollection.elements;
		statcollection settings4 = mostCurrent.hrSettings;
		_averagehvpowerint = (int) elements1[statcollection._stat_hvpower]
				.getAverage();
		reporttools toolsForRound = mostCurrent.aboutModule;
		// The rounded average HV power competes with max speed for one axis bound below.
		_averagehvpowerint = reporttools.roundToTen(ba, _averagehvpowerint);
		statcollection settings5 = mostCurrent.hrSettings;
		statelement[] elements2 = statcollection.elements;
		statcollection settings6 = mostCurrent.hrSettings;
		_maxhvpowerint = (int) elements2[statcollection._stat_hvpower]
				.getMaximum();
		reporttools toolsForPeak = mostCurrent.aboutModule;
		// The rounded peak HV power becomes the third setAxes argument.
		_maxhvpowerint = reporttools.roundToTen(ba, _maxhvpowerint);
		svgchart chartForTitle = mostCurrent.svgChart;
		svgchart.setTitle(ba, "Power Distribution");
		svgchart chartForAxes = mostCurrent.svgChart;
		// The fourth bound is the larger of max speed and rounded average HV power, so max speed
		// 120 and average 90 give 120.
		svgchart.setAxes(ba, _starttime, _endtime, _maxhvpowerint,
				Common.Max(_maxspeed, _averagehvpowerint), 0.0, 0.0);
		svgchart chartForGrid = mostCurrent.svgChart;
		svgchart.drawGrid(ba);
		svgchart chartForSeries = mostCurrent.svgChart;
		statcollection settings7 = mostCurrent.hrSettings;
		statelement[] elements3 = statcollection.elements;
		statcollection settings8 = mostCurrent.hrSettings;
		// The series label joins the speed statistic's label with "/Power".
		svgchart.addSeries(ba, "",
				elements3[statcollection._stat_speed]._label + "/Power",
				"", (int) 0, "", true);
		svgchart chartForAxesDraw = mostCurrent.svgChart;
		svgchart.drawAxes(ba);
		_addpowerlegend(ba);
		if (_averageicepowerint != 0) {
			statcollection iceSettings = mostCurrent.hrSettings;
			addStatChart(ba, statcollection._stat_icepower, true, false,
					(int) 0);
		}
		polyline powerLine = mostCurrent.powerLine;
		svgchart chartForElements = mostCurrent.svgChart;
		svgchart._chartelementstruct[] chartElementStructs = svgchart.chartElements;
		statcollection polylineSettings = mostCurrent.hrSettings;
		// Styling with the chart element colour at the hvpower index makes the line use the HV
		// power series colour.
		polyline.setStyle(ba,
				chartElementStructs[statcollection._stat_hvpower].Color,
				false, true, true, 0.0);
		new SQL.CursorWrapper();
		{
			final db database = mostCurrent.database;
			reporttools queryTools2 = mostCurrent.aboutModule;
			// The query's column order must match the index reads below: 0 is the timestamp, 1 is
			// the voltage and 2 is the current.
			_cursor = db.queryCursor(ba,
					reporttools.buildTripsQuery(ba, "TIMESTAMP,HV_V,HV_A"));
		}
		// An empty result gives -1, so the loop is skipped and the polyline gets no points.
		int _lastrow = _cursor.getRowCount() - 1;
		for (_i = 0; _i <= _lastrow; _i++) {
			_cursor.setPosition(_i);
			{
				final db database2 = mostCurrent.database;
				_timestamp = db
						.getLongByIndex(ba, _cursor, (int) 0);
			}
			{
				final db database3 = mostCurrent.database;
				_v = db.getDoubleByIndex(ba, _cursor,
						(int) 1);
			}
			{
				final db database4 = mostCurrent.database;
				_a = db.getDoubleByIndex(ba, _cursor,
						(int) 2);
			}
			// Current and voltage go through _carstate to produce the y value, and the row
			// timestamp is the x value.
			_power = _carstate.scale(_a, _v);
			polyline rowLine = mostCurrent.powerLine;
			polyline.addPoint(ba, _timestamp, _power);
			util encoder = mostCurrent.byteEncoder;
			util._doeventsevery(ba, _i);
		}
		// The cursor is closed once every row is read, before any drawing.
		_cursor.Close();
		polyline lineDraw = mostCurrent.powerLine;
		// The line is drawn only after all its points are added, and the frame and border follow
		// it.
		polyline.draw(ba);
		svgchart chartFrame = mostCurrent.svgChart;
		svgchart.drawFrame(ba);
		svgchart chartBorder = mostCurrent.svgChart;
		svgchart.drawBorder(ba);
		// This uses the same test as the ICE chart above, so the legend lists ICE power only when
		// that chart was added.
		if (_averageicepowerint != 0) {
			svgchart legendChart = mostCurrent.svgChart;
			svgchart legendChart2 = mostCurrent.svgChart;
			int[] is = new int[3];
			statcollection iceLegend = mostCurrent.hrSettings;
			is[0] = statcollection._stat_speed;
			statcollection iceLegend2 = mostCurrent.hrSettings;
			is[1] = statcollection._stat_icepower;
			statcollection iceLegend3 = mostCurrent.hrSettings;
			is[2] = statcollection._stat_hvpower;
			svgchart.drawLegend(ba,
					svgchart.seriesNames(ba, is));
		} else {
			svgchart legendChart = mostCurrent.svgChart;
			svgchart legendChart2 = mostCurrent.svgChart;
			int[] is = new int[2];
			statcollection plainLegend = mostCurrent.hrSettings;
			is[0] = statcollection._stat_speed;
			statcollection plainLegend2 = mostCurrent.hrSettings;
			is[1] = statcollection._stat_hvpower;
			svgchart.drawLegend(ba,
					svgchart.seriesNames(ba, is));
		}
		return "";
	}

}

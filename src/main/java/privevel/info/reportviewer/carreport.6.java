/*
 * Builds an SVG chart of state of charge, the charge and discharge current limits and HV power
 * over the report period, and returns an empty string. The static startTime, endTime and carState
 * must be set before buildStatsChart runs. The power scale comes from the extremes of the limit
 * statistics and the car's power limit. Three series come from addStatChart, and the HV power line
 * is filled row by row from a trips query on the database. The chart's frame, ticks, series list
 * and a wiki item are added last.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
        /**
         * Single shared instance through which the method reaches the stats, tools, chart, line,
         * database, util and wiki module references.
         */
        private static carreport mostCurrent = new carreport();
        /**
         * The x-axis runs from startTime to endTime.
         */
        public static long startTime = 0L;
        public static long endTime = 0L;

        /**
         * Must be non-null before buildStatsChart, which reads its power limit and converts each
         * database row through it.
         */
        public static carstate carState = null;

        // Draws the chart of SOC, charge/discharge current limits and HV power over the report period.
        public static String buildStatsChart(BA ba)
            throws Exception {
        statcollection statcollection1 = mostCurrent.hrSettings;
        statelement[] statelements = statcollection.elements;
        statcollection statcollection2 = mostCurrent.hrSettings;
        // The CCL low value and the DCL high value are the extremes the power scale must show;
        // both are rounded to tens before use.
        int i = (int) statelements[statcollection._stat_ccl].getLowValue();
        statcollection statcollection3 = mostCurrent.hrSettings;
        statelement[] statelements1 = statcollection.elements;
        statcollection statcollection4 = mostCurrent.hrSettings;
        int i1 = (int) statelements1[statcollection._stat_dcl].getHighValue();
        reporttools reporttools1 = mostCurrent.aboutModule;
        int i2 = reporttools.roundToTen(ba, i);
        reporttools reporttools2 = mostCurrent.aboutModule;
        int i3 = reporttools.roundToTen(ba, i1);
        // The power limit is applied in both directions, positive and negated, so the scale spans
        // the limit each way.
        int i4 = carState._cartype._getpowercalccapacity();
        reporttools reporttools3 = mostCurrent.aboutModule;
        int i5 = reporttools.roundToTen(ba, i4);
        int i6 = -carState._cartype._getpowercalccapacity();
        reporttools reporttools4 = mostCurrent.aboutModule;
        int i7 = reporttools.roundToTen(ba, i6);
        reporttools reporttools5 = mostCurrent.aboutModule;
        reporttools._intcouple _intcouple1 = reporttools.getRangeLimits(ba);
        svgchart svgchart1 = mostCurrent.chartModule;
        svgchart.setTitle(ba, "CCL and DCL");
        svgchart svgchart2 = mostCurrent.chartModule;
        // The left range comes from getRangeLimits, and the power range takes the outer of each
        // pair. For example, a rounded CCL low of -50 and a negated limit of -30 give a bottom of
        // -50.
        svgchart.setAxes(ba, startTime, endTime, _intcouple1.minValue, _intcouple1.maxValue, Common.Min(i2, i7), Common.Max(i3, i5));
        svgchart svgchart3 = mostCurrent.chartModule;
        svgchart.drawGrid(ba);
        svgchart svgchart4 = mostCurrent.chartModule;
        statcollection statcollection5 = mostCurrent.hrSettings;
        statelement[] statelements2 = statcollection.elements;
        statcollection statcollection6 = mostCurrent.hrSettings;
        svgchart.drawAxisLabel(ba, "", statelements2[statcollection._stat_soc].Unit, "Power (kW)", 0, "", true);
        svgchart svgchart5 = mostCurrent.chartModule;
        svgchart.drawLegend(ba);
        statcollection statcollection7 = mostCurrent.hrSettings;
        addStatChart(ba, statcollection._stat_soc, true, false, 0);
        polyline polyline1 = mostCurrent.lineModule;
        // Set after the SOC and CCL series; after DCL the HV power line is started instead.
        polyline.lineDone = true;
        statcollection statcollection8 = mostCurrent.hrSettings;
        addStatChart(ba, statcollection._stat_ccl, false, true, 0);
        polyline polyline2 = mostCurrent.lineModule;
        polyline.lineDone = true;
        statcollection statcollection9 = mostCurrent.hrSettings;
        addStatChart(ba, statcollection._stat_dcl, false, true, 0);
        polyline polyline3 = mostCurrent.lineModule;
        svgchart svgchart6 = mostCurrent.chartModule;
        svgchart._chartelementstruct[] _chartelementstructs = svgchart.chartElements;
        statcollection statcollection10 = mostCurrent.hrSettings;
        polyline._drawHvPower(ba, _chartelementstructs[statcollection._stat_hvpower].Color, true, true, true, 0.0);
        new SQL.CursorWrapper();
        db db1 = mostCurrent.database;
        reporttools reporttools6 = mostCurrent.aboutModule;
        // Columns are read by position, so the order TIMESTAMP, HV_V, HV_A in this list must match
        // indexes 0, 1 and 2 below.
        SQL.CursorWrapper wrapper = db.queryCursor(ba, reporttools.buildTripsQuery(ba, "TIMESTAMP,HV_V,HV_A"));
        int i8 = wrapper.getRowCount() - 1;
        for (int i9 = 0; i9 <= i8; i9++) {
            wrapper.setPosition(i9);
            db db2 = mostCurrent.database;
            long l = db.getLongByIndex(ba, wrapper, 0);
            db db3 = mostCurrent.database;
            double d = db.getDoubleByIndex(ba, wrapper, 1);
            db db4 = mostCurrent.database;
            double d1 = db.getDoubleByIndex(ba, wrapper, 2);
            // Each row plots the HV power carState.scale returns for the current (HV_A) and
            // voltage (HV_V) against the row's timestamp. An empty result adds no points.
            double d2 = carState.scale(d1, d);
            polyline polyline4 = mostCurrent.lineModule;
            polyline.addPoint(ba, l, d2);
            util util1 = mostCurrent.utilModule;
            // Progress is reported with the zero-based row index.
            util._doeventsevery(ba, i9);
        }
        wrapper.Close();
        polyline polyline4 = mostCurrent.lineModule;
        // Called after the cursor is closed, once every row has been added to the HV power line.
        polyline.finish(ba);
        svgchart svgchart7 = mostCurrent.chartModule;
        svgchart.drawFrame(ba);
        svgchart svgchart8 = mostCurrent.chartModule;
        svgchart.drawTicks(ba);
        svgchart svgchart9 = mostCurrent.chartModule;
        svgchart svgchart10 = mostCurrent.chartModule;
        // The series order here, with DCL before CCL, sets the order passed to buildSeries.
        int[] is = new int[4];
        statcollection statcollection11 = mostCurrent.hrSettings;
        is[0] = statcollection._stat_soc;
        statcollection statcollection12 = mostCurrent.hrSettings;
        is[1] = statcollection._stat_dcl;
        statcollection statcollection13 = mostCurrent.hrSettings;
        is[2] = statcollection._stat_ccl;
        statcollection statcollection14 = mostCurrent.hrSettings;
        is[3] = statcollection._stat_hvpower;
        svgchart.drawSeries(ba, svgchart.buildSeries(ba, is));
        wiki wiki1 = mostCurrent.wikiModule;
        wiki wiki2 = mostCurrent.wikiModule;
        wiki.showItem(ba, wiki._item_ccldcl);
        return "";
    }
}

/*
 * Draws two SVG fuel-trim charts for the selected trips. One plots short-term, long-term and
 * combined trim over the report's time span. The other plots the summed trim averaged per engine
 * RPM. _process_globals must run first: it sets maxRpm and creates the shared static averageArray.
 * loadFuelTrimData then fills averageArray, and buildFuelTrimMap reads it, so the map is drawn
 * from whatever the last load left there. Every method reaches the other modules through the
 * fields of the single mostCurrent instance.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class fueltrim {
    /**
     * Single shared instance; the static methods read every other module reference through its
     * fields.
     */
    private static fueltrim mostCurrent = new fueltrim();

    public static int minRpm = 0;
    /**
     * Upper RPM index for the averages: loadFuelTrimData sizes averageArray to maxRpm + 1 slots,
     * so rpm values 0 through maxRpm each have a slot.
     */
    public static int maxRpm = 0;
    public static int bucketSize = 0;
    /**
     * minValue and maxValue hold the lowest and highest summed trim seen by the most recent
     * loadFuelTrimData call.
     */
    public static double minValue = 0.0;
    public static double maxValue = 0.0;
    /**
     * Null until _process_globals creates it; re-initialized on each load and read by
     * buildFuelTrimMap.
     */
    public static averagearray averageArray = null;
    public Common __c = null;
    public dateutils dateUtils = null;
    public main main = null;
    public reporttools reportTools = null;
    public activitygallery activityGallery = null;
    public starter starter = null;
    public initcode initCode = null;
    public carreport carReport = null;
    public changelog changeLog = null;
    public hrsettings hrSettings = null;
    public tripviewer tripViewer = null;
    public about about = null;
    public bsfcforkw bsfcForKw = null;
    public byteencoder byteEncoder = null;
    public colortools colorTools = null;
    public datacache dataCache = null;
    public db db = null;
    public dbmaintenance dbMaintenance = null;
    public distancefilter distanceFilter = null;
    public filesmanager filesManager = null;
    public histogram histogram = null;
    public html html = null;
    public hvreport hvReport = null;
    public kmlexport kmlExport = null;
    public l100forspeed l100ForSpeed = null;
    public logger logger = null;
    public mailutils mailUtils = null;
    public mapchart mapChart = null;
    public mercator mercator = null;
    public polyline polyLine = null;
    public powermap powerMap = null;
    public psdchart psdChart = null;
    public reportersettings reporterSettings = null;
    public reportsettings reportSettings = null;
    public rpmbsfc rpmBsfc = null;
    public rpmscatter rpmScatter = null;
    public rpmtrimign rpmTrimIgn = null;
    public scatterchart scatterChart = null;
    public sharedvar sharedVar = null;
    public speedmap speedMap = null;
    public statcollection statCollection = null;
    public stats stats = null;
    public svgchart svgChart = null;
    public units units = null;
    public util util = null;
    public viewmap viewMap = null;
    public viewreport viewReport = null;
    public vintools vinTools = null;
    public wiki wiki = null;

    /**
     * A code module has no instance object, so this accessor always throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * The y-range spans both trims. Each stat's max and min is truncated to int, the wider of the
     * two is taken on each side, and both ends are rounded with _roundtoten. Always returns "".
     */
    public static String buildFuelTrimChart(BA ba) throws Exception {
        int stftMax = (int) mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_stft]._getmax();
        int stftMin = (int) mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_stft]._getmin();
        int ltftMax = (int) mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_ltft]._getmax();
        int ltftMin = (int) mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_ltft]._getmin();
        int maxTrim = (int) Common.Max(stftMax, ltftMax);
        int minTrim = (int) Common.Min(stftMin, ltftMin);
        // When the combined maximum equals the minimum, for example when both trims sit at 0, the
        // method draws nothing at all, including the title and the wiki item.
        if (maxTrim != minTrim) {
            mostCurrent.svgChart._settitle(ba, "Fuel Trim");
            double startTime = mostCurrent.carReport._starttime;
            double endTime = mostCurrent.carReport._endtime;
            double roundedMin = mostCurrent.reportTools._roundtoten(ba, minTrim);
            mostCurrent.svgChart._setaxes(ba, startTime, endTime, roundedMin, mostCurrent.reportTools._roundtoten(ba, maxTrim), 0.0, 0.0);
            // The axes are drawn before _beginchart; the series are added between _beginchart and
            // _endchart, and the grid is drawn after the series.
            mostCurrent.svgChart._drawaxes(ba);
            mostCurrent.svgChart._setaxislabels(ba, "", "Fuel Trim %", "", 0, "", true);
            mostCurrent.svgChart._beginchart(ba);
            mostCurrent.carReport._addstatchart(ba, mostCurrent.statCollection._stat_ltft, true, false, 0);
            mostCurrent.carReport._addstatchart(ba, mostCurrent.statCollection._stat_stft, true, false, 0);
            // Set just before the combined series so that series is drawn bold; this method does
            // not reset it afterwards.
            mostCurrent.polyLine._boldline = true;
            // the combined series plots the sum of short and long term trim
            mostCurrent.carReport._addmultistatchart(ba, new int[]{mostCurrent.statCollection._stat_stft, mostCurrent.statCollection._stat_ltft}, "red", false, false, 0);
            mostCurrent.svgChart._endchart(ba);
            mostCurrent.svgChart._drawgrid(ba);
            // The legend is a flat list of label, colour pairs for the three series. The last pair
            // repeats the "red" that was passed to _addmultistatchart.
            String[] legend = new String[6];
            legend[0] = mostCurrent.statCollection._statlabels[mostCurrent.statCollection._stat_ltft];
            legend[1] = mostCurrent.svgChart._chartelements[mostCurrent.statCollection._stat_ltft].Color;
            legend[2] = mostCurrent.statCollection._statlabels[mostCurrent.statCollection._stat_stft];
            legend[3] = mostCurrent.svgChart._chartelements[mostCurrent.statCollection._stat_stft].Color;
            legend[4] = "Effective Fuel Trim";
            legend[5] = "red";
            mostCurrent.svgChart._addlegend(ba, legend);
            mostCurrent.wiki._showitem(ba, mostCurrent.wiki._item_fueltrim);
        }
        return "";
    }

    /**
     * Requires loadFuelTrimData to have filled averageArray; otherwise it charts empty or stale
     * averages. The x-axis always starts at 1000 RPM.
     */
    public static String buildFuelTrimMap(BA ba) throws Exception {
        mostCurrent.svgChart._settitle(ba, "Fuel Trim Map");
        double min = averageArray._getmin();
        double max = averageArray._getmax();
        int binCount = averageArray._getsize();
        int rpmLimit = mostCurrent.reportTools._ceiltobucket(ba, binCount, new int[]{2000, 3000, 4000, 5000, maxRpm});
        // Bounds are snapped outward to multiples of ten, so a min of -7.3 and a max of 4.2 give
        // an axis of -10 to 10.
        int lowerBound = (int) (Common.Floor(min / 10.0d) * 10.0d);
        int upperBound = (int) (Common.Ceil(max / 10.0d) * 10.0d);
        // A bound that snaps to zero is pushed to ±10. For example, min 0 and max 0 give -10 to
        // 10, and min 2.5 gives a lower bound of -10.
        if (lowerBound == 0) {
            lowerBound = -10;
        }
        if (upperBound == 0) {
            upperBound = 10;
        }
        mostCurrent.svgChart._setaxes(ba, 1000.0d, (double) rpmLimit, (double) lowerBound, (double) upperBound, 0.0, 0.0);
        mostCurrent.svgChart._setaxislabels(ba, mostCurrent.carReport._getunitlabel(ba, mostCurrent.statCollection._unit_rpm), "%", "", 1, "", false);
        mostCurrent.carReport._plotaverages(ba, averageArray, 1);
        mostCurrent.svgChart._drawgrid(ba);
        mostCurrent.wiki._showitem(ba, mostCurrent.wiki._item_fueltrimmap);
        return "";
    }

    // Averages the effective fuel trim (LTFT + STFT) per engine RPM
    public static String loadFuelTrimData(BA ba) throws Exception {
        // Re-initializing discards earlier averages. processBA is used when present, so the array
        // is tied to the process context.
        averageArray._initialize(ba.processBA == null ? ba : ba.processBA, maxRpm + 1);
        // These sentinels make the first row replace both extremes. With no rows they stay at 999
        // and -999.
        minValue = 999.0d;
        maxValue = -999.0d;
        // The column order in this list fixes the read indexes below: 0 is RPM, 1 is LTFT and 2 is
        // STFT.
        SQL.CursorWrapper queryCursor = mostCurrent.db.queryCursor(ba, mostCurrent.reportTools._buildtripsquery(ba, "ICE_RPM,LTFT,STFT"));
        try {
        // This is the last row index, so an empty result gives -1 and the loop body never runs.
        int rowCount = queryCursor.getRowCount() - 1;
        for (int i = 0; i <= rowCount; i++) {
            queryCursor.setPosition(i);
            int rpm = mostCurrent.db.getIntByIndex(ba, queryCursor, 0);
            double ltft = mostCurrent.db.getDoubleByIndex(ba, queryCursor, 1);
            double trim = ltft + mostCurrent.db.getDoubleByIndex(ba, queryCursor, 2);
            if (trim < minValue) {
                minValue = trim;
            }
            if (trim > maxValue) {
                maxValue = trim;
            }
            // Each row's summed trim is added under its rpm slot, which is where the per-RPM
            // averages come from.
            averageArray._setvalue(rpm, trim);
            mostCurrent.util._doeventsevery(ba, i);
        }
        } finally {
            // The cursor is closed even when a read throws partway through the rows.
            queryCursor.Close();
        }
        return "";
    }

    /**
     * Must run before any other method, because averageArray is null until here. Calling it again
     * replaces averageArray with a new empty instance and resets the extremes to 0.
     */
    public static String _process_globals() throws Exception {
        minRpm = 1000;
        maxRpm = 6000;
        bucketSize = 10;
        minValue = 0.0;
        maxValue = 0.0;
        averageArray = new averagearray();
        return "";
    }
}

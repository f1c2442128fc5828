/*
 * Builds four time-axis charts (power, combined power, RPM and torque) by driving the svgChart
 * module through a fixed sequence. Each chart method derives integer axis bounds from the recorded
 * minimum and maximum of its stats, then calls _settitle, _setaxes, _setaxislabels and
 * _beginchart. It adds series, either through carReport._addstatchart or through the _add…series
 * helpers, which hand gpsTable columns to polyLine._buildseriesfromtable. It then calls _endchart
 * and _clearchart and attaches a legend last. Series for the stats whose names contain mgr are
 * added only when the car type's _getmgr() is true, and the legend helper trims its list to match.
 * All collaborators are reached through fields of the single static mostCurrent instance.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class psdchart {
    /**
     * Shared instance whose fields every static method dereferences; since the fields below start
     * as null, each one a chart path uses must be assigned before that path runs, or the first
     * access throws NullPointerException.
     */
    private static psdchart mostCurrent = new psdchart();
    /**
     * Module references that are initialised to null here and read only through mostCurrent, never
     * through an instance created by callers.
     */
    public Common common = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public reporttools reportToolsModule = null;
    public activitygallery activityGallery = null;
    public starter starterModule = null;
    public initcode initCode = null;
    public carreport carReport = null;
    public changelog changeLog = null;
    public hrsettings hrSettings = null;
    public tripviewer tripViewer = null;
    public about aboutModule = null;
    public bsfcforkw bsfcForKw = null;
    public byteencoder byteEncoder = null;
    public colortools colorTools = null;
    public datacache dataCache = null;
    public db database = null;
    public dbmaintenance dbMaintenance = null;
    public distancefilter distanceFilter = null;
    public filesmanager filesManager = null;
    public fueltrim fuelTrim = null;
    public histogram histogram = null;
    public html htmlModule = null;
    public hvreport hvReport = null;
    public kmlexport kmlExport = null;
    public l100forspeed l100ForSpeed = null;
    public logger logger = null;
    public mailutils mailUtils = null;
    public mapchart mapChart = null;
    public mercator mercatorModule = null;
    public polyline polyLine = null;
    public powermap powerMap = null;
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
     * Always throws, so callers cannot obtain an object for this class through this method.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Builds one series from the gpsTable columns named by the current and HV-voltage stat
     * filters, combined by polyLine._function_hvpower and coloured like the HV power stat. The
     * three flags pass straight through to the builder, and the empty-string return carries no
     * data.
     */
    public static String _addhvpowerseries(BA ba, boolean _drawpoints, boolean _drawline, int _groupchoice) throws Exception {
        mostCurrent.polyLine._buildseriesfromtable(ba, new String[]{mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_current]._filtername, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_hvvoltage]._filtername}, mostCurrent.database.gpsTable, mostCurrent.svgChart._chartelements[mostCurrent.statCollection._stat_hvpower].Color, _drawpoints, _drawline, _groupchoice, (byte) mostCurrent.statCollection._unit_power, mostCurrent.polyLine._function_hvpower);
        return "";
    }

    public static String _addicetorqueseries(BA ba, boolean _drawpoints, boolean _drawline, int _groupchoice) throws Exception {
        mostCurrent.polyLine._buildseriesfromtable(ba, new String[]{mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_icepower]._filtername, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_rpm]._filtername}, mostCurrent.database.gpsTable, mostCurrent.svgChart._chartelements[mostCurrent.statCollection._stat_icetorque].Color, _drawpoints, _drawline, _groupchoice, (byte) mostCurrent.statCollection._unit_torque, mostCurrent.polyLine._function_torque);
        return "";
    }

    public static String _addmg1powerseries(BA ba, boolean _drawpoints, boolean _drawline, int _groupchoice) throws Exception {
        mostCurrent.polyLine._buildseriesfromtable(ba, new String[]{mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg1torque]._filtername, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg1rpm]._filtername}, mostCurrent.database.gpsTable, mostCurrent.svgChart._chartelements[mostCurrent.statCollection._stat_mg1power].Color, _drawpoints, _drawline, _groupchoice, (byte) mostCurrent.statCollection._unit_power, mostCurrent.polyLine._function_power);
        return "";
    }

    public static String _addmg2powerseries(BA ba, boolean _drawpoints, boolean _drawline, int _groupchoice) throws Exception {
        mostCurrent.polyLine._buildseriesfromtable(ba, new String[]{mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg2torque]._filtername, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg2rpm]._filtername}, mostCurrent.database.gpsTable, mostCurrent.svgChart._chartelements[mostCurrent.statCollection._stat_mg2power].Color, _drawpoints, _drawline, _groupchoice, (byte) mostCurrent.statCollection._unit_power, mostCurrent.polyLine._function_power);
        return "";
    }

    public static String _addmgrpowerseries(BA ba, boolean _drawpoints, boolean _drawline, int _groupchoice) throws Exception {
        mostCurrent.polyLine._buildseriesfromtable(ba, new String[]{mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mgrtorque]._filtername, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mgrrpm]._filtername}, mostCurrent.database.gpsTable, mostCurrent.svgChart._chartelements[mostCurrent.statCollection._stat_mgrpower].Color, _drawpoints, _drawline, _groupchoice, (byte) mostCurrent.statCollection._unit_power, mostCurrent.polyLine._function_power);
        return "";
    }

    /**
     * Passes seven column filter names in a fixed order to _function_psdpower, so that function
     * receives ICE power followed by torque/rpm pairs for MG1, MG2 and MGR. The order of this
     * array must match what that function expects. The series takes the ICE power colour, which is
     * why the combined legend reuses that colour.
     */
    public static String _addpsdpowerseries(BA ba, boolean _drawpoints, boolean _drawline, int _groupchoice) throws Exception {
        mostCurrent.polyLine._buildseriesfromtable(ba, new String[]{mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_icepower]._filtername, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg1torque]._filtername, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg1rpm]._filtername, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg2torque]._filtername, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg2rpm]._filtername, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mgrtorque]._filtername, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mgrrpm]._filtername}, mostCurrent.database.gpsTable, mostCurrent.svgChart._chartelements[mostCurrent.statCollection._stat_icepower].Color, _drawpoints, _drawline, _groupchoice, (byte) mostCurrent.statCollection._unit_power, mostCurrent.polyLine._function_psdpower);
        return "";
    }

    /**
     * Chart on a symmetric power axis: ICE power first through the stat chart, then HV, MG1 and
     * MG2 power series, then MGR only when the car has one.
     */
    public static String _powerchart(BA ba) throws Exception {
        // The stat maximum is truncated to int and floored at 10, so a peak of 4.0 still yields an
        // axis bound of 10 rather than a flat chart.
        int _maxpower = (int) Common.Max(10, (int) mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_icepower]._getmax());
        // The lower bound is the negated maximum rounded the same way, making the axis symmetric
        // around zero so that negative power, such as regeneration, fits.
        int _maxpower2 = reporttools._roundtoten(ba, _maxpower);
        int _minpower = reporttools._roundtoten(ba, -_maxpower);
        mostCurrent.svgChart._settitle(ba, "Power");
        // The time axis spans the report's start and end time; the final two zeros leave the
        // secondary axis unused, unlike the combined chart.
        mostCurrent.svgChart._setaxes(ba, mostCurrent.carReport._starttime, mostCurrent.carReport._endtime, _minpower, _maxpower2, 0.0d, 0.0d);
        mostCurrent.svgChart._setaxislabels(ba, "", "Power", "", 0, "", true);
        // Every series must be added between _beginchart and _endchart; the legend is added only
        // after _clearchart.
        mostCurrent.svgChart._beginchart(ba);
        mostCurrent.carReport._addstatchart(ba, mostCurrent.statCollection._stat_icepower, true, false, 0);
        _addhvpowerseries(ba, true, false, 0);
        _addmg1powerseries(ba, true, false, 0);
        _addmg2powerseries(ba, true, false, 0);
        // MGR is tested again here so the series is skipped for cars without it, while the legend
        // list below still names MGR last and relies on _drawserieschart to drop it.
        if (mostCurrent.carReport._carstate._cartype._getmgr()) {
            _addmgrpowerseries(ba, true, false, 0);
        }
        mostCurrent.svgChart._endchart(ba);
        mostCurrent.svgChart._clearchart(ba);
        // The order of the stats array must match the order the series were added, with the
        // optional MGR stat last, because the legend helper removes only the final entry.
        _drawserieschart(ba, new int[]{mostCurrent.statCollection._stat_icepower, mostCurrent.statCollection._stat_hvpower, mostCurrent.statCollection._stat_mg1power, mostCurrent.statCollection._stat_mg2power, mostCurrent.statCollection._stat_mgrpower});
        return "";
    }

    /**
     * Same symmetric power axis as _powerchart, but with a single summed power series plus an
     * optional HSI series on a secondary axis.
     */
    public static String _combinedpowerchart(BA ba) throws Exception {
        int _maxpower = (int) Common.Max(10, (int) mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_icepower]._getmax());
        int _maxpower2 = reporttools._roundtoten(ba, _maxpower);
        int _minpower = reporttools._roundtoten(ba, -_maxpower);
        mostCurrent.svgChart._settitle(ba, "Combined power");
        // The secondary range −150 to 150 belongs to the right-hand axis labelled HSI below.
        mostCurrent.svgChart._setaxes(ba, mostCurrent.carReport._starttime, mostCurrent.carReport._endtime, _minpower, _maxpower2, -150.0d, 150.0d);
        mostCurrent.svgChart._setaxislabels(ba, "", "Power", "HSI", 0, "", true);
        mostCurrent.svgChart._beginchart(ba);
        // HSI is drawn only when the car type reports it available, and it is drawn before the
        // combined series.
        if (mostCurrent.carReport._carstate._cartype._gethsiavailable()) {
            mostCurrent.carReport._addstatchart(ba, mostCurrent.statCollection._stat_hsi, true, true, 0);
        }
        _addpsdpowerseries(ba, true, false, 0);
        mostCurrent.svgChart._endchart(ba);
        mostCurrent.svgChart._clearchart(ba);
        // The legend array alternates label and colour strings: the combined series entry uses the
        // ICE power colour set in _addpsdpowerseries, followed by the HSI label and its colour.
        mostCurrent.svgChart._addlegend(ba, new String[]{"Combined power", mostCurrent.svgChart._chartelements[mostCurrent.statCollection._stat_icepower].Color, mostCurrent.statCollection._statlabels[mostCurrent.statCollection._stat_hsi], mostCurrent.svgChart._chartelements[mostCurrent.statCollection._stat_hsi].Color});
        return "";
    }

    /**
     * Axis bounds here cover the engine RPM and the signed motor-generator RPMs, so the lower
     * bound can drop below zero.
     */
    public static String _rpmchart(BA ba) throws Exception {
        int _maxrpm = (int) mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_rpm]._getmax();
        // Engine RPM is raised to at least 2000, so an idle or empty trace still yields a usable
        // top bucket.
        if (_maxrpm < 2000) {
            _maxrpm = 2000;
        }
        // The engine value is bucketed against 2000–7000 before it is compared with the electric
        // maxima.
        int _maxrpmice = reporttools._ceiltobucket(ba, _maxrpm, new int[]{2000, 3000, 4000, 5000, 6000, 7000});
        // Electric extremes combine MG1 and MG2, and MGR joins only when present, so an absent MGR
        // cannot widen the range.
        int _maxrpmelectric = (int) Common.Max(mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg1rpm]._getmax(), mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg2rpm]._getmax());
        int _minrpmelectric = (int) Common.Min(mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg1rpm]._getmin(), mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg2rpm]._getmin());
        if (mostCurrent.carReport._carstate._cartype._getmgr()) {
            _maxrpmelectric = (int) Common.Max(_maxrpmelectric, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mgrrpm]._getmax());
            _minrpmelectric = (int) Common.Min(_minrpmelectric, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mgrrpm]._getmin());
        }
        // The upper bound is the larger of the bucketed engine maximum and the raw electric
        // maximum.
        int _maxrpm2 = (int) Common.Max(_maxrpmice, _maxrpmelectric);
        // Clamping with 0 keeps zero on the axis, so the lower bound is 0 whenever every electric
        // minimum is positive.
        int _minrpm = (int) Common.Min(0, _minrpmelectric);
        // The second bucket list extends to 15000, so an electric maximum above 7000 still gets a
        // bucket.
        int _maxrpm3 = reporttools._ceiltobucket(ba, _maxrpm2, new int[]{2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000, 10000, 11000, 12000, 13000, 14000, 15000});
        // The floor list is negative, matching a lower bound that is zero or below.
        int _minrpm2 = reporttools._floortobucket(ba, _minrpm, new int[]{-2000, -3000, -4000, -5000, -6000, -7000, -8000, -9000, -10000, -11000, -12000, -13000, -14000, -15000});
        mostCurrent.svgChart._settitle(ba, "RPM");
        mostCurrent.svgChart._setaxes(ba, mostCurrent.carReport._starttime, mostCurrent.carReport._endtime, _minrpm2, _maxrpm3, 0.0d, 0.0d);
        mostCurrent.svgChart._setaxislabels(ba, "", mostCurrent.statCollection._statlabels[mostCurrent.statCollection._stat_rpm], "", 0, "", true);
        mostCurrent.svgChart._beginchart(ba);
        mostCurrent.carReport._addstatchart(ba, mostCurrent.statCollection._stat_rpm, true, false, 0);
        mostCurrent.carReport._addstatchart(ba, mostCurrent.statCollection._stat_mg1rpm, true, false, 0);
        mostCurrent.carReport._addstatchart(ba, mostCurrent.statCollection._stat_mg2rpm, true, false, 0);
        if (mostCurrent.carReport._carstate._cartype._getmgr()) {
            mostCurrent.carReport._addstatchart(ba, mostCurrent.statCollection._stat_mgrrpm, true, false, 0);
        }
        mostCurrent.svgChart._endchart(ba);
        mostCurrent.svgChart._clearchart(ba);
        _drawserieschart(ba, new int[]{mostCurrent.statCollection._stat_rpm, mostCurrent.statCollection._stat_mg1rpm, mostCurrent.statCollection._stat_mg2rpm, mostCurrent.statCollection._stat_mgrrpm});
        return "";
    }

    /**
     * Torque axis bounds combine the MG1 and MG2 extremes, MGR when present, and the data cache's
     * maximum and minimum, each rounded with _roundtoten.
     */
    public static String _torquechart(BA ba) throws Exception {
        int _maxtorque = (int) Common.Max(mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg1torque]._getmax(), mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg2torque]._getmax());
        int _mintorque = (int) Common.Min(mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg1torque]._getmin(), mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mg2torque]._getmin());
        if (mostCurrent.carReport._carstate._cartype._getmgr()) {
            _maxtorque = (int) Common.Max((double) _maxtorque, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mgrtorque]._getmax());
            _mintorque = (int) Common.Min((double) _mintorque, mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_mgrtorque]._getmin());
        }
        // The cache extremes are read before any series in this chart is built, so they reflect
        // the cache state from earlier work.
        int _cachemax = (int) mostCurrent.dataCache._getmaximum(ba);
        int _cachemin = (int) mostCurrent.dataCache._getminimum(ba);
        // Taking the larger maximum and the smaller minimum lets the axis cover both the stat
        // values and the cached values.
        int _maxtorque2 = (int) Common.Max(_maxtorque, _cachemax);
        int _mintorque2 = (int) Common.Min(_mintorque, _cachemin);
        // Both bounds use the same rounding, unlike the power charts, so the torque axis need not
        // be symmetric.
        int _maxtorque3 = reporttools._roundtoten(ba, _maxtorque2);
        int _mintorque3 = reporttools._roundtoten(ba, _mintorque2);
        mostCurrent.svgChart._settitle(ba, "Torque");
        mostCurrent.svgChart._setaxes(ba, mostCurrent.carReport._starttime, mostCurrent.carReport._endtime, _mintorque3, _maxtorque3, 0.0d, 0.0d);
        mostCurrent.svgChart._setaxislabels(ba, "", "Torque", "", 0, "", true);
        mostCurrent.svgChart._beginchart(ba);
        // ICE torque is built from the ICE power and RPM columns through _function_torque rather
        // than read as a stat, so it goes through the series helper.
        _addicetorqueseries(ba, true, false, 0);
        mostCurrent.carReport._addstatchart(ba, mostCurrent.statCollection._stat_mg1torque, true, false, 0);
        mostCurrent.carReport._addstatchart(ba, mostCurrent.statCollection._stat_mg2torque, true, false, 0);
        if (mostCurrent.carReport._carstate._cartype._getmgr()) {
            mostCurrent.carReport._addstatchart(ba, mostCurrent.statCollection._stat_mgrtorque, true, false, 0);
        }
        mostCurrent.svgChart._endchart(ba);
        mostCurrent.svgChart._clearchart(ba);
        _drawserieschart(ba, new int[]{mostCurrent.statCollection._stat_icetorque, mostCurrent.statCollection._stat_mg1torque, mostCurrent.statCollection._stat_mg2torque, mostCurrent.statCollection._stat_mgrtorque});
        return "";
    }

    /**
     * Adds the legend for series charts from the stats array, whose last entry must be the
     * optional MGR stat. If MGR is absent and the array is empty, the length −1 raises
     * NegativeArraySizeException.
     */
    public static String _drawserieschart(BA _ba, int[] _stats) throws Exception {
        int[] _v;
        // Without the optional MGR series, the last stat is left out of the legend.
        if (mostCurrent.carReport._carstate._cartype._getmgr()) {
            _v = new int[_stats.length];
        } else {
            _v = new int[(_stats.length - 1)];
        }
        // For example, five power stats with no MGR give a length of 4, so indices 0 to 3 are
        // copied and the MGR power name never reaches the legend.
        int _last = _v.length - 1;
        for (int i = 0; i <= _last; i++) {
            _v[i] = _stats[i];
        }
        // The names come from svgChart._getseriesnames for the kept stats, so their colours follow
        // the chart elements of the same indexes.
        mostCurrent.svgChart._addlegend(_ba, mostCurrent.svgChart._getseriesnames(_ba, _v));
        return "";
    }

    /**
     * Holds no process-level state to set up, so it returns an empty string without doing
     * anything.
     */
    public static String _process_globals() throws Exception {
        return "";
    }
}

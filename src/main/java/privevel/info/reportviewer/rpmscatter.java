/*
 * Builds an RPM-versus-speed scatter chart for the selected trip period. It reads engine RPM and
 * OBD speed pairs from the GPS table and accumulates them into a map of points through the scatter
 * chart module. It then drives the SVG chart module through a fixed sequence: title, axes, labels,
 * axes drawing, plotting, and end and clear. All other modules are reached through fields of the
 * single mostCurrent instance.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class rpmscatter {
    /**
     * Single static instance whose fields supply every module reference used by the static
     * methods.
     */
    private static rpmscatter mostCurrent = new rpmscatter();
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public reporttools _reporttools = null;
    public activitygallery _activitygallery = null;
    public starter _starter = null;
    public initcode _initcode = null;
    public carreport _carreport = null;
    public changelog _changelog = null;
    public hrsettings _hrsettings = null;
    public tripviewer _tripviewer = null;
    public about _about = null;
    public bsfcforkw _bsfcforkw = null;
    public byteencoder _byteencoder = null;
    public colortools _colortools = null;
    public datacache _datacache = null;
    public db _database = null;
    public dbmaintenance _dbmaintenance = null;
    public distancefilter _distancefilter = null;
    public filesmanager _filesmanager = null;
    public fueltrim _fueltrim = null;
    public histogram _histogram = null;
    public html _htmlreport = null;
    public hvreport _hvreport = null;
    public kmlexport _kmlexport = null;
    public l100forspeed _l100forspeed = null;
    public logger _logger = null;
    public mailutils _mailutils = null;
    public mapchart _mapchart = null;
    public mercator _mercator = null;
    public polyline _polyline = null;
    public powermap _powermap = null;
    public psdchart _psdchart = null;
    public reportersettings _reportersettings = null;
    public reportsettings _reportsettings = null;
    public rpmbsfc _rpmbsfc = null;
    public rpmtrimign _rpmtrimign = null;
    public scatterchart _scatterchart = null;
    public sharedvar _sharedvar = null;
    public speedmap _speedmap = null;
    public statcollection _statcollection = null;
    public stats _stats = null;
    public svgchart _svgchart = null;
    public units _units = null;
    public util _util = null;
    public viewmap _viewmap = null;
    public viewreport _viewreport = null;
    public vintools _vintools = null;
    public wiki _wiki = null;

    /**
     * Always throws, because this module exposes no instance object.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Always returns an empty string; the chart itself is produced through the svgchart calls.
     */
    public static String _buildrpmspeedchart(BA ba) throws Exception {
        // Read before the query and used later as the upper bound of the speed axis.
        int maxSpeed = mostCurrent._reporttools._getmaxspeed(ba);
        final Map points = new Map();
        points.Initialize();
        // Only rows that pass the timestamp filter built by reporttools are read.
        SQL.CursorWrapper _querycursor = mostCurrent._database.queryCursor(ba, "select ICE_RPM,SPEED_OBD FROM " + mostCurrent._database.gpsTable + mostCurrent._reporttools._buildtimestampfilter(ba));
        // If the cursor is not initialized, accumulation is skipped, but the chart is still drawn
        // with an empty point map.
        if (_querycursor.IsInitialized()) {
            // Holds the last row index, so the loop below is inclusive; with zero rows it is -1
            // and the loop body never runs.
            int rowCount = _querycursor.getRowCount() - 1;
            for (int i = 0; i <= rowCount; i++) {
                _querycursor.setPosition(i);
                // Column 0 (ICE_RPM) is read as an int and column 1 (SPEED_OBD) as a double,
                // matching the order in the select.
                // The speed is placed in the axis' unit (km/h or mph), as _getmaxspeed gives the axis.
                mostCurrent._scatterchart._accumulate(ba, points, mostCurrent._database.getIntByIndex(ba, _querycursor, 0), mostCurrent._reporttools._convertdistancetomiles(ba, mostCurrent._database.getDoubleByIndex(ba, _querycursor, 1)), 0.0d, mostCurrent._scatterchart._value_nop);
                // Called once per row with the row index.
                mostCurrent._util._doeventsevery(ba, i);
            }
            _querycursor.Close();
        }
        mostCurrent._svgchart._settitle(ba, "RPM Scatter Chart");
        // Round the maximum recorded RPM up to the next axis bucket
        int maxRpm = mostCurrent._reporttools._ceiltobucket(ba, (int) mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._getmax(), new int[]{2000, 3000, 4000, 5000, 6000, 7000});
        // The RPM axis starts at 1000 rather than zero, and the speed axis runs from zero to
        // maxSpeed.
        mostCurrent._svgchart._setaxes(ba, 1000, maxRpm, 0.0d, maxSpeed, 0.0d, 0.0d);
        mostCurrent._svgchart._setaxislabels(ba, mostCurrent._carreport._getunitlabel(ba, mostCurrent._statcollection._unit_rpm), mostCurrent._carreport._getunitlabel(ba, mostCurrent._statcollection._unit_speed), "", 1, "", false);
        // Axes are drawn before _beginchart, and points are plotted only between _beginchart and
        // _endchart.
        mostCurrent._svgchart._drawaxes(ba);
        mostCurrent._svgchart._beginchart(ba);
        mostCurrent._scatterchart._plotmap(ba, points, "blue", mostCurrent._svgchart._shape_circle);
        mostCurrent._svgchart._endchart(ba);
        // Clears the chart state after it is finished, so the next chart built with svgchart
        // starts empty.
        mostCurrent._svgchart._clearchart(ba);
        return "";
    }

    /**
     * Declares no process globals, so there is nothing to initialize.
     */
    public static String _process_globals() throws Exception {
        return "";
    }
}

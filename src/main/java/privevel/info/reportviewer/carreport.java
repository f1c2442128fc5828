/*
 * Holds one shared set of report state as public static fields (counters, tick values, int arrays,
 * accumulators, buffers and a list), plus instance references to the program's other modules.
 * Every field starts at its Java default, so callers must assign the arrays, buffers, _state and
 * _lines before using them. Because the state is static, all code in the process reads and writes
 * the same single copy, and the only method always throws.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class carreport {
    /**
     * A single instance is built when the class loads; being private, only this class can reach
     * it.
     */
    private static carreport mostCurrent = new carreport();
    /**
     * The tick fields start at 0L; code that subtracts one from another gets 0 until both are set.
     */
    public static long _start_ticks = 0L;
    public static long _end_ticks = 0L;
    public static long _first_ticks = 0L;
    public static long _last_ticks = 0L;
    /**
     * Null until assigned, so any dereference before setup throws NullPointerException.
     */
    public static carstate _state = null;
    public static int _sample_count = 0;
    public static int _index = 0;
    /**
     * Both arrays are null and have no fixed length here; whoever allocates them decides their
     * sizes.
     */
    public static int[] _values = null;
    public static int[] _counts = null;
    public static double _total_value = 0.0;
    public static double _peak_value = 0.0;
    public static int _current_system = 0;
    public static averagearray _averages = null;
    public static historybuffer _history = null;
    public static bsfcbuffer _bsfc_buffer = null;
    /**
     * These int fields all start at 0, so any two compare equal until they are given distinct
     * values.
     */
    public static int _print_start = 0;
    public static int _print_end = 0;
    public static int _print_min = 0;
    public static int _print_max = 0;
    public static int _print_variance = 0;
    public static int _print_all = 0;
    public static int _sys_metric = 0;
    public static int _sys_us = 0;
    public static int _sys_last = 0;
    public static int _unit_last = 0;
    /**
     * The array and its count are separate fields, so updating one without the other leaves them
     * out of step.
     */
    public static String[][] _periods = null;
    public static int _period_count = 0;
    public static boolean _enabled = false;
    /**
     * This List is null until it is created and initialized, so adding to it earlier fails.
     */
    public static List _lines = null;
    public static double _last_value = 0.0;
    public static double _scale = 0.0;
    /**
     * These instance fields are null unless something assigns them on an instance.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public reporttools _reporttools = null;
    public activitygallery _activitygallery = null;
    public starter _starter = null;
    public initcode _initcode = null;
    public changelog _changelog = null;
    public hrsettings _hrsettings = null;
    public tripviewer _tripviewer = null;
    public about _about = null;
    public bsfcforkw _bsfcforkw = null;
    public byteencoder _byteencoder = null;
    public colortools _colortools = null;
    public datacache _datacache = null;
    public db _db = null;
    public dbmaintenance _dbmaintenance = null;
    public distancefilter _distancefilter = null;
    public filesmanager _filesmanager = null;
    public fueltrim _fueltrim = null;
    public histogram _histogram = null;
    public html _html = null;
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
    public rpmscatter _rpmscatter = null;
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

    // Code modules have no object instance to hand out.
    public static Object getObject() {
        // Always throws, so any caller that asks this class for an object fails at run time.
        throw new RuntimeException("Code module does not support this method.");
    }
}

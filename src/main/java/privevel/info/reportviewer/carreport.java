/*
 * Holds one shared set of report state as public static fields (counters, tick values, int arrays,
 * accumulators, buffers and a list), plus instance references to the program's other modules.
 * Every field starts at its Java default, so callers must assign the arrays, buffers, _state and
 * _lines before using them. Because the state is static, all code in the process reads and writes
 * the same single copy, and the only method always throws.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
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
     * Unit names, [_sys_metric or _sys_us][statcollection._unit_*]; filled by `_initialize`.
     */
    public static String[][] _unitnames = null;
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
	 * _starttime and _endtime give the horizontal range that powerReport passes to setAxes.
	 */
	public static long _starttime = 0L;
	public static long _endtime = 0L;
	public static carstate _carstate = null;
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
	public static double _getpercent(final BA ba, final double _n, final double _max) throws Exception {
		double _percent = 0;

		_percent = 0;
		if (_n!=0) {
			// When _n is nonzero and _max is 0, the method returns 99 instead of dividing; for
			// example, n=25 and max=200 give 100/200*25 = 12.5.
			if (_max==0)
				_percent = 99;
			else
				_percent = 100/_max*_n;
		}
		return _percent;
	}
/**
 * Returns " " plus the name of the unit in the current unit system: US names when the miles option
 * is on, metric names otherwise. Example: statcollection._unit_speed gives " km/h" or " mph".
 */
public static String  _getunitlabel(BA ba,int _unit) throws Exception{
int _sys = 0;
if (mostCurrent._reportersettings.checkReportOption(ba,mostCurrent._reportersettings._opt_usemiles)) { 
_sys = _sys_us;
 }else {
_sys = _sys_metric;
 };
return " "+_unitnames[_sys][_unit];
}
/**
 * Loads the car state stored for the report's time range, so that the car model (and with it the
 * HV power and engine figures) and the trip totals are those of the selected trip. `_initialize`
 * must have set `_starttime`/`_endtime` first; the state is read at the end of the range, where the
 * trip's totals are stored.
 */
public static String _readtripdata(BA ba) throws Exception{
_carstate.read(_endtime,Common.False);
return "";
}
/**
 * Start and end timestamps of one trip; `_initialize` expects every element of its trip list to be
 * of this type.
 */
public static class _tripboundary{
public boolean IsInitialized;
public long start_timestamp;
public long end_timestamp;
public void Initialize() {
IsInitialized = true;
start_timestamp = 0L;
end_timestamp = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * `_initialize` shows a notice and sets the multiple-trips flag when more than one trip is given.
 * `_astart` and `_aend` are not used here and are passed unchanged to `_loadrange` with the merged
 * range.
 */
public static String _initialize(BA ba, List _atriplist, long _astart, long _aend) throws Exception{
_triplist = _atriplist;
if (_triplist.getSize()>1) { 
_showmessage(ba, "Multiple trips selected: "+BA.NumberToString(_triplist.getSize()));
_multipletrips = anywheresoftware.b4a.keywords.Common.True;
 }else {
_multipletrips = anywheresoftware.b4a.keywords.Common.False;
 };
 // overall time range spanning all selected trips
long _rangestart = (long) (0);
long _rangeend = (long) (0);
final BA.IterableList group22 = _triplist;
final int groupLen22 = group22.getSize()
;int index22 = 0;
;
for (; index22 < groupLen22;index22++){
carreport._tripboundary _o = (carreport._tripboundary)(group22.Get(index22));
// Zero means "not yet set", so the first trip seeds both bounds, and any zero timestamp is
// replaced by the next trip's value. For example, trips [100,200] and [50,300] give a range of 50
// to 300.
if (_rangestart==0) { 
_rangestart = _o.start_timestamp;
 };
if (_rangeend==0) { 
_rangeend = _o.end_timestamp;
 };
if (_o.end_timestamp>_rangeend) { 
_rangeend = _o.end_timestamp;
 };
if (_o.start_timestamp<_rangestart) { 
_rangestart = _o.start_timestamp;
 };
 }
;
_loadrange(ba,_rangestart,_rangeend,_astart,_aend);
// Uses the process-level BA when there is one, and otherwise the BA that was passed in.
_carstate._initialize(ba.processBA == null ? ba : ba.processBA);
{
final int step49 = 1;
// With an empty array the limit is -1, so the loop does not run.
final int limit49 = (int) (_accumulators.length-1);
for (int _i = (int) (0) ; (step49 > 0 && _i <= limit49) || (step49 < 0 && _i >= limit49); _i = ((int)(0 + _i + step49)) ) {
_accumulators[_i] = (int) (0);
 }
};
if (_unit_last!=mostCurrent._hrsettings._unit_last) { 
_showmessage(ba, "Check UNIT_LAST");
 };
// Each row is keyed by a settings unit constant; the US row copies the metric strings where the
// unit names match.
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_temperature] = "°C";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_distance_small] = "m";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_distance_large] = "km";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_current] = "A";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_energy] = "kWh";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_power] = "kW";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_percentage] = "%";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_speed] = "km/h";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_number] = "";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_time] = "sec";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_consumption] = "kWh/100km";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_rpm] = "RPM";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_voltage] = "V";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_fuelconsumption] = "L/100km";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_volume] = "L";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_angle] = "°";
_unitnames[_sys_metric][mostCurrent._hrsettings._unit_torque] = "Nm";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_temperature] = "°F";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_distance_small] = "yd";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_distance_large] = "mi";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_current] = "A";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_energy] = "kWh";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_power] = "kW";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_percentage] = "%";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_speed] = "mph";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_number] = "";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_time] = _unitnames[_sys_metric][mostCurrent._hrsettings._unit_time];
_unitnames[_sys_us][mostCurrent._hrsettings._unit_consumption] = "kWh/100mi";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_rpm] = _unitnames[_sys_metric][mostCurrent._hrsettings._unit_rpm];
_unitnames[_sys_us][mostCurrent._hrsettings._unit_voltage] = _unitnames[_sys_metric][mostCurrent._hrsettings._unit_voltage];
_unitnames[_sys_us][mostCurrent._hrsettings._unit_fuelconsumption] = "mpg";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_volume] = "gal";
_unitnames[_sys_us][mostCurrent._hrsettings._unit_angle] = _unitnames[_sys_metric][mostCurrent._hrsettings._unit_angle];
_unitnames[_sys_us][mostCurrent._hrsettings._unit_torque] = "ft-lb";
// Sized from `_rowcount` as it stands after `_loadrange`, plus one slot.
_summary._initialize(ba.processBA == null ? ba : ba.processBA,(int) (_rowcount+1));
_tripstats._initialize(ba.processBA == null ? ba : ba.processBA);
_reportdata._initialize(ba.processBA == null ? ba : ba.processBA);
// The cache is initialized with `ba` itself, not the process-level BA used above.
mostCurrent._datacache._initialize(ba);
return "";
}
}

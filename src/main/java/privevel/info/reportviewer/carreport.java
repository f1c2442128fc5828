/*
 * The car report: one code module that holds the report's shared state as public static fields
 * (the time range, the car state, accumulators, buffers, the unit-name table), set up by
 * _process_globals and _initialize, and the builders of the report's sections, each writing HTML
 * and inline SVG charts of the trip's rows into the page that html._writer has open.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.util.Arrays;

import b4a.example.dateutils;

public class carreport {
    /**
     * A single instance is built when the class loads; being private, only this class can reach
     * it.
     */
    private static carreport mostCurrent = new carreport();
    public static int _selectedindex = 0;
    public static int _arraysize = 0;
    /**
     * Running totals, one slot per counter; `_initialize` zeroes every slot before a report is built.
     * Here: the seconds from the first engine run until the coolant reached each temperature
     * (indexed by the temperature, 0.._arraysize), for the temperatures in _iicetemps.
     * Both arrays are null and have no fixed length here; whoever allocates them decides their
     * sizes.
     */
    public static int[] _accumulators = null;
    public static int[] _iicetemps = null;
    public static double _totalfuel = 0.0;
    public static double _totaldistance = 0.0;
    /**
     * `_initialize` reads this after `_loadrange`, and `_summary` is sized to this value plus one.
     */
    public static int _rowcount = 0;
    public static averagearray _averages = null;
    public static historybuffer _history = null;
    public static bsfcbuffer _bsfc_buffer = null;
    /**
     * These int fields all start at 0, so any two compare equal until they are given distinct
     * values.
     * Masks tested against _flags with Bit.And; a caller combines them, such as _print_start +
     * _print_end, to choose which rows appear.
     */
    public static int _print_start = 0;
    public static int _print_end = 0;
    public static int _print_min = 0;
    public static int _print_max = 0;
    public static int _print_variance = 0;
    public static int _print_all = 0;
    /**
     * Both of these are used as the first index into `_unitnames`.
     */
    public static int _sys_metric = 0;
    public static int _sys_us = 0;
    public static int _sys_last = 0;
    /**
     * `_initialize` compares this with the settings' own `_unit_last` and shows a message when they
     * differ.
     */
    public static int _unit_last = 0;
    /**
     * Unit names, [_sys_metric or _sys_us][statcollection._unit_*]; filled by `_initialize`.
     */
    public static String[][] _unitnames = null;
    public static int _unitmode = 0;
    public static boolean _uselastunits = false;
    /**
     * This List is null until it is created and initialized, so adding to it earlier fails.
     */
    public static List _pagelist = null;
    public static double _sumsquares = 0.0;
    /**
     * The least distance between two map points that are both drawn.
     */
    public static double _epsilon = 0.0;
	/**
	 * The report's time range (ticks of its first and last row), the horizontal range of the time
	 * charts and the range of every trips query (reporttools._buildtimestampfilter).
	 * These bound the chart's horizontal axis and are in the same units as the row timestamps.
	 */
	public static long _starttime = 0L;
	public static long _endtime = 0L;
	/**
	 * Null until assigned, so any dereference before setup throws NullPointerException.
	 */
	public static carstate _carstate = null;
	/**
	 * The trips of the report, and whether there is more than one.
	 */
	public static List _triplist = null;
	public static boolean _multipletrips = false;
	/**
	 * The longest trip distance of the range (in the display unit): the x range of the distance
	 * charts; set by _loadrange.
	 */
	public static double _maxtripdist = 0.0;
	/**
	 * The climb and descent along the elevation profile, added up by _drawelevationprofile.
	 */
	public static double _elevationgain = 0.0;
	public static double _elevationloss = 0.0;
	public static averagearray _summary = null;
	public static minmaxavg _tripstats = null;
	public static minmaxavg _reportdata = null;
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
	public static double _getl100km(final BA ba, final double _fuelflow, final double _speed) throws Exception {
		double _l100km = 0;

		_l100km = 0;
		if (_fuelflow!=0) {
			// When _fuelflow is nonzero and _speed is 0, the method returns 99 instead of dividing; for
			// example, fuel flow 25 and speed 200 give 100/200*25 = 12.5.
			if (_speed==0)
				_l100km = 99;
			else
				_l100km = 100/_speed*_fuelflow;
		}
		return _l100km;
	}
/**
 * The name of a state of statecollection (its _state_* index), as the car states table and the wiki
 * show it; the battery sensors are numbered from 1.
 */
public static String getItemName(BA ba, int _state) throws Exception {
	final String[] names = new String[]{"EV", "ICE running", "Accelerator pressed", "ICE spinning", "ICE off",
			"Braking", "Moving", "Braking while moving", "Bad brake", "Good brake", "Coasting", "Paragliding",
			"Gliding", "Accelerating", "Pulsing", "Neutral", "Heretical", "Sweet spot", "EV regen", "EV traction",
			"Excessive EV", "HSI power", "HSI upper eco", "HSI lower eco", "HSI charge"};
	if (_state < names.length)
		return starter._localizator._translate(names[_state]);
	return starter._localizator._translate("Battery sensor") + " " + (_state - _carstate.stateCollection._state_batterysensor1 + 1);
}
/**
 * The Driver paragraph's table: each car state that the wiki describes, with its share of the trip
 * time and the longest span it persisted, as readState loaded them from the STATE rows.
 */
public static String _buildcarstates(BA ba) throws Exception {
	statecollection states = _carstate.stateCollection;
	final int[] shown = new int[]{states._state_pulsing, states._state_gliding, states._state_paragliding,
			states._state_coasting, states._state_neutral, states._state_heretical, states._state_acceleratorpressed,
			states._state_accelerating, states._state_moving};
	mostCurrent._html._addheading(ba, starter._localizator._translate("Car states"), true);
	for (int _state : shown) {
		mostCurrent._html._addrow(ba, new String[]{getItemName(ba, _state),
				reporttools._formatpercent(ba, (int) Math.round(states.states[_state]._average)),
				util._formatseconds(ba, states.states[_state]._maxcount)});
	}
	mostCurrent._html._endtable(ba);
	return "";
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
 * Prepares a report over one or more selected trips. It merges the trips' time boundaries into one
 * overall range, loads data for that range, clears the shared accumulators, fills the unit-name
 * table for both measurement systems, and then initializes the summary, trip-statistics,
 * report-data and cache objects. All state is static, so every later call sees what the last
 * `_initialize` call set up.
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
if (_unit_last!=mostCurrent._statcollection._unit_last) { 
_showmessage(ba, "Check UNIT_LAST");
 };
// Each row is keyed by a settings unit constant; the US row copies the metric strings where the
// unit names match.
_unitnames[_sys_metric][mostCurrent._statcollection._unit_temperature] = "°C";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_distance_small] = "m";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_distance_large] = "km";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_current] = "A";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_energy] = "kWh";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_power] = "kW";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_percentage] = "%";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_speed] = "km/h";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_number] = "";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_time] = "sec";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_consumption] = "kWh/100km";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_rpm] = "RPM";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_voltage] = "V";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_fuelconsumption] = "L/100km";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_volume] = "L";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_angle] = "°";
_unitnames[_sys_metric][mostCurrent._statcollection._unit_torque] = "Nm";
_unitnames[_sys_us][mostCurrent._statcollection._unit_temperature] = "°F";
_unitnames[_sys_us][mostCurrent._statcollection._unit_distance_small] = "yd";
_unitnames[_sys_us][mostCurrent._statcollection._unit_distance_large] = "mi";
_unitnames[_sys_us][mostCurrent._statcollection._unit_current] = "A";
_unitnames[_sys_us][mostCurrent._statcollection._unit_energy] = "kWh";
_unitnames[_sys_us][mostCurrent._statcollection._unit_power] = "kW";
_unitnames[_sys_us][mostCurrent._statcollection._unit_percentage] = "%";
_unitnames[_sys_us][mostCurrent._statcollection._unit_speed] = "mph";
_unitnames[_sys_us][mostCurrent._statcollection._unit_number] = "";
_unitnames[_sys_us][mostCurrent._statcollection._unit_time] = _unitnames[_sys_metric][mostCurrent._statcollection._unit_time];
_unitnames[_sys_us][mostCurrent._statcollection._unit_consumption] = "kWh/100mi";
_unitnames[_sys_us][mostCurrent._statcollection._unit_rpm] = _unitnames[_sys_metric][mostCurrent._statcollection._unit_rpm];
_unitnames[_sys_us][mostCurrent._statcollection._unit_voltage] = _unitnames[_sys_metric][mostCurrent._statcollection._unit_voltage];
_unitnames[_sys_us][mostCurrent._statcollection._unit_fuelconsumption] = "mpg";
_unitnames[_sys_us][mostCurrent._statcollection._unit_volume] = "gal";
_unitnames[_sys_us][mostCurrent._statcollection._unit_angle] = _unitnames[_sys_metric][mostCurrent._statcollection._unit_angle];
_unitnames[_sys_us][mostCurrent._statcollection._unit_torque] = "ft-lb";
// Sized from `_rowcount` as it stands after `_loadrange`, plus one slot.
_summary._initialize(ba.processBA == null ? ba : ba.processBA,(int) (_rowcount+1));
_tripstats._initialize(ba.processBA == null ? ba : ba.processBA);
_reportdata._initialize(ba.processBA == null ? ba : ba.processBA);
// The cache is initialized with `ba` itself, not the process-level BA used above.
mostCurrent._datacache._initialize(ba);
return "";
}

/*
 * Holds the report's shared static state and draws parts of it: map setup driven by report
 * options, a grid of BSFC markers sized by value bucket, and settings formatted as temperatures.
 * _process_globals must run first, because it creates _carstate, _bsfc_buffer and the other objects
 * that the drawing methods read.
 */

	/**
	 * Returns true only when GPS display is on and map data exists. Turning on OSM forces the
	 * Google maps option off first, so in that case _computestaticurl is never called.
	 */
	public static boolean initMaps(BA ba) throws Exception{
boolean _result = false;
_result = false;
if (mostCurrent._reportersettings.checkReportOption(ba,mostCurrent._reportersettings._opt_useosm)) { 
mostCurrent._reportersettings.setOption(ba,mostCurrent._reportersettings._opt_usegmaps,Common.False);
 };
if (!mostCurrent._reportersettings.checkReportOption(ba,mostCurrent._reportersettings._opt_showgps)) { 
 // GPS display is off: reset the map position
mostCurrent._mapchart._centerpoint._initialize(ba.processBA == null ? ba : ba.processBA,0.0,0.0);
 }else 
{
// With no map data the result stays false and no map is loaded.
if (Common.Not(mostCurrent._mapchart._computebounds(ba))) { 
 }else 
{
if (mostCurrent._reportersettings.checkReportOption(ba,mostCurrent._reportersettings._opt_usegmaps)) { 
mostCurrent._mapchart._computestaticurl(ba);
 };
_result = Common.True;
 }}
;
if (_result) { 
logger._logmessage(ba,"Map data found in init");
 }else {
logger._logmessage(ba,"No Map data found in init");
 };
return _result;
}

// Draws a marker for every grid cell with at least two samples whose bucket matches clrIndex.
public static String  _plotbsfcgrid(BA ba,int _clrindex) throws Exception{
int _i = 0;
int _j = 0;
double _value = 0;
{
final int step2 = 1;
final int limit2 = _bsfc_buffer._rpmmax;
_i = 0 ;
// Both loops are inclusive, so rpm indices run from 0 to _rpmmax and load indices from 0 to
// _loadmax.
for (;_i <= limit2 ;_i = _i + step2 ) {
{
final int step3 = 1;
final int limit3 = _bsfc_buffer._loadmax;
_j = 0 ;
for (;_j <= limit3 ;_j = _j + step3 ) {
// Cells with fewer than two samples are skipped, so a single reading never produces a marker.
if (_bsfc_buffer._count(_i,_j)>=2) { 
_value = _bsfc_buffer._average(_i,_j);
if (_carstate._paint._getcolor((int) (_value),Common.False)==_clrindex) { 
_drawbsfcmarker(ba,_i,_j,_value);
 };
 };
 }
};
// Logs once per rpm row, after that row's whole load column has been checked.
mostCurrent._util._doeventsevery(ba,_i);
 }
};
return "";
}

public static String  _drawbsfcmarker(BA ba,double _rpm,double _load,double _value) throws Exception{
int _size = 0;
double _width = 0;
_size = (int) (2);
_width = 1.0;
final int bucketId = _carstate._paint._getcolor((int) (_value),Common.False);
// Maps bucketId to its position among the four marker colours. Larger colours get bigger, thinner
// markers; for example, the large colour gives size 10 and width 0.3. A bucket that matches none
// of the four keeps the defaults of size 2 and width 1.0.
switch (BA.switchObjectToInt(bucketId,mostCurrent._colortools._colorbsfcbest,mostCurrent._colortools._colorbsfchigh,mostCurrent._colortools._colortemporange,mostCurrent._colortools._colorred)) {
case 0: {
_size = (int) (10);
_width = 0.3;
 break; }
case 1: {
_size = (int) (6);
_width = 0.5;
 break; }
case 2: {
_size = (int) (4);
_width = 0.8;
 break; }
case 3: {
_size = (int) (2);
_width = 1.0;
 break; }
}
;
mostCurrent._svgchart._drawpoint(ba,_rpm,_load,_size,_width*255,mostCurrent._reporttools._tohexcolor(ba,bucketId),Common.False);
return "";
}

public static String  _formatsetting(BA ba,String _settingname,String _default) throws Exception{
// The parsed value is truncated to int before formatting, so 21.7 becomes 21.
return (mostCurrent._reporttools._formattemperature(ba,(int) (_parsesetting(ba,_settingname,_default))));
}

public static String  _process_globals() throws Exception{
_starttime = 0L;
_endtime = 0L;
_carstate = new carstate();
_selectedindex = (int) (0);
_arraysize = (int) (120);
// One extra slot makes every index from 0 through _arraysize, that is 0 to 120, valid.
_accumulators = new int[(int) (_arraysize+1)];
_iicetemps = new int[]{(int) (40),(int) (50),(int) (60),(int) (65),(int) (70),(int) (90)};
_totalfuel = 0.0;
_totaldistance = 0.0;
_rowcount = (int) (300);
_averages = new averagearray();
_summary = new averagearray();
_tripstats = new minmaxavg();
_reportdata = new minmaxavg();
_triplist = new List();
_history = new historybuffer();
_bsfc_buffer = new bsfcbuffer();
// Each print flag is a single bit so flags can be OR-ed together; _print_all sets every bit.
_print_start = (int) (0x01);
_print_end = (int) (0x02);
_print_min = (int) (0x04);
_print_max = (int) (0x08);
_print_variance = (int) (0x10);
_print_all = (int) (0xffffffff);
_sys_metric = (int) (0);
_sys_us = (int) (1);
_sys_last = (int) (2);
_unit_last = (int) (17);
// Builds a 2 by 17 table with one row per unit system, and every label starts as an empty string.
_unitnames = new String[_sys_last][];
{
int d0 = _unitnames.length;
int d1 = _unit_last;
for (int i0 = 0;i0 < d0;i0++) {
_unitnames[i0] = new String[d1];
Arrays.fill(_unitnames[i0],"");
}
}
;
_unitmode = _sys_metric;
_uselastunits = Common.False;
_pagelist = new List();
_sumsquares = 0.0;
_epsilon = 0.00001;
return "";
}

/*
 * Reads trip samples from a local SQL database through helpers that build trip-filtered queries
 * and fetch single results or cursors. It turns these samples into report data: legend colour
 * pairs, per-row rpm, torque and BSFC values passed to _bsfc_buffer, percentages, aggregate values,
 * and the seconds taken to reach set engine temperatures. The has* checks tell which optional
 * statistics hold data by testing values in statcollection._statelements. The static _carstate starts
 * null, so it must be set before trim adjustment or the temperature checks run.
 */

	public static String[] _geteffcolors(final BA ba) throws Exception {
		// Labels and hex colours alternate, giving ten entries in five label/colour pairs.
		return new String[] {
				"Engine Off", reporttools._tohexcolor(ba,colortools._coloroff),
				"Low Efficiency", reporttools._tohexcolor(ba,colortools._colorred),
				"Medium Efficiency", reporttools._tohexcolor(ba,colortools._colortemporange),
				"High Efficiency", reporttools._tohexcolor(ba,colortools._colorbsfchigh),
				"Best Efficiency", reporttools._tohexcolor(ba,colortools._colorbsfcbest),
		};
	}
	public static String _getrpmlog(final BA ba, final boolean _adj) throws Exception {
		SQL.CursorWrapper _r = null;
		int _rpm = 0;
		double _pwr = 0;
		int _bsfc = 0;
		int _adjbsfc = 0;
		double _ltft = 0;
		double _torque = 0;

		_r = new SQL.CursorWrapper();
		// The rows below are read by index, so the columns must stay in this order: 0 is rpm, 1 is
		// power, 2 is BSFC and 3 is LTFT.
		// the grid starts empty for each chart
_bsfc_buffer._initialize(ba.processBA == null ? ba : ba.processBA,_bsfc_buffer._rpmmax,_bsfc_buffer._loadmax);
_r = db.queryCursor(ba,reporttools._buildtripsquery(ba,"ICE_RPM,ICE_PWR,BSFC,LTFT"));
		if (!_r.IsInitialized()) {
			return "";
		}
		int _row;
		int _lastrow;
		// With zero rows, _lastrow is -1 and the loop body never runs.
		for (_row = 0,_lastrow = (int)(_r.getRowCount()-1);_row <= _lastrow ;_row = _row + 1 ) {
			_r.setPosition(_row);
			_rpm = (int) (db.getIntByIndex(ba,_r,0));
			_pwr = (double) (db.getDoubleByIndex(ba,_r,1));
			_bsfc = (int) (db.getIntByIndex(ba,_r,2));
			if (_adj) {
				_ltft = (double) (db.getDoubleByIndex(ba,_r,3));
				// The trim value is cast to long before it is applied, so any fractional part is
				// dropped.
				_adjbsfc = (int) (_carstate.applyPercent(_bsfc,(long) (_ltft)));
			}
			else {
				_adjbsfc = _bsfc;
			}
			// torque (Nm) from power (kW) and engine speed (rpm)
			_torque = reporttools._torquefrompower(ba,_pwr,_rpm);
			// For example, 30 kW at 2000 rpm gives 1800000/12566.4, about 143.2 Nm, which is
			// passed on as 143.
			_bsfc_buffer._pickbsfccolor(_rpm,(int) (_torque),_adjbsfc);
			util._doeventsevery(ba,_row);
		}
		_r.Close();
		return "";
	}
	public static double _getfuncvalue(final BA ba, final String _column, final String _function) throws Exception {
		double _result = 0;
		String _query = "";

		// For example, _function "avg" and _column "X" select "avg(X)".
		_query = reporttools._buildtripsquery(ba,_function+"("+_column+")");
		_result = db.parseDoubleOrZero(ba,db.querySingleResult(ba,_query));
		return _result;
	}
	public static String _logdurations(final BA ba) throws Exception {
		long _starttime = 0L;
		long _endtime = 0L;
		double _diff = 0;
		String _query = "";

		_query = reporttools._buildtripsquery(ba,"TIMESTAMP")+" and ICE_RPM<>0";
		_starttime = db.parseLongOrZero(ba,db.querySingleResult(ba,_query));
		// A result of 0 means no sample with a nonzero rpm, so no durations are recorded.
		if (_starttime==0)
			return "";
		// seconds from the first engine run until each temperature was reached
		for (final int _temperature : _iicetemps) {
			_endtime = 0L;
			_diff = 0;
			_query = reporttools._buildtripsquery(ba,"TIMESTAMP")+" and ICE_TEMP="+BA.NumberToString(_temperature);
			_endtime = db.parseLongOrZero(ba,db.querySingleResult(ba,_query));
			// A temperature that no sample matches exactly leaves _endtime at 0 and is skipped.
			if (_endtime>0) {
				// For example, a difference of 95000 between timestamps gives 95 seconds.
				_diff = (_endtime-_starttime)/(double)1000;
				_recordduration(ba,_temperature,(int) (_diff));
			}
		}
		return "";
	}
	public static boolean _hasceltemp(final BA ba) throws Exception {
		return (statcollection._statelements[statcollection._stat_temperature]._getmax()!=_carstate._temperature_nd);
	}
	public static boolean _hasccl(final BA ba) throws Exception {
		return (statcollection._statelements[statcollection._stat_ccl]._getmax()!=0);
	}
	public static boolean _hasaltitude(final BA ba) throws Exception {
		// Altitude only counts as missing when both the raw and the display value are 0.
		if ((statcollection._statelements[statcollection._stat_altitude]._getmin()==0) && statcollection._statelements[statcollection._stat_altitude]._getmax()==0) {
			return false;
		}
		return true;
	}
	public static boolean _hasinvertertemp(final BA ba) throws Exception {
		return (statcollection._statelements[statcollection._stat_invertertemperature]._getmax()!=_carstate._temperature_nd);
	}
	public static boolean _hasmgtemp(final BA ba) throws Exception {
		return (statcollection._statelements[statcollection._stat_mgtemperature]._getmax()!=_carstate._temperature_nd);
	}
	public static boolean _hasroomtemp(final BA ba) throws Exception {
		return (statcollection._statelements[statcollection._stat_roomtemperature]._getmax()!=_carstate._temperature_nd);
	}
	public static boolean _hasbsfc(final BA ba) throws Exception {
		String _q = "";
		int _r = 0;

		_q = reporttools._buildtripsquery(ba,"max(BSFC)");
		_r = (int) (db.parseLongOrZero(ba,db.querySingleResult(ba,_q)));
		// Any nonzero maximum BSFC over the trips counts as having BSFC data.
		if (_r!=0)
			return true;
		return false;
	}

/*
 * Draws a trip's elevation profile as an SVG chart and, for car models with energy data, overlays
 * a cumulative energy curve on a second axis. The only method reads altitude and trip distance
 * rows from the database, smooths each altitude, plots it against distance and adds up the climb
 * and descent into class-level totals. It then reads timestamp, ICE and HV rows and integrates
 * them over time into a running kWh line. Chart setup (size, bounds, border, axes) must come
 * before any polyline, and markboundary and finishsvg close the SVG last.
 */

/**
 * Always returns an empty string; the chart is built through the svgchart and polyline calls.
 */
public static String  _drawelevationprofile(BA ba) throws Exception{
int _fromalt = 0;
int _toalt = 0;
circulararray _pthist = null;
double _altdiff = 0;
int _y1 = 0;
int _y2 = 0;
double _alt = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _clst = null;
int _cnum = 0;
double _trip_dist = 0;
double _ice = 0;
double _hv_v = 0;
double _hv_a = 0;
double _ytotal = 0;
double _ytotalb = 0;
double _yb = 0;
long _startts = 0L;
long _endts = 0L;
double _elapsed = 0;
int _curvec = 0;
double _hwvolts = 0;
double _dist = 0;
_maxtripdist = 0;
_elevationgain = 0;
_elevationloss = 0;
_pthist = new circulararray();
_pthist._initialize(ba.processBA == null ? ba : ba.processBA,(int) (5),-10000);
// Zero altitudes are left out of the minimum so rows without a GPS fix do not pull the lower bound
// down to 0.
_fromalt = (int) (mostCurrent._db.parseDoubleOrZero(ba,mostCurrent._db.querySingleResult(ba,mostCurrent._reporttools._buildtripsquery(ba,"min(GPS_ALT)")+" and GPS_ALT<>0")));
_toalt = (int) (mostCurrent._db.parseDoubleOrZero(ba,mostCurrent._db.querySingleResult(ba,mostCurrent._reporttools._buildtripsquery(ba,"max(GPS_ALT)"))));
_maxtripdist = mostCurrent._db.parseDoubleOrZero(ba,mostCurrent._db.querySingleResult(ba,mostCurrent._reporttools._buildtripsquery(ba,"max(TRIP_DIST)")));
_maxtripdist = mostCurrent._reporttools._tomilesifneeded(ba,_maxtripdist);
// nothing to draw without altitudes or without distance
if (_fromalt==0 && _toalt==0 || _maxtripdist==0) { 
return "";};
// widen a small altitude range so flat trips still get a usable scale
if ((_toalt-_fromalt<50)) { 
_fromalt = (int) (_fromalt-25);
_toalt = (int) (_toalt+25);
 };
_y1 = (int) (_fromalt-9);
_y2 = (int) (_toalt);
_altdiff = 0;
mostCurrent._svgchart._settitle(ba,"Elevation Profile");
// The secondary axis runs from 0 to the car state's net kWh (kwh_pos minus kwh_neg plus
// kwhadjust), so the energy line shares its scale.
mostCurrent._svgchart._setaxes(ba,0,_maxtripdist,_y1,_y2,0,_carstate._kwh_pos-_carstate._kwh_neg+_carstate._kwh_diff);
mostCurrent._svgchart._drawgrid(ba);
mostCurrent._svgchart._setaxislabels(ba,_getunitlabel(ba,mostCurrent._statcollection._unit_distance_large),"m","kWh",(int) (1),"",false);
mostCurrent._svgchart._beginchart(ba);
mostCurrent._polyline._beginpolyline(ba,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_altitude].Color,false,true,true,(double) (0));
_clst = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cnum = 0;
_trip_dist = 0;
_ice = 0;
_hv_v = 0;
_hv_a = 0;
_altdiff = 0;
_clst = mostCurrent._db.queryCursor(ba,mostCurrent._reporttools._buildtripsquery(ba,"GPS_ALT,TRIP_DIST"));
// The loop is inclusive up to rowCount-1, so an empty cursor gives -1 and the loop body never
// runs.
_cnum = (int) (_clst.getRowCount()-1);
{
final int step31 = 1;
final int limit31 = _cnum;
for (_curvec = (int) (0) ; (step31 > 0 && _curvec <= limit31) || (step31 < 0 && _curvec >= limit31); _curvec = ((int)(0 + _curvec + step31)) ) {
_clst.setPosition(_curvec);
_alt = mostCurrent._db.getDoubleByIndex(ba,_clst,(int) (0));
_trip_dist = mostCurrent._db.getDoubleByIndex(ba,_clst,(int) (1));
_trip_dist = mostCurrent._reporttools._tomilesifneeded(ba,_trip_dist);
// Rows with altitude 0 are skipped entirely: they add no point, change no totals and do not update
// the previous altitude.
if ((_alt!=0)) { 
_alt = _pthist._updatevalue(_alt);
mostCurrent._polyline._clippoint(ba,_trip_dist,_alt);
// sum up descent and ascent between consecutive smoothed altitudes
if (_yb!=0) { 
// A positive difference means the new altitude is lower, so it counts as loss; a negative one is
// subtracted, which adds its size to gain.
_altdiff = _yb-_alt;
if ((_altdiff>0)) { 
_elevationloss = _altdiff+_elevationloss;}
else {
_elevationgain = _elevationgain-_altdiff;};
 };
_yb = _alt;
 };
mostCurrent._util._doeventsevery(ba,_curvec);
 }
};
_clst.Close();
mostCurrent._polyline._writepolyline(ba);
if (_carstate._kwh_pos!=0) { 
mostCurrent._polyline._beginpolyline(ba,"red",true,true,true,(double) (0));
_clst = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_startts = 0L;
_endts = 0L;
_elapsed = 0;
_ytotal = 0;
_ytotalb = 0;
_hwvolts = 0;
_dist = 0;
_ytotal = 0;
_ytotalb = 0;
_clst = mostCurrent._db.queryCursor(ba,mostCurrent._reporttools._buildtripsquery(ba,"TIMESTAMP,ICE_PWR,HV_V,HV_A,TRIP_DIST"));
_cnum = (int) (_clst.getRowCount()-1);
{
final int step56 = 1;
final int limit56 = _cnum;
for (_curvec = (int) (0) ; (step56 > 0 && _curvec <= limit56) || (step56 < 0 && _curvec >= limit56); _curvec = ((int)(0 + _curvec + step56)) ) {
_clst.setPosition(_curvec);
_endts = mostCurrent._db.getLongByIndex(ba,_clst,(int) (0));
_ice = mostCurrent._db.getDoubleByIndex(ba,_clst,(int) (1));
_hv_v = mostCurrent._db.getDoubleByIndex(ba,_clst,(int) (2));
_hv_a = mostCurrent._db.getDoubleByIndex(ba,_clst,(int) (3));
_hwvolts = _carstate.scale(_hv_a,_hv_v);
_dist = mostCurrent._db.getDoubleByIndex(ba,_clst,(int) (4));
_dist = mostCurrent._reporttools._tomilesifneeded(ba,_dist);
// energy so far: positive ICE power plus HV battery power, integrated over the elapsed milliseconds
if (_startts!=0) { 
_elapsed = (_endts-_startts);
if ((_ice>0)) { 
// Dividing by 3,600,000 turns milliseconds into hours. Example: an ICE value of 20 over 1,800,000
// ms adds 20*1,800,000/3,600,000 = 10.
_ytotal = _ytotal+((_ice*_elapsed)/(double)3600000);};
// Unlike the ICE term, this term is added whatever its sign, so negative values lower the plotted
// total.
_ytotalb = _ytotalb+(_elapsed*_hwvolts)/(double)3600000;
mostCurrent._polyline._clippoint(ba,_dist,_ytotal+_ytotalb);
 };
// Each row's timestamp becomes the start of the next interval, so every interval is counted once.
_startts = _endts;
mostCurrent._util._doeventsevery(ba,_curvec);
 }
};
_clst.Close();
mostCurrent._polyline._writepolyline(ba);
 };
mostCurrent._svgchart._endchart(ba);
mostCurrent._svgchart._clearchart(ba);
return "";
}

/*
 * Builds two SVG charts through the shared mostCurrent helpers: one from an averagearray's speed,
 * torque and count, and a BSFC chart sized by the highest filled cell of _bsfc_buffer. Both drive
 * _svgchart in a fixed order (title, axes, series, drawing, finish) and always return an empty
 * string.
 */

        public static String buildSpeedChart(anywheresoftware.b4a.BA ba, String _title, privevel.info.reportviewer.averagearray _averages, boolean _scalespeed, int _metric) throws Exception{
double _maxspeed = 0;
double _maxtorque = 0;
int _maxcount = 0;
int _yspeed = 0;
int _ytorque = 0;
mostCurrent._svgchart._settitle(ba,_title);
_maxspeed = _averages._getmax();
_maxtorque = _averages._getmax();
_maxcount = _averages._getlastindex();
// The result becomes the horizontal axis maximum passed to _setaxes.
_maxcount = mostCurrent._reporttools._ceiltobucket(ba,_maxcount,new int[]{100,160,200,300});
if (_scalespeed) {
 // speed axis may go below zero, torque axis starts at zero
_maxspeed = mostCurrent._reporttools._floortobucket(ba,(int) (_maxspeed),new int[]{-10,-20,-30,-40,-50,-60});
_ytorque = (int) (0);
_yspeed = (int) (_maxspeed);
 }else {
// Without speed scaling, the speed limit is pinned to 0 and the bucketed torque average sets the
// torque limit.
_yspeed = (int) (0);
_maxtorque = mostCurrent._reporttools._ceiltobucket(ba,(int) (_maxtorque),new int[]{10,20,30,40,50,60});
_ytorque = (int) (_maxtorque);
 };
mostCurrent._svgchart._setaxes(ba,(double) (0),_maxcount,_yspeed,_ytorque,(double) (0),(double) (0));
mostCurrent._svgchart._setaxislabels(ba,_getunitlabel(ba,mostCurrent._statcollection._unit_speed),_getunitlabel(ba,mostCurrent._statcollection._unit_power),"",1,"",false);
_plotaverages(ba,_averages,_metric);
mostCurrent._svgchart._clearchart(ba);
return "";
    }
    
     public static String buildTorqueChart(anywheresoftware.b4a.BA ba, boolean _ye85) throws Exception{
int _x = 0;
int _y = 0;
int _maxx = 0;
int _maxy = 0;
int _rpm = 0;
String _title = "";
_getrpmlog(ba,_ye85);
 // find the highest row and column that hold a value
{
final int step3 = 1;
// Both bounds are inclusive (<=), so the scan visits rows 0 through _rowcount and columns 0
// through _colcount. Because _maxy and _maxx start at 0, an empty grid leaves both at 0 before
// bucketing.
final int limit3 = _bsfc_buffer._rpmmax;
_y = (int) (0) ;
for (;(step3 > 0 && _y <= limit3) || (step3 < 0 && _y >= limit3) ;_y = ((int)(0 + _y + step3))  ) {
{
final int step4 = 1;
final int limit4 = _bsfc_buffer._loadmax;
_x = (int) (0) ;
for (;(step4 > 0 && _x <= limit4) || (step4 < 0 && _x >= limit4) ;_x = ((int)(0 + _x + step4))  ) {
if (_bsfc_buffer._count(_y,_x) != 0) { 
if (_y>_maxy) { 
_maxy = _y;};
if (_x>_maxx) { 
_maxx = _x;};
 };
 }
};
// Runs once per scanned row after its columns, including the row equal to _rowcount.
mostCurrent._util._doeventsevery(ba,_y);
 }
};
if (_ye85) { 
_title = "BSFC"+" "+"(E85 corrected)";
 }else {
_title = "BSFC";
 };
mostCurrent._svgchart._settitle(ba,_title);
 // rows run along the horizontal (engine speed) axis, columns along the vertical (torque) axis
_maxy = mostCurrent._reporttools._ceiltobucket(ba,_maxy,new int[]{5000,6000});
_maxx = mostCurrent._reporttools._ceiltobucket(ba,_maxx,new int[]{200,300,400});
mostCurrent._svgchart._setaxes(ba,(double) (0),_maxy,(double) (0),_maxx,(double) (0),(double) (0));
mostCurrent._svgchart._setaxislabels(ba,"Engine Speed [RPM]","Engine Torque [Nm]","",1,"",false);
mostCurrent._svgchart._drawgrid(ba);
mostCurrent._svgchart._beginchart(ba);
// _y becomes a running label slot. The first loop puts 5, 10, 15 and 20 in slots 0 to 3, and the
// second puts 30 to 150 by tens in slots 4 to 16, giving 17 contiguous slots.
_y = (int) (0);
{
final int step32 = 5;
final int limit32 = 20;
_rpm = (int) (5) ;
for (;(step32 > 0 && _rpm <= limit32) || (step32 < 0 && _rpm >= limit32) ;_rpm = ((int)(0 + _rpm + step32 * 1))  ) {
_addbucketlabel(ba,_rpm,_y);
_y = (int) (_y+1);
 }
};
{
final int step36 = 10;
final int limit36 = 150;
_rpm = (int) (30) ;
for (;(step36 > 0 && _rpm <= limit36) || (step36 < 0 && _rpm >= limit36) ;_rpm = ((int)(0 + _rpm + step36 * 1))  ) {
_addbucketlabel(ba,_rpm,_y);
_y = (int) (_y+1);
 }
};
_plotbsfcgrid(ba,mostCurrent._colortools._colorred);
_plotbsfcgrid(ba,mostCurrent._colortools._colortemporange);
_plotbsfcgrid(ba,mostCurrent._colortools._colorbsfchigh);
_plotbsfcgrid(ba,mostCurrent._colortools._colorbsfcbest);
mostCurrent._svgchart._drawaxes(ba);
// The legend goes in before the chart is closed.
mostCurrent._svgchart._addlegend(ba,_geteffcolors(ba));
mostCurrent._svgchart._endchart(ba);
mostCurrent._svgchart._clearchart(ba);
return "";
    }
    

/*
 * Builds an SVG chart of BSFC values over the report time range, with the y axis shared by speed
 * and temperature. It reads TIMESTAMP, BSFC and LTFT rows through a cursor into time-bucketed
 * chartbuffers, then draws the frame, trips and legend. For each non-empty bucket it draws a light
 * min–max band and a darker one-standard-deviation band, then plots a point colored from
 * _carstate's color scale. The static _starttime, _endtime and _carstate are read rather than set
 * here, so they must be assigned before buildBsfcChart runs whenever rows exist.
 */


	/**
	 * In E85 mode the axis top and right values grow, the title gets a suffix, and a second buffer
	 * of corrected values decides the point colors; realBSFC only affects coloring in that mode.
	 * The chart itself goes out through svgchart calls, and the method returns an empty string.
	 */
	public static String buildBsfcChart(BA ba, boolean isE85, boolean realBSFC) throws Exception {
		int t = reporttools._getmaxspeed(ba);
		int maxCoolantC = (int)(statcollection._statelements[statcollection._stat_coolant]._getmax());
		int maxCoolantF = reporttools._tofahrenheitifneeded(ba, maxCoolantC);
		maxCoolantF = reporttools._roundtoten(ba, maxCoolantF);

		int right = 280;
		int top = 200;
		if (isE85) {
			right = 350;
			top = 250;
		}
		
		// The axis top is the larger of top speed and rounded coolant temperature, e.g. Max(120,
		// 90) = 120, then rounded up by ceilToBucket against the steps 100, 140, 180.
		int ytopMax = (int)(Common.Max(t, maxCoolantF));
		int ytopFinal = reporttools._ceiltobucket(ba, ytopMax, new int[]{100, 140, 180});
		
		String str_title = "BSFC Absolute Value";
        if (isE85) {
            str_title = str_title + " (E85 corrected)";
        }

        svgchart._settitle(ba, str_title);
        svgchart._setaxes(ba, _starttime, _endtime, 0.0, ytopFinal, top, right);
        svgchart._drawgrid(ba);
        svgchart._setaxislabels(ba, "", statcollection._statlabels[statcollection._stat_speed] + "/Temperature", statcollection._statlabels[statcollection._stat_gkwh], 0, "", true);
		chartbuffer buffer = new chartbuffer();
        // Both buffers get the same width, step and default, so index i names the same time bucket
        // in each; the coloring loop relies on this.
        buffer._initialize(ba.processBA == null ? ba : ba.processBA, svgchart._chart_width, svgchart._minx, svgchart._maxx);
		chartbuffer correctedBuffer = new chartbuffer();
        correctedBuffer._initialize(ba.processBA == null ? ba : ba.processBA, svgchart._chart_width, svgchart._minx, svgchart._maxx);
        SQL.CursorWrapper cursor = db.queryCursor(ba, reporttools._buildtripsquery(ba, "TIMESTAMP,BSFC,LTFT"));
        if (cursor.IsInitialized()) {
            // Row count minus one because the loop bound is inclusive; zero rows gives -1 and the
            // loop body never runs.
            int stepCount = cursor.getRowCount() - 1;
            for (int i=0; i <= stepCount; i++) {
                cursor.setPosition(i);
                long x = db.getLongByIndex(ba, cursor, 0);
                double y = db.getDoubleByIndex(ba, cursor, 1);
                buffer._addsample(x, y);
                if (isE85) {
                	// The corrected buffer is filled only in E85 mode, with LTFT read as a long
                	// and passed to _carstate.applyPercent together with the raw BSFC.
                	double ltft = db.getLongByIndex(ba, cursor, 2);
                	correctedBuffer._addsample(x, _carstate.applyPercent(y, (long)ltft));
                }
                util._doeventsevery(ba, i);
            }
            cursor.Close();
        }
        svgchart._beginchart(ba);
        _drawtrips(ba);
        // Per bucket: a light band from low to high, then a darker band of one standard deviation around the value
        int stepCount = buffer._getsize() - 1;
        for (int i = 0; i <= stepCount; i++) {
            if (buffer._getbucketcount(i) > 0) {
                double y = buffer._getbucketavg(i);
                // Buckets whose value is exactly 0.0 are skipped, as well as empty ones.
                if (y != 0.0) {
                    double time = buffer._getvalue(i);
                    double low = buffer._getbucketmin(i);
                    double high = buffer._getbucketmax(i);
                    // spread is treated as a variance, e.g. spread 400 gives std 20 and a dark
                    // band from y-20 to y+20.
                    double std = Common.Sqrt(buffer._buckets[i]._getvariance());
                    polyline._beginpolyline(ba, svgchart._chartelements[statcollection._stat_gkwh].Color, true, false, 
                        false, 0.4);
                    polyline._clippoint(ba, time, low);
                    polyline._clippoint(ba, time, high);
                    polyline._writepolyline(ba);
                    polyline._beginpolyline(ba, svgchart._chartelements[statcollection._stat_gkwh].Color, true, false, 
                        false, 0.8);
                    polyline._clippoint(ba, time, y - std);
                    polyline._clippoint(ba, time, y + std);
                    polyline._writepolyline(ba);
                }
            }
            util._doeventsevery(ba, i);
        }

        stepCount = buffer._getsize() - 1;
        for (int i=0; i <= stepCount; i++) {
            if (buffer._getbucketcount(i) > 0) {
                double y = buffer._getbucketavg(i);
                if (y != 0.0) {
                    double time = buffer._getvalue(i);
                    // The point always sits at the raw y; only its color switches to the corrected
                    // value in E85 mode, truncated to int first, e.g. 245.9 becomes 245.
                    int bucket = _carstate._paint._getcolor((int)y, false);
                    if (isE85) {
                        bucket = _carstate._paint._getcolor((int)(correctedBuffer._getbucketavg(i)), realBSFC);
                    }
                    svgchart._drawpoint(ba, time, y, 3, 255.0, reporttools._tohexcolor(ba, bucket), true);
                }
            }
            util._doeventsevery(ba, i);
        }

        // Speed and coolant temperature over the trip, on the first axis that they size.
        _addstatchart(ba, statcollection._stat_speed, false, false, 0);
        _addstatchart(ba, statcollection._stat_coolant, false, false, 0);
        svgchart._addlegend(ba, svgchart._getseriesnames(ba, new int[] {statcollection._stat_speed, statcollection._stat_coolant, statcollection._stat_gkwh}));
        svgchart._endchart(ba);
        svgchart._clearchart(ba);
        wiki._showitem(ba, wiki._item_absolutebsfc);
        return "";
	}

/*
 * Builds an instant BSFC and fuel consumption chart for a trip and writes it as SVG. buildReport
 * sizes the vertical axis and draws the frame and grid. It then reads every trip row into two
 * chart buffers, one holding BSFC (optionally E85-corrected) and one holding _getl100km of fuel
 * flow and speed. After closing and saving the chart, it draws one colored vertical line per
 * filled buffer slot, then adds axes and a legend and writes the SVG. _starttime, _endtime and
 * _carstate are static state that must be set before the call.
 */

    public static String buildReport(BA ba, boolean e85Corrected) throws Exception 
    {
        int maxY;
        int maxX = reporttools._getmaxspeed(ba);
        if (reportersettings.checkReportOption(ba, reportersettings._opt_usegallons)) 
        {
            maxY = 70;
        } else 
        {
            // switchObjectToInt returns the index of the first argument equal to true: rpm 1800 or
            // less gives case 0 (10), up to 2500 gives case 1 (15), and anything higher falls to
            // default (20).
            switch (BA.switchObjectToInt(true,
                                            _carstate.rpmValue <= 1800,
                                            _carstate.rpmValue <= 2500)) {
                case 0:
                    maxY = 10;
                    break;
                case 1:
                    maxY = 15;
                    break;
                default:
                    maxY = 20;
                    break;
            }
            // With threshold maxY*1.5, maxX 200 and rpm 2000: the threshold is 22.5, 200/10=20
            // fails, and 200/5=40 passes, so maxY becomes 40.
            maxY = ((double)maxX / 10.0 > ((double)(maxY * 3) / 2.0)) ? (int)((double)maxX / 10.0) :
                   ((double)maxX / 5.0  > ((double)(maxY * 3) / 2.0)) ?  (int)((double)maxX / 5.0)  :
                                                                        (int)((double)maxX / 2.0);
        }
        String title = "Instant BSFC/Fuel Consumption";
        if (e85Corrected) 
        {
            title = title + " (E85 corrected)";
        }
        mostCurrent._svgchart._settitle(ba, title);
        mostCurrent._svgchart._setaxes(ba, _starttime, _endtime, 0.0, maxX, 0.0, maxY);      
        mostCurrent._svgchart._drawgrid(ba);
        mostCurrent._svgchart._setaxislabels(ba, "", mostCurrent._statcollection._statlabels[statcollection._stat_speed], "Instant Fuel Consumption", 1, "", true);

        chartbuffer bsfcBuffer = new chartbuffer();
        chartbuffer fc = new chartbuffer();

        // Both buffers share width and X range, so index idx names the same slot in each; the
        // drawing loop below reads x from bsfcBuffer and y from fc on that assumption.
        bsfcBuffer._initialize(ba.processBA == null ? ba : ba.processBA, mostCurrent._svgchart._chart_width, mostCurrent._svgchart._minx, mostCurrent._svgchart._maxx);
        fc._initialize(ba.processBA == null ? ba : ba.processBA, mostCurrent._svgchart._chart_width, mostCurrent._svgchart._minx, mostCurrent._svgchart._maxx);
        // Columns are read by position (0 timestamp, 1 BSFC, 2 LTFT, 3 FUELFLOWH, 4 SPEED_OBD), so
        // the field list order must match the indices used below.
        SQL.CursorWrapper s = mostCurrent._db.queryCursor(ba, reporttools._buildtripsquery(ba, "TIMESTAMP,BSFC,LTFT,FUELFLOWH,SPEED_OBD"));
        if (s.IsInitialized()) 
        {
            int stop = s.getRowCount() -1;
            for (int position=0; position<=stop; position++) 
            {
                s.setPosition(position);
                long timestamp = mostCurrent._db.getLongByIndex(ba, s, 0);
                double bsfc    = mostCurrent._db.getDoubleByIndex(ba,s,1);
                double fuelFlow = mostCurrent._db.getDoubleByIndex(ba,s,3);
                double speed = mostCurrent._db.getDoubleByIndex(ba,s,4);
                if (e85Corrected) {
                    // Column 2 (LTFT) is read only when the E85 correction is requested.
                    bsfc = _carstate.applyPercent(bsfc, mostCurrent._db.getLongByIndex(ba, s, 2));
                }
                bsfcBuffer._addsample(timestamp, bsfc);
                fc._addsample(timestamp, _getl100km(ba, fuelFlow, speed));
                mostCurrent._util._doeventsevery(ba, position);
            }
            s.Close ();
        }
        mostCurrent._svgchart._beginchart(ba);
        _drawtrips(ba);
        int stop1 = bsfcBuffer._getsize() -1;  
        for (int idx=0; idx<=stop1; idx++) 
        {
            // Slots with no samples or a zero BSFC are skipped, leaving gaps rather than
            // zero-height lines.
            if (bsfcBuffer._getbucketcount(idx) > 0 && bsfcBuffer._getbucketavg(idx) != 0.0) 
            {
                double x = bsfcBuffer._getvalue(idx);
                double y = fc._getbucketavg(idx);
                // The BSFC value is truncated to int before the color lookup.
                int clrSet = _carstate._paint._getcolor((int) bsfcBuffer._getbucketavg(idx), true);
                mostCurrent._polyline._beginpolyline(ba,
                                                   mostCurrent._reporttools._tohexcolor(ba, clrSet),
                                                   true, false, false, 1.0);
                // Each slot becomes a vertical line from 0 up to the fuel-consumption value,
                // colored by BSFC.
                mostCurrent._polyline._clippoint(ba, x, 0.0);
                mostCurrent._polyline._clippoint(ba, x, y);
                mostCurrent._polyline._writepolyline(ba);
            }
            mostCurrent._util._doeventsevery(ba, idx);
        }
        mostCurrent._svgchart._addlegend(ba, 
                                    mostCurrent._svgchart._getseriesnames(ba, new int[] {mostCurrent._statcollection._stat_speed, mostCurrent._statcollection._stat_gkwh}));
        mostCurrent._svgchart._endchart(ba);
        mostCurrent._svgchart._clearchart(ba);
        // Always returns an empty string; output goes only through the chart calls.
        return "";
    }

/*
 * Builds an SVG chart of state of charge, the charge and discharge current limits and HV power
 * over the report period, and returns an empty string. The static _starttime, _endtime and _carstate
 * must be set before buildStatsChart runs. The power scale comes from the extremes of the limit
 * statistics and the car's power limit. Three series come from _addstatchart, and the HV power line
 * is filled row by row from a trips query on the database. The chart's frame, ticks, series list
 * and a wiki item are added last.
 */

        // Draws the chart of SOC, charge/discharge current limits and HV power over the report period.
        public static String buildStatsChart(BA ba)
            throws Exception {
        statelement[] statelements = statcollection._statelements;
        // The CCL low value and the DCL high value are the extremes the power scale must show;
        // both are rounded to tens before use.
        int cclMin = (int) statelements[statcollection._stat_ccl]._getmin();
        int dclMax = (int) statelements[statcollection._stat_dcl]._getmax();
        int cclMinRounded = reporttools._roundtoten(ba, cclMin);
        int dclMaxRounded = reporttools._roundtoten(ba, dclMax);
        // The power limit is applied in both directions, positive and negated, so the scale spans
        // the limit each way.
        int powerLimit = _carstate._cartype._getpowercalccapacity();
        int powerLimitRounded = reporttools._roundtoten(ba, powerLimit);
        int negativePowerLimit = -_carstate._cartype._getpowercalccapacity();
        int negativePowerLimitRounded = reporttools._roundtoten(ba, negativePowerLimit);
        reporttools._intcouple rangeLimits = reporttools._getrangelimits(ba);
        svgchart._settitle(ba, "CCL and DCL");
        // The left range comes from getRangeLimits, and the power range takes the outer of each
        // pair. For example, a rounded CCL low of -50 and a negated limit of -30 give a bottom of
        // -50.
        svgchart._setaxes(ba, _starttime, _endtime, rangeLimits.minValue, rangeLimits.maxValue, Common.Min(cclMinRounded, negativePowerLimitRounded), Common.Max(dclMaxRounded, powerLimitRounded));
        svgchart._drawgrid(ba);
        svgchart._setaxislabels(ba, "", _getunitlabel(ba, statelements[statcollection._stat_soc]._unittype), "Power (kW)", 0, "", true);
        svgchart._beginchart(ba);
        _addstatchart(ba, statcollection._stat_soc, true, false, 0);
        // Set after the SOC and CCL series; after DCL the HV power line is started instead.
        polyline._boldline = true;
        _addstatchart(ba, statcollection._stat_ccl, false, true, 0);
        polyline._boldline = true;
        _addstatchart(ba, statcollection._stat_dcl, false, true, 0);
        polyline._beginpolyline(ba, svgchart._chartelements[statcollection._stat_hvpower].Color, true, true, true, 0.0);
        // Columns are read by position, so the order TIMESTAMP, HV_V, HV_A in this list must match
        // indexes 0, 1 and 2 below.
        SQL.CursorWrapper wrapper = db.queryCursor(ba, reporttools._buildtripsquery(ba, "TIMESTAMP,HV_V,HV_A"));
        int lastRow = wrapper.getRowCount() - 1;
        for (int row = 0; row <= lastRow; row++) {
            wrapper.setPosition(row);
            long timestamp = db.getLongByIndex(ba, wrapper, 0);
            double hvVolts = db.getDoubleByIndex(ba, wrapper, 1);
            double hvAmps = db.getDoubleByIndex(ba, wrapper, 2);
            // Each row plots the HV power _carstate.scale returns for the current (HV_A) and
            // voltage (HV_V) against the row's timestamp. An empty result adds no points.
            double hvPower = _carstate.scale(hvAmps, hvVolts);
            polyline._clippoint(ba, timestamp, hvPower);
            // Progress is reported with the zero-based row index.
            util._doeventsevery(ba, row);
        }
        wrapper.Close();
        // Called after the cursor is closed, once every row has been added to the HV power line.
        polyline._writepolyline(ba);
        // The series order here, with DCL before CCL, sets the order passed to _getseriesnames.
        int[] series = new int[4];
        series[0] = statcollection._stat_soc;
        series[1] = statcollection._stat_dcl;
        series[2] = statcollection._stat_ccl;
        series[3] = statcollection._stat_hvpower;
        svgchart._addlegend(ba, svgchart._getseriesnames(ba, series));
        svgchart._endchart(ba);
        svgchart._clearchart(ba);
        wiki._showitem(ba, wiki._item_ccldcl);
        return "";
    }

/*
 * Builds a one-section environment report by passing values from the shared statistics elements
 * through formatting helpers into an HTML builder, which is opened, filled and closed in strict
 * order.
 */

	
	public static String _buildreport(BA ba) throws Exception{
		mostCurrent._html._opensection(ba);
		// Environment section: state of charge, then the optional temperature and altitude rows
		mostCurrent._html._addheading(ba,"Environment",true);
		mostCurrent._html._addrow(ba,new String[]{"Start SOC",mostCurrent._reporttools._formatstatvalue(ba,mostCurrent._statcollection._stat_soc,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_soc]._getfirst(),(int) (2))});
		mostCurrent._html._addrow(ba,new String[]{"End SOC",mostCurrent._reporttools._formatstatvalue(ba,mostCurrent._statcollection._stat_soc,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_soc]._getlast(),(int) (2))});
		if (_hasceltemp(ba)) { 
			// The cast truncates toward zero, so an average of 21.7 is formatted as 21.
			mostCurrent._html._addrow(ba,new String[]{"Avg Ambient Temperature",mostCurrent._reporttools._formattemperature(ba,(int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_temperature]._getaverage()))});
		};
		if (_hasaltitude(ba)) { 
			// Delta is end altitude minus start altitude
			mostCurrent._html._addrow(ba,new String[]{"Altitude Delta",mostCurrent._reporttools._formatnumber(ba,(double) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_altitude]._getlast()-mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_altitude]._getfirst()),(int) (0))});
		};
		// The table must close before the section, mirroring the open order.
		mostCurrent._html._endtable(ba);
		mostCurrent._html._closesection(ba);
		// Always returns an empty string; the report itself lives in the builder.
		return "";
	}

/*
 * Draws a fuel-usage chart over trip distance and always returns an empty string. It sizes the
 * axes from the maximum speed and maximum trip fuel, draws the grid and axes, then plots three
 * series in order: speed as a line, fuel rate from trip start as a green line, and fuel over the
 * last kilometre as red bars. Each series reads its rows through its own cursor over the same trip
 * query. The shared chart, polyline and histogram objects on mostCurrent carry the drawing state
 * between these steps, and progress is reported for every row.
 */

public static String drawFuelCharts(BA ba) throws Exception{ 
		int _maxspeed = mostCurrent._reporttools._getmaxspeed(ba);
		
		double _totalfuel = mostCurrent._db.parseDoubleOrZero(ba,mostCurrent._db.querySingleResult(ba,mostCurrent._reporttools._buildtripsquery(ba,"max(TRIPFUEL)")));
		// Returning early here keeps the division by _maxtripdist on the next lines from ever
		// seeing zero, and an empty data set draws nothing.
		if (_totalfuel == 0 || _maxtripdist == 0) return "";
		
		int _t;		
		if (reportersettings.checkReportOption(ba,reportersettings._opt_overridefuel)) {			
			_t = mostCurrent._reporttools._gettanksize(ba);
		} else {
			// Worked example: if the quotient gives _avg = 2 and _maxspeed = 90, _t starts at 6;
			// 90/10 = 9 > 3 gives 9; then 90/5 = 18 > 3 gives a fuel axis maximum of 18.
			double _avg = _totalfuel / _maxtripdist /10; //TRIPFUEL is in mL: mL/km/10 gives L/100km
			//keep the fuel axis in proportion to the speed axis
			_t = (int) (3 * _avg); 
			if (_maxspeed / 10.0 > (3 * _avg) / 2) {
				_t = (int) (_maxspeed / 10.0);
			}
			if (_maxspeed / 5.0 > _avg * 3 / 2) {
				_t = (int) (_maxspeed / 5.0);
			}								
		}

		mostCurrent._svgchart._settitle(ba,"Fuel usage over distance");
		// The x range runs 0.._maxtripdist, the left axis 0.._maxspeed and the right axis 0.._t, so
		// _t must be final before this call.
		mostCurrent._svgchart._setaxes(ba,0, _maxtripdist ,0,_maxspeed,0,_t);
		
		mostCurrent._svgchart._drawgrid(ba);
		
		mostCurrent._svgchart._setaxislabels(ba,"Km","Km/h","L/100km",1, "",false);
		
		mostCurrent._svgchart._beginchart(ba);
		
		mostCurrent._polyline._beginpolyline(ba,mostCurrent._svgchart._chartelements[statcollection._stat_speed].Color,false,true, true,0);
	
		SQL.CursorWrapper c = new SQL.CursorWrapper();
	
		//plot the speed of every trip over its distance
		for (c = mostCurrent._db.queryCursor(ba,mostCurrent._reporttools._buildtripsquery(ba,mostCurrent._statcollection._statelements[statcollection._stat_speed]._filtername  + ",TRIP_DIST")), _t =0 ; _t <= c.getRowCount() -1; _t++) {
			c.setPosition(_t);
			int _speed = mostCurrent._db.getIntByIndex(ba,c,0);
			double _ldist = mostCurrent._reporttools._tomilesifneeded(ba,mostCurrent._db.getDoubleByIndex(ba,c,1));
			mostCurrent._polyline._clippoint(ba,_ldist,_speed);
			mostCurrent._util._doeventsevery(ba,_t);
		}
		c.Close();
		mostCurrent._polyline._writepolyline(ba);
		mostCurrent._polyline._boldline = true;
		
		mostCurrent._polyline._beginpolyline(ba,"green",true,false,false,0);

		for (c = mostCurrent._db.queryCursor(ba,mostCurrent._reporttools._buildtripsquery(ba,"TRIPFUEL,TRIP_DIST")), _t =0 ; _t <= c.getRowCount() -1; _t++) {
				c.setPosition(_t);
				double _l = mostCurrent._db.getDoubleByIndex(ba,c,0);				
				double _dist = mostCurrent._db.getDoubleByIndex(ba,c,1);
				double _yval;
				// A zero distance plots the fixed value 99 instead of dividing by zero.
				if (_dist == 0) {
					_yval = 99;
				} else {
				  _yval = _l / _dist / 10; //TRIPFUEL is in mL: mL/km/10 gives L/100km
				}
				mostCurrent._polyline._clippoint(ba,mostCurrent._reporttools._tomilesifneeded(ba,_dist),_yval);
				mostCurrent._util._doeventsevery(ba,_t);	
			}
			c.Close();
			mostCurrent._polyline._writepolyline(ba);

			mostCurrent._histogram._beginbars(ba,"red",true,0);
			
			//draw histogram over last fuel consumed
			SQL.CursorWrapper c1 = new SQL.CursorWrapper();
			double _kmfrom = mostCurrent._db.parseDoubleOrZero(ba, mostCurrent._db.querySingleResult(ba,mostCurrent._reporttools._buildtripsquery(ba,"min(TRIP_DIST)")));
			// _prevfuel and _kmto hold the fuel and distance where the previous bar ended; they start
			// at the minimum values, so the first bar measures from the start of the data.
			double _prevfuel = mostCurrent._db.parseDoubleOrZero(ba,mostCurrent._db.querySingleResult(ba,mostCurrent._reporttools._buildtripsquery(ba,"min(TRIPFUEL)"))), _kmto=_kmfrom, _dyval, _dxval;
			boolean _onDraw;
			
			c1 = mostCurrent._db.queryCursor(ba,mostCurrent._reporttools._buildtripsquery(ba,"TRIPFUEL,TRIP_DIST"));

			int _rows = c1.getRowCount();
			for (_t = 0; _t <= _rows-1; _t++) {			
				c1.setPosition(_t);
				double _fuel = mostCurrent._db.getDoubleByIndex(ba,c1,0);
				_dxval = mostCurrent._db.getDoubleByIndex(ba,c1,1);
				_onDraw = false;
				//a bar is drawn whenever a new kilometer starts, and for the last row
				if (Common.Floor(_kmfrom) != Common.Floor(_dxval)) {
					_onDraw = true;
				}
				if (_t == _rows-1) {
					_onDraw = true;
			     }
				
				 if (_onDraw)  
				 {   			
				   	_dyval = _dxval - _kmto;
				   	
				   	if (_dyval == 0) {
				   		_dyval = 99;
				   	} else {
				   		// Example: previous bar at 3.0 km with 0.20 fuel and this row at 4.1 km
				   		// with 0.28 gives 0.08 / 1.1 / 10.
				   		_dyval = (_fuel - _prevfuel) / _dyval / 10;
				   	}
			
					mostCurrent._histogram._addbar(ba,mostCurrent._reporttools._tomilesifneeded(ba,_dxval),_dyval);
				    
					_prevfuel = _fuel;
					_kmto = _dxval;
				}
			    
				mostCurrent._util._doeventsevery(ba,_t);
				
				_kmfrom = _dxval;
			}
			c1.Close();
			mostCurrent._histogram._endbars(ba);


		// The legend array alternates label and colour, one pair per series in drawing order.
		mostCurrent._svgchart._addlegend(ba,new String[] {mostCurrent._statcollection._statlabels[statcollection._stat_speed],mostCurrent._svgchart._chartelements[statcollection._stat_speed].Color,							   
		"Fuel from trip start","green",			   
		"Fuel over last Kilometer", "red"});
		mostCurrent._svgchart._endchart(ba);
		mostCurrent._svgchart._clearchart(ba);

		return "";
	}

/*
 * Builds two SVG trip charts over a time axis that spans the shared _starttime to _endtime window,
 * with speed from 0 to the maximum speed on the primary scale. Each builder sets the title and
 * axes, draws the frame and opens a speed series. It then queries trip rows through the database
 * module, plots them and reports progress as it goes. The glide index chart groups rows into a
 * chartbuffer and draws one coloured bar per column, while the fuel chart draws one red polyline
 * point per row. Both then close the series, draw the axes, set a legend and always return an
 * empty string.
 */
	public static String _buildglideindexreport(BA ba) throws Exception{
int maxSpeed = mostCurrent._reporttools._getmaxspeed(ba);
mostCurrent._svgchart._settitle(ba,"Glide Index");
// Secondary scale is fixed at 0 to 100 for glide index values.
mostCurrent._svgchart._setaxes(ba,_starttime,_endtime,0,maxSpeed,0,100);
mostCurrent._svgchart._drawgrid(ba);
mostCurrent._svgchart._setaxislabels(ba,"",mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_speed],"Glide Index",1,"",anywheresoftware.b4a.keywords.Common.True);
chartbuffer _buffer = new chartbuffer();
// The buffer is set up from the chart width and the x range that _setaxes set; each column is
// later read back by count, value and x position.
_buffer._initialize(ba.processBA != null? ba.processBA : ba,mostCurrent._svgchart._chart_width,mostCurrent._svgchart._minx,mostCurrent._svgchart._maxx);
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = mostCurrent._db.queryCursor(ba,mostCurrent._reporttools._buildtripsquery(ba,"TIMESTAMP,GLIDEINDEX"));
if (_rs.IsInitialized()) {
int _i = 0;
// On an empty cursor the limit is -1, so the loop is skipped, every column count stays zero and no
// bars are drawn.
int limit10 = _rs.getRowCount()-1;
_i = 0;
while (_i <= limit10) {
_rs.setPosition(_i);
// Column 0 is the timestamp and column 1 the glide index, in the order of the field list passed to
// buildtripsquery.
_buffer._addsample((long)(mostCurrent._db.getLongByIndex(ba,_rs,(int) (0))),(double)(mostCurrent._db.getDoubleByIndex(ba,_rs,(int) (1))));
mostCurrent._util._doeventsevery(ba, (int)(_i));
 
_i = _i + 1 ;
}
_rs.Close();
}
mostCurrent._svgchart._beginchart(ba);
// Bars are drawn only after the chart is opened and the trips marked, and before it ends.
_drawtrips(ba);
int limit23 = _buffer._getsize()-1;
int _first = 0;

_first = 0;
// one vertical bar per buffered column, coloured by its glide index
while (_first <= limit23) {
// Columns with no rows, or whose value is exactly zero, get no bar.
if (_buffer._getbucketcount(_first)>0) {
double _h = 0;
_h = _buffer._getbucketavg(_first);
if (_h!=0) {
double _x = 0;
_x = _buffer._getvalue(_first);
// The colour index comes from 100 minus the value, so a value of 80 gives index 20 and a value of
// 30 gives 70.
mostCurrent._polyline._beginpolyline(ba,mostCurrent._reporttools._tohexcolor(ba,mostCurrent._colortools._colorforvalue(ba,(100-_h))),(boolean) (anywheresoftware.b4a.keywords.Common.True),(boolean) (anywheresoftware.b4a.keywords.Common.False),(boolean) (anywheresoftware.b4a.keywords.Common.False),(double) (1));
mostCurrent._polyline._clippoint(ba,_x,0);
mostCurrent._polyline._clippoint(ba,_x,_h);
mostCurrent._polyline._writepolyline(ba);
}
}
// In this pass progress counts buffer columns rather than cursor rows.
mostCurrent._util._doeventsevery(ba, (int)(_first));
 
_first = _first + 1 ;
}
;
mostCurrent._svgchart._endchart(ba);
mostCurrent._svgchart._clearchart(ba);
return "";
}

public static String buildFuelConsumptionReport(BA ba) throws Exception{
int maxSpeed = mostCurrent._reporttools._getmaxspeed(ba);
int tankSize = mostCurrent._reporttools._gettanksize(ba);
mostCurrent._svgchart._settitle(ba,"Instant Fuel Consumption");
// Secondary scale runs from 0 to the tank size instead of 0 to 100.
mostCurrent._svgchart._setaxes(ba,_starttime,_endtime,0,maxSpeed,0,tankSize);
mostCurrent._svgchart._drawgrid(ba);
mostCurrent._svgchart._setaxislabels(ba,"",mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_speed],"Instant Fuel Consumption",1,"",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._svgchart._beginchart(ba);
_drawtrips(ba);
// One red polyline holds the whole series; it is opened once here and ended only after the loop.
mostCurrent._polyline._beginpolyline(ba,"red",(boolean) (anywheresoftware.b4a.keywords.Common.True),(boolean) (anywheresoftware.b4a.keywords.Common.True),(boolean) (anywheresoftware.b4a.keywords.Common.True),(double) (0));
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = mostCurrent._db.queryCursor(ba,mostCurrent._reporttools._buildtripsquery(ba,"TIMESTAMP,FUELFLOWH,SPEED_OBD"));
int limit12 = _rs.getRowCount()-1;
int _i = 0;

_i = 0;
while (_i <= limit12) {
_rs.setPosition(_i);
// x is the raw timestamp and y is _getl100km of fuel flow and OBD speed converted to the display
// unit, one point per row with no binning.
mostCurrent._polyline._clippoint(ba,(double)(mostCurrent._db.getLongByIndex(ba,_rs,(int) (0))),(double) (mostCurrent._reporttools._tofuelconsumptionunit(ba,_getl100km(ba,mostCurrent._db.getDoubleByIndex(ba,_rs,(int) (1)),mostCurrent._db.getDoubleByIndex(ba,_rs,(int) (2))))));
mostCurrent._util._doeventsevery(ba, (int)(_i));
 
_i = _i + 1 ;
}
;
_rs.Close();
mostCurrent._polyline._writepolyline(ba);
mostCurrent._svgchart._endchart(ba);
mostCurrent._svgchart._clearchart(ba);
return "";
}

/*
 * Draws a power-distribution chart for the selected trips. Speed and power statistics set the axis
 * bounds, then the title, grid, series, axes and legend are set up, and an ICE power chart is
 * added only when its average is nonzero. Rows of TIMESTAMP, HV_V and HV_A are then read from a
 * trips query, and each row becomes a point on a polyline, with progress reported per row. The
 * static start and end times and _carstate must be set before powerReport is called.
 */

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
		_maxspeed = reporttools._getmaxspeed(ba);
		statelement[] elements = statcollection._statelements;
		// Average ICE power decides later whether the ICE chart and its legend entry appear; zero
		// skips both.
		_averageicepowerint = (int) elements[statcollection._stat_icepower]
				._getaverage();
		statelement[] elements1 = statcollection._statelements;
		_averagehvpowerint = (int) elements1[statcollection._stat_hvpower]
				._getaverage();
		// The rounded average HV power competes with max speed for one axis bound below.
		_averagehvpowerint = reporttools._roundtoten(ba, _averagehvpowerint);
		statelement[] elements2 = statcollection._statelements;
		_maxhvpowerint = (int) elements2[statcollection._stat_hvpower]
				._getmax();
		// The rounded peak HV power, negated, is the bottom of the power axis, so regeneration shows.
		_maxhvpowerint = reporttools._roundtoten(ba, _maxhvpowerint);
		svgchart._settitle(ba, "Power Distribution");
		// The fourth bound is the larger of max speed and rounded average HV power, so max speed
		// 120 and average 90 give 120.
		svgchart._setaxes(ba, _starttime, _endtime, -_maxhvpowerint,
				Common.Max(_maxspeed, _averagehvpowerint), 0.0, 0.0);
		svgchart._drawgrid(ba);
		// The series label joins the speed statistic's label with "/Power".
		svgchart._setaxislabels(ba, "",
				statcollection._statlabels[statcollection._stat_speed] + "/Power",
				"", (int) 0, "", true);
		svgchart._beginchart(ba);
		_drawtrips(ba);
		// the speed series the legend names first
		_addspeedchart(ba);
		if (_averageicepowerint != 0) {
			_addstatchart(ba, statcollection._stat_icepower, true, false,
					(int) 0);
		}
		svgchart._chartelementstruct[] chartElementStructs = svgchart._chartelements;
		// Styling with the chart element colour at the hvpower index makes the line use the HV
		// power series colour.
		polyline._beginpolyline(ba,
				chartElementStructs[statcollection._stat_hvpower].Color,
				false, true, true, 0.0);
		{
			// The query's column order must match the index reads below: 0 is the timestamp, 1 is
			// the voltage and 2 is the current.
			_cursor = db.queryCursor(ba,
					reporttools._buildtripsquery(ba, "TIMESTAMP,HV_V,HV_A"));
		}
		// An empty result gives -1, so the loop is skipped and the polyline gets no points.
		int _lastrow = _cursor.getRowCount() - 1;
		for (_i = 0; _i <= _lastrow; _i++) {
			_cursor.setPosition(_i);
			{
				_timestamp = db
						.getLongByIndex(ba, _cursor, (int) 0);
			}
			{
				_v = db.getDoubleByIndex(ba, _cursor,
						(int) 1);
			}
			{
				_a = db.getDoubleByIndex(ba, _cursor,
						(int) 2);
			}
			// Current and voltage go through _carstate to produce the y value, and the row
			// timestamp is the x value.
			_power = _carstate.scale(_a, _v);
			polyline._clippoint(ba, _timestamp, _power);
			util._doeventsevery(ba, _i);
		}
		// The cursor is closed once every row is read, before any drawing.
		_cursor.Close();
		// The line is drawn only after all its points are added, and the frame and border follow
		// it.
		polyline._writepolyline(ba);
		// This uses the same test as the ICE chart above, so the legend lists ICE power only when
		// that chart was added.
		if (_averageicepowerint != 0) {
			int[] is = new int[3];
			is[0] = statcollection._stat_speed;
			is[1] = statcollection._stat_icepower;
			is[2] = statcollection._stat_hvpower;
			svgchart._addlegend(ba,
					svgchart._getseriesnames(ba, is));
		} else {
			int[] is = new int[2];
			is[0] = statcollection._stat_speed;
			is[1] = statcollection._stat_hvpower;
			svgchart._addlegend(ba,
					svgchart._getseriesnames(ba, is));
		}
		svgchart._endchart(ba);
		svgchart._clearchart(ba);
		return "";
	}

/*
 * Draws a chart of per-trip speed and energy use against trip distance. Axes are sized from the
 * maximum speed and the stored average energy. The trips are then queried twice, first for the
 * speed column and distance and then for positive and negative kWh and distance, and each row
 * becomes one point in a line series. The chart is then finished and both series are named in the
 * legend, and the method always returns an empty string.
 */


    public static String buildEnergyChart(BA ba)
    throws Exception {
        double m,q;
        int i,vmax;
        SQL.CursorWrapper c = null;
        vmax = mostCurrent._reporttools._getmaxspeed(ba);
        // A zero average energy skips all drawing, because that value is the top of the energy
        // axis.
        if (_maxtripdist==0)
        {
            return "";
        }
        mostCurrent._svgchart._settitle(ba, "Energy consumption over distance");
        // The last argument is at least 20; for example, a vmax of 150 gives Max(20, 30), which is
        // 30.
        mostCurrent._svgchart._setaxes(ba, 0, _maxtripdist,
                0, vmax, 0, Common.Max(20.0D, vmax / 5.0D));
        mostCurrent._svgchart._drawgrid(ba);
        mostCurrent._svgchart._setaxislabels(ba, "Km", "Km/h", "kWh/100Km", 1, "", false);
        mostCurrent._svgchart._beginchart(ba);
        // speed series: one point per trip (distance, speed)
        mostCurrent._polyline._beginpolyline(ba, mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color, false, true, true, 0);
        c=mostCurrent._db.queryCursor(ba, mostCurrent._reporttools._buildtripsquery(ba, "" + mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._filtername + ",TRIP_DIST"));
        for (i=0; i<=(c.getRowCount()-1); i++)
        {
            c.setPosition(i);
            // The speed is read as an integer and then widened to a double.
            q = mostCurrent._db.getIntByIndex(ba, c, 0);
            m = mostCurrent._reporttools._tomilesifneeded(ba, mostCurrent._db.getDoubleByIndex(ba, c, 1));
            mostCurrent._polyline._clippoint(ba, m, q);
            mostCurrent._util._doeventsevery(ba, i);
        }
        // The cursor must be closed before c is reassigned to the second query.
        c.Close();
        mostCurrent._polyline._writepolyline(ba);
        mostCurrent._polyline._boldline = true;
        // energy series: one point per trip (distance, kWh/100Km)
        mostCurrent._polyline._beginpolyline(ba, "green", true, false, false, 0);
        c=mostCurrent._db.queryCursor(ba, mostCurrent._reporttools._buildtripsquery(ba, "POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
        for (i=0;i<=(c.getRowCount()-1); i++)
        {
            c.setPosition(i);
            // The positive and negative kWh columns are summed to give the net energy of the trip.
            q=mostCurrent._db.getDoubleByIndex(ba, c, 0)+mostCurrent._db.getDoubleByIndex(ba, c, 1);
            m=mostCurrent._db.getDoubleByIndex(ba, c, 2);
            // Zero-distance trips are plotted at 99 instead of dividing by zero.
            if (m==0.0D)
            {
                q=99;
            }
            else
            {
                // For example, 3 kWh over 20 Km gives 3/20*100 = 15 kWh/100Km.
                q=q/m*100;
            }
            mostCurrent._polyline._clippoint(ba, mostCurrent._reporttools._tomilesifneeded(ba, m), q);
            mostCurrent._util._doeventsevery(ba, i);
        }
        c.Close();
        mostCurrent._polyline._writepolyline(ba);
        mostCurrent._svgchart._addlegend(ba, new String[]{mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_speed], mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color, "kWh/100Km", "green"});
        mostCurrent._svgchart._endchart(ba);
        mostCurrent._svgchart._clearchart(ba);
        return "";
    }

/*
 * Draws an energy-balance chart for one trip, with a red cumulative line computed from database
 * rows. The chart axes come from the trip time bounds, the speed range and the energy range. The
 * rows are then read in timestamp order and integrated over time into running totals. The
 * background, frame and labels are drawn only after the line is finished. The trip bounds and car
 * state are shared statics that must be set before the call.
 */

public static String  _buildenergyreport(BA ba) throws Exception
{
int _maxspeed = 0;
_maxspeed = mostCurrent._reporttools._getmaxspeed(ba);
int _maxenergy = 0;
// The sum is cast to int before rounding, so 4.3 kWh becomes 4.
_maxenergy = mostCurrent._reporttools._roundtoten(ba,(int) (_carstate._total_energy+(_carstate._kwh_pos-_carstate._kwh_neg)));
 // keep a minimal vertical range of 10 kWh
if (_maxenergy<10) { 
_maxenergy = (int) (10);
 };
mostCurrent._svgchart._settitle(ba,"Energy Balance");
mostCurrent._svgchart._setaxes(ba,_starttime,_endtime,(double) (0),_maxspeed,(double) (0),_maxenergy);
mostCurrent._svgchart._drawgrid(ba);
mostCurrent._svgchart._drawaxes(ba);
mostCurrent._svgchart._setaxislabels(ba,"",mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_speed],"Energy (kWh)",1,"",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._svgchart._beginchart(ba);
_drawtrips(ba);
mostCurrent._polyline._beginpolyline(ba,"red",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,(double) (0));
SQL.CursorWrapper _ccur = new SQL.CursorWrapper();
_ccur = mostCurrent._db.queryCursor(ba,mostCurrent._reporttools._buildtripsquery(ba,"TIMESTAMP,ICE_PWR,HV_V,HV_A"));
int _ii = 0;
long _lasttimestamp = 0L;
long _timestamp = 0L;
double _energy = 0;
double _hvvolts = 0;
double _hvamps = 0;
double _speed = 0;
double _ice_pwr = 0;
double _energy_gain = 0;
{
final int step = 1;
// With no rows the limit is -1, so the line is finished with no points.
final int limit = (int) (_ccur.getRowCount()-1);
_ii = (int) (0) ;
for (;_ii <= limit ;_ii = _ii + step ) {
_ccur.setPosition(_ii);
_timestamp = mostCurrent._db.getLongByIndex(ba,_ccur,(int) (0));
_ice_pwr = mostCurrent._db.getDoubleByIndex(ba,_ccur,(int) (1));
_hvvolts = mostCurrent._db.getDoubleByIndex(ba,_ccur,(int) (2));
_hvamps = mostCurrent._db.getDoubleByIndex(ba,_ccur,(int) (3));
_speed = _carstate.scale(_hvamps,_hvvolts);
 // the first row only sets the reference timestamp
if (_lasttimestamp!=0) { 
long _elapsed = _timestamp-_lasttimestamp;
 // only positive ICE power adds to the cumulative gain (ms * kW -> kWh)
if (_ice_pwr>0) { 
// For example, 36 kW over 1000 ms adds 36*1000/3600000 = 0.01 kWh.
_energy_gain = _energy_gain+_ice_pwr*_elapsed/(double)3600000;};
_energy = _energy+_elapsed*_speed/(double)3600000;
// Each point is the sum of both running totals at this row's timestamp.
mostCurrent._polyline._clippoint(ba,_timestamp,_energy_gain+_energy);
 };
mostCurrent._util._doeventsevery(ba,_ii);
_lasttimestamp = _timestamp;
 }
};
_ccur.Close();
mostCurrent._polyline._writepolyline(ba);
// Labels come in name and colour pairs: the speed element with its chart colour, then Energy in
// red.
mostCurrent._svgchart._addlegend(ba,new String[]{mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_speed],mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color,"Energy","red"});
mostCurrent._svgchart._endchart(ba);
mostCurrent._svgchart._clearchart(ba);
return "";
}

/*
 * Builds two report graphics from recorded trip data: an SVG chart of speed and energy against
 * distance, and a map colouring each sample by braking mode. Both methods read rows from the db
 * helpers and feed them point by point into shared chart or map builders. Axes and line style must
 * be configured before points are added, and each series is drawn only after its cursor is closed.
 * The result goes into those builders, and the returned string is always empty.
 */

    /**
     * Draws speed, energy drawn and energy recovered as three polylines against trip distance,
     * then sets the legend; returns an empty string on every path.
     */
    public static String energyChart(BA ba) throws Exception
    {
        int MAX_SPEED = reporttools._getmaxspeed(ba);
    
        // With a zero _maxtripdist the x axis would have no width, so nothing is drawn.
        if (_maxtripdist == 0.0) {
            return "";
        }
    
        SQL.CursorWrapper tripCursor;

        double i = db.parseDoubleOrZero(ba, db.querySingleResult(ba, reporttools._buildtripsquery(ba, "max(POSITIVEKWH)")));
        // Energy axis bounds are rounded outward to whole kWh, e.g. a max of 3.2 gives 4 and a min
        // of -1.7 gives -2, so every trip value fits inside the axis.
        double max_x = Common.Ceil(i);
        i = db.parseDoubleOrZero(ba, db.querySingleResult(ba, reporttools._buildtripsquery(ba, "min(NEGATIVEKWH)")));
        double min_x = Common.Floor(i);

        // draw the graph axes
        svgchart._settitle(ba, "Energy usage and recovery over distance");
        // Distance runs on x from 0, speed on the primary y axis, and kWh on the secondary axis
        // from min_x to max_x.
        svgchart._setaxes(ba, 0.0, _maxtripdist, 0.0, MAX_SPEED, min_x, max_x);
        svgchart._drawgrid(ba);

        svgchart._setaxislabels(ba, "Km", "Km/h", "kWh", 1, "", false);
        svgchart._beginchart(ba);
            
        // plot speed curve for each trip
        polyline._beginpolyline(ba, svgchart._chartelements[statcollection._stat_speed].Color, false, true, true, 0.0);

        tripCursor = new SQL.CursorWrapper();
        tripCursor = db.queryCursor(ba, reporttools._buildtripsquery(ba, statcollection._statelements[statcollection._stat_speed]._filtername + ",TRIP_DIST"));

        // With zero rows the loop body never runs and draw is called on an empty line.
        for (int resultLoopCounter = 0; resultLoopCounter <= tripCursor.getRowCount() - 1; resultLoopCounter++)
        {
            tripCursor.setPosition(resultLoopCounter);

            int speed = db.getIntByIndex(ba, tripCursor, 0);
            double dist = db.getDoubleByIndex(ba, tripCursor, 1);

            polyline._clippoint(ba, dist, speed);
            util._doeventsevery(ba, resultLoopCounter);
        }
        tripCursor.Close();
        polyline._writepolyline(ba);

        // plot kWh usage curve for each trip
        polyline._areamode = false;
        // Each series sets its own colour here, and that colour must match its entry in the legend
        // below.
        polyline._beginpolyline(ba, "cyan", true, true, true, 0.0);

        tripCursor = new SQL.CursorWrapper();
        tripCursor = db.queryCursor(ba, reporttools._buildtripsquery(ba, "POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
        double pkwh = 0.0, nkwh = 0.0, tripDist = 0.0;

        for (int resultLoopCounter = 0; resultLoopCounter <= tripCursor.getRowCount() - 1; resultLoopCounter++)
        {
            tripCursor.setPosition(resultLoopCounter);

            pkwh = db.getDoubleByIndex(ba, tripCursor, 0);
            nkwh = db.getDoubleByIndex(ba, tripCursor, 1);
            tripDist = db.getDoubleByIndex(ba, tripCursor, 2);

            polyline._clippoint(ba, tripDist, pkwh);
            util._doeventsevery(ba, resultLoopCounter);
        }
        tripCursor.Close();
        polyline._writepolyline(ba);

        // plot brake energy recovery for each trip
        polyline._areamode = false;
        polyline._beginpolyline(ba, "green", true, true, true, 0.0);

        tripCursor = new SQL.CursorWrapper();
        tripCursor = db.queryCursor(ba, reporttools._buildtripsquery(ba, "POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
        pkwh = 0.0; nkwh = 0.0; tripDist = 0.0;

        for (int resultLoopCounter = 0; resultLoopCounter <= tripCursor.getRowCount() - 1; resultLoopCounter++)
        {
            tripCursor.setPosition(resultLoopCounter);

            pkwh = db.getDoubleByIndex(ba, tripCursor, 0);
            nkwh = db.getDoubleByIndex(ba, tripCursor, 1);
            tripDist = db.getDoubleByIndex(ba, tripCursor, 2);

            polyline._clippoint(ba, tripDist, nkwh);
            util._doeventsevery(ba, resultLoopCounter);
        }
        tripCursor.Close();
        polyline._writepolyline(ba);

        // Entries alternate label then colour, in the same order as the three series drawn above.
        svgchart._addlegend(ba, new String[] {statcollection._statlabels[statcollection._stat_speed],
                                             svgchart._chartelements[statcollection._stat_speed].Color,
                                             "kWh out", "cyan",
                                             "kWh in", "green"});
        svgchart._endchart(ba);
        svgchart._clearchart(ba);

        return "";
    }
    
    public static String brakeMap(BA ba) throws Exception
    {
        double regenTorque = 0.0, cylinderTorque = 0.0;
        SQL.CursorWrapper allPointsCursor = null;
    
        // If the map isn't ready, nothing is plotted and an empty string comes back.
        if (!mapchart._addlayer(ba, "Brake Map", new String[] {"Brake off", "black",
                                                             "Regenerative braking", "green",
                                                             "Friction braking", "red" }))
            return "";

        allPointsCursor = mapchart._querymappoints(ba, "BRK_REG_TRQ,BRK_MCYL_TRQ");

        for (int resultSetCounter = 0; resultSetCounter <= (allPointsCursor.getRowCount() - 1); resultSetCounter++) {
            allPointsCursor.setPosition(resultSetCounter);
            mappoint clonePoint1 = new mappoint();

            clonePoint1 = mapchart._readpoint(ba, allPointsCursor);

            // The two requested brake fields are read at indices 2 and 3, so the cursor from
            // _querymappoints places two columns ahead of them.
            regenTorque = db.getDoubleByIndex(ba, allPointsCursor, 2);
            cylinderTorque = db.getDoubleByIndex(ba, allPointsCursor, 3);

            // black when not braking, red for friction braking, green for regenerative braking
            String color = "black";
            // Friction is tested only when regen braking is detected, so friction without regen
            // stays black. The values are cast to long, which drops any fractional part.
            if (_carstate.checkLimit((long) regenTorque, (long) cylinderTorque)) {
                color = _carstate.needsFix((long) regenTorque, (long) cylinderTorque) ? "red" : "green";
            }

            mapchart._drawpoint(ba, clonePoint1, 1, color, _epsilon);

            util._doeventsevery(ba, resultSetCounter);
        }
        allPointsCursor.Close();
        mapchart._writemaptail(ba);

        return "";
    }

/*
 * Draws four kinds of colored trip maps (brake-specific fuel consumption, EV versus engine use,
 * glide quality and instant consumption) from logged rows. Every builder follows the same order:
 * mapchart._addlayer with a title and legend, _querymappoints for the needed columns, then for each
 * row _readpoint, work out a bin and color, _drawpoint and util._doeventsevery. After the loop they
 * Close the cursor and call _writemaptail. If _addlayer returns false, nothing is queried or drawn. All
 * builders share the static _carstate and _epsilon and always return an empty string.
 */

public static String _buildbsfcmap(BA ba, boolean correctForE85) throws Exception {
    String title = correctForE85 ? "BSFC Map" + " (E85 corrected)" : "BSFC Map";
    if (!Common.Not(mostCurrent._mapchart._addlayer(ba, title, _geteffcolors(ba)))) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor = mostCurrent._mapchart._querymappoints(ba, "BSFC,LTFT");
        int last = cursor.getRowCount() - 1;
        for (int i = 0; i <= last; i++) {
            cursor.setPosition(i);
            mappoint p = new mappoint();
            p = mostCurrent._mapchart._readpoint(ba, cursor);
            // The columns requested from _querymappoints are read in order from index 2, so 2 is BSFC and
            // 3 is LTFT.
            int bsfc = mostCurrent._db.getIntByIndex(ba, cursor, 2);
            String color = "gray";
            // Rows with a BSFC of zero or less keep the gray color and are never E85-adjusted.
            if (bsfc > 0) {
                if (correctForE85) {
                    // LTFT is read as a long, held in a double and cast back to long for
                    // applyPercent.
                    double ltft = mostCurrent._db.getLongByIndex(ba, cursor, 3);
                    bsfc = _carstate.applyPercent(bsfc, (long) ltft);
                }
                color = mostCurrent._reporttools._tohexcolor(ba, _carstate._paint._getcolor(bsfc, false));
            }
            mostCurrent._mapchart._drawpoint(ba, p, 1, color, _epsilon);
            mostCurrent._util._doeventsevery(ba, i);
        }
        cursor.Close();
        mostCurrent._mapchart._writemaptail(ba);
    }
    return "";
}

public static String _buildevmap(BA ba) throws Exception {
    if (!Common.Not(mostCurrent._mapchart._addlayer(ba, "EV Map",
            new String[]{"Engine Running", "red", "EV", "gold"}))) {
        int iceScale = _carstate._cartype._geticepower();
        int evScale = _carstate._cartype._getpowercalccapacity();
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor = mostCurrent._mapchart._querymappoints(ba, "ICE_RPM,ICE_PWR,HV_V,HV_A");
        int last = cursor.getRowCount() - 1;
        for (int i = 0; i <= last; i++) {
            cursor.setPosition(i);
            mappoint p = new mappoint();
            p = mostCurrent._mapchart._readpoint(ba, cursor);
            int rpm = mostCurrent._db.getIntByIndex(ba, cursor, 2);
            double value = mostCurrent._db.getDoubleByIndex(ba, cursor, 3);
            double volts = mostCurrent._db.getDoubleByIndex(ba, cursor, 4);
            double amps = mostCurrent._db.getDoubleByIndex(ba, cursor, 5);
            // Computed for every row but only used as the plotted value when the engine is
            // stopped.
            double electricPower = _carstate.scale(amps, volts);
            double scale;
            String color;
            // engine stopped: bin the electric power instead of the engine power
            if (rpm == 0) {
                value = electricPower;
                scale = evScale;
                color = "gold";
            } else {
                scale = iceScale;
                color = "red";
            }
            // Maps value/scale onto bins 1 to 5; for example value 30 with scale 60 gives
            // 30/60*4+1 = 3, a value equal to the scale gives 5, and negative values clamp to 1.
            int bin = (int) (value / scale * 4.0 + 1.0);
            if (bin > 5) {
                bin = 5;
            } else if (bin < 1) {
                bin = 1;
            }
            mostCurrent._mapchart._drawpoint(ba, p, bin, color, _epsilon);
            mostCurrent._util._doeventsevery(ba, i);
        }
        cursor.Close();
        mostCurrent._mapchart._writemaptail(ba);
    }
    return "";
}

public static String _buildglidemap(BA ba) throws Exception {
    int i = 0;
    if (!Common.Not(mostCurrent._mapchart._addlayer(ba, "Glide Evaluation Map", _getglidelabels(ba)))) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor = mostCurrent._mapchart._querymappoints(ba, "GlideIndex");
        int rowCount = cursor.getRowCount();
        int last = rowCount - 1;
        // first pass: points without glide in gray, so the colored ones are drawn on top
        for (int row = 0; row <= last; row++) {
            cursor.setPosition(row);
            mappoint p = new mappoint();
            p = mostCurrent._mapchart._readpoint(ba, cursor);
            // The glide index is read as a double and truncated, so 0.9 counts as 0 and is drawn
            // gray.
            if ((int) mostCurrent._db.getDoubleByIndex(ba, cursor, 2) == 0) {
                mostCurrent._mapchart._drawpoint(ba, p, 1, "gray", _epsilon);
            }
            mostCurrent._util._doeventsevery(ba, row);
        }
        last = rowCount - 1;
        // Reuses i from its initial 0, so this pass also starts at the first row. Progress is
        // reported again from 0, and rows with a negative index are drawn in neither pass.
        for (; i <= last; i++) {
            cursor.setPosition(i);
            mappoint p = new mappoint();
            p = mostCurrent._mapchart._readpoint(ba, cursor);
            int glideIndex = (int) mostCurrent._db.getDoubleByIndex(ba, cursor, 2);
            if (glideIndex > 0) {
                // Inverts the index before coloring; for example glide index 80 gives
                // ColorFromPercent(20).
                String color = mostCurrent._reporttools._tohexcolor(ba, mostCurrent._colortools._colorforvalue(ba, 100 - glideIndex));
                mostCurrent._mapchart._drawpoint(ba, p, 1, color, _epsilon);
            }
            mostCurrent._util._doeventsevery(ba, i);
        }
        cursor.Close();
        mostCurrent._mapchart._writemaptail(ba);
    }
    return "";
}

public static String _buildconsumptionmap(BA ba) throws Exception {
    String[] labels = new String[0];
    Arrays.fill(labels, "");
    // colors and limits are matched by position for ColorForValue: gray for 0, green below
    // limits[1], gold below limits[2], orange below limits[3], red up to 99999.
    String[] colors = {"gray", "green", "gold", "orange", "red"};
    double[] limits = {0.0, 3.0, 4.0, 5.0, 99999.0};
    double[] mediumLimits = {0.0, 6.0, 8.0, 10.0, 99999.0};
    double[] highLimits = {0.0, 8.0, 10.0, 12.0, 99999.0};
    // switchObjectToInt returns the position of the matching value: 3500 gives 0 and 5000 gives 1,
    // which both use highLimits. 2500 gives 2 and uses mediumLimits. Any other size falls to
    // default and keeps the 3/4/5 limits.
    switch (BA.switchObjectToInt(_carstate._cartype._getenginedisplacement(), 3500, 5000, 2500)) {
        case 0:
        case 1:
            limits = highLimits;
            break;
        case 2:
            limits = mediumLimits;
            break;
        default:
            break;
    }
    // The legend alternates a text and its color in five pairs. The last pair reuses limits[3]
    // with "more than", so with highLimits it reads more than 12 for red.
    labels = new String[10];
    labels[0] = "Engine Off";
    labels[1] = colors[0];
    labels[2] = mostCurrent._starter._localizator._translate("less than")
            + " " + Common.NumberFormat(limits[1], 1, 0) + "L/100km";
    labels[3] = colors[1];
    labels[4] = mostCurrent._starter._localizator._translate("less than")
            + " " + Common.NumberFormat(limits[2], 1, 0) + "L/100km";
    labels[5] = colors[2];
    labels[6] = mostCurrent._starter._localizator._translate("less than")
            + " " + Common.NumberFormat(limits[3], 1, 0) + "L/100km";
    labels[7] = colors[3];
    labels[8] = mostCurrent._starter._localizator._translate("more than")
            + " " + Common.NumberFormat(limits[3], 1, 0) + "L/100km";
    labels[9] = colors[4];
    if (!Common.Not(mostCurrent._mapchart._addlayer(ba, "Instant Consumption Map", labels))) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor = mostCurrent._mapchart._querymappoints(ba, "FUELFLOWH,SPEED_OBD");
        int last = cursor.getRowCount() - 1;
        for (int i = 0; i <= last; i++) {
            cursor.setPosition(i);
            mappoint p = new mappoint();
            p = mostCurrent._mapchart._readpoint(ba, cursor);
            double fuelFlow = mostCurrent._db.getDoubleByIndex(ba, cursor, 2);
            // The fuel-flow and OBD-speed columns are passed to _calcpercent, and the result is
            // compared against the L/100km limits above.
            double consumption = _getl100km(ba, fuelFlow, mostCurrent._db.getDoubleByIndex(ba, cursor, 3));
            String color = mostCurrent._reporttools._colorforvalue(ba, consumption, colors, limits);
            mostCurrent._mapchart._drawpoint(ba, p, 1, color, _epsilon);
            mostCurrent._util._doeventsevery(ba, i);
        }
        cursor.Close();
        mostCurrent._mapchart._writemaptail(ba);
    }
    return "";
}

/*
 * Builds the sections of an HTML car report through the shared builder held on mostCurrent: OBD
 * adapter details, phone details, a map section and statistic series drawn through polyline.
 * Every method is static and reads its collaborators from mostCurrent and _carstate, so _carstate
 * must be assigned before _addcarinfo or _reportmaps run. Each table section follows the same
 * order: _opensection, _addheading, _addrow for label/value pairs, then _endtable and _closesection. All
 * methods return an empty string.
 */

	/**
	 * Adds the map section, then the map gallery, then the report header, in that order; when
	 * either span is zero nothing is added at all.
	 */
	public static String _reportmaps(anywheresoftware.b4a.BA ba) throws Exception{
 // the map section is only added when the map has an extent in both directions
if (carreport.mostCurrent._mapchart._latspan!=0 && carreport.mostCurrent._mapchart._lonspan!=0) { 
_addmapsection(ba,carreport.mostCurrent._reportersettings._par_maps,"maps");
_addmapsgallery(ba);
_addreportheader(ba);
// The footer is added only while the car link reports a live connection.
if (_carstate.isRunning) { 
_addfooter(ba);
 };
 };
return "";
    }
    public static String  _addcarinfo(anywheresoftware.b4a.BA ba) throws Exception{
carreport.mostCurrent._html._opensection(ba);
carreport.mostCurrent._html._addheading(ba,BA.ObjectToString("OBD"),anywheresoftware.b4a.keywords.Common.True);
// Each row is a two-element array of label then value; the model is looked up from the adapter's
// MAC address.
carreport.mostCurrent._html._addrow(ba,new String[]{"Connection type",_carstate.obd._connectionmodename()});
carreport.mostCurrent._html._addrow(ba,new String[]{"Model",_carstate.obd._adapternamefrommac(_carstate.obd._mac)});
carreport.mostCurrent._html._addrow(ba,new String[]{"MAC Address",_carstate.obd._mac});
carreport.mostCurrent._html._addrow(ba,new String[]{"Name",_carstate.obd._name});
carreport.mostCurrent._html._addrow(ba,new String[]{"Manufacturer",_carstate.obd._manufacturer});
 // the firmware row is only shown when the adapter reported a version
if (anywheresoftware.b4a.keywords.Common.Not((_carstate.obd._firmware).equals(""))) { 
carreport.mostCurrent._html._addrow(ba,new String[]{"Firmware",_carstate.obd._firmware});
 };
carreport.mostCurrent._html._endtable(ba);
carreport.mostCurrent._html._closesection(ba);
return "";
    }
    /**
     * The Bluetooth lookup has its own try block, so losing it drops only the Hostname row and the
     * screen rows still follow; any other failure is logged as recoverable instead of stopping the
     * report.
     */
    public static String  _addphoneinfo(anywheresoftware.b4a.BA ba) throws Exception{
Phone _phone = null;
Serial.BluetoothAdmin _s = null;
String _hostname = "";
LayoutValues _lv = null;
try { 
_phone = new Phone();
carreport.mostCurrent._html._opensection(ba);
carreport.mostCurrent._html._addheading(ba,BA.ObjectToString("Phone"),anywheresoftware.b4a.keywords.Common.True);
carreport.mostCurrent._html._addrow(ba,new String[]{"Manufacturer",_phone.getManufacturer()});
carreport.mostCurrent._html._addrow(ba,new String[]{"Model",_phone.getModel()});
carreport.mostCurrent._html._addrow(ba,new String[]{"Product",_phone.getProduct()});
carreport.mostCurrent._html._addrow(ba,new String[]{"Android SDK",BA.NumberToString(_phone.getSdkVersion())});
try { 
_s = new Serial.BluetoothAdmin();
// Uses the process-level BA when one exists, otherwise the caller's BA.
_s.Initialize(ba.processBA == null ? ba : ba.processBA,"admin");
if (_s.IsInitialized()) { 
 // the device's Bluetooth name is used as its hostname
_hostname = BA.ObjectToString(new JavaObject()
        .InitializeStatic("android.bluetooth.BluetoothAdapter")
        .RunMethodJO("getDefaultAdapter", (Object[]) Common.Null)
        .RunMethod("getName", (Object[]) Common.Null));
carreport.mostCurrent._html._addrow(ba,new String[]{"Hostname",_hostname});
 };
 } 
       catch (Exception e17) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e17);
// On failure the Hostname row is skipped and the message is logged before the screen rows are
// added.
logger._logmessage(ba,"Bluetooth not available");
 };
_lv = new LayoutValues();
// Replaces the instance created on the line above with the device's current layout values.
_lv = Common.GetDeviceLayoutValues(ba);
carreport.mostCurrent._html._addrow(ba,new String[]{"Screen",BA.NumberToString(_lv.Width)+"x"+BA.NumberToString(_lv.Height)});
carreport.mostCurrent._html._addrow(ba,new String[]{"Scale",BA.NumberToString(_lv.Scale)});
carreport.mostCurrent._html._endtable(ba);
carreport.mostCurrent._html._closesection(ba);
 } 
       catch (Exception e29) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e29);
carreport.mostCurrent._util._handleexception(ba,"AddPhoneInfo",carreport.mostCurrent._util._exception_recoverable);
 };
return "";
    }
    public static String  _addcoolantchart(anywheresoftware.b4a.BA ba,boolean _filled) throws Exception{
// Coolant is plotted on the first axis, smoothed over 5 samples; the caller chooses whether it is
// filled.
_addstatchart(ba,carreport.mostCurrent._statcollection._stat_coolant /*int*/ ,_filled,anywheresoftware.b4a.keywords.Common.False,(int)(5));
return "";
    }
    public static String  _addspeedchart(anywheresoftware.b4a.BA ba) throws Exception{
// Speed is always plotted filled, on the first axis and unsmoothed.
_addstatchart(ba,carreport.mostCurrent._statcollection._stat_speed /*int*/ ,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,(int)(0));
return "";
    }
    /**
     * The statistic's column over the report's time range, in the chart element's colour: filled or
     * a line, on the first or (_vertical) the second axis, smoothed over _smooth samples.
     */
    public static String  _addstatchart(anywheresoftware.b4a.BA ba,int _index,boolean _filled,boolean _vertical,int _smooth) throws Exception{
carreport.mostCurrent._polyline._buildseries(ba,carreport.mostCurrent._statcollection._statelements[_index]._filtername,carreport.mostCurrent._svgchart._chartelements[_index].Color,_filled,_vertical,_smooth,(byte) carreport.mostCurrent._statcollection._statelements[_index]._unittype);
return "";
    }
    /**
     * The sum of the statistics' columns as one series in the colour _configid; _indexes must contain
     * at least one entry, because the first one gives the unit.
     */
    public static String  _addmultistatchart(anywheresoftware.b4a.BA ba,int[] _indexes,String _configid,boolean _filled,boolean _vertical,int _smooth) throws Exception{
String[] _labels = null;
_labels = new String[_indexes.length];
Arrays.fill(_labels,"");
{
final int step2 = 1;
// With an empty array the limit is -1 and the loop does not run; with three indexes it fills
// _labels[0..2].
final int limit2 = (int)(_indexes.length-1);
for (int _i = (int)(0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_labels[_i] = carreport.mostCurrent._statcollection._statelements[_indexes[_i]]._filtername;
 }
};
 // the configuration of the first statistic is used for the whole chart
carreport.mostCurrent._polyline._gpssumse(ba,_labels,_configid,_filled,_vertical,_smooth,(byte) carreport.mostCurrent._statcollection._statelements[_indexes[(int)(0)]]._unittype);
return "";
    }

/*
 * Builds two time-based SVG report charts from recorded statistics, one for RPM with load and
 * ignition timing, one for SOC with current. Both methods use the static mostCurrent instance and
 * the _starttime/_endtime window, and follow the same order. First they set the title and draw the
 * axes for a primary and a secondary scale. Then they label and finish the panel, add each
 * statistic's series, and finally show the chart built from those statistic ids.
 */

	public static String  _drawrpmloadtimingchart(BA ba) throws Exception{

		int maxRpm = (int)mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._getmax();
		// Raises the RPM axis to at least 2000 before ceilToBucket picks from the listed steps.
		if (maxRpm < 2000) maxRpm = 2000;
		maxRpm = mostCurrent._reporttools._ceiltobucket(ba, maxRpm, new int[] {2000, 3000, 4000, 5000, 6000, 7000});
		
		
		int maxLoad = (int)mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_load]._getmax();
		// A zero maximum load returns before anything is drawn, so no RPM chart appears.
		if (maxLoad == 0) return "";
		maxLoad = mostCurrent._reporttools._roundtoten(ba, maxLoad);
		
		// The timing scale takes its lower bound from _getmin and its upper bound from _getmax.
		int secondMinScale = (int)mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_igntiming]._getmin();
		int secondMaxScale = (int)mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_igntiming]._getmax();

		
		secondMinScale = mostCurrent._reporttools._roundtoten(ba, secondMinScale);
		secondMaxScale = mostCurrent._reporttools._roundtoten(ba, secondMaxScale);
		int minScale = 0;

		mostCurrent._svgchart._settitle(ba, "RPM");

		// The secondary scale starts at the lower of 0 and the rounded timing minimum. It ends at
		// the larger of load and timing maximum, e.g. timing -10..40 with load 80 gives -10..80.
		mostCurrent._svgchart._setaxes(ba, _starttime, _endtime, 0, maxRpm, Common.Min(minScale, secondMinScale), Common.Max(maxLoad, secondMaxScale));
		mostCurrent._svgchart._setaxislabels(ba,"",mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_rpm], 
				mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_load]+"/"+mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_igntiming], 0,"",true);
		mostCurrent._svgchart._beginchart(ba);
		// RPM passes false in the fourth argument, while load and timing pass true.
		_addstatchart(ba, mostCurrent._statcollection._stat_rpm, true, false, 0);
		_addstatchart(ba, mostCurrent._statcollection._stat_load, true, true, 0);
		_addstatchart(ba, mostCurrent._statcollection._stat_igntiming, true, true, 0);
		
		mostCurrent._svgchart._endchart(ba);
		mostCurrent._svgchart._clearchart(ba);

		return "";
	}
	public static String  _drawsoccurrentchart(BA ba) throws Exception{
int maxCurrent = (int)mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_current]._getmax();
int minCurrent = (int)mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_current]._getmin();
		
		minCurrent = mostCurrent._reporttools._roundtoten(ba, minCurrent);
		maxCurrent = mostCurrent._reporttools._roundtoten(ba, maxCurrent);
		
		// The SOC axis range comes from reportTools, not from the soc statistic itself.
		reporttools._intcouple ic = mostCurrent._reporttools._getrangelimits(ba);

		mostCurrent._svgchart._settitle(ba, "SOC");

		// Unlike the RPM chart, there is no early return here, so a zero current range still
		// draws.
		mostCurrent._svgchart._setaxes(ba, _starttime, _endtime, ic.minValue, ic.maxValue, minCurrent, maxCurrent);
		mostCurrent._svgchart._drawgrid(ba);
		mostCurrent._svgchart._setaxislabels(ba, "", mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_soc], 
				mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_current], 0, "", true);
		mostCurrent._svgchart._beginchart(ba);
		
		_addstatchart(ba, mostCurrent._statcollection._stat_current, true, true, 0);
		_addstatchart(ba, mostCurrent._statcollection._stat_soc, true, false, 0);

		mostCurrent._svgchart._endchart(ba);
		mostCurrent._svgchart._clearchart(ba);

		return "";
	}

/*
 * Builds the speed part of a report: an SVG chart that plots speed over time with the _stat_soc
 * statistic as a second series, and an HTML table of speed figures. Both methods work through
 * helper objects held by the single mostCurrent instance, and the chart takes its time range from
 * the static _starttime and _endtime.
 */

public static String writeSpeedReport(BA ba) throws Exception{
reporttools._intcouple limits;
int max = 0;
// The y-axis runs from 0 to this maximum speed, while limits give the range values also passed to
// drawAxes.
max = mostCurrent._reporttools._getmaxspeed(ba);
limits = mostCurrent._reporttools._getrangelimits(ba);
mostCurrent._svgchart._settitle(ba,"Speed");
mostCurrent._svgchart._setaxes(ba,_starttime,_endtime,0.0,max,limits.minValue,limits.maxValue);
mostCurrent._svgchart._drawgrid(ba);
// The series label pairs the speed and _stat_soc element values, matching the two series added
// below.
mostCurrent._svgchart._setaxislabels(ba,"",mostCurrent._statcollection._statlabels[(int) (mostCurrent._statcollection._stat_speed)],mostCurrent._statcollection._statlabels[(int) (mostCurrent._statcollection._stat_soc)],0,"",true);
mostCurrent._svgchart._beginchart(ba);
_addspeedchart(ba);
_addstatchart(ba,mostCurrent._statcollection._stat_soc,true,true,0);
// The ids passed to _getseriesnames must name the same statistics as the added series, speed and
// then _stat_soc.
mostCurrent._svgchart._addlegend(ba,mostCurrent._svgchart._getseriesnames(ba, new int[]{mostCurrent._statcollection._stat_speed,mostCurrent._statcollection._stat_soc}));
mostCurrent._svgchart._endchart(ba);
mostCurrent._svgchart._clearchart(ba);
return "";
}
public static String  _writehtmlsummary(BA ba) throws Exception{
mostCurrent._html._opensection(ba);
mostCurrent._html._addheading(ba,mostCurrent._statcollection._statlabels[(int) (mostCurrent._statcollection._stat_speed)],anywheresoftware.b4a.keywords.Common.True);
// The average is queried over the GPS table rows that match the report's timestamp filter.
mostCurrent._html._addrow(ba,new String[]{"Average",mostCurrent._reporttools._formatstatvalue(ba,mostCurrent._statcollection._stat_speed,mostCurrent._db.parseDoubleOrZero(ba,mostCurrent._db.selectAggregate(ba,"avg",mostCurrent._statcollection._statelements[(int) (mostCurrent._statcollection._stat_speed)]._filtername,mostCurrent._db.gpsTable,mostCurrent._reporttools._buildtimestampfilter(ba))),(int) (0))});
// the same average over the rows where the car moves
mostCurrent._html._addrow(ba,new String[]{"Moving Average",mostCurrent._reporttools._formatstatvalue(ba,mostCurrent._statcollection._stat_speed,mostCurrent._db.parseDoubleOrZero(ba,mostCurrent._db.selectAggregate(ba,"avg",mostCurrent._statcollection._statelements[(int) (mostCurrent._statcollection._stat_speed)]._filtername,mostCurrent._db.gpsTable,mostCurrent._reporttools._buildtimestampfilter(ba)+" and "+mostCurrent._statcollection._statelements[(int) (mostCurrent._statcollection._stat_speed)]._filtername+"<>0")),(int) (0))});
// electric-only driving: rows where the engine is not running
mostCurrent._html._addrow(ba,new String[]{"EV Average",mostCurrent._reporttools._formatstatvalue(ba,mostCurrent._statcollection._stat_speed,mostCurrent._db.parseDoubleOrZero(ba,mostCurrent._db.selectAggregate(ba,"avg",mostCurrent._statcollection._statelements[(int) (mostCurrent._statcollection._stat_speed)]._filtername,mostCurrent._db.gpsTable,mostCurrent._reporttools._buildtimestampfilter(ba)+" and ICE_RPM=0")),(int) (0))});
mostCurrent._html._addrow(ba,new String[]{"Max",mostCurrent._reporttools._formatstatvalue(ba,mostCurrent._statcollection._stat_speed,mostCurrent._statcollection._statelements[(int) (mostCurrent._statcollection._stat_speed)]._getmax(),(int) (0))});
mostCurrent._html._endtable(ba);
mostCurrent._html._closesection(ba);
return "";
}

/*
 * Writes one statistic from statcollection as an HTML table through the html module,
 * formatting each number with reportTools._formatstatvalue at the caller's precision. With _flags
 * zero it writes a single translated average line. Otherwise it writes the item's key and an
 * Average row, then one row for each field selected in _flags. The startTable call at the top
 * always pairs with the endTable call at the end, and the method returns an empty string.
 */
    /**
     *  Prints average, start, end, delta, min, max and standard deviation for the stat
     * @param _index index of stat to print
     * @param _precision format precision for the "decimals" of the value
     * @param _flags values listed in the Print_ constants list
     */
    public static String  _printstat(BA ba, int _index,int _precision,int _flags) throws Exception{
        mostCurrent._html._begintable(ba);
    if (_flags==0) { // then we do NOT print the DETAILS
        // Only this summary path translates its label and key through starter.localizator; the
        // detail rows below pass their labels untranslated.
        mostCurrent._html._addtext(ba,starter._localizator._translate("Average")+ " " +
                starter._localizator._translate(mostCurrent._statcollection._statlabels[_index])+
                ": "+ mostCurrent._reporttools._formatstatvalue(ba,_index,mostCurrent._statcollection._statelements[_index]._getaverage(), _precision) );
    } else { // well Print the rest with details
        mostCurrent._html._addheading(ba,mostCurrent._statcollection._statlabels[_index],true);
        mostCurrent._html._addrow(ba, new String[] {	"Average",
        mostCurrent._reporttools._formatstatvalue(ba,_index,mostCurrent._statcollection._statelements[_index]._getaverage(),_precision)
        });
    }
    
    if (Common.Bit.And(_flags,_print_start)!=0) {
            mostCurrent._html._addrow(ba, new String[] {"Start",
                mostCurrent._reporttools._formatstatvalue(ba,_index,mostCurrent._statcollection._statelements[_index]._getfirst(),_precision)
                });
    }
    if (Common.Bit.And(_flags,_print_end)!=0) {
            mostCurrent._html._addrow(ba, new String[] {"End",
                mostCurrent._reporttools._formatstatvalue(ba,_index,mostCurrent._statcollection._statelements[_index]._getlast(),_precision)
                });
    }
    // Delta is written only when _flags holds every bit of _print_start + _print_end, and its
    // value is getEnd() minus getStart(): end 12 and start 5 give 7.
    if (Common.Bit.And(_flags,_print_start+_print_end)==_print_start+_print_end) {
            mostCurrent._html._addrow(ba, new String[] {"Delta",
                mostCurrent._reporttools._formatstatvalue(ba,_index,mostCurrent._statcollection._statelements[_index]._getlast()-
                    mostCurrent._statcollection._statelements[_index]._getfirst(),_precision)
                });
    }
    if (Common.Bit.And(_flags,_print_min)!=0) {
            mostCurrent._html._addrow(ba, new String[] {"Min",
                mostCurrent._reporttools._formatstatvalue(ba,_index,mostCurrent._statcollection._statelements[_index]._getmin(),_precision)
                });
    }
    if (Common.Bit.And(_flags,_print_max)!=0) {
            mostCurrent._html._addrow(ba, new String[] {"Max",
                mostCurrent._reporttools._formatstatvalue(ba,_index,mostCurrent._statcollection._statelements[_index]._getmax(),_precision)
                });
    }
    // This row is chosen by _print_variance, but its value comes from getStdDev().
    if (Common.Bit.And(_flags,_print_variance)!=0) {
            mostCurrent._html._addrow(ba, new String[] {"Standard deviation",
                mostCurrent._reporttools._formatstatvalue(ba,_index,mostCurrent._statcollection._statelements[_index]._getstddev(),_precision)
                });
    }
    if (_flags != 0) // End the sub table only if there are details printed
        mostCurrent._html._endtable(ba);
    
    // This runs on both paths, closing the table opened at the top.
    mostCurrent._html._endtable(ba);
    return "";
}

/*
 * Builds a powertrain temperature chart and temperature table rows from the shared statistics.
 * buildChart reads per-stat values from statcollection, derives vertical bounds, configures and
 * renders svgchart, draws each series through polyline, then adds a legend. appendStatRow writes
 * one table row through html. Both rely on the static _starttime, _endtime, _carstate and
 * _accumulators being assigned before they are called.
 */
    public static String buildChart(anywheresoftware.b4a.BA ba) throws Exception{
// _getmax is read as each stat's maximum and _getmin as its minimum, and the results are
// truncated to int.
int coolantMax = (int)(statcollection._statelements[statcollection._stat_coolant]._getmax());
int inverterMax = (int)(statcollection._statelements[statcollection._stat_invertertemperature]._getmax());
int batteryMax = (int)(statcollection._statelements[statcollection._stat_batterytemperature]._getmax());
int mgMax = (int)(statcollection._statelements[statcollection._stat_mgtemperature]._getmax());
int inhalingMax = (int)(statcollection._statelements[statcollection._stat_batteryinhalingtemperature]._getmax());
int temperatureMin = (int)(statcollection._statelements[statcollection._stat_temperature]._getmin());
// an undefined outside temperature counts as 0
int outsideMin = temperatureMin == _carstate._temperature_nd ? 0 : temperatureMin;
int coolantMin = (int)(statcollection._statelements[statcollection._stat_coolant]._getmin());
int batteryMin = (int)(statcollection._statelements[statcollection._stat_batterytemperature]._getmin());
// room and outside temperatures are left out of the upper bound, so only the five powertrain and
// battery readings can raise it.
int maxTemperature = (int)(Common.Max(inhalingMax,Common.Max(mgMax,Common.Max(coolantMax,Common.Max(inverterMax,batteryMax)))));
// 0 is included, so the lower bound never exceeds 0; with outside 5, coolant 20 and battery 12 the
// result is 0.
int minTemperature = (int)(Common.Min(0,Common.Min(outsideMin,Common.Min(coolantMin,batteryMin))));
int upperBound = reporttools._ceiltobucket(ba,maxTemperature,new int[]{80,90,100,110,120});
int lowerBound = reporttools._floortobucket(ba,minTemperature,new int[]{0,-10,-20,-30,-40});
svgchart._settitle(ba,"Powertrain Temperature");
// the bounds are computed in the stats' own unit and converted only here, after bucketing.
svgchart._setaxes(ba,_starttime,_endtime,reporttools._tofahrenheitifneeded(ba,lowerBound),reporttools._tofahrenheitifneeded(ba,upperBound),0,0);
svgchart._drawgrid(ba);
svgchart._setaxislabels(ba,"","Temperature","",0,"",true);
svgchart._beginchart(ba);
polyline._strokeopacity = 0.8;
polyline._boldline = true;
_addcoolantchart(ba,false);
polyline._boldline = true;
_addstatchart(ba,statcollection._stat_invertertemperature,false,false,10);
polyline._boldline = true;
_addstatchart(ba,statcollection._stat_batterytemperature,false,false,10);
polyline._boldline = true;
_addstatchart(ba,statcollection._stat_mgtemperature,false,false,10);
polyline._boldline = true;
_addstatchart(ba,statcollection._stat_batteryinhalingtemperature,false,false,10);
polyline._boldline = true;
_addstatchart(ba,statcollection._stat_roomtemperature,false,false,10);
polyline._boldline = true;
_addstatchart(ba,statcollection._stat_temperature,false,false,10);
// opacity goes back to 1.0 so the 0.8 setting applies only to the series lines drawn above.
polyline._strokeopacity = 1.0;
svgchart._addlegend(ba,svgchart._getseriesnames(ba,new int[]{statcollection._stat_coolant,statcollection._stat_invertertemperature,statcollection._stat_batterytemperature,statcollection._stat_mgtemperature,statcollection._stat_batteryinhalingtemperature,statcollection._stat_roomtemperature,statcollection._stat_temperature}));
svgchart._endchart(ba);
svgchart._clearchart(ba);
return "";
}
public static String appendStatRow(anywheresoftware.b4a.BA ba,int stat) throws Exception{
// _accumulators must be assigned and stat must be a valid index, or the lookup throws.
int accumulator=0;
accumulator = _accumulators[stat];
// values of 0 or 1 produce no row, so the method then appends nothing.
if (accumulator>1) { 
html._beginrow(ba);
html._writecell(ba,reporttools._formattemperature(ba,stat));
// the accumulated count is shown with the time unit label.
html._writestyledcell(ba,(String)(BA.NumberToString(accumulator)+_getunitlabel(ba,(int)(statcollection._unit_time))),"");
html._endrow(ba);
}
return "";
}

/*
 * Builds an energy-by-distance chart from trip rows: it sets up the chart axes and labels, plots
 * speed against distance as a line, then makes three bar passes over the trip query, for out, in
 * and total energy. Each pass reads its own cursor and closes it before the next query. All
 * drawing goes through the svgchart, polyline and histogram modules, so their begin, add, end
 * order must be kept.
 */

	// Draws the speed line over distance and three bar series (Wh/km out, in and total), one bar per km
	public static String buildEnergyReport(BA ba) throws Exception {
		int maxSpeed = mostCurrent._reporttools._getmaxspeed(ba);
		mostCurrent._svgchart._settitle(ba, "Energy balance by km");
		// The x axis runs from 0 to _maxtripdist and the speed axis from 0 to maxSpeed; the last
		// pair gives the bars a fixed range of -100 to 300.
		mostCurrent._svgchart._setaxes(ba, 0.0d, _maxtripdist, 0.0d, maxSpeed, -100.0d, 300.0d);
		mostCurrent._svgchart._drawgrid(ba);
		mostCurrent._svgchart._setaxislabels(ba, "Km", "Km/h", "Wh/km", 1, "", false);
		mostCurrent._svgchart._beginchart(ba);
		// The line colour comes from the speed stat's chart element, so it matches the legend
		// entry set further down.
		mostCurrent._polyline._beginpolyline(ba, mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color, false, true, true, 0.0d);
		SQL.CursorWrapper cursorWrapper = new SQL.CursorWrapper();
		cursorWrapper = mostCurrent._db.queryCursor(ba, mostCurrent._reporttools._buildtripsquery(ba, mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._filtername + ",TRIP_DIST"));
		// An empty result gives lastRow = -1, so the loop is skipped and finish still closes an
		// empty line.
		int lastRow = cursorWrapper.getRowCount() - 1;
		for (int i = 0; i <= lastRow; i++) {
			cursorWrapper.setPosition(i);
			int speed = mostCurrent._db.getIntByIndex(ba, cursorWrapper, 0);
			double km = mostCurrent._db.getDoubleByIndex(ba, cursorWrapper, 1);
			mostCurrent._polyline._clippoint(ba, km, speed);
			mostCurrent._util._doeventsevery(ba, i);
		}
		cursorWrapper.Close();
		mostCurrent._polyline._writepolyline(ba);
		// These minima are the starting baselines, so the first bar of each series counts from the
		// lowest recorded value and not from zero.
		double minPositiveKwh = mostCurrent._db.parseDoubleOrZero(ba, mostCurrent._db.querySingleResult(ba, mostCurrent._reporttools._buildtripsquery(ba, "min(POSITIVEKWH)")));
		double minNegativeKwh = mostCurrent._db.parseDoubleOrZero(ba, mostCurrent._db.querySingleResult(ba, mostCurrent._reporttools._buildtripsquery(ba, "min(NEGATIVEKWH)")));
		double previousKm = mostCurrent._db.parseDoubleOrZero(ba, mostCurrent._db.querySingleResult(ba, mostCurrent._reporttools._buildtripsquery(ba, "min(TRIP_DIST)")));

		// A bar is added each time the whole km changes (and on the last row),
		// holding the energy used since the previous bar, in Wh
		mostCurrent._histogram._beginbars(ba, "cyan", true, 0.0d);
		cursorWrapper = new SQL.CursorWrapper();
		cursorWrapper = mostCurrent._db.queryCursor(ba, mostCurrent._reporttools._buildtripsquery(ba, "TRIP_DIST,POSITIVEKWH"));
		int rowCount = cursorWrapper.getRowCount();
		// Example: rows (0.2 km, 0.01), (0.8, 0.05), (1.1, 0.12) with baseline 0.01 and previousKm
		// 0.2 give no bar for the first two rows, then a bar at 1.1 km of (0.12 - 0.01) * 1000 =
		// 110.
		double lastBarKwh = minPositiveKwh;
		double firstKm = previousKm;
		for (int i = 0; i <= rowCount - 1; i++) {
			cursorWrapper.setPosition(i);
			double km = mostCurrent._db.getDoubleByIndex(ba, cursorWrapper, 0);
			double kwh = mostCurrent._db.getDoubleByIndex(ba, cursorWrapper, 1);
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
				mostCurrent._histogram._addbar(ba, km, (kwh - lastBarKwh) * 1000.0d);
			} else {
				// Resetting kwh keeps lastBarKwh at the value of the last bar, so rows without a
				// bar don't move the baseline.
				kwh = lastBarKwh;
			}
			mostCurrent._util._doeventsevery(ba, i);
			previousKm = km;
			lastBarKwh = kwh;
		}
		cursorWrapper.Close();
		mostCurrent._histogram._endbars(ba);

		mostCurrent._histogram._beginbars(ba, "green", true, 0.0d);
		cursorWrapper = new SQL.CursorWrapper();
		cursorWrapper = mostCurrent._db.queryCursor(ba, mostCurrent._reporttools._buildtripsquery(ba, "TRIP_DIST,NEGATIVEKWH"));
		rowCount = cursorWrapper.getRowCount();
		previousKm = firstKm;
		lastBarKwh = minNegativeKwh;
		for (int i = 0; i <= rowCount - 1; i++) {
			cursorWrapper.setPosition(i);
			double km = mostCurrent._db.getDoubleByIndex(ba, cursorWrapper, 0);
			double kwh = mostCurrent._db.getDoubleByIndex(ba, cursorWrapper, 1);
			boolean append = false;
			if (Common.Floor(previousKm) != Common.Floor(km)) {
				append = true;
			}
			if (i == rowCount - 1) {
				append = true;
			}
			if (append) {
				mostCurrent._histogram._addbar(ba, km, (kwh - lastBarKwh) * 1000.0d);
			} else {
				kwh = lastBarKwh;
			}
			mostCurrent._util._doeventsevery(ba, i);
			previousKm = km;
			lastBarKwh = kwh;
		}
		cursorWrapper.Close();
		mostCurrent._histogram._endbars(ba);

		mostCurrent._histogram._beginbars(ba, "red", true, 0.0d);
		cursorWrapper = new SQL.CursorWrapper();
		// The total series adds both columns on each row, so its baseline is the sum of both
		// minima in the same way.
		lastBarKwh = minPositiveKwh + minNegativeKwh;
		cursorWrapper = mostCurrent._db.queryCursor(ba, mostCurrent._reporttools._buildtripsquery(ba, "TRIP_DIST,POSITIVEKWH,NEGATIVEKWH"));
		rowCount = cursorWrapper.getRowCount();
		previousKm = firstKm;
		for (int i = 0; i <= rowCount - 1; i++) {
			cursorWrapper.setPosition(i);
			double km = mostCurrent._db.getDoubleByIndex(ba, cursorWrapper, 0);
			double positiveKwh = mostCurrent._db.getDoubleByIndex(ba, cursorWrapper, 1);
			double kwh = positiveKwh + mostCurrent._db.getDoubleByIndex(ba, cursorWrapper, 2);
			boolean append = false;
			if (Common.Floor(previousKm) != Common.Floor(km)) {
				append = true;
			}
			if (i == rowCount - 1) {
				append = true;
			}
			if (append) {
				mostCurrent._histogram._addbar(ba, km, (kwh - lastBarKwh) * 1000.0d);
			} else {
				kwh = lastBarKwh;
			}
			mostCurrent._util._doeventsevery(ba, i);
			previousKm = km;
			lastBarKwh = kwh;
		}
		cursorWrapper.Close();
		mostCurrent._histogram._endbars(ba);
		// The legend and the chart's end come only after all three bar series have been finished.
		String[] strArr = new String[8];
		strArr[0] = mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_speed];
		strArr[1] = mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color;
		strArr[2] = "Wh/km out";
		strArr[3] = "cyan";
		strArr[4] = "Wh/km in";
		strArr[5] = "green";
		strArr[6] = "Wh/km total";
		strArr[7] = "red";
		// The array holds label and colour pairs, in the same order as the series were drawn.
		mostCurrent._svgchart._addlegend(ba, strArr);
		mostCurrent._svgchart._endchart(ba);
		mostCurrent._svgchart._clearchart(ba);
		// The chart is built through the shared drawing objects, and the return value is always an
		// empty string.
		return "";
	}

/*
 * Small helpers of the report's setup and sections.
 */
/**
 * Sets the report's time range to the merged range of its trips, and the longest trip distance
 * of that range. `_astart` and `_aend` are the bounds the caller asked for; with a single trip they
 * are the same as the merged range.
 */
public static String  _loadrange(BA ba,long _rangestart,long _rangeend,long _astart,long _aend) throws Exception{
_starttime = _rangestart;
_endtime = _rangeend;
_maxtripdist = reporttools._tomilesifneeded(ba,db.parseDoubleOrZero(ba,db.querySingleResult(ba,reporttools._buildtripsquery(ba,"max(TRIP_DIST)"))));
return "";
}
/**
 * Notices about the report's setup go to the log: `_initialize` runs before the page is open.
 */
public static String  _showmessage(BA ba,String _message) throws Exception{
logger._logmessage(ba,_message);
return "";
}
/**
 * Marks where each trip after the first starts, with a gray vertical line over the open time
 * chart; the time charts call it right after svgchart._beginchart.
 */
public static String  _drawtrips(BA ba) throws Exception{
for (int _i = 1; _i < _triplist.getSize(); _i++) {
long _ts = ((carreport._tripboundary) _triplist.Get(_i)).start_timestamp;
polyline._beginpolyline(ba,"gray",false,false,true,(double) (0));
polyline._clippoint(ba,_ts,svgchart._miny);
polyline._clippoint(ba,_ts,svgchart._maxy);
polyline._writepolyline(ba);
 }
return "";
}
/**
 * Opens the chart and draws the filled slots of the averages as a line (x is the slot) in the
 * colour of statistic _metric, then ends the chart.
 */
public static String  _plotaverages(BA ba,averagearray _averages,int _metric) throws Exception{
svgchart._beginchart(ba);
polyline._beginpolyline(ba,svgchart._chartelements[_metric].Color,false,false,true,(double) (0));
for (int _i = 0; _i < _averages._getsize(); _i++) {
if (_averages._getcount(_i)>0) {
polyline._clippoint(ba,_i,_averages._getvalue(_i));}
 }
polyline._writepolyline(ba);
svgchart._endchart(ba);
return "";
}
/**
 * Writes the value of a torque bucket at its slot, down the left edge of the open chart.
 */
public static String  _addbucketlabel(BA ba,int _value,int _slot) throws Exception{
html._writeline(ba,"<text x=\"4\" y=\""+(svgchart._margin+14*_slot)+"\" font-size=\"10\">"+_value+"</text>");
return "";
}
/**
 * The legend of the glide map: label and colour pairs, from no glide to the best glide.
 */
public static String[] _getglidelabels(final BA ba) throws Exception {
return new String[] {"No Glide", "gray",
"Low Glide", reporttools._tohexcolor(ba,colortools._colorforvalue(ba,75)),
"Medium Glide", reporttools._tohexcolor(ba,colortools._colorforvalue(ba,50)),
"High Glide", reporttools._tohexcolor(ba,colortools._colorforvalue(ba,25)),
"Best Glide", reporttools._tohexcolor(ba,colortools._colorforvalue(ba,0))};
}
/**
 * Keeps the seconds the engine took to reach the temperature, for appendStatRow.
 */
public static String  _recordduration(BA ba,int _temperature,int _seconds) throws Exception{
_accumulators[_temperature] = _seconds;
return "";
}
/**
 * The number a setting holds, or _default when the setting is empty.
 */
public static double  _parsesetting(BA ba,String _settingname,String _default) throws Exception{
String _text = reportersettings.getSettingText(ba,_settingname);
if (_text.equals("") || _text.equals("null")) {
_text = _default;}
return Double.parseDouble(_text);
}
/**
 * The anchor of the maps section, named _id; _par is the paragraph it belongs to.
 */
public static String  _addmapsection(BA ba,String _par,String _id) throws Exception{
html._writeline(ba,"<div id=\""+html._escape(ba,_id)+"\"></div>");
return "";
}
/**
 * The static map image the SVG map layers are drawn over, when the maps are not OSM ones.
 */
public static String  _addmapsgallery(BA ba) throws Exception{
if (!mapchart._staticmapurl.equals("")) {
html._writeline(ba,"<img src=\""+html._escape(ba,mapchart._staticmapurl)+"\"/>");}
return "";
}
/**
 * The time range the maps show.
 */
public static String  _addreportheader(BA ba) throws Exception{
html._addtext(ba,html._escape(ba,Common.DateTime.Date(_starttime)+" "+Common.DateTime.Time(_starttime)+" - "+Common.DateTime.Time(_endtime)));
return "";
}
/**
 * The note on reading the map points.
 */
public static String  _addfooter(BA ba) throws Exception{
wiki._showitem(ba,wiki._item_notes);
return "";
}

}

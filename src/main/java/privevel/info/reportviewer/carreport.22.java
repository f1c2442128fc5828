/*
 * Prepares a report over one or more selected trips. It merges the trips' time boundaries into one
 * overall range, loads data for that range, clears the shared accumulators, fills the unit-name
 * table for both measurement systems, and then initializes the summary, trip-statistics,
 * report-data and cache objects. All state is static, so every later call sees what the last
 * `_initialize` call set up.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class carreport {
private static carreport mostCurrent = new carreport();
public static carstate _carstate = null;
/**
 * Running totals, one slot per counter; `_initialize` zeroes every slot before a report is built.
 */
public static int[] _accumulators = null;
/**
 * `_initialize` reads this after `_loadrange`, and `_summary` is sized to this value plus one.
 */
public static int _rowcount = 0;
/**
 * Both of these are used as the first index into `_unitnames`.
 */
public static int _sys_metric = 0;
public static int _sys_us = 0;
/**
 * `_initialize` compares this with the settings' own `_unit_last` and shows a message when they
 * differ.
 */
public static int _unit_last = 0;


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

/*
 * Static helpers for the report screens. They convert trip values according to report options
 * (miles, gallons, imperial, Fahrenheit), format numbers with unit labels, pick chart buckets and
 * colours, and build SQL text limited to the report's time window. Every conversion reads its
 * option flags from reportersettings on each call and caches nothing, so output follows the
 * current settings. Each formatter converts through the matching helper, formats with
 * NumberFormat2, then appends the label carreport gives for the unit type. Each query builder goes
 * through _buildselectquery or _buildselectquerywhere, which append the timestamp filter.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class reporttools {
	/**
	 * The single instance whose module fields every static helper reads. Those fields start as
	 * null, so any helper that dereferences one throws NullPointerException unless the field was
	 * assigned before the call.
	 */
	private static reporttools mostCurrent = new reporttools();
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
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
/**
 * This module has no instance object to return, so the method always throws.
 */
public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Worked example: 150 (15 m/s stored times ten) over 60 seconds gives 150*60/10000 = 0.9 km.
 */
public static double  _tripdistance(BA _ba,double _speedmeterspersecondtimesten,double _seconds) throws Exception{
return _speedmeterspersecondtimesten*_seconds/(double)10000;
}
public static double  _powerfromtorque(BA _ba,double _ftlb,double _rpm) throws Exception{
// Worked example: 100 at 3000 rpm gives 100*2*pi*3000/60000, about 31.42.
return _ftlb*2*Common.Pi*_rpm/(double)60000;
}
public static double  _torquefrompower(BA _ba,double _kw,double _rpm) throws Exception{
// Inverse of _powerfromtorque: 31.42 at 3000 rpm gives 31.42*60000/(2*pi*3000), about 100. An rpm
// of 0 returns 0 instead of dividing by zero.
return (_rpm==0?0:_kw*60000/(double)(2*Common.Pi*_rpm));
}
/**
 * Example: 0xFF336699 gives the hex text ff336699, and substring(2) leaves #336699. The cut always
 * removes two characters, which is the alpha byte only when the hex text has eight digits.
 */
public static String  _tohexcolor(BA _ba,int _color) throws Exception{
// drops the alpha byte of the ARGB value
return "#"+Bit.ToHexString(_color).substring((int) (2));
}
public static double  _convertstatvalue(BA _ba,int _stat,double _value) throws Exception{
// The stat number indexes statelements directly, so a number outside the array throws
// ArrayIndexOutOfBoundsException.
Object _unittype = mostCurrent._statcollection._statelements[_stat]._unittype;
// switchObjectToInt returns the position of the first candidate equal to the unit type: 0
// temperature, 1 speed, 2 large distance, 3 small distance. It returns -1 for none.
switch (BA.switchObjectToInt(_unittype,mostCurrent._statcollection._unit_temperature,mostCurrent._statcollection._unit_speed,mostCurrent._statcollection._unit_distance_large,mostCurrent._statcollection._unit_distance_small)) {
case 0: {
// The value is truncated to int before conversion, so 21.7 becomes 21.
return _tofahrenheitifneeded(_ba,(int) (_value));
}
case 1: {
// Speed uses _convertdistancetomiles, whose body matches _tomilesifneeded.
return _convertdistancetomiles(_ba,_value);
}
case 2: 
case 3: {
// Both distance sizes share one conversion; units._tomilesdistance is not used here.
return _tomilesifneeded(_ba,_value);
}
default: {
// Values with any other unit type are returned unchanged.
return _value;
}
}
}
public static double  _tomilesifneeded(BA _ba,double _km) throws Exception{
if (mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_usemiles)) { 
return mostCurrent._units._tomiles(_ba,_km);
 }else {
return _km;
 }
}
public static String  _formatdistance(BA _ba,double _value) throws Exception{
return _formatnumber(_ba,_tomilesifneeded(_ba,_value),(int) (2))+mostCurrent._carreport._getunitlabel(_ba,mostCurrent._statcollection._unit_distance_large);
}
public static String  _formatfuelconsumption(BA _ba,double _value) throws Exception{
return _formatnumber(_ba,_tofuelconsumptionunit(_ba,_value),(int) (3))+mostCurrent._carreport._getunitlabel(_ba,mostCurrent._statcollection._unit_fuelconsumption);
}
public static String  _formatnumber(BA _ba,double _value,int _decimals) throws Exception{
// Minimum one integer digit, exactly _decimals fraction digits, and grouping on. For example,
// 1234.5 with 2 decimals gives 1234.50 with a group separator after the 1.
return Common.NumberFormat2(_value,(int) (1),_decimals,_decimals,true);
}
public static String  _formatpercent(BA _ba,int _value) throws Exception{
// Whole numbers only: 42 gives "42%".
return _formatnumber(_ba,_value,(int) (0))+"%";
}
public static String  _formatpower(BA _ba,double _value) throws Exception{
// Always kW, with no unit option checked.
return _formatnumber(_ba,_value,(int) (3))+" kW";
}
public static String  _formatspeed(BA _ba,double _value) throws Exception{
// Zero decimals, so 87.6 is shown rounded to a whole number.
return _formatnumber(_ba,_convertdistancetomiles(_ba,_value),(int) (0))+mostCurrent._carreport._getunitlabel(_ba,mostCurrent._statcollection._unit_speed);
}
public static String  _formatstatvalue(BA _ba,int _stat,double _value,int _decimals) throws Exception{
// The label comes from the stat's own unit type, so it matches the branch _convertstatvalue takes.
final String _s = mostCurrent._carreport._getunitlabel(_ba,mostCurrent._statcollection._statelements[_stat]._unittype);
return _formatnumber(_ba,_convertstatvalue(_ba,_stat,_value),_decimals)+_s;
}
public static String  _formattemperature(BA _ba,int _temperature) throws Exception{
return _formatnumber(_ba,_tofahrenheitifneeded(_ba,_temperature),(int) (0))+mostCurrent._carreport._getunitlabel(_ba,mostCurrent._statcollection._unit_temperature);
}
public static String  _formatvolume(BA _ba,double _value) throws Exception{
return _formatnumber(_ba,_tovolumeunit(_ba,_value),(int) (3))+mostCurrent._carreport._getunitlabel(_ba,mostCurrent._statcollection._unit_volume);
}
/**
 * The value is converted only when gallons or miles is selected. Imperial then picks imperial mpg,
 * and anything else US mpg (units._tolitersper100km, the US reciprocal).
 */
public static double  _tofuelconsumptionunit(BA _ba,double _l100km) throws Exception{
// Either gallons or miles triggers conversion; with neither set, litres per 100 km pass through
// unchanged.
if (mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_usegallons) || mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_usemiles)) { 
if (mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_useimperial)) { 
_l100km = mostCurrent._units._tompg(_ba,_l100km);
 }else {
_l100km = mostCurrent._units._tolitersper100km(_ba,_l100km);
 }
 }
return _l100km;
}
public static int  _gcd(BA _ba,int _m,int _n) throws Exception{
// The add/subtract swap puts the larger value in m. It stays correct even if m+n overflows,
// because int arithmetic wraps.
if (_n>_m) { 
_m = (int) (_m+_n);
_n = (int) (_m-_n);
_m = (int) (_m-_n);
 }
// Euclid's loop. gcd(12,18) swaps to m=18, n=12, then t=6 gives m=12, n=6, then t=0 gives m=6,
// n=0, and 6 is returned. gcd(x,0) returns x.
while (_n!=0) {
final int _t = (int) (_m%_n);
_m = _n;
_n = _t;
 }
return _m;
}
public static int  _gettanksize(BA _ba) throws Exception{
int _defaulttank = 0;
// With gallons set, 70 is returned; neither rpm nor the override is consulted.
if (mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_usegallons)) { 
_defaulttank = (int) (70);
 }else {
// default tank size depends on the engine's rpm
switch (BA.switchObjectToInt(true,mostCurrent._carreport._carstate.rpmValue<=1800,mostCurrent._carreport._carstate.rpmValue<=2500)) {
case 0: {
_defaulttank = (int) (10);
 break; }
case 1: {
_defaulttank = (int) (15);
 break; }
default: {
_defaulttank = (int) (20);
 break; }
}
// Only values from 1 to 99 replace the default. Fractional text is truncated ("45.7" gives 45),
// and non-numeric text makes parseDouble throw to the caller.
if (mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_overridefuel)) { 
final int _topfuel = (int) (Double.parseDouble(mostCurrent._reportersettings.getSettingText(_ba,mostCurrent._reportersettings._opt_topfuel)));
if (_topfuel>0 && _topfuel<100) { 
_defaulttank = _topfuel;}
 }
 }
return _defaulttank;
}
public static int  _getmaxspeed(BA _ba) throws Exception{
int _tmp = 0;
// The stat maximum is truncated to int, converted, then truncated again.
_tmp = (int) (_convertdistancetomiles(_ba,(int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._getmax())));
// Rounded up to the next bucket. For example, 195 becomes 220, and anything above 300 stays 300.
_tmp = _ceiltorpmbucket(_ba,_tmp);
if (mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_overridespeed)) { 
final int _ms = (int) (Double.parseDouble(mostCurrent._reportersettings.getSettingText(_ba,mostCurrent._reportersettings._opt_topspeed)));
// Override accepted only from 1 to 349 inclusive.
if (_ms>0 && _ms<350) { 
_tmp = _ms;}
 }
return _tmp;
}
public static reporttools._intcouple  _getrangelimits(BA _ba) throws Exception{
reporttools._intcouple _mm = null;
// Initialize is not called, so IsInitialized stays false on the returned pair.
_mm = new reporttools._intcouple();
_mm.minValue = (int) (0);
_mm.maxValue = (int) (100);
// Fuel cut is a zero fuel flow, the "no fuel" test carstate's trip counters use.
if (!mostCurrent._carreport._carstate._enginerunning && !(mostCurrent._carreport._carstate._ff_lh==0)) { 
if (mostCurrent._carreport._carstate._cartype._getscannersequencer()==mostCurrent._sharedvar._sequencer_kia) { 
_mm.minValue = (int) (0);
_mm.maxValue = (int) (100);
 }else {
_mm.minValue = (int) (30);
_mm.maxValue = (int) (80);
 }
 }else {
_mm.minValue = (int) (0);
_mm.maxValue = (int) (100);
 }
return _mm;
}
public static carreport._tripboundary  _loadtripboundary(BA _ba,int _index) throws Exception{
carreport._tripboundary _tripboundary1 = null;
SQL.CursorWrapper _cursor = null;
_tripboundary1 = new carreport._tripboundary();
_tripboundary1.Initialize();
// If the query or positioning fails, the caller still gets a boundary with both timestamps at 0.
_tripboundary1.start_timestamp = (long) (0);
_tripboundary1.end_timestamp = (long) (0);
try {
_cursor = new SQL.CursorWrapper();
_cursor = mostCurrent._db.queryCursor(_ba,"select TSDEB,TSFIN from TRIPS order by TSDEB");
// The index is a zero-based position in trips sorted by TSDEB. An out-of-range position throws and
// lands in the catch.
_cursor.setPosition(_index);
_tripboundary1.start_timestamp = mostCurrent._db.getLongByIndex(_ba,_cursor,(int) (0));
_tripboundary1.end_timestamp = mostCurrent._db.getLongByIndex(_ba,_cursor,(int) (1));
_cursor.Close();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// The cursor is also closed on the failure path if it was opened.
if (_cursor != null && _cursor.IsInitialized()) { _cursor.Close(); }
Common.LogImpl("53538959","TripViewer.LoadTable: "+BA.ObjectToString(Common.LastException(_ba).IsInitialized()),0);
 }
return _tripboundary1;
}
public static String  _formattripboundary(BA _ba,carreport._tripboundary _boundary) throws Exception{
// Only logs the period; the result is always the empty string.
_logtripperiod(_ba,_boundary.start_timestamp,_boundary.end_timestamp);
return "";
}
public static String  _logtripperiod(BA _ba,long _ts1,long _ts2) throws Exception{
Common.LogImpl("53670017",DateTime.Date(_ts1)+" "+DateTime.Time(_ts1)+" - "+DateTime.Date(_ts2)+" "+DateTime.Time(_ts2),0);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Example: 23 gives 32/10=3.2, truncated to 3, giving 30. -23 gives -3.2, truncated to -3, giving
 * -30. Exact multiples are unchanged, since 20+9 becomes 2.9, truncated to 2, giving 20.
 */
public static int  _roundtoten(BA _ba,int _value) throws Exception{
// rounds away from zero to the next multiple of ten
return (int) ((_value+(_value<0?-9:9))/(double)10)*10;
}
/**
 * Expects buckets in descending order and returns the first one not above the value. With
 * {300,200,100}, 250 gives 200, while 50 matches none and gets the last bucket, 100. An empty
 * array throws.
 */
public static int  _floortobucket(BA _ba,int _value,int[] _buckets) throws Exception{
final int _limit = (int) (_buckets.length-1);
for (int _i = (int) (0); _i <= _limit; _i++) {
if (_value>=_buckets[_i]) { 
return _buckets[_i];}
 }
return _buckets[(int) (_buckets.length-1)];
}
/**
 * Expects ascending buckets and returns the first one at or above the value. A value above them
 * all gets the last, largest bucket. An empty array throws.
 */
public static int  _ceiltobucket(BA _ba,int _value,int[] _buckets) throws Exception{
final int _limit = (int) (_buckets.length-1);
for (int _i = (int) (0); _i <= _limit; _i++) {
if (_value<=_buckets[_i]) { 
return _buckets[_i];}
 }
return _buckets[(int) (_buckets.length-1)];
}
public static int  _ceiltorpmbucket(BA _ba,int _value) throws Exception{
int[] _buckets = null;
_buckets = new int[]{(int) (100),(int) (140),(int) (180),(int) (220),(int) (250),(int) (300)};
return _ceiltobucket(_ba,_value,_buckets);
}
/**
 * Thresholds are paired with colours by index, ascending, and need at least as many entries as
 * colours. With thresholds {10,20} and colours {green, red}, 15 gives red and 25 gives
 * "transparent".
 */
public static String  _colorforvalue(BA _ba,double _value,String[] _colors,double[] _thresholds) throws Exception{
String _c = "";
_c = "transparent";
final int _limit = (int) (_colors.length-1);
for (int _i = (int) (0); _i <= _limit; _i++) {
if (_value<=_thresholds[_i]) { 
_c = _colors[_i];
break;
 }
 }
return _c;
}
public static String  _buildtripsquery(BA _ba,String _fields) throws Exception{
// Trip queries read the GPS table.
return _buildselectquery(_ba,_fields,mostCurrent._db.gpsTable);
}
public static String  _buildsamplesquery(BA _ba,String _fields) throws Exception{
return _buildselectquery(_ba,_fields,mostCurrent._db.hvTable);
}
public static String  _buildelementquery(BA _ba,String _fields,int _element) throws Exception{
// The element test is joined after the timestamp where-clause with " and ".
return _buildselectquerywhere(_ba,_fields,mostCurrent._db.hvElementTable,"ELEMENT="+BA.NumberToString(_element));
}
/**
 * A query of the HV check table (AMP, SOC, CELL_nn, TBI, TBn columns) over the report's time range.
 */
public static String  _buildstatsquery(BA _ba,String _fields) throws Exception{
return _buildselectquery(_ba,_fields,mostCurrent._db.hvCheckTable);
}
public static String  _buildselectquery(BA _ba,String _fields,String _dbtable) throws Exception{
// The filter supplies the leading " where", so the result reads "select a from T where
// timestamp>=...".
return "select "+_fields+" from "+_dbtable+_buildtimestampfilter(_ba);
}
public static String  _buildselectquerywhere(BA _ba,String _fields,String _dbtable,String _filter) throws Exception{
return "select "+_fields+" from "+_dbtable+_buildtimestampfilter(_ba)+" and "+_filter;
}
public static double  _convertdistancetomiles(BA _ba,double _km) throws Exception{
if (mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_usemiles)) { 
return mostCurrent._units._tomiles(_ba,_km);
 }else {
return _km;
 }
}
/**
 * The converted temperature is truncated back to int.
 */
public static int  _tofahrenheitifneeded(BA _ba,int _t) throws Exception{
if (mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_usefahrenheit)) { 
return (int) (mostCurrent._units._tofahrenheit(_ba,_t));
 }else {
return _t;
 }
}
/**
 * Unlike the other miles helpers, this one calls units._tomilesdistance.
 */
public static double  _tomilesdistance(BA _ba,double _d) throws Exception{
if (mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_usemiles)) { 
return mostCurrent._units._tomilesdistance(_ba,_d);
 }else {
return _d;
 }
}
public static double  _tovolumeunit(BA _ba,double _liters) throws Exception{
// Only the gallons option converts; miles alone leaves litres unchanged.
if (mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_usegallons)) { 
if (mostCurrent._reportersettings.checkReportOption(_ba,mostCurrent._reportersettings._opt_useimperial)) { 
_liters = mostCurrent._units._toimperialgallons(_ba,_liters);
 }else {
_liters = mostCurrent._units._tousgallons(_ba,_liters);
 }
 }
return _liters;
}
public static String  _buildtimestampfilter(BA _ba) throws Exception{
// Both bounds are inclusive. Start 1000 and end 2000 give " where timestamp>=1000 and
// timestamp<=2000 ", whose trailing space lets callers append directly.
return " where timestamp>="+BA.NumberToString(mostCurrent._carreport._starttime)+" and timestamp<="+BA.NumberToString(mostCurrent._carreport._endtime)+" ";
}
public static String  _shownotavailable(BA _ba,String _reportname) throws Exception{
// Shows the message through html and returns the empty string.
mostCurrent._html._showmessage(_ba,_reportname+" is not available when trip aggregation is selected");
return "";
}
/**
 * A min/max pair. Initialize sets the flag and zeroes both limits.
 */
public static class _intcouple{
public boolean IsInitialized;
public int minValue;
public int maxValue;
public void Initialize() {
IsInitialized = true;
minValue = 0;
maxValue = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}

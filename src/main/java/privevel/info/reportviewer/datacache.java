/*
 * Computes the minimum, maximum and average of engine torque, derived per row from ICE power and
 * rpm read from the GPS table. Each result is kept in a cachedvalue, so the database is scanned
 * only while that entry is not valid. _process_globals must run first to create the three cached
 * values and the _cachedvalues array. _initialize then initializes them, and only after that may
 * the getters run, since they call methods on those objects. Each getter delegates to _aggregate,
 * which queries the table, walks the cursor and reduces the rows by the requested function.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class datacache {
private static datacache mostCurrent = new datacache();
public static cachedvalue _minimumvalue = null;
public static cachedvalue _maximumvalue = null;
public static cachedvalue _averagevalue = null;
/**
 * Holds the same three objects as the fields above, in the order minimum, maximum, average, so
 * _initialize can visit them in one loop.
 */
public static cachedvalue[] _cachedvalues = null;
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
 * Always throws, since this module is used only through its static methods.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
// Aggregates (MIN, MAX or AVG) the value derived from ICE power and rpm over all queried rows
public static double  _aggregate(BA _ba,String _fname) throws Exception{
double _value = 0;
double _sum = 0;
int _n = 0;
int _i = 0;
String _sql = "";
SQL.CursorWrapper _csr = null;
double _ice = 0;
double _rpm = 0;
double _trq = 0;
// The select lists ICE power first and rpm second, which is why column indexes 0 and 1 are read
// below.
_sql = mostCurrent._reporttools._buildselectquery(_ba,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_icepower]._filtername+","+mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._filtername,mostCurrent._db.gpsTable);
_csr = new SQL.CursorWrapper();
_csr = mostCurrent._db.queryCursor(_ba,_sql);
if (_csr.IsInitialized()) { 
_n = _csr.getRowCount();
{
final int step = 1;
final int limit = _n-1;
_i = 0 ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = _i + step  ) {
_csr.setPosition(_i);
_ice = mostCurrent._db.getDoubleByIndex(_ba,_csr,0);
_rpm = mostCurrent._db.getDoubleByIndex(_ba,_csr,1);
_trq = mostCurrent._reporttools._torquefrompower(_ba,_ice,_rpm);
// The function name is compared in upper case, so "avg" and "AVG" both match; any other name
// matches no case and leaves _value at 0.
switch (BA.switchObjectToInt(_fname.toUpperCase(),"MIN","MAX","AVG")) {
case 0: {
// Row 0 seeds the result so the initial 0 never wins; for torques 10, 30, 20 MIN gives 10 and MAX
// gives 30.
if (_trq<_value || _i==0) { 
_value = _trq;};
break;
}
case 1: {
if (_trq>_value || _i==0) { 
_value = _trq;};
break;
}
case 2: {
// the average is summed separately and divided by the row count afterwards
_sum = _sum+_trq;
break;
}
}
;
mostCurrent._util._doeventsevery(_ba,_i);
 }
};
_csr.Close();
 };
// If the cursor was not initialized or returned no rows, _n is 0 and this double division yields
// NaN; for torques 10, 30, 20 it gives 60/3 = 20.
if ((_fname.toUpperCase()).equals("AVG")) { 
_value = _sum/_n;
 };
return _value;
}
// Each getter computes its aggregate once and then returns the cached value
public static double  _getaverage(BA _ba) throws Exception{
// Scans the database only when the cached entry reports invalid; otherwise the stored value is
// returned as is.
if (Common.Not(_averagevalue._getvalid())) { 
_averagevalue._setvalue(_aggregate(_ba,"AVG"));
 };
return BA.ObjectToNumber(_averagevalue._getvalue());
}
public static double  _getmaximum(BA _ba) throws Exception{
if (Common.Not(_maximumvalue._getvalid())) { 
_maximumvalue._setvalue(_aggregate(_ba,"MAX"));
 };
return BA.ObjectToNumber(_maximumvalue._getvalue());
}
public static double  _getminimum(BA _ba) throws Exception{
if (Common.Not(_minimumvalue._getvalid())) { 
_minimumvalue._setvalue(_aggregate(_ba,"MIN"));
 };
return BA.ObjectToNumber(_minimumvalue._getvalue());
}
public static String  _initialize(BA _ba) throws Exception{
for (cachedvalue _cv : _cachedvalues){
// Uses the process-level BA when there is one, falling back to the BA passed in.
_cv._initialize(_ba.processBA == null ? _ba : _ba.processBA);
 }
;
return "";
}
public static String  _process_globals() throws Exception{
_minimumvalue = new privevel.info.reportviewer.cachedvalue();
_maximumvalue = new privevel.info.reportviewer.cachedvalue();
_averagevalue = new privevel.info.reportviewer.cachedvalue();
_cachedvalues = new cachedvalue[]{_minimumvalue,_maximumvalue,_averagevalue};
return "";
}
}

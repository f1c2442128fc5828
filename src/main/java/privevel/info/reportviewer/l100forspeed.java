/*
 * Draws a chart of fuel consumption against speed from trip rows in the database.
 * `_fillbinsfromdb` reads speed and fuel-flow pairs and sorts them into one `minmaxavg` bin per
 * integer speed, kept in the static `_bins` array. `_drawconsumptionmap` then picks the y-axis
 * range from the car model and the well-sampled bins, and writes a min–max band, a
 * standard-deviation band and a mean point for every bin that has samples. `_drawconsumptionmap`
 * calls `_fillbinsfromdb` itself, so it needs no prior call.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class l100forspeed
{
 /**
  * Single instance whose fields are how the static methods reach the other modules.
  */
 private static l100forspeed mostCurrent = new l100forspeed();
/**
 * Indexed by speed, from 0 to `_rowcount`; rebuilt on each fill and read by the drawing method.
 */
public static minmaxavg[] _bins = null;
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
public html _html = null;
public hvreport _hvreport = null;
public kmlexport _kmlexport = null;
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
public static Object getObject()
{
		// A code module has no instance object to hand out, so this always throws.
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * Always returns an empty string. The chart goes to the shared `svgchart`, and nothing is drawn if
 * the fill adds no samples or the maximum speed is 0.
 */
public static String  _drawconsumptionmap(BA ba) throws Exception{
boolean _isempty = false;
int _maxspeed = 0;
int _maxy = 0;
int _xbars = 0;
int _i = 0;
double _l100 = 0;
double _l100min = 0;
double _l100max = 0;
double _l100dev = 0;
_isempty = _fillbinsfromdb(ba);
// nothing was collected from the database
if (_isempty==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_maxspeed = mostCurrent._reporttools._getmaxspeed(ba);
if (_maxspeed==0) { 
return "";};
mostCurrent._svgchart._settitle(ba,"Consumption Map");
// Rounds the x-axis end with `_roundtoten` before the axes are set.
_maxspeed = mostCurrent._reporttools._roundtoten(ba,_maxspeed);
// `switchObjectToInt` gives the position of the matching model in the list. So cases 0–3 are the
// first four models, cases 4–9 are the next six, and any other model falls to the default. The
// starting y limit is 15, 10 or 8, converted to the display unit.
switch (BA.switchObjectToInt(mostCurrent._carreport._carstate._cartype._getmodel(),mostCurrent._carreport._carstate._cartype._car_rx400,mostCurrent._carreport._carstate._cartype._car_rx450my10,mostCurrent._carreport._carstate._cartype._car_rx450my14,mostCurrent._carreport._carstate._cartype._car_crownmy08,mostCurrent._carreport._carstate._cartype._car_rav4,mostCurrent._carreport._carstate._cartype._car_rav4awd,mostCurrent._carreport._carstate._cartype._car_is300,mostCurrent._carreport._carstate._cartype._car_nx300awd,mostCurrent._carreport._carstate._cartype._car_nx300,mostCurrent._carreport._carstate._cartype._car_camrymy07)) {
case 0: 
case 1: 
case 2: 
case 3: {
_maxy = (int) (mostCurrent._reporttools._tofuelconsumptionunit(ba,15));
 break; }
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: {
_maxy = (int) (mostCurrent._reporttools._tofuelconsumptionunit(ba,10));
 break; }
default: {
_maxy = (int) (mostCurrent._reporttools._tofuelconsumptionunit(ba,8));
 break; }
}
;
{
final int step14 = 1;
final int limit14 = (int) (_bins.length-1);
// Only speed bins from 70 upward with more than 10 samples can raise the y limit. If there are
// fewer than 71 bins, the loop does not run.
for (_i = (int) (70); (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14))) {
if (_bins[_i]._getcount()>10) { 
_l100 = _bins[_i]._getmean();
_l100 = mostCurrent._reporttools._tofuelconsumptionunit(ba,_l100);
if (_l100>_maxy) { 
_maxy = (int) (_l100);};
 };
mostCurrent._util._doeventsevery(ba,_i);
 }
};
// With miles, the limit is raised to at least the converted 25 and then rounded to ten. Otherwise
// it is capped at the converted 25. For example, a limit of 12.6 becomes floor(13.6) = 13, and Min
// keeps 13.
if (mostCurrent._reportersettings.checkReportOption(ba,mostCurrent._reportersettings._opt_usemiles)) { 
_maxy = (int) (anywheresoftware.b4a.keywords.Common.Max(mostCurrent._reporttools._tofuelconsumptionunit(ba,25),anywheresoftware.b4a.keywords.Common.Floor(_maxy+1)));
_maxy = mostCurrent._reporttools._roundtoten(ba,_maxy);
 }else {
_maxy = (int) (anywheresoftware.b4a.keywords.Common.Min(mostCurrent._reporttools._tofuelconsumptionunit(ba,25),anywheresoftware.b4a.keywords.Common.Floor(_maxy+1)));
 };
// Lifts the limit to one of the buckets 10, 15, 20, 25 or 30, using `_ceiltobucket`.
_maxy = (int) (mostCurrent._reporttools._ceiltobucket(ba,_maxy,new int[]{(int)(10),(int)(15),(int)(20),(int)(25),(int)(30)}));
// With maxy 15 this gives 14 ticks. With maxy 20 it gives floor(19/2) = 9 ticks.
if (_maxy<=15) { 
mostCurrent._svgchart._tickcount = (int) (_maxy-1);
mostCurrent._svgchart._tickspacing = (int) (4);
 }else {
mostCurrent._svgchart._tickcount = (int) (anywheresoftware.b4a.keywords.Common.Floor((_maxy-1)/(double)2));
mostCurrent._svgchart._tickspacing = (int) (4);
 };
mostCurrent._svgchart._setaxes(ba,0,_maxspeed,0,_maxy,0,0);
if (mostCurrent._reportersettings.checkReportOption(ba,mostCurrent._reportersettings._opt_usemiles)) { 
mostCurrent._svgchart._addlegend(ba,new String[0]);
 };
mostCurrent._svgchart._drawgrid(ba);
mostCurrent._svgchart._setaxislabels(ba,mostCurrent._carreport._getunitlabel(ba,mostCurrent._statcollection._unit_speed),mostCurrent._carreport._getunitlabel(ba,mostCurrent._statcollection._unit_fuelconsumption),"",(int) (1),"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._svgchart._beginchart(ba);
{
final int step72 = 1;
final int limit72 = (int) (_bins.length-1);
// Each bin index is the speed and serves as its x coordinate.
for (_i = (int) (0); (step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72); _i = ((int)(0 + _i + step72))) {
_xbars = _bins[_i]._getcount();
// Empty bins are skipped, so those speeds leave gaps in the chart.
if (_xbars>0) { 
_l100 = _bins[_i]._getmean();
_l100min = _bins[_i]._getmin();
_l100max = _bins[_i]._getmax();
// The deviation is the square root of the variance, taken before the unit conversion. Each of the
// four values is then converted separately.
_l100dev = anywheresoftware.b4a.keywords.Common.Sqrt(_bins[_i]._getvariance());
_l100 = mostCurrent._reporttools._tofuelconsumptionunit(ba,_l100);
_l100min = mostCurrent._reporttools._tofuelconsumptionunit(ba,_l100min);
_l100max = mostCurrent._reporttools._tofuelconsumptionunit(ba,_l100max);
_l100dev = mostCurrent._reporttools._tofuelconsumptionunit(ba,_l100dev);
// light band from minimum to maximum
mostCurrent._polyline._areamode = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._polyline._beginpolyline(ba,"salmon",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,0.4);
mostCurrent._polyline._clippoint(ba,_i,_l100min);
mostCurrent._polyline._clippoint(ba,_i,_l100max);
mostCurrent._polyline._writepolyline(ba);
// darker band of one standard deviation around the average
mostCurrent._polyline._areamode = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._polyline._beginpolyline(ba,"salmon",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,0.8);
mostCurrent._polyline._clippoint(ba,_i,_l100-_l100dev);
mostCurrent._polyline._clippoint(ba,_i,_l100+_l100dev);
mostCurrent._polyline._writepolyline(ba);
// Passes the sample count along with the mean point.
mostCurrent._svgchart._plotpoint(ba,_i,_l100,_xbars,(int) (1),(int) (10000000));
 };
mostCurrent._util._doeventsevery(ba,_i);
 }
};
mostCurrent._svgchart._endchart(ba);
// Clears the chart state once the output is finished.
mostCurrent._svgchart._clearchart(ba);
return "";
}
/**
 * Returns true once at least one row lands in a bin. It returns false for a cursor that is not
 * initialized or for rows whose speeds all fall outside the bins.
 */
public static boolean  _fillbinsfromdb(BA ba) throws Exception{
boolean _isempty = false;
String _sql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
int _speed_ai = 0;
int _l100_ai = 0;
int _speed = 0;
double _l100 = 0;
// One bin for each speed from 0 to `_rowcount`, so the speed can be used directly as the index.
_bins = new minmaxavg[(int) (mostCurrent._carreport._rowcount+1)];
{
int d0 = _bins.length;
for (int i0 = 0;i0 < d0;i0++) {
_bins[i0] = new minmaxavg();
}
}
;
{
final int step3 = 1;
final int limit3 = (int) (_bins.length-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
// Prefers the process-level BA when one exists.
_bins[_i]._initialize(ba.processBA == null ? ba : ba.processBA);
 }
};
// The column order in this query sets the cursor indices 0 and 1 used below.
_sql = mostCurrent._reporttools._buildtripsquery(ba,"SPEED_OBD,FUELFLOWH");
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = mostCurrent._database.queryCursor(ba,_sql);
if (_c.IsInitialized()) { 
_speed_ai = (int) (0);
_l100_ai = (int) (1);
_isempty = anywheresoftware.b4a.keywords.Common.False;
{
final int step15 = 1;
final int limit15 = (int) (_c.getRowCount()-1);
for (_i = (int) (0); (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15))) {
_c.setPosition(_i);
_speed = mostCurrent._database.getIntByIndex(ba,_c,_speed_ai);
_l100 = mostCurrent._database.getDoubleByIndex(ba,_c,_l100_ai);
// fuel flow per hour turned into consumption per 100 distance units
if (_speed==0) { 
// Zero speed cannot be divided by, so the value is set to 99.
_l100 = 99;
 }else if(_l100!=0) { 
// For example, a flow of 3 at speed 50 gives 3 × 100 / 50 = 6. A flow of 0 stays 0.
_l100 *= 100.0/_speed;
 };
// Negative speeds, or speeds past the last bin, are dropped.
if (_speed>=0 && _speed<_bins.length) { 
_bins[_speed]._add(_l100);
_isempty = anywheresoftware.b4a.keywords.Common.True;
 };
mostCurrent._util._doeventsevery(ba,_i);
 }
};
// The cursor is closed only on the branch that opened it.
_c.Close();
 }else {
_isempty = anywheresoftware.b4a.keywords.Common.False;
 };
return _isempty;
}
public static String  _process_globals() throws Exception{
// Starts with an empty bins array until the first fill.
_bins = new minmaxavg[(int) (0)];
{
int d0 = _bins.length;
for (int i0 = 0;i0 < d0;i0++) {
_bins[i0] = new minmaxavg();
}
}
;
return "";
}
}

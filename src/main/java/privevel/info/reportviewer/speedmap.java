/*
 * Builds an SVG chart of power use against speed from the trip database. _loadspeeddata reads
 * speed, engine power and high-voltage readings row by row and adds each reading to a per-speed
 * minmaxavg bin in the shared static _bins array. _drawpowerchart calls it first, then reads the
 * bins three times: once to size the power axis, once to draw spread bars, and once to plot
 * averages. The chart is set up on svgchart, polyline and reporttools through mostCurrent, in the
 * order title, axes, labels, beginchart, drawing, endchart and clearchart.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class speedmap {
/**
 * Single static instance; all calls to other modules go through its fields.
 */
private static speedmap mostCurrent = new speedmap();
/**
 * One bin per whole speed value, indexed by speed. It is replaced each time _loadspeeddata runs,
 * so readers see only the latest load.
 */
public static privevel.info.reportviewer.minmaxavg[] _bins = null;
/**
 * Highest speed index kept; _loadspeeddata allocates _arraysize+1 bins, so 261 bins for indices 0
 * to 260.
 */
public static int _arraysize = 0;
public Common __c = null;
public dateutils _dateutils = null;
public privevel.info.reportviewer.main _main = null;
public privevel.info.reportviewer.reporttools _reporttools = null;
public privevel.info.reportviewer.activitygallery _activitygallery = null;
public privevel.info.reportviewer.starter _starter = null;
public privevel.info.reportviewer.initcode _initcode = null;
public privevel.info.reportviewer.carreport _carreport = null;
public privevel.info.reportviewer.changelog _changelog = null;
public privevel.info.reportviewer.hrsettings _hrsettings = null;
public privevel.info.reportviewer.tripviewer _tripviewer = null;
public privevel.info.reportviewer.about _about = null;
public privevel.info.reportviewer.bsfcforkw _bsfcforkw = null;
public privevel.info.reportviewer.byteencoder _byteencoder = null;
public privevel.info.reportviewer.colortools _colortools = null;
public privevel.info.reportviewer.datacache _datacache = null;
public privevel.info.reportviewer.db _db = null;
public privevel.info.reportviewer.dbmaintenance _dbmaintenance = null;
public privevel.info.reportviewer.distancefilter _distancefilter = null;
public privevel.info.reportviewer.filesmanager _filesmanager = null;
public privevel.info.reportviewer.fueltrim _fueltrim = null;
public privevel.info.reportviewer.histogram _histogram = null;
public privevel.info.reportviewer.html _html = null;
public privevel.info.reportviewer.hvreport _hvreport = null;
public privevel.info.reportviewer.kmlexport _kmlexport = null;
public privevel.info.reportviewer.l100forspeed _l100forspeed = null;
public privevel.info.reportviewer.logger _logger = null;
public privevel.info.reportviewer.mailutils _mailutils = null;
public privevel.info.reportviewer.mapchart _mapchart = null;
public privevel.info.reportviewer.mercator _mercator = null;
public privevel.info.reportviewer.polyline _polyline = null;
public privevel.info.reportviewer.powermap _powermap = null;
public privevel.info.reportviewer.psdchart _psdchart = null;
public privevel.info.reportviewer.reportersettings _reportersettings = null;
public privevel.info.reportviewer.reportsettings _reportsettings = null;
public privevel.info.reportviewer.rpmbsfc _rpmbsfc = null;
public privevel.info.reportviewer.rpmscatter _rpmscatter = null;
public privevel.info.reportviewer.rpmtrimign _rpmtrimign = null;
public privevel.info.reportviewer.scatterchart _scatterchart = null;
public privevel.info.reportviewer.sharedvar _sharedvar = null;
public privevel.info.reportviewer.statcollection _statcollection = null;
public privevel.info.reportviewer.stats _stats = null;
public privevel.info.reportviewer.svgchart _svgchart = null;
public privevel.info.reportviewer.units _units = null;
public privevel.info.reportviewer.util _util = null;
public privevel.info.reportviewer.viewmap _viewmap = null;
public privevel.info.reportviewer.viewreport _viewreport = null;
public privevel.info.reportviewer.vintools _vintools = null;
public privevel.info.reportviewer.wiki _wiki = null;
/**
 * The module is used only through its static methods and has no instance to hand out.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Starts _bins as a zero-length array, so the fill loop below does nothing and no bins exist until
 * _loadspeeddata runs.
 */
public static String _process_globals() throws Exception{
privevel.info.reportviewer.speedmap._bins = new privevel.info.reportviewer.minmaxavg[(int) (0)];
{
int d0 = privevel.info.reportviewer.speedmap._bins.length;
for (int i0 = 0;i0 < d0;i0++) {
privevel.info.reportviewer.speedmap._bins[i0] = new privevel.info.reportviewer.minmaxavg();
}
}
;
privevel.info.reportviewer.speedmap._arraysize = (int) (260);
return "";
}
/**
 * Returns "" in all cases. When no reading was binned it returns early and draws nothing.
 */
public static String  _drawpowerchart(BA ba) throws Exception{
int _x = 0;
double _avg = 0;
double _max = 0;
double _min = 0;
double _sigma = 0;
double _yupper = 0;
double _miles = 0;
int _count = 0;
int _tupper = 0;
int _bupper = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_loadspeeddata(ba))) { 
if (true) return "";};
// highest average power over all filled speed bins
_yupper = 0.0;
{
// _yupper starts at 0.0, so it stays 0 if every filled bin has a mean of 0 or less. The power axis
// is then sized from 0.
final int step18 = 1;
final int limit18 = (int) (privevel.info.reportviewer.speedmap._bins.length-1);
_x = 0 ;
for (;(step18 > 0 && _x <= limit18) || (step18 < 0 && _x >= limit18) ;_x = ((int)(0 + _x + step18))  ) {
if (privevel.info.reportviewer.speedmap._bins[_x]._getcount()>0) { 
_avg = privevel.info.reportviewer.speedmap._bins[_x]._getmean();
if (_avg>_yupper) { 
_yupper = _avg;};
 };
 }
};
mostCurrent._svgchart._settitle(ba,"Average Power Usage");
// The speed axis limit comes from the report's maximum speed and the candidate limits 100, 160,
// 200 and 300. The power limit below uses the highest bin mean with its own candidates.
_tupper = mostCurrent._reporttools._ceiltobucket(ba,mostCurrent._reporttools._getmaxspeed(ba),new int[]{(int) (100),(int) (160),(int) (200),(int) (300)});
_bupper = mostCurrent._reporttools._ceiltobucket(ba,(int) (_yupper),new int[]{(int) (20),(int) (30),(int) (60),(int) (80),(int) (120),(int) (150),(int) (200),(int) (300)});
// The axes and labels must be set before _beginchart, which opens the drawing that the loops below
// write into.
mostCurrent._svgchart._setaxes(ba,(int) (0),_tupper,(int) (0),_bupper,(int) (0),0);
mostCurrent._svgchart._setaxislabels(ba,mostCurrent._carreport._getunitlabel(ba,mostCurrent._statcollection._unit_speed),mostCurrent._carreport._getunitlabel(ba,mostCurrent._statcollection._unit_power),"",(int) (1),"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._svgchart._beginchart(ba);
// per speed: a light min-max bar and a darker bar of one standard deviation around the average
{
final int step33 = 1;
final int limit33 = (int) (privevel.info.reportviewer.speedmap._bins.length-1);
_x = 0 ;
for (;(step33 > 0 && _x <= limit33) || (step33 < 0 && _x >= limit33) ;_x = ((int)(0 + _x + step33))  ) {
if (privevel.info.reportviewer.speedmap._bins[_x]._getcount()>0) { 
_avg = privevel.info.reportviewer.speedmap._bins[_x]._getmean();
_max = privevel.info.reportviewer.speedmap._bins[_x]._getmax();
_min = privevel.info.reportviewer.speedmap._bins[_x]._getmin();
// Standard deviation is the square root of the variance. For example, a mean of 20 with variance
// 16 gives a darker bar from 16 to 24.
_sigma = anywheresoftware.b4a.keywords.Common.Sqrt(privevel.info.reportviewer.speedmap._bins[_x]._getvariance());
// _firstpoint is reset before each bar so the two clipped points form a separate two-point line
// and do not join the previous bar.
mostCurrent._polyline._firstpoint = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._polyline._beginpolyline(ba,"blue",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,0.4);
// The bin index, which is the speed, goes through _convertdistancetomiles to give the x position.
// The min-max bar and the sigma bar share that x.
_miles = mostCurrent._reporttools._convertdistancetomiles(ba,_x);
mostCurrent._polyline._clippoint(ba,_miles,_max);
mostCurrent._polyline._clippoint(ba,_miles,_min);
mostCurrent._polyline._writepolyline(ba);
mostCurrent._polyline._firstpoint = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._polyline._beginpolyline(ba,"blue",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,0.8);
mostCurrent._polyline._clippoint(ba,_miles,_avg-_sigma);
mostCurrent._polyline._clippoint(ba,_miles,_avg+_sigma);
mostCurrent._polyline._writepolyline(ba);
 };
// Called once per bin, empty or not, with the loop index.
mostCurrent._util._doeventsevery(ba,_x);
 }
};
{
// Third pass: plots each filled bin's mean as a point and passes the bin's sample count with it.
// It runs after all bars, so the points come after the bars in the chart output.
final int step49 = 1;
final int limit49 = (int) (privevel.info.reportviewer.speedmap._bins.length-1);
_x = 0 ;
for (;(step49 > 0 && _x <= limit49) || (step49 < 0 && _x >= limit49) ;_x = ((int)(0 + _x + step49))  ) {
_count = privevel.info.reportviewer.speedmap._bins[_x]._getcount();
if (_count>0) { 
_avg = privevel.info.reportviewer.speedmap._bins[_x]._getmean();
_miles = mostCurrent._reporttools._convertdistancetomiles(ba,_x);
mostCurrent._svgchart._plotpoint(ba,_miles,_avg,_count,(int) (1),(int) (10000000));
 };
mostCurrent._util._doeventsevery(ba,_x);
 }
};
// _endchart comes before _clearchart, so the finished chart is written out before the chart state
// is reset.
mostCurrent._svgchart._endchart(ba);
mostCurrent._svgchart._clearchart(ba);
if (true) return "";
return "";
}
/**
 * Returns true only if at least one reading went into a bin. It returns false when the cursor is
 * not initialized or every row was rejected.
 */
public static boolean  _loadspeeddata(BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _x = 0;
int _count = 0;
int _row = 0;
int _spd = 0;
int _lastspd = 0;
int _lastlastspd = 0;
double _power = 0;
double _hv = 0;
double _hvamps = 0;
double _ratio = 0;
double _d = 0;
// Fresh bins on each call, so data from an earlier load never mixes in. Each bin is initialized
// before use.
privevel.info.reportviewer.speedmap._bins = new privevel.info.reportviewer.minmaxavg[(int) (_arraysize+1)];
{
int d0 = privevel.info.reportviewer.speedmap._bins.length;
for (int i0 = 0;i0 < d0;i0++) {
privevel.info.reportviewer.speedmap._bins[i0] = new privevel.info.reportviewer.minmaxavg();
}
}
;
{
final int step3 = 1;
final int limit3 = (int) (privevel.info.reportviewer.speedmap._bins.length-1);
_x = 0 ;
for (;(step3 > 0 && _x <= limit3) || (step3 < 0 && _x >= limit3) ;_x = ((int)(0 + _x + step3))  ) {
privevel.info.reportviewer.speedmap._bins[_x]._initialize(ba.processBA == null ? ba : ba.processBA);
 }
};
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The column order in this query string fixes the indexes 0 to 3 read below: speed, engine power,
// HV voltage and HV current.
_c = mostCurrent._db.queryCursor(ba,mostCurrent._reporttools._buildtripsquery(ba,"SPEED_OBD,ICE_PWR,HV_V,HV_A"));
_count = (int) (0);
if (_c.IsInitialized()) { 
_spd = (int) (0);
_lastspd = (int) (0);
_lastlastspd = (int) (0);
_power = 0.0;
_hv = 0.0;
_hvamps = 0.0;
_ratio = 0.0;
_d = 0.0;
{
final int step13 = 1;
final int limit13 = (int) (_c.getRowCount()-1);
_row = 0 ;
for (;(step13 > 0 && _row <= limit13) || (step13 < 0 && _row >= limit13) ;_row = ((int)(0 + _row + step13))  ) {
_c.setPosition(_row);
_spd = mostCurrent._db.getIntByIndex(ba,_c,(int) (0));
_power = mostCurrent._db.getDoubleByIndex(ba,_c,(int) (1));
_hv = mostCurrent._db.getDoubleByIndex(ba,_c,(int) (2));
_hvamps = mostCurrent._db.getDoubleByIndex(ba,_c,(int) (3));
// The value from _carstate.scale of the HV current and voltage is added to the engine power to
// give the row's total.
_ratio = mostCurrent._carreport._carstate.scale(_hvamps,_hv);
_power = _power+_ratio;
// the previous row's power is binned only once the speed has held for three rows
if (_spd>=0 && _spd<privevel.info.reportviewer.speedmap._bins.length) { 
// For example, speeds 50, 50, 50 on rows 1 to 3: at row 3 all three match, so row 2's total goes
// into bin 50. If row 4 is 51, nothing is added there.
if (_spd==_lastspd && _lastspd==_lastlastspd) { 
privevel.info.reportviewer.speedmap._bins[_spd]._add(_d);
_count = (int) (_count+1);
 };
 };
// Saving the total and shifting the speed history must come after the check, because the check
// compares against the earlier rows.
_d = _power;
_lastlastspd = _lastspd;
_lastspd = _spd;
mostCurrent._util._doeventsevery(ba,_row);
 }
};
// The cursor is closed only on the initialized path, after all rows are read.
_c.Close();
 };
// _count counts accepted readings, not rows read.
if (true) return _count>0;
return false;
}
}

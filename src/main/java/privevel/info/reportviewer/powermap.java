/*
 * Builds an SVG chart of engine power against engine RPM from trip data. _loadpowerdata replaces
 * the shared static _bins array with one minmaxavg per RPM value, queries ICE_RPM and ICE_PWR
 * rows, and adds each power reading to the bin indexed by its RPM. _drawpowermap calls it first
 * and draws nothing if it reports no usable sample; otherwise it sizes the axes, draws per-bin
 * range segments, then draws the mean points. _process_globals sets the initial empty _bins and
 * the default _maxrpm.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class powermap{
    /**
     * Every reference to another module (_svgchart, _db, _statcollection and the rest) is read
     * through this single instance's fields.
     */
    private static powermap mostCurrent = new powermap();
    /**
     * Always throws, so the module is used only through its static methods.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
 public Common __c = null;
/**
 * Indexed directly by RPM; each entry accumulates the power samples seen at that RPM.
 */
public static minmaxavg[]  _bins = null;
/**
 * Highest RPM that gets a bin; samples above it are dropped when loading.
 */
public static int  _maxrpm = 0;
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
public privevel.info.reportviewer.psdchart _psdchart = null;
public privevel.info.reportviewer.reportersettings _reportersettings = null;
public privevel.info.reportviewer.reportsettings _reportsettings = null;
public privevel.info.reportviewer.rpmbsfc _rpmbsfc = null;
public privevel.info.reportviewer.rpmscatter _rpmscatter = null;
public privevel.info.reportviewer.rpmtrimign _rpmtrimign = null;
public privevel.info.reportviewer.scatterchart _scatterchart = null;
public privevel.info.reportviewer.sharedvar _sharedvar = null;
public privevel.info.reportviewer.speedmap _speedmap = null;
public privevel.info.reportviewer.statcollection _statcollection = null;
public privevel.info.reportviewer.stats _stats = null;
public privevel.info.reportviewer.svgchart _svgchart = null;
public privevel.info.reportviewer.units _units = null;
public privevel.info.reportviewer.util _util = null;
public privevel.info.reportviewer.viewmap _viewmap = null;
public privevel.info.reportviewer.viewreport _viewreport = null;
public privevel.info.reportviewer.vintools _vintools = null;
public privevel.info.reportviewer.wiki _wiki = null;
public static String  _drawpowermap(BA _ba) throws Exception{
if (Common.Not(_loadpowerdata(_ba))) { 
if (true) return "";};
mostCurrent._svgchart._settitle(_ba,"Power Map");
// The axis maxima come from the collected statistics, not from the bins, so they can differ from
// the largest binned value.
double _maxpwr = mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_icepower]._getmax();
int _xmax = (int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._getmax());
// round the axis limits up to the next bucket
_xmax = mostCurrent._reporttools._ceiltobucket(_ba,_xmax,new int[]{(int) (2000),(int) (3000),(int) (4000),(int) (5000),(int) (6000),(int) (7000)});
int _ymax = mostCurrent._reporttools._ceiltobucket(_ba,(int) (_maxpwr),new int[]{(int) (30),(int) (60),(int) (80),(int) (120),(int) (150),(int) (200),(int) (300)});
// The x axis starts at 1000 rather than 0, while bins exist from RPM 0 upward.
mostCurrent._svgchart._setaxes(_ba,(int) (1000),_xmax,0.0,_ymax,0.0,0.0);
mostCurrent._svgchart._setaxislabels(_ba,mostCurrent._carreport._getunitlabel(_ba,mostCurrent._statcollection._unit_rpm),mostCurrent._carreport._getunitlabel(_ba,mostCurrent._statcollection._unit_power),"",(int) (1),"",Common.False);
mostCurrent._svgchart._drawgrid(_ba);
// min/max range and mean +/- standard deviation per RPM bin
{
final int step13 = 1;
final int limit13 = (int) (_bins.length-1);
for (int _i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13))  ) {
final minmaxavg _mmi = _bins[_i];
// Bins without samples are skipped, so no segment is drawn for an RPM that never occurred.
if (_mmi._getcount()>0) { 
final double _avg = _mmi._getmean();
final double _min = _mmi._getmin();
final double _max = _mmi._getmax();
// Standard deviation is the square root of the variance; for a mean of 40 and a variance of 25 it
// is 5, so the second segment runs from 35 to 45.
final double _dev = Common.Sqrt(_mmi._getvariance());
// Reset before each segment so the vertical line for this bin does not join onto the previous one.
mostCurrent._polyline._firstpoint = Common.True;
mostCurrent._polyline._beginpolyline(_ba,"blue",Common.False,Common.False,Common.False,0.4);
mostCurrent._polyline._clippoint(_ba,_i,_min);
mostCurrent._polyline._clippoint(_ba,_i,_max);
mostCurrent._polyline._writepolyline(_ba);
mostCurrent._polyline._firstpoint = Common.True;
// The same vertical spans are drawn with 0.8 instead of 0.4, so the mean ± deviation band stands
// out from the full min–max range.
mostCurrent._polyline._beginpolyline(_ba,"blue",Common.False,Common.False,Common.False,0.8);
mostCurrent._polyline._clippoint(_ba,_i,_avg-_dev);
mostCurrent._polyline._clippoint(_ba,_i,_avg+_dev);
mostCurrent._polyline._writepolyline(_ba);
 };
// Receives the loop index, so events are processed periodically across up to _maxrpm+1 iterations.
mostCurrent._util._doeventsevery(_ba,_i);
 }
};
// mean points weighted by sample count
{
final int step25 = 1;
final int limit25 = (int) (_bins.length-1);
for (int _i = (int) (0) ; (step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25); _i = ((int)(0 + _i + step25))  ) {
final int _count = _bins[_i]._getcount();
if (_count>0) { 
final double _avg = _bins[_i]._getmean();
// The bin's sample count is passed along with the mean, weighting each point by how often that RPM
// was seen.
mostCurrent._svgchart._plotpoint(_ba,_i,_avg,_count,(int) (1),(int) (10000000));
 };
mostCurrent._util._doeventsevery(_ba,_i);
 }
};
// The chart is ended before it is cleared, so its output is complete before the chart state is
// reset.
mostCurrent._svgchart._endchart(_ba);
mostCurrent._svgchart._clearchart(_ba);
return "";
}
public static boolean  _loadpowerdata(BA _ba) throws Exception{
SQL.CursorWrapper _c = null;
int _rpm = 0;
double _pwr = 0;
boolean _haspwr = false;
// one bin per RPM value from 0 to maxRPM
_bins = new minmaxavg[(int) (_maxrpm+1)];
{
int length = _bins.length;
for (int _i = 0;_i < length;_i++) {
_bins[_i] = new minmaxavg();
}
}
{
final int step2 = 1;
final int limit2 = (int) (_bins.length-1);
for (int _i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
// Initialised with the process-level BA when one exists, otherwise with the given BA.
_bins[_i]._initialize(_ba.processBA == null ? _ba : _ba.processBA);
 }
};
_c = new SQL.CursorWrapper();
// Columns are selected in the order RPM, power, matching the reads by index 0 and 1 below.
_c = mostCurrent._db.queryCursor(_ba,mostCurrent._reporttools._buildtripsquery(_ba,"ICE_RPM,ICE_PWR"));
_haspwr = false;
// If the query gives no usable cursor, false is returned and the caller skips drawing.
if (_c.IsInitialized()==Common.False) { 
if (true) return Common.False;};
{
final int step7 = 1;
final int limit7 = (int) (_c.getRowCount()-1);
for (int _i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))  ) {
_c.setPosition(_i);
_rpm = mostCurrent._db.getIntByIndex(_ba,_c,(int) (0));
_pwr = mostCurrent._db.getDoubleByIndex(_ba,_c,(int) (1));
// skip RPM values outside the bins
if (_rpm>=0 && _rpm<_bins.length) { 
_bins[_rpm]._add(_pwr);
// Set only when a sample actually lands in a bin, so rows that all fall outside the range still
// yield false.
_haspwr = Common.True;
 };
mostCurrent._util._doeventsevery(_ba,_i);
 }
};
_c.Close();
return _haspwr;
}
public static String  _process_globals() throws Exception{
// Starts empty; _loadpowerdata replaces it with a full-size array before use.
_bins = new minmaxavg[(int) (0)];
{
int length = _bins.length;
for (int _i = 0;_i < length;_i++) {
_bins[_i] = new minmaxavg();
}
}
_maxrpm = (int) (7000);
return "";
}
}

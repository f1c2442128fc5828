/*
 * Builds an SVG chart of g/kWh against power. _loaddata fills one minmaxavg bucket per integer
 * index from a trips query limited to ICE_TEMP>=70, and _buildbsfcchart then draws each bucket
 * that holds more than two samples. Each drawn bucket gets a min–max line, a mean ± one standard
 * deviation line and a mean point. The static bucket array is shared state, so _buildbsfcchart
 * reloads it at the start of every call, and _process_globals resets it to an empty array.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class bsfcforkw {

	private static bsfcforkw mostCurrent = new bsfcforkw();
    /**
     * Always throws, so callers must use the static methods instead.
     */
    public static Object getObject() {throw new RuntimeException("Code module does not support this method.");}

	// one bucket per power step (kW), filled by _loaddata
	public static minmaxavg[] _minmaxavgs = null;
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

public static String  _buildbsfcchart(BA ba,boolean _ise85) throws Exception{
_loaddata(ba);
String _title = "BSFC for kW";
if (_ise85) {
_title = new StringBuilder().append("BSFC for kW").append(" (E85 corrected)").toString();
}
// The largest ICE power in statcollection sets the x range through _ceiltobucket with the given
// bucket list.
int _maxicepower = (int) (statcollection._statelements[statcollection._stat_icepower]._getmax());
// range of the g/kWh axis, wider for E85
int _minbsfc = 200;
int _maxbsfc;
if (_ise85) {
_minbsfc = 250;
_maxbsfc = 350;
}else {
_maxbsfc = 280;
}
int _maxx = reporttools._ceiltobucket(ba,_maxicepower,new int[]{40,80,120,300});
// For a _maxx of 80, 80/10.0-1 gives 7.
svgchart._ycount = (int) (_maxx/10.0-1);
svgchart._tickspacing = 1;
// Ticks fall every 10 g/kWh: (280-200)/10.0-1 gives 7 normally, and (350-250)/10.0-1 gives 9 for
// E85.
svgchart._tickcount = (int) ((_maxbsfc-_minbsfc)/10.0-1);
svgchart._ystep = 1;
svgchart._settitle(ba,_title);
svgchart._setaxes(ba,0.0,_maxx,_minbsfc,_maxbsfc,0.0,0.0);
svgchart._setaxislabels(ba,carreport._getunitlabel(ba,statcollection._unit_power),"g/kWh","",1,"",false);
svgchart._drawaxes(ba);
final int limit = _minmaxavgs.length-1;
for (int _kw = 0; _kw <= limit; _kw++) {
// Buckets with two or fewer samples are skipped, so sparse buckets never reach _getmean or
// _getvariance.
if (_minmaxavgs[_kw]._getcount()>2) {
double _m = _minmaxavgs[_kw]._getmean();
double _a = _minmaxavgs[_kw]._getmin();
double _x = _minmaxavgs[_kw]._getmax();
double _s = Common.Sqrt(_minmaxavgs[_kw]._getvariance());
// thin line across the whole value range
polyline._firstpoint = true;
polyline._beginpolyline(ba,svgchart._chartelements[statcollection._stat_gkwh].Color,false,false,false,0.4);
polyline._clippoint(ba,_kw,_a);
polyline._clippoint(ba,_kw,_x);
polyline._writepolyline(ba);
// thicker line over one standard deviation
polyline._firstpoint = true;
polyline._beginpolyline(ba,svgchart._chartelements[statcollection._stat_gkwh].Color,false,false,false,0.8);
polyline._clippoint(ba,_kw,_m-_s);
polyline._clippoint(ba,_kw,_m+_s);
polyline._writepolyline(ba);
svgchart._drawpoint(ba,_kw,_m,3,255,"blue",false);
}
// Called with the loop index for every bucket, whether it is drawn or not.
util._doeventsevery(ba,_kw);
}
svgchart._endchart(ba);
svgchart._clearchart(ba);
wiki._showitem(ba,wiki._item_bsfcforkw);
return "";
}
public static String  _loaddata(BA ba) throws Exception{
// The length is the car type's ICE power plus 10. A power of 100 gives indices 0 to 109.
_minmaxavgs = new minmaxavg[carreport._carstate._cartype._geticepower()+10];
{
int d0 = _minmaxavgs.length;
for (int i0 = 0;i0 < d0;i0++) {
_minmaxavgs[i0] = new minmaxavg();
}
}
final int limit = _minmaxavgs.length-1;
for (int _i = 0; _i <= limit; _i++) {
// Uses the process BA when there is one, otherwise the given ba.
_minmaxavgs[_i]._initialize(ba.processBA == null ? ba : ba.processBA);
}
SQL.CursorWrapper _c = new SQL.CursorWrapper();
// Only rows with ICE_TEMP of at least 70 are counted.
_c = db.queryCursor(ba,reporttools._buildtripsquery(ba,"ICE_PWR,BSFC")+" and ICE_TEMP>=70");
// If the cursor is not initialized, no _add calls happen and the buckets stay as initialized.
if (_c.IsInitialized()) {
final int rowLimit = _c.getRowCount()-1;
for (int _i = 0; _i <= rowLimit; _i++) {
_c.setPosition(_i);
// The int in column 0 selects the bucket, and the double in column 1 is added to it.
int _bsfc = db.getIntByIndex(ba,_c,0);
double _gkwh = db.getDoubleByIndex(ba,_c,1);
// rows outside the bucket range are skipped
if (_bsfc>=0 && _bsfc<_minmaxavgs.length) {
_minmaxavgs[_bsfc]._add(_gkwh);
}
util._doeventsevery(ba,_i);
}
// The cursor is closed only inside the initialized branch.
_c.Close();
}
return "";
}
public static String  _process_globals() throws Exception{
// Empty array, so the fill loop below runs zero times.
_minmaxavgs = new minmaxavg[0];
{
int d0 = _minmaxavgs.length;
for (int i0 = 0;i0 < d0;i0++) {
_minmaxavgs[i0] = new minmaxavg();
}
}
return "";
}
}

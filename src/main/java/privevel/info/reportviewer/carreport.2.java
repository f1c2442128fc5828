/*
 * Draws a trip's elevation profile as an SVG chart and, for car models with energy data, overlays
 * a cumulative energy curve on a second axis. The only method reads altitude and trip distance
 * rows from the database, smooths each altitude, plots it against distance and adds up the climb
 * and descent into class-level totals. It then reads timestamp, ICE and HV rows and integrates
 * them over time into a running kWh line. Chart setup (size, bounds, border, axes) must come
 * before any polyline, and markboundary and finishsvg close the SVG last.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;

public class carreport {
private static carreport mostCurrent = new carreport();

	public static carstate _carstate = null;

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
_pthist = new circulararray();
_pthist._initialize(ba.processBA == null ? ba : ba.processBA,(int) (5),-10000);
// Zero altitudes are left out of the minimum so rows without a GPS fix do not pull the lower bound
// down to 0.
_fromalt = (int) (mostCurrent._database._getsqlvalue(ba,mostCurrent._database._makequery(ba,mostCurrent._aboutmodule._buildselect(ba,"min(GPS_ALT)")+" and GPS_ALT<>0")));
_toalt = (int) (mostCurrent._database._getsqlvalue(ba,mostCurrent._database._makequery(ba,mostCurrent._aboutmodule._buildselect(ba,"max(GPS_ALT)"))));
_maxtripdist = mostCurrent._database._getsqldouble(ba,mostCurrent._database._makequery(ba,mostCurrent._aboutmodule._buildselect(ba,"max(TRIP_DIST)")));
_maxtripdist = mostCurrent._aboutmodule._distunit(ba,_maxtripdist);
// nothing to draw without altitudes or without distance
if (_fromalt==0 && _toalt==0 || _maxtripdist==0) { 
return "";};
// widen a small altitude range so flat trips still get a usable scale
if ((_toalt-_fromalt<50)) { 
_fromalt = (int) (_fromalt-25);
_toalt = (int) (_toalt+25);
 };
_y1 = (int) (mostCurrent._aboutmodule._convertelevation(ba,_fromalt-9));
_y2 = (int) (mostCurrent._aboutmodule._convertelevation(ba,_toalt));
_altdiff = 0;
mostCurrent._svgchart._setsizewithtitle(ba,"Elevation Profile");
// The secondary axis runs from 0 to the car state's net kWh (kwh_pos minus kwh_neg plus
// kwhadjust), so the energy line shares its scale.
mostCurrent._svgchart._setdatabounds(ba,0,_maxtripdist,_y1,_y2,0,_carstate._kwh_pos-_carstate._kwh_neg+_carstate._kwh_diff);
mostCurrent._svgchart._makeborder(ba);
mostCurrent._svgchart._makeaxes(ba,_formatdistance(ba,mostCurrent._hrsettings._unit_distance_large),"m","kWh",(int) (1),"",false);
mostCurrent._svgchart._startpolyline(ba);
mostCurrent._polyline._initializewithcolor(ba,mostCurrent._svgchart._chartelements[mostCurrent._hrsettings._stat_altitude].Color,false,true,true,(double) (0));
_clst = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cnum = 0;
_trip_dist = 0;
_ice = 0;
_hv_v = 0;
_hv_a = 0;
_altdiff = 0;
_clst = mostCurrent._database._getsqlcursor(ba,mostCurrent._aboutmodule._buildselect(ba,"GPS_ALT,TRIP_DIST"));
// The loop is inclusive up to rowCount-1, so an empty cursor gives -1 and the loop body never
// runs.
_cnum = (int) (_clst.getRowCount()-1);
{
final int step31 = 1;
final int limit31 = _cnum;
for (_curvec = (int) (0) ; (step31 > 0 && _curvec <= limit31) || (step31 < 0 && _curvec >= limit31); _curvec = ((int)(0 + _curvec + step31)) ) {
_clst.setPosition(_curvec);
_alt = mostCurrent._database._getnumber(ba,_clst,(int) (0));
_trip_dist = mostCurrent._database._getdouble(ba,_clst,(int) (1));
_trip_dist = mostCurrent._aboutmodule._distunit(ba,_trip_dist);
// Rows with altitude 0 are skipped entirely: they add no point, change no totals and do not update
// the previous altitude.
if ((_alt!=0)) { 
_alt = _pthist.smooth(_alt);
mostCurrent._polyline._addpoint(ba,_trip_dist,_alt);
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
mostCurrent._byteencoder._doevents(ba,_curvec);
 }
};
_clst.Close();
mostCurrent._polyline._endpolyline(ba);
if (_carstate._cartype._getkwhdata()) { 
mostCurrent._polyline._initializewithcolor(ba,"red",true,true,true,(double) (0));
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
_clst = mostCurrent._database._getsqlcursor(ba,mostCurrent._aboutmodule._buildselect(ba,"TIMESTAMP,ICE_PWR,HV_V,HV_A,TRIP_DIST"));
_cnum = (int) (_clst.getRowCount()-1);
{
final int step56 = 1;
final int limit56 = _cnum;
for (_curvec = (int) (0) ; (step56 > 0 && _curvec <= limit56) || (step56 < 0 && _curvec >= limit56); _curvec = ((int)(0 + _curvec + step56)) ) {
_clst.setPosition(_curvec);
_endts = mostCurrent._database._getlong(ba,_clst,(int) (0));
_ice = mostCurrent._database._getdouble(ba,_clst,(int) (1));
_hv_v = mostCurrent._database._getdouble(ba,_clst,(int) (2));
_hv_a = mostCurrent._database._getdouble(ba,_clst,(int) (3));
_hwvolts = _carstate.scale(_hv_a,_hv_v);
_dist = mostCurrent._database._getdouble(ba,_clst,(int) (4));
_dist = mostCurrent._aboutmodule._distunit(ba,_dist);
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
mostCurrent._polyline._addpoint(ba,_dist,_ytotal+_ytotalb);
 };
// Each row's timestamp becomes the start of the next interval, so every interval is counted once.
_startts = _endts;
mostCurrent._byteencoder._doevents(ba,_curvec);
 }
};
_clst.Close();
mostCurrent._polyline._endpolyline(ba);
 };
mostCurrent._svgchart._markboundary(ba);
mostCurrent._svgchart._finishsvg(ba);
return "";
}
}

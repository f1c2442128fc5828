/*
 * Builds and draws a scatter chart whose points are keyed by exact (x, y) coordinates in a Map.
 * _accumulate merges repeated hits at one point: each hit adds 0.25 opacity, and the stored value
 * is combined according to a mode constant. _plotbsfcmap and _plotmap then walk the same Map and
 * pass each point to svgchart._drawpoint. _process_globals must run before _accumulate, because
 * until then all four mode constants are 0.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class scatterchart extends Object{
private static scatterchart mostCurrent = new scatterchart();
/**
 * Serves as the Map key; equals and hashCode let two separately built points with the same
 * coordinates find the same entry.
 */
public static class _scatterpoint{
      public boolean IsInitialized;
public double x;
public double y;
public void  Initialize(){
IsInitialized=true;
 x = 0;
 y = 0;
}
@Override
 public boolean equals(Object o) {
if (this == o) return true;
if (!(o instanceof _scatterpoint)) return false;
_scatterpoint p = (_scatterpoint) o;
// Double.compare matches on bit patterns, so NaN equals NaN while 0.0 and -0.0 count as different
// points.
return Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0;
}
@Override
 public int hashCode() {
long bx = Double.doubleToLongBits(x);
long by = Double.doubleToLongBits(y);
// Each 64-bit pattern is folded to 32 bits, consistent with equals, since equal points have
// identical bits.
return 31 * (int) (bx ^ (bx >>> 32)) + (int) (by ^ (by >>> 32));
}
@Override
 public String toString() { return BA.TypeToString(this, false);}}
/**
 * Per-point data: opacity is on a 0 to 1 scale before plotting, and value drives the colour in
 * _plotbsfcmap.
 */
public static class _scattervalue{
      public boolean IsInitialized;
public double radius;
public double opacity;
public double value;
public void  Initialize(){
IsInitialized=true;
 radius = 0;
 opacity = 0;
 value = 0;
}
@Override
 public String toString() { return BA.TypeToString(this, false);}}
/**
 * Mode selectors for _accumulate, set to 0 to 3 by _process_globals.
 */
public static int _value_nop = 0;
public static int _value_min = 0;
public static int _value_max = 0;
public static int _value_avg = 0;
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
 * This code module is used only through its static methods, so requesting an instance always
 * fails.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _accumulate(final BA _ba,Map _map,double _x,double _y,double _value,int _mode) throws Exception{
scatterchart._scattervalue _pv = null;
scatterchart._scatterpoint _newkey = null;
scatterchart._scattervalue _val = null;
_newkey = new scatterchart._scatterpoint();
_newkey.x = _x;
_newkey.y = _y;
_val = new scatterchart._scattervalue();
_val.radius = 2;
_val.opacity = 0.25;
_val.value = _value;
// Get yields null when no entry exists for these coordinates, which marks a first hit.
_pv = (scatterchart._scattervalue)(_map.Get(_newkey));
if (_pv!= null) { 
// Opacity rises 0.25 per hit: three hits at one point give 0.75, four give 1.0.
_val.opacity = _pv.opacity+0.25;
// the mode decides how the new value is combined with the stored one
switch (BA.switchObjectToInt(_mode,_value_min,_value_max,_value_avg)) {
// Minimum mode: the smaller of stored and new is kept, e.g. stored 5, new 8 keeps 5.
case 0: {
if (_value>_pv.value) { 
_val.value = _pv.value;
 };
 break; }
// Maximum mode: the larger is kept, e.g. stored 5, new 8 keeps 8.
case 1: {
if (_value<_pv.value) { 
_val.value = _pv.value;
 };
 break; }
// Pairwise average, not a true mean: hits 10, 20, 30 give 10, then 15, then 22.5.
case 2: {
_val.value = (_pv.value+_value)/(double)2;
 break; }
// Any other mode, including the no-op value 0, lets the newest value replace the stored one.
default: {
 break; }
}
;
 };
// The freshly built key equals any existing one, so Put overwrites that entry rather than adding a
// duplicate.
_map.Put((Object)(_newkey),(Object)(_val));
return "";
}
public static String  _plotbsfcmap(final BA _ba,Map _map) throws Exception{
scatterchart._scatterpoint _pt = null;
scatterchart._scattervalue _val = null;
int _i = 0;
int _count = 0;
BA.IterableList _keys = null;

try { _keys = _map.Keys();
{
final int step7 = 1;
// An empty map gives a limit of -1, so the loop draws nothing.
final int limit7 = (int) (_keys.getSize()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
_pt = (scatterchart._scatterpoint)(_keys.Get(_i));
_val = (scatterchart._scattervalue)(_map.Get((Object)(_pt)));
// the point colour follows its value
int _color = carreport._carstate._paint._getcolor((int) (_val.value), false);
// The stored opacity runs from 0 to 1, svgchart's from 0 to 255.
svgchart._drawpoint(_ba,_pt.x,_pt.y,(int) (_val.radius),_val.opacity*255,reporttools._tohexcolor(_ba,_color),false,svgchart._shape_circle);
_count++;
util._doeventsevery(_ba,_count);
 }
};
 } 
       catch (Exception e21) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e21);
// The exception is recorded on the process BA first, then reported as critical under this
// routine's name.
util._handleexception(_ba,"PlotScatterBSFCMap",util._exception_critical);
 };
return "";
}
public static String  _plotmap(final BA _ba,Map _map,String _color,int _shape) throws Exception{
scatterchart._scatterpoint _pt = null;
scatterchart._scattervalue _val = null;
int _i = 0;
int _count = 0;
BA.IterableList _keys = null;

try { _keys = _map.Keys();
{
final int step7 = 1;
final int limit7 = (int) (_keys.getSize()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
_pt = (scatterchart._scatterpoint)(_keys.Get(_i));
_val = (scatterchart._scattervalue)(_map.Get((Object)(_pt)));
// All points share the caller's colour and shape; only position, radius and opacity vary.
svgchart._drawpoint(_ba,_pt.x,_pt.y,(int) (_val.radius),_val.opacity*255,_color,false,_shape);
_count++;
util._doeventsevery(_ba,_count);
 }
};
 } 
       catch (Exception e21) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e21);
util._handleexception(_ba,"PlotScatterMap",util._exception_critical);
 };
return "";
}
/**
 * Assigns distinct mode numbers; before this call the switch in _accumulate sees every mode as 0.
 */
public static String  _process_globals() throws Exception{
_value_nop = (int) (0);
_value_min = (int) (1);
_value_max = (int) (2);
_value_avg = (int) (3);
return "";
}
}

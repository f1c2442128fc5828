/*
 * Converts between geographic coordinates in degrees and Web Mercator pixel coordinates of a
 * 256-pixel world square, and derives two opposite corners of a visible map area from a center
 * point, zoom and view size. _process_globals must run first, because it sets the scale factors
 * that every conversion multiplies or divides by, and until then they are zero. _mappointtopixel
 * and _pixeltomappoint are inverses within the clamped latitude band. The corner functions project
 * the center to pixels, offset it by half the view size divided by 2^zoom, and project back,
 * keeping the result in static fields that the next call replaces.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class mercator {
/**
 * The only instance, created when the class loads; none of the shown methods read it or its
 * instance fields.
 */
private static mercator mostCurrent = new mercator();
/**
 * Width and height in pixels of the whole world at zoom 0.
 */
public static int _mercator_range = 0;
/**
 * Pixels per degree of longitude, about 0.711 once _process_globals has run.
 */
public static double _pixelsperdegree = 0;
/**
 * Pixels per radian, about 40.74, used for the latitude axis.
 */
public static double _pixelsperradian = 0;
/**
 * Scratch points shared by every call; _centerpixel is reset to (128,128) before each use, so
 * earlier callers cannot change its value.
 */
public static privevel.info.reportviewer.pixelpoint _centerpixel = null;
public static privevel.info.reportviewer.pixelpoint _tilepixelmin = null;
public static privevel.info.reportviewer.pixelpoint _tilepixelmax = null;
public static privevel.info.reportviewer.pixelpoint _projectedpixel = null;
public static privevel.info.reportviewer.mappoint _mapmaxcorner = null;
public static privevel.info.reportviewer.mappoint _mapmincorner = null;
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
/**
 * Always throws; the module is used only through its static methods.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String _process_globals() throws Exception{
_mercator_range = (int) (256);
_pixelsperdegree = 0;
_pixelsperradian = 0;
_centerpixel = new privevel.info.reportviewer.pixelpoint();
_tilepixelmin = new privevel.info.reportviewer.pixelpoint();
_tilepixelmax = new privevel.info.reportviewer.pixelpoint();
_projectedpixel = new privevel.info.reportviewer.pixelpoint();
_mapmaxcorner = new privevel.info.reportviewer.mappoint();
_mapmincorner = new privevel.info.reportviewer.mappoint();
// 256/360 gives about 0.711 pixels per degree, and 256/(2π) gives about 40.74 pixels per radian.
_pixelsperdegree = _mercator_range/(double)360;
_pixelsperradian = _mercator_range/(double)(2*anywheresoftware.b4a.keywords.Common.PI);
return "";
}
/**
 * If value is NaN, both comparisons are false and NaN is returned unchanged; if min exceeds max,
 * values below min still get min.
 */
public static double  _clamp(anywheresoftware.b4a.BA _ba,double _value,double _min,double _max) throws Exception{
if (_value<_min) { 
return _min;
 }else if(_value>_max) { 
return _max;
 }else {
return _value;
 }
}
public static double  _degreestoradians(anywheresoftware.b4a.BA _ba,double _degrees) throws Exception{
// Example: 90 degrees gives π/2.
return anywheresoftware.b4a.keywords.Common.PI/(double)180*_degrees;
}
public static privevel.info.reportviewer.pixelpoint  _mappointtopixel(anywheresoftware.b4a.BA _ba,privevel.info.reportviewer.mappoint _mappoint) throws Exception{
_centerpixel._initialize(_ba.processBA == null ? _ba : _ba.processBA,anywheresoftware.b4a.keywords.Common.Round(_mercator_range/(double)2),anywheresoftware.b4a.keywords.Common.Round(_mercator_range/(double)2));
privevel.info.reportviewer.pixelpoint _pixelpos = new privevel.info.reportviewer.pixelpoint();
_pixelpos._initialize(_ba.processBA == null ? _ba : _ba.processBA,0,0);
// Longitude 0 maps to x 128, 180 to 256 and -180 to 0; longitudes are not wrapped, so values
// outside ±180 give x outside 0..256.
_pixelpos.x = _centerpixel.x+_mappoint._x*_pixelsperdegree;
double _sinlatitude = anywheresoftware.b4a.keywords.Common.Sin(_degreestoradians(_ba,_mappoint._y));
// keeps the logarithm below finite near the poles
_sinlatitude = _clamp(_ba,_sinlatitude,-Math.tanh(anywheresoftware.b4a.keywords.Common.PI),Math.tanh(anywheresoftware.b4a.keywords.Common.PI));
// Latitude 0 gives ln(1) = 0 and so y 128. At the clamp bound tanh(π), half the logarithm is
// exactly π, so y = 128 − π·40.74 = 0 for the north edge and 256 for the south edge; north has the
// smaller y.
_pixelpos.y = 0.5*anywheresoftware.b4a.keywords.Common.Logarithm((1+_sinlatitude)/(double)(1-_sinlatitude),2.718281828459045)*(-_pixelsperradian)+_centerpixel.y;
return _pixelpos;
}
public static double  _radianstodegrees(anywheresoftware.b4a.BA _ba,double _radians) throws Exception{
// Example: π radians gives 180 degrees.
return _radians/(anywheresoftware.b4a.keywords.Common.PI/(double)180);
}
public static privevel.info.reportviewer.mappoint  _pixeltomappoint(anywheresoftware.b4a.BA _ba,privevel.info.reportviewer.pixelpoint _pxlpoint) throws Exception{
_centerpixel._initialize(_ba.processBA == null ? _ba : _ba.processBA,anywheresoftware.b4a.keywords.Common.Round(_mercator_range/(double)2),anywheresoftware.b4a.keywords.Common.Round(_mercator_range/(double)2));
privevel.info.reportviewer.mappoint _geopoint = new privevel.info.reportviewer.mappoint();
// Reverses the x formula: x 0 gives -180 and x 256 gives 180.
_geopoint._x = (_pxlpoint.x-_centerpixel.x)/(double)_pixelsperdegree;
// Inverse of the y formula in _mappointtopixel: y 128 gives latitude 0, and rows produced by the
// clamp come back as about ±85.05 degrees rather than the original latitude.
_geopoint._y = _radianstodegrees(_ba,2*anywheresoftware.b4a.keywords.Common.ATan(anywheresoftware.b4a.keywords.Common.Power(2.718281828459045,(_pxlpoint.y-_centerpixel.y)/(double)(-_pixelsperradian)))-anywheresoftware.b4a.keywords.Common.PI/(double)2);
return _geopoint;
}
// corner of the visible area: half the view size right of and above the projected center, scaled by the zoom level
public static privevel.info.reportviewer.mappoint  _getmapmincorner(anywheresoftware.b4a.BA _ba,privevel.info.reportviewer.mappoint _center,int _zoom,int _width,int _height) throws Exception{
// Zoom 0 gives scale 1. At zoom 3 the scale is 8, so a 512-pixel-wide view reaches 512/2/8 = 32
// world pixels on each side of the center, which is 45 degrees of longitude.
double _scale = anywheresoftware.b4a.keywords.Common.Power(2,_zoom);
_projectedpixel._initialize(_ba.processBA == null ? _ba : _ba.processBA,0,0);
// World-pixel position of the center, found with the same projection used for map points.
_projectedpixel = _mappointtopixel(_ba,_center);
_tilepixelmin._initialize(_ba.processBA == null ? _ba : _ba.processBA,_projectedpixel.x+_width/(double)2/_scale,_projectedpixel.y-_height/(double)2/_scale);
// Offsets are not limited to 0..256, so a wide view at low zoom can give longitudes past ±180. A
// pixel y below 0 or above 256 gives latitudes beyond ±85.05 degrees but still short of 90.
_mapmincorner = _pixeltomappoint(_ba,_tilepixelmin);
return _mapmincorner;
}
// corner of the visible area: half the view size left of and below the projected center, scaled by the zoom level
public static privevel.info.reportviewer.mappoint  _getmapmaxcorner(anywheresoftware.b4a.BA _ba,privevel.info.reportviewer.mappoint _center,int _zoom,int _width,int _height) throws Exception{
double _scale = anywheresoftware.b4a.keywords.Common.Power(2,_zoom);
_projectedpixel._initialize(_ba.processBA == null ? _ba : _ba.processBA,0,0);
_projectedpixel = _mappointtopixel(_ba,_center);
// Mirrors _getmapmincorner with both offsets reversed, so the two corners lie symmetrically around
// the projected center.
_tilepixelmax._initialize(_ba.processBA == null ? _ba : _ba.processBA,_projectedpixel.x-_width/(double)2/_scale,_projectedpixel.y+_height/(double)2/_scale);
_mapmaxcorner = _pixeltomappoint(_ba,_tilepixelmax);
return _mapmaxcorner;
}
}

/*
 * Writes SVG bar rectangles through html._writeline, placing them with svgchart's axis ranges and
 * coordinate converters. The calls share static state (_color, _secondaxis, _lastx, _barcount), so
 * _beginbars has to run before any _addbar to reset the start point and open the group, and
 * _endbars has to follow to close it.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Draws bars inside the open svgchart chart: _beginbars opens a group of bars in one colour,
 * each _addbar draws the bar that ends at x (it starts where the last bar ended, the first one at
 * the chart's _minx) from the zero line to y, and _endbars closes the group.
 */
public class histogram {
private static histogram mostCurrent = new histogram();
public static String _color = "";
/**
 * True when the bars are measured on the second y axis (_miny2.._maxy2), as polyline's vertical
 * series are.
 */
public static boolean _secondaxis = false;
/**
 * Where the next bar begins. It holds the x last passed to _addbar without clamping, so _addbar
 * clamps it again each time it is read.
 */
public static double _lastx = 0;
/**
 * Counts the rectangles actually written since _beginbars; a bar skipped for having no width is
 * not counted.
 */
public static int _barcount = 0;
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
 * Always throws, so callers can only use the module's static members.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Opacity runs from 0 to 1; 0 gives the default of 0.5, so that overlapping series show through.
 */
public static String  _beginbars(BA _ba,String _barcolor,boolean _onsecondaxis,double _opacity) throws Exception{
_color = _barcolor;
_secondaxis = _onsecondaxis;
_lastx = svgchart._minx;
_barcount = 0;
// Examples: an opacity of 0 or below gives 0.5, 1.7 is capped to 1, and 0.3 stays 0.3.
// NumberFormat2 then writes at least one integer digit, at most three decimals and no grouping, so
// 0.5 becomes "0.5".
double _op = _opacity>0 ? Common.Min(1,_opacity) : 0.5;
html._writeline(_ba,"<g class=\"bars\" fill=\""+svgchart._xmltext(_color)+"\" fill-opacity=\""+Common.NumberFormat2(_op,1,3,0,false)+"\">");
return "";
}
/**
 * Values outside the chart's ranges are held at their edges; a bar of no width is not drawn.
 */
public static String  _addbar(BA _ba,double _x,double _y) throws Exception{
// Both ends are clamped to _minx.._maxx. With _minx 0 and _maxx 100, a previous x of 90 and an x
// of 120 give a bar from 90 to 100; a following bar ending at 130 clamps to 100..100 and is
// skipped.
double _x1 = Common.Max(svgchart._minx,Common.Min(svgchart._maxx,_lastx));
double _x2 = Common.Max(svgchart._minx,Common.Min(svgchart._maxx,_x));
// The unclamped x is kept, so the next bar starts from the value the caller gave.
_lastx = _x;
double _low = _secondaxis ? svgchart._miny2 : svgchart._miny;
double _high = _secondaxis ? svgchart._maxy2 : svgchart._maxy;
// The bar grows from the zero line clamped into the axis range. On an axis of 10..50 the base is
// 10, so every bar rises from the bottom edge.
double _base = Common.Max(_low,Common.Min(_high,0));
double _top = Common.Max(_low,Common.Min(_high,_y));
// Min and Max order the two ends, so an x smaller than the previous one still gives a positive
// width between the two.
double _sx1 = svgchart._tosvgx(_ba,Common.Min(_x1,_x2));
double _sx2 = svgchart._tosvgx(_ba,Common.Max(_x1,_x2));
// Bars on the second axis go through _tosvgyalt, and the others through _tosvgy.
double _sy1 = _secondaxis ? svgchart._tosvgyalt(_ba,_base) : svgchart._tosvgy(_ba,_base);
double _sy2 = _secondaxis ? svgchart._tosvgyalt(_ba,_top) : svgchart._tosvgy(_ba,_top);
if (_sx2-_sx1<=0) {
return "";}
// An SVG rect needs its top-left corner and a non-negative height. Min and Abs give both, whether
// the bar stands above or hangs below the zero line.
html._writeline(_ba,"<rect x=\""+svgchart._formatcoord(_ba,_sx1)+"\" y=\""+svgchart._formatcoord(_ba,Common.Min(_sy1,_sy2))+"\" width=\""+svgchart._formatcoord(_ba,_sx2-_sx1)+"\" height=\""+svgchart._formatcoord(_ba,Common.Abs(_sy2-_sy1))+"\"/>");
_barcount = _barcount+1;
return "";
}
public static String  _endbars(BA _ba) throws Exception{
html._writeline(_ba,"</g>");
return "";
}
/**
 * Resets the shared bar state to its start values.
 */
public static String  _process_globals() throws Exception{
_color = "";
_secondaxis = false;
_lastx = 0;
_barcount = 0;
return "";
}
}

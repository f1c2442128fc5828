/*
 * Turns time-stamped rows from database tables into SVG polyline elements, written out through
 * html. A series builder selects TIMESTAMP plus the requested columns. It folds each row's values
 * into one y with the chosen function code, converts units, optionally smooths, and hands each
 * point to _clippoint, which drops or clamps it against the svgchart bounds and adds it to the
 * shared _buffer. _beginpolyline must run first: it resizes the buffer, writes the opening group
 * and polyline tag and resets the static drawing state. _writepolyline then writes the buffered
 * slots as snapped SVG points and closes the element. All state is static, so only one polyline
 * can be open at a time.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class polyline {
private static polyline mostCurrent = new polyline();
/**
 * Reinitialized by _beginpolyline from svgchart._chart_width, _minx and _maxx; _writepolyline
 * reads back each slot's count, value, min, average and max.
 */
public static chartbuffer _buffer = null;
public static boolean _isvertical = false;
/**
 * True until the first nonempty slot is written, so an area can open with its baseline point;
 * _beginpolyline sets it back to true.
 */
public static boolean _firstpoint = false;
/**
 * SVG coordinates of the last written point, used by _addsnappedpoint to drop near repeats.
 */
public static double _lastx = 0;
public static double _lasty = 0;
/**
 * Set from the filled flag; it makes _clippoint clamp instead of drop, and makes _writepolyline
 * close the shape at the baseline.
 */
public static boolean _areamode = false;
/**
 * Read only by _clippoint; when it is false, or in area mode, out-of-range points are clamped
 * instead of dropped.
 */
public static boolean _clipenabled = false;
/**
 * When true, the next polyline gets class boldline; _writepolyline clears it, so it affects one
 * series.
 */
public static boolean _boldline = false;
public static boolean _logenabled = false;
/**
 * Used by _beginpolyline only when its opacity argument is 0 and this value is not 1.
 */
public static double _strokeopacity = 0;
/**
 * Codes for how a row's column values become one y value; _process_globals sets them to 0 through
 * 5.
 */
public static byte _function_1field = (byte)0;
public static byte _function_sum = (byte)0;
public static byte _function_torque = (byte)0;
public static byte _function_power = (byte)0;
public static byte _function_hvpower = (byte)0;
public static byte _function_psdpower = (byte)0;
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
 * Every call throws, because the module is used only through its static members.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
// Adds a point to the buffer; out-of-range points are either rejected or clamped to the chart bounds
public static boolean  _clippoint(BA ba,double _x,double _y) throws Exception{
// Points are dropped only for a line with clipping on: with _minx 100 and x 90, a line point is
// rejected, while an area point is moved to x 100.
if (!_areamode && !Common.Not(_clipenabled)) { 
if (_x<svgchart._minx) { 
return false;};
if (_x>svgchart._maxx) { 
return false;};
// Vertical series are checked against the second y range, _miny2 to _maxy2.
if (_isvertical) { 
if (_y<svgchart._miny2) { 
return false;};
if (_y>svgchart._maxy2) { 
return false;};
 }else {
if (_y<svgchart._miny) { 
return false;};
if (_y>svgchart._maxy) { 
return false;};
 };
 }else {
if (_x<svgchart._minx) { 
_x = svgchart._minx;
 }else if(_x>svgchart._maxx) { 
_x = svgchart._maxx;
 };
if (_isvertical) { 
if (_y<svgchart._miny2) { 
_y = svgchart._miny2;
 }else if(_y>svgchart._maxy2) { 
_y = svgchart._maxy2;
 };
 }else {
if (_y<svgchart._miny) { 
_y = svgchart._miny;
 }else if(_y>svgchart._maxy) { 
_y = svgchart._maxy;
 };
 };
 };
// Every point not rejected above reaches the buffer, with x and y possibly clamped.
_buffer._addsample(_x,_y);
return true;
}
/**
 * Plots one column of the GPS table, with no filter and the single-field function.
 */
public static String  _buildseries(BA ba,String _columnname,String _color,boolean _filled,boolean _vertical,int _numbertosmooth,byte _unit) throws Exception{
String[] _columnlist = null;
_columnlist = new String[]{_columnname};
_buildseriesfromtable(ba,_columnlist,db.gpsTable,_color,_filled,_vertical,_numbertosmooth,_unit,_function_1field);
return "";
}
/**
 * Plots one column of the HV check table, with no filter.
 */
public static String  _hvchecktof(BA ba,String _columnname,String _color,boolean _filled,boolean _vertical,int _numbertosmooth,byte _unit) throws Exception{
String[] _columnlist = null;
_columnlist = new String[]{_columnname};
_buildseriesfromtable(ba,_columnlist,db.hvCheckTable,_color,_filled,_vertical,_numbertosmooth,_unit,_function_1field);
return "";
}
/**
 * Plots the VALUE column of the cell table for one element; element 3 gives the filter ELEMENT=3.
 */
public static String  _cellse(BA ba,int _element,String _color,boolean _filled,boolean _vertical,int _numbertosmooth,byte _unit) throws Exception{
String[] _columnlist = null;
_columnlist = new String[]{"VALUE"};
_buildserieswithwhere(ba,_columnlist,db.cellTable,_color,_filled,_vertical,_numbertosmooth,_unit,_function_1field,"ELEMENT="+BA.NumberToString(_element));
return "";
}
/**
 * Plots one column of the HV table, with no filter.
 */
public static String  _hvse(BA ba,String _columnname,String _color,boolean _filled,boolean _vertical,int _numbertosmooth,byte _unit) throws Exception{
String[] _columnlist = null;
_columnlist = new String[]{_columnname};
_buildseriesfromtable(ba,_columnlist,db.hvTable,_color,_filled,_vertical,_numbertosmooth,_unit,_function_1field);
return "";
}
/**
 * Plots the VALUE column of the HV element table, filtered to one element the same way as _cellse.
 */
public static String  _hvelementse(BA ba,int _element,String _color,boolean _filled,boolean _vertical,int _numbertosmooth,byte _unit) throws Exception{
String[] _columnlist = null;
_columnlist = new String[]{"VALUE"};
_buildserieswithwhere(ba,_columnlist,db.hvElementTable,_color,_filled,_vertical,_numbertosmooth,_unit,_function_1field,"ELEMENT="+BA.NumberToString(_element));
return "";
}
/**
 * Plots, for each row, the sum of all the given GPS columns.
 */
public static String  _gpssumse(BA ba,String[] _columnlist,String _color,boolean _filled,boolean _vertical,int _numbertosmooth,byte _unit) throws Exception{
_buildseriesfromtable(ba,_columnlist,db.gpsTable,_color,_filled,_vertical,_numbertosmooth,_unit,_function_sum);
return "";
}
/**
 * Passes an empty filter, which makes _buildserieswithwhere build its query without a WHERE
 * clause.
 */
public static String  _buildseriesfromtable(BA ba,String[] _columnlist,String _tablename,String _color,boolean _filled,boolean _vertical,int _numbertosmooth,byte _unit,byte _function) throws Exception{
_buildserieswithwhere(ba,_columnlist,_tablename,_color,_filled,_vertical,_numbertosmooth,_unit,_function,"");
return "";
}
/**
 * Queries the table, turns each row into one point and writes the finished polyline; rows are read
 * in cursor order.
 */
public static String  _buildserieswithwhere(BA ba,String[] _columnlist,String _tablename,String _color,boolean _filled,boolean _vertical,int _numbertosmooth,byte _unit,byte _function,String _filter) throws Exception{
String _columns = "";
int _index = 0;
int _lastcolumn = 0;
SQL.CursorWrapper _columncursor = null;
int _i = 0;
int _lastrow = 0;
int _j = 0;
privevel.info.reportviewer.circulararray _ma = null;
double _currenty = 0;
long _timestamp = 0L;
double[] _y = null;
byte _selected = 0;
String _query = "";
// TIMESTAMP comes first, so cursor index 0 is the time and list column j sits at index j+1; for
// [A,B] the list is TIMESTAMP,A,B.
_columns = "TIMESTAMP";
_lastcolumn = _columnlist.length-1;
for (_index = 0; _index <= _lastcolumn; _index++) {
_columns = _columns+","+_columnlist[_index];
}
if ((_filter).equals("") == false) { 
_query = reporttools._buildselectquerywhere(ba,_columns,_tablename,_filter);
 }else {
_query = reporttools._buildselectquery(ba,_columns,_tablename);
 };
_columncursor = new SQL.CursorWrapper();
_columncursor = db.queryCursor(ba,_query);
// If the cursor is not initialized, nothing at all is written, not even the opening tag.
if (_columncursor.IsInitialized()) { 
_ma = new privevel.info.reportviewer.circulararray();
// The moving average is initialized and used only when smoothing is requested.
if (_numbertosmooth>0) { 
_ma._initialize(ba.processBA == null ? ba : ba.processBA,_numbertosmooth,-10000.0);};
// Clipping is always on here, and opacity 0 makes the stroke opacity fall back to _strokeopacity.
_beginpolyline(ba,_color,_vertical,_filled,true,(double) (0));
_lastrow = _columncursor.getRowCount()-1;
for (_i = 0; _i <= _lastrow; _i++) {
_columncursor.setPosition(_i);
// A fresh array for each row holds the column values in list order.
_y = new double[_columnlist.length];
_currenty = 0;
_timestamp = db.getLongByIndex(ba,_columncursor,(int) (0));
_lastcolumn = _columnlist.length-1;
for (_j = 0; _j <= _lastcolumn; _j++) {
_y[_j] = db.getDoubleByIndex(ba,_columncursor,(int) (_j+1));
}
_selected = _function;
// Torque, power and hvpower read two columns, and psdpower reads indices 0 to 6: ICE power, then
// torque and rpm of MG1, MG2 and MGR. The column list
// must be at least that long, or the array index fails.
if (_selected == _function_1field) {
_currenty = _y[0];
 }else if(_selected == _function_sum) {
// Sums every selected column; for two columns holding 4 and 6, y is 10.
_currenty = 0;
_lastcolumn = _columnlist.length-1;
for (_j = 0; _j <= _lastcolumn; _j++) {
_currenty = _currenty+_y[_j];
}
 }else if(_selected == _function_torque) {
_currenty = reporttools._torquefrompower(ba,_y[0],_y[(int) (1)]);
 }else if(_selected == _function_power) {
_currenty = reporttools._powerfromtorque(ba,_y[0],_y[(int) (1)]);
 }else if(_selected == _function_hvpower) {
// current (A) times voltage (V), in kW
_currenty = _y[0]*_y[(int) (1)]/(double)1000;
 }else if(_selected == _function_psdpower) {
_currenty = _y[0]+reporttools._powerfromtorque(ba,_y[(int) (1)],_y[(int) (2)])+reporttools._powerfromtorque(ba,_y[(int) (3)],_y[(int) (4)])+reporttools._powerfromtorque(ba,_y[(int) (5)],_y[(int) (6)]);
 };
// Unit conversion runs after the function and before smoothing, so the average is taken over
// converted values.
_selected = _unit;
if (_selected == (byte) statcollection._unit_temperature) {
// The cast to int drops the fraction first, so 21.7 is converted as 21.
_currenty = reporttools._tofahrenheitifneeded(ba,(int) (_currenty));
 }else if(_selected == (byte) statcollection._unit_speed) {
_currenty = reporttools._convertdistancetomiles(ba,_currenty);
 };
if (_numbertosmooth>0) { 
// Feeds the converted value into the moving average and plots the value it returns instead.
_currenty = _ma._updatevalue(_currenty);};
// The timestamp is the x value, in the same units as svgchart._minx and _maxx.
_clippoint(ba,_timestamp,_currenty);
util._doeventsevery(ba,_i);
}
_columncursor.Close();
// A query with no rows still gives an empty polyline element, because the opening tag was already
// written.
_writepolyline(ba);
 };
return "";
}
/**
 * Writes the buffered slots as points in slot order and closes the element opened by
 * _beginpolyline, so it must follow that call.
 */
public static String  _writepolyline(BA ba) throws Exception{
int _index = 0;
int _lastindex = 0;
double _x = 0;
double _startx = 0;
double _ystart = 0;
double _endy = 0;
_lastindex = _buffer._getsize()-1;
for (_index = 0; _index <= _lastindex; _index++) {
// Empty slots are skipped, so gaps in the data produce no points.
if (_buffer._getbucketcount(_index)<=0) { 
continue;};
_x = _buffer._getvalue(_index);
if (_firstpoint) { 
// an area starts at the baseline
if (_areamode) { 
// The baseline is the larger of 0 and the axis minimum: a minimum of -20 gives 0, and a minimum of
// 5 gives 5.
if (_isvertical) { 
_ystart = Common.Max(0.0,svgchart._miny2);}
else {
_ystart = Common.Max(0.0,svgchart._miny);};
_addsnappedpoint(ba,_x,_ystart);
// Kept so the area can be closed back at its first x.
_startx = _x;
 };
_firstpoint = false;
 };
// A slot with a single point writes only its min, which is that point.
_addsnappedpoint(ba,_x,_buffer._getbucketmin(_index));
// A slot with more than one point writes three y values at the same x: the lowest, the average,
// then the highest.
if (_buffer._getbucketcount(_index)>1) { 
_endy = _buffer._getbucketmax(_index);
_addsnappedpoint(ba,_x,_buffer._getbucketavg(_index));
_addsnappedpoint(ba,_x,_endy);
 };
}
// close the area back down to the baseline
if (_areamode) { 
if (_isvertical) { 
_ystart = Common.Max(0.0,svgchart._miny2);}
else {
_ystart = Common.Max(0.0,svgchart._miny);};
// _x still holds the last nonempty slot's value, so the shape drops to the baseline there and then
// runs back to _startx.
_addsnappedpoint(ba,_x,_ystart);
_addsnappedpoint(ba,_startx,_ystart);
 };
// CR LF follows the closing quote of the points attribute and the end of the polyline tag.
html._writetext(ba,"\"/>"+BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10)));
html._writeline(ba,"</g>");
// Bold applies to one series only.
_resetboldline(ba);
return "";
}
/**
 * Sets the static defaults; _strokeopacity 1 means no extra opacity style is added until it is
 * changed.
 */
public static String  _process_globals() throws Exception{
_buffer = new privevel.info.reportviewer.chartbuffer();
_isvertical = false;
_firstpoint = true;
_lastx = 0;
_lasty = 0;
_areamode = false;
_clipenabled = false;
_boldline = false;
_logenabled = false;
_strokeopacity = 1.0;
_function_1field = (byte)(0);
_function_sum = (byte)(1);
_function_torque = (byte)(2);
_function_power = (byte)(3);
_function_hvpower = (byte)(4);
_function_psdpower = (byte)(5);
return "";
}
public static String  _resetboldline(BA ba) throws Exception{
_boldline = false;
return "";
}
/**
 * Must be called before any point is added, because it clears the buffer and sets the mode flags
 * that _clippoint and _writepolyline read.
 */
public static String  _beginpolyline(BA ba,String _color,boolean _vertical,boolean _filled,boolean _clip,double _opacity) throws Exception{
String _style = "";
String _className = "line";
// Resets the buffer to span svgchart._minx to _maxx over _chart_width, so the chart bounds must be
// set before this call.
_buffer._initialize(ba.processBA == null ? ba : ba.processBA,svgchart._chart_width,svgchart._minx,svgchart._maxx);
_style = "";
_className = "line";
if (_boldline) { 
_className = "boldline";};
// Each style branch below replaces the whole string, so the last matching branch decides the
// style, and a nonzero _opacity takes precedence over _strokeopacity.
if ((_color).equals("") == false) { 
_style = "style=\"stroke:"+Common.SmartStringFormatter("",_color)+"\"";};
if (_filled) { 
_style = "style=\"stroke:"+Common.SmartStringFormatter("",_color)+"; fill:"+Common.SmartStringFormatter("",_color)+"\"";
_className = "area";};
if (_opacity!=0) { 
_style = "style=\"stroke:"+Common.SmartStringFormatter("",_color)+"; stroke-opacity:"+Common.SmartStringFormatter("",_opacity)+"\"";
 }else if(_strokeopacity!=1) { 
_style = "style=\"stroke:"+Common.SmartStringFormatter("",_color)+"; stroke-opacity:"+Common.SmartStringFormatter("",_strokeopacity)+"\"";
 };
html._writeline(ba,"<g>");
// The points attribute is left open, for _writepoint to append to.
html._writetext(ba,"<polyline class=\""+Common.SmartStringFormatter("",_className)+"\" "+Common.SmartStringFormatter("",_style)+" points=\"");
_isvertical = _vertical;
_areamode = _filled;
_firstpoint = true;
_clipenabled = _clip;
// reset the last written coordinates
_lastx = -1000000;
// These values lie far from normal SVG coordinates, so the first point is not taken as a repeat.
_lasty = -1000000;
return "";
}
// Writes a point unless it repeats the last x with a y closer than 3 units to the last y
public static String  _addsnappedpoint(BA ba,double _x,double _y) throws Exception{
double _x2 = 0;
double _y2 = 0;
boolean _snap = false;
_x2 = svgchart._tosvgx(ba,_x);
// Vertical series are on the second axis, as in _clippoint, and all others on the first.
if (_isvertical) { 
_y2 = svgchart._tosvgyalt(ba,_y);
 }else {
_y2 = svgchart._tosvgy(ba,_y);
 };
// A point is skipped only when its SVG x equals the last one and its y is within 3 units: after
// (100,50), the point (100,52) is skipped while (100,53) and (101,50) are written.
_snap = (_x2!=_lastx) || !(Common.Abs(_lasty-_y2)<3.0);
if (_snap) { 
_writepoint(ba,_x2,_y2);};
return "";
}
/**
 * Appends one x,y pair with a trailing space to the open points attribute, and records it for
 * snapping.
 */
public static String  _writepoint(BA ba,double _x,double _y) throws Exception{
if (_logenabled) { 
// Logs the SVG coordinates when _logenabled is set.
Common.LogImpl("553805057",BA.NumberToString(_x)+" "+BA.NumberToString(_y),0);};
html._writetext(ba,Common.SmartStringFormatter("",svgchart._formatcoord(ba,_x))+","+Common.SmartStringFormatter("",svgchart._formatcoord(ba,_y))+" ");
_lastx = _x;
_lasty = _y;
return "";
}
}

/*
 * Writes an HTML report page that plots trip GPS samples as colored circles on a Leaflet map, and
 * keeps an SVG chart path for when the map option is off. _computebounds fills the shared bounds
 * from min/max queries. _generatemap then runs a resumable state machine over five layers: EV,
 * Brake, Fuel, BSFC and Glide. Each layer is opened by _buildmaphead, filled one row at a time
 * through _writemarkerscript, and closed by _finishlayer, so those three calls must run in that
 * order for each layer. All module state sits in static fields that every method shares, so layers
 * and pages must be written one at a time.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.util.Arrays;

public class mapchart
{
	/**
	 * The single instance whose fields link to the other modules; static methods reach those
	 * modules through it.
	 */
	private static mapchart mostCurrent = new mapchart();
	/**
	 * Bounds of the area to show, with x as longitude and y as latitude; _computebounds first
	 * fills them from the data and then widens them.
	 */
	public static mappoint _minpoint = null;
	public static mappoint _maxpoint = null;
	/**
	 * Corners passed to Leaflet fitBounds and to the SVG axes; _computebounds and
	 * _computestaticurl both overwrite them.
	 */
	public static mappoint _mercatormin = null;
	public static mappoint _mercatormax = null;
	/**
	 * Extent of the shown area in degrees; _addlayer treats zero in either one as "no map data".
	 */
	public static double _latspan = 0.0;
	public static double _lonspan = 0.0;
	public static mappoint _centerpoint = null;
	public static String _staticmapurl = "";
	/**
	 * Pixel size of the static map image; the height follows the SVG chart's aspect ratio.
	 */
	public static int _gmap_width = 0;
	public static int _gmap_height = 0;
	public static int _mapzoom = 0;
	public static int _mapres_high = 0;
	public static int _mapres_med = 0;
	public static int _mapres_low = 0;
	/**
	 * Color, point and size of the last circle drawn; _drawpoint compares against them to skip
	 * redundant circles.
	 */
	public static String _lastcolor = "";
	public static mappoint _lastpoint = null;
	public static int _lastsize = 0;
	/**
	 * Legend saved by _addlayer so that _writemaptail can add it to the SVG chart later.
	 */
	public static String[] _legendcolors = null;
	/**
	 * Name of the layer being written; _finishlayer uses it for the JavaScript names, so it must
	 * still hold the name given to _buildmaphead.
	 */
	public static String _pendingtext = "";
	/**
	 * Markers offered to the current layer, counted whether or not they were written;
	 * _buildmaphead resets it.
	 */
	public static int _pointcount = 0;
	public static int _samplestep = 0;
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
	public html _htmlmodule = null;
	public hvreport _hvreport = null;
	public kmlexport _kmlexport = null;
	public l100forspeed _l100forspeed = null;
	public logger _logger = null;
	public mailutils _mailutils = null;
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

	public static Object getObject(){
		// A code module has no instance object, so asking for one always fails.
		throw new RuntimeException("Code module does not support this method.");
	}

public static String _buildmaphead(BA _ba,String _layername) throws Exception{
// Declares "<name>layer" and opens the "<name>points" array literal that the marker lines fill and
// that _finishlayer closes.
mostCurrent._pendingtext = _layername;
mostCurrent._htmlmodule._writeline(_ba,"var "+Common.SmartStringFormatter("",_pendingtext)+"layer = L.layerGroup([]);");
mostCurrent._htmlmodule._writeline(_ba,"var "+Common.SmartStringFormatter("",_pendingtext)+"points = [");
// The resolution setting text is matched against the resolution constants as strings; with the
// values 0, 1 and 2 from _process_globals, high gives step 0, medium gives step 1 (every point
// still written), low gives step 3, and any other text gives 0.
switch (BA.switchObjectToInt(mostCurrent._reportersettings.getSettingText(_ba,mostCurrent._reportersettings._opt_mapresolution),BA.NumberToString(_mapres_high),BA.NumberToString(_mapres_med),BA.NumberToString(_mapres_low))) {
case 0: {
_samplestep = 0;
 break; }
case 1: {
_samplestep = 1;
 break; }
case 2: {
_samplestep = 3;
 break; }
default: {
_samplestep = 0;
 break; }
}
// The count restarts for each layer so that the sampling in _writemarkerscript and the total that
// _finishlayer logs cover only this layer.
_pointcount = 0;
return "";
}

// Pads the GPS bounds and stretches them to the chart's aspect ratio.
public static boolean _computebounds(BA _ba) throws Exception{
_gmap_width = 640;
// The width is fixed at 640 and the height keeps the chart's proportions, e.g. an 800x400 chart
// gives floor(640*0.5) = 320.
_gmap_height = (int) (Common.Floor(_gmap_width*((double) mostCurrent._svgchart._chart_height/mostCurrent._svgchart._chart_width)));
// Rows with a zero coordinate are left out of the min/max queries.
double _ymin = mostCurrent._database.parseDoubleOrZero(_ba,mostCurrent._database.querySingleResult(_ba,mostCurrent._reporttools._buildtripsquery(_ba,"min(GPS_LAT)")+" and GPS_LAT<>0"));
double _ymax = mostCurrent._database.parseDoubleOrZero(_ba,mostCurrent._database.querySingleResult(_ba,mostCurrent._reporttools._buildtripsquery(_ba,"max(GPS_LAT)")+" and GPS_LAT<>0"));
double _xmin = mostCurrent._database.parseDoubleOrZero(_ba,mostCurrent._database.querySingleResult(_ba,mostCurrent._reporttools._buildtripsquery(_ba,"min(GPS_LON)")+" and GPS_LON<>0"));
double _xmax = mostCurrent._database.parseDoubleOrZero(_ba,mostCurrent._database.querySingleResult(_ba,mostCurrent._reporttools._buildtripsquery(_ba,"max(GPS_LON)")+" and GPS_LON<>0"));
_minpoint._initialize(_ba.processBA == null ? _ba : _ba.processBA,_xmin,_ymin);
_maxpoint._initialize(_ba.processBA == null ? _ba : _ba.processBA,_xmax,_ymax);
_centerpoint._initialize(_ba.processBA == null ? _ba : _ba.processBA,(_xmax+_xmin)/2.0,(_ymax+_ymin)/2.0);
// Worked case: a latitude extent of 0.2 and a longitude extent of 0.4 with a chart ratio of 2 give
// a pad of 0.02, spans of 0.22 and 0.42, a side ratio near 1.91 below 2, so the longitude span is
// widened to 0.44.
_latspan = Common.Abs(_ymax-_ymin);
_lonspan = Common.Abs(_xmax-_xmin);
double _ratio = (double) mostCurrent._svgchart._chart_width/mostCurrent._svgchart._chart_height;
// The pad is a tenth of the smaller extent, so when one extent is zero the pad is zero too.
double _pad = Common.Min(_latspan,_lonspan)/10.0;
_latspan = _latspan+_pad;
_lonspan = _pad+_lonspan;
double _sideratio = _lonspan/_latspan;
// Only one span is ever enlarged, never reduced, so the box keeps covering all points. If only the
// latitude span is zero, the side ratio is infinite and latspan becomes lonspan/ratio, so the
// result is still true. If both are zero, the ratio is NaN, neither branch runs, and the method
// returns false.
if (_sideratio<_ratio) {
_lonspan = _latspan*_ratio;}
if (_sideratio>_ratio) {
_latspan = _lonspan/_ratio;}
// The new corners are centered on the midpoint of the raw extremes, not on the padded box.
_minpoint._initialize(_ba.processBA == null ? _ba : _ba.processBA,_centerpoint._x-_lonspan/2.0,_centerpoint._y-_latspan/2.0);
_maxpoint._initialize(_ba.processBA == null ? _ba : _ba.processBA,_centerpoint._x+_lonspan/2.0,_centerpoint._y+_latspan/2.0);
_mercatormax._copyfrom(_minpoint);
_mercatormin._copyfrom(_maxpoint);
return _latspan!=0.0 && _lonspan!=0.0;
}

public static String _writemaptail(BA _ba) throws Exception{
// The open script or chart has to be closed before the tail is written.
_closemapscript(_ba);
if (BA.ObjectToBoolean(mostCurrent._reportersettings.getSettingText(_ba,mostCurrent._reportersettings._opt_useosm))) {
mostCurrent._htmlmodule._writeline(_ba,"<br>");
 }else {
// On the SVG path a fresh chart is started to carry the legend saved by _addlayer.
mostCurrent._svgchart._beginchart(_ba);
mostCurrent._svgchart._addlegend(_ba,_legendcolors);
 }
return "";
}

public static String _closemapscript(BA _ba) throws Exception{
if (BA.ObjectToBoolean(mostCurrent._reportersettings.getSettingText(_ba,mostCurrent._reportersettings._opt_useosm))) {
// In map mode only the script block that _writelegend left open needs closing.
mostCurrent._htmlmodule._writeline(_ba,"</script>");
 }else {
mostCurrent._svgchart._endchart(_ba);
mostCurrent._svgchart._clearchart(_ba);
 }
return "";
}

public static String _finishlayer(BA _ba) throws Exception{
// Closes the points array and writes an add function that draws each entry [[lat,lon], size,
// color] as a Leaflet circle, passing the size as the radius, into the layer group. It then runs
// that function over every entry.
mostCurrent._htmlmodule._writeline(_ba,"];");
mostCurrent._htmlmodule._writeline(_ba,"function add"+Common.SmartStringFormatter("",_pendingtext)+"(value) { L.circle(value[0], value[1], { color: value[2] }).addTo("+Common.SmartStringFormatter("",_pendingtext)+"layer); }");
mostCurrent._htmlmodule._writeline(_ba,Common.SmartStringFormatter("",_pendingtext)+"points.forEach(add"+Common.SmartStringFormatter("",_pendingtext)+");");
// The logged total is _pointcount, so it includes markers that sampling left out.
mostCurrent._logger._logmessage(_ba,"Total "+Common.SmartStringFormatter("",_pendingtext)+" map points: "+Common.SmartStringFormatter("",_pointcount));
return "";
}

public static String _computestaticurl(BA _ba) throws Exception{
// The corners are reset before the search because the loop replaces them with new objects.
_mercatormin._initialize(_ba.processBA == null ? _ba : _ba.processBA,0.0,0.0);
_mercatormax._initialize(_ba.processBA == null ? _ba : _ba.processBA,0.0,0.0);
// walks down from the closest zoom until the map tile covers the lower bound
for (_mapzoom = 15; _mapzoom >= 5; _mapzoom--) {
// Each pass computes the corners of a map of the fixed pixel size at the current zoom around the
// center. If the break never happens, the loop leaves _mapzoom at 4 while the corners come from
// zoom 5, and 4 is what goes into the URL.
_mercatormin = mostCurrent._mercator._getmapmincorner(_ba,_centerpoint,_mapzoom,_gmap_width,_gmap_height);
_mercatormax = mostCurrent._mercator._getmapmaxcorner(_ba,_centerpoint,_mapzoom,_gmap_width,_gmap_height);
if (_minpoint._y>_mercatormax._y && _minpoint._x>_mercatormax._x) {
break;
 }
}
// The center is written latitude first, then longitude, and scale=2 asks for a double-density
// image of the given size.
_staticmapurl = "http://maps.google.com/maps/api/staticmap?center="+Common.SmartStringFormatter("",_centerpoint._formaty())+","+Common.SmartStringFormatter("",_centerpoint._formatx())+"&size="+Common.SmartStringFormatter("",_gmap_width)+"x"+Common.SmartStringFormatter("",_gmap_height)+"&zoom="+Common.SmartStringFormatter("",_mapzoom)+"&scale=2";
// After this the spans describe the chosen map image and no longer the padded data box.
_latspan = Common.Abs(_mercatormin._y-_mercatormax._y);
_lonspan = Common.Abs(_mercatormin._x-_mercatormax._x);
return "";
}

public static Common.ResumableSubWrapper _generatemap(BA _ba) throws Exception{
// Starts the state machine at once; it runs until its first Sleep, and the wrapper lets a caller
// wait for the file name it returns.
ResumableSub_GenerateMap rsub = new ResumableSub_GenerateMap(null,_ba);
rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

public static class ResumableSub_GenerateMap extends BA.ResumableSub {
public ResumableSub_GenerateMap(mapchart parent,BA _ba) {
this.parent = parent;
this._ba = _ba;
}
/**
 * Bound and step of the five row loops, one pair per layer.
 */
int limit114;
int limit137;
int limit21;
int limit53;
int limit93;
int step114;
int step137;
int step21;
int step53;
int step93;
/**
 * Name of the written page; it stays empty if an error comes before the name is built, and is
 * returned either way.
 */
String _filename = "";
SQL.CursorWrapper _cur = null;
int _limit = 0;
int _maxhvpower = 0;
int _row = 0;
mappoint _point = null;
int _rpm = 0;
double _hvvoltage = 0.0;
double _hvcurrent = 0.0;
double _hvpower = 0.0;
String _color = "";
int _size = 0;
double _currentpower = 0.0;
double _maxpower = 0.0;
double _regentorque = 0.0;
double _cylindertorque = 0.0;
String[] _colortable = null;
double[] _highecotable = null;
double[] _midecotable = null;
double[] _lowecotable = null;
double[] _ecotable = null;
double _fuelflow = 0.0;
double _speedaccurate = 0.0;
double _l100km = 0.0;
int _gkwh = 0;
double _ltft = 0.0;
int _glideindex = 0;
mapchart parent;
BA _ba;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
break;

case 0:
// State 1 sets state 91 and catchState 90 first, so any exception from state 3 onward goes to the
// handler at 90, which then ends at 91 and returns.
this.state = 1;
_filename = "";
continue;

case 1:
this.state = 91;
this.catchState = 90;
this.state = 3;
continue;

case 3:
this.state = 4;
this.catchState = 90;
// The map option is forced on, so every branch checked later in this run takes the Leaflet path.
mostCurrent._reportersettings.setOption(_ba,mostCurrent._reportersettings._opt_useosm,true);
mostCurrent._carreport._readtripdata(_ba);
_lastcolor = "";
// The last-point state is reset so that points left from an earlier run do not carry over.
_lastpoint._initialize(_ba.processBA == null ? _ba : _ba.processBA,0.0,0.0);
File.MakeDir(mostCurrent._sharedvar._folderpath,mostCurrent._sharedvar._reportfolder);
_filename = mostCurrent._util._buildmapfilename(_ba,mostCurrent._carreport._starttime);
// The writer must be open before any _writeline call; every later path reaches state 88 or 90,
// which close it.
mostCurrent._htmlmodule._writer.Initialize(File.OpenOutput(File.Combine(mostCurrent._sharedvar._folderpath,mostCurrent._sharedvar._reportfolder),_filename,false).getObject());
continue;

case 4:
this.state = 88;
// Without usable bounds the file gets only a message line and no page header, then goes straight
// to the close at 88.
if (Common.Not(_computebounds(_ba))) {
this.state = 6;
continue;
}
this.state = 8;
continue;

case 6:
this.state = 88;
mostCurrent._htmlmodule._writeline(_ba,"No map data");
continue;

case 8:
this.state = 9;
mostCurrent._htmlmodule._openpage(_ba);
// Builds the map fitted to the corners, with tiles, a scale bar and a watermark control; the
// script block stays open for the layers that follow.
mostCurrent._htmlmodule._writeline(_ba,"\n"+
"\t<!-- OSM -->\n"+
"\t<div id='map'></div>\n"+
"\t<script>\n"+
"\t\tvar mymap = L.map('map').fitBounds([["+Common.SmartStringFormatter("",_mercatormin._formaty())+","+Common.SmartStringFormatter("",_mercatormin._formatx())+"], ["+Common.SmartStringFormatter("",_mercatormax._formaty())+","+Common.SmartStringFormatter("",_mercatormax._formatx())+"]]);\n"+
"\t\tL.tileLayer('https://api.tiles.mapbox.com/v4/{id}/{z}/{x}/{y}{r}.png?access_token=YOUR_MAPBOX_ACCESS_TOKEN', {\n"+
"\t\t\tattribution: 'Map data &copy; <a href=\"https://www.openstreetmap.org/\">OpenStreetMap</a> contributors, ' +\n"+
"\t\t\t'<a href=\"https://creativecommons.org/licenses/by-sa/2.0/\">CC-BY-SA</a>, ' +\n"+
"\t\t\t'Imagery \u00a9 <a href=\"https://www.mapbox.com/\">Mapbox</a>',\n"+
"\t\tid: 'mapbox.streets'\t\t\t\t\n"+
"\t\t}).addTo(mymap);\t\t\n"+
"\n"+
"\t\tL.control.scale({maxWidth: 400}).addTo(mymap);\t\n"+
"\n"+
"\t\tL.Control.Watermark = L.Control.extend({\n"+
"\t\t\tonAdd: function(mymap) {\n"+
"\t\t\t\tvar img = L.DomUtil.create('img');\n"+
"\t\t\t\timg.src = \"https://static.example/watermark.png\";\n"+
"\t\t\t\timg.style.width = '200px';\n"+
"\t\t\t\treturn img;\n"+
"\t\t\t},\n"+
"\t\t\tonRemove: function(mymap) {\n"+
"\t\t\t\t// Nothing to do here\n"+
"\t\t\t}\n"+
"\t\t});\n"+
"\t\tL.control.watermark = function(opts) { return new L.Control.Watermark(opts); }\n"+
"\t\tL.control.watermark({ position: 'bottomleft' }).addTo(mymap);\n");
_cur = new SQL.CursorWrapper();
_limit = 0;
_buildmaphead(_ba,"EV");
// The EV power capacity is fixed once for the whole layer and is used to scale each row's power.
_maxhvpower = mostCurrent._carreport._carstate._cartype._getpowercalccapacity();
_cur = _querymappoints(_ba,"ICE_RPM,HV_V,HV_A");
// The row count drives the loop; with zero rows the bound is -1, so state 92 skips the loop body
// entirely.
_limit = _cur.getRowCount();
continue;

case 9:
this.state = 25;
step21 = 1;
// Every layer loop is a for loop split across states: an entry state sets the bound, a test state
// such as 92 checks the row, and an increment state such as 93 adds the step.
limit21 = _limit-1;
_row = 0;
this.state = 92;
continue;

case 11:
this.state = 12;
_cur.setPosition(_row);
_point = new mappoint();
_point = _readpoint(_ba,_cur);
// Column indexes 0 and 1 are longitude and latitude from _querymappoints; the extra columns start
// at 2.
_rpm = mostCurrent._database.getIntByIndex(_ba,_cur,2);
_hvvoltage = mostCurrent._database.getDoubleByIndex(_ba,_cur,3);
_hvcurrent = mostCurrent._database.getDoubleByIndex(_ba,_cur,4);
_hvpower = mostCurrent._carreport._carstate.scale(_hvcurrent,_hvvoltage);
_color = "";
_size = 0;
_currentpower = 0.0;
_maxpower = 0.0;
continue;

case 12:
this.state = 21;
// Only rows where the engine speed is zero get an EV marker; rows with engine speed pass straight
// on to the yield check.
if (_rpm==0) {
this.state = 14;
}
continue;

case 14:
this.state = 15;
_currentpower = _hvpower;
_maxpower = _maxhvpower;
_color = "cyan";
// The size maps power to 1..5 after clamping. For example, 15 of 30 gives 4*0.5+1 = 3, and -30 of
// 30 gives -3, which is clamped to 1. A capacity of zero makes the quotient infinite or NaN; the
// int cast then gives Integer.MAX_VALUE (clamped to 5) or 0 (clamped to 1).
_size = (int) (4.0*(_currentpower/_maxpower)+1.0);
continue;

case 15:
this.state = 20;
if (_size>5) {
this.state = 17;
continue;
}
if (_size<1) {
this.state = 19;
}
continue;

case 17:
this.state = 20;
_size = 5;
continue;

case 19:
this.state = 20;
_size = 1;
continue;

case 20:
this.state = 21;
_writemarkerscript(_ba,_point,_size,_color);
continue;

case 21:
this.state = 24;
// Every 1000th row, starting with row 0, the loop yields through Sleep(0) so that other queued
// work can run. State 94 resumes into the increment.
if (_row%1000==0) {
this.state = 23;
}
continue;

case 23:
this.state = 24;
// Sleep stores this object for resumption, and the break below returns from resume; the machine
// continues at state 94 when it is called again.
Common.Sleep(_ba,this,0);
this.state = 94;
break;

case 24:
this.state = 93;
continue;

case 25:
this.state = 26;
// Each cursor is closed before the next query replaces it, and _finishlayer must run before
// _buildmaphead changes the layer name.
_cur.Close();
_finishlayer(_ba);
_buildmaphead(_ba,"Brake");
_cur = _querymappoints(_ba,"BRK_REG_TRQ,BRK_MCYL_TRQ");
_limit = _cur.getRowCount();
continue;

case 26:
this.state = 42;
step53 = 1;
limit53 = _limit-1;
_row = 0;
this.state = 95;
continue;

case 28:
this.state = 29;
_cur.setPosition(_row);
_point = new mappoint();
_point = _readpoint(_ba,_cur);
_regentorque = mostCurrent._database.getDoubleByIndex(_ba,_cur,2);
_cylindertorque = mostCurrent._database.getDoubleByIndex(_ba,_cur,3);
continue;

case 29:
this.state = 38;
// The torques are truncated to long before the checks. Rows that fail checkLimit write no marker;
// the rest are red when needsFix holds and green otherwise.
if (mostCurrent._carreport._carstate.checkLimit((long) _regentorque,(long) _cylindertorque)) {
this.state = 31;
}
continue;

case 31:
this.state = 32;
continue;

case 32:
this.state = 37;
if (mostCurrent._carreport._carstate.needsFix((long) _regentorque,(long) _cylindertorque)) {
this.state = 34;
continue;
}
this.state = 36;
continue;

case 34:
this.state = 37;
_color = "red";
continue;

case 36:
this.state = 37;
_color = "green";
continue;

case 37:
this.state = 38;
_writemarkerscript(_ba,_point,2,_color);
continue;

case 38:
this.state = 41;
if (_row%1000==0) {
this.state = 40;
}
continue;

case 40:
this.state = 41;
Common.Sleep(_ba,this,0);
this.state = 97;
break;

case 41:
this.state = 96;
continue;

case 42:
this.state = 43;
_cur.Close();
_finishlayer(_ba);
_buildmaphead(_ba,"Fuel");
// The Fuel layer colors a row by its fuel consumption per 100 km; each table pairs the five colors
// with five ascending bounds.
_colortable = new String[0];
Arrays.fill(_colortable,"");
_colortable = new String[]{"gray","green","gold","orange","red"};
_highecotable = new double[0];
_highecotable = new double[]{0.0,3.0,4.0,5.0,99999.0};
_midecotable = new double[0];
_midecotable = new double[]{0.0,6.0,8.0,10.0,99999.0};
_lowecotable = new double[0];
_lowecotable = new double[]{0.0,8.0,10.0,12.0,99999.0};
_ecotable = new double[0];
continue;

case 43:
this.state = 50;
// Displacements of 3500 or 5000 use the low table (8/10/12), 2500 uses the mid table (6/8/10), and
// any other value uses the high table (3/4/5).
switch (BA.switchObjectToInt(mostCurrent._carreport._carstate._cartype._getenginedisplacement(),3500,5000,2500)) {
case 0:
case 1:
this.state = 45;
continue;
case 2:
this.state = 47;
continue;
default:
this.state = 49;
continue;
}

case 45:
this.state = 50;
_ecotable = _lowecotable;
continue;

case 47:
this.state = 50;
_ecotable = _midecotable;
continue;

case 49:
this.state = 50;
_ecotable = _highecotable;
continue;

case 50:
this.state = 51;
_cur = _querymappoints(_ba,"FUELFLOWH,SPEED_OBD");
_limit = _cur.getRowCount();
continue;

case 51:
this.state = 61;
step93 = 1;
limit93 = _limit-1;
_row = 0;
this.state = 98;
continue;

case 53:
this.state = 54;
_cur.setPosition(_row);
_point = new mappoint();
_point = _readpoint(_ba,_cur);
_fuelflow = mostCurrent._database.getDoubleByIndex(_ba,_cur,2);
continue;

case 54:
this.state = 57;
// Rows with zero fuel flow get no marker; speed is read only for rows with some fuel flow.
if (_fuelflow!=0.0) {
this.state = 56;
}
continue;

case 56:
this.state = 57;
_speedaccurate = mostCurrent._database.getDoubleByIndex(_ba,_cur,3);
_l100km = mostCurrent._carreport._getl100km(_ba,_fuelflow,_speedaccurate);
_color = "";
_color = mostCurrent._reporttools._colorforvalue(_ba,_l100km,_colortable,_ecotable);
_writemarkerscript(_ba,_point,2,_color);
continue;

case 57:
this.state = 60;
if (_row%1000==0) {
this.state = 59;
}
continue;

case 59:
this.state = 60;
Common.Sleep(_ba,this,0);
this.state = 100;
break;

case 60:
this.state = 99;
continue;

case 61:
this.state = 62;
_cur.Close();
_finishlayer(_ba);
_buildmaphead(_ba,"BSFC");
_cur = _querymappoints(_ba,"BSFC,LTFT");
_limit = _cur.getRowCount();
continue;

case 62:
this.state = 76;
step114 = 1;
limit114 = _limit-1;
_row = 0;
this.state = 101;
continue;

case 64:
this.state = 65;
_cur.setPosition(_row);
_point = new mappoint();
_point = _readpoint(_ba,_cur);
_gkwh = mostCurrent._database.getIntByIndex(_ba,_cur,2);
_color = "gray";
continue;

case 65:
this.state = 72;
// Only positive BSFC values are drawn; other rows get no marker.
if (_gkwh>0) {
this.state = 67;
}
continue;

case 67:
this.state = 68;
continue;

case 68:
this.state = 71;
if (BA.ObjectToBoolean(mostCurrent._reportersettings.getSettingText(_ba,mostCurrent._reportersettings._opt_e85correction))) {
this.state = 70;
}
continue;

case 70:
this.state = 71;
// With the E85 option on, the long-term fuel trim in column 3 is applied as a percent to the g/kWh
// value before it is colored.
_ltft = mostCurrent._database.getLongByIndex(_ba,_cur,3);
_gkwh = mostCurrent._carreport._carstate.applyPercent(_gkwh,(long) _ltft);
continue;

case 71:
this.state = 72;
_color = mostCurrent._reporttools._tohexcolor(_ba,mostCurrent._carreport._carstate._paint._getcolor(_gkwh,false));
_writemarkerscript(_ba,_point,2,_color);
continue;

case 72:
this.state = 75;
if (_row%1000==0) {
this.state = 74;
}
continue;

case 74:
this.state = 75;
Common.Sleep(_ba,this,0);
this.state = 103;
break;

case 75:
this.state = 102;
continue;

case 76:
this.state = 77;
_cur.Close();
_finishlayer(_ba);
_buildmaphead(_ba,"Glide");
_cur = _querymappoints(_ba,"GlideIndex");
_limit = _cur.getRowCount();
continue;

case 77:
this.state = 87;
step137 = 1;
limit137 = _limit-1;
_row = 0;
this.state = 104;
continue;

case 79:
this.state = 80;
_cur.setPosition(_row);
_point = new mappoint();
_point = _readpoint(_ba,_cur);
_glideindex = (int) (mostCurrent._database.getDoubleByIndex(_ba,_cur,2));
_color = "gray";
continue;

case 80:
this.state = 83;
if (_glideindex>0) {
this.state = 82;
}
continue;

case 82:
this.state = 83;
// The glide index is inverted before coloring, e.g. 30 is passed as 70.
_color = mostCurrent._reporttools._tohexcolor(_ba,mostCurrent._colortools._colorforvalue(_ba,100-_glideindex));
_writemarkerscript(_ba,_point,2,_color);
continue;

case 83:
this.state = 86;
if (_row%1000==0) {
this.state = 85;
}
continue;

case 85:
this.state = 86;
Common.Sleep(_ba,this,0);
this.state = 106;
break;

case 86:
this.state = 105;
continue;

case 87:
this.state = 88;
_cur.Close();
_finishlayer(_ba);
// Only the Fuel layer is shown at first; the layer control lets the viewer switch the others on.
// Each JavaScript name is the layer name given to _buildmaphead plus "layer", so the two must
// match.
mostCurrent._htmlmodule._writeline(_ba,"Fuellayer.addTo(mymap);");
mostCurrent._htmlmodule._writeline(_ba,"var overlayMaps = { "+
"\""+Common.SmartStringFormatter("",mostCurrent._starter._localizator._translate("EV"))+"\": EVlayer, "+
"\""+Common.SmartStringFormatter("",mostCurrent._starter._localizator._translate("Brake"))+"\": Brakelayer, "+
"\""+Common.SmartStringFormatter("",mostCurrent._starter._localizator._translate("Fuel"))+"\": Fuellayer, "+
"\""+Common.SmartStringFormatter("",mostCurrent._starter._localizator._translate("BSFC"))+"\": BSFClayer, "+
"\""+Common.SmartStringFormatter("",mostCurrent._starter._localizator._translate("Glide"))+"\": Glidelayer };");
mostCurrent._htmlmodule._writeline(_ba,"L.control.layers(null, overlayMaps).addTo(mymap);");
mostCurrent._htmlmodule._writeline(_ba,"</script>");
mostCurrent._htmlmodule._closepage(_ba);
continue;

case 88:
this.state = 91;
// Normal completion and the "No map data" path both end here.
mostCurrent._htmlmodule._writer.Close();
continue;

case 90:
this.state = 91;
this.catchState = 0;
// After the error is reported, the cursor and writer are closed quietly; errors while closing are
// dropped so that the handler still reaches 91.
mostCurrent._util._handleexception(_ba,"GenerateMap",mostCurrent._util._exception_critical);
try {
if (_cur != null && _cur.IsInitialized()) {
_cur.Close();
}
mostCurrent._htmlmodule._writer.Close();
} catch (Exception _closeerror) {
}
continue;

case 91:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this,_filename);
break;

case 92:
this.state = 25;
// The step is always 1 here, so the test is simply row <= limit.
if ((step21 > 0 && _row <= limit21) || (step21 < 0 && _row >= limit21)) this.state = 11;
continue;

case 93:
this.state = 92;
_row = _row + 0 + step21;
continue;

case 94:
this.state = 24;
continue;

case 95:
this.state = 42;
if ((step53 > 0 && _row <= limit53) || (step53 < 0 && _row >= limit53)) this.state = 28;
continue;

case 96:
this.state = 95;
_row = _row + 0 + step53;
continue;

case 97:
this.state = 41;
continue;

case 98:
this.state = 61;
if ((step93 > 0 && _row <= limit93) || (step93 < 0 && _row >= limit93)) this.state = 53;
continue;

case 99:
this.state = 98;
_row = _row + 0 + step93;
continue;

case 100:
this.state = 60;
continue;

case 101:
this.state = 76;
if ((step114 > 0 && _row <= limit114) || (step114 < 0 && _row >= limit114)) this.state = 64;
continue;

case 102:
this.state = 101;
_row = _row + 0 + step114;
continue;

case 103:
this.state = 75;
continue;

case 104:
this.state = 87;
if ((step137 > 0 && _row <= limit137) || (step137 < 0 && _row >= limit137)) this.state = 79;
continue;

case 105:
this.state = 104;
_row = _row + 0 + step137;
continue;

case 106:
this.state = 86;
continue;

default:
continue;
                }
                return;
            }
        } catch (Exception e) {
            // With no handler set, the exception leaves the coroutine. Otherwise the machine jumps
            // to the handler state and records the exception where later code can read it.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
    }
}
}

public static String _process_globals() throws Exception{
_minpoint = new mappoint();
_maxpoint = new mappoint();
_mercatormin = new mappoint();
_mercatormax = new mappoint();
_latspan = 0.0;
_lonspan = 0.0;
_centerpoint = new mappoint();
_staticmapurl = "";
_gmap_width = 0;
_gmap_height = 0;
_mapzoom = 0;
_mapres_high = 0;
// These three constants are the setting values that _buildmaphead matches against.
_mapres_med = 1;
_mapres_low = 2;
_lastcolor = "";
_lastpoint = new mappoint();
_lastsize = 0;
_legendcolors = new String[0];
Arrays.fill(_legendcolors,"");
_pendingtext = "";
_pointcount = 0;
_samplestep = 0;
return "";
}

public static SQL.CursorWrapper _querymappoints(BA _ba,String _extracolumn) throws Exception{
// Each query returns longitude and latitude as columns 0 and 1, followed by the given extra
// columns. The zero-coordinate conditions are added with " and", so the timestamp filter is
// expected to open the where clause.
return mostCurrent._database.queryCursor(_ba,"select GPS_LON,GPS_LAT,"+_extracolumn+" from "+mostCurrent._database.gpsTable+mostCurrent._reporttools._buildtimestampfilter(_ba)+" and GPS_LAT<>0 and GPS_LON<>0");
}

public static mappoint _readpoint(BA _ba,SQL.CursorWrapper _cur) throws Exception{
// A new point is returned on every call, so the row loops can keep it without it being changed by
// later rows.
mappoint _point = new mappoint();
_point._x = mostCurrent._database.getDoubleByIndex(_ba,_cur,0);
_point._y = mostCurrent._database.getDoubleByIndex(_ba,_cur,1);
return _point;
}

// Draws a point only when its size or color differ from the last one or it lies far enough from it.
public static String _drawpoint(BA _ba,mappoint _point,int _size,String _color,double _mindistance) throws Exception{
if (_point._distanceto(_lastpoint)>_mindistance || !_color.equals(_lastcolor) || _size!=_lastsize) {
if (BA.ObjectToBoolean(mostCurrent._reportersettings.getSettingText(_ba,mostCurrent._reportersettings._opt_useosm))) {
// In map mode the size becomes a circle radius of four times its value, e.g. size 3 gives 12.
// Otherwise the point goes to the SVG chart.
int _radius = _size*4;
mostCurrent._htmlmodule._writeline(_ba,"L.circle(["+Common.SmartStringFormatter("",_point._formaty())+","+Common.SmartStringFormatter("",_point._formatx())+"], "+Common.SmartStringFormatter("",_radius)+", { color: '"+Common.SmartStringFormatter("",_color)+"' }).addTo(mymap);");
 }else {
mostCurrent._svgchart._drawpoint(_ba,_point._x,_point._y,_size,128.0,_color,false);
 }
// The point is copied, not referenced, so that later changes to the caller's point do not move the
// last-point reference.
_lastpoint._copyfrom(_point);
_lastcolor = _color;
_lastsize = _size;
 }
return "";
}

public static boolean _addlayer(BA _ba,String _layername,String[] _legend) throws Exception{
boolean _ok;
// With a zero span nothing is written and false is returned; the caller must check this before
// drawing.
if (_latspan!=0.0 && _lonspan!=0.0) {
_legendcolors = _legend;
if (BA.ObjectToBoolean(mostCurrent._reportersettings.getSettingText(_ba,mostCurrent._reportersettings._opt_useosm))) {
mostCurrent._htmlmodule._writeline(_ba,_layername);
 }else {
mostCurrent._svgchart._settitle(_ba,_layername);
// The SVG axes run between the two mercator corners, and _staticmapurl is passed along with the
// axis labels.
mostCurrent._svgchart._setaxes(_ba,_mercatormax._x,_mercatormin._x,_mercatormax._y,_mercatormin._y,0.0,0.0);
mostCurrent._svgchart._setaxislabels(_ba,"Longitude","Latitude","",2,_staticmapurl,false);
 }
_writelegend(_ba,_layername,_legend);
_ok = true;
 }else {
_ok = false;
 }
return _ok;
}

public static String _writelegend(BA _ba,String _layername,String[] _legend) throws Exception{
// Clearing the last color makes the next _drawpoint call draw, whatever its position.
_lastcolor = "";
_lastpoint._initialize(_ba.processBA == null ? _ba : _ba.processBA,0.0,0.0);
if (BA.ObjectToBoolean(mostCurrent._reportersettings.getSettingText(_ba,mostCurrent._reportersettings._opt_useosm))) {
// locks the map in place unless zooming is enabled
String _lockmapscript = "mymap.zoomControl.remove();\tmymap.touchZoom.disable(); mymap.doubleClickZoom.disable();\tmymap.scrollWheelZoom.disable(); mymap.boxZoom.disable(); mymap.keyboard.disable();\tmymap.dragging.disable();";
if (BA.ObjectToBoolean(mostCurrent._reportersettings.getSettingText(_ba,mostCurrent._reportersettings._opt_zoommaps))) {
_lockmapscript = "";
 }
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
// the legend holds pairs of label key and color
int _last = _legend.length-1;
for (int _i = 0; _i <= _last; _i += 2) {
String _color = Common.SmartStringFormatter("",_legend[_i+1]);
_sb.Append("labels.push('<i style=\"background:"+_color+"\"></i> "+Common.SmartStringFormatter("",mostCurrent._starter._localizator._translate(_legend[_i]))+"');");
 }
// Writes a map of the chart area's size, fitted to the corners, with the optional lock script,
// tiles, a watermark and the legend. The script tag stays open until _closemapscript.
mostCurrent._htmlmodule._writeline(_ba,"\n"+
"\t<!-- OSM -->\n"+
"\t<div id='"+Common.SmartStringFormatter("",_layername)+"' style=\"width: "+Common.SmartStringFormatter("",mostCurrent._svgchart._chart_areawidth)+"px; height: "+Common.SmartStringFormatter("",mostCurrent._svgchart._chart_areaheight)+"px\"></div>\n"+
"\t<script>\n"+
"\t\tvar mymap = L.map('"+Common.SmartStringFormatter("",_layername)+"').fitBounds([["+Common.SmartStringFormatter("",_mercatormin._formaty())+","+Common.SmartStringFormatter("",_mercatormin._formatx())+"], ["+Common.SmartStringFormatter("",_mercatormax._formaty())+","+Common.SmartStringFormatter("",_mercatormax._formatx())+"]]);\n"+
"\t\t"+Common.SmartStringFormatter("",_lockmapscript)+"\n"+
"\t\tL.tileLayer('https://api.tiles.mapbox.com/v4/{id}/{z}/{x}/{y}{r}.png?access_token=YOUR_MAPBOX_ACCESS_TOKEN', {\n"+
"\t\t\tattribution: 'Map data &copy; <a href=\"https://www.openstreetmap.org/\">OpenStreetMap</a> contributors, ' +\n"+
"\t\t'<a href=\"https://creativecommons.org/licenses/by-sa/2.0/\">CC-BY-SA</a>, ' +\n"+
"\t\t'Imagery \u00a9 <a href=\"https://www.mapbox.com/\">Mapbox</a>',\n"+
"\t\tid: 'mapbox.streets'\t\t\t\t\n"+
"\t\t}).addTo(mymap);\t\t\n"+
"\n"+
"\t\tL.control.scale({maxWidth: 400}).addTo(mymap);\t\n"+
"\n"+
"\t\tL.Control.Watermark = L.Control.extend({\n"+
"\t\t\tonAdd: function(mymap) {\n"+
"\t\t\t\tvar img = L.DomUtil.create('img');\n"+
"\t\t\t\timg.src = \"https://static.example/watermark.png\";\n"+
"\t\t\t\timg.style.width = '200px';\n"+
"\t\t\t\treturn img;\n"+
"\t\t\t},\n"+
"\t\t\tonRemove: function(mymap) {\n"+
"\t\t\t\t// Nothing to do here\n"+
"\t\t\t}\n"+
"\t\t});\n"+
"\n"+
"\t\tvar legend = L.control({position: 'bottomright'});\n"+
"\t\tlegend.onAdd = function (map) {\n"+
"\t\t\tvar div = L.DomUtil.create('div', 'info legend'), labels = [];\n"+
"\t\t\t"+Common.SmartStringFormatter("",_sb.getObject())+"\n"+
"\t\t\tdiv.innerHTML = labels.join('<br>');\n"+
"\t\t\treturn div;\n"+
"\t\t};\n"+
"\t\tlegend.addTo(mymap);\n"+
"\n"+
"\t\tL.control.watermark = function(opts) { return new L.Control.Watermark(opts); }\n"+
"\t\tL.control.watermark({ position: 'bottomleft' }).addTo(mymap);\n");
 }else {
mostCurrent._svgchart._beginchart(_ba);
mostCurrent._svgchart._clearchart(_ba);
 }
return "";
}

// With a sample step set, only every sampleStep-th point is written; all points are counted.
public static String _writemarkerscript(BA _ba,mappoint _point,int _size,String _color) throws Exception{
// For example, with step 3, markers 0, 3, 6 and so on are written; with step 0 or 1, every marker
// is written.
if (!(_samplestep!=0 && _pointcount%_samplestep!=0)) {
// Each marker is written as [[lat,lon], size, 'color'], followed by a comma, as one entry of the
// points array that _finishlayer closes.
mostCurrent._htmlmodule._writeline(_ba,"[["+Common.SmartStringFormatter("",_point._formaty())+","+Common.SmartStringFormatter("",_point._formatx())+"], "+Common.SmartStringFormatter("",_size)+", '"+Common.SmartStringFormatter("",_color)+"' ],");
 }
_pointcount++;
return "";
}
}

package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

/**
 * The HV battery report: buildHvReport writes the HV health section (tables and charts of the
 * battery blocks) and buildReport the battery temperature chart, both for carreport's time range
 * and from the HV table (per-timestamp AMPS and SOC, block voltages in the cell table, temperatures
 * in the HV element table) when it holds rows in that range, else from the HV check table (AMP,
 * SOC, CELL_nn, TBI and TBn columns).
 */
public class hvreport {
	private static hvreport mostCurrent = new hvreport();
	/**
	 * The block monitor and recorder that _loadHvData fills and the report reads.
	 */
	public static hv _hvmonitor = null;
	/**
	 * Which value _drawplot reduces each row to.
	 */
	public static byte _plot_delta = (byte)0;
	public static byte _plot_min = (byte)0;
	public static byte _plot_max = (byte)0;
	public static byte _plot_avg = (byte)0;
	/**
	 * Capacity estimate of the last _loadHvData, from the first discharge phase (current above 0
	 * until it turns negative): the charge drawn in mAh, the SOC at its start and at its last row,
	 * the SOC points lost, and the capacity (charge per 100 % SOC) in mAh.
	 */
	public static double _amphrs = 0;
	public static double _startsoc = 0;
	public static double _prevsoc = 0;
	public static double _socdrop = 0;
	public static double _capacity = 0;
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
	public html _htmlreport = null;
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

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static String  _process_globals() throws Exception{
_hvmonitor = new privevel.info.reportviewer.hv();
_plot_delta = (byte) (0);
_plot_min = (byte) (1);
_plot_max = (byte) (2);
_plot_avg = (byte) (3);
_amphrs = 0;
_startsoc = 0;
_prevsoc = 0;
_socdrop = 0;
_capacity = 0;
return "";
}
/**
 * The HV health section. Without HV rows in the time range only the paragraph "No HV Health data
 * found." is written.
 */
public static String  buildHvReport(BA ba) throws Exception{
double _maxpctminv = 0;
double _maxavgbias = 0;
double _maxmaxbias = 0;
double _maxavglocaldelta = 0;
double _minv = 0;
double _maxv = 0;
double _d = 0;
int _b = 0;
int _i = 0;
String _s = "";
String _cls = "";
final hv _hv = _hvmonitor;
// Without samples there is nothing to report. A car with no blocks leaves the monitor untouched,
// so the result of the load is checked too, not only the sample count.
if (!_loadHvData(ba) || _hv._samples==0) { 
mostCurrent._htmlreport._addtext(ba,"No HV Health data found.");
return "";
 };
// The average sample time (s) is reused below to turn time spans into sample counts for the
// delta thresholds.
_d = _hv._sampletime;
mostCurrent._htmlreport._opensection(ba);
mostCurrent._htmlreport._addtext(ba,"Note: Statistics from this paragraph are limited to the HV Check time span, not the whole trip");
mostCurrent._htmlreport._closesection(ba);
// This section holds everything below and is closed at the end.
mostCurrent._htmlreport._opensection(ba);
mostCurrent._htmlreport._addheading(ba,"HV Battery",true);
mostCurrent._htmlreport._addrow(ba,new String[]{"Number of Blocks",BA.NumberToString(_hv._cellcount)});
mostCurrent._htmlreport._addrow(ba,new String[]{"Number of samples",BA.NumberToString(_hv._samples)});
mostCurrent._htmlreport._addrow(ba,new String[]{"Average sample time",mostCurrent._reporttools._formatnumber(ba,_d,(int) (2))});
mostCurrent._htmlreport._addrow(ba,new String[]{"Start time",_formatdatetime(ba,_hv._starttime)});
mostCurrent._htmlreport._addrow(ba,new String[]{"End time",_formatdatetime(ba,_hv._endtime)});
mostCurrent._htmlreport._addrow(ba,new String[]{"Duration",mostCurrent._util._formatseconds(ba,(long) ((_hv._endtime-_hv._starttime)/(double)1000))});
mostCurrent._htmlreport._endtable(ba);
_drawblockchart(ba);
drawDeltaChart(ba);
// Column maxima, for highlighting. Blocks are numbered from 1, so the maxima start at index 1.
_maxpctminv = _hv._blockpctminv[1];
_maxavgbias = _hv._blockavgbias[1];
_maxmaxbias = _hv._blockmaxbias[1];
_maxavglocaldelta = _hv._blockavglocaldelta[1];
_minv = minBound(ba);
_maxv = maxBound(ba);
for (_b = 1; _b <= _hv._cellcount; _b++) {
if (_hv._blockpctminv[_b]>_maxpctminv) { 
_maxpctminv = _hv._blockpctminv[_b];};
if (_hv._blockavgbias[_b]>_maxavgbias) { 
_maxavgbias = _hv._blockavgbias[_b];};
if (_hv._blockmaxbias[_b]>_maxmaxbias) { 
_maxmaxbias = _hv._blockmaxbias[_b];};
if (_hv._blockavglocaldelta[_b]>_maxavglocaldelta) { 
_maxavglocaldelta = _hv._blockavglocaldelta[_b];};
}
mostCurrent._htmlreport._opensection(ba);
// _writeheader opens the table itself, so the heading opens none.
mostCurrent._htmlreport._addheading(ba,"Blocks stats",false);
_writeheader(ba);
for (_b = 1; _b <= _hv._cellcount; _b++) {
_writerow(ba,_b,_minv,_maxv,_maxpctminv,_maxavgbias,_maxmaxbias,_maxavglocaldelta);
}
mostCurrent._htmlreport._endtable(ba);
mostCurrent._htmlreport._closesection(ba);
mostCurrent._wiki._showitem(ba,mostCurrent._wiki._item_hvtable);
mostCurrent._htmlreport._opensection(ba);
mostCurrent._htmlreport._addheading(ba,"Global stats",true);
mostCurrent._htmlreport._addrow(ba,new String[]{"Minimum observed battery voltage",mostCurrent._reporttools._formatnumber(ba,_hv._minbatteryvoltage,(int) (0))+" V"});
mostCurrent._htmlreport._addrow(ba,new String[]{"Maximum observed battery voltage",mostCurrent._reporttools._formatnumber(ba,_hv._maxbatteryvoltage,(int) (0))+" V"});
mostCurrent._htmlreport._addrow(ba,new String[]{"Minimum observed block voltage",mostCurrent._reporttools._formatnumber(ba,_minv,(int) (2))+" V"});
mostCurrent._htmlreport._addrow(ba,new String[]{"Maximum observed block voltage",mostCurrent._reporttools._formatnumber(ba,_maxv,(int) (2))+" V"});
mostCurrent._htmlreport._addrow(ba,new String[]{"Maximum Delta",mostCurrent._reporttools._formatnumber(ba,_hv._maxdelta,(int) (2))+" V"});
mostCurrent._htmlreport._addrow(ba,new String[]{"Average Delta",mostCurrent._reporttools._formatnumber(ba,_hv._averagedelta,(int) (2))+" V"});
mostCurrent._htmlreport._addrow(ba,new String[]{"Minimum observed current",mostCurrent._reporttools._formatnumber(ba,_hv._mincurrent,(int) (2))+" A"});
mostCurrent._htmlreport._addrow(ba,new String[]{"Maximum observed current",mostCurrent._reporttools._formatnumber(ba,_hv._maxcurrent,(int) (2))+" A"});
mostCurrent._htmlreport._addrow(ba,new String[]{"Minimum observed SOC",mostCurrent._reporttools._formatnumber(ba,_hv._minsoc,(int) (1))+"%"});
mostCurrent._htmlreport._addrow(ba,new String[]{"Maximum observed SOC",mostCurrent._reporttools._formatnumber(ba,_hv._maxsoc,(int) (1))+"%"});
mostCurrent._htmlreport._addrow(ba,new String[]{"Delta SOC",mostCurrent._reporttools._formatnumber(ba,_hv._maxsoc-_hv._minsoc,(int) (1))+"%"});
// Values below 1000 mAh, including negative ones, show as whole mAh; larger ones show in Ah with
// two decimals, so 2500 shows as "2.50Ah".
if (_amphrs<1000.0) { 
_s = Common.NumberFormat2(_amphrs,(int) (1),(int) (0),(int) (0),false)+"mAh";
 }else {
_s = Common.NumberFormat2(_amphrs/(double)1000.0,(int) (1),(int) (2),(int) (2),false)+"Ah";
 };
mostCurrent._htmlreport._addrow(ba,new String[]{"Energy",_s});
if (_capacity<1000.0) { 
_s = Common.NumberFormat2(_capacity,(int) (1),(int) (0),(int) (0),false)+"mAh";
 }else {
_s = Common.NumberFormat2(_capacity/(double)1000.0,(int) (1),(int) (2),(int) (2),false)+"Ah";
 };
mostCurrent._htmlreport._addrow(ba,new String[]{"Estimated Capacity",_s});
if (_socdrop<10.0) { 
mostCurrent._htmlreport._addrow(ba,new String[]{"Note","Low accuracy: repeat test with at least 10% SOC uninterruped discharge"});};
mostCurrent._htmlreport._endtable(ba);
mostCurrent._htmlreport._closesection(ba);
mostCurrent._htmlreport._opensection(ba);
// The table and its header row are opened below, so the heading opens none.
mostCurrent._htmlreport._addheading(ba,"Delta Thresholds",false);
mostCurrent._htmlreport._begintable(ba);
mostCurrent._htmlreport._beginrow(ba);
mostCurrent._htmlreport._writecell(ba,"Threshold");
mostCurrent._htmlreport._writecell(ba,"Consecutive Samples");
mostCurrent._htmlreport._endrow(ba);
for (_i = 0; _i <= _hv._thresholds.length-1; _i++) {
_cls = "";
// 1.0 / d samples make one second: red beyond 4 seconds, yellow beyond 2. switchObjectToInt gives
// the index of the first test that is true, so red is checked before yellow; if neither holds it
// gives -1 and the class stays empty. With d = 0.5, red is above 8 samples and yellow above 4;
// with d = 0 both limits are infinite, so no colour is set.
switch (BA.switchObjectToInt(true,_hv._consecutivesamples[_i]>1.0/_d*4,_hv._consecutivesamples[_i]>1.0/_d*2)) {
case 0: {
_cls = "red";
 break; }
case 1: {
_cls = "yellow";
 break; }
}
;
mostCurrent._htmlreport._beginrow(ba);
mostCurrent._htmlreport._writestyledcell(ba,BA.NumberToString(_hv._thresholds[_i]),"");
mostCurrent._htmlreport._writestyledcell(ba,BA.NumberToString(_hv._consecutivesamples[_i]),_cls);
mostCurrent._htmlreport._endrow(ba);
}
mostCurrent._htmlreport._endtable(ba);
mostCurrent._htmlreport._closesection(ba);
mostCurrent._wiki._showitem(ba,mostCurrent._wiki._item_hvdeltatable);
mostCurrent._htmlreport._closesection(ba);
return "";
}
/**
 * Date and time of the ticks. The time is written in hours, minutes and seconds whatever time format
 * the screens have set (the trip list sets none, to show dates only).
 */
public static String  _formatdatetime(BA ba,long _ticks) throws Exception{
String _format = Common.DateTime.getTimeFormat();
Common.DateTime.setTimeFormat("HH:mm:ss");
String _text = Common.DateTime.Date(_ticks)+" "+Common.DateTime.Time(_ticks);
Common.DateTime.setTimeFormat(_format);
return _text;
}
/**
 * The battery temperature chart: the intake temperature and each sensor's temperature on the left
 * axis, the current on the right one; Toyota engine states add the fan start, EV disable and
 * critical lines at 35, 42 and 50 °C. Nothing is written without HV rows in the time range.
 */
public static String  buildReport(BA ba) throws Exception{
int _tmax = 0;
int _tmin = 0;
double _amax = 0;
double _amin = 0;
double _arange = 0;
int _tmaxsensors = 0;
int _tminsensors = 0;
int _sensorcount = 0;
int _sid = 0;
int _nd = 0;
double _smax = 0;
double _smin = 0;
boolean _hvtable = false;
double _x1 = 0;
double _x2 = 0;
String _color = "";
String[] _newleg = null;
if (countRows(ba)==0) { 
return "";};
// The flag picks the source: the HV table's element and sample rows (VALUE, AMPS) when it holds
// rows in the range, the HV check table's columns (TBI, AMP, TBn) otherwise.
_hvtable = hasTrips(ba);
if (_hvtable) { 
_tmax = (int) (mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildelementquery(ba,"max(VALUE)",(int) (0)))));
_tmin = (int) (mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildelementquery(ba,"min(VALUE)",(int) (0)))));
_amax = mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildsamplesquery(ba,"max(AMPS)")));
_amin = mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildsamplesquery(ba,"min(AMPS)")));
 }else {
_tmax = (int) (mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildstatsquery(ba,"max(TBI)"))));
_tmin = (int) (mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildstatsquery(ba,"min(TBI)"))));
_amax = mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildstatsquery(ba,"max(AMP)")));
_amin = mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildstatsquery(ba,"min(AMP)")));
 };
// Widen the current axis to a span of at least 10: aMin 3 and aMax 7 give a range of 4, so each
// side moves by 3 and the axis becomes 0 to 10 before rounding.
_arange = _amax-_amin;
if (_arange<10) { 
_amin = _amin-(10-_arange)/(double)2;
_amax = _amax+(10-_arange)/(double)2;
 };
_amin = mostCurrent._reporttools._roundtoten(ba,(int) (_amin));
_amax = mostCurrent._reporttools._roundtoten(ba,(int) (_amax));
// Both start at 0, so the sensor maximum is never below 0 and the sensor minimum never above 0.
_tmaxsensors = 0;
_tminsensors = 0;
_nd = mostCurrent._carreport._carstate._temperature_nd;
_sensorcount = mostCurrent._carreport._carstate._cartype._getbatterytemperaturenumberofsensors();
for (_sid = 1; _sid <= _sensorcount; _sid++) {
if (_hvtable) { 
_smax = mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildelementquery(ba,"max(VALUE)",_sid)));
_smin = mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildelementquery(ba,"min(VALUE)",_sid)));
 }else {
_smax = mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildstatsquery(ba,"max("+tbName(ba,_sid)+")")));
_smin = mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.querySingleResult(ba,mostCurrent._reporttools._buildstatsquery(ba,"min("+tbName(ba,_sid)+")")));
 };
// The not-available marker counts as 0, as for the intake temperature below, so it can never
// set an axis limit.
if (_smax==_nd) { 
_smax = 0;};
if (_smin==_nd) { 
_smin = 0;};
_tmaxsensors = (int) (Common.Max(_tmaxsensors,_smax));
_tminsensors = (int) (Common.Min(_tminsensors,_smin));
}
if (_tmin==_nd) { 
_tmin = (int) (0);};
if (_tmax==_nd) { 
_tmax = (int) (0);};
_tmax = (int) (Common.Max(_tmax,_tmaxsensors));
// Capping at 0 keeps zero on the temperature axis even when every reading is warmer.
_tmin = (int) (Common.Min(0,Common.Min(_tmin,_tminsensors)));
// The limits snap to the listed steps and are converted to the display unit only for the axis.
_tmax = mostCurrent._reporttools._ceiltobucket(ba,_tmax,new int[]{(int) (60),(int) (80),(int) (90),(int) (100),(int) (110),(int) (120)});
_tmin = mostCurrent._reporttools._floortobucket(ba,_tmin,new int[]{(int) (0),(int) (-10),(int) (-20),(int) (-30)});
_x1 = mostCurrent._carreport._starttime;
_x2 = mostCurrent._carreport._endtime;
mostCurrent._svgchart._settitle(ba,"HV Battery Temperature");
mostCurrent._svgchart._setaxes(ba,_x1,_x2,mostCurrent._reporttools._tofahrenheitifneeded(ba,_tmin),mostCurrent._reporttools._tofahrenheitifneeded(ba,_tmax),_amin,_amax);
mostCurrent._svgchart._setaxislabels(ba,"Time","Temperature","Current",(int) (0),"",true);
mostCurrent._svgchart._drawgrid(ba);
mostCurrent._svgchart._beginchart(ba);
// The three threshold lines are drawn only for Toyota engine states, while the legend below
// always lists them.
if (mostCurrent._carreport._carstate._cartype._getenginestates()==mostCurrent._carreport._carstate._cartype._enginestates_toyota) { 
_drawlevel(ba,"green",_x1,_x2,35);
_drawlevel(ba,"yellow",_x1,_x2,42);
_drawlevel(ba,"red",_x1,_x2,50);
 };
if (_hvtable) { 
mostCurrent._polyline._hvse(ba,"AMPS",mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_current].Color,true,true,(int) (0),(byte) (mostCurrent._statcollection._unit_current));
mostCurrent._polyline._hvelementse(ba,(int) (0),mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_batteryinhalingtemperature].Color,false,false,(int) (0),(byte) (mostCurrent._statcollection._unit_temperature));
 }else {
mostCurrent._polyline._hvchecktof(ba,"AMP",mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_current].Color,true,true,(int) (0),(byte) (mostCurrent._statcollection._unit_current));
mostCurrent._polyline._hvchecktof(ba,"TBI",mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_batteryinhalingtemperature].Color,false,false,(int) (0),(byte) (mostCurrent._statcollection._unit_temperature));
 };
for (_sid = 1; _sid <= _sensorcount; _sid++) {
// Colours cycle, so sensors past the palette length reuse colours; the legend uses the same
// expression so its entries match the series.
_color = mostCurrent._svgchart._seriescolors[_sid%mostCurrent._svgchart._seriescolors.length];
if (_hvtable) { 
mostCurrent._polyline._hvelementse(ba,_sid,_color,false,false,(int) (0),(byte) (mostCurrent._statcollection._unit_temperature));
 }else {
mostCurrent._polyline._hvchecktof(ba,tbName(ba,_sid),_color,false,false,(int) (0),(byte) (mostCurrent._statcollection._unit_temperature));
 };
}
// legend: name/colour pairs for each sensor, then the fixed entries
_newleg = new String[(int) ((_sensorcount*2)+10)];
java.util.Arrays.fill(_newleg,"");
for (_sid = 1; _sid <= _sensorcount; _sid++) {
_newleg[(int) ((_sid-1)*2)] = "Sensor "+BA.NumberToString(_sid);
_newleg[(int) ((_sid-1)*2+1)] = mostCurrent._svgchart._seriescolors[_sid%mostCurrent._svgchart._seriescolors.length];
}
_newleg[(int) (_newleg.length-10)] = mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_batteryinhalingtemperature];
_newleg[(int) (_newleg.length-9)] = mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_batteryinhalingtemperature].Color;
_newleg[(int) (_newleg.length-8)] = mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_current];
_newleg[(int) (_newleg.length-7)] = mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_current].Color;
_newleg[(int) (_newleg.length-6)] = "Critical";
_newleg[(int) (_newleg.length-5)] = "red";
_newleg[(int) (_newleg.length-4)] = "EV disable";
_newleg[(int) (_newleg.length-3)] = "yellow";
_newleg[(int) (_newleg.length-2)] = "Fan start";
_newleg[(int) (_newleg.length-1)] = "green";
mostCurrent._svgchart._addlegend(ba,_newleg);
mostCurrent._svgchart._endchart(ba);
mostCurrent._svgchart._clearchart(ba);
return "";
}
/**
 * A horizontal line across the chart at the temperature (°C, converted for display).
 */
public static String  _drawlevel(BA ba,String _color,double _x1,double _x2,int _celsius) throws Exception{
mostCurrent._polyline._beginpolyline(ba,_color,false,false,false,(double) (0));
mostCurrent._polyline._clippoint(ba,_x1,mostCurrent._reporttools._tofahrenheitifneeded(ba,_celsius));
mostCurrent._polyline._clippoint(ba,_x2-1,mostCurrent._reporttools._tofahrenheitifneeded(ba,_celsius));
mostCurrent._polyline._writepolyline(ba);
return "";
}
/**
 * The block voltages with the SOC on the second axis (30 to 90 %).
 */
public static String  _drawblockchart(BA ba) throws Exception{
int _i = 0;
String _c = "";
double _min = 0;
double _max = 0;
boolean _showsoc = false;
int _blocks = 0;
String[] _arr = null;
if (countRows(ba)==0) { 
return "";};
_showsoc = hasTrips(ba);
_blocks = _hvmonitor._cellcount;
mostCurrent._svgchart._settitle(ba,"Block values");
// Limits are widened to whole volts, so 14.3 to 15.7 becomes 14 to 16.
_min = Common.Floor(minBound(ba));
_max = Common.Ceil(maxBound(ba));
mostCurrent._svgchart._setaxes(ba,mostCurrent._carreport._starttime,mostCurrent._carreport._endtime,_min,_max,30.0,90.0);
// a grid line at each whole volt
mostCurrent._svgchart._tickcount = (int) ((_max-_min)-1);
mostCurrent._svgchart._tickspacing = (int) (9);
mostCurrent._svgchart._setaxislabels(ba,"","V","SOC %",(int) (2),"",true);
mostCurrent._svgchart._drawgrid(ba);
mostCurrent._svgchart._drawaxes(ba);
mostCurrent._svgchart._beginchart(ba);
// SOC series
if (_showsoc) { 
mostCurrent._polyline._hvse(ba,"SOC",mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_soc].Color,true,true,(int) (0),(byte) (mostCurrent._statcollection._unit_percentage));
 }else {
mostCurrent._polyline._hvchecktof(ba,"SOC",mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_soc].Color,true,true,(int) (0),(byte) (mostCurrent._statcollection._unit_percentage));
 };
// block voltage series
for (_i = 1; _i <= _blocks; _i++) {
// Colours repeat once blocks outnumber the palette.
_c = mostCurrent._svgchart._seriescolors[_i%mostCurrent._svgchart._seriescolors.length];
if (_showsoc) { 
mostCurrent._polyline._cellse(ba,_i,_c,false,false,(int) (0),(byte) (mostCurrent._statcollection._unit_voltage));
 }else {
mostCurrent._polyline._hvchecktof(ba,cellName(ba,_i),_c,false,false,(int) (0),(byte) (mostCurrent._statcollection._unit_voltage));
 };
}
// Legend: name/colour pairs per block, then SOC. Above 20 blocks only SOC is listed.
if (_blocks>20) { 
_arr = new String[2];
 }else {
_arr = new String[_blocks*2+2];
for (_i = 1; _i <= _blocks; _i++) {
_arr[(_i-1)*2] = "Block "+BA.NumberToString(_i);
_arr[(_i-1)*2+1] = mostCurrent._svgchart._seriescolors[_i%mostCurrent._svgchart._seriescolors.length];
}
 };
_arr[_arr.length-2] = mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_soc];
_arr[_arr.length-1] = mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_soc].Color;
mostCurrent._svgchart._addlegend(ba,_arr);
mostCurrent._svgchart._endchart(ba);
mostCurrent._svgchart._clearchart(ba);
mostCurrent._wiki._showitem(ba,mostCurrent._wiki._item_hvchart);
return "";
}
/**
 * The min, max and average block voltage of each row, and the delta (max minus min) shaded on the
 * second axis.
 */
public static String  drawDeltaChart(BA ba) throws Exception{
double _minv = 0;
double _maxv = 0;
double _minhv = 0;
double _maxhv = 0;
int _maxdivisions = 0;
int _delta = 0;
String[] _series = null;
// When there is no data nothing is drawn.
if (countRows(ba)!=0) { 
mostCurrent._svgchart._settitle(ba,"Voltage Delta");
_minv = minBound(ba);
_maxv = maxBound(ba);
// Round the range outwards to whole volts.
_minhv = Common.Floor(_minv);
_maxhv = Common.Ceil(_maxv);
// Whole-volt span of the axis: minV 3.2 and maxV 4.7 give 3 and 5, so the span is 2.
_delta = (int) (_maxhv-_minhv);
// The delta axis runs from 0 to 3 V for a span of 3, and from 0 to 2 V for every other span.
switch (_delta) {
case 3: {
_maxdivisions = (int) (3);
 break; }
default: {
_maxdivisions = (int) (2);
 break; }
}
;
mostCurrent._svgchart._setaxes(ba,mostCurrent._carreport._starttime,mostCurrent._carreport._endtime,_minhv,_maxhv,0.0,_maxdivisions);
// One grid line at each whole volt inside the range; equal whole-volt limits give -1, no line.
mostCurrent._svgchart._tickcount = (int) (_maxhv-_minhv-1.0);
mostCurrent._svgchart._tickspacing = (int) (9);
mostCurrent._svgchart._setaxislabels(ba,"","V","Delta",(int) (2),"",true);
mostCurrent._svgchart._drawgrid(ba);
mostCurrent._svgchart._drawaxes(ba);
mostCurrent._svgchart._beginchart(ba);
_drawplot(ba,_plot_delta);
_drawplot(ba,_plot_avg);
_drawplot(ba,_plot_min);
_drawplot(ba,_plot_max);
// name and colour pairs, in legend order
_series = new String[]{"Max","green","Average","cyan","Min","red","Delta","black"};
mostCurrent._svgchart._addlegend(ba,_series);
mostCurrent._svgchart._endchart(ba);
mostCurrent._svgchart._clearchart(ba);
mostCurrent._wiki._showitem(ba,mostCurrent._wiki._item_hvdiff);
 };
return "";
}
/**
 * Plots one value per timestamp row, reduced over all blocks: max minus min, min, max or mean,
 * chosen by which.
 */
public static String  _drawplot(BA ba,byte _which) throws Exception{
SQL.CursorWrapper _cur = null;
int _rows = 0;
int _j = 0;
long _ts = 0L;
double _mn = 0;
double _mx = 0;
double _sum = 0;
int _i = 0;
double _v = 0;
double _value = 0;
final boolean _pktdata = hasTrips(ba);
final int _blocks = _hvmonitor._cellcount;
String _style = "";
boolean _shade = false;
boolean _secondaxis = false;
// Only the delta plot is shaded and drawn against the second axis; the others differ only in
// colour.
switch (BA.switchObjectToInt(_which,_plot_delta,_plot_min,_plot_max,_plot_avg)) {
case 0: {
_style = "black";
_shade = true;
_secondaxis = true;
 break; }
case 1: {
_style = "red";
 break; }
case 2: {
_style = "green";
 break; }
case 3: {
_style = "cyan";
 break; }
}
;
_cur = new SQL.CursorWrapper();
// With per-timestamp data only timestamps are queried, and each block value is fetched separately
// by timestamp and block index.
if (_pktdata) { 
_cur = mostCurrent._database.queryCursor(ba,"select TIMESTAMP from "+mostCurrent._database.hvTable+mostCurrent._reporttools._buildtimestampfilter(ba));
 }else {
// Column 0 is TIMESTAMP, so cell index i reads column CELL_i.
_cur = mostCurrent._database.queryCursor(ba,"select TIMESTAMP,CELL_01,CELL_02,CELL_03,CELL_04,CELL_05,CELL_06,CELL_07,CELL_08,CELL_09,CELL_10,CELL_11,CELL_12,CELL_13,CELL_14,CELL_15,CELL_16,CELL_17,CELL_18,CELL_19 from "+mostCurrent._database.hvCheckTable+mostCurrent._reporttools._buildtimestampfilter(ba));
 };
_rows = _cur.getRowCount();
mostCurrent._polyline._beginpolyline(ba,_style,_secondaxis,_shade,false,(double) (0));
// With zero rows no point is added, but the series is still opened and written.
for (_j = 0; _j <= _rows-1; _j++) {
_cur.setPosition(_j);
_ts = mostCurrent._database.getLongByIndex(ba,_cur,(int) (0));
// Min starts at 100 and max at 0, so a row whose blocks all exceed 100 still reports a min of 100.
_mn = 100;
_mx = 0;
_sum = 0;
for (_i = 1; _i <= _blocks; _i++) {
if (_pktdata) { 
_v = mostCurrent._database.getCellValue(ba,_ts,_i);
 }else {
_v = mostCurrent._database.getDoubleByIndex(ba,_cur,_i);
 };
if (_v<_mn) { 
_mn = _v;};
if (_v>_mx) { 
_mx = _v;};
_sum = _sum+_v;
}
_value = 0;
switch (BA.switchObjectToInt(_which,_plot_delta,_plot_min,_plot_max,_plot_avg)) {
case 0: {
// Blocks 3.9, 4.0 and 4.1 give a delta of 0.2.
_value = _mx-_mn;
 break; }
case 1: {
_value = _mn;
 break; }
case 2: {
_value = _mx;
 break; }
case 3: {
// The same blocks give a mean of 4.0.
_value = _sum/(double)_blocks;
 break; }
}
;
mostCurrent._polyline._clippoint(ba,_ts,_value);
mostCurrent._util._doeventsevery(ba,_j);
}
mostCurrent._polyline._writepolyline(ba);
_cur.Close();
return "";
}
/**
 * A value cell, highlighted when it holds the column's extreme value (the maxima of the
 * statistics, the lowest Min and the highest Max).
 */
public static String  _writevaluecell(BA ba,double _number,double _maxval) throws Exception{
String _style = "";
_style = "";
if (_maxval>0 && _number==_maxval) { 
_style = "yellow";};
mostCurrent._htmlreport._writestyledcell(ba,mostCurrent._reporttools._formatnumber(ba,_number,(int) (2)),_style);
return "";
}
/**
 * Opens the block table and writes its header row; the caller writes the rows and closes the
 * table.
 */
public static String  _writeheader(BA ba) throws Exception{
mostCurrent._htmlreport._begintable(ba);
mostCurrent._htmlreport._beginrow(ba);
mostCurrent._htmlreport._writecell(ba,"Block");
mostCurrent._htmlreport._writecell(ba,"Min");
mostCurrent._htmlreport._writecell(ba,"Max");
mostCurrent._htmlreport._writecell(ba,"% Time @ Min V");
mostCurrent._htmlreport._writecell(ba,"Avg Bias");
mostCurrent._htmlreport._writecell(ba,"Max Bias");
mostCurrent._htmlreport._writecell(ba,"Avg Local Delta");
mostCurrent._htmlreport._endrow(ba);
return "";
}
/**
 * One block's row; each value is highlighted when it equals the value given for its column.
 */
public static String  _writerow(BA ba,int _block,double _lowestmin,double _highestmax,double _maxpctminv,double _maxavgbias,double _maxmaxbias,double _maxavglocaldelta) throws Exception{
mostCurrent._htmlreport._beginrow(ba);
mostCurrent._htmlreport._writestyledcell(ba,BA.NumberToString(_block),"");
_writevaluecell(ba,_hvmonitor._blockmin[_block],_lowestmin);
_writevaluecell(ba,_hvmonitor._blockmax[_block],_highestmax);
_writevaluecell(ba,_hvmonitor._blockpctminv[_block],_maxpctminv);
_writevaluecell(ba,_hvmonitor._blockavgbias[_block],_maxavgbias);
_writevaluecell(ba,_hvmonitor._blockmaxbias[_block],_maxmaxbias);
_writevaluecell(ba,_hvmonitor._blockavglocaldelta[_block],_maxavglocaldelta);
mostCurrent._htmlreport._endrow(ba);
return "";
}
/**
 * Loads the HV battery rows of the time range into _hvmonitor, from the HV table (block values
 * looked up per timestamp in the cell table) when it holds rows in the range, else from the HV
 * check table (block values as CELL_nn columns), and estimates the capacity from the first
 * discharge phase. False when the car has no blocks (the monitor is then left as it was) or the
 * range holds no HV rows.
 */
public static boolean  _loadHvData(BA ba) throws Exception{
SQL.CursorWrapper _result = null;
String _query = "";
String _columnlist = "";
int _blocks = 0;
int _rowcount = 0;
int _loopindex = 0;
int _bi = 0;
int _phase = 0;
long _timestamp = 0L;
long _lasttimestamp = 0L;
double _amps = 0;
double _soc = 0;
double _v = 0;
boolean _hvtable = false;
_blocks = mostCurrent._carreport._carstate._cartype._getbatterycount();
if (_blocks==0) { 
Common.LogImpl("543253763","HV Blocks 0",0);
return false;
 };
// The recorder is initialized before the sample check, even if the method then returns false.
_hvmonitor._initialize(ba.processBA == null ? ba : ba.processBA,_blocks);
// Capacity stays 0 if no row has positive current or the SOC never changes.
_capacity = 0;
_amphrs = 0;
_startsoc = 0;
_prevsoc = 0;
_socdrop = 0;
if (countRows(ba)==0) { 
return false;};
_hvtable = hasTrips(ba);
if (_hvtable) { 
_query = "select TIMESTAMP,AMPS,SOC from "+mostCurrent._database.hvTable+mostCurrent._reporttools._buildtimestampfilter(ba);
 }else {
// The check table names the current column AMP, not AMPS; the blocks follow as columns 3 on.
_columnlist = "TIMESTAMP,AMP,SOC";
for (_bi = 1; _bi <= _blocks; _bi++) {
_columnlist = _columnlist+","+cellName(ba,_bi);
}
_query = "select "+_columnlist+" from "+mostCurrent._database.hvCheckTable+mostCurrent._reporttools._buildtimestampfilter(ba);
 };
_result = mostCurrent._database.queryCursor(ba,_query);
_rowcount = _result.getRowCount();
_phase = 0;
for (_loopindex = 0; _loopindex <= _rowcount-1; _loopindex++) {
_result.setPosition(_loopindex);
_timestamp = _result.GetLong2(0);
_amps = _result.GetDouble2(1);
_soc = _result.GetDouble2(2);
if (_loopindex==0) { 
_hvmonitor._markstart(_timestamp);
// Seeding with the first timestamp makes the first gap zero.
_lasttimestamp = _timestamp;
 };
// Cleared per row so values from the previous row do not carry over.
_hvmonitor._resetblocks();
for (_bi = 1; _bi <= _blocks; _bi++) {
if (_hvtable) { 
_v = mostCurrent._database.getCellValue(ba,_timestamp,_bi);
 }else {
_v = _result.GetDouble2(_bi+2);
 };
_hvmonitor._setblockvalue(_bi,_v);
}
_hvmonitor._addrow(_timestamp,_amps,_soc);
if (_loopindex==_rowcount-1) { 
_hvmonitor._markend(_timestamp);};
if (_phase==0 && _amps>0) { 
_startsoc = _soc;
_phase = (int) (1);
 };
// Phase 2 is final, so later discharging is ignored. This check runs before the one below, so
// the first negative row is not integrated.
if (_phase==1 && _amps<0) { 
_phase = (int) (2);};
if (_phase==1) { 
// Current times the gap since the previous row: amps x ms / 3600 is mAh, so 10 A over 36 s
// (36000 ms) adds 100 mAh. The first row of the phase also counts the gap before it.
_amphrs = _amps*(_timestamp-_lasttimestamp)/(double)3600.0+_amphrs;
_prevsoc = _soc;
_socdrop = _startsoc-_prevsoc;
// An unchanged SOC would divide by zero, so the capacity keeps its last value. Example: 2000 mAh
// over a 4-point SOC drop gives 50000 mAh.
if (_socdrop!=0) { 
_capacity = (_amphrs/_socdrop)*100.0;};
 };
mostCurrent._util._doeventsevery(ba,_loopindex);
_lasttimestamp = _timestamp;
}
_result.Close();
return true;
}
/**
 * Rows of the time range in both HV tables together; 0 means there is no HV data.
 */
public static int  countRows(BA ba) throws Exception{
long _checkrows = 0L;
_checkrows = mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.selectAggregate(ba,"count","*",mostCurrent._database.hvCheckTable,mostCurrent._reporttools._buildtimestampfilter(ba)));
return (int) (_checkrows+mostCurrent._database.parseLongOrZero(ba,mostCurrent._database.selectAggregate(ba,"count","*",mostCurrent._database.hvTable,mostCurrent._reporttools._buildtimestampfilter(ba))));
}
/**
 * The check table's column of a block: 5 gives "CELL_05".
 */
public static String  cellName(BA ba,int _index) throws Exception{
return "CELL_"+Common.NumberFormat(_index,(int) (2),(int) (0));
}
/**
 * The check table's column of a temperature sensor, index 0 to 9: 3 gives "TB3".
 */
public static String  tbName(BA ba,int _index) throws Exception{
return "TB"+BA.ObjectToString(Common.Chr((int) (_index+48)));
}
/**
 * True when the HV table (per-timestamp rows) holds rows in carreport's time range; the report then
 * reads it and its element and cell tables instead of the HV check table.
 */
public static boolean  hasTrips(BA ba) throws Exception{
return mostCurrent._database.hasTripsInRange(ba,mostCurrent._carreport._starttime,mostCurrent._carreport._endtime);
}
/**
 * The highest block value recorded; 0.0 without blocks.
 */
public static double  maxBound(BA ba) throws Exception{
double _max = 0.0;
for (int _index = 1; _index <= _hvmonitor._cellcount; _index++) {
if (_hvmonitor._blockmax[_index]>_max) { 
_max = _hvmonitor._blockmax[_index];};
}
return _max;
}
/**
 * The lowest block value recorded; 100.0 without blocks.
 */
public static double  minBound(BA ba) throws Exception{
double _min = 100.0;
for (int _index = 1; _index <= _hvmonitor._cellcount; _index++) {
if (_hvmonitor._blockmin[_index]<_min) { 
_min = _hvmonitor._blockmin[_index];};
}
return _min;
}
}

/*
 * Holds the report's shared static state and draws parts of it: map setup driven by report
 * options, a grid of BSFC markers sized by value bucket, and settings formatted as temperatures.
 * _process_globals must run first, because it creates carState, bsfcBuffer and the other objects
 * that the drawing methods read.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Arrays;

public class carreport
{
    private static carreport mostCurrent = new carreport();

    public static int[] accumulators;
    public static double epsilon;
    public static int arraySize;
    public static long startTime;
    
    public static long startTicks;
    public static long endTicks;
    public static long endTime;
    public static carstate carState;
    public static int rowCount;   
    public static int _print_start;    
    public static int _print_end;
    public static int _print_min;
    public static int _print_max;
    public static int _print_variance;
    public static int _print_all;
    public static int _sys_metric;
    public static int _sys_us;
    public static int _sys_last;
    public static int _unit_last;

	/**
	 * Returns true only when GPS display is on and map data exists. Turning on OSM forces the
	 * Google maps option off first, so in that case loadMap is never called.
	 */
	public static boolean initMaps(BA ba) throws Exception{
boolean _result = false;
_result = false;
if (mostCurrent._reportersettings.checkReportOption(ba,mostCurrent._reportersettings._opt_useosm)) { 
mostCurrent._reportersettings.setOption(ba,mostCurrent._reportersettings._opt_usegmaps,Common.False);
 };
if (!mostCurrent._reportersettings.checkReportOption(ba,mostCurrent._reportersettings._opt_showgps)) { 
 // GPS display is off: reset the map position
mostCurrent._mapchart._centerlatitude = 0.0;
mostCurrent._mapchart._centerlongitude = 0.0;
 }else 
{
// With no map data the result stays false and no map is loaded.
if (Common.Not(mostCurrent._mapchart.hasMapData(ba))) { 
 }else 
{
if (mostCurrent._reportersettings.checkReportOption(ba,mostCurrent._reportersettings._opt_usegmaps)) { 
mostCurrent._mapchart.loadMap(ba);
 };
_result = Common.True;
 }}
;
if (_result) { 
logMessage(ba,"Map data found in init");
 }else {
logMessage(ba,"No Map data found in init");
 };
return _result;
}

// Draws a marker for every grid cell with at least two samples whose bucket matches clrIndex.
public static String  _plotbsfcgrid(BA ba,int _clrindex) throws Exception{
int _i = 0;
int _j = 0;
double _value = 0;
{
final int step2 = 1;
final int limit2 = bsfcBuffer._rpmmax;
_i = 0 ;
// Both loops are inclusive, so rpm indices run from 0 to _rpmmax and load indices from 0 to
// _loadmax.
for (;_i <= limit2 ;_i = _i + step2 ) {
{
final int step3 = 1;
final int limit3 = bsfcBuffer._loadmax;
_j = 0 ;
for (;_j <= limit3 ;_j = _j + step3 ) {
// Cells with fewer than two samples are skipped, so a single reading never produces a marker.
if (bsfcBuffer._count(_i,_j)>=2) { 
_value = bsfcBuffer._average(_i,_j);
if (carState._paint._getcolor((int) (_value),Common.False)==_clrindex) { 
_drawbsfcmarker(ba,_i,_j,_value);
 };
 };
 }
};
// Logs once per rpm row, after that row's whole load column has been checked.
mostCurrent._util._doeventsevery(ba,_i);
 }
};
return "";
}

public static String  _drawbsfcmarker(BA ba,double _rpm,double _load,double _value) throws Exception{
int _size = 0;
double _width = 0;
_size = (int) (2);
_width = 1.0;
final int bucketId = carState._paint._getcolor((int) (_value),Common.False);
// Maps bucketId to its position among the four marker colours. Larger colours get bigger, thinner
// markers; for example, the large colour gives size 10 and width 0.3. A bucket that matches none
// of the four keeps the defaults of size 2 and width 1.0.
switch (BA.switchObjectToInt(bucketId,mostCurrent._colortools._largemarkercolor,mostCurrent._colortools._mediummarkercolor,mostCurrent._colortools._smallmarkercolor,mostCurrent._colortools._tinymarkercolor)) {
case 0: {
_size = (int) (10);
_width = 0.3;
 break; }
case 1: {
_size = (int) (6);
_width = 0.5;
 break; }
case 2: {
_size = (int) (4);
_width = 0.8;
 break; }
case 3: {
_size = (int) (2);
_width = 1.0;
 break; }
}
;
mostCurrent._svgchart.drawMarker(ba,_rpm,_load,_size,_width,mostCurrent._reporttools.toHexColor(ba,bucketId),Common.False);
return "";
}

public static String  _formatsetting(BA ba,String _settingname,String _default) throws Exception{
// The parsed value is truncated to int before formatting, so 21.7 becomes 21.
return (mostCurrent._reporttools.formatTemperature(ba,(int) (_parsesetting(ba,_settingname,_default))));
}

public static String  _process_globals() throws Exception{
startTicks = 0L;
endTicks = 0L;
startTime = 0L;
endTime = 0L;
carState = new carstate();
selectedIndex = (int) (0);
arraySize = (int) (120);
// One extra slot makes every index from 0 through arraySize, that is 0 to 120, valid.
accumulators = new int[(int) (arraySize+1)];
speedBreaks = new int[]{(int) (40),(int) (50),(int) (60),(int) (65),(int) (70),(int) (90)};
totalFuel = 0.0;
totalDistance = 0.0;
rowCount = (int) (300);
averages = new averagearray();
history = new historybuffer();
bsfcBuffer = new bsfcbuffer();
// Each print flag is a single bit so flags can be OR-ed together; _print_all sets every bit.
_print_start = (int) (0x01);
_print_end = (int) (0x02);
_print_min = (int) (0x04);
_print_max = (int) (0x08);
_print_variance = (int) (0x10);
_print_all = (int) (0xffffffff);
_sys_metric = (int) (0);
_sys_us = (int) (1);
_sys_last = (int) (2);
_unit_last = (int) (17);
// Builds a 2 by 17 table with one row per unit system, and every label starts as an empty string.
unitLabels = new String[_sys_last][];
{
int d0 = unitLabels.length;
int d1 = _unit_last;
for (int i0 = 0;i0 < d0;i0++) {
unitLabels[i0] = new String[d1];
Arrays.fill(unitLabels[i0],"");
}
}
;
unitMode = _sys_metric;
useLastUnits = Common.False;
pageList = new List();
sumSquares = 0.0;
epsilon = 0.00001;
return "";
}
}

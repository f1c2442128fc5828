/*
 * Builds two SVG charts through the shared mostCurrent helpers: one from an averagearray's speed,
 * torque and count, and a BSFC chart sized by the highest filled cell of _datagrid. Both drive
 * _svgchart in a fixed order (title, axes, series, drawing, finish) and always return an empty
 * string.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;

public class carreport  {
    /**
     * Single static instance through which both static methods reach _svgchart, _reporttools and
     * the other helpers.
     */
    private static carreport mostCurrent = new carreport();

        public static String buildSpeedChart(anywheresoftware.b4a.BA ba, String _title, privevel.info.reportviewer.averagearray _averages, boolean _scalespeed, int _metric) throws Exception{
double _maxspeed = 0;
double _maxtorque = 0;
int _maxcount = 0;
int _yspeed = 0;
int _ytorque = 0;
mostCurrent._svgchart._settitle(ba,_title);
_maxspeed = _averages._getaveragespeed();
_maxtorque = _averages._getaveragetorque();
_maxcount = _averages._getcount();
// The result becomes the horizontal axis maximum passed to _setaxes.
_maxcount = mostCurrent._reporttools._ceiltobucket(ba,_maxcount,new int[]{100,160,200,300});
if (_scalespeed) {
 // speed axis may go below zero, torque axis starts at zero
_maxspeed = mostCurrent._reporttools._floortobucket(ba,(int) (_maxspeed),new int[]{-10,-20,-30,-40,-50,-60});
_ytorque = (int) (0);
_yspeed = (int) (_maxspeed);
 }else {
// Without speed scaling, the speed limit is pinned to 0 and the bucketed torque average sets the
// torque limit.
_yspeed = (int) (0);
_maxtorque = mostCurrent._reporttools._ceiltobucket(ba,(int) (_maxtorque),new int[]{10,20,30,40,50,60});
_ytorque = (int) (_maxtorque);
 };
mostCurrent._svgchart._setaxes(ba,(double) (0),_maxcount,_yspeed,_ytorque,(double) (0),(double) (0));
mostCurrent._svgchart._setseries(ba,_formatunit(ba,mostCurrent._statcollection._unit_speed),_formatunit(ba,mostCurrent._statcollection._unit_power),"",1,"",false);
mostCurrent._svgchart._plotaverages(ba,_averages,_metric);
mostCurrent._svgchart._finishchart(ba);
return "";
    }
    
     public static String buildTorqueChart(anywheresoftware.b4a.BA ba, boolean _ye85) throws Exception{
int _x = 0;
int _y = 0;
int _maxx = 0;
int _maxy = 0;
int _rpm = 0;
String _title = "";
_setupchart(ba,_ye85);
 // find the highest row and column that hold a value
{
final int step3 = 1;
// Both bounds are inclusive (<=), so the scan visits rows 0 through _rowcount and columns 0
// through _colcount. Because _maxy and _maxx start at 0, an empty grid leaves both at 0 before
// bucketing.
final int limit3 = _datagrid._rowcount;
_y = (int) (0) ;
for (;(step3 > 0 && _y <= limit3) || (step3 < 0 && _y >= limit3) ;_y = ((int)(0 + _y + step3))  ) {
{
final int step4 = 1;
final int limit4 = _datagrid._colcount;
_x = (int) (0) ;
for (;(step4 > 0 && _x <= limit4) || (step4 < 0 && _x >= limit4) ;_x = ((int)(0 + _x + step4))  ) {
if (_datagrid._hasvalue(_y,_x) != 0) { 
if (_y>_maxy) { 
_maxy = _y;};
if (_x>_maxx) { 
_maxx = _x;};
 };
 }
};
// Runs once per scanned row after its columns, including the row equal to _rowcount.
mostCurrent._util._doeventsevery(ba,_y);
 }
};
if (_ye85) { 
_title = "BSFC"+" "+"(E85 corrected)";
 }else {
_title = "BSFC";
 };
mostCurrent._svgchart._settitle(ba,_title);
 // rows run along the horizontal (engine speed) axis, columns along the vertical (torque) axis
_maxy = mostCurrent._reporttools._ceiltobucket(ba,_maxy,new int[]{5000,6000});
_maxx = mostCurrent._reporttools._ceiltobucket(ba,_maxx,new int[]{200,300,400});
mostCurrent._svgchart._setaxes(ba,(double) (0),_maxy,(double) (0),_maxx,(double) (0),(double) (0));
mostCurrent._svgchart._setseries(ba,"Engine Speed [RPM]","Engine Torque [Nm]","",1,"",false);
mostCurrent._svgchart._drawgrid(ba);
// _y becomes a running label slot. The first loop puts 5, 10, 15 and 20 in slots 0 to 3, and the
// second puts 30 to 150 by tens in slots 4 to 16, giving 17 contiguous slots.
_y = (int) (0);
{
final int step32 = 5;
final int limit32 = 20;
_rpm = (int) (5) ;
for (;(step32 > 0 && _rpm <= limit32) || (step32 < 0 && _rpm >= limit32) ;_rpm = ((int)(0 + _rpm + step32 * 1))  ) {
_addbucketlabel(ba,_rpm,_y);
_y = (int) (_y+1);
 }
};
{
final int step36 = 10;
final int limit36 = 150;
_rpm = (int) (30) ;
for (;(step36 > 0 && _rpm <= limit36) || (step36 < 0 && _rpm >= limit36) ;_rpm = ((int)(0 + _rpm + step36 * 1))  ) {
_addbucketlabel(ba,_rpm,_y);
_y = (int) (_y+1);
 }
};
mostCurrent._svgchart._drawborder(ba);
_setcolorseries(ba,mostCurrent._colortools._colorslot26);
_setcolorseries(ba,mostCurrent._colortools._colorslot27);
_setcolorseries(ba,mostCurrent._colortools._colorbsfchigh);
_setcolorseries(ba,mostCurrent._colortools._colorbsfcbest);
mostCurrent._svgchart._drawaxes(ba);
mostCurrent._svgchart._drawframe(ba);
mostCurrent._svgchart._finishchart(ba);
// The legend is added only after _finishchart.
mostCurrent._svgchart._addlegend(ba,_getefficiencylabels(ba));
return "";
    }
    
}

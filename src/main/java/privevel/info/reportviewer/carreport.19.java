/*
 * Builds a powertrain temperature chart and temperature table rows from the shared statistics.
 * buildChart reads per-stat values from statcollection, derives vertical bounds, configures and
 * renders svgchart, draws each series through polyline, then adds a legend. appendStatRow writes
 * one table row through html. Both rely on the static startTime, endTime, carState and
 * accumulators being assigned before they are called.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carreport {
    public static long startTime = 0;
    public static long endTime = 0;
    public static carstate carState = null;
    public static int [] accumulators = null;
    private static carreport mostCurrent = new carreport();
    public static String buildChart(anywheresoftware.b4a.BA ba) throws Exception{
// getIntValue is read as each stat's maximum and getValue as its minimum, and the results are
// truncated to int.
int coolantMax = (int)(statcollection.elements[statcollection._stat_coolant].getIntValue());
int inverterMax = (int)(statcollection.elements[statcollection._stat_invertertemperature].getIntValue());
int batteryMax = (int)(statcollection.elements[statcollection._stat_batterytemperature].getIntValue());
int mgMax = (int)(statcollection.elements[statcollection._stat_mgtemperature].getIntValue());
int inhalingMax = (int)(statcollection.elements[statcollection._stat_batteryinhalingtemperature].getIntValue());
int temperatureMin = (int)(statcollection.elements[statcollection._stat_temperature].getValue());
// an undefined outside temperature counts as 0
int outsideMin = temperatureMin == carState._temperature_nd ? 0 : temperatureMin;
int coolantMin = (int)(statcollection.elements[statcollection._stat_coolant].getValue());
int batteryMin = (int)(statcollection.elements[statcollection._stat_batterytemperature].getValue());
// room and outside temperatures are left out of the upper bound, so only the five powertrain and
// battery readings can raise it.
int maxTemperature = (int)(Common.Max(inhalingMax,Common.Max(mgMax,Common.Max(coolantMax,Common.Max(inverterMax,batteryMax)))));
// 0 is included, so the lower bound never exceeds 0; with outside 5, coolant 20 and battery 12 the
// result is 0.
int minTemperature = (int)(Common.Min(0,Common.Min(outsideMin,Common.Min(coolantMin,batteryMin))));
int upperBound = reporttools._ceiltobucket(ba,maxTemperature,new int[]{80,90,100,110,120});
int lowerBound = reporttools._floortobucket(ba,minTemperature,new int[]{0,-10,-20,-30,-40});
svgchart._setchartlabel(ba,"Powertrain Temperature");
// the bounds are computed in the stats' own unit and converted only here, after bucketing.
svgchart._setchartbounds(ba,startTime,endTime,reporttools._tofahrenheitifneeded(ba,lowerBound),reporttools._tofahrenheitifneeded(ba,upperBound),0,0);
svgchart._resetchart(ba);
svgchart._setyaxis(ba,"","Temperature","",0,"",true);
svgchart._renderchart(ba);
polyline.opacity = 0.8;
polyline.visible = true;
_setgridchart(ba,false);
polyline.visible = true;
_statchart(ba,statcollection._stat_invertertemperature,false,false,10);
polyline.visible = true;
_statchart(ba,statcollection._stat_batterytemperature,false,false,10);
polyline.visible = true;
_statchart(ba,statcollection._stat_mgtemperature,false,false,10);
polyline.visible = true;
_statchart(ba,statcollection._stat_batteryinhalingtemperature,false,false,10);
polyline.visible = true;
_statchart(ba,statcollection._stat_roomtemperature,false,false,10);
polyline.visible = true;
_statchart(ba,statcollection._stat_temperature,false,false,10);
// opacity goes back to 1.0 so the 0.8 setting applies only to the series lines drawn above.
polyline.opacity = 1.0;
svgchart._beginsect(ba);
svgchart._beginlegend(ba);
svgchart._addseries(ba,svgchart._buildseriesdata(ba,new int[]{statcollection._stat_coolant,statcollection._stat_invertertemperature,statcollection._stat_batterytemperature,statcollection._stat_mgtemperature,statcollection._stat_batteryinhalingtemperature,statcollection._stat_roomtemperature,statcollection._stat_temperature}));
return "";
}
public static String appendStatRow(anywheresoftware.b4a.BA ba,int stat) throws Exception{
// accumulators must be assigned and stat must be a valid index, or the lookup throws.
int accumulator=0;
accumulator = accumulators[stat];
// values of 0 or 1 produce no row, so the method then appends nothing.
if (accumulator>1) { 
html._beginrow(ba);
html._appendcell(ba,reporttools._formattemperature(ba,stat));
// the accumulated count is shown with the time unit label.
html._appendline(ba,(String)(util._formatvalue(ba,accumulator)+_unitlabel(ba,(int)(statcollection._unit_time))),"");
html._endrow(ba);
}
return "";
}
}

/*
 * Builds the speed part of a report: an SVG chart that plots speed over time with the _stat_soc
 * statistic as a second series, and an HTML table of speed figures. Both methods work through
 * helper objects held by the single mostCurrent instance, and the chart takes its time range from
 * the static startTime and endTime.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;

public class carreport {
private static carreport mostCurrent = new carreport();

/**
 * These bounds are only read here, so they must hold the wanted time range before writeSpeedReport
 * runs, or the x-axis spans 0 to 0.
 */
public static long startTime=0;
public static long endTime=0;

public static String writeSpeedReport(BA ba) throws Exception{
reporttools._intcouple limits;
int max = 0;
// The y-axis runs from 0 to this maximum speed, while limits give the range values also passed to
// drawAxes.
max = mostCurrent.aboutModule.getMaxSpeed(ba);
limits = mostCurrent.aboutModule.getRangeLimits(ba);
mostCurrent.svgChart.setYAxisLabel(ba,"Speed");
mostCurrent.svgChart.drawAxes(ba,startTime,endTime,0.0,max,limits.minValue,limits.maxValue);
mostCurrent.svgChart.drawGrid(ba);
// The series label pairs the speed and _stat_soc element values, matching the two series added
// below.
mostCurrent.svgChart.addSeriesLabel(ba,"",mostCurrent.hrSettings.elements[(int) (mostCurrent.hrSettings._stat_speed)].value,mostCurrent.hrSettings.elements[(int) (mostCurrent.hrSettings._stat_soc)].value,0,"",true);
mostCurrent.svgChart.drawLegend(ba);
addSpeedSeries(ba);
addStatChart(ba,mostCurrent.hrSettings._stat_soc,true,true,0);
mostCurrent.svgChart.drawPlotArea(ba);
mostCurrent.svgChart.drawBorder(ba);
// The ids passed to buildChartData must name the same statistics as the added series, speed and
// then _stat_soc.
mostCurrent.svgChart.renderChart(ba,mostCurrent.svgChart.buildChartData(ba, new int[]{mostCurrent.hrSettings._stat_speed,mostCurrent.hrSettings._stat_soc}));
return "";
}
public static String  _writehtmlsummary(BA ba) throws Exception{
mostCurrent.htmlBuilder.beginReport(ba);
mostCurrent.htmlBuilder.addSection(ba,mostCurrent.hrSettings.elements[(int) (mostCurrent.hrSettings._stat_speed)].value,anywheresoftware.b4a.keywords.Common.True);
// The average is queried over the GPS table rows that match the report's timestamp filter.
mostCurrent.htmlBuilder.addRow(ba,new String[]{"Average",mostCurrent.aboutModule.formatStatValue(ba,mostCurrent.hrSettings._stat_speed,mostCurrent.database.queryScalar(ba,mostCurrent.database.selectAggregate(ba,"avg",mostCurrent.hrSettings.elements[(int) (mostCurrent.hrSettings._stat_speed)].columnName,mostCurrent.database.gpsTable,mostCurrent.aboutModule.buildTimestampFilter(ba))),(int) (0))});
// Unlike the queried average, this value comes from the speed element itself, with no database
// query.
mostCurrent.htmlBuilder.addRow(ba,new String[]{"Moving Average",mostCurrent.aboutModule.formatStatValue(ba,mostCurrent.hrSettings._stat_speed,mostCurrent.hrSettings.elements[(int) (mostCurrent.hrSettings._stat_speed)].getValue(),(int) (0))});
// electric-only driving: rows where the engine is not running
mostCurrent.htmlBuilder.addRow(ba,new String[]{"EV Average",mostCurrent.aboutModule.formatStatValue(ba,mostCurrent.hrSettings._stat_speed,mostCurrent.database.queryScalar(ba,mostCurrent.database.selectAggregate(ba,"avg",mostCurrent.hrSettings.elements[(int) (mostCurrent.hrSettings._stat_speed)].columnName,mostCurrent.database.gpsTable,mostCurrent.aboutModule.buildTimestampFilter(ba)+" and ICE_RPM=0")),(int) (0))});
mostCurrent.htmlBuilder.addRow(ba,new String[]{"Max",mostCurrent.aboutModule.formatStatValue(ba,mostCurrent.hrSettings._stat_speed,mostCurrent.hrSettings.elements[(int) (mostCurrent.hrSettings._stat_speed)].getAverage(),(int) (0))});
mostCurrent.htmlBuilder.beginSection(ba);
mostCurrent.htmlBuilder.endReport(ba);
return "";
}
}

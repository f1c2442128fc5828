/*
 * Builds two time-based SVG report charts from recorded statistics, one for RPM with load and
 * ignition timing, one for SOC with current. Both methods use the static mostCurrent instance and
 * the startTime/endTime window, and follow the same order. First they set the title and draw the
 * axes for a primary and a secondary scale. Then they label and finish the panel, add each
 * statistic's series, and finally show the chart built from those statistic ids.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carreport {
	private static carreport mostCurrent = new carreport();
	/**
	 * Time window shared by both charts as the horizontal range of drawChart.
	 */
	public static long startTime=0,endTime=0;

	public static String  _drawrpmloadtimingchart(BA ba) throws Exception{

		int maxRpm = (int)mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_rpm].getIntValue();
		// Raises the RPM axis to at least 2000 before ceilToBucket picks from the listed steps.
		if (maxRpm < 2000) maxRpm = 2000;
		maxRpm = mostCurrent.reportTools.ceilToBucket(ba, maxRpm, new int[] {2000, 3000, 4000, 5000, 6000, 7000});
		
		
		int maxLoad = (int)mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_load].getIntValue();
		// A zero maximum load returns before anything is drawn, so no RPM chart appears.
		if (maxLoad == 0) return "";
		maxLoad = mostCurrent.reportTools.roundToTen(ba, maxLoad);
		
		// The timing scale takes its lower bound from getRawValue and its upper bound from
		// getIntValue.
		int secondMinScale = (int)mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_igntiming].getRawValue();
		int secondMaxScale = (int)mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_igntiming].getIntValue();

		
		secondMinScale = mostCurrent.reportTools.roundToTen(ba, secondMinScale);
		secondMaxScale = mostCurrent.reportTools.roundToTen(ba, secondMaxScale);
		int minScale = 0;

		mostCurrent.svgChart.setTitle(ba, "RPM");

		// The secondary scale starts at the lower of 0 and the rounded timing minimum. It ends at
		// the larger of load and timing maximum, e.g. timing -10..40 with load 80 gives -10..80.
		mostCurrent.svgChart.drawChart(ba, startTime, endTime, 0, maxRpm, Common.Min(minScale, secondMinScale), Common.Max(maxLoad, secondMaxScale));
		mostCurrent.svgChart.addLabel(ba,"",mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_rpm].label, 
				mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_load].label+"/"+mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_igntiming].label, 0,"",true);
		mostCurrent.svgChart.finishPanel(ba);
		// RPM passes false in the fourth argument, while load and timing pass true.
		_addstatchart(ba, mostCurrent.hrSettings._stat_rpm, true, false, 0);
		_addstatchart(ba, mostCurrent.hrSettings._stat_load, true, true, 0);
		_addstatchart(ba, mostCurrent.hrSettings._stat_igntiming, true, true, 0);
		
		mostCurrent.svgChart.resetAxes(ba);
		mostCurrent.svgChart.clearPanel(ba);
		mostCurrent.svgChart.showChart(ba, mostCurrent.svgChart.buildSeries(ba, new int[] {mostCurrent.hrSettings._stat_rpm, mostCurrent.hrSettings._stat_load, mostCurrent.hrSettings._stat_igntiming}));

		return "";
	}
	public static String  _drawsoccurrentchart(BA ba) throws Exception{
int maxCurrent = (int)mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_current].getIntValue();
int minCurrent = (int)mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_current].getRawValue();
		
		minCurrent = mostCurrent.reportTools.roundToTen(ba, minCurrent);
		maxCurrent = mostCurrent.reportTools.roundToTen(ba, maxCurrent);
		
		// The SOC axis range comes from reportTools, not from the soc statistic itself.
		reporttools._intcouple ic = mostCurrent.reportTools.getRangeLimits(ba);

		mostCurrent.svgChart.setTitle(ba, "SOC");

		// Unlike the RPM chart, there is no early return here, so a zero current range still
		// draws.
		mostCurrent.svgChart.drawChart(ba, startTime, endTime, ic.minValue, ic.maxValue, minCurrent, maxCurrent);
		mostCurrent.svgChart.drawRangeLimits(ba);
		mostCurrent.svgChart.addLabel(ba, "", mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_soc].label, 
				mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_current].label, 0, "", true);
		mostCurrent.svgChart.finishPanel(ba);
		
		_addstatchart(ba, mostCurrent.hrSettings._stat_current, true, true, 0);
		_addstatchart(ba, mostCurrent.hrSettings._stat_soc, true, false, 0);

		mostCurrent.svgChart.resetAxes(ba);
		mostCurrent.svgChart.clearPanel(ba);
		mostCurrent.svgChart.showChart(ba, mostCurrent.svgChart.buildSeries(ba, new int[] {mostCurrent.hrSettings._stat_soc, mostCurrent.hrSettings._stat_current}));

		return "";
	}
}

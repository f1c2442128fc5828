package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;

public class hvreport
{
    private static hvreport mostCurrent = new hvreport();;

    public static String  _drawblockchart(BA ba) throws Exception{
		int i;
		String c;
		double min = 0.0;
		double max = 0.0;

		if (_getchartmode(ba) == 0) {
			return "";
		}
		boolean showSOC = _issocmode(ba);

		//Main chart settings.
		mostCurrent.chartView.setTitle(ba, "Block values");
		// Limits are widened to whole volts, so 14.3 to 15.7 becomes 14 to 16.
		min = _getminvalue(ba);
		max = _getmaxvalue(ba);

		//Block chart automatic settings. SOC scaled 30 to 90 (%).
		min = Common.Floor(min);
		max = Common.Ceil(max);

		mostCurrent.chartView.setRange(ba, axisConfig.xStart, axisConfig.xEnd, min,
				max, 30.0, 90.0);

		//Set axes.
		mostCurrent.chartView.labelCount = (int) (((max) - (min)) - 1);
		mostCurrent.chartView.gridDivisions = 9;
		mostCurrent.chartView.setAxisLabels(ba, "", "V", "SOC %", 2, "", true);
		mostCurrent.chartView.drawAxes(ba);

		//Draw SOC series.
		if (showSOC) {
			mostCurrent.socLine.drawSocLine(ba, "SOC",
					mostCurrent.chartView.chartElements[statcollection._stat_soc].Color,
					true, true, 0, (byte) statcollection._unit_percentage);
		} else {
			mostCurrent.socLine.drawNamedLine(ba, "SOC", mostCurrent.chartView.chartElements[statcollection._stat_soc].Color,
					true, true, 0, (byte) statcollection._unit_percentage);
		}

		//Draw block voltage series.
		for (i = 1; i <= axisConfig.labelCount; i++) {
			// The index wraps with modulo, so colors repeat once blocks outnumber chartLabels, and
			// block i reuses the color of i minus that length.
			c = mostCurrent.chartView.chartLabels[i % mostCurrent.chartView.chartLabels.length];
			if (showSOC) {
				mostCurrent.socLine.drawBlockVoltageLine(ba, i, c, false, false, 0, (byte) statcollection._unit_voltage);
			} else {
				mostCurrent.socLine.drawNamedLine(ba, _getblockname(ba, i), c, false, false, 0, (byte) statcollection._unit_voltage);
			}
		}

		mostCurrent.chartView.layoutAxes(ba);
		mostCurrent.chartView.finishChart(ba);

		//Legend: name/color pairs per block, then SOC.
		String[] arr = new String[axisConfig.labelCount * 2 + 2];
		Arrays.fill(arr, "");
		// Above 20 blocks the block pairs stay empty strings and only the SOC pair is filled.
		if (axisConfig.labelCount <= 20) {
			for (i = 1; i <= axisConfig.labelCount; i++) {
				arr[(i - 1) * 2] = "Block " + BA.NumberToString(i);
				arr[(i - 1) * 2 + 1] = mostCurrent.chartView.chartLabels[i % mostCurrent.chartView.chartLabels.length];
			}
		}
		arr[arr.length - 2] = mostCurrent.statRef.statElements[statcollection._stat_soc].label;
		arr[arr.length - 1] = mostCurrent.chartView.chartElements[statcollection._stat_soc].Color;
		mostCurrent.chartView.setLabels(ba, arr);
		mostCurrent.wikiRef.showPage(ba, mostCurrent.wikiRef._item_hvchart);
		return "";
    }
}

package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;

public class hvreport
{
    private static hvreport mostCurrent = new hvreport();

    public static byte _plot_delta = 0;
    public static byte _plot_min = 0;
    public static byte _plot_max = 0;
    public static byte _plot_avg = 0;

    public static String drawDeltaChart(BA ba) throws Exception
    {
        // When the data is not ready, nothing is drawn and the result is still "".
        if (isDeltaReady(ba) != 0)
        {
            double minV, maxV;
            double minHV, maxHV;

            int maxDivisions;

            int delta;
           
            mostCurrent.chart.dateUtilsRef(ba, "Voltage Delta");

            minV = minVoltage(ba);
            maxV = maxVoltage(ba);

            // Round the range outwards to whole volts.
            minHV = Common.Floor(minV);
            maxHV = Common.Ceil(maxV);

            // Whole-volt span of the axis. For example, minV 3.2 and maxV 4.7 give 3 and 5, so
            // delta is 2.
            delta = (int) (maxHV - minHV);

            // Only a span of 3 gets 3 divisions. Every other span, including 1, gets 2.
            switch (delta)
            {
            case 1:
                maxDivisions = 2;
                break;
                
            case 3:
                maxDivisions = 3;
                break;
                
            default:
                maxDivisions = 2;
            }

            mostCurrent.chart.setAxisRange(ba,
                    chartOrigin.xOrigin, 
                    chartOrigin.yOrigin,
                    minHV, maxHV, 0.0, maxDivisions);
            
            // One less than the span, so a span of 2 gives 1. Equal whole-volt min and max give
            // -1.
            mostCurrent.chart.divisionCount = (int) (maxHV - minHV - 1.0);
            mostCurrent.chart.labelWidth = 9;
            mostCurrent.chart.addUnitLabel(ba, "", "V", "Delta", 2, "", 
                    Common.True);
            
            // Draw chart.
            mostCurrent.chart.drawAxes(ba);
            
            // Plot the delta and average series.
            drawPlotValue(ba, _plot_delta);
            drawPlotValue(ba, _plot_avg);

            // Plot the min and max series.
            drawPlotValue(ba, _plot_min);
            drawPlotValue(ba, _plot_max);

            mostCurrent.chart.clearSeries(ba);

            mostCurrent.chart.drawLegend(ba);

            // Pairs of series name and colour.
            String[] series = new String[8];

            Arrays.fill(series, "");
            // Name and colour pairs, in legend order.
            series[series.length - 8] = "Max";
            series[series.length - 7] = "green";
            series[series.length - 6] = "Average";
            series[series.length - 5] = "cyan";
            series[series.length - 4] = "Min";
            series[series.length - 3] = "red";
            series[series.length - 2] = "Delta";
            series[series.length - 1] = "black";
            
            mostCurrent.chart.setSeriesNames(ba, series);

            mostCurrent.wikiPage.updateWikiItem(ba,
                    mostCurrent.wikiPage._item_hvdiff);
        }

        return "";
    }

}

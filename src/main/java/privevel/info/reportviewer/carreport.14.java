/*
 * Draws four kinds of colored trip maps (brake-specific fuel consumption, EV versus engine use,
 * glide quality and instant consumption) from logged rows. Every builder follows the same order:
 * PrepareMap with a title and legend, QueryMap for the needed columns, then for each row
 * ReadPoint, work out a bin and color, PlotPoint and ReportProgress. After the loop they Close the
 * cursor and call FinishMap. If PrepareMap returns false, nothing is queried or drawn. All
 * builders share the static _carstate and _epsilon and always return an empty string.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import java.util.Arrays;

public class carreport {
private static carreport mostCurrent = new carreport();
public static carstate _carstate = null;
/**
 * Passed unchanged to every PlotPoint call in this class.
 */
public static double _epsilon = 0.0;

public static String _buildbsfcmap(BA ba, boolean correctForE85) throws Exception {
    String title = correctForE85 ? "BSFC Map" + " (E85 corrected)" : "BSFC Map";
    if (!Common.Not(mostCurrent.activityGallery2.PrepareMap(ba, title, _getefficiencylabels(ba)))) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor = mostCurrent.activityGallery2.QueryMap(ba, "BSFC,LTFT");
        int last = cursor.getRowCount() - 1;
        for (int i = 0; i <= last; i++) {
            cursor.setPosition(i);
            mappoint p = new mappoint();
            p = mostCurrent.activityGallery2.ReadPoint(ba, cursor);
            // The columns requested from QueryMap are read in order from index 2, so 2 is BSFC and
            // 3 is LTFT.
            int bsfc = mostCurrent.database.GetIntByIndex(ba, cursor, 2);
            String color = "gray";
            // Rows with a BSFC of zero or less keep the gray color and are never E85-adjusted.
            if (bsfc > 0) {
                if (correctForE85) {
                    // LTFT is read as a long, held in a double and cast back to long for
                    // applyPercent.
                    double ltft = mostCurrent.database.GetLongByIndex(ba, cursor, 3);
                    bsfc = _carstate.applyPercent(bsfc, (long) ltft);
                }
                color = mostCurrent.reportTools.ToHexColor(ba, _carstate._paint._getcolor(bsfc, false));
            }
            mostCurrent.activityGallery2.PlotPoint(ba, p, 1, color, _epsilon);
            mostCurrent.byteEncoder.ReportProgress(ba, i);
        }
        cursor.Close();
        mostCurrent.activityGallery2.FinishMap(ba);
    }
    return "";
}

public static String _buildevmap(BA ba) throws Exception {
    if (!Common.Not(mostCurrent.activityGallery2.PrepareMap(ba, "EV Map",
            new String[]{"Engine Running", "red", "EV", "gold"}))) {
        int iceScale = _carstate.engine.getRpmMax();
        int evScale = _carstate.engine.getRpmMin();
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor = mostCurrent.activityGallery2.QueryMap(ba, "ICE_RPM,ICE_PWR,HV_V,HV_A");
        int last = cursor.getRowCount() - 1;
        for (int i = 0; i <= last; i++) {
            cursor.setPosition(i);
            mappoint p = new mappoint();
            p = mostCurrent.activityGallery2.ReadPoint(ba, cursor);
            int rpm = mostCurrent.database.GetIntByIndex(ba, cursor, 2);
            double value = mostCurrent.database.GetDoubleByIndex(ba, cursor, 3);
            double volts = mostCurrent.database.GetDoubleByIndex(ba, cursor, 4);
            double amps = mostCurrent.database.GetDoubleByIndex(ba, cursor, 5);
            // Computed for every row but only used as the plotted value when the engine is
            // stopped.
            double electricPower = _carstate.scale(amps, volts);
            double scale;
            String color;
            // engine stopped: bin the electric power instead of the engine power
            if (rpm == 0) {
                value = electricPower;
                scale = evScale;
                color = "gold";
            } else {
                scale = iceScale;
                color = "red";
            }
            // Maps value/scale onto bins 1 to 5; for example value 30 with scale 60 gives
            // 30/60*4+1 = 3, a value equal to the scale gives 5, and negative values clamp to 1.
            int bin = (int) (value / scale * 4.0 + 1.0);
            if (bin > 5) {
                bin = 5;
            } else if (bin < 1) {
                bin = 1;
            }
            mostCurrent.activityGallery2.PlotPoint(ba, p, bin, color, _epsilon);
            mostCurrent.byteEncoder.ReportProgress(ba, i);
        }
        cursor.Close();
        mostCurrent.activityGallery2.FinishMap(ba);
    }
    return "";
}

public static String _buildglidemap(BA ba) throws Exception {
    int i = 0;
    if (!Common.Not(mostCurrent.activityGallery2.PrepareMap(ba, "Glide Evaluation Map", _getglidelabels(ba)))) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor = mostCurrent.activityGallery2.QueryMap(ba, "GlideIndex");
        int rowCount = cursor.getRowCount();
        int last = rowCount - 1;
        // first pass: points without glide in gray, so the colored ones are drawn on top
        for (int row = 0; row <= last; row++) {
            cursor.setPosition(row);
            mappoint p = new mappoint();
            p = mostCurrent.activityGallery2.ReadPoint(ba, cursor);
            // The glide index is read as a double and truncated, so 0.9 counts as 0 and is drawn
            // gray.
            if ((int) mostCurrent.database.GetDoubleByIndex(ba, cursor, 2) == 0) {
                mostCurrent.activityGallery2.PlotPoint(ba, p, 1, "gray", _epsilon);
            }
            mostCurrent.byteEncoder.ReportProgress(ba, row);
        }
        last = rowCount - 1;
        // Reuses i from its initial 0, so this pass also starts at the first row. Progress is
        // reported again from 0, and rows with a negative index are drawn in neither pass.
        for (; i <= last; i++) {
            cursor.setPosition(i);
            mappoint p = new mappoint();
            p = mostCurrent.activityGallery2.ReadPoint(ba, cursor);
            int glideIndex = (int) mostCurrent.database.GetDoubleByIndex(ba, cursor, 2);
            if (glideIndex > 0) {
                // Inverts the index before coloring; for example glide index 80 gives
                // ColorFromPercent(20).
                String color = mostCurrent.reportTools.ToHexColor(ba, mostCurrent.colorTools.ColorFromPercent(ba, 100 - glideIndex));
                mostCurrent.activityGallery2.PlotPoint(ba, p, 1, color, _epsilon);
            }
            mostCurrent.byteEncoder.ReportProgress(ba, i);
        }
        cursor.Close();
        mostCurrent.activityGallery2.FinishMap(ba);
    }
    return "";
}

public static String _buildconsumptionmap(BA ba) throws Exception {
    String[] labels = new String[0];
    Arrays.fill(labels, "");
    // colors and limits are matched by position for ColorForValue: gray for 0, green below
    // limits[1], gold below limits[2], orange below limits[3], red up to 99999.
    String[] colors = {"gray", "green", "gold", "orange", "red"};
    double[] limits = {0.0, 3.0, 4.0, 5.0, 99999.0};
    double[] mediumLimits = {0.0, 6.0, 8.0, 10.0, 99999.0};
    double[] highLimits = {0.0, 8.0, 10.0, 12.0, 99999.0};
    // switchObjectToInt returns the position of the matching value: 3500 gives 0 and 5000 gives 1,
    // which both use highLimits. 2500 gives 2 and uses mediumLimits. Any other size falls to
    // default and keeps the 3/4/5 limits.
    switch (BA.switchObjectToInt(_carstate._cartype._getenginedisplacement(), 3500, 5000, 2500)) {
        case 0:
        case 1:
            limits = highLimits;
            break;
        case 2:
            limits = mediumLimits;
            break;
        default:
            break;
    }
    // The legend alternates a text and its color in five pairs. The last pair reuses limits[3]
    // with "more than", so with highLimits it reads more than 12 for red.
    labels = new String[10];
    labels[0] = "Engine Off";
    labels[1] = colors[0];
    labels[2] = mostCurrent.starterActivity.localizator.localize("less than")
            + " " + Common.NumberFormat(limits[1], 1, 0) + "L/100km";
    labels[3] = colors[1];
    labels[4] = mostCurrent.starterActivity.localizator.localize("less than")
            + " " + Common.NumberFormat(limits[2], 1, 0) + "L/100km";
    labels[5] = colors[2];
    labels[6] = mostCurrent.starterActivity.localizator.localize("less than")
            + " " + Common.NumberFormat(limits[3], 1, 0) + "L/100km";
    labels[7] = colors[3];
    labels[8] = mostCurrent.starterActivity.localizator.localize("more than")
            + " " + Common.NumberFormat(limits[3], 1, 0) + "L/100km";
    labels[9] = colors[4];
    if (!Common.Not(mostCurrent.activityGallery2.PrepareMap(ba, "Instant Consumption Map", labels))) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor = mostCurrent.activityGallery2.QueryMap(ba, "FUELFLOWH,SPEED_OBD");
        int last = cursor.getRowCount() - 1;
        for (int i = 0; i <= last; i++) {
            cursor.setPosition(i);
            mappoint p = new mappoint();
            p = mostCurrent.activityGallery2.ReadPoint(ba, cursor);
            double fuelFlow = mostCurrent.database.GetDoubleByIndex(ba, cursor, 2);
            // The fuel-flow and OBD-speed columns are passed to _calcpercent, and the result is
            // compared against the L/100km limits above.
            double consumption = _calcpercent(ba, fuelFlow, mostCurrent.database.GetDoubleByIndex(ba, cursor, 3));
            String color = mostCurrent.reportTools.ColorForValue(ba, consumption, colors, limits);
            mostCurrent.activityGallery2.PlotPoint(ba, p, 1, color, _epsilon);
            mostCurrent.byteEncoder.ReportProgress(ba, i);
        }
        cursor.Close();
        mostCurrent.activityGallery2.FinishMap(ba);
    }
    return "";
}
}

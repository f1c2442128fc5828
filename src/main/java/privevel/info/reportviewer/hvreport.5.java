package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;

public class hvreport {
    private static hvreport mostCurrent = new hvreport();

    public static String buildReport(BA ba) throws Exception {
        int tMax = 0;
        int tMin = 0;
        double aMax = 0;
        double aMin = 0;
        // When the report is disabled nothing is queried or drawn and the caller gets an empty
        // string.
        if (isEnabled(ba) == 0) return "";
        boolean fahrenheit = useFahrenheit(ba);
        // The flag picks the query source as well as the unit: element and sample queries (VALUE,
        // AMPS) when set, stats columns (TBI, AMP) otherwise. Each branch further down must stay
        // paired with the matching one here.
        if (fahrenheit) {
            tMax = (int) db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildElementQuery(ba, "max(VALUE)", 0)));
            tMin = (int) db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildElementQuery(ba, "min(VALUE)", 0)));
        } else {
            tMax = (int) db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildStatsQuery(ba, "max(TBI)")));
            tMin = (int) db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildStatsQuery(ba, "min(TBI)")));
        }
        if (fahrenheit) {
            aMax = db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildSamplesQuery(ba, "max(AMPS)")));
            aMin = db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildSamplesQuery(ba, "min(AMPS)")));
        } else {
            aMax = db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildStatsQuery(ba, "max(AMP)")));
            aMin = db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildStatsQuery(ba, "min(AMP)")));
        }
        // widen the current axis to a span of at least 10
        double aRange = aMax - aMin;
        // Example: aMin 3 and aMax 7 give a range of 4, so each side moves by 3 and the axis
        // becomes 0 to 10 before rounding.
        if (aRange < 10) {
            aMin -= (10 - aRange) / 2;
            aMax += (10 - aRange) / 2;
        }
        aMin = reporttools.roundToTen(ba, (int) aMin);
        aMax = reporttools.roundToTen(ba, (int) aMax);
        // Both start at 0, so the sensor maximum is never below 0 and the sensor minimum never
        // above 0.
        int tMaxSensors = 0;
        int tMinSensors = 0;
        int sensorCount = carreport.carState._cartype._getbatterytemperaturenumberofsensors();
        for (int sid = 1; sid <= sensorCount; sid++) {
            if (fahrenheit) {
                tMaxSensors = (int) Common.Max(tMaxSensors, db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildElementQuery(ba, "max(VALUE)", sid))));
                tMinSensors = (int) Common.Min(tMinSensors, db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildElementQuery(ba, "min(VALUE)", sid))));
            } else {
                String sidS = html(ba, sid);
                tMaxSensors = (int) Common.Max(tMaxSensors, db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildStatsQuery(ba, "max(" + sidS + ")"))));
                tMinSensors = (int) Common.Min(tMinSensors, db.parseLongOrZero(ba, db.querySingleResult(ba, reporttools.buildStatsQuery(ba, "min(" + sidS + ")"))));
            }
        }
        // The not-available marker is turned into 0 here, before the merge, so it can never set an
        // axis limit.
        if (tMin == carreport.carState._temperature_nd) tMin = 0;
        if (tMax == carreport.carState._temperature_nd) tMax = 0;
        tMax = (int) Common.Max(tMax, tMaxSensors);
        // Capping at 0 keeps zero on the temperature axis even when every reading is warmer.
        tMin = (int) Common.Min(0, Common.Min(tMin, tMinSensors));
        // Limits snap to the listed steps and stay unconverted until drawAxes converts them.
        tMax = reporttools.ceilToBucket(ba, tMax, new int[]{60, 80, 90, 100, 110, 120});
        tMin = reporttools.floorToBucket(ba, tMin, new int[]{0, -10, -20, -30});
        svgchart.dateUtilsRef(ba, "HV Battery Temperature");
        svgchart.drawAxes(ba, timeRange.start, timeRange.end, reporttools.toFahrenheitIfNeeded(ba, tMin), reporttools.toFahrenheitIfNeeded(ba, tMax), aMin, aMax);
        svgchart.beginChart(ba);
        svgchart.setupChart(ba, "Time", "Temperature", "Current", 0, "", true);
        svgchart.endChart(ba);
        double x1 = timeRange.start;
        double x2 = timeRange.end;
        Integer engineStatePoint = carreport.carState._cartype._getenginestates();
        Object[] engineStateRef = new Object[1];
        engineStateRef[0] = carreport.carState._cartype._enginestates_toyota;
        // The three threshold lines at 35, 42 and 50 are drawn only for this engine state, while
        // the legend below always lists them.
        switch (BA.switchObjectToInt(engineStatePoint, 
            engineStateRef)) {
        case 0:
            polyline.setStyle(ba, "green", false, false, false, 0);
            polyline.addPoint(ba, x1, reporttools.toFahrenheitIfNeeded(ba, 35));
            polyline.addPoint(ba, x2 - 1, reporttools.toFahrenheitIfNeeded(ba, 35));
            polyline.finish(ba);
            polyline.setStyle(ba, "yellow", false, false, false, 0);
            polyline.addPoint(ba, x1, reporttools.toFahrenheitIfNeeded(ba, 42));
            polyline.addPoint(ba, x2 - 1, reporttools.toFahrenheitIfNeeded(ba, 42));
            polyline.finish(ba);
            polyline.setStyle(ba, "red", false, false, false, 0);
            polyline.addPoint(ba, x1, reporttools.toFahrenheitIfNeeded(ba, 50));
            polyline.addPoint(ba, x2 - 1, reporttools.toFahrenheitIfNeeded(ba, 50));
            polyline.finish(ba);
            break;
        }
        if (fahrenheit) {
            polyline.create(ba, "AMPS", svgchart.chartElements[statcollection._stat_current].Color, true, 
                true, 0, (byte)statcollection._unit_current);
        } else {
            polyline.createNamed(ba, "AMP", svgchart.chartElements[statcollection._stat_current].Color, true, 
                true, 0, (byte)statcollection._unit_current);
        }
        if (fahrenheit) {
            polyline.addLabelPoint(ba, 0, "cyan", false, false, 0, (byte)statcollection._unit_temperature);
        } else {
            polyline.createNamed(ba, "TBI", "cyan", false, false, 0, (byte)statcollection._unit_temperature);
        }
        for (int sid = 1; sid <= sensorCount; sid++) {
            String sidS = html(ba, sid);
            // Colours cycle with the modulo, so sensors past the table length reuse colours. The
            // legend uses the same expression so its entries match the series.
            String color = svgchart.chartLabels[sid % svgchart.chartLabels.length];
            polyline.visible = true;
            if (fahrenheit) {
                polyline.addLabelPoint(ba, sid, color, false, false, 0, (byte)statcollection._unit_temperature);
            } else {
                polyline.createNamed(ba, sidS, color, false, false, 0, (byte)statcollection._unit_temperature);
            }
        }
        svgchart.clearSeries(ba);
        svgchart.beginGrid(ba);
        // legend: label/colour pairs for each sensor, then the fixed entries
        String[] newleg = new String[(int)((sensorCount * 2) + 10)];
        // Slots that are never assigned stay as empty strings instead of null.
        Arrays.fill(newleg, "");
        for (int sid = 1; sid <= sensorCount; sid++) {
            newleg[((int)((sid - 1) * 2))] = "Sensor " + BA.NumberToString(sid);
            newleg[((int)((sid - 1) * 2 + 1))] = svgchart.chartLabels[sid % svgchart.chartLabels.length];
        }
        newleg[((int)(((newleg.length) - 10)))] = statcollection.statElements[statcollection._stat_batteryinhalingtemperature].label;
        newleg[((int)(((newleg.length) - 9)))] = svgchart.chartElements[statcollection._stat_batteryinhalingtemperature].Color;
        newleg[((int)(((newleg.length) - 8)))] = statcollection.statElements[statcollection._stat_current].label;
        newleg[((int)(((newleg.length) - 7)))] = svgchart.chartElements[statcollection._stat_current].Color;
        newleg[((int)(((newleg.length) - 6)))] = "Critical";
        newleg[((int)(((newleg.length) - 5)))] = "red";
        newleg[((int)(((newleg.length) - 4)))] = "EV disable";
        newleg[((int)(((newleg.length) - 3)))] = "yellow";
        newleg[((int)(((newleg.length) - 2)))] = "Fan start";
        newleg[((int)(((newleg.length) - 1)))] = "green";
        svgchart.setLegend(ba, newleg);
        // The chart is built through svgchart and polyline, so the returned string is always
        // empty.
        return "";
    }

}

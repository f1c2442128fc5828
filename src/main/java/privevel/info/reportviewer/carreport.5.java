/*
 * Builds an instant BSFC and fuel consumption chart for a trip and writes it as SVG. buildReport
 * sizes the vertical axis and draws the frame and grid. It then reads every trip row into two
 * chart buffers, one holding BSFC (optionally E85-corrected) and one holding calcPercent of fuel
 * flow and speed. After closing and saving the chart, it draws one colored vertical line per
 * filled buffer slot, then adds axes and a legend and writes the SVG. startTime, endTime and
 * carState are static state that must be set before the call.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class carreport 
{
    /**
     * Single shared instance whose chart, database, statCollection, polylineTool, reportTools and
     * utilHelper members every drawing and query step goes through.
     */
    private static carreport mostCurrent = new carreport();
    /**
     * Passed with endTime as the first two arguments of drawFrame, so both must hold the trip's
     * range before buildReport runs.
     */
    public static long startTime = 0L;
    public static long endTime = 0L;
    /**
     * Dereferenced for rpm, E85 correction and the color table, so a null here throws once those
     * lines are reached.
     */
    public static carstate carState = null;

    public static String buildReport(BA ba, boolean bE85cor) throws Exception 
    {
        int maxY;
        int maxX = reporttools.getMaxSpeed(ba);
        if (reportersettings.checkReportOption(ba, reportersettings._opt_usegallons)) 
        {
            maxY = 70;
        } else 
        {
            // switchObjectToInt returns the index of the first argument equal to true: rpm 1800 or
            // less gives case 0 (10), up to 2500 gives case 1 (15), and anything higher falls to
            // default (20).
            switch (BA.switchObjectToInt(true,
                                            carState.rpmValue <= 1800,
                                            carState.rpmValue <= 2500)) {
                case 0:
                    maxY = 10;
                    break;
                case 1:
                    maxY = 15;
                    break;
                default:
                    maxY = 20;
                    break;
            }
            // With threshold maxY*1.5, maxX 200 and rpm 2000: the threshold is 22.5, 200/10=20
            // fails, and 200/5=40 passes, so maxY becomes 40.
            maxY = ((double)maxX / 10.0 > ((double)(maxY * 3) / 2.0)) ? (int)((double)maxX / 10.0) :
                   ((double)maxX / 5.0  > ((double)(maxY * 3) / 2.0)) ?  (int)((double)maxX / 5.0)  :
                                                                        (int)((double)maxX / 2.0);
        }
        String title = "Instant BSFC/Fuel Consumption";
        if (bE85cor) 
        {
            title = title + " (E85 corrected)";
        }
        mostCurrent.chart.setTitle(ba, title);
        mostCurrent.chart.drawFrame(ba, startTime, endTime, 0.0, maxX, 0.0, maxY);      
        mostCurrent.chart.drawGrid(ba);
        mostCurrent.chart.addSeries(ba, "", mostCurrent.statCollection.statElements[statcollection._stat_speed].value, "Instant Fuel Consumption", 1, "", true);

        chartbuffer oo = new chartbuffer();
        chartbuffer fc = new chartbuffer();

        // Both buffers share width and X range, so index idx names the same slot in each; the
        // drawing loop below reads x from oo and y from fc on that assumption.
        oo._initialize(ba.processBA == null ? ba : ba.processBA, mostCurrent.chart._chart_width, mostCurrent.chart.minX, mostCurrent.chart.maxX);
        fc._initialize(ba.processBA == null ? ba : ba.processBA, mostCurrent.chart._chart_width, mostCurrent.chart.minX, mostCurrent.chart.maxX);
        new SQL.CursorWrapper();
        // Columns are read by position (0 timestamp, 1 BSFC, 2 LTFT, 3 FUELFLOWH, 4 SPEED_OBD), so
        // the field list order must match the indices used below.
        SQL.CursorWrapper s = mostCurrent.database.queryCursor(ba, reporttools.buildTripsQuery(ba, "TIMESTAMP,BSFC,LTFT,FUELFLOWH,SPEED_OBD"));
        if (s.IsInitialized()) 
        {
            int stop = s.getRowCount() -1;
            for (int position=0; position<=stop; position++) 
            {
                s.setPosition(position);
                long timestamp = mostCurrent.database.getLongByIndex(ba, s, 0);
                double bsfc    = mostCurrent.database.getDoubleByIndex(ba,s,1);
                double gmh     = mostCurrent.database.getDoubleByIndex(ba,s,3);
                double height  = mostCurrent.database.getDoubleByIndex(ba,s,4);
                if (bE85cor) {
                    // Column 2 (LTFT) is read only when the E85 correction is requested.
                    bsfc = carState.applyPercent(bsfc, mostCurrent.database.getLongByIndex(ba, s, 2));
                }
                oo.addPoint(timestamp, bsfc);
                fc.addPoint(timestamp, calcPercent(ba, gmh, height));
                mostCurrent.utilHelper._doeventsevery(ba, position);
            }
            s.Close ();
        }
        mostCurrent.chart.closeChart(ba);
        saveChart(ba);
        int stop1 = oo.size() -1;  
        for (int idx=0; idx<=stop1; idx++) 
        {
            // Slots with no samples or a zero BSFC are skipped, leaving gaps rather than
            // zero-height lines.
            if (oo.getCountAt(idx) > 0 && oo.getValueAt(idx) != 0.0) 
            {
                double x = oo.getXAt(idx);
                double y = fc.getYAt(idx);
                // The BSFC value is truncated to int before the color lookup.
                int clrSet = carState._paint._getcolor((int) oo.getValueAt(idx), true);
                mostCurrent.polylineTool.configure(ba,
                                                   mostCurrent.reportTools.toHexColor(ba, clrSet),
                                                   true, false, false, 1.0);
                // Each slot becomes a vertical line from 0 up to the fuel-consumption value,
                // colored by BSFC.
                mostCurrent.polylineTool.addPointTo(ba, x, 0.0);
                mostCurrent.polylineTool.addPointTo(ba, x, y);
                mostCurrent.polylineTool.draw(ba);
            }
            mostCurrent.utilHelper._doeventsevery(ba, idx);
        }
        mostCurrent.chart.drawAxes(ba);
        mostCurrent.chart.drawLegend(ba);
        mostCurrent.chart.writeSvg(ba, 
                                    mostCurrent.chart.encodeSeries(ba, new int[] {mostCurrent.statCollection._stat_speed, mostCurrent.statCollection._stat_gkwh}));
        // Always returns an empty string; output goes only through the chart calls.
        return "";
    }
}

/*
 * Builds two report graphics from recorded trip data: an SVG chart of speed and energy against
 * distance, and a map colouring each sample by braking mode. Both methods read rows from the db
 * helpers and feed them point by point into shared chart or map builders. Axes and line style must
 * be configured before points are added, and each series is drawn only after its cursor is closed.
 * The result goes into those builders, and the returned string is always empty.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport 
{
    private static carreport mostCurrent = new carreport();
    /**
     * Shared braking-state decoder that brakeMap relies on; it must be set before brakeMap runs,
     * or the first row throws a NullPointerException.
     */
    public static carstate carState;
    /**
     * Passed unchanged to every mapchart.addPoint call; starts at zero.
     */
    public static double epsilon = 0.0;

    /**
     * Draws speed, energy drawn and energy recovered as three polylines against trip distance,
     * then sets the legend; returns an empty string on every path.
     */
    public static String energyChart(BA ba) throws Exception
    {
        int MAX_SPEED = reporttools.getMaxSpeed(ba);
    
        // With a zero maxDistance the x axis would have no width, so nothing is drawn.
        if (maxDistance == 0.0) {
            return "";
        }
    
        SQL.CursorWrapper tripCursor;

        double i = db.parseDoubleOrZero(ba, db.querySingleResult(ba, reporttools.buildTripsQuery(ba, "max(POSITIVEKWH)")));
        // Energy axis bounds are rounded outward to whole kWh, e.g. a max of 3.2 gives 4 and a min
        // of -1.7 gives -2, so every trip value fits inside the axis.
        double max_x = Common.Ceil(i);
        i = db.parseDoubleOrZero(ba, db.querySingleResult(ba, reporttools.buildTripsQuery(ba, "min(NEGATIVEKWH)")));
        double min_x = Common.Floor(i);

        // draw the graph axes
        svgchart.setTitle(ba, "Energy usage and recovery over distance");
        // Distance runs on x from 0, speed on the primary y axis, and kWh on the secondary axis
        // from min_x to max_x.
        svgchart.drawAxes(ba, 0.0, maxDistance, 0.0, MAX_SPEED, min_x, max_x);
        svgchart.initChart(ba);

        svgchart.setAxisLabels(ba, "Km", "Km/h", "kWh", 1, "", false);
        svgchart.render(ba);
            
        // plot speed curve for each trip
        polyline.configureLine(ba, svgchart.chartElements[statcollection._stat_speed].Color, false, true, true, 0.0);

        tripCursor = new SQL.CursorWrapper();
        tripCursor = db.queryCursor(ba, reporttools.buildTripsQuery(ba, statcollection.elements[statcollection._stat_speed].dbField + ",TRIP_DIST"));

        // With zero rows the loop body never runs and draw is called on an empty line.
        for (int resultLoopCounter = 0; resultLoopCounter <= tripCursor.getRowCount() - 1; resultLoopCounter++)
        {
            tripCursor.setPosition(resultLoopCounter);

            int speed = db.getIntByIndex(ba, tripCursor, 0);
            double dist = db.getDoubleByIndex(ba, tripCursor, 1);

            polyline.addPoint(ba, dist, speed);
            util._doeventsevery(ba, resultLoopCounter);
        }
        tripCursor.Close();
        polyline.draw(ba);

        // plot kWh usage curve for each trip
        polyline.fillEnabled = false;
        // Each series sets its own colour here, and that colour must match its entry in the legend
        // below.
        polyline.configureLine(ba, "cyan", true, true, true, 0.0);

        tripCursor = new SQL.CursorWrapper();
        tripCursor = db.queryCursor(ba, reporttools.buildTripsQuery(ba, "POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
        double pkwh = 0.0, nkwh = 0.0, tripDist = 0.0;

        for (int resultLoopCounter = 0; resultLoopCounter <= tripCursor.getRowCount() - 1; resultLoopCounter++)
        {
            tripCursor.setPosition(resultLoopCounter);

            pkwh = db.getDoubleByIndex(ba, tripCursor, 0);
            nkwh = db.getDoubleByIndex(ba, tripCursor, 1);
            tripDist = db.getDoubleByIndex(ba, tripCursor, 2);

            polyline.addPoint(ba, tripDist, pkwh);
            util._doeventsevery(ba, resultLoopCounter);
        }
        tripCursor.Close();
        polyline.draw(ba);

        // plot brake energy recovery for each trip
        polyline.fillEnabled = false;
        polyline.configureLine(ba, "green", true, true, true, 0.0);

        tripCursor = new SQL.CursorWrapper();
        tripCursor = db.queryCursor(ba, reporttools.buildTripsQuery(ba, "POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
        pkwh = 0.0; nkwh = 0.0; tripDist = 0.0;

        for (int resultLoopCounter = 0; resultLoopCounter <= tripCursor.getRowCount() - 1; resultLoopCounter++)
        {
            tripCursor.setPosition(resultLoopCounter);

            pkwh = db.getDoubleByIndex(ba, tripCursor, 0);
            nkwh = db.getDoubleByIndex(ba, tripCursor, 1);
            tripDist = db.getDoubleByIndex(ba, tripCursor, 2);

            polyline.addPoint(ba, tripDist, nkwh);
            util._doeventsevery(ba, resultLoopCounter);
        }
        tripCursor.Close();
        polyline.draw(ba);

        svgchart.resetChart(ba);
        svgchart.showLegend(ba);
        // Entries alternate label then colour, in the same order as the three series drawn above.
        svgchart.setLegend(ba, new String[] {statcollection.elements[statcollection._stat_speed].label,
                                             svgchart.chartElements[statcollection._stat_speed].Color,
                                             "kWh out", "cyan",
                                             "kWh in", "green"});

        return "";
    }
    
    public static String brakeMap(BA ba) throws Exception
    {
        double bB_bits = 0.0, bM_bits = 0.0;
        SQL.CursorWrapper allPointsCursor = null;
    
        // If the map isn't ready, nothing is plotted and an empty string comes back.
        if (!mapchart.isMapReady(ba, "Brake Map", new String[] {"Brake off", "black",
                                                             "Regenerative braking", "green",
                                                             "Friction braking", "red" }))
            return "";

        allPointsCursor = mapchart.queryPoints(ba, "BRK_REG_TRQ,BRK_MCYL_TRQ");

        for (int resultSetCounter = 0; resultSetCounter <= (allPointsCursor.getRowCount() - 1); resultSetCounter++) {
            allPointsCursor.setPosition(resultSetCounter);
            mappoint clonePoint1 = new mappoint();

            clonePoint1 = mapchart.createPoint(ba, allPointsCursor);

            // The two requested brake fields are read at indices 2 and 3, so the cursor from
            // queryPoints places two columns ahead of them.
            bB_bits = db.getDoubleByIndex(ba, allPointsCursor, 2);
            bM_bits = db.getDoubleByIndex(ba, allPointsCursor, 3);

            // black when not braking, red for friction braking, green for regenerative braking
            String color = "black";
            // Friction is tested only when regen braking is detected, so friction without regen
            // stays black. The values are cast to long, which drops any fractional part.
            if (carState.checkLimit((long) bB_bits, (long) bM_bits)) {
                color = carState.needsFix((long) bB_bits, (long) bM_bits) ? "red" : "green";
            }

            mapchart.addPoint(ba, clonePoint1, 1, color, epsilon);

            util._doeventsevery(ba, resultSetCounter);
        }
        allPointsCursor.Close();
        mapchart.showMap(ba);

        return "";
    }
}

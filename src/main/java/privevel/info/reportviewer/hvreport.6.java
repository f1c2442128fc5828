package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class hvreport {
    private static hvreport mostCurrent = new hvreport();

    // Sum of the matching rows in both HV tables for the current report filter
    public static int countRows(BA ba) throws Exception {
        long checkRows = (int) (0L + db.parseLongOrZero(ba, db.selectAggregate(ba, "count", "*", db.hvCheckTable, reporttools.buildTimestampFilter(ba))));
        return (int) (checkRows + db.parseLongOrZero(ba, db.selectAggregate(ba, "count", "*", db.hvTable, reporttools.buildTimestampFilter(ba))));
    }

    public static String cellName(BA ba, int index) throws Exception {
        // Pads to at least two digits with no decimals, so index 5 gives "CELL_05".
        return "CELL_" + Common.NumberFormat(index, 2, 0);
    }

    public static String tbName(BA ba, int index) throws Exception {
        // Offsets from the ASCII character '0', so index 0 to 9 gives "TB0" to "TB9"; index 3
        // gives "TB3".
        return "TB" + BA.ObjectToString(Common.Chr(index + 48));
    }

    public static boolean hasTrips(BA ba) throws Exception {
        long startTime = carreport.startTime;
        return db.hasTripsInRange(ba, startTime, carreport.endTime);
    }

    public static double maxBound(BA ba) throws Exception {
        int rows = cellBounds.rowCount;
        double max = 0.0;
        // Reads slots 1 to rowCount and skips slot 0. With no rows it returns 0.0.
        for (int index = 1; index <= rows; index++) {
            if (cellBounds.maxValues[index] > max) {
                max = cellBounds.maxValues[index];
            }
        }
        return max;
    }

    public static double minBound(BA ba) throws Exception {
        int rows = cellBounds.rowCount;
        double min = 100.0;
        // With no rows this returns the starting value 100.0.
        for (int index = 1; index <= rows; index++) {
            if (cellBounds.minValues[index] < min) {
                min = cellBounds.minValues[index];
            }
        }
        return min;
    }
}

package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class hvreport
{
    private static hvreport mostCurrent = new hvreport();

    // Loads the HV battery rows, either from the HV table (block values looked up
    // per timestamp) or from the HV check table (block values as extra columns),
    // feeds each row to the recorder and estimates the capacity from the first
    // charging phase (amps > 0 until the current turns negative).
    public static boolean _loadHvData(BA ba) throws Exception
    {
        hvreport me = mostCurrent;
        carreport cr = me.carReport;
        int blocks = carreport.carState._cartype._getbatterycount();
        if (blocks == 0)
        {
            Common.LogImpl("543253763", "HV Blocks 0", 0);
            return false;
        }
        // The recorder is initialized before the sample check, even if the method then returns
        // false.
        hvRecorder._initialize(ba.processBA != null ? ba.processBA : ba, blocks);
        // Capacity stays 0 if no row has positive current or SOC never changes.
        varsCapacity = 0;
        varsAmpHrs = 0;
        if (hasHvData(ba))
        {
            if (countSamples(ba) == 0) return false;
            SQL.CursorWrapper resultRaw = null;
            me = mostCurrent;
            db dbModule = me.database;
            me = mostCurrent;
            String table = db.hvTable;
            me = mostCurrent;
            reporttools rt = me.reportTools;
            String filter = reporttools.buildTimestampFilter(ba);
            String query = "select TIMESTAMP,AMPS,SOC from " + table + filter;
            me = mostCurrent;
            db d = me.database;
            resultRaw = db.queryCursor(ba, query);
            SQL.CursorWrapper result = resultRaw;
            int rowCount = result.getRowCount();
            int loopEnd = rowCount - 1;
            int loopIndex = 0;
            long lastTimestamp = 0;
            int phase = 0;
            while (loopIndex <= loopEnd)
            {
                result.setPosition(loopIndex);
                long timestamp = result.GetLong2(0);
                double amps = result.GetDouble2(1);
                double soc = result.GetDouble2(2);
                if (loopIndex == 0)
                {
                    hvRecorder.markStart(timestamp);
                    // Seeding with the first timestamp makes the first gap zero.
                    lastTimestamp = timestamp;
                }
                // Cleared per row so values from the previous row do not carry over.
                hvRecorder.resetBlocks();
                for (int bi = 1; bi <= blocks; bi++)
                {
                    db helper = mostCurrent.database;
                    // One lookup per block for every row.
                    double v = db.getCellValue(ba, timestamp, bi);
                    hvRecorder.setBlockValue(bi, v);
                }
                hvRecorder.addRow(timestamp, amps, soc);
                // An empty cursor calls neither markStart nor markEnd.
                if (loopIndex == rowCount - 1)
                    hvRecorder.markEnd(timestamp);
                if (phase == 0 && amps > 0)
                {
                    varsStartSoc = soc;
                    phase = 1;
                }
                // Phase 2 is final, so later charging is ignored. This check runs before the one
                // below, so the first negative row is not integrated.
                if (phase == 1 && amps < 0)
                    phase = 2;
                if (phase == 1)
                {
                    // Integrates current over the gap since the previous row, treating the gap as
                    // seconds: 10 A over 36 s adds 0.1 Ah. The first row of the phase also counts
                    // the gap before it.
                    varsAmpHrs = amps * (timestamp - lastTimestamp) / 3600.0 + varsAmpHrs;
                    varsPrevSoc = soc;
                    varsSocDrop = varsStartSoc - varsPrevSoc;
                    // An unchanged SOC would divide by zero, so the capacity keeps its last value.
                    // Example: 2.0 Ah over a 4-point SOC change gives 50.0.
                    if (varsSocDrop != 0)
                        varsCapacity = (varsAmpHrs / varsSocDrop) * 100.0;
                }
                util u = mostCurrent.utilHelper;
                util._doeventsevery(ba, loopIndex);
                lastTimestamp = timestamp;
                loopIndex = loopIndex + 1;
            }
            result.Close();
            return true;
        }
        if (countSamples(ba) == 0) return false;
        // The check table names the current column AMP, not AMPS.
        String columnList = "TIMESTAMP,AMP,SOC,";
        int limit = blocks;
        for (int i = 1; i <= limit; i++)
        {
            String name = getColumnName(ba, i);
            columnList = columnList + name;
            if (i != limit)
                columnList = columnList + ",";
        }
        SQL.CursorWrapper resultRaw = null;
        me = mostCurrent;
        db dbModule = me.database;
        me = mostCurrent;
        String table = db.hvCheckTable;
        me = mostCurrent;
        reporttools rt = me.reportTools;
        String filter = reporttools.buildTimestampFilter(ba);
        String query = "select " + columnList + " from " + table + filter;
        me = mostCurrent;
        db d = me.database;
        resultRaw = db.queryCursor(ba, query);
        SQL.CursorWrapper result = resultRaw;
        int rowCount = result.getRowCount();
        int loopEnd = rowCount - 1;
        int loopIndex = 0;
        long lastTimestamp = 0;
        int phase = 0;
        while (loopIndex <= loopEnd)
        {
            result.setPosition(loopIndex);
            long timestamp = result.GetLong2(0);
            double amps = result.GetDouble2(1);
            double soc = result.GetDouble2(2);
            if (loopIndex == 0)
            {
                hvRecorder.markStart(timestamp);
                lastTimestamp = timestamp;
            }
            hvRecorder.resetBlocks();
            for (int bi = 1; bi <= blocks; bi++)
            {
                // Columns 0 to 2 are TIMESTAMP, AMP and SOC, so block bi sits at bi + 2, in the
                // order of columnList.
                double v = result.GetDouble2(bi + 2);
                hvRecorder.setBlockValue(bi, v);
            }
            hvRecorder.addRow(timestamp, amps, soc);
            if (loopIndex == rowCount - 1)
                hvRecorder.markEnd(timestamp);
            if (phase == 0 && amps > 0)
            {
                varsStartSoc = soc;
                phase = 1;
            }
            if (phase == 1 && amps < 0)
                phase = 2;
            if (phase == 1)
            {
                varsAmpHrs = amps * (timestamp - lastTimestamp) / 3600.0 + varsAmpHrs;
                varsPrevSoc = soc;
                varsSocDrop = varsStartSoc - varsPrevSoc;
                if (varsSocDrop != 0)
                    varsCapacity = (varsAmpHrs / varsSocDrop) * 100.0;
            }
            util u = mostCurrent.utilHelper;
            util._doeventsevery(ba, loopIndex);
            lastTimestamp = timestamp;
            loopIndex = loopIndex + 1;
        }
        result.Close();
        return true;
    }
}

/*
 * Draws a chart of per-trip speed and energy use against trip distance. Axes are sized from the
 * maximum speed and the stored average energy. The trips are then queried twice, first for the
 * speed column and distance and then for positive and negative kWh and distance, and each row
 * becomes one point in a line series. The chart is then finished and both series are named in the
 * legend, and the method always returns an empty string.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport {

    private static carreport mostCurrent = new carreport();

    public static String buildEnergyChart(BA ba)
    throws Exception {
        double m,q;
        int i,vmax;
        SQL.CursorWrapper c = null;
        vmax = mostCurrent._abouttools.getMaxSpeed(ba);
        // A zero average energy skips all drawing, because that value is the top of the energy
        // axis.
        if (_averageenergy==0)
        {
            return "";
        }
        mostCurrent.aboutModule.setTitle(ba, "Energy consumption over distance");
        // The last argument is at least 20; for example, a vmax of 150 gives Max(20, 30), which is
        // 30.
        mostCurrent.aboutModule.configureAxes(ba, 0, _averageenergy,
                0, vmax, 0, Common.Max(20.0D, vmax / 5.0D));
        mostCurrent.aboutModule.initChart(ba);
        mostCurrent.aboutModule.setLabels(ba, "Km", "Km/h", "kWh/100Km", 1, "", false);
        mostCurrent.aboutModule.drawFrame(ba);
        // speed series: one point per trip (distance, speed)
        mostCurrent._chartline.configureSeries(ba, mostCurrent.aboutModule.chartElements[mostCurrent._hrsettings._stat_speed].Color, false, true, true, 0);
        c=mostCurrent._db.queryCursor(ba, mostCurrent._abouttools.buildTripsQuery(ba, "" + mostCurrent._hrsettings.statElements[mostCurrent._hrsettings._stat_speed].columnName + ",TRIP_DIST"));
        for (i=0; i<=(c.getRowCount()-1); i++)
        {
            c.setPosition(i);
            // The speed is read as an integer and then widened to a double.
            q = mostCurrent._db.getIntByIndex(ba, c, 0);
            m = mostCurrent._db.getDoubleByIndex(ba, c, 1);
            mostCurrent._chartline.addPoint(ba, m, q);
            mostCurrent._util._doeventsevery(ba, i);
        }
        // The cursor must be closed before c is reassigned to the second query.
        c.Close();
        mostCurrent._chartline.finishSeries(ba);
        mostCurrent._chartline.seriesEnabled = true;
        // energy series: one point per trip (distance, kWh/100Km)
        mostCurrent._chartline.configureSeries(ba, "green", true, false, false, 0);
        c=mostCurrent._db.queryCursor(ba, mostCurrent._abouttools.buildTripsQuery(ba, "POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
        for (i=0;i<=(c.getRowCount()-1); i++)
        {
            c.setPosition(i);
            // The positive and negative kWh columns are summed to give the net energy of the trip.
            q=mostCurrent._db.getDoubleByIndex(ba, c, 0)+mostCurrent._db.getDoubleByIndex(ba, c, 1);
            m=mostCurrent._db.getDoubleByIndex(ba, c, 2);
            // Zero-distance trips are plotted at 99 instead of dividing by zero.
            if (m==0.0D)
            {
                q=99;
            }
            else
            {
                // For example, 3 kWh over 20 Km gives 3/20*100 = 15 kWh/100Km.
                q=q/m*100;
            }
            mostCurrent._chartline.addPoint(ba, m, q);
            mostCurrent._util._doeventsevery(ba, i);
        }
        c.Close();
        mostCurrent._chartline.finishSeries(ba);
        mostCurrent.aboutModule.finishChart(ba);
        mostCurrent.aboutModule.prepareLegend(ba);
        mostCurrent.aboutModule.setSeriesNames(ba, new String[]{mostCurrent._hrsettings.statElements[mostCurrent._hrsettings._stat_speed].label, mostCurrent.aboutModule.chartElements[mostCurrent._hrsettings._stat_speed].Color, "kWh/100Km", "green"});
        return "";
    }
}

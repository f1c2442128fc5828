/*
 * Draws an energy-balance chart for one trip, with a red cumulative line computed from database
 * rows. The chart axes come from the trip time bounds, the speed range and the energy range. The
 * rows are then read in timestamp order and integrated over time into running totals. The
 * background, frame and labels are drawn only after the line is finished. The trip bounds and car
 * state are shared statics that must be set before the call.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class carreport
{
private static carreport mostCurrent = new carreport();

 /**
  * These bound the chart's horizontal axis and are in the same units as the row timestamps.
  */
 public static long  _tripstarttime = 0L;
 public static long  _tripendtime = 0L;

 /**
  * This must be non-null before building the report, since it supplies both the energy range and
  * each row's speed.
  */
 public static carstate  _carstate = null;

public static String  _buildenergyreport(BA ba) throws Exception
{
int _maxspeed = 0;
_maxspeed = mostCurrent.aboutModule.getMaxSpeed(ba);
int _maxenergy = 0;
// The sum is cast to int before rounding, so 4.3 kWh becomes 4.
_maxenergy = mostCurrent.aboutModule.roundToTen(ba,(int) (_carstate._total_energy+(_carstate._kwh_pos-_carstate._kwh_neg)));
 // keep a minimal vertical range of 10 kWh
if (_maxenergy<10) { 
_maxenergy = (int) (10);
 };
mostCurrent.svgChart.setTitle(ba,"Energy Balance");
mostCurrent.svgChart.drawAxes(ba,_tripstarttime,_tripendtime,(double) (0),_maxspeed,(double) (0),_maxenergy);
mostCurrent.svgChart.drawGrid(ba);
mostCurrent.svgChart.drawLegend(ba);
mostCurrent.svgChart.addSeries(ba,"",mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_speed].value,"Energy (kWh)",1,"",anywheresoftware.b4a.keywords.Common.True);
mostCurrent.svgChart.finishChart(ba);
_plotcarstate(ba);
mostCurrent.polylineRef.Configure(ba,"red",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,(double) (0));
SQL.CursorWrapper _ccur = new SQL.CursorWrapper();
_ccur = mostCurrent.database.queryCursor(ba,mostCurrent.aboutModule.buildTripsQuery(ba,"TIMESTAMP,ICE_PWR,HV_V,HV_A"));
int _ii = 0;
long _lasttimestamp = 0L;
long _timestamp = 0L;
double _energy = 0;
double _h3v = 0;
double _h3a = 0;
double _speed = 0;
double _ice_pwr = 0;
double _energy_gain = 0;
{
final int step = 1;
// With no rows the limit is -1, so the line is finished with no points.
final int limit = (int) (_ccur.getRowCount()-1);
_ii = (int) (0) ;
for (;_ii <= limit ;_ii = _ii + step ) {
_ccur.setPosition(_ii);
_timestamp = mostCurrent.database.getLongByIndex(ba,_ccur,(int) (0));
_ice_pwr = mostCurrent.database.getDoubleByIndex(ba,_ccur,(int) (1));
_h3v = mostCurrent.database.getDoubleByIndex(ba,_ccur,(int) (2));
_h3a = mostCurrent.database.getDoubleByIndex(ba,_ccur,(int) (3));
_speed = _carstate.scale(_h3a,_h3v);
 // the first row only sets the reference timestamp
if (_lasttimestamp!=0) { 
long _elapsed = _timestamp-_lasttimestamp;
 // only positive ICE power adds to the cumulative gain (ms * kW -> kWh)
if (_ice_pwr>0) { 
// For example, 36 kW over 1000 ms adds 36*1000/3600000 = 0.01 kWh.
_energy_gain = _energy_gain+_ice_pwr*_elapsed/(double)3600000;};
_energy = _energy+_elapsed*_speed/(double)3600000;
// Each point is the sum of both running totals at this row's timestamp.
mostCurrent.polylineRef.addPoint(ba,_timestamp,_energy_gain+_energy);
 };
mostCurrent.byteEncoder.updateProgress(ba,_ii);
_lasttimestamp = _timestamp;
 }
};
_ccur.Close();
mostCurrent.polylineRef.Finish(ba);
mostCurrent.svgChart.drawBackground(ba);
mostCurrent.svgChart.drawFrame(ba);
// Labels come in name and colour pairs: the speed element with its chart colour, then Energy in
// red.
mostCurrent.svgChart.setLabels(ba,new String[]{mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_speed].value,mostCurrent.svgChart.chartElements[mostCurrent.hrSettings._stat_speed].Color,"Energy","red"});
return "";
}
}

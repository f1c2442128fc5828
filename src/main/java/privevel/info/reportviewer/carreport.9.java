/*
 * Builds two SVG trip charts over a time axis that spans the shared startTime to endTime window,
 * with speed from 0 to the maximum speed on the primary scale. Each builder sets the title and
 * axes, draws the frame and opens a speed series. It then queries trip rows through the database
 * module, plots them and reports progress as it goes. The glide index chart groups rows into a
 * chartbuffer and draws one coloured bar per column, while the fuel chart draws one red polyline
 * point per row. Both then close the series, draw the axes, set a legend and always return an
 * empty string.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;

public class carreport {
	/**
	 * Single shared instance through which both builders reach every helper module: chart,
	 * polyline, database, settings and the progress publisher.
	 */
	private static carreport mostCurrent = new carreport();
	/**
	 * Bounds of the x axis; both must be set before either builder runs, because initaxes reads
	 * them directly.
	 */
	public static long startTime;
	public static long endTime;
	public static String _buildglideindexreport(BA ba) throws Exception{
int maxSpeed = mostCurrent._reporttools._getmaxspeed(ba); //_getmaxspeed
mostCurrent._svgchart._setcharttitle(ba,"Glide Index"); //_setcharttitle
// Secondary scale is fixed at 0 to 100 for glide index values.
mostCurrent._svgchart._initaxes(ba,startTime,endTime,0,maxSpeed,0,100); //_initaxes
mostCurrent._svgchart._drawframe(ba); //_drawframe
mostCurrent._svgchart._addseries(ba,"",mostCurrent._hrsettings.elements[mostCurrent._hrsettings._stat_speed].value,"Glide Index",1,"",anywheresoftware.b4a.keywords.Common.True); //_addseries
chartbuffer _buffer = new chartbuffer();
// The buffer is set up from the chart width and the x range that initaxes produced; each column is
// later read back by count, value and x position.
_buffer._initialize(ba.processBA != null? ba.processBA : ba,mostCurrent._svgchart._chart_width,mostCurrent._svgchart._minx,mostCurrent._svgchart._maxx);
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = mostCurrent.database.queryCursor(ba,mostCurrent._reporttools._buildtripsquery(ba,"TIMESTAMP,GLIDEINDEX"));
if (_rs.IsInitialized()) {
int _i = 0;
// On an empty cursor the limit is -1, so the loop is skipped, every column count stays zero and no
// bars are drawn.
int limit10 = _rs.getRowCount()-1;
_i = 0;
while (_i <= limit10) {
_rs.setPosition(_i);
// Column 0 is the timestamp and column 1 the glide index, in the order of the field list passed to
// buildtripsquery.
_buffer._addpoint((long)(mostCurrent.database.getLongByIndex(ba,_rs,(int) (0))),(double)(mostCurrent.database.getDoubleByIndex(ba,_rs,(int) (1))));
mostCurrent.byteEncoder._publishprogress(ba, (int)(_i));
 
_i = _i + 1 ;
}
_rs.Close();
}
mostCurrent._svgchart._renderchart(ba); //_renderchart
// Bars are drawn only after the chart is rendered and prepared, and before closeseries at the end.
_preparechart(ba);
int limit23 = _buffer._size()-1;
int _first = 0;

_first = 0;
// one vertical bar per buffered column, coloured by its glide index
while (_first <= limit23) {
// Columns with no rows, or whose value is exactly zero, get no bar.
if (_buffer._getcount(_first)>0) {
double _h = 0;
_h = _buffer._getvalueat(_first);
if (_h!=0) {
double _x = 0;
_x = _buffer._getxposition(_first);
// The colour index comes from 100 minus the value, so a value of 80 gives index 20 and a value of
// 30 gives 70.
mostCurrent._polyline._drawline(ba,mostCurrent._reporttools._tohexcolor(ba,mostCurrent.colorTools2._toColorIndex(ba,(100-_h))),(boolean) (anywheresoftware.b4a.keywords.Common.True),(boolean) (anywheresoftware.b4a.keywords.Common.False),(boolean) (anywheresoftware.b4a.keywords.Common.False),(double) (1));
mostCurrent._polyline._lineto(ba,_x,0);
mostCurrent._polyline._lineto(ba,_x,_h);
mostCurrent._polyline._endpolyline(ba);
}
}
// In this pass progress counts buffer columns rather than cursor rows.
mostCurrent.byteEncoder._publishprogress(ba, (int)(_first));
 
_first = _first + 1 ;
}
;
mostCurrent._svgchart._closeseries(ba); //_closeseries
mostCurrent._svgchart._drawaxes(ba); //_drawaxes
// Legend is built from the speed and glide index setting indexes.
mostCurrent._svgchart._setlegend(ba,mostCurrent._svgchart._buildlegend(ba,new int[]{mostCurrent._hrsettings._stat_speed,mostCurrent._hrsettings._stat_glideindex})); //_setlegend
return "";
}

public static String buildFuelConsumptionReport(BA ba) throws Exception{
int maxSpeed = mostCurrent._reporttools._getmaxspeed(ba); //_getmaxspeed
int tankSize = mostCurrent._reporttools._gettanksize(ba); //_gettanksize
mostCurrent._svgchart._setcharttitle(ba,"Instant Fuel Consumption"); //_setcharttitle
// Secondary scale runs from 0 to the tank size instead of 0 to 100.
mostCurrent._svgchart._initaxes(ba,startTime,endTime,0,maxSpeed,0,tankSize); //_initaxes
mostCurrent._svgchart._drawframe(ba); //_drawframe
mostCurrent._svgchart._addseries(ba,"",mostCurrent._hrsettings.elements[mostCurrent._hrsettings._stat_speed].value,"Instant Fuel Consumption",1,"",anywheresoftware.b4a.keywords.Common.True); //_addseries
mostCurrent._svgchart._renderchart(ba); //_renderchart
_preparechart(ba);
// One red polyline holds the whole series; it is opened once here and ended only after the loop.
mostCurrent._polyline._drawline(ba,"red",(boolean) (anywheresoftware.b4a.keywords.Common.True),(boolean) (anywheresoftware.b4a.keywords.Common.True),(boolean) (anywheresoftware.b4a.keywords.Common.True),(double) (0));
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = mostCurrent.database.queryCursor(ba,mostCurrent._reporttools._buildtripsquery(ba,"TIMESTAMP,FUELFLOWH,SPEED_OBD"));
int limit12 = _rs.getRowCount()-1;
int _i = 0;

_i = 0;
while (_i <= limit12) {
_rs.setPosition(_i);
// x is the raw timestamp and y is calcPercent of fuel flow and OBD speed converted to the display
// unit, one point per row with no binning.
mostCurrent._polyline._lineto(ba,(double)(mostCurrent.database.getLongByIndex(ba,_rs,(int) (0))),(double) (mostCurrent._reporttools._tofuelconsumptionunit(ba,calcPercent(ba,mostCurrent.database.getDoubleByIndex(ba,_rs,(int) (1)),mostCurrent.database.getDoubleByIndex(ba,_rs,(int) (2))))));
mostCurrent.byteEncoder._publishprogress(ba, (int)(_i));
 
_i = _i + 1 ;
}
;
_rs.Close();
mostCurrent._polyline._endpolyline(ba);
mostCurrent._svgchart._closeseries(ba); //_closeseries
mostCurrent._svgchart._drawaxes(ba); //_drawaxes
// Legend entries alternate label and colour: the speed series with its chart colour, then the fuel
// line with the red used above.
mostCurrent._svgchart._setlegend(ba,new String[]{mostCurrent._hrsettings.elements[mostCurrent._hrsettings._stat_speed].value,mostCurrent._svgchart._chartelements[mostCurrent._hrsettings._stat_speed].Color,"Instant Fuel Consumption","red"}); //_setlegend
return "";
}
}

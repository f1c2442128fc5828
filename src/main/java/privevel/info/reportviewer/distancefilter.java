/*
 * Sums trip distance only over the rows that pass a condition supplied by the caller. The one
 * method gets a cursor through reporttools and db and walks it row by row. Column 0 of that cursor
 * holds TRIP_DIST and column 1 holds the caller's expression. Each rise in TRIP_DIST is added to
 * the total when the row's second column is zero.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;

public class distancefilter {
    /**
     * Static holder whose _db and _util fields the method dereferences. Both are null here, so
     * they must be assigned elsewhere before _getfiltereddistance runs.
     */
    private static distancefilter mostCurrent = new distancefilter();


public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public privevel.info.reportviewer.main _main = null;
public privevel.info.reportviewer.reporttools _reporttools = null;
public privevel.info.reportviewer.activitygallery _activitygallery = null;
public privevel.info.reportviewer.starter _starter = null;
public privevel.info.reportviewer.initcode _initcode = null;
public privevel.info.reportviewer.carreport _carreport = null;
public privevel.info.reportviewer.changelog _changelog = null;
public privevel.info.reportviewer.hrsettings _hrsettings = null;
public privevel.info.reportviewer.tripviewer _tripviewer = null;
public privevel.info.reportviewer.about _about = null;
public privevel.info.reportviewer.bsfcforkw _bsfcforkw = null;
public privevel.info.reportviewer.byteencoder _byteencoder = null;
public privevel.info.reportviewer.colortools _colortools = null;
public privevel.info.reportviewer.datacache _datacache = null;
public privevel.info.reportviewer.db _db = null;
public privevel.info.reportviewer.dbmaintenance _dbmaintenance = null;
public privevel.info.reportviewer.filesmanager _filesmanager = null;
public privevel.info.reportviewer.fueltrim _fueltrim = null;
public privevel.info.reportviewer.histogram _histogram = null;
public privevel.info.reportviewer.html _html = null;
public privevel.info.reportviewer.hvreport _hvreport = null;
public privevel.info.reportviewer.kmlexport _kmlexport = null;
public privevel.info.reportviewer.l100forspeed _l100forspeed = null;
public privevel.info.reportviewer.logger _logger = null;
public privevel.info.reportviewer.mailutils _mailutils = null;
public privevel.info.reportviewer.mapchart _mapchart = null;
public privevel.info.reportviewer.mercator _mercator = null;
public privevel.info.reportviewer.polyline _polyline = null;
public privevel.info.reportviewer.powermap _powermap = null;
public privevel.info.reportviewer.psdchart _psdchart = null;
public privevel.info.reportviewer.reportersettings _reportersettings = null;
public privevel.info.reportviewer.reportsettings _reportsettings = null;
public privevel.info.reportviewer.rpmbsfc _rpmbsfc = null;
public privevel.info.reportviewer.rpmscatter _rpmscatter = null;
public privevel.info.reportviewer.rpmtrimign _rpmtrimign = null;
public privevel.info.reportviewer.scatterchart _scatterchart = null;
public privevel.info.reportviewer.sharedvar _sharedvar = null;
public privevel.info.reportviewer.speedmap _speedmap = null;
public privevel.info.reportviewer.statcollection _statcollection = null;
public privevel.info.reportviewer.stats _stats = null;
public privevel.info.reportviewer.svgchart _svgchart = null;
public privevel.info.reportviewer.units _units = null;
public privevel.info.reportviewer.util _util = null;
public privevel.info.reportviewer.viewmap _viewmap = null;
public privevel.info.reportviewer.viewreport _viewreport = null;
public privevel.info.reportviewer.vintools _vintools = null;
public privevel.info.reportviewer.wiki _wiki = null;
public static Object  getObject(){
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Returns the summed distance in TRIP_DIST units, or 0 when the cursor is not initialized or has
 * no rows. Example rows (TRIP_DIST, filter) = (10,0), (12,0), (15,1), (18,0): row 0 sets the total
 * to 0, row 1 adds 2, row 2 is skipped, and row 3 adds 18-15=3, giving 5.
 */
public static double  _getfiltereddistance(anywheresoftware.b4a.BA _ba,String _filter) throws Exception{
double _tripdist = 0;
double _filtervalue = 0;
double _dist = 0;
int _ii = 0;
double _lastdist = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _trip_data = null;
_dist = (double) (0);
_trip_data = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The filter text is appended after TRIP_DIST, so it becomes the second selected column. It must
// yield one numeric value, because it is read with getDoubleByIndex at index 1.
_trip_data = mostCurrent._db.queryCursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ (_ba,reporttools._buildtripsquery(_ba,"TRIP_DIST,"+_filter));
if (_trip_data.IsInitialized()) { 
_lastdist = 0;
{
final int step12 = 1;
// RowCount minus one is the inclusive bound. With zero rows the bound is -1 and the loop body
// never runs.
final int limit12 = (int) (_trip_data.getRowCount()-1);
_ii = (int) (0) ;
for (;_ii <= limit12 ;_ii = _ii + step12 ) {
_trip_data.setPosition(_ii);
_tripdist = mostCurrent._db.getDoubleByIndex /*double*/ (_ba,_trip_data,(int) (0));
_filtervalue = mostCurrent._db.getDoubleByIndex /*double*/ (_ba,_trip_data,(int) (1));
// When TRIP_DIST drops, the drop is logged and lastdist moves to the current value. This row then
// adds a step of 0 instead of a negative amount, e.g. last 20 and current 15 give 0.
if (_lastdist>_tripdist) { 
anywheresoftware.b4a.keywords.Common.LogImpl("536372493","Distance decreasing while filtering: "+BA.NumberToString(_lastdist)+" "+BA.NumberToString(_tripdist),0);
_lastdist = _tripdist;
 };
// The first row has no predecessor and lastdist is still 0, so adding its TRIP_DIST would count
// all the distance before the first row.
if (_ii==0) { 
_dist = 0;
 }else 
{ // only add the step for rows whose second column is zero
if (_filtervalue==0) { 
_dist = (double) (_dist+(_tripdist-_lastdist));
 };
};
mostCurrent._util._doeventsevery(_ba,_ii);
// Updated on every row, including rows that are filtered out, so a skipped row's step is never
// carried into the next matching row.
_lastdist = _tripdist;
 }
};
_trip_data.Close();
 };
return _dist;
}
public static String  _process_globals() throws Exception{
return "";
}
}

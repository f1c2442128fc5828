package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

/**
 * The Fuel Trim chart (LTFT, STFT and their sum over time) and the Fuel Trim Map (the average
 * effective trim for each engine rpm).
 */
public class fueltrim {
private static fueltrim mostCurrent = new fueltrim();
public static int minRpm = 0;
public static int maxRpm = 0;
public static int bucketSize = 0;
public static double minValue = 0.0;
public static double maxValue = 0.0;
/**
 * The effective trim (LTFT+STFT) averaged per rpm, filled by loadFuelTrimData.
 */
public static averagearray averageArray = null;
public Common __c = null;
public dateutils _dateutils = null;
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
public privevel.info.reportviewer.distancefilter _distancefilter = null;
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

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String buildFuelTrimChart(BA ba) throws Exception {
// The int casts truncate toward zero, so a max of 4.8 becomes 4 before it is rounded to tens.
int stftMax = (int) statcollection._statelements[statcollection._stat_stft]._getmax();
int stftMin = (int) statcollection._statelements[statcollection._stat_stft]._getmin();
int ltftMax = (int) statcollection._statelements[statcollection._stat_ltft]._getmax();
int ltftMin = (int) statcollection._statelements[statcollection._stat_ltft]._getmin();
int maxTrim = (int) Common.Max(stftMax, ltftMax);
int minTrim = (int) Common.Min(stftMin, ltftMin);
// When every trim value truncates to the same integer (no trim data), no chart is drawn.
if (maxTrim == minTrim) {
return "";
}
svgchart._settitle(ba, "Fuel Trim");
svgchart._setaxes(ba, carreport._starttime, carreport._endtime, reporttools._roundtoten(ba, minTrim), reporttools._roundtoten(ba, maxTrim), 0.0, 0.0);
svgchart._drawaxes(ba);
svgchart._drawgrid(ba);
svgchart._setaxislabels(ba, "", "Fuel Trim %", "", 0, "", true);
svgchart._beginchart(ba);
carreport._addstatchart(ba, statcollection._stat_ltft, true, false, 0);
carreport._addstatchart(ba, statcollection._stat_stft, true, false, 0);
// The combined series, the sum of short and long term trim, is drawn bold.
polyline._boldline = true;
carreport._addmultistatchart(ba, new int[]{statcollection._stat_stft, statcollection._stat_ltft}, "red", false, false, 0);
// The legend is flat label/colour pairs, in the same order as the series above.
svgchart._addlegend(ba, new String[]{
statcollection._statlabels[statcollection._stat_ltft], svgchart._chartelements[statcollection._stat_ltft].Color,
statcollection._statlabels[statcollection._stat_stft], svgchart._chartelements[statcollection._stat_stft].Color,
"Effective Fuel Trim", "red"});
svgchart._endchart(ba);
svgchart._clearchart(ba);
wiki._showitem(ba, wiki._item_fueltrim);
return "";
}
/**
 * Draws the averages that loadFuelTrimData gathered; without any (no engine rpm in the range,
 * or loadFuelTrimData not run) nothing is drawn.
 */
public static String buildFuelTrimMap(BA ba) throws Exception {
if (averageArray == null || averageArray._getsize() == 0 || !_hasaverages(ba)) {
return "";
}
double min = averageArray._getmin();
double max = averageArray._getmax();
// The x axis ends at the first listed rpm step above the last rpm that holds a sample.
int lastRpm = averageArray._getlastindex();
int rpmLimit = reporttools._ceiltobucket(ba, lastRpm, new int[]{2000, 3000, 4000, 5000, maxRpm});
// Both bounds are rounded outward to a multiple of 10; a bound that rounds to 0 is pushed out
// to +-10 so that the zero line stays inside the plot.
int lowerBound = (int) (Common.Floor(min / 10.0d) * 10.0d);
int upperBound = (int) (Common.Ceil(max / 10.0d) * 10.0d);
if (lowerBound == 0) {
lowerBound = -10;
}
if (upperBound == 0) {
upperBound = 10;
}
svgchart._settitle(ba, "Fuel Trim Map");
// The x axis always starts at minRpm (1000).
svgchart._setaxes(ba, minRpm, rpmLimit, lowerBound, upperBound, 0.0, 0.0);
svgchart._drawaxes(ba);
svgchart._drawgrid(ba);
svgchart._setaxislabels(ba, carreport._getunitlabel(ba, statcollection._unit_rpm), "%", "", 1, "", false);
// The averages are drawn as one line in the colour of chart element 1; _plotaverages opens and
// ends the chart.
carreport._plotaverages(ba, averageArray, 1);
svgchart._clearchart(ba);
wiki._showitem(ba, wiki._item_fueltrimmap);
return "";
}
public static boolean _hasaverages(BA ba) throws Exception {
for (int i = 0; i < averageArray._getsize(); i++) {
if (averageArray._getcount(i) > 0) {
return true;
}
}
return false;
}
// Averages the effective fuel trim (LTFT + STFT) per engine RPM
public static String loadFuelTrimData(BA ba) throws Exception {
// The bin array holds maxRpm + 1 slots, so every RPM from 0 to maxRpm indexes its own bin.
averageArray._initialize(ba.processBA == null ? ba : ba.processBA, maxRpm + 1);
// The sentinels are inverted so the first row replaces both of them. If the query returns
// no rows, minValue stays 999 and maxValue stays -999.
minValue = 999.0d;
maxValue = -999.0d;
SQL.CursorWrapper queryCursor = db.queryCursor(ba, reporttools._buildtripsquery(ba, "ICE_RPM,LTFT,STFT"));
if (!queryCursor.IsInitialized()) {
return "";
}
int lastRow = queryCursor.getRowCount() - 1;
for (int i = 0; i <= lastRow; i++) {
queryCursor.setPosition(i);
int rpm = db.getIntByIndex(ba, queryCursor, 0);
// Effective trim is LTFT plus STFT.
double trim = db.getDoubleByIndex(ba, queryCursor, 1) + db.getDoubleByIndex(ba, queryCursor, 2);
// Rows with the engine stopped (0 rpm) hold no trim.
if (rpm > 0) {
if (trim < minValue) {
minValue = trim;
}
if (trim > maxValue) {
maxValue = trim;
}
averageArray._setvalue(rpm, trim);
}
util._doeventsevery(ba, i);
}
queryCursor.Close();
return "";
}
public static String _process_globals() throws Exception {
minRpm = 1000;
maxRpm = 6000;
bucketSize = 10;
minValue = 0.0;
maxValue = 0.0;
averageArray = new averagearray();
return "";
}
}

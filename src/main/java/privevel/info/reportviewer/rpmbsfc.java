/*
 * Builds a chart of combined fuel trim, ignition timing and BSFC against engine speed. One routine
 * reads the report's time window from the GPS table and folds each row into two maps keyed by
 * rounded RPM. It then sizes the chart axes from the trim extremes and from the collected RPM and
 * ignition statistics. Finally it passes both maps to the scatter chart helpers. The row loop
 * updates the trim extremes in static fields, and the axis step reads them.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class rpmbsfc {
/**
 * Shared instance through which the report reaches the database, chart, statistics and other
 * helper modules.
 */
private static rpmbsfc mostCurrent = new rpmbsfc();
/**
 * Lowest effective trim from the last scan. It restarts at zero, so a run with only positive trims
 * leaves it at 0.
 */
public static double _fueltrimmin = 0;
public static double _fueltrimmax = 0;
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public reporttools _reporttools = null;
public activitygallery _activitygallery = null;
public starter _starter = null;
public initcode _initcode = null;
public carreport _carreport = null;
public changelog _changelog = null;
public hrsettings _hrsettings = null;
public tripviewer _tripviewer = null;
public about _about = null;
public bsfcforkw _bsfcforkw = null;
public byteencoder _byteencoder = null;
public colortools _colortools = null;
public datacache _datacache = null;
public db _database = null;
public dbmaintenance _dbmaintenance = null;
public distancefilter _distancefilter = null;
public filesmanager _filesmanager = null;
public fueltrim _fueltrim = null;
public histogram _histogram = null;
public html _html = null;
public hvreport _hvreport = null;
public kmlexport _kmlexport = null;
public l100forspeed _l100forspeed = null;
public logger _logger = null;
public mailutils _mailutils = null;
public mapchart _mapchart = null;
public mercator _mercator = null;
public polyline _polyline = null;
public powermap _powermap = null;
public psdchart _psdchart = null;
public reportersettings _reportersettings = null;
public reportsettings _reportsettings = null;
public rpmscatter _rpmscatter = null;
public rpmtrimign _rpmtrimign = null;
public scatterchart _scatterchart = null;
public sharedvar _sharedvar = null;
public speedmap _speedmap = null;
public statcollection _statcollection = null;
public stats _stats = null;
public svgchart _svgchart = null;
public units _units = null;
public util _util = null;
public viewmap _viewmap = null;
public viewreport _viewreport = null;
public vintools _vintools = null;
public wiki _wiki = null;
/**
 * Always throws; callers use the static routines, not an instance.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * Returns an empty string. When e85Corrected is true, each BSFC sample is adjusted by that row's
 * effective trim before bucketing, and the title is marked.
 */
public static String  _buildrpmbsfcreport(BA _ba,boolean _e85corrected) throws Exception{
anywheresoftware.b4a.objects.collections.Map _trimbyrpm = null;
anywheresoftware.b4a.objects.collections.Map _bsfcdata = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _l = 0;
int _i = 0;
int _rpm = 0;
double _ltft = 0;
double _stft = 0;
double _effectivetrim = 0;
double _ign = 0;
double _bsfc = 0;
int _rpmkey = 0;
String _title = "";
int _mx = 0;
int _miny = 0;
int _maxy = 0;
_trimbyrpm = new anywheresoftware.b4a.objects.collections.Map();
_bsfcdata = new anywheresoftware.b4a.objects.collections.Map();
_trimbyrpm.Initialize();
_bsfcdata.Initialize();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The column order here fixes the indexes 0 to 4 read below.
_c = rpmbsfc.mostCurrent._database.queryCursor(_ba,"select ICE_RPM,LTFT,STFT,IGN,BSFC FROM "+rpmbsfc.mostCurrent._database.gpsTable+rpmbsfc.mostCurrent._reporttools._buildtimestampfilter(_ba));
if (_c.IsInitialized()) { 
_l = _c.getRowCount();
// Resetting to zero, not to the first sample, keeps zero inside the Y range. If the cursor is not
// initialized, this reset is skipped and the last run's values are used.
_fueltrimmin = 0;
_fueltrimmax = 0;
{
final int step35 = 1;
final int limit35 = (int) (_l-1);
// With an empty result the limit is -1, so the body never runs.
for (_i = (int) (0); (step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35); _i = ((int)(0 + _i + step35))) {
_c.setPosition(_i);
_rpm = rpmbsfc.mostCurrent._database.getIntByIndex(_ba,_c,(int) (0));
_ltft = rpmbsfc.mostCurrent._database.getDoubleByIndex(_ba,_c,(int) (1));
_stft = rpmbsfc.mostCurrent._database.getDoubleByIndex(_ba,_c,(int) (2));
// effective fuel trim is short-term plus long-term trim
_effectivetrim = _stft;
_effectivetrim = _effectivetrim+_ltft;
_ign = rpmbsfc.mostCurrent._database.getDoubleByIndex(_ba,_c,(int) (3));
_bsfc = rpmbsfc.mostCurrent._database.getDoubleByIndex(_ba,_c,(int) (4));
// For example, LTFT 4.5 and STFT -1.2 give 3.3, which becomes the new maximum if it is higher.
if ((_effectivetrim<_fueltrimmin)) { 
_fueltrimmin = _effectivetrim;
 };
if ((_effectivetrim>_fueltrimmax)) { 
_fueltrimmax = _effectivetrim;
 };
if (_e85corrected) { 
// The trim is cast to long, so 3.7 is passed as 3 and -2.9 as -2.
_bsfc = mostCurrent._carreport._carstate.applyPercent(_bsfc,(long) (_effectivetrim));
 };
// group samples into 20 rpm buckets
_rpmkey = (int) (anywheresoftware.b4a.keywords.Common.Round(_rpm/(double)20)*20);
// Bucket example: RPM 2347 / 20 = 117.35, which rounds to 117, giving key 2340. Trim goes into its
// own map with no second value, while ignition and BSFC share the other map in MIN mode.
rpmbsfc.mostCurrent._scatterchart._accumulate(_ba,_trimbyrpm,_rpmkey,_effectivetrim,0,mostCurrent._scatterchart._value_nop);
rpmbsfc.mostCurrent._scatterchart._accumulate(_ba,_bsfcdata,_rpmkey,_ign,_bsfc,mostCurrent._scatterchart._value_min);
rpmbsfc.mostCurrent._util._doeventsevery(_ba,_i);
 }
};
// Close happens only inside the initialized branch.
_c.Close();
 };
_title = "RPM/Fuel Trim/Ignition Timing/BSFC";
if ((_e85corrected)) { 
_title = _title+" (E85 corrected)";
 };
rpmbsfc.mostCurrent._svgchart._settitle(_ba,_title);
// The X axis runs from 1000 to whichever listed bucket, 2000 to 7000, covers the highest recorded
// RPM.
_mx = mostCurrent._reporttools._ceiltobucket(_ba,(int) (rpmbsfc.mostCurrent._statcollection._statelements[rpmbsfc.mostCurrent._statcollection._stat_rpm]._getmax()),new int[]{(int) (2000),(int) (3000),(int) (4000),(int) (5000),(int) (6000),(int) (7000)});
// The Y bounds take the wider of the trim and ignition extremes so both series fit. For example, a
// trim minimum of -8 and an ignition minimum of 5 give -8 before rounding to ten.
_miny = mostCurrent._reporttools._roundtoten(_ba,(int) (anywheresoftware.b4a.keywords.Common.Min(_fueltrimmin,rpmbsfc.mostCurrent._statcollection._statelements[rpmbsfc.mostCurrent._statcollection._stat_igntiming]._getmin())));
_maxy = mostCurrent._reporttools._roundtoten(_ba,(int) (anywheresoftware.b4a.keywords.Common.Max(_fueltrimmax,rpmbsfc.mostCurrent._statcollection._statelements[rpmbsfc.mostCurrent._statcollection._stat_igntiming]._getmax())));
rpmbsfc.mostCurrent._svgchart._setaxes(_ba,(int) (1000),_mx,_miny,_maxy,(double) (0),(double) (0));
rpmbsfc.mostCurrent._svgchart._drawaxes(_ba);
rpmbsfc.mostCurrent._svgchart._setaxislabels(_ba,mostCurrent._carreport._getunitlabel(_ba,mostCurrent._statcollection._unit_rpm),"Fuel Trim/Ignition Timing","",(int) (1),"",anywheresoftware.b4a.keywords.Common.False);
rpmbsfc.mostCurrent._svgchart._beginchart(_ba);
// The trim points are drawn first as black X marks, then the BSFC map, then the grid.
rpmbsfc.mostCurrent._scatterchart._plotmap(_ba,_trimbyrpm,"black",mostCurrent._svgchart._shape_x);
rpmbsfc.mostCurrent._scatterchart._plotbsfcmap(_ba,_bsfcdata);
rpmbsfc.mostCurrent._svgchart._drawgrid(_ba);
rpmbsfc.mostCurrent._svgchart._addlegend(_ba,new String[0]);
// The legend pairs the BSFC label with its chart color, then effective trim with black, matching
// the plotted colors.
rpmbsfc.mostCurrent._svgchart._addlegend(_ba,new String[]{mostCurrent._statcollection._statlabels[mostCurrent._statcollection._stat_gkwh],mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_gkwh].Color,"Effective Fuel Trim","black"});
rpmbsfc.mostCurrent._wiki._showitem(_ba,rpmbsfc.mostCurrent._wiki._item_rpmigntrimbsfc);
return "";
}
/**
 * Clears the trim bounds shared with the report routine.
 */
public static String  _process_globals() throws Exception{
_fueltrimmin = 0;
_fueltrimmax = 0;
return "";
}
}

package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Time charts of the power-split drive: Power, Combined power (with HSI on the second axis), RPM
 * and Torque, over the report's time range (carreport._starttime.._endtime). The motor-generator
 * series (MG1, MG2, and MGR where the car type has it) read their columns from the trip rows.
 */
public class psdchart {
private static psdchart mostCurrent = new psdchart();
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
/**
 * True when the report's car type has the rear motor-generator (MGR).
 */
public static boolean  _hasmgr(BA ba) throws Exception{
return carreport._carstate != null && carreport._carstate._cartype != null && carreport._carstate._cartype._getmgr();
}
/**
 * True when the car type has the HSI and the trip rows log it.
 */
public static boolean  _hashsi(BA ba) throws Exception{
return carreport._carstate != null && carreport._carstate._cartype != null && carreport._carstate._cartype._gethsiavailable() && _logged(ba,statcollection._stat_hsi);
}
/**
 * True when the statistic has a column in the trip rows (statcollection leaves the motor-generator
 * and HSI columns out when the trip database has none).
 */
public static boolean  _logged(BA ba,int _stat) throws Exception{
return statcollection._statelements[_stat]._filtername.length()>0;
}
/**
 * The statistic's column, or 0 when it has none, so that a sum over columns still reads.
 */
public static String  _column(BA ba,int _stat) throws Exception{
return _logged(ba,_stat) ? statcollection._statelements[_stat]._filtername : "0";
}
/**
 * The statistic's highest and lowest value over the report's range; 0 without a column.
 */
public static double  _statmax(BA ba,int _stat) throws Exception{
return _logged(ba,_stat) ? statcollection._statelements[_stat]._getmax() : 0;
}
public static double  _statmin(BA ba,int _stat) throws Exception{
return _logged(ba,_stat) ? statcollection._statelements[_stat]._getmin() : 0;
}
public static String  _addhvpowerseries(BA ba,boolean _filled,boolean _vertical,int _numbertosmooth) throws Exception{
// HV current and voltage go to _function_hvpower in this order; the colour is HV power's.
polyline._buildseriesfromtable(ba,new String[]{statcollection._statelements[statcollection._stat_current]._filtername,statcollection._statelements[statcollection._stat_hvvoltage]._filtername},db.gpsTable,svgchart._chartelements[statcollection._stat_hvpower].Color,_filled,_vertical,_numbertosmooth,(byte) statcollection._unit_power,polyline._function_hvpower);
return "";
}
public static String  _addicetorqueseries(BA ba,boolean _filled,boolean _vertical,int _numbertosmooth) throws Exception{
// ICE power and rpm feed _function_torque; the colour is ICE torque's, as in the legend.
polyline._buildseriesfromtable(ba,new String[]{statcollection._statelements[statcollection._stat_icepower]._filtername,statcollection._statelements[statcollection._stat_rpm]._filtername},db.gpsTable,svgchart._chartelements[statcollection._stat_icetorque].Color,_filled,_vertical,_numbertosmooth,(byte) statcollection._unit_torque,polyline._function_torque);
return "";
}
/**
 * The power of one motor-generator from its torque and rpm columns (_function_power).
 */
public static String  _addmgpowerseries(BA ba,int _torquestat,int _rpmstat,int _powerstat,boolean _filled,boolean _vertical,int _numbertosmooth) throws Exception{
if (!_logged(ba,_torquestat) || !_logged(ba,_rpmstat)) {
return "";}
polyline._buildseriesfromtable(ba,new String[]{statcollection._statelements[_torquestat]._filtername,statcollection._statelements[_rpmstat]._filtername},db.gpsTable,svgchart._chartelements[_powerstat].Color,_filled,_vertical,_numbertosmooth,(byte) statcollection._unit_power,polyline._function_power);
return "";
}
public static String  _addmg1powerseries(BA ba,boolean _filled,boolean _vertical,int _numbertosmooth) throws Exception{
return _addmgpowerseries(ba,statcollection._stat_mg1torque,statcollection._stat_mg1rpm,statcollection._stat_mg1power,_filled,_vertical,_numbertosmooth);
}
public static String  _addmg2powerseries(BA ba,boolean _filled,boolean _vertical,int _numbertosmooth) throws Exception{
return _addmgpowerseries(ba,statcollection._stat_mg2torque,statcollection._stat_mg2rpm,statcollection._stat_mg2power,_filled,_vertical,_numbertosmooth);
}
public static String  _addmgrpowerseries(BA ba,boolean _filled,boolean _vertical,int _numbertosmooth) throws Exception{
return _addmgpowerseries(ba,statcollection._stat_mgrtorque,statcollection._stat_mgrrpm,statcollection._stat_mgrpower,_filled,_vertical,_numbertosmooth);
}
public static String  _addpsdpowerseries(BA ba,boolean _filled,boolean _vertical,int _numbertosmooth) throws Exception{
// The seven columns reach _function_psdpower in this order: ICE power, then torque and rpm of
// MG1, MG2 and MGR (0 for those the trip rows do not log). The series takes ICE power's colour,
// as "Combined power" in the legend.
polyline._buildseriesfromtable(ba,new String[]{statcollection._statelements[statcollection._stat_icepower]._filtername,_column(ba,statcollection._stat_mg1torque),_column(ba,statcollection._stat_mg1rpm),_column(ba,statcollection._stat_mg2torque),_column(ba,statcollection._stat_mg2rpm),_column(ba,statcollection._stat_mgrtorque),_column(ba,statcollection._stat_mgrrpm)},db.gpsTable,svgchart._chartelements[statcollection._stat_icepower].Color,_filled,_vertical,_numbertosmooth,(byte) statcollection._unit_power,polyline._function_psdpower);
return "";
}
public static String  _powerchart(BA ba) throws Exception{
// The range comes from ICE power alone, is at least 10, and the lower bound mirrors the upper.
int _maxpower = (int) (Common.Max(10,(int) (statcollection._statelements[statcollection._stat_icepower]._getmax())));
int _maxpower2 = reporttools._roundtoten(ba,_maxpower);
int _minpower = reporttools._roundtoten(ba,-_maxpower);
svgchart._settitle(ba,"Power");
svgchart._setaxes(ba,carreport._starttime,carreport._endtime,_minpower,_maxpower2,0.0,0.0);
svgchart._setaxislabels(ba,"","Power","",0,"",true);
svgchart._beginchart(ba);
carreport._addstatchart(ba,statcollection._stat_icepower,true,false,0);
_addhvpowerseries(ba,false,false,0);
_addmg1powerseries(ba,false,false,0);
_addmg2powerseries(ba,false,false,0);
// This guard must match the one in _drawserieschart, so that the legend and the series agree.
if (_hasmgr(ba)) {
_addmgrpowerseries(ba,false,false,0);}
// The MGR power stat stays last: _drawserieschart drops the last entry without MGR.
_drawserieschart(ba,new int[]{statcollection._stat_icepower,statcollection._stat_hvpower,statcollection._stat_mg1power,statcollection._stat_mg2power,statcollection._stat_mgrpower});
svgchart._endchart(ba);
svgchart._clearchart(ba);
return "";
}
public static String  _combinedpowerchart(BA ba) throws Exception{
int _maxpower = (int) (Common.Max(10,(int) (statcollection._statelements[statcollection._stat_icepower]._getmax())));
int _maxpower2 = reporttools._roundtoten(ba,_maxpower);
int _minpower = reporttools._roundtoten(ba,-_maxpower);
boolean _hsi = _hashsi(ba);
svgchart._settitle(ba,"Combined power");
// -150..150 is the HSI range on the second axis.
svgchart._setaxes(ba,carreport._starttime,carreport._endtime,_minpower,_maxpower2,-150.0,150.0);
svgchart._setaxislabels(ba,"","Power",_hsi ? "HSI" : "",0,"",true);
svgchart._beginchart(ba);
if (_hsi) {
carreport._addstatchart(ba,statcollection._stat_hsi,true,true,0);}
_addpsdpowerseries(ba,false,false,0);
// The HSI entry is listed only when its series is drawn.
if (_hsi) {
svgchart._addlegend(ba,new String[]{"Combined power",svgchart._chartelements[statcollection._stat_icepower].Color,statcollection._statlabels[statcollection._stat_hsi],svgchart._chartelements[statcollection._stat_hsi].Color});
 }else {
svgchart._addlegend(ba,new String[]{"Combined power",svgchart._chartelements[statcollection._stat_icepower].Color});
 }
svgchart._endchart(ba);
svgchart._clearchart(ba);
return "";
}
public static String  _rpmchart(BA ba) throws Exception{
int _maxrpm = (int) (statcollection._statelements[statcollection._stat_rpm]._getmax());
// A maximum below 2000 is raised to 2000, the lowest bucket.
if (_maxrpm<2000) {
_maxrpm = 2000;}
int _maxrpmice = reporttools._ceiltobucket(ba,_maxrpm,new int[]{2000,3000,4000,5000,6000,7000});
// The electric range spans MG1 and MG2, plus MGR when present, and can be negative.
int _maxrpmelectric = (int) (Common.Max(_statmax(ba,statcollection._stat_mg1rpm),_statmax(ba,statcollection._stat_mg2rpm)));
int _minrpmelectric = (int) (Common.Min(_statmin(ba,statcollection._stat_mg1rpm),_statmin(ba,statcollection._stat_mg2rpm)));
if (_hasmgr(ba)) {
_maxrpmelectric = (int) (Common.Max(_maxrpmelectric,_statmax(ba,statcollection._stat_mgrrpm)));
_minrpmelectric = (int) (Common.Min(_minrpmelectric,_statmin(ba,statcollection._stat_mgrrpm)));
 }
int _maxrpm2 = (int) (Common.Max(_maxrpmice,_maxrpmelectric));
int _minrpm = (int) (Common.Min(0,_minrpmelectric));
int _maxrpm3 = reporttools._ceiltobucket(ba,_maxrpm2,new int[]{2000,3000,4000,5000,6000,7000,8000,9000,10000,11000,12000,13000,14000,15000});
int _minrpm2 = reporttools._floortobucket(ba,_minrpm,new int[]{-2000,-3000,-4000,-5000,-6000,-7000,-8000,-9000,-10000,-11000,-12000,-13000,-14000,-15000});
svgchart._settitle(ba,"RPM");
svgchart._setaxes(ba,carreport._starttime,carreport._endtime,_minrpm2,_maxrpm3,0.0,0.0);
svgchart._setaxislabels(ba,"",statcollection._statlabels[statcollection._stat_rpm],"",0,"",true);
svgchart._beginchart(ba);
carreport._addstatchart(ba,statcollection._stat_rpm,true,false,0);
carreport._addstatchart(ba,statcollection._stat_mg1rpm,false,false,0);
carreport._addstatchart(ba,statcollection._stat_mg2rpm,false,false,0);
if (_hasmgr(ba)) {
carreport._addstatchart(ba,statcollection._stat_mgrrpm,false,false,0);}
_drawserieschart(ba,new int[]{statcollection._stat_rpm,statcollection._stat_mg1rpm,statcollection._stat_mg2rpm,statcollection._stat_mgrrpm});
svgchart._endchart(ba);
svgchart._clearchart(ba);
return "";
}
public static String  _torquechart(BA ba) throws Exception{
int _maxtorque = (int) (Common.Max(_statmax(ba,statcollection._stat_mg1torque),_statmax(ba,statcollection._stat_mg2torque)));
int _mintorque = (int) (Common.Min(_statmin(ba,statcollection._stat_mg1torque),_statmin(ba,statcollection._stat_mg2torque)));
if (_hasmgr(ba)) {
_maxtorque = (int) (Common.Max(_maxtorque,_statmax(ba,statcollection._stat_mgrtorque)));
_mintorque = (int) (Common.Min(_mintorque,_statmin(ba,statcollection._stat_mgrtorque)));
 }
// The engine torque's extremes (datacache, from ICE power and rpm) widen the range.
int _maxtorque2 = (int) (Common.Max(_maxtorque,datacache._getmaximum(ba)));
int _mintorque2 = (int) (Common.Min(_mintorque,datacache._getminimum(ba)));
int _maxtorque3 = reporttools._roundtoten(ba,_maxtorque2);
int _mintorque3 = reporttools._roundtoten(ba,_mintorque2);
svgchart._settitle(ba,"Torque");
svgchart._setaxes(ba,carreport._starttime,carreport._endtime,_mintorque3,_maxtorque3,0.0,0.0);
svgchart._setaxislabels(ba,"","Torque","",0,"",true);
svgchart._beginchart(ba);
_addicetorqueseries(ba,true,false,0);
carreport._addstatchart(ba,statcollection._stat_mg1torque,false,false,0);
carreport._addstatchart(ba,statcollection._stat_mg2torque,false,false,0);
if (_hasmgr(ba)) {
carreport._addstatchart(ba,statcollection._stat_mgrtorque,false,false,0);}
_drawserieschart(ba,new int[]{statcollection._stat_icetorque,statcollection._stat_mg1torque,statcollection._stat_mg2torque,statcollection._stat_mgrtorque});
svgchart._endchart(ba);
svgchart._clearchart(ba);
return "";
}
/**
 * The legend of the given statistics, in order. Without MGR the last id is dropped, so every
 * caller puts its MGR statistic last.
 */
public static String  _drawserieschart(BA _ba,int[] _stats) throws Exception{
int[] _v = null;
if (_hasmgr(_ba)) {
_v = new int[_stats.length];
 }else {
_v = new int[(int) (Common.Max(0,_stats.length-1))];
 }
int _n = 0;
for (int _i = 0; _i < _v.length; _i++) {
// Statistics that the trip rows do not log have no series, so no legend entry either.
if (_logged(_ba,_stats[_i])) {
_v[_n] = _stats[_i];
_n = _n+1;
 }
 }
svgchart._addlegend(_ba,svgchart._getseriesnames(_ba,java.util.Arrays.copyOf(_v,_n)));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}

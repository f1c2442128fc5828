/*
 * Holds a fixed-capacity table of (X, Y) points and returns a Y for any X by linear interpolation
 * between neighbouring points. _initialize must come first: it sets up the runtime context, resets
 * the globals and allocates the entry array at the given capacity. _add then fills slots in order
 * through _setentry, and _getvalue scans the slots to find the pair enclosing X. Failures in
 * _setentry and _getvalue are caught, recorded on the runtime and passed to the shared exception
 * handler instead of being thrown.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class interpolationtable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled by the first instance and reused
     * after that.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;

/**
 * One table point; Initialize gives both coordinates zero.
 */
public static class _interpolationtableentry{
public boolean IsInitialized;
public double X;
public double Y;
public void Initialize() {
IsInitialized = true;
 X = 0;
 Y = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Backing array whose length is the table capacity; each slot is pre-created, so unused slots read
 * as (0, 0).
 */
public _interpolationtableentry[] _entries = null;
/**
 * Number of slots filled by _add and the index of the next one; it is -1 after class_globals and 0
 * after _initialize.
 */
public int _count = 0;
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
public privevel.info.reportviewer.db _database = null;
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
/**
 * Creates this instance's runtime context only once, then always reruns class_globals, directly by
 * reflection in shell mode and as a raised event otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.interpolationtable");
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba))
this.getClass().getMethod("_class_globals", privevel.info.reportviewer.interpolationtable.class).invoke(this, new Object[] {null});
else
this.ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * Appends at index _count; with capacity 3 and _count at 3, the point is dropped and _count stays
 * 3.
 */
public String  _add(double _x,double _y) throws Exception{
// entries beyond the table capacity are ignored
if (_count<_entries.length) { 
_setentry(_count,_x,_y);
_count = (int) (_count+1);
 };
return "";
}
public String  _class_globals() throws Exception{
_entries = new _interpolationtableentry[(int) (0)];
{
int length = _entries.length;
for (int i = 0;i < length;i++) {
_entries[i] = new interpolationtable._interpolationtableentry();
}
}
;
// This -1 is replaced by 0 once _initialize has allocated the real array.
_count = (int) (-1);
return "";
}
/**
 * Returns 0 when no pair of points encloses X, or when an exception is handled.
 */
public double  _getvalue(double _x) throws Exception{
int _i = 0;
double _x1 = 0;
double _y1 = 0;
double _x2 = 0;
double _y2 = 0;
double _result = 0;
try { _x1 = 0;
_y1 = 0;
_x2 = 0;
_y2 = 0;
_result = 0;
// The scan starts from an implicit point (0, 0) ahead of the first slot, so X from 0 up to the
// first entry interpolates toward the origin.
_x1 = 0;
 _y1 = 0;
// linear interpolation between the two neighbouring entries enclosing X
{
final int limit = (int) (_entries.length-1);
// Every slot up to the array length is visited, not only the first _count.
for (_i = (int) (0) ; _i <= limit; _i = ((int)(0 + _i + 1)) ) {
_x2 = _entries[_i].X /*double*/ ;
_y2 = _entries[_i].Y /*double*/ ;
if (_x>=_x1 && _x<=_x2) { 
// When the two X values are equal the division is skipped and the result stays 0.
if (_x1-_x2!=0) { 
// Two-point interpolation; for (0, 0) and (10, 100) with X = 4 this gives -6/-10*0 - 4/-10*100 =
// 40, and X equal to x2 gives exactly y2.
_result = (_x-_x2)/(double)(_x1-_x2)*_y1-(_x-_x1)/(double)(_x1-_x2)*_y2;
 };
if (true) return _result;
 };
// The current point becomes the lower bound of the next pair.
_x1 = _x2;
_y1 = _y2;
 }
};
 } 
       catch (Exception e) {
			ba.setLastException(e);
_util._handleexception(getActivityBA(),"InterpolationTable.GetValue "+BA.NumberToString(_x),_util._exception_critical);
 };
return _result;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _maxelements) throws Exception{
innerInitialize(_ba);
// A fresh array replaces the empty one from class_globals and discards any earlier points.
_entries = new _interpolationtableentry[_maxelements];
{
int length = _entries.length;
for (int i = 0;i < length;i++) {
_entries[i] = new interpolationtable._interpolationtableentry();
}
}
;
_count = (int) (0);
return "";
}
/**
 * The position is not range-checked here; an index outside the array is caught below and reported
 * as recoverable.
 */
public String  _setentry(int _position,double _x,double _y) throws Exception{
try { _entries[_position].X /*double*/  = _x;
_entries[_position].Y /*double*/  = _y;
 } 
       catch (Exception e) {
			ba.setLastException(e);
_util._handleexception(getActivityBA(),"InterpolationTable.SetValue ",_util._exception_recoverable);
 };
return "";
}
}

/*
 * A fixed-size ring buffer of doubles, with a method that also averages its contents.
 * `_initialize` must run first: it sets up the framework instance, sizes the array and sets both
 * indices to -1. `_addvalue` and `_updatevalue` advance `_nextindex` before writing, so after any
 * write it points at the newest value. `_oldestindex` starts following it once `_count` reaches
 * the array length. Exceptions in the add, update and look-back methods are recorded on the
 * framework instance and passed to `util._handleexception` rather than thrown.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class circulararray  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
/**
 * Sub-method table shared by every instance; it is loaded from this class only by the first
 * instance to initialize, and later instances reuse it.
 */
private static HashMap<String, Method> htSubs;
	/**
	 * Creates the framework instance only once, then always runs `class_globals`, which resets
	 * every field; `_initialize` therefore sets the real size and indices after this call.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.circulararray");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.reportviewer.circulararray.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Backing storage; its length is the capacity fixed by `_initialize`.
 */
public double[] _values = null;
/**
 * Number of stored values, from 0 up to `_values.length`.
 */
public int _count = 0;
/**
 * Despite its name, this is the index of the most recently written value.
 */
public int _nextindex = 0;
public int _oldestindex = 0;
/**
 * Threshold: `_updatevalue` averages only values strictly greater than this.
 */
public double _initialvalue = 0;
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
// Stores a value at the next position, overwriting the oldest one once the buffer is full
public String  _addvalue(double _value) throws Exception{
try {
// Advancing before writing makes the first write after `_initialize` (index -1) land at 0. With
// size 3, writes go to 0, 1, 2, then wrap back to 0.
_nextindex = (int) (_nextindex+1);
if (_nextindex==_values.length) { 
_nextindex = (int) (0);};
_values[_nextindex] = _value;
// The first stored value is both the newest and the oldest.
if (_count==0) { 
_oldestindex = _nextindex;
_count = (int) (_count+1);
 }else if(_count==_values.length) { 
_oldestindex = (int) (_oldestindex+1);
if (_oldestindex==_values.length) { 
_oldestindex = (int) (0);};
 }else {
_count = (int) (_count+1);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
util._handleexception(getActivityBA(),"CircularArray.AddValue",util._exception_critical);
 };
return "";
}
public String  _class_globals() throws Exception{
// Resets to an empty array; `_initialize` replaces it with the sized one.
_values = new double[(int) (0)];
;
_count = (int) (0);
_nextindex = (int) (0);
_oldestindex = (int) (0);
_initialvalue = 0.0;
return "";
}
public double  _getoldestvalue() throws Exception{
// Returns 0 when nothing has been stored yet.
if (_count>0) { 
return _values[_oldestindex];};
return 0;
}
public int  _getcount() throws Exception{
return _count;
}
// Returns the value stored previousBackCount positions before the latest one
public double  _getpreviousvalue(int _previousbackcount) throws Exception{
double _returnvalue = 0;
_returnvalue = 0;
try {
// Zero or negative counts return the newest value, and counts at or above the stored count return
// the oldest.
if (_previousbackcount<=0) { 
_returnvalue = _values[_nextindex];}
else if(_previousbackcount>=_count) { 
_returnvalue = _values[_oldestindex];}
else {
// Counts back from the newest slot and wraps negative results. With size 5, next=1 and a back
// count of 3: 1-3=-2, plus 5 gives slot 3.
int _calculatedindex = (int) (_nextindex-_previousbackcount);
_calculatedindex = (_calculatedindex<0) ? (_calculatedindex+_values.length) : _calculatedindex;
_returnvalue = _values[_calculatedindex];
 }
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
util._handleexception(getActivityBA(),"CircularArray.GetPreviousValue",util._exception_critical);
 };
return _returnvalue;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _size,double _initialvalue) throws Exception{
innerInitialize(_ba);
_values = new double[_size];
;
_count = (int) (0);
// -1 so the first increment in `_addvalue` or `_updatevalue` writes slot 0.
_nextindex = (int) (-1);
_oldestindex = (int) (-1);
this._initialvalue = _initialvalue;
return "";
}
// Stores the value and returns the average of the stored values above initialValue
public double  _updatevalue(double _value) throws Exception{
int _i = 0;
int _countvalues = 0;
double _returnvalue = 0;
try {
// Same insertion and oldest-tracking steps as `_addvalue`.
_nextindex = (int) (_nextindex+1);
if (_nextindex==_values.length) { 
_nextindex = (int) (0);};
_values[_nextindex] = _value;
if (_count==0) { 
_oldestindex = _nextindex;
_count = (int) (_count+1);
 }else if(_count==_values.length) { 
_oldestindex = (int) (_oldestindex+1);
if (_oldestindex==_values.length) { 
_oldestindex = (int) (0);};
 }else {
_count = (int) (_count+1);
 };
_i = 0;
_countvalues = (int) (0);
_returnvalue = 0;
{
final int step = 1;
final int limit = (int) ((_count-1));
// Scans physical slots 0 to count-1 rather than going in age order. Slots fill from 0 and are only
// overwritten after the buffer is full, so these are exactly the occupied slots. Example: stored
// 5, 0, 7 with threshold 0 gives (5+7)/2=6.
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
if (_values[_i]>_initialvalue) { 
_returnvalue = _returnvalue+_values[_i];
_countvalues = (int) (_countvalues+1);
 };
 }
};
// If no value beats the threshold, the sum stays 0 and 0 is returned without dividing.
if (_countvalues>0) { 
_returnvalue = _returnvalue/(double)_countvalues;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
util._handleexception(getActivityBA(),"CircularArray.UpdateValue",util._exception_critical);
 };
return _returnvalue;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports every sub name as not found, so the framework falls back to its
// own lookup.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

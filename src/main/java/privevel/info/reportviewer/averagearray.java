/*
 * A fixed number of slots, each an averagesamplepoint, that collects values per slot index and
 * reports each slot's average and sample count, plus the largest and smallest average and the last
 * filled slot. _initialize must run with a positive size before the other methods; it builds and
 * initializes one point per slot and records that size in _count. Values arrive through _setvalue,
 * or through _read, which merges rows of the AVERAGED table for a timestamp and id. _save writes
 * each non-empty slot back as one row.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class averagearray extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by the first instance that initializes and is reused by
     * every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA only once, then always runs class_globals, so each call to
     * _initialize first resets _samples to an empty array and _count to 0.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.averagearray");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.reportviewer.averagearray.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One averaging point per slot; the slot index is the KEY column used by _read and _save.
 */
public privevel.info.reportviewer.averagesamplepoint[] _samples = null;
/**
 * Holds the size given to _initialize, not a sample total; it stays 0 when the size was invalid.
 */
public int _count = 0;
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

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No sub is dispatched by name here, so after recording the sender this always answers
// SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
// A zero-length array, so the loop below creates nothing until _initialize sizes it.
_samples = new privevel.info.reportviewer.averagesamplepoint[(int) (0)];
{
int d0 = _samples.length;
for (int i0 = 0;i0 < d0;i0++) {
_samples[i0] = new privevel.info.reportviewer.averagesamplepoint();
}
}
;
_count = (int) (0);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _size) throws Exception{
innerInitialize(_ba);
// For a size of 0 or less, only a log line is written and the empty array from class_globals
// remains.
if (_size>0) { 
_samples = new privevel.info.reportviewer.averagesamplepoint[(int) (_size)];
{
int d0 = _samples.length;
for (int i0 = 0;i0 < d0;i0++) {
_samples[i0] = new privevel.info.reportviewer.averagesamplepoint();
}
}
;
{
final int step2 = 1;
final int limit2 = (int) (_samples.length-1);
for (int _i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
// Each new point also needs its own _initialize with this BA before it can take values.
_samples[_i]._initialize(ba);
 }
};
_count = _size;
 }else {
__c.LogImpl("523461898","AverageArray invalid size: "+BA.NumberToString(_size),0);
 };
return "";
}
public int  _getsize() throws Exception{
return _count;
}
public double  _getvalue(int _i) throws Exception{
double _ret = 0;
// An out-of-range index is logged and yields 0 rather than throwing.
if ((_i>=0) && (_i<_samples.length)) { 
_ret = _samples[_i]._getaverage();
 }else {
logger._logmessage(getActivityBA(),"AverageArray.Get: index out of range "+BA.NumberToString(_i));
 };
return _ret;
}
public int  _getcount(int _i) throws Exception{
// An out-of-range index reports 0 samples without logging.
if ((_i>=0) && (_i<_samples.length)) { 
return _samples[_i]._count;
 }else {
return (int) (0);
 }
}
public int  _getlastindex() throws Exception{
int _i = 0;
int _ret = 0;
{
final int step2 = 1;
final int limit2 = (int) (_samples.length-1);
// Scans every slot and keeps the last one with samples, so counts of [2,0,5,0] give 2; with no
// samples at all the result is 0.
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
if (_samples[_i]._count>0) { 
_ret = _i;
 };
 }
};
return _ret;
}
public double  _getmax() throws Exception{
double _ret = 0;
int _i = 0;
// The start value is slot 0's average whether or not slot 0 holds samples; only slots with samples
// can replace it. With counts [0,2,1] and averages [0,3,7] the result is 7.
_ret = _samples[(int) (0)]._getaverage();
{
final int step3 = 1;
final int limit3 = (int) (_samples.length-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
if ((_samples[_i]._count>0) && (_samples[_i]._getaverage()>_ret)) { 
_ret = _samples[_i]._getaverage();
 };
 }
};
return _ret;
}
public double  _getmin() throws Exception{
double _ret = 0;
int _i = 0;
// Same start value as _getmax, so a slot needs samples and an average below slot 0's to be chosen.
_ret = _samples[(int) (0)]._getaverage();
{
final int step3 = 1;
final int limit3 = (int) (_samples.length-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
if ((_samples[_i]._count>0) && (_samples[_i]._getaverage()<_ret)) { 
_ret = _samples[_i]._getaverage();
 };
 }
};
return _ret;
}
public String  _setvalue(int _i,double _value) throws Exception{
if ((_i>=0) && (_i<_samples.length)) { 
// Adds the value to that slot's running average; an out-of-range index is ignored.
_samples[_i]._add(_value);
 };
return "";
}
// Loads the averaged samples stored for the given timestamp and id, added to the current ones or
// replacing them.
public String  _read(long _ts,int _id,boolean _add) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
int _index = 0;
double _value = 0;
int _samplecount = 0;
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The timestamp and id are formatted into the SQL text, matching the values _save writes.
_cur = db.queryCursor(getActivityBA(),"select KEY,VALUE,SAMPLES from AVERAGED where TIMESTAMP="+BA.NumberToString(_ts)+" and ID="+BA.NumberToString(_id));
if (_cur.getRowCount()!=0) { 
{
final int step9 = 1;
final int limit9 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
_cur.setPosition(_i);
// columns: 0 = KEY, 1 = VALUE, 2 = SAMPLES
_index = (int) (db.getLongByIndex(getActivityBA(),_cur,0));
_value = db.getDoubleByIndex(getActivityBA(),_cur,1);
_samplecount = (int) (db.getLongByIndex(getActivityBA(),_cur,2));
// Rows whose KEY is outside this array are skipped, so data saved from a longer array loses its
// upper slots.
if ((_index>=0) && (_index<_samples.length)) { 
_samples[_index]._addweighted(_value,_samplecount,_add);
 };
util._doeventsevery(getActivityBA(),_i);
 }
};
 };
// The cursor is closed here on the success path; any exception jumps to the handler below instead.
_cur.Close();
 } 
       catch (Exception e19) {
			// The exception is stored on the BA before the util handler is called with the
			// critical level.
			ba.setLastException(e19);
util._handleexception(getActivityBA(),"AverageArray.Read",util._exception_critical);
 };
return "";
}
// Stores every sample point that holds at least one sample.
public String  _save(long _ts,int _id) throws Exception{
int _i = 0;
int _sc = 0;
{
final int step3 = 1;
final int limit3 = (int) (_samples.length-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_sc = _samples[_i]._count;
// Slots with no samples write no row, so a later _read leaves those slots unchanged.
if (_sc!=0) { 
// The insert names no columns, so the values must follow the table's column order: timestamp, id,
// slot index, average, sample count. Storing the count lets _read weight the average when it
// merges it.
db.execute(getActivityBA(),"insert into AVERAGED values("+BA.NumberToString(_ts)+","+BA.NumberToString(_id)+","+BA.NumberToString(_i)+","+BA.NumberToString(_samples[_i]._getaverage())+","+BA.NumberToString(_sc)+");");
 };
// Called on each pass with the slot index, as _read does for each row.
util._doeventsevery(getActivityBA(),_i);
 }
};
return "";
}
}

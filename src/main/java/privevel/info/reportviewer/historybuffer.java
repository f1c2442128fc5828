/*
 * Keeps the last 100 samples as a ring buffer made of two parallel arrays, one of int keys and one
 * of double values. Initialize must run first: it allocates the arrays through class_globals and
 * then sets head and tail to -1, so the first add lands at index 0. AddHistoryValue writes at head
 * and moves tail only once the buffer is full. GetPreviousValue and CheckEqualKey walk backwards
 * from head, wrapping from index 0 to the last index. Exceptions in these methods go to util's
 * handler at the critical level instead of propagating.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class historybuffer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; the first instance to initialize fills it and later instances reuse
     * it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.historybuffer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs class_globals, which allocates the arrays; in shell mode it is called by
        // reflection, otherwise it is raised as an event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", privevel.info.reportviewer.historybuffer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null ;
/**
 * Capacity of both arrays, set to 100 in class_globals; the methods use the array length rather
 * than this field.
 */
public int _buffersize = 0;
/**
 * Keys and values share one index, so an entry is the pair at the same position in both arrays.
 */
public int[] _intvalues = null;
public double[] _doublevalues = null;
/**
 * Number of stored entries, from 0 up to the array length.
 */
public int _count = 0;
/**
 * Index of the newest entry; it is -1 after Initialize until the first add.
 */
public int _head = 0;
/**
 * Index of the oldest entry; while count is below capacity it stays where the first entry went.
 */
public int _tail = 0;
public b4a.example.dateutils _dateutils = null;
public privevel.info.reportviewer.main _main = null;
public privevel.info.reportviewer.reporttools _reporttools = null;
public privevel.info.reportviewer.activitygallery _activitygallery = null;
public privevel.info.reportviewer.starter _starter = null;
public privevel.info.reportviewer.initcode _initcode = null;
public privevel.info.reportviewer.carreport _car = null;
public privevel.info.reportviewer.changelog _changelog = null;
public privevel.info.reportviewer.hrsettings _hrsettings = null;
public privevel.info.reportviewer.tripviewer _tripviewer = null;
public privevel.info.reportviewer.about _about = null;
public privevel.info.reportviewer.bsfcforkw _bsfc = null;
public privevel.info.reportviewer.byteencoder _encoder = null;
public privevel.info.reportviewer.colortools _colortools = null;
public privevel.info.reportviewer.datacache _datacache = null;
public privevel.info.reportviewer.db _db = null;
public privevel.info.reportviewer.dbmaintenance _dbmaintenance = null;
public privevel.info.reportviewer.distancefilter _distancefilter = null;
public privevel.info.reportviewer.filesmanager _fmanager = null;
public privevel.info.reportviewer.fueltrim _fueltrim = null;
public privevel.info.reportviewer.histogram _histogram = null;
public privevel.info.reportviewer.html _html = null;
public privevel.info.reportviewer.hvreport _hvreport = null;
public privevel.info.reportviewer.kmlexport _kmlexp = null;
public privevel.info.reportviewer.l100forspeed _l100forspeed = null;
public privevel.info.reportviewer.logger _log = null;
public privevel.info.reportviewer.mailutils _mailutils = null;
public privevel.info.reportviewer.mapchart _mapchart = null;
public privevel.info.reportviewer.mercator _mercator = null;
public privevel.info.reportviewer.polyline _polyline = null;
public privevel.info.reportviewer.powermap _pwrmap = null;
public privevel.info.reportviewer.psdchart _psdchart = null;
public privevel.info.reportviewer.reportersettings _reportersettings = null;
public privevel.info.reportviewer.reportsettings _rs = null;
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
public String  _addhistoryvalue(int _keyvalue,double _datavalue) throws Exception{
try { // advance the ring buffer head, wrapping at the end
_head = (int) (_head+1);
if (_head==_intvalues.length) { 
_head = (int) (0);};
_intvalues[_head] = _keyvalue;
_doublevalues[_head] = _datavalue;
// The first entry is both the newest and the oldest. Example: after Initialize, head goes from -1
// to 0, so tail becomes 0 and count 1.
if (_count==0) { 
_tail = _head;
_count = (int) (_count+1);
 }else if(_count==_intvalues.length) { 
 // buffer full: the oldest entry is overwritten, so the tail moves on
_tail = (int) (_tail+1);
// Example: after 100 adds head is 99 and tail 0; the 101st add wraps head to 0, overwriting the
// oldest pair, and tail moves to 1.
if (_tail==_intvalues.length) { 
_tail = (int) (0);};
 }else {
_count = (int) (_count+1);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
util._handleexception(getActivityBA(),"HistoryBuffer.AddHistoryValue",util._exception_critical);
 };
return "";
}
/**
 * Returns true when the newest key equals each of the previous steps - 1 keys.
 */
public boolean  _checkequalkey(int _steps) throws Exception{
int _i = 0;
int _j = 0;
// This check comes before steps is clamped to count. So steps 5 with one stored entry clamps to 1,
// the loop does not run, and the result is true.
if (_steps<=1) { 
return __c.False;};
if (_steps>_count) { 
_steps = _count;};
if (_count==0) { 
return __c.False;};
_i = 0;
_j = 0;
try { // compare the newest key with the previous steps - 1 keys
_i = _intvalues[_head];
_j = _head;
{
final int step = 1;
final int limit = (int) (_steps-1);
// Example: steps 3 with head at 1 compares the key at 1 with the keys at 0 and then 99.
for (int _l = (int) (1) ; (step > 0 && _l <= limit) || (step < 0 && _l >= limit); _l = ((int)(0 + _l + step)) ) {
_j = (int) (_j-1);
if (_j<0) { 
_j = (int) (_intvalues.length-1);};
if (_i!=_intvalues[_j]) { 
return __c.False;};
 }
};
 } 
       catch (Exception e) {
			ba.setLastException(e);
util._handleexception(getActivityBA(),"HistoryBuffer.CheckEqualKey",util._exception_critical);
 };
return __c.True;
}
public String  _class_globals() throws Exception{
_buffersize = (int) (100);
_intvalues = new int[_buffersize];
_doublevalues = new double[_buffersize];
_count = 0;
_head = 0;
_tail = 0;
return "";
}
/**
 * Returns the value stored turns adds before the newest one.
 */
public double  _getpreviousvalue(int _turns) throws Exception{
double _retval = 0;
int _index = 0;
_retval = 0;
_index = 0;
// Zero or negative turns give the newest value.
try { if (_turns<=0) { 
_retval = _doublevalues[_head];
 }else if(_turns>=_count) { 
 // as many turns as stored values or more: return the oldest one
_retval = _doublevalues[_tail];
 }else {
// Example: head 2 and turns 5 with a full buffer gives -3, which wraps to 97.
_index = (int) (_head-_turns);
if (_index<0) { 
_index = (int) (_doublevalues.length+_index);};
_retval = _doublevalues[_index];
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
util._handleexception(getActivityBA(),"HistoryBuffer.GetPreviousValue",util._exception_critical);
 };
return _retval;
}
/**
 * innerInitialize runs class_globals first, so these assignments override the zeros it set.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_count = (int) (0);
_head = (int) (-1);
_tail = (int) (-1);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Every sub name is reported as not found, so no sub of this class is dispatched by name through
// this path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

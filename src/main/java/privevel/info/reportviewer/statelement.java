/*
 * Keeps summary statistics (minimum, maximum, mean, variance, first, last and total) for one
 * series of values. They come from three sources: `_add` builds them one sample at a time, the
 * `_get*` methods fill them lazily from SQL aggregates over the trip query, and `_read`/`_save`
 * move them to and from the STAT table. Each statistic lives in a `_validvalue`, whose valid flag
 * tells a getter whether the cached number can be returned or must be queried. `_initialize` must
 * run first, because it clears every cache and turns on reporting mode, which the first `_read`
 * relies on.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class statelement extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled once by the first instance to initialize, then passed to every later BA so the sub
     * lookup table is not rebuilt for each instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call, then always runs `_class_globals`, which replaces
     * every `_validvalue` field with a new object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.statelement");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode `_class_globals` is invoked by reflection; otherwise it is raised as the
        // `class_globals` event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", statelement.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public String _tripfilter = "";
public byte _elementtype = (byte)0;
/**
 * The statistic's unit, one of the statcollection._unit_* constants.
 */
public int _unittype = 0;
/**
 * When true, zero samples are left out of the count, total, mean, variance and first value, and
 * out of the database average and first-row search.
 */
public boolean _hasdata = false;
public boolean _nofilter = false;
public int _count = 0;
/**
 * Welford sum of squared deviations; divided by `count-1` it gives the sample variance kept in
 * `_stdvalue`.
 */
public double _basevalue = 0;
public String _filtername = "";
public _validvalue _minvalue = null;
public _validvalue _maxvalue = null;
public _validvalue _meanvalue = null;
public _validvalue _stdvalue = null;
/**
 * Used by `_getstddev` as the cache for the population standard deviation computed from database
 * rows.
 */
public _validvalue _sumvalue = null;
public _validvalue _firstvalue = null;
public _validvalue _lastvalue = null;
public _validvalue _totalvalue = null;
/**
 * True from `_initialize` until the first `_read` that finds a row; that read overwrites the
 * statistics instead of merging them.
 */
public boolean _reporting = false;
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
public db _db = null;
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
public rpmbsfc _rpmbsfc = null;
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
 * Folds one sample into the running statistics. Minimum, maximum and last value take every sample,
 * zeros included, while count, total, mean and variance skip zeros when `_hasdata` is set.
 */
public String  _add(double _value) throws Exception{
try {
// The first call seeds min, max and mean with the sample and resets the accumulators, so later
// comparisons and the mean delta start from it.
if (_count==0) { 
_minvalue.value = _value;
_maxvalue.value = _value;
_meanvalue.value = _value;
_basevalue = 0;
_firstvalue.value = _value;
_totalvalue.value = 0;
_minvalue.valid = __c.True;
_maxvalue.valid = __c.True;
_meanvalue.valid = __c.True;
_sumvalue.valid = __c.True;
_stdvalue.valid = __c.True;
// Left invalid here so the block further down records the first accepted sample.
_firstvalue.valid = __c.False;
_lastvalue.valid = __c.True;
_totalvalue.valid = __c.True;
__c.LogImpl("560227605","Calling addvalue while reporting",0);
 }else {
if (_value<_minvalue.value) { 
_minvalue.value = _value;
 };
if (_value>_maxvalue.value) { 
_maxvalue.value = _value;
 };
 };
// The delta uses the mean from before the update. Example: after samples 2 and 4 the mean is 3;
// adding 6 gives d=3, the new mean 4, base 2+3·2=8, and variance 8/2=4.
double _d = _value-_meanvalue.value;
// With data present, zero samples are skipped
if (__c.Not(_hasdata) || _value!=0) { 
_count = (int) (_count+1);
_totalvalue.value = _totalvalue.value+_value;
_meanvalue.value = _totalvalue.value/(double)_count;
// Running sum of squared deviations (Welford)
_basevalue = _basevalue+(_d*(_value-_meanvalue.value));
if (_count>1) { 
_stdvalue.value = _basevalue/(double)(_count-1);
 }else {
_stdvalue.value = 0;
 };
 };
// With `_hasdata` set, the first value is the first non-zero sample even if zeros came earlier.
if (__c.Not(_hasdata) || _value!=0) { 
if (__c.Not(_firstvalue.valid)) { 
_firstvalue.value = _value;
_firstvalue.valid = __c.True;};
 };
_lastvalue.value = _value;
}
catch (Exception e) {
			ba.setLastException(e);
			// Any exception is recorded on the BA and reported as critical; the method still
			// returns an empty string.
			util._handleexception(getActivityBA(),"StatElement.Add",util._exception_critical);
		}
return "";
}
public String  _class_globals() throws Exception{
_tripfilter = "";
_elementtype = (byte)(0);
_unittype = 0;
_hasdata = false;
_nofilter = false;
_count = 0;
_basevalue = 0;
_filtername = "";
_minvalue = new _validvalue();
_maxvalue = new _validvalue();
_meanvalue = new _validvalue();
_stdvalue = new _validvalue();
_sumvalue = new _validvalue();
_firstvalue = new _validvalue();
_lastvalue = new _validvalue();
_totalvalue = new _validvalue();
_reporting = false;
return "";
}
/**
 * On a cache miss, reads column 0 of the last row of the trip query; with no rows the cached value
 * stays as it was and is still marked valid.
 */
public double  _getlast() throws Exception{
SQL.CursorWrapper _cursor = null;
if (__c.Not(_lastvalue.valid)) { 
_cursor = new SQL.CursorWrapper();
_cursor = db.queryCursor(getActivityBA(),reporttools._buildtripsquery(getActivityBA(),_filtername));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (_cursor.getRowCount()-1));
_lastvalue.value = db.getDoubleByIndex(getActivityBA(),_cursor,(int) (0));
 };
_cursor.Close();
_lastvalue.valid = __c.True;
 };
return _lastvalue.value;
}
/**
 * An empty filter name sets `_nofilter`, which enables `_read` and `_save`; otherwise statistics
 * come from aggregates on that column.
 */
public String  _initialize(BA _ba,String tripFilter,byte elementType,boolean hasData,String filterName) throws Exception{
innerInitialize(_ba);
_tripfilter = tripFilter;
_elementtype = elementType;
_hasdata = hasData;
_count = 0;
_filtername = filterName;
// Without a filter name, values are read from and saved to the STAT table
if (_filtername.equals("")) { 
_nofilter = __c.True;
 }else {
_nofilter = __c.False;
 };
// Resets every cache to value 0 and invalid, so each getter queries on first use unless `_add` or
// `_read` fills it first.
_minvalue.Initialize();
_maxvalue.Initialize();
_meanvalue.Initialize();
_stdvalue.Initialize();
_sumvalue.Initialize();
_firstvalue.Initialize();
_lastvalue.Initialize();
_totalvalue.Initialize();
_reporting = __c.True;
return "";
}
/**
 * With `_hasdata` set, divides the total by the count of non-zero rows. For example, rows 0, 4 and
 * 8 give 12/2=6, not 4.
 */
public double  _getaverage() throws Exception{
double _value = 0;
double _d = 0;
int _n = 0;
if (__c.Not(_meanvalue.valid)) { 
if (_hasdata) { 
_d = _gettotal();
// Average over the non-zero samples only
_n = (int) (db.parseLongOrZero(getActivityBA(),db.querySingleResult(getActivityBA(),reporttools._buildtripsquery(getActivityBA(),"count("+_filtername+")")+" and "+_filtername+"<>0")));
// If no row is non-zero, `_n` is 0 and the double division follows Java rules rather than
// throwing.
_meanvalue.value = _d/(double)_n;
_meanvalue.valid = __c.True;
_value = _meanvalue.value;
 }else {
// Without `_hasdata`, uses the SQL `avg` aggregate over all rows.
_value = _resolve(_meanvalue,"avg");
 };
 }else {
_value = _meanvalue.value;
 };
return _value;
}
/**
 * Wraps the filter column in the operator, for example `max(col)`, runs the trip query and parses
 * the single result with `db.parseDoubleOrZero`.
 */
public double  _queryaggregate(String _operator) throws Exception{
return db.parseDoubleOrZero(getActivityBA(),db.querySingleResult(getActivityBA(),reporttools._buildtripsquery(getActivityBA(),_operator+"("+_filtername+")")));
}
/**
 * On a cache miss, scans rows in order and stops at the first accepted value. If every row is zero
 * under `_hasdata`, the last row's value, zero, remains.
 */
public double  _getfirst() throws Exception{
SQL.CursorWrapper _cursor = null;
int _rc = 0;
int _r = 0;
if (__c.Not(_firstvalue.valid)) { 
_cursor = new SQL.CursorWrapper();
_cursor = db.queryCursor(getActivityBA(),reporttools._buildtripsquery(getActivityBA(),_filtername));
// With no rows `_rc` is -1, so the loop does not run and the cached value is kept.
_rc = (int) (_cursor.getRowCount()-1);
{
final int step6 = 1;
final int limit6 = _rc;
for (_r = 0 ; (step6 > 0 && _r <= limit6) || (step6 < 0 && _r >= limit6); _r = ((int)(0 + _r + step6)) ) {
_cursor.setPosition(_r);
_firstvalue.value = db.getDoubleByIndex(getActivityBA(),_cursor,(int) (0));
if (__c.Not(_hasdata) || _firstvalue.value!=0) { 
if (true) break;};
 }
};
_cursor.Close();
_firstvalue.valid = __c.True;
 };
return _firstvalue.value;
}
public double  _getmax() throws Exception{
return _resolve(_maxvalue,"max");
}
public double  _getmin() throws Exception{
return _resolve(_minvalue,"min");
}
/**
 * If the variance was built by `_add`, returns its square root. Otherwise it computes the
 * population standard deviation over all trip rows once and caches it in `_sumvalue`.
 */
public double  _getstddev() throws Exception{
double _var = 0;
double _avg = 0;
SQL.CursorWrapper _cursor = null;
int _rc = 0;
int _r = 0;
double _d = 0;
if (_stdvalue.valid) { 
if (true) return __c.Sqrt(_stdvalue.value);
 }else if(__c.Not(_sumvalue.valid)) { 
_var = 0;
_avg = _getaverage();
// Uses the average from `_getaverage`, which may skip zeros, while the loop below includes every
// row, zeros too.
_cursor = new SQL.CursorWrapper();
_cursor = db.queryCursor(getActivityBA(),reporttools._buildtripsquery(getActivityBA(),_filtername));
_rc = _cursor.getRowCount();
{
final int step6 = 1;
final int limit6 = (int) (_rc-1);
for (_r = 0 ; (step6 > 0 && _r <= limit6) || (step6 < 0 && _r >= limit6); _r = ((int)(0 + _r + step6)) ) {
_cursor.setPosition(_r);
_d = db.getDoubleByIndex(getActivityBA(),_cursor,(int) (0));
_var = _var+__c.Power(_d-_avg,2);
 }
};
_cursor.Close();
// Divides by the row count n, not n-1, unlike the `_add` path.
_sumvalue.value = __c.Sqrt(_var/(double)_rc);
_sumvalue.valid = __c.True;
 };
return _sumvalue.value;
}
public double  _gettotal() throws Exception{
return _resolve(_totalvalue,"total");
}
/**
 * Only acts for an unfiltered element. Columns 2 to 7 of the STAT row are first, last, min, max,
 * mean and std, matching the insert order in `_save`.
 */
public String  _read(long _timestamp,int _stat,boolean _safe) throws Exception{
SQL.CursorWrapper _cursor = null;
double _d0 = 0;
double _d1 = 0;
double _d2 = 0;
double _d3 = 0;
double _d4 = 0;
double _d5 = 0;
if (_nofilter) { 
try {
_cursor = new SQL.CursorWrapper();
_cursor = db.queryCursor(getActivityBA(),"select * from STAT where TIMESTAMP="+BA.NumberToString(_timestamp)+" and STAT="+BA.NumberToString(_stat));
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
_d0 = db.getDoubleByIndex(getActivityBA(),_cursor,(int) (2));
_d1 = db.getDoubleByIndex(getActivityBA(),_cursor,(int) (3));
_d2 = db.getDoubleByIndex(getActivityBA(),_cursor,(int) (4));
_d3 = db.getDoubleByIndex(getActivityBA(),_cursor,(int) (5));
_d4 = db.getDoubleByIndex(getActivityBA(),_cursor,(int) (6));
_d5 = db.getDoubleByIndex(getActivityBA(),_cursor,(int) (7));
// The first successful read copies the row as is and leaves reporting mode, so later reads merge.
if (_reporting) { 
_firstvalue.value = _d0;
_lastvalue.value = _d1;
_minvalue.value = _d2;
_maxvalue.value = _d3;
_meanvalue.value = _d4;
_stdvalue.value = _d5;
_reporting = __c.False;
 }else if(_safe) { 
// Merge with the values already read
_firstvalue.value = _d0;
if (_d2<_minvalue.value) { 
_minvalue.value = _d2;}
;
if (_d3>_maxvalue.value) { 
_maxvalue.value = _d3;}
;
// Merged means are the plain midpoint of the two values, for example 10 and 20 give 15, whatever
// the sample counts behind them.
_meanvalue.value = (_meanvalue.value+_d4)/(double)2;
_stdvalue.value = (_stdvalue.value+_d5)/(double)2;
 }else {
logger._logmessage(getActivityBA(),"STAT: read error");
 };
// All six statistics are marked valid even on the error path, so getters return them without
// querying.
_firstvalue.valid = __c.True;
_lastvalue.valid = __c.True;
_minvalue.valid = __c.True;
_maxvalue.valid = __c.True;
_meanvalue.valid = __c.True;
_stdvalue.valid = __c.True;
 }else {
// A missing row sets every statistic to a valid zero.
_firstvalue.value = 0;
_firstvalue.valid = __c.True;
_lastvalue.value = 0;
_lastvalue.valid = __c.True;
_minvalue.value = 0;
_minvalue.valid = __c.True;
_maxvalue.value = 0;
_maxvalue.valid = __c.True;
_meanvalue.value = 0;
_meanvalue.valid = __c.True;
_stdvalue.value = 0;
_stdvalue.valid = __c.True;
 };
_cursor.Close();
 } 
       catch (Exception e36) {
			ba.setLastException(e36);
util._handleexception(getActivityBA(),"StatElement.Read",util._exception_critical);
 };
 };
return "";
}
/**
 * Shared cache-or-query helper: it queries only while the value is invalid and then keeps the
 * result until the next `_initialize`.
 */
public double  _resolve(_validvalue _v,String _operator) throws Exception{
// Not cached yet: ask the database
if (__c.Not(_v.valid)) { 
_v.value = _queryaggregate(_operator);
_v.valid = __c.True;
 };
return _v.value;
}
/**
 * Writes only for an unfiltered element, in the column order that `_read` expects.
 */
public String  _save(long _timestamp,int _stat) throws Exception{
if (_nofilter) { 
db.execute(getActivityBA(),"INSERT INTO STAT VALUES("+BA.NumberToString(_timestamp)+","+BA.NumberToString(_stat)+","+BA.NumberToString(_firstvalue.value)+","+BA.NumberToString(_lastvalue.value)+","+BA.NumberToString(_minvalue.value)+","+BA.NumberToString(_maxvalue.value)+","+BA.NumberToString(_meanvalue.value)+","+BA.NumberToString(_stdvalue.value)+");");
 };
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// No subs are dispatched here; the sender is stored and `SubNotFound` is returned for every method
// name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Pairs a cached number with a flag saying whether it has been computed or loaded yet.
 */
public static class _validvalue{
public boolean IsInitialized;
public boolean valid;
public double value;
public void Initialize() {
IsInitialized = true;
value = 0;
valid = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}

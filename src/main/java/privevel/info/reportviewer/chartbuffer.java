/*
 * Groups numeric samples into a fixed number of equal-width buckets across a value range, so a
 * chart can show per-bucket statistics. _initialize must run first: it sizes the bucket and value
 * arrays, stores the range and derives the scale that _addsample uses to map a value to a bucket
 * index. Each accepted sample is fed to that bucket's minmaxavg accumulator, and the getters read
 * those accumulators back by index. Every indexed read or write goes through _isindexvalid, so an
 * out-of-range index gives 0 or is skipped rather than throwing.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class chartbuffer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is built once for the class and reused by every later
     * instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call, then resets the globals, by reflection in
     * shell mode or by raising the class_globals event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.chartbuffer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.reportviewer.chartbuffer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public privevel.info.reportviewer.minmaxavg[] _buckets;
public double[] _values;
public double _minvalue;
public double _maxvalue;
public double _bucketscale;
public boolean _logenabled;
public dateutils _dateutils;
public privevel.info.reportviewer.main _main;
public privevel.info.reportviewer.reporttools _reporttools;
public privevel.info.reportviewer.activitygallery _activitygallery;
public privevel.info.reportviewer.starter _starter;
public privevel.info.reportviewer.initcode _initcode;
public privevel.info.reportviewer.carreport _carreport;
public privevel.info.reportviewer.changelog _changelog;
public privevel.info.reportviewer.hrsettings _hrsettings;
public privevel.info.reportviewer.tripviewer _tripviewer;
public privevel.info.reportviewer.about _about;
public privevel.info.reportviewer.bsfcforkw _bsfcforkw;
public privevel.info.reportviewer.byteencoder _byteencoder;
public privevel.info.reportviewer.colortools _colortools;
public privevel.info.reportviewer.datacache _datacache;
public privevel.info.reportviewer.db _db;
public privevel.info.reportviewer.dbmaintenance _dbmaintenance;
public privevel.info.reportviewer.distancefilter _distancefilter;
public privevel.info.reportviewer.filesmanager _filesmanager;
public privevel.info.reportviewer.fueltrim _fueltrim;
public privevel.info.reportviewer.histogram _histogram;
public privevel.info.reportviewer.html _html;
public privevel.info.reportviewer.hvreport _hvreport;
public privevel.info.reportviewer.kmlexport _kmlexport;
public privevel.info.reportviewer.l100forspeed _l100forspeed;
public privevel.info.reportviewer.logger _logger;
public privevel.info.reportviewer.mailutils _mailutils;
public privevel.info.reportviewer.mapchart _mapchart;
public privevel.info.reportviewer.mercator _mercator;
public privevel.info.reportviewer.polyline _polyline;
public privevel.info.reportviewer.powermap _powermap;
public privevel.info.reportviewer.psdchart _psdchart;
public privevel.info.reportviewer.reportersettings _reportersettings;
public privevel.info.reportviewer.reportsettings _reportsettings;
public privevel.info.reportviewer.rpmbsfc _rpmbsfc;
public privevel.info.reportviewer.rpmscatter _rpmscatter;
public privevel.info.reportviewer.rpmtrimign _rpmtrimign;
public privevel.info.reportviewer.scatterchart _scatterchart;
public privevel.info.reportviewer.sharedvar _sharedvar;
public privevel.info.reportviewer.speedmap _speedmap;
public privevel.info.reportviewer.statcollection _statcollection;
public privevel.info.reportviewer.stats _stats;
public privevel.info.reportviewer.svgchart _svgchart;
public privevel.info.reportviewer.units _units;
public privevel.info.reportviewer.util _util;
public privevel.info.reportviewer.viewmap _viewmap;
public privevel.info.reportviewer.viewreport _viewreport;
public privevel.info.reportviewer.vintools _vintools;
public privevel.info.reportviewer.wiki _wiki;

/**
 * Stores the raw value and adds the sampled value to the bucket picked by the raw value. With size
 * 10 over 0..100 the scale is 0.1, so value 45 maps to floor(4.5) = 4. Value 100 maps to index 10
 * and values below the minimum map to negative indexes; such samples are dropped and only logged.
 */
public String  _addsample(double _value,double _sampledvalue) throws Exception{
 // the bucket is chosen by the position of the value within [minvalue, maxvalue]
int _index = (int) (__c.Floor((_value-_minvalue)*_bucketscale));
if (_isindexvalid(_index)) { 
// Overwrites any earlier value for this bucket, so _getvalue returns the raw value of the last
// accepted sample.
_values[_index] = _value;
_buckets[_index]._add(_sampledvalue);
if (_logenabled) {
__c.LogImpl("526345478","added to chartbuffer",0);};
 }else {
if (_logenabled) {
__c.LogImpl("526345481","not added to chartbuffer: index "+BA.NumberToString(_index),0);};
 };
return "";
}
/**
 * Leaves both arrays empty, so until _initialize runs every index is invalid and every getter
 * returns 0.
 */
public String  _class_globals() throws Exception{
_buckets = new privevel.info.reportviewer.minmaxavg[(int) (0)];
{
int d0 = _buckets.length;
for (int i0 = 0;i0 < d0;i0++) {
_buckets[i0] = new privevel.info.reportviewer.minmaxavg();
}
}
_values = new double[(int) (0)];
_minvalue = 0;
_maxvalue = 0;
_bucketscale = 0;
_logenabled = false;
return "";
}
/**
 * Delegates to the bucket accumulator's _getmean; an invalid index gives 0, which cannot be told
 * apart from a real mean of 0.
 */
public double  _getbucketavg(int _index) throws Exception{
if (_isindexvalid(_index)) { 
return _buckets[_index]._getmean();
 }else {
return (double) (0);
 }
}
public int  _getbucketcount(int _index) throws Exception{
if (_isindexvalid(_index)) { 
return _buckets[_index]._getcount();
 }else {
return (int) (0);
 }
}
public double  _getbucketmax(int _index) throws Exception{
if (_isindexvalid(_index)) { 
return _buckets[_index]._getmax();
 }else {
return (double) (0);
 }
}
public double  _getbucketmin(int _index) throws Exception{
if (_isindexvalid(_index)) { 
return _buckets[_index]._getmin();
 }else {
return (double) (0);
 }
}
public double  _getbucketsum(int _index) throws Exception{
if (_isindexvalid(_index)) { 
// Reads the accumulator's _sum field directly, not through a getter method.
return _buckets[_index]._sum;
 }else {
return (double) (0);
 }
}
public int  _getsize() throws Exception{
return _buckets.length;
}
public double  _getvalue(int _index) throws Exception{
if (_isindexvalid(_index)) { 
return _values[_index];
 }else {
return (double) (0);
 }
}
/**
 * A size of zero or less becomes 1, so there is at least one bucket.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _size,double _minval,double _maxval) throws Exception{
innerInitialize(_ba);
int _i = 0;
if (_size<=0) { 
_size = (int) (1);};
_buckets = new privevel.info.reportviewer.minmaxavg[_size];
{
int d0 = _buckets.length;
for (int i0 = 0;i0 < d0;i0++) {
_buckets[i0] = new privevel.info.reportviewer.minmaxavg();
}
}
_values = new double[_size];
_minvalue = _minval;
_maxvalue = _maxval;
 // an empty range is treated as a range of 1 to avoid dividing by zero
_bucketscale = (_size/((_maxvalue-_minvalue)==0 ? 1.0 : (_maxvalue-_minvalue)));
{
final int step16 = 1;
final int limit16 = (int) (_buckets.length-1);
// Runs i from 0 to length - 1, initializing each accumulator with the context and zeroing its
// value slot.
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16)) ) {
_buckets[_i]._initialize(ba);
_values[_i] = 0;
 }
};
return "";
}
public boolean  _isindexvalid(int index) throws Exception{
// Checks against _values, which _initialize and _class_globals always give the same length as
// _buckets.
return (index>=0 && index<_values.length);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports that no sub is dispatched by name here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

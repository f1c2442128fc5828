/*
 * Accumulates running statistics over a stream of doubles: count, sum, min, max, mean and sample
 * variance. Callers run _initialize first, which builds the BA context and zeroes the state, then
 * pass values one at a time to _add and read the results through the getters. _add updates the
 * fields in place, so the getters reflect every value added since the last _initialize. callSub
 * matches no sub by name and always returns SubNotFound.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class minmaxavg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; it is filled from the first instance's class and
     * reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance; later calls skip straight to running
        // class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.minmaxavg");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
            
        }
        // In shell mode class_globals is called through reflection; otherwise it is raised as an
        // event on the BA.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", minmaxavg.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public double _min = 0;
public double _max = 0;
public double _mean = 0;
public double _sum = 0;
public int _count = 0;
public double _variance = 0;
/**
 * Running sum of products of each value's deviation from the old and the new mean; dividing it by
 * count-1 gives the variance.
 */
public double _sumofsqrsofdiff = 0;
/**
 * The module references below are never assigned in this class and stay null.
 */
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
public String  _add(double _value) throws Exception{
_count = (int) (_count+1);
_sum = _sum+_value;
// The first value seeds min, max and mean and clears the deviation sum, so _initialize does not
// need to reset that field. Variance is left untouched here and stays 0 until a second value
// arrives.
if (_count==1) { 
_min = _value;
_max = _value;
_mean = _value;
_sumofsqrsofdiff = 0;
 }else {
// An else-if is enough, because a value above max cannot also be below min while min never exceeds
// max.
if (_value>_max) { 
_max = _value;
 }else 
{ if (_value<_min) { 
_min = _value;
 };};
 // running mean and sum of squared differences (Welford's method) for the sample variance
double _delta = 0;
_delta = _value-_mean;
// The mean is recomputed from sum/count rather than updated incrementally. Example: adding 2 and
// then 4 gives delta 2, mean 3, deviation sum 2*(4-3)=2 and variance 2/1=2.
_mean = _sum/(double)_count;
_sumofsqrsofdiff = _sumofsqrsofdiff+(_delta*(_value-_mean));
// count is at least 2 in this branch, so the divisor is never zero.
_variance = _sumofsqrsofdiff/(double)((_count-1));
 };
return "";
}
public String  _class_globals() throws Exception{
_min = 0;
_max = 0;
_mean = 0;
_sum = 0;
_count = 0;
_variance = 0;
_sumofsqrsofdiff = 0;
return "";
}
public double  _getmean() throws Exception{
return _mean;
}
public double  _getmax() throws Exception{
return _max;
}
public double  _getmin() throws Exception{
return _min;
}
public int  _getcount() throws Exception{
return _count;
}
public double  _getvariance() throws Exception{
return _variance;
}
/**
 * Must run before _add; it clears every statistic except the deviation sum, which the first _add
 * resets.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_min = 0;
_max = 0;
_mean = 0;
_variance = 0;
_sum = 0;
_count = 0;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender before reporting that no sub matches the name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

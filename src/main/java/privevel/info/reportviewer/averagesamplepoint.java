/*
 * Keeps a running sum and count of double samples so that their mean can be read at any time.
 * _initialize sets up the BA runtime object and then zeroes both figures. _add and _addweighted
 * feed values into the two public fields, and _getaverage divides one by the other. All calls on
 * one instance share those two fields.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class averagesamplepoint extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one sub table is shared by every instance; it is filled from the first instance's
     * loadHtSubs call and reused after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA object is built only on the first call, so calling _initialize again on the same
        // instance keeps its existing BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.averagesamplepoint");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
        }
        // In shell mode _class_globals is called directly by reflection with a null argument;
        // otherwise the class_globals event is raised through BA.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", averagesamplepoint.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Sum of all samples, each multiplied by its weight when it comes through _addweighted.
 */
public double _total = 0;
/**
 * Number of plain samples plus the sum of weights, which makes it the divisor for the mean.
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
public privevel.info.reportviewer.db _database = null;
public privevel.info.reportviewer.dbmaintenance _dbmaintenance = null;
public privevel.info.reportviewer.distancefilter _distancefilter = null;
public privevel.info.reportviewer.filesmanager _filesmanager = null;
public privevel.info.reportviewer.fueltrim _fueltrim = null;
public privevel.info.reportviewer.histogram _histogram = null;
public privevel.info.reportviewer.html _htmlreport = null;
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
 * Each call counts as weight 1, so adding 2.0 and then 4.0 leaves total 6.0 and count 2, and the
 * average is 3.0.
 */
public String  _add(double _samplevalue) throws Exception{
_total = _total+_samplevalue;
_count = (int) (_count+1);
return "";
}
public String  _class_globals() throws Exception{
_total = 0;
_count = 0;
return "";
}
public double  _getaverage() throws Exception{
double _result = 0;
_result = 0;
// A zero count returns 0 instead of dividing, since 0.0/0 would give NaN.
if (_count!=0) { 
_result = _total/(double)_count;
 };
return _result;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Resetting after innerInitialize means that re-initializing an instance drops any samples it
// already held.
_total = 0;
_count = (int) (0);
return "";
}
public String  _addweighted(double _category,int _weight,boolean _isuncategorized) throws Exception{
// accumulate when uncategorized, otherwise replace with this single weighted sample
if (_isuncategorized) { 
// The weight counts as that many samples, so category 5 with weight 3 adds 15 to the total and 3
// to the count, and the result is a weighted mean.
_count = (int) (_count+_weight);
_total = _total+(_category*_weight);
 }else {
// Earlier samples are lost, and the average becomes the category itself; a weight of 0 leaves
// count 0, so _getaverage returns 0.
_total = _category*_weight;
_count = _weight;
 };
return "";
}
/**
 * Stores the sender and then returns SubNotFound for every name, so no sub is run by name through
 * this path.
 */
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}

/*
 * Holds a map point as two doubles, x for longitude and y for latitude, as _initialize assigns
 * them. The point can copy another point, measure the straight-line distance to one, and format
 * either coordinate as text. Construction goes through the BA runtime: innerInitialize makes one
 * BA per instance and fills a static sub table that all instances share. It then runs
 * class_globals, which zeroes both coordinates before _initialize stores the real ones. callSub
 * dispatches nothing, so subs of this class are reached only by direct Java calls.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class mappoint extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance fills it from this class with loadHtSubs, and
     * later instances pass the filled table into their BA constructor.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // Because of this check, repeated _initialize calls on one instance reuse the same BA
        // instead of building a new one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.mappoint");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode runs class_globals by reflection; otherwise it is raised as an event through
        // ba.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.reportviewer.mappoint.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Longitude, taken from the _lng argument of _initialize.
 */
public double _x = 0;
/**
 * Latitude, taken from the _lat argument of _initialize.
 */
public double _y = 0;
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
public String  _class_globals() throws Exception{
_x = 0;
_y = 0;
return "";
}
/**
 * Copies both coordinates by value, so later changes to the source point leave this one unchanged;
 * a null argument throws NullPointerException on the field read.
 */
public String  _copyfrom(privevel.info.reportviewer.mappoint _mappoint) throws Exception{
_x = _mappoint._x;
_y = _mappoint._y;
return "";
}
// Plain Euclidean distance in coordinate units
public double  _distanceto(privevel.info.reportviewer.mappoint _mappoint) throws Exception{
// Example: from (0, 0) to (3, 4) gives Sqrt(9 + 16) = 5.
return __c.Sqrt(__c.Power(__c.Abs(_mappoint._x-_x),2)+__c.Power(__c.Abs(_mappoint._y-_y),2));
}
public String  _formatx() throws Exception{
// Arguments are at least 1 integer digit, at most 6 and at least 0 fraction digits, and no
// grouping, so 12.3456789 becomes "12.345679" and 5.0 becomes "5".
return __c.NumberFormat2(_x,(int) (1),(int) (6),(int) (0),__c.False);
}
public String  _formaty() throws Exception{
// Same format as _formatx, applied to the latitude.
return __c.NumberFormat2(_y,(int) (1),(int) (6),(int) (0),__c.False);
}
/**
 * innerInitialize runs first and resets x and y through class_globals, so the arguments must be
 * assigned after it.
 */
public String  _initialize(BA _ba,double _lng,double _lat) throws Exception{
innerInitialize(_ba);
_x = _lng;
_y = _lat;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but SubNotFound is returned for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

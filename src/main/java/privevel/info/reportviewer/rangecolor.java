/*
 * Holds an integer range with a lower and upper bound, a color for each bound and one solid color,
 * and maps values to colors. _initialize must run first: it sets up the B4A runtime object and
 * then stores the five settings. After that, _getcolor gives either the solid color or a gradient
 * color computed by colortools from the stored bounds and colors. _inrange tests a value against
 * the same bounds.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class rangecolor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share it. The first instance to initialize fills it by reflection,
     * and later instances pass the filled map to their BA.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
      // Only the first call creates the BA, so calling _initialize again on the same instance
      // keeps the existing one.
      if (ba == null) {
        ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.rangecolor");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
      }
      // Both branches run _class_globals, which zeroes all five range fields; this is why
      // _initialize assigns its arguments only after this method returns.
      if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", privevel.info.reportviewer.rangecolor.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public int _m_lowerbound = 0;
public int _m_upperbound = 0;
public int _m_lowercolor = 0;
public int _m_uppercolor = 0;
public int _m_solidcolor = 0;
public dateutils _dateutils = null;
/**
 * These module references start as null, and no code in this class assigns or reads them.
 */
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
public String _class_globals() throws Exception{
_m_lowerbound = 0;
_m_upperbound = 0;
_m_lowercolor = 0;
_m_uppercolor = 0;
_m_solidcolor = 0;
return "";
}
// Returns the solid color, or a color interpolated between the bounds when a gradient is requested.
public int  _getcolor(int _value,boolean _gradient) throws Exception{
int _colorvalue = 0;
if (Common.Not(_gradient)) { 
_colorvalue = _m_solidcolor;
 }else {
// The value is passed on as is, without clamping or an _inrange check, so how values outside the
// bounds are colored depends on colortools._gradientcolor.
_colorvalue = colortools._gradientcolor(getActivityBA(),_m_lowercolor,_m_uppercolor,_m_lowerbound,_m_upperbound,_value);
 };
return _colorvalue;
}
public int  _getlowerbound() throws Exception{
return _m_lowerbound;
}
public int  _getupperbound() throws Exception{
return _m_upperbound;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _lb,int _ub,int _lowcol,int _highcol,int _solcol) throws Exception{
// This comes before the field assignments because it resets every field to 0; swapping the order
// would leave bounds and colors at 0.
innerInitialize(_ba);
_m_lowerbound = _lb;
_m_upperbound = _ub;
_m_lowercolor = _lowcol;
_m_uppercolor = _highcol;
_m_solidcolor = _solcol;
return "";
}
public boolean  _inrange(int _value) throws Exception{
// Both ends are inclusive: with bounds 10 and 20, the values 10 and 20 return true and 21 returns
// false. If the lower bound is greater than the upper, every value returns false.
return (_value>=_m_lowerbound) && (_value<=_m_upperbound);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored, but SubNotFound is returned for every sub name, so no sub is ever
// dispatched through this method.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

/*
 * Maps a BSFC value to a display color using one of four banded scales, picked by engine
 * displacement. innerInitialize runs _class_globals, which sets the scale and zone indices and
 * creates one rangecolorcollection per scale. _initialize then fills the zone palette and loads
 * six rangecolor bands into each collection. _setdisplacement chooses the active scale, and
 * _getcolor passes its arguments to that scale's collection. The calls must come in this order:
 * _initialize first, then _setdisplacement if needed, then _getcolor.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class bsfcpaint extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub table is static, so it is loaded by reflection only once and then shared by every
     * instance of the class.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA object is created only on the first call, so calling innerInitialize again only
        // re-runs the globals step below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.bsfcpaint");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection. Otherwise it is raised as an
        // event. Either way it runs before _initialize touches _zonecolors.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.reportviewer.bsfcpaint.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
/**
 * The four _bsfc_* values (0 to 3) are row indices into _m_bsfccollection and the band table.
 * _bsfc_scales (4) is the row count.
 */
public int  _bsfc_1500 = 0;
public int  _bsfc_1800 = 0;
public int  _bsfc_2500 = 0;
public int  _bsfc_2000di = 0;
public int  _bsfc_scales = 0;
/**
 * This is the active scale row. It starts at the 1500 scale and can only be changed by
 * _setdisplacement.
 */
public int  _m_displacement = 0;
/**
 * The zone values 0 to 5 index _zonecolors and the six bands of each scale. _zone_zones (6) is the
 * number of zones.
 */
public byte  _zone_midlow = 0;
public byte  _zone_low = 0;
public byte  _zone_med = 0;
public byte  _zone_high = 0;
public byte  _zone_best = 0;
public byte  _zone_topscale = 0;
public byte  _zone_zones = 0;
public int  _zonecolors[] = null;
public int  _defaultcolor = 0;
/**
 * There is one collection per scale, indexed by the _bsfc_* constants. The array and its elements
 * are created in _class_globals but filled only in _initialize.
 */
public rangecolorcollection  _m_bsfccollection[] = null;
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
// Looks up the color for a BSFC value in the scale of the current displacement.
public int  _getcolor(int _curbsfcindex,boolean _isneedtoencode) throws Exception{
// This needs _initialize to have run first. _m_displacement is always one of 0 to 3, because only
// _class_globals and _setdisplacement assign it.
return _m_bsfccollection[_m_displacement]._item(_curbsfcindex,_isneedtoencode);
}
public String  _class_globals() throws Exception{
_bsfc_1500 = (int) (0);
_bsfc_1800 = (int) (1);
_bsfc_2500 = (int) (2);
_bsfc_2000di = (int) (3);
_bsfc_scales = (int) (4);
_m_displacement = _bsfc_1500;
_zone_midlow = (byte) (0);
_zone_low = (byte) (1);
_zone_med = (byte) (2);
_zone_high = (byte) (3);
_zone_best = (byte) (4);
_zone_topscale = (byte) (5);
_zone_zones = (byte) (6);
// The array is only allocated here. The palette values are assigned later in _initialize, because
// they depend on colortools.
_zonecolors = new int[_zone_zones];
_defaultcolor = Common.Colors.RGB((int) (128),(int) (0),(int) (0));
// The array length is 4, so the loop below creates all four collections, leaving none null.
_m_bsfccollection = new rangecolorcollection[_bsfc_scales];
{
int d0 = _m_bsfccollection.length;
for (int i0 = 0;i0 < d0;i0++) {
_m_bsfccollection[i0] = new rangecolorcollection();
}
}
return "";
}
public String  _initialize(BA _ba) throws Exception{
// This call must come first. It runs _class_globals, which allocates _zonecolors and the
// collections that are written below.
innerInitialize(_ba);
_zonecolors[_zone_midlow] = colortools._colordarkred;
_zonecolors[_zone_low] = colortools._colorred;
_zonecolors[_zone_med] = colortools._colortemporange;
_zonecolors[_zone_high] = colortools._colorbsfchigh;
_zonecolors[_zone_best] = colortools._colorbsfcbest;
_zonecolors[_zone_topscale] = Common.Colors.RGB((int) (192),(int) (192),(int) (192));
// This is a 4 x 6 table, with one row per scale and one column per zone. Each cell gets a new
// rangecolor before its _initialize call.
final rangecolor[][] _rc = new rangecolor[_bsfc_scales][];
{
int d0 = _rc.length;
int d1 = _zone_zones;
for (int i0 = 0;i0 < d0;i0++) {
_rc[i0] = new rangecolor[d1];
for (int i1 = 0;i1 < d1;i1++) {
_rc[i0][i1] = new rangecolor();
}
}
}
// Each range: lower and upper BSFC bound, then the zone colors used for it.
_rc[_bsfc_1500][(int) (0)]._initialize(ba,(int) (270),(int) (290),_zonecolors[_zone_midlow],_zonecolors[_zone_midlow],_zonecolors[_zone_midlow]);
// Within each scale the bands touch end to end and go down by BSFC. For the 1500 scale that is
// 290-270, 270-260, and so on down to 230-210. The first and third colors are the band's own zone.
// The middle color is the zone of the band above, except in band 0, where all three colors are
// midlow.
_rc[_bsfc_1500][(int) (1)]._initialize(ba,(int) (260),(int) (270),_zonecolors[_zone_low],_zonecolors[_zone_midlow],_zonecolors[_zone_low]);
_rc[_bsfc_1500][(int) (2)]._initialize(ba,(int) (250),(int) (260),_zonecolors[_zone_med],_zonecolors[_zone_low],_zonecolors[_zone_med]);
_rc[_bsfc_1500][(int) (3)]._initialize(ba,(int) (240),(int) (250),_zonecolors[_zone_high],_zonecolors[_zone_med],_zonecolors[_zone_high]);
_rc[_bsfc_1500][(int) (4)]._initialize(ba,(int) (230),(int) (240),_zonecolors[_zone_best],_zonecolors[_zone_high],_zonecolors[_zone_best]);
_rc[_bsfc_1500][(int) (5)]._initialize(ba,(int) (210),(int) (230),_zonecolors[_zone_topscale],_zonecolors[_zone_best],_zonecolors[_zone_topscale]);
_rc[_bsfc_1800][(int) (0)]._initialize(ba,(int) (260),(int) (280),_zonecolors[_zone_midlow],_zonecolors[_zone_midlow],_zonecolors[_zone_midlow]);
_rc[_bsfc_1800][(int) (1)]._initialize(ba,(int) (250),(int) (260),_zonecolors[_zone_low],_zonecolors[_zone_midlow],_zonecolors[_zone_low]);
_rc[_bsfc_1800][(int) (2)]._initialize(ba,(int) (240),(int) (250),_zonecolors[_zone_med],_zonecolors[_zone_low],_zonecolors[_zone_med]);
_rc[_bsfc_1800][(int) (3)]._initialize(ba,(int) (230),(int) (240),_zonecolors[_zone_high],_zonecolors[_zone_med],_zonecolors[_zone_high]);
_rc[_bsfc_1800][(int) (4)]._initialize(ba,(int) (220),(int) (230),_zonecolors[_zone_best],_zonecolors[_zone_high],_zonecolors[_zone_best]);
_rc[_bsfc_1800][(int) (5)]._initialize(ba,(int) (200),(int) (220),_zonecolors[_zone_topscale],_zonecolors[_zone_best],_zonecolors[_zone_topscale]);
_rc[_bsfc_2500][(int) (0)]._initialize(ba,(int) (270),(int) (300),_zonecolors[_zone_midlow],_zonecolors[_zone_midlow],_zonecolors[_zone_midlow]);
_rc[_bsfc_2500][(int) (1)]._initialize(ba,(int) (260),(int) (270),_zonecolors[_zone_low],_zonecolors[_zone_midlow],_zonecolors[_zone_low]);
_rc[_bsfc_2500][(int) (2)]._initialize(ba,(int) (250),(int) (260),_zonecolors[_zone_med],_zonecolors[_zone_low],_zonecolors[_zone_med]);
_rc[_bsfc_2500][(int) (3)]._initialize(ba,(int) (240),(int) (250),_zonecolors[_zone_high],_zonecolors[_zone_med],_zonecolors[_zone_high]);
_rc[_bsfc_2500][(int) (4)]._initialize(ba,(int) (230),(int) (240),_zonecolors[_zone_best],_zonecolors[_zone_high],_zonecolors[_zone_best]);
_rc[_bsfc_2500][(int) (5)]._initialize(ba,(int) (220),(int) (230),_zonecolors[_zone_topscale],_zonecolors[_zone_best],_zonecolors[_zone_topscale]);
// In the 2000di scale the bands are narrower. They run from 280 down to 200, and the last band
// covers only 205-200.
_rc[_bsfc_2000di][(int) (0)]._initialize(ba,(int) (260),(int) (280),_zonecolors[_zone_midlow],_zonecolors[_zone_midlow],_zonecolors[_zone_midlow]);
_rc[_bsfc_2000di][(int) (1)]._initialize(ba,(int) (240),(int) (260),_zonecolors[_zone_low],_zonecolors[_zone_midlow],_zonecolors[_zone_low]);
_rc[_bsfc_2000di][(int) (2)]._initialize(ba,(int) (225),(int) (240),_zonecolors[_zone_med],_zonecolors[_zone_low],_zonecolors[_zone_med]);
_rc[_bsfc_2000di][(int) (3)]._initialize(ba,(int) (215),(int) (225),_zonecolors[_zone_high],_zonecolors[_zone_med],_zonecolors[_zone_high]);
_rc[_bsfc_2000di][(int) (4)]._initialize(ba,(int) (205),(int) (215),_zonecolors[_zone_best],_zonecolors[_zone_high],_zonecolors[_zone_best]);
_rc[_bsfc_2000di][(int) (5)]._initialize(ba,(int) (200),(int) (205),_zonecolors[_zone_topscale],_zonecolors[_zone_best],_zonecolors[_zone_topscale]);
int _last = (int) (_bsfc_scales-1);
for (int _i = 0; _i <= _last; _i++) {
// Each collection gets the dark red default color and then its six bands, in order k = 0..5. So
// the highest-BSFC band is added first.
_m_bsfccollection[_i]._initialize(ba,_defaultcolor);
int _last1 = (int) (_zone_zones-1);
for (int _k = 0; _k <= _last1; _k++) {
_m_bsfccollection[_i]._add(_rc[_i][_k]);
 }
 }
return "";
}
public String  _setdisplacement(int _curdisplacement) throws Exception{
// switchObjectToInt gives the position of the matching value, or -1 if none matches. 1500 maps to
// 0, 1800 to 1 and 2000 to 2. For example, 2000 picks the 2000di row (index 3), not row 2.
switch (BA.switchObjectToInt(_curdisplacement,(int) (1500),(int) (1800),(int) (2000))) {
case 0:
_m_displacement = _bsfc_1500;
 break;
case 1:
_m_displacement = _bsfc_1800;
 break;
case 2:
_m_displacement = _bsfc_2000di;
 break;
// Any other displacement uses the 2500 scale. This includes 2500 itself and also values like 1600
// or 0.
default:
_m_displacement = _bsfc_2500;
 break;
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but no sub is dispatched here. SubNotFound is always returned.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

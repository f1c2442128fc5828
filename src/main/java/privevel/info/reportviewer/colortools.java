/*
 * Holds the app's color palette as static ints and maps measured values to colors. _initialize
 * fills the palette with defaults, _loadpalette overlays values read from a database table, and
 * _savepalette writes them back, one row per color name. Both _initialize and _loadpalette end in
 * _refreshderived, which rebuilds the three blended colors that the gradients use. Each color-for
 * method clamps its input and picks a pair of palette colors, and _gradientcolor blends that pair
 * by running _lerp over each ARGB channel. _process_globals resets all state, so the next
 * _loadpalette starts again from the defaults.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class colortools {
/**
 * Shared instance through which the static methods reach the database and logger modules.
 */
private static colortools mostCurrent = new colortools();
/**
 * Base palette colors as packed ARGB ints; they stay 0 until _initialize or _loadpalette sets
 * them.
 */
public static int _colorgood = 0;
public static int _colorbad = 0;
public static int _colorneutral = 0;
public static int _colorwarning = 0;
public static int _coloroff = 0;
public static int _colorcharge = 0;
public static int _colordischarge = 0;
public static int _colortemprise = 0;
public static int _colortempfall = 0;
public static int _colorwaiting = 0;
public static int _colorcyan = 0;
public static int _colorazure = 0;
public static int _colorlime = 0;
public static int _colordarkgreen = 0;
public static int _colorred = 0;
public static int _colordarkred = 0;
public static int _colortemplow = 0;
public static int _colortempmid = 0;
public static int _colortempdarkred = 0;
public static int _colortempred = 0;
public static int _colortemporange = 0;
public static int _colorbsfchigh = 0;
public static int _colorbsfcbest = 0;
/**
 * Blended colors rebuilt by _refreshderived from the good, warning and bad colors. They are never
 * saved, because every load recomputes them.
 */
public static int _mdarkgood = 0;
public static int _mgoodwarn = 0;
public static int _mwarnbad = 0;
/**
 * Name of the table that holds one row per stored color.
 */
public static String _table = "";
/**
 * Tells _loadpalette whether the defaults are already in place, so _initialize runs before stored
 * values are overlaid.
 */
public static boolean _paletteloaded = false;
public Common __c = null;
public b4a.example.dateutils _starter = null;
public privevel.info.reportviewer.main _main = null;
public privevel.info.reportviewer.reporttools _r = null;
public privevel.info.reportviewer.activitygallery _gallery = null;
public privevel.info.reportviewer.starter _maintable = null;
public privevel.info.reportviewer.initcode _init = null;
public privevel.info.reportviewer.carreport _oldmain = null;
public privevel.info.reportviewer.changelog _changelog = null;
public privevel.info.reportviewer.hrsettings _hrsettings = null;
public privevel.info.reportviewer.tripviewer _tripviewer = null;
public privevel.info.reportviewer.about _about = null;
public privevel.info.reportviewer.bsfcforkw _bsfckw = null;
public privevel.info.reportviewer.byteencoder _byteencoder = null;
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
public privevel.info.reportviewer.rpmscatter _scatter = null;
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
 * A code module has no instance object, so this always throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
// Averages the RGB channels of two colors.
public static int  _colortotal(BA ba,int _c1,int _c2) throws Exception{
int _r1 = 0;
int _g1 = 0;
int _b1 = 0;
int _r2 = 0;
int _g2 = 0;
int _b2 = 0;
_r1 = 0;
_g1 = 0;
_b1 = 0;
_r2 = 0;
_g2 = 0;
_b2 = 0;
// Masking before the unsigned shift keeps each channel in 0..255. The alpha byte is dropped, and
// Colors.RGB makes the result opaque.
_r1 = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c1,(int) (0xff0000)),(int) (16));
_g1 = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c1,(int) (0xff00)),(int) (8));
_b1 = anywheresoftware.b4a.keywords.Common.Bit.And(_c1,(int) (0xff));
_r2 = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c2,(int) (0xff0000)),(int) (16));
_g2 = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c2,(int) (0xff00)),(int) (8));
_b2 = anywheresoftware.b4a.keywords.Common.Bit.And(_c2,(int) (0xff));
// The halves round down: green (0,255,0) averaged with yellow (255,255,0) gives (127,255,0).
return anywheresoftware.b4a.keywords.Common.Colors.RGB((int) ((_r1+_r2)/(double)2.0),(int) ((_g1+_g2)/(double)2.0),(int) ((_b1+_b2)/(double)2.0));
}
// Recomputes the colors that are derived from the base palette.
public static String  _refreshderived(BA ba) throws Exception{
// Dark user choices are swapped for stock colors first, so the blends below start from a readable
// good color.
_coloroff = _readableon(ba,_coloroff,anywheresoftware.b4a.keywords.Common.Colors.Gray);
_colorgood = _readableon(ba,_colorgood,anywheresoftware.b4a.keywords.Common.Colors.Green);
// Order matters: all three blends read colorgood after its correction.
_mdarkgood = _halvecolor(ba,_colorgood);
_mgoodwarn = _colortotal(ba,_colorgood,_colorwarning);
_mwarnbad = _colortotal(ba,_colorwarning,_colorbad);
return "";
}
/**
 * Maps a trim percentage to a color. The input is clamped to -100..100 and cast to int, which
 * truncates toward zero, so -50.7 becomes -50.
 */
public static int  _colorfortrim(BA ba,double _trim) throws Exception{
if (_trim>100) { 
_trim = (double) (100);};
if (_trim<-100) { 
_trim = (double) (-100);};
if (_trim>0) { 
// Positive trim below 75 stays flat warning. From 75 on, the gradient over 0..100 is already three
// quarters of the way along, so 75 gives (25*warning+75*bad)/100 per channel, and 100 gives bad.
if (_trim<75) { 
return _colorwarning;};
return _gradientcolor(ba,_colorwarning,_colorbad,(int) (0),(int) (100),(int) (_trim));
 }else {
// Zero and negative trim blend from the dark good color at -100 to the good/warning blend at 0.
return _gradientcolor(ba,_mdarkgood,_mgoodwarn,(int) (-100),(int) (0),(int) (_trim));
 }
}
/**
 * The sign is ignored, so -75 and 75 both land halfway between warning and bad in the upper band.
 */
public static int  _colorforabs(BA ba,double _val) throws Exception{
_val = anywheresoftware.b4a.keywords.Common.Abs(_val);
if (_val>100) { 
_val = (double) (100);};
if (_val<50) { 
return _gradientcolor(ba,_colorgood,_colorwarning,(int) (0),(int) (50),(int) (_val));
 }else {
return _gradientcolor(ba,_colorwarning,_colorbad,(int) (50),(int) (100),(int) (_val));
 }
}
/**
 * Clamps rpm to -3000..0, so any positive value gives colorgood. At -1500, _lerp computes
 * ((-1500)*good + (-1500)*neutral)/(-3000), which is the channel average.
 */
public static int  _colorfordelta(BA ba,int _rpm) throws Exception{
if (_rpm>0) { 
_rpm = (int) (0);};
if (_rpm>=-3000) { 
 }else {
_rpm = (int) (-3000);
 };
// The range runs downward. _lerp handles the negative width because it divides by a2-a1.
return _gradientcolor(ba,_colorgood,_colorneutral,(int) (0),(int) (-3000),_rpm);
}
/**
 * Negative percentages return colorgood directly. Values 0..49 blend good to warning, and 50..100
 * blend warning to bad. The fraction is truncated before blending, so 49.9 counts as 49.
 */
public static int  _colorforvalue(BA ba,double _perc) throws Exception{
if (_perc>100) { 
_perc = (double) (100);};
if (_perc<0) { 
return _colorgood;
 }else {
if (_perc<50) { 
return _gradientcolor(ba,_colorgood,_colorwarning,(int) (0),(int) (50),(int) (_perc));
 }else {
return _gradientcolor(ba,_colorwarning,_colorbad,(int) (50),(int) (100),(int) (_perc));
 }
 }
}
// Interpolates every ARGB channel between aColor (at range start) and bColor (at range end).
public static int  _gradientcolor(BA ba,int _acolor,int _bcolor,int _arangestart,int _arangeend,int _agivenvalue) throws Exception{
int _color = 0;
int _aa = 0;
int _ar = 0;
int _ag = 0;
int _ab = 0;
int _ba = 0;
int _br = 0;
int _bg = 0;
int _bb = 0;
int _aal = 0;
int _arl = 0;
int _agl = 0;
int _abl = 0;
// Each channel is masked and then shifted unsigned, so an alpha of 0xff reads as 255 rather than
// as a negative number.
_aa = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_acolor,(int) (0xff000000)),(int) (24));
_ar = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_acolor,(int) (0xff0000)),(int) (16));
_ag = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_acolor,(int) (0xff00)),(int) (8));
_ab = anywheresoftware.b4a.keywords.Common.Bit.And(_acolor,(int) (0xff));
_ba = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_bcolor,(int) (0xff000000)),(int) (24));
_br = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_bcolor,(int) (0xff0000)),(int) (16));
_bg = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_bcolor,(int) (0xff00)),(int) (8));
_bb = anywheresoftware.b4a.keywords.Common.Bit.And(_bcolor,(int) (0xff));
// _lerp does not clamp, so a value outside the range extrapolates; the callers here clamp their
// input first. If start and end are equal, every channel becomes 0.
_aal = _lerp(ba,_arangestart,_aa,_arangeend,_ba,_agivenvalue);
_arl = _lerp(ba,_arangestart,_ar,_arangeend,_br,_agivenvalue);
_agl = _lerp(ba,_arangestart,_ag,_arangeend,_bg,_agivenvalue);
_abl = _lerp(ba,_arangestart,_ab,_arangeend,_bb,_agivenvalue);
// Alpha is interpolated too, unlike _colortotal and _halvecolor, which return opaque colors.
_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB(_aal,_arl,_agl,_abl);
return _color;
}
/**
 * Halves each RGB channel, rounding down, to give a darker opaque shade: green (0,255,0) becomes
 * (0,127,0).
 */
public static int  _halvecolor(BA ba,int _c1) throws Exception{
int _r1 = 0;
int _g1 = 0;
int _b1 = 0;
_r1 = 0;
_g1 = 0;
_b1 = 0;
_r1 = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c1,(int) (0xff0000)),(int) (16));
_g1 = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c1,(int) (0xff00)),(int) (8));
_b1 = anywheresoftware.b4a.keywords.Common.Bit.And(_c1,(int) (0xff));
return anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (_r1/(double)2.0),(int) (_g1/(double)2.0),(int) (_b1/(double)2.0));
}
/**
 * Sets the default palette without touching the database.
 */
public static String  _initialize(BA ba) throws Exception{
_logcolor(ba,"Initialize palette");
_paletteloaded = anywheresoftware.b4a.keywords.Common.True;
_colorgood = anywheresoftware.b4a.keywords.Common.Colors.Green;
_colorbad = anywheresoftware.b4a.keywords.Common.Colors.Red;
_colorneutral = anywheresoftware.b4a.keywords.Common.Colors.White;
_colorwarning = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
_coloroff = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_colorcharge = anywheresoftware.b4a.keywords.Common.Colors.Green;
_colordischarge = anywheresoftware.b4a.keywords.Common.Colors.Cyan;
_colortemprise = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
_colortempfall = anywheresoftware.b4a.keywords.Common.Colors.Cyan;
_colorwaiting = anywheresoftware.b4a.keywords.Common.Colors.Magenta;
_colorcyan = anywheresoftware.b4a.keywords.Common.Colors.Cyan;
_colorazure = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (255));
_colorlime = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (0));
_colordarkgreen = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (0));
_colorred = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (0),(int) (0));
_colordarkred = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (192),(int) (0),(int) (0));
_colortemplow = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (149),(int) (245),(int) (251));
_colortempmid = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (243),(int) (226),(int) (41));
_colortempdarkred = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (192),(int) (0),(int) (0));
_colortempred = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (0),(int) (0));
_colortemporange = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (128),(int) (0));
_colorbsfchigh = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
_colorbsfcbest = anywheresoftware.b4a.keywords.Common.Colors.Cyan;
// The derived blends must be computed after the base colors they read.
_refreshderived(ba);
return "";
}
// Linear interpolation: value at x on the line through (a1, b1) and (a2, b2); 0 for an empty range.
public static int  _lerp(BA ba,int _a1,int _b1,int _a2,int _b2,int _x) throws Exception{
int _dx = 0;
_dx = 0;
_dx = _a2-_a1;
if (_dx==0) { 
return (int) (0);};
// Each endpoint is weighted by the distance to the opposite end, in int math. For the clamped
// ranges used here the products stay small, at most about 3000*255*2. Example: lerp(0,255,50,0,25)
// = (25*255+25*0)/50 = 127.5, cast to 127.
return (int) ((((_a2-_x)*_b1+(_x-_a1)*_b2)/(double)(_dx)));
}
// Reads a stored color; keeps the given default when no row exists.
public static int  _loadcolor(BA ba,String _cname,int _cdefault) throws Exception{
String _val = "";
_val = "";
// The current field value passed in as the default comes back unchanged when the query yields an
// empty string.
_val = mostCurrent._database.querySingleResult(ba,"SELECT value FROM "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_table))+" WHERE name='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cname))+"'");
if ((_val).equals("") == false) { 
// The text is parsed as a double and then cast, so a stored signed int comes back as the same int.
// Non-numeric text throws.
_cdefault = (int) (Double.parseDouble(_val));
 }else {
_logcolor(ba,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cname))+" not found");
 };
return _cdefault;
}
/**
 * Loads every stored base color over the current palette and then rebuilds the blends.
 */
public static String  _loadpalette(BA ba) throws Exception{
_logcolor(ba,"Loading palette");
// Defaults must exist first, because each _loadcolor falls back to the current field value.
if (anywheresoftware.b4a.keywords.Common.Not(_paletteloaded)) { 
_initialize(ba);};
// name is the primary key, so _savecolor's INSERT OR REPLACE keeps one row per name.
mostCurrent._database.execute(ba,"CREATE TABLE IF NOT EXISTS "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_table))+" (name TEXT, value INT, PRIMARY KEY(name))");
_colorgood = _loadcolor(ba,"ColorGood",_colorgood);
_colorgood = _loadcolor(ba,"ColorGood",_colorgood);
_colorbad = _loadcolor(ba,"ColorBad",_colorbad);
_colorneutral = _loadcolor(ba,"ColorNeutral",_colorneutral);
_colorwarning = _loadcolor(ba,"ColorWarning",_colorwarning);
_coloroff = _loadcolor(ba,"ColorOff",_coloroff);
_colorcharge = _loadcolor(ba,"ColorCharge",_colorcharge);
_colordischarge = _loadcolor(ba,"ColorDischarge",_colordischarge);
_colortemprise = _loadcolor(ba,"ColorTempRise",_colortemprise);
_colortempfall = _loadcolor(ba,"ColorTempFall",_colortempfall);
_colorwaiting = _loadcolor(ba,"ColorWaiting",_colorwaiting);
_colorcyan = _loadcolor(ba,"",_colorcyan);
_colorazure = _loadcolor(ba,"",_colorazure);
_colorlime = _loadcolor(ba,"",_colorlime);
_colordarkgreen = _loadcolor(ba,"",_colordarkgreen);
_colorred = _loadcolor(ba,"",_colorred);
_colordarkred = _loadcolor(ba,"",_colordarkred);
_colortemplow = _loadcolor(ba,"ColorTempLow",_colortemplow);
_colortempmid = _loadcolor(ba,"ColorTempMid",_colortempmid);
_colortempdarkred = _loadcolor(ba,"",_colortempdarkred);
_colortempred = _loadcolor(ba,"",_colortempred);
_colortemporange = _loadcolor(ba,"",_colortemporange);
_colorbsfchigh = _loadcolor(ba,"ColorBSFCHigh",_colorbsfchigh);
_colorbsfcbest = _loadcolor(ba,"ColorBSFCBest",_colorbsfcbest);
// Loaded colors may be dark, so the readability checks and blends run only after all loads.
_refreshderived(ba);
return "";
}
/**
 * Resets every color to 0 and clears _paletteloaded, so the next _loadpalette reapplies the
 * defaults before reading stored values.
 */
public static String  _process_globals() throws Exception{
_colorgood = 0;
_colorbad = 0;
_colorneutral = 0;
_colorwarning = 0;
_coloroff = 0;
_colorcharge = 0;
_colordischarge = 0;
_colortemprise = 0;
_colortempfall = 0;
_colorwaiting = 0;
_colorcyan = 0;
_colorazure = 0;
_colorlime = 0;
_colordarkgreen = 0;
_colorred = 0;
_colordarkred = 0;
_colortempdarkred = 0;
_colortempred = 0;
_colortemporange = 0;
_colortemplow = 0;
_colortempmid = 0;
_colorbsfchigh = 0;
_colorbsfcbest = 0;
_mdarkgood = 0;
_mgoodwarn = 0;
_mwarnbad = 0;
// the table name is stored encoded
_table = main.xorWithAppKey(new byte[]{},146101);
_paletteloaded = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Writes one color by name and overwrites any earlier row through the primary key on name. In this
 * file the table is created only in _loadpalette.
 */
public static String  _savecolor(BA ba,String _cname,int _cvalue) throws Exception{
mostCurrent._database.execute(ba,"INSERT OR REPLACE INTO "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_table))+"(name,value) VALUES('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cname))+"',"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cvalue))+")");
return "";
}
/**
 * Saves only the base colors; the blended ones are rebuilt by _refreshderived on load.
 */
public static String  _savepalette(BA ba) throws Exception{
_logcolor(ba,"Saving palette");
_savecolor(ba,"ColorGood",_colorgood);
_savecolor(ba,"ColorBad",_colorbad);
_savecolor(ba,"ColorNeutral",_colorneutral);
_savecolor(ba,"ColorWarning",_colorwarning);
_savecolor(ba,"ColorOff",_coloroff);
_savecolor(ba,"ColorCharge",_colorcharge);
_savecolor(ba,"ColorDischarge",_colordischarge);
_savecolor(ba,"ColorTempRise",_colortemprise);
_savecolor(ba,"ColorTempFall",_colortempfall);
_savecolor(ba,"ColorWaiting",_colorwaiting);
_savecolor(ba,"",_colorcyan);
_savecolor(ba,"",_colorazure);
_savecolor(ba,"",_colorlime);
_savecolor(ba,"",_colordarkgreen);
_savecolor(ba,"",_colorred);
_savecolor(ba,"",_colordarkred);
_savecolor(ba,"ColorTempLow",_colortemplow);
_savecolor(ba,"ColorTempMid",_colortempmid);
_savecolor(ba,"",_colortempdarkred);
_savecolor(ba,"",_colortempred);
_savecolor(ba,"",_colortemporange);
_savecolor(ba,"ColorBSFCHigh",_colorbsfchigh);
_savecolor(ba,"ColorBSFCBest",_colorbsfcbest);
return "";
}
// Returns c1 unless all of its RGB channels are below 50, then the fallback dc2.
public static int  _readableon(BA ba,int _c1,int _dc2) throws Exception{
int _r1 = 0;
int _g1 = 0;
int _b1 = 0;
_r1 = 0;
_g1 = 0;
_b1 = 0;
_r1 = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c1,(int) (0xff0000)),(int) (16));
_g1 = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c1,(int) (0xff00)),(int) (8));
_b1 = anywheresoftware.b4a.keywords.Common.Bit.And(_c1,(int) (0xff));
// A color passes if any channel reaches 50, so (32,32,32) is replaced by the fallback while
// (60,0,0) is kept. Alpha is not checked.
if (_r1>=50 || _g1>=50 || _b1>=50) { 
return _c1;};
return _dc2;
}
/**
 * Prefixes each message with COLOR: and passes it to the logger module.
 */
public static String  _logcolor(BA ba,String _msg) throws Exception{
mostCurrent._logger._logmessage(ba,"COLOR: "+_msg);
return "";
}
}

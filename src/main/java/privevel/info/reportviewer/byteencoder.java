/*
 * Scrambles a byte array in place by XOR-ing each byte with a key that repeats over the data.
 * Because XOR is its own inverse, a second call with the same key restores the original bytes. The
 * class is used only through static methods: its instance fields are module references left null,
 * and getObject refuses to hand out an object.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class byteencoder {
private static byteencoder mostCurrent = new byteencoder();
public Common __c = null;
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
public colortools _colortools = null;
public datacache _datacache = null;
public db _database = null;
public dbmaintenance _dbmaintenance = null;
public distancefilter _distancefilter = null;
public filesmanager _filesmanager = null;
public fueltrim _fueltrim = null;
public histogram _histogram = null;
public html _htmlreport = null;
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
 * Always throws, so this module can never be obtained as an object.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * The result is written back into _a and the returned string is always empty. _k is only read.
 * Neither array is checked for null, so a null argument throws.
 */
public static String  _xorinplace(BA _ba,byte[] _a,byte[] _k) throws Exception{
int _i = 0;
int _kp = 0;
// an empty key leaves the data unchanged
if (_k.length>0) { 
_kp = 0;
_i = 0;
_kp = (int) (0);
{
final int step7 = 1;
// The limit is length minus one, so an empty _a runs the loop zero times.
final int limit7 = (int) (_a.length-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_a[_i] = (byte) (Common.Bit.Xor(_a[_i],_k[_kp]));
// _kp tracks the key position apart from _i. With a 3-byte key and 5 data bytes, the key indexes
// used are 0, 1, 2, 0, 1.
_kp = (int) (_kp+1);
// wrap around to the start of the key
if (_kp==_k.length) { 
_kp = (int) (0);
 };
 }
};
 };
return "";
}
/**
 * There is nothing to set up, so this just returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}

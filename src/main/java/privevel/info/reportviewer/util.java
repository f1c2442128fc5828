/*
 * Shared helpers for the report viewer: file names stamped with date and time, time and memory
 * figures, localized HTML assets, store links, logging of caught exceptions and colored toasts.
 * All methods are static and take the caller's BA, which supplies the process context for starting
 * activities and toasts. The toast and exception constants are set by _process_globals, so
 * _showtoast and callers of _handleexception depend on it having run first. _buildfilename briefly
 * changes the global DateTime formats and then restores them, so other code reading those formats
 * during the call would see the file-name patterns.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class util {
    /**
     * Single instance through which the module reaches other modules such as sharedvar and
     * starter; only this instance's fields are read here.
     */
    private static util mostCurrent = new util();

    public static Object getObject() {
		// A code module has no instance object to hand out, so any call to this method fails.
		throw new RuntimeException("Code module does not support this method.");
	}public static int _toast_info = 0;
public static int _toast_warn = 0;
public static int _toast_err = 0;
/**
 * Passed as the critical flag of _handleexception; both exception flags stay false until
 * _process_globals sets them.
 */
public static boolean _exception_critical = false;
public static boolean _exception_recoverable = false;
public anywheresoftware.b4a.keywords.Common __c = null;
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
public viewmap _viewmap = null;
public viewreport _viewreport = null;
public vintools _vintools = null;
public wiki _wiki = null;
// Returns whether the package is installed; when asked to, also starts the system uninstall dialog for it.
public static boolean _uninstallapp(anywheresoftware.b4a.BA _ba,String _packagename,boolean _shouldgomarket) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
boolean _installed = false;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_installed = false;
// A package counts as installed only when it has a launch intent, so an installed package without
// a launchable activity is reported as not installed.
_installed = _pm.GetApplicationIntent(_packagename).IsInitialized();
try{
if (_installed) { 
if (_shouldgomarket) { 
_intent.Initialize("android.intent.action.DELETE","package:"+_packagename);
// The process-level BA is used when there is one, so the delete dialog starts from the process
// context.
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_intent.getObject()));
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9); 
// Any exception while starting the dialog is logged here and the method then reports true.
anywheresoftware.b4a.keywords.Common.LogImpl("564290829",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
if (true) return anywheresoftware.b4a.keywords.Common.True;
		};
return false;
}
public static String  _formatseconds(anywheresoftware.b4a.BA _ba,long _secs) throws Exception{
int _s = 0;
int _m = 0;
int _h = 0;
_s = 0;
_m = 0;
_h = 0;
// Example: 3725 seconds gives s = 5, m = floor(3725/60) % 60 = 2 and h = floor(3725/3600) = 1, so
// the result is "1:02:05"; 125 seconds has h = 0 and gives "2:05".
_s = ((int) _secs)%60;
_m = (int) (anywheresoftware.b4a.keywords.Common.Floor(((int) _secs)/(double)60)%60);
_h = (int) (anywheresoftware.b4a.keywords.Common.Floor(((int) _secs)/(double)3600));
if (_h>0) { 
// Minutes and seconds are padded to two digits with no fraction; the hour keeps at least one
// digit.
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(_h,(int) (1),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_m,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_s,(int) (2),(int) (0));
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(_m,(int) (1),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_s,(int) (2),(int) (0));
 };
return "";
}
public static String  _buildtxtfilename(anywheresoftware.b4a.BA _ba,String _prefix,long _date) throws Exception{
if (true) return _buildfilename(_ba,_prefix,_date,".txt");
return "";
}
public static String  _buildfilename(anywheresoftware.b4a.BA _ba,String _prefix,long _date,String _suffix) throws Exception{
String _dateformat = "";
String _timeformat = "";
String _filename = "";
// A date of 0 means now, so callers can pass 0 for a current timestamp.
if (_date==0) { 
_date = anywheresoftware.b4a.keywords.Common.DateTime.getNow();};
_timeformat = anywheresoftware.b4a.keywords.Common.DateTime.getTimeFormat();
_dateformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
// Fixed patterns make the name look like prefix_yyyy-MM-dd_HH-mm-ss plus the suffix, with dashes
// instead of colons so the time can appear in a file name.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH-mm-ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_filename = _prefix+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_date)+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Time(_date)+_suffix;
// restore the formats that were active before
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_timeformat);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dateformat);
return _filename;
}
public static String  _buildkmlfilename(anywheresoftware.b4a.BA _ba,String _prefix,long _date) throws Exception{
if (true) return _buildfilename(_ba,_prefix,_date,".kml");
return "";
}
public static String  _buildtextfilename(anywheresoftware.b4a.BA _ba,String _prefix,long _date) throws Exception{
if (true) return _buildfilename(_ba,_prefix,_date,".txt");
return "";
}
public static String  _buildmapfilename(anywheresoftware.b4a.BA _ba,long _date) throws Exception{
if (true) return _buildfilename(_ba,"map",_date,".html");
return "";
}
public static String  _buildhtmlfilename(anywheresoftware.b4a.BA _ba,long _date) throws Exception{
// The prefix comes from the shared log file name held by sharedvar.
if (true) return _buildfilename(_ba,mostCurrent._sharedvar._logfilename,_date,".html");
return "";
}
/**
 * The date and time of a moment given in seconds, in the current DateTime formats.
 */
public static String  secToDateTime(anywheresoftware.b4a.BA _ba,long _secs) throws Exception{
// DateTime works in milliseconds, so seconds are multiplied by 1000 before formatting.
return anywheresoftware.b4a.keywords.Common.DateTime.Date(_secs*1000)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_secs*1000);
}
public static long  _totalmemory(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _runtime = null;
_runtime = new anywheresoftware.b4j.object.JavaObject();
// Calls Runtime.getRuntime().totalMemory() through reflection, giving the bytes the Java heap
// currently holds, not the device's total memory.
if (true) return BA.ObjectToLongNumber(_runtime.InitializeStatic("java.lang.Runtime").RunMethodJO("getRuntime",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("totalMemory",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return 0L;
}
public static long  _freespace(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _statfs = null;
_statfs = new anywheresoftware.b4j.object.JavaObject();
// File.getFreeSpace on the external storage root returns the free bytes on that volume, or 0 when
// the path does not exist.
_statfs.InitializeNewInstance("java.io.File",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal())});
if (true) return BA.ObjectToLongNumber(_statfs.RunMethod("getFreeSpace",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return 0L;
}
public static String  _readhtmlasset(anywheresoftware.b4a.BA _ba,String _base) throws Exception{
String _filename = "";
_filename = "";
// For base "help" and a locale suffix "de", the asset read is "help_de.html".
_filename = _base+"_"+mostCurrent._starter._localizator._getlocalesuffix()+".html";
try { 
if (true) return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
 } 
       catch (Exception e6) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e6); 
// fall back to the English page when there is none for the current locale
if (true) return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_base+"_en.html");
 };
return "";
}
public static String  _handleexception(anywheresoftware.b4a.BA _ba,String _errordecription,boolean _critical) throws Exception{
anywheresoftware.b4a.objects.B4AException _lastex = null;
_lastex = new anywheresoftware.b4a.objects.B4AException();
try { 
// Reading the last exception can itself fail; the method then logs only the description and
// returns.
_lastex = anywheresoftware.b4a.keywords.Common.LastException(_ba);
 } 
       catch (Exception e13) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e13); 
logger._logmessage(_ba,"HandleException from "+_errordecription);
if (true) return "";
 };
// Nothing is logged when no exception has been recorded.
if (_lastex.IsInitialized()) { 
logger._logmessage(_ba,_errordecription+": "+BA.ObjectToString(_lastex));
if (_critical) { 
// Only critical failures open the crash report dialog; recoverable ones are just logged.
mostCurrent._starter._crashreport.ShowCrash(BA.ObjectToString(_lastex),"This is an exception from "+_errordecription);
 };
 };
return "";
}
public static String  _showtoast(anywheresoftware.b4a.BA _ba,String _message,int _toasttype) throws Exception{
int _color = 0;
int _charcode = 0;
boolean _long = false;
_color = 0;
_charcode = 0;
_long = false;
_long = anywheresoftware.b4a.keywords.Common.False;
// charCode is a FontAwesome glyph shown before the message
switch (BA.switchObjectToInt(_toasttype,_toast_info,_toast_warn,_toast_err)) {
case 0: {
_color = anywheresoftware.b4a.keywords.Common.Colors.Green;
_charcode = (int) (61510);
 break; }
case 1: {
_color = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
_charcode = (int) (61553);
// Warnings and errors stay on screen for the long toast duration; info toasts use the short one.
_long = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 2: {
_color = anywheresoftware.b4a.keywords.Common.Colors.Red;
_charcode = (int) (61532);
_long = anywheresoftware.b4a.keywords.Common.True;
 break; }
default: {
// Unknown types get white text, a short duration and a character code of 0.
_color = anywheresoftware.b4a.keywords.Common.Colors.White;
 break; }
}
;
logger._logmessage(_ba,"TOAST: "+_message);
// The glyph is appended in the FontAwesome typeface, then the typeface is switched back for the
// message, and the text is shown on a black background.
util._maketoast(_ba,(Object)(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_color).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(_charcode))).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT).Append(BA.ObjectToCharSequence(" "+_message)).PopAll().getObject()),_long,anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _doeventsevery(anywheresoftware.b4a.BA _ba,int _index) throws Exception{
// Indices 0, 500, 1000 and so on trigger DoEvents, so a long loop lets pending UI messages run
// every 500 iterations without paying that cost each time.
if (_index%500==0) { 
anywheresoftware.b4a.keywords.Common.DoEvents();};
return "";
}
public static String  _openstorelink(anywheresoftware.b4a.BA _ba,String _appid,String _store) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// use the store app when it is installed, the store web page otherwise
switch (BA.switchObjectToInt(_store.toLowerCase(),"amazon","playstore","slideme")) {
case 0: {
// Called with false, _uninstallapp only reports whether the store's own app is installed and opens
// no dialog.
if (_uninstallapp(_ba,"com.amazon.mShop.android",anywheresoftware.b4a.keywords.Common.False)) { 
_i.Initialize(_i.ACTION_VIEW,"amzn://apps/android?p="+_appid);
 }else {
_i.Initialize(_i.ACTION_VIEW,"http://www.amazon.com/gp/mas/dl/android?p="+_appid);
 };
 break; }
case 1: {
if (_uninstallapp(_ba,"com.android.vending",anywheresoftware.b4a.keywords.Common.False)) { 
_i.Initialize(_i.ACTION_VIEW,"market://details?id="+_appid);
 }else {
_i.Initialize(_i.ACTION_VIEW,"http://play.google.com/store/apps/details?id="+_appid);
 };
 break; }
case 2: {
if (_uninstallapp(_ba,"com.slideme.sam.manager",anywheresoftware.b4a.keywords.Common.False)) { 
_i.Initialize(_i.ACTION_VIEW,"sam://details?id="+_appid);
 }else {
_i.Initialize(_i.ACTION_VIEW,"http://slideme.org/app/"+_appid);
 };
 break; }
}
;
// An unrecognised store name leaves the intent uninitialized, so nothing is started.
if (_i.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA != null ? _ba.processBA : _ba),(Object)(_i.getObject()));};
return "";
}
public static String  _process_globals() throws Exception{
// toast types
_toast_info = (int) (0);
_toast_warn = (int) (1);
_toast_err = (int) (2);
_exception_critical = anywheresoftware.b4a.keywords.Common.True;
_exception_recoverable = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _maketoast(anywheresoftware.b4a.BA _ba,Object _text,boolean _long,int _backgroundcolor) throws Exception{
anywheresoftware.b4j.object.JavaObject _ctxt = null;
int _duration = 0;
anywheresoftware.b4j.object.JavaObject _toast = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
// The process-level BA provides the context that Toast.makeText needs.
_ctxt.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
// 1 = Toast.LENGTH_LONG, 0 = Toast.LENGTH_SHORT
_duration = _long ? 1 : 0;
// The Toast is created through reflection so that the styled char sequence can be passed as its
// text.
_toast = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(),new anywheresoftware.b4j.object.JavaObject().InitializeStatic("android.widget.Toast").RunMethod("makeText",new Object[]{_ctxt.getObject(),_text,_duration}));
_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(_toast.RunMethod("getView",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The background becomes a solid color with corners rounded by 20 dip, which replaces the toast
// view's default background.
_cd.Initialize(_backgroundcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
_view.setBackground(_cd.getObject());
_toast.RunMethod("show",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
}

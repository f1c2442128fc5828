/*
 * Hands files and messages to other Android apps through SEND intents wrapped in a chooser. A file
 * is first copied from a source directory into a sharing directory, then exposed as a content URI
 * from the AndroidX FileProvider. sendemail and sharefile both get their URI from getfileuri, and
 * cleanupshared empties the sharing directory afterwards. Failures inside the guarded blocks are
 * stored on the BA and passed to util's exception handler as recoverable, so callers get ""
 * instead of an exception.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class mailutils {
	/**
	 * Single instance through which the static methods reach the sibling module fields declared
	 * below, such as the logger, util and starter.
	 */
	private static mailutils mostCurrent = new privevel.info.reportviewer.mailutils();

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
	public logger _loggermodule = null;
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
	 * There is no instance object to return, so callers use the static methods directly.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

public static String _process_globals() throws Exception{
return "";
}
/**
 * The fullreport argument is the chooser title, not message content.
 */
public static String  _sendemail(BA _ba,String _to,String _subject,String _body,String _sourcedir,String _sharedir,String _filename,String _fullreport) throws Exception{
try { 
// The copy runs only when all three names are non-empty. With a filename but an empty source dir,
// nothing is copied, yet the file is still attached from sharedir, so it must already be there.
if (!_sourcedir.equals("") && !_sharedir.equals("") && !_filename.equals("")) { 
Common.File.Copy(_sourcedir,_filename,_sharedir,_filename);
 };
mostCurrent._loggermodule._logmessage(_ba,"Sending email with filename "+_filename);
IntentWrapper _chooser = new anywheresoftware.b4a.objects.IntentWrapper();
_chooser.Initialize("android.intent.action.SEND","");
_chooser.SetType("text/plain");
_chooser.PutExtra("android.intent.extra.SUBJECT",(Object)(_subject));
// The EMAIL extra expects a String array, so the single address is wrapped in one.
_chooser.PutExtra("android.intent.extra.EMAIL",(Object)(new String[]{_to}));
_chooser.PutExtra("android.intent.extra.TEXT",(Object)(_body));
// This replaces the text/plain type set above, because only the last SetType counts.
_chooser.SetType("message/rfc822");
// FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the attached file
_chooser.setFlags(1);
// An empty filename sends a message with no attachment, and getfileuri is not called.
if (!_filename.equals("")) { 
_chooser.PutExtra("android.intent.extra.STREAM",_getfileuri(_ba,_sharedir,_filename));};
_chooser.WrapAsIntentChooser(_fullreport);
// Uses the process-level BA when there is one, else the given BA. Every method here picks its BA
// this way.
Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_chooser.getObject()));
 } 
       catch (Exception e46) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e46);
mostCurrent._util._handleexception(_ba,"SendEmail",mostCurrent._util._exception_recoverable);
 };
return "";
}
/**
 * Deletes each entry listed in the directory. If the listing is not initialized, nothing is logged
 * or deleted. An empty list gives limit -1, so the loop body never runs. With 3 files, i goes 0,
 * 1, 2.
 */
public static String  _cleanupshared(BA _ba,String _shareddir) throws Exception{
try { 
List _filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist = Common.File.ListFiles(_shareddir);
if (_filelist.IsInitialized()) { 
_logshare(_ba,"cleaning up sharing directory");
{
final int step12 = 1;
final int limit12 = (int) (_filelist.getSize()-1);
for (int _i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
String _filename = BA.ObjectToString(_filelist.Get(_i));
_logshare(_ba,"deleting "+_filename);
Common.File.Delete(_shareddir,_filename);
 }
};
 };
 } 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);
mostCurrent._util._handleexception(_ba,"CleanupShared",mostCurrent._util._exception_recoverable);
 };
return "";
}
/**
 * Builds java.io.File(dir, filename) and asks FileProvider.getUriForFile for a URI under the
 * authority package name plus ".provider". For package "com.x", the authority is "com.x.provider".
 * FileProvider rejects files outside the paths configured for that authority, and nothing here
 * catches that error.
 */
public static Object  _getfileuri(final BA _ba,String _dir,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _sharedfile = null;
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext((_ba.processBA == null ? _ba : _ba.processBA));
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
_sharedfile = new anywheresoftware.b4j.object.JavaObject();
_sharedfile.InitializeNewInstance("java.io.File",new Object[]{(Object)(_dir),(Object)(_filename)});
return _fileprovider.RunMethod("getUriForFile",new Object[]{(Object)(_context.getObject()),(Object)(Common.Application.getPackageName()+".provider"),(Object)(_sharedfile.getObject())});
}
public static String  _sharefile(final BA _ba,String _sourcedir,String _filename,String _sharedir) throws Exception{
_logshare(_ba,"sharing "+_filename+" from "+_sourcedir+" using shared dir "+_sharedir);
Common.File.Copy(_sourcedir,_filename,_sharedir,_filename);
IntentWrapper _chooser = new anywheresoftware.b4a.objects.IntentWrapper();
_chooser.Initialize("android.intent.action.SEND","");
// The MIME type is fixed to image/png whatever the file's extension.
_chooser.SetType("image/png");
_chooser.PutExtra("android.intent.extra.STREAM",_getfileuri(_ba,_sharedir,_filename));
// only launching the chooser is guarded; copy errors propagate to the caller
try { 
// The chooser title is looked up through the starter's localizator.
_chooser.WrapAsIntentChooser(mostCurrent._starter._localizator._getstring("ta_gallery_share_chooser"));
Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_chooser.getObject()));
 } 
       catch (Exception e16) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e16);
// The localized toast tells the user the share failed before the error is handed to the exception
// handler.
mostCurrent._util._showtoast(_ba,mostCurrent._starter._localizator._getstring("ta_toast_share_intent_error"),mostCurrent._util._toast_err);
mostCurrent._util._handleexception(_ba,"ShareFile",mostCurrent._util._exception_recoverable);
 };
return "";
}
public static String  _logshare(BA _ba,String _msg) throws Exception{
// The "SHARE: " prefix marks every sharing step in the log.
mostCurrent._loggermodule._logmessage(_ba,"SHARE: "+_msg);
return "";
}
}

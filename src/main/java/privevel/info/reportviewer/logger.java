/*
 * Writes the app's diagnostic log. Each message from _logmessage goes to the system log and, once
 * the debug file is open, to that file as a timestamped line; until then messages wait in a
 * logbuffer and are written out after the next message that reaches the open file. A separate OBD
 * writer takes lines through _writetofile, either as plain text or XOR-encoded and Base64-encoded.
 * The expected order is _initialize to set the folder, _setup to prune old files and open the
 * debug log, then _closelog to prune again and close both writers. All state is static and shared
 * by every caller in the process.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class logger {
	/**
	 * Static instance whose fields (__c, _util, _byteencoder) the static methods use to reach the
	 * runtime and helper modules.
	 */
	private static logger mostCurrent = new logger();
	public static String _logfolder = "";
	public static String _logfilename = "";
	public static int _maxlogfiles = 0;
	/**
	 * Writers are created in _process_globals but only write after _opendebuglog or _openobdlog
	 * has initialized them on an output stream; the matching _debugopen and _obdopen flags guard
	 * every use.
	 */
	public static File.TextWriterWrapper _debugwriter = null;
	public static boolean _debugopen = false;
	public static logbuffer _logbuffer = null;
	public static boolean _logtoobd = false;
	public static File.TextWriterWrapper _obdwriter = null;
	public static boolean _obdopen = false;
	public static long _lastlogtime = 0L;
	public static String _obdfilename = "";
	public static byte[] _obdbytes = null;
	public static StringUtils _stringutils = null;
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
 * Throws unconditionally, because the class is used only through its static members and has no
 * wrapped object to return.
 */
public static Object  getObject() {
		 throw new RuntimeException("Code module does not support this method.");}
/**
 * Each lifecycle method up to _logresumedactivity only formats one line and passes it to
 * _logmessage, so the line is buffered or written depending on whether the debug log is open yet.
 */
public static String  _logcreatingactivity(BA _ba,String _activityname,boolean _firsttime) throws Exception{
_logmessage(_ba,"Creating activity "+_activityname+" FirstTime="+BA.ObjectToString(_firsttime));
return "";
}
public static String  _logcreatedactivity(BA _ba,String _activityname) throws Exception{
_logmessage(_ba,"Finished creating activity "+_activityname);
return "";
}
public static String  _logpausingactivity(BA _ba,String _activityname,boolean _userclosed) throws Exception{
_logmessage(_ba,"Pausing activity "+_activityname+" UserClosed="+BA.ObjectToString(_userclosed));
return "";
}
public static String  _logpausedactivity(BA _ba,String _activityname) throws Exception{
_logmessage(_ba,"Finished pausing activity "+_activityname);
return "";
}
public static String  _logresumingactivity(BA _ba,String _activityname) throws Exception{
_logmessage(_ba,"Resuming activity "+_activityname);
return "";
}
public static String  _logresumedactivity(BA _ba,String _activityname) throws Exception{
_logmessage(_ba,"Finished resuming activity "+_activityname);
return "";
}
/**
 * Deletes every file in the log folder except the newest _maxlogfiles-1, judged by last-modified
 * time. The debug and OBD logs share this folder, so both kinds count toward the limit.
 */
public static String  _cleanuplogs(BA _ba) throws Exception{
String _folder = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.List _filelist = null;
_fileandtime _entry = null;
try { _folder = _getlogfolder(_ba);
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist = _listlogfilesbydate(_ba);
// the list is sorted newest first, so everything past the limit is deleted
{
final int step8 = 1;
final int limit8 = (int) (_filelist.getSize()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_entry = new _fileandtime();
_entry = (_fileandtime)(_filelist.Get(_i));
// With _maxlogfiles at 100, indices 0 to 98 survive (99 files) and 99 onward go, leaving room for
// one new file; a limit of 0 or 1 deletes every file.
if (_i>=(_maxlogfiles-1)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_folder,_entry.Name);
 };
 }
};
 } 
       catch (Exception e17) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e17);
// Failures are reported as recoverable, so a file that cannot be deleted does not stop the caller.
mostCurrent._util._handleexception(_ba,"CleanupLogs: ",mostCurrent._util._exception_recoverable);
 };
return "";
}
/**
 * Pruning runs before the writers close. The OBD writer closes first, then the debug writer writes
 * a last summary and "Log closed" before closing. Each flag is cleared only after its Close call
 * succeeds.
 */
public static String  _closelog(BA _ba) throws Exception{
_logmessage(_ba,"Closing logs");
try { _cleanuplogs(_ba);
if (_obdopen) { 
_obdwriter.Close();
_obdopen = anywheresoftware.b4a.keywords.Common.False;
_logtoobd = anywheresoftware.b4a.keywords.Common.False;
 };
if (_debugopen) { 
// Passing False logs only the free storage and RAM lines, not the device details written at
// opening.
_logphoneinfo(_ba,anywheresoftware.b4a.keywords.Common.False);
_logmessage(_ba,"Log closed");
_debugwriter.Close();
_debugopen = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e10) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("","CloseLog: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Pushes buffered output of both open writers to disk without closing them.
 */
public static String  _flushlog(BA _ba) throws Exception{
try { if (_obdopen) { 
_obdwriter.Flush();};
if ((_debugopen)) { 
_debugwriter.Flush();};
 } 
       catch (Exception e5) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e5);
mostCurrent._util._handleexception(_ba,"FlushLog: ",mostCurrent._util._exception_recoverable);
 };
return "";
}
/**
 * Prefixes only the time of day from DateTime.Time, not the date, so lines from different days
 * look alike.
 */
public static String  _timestamped(BA _ba,String _s) throws Exception{
return mostCurrent.__c.DateTime.Time(mostCurrent.__c.DateTime.getNow())+" "+_s;
}
/**
 * Starts the logging of this run: the oldest logs go, keeping room for the new one within _maxlogfiles,
 * then the debug log opens.
 */
public static String  _setup(BA _ba) throws Exception{
_cleanuplogs(_ba);
_opendebuglog(_ba);
return "";
}
/**
 * Returns the folder set by _initialize; until that has run this is the empty string from
 * _process_globals.
 */
public static String  _getlogfolder(BA _ba) throws Exception{
return _logfolder;
}
/**
 * Creates the subfolder if needed and records its full path. This must run before _setup or any
 * open call, because they all resolve files through _getlogfolder.
 */
public static String  _initialize(BA _ba,String _outputdir,String _newlogfolder) throws Exception{
anywheresoftware.b4a.keywords.Common.File.MakeDir(_outputdir,_newlogfolder);
_logfolder = anywheresoftware.b4a.keywords.Common.File.Combine(_outputdir,_newlogfolder);
return "";
}
/**
 * Builds one _fileandtime per file in the log folder, taking each file's last-modified time. If
 * listing fails, the error is reported as recoverable and the list built so far is returned.
 */
public static List  _listlogfilesbydate(BA _ba) throws Exception{
List _files = null;
String _folder = "";
List _filelist = null;
int _index = 0;
_fileandtime _entry = null;
try { _folder = _getlogfolder(_ba);
_files = new List();
_files.Initialize();
_filelist = new List();
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_folder);
{
final int step8 = 1;
final int limit8 = (int) (_filelist.getSize()-1);
for (_index = (int) (0) ; (step8 > 0 && _index <= limit8) || (step8 < 0 && _index >= limit8); _index = ((int)(0 + _index + step8)) ) {
_entry = new _fileandtime();
_entry.Name = BA.ObjectToString(_filelist.Get(_index));
// Time holds the value from File.LastModified, which is the key SortType orders on below.
_entry.Time = anywheresoftware.b4a.keywords.Common.File.LastModified(_folder,_entry.Name);
_files.Add((Object)(_entry));
 }
};
// newest files first
_files.SortType("Time",anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e13) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e13);
mostCurrent._util._handleexception(_ba,"ListLogFilesByDate: ",mostCurrent._util._exception_recoverable);
 };
return _files;
}
/**
 * Writes only when an OBD log is both requested (_logtoobd) and open (_obdopen); otherwise the
 * value is dropped silently.
 */
public static String  _writetofile(BA _ba,String _value) throws Exception{
String _working = "";
byte[] _bytes = null;
if (_logtoobd) { 
if (_obdopen) { 
_working = "";
// First collapses each pair of carriage returns into one, then turns each remaining CR into a tab,
// keeping every record on one line. For example "a\r\rb" becomes "a\tb", and "a\r\r\rb" becomes
// "a\t\tb" because replace works on non-overlapping pairs from the left.
_working = _value.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))).replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),"\t");
// with a file name set, the line is XORed with its bytes and written as Base64
if (_obdfilename.length()>0) { 
_bytes = _working.getBytes("UTF8");
// The XOR runs in place on the fresh byte array from getBytes, so the original string is left
// unchanged.
mostCurrent._byteencoder._xorinplace(_ba,_bytes,_obdbytes);
_obdwriter.WriteLine(_stringutils.EncodeBase64(_bytes));
 }else {
_obdwriter.WriteLine(_working);
 };
 };
 };
return "";
}
/**
 * Does nothing if the debug log is already open, so repeated calls are harmless. The file opens in
 * append mode, so a name built to match an existing file continues it rather than overwriting it.
 */
public static String  _opendebuglog(BA _ba) throws Exception{
String _folder = "";
String _filename = "";
try { if (anywheresoftware.b4a.keywords.Common.Not(_debugopen)) { 
_folder = "";
_filename = "";
_folder = _getlogfolder(_ba);
// _lastlogtime records when the debug log was opened, and the first message below reports it.
_lastlogtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_filename = mostCurrent._util._buildfilename(_ba,"debug",0,_logfilename);
anywheresoftware.b4a.keywords.Common.LogImpl("","Opening debug log at "+_folder+"/"+_filename,0);
_debugwriter.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_folder,_filename,anywheresoftware.b4a.keywords.Common.True).getObject()));
_debugopen = anywheresoftware.b4a.keywords.Common.True;
// Runs after _debugopen is set, so this first line goes to the file and also triggers writing out
// any messages buffered before opening.
_logmessage(_ba,"Debug Log opened at "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_lastlogtime));
_logmessage(_ba,"Version Name: "+anywheresoftware.b4a.keywords.Common.Application.getVersionName());
_logphoneinfo(_ba,anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e19) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("","OpenLog: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Opens only when _xor is true and no OBD log is active. The prefix is not used in the file name;
 * it becomes _obdfilename, and its UTF-8 bytes become the XOR key _obdbytes used by _writetofile.
 */
public static String  _openobdlog(BA _ba,String _fileprefix,boolean _xor) throws Exception{
String _folder = "";
try { _folder = "";
_folder = _getlogfolder(_ba);
if (_xor && anywheresoftware.b4a.keywords.Common.Not(_logtoobd)) { 
_obdfilename = _fileprefix;
_obdbytes = _obdfilename.getBytes("UTF8");
_obdwriter.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_folder,mostCurrent._util._buildfilename(_ba,"",0,_logfilename),anywheresoftware.b4a.keywords.Common.True).getObject()));
_logtoobd = anywheresoftware.b4a.keywords.Common.True;
_obdopen = anywheresoftware.b4a.keywords.Common.True;
// An empty prefix gives an empty key, and _writetofile then writes plain text, which the "(clear
// text)" note records.
_logmessage(_ba,BA.ObjectToString((_obdfilename.length()==0 ? "OBD Log opened"+" (clear text)" : "OBD Log opened")));
 };
 } 
       catch (Exception e12) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e12);
mostCurrent._util._handleexception(_ba,"OpenLog: ",mostCurrent._util._exception_recoverable);
 };
return "";
}
/**
 * With _debugging true, logs device details; the free storage and RAM lines are logged in every
 * case.
 */
public static String  _logphoneinfo(BA _ba,boolean _debugging) throws Exception{
Phone _p = null;
JavaObject _jo = null;
JavaObject _locale = null;
long _now = 0L;
String _language = "";
if (_debugging) { 
_p = new Phone();
_jo = new JavaObject();
_locale = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.InitializeStatic("java.util.Locale").RunMethod("getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_language = BA.ObjectToString(_locale.RunMethod("getLanguage",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// the same wrapper is reused for the static SystemClock class
_locale.InitializeStatic("android.os.SystemClock");
_now = BA.ObjectToLongNumber(_locale.RunMethod("elapsedRealtime",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_logmessage(_ba,"PHONE: Manufacturer: "+_p.getManufacturer());
_logmessage(_ba,"PHONE: Model       : "+_p.getModel());
_logmessage(_ba,"PHONE: SDK         : "+BA.NumberToString(_p.getSdkVersion()));
_logmessage(_ba,"PHONE: Locale      : "+_language);
_logmessage(_ba,"PHONE: Airplane    : "+BA.ObjectToString(_p.IsAirplaneModeOn()));
_logmessage(_ba,""+_p.GetSettings("wifi_on"));
_logmessage(_ba,"PHONE: Bluetooth   : "+_p.GetSettings("bluetooth_on"));
// elapsedRealtime is in milliseconds, so dividing by 1000 and casting to long truncates to whole
// seconds; 90500 ms gives 90.
_logmessage(_ba,"PHONE: Uptime      : "+mostCurrent._util._formatseconds(_ba,(long) (_now/(double)1000)));
 };
_logmessage(_ba,"PHONE: Free storage: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._util._freespace(_ba),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True));
_logmessage(_ba,"PHONE: Free RAM    : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._util._totalmemory(_ba),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True));
return "";
}
/**
 * Resets all shared state to its starting values. This leaves both writers uninitialized and both
 * flags false, so nothing is written until an open call runs.
 */
public static String  _process_globals() throws Exception{
_logfolder = "";
_logfilename = main.xorWithAppKey(new byte[]{}, 164837);
// Sets the limit that _cleanuplogs uses, so at most 99 existing files are kept.
_maxlogfiles = (int) (100);
_debugwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_debugopen = anywheresoftware.b4a.keywords.Common.False;
_logbuffer = new logbuffer();
_logtoobd = anywheresoftware.b4a.keywords.Common.False;
_obdwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_obdopen = anywheresoftware.b4a.keywords.Common.False;
_lastlogtime = (long) (0);
_obdfilename = "";
_obdbytes = new byte[(int) (0)];
;
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
/**
 * Always sends the message to the system log. Whether it also goes to the file or into the buffer
 * depends only on _debugopen at the moment of the call.
 */
public static String  _logmessage(BA _ba,String _msg) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("",_msg,0);
if (_debugopen) { 
// The current message is written before the buffered ones, so in the file it appears above older
// messages. Buffered lines keep the timestamps they got when they were queued.
_debugwriter.WriteLine(_timestamped(_ba,_msg));
// messages buffered before the debug log was opened are written out now
if (_logbuffer._getcount()>0) { 
_debugwriter.WriteLine(_timestamped(_ba,"Flushing previous messages"));
while (_logbuffer._getcount()>0) {
_debugwriter.WriteLine(_logbuffer._takeline());
 }
;
_debugwriter.WriteLine(_timestamped(_ba,"End of buffered messages"));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_logbuffer.IsInitialized())) { 
// The buffer is created lazily on the first message that arrives while the debug log is closed.
_logbuffer._initialize(_ba.processBA == null ? _ba : _ba.processBA,(int) (1000));
 };
_logbuffer._addline(_timestamped(_ba,_msg));
 };
return "";
}
/**
 * Holds one log file's name and last-modified time, so _listlogfilesbydate can sort files by the
 * Time field.
 */
public static class _fileandtime{
public boolean IsInitialized;
public String Name;
public long Time;
public void Initialize() {
IsInitialized = true;
Name = "";
Time = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}

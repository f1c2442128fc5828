package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class logbuffer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The sub lookup table is built once per class and shared by all instances. Each instance gets
	 * its own BA.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "privevel.info.reportviewer.logbuffer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set by reflection. Otherwise they are set through the
        // event system. Either way _class_globals runs before Initialize sets the real values.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.reportviewer.logbuffer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String[] _stats = null;
public int _count = 0;
public int _index = 0;
public int _start = 0;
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
public privevel.info.reportviewer.stats _statsmodule = null;
public privevel.info.reportviewer.svgchart _svgchart = null;
public privevel.info.reportviewer.units _units = null;
public privevel.info.reportviewer.util _util = null;
public privevel.info.reportviewer.viewmap _viewmap = null;
public privevel.info.reportviewer.viewreport _viewreport = null;
public privevel.info.reportviewer.vintools _vintools = null;
public privevel.info.reportviewer.wiki _wiki = null;

/**
 * Ring-buffer insert. Returns False only when the buffer was full and the oldest line was
 * overwritten. Example with Size 3: after A, B, C we have index 2, start 0, count 3. Adding D
 * writes slot 0, moves start to 1 and returns False, so TakeLine next yields B.
 */
public boolean  _addline(String _line) throws Exception{
 //BA.debugLineNum = 32;BA.debugLine="Sub AddLine (Line As String) As Boolean";
 //BA.debugLineNum = 33;BA.debugLine="Try";
try { //BA.debugLineNum = 34;BA.debugLine="Index = Index + 1";
// Index is -1 after Initialize, so the first line lands in slot 0. Size must be at least 1, or the
// store below throws.
_index = (int) (_index+1);
 //BA.debugLineNum = 35;BA.debugLine="If Index = stats.Length Then Index = 0";
if (_index==_stats.length) { 
_index = (int) (0);};
 //BA.debugLineNum = 36;BA.debugLine="stats(Index) = Line";
_stats[_index] = _line;
 //BA.debugLineNum = 37;BA.debugLine="If count = 0 Then";
if (_count==0) { 
 //BA.debugLineNum = 38;BA.debugLine="start = Index";
_start = _index;
 //BA.debugLineNum = 39;BA.debugLine="count = count + 1";
_count = (int) (_count+1);
 //BA.debugLineNum = 40;BA.debugLine="Return True";
if (true) return __c.True;
 }else if(_count==_stats.length) { 
 //BA.debugLineNum = 42;BA.debugLine="start = start + 1";
_start = (int) (_start+1);
 //BA.debugLineNum = 43;BA.debugLine="If start = stats.Length Then start = 0";
if (_start==_stats.length) { 
// When full, the write above replaced the oldest entry, so the oldest now sits one slot further
// on. Count stays at stats.Length.
_start = (int) (0);};
 //BA.debugLineNum = 44;BA.debugLine="Return False";
if (true) return __c.False;
 }else {
 //BA.debugLineNum = 46;BA.debugLine="count = count + 1";
_count = (int) (_count+1);
 //BA.debugLineNum = 47;BA.debugLine="Return True";
if (true) return __c.True;
 };
} 
       catch (Exception e7) {
			// Any failure above, such as a zero-length array, ends here and the sub still returns
			// True.
			ba.setLastException(e7);
 //BA.debugLineNum = 51;BA.debugLine="util.LogError(Me, \"LogBuffer.AddLine\", util.excep";
_util._handleexception /*String*/ (getActivityBA(),"LogBuffer.AddLine",_util._exception_critical /*String*/ );
 };
 //BA.debugLineNum = 53;BA.debugLine="End Sub";
return true;
}
/**
 * Until Initialize runs, stats has length 0 and every counter is 0.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 6;BA.debugLine="Dim stats(0) As String";
_stats = new String[(int) (0)];
java.util.Arrays.fill(_stats,"");
 //BA.debugLineNum = 7;BA.debugLine="Dim count As Int";
_count = 0;
 //BA.debugLineNum = 8;BA.debugLine="Dim index As Int";
_index = 0;
 //BA.debugLineNum = 9;BA.debugLine="Dim start As Int";
_start = 0;
 //BA.debugLineNum = 10;BA.debugLine="End Sub";
return "";
}
/**
 * Removes and returns the oldest line. On an empty buffer it returns "", which looks the same as a
 * stored empty line, so check GetCount when that matters.
 */
public String  _takeline() throws Exception{
String _s = "";
 //BA.debugLineNum = 22;BA.debugLine="Sub TakeLine As String";
 //BA.debugLineNum = 23;BA.debugLine="If count = 0 Then Return \"\"";
if (_count==0) { 
if (true) return "";};
 //BA.debugLineNum = 24;BA.debugLine="count = count - 1";
_count = (int) (_count-1);
 //BA.debugLineNum = 25;BA.debugLine="Dim s As String = stats(start)";
_s = _stats[_start];
 //BA.debugLineNum = 26;BA.debugLine="start = start + 1";
_start = (int) (_start+1);
 //BA.debugLineNum = 27;BA.debugLine="If start = stats.Length Then start = 0";
if (_start==_stats.length) { 
// Wraps the read position the same way AddLine wraps index, so start and index walk the same ring.
_start = (int) (0);};
 //BA.debugLineNum = 28;BA.debugLine="Return s";
if (true) return _s;
 //BA.debugLineNum = 29;BA.debugLine="End Sub";
return "";
}
/**
 * Size fixes the capacity for the life of the buffer. Once it is full, later lines overwrite the
 * oldest ones.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _size) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 12;BA.debugLine="Public Sub Initialize (Size As Int)";
 //BA.debugLineNum = 13;BA.debugLine="stats = 	Array As String (Size)";
_stats = new String[_size];
// Slots start as "", not null, so reading a slot that was never written gives an empty string.
java.util.Arrays.fill(_stats,"");
 //BA.debugLineNum = 14;BA.debugLine="count = 0";
_count = (int) (0);
 //BA.debugLineNum = 15;BA.debugLine="index = -1";
_index = (int) (-1);
 //BA.debugLineNum = 16;BA.debugLine="start = -1";
_start = (int) (-1);
 //BA.debugLineNum = 17;BA.debugLine="End Sub";
return "";
}
public int  _getcount() throws Exception{
 //BA.debugLineNum = 18;BA.debugLine="Public Sub GetCount As Int";
 //BA.debugLineNum = 19;BA.debugLine="Return count";
if (true) return _count;
 //BA.debugLineNum = 20;BA.debugLine="End Sub";
return 0;
}
/**
 * This class exposes no subs by name. The sender is stored, then SubNotFound is always returned.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

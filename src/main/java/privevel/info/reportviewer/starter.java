/*
 * Runs the app's process-wide start-up as an Android service driven by the BA runtime. A broadcast
 * receiver or the system starts the service. onCreate builds the single process-wide BA context,
 * initialises process globals and raises service_create, and each start command then calls
 * handleStart to raise service_start. The static _service_create routine sets up directories,
 * crash reporting, logging, settings and the UI language in an order where each step needs the one
 * before. Static fields such as processBA and the language and directory values live for the whole
 * process and are shared with other modules.
 */
package privevel.info.reportviewer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

public class starter extends Service{
    /**
     * Forwards any broadcast to the starter service and keeps the original intent under the
     * "b4a_internal_intent" extra, so handleStart can still reach it.
     */
    public static class starter_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            Intent in = new Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);

        }

}
	/**
	 * Points at the latest created service instance, set in onCreate; _service_create reads the
	 * logger and settings modules through it.
	 */
	static starter mostCurrent;
	public static BA processBA;
    public static crashreport _crashreport = null;
    public static localizator _localizator = null;
    public static int _currentlanguage = 0;
    public static RuntimePermissions _runtimepermissions = null;
    public static String _shareddir = "";
    public static String _externaldir = "";
    public static String _datadir = "";
   
    private ServiceHelper _service;
    public Common __c = null;

    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // processBA is static, so this block runs once per process; a recreated service reuses the
        // existing context and skips global initialisation.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "privevel.info.reportviewer", "privevel.info.reportviewer.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);

            }
            try {
                // Calls the main class's initializeProcessGlobals by reflection; any failure, such
                // as a missing class or method, is rethrown as a RuntimeException and stops
                // creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs with this class's event subs; handleStart looks up
            // service_start in that map.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
		    processBA.raiseEvent2(null, true, "CREATE", true, "privevel.info.reportviewer.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// The older start callback passes zero for both flags and startId, so hooks always see 0
		// when the service is started this way.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // If the helper declines to run the start now (it returns false), the work is queued until
        // layouts are ready, and the queued runnable raises service_create itself before handling
        // the start.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service after killing it unless
		// a new start request arrives.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (true) {
            processBA.raiseEvent(null, "service_taskremoved");
            
        }
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// With no service_start sub registered, nothing is raised. The intent is only wrapped when
    	// the sub takes a parameter.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
            else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; no destroy event is raised and the static state stays in place.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it only works through start
        // requests.
        return null;
	}
@SuppressWarnings("RedundantThrows")
public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// Sends the stack trace to the crash reporter with an empty second argument, then returns true to
// the runtime's error handling.
_crashreport.reportError(_stacktrace,"");
return true;
}
@SuppressWarnings("RedundantThrows")
public static String  _process_globals() throws Exception{
_crashreport = new privevel.info.reportviewer.crashreport();
_localizator = new privevel.info.reportviewer.localizator();
_currentlanguage = 0;
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_shareddir = "";
_externaldir = "";
return "";
}
@SuppressWarnings("RedundantThrows")
public static String  _service_create() throws Exception{
// The directories must be resolved first, because the logger below is initialised with
// _externaldir.
_shareddir = _runtimepermissions.GetSafeDirDefaultExternal("shared");
_externaldir = _runtimepermissions.GetSafeDirDefaultExternal("");
_datadir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_crashreport._initialize(processBA,"HR_Crash.txt","http://crash-upload.example/crashreportupload/upload.php");
mostCurrent._logger._initialize(processBA,_externaldir,mostCurrent._logger._logfilename);
mostCurrent._logger._setup(processBA);
_localizator._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"local.db","en");
// Defaults are set before loading, so any setting missing from storage still has a value when it
// is read below.
mostCurrent._reportersettings.initializeDefaults(processBA);
mostCurrent._reportersettings.loadSettings(processBA);
// The stored text is parsed as a double and then truncated, so "3" or "3.0" both give 3; text that
// is not numeric throws NumberFormatException out of service_create.
_currentlanguage = (int)(Double.parseDouble(mostCurrent._reportersettings.getSettingText(processBA,mostCurrent._reportersettings._opt_language)));
if (_currentlanguage!=_localizator._language_auto) { 
// switchObjectToInt returns the position of the matching constant. For example, if
// _currentlanguage equals _language_de the index is 2, so German is added with English as its
// second argument.
switch (BA.switchObjectToInt(_currentlanguage,_localizator._language_en,_localizator._language_it,_localizator._language_de,_localizator._language_fr,_localizator._language_es,_localizator._language_pl,_localizator._language_ru,_localizator._language_pt,_localizator._language_zh,_localizator._language_tr,_localizator._language_ro)) {
case 0: {
_localizator._addlanguage("en","en");
 break; } 
case 1: {
_localizator._addlanguage("it","en");
 break; }
case 2: {
_localizator._addlanguage("de","en");
 break; }
case 3: {
_localizator._addlanguage("fr","en");
 break; }
case 4: {
_localizator._addlanguage("es","en");
 break; }
case 5: {
_localizator._addlanguage("pl","en");
 break; }
case 6: {
_localizator._addlanguage("ru","en");
 break; }
case 7: {
_localizator._addlanguage("pt","en");
 break; }
case 8: {
_localizator._addlanguage("zh","en");
 break; }
case 9: {
_localizator._addlanguage("tr","en");
 break; }
case 10: {
_localizator._addlanguage("ro","en");
 break; }
// an unknown language setting leaves without logging
default:
 return "";
}
;
 };
// Reached for the automatic language setting or after a known language has been added.
mostCurrent._logger._logmessage(processBA,"Setting language to "+_localizator._getcurrentlanguage());
return "";
}
@SuppressWarnings("RedundantThrows")
public static String  _service_destroy() throws Exception{
return "";
}
@SuppressWarnings("RedundantThrows")
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Holds references to the app's other modules; _service_create reaches _logger and
 * _reportersettings through mostCurrent, so those two must be set on the live instance before it
 * runs.
 */
public dateutils _dateutils = null;
public main _main = null;
public reporttools _reporttools = null;
public activitygallery _activitygallery = null;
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
}

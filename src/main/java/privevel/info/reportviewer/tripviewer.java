/*
 * Runs the trip list screen: an Android activity that hosts the B4A runtime, shows every stored
 * trip in a table, and lets the user act on a tapped trip through a floating menu. The lifecycle
 * callbacks create a process-wide BA and a per-instance BA, wait for the first real layout, and
 * then raise the script events activity_create and activity_resume, which load the layout, build
 * the menus and fill the table. Tapping a cell copies that row's hidden start, end and index
 * columns into static selection fields, and the trip menu handlers for report, map, note, export
 * and delete read only those fields. Confirmation prompts run as resumable state machines that
 * wait for a message-box result before a trip is deleted or the activity finishes.
 */
package privevel.info.reportviewer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import flm.b4a.archiver.ArchiverForB4A;

import it.selmenia.libs.dialogitems.dialoginput;
import it.selmenia.libs.floatingmenu.floatingmenu;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class tripviewer extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Queued runnables check it so that a stale instance does nothing.
	 */
	public static tripviewer mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a non-zero width; it keeps afterFirstLayout
	 * from running twice for one layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create of the process; it is passed to the script as the
	 * first-run flag and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created by the first onCreate and reused by every later instance;
	 * events and hooks are raised through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that a new instance can
     * finish it in onCreate; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the runtime marked active and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached subExists results, looked up on the first key event so that later key events skip the
     * lookup; null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds the shared BA, loads this class's script subs
		// and records the display density for layout scaling. Later instances reuse it and finish
		// an older instance still held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "privevel.info.reportviewer", "privevel.info.reportviewer.tripviewer");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (tripviewer).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout clears the flag after activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops any activity BA left by an earlier instance; afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // View sizes are unknown until Android lays out the view, so creation continues in
        // WaitForLayout. The runnable is posted only when the starter helper returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then calls afterFirstLayout
	 * once. If mostCurrent has become null, for example because onPause ran first, polling stops.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
            if (afterFirstLayout == false){
                if (mostCurrent == null)
                    return;
                if (mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5);
                    return;
                }
                // Copies the measured height and width into the layout params so later code reads
                // fixed pixel sizes from them.
                mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
                afterFirstLayout = true;
                mostCurrent.afterFirstLayout();
            }
		}
	}
    /**
     * Builds the per-instance BA and ActivityWrapper, runs the process globals from main and then
     * this activity's globals, and raises activity_create with isFirst followed by
     * activity_resume. The mostCurrent checks stop this work if another instance has taken over,
     * including right after activity_create returns.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "privevel.info.reportviewer", "privevel.info.reportviewer.tripviewer");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is sent SHELL on the first create and CREATE on every create,
        // and then the wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "privevel.info.reportviewer.tripviewer", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then _globals, which creates the table, menu and
        // dialog objects, and then activity_create, which initializes those objects.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (tripviewer) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can hand over to another instance; when it does, this one stops before
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tripviewer) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so that the menu is rebuilt with the
        // items added during create; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects the items added by the script; onCreateOptionsMenu turns them into Android menu
	 * entries. The list is created lazily, so it stays null when the script adds none.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled through reflection only when the script defines a
            // home-click sub; any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when there are no items tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are asked, through reflection, to show in the action
                    // bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime's culture so that the click reaches a
			// sub named eventname_click; for example mnuSettings reaches mnusettings_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the item with this fixed id goes to activity_actionbarhomeclick; every other item gets
    // the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true so the menu is shown, whatever the hook does.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only if the script defines it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as the sender and reports the click as
	 * consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handle used when this activity is passed as the event target to the table, menu and
     * dialog objects, and as the value for StartActivity.
     */
    public static Class<?> getObject() {
		return tripviewer.class;
	}
    /**
     * A hook result of true consumes the key. Otherwise, if activity_keypress exists, Back on API
     * 18 and above is queued to the handler and consumed at once, while other keys are handled
     * immediately; keys not consumed fall through to the default handling.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                // Back is deferred by one turn of the message loop and reported to Android as
                // handled straight away, so the return value of the deferred run is not used.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for one key code. A null or true result means consumed. A false
     * result for Back finishes the activity and also counts as consumed, while false for any other
     * key lets the default handling run.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key-up; false falls through
			// to the default.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // onPause does nothing for an instance whose layout never finished or that is no longer
        // current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return; 
		// Open message boxes are dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (tripviewer) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (tripviewer) Pause event (activity is not paused). **");
        // isFinishing is passed as UserClosed: true after Finish or Back, false when another
        // activity comes to the front.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent also stops a pending WaitForLayout and any queued
            // ResumeMessage.
            mostCurrent = null;
        }

        // An instance that paused without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets the paused instance so that a later onCreate does not finish it again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first create activityBA is still null, and afterFirstLayout raises the resume
        // event itself; each later resume posts a ResumeMessage instead.
        if (activityBA != null) { //will skip on first activity create
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Posted from onResume. It acts only if the same instance is still current when the message
      * is handled, so a quick pause or a newer instance cancels it. It then clears the paused mark
      * and raises activity_resume.
      */
     private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tripviewer) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        // The hook gets only the request and result codes; the data intent goes to
        // processBA.onActivityResult.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Runs the script's globals sub, which recreates the table, panel, floating menu and note
     * dialog and resets the widths and _tableready.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

	@Override
	public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with true when its grant
        // result is 0, Android's granted code. The two arrays are read in parallel, so
        // grantResults must be at least as long as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    /**
     * Process globals live in the main module, which is found by reflection from the package name.
     * Any failure is rethrown as a RuntimeException, which stops activity creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _ispaused = false;
/**
 * Start and end timestamps of the tapped trip. Both at zero means no trip is selected, and every
 * trip menu handler checks this first.
 */
public static long _selectedstart = 0L;
public static long _selectedend = 0L;
/**
 * Index of the trip in the TSDEB-ordered query, not the table row; it is -1 after the process
 * globals run.
 */
public static int _selectedtripindex = 0;
public static String _selectednote = "";
/**
 * Table row tapped last, used to update the note cell in place.
 */
public static int _selectedrow = 0;
/**
 * Set to 4 in the process globals and used as the index of the note column.
 */
public static int _columncount = 0;
public static int _triprowcount = 0;
/**
 * Name of the zip file built by mnuSendLogs and attached in zip_zipdone.
 */
public static String _logzipname = "";
/**
 * Column widths in pixels, computed in activity_create and reused by every refresh; the note
 * column gets whatever the other four leave of the table width.
 */
public static int _tablewidth = 0;
public static int _leadingwidth = 0;
public static int _rownumwidth = 0;
public static int _trailingwidth = 0;
public static int _brandwidth = 0;
public static int _notecolumnwidth = 0;
/**
 * Set to true by _globals. activity_create may clear it on the first run, and activity_resume then
 * shows a db_not_updated error.
 */
public static boolean _tableready = false;
public privevel.info.reportviewer.listtable _triptable = null;
public PanelWrapper _pnl_tripviewer = null;
public floatingmenu _floatingmenu = null;
public dialoginput _dimsgaddnotes = null;
public dateutils _dateutils = null;
public privevel.info.reportviewer.main _main = null;
public privevel.info.reportviewer.reporttools _reporttools = null;
public privevel.info.reportviewer.activitygallery _activitygallery = null;
public privevel.info.reportviewer.starter _starter = null;
public privevel.info.reportviewer.initcode _initcode = null;
public privevel.info.reportviewer.carreport _carreport = null;
public privevel.info.reportviewer.changelog _changelog = null;
public privevel.info.reportviewer.hrsettings _hrsettings = null;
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

/**
 * Loads the tripviewer layout and, on the first run of the process, migrates and updates the
 * database behind a progress dialog. It then adds the options menu items and sets up the trip
 * table, the floating trip menu and the note dialog, all sized to the activity. Any exception is
 * recorded and passed to util as critical.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
String _menuitem = "";
int _margin = 0;
try {
_ispaused = false;
mostCurrent._activity.LoadLayout("tripviewer",mostCurrent.activityBA);
// Migration and update run only when the process starts; a new instance in the same process skips
// them.
if (_firstrun) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Updating Database"),false);
mostCurrent._database.migrateDatabase(mostCurrent.activityBA);
Common.ProgressDialogHide();
// _tableready is cleared when the seclog table is missing and the version check against 110 fails,
// and also whenever the seclog table is present.
if (!mostCurrent._database.hasSeclogTable(mostCurrent.activityBA)) { 
if (!mostCurrent._database.isVersionAtLeast(mostCurrent.activityBA,(int) (110))) {
_tableready = false;
}
 }else {
_tableready = false;
 };
mostCurrent._database.updateDatabase(mostCurrent.activityBA);
Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("hr_nowmergedwithha")),BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("msg_info_title")),processBA);
 };
// Each menu item's event name leads to a mnu*_click sub below through the lower-cased listener
// name.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("menu_settings")),"mnuSettings");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Statistics")),"mnuStats");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("ta_menu_gallery")),"mnuGallery");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Files Manager")),"mnuManage");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Database Maintenance")),"mnuDB");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("hasetting_subtitle_sendlogs")),"mnuSendLogs");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("About")),"mnuAbout");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Quit")),"mnuQuit");
// The table has 8 columns: date, distance, brand, a preview column and the note, then three hidden
// columns holding the start timestamp, end timestamp and query index.
mostCurrent._triptable._initialize(mostCurrent.activityBA,getObject(),"TripTable",(int) (8));
_tablewidth = mostCurrent._activity.getWidth();
_leadingwidth = _measuretextwidth("");
_rownumwidth = _measuretextwidth("8888");
_brandwidth = _measuretextwidth("Auris TS");
_trailingwidth = _measuretextwidth("");
// The note column takes the remainder: a 1080-pixel table whose other four columns total 400 gives
// the notes 680.
_notecolumnwidth = _tablewidth-(_leadingwidth+_rownumwidth+_brandwidth+_trailingwidth);
mostCurrent._triptable._setlayout(mostCurrent._activity,(int) (0),(int) (0),_tablewidth,mostCurrent._activity.getHeight());
ColorDrawable _backcolor = new ColorDrawable();
ColorDrawable _normalcolor = new ColorDrawable();
// Both styles are opaque white with no corner radius; the first adds a 2-pixel black border and
// the second has none.
_backcolor.Initialize2(Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),(int) (0),(int) (2),Common.Colors.Black);
_normalcolor.Initialize2(Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),(int) (0),(int) (0),Common.Colors.Black);
// The menu and the dialog both attach to the activity's root view and take this class as their
// event target, so their events land in menuclosedevent_result, the mnu*_click subs and
// dimsgaddnotesevent_click.
mostCurrent._floatingmenu._initialize(mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject()))),getObject(),"MenuClosedEvent");
mostCurrent._floatingmenu._menustyle(_backcolor,Common.Colors.Black,_normalcolor,Common.Colors.Black);
mostCurrent._dimsgaddnotes._initialize(mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject()))),getObject());
mostCurrent._dimsgaddnotes._keepaspectratio(false);
mostCurrent._dimsgaddnotes._customizetextcolor(Common.Colors.Blue,Common.Colors.Black,Common.Colors.Green,Common.Colors.Black,Common.Colors.Red);
// The margin is a tenth of the shorter side; for example a 1080x1920 portrait screen gives 108
// pixels, and the floating menu is inset by it on every side.
if (mostCurrent._activity.getHeight()>mostCurrent._activity.getWidth()) { 
_margin = (int) (Common.Floor(mostCurrent._activity.getWidth()/(double)10));
 }else {
_margin = (int) (Common.Floor(mostCurrent._activity.getHeight()/(double)10));
 };
mostCurrent._floatingmenu._setlayout(mostCurrent._starter._localizator._translate("Trip"),(int) (61527),_margin,_margin,mostCurrent._activity.getWidth()-_margin*2,mostCurrent._activity.getHeight()-_margin*2,true);
_menuitem = mostCurrent._starter._localizator._translate("Generate Report");
mostCurrent._floatingmenu._additem(_menuitem,(int) (61950),"mnuGenerateReport");
_menuitem = mostCurrent._starter._localizator._translate("View Map");
mostCurrent._floatingmenu._additem(_menuitem,(int) (62072),"mnuViewMap");
_menuitem = mostCurrent._starter._localizator._translate("Add note");
mostCurrent._floatingmenu._additem(_menuitem,(int) (61508),"mnuAddNote");
_menuitem = mostCurrent._starter._localizator._translate("Export Data");
mostCurrent._floatingmenu._additem(_menuitem,(int) (61888),"mnuExport");
_menuitem = mostCurrent._starter._localizator._translate("Delete");
mostCurrent._floatingmenu._additem(_menuitem,(int) (61460),"mnuDelete");
// Translation runs over every view in the activity once the layout and menus are in place.
mostCurrent._starter._localizator._translatepanel((PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject()))));
} 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._util._handleexception(mostCurrent.activityBA,"TripViewer.Activity_Create",mostCurrent._util._exception_critical);
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
// The note dialog gets the key first and the floating menu second. If either consumes it, true is
// returned, so HandleKeyDelayed does not finish the activity on Back.
if (mostCurrent._dimsgaddnotes._keypress(_keycode) || mostCurrent._floatingmenu._keypress(_keycode)) { 
return true;
};
} 
       catch (Exception e12) {
			processBA.setLastException(e12);
mostCurrent._util._handleexception(mostCurrent.activityBA,"Activity_KeyPress",mostCurrent._util._exception_critical);
 };
return false;
}
/**
 * _ispaused receives the UserClosed flag rather than a plain paused flag.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_ispaused = _userclosed;
return "";
}
/**
 * Every resume clears the selection and reloads the whole table from the database, so changes made
 * by other screens appear.
 */
public static String  _activity_resume() throws Exception{
try {
_selectedstart = (long) (0);
_selectedend = (long) (0);
_refreshtriptable();
if (Common.Not(_tableready)) { 
Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("db_not_updated")),BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("dialog_error")),processBA);
 };
} 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._util._handleexception(mostCurrent.activityBA,"TripViewer.Activity_Resume",mostCurrent._util._exception_critical);
 };
return "";
}
/**
 * Starts the confirmation state machine and returns its wrapper, so that callers can WaitFor its
 * completion and receive the dialog result.
 */
public static Common.ResumableSubWrapper  _areyousure() throws Exception{
ResumableSub_AreYouSure rsub = new ResumableSub_AreYouSure(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State 0 shows a Yes/No message box and waits for msgbox_result. State 1 returns the code of the
 * pressed button to the waiting caller. State -1 ends with null.
 */
public static class ResumableSub_AreYouSure extends BA.ResumableSub {
public ResumableSub_AreYouSure(privevel.info.reportviewer.tripviewer parent) {
this.parent = parent;
}
privevel.info.reportviewer.tripviewer parent;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = -1;
_sf = Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("dialog_are_you_sure")),BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("dialog_Warning")),parent.mostCurrent._starter._localizator._translate("dialog_Yes"),parent.mostCurrent._starter._localizator._translate("dialog_No"),"",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, _sf);
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] holds the DialogResponse code of the pressed button.
_result = (Integer) result[0];
Common.ReturnFromResumableSub(this,_result);
return;
default:
break;
}
}
}
}
/**
 * Empty target for the msgbox_result event; the wait in ResumableSub_AreYouSure receives the
 * value.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Both bounds are inclusive. The count is parsed as a double before the cast, so a text such as
 * "3.0" also works, and only a count of zero gives false.
 */
public static boolean  _tripsexist(long _tstart,long _tend) throws Exception{
boolean _exists = true;
// when no trip covers the range, fall back to counting stored rows inside it
if (!mostCurrent._database.hasTripsInRange(mostCurrent.activityBA,_tstart,_tend)) {
if ((int)(Double.parseDouble(mostCurrent._database.selectAggregate(mostCurrent.activityBA,"count","*",mostCurrent._database.hvCheckTable," where timestamp>="+BA.NumberToString(_tstart)+" and timestamp<="+BA.NumberToString(_tend))))==0) { 
_exists = false;
}
};
return _exists;
}
/**
 * Acts on the positive button only. Non-blank text replaces the stored comment for the selected
 * trip's end timestamp and updates the note cell; text that is blank after trimming deletes the
 * comment and empties the cell. Comments are keyed by end timestamp, matching the lookup in
 * _loadtable. Errors are treated as recoverable.
 */
public static String  _dimsgaddnotesevent_click(int _button,String _ntext) throws Exception{
if (_button==mostCurrent._dimsgaddnotes._key_positive) { 
try {
if (_ntext.trim().length()>0) { 
mostCurrent._database.replaceComment(mostCurrent.activityBA,_selectedend,_ntext);
mostCurrent._triptable._setcell(_columncount,_selectedrow,_ntext);
 }else {
mostCurrent._database.deleteComment(mostCurrent.activityBA,_selectedend);
mostCurrent._triptable._setcell(_columncount,_selectedrow,"");
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._util._handleexception(mostCurrent.activityBA,"DimsgAddNotesEvent_Click",mostCurrent._util._exception_recoverable);
 };
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._triptable = new privevel.info.reportviewer.listtable();
_tablewidth = 0;
_leadingwidth = 0;
_rownumwidth = 0;
_trailingwidth = 0;
_brandwidth = 0;
_notecolumnwidth = 0;
mostCurrent._pnl_tripviewer = new PanelWrapper();
_tableready = true;
mostCurrent._floatingmenu = new floatingmenu();
mostCurrent._dimsgaddnotes = new dialoginput();
return "";
}
/**
 * Measures text in the default typeface at the table's font size on a 1x1 scratch bitmap, then
 * adds a fifth as padding, so 50 becomes 60 and 53 becomes 63 after the int cast. It reads
 * _triptable._fontsize, so the table must be initialized first.
 */
public static int  _measuretextwidth(String _text) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
int _myspace = 0;
_cnv1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.InitializeMutable((int) (1),(int) (1));
_cnv1.Initialize2((android.graphics.Bitmap)(_bmp1.getObject()));
_myspace = (int) (_cnv1.MeasureStringWidth(_text,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,mostCurrent._triptable._fontsize));
_myspace = (int) (_myspace+(_myspace/(double)5));
return _myspace;
}
/**
 * Reads all trips ordered by start time and adds them newest first by walking the cursor from the
 * last row down to row 0. Each row holds the start date and time, the distance converted to miles
 * when needed, the car family taken from the state table at trip end, the note, and the hidden
 * start, end and cursor index.
 */
public static String  _loadtable() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _resultset = null;
int _i = 0;
long _tsdeb = 0L;
long _tsfin = 0L;
int _nkms = 0;
int _carindex = 0;
privevel.info.reportviewer.cartype _mycartype = null;
String _carname = "";
String _notepreview = "";
_resultset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
// These DateTime formats are process-wide, so they also affect dates formatted on other screens
// afterwards.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("");
_resultset = mostCurrent._database.queryCursor(mostCurrent.activityBA,"select TSDEB,TSFIN,NKMS from TRIPS order by TSDEB");
_triprowcount = _resultset.getRowCount();
_mycartype = new privevel.info.reportviewer.cartype();
_mycartype._initialize(processBA);
for (_i = _triprowcount-1; _i >= 0; _i--) {
_resultset.setPosition(_i);
_tsdeb = mostCurrent._database.getLongByIndex(mostCurrent.activityBA,_resultset,(int) (0));
_tsfin = mostCurrent._database.getLongByIndex(mostCurrent.activityBA,_resultset,(int) (1));
_nkms = (int) (mostCurrent._database.getLongByIndex(mostCurrent.activityBA,_resultset,(int) (2)));
_nkms = (int) (mostCurrent._reporttools._tomilesifneeded(mostCurrent.activityBA,_nkms));
// The car model in force at the trip's end timestamp is read from the state table; a value that
// cannot be parsed becomes 0.
_carindex = (int) (mostCurrent._database.parseLongOrZero(mostCurrent.activityBA,mostCurrent._database.selectValueAt(mostCurrent.activityBA,"CARMODEL",mostCurrent._database.stateTable,_tsfin)));
_mycartype._setmodel(_carindex);
_carname = _mycartype._getfamilyname();
_notepreview = "";
if (_tripsexist(_tsdeb,_tsfin)) { 
_notepreview = "";};
// _selectednote also serves as a scratch variable here, so after a load it holds the oldest trip's
// note until a cell tap sets it.
_selectednote = mostCurrent._database.selectValueAt(mostCurrent.activityBA,"COMMENT",mostCurrent._database.commentsTable,_tsfin);
// Column 7 stores the cursor index, so the newest trip, last in the ascending query, carries the
// highest number.
mostCurrent._triptable._addrow(new String[]{anywheresoftware.b4a.keywords.Common.DateTime.Date(_tsdeb)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_tsdeb),BA.NumberToString(_nkms),_carname,_notepreview,_selectednote,BA.NumberToString(_tsdeb),BA.NumberToString(_tsfin),BA.NumberToString(_i)});
 }
_resultset.Close();
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
mostCurrent._util._handleexception(mostCurrent.activityBA,"TripViewer.LoadTable",mostCurrent._util._exception_critical);
 };
return "";
}
public static String  _menuclosedevent_result(int _result) throws Exception{
return "";
}
public static String  _mnuabout_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._about.getObject()));
return "";
}
/**
 * Opens the note dialog prefilled with the selected trip's note, with input capped at
 * database.trimLimit; nothing happens when no trip is selected. The dialog's buttons raise
 * DimsgAddNotesEvent_Click.
 */
public static String  _mnuaddnote_click(int _result) throws Exception{
if (_selectedend!=0) { 
mostCurrent._dimsgaddnotes._addinputdialog(mostCurrent._starter._localizator._translate("Trip notes"),mostCurrent._starter._localizator._translate("Insert text"),(int) (61452),anywheresoftware.b4a.keywords.Common.Null,(int) (61453),(int) (61504),"",_selectednote,mostCurrent._dimsgaddnotes._input_type_text,(int) (0),mostCurrent._database.trimLimit,false,"DimsgAddNotesEvent");
 };
return "";
}
public static String  _mnudb_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dbmaintenance.getObject()));
return "";
}
public static void  _mnudelete_click(int _result) throws Exception{
ResumableSub_mnuDelete_Click rsub = new ResumableSub_mnuDelete_Click(null,_result);
rsub.resume(processBA, null);
}
/**
 * If a trip is selected (state 1), the flow waits for AreYouSure (3 to 9). Only on POSITIVE (4 to
 * 6) does it delete the data between the selected start and end, show a toast and refresh the
 * table (7). Every other path goes to 8 and ends. The refresh also clears the selection.
 */
public static class ResumableSub_mnuDelete_Click extends BA.ResumableSub {
public ResumableSub_mnuDelete_Click(privevel.info.reportviewer.tripviewer parent,int _index) {
this.parent = parent;
this._index = _index;
}
privevel.info.reportviewer.tripviewer parent;
int _result = 0;
int _index;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
if (_selectedstart!=0 && _selectedend!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Waits for the complete event of the returned wrapper, and execution resumes in state 9 with the
// button code.
Common.WaitFor("complete", processBA, this, parent._areyousure());
this.state = 9;
return;
case 9:
this.state = 4;
_result = (Integer) result[0];
;
 if (true) break;

case 4:
this.state = 8;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._database.deleteTrip(parent.mostCurrent.activityBA,_selectedstart,_selectedend);
 if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._util._showtoast(parent.mostCurrent.activityBA,"Trip deleted",parent.mostCurrent._util._toast_info);
_refreshtriptable();
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

default:
break;
}
}
}
}
public static void  _complete(int _result) throws Exception{
}
/**
 * Writes the GPS rows of the selected time range to the report file. HV check data goes to the
 * cache file, through exportHVCheckData when trips exist in the range and through a raw
 * hvCheckTable export otherwise. A KML file follows. It all runs in sequence behind a progress
 * dialog, and then the files manager opens.
 */
public static String  _mnuexport_click(int _result) throws Exception{
if (_selectedstart!=0 && _selectedend!=0) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Exporting Data"),false);
mostCurrent._database.exportDataFromTimeRange(mostCurrent.activityBA,mostCurrent._database.gpsTable,mostCurrent._sharedvar._reportfilename,_selectedstart,_selectedend);
if (mostCurrent._database.hasTripsInRange(mostCurrent.activityBA,_selectedstart,_selectedend)) { 
mostCurrent._database.exportHVCheckData(mostCurrent.activityBA,mostCurrent._sharedvar._cachefilename,_selectedstart,_selectedend);
 }else {
mostCurrent._database.exportDataFromTimeRange(mostCurrent.activityBA,mostCurrent._database.hvCheckTable,mostCurrent._sharedvar._cachefilename,_selectedstart,_selectedend);
 };
mostCurrent._kmlexport._exportkml(mostCurrent.activityBA,mostCurrent._sharedvar._reportfilename,_selectedstart,_selectedend);
Common.ProgressDialogHide();
mostCurrent._util._showtoast(mostCurrent.activityBA,"Export completed",mostCurrent._util._toast_info);
// The file type is set before StartActivity so that the files manager opens on trip logs.
mostCurrent._filesmanager._selectedfiletype = mostCurrent._filesmanager._file_triplogs;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._filesmanager.getObject()));
 };
return "";
}
public static String  _mnugallery_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activitygallery.getObject()));
return "";
}
/**
 * Hands the query index and the trip count to reportsettings before starting it; nothing happens
 * without a selection.
 */
public static String  _mnugeneratereport_click(int _result) throws Exception{
if (_selectedstart!=0 && _selectedend!=0) { 
mostCurrent._reportsettings._selectedtripindex = _selectedtripindex;
mostCurrent._reportsettings._triprowcount = _triprowcount;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._reportsettings.getObject()));
 };
return "";
}
public static String  _mnumanage_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._filesmanager.getObject()));
return "";
}
public static void  _mnuquit_click() throws Exception{
ResumableSub_mnuQuit_Click rsub = new ResumableSub_mnuQuit_Click(null);
rsub.resume(processBA, null);
}
/**
 * Asks AreYouSure and finishes the activity only on POSITIVE: state 0 waits, 5 stores the result,
 * 1 tests it and 3 finishes.
 */
public static class ResumableSub_mnuQuit_Click extends BA.ResumableSub {
public ResumableSub_mnuQuit_Click(privevel.info.reportviewer.tripviewer parent) {
this.parent = parent;
}
privevel.info.reportviewer.tripviewer parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
Common.WaitFor("complete", processBA, this, _areyousure());
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._activity.Finish();
if (true) break;

case 4:
this.state = -1;
;
if (true) break;

default:
break;
}
}
}
}
/**
 * Logs the request and flushes the log, then takes log files from the logger's date-ordered list
 * and zips them from the log folder into the external directory under _logzipname. The email is
 * sent from zip_zipdone; failures are treated as recoverable.
 */
public static String  _mnusendlogs_click() throws Exception{
String _filepath = "";
ArchiverForB4A _zip = null;
List _filelist = null;
String[] _filearray = null;
int _maxlogfiles = 0;
int _zipresult = 0;
mostCurrent._logger._logmessage(mostCurrent.activityBA,"User select send logs");
mostCurrent._logger._flushlog(mostCurrent.activityBA);
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Collecting logs..."));
_filepath = mostCurrent._logger._getlogfolder(mostCurrent.activityBA);
_zip = new ArchiverForB4A();
try {
_filelist = new List();
_filelist = mostCurrent._logger._listlogfilesbydate(mostCurrent.activityBA);
// Capped at 10 files: with 3 log files all 3 are zipped, and with 25 only the first 10 in the
// list.
_maxlogfiles = (int) (Common.Min(10,_filelist.getSize()));
_filearray = new String[_maxlogfiles];
Arrays.fill(_filearray,"");
for (int _i = 0; _i <= _maxlogfiles-1; _i++) {
_filearray[_i] = ((privevel.info.reportviewer.logger._fileandtime)(_filelist.Get(_i))).Name;
mostCurrent._logger._logmessage(mostCurrent.activityBA,"ZIP: Adding file "+_filearray[_i]);
 }
// The event prefix Zip sends the archiver's callbacks to zip_zipdone and zip_zipprogression below.
_zipresult = _zip.ZipFiles(processBA,_filepath,_filearray,mostCurrent._starter._externaldir,_logzipname,"Zip");
mostCurrent._logger._logmessage(mostCurrent.activityBA,"ZIP: done with "+BA.NumberToString(_zipresult)+" files");
Common.ProgressDialogHide();
} 
       catch (Exception e35) {
			processBA.setLastException(e35);
mostCurrent._util._handleexception(mostCurrent.activityBA,"mnuSendLogs_Click",mostCurrent._util._exception_recoverable);
 };
return "";
}
public static String  _mnusettings_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._hrsettings.getObject()));
return "";
}
public static String  _mnustats_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stats.getObject()));
return "";
}
/**
 * For a selected trip, loads its boundary by query index and initializes carreport with that one
 * trip and its timestamps. It then waits for mapchart to generate the map, and passes the returned
 * file name and the report folder to viewmap before starting it.
 */
public static void  _mnuviewmap_click(int _result) throws Exception{
ResumableSub_mnuViewMap_Click rsub = new ResumableSub_mnuViewMap_Click(null,_result);
rsub.resume(processBA, null);
}
public static class ResumableSub_mnuViewMap_Click extends BA.ResumableSub {
public ResumableSub_mnuViewMap_Click(privevel.info.reportviewer.tripviewer parent,int _index) {
this.parent = parent;
this._index = _index;
}
privevel.info.reportviewer.tripviewer parent;
int _index;
List _triplist = null;
privevel.info.reportviewer.carreport._tripboundary _trip = null;
String _filename = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (_selectedstart!=0 && _selectedend!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_triplist = new List();
_triplist.Initialize();
_trip = new privevel.info.reportviewer.carreport._tripboundary();
_trip = parent.mostCurrent._reporttools._loadtripboundary(parent.mostCurrent.activityBA,_selectedtripindex);
_triplist.Add((Object)(_trip));
parent.mostCurrent._carreport._initialize(parent.mostCurrent.activityBA,_triplist,_trip.start_timestamp,_trip.end_timestamp);
Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("Generating Map")),false);
Common.WaitFor("complete", processBA, this, parent.mostCurrent._mapchart._generatemap(parent.mostCurrent.activityBA));
this.state = 5;
return;
case 5:
this.state = 4;
// result[0] is the file name of the generated map.
_filename = (String) result[0];
;
Common.ProgressDialogHide();
parent.mostCurrent._viewmap._mapfolder = anywheresoftware.b4a.keywords.Common.File.Combine(parent.mostCurrent._sharedvar._folderpath,parent.mostCurrent._sharedvar._reportfolder);
parent.mostCurrent._viewmap._mapfilename = _filename;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._viewmap.getObject()));
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

default:
break;
}
}
}
}
/**
 * Runs once per process through initializeProcessGlobals; the selection starts empty, with trip
 * index -1 and note column index 4.
 */
public static String  _process_globals() throws Exception{
_ispaused = false;
_selectedstart = 0L;
_selectedend = 0L;
_selectedtripindex = (int) (-1);
_selectednote = "";
_selectedrow = 0;
_columncount = (int) (4);
_triprowcount = 0;
// The zip name is produced here once by main.xorWithAppKey and stays fixed for the life of the
// process.
_logzipname = privevel.info.reportviewer.main.xorWithAppKey(new byte[]{}, 316417);
return "";
}
/**
 * Clears the table, sets the eight headers and widths, reloads all rows and then clears the
 * selection. The widths come from activity_create; until that runs they are the zeros set in
 * _globals.
 */
public static String  _refreshtriptable() throws Exception{
try {
mostCurrent._triptable._clear();
String _unittext = BA.ObjectToBoolean(mostCurrent._reportersettings.getSettingText(mostCurrent.activityBA,mostCurrent._reportersettings._opt_usemiles)) ? "" : "";
mostCurrent._triptable._setheaders(new String[]{"Date",_unittext,"","","Note","Start Timestamp","End Timestamp","Trip number"});
// Each visible column is narrowed by 5 pixels. The last three get width 0 and are not shown, but
// their values stay in the rows for _triptable_cellclick.
mostCurrent._triptable._setcolumnwidths(new int[]{(int) (_leadingwidth-5),(int) (_rownumwidth-5),(int) (_brandwidth-5),(int) (_trailingwidth-5),(int) (_notecolumnwidth-5),(int) (0),(int) (0),(int) (0)});
_loadtable();
_selectedstart = (long) (0);
_selectedend = (long) (0);
} 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._util._handleexception(mostCurrent.activityBA,"RefreshTripTable",mostCurrent._util._exception_critical);
 };
return "";
}
/**
 * A tap on any cell selects its row. Columns 5 to 7 are parsed back into start, end and query
 * index, as doubles first and then cast. The note is read from column 4, and the floating menu
 * opens.
 */
public static String  _triptable_cellclick(int _column,int _row) throws Exception{
_selectedstart = (long)(Double.parseDouble(mostCurrent._triptable._getcell((int) (5),_row)));
_selectedend = (long)(Double.parseDouble(mostCurrent._triptable._getcell((int) (6),_row)));
_selectedtripindex = (int)(Double.parseDouble(mostCurrent._triptable._getcell((int) (7),_row)));
_selectednote = mostCurrent._triptable._getcell(_columncount,_row);
_selectedrow = _row;
mostCurrent._floatingmenu._openfloatmenu();
return "";
}
/**
 * On failure this only logs. On success it opens an email with the translated message and the zip
 * from the external directory attached, using the translated Share title.
 */
public static String  _zip_zipdone(boolean _succes,int _ok) throws Exception{
mostCurrent._logger._logmessage(mostCurrent.activityBA,"ZIP: done with "+BA.NumberToString(_ok)+" files");
if (Common.Not(_succes)) { 
mostCurrent._logger._logmessage(mostCurrent.activityBA,"ZIP: completed with error");
 }else {
mostCurrent._mailutils._sendemail(mostCurrent.activityBA,"","Hybrid Reporter Logs",mostCurrent._starter._localizator._translate("menu_senddebug_message")+"\n\n","",mostCurrent._starter._externaldir,_logzipname,mostCurrent._starter._localizator._translate("Share"));
 };
return "";
}
/**
 * Logs each file as the archiver reports it.
 */
public static String  _zip_zipprogression(int _number,String _filename) throws Exception{
mostCurrent._logger._logmessage(mostCurrent.activityBA,"ZIP: zipping file "+BA.NumberToString(_number)+" "+_filename);
return "";
}
}

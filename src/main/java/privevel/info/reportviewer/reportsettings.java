/*
 * Screen that lets the user choose which paragraphs go into a trip report, then writes that report
 * as an HTML file. Its lifecycle code follows the same pattern as main: a static processBA, a poll
 * for the first layout, then globals, activity_create and activity_resume raised in order.
 * activity_create builds a scrolling list with a check box per entry of _paragraphs plus a
 * Generate button, and each tick goes straight into reportersettings.paragraphMap. Generating
 * loads the trip at _selectedtripindex and prepares carreport. It then opens the output file, lets
 * _buildsections write the ticked sections, closes the file and starts viewreport on it.
 */
package privevel.info.reportviewer;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class reportsettings extends Activity implements B4AActivity{
	/**
	 * Only this instance may raise events. onPause clears it unless dontPause is set, and the
	 * layout and resume runners check it before acting.
	 */
	public static reportsettings mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this screen in the process has been raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this screen for the life of the process and created by the first
	 * onCreate.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * An instance that paused without finishing, which the next onCreate finishes. onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause raises activity_pause but leaves mostCurrent and the paused state alone.
     */
    public static boolean dontPause;
    /**
     * Lazily cached answer to whether activity_keypress exists; null until the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance creates processBA and loads its subs and device scale. Later
		// ones finish any older paused instance still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "privevel.info.reportviewer", "privevel.info.reportviewer.reportsettings");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (reportsettings).");
				p.finish();
			}
		}
        // Held as paused until the create sequence raises resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The previous activity BA is unlinked; afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Posted with a 5 ms delay only when startFromActivity returns true. Otherwise wl was
        // handed to that helper and is not posted here.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Waits in 5 ms steps for a non-zero layout width. It then fixes the layout params to the
	 * measured size and runs afterFirstLayout once. A cleared mostCurrent stops the wait.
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
                mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
                afterFirstLayout = true;
                mostCurrent.afterFirstLayout();
            }
		}
	}
    /**
     * Skipped if another instance is current. It then builds the activity BA, publishes it weakly
     * and resets view ids, before raising the events.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "privevel.info.reportviewer", "privevel.info.reportviewer.reportsettings");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode gets SHELL once per process and CREATE with the runtime objects, and the
        // wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "privevel.info.reportviewer.reportsettings", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Delegates to main, which runs this module's _process_globals among the others. That is
        // how _paragraphs and _paragraphlabels are filled before activity_create reads them.
        initializeProcessGlobals();		
        // _globals creates _sv_paragraphs, which activity_create initialises. Raising it later
        // would leave the create handler with a null wrapper.
        initializeGlobals();
        
        BA.LogInfo("** Activity (reportsettings) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked after activity_create runs module code; a replaced instance raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (reportsettings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection on API 11 or later; a failure is only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns on the home button if activity_actionbarhomeclick exists. The oncreateoptionsmenu hook
	 * can take over; otherwise the collected items are added. False means no items were added.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is SHOW_AS_ACTION_IF_ROOM, so the item joins the action bar when it
				        // fits.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click sub is the lower-cased event name plus "_click"; Help, for example, raises
			// help_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home: the action bar's home button.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Every click raises the sub for its item, with the item title as sender, and is reported
	 * handled.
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
    public static Class<?> getObject() {
		return reportsettings.class;
	}
    /**
     * The hook gets the key first. With an activity_keypress sub, Back on API 18 or later is
     * posted and consumed immediately, and other keys are asked synchronously. A declined key goes
     * to the default handler.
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
                // Because Back is already consumed, runDirectly finishes the activity itself when
                // the sub later returns false.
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
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        /**
         * Null or true from the sub means consumed. False on Back finishes this screen. False on
         * any other key lets the system handle it.
         */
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
	/**
	 * Like onKeyDown but for activity_keyup, with no delayed path; null or true consumes.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    /**
     * Does nothing before the first create completed or when another instance is current. It then
     * dismisses message boxes and raises activity_pause with the finishing flag, and, unless
     * dontPause, marks paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return; 
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (reportsettings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (reportsettings) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a pause that is not a finish is kept for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Nothing left for the next onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on first activity create
            // Resume is posted so it runs after onResume returns. ResumeMessage raises it only if
            // this instance is still current.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Keeps the activity weakly. A message that runs after mostCurrent changed or was cleared
      * raises nothing.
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
            BA.LogInfo("** Activity (reportsettings) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // The runtime takes the full result; the hook sees only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

	@Override
	public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // One activity_permissionresult event per permission, with true for a grant result of 0
        // (PERMISSION_GRANTED). grantResults must be as long as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds main through the package name by reflection, so main keeps the single once-per-process
     * flag. Any failure, including a missing main class, is rethrown as RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The trip the report is for (its row in the trip list) and the number of trips listed; set by
 * the trip viewer before it starts this activity.
 */
public static int _selectedtripindex = 0;
public static int _triprowcount = 0;
/**
 * The report paragraphs in reportersettings' order, and the names this screen lists them by.
 */
public static String[] _paragraphs = null;
public static String[] _paragraphlabels = null;
/**
 * Created in _globals and initialised in activity_create; its inner panel holds the check boxes
 * and the button.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_paragraphs = null;

/**
 * A check box for each paragraph, ticked as reportersettings has it, and the Generate button.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
int _rowheight = 0;
int _i = 0;
// 48 dip scaled to pixels for this device; at density 2 each row is 96 px.
_rowheight = Common.DipToCurrent((int) (48));
// The inner panel starts with height 0 and is sized once all rows are placed.
mostCurrent._sv_paragraphs.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv_paragraphs.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_panel = mostCurrent._sv_paragraphs.getPanel();
// Row i is placed at y = i × rowheight. _paragraphlabels must match _paragraphs index for index.
for (_i = 0; _i < _paragraphs.length; _i++) {
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.Initialize(mostCurrent.activityBA,"chk");
// The label is a translation key turned into the shown text by starter._localizator.
_chk.setText(BA.ObjectToCharSequence(starter._localizator._translate(_paragraphlabels[_i])));
// The tag carries the paragraph key, and _chk_checkedchange stores the tick under it.
_chk.setTag((Object)(_paragraphs[_i]));
_chk.setChecked(reportersettings.checkReportParagraph(mostCurrent.activityBA,_paragraphs[_i]));
_panel.AddView((android.view.View)(_chk.getObject()),(int) (0),_i*_rowheight,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_rowheight);
 }
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"btnGenerate");
_btn.setText(BA.ObjectToCharSequence(starter._localizator._translate("Generate")));
// The button takes the row after the last box; with the 17 paragraphs it sits 17 rows down.
_panel.AddView((android.view.View)(_btn.getObject()),(int) (0),_paragraphs.length*_rowheight,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_rowheight);
// Paragraphs plus one row for the button, so the scroll view can reach it. With 96 px rows: 18 ×
// 96 = 1728 px.
_panel.setHeight((_paragraphs.length+1)*_rowheight);
return "";
}
/**
 * A tick or untick is kept in reportersettings at once.
 */
public static String  _chk_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Every box shares the "chk" event prefix, so the sending box is taken from Sender and told apart
// by its tag.
_chk = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(Common.Sender(mostCurrent.activityBA)));
// The key is the box's paragraph tag and the value its new state.
reportersettings.paragraphMap.Put(_chk.getTag(),(Object)(_checked));
return "";
}
/**
 * Writes the report of the selected trip into the reports folder, then shows it.
 */
public static String  _btngenerate_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _triplist = null;
carreport._tripboundary _trip = null;
String _folder = "";
String _filename = "";
_triplist = new anywheresoftware.b4a.objects.collections.List();
_triplist.Initialize();
// Reads the start and end of the trip at _selectedtripindex.
_trip = reporttools._loadtripboundary(mostCurrent.activityBA,_selectedtripindex);
_triplist.Add((Object)(_trip));
// The report covers a one-trip list, bounded by that trip's start and end timestamps.
carreport._initialize(mostCurrent.activityBA,_triplist,_trip.start_timestamp,_trip.end_timestamp);
// Runs before the file is opened, so a failure here leaves no file behind.
carreport._readtripdata(mostCurrent.activityBA);
// the folder that the files manager lists as Reports
_folder = anywheresoftware.b4a.keywords.Common.File.Combine(sharedvar._folderpath,sharedvar._reportfolder);
// Creates the reports folder if missing, so OpenOutput has a place to write.
anywheresoftware.b4a.keywords.Common.File.MakeDir(sharedvar._folderpath,sharedvar._reportfolder);
_filename = util._buildhtmlfilename(mostCurrent.activityBA,_trip.start_timestamp);
// With append false, an existing file of the same name is replaced.
html._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_folder,_filename,false).getObject());
html._openpage(mostCurrent.activityBA);
_buildsections(mostCurrent.activityBA);
html._closepage(mostCurrent.activityBA);
// Closed before viewreport starts, so the whole page is written when it is shown.
html._writer.Close();
// The file's location is handed over through viewreport's static fields, set before StartActivity.
viewreport._folder = _folder;
viewreport._filename = _filename;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(viewreport.getObject()));
return "";
}
/**
 * Writes the body of the report page: one section per paragraph that the user ticked, in the
 * paragraphs' order, headed by the name this screen lists it by, with the section builders of
 * that paragraph. The page must be open (html._openpage), carreport._initialize must have set up
 * the trip and carreport._readtripdata read its stored state.
 */
public static String  _buildsections(BA ba) throws Exception{
boolean _e85 = false;
boolean _maps = false;
String _par = "";
// Read once and passed to each BSFC builder below.
_e85 = reportersettings.checkReportOption(ba,reportersettings._opt_e85correction);
// sets up the map area once, for the map layers of several paragraphs
_maps = carreport.initMaps(ba);
// Runs by index so _paragraphlabels[_i] heads _paragraphs[_i]. An unticked paragraph is skipped
// before its section is opened.
for (int _i = 0; _i < _paragraphs.length; _i++) {
_par = _paragraphs[_i];
if (!reportersettings.checkReportParagraph(ba,_par)) { 
continue;};
html._opensection(ba);
html._addheading(ba,starter._localizator._translate(_paragraphlabels[_i]),false);
// switchObjectToInt returns _par's position among the listed keys. These keys are in the same
// order as _paragraphs, so case n is paragraph n. A key matching none selects no case, leaving a
// section with only its heading.
switch (BA.switchObjectToInt(_par,reportersettings._par_tripsummary,reportersettings._par_deviceinfo,reportersettings._par_socstats,reportersettings._par_hvstats,reportersettings._par_hvhealth,reportersettings._par_temperature,reportersettings._par_trip,reportersettings._par_energy,reportersettings._par_engine,reportersettings._par_psd,reportersettings._par_trims,reportersettings._par_bsfc,reportersettings._par_braking,reportersettings._par_driving,reportersettings._par_maps,reportersettings._par_driver,reportersettings._par_glide)) {
case 0: {
// trip summary
carreport._writehtmlsummary(ba);
carreport._buildreport(ba);
wiki._showitem(ba,wiki._item_tripinfo);
break; }
case 1: {
// device info
carreport._addcarinfo(ba);
carreport._addphoneinfo(ba);
wiki._showitem(ba,wiki._item_deviceinfo);
break; }
case 2: {
// SOC stats
carreport._drawsoccurrentchart(ba);
carreport.buildStatsChart(ba);
break; }
case 3: {
// HV stats
hvreport.buildReport(ba);
break; }
case 4: {
// HV health
hvreport.buildHvReport(ba);
wiki._showitem(ba,wiki._item_hvcheck);
break; }
case 5: {
// temperature: the chart, then the time taken to reach each temperature
carreport.buildChart(ba);
carreport._logdurations(ba);
html._begintable(ba);
// Writes one table row per entry of carreport._accumulators.
for (int _t = 0; _t < carreport._accumulators.length; _t++) {
carreport.appendStatRow(ba,_t);
 }
html._endtable(ba);
// the coolant's figures, and the outside temperature's when the trip has it
carreport._printstat(ba,statcollection._stat_coolant,0,carreport._print_all);
if (carreport._hasceltemp(ba)) { 
carreport._printstat(ba,statcollection._stat_temperature,0,carreport._print_all);};
wiki._showitem(ba,wiki._item_temperatures);
break; }
case 6: {
// trip: speed, elevation and power over the trip
carreport.writeSpeedReport(ba);
carreport._drawelevationprofile(ba);
carreport.powerReport(ba);
break; }
case 7: {
// energy
carreport._buildenergyreport(ba);
carreport.buildEnergyChart(ba);
carreport.energyChart(ba);
carreport.buildEnergyReport(ba);
carreport.drawFuelCharts(ba);
break; }
case 8: {
// engine
carreport._drawrpmloadtimingchart(ba);
powermap._drawpowermap(ba);
rpmscatter._buildrpmspeedchart(ba);
break; }
case 9: {
// power split device
psdchart._powerchart(ba);
psdchart._combinedpowerchart(ba);
psdchart._rpmchart(ba);
psdchart._torquechart(ba);
break; }
case 10: {
// fuel trims
fueltrim.buildFuelTrimChart(ba);
fueltrim.loadFuelTrimData(ba);
fueltrim.buildFuelTrimMap(ba);
rpmtrimign._createchart(ba);
break; }
case 11: {
// BSFC
carreport.buildBsfcChart(ba,_e85,true);
carreport.buildReport(ba,_e85);
carreport.buildTorqueChart(ba,_e85);
bsfcforkw._buildbsfcchart(ba,_e85);
rpmbsfc._buildrpmbsfcreport(ba,_e85);
wiki._showitem(ba,wiki._item_bsfc);
break; }
case 12: {
// braking
if (_maps) { 
carreport.brakeMap(ba);};
break; }
case 13: {
// driving
carreport.buildFuelConsumptionReport(ba);
speedmap._drawpowerchart(ba);
l100forspeed._drawconsumptionmap(ba);
wiki._showitem(ba,wiki._item_averagepowerusage);
break; }
case 14: {
// maps
if (_maps) { 
carreport._reportmaps(ba);
carreport._buildevmap(ba);
carreport._buildconsumptionmap(ba);
carreport._buildbsfcmap(ba,_e85);
 };
break; }
case 15: {
// driver: the car states table and its help text
carreport._buildcarstates(ba);
wiki._showitem(ba,wiki._item_carstates);
break; }
case 16: {
// glide
carreport._buildglideindexreport(ba);
// The glide index report is written always; only its map needs initMaps.
if (_maps) { 
carreport._buildglidemap(ba);};
break; }
}
// Each opened section is closed, even when its case wrote nothing, so the page's sections stay
// paired.
html._closesection(ba);
 }
return "";
}
public static String  _globals() throws Exception{
// Only the wrapper is made here; activity_create initialises it and adds it to the activity.
mostCurrent._sv_paragraphs = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
_selectedtripindex = 0;
_triprowcount = 0;
// Order here sets both the list order on screen and the section order in the report. It must stay
// aligned with _paragraphlabels and with the switch in _buildsections.
_paragraphs = new String[]{reportersettings._par_tripsummary,reportersettings._par_deviceinfo,reportersettings._par_socstats,reportersettings._par_hvstats,reportersettings._par_hvhealth,reportersettings._par_temperature,reportersettings._par_trip,reportersettings._par_energy,reportersettings._par_engine,reportersettings._par_psd,reportersettings._par_trims,reportersettings._par_bsfc,reportersettings._par_braking,reportersettings._par_driving,reportersettings._par_maps,reportersettings._par_driver,reportersettings._par_glide};
// Translation keys, one per entry of _paragraphs, passed to _translate when shown.
_paragraphlabels = new String[]{"Trip Summary","Device Info","SOC Stats","HV Stats","HV Health","Temperatures","Trip","Energy","Engine","Power Split Device","Fuel Trims","BSFC","Braking","Driving","Maps","Driver","Glide"};
return "";
}
}

/*
 * Shows a scrollable gallery of the PNG screenshots in the export folder (sharedvar folder path
 * plus export file name), one card per file in reverse name order, and lets the user enlarge,
 * rename, share or delete each one. The Android lifecycle methods build one process-wide BA, and
 * then a per-activity BA once the first layout has a real size. Through these they raise named
 * events such as activity_create, activity_keypress and activity_pause, which reach the static
 * underscore methods. _loadscreenshots fills _cardlist with file names and clv1 with _carddata in
 * the same order, so one index addresses both; card views are loaded lazily in
 * _clv1_visiblerangechanged. Card clicks set _selectedindex and open dialogs whose callbacks
 * (DimsgRenameEvent, DmsgTrashEvent) change the file and both lists, while _imgscreenshot_click
 * fills a full-screen overlay through _loadimage.
 */
package privevel.info.reportviewer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import it.selmenia.libs.dialogitems.dialoginput;
import it.selmenia.libs.dialogitems.dialogitemlist;
import it.selmenia.libs.dialogitems.dialogmessage;
import it.selmenia.libs.dialogitems.dialogprogress;
import it.selmenia.libs.dialogitems.dialogtip;

import java.lang.ref.WeakReference;

public class activitygallery extends Activity implements B4AActivity{
	/**
	 * The instance that the static handlers act on. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set; every underscore method reaches its views through it.
	 */
	public static activitygallery mostCurrent;
	/**
	 * Set once WaitForLayout sees a nonzero width, so later polls stop at once; onCreate resets it
	 * for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has run, and passed to that event as
	 * its FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weakly held instance that paused without finishing; a later onCreate finishes it when it is
     * a different object, so only one gallery stays open.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached subExists results for the key events, null until the first key arrives so the lookup
     * runs only once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static B4XViewWrapper.XUI _xui;
    /**
     * File names of the listed screenshots, in the same order as the items of clv1, so an index
     * taken from clv1 picks the file here; rebuilt by _loadscreenshots and kept aligned by the
     * rename and delete callbacks.
     */
    public static List _cardlist;
    public static int _dialogcodea;
    public static int _dialogcodeb;
    // card that the rename, share and trash actions apply to
    public static int _selectedindex;
    /**
     * Set in _lblrename_click to the clicked label and cast back to TextView in the rename
     * callback to find that card's title.
     */
    public static Object _lockobject;
    public static int _orientation_portrait;
    public static int _orientation_landscape;
    public static int _orientation_unspecified;
		/**
		 * Value stored with each clv1 item; both Title and BitmapFile start as the file name, and
		 * the rename callback sets both to the new name.
		 */
		public static class _carddata{
		public boolean IsInitialized;
		public String Title;
		public String BitmapFile;
		public int TitleColor;
		public void Initialize() {
            IsInitialized = true;
            Title = "";
            BitmapFile = "";
            TitleColor = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	public anywheresoftware.b4a.keywords.Common __c = null;
	public dialogmessage _dialogmessage = null;
	public dialogtip _dialogtip = null;
	public dialogitemlist _dialogitemlist = null;
	public dialogprogress _dialogprogress = null;
	public dialoginput _dialoginput = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnltop = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltop = null;
	public anywheresoftware.b4a.objects.LabelWrapper _imgmenu = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlbase = null;
	public privevel.info.reportviewer.customlistview _clv1 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlcard = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lblsstitle = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _imgscreenshot = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblrename = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblshare = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltrash = null;
	public anywheresoftware.b4a.objects.PanelWrapper _backgroundpanel = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imgpreview = null;
	public b4a.example.dateutils _dateutils = null;
	public privevel.info.reportviewer.main _main = null;
	public privevel.info.reportviewer.reporttools _reporttools = null;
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
	public privevel.info.reportviewer.stats _stats = null;
	public privevel.info.reportviewer.svgchart _svgchart = null;
	public privevel.info.reportviewer.units _units = null;
	public privevel.info.reportviewer.util _util = null;
	public privevel.info.reportviewer.viewmap _viewmap = null;
	public privevel.info.reportviewer.viewreport _viewreport = null;
	public privevel.info.reportviewer.vintools _vintools = null;
	public privevel.info.reportviewer.wiki _wiki = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA lives for the whole process, so it is built only once; the device density is
		// recorded at that point, before any layout is scaled.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "privevel.info.reportviewer", "privevel.info.reportviewer.activitygallery");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// A previous instance that paused without finishing is finished here, unless it is
			// this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activitygallery).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The create event needs a layout with a measured size, so WaitForLayout is scheduled;
        // when the starter helper returns true it is posted here after 5 ms, otherwise it is left
        // with the helper.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout is not measured yet, so the check repeats every 5 ms
			// until it is.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size before the create event adds views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
        // A newer instance may have become current during the wait; only the current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "privevel.info.reportviewer", "privevel.info.reportviewer.activitygallery");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "privevel.info.reportviewer.activitygallery", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals of main run first, then the globals event runs _globals, so
        // activity_create finds fresh, non-null view and dialog wrappers.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (activitygallery) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have replaced this instance, so resume is raised only if it is still
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activitygallery) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection on API 11 and later so the options menu is rebuilt
				// with the items added during create.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

public static void initializeProcessGlobals() {
             try {
                // Runs main.initializeProcessGlobals through reflection; any failure is rethrown
                // as a RuntimeException, which stops the create.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, null);
            } catch (Exception e) {
                            throw new RuntimeException(e);
            }
        }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity =  new WeakReference<Activity>(activity);
        }
        public void run() {
            activitygallery current = mostCurrent;
            // The message is posted, so by the time it runs the activity may have paused again or
            // another instance may be current; in either case it does nothing.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (activitygallery) Resume **");
            if (current != mostCurrent)
                           return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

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
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
            	Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
    					getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}

        // A hook that returns true has handled the menu, so the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no items added, false keeps the menu from showing.
        if (menuItems == null)
			return false;
        for (final B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The click event is the lowercased event name plus "_click"; an item named "Refresh"
            // raises "refresh_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The item id checked here raises activity_actionbarhomeclick and is reported as handled;
    // every other item goes to the default handling.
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }
    public static Class<?> getObject() {
		return activitygallery.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before the keypress event is asked.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is handled through a post to the handler and reported as
			// consumed at once, so any finish happens on a later turn; other keys are handled
			// inline and go to the system when the event returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for back finishes the
			// activity, so _activity_keypress returning False for back closes the gallery; for any
			// other key, false lets the system handle it.
			if (res == null || res == true) {
                return true;
            }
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
			// Same result rule as key down, but with no special case for back.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so later getIntent calls return the new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when create never completed, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (activitygallery) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (activitygallery) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept so a later onCreate can finish this instance if it is still alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA so a waiting caller gets it; the hook gets only the two
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // In Android a grant result of 0 means granted, so each permission raises its own
            // event with its name and a boolean.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Sets the process-wide values once per process; _getorientation returns only the portrait (1) or
 * landscape (0) constant.
 */
public static String _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_cardlist = new anywheresoftware.b4a.objects.collections.List();
_dialogcodea = (int) (61452);
_dialogcodeb = (int) (61453);
_selectedindex = 0;
_lockobject = new Object();
_orientation_portrait = (int) (1);
_orientation_landscape = (int) (0);
_orientation_unspecified = (int) (-1);
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
ColorDrawable _backgroundshape = null;
// Loading this layout sizes pnlbase and clv1, which the overlay and card sizes below read.
mostCurrent._activity.LoadLayout("layout_gallery",mostCurrent.activityBA);
mostCurrent._lbltop.setText(BA.ObjectToCharSequence(starter._localizator._getstring("ta_activity_screenshot_title")));
// Each dialog gets the activity view as its parent panel and this class as the target of its
// callbacks.
mostCurrent._dialogmessage._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitygallery.getObject());
mostCurrent._dialogmessage._keepaspectratio(Common.False);
mostCurrent._dialogmessage._customizetextcolor(Colors.Blue,Colors.Black,Colors.Green,Colors.Black,Colors.Red);
mostCurrent._dialogtip._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitygallery.getObject());
mostCurrent._dialogtip._keepaspectratio(Common.False);
mostCurrent._dialogtip._clickoutsidetodismiss(Common.False);
mostCurrent._dialogtip._customizetextcolor(Colors.Blue,Colors.Black,Colors.Blue,Colors.Green,Colors.Black,Colors.Red);
mostCurrent._dialogitemlist._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitygallery.getObject());
mostCurrent._dialogitemlist._keepaspectratio(Common.False);
mostCurrent._dialogitemlist._customizetextcolor(Colors.Blue,Colors.Black,Colors.Green,Colors.Black,Colors.Red);
mostCurrent._dialoginput._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitygallery.getObject());
mostCurrent._dialoginput._keepaspectratio(Common.False);
mostCurrent._dialoginput._customizetextcolor(Colors.Blue,Colors.Black,Colors.Green,Colors.Black,Colors.Red);
mostCurrent._dialogprogress._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitygallery.getObject());
mostCurrent._dialogprogress._clickoutsidetodismiss(Common.False);
mostCurrent._dialogprogress._keepaspectratio(Common.False);
mostCurrent._dialogprogress._customizetextcolor(Colors.Blue,Colors.Black,Colors.Green,Colors.Black,Colors.Red);
// full screen overlay that shows the enlarged screenshot
_backgroundshape = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Opaque white fill with no corner radius and a zero-width black border.
_backgroundshape.Initialize2(Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),(int) (0),(int) (0),Colors.Black);
mostCurrent._backgroundpanel.Initialize(mostCurrent.activityBA,"BackGroundPanel");
mostCurrent._backgroundpanel.setBackground(_backgroundshape.getObject());
mostCurrent._backgroundpanel.setVisible(Common.False);
// Sized to pnlbase rather than to the activity, and hidden until a screenshot is clicked.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._backgroundpanel.getObject()),(int) (0),(int) (0),mostCurrent._pnlbase.getWidth(),mostCurrent._pnlbase.getHeight());
mostCurrent._imgpreview.Initialize(mostCurrent.activityBA,"");
// Preview inset 5 dip on each side; _loadimage resets this layout before each use.
mostCurrent._backgroundpanel.AddView((android.view.View)(mostCurrent._imgpreview.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),(int) (mostCurrent._backgroundpanel.getWidth()-Common.DipToCurrent((int) (10))),(int) (mostCurrent._backgroundpanel.getHeight()-Common.DipToCurrent((int) (10))));
// Fills the list now that clv1 exists; each card's views are loaded only when its item comes near
// the visible range.
_loadscreenshots();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// open dialogs consume the key first
if (mostCurrent._dialogmessage._keypress(_keycode)) { 
return Common.True;
 }else if(mostCurrent._dialoginput._keypress(_keycode)) { 
return Common.True;
 }else if(mostCurrent._dialogitemlist._keypress(_keycode)) { 
return Common.True;
 }else if(mostCurrent._dialogtip._keypress(_keycode)) { 
return Common.True;
 }else if(mostCurrent._dialogprogress._keypress(_keycode)) { 
return Common.True;
 }else if(_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._backgroundpanel.getVisible()) { 
mostCurrent._backgroundpanel.setVisible(Common.False);
 }else {
// False reaches HandleKeyDelayed, which finishes the activity for back and passes other keys to
// the system.
return Common.False;
 };
return Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _backgroundpanel_click() throws Exception{
return "";
}
public static String  _clv1_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
B4XViewWrapper _xpnl = null;
_carddata _fp = null;
// only cards near the visible range keep their layout loaded
{
final int step339 = 1;
final int limit339 = (int) (mostCurrent._clv1._getsize()-1);
// Every item is visited on each range change, so the cost grows with the number of screenshots.
for (int _i = (int) (0); (step339 > 0 && _i <= limit339) || (step339 < 0 && _i >= limit339); _i = ((int)(0 + _i + step339))) {
_xpnl = mostCurrent._clv1._getpanel(_i);
// Window of 19 items on each side; with first 30 and last 35, items 11 to 54 keep or load their
// views and all others are emptied. Near the top, first 0 gives a lower bound of -20, so every
// item from 0 qualifies.
if (_i>_firstindex-20 && _i<_lastindex+20) { 
// Only empty panels are loaded, so scrolling within the window does not reload cards that are
// already built.
if (_xpnl.getNumberOfViews()==0) { 
_fp = (_carddata)(mostCurrent._clv1._getvalue(_i));
// The lines after this load act on the views this layout just created, through the activity
// fields.
_xpnl.LoadLayout("Card1",mostCurrent.activityBA);
mostCurrent._lblsstitle.setText(BA.ObjectToCharSequence(_fp.Title));
// Pressed labels turn light gray; otherwise they keep the color set in the layout.
_settextcolors(mostCurrent._lbltrash,Colors.LightGray,mostCurrent._lbltrash.getTextColor());
_settextcolors(mostCurrent._lblshare,Colors.LightGray,mostCurrent._lblshare.getTextColor());
// Decodes the card's file scaled to the image view's size with its aspect ratio kept, so a card
// never holds a full-size bitmap.
mostCurrent._imgscreenshot.SetBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(sharedvar._folderpath+sharedvar._exportfilename,_fp.BitmapFile,mostCurrent._imgscreenshot.getWidth(),mostCurrent._imgscreenshot.getHeight(),Common.True).getObject()));
 };
 }else {
if (_xpnl.getNumberOfViews()>0) { 
// Removing the views releases the card's bitmap; they are rebuilt from _carddata when the item
// comes back into the window.
_xpnl.RemoveAllViews();};
 };
 }
};
return "";
}
public static String  _dimsgrenameevent_click(int _dialogbuttoncode,String _inputtext) throws Exception{
String _filename = "";
LabelWrapper _lbl = null;
PanelWrapper _pnl = null;
ConcreteViewWrapper _textview = null;
LabelWrapper _titlelabel = null;
_carddata _fp = null;
// Only the positive button renames; any other button leaves the file unchanged.
if (_dialogbuttoncode==mostCurrent._dialoginput._key_positive) { 
try {
// The extension is added back, so input "trip_1" becomes "trip_1.png".
_filename = _inputtext+".png";
// A name already in the folder, including the unchanged name, shows an error dialog and renames
// nothing.
if (File.Exists(sharedvar._folderpath+sharedvar._exportfilename,_filename)) { 
mostCurrent._dialogmessage._addmessagedialog(starter._localizator._getstring("dialog_error"),starter._localizator._getstring("ta_gallery_rename_file_error"),_dialogcodea,Common.Null,Common.Null,61534,"");
 }else {
// Copy runs before delete, so if the copy throws, the old file stays and the catch shows a toast.
File.Copy(sharedvar._folderpath+sharedvar._exportfilename,BA.ObjectToString(_cardlist.Get(_selectedindex)),sharedvar._folderpath+sharedvar._exportfilename,_filename);
File.Delete(sharedvar._folderpath+sharedvar._exportfilename,BA.ObjectToString(_cardlist.Get(_selectedindex)));
// _cardlist changes at the same index, keeping it aligned with clv1.
_cardlist.Set(_selectedindex,(Object)(_filename));
// the list item's value follows too, so a card loaded again shows the new name and its file
_fp = (_carddata)(mostCurrent._clv1._getvalue(_selectedindex));
_fp.Title = _filename;
_fp.BitmapFile = _filename;
// the label clicked in lblRename_Click sits on the card whose title is updated
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_lockobject)));
// Searches every view under the label's parent and renames each TextView whose tag equals "title".
if (_lbl.getParent() instanceof ViewGroup) { 
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_lbl.getParent())));
{
final BA.IterableList group289 = _pnl.GetAllViewsRecursive();
final int groupLen289 = group289.getSize()
;int index289 = 0;
;
for (; index289 < groupLen289;index289++){
_textview = (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(group289.Get(index289))));
if (_textview.getObjectOrNull() instanceof TextView) { 
_titlelabel = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_textview.getObject())));
if (_titlelabel.getTag().equals("title")) { 
_titlelabel.setText(BA.ObjectToCharSequence(_filename));
 };
 };
 }
};
 };
 };
 } 
       catch (Exception e294) {
			processBA.setLastException(e294);
Common.LogImpl("54653084",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),(int) (0));
util._showtoast(mostCurrent.activityBA,starter._localizator._getstring("ta_toast_rename_screenshot_error"),util._toast_err);
 };
 };
return "";
}
public static String  _dmsgcloseevent_click(int _dialogbuttoncode) throws Exception{
// Callback of the last-delete message; it closes the gallery on any button.
mostCurrent._activity.Finish();
return "";
}
public static String  _dmsgtrashevent_click(int _dialogbuttoncode) throws Exception{
// Only the positive button deletes.
if (_dialogbuttoncode==mostCurrent._dialogmessage._key_positive) { 
try {
// The file, the _cardlist entry and the clv1 item are removed at the same index, so later indexes
// still match in both lists.
File.Delete(sharedvar._folderpath+sharedvar._exportfilename,BA.ObjectToString(_cardlist.Get(_selectedindex)));
_cardlist.RemoveAt(_selectedindex);
mostCurrent._clv1._removeat(_selectedindex);
 } 
       catch (Exception e268) {
			processBA.setLastException(e268);
Common.LogImpl("54784135",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),(int) (0));
util._showtoast(mostCurrent.activityBA,starter._localizator._getstring("ta_toast_delete_screenshot_error"),util._toast_err);
 };
// the last screenshot was deleted, the gallery is closed after the message
if (_cardlist.getSize()==0) { 
mostCurrent._dialogmessage._addmessagedialog(starter._localizator._getstring("ta_gallery_delete_last_title"),starter._localizator._getstring("ta_gallery_delete_last_message"),_dialogcodea,Common.Null,Common.Null,61502,"DmsgCloseEvent");
 };
 };
return "";
}
public static boolean  _loadscreenshots() throws Exception{
List _screenshotfiles = null;
int _filecounter = 0;
_carddata _fp = null;
B4XViewWrapper _l = null;
// Initialize empties the list, so calling this again does not duplicate entries.
_cardlist.Initialize();
try {
_screenshotfiles = File.ListFiles(sharedvar._folderpath+sharedvar._exportfilename);
// When the listing is uninitialized or empty, nothing is added and clv1 keeps its items.
if (_screenshotfiles.IsInitialized() && _screenshotfiles.getSize()>0) { 
// File.ListFiles keeps the folder's own order, which is not sorted. The names hold the date, so
// sorted by name the newest come last.
_screenshotfiles.Sort(Common.True);
mostCurrent._clv1._clear();
// newest files last in the folder list, shown first
{
final int step274 = -1;
final int limit274 = (int) (0);
// Runs from the last sorted name down to the first; sorted names a, b and c fill both lists as c,
// b, a.
for (_filecounter = (int) (_screenshotfiles.getSize()-1); (step274 > 0 && _filecounter <= limit274) || (step274 < 0 && _filecounter >= limit274); _filecounter = ((int)(0 + _filecounter + step274))) {
_cardlist.Add(_screenshotfiles.Get(_filecounter));
_fp = new _carddata();
_fp.Initialize();
_fp.Title = BA.ObjectToString(_screenshotfiles.Get(_filecounter));
_fp.BitmapFile = BA.ObjectToString(_screenshotfiles.Get(_filecounter));
// Each item starts as an empty panel 280 dip tall and as wide as clv1's base; its views come from
// _clv1_visiblerangechanged.
_l = _xui.CreatePanel(processBA,"");
_l.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clv1._getbase().getWidth(),Common.DipToCurrent((int) (280)));
mostCurrent._clv1._add(_l,(Object)(_fp));
 }
};
 };
 } 
       catch (Exception e302) {
			processBA.setLastException(e302);
Common.LogImpl("55373971",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
// True when at least one file was listed; an exception is logged, and entries added before it
// stay.
return _cardlist.getSize()>0;
}
public static int  _getorientation() throws Exception{
// A square activity counts as portrait.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
return _orientation_landscape;
 }else {
return _orientation_portrait;
 }
}
public static String  _globals() throws Exception{
// Runs through the globals event on each create, so every new instance gets new wrappers, which
// activity_create then initializes.
mostCurrent._dialogmessage = new dialogmessage();
mostCurrent._dialogtip = new dialogtip();
mostCurrent._dialogitemlist = new dialogitemlist();
mostCurrent._dialogprogress = new dialogprogress();
mostCurrent._dialoginput = new dialoginput();
mostCurrent._pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltop = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlbase = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._clv1 = new privevel.info.reportviewer.customlistview();
mostCurrent._pnlcard = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblsstitle = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._imgscreenshot = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._lblrename = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshare = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltrash = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._backgroundpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgpreview = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _imgmenu_click() throws Exception{
// The menu icon acts like back: it closes the preview first, and only then the gallery.
if (mostCurrent._backgroundpanel.getVisible()) { 
mostCurrent._backgroundpanel.setVisible(Common.False);
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _imgscreenshot_click() throws Exception{
int _index = 0;
// Index of the clv1 item that holds the clicked view; the same index picks the file in _cardlist.
_index = mostCurrent._clv1._getitemindexfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))));
Common.LogImpl("55046274","Screenshot clicked. Index: "+Common.SmartStringFormatter("",(Object)(_index)),(int) (0));
mostCurrent._backgroundpanel.setVisible(Common.True);
// The image is rotated to match the screen when needed.
_loadimage(sharedvar._folderpath+sharedvar._exportfilename,BA.ObjectToString(_cardlist.Get(_index)),Common.True);
return "";
}
public static String  _lblrename_click() throws Exception{
String _filename = "";
_selectedindex = mostCurrent._clv1._getitemindexfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))));
// keep the clicked label, its card title is updated after renaming
_lockobject = Common.Sender(mostCurrent.activityBA);
try {
// The extension is cut for the dialog, so "report_7.png" becomes "report_7". Without ".png",
// lastIndexOf gives -1, substring throws and the catch leaves the full name in the dialog; if Get
// throws, the dialog starts empty.
_filename = BA.ObjectToString(_cardlist.Get(_selectedindex));
_filename = _filename.substring((int) (0),_filename.lastIndexOf(".png"));
 } 
       catch (Exception e282) {
			processBA.setLastException(e282);
Common.LogImpl("54587541",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
// The answer comes back in _dimsgrenameevent_click with the button code and the entered text.
mostCurrent._dialoginput._addinputdialog(starter._localizator._getstring("ta_gallery_edit_title"),starter._localizator._getstring("ta_gallery_edit_message"),_dialogcodea,Common.Null,_dialogcodeb,61504,starter._localizator._getstring("ta_gallery_edit_hint"),_filename,mostCurrent._dialoginput._input_type_text,(int) (3),-1,Common.False,"DimsgRenameEvent");
return "";
}
public static String  _lblshare_click() throws Exception{
_selectedindex = mostCurrent._clv1._getitemindexfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))));
// Passes the folder, the selected file name and starter._shareddir to mailutils._sharefile.
mailutils._sharefile(mostCurrent.activityBA,sharedvar._folderpath+sharedvar._exportfilename,BA.ObjectToString(_cardlist.Get(_selectedindex)),starter._shareddir);
return "";
}
public static String  _lbltrash_click() throws Exception{
_selectedindex = mostCurrent._clv1._getitemindexfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))));
// Only asks for confirmation; _dmsgtrashevent_click deletes the file on the positive button.
mostCurrent._dialogmessage._addmessagedialog(starter._localizator._getstring("ta_gallery_delete_title"),starter._localizator._getstring("ta_gallery_delete_message"),_dialogcodea,Common.Null,_dialogcodeb,61553,"DmsgTrashEvent");
return "";
}
public static String  _loadimage(String _filefolder,String _filename,boolean _rotate) throws Exception{
CanvasWrapper.BitmapWrapper _thumbbmp = null;
int _margin = 0;
int _maxwidth = 0;
int _maxheight = 0;
double _aspectratio = 0;
int _newwidth = 0;
int _newheight = 0;
int _newleft = 0;
int _newtop = 0;
// The preview is first stretched to the whole background panel, so the maximum size below comes
// from the panel.
mostCurrent._imgpreview.setGravity(Gravity.FILL);
mostCurrent._imgpreview.SetLayout((int) (0),(int) (0),mostCurrent._backgroundpanel.getWidth(),mostCurrent._backgroundpanel.getHeight());
_thumbbmp = new CanvasWrapper.BitmapWrapper();
_margin = Common.DipToCurrent((int) (5));
// 5 dip margin on each side; at density 3 a 1080 by 1920 px panel gives a 1050 by 1890 px maximum.
_maxwidth = (int) (mostCurrent._imgpreview.getWidth()-_margin*2);
_maxheight = (int) (mostCurrent._imgpreview.getHeight()-_margin*2);
try {
// InitializeSample decodes a downsampled bitmap close to the maximum size; a failure is logged and
// leaves the bitmap uninitialized.
_thumbbmp.InitializeSample(_filefolder,_filename,_maxwidth,_maxheight);
 } 
       catch (Exception e297) {
			processBA.setLastException(e297);
Common.LogImpl("55111828",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
// An unreadable or missing file shows a toast and clears the preview image.
if (_thumbbmp.IsInitialized()==Common.False) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Image file not found"),Common.True);
mostCurrent._imgpreview.setBitmap((Bitmap)(Common.Null));
 }else {
// turn the image to match the screen orientation
if (_rotate==Common.True) { 
// A 90 degree turn swaps width and height, so the image's long side follows the screen's long side
// in either orientation.
if (_getorientation()==_orientation_landscape && _thumbbmp.getWidth()<_thumbbmp.getHeight()) { 
Common.LogImpl("55111841","image rotated",(int) (0));
_thumbbmp = _rotatebitmap(_thumbbmp,(float) (90));
Common.LogImpl("55111843","Image rotated W,H: "+BA.NumberToString(_thumbbmp.getWidth())+","+BA.NumberToString(_thumbbmp.getHeight()),(int) (0));
 };
if (_getorientation()==_orientation_portrait && _thumbbmp.getWidth()>_thumbbmp.getHeight()) { 
Common.LogImpl("55111847","image rotated",(int) (0));
_thumbbmp = _rotatebitmap(_thumbbmp,(float) (90));
Common.LogImpl("55111849","Image rotated W,H: "+BA.NumberToString(_thumbbmp.getWidth())+","+BA.NumberToString(_thumbbmp.getHeight()),(int) (0));
 };
 };
// fit the image into the preview area keeping its aspect ratio, centered
_aspectratio = (double)(_thumbbmp.getWidth()/(double)_thumbbmp.getHeight());
if (_maxwidth/(double)_aspectratio>_maxheight) { 
_newwidth = (int) (_aspectratio*_maxheight);
_newheight = _maxheight;
 }else {
_newheight = (int) (_maxwidth/(double)_aspectratio);
_newwidth = _maxwidth;
 };
// _newleft is taken from the heights and _newtop from the widths, and SetLayout gets _newtop as
// left and _newleft as top; continuing the example, 0 and 12 place the image at left 15, top 27.
_newleft = (int) ((_maxheight-_newheight)/(double)2);
_newtop = (int) ((_maxwidth-_newwidth)/(double)2);
mostCurrent._imgpreview.SetLayout((int) (_newtop+_margin),(int) (_newleft+_margin),_newwidth,_newheight);
mostCurrent._imgpreview.setBitmap(_thumbbmp.getObject());
// Brought above the card list, then faded in over 250 ms.
mostCurrent._backgroundpanel.BringToFront();
mostCurrent._backgroundpanel.SetVisibleAnimated((int) (250),Common.True);
 };
return "";
}
public static CanvasWrapper.BitmapWrapper  _rotatebitmap(CanvasWrapper.BitmapWrapper _b,float _degrees) throws Exception{
CanvasWrapper.BitmapWrapper _rotated = null;
JavaObject _mx = null;
JavaObject _bc = null;
_mx = new JavaObject();
// The Matrix holds a clockwise turn by the given degrees; createBitmap applies it to the whole
// source with filtering on and returns the turned bitmap.
_mx.InitializeNewInstance("android.graphics.Matrix",(Object[])(Common.Null));
_mx.RunMethod("postRotate",new Object[]{(Object)(_degrees)});
_bc = new JavaObject();
_bc.InitializeStatic("android.graphics.Bitmap");
_rotated = (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_bc.RunMethod("createBitmap",new Object[]{(Object)(_b.getObject()),(Object)(0),(Object)(0),(Object)(_b.getWidth()),(Object)(_b.getHeight()),_mx.getObject(),(Object)(Common.True)}))));
return _rotated;
}
public static String  _settextcolors(LabelWrapper _txt,int _presscolor,int _releasecolor) throws Exception{
int[][] _states = null;
int[] _colors = null;
JavaObject _xlabel = null;
JavaObject _xcl = null;
// text color depends on the pressed state of the label
_states = new int[(int) (2)][];
{
int d0 = _states.length;
int d1 = (int) (1);
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[d1];
}
}
;
// Android uses the first state set that matches, so pressed must come before enabled; in the other
// order an enabled label would never show the pressed color.
_states[(int) (0)][(int) (0)] = android.R.attr.state_pressed;
_states[(int) (1)][(int) (0)] = android.R.attr.state_enabled;
_colors = new int[(int) (2)];
_colors[(int) (0)] = _presscolor;
_colors[(int) (1)] = _releasecolor;
_xcl = new JavaObject();
_xcl.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(_states),(Object)(_colors)});
// The ColorStateList is applied through JavaObject by calling setTextColor on the label's
// TextView.
_xlabel = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_txt.getObject()));
_xlabel.RunMethod("setTextColor",new Object[]{(Object)(_xcl.getObject())});
return "";
}
}

/*
 * Runs the Database Maintenance screen with the same B4A activity scaffolding as the other
 * screens. A static BA is built once, the layout is polled until it has a size, then
 * activity_create and activity_resume are raised in that order, and mostCurrent picks the live
 * instance. _activity_create adds an info label and four menu items. _showinfo refills the label
 * from the db module on every resume and after each action. The trim, delete-oldest and
 * delete-database items each run a resumable sub that waits for tripviewer's confirmation dialog
 * and acts only on a positive answer. Rebuild runs at once.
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

/**
 * The Database Maintenance screen: the trip database's size and trip count, and the maintenance of its
 * trip list. Each destructive action asks first.
 */
public class dbmaintenance extends Activity implements B4AActivity{
	/**
	 * The live instance, static so posted runnables and the resumable subs can reach it. An
	 * instance that is no longer mostCurrent stops raising events.
	 */
	public static dbmaintenance mostCurrent;
	/**
	 * Tells WaitForLayout whether the first sized layout pass has happened. It is reset in each
	 * onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to the first activity_create as the first-time flag, then cleared for the rest of the
	 * process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Holds a paused, non-finishing instance so that the next onCreate can finish it. onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause raises activity_pause without marking the activity paused or clearing
     * mostCurrent.
     */
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The BA and device scale are created only for the first instance. Later ones close the
		// instance left in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "privevel.info.reportviewer", "privevel.info.reportviewer.dbmaintenance");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (dbmaintenance).");
				p.finish();
			}
		}
        // Events are held paused until afterFirstLayout has built the activity BA, so the subs see
        // a ready screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout width is nonzero, pins the layout size and runs
	 * afterFirstLayout once. If mostCurrent has become null, it gives up.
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
     * Builds the activity BA and wrapper, runs main's process globals and this module's globals,
     * then raises activity_create followed by activity_resume. The label created in _globals must
     * exist before activity_create uses it.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "privevel.info.reportviewer", "privevel.info.reportviewer.dbmaintenance");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "privevel.info.reportviewer.dbmaintenance", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (dbmaintenance) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is skipped if activity_create handed control to another instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (dbmaintenance) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the menu by reflection on API 11 and up, so the four items added in
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Queues items. onCreateOptionsMenu creates the real entries.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over the menu. No queued items means no menu.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so mnuTrim is handled by _mnutrim_click and
			// mnuDeleteDatabase by _mnudeletedatabase_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this item id raises activity_actionbarhomeclick. Others are left to the default
    // handling.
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
		return dbmaintenance.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18, Back is consumed and passed to the sub on a later handler message.
            // Other keys go to the sub at once.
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
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. A false result on Back finishes the
            // activity, because the press was already consumed.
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
			// A null or true result from activity_keyup consumes the key.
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
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout there is no _activity to pause, and a replaced instance raises
        // nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return; 
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (dbmaintenance) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (dbmaintenance) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Keeps this instance so a later onCreate can finish it.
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
        if (activityBA != null) { //will skip on first activity create
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises activity_resume after onResume returns, and only if the instance that posted it is
      * still mostCurrent.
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
            BA.LogInfo("** Activity (dbmaintenance) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

	@Override
	public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One activity_permissionresult per permission, carrying its name and whether its
            // grant result equals 0.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    /**
     * Runs main's initializeProcessGlobals by reflection and wraps any failure in a
     * RuntimeException.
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
 * Shows the database size and trip count. _showinfo rewrites it.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public privevel.info.reportviewer.starter _starter = null;
public privevel.info.reportviewer.db _db = null;
public static String  _globals() throws Exception{
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Database Maintenance")));
mostCurrent._lblinfo.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblinfo.setTextSize((float) (18));
mostCurrent._lblinfo.setTextColor(Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblinfo.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),(int) (mostCurrent._activity.getWidth()-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (100)));
// Each label is translated. Each event name becomes a lower-cased sub name plus _click, so this
// item runs _mnurebuild_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Rebuild trip list")),"mnuRebuild");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Trim old trips")),"mnuTrim");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Delete oldest trip")),"mnuDeleteFirst");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Delete database")),"mnuDeleteDatabase");
return "";
}
/**
 * Runs on every resume, including the one raised right after activity_create, so figures changed
 * on another screen show when the user returns.
 */
public static String  _activity_resume() throws Exception{
_showinfo();
return "";
}
public static String  _showinfo() throws Exception{
// Reads both figures from the db module each time. A 4096-byte file with 12 trips shows "Database
// size: 4096 bytes" on one line and "Trips: 12" on the next.
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("Database size: "+BA.NumberToString(mostCurrent._db.getDatabaseSize(mostCurrent.activityBA))+" bytes\n"+"Trips: "+BA.NumberToString(mostCurrent._db.getTripCount(mostCurrent.activityBA))));
return "";
}
/**
 * Adds the trips found in the GPS table and the seconds log that the list does not hold yet.
 */
public static String  _mnurebuild_click() throws Exception{
// The GPS table is scanned before the seconds log, and the label is refreshed only after both
// scans.
mostCurrent._db.detectTrips(mostCurrent.activityBA);
mostCurrent._db.detectSecTrips(mostCurrent.activityBA);
_showinfo();
return "";
}
public static void  _mnutrim_click() throws Exception{
// Created with a null parent. The state machine reaches mostCurrent and _db through static access.
// This first resume call runs state 0.
ResumableSub_mnuTrim_Click rsub = new ResumableSub_mnuTrim_Click(null);
rsub.resume(processBA, null);
}
/**
 * State 0 shows tripviewer's confirmation and returns. WaitFor later calls resume again with the
 * dialog result in result[0], which runs state 1 and ends the sub at -1.
 */
public static class ResumableSub_mnuTrim_Click extends BA.ResumableSub {
public ResumableSub_mnuTrim_Click(privevel.info.reportviewer.dbmaintenance parent) {
this.parent = parent;
}
privevel.info.reportviewer.dbmaintenance parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// Waits for the complete event of the dialog, whose first value is the button pressed.
Common.WaitFor("complete", processBA, this, privevel.info.reportviewer.tripviewer._areyousure());
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
// Only a positive answer trims, using the db module's own trimLimit. Any other button leaves the
// database unchanged.
if (_result==Common.DialogResponse.POSITIVE) { 
parent.mostCurrent._db.trimTrips(parent.mostCurrent.activityBA,parent.mostCurrent._db.trimLimit);
_showinfo();
 };
return;
default:
break;
}
}
}
}
public static void  _mnudeletefirst_click() throws Exception{
// Started the same way as the trim action: a null parent and one resume call to show the dialog.
ResumableSub_mnuDeleteFirst_Click rsub = new ResumableSub_mnuDeleteFirst_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_mnuDeleteFirst_Click extends BA.ResumableSub {
public ResumableSub_mnuDeleteFirst_Click(privevel.info.reportviewer.dbmaintenance parent) {
this.parent = parent;
}
privevel.info.reportviewer.dbmaintenance parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// Asks with the same tripviewer dialog as the trim action before anything is removed.
Common.WaitFor("complete", processBA, this, privevel.info.reportviewer.tripviewer._areyousure());
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
// On a positive answer, one trip is removed and the label shows the new count and size. Otherwise
// nothing changes.
if (_result==Common.DialogResponse.POSITIVE) { 
parent.mostCurrent._db.deleteFirstTrip(parent.mostCurrent.activityBA);
_showinfo();
 };
return;
default:
break;
}
}
}
}
public static void  _mnudeletedatabase_click() throws Exception{
// Starts the confirmation state machine. Nothing is deleted until the dialog's complete event
// resumes it.
ResumableSub_mnuDeleteDatabase_Click rsub = new ResumableSub_mnuDeleteDatabase_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_mnuDeleteDatabase_Click extends BA.ResumableSub {
public ResumableSub_mnuDeleteDatabase_Click(privevel.info.reportviewer.dbmaintenance parent) {
this.parent = parent;
}
privevel.info.reportviewer.dbmaintenance parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// The dialog result decides whether the whole database file is replaced.
Common.WaitFor("complete", processBA, this, privevel.info.reportviewer.tripviewer._areyousure());
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
if (_result==Common.DialogResponse.POSITIVE) { 
// The order matters: delete the file, open the db again, migrate it, and only then read the
// figures. _showinfo then reports the size and trip count of the new database.
parent.mostCurrent._db.deleteDatabaseFile(parent.mostCurrent.activityBA);
// as at a start without a database: an empty one, opened (initcode) and set up (tripviewer)
parent.mostCurrent._db.openDatabase(parent.mostCurrent.activityBA);
parent.mostCurrent._db.migrateDatabase(parent.mostCurrent.activityBA);
_showinfo();
 };
return;
default:
break;
}
}
}
}
}

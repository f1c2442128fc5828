/*
 * Android activity that shows the report options as a scrolling list of rows and saves each change
 * as soon as it is made. Lifecycle and key callbacks are turned into processBA events
 * ("activity_create", "activity_resume", "activity_pause", "activity_keypress") that reach the
 * static underscore methods. Those methods work on the front instance through mostCurrent. Tapping
 * a row runs _option_click, which stores the option's key in _selectedoption and opens either a
 * list dialog or a text dialog. The dialog's click handler then writes the value through
 * reportersettings.setOption, and _save stores the settings and redraws the rows.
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
 * The Settings screen: the report options, each changed through a dialog and saved at once; the starter
 * loads them at the next start.
 */
public class hrsettings extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set; the static methods reach views and dialogs through it.
	 */
	public static hrsettings mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a laid-out view with a width, which happens again after
	 * each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process, and passed to that event as its
	 * first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused by later instances of this activity.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * A weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * The lookup is done on the first key press and then cached.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "privevel.info.reportviewer", "privevel.info.reportviewer.hrsettings");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (hrsettings).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
            if (afterFirstLayout == false){
                if (mostCurrent == null)
                    return;
                // A width of 0 means the layout has not been measured yet, so the check is retried
                // every 5 ms.
                if (mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5);
                    return;
                }
                // The layout is pinned to its measured size before any views are added.
                mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
                afterFirstLayout = true;
                mostCurrent.afterFirstLayout();
            }
		}
	}
    private void afterFirstLayout() {
        // Another instance may have become mostCurrent during the wait; this one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "privevel.info.reportviewer", "privevel.info.reportviewer.hrsettings");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "privevel.info.reportviewer.hrsettings", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: main's process globals first, then this activity's globals (new
        // dialogs and scroll view), then activity_create, and only then resume.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (hrsettings) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs; in that case this instance raises no
		// resume event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (hrsettings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection only on API 11 and above, so the menu
        // gets rebuilt after create.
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
		// A hook that returns true takes over menu creation, and the stored items are not added.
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
                    // Only items flagged addToBar are placed on the action bar, through
                    // setShowAsAction.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so a click raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id raises activity_actionbarhomeclick; any other item goes to the base class.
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
		return hrsettings.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above the back key is handled in a posted runnable, so
            // activity_keypress runs after onKeyDown has returned; the key counts as consumed at
            // once.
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
            // A null or true result consumes the key. A false result on back finishes the
            // activity; here that happens when _activity_keypress finds neither dialog taking the
            // key.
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
        // An instance paused before afterFirstLayout has no events to raise.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return; 
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (hrsettings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (hrsettings) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is still raised, but mostCurrent and the paused flag
        // are left as they are.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so the next onCreate can finish
        // it.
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
            // The resume event is posted so it runs after onResume returns.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            // The posted resume is dropped if another instance took over, or none is in front,
            // before it runs.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (hrsettings) Resume **");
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
        // Each permission raises its own activity_permissionresult event; a grant result of 0 is
        // passed on as granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    public static void initializeProcessGlobals() {
        try {
            // Process globals live in main and are reached by reflection; any failure is rethrown
            // as a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
public it.selmenia.libs.dialogitems.dialogitemlist _dlgchoice = null;
public it.selmenia.libs.dialogitems.dialoginput _dlgtext = null;
public privevel.info.reportviewer.starter _starter = null;
public privevel.info.reportviewer.reportersettings _reportersettings = null;
/**
 * The key of the option whose dialog is open. _option_click writes it, and both dialog click
 * handlers read it to know which option to set.
 */
public static String _selectedoption = "";
/**
 * The options as the screen lists them, and the label of each (the stored keys are hidden names).
 */
public static String[] _options = null;
/**
 * Paired with _options by index: label i names option i, and both arrays hold 19 entries filled in
 * _activity_create.
 */
public static String[] _optionlabels = null;
/**
 * Raised through the "globals" event on each afterFirstLayout, so every new instance gets fresh
 * dialog and scroll view objects.
 */
public static String  _globals() throws Exception{
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._dlgchoice = new it.selmenia.libs.dialogitems.dialogitemlist();
mostCurrent._dlgtext = new it.selmenia.libs.dialogitems.dialoginput();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
// The title and each label are translated through the starter's localizator.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("menu_settings")));
mostCurrent._scroll.Initialize(mostCurrent.activityBA,(int) (0));
// The scroll view fills the whole activity.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
// Both dialogs are attached to the activity's own view so they draw over the list.
_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), mostCurrent._activity.getObject());
mostCurrent._dlgchoice._initialize(mostCurrent.activityBA,_panel,getObject());
mostCurrent._dlgtext._initialize(mostCurrent.activityBA,_panel,getObject());
// _options is filled here on every create, before _showoptions reads it.
_options = new String[]{reportersettings._opt_fuelprice,reportersettings._opt_showgps,reportersettings._opt_useosm,reportersettings._opt_zoommaps,reportersettings._opt_deletereport,reportersettings._opt_maskvin,reportersettings._opt_e85correction,reportersettings._opt_scatter,reportersettings._opt_usefahrenheit,reportersettings._opt_usemiles,reportersettings._opt_usegallons,reportersettings._opt_useimperial,reportersettings._opt_odoinmiles,reportersettings._opt_overridespeed,reportersettings._opt_topspeed,reportersettings._opt_overridefuel,reportersettings._opt_topfuel,reportersettings._opt_mapresolution,reportersettings._opt_language};
_optionlabels = new String[]{"Fuel price","Show GPS","Use OpenStreetMap","Zoom maps","Delete report","Mask VIN","E85 correction","Scatter charts","Use Fahrenheit","Use miles","Use gallons","Use imperial units","Odometer in miles","Override top speed","Top speed","Override top fuel","Top fuel","Map resolution","Language"};
_showoptions();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The list dialog gets the key first, and the text dialog only when the list dialog declines. Back
// with neither dialog taking it returns false, which finishes the screen.
return mostCurrent._dlgchoice._keypress(_keycode) || mostCurrent._dlgtext._keypress(_keycode);
}
/**
 * One row per report option: its label and the value that getSettingText gives; the row's tag is the
 * option's index in _options.
 */
public static String  _showoptions() throws Exception{
// Rows are 48 dip high; for example, 19 options give a 912 dip panel.
int _rowheight = Common.DipToCurrent((int) (48));
// Old rows are removed so that a redraw after _save does not stack new rows on top of them.
mostCurrent._scroll.getPanel().RemoveAllViews();
for (int _i = 0; _i < _options.length; _i++) {
anywheresoftware.b4a.objects.LabelWrapper _row = new anywheresoftware.b4a.objects.LabelWrapper();
_row.Initialize(mostCurrent.activityBA,"Option");
// The index stored as the tag lets _option_click find the option and its label again.
_row.setTag((Object)(_i));
_row.setTextColor(Common.Colors.Black);
_row.setGravity(Common.Gravity.CENTER_VERTICAL);
_row.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate(_optionlabels[_i])+": "+mostCurrent._reportersettings.getSettingText(mostCurrent.activityBA,_options[_i])));
// A 10 dip left offset and a width reduced by 20 dip leave 10 dip on each side.
mostCurrent._scroll.getPanel().AddView((android.view.View)(_row.getObject()),Common.DipToCurrent((int) (10)),(int) (_i*_rowheight),(int) (mostCurrent._activity.getWidth()-Common.DipToCurrent((int) (20))),_rowheight);
 }
// The panel height covers every row so the scroll view can reach the last one.
mostCurrent._scroll.getPanel().setHeight((int) (_options.length*_rowheight));
return "";
}
/**
 * A choice (on/off, the language, the map resolution) is picked from a list; any other option is typed.
 */
public static String  _option_click() throws Exception{
// The sender is the row label that was tapped.
anywheresoftware.b4a.objects.LabelWrapper _row = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), Common.Sender(mostCurrent.activityBA));
anywheresoftware.b4a.objects.collections.List _items = new anywheresoftware.b4a.objects.collections.List();
int _index = (Integer)(_row.getTag());
String _title = mostCurrent._starter._localizator._translate(_optionlabels[_index]);
_selectedoption = _options[_index];
// The stored value's type picks the dialog: a Boolean gets a true/false list, and anything not
// covered by the named keys gets typed input.
Object _value = mostCurrent._reportersettings.optionMap.Get((Object)(_selectedoption));
_items.Initialize();
if (_selectedoption.equals(mostCurrent._reportersettings._opt_language)) { 
// Twelve language items, with "auto" at index 0; the picked index is what gets stored.
for (String _language : new String[]{"auto","en","it","de","fr","es","pl","ru","pt","zh","tr","ro"}) {
_items.Add((Object)(_language));
 }
 }else if(_selectedoption.equals(mostCurrent._reportersettings._opt_mapresolution)) { 
_items.Add((Object)("high"));
_items.Add((Object)("medium"));
_items.Add((Object)("low"));
 }else if(_value instanceof Boolean) { 
_items.Add((Object)("true"));
_items.Add((Object)("false"));
 }else {
// The text dialog opens on the setting's current text; its buttons lead to _dlgtext_click.
mostCurrent._dlgtext._addinputdialog(_title,"",(Object)("OK"),(Object)("Cancel"),Common.Null,Common.Null,"",mostCurrent._reportersettings.getSettingText(mostCurrent.activityBA,_selectedoption),mostCurrent._dlgtext._input_type_text,(int) (0),(int) (0),Common.False,"DlgText");
return "";
 };
// the dialog opens on the current value: on/off as true/false, a code as its item's index
int _current = _value instanceof Boolean ? ((Boolean) _value ? 0 : 1) : (int) BA.ObjectToNumber(_value);
// Examples: a stored true preselects item 0 ("true") and false item 1; a language stored as 3
// preselects "de", and a map resolution of 1 preselects "medium". Picks arrive in
// _dlgchoice_click.
mostCurrent._dlgchoice._additemlistdialog(_title,"",Common.Null,Common.Null,Common.Null,Common.Null,_items,_current,"DlgChoice");
return "";
}
/**
 * The language and the map resolution are stored as their code (the item's index); on/off as a Boolean.
 */
public static String  _dlgchoice_click(int _key,Object[] _params) throws Exception{
// Only picking an item changes the setting; any other key from the dialog is ignored.
if (_key==mostCurrent._dlgchoice._key_item) { 
int _index = (Integer)(_params[0]);
// The stored value's type decides what is written back: for a Boolean option, index 0 ("true")
// gives true and index 1 gives false.
if (mostCurrent._reportersettings.optionMap.Get((Object)(_selectedoption)) instanceof Boolean) { 
mostCurrent._reportersettings.setOption(mostCurrent.activityBA,_selectedoption,(Object)(_index==0));
 }else {
// A code is stored as the item's index; for example, picking "fr" stores 4.
mostCurrent._reportersettings.setOption(mostCurrent.activityBA,_selectedoption,(Object)(_index));
 };
_save();
 };
return "";
}
public static String  _dlgtext_click(int _key,String _text) throws Exception{
// Only the positive button saves, and the text is stored as typed, as a String.
if (_key==mostCurrent._dlgtext._key_positive) { 
mostCurrent._reportersettings.setOption(mostCurrent.activityBA,_selectedoption,(Object)(_text));
_save();
 };
return "";
}
/**
 * Settings are saved first and the rows are then redrawn, so the changed row shows its new value.
 */
public static String  _save() throws Exception{
mostCurrent._reportersettings.saveSettings(mostCurrent.activityBA);
_showoptions();
return "";
}
}

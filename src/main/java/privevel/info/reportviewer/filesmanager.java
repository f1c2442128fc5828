/*
 * Lists the files of one chosen category (reports, old reports, battery logs, developer logs, trip
 * logs, screenshots) as a scrolling column of checkboxes, and lets the user open, share or delete
 * the checked ones. The class follows the B4A activity lifecycle. onCreate sets up a shared
 * processBA and WaitForLayout waits for a measured layout. Then afterFirstLayout runs the globals
 * and raises activity_create and activity_resume through the BA event system. The static
 * _selectedfiletype picks the folder, name prefix and titles, and _refreshrequested decides
 * whether _activity_resume rebuilds the list. _filenames and _checkboxes are kept index-aligned,
 * so checkbox i stands for file i in every menu handler.
 */
package privevel.info.reportviewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class filesmanager extends Activity implements B4AActivity {
    /**
     * Points at the instance that is in front. It is set in onCreate and onResume and cleared in
     * onPause unless dontPause is set. The static subs reach the views through it, so they only
     * work while an instance is current.
     */
    public static filesmanager mostCurrent;
    /**
     * Set by WaitForLayout once the layout has a nonzero width and reset in each onCreate, so the
     * first-layout work runs once per instance.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create in this process has been raised; it is passed to that
     * event and then cleared.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide BA shared by every instance. The first onCreate creates it and later instances
     * reuse it, so events keep a target after an earlier instance is gone.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak link to a paused instance that was not finishing; a later onCreate finishes it so only
     * one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the BA
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Cached lookup of the activity_keypress sub; it stays null until the first key press, so the
     * lookup runs once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static String _currenttitle = "";
    /**
     * Category codes start at zero here and get distinct values in _process_globals. The switch
     * statements below match _selectedfiletype against them by value, so if two codes were equal
     * the first listed would win.
     */
    public static int _file_reports = 0;
    public static int _file_batterylogs = 0;
    public static int _file_triplogs = 0;
    public static int _file_devlogs = 0;
    public static int _file_oldreports = 0;
    public static int _file_screenshots = 0;
    /**
     * Category currently shown; the reload menu handlers change it.
     */
    public static int _selectedfiletype = 0;
    /**
     * Row height for each checkbox line. _globals sets it, then _activity_create recomputes it
     * from the text size.
     */
    public static int _rowheight = 0;
    public static int _textsize = 0;
    /**
     * While false, _activity_resume returns without touching the views. Create, pause, the reload
     * handlers and a confirmed delete set it.
     */
    public static boolean _refreshrequested = false;
    public Common __c = null;
    public PanelWrapper _filepanel = null;
    public ScrollViewWrapper _sv_filelist = null;
    /**
     * Checkbox views in the same order as _filenames; index i of one matches index i of the other.
     */
    public List _checkboxes = null;
    public List _filenames = null;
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // The first instance in the process builds the shared BA and loads the event subs from
        // this class; later instances instead finish any older paused instance.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "privevel.info.reportviewer",
                    "privevel.info.reportviewer.filesmanager");
            processBA.loadHtSubs(getClass());
            // Stores the display density so layout scaling matches the device.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (filesmanager).");
                activity.finish();
            }
        }
        // Starts paused so no resume event reaches the subs before the first layout pass.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the old activity BA until afterFirstLayout installs a new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // The layout has no size yet; WaitForLayout polls until it is measured and then runs
        // afterFirstLayout.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When the starter helper returns true, polling starts here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // Skips the work if another instance became current while this one waited for layout.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "privevel.info.reportviewer",
                    "privevel.info.reportviewer.filesmanager");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts the view id counter for the views this instance creates.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode the SHELL and CREATE events let the runtime rebind the activity
            // wrapper before the normal create.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "privevel.info.reportviewer.filesmanager", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // The order matters: process globals, then per-instance globals, then activity_create.
            // This lets _activity_create replace the row height and text size that _globals set.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (filesmanager) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again because activity_create may have started another activity that became
            // current.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (filesmanager) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // Rebuilds the options menu so onCreateOptionsMenu picks up the items
                // _activity_resume added. Reflection is used because the method exists only from
                // API level 11.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily; onCreateOptionsMenu turns its items into menu entries, and
        // _activity_resume clears it before adding them again.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = false;
        super.onCreateOptionsMenu(menu);
        try {
            // Turns on the action bar home button only when a handler for its click exists.
            // Reflection keeps this working where ActionBar is absent, and failures are only
            // logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles menu creation wins. Otherwise each stored item becomes an entry
        // whose click raises the lowercased event name plus _click; for example mnuDelete gives
        // mnudelete_click, handled by _mnudelete_click.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            created = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (item.addToBar) {
                            // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged for the
                            // bar appear there when space allows.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased with the BA locale so it matches the lowercase sub
                // names.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            created = true;
        }
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The action bar home button arrives with id android.R.id.home and is routed to
        // activity_actionbarhomeclick.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return filesmanager.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        // A hook returning true consumes the key. Otherwise an existing activity_keypress sub
        // decides, and without one the platform default runs.
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // the back key is handled asynchronously on newer platforms
                if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                    // Key code 4 is KEYCODE_BACK. It is posted to the handler and reported as
                    // handled at once, so any finish happens after onKeyDown returns.
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Other keys run the sub directly; when it leaves the key unhandled, the platform
                // default runs below.
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(kc, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                // A null result, from a sub that returns nothing, counts as handled, just like
                // true.
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the launching one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips instances that never finished their first layout or are no longer current.
        if (_activity != null && this == mostCurrent) {
            // Closes any open message box before the pause event is raised.
            Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (filesmanager) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            } else {
                BA.LogInfo("** Activity (filesmanager) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null) {
                // activity_pause receives true when the activity is finishing, that is, closed by
                // the user or by finish.
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            // A paused instance that is not finishing is remembered so the next onCreate can
            // finish it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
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
        Msgbox.isDismissing = false;
        // activityBA is null until the first layout. In that case afterFirstLayout raises the
        // first resume itself, so no message is posted.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals sub, _globals, which creates fresh views and lists for this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one permission event per requested permission. A grant code of 0 is
        // PackageManager.PERMISSION_GRANTED, so the second argument is true when granted; the loop
        // reads grantResults at the same index as permissions.
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Finds the main class of the app package by reflection and runs its process globals;
            // any failure aborts with a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Derives the text size and row height from a default label. For example, a text size of 20
     * gives 20 / 2.0 * 5.0 = 50, which DipToCurrent scales to the device. The refresh flag is set
     * so the following activity_resume builds the list.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        LabelWrapper _lbl = null;
        _lbl = new LabelWrapper();
        _lbl.Initialize(mostCurrent.activityBA, "");
        _textsize = (int) (_lbl.getTextSize());
        _rowheight = Common.DipToCurrent((int) (_textsize / 2.0 * 5.0));
        _refreshrequested = true;
        return "";
    }

    /**
     * Marks the list stale so the next resume rebuilds it and shows files changed in the meantime.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        _refreshrequested = true;
        return "";
    }

    /**
     * Rebuilds the screen only when _refreshrequested is set, and clears the flag first. It picks
     * the folder and prefix from _selectedfiletype and lists the matching files in descending
     * order. It then replaces the scroll view, menu items and checkboxes, adding one checkbox per
     * file, or a single label when no file matches.
     */
    public static String _activity_resume() throws Exception {
        String _file_type_string = "";
        String _prefix = "";
        int _intloop = 0;
        int _intcount = 0;
        CompoundButtonWrapper.CheckBoxWrapper _chk = null;
        LabelWrapper _lbl = null;
        if (_refreshrequested) {
            _refreshrequested = false;
            _file_type_string = _currentfolder();
            _prefix = _filenameprefix();
            mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_gettypelabel()));
            _currenttitle = _buildtitle();
            mostCurrent._filenames.Initialize();
            // Keeps names that start with the category prefix or end in .kml. An empty prefix
            // matches every file, because startsWith with an empty string is always true in Java.
            mostCurrent._filenames = _listfiles(_file_type_string, _prefix, ".kml");
            // Sort(false) orders names in descending order. Checkboxes are built from this order,
            // so index i in _checkboxes matches index i here.
            mostCurrent._filenames.Sort(false);
            mostCurrent._sv_filelist.Initialize(mostCurrent.activityBA, 0);
            // Removes the old scroll view and any previous content before the new one is added at
            // full screen size.
            mostCurrent._activity.RemoveAllViews();
            // Clears the old items so each rebuild adds the eight items once instead of appending
            // duplicates.
            if (mostCurrent.menuItems != null) {
                mostCurrent.menuItems.clear();
            }
            _addmenuitems();
            mostCurrent._activity.AddView(mostCurrent._sv_filelist.getObject(), 0, 0,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
            mostCurrent._checkboxes.Initialize();
            mostCurrent._filepanel = mostCurrent._sv_filelist.getPanel();
            // Clears a panel that still holds rows, so no stale checkbox stays in the view or in
            // _checkboxes.
            if (mostCurrent._filepanel.getNumberOfViews() > 0) {
                mostCurrent._filepanel.RemoveAllViews();
                mostCurrent._checkboxes.Initialize();
            }
            if (mostCurrent._filenames.getSize() > 0) {
                final int limit = mostCurrent._filenames.getSize() - 1;
                for (_intloop = 0; _intloop <= limit; _intloop++) {
                    _chk = new CompoundButtonWrapper.CheckBoxWrapper();
                    _chk.Initialize(mostCurrent.activityBA, "chk");
                    _chk.setGravity(Gravity.CENTER_VERTICAL);
                    _chk.setText(BA.ObjectToCharSequence(mostCurrent._filenames.Get(_intloop)));
                    _chk.setTextSize((float) (_textsize));
                    mostCurrent._checkboxes.Add(_chk.getObject());
                    // Rows stack by index, with row i at y = _rowheight * i. With a row height of
                    // 50, the third file (i = 2) starts at 100.
                    mostCurrent._filepanel.AddView(_chk.getObject(), 0, _rowheight * _intloop,
                            Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _rowheight);
                }
                _intcount = mostCurrent._checkboxes.getSize();
                // Sets the inner panel height to rows times row height so the scroll view reaches
                // the last row; 12 files at 50 give 600.
                mostCurrent._filepanel.setHeight(_intcount * _rowheight);
            } else {
                // With no matching file, a single label takes the first row instead of checkboxes,
                // so _checkboxes stays empty and every menu action shows the warning.
                _lbl = new LabelWrapper();
                _lbl.Initialize(mostCurrent.activityBA, "");
                _lbl.setText(BA.ObjectToCharSequence("No reports found"));
                _lbl.setTextSize((float) (_textsize));
                _lbl.setGravity(Gravity.CENTER_VERTICAL);
                mostCurrent._filepanel.AddView(_lbl.getObject(), 0, 0,
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _rowheight);
            }
        }
        return "";
    }

    public static String _addmenuitems() throws Exception {
        // Each tap raises the lowercased name plus _click, so these names must match the
        // _mnu..._click subs below. The titles are translated through the starter localizator.
        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localizator._translate("Show Selected")), "mnuShow");
        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localizator._translate("Delete Selected")), "mnuDelete");
        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localizator._translate("Send Selected")), "mnuSend");
        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localizator._translate("Show Reports List")), "mnuReload");
        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localizator._translate("Show Battery Log List")), "mnuReloadBattery");
        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localizator._translate("Show Trip Log List")), "mnuReloadTrip");
        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localizator._translate("Show Developers Log List")), "mnuReloadDev");
        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localizator._translate("Show Screenshots List")), "mnuReloadScreenshot");
        return "";
    }

    /**
     * Long-pressing a row opens that file at once, whether or not it is checked. The checkbox that
     * raised the event supplies the file name through its text.
     */
    public static String _chk_longclick() throws Exception {
        CompoundButtonWrapper.CheckBoxWrapper _chk = null;
        _chk = new CompoundButtonWrapper.CheckBoxWrapper();
        _chk = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                (CheckBox) Common.Sender(mostCurrent.activityBA));
        // ViewReport reads these static fields, so they must be set before the activity starts.
        viewreport._folder = _currentfolder();
        viewreport._filename = _chk.getText();
        Common.StartActivity(processBA, "ViewReport");
        return "";
    }

    /**
     * Maps the selected category to its folder. switchObjectToInt returns the position of the
     * first matching code in the list, not the code itself. With the codes from _process_globals,
     * trip logs (code 2) sit at position 4 and so use the folder built from the settings file
     * name. An unmatched code returns an empty string.
     */
    public static String _currentfolder() throws Exception {
        String _strname = "";
        switch (BA.switchObjectToInt(_selectedfiletype, _file_reports, _file_oldreports, _file_batterylogs,
                _file_devlogs, _file_triplogs, _file_screenshots)) {
            case 0:
                _strname = File.Combine(sharedvar._folderpath, sharedvar._reportfolder);
                break;
            case 1:
                _strname = sharedvar._folderpath;
                break;
            case 2:
                _strname = File.Combine(sharedvar._folderpath, sharedvar._settingsfilename);
                break;
            case 3:
                _strname = logger._logfolder;
                break;
            case 4:
                _strname = File.Combine(sharedvar._folderpath, sharedvar._settingsfilename);
                break;
            case 5:
                // Screenshots join folder and name by plain concatenation, while the other cases
                // use File.Combine.
                _strname = sharedvar._folderpath + sharedvar._exportfilename;
                break;
            default:
                break;
        }
        return _strname;
    }

    /**
     * Builds the stored title. Old reports are not in this list, so code 4 falls to the default
     * and keeps the base title with nothing added; each of the other five adds its own label.
     */
    public static String _buildtitle() throws Exception {
        String _strtitle = "";
        _strtitle = "Hybrid Assistant ";
        switch (BA.switchObjectToInt(_selectedfiletype, _file_reports, _file_batterylogs, _file_devlogs,
                _file_triplogs, _file_screenshots)) {
            case 0:
                _strtitle = "Hybrid Assistant " + "Report";
                break;
            case 1:
                _strtitle = "Hybrid Assistant " + "HV Battery Log";
                break;
            case 2:
                _strtitle = "Hybrid Assistant " + "Debug Log";
                break;
            case 3:
                _strtitle = "Hybrid Assistant " + "Trip Log";
                break;
            case 4:
                _strtitle = "Hybrid Assistant " + "Screenshot";
                break;
            default:
                break;
        }
        return _strtitle;
    }

    /**
     * Returns the name prefix used by _listfiles. Positions follow the same order as in
     * _currentfolder, so position 1 is old reports with the fixed prefix Report.
     */
    public static String _filenameprefix() throws Exception {
        String _strprefix = "";
        switch (BA.switchObjectToInt(_selectedfiletype, _file_reports, _file_oldreports, _file_batterylogs,
                _file_devlogs, _file_triplogs, _file_screenshots)) {
            case 0:
                // reports are named by util._buildhtmlfilename
                _strprefix = sharedvar._logfilename;
                break;
            case 1:
                _strprefix = "Report";
                break;
            case 2:
                _strprefix = sharedvar._cachefilename;
                break;
            // Developer logs use an empty prefix, so every file in the log folder is listed.
            case 3:
                _strprefix = "";
                break;
            case 4:
                _strprefix = sharedvar._reportfilename;
                break;
            case 5:
                // screenshots keep whatever name the gallery gave them
                _strprefix = "";
                break;
            default:
                break;
        }
        return _strprefix;
    }

    /**
     * Returns the label shown as the window title. Positions follow the same list order as in
     * _currentfolder, so each of the six codes gets its own label.
     */
    public static String _gettypelabel() throws Exception {
        String _strlabel = "";
        switch (BA.switchObjectToInt(_selectedfiletype, _file_reports, _file_oldreports, _file_batterylogs,
                _file_devlogs, _file_triplogs, _file_screenshots)) {
            case 0:
                _strlabel = "Reports";
                break;
            case 1:
                _strlabel = "Old Reports";
                break;
            case 2:
                _strlabel = "HV Battery Logs";
                break;
            case 3:
                _strlabel = "Debug Logs";
                break;
            case 4:
                _strlabel = "Trip Logs";
                break;
            case 5:
                _strlabel = "Screenshots";
                break;
            default:
                break;
        }
        return _strlabel;
    }

    /**
     * Creates fresh wrappers and lists for this instance and sets default sizes that
     * _activity_create later replaces. It clears the refresh flag, which _activity_create sets
     * again.
     */
    public static String _globals() throws Exception {
        mostCurrent._filepanel = new PanelWrapper();
        mostCurrent._sv_filelist = new ScrollViewWrapper();
        mostCurrent._checkboxes = new List();
        mostCurrent._filenames = new List();
        _rowheight = Common.DipToCurrent(50);
        _textsize = 20;
        _refreshrequested = false;
        return "";
    }

    /**
     * Collects the plain files in _folder whose names start with _startingwith or end with
     * _endingwith; a name that matches both is added once. A missing folder gives an empty list.
     * Any exception is logged and the names collected so far are returned, so callers never get
     * null.
     */
    public static List _listfiles(String _folder, String _startingwith, String _endingwith) throws Exception {
        List _strfiles = null;
        List _filenames = null;
        int _intloop = 0;
        String _strcurrentfile = "";
        _strfiles = new List();
        _strfiles.Initialize();
        try {
            if (File.Exists(_folder, "")) {
                _filenames = File.ListFiles(_folder);
                final int limit = _filenames.getSize() - 1;
                for (_intloop = 0; _intloop <= limit; _intloop++) {
                    _strcurrentfile = BA.ObjectToString(_filenames.Get(_intloop));
                    if (Common.Not(File.IsDirectory(_folder, _strcurrentfile))
                            && (_strcurrentfile.startsWith(_startingwith) || _strcurrentfile.endsWith(_endingwith))) {
                        _strfiles.Add(_strcurrentfile);
                    }
                }
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("537683221", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
        }
        return _strfiles;
    }

    /**
     * Starts the delete flow as a resumable sub. The call returns once the first dialog is shown,
     * and the flow continues on each dialog result.
     */
    public static void _mnudelete_click() throws Exception {
        ResumableSub_mnuDelete_Click rsub = new ResumableSub_mnuDelete_Click(null);
        rsub.resume(processBA, null);
    }

    public static void _msgbox_result(int _result) throws Exception {
    }

    /**
     * Holds the delete flow as a state machine. state is the resume point, limit3 and step3 bound
     * the loop over checkboxes, and the fields keep their values across the waits for each
     * confirmation dialog.
     */
    public static class ResumableSub_mnuDelete_Click extends BA.ResumableSub {
        public ResumableSub_mnuDelete_Click(filesmanager parent) {
            this.parent = parent;
        }

        filesmanager parent;
        int limit3;
        int step3;
        int _selected = 0;
        int _i = 0;
        CompoundButtonWrapper.CheckBoxWrapper _chk = null;
        String _filename = "";
        Object _sf = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _selected = 0;
                        break;

                    case 1:
                        this.state = 16;
                        // With no checkboxes the flow jumps to state 16, which shows the no-file
                        // warning.
                        if (filesmanager.mostCurrent._checkboxes.getSize() > 0) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        break;

                    case 4:
                        this.state = 15;
                        step3 = 1;
                        // Loops from 0 to size minus 1 in steps of 1; state 23 tests the bound and
                        // state 24 advances _i.
                        limit3 = filesmanager.mostCurrent._checkboxes.getSize() - 1;
                        _i = 0;
                        this.state = 23;
                        break;

                    case 6:
                        this.state = 7;
                        _chk = new CompoundButtonWrapper.CheckBoxWrapper();
                        _chk = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                                (CheckBox) filesmanager.mostCurrent._checkboxes.Get(_i));
                        break;

                    case 7:
                        this.state = 14;
                        // Unchecked rows go to state 14, which moves on to the next index.
                        if (_chk.getChecked()) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        _selected = _selected + 1;
                        // The name comes from _filenames at the same index, which relies on the
                        // two lists staying index-aligned.
                        _filename = BA.ObjectToString(filesmanager.mostCurrent._filenames.Get(_i));
                        _sf = Common.Msgbox2Async(
                                BA.ObjectToCharSequence(starter._localizator._translate("Delete") + " " + _filename),
                                BA.ObjectToCharSequence(starter._localizator._translate("hasetting_restore_confirm")),
                                starter._localizator._translate("dialog_yes"), "",
                                starter._localizator._translate("dialog_no"),
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null),
                                filesmanager.processBA, false);
                        // Pauses until the dialog raises msgbox_result; resume then continues at
                        // state 25 with the button code in result[0].
                        Common.WaitFor("msgbox_result", filesmanager.processBA, this, _sf);
                        this.state = 25;
                        return;

                    case 25:
                        this.state = 10;
                        _result = (Integer) result[0];
                        break;

                    case 10:
                        this.state = 13;
                        // Only the positive (Yes) button deletes; any other result leaves the file
                        // in place.
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 12;
                        }
                        break;

                    case 12:
                        this.state = 13;
                        // The list is not rebuilt inside the loop. Rebuilding only at state 21
                        // keeps index i pointing at the same file in both lists for the rest of
                        // the loop.
                        File.Delete(filesmanager._currentfolder(),
                                BA.ObjectToString(filesmanager.mostCurrent._filenames.Get(_i)));
                        filesmanager._refreshrequested = true;
                        break;

                    case 13:
                        this.state = 14;
                        break;

                    case 14:
                        this.state = 24;
                        break;

                    case 15:
                        this.state = 16;
                        break;

                    case 16:
                        this.state = 19;
                        // When no row was checked, the no-file warning is shown.
                        if (_selected == 0) {
                            this.state = 18;
                        }
                        break;

                    case 18:
                        this.state = 19;
                        filesmanager._warningnoreport();
                        break;

                    case 19:
                        this.state = 22;
                        // Rebuilds the list once, after all confirmations, if any file was
                        // deleted.
                        if (filesmanager._refreshrequested) {
                            this.state = 21;
                        }
                        break;

                    case 21:
                        this.state = 22;
                        filesmanager._activity_resume();
                        break;

                    case 22:
                        this.state = -1;
                        break;

                    case 23:
                        this.state = 15;
                        // Bound check for either step sign. With step 1 and three checkboxes the
                        // limit is 2, so indices 0, 1 and 2 run and index 3 ends the loop at state
                        // 15.
                        if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) {
                            this.state = 6;
                        }
                        break;

                    case 24:
                        this.state = 23;
                        _i = _i + step3;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Each reload handler sets the refresh flag first, because _activity_resume does nothing
     * without it. It then switches the category and rebuilds.
     */
    public static String _mnureload_click() throws Exception {
        _refreshrequested = true;
        _selectedfiletype = _file_reports;
        _activity_resume();
        return "";
    }

    public static String _mnureloadbattery_click() throws Exception {
        _refreshrequested = true;
        _selectedfiletype = _file_batterylogs;
        _activity_resume();
        return "";
    }

    public static String _mnureloaddev_click() throws Exception {
        _refreshrequested = true;
        _selectedfiletype = _file_devlogs;
        _activity_resume();
        return "";
    }

    public static String _mnureloadscreenshot_click() throws Exception {
        _refreshrequested = true;
        _selectedfiletype = _file_screenshots;
        _activity_resume();
        return "";
    }

    public static String _mnureloadtrip_click() throws Exception {
        _refreshrequested = true;
        _selectedfiletype = _file_triplogs;
        _activity_resume();
        return "";
    }

    /**
     * Collects the names of all checked rows, then shares each one separately from the current
     * folder through mailutils, using the starter's shared directory. With none checked, only the
     * warning appears.
     */
    public static String _mnusend_click() throws Exception {
        int _selected = 0;
        int _i = 0;
        int _itemfile = 0;
        CompoundButtonWrapper.CheckBoxWrapper _chk = null;
        List _l = null;
        String _strfilename = "";
        _l = new List();
        _l.Initialize();
        if (mostCurrent._checkboxes.getSize() > 0) {
            final int limit = mostCurrent._checkboxes.getSize() - 1;
            for (_i = 0; _i <= limit; _i++) {
                _chk = new CompoundButtonWrapper.CheckBoxWrapper();
                _chk = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                        (CheckBox) mostCurrent._checkboxes.Get(_i));
                if (_chk.getChecked()) {
                    _selected = _selected + 1;
                    _l.Add(mostCurrent._filenames.Get(_i));
                }
            }
        }
        if (_selected == 0) {
            _warningnoreport();
        } else {
            final int size = _l.getSize();
            for (_itemfile = 0; _itemfile < size; _itemfile++) {
                _strfilename = BA.ObjectToString(_l.Get(_itemfile));
                mailutils._sharefile(mostCurrent.activityBA, _currentfolder(), _strfilename, starter._shareddir);
            }
        }
        return "";
    }

    /**
     * Opens only the first checked file in ViewReport and stops; other checked rows are ignored.
     * With no checked row, or no rows at all, the warning is shown.
     */
    public static String _mnushow_click() throws Exception {
        CompoundButtonWrapper.CheckBoxWrapper _chk = null;
        int _i = 0;
        if (mostCurrent._checkboxes.getSize() > 0) {
            final int limit = mostCurrent._checkboxes.getSize() - 1;
            for (_i = 0; _i <= limit; _i++) {
                _chk = new CompoundButtonWrapper.CheckBoxWrapper();
                _chk = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                        (CheckBox) mostCurrent._checkboxes.Get(_i));
                if (_chk.getChecked()) {
                    viewreport._folder = _currentfolder();
                    viewreport._filename = BA.ObjectToString(mostCurrent._filenames.Get(_i));
                    Common.StartActivity(processBA, "ViewReport");
                    return "";
                }
            }
        }
        _warningnoreport();
        return "";
    }

    /**
     * Gives each category a distinct code from 0 to 5 and starts on reports. The switch lists
     * elsewhere match these codes by value, so their position order differs from the codes.
     */
    public static String _process_globals() throws Exception {
        _currenttitle = "";
        _file_reports = 0;
        _file_batterylogs = 1;
        _file_triplogs = 2;
        _file_devlogs = 3;
        _file_oldreports = 4;
        _file_screenshots = 5;
        _selectedfiletype = _file_reports;
        return "";
    }

    /**
     * Shows the warning through a resumable sub, so the dialog does not block; callers go on
     * before the user closes it.
     */
    public static void _warningnoreport() throws Exception {
        ResumableSub_WarningNoReport rsub = new ResumableSub_WarningNoReport(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_WarningNoReport extends BA.ResumableSub {
        public ResumableSub_WarningNoReport(filesmanager parent) {
            this.parent = parent;
        }

        filesmanager parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(starter._localizator._translate("No file selected")),
                                BA.ObjectToCharSequence(starter._localizator._translate("dialog_warning")),
                                filesmanager.processBA);
                        // Waits for the dialog to close, then moves to state 1 and ends.
                        Common.WaitFor("msgbox_result", filesmanager.processBA, this, null);
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Posted from onResume. When it runs, it raises activity_resume only if its activity is still
     * current, so a resume queued for an instance that was replaced or paused is dropped. The weak
     * reference keeps the queued message from holding the activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            filesmanager current = filesmanager.mostCurrent;
            if (current != null && current == activity.get()) {
                filesmanager.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (filesmanager) Resume **");
                if (current == filesmanager.mostCurrent) {
                    filesmanager.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Runs the activity_keypress sub for one key, either later from the handler for the back key
     * or directly from onKeyDown.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) filesmanager.processBA.raiseEvent2(filesmanager.this._activity, false,
                    "activity_keypress", false, keyCode);
            // Only an explicit false leaves the key to the activity: for the back key (4) the
            // activity finishes itself, and any other key returns false so onKeyDown falls back to
            // the platform. True or null counts as handled.
            if (result != null && !result) {
                if (keyCode == 4) {
                    filesmanager.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises the stored name plus _click with the menu item's title as sender, and always reports
     * the click as consumed.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            filesmanager.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the current layout has a nonzero width. It then pins the layout
     * params to the measured size and runs afterFirstLayout. The flag stops further runs, and a
     * null mostCurrent ends the polling.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!filesmanager.afterFirstLayout && filesmanager.mostCurrent != null) {
                if (filesmanager.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    filesmanager.mostCurrent.layout.getLayoutParams().height = filesmanager.mostCurrent.layout.getHeight();
                    filesmanager.mostCurrent.layout.getLayoutParams().width = filesmanager.mostCurrent.layout.getWidth();
                    filesmanager.afterFirstLayout = true;
                    filesmanager.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}

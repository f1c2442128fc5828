/*
 * Shows a modal hour-and-minute picker over a host panel and queues further requests so that only
 * one is on screen at a time. Each add call packs its arguments into a map and appends it to a
 * list; when no dialog is open, the head of that list is built into views by _showdialog. Vertical
 * drags on the hour and minute columns step the shared _mhours and _mminutes fields, wrapping
 * around at the ends. A button tap, an outside tap or a dismiss call removes the views and reports
 * the button key and [hour, minute] to `<event>_Click` in the callback module. It then drops the
 * head of the queue and shows the next request. _initialize must run before anything else, because
 * it sets up the queue, the callback target, the host panel and the default colours.
 */
package it.selmenia.libs.dialogitems;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A B4A class whose view events are dispatched by name. For example, a panel created with event
 * name "dialog" has its clicks delivered to _dialog_click, and one created with "RotateHour" has
 * its touches delivered to _rotatehour_touch.
 */
public class dialogtimepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
   	/**
   	 * Method table shared by every instance of the class. The first instance to initialize fills
   	 * it, and later instances reuse it.
   	 */
   	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Binds a BA to this instance only once, since ba stays non-null after the first call. It then
     * runs class_globals, which resets every field to its declared start value. This is why
     * _initialize calls it before assigning anything.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogtimepicker");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, class_globals is invoked by reflection; otherwise it is raised as a
        // normal sub.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dialogtimepicker.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps this instance so that RunMethod can reach the plain Java helpers at the end of the class
 * by name: MeasureMultilineTextHeight, getLastLineHeight, getUserFontScale and getSdkVersion.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Host panel that receives the overlay. Its width and height decide between the portrait layout
 * and the landscape layout, and its child order is what _isontop inspects.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Callback target. Results go to the sub named `<event>_Click` on this object, and only if
 * SubExists finds it.
 */
public Object _mmodule = null;
/**
 * Queue of pending request maps. While _isopen is true, index 0 is the dialog on screen, and every
 * close path removes that entry before showing the next one.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
/**
 * Colours stored by _customizetextcolor and _initialize. _showdialog reads them when it creates
 * views, so a change affects only dialogs built afterwards.
 */
public int _mtitlecolor = 0;
public int _mtimecolor = 0;
public int _mtimebgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * True from the end of _showdialog until a close path removes the overlay. _addtimepickerdialog
 * uses it to decide whether to show a request now or leave it queued.
 */
public boolean _isopen = false;
/**
 * When false, taps on the dimmed area and the back key leave the dialog open; only the buttons or
 * a dismiss call close it.
 */
public boolean _candismiss = false;
public boolean _aspectratio = false;
/**
 * Full-screen translucent overlay for the current dialog. Its tag map carries the event name that
 * _dismisscurrent reads back.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * Panel drawn behind the box as a shadow, used only below SDK 21.
 */
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Border width of the shadow panel in pixels, 20 after class_globals. Half of it sticks out on
 * each side of the box.
 */
public int _mborder = 0;
public boolean _mportrait = false;
/**
 * Counter of move events, shared by both drag handlers, so only every third move event moves the
 * picker.
 */
public int _mcount = 0;
/**
 * Y of the touch at the last step; a new step happens once the finger is more than a tenth of the
 * column height away from it.
 */
public float _mfirstpoint = 0f;
/**
 * Y of the most recent move event that was handled.
 */
public float _mlastpoint = 0f;
/**
 * Selected minute, 0 to 59, and selected hour, 0 to 23. They are set from the request in
 * _showdialog, changed by drags and by the set-time label, and sent to the callback on close.
 */
public int _mminutes = 0;
public int _mhours = 0;
/**
 * Touch-sensitive columns for minutes and hours, plus the non-interactive separator column between
 * them.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlminutes = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhours = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsep = null;
/**
 * Three labels per column, top to bottom: previous value, current value, next value.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lblminutes = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblhours = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblsep = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Key codes sent as the first callback argument. A positive, cancel or negative button sends its
 * own key. Outside taps, _dismisscurrent and the back key, which goes through _dismisscurrent, all
 * send KEY_NONE. KEY_BACKKEY is not sent anywhere in this class.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _key_backkey = 0;
/**
 * Icon kinds chosen in _showdialog from the runtime type of the icon argument.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Queues a dialog request and shows it immediately only if none is open. For example, two calls in
 * a row display the first request, and the second waits at index 1 until the first closes. A null
 * positive, cancel or negative argument omits that button. An Integer is drawn as a Font Awesome
 * glyph, and anything else is used as the caption. An hour or minute out of range is replaced by
 * the current time when the dialog is built.
 */
public String  _addtimepickerdialog(String _title,Object _timebuttontext,Object _positive,Object _cancel,Object _negative,Object _icon,int _hour,int _minute,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mydata = null;
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mydata.Initialize();
_mydata.Put((Object)("title"),(Object)(_title));
_mydata.Put((Object)("setTimeButtonText"),(Object)(_timebuttontext));
_mydata.Put((Object)("positive"),(Object)(_positive));
_mydata.Put((Object)("cancel"),(Object)(_cancel));
_mydata.Put((Object)("negative"),(Object)(_negative));
_mydata.Put((Object)("icon"),(Object)(_icon));
_mydata.Put((Object)("minute"),(Object)(_minute));
_mydata.Put((Object)("hour"),(Object)(_hour));
_mydata.Put((Object)("event"),(Object)(_event));
// The underlying map is stored, so the request survives after this local wrapper goes out of
// scope.
_msglist.Add((Object)(_mydata.getObject()));
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
// Shows the queue head instead of the map just built. This keeps the shown dialog equal to index
// 0, which is the entry every close path later removes.
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_mydata);
 };
return "";
}
/**
 * Same as _addtimepickerdialog, but the start time comes from a ticks value. For example, ticks
 * whose DateTime hour and minute are 14 and 5 open the picker at 14:05.
 */
public String  _addtimepickerdialog2(String _title,Object _timebuttontext,Object _positive,Object _cancel,Object _negative,Object _icon,long _ticks,String _event) throws Exception{
int[] _currtimes = null;
_currtimes = _gettimefromticks(_ticks);
_addtimepickerdialog(_title,_timebuttontext,_positive,_cancel,_negative,_icon,_currtimes[(int) (0)],_currtimes[(int) (1)],_event);
return "";
}
/**
 * Handles a tap on any of the up to three dialog buttons. Common.Sender returns the tapped button,
 * and its tag map, filled in _showdialog, holds the button key and the event name. The views are
 * removed and _isopen cleared before the callback is scheduled.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _mydata = null;
int[] _currtimes = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_currtimes = new int[]{_mhours,_mminutes};
// CallSubDelayed3 runs the callback only after this handler has returned. By then, any next queued
// dialog is already on screen, so an add call made from the callback queues behind it. If no
// matching sub exists, the result is dropped, but the queue still advances.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_mydata.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mydata.Get((Object)("event")))+"_Click",_mydata.Get((Object)("button")),_currtimes);
 };
// Removes the finished request; the size check guards against a list already emptied by
// _dismissall.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
// Shows the next waiting request, if there is one.
if (_msglist.getSize()>0) { 
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_mydata);
 };
return "";
}
/**
 * Resets every field to its start value. The three label arrays get three fresh wrappers each, and
 * the key and icon codes get their fixed numbers. _initialize must still run afterwards to set
 * colours, fonts and the queue.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mtimecolor = 0;
_mtimebgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_mportrait = false;
_mcount = 0;
_mfirstpoint = 0f;
_mlastpoint = 0f;
_mminutes = 0;
_mhours = 0;
_pnlminutes = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlhours = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsep = new anywheresoftware.b4a.objects.PanelWrapper();
_lblminutes = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblminutes.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblminutes[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lblhours = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblhours.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblhours[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lblsep = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblsep.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblsep[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_key_backkey = (int) (4);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Sets whether taps outside the box and the back key close the dialog. The flag is read at the
 * moment of each tap or key press, so it also applies to a dialog that is already open.
 */
public String  _clickoutsidetodismiss(boolean _candismisscurrent) throws Exception{
_candismiss = _candismisscurrent;
return "";
}
/**
 * Each check receives the decimal text of an int, so every colour argument is stored. The colours
 * take effect only in dialogs built after this call.
 */
public String  _customizetextcolor(int _titlecolor,int _timecolor,int _timebgcolor,int _poscolor,int _canccolor,int _negcolor) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_timecolor))) { 
_mtimecolor = _timecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_timebgcolor))) { 
_mtimebgcolor = _timebgcolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_poscolor))) { 
_mposcolor = _poscolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_negcolor))) { 
_mnegcolor = _negcolor;};
return "";
}
/**
 * Handles a tap on the dimmed overlay, whose event name is "dialog"; the sender's tag is the
 * overlay's own map. If outside dismissal is allowed, the dialog closes, KEY_NONE and the current
 * time go to the callback, and the queue advances in the same order as in _button_click. Otherwise
 * the tap is swallowed and nothing changes.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _thispnl = null;
anywheresoftware.b4a.objects.collections.Map _mydata = null;
int[] _currtimes = null;
_thispnl = new anywheresoftware.b4a.objects.PanelWrapper();
_thispnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_thispnl.getTag()));
if (_candismiss==anywheresoftware.b4a.keywords.Common.True) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_currtimes = new int[]{_mhours,_mminutes};
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_mydata.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mydata.Get((Object)("event")))+"_Click",_key_none,_currtimes);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_mydata);
 };
 };
return "";
}
/**
 * Closes the visible dialog and discards every queued request without calling the callback for any
 * of them. It does nothing when no dialog is open.
 */
public String  _dismissall() throws Exception{
if (_isopen==anywheresoftware.b4a.keywords.Common.True) { 
_msglist.Clear();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_pnl.RemoveAllViews();
_pnl.RemoveView();
 };
return "";
}
/**
 * Closes the visible dialog as if the user had tapped outside it: KEY_NONE and the current [hour,
 * minute] go to the callback, then the next queued request is shown. It ignores _candismiss, so
 * the caller can close a dialog that the user cannot. It does nothing when no dialog is open.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mydata = null;
int[] _currtimes = null;
if (_isopen==anywheresoftware.b4a.keywords.Common.True) { 
_mydata = new anywheresoftware.b4a.objects.collections.Map();
// The event name comes from the overlay's tag, because this path has no sender view.
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_currtimes = new int[]{_mhours,_mminutes};
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_mydata.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mydata.Get((Object)("event")))+"_Click",_key_none,_currtimes);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_mydata);
 };
 };
return "";
}
/**
 * Measures the label text at the label's current width and returns the larger of that height and
 * _minheight. For example, a measured height of 30 and a minimum of 40 give 40.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _minheight) throws Exception{
int _l = 0;
int _lastline = 0;
_l = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_lastline = (int)(BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (true) return (int) (anywheresoftware.b4a.keywords.Common.Max((_l),_minheight));
return 0;
}
/**
 * Formats the time as "H:M:00" without padding, for example 9 and 5 as "9:5:00". It parses this
 * with DateTime.TimeParse, which returns ticks for that time on the current date using the current
 * DateTime.TimeFormat.
 */
public long  _getticksfromtime(int _hours,int _minutes) throws Exception{
String _mytime = "";
_mytime = BA.NumberToString(_hours)+":"+BA.NumberToString(_minutes)+":00";
if (true) return anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_mytime);
return 0L;
}
/**
 * Returns [hour, minute] of the ticks, as DateTime.GetHour and DateTime.GetMinute read them.
 */
public int[]  _gettimefromticks(long _ticks) throws Exception{
if (true) return new int[]{anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_ticks),anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_ticks)};
return null;
}
/**
 * Builds the three values shown in a column. For example, value 0 with range 0 to 23 gives [23, 0,
 * 1], and value 59 with range 0 to 59 gives [58, 59, 0].
 */
public int[]  _gettimevalues(int _value,int _min,int _max) throws Exception{
int[] _values = null;
// previous, current and next value, wrapping around at min and max
_values = new int[]{(_value-1),_value,(_value+1)};
if (_value==_min) { 
_values[(int) (0)] = _max;};
if (_value==_max) { 
_values[(int) (2)] = _min;};
if (true) return _values;
return null;
}
/**
 * Must be called before any other method. It resets the fields, stores the callback and host
 * panel, empties the queue and sets the defaults: black text, white time columns, default fonts,
 * and outside-tap dismissal enabled.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _currentactivity,Object _callback) throws Exception{
innerInitialize(_ba);
// Points the native wrapper at this instance so that RunMethod calls reach the helper methods
// defined at the end of the class.
_nativeme.setObject(dialogtimepicker.this);
_mmodule = _callback;
_mact.Initialize(ba,"");
// The panel passed in replaces the one just initialized, so every dialog is added to the caller's
// panel.
_mact = _currentactivity;
_msglist.Initialize();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_candismiss = anywheresoftware.b4a.keywords.Common.True;
_aspectratio = anywheresoftware.b4a.keywords.Common.True;
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mtimecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mtimebgcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_mposcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcanccolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mnegcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcount = (int) (0);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
return "";
}
/**
 * Tells whether this dialog's overlay is the topmost dialog on the host panel. It walks the host's
 * direct children in add order, where later children are drawn above earlier ones. For example,
 * children [our overlay, another dialog's overlay] set the result to true and then back to false.
 * Views added after ours that have no "dialog" tag key do not change the result.
 */
public boolean  _isontop() throws Exception{
boolean _isontop = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.collections.Map _mydata = null;
_isontop = anywheresoftware.b4a.keywords.Common.False;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group1 = _mact;
final int groupLen1 = group1.getSize()
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_v.setObject((android.view.View)(group1.Get(index1)));
// Our own overlay also carries a "dialog" key, so it is matched here first, before the tag check
// in the else branch.
if (_v.getObjectOrNull() instanceof android.view.ViewGroup && (_v.equals((android.view.View)(_pnl.getObject())))) { 
_isontop = anywheresoftware.b4a.keywords.Common.True;
 }else if(_v.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
// another dialog added after ours covers it
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
if (_mydata.ContainsKey((Object)("dialog"))) { 
_isontop = anywheresoftware.b4a.keywords.Common.False;};
 };
 }
};
if (true) return _isontop;
return false;
}
public boolean  _isopened() throws Exception{
if (true) return _isopen;
return false;
}
/**
 * Meant to be fed key codes from the host's key handler. It returns true only for the back key
 * while this dialog is open and on top, which tells the caller the key was handled. Any other key,
 * or a dialog hidden beneath another one, returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _result = false;
_result = anywheresoftware.b4a.keywords.Common.False;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _isopen==anywheresoftware.b4a.keywords.Common.True && _isontop()==anywheresoftware.b4a.keywords.Common.True) { 
if (_candismiss==anywheresoftware.b4a.keywords.Common.True) { 
_dismisscurrent();
 };
// the back key is consumed while the dialog is on top, even if it can't be dismissed
_result = anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return _result;
return false;
}
/**
 * Empty handler for the box panel. Because the box handles its own clicks, taps inside it do not
 * reach _dialog_click and cannot close the dialog.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Turns vertical drags on the hour column into hour steps. Action 0 is a touch down and records
 * the start point; action 2 is a move. Dragging down lowers the hour and dragging up raises it,
 * one step each time the finger passes a tenth of the column height since the last step. For
 * example, with a 300 px column (interval 30), a move from y 100 to y 135 turns 10 into 9, and the
 * labels show 8, 9, 10.
 */
public String  _rotatehour_touch(int _action,float _x,float _y) throws Exception{
int _interval = 0;
// only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
if (true) return "";
 }else {
_mcount = (int) (0);
 };
 };
switch (_action) {
case 0: {
_mfirstpoint = _y;
_mlastpoint = _y;
 break; }
case 2: {
// Move events whose y lies outside the column are ignored, so the step count stays tied to the
// column height.
if (_y<0 || _y>_pnlhours.getHeight()) { 
if (true) return "";
 };
_interval = (int) (_pnlhours.getHeight()/(double)10);
_mlastpoint = _y;
// A positive difference means the finger moved down the screen.
if (_mlastpoint-_mfirstpoint>0) { 
if (anywheresoftware.b4a.keywords.Common.Abs(_mlastpoint-_mfirstpoint)>_interval) { 
_mhours = (int) (_mhours-1);
// Wraps below 0 to 23, and the labels follow: at 0 the previous label shows 23, and at 23 the next
// label shows 0.
if (_mhours<0) { 
_mhours = (int) (23);};
if (_mhours==0) { 
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence(23));
 }else {
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence(_mhours-1));
 };
_lblhours[(int) (1)].setText(BA.ObjectToCharSequence(_mhours));
if (_mhours==23) { 
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence(0));
 }else {
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence(_mhours+1));
 };
// Resetting the reference point makes a long drag step repeatedly, once per interval, instead of
// only once.
_mfirstpoint = _y;
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Abs(_mlastpoint-_mfirstpoint)>_interval) { 
// Moving up raises the hour and wraps 23 to 0.
_mhours = (int) (_mhours+1);
if (_mhours>23) { 
_mhours = (int) (0);};
if (_mhours==0) { 
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence(23));
 }else {
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence(_mhours-1));
 };
_lblhours[(int) (1)].setText(BA.ObjectToCharSequence(_mhours));
if (_mhours==23) { 
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence(0));
 }else {
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence(_mhours+1));
 };
_mfirstpoint = _y;
 };
 };
 break; }
}
;
return "";
}
/**
 * Same drag logic as _rotatehour_touch, applied to minutes 0 to 59, with labels formatted to two
 * digits by NumberFormat(x, 2, 0). For example, dragging up from 59 gives 0, and the labels become
 * 59, 00, 01. It shares _mcount and the reference points with the hour handler.
 */
public String  _rotateminute_touch(int _action,float _x,float _y) throws Exception{
int _interval = 0;
// only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
if (true) return "";
 }else {
_mcount = (int) (0);
 };
 };
switch (_action) {
case 0: {
_mfirstpoint = _y;
_mlastpoint = _y;
 break; }
case 2: {
// Move events outside the minutes column are dropped.
if (_y<0 || _y>_pnlminutes.getHeight()) { 
if (true) return "";
 };
_interval = (int) (_pnlminutes.getHeight()/(double)10);
_mlastpoint = _y;
if (_mlastpoint-_mfirstpoint>0) { 
if (anywheresoftware.b4a.keywords.Common.Abs(_mlastpoint-_mfirstpoint)>_interval) { 
_mminutes = (int) (_mminutes-1);
if (_mminutes<0) { 
// Wraps from 0 down to 59.
_mminutes = (int) (59);};
if (_mminutes==0) { 
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(59));
 }else {
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes-1,(int) (2),(int) (0))));
 };
_lblminutes[(int) (1)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes,(int) (2),(int) (0))));
if (_mminutes==59) { 
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(0,(int) (2),(int) (0))));
 }else {
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes+1,(int) (2),(int) (0))));
 };
_mfirstpoint = _y;
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Abs(_mlastpoint-_mfirstpoint)>_interval) { 
_mminutes = (int) (_mminutes+1);
if (_mminutes>59) { 
// Wraps from 59 up to 0.
_mminutes = (int) (0);};
if (_mminutes==0) { 
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(59));
 }else {
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes-1,(int) (2),(int) (0))));
 };
_lblminutes[(int) (1)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes,(int) (2),(int) (0))));
if (_mminutes==59) { 
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(0,(int) (2),(int) (0))));
 }else {
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes+1,(int) (2),(int) (0))));
 };
_mfirstpoint = _y;
 };
 };
 break; }
}
;
return "";
}
/**
 * Handles a tap on the set-time label: it sets the picker to the current hour and minute and
 * refits all nine label texts. The result is reported only when the dialog is closed.
 */
public String  _setcurrenttime_click() throws Exception{
int[] _ct = null;
int[] _cm = null;
int _j = 0;
_mhours = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mminutes = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Hours use the range 0 to 23 and minutes 0 to 59, so the neighbours wrap; for example, at 23:59
// the labels show 22/23/0 and 58/59/00.
_ct = _gettimevalues(_mhours,(int) (0),(int) (23));
_cm = _gettimevalues(_mminutes,(int) (0),(int) (59));
{
final int step6 = 1;
final int limit6 = (int) (2);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
_lblhours[_j].setText(BA.ObjectToCharSequence(_ct[_j]));
// Each label is refitted to at most 24, since a new value can have a different width.
_settextsize(_lblhours[_j],(float) (24));
_lblminutes[_j].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_cm[_j],(int) (2),(int) (0))));
_settextsize(_lblminutes[_j],(float) (24));
_settextsize(_lblsep[_j],(float) (24));
 }
};
return "";
}
/**
 * Stores the title font and the time font used by dialogs built afterwards. If an assignment
 * throws, the exception is logged and the default typeface is used for that font instead.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msgfont) throws Exception{
try {
_mtitlefont = _titlefont;
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("111468804",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
try {
_mmsgfont = _msgfont;
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("111468811",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return "";
}
/**
 * Finds by bisection the largest text size, up to _maxsize, at which the label text fits the label
 * height. It returns that size, or -1 without changes when the label is invisible. _showdialog
 * uses the return value to give all text buttons one common size.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _maxsize) throws Exception{
float _minsize = 0f;
float _fontscale = 0f;
float _highsize = 0f;
float _lowsize = 0f;
int _lblheight = 0;
int _txheight = 0;
if (_lbl.getVisible()) { 
_fontscale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[]{})));
_minsize = (float) (5);
_lowsize = _minsize;
// The upper bound is clamped between 6 and 144. For example, a maximum of 200 starts at 144, and a
// maximum of 3 starts at 6.
_highsize = (float) (anywheresoftware.b4a.keywords.Common.Max(_minsize+1,anywheresoftware.b4a.keywords.Common.Min(_maxsize,(double) (144))));
_lbl.setTextSize(_highsize);
_lblheight = _lbl.getHeight();
// The height is measured at the label's layout width, so the label must already be added with an
// explicit width.
_txheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// narrow the size between LowSize and HighSize until the text fits the label height
while (_highsize-_lowsize>0.5 || (_txheight>_lblheight && _lowsize>_minsize)) {
// The trial size is the midpoint between the low and high bounds, with the half-gap divided by the
// user font scale. With scale 1.0 and bounds 5 and 24, the first trial is 14.5; if the text then
// fits, 14.5 becomes the new low bound, otherwise the new high bound.
_lbl.setTextSize((float) (_lowsize+(_highsize-_lowsize)/(double)2.0/(double)_fontscale));
_txheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
if (_txheight>=_lblheight) { 
_highsize = (float) (_lowsize+(_highsize-_lowsize)/(double)2.0/(double)_fontscale);
 }else {
_lowsize = (float) (_lowsize+(_highsize-_lowsize)/(double)2.0/(double)_fontscale);
 };
 }
;
if (true) return _lbl.getTextSize();
 }else {
if (true) return (float) (-1);
 };
return 0f;
}
/**
 * Builds the views for one request map and makes them visible. It creates the translucent overlay,
 * a box that starts at zero height and grows as each row is added, the title with an optional
 * icon, a divider, and the picker panel with hour, separator and minute columns. Then come the
 * fade overlays, an optional set-time label and up to three buttons, arranged for portrait or
 * landscape. Finally the box is centred vertically and given a shadow or elevation. It also sets
 * _mhours and _mminutes from the request.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _mydata) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblawesome = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcs = null;
int _pnlwidth = 0;
int _icontype = 0;
anywheresoftware.b4a.objects.collections.Map _pnltag = null;
anywheresoftware.b4a.objects.CSBuilder _mycs = null;
anywheresoftware.b4a.objects.LabelWrapper[] _dividers = null;
int _j = 0;
int _interval = 0;
int _topmargin = 0;
int _btn_pkr_width = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _coltime = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_pkr = null;
float _phour_w = 0f;
float _psep_sw = 0f;
float _ph_h = 0f;
float _h = 0f;
int[] _ct = null;
int[] _cm = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.LabelWrapper _ftop = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gdb = null;
anywheresoftware.b4a.objects.LabelWrapper _fbottom = null;
anywheresoftware.b4a.objects.LabelWrapper _setcurrenttime = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colback = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colbtns = null;
int _btn_height = 0;
int _buttoncount = 0;
anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
anywheresoftware.b4a.objects.collections.Map _mtagdata = null;
anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
int _buttonwidth = 0;
float _minshd = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnx = null;
anywheresoftware.b4a.objects.collections.Map _xmydata = null;
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblawesome = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcs = new anywheresoftware.b4a.objects.LabelWrapper();
// A host wider than tall is treated as landscape, and the box takes 70% of the width; otherwise it
// takes 90%. For example, a 1080 px wide portrait host gives a 972 px box.
if (_mact.getWidth()>_mact.getHeight()) { 
_mportrait = anywheresoftware.b4a.keywords.Common.False;
_pnlwidth = (int) (_mact.getWidth()*0.7);
 }else {
_mportrait = anywheresoftware.b4a.keywords.Common.True;
_pnlwidth = (int) (_mact.getWidth()*0.9);
 };
_icontype = _icon_none;
// The icon kind is decided by runtime type: a Bitmap, an Integer or a SpannableStringBuilder. Any
// other type keeps ICON_NONE, and the title then takes the full width.
if (_mydata.Get((Object)("icon"))!= null) { 
// switchObjectToInt returns the index of the first test equal to true, so case 0 is Bitmap, case 1
// is Integer and case 2 is SpannableStringBuilder.
switch (BA.switchObjectToInt(true,_mydata.Get((Object)("icon")) instanceof android.graphics.Bitmap,_mydata.Get((Object)("icon")) instanceof Integer,_mydata.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_icontype = _icon_bitmap;
_imgicon.Initialize(ba,"");
_imgicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break; }
case 1: {
// a number is a Font Awesome character code
_icontype = _icon_fa;
_lblawesome.Initialize(ba,"");
_lblawesome.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lblawesome.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
case 2: {
_icontype = _icon_csbuilder;
_lblcs.Initialize(ba,"");
_lblcs.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lblcs.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
}
;
 };
// The event name "dialog" routes overlay taps to _dialog_click. The overlay is hidden until
// building is finished, so partial layouts are not drawn.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
_pnltag = new anywheresoftware.b4a.objects.collections.Map();
_pnltag.Initialize();
// The tag is read by _dismisscurrent for the event name and by _isontop, where the "dialog" key
// marks the view as a dialog overlay.
_pnltag.Put((Object)("button"),(Object)(_key_none));
_pnltag.Put((Object)("event"),_mydata.Get((Object)("event")));
_pnltag.Put((Object)("dialog"),(Object)("dialogmessage"));
_pnl.setTag(_pnltag.getObject());
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_colback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colback.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_colback.getObject()));
// The box is centred horizontally and starts with zero height; its top is set only after all rows
// are added.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_pnlwidth)/(double)2),(int) (0),_pnlwidth,(int) (0));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbltitle.setTypeface(_mtitlefont.getObject());
_lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbltitle.setTextColor(_mtitlecolor);
_lbltitle.setTextSize((float) (18));
_lbltitle.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lbltitle.setText(BA.ObjectToCharSequence(_mydata.Get((Object)("title"))));
// With an icon, the left 40 dip hold the icon and the title starts at 50 dip; without one, the
// title starts at 10 dip.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_imgicon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_imgicon.setBitmap((android.graphics.Bitmap)(_mydata.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_lblcs.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblcs.setText(BA.ObjectToCharSequence(_mydata.Get((Object)("icon"))));
_settextsize(_lblcs,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_lblawesome.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_mycs = new anywheresoftware.b4a.objects.CSBuilder();
_mycs.Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_mydata.Get((Object)("icon"))))))).PopAll();
_lblawesome.setText(BA.ObjectToCharSequence(_mycs.getObject()));
_settextsize(_lblawesome,(float) (72));
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 break; }
}
;
_lbltitle.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbltitle.setEllipsize("END");
// The box height becomes the 40 dip title row.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lbltitle.getHeight()));
_dividers = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _dividers.length;
for (int i0 = 0;i0 < d0;i0++) {
_dividers[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step114 = 1;
final int limit114 = (int) (2);
_j = (int) (0) ;
for (;_j <= limit114 ;_j = _j + step114 ) {
_dividers[_j].Initialize(ba,"");
_dividers[_j].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }
};
// _interval is first the 2 dip divider thickness and is then reused as the picker height.
_interval = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_dividers[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_interval);
_pnlbox.setHeight(_pnlbox.getHeight());
if (_pnl.getHeight()>_pnl.getWidth()) { 
_topmargin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
_interval = (int) (_pnl.getHeight()-_topmargin*2-_lbltitle.getHeight()-_interval);
_interval = (int) (_interval-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// room for the button row
if ((_mydata.Get((Object)("positive"))!= null) || (_mydata.Get((Object)("cancel"))!= null) || (_mydata.Get((Object)("negative"))!= null)) { 
_interval = (int) (_interval-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 };
 }else {
_topmargin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_interval = (int) (_pnl.getHeight()-_topmargin*2-_lbltitle.getHeight()-_interval);
_interval = (int) (_interval-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// In landscape, the height is also limited to the overlay height less 20 dip.
_interval = (int) (anywheresoftware.b4a.keywords.Common.Min(_interval,_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 };
_interval = (int) (anywheresoftware.b4a.keywords.Common.Min(_interval,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
_btn_pkr_width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130));
_coltime = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_coltime.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnl_pkr = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_pkr.Initialize(ba,"");
_pnl_pkr.setBackground((android.graphics.drawable.Drawable)(_coltime.getObject()));
// In portrait, the picker spans the box less 20 dip. In landscape, it leaves 130 dip on the right,
// where the buttons are stacked.
if (_pnl.getHeight()>_pnl.getWidth()) { 
_pnlbox.AddView((android.view.View)(_pnl_pkr.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_interval);
_pnlbox.setHeight(_pnlbox.getHeight()+_interval);
_pnlbox.setHeight(_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 }else {
_pnlbox.AddView((android.view.View)(_pnl_pkr.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getWidth()-_btn_pkr_width,_interval);
_pnlbox.setHeight(_pnlbox.getHeight()+_interval);
_pnlbox.setHeight(_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 };
_pnlminutes.Initialize(ba,"RotateMinute");
_pnlminutes.setColor(_mtimebgcolor);
_pnlhours.Initialize(ba,"RotateHour");
_pnlhours.setColor(_mtimebgcolor);
_pnlsep.Initialize(ba,"");
_pnlsep.setColor(_mtimebgcolor);
// The picker width is split into 40% hours, 20% separator and 40% minutes. For example, at density
// 1 a 300 px picker puts hours at 10 px with width 108, the separator at 122 with width 56, and
// minutes at 182 with width 108. Each column is inset 4 dip top and bottom.
_phour_w = (float) (_pnl_pkr.getWidth()/(double)10*4);
_psep_sw = (float) (_pnl_pkr.getWidth()/(double)10*2);
_ph_h = (float) (_pnl_pkr.getHeight()/(double)3);
_pnl_pkr.AddView((android.view.View)(_pnlhours.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_phour_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(int) (_pnl_pkr.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_pnl_pkr.AddView((android.view.View)(_pnlsep.getObject()),(int) (1*_phour_w+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_psep_sw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_pnl_pkr.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_pnl_pkr.AddView((android.view.View)(_pnlminutes.getObject()),(int) (1*_phour_w+_psep_sw+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_phour_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(int) (_pnl_pkr.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
// The request's hour and minute become the picker state. A value outside 0 to 23 or 0 to 59 is
// replaced by the current time, so for example hour 25 opens at the current hour.
_mminutes = (int) (BA.ObjectToNumber(_mydata.Get((Object)("minute"))));
_mhours = (int) (BA.ObjectToNumber(_mydata.Get((Object)("hour"))));
if (_mminutes<0 || _mminutes>59) { 
_mminutes = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
if (_mhours<0 || _mhours>23) { 
_mhours = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
// Each label takes one third of the column height, so the rows start at 0, h and 2h, and the
// middle row holds the current value.
_h = (float) (_pnlminutes.getHeight()/(double)3);
{
final int step193 = 1;
final int limit193 = (int) (2);
_j = (int) (0) ;
for (;_j <= limit193 ;_j = _j + step193 ) {
_lblhours[_j].Initialize(ba,"");
_lblminutes[_j].Initialize(ba,"");
_lblsep[_j].Initialize(ba,"");
_pnlhours.AddView((android.view.View)(_lblhours[_j].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_j*_h),_pnlhours.getWidth(),(int) (_h));
_pnlminutes.AddView((android.view.View)(_lblminutes[_j].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_j*_h),_pnlminutes.getWidth(),(int) (_h));
_pnlsep.AddView((android.view.View)(_lblsep[_j].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_j*_h),_pnlsep.getWidth(),(int) (_h));
_lblhours[_j].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblminutes[_j].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblsep[_j].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblhours[_j].setTypeface(_mmsgfont.getObject());
_lblminutes[_j].setTypeface(_mmsgfont.getObject());
_lblhours[_j].setTextColor(_mtimecolor);
_lblminutes[_j].setTextColor(_mtimecolor);
_lblsep[_j].setTextColor(_mtimecolor);
// Only the middle separator label shows the colon; the outer two stay empty but are still sized.
if (_j==1) { 
_lblsep[_j].setText(BA.ObjectToCharSequence(":"));};
_lblhours[_j].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblhours[_j].setEllipsize("END");
_lblminutes[_j].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblminutes[_j].setEllipsize("END");
_lblsep[_j].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblsep[_j].setEllipsize("END");
 }
};
// Fills the previous, current and next labels, and then fits each to at most 24. Hours are shown
// as plain numbers, minutes with two digits.
_ct = _gettimevalues(_mhours,(int) (0),(int) (23));
_cm = _gettimevalues(_mminutes,(int) (0),(int) (59));
{
final int step238 = 1;
final int limit238 = (int) (2);
_j = (int) (0) ;
for (;_j <= limit238 ;_j = _j + step238 ) {
_lblhours[_j].setText(BA.ObjectToCharSequence(_ct[_j]));
_settextsize(_lblhours[_j],(float) (24));
_lblminutes[_j].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_cm[_j],(int) (2),(int) (0))));
_settextsize(_lblminutes[_j],(float) (24));
_settextsize(_lblsep[_j],(float) (24));
 }
};
// fading overlays on the upper and lower thirds of the picker
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// BOTTOM_TOP puts the first colour at the bottom, so the top overlay is half-transparent white
// near the middle and opaque white at the top edge. The bottom overlay uses TOP_BOTTOM with the
// same colours, mirroring it.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_ftop = new anywheresoftware.b4a.objects.LabelWrapper();
_ftop.Initialize(ba,"");
_ftop.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_pnl_pkr.AddView((android.view.View)(_ftop.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_pnl_pkr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_pnl_pkr.getHeight()/(double)3));
_gdb = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gdb.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_fbottom = new anywheresoftware.b4a.objects.LabelWrapper();
_fbottom.Initialize(ba,"");
_fbottom.setBackground((android.graphics.drawable.Drawable)(_gdb.getObject()));
// The bottom overlay starts one row height plus 3 dip above the bottom edge, so it covers the
// lower third.
_pnl_pkr.AddView((android.view.View)(_fbottom.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_pnl_pkr.getHeight()-_ph_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_pnl_pkr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_pnl_pkr.getHeight()/(double)3));
// The two remaining dividers mark the row boundaries at h and 2h, framing the current value.
_pnl_pkr.AddView((android.view.View)(_dividers[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_ph_h),(int) (_pnl_pkr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_pnl_pkr.AddView((android.view.View)(_dividers[(int) (2)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (2*_ph_h),(int) (_pnl_pkr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The set-time label is added only when a text was given. It sits below the picker, matches its
// width, and fires _setcurrenttime_click.
if (_mydata.Get((Object)("setTimeButtonText"))!= null) { 
_setcurrenttime = new anywheresoftware.b4a.objects.LabelWrapper();
_setcurrenttime.Initialize(ba,"SetCurrentTime");
_colback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colback.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_btn_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_setcurrenttime.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_setcurrenttime.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_setcurrenttime.setBackground((android.graphics.drawable.Drawable)(_colback.getObject()));
_setcurrenttime.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Case 0 is an Integer, drawn as a Font Awesome glyph; any other value is shown as text.
switch (BA.switchObjectToInt(true,_mydata.Get((Object)("setTimeButtonText")) instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_mydata.Get((Object)("setTimeButtonText"))))))).PopAll();
_setcurrenttime.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_setcurrenttime.setText(BA.ObjectToCharSequence(_mydata.Get((Object)("setTimeButtonText"))));
 break; }
}
;
_pnlbox.AddView((android.view.View)(_setcurrenttime.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnl_pkr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),_btn_height);
_pnlbox.setHeight(_pnlbox.getHeight()+_btn_height);
_pnlbox.setHeight(_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_settextsize(_setcurrenttime,(float) (24));
 };
_colbtns = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colbtns.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_buttoncount = (int) (0);
_btn_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// Every button uses the event name "Button", so taps go to _button_click. Its tag map is the only
// link back to which key was pressed and which event to raise.
if (_mydata.Get((Object)("positive"))!= null) { 
_button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_button1.Initialize(ba,"Button");
_button1.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_button1.setBackground((android.graphics.drawable.Drawable)(_colbtns.getObject()));
_mtagdata = new anywheresoftware.b4a.objects.collections.Map();
_mtagdata.Initialize();
_mtagdata.Put((Object)("button"),(Object)(_key_positive));
_mtagdata.Put((Object)("event"),_mydata.Get((Object)("event")));
_button1.setTag(_mtagdata.getObject());
_button1.setTextColor(_mposcolor);
_button1.setTextSize((float) (12));
switch (BA.switchObjectToInt(true,_mydata.Get((Object)("positive")) instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_mydata.Get((Object)("positive"))))))).PopAll();
_button1.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The positive button sets the count to 1; cancel and negative add 1 each, giving 0 to 3.
_buttoncount = (int) (1);
 break; }
default: {
_button1.setText(BA.ObjectToCharSequence(_mydata.Get((Object)("positive"))));
_buttoncount = (int) (1);
 break; }
}
;
 };
if (_mydata.Get((Object)("cancel"))!= null) { 
_buttoncount = (int) (_buttoncount+1);
_button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_button2.Initialize(ba,"Button");
_button2.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_button2.setBackground((android.graphics.drawable.Drawable)(_colbtns.getObject()));
_mtagdata = new anywheresoftware.b4a.objects.collections.Map();
_mtagdata.Initialize();
_mtagdata.Put((Object)("button"),(Object)(_key_cancel));
_mtagdata.Put((Object)("event"),_mydata.Get((Object)("event")));
_button2.setTag(_mtagdata.getObject());
_button2.setTextColor(_mcanccolor);
_button2.setTextSize((float) (12));
switch (BA.switchObjectToInt(true,_mydata.Get((Object)("cancel")) instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_mydata.Get((Object)("cancel"))))))).PopAll();
_button2.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_button2.setText(BA.ObjectToCharSequence(_mydata.Get((Object)("cancel"))));
 break; }
}
;
 };
if (_mydata.Get((Object)("negative"))!= null) { 
_buttoncount = (int) (_buttoncount+1);
_button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_button3.Initialize(ba,"Button");
_button3.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_button3.setBackground((android.graphics.drawable.Drawable)(_colbtns.getObject()));
_mtagdata = new anywheresoftware.b4a.objects.collections.Map();
_mtagdata.Initialize();
_mtagdata.Put((Object)("button"),(Object)(_key_negative));
_mtagdata.Put((Object)("event"),_mydata.Get((Object)("event")));
_button3.setTag(_mtagdata.getObject());
_button3.setTextColor(_mnegcolor);
_button3.setTextSize((float) (12));
switch (BA.switchObjectToInt(true,_mydata.Get((Object)("negative")) instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_mydata.Get((Object)("negative"))))))).PopAll();
_button3.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_button3.setText(BA.ObjectToCharSequence(_mydata.Get((Object)("negative"))));
 break; }
}
;
 };
// In portrait, the buttons share the box width after a 10 dip margin per button plus 10 dip. For
// example, a 972 px box with three buttons at density 1 gives (972-10-30)/3 = 310 px each. In
// landscape, each button is 100 dip wide.
_buttonwidth = 0;
if (_mportrait==anywheresoftware.b4a.keywords.Common.True) { 
_buttonwidth = (int) ((_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_buttoncount))/(double)_buttoncount);
_btn_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 }else {
_buttonwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_btn_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 };
// portrait: buttons in a row below the picker; landscape: stacked to the right of the picker
switch (_buttoncount) {
case 0: {
_btn_height = (int) (0);
 break; }
case 1: {
if (_mportrait==anywheresoftware.b4a.keywords.Common.True) { 
if (_mydata.Get((Object)("positive"))!= null) { 
// With a single button, whichever one exists goes to the left slot in portrait, or to the top of
// the right-hand stack in landscape.
_pnlbox.AddView((android.view.View)(_button1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_btn_height);};
if (_mydata.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_button2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_btn_height);};
if (_mydata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_button3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_btn_height);};
 }else {
if (_mydata.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_button1.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnl_pkr.getTop(),_buttonwidth,_btn_height);};
if (_mydata.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_button2.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnl_pkr.getTop(),_buttonwidth,_btn_height);};
if (_mydata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_button3.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnl_pkr.getTop(),_buttonwidth,_btn_height);};
 };
 break; }
// With two buttons, negative takes the first slot, and cancel takes the second slot if negative
// exists or the first slot otherwise. Positive always takes the second slot, since it can only
// pair with one of the others.
case 2: {
if (_mportrait==anywheresoftware.b4a.keywords.Common.True) { 
if (_mydata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_button3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_btn_height);};
if (_mydata.Get((Object)("cancel"))!= null) { 
if (_mydata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_button2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_btn_height);
 }else {
_pnlbox.AddView((android.view.View)(_button2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_btn_height);
 };
 };
if (_mydata.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_button1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_btn_height);};
 }else {
if (_mydata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_button3.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnl_pkr.getTop(),_buttonwidth,_btn_height);};
if (_mydata.Get((Object)("cancel"))!= null) { 
if (_mydata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_button2.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnl_pkr.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_buttonwidth,_btn_height);
 }else {
_pnlbox.AddView((android.view.View)(_button2.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnl_pkr.getTop(),_buttonwidth,_btn_height);
 };
 };
if (_mydata.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_button1.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnl_pkr.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_buttonwidth,_btn_height);};
 };
 break; }
case 3: {
// With all three buttons, the order is negative, cancel, positive: left to right in portrait, or
// top to bottom 50 dip apart in landscape.
if (_mportrait==anywheresoftware.b4a.keywords.Common.True) { 
_pnlbox.AddView((android.view.View)(_button3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_btn_height);
_pnlbox.AddView((android.view.View)(_button2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_btn_height);
_pnlbox.AddView((android.view.View)(_button1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_buttonwidth+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_btn_height);
 }else {
_pnlbox.AddView((android.view.View)(_button3.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnl_pkr.getTop(),_buttonwidth,_btn_height);
_pnlbox.AddView((android.view.View)(_button2.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnl_pkr.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_buttonwidth,_btn_height);
_pnlbox.AddView((android.view.View)(_button1.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnl_pkr.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),_buttonwidth,_btn_height);
 };
 break; }
}
;
// all text buttons share the smallest size that fits
_minshd = (float) (144);
if (_mydata.Get((Object)("positive"))!= null) { 
_button1.setHeight(_btn_height);
// Only String captions are measured; each fit is capped at 24, and the smallest result wins.
if (_mydata.Get((Object)("positive")) instanceof String) { 
_minshd = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_button1.getObject())),(float) (24)),_minshd));
 };
 };
if (_mydata.Get((Object)("cancel"))!= null) { 
_button2.setHeight(_btn_height);
if (_mydata.Get((Object)("cancel")) instanceof String) { 
_minshd = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_button2.getObject())),(float) (24)),_minshd));
 };
 };
if (_mydata.Get((Object)("negative"))!= null) { 
_button3.setHeight(_btn_height);
if (_mydata.Get((Object)("negative")) instanceof String) { 
_minshd = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_button3.getObject())),(float) (24)),_minshd));
 };
 };
{
final anywheresoftware.b4a.BA.IterableList group266 = _pnlbox.GetAllViewsRecursive();
final int groupLen266 = group266.getSize()
;int index266 = 0;
;
for (; index266 < groupLen266;index266++){
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v.setObject((android.view.View)(group266.Get(index266)));
// Walks every nested view of the box and applies the shared size to each button whose tag map has
// a "button" key.
if (_v.getObjectOrNull() instanceof android.widget.Button && _v.getTag()!= null) { 
_btnx = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnx.setObject((android.widget.Button)(_v.getObject()));
_xmydata = new anywheresoftware.b4a.objects.collections.Map();
_xmydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btnx.getTag()));
if (_xmydata.ContainsKey((Object)("button"))) { 
_btnx.setTextSize(_minshd);
 };
 };
 }
};
// Only the portrait layout adds the button row to the box height; in landscape, the buttons sit
// beside the picker.
if (_pnl.getHeight()>_pnl.getWidth() && _btn_height!=0) { 
_pnlbox.setHeight(_pnlbox.getHeight()+_btn_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 };
// The box is centred vertically but never above the top margin. For example, a 400 px box in an
// 800 px overlay gets top 200, while a 790 px box with a 25 px margin gets top 25.
_pnlbox.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(_topmargin,(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// before Lollipop there is no elevation, so a shadow panel is drawn behind the box
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) < 21) {
_colback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colback.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_colback.getObject()));
// The shadow is larger than the box by _mborder and centred on it, so with the value 20 it extends
// 10 px on each side. BringToFront then keeps the box above its shadow.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
_pnlbox.BringToFront();
 }else {
// On SDK 21 and later, the box is raised one unit above the overlay's 24 dip elevation.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
// _isopen is set only after the overlay is visible, which marks the head of the queue as shown.
_isopen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * String overload; it forwards the text as a CharSequence.
 */
public int MeasureMultilineTextHeight(android.widget.TextView _textview, String _textstring) {
return MeasureMultilineTextHeight(_textview, (java.lang.CharSequence) _textstring);
}
/**
 * Lays the text out with StaticLayout at the view's layout width minus its horizontal padding. It
 * returns the top of the line after the last one, which is the total text height. As a side
 * result, it stores the average line height; for example, three lines totalling 90 px store 30.
 */
public int MeasureMultilineTextHeight(android.widget.TextView _textview, java.lang.CharSequence _textstring) {
android.text.StaticLayout _sl = new android.text.StaticLayout(_textstring,_textview.getPaint(),_textview.getLayoutParams().width-_textview.getPaddingLeft()-_textview.getPaddingRight(),android.text.Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,true);
lastLineHeight = _sl.getLineTop(_sl.getLineCount())/_sl.getLineCount();
return _sl.getLineTop(_sl.getLineCount());
}
/**
 * Written by every MeasureMultilineTextHeight call and read back through getLastLineHeight, so it
 * reflects the most recent measurement only.
 */
int lastLineHeight;
public int getLastLineHeight(){
return lastLineHeight;
}

/**
 * The system font scale from the app configuration, where 1.0 is the default size. _settextsize
 * divides its bisection steps by this value.
 */
public float getUserFontScale(){
	return BA.applicationContext.getResources().getConfiguration().fontScale;

}
/**
 * Stores the sender so that Common.Sender can return it, and reports SubNotFound for every name,
 * which leaves event dispatch to the method table in htSubs.
 */
@Override
public Object  callSub(String _sub, Object _sender, Object[] _args) throws Exception {
	 BA.senderHolder.set(_sender);
	 return BA.SubDelegator.SubNotFound;
}
/**
 * The device API level; _showdialog compares it with 21 to choose between a shadow panel and
 * elevation.
 */
public static int  getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}

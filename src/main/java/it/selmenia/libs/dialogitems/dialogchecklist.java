/*
 * Shows a queue of modal checklist dialogs on an Android panel. Each dialog has a title, an
 * optional icon, a message, a list of items that each toggle a checked flag, and up to three
 * buttons. Callers run _initialize, optionally set colors, fonts and behavior, then call
 * _addchecklistdialog; requests are stored as maps in _msglist, and _showdialog draws only the
 * head while _isopen is set. Item taps flip entries of _mchecked and redraw that row's check or
 * toggle glyph. A button tap, an outside tap or a back key passed to _keypress closes the current
 * dialog, calls the host module's <event>_Click with a button key and the checked array, and then
 * shows the next queued request. Text sizing uses the Java helpers at the end of the class,
 * reached through _nativeme.
 */
package it.selmenia.libs.dialogitems;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each instance owns one overlay panel and one request queue, so dialogs from the same instance
 * appear one at a time.
 */
public class dialogchecklist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance: it is filled from the class on the first
     * initialization and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA context only once, then resets every field to its default by
     * running _class_globals. _initialize relies on this running before it applies its own
     * defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogchecklist");

            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is found by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogchecklist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Bound to this object by _initialize, so RunMethod can reach the Java helpers at the end of the
 * class.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Parent panel for the overlay. Its size sets the dialog width and height limits, and the order of
 * its children decides _isontop.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module searched for the <event>_Click callback.
 */
public Object _mmodule = null;
/**
 * Queue of pending request maps. While _isopen is true, index 0 is the dialog on screen.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mitemcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * FontAwesome character codes drawn for the on and off toggle glyphs.
 */
public int _toggleon = 0;
public int _toggleoff = 0;
/**
 * Tag of the last tapped item row, which is that item's index.
 */
public Object _mindex = null;
public boolean _isopen = false;
public boolean _candismiss = false;
public boolean _aspectratio = false;
/**
 * Number of buttons in the current dialog, written by _showdialog.
 */
public int _mbuttons = 0;
/**
 * Checked flags of the current dialog, one per item, taken from the request's checked array. Item
 * taps flip entries, and callbacks receive this array.
 */
public boolean[] _mchecked = null;
public int _mviewtype = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Width in pixels of the shadow border drawn before API 21; the shadow panel extends half of it
 * past each side of the box.
 */
public int _mborder = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Button keys passed as the first callback argument; _key_none means the dialog closed without a
 * button.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _key_item = 0;
/**
 * Icon kinds _showdialog derives from the type of the icon argument.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Item marker styles chosen through _customizecheckview.
 */
public int _view_toggle = 0;
public int _view_check = 0;
/**
 * Packs the arguments into a map and appends it to the queue. Any button or the icon may be null
 * to leave it out, and a button given as an Integer is drawn as a FontAwesome glyph. The icon may
 * be a Bitmap, an Integer glyph code or a SpannableStringBuilder. checked needs an entry for every
 * element of array, because _showdialog indexes it by item position.
 */
public String  _addchecklistdialog(String _title,String _message,Object _positivetext,Object _canceltext,Object _negativetext,Object _icon,Object[] _array,boolean[] _checked,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _msg = null;
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.Initialize();
_msg.Put((Object)("title"),(Object)(_title));
_msg.Put((Object)("message"),(Object)(_message));
_msg.Put((Object)("positive"),_positivetext);
_msg.Put((Object)("cancel"),_canceltext);
_msg.Put((Object)("negative"),_negativetext);
_msg.Put((Object)("icon"),_icon);
_msg.Put((Object)("items"),(Object)(_array));
_msg.Put((Object)("checked"),(Object)(_checked));
_msg.Put((Object)("event"),(Object)(_event));
// The queue holds the underlying map object, so each reader wraps the entry again before using it.
_msglist.Add(_msg.getObject());
// If a dialog is already open, the request only waits in the queue; it appears when the ones ahead
// of it close.
if (__c.Not(_isopen)) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));
 };
return "";
}
/**
 * Handles taps on the dialog buttons, all created with the Button event name. Each button's tag
 * map carries its key and the request's event name.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(__c.Sender(ba)));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
// Takes the whole overlay off the parent and marks no dialog as open.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
// The callback is optional and runs only if the host module has a sub named <event>_Click.
// CallSubDelayed3 queues it to run after this handler. The checked array is captured now, so the
// callback gets this dialog's flags even though the next dialog replaces _mchecked below.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click",_data.Get((Object)("button")),(Object)(_mchecked));
 };
// Drops the request just shown, the queue head, then shows the next one if any remains.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));
 };
return "";
}
/**
 * Resets every field to its default. It runs from innerInitialize on each _initialize call, so
 * _initialize must set its defaults after it.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mitemcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_toggleon = (int) (0xf205);
_toggleoff = (int) (0xf204);
_mindex = new Object();
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mbuttons = 0;
_mchecked = new boolean[(int) (0)];
_mviewtype = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_key_item = (int) (4);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
_view_toggle = (int) (0x1);
_view_check = (int) (0x2);
return "";
}
/**
 * Controls whether taps on the dimmed overlay and the back key close the current dialog.
 * _initialize turns it on.
 */
public String  _clickoutsidetodismiss(boolean _e) throws Exception{
_candismiss = _e;
return "";
}
/**
 * Expects _view_toggle or _view_check and applies to dialogs drawn afterwards. With any other
 * value, rows draw no marker, while taps still flip their flags.
 */
public String  _customizecheckview(int _type) throws Exception{
_mviewtype = _type;
return "";
}
/**
 * An int's string form always passes IsNumber, so every argument replaces its stored color for
 * later dialogs. The message color is not set here and keeps the value from _initialize.
 */
public String  _customizetextcolor(int _title,int _item,int _positive,int _cancel,int _negative) throws Exception{
if (__c.IsNumber(BA.NumberToString(_title))) { 
_mtitlecolor = _title;};
if (__c.IsNumber(BA.NumberToString(_item))) { 
_mitemcolor = _item;};
if (__c.IsNumber(BA.NumberToString(_positive))) { 
_mposcolor = _positive;};
if (__c.IsNumber(BA.NumberToString(_cancel))) { 
_mcanccolor = _cancel;};
if (__c.IsNumber(BA.NumberToString(_negative))) { 
_mnegcolor = _negative;};
return "";
}
/**
 * Runs for taps on the dimmed overlay, whose event name is dialog. When outside taps may dismiss,
 * it closes like a button tap but reports _key_none. Otherwise the tap is ignored and the dialog
 * stays.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _back = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
_back = new anywheresoftware.b4a.objects.PanelWrapper();
_back.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_data = new anywheresoftware.b4a.objects.collections.Map();
// The overlay's tag map, set in _showdialog, supplies the event name.
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_back.getTag()));
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_mchecked));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));
 };
 };
return "";
}
/**
 * Empties the whole queue and removes the open dialog without calling any callback. With no dialog
 * open it does nothing.
 */
public String  _dismissall() throws Exception{
if (_isopen) { 
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
 };
return "";
}
/**
 * Closes the open dialog as an outside tap would: it reads the event name from the overlay tag,
 * reports _key_none, then shows the next queued request. Unlike _dialog_click it does not check
 * _candismiss.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
if (_isopen) { 
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_mchecked));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));
 };
 };
return "";
}
/**
 * Returns the wrapped text height of the label at its current width and font, but never less than
 * mincalc. The label must already sit in a parent with a set width, because the measure reads its
 * layout params. Example: text measuring 52 px with mincalc 30 returns 52; an 18 px single line
 * returns 30.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _label,int _mincalc) throws Exception{
int _bestheight = 0;
_bestheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_label.getObject(),_label.getText()})));
_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null));
if (true) return (int) (__c.Max(_mincalc,_bestheight));
return 0;
}
/**
 * Must run before any other method. It builds the BA context and field defaults, binds _nativeme
 * to this object, and records the parent panel and callback module. Then it sets the defaults:
 * outside taps dismiss, no aspect lock, black text colors, toggle markers and default fonts.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _activity,Object _module) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(dialogchecklist.this);
_mmodule = _module;
_mact.Initialize(ba,"");
_mact = _activity;
_msglist.Initialize();
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.False;
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mitemcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mviewtype = _view_toggle;
_mtitlefont.setObject(__c.Typeface.DEFAULT);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
return "";
}
/**
 * Lets _keypress act only when this instance's overlay is the topmost dialog in the parent, so
 * stacked dialog instances each handle their own back key.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
boolean _top = false;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_top = false;
// The last dialog panel in the parent decides: ours makes it true, any other dialog added after it makes it false
{
final anywheresoftware.b4a.BA.IterableList views = _mact;
final int viewCount = views.getSize();
for (int index = 0; index < viewCount; index++){
_v.setObject((android.view.View)(views.Get(index)));
// This instance's own overlay also carries a dialog tag, so it has to match here first, which sets
// true rather than false.
if (_v.getObjectOrNull() instanceof android.view.ViewGroup && _v.equals((android.view.View)(_pnl.getObject()))) { 
_top = __c.True;
 }else if (_v.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
if (_data.ContainsKey((Object)("dialog"))) { 
_top = __c.False;
 };
 };
 }
};
if (true) return _top;
return false;
}
/**
 * True from the end of _showdialog until the current dialog closes.
 */
public boolean  _isopened() throws Exception{
if (true) return _isopen;
return false;
}
/**
 * Handles taps on item rows, whose event name is Item. The row's tag is its index: it flips that
 * entry of _mchecked, then redraws only that row's marker, found by tag among the row's child
 * views.
 */
public String  _item_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _check = null;
anywheresoftware.b4a.objects.LabelWrapper _toggleoff = null;
anywheresoftware.b4a.objects.LabelWrapper _toggleon = null;
anywheresoftware.b4a.objects.CSBuilder _b = null;
String _tag = "";
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_mindex = _panel.getTag();
_mchecked[(int)(BA.ObjectToNumber(_mindex))] = __c.Not(_mchecked[(int)(BA.ObjectToNumber(_mindex))]);
// Case 0 is _view_check and case 1 is _view_toggle. Any other view type leaves the row's look
// unchanged.
switch (BA.switchObjectToInt(_mviewtype,_view_check,_view_toggle)) {
case 0: {
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList views = _panel.GetAllViewsRecursive();
final int viewCount = views.getSize();
for (int index = 0; index < viewCount; index++){
_v.setObject((android.view.View)(views.Get(index)));
// The check box label was tagged outer when built. Checked shows a green FontAwesome glyph at size
// 25; unchecked clears the text.
if (BA.ObjectToString(_v.getTag()).equals("outer")) { 
_check = new anywheresoftware.b4a.objects.LabelWrapper();
_check.setObject((android.widget.TextView)(_v.getObject()));
if (_mchecked[(int)(BA.ObjectToNumber(_mindex))]==__c.True) { 
try {
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(__c.Colors.Green).Size((int) (25)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf00c)))).PopAll();
_check.setText(BA.ObjectToCharSequence(_b.getObject()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("114811156",BA.ObjectToString(__c.LastException(ba)),0);
 };
 }else {
try {
_check.setText(BA.ObjectToCharSequence(""));
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("114811163",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
 };
 }
};
 break; }
case 1: {
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList views = _panel.GetAllViewsRecursive();
final int viewCount = views.getSize();
for (int index = 0; index < viewCount; index++){
_v.setObject((android.view.View)(views.Get(index)));
_tag = BA.ObjectToString(_v.getTag());
// Both toggle labels sit in the same spot. The flag decides which one fades in over 300 ms while
// the other fades out.
if ((_tag).equals("toggleoff")) { 
_toggleoff = new anywheresoftware.b4a.objects.LabelWrapper();
_toggleoff.setObject((android.widget.TextView)(_v.getObject()));};
if ((_tag).equals("toggleon")) { 
_toggleon = new anywheresoftware.b4a.objects.LabelWrapper();
_toggleon.setObject((android.widget.TextView)(_v.getObject()));};
 }
};
if (_mchecked[(int)(BA.ObjectToNumber(_mindex))]==__c.True) { 
_toggleon.SetVisibleAnimated((int) (300),__c.True);
_toggleoff.SetVisibleAnimated((int) (300),__c.False);}
else {
_toggleoff.SetVisibleAnimated((int) (300),__c.True);
_toggleon.SetVisibleAnimated((int) (300),__c.False);};
 break; }
}
;
return "";
}
/**
 * Affects only landscape parents: when on, the dialog width equals the parent height instead of
 * 90% of its width.
 */
public String  _keepaspectratio(boolean _enable) throws Exception{
_aspectratio = _enable;
return "";
}
/**
 * Takes key codes from the host. It returns true, meaning the key was consumed, for the back key
 * while this instance's dialog is open and on top, even when dismissing is off and the dialog
 * stays. Every other key or state returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _ret = false;
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
 };
_ret = __c.True;
 }else {
_ret = __c.False;
 };
return _ret;
}
/**
 * Empty handler for the dialog box, created with event name pnlBox, so taps on the box itself do
 * nothing.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Stores the title and message typefaces for dialogs drawn later. Item labels also use the message
 * font.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msg) throws Exception{
try {
_mtitlefont = _title;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("114090244",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject(__c.Typeface.DEFAULT);
 };
try {
_mmsgfont = _msg;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("114090251",BA.ObjectToString(__c.LastException(ba)),0);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Searches by bisection for a text size between 5 and min(maxsize, 144) at which the label's
 * wrapped text is shorter than the label height, and returns the size the label ends with. Each
 * step tries the lower bound plus half the gap, with that half divided by the user font scale. An
 * invisible label is left untouched and -1 is returned.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _label,float _maxsize) throws Exception{
float _userscale = 0f;
float _first = 0f;
float _last = 0f;
int _labelheight = 0;
int _textheight = 0;
if (_label.getVisible()) { 
_userscale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_first = (float) (5);
// The upper bound is capped at 144 and kept at least 1 above the lower bound of 5. For example,
// maxsize 24 gives the range 5 to 24, and maxsize 3 gives 5 to 6.
_last = (float) (__c.Max(_first+1,__c.Min(_maxsize,144)));
_label.setTextSize(_last);
_labelheight = _label.getHeight();
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_label.getObject(),_label.getText()})));
// Narrow the size range until the text fits the label height
while (_last-_first>0.5 || (_textheight>_labelheight && _first>5)) {
// Besides the 0.5 gap test, the loop also keeps going while the text still overflows and the lower
// bound has moved above 5.
_label.setTextSize((float) (_first+(_last-_first)/(double)2/(double)_userscale));
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_label.getObject(),_label.getText()})));
// With font scale 1 and range 5 to 24, the first try is 14.5. If the text is at least as tall as
// the label, the range becomes 5 to 14.5; otherwise it becomes 14.5 to 24. After about six
// halvings the gap is at most 0.5.
if (_textheight>=_labelheight) { 
_last = (float) (_first+(_last-_first)/(double)2/(double)_userscale);
 }else {
_first = (float) (_first+(_last-_first)/(double)2/(double)_userscale);
 };
 }
;
// The label keeps the size from the last try, and that is what is returned.
if (true) return _label.getTextSize();
 }else {
if (true) return (float) (-1);
 };
return 0f;
}
/**
 * Builds the view tree for one request map and shows it. The box starts at height 0 and grows as
 * each row is added: title, top divider, scrolling message and items, bottom divider, buttons.
 * Each row is placed at the box's current height, so the order of steps sets the layout. Labels
 * are added to their parents before being measured, because the measuring helper needs their
 * width.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _msg) throws Exception{
int _dialogwidth = 0;
int[] _pad = null;
anywheresoftware.b4a.objects.LabelWrapper _tl = null;
anywheresoftware.b4a.objects.LabelWrapper _fa = null;
anywheresoftware.b4a.objects.LabelWrapper _csb = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _o = 0;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bdr = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.LabelWrapper _ml = null;
anywheresoftware.b4a.objects.LabelWrapper[] _divider = null;
double _h = 0;
int _ypos = 0;
int _top = 0;
Object[] _items = null;
anywheresoftware.b4a.objects.PanelWrapper _itempnl = null;
anywheresoftware.b4a.objects.LabelWrapper _item = null;
anywheresoftware.b4a.objects.LabelWrapper _toggleofflabel = null;
anywheresoftware.b4a.objects.LabelWrapper _toggleonlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _check = null;
anywheresoftware.b4a.objects.CSBuilder _b = null;
float _maxtextsize = 0f;
anywheresoftware.b4a.objects.ButtonWrapper _positive = null;
anywheresoftware.b4a.objects.ButtonWrapper _cancel = null;
anywheresoftware.b4a.objects.ButtonWrapper _negative = null;
int _buttonheight = 0;
int _buttonwidth = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _grad = null;
android.graphics.drawable.GradientDrawable.Orientation _orientation = null;
anywheresoftware.b4a.objects.LabelWrapper _partlyvisible = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// Width is 90% of the parent width, or the parent height in landscape with the aspect lock on.
// Example: 1080x1920 gives 972; 1920x1080 gives 1080 with the lock and 1728 without.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_dialogwidth = _mact.getHeight();
 }else {
_dialogwidth = (int) (_mact.getWidth()*((int) (90)/(double)100));
 };
 }else {
_dialogwidth = (int) (_mact.getWidth()*((int) (90)/(double)100));
 };
// The icon type decides the header, tested in this order: Bitmap, Integer (a FontAwesome code),
// SpannableStringBuilder. Any other type, and null, gives no icon.
if (_msg.Get((Object)("icon"))!= null) {
switch (BA.switchObjectToInt(__c.True,_msg.Get((Object)("icon")) instanceof android.graphics.Bitmap,_msg.Get((Object)("icon")) instanceof Integer,_msg.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_o = _icon_bitmap;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
_img.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_o = _icon_fa;
_fa = new anywheresoftware.b4a.objects.LabelWrapper();
_fa.Initialize(ba,"");
_pad = new int[(int) (4)];
_pad[(int) (0)] = __c.DipToCurrent((int) (0));
_pad[(int) (1)] = __c.DipToCurrent((int) (0));
_pad[(int) (2)] = __c.DipToCurrent((int) (0));
_pad[(int) (3)] = __c.DipToCurrent((int) (0));
_fa.setPadding(_pad);
_fa.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_o = _icon_csbuilder;
_csb = new anywheresoftware.b4a.objects.LabelWrapper();
_csb.Initialize(ba,"");
_pad = new int[(int) (4)];
_pad[(int) (0)] = __c.DipToCurrent((int) (0));
_pad[(int) (1)] = __c.DipToCurrent((int) (0));
_pad[(int) (2)] = __c.DipToCurrent((int) (0));
_pad[(int) (3)] = __c.DipToCurrent((int) (0));
_csb.setPadding(_pad);
_csb.setGravity(__c.Gravity.CENTER);
 break; }
default: {
_o = _icon_none;
 break; }
}
;
 }else {
_o = _icon_none;
 };
// Translucent full-size overlay with event name dialog, kept hidden until built. Its tag marks it
// as a dialog for _isontop and gives the event name to outside taps and _dismisscurrent.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation(__c.DipToCurrent((int) (24)));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put((Object)("button"),(Object)(_key_none));
_data.Put((Object)("event"),_msg.Get((Object)("event")));
_data.Put((Object)("dialog"),(Object)("dialogchecklist"));
_pnl.setTag(_data.getObject());
// Covers the whole parent from 0,0, so later positions can use the overlay's size.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_bdr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bdr.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((_bdr.getObject()));
// The box is centered horizontally with height 0 for now; its top is set near the end, once its
// height is known.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_dialogwidth)/(double)2),(int) (0),_dialogwidth,(int) (0));
_tl = new anywheresoftware.b4a.objects.LabelWrapper();
_tl.Initialize(ba,"");
_tl.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT));
_tl.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_tl.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_tl.setTextColor(_mtitlecolor);
_tl.setTextSize((float) (18));
_pad = new int[(int) (4)];
_pad[(int) (0)] = __c.DipToCurrent((int) (2));
_pad[(int) (1)] = __c.DipToCurrent((int) (2));
_pad[(int) (2)] = __c.DipToCurrent((int) (2));
_pad[(int) (3)] = __c.DipToCurrent((int) (2));
_tl.setPadding(_pad);
_tl.setText(BA.ObjectToCharSequence(_msg.Get((Object)("title"))));
// Cases follow the listed order: bitmap, csbuilder, fa, none. With an icon, the title starts at 50
// dip beside a 36 or 40 dip icon; without one, it spans the box less 10 dip margins on each side.
switch (BA.switchObjectToInt(_o,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_img.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_tl.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_img.setBitmap((android.graphics.Bitmap)(_msg.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_csb.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_tl.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_csb.setText(BA.ObjectToCharSequence(_msg.Get((Object)("icon"))));
// Shrinks icon text from a start of 72 until the glyph fits its 40 dip square.
_settextsize(_csb,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_fa.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_tl.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_b = new anywheresoftware.b4a.objects.CSBuilder();
// The Integer icon is a character code drawn in the title color.
_b.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msg.Get((Object)("icon"))))))).PopAll();
_fa.setText(BA.ObjectToCharSequence(_b.getObject()));
_settextsize(_fa,(float) (72));
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_tl.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (40)));
 break; }
}
;
_tl.setSingleLine(__c.True);
_tl.setEllipsize("END");
// Adds the title's height to the box, so the next row starts below it.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_tl.getHeight()));
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv.Initialize(ba,__c.DipToCurrent((int) (10)));
_sv.setColor((int) (0x00000000));
// The scroll view starts at the box's current height with height 0; its final height is set after
// the items are placed.
_pnlbox.AddView((android.view.View)(_sv.getObject()),__c.DipToCurrent((int) (1)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (2))),(int) (0));
_ml = new anywheresoftware.b4a.objects.LabelWrapper();
_ml.Initialize(ba,"");
_ml.setGravity((int) (__c.Gravity.TOP+__c.Gravity.LEFT));
_ml.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_ml.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_ml.setTextColor(_mmsgcolor);
_ml.setTextSize((float) (16));
_pad = new int[(int) (4)];
_pad[(int) (0)] = __c.DipToCurrent((int) (10));
_pad[(int) (1)] = __c.DipToCurrent((int) (2));
_pad[(int) (2)] = __c.DipToCurrent((int) (10));
_pad[(int) (3)] = __c.DipToCurrent((int) (2));
_ml.setPadding(_pad);
_ml.setText(BA.ObjectToCharSequence(_msg.Get((Object)("message"))));
_divider = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _divider.length;
for (int i0 = 0;i0 < d0;i0++) {
_divider[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_divider[(int) (0)].Initialize(ba,"");
_divider[(int) (0)].setColor(__c.Colors.Black);
_divider[(int) (1)].Initialize(ba,"");
_divider[(int) (1)].setColor(__c.Colors.Black);
// _h is the divider thickness, and the message starts _h below the top of the scroll content.
_h = __c.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_divider[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),(int) (_h));
_sv.getPanel().AddView((android.view.View)(_ml.getObject()),(int) (0),(int) (_h),_sv.getWidth(),(int) (0));
// An empty message keeps height 0, so the first row starts 5 dip from the top. Otherwise the label
// is at least 30 dip tall, plus 10 dip of slack.
if ((_ml.getText()).equals("") == false) { 
_ml.setHeight((int) (_getlabelheight(_ml,__c.DipToCurrent((int) (30)))+__c.DipToCurrent((int) (10))));
_sv.getPanel().setHeight(_ml.getHeight());
 };
// _ypos is the fixed 40 dip row height, and _top is the running y position of the next row inside
// the scroll content.
_ypos = __c.DipToCurrent((int) (40));
_top = (int) (_ml.getHeight()+__c.DipToCurrent((int) (5)));
_items = (Object[])(_msg.Get((Object)("items")));
// _mchecked now holds this request's flags, which must cover every item index used below and in
// _item_click.
_mchecked = (boolean[])(_msg.Get((Object)("checked")));
// _o is reused here as the item index, and later as the button count.
for (_o = (int) (0) ; _o <= _items.length-1; _o++) {
_bdr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bdr.Initialize2(__c.Colors.White,(int) (0),(int) (0),__c.Colors.Black);
_itempnl = new anywheresoftware.b4a.objects.PanelWrapper();
_itempnl.Initialize(ba,"Item");
_itempnl.setBackground((_bdr.getObject()));
// The row's tag is its index, which _item_click reads back.
_itempnl.setTag((Object)(_o));
_sv.getPanel().AddView((android.view.View)(_itempnl.getObject()),(int) (0),_top,_sv.getWidth(),_ypos);
_top = (int) (_top+_ypos);
_bdr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bdr.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_item = new anywheresoftware.b4a.objects.LabelWrapper();
_item.Initialize(ba,"");
_item.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_item.setBackground((_bdr.getObject()));
_item.setTextColor(_mitemcolor);
_item.setTextSize((float) (16));
_pad = new int[(int) (4)];
// The 40 dip left padding keeps the text clear of the marker, which is placed at 16 dip with width
// 28.
_pad[(int) (0)] = __c.DipToCurrent((int) (40));
_pad[(int) (1)] = __c.DipToCurrent((int) (2));
_pad[(int) (2)] = __c.DipToCurrent((int) (2));
_pad[(int) (3)] = __c.DipToCurrent((int) (2));
_item.setPadding(_pad);
_item.setText(BA.ObjectToCharSequence(_items[_o]));
_item.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT));
_itempnl.AddView((android.view.View)(_item.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),(int) (_itempnl.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (38)));
_item.setEllipsize("END");
// Case 0 builds a bordered check label tagged outer, filled with a green glyph when checked. Case
// 1 builds two stacked toggle labels and shows the one matching the flag. These tags must match
// the ones _item_click looks for.
switch (BA.switchObjectToInt(_mviewtype,_view_check,_view_toggle)) {
case 0: {
_bdr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bdr.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.Colors.Black);
_check = new anywheresoftware.b4a.objects.LabelWrapper();
_check.Initialize(ba,"");
_check.setBackground((_bdr.getObject()));
_check.setTag((Object)("outer"));
_pad = new int[(int) (4)];
_pad[(int) (0)] = __c.DipToCurrent((int) (2));
_pad[(int) (1)] = __c.DipToCurrent((int) (2));
_pad[(int) (2)] = __c.DipToCurrent((int) (2));
_pad[(int) (3)] = __c.DipToCurrent((int) (2));
_check.setPadding(_pad);
_check.setGravity(__c.Gravity.CENTER);
_itempnl.AddView((android.view.View)(_check.getObject()),__c.DipToCurrent((int) (16)),__c.DipToCurrent((int) (8)),__c.DipToCurrent((int) (28)),__c.DipToCurrent((int) (28)));
if (_mchecked[_o]==__c.True) { 
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(__c.Colors.Green).Size((int) (25)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf00c)))).PopAll();
_check.setText(BA.ObjectToCharSequence(_b.getObject()));
 };
 break; }
case 1: {
_toggleofflabel = new anywheresoftware.b4a.objects.LabelWrapper();
_toggleofflabel.Initialize(ba,"");
_toggleofflabel.setTag((Object)("toggleoff"));
_pad = new int[(int) (4)];
_pad[(int) (0)] = __c.DipToCurrent((int) (0));
_pad[(int) (1)] = __c.DipToCurrent((int) (0));
_pad[(int) (2)] = __c.DipToCurrent((int) (0));
_pad[(int) (3)] = __c.DipToCurrent((int) (0));
_toggleofflabel.setPadding(_pad);
_toggleofflabel.setGravity(__c.Gravity.CENTER);
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(__c.Colors.Gray).Size((int) (25)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr(_toggleoff))).PopAll();
_toggleofflabel.setText(BA.ObjectToCharSequence(_b.getObject()));
_toggleonlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_toggleonlabel.Initialize(ba,"");
_toggleonlabel.setTag((Object)("toggleon"));
_pad = new int[(int) (4)];
_pad[(int) (0)] = __c.DipToCurrent((int) (0));
_pad[(int) (1)] = __c.DipToCurrent((int) (0));
_pad[(int) (2)] = __c.DipToCurrent((int) (0));
_pad[(int) (3)] = __c.DipToCurrent((int) (0));
_toggleonlabel.setPadding(_pad);
_toggleonlabel.setGravity(__c.Gravity.CENTER);
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(__c.Colors.Green).Size((int) (25)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr(_toggleon))).PopAll();
_toggleonlabel.setText(BA.ObjectToCharSequence(_b.getObject()));
_itempnl.AddView((android.view.View)(_toggleofflabel.getObject()),__c.DipToCurrent((int) (16)),__c.DipToCurrent((int) (8)),__c.DipToCurrent((int) (28)),__c.DipToCurrent((int) (28)));
_itempnl.AddView((android.view.View)(_toggleonlabel.getObject()),__c.DipToCurrent((int) (16)),__c.DipToCurrent((int) (8)),__c.DipToCurrent((int) (28)),__c.DipToCurrent((int) (28)));
if (_mchecked[_o]==__c.True) { 
_toggleonlabel.setVisible(__c.True);
_toggleofflabel.setVisible(__c.False);
 }else {
_toggleonlabel.setVisible(__c.False);
_toggleofflabel.setVisible(__c.True);
 };
 break; }
}
;
 }
;
// The scroll content is all rows plus a 5 dip bottom margin.
_sv.getPanel().setHeight((int) (__c.DipToCurrent((int) (5))+_top));
// Caps the visible list so title, dividers, buttons and margins still fit inside the overlay. At
// density 1 with a 800 px overlay, 40 px title and _h of 2: 800-50-40-4-40-10-10 = 646, so longer
// content scrolls.
_sv.setHeight((int) (__c.Min(_sv.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_tl.getHeight()-_h*2-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10)))));
// The box grows by the visible scroll height; the bottom divider then goes at that edge, followed
// by a 10 dip gap.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_sv.getHeight()));
_pnlbox.AddView((android.view.View)(_divider[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),(int) (_h));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
_bdr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bdr.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
// One border drawable is shared by all the buttons.
_o = (int) (0);
_buttonheight = __c.DipToCurrent((int) (40));
_buttonwidth = 0;
// Each present button adds one to the count and gets a tag map with its key and event name, which
// _button_click reads.
if (_msg.Get((Object)("positive"))!= null) {
_o = (int) (_o+1);
_positive = new anywheresoftware.b4a.objects.ButtonWrapper();
_positive.Initialize(ba,"Button");
_pad = new int[(int) (4)];
_pad[(int) (0)] = __c.DipToCurrent((int) (2));
_pad[(int) (1)] = __c.DipToCurrent((int) (2));
_pad[(int) (2)] = __c.DipToCurrent((int) (2));
_pad[(int) (3)] = __c.DipToCurrent((int) (2));
_positive.setPadding(_pad);
_positive.setBackground((_bdr.getObject()));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put((Object)("button"),(Object)(_key_positive));
_data.Put((Object)("event"),_msg.Get((Object)("event")));
_positive.setTag(_data.getObject());
_positive.setTextColor(_mposcolor);
_positive.setTextSize((float) (12));
// A number is shown as a FontAwesome icon, anything else as text
switch (BA.switchObjectToInt(__c.True,_msg.Get((Object)("positive")) instanceof Integer)) {
case 0: {
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msg.Get((Object)("positive"))))))).PopAll();
_positive.setText(BA.ObjectToCharSequence(_b.getObject()));
 break; }
default: {
_positive.setText(BA.ObjectToCharSequence(_msg.Get((Object)("positive"))));
 break; }
}
;
 };
if (_msg.Get((Object)("cancel"))!= null) {
_o = (int) (_o+1);
_cancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_cancel.Initialize(ba,"Button");
_pad = new int[(int) (4)];
_pad[(int) (0)] = __c.DipToCurrent((int) (2));
_pad[(int) (1)] = __c.DipToCurrent((int) (2));
_pad[(int) (2)] = __c.DipToCurrent((int) (2));
_pad[(int) (3)] = __c.DipToCurrent((int) (2));
_cancel.setPadding(_pad);
_cancel.setBackground((_bdr.getObject()));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put((Object)("button"),(Object)(_key_cancel));
_data.Put((Object)("event"),_msg.Get((Object)("event")));
_cancel.setTag(_data.getObject());
_cancel.setTextColor(_mcanccolor);
_cancel.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,_msg.Get((Object)("cancel")) instanceof Integer)) {
case 0: {
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msg.Get((Object)("cancel"))))))).PopAll();
_cancel.setText(BA.ObjectToCharSequence(_b.getObject()));
 break; }
default: {
_cancel.setText(BA.ObjectToCharSequence(_msg.Get((Object)("cancel"))));
 break; }
}
;
 };
if (_msg.Get((Object)("negative"))!= null) {
_o = (int) (_o+1);
_negative = new anywheresoftware.b4a.objects.ButtonWrapper();
_negative.Initialize(ba,"Button");
_pad = new int[(int) (4)];
_pad[(int) (0)] = __c.DipToCurrent((int) (2));
_pad[(int) (1)] = __c.DipToCurrent((int) (2));
_pad[(int) (2)] = __c.DipToCurrent((int) (2));
_pad[(int) (3)] = __c.DipToCurrent((int) (2));
_negative.setPadding(_pad);
_negative.setBackground((_bdr.getObject()));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put((Object)("button"),(Object)(_key_negative));
_data.Put((Object)("event"),_msg.Get((Object)("event")));
_negative.setTag(_data.getObject());
_negative.setTextColor(_mnegcolor);
_negative.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,_msg.Get((Object)("negative")) instanceof Integer)) {
case 0: {
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msg.Get((Object)("negative"))))))).PopAll();
_negative.setText(BA.ObjectToCharSequence(_b.getObject()));
 break; }
default: {
_negative.setText(BA.ObjectToCharSequence(_msg.Get((Object)("negative"))));
 break; }
}
;
 };
// Splits the width less margins among the buttons. Example at density 1: width 972 with 3 buttons
// gives (972-10-30)/3 = 310, placed at x 10, 330 and 650.
_buttonwidth = (int) ((double)(_dialogwidth-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_o)/_o);
_mbuttons = _o;
// Buttons go left to right as negative, cancel, positive, skipping absent ones; a single button
// sits at 10 dip. With none, the button row height becomes 0.
switch (BA.switchObjectToInt(_o,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
_buttonheight = (int) (0);
 break; }
case 1: {
if (_msg.Get((Object)("positive"))!= null) {
_pnlbox.AddView((android.view.View)(_positive.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
if (_msg.Get((Object)("cancel"))!= null) {
_pnlbox.AddView((android.view.View)(_cancel.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
if (_msg.Get((Object)("negative"))!= null) {
_pnlbox.AddView((android.view.View)(_negative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
 break; }
case 2: {
if (_msg.Get((Object)("negative"))!= null) {
_pnlbox.AddView((android.view.View)(_negative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
if (_msg.Get((Object)("cancel"))!= null) {
if (_msg.Get((Object)("negative"))!= null) {
_pnlbox.AddView((android.view.View)(_cancel.getObject()),__c.DipToCurrent((int) (20))+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 }else {
_pnlbox.AddView((android.view.View)(_cancel.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
 };
if (_msg.Get((Object)("positive"))!= null) {
_pnlbox.AddView((android.view.View)(_positive.getObject()),__c.DipToCurrent((int) (20))+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_negative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
_pnlbox.AddView((android.view.View)(_cancel.getObject()),__c.DipToCurrent((int) (20))+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_buttonheight);
_pnlbox.AddView((android.view.View)(_positive.getObject()),__c.DipToCurrent((int) (30))+_buttonwidth+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 break; }
}
;
// 144 is the starting bound. Only buttons given as String text lower it, each fitted from a start
// of 24, so they all end with the smallest fitting size.
_maxtextsize = (float) (144);
// All text buttons share the smallest size that fits
if (_msg.Get((Object)("positive"))!= null) {
_positive.setHeight(_buttonheight);
if (_msg.Get((Object)("positive")) instanceof String) {
_maxtextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_positive.getObject())),(float) (24)),144));
 };
 };
if (_msg.Get((Object)("cancel"))!= null) {
_cancel.setHeight(_buttonheight);
if (_msg.Get((Object)("cancel")) instanceof String) {
_maxtextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cancel.getObject())),(float) (24)),_maxtextsize));
 };
 };
if (_msg.Get((Object)("negative"))!= null) {
_negative.setHeight(_buttonheight);
if (_msg.Get((Object)("negative")) instanceof String) {
_maxtextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_negative.getObject())),(float) (24)),_maxtextsize));
 };
 };
// Every button tagged with a button key, icon buttons included, gets the shared size. With no
// String buttons, that size stays 144.
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList views = _pnlbox.GetAllViewsRecursive();
final int viewCount = views.getSize();
for (int index = 0; index < viewCount; index++){
_v.setObject((android.view.View)(views.Get(index)));
if (_v.getObjectOrNull() instanceof android.widget.Button) { 
if (_v.getTag()!= null) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_v.getObject()));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
if (_data.ContainsKey((Object)("button"))) { 
_btn.setTextSize(_maxtextsize);};
 };
 };
 }
};
// Only a dialog with buttons adds the button row height plus a 10 dip bottom margin.
if (_buttonheight!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_buttonheight+__c.DipToCurrent((int) (10))));
 };
// Centers the box vertically, but keeps it at least 25 dip from the top. Example: an 800 px
// overlay with a 500 px box gives 150; with a 780 px box it gives max(25 dip, 10).
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// When the list scrolls, fade its bottom edge and hint that there is more below
if (_sv.getPanel().getHeight()>_sv.getHeight()) { 
_grad = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_orientation = (android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"));
_grad.Initialize(_orientation,new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_partlyvisible = new anywheresoftware.b4a.objects.LabelWrapper();
_partlyvisible.Initialize(ba,"");
_partlyvisible.setBackground((_grad.getObject()));
// The fade covers the bottom 25 dip of the scroll view. The content is lengthened by the fade's
// height so the last row can scroll up past it.
_pnlbox.AddView((android.view.View)(_partlyvisible.getObject()),(int) (_sv.getLeft()+__c.DipToCurrent((int) (10))),(int) (_sv.getTop()+_sv.getHeight()-__c.DipToCurrent((int) (25))),(int) (_sv.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()+_partlyvisible.getHeight()));
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(__c.Colors.White).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf062)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf063)))).PopAll();
// The hint is a short toast of two FontAwesome glyphs.
__c.ToastMessageShow(BA.ObjectToCharSequence(_b.getObject()),__c.False);
 }else {
// When all content fits, the bottom divider is hidden.
_divider[(int) (1)].setVisible(__c.False);
 };
// Before API 21 there is no elevation, so a translucent border panel acts as the shadow
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Example with _mborder 20: the shadow starts 10 px left of and above the box and is 20 px wider
// and taller. The box is then brought in front of it.
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((_cd.getObject()));
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
_pnlbox.BringToFront();
 }else {
// Elevation one above the overlay's keeps the box drawn over it.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// Shown only after the whole tree is built; then it is marked open, so new requests wait in the
// queue.
_pnl.setVisible(__c.True);
_isopen = __c.True;
return "";
}

/**
 * Stores the sender for Sender lookups and reports that no sub is handled by name here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Calls made through RunMethod with label text as a String land here and are forwarded to the
 * CharSequence version.
 */
public int MeasureMultilineTextHeight(android.widget.TextView tv, String Text){
    return MeasureMultilineTextHeight(tv, (CharSequence)Text);}

/**
 * Average line height from the latest measurement.
 */
int lastLineHeight = 0;
/**
 * Lays the text out with the view's paint at its layout width minus horizontal padding, wrapping
 * at words, and returns the total height, the top of the line past the last one. Example: three
 * lines reaching 150 px return 150 and set lastLineHeight to 50. The view needs layout params with
 * a real width, so it must already sit in a parent.
 */
public int MeasureMultilineTextHeight(android.widget.TextView tv, CharSequence Text){
    final android.text.StaticLayout layout = new android.text.StaticLayout(Text, tv.getPaint(), ((android.view.ViewGroup.LayoutParams)tv.getLayoutParams()).width-tv.getPaddingLeft()-tv.getPaddingRight(), android.text.Layout.Alignment.ALIGN_NORMAL, (float)1.0, (float)0.0, true);
    lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
    return layout.getLineTop(layout.getLineCount());
}

public int getLastLineHeight() {
    return lastLineHeight;
}

/**
 * Returns the system font scale; _settextsize divides its search steps by it.
 */
public float getUserFontScale() {
    android.content.res.Configuration conf = anywheresoftware.b4a.BA.applicationContext.getResources().getConfiguration();
    return conf.fontScale;
}

/**
 * Lets _showdialog choose between elevation and a drawn shadow panel.
 */
public static int getSdkVersion() {
    return android.os.Build.VERSION.SDK_INT;
}
}

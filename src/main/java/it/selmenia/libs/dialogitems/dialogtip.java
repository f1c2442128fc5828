/*
 * Shows modal message dialogs over a parent panel, one at a time. Each dialog has a title, an
 * optional icon, a scrollable message, a tip line with a check box, and up to three response
 * buttons. Requests enter a first-in, first-out list of maps through _addtipdialog, and
 * _showdialog builds the views for the head entry. A button, a tap on the overlay, _dismisscurrent
 * or the back key (through _keypress) removes the views, posts the caller's <event>_Click sub with
 * a button code and the check state, drops the head and shows the next entry. Shared fields hold
 * the open flag, the check state and the current overlay, so _initialize must run first, and later
 * color or font changes affect only dialogs built afterwards.
 */
package it.selmenia.libs.dialogitems;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Extends the B4A class base and implements SubDelegator, so the runtime can route named subs such
 * as Button_Click, Check_Click and Dialog_Click to the underscore-prefixed methods below.
 */
public class dialogtip
extends  B4AClass.ImplB4AClass implements BA.SubDelegator{ 
    /**
     * Cache of sub name to Method, filled once per class by the first instance and then handed to
     * every later BA created for this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA for this instance only once; a second call keeps the existing ba. It then
     * runs _class_globals to reset all fields to their defaults, by reflection in shell mode or
     * through raiseEvent2 otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogtip");
            // Only the first instance loads the sub table; later instances reuse the static map
            // that was passed into the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogtip.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module whose <event>_Click subs receive the results; it is checked with SubExists before each
 * call, so a missing sub is skipped silently.
 */
public Object _mmodule = null;
/**
 * Queue of pending dialog maps. Index 0 is the dialog currently shown, and it is removed only
 * after that dialog closes.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
public int _mtipcolor = 0;
/**
 * Check state of the dialog now on screen. It is reset from the entry's "checked" value each time
 * a dialog is built, and passed to the callback when the dialog closes.
 */
public boolean _ischecked = false;
/**
 * True from the end of _showdialog until the dialog closes. _addtipdialog uses it to decide
 * between showing at once and only queueing.
 */
public boolean _isopen = false;
/**
 * When false, taps on the dimmed overlay and the back key do not close the dialog, though the back
 * key is still consumed by _keypress.
 */
public boolean _candismiss = false;
/**
 * In landscape, true makes the box as wide as the parent is tall instead of 90% of the parent
 * width.
 */
public boolean _aspectratio = false;
/**
 * Full-size translucent overlay holding the current dialog. It is re-initialized for every dialog,
 * so it refers only to the newest one.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * Check box label. Like _pnl, it is shared across dialogs and re-initialized in _showdialog;
 * _check_click updates its text.
 */
public anywheresoftware.b4a.objects.LabelWrapper _mcheck = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Border width of the pre-API-21 shadow panel, passed to the drawable as is, without DipToCurrent.
 */
public int _mborder = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Button codes passed as the first callback argument: _key_none (0) for closing without a button,
 * then positive 1, cancel 2 and negative 3.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
/**
 * Icon kind codes chosen in _showdialog from the runtime type of the "icon" value.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Average line height recorded by the last MeasureMultilineTextHeight call and read back through
 * getLastLineHeight.
 */
int lastLineHeight = 0;
/**
 * Packs the arguments into a map and appends it to the queue. A null response leaves its button
 * out of the layout, and an Integer response is drawn as a glyph. The dialog is shown at once only
 * if none is open; otherwise it waits until the current one closes. Example: calling this twice
 * quickly shows the first dialog and leaves the second at index 1 until a button is pressed.
 */
public String  _addtipdialog(String _dialogtitle,String _dialogmessage,Object _positiveresponse,Object _cancelresponse,Object _negativeresponse,Object _dialogicon,String _tipmessage,boolean _tipchecked,String _btnevent) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
 _map.Initialize();
_map.Put((Object)("title"),(Object)(_dialogtitle));
_map.Put((Object)("message"),(Object)(_dialogmessage));
_map.Put((Object)("positive"),(Object)(_positiveresponse));
_map.Put((Object)("cancel"),(Object)(_cancelresponse));
_map.Put((Object)("negative"),(Object)(_negativeresponse));
_map.Put((Object)("icon"),(Object)(_dialogicon));
_map.Put((Object)("event"),(Object)(_btnevent));
_map.Put((Object)("tip"),(Object)(_tipmessage));
_map.Put((Object)("checked"),(Object)(_tipchecked));
// The raw MyMap is stored, not the wrapper, so the queue holds plain objects that are wrapped
// again on each Get.
_msglist.Add((Object)(_map.getObject()));
// When a dialog is already open, the entry is only queued. The head is shown here because this
// entry is the only one in the list whenever nothing is open.
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0)))));
 };
return "";
}
/**
 * Handles Click for every response button, since all three are initialized with the "Button" event
 * name. The button's tag map supplies the button code and callback name.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _mmap = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
 // Sender returns the clicked view. This works because callSub stores the sender before the
 // runtime dispatches the event.
 _btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_mmap = new anywheresoftware.b4a.objects.collections.Map();
_mmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
// The views are removed and the open flag cleared before the callback is posted, so the callback
// sees no dialog open. If it queues another dialog, that dialog shows immediately.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
// The callback name is the entry's "event" string plus "_Click". For example, event "Ask" calls
// Ask_Click(buttonCode, isChecked) in _mmodule.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_mmap.Get((Object)("event")))+"_Click")) { 
// CallSubDelayed3 posts the call to run after this handler returns, so the next queued dialog
// below is already built by the time the callback runs.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mmap.Get((Object)("event")))+"_Click",_mmap.Get((Object)("button")),_ischecked);
 };
// Drops the dialog that just closed. The size check guards against a queue that _dismissall has
// emptied.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
// Shows the next queued dialog, if any, so entries appear one after another in the order they were
// added.
if (_msglist.getSize()>0) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0)))));
 };
return "";
}
/**
 * Runs for taps on both the check box and the tip text, because both labels use the "Check" event
 * name. It flips the shared state and redraws the mark.
 */
public String  _check_click() throws Exception{
_ischecked = anywheresoftware.b4a.keywords.Common.Not(_ischecked);
if (_ischecked) { 
try { 
// Draws the mark as a green glyph at size 25 in the FontAwesome typeface, matching what
// _showdialog draws for a dialog that starts checked.
_mcheck.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Green).Size((int) (25)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c)))).PopAll().getObject()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("121561353",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
try { 
// An empty text is the unchecked look; the bordered background drawn by _showdialog stays visible.
_mcheck.setText(BA.ObjectToCharSequence(""));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("121561360",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
return "";
}
/**
 * Default values applied by innerInitialize. _initialize then overrides the flags, colors and
 * fonts, so these defaults are seen only before it runs.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_mtipcolor = 0;
_ischecked = false;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mcheck = new anywheresoftware.b4a.objects.LabelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Sets whether tapping the overlay or pressing back closes the dialog. It takes effect
 * immediately, including for the dialog already on screen.
 */
public String  _clickoutsidetodismiss(boolean _b) throws Exception{
_candismiss = _b;
return "";
}
/**
 * Stores the six text colors used by dialogs built after this call. A dialog already shown keeps
 * the colors it was built with, because _showdialog reads these fields only while building.
 */
public String  _customizetextcolor(int _titlecolor,int _messagecolor,int _tipcolor,int _positivecolor,int _cancelcolor,int _negativecolor) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_messagecolor))) { 
_mmsgcolor = _messagecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_tipcolor))) { 
_mtipcolor = _tipcolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_positivecolor))) { 
_mposcolor = _positivecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_cancelcolor))) { 
_mcanccolor = _cancelcolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_negativecolor))) { 
_mnegcolor = _negativecolor;};
return "";
}
/**
 * Handles taps on the dimmed overlay, whose event name is "dialog". Taps inside the box go to the
 * box panel's own handler and are not treated as overlay taps.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _dialog = null;
anywheresoftware.b4a.objects.collections.Map _mmap = null;
_dialog = new anywheresoftware.b4a.objects.PanelWrapper();
 _dialog.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_mmap = new anywheresoftware.b4a.objects.collections.Map();
// The overlay's tag was built in _showdialog with button code none and the dialog's event name, so
// the callback gets the same name as a button press would.
_mmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_dialog.getTag()));
// With dismissing disabled, the tap is ignored and the dialog and queue stay as they are.
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_mmap.Get((Object)("event")))+"_Click")) { 
// Reports _key_none, so the caller can tell an outside tap from a button press.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mmap.Get((Object)("event")))+"_Click",_key_none,_ischecked);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0)))));
 };
 };
return "";
}
/**
 * Closes the shown dialog and empties the queue without posting any callback. It does nothing when
 * no dialog is open, even if entries are queued.
 */
public String  _dismissall() throws Exception{
if (_isopen) { 
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Closes the shown dialog from code as if the overlay had been tapped: it posts _key_none, then
 * shows the next queued entry. The _candismiss setting is not checked here.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mmap = null;
if (_isopen) { 
_mmap = new anywheresoftware.b4a.objects.collections.Map();
// Reads the event name from the overlay's tag before the overlay is removed.
_mmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_mmap.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mmap.Get((Object)("event")))+"_Click",_key_none,_ischecked);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0)))));
 };
 };
return "";
}
/**
 * Returns the check state of the dialog now open, or of the last dialog shown once it has closed.
 */
public boolean  _getchecked() throws Exception{
return _ischecked;
}
/**
 * Returns the height the label's text needs at the label's current width, but never less than
 * _minheight. For example, one line measuring 22 px with a minimum of 30 dip gives 30 dip at
 * density 1. The label must already be added to a parent so that its layout width is set.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _minheight) throws Exception{
int _h = 0;
int _lineheight = 0;
// Calls the Java helper on this instance through reflection. The label's text is passed as it is,
// so styled text is measured with its spans.
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_lineheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
return (int) (anywheresoftware.b4a.keywords.Common.Max(_minheight,_h));
}
/**
 * Must be called before anything else. It binds the BA, stores the parent panel that overlays are
 * added to and the module for callbacks, starts the empty queue, and sets black text, default
 * fonts, dismissing enabled and aspect ratio enabled.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _act,Object _module) throws Exception{
innerInitialize(_ba);
// nativeMe points at this instance so the Java helpers below can be called through RunMethod
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
// The parent panel passed in replaces the wrapper initialized on the line above, so every overlay
// is added to the caller's panel.
_mact = _act;
_isopen = anywheresoftware.b4a.keywords.Common.False;
_ischecked = anywheresoftware.b4a.keywords.Common.False;
_candismiss = anywheresoftware.b4a.keywords.Common.True;
_aspectratio = anywheresoftware.b4a.keywords.Common.True;
_msglist.Initialize();
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mmsgcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mposcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcanccolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mnegcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mtipcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mtitlefont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
_mmsgfont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
return "";
}
/**
 * Walks the parent's children in order, from back to front. It becomes true on reaching this
 * dialog's overlay and false again if any later child carries a tag map with a "dialog" key.
 * Example: children [content, this overlay, another dialog's overlay] give true and then false.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
boolean _b = false;
anywheresoftware.b4a.objects.collections.Map _dialog = null;
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b = anywheresoftware.b4a.keywords.Common.False;
{
final anywheresoftware.b4a.BA.IterableList _views = _mact;
final int _viewcount = _views.getSize()
;int _index = 0;
;
for (; _index < _viewcount;_index++){
_cvw.setObject((android.view.View)(_views.Get(_index)));
// The instanceof test skips plain views before they are compared with the overlay.
if (_cvw.getObjectOrNull() instanceof android.view.ViewGroup && (_cvw).equals((android.view.View)(_pnl.getObject()))) { 
_b = anywheresoftware.b4a.keywords.Common.True;
 }else 
{
// another dialog added after this one covers it
if (_cvw.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_dialog = new anywheresoftware.b4a.objects.collections.Map();
_dialog.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cvw.getTag()));
if (_dialog.ContainsKey((Object)("dialog"))) { 
_b = anywheresoftware.b4a.keywords.Common.False;};
 }}
;
 }
};
return _b;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Sets the landscape width rule used by dialogs built after this call.
 */
public String  _keepaspectratio(boolean _b) throws Exception{
_aspectratio = _b;
return "";
}
/**
 * Meant to be called from the activity's key handler. It returns true (consumed) only for the back
 * key while this dialog is open and on top. If dismissing is disabled, back is still consumed but
 * the dialog stays; every other case returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _b = false;
_b = anywheresoftware.b4a.keywords.Common.True;
// _isontop runs last, so the view walk happens only when a dialog is open and back was pressed.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
 };
 }else {
_b = anywheresoftware.b4a.keywords.Common.False;
 };
return _b;
}
/**
 * Empty handler for taps on the box panel. Because the box has a click handler, taps inside it do
 * not reach the overlay's Dialog_Click and do not dismiss the dialog.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Changes only the stored state. The check mark drawn in the open dialog is not redrawn by this
 * call.
 */
public String  _setchecked(boolean _b) throws Exception{
_ischecked = _b;
return "";
}
/**
 * Replaces the title and message font wrappers that dialogs built after this call use. If an
 * assignment fails, the error is logged and the default typeface is used.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msgfont) throws Exception{
try { 
_mtitlefont = _titlefont;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("120643844",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtitlefont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
 };
try { 
_mmsgfont = _msgfont;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("120643851",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mmsgfont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
 };
return "";
}
/**
 * Finds the largest text size, from 5 up to min(_maxsize, 144), at which the label's wrapped text
 * fits its current height, and returns the size applied. An invisible label is left unchanged and
 * -1 is returned. The user font scale divides each step, so larger system font settings take
 * smaller steps.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _label,float _maxsize) throws Exception{
float _scale = 0f;
float _smin = 0f;
float _smax = 0f;
int _htarget = 0;
int _h = 0;
if (_label.getVisible()) { 
_scale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_smin = (float) (5);
// The upper bound is at least 6, so the search range is never empty. For example, _maxsize 200 is
// capped at 144, and _maxsize 3 gives an upper bound of 6.
_smax = (float) (anywheresoftware.b4a.keywords.Common.Max(_smin+1,anywheresoftware.b4a.keywords.Common.Min(_maxsize,144)));
_label.setTextSize(_smax);
_htarget = _label.getHeight();
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_label.getObject()),(Object)(_label.getText())})));
// binary search for the largest text size whose height fits the label
while ((_smax-_smin>0.5)) {
_label.setTextSize((float) (_smin+(((_smax-_smin)/(double)2)/(double)_scale)));
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_label.getObject()),(Object)(_label.getText())})));
// A height equal to the target counts as too tall, so the search moves down on an exact fit.
if (_h>=_htarget) { 
_smax = (float) (_smin+((_smax-_smin)/(double)2/(double)_scale));}
else {
_smin = (float) (_smin+((_smax-_smin)/(double)2/(double)_scale));
 };
 }
;
// If the last size tried still overflowed, this falls back to the lower bound, which is the
// largest size that was measured to fit.
if (_h>_htarget) { 
_label.setTextSize(_smin);};
return _label.getTextSize();
 }else {
return (float) (-1);
 }
}
/**
 * Builds and shows one dialog from a queue entry. It works top to bottom, growing the box height
 * as each row is added, then centers the box vertically. _pnl, _mcheck and _ischecked are
 * overwritten, so it must run only when no dialog is open.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _tmpmsg) throws Exception{
int _boxwidth = 0;
anywheresoftware.b4a.objects.PanelWrapper _boxpnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.LabelWrapper _tvcontent = null;
anywheresoftware.b4a.objects.LabelWrapper[] _divider = null;
int _divheight = 0;
int _icontype = 0;
anywheresoftware.b4a.objects.LabelWrapper _iconfalabel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iconimage = null;
anywheresoftware.b4a.objects.LabelWrapper _iconlabel = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
int _maxheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _checkbox = null;
anywheresoftware.b4a.objects.LabelWrapper _tip = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnpos = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnneg = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncanc = null;
int _btnwidth = 0;
int _btnrow = 0;
int _btnsize = 0;
float _minsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _mmap = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.CSBuilder _text = null;
_boxwidth = 0;
// Box width example: a 1920x1080 landscape parent gives 1080 with aspect ratio kept, or 1728
// without it; a 1080-wide portrait parent gives 972.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_boxwidth = _mact.getHeight();
 }else {
_boxwidth = (int) (_mact.getWidth()*0.9);
 };
 }else {
_boxwidth = (int) (_mact.getWidth()*0.9);
 };
_boxpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_tvcontent = new anywheresoftware.b4a.objects.LabelWrapper();
_divider = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _divider.length;
for (int i0 = 0;i0 < d0;i0++) {
_divider[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_divheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_icontype = _icon_none;
_iconfalabel = new anywheresoftware.b4a.objects.LabelWrapper();
_iconimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iconlabel = new anywheresoftware.b4a.objects.LabelWrapper();
// Picks the icon kind from the value's type. Any type other than Bitmap, Integer or
// SpannableStringBuilder falls through with no case matched and is drawn as no icon.
if (_tmpmsg.Get((Object)("icon"))== null) { 
_icontype = _icon_none;
 }else 
{switch (BA.switchObjectToInt(true,_tmpmsg.Get((Object)("icon")) instanceof android.graphics.Bitmap,_tmpmsg.Get((Object)("icon")) instanceof Integer,_tmpmsg.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_icontype = _icon_bitmap;
_iconimage.Initialize(ba,"");
_iconimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break; }
case 1: {
_icontype = _icon_fa;
_iconfalabel.Initialize(ba,"");
_iconfalabel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_iconfalabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
case 2: {
_icontype = _icon_csbuilder;
_iconlabel.Initialize(ba,"");
_iconlabel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_iconlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
}
;};
// The "dialog" event name sends overlay taps to _dialog_click.
_pnl.Initialize(ba,"dialog");
// Half-transparent black (alpha 127 of 255) dims everything behind the dialog.
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
// The overlay stays hidden while it is being built and is shown only at the end, once its final
// layout is ready.
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.Initialize();
// The overlay's tag is what _dialog_click and _dismisscurrent read. The "dialog" key also marks
// this view for _isontop.
_msg.Put((Object)("button"),(Object)(_key_none));
_msg.Put((Object)("event"),_tmpmsg.Get((Object)("event")));
_msg.Put((Object)("dialog"),(Object)("dialogtip"));
_pnl.setTag(_msg.getObject());
// Covers the whole parent. The overlay must be added here, before the box, because the box
// position uses _pnl.getWidth().
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_boxpnl.Initialize(ba,"pnlBox");
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_boxpnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_boxpnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
// Centers the box horizontally with height 0; each row added later raises the height. For example,
// (1080 - 972) / 2 = 54 px from the left.
_pnl.AddView((android.view.View)(_boxpnl.getObject()),(int) ((_pnl.getWidth()-_boxwidth)/(double)2),(int) (0),_boxwidth,(int) (0));
_title.Initialize(ba,"");
_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_title.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_title.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_title.setTextColor(_mtitlecolor);
_title.setTextSize((float) (18));
_title.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_title.setText(BA.ObjectToCharSequence(_tmpmsg.Get((Object)("title"))));
// This switch lists the codes in a different order from the first one: case 0 is a bitmap, case 1
// styled text, case 2 a glyph and case 3 no icon. With an icon, the title starts at 50 dip;
// without one, it starts at 10 dip and is 40 dip wider.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_boxpnl.AddView((android.view.View)(_iconimage.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_boxpnl.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_boxpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_iconimage.setBitmap((android.graphics.Bitmap)(_tmpmsg.Get((Object)("icon"))));
 break; }
case 1: {
_boxpnl.AddView((android.view.View)(_iconlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_boxpnl.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_boxpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_iconlabel.setText(BA.ObjectToCharSequence(_tmpmsg.Get((Object)("icon"))));
_settextsize(_iconlabel,(float) (72));
 break; }
case 2: {
_boxpnl.AddView((android.view.View)(_iconfalabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_boxpnl.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_boxpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// A glyph icon takes the title color and is then sized to fit its 40 dip square, with a 72 upper
// limit.
_iconfalabel.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_tmpmsg.Get((Object)("icon"))))))).PopAll().getObject()));
_settextsize(_iconfalabel,(float) (72));
 break; }
case 3: {
_boxpnl.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_boxpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 break; }
}
;
_title.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_title.setEllipsize("END");
// The box height now equals the 40 dip title row, and the content rows stack below it.
_boxpnl.setHeight((int) (_boxpnl.getHeight()+_title.getHeight()));
_sv.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_sv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The scroll view starts at height 0 and is resized once the message height is known.
_boxpnl.AddView((android.view.View)(_sv.getObject()),(int) (0),_boxpnl.getHeight(),_boxpnl.getWidth(),(int) (0));
_tvcontent.Initialize(ba,"");
_tvcontent.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_tvcontent.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_tvcontent.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_tvcontent.setTextColor(_mmsgcolor);
_tvcontent.setTextSize((float) (16));
_tvcontent.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_tvcontent.setText(BA.ObjectToCharSequence(_tmpmsg.Get((Object)("message"))));
for (anywheresoftware.b4a.objects.LabelWrapper _lbl : _divider) {
_lbl.Initialize(ba,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }
;
// The first divider sits at the same top as the scroll view. The message is therefore placed
// _divheight down inside the scroll panel, so it begins below the line.
_boxpnl.AddView((android.view.View)(_divider[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_boxpnl.getHeight(),(int) (_boxpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_divheight);
// The message must be added before it is measured, because MeasureMultilineTextHeight reads the
// width from the view's layout params.
_sv.getPanel().AddView((android.view.View)(_tvcontent.getObject()),(int) (0),_divheight,_sv.getWidth(),(int) (0));
// Message height is the measured text height, at least 30 dip, plus 10 dip of spare space.
_tvcontent.setHeight((int) (_getlabelheight(_tvcontent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_sv.getPanel().setHeight(_tvcontent.getHeight());
// Largest scroll height that still leaves room on the overlay for the title, both dividers, the
// tip row, the button row and the margins. Example at density 1 with an 800 px overlay and a 40 px
// title: 800-50-40-4-40-10-10-30 = 616.
_maxheight = (int) (_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_title.getHeight()-_divheight*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// Short messages keep their own height; longer ones are clipped to the maximum and scroll.
_sv.setHeight((int) (anywheresoftware.b4a.keywords.Common.Min(_sv.getPanel().getHeight(),_maxheight)));
_boxpnl.setHeight((int) (_boxpnl.getHeight()+_sv.getHeight()));
_boxpnl.AddView((android.view.View)(_divider[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_boxpnl.getHeight(),(int) (_boxpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_divheight);
_boxpnl.setHeight((int) (_boxpnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_mcheck.Initialize(ba,"Check");
_mcheck.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_mcheck.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_mcheck.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Each dialog starts from its own queued "checked" value, which replaces the state left by the
// previous dialog.
_ischecked = BA.ObjectToBoolean(_tmpmsg.Get((Object)("checked")));
if (_ischecked) { 
_mcheck.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Green).Size((int) (25)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c)))).PopAll().getObject()));
 };
// The check box is the shared _mcheck field, so _check_click can redraw the mark on the dialog now
// shown.
_checkbox = _mcheck;
_tip = new anywheresoftware.b4a.objects.LabelWrapper();
// The tip text also uses the "Check" event, so tapping the text toggles the box as well.
_tip.Initialize(ba,"Check");
_tip.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_tip.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_tip.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_tip.setTextColor(_mtipcolor);
_tip.setTextSize((float) (16));
_tip.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_tip.setText(BA.ObjectToCharSequence(_tmpmsg.Get((Object)("tip"))));
_boxpnl.AddView((android.view.View)(_checkbox.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_boxpnl.getHeight(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_boxpnl.AddView((android.view.View)(_tip.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),_boxpnl.getHeight(),(int) (_boxpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_boxpnl.setHeight((int) (_boxpnl.getHeight()+_tip.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_tip.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// The tip is single-line and 30 dip tall, so a long tip is shrunk from size 16 to fit rather than
// wrapped.
_settextsize(_tip,(float) (16));
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_btnpos = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnneg = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncanc = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnwidth = 0;
_btnrow = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_btnsize = 0;
// Each non-null response adds one button. Its tag map holds its button code and the event name,
// and _button_click reads both.
if (_tmpmsg.Get((Object)("positive"))!= null) { 
_btnsize = (int) (_btnsize+1);
_btnpos.Initialize(ba,"Button");
_btnpos.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_btnpos.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.Initialize();
_msg.Put((Object)("button"),(Object)(_key_positive));
_msg.Put((Object)("event"),_tmpmsg.Get((Object)("event")));
_btnpos.setTag(_msg.getObject());
_btnpos.setTextColor(_mposcolor);
_btnpos.setTextSize((float) (12));
// an Integer response is a FontAwesome glyph code
switch (BA.switchObjectToInt(true,_tmpmsg.Get((Object)("positive")) instanceof Integer)) {
case 0: {
_btnpos.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mposcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_tmpmsg.Get((Object)("positive"))))))).PopAll().getObject()));
 break; }
default: {
_btnpos.setText(BA.ObjectToCharSequence(_tmpmsg.Get((Object)("positive"))));
 break; }
}
;
 };
if (_tmpmsg.Get((Object)("cancel"))!= null) { 
_btnsize = (int) (_btnsize+1);
_btncanc.Initialize(ba,"Button");
_btncanc.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_btncanc.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.Initialize();
_msg.Put((Object)("button"),(Object)(_key_cancel));
_msg.Put((Object)("event"),_tmpmsg.Get((Object)("event")));
_btncanc.setTag(_msg.getObject());
_btncanc.setTextColor(_mcanccolor);
_btncanc.setTextSize((float) (12));
switch (BA.switchObjectToInt(true,_tmpmsg.Get((Object)("cancel")) instanceof Integer)) {
case 0: {
_btncanc.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_tmpmsg.Get((Object)("cancel"))))))).PopAll().getObject()));
 break; }
default: {
_btncanc.setText(BA.ObjectToCharSequence(_tmpmsg.Get((Object)("cancel"))));
 break; }
}
;
 };
if (_tmpmsg.Get((Object)("negative"))!= null) { 
_btnsize = (int) (_btnsize+1);
_btnneg.Initialize(ba,"Button");
_btnneg.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_btnneg.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.Initialize();
_msg.Put((Object)("button"),(Object)(_key_negative));
_msg.Put((Object)("event"),_tmpmsg.Get((Object)("event")));
_btnneg.setTag(_msg.getObject());
_btnneg.setTextColor(_mnegcolor);
_btnneg.setTextSize((float) (12));
switch (BA.switchObjectToInt(true,_tmpmsg.Get((Object)("negative")) instanceof Integer)) {
case 0: {
_btnneg.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_tmpmsg.Get((Object)("negative"))))))).PopAll().getObject()));
 break; }
default: {
_btnneg.setText(BA.ObjectToCharSequence(_tmpmsg.Get((Object)("negative"))));
 break; }
}
;
 };
// Splits the box width into equal buttons with a 10 dip gap before each one. Example at density 1,
// box 972 and three buttons: (972 - 10 - 30) / 3 = 310 px each. With no buttons the result is
// unused, because case 0 adds nothing.
_btnwidth = (int) ((_boxwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_btnsize))/(double)_btnsize);
// The layout depends on the button count. One button sits at the left. Two buttons put negative,
// or else cancel, in the first slot and the other in the second. Three buttons go in the order
// negative, cancel, positive.
switch (BA.switchObjectToInt(_btnsize,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
// A zero row height means no button row is added to the box height below.
_btnrow = (int) (0);
 break; }
case 1: {
if (_tmpmsg.Get((Object)("positive"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnpos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_boxpnl.getHeight(),_btnwidth,_btnrow);};
if (_tmpmsg.Get((Object)("cancel"))!= null) { 
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_boxpnl.getHeight(),_btnwidth,_btnrow);};
if (_tmpmsg.Get((Object)("negative"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnneg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_boxpnl.getHeight(),_btnwidth,_btnrow);};
 break; }
case 2: {
if (_tmpmsg.Get((Object)("negative"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnneg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_boxpnl.getHeight(),_btnwidth,_btnrow);};
if (_tmpmsg.Get((Object)("cancel"))!= null) { 
if (_tmpmsg.Get((Object)("negative"))!= null) { 
// The second slot starts after the first button and two 10 dip gaps. At density 1 with 310 px
// buttons, that is x = 330.
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))+_btnwidth,_boxpnl.getHeight(),_btnwidth,_btnrow);}
else {
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_boxpnl.getHeight(),_btnwidth,_btnrow);
 };
 };
if (_tmpmsg.Get((Object)("positive"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnpos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))+_btnwidth,_boxpnl.getHeight(),_btnwidth,_btnrow);};
 break; }
case 3: {
_boxpnl.AddView((android.view.View)(_btnneg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_boxpnl.getHeight(),_btnwidth,_btnrow);
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))+_btnwidth,_boxpnl.getHeight(),_btnwidth,_btnrow);
_boxpnl.AddView((android.view.View)(_btnpos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+10))+_btnwidth+_btnwidth,_boxpnl.getHeight(),_btnwidth,_btnrow);
 break; }
}
;
// Starts at the largest possible size. Each text button is fitted with a limit of 24, and the
// smallest of the fitted sizes is kept.
_minsize = (float) (144);
if (_tmpmsg.Get((Object)("positive"))!= null) { 
// The height must be set before _settextsize runs, because that method fits text to the label's
// current height.
_btnpos.setHeight(_btnrow);
if (_tmpmsg.Get((Object)("positive")) instanceof String) { 
// The button is wrapped as a label so it can be fitted; the wrapper points to the same view, so
// the size set while fitting applies to the button itself.
_minsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnpos.getObject()))),24),_minsize));
 };
 };
if (_tmpmsg.Get((Object)("cancel"))!= null) { 
_btncanc.setHeight(_btnrow);
if (_tmpmsg.Get((Object)("cancel")) instanceof String) { 
_minsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btncanc.getObject()))),24),_minsize));
 };
 };
if (_tmpmsg.Get((Object)("negative"))!= null) { 
_btnneg.setHeight(_btnrow);
if (_tmpmsg.Get((Object)("negative")) instanceof String) { 
_minsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnneg.getObject()))),24),_minsize));
 };
 };
// give all dialog buttons the same (smallest fitting) text size
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_mmap = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList _allviews = _boxpnl.GetAllViewsRecursive();
final int _allcount = _allviews.getSize();
for (int _i = 0; _i < _allcount; _i++) {
_cvw.setObject((android.view.View)(_allviews.Get(_i)));
// Only views that are Buttons with a tag map holding a "button" key are resized; the labels and
// panels in the box are left unchanged.
if (_cvw.getObjectOrNull() instanceof android.widget.Button && _cvw.getTag()!= null) { 
_btn.setObject((android.widget.Button)(_cvw.getObject()));
_mmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
if (_mmap.ContainsKey((Object)("button"))) { 
_btn.setTextSize(_minsize);};
 };
 }
};
if (_btnrow!=0) { 
// Adds the 40 dip button row and a 10 dip bottom margin.
_boxpnl.setHeight((int) (_boxpnl.getHeight()+_btnrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
// Centers the box vertically, but never less than 25 dip from the top. For example, an 800 px
// overlay and a 500 px box give a top of 150.
_boxpnl.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(_pnl.getHeight()-_boxpnl.getHeight())/(double)2)));
// The scroll panel is taller than the visible scroll view only when the message was clipped at the
// maximum height.
if (_sv.getPanel().getHeight()>_sv.getHeight()) { 
// fade at the bottom of the scroll view and a toast hint that there is more text
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"");
_lb.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
// The fade covers the bottom 25 dip of the visible message area and is inset 10 dip on each side,
// in line with the dividers.
_boxpnl.AddView((android.view.View)(_lb.getObject()),(int) (_sv.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_sv.getTop()+_sv.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_sv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// Extends the scrollable area by the fade's height, so the last line can scroll above the fade.
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()+_lb.getHeight()));
_text = new anywheresoftware.b4a.objects.CSBuilder();
_text.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.White).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf062)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf063)))).PopAll();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_text.getObject()),anywheresoftware.b4a.keywords.Common.False);
 }else {
// When nothing scrolls, the lower divider is hidden.
_divider[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// before API 21 there is no elevation, so a translucent border panel draws the shadow
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))<21) { 
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Places the shadow panel half a border outside the box on each side. With a border of 20, it
// starts 10 px left of and 10 px above the box and is 20 px larger in each dimension.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_boxpnl.getLeft()-_mborder/(double)2),(int) (_boxpnl.getTop()-_mborder/(double)2),_boxpnl.getWidth()+_mborder,_boxpnl.getHeight()+_mborder);
// The shadow was added after the box, so the box must be brought in front of it to stay visible.
_boxpnl.BringToFront();
 }else {
// Lifts the box one unit above the overlay's elevation so the box is drawn above it.
_boxpnl.setElevation((float) (_pnl.getElevation()+1));
 };
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Set only after the dialog is fully built and visible, so a call to _addtipdialog during the
// build still sees no dialog open.
_isopen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
  /**
   * Saves the sender so that Sender(ba) in the click handlers can return the view that raised the
   * event. It then returns SubNotFound, so this delegator does not handle the sub itself.
   */
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Overload taking a String, so RunMethod can find a match when a label's text is a plain String;
 * it forwards to the CharSequence version.
 */
public int MeasureMultilineTextHeight(final android.widget.TextView text,
            final String s) {
        return MeasureMultilineTextHeight(text, (CharSequence) s);
    }
/**
 * Returns the pixel height the text takes when wrapped at the view's layout width minus its left
 * and right padding, using the view's paint. The spacing multiplier is 1.0 and extra spacing is 0.
 */
public int MeasureMultilineTextHeight(final android.widget.TextView text,
                                          final CharSequence s) {
        // lays out the text at the view's content width and also keeps the average line height
        StaticLayout staticLayout = new StaticLayout(s, text.getPaint(),
                        text.getLayoutParams().width - text.getPaddingLeft() - text.getPaddingRight(),
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        // Total height divided by the line count. For example, three lines with a total height of
        // 60 px give 20 px, read later through getLastLineHeight.
        lastLineHeight = staticLayout.getLineTop(staticLayout.getLineCount())/staticLayout.getLineCount();
        return staticLayout.getLineTop(staticLayout.getLineCount());
    }
public int getLastLineHeight() {
        return lastLineHeight;
    }
/**
 * Returns the system font scale from the current configuration; 1.0 is the default, and larger
 * values mean the user chose bigger text. _settextsize divides its search steps by it.
 */
public float getUserFontScale() {
		return BA.applicationContext.getResources().getConfiguration().fontScale;
	}
/**
 * Returns the device API level; _showdialog compares it with 21 to choose between a drawn shadow
 * panel and view elevation.
 */
public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}

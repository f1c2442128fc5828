/*
 * Queues text-input dialogs and shows them one at a time as views built at run time on a host
 * panel: a dimmed overlay holding a white box with an optional icon, a title, a scrollable
 * message, an edit field and up to three buttons. Each addinputdialog call packs its arguments
 * into a Map and appends it to _msglist, and the head of that list is the dialog on screen.
 * button_click, dialog_click and dismisscurrent close the head, call the module's <event>_Click
 * sub when it exists with a button key and text, then show the next entry. While a dialog is open,
 * a 100 ms timer polls keyboard visibility and moves the box above the soft keyboard, and typing
 * enforces the length rules and resizes the edit field. _initialize must run first; the Java
 * helpers at the end are reached by name through _nativeme, which wraps this object.
 */
package it.selmenia.libs.dialogitems;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class dialoginput extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name lookup table shared by every instance; the first instance loads it from this class
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call, then runs class_globals so every wrapper field below
     * is allocated; _initialize calls it before touching any field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialoginput");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", dialoginput.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Set in _initialize to wrap this object, so RunMethod can reach the public Java helpers at
     * the end of the class by name.
     */
    public JavaObject _nativeme = null;
    /**
     * Host panel for the overlay; its size gives the overlay size and the dialog width.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
    /**
     * Module whose <event>_Click sub receives results.
     */
    public Object _mmodule = null;
    /**
     * FIFO queue of request Maps. While _isopen is true, index 0 is the dialog on screen, and it
     * is removed only when that dialog closes.
     */
    public anywheresoftware.b4a.objects.collections.List _msglist = null;
    public int _mtitlecolor = 0;
    public int _mmsgcolor = 0;
    public int _mposcolor = 0;
    public int _mcanccolor = 0;
    public int _mnegcolor = 0;
    public int _mtextcolor = 0;
    public int _mhintcolor = 0;
    /**
     * Set at the end of _showdialog and cleared by each close path; addinputdialog shows the queue
     * head only while it is false.
     */
    public boolean _isopen = false;
    public boolean _candismiss = false;
    public boolean _aspectratio = false;
    /**
     * -1 turns the minimum check off; 0 or more disables the positive button until the text
     * reaches that length.
     */
    public int _mminlength = 0;
    /**
     * 0 or less means no limit; _showdialog overwrites it from each request.
     */
    public int _mmaxlength = 0;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
    public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
    /**
     * Pixel width of the shadow frame drawn around the box below API 21; half of it extends past
     * each side.
     */
    public int _mborder = 0;
    /**
     * Box height right after _showdialog laid it out with a 50dip edit field; _resizeeditwindow
     * adds the edit field's growth to it.
     */
    public int _mpnlboxheight = 0;
    /**
     * Tallest the box may grow to: overlay height minus 50dip.
     */
    public int _mpnlboxmaxhgt = 0;
    public anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _mbtnp = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _mbtnn = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _mbtnc = null;
    /**
     * Button labels of the current dialog: an Integer is a FontAwesome code point, any other value
     * is shown as text. They are kept so the positive button can be restyled while typing.
     */
    public Object _mpos = null;
    public Object _mcanc = null;
    public Object _mneg = null;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
    /**
     * Available display height read in _initialize and used as a baseline; the height to clear for
     * the keyboard is this value minus the current available height.
     */
    public int _mavailheight = 0;
    public anywheresoftware.b4a.objects.Timer _typetimer = null;
    /**
     * Keyboard state last seen by the timer, so the box moves only when the state changes.
     */
    public boolean _iskeybon = false;
    /**
     * Button keys passed as the first argument of <event>_Click; KEY_NONE means the dialog closed
     * without a button.
     */
    public int _key_none = 0;
    public int _key_positive = 0;
    public int _key_cancel = 0;
    public int _key_negative = 0;
    /**
     * Values passed to the edit field's setInputType through the request's inputmode.
     */
    public int _input_type_none = 0;
    public int _input_type_numbers = 0;
    public int _input_type_decimal_numbers = 0;
    public int _input_type_text = 0;
    public int _input_type_phone = 0;
    /**
     * Icon kinds chosen in _showdialog from the runtime type of the icon argument.
     */
    public int _icon_none = 0;
    public int _icon_bitmap = 0;
    public int _icon_fa = 0;
    public int _icon_csbuilder = 0;
    /**
     * Stores every argument in a fresh Map under fixed keys and appends it to the queue, so
     * requests made while a dialog is open wait their turn. A null positive, cancel or negative
     * leaves that button out. A minlength of -1 turns off the minimum check, and a maxlength of 0
     * turns off truncation.
     */
    public String  _addinputdialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,String _hint,String _default,int _inputmode,int _minlength,int _maxlength,boolean _pswmode,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _msg = null;
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.Initialize();
_msg.Put((Object)("title"),(Object)(_title));
_msg.Put((Object)("message"),(Object)(_message));
_msg.Put((Object)("positive"),_positive);
_msg.Put((Object)("cancel"),_cancel);
_msg.Put((Object)("negative"),_negative);
_msg.Put((Object)("icon"),_icon);
_msg.Put((Object)("hint"),(Object)(_hint));
_msg.Put((Object)("default"),(Object)(_default));
_msg.Put((Object)("inputmode"),(Object)(_inputmode));
_msg.Put((Object)("minlength"),(Object)(_minlength));
_msg.Put((Object)("maxlength"),(Object)(_maxlength));
_msg.Put((Object)("pswmode"),(Object)(_pswmode));
_msg.Put((Object)("event"),(Object)(_event));
_msglist.Add((Object)(_msg.getObject()));
// Shows the queue head, which is not necessarily the request just added: if older entries are
// queued while nothing is open, the oldest appears first.
if (__c.Not(_isopen)) { 
_msg.Initialize();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
// Show the first queued dialog
_showdialog(_msg);
 };
return "";
}
/**
 * Handles all three buttons, because each one is initialized with the event name Button. The
 * Sender's tag Map carries the button key and the event name.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bb = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
// Runs before the views are removed, because hiding the keyboard uses the edit field's window
// token, which a detached view no longer has.
_hidekeyboard();
// Stops keyboard polling; _showdialog restarts it if another dialog follows.
_typetimer.setEnabled(__c.False);
_bb = new anywheresoftware.b4a.objects.ButtonWrapper();
_bb.setObject((android.widget.Button)(__c.Sender(ba)));
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_bb.getTag()));
// Removes the box's children and the overlay itself, so the next dialog is rebuilt from nothing.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
// The sub is looked up by the request's event name plus "_Click" in the module. If the sub does
// not exist, the dialog still closes and the queue moves on.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click")) { 
// The text is read now, before _showdialog reinitializes _edt for the next dialog. The delayed
// call postpones only the handler, so the handler receives this dialog's text even if another
// dialog is already showing.
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click",_msg.Get((Object)("button")),_edt.getText());
 };
// Drops the head, which is the dialog that just closed; the guard leaves an empty queue untouched.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
// Show the next queued dialog
if (_msglist.getSize()>0) { 
_msg.Initialize();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_msg);
 };
return "";
}
/**
 * Allocates every wrapper field and sets the constants; the shadow border starts at 20 px.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_mtextcolor = 0;
_mhintcolor = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mminlength = 0;
_mmaxlength = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_mpnlboxheight = 0;
_mpnlboxmaxhgt = 0;
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_mbtnp = new anywheresoftware.b4a.objects.ButtonWrapper();
_mbtnn = new anywheresoftware.b4a.objects.ButtonWrapper();
_mbtnc = new anywheresoftware.b4a.objects.ButtonWrapper();
_mpos = new Object();
_mcanc = new Object();
_mneg = new Object();
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mavailheight = 0;
_typetimer = new anywheresoftware.b4a.objects.Timer();
_iskeybon = false;
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_input_type_none = (int) (0);
_input_type_numbers = (int) (2);
_input_type_decimal_numbers = (int) (2+12288);
_input_type_text = (int) (1);
_input_type_phone = (int) (3);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Also governs the back key: when this is false, _keypress still consumes back but leaves the
 * dialog open. The flag is read on every overlay tap, so a change takes effect at once.
 */
public String  _clickoutsidetodismiss(boolean _dismiss) throws Exception{
_candismiss = _dismiss;
return "";
}
/**
 * The stored colors are applied by the next _showdialog; an edit field already on screen keeps its
 * colors.
 */
public String  _customizeinputcolor(int _textcolor,int _hintcolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_textcolor))) { 
_mtextcolor = _textcolor;};
if (__c.IsNumber(BA.NumberToString(_hintcolor))) { 
_mhintcolor = _hintcolor;};
return "";
}
/**
 * These colors are used by the next _showdialog. The positive color is also reapplied whenever the
 * minimum-length check re-enables the positive button.
 */
public String  _customizetextcolor(int _titlecolor,int _msgcolor,int _poscolor,int _canccolor,int _negcolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (__c.IsNumber(BA.NumberToString(_msgcolor))) { 
_mmsgcolor = _msgcolor;};
if (__c.IsNumber(BA.NumberToString(_poscolor))) { 
_mposcolor = _poscolor;};
if (__c.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
if (__c.IsNumber(BA.NumberToString(_negcolor))) { 
_mnegcolor = _negcolor;};
return "";
}
/**
 * Taps on the dimmed overlay. Taps inside the box go to the empty pnlBox handler and do not reach
 * here. With outside dismissal off, a tap only hides the keyboard, and the timer keeps following it.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pl = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
// The Sender is the overlay, whose tag Map holds KEY_NONE and the event name.
_hidekeyboard();
_pl = new anywheresoftware.b4a.objects.PanelWrapper();
_pl.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pl.getTag()));
// When dismissal is off, the dialog stays open and only the keyboard is hidden.
if (_candismiss) { 
_typetimer.setEnabled(__c.False);
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click")) { 
// Unlike _dismisscurrent, this passes an empty string rather than the typed text.
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(""));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
// Show the next queued dialog
if (_msglist.getSize()>0) { 
_msg.Initialize();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_msg);
 };
 };
return "";
}
/**
 * Empties the queue and removes any open overlay without calling any <event>_Click sub, so the
 * open and queued dialogs report no result.
 */
public String  _dismissall() throws Exception{
// _edt is first initialized by _showdialog; before that there is no edit view to hide the keyboard
// from.
if (_edt.IsInitialized()) { 
_hidekeyboard();};
_typetimer.setEnabled(__c.False);
_msglist.Clear();
if (_isopen) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
 };
return "";
}
/**
 * Closes the open dialog and reports KEY_NONE together with the current text, then shows the next
 * queued dialog. When no dialog is open, it only hides the keyboard and stops the timer.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _msg = null;
_hidekeyboard();
_typetimer.setEnabled(__c.False);
if (_isopen) { 
_msg = new anywheresoftware.b4a.objects.collections.Map();
// The overlay's tag holds the event name of the open dialog.
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_edt.getText()));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
// Show the next queued dialog
if (_msglist.getSize()>0) { 
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_msg);
 };
 };
return "";
}
public String  _edit_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _b = null;
// With _mminlength 3, the text "ab" disables and grays the positive button, and "abc" re-enables
// it in the positive color; -1 skips this block.
if (_mminlength>=0) { 
if (_new.length()>=_mminlength) { 
try { _mbtnp.setEnabled(__c.True);
_mbtnp.setTextColor(_mposcolor);
// switchObjectToInt(True, cond) yields 0 when cond holds. Case 0 therefore rebuilds an Integer
// glyph at size 35 in the new color, and the default case sets plain text.
switch (BA.switchObjectToInt(__c.True,(_mpos instanceof Integer))) {
case 0: {
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_b.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
__c.LogImpl("13342354",BA.ObjectToString(__c.LastException(ba)),0);
 };
 }else {
try { _mbtnp.setEnabled(__c.False);
_mbtnp.setTextColor(__c.Colors.LightGray);
switch (BA.switchObjectToInt(__c.True,(_mpos instanceof Integer))) {
case 0: {
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(__c.Colors.LightGray).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_b.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e37) {
			ba.setLastException(e37);
__c.LogImpl("13342372",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
 };
// With a maximum of 5, "abcdef" is cut to "abcde" and the cursor is placed at its end. setText
// raises this handler again with the shorter text, which then passes the check.
if (_mmaxlength>0) { 
if (_new.length()>_mmaxlength) { 
_edt.setText(BA.ObjectToCharSequence(_edt.getText().substring((int) (0),_mmaxlength)));
_edt.setSelectionStart(_mmaxlength);
 };
 };
// Delayed so the resize runs after the edit field holds its new text; callSub routes the name to
// _resizeeditwindow.
__c.CallSubDelayed(ba,this,"ResizeEditWindow");
return "";
}
/**
 * Returns the pixel height the label's text needs at its current width, text size and padding, but
 * never less than _minheight. The label must already have an explicit layout width.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _minheight) throws Exception{
int _textheight = 0;
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null));
return (int) (__c.Max(_minheight,_textheight));
}
public String  _hidekeyboard() throws Exception{
_nativeme.RunMethod("HideKeyboard",new Object[]{(Object)(_edt.getObject())});
return "";
}
/**
 * Must be called before any other method. It sets the defaults: minimum length off, outside and
 * back dismissal on, aspect ratio kept, black text and a light gray hint.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _activity,Object _module) throws Exception{
innerInitialize(_ba);
// Must follow innerInitialize, which creates _nativeme.
_nativeme.setObject(this);
_mmodule = _module;
_msglist.Initialize();
_mact.Initialize(ba,"");
_mact = _activity;
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.True;
_mminlength = (int) (-1);
_mmaxlength = (int) (1);
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mtextcolor = __c.Colors.Black;
_mhintcolor = __c.Colors.LightGray;
_mtitlefont.setObject(__c.Typeface.DEFAULT);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
// Called for its side effect: keybVisible records the current available height, which the next
// line reads as the baseline. If the keyboard is already up at this point, the baseline is the
// reduced height.
_keyboardstatus();
_mavailheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(__c.Null))));
// Ticks every 100 ms into TypeTimer_Tick; _showdialog turns the timer on and every close path
// turns it off.
_typetimer.Initialize(ba,"TypeTimer",(long) (100));
_iskeybon = __c.False;
return "";
}
/**
 * Scans the host's direct children in drawing order. The result becomes true at this dialog's
 * overlay and turns false again at any later child whose tag Map has a "dialog" key. It also stays
 * false if the overlay is not a child.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
boolean _result = false;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_msg = new anywheresoftware.b4a.objects.collections.Map();
_result = false;
final anywheresoftware.b4a.BA.IterableList group4 = _mact;
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_v.setObject((android.view.View)(group4.Get(index4)));
// The dialog's own panel counts as on top; any later dialog panel covers it
if ((_v.getObjectOrNull() instanceof ViewGroup) && (_v.equals((android.view.View)(_pnl.getObject())))) { 
_result = __c.True;
 }else if((_v.getTag() instanceof Map.MyMap)) { 
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
if (_msg.ContainsKey((Object)("dialog"))) { 
_result = __c.False;};
 };
 }
;
return _result;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
public String  _keepaspectratio(boolean _keep) throws Exception{
_aspectratio = _keep;
return "";
}
/**
 * Finds the activity's root view through currentBaView and asks keybVisible about it. As a side
 * effect, it refreshes the height that getAvailableHeight returns.
 */
public boolean  _keyboardstatus() throws Exception{
JavaObject _baview = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _csview = null;
boolean _kbvis = false;
_baview = new JavaObject();
_baview.setObject(_nativeme.RunMethod("currentBaView",(Object[])(__c.Null)));
_csview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_csview.setObject((android.view.View)(_baview.RunMethod("getRootView",(Object[])(__c.Null))));
if (_csview!= null) { 
_kbvis = BA.ObjectToBoolean(_nativeme.RunMethod("keybVisible",new Object[]{(Object)(_csview.getObject()),(Object)(__c.False)}));
 }else {
_kbvis = false;
 };
return _kbvis;
}
/**
 * For the host's key handler; returns true when the back key was consumed. Back is consumed only
 * while this dialog is open and on top, and with dismissal off it is swallowed without closing
 * anything. Every other key returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _result = false;
_result = false;
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
if (_isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
_result = __c.True;
 }else {
_result = __c.True;
 };
 };
 };
return _result;
}
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Grows the edit field with its text, between 50dip and the room left in the box, then resizes and
 * moves the box. Example at density 1: base 400, maximum 1000 and text needing 120 give an edit
 * field of 120 (the cap is 1000-400+50=650) and a box of 400+120-50=470.
 */
public String  _resizeeditwindow() throws Exception{
_edt.setHeight((int) (__c.Min(_getlabelheight((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(TextView) _edt.getObject()),__c.DipToCurrent((int) (50))),_mpnlboxmaxhgt-_mpnlboxheight+__c.DipToCurrent((int) (50)))));
_pnlbox.setHeight((int) (_mpnlboxheight+(_edt.getHeight())-__c.DipToCurrent((int) (50))));
// With the keyboard up, the box bottom sits above the keyboard; otherwise the box is centered
// vertically.
if (_iskeybon) { 
// getAvailableHeight returns the value from the timer's last keyboard check.
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())-(_mavailheight-BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(__c.Null))))));
 }else {
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
 };
// The shadow panel exists only below API 21, and it has to follow the box.
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) ((_pnlbox.getLeft()-_mborder/(double)2)),(int) ((_pnlbox.getTop()-_mborder/(double)2)),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));
 };
// Keeps the button row 10dip below the edit field.
if (_mbtnp.IsInitialized()) { 
_mbtnp.setTop((int) (_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10))));};
if (_mbtnn.IsInitialized()) { 
_mbtnn.setTop((int) (_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10))));};
if (_mbtnc.IsInitialized()) { 
_mbtnc.setTop((int) (_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10))));};
return "";
}
/**
 * Sets the fonts used by the next _showdialog: the title font for the title, and the message font
 * for both the message and the edit field.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msgfont) throws Exception{
try { _mtitlefont = _titlefont;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("12359300",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject(__c.Typeface.DEFAULT);
 };
try { _mmsgfont = _msgfont;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
__c.LogImpl("12359307",BA.ObjectToString(__c.LastException(ba)),0);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Can also be called while a dialog is open to change the rule immediately; the button then
 * reflects the current text without waiting for the next keystroke. A negative length enables the
 * positive button.
 */
public String  _setminlength(int _length) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _b = null;
_mminlength = _length;
if (_length>=0 && _edt.getText().length()<_length) { 
try { _mbtnp.setEnabled(__c.False);
_mbtnp.setTextColor(__c.Colors.LightGray);
switch (BA.switchObjectToInt(__c.True,(_mpos instanceof Integer))) {
case 0: {
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(__c.Colors.LightGray).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_b.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
__c.LogImpl("12949157",BA.ObjectToString(__c.LastException(ba)),0);
 };
 }else {
try { _mbtnp.setEnabled(__c.True);
_mbtnp.setTextColor(_mposcolor);
switch (BA.switchObjectToInt(__c.True,(_mpos instanceof Integer))) {
case 0: {
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_b.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
__c.LogImpl("12949138",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
return "";
}
/**
 * Returns -1 without changes for an invisible label. Otherwise it searches text sizes between 5
 * and min(_maxfontsize,144) for the largest size whose wrapped text stays shorter than the label's
 * height, leaves the label at that size and returns it.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _maxfontsize) throws Exception{
float _fsc = 0f;
float _low = 0f;
float _high = 0f;
int _lblheight = 0;
int _newsize = 0;
if (_lbl.getVisible()==__c.False) { 
return (float) (-1);};
// System font scale; each midpoint step below is divided by it.
_fsc = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_low = (float) (5);
// A maximum of 24 gives the range 5..24, and the Max keeps the range at least 1 wide for tiny
// maximums.
_high = (float) (__c.Max(_low+1,__c.Min(_maxfontsize,144)));
_lbl.setTextSize(_high);
_lblheight = _lbl.getHeight();
_newsize = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// Binary search for the largest text size that fits the label height
while (_high-_low>0.5 || (_newsize>_lblheight && _low>5)) {
// At font scale 1, the first try is 5+(24-5)/2 = 14.5. If the text measures at least the label
// height, 14.5 becomes the upper bound, otherwise the lower bound, and each round halves the range
// until it is 0.5 or less.
_lbl.setTextSize((float) (_low+(_high-_low)/(double)2/(double)_fsc));
_newsize = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
if (_newsize>=_lblheight) { 
_high = (float) (_low+(_high-_low)/(double)2/(double)_fsc);
 }else {
_low = (float) (_low+(_high-_low)/(double)2/(double)_fsc);
 };
 }
;
return _lbl.getTextSize();
}
/**
 * Builds the whole dialog from one request Map. The box starts at height 0, and its height works
 * as a cursor: each section (title, message, edit field, button row) is added at the current
 * height, which then grows by that section. The box is then centered, given a fade or shadow where
 * needed and made visible. The previous dialog's views must already be removed, because _pnl,
 * _pnlbox and _edt are reinitialized here.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _msg) throws Exception{
int _w = 0;
int _type = 0;
anywheresoftware.b4a.objects.LabelWrapper _bicon = null;
anywheresoftware.b4a.objects.LabelWrapper _faicon = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgv = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblt = null;
anywheresoftware.b4a.objects.collections.Map _msgb = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scv = null;
anywheresoftware.b4a.objects.LabelWrapper _msgl = null;
anywheresoftware.b4a.objects.LabelWrapper[] _line = null;
int _iv = 0;
int _lineh = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colorb = null;
int _btnh = 0;
int _btnc = 0;
int _btnw = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bp = null;
anywheresoftware.b4a.objects.collections.Map _btnmap = null;
anywheresoftware.b4a.objects.ButtonWrapper _bc = null;
anywheresoftware.b4a.objects.ButtonWrapper _bn = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnv = null;
float _realstsize = 0f;
anywheresoftware.b4a.objects.drawable.GradientDrawable _shapegd = null;
anywheresoftware.b4a.objects.LabelWrapper _shadow = null;
anywheresoftware.b4a.objects.CSBuilder _b = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colorshape = null;
_mpos = _msg.Get((Object)("positive"));
_mneg = _msg.Get((Object)("negative"));
_mcanc = _msg.Get((Object)("cancel"));
// The maximum length comes from the request; the minimum is applied at the end through
// _setminlength, after the positive button exists.
_mmaxlength = (int) (BA.ObjectToNumber(_msg.Get((Object)("maxlength"))));
_w = 0;
// In landscape the dialog keeps a square width unless aspect ratio is disabled
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_w = _mact.getHeight();
 }else {
_w = (int) (_mact.getWidth()*0.9);
 };
 }else {
_w = (int) (_mact.getWidth()*0.9);
 };
_type = _icon_none;
_bicon = new anywheresoftware.b4a.objects.LabelWrapper();
_faicon = new anywheresoftware.b4a.objects.LabelWrapper();
_imgv = new anywheresoftware.b4a.objects.ImageViewWrapper();
// A Bitmap becomes an image, an Integer a FontAwesome glyph and a SpannableStringBuilder a text
// label. Any other type, or null, leaves no icon, and the title then starts at 10dip.
if (_msg.Get((Object)("icon"))!= null) { 
switch (BA.switchObjectToInt(__c.True,(_msg.Get((Object)("icon")) instanceof android.graphics.Bitmap),(_msg.Get((Object)("icon")) instanceof Integer),(_msg.Get((Object)("icon")) instanceof SpannableStringBuilder))) {
case 0: {
_type = _icon_bitmap;
_imgv.Initialize(ba,"");
_imgv.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_type = _icon_fa;
_faicon.Initialize(ba,"");
_faicon.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_faicon.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_type = _icon_csbuilder;
_bicon.Initialize(ba,"");
_bicon.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_bicon.setGravity(__c.Gravity.CENTER);
 break; }
}
;
 };
// The overlay raises Dialog_Click. It stays invisible until the layout is complete, and its
// elevation lifts it above its siblings from API 21 on.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
_msgb = new anywheresoftware.b4a.objects.collections.Map();
_msgb.Initialize();
// _dialog_click and _dismisscurrent read the event name from this tag, and _isontop looks for the
// "dialog" key in other panels.
_msgb.Put((Object)("button"),(Object)(_key_none));
_msgb.Put((Object)("event"),_msg.Get((Object)("event")));
_msgb.Put((Object)("dialog"),(Object)("dialoginput"));
_pnl.setTag(_msgb.getObject());
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
// The box raises pnlBox_Click. It is added with height 0 at top 0 and moved to its final top
// later.
_pnlbox.Initialize(ba,"pnlBox");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_w)/(double)2),(int) (0),_w,(int) (0));
_lblt = new anywheresoftware.b4a.objects.LabelWrapper();
_lblt.Initialize(ba,"");
_lblt.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lblt.setTypeface(_mtitlefont.getObject());
_lblt.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblt.setTextColor(_mtitlecolor);
_lblt.setTextSize((float) (18));
_lblt.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lblt.setText(BA.ObjectToCharSequence(_msg.Get((Object)("title"))));
// The case order follows the listed values: 0 bitmap, 1 CSBuilder label, 2 FontAwesome glyph, 3 no
// icon.
switch (BA.switchObjectToInt(_type,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_imgv.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_lblt.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_imgv.setBitmap((android.graphics.Bitmap)(_msg.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_bicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lblt.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_bicon.setText(BA.ObjectToCharSequence(_msg.Get((Object)("icon"))));
// Fits the icon text inside the 40dip label, up to size 72.
_settextsize(_bicon,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_faicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lblt.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msg.Get((Object)("icon"))))))).PopAll();
_faicon.setText(BA.ObjectToCharSequence(_b.getObject()));
_settextsize(_faicon,(float) (72));
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_lblt.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break; }
}
;
_lblt.setSingleLine(__c.True);
_lblt.setEllipsize("END");
// The title label is 40dip high, so the cursor moves down by 40dip.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lblt.getHeight()));
_scv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scv.Initialize(ba,__c.DipToCurrent((int) (10)));
_scv.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
// The scroll view starts at height 0; its height is set once the message has been measured.
_pnlbox.AddView((android.view.View)(_scv.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
_msgl = new anywheresoftware.b4a.objects.LabelWrapper();
_msgl.Initialize(ba,"");
_msgl.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.TOP));
_msgl.setTypeface(_mmsgfont.getObject());
_msgl.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_msgl.setTextColor(_mmsgcolor);
_msgl.setTextSize((float) (16));
_msgl.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_msgl.setText(BA.ObjectToCharSequence(_msg.Get((Object)("message"))));
// Top and bottom separator lines around the message
_line = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _line.length;
for (int i0 = 0;i0 < d0;i0++) {
_line[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step32 = 1;
final int limit32 = (int) (1);
for (_iv = (int) (0) ; (step32 > 0 && _iv <= limit32) || (step32 < 0 && _iv >= limit32); _iv = ((int)(0 + _iv + step32)) ) {
_line[_iv].Initialize(ba,"");
_line[_iv].setColor(__c.Colors.Black);
 }
};
_lineh = __c.DipToCurrent((int) (2));
// The top line is drawn over the top edge of the scroll view. The message sits _lineh lower inside
// the scroll panel, so the line does not cover its first row.
_pnlbox.AddView((android.view.View)(_line[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_lineh);
_scv.getPanel().AddView((android.view.View)(_msgl.getObject()),(int) (0),_lineh,_scv.getWidth(),__c.DipToCurrent((int) (0)));
// Measured after AddView has given the label its width, which MeasureMultilineTextHeight needs;
// the height is at least 30dip plus a 10dip margin.
_msgl.setHeight((int) (_getlabelheight(_msgl,__c.DipToCurrent((int) (30)))+__c.DipToCurrent((int) (10))));
_scv.getPanel().setHeight(_msgl.getHeight());
// Caps the visible message so the rest of the box still fits on the overlay. At density 1, with a
// 2000 px overlay and a 40 px title, the cap is 2000-50-40-40-10-10-50-10 = 1790 px, and longer
// messages scroll.
_scv.setHeight((int) (__c.Min(_scv.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_lblt.getHeight()-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (10)))));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_scv.getHeight()));
_pnlbox.AddView((android.view.View)(_line[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_lineh);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
_colorb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_btnh = (int) (50);
_btnc = 0;
_btnw = 0;
_bp = new anywheresoftware.b4a.objects.ButtonWrapper();
_bn = new anywheresoftware.b4a.objects.ButtonWrapper();
_bc = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnmap = new anywheresoftware.b4a.objects.collections.Map();
_colorb.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
// Raises Edit_TextChanged, and callSub routes the delayed ResizeEditWindow call back to this
// class.
_edt.Initialize(ba,"Edit");
_edt.setBackground((android.graphics.drawable.Drawable)(_colorb.getObject()));
_edt.setHintColor(_mhintcolor);
_edt.setTextColor(_mtextcolor);
_edt.setHint(BA.ObjectToString(_msg.Get((Object)("hint"))));
_edt.setInputType((int) (BA.ObjectToNumber(_msg.Get((Object)("inputmode")))));
_edt.setSingleLine(__c.False);
_edt.setPasswordMode(BA.ObjectToBoolean(_msg.Get((Object)("pswmode"))));
_edt.setTypeface(_mmsgfont.getObject());
_edt.setTextSize((float) (16));
_edt.setText(BA.ObjectToCharSequence(_msg.GetDefault((Object)("default"),(Object)(""))));
_edt.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_edt.setForceDoneButton(__c.True);
// Added 50dip high; _resizeeditwindow later grows it relative to this 50dip.
_pnlbox.AddView((android.view.View)(_edt.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (50)));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_edt.getHeight()));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
// The buttons below take their background from this drawable, and all three share it.
_colorb.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_btnh = __c.DipToCurrent((int) (40));
_btnc = (int) (0);
// Each button's tag Map holds its key and the event name. Because _btnmap.Initialize starts a new
// Map, each button keeps its own Map instead of sharing the previous one.
if (_msg.Get((Object)("positive"))!= null) { 
_btnc = (int) (_btnc+1);
_bp.Initialize(ba,"Button");
_btnmap.Initialize();
_btnmap.Put((Object)("button"),(Object)(_key_positive));
_btnmap.Put((Object)("event"),_msg.Get((Object)("event")));
_bp.setTag(_btnmap.getObject());
_bp.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_bp.setBackground((android.graphics.drawable.Drawable)(_colorb.getObject()));
_bp.setTextColor(_mposcolor);
_bp.setTextSize((float) (12));
// Case 0 is an Integer, shown as a FontAwesome glyph at size 35 in the button's color; other
// values are shown as text.
switch (BA.switchObjectToInt(__c.True,(_msg.Get((Object)("positive")) instanceof Integer))) {
case 0: {
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msg.Get((Object)("positive"))))))).PopAll();
_bp.setText(BA.ObjectToCharSequence(_b.getObject()));
 break; }
default: {
_bp.setText(BA.ObjectToCharSequence(_msg.Get((Object)("positive"))));
 break; }
}
;
// Only the buttons present in this request replace these fields; _resizeeditwindow moves any
// button field that is initialized.
_mbtnp = _bp;
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_btnc = (int) (_btnc+1);
_bc.Initialize(ba,"Button");
_btnmap.Initialize();
_btnmap.Put((Object)("button"),(Object)(_key_cancel));
_btnmap.Put((Object)("event"),_msg.Get((Object)("event")));
_bc.setTag(_btnmap.getObject());
_bc.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_bc.setBackground((android.graphics.drawable.Drawable)(_colorb.getObject()));
_bc.setTextColor(_mcanccolor);
_bc.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_msg.Get((Object)("cancel")) instanceof Integer))) {
case 0: {
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msg.Get((Object)("cancel"))))))).PopAll();
_bc.setText(BA.ObjectToCharSequence(_b.getObject()));
 break; }
default: {
_bc.setText(BA.ObjectToCharSequence(_msg.Get((Object)("cancel"))));
 break; }
}
;
_mbtnc = _bc;
 };
if (_msg.Get((Object)("negative"))!= null) { 
_btnc = (int) (_btnc+1);
_bn.Initialize(ba,"Button");
_btnmap.Initialize();
_btnmap.Put((Object)("button"),(Object)(_key_negative));
_btnmap.Put((Object)("event"),_msg.Get((Object)("event")));
_bn.setTag(_btnmap.getObject());
_bn.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_bn.setBackground((android.graphics.drawable.Drawable)(_colorb.getObject()));
_bn.setTextColor(_mnegcolor);
_bn.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_msg.Get((Object)("negative")) instanceof Integer))) {
case 0: {
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msg.Get((Object)("negative"))))))).PopAll();
_bn.setText(BA.ObjectToCharSequence(_b.getObject()));
 break; }
default: {
_bn.setText(BA.ObjectToCharSequence(_msg.Get((Object)("negative"))));
 break; }
}
;
_mbtnn = _bn;
 };
// Buttons share the width left after 10dip gaps on each side and between them
_btnw = (int) ((_w-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_btnc)/(double)_btnc);
// From left to right the order is negative, cancel, positive. A single button starts at 10dip, and
// with no buttons the row takes no height.
switch (_btnc) {
case 0: {
_btnh = (int) (0);
 break; }
case 1: {
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_bp.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_bc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_bn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
 break; }
case 2: {
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_bn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_bc.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnw),_pnlbox.getHeight(),_btnw,_btnh);
 }else {
_pnlbox.AddView((android.view.View)(_bc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);
 };
 };
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_bp.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnw),_pnlbox.getHeight(),_btnw,_btnh);};
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_bn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);
_pnlbox.AddView((android.view.View)(_bc.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnw),_pnlbox.getHeight(),_btnw,_btnh);
_pnlbox.AddView((android.view.View)(_bp.getObject()),(int) (__c.DipToCurrent((int) (30))+_btnw+_btnw),_pnlbox.getHeight(),_btnw,_btnh);
 break; }
}
;
// Same text size for all text buttons
_realstsize = 144;
// Starts at 144 and keeps the smallest size _settextsize finds (capped at 24) among String labels,
// so the label needing the smallest size sets it for all; glyph labels are not measured.
if (_msg.Get((Object)("positive"))!= null) { 
_bp.setHeight(_btnh);
if (_msg.Get((Object)("positive")) instanceof String) { 
_realstsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(TextView) _bp.getObject()),(float) (24)),_realstsize));
 };
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_bc.setHeight(_btnh);
if (_msg.Get((Object)("cancel")) instanceof String) { 
_realstsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(TextView) _bc.getObject()),(float) (24)),_realstsize));
 };
 };
if (_msg.Get((Object)("negative"))!= null) { 
_bn.setHeight(_btnh);
if (_msg.Get((Object)("negative")) instanceof String) { 
_realstsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(TextView) _bn.getObject()),(float) (24)),_realstsize));
 };
 };
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group102 = _pnlbox.GetAllViewsRecursive();
final int groupLen102 = group102.getSize()
;int index102 = 0;
;
for (; index102 < groupLen102;index102++){
_v.setObject((android.view.View)(group102.Get(index102)));
// Applies the common size to every Button in the box whose tag Map has a "button" key, glyph
// buttons included.
if ((_v.getObjectOrNull() instanceof android.widget.Button && _v.getTag()!= null)) { 
_btnv = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnv.setObject((android.widget.Button)(_v.getObject()));
_btnmap = new anywheresoftware.b4a.objects.collections.Map();
_btnmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btnv.getTag()));
if (_btnmap.ContainsKey((Object)("button"))) { 
_btnv.setTextSize(_realstsize);
 };
 };
 }
};
// Adds the row height plus a 10dip gap below it.
if (_btnh!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_btnh+__c.DipToCurrent((int) (10))));};
// Centered, but never closer than 25dip to the top of the overlay.
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// Baselines for _resizeeditwindow.
_mpnlboxheight = _pnlbox.getHeight();
_mpnlboxmaxhgt = (int) (_pnl.getHeight()-__c.DipToCurrent((int) (50)));
// The message does not fit: fade its bottom edge and hint that it scrolls
if (_scv.getPanel().getHeight()>_scv.getHeight()) { 
// A gradient from transparent to opaque white covers the last 25dip of the visible message. The
// scroll panel grows by 25dip so the final lines can scroll up past the fade.
_shapegd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_shapegd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_shadow = new anywheresoftware.b4a.objects.LabelWrapper();
_shadow.Initialize(ba,"");
_shadow.setBackground((android.graphics.drawable.Drawable)(_shapegd.getObject()));
_pnlbox.AddView((android.view.View)(_shadow.getObject()),(int) (_scv.getLeft()+__c.DipToCurrent((int) (10))),(int) (_scv.getTop()+_scv.getHeight()-__c.DipToCurrent((int) (25))),(int) (_scv.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
_scv.getPanel().setHeight((int) (_scv.getPanel().getHeight()+_shadow.getHeight()));
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(__c.Colors.White).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf062)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf063)))).PopAll();
__c.ToastMessageShow(BA.ObjectToCharSequence(_b.getObject()),__c.False);
 }else {
// The bottom separator is hidden when the message fits.
_line[(int) (1)].setVisible(__c.False);
 };
// Below API 21 there is no elevation, so draw a shadow panel instead
if ((int) (BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_colorshape = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Example: a box at left 54 and top 300, sized 972x600, with a border of 20, gets a shadow panel
// at 44,290 sized 992x620.
_colorshape.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_colorshape.getObject()));
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));
// The shadow panel was added after the box, so the box is brought back in front of it.
_pnlbox.BringToFront();
 }else {
// One step above the overlay's elevation, so the box draws over it.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// Runs after the positive button exists, so its first enabled state matches the default text.
_setminlength((int) (BA.ObjectToNumber(_msg.Get((Object)("minlength")))));
_pnl.setVisible(__c.True);
_isopen = __c.True;
// Starts keyboard polling for this dialog.
_typetimer.setEnabled(__c.True);
return "";
}
/**
 * Acts only when the keyboard state changes, as tracked by _iskeybon. Example: overlay 1920, box
 * 600, baseline 1800 and current 1100 give a top of (1920-600)-(1800-1100) = 620.
 */
public String  _typetimer_tick() throws Exception{
// Move the dialog above the soft keyboard while it is shown
if (_keyboardstatus() && _iskeybon==__c.False) { 
_iskeybon = __c.True;
// The _keyboardstatus call in the condition has just refreshed the available height read here.
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())-(_mavailheight-BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(__c.Null))))));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) ((_pnlbox.getLeft()-_mborder/(double)2)),(int) ((_pnlbox.getTop()-_mborder/(double)2)),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));
 };
 }else if(_keyboardstatus()==__c.False && _iskeybon) { 
_iskeybon = __c.False;
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) ((_pnlbox.getLeft()-_mborder/(double)2)),(int) ((_pnlbox.getTop()-_mborder/(double)2)),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));
 };
 };
return "";
}

	/**
	 * Routes the delayed ResizeEditWindow call by its upper-case name, and any other name returns
	 * SubNotFound. The sender is stored first so Sender works inside the sub.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.fastSubCompare(sub, "RESIZEEDITWINDOW") ? _resizeeditwindow() : BA.SubDelegator.SubNotFound;
	}

/**
 * Passes the String on as a CharSequence.
 */
public int MeasureMultilineTextHeight(TextView textView, String text)
{
    return MeasureMultilineTextHeight(textView, (CharSequence) text);
}

/**
 * Lays the text out with the view's paint at its layout-param width minus horizontal padding, and
 * returns the top of the line after the last one, which is the full text height in pixels. The
 * layout width must be an explicit pixel value. Example: three lines of 40 px give 120.
 */
public int MeasureMultilineTextHeight(TextView textView, CharSequence text)
{
    StaticLayout staticLayout = new StaticLayout(text, textView.getPaint(),
         (int) (textView.getLayoutParams().width-textView.getPaddingLeft()-textView.getPaddingRight()),
      Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);

    // Stores the average line height, 120/3 = 40 in the example; a StaticLayout has at least one
    // line, so the division is defined.
    lastLineHeight = staticLayout.getLineTop(staticLayout.getLineCount())/staticLayout.getLineCount();

    return staticLayout.getLineTop(staticLayout.getLineCount());
}

int lastLineHeight = 0;
/**
 * Written by keybVisible and read by getAvailableHeight, so it is only as fresh as the last
 * keyboard check.
 */
int availableHeight = 0;

public int getLastLineHeight()
{
    return lastLineHeight;
}
/**
 * System font scale from the application's configuration, 1.0 at the default setting.
 */
public float getUserFontScale(){
Configuration configuration = BA.applicationContext.getResources().getConfiguration();
return configuration.fontScale;
}
/**
 * Device API level; _showdialog uses it to choose between a shadow panel and elevation.
 */
public static int getSdkVersion() {
   return android.os.Build.VERSION.SDK_INT;
}

// Walks up the class hierarchy of the current activity BA to read its "vg" field
public Object currentBaView() throws Exception
{
    // Starts at the activity BA's class and moves up through its superclasses until a declared
    // field named vg is found. If none is found before Object, the last lookup exception is
    // rethrown; Object itself is not searched.
    BA activityBa = ba.sharedProcessBA.activityBA.get();
    Class objectClass = Class.forName("java.lang.Object");
    Class currentClass = activityBa.getClass();
    while (true) {
        try {
            Field field = currentClass.getDeclaredField("vg");
            field.setAccessible(true);
            return field.get(activityBa);
        } catch (Exception e) {
            currentClass = currentClass.getSuperclass();
            if (currentClass == objectClass)
                throw e;
        }
    }
}

// The keyboard counts as visible when the visible frame is at most 80% of the root view height
public boolean keybVisible(View rootView, boolean debug)
{
    // Example: a visible frame of 1000 px in a 1920 px root view gives 0.52, so the keyboard
    // counts as visible, while 1700 of 1920 gives 0.89, hidden. Passing debug as true also logs
    // the three values.
    Rect visibleFrame = new Rect();
    rootView.getWindowVisibleDisplayFrame(visibleFrame);
    // Cached for getAvailableHeight.
    availableHeight = visibleFrame.bottom - visibleFrame.top;
    int totalHeight = rootView.getHeight();
    boolean keyboardVisible = !((double) availableHeight / totalHeight > 0.8);
    if (debug) {
        BA.Log("Available display height = " + availableHeight);
        BA.Log("Total display height = " + totalHeight);
        BA.Log("softkeyboard visible = " + keyboardVisible);
    }
    return keyboardVisible;
}

/**
 * Value from the most recent keybVisible call, or 0 before the first call.
 */
public int getAvailableHeight()
{
    return availableHeight;
}

/**
 * Hides the soft keyboard for the view's window; the view must still be attached so that its
 * window token is valid.
 */
public void HideKeyboard(View view)
{
    InputMethodManager imm = (InputMethodManager) BA.applicationContext.getSystemService("input_method");
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
}
}

/*
 * Shows dialogs that ask for an IPv4 or IPv6 address on top of a host panel, one at a time, and
 * reports the chosen button and the typed text back to a host module. Each request is stored as a
 * map in a queue, and _showdialog renders the head of the queue. Each close path (a button, a tap
 * on the dimmed backdrop, the back key or _dismisscurrent) posts the result to the module sub
 * named by the request's event plus "_Click", removes the head and shows the next request. While a
 * dialog is open, a 100 ms timer watches the soft keyboard and moves the box above it. Every text
 * change re-validates the address, enables or greys out the positive button and queues a resize of
 * the edit box. Measuring, keyboard checks and keyboard hiding are done by plain Java methods in
 * the class, reached by name through the _nativeme wrapper, so _initialize must run before any
 * other call.
 */
package it.selmenia.libs.dialogitems;

import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;

public class dialogipinput extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table of this class's subs, loaded on the first instance and then shared by every later
     * instance through the static field.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on the first call, then resets every field to its default by
     * running _class_globals. _initialize calls it first, so the settings it assigns afterwards
     * are not overwritten.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogipinput");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dialogipinput.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps this object itself once _initialize sets it, so RunMethod can call the Java helper methods
 * at the end of the class by name.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Host panel that the backdrop is added to; its size sets the dialog width, and its child order
 * decides the result of _isontop.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module whose sub named after the request's event plus _Click receives each dialog result.
 */
public Object _mmodule = null;
/**
 * Queue of pending request maps; while _isopen is true, index 0 is the dialog on screen.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
/**
 * Colors are read when a dialog is built, so changes apply to the next dialog; only _mposcolor is
 * also reapplied while typing.
 */
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
public int _mtextcolor = 0;
public int _mhintcolor = 0;
/**
 * True from the end of _showdialog until a close path removes the backdrop.
 */
public boolean _isopen = false;
/**
 * Lets a tap on the backdrop or the back key close the dialog; _initialize sets it to true.
 */
public boolean _candismiss = false;
public boolean _aspectratio = false;
/**
 * Minimum text length for enabling the positive button; a negative value turns the check off in
 * _edit_textchanged. Set for each dialog through _setminlength.
 */
public int _mminlength = 0;
/**
 * Maximum text length; zero or negative disables truncation, and every request built by
 * _addipinputdialog stores -1.
 */
public int _mmaxlength = 0;
/**
 * Chooses which address pattern _isvalidip applies while typing.
 */
public boolean _mipv6 = false;
/**
 * Full-size, half-transparent backdrop; its tag map carries the event name and the dialog key that
 * _isontop looks for.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
/**
 * Initialized only below API level 21, where it draws a border behind the box; the layout code
 * checks IsInitialized before moving it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Border size in pixels; the shadow panel is this much larger than the box and is offset by half
 * of it on each side.
 */
public int _mborder = 0;
/**
 * Box height as laid out in _showdialog with a 50 dip edit box; _resizeeditwindow adds the edit's
 * growth to it.
 */
public int _mpnlboxheight = 0;
/**
 * Tallest the box may get, set to the backdrop height minus 50 dip.
 */
public int _mpnlboxmaxhgt = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _mbtnp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _mbtnn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _mbtnc = null;
/**
 * Labels of the current dialog's buttons: an Integer is drawn as a FontAwesome character, anything
 * else as text.
 */
public Object _mpos = null;
public Object _mcanc = null;
public Object _mneg = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Visible display height recorded in _initialize; it is the reference for how far the keyboard
 * pushes the box up.
 */
public int _mavailheight = 0;
public anywheresoftware.b4a.objects.Timer _typetimer = null;
/**
 * Keyboard state seen on the last timer tick, so the box is moved only when that state changes.
 */
public boolean _iskeybon = false;
/**
 * Button codes passed as the first argument of the result sub; KEY_NONE means the dialog closed
 * without a button.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
/**
 * Values passed to the edit box's setInputType.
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
 * Average line height from the last measurement and visible display height from the last keyboard
 * check; both are written as side effects and read back through getters.
 */
int lastLineHeight = 0;
int availableHeight = 0;
 
/**
 * Queues an address request and shows it at once only when no dialog is open; otherwise it waits
 * until the dialogs ahead of it close. The positive, cancel and negative labels may be null to
 * leave that button out.
 */
public String  _addipinputdialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,String _hint,String _defval,boolean _ipv6format,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _msgmap = null;
_msgmap = new anywheresoftware.b4a.objects.collections.Map();
_msgmap.Initialize();
_msgmap.Put((Object)("title"),(Object)(_title));
_msgmap.Put((Object)("message"),(Object)(_message));
_msgmap.Put((Object)("positive"),_positive);
_msgmap.Put((Object)("cancel"),_cancel);
_msgmap.Put((Object)("negative"),_negative);
_msgmap.Put((Object)("icon"),_icon);
// Hint and default are lowercased; the IPv6 pattern in _isvalidip matches only lowercase hex
// digits, so an uppercase default would not pass it.
_msgmap.Put((Object)("hint"),(Object)(_hint.toLowerCase()));
_msgmap.Put((Object)("default"),(Object)(_defval.toLowerCase()));
// -1 turns off the truncation in _edit_textchanged for these dialogs.
_msgmap.Put((Object)("maxlength"),(Object)(-1));
_msgmap.Put((Object)("ipv6mode"),(Object)(_ipv6format));
// IPv6 uses a text keyboard and a minimum of 15 characters, the length of 0:0:0:0:0:0:0:0. IPv4
// uses the phone keyboard and a minimum of 7, the length of 0.0.0.0.
if (_ipv6format) { 
_msgmap.Put((Object)("inputmode"),(Object)(_input_type_text));
_msgmap.Put((Object)("minlength"),(Object)(15));
 }else {
_msgmap.Put((Object)("inputmode"),(Object)(_input_type_phone));
_msgmap.Put((Object)("minlength"),(Object)(7));
 };
_msgmap.Put((Object)("event"),(Object)(_event));
_msglist.Add((Object)(_msgmap.getObject()));
// Displays the head of the queue, so dialogs appear in the order they were added.
if (__c.Not(_isopen)) { 
_msgmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msgmap);
 };
return "";
}
/**
 * Handles all three dialog buttons, which share the Button event name; Sender identifies the
 * pressed one, and its tag map gives the button code and the event name.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _sender = null;
anywheresoftware.b4a.objects.collections.Map _senderdata = null;
// Hides the keyboard while the edit box is still attached, since hiding needs its window token.
_hidekeyboard();
_typetimer.setEnabled(__c.False);
_sender = new anywheresoftware.b4a.objects.ButtonWrapper();
_sender.setObject((android.widget.Button)(__c.Sender(ba)));
_senderdata = new anywheresoftware.b4a.objects.collections.Map();
_senderdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sender.getTag()));
// Removes the box and its children, then detaches the backdrop from the host panel.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
// The result sub is posted with CallSubDelayed3, so it runs after this handler returns, by which
// time the next queued dialog may already be on screen. It receives the button code and the typed
// text.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_senderdata.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_senderdata.Get((Object)("event")))+"_Click",_senderdata.Get((Object)("button")),(Object)(_edt.getText()));
 };
// Drops the request just closed, then shows the next one, if any.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_senderdata = new anywheresoftware.b4a.objects.collections.Map();
_senderdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_senderdata);
 };
return "";
}
/**
 * Resets every field to its default and sets the constant codes; runs from innerInitialize before
 * _initialize applies the real settings.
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
_mtextcolor = 0;
_mhintcolor = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mminlength = 0;
_mmaxlength = 0;
_mipv6 = false;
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
// Number input with the signed and decimal flags combined.
_input_type_decimal_numbers = (int) (0x00001000|0x00002000|0x00000002);
_input_type_text = (int) (1);
_input_type_phone = (int) (3);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Takes effect on the next backdrop tap or back-key press, including for a dialog that is already
 * open.
 */
public String  _clickoutsidetodismiss(boolean _value) throws Exception{
_candismiss = _value;
return "";
}
/**
 * Stores the edit box text and hint colors for dialogs built after this call.
 */
public String  _customizeinputcolor(int _textcolor,int _hintcolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_textcolor))) { 
_mtextcolor = _textcolor;};
if (__c.IsNumber(BA.NumberToString(_hintcolor))) { 
_mhintcolor = _hintcolor;};
return "";
}
/**
 * Stores the title, message and button text colors; they are applied when the next dialog is
 * built.
 */
public String  _customizetextcolor(int _titlecolor,int _messagecolor,int _positivecolor,int _cancelcolor,int _negativecolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (__c.IsNumber(BA.NumberToString(_messagecolor))) { 
_mmsgcolor = _messagecolor;};
if (__c.IsNumber(BA.NumberToString(_positivecolor))) { 
_mposcolor = _positivecolor;};
if (__c.IsNumber(BA.NumberToString(_cancelcolor))) { 
_mcanccolor = _cancelcolor;};
if (__c.IsNumber(BA.NumberToString(_negativecolor))) { 
_mnegcolor = _negativecolor;};
return "";
}
/**
 * Runs when the dimmed backdrop is tapped, since the backdrop's event name is dialog. It closes
 * the dialog only when _candismiss is true, reports KEY_NONE with empty text instead of the typed
 * text, and then advances the queue as a button press does. With _candismiss false the dialog
 * stays and only the keyboard is hidden.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
anywheresoftware.b4a.objects.collections.Map _senderdata = null;
_hidekeyboard();
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
_sender.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_senderdata = new anywheresoftware.b4a.objects.collections.Map();
_senderdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sender.getTag()));
if (_candismiss) { 
_typetimer.setEnabled(__c.False);
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_senderdata.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_senderdata.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(""));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_senderdata = new anywheresoftware.b4a.objects.collections.Map();
_senderdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_senderdata);
 };
 };
return "";
}
/**
 * Closes the open dialog and drops every queued request without calling any result sub. The
 * IsInitialized check lets this run before any dialog has been shown, because hiding the keyboard
 * uses the edit view.
 */
public String  _dismissall() throws Exception{
if (_edt.IsInitialized()) { 
_hidekeyboard();};
_typetimer.setEnabled(__c.False);
if (_isopen) { 
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
 };
return "";
}
/**
 * Closes the open dialog as if no button had been pressed, posts KEY_NONE with the current text to
 * the result sub, then shows the next queued request. The event name is read from the backdrop's
 * tag because there is no button sender. When no dialog is open it only hides the keyboard and
 * stops the timer.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _p = null;
_hidekeyboard();
_typetimer.setEnabled(__c.False);
if (_isopen) { 
_p = new anywheresoftware.b4a.objects.collections.Map();
_p.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_p.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_p.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_edt.getText()));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_p = new anywheresoftware.b4a.objects.collections.Map();
_p.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_p);
 };
 };
return "";
}
public String  _edit_textchanged(String _oldtext,String _newtext) throws Exception{
if (_mminlength>=0) { 
if (_newtext.length()>=_mminlength && _isvalidip(_newtext,_mipv6)) { 
try {
_mbtnp.setEnabled(__c.True);
_mbtnp.setTextColor(_mposcolor);
// Case 0 is an Integer label, drawn as a FontAwesome character at size 35 in the button color; any
// other label is shown as plain text.
switch (BA.switchObjectToInt(__c.True,(_mpos instanceof Integer))) {
case 0: {
_mbtnp.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll().getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("15046293",BA.ObjectToString(__c.LastException(ba)),0);
 };
 }else {
try {
_mbtnp.setEnabled(__c.False);
_mbtnp.setTextColor(__c.Colors.LightGray);
switch (BA.switchObjectToInt(__c.True,(_mpos instanceof Integer))) {
case 0: {
_mbtnp.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(__c.Colors.LightGray).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll().getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("15046311",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
 };
// Cuts text longer than _mmaxlength back to that length and puts the cursor at the end; setting
// the text raises this handler again with the shorter text.
if (_mmaxlength >0 && _newtext.length()>_mmaxlength) { 
_edt.setText(BA.ObjectToCharSequence(_edt.getText().substring((int) (0),_mmaxlength)));
_edt.setSelectionStart(_mmaxlength);
 };
// The resize is posted rather than called, so it runs after this event returns; it is dispatched
// through callSub.
__c.CallSubDelayed(ba,this,"ResizeEditWindow");
return "";
}
/**
 * Measures the label's wrapped text height at its current layout width and returns the larger of
 * that and _maxheight, so the second argument acts as a floor. Example: a one-line message that
 * measures 22 px, with a floor of 30 dip, yields 30 dip. The label must already be in a layout,
 * because the measurement reads its layout width.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _maxheight) throws Exception{
int _processingininuthread = 0;
_processingininuthread = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null));
return (int) (__c.Max(_maxheight,_processingininuthread));
}
/**
 * Asks the input method service to hide the keyboard for the edit box's window; the edit view must
 * already be initialized.
 */
public String  _hidekeyboard() throws Exception{
_nativeme.RunMethod("HideKeyboard",new Object[]{(Object)(_edt.getObject())});
return "";
}
/**
 * Must run first. It binds the BA context, stores the host panel and the result module, and sets
 * the defaults: backdrop taps and the back key dismiss, landscape dialogs take the host height as
 * width, all text is black, the hint is light grey and the length limits are off.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _act,Object _module) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(this);
_mmodule = _module;
_msglist.Initialize();
_mact.Initialize(ba,"");
_mact = _act;
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.True;
_mminlength = (int) (-1);
_mmaxlength = (int) (-1);
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mtextcolor = __c.Colors.Black;
_mhintcolor = __c.Colors.LightGray;
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
// Called for its side effect: keybVisible records the current visible height, which the next line
// reads as the keyboard-free reference. In the opposite order the next line would read the field's
// initial 0.
_keyboardstatus();
_mavailheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(__c.Null))));
// Once _showdialog enables it, it ticks every 100 ms into _typetimer_tick.
_typetimer.Initialize(ba,"TypeTimer",(long) (100));
_iskeybon = __c.False;
return "";
}
/**
 * Walks the host panel's children in order and keeps the verdict of the last relevant one: finding
 * this dialog's backdrop sets true, and any later child whose tag map has a dialog key sets false.
 * Because later children draw above earlier ones, the result is true only when no such panel was
 * added after ours. Example: [content, ourBackdrop, otherDialog] ends false, while [content,
 * otherDialog, ourBackdrop] ends true.
 */
public boolean  _isontop() throws Exception{
boolean _result = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _mypnl = null;
anywheresoftware.b4a.objects.collections.Map _pp = null;
_result = __c.False;
_mypnl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList _views = _mact;
final int _viewcount = _views.getSize();
for (int _i = 0;_i < _viewcount;_i++) {
_mypnl.setObject((android.view.View)(_views.Get(_i)));
if (_mypnl.getObjectOrNull() instanceof android.view.ViewGroup && _mypnl.equals((android.view.View)(_pnl.getObject()))) { 
_result = __c.True;
 }else if(_mypnl.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap){ 
_pp = new anywheresoftware.b4a.objects.collections.Map();
_pp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mypnl.getTag()));
if (_pp.ContainsKey((Object)("dialog"))) { 
_result = __c.False;};
 };
 }
};
return _result;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
public boolean  _isvalidip(String _ip,boolean _ipv6) throws Exception{
boolean _res = false;
if (_ipv6) { 
_res = __c.Regex.IsMatch("^([0-9a-f]{1,4}:){7}([0-9a-f]){1,4}$",_ip);}
else {
_res = __c.Regex.IsMatch("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$",_ip);};
return _res;
}
/**
 * When true, dialogs on a landscape host take the host height as width instead of 90% of the host
 * width; portrait hosts always use 90%.
 */
public String  _keepaspectratio(boolean _value) throws Exception{
_aspectratio = _value;
return "";
}
/**
 * Finds the activity's root view through currentBaView and asks keybVisible, without logging,
 * whether the keyboard is shown. As a side effect it refreshes the visible height that
 * getAvailableHeight returns.
 */
public boolean  _keyboardstatus() throws Exception{
anywheresoftware.b4j.object.JavaObject _ref = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _root = null;
boolean _result = false;
_ref = new anywheresoftware.b4j.object.JavaObject();
_ref.setObject(_nativeme.RunMethod("currentBaView",(Object[])(__c.Null)));
_root = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_root.setObject((android.view.View)(_ref.RunMethod("getRootView",(Object[])(__c.Null))));
_result = __c.False;
if (_root!= null) { 
_result = BA.ObjectToBoolean(_nativeme.RunMethod("keybVisible",new Object[]{_root.getObject(),(Object)(__c.False)}));};
return _result;
}
/**
 * Takes a key code and returns true when the key is consumed; only code 4, the Android back key,
 * is handled. With our dialog open and on top, the key is consumed: it closes the dialog through
 * _dismisscurrent when _candismiss is true and is otherwise just swallowed. When no dialog is
 * open, or another dialog panel lies above ours, it returns false so the host can handle the key.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _result = false;
_result = __c.True;
switch (_keycode) {
case 4:
if (_isopen) { 
if (_isontop()) { 
if (_candismiss) { 
_dismisscurrent();}
 }else {
_result = __c.False;
 };
 }else {
_result = __c.False;
 };
 break;
default:
_result = __c.False;
 break;
}
;
return _result;
}
/**
 * Empty handler. Giving the box a click event makes the box take taps itself, so taps inside it do
 * not reach the backdrop's Dialog_Click and close the dialog.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Grows the edit box to fit its wrapped text, at least 50 dip and at most the room left under
 * _mpnlboxmaxhgt. It then grows the box by the same amount and moves the buttons below the edit.
 * Example at 1 px per dip: _mpnlboxheight 300, _mpnlboxmaxhgt 750 and a measured 120 px give an
 * edit of min(120, 750 - 300 + 50) = 120 and a box of 300 + 120 - 50 = 370.
 */
public String  _resizeeditwindow() throws Exception{
__c.LogImpl("15242881","Calculated Edt height: "+BA.NumberToString(_getlabelheight((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_edt.getObject())),__c.DipToCurrent((int) (50)))/(double)__c.DipToCurrent((int) (1))),__c.Colors.Green);
_edt.setHeight((int) (__c.Min(_getlabelheight((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_edt.getObject())),__c.DipToCurrent((int) (50))),_mpnlboxmaxhgt-_mpnlboxheight+__c.DipToCurrent((int) (50)))));
__c.LogImpl("15242883","Current Edt height: "+BA.NumberToString(_edt.getHeight()),__c.Colors.Green);
_pnlbox.setHeight((int) (_mpnlboxheight+_edt.getHeight()-__c.DipToCurrent((int) (50))));
// With the keyboard up, the box's bottom meets the top of the keyboard, shifted by the reference
// visible height minus the current one. Example: backdrop 800, box 370, visible heights 800 and
// 500 give a top of 430 - 300 = 130. Otherwise the box is centered vertically.
if (_iskeybon) { 
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())-(_mavailheight-BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(__c.Null))))));
 }else {
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
 };
// The shadow, present only below API level 21, is laid out half a border outside the box on each
// side.
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);};
// Each button sits 10 dip below the edit's new bottom; IsInitialized skips buttons that were never
// created.
if (_mbtnp.IsInitialized()) { 
_mbtnp.setTop((int) (_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10))));};
if (_mbtnn.IsInitialized()) { 
_mbtnn.setTop((int) (_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10))));};
if (_mbtnc.IsInitialized()) { 
_mbtnc.setTop((int) (_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10))));};
return "";
}
/**
 * Stores the title and message typefaces used when the next dialog is built; the message font also
 * styles the edit box.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _messagefont) throws Exception{
try {
_mtitlefont = _titlefont;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("13997700",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
try {
_mmsgfont = _messagefont;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("13997707",BA.ObjectToString(__c.LastException(ba)),0);
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
return "";
}
/**
 * Stores the minimum length and restyles the positive button right away. The button is disabled
 * and grey when the minimum is non-negative and the current text is shorter; otherwise it is
 * enabled in its color. This step checks length only; the pattern is checked on the next text
 * change. _showdialog calls it last, once the edit holds the default text.
 */
public String  _setminlength(int _minlength) throws Exception{
_mminlength = _minlength;
if (_minlength>=0 && _edt.getText().length()<_minlength) { 
try {
_mbtnp.setEnabled(__c.False);
_mbtnp.setTextColor(__c.Colors.LightGray);
switch (BA.switchObjectToInt(__c.True,(_mpos instanceof Integer))) {
case 0: {
_mbtnp.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(__c.Colors.LightGray).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll().getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("14653093",BA.ObjectToString(__c.LastException(ba)),0);
 };
 }else {
try {
_mbtnp.setEnabled(__c.True);
_mbtnp.setTextColor(_mposcolor);
switch (BA.switchObjectToInt(__c.True,(_mpos instanceof Integer))) {
case 0: {
_mbtnp.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll().getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("14653074",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
return "";
}
/**
 * Bisects for the largest text size, between 5 and the smaller of the initial size and 144, at
 * which the label's wrapped text is shorter than the label, and leaves the label at that size. An
 * invisible label is left unchanged and -1 is returned; otherwise the label's final text size is
 * returned. Each probe's step is divided by the user font scale from the system configuration.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _intialsize) throws Exception{
float _min = 0f;
float _max = 0f;
int _viewheight = 0;
if (__c.Not(_lbl.getVisible())) { 
return (float) (-1);};
float _userfontscale = 0f;
_userfontscale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_min = (float) (5);
// The upper bound is at least 6, so the range is never empty: an initial size of 24 gives 5 to 24,
// and one of 3 gives 5 to 6.
_max = (float) (__c.Max(1+_min,__c.Min(_intialsize,144)));
_lbl.setTextSize(_max);
_viewheight = _lbl.getHeight();
int _textheight = 0;
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// Binary search for the largest text size that still fits the label height
while ((_max-_min>0.5 || (_textheight>_viewheight && _min>5))) {
_lbl.setTextSize((float) (_min+(_max-_min)/(double)2/(double)_userfontscale));
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// Probes whose text height reaches the view height lower the upper bound, and smaller ones raise
// the lower bound. With a font scale of 1 and a range of 5 to 24, the first probe is 14.5.
if (_textheight>=_viewheight) { 
_max = (float) (_min+(_max-_min)/(double)2/(double)_userfontscale);
 }else {
_min = (float) (_min+(_max-_min)/(double)2/(double)_userfontscale);
 };
 }
;
return _lbl.getTextSize();
}
/**
 * Builds one request's dialog and shows it: a half-transparent backdrop over the host panel
 * holding a white box. The box grows top-down as each part is added: a title row, the message in a
 * scroll view between two thin black lines, the edit box and a button row. The heights recorded
 * near the end feed _resizeeditwindow, and the minimum length is applied last.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _msgmap) throws Exception{
int _dlgwidth = 0;
int _base_left = 0;
int _edit_top = 0;
int _btntop = 0;
int _btncount = 0;
int _btnwidth = 0;
int _btnheight = 0;
int _icontype = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblicon2 = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _spv = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmsg = null;
anywheresoftware.b4a.objects.LabelWrapper[] _lbl = null;
int _i = 0;
int _top = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnp = null;
anywheresoftware.b4a.objects.collections.Map _btnptag = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnc = null;
anywheresoftware.b4a.objects.collections.Map _btnctag = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnn = null;
anywheresoftware.b4a.objects.collections.Map _btnntag = null;
float _btntextsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _mypnl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn2 = null;
anywheresoftware.b4a.objects.collections.Map _btnmap = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _d4 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblgrad = null;
anywheresoftware.b4a.objects.CSBuilder _arrows = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d5 = null;
// Labels are kept in fields so that text changes can restyle the positive button.
_mpos = _msgmap.Get((Object)("positive"));
_mneg = _msgmap.Get((Object)("negative"));
_mcanc = _msgmap.Get((Object)("cancel"));
_dlgwidth = 0;
_mmaxlength = (int) (BA.ObjectToNumber(_msgmap.Get((Object)("maxlength"))));
_mipv6 = BA.ObjectToBoolean(_msgmap.Get((Object)("ipv6mode")));
// Width example: a 1280 x 720 landscape host gives 720 with _aspectratio and 1152 without, and a
// 720 x 1280 portrait host gives 648.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_dlgwidth = _mact.getHeight();}
else {
_dlgwidth = (int) (_mact.getWidth()*0.9);};
 }else {
_dlgwidth = (int) (_mact.getWidth()*0.90);
 };
_base_left = __c.DipToCurrent((int) (10));
_edit_top = 0;
_btntop = 0;
_btncount = 0;
_btnwidth = 0;
_btnheight = __c.DipToCurrent((int) (40));
_icontype = 0;
if (_msgmap.Get((Object)("icon"))== null) { 
_icontype = _icon_none;
 }else {
// switchObjectToInt returns the index of the first test equal to True: 0 for a Bitmap, 1 for an
// Integer taken as a FontAwesome character, 2 for a CSBuilder result. Any other type shows no
// icon.
switch (BA.switchObjectToInt(__c.True,(_msgmap.Get((Object)("icon")) instanceof android.graphics.Bitmap),(_msgmap.Get((Object)("icon")) instanceof Integer),(_msgmap.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder))) {
case 0: {
_icontype = _icon_bitmap;
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icon.Initialize(ba,"");
_icon.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_icontype = _icon_fa;
_lblicon = new anywheresoftware.b4a.objects.LabelWrapper();
_lblicon.Initialize(ba,"");
_lblicon.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lblicon.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_icontype = _icon_csbuilder;
_lblicon2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblicon2.Initialize(ba,"");
_lblicon2.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lblicon2.setGravity(__c.Gravity.CENTER);
 break; }
default: {
_icontype = _icon_none;
 break; }
}
;
 };
// The backdrop's event name, dialog, routes taps to _dialog_click. Its tag holds KEY_NONE, the
// event name and the dialog key that _isontop looks for.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.Initialize();
_d.Put((Object)("button"),(Object)(_key_none));
_d.Put((Object)("event"),_msgmap.Get((Object)("event")));
_d.Put((Object)("dialog"),(Object)("dialoginput"));
_pnl.setTag(_d.getObject());
// Added at the host's full size, so it covers and blocks everything beneath it.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox.Initialize(ba,"pnlBox");
_d1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d1.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_d1.getObject()));
// The box starts 0 high and horizontally centered; each section below adds its own height to it.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_dlgwidth)/(double)2),(int) (0),_dlgwidth,(int) (0));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setGravity(__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL);
_lbltitle.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_lbltitle.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbltitle.setTextColor(_mtitlecolor);
_lbltitle.setTextSize((float) (18));
_lbltitle.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lbltitle.setText(BA.ObjectToCharSequence(_msgmap.Get((Object)("title"))));
// Cases follow the order bitmap, CSBuilder, FontAwesome, none. With an icon the title starts 50
// dip from the left to leave room for it; without one it spans the box minus 10 dip margins.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_icon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_icon.setBitmap((android.graphics.Bitmap)(_msgmap.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_lblicon2.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_lblicon2.setText(BA.ObjectToCharSequence(_msgmap.Get((Object)("icon"))));
_settextsize(_lblicon2,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_lblicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_lblicon.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msgmap.Get((Object)("icon"))))))).PopAll().getObject()));
_settextsize(_lblicon,(float) (72));
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (40)));
 break; }
}
;
_lbltitle.setSingleLine(__c.True);
_lbltitle.setEllipsize("END");
// The title's 40 dip becomes the box's first section.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lbltitle.getHeight()));
_spv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_spv.Initialize(ba,__c.DipToCurrent((int) (10)));
_spv.setColor(__c.Colors.Transparent);
_pnlbox.AddView((android.view.View)(_spv.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
_lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmsg.Initialize(ba,"");
_lblmsg.setGravity(__c.Gravity.TOP+__c.Gravity.LEFT);
_lblmsg.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_lblmsg.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblmsg.setTextColor(_mmsgcolor);
_lblmsg.setTextSize((float) (16));
_lblmsg.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_lblmsg.setText(BA.ObjectToCharSequence(_msgmap.Get((Object)("message"))));
// Two 2 dip black lines, one above and one below the message scroll view.
_lbl = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d1 = _lbl.length;
for (int i1 = 0;i1 < d1;i1++) {
_lbl[i1] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step89 = 1;
final int limit89 = (int) (1);
_i = (int) (0) ;
for (;_i <= limit89 ;_i = _i + step89 ) {
_lbl[_i].Initialize(ba,"");
_lbl[_i].setColor(__c.Colors.Black);
 }
};
_top = __c.DipToCurrent((int) (2));
// The top line and the scroll view both start at the current box height, so the line overlaps the
// scroll view's top and adds no height.
_pnlbox.AddView((android.view.View)(_lbl[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),_top);
_spv.getPanel().AddView((android.view.View)(_lblmsg.getObject()),(int) (0),_top,_spv.getWidth(),__c.DipToCurrent((int) (0)));
// Message height is its measured text height, at least 30 dip, plus 10 dip.
_lblmsg.setHeight((int) (__c.DipToCurrent((int) (10))+_getlabelheight(_lblmsg,__c.DipToCurrent((int) (30)))));
_spv.getPanel().setHeight(_lblmsg.getHeight());
// Capped so that the title, the lines, the edit box, the buttons and the margins still fit in the
// backdrop; longer messages scroll.
_spv.setHeight((int) (__c.Min(_spv.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_lbltitle.getHeight()-_top-_top-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (10)))));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_spv.getHeight()));
_pnlbox.AddView((android.view.View)(_lbl[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),_top);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
_d2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d2.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_edt.Initialize(ba,"Edit");
_edt.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_edt.setBackground((android.graphics.drawable.Drawable)(_d2.getObject()));
_edt.setHintColor(_mhintcolor);
_edt.setTextColor(_mtextcolor);
_edt.setHint(BA.ObjectToString(_msgmap.Get((Object)("hint"))));
// The input type comes from the request: a text keyboard for IPv6, the phone keyboard for IPv4.
_edt.setInputType((int) (BA.ObjectToNumber(_msgmap.Get((Object)("inputmode")))));
_edt.setSingleLine(__c.False);
// Keeps a Done action on the keyboard even though the edit box is multi-line.
_edt.setForceDoneButton(__c.True);
_edt.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_edt.setTextSize((float) (16));
_edt.setText(BA.ObjectToCharSequence(_msgmap.GetDefault((Object)("default"),(Object)(""))));
_edt.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
// The edit box starts 50 dip high. _mpnlboxheight, recorded later, includes those 50 dip, and
// _resizeeditwindow subtracts them again.
_edit_top = _pnlbox.getHeight();
_pnlbox.AddView((android.view.View)(_edt.getObject()),_base_left,_edit_top,_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (50)));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_edt.getHeight()+__c.DipToCurrent((int) (10))));
_d3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d3.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_btntop = _pnlbox.getHeight();
// Each label that is present gets a button sharing the Button event name; its tag map holds its
// KEY_ code and the event name for _button_click.
if (_msgmap.Get((Object)("positive"))!= null) { 
_btnp = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnp.Initialize(ba,"Button");
_btnptag = new anywheresoftware.b4a.objects.collections.Map();
_btnptag.Initialize();
_btnptag.Put((Object)("button"),(Object)(_key_positive));
_btnptag.Put((Object)("event"),_msgmap.Get((Object)("event")));
_btnp.setTag(_btnptag.getObject());
_btnp.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btnp.setBackground((android.graphics.drawable.Drawable)(_d3.getObject()));
_btnp.setTextColor(_mposcolor);
_btnp.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_msgmap.Get((Object)("positive")) instanceof Integer))) {
case 0: {
_btnp.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msgmap.Get((Object)("positive"))))))).PopAll().getObject()));
 break; }
default: {
_btnp.setText(BA.ObjectToCharSequence(_msgmap.Get((Object)("positive"))));
 break; }
}
;
_btncount = (int) (_btncount+1);
_mbtnp = _btnp;
 };
if (_msgmap.Get((Object)("cancel"))!= null) { 
_btncount = (int) (_btncount+1);
_btnc = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnc.Initialize(ba,"Button");
_btnctag = new anywheresoftware.b4a.objects.collections.Map();
_btnctag.Initialize();
_btnctag.Put((Object)("button"),(Object)(_key_cancel));
_btnctag.Put((Object)("event"),_msgmap.Get((Object)("event")));
_btnc.setTag(_btnctag.getObject());
_btnc.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btnc.setBackground((android.graphics.drawable.Drawable)(_d3.getObject()));
_btnc.setTextColor(_mcanccolor);
_btnc.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_msgmap.Get((Object)("cancel")) instanceof Integer))) {
case 0: {
_btnc.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msgmap.Get((Object)("cancel"))))))).PopAll().getObject()));
 break; }
default: {
_btnc.setText(BA.ObjectToCharSequence(_msgmap.Get((Object)("cancel"))));
 break; }
}
;
_mbtnc = _btnc;
 };
if (_msgmap.Get((Object)("negative"))!= null) { 
_btncount = (int) (_btncount+1);
_btnn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnn.Initialize(ba,"Button");
_btnntag = new anywheresoftware.b4a.objects.collections.Map();
_btnntag.Initialize();
_btnntag.Put((Object)("button"),(Object)(_key_negative));
_btnntag.Put((Object)("event"),_msgmap.Get((Object)("event")));
_btnn.setTag(_btnntag.getObject());
_btnn.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btnn.setBackground((android.graphics.drawable.Drawable)(_d3.getObject()));
_btnn.setTextColor(_mnegcolor);
_btnn.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_msgmap.Get((Object)("negative")) instanceof Integer))) {
case 0: {
_btnn.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msgmap.Get((Object)("negative"))))))).PopAll().getObject()));
 break; }
default: {
_btnn.setText(BA.ObjectToCharSequence(_msgmap.Get((Object)("negative"))));
 break; }
}
;
_mbtnn = _btnn;
 };
// Buttons share the width equally with 10 dip gaps. At 1 px per dip, a 648 px box with 3 buttons
// gives (648 - 10 - 30) / 3 = 202 px each, placed at 10, 222 and 434.
_btnwidth = (int) ((_dlgwidth-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_btncount)/(double)_btncount);
// Left to right the order is negative, cancel, positive, for whichever are present; with no
// buttons the row height is 0, so no row is added.
switch (_btncount) {
case 0:
_btnheight = (int) (0);
 break;
case 1:
if (_msgmap.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnp.getObject()),__c.DipToCurrent((int) (10)),_btntop,_btnwidth,_btnheight);
 };
if (_msgmap.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnc.getObject()),__c.DipToCurrent((int) (10)),_btntop,_btnwidth,_btnheight);
 };
if (_msgmap.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnn.getObject()),__c.DipToCurrent((int) (10)),_btntop,_btnwidth,_btnheight);
 };
 break;
case 2:
if (_msgmap.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnn.getObject()),__c.DipToCurrent((int) (10)),_btntop,_btnwidth,_btnheight);
 };
if (_msgmap.Get((Object)("cancel"))!= null) { 
if (_msgmap.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnc.getObject()),__c.DipToCurrent((int) (20))+_btnwidth,_btntop,_btnwidth,_btnheight);
 }else {
_pnlbox.AddView((android.view.View)(_mbtnc.getObject()),__c.DipToCurrent((int) (10)),_btntop,_btnwidth,_btnheight);
 };
 };
if (_msgmap.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnp.getObject()),__c.DipToCurrent((int) (20))+_btnwidth,_btntop,_btnwidth,_btnheight);
 };
 break;
case 3:
_pnlbox.AddView((android.view.View)(_mbtnn.getObject()),__c.DipToCurrent((int) (10)),_btntop,_btnwidth,_btnheight);
_pnlbox.AddView((android.view.View)(_mbtnc.getObject()),__c.DipToCurrent((int) (20))+_btnwidth,_btntop,_btnwidth,_btnheight);
_pnlbox.AddView((android.view.View)(_mbtnp.getObject()),__c.DipToCurrent((int) (30))+_btnwidth+_btnwidth,_btntop,_btnwidth,_btnheight);
 break;
}
;
// Each text-labeled button is fitted starting from size 24, and the smallest result is kept; 144
// remains when no button has a text label.
_btntextsize = 144f;
if (_msgmap.Get((Object)("positive"))!= null) { 
_mbtnp.setHeight(_btnheight);
if (_msgmap.Get((Object)("positive")) instanceof String) { 
_btntextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_mbtnp.getObject())),(float) (24)),(float) (144)));};
 };
if (_msgmap.Get((Object)("cancel"))!= null) { 
_mbtnc.setHeight(_btnheight);
if (_msgmap.Get((Object)("cancel")) instanceof String) { 
_btntextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_mbtnc.getObject())),(float) (24)),_btntextsize));};
 };
if (_msgmap.Get((Object)("negative"))!= null) { 
_mbtnn.setHeight(_btnheight);
if (_msgmap.Get((Object)("negative")) instanceof String) { 
_btntextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_mbtnn.getObject())),(float) (24)),_btntextsize));};
 };
// Give all dialog buttons the same (smallest fitting) text size
_mypnl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList _views = _pnlbox.GetAllViewsRecursive();
final int _viewcount = _views.getSize();
for (_i = 0;_i < _viewcount;_i++) {
_mypnl.setObject((android.view.View)(_views.Get(_i)));
if (_mypnl.getObjectOrNull() instanceof android.widget.Button && _mypnl.getTag()!= null) { 
_btn2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn2.setObject((android.widget.Button)(_mypnl.getObject()));
_btnmap = new anywheresoftware.b4a.objects.collections.Map();
_btnmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn2.getTag()));
if (_btnmap.ContainsKey((Object)("button"))) { 
_btn2.setTextSize(_btntextsize);};
 };
 }
};
// The row and a 10 dip margin are added only when there are buttons.
if (_btnheight!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_btnheight+__c.DipToCurrent((int) (10))));
 };
// Centered vertically, but never closer than 25 dip to the top.
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// Baseline and limit used later by _resizeeditwindow.
_mpnlboxheight = _pnlbox.getHeight();
_mpnlboxmaxhgt = (int) (_pnl.getHeight()-__c.DipToCurrent((int) (50)));
if (_spv.getPanel().getHeight()>_spv.getHeight()) { 
// The message is taller than its scroll view: fade its bottom edge and hint with arrows
_d4 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// The gradient runs from fully transparent white at the top to opaque white at the bottom, fading
// the last visible lines.
_d4.Initialize((android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM")),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_lblgrad = new anywheresoftware.b4a.objects.LabelWrapper();
_lblgrad.Initialize(ba,"");
_lblgrad.setBackground((android.graphics.drawable.Drawable)(_d4.getObject()));
_pnlbox.AddView((android.view.View)(_lblgrad.getObject()),(int) (_spv.getLeft()+__c.DipToCurrent((int) (10))),(int) (_spv.getTop()+_spv.getHeight()-__c.DipToCurrent((int) (25))),(int) (_spv.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
// Extends the scrolled content by the fade's height, so the last line can scroll clear of it.
_spv.getPanel().setHeight((int) (_spv.getPanel().getHeight()+_lblgrad.getHeight()));
_arrows = new anywheresoftware.b4a.objects.CSBuilder();
_arrows.Initialize().Color(__c.Colors.White).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf062)))).Append(" ").Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf063)))).PopAll();
__c.ToastMessageShow(BA.ObjectToCharSequence(_arrows.getObject()),__c.False);
 }else {
// The message fits, so the bottom separator line is hidden.
_lbl[(int) (1)].setVisible(__c.False);
 };
// View elevation exists only from API level 21. Older devices get a bordered shadow panel behind
// the box instead, and newer ones raise the box one unit above the backdrop.
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_d5 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d5.Initialize2(__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_d5.getObject()));
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
_pnlbox.BringToFront();
 }else {
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// Applied after the default text is set, so the positive button starts in the right state.
_setminlength((int) (BA.ObjectToNumber(_msgmap.Get((Object)("minlength")))));
_pnl.setVisible(__c.True);
// The open flag and the timer are set last, once the box is laid out.
_isopen = __c.True;
_typetimer.setEnabled(__c.True);
return "";
}
// Moves the box above the soft keyboard when it shows and recenters it when it hides
public String  _typetimer_tick() throws Exception{
// Acts only when the keyboard state changes; the early return skips the second check in the same
// tick.
if (_keyboardstatus() && _iskeybon==__c.False) { 
_iskeybon = __c.True;
// Same placement as in _resizeeditwindow: the box's bottom meets the top of the keyboard.
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())-(_mavailheight-BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(__c.Null))))));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);};
return "";
 };
if (_keyboardstatus()==__c.False && _iskeybon) { 
_iskeybon = __c.False;
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);};
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "RESIZEEDITWINDOW") ? _resizeeditwindow() : BA.SubDelegator.SubNotFound;
}
/**
 * Overload for String text that forwards to the CharSequence version.
 */
public int MeasureMultilineTextHeight(android.widget.TextView textView, String text) {
    return MeasureMultilineTextHeight(textView, (CharSequence)text);
}
/**
 * Lays the text out with a StaticLayout at the view's layout width minus horizontal padding and
 * returns the top of the line after the last one, which is the total text height. It also stores
 * the average line height: 3 lines totalling 66 px give 22. The view's layout params must be set,
 * which holds once the view has a parent.
 */
public int MeasureMultilineTextHeight(android.widget.TextView textView, CharSequence text) {
    android.text.StaticLayout staticLayout = new android.text.StaticLayout(text, textView.getPaint(), textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(), android.text.Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
    lastLineHeight = staticLayout.getLineTop(staticLayout.getLineCount()) / staticLayout.getLineCount();
    return staticLayout.getLineTop(staticLayout.getLineCount());
}
public int getLastLineHeight() {
    return lastLineHeight;
}
/**
 * System font scale from the app's configuration, 1.0 at the default setting.
 */
public float getUserFontScale() {
    return anywheresoftware.b4a.BA.applicationContext.getResources().getConfiguration().fontScale;
}

/**
 * Device API level; _showdialog checks it to choose between elevation and a shadow panel.
 */
public static int getSdkVersion() {
    return android.os.Build.VERSION.SDK_INT;
}
// Walks up the activity's class hierarchy to read its root view field
public Object currentBaView() throws Exception {
  // Uses the activity BA held by the process BA; a reflection failure propagates to the caller.
  BA shellBA = this.ba.sharedProcessBA.activityBA.get();
  Class<?> objectClass = Class.forName("java.lang.Object");
  Class<?> cls = shellBA.getClass();
  while (true) {
    try {
      // Tries the current class, then each superclass in turn; once the walk reaches Object, the
      // last lookup failure is rethrown.
      Field f = cls.getDeclaredField("vg");
      f.setAccessible(true);
      return f.get(shellBA);
    } catch (Exception ex) {
      cls = cls.getSuperclass();
      if (cls == objectClass)
        throw ex;
    }
  }
}
// The keyboard counts as hidden while more than 80% of the view height is visible
public boolean keybVisible( android.view.View baView, boolean calcHeight) {
    boolean res = true;
    android.graphics.Rect r = new android.graphics.Rect();
    // The visible frame leaves out the area covered by the soft keyboard.
    baView.getWindowVisibleDisplayFrame(r);
    // Stored for getAvailableHeight, which _initialize, _resizeeditwindow and the timer read.
    availableHeight = r.bottom - r.top;
    // Example: 500 px visible in an 800 px view is 0.625, so the keyboard counts as visible.
    if ((double) availableHeight / (double) baView.getHeight() > 0.8)
        res = false;
    // Logs only when calcHeight is true; _keyboardstatus passes false.
    if (calcHeight) {
        BA.Log("Available display height = " + availableHeight);
        BA.Log("Total display height = "  + (baView.getHeight()));
        BA.Log("softkeyboard visible = "  + res);
    }
    return res;
}
public int getAvailableHeight() {
    return availableHeight;
}
/**
 * Hides the soft keyboard for the window that holds the given view; the view must be attached, or
 * it has no window token.
 */
public void HideKeyboard(android.view.View baView)
{
   InputMethodManager imm = (InputMethodManager)(BA.applicationContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE));
   imm.hideSoftInputFromWindow(baView.getWindowToken(), 0);
}
}

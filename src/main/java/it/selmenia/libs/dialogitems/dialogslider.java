/*
 * Queues slider dialogs and shows them one at a time, each as a dimmed overlay holding a framed
 * box, on a host panel of a B4A Android activity. _addsliderdialog stores each request as a map in
 * _msglist and shows the head of the queue at once when nothing is open. _showdialog builds the
 * overlay from that map and sets the shared state (_mvalue, step, limits, track edges) that
 * _sldcurs_touch updates as the user drags. A button, a tap on the overlay, the back key or
 * _dismisscurrent removes the overlay, posts "<event>_Click" to the host module with a button key
 * and the value, drops the head and shows the next queued dialog. _initialize must run before any
 * other call, because it creates the queue and sets the defaults.
 */
package it.selmenia.libs.dialogitems;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each instance serves one host panel and shows at most one dialog at a time; requests that arrive
 * while one is open wait in _msglist.
 */
public class dialogslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, filled once by the first instance's innerInitialize and then handed to the
     * BA of every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA only on the first call, then resets the fields through the
     * class_globals sub. _initialize calls this first, so every later step finds the fields in
     * place.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogslider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Chooses how to run the class_globals sub: by reflection in shell mode, otherwise as an
        // event raised through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogslider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps this object so that RunMethod can reach the public Java helpers at the end of the class.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Host panel that receives each overlay; its size sets both the dialog width and the overlay size.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module whose "<event>_Click" sub is called when a dialog closes, if that sub exists.
 */
public Object _mmodule = null;
/**
 * Queue of pending dialog maps; while _isopen is true, index 0 is the dialog on screen.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
/**
 * Text colours for the title, the message (also used by the value bubble), and the positive,
 * cancel and negative buttons.
 */
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * Left and right edges of the slider track in box coordinates, set by _showdialog and used to
 * clamp the cursor and map it to a value.
 */
public int _mstart = 0;
public int _mstop = 0;
/**
 * Value of the dialog on screen: snapped to _mstep when the step is not zero, then clamped to
 * [_mminvalue, _mmaxvalue].
 */
public float _mvalue = 0f;
public float _mstep = 0f;
public float _mminvalue = 0f;
public float _mmaxvalue = 0f;
/**
 * Move-event counter for _sldcurs_touch; it goes back to zero after each handled move, but not
 * when a new dialog opens.
 */
public int _mcount = 0;
/**
 * _isopen marks a dialog on screen, _candismiss lets overlay taps and the back key close it, and
 * _aspectratio makes a landscape dialog as wide as the host is high.
 */
public boolean _isopen = false;
public boolean _candismiss = false;
public boolean _aspectratio = false;
/**
 * Overlay of the current dialog, rebuilt for each dialog; its tag map carries the event name and
 * the "dialog" key that _isontop looks for.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * _sldcurs is the 20dip cursor on the track and _shdcurs the 44dip halo shown around it while
 * dragging.
 */
public anywheresoftware.b4a.objects.PanelWrapper _sldcurs = null;
public anywheresoftware.b4a.objects.PanelWrapper _shdcurs = null;
public anywheresoftware.b4a.objects.LabelWrapper _mlbltitle = null;
public String _mtitle = "";
/**
 * Unit text appended after the number in the value bubble.
 */
public String _munit = "";
/**
 * Value bubble above the cursor, 88dip wide, showing the value and the unit.
 */
public anywheresoftware.b4a.objects.LabelWrapper _mlblvalue = null;
/**
 * Shadow drawn behind the box on API levels below 21.
 */
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Border width of that shadow in raw pixels (20), not dip; the shadow extends half of it past each
 * side of the box.
 */
public int _mborder = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Button keys passed as the first argument of the click event; a dismissal made without a button
 * sends _key_none.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _key_backkey = 0;
/**
 * Icon kinds that _showdialog chooses from the runtime type of the icon argument.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Average line height measured by the last MeasureMultilineTextHeight call.
 */
int lastLineHeight = 0;
/**
 * Stores one dialog request, and shows it at once if no dialog is open; otherwise it waits in the
 * queue. The value is clamped before storing (12 with range 0..10 is stored as 10), and the step
 * is capped at the maximum (step 5 with max 3 becomes 3). positive, cancel and negative may each
 * be null for no button, an Integer for a FontAwesome glyph, or any other object shown as text.
 * icon may be null, a Bitmap, an Integer glyph or a SpannableStringBuilder.
 */
public String  _addsliderdialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,float _value,float _minvalue,float _maxvalue,float _step,String _unit,String _eventname) throws Exception{
anywheresoftware.b4a.objects.collections.Map _msgmap = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
_msgmap = new anywheresoftware.b4a.objects.collections.Map();
_msgmap.Initialize();
_msgmap.Put((Object)("value"),(Object)(_constrain(_value,_minvalue,_maxvalue)));
_msgmap.Put((Object)("step"),(Object)(anywheresoftware.b4a.keywords.Common.Min(_step,_maxvalue)));
_msgmap.Put((Object)("maxvalue"),(Object)(_maxvalue));
_msgmap.Put((Object)("minvalue"),(Object)(_minvalue));
_msgmap.Put((Object)("unit"),(Object)(_unit));
_msgmap.Put((Object)("title"),(Object)(_title));
_msgmap.Put((Object)("message"),(Object)(_message));
_msgmap.Put((Object)("positive"),_positive);
_msgmap.Put((Object)("cancel"),_cancel);
_msgmap.Put((Object)("negative"),_negative);
_msgmap.Put((Object)("icon"),_icon);
_msgmap.Put((Object)("event"),(Object)(_eventname));
// The map joins the queue before the open check, and the code then shows index 0, the head of the
// queue, rather than the map just built.
_msglist.Add((Object)(_msgmap.getObject()));
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msg);
 };
return "";
}
/**
 * Click handler shared by all three buttons (event name "Button"). It removes the overlay and
 * clears _isopen, posts the event with the key from the button's tag, drops the head of the queue
 * and builds the next queued dialog, if any. Because the event is posted with a delay, the host
 * sees it only after this method returns.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _curbtn = null;
anywheresoftware.b4a.objects.collections.Map _tagmap = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
_curbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the clicked button; its tag is the map that _showdialog built for it, holding "button"
// and "event".
_curbtn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tagmap = new anywheresoftware.b4a.objects.collections.Map();
_tagmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_curbtn.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_tagmap.Get((Object)("event")))+"_Click")) { 
// The value argument is evaluated here, so the handler receives this dialog's value even though
// _showdialog below overwrites _mvalue for the next dialog.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_tagmap.Get((Object)("event")))+"_Click",_tagmap.Get((Object)("button")),_mvalue);
 };
// Removing index 0 relies on the head being the dialog just closed; the size check keeps an empty
// queue from failing.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msg);
 };
return "";
}
/**
 * Resets every field to its starting value and creates fresh wrapper objects; it runs from
 * innerInitialize on each _initialize call. Button keys are set to 0 through 4, and icon kinds to
 * 0 through 3.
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
_mstart = 0;
_mstop = 0;
_mvalue = 0f;
_mstep = 0f;
_mminvalue = 0f;
_mmaxvalue = 0f;
_mcount = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_sldcurs = new anywheresoftware.b4a.objects.PanelWrapper();
_shdcurs = new anywheresoftware.b4a.objects.PanelWrapper();
_mlbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mtitle = "";
_munit = "";
_mlblvalue = new anywheresoftware.b4a.objects.LabelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Shadow border in pixels; it is not scaled by density.
_mborder = (int) (20d);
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
 * Sets whether a tap on the dim overlay or the back key closes the dialog; _initialize turns it
 * on. When it is off, _keypress still consumes the back key.
 */
public String  _clickoutsidetodismiss(boolean _status) throws Exception{
_candismiss = _status;
return "";
}
/**
 * Clamps amount into [low, high]; when low > high, low wins. With range 0..10, an input of 12
 * gives 10 and an input of -3 gives 0.
 */
public float  _constrain(float _amount,float _low,float _high) throws Exception{
return (float) (anywheresoftware.b4a.keywords.Common.Max(_low,anywheresoftware.b4a.keywords.Common.Min(_high,_amount)));
}
/**
 * Sets the five text colours. An int always formats as a number, so each argument is stored. The
 * colours take effect for dialogs built after the call.
 */
public String  _customizetextcolor(int _title,int _msg,int _pos,int _canc,int _neg) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_title))) { 
_mtitlecolor = _title;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_msg))) { 
_mmsgcolor = _msg;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_pos))) { 
_mposcolor = _pos;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_canc))) { 
_mcanccolor = _canc;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_neg))) { 
_mnegcolor = _neg;};
return "";
}
/**
 * Click handler of the overlay (event name "dialog"), whose tag map holds the event name. It acts
 * only when _candismiss is true. It then closes the dialog, posts the event with _key_none and the
 * current value, and moves on to the next queued dialog, in the same order as _button_click.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _curpnl = null;
anywheresoftware.b4a.objects.collections.Map _tagmap = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
_curpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_curpnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tagmap = new anywheresoftware.b4a.objects.collections.Map();
_tagmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_curpnl.getTag()));
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_tagmap.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_tagmap.Get((Object)("event")))+"_Click",_key_none,_mvalue);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msg);
 };
 };
return "";
}
/**
 * Closes the dialog on screen and drops every queued request without posting any click event. When
 * no dialog is open it does nothing, and the queue is left as it is.
 */
public String  _dismissall() throws Exception{
if (_isopen==anywheresoftware.b4a.keywords.Common.True) { 
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Closes the dialog on screen whatever _candismiss says, posting _key_none with the current value,
 * then shows the next queued dialog. Does nothing when no dialog is open.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tagmap = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
if (_isopen==anywheresoftware.b4a.keywords.Common.True) { 
_tagmap = new anywheresoftware.b4a.objects.collections.Map();
// Only the event name is taken from the overlay's tag; the key sent is always _key_none.
_tagmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_tagmap.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_tagmap.Get((Object)("event")))+"_Click",_key_none,_mvalue);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msg);
 };
 };
return "";
}
/**
 * Measures the label's wrapped text height at its current width and returns it, or the given
 * minimum if that is larger: text measuring 20px with a minimum of 30 gives 30. The label must
 * already be in a parent, because the Java helper reads its layout params.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _lbllastlineheight) throws Exception{
int _h = 0;
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return (int) (anywheresoftware.b4a.keywords.Common.Max(_lbllastlineheight,_h));
}
/**
 * Value of the dialog on screen, or of the last one closed; _showdialog overwrites it for each new
 * dialog.
 */
public float  _getvalue() throws Exception{
return _mvalue;
}
/**
 * Must be called once before any dialog is added. It runs the globals and points _nativeme at this
 * object so the Java helpers can be reached. It then records the host panel and module, creates
 * the queue and sets the defaults: black text, dismissable, no aspect ratio, default fonts and a
 * 0..1 range. Calling it again resets all state, including the queue.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _act,Object _module) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
_mact = _act;
_isopen = anywheresoftware.b4a.keywords.Common.False;
_candismiss = anywheresoftware.b4a.keywords.Common.True;
_aspectratio = anywheresoftware.b4a.keywords.Common.False;
_msglist.Initialize();
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mmsgcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mposcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcanccolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mnegcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mvalue = (float) (0);
_mminvalue = (float) (0);
_mmaxvalue = (float) (1);
_mstep = (float) (0);
_mcount = (int) (0);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
return "";
}
/**
 * Walks the host panel's children in drawing order. Reaching this dialog's overlay sets the result
 * to true, and any later child whose tag map has a "dialog" key sets it back to false. The result
 * is therefore true only when this overlay is present and no such dialog follows it. The overlay's
 * own tag also has that key, but the first branch catches it.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.collections.Map _tagmap = null;
boolean _ontop = false;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// a dialog panel added after this one covers it
{
final anywheresoftware.b4a.BA.IterableList group3 = _mact;
final int groupLen3 = group3.getSize();
for (int i = 0; i < groupLen3; i++) {
_cv.setObject((android.view.View)(group3.Get(i)));
if (_cv.getObjectOrNull() instanceof android.view.ViewGroup && _cv.equals((android.view.View)(_pnl.getObject()))) { 
_ontop = anywheresoftware.b4a.keywords.Common.True;
 }else if((_cv.getTag()) instanceof anywheresoftware.b4a.objects.collections.Map.MyMap){ 
_tagmap = new anywheresoftware.b4a.objects.collections.Map();
_tagmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cv.getTag()));
if (_tagmap.ContainsKey((Object)("dialog"))) { 
_ontop = anywheresoftware.b4a.keywords.Common.False;};
 };
 }
};
return _ontop;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * When true and the host is wider than it is high, the dialog takes the host's height as its width
 * instead of 90% of the host width; this applies to dialogs built later.
 */
public String  _keepaspectratio(boolean _status) throws Exception{
_aspectratio = _status;
return "";
}
/**
 * Returns true to tell the activity's key handler that the key was consumed. The back key is
 * consumed whenever this dialog is open and on top, and it closes the dialog only if _candismiss
 * is set. Any other key, or any key while the dialog is closed or covered, returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _isopen==anywheresoftware.b4a.keywords.Common.True && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Gives the box its own click target, so a tap inside the box is taken by the box rather than
 * reaching the overlay's _dialog_click.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Maps a value linearly from [fromLow, fromHigh] to [toLow, toHigh] without clamping: 155 mapped
 * from 15..295 to 0..10 gives (140 / 280) * 10 = 5. Equal from-bounds divide by zero in double,
 * which gives an infinite or NaN result rather than an exception.
 */
public float  _remap(float _value,float _fromlow,float _fromhigh,float _tolow,float _tohigh) throws Exception{
return (float) ((((_value-_fromlow)/(double)(_fromhigh-_fromlow))*(_tohigh-_tolow)+_tolow));
}
/**
 * Replaces the title and message typefaces for dialogs built later. If an assignment raises, the
 * error is logged and that font falls back to the default typeface.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _txt) throws Exception{
try {
_mtitlefont = _title;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("119267588",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
try {
_mmsgfont = _txt;
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("119267595",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return "";
}
/**
 * Bisects for a text size, starting between 5 and maxSize (capped at 144), at which the label's
 * wrapped text fits its height, and leaves the label at that size. Each step sets the size to low
 * + (high - low) / 2 / fontScale and measures: a fit raises low, otherwise high drops. With scale
 * 1 and maxSize 24 the first try is 14.5, then 19.25 or 9.75. Returns the final size, or -1 for an
 * invisible label, which is left untouched.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _maxsize) throws Exception{
float _low = 0f;
float _high = 0f;
float _scale = 0f;
int _h = 0;
int _labelheight = 0;
if (_lbl.getVisible()) { 
_low = (float) (5);
// The upper bound is kept above the lower one: a maxSize of 200 becomes 144, and a maxSize of 3
// becomes 6.
_high = (float) (anywheresoftware.b4a.keywords.Common.Max(_low+1,anywheresoftware.b4a.keywords.Common.Min(_maxsize,144)));
// The system font scale, read through the Java helper, divides each midpoint step.
_scale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_lbl.setTextSize(_high);
// The label height is read once; only the text size changes inside the loop.
_h = _lbl.getHeight();
_labelheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// bisect between low and high until the text fits the label height
while (((_high-_low)>0.5 || (_labelheight>_h && _low>5))) {
_lbl.setTextSize((float) (_low+(_high-_low)/(double)2/(double)_scale));
_labelheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
if (_labelheight<_h) { 
_low = (float) (_low+(_high-_low)/(double)2/(double)_scale);
 }else {
_high = (float) (_low+(_high-_low)/(double)2/(double)_scale);
 };
 }
;
return _lbl.getTextSize();
 };
return (float) (-1);
}
/**
 * Builds and shows the dialog described by one queue map. A full-size overlay goes onto the host,
 * then a box centred horizontally whose height starts at 0. The height grows as each row is placed
 * at the current bottom: title, top divider, message, bottom divider, slider row and button row.
 * The box is then centred vertically and the overlay made visible. The method also sets the value,
 * step, limits and track edges that the touch handler reads, and sets _isopen.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _msg) throws Exception{
int _dlgwh = 0;
int _iconfor = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _imgvicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblchar = null;
anywheresoftware.b4a.objects.LabelWrapper _lbliconfa = null;
anywheresoftware.b4a.objects.collections.Map _msgmap = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.CSBuilder _c = null;
int _boxwidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _svmessage = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmessage = null;
anywheresoftware.b4a.objects.LabelWrapper[] _div = null;
int _separatorheight = 0;
int _h = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlslider = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlslidertouch = null;
float _value = 0f;
int _sldwheight = 0;
int _value_curs_dim = 0;
int _shd_dim = 0;
anywheresoftware.b4a.objects.ButtonWrapper _psbutton = null;
anywheresoftware.b4a.objects.ButtonWrapper _cancelbutton = null;
anywheresoftware.b4a.objects.ButtonWrapper _negbutton = null;
anywheresoftware.b4a.objects.collections.Map _btnmap = null;
int _numofbuttons = 0;
int _buttondim = 0;
int _buttonwh = 0;
float _minsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _tagmap = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.LabelWrapper _fade = null;
int _sdkversion = 0;
_dlgwh = 0;
// Width rule: a portrait 1080x1920 host gives 972. A landscape 1920x1080 host gives 1728, or 1080
// when _aspectratio is set.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio==anywheresoftware.b4a.keywords.Common.False) { 
_dlgwh = (int) (0.9*_mact.getWidth());
 }else {
_dlgwh = _mact.getHeight();
 };
 }else {
_dlgwh = (int) (0.9*_mact.getWidth());
 };
_iconfor = 0;
_imgvicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblchar = new anywheresoftware.b4a.objects.LabelWrapper();
_lbliconfa = new anywheresoftware.b4a.objects.LabelWrapper();
// A null icon means no icon. Otherwise the runtime type picks the kind, and an unmatched type also
// means no icon.
if (_msg.Get((Object)("icon"))== null) { 
_iconfor = _icon_none;
 }else {
// switchObjectToInt returns the index of the first argument after True that equals it: a Bitmap
// gives 0, an Integer gives 1 (FontAwesome label), and a SpannableStringBuilder gives 2 (label
// showing the styled text).
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_msg.Get((Object)("icon")) instanceof android.graphics.Bitmap,_msg.Get((Object)("icon")) instanceof Integer,_msg.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_iconfor = _icon_bitmap;
_imgvicon.Initialize(ba,"");
_imgvicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
break; }
case 1: {
_iconfor = _icon_fa;
_lbliconfa.Initialize(ba,"");
_lbliconfa.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0d)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0d)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0d)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0d))});
_lbliconfa.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
break; }
case 2: {
_iconfor = _icon_csbuilder;
_lblchar.Initialize(ba,"");
_lblchar.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0d)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0d)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0d)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0d))});
_lblchar.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
break; }
default: {
_iconfor = _icon_none;
break; }
}
;
 };
// The overlay's event name "dialog" routes its taps to _dialog_click. It stays hidden until the
// box is complete.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
// A 24dip elevation lifts the overlay above the host's other children on API 21 and up.
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24d))));
_msgmap = new anywheresoftware.b4a.objects.collections.Map();
_msgmap.Initialize();
// The overlay's tag gives the event name to _dialog_click and _dismisscurrent, and its "dialog"
// key marks it for _isontop.
_msgmap.Put((Object)("button"),(Object)(_key_none));
_msgmap.Put((Object)("event"),_msg.Get((Object)("event")));
_msgmap.Put((Object)("dialog"),(Object)("dialogslider"));
_pnl.setTag((Object)(_msgmap.getObject()));
// Covers the whole host. The box and every later view go inside this overlay, so removing the
// overlay removes the whole dialog.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
// The event name "pnlBox" routes taps on the box to _pnlbox_click.
_pnlbox.Initialize(ba,"pnlBox");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Left is (host width - dialog width) / 2, e.g. (1080 - 972) / 2 = 54. Top and height start at 0
// and are set at the end.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_dlgwh)/(double)2),(int) (0),_dlgwh,(int) (0));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbltitle.setTypeface(_mtitlefont.getObject());
_lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbltitle.setTextColor(_mtitlecolor);
_lbltitle.setTextSize((float) (18));
_lbltitle.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lbltitle.setText(BA.ObjectToCharSequence(_msg.Get((Object)("title"))));
_mtitle = BA.ObjectToString(_msg.Get((Object)("title")));
_munit = BA.ObjectToString(_msg.Get((Object)("unit")));
_mlbltitle = _lbltitle;
// With an icon, the icon sits 10dip from the left and the title starts at 50dip. Without one, the
// title starts at 10dip and spans the width less 20dip. The title row is 40dip high.
switch (BA.switchObjectToInt(_iconfor,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_imgvicon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_imgvicon.setBitmap((android.graphics.Bitmap)(_msg.Get((Object)("icon"))));
break; }
case 1: {
_pnlbox.AddView((android.view.View)(_lblchar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblchar.setText(BA.ObjectToCharSequence(_msg.Get((Object)("icon"))));
// Shrinks the icon label's text to fit its 40dip box, starting from 72.
_settextsize(_lblchar,(float) (72));
break; }
case 2: {
_pnlbox.AddView((android.view.View)(_lbliconfa.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_c = new anywheresoftware.b4a.objects.CSBuilder();
_c.Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("icon"))))))).PopAll();
_lbliconfa.setText(BA.ObjectToCharSequence(_c.getObject()));
_settextsize(_lbliconfa,(float) (72));
break; }
case 3: {
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
break; }
}
;
// The title stays on one line and is cut with an ellipsis at the end.
_lbltitle.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbltitle.setEllipsize("END");
// The box height now equals the title height; each later row is placed at the running height and
// then added to it.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lbltitle.getHeight()));
_svmessage = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_svmessage.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_svmessage.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The message scroll view starts with zero height; its height is set once the text has been
// measured.
_pnlbox.AddView((android.view.View)(_svmessage.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
_lblmessage = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmessage.Initialize(ba,"");
_lblmessage.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lblmessage.setTypeface(_mmsgfont.getObject());
_lblmessage.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblmessage.setTextColor(_mmsgcolor);
_lblmessage.setTextSize((float) (16));
_lblmessage.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lblmessage.setText(BA.ObjectToCharSequence(_msg.Get((Object)("message"))));
_div = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _div.length;
for (int i0 = 0;i0 < d0;i0++) {
_div[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_div[(int) (0)].Initialize(ba,"");
_div[(int) (0)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_div[(int) (1)].Initialize(ba,"");
_div[(int) (1)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_separatorheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_div[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_separatorheight);
// The label is added to its parent before measuring, because the Java helper reads the width from
// the layout params the parent gives it.
_svmessage.getPanel().AddView((android.view.View)(_lblmessage.getObject()),(int) (0),(int) (0),_svmessage.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_h = _getlabelheight(_lblmessage,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lblmessage.setHeight((int) (_h+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Next, the scroll view's height is capped so the box fits the overlay. The cap is the overlay
// height less 50dip, the title, two dividers, 40dip of buttons, two 10dip gaps and the 44dip
// slider row. At density 1, with a 1920px overlay and a 40px title, that is
// 1920-50-40-4-40-10-10-44 = 1722px.
_svmessage.getPanel().setHeight(_lblmessage.getHeight());
// the message area takes what is left of the screen after title, slider and buttons
_svmessage.setHeight((int) (anywheresoftware.b4a.keywords.Common.Min(_svmessage.getPanel().getHeight(),_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_lbltitle.getHeight()-_separatorheight*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)))));
// Grows the box by the capped height, not the full text height, so longer text scrolls.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_svmessage.getHeight()));
_pnlbox.AddView((android.view.View)(_div[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_separatorheight);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Blue track with a 5dip corner radius and no border.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Black);
_pnlslider = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlslidertouch = new anywheresoftware.b4a.objects.PanelWrapper();
// Transparent 44dip-high touch area over the track. Its event name "sldCurs" sends touches to
// _sldcurs_touch, with x measured from its own left edge, which lines up with the track's 15dip
// left.
_pnlslidertouch.Initialize(ba,"sldCurs");
_pnlslidertouch.setTag((Object)("back"));
_pnlslidertouch.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnlslider.Initialize(ba,"");
_pnlslider.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_pnlbox.AddView((android.view.View)(_pnlslidertouch.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
// The 4dip track sits 20dip into the 44dip row, so its centre is 22dip down, the same line on
// which the cursor and the halo are centred.
_pnlbox.AddView((android.view.View)(_pnlslider.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
// Both edges are in box coordinates: 15dip and box width minus 15dip.
_mstart = _pnlslider.getLeft();
_mstop = (int) (_mstart+_pnlslider.getWidth());
// GetDefault covers a map without these keys, falling back to a 0..1 range and step 0; maps built
// by _addsliderdialog carry all of them.
_mvalue = (float) (BA.ObjectToNumber(_msg.GetDefault((Object)("value"),(Object)(0))));
_mstep = (float) (BA.ObjectToNumber(_msg.GetDefault((Object)("step"),(Object)(0))));
_mminvalue = (float) (BA.ObjectToNumber(_msg.GetDefault((Object)("minvalue"),(Object)(0))));
_mmaxvalue = (float) (BA.ObjectToNumber(_msg.GetDefault((Object)("maxvalue"),(Object)(1))));
// snap the value to the nearest step
if (_mstep!=0) { 
// Example: value 7.3 with step 2 leaves remainder 1.3, which is not below 1, so the value becomes
// 7.3 + 0.7 = 8 before clamping.
_value = (float) (_mvalue%_mstep);
if ((_value<_mstep/(double)2)) { 
_mvalue = (float) (_mvalue-_value);}
else {
_mvalue = (float) (_mvalue+(_mstep-_value));};
_mvalue = _constrain(_mvalue,_mminvalue,_mmaxvalue);
 };
_sldwheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Black,_sldwheight,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_sldcurs.Initialize(ba,"");
_sldcurs.setTag((Object)("curs"));
_sldcurs.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_sldcurs.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// Cursor offset along the track: the value's fraction times the track width less the cursor width.
// With range 0..10, value 5, a 300px track and a 20px cursor, that is 0.5 * 280 = 140, so at
// density 1 the cursor's left is 15 + 140 = 155.
_value_curs_dim = (int) (_remap(_mvalue,_mminvalue,_mmaxvalue,(float) (0),(float) (1))*(float) ((_mstop-_mstart)-_sldwheight));
_pnlbox.AddView((android.view.View)(_sldcurs.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_value_curs_dim),(int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22))-_sldwheight/(double)2),_sldwheight,_sldwheight);
_shd_dim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)),_shd_dim,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_shdcurs.Initialize(ba,"");
_shdcurs.setVisible(anywheresoftware.b4a.keywords.Common.False);
_shdcurs.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_shdcurs.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// The halo starts 12dip left of the cursor, which centres the 44dip halo on the 20dip cursor: (44
// - 20) / 2 = 12.
_pnlbox.AddView((android.view.View)(_shdcurs.getObject()),(int) (_sldcurs.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22))-_shd_dim/(double)2),_shd_dim,_shd_dim);
// The slider row adds 44dip plus a 10dip gap.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (192),(int) (192),(int) (192)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_mlblvalue.Initialize(ba,"");
_mlblvalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_mlblvalue.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_mlblvalue.setTextColor(_mmsgcolor);
_mlblvalue.setTextSize((float) (14));
_mlblvalue.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_mlblvalue.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_mlblvalue.setEllipsize("END");
// NumberFormat keeps at least one integer digit and at most three decimals: 0.5 shows as "0.5" and
// 2.3456 as "2.346", followed by a space and the unit.
_mlblvalue.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mvalue,(int) (1),(int) (3))+" "+_munit));
// The bubble is 88dip wide and 44dip tall and sits above the halo. Its left is the halo's left
// less 22dip, held between _mstart and _mstop minus 88dip.
_pnlbox.AddView((android.view.View)(_mlblvalue.getObject()),(int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.Max(_shdcurs.getLeft()-_shd_dim/(double)2,_mstart),_mstop-_shd_dim*2)),_shdcurs.getTop()-_shd_dim-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_shd_dim*2,_shd_dim);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// One white drawable with 2dip rounded corners is shared as the background of all three buttons.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_numofbuttons = (int) (0);
_buttondim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// Each button is built only when its argument is non-null; its tag map carries the key and event
// name that _button_click reads. An Integer argument becomes a FontAwesome glyph of size 35, and
// anything else is shown as text.
if (_msg.Get((Object)("positive"))!= null) { 
_psbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_psbutton.Initialize(ba,"Button");
_btnmap = new anywheresoftware.b4a.objects.collections.Map();
_btnmap.Initialize();
_btnmap.Put((Object)("button"),(Object)(_key_positive));
_btnmap.Put((Object)("event"),_msg.Get((Object)("event")));
_psbutton.setTag((Object)(_btnmap.getObject()));
_psbutton.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_psbutton.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_psbutton.setTextColor(_mposcolor);
_psbutton.setTextSize((float) (12));
// Case 0 is the Integer case.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_msg.Get((Object)("positive")) instanceof Integer)) {
case 0: {
_c = new anywheresoftware.b4a.objects.CSBuilder();
_c.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("positive"))))))).PopAll();
_psbutton.setText(BA.ObjectToCharSequence(_c.getObject()));
_numofbuttons = (int) (_numofbuttons+1);
break; }
default: {
_psbutton.setText(BA.ObjectToCharSequence(_msg.Get((Object)("positive"))));
_numofbuttons = (int) (_numofbuttons+1);
break; }
}
;
 }else {
// This empty wrapper for an absent button is not added to the box, because each AddView below runs
// only when its argument is non-null or when all three exist.
_psbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_numofbuttons = (int) (_numofbuttons+1);
_cancelbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_cancelbutton.Initialize(ba,"Button");
_btnmap = new anywheresoftware.b4a.objects.collections.Map();
_btnmap.Initialize();
_btnmap.Put((Object)("button"),(Object)(_key_cancel));
_btnmap.Put((Object)("event"),_msg.Get((Object)("event")));
_cancelbutton.setTag((Object)(_btnmap.getObject()));
_cancelbutton.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_cancelbutton.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_cancelbutton.setTextColor(_mcanccolor);
_cancelbutton.setTextSize((float) (12));
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_msg.Get((Object)("cancel")) instanceof Integer)) {
case 0: {
_c = new anywheresoftware.b4a.objects.CSBuilder();
_c.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("cancel"))))))).PopAll();
_cancelbutton.setText(BA.ObjectToCharSequence(_c.getObject()));
break; }
default: {
_cancelbutton.setText(BA.ObjectToCharSequence(_msg.Get((Object)("cancel"))));
break; }
}
;
 }else {
_cancelbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
 };
if (_msg.Get((Object)("negative"))!= null) { 
_numofbuttons = (int) (_numofbuttons+1);
_negbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_negbutton.Initialize(ba,"Button");
_btnmap = new anywheresoftware.b4a.objects.collections.Map();
_btnmap.Initialize();
_btnmap.Put((Object)("button"),(Object)(_key_negative));
_btnmap.Put((Object)("event"),_msg.Get((Object)("event")));
_negbutton.setTag((Object)(_btnmap.getObject()));
_negbutton.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_negbutton.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_negbutton.setTextColor(_mnegcolor);
_negbutton.setTextSize((float) (12));
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_msg.Get((Object)("negative")) instanceof Integer)) {
case 0: {
_c = new anywheresoftware.b4a.objects.CSBuilder();
_c.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("negative"))))))).PopAll();
_negbutton.setText(BA.ObjectToCharSequence(_c.getObject()));
break; }
default: {
_negbutton.setText(BA.ObjectToCharSequence(_msg.Get((Object)("negative"))));
break; }
}
;
 }else {
_negbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
 };
_boxwidth = (int) (_dlgwh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Each button gets an equal share of the box width less 10dip (boxWidth), after taking 10dip per
// button. At density 1 with a 900px dialog and three buttons: (890 - 30) / 3 = 286, placed at 10,
// 306 and 602.
_buttonwh = (int) (((_boxwidth-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_numofbuttons))/(double)_numofbuttons));
// With no buttons, the row height drops to 0 and no row is added. With two buttons, negative (or
// else cancel) goes left and positive (or else cancel) goes right; with three, the order is
// negative, cancel, positive.
switch (_numofbuttons) {
case 0: {
_buttondim = (int) (0);
break; }
case 1: {
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_psbutton.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwh,_buttondim);
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancelbutton.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwh,_buttondim);
 };
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negbutton.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwh,_buttondim);
 };
break; }
case 2: {
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negbutton.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwh,_buttondim);
 };
if (_msg.Get((Object)("cancel"))!= null) { 
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancelbutton.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwh),_pnlbox.getHeight(),_buttonwh,_buttondim);
 }else {
_pnlbox.AddView((android.view.View)(_cancelbutton.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwh,_buttondim);
 };
 };
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_psbutton.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwh),_pnlbox.getHeight(),_buttonwh,_buttondim);
 };
break; }
case 3: {
_pnlbox.AddView((android.view.View)(_negbutton.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwh,_buttondim);
_pnlbox.AddView((android.view.View)(_cancelbutton.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwh),_pnlbox.getHeight(),_buttonwh,_buttondim);
_pnlbox.AddView((android.view.View)(_psbutton.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_buttonwh+_buttonwh),_pnlbox.getHeight(),_buttonwh,_buttondim);
break; }
}
;
// all text buttons share the smallest size that fits
_minsize = (float) (144);
// Buttons shown as text are fitted with _settextsize capped at 24, and the smallest fitted size is
// kept. The button height is set first, because fitting reads it.
if (_msg.Get((Object)("positive"))!= null) { 
_psbutton.setHeight(_buttondim);
if (_msg.Get((Object)("positive")) instanceof String) { 
_minsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_psbutton.getObject()))),24),144));};
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_cancelbutton.setHeight(_buttondim);
if (_msg.Get((Object)("cancel")) instanceof String) { 
_minsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cancelbutton.getObject()))),24),_minsize));};
 };
if (_msg.Get((Object)("negative"))!= null) { 
_negbutton.setHeight(_buttondim);
if (_msg.Get((Object)("negative")) instanceof String) { 
_minsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_negbutton.getObject()))),24),_minsize));};
 };
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group149 = _pnlbox.GetAllViewsRecursive();
final int groupLen149 = group149.getSize()
;int index149 = 0;
;
for (; index149 < groupLen149;index149++){
_cv.setObject((android.view.View)(group149.Get(index149)));
// Each button in the box whose tag map has a "button" key gets that shared size, so the row uses
// one text size.
if (_cv.getObjectOrNull() instanceof android.widget.Button && _cv.getTag()!= null) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_cv.getObject()));
_tagmap = new anywheresoftware.b4a.objects.collections.Map();
_tagmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
if (_tagmap.ContainsKey((Object)("button"))) { 
_btn.setTextSize(_minsize);};
 };
 }
};
// The button row adds its 40dip height plus a 10dip gap.
if (_buttondim!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_buttondim));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
// Centres the box vertically but never above 25dip: a 1000px box in a 1920px overlay gets top 460,
// and a 1900px box gets 25.
_pnlbox.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// the message does not fit: fade its bottom edge and hint that it scrolls
if (_svmessage.getPanel().getHeight()>_svmessage.getHeight()) { 
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_fade = new anywheresoftware.b4a.objects.LabelWrapper();
_fade.Initialize(ba,"");
_fade.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
// A 25dip strip, inset 10dip on each side, over the bottom of the visible message area; its
// gradient runs from transparent to opaque white.
_pnlbox.AddView((android.view.View)(_fade.getObject()),(int) (_svmessage.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_svmessage.getTop()+_svmessage.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_svmessage.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// Extends the scrolled content by the strip height so the last line can scroll clear of the fade.
_svmessage.getPanel().setHeight((int) (_svmessage.getPanel().getHeight()+_fade.getHeight()));
_c = new anywheresoftware.b4a.objects.CSBuilder();
_c.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.White).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf062)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf063)))).PopAll();
// A short toast with two FontAwesome glyphs appears each time such a dialog is built.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_c.getObject()),anywheresoftware.b4a.keywords.Common.False);
 }else {
// When the message fits, the lower divider is hidden.
_div[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// getSdkVersion is static, but it is reached the same way through the wrapper.
_sdkversion = (int) (BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
// no elevation before API 21: draw a shadow panel behind the box instead
if (_sdkversion<21) { 
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The shadow is the box grown by _mborder and centred on it; with a border of 20, that is 10px
// past each edge. The shadow is added after the box, so the box is then brought to the front.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));
_pnlbox.BringToFront();
 }else {
// On API 21 and up, the box sits one unit above the overlay's elevation.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The bubble starts visible and fades out over 2000 ms; _sldcurs_touch shows it again during a
// drag.
_mlblvalue.BringToFront();
_mlblvalue.SetVisibleAnimated((int) (2000),anywheresoftware.b4a.keywords.Common.False);
_isopen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Touch handler of the transparent slider row; action uses Android's codes (0 down, 1 up, 2 move),
 * and x is relative to the row. Down is not handled, so the cursor moves only once the finger
 * moves. A handled move puts the cursor under the finger and updates _mvalue (snapped and clamped)
 * and the bubble. Up moves the cursor onto the stored value and hides the halo and the bubble.
 */
public String  _sldcurs_touch(int _action,float _x,float _y) throws Exception{
float _v = 0f;
// only every third move event is handled
if (_action==2) { 
// The count carries over between drags, so the two moves that follow each handled move are
// dropped.
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
return "";};
_mcount = (int) (0);
 };
switch (_action) {
case 1: {
// Up moves the cursor to the position of the snapped value, using the same formula as _showdialog,
// so a drag released between steps ends on a step.
_sldcurs.setLeft((int) (_remap(_mvalue,_mminvalue,_mmaxvalue,(float) (0),(float) (1))*(float) ((_mstop-_mstart)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
if (_sldcurs.getLeft()<_mstart) { 
_sldcurs.setLeft(_mstart);};
if (_sldcurs.getLeft()>_mstop-_sldcurs.getWidth()) { 
_sldcurs.setLeft((int) (_mstop-_sldcurs.getWidth()));};
// Centres the halo on the cursor.
_shdcurs.setLeft((int) (_sldcurs.getLeft()-(_shdcurs.getWidth()-_sldcurs.getWidth())/(double)2));
_shdcurs.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mlblvalue.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
break; }
case 2: {
_mlblvalue.setVisible(anywheresoftware.b4a.keywords.Common.True);
_shdcurs.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Centres the 20dip cursor under the finger in box coordinates: at density 1 with _mstart 15, x =
// 150 gives left 150 + 15 - 10 = 155.
_sldcurs.setLeft((int) (_x+_mstart-_sldcurs.getWidth()/(double)2));
if (_sldcurs.getLeft()<_mstart) { 
_sldcurs.setLeft(_mstart);};
if (_sldcurs.getLeft()>_mstop-_sldcurs.getWidth()) { 
_sldcurs.setLeft((int) (_mstop-_sldcurs.getWidth()));};
_shdcurs.setLeft((int) (_sldcurs.getLeft()-(_shdcurs.getWidth()-_sldcurs.getWidth())/(double)2));
// Maps the cursor's left edge back to a value: with a span of 15..295 mapped to 0..10, a left of
// 155 gives 5.
_mvalue = _remap(_sldcurs.getLeft(),_mstart,_mstop-_sldcurs.getWidth(),_mminvalue,_mmaxvalue);
if (_mstep!=0) { 
_v = (float) (_mvalue%_mstep);
if ((_v<_mstep/(double)2)) { 
_mvalue = (float) (_mvalue-_v);}
else {
_mvalue = (float) (_mvalue+(_mstep-_v));};
_mvalue = _constrain(_mvalue,_mminvalue,_mmaxvalue);
 };
// Keeps the bubble 22dip left of the halo, within the track span, as in _showdialog.
_mlblvalue.setLeft((int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.Max(_shdcurs.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44))/(double)2,_mstart),_mstop-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44))*2)));
_mlblvalue.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mvalue,(int) (1),(int) (3))+" "+_munit));
break; }
}
;
return "";
}
/**
 * Stores the sender, which the click handlers read through Sender(ba). It resolves no method
 * itself and answers SubNotFound for every name.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * String overload; forwards to the CharSequence version.
 */
public int MeasureMultilineTextHeight(TextView view, String text) {
    return MeasureMultilineTextHeight(view, (CharSequence) text);
}

/**
 * Lays the text out with the view's paint at its layout width less left and right padding, with
 * normal line spacing and font padding, and returns the full height in pixels. It also stores the
 * average line height: three lines totalling 60px store 20. The view must have layout params, that
 * is, it must already be in a parent.
 */
public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
    StaticLayout layout = new StaticLayout(text, view.getPaint(),
            view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
            Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
    lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
    return layout.getLineTop(layout.getLineCount());
}

public int getLastLineHeight() {
    return lastLineHeight;
}

/**
 * System font scale from the application's configuration; it is 1.0 unless the user has changed
 * the text size.
 */
public float getUserFontScale() {
    return BA.applicationContext.getResources().getConfiguration().fontScale;
}

/**
 * Device API level; _showdialog compares it with 21 to choose between elevation and a drawn
 * shadow.
 */
public static int getSdkVersion() {
    return Build.VERSION.SDK_INT;
}
}

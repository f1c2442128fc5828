/*
 * Shows queued modal dialogs, each with a title, an optional icon, an indeterminate progress bar
 * beside a scrollable message, and up to three buttons, on an overlay inside a host panel.
 * _addmessagedialog appends a map to _msglist. The head of that list is the dialog on screen while
 * _isopen is true. A button tap, an overlay tap, the back key or _dismisscurrent removes the
 * overlay, calls "<event>_Click" in the caller's module with a key code, drops the head and builds
 * the next entry with _showdialog. _initialize must run before any other method, because it sets
 * up the list, the host panel and the default colours and fonts.
 */
package it.selmenia.libs.dialogitems;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Runs as a runtime class: callSub hands each click's sender to the runtime, and the runtime
 * dispatches events to the underscore-prefixed methods by name.
 */
public class dialogprogress extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static map of sub names to reflected methods, shared by every instance. The first
     * innerInitialize fills it, and later instances pass it straight to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then resets every field to its default through
     * _class_globals, so anything assigned before this call is lost.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogprogress");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection; otherwise the same method is
        // reached by raising the class_globals event through the dispatcher.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dialogprogress.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Host panel that receives the overlay; _showdialog sizes everything from its width and height.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module whose "<event>_Click" subs receive the pressed key; it is checked with SubExists before
 * every call.
 */
public Object _mmodule = null;
/**
 * Queue of MyMap entries built by _addmessagedialog. Index 0 is the dialog on screen while _isopen
 * is true, and it is removed only after that dialog closes.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * True from the end of _showdialog until the overlay is removed. _addmessagedialog uses it to
 * decide whether to show now or just queue.
 */
public boolean _isopen = false;
/**
 * Lets taps on the dark overlay and the back key close the current dialog; _initialize sets it to
 * true.
 */
public boolean _candismiss = false;
/**
 * Only matters in landscape, where it makes the dialog as wide as the host is tall instead of 90%
 * of the host width.
 */
public boolean _aspectratio = false;
/**
 * Full-size translucent overlay rebuilt by each _showdialog. Its tag map carries the event name
 * and a "dialog" marker.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * Drawn border panel used as a shadow only on SDK levels below 21, where elevation is not used.
 */
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Width in pixels of the drawn shadow border. The shadow is offset by half of it on each side.
 */
public int _mborder = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Key codes 0 to 3 passed as the single argument of the caller's _Click sub: none (overlay, back
 * key or dismiss), positive, cancel, negative.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
/**
 * Icon kinds that _showdialog picks from the runtime type of the icon argument.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Queues one dialog. A null positive, cancel or negative argument leaves that button out. An
 * Integer caption is drawn as a FontAwesome glyph, and other objects become text. A Bitmap,
 * Integer or SpannableStringBuilder icon is shown; other icon types show none.
 */
public String  _addmessagedialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _msgdata = null;
_msgdata = new anywheresoftware.b4a.objects.collections.Map();
_msgdata.Initialize();
_msgdata.Put((Object)("title"),(Object)(_title));
_msgdata.Put((Object)("message"),(Object)(_message));
_msgdata.Put((Object)("positive"),_positive);
_msgdata.Put((Object)("cancel"),_cancel);
_msgdata.Put((Object)("negative"),_negative);
_msgdata.Put((Object)("icon"),_icon);
_msgdata.Put((Object)("event"),(Object)(_event));
// The entry goes to the tail, so dialogs appear in the order they were added.
_msglist.Add((Object)(_msgdata.getObject()));
// Show the first queued dialog if none is currently displayed
if (__c.Not(_isopen)) { 
_msgdata = new anywheresoftware.b4a.objects.collections.Map();
// Shows the head of the queue rather than the entry just added, so older pending entries keep
// their turn.
_msgdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msgdata);
 };
return "";
}
/**
 * Handler for every dialog button, whose views are created with the "Button" event name. The
 * sender's tag map holds the pressed key and the event name.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _msgdata = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_msgdata = new anywheresoftware.b4a.objects.collections.Map();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
_msgdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
// Cleared before _showdialog may run for the next entry, because _showdialog sets it back to true
// at its end.
_isopen = __c.False;
if ((__c.SubExists(ba,_mmodule,BA.ObjectToString(_msgdata.Get((Object)("event")))+"_Click"))) { 
// CallSubDelayed2 posts the call, so the caller's handler runs after this method returns, when the
// next queued dialog may already be on screen.
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_msgdata.Get((Object)("event")))+"_Click",_msgdata.Get((Object)("button")));
 };
// The size check keeps RemoveAt away from an empty list, for example after _dismissall has cleared
// it.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_msgdata = new anywheresoftware.b4a.objects.collections.Map();
_msgdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msgdata);
 };
return "";
}
/**
 * Sets every field to its default. innerInitialize reaches it on each _initialize, before
 * _initialize applies its own settings.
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
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Default shadow border of 20 pixels, used only by the pre-API-21 shadow panel.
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
 * Also controls the back key: _keypress closes the dialog only while this is true.
 */
public String  _clickoutsidetodismiss(boolean _dismisstrue) throws Exception{
_candismiss = _dismisstrue;
return "";
}
/**
 * Takes ARGB colour ints. _showdialog reads them only when it builds a dialog, so a dialog already
 * on screen keeps its old colours.
 */
public String  _customizetextcolor(int _title,int _msg,int _positive,int _cancel,int _negative) throws Exception{
if (__c.IsNumber(BA.NumberToString(_title))) { 
_mtitlecolor = _title;};
if (__c.IsNumber(BA.NumberToString(_msg))) { 
_mmsgcolor = _msg;};
if (__c.IsNumber(BA.NumberToString(_positive))) { 
_mposcolor = _positive;};
if (__c.IsNumber(BA.NumberToString(_cancel))) { 
_mcanccolor = _cancel;};
if (__c.IsNumber(BA.NumberToString(_negative))) { 
_mnegcolor = _negative;};
return "";
}
/**
 * Handler for taps on the overlay, which is created with the "dialog" event name. Its tag map
 * comes from _showdialog and names the event to call.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _msgdata = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_msgdata = new anywheresoftware.b4a.objects.collections.Map();
_p.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_msgdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p.getTag()));
// When dismissal is off the tap does nothing, and the dialog and queue stay as they are.
if (_candismiss==__c.True) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if ((__c.SubExists(ba,_mmodule,BA.ObjectToString(_msgdata.Get((Object)("event")))+"_Click"))) { 
// Reports KEY_NONE so the caller can tell a dismissal from a button press.
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_msgdata.Get((Object)("event")))+"_Click",(Object)(_key_none));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_msgdata = new anywheresoftware.b4a.objects.collections.Map();
_msgdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msgdata);
 };
 };
return "";
}
/**
 * Closes the current dialog and drops every queued one without calling any _Click handler. If no
 * dialog is open it does nothing.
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
 * Closes the current dialog the same way an overlay tap does: it reports KEY_NONE and then moves
 * on to the next queued entry.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _msgdata = null;
if (_isopen) { 
_msgdata = new anywheresoftware.b4a.objects.collections.Map();
// The overlay's tag is read before its views are removed, because it holds the event name needed
// for the callback.
_msgdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if ((__c.SubExists(ba,_mmodule,BA.ObjectToString(_msgdata.Get((Object)("event")))+"_Click"))) { 
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_msgdata.Get((Object)("event")))+"_Click",(Object)(_key_none));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_msgdata = new anywheresoftware.b4a.objects.collections.Map();
_msgdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msgdata);
 };
 };
return "";
}
/**
 * Measures the label's wrapped text with MeasureMultilineTextHeight through _nativeme and returns
 * the larger of that and defvalue. For example, a measured 84 with defvalue 0 gives 84.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _defvalue) throws Exception{
int _textheight = 0;
int _lastlineheight = 0;
_textheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_lastlineheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null))));
return (int) (__c.Max(_defvalue,_textheight));
}
/**
 * Binds the dialog to a host panel and to the module that receives "<event>_Click" calls.
 * innerInitialize must come first, because it resets all fields through _class_globals.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _act,Object _module) throws Exception{
innerInitialize(_ba);
// Wraps this instance so RunMethod can call the public Java helpers at the end of the class by
// name.
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
_mact = _act;
// The queue must be initialized here before _addmessagedialog can add to it.
_msglist.Initialize();
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.False;
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mtitlefont.setObject(__c.Typeface.DEFAULT);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
return "";
}
/**
 * Reports whether this dialog's overlay is the topmost dialog in the host. It walks the host's
 * children in index order, so the last matching child decides the result.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.collections.Map _tm = null;
boolean _ret = false;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_ret = __c.False;
// The dialog is on top unless another dialog panel was added after it
{
final anywheresoftware.b4a.BA.IterableList views = _mact;
final int viewCount = views.getSize();
for (int index = 0; index < viewCount; index++){
_cv.setObject((android.view.View)(views.Get(index)));
// Reaching the overlay sets the result to true. Any later child whose tag map has a "dialog" key
// resets it to false. For example, children [view, _pnl, other dialog] give true and then false.
if ((_cv.getObjectOrNull() instanceof android.view.ViewGroup) && _cv.equals((android.view.View)(_pnl.getObject()))) { 
_ret = __c.True;
 }else if ((_cv.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap)) { 
_tm = new anywheresoftware.b4a.objects.collections.Map();
_tm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cv.getTag()));
if (_tm.ContainsKey((Object)("dialog"))) { 
_ret = __c.False;};
 };
 }
};
return _ret;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Takes effect when the next dialog is built, and only in landscape.
 */
public String  _keepaspectratio(boolean _keep) throws Exception{
_aspectratio = _keep;
return "";
}
/**
 * Returns true when the key is consumed. The back key is consumed whenever this dialog is open and
 * on top, even if dismissal is off, so the back press neither closes the dialog nor reaches the
 * activity. Every other key, and back while closed or covered, returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _ret = false;
_ret = __c.True;
switch (BA.switchObjectToInt(_keycode,__c.KeyCodes.KEYCODE_BACK)) {
case 0:
if (_isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();};
 }else {
_ret = __c.False;
 };
 break;
default:
_ret = __c.False;
 break;
}
;
return _ret;
}
/**
 * Empty handler for clicks on the dialog box, whose panel uses the pnlBox event name, so taps
 * inside the box have no effect.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Stores the typefaces for the title and message labels of dialogs built after this call. If an
 * assignment throws, the exception is logged and the default typeface is used instead.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msgfont) throws Exception{
try {
_mtitlefont = _titlefont;
} 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("118022404",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject(__c.Typeface.DEFAULT);
 };
try {
_mmsgfont = _msgfont;
} 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("118022411",BA.ObjectToString(__c.LastException(ba)),0);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Finds by bisection a text size at which the label's wrapped text is shorter than the label's
 * height. It returns the resulting size, or -1 if the label is not visible.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _meter,float _maxsize) throws Exception{
float _lowerbound = 0f;
float _upperbound = 0f;
float _newfontsize = 0f;
float _userscale = 0f;
int _parentheight = 0;
int _textheight = 0;
_lowerbound = (float) (5);
_upperbound = (float) (5);
if (_meter.getVisible()) { 
_userscale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
// The upper bound is maxsize capped at 144 and never below 6. The lower bound starts at 5.
_upperbound = (float) (__c.Max(_lowerbound+1,__c.Min(_maxsize,144)));
_newfontsize = _upperbound;
_meter.setTextSize(_newfontsize);
_parentheight = _meter.getHeight();
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_meter.getObject()),(Object)(_meter.getText())})));
// Bisect between the bounds until the text fits the label height
while (_upperbound-_lowerbound>0.5 || (_textheight>_parentheight && _upperbound>_lowerbound)) {
// Each step moves to the midpoint scaled down by the user's font scale. With scale 1 and maxsize
// 72, it first tries 38.5, then 21.75 or 55.25, and so on until the bounds are within 0.5.
_newfontsize = (float) (_lowerbound+(_upperbound-_lowerbound)/2.0/_userscale);
_meter.setTextSize(_newfontsize);
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_meter.getObject()),(Object)(_meter.getText())})));
// A text height equal to the label's height counts as too big and lowers the upper bound.
if (_textheight>=_parentheight) { 
_upperbound = (float) (_lowerbound+(_upperbound-_lowerbound)/2.0/_userscale);}
else {
_lowerbound = (float) (_lowerbound+(_upperbound-_lowerbound)/2.0/_userscale);
 };
 }
;
return _meter.getTextSize();
 }else {
return (float) (-1);
 }
}
/**
 * Builds and shows one dialog from a queued map. The box's height serves as a running y cursor:
 * each row is added at the current height and then grows it. The overlay stays hidden until the
 * layout is finished.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _msgdata) throws Exception{
int _dlgwidth = 0;
int _iconbuttontype = 0;
anywheresoftware.b4a.objects.LabelWrapper _ilbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iimg = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bxback = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelbl = null;
anywheresoftware.b4a.objects.LabelWrapper[] _line = null;
int _lineheight = 0;
int _editheight = 0;
anywheresoftware.b4a.objects.collections.Map _itemmsg = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _progress = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _svmsg = null;
anywheresoftware.b4a.objects.LabelWrapper _msglbl = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btnback = null;
int _btcounter = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btpos = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btcanc = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btneg = null;
anywheresoftware.b4a.objects.collections.Map _map3 = null;
int _tempbtheight = 0;
int _btwidth = 0;
float _defsize = 0f;
float _fmaxsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _tm = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _shadeback = null;
anywheresoftware.b4a.objects.LabelWrapper _shade = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _shbck = null;
_btcounter = 0;
// Dialog width: 90% of the host width, or the host height in landscape with _aspectratio set. For
// example, a 1000x600 host gives 900, or 600 with aspect ratio kept.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_dlgwidth = _mact.getHeight();
 }else {
_dlgwidth = (int) (_mact.getWidth()*0.9);
 };
 }else {
_dlgwidth = (int) (_mact.getWidth()*0.9);
 };
_iconbuttontype = _icon_none;
if (_msgdata.Get((Object)("icon"))!= null) { 
// Picks the first type that matches: Bitmap gives case 0, Integer gives case 1, and
// SpannableStringBuilder gives case 2.
switch (BA.switchObjectToInt(__c.True,(_msgdata.Get((Object)("icon")) instanceof android.graphics.Bitmap),(_msgdata.Get((Object)("icon")) instanceof Integer),(_msgdata.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder))) {
case 0: {
_iconbuttontype = _icon_bitmap;
_iimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iimg.Initialize(ba,"");
_iimg.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_iconbuttontype = _icon_fa;
_ilbl = new anywheresoftware.b4a.objects.LabelWrapper();
_ilbl.Initialize(ba,"");
_ilbl.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_ilbl.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_iconbuttontype = _icon_csbuilder;
_ilbl = new anywheresoftware.b4a.objects.LabelWrapper();
_ilbl.Initialize(ba,"");
_ilbl.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_ilbl.setGravity(__c.Gravity.CENTER);
 break; }
}
;
 };
// Overlay at half-transparent black with the "dialog" event name, so taps reach _dialog_click. It
// stays invisible until the whole layout is built.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
// This tag holds KEY_NONE, the event name and the "dialog" marker. _dismisscurrent and
// _dialog_click read it, and _isontop looks for the marker.
_itemmsg = new anywheresoftware.b4a.objects.collections.Map();
_itemmsg.Initialize();
_itemmsg.Put((Object)("button"),(Object)(_key_none));
_itemmsg.Put((Object)("event"),(Object)(_msgdata.Get((Object)("event"))));
_itemmsg.Put((Object)("dialog"),(Object)("dialogmessage"));
_pnl.setTag(_itemmsg.getObject());
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_bxback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bxback.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground(_bxback.getObject());
// The box is centred horizontally and starts at height 0. For a 1000-pixel host and 900-pixel
// dialog, left is 50.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_mact.getWidth()-_dlgwidth)/(double)2),(int) (0),_dlgwidth,(int) (0));
_titlelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelbl.Initialize(ba,"");
_titlelbl.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.LEFT));
_titlelbl.setTypeface(_mtitlefont.getObject());
_titlelbl.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_titlelbl.setTextColor(_mtitlecolor);
_titlelbl.setTextSize((float) (18));
_titlelbl.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_titlelbl.setText(BA.ObjectToCharSequence(_msgdata.Get((Object)("title"))));
// The cases follow the argument order: 0 is bitmap, 1 is SpannableStringBuilder shown as given, 2
// is an Integer turned into a FontAwesome glyph, and 3 is no icon.
switch (BA.switchObjectToInt(_iconbuttontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_iimg.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
// The title starts at 50dip and is 60dip narrower than the box, leaving room for the 36dip icon at
// 10dip.
_pnlbox.AddView((android.view.View)(_titlelbl.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_iimg.setBitmap((android.graphics.Bitmap)(_msgdata.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_ilbl.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_titlelbl.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_ilbl.setText(BA.ObjectToCharSequence(_msgdata.Get((Object)("icon"))));
// Fits the icon text to its 40dip square label, with at most size 72.
_settextsize(_ilbl,(float) (72));
 break; }
case 2: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// The Integer icon becomes one FontAwesome character coloured like the title.
_cs = _cs.Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msgdata.Get((Object)("icon"))))))).PopAll();
_pnlbox.AddView((android.view.View)(_ilbl.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_titlelbl.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_ilbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_ilbl,(float) (72));
 break; }
case 3: {
// Without an icon the title spans the box minus 10dip margins on each side.
_pnlbox.AddView((android.view.View)(_titlelbl.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break; }
}
;
_titlelbl.setSingleLine(__c.True);
_titlelbl.setEllipsize("END");
// The title's 40dip height moves the cursor below the title row.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_titlelbl.getHeight()));
// Two black divider lines: one under the title and one above the buttons.
_line = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int lineIndex = 0;
for (;lineIndex < _line.length;lineIndex++) {
_line[lineIndex] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_line[(int) (0)].Initialize(ba,"");
_line[(int) (0)].setColor(__c.Colors.Black);
_line[(int) (1)].Initialize(ba,"");
_line[(int) (1)].setColor(__c.Colors.Black);
_lineheight = __c.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_line[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_lineheight);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lineheight));
_progress = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_progress.Initialize(ba,"");
_progress.setIndeterminate(__c.True);
// The progress bar is a 50dip square placed 10dip below the first divider at the left edge.
_editheight = __c.DipToCurrent((int) (50));
_pnlbox.AddView((android.view.View)(_progress.getObject()),__c.DipToCurrent((int) (10)),(int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))),_editheight,_editheight);
_svmsg = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_svmsg.Initialize(ba,__c.DipToCurrent((int) (10)));
_svmsg.setColor(__c.Colors.Transparent);
// The message scroll view sits right of the progress bar, starting at 70dip, and is narrower than
// the box by 50dip plus 30dip of margins. Its height is set later.
_pnlbox.AddView((android.view.View)(_svmsg.getObject()),(int) (__c.DipToCurrent((int) (20))+_editheight),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-_editheight-__c.DipToCurrent((int) (30))),(int) (0));
_msglbl = new anywheresoftware.b4a.objects.LabelWrapper();
_msglbl.Initialize(ba,"");
_msglbl.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.TOP));
_msglbl.setTypeface(_mmsgfont.getObject());
_msglbl.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_msglbl.setTextColor(_mmsgcolor);
_msglbl.setTextSize((float) (16));
_msglbl.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_msglbl.setText(BA.ObjectToCharSequence(_msgdata.Get((Object)("message"))));
if ((_msglbl.getText()).equals("") == false) { 
// The label is added before it is measured, because MeasureMultilineTextHeight reads the label's
// layout width.
_svmsg.getPanel().AddView((android.view.View)(_msglbl.getObject()),(int) (0),(int) (0),_svmsg.getWidth(),__c.DipToCurrent((int) (0)));
_msglbl.setHeight((int) (_getlabelheight(_msglbl,__c.DipToCurrent((int) (0)))+__c.DipToCurrent((int) (10))));
_svmsg.getPanel().setHeight(_msglbl.getHeight());
 }else {
// No message: center the progress bar in the box
_progress.setLeft((int) (((_pnlbox.getWidth()-_editheight)/(double)2)));
 };
// Scroll height is at least 70dip, enough for the progress bar, and at most the space left on the
// overlay after reserving 110dip. For example, at 1 pixel per dip with an 800 overlay and cursor
// 42, the room is 648, so 100 pixels of text get 100 and 20 pixels get 70.
_svmsg.setHeight((int) (__c.Max(_editheight+__c.DipToCurrent((int) (20)),__c.Min(_svmsg.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_pnlbox.getHeight()-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))))));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_svmsg.getHeight()));
_pnlbox.AddView((android.view.View)(_line[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_lineheight);
// Adds a 10dip gap below the second divider before the button row.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
_btnback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// One background drawable is shared by all three buttons.
_btnback.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_btcounter = (int) (0);
_btpos = new anywheresoftware.b4a.objects.ButtonWrapper();
_tempbtheight = __c.DipToCurrent((int) (40));
if (_msgdata.Get((Object)("positive"))!= null) { 
_btcounter = (int) (_btcounter+1);
// The "Button" event name routes taps to _button_click. The tag map gives it the key and the event
// name.
_btpos.Initialize(ba,"Button");
_btpos.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btpos.setBackground(_btnback.getObject());
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("button"),(Object)(_key_positive));
_map1.Put((Object)("event"),(Object)(_msgdata.Get((Object)("event"))));
_btpos.setTag(_map1.getObject());
_btpos.setTextColor(_mposcolor);
_btpos.setTextSize((float) (12));
// An Integer caption is a FontAwesome character code
switch (BA.switchObjectToInt(__c.True,(_msgdata.Get((Object)("positive")) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// Integer captions become a size-35 FontAwesome glyph in the button's text colour.
_cs = _cs.Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msgdata.Get((Object)("positive"))))))).PopAll();
_btpos.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_btpos.setText(BA.ObjectToCharSequence(_msgdata.Get((Object)("positive"))));
 break; }
}
;
 };
_btcanc = new anywheresoftware.b4a.objects.ButtonWrapper();
if (_msgdata.Get((Object)("cancel"))!= null) { 
_btcounter = (int) (_btcounter+1);
_btcanc.Initialize(ba,"Button");
_btcanc.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btcanc.setBackground(_btnback.getObject());
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2.Initialize();
_map2.Put((Object)("button"),(Object)(_key_cancel));
_map2.Put((Object)("event"),(Object)(_msgdata.Get((Object)("event"))));
_btcanc.setTag(_map2.getObject());
_btcanc.setTextColor(_mcanccolor);
_btcanc.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_msgdata.Get((Object)("cancel")) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
_cs = _cs.Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msgdata.Get((Object)("cancel"))))))).PopAll();
_btcanc.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_btcanc.setText(BA.ObjectToCharSequence(_msgdata.Get((Object)("cancel"))));
 break; }
}
;
 };
_btneg = new anywheresoftware.b4a.objects.ButtonWrapper();
if (_msgdata.Get((Object)("negative"))!= null) { 
_btcounter = (int) (_btcounter+1);
_btneg.Initialize(ba,"Button");
_btneg.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btneg.setBackground(_btnback.getObject());
_map3 = new anywheresoftware.b4a.objects.collections.Map();
_map3.Initialize();
_map3.Put((Object)("button"),(Object)(_key_negative));
_map3.Put((Object)("event"),(Object)(_msgdata.Get((Object)("event"))));
_btneg.setTag(_map3.getObject());
_btneg.setTextColor(_mnegcolor);
_btneg.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_msgdata.Get((Object)("negative")) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
_cs = _cs.Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msgdata.Get((Object)("negative"))))))).PopAll();
_btneg.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_btneg.setText(BA.ObjectToCharSequence(_msgdata.Get((Object)("negative"))));
 break; }
}
;
 };
// Button width divides the dialog width minus 10dip margins around and between the buttons. At 1
// pixel per dip, 900 wide and 3 buttons give (900-10-30)/3 = 286.
_btwidth = (int) ((_dlgwidth-__c.DipToCurrent((int) (10))-(__c.DipToCurrent((int) (10))*_btcounter))/(double)_btcounter);
// Buttons are placed left to right in the order negative, cancel, positive
switch (_btcounter) {
// With no buttons the row height is 0, so no button row is added further down.
case 0: 
_tempbtheight = (int) (0);
 break;
case 1: 
if (_msgdata.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_btpos.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btwidth,_tempbtheight);
 };
if (_msgdata.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_btcanc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btwidth,_tempbtheight);
 };
if (_msgdata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btneg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btwidth,_tempbtheight);
 };
 break;
// The two buttons present take the first two slots, at 10dip and at width plus 20dip, keeping the
// order negative, cancel, positive.
case 2: 
if (_msgdata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btneg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btwidth,_tempbtheight);
 };
if (_msgdata.Get((Object)("cancel"))!= null) { 
if (_msgdata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btcanc.getObject()),(int) (_btwidth+__c.DipToCurrent((int) (20))),_pnlbox.getHeight(),_btwidth,_tempbtheight);
 }else {
_pnlbox.AddView((android.view.View)(_btcanc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btwidth,_tempbtheight);
 };
 };
if (_msgdata.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_btpos.getObject()),(int) (_btwidth+__c.DipToCurrent((int) (20))),_pnlbox.getHeight(),_btwidth,_tempbtheight);};
 break;
// Three slots at 10, width+20 and 2×width+30 dip. With width 286 at 1 pixel per dip, these are x =
// 10, 306 and 602.
case 3: 
_pnlbox.AddView((android.view.View)(_btneg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btwidth,_tempbtheight);
_pnlbox.AddView((android.view.View)(_btcanc.getObject()),(int) (_btwidth+__c.DipToCurrent((int) (20))),_pnlbox.getHeight(),_btwidth,_tempbtheight);
_pnlbox.AddView((android.view.View)(_btpos.getObject()),(int) (_btwidth+_btwidth+__c.DipToCurrent((int) (30))),_pnlbox.getHeight(),_btwidth,_tempbtheight);
 break;
}
;
// All buttons share the smallest text size that fits any text caption
_defsize = (float) (24);
_fmaxsize = (float) (144);
if (_msgdata.Get((Object)("positive"))!= null) { 
// The height is set before measuring, because _settextsize fits text against the view's own
// height.
_btpos.setHeight(_tempbtheight);
if (_msgdata.Get((Object)("positive")) instanceof String) { 
// Only String captions are measured, each capped at 24. fmaxsize keeps the smallest result,
// starting from 144, which is what remains if no caption is a String.
_fmaxsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btpos.getObject()))),_defsize),_fmaxsize));
 };
 };
if (_msgdata.Get((Object)("cancel"))!= null) { 
_btcanc.setHeight(_tempbtheight);
if (_msgdata.Get((Object)("cancel")) instanceof String) { 
_fmaxsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btcanc.getObject()))),_defsize),_fmaxsize));};
 };
if (_msgdata.Get((Object)("negative"))!= null) { 
_btneg.setHeight(_tempbtheight);
if (_msgdata.Get((Object)("negative")) instanceof String) { 
_fmaxsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btneg.getObject()))),_defsize),_fmaxsize));};
 };
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList views = _pnlbox.GetAllViewsRecursive();
final int viewCount = views.getSize();
for (int index = 0; index < viewCount; index++){
_cvw.setObject((android.view.View)(views.Get(index)));
// Applies the shared size to every button in the box whose tag map has a "button" key.
if (_cvw.getObjectOrNull() instanceof android.widget.Button && _cvw.getTag()!= null) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_cvw.getObject()));
_tm = new anywheresoftware.b4a.objects.collections.Map();
_tm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
if (_tm.ContainsKey((Object)("button"))) { 
_btn.setTextSize(_fmaxsize);};
 };
 }
};
// The button row and a 10dip bottom gap are added only when at least one button exists.
if (_tempbtheight-0!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_tempbtheight));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
 };
// Centres the box vertically, but never closer than 25dip to the top. An 800 overlay with a 300
// box gives 250; a 780 box gives 25.
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// When the message overflows, fade its bottom edge and hint that it scrolls
if (_svmsg.getPanel().getHeight()>_svmsg.getHeight()) { 
_shadeback = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_shadeback.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"), new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_shade = new anywheresoftware.b4a.objects.LabelWrapper();
_shade.Initialize(ba,"");
_shade.setBackground(_shadeback.getObject());
// A 25dip gradient from clear to white covers the bottom of the scroll view. The content grows by
// the same height so the last lines can scroll out from under it.
_pnlbox.AddView((android.view.View)(_shade.getObject()),(int) (_svmsg.getLeft()+__c.DipToCurrent((int) (10))),(int) (_svmsg.getTop()+_svmsg.getHeight()-__c.DipToCurrent((int) (25))),(int) (_svmsg.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
_svmsg.getPanel().setHeight((int) (_svmsg.getPanel().getHeight()+_shade.getHeight()));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// Shows a short toast of two FontAwesome characters in white at size 35.
_cs = _cs.Color(__c.Colors.White).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr(0xf062))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(__c.Chr(0xf063))).PopAll();
__c.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),__c.False);
 }else {
// When the message fits, the lower divider is hidden.
_line[(int) (1)].setVisible(__c.False);
 };
// Elevation needs API 21; older devices get a drawn shadow panel instead
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_shbck = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_shbck.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground(_shbck.getObject());
// The shadow is larger than the box by _mborder and offset by half of it. A 900x300 box at
// (50,250) with a 20-pixel border gets a 920x320 shadow at (40,240). BringToFront keeps the box
// above this later-added panel.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-(_mborder/(double)2)),(int) (_pnlbox.getTop()-(_mborder/(double)2)),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));
_pnlbox.BringToFront();
 }else {
// One unit above the overlay's 24dip elevation, so the box draws over the overlay.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// Shown and marked open only after the whole layout is done.
_pnl.setVisible(__c.True);
_isopen = __c.True;
return "";
}
/**
 * Stores the sender so __c.Sender returns the clicked view inside the click handlers. Returning
 * SubNotFound leaves the dispatch itself to the runtime.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Height of the text wrapped to the view's layout width minus its horizontal padding. The view
 * must already have layout parameters, that is, it must have been added to a parent.
 */
public int  MeasureMultilineTextHeight(android.widget.TextView tv, String Text) {
  return MeasureMultilineTextHeight(tv, (CharSequence) Text);
 }public int  MeasureMultilineTextHeight(android.widget.TextView tv, CharSequence TextToFormat)  {
	android.text.StaticLayout sl   = new android.text.StaticLayout(TextToFormat, tv.getPaint(), tv.getLayoutParams().width - tv.getPaddingLeft()-tv.getPaddingRight(), android.text.Layout.Alignment.ALIGN_NORMAL,1, 0, true);
	// Stores the average line height. For example, 3 lines with a total of 90 pixels give 30.
	lastLineHeight	=sl.getLineTop(sl.getLineCount())/sl.getLineCount();
	return sl.getLineTop(sl.getLineCount());
}
  /**
   * Overwritten by every MeasureMultilineTextHeight call and read through getLastLineHeight.
   */
  int lastLineHeight=0;
  public int  getLastLineHeight()  {
  return lastLineHeight;
}
/**
 * System font scale, 1.0 at the default setting. _settextsize divides its bisection steps by it.
 */
public float  getUserFontScale()  {
	return  anywheresoftware.b4a.BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * Device SDK level. _showdialog compares it with 21 to choose between elevation and a drawn shadow
 * panel.
 */
public static int getSdkVersion() {

  return android.os.Build.VERSION.SDK_INT;
}
}

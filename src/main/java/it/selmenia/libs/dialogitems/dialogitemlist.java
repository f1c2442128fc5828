/*
 * Shows a queue of list-selection dialogs, drawn as views on top of a host panel and sending the
 * user's choice back to a host module. Each request is stored as a map and appended to _msglist.
 * The head of that queue is laid out by _showdialog: a dimmed overlay holding a box with a title,
 * an optional icon, a message, a scrollable radio-style list and up to three buttons. Every
 * closing path removes the overlay, clears _isopen and calls `<event>_Click` on the module with a
 * button key and an index/item pair, then drops the queue head and shows the next request.
 * _initialize must run before any other call, because it binds the host panel, the callback module
 * and the JavaObject that reaches the measuring helpers at the bottom of the class.
 */
package it.selmenia.libs.dialogitems;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * B4A class object: the BA created in innerInitialize dispatches event subs to the public
 * underscore methods, and the native helpers at the end are reached through _nativeme.
 */
public class dialogitemlist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Sub table shared by all instances; it is filled only by the first instance that initializes
     * and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA on first use, loading the static sub table only once, and then
     * resets all fields to their defaults. In shell mode the reset runs _class_globals through
     * reflection; otherwise it raises the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogitemlist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", dialogitemlist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
   
	/**
	 * Wraps this object so the Java helpers (text measuring, font scale, SDK level) can be called
	 * by name with RunMethod.
	 */
	public JavaObject _nativeme = null;
	/**
	 * Host panel that receives the overlay; the overlay is sized to its full width and height.
	 */
	public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
	/**
	 * Module whose `<event>_Click` sub receives the result of each dialog.
	 */
	public Object _mmodule = null;
	/**
	 * Queue of pending request maps; while a dialog is open, the one at index 0 is the one on
	 * screen.
	 */
	public anywheresoftware.b4a.objects.collections.List _msglist = null;
	public int _mtitlecolor = 0;
	public int _mmsgcolor = 0;
	public int _mitemcolor = 0;
	public int _mposcolor = 0;
	public int _mcanccolor = 0;
	public int _mnegcolor = 0;
	/**
	 * Selected item index: set from the request's "default" on show and by item taps, then
	 * reported in the callback; a value outside the list reports Null as the item.
	 */
	public int _mindex = 0;
	public boolean _isopen = false;
	public boolean _candismiss = false;
	public boolean _aspectratio = false;
	/**
	 * Number of buttons in the dialog now on screen; 0 makes a tap on an item close the dialog.
	 */
	public int _mbuttons = 0;
	/**
	 * Inner panel of the current scroll view, searched by _item_click for the selection dots.
	 */
	public anywheresoftware.b4a.objects.PanelWrapper _scvpnl = null;
	/**
	 * Overlay panel of the current dialog; its tag map carries the event name, the item list and
	 * the "dialog" marker.
	 */
	public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
	public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
	/**
	 * Width of the fallback shadow border, used as raw pixels, not dip.
	 */
	public int _mborder = 0;
	public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
	public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
	/**
	 * Button keys passed as the first callback argument: none for outside tap or dismiss, item
	 * when an item tap closes the dialog.
	 */
	public int _key_none = 0;
	public int _key_positive = 0;
	public int _key_cancel = 0;
	public int _key_negative = 0;
	public int _key_item = 0;
	/**
	 * Icon kinds chosen in _showdialog from the runtime type of the request's "icon" value.
	 */
	public int _icon_none = 0;
	public int _icon_bitmap = 0;
	public int _icon_fa = 0;
	public int _icon_csbuilder = 0;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Average line height from the latest MeasureMultilineTextHeight call.
	 */
	int lastLineHeight=0;
/**
 * Queues a dialog request and shows it at once if no dialog is open. Each button text may be null
 * (button left out), a String, or an Integer, which is drawn as a FontAwesome glyph. The icon may
 * be null, a Bitmap, an Integer glyph code or a CSBuilder result. _defaultindex selects the
 * starting item, and _eventname is the prefix of the callback sub.
 */
public String  _additemlistdialog(String _titletext,String _mess,Object _positivetext,Object _cancellabel,Object _negativetext,Object _lbticon,anywheresoftware.b4a.objects.collections.List _itemslist,int _defaultindex,String _eventname) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dialogmap = null;
_dialogmap = new anywheresoftware.b4a.objects.collections.Map();
_dialogmap.Initialize();
_dialogmap.Put((Object)("title"),(Object)(_titletext));
_dialogmap.Put((Object)("message"),(Object)(_mess));
_dialogmap.Put((Object)("positive"),_positivetext);
_dialogmap.Put((Object)("cancel"),_cancellabel);
_dialogmap.Put((Object)("negative"),_negativetext);
_dialogmap.Put((Object)("icon"),_lbticon);
// The underlying java.util.List is stored, so later code reads the items as the raw list.
_dialogmap.Put((Object)("items"),(Object)(_itemslist.getObject()));
_dialogmap.Put((Object)("default"),(Object)(_defaultindex));
_dialogmap.Put((Object)("event"),(Object)(_eventname));
_msglist.Add((Object)(_dialogmap.getObject()));
// only show right away when no other dialog is open; otherwise it waits in the queue
if (__c.Not(_isopen)) { 
_dialogmap = new anywheresoftware.b4a.objects.collections.Map();
// Shows whatever request sits at the head of the queue, not necessarily the map built above.
_dialogmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_dialogmap);
 };
return "";
}
/**
 * Handles a tap on any of the three buttons, all created with event name "Button". The tapped
 * button's tag map holds its key, event name and item list, so one handler serves every button and
 * every queued dialog.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnreturn = null;
anywheresoftware.b4a.objects.collections.Map _dialogmap = null;
Object[] _subparams = null;
anywheresoftware.b4a.objects.collections.List _mlist = null;
_btnreturn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnreturn.setObject((android.widget.Button)(__c.Sender(ba)));
_dialogmap = new anywheresoftware.b4a.objects.collections.Map();
_dialogmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btnreturn.getTag()));
// Clearing children and then detaching the overlay from the host panel removes the whole dialog
// from screen.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
_mlist = new anywheresoftware.b4a.objects.collections.List();
_mlist.setObject((java.util.List)(_dialogmap.Get((Object)("list"))));
// Guards against indexes with no item. For example, a default of -1 with no item tapped sends the
// pair (-1, Null).
if (_mindex>-1 && _mindex<_mlist.getSize()) { 
_subparams = new Object[]{(Object)(_mindex),_mlist.Get(_mindex)};
 }else {
_subparams = new Object[]{(Object)(_mindex),__c.Null};
 };
// The callback is optional; CallSubDelayed3 runs it after the current event finishes, with the
// button key and the two-element array as arguments.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_dialogmap.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_dialogmap.Get((Object)("event")))+"_Click",_dialogmap.Get((Object)("button")),_subparams);
 };
// Drops the request that was just closed; the size check keeps an empty queue from failing.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));
 };
// The next queued request, if any, opens right away, so dialogs appear one after another.
if (_msglist.getSize()>0) { 
_dialogmap = new anywheresoftware.b4a.objects.collections.Map();
_dialogmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_dialogmap);
 };
return "";
}
/**
 * Resets every field to its default; the key and icon constants are assigned here, so they hold
 * their values only after this has run.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mitemcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_mindex = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mbuttons = 0;
_scvpnl = new anywheresoftware.b4a.objects.PanelWrapper();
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
return "";
}
/**
 * Controls whether a tap on the dimmed area or the back key closes the dialog; _initialize sets it
 * to true.
 */
public String  _clickoutsidetodismiss(boolean _dismissonclick) throws Exception{
_candismiss = _dismissonclick;
return "";
}
/**
 * Sets the title, item and three button text colors used by later shows. The message color is not
 * changed here and keeps the value set in _initialize.
 */
public String  _customizetextcolor(int _titlecol,int _itemcol,int _pcol,int _nccol,int _ncol) throws Exception{
if (__c.IsNumber(BA.NumberToString(_titlecol))) { 
_mtitlecolor = _titlecol;};
if (__c.IsNumber(BA.NumberToString(_itemcol))) { 
_mitemcolor = _itemcol;};
if (__c.IsNumber(BA.NumberToString(_pcol))) { 
_mposcolor = _pcol;};
if (__c.IsNumber(BA.NumberToString(_nccol))) { 
_mcanccolor = _nccol;};
if (__c.IsNumber(BA.NumberToString(_ncol))) { 
_mnegcolor = _ncol;};
return "";
}
/**
 * Handles taps on the dimmed overlay (event name "dialog"); the sender's tag is the overlay map
 * set in _showdialog. When dismissing is allowed it closes like a button tap but reports
 * _key_none; otherwise the tap is ignored and the dialog stays open.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _dialogpnl = null;
anywheresoftware.b4a.objects.collections.Map _dialogmap = null;
Object[] _subparams = null;
anywheresoftware.b4a.objects.collections.List _mlist = null;
anywheresoftware.b4a.objects.collections.Map _dmap = null;
_dialogpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_dialogpnl.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_dialogmap = new anywheresoftware.b4a.objects.collections.Map();
_dialogmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_dialogpnl.getTag()));
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
_mlist = new anywheresoftware.b4a.objects.collections.List();
_mlist.setObject((java.util.List)(_dialogmap.Get((Object)("list"))));
if (_mindex>-1 && _mindex<_mlist.getSize()) { 
_subparams = new Object[]{(Object)(_mindex),_mlist.Get(_mindex)};
 }else {
_subparams = new Object[]{(Object)(_mindex),__c.Null};
 };
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_dialogmap.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_dialogmap.Get((Object)("event")))+"_Click",_key_none,_subparams);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));
 };
if (_msglist.getSize()>0) { 
_dmap = new anywheresoftware.b4a.objects.collections.Map();
_dmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_dmap);
 };
 };
return "";
}
/**
 * Closes the open dialog and empties the whole queue without calling any callback. It does nothing
 * when no dialog is open.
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
 * Closes the open dialog in code whatever _candismiss says, reporting _key_none with the current
 * index and item, then shows the next queued request.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _dm = null;
Object[] _subparams = null;
anywheresoftware.b4a.objects.collections.List _mlist = null;
anywheresoftware.b4a.objects.collections.Map _dmap = null;
if (_isopen) { 
_dm = new anywheresoftware.b4a.objects.collections.Map();
// The overlay's tag is read before its views are removed, because it carries the event name and
// item list needed for the callback.
_dm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
_mlist = new anywheresoftware.b4a.objects.collections.List();
_mlist.setObject((java.util.List)(_dm.Get((Object)("list"))));
if (_mindex>-1 && _mindex<_mlist.getSize()) { 
_subparams = new Object[]{(Object)(_mindex),_mlist.Get(_mindex)};
 }else {
_subparams = new Object[]{(Object)(_mindex),__c.Null};
 };
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_dm.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_dm.Get((Object)("event")))+"_Click",_key_none,_subparams);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));
 };
if (_msglist.getSize()>0) { 
_dmap = new anywheresoftware.b4a.objects.collections.Map();
_dmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_dmap);
 };
 };
return "";
}
/**
 * Returns the larger of _mheight and the label's measured text height, which is taken at the
 * label's current width minus padding. The label must already be laid out in a parent, since the
 * measuring reads its layout params.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _mheight) throws Exception{
int _llineheight = 0;
_llineheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// The returned value is not used; the call only reads the line height stored by the measurement
// above.
_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null));
if (true) return (int) (__c.Max(_mheight,_llineheight));
return 0;
}
/**
 * Must be called first: sets up the BA and defaults, binds the host panel (_actpnl) and the
 * callback module, and starts the queue empty with no dialog open. By default outside taps
 * dismiss, landscape keeps the aspect ratio, all text is black and both fonts are the default
 * typeface.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _actpnl,Object _module) throws Exception{
innerInitialize(_ba);
// Points the JavaObject at this instance so RunMethod reaches the Java helper methods below.
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
_mact = _actpnl;
_msglist.Initialize();
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.True;
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mitemcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
return "";
}
/**
 * Reports whether this instance's overlay is the topmost dialog overlay in the host panel. Any
 * overlay whose tag map has a "dialog" key counts, including those of other dialog objects that
 * use the same tag convention.
 */
public boolean  _isontop() throws Exception{
boolean _isontop = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _viewz = null;
anywheresoftware.b4a.objects.collections.Map _lastbar = null;
_viewz = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// the dialog is on top when its panel comes after any other dialog panel in the parent
{
// Children are walked in z-order and the last match wins. For example, with children [content, our
// overlay, another dialog overlay] the result goes true and then false, so false is returned; with
// no later overlay it stays true.
final anywheresoftware.b4a.BA.IterableList group15 = _mact;
final int groupLen15 = group15.getSize();
for (int index15 = 0;index15 < groupLen15;index15++) {
_viewz.setObject((android.view.View)(group15.Get(index15)));
if (_viewz.getObjectOrNull() instanceof android.view.ViewGroup && _viewz.equals((android.view.View)(_pnl.getObject()))) { 
_isontop = __c.True;
 }else if (_viewz.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_lastbar = new anywheresoftware.b4a.objects.collections.Map();
_lastbar.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_viewz.getTag()));
if (_lastbar.ContainsKey((Object)("dialog"))) { 
_isontop = __c.False;
 };
 };
 }
};
if (true) return _isontop;
return false;
}
/**
 * Returns whether one of this instance's dialogs is on screen.
 */
public boolean  _isopened() throws Exception{
if (true) return _isopen;
return false;
}
/**
 * Handles a tap on an item row (event name "Item"); the row's tag is the index it was given in
 * _showdialog.
 */
public String  _item_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _itembox = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vi = null;
anywheresoftware.b4a.BA.IterableList _ml = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _dialogmap = null;
anywheresoftware.b4a.objects.collections.List _mlist = null;
Object[] _subparams = null;
_itembox = new anywheresoftware.b4a.objects.PanelWrapper();
_itembox.setObject((android.view.ViewGroup)(__c.Sender(ba)));
// The tapped index becomes the selection that every later close reports.
_mindex = (int)(BA.ObjectToNumber(_itembox.getTag()));
_vi = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// hide every selection dot, then show the one of the clicked item
_ml = _scvpnl.GetAllViewsRecursive();
{
final int step6 = 1;
final int limit6 = (int) (_ml.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_vi.setObject((android.view.View)(_ml.Get(_i)));
if (BA.ObjectToString(_vi.getTag()).equals("inner")) { 
_vi.setVisible(__c.False);};
 }
};
// Only the dot inside the tapped row is shown again, so exactly that row appears selected.
_ml = _itembox.GetAllViewsRecursive();
{
final int step10 = 1;
final int limit10 = (int) (_ml.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_vi.setObject((android.view.View)(_ml.Get(_i)));
if (BA.ObjectToString(_vi.getTag()).equals("inner")) { 
_vi.setVisible(__c.True);};
 }
};
// without buttons a click on an item closes the dialog
if (_mbuttons==0) { 
_dialogmap = new anywheresoftware.b4a.objects.collections.Map();
_dialogmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
_mlist = new anywheresoftware.b4a.objects.collections.List();
_mlist.setObject((java.util.List)(_dialogmap.Get((Object)("list"))));
// No range check is needed because the index comes from the tag of an existing row.
_subparams = new Object[]{(Object)(_mindex),_mlist.Get(_mindex)};
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_dialogmap.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_dialogmap.Get((Object)("event")))+"_Click",_key_item,_subparams);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));
 };
if (_msglist.getSize()>0) { 
_dialogmap = new anywheresoftware.b4a.objects.collections.Map();
_dialogmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_dialogmap);
 };
 };
return "";
}
/**
 * Chooses the landscape width used by later shows: true makes the box as wide as the host panel is
 * tall, false uses 90% of its width.
 */
public String  _keepaspectratio(boolean _aspectr) throws Exception{
_aspectratio = _aspectr;
return "";
}
/**
 * Meant to be called from the host's key handler; a true result consumes the key. Back is consumed
 * only while this dialog is open and topmost: it closes the dialog when dismissing is allowed and
 * is swallowed otherwise, so the back key cannot leave the screen past a modal dialog. Any other
 * key, or any other state, returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _consumed = false;
_consumed = __c.True;
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
_consumed = __c.True;
 }else {
_consumed = __c.True;
 };
 }else {
_consumed = __c.False;
 };
if (true) return _consumed;
return false;
}
/**
 * Empty click handler for the dialog box itself (event name "pnlBox").
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Replaces the title and message typefaces. They are read only when a dialog is built, so a dialog
 * already on screen keeps its fonts. On an exception the message is logged and that font is reset
 * to the default typeface.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msgfont) throws Exception{
try {
_mtitlefont = _titlefont;
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
__c.LogImpl("115400964",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
try {
_mmsgfont = _msgfont;
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.LogImpl("115400971",BA.ObjectToString(__c.LastException(ba)),0);
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
return "";
}
/**
 * Finds by bisection a text size at most _maxtextsize (capped to 144, at least 6) at which the
 * label's wrapped text fits its current height, and returns the size it ends on. It returns -1
 * without changing anything when the label is invisible. The label must already have its final
 * width and height.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _maxtextsize) throws Exception{
float _fontmin = 0f;
float _fontavg = 0f;
int _mheight = 0;
int _llineheight = 0;
float _multiplier = 0f;
if (_lbl.getVisible()) { 
// The system font scale (1.0 by default) divides every bisection step.
_multiplier = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_fontmin = (float) (5);
_fontavg = (float) (__c.Max(_fontmin+1,__c.Min(_maxtextsize,144)));
_lbl.setTextSize(_fontavg);
_mheight = _lbl.getHeight();
_llineheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// binary search for the largest size whose text still fits the label height
while ((_fontavg-_fontmin>0.5 || (_llineheight>_mheight && _fontmin>5))) {
// Worked example with scale 1 and a maximum of 24: the first probe is 5+(24-5)/2 = 14.5. If that
// fits, fontmin becomes 14.5 and the next probe is 19.25; if not, fontavg becomes 14.5. The loop
// stops once the gap is 0.5 or less, unless the text is still too tall while fontmin is above 5.
_lbl.setTextSize((float) (_fontmin+(_fontavg-_fontmin)/2/(double)_multiplier));
_llineheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
           if (_llineheight>=_mheight) { 
_fontavg = (float) (_fontmin+(_fontavg-_fontmin)/2/(double)_multiplier);
 }else {
_fontmin = (float) (_fontmin+(_fontavg-_fontmin)/2/(double)_multiplier);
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
 * Builds and shows the dialog for one request map. Views are stacked top-down in a box whose
 * height starts at 0 and grows as each section is added at its current bottom: title row, divider,
 * scroll area with message and items, divider, buttons. Finally the box is centered vertically and
 * the overlay is made visible. Clicks are routed by event name to _dialog_click, _item_click and
 * _button_click, and each of them reads the tag maps set here.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _dialogmap) throws Exception{
anywheresoftware.b4a.objects.collections.List _mlist = null;
int _minx = 0;
int _b_pnl_iconpadd = 0;
int _pnl_titlepadd = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv_ico = null;
anywheresoftware.b4a.objects.LabelWrapper _fa_ico = null;
anywheresoftware.b4a.objects.LabelWrapper _cs_ico = null;
int _ico_type = 0;
anywheresoftware.b4a.objects.collections.Map _dialog2map = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sp = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcont = null;
anywheresoftware.b4a.objects.LabelWrapper[] _b_line = null;
int _yh = 0;
int _b_bullet_h = 0;
int _b_bullet_v = 0;
anywheresoftware.b4a.objects.collections.Map _itemmap = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _b_item = null;
anywheresoftware.b4a.objects.LabelWrapper _lbit = null;
anywheresoftware.b4a.objects.LabelWrapper _lbulout = null;
anywheresoftware.b4a.objects.LabelWrapper _lbulin = null;
int _usablew = 0;
int _bw = 0;
int _fbutt = 0;
anywheresoftware.b4a.objects.collections.Map _dmapp = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnpositive = null;
anywheresoftware.b4a.objects.collections.Map _dmapc = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
anywheresoftware.b4a.objects.collections.Map _dmapn = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnnegative = null;
anywheresoftware.b4a.BA.IterableList _bl = null;
anywheresoftware.b4a.objects.collections.Map _dmap = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _viewz = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
float _minval = 0f;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _stx = 0;
int _sty = 0;
_mlist = new anywheresoftware.b4a.objects.collections.List();
_mlist.setObject((java.util.List)(_dialogmap.Get((Object)("items"))));
// With an empty item list nothing is shown: the request leaves the queue and the next one is shown.
if (_mlist.getSize()==0) { 
// Assumes the request being shown is at the head of the queue, as it is on every call path in this
// class.
_msglist.RemoveAt((int) (0));
if (_msglist.getSize()>0) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0)))));};
if (true) return "";};
// Worked example: a 1920x1080 landscape host with aspect ratio kept gives a 1080 px box, while a
// 1080 px wide portrait host gives 972 px.
_minx = 0;
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_minx = _mact.getHeight();
 }else {
_minx = (int) (0.9*_mact.getWidth());
 };
 }else {
_minx = (int) (0.9*_mact.getWidth());
 };
// Left offset of the icon and left offset of the title when an icon is present, both in dip.
_b_pnl_iconpadd = (int) (10);
_pnl_titlepadd = (int) (50);
_ico_type = _icon_none;
if (_dialogmap.Get((Object)("icon"))!= null) { 
// The first true test wins: Bitmap, then Integer, then SpannableStringBuilder. Any other non-null
// type matches no case, and _ico_type stays at the icon_none value set just before.
switch (BA.switchObjectToInt(__c.True,(_dialogmap.Get((Object)("icon"))) instanceof android.graphics.Bitmap,(_dialogmap.Get((Object)("icon"))) instanceof Integer,(_dialogmap.Get((Object)("icon"))) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_ico_type = _icon_bitmap;
_iv_ico = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv_ico.Initialize(ba,"");
_iv_ico.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_ico_type = _icon_fa;
_fa_ico = new anywheresoftware.b4a.objects.LabelWrapper();
_fa_ico.Initialize(ba,"");
_fa_ico.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_fa_ico.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_ico_type = _icon_csbuilder;
_cs_ico = new anywheresoftware.b4a.objects.LabelWrapper();
_cs_ico.Initialize(ba,"");
_cs_ico.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_cs_ico.setGravity(__c.Gravity.CENTER);
 break; }
}
;
 }else {
_ico_type = _icon_none;
 };
// semi-transparent panel covering the whole parent, hidden until the layout is done
_pnl.Initialize(ba,"dialog");
// Half-transparent black dimming; the 24 dip elevation lifts the overlay above the host's other
// children.
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
// Tag map of the overlay. The "dialog" entry is what _isontop looks for. The event name and item
// list let outside taps, _dismisscurrent and item taps build the callback without the request map.
_dialog2map = new anywheresoftware.b4a.objects.collections.Map();
_dialog2map.Initialize();
_dialog2map.Put((Object)("button"),(Object)(_key_none));
_dialog2map.Put((Object)("event"),_dialogmap.Get((Object)("event")));
_dialog2map.Put((Object)("dialog"),(Object)("dialogitemlist"));
_dialog2map.Put((Object)("list"),(Object)(_mlist.getObject()));
_pnl.setTag(_dialog2map.getObject());
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground(_cd.getObject());
// Box created 0 px high and centered horizontally; its height is raised section by section below.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_minx)/(double)2),(int) (0),_minx,(int) (0));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setGravity(__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT);
_lbltitle.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_lbltitle.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbltitle.setTextColor(_mtitlecolor);
_lbltitle.setTextSize((float) (18));
_lbltitle.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lbltitle.setText(BA.ObjectToCharSequence(_dialogmap.Get((Object)("title"))));
// Case numbers follow the order of the values listed: 0 bitmap, 1 CSBuilder, 2 FontAwesome, 3 no
// icon.
switch (BA.switchObjectToInt(_ico_type,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_iv_ico.setBitmap((android.graphics.Bitmap)(_dialogmap.Get((Object)("icon"))));
// 36 dip bitmap icon at the 10 dip offset; the title starts at 50 dip and stretches to 10 dip
// before the right edge.
_pnlbox.AddView((android.view.View)(_iv_ico.getObject()),__c.DipToCurrent(_b_pnl_iconpadd),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent(_pnl_titlepadd),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (10+_pnl_titlepadd))),__c.DipToCurrent((int) (40)));
 break; }
case 1: {
_cs_ico.setText(BA.ObjectToCharSequence(_dialogmap.Get((Object)("icon"))));
_pnlbox.AddView((android.view.View)(_cs_ico.getObject()),__c.DipToCurrent(_b_pnl_iconpadd),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent(_pnl_titlepadd),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (10+_pnl_titlepadd))),__c.DipToCurrent((int) (40)));
// The icon label is already placed at 40x40 dip, so its text can be fitted to that height with 72
// as the upper bound.
_settextsize(_cs_ico,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_fa_ico.getObject()),__c.DipToCurrent(_b_pnl_iconpadd),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent(_pnl_titlepadd),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (10+_pnl_titlepadd))),__c.DipToCurrent((int) (40)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// The Integer icon is used as a character code in the FontAwesome typeface, colored like the
// title.
_cs.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_dialogmap.Get((Object)("icon"))))))).PopAll();
_fa_ico.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_fa_ico,(float) (72));
 break; }
case 3: {
// Without an icon the title spans the box with 10 dip margins on both sides.
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent(_b_pnl_iconpadd),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (2*_b_pnl_iconpadd))),__c.DipToCurrent((int) (40)));
 break; }
}
;
_lbltitle.setSingleLine(__c.True);
_lbltitle.setEllipsize("END");
// Adds the 40 dip title row to the box height, so the next section starts under it.
_pnlbox.setHeight(_pnlbox.getHeight()+_lbltitle.getHeight());
_sp = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sp.Initialize(ba,__c.DipToCurrent((int) (10)));
_sp.setColor(__c.Colors.Transparent);
// The scroll view starts 0 px high and gets its real height once all items are in; its inner panel
// is kept in _scvpnl for _item_click.
_pnlbox.AddView((android.view.View)(_sp.getObject()),__c.DipToCurrent((int) (1)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (2))),(int) (0));
_scvpnl = _sp.getPanel();
_lblcont = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcont.Initialize(ba,"");
// Two 2 dip black dividers: the first under the title, the second above the buttons, hidden later
// if the list does not scroll.
_b_line = new anywheresoftware.b4a.objects.LabelWrapper[2];
{
int d0 = _b_line.length;
for (int i0 = 0;i0 < d0;i0++) {
_b_line[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_b_line[(int) (0)].Initialize(ba,"");
_b_line[(int) (0)].setColor(__c.Colors.Black);
_b_line[(int) (1)].Initialize(ba,"");
_b_line[(int) (1)].setColor(__c.Colors.Black);
_yh = __c.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_b_line[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_yh);
_sp.getPanel().AddView((android.view.View)(_lblcont.getObject()),(int) (0),_yh,_sp.getWidth(),__c.DipToCurrent((int) (0)));
_lblcont.setGravity(__c.Gravity.TOP+__c.Gravity.LEFT);
_lblcont.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_lblcont.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblcont.setTextColor(_mmsgcolor);
_lblcont.setTextSize((float) (16));
_lblcont.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_lblcont.setText(BA.ObjectToCharSequence(_dialogmap.Get((Object)("message"))));
// An empty message keeps the label 0 px high, so the items start near the top of the scroll panel.
if (_lblcont.getText().equalsIgnoreCase("")==__c.False) { 
// At least 30 dip, plus 10 dip of room. For example, a measured 66 px at density 1 gives a height
// of 76 px.
_lblcont.setHeight((int) (_getlabelheight(_lblcont,__c.DipToCurrent((int) (30)))+__c.DipToCurrent((int) (10))));
_sp.getPanel().setHeight(_lblcont.getHeight());
 };
// Each item row is 40 dip high; rows stack from 5 dip below the message label.
_b_bullet_h = __c.DipToCurrent((int) (40));
_b_bullet_v = (int) (_lblcont.getHeight()+__c.DipToCurrent((int) (5)));
// Chosen before the rows are built, so only the row whose index matches shows its dot.
_mindex = (int)(BA.ObjectToNumber(_dialogmap.Get((Object)("default"))));
{
final int step50 = 1;
final int limit50 = (int) (_mlist.getSize()-1);
_i = 0 ;
for (;_i <= limit50 ;_i = _i + step50 ) {
_b_item = new anywheresoftware.b4a.objects.PanelWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,(int) (0),(int) (0),__c.Colors.Black);
_b_item.Initialize(ba,"Item");
_b_item.setBackground(_cd.getObject());
// The index tag is what _item_click reads back as the selection.
_b_item.setTag((Object)(_i));
_sp.getPanel().AddView((android.view.View)(_b_item.getObject()),(int) (0),_b_bullet_v,_sp.getWidth(),_b_bullet_h);
// Moves the running y to the next row. With no message at density 1, rows start at 5, 45, 85 and
// so on.
_b_bullet_v = (int) (_b_bullet_v+_b_bullet_h);
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (19)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_lbit = new anywheresoftware.b4a.objects.LabelWrapper();
_lbit.Initialize(ba,"");
_lbit.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_lbit.setBackground(_cd.getObject());
_lbit.setTextColor(_mitemcolor);
_lbit.setTextSize((float) (16));
_lbit.setPadding(new int[]{__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
// items can be plain strings or maps with an "item_name" entry
switch (BA.switchObjectToInt(__c.True,(_mlist.Get(_i)) instanceof String,(_mlist.Get(_i)) instanceof anywheresoftware.b4a.objects.collections.Map.MyMap)) {
case 0: {
_lbit.setText(BA.ObjectToCharSequence(_mlist.Get(_i)));
 break; }
case 1: {
_itemmap = new anywheresoftware.b4a.objects.collections.Map();
_itemmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mlist.Get(_i)));
if (_itemmap.ContainsKey((Object)("item_name"))) { 
_lbit.setText(BA.ObjectToCharSequence(_itemmap.Get((Object)("item_name"))));
 }else {
_lbit.setText(BA.ObjectToCharSequence("Item #"+BA.NumberToString(_i)));
 };
 break; }
default: {
_lbit.setText(BA.ObjectToCharSequence("Item #"+BA.NumberToString(_i)));
 break; }
}
;
_lbit.setGravity(__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT);
// The 36 dip label covers the row less 10 dip on each side; its 40 dip left padding leaves room
// for the bullet drawn over it.
_b_item.AddView((android.view.View)(_lbit.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),(int) (_b_item.getWidth()-__c.DipToCurrent((int) (10+10))),__c.DipToCurrent((int) (36)));
_lbit.setSingleLine(__c.True);
_lbit.setEllipsize("END");
// radio-button look: outer ring plus inner dot shown for the selected item
_lbulout = new anywheresoftware.b4a.objects.LabelWrapper();
_lbulout.Initialize(ba,"");
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (14)),__c.DipToCurrent((int) (2)),__c.Colors.Black);
_lbulout.setBackground(_cd.getObject());
_lbulout.setTag((Object)("outer"));
_lbulin = new anywheresoftware.b4a.objects.LabelWrapper();
_lbulin.Initialize(ba,"");
_cd.Initialize2(__c.Colors.Green,__c.DipToCurrent((int) (9)),(int) (0),__c.Colors.Black);
_lbulin.setBackground(_cd.getObject());
// A 28 dip ring at (16,6) and a 16 dip dot at (22,12) share the same center, since (28-16)/2 = 6.
// The "inner" tag is how _item_click finds the dots.
_b_item.AddView((android.view.View)(_lbulout.getObject()),__c.DipToCurrent((int) (16)),__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (28)),__c.DipToCurrent((int) (28)));
_b_item.AddView((android.view.View)(_lbulin.getObject()),__c.DipToCurrent((int) (22)),__c.DipToCurrent((int) (12)),__c.DipToCurrent((int) (16)),__c.DipToCurrent((int) (16)));
_lbulin.setTag((Object)("inner"));
if (_i!=_mindex) { 
_lbulin.setVisible(__c.False);
 };
 }
};
// The list panel ends 5 dip below the last row.
_sp.getPanel().setHeight((int) (_b_bullet_v+__c.DipToCurrent((int) (5))));
// The visible list height is capped so the whole box fits the overlay. At density 1 with an 800 px
// overlay and a 40 px title, the cap is 800-50-40-4-40-10-10 = 646 px. A taller list scrolls.
_sp.setHeight((int) (__c.Min(_sp.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_lbltitle.getHeight()-_yh*2-__c.DipToCurrent((int) (10+30))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10)))));
_pnlbox.setHeight(_pnlbox.getHeight()+_sp.getHeight());
_pnlbox.AddView((android.view.View)(_b_line[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_yh);
_pnlbox.setHeight(_pnlbox.getHeight()+__c.DipToCurrent((int) (10)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
// The count is rebuilt for each dialog. Positive is checked first, so setting it to 1 there and
// incrementing for cancel and negative gives the right total.
_mbuttons = (int) (0);
_fbutt = __c.DipToCurrent((int) (40));
if (_dialogmap.Get((Object)("positive"))!= null) { 
_btnpositive = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnpositive.Initialize(ba,"Button");
_btnpositive.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btnpositive.setBackground(_cd.getObject());
_dmapp = new anywheresoftware.b4a.objects.collections.Map();
_dmapp.Initialize();
_dmapp.Put((Object)("button"),(Object)(_key_positive));
_dmapp.Put((Object)("event"),_dialogmap.Get((Object)("event")));
_dmapp.Put((Object)("list"),(Object)(_mlist.getObject()));
_btnpositive.setTag(_dmapp.getObject());
_btnpositive.setTextColor(_mposcolor);
_btnpositive.setTextSize((float) (12));
// an Integer label is a FontAwesome character code
switch (BA.switchObjectToInt(__c.True,((_dialogmap.Get((Object)("positive"))) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_dialogmap.Get((Object)("positive"))))))).PopAll();
_btnpositive.setText(BA.ObjectToCharSequence(_cs.getObject()));
_mbuttons = (int) (1);
 break; }
default: {
_btnpositive.setText(BA.ObjectToCharSequence(_dialogmap.Get((Object)("positive"))));
_mbuttons = (int) (1);
 break; }
}
;
 };
// Same setup as the positive button, tagged with the cancel key.
if (_dialogmap.Get((Object)("cancel"))!= null) { 
_mbuttons = (int) (_mbuttons+1);
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncancel.Initialize(ba,"Button");
_btncancel.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btncancel.setBackground(_cd.getObject());
_dmapc = new anywheresoftware.b4a.objects.collections.Map();
_dmapc.Initialize();
_dmapc.Put((Object)("button"),(Object)(_key_cancel));
_dmapc.Put((Object)("event"),_dialogmap.Get((Object)("event")));
_dmapc.Put((Object)("list"),(Object)(_mlist.getObject()));
_btncancel.setTag(_dmapc.getObject());
_btncancel.setTextColor(_mcanccolor);
_btncancel.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,((_dialogmap.Get((Object)("cancel"))) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_dialogmap.Get((Object)("cancel"))))))).PopAll();
_btncancel.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_btncancel.setText(BA.ObjectToCharSequence(_dialogmap.Get((Object)("cancel"))));
 break; }
}
;
 };
// Same setup again, tagged with the negative key.
if (_dialogmap.Get((Object)("negative"))!= null) { 
_mbuttons = (int) (_mbuttons+1);
_btnnegative = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnnegative.Initialize(ba,"Button");
_btnnegative.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btnnegative.setBackground(_cd.getObject());
_dmapn = new anywheresoftware.b4a.objects.collections.Map();
_dmapn.Initialize();
_dmapn.Put((Object)("button"),(Object)(_key_negative));
_dmapn.Put((Object)("event"),_dialogmap.Get((Object)("event")));
_dmapn.Put((Object)("list"),(Object)(_mlist.getObject()));
_btnnegative.setTag(_dmapn.getObject());
_btnnegative.setTextColor(_mnegcolor);
_btnnegative.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,((_dialogmap.Get((Object)("negative"))) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_dialogmap.Get((Object)("negative"))))))).PopAll();
_btnnegative.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_btnnegative.setText(BA.ObjectToCharSequence(_dialogmap.Get((Object)("negative"))));
 break; }
}
;
 };
_usablew = (int) (_minx-__c.DipToCurrent((int) (10)));
// Equal widths with a 10 dip gap per button. At density 1 with a 972 px box: usable width 962, so
// three buttons get (962-30)/3 = 310 px each.
_bw = (int) ((_usablew-__c.DipToCurrent((int) (10))*_mbuttons)/(double)_mbuttons);
// Left-to-right order is negative, cancel, positive; with two buttons the positive one, or cancel
// when paired with negative, goes in the right slot. With no buttons the row height becomes 0, so
// no space is reserved for it.
switch (_mbuttons) {
case 0:
_fbutt = (int) (0);
 break;
case 1:
if (_dialogmap.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnpositive.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_fbutt);
 };
if (_dialogmap.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_fbutt);
 };
if (_dialogmap.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnnegative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_fbutt);
 };
 break;
case 2:
if (_dialogmap.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnnegative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_fbutt);
 };
if (_dialogmap.Get((Object)("cancel"))!= null) { 
if (_dialogmap.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_fbutt);
 }else {
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_fbutt);
 };
 };
if (_dialogmap.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnpositive.getObject()),__c.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_fbutt);
 };
 break;
case 3:
_pnlbox.AddView((android.view.View)(_btnnegative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_fbutt);
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_fbutt);
_pnlbox.AddView((android.view.View)(_btnpositive.getObject()),__c.DipToCurrent((int) (30))+_bw+_bw,_pnlbox.getHeight(),_bw,_fbutt);
 break;
}
;
// all text buttons share the smallest text size that fits
_minval = (float) (144);
if (_dialogmap.Get((Object)("positive"))!= null) { 
// The height is set first because _settextsize fits text to the view's current height.
_btnpositive.setHeight(_fbutt);
if (_dialogmap.Get((Object)("positive")) instanceof String) { 
// Only String labels are measured, up to 24; FontAwesome glyph buttons keep their own span size.
// The button is wrapped as a label because _settextsize takes a LabelWrapper and a Button is a
// TextView.
_minval = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnpositive.getObject()))),(float) (24)),(double) (144)));
 };
 };
if (_dialogmap.Get((Object)("cancel"))!= null) { 
_btncancel.setHeight(_fbutt);
if (_dialogmap.Get((Object)("cancel")) instanceof String) { 
_minval = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btncancel.getObject()))),(float) (24)),_minval));
 };
 };
if (_dialogmap.Get((Object)("negative"))!= null) { 
_btnnegative.setHeight(_fbutt);
if (_dialogmap.Get((Object)("negative")) instanceof String) { 
_minval = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnnegative.getObject()))),(float) (24)),_minval));
 };
 };
_viewz = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Applies the shared size to every button in the box whose tag map has a "button" key. If no label
// is a String, the value stays 144.
_bl = _pnlbox.GetAllViewsRecursive();
{
final int step161 = 1;
final int limit161 = (int) (_bl.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit161 ;_i = _i + step161 ) {
_viewz.setObject((android.view.View)(_bl.Get(_i)));
if (_viewz.getObjectOrNull() instanceof android.widget.Button) { 
if (_viewz.getTag()!= null) { 
_dmap = new anywheresoftware.b4a.objects.collections.Map();
_dmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_viewz.getTag()));
if (_dmap.ContainsKey((Object)("button"))) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_viewz.getObject()));
_btn.setTextSize(_minval);
 };
 };
 };
 }
};
// Adds the button row and a 10 dip bottom margin only when there are buttons.
if (_fbutt!=0) { 
_pnlbox.setHeight(_pnlbox.getHeight()+_fbutt);
_pnlbox.setHeight(_pnlbox.getHeight()+__c.DipToCurrent((int) (10)));
 };
// Centered vertically but never closer than 25 dip to the top. For example, with an 800 px overlay
// a 500 px box sits at 150, while a 790 px box sits at 25.
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// when the list scrolls, fade its bottom edge and show a scroll hint
if (_sp.getPanel().getHeight()>_sp.getHeight()) { 
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// Fades from transparent to white across the bottom 25 dip of the scroll area, showing that more
// rows lie below.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setBackground(_gd.getObject());
_stx = (int) (_sp.getLeft()+__c.DipToCurrent((int) (10)));
_sty = (int) (_sp.getTop()+_sp.getHeight()-__c.DipToCurrent((int) (25)));
_pnlbox.AddView((android.view.View)(_lbl.getObject()),_stx,_sty,(int) (_sp.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
// Extends the scrollable content by the fade's height, so the last row can be scrolled clear of
// it.
_sp.getPanel().setHeight(_sp.getPanel().getHeight()+_lbl.getHeight());
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(__c.Colors.White).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf062)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf063)))).PopAll();
__c.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),__c.False);
 }else {
// A list that fits needs no lower divider.
_b_line[(int) (1)].setVisible(__c.False);
 };
// no elevation before API 21, so a translucent panel acts as the shadow
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The border of _mborder px in translucent black around the white box forms the shadow; it sits
// half a border outside the box on each side.
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground(_cd.getObject());
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
// The shadow is added after the box, so the box is brought back in front of it.
_pnlbox.BringToFront();
 }else {
// On newer systems the box floats one unit above the overlay so it casts its own shadow.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// The overlay becomes visible only after all layout is done, and _isopen is set only at this
// point.
_pnl.setVisible(__c.True);
_isopen = __c.True;
return "";
}
/**
 * Handles no sub directly: it stores the sender for Sender(ba) and returns SubNotFound, leaving
 * dispatch to the BA's sub table.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public int  MeasureMultilineTextHeight(android.widget.TextView textview,String text) {
return MeasureMultilineTextHeight(textview, (CharSequence) text);
}
/**
 * Lays the text out at the view's layout width minus its horizontal padding and returns the total
 * text height. It also stores the average line height. For example, 3 lines totalling 66 px store
 * 22. The view must have layout params, so it has to be added to a parent first.
 */
public int  MeasureMultilineTextHeight(android.widget.TextView textview,CharSequence text) {
android.text.StaticLayout txtlayout = new android.text.StaticLayout(text, textview.getPaint(),
	(int)(textview.getLayoutParams().width - textview.getPaddingLeft() - textview.getPaddingRight()),
	android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
lastLineHeight = txtlayout.getLineTop(txtlayout.getLineCount())/txtlayout.getLineCount();
if (true) return txtlayout.getLineTop(txtlayout.getLineCount());
return 0;
}
public int  getLastLineHeight() {
if (true) return lastLineHeight;
return 0;
}
/**
 * The user's system font scale from the current configuration; _settextsize divides its bisection
 * steps by it.
 */
public float  getUserFontScale() {
if (true) return BA.applicationContext.getResources().getConfiguration().fontScale;
return 0f;
}
/**
 * The device API level; _showdialog draws a manual shadow below level 21 instead of using
 * elevation.
 */
public static int  getSdkVersion() {
if (true) return android.os.Build.VERSION.SDK_INT;
return 0;
}
}

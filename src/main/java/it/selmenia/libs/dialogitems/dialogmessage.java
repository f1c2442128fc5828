package it.selmenia.libs.dialogitems;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Shows queued message dialogs one at a time as an overlay on the panel passed to Initialize. Each
 * request is a Map in msglist, and index 0 is always the dialog on screen while isopen is True.
 * When a dialog closes, the "<event>_Click" sub of the calling module receives one of the Key_
 * values.
 */
public class dialogmessage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Only the first instance loads the sub table by reflection. Later instances reuse the static
     * htSubs. The ba null check keeps a repeated Initialize from creating a second BA.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogmessage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised as an
        // event. Either way it resets every field before Initialize sets its defaults.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dialogmessage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
	public anywheresoftware.b4a.keywords.Common __c = null;
	public JavaObject _nativeme = null;
	public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
	public Object _mmodule = null;
	public anywheresoftware.b4a.objects.collections.List _msglist = null;
	public int _mtitlecolor = 0;
	public int _mmsgcolor = 0;
	public int _mposcolor = 0;
	public int _mcanccolor = 0;
	public int _mnegcolor = 0;
	public boolean _isopen = false;
	public boolean _candismiss = false;
	public boolean _aspectratio = false;
	public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
	public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
	public int _mborder = 0;
	public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
	public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
	public int _key_none = 0;
	public int _key_positive = 0;
	public int _key_cancel = 0;
	public int _key_negative = 0;
	public int _key_backkey = 0;
	public int _icon_none = 0;
	public int _icon_bitmap = 0;
	public int _icon_fa = 0;
	public int _icon_csbuilder = 0;
	/**
	 * Queues a dialog. For each button, null hides it, an Integer is shown as a FontAwesome glyph
	 * code, and any other value is shown as text. The icon may be null, a Bitmap, an Integer code
	 * or CSBuilder text. The dialog is shown at once only when none is open; otherwise it waits
	 * behind the current ones in the order added.
	 */
	public String  _addmessagedialog(String _title,String _message,Object _txtpositive,Object _txtcancel,Object _txtnegative,Object _icon,String _eventname) throws Exception{
anywheresoftware.b4a.objects.collections.Map _p = null;
 // Public Sub AddMessageDialog(Title As String, Message As String, txtPositive As Object, txtCancel As Object, txtNegative As Object, icon As Object, Eventname As String)
 // Dim p As Map : p.Initialize
_p = new anywheresoftware.b4a.objects.collections.Map();
_p.Initialize();
 // p.Put("title",Title)
_p.Put((Object)("title"),(Object)(_title));
 // p.Put("message",Message)
_p.Put((Object)("message"),(Object)(_message));
 // p.Put("positive",txtPositive)
_p.Put((Object)("positive"),_txtpositive);
 // p.Put("cancel",txtCancel)
_p.Put((Object)("cancel"),_txtcancel);
 // p.Put("negative",txtNegative)
_p.Put((Object)("negative"),_txtnegative);
 // p.Put("icon",icon)
_p.Put((Object)("icon"),_icon);
 // p.Put("event",Eventname)
_p.Put((Object)("event"),(Object)(_eventname));
 // msglist.Add(p)
_msglist.Add((Object)(_p.getObject()));
 // If Not(isopen) Then
if (__c.Not(_isopen)) { 
 // Dim p As Map : p = msglist.Get(0)
_p = new anywheresoftware.b4a.objects.collections.Map();
// Nothing was open, so the request just added is the only entry and is the one to show.
_p.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
 // Showdialog(p)
_showdialog(_p);
 };
 // End Sub
return "";
}
/**
 * Click handler shared by all three dialog buttons, which are created with the event name
 * "Button". The button's Tag Map gives the Key_ value and the callback event name.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _p = null;
 // Private Sub Button_Click()
 // Dim b As Button : b = Sender
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
 // Dim p As Map : p = b.Tag
_p = new anywheresoftware.b4a.objects.collections.Map();
_p.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
 // pnl.RemoveAllViews : pnl.RemoveView
_pnl.RemoveAllViews();
// The overlay must be removed here, before Showdialog runs. Showdialog re-initializes pnl, and the
// old overlay would otherwise stay inside mact with nothing referring to it.
_pnl.RemoveView();
 // isopen = False
_isopen = __c.False;
 // If SubExists(mmodule, p.Get("event") & "_Click") Then
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_p.Get((Object)("event")))+"_Click")) { 
 // CallSubDelayed2(mmodule,p.Get("event") & "_Click",p.Get("button"))
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_p.Get((Object)("event")))+"_Click",_p.Get((Object)("button")));
 };
 // If msglist.Size > 0 Then msglist.RemoveAt(0)
if (_msglist.getSize()>0) { 
// CallSubDelayed2 only queues the callback. The head request is popped and the next dialog is
// built first, so the next dialog is already open when the caller's _Click sub runs.
_msglist.RemoveAt((int) (0));};
 // If msglist.Size > 0 Then
if (_msglist.getSize()>0) { 
 // Dim p As Map : p = msglist.Get(0)
_p = new anywheresoftware.b4a.objects.collections.Map();
_p.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
 // Showdialog(p)
_showdialog(_p);
 };
 // End Sub
return "";
}
/**
 * The Key_ values are the argument of the caller's _Click sub: 0 for an overlay tap or
 * DismissCurrent, 1 positive, 2 cancel, 3 negative. The icon_ values are only used inside
 * Showdialog to pick the icon layout.
 */
public String  _class_globals() throws Exception{
 // Private Sub Class_Globals
 // Private nativeMe As JavaObject
_nativeme = new JavaObject();
 // Private mact As Panel
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
 // Private mmodule As Object
_mmodule = new Object();
 // Private msglist As List
_msglist = new anywheresoftware.b4a.objects.collections.List();
 // Private mtitlecolor,mmsgcolor,mposcolor,mcanccolor,mnegcolor As Int
_mtitlecolor = 0;
_mmsgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
 // Private isopen,candismiss,aspectratio As Boolean
_isopen = false;
_candismiss = false;
_aspectratio = false;
 // Private pnl,shadowpnl As Panel
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
 // Private mBorder As Int = 20
_mborder = (int) (20);
 // Private mtitlefont,mmsgfont As Typeface
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
 // Public Key_none As Int = 0
_key_none = (int) (0);
 // Public Key_positive As Int = 1
_key_positive = (int) (1);
 // Public Key_cancel As Int = 2
_key_cancel = (int) (2);
 // Public Key_negative As Int = 3
_key_negative = (int) (3);
 // Public Key_backkey As Int = 4
_key_backkey = (int) (4);
 // Public icon_none As Int = 0
_icon_none = (int) (0);
 // Public icon_bitmap As Int = 1
_icon_bitmap = (int) (1);
 // Public icon_fa As Int = 2
_icon_fa = (int) (2);
 // Public icon_csbuilder As Int = 3
_icon_csbuilder = (int) (3);
 // End Sub
return "";
}
public String  _clickoutsidetodismiss(boolean _candis) throws Exception{
 // Public Sub ClickOutsideToDismiss(CanDis As Boolean)
 // candismiss = CanDis
_candismiss = _candis;
 // End Sub
return "";
}
/**
 * An Int always gives a numeric string, so every IsNumber test passes and all five colors are
 * replaced on each call.
 */
public String  _customizetextcolor(int _tcolor,int _mcolor,int _poscolor,int _canccolor,int _negcolor) throws Exception{
 // Public Sub CustomizeTextColor(tColor As Int,mColor As Int,posColor As Int,cancColor As Int,negColor As Int)
 // If IsNumber(tColor) Then mtitlecolor = tColor
if (__c.IsNumber(BA.NumberToString(_tcolor))) { 
_mtitlecolor = _tcolor;};
 // If IsNumber(mColor) Then mmsgcolor = mColor
if (__c.IsNumber(BA.NumberToString(_mcolor))) { 
_mmsgcolor = _mcolor;};
 // If IsNumber(posColor) Then mposcolor = posColor
if (__c.IsNumber(BA.NumberToString(_poscolor))) { 
_mposcolor = _poscolor;};
 // If IsNumber(cancColor) Then mcanccolor = cancColor
if (__c.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
 // If IsNumber(negColor) Then mnegcolor = negColor
if (__c.IsNumber(BA.NumberToString(_negcolor))) { 
_mnegcolor = _negcolor;};
 // End Sub
return "";
}
/**
 * A tap on the dimmed overlay. It closes the dialog only when candismiss is True; otherwise the
 * tap is swallowed and the dialog stays. The callback receives Key_none.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _pt = null;
anywheresoftware.b4a.objects.collections.Map _next = null;
 // Private Sub Dialog_Click()
 // Dim p As Panel : p = Sender
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(__c.Sender(ba)));
 // Dim pt As Map : pt = p.Tag
_pt = new anywheresoftware.b4a.objects.collections.Map();
// pt is the overlay's own Tag, set in Showdialog. Its "event" entry names the callback, and its
// "button" entry is always Key_none.
_pt.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p.getTag()));
 // If candismiss Then
if (_candismiss) { 
 // pnl.RemoveAllViews : pnl.RemoveView
_pnl.RemoveAllViews();
_pnl.RemoveView();
 // isopen = False
_isopen = __c.False;
 // If SubExists(mmodule, pt.Get("event") & "_Click") Then
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_pt.Get((Object)("event")))+"_Click")) { 
 // CallSubDelayed2(mmodule,pt.Get("event") & "_Click",key_none)
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_pt.Get((Object)("event")))+"_Click",(Object)(_key_none));
 };
 // If msglist.Size > 0 Then msglist.RemoveAt(0)
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
 // If msglist.Size > 0 Then
if (_msglist.getSize()>0) { 
 // Dim next As Map : next = msglist.Get(0)
_next = new anywheresoftware.b4a.objects.collections.Map();
_next.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
 // Showdialog(next)
_showdialog(_next);
 };
 };
 // End Sub
return "";
}
/**
 * Drops every queued request and closes the overlay without calling any _Click sub. It does
 * nothing when no dialog is open.
 */
public String  _dismissall() throws Exception{
 // Public Sub DismissAll
 // If isopen Then
if (_isopen) { 
 // msglist.Clear
_msglist.Clear();
 // isopen = False
_isopen = __c.False;
 // pnl.RemoveAllViews : pnl.RemoveView
_pnl.RemoveAllViews();
_pnl.RemoveView();
 };
 // End Sub
return "";
}
/**
 * Closes the visible dialog as if the overlay were tapped, ignoring candismiss. It sends Key_none
 * and then shows the next queued dialog, if there is one.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _pt = null;
anywheresoftware.b4a.objects.collections.Map _p = null;
 // Public Sub DismissCurrent
 // If isopen Then
if (_isopen) { 
 // Dim pt As Map : pt = pnl.Tag
_pt = new anywheresoftware.b4a.objects.collections.Map();
_pt.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
 // pnl.RemoveAllViews : pnl.RemoveView
_pnl.RemoveAllViews();
_pnl.RemoveView();
 // isopen = False
_isopen = __c.False;
 // If SubExists(mmodule, pt.Get("event") & "_Click") Then
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_pt.Get((Object)("event")))+"_Click")) { 
 // CallSubDelayed2(mmodule,pt.Get("event") & "_Click",key_none)
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_pt.Get((Object)("event")))+"_Click",(Object)(_key_none));
 };
 // If msglist.Size > 0 Then msglist.RemoveAt(0)
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
 // If msglist.Size > 0 Then
if (_msglist.getSize()>0) { 
 // Dim p As Map : p = msglist.Get(0)
_p = new anywheresoftware.b4a.objects.collections.Map();
_p.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
 // Showdialog(p)
_showdialog(_p);
 };
 };
 // End Sub
return "";
}
/**
 * Returns the wrapped text height of lbl, but never less than minheight.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _minheight) throws Exception{
int _h = 0;
int _lastline = 0;
 // Private Sub getLabelHeight(lbl As Label, minheight As Int) As Int
 // Dim h As Int = nativeMe.RunMethod("MeasureMultilineTextHeight", Array(lbl, lbl.Text))
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
 // Dim lastline As Int = nativeMe.RunMethod("getLastLineHeight",Null)
_lastline = (int)(BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null))));
 // Return Max(minheight, h)
return (int) (__c.Max(_minheight,_h));
}
/**
 * nativeMe wraps this instance so RunMethod can reach the Java helpers at the end of the class.
 * obj is the module whose "<event>_Click" subs are called. By default, tapping outside the box
 * dismisses the dialog.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,Object _obj) throws Exception{
innerInitialize(_ba);
 // Public Sub Initialize(panel As Panel,obj As Object)
 // nativeMe = Me
_nativeme.setObject(this);
 // mmodule = obj ' called class
_mmodule = _obj;
 // mact.Initialize("")
_mact.Initialize(ba,"");
 // mact = panel
_mact = _panel;
 // msglist.Initialize
_msglist.Initialize();
 // isopen = False
_isopen = __c.False;
 // candismiss = True
_candismiss = __c.True;
 // aspectratio = False
_aspectratio = __c.False;
 // mtitlecolor = Colors.Black
_mtitlecolor = __c.Colors.Black;
 // mmsgcolor = Colors.Black
_mmsgcolor = __c.Colors.Black;
 // mposcolor = Colors.Black
_mposcolor = __c.Colors.Black;
 // mcanccolor = Colors.Black
_mcanccolor = __c.Colors.Black;
 // mnegcolor = Colors.Black
_mnegcolor = __c.Colors.Black;
 // mtitlefont = Typeface.DEFAULT
_mtitlefont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
 // mmsgfont = Typeface.DEFAULT
_mmsgfont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
 // End Sub
return "";
}
/**
 * Walks mact's children in child order and keeps the result of the last match. It gives True when
 * pnl is found, and False when a later child carries a Map tag with a "dialog" key, meaning
 * another dialog-style overlay sits above this one. With no match at all it returns False.
 */
public boolean  _isontop() throws Exception{
boolean _success = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _obj = null;
anywheresoftware.b4a.objects.collections.Map _p = null;
 // Private Sub IsOnTop As Boolean
 // Dim success As Boolean
_success = false;
 // For Each obj As View In mact
_obj = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group6 = _mact;
final int groupLen6 = group6.getSize()
;int index6 = 0;
;
for (; index6 < groupLen6;index6++){
_obj.setObject((android.view.View)(group6.Get(index6)));
 // If obj Is Panel And obj = pnl Then
if (_obj.getObjectOrNull() instanceof android.view.ViewGroup && _obj.equals((android.view.View)(_pnl.getObject()))) { 
 // success = True
_success = __c.True;
 }else 
{ // Else If obj.Tag Is Map Then
// pnl's own tag also holds "dialog", but pnl is caught by the branch above, so only other overlays
// reach this test.
if (_obj.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
 // Dim p As Map : p = obj.Tag
_p = new anywheresoftware.b4a.objects.collections.Map();
_p.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_obj.getTag()));
 // If p.ContainsKey("dialog") Then
if (_p.ContainsKey((Object)("dialog"))) { 
 // success = False
_success = __c.False;
 };
 };
 };
 }
};
 // Return success
return _success;
}
public boolean  _isopened() throws Exception{
 // Public Sub IsOpened As Boolean
 // Return isopen
return _isopen;
}
public String  _keepaspectratio(boolean _keep) throws Exception{
 // Public Sub KeepAspectRatio(keep As Boolean)
 // aspectratio = keep
_aspectratio = _keep;
 // End Sub
return "";
}
/**
 * Returns True when the back key is taken by this dialog: a dialog is open and this overlay is
 * topmost. It still returns True when candismiss is False, so back is swallowed without closing.
 * The caller should skip its own back handling when this is True.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _success = false;
 // Public Sub KeyPress(KeyCode As Int) As Boolean
 // Dim success As Boolean
_success = false;
 // If KeyCode = KeyCodes.KEYCODE_BACK And isopen And IsOnTop Then
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
 // success = True
_success = __c.True;
 // If candismiss Then DismissCurrent
if (_candismiss) { 
_dismisscurrent();};
 };
 // Return success
return _success;
}
public String  _pnlbox_click() throws Exception{
 // Private Sub pnlBox_Click
 // End Sub
return "";
}
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _ft,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _ff) throws Exception{
 // Public Sub SetFonts(ft As Typeface,ff As Typeface)
 // Try
try { // mtitlefont = ft
_mtitlefont = _ft;
 } 
       catch (Exception e6) {
			ba.setLastException(e6); // Log(LastException)
__c.LogImpl("112910596",BA.ObjectToString(__c.LastException(ba)),0);
 // mtitlefont = Typeface.DEFAULT
_mtitlefont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
 };
 // Try
try { // mmsgfont = ff
_mmsgfont = _ff;
 } 
       catch (Exception e11) {
			ba.setLastException(e11); // Log(LastException)
__c.LogImpl("112910603",BA.ObjectToString(__c.LastException(ba)),0);
 // mmsgfont = Typeface.DEFAULT
_mmsgfont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
 };
 // End Sub
return "";
}
/**
 * Fits the label's text to its current height by bisection, starting from a size clamped to
 * 6..144. With MaxTextSize 72 it starts at 72; with 3 it starts at 6. It returns -1 for an
 * invisible label and changes nothing in that case.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _maxtextsize) throws Exception{
float _min = 0f;
float _max = 0f;
float _userfontscale = 0f;
int _h = 0;
int _h1 = 0;
 // Public Sub SetTextSize(lbl As Label, MaxTextSize As Float) As Float
 // Dim min,max As Float
_min = 0f;
_max = 0f;
 // Dim UserFontScale As Float = nativeMe.RunMethod("getUserFontScale", Null)
_userfontscale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
 // If lbl.Visible Then
if (_lbl.getVisible()) { 
 // min = 5
_min = (float) (5);
 // max = Max(min+1,Min(MaxTextSize,144))
_max = (float) (__c.Max(_min+1,__c.Min(_maxtextsize,144)));
 // lbl.TextSize= max
_lbl.setTextSize(_max);
 // Dim h As Int = lbl.Height, h1 As Int
_h = _lbl.getHeight();
// The loop only stops once the interval is 0.5 or less and the last measured height fits (h1 <= h),
// or does not fit even at the lower bound of 5. So the returned TextSize is the last size tried.
// Each midpoint step is divided by the user font scale. At scale 1.0 with min 5 and max 24, the first try is 14.5.
_h1 = 0;
 // h1 = nativeMe.RunMethod("MeasureMultilineTextHeight", Array(lbl, lbl.Text))
_h1 = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
 // Do While max-min > 0.5 Or (h1 > h And min > 5)  (bisection on the text size)
while (_max-_min>0.5 || (_h1>_h && _min>5)) {
 // lbl.TextSize = min + (max-min)/2/UserFontScale
_lbl.setTextSize((float) (_min+(_max-_min)/2/(double)_userfontscale));
 // h1 = nativeMe.RunMethod("MeasureMultilineTextHeight", Array(lbl, lbl.Text))
_h1 = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
 // If h1<h Then
if (_h1<_h) { 
 // min = min + (max-min)/2/UserFontScale
_min = (float) (_min+(_max-_min)/2/(double)_userfontscale);
 }else {
 // max = min + (max-min)/2/UserFontScale
_max = (float) (_min+(_max-_min)/2/(double)_userfontscale);
 };
 }
;
 // Return lbl.TextSize
return _lbl.getTextSize();
 }else {
 // Return -1
return (float) (-1);
 }
}
/**
 * Builds the whole dialog for one request Map. The overlay stays hidden until the end so a
 * half-built layout is never shown. The box grows from height 0, and each section is placed at the
 * current pnlBox.Height, so the order of the AddView and height steps below sets the vertical
 * layout. Below API 21 a bordered shadow panel is drawn behind the box, since elevation has no
 * effect there; from 21 on, the box is raised one elevation step above the overlay. isopen turns
 * True only after the overlay is visible.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _p) throws Exception{
// Width of the dialog box. In landscape with KeepAspectRatio it equals the panel height, so a
// 1920x1080 panel gives 1080. Otherwise it is 90% of the width: 1728 in that case, or 972 for a
// 1080-wide portrait panel.
int _mwidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbiconfa = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbicon = null;
int _iconresiz = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cb = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _lbl = null;
int _lblheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.LabelWrapper[] _divider = null;
int _divh = 0;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btncb = null;
int _btnheight = 0;
anywheresoftware.b4a.objects.ButtonWrapper _positive = null;
anywheresoftware.b4a.objects.ButtonWrapper _cancel = null;
anywheresoftware.b4a.objects.ButtonWrapper _negative = null;
int _visiblebtn = 0;
int _btnwidth = 0;
float _newtextsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _pb = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.LabelWrapper _fade = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _shadowcb = null;
 // Private Sub Showdialog(p As Map)
 // Dim mwidth As Int
_mwidth = 0;
 // If mact.Width > mact.Height Then
if (_mact.getWidth()>_mact.getHeight()) { 
 // If aspectratio Then
if (_aspectratio) { 
 // mwidth = mact.Height
_mwidth = _mact.getHeight();
 }else {
 // mwidth = mact.Width*0.9
_mwidth = (int) (_mact.getWidth()*0.9);
 };
 }else {
 // mwidth = mact.Width*0.9
_mwidth = (int) (_mact.getWidth()*0.9);
 };
 // Dim lbIconFa As Label, imgIcon As ImageView, lbIcon As Label
_lbiconfa = new anywheresoftware.b4a.objects.LabelWrapper();
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbicon = new anywheresoftware.b4a.objects.LabelWrapper();
 // Dim iconresiz As Int
_iconresiz = 0;
 // If p.Get("icon") = Null Then
if (_p.Get((Object)("icon"))== null) { 
 // iconresiz = icon_none
_iconresiz = _icon_none;
 }else {
 // Select Case True
switch (BA.switchObjectToInt(__c.True,_p.Get((Object)("icon")) instanceof android.graphics.Bitmap,_p.Get((Object)("icon")) instanceof Integer,_p.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
// Cases follow the instanceof order: 0 Bitmap, 1 Integer (a FontAwesome code), 2
// SpannableStringBuilder (CSBuilder text). Any other non-null type gets no icon, and the title
// then uses the full width.
case 0: {
 // iconresiz = icon_bitmap
_iconresiz = _icon_bitmap;
 // imgIcon.Initialize("")
_imgicon.Initialize(ba,"");
 // imgIcon.Gravity = Gravity.FILL
_imgicon.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
 // iconresiz = icon_fa
_iconresiz = _icon_fa;
 // Dim lbIconFa As Label : lbIconFa.Initialize("")
_lbiconfa = new anywheresoftware.b4a.objects.LabelWrapper();
_lbiconfa.Initialize(ba,"");
 // lbIconFA.Padding = Array As Int(0,0,0,0)
_lbiconfa.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
 // lbIconFA.Gravity = Gravity.CENTER
_lbiconfa.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
 // iconresiz = icon_csbuilder
_iconresiz = _icon_csbuilder;
 // Dim lbIcon As Label : lbIcon.Initialize("")
_lbicon = new anywheresoftware.b4a.objects.LabelWrapper();
_lbicon.Initialize(ba,"");
 // lbIcon.Padding = Array As Int(0,0,0,0)
_lbicon.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
 // lbIcon.Gravity = Gravity.CENTER
_lbicon.setGravity(__c.Gravity.CENTER);
 break; }
default: {
 // iconresiz = icon_none
_iconresiz = _icon_none;
 break; }
}
// pnl is a full-size overlay at about 50% black (alpha 127), and it dims the screen behind the
// box. A new view is created on every call.
;
 };
 // pnl.Initialize("dialog")
_pnl.Initialize(ba,"dialog");
 // pnl.Color = ARGB(127,0,0,0)
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
 // pnl.Visible = False
_pnl.setVisible(__c.False);
 // pnl.Elevation = DipToCurrent(24)
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
 // Dim pb As Map : pb.Initialize
_pb = new anywheresoftware.b4a.objects.collections.Map();
// The "dialog" key marks this overlay for IsOnTop. The "event" key is read by Dialog_Click and
// DismissCurrent.
_pb.Initialize();
 // pb.Put("button",key_none)
_pb.Put((Object)("button"),(Object)(_key_none));
 // pb.Put("event",p.Get("event"))
_pb.Put((Object)("event"),_p.Get((Object)("event")));
 // pb.Put("dialog","dialogmessage")
_pb.Put((Object)("dialog"),(Object)("dialogmessage"));
 // pnl.Tag = pb
_pnl.setTag(_pb.getObject());
 // mact.AddView(pnl,0,0,mact.Width,mact.Height)
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
 // Dim pnlBox As Panel : pnlBox.Initialize("pnlBox")
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
// The box starts at top 0 with height 0. Its height is the running y position for each section
// below, and its final top is set only after all sections are added.
_pnlbox.Initialize(ba,"pnlBox");
 // Dim cb As ColorDrawable
_cb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 // cb.Initialize2(Colors.White,DipToCurrent(2),DipToCurrent(1),Colors.Black)
_cb.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
 // pnlBox.Background = cb
_pnlbox.setBackground(_cb.getObject());
 // pnl.AddView(pnlBox,(pnl.Width-mwidth)/2,0,mwidth,0)
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_mwidth)/(double)2),(int) (0),_mwidth,(int) (0));
 // Dim title As Label : title.Initialize("")
_title = new anywheresoftware.b4a.objects.LabelWrapper();
// The title row is 40dip high. With an icon, it starts 50dip in, past the 10dip margin and the
// 40dip icon.
_title.Initialize(ba,"");
 // title.Gravity = Gravity.CENTER_VERTICAL + Gravity.LEFT
_title.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT));
 // title.Typeface = mtitlefont
_title.setTypeface(_mtitlefont.getObject());
 // title.Color = Colors.Transparent
_title.setColor(__c.Colors.Transparent);
 // title.TextColor = mtitlecolor
_title.setTextColor(_mtitlecolor);
 // title.TextSize = 18
_title.setTextSize((float) (18));
 // title.Padding = Array As Int(DipToCurrent(2),DipToCurrent(2),DipToCurrent(2),DipToCurrent(2))
_title.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 // title.Text = p.Get("title")
_title.setText(BA.ObjectToCharSequence(_p.Get((Object)("title"))));
 // Select Case iconresiz
switch (BA.switchObjectToInt(_iconresiz,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
// Case numbers follow the order of the arguments to switchObjectToInt (bitmap, csbuilder, fa,
// none), not the values of the icon_ constants. So case 1 is the CSBuilder icon and case 2 is the
// FontAwesome code.
case 0: {
 // pnlBox.AddView(imgIcon,DipToCurrent(10),DipToCurrent(2),DipToCurrent(36),DipToCurrent(36))
_pnlbox.AddView((android.view.View)(_imgicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
 // pnlBox.AddView(title,DipToCurrent(50),DipToCurrent(0),pnlBox.Width-DipToCurrent(60),DipToCurrent(40))
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
 // imgIcon.Bitmap = p.Get("icon")
_imgicon.setBitmap((android.graphics.Bitmap)(_p.Get((Object)("icon"))));
 break; }
case 1: {
 // pnlBox.AddView(lbIcon,DipToCurrent(10),DipToCurrent(0),DipToCurrent(40),DipToCurrent(40))
_pnlbox.AddView((android.view.View)(_lbicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
 // pnlBox.AddView(title,DipToCurrent(50),DipToCurrent(0),pnlBox.Width-DipToCurrent(60),DipToCurrent(40))
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
 // lbIcon.Text = p.Get("icon")
_lbicon.setText(BA.ObjectToCharSequence(_p.Get((Object)("icon"))));
 // SetTextSize(lbIcon,72)
_settextsize(_lbicon,(float) (72));
 break; }
case 2: {
 // pnlBox.AddView(lbIconFa,DipToCurrent(10),DipToCurrent(0),DipToCurrent(40),DipToCurrent(40))
_pnlbox.AddView((android.view.View)(_lbiconfa.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
 // pnlBox.AddView(title,DipToCurrent(50),DipToCurrent(0),pnlBox.Width-DipToCurrent(60),DipToCurrent(40))
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
 // Dim cs As CSBuilder : cs.Initialize.Color(mtitlecolor).Typeface(Typeface.FONTAWESOME).Append(Chr(p.Get("icon"))).PopAll
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_p.Get((Object)("icon"))))))).PopAll();
 // lbIconFa.Text = cs
_lbiconfa.setText(BA.ObjectToCharSequence(_cs.getObject()));
 // SetTextSize(lbIconFa,72)
_settextsize(_lbiconfa,(float) (72));
 break; }
case 3: {
 // pnlBox.AddView(title,DipToCurrent(10),DipToCurrent(0),pnlBox.Width-DipToCurrent(20),DipToCurrent(40))
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (40)));
 break; }
}
// Single-line with an ellipsis keeps long titles inside the fixed 40dip row.
;
 // title.SingleLine = True
_title.setSingleLine(__c.True);
 // title.Ellipsize = "END"
_title.setEllipsize("END");
 // pnlBox.Height = pnlBox.Height + title.Height
_pnlbox.setHeight(_pnlbox.getHeight()+_title.getHeight());
 // Dim lbl As ScrollView : lbl.Initialize(DipToCurrent(10))
_lbl = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The message sits in a ScrollView so text too long for the screen can scroll. The view starts at
// height 0 and is sized after measuring.
_lbl.Initialize(ba,__c.DipToCurrent((int) (10)));
 // lbl.Color = Colors.Transparent
_lbl.setColor(__c.Colors.Transparent);
 // pnlBox.AddView(lbl,0,pnlBox.Height,pnlBox.Width,0)
_pnlbox.AddView((android.view.View)(_lbl.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
 // Dim lb As Label : lb.Initialize("")
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"");
 // lb.Gravity = Gravity.LEFT + Gravity.TOP
_lb.setGravity((int) (__c.Gravity.LEFT+__c.Gravity.TOP));
 // lb.Typeface = mmsgfont
_lb.setTypeface(_mmsgfont.getObject());
 // lb.Color = Colors.Transparent
_lb.setColor(__c.Colors.Transparent);
 // lb.TextColor = mmsgcolor
_lb.setTextColor(_mmsgcolor);
 // lb.TextSize = 16
_lb.setTextSize((float) (16));
 // lb.Padding = Array As Int(DipToCurrent(10),DipToCurrent(2),DipToCurrent(10),DipToCurrent(2))
_lb.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
 // lb.Text = p.Get("message")
_lb.setText(BA.ObjectToCharSequence(_p.Get((Object)("message"))));
 // Dim divider(2) As Label : Dim divh As Int
_divider = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _divider.length;
for (int i0 = 0;i0 < d0;i0++) {
_divider[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_divh = 0;
 // For i = 0 To divider.Length - 1
{
// divider(0) sits at the top of the ScrollView and overlaps it. lb is placed divh down inside the
// scroll panel so the text starts below the divider. The scroll height is then capped to what
// remains of the overlay height after the title, two dividers, a 40dip button row and the margins.
// On a 1600 px overlay at density 1 that is 1600-50-40-4-40-10-10 = 1446.
final int step316 = 1;
final int limit316 = (int) (_divider.length-1);
for (_i = (int) (0) ; (step316 > 0 && _i <= limit316) || (step316 < 0 && _i >= limit316); _i = ((int)(0 + _i + step316))) {
 // divider(i).Initialize("")
_divider[_i].Initialize(ba,"");
 // divider(i).Color = Colors.Black
_divider[_i].setColor(__c.Colors.Black);
 }
};
 // divh = DipToCurrent(2)
_divh = __c.DipToCurrent((int) (2));
 // pnlBox.AddView(divider(0),DipToCurrent(10),pnlBox.Height,pnlBox.Width-DipToCurrent(20),divh)
_pnlbox.AddView((android.view.View)(_divider[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),_divh);
 // lbl.Panel.AddView(lb,0,divh,lbl.Width,0)
_lbl.getPanel().AddView((android.view.View)(_lb.getObject()),(int) (0),_divh,_lbl.getWidth(),(int) (0));
 // lblheight = getLabelHeight(lb,DipToCurrent(30))+DipToCurrent(10)
_lblheight = (int) (_getlabelheight(_lb,__c.DipToCurrent((int) (30)))+__c.DipToCurrent((int) (10)));
 // lb.Height = lblheight
_lb.setHeight(_lblheight);
 // lbl.Panel.Height = lb.Height
_lbl.getPanel().setHeight(_lb.getHeight());
 // lbl.Height = Min(lbl.Panel.Height,pnl.Height-DipToCurrent(50)-title.Height-2*divh-DipToCurrent(40)-DipToCurrent(10)-DipToCurrent(10))
_lbl.setHeight((int) (__c.Min(_lbl.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_title.getHeight()-2*_divh-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10)))));
 // pnlBox.Height = pnlBox.Height + lbl.Height
_pnlbox.setHeight(_pnlbox.getHeight()+_lbl.getHeight());
 // pnlBox.AddView(divider(1),DipToCurrent(10),pnlBox.Height,pnlBox.Width-DipToCurrent(20),divh)
_pnlbox.AddView((android.view.View)(_divider[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),_divh);
 // pnlBox.Height = pnlBox.Height + DipToCurrent(10)
_pnlbox.setHeight(_pnlbox.getHeight()+__c.DipToCurrent((int) (10)));
 // Dim btncb As ColorDrawable
_btncb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 // btncb.Initialize2(Colors.White,DipToCurrent(2),DipToCurrent(1),Colors.Black)
_btncb.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
 // Dim btnheight As Int = DipToCurrent(40)
_btnheight = __c.DipToCurrent((int) (40));
 // Dim positive,cancel,negative As Button,visiblebtn As Int = 0
_positive = new anywheresoftware.b4a.objects.ButtonWrapper();
_cancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_negative = new anywheresoftware.b4a.objects.ButtonWrapper();
// visiblebtn counts the non-null button entries and sets both the button width and the layout case
// below.
_visiblebtn = (int) (0);
 // If p.Get("positive") <> Null Then
if (_p.Get((Object)("positive"))!= null) { 
 // visiblebtn = visiblebtn + 1
_visiblebtn = (int) (_visiblebtn+1);
 // positive.Initialize("Button")
_positive.Initialize(ba,"Button");
 // positive.Padding = Array As Int(DipToCurrent(2),DipToCurrent(2),DipToCurrent(2),DipToCurrent(2))
_positive.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 // positive.Background = btncb
_positive.setBackground(_btncb.getObject());
 // Dim pb As Map : pb.Initialize
_pb = new anywheresoftware.b4a.objects.collections.Map();
// The "button" key holds the Key_ value passed to the callback. It also marks the view as a dialog
// button for the text-size pass further down.
_pb.Initialize();
 // pb.Put("button",key_positive)
_pb.Put((Object)("button"),(Object)(_key_positive));
 // pb.Put("event",p.Get("event"))
_pb.Put((Object)("event"),_p.Get((Object)("event")));
 // positive.Tag = pb
_positive.setTag(_pb.getObject());
 // positive.TextColor = mposcolor
_positive.setTextColor(_mposcolor);
 // positive.TextSize = 12
_positive.setTextSize((float) (12));
 // Select Case True
switch (BA.switchObjectToInt(__c.True,_p.Get((Object)("positive")) instanceof Integer)) {
// Case 0 means the value is an Integer, taken as a FontAwesome character code. The glyph is drawn
// at 35 in the button's text color.
case 0: {
 // Dim cs As CSBuilder : cs.Initialize.Color(mposcolor).Size(35).Typeface(Typeface.FONTAWESOME).Append(Chr(p.Get("positive"))).PopAll
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_p.Get((Object)("positive"))))))).PopAll();
 // positive.Text = cs
_positive.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
 // positive.Text = p.Get("positive")
_positive.setText(BA.ObjectToCharSequence(_p.Get((Object)("positive"))));
 break; }
}
;
 };
 // If p.Get("cancel") <> Null Then
if (_p.Get((Object)("cancel"))!= null) { 
 // visiblebtn = visiblebtn + 1
_visiblebtn = (int) (_visiblebtn+1);
 // cancel.Initialize("Button")
_cancel.Initialize(ba,"Button");
 // cancel.Padding = Array As Int(DipToCurrent(2),DipToCurrent(2),DipToCurrent(2),DipToCurrent(2))
_cancel.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 // cancel.Background = btncb
_cancel.setBackground(_btncb.getObject());
 // Dim pb As Map : pb.Initialize
_pb = new anywheresoftware.b4a.objects.collections.Map();
_pb.Initialize();
 // pb.Put("button",key_cancel)
_pb.Put((Object)("button"),(Object)(_key_cancel));
 // pb.Put("event",p.Get("event"))
_pb.Put((Object)("event"),_p.Get((Object)("event")));
 // cancel.Tag = pb
_cancel.setTag(_pb.getObject());
 // cancel.TextColor = mcanccolor
_cancel.setTextColor(_mcanccolor);
 // cancel.TextSize = 12
_cancel.setTextSize((float) (12));
 // Select Case True
switch (BA.switchObjectToInt(__c.True,_p.Get((Object)("cancel")) instanceof Integer)) {
case 0: {
 // Dim cs As CSBuilder : cs.Initialize.Color(mcanccolor).Size(35).Typeface(Typeface.FONTAWESOME).Append(Chr(p.Get("cancel"))).PopAll
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_p.Get((Object)("cancel"))))))).PopAll();
 // cancel.Text = cs
_cancel.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
 // cancel.Text = p.Get("cancel")
_cancel.setText(BA.ObjectToCharSequence(_p.Get((Object)("cancel"))));
 break; }
}
;
 };
 // If p.Get("negative") <> Null Then
if (_p.Get((Object)("negative"))!= null) { 
 // visiblebtn = visiblebtn + 1
_visiblebtn = (int) (_visiblebtn+1);
 // negative.Initialize("Button")
_negative.Initialize(ba,"Button");
 // negative.Padding = Array As Int(DipToCurrent(2),DipToCurrent(2),DipToCurrent(2),DipToCurrent(2))
_negative.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 // negative.Background = btncb
_negative.setBackground(_btncb.getObject());
 // Dim pb As Map : pb.Initialize
_pb = new anywheresoftware.b4a.objects.collections.Map();
_pb.Initialize();
 // pb.Put("button",key_negative)
_pb.Put((Object)("button"),(Object)(_key_negative));
 // pb.Put("event",p.Get("event"))
_pb.Put((Object)("event"),_p.Get((Object)("event")));
 // negative.Tag = pb
_negative.setTag(_pb.getObject());
 // negative.TextColor = mnegcolor
_negative.setTextColor(_mnegcolor);
 // negative.TextSize = 12
_negative.setTextSize((float) (12));
 // Select Case True
switch (BA.switchObjectToInt(__c.True,_p.Get((Object)("negative")) instanceof Integer)) {
case 0: {
 // Dim cs As CSBuilder : cs.Initialize.Color(mnegcolor).Size(35).Typeface(Typeface.FONTAWESOME).Append(Chr(p.Get("negative"))).PopAll
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_p.Get((Object)("negative"))))))).PopAll();
 // negative.Text = cs
_negative.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
 // negative.Text = p.Get("negative")
_negative.setText(BA.ObjectToCharSequence(_p.Get((Object)("negative"))));
 break; }
}
// Buttons share the width after a 10dip margin on each side and between them. With mwidth 972 at
// density 1 and 3 buttons: (972-10-30)/3 = 310. They are placed at 10, 330 and 650.
;
 };
 // Dim btnwidth As Int = ((mwidth-DipToCurrent(10))-DipToCurrent(10)*visiblebtn)/visiblebtn
_btnwidth = (int) (((_mwidth-__c.DipToCurrent((int) (10)))-__c.DipToCurrent((int) (10))*_visiblebtn)/(double)_visiblebtn);
 // Select Case visiblebtn
switch (BA.switchObjectToInt(_visiblebtn,(int) (0),(int) (1),(int) (2),(int) (3))) {
// With no buttons, the row height is 0 and no extra space is added below the message.
case 0: {
 // btnheight = 0
_btnheight = (int) (0);
 break; }
case 1: {
 // If p.Get("positive") <> Null Then pnlBox.AddView(positive,DipToCurrent(10),pnlBox.Height,btnwidth,btnheight)
if (_p.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_positive.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnwidth,_btnheight);};
 // If p.Get("cancel") <> Null Then pnlBox.AddView(cancel,DipToCurrent(10),pnlBox.Height,btnwidth,btnheight)
if (_p.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancel.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnwidth,_btnheight);};
 // If p.Get("negative") <> Null Then pnlBox.AddView(negative,DipToCurrent(10),pnlBox.Height,btnwidth,btnheight)
if (_p.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnwidth,_btnheight);};
 break; }
// Order from left to right is always negative, cancel, positive. The first present button takes
// slot 0 and the second takes slot 1.
case 2: {
 // If p.Get("negative") <> Null Then pnlBox.AddView(negative,DipToCurrent(10),pnlBox.Height,btnwidth,btnheight)
if (_p.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnwidth,_btnheight);};
 // If p.Get("cancel") <> Null Then
if (_p.Get((Object)("cancel"))!= null) { 
 // If p.Get("negative") <> Null Then pnlBox.AddView(cancel,DipToCurrent(20)+1*btnwidth,pnlBox.Height,btnwidth,btnheight) Else pnlBox.AddView(cancel,DipToCurrent(10),pnlBox.Height,btnwidth,btnheight)
if (_p.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancel.getObject()),__c.DipToCurrent((int) (20))+1*_btnwidth,_pnlbox.getHeight(),_btnwidth,_btnheight);}
else {
_pnlbox.AddView((android.view.View)(_cancel.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnwidth,_btnheight);};
 };
 // If p.Get("positive") <> Null Then pnlBox.AddView(positive,DipToCurrent(20)+1*btnwidth,pnlBox.Height,btnwidth,btnheight)
if (_p.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_positive.getObject()),__c.DipToCurrent((int) (20))+1*_btnwidth,_pnlbox.getHeight(),_btnwidth,_btnheight);};
 break; }
case 3: {
 // pnlBox.AddView(negative,DipToCurrent(10),pnlBox.Height,btnwidth,btnheight)
_pnlbox.AddView((android.view.View)(_negative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnwidth,_btnheight);
 // pnlBox.AddView(cancel,DipToCurrent(20)+1*btnwidth,pnlBox.Height,btnwidth,btnheight)
_pnlbox.AddView((android.view.View)(_cancel.getObject()),__c.DipToCurrent((int) (20))+1*_btnwidth,_pnlbox.getHeight(),_btnwidth,_btnheight);
 // pnlBox.AddView(positive,DipToCurrent(30)+2*btnwidth,pnlBox.Height,btnwidth,btnheight)
_pnlbox.AddView((android.view.View)(_positive.getObject()),__c.DipToCurrent((int) (30))+2*_btnwidth,_pnlbox.getHeight(),_btnwidth,_btnheight);
 break; }
}
// Text buttons are fitted at up to 24, and the smallest result is kept. If no button value is a
// String, the size stays at 144.
;
 // Dim newTextSize As Float = 144
_newtextsize = (float) (144);
 // If p.Get("positive") <> Null Then
if (_p.Get((Object)("positive"))!= null) { 
 // positive.Height = btnheight
_positive.setHeight(_btnheight);
 // If p.Get("positive") Is String Then
if (_p.Get((Object)("positive")) instanceof String) { 
 // newTextSize = Min(SetTextSize(positive,24),newTextSize)
_newtextsize = (float) (__c.Min(_settextsize(((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_positive.getObject()))),24),_newtextsize));
 };
 };
 // If p.Get("cancel") <> Null Then
if (_p.Get((Object)("cancel"))!= null) { 
 // cancel.Height = btnheight
_cancel.setHeight(_btnheight);
 // If p.Get("cancel") Is String Then
if (_p.Get((Object)("cancel")) instanceof String) { 
 // newTextSize = Min(SetTextSize(cancel,24),newTextSize)
_newtextsize = (float) (__c.Min(_settextsize(((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cancel.getObject()))),24),_newtextsize));
 };
 };
 // If p.Get("negative") <> Null Then
if (_p.Get((Object)("negative"))!= null) { 
 // negative.Height = btnheight
_negative.setHeight(_btnheight);
 // If p.Get("negative") Is String Then
if (_p.Get((Object)("negative")) instanceof String) { 
 // newTextSize = Min(SetTextSize(negative,24),newTextSize)
_newtextsize = (float) (__c.Min(_settextsize(((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_negative.getObject()))),24),_newtextsize));
 };
 };
 // For Each v As View In pnlBox.GetAllViewsRecursive
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// Gives every dialog button the same text size so the labels match. Views without a "button" tag
// key are left as they are.
final anywheresoftware.b4a.BA.IterableList group141 = _pnlbox.GetAllViewsRecursive();
final int groupLen141 = group141.getSize()
;int index141 = 0;
;
for (; index141 < groupLen141;index141++){
_v.setObject((android.view.View)(group141.Get(index141)));
 // If v Is Button And v.Tag <> Null Then
if (_v.getObjectOrNull() instanceof android.widget.Button && _v.getTag()!= null) { 
 // Dim b As Button = v
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(_v.getObject()));
 // Dim pb As Map : pb = b.Tag
_pb = new anywheresoftware.b4a.objects.collections.Map();
_pb.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
 // If pb.ContainsKey("button") Then
if (_pb.ContainsKey((Object)("button"))) { 
 // b.TextSize = newTextSize
_b.setTextSize(_newtextsize);
 };
 };
 }
};
 // If btnheight <> 0 Then pnlBox.Height = pnlBox.Height+btnheight+DipToCurrent(10)
if (_btnheight!=0) { 
// The button row adds its height plus a 10dip bottom margin. The box is then centered vertically
// but kept at least 25dip from the top: a 1600 overlay with an 800 box gives a top of 400.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_btnheight+__c.DipToCurrent((int) (10))));};
 // pnlBox.Top = Max(DipToCurrent(25),(pnl.Height-pnlBox.Height)/2)
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
 // If lbl.Panel.Height > lbl.Height Then
if (_lbl.getPanel().getHeight()>_lbl.getHeight()) { 
 // Dim gd As GradientDrawable
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
 // gd.Initialize("TOP_BOTTOM",Array As Int(Colors.ARGB(0,255,255,255),Colors.ARGB(255,255,255,255)))
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
 // Dim fade As Label : fade.Initialize("")
_fade = new anywheresoftware.b4a.objects.LabelWrapper();
// Only when the message overflows the scroll height: a 25dip gradient, from clear to white, is
// laid over the bottom of the scroll area. The scroll panel grows by the same 25dip so the last
// line can scroll out from under the gradient. A toast with two FontAwesome glyphs is also shown.
// When the text fits, the lower divider is hidden instead.
_fade.Initialize(ba,"");
 // fade.Background = gd
_fade.setBackground(_gd.getObject());
 // pnlBox.AddView(fade,lbl.Left+DipToCurrent(10),lbl.Top+lbl.Height-DipToCurrent(25),lbl.Width-DipToCurrent(20),DipToCurrent(25))
_pnlbox.AddView((android.view.View)(_fade.getObject()),_lbl.getLeft()+__c.DipToCurrent((int) (10)),_lbl.getTop()+_lbl.getHeight()-__c.DipToCurrent((int) (25)),_lbl.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (25)));
 // lbl.Panel.Height = lbl.Panel.Height + fade.Height
_lbl.getPanel().setHeight(_lbl.getPanel().getHeight()+_fade.getHeight());
 // Dim cs As CSBuilder : cs.Initialize.Color(Colors.White).Size(35).Typeface(Typeface.FONTAWESOME).Append(Chr(61538)).Append(" ").Append(Chr(61539)).PopAll
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(__c.Colors.White).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (61538)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(__c.Chr((int) (61539)))).PopAll();
 // ToastMessageShow(cs,False)
__c.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),__c.False);
 }else {
 // divider(1).Visible = False
_divider[(int) (1)].setVisible(__c.False);
 };
 // If nativeMe.RunMethod("getSdkVersion",Null) < 21 Then
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
 // Dim shadowcb As ColorDrawable
_shadowcb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 // shadowcb.Initialize2(Colors.White,DipToCurrent(2),mBorder,ARGB(47,0,0,0))
_shadowcb.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
 // shadowpnl.Initialize("")
_shadowpnl.Initialize(ba,"");
 // shadowpnl.Background = shadowcb
_shadowpnl.setBackground(_shadowcb.getObject());
 // pnl.AddView(shadowpnl,pnlBox.Left-(mBorder/2),pnlBox.Top-(mBorder/2),pnlBox.Width +mBorder,pnlBox.Height+mBorder)
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-(_mborder/(double)2)),(int) (_pnlbox.getTop()-(_mborder/(double)2)),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
 // pnlBox.BringToFront
_pnlbox.BringToFront();
 }else {
 // pnlBox.Elevation = pnl.Elevation + 1
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
 // pnl.Visible = True
_pnl.setVisible(__c.True);
 // isopen = True
_isopen = __c.True;
 // End Sub
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so Sender(ba) works in the event subs. SubNotFound leaves dispatch to the subs
// in the reflected htSubs table.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public int MeasureMultilineTextHeight(android.widget.TextView tv, String txt) { return MeasureMultilineTextHeight(tv, (CharSequence)txt); }
/**
 * Set by each MeasureMultilineTextHeight call and read back through getLastLineHeight, so the two
 * calls must run in that order.
 */
int lastLineHeight;
// Height of the text wrapped at the view's layout width minus its horizontal padding.
public int MeasureMultilineTextHeight(android.widget.TextView tv, CharSequence txt) {
	// Relies on the view already having LayoutParams with an explicit width, as AddView gives it.
	// A width of 0 means the view has not been added or sized yet.
	int width = tv.getLayoutParams().width - tv.getPaddingLeft() - tv.getPaddingRight();
	android.text.StaticLayout layout = new android.text.StaticLayout(txt, tv.getPaint(), width, android.text.Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
	// Stores the average line height, not the height of the last line. Text laid out as 3 lines
	// with a total of 90 px gives 30.
	lastLineHeight = (int) (layout.getLineTop(layout.getLineCount()) / layout.getLineCount());
	// Total height of all wrapped lines, including the font padding that includepad=true adds.
	return layout.getLineTop(layout.getLineCount());
}
public int getLastLineHeight() {
	return lastLineHeight;
}
/**
 * System font scale from the configuration: 1.0 by default, and larger when the user enlarges
 * text.
 */
public float getUserFontScale() {
	return anywheresoftware.b4a.BA.applicationContext.getResources().getConfiguration().fontScale;
}
public static int getSdkVersion() {
	return android.os.Build.VERSION.SDK_INT;
}
}

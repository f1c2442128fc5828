/*
 * Shows a modal date picker as an overlay built from panels, labels and buttons on a host panel,
 * and queues further requests until the current one closes. Each request is stored as a map in
 * _msglist, and only the map at index 0 is on screen while _isopen is true. _showdialog builds the
 * overlay with three wheel columns for day, month and year; each column has three labels showing
 * the previous, selected and next value, and vertical drags step the values. A button tap, an
 * outside tap or _dismisscurrent removes the overlay, raises "<event>_Click" later on the caller's
 * module with a key and the selected [day, month, year], then shows the next queued map.
 * _initialize must run before any dialog is added, because it sets the host panel, the callback
 * module and the localized month names. The public Java helpers at the end measure text height for
 * the font fitting in _settextsize.
 */
package it.selmenia.libs.dialogitems;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dialogdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance of the class; the first instance's innerInitialize fills it once
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Set to this instance in _initialize, so RunMethod calls reach the public helpers
     * MeasureMultilineTextHeight, getLastLineHeight, getUserFontScale and getSdkVersion at the end
     * of the class.
     */
    public JavaObject _nativeme = null;
    /**
     * Host panel. The overlay is added to it at full size, and its width and height decide
     * portrait or landscape layout in _showdialog.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
    /**
     * Target of SubExists and CallSubDelayed3 when a dialog closes, so "<event>_Click" must be
     * defined in this module to receive results.
     */
    public Object _mmodule = null;
    /**
     * FIFO of request maps. While a dialog is open its map is at index 0, and every close path
     * removes index 0 before showing the next entry.
     */
    public anywheresoftware.b4a.objects.collections.List _msglist = null;
    /**
     * Colors are read only by _showdialog, so a change through _customizetextcolor affects the
     * next dialog built, not the one on screen.
     */
    public int _mtitlecolor = 0;
    public int _mdatecolor = 0;
    public int _mdatebgcolor = 0;
    public int _mposcolor = 0;
    public int _mcanccolor = 0;
    public int _mnegcolor = 0;
    /**
     * True from the end of _showdialog until one of the close paths removes the overlay;
     * _adddatepickerdialog only shows a dialog right away when this is false.
     */
    public boolean _isopen = false;
    /**
     * Gates _dialog_click and the back key in _keypress. _initialize sets it to true.
     */
    public boolean _candismiss = false;
    public boolean _aspectratio = false;
    /**
     * Full-screen translucent overlay, recreated by each _showdialog. Its tag map carries the
     * event name that the close paths read.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
    /**
     * Used only on devices below API 21, where a bordered panel behind the box takes the place of
     * elevation.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
    /**
     * Border width in pixels of the pre-API-21 shadow. The shadow panel is this much larger than
     * the box and shifted by half of it on each side.
     */
    public int _mborder = 0;
    public boolean _mportrait = false;
    /**
     * Counts move events for all three wheels together; each rotate handler acts only on every
     * third move and then resets it to 0.
     */
    public int _mcount = 0;
    /**
     * Y position where the last step happened. A step needs the finger to travel more than a tenth
     * of the wheel height from here, and after each step it moves to the current y.
     */
    public float _mfirstpoint = 0f;
    public float _mlastpoint = 0f;
    /**
     * The current selection uses 1-based day and month. It is edited by the wheels and copied into
     * the result array when the dialog closes.
     */
    public int _mday = 0;
    public int _mmonth = 0;
    public int _myear = 0;
    /**
     * Twelve localized month names filled in _initialize. Month m is at index m-1.
     */
    public anywheresoftware.b4a.objects.collections.List _monthnames = null;
    /**
     * Number of days in the selected month and year. It is the upper wrap point for the day wheel
     * and the clamp for the day when the month or year changes.
     */
    public int _mdaymax = 0;
    /**
     * Inclusive year range for the year wheel, which wraps from max to min and back. _showdialog
     * widens it when the requested year lies outside.
     */
    public int _myearmin = 0;
    public int _myearmax = 0;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlday = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlmonth = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlyear = null;
    /**
     * Three rows per wheel: index 0 shows the previous value, 1 the selected one and 2 the next
     * one, matching the array returned by _getdatevalues.
     */
    public anywheresoftware.b4a.objects.LabelWrapper[] _lblday = null;
    public anywheresoftware.b4a.objects.LabelWrapper[] _lblmonth = null;
    public anywheresoftware.b4a.objects.LabelWrapper[] _lblyear = null;
    /**
     * Title font for the title label; the other font is used for the wheel labels. Both default to
     * Typeface.DEFAULT in _initialize.
     */
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
    /**
     * Key codes passed as the first argument of "<event>_Click": 1, 2 and 3 for the positive,
     * cancel and negative buttons, and 0 when the dialog is closed without a button.
     */
    public int _key_none = 0;
    public int _key_positive = 0;
    public int _key_cancel = 0;
    public int _key_negative = 0;
    public int _key_backkey = 0;
    /**
     * Icon kinds chosen in _showdialog from the runtime type of the "icon" value.
     */
    public int _icon_none = 0;
    public int _icon_bitmap = 0;
    public int _icon_fa = 0;
    public int _icon_csbuilder = 0;
    /**
     * Average line height from the most recent MeasureMultilineTextHeight call: the total text
     * height divided by the line count.
     */
    int lastLineHeight;

    /**
     * Creates the BA only once per instance and loads the handler table only once per class. It
     * then runs the class_globals routine on every call, through reflection in shell mode and
     * through raiseEvent2 otherwise. That routine resets all fields, so calling _initialize again
     * also empties the queue.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogdatepicker");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", dialogdatepicker.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * Packs one request into a map whose keys ("title", "positive", "yearMin", ...) must match
     * what _showdialog reads. Button captions, the set-date text and the icon may be a String, an
     * Integer (a FontAwesome code) or null to leave that element out. The request is appended to
     * the queue and shown only if no dialog is open.
     */
    public String  _adddatepickerdialog(String _msgtitle,Object _setdatebtntext,Object _okbtntext,Object _cancbtntext,Object _negbtntext,Object _icon,int _day,int _month,int _year,int _yearmin,int _yearmax,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("title"),(Object)(_msgtitle));
_m.Put((Object)("setdatebuttontext"),_setdatebtntext);
_m.Put((Object)("positive"),_okbtntext);
_m.Put((Object)("cancel"),_cancbtntext);
_m.Put((Object)("negative"),_negbtntext);
_m.Put((Object)("icon"),_icon);
_m.Put((Object)("day"),(Object)(_day));
_m.Put((Object)("month"),(Object)(_month));
_m.Put((Object)("year"),(Object)(_year));
_m.Put((Object)("yearMin"),(Object)(_yearmin));
_m.Put((Object)("yearMax"),(Object)(_yearmax));
_m.Put((Object)("event"),(Object)(_event));
// The request is appended before the open check, so when nothing is open the map at index 0 can be
// shown right away.
_msglist.Add((Object)(_m.getObject()));
// While a dialog is open, the new map just waits in the queue; the close paths show it later.
if (__c.Not(_isopen)) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_m);};
return "";
}
/**
 * Splits the ticks into day, month and year with _getdatefromticks, then queues the request
 * exactly like _adddatepickerdialog.
 */
public String  _adddatepickerdialog2(String _msgtitle,Object _setdatebtntext,Object _okbtntext,Object _cancbtntext,Object _negbtntext,Object _icon,long _dateticks,int _yearmin,int _yearmax,String _event) throws Exception{
int[] _values = null;
_values = _getdatefromticks(_dateticks);
_adddatepickerdialog(_msgtitle,_setdatebtntext,_okbtntext,_cancbtntext,_negbtntext,_icon,_values[(int)(0)],_values[(int)(1)],_values[(int)(2)],_yearmin,_yearmax,_event);
return "";
}
/**
 * Handles the "Button" event of the positive, cancel and negative buttons. The sender's tag map
 * gives the key and the event name. The handler removes the overlay, reports the selection, drops
 * the head of the queue and shows the next entry if one exists.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int[] _arr = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(__c.Sender(ba)));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
// RemoveAllViews empties the overlay and RemoveView detaches it from the host panel, so nothing of
// this dialog stays on screen.
_pnl.RemoveAllViews();
_pnl.RemoveView();
// Cleared before the next dialog is shown, because _showdialog sets it again at its end.
_isopen = __c.False;
// The selection is copied here, before _showdialog of the next queued entry overwrites _mday,
// _mmonth and _myear.
_arr = new int[]{_mday,_mmonth,_myear};
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
// CallSubDelayed3 runs the callback after this handler returns, so the caller already sees the
// next dialog (if any) on screen when "<event>_Click" fires.
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",_m.Get((Object)("button")),(Object)(_arr));};
// Guarded because _dismissall can empty the queue, and RemoveAt on an empty list would throw.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_m);};
return "";
}
/**
 * Resets every field to its initial value with fresh wrappers. Each wheel gets three label
 * wrappers, and the key and icon constants get their fixed values.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mdatecolor = 0;
_mdatebgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// 20 pixels, not dip: it is used directly as the shadow border width.
_mborder = (int) (20);
_mportrait = false;
_mcount = 0;
_mfirstpoint = 0f;
_mlastpoint = 0f;
_mday = 0;
_mmonth = 0;
_myear = 0;
_monthnames = new anywheresoftware.b4a.objects.collections.List();
_mdaymax = 0;
_myearmin = 0;
_myearmax = 0;
_pnlday = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlmonth = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlyear = new anywheresoftware.b4a.objects.PanelWrapper();
_lblday = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblday.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblday[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lblmonth = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblmonth.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblmonth[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lblyear = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblyear.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblyear[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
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
 * Takes effect immediately. It is checked when the overlay is tapped and when the back key is
 * pressed.
 */
public String  _clickoutsidetodismiss(boolean _b) throws Exception{
_candismiss = _b;
return "";
}
/**
 * Stores the six colors. An int turned into a string always passes IsNumber, so every argument
 * replaces the stored value, including 0.
 */
public String  _customizetextcolor(int _titlecolor,int _datecolor,int _datebgcolor,int _okcolor,int _canccolor,int _negcolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (__c.IsNumber(BA.NumberToString(_datecolor))) { 
_mdatecolor = _datecolor;};
if (__c.IsNumber(BA.NumberToString(_datebgcolor))) { 
_mdatebgcolor = _datebgcolor;};
if (__c.IsNumber(BA.NumberToString(_okcolor))) { 
_mposcolor = _okcolor;};
if (__c.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
if (__c.IsNumber(BA.NumberToString(_negcolor))) { 
_mnegcolor = _negcolor;};
return "";
}
/**
 * Gregorian month lengths with the leap-year rule: 2024 gives 29 for February, 1900 gives 28
 * (divisible by 100 but not by 400), and 2000 gives 29.
 */
public int  _daysinmonth(int _month,int _year) throws Exception{
if (_month==4 || _month==6 || _month==9 || _month==11) { 
if (true) return (int) (30);}
else if(_month==2) { 
if ((_year%4==0 && _year%100!=0) || _year%400==0) { 
if (true) return (int) (29);}
else {
if (true) return (int) (28);};}
else {
if (true) return (int) (31);};
return 0;
}
/**
 * Handles a tap on the translucent overlay (event name "dialog"). When _candismiss is true it
 * closes the dialog like _button_click but reports _key_none; otherwise it does nothing and the
 * dialog stays open.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _dialogpnl = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int[] _arr = null;
_dialogpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_dialogpnl.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_m = new anywheresoftware.b4a.objects.collections.Map();
// The tag set in _showdialog supplies the event name; its "button" value is not used here.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_dialogpnl.getTag()));
if (_candismiss==__c.True) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
_arr = new int[]{_mday,_mmonth,_myear};
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_arr));};
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_m);};
 };
return "";
}
/**
 * Closes the dialog on screen and drops every queued request without raising any event. When
 * nothing is open it does nothing, even if the queue is not empty.
 */
public String  _dismissall() throws Exception{
if (_isopen==__c.True) { 
// The queue is cleared before the views go, so nothing queued is shown afterwards.
_msglist.Clear();
_isopen = __c.False;
_pnl.RemoveAllViews();
_pnl.RemoveView();
 };
return "";
}
/**
 * Closes the open dialog as if the overlay had been tapped, reporting _key_none and the current
 * selection, then shows the next queued request. Unlike _dialog_click it ignores _candismiss.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int[] _arr = null;
if (_isopen==__c.True) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
// The event name comes from the overlay's own tag, which _showdialog set from the request map.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
_arr = new int[]{_mday,_mmonth,_myear};
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_arr));};
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));};
if (_msglist.getSize()>0) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_m);
 };
 };
return "";
}
/**
 * Returns [day, month, year] in the device's time zone, in the same order the parameters of
 * _adddatepickerdialog expect.
 */
public int[]  _getdatefromticks(long _ticks) throws Exception{
int _day = 0;
int _month = 0;
int _year = 0;
int[] _arr = null;
_day = __c.DateTime.GetDayOfMonth(_ticks);
_month = __c.DateTime.GetMonth(_ticks);
_year = __c.DateTime.GetYear(_ticks);
_arr = new int[]{_day,_month,_year};
if (true) return _arr;
return null;
}
/**
 * Builds the three values for one wheel. With min 1 and max 31, a value of 1 gives [31, 1, 2] and
 * a value of 31 gives [30, 31, 1]. The previous value wraps only when the value equals min, while
 * the next value wraps whenever the value is at or above max.
 */
public int[]  _getdatevalues(int _mdate,int _min,int _max) throws Exception{
int[] _arr = null;
// previous, current and next value, wrapping around at min and max
_arr = new int[(int) (3)];
;
_arr[(int) (1)] = _mdate;
if (_mdate==_min) { 
_arr[(int) (0)] = _max;}
else {
_arr[(int) (0)] = (int) (_mdate-1);};
if (_mdate>=_max) { 
_arr[(int) (2)] = _min;}
else {
_arr[(int) (2)] = (int) (_mdate+1);};
if (true) return _arr;
return null;
}
/**
 * Month numbers are 1-based. An index outside the list makes Get throw; the exception is logged
 * and an empty string is returned.
 */
public String  _getextendedmonthname(int _month) throws Exception{
try {
if (true) return BA.ObjectToString(_monthnames.Get((int) (_month-1)));
 } 
       catch (Exception e6) {
			// Stores the exception so LastException can read it for the log line.
			ba.setLastException(e6);
__c.LogImpl("19437188",BA.ObjectToString(__c.LastException(ba)),0);
if (true) return "";
 };
return "";
}
/**
 * Measures the label's text with MeasureMultilineTextHeight and returns the larger of that height
 * and the given value. The label needs a layout width for the measurement to be meaningful.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _mytextlength) throws Exception{
int _lnlh = 0;
_lnlh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null));
if (true) return (int) (__c.Max(_mytextlength,_lnlh));
return 0;
}
/**
 * Starts from the tick value of local midnight on 1 January 1970 (the zone offset at tick 0, in
 * hours, converted to ticks and negated). It then adds year-1970 years, month-1 months and day-1
 * days. For 15 March 2024 that adds 54 years, 2 months and 14 days.
 */
public long  _getticksfromdate(int _day,int _month,int _year) throws Exception{
if (true) return __c.DateTime.Add((long) (-__c.DateTime.GetTimeZoneOffsetAt((long) (0))*__c.DateTime.TicksPerHour),(int) ((_year-1970)),(int) ((_month-1)),(int) ((_day-1)));
return 0L;
}
/**
 * Must run before any dialog is added. It resets all fields through innerInitialize, stores the
 * host panel and callback module, sets default colors and fonts, and builds the month-name list in
 * the device's language.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _act,Object _module) throws Exception{
innerInitialize(_ba);
int _y = 0;
String _currentdateformat = "";
long _now = 0L;
long _maxms = 0L;
// Lets RunMethod calls on _nativeme reach the Java helpers defined in this class.
_nativeme.setObject((Object)(this));
_mmodule = _module;
_mact.Initialize(ba,"");
_mact = _act;
_msglist.Initialize();
_isopen = __c.False;
// Dialogs can be dismissed by an outside tap or the back key until _clickoutsidetodismiss(false)
// is called.
_candismiss = __c.True;
_aspectratio = __c.True;
_mtitlecolor = __c.Colors.Black;
_mdatecolor = __c.Colors.Black;
_mdatebgcolor = __c.Colors.White;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mcount = (int) (0);
_monthnames.Initialize();
// DateFormat is global to the app, so the current pattern is saved here and restored after the
// names are collected.
_currentdateformat = __c.DateTime.getDateFormat();
// With the pattern "MMMM", DateTime.Date returns the full month name in the device locale.
__c.DateTime.setDateFormat("MMMM");
_now = __c.DateTime.getNow();
// start from January of the current year and collect the localized month names
_maxms = __c.DateTime.Add(_now,(int) (0),(int) (-(__c.DateTime.GetMonth(_now)-1)),(int) (0));
{
final int step11 = 1;
final int limit11 = (int) (12);
// Twelve passes, each storing the name for the current tick value and then moving one month
// forward, so index 0 holds January and index 11 holds December.
for (_y = (int) (1); (step11 > 0 && _y <= limit11) || (step11 < 0 && _y >= limit11); _y = ((int)(0 + _y + step11))) {
_monthnames.Add((Object)(__c.DateTime.Date(_maxms)));
_maxms = __c.DateTime.Add(_maxms,(int) (0),(int) (1),(int) (0));
 }
};
// Restores the caller's date pattern, so the temporary "MMMM" does not leak into the rest of the
// app.
__c.DateTime.setDateFormat(_currentdateformat);
_mtitlefont.setObject(__c.Typeface.DEFAULT);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
return "";
}
/**
 * Walks the host panel's direct children in order. Reaching this dialog's overlay sets the result
 * to true, and any later child whose tag map holds a "dialog" key sets it back to false. With
 * children [content, overlay, another dialog], the result is false.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
boolean _ontop = false;
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// the last matching view decides: a dialog view added after our panel covers it
{
final anywheresoftware.b4a.BA.IterableList group3 = _mact;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_cvw.setObject((android.view.View)(group3.Get(index3)));
// The equality test comes before the tag test because this overlay's own tag also holds a "dialog"
// key and would otherwise count as a covering dialog.
if (_cvw.getObjectOrNull() instanceof android.view.ViewGroup && (_cvw.equals((android.view.View)(_pnl.getObject())))) { 
_ontop = __c.True;
 }else 
{
if (_cvw.getTag()!= null && _cvw.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cvw.getTag()));
if (_m.ContainsKey((Object)("dialog"))) { 
_ontop = __c.False;
 };
 }};
 }
};
if (true) return _ontop;
return false;
}
public boolean  _isopened() throws Exception{
if (true) return _isopen;
return false;
}
/**
 * Meant to receive key presses from the caller's activity. It returns true, so the key is
 * consumed, whenever the back key arrives while this dialog is open and on top, whether or not it
 * may be dismissed. Any other key or state returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen==__c.True && _isontop()==__c.True) { 
if (_candismiss==__c.True) { 
// Closes only the current dialog; _dismisscurrent reports _key_none, not _key_backkey, and may
// then show the next queued request.
_dismisscurrent();
if (true) return __c.True;}
else {
if (true) return __c.True;};
 };
if (true) return __c.False;
return false;
}
/**
 * Handler for the box panel's event name "pnlBox"; it does nothing.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Touch handler of the day wheel (event name "RotateDay"). Action 0 is a finger down and records
 * the start y; action 2 is a move. Dragging down lowers the day and dragging up raises it,
 * wrapping between 1 and _mdaymax, and each step refreshes all nine labels.
 */
public String  _rotateday_touch(int _action,float _x,float _y) throws Exception{
int _m = 0;
// only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
if (true) return "";}
else {
_mcount = (int) (0);};};
switch (_action) {
case 0: {
_mfirstpoint = _y;
_mlastpoint = _y;
 break; }
case 2: {
// Moves outside the wheel's height are ignored, so a drag that leaves the panel stops stepping.
if (_y<0 || _y>_pnlday.getHeight()) { 
if (true) return "";
 };
// The step threshold is a tenth of the panel height. On a 300 px wheel, a finger down at y=100
// that moves to y=135 covers 35 > 30, so day 15 becomes 14 and the start point moves to 135.
_m = (int) ((_pnlday.getHeight()/(double)10));
_mlastpoint = _y;
if (_mlastpoint-_mfirstpoint>0) { 
if (__c.Abs(_mlastpoint-_mfirstpoint)>_m) { 
_mfirstpoint = _y;
_mday = (int) (_mday-1);
// Stepping below day 1 wraps to the last day of the selected month.
if (_mday<1) { 
_mday = _mdaymax;};
_setdatevalues();
 };
 }else {
if (__c.Abs(_mlastpoint-_mfirstpoint)>_m) { 
_mfirstpoint = _y;
_mday = (int) (_mday+1);
if (_mday>_mdaymax) { 
_mday = (int) (1);};
_setdatevalues();
 };
 };
 break; }
}
;
return "";
}
/**
 * Touch handler of the month wheel (event name "RotateMonth"), with the same throttling and
 * threshold as the day wheel. Months wrap between 1 and 12, and after every step the day maximum
 * is recomputed and the day is clamped to it.
 */
public String  _rotatemonth_touch(int _action,float _x,float _y) throws Exception{
int _m = 0;
// only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
if (true) return "";}
else {
_mcount = (int) (0);};};
switch (_action) {
case 0: {
_mfirstpoint = _y;
_mlastpoint = _y;
 break; }
case 2: {
if (_y<0 || _y>_pnlmonth.getHeight()) { 
if (true) return "";
 };
_m = (int) ((_pnlmonth.getHeight()/(double)10));
_mlastpoint = _y;
if (_mlastpoint-_mfirstpoint>0) { 
if (__c.Abs(_mlastpoint-_mfirstpoint)>_m) { 
_mfirstpoint = _y;
_mmonth = (int) (_mmonth-1);
if (_mmonth<1) { 
_mmonth = (int) (12);};
// Uses the selected year so that February follows the leap rule: 31 January 2023 stepped forward
// becomes 28 February 2023.
_mdaymax = _daysinmonth(_mmonth,_myear);
if (_mday>_mdaymax) { 
_mday = _mdaymax;};
_setdatevalues();
 };
 }else {
if (__c.Abs(_mlastpoint-_mfirstpoint)>_m) { 
_mfirstpoint = _y;
_mmonth = (int) (_mmonth+1);
if (_mmonth>12) { 
_mmonth = (int) (1);};
_mdaymax = _daysinmonth(_mmonth,_myear);
if (_mday>_mdaymax) { 
_mday = _mdaymax;};
_setdatevalues();
 };
 };
 break; }
}
;
return "";
}
/**
 * Touch handler of the year wheel (event name "RotateYear"). Years wrap within
 * _myearmin.._myearmax. The day is re-clamped because February changes length: 29 February 2024
 * stepped to 2025 becomes 28 February.
 */
public String  _rotateyear_touch(int _action,float _x,float _y) throws Exception{
int _m = 0;
// only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
if (true) return "";}
else {
_mcount = (int) (0);};};
switch (_action) {
case 0: {
_mfirstpoint = _y;
_mlastpoint = _y;
 break; }
case 2: {
if (_y<0 || _y>_pnlyear.getHeight()) { 
if (true) return "";
 };
_m = (int) ((_pnlyear.getHeight()/(double)10));
_mlastpoint = _y;
if (_mlastpoint-_mfirstpoint>0) { 
if (__c.Abs(_mlastpoint-_mfirstpoint)>_m) { 
_mfirstpoint = _y;
_myear = (int) (_myear-1);
if (_myear<_myearmin) { 
_myear = _myearmax;};
_mdaymax = _daysinmonth(_mmonth,_myear);
if (_mday>_mdaymax) { 
_mday = _mdaymax;};
_setdatevalues();
 };
 }else {
if (__c.Abs(_mlastpoint-_mfirstpoint)>_m) { 
_mfirstpoint = _y;
_myear = (int) (_myear+1);
if (_myear>_myearmax) { 
_myear = _myearmin;};
_mdaymax = _daysinmonth(_mmonth,_myear);
if (_mday>_mdaymax) { 
_mday = _mdaymax;};
_setdatevalues();
 };
 };
 break; }
}
;
return "";
}
/**
 * Handler for the optional "SetCurrentDate" label. It moves the selection to today's date and
 * rewrites the nine labels the same way _setdatevalues does.
 */
public String  _setcurrentdate_click() throws Exception{
int[] _arrd = null;
int[] _arrm = null;
int[] _arry = null;
int _i = 0;
_myear = __c.DateTime.GetYear(__c.DateTime.getNow());
_mmonth = __c.DateTime.GetMonth(__c.DateTime.getNow());
// The day maximum is computed from today's month and year before the day itself, so the day wheel
// wraps at the right value.
_mdaymax = _daysinmonth(_mmonth,_myear);
_mday = __c.DateTime.GetDayOfMonth(__c.DateTime.getNow());
_arrd = _getdatevalues(_mday,(int) (1),_mdaymax);
_arrm = _getdatevalues(_mmonth,(int) (1),(int) (12));
_arry = _getdatevalues(_myear,_myearmin,_myearmax);
{
final int step11 = 1;
final int limit11 = (int) (2);
for (_i = (int) (0); (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11))) {
_lblday[_i].setText(BA.ObjectToCharSequence(_arrd[_i]));
_settextsize(_lblday[_i],(float) (24));
_lblmonth[_i].setText(BA.ObjectToCharSequence(_monthnames.Get((int) (_arrm[_i]-1))));
_settextsize(_lblmonth[_i],(float) (20));
_lblyear[_i].setText(BA.ObjectToCharSequence(_arry[_i]));
_settextsize(_lblyear[_i],(float) (24));
 }
};
return "";
}
/**
 * Rewrites the nine wheel labels from _mday, _mmonth and _myear and fits each text to its label.
 * This is called after every wheel step because month names differ in length.
 */
public String  _setdatevalues() throws Exception{
int[] _arrd = null;
int[] _arrm = null;
int[] _arry = null;
int _i = 0;
_arrd = _getdatevalues(_mday,(int) (1),_mdaymax);
_arrm = _getdatevalues(_mmonth,(int) (1),(int) (12));
_arry = _getdatevalues(_myear,_myearmin,_myearmax);
{
final int step5 = 1;
final int limit5 = (int) (2);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_lblday[_i].setText(BA.ObjectToCharSequence(_arrd[_i]));
_settextsize(_lblday[_i],(float) (24));
// Month labels show names, not numbers: the value minus one indexes _monthnames.
_lblmonth[_i].setText(BA.ObjectToCharSequence(_monthnames.Get((int) (_arrm[_i]-1))));
_settextsize(_lblmonth[_i],(float) (20));
_lblyear[_i].setText(BA.ObjectToCharSequence(_arry[_i]));
_settextsize(_lblyear[_i],(float) (24));
 }
};
return "";
}
/**
 * Stores the two typefaces that the next _showdialog applies to the title label and the wheel
 * labels. If an assignment throws, the exception is logged and that font falls back to
 * Typeface.DEFAULT.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msg) throws Exception{
try {
_mtitlefont = _title;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("19699332",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject(__c.Typeface.DEFAULT);
 };
try {
_mmsgfont = _msg;
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.LogImpl("19699339",BA.ObjectToString(__c.LastException(ba)),0);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Fits the label's text to the label's height by bisection and returns the resulting text size, or
 * -1 without changes when the label is hidden. The label must already be laid out with a width and
 * height, because MeasureMultilineTextHeight reads its layout width and the result is compared
 * with its height.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _maxsize) throws Exception{
float _min = 0f;
float _max = 0f;
int _height = 0;
int _lnlh = 0;
float _fontscale = 0f;
if (_lbl.getVisible()==__c.True) { 
_fontscale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_min = (float) (5);
// The upper bound is clamped to at most 144 and at least 6 (one above the lower bound of 5). A
// request of 24 searches between 5 and 24.
_max = (float) (__c.Max(_min+1,__c.Min(_maxsize,144)));
_lbl.setTextSize(_max);
_height = _lbl.getHeight();
_lnlh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// bisect between min and max until the text fits the label height
while ((_max-_min)>.5 || (_lnlh>_height && _min>5)) {
// Each pass tries the midpoint, with the half-step divided by the user's font scale. At scale 1
// with bounds 5 and 24, it tries 14.5: a text height at or above the label height makes 14.5 the
// new upper bound, otherwise it becomes the new lower bound. The passes stop when the gap reaches
// 0.5 or less.
_lbl.setTextSize((float) (_min+(_max-_min)/(double)2/(double)_fontscale));
_lnlh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// A text height equal to the label height counts as too large.
if (_lnlh>=_height) { 
_max = (float) (_min+(_max-_min)/(double)2/(double)_fontscale);}
else {
_min = (float) (_min+(_max-_min)/(double)2/(double)_fontscale);};
 }
;
if (true) return _lbl.getTextSize();
 }else {
if (true) return (float) (-1);
 };
return 0f;
}
/**
 * Builds and shows the dialog for one request map. It creates the overlay and a centered box, then
 * adds the title and optional icon, the three wheels with fading masks and separators, an optional
 * today button, and up to three buttons. The box height is accumulated row by row, the box is
 * centered vertically, and only then is the overlay made visible and _isopen set.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
int _dialogwidth = 0;
int _iconresult = 0;
anywheresoftware.b4a.objects.LabelWrapper _iconfa = null;
anywheresoftware.b4a.objects.LabelWrapper _iconcs = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iconbmp = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmsg = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _boxpnl = null;
anywheresoftware.b4a.objects.LabelWrapper[] _lbls = null;
int _i = 0;
float _bordermax = 0f;
int _margin = 0;
int _dialogheightmax = 0;
int _dialogheightmin = 0;
int _bodyheight = 0;
int _additionalheight = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.PanelWrapper _bodypnl = null;
float _qt = 0f;
float _qa = 0f;
float _rowheight = 0f;
int[] _arrd = null;
int[] _arrm = null;
int[] _arry = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmask = null;
anywheresoftware.b4a.objects.LabelWrapper _setcurrentdatebutton = null;
int _setdatebuttonheight = 0;
CSBuilder _cs = null;
int _buttonnumbers = 0;
int _buttonwidth = 0;
int _buttonheight = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btnpos = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncanc = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnneg = null;
float _btnsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_dialogwidth = 0;
// The dialog takes 70% of the host width in landscape and 90% in portrait. A portrait host 1080 px
// wide gives a 972 px dialog.
if (_mact.getWidth()>_mact.getHeight()) { 
_mportrait = __c.False;
_dialogwidth = (int) (_mact.getWidth()*0.7);
 }else {
_mportrait = __c.True;
_dialogwidth = (int) (_mact.getWidth()*0.9);
 };
_iconresult = _icon_none;
if (_m.Get((Object)("icon"))!= null) { 
// The first true test picks the case: a Bitmap gets an image view, an Integer a FontAwesome label,
// and a SpannableStringBuilder (as a CSBuilder produces) a styled label. Any other type leaves the
// dialog without an icon.
switch (BA.switchObjectToInt(__c.True,_m.Get((Object)("icon")) instanceof Bitmap,_m.Get((Object)("icon")) instanceof Integer,_m.Get((Object)("icon")) instanceof SpannableStringBuilder)) {
case 0: 
_iconresult = _icon_bitmap;
_iconbmp = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iconbmp.Initialize(ba,"");
_iconbmp.setGravity(__c.Gravity.FILL);
 break;
case 1: 
_iconresult = _icon_fa;
_iconfa = new anywheresoftware.b4a.objects.LabelWrapper();
_iconfa.Initialize(ba,"");
_iconfa.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_iconfa.setGravity(__c.Gravity.CENTER);
 break;
case 2: 
_iconresult = _icon_csbuilder;
_iconcs = new anywheresoftware.b4a.objects.LabelWrapper();
_iconcs.Initialize(ba,"");
_iconcs.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_iconcs.setGravity(__c.Gravity.CENTER);
 break;
}
;
 };
// semi-transparent background covering the whole parent
_pnl.Initialize(ba,"dialog");
// Half-transparent black that dims the content behind the dialog and receives outside taps through
// the "dialog" event.
_pnl.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
// Kept hidden while it is assembled, so partial layouts never appear on screen.
_pnl.setVisible(__c.False);
_pnl.setElevation(__c.DipToCurrent((int) (24)));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put((Object)("button"),(Object)(_key_none));
_m1.Put((Object)("event"),_m.Get((Object)("event")));
// The "dialog" key marks this view for _isontop, and the "event" key is read back by _dialog_click
// and _dismisscurrent.
_m1.Put((Object)("dialog"),(Object)("dialogmessage"));
_pnl.setTag(_m1.getObject());
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_boxpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_boxpnl.Initialize(ba,"pnlBox");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_boxpnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Horizontally centered with zero height; each later row adds to the box height, and that height
// is also the top of the next row. A 1080 px overlay with a 972 px box puts the box at left 54.
_pnl.AddView((android.view.View)(_boxpnl.getObject()),(int) ((_pnl.getWidth()-_dialogwidth)/(double)2),(int) (0),_dialogwidth,(int) (0));
_lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmsg.Initialize(ba,"");
_lblmsg.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.LEFT));
_lblmsg.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_lblmsg.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblmsg.setTextColor(_mtitlecolor);
_lblmsg.setTextSize((float) (18));
_lblmsg.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lblmsg.setText(BA.ObjectToCharSequence(_m.Get((Object)("title"))));
// The constants are listed as bitmap, csbuilder, fa, none, so cases 0 to 3 follow that order
// rather than the numeric constant values.
switch (BA.switchObjectToInt(_iconresult,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: 
_boxpnl.AddView((android.view.View)(_iconbmp.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_boxpnl.AddView((android.view.View)(_lblmsg.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_boxpnl.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_iconbmp.setBitmap((android.graphics.Bitmap)(_m.Get((Object)("icon"))));
 break;
case 1: 
_boxpnl.AddView((android.view.View)(_iconcs.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_boxpnl.AddView((android.view.View)(_lblmsg.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_boxpnl.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_iconcs.setText(BA.ObjectToCharSequence(_m.Get((Object)("icon"))));
_settextsize(_iconcs,(float) (72));
 break;
case 2: 
_boxpnl.AddView((android.view.View)(_iconfa.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_boxpnl.AddView((android.view.View)(_lblmsg.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_boxpnl.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_cs = new CSBuilder();
// The Integer icon is turned into one character with Chr and drawn in the FontAwesome typeface
// with the title color.
_cs.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_m.Get((Object)("icon"))))))).PopAll();
_iconfa.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_iconfa,(float) (72));
 break;
case 3: 
_boxpnl.AddView((android.view.View)(_lblmsg.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_boxpnl.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break;
}
;
_lblmsg.setSingleLine(__c.True);
_lblmsg.setEllipsize("END");
// The box started at height 0, so after the title row its height equals the title label's height.
_boxpnl.setHeight((int) (_boxpnl.getHeight()+_lblmsg.getHeight()));
// separator lines: one under the title, two framing the selected row
_lbls = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lbls.length;
for (int i0 = 0;i0 < d0;i0++) {
_lbls[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step81 = 1;
final int limit81 = (int) (2);
for (_i = (int) (0); (step81 > 0 && _i <= limit81) || (step81 < 0 && _i >= limit81); _i = ((int)(0 + _i + step81))) {
_lbls[_i].Initialize(ba,"");
_lbls[_i].setColor(__c.Colors.Black);
 }
};
_bordermax = (float) (__c.DipToCurrent((int) (2)));
// The separator under the title is 2 dip thick and sits at the current bottom of the box.
_boxpnl.AddView((android.view.View)(_lbls[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_boxpnl.getHeight(),(int) (_boxpnl.getWidth()-__c.DipToCurrent((int) (20))),(int) (_bordermax));
_boxpnl.setHeight(_boxpnl.getHeight());
// In a portrait overlay the margin is 25 dip, and the minimum body height drops another 70 dip
// when any button is present. With density 1 and a 2000 px overlay: the maximum is 2000-50-40-2 =
// 1908, the minimum is 1898, or 1828 with buttons, and the body height is min(1828, 150) = 150.
if (_pnl.getHeight()>_pnl.getWidth()) { 
_margin = __c.DipToCurrent((int) (25));
_dialogheightmax = (int) (_pnl.getHeight()-_margin*2-_lblmsg.getHeight()-_bordermax);
_dialogheightmin = (int) (_dialogheightmax-__c.DipToCurrent((int) (10)));
if (_m.Get((Object)("positive"))!= null || _m.Get((Object)("cancel"))!= null || _m.Get((Object)("negative"))!= null) { 
_dialogheightmin = (int) (_dialogheightmin-__c.DipToCurrent((int) (70)));};
 }else {
_margin = __c.DipToCurrent((int) (5));
_dialogheightmax = (int) (_pnl.getHeight()-_margin*2-_lblmsg.getHeight()-_bordermax);
_dialogheightmin = (int) (__c.Min(_dialogheightmax-__c.DipToCurrent((int) (10)),_pnl.getHeight()-__c.DipToCurrent((int) (20))));
 };
// The wheel body is never taller than 150 dip.
_bodyheight = (int) (__c.Min(_dialogheightmin,__c.DipToCurrent((int) (150))));
// space kept free for the buttons on the right side in landscape
_additionalheight = __c.DipToCurrent((int) (130));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (2)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_bodypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_bodypnl.Initialize(ba,"");
_bodypnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// In landscape the body is narrower by 130 dip, which leaves a column on the right for the 100 dip
// wide buttons.
if (_pnl.getHeight()>_pnl.getWidth()) { 
_boxpnl.AddView((android.view.View)(_bodypnl.getObject()),__c.DipToCurrent((int) (10)),(int) (_boxpnl.getHeight()+__c.DipToCurrent((int) (10))),(int) (_boxpnl.getWidth()-__c.DipToCurrent((int) (20))),_bodyheight);
// The extra 20 dip covers the 10 dip gap above the body and 10 dip below it.
_boxpnl.setHeight((int) (_boxpnl.getHeight()+_bodyheight+__c.DipToCurrent((int) (20))));
 }else {
_boxpnl.AddView((android.view.View)(_bodypnl.getObject()),__c.DipToCurrent((int) (10)),(int) (_boxpnl.getHeight()+__c.DipToCurrent((int) (10))),(int) (_boxpnl.getWidth()-_additionalheight),_bodyheight);
_boxpnl.setHeight((int) (_boxpnl.getHeight()+_bodyheight+__c.DipToCurrent((int) (20))));
 };
// These event names send drags to _rotatemonth_touch, _rotateday_touch and _rotateyear_touch.
_pnlmonth.Initialize(ba,"RotateMonth");
_pnlmonth.setColor(_mdatebgcolor);
_pnlday.Initialize(ba,"RotateDay");
_pnlday.setColor(_mdatebgcolor);
_pnlyear.Initialize(ba,"RotateYear");
_pnlyear.setColor(_mdatebgcolor);
// The body is split into three equal columns for day, month and year, and each wheel panel is
// inset a little inside its column.
_qt = (float) (_bodypnl.getWidth()/(double)3);
_qa = (float) (_bodypnl.getHeight()/(double)3);
_bodypnl.AddView((android.view.View)(_pnlday.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (4)),(int) (_qt-__c.DipToCurrent((int) (12))),(int) (_bodypnl.getHeight()-__c.DipToCurrent((int) (8))));
_bodypnl.AddView((android.view.View)(_pnlmonth.getObject()),(int) (__c.DipToCurrent((int) (2))+1*_qt),__c.DipToCurrent((int) (4)),(int) (_qt-__c.DipToCurrent((int) (4))),(int) (_bodypnl.getHeight()-__c.DipToCurrent((int) (8))));
_bodypnl.AddView((android.view.View)(_pnlyear.getObject()),(int) (__c.DipToCurrent((int) (2))+2*_qt),__c.DipToCurrent((int) (4)),(int) (_qt-__c.DipToCurrent((int) (12))),(int) (_bodypnl.getHeight()-__c.DipToCurrent((int) (8))));
_mday = (int) (BA.ObjectToNumber(_m.Get((Object)("day"))));
_mmonth = (int) (BA.ObjectToNumber(_m.Get((Object)("month"))));
_myear = (int) (BA.ObjectToNumber(_m.Get((Object)("year"))));
// A year below 1 becomes the current year; yearMin is raised to at least 1.
if (_myear<1) { 
_myear = __c.DateTime.GetYear(__c.DateTime.getNow());};
_myearmin = (int) (__c.Max(BA.ObjectToNumber(_m.Get((Object)("yearMin"))),1));
_myearmax = (int) (BA.ObjectToNumber(_m.Get((Object)("yearMax"))));
// The range is widened to include the year. With year 2024, yearMin 2030 and yearMax 2020, the
// range becomes 2023..2025.
if (_myearmin>_myear) { 
_myearmin = (int) (_myear-1);};
if (_myearmax<_myear) { 
_myearmax = (int) (_myear+1);};
if (_mmonth<1 || _mmonth>12) { 
_mmonth = __c.DateTime.GetMonth(__c.DateTime.getNow());};
_mdaymax = _daysinmonth(_mmonth,_myear);
// An invalid day becomes today's day of month, clamped to the month length. A day of 31 in
// February 2023 turns into today's day, but never more than 28.
if (_mday<1 || _mday>_mdaymax) { 
_mday = (int) (__c.Min(__c.DateTime.GetDayOfMonth(__c.DateTime.getNow()),_mdaymax));};
// Each wheel shows three rows, so a row is a third of the wheel panel height.
_rowheight = (float) (_pnlday.getHeight()/(double)3);
{
final int step182 = 1;
final int limit182 = (int) (2);
for (_i = (int) (0); (step182 > 0 && _i <= limit182) || (step182 < 0 && _i >= limit182); _i = ((int)(0 + _i + step182))) {
// The labels are initialized again on every call, because the previous dialog's views were removed
// together with its overlay.
_lblday[_i].Initialize(ba,"");
_lblmonth[_i].Initialize(ba,"");
_lblyear[_i].Initialize(ba,"");
_pnlday.AddView((android.view.View)(_lblday[_i].getObject()),__c.DipToCurrent((int) (0)),(int) (_i*_rowheight),_pnlday.getWidth(),(int) (_rowheight));
_pnlmonth.AddView((android.view.View)(_lblmonth[_i].getObject()),__c.DipToCurrent((int) (0)),(int) (_i*_rowheight),_pnlmonth.getWidth(),(int) (_rowheight));
_pnlyear.AddView((android.view.View)(_lblyear[_i].getObject()),__c.DipToCurrent((int) (0)),(int) (_i*_rowheight),_pnlday.getWidth(),(int) (_rowheight));
_lblday[_i].setGravity(__c.Gravity.CENTER);
_lblmonth[_i].setGravity(__c.Gravity.CENTER);
_lblyear[_i].setGravity(__c.Gravity.CENTER);
_lblday[_i].setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_lblmonth[_i].setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_lblyear[_i].setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_lblday[_i].setTextColor(_mdatecolor);
_lblmonth[_i].setTextColor(_mdatecolor);
_lblyear[_i].setTextColor(_mdatecolor);
_lblday[_i].setSingleLine(__c.True);
_lblday[_i].setEllipsize("END");
_lblmonth[_i].setSingleLine(__c.True);
_lblmonth[_i].setEllipsize("END");
_lblyear[_i].setSingleLine(__c.True);
_lblyear[_i].setEllipsize("END");
 }
};
// The texts are set only after the labels have been added with sizes, because _settextsize
// measures against the label's width and height.
_arrd = _getdatevalues(_mday,(int) (1),_mdaymax);
_arrm = _getdatevalues(_mmonth,(int) (1),(int) (12));
_arry = _getdatevalues(_myear,_myearmin,_myearmax);
{
final int step204 = 1;
final int limit204 = (int) (2);
for (_i = (int) (0); (step204 > 0 && _i <= limit204) || (step204 < 0 && _i >= limit204); _i = ((int)(0 + _i + step204))) {
_lblday[_i].setText(BA.ObjectToCharSequence(_arrd[_i]));
_settextsize(_lblday[_i],(float) (24));
_lblmonth[_i].setText(BA.ObjectToCharSequence(_monthnames.Get((int) (_arrm[_i]-1))));
_settextsize(_lblmonth[_i],(float) (20));
_lblyear[_i].setText(BA.ObjectToCharSequence(_arry[_i]));
_settextsize(_lblyear[_i],(float) (24));
 }
};
// fading masks over the upper and lower rows
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// The gradient runs from opaque white at the top to half-transparent white at the bottom over the
// top third, fading the previous row; the mask at 917 does the opposite over the bottom third. The
// middle row stays uncovered.
_gd.Initialize((android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP")),new int[]{__c.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_lblmask = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmask.Initialize(ba,"");
_lblmask.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_bodypnl.AddView((android.view.View)(_lblmask.getObject()),__c.DipToCurrent((int) (3)),__c.DipToCurrent((int) (3)),(int) (_bodypnl.getWidth()-__c.DipToCurrent((int) (6))),(int) (_bodypnl.getHeight()/(double)3));
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize((android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM")),new int[]{__c.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_lblmask = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmask.Initialize(ba,"");
_lblmask.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_bodypnl.AddView((android.view.View)(_lblmask.getObject()),__c.DipToCurrent((int) (3)),(int) (_bodypnl.getHeight()-_qa-__c.DipToCurrent((int) (3))),(int) (_bodypnl.getWidth()-__c.DipToCurrent((int) (6))),(int) (_bodypnl.getHeight()/(double)3));
// The two remaining separators lie at one third and two thirds of the body height.
_bodypnl.AddView((android.view.View)(_lbls[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),(int) (_qa),(int) (_bodypnl.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (2)));
_bodypnl.AddView((android.view.View)(_lbls[(int) (2)].getObject()),__c.DipToCurrent((int) (10)),(int) (2*_qa),(int) (_bodypnl.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (2)));
// The optional today button is a label with event name "SetCurrentDate". An Integer value is drawn
// as a FontAwesome glyph; other values are shown as text. It sits under the body at the body's
// width and adds 40 dip plus 10 dip to the box.
if (_m.Get((Object)("setdatebuttontext"))!= null) { 
_setcurrentdatebutton = new anywheresoftware.b4a.objects.LabelWrapper();
_setcurrentdatebutton.Initialize(ba,"SetCurrentDate");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_setdatebuttonheight = __c.DipToCurrent((int) (40));
_setcurrentdatebutton.setGravity(__c.Gravity.CENTER);
_setcurrentdatebutton.setSingleLine(__c.True);
_setcurrentdatebutton.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_setcurrentdatebutton.setTextColor(__c.Colors.Black);
switch (BA.switchObjectToInt(__c.True,_m.Get((Object)("setdatebuttontext")) instanceof Integer)) {
case 0: 
_cs = new CSBuilder();
_cs.Initialize().Color(__c.Colors.Black).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_m.Get((Object)("setdatebuttontext"))))))).PopAll();
_setcurrentdatebutton.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break;
default: 
_setcurrentdatebutton.setText(BA.ObjectToCharSequence(_m.Get((Object)("setdatebuttontext"))));
 break;
}
;
_boxpnl.AddView((android.view.View)(_setcurrentdatebutton.getObject()),__c.DipToCurrent((int) (10)),_boxpnl.getHeight(),(int) (_bodypnl.getWidth()-__c.DipToCurrent((int) (0))),_setdatebuttonheight);
_boxpnl.setHeight((int) (_boxpnl.getHeight()+_setdatebuttonheight+__c.DipToCurrent((int) (10))));
// The text is fitted after the label has been added, for the same measuring reason as the wheel
// labels.
_settextsize(_setcurrentdatebutton,(float) (24));
 };
// A single drawable instance is given as the background of every button created below.
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_buttonnumbers = (int) (0);
_buttonwidth = __c.DipToCurrent((int) (100));
_buttonheight = __c.DipToCurrent((int) (40));
// Each present button uses the event name "Button", so it reaches _button_click, and carries a tag
// map with its key and the event name. An Integer caption becomes a 35-size FontAwesome glyph;
// other values are shown as text.
if (_m.Get((Object)("positive"))!= null) { 
_btnpos = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnpos.Initialize(ba,"Button");
_btnpos.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btnpos.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.Initialize();
_mm.Put((Object)("button"),(Object)(_key_positive));
_mm.Put((Object)("event"),_m.Get((Object)("event")));
_btnpos.setTag(_mm.getObject());
_btnpos.setTextColor(_mposcolor);
_btnpos.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,_m.Get((Object)("positive")) instanceof Integer)) {
case 0: 
_cs = new CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_m.Get((Object)("positive"))))))).PopAll();
_btnpos.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The positive button sets the count to 1 rather than adding to it; it is the first one checked,
// so the result is the same.
_buttonnumbers = (int) (1);
 break;
default: 
_btnpos.setText(BA.ObjectToCharSequence(_m.Get((Object)("positive"))));
_buttonnumbers = (int) (1);
 break;
}
;
 };
if (_m.Get((Object)("cancel"))!= null) { 
_buttonnumbers = (int) (_buttonnumbers+1);
_btncanc = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncanc.Initialize(ba,"Button");
_btncanc.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btncanc.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.Initialize();
_mm.Put((Object)("button"),(Object)(_key_cancel));
_mm.Put((Object)("event"),_m.Get((Object)("event")));
_btncanc.setTag(_mm.getObject());
_btncanc.setTextColor(_mcanccolor);
_btncanc.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,_m.Get((Object)("cancel")) instanceof Integer)) {
case 0: 
_cs = new CSBuilder();
_cs.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_m.Get((Object)("cancel"))))))).PopAll();
_btncanc.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break;
default: 
_btncanc.setText(BA.ObjectToCharSequence(_m.Get((Object)("cancel"))));
 break;
}
;
 };
if (_m.Get((Object)("negative"))!= null) { 
_buttonnumbers = (int) (_buttonnumbers+1);
_btnneg = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnneg.Initialize(ba,"Button");
_btnneg.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btnneg.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.Initialize();
_mm.Put((Object)("button"),(Object)(_key_negative));
_mm.Put((Object)("event"),_m.Get((Object)("event")));
_btnneg.setTag(_mm.getObject());
_btnneg.setTextColor(_mnegcolor);
_btnneg.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,_m.Get((Object)("negative")) instanceof Integer)) {
case 0: 
_cs = new CSBuilder();
_cs.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_m.Get((Object)("negative"))))))).PopAll();
_btnneg.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break;
default: 
_btnneg.setText(BA.ObjectToCharSequence(_m.Get((Object)("negative"))));
 break;
}
;
 };
if (_mportrait==__c.True) { 
// In portrait the buttons share the box width in one row with 10 dip gaps. A 972 px box with three
// buttons at density 1 gives (972-10-30)/3 = 310 px each.
_buttonwidth = (int) ((_boxpnl.getWidth()-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_buttonnumbers)/(double)_buttonnumbers);
_buttonheight = __c.DipToCurrent((int) (40));
 }else {
_buttonwidth = __c.DipToCurrent((int) (100));
_buttonheight = __c.DipToCurrent((int) (40));
 };
// portrait: buttons in a row below the body; landscape: stacked to the right of it
switch (BA.switchObjectToInt(_buttonnumbers,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: 
// With no buttons the height is 0, so the step at 1134 adds no row.
_buttonheight = (int) (0);
 break;
case 1: 
// With a single button, whichever of the three is present goes to the first slot: left in
// portrait, at the body's top on the right in landscape.
if (_mportrait==__c.True) { 
if (_m.Get((Object)("positive"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnpos.getObject()),__c.DipToCurrent((int) (10)),_boxpnl.getHeight(),_buttonwidth,_buttonheight);};
if (_m.Get((Object)("cancel"))!= null) { 
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),__c.DipToCurrent((int) (10)),_boxpnl.getHeight(),_buttonwidth,_buttonheight);};
if (_m.Get((Object)("negative"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnneg.getObject()),__c.DipToCurrent((int) (10)),_boxpnl.getHeight(),_buttonwidth,_buttonheight);};
 }else {
if (_m.Get((Object)("positive"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnpos.getObject()),(int) (_boxpnl.getWidth()-_buttonwidth)-__c.DipToCurrent((int) (10)),_bodypnl.getTop(),_buttonwidth,_buttonheight);};
if (_m.Get((Object)("cancel"))!= null) { 
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),(int) (_boxpnl.getWidth()-_buttonwidth)-__c.DipToCurrent((int) (10)),_bodypnl.getTop(),_buttonwidth,_buttonheight);};
if (_m.Get((Object)("negative"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnneg.getObject()),(int) (_boxpnl.getWidth()-_buttonwidth)-__c.DipToCurrent((int) (10)),_bodypnl.getTop(),_buttonwidth,_buttonheight);};
 };
 break;
case 2: 
// With two buttons the order is negative, cancel, positive. Cancel takes the second slot only when
// negative is present, and positive always takes the second slot. In landscape the slots are
// stacked 50 dip apart.
if (_mportrait==__c.True) { 
if (_m.Get((Object)("negative"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnneg.getObject()),__c.DipToCurrent((int) (10)),_boxpnl.getHeight(),_buttonwidth,_buttonheight);};
if (_m.Get((Object)("cancel"))!= null) { 
if (_m.Get((Object)("negative"))!= null) { 
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),__c.DipToCurrent((int) (20))+_buttonwidth,_boxpnl.getHeight(),_buttonwidth,_buttonheight);}
else {
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),__c.DipToCurrent((int) (10)),_boxpnl.getHeight(),_buttonwidth,_buttonheight);};
 };
if (_m.Get((Object)("positive"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnpos.getObject()),__c.DipToCurrent((int) (20))+_buttonwidth,_boxpnl.getHeight(),_buttonwidth,_buttonheight);};
 }else {
if (_m.Get((Object)("negative"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnneg.getObject()),(int) (_boxpnl.getWidth()-_buttonwidth)-__c.DipToCurrent((int) (10)),_bodypnl.getTop(),_buttonwidth,_buttonheight);};
if (_m.Get((Object)("cancel"))!= null) { 
if (_m.Get((Object)("negative"))!= null) { 
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),(int) (_boxpnl.getWidth()-_buttonwidth)-__c.DipToCurrent((int) (10)),_bodypnl.getTop()+__c.DipToCurrent((int) (50)),_buttonwidth,_buttonheight);}
else {
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),(int) (_boxpnl.getWidth()-_buttonwidth)-__c.DipToCurrent((int) (10)),_bodypnl.getTop(),_buttonwidth,_buttonheight);};
 };
if (_m.Get((Object)("positive"))!= null) { 
_boxpnl.AddView((android.view.View)(_btnpos.getObject()),(int) (_boxpnl.getWidth()-_buttonwidth)-__c.DipToCurrent((int) (10)),_bodypnl.getTop()+__c.DipToCurrent((int) (50)),_buttonwidth,_buttonheight);};
 };
 break;
// All three buttons: negative, cancel, positive from left to right in portrait, or from top to
// bottom 50 dip apart in landscape.
case 3: 
if (_mportrait==__c.True) { 
_boxpnl.AddView((android.view.View)(_btnneg.getObject()),__c.DipToCurrent((int) (10)),_boxpnl.getHeight(),_buttonwidth,_buttonheight);
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),__c.DipToCurrent((int) (20))+_buttonwidth,_boxpnl.getHeight(),_buttonwidth,_buttonheight);
_boxpnl.AddView((android.view.View)(_btnpos.getObject()),__c.DipToCurrent((int) (30))+_buttonwidth+_buttonwidth,_boxpnl.getHeight(),_buttonwidth,_buttonheight);
 }else {
_boxpnl.AddView((android.view.View)(_btnneg.getObject()),(int) (_boxpnl.getWidth()-_buttonwidth)-__c.DipToCurrent((int) (10)),_bodypnl.getTop(),_buttonwidth,_buttonheight);
_boxpnl.AddView((android.view.View)(_btncanc.getObject()),(int) (_boxpnl.getWidth()-_buttonwidth)-__c.DipToCurrent((int) (10)),_bodypnl.getTop()+__c.DipToCurrent((int) (50)),_buttonwidth,_buttonheight);
_boxpnl.AddView((android.view.View)(_btnpos.getObject()),(int) (_boxpnl.getWidth()-_buttonwidth)-__c.DipToCurrent((int) (10)),_bodypnl.getTop()+__c.DipToCurrent((int) (100)),_buttonwidth,_buttonheight);
 };
 break;
}
;
// the smallest fitting text size of the text buttons is applied to all buttons
_btnsize = (float) (144);
if (_m.Get((Object)("positive"))!= null) { 
// The height is set first because _settextsize fits against the view's height.
_btnpos.setHeight(_buttonheight);
if (_m.Get((Object)("positive")) instanceof String) { 
// Button is a TextView subclass, so it can be wrapped as a LabelWrapper and go through the same
// fitting code.
_btnsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnpos.getObject()))),(float) (24)),144));};
 };
if (_m.Get((Object)("cancel"))!= null) { 
_btncanc.setHeight(_buttonheight);
if (_m.Get((Object)("cancel")) instanceof String) { 
_btnsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btncanc.getObject()))),(float) (24)),_btnsize));};
 };
if (_m.Get((Object)("negative"))!= null) { 
_btnneg.setHeight(_buttonheight);
if (_m.Get((Object)("negative")) instanceof String) { 
_btnsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnneg.getObject()))),(float) (24)),_btnsize));};
 };
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// GetAllViewsRecursive visits every descendant of the box. Only the three dialog buttons carry tag
// maps with a "button" key, so only they receive the common size.
final anywheresoftware.b4a.BA.IterableList group217 = _boxpnl.GetAllViewsRecursive();
final int groupLen217 = group217.getSize()
;int index217 = 0;
;
for (; index217 < groupLen217;index217++){
_cvw.setObject((android.view.View)(group217.Get(index217)));
if (_cvw.getObjectOrNull() instanceof android.widget.Button && _cvw.getTag()!= null) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_cvw.getObject()));
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
if (_mm.ContainsKey((Object)("button"))) { 
_btn.setTextSize(_btnsize);
 };
 };
 }
};
// Only a portrait-shaped overlay adds the button row and a 10 dip gap; in landscape the buttons
// sit beside the body.
if (_pnl.getHeight()>_pnl.getWidth()) { 
if (_buttonheight!=0) { 
_boxpnl.setHeight((int) (_boxpnl.getHeight()+_buttonheight));
_boxpnl.setHeight((int) (_boxpnl.getHeight()+__c.DipToCurrent((int) (10))));};
 };
// Centered vertically but never above the margin. A 2000 px overlay with a 400 px box gives a top
// of 800.
_boxpnl.setTop((int) (__c.Max(_margin,(_pnl.getHeight()-_boxpnl.getHeight())/(double)2)));
// before API 21 there is no elevation, so a shadow panel is drawn instead
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The translucent border of width _mborder acts as a shadow. The panel is _mborder larger and
// shifted by half of it, so the border surrounds the box evenly, and BringToFront keeps the box
// above it.
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_boxpnl.getLeft()-_mborder/(double)2),(int) (_boxpnl.getTop()-_mborder/(double)2),(int) (_boxpnl.getWidth()+_mborder),(int) (_boxpnl.getHeight()+_mborder));
_boxpnl.BringToFront();
 }else {
// One step above the overlay's 24 dip elevation, so the box is drawn over the overlay with a
// shadow.
_boxpnl.setElevation((float) (_pnl.getElevation()+1));
 };
// Shown and flagged as open only after everything is built, so _isopened and _keypress see a
// complete dialog.
_pnl.setVisible(__c.True);
_isopen = __c.True;
return "";
}

/**
 * Only records the sender and reports SubNotFound for every name, so no handler is run from here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

 /**
  * Entry point for RunMethod calls that pass a label's text as a String; it delegates to the
  * CharSequence version.
  */
 public int MeasureMultilineTextHeight(
        TextView textView, String text)
    {
        return MeasureMultilineTextHeight(textView, (CharSequence)text);
    }

 /**
  * Lays the text out with the label's paint and its layout width minus horizontal padding, with
  * normal line spacing and font padding included. getLineTop(lineCount) is the total height of all
  * lines. The average line height is stored for getLastLineHeight: three lines totaling 90 px
  * store 30.
  */
 public int MeasureMultilineTextHeight(
    TextView textView, CharSequence text
){
        TextPaint paint = textView.getPaint();
        int width = textView.getLayoutParams().width
            - textView.getPaddingLeft() - textView.getPaddingRight();
        StaticLayout staticLayout = new StaticLayout(text,paint,width,
                                                     Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,true);
        lastLineHeight = staticLayout.getLineTop(staticLayout.getLineCount())/staticLayout.getLineCount();
        return staticLayout.getLineTop(staticLayout.getLineCount());
    }

    /**
     * Returns the value stored by the most recent MeasureMultilineTextHeight call, or 0 before any
     * call.
     */
    public  int getLastLineHeight() {
        return lastLineHeight;
    }

 /**
  * The user's font size setting from the system configuration; 1.0 means the default size.
  * _settextsize divides its bisection steps by it.
  */
 public float getUserFontScale() {
        return BA.applicationContext.getResources().getConfiguration().fontScale;
    }

 /**
  * _showdialog compares this with 21 to choose between a shadow panel and elevation.
  */
 public static  int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

}

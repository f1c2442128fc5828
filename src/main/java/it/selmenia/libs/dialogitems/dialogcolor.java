/*
 * Builds a modal colour-picker dialog at run time on top of the panel given to _initialize, and
 * reports the chosen colour to a sub in the caller's module. _addcolordialog queues a description
 * Map in _msglist, and _showdialog lays out the head of the queue while _isopen is true. Every
 * dismissal path (_button_click, _dialog_click, _dismisscurrent through _keypress) removes the
 * overlay, posts "<event>_Click" with a button key and the last ARGB array, drops the head and
 * shows the next entry. A wheel touch (_cpicker_touch) samples a pixel and rebuilds a
 * white-to-colour-to-black strip, then _cspan_touch samples that strip into _margb. The native
 * helpers at the end are reached through _nativeme.RunMethod on this same object.
 */
package it.selmenia.libs.dialogitems;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * All dialog state lives in instance fields, so one instance drives one visible dialog at a time,
 * and _showdialog recreates the overlay, wheel, strip and slider views each time it runs.
 */
public class dialogcolor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded from the class by the first instance that initializes and
     * is reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    
/**
 * Creates the BA only when this instance has none, then runs _class_globals (by reflection in
 * shell mode, otherwise through raiseEvent2), which resets every field; any state set before
 * _initialize is therefore lost.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogcolor");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
    }
    
    if (BA.isShellModeRuntimeCheck(ba)) {
          this.getClass().getMethod("_class_globals", dialogcolor.class).invoke(this, new Object[] {null});
        }
    else
        ba.raiseEvent2(null, true, "class_globals", false);
}

                                      
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Object whose "<event>_Click" subs receive the result; set by _initialize.
 */
public Object _mmodule = null;
/**
 * FIFO of dialog Maps; while _isopen is true, index 0 is the entry on screen.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
public boolean _isopen = false;
/**
 * Read by _dialog_click and _keypress; when false, a click on the dim backdrop is ignored and the
 * back key is consumed without closing.
 */
public boolean _candismiss = false;
public boolean _aspectratio = false;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _mcpicker = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _mcvspick = null;
/**
 * Child of the transparent frame around the wheel, sized 2 * padding, so setting its left/top to a
 * wheel coordinate centres it on that point.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mpointer = null;
public anywheresoftware.b4a.objects.PanelWrapper _mslider = null;
public anywheresoftware.b4a.objects.LabelWrapper _mtitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _mlblspan = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _mcvsspan = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
public int _mborder = 0;
public boolean _mportrait = false;
/**
 * Touch area of the gradient strip (event prefix cSpan); the slider moves inside it and its size
 * sets the range that _cspan_touch maps onto the strip bitmap.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mbrdoverlay = null;
/**
 * Last picked colour as {A, R, G, B}; replaced, not modified, on each pick, and passed as the
 * second argument of every callback.
 */
public int[] _margb = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
/**
 * Button keys sent as the first callback argument: 0 for a backdrop click or _dismisscurrent, 1 to
 * 3 for the positive, cancel and negative buttons.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
/**
 * Icon kinds chosen in _showdialog from the runtime type of the "icon" entry.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * positive, cancel and negative may be null (no button), an Integer (shown as a FontAwesome glyph
 * of that char code) or anything else (shown as text). icon may be a Bitmap, an Integer glyph code
 * or a SpannableStringBuilder, and any other type gets no icon.
 */
public String  _addcolordialog(String _title,Object _positive,Object _cancel,Object _negative,Object _icon,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("title"),(Object)(_title));
_mp.Put((Object)("positive"),_positive);
_mp.Put((Object)("cancel"),_cancel);
_mp.Put((Object)("negative"),_negative);
_mp.Put((Object)("icon"),_icon);
_mp.Put((Object)("event"),(Object)(_event));
// The request is queued even when a dialog is open; it waits until earlier entries are dismissed.
_msglist.Add((Object)(_mp.getObject()));
// Only when nothing is open is the queue head shown; dismissal paths drop the head and show the
// next, so after them the queue is empty whenever _isopen is false, and the head is the entry just
// added.
if (__c.Not(_isopen)) { 
_mp.Initialize();
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mp);
 };
return "";
}
/**
 * Handler for the dialog buttons (event prefix Button). The sender's tag is the Map built in
 * _showdialog with its "button" key and "event" name.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
// The overlay is removed and _isopen cleared before the callback is queued, so a handler that
// calls _addcolordialog sees no open dialog.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
// Without a matching sub the callback is skipped, but the queue still advances.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_mp.Get((Object)("event")))+"_Click")) { 
// CallSubDelayed3 posts the call, so it runs after this method returns, by which time the next
// queued dialog may already be on screen.
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mp.Get((Object)("event")))+"_Click",_mp.Get((Object)("button")),(Object)(_margb));
 };
// The size check keeps RemoveAt safe when _dismissall has emptied the queue.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_mp.Initialize();
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mp);
 };
return "";
}
/**
 * Reset run from innerInitialize; _mborder is a raw pixel count used for the pre-API-21 shadow,
 * not a dip value.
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
_mcpicker = new anywheresoftware.b4a.objects.PanelWrapper();
_mcvspick = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_mpointer = new anywheresoftware.b4a.objects.PanelWrapper();
_mslider = new anywheresoftware.b4a.objects.PanelWrapper();
_mtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mlblspan = new anywheresoftware.b4a.objects.PanelWrapper();
_mcvsspan = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_mportrait = false;
_mbrdoverlay = new anywheresoftware.b4a.objects.PanelWrapper();
_margb = new int[(int) (0)];
;
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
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
 * Takes effect immediately for _dialog_click and _keypress on the open dialog.
 */
public String  _clickoutsidetodismiss(boolean _dismiss) throws Exception{
_candismiss = _dismiss;
return "";
}
/**
 * Touch handler for the wheel panel (event prefix cPicker); x and y are in the wheel's own
 * coordinates.
 */
public String  _cpicker_touch(int _action,float _x,float _y) throws Exception{
float _cx = 0f;
float _cy = 0f;
int _clrpat = 0;
int[] _argb = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gdrw = null;
_cx = 0f;
_cy = 0f;
// Example: width 200 gives centre (100, 100) and limit 99; touch (190, 100) is 90 away and
// accepted, touch (0, 0) is about 141 away and ignored, so corner pixels outside the circle are
// never sampled.
_cx = (float) (_mcpicker.getWidth()/(double)2);
_cy = (float) (_mcpicker.getHeight()/(double)2);
// only touches inside the colour wheel are handled
if (__c.Sqrt(__c.Power(_x-_cx,2)+__c.Power(_y-_cy,2))<=_mcpicker.getWidth()/(double)2-1) { 
// The canvas was initialized on the wheel view in _showdialog, so its bitmap holds the pattern and
// GetPixel reads the colour under the finger.
_clrpat = _mcvspick.getBitmap().GetPixel((int) (_x),(int) (_y));
_mpointer.setLeft((int) (_x));
_mpointer.setTop((int) (_y));
_argb = _parsecolor(_clrpat);
_gdrw = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// The strip runs horizontally (LEFT_RIGHT) in portrait and vertically in landscape, white at one
// end and black at the other, with the picked colour, alpha included, in the middle.
_gdrw.Initialize((android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,BA.ObjectToString(((_mportrait) ? ((Object)("LEFT_RIGHT")) : ((Object)("TOP_BOTTOM")))))),new int[]{__c.Colors.White,__c.Colors.ARGB(_argb[(int) (0)],_argb[(int) (1)],_argb[(int) (2)],_argb[(int) (3)]),__c.Colors.Black});
_mlblspan.setBackground(_gdrw.getObject());
// The canvas is re-initialized after the background change so its bitmap reflects the new gradient
// before _cspan_touch samples it.
_mcvsspan.Initialize((android.view.View)(_mlblspan.getObject()));
// Samples the centre of the strip, so each wheel pick resets the slider to the middle and _margb
// to roughly the wheel colour; the action value is not read by _cspan_touch.
_cspan_touch((int) (2),(float) (_mbrdoverlay.getWidth()/(double)2),(float) (_mbrdoverlay.getHeight()/(double)2));
 };
return "";
}
/**
 * Touch handler for the strip area (event prefix cSpan). It clamps the slider inside the area,
 * fixes the cross coordinate to the strip's middle and maps the position onto the strip bitmap.
 */
public String  _cspan_touch(int _action,float _x,float _y) throws Exception{
int _colr = 0;
_colr = 0;
if (_mportrait) { 
// Portrait clamp to [slider/2, width - slider/2] keeps the slider fully inside the area.
_x = (float) (__c.Min(_x,_mbrdoverlay.getWidth()-_mslider.getWidth()/(double)2));
_x = (float) (__c.Max(_x,_mslider.getWidth()/(double)2));
_mslider.setLeft((int) (_x-_mslider.getWidth()/(double)2));
_y = (float) (_mlblspan.getTop()+_mlblspan.getHeight()/(double)2);
// Example at density 1: overlay 300 wide and slider 30 give range 15..285; the strip is 266 wide,
// so x = 150 maps to (150 - 15) * 265 / 270 = 132.
_x = (float) (_map((int) (_x),(int) (_mslider.getWidth()/(double)2),(int) (_mbrdoverlay.getWidth()-_mslider.getWidth()/(double)2),(int) (0),_mcvsspan.getBitmap().getWidth()-1));
 }else {
_y = (float) (__c.Min(_y,_mbrdoverlay.getHeight()-_mslider.getHeight()/(double)2));
_y = (float) (__c.Max(_y,_mslider.getHeight()/(double)2));
_mslider.setTop((int) (_y-_mslider.getHeight()/(double)2));
_x = (float) (_mlblspan.getLeft()+_mlblspan.getWidth()/(double)2);
// Landscape uses the same mapping on the vertical axis against the strip bitmap height.
_y = (float) (_map((int) (_y),(int) (_mslider.getHeight()/(double)2),(int) (_mbrdoverlay.getHeight()-_mslider.getHeight()/(double)2),(int) (0),_mcvsspan.getBitmap().getHeight()-1));
 };
try { 
// On any exception here (for example a coordinate outside the bitmap) the previous _margb and
// slider colour are kept and the error is only logged.
_colr = _mcvsspan.getBitmap().GetPixel((int) (_x),(int) (_y));
_margb = _parsecolor(_colr);
_mslider.setColor(_colr);
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("122937635",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * The colours are read when views are built, so changes apply from the next _showdialog, not to a
 * dialog already on screen.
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
 * Click on the full-screen backdrop _pnl (event prefix dialog); its tag carries the event name of
 * the dialog shown.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p.getTag()));
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_mp.Get((Object)("event")))+"_Click")) { 
// A backdrop dismissal always reports _key_none along with the last picked colour.
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mp.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_margb));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_mp.Initialize();
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mp);
 };
 };
return "";
}
/**
 * Empties the queue and closes the overlay without calling any handler; does nothing when no
 * dialog is open, so queued entries then remain.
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
 * Closes the open dialog as a backdrop click would, but regardless of _candismiss. The "button"
 * read from _pnl's tag is always _key_none.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.Map _next = null;
if (_isopen) { 
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_mp.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mp.Get((Object)("event")))+"_Click",_mp.Get((Object)("button")),(Object)(_margb));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_next = new anywheresoftware.b4a.objects.collections.Map();
_next.Initialize();
_next.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_next);
 };
 };
return "";
}
/**
 * Returns the StaticLayout height of the label's text at its layout width, raised to at least
 * _minh.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _v,int _minh) throws Exception{
int _h = 0;
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_v.getObject()),(Object)(_v.getText())})));
_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null));
return (int) (__c.Max(_minh,_h));
}
public String  _getpoint(int _clr,int _radius,boolean _isinner) throws Exception{
_parsecolor(_clr);
return "";
}
/**
 * Must run before _addcolordialog: innerInitialize resets the fields, and _msglist is initialized
 * only here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _act,Object _module) throws Exception{
innerInitialize(_ba);
// Binds _nativeme to this instance so RunMethod reaches the native helpers at the end of the
// class.
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
_mact = _act;
_msglist.Initialize();
_isopen = __c.False;
// Defaults: backdrop and back key may dismiss, all texts black, default title font.
_candismiss = __c.True;
_aspectratio = __c.True;
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mtitlefont.setObject(__c.Typeface.DEFAULT);
return "";
}
/**
 * Returns true only when our overlay is the last child of the host panel among views whose Map tag
 * has a "dialog" key. Example: children [content, ours, another dialog] give true, then false, so
 * the result is false; a missing overlay gives false.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _n = 0;
int _i = 0;
boolean _ontop = false;
anywheresoftware.b4a.objects.collections.Map _mp = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_n = (int) (_mact.getNumberOfViews()-1);
// later views lie above earlier ones, so the last match decides
for (_i = 0; _i <= _n; _i++) {
_v.setObject((android.view.View)(_mact.GetView(_i).getObject()));
// Matching is by identity with the current _pnl, so only the overlay built by the latest
// _showdialog counts.
if (_v.getObjectOrNull() instanceof android.view.ViewGroup && _v.equals((android.view.View)(_pnl.getObject()))) {
_ontop = __c.True;
 }else {
if (__c.Not(_v.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap)) { 
 }else {
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
if (_mp.ContainsKey((Object)("dialog"))) { 
_ontop = __c.False;
 };
 };
 }
};
return _ontop;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Returns true when it consumed the back key. It does so while our dialog is open and on top even
 * if dismissal is disabled, so the back key cannot pass through to the host.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
return __c.True;
 }else {
return __c.True;
 }
 }else {
return __c.False;
 }
}
/**
 * Linear rescale with truncation toward zero. Example: map(150, 15, 285, 0, 265) = 132. When
 * fromHigh equals fromLow the double division gives NaN (cast to 0) or an infinity (cast to the
 * int limit).
 */
public int  _map(int _value,int _fromlow,int _fromhigh,int _tolow,int _tohigh) throws Exception{
return (int) ((_value-_fromlow)*(_tohigh-_tolow)/(double)(_fromhigh-_fromlow)+_tolow);
}
public float  _mapfloat(float _value,float _fromlow,float _fromhigh,float _tolow,float _tohigh) throws Exception{
return (float) ((_value-_fromlow)*(_tohigh-_tolow)/(double)(_fromhigh-_fromlow)+_tolow);
}
/**
 * Splits a packed colour into {A, R, G, B}. Example: 0xFF336699 gives {255, 51, 102, 153}; the
 * unsigned shift keeps alpha in 0..255 instead of negative.
 */
public int[]  _parsecolor(int _n) throws Exception{
int[] _res = null;
_res = new int[(int) (4)];
;
_res[(int) (0)] = __c.Bit.UnsignedShiftRight(__c.Bit.And(_n,(int) (0xff000000)),(int) (24));
_res[(int) (1)] = __c.Bit.UnsignedShiftRight(__c.Bit.And(_n,(int) (0xff0000)),(int) (16));
_res[(int) (2)] = __c.Bit.UnsignedShiftRight(__c.Bit.And(_n,(int) (0xff00)),(int) (8));
_res[(int) (3)] = __c.Bit.And(_n,(int) (0xff));
return _res;
}
/**
 * Draws a square szh x szh bitmap pixel by pixel: inside the inscribed circle each channel falls
 * with the squared distance from its anchor point, and outside it is white. The cost grows with
 * szh squared.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _pattern(int _szh,boolean _hsv) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
int _clr = 0;
int _radius = 0;
int _halfw = 0;
int _halfh = 0;
int _maxd = 0;
int _x = 0;
int _y = 0;
int _dx = 0;
int _dy = 0;
int _red = 0;
int _green = 0;
int _blue = 0;
double _factor = 0;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// For odd sizes the integer cast truncates, e.g. 201 gives a radius and centre of 100.
_radius = (int) (_szh/(double)2);
_halfw = (int) (_szh/(double)2);
_halfh = (int) (_szh/(double)2);
_maxd = (int) (__c.Power(_radius,2));
_bmp.InitializeMutable(_szh,_szh);
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// colour wheel: red fades from the right edge, green from the left edge, blue from the bottom
for (_x = 0; _x <= _szh-1; _x++) {
for (_y = 0; _y <= _szh-1; _y++) {
if (__c.Power(_x-_halfw,2)+__c.Power(_y-_halfh,2)<_maxd) { 
_dx = (int) (_x-_szh);
_dy = (int) (_y-_halfh);
// Power returns a double, so the division is not integer division. Example at szh = 200, centre
// (100, 100): distance squared 10000 / 40000 * 256 = 64, so red, green and blue are each 191.
_red = (int) ((255-(_dx*_dx+_dy*_dy)/__c.Power(_szh,2)*256));
_dx = (int) (_x-0);
_dy = (int) (_y-_halfh);
_green = (int) ((255-(_dx*_dx+_dy*_dy)/__c.Power(_szh,2)*256));
_dx = (int) (_x-_halfw);
_dy = (int) (_y-_szh);
_blue = (int) ((255-(_dx*_dx+_dy*_dy)/__c.Power(_szh,2)*256));
if (_hsv) { 
// With hsv each channel is divided by value/255, which lifts the brightest channel to about 255.
// Example: the centre's grey 191,191,191 has value 191, factor about 0.749, and becomes white.
_factor = _rgbtohsvint(_red,_green,_blue)[(int) (2)]/(double)255;
_clr = __c.Colors.RGB((int) (_red/(double)_factor),(int) (_green/(double)_factor),(int) (_blue/(double)_factor));
 }else {
_clr = __c.Colors.RGB(_red,_green,_blue);
 };
_cvs.DrawPoint((float) (_x),(float) (_y),_clr);
 }else {
_cvs.DrawPoint((float) (_x),(float) (_y),__c.Colors.RGB((int) (255),(int) (255),(int) (255)));
 };
 }
 }
return _cvs.getBitmap();
}
/**
 * Gives clicks on the dialog box a handler that does nothing.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Rotates the hue by 180 degrees through the float HSV helpers. Example: red 255,0,0 becomes hue
 * 180, saturation 100, value 100, then cyan 0,255,255.
 */
public int[]  _rgbcomplementarycolor(int _r,int _g,int _b) throws Exception{
float[] _hva = null;
int[] _rgb = null;
float _h = 0f;
float _s = 0f;
float _v = 0f;
__c.LogImpl("123134212","Complementary color RGB input; "+BA.NumberToString(_r)+","+BA.NumberToString(_g)+","+BA.NumberToString(_b),0);
_hva = _rgbtohsvfloat(_r,_g,_b);
__c.LogImpl("123134214","Complementary color HSV output: "+BA.NumberToString(_hva[(int) (0)])+","+BA.NumberToString(_hva[(int) (1)])+","+BA.NumberToString(_hva[(int) (2)]),0);
// RGB2HSV returns all three values in 0..1, while HSV2RGB expects degrees and percentages, hence
// the scaling.
_h = (float) (_hva[(int) (0)]*360);
_s = (float) (_hva[(int) (1)]*100);
_v = (float) (_hva[(int) (2)]*100);
// rotate the hue by 180 degrees
_h = _h+180;
// Hue after rotation is in 180..540, so one subtraction brings it back to at most 360; 360 itself
// is handled as 0 inside HSV2RGB.
if (_h>360) { 
_h = _h-360;
 };
_rgb = (int[])(_nativeme.RunMethod("HSV2RGB",new Object[]{(Object)(_h),(Object)(_s),(Object)(_v)}));
// Greys have zero saturation, so rotating the hue returns the input; then each channel is inverted
// instead. Example: 128,128,128 gives 127,127,127.
if (_rgb[(int) (0)]==_r && _rgb[(int) (1)]==_g && _rgb[(int) (2)]==_b) { 
_rgb[(int) (0)] = (int) (255-_r);
_rgb[(int) (1)] = (int) (255-_g);
_rgb[(int) (2)] = (int) (255-_b);
 };
return _rgb;
}
public float[]  _rgbtohsvfloat(int _red,int _green,int _blue) throws Exception{
return (float[])(_nativeme.RunMethod("RGB2HSV",new Object[]{(Object)(_red),(Object)(_green),(Object)(_blue)}));
}
/**
 * Integer HSV on a 0..255 scale, with 43 units per sixth of the hue circle and offsets 85 and 171
 * for green and blue maxima. Example: 255,0,0 gives {0, 255, 255}, and 0,0,255 gives hue 171.
 */
public int[]  _rgbtohsvint(int _red,int _green,int _blue) throws Exception{
int _min = 0;
int _max = 0;
int[] _hsv = null;
_min = (int) (__c.Min(__c.Min(_red,_green),_blue));
_max = (int) (__c.Max(__c.Max(_red,_green),_blue));
_hsv = new int[(int) (3)];
;
// Black (max 0) yields all zeros and avoids dividing by max.
if (_max==0) { 
_hsv[(int) (0)] = (int) (0);
_hsv[(int) (1)] = (int) (0);
_hsv[(int) (2)] = _max;
 }else {
int _s = (int) ((255.0*(_max-_min)/_max));
if (_s==0) { 
_hsv[(int) (0)] = (int) (0);
_hsv[(int) (1)] = _s;
_hsv[(int) (2)] = _max;
 }else {
int _h = 0;
double _tmp = 0;
if (_max==_red) { 
// Hue is not wrapped: 255,0,128 gives 43 * (-128) / 255 = -21.58, truncated to -21.
_tmp = ((43.0*(_green-_blue))/(_max-_min));
_h = (int) ((0+_tmp));
 }else if(_max==_green) { 
_tmp = ((43.0*(_blue-_red))/(_max-_min));
_h = (int) ((85+_tmp));
 }else {
_tmp = ((43.0*(_red-_green))/(_max-_min));
_h = (int) ((171+_tmp));
 };
_hsv = new int[]{_h,_s,_max};
 };
 };
return _hsv;
}
/**
 * Fits the label's text to its current height by bisecting the text size between 5 and the clamped
 * maximum, and returns the size left on the label. Invisible labels return -1 unchanged.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,float _maxsize) throws Exception{
float _sf = 0f;
float _a = 0f;
float _b = 0f;
int _sz = 0;
int _lineh = 0;
if (_l.getVisible()==__c.False) { 
return -1f;};
_sf = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_a = (float) (5);
// The upper bound is kept in 6..144, so _maxsize 72 starts the search at [5, 72] and 200 at [5,
// 144].
_b = (float) (__c.Max(5+1,__c.Min(_maxsize,144d)));
_l.setTextSize(_b);
_sz = _l.getHeight();
_lineh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_l.getObject()),(Object)(_l.getText())})));
// bisect between a and b until the text fits the label height
while ((_lineh>_sz && _a>5) || _b-_a>0.5) {
// Each step is divided by the user font scale. The loop ends once the interval is at most 0.5 and
// the text fits, or does not fit even at the lower bound of 5.
_l.setTextSize((float) (_a+(_b-_a)/(double)2/(double)_sf));
// Only a strictly smaller height counts as fitting, so text exactly as tall as the label lowers
// the upper bound.
_lineh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_l.getObject()),(Object)(_l.getText())})));
if (_lineh<_sz) { 
_a = (float) (_a+(_b-_a)/(double)2/(double)_sf);
 }else {
_b = (float) (_a+(_b-_a)/(double)2/(double)_sf);
 };
 }
;
return _l.getTextSize();
}
/**
 * Stored for the next _showdialog; a dialog already shown keeps its font.
 */
public String  _settitlefont(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _f) throws Exception{
try { 
_mtitlefont = _f;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("122020100",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Builds the dialog for one queue entry. The backdrop and box are created first, then rows are
 * stacked downward, each placed at the box's current height, which then grows. Picker, strip and
 * buttons follow, and the first pick runs before the dialog counts as open.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
int _a = 0;
int _b = 0;
int _icon_type = 0;
anywheresoftware.b4a.objects.LabelWrapper _ltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ii = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.LabelWrapper[] _mlines = null;
int _h = 0;
int _lh = 0;
anywheresoftware.b4a.objects.PanelWrapper _ppck = null;
int _lmargin = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdrw = null;
int _spansz = 0;
anywheresoftware.b4a.objects.PanelWrapper _span = null;
int _iw = 0;
int _ih = 0;
int _sthick = 0;
int _bthick = 0;
int _ibtnw = 0;
int _ibtnh = 0;
anywheresoftware.b4a.objects.ButtonWrapper _pos = null;
anywheresoftware.b4a.objects.ButtonWrapper _canc = null;
anywheresoftware.b4a.objects.ButtonWrapper _neg = null;
int _btnsize = 0;
anywheresoftware.b4a.objects.collections.Map _pmtag = null;
float _txtsz = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.BA.IterableList _lv = null;
int _n = 0;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _pmbtn = null;
// Example: a 1080 x 1920 host is portrait, giving a box width of 972; a landscape host uses 70% of
// its width.
if (_mact.getWidth()>_mact.getHeight()) { 
_mportrait = __c.False;
_a = (int) (_mact.getWidth()*0.7);
 }else {
_mportrait = __c.True;
_a = (int) (_mact.getWidth()*0.9);
 };
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_ii = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_icon_type = 0;
_h = 0;
if (_mp.Get((Object)("icon"))!= null) { 
// Case order here is Bitmap 0, Integer 1, Spannable 2; a null icon leaves _icon_type at 0, which
// equals _icon_none.
switch (BA.switchObjectToInt(__c.True,(_mp.Get((Object)("icon")) instanceof android.graphics.Bitmap),(_mp.Get((Object)("icon")) instanceof Integer),(_mp.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder))) {
case 0:
_icon_type = _icon_bitmap;
_ii.Initialize(ba,"");
_ii.setGravity(__c.Gravity.FILL);
break;
case 1:
_icon_type = _icon_fa;
_l.Initialize(ba,"");
_l.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_l.setGravity(__c.Gravity.CENTER);
break;
case 2:
_icon_type = _icon_csbuilder;
_l.Initialize(ba,"");
_l.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_l.setGravity(__c.Gravity.CENTER);
break;
default:
_icon_type = _icon_none;
 break;
}
;
 };
// Full-size dim backdrop with black at alpha 127, kept hidden until the layout is complete so a
// half-built dialog is never drawn.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB((int) (128-1),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
_pmtag = new anywheresoftware.b4a.objects.collections.Map();
_pmtag.Initialize();
_pmtag.Put((Object)("button"),(Object)(_key_none));
_pmtag.Put((Object)("event"),_mp.Get((Object)("event")));
// The "dialog" key is what _isontop looks for in sibling views, and "event" and "button" are read
// by _dialog_click and _dismisscurrent.
_pmtag.Put((Object)("dialog"),(Object)("dialogcolor"));
_pnl.setTag(_pmtag.getObject());
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_cdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdrw.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground(_cdrw.getObject());
// The box starts with zero height and is centred horizontally; every following AddView uses
// _pnlbox.getHeight() as the top of the next row.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_a)/(double)2),__c.DipToCurrent((int) (0)),_a,__c.DipToCurrent((int) (0)));
_ltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_ltitle.Initialize(ba,"");
_ltitle.setGravity((int) (__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL));
_ltitle.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_ltitle.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_ltitle.setTextColor(_mtitlecolor);
_ltitle.setTextSize((float) (18));
_ltitle.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_ltitle.setText(BA.ObjectToCharSequence(_mp.Get((Object)("title"))));
_mtitle = _ltitle;
// This switch lists the kinds in a different order (bitmap, csbuilder, fa, none), so case 1 shows
// a Spannable as given and case 2 turns an Integer into a FontAwesome glyph.
switch (BA.switchObjectToInt(_icon_type,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0:
_pnlbox.AddView((android.view.View)(_ii.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
// With an icon the title starts at 50dip and is 60dip narrower; without one (case 3) it spans the
// box minus 20dip.
_pnlbox.AddView((android.view.View)(_ltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_ii.setBitmap((android.graphics.Bitmap)(_mp.Get((Object)("icon"))));
 break;
case 1:
_pnlbox.AddView((android.view.View)(_l.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_ltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_l.setText(BA.ObjectToCharSequence(_mp.Get((Object)("icon"))));
_settextsize(_l,(float) (72));
 break;
case 2:
_pnlbox.AddView((android.view.View)(_l.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_ltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_cs = _cs.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME());
_cs.Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mp.Get((Object)("icon"))))))).PopAll();
_l.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_l,(float) (72));
 break;
case 3:
_pnlbox.AddView((android.view.View)(_ltitle.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break;
default:
 break;
}
;
_ltitle.setSingleLine(__c.True);
_ltitle.setEllipsize("END");
// The box height becomes the 40dip title row; the divider line is then placed at that height.
_pnlbox.setHeight(_pnlbox.getHeight()+_ltitle.getHeight());
_mlines = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int count = _mlines.length;
for (int k = 0;k < count;k++) {
_mlines[k] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_mlines[(int) (0)].Initialize(ba,"");
_mlines[(int) (0)].setColor(__c.Colors.Black);
_mlines[(int) (1)].Initialize(ba,"");
_mlines[(int) (1)].setColor(__c.Colors.Black);
// divider line thickness
_h = __c.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_mlines[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_h);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (5))));
_lh = 0;
// Portrait sizing: host height less margins, title, divider and 60dip, less another 60dip when any
// button exists, limited by the box width. Example at density 1 with 1080 x 1920: 1920 - 50 - 40 -
// 2 - 10 - 60 - 60 = 1698, min with 952 is 952, then the 250dip cap gives 250.
if (_pnl.getHeight()>_pnl.getWidth()) { 
// _b is also the smallest top offset allowed when the box is centred vertically near the end.
_b = __c.DipToCurrent((int) (25));
_a = (int) (_pnl.getHeight()-_b*2-_ltitle.getHeight()-_h-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (60)));
if (_mp.Get((Object)("positive"))!= null || _mp.Get((Object)("cancel"))!= null || _mp.Get((Object)("negative"))!= null) { 
_a = (int) (_a-__c.DipToCurrent((int) (60)));
 };
_lh = (int) (__c.Min(_a,_pnlbox.getWidth()-__c.DipToCurrent((int) (20))));
 }else {
_b = __c.DipToCurrent((int) (5));
_a = (int) (_pnl.getHeight()-_b*2-_ltitle.getHeight()-_h-__c.DipToCurrent((int) (10)));
_lh = (int) (__c.Min(_a,_pnl.getHeight()-__c.DipToCurrent((int) (20))));
 };
_lh = (int) (__c.Min(_lh,__c.DipToCurrent((int) (250))));
// padding around the colour wheel
_a = __c.DipToCurrent((int) (10));
// In landscape the wheel starts 70dip from the left, leaving room for the vertical strip placed at
// 10dip with a width of 50dip.
_lmargin = __c.DipToCurrent((int) (70));
_mcpicker.Initialize(ba,"cPicker");
_ppck = new anywheresoftware.b4a.objects.PanelWrapper();
_ppck.Initialize(ba,"");
_ppck.setColor(__c.Colors.Transparent);
if (_pnl.getHeight()>_pnl.getWidth()) { 
// The wheel is inset by _a inside the transparent frame _ppck of side _lh, so the frame and the
// pointer inside it can extend _a beyond the wheel edge.
_pnlbox.AddView((android.view.View)(_mcpicker.getObject()),(int) ((_pnlbox.getWidth()-_lh)/(double)2+_a),(int) (_pnlbox.getHeight()+_a),_lh-_a*2,_lh-_a*2);
_pnlbox.AddView((android.view.View)(_ppck.getObject()),(int) ((_pnlbox.getWidth()-_lh)/(double)2),_pnlbox.getHeight(),_lh,_lh);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lh+__c.DipToCurrent((int) (10))));
 }else {
_pnlbox.AddView((android.view.View)(_mcpicker.getObject()),_lmargin+_a,(int) (_pnlbox.getHeight()+_a),_lh-_a*2,_lh-_a*2);
_pnlbox.AddView((android.view.View)(_ppck.getObject()),_lmargin,_pnlbox.getHeight(),_lh,_lh);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lh+__c.DipToCurrent((int) (5))));
 };
// The pattern is drawn at the wheel's own width (_lh - 2 * _a) with brightening, so bitmap pixels
// match touch coordinates one to one.
_mcpicker.SetBackgroundImageNew((android.graphics.Bitmap)(_pattern(_mcpicker.getWidth(),__c.True).getObject()));
_mcvspick.Initialize((android.view.View)(_mcpicker.getObject()));
// Transparent fill with corner radius _a and a 1dip black border turns the 2 * _a pointer into a
// ring.
_cdrw.Initialize2(__c.Colors.Transparent,_a,__c.DipToCurrent((int) (1)),__c.Colors.Black);
_mpointer.Initialize(ba,"");
_mpointer.setBackground(_cdrw.getObject());
// The pointer starts centred in the frame; its left/top then equal the wheel centre in wheel
// coordinates, which the final _cpicker_touch uses as the initial pick.
_ppck.AddView((android.view.View)(_mpointer.getObject()),(int) (_ppck.getWidth()/(double)2-_a),(int) (_ppck.getHeight()/(double)2-_a),_a*2,_a*2);
_mlblspan.Initialize(ba,"");
_cdrw.Initialize2(__c.Colors.Transparent,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.Colors.Black);
_spansz = __c.DipToCurrent((int) (30));
_span = new anywheresoftware.b4a.objects.PanelWrapper();
_span.Initialize(ba,"");
_mbrdoverlay.Initialize(ba,"cSpan");
_span.setBackground(_cdrw.getObject());
if (_pnl.getHeight()>_pnl.getWidth()) { 
_pnlbox.AddView((android.view.View)(_mbrdoverlay.getObject()),__c.DipToCurrent((int) (10)),(int) (_pnlbox.getHeight()-__c.DipToCurrent((int) (5))),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (50)));
// The bordered span is inset by half the slider size at each end, so the slider's centre range
// matches the ends of the strip.
_mbrdoverlay.AddView((android.view.View)(_span.getObject()),(int) (_spansz/(double)2),__c.DipToCurrent((int) (5)),(int) (_mbrdoverlay.getWidth()-_spansz),__c.DipToCurrent((int) (40)));
_span.AddView((android.view.View)(_mlblspan.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),(int) (_span.getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (36)));
// In portrait the strip row adds its 36dip strip height plus 20dip to the box; in landscape the
// strip sits beside the wheel and adds nothing.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_mlblspan.getHeight()+__c.DipToCurrent((int) (20))));
 }else {
_iw = __c.DipToCurrent((int) (50));
_ih = (int) (_pnlbox.getHeight()-__c.DipToCurrent((int) (60)));
_pnlbox.AddView((android.view.View)(_mbrdoverlay.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (50)),_iw,_ih);
_mbrdoverlay.AddView((android.view.View)(_span.getObject()),__c.DipToCurrent((int) (5)),(int) (_spansz/(double)2),__c.DipToCurrent((int) (40)),(int) (_mbrdoverlay.getHeight()-_spansz));
_span.AddView((android.view.View)(_mlblspan.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),(int) (_span.getWidth()-__c.DipToCurrent((int) (4))),(int) (_span.getHeight()-__c.DipToCurrent((int) (4))));
 };
_sthick = __c.DipToCurrent((int) (5));
_cdrw.Initialize2(__c.Colors.Transparent,_sthick,__c.DipToCurrent((int) (2)),__c.Colors.Black);
_mslider.Initialize(ba,"");
_mslider.setBackground(_cdrw.getObject());
// The slider starts centred across the strip; _cspan_touch moves it later.
if (_mportrait) { 
_mbrdoverlay.AddView((android.view.View)(_mslider.getObject()),(int) (_mbrdoverlay.getWidth()/(double)2-_spansz/(double)2),__c.DipToCurrent((int) (0)),_spansz,__c.DipToCurrent((int) (50)));
 }else {
_mbrdoverlay.AddView((android.view.View)(_mslider.getObject()),__c.DipToCurrent((int) (0)),(int) (_mbrdoverlay.getHeight()/(double)2-_spansz/(double)2),__c.DipToCurrent((int) (50)),_spansz);
 };
_bthick = __c.DipToCurrent((int) (2));
_ibtnw = 0;
_ibtnh = 0;
_pos = new anywheresoftware.b4a.objects.ButtonWrapper();
_canc = new anywheresoftware.b4a.objects.ButtonWrapper();
_neg = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsize = 0;
// One drawable is shared by all three buttons.
_cdrw.Initialize2(__c.Colors.White,_bthick,__c.DipToCurrent((int) (1)),__c.Colors.Black);
if (_mp.Get((Object)("positive"))!= null) { 
_btnsize = (int) (_btnsize+1);
_pos.Initialize(ba,"Button");
_pos.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_pos.setBackground(_cdrw.getObject());
_pmtag = new anywheresoftware.b4a.objects.collections.Map();
_pmtag.Initialize();
_pmtag.Put((Object)("button"),(Object)(_key_positive));
_pmtag.Put((Object)("event"),_mp.Get((Object)("event")));
// The tag gives _button_click this button's key and the dialog's event name.
_pos.setTag(_pmtag.getObject());
_pos.setTextColor(_mposcolor);
_pos.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_mp.Get((Object)("positive")) instanceof Integer))) {
case 0:
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs = _cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME());
_cs.Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mp.Get((Object)("positive"))))))).PopAll();
_pos.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break;
default:
_pos.setText(BA.ObjectToCharSequence(_mp.Get((Object)("positive"))));
 break;
}
;
 };
if (_mp.Get((Object)("cancel"))!= null) { 
_btnsize = (int) (_btnsize+1);
_canc.Initialize(ba,"Button");
_canc.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_canc.setBackground(_cdrw.getObject());
_pmtag = new anywheresoftware.b4a.objects.collections.Map();
_pmtag.Initialize();
_pmtag.Put((Object)("button"),(Object)(_key_cancel));
_pmtag.Put((Object)("event"),_mp.Get((Object)("event")));
_canc.setTag(_pmtag.getObject());
_canc.setTextColor(_mcanccolor);
_canc.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_mp.Get((Object)("cancel")) instanceof Integer))) {
case 0:
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs = _cs.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME());
_cs.Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mp.Get((Object)("cancel"))))))).PopAll();
_canc.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break;
default:
_canc.setText(BA.ObjectToCharSequence(_mp.Get((Object)("cancel"))));
 break;
}
;
 };
if (_mp.Get((Object)("negative"))!= null) { 
_btnsize = (int) (_btnsize+1);
_neg.Initialize(ba,"Button");
_neg.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_neg.setBackground(_cdrw.getObject());
_pmtag = new anywheresoftware.b4a.objects.collections.Map();
_pmtag.Initialize();
_pmtag.Put((Object)("button"),(Object)(_key_negative));
_pmtag.Put((Object)("event"),_mp.Get((Object)("event")));
_neg.setTag(_pmtag.getObject());
_neg.setTextColor(_mnegcolor);
_neg.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_mp.Get((Object)("negative")) instanceof Integer))) {
case 0:
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs = _cs.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME());
_cs.Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mp.Get((Object)("negative"))))))).PopAll();
_neg.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break;
default:
_neg.setText(BA.ObjectToCharSequence(_mp.Get((Object)("negative"))));
 break;
}
;
 };
// Portrait buttons share one row: example box 972 with 3 buttons gives 962 / 3 - 10 = 310.
// Landscape buttons fill the space right of the wheel, stacked in a column.
if (_mportrait) { 
_ibtnw = (int) ((_pnlbox.getWidth()-__c.DipToCurrent((int) (10)))/(double)_btnsize-__c.DipToCurrent((int) (10)));
_ibtnh = __c.DipToCurrent((int) (40));
 }else {
_ibtnw = (int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (5))-_lh-__c.DipToCurrent((int) (20))-_lmargin);
_ibtnh = __c.DipToCurrent((int) (40));
 };
// Placement by button count: portrait runs left to right as negative, cancel, positive; landscape
// stacks them from the wheel top in 50dip steps in the same order.
switch (BA.switchObjectToInt(_btnsize,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0:
// A zero height marks "no buttons" for the row-height step below.
_ibtnh = (int) (0);
 break;
case 1:
if (_mportrait) { 
if (_mp.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_pos.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_ibtnw,_ibtnh);};
if (_mp.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_canc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_ibtnw,_ibtnh);};
if (_mp.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_neg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_ibtnw,_ibtnh);};
 }else {
if (_mp.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_pos.getObject()),_pnlbox.getWidth()-_ibtnw-__c.DipToCurrent((int) (10)),_mcpicker.getTop(),_ibtnw,_ibtnh);};
if (_mp.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_canc.getObject()),_pnlbox.getWidth()-_ibtnw-__c.DipToCurrent((int) (10)),_mcpicker.getTop(),_ibtnw,_ibtnh);};
if (_mp.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_neg.getObject()),_pnlbox.getWidth()-_ibtnw-__c.DipToCurrent((int) (10)),_mcpicker.getTop(),_ibtnw,_ibtnh);};
 };
 break;
case 2:
if (_mportrait) { 
if (_mp.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_neg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_ibtnw,_ibtnh);};
if (_mp.Get((Object)("cancel"))!= null) { 
if (_mp.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_canc.getObject()),__c.DipToCurrent((int) (20))+_ibtnw,_pnlbox.getHeight(),_ibtnw,_ibtnh);}
else {
_pnlbox.AddView((android.view.View)(_canc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_ibtnw,_ibtnh);};
 };
if (_mp.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_pos.getObject()),__c.DipToCurrent((int) (20))+_ibtnw,_pnlbox.getHeight(),_ibtnw,_ibtnh);};
 }else {
if (_mp.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_neg.getObject()),_pnlbox.getWidth()-_ibtnw-__c.DipToCurrent((int) (10)),_mcpicker.getTop(),_ibtnw,_ibtnh);};
if (_mp.Get((Object)("cancel"))!= null) { 
if (_mp.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_canc.getObject()),_pnlbox.getWidth()-_ibtnw-__c.DipToCurrent((int) (10)),_mcpicker.getTop()+__c.DipToCurrent((int) (50)),_ibtnw,_ibtnh);}
else {
_pnlbox.AddView((android.view.View)(_canc.getObject()),_pnlbox.getWidth()-_ibtnw-__c.DipToCurrent((int) (10)),_mcpicker.getTop(),_ibtnw,_ibtnh);};
 };
if (_mp.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_pos.getObject()),_pnlbox.getWidth()-_ibtnw-__c.DipToCurrent((int) (10)),_mcpicker.getTop()+__c.DipToCurrent((int) (50)),_ibtnw,_ibtnh);};
 };
 break;
case 3:
if (_mportrait) { 
_pnlbox.AddView((android.view.View)(_neg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_ibtnw,_ibtnh);
_pnlbox.AddView((android.view.View)(_canc.getObject()),_ibtnw+__c.DipToCurrent((int) (10)*2),_pnlbox.getHeight(),_ibtnw,_ibtnh);
_pnlbox.AddView((android.view.View)(_pos.getObject()),(int) (_ibtnw*2+__c.DipToCurrent((int) (10)*3)),_pnlbox.getHeight(),_ibtnw,_ibtnh);
 }else {
_pnlbox.AddView((android.view.View)(_neg.getObject()),_pnlbox.getWidth()-_ibtnw-__c.DipToCurrent((int) (10)),_mcpicker.getTop(),_ibtnw,_ibtnh);
_pnlbox.AddView((android.view.View)(_canc.getObject()),_pnlbox.getWidth()-_ibtnw-__c.DipToCurrent((int) (10)),_mcpicker.getTop()+__c.DipToCurrent((int) (50)),_ibtnw,_ibtnh);
_pnlbox.AddView((android.view.View)(_pos.getObject()),_pnlbox.getWidth()-_ibtnw-__c.DipToCurrent((int) (10)),_mcpicker.getTop()+__c.DipToCurrent((int) (100)),_ibtnw,_ibtnh);
 };
 break;
}
;
// The smallest fitted size (at most 24) among text-labelled buttons is kept; glyph buttons are not
// fitted, and if none has a String label the value stays 144.
_txtsz = (float) (144);
if (_mp.Get((Object)("positive"))!= null) { 
_pos.setHeight(_ibtnh);
if (_mp.Get((Object)("positive")) instanceof String) { 
_txtsz = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pos.getObject()))),24),_txtsz));}
;
 };
if (_mp.Get((Object)("cancel"))!= null) { 
_canc.setHeight(_ibtnh);
if (_mp.Get((Object)("cancel")) instanceof String) { 
_txtsz = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_canc.getObject()))),24),_txtsz));}
;
 };
if (_mp.Get((Object)("negative"))!= null) { 
_neg.setHeight(_ibtnh);
if (_mp.Get((Object)("negative")) instanceof String) { 
_txtsz = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_neg.getObject()))),24),_txtsz));}
;
 };
// give all dialog buttons the same text size
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Matched by a tag with a "button" key, which every button built here has, glyph buttons included.
_n = 0;
_i = 0;
_lv = _pnlbox.GetAllViewsRecursive();
_n = (int) (_lv.getSize()-1);
for (_i = 0; _i <= _n; _i++) {
_v.setObject((android.view.View)(_lv.Get(_i)));
if (_v.getObjectOrNull() instanceof android.widget.Button && _v.getTag()!= null) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_v.getObject()));
_pmbtn = new anywheresoftware.b4a.objects.collections.Map();
_pmbtn.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
if (_pmbtn.ContainsKey((Object)("button"))) { 
_btn.setTextSize(_txtsz);};
 };
 }
// Only portrait adds a button row below the strip; in landscape the buttons sit beside the wheel.
if (_pnl.getHeight()>_pnl.getWidth() && _ibtnh!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_ibtnh+__c.DipToCurrent((int) (10))));
 };
// Centres the box vertically but never above _b. Example: host 1920 and box 700 give a top of 610.
_pnlbox.setTop((int) (__c.Max(_b,(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
// no elevation before API 21, so draw a shadow panel instead
_cdrw.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
// The shadow panel is _mborder larger and centred on the box; BringToFront keeps the box above it.
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground(_cdrw.getObject());
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
_pnlbox.BringToFront();
 }else {
// The box rises one unit above the backdrop's elevation so it draws over it.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
_pnl.setVisible(__c.True);
// The initial pick must run after layout, since it needs the wheel bitmap, the strip and the
// slider sizes; it sets _margb to the wheel-centre colour.
_cpicker_touch((int) (2),(float) (_mpointer.getLeft()),(float) (_mpointer.getTop()));
// Set last, so a failure while building leaves the dialog marked as closed.
_isopen = __c.True;
return "";
}

@Override
public Object callSub(String _method,Object _sender,Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * Takes hue in degrees and saturation and value in percent, and returns truncated 0..255 channels.
 * Example: 180, 100, 100 gives sector 3, red p = 0, green q = 1, blue value = 1, so 0,255,255.
 */
public int[]  HSV2RGB(float _h,float _s,float _v) {
        float sector = 0f;
        float hue = _h / 360;
        float sat = _s / 100;
        float val = _v / 100;
        float red;
        float green;
        float blue;

        if (sat == 0) {
            red = val * 255;
            green = val * 255;
            blue = val * 255;
        } else {
            float scaled = hue * 6;
            // Hue 360 gives a scaled value of exactly 6; keeping sector at 0 wraps it to the red
            // segment instead of going past the switch's cases.
            if (scaled != 6) {
                sector = scaled;
            }

            int segment = (int)(Math.floor(sector));

            float p = (1 - sat) * val;
            float q = (1 - (sector - segment) * sat) * val;
            float t = (1 - (1 - (sector - segment)) * sat) * val;

            switch (segment) {
                case 0:
                    red = val;
                    green = t;
                    blue = p;
                    break;
                case 1:
                    red = q;
                    green = val;
                    blue = p;
                    break;
                case 2:
                    red = p;
                    green = val;
                    blue = t;
                    break;
                case 3:
                    red = p;
                    green = q;
                    blue = val;
                    break;
                case 4:
                    red = t;
                    green = p;
                    blue = val;
                    break;
                default:
                    red = val;
                    green = p;
                    blue = q;
                    break;
            }

            red = red * 255;
            green = green * 255;
            blue = blue * 255;
        }

        return new int[] { (int)red, (int)green, (int)blue };
}

/**
 * Returns hue, saturation and value, each in 0..1. Example: 255,0,0 gives dg = db = 0.667, so hue
 * 0; 0,255,255 gives 1/3 + 0.667 - 0.5 = 0.5.
 */
public float[]  RGB2HSV(int _r,int _g,int _b) {
 float d, h, s, v, min, max, dr, dg, db;

        float red = _r / 255f;
        float green = _g / 255f;
        float blue = _b / 255f;

        min = Math.min(Math.min(red, green), blue);
        max = Math.max(Math.max(red, green), blue);
        d = max - min;
        v = max;

        if (d == 0) {
            h = s = 0; // achromatic
        } else {
            s = d / max;

            dr = ((max - red) / 6 + d / 2) / d;
            dg = ((max - green) / 6 + d / 2) / d;
            db = ((max - blue) / 6 + d / 2) / d;

            if (red == max) {
                h = db - dg;
            } else if (green == max) {
                h = 1f / 3 + dr - db;
            } else if (blue == max) {
                h = 2f / 3 + dg - dr;
            } else {
                h = max;
            }

            // The red-maximum branch can give a negative hue (for example magenta-leaning reds),
            // which is shifted into 0..1.
            if (h < 0) h += 1;
            if (h > 1) h -= 1;
        }

        return new float[] { h, s, v };
}

public int  MeasureMultilineTextHeight(android.widget.TextView textView,String _txt) {
        return MeasureMultilineTextHeight(textView, (CharSequence) _txt);
}

/**
 * Lays the text out at the view's layout-params width minus horizontal padding and returns the
 * total height in pixels; the view needs an explicit width from AddView.
 */
public int  MeasureMultilineTextHeight(android.widget.TextView textView,CharSequence _txt) {
int measuredHeight;
        android.text.StaticLayout textLayout = new android.text.StaticLayout(_txt, textView.getPaint(), textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(), android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        // The average line height is kept for getLastLineHeight, as total height divided by the
        // line count.
        lastLineHeight = textLayout.getLineTop(textLayout.getLineCount()) / textLayout.getLineCount();
        measuredHeight = textLayout.getLineTop(textLayout.getLineCount());
        return measuredHeight;
}

int lastLineHeight = 0;
public int  getLastLineHeight() {
return lastLineHeight;
}

/**
 * The user's system font scale, 1.0 at the default setting; _settextsize divides its bisection
 * steps by it.
 */
public float  getUserFontScale() {
return anywheresoftware.b4a.BA.applicationContext.getResources().getConfiguration().fontScale;
}

public static int  getSdkVersion() {
return android.os.Build.VERSION.SDK_INT;
}}

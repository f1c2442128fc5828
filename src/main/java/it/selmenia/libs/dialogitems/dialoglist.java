/*
 * Builds and queues modal list dialogs over a host panel for a B4A app, with each request stored
 * as a map in a queue and only the queue head drawn at a time. _showdialog draws a dimmed
 * full-size overlay holding a white box with a title, an optional icon, a message, a scrolling
 * column of key/value item cards built by _additempanel, and up to three buttons. Item taps
 * without buttons, button taps, overlay taps, the back key and _dismisscurrent each close the
 * current dialog, post `<event>_Click(button, index)` to the callback module, drop the queue head
 * and show the next request. _initialize must run before any other call. Text heights, font scale
 * and API level come from the public Java methods at the end, reached through a JavaObject
 * wrapping this instance.
 */
package it.selmenia.libs.dialogitems;

import android.os.Build;
import android.text.Layout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Views are created with the event names ItemPanel, dialog, pnlBox and Button, and their clicks
 * arrive at the matching lower-case _..._click methods through this instance's BA.
 */
public class dialoglist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by every instance: the first instance's innerInitialize fills it from this
     * class's methods, and later instances reuse it instead of scanning again.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then resets every global by running _class_globals, by
     * reflection in shell mode and otherwise as a raised event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialoglist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", dialoglist.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Wraps this very instance once _initialize runs, so RunMethod can reach
     * MeasureMultilineTextHeight, getLastLineHeight, getUserFontScale and getSdkVersion below.
     */
    public JavaObject _nativeme = null;
    /**
     * Host panel that receives the overlay; its size sets the dialog width and the maximum visible
     * height, and _isontop scans its children.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
    /**
     * Callback module on which the `<event>_Click` sub is looked up and called.
     */
    public Object _mmodule = null;
    /**
     * Queue of pending requests, one map per _addlistdialog call; while _isopen is true, index 0
     * is the dialog on screen.
     */
    public anywheresoftware.b4a.objects.collections.List _msglist = null;
    public int _mtitlecolor = 0;
    public int _mmsgcolor = 0;
    public int _mposcolor = 0;
    public int _mcanccolor = 0;
    public int _mnegcolor = 0;
    public int _mkeybkgcolor = 0;
    public int _mkeytextcolor = 0;
    public int _mvaluebkgcolor = 0;
    public int _mvaluetextcolor = 0;
    /**
     * Row of the last tapped item card, -1 until one is tapped; it is passed as the second event
     * argument.
     */
    public int _mindex = 0;
    public boolean _isopen = false;
    /**
     * When false, overlay taps and the back key leave the dialog open.
     */
    public boolean _candismiss = false;
    /**
     * With the host in landscape, true makes the box as wide as the host is tall instead of 90% of
     * the host width.
     */
    public boolean _aspectratio = false;
    /**
     * Button count of the dialog on screen; 0 makes an item tap close the dialog.
     */
    public int _mbuttons = 0;
    /**
     * Dimmed overlay covering the host; its tag map carries the event name and the "dialog" key
     * that _isontop looks for.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
    public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
    /**
     * Border width of the shadow panel used below API 21; half of it extends past each edge of the
     * box.
     */
    public int _mborder = 0;
    /**
     * Highlight frame around the last tapped card when the dialog has buttons; it is replaced on
     * each tap.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _oldpanel = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scvbox = null;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mkeyfont = null;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mvaluefont = null;
    /**
     * Button codes passed as the first event argument: KEY_NONE for overlay taps, the back key and
     * _dismisscurrent, KEY_ITEM for an item tap in a dialog with no buttons.
     */
    public int _key_none = 0;
    public int _key_positive = 0;
    public int _key_cancel = 0;
    public int _key_negative = 0;
    public int _key_item = 0;
    /**
     * Kinds of title icon, chosen in _showdialog from the runtime type of the icon value.
     */
    public int _icon_none = 0;
    public int _icon_bitmap = 0;
    public int _icon_fa = 0;
    public int _icon_csbuilder = 0;
/**
 * One row of a list dialog: key text on top and value text below, each with an optional icon that
 * may be a Bitmap, an Integer FontAwesome code or a SpannableStringBuilder.
 */
public static class _listitem{
public boolean IsInitialized;
public Object iconKey;
public Object stringKey;
public Object iconValue;
public Object stringValue;
/**
 * Each field gets a plain Object rather than null, so _additempanel sees a non-null icon of none
 * of the three types and only narrows that label's padding.
 */
public void Initialize() {
IsInitialized = true;
iconKey = new Object();
stringKey = new Object();
iconValue = new Object();
stringValue = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Appends one card for _item at the current bottom of the scroll content panel, whose height
 * serves as the running y position, then grows that panel by the card height plus a 10dip gap and
 * returns the same amount. The card is a 40dip key row with an optional icon at its left, followed
 * by a value label whose height is measured from its text.
 */
public int  _additempanel(anywheresoftware.b4a.objects.PanelWrapper _scvbox,it.selmenia.libs.dialogitems.dialoglist._listitem _item,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mpanel = null;
int _itemheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _mlblkey = null;
anywheresoftware.b4a.objects.LabelWrapper _mlblvalue = null;
anywheresoftware.b4a.objects.ImageViewWrapper _mimagek = null;
anywheresoftware.b4a.objects.LabelWrapper _mlbliconk = null;
anywheresoftware.b4a.objects.ImageViewWrapper _mimagev = null;
anywheresoftware.b4a.objects.LabelWrapper _mlbliconv = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _mlblvaluei = null;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
// The 40dip row height sets the key row, the icon squares and the minimum height of the value
// label.
_itemheight = __c.DipToCurrent((int) (40));
_mpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mpanel.Initialize(ba,"ItemPanel");
// the tag holds the item index, read back in ItemPanel_Click
_mpanel.setTag((Object)(_index));
_mpanel.setColor(__c.Colors.White);
_mpanel.setElevation((float) (__c.DipToCurrent((int) (5))));
// The card is inset 10 from each side, and using the container height as its top stacks the cards
// in call order.
_scvbox.AddView((android.view.View)(_mpanel.getObject()),__c.DipToCurrent((int) (10)),_scvbox.getHeight(),(int) (_scvbox.getWidth()-__c.DipToCurrent((int) (20))),_itemheight);
_mlblkey = new anywheresoftware.b4a.objects.LabelWrapper();
_mlblkey.Initialize(ba,"");
_mlblkey.setTypeface(_mkeyfont.getObject());
_mlblkey.setColor(_mkeybkgcolor);
_mlblkey.setTextColor(_mkeytextcolor);
_mlblkey.setTextSize((float) (18));
// The 42 left padding leaves room for the 40-wide icon slot; the branches below reset it to 2 when
// no usable icon is given.
_mlblkey.setPadding(new int[]{__c.DipToCurrent((int) (42)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_mlblkey.setText(BA.ObjectToCharSequence(_item.stringKey));
_mlblkey.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT));
_mpanel.AddView((android.view.View)(_mlblkey.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),(int) (_mpanel.getWidth()-__c.DipToCurrent((int) (0))),_itemheight);
_mlblkey.setSingleLine(__c.True);
_mlblkey.setEllipsize("END");
if (_item.iconKey!= null) { 
// switchObjectToInt returns the index of the first test equal to True: 0 for Bitmap, 1 for
// Integer, 2 for SpannableStringBuilder, and -1 for anything else, which lands in default.
switch (BA.switchObjectToInt(__c.True,(_item.iconKey instanceof android.graphics.Bitmap),(_item.iconKey instanceof Integer),(_item.iconKey instanceof android.text.SpannableStringBuilder))) {
case 0: {
_mimagek = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mimagek.Initialize(ba,"");
_mimagek.setGravity(__c.Gravity.FILL);
_mimagek.setBitmap((android.graphics.Bitmap)(_item.iconKey));
// The bitmap fills a 36 square inset 2 from the card's top-left corner.
_mpanel.AddView((android.view.View)(_mimagek.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),_itemheight-__c.DipToCurrent((int) (4)),_itemheight-__c.DipToCurrent((int) (4)));
 break; }
case 1: {
_mlbliconk = new anywheresoftware.b4a.objects.LabelWrapper();
_mlbliconk.Initialize(ba,"");
_mlbliconk.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_mlbliconk.setGravity(__c.Gravity.CENTER);
_mpanel.AddView((android.view.View)(_mlbliconk.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),_itemheight-__c.DipToCurrent((int) (0)),_itemheight-__c.DipToCurrent((int) (0)));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
// An Integer icon is a FontAwesome character code, drawn in the key text color and then shrunk
// from 72 until it fits the 40 square label.
_csb.Initialize().Color(_mlblkey.getTextColor()).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_item.iconKey))))).PopAll();
_mlbliconk.setText(BA.ObjectToCharSequence(_csb.getObject()));
_settextsize(_mlbliconk,(float) (72));
 break; }
case 2: {
_mlbliconk = new anywheresoftware.b4a.objects.LabelWrapper();
_mlbliconk.Initialize(ba,"");
_mlbliconk.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_mlbliconk.setGravity(__c.Gravity.CENTER);
_mpanel.AddView((android.view.View)(_mlbliconk.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),_itemheight-__c.DipToCurrent((int) (0)),_itemheight-__c.DipToCurrent((int) (0)));
_mlbliconk.setText(BA.ObjectToCharSequence(_item.iconKey));
// A SpannableStringBuilder icon keeps its own spans and is fitted starting from size 30.
_settextsize(_mlbliconk,(float) (30));
 break; }
default: {
_mlblkey.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 break; }
}
;
 }else {
// With no key icon at all, the key text is also centered in the row.
_mlblkey.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_mlblkey.setGravity(__c.Gravity.CENTER);
 };
_mlblvalue = new anywheresoftware.b4a.objects.LabelWrapper();
_mlblvalue.Initialize(ba,"");
_mlblvalue.setTypeface(_mvaluefont.getObject());
_mlblvalue.setColor(_mvaluebkgcolor);
_mlblvalue.setTextColor(_mvaluetextcolor);
_mlblvalue.setTextSize((float) (16));
_mlblvalue.setPadding(new int[]{__c.DipToCurrent((int) (42)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_mlblvalue.setText(BA.ObjectToCharSequence(_item.stringValue));
_mlblvalue.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT));
// The value label starts right under the key row, because the card is still only the key row high
// at this point.
_mpanel.AddView((android.view.View)(_mlblvalue.getObject()),__c.DipToCurrent((int) (0)),_mpanel.getHeight(),(int) (_mpanel.getWidth()-__c.DipToCurrent((int) (0))),_itemheight);
// holds the value icon, if any, so it can be centered once the value height is known
_mlblvaluei = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// A value icon is drawn only when the value text is non-empty, because the icon is placed beside
// that text.
if (_item.iconValue!= null && (_item.stringValue).equals("") == false) { 
switch (BA.switchObjectToInt(__c.True,(_item.iconValue instanceof android.graphics.Bitmap),(_item.iconValue instanceof Integer),(_item.iconValue instanceof android.text.SpannableStringBuilder))) {
case 0: {
_mimagev = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mimagev.Initialize(ba,"");
_mimagev.setGravity(__c.Gravity.FILL);
_mimagev.setBitmap((android.graphics.Bitmap)(_item.iconValue));
_mpanel.AddView((android.view.View)(_mimagev.getObject()),__c.DipToCurrent((int) (2)),(int) (_mpanel.getHeight()+__c.DipToCurrent((int) (2))),_itemheight-__c.DipToCurrent((int) (4)),_itemheight-__c.DipToCurrent((int) (4)));
_mlblvaluei.setObject((android.view.View)(_mimagev.getObject()));
 break; }
case 1: {
_mlbliconv = new anywheresoftware.b4a.objects.LabelWrapper();
_mlbliconv.Initialize(ba,"");
_mlbliconv.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_mlbliconv.setGravity(__c.Gravity.CENTER);
_mpanel.AddView((android.view.View)(_mlbliconv.getObject()),__c.DipToCurrent((int) (0)),(int) (_mpanel.getHeight()+__c.DipToCurrent((int) (0))),_itemheight-__c.DipToCurrent((int) (0)),_itemheight-__c.DipToCurrent((int) (0)));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_mlblvalue.getTextColor()).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_item.iconValue))))).PopAll();
_mlbliconv.setText(BA.ObjectToCharSequence(_csb.getObject()));
_settextsize(_mlbliconv,(float) (72));
_mlblvaluei.setObject((android.view.View)(_mlbliconv.getObject()));
 break; }
case 2: {
_mlbliconv = new anywheresoftware.b4a.objects.LabelWrapper();
_mlbliconv.Initialize(ba,"");
_mlbliconv.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_mlbliconv.setGravity(__c.Gravity.CENTER);
_mpanel.AddView((android.view.View)(_mlbliconv.getObject()),__c.DipToCurrent((int) (0)),(int) (_mpanel.getHeight()+__c.DipToCurrent((int) (0))),_itemheight-__c.DipToCurrent((int) (0)),_itemheight-__c.DipToCurrent((int) (0)));
_mlbliconv.setText(BA.ObjectToCharSequence(_item.iconValue));
_settextsize(_mlbliconv,(float) (30));
_mlblvaluei.setObject((android.view.View)(_mlbliconv.getObject()));
 break; }
default: {
_mlblvalue.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 break; }
}
;
 }else {
_mlblvalue.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 };
// Example with a 40 row: a value text measuring 55 gives a value label of max(40,55)+10 = 65, and
// the card grows from 40 to 105. With empty value text the card keeps only the key row height.
if ((_mlblvalue.getText()).equals("") == false) { 
_mlblvalue.setHeight((int) (_getlabelheight(_mlblvalue,_itemheight)+__c.DipToCurrent((int) (10))));
_mpanel.setHeight((int) (_mpanel.getHeight()+_mlblvalue.getHeight()));
 };
if (_mlblvaluei.IsInitialized()) { 
// Centers the icon on the value label: for a 65-high label and a 36 bitmap (row 40 minus 4), top =
// (65-36)/2+40 = 54.
_mlblvaluei.setTop((int) ((_mlblvalue.getHeight()-_mlblvaluei.getHeight())/(double)2+_itemheight));
 };
// For the 105 card above, the container grows by 115 and 115 is returned.
_scvbox.setHeight((int) (_scvbox.getHeight()+_mpanel.getHeight()+__c.DipToCurrent((int) (10))));
return (int) (_mpanel.getHeight()+__c.DipToCurrent((int) (10)));
}
/**
 * Queues a request and shows it at once only when no dialog is open; otherwise it waits for the
 * current one to close. A null positive, cancel or negative omits that button, and an Integer
 * caption is a FontAwesome code. The icon may be a Bitmap, Integer or SpannableStringBuilder, and
 * _items must hold _listitem values. A request with an empty list is dropped without being shown.
 */
public String  _addlistdialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,anywheresoftware.b4a.objects.collections.List _items,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.Map _s = null;
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.Initialize();
_mm.Put((Object)("title"),(Object)(_title));
_mm.Put((Object)("message"),(Object)(_message));
_mm.Put((Object)("positive"),_positive);
_mm.Put((Object)("cancel"),_cancel);
_mm.Put((Object)("negative"),_negative);
_mm.Put((Object)("icon"),_icon);
_mm.Put((Object)("items"),(Object)(_items.getObject()));
_mm.Put((Object)("event"),(Object)(_event));
// The underlying MyMap is queued, and _showdialog and the click handlers later read this same map.
_msglist.Add((Object)(_mm.getObject()));
// When nothing is open, the head is shown, which is this request if the queue was empty.
if (__c.Not(_isopen)) { 
_s = new anywheresoftware.b4a.objects.collections.Map();
_s.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_s);
 };
return "";
}
/**
 * Handles a click on any dialog button. The button's tag map supplies the event name and its KEY_
 * constant, and the last tapped row index goes along as the second argument. The overlay is
 * removed before the event is posted and before the next queued request is built.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _mbutton = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.Map _s = null;
_mbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the clicked button, recorded by callSub before this handler runs.
_mbutton.setObject((android.widget.Button)(__c.Sender(ba)));
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mbutton.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_mm.Get((Object)("event")))+"_Click")) { 
// CallSubDelayed3 posts the call, so the handler runs after this method returns, once the next
// dialog has already been built.
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mm.Get((Object)("event")))+"_Click",_mm.Get((Object)("button")),(Object)(_mindex));
 };
// The head is the dialog just closed; removing it leaves the next request at index 0.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_s = new anywheresoftware.b4a.objects.collections.Map();
_s.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_s);
 };
return "";
}
/**
 * Resets every global to its initial state; innerInitialize runs it before _initialize applies the
 * real defaults.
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
_mkeybkgcolor = 0;
_mkeytextcolor = 0;
_mvaluebkgcolor = 0;
_mvaluetextcolor = 0;
_mindex = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mbuttons = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_oldpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_scvbox = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_mkeyfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mvaluefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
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
 * Sets whether overlay taps and the back key may close the current dialog; _initialize turns this
 * on.
 */
public String  _clickoutsidetodismiss(boolean _cancancel) throws Exception{
_candismiss = _cancancel;
return "";
}
/**
 * Sets the key and value label colors used by cards built from the next _showdialog on; cards
 * already on screen keep theirs.
 */
public String  _customizelistcolor(int _keybkgcolor,int _keytextcolor,int _valuebkgcolor,int _valuetextcolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_keybkgcolor))) { 
_mkeybkgcolor = _keybkgcolor;};
if (__c.IsNumber(BA.NumberToString(_keytextcolor))) { 
_mkeytextcolor = _keytextcolor;};
if (__c.IsNumber(BA.NumberToString(_valuebkgcolor))) { 
_mvaluebkgcolor = _valuebkgcolor;};
if (__c.IsNumber(BA.NumberToString(_valuetextcolor))) { 
_mvaluetextcolor = _valuetextcolor;};
return "";
}
/**
 * Sets the colors of the title, the message and the three buttons; they are read when a dialog is
 * built, so an open dialog keeps its colors.
 */
public String  _customizetextcolor(int _titlecolor,int _textcolor,int _positivecolor,int _cancelcolor,int _negativecolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (__c.IsNumber(BA.NumberToString(_textcolor))) { 
_mmsgcolor = _textcolor;};
if (__c.IsNumber(BA.NumberToString(_positivecolor))) { 
_mposcolor = _positivecolor;};
if (__c.IsNumber(BA.NumberToString(_cancelcolor))) { 
_mcanccolor = _cancelcolor;};
if (__c.IsNumber(BA.NumberToString(_negativecolor))) { 
_mnegcolor = _negativecolor;};
return "";
}
/**
 * Handles taps on the dimmed overlay. The sender is _pnl, whose tag map gives the event name. When
 * dismissing is allowed, it reports KEY_NONE with the current row index and moves on to the next
 * queued request.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mpanel = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.Map _s = null;
_mpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mpanel.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mpanel.getTag()));
// a click outside the box closes the dialog only when allowed
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_mm.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mm.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_mindex));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_s = new anywheresoftware.b4a.objects.collections.Map();
_s.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_s);
 };
 };
return "";
}
/**
 * Empties the queue and removes the overlay without raising any event; it does nothing when no
 * dialog is open.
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
 * Closes the dialog on screen as a cancel: KEY_NONE and the current row index go to the event,
 * then the next queued request is shown. It does nothing when no dialog is open.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.Map _s = null;
if (_isopen) { 
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_mm.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mm.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_mindex));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_s = new anywheresoftware.b4a.objects.collections.Map();
_s.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_s);
 };
 };
return "";
}
/**
 * Returns the measured text height, but never less than _minheight.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _minheight) throws Exception{
int _measuredheight = 0;
int _lastlineheight = 0;
// Measured through _nativeme, which runs MeasureMultilineTextHeight below; the label must already
// be in a parent with its width set, because the layout width is read from its layout params.
_measuredheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_lbl.getObject(),(Object)(_lbl.getText())})));
_lastlineheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null))));
return (int)(__c.Max(_minheight,_measuredheight));
}
/**
 * Must run first. innerInitialize creates the BA and resets the globals, then _nativeme is pointed
 * at this instance and the defaults are set. _mobject is the host panel that will hold the
 * overlay, and _callback is the module whose `<event>_Click` subs receive the results.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _mobject,Object _callback) throws Exception{
innerInitialize(_ba);
_nativeme.setObject((Object)(this));
_mmodule = _callback;
_mact.Initialize(ba,"");
_mact = _mobject;
_msglist.Initialize();
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.True;
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mkeybkgcolor = __c.Colors.DarkGray;
_mkeytextcolor = __c.Colors.White;
_mvaluebkgcolor = __c.Colors.LightGray;
_mvaluetextcolor = __c.Colors.Black;
// -1 means no item selected
_mindex = (int) (-1);
_mkeyfont.setObject(__c.Typeface.DEFAULT);
_mvaluefont.setObject(__c.Typeface.DEFAULT);
return "";
}
/**
 * Scans the host's children in order. Finding _pnl sets the result to true, and any later view
 * tagged with a map holding a "dialog" key sets it back to false. The result is therefore true
 * only when _pnl is present and no other dialog overlay was added after it.
 */
public boolean  _isontop() throws Exception{
boolean _ontop = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cnv = null;
anywheresoftware.b4a.objects.collections.Map _md = null;
_cnv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// true when this dialog's panel is the last dialog among the parent's children
{
final anywheresoftware.b4a.BA.IterableList group = _mact;
final int groupLen = group.getSize();
for (int index = 0; index < groupLen; index++) {
_cnv.setObject((android.view.View)(group.Get(index)));
if (_cnv.getObjectOrNull() instanceof android.view.ViewGroup && _cnv.equals(_pnl.getObject())) {
_ontop = __c.True;
 }else if (_cnv.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_md = new anywheresoftware.b4a.objects.collections.Map();
_md.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cnv.getTag()));
if (_md.ContainsKey((Object)("dialog"))) { 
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
 * Handles a tap on an item card. The card's tag gives the row index, stored in _mindex before
 * anything else so that both branches can report it.
 */
public String  _itempanel_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mpanel = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.Map _s = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_mpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mpanel.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_mindex = (int)(BA.ObjectToNumber(_mpanel.getTag()));
// without buttons a click on an item closes the dialog, otherwise it only highlights the item
if (_mbuttons==0) { 
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_mm.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mm.Get((Object)("event")))+"_Click",(Object)(_key_item),(Object)(_mindex));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_s = new anywheresoftware.b4a.objects.collections.Map();
_s.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_s);
 };
 }else {
// Removing the previous frame first keeps a single highlight on screen.
if (_oldpanel.IsInitialized()) { 
_oldpanel.RemoveView();
 };
_oldpanel.Initialize(ba,"");
// The frame goes into the scroll content panel, 6 larger than the card on each side, drawn by a
// transparent drawable with corner radius 0 and a 4-wide black border.
_scvbox.getPanel().AddView((android.view.View)(_oldpanel.getObject()),(int) (_mpanel.getLeft()-__c.DipToCurrent((int) (6))),(int) (_mpanel.getTop()-__c.DipToCurrent((int) (6))),(int) (_mpanel.getWidth()+__c.DipToCurrent((int) (12))),(int) (_mpanel.getHeight()+__c.DipToCurrent((int) (12))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.Transparent,(int) (0),__c.DipToCurrent((int) (4)),__c.Colors.Black);
_oldpanel.setBackground(_cd.getObject());
 };
return "";
}
/**
 * Read only when the next dialog is built.
 */
public String  _keepaspectratio(boolean _aspratio) throws Exception{
_aspectratio = _aspratio;
return "";
}
/**
 * Meant to be called from the host's key handler, it returns true when the back key was consumed.
 * The back key is consumed even when dismissing is off, and the dialog then stays open. Any other
 * key, or a dialog that is closed or not on top, returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _b = false;
_b = __c.True;
// the back key is consumed while this dialog is open and on top
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
 };
 }else {
_b = __c.False;
 };
return _b;
}
public String  _pnlbox_click() throws Exception{
// consumes the click so it does not reach the dialog background
return "";
}
/**
 * The key font serves the title and item keys, and the value font serves the message and item
 * values. On an exception each falls back to the default typeface and the error is logged.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _key,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _value) throws Exception{
try {
_mkeyfont = _key;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("116646148",BA.ObjectToString(__c.LastException(ba)),0);
_mkeyfont.setObject(__c.Typeface.DEFAULT);
 };
try {
_mvaluefont = _value;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("116646155",BA.ObjectToString(__c.LastException(ba)),0);
_mvaluefont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Finds the largest text size that keeps the measured text height below the label's current
 * height, searching between 5 and min(_maxsize, 144), and returns the size the label ends with. It
 * returns -1 without changes for an invisible label, and the label must already have its final
 * size.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _maxsize) throws Exception{
float _userfontscale = 0f;
float _min = 0f;
float _max = 0f;
int _targetheight = 0;
int _measuredheight = 0;
if (_lbl.getVisible()==__c.False) { 
return (float) (-1);};
_userfontscale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_min = (float) (5);
// Example: _maxsize 72 gives max(6, 72) = 72; _maxsize 3 still gives 6, so the search range is
// never empty.
_max = (float) (__c.Max(_min+1,__c.Min(_maxsize,144)));
_lbl.setTextSize(_max);
_targetheight = _lbl.getHeight();
_measuredheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_lbl.getObject(),(Object)(_lbl.getText())})));
// binary search for the largest text size that fits the label height
while (_max-_min>0.5f) {
// Each step tries the midpoint, with the half-range divided by the user font scale. A height that
// reaches the target lowers the upper bound, and a smaller one raises the lower bound, until the
// range is within 0.5.
_lbl.setTextSize((float) (_min+((_max-_min)/(double)2)/(double)_userfontscale));
_measuredheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_lbl.getObject(),(Object)(_lbl.getText())})));
if (_measuredheight>=_targetheight) { 
_max = (float) (_min+((_max-_min)/(double)2)/(double)_userfontscale);
 }else {
_min = (float) (_min+((_max-_min)/(double)2)/(double)_userfontscale);
 };
 }
;
// The last size tried may still overflow; the lower bound only ever moves to sizes that measured
// below the target, so falling back to it ends on a fitting size.
if (_measuredheight>_targetheight) { 
_lbl.setTextSize(_min);
 };
return _lbl.getTextSize();
}
/**
 * Builds and shows the dialog for request _mm, which must be the queue head: overlay, box, title
 * row with optional icon, scroll view holding the message and item cards, dividers, and buttons.
 * The box starts at height 0 and grows as each part is added, so the order of the steps sets the
 * vertical layout.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _mm) throws Exception{
anywheresoftware.b4a.objects.collections.List _mitems = null;
int _mwidth = 0;
int _icontype = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _mimage = null;
anywheresoftware.b4a.objects.LabelWrapper _lbliconfa = null;
anywheresoftware.b4a.objects.LabelWrapper _lbliconcsb = null;
anywheresoftware.b4a.objects.collections.Map _mmdialog = null;
anywheresoftware.b4a.objects.PanelWrapper _mbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblt = null;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
anywheresoftware.b4a.objects.LabelWrapper[] _adi = null;
int _divheight = 0;
it.selmenia.libs.dialogitems.dialoglist._listitem _mitem = null;
int _dd = 0;
int _nbuttons = 0;
int _dimensionebottoni = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btnpos = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncanc = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnneg = null;
anywheresoftware.b4a.objects.collections.Map _mmapbtn = null;
int _mwid = 0;
float _maxsizeofbtn = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _controllo = null;
anywheresoftware.b4a.objects.ButtonWrapper _cntrbtn = null;
anywheresoftware.b4a.objects.collections.Map _mmtest = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbg = null;
_mitems = new anywheresoftware.b4a.objects.collections.List();
_mitems.setObject((java.util.List)(_mm.Get((Object)("items"))));
// nothing is shown for an empty list: the request leaves the queue and the next one is shown
if (_mitems.getSize()==0) { 
// Removes index 0, so this relies on _mm being the queue head.
_msglist.RemoveAt((int) (0));
if (_msglist.getSize()>0) { 
// Each empty request drops itself before recursing, so a run of empty requests is skipped one by
// one.
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));};
return "";};
// no row is picked until one is tapped
_mindex = (int) (-1);
// Width example: a 1920x1080 landscape host gives 1080 with _aspectratio and 1728 without; a
// 1080x1920 portrait host gives 972.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_mwidth = _mact.getHeight();
 }else {
_mwidth = (int) (_mact.getWidth()*0.9);
 };
 }else {
_mwidth = (int) (_mact.getWidth()*0.9);
 };
_icontype = _icon_none;
if (_mm.Get((Object)("icon"))!= null) { 
// Same type test as in _additempanel: Bitmap, then Integer as a FontAwesome code, then
// SpannableStringBuilder, and anything else gives no icon.
switch (BA.switchObjectToInt(__c.True,(_mm.Get((Object)("icon")) instanceof android.graphics.Bitmap),(_mm.Get((Object)("icon")) instanceof Integer),(_mm.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder))) {
case 0: {
_icontype = _icon_bitmap;
_mimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mimage.Initialize(ba,"");
_mimage.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_icontype = _icon_fa;
_lbliconfa = new anywheresoftware.b4a.objects.LabelWrapper();
_lbliconfa.Initialize(ba,"");
_lbliconfa.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lbliconfa.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_icontype = _icon_csbuilder;
_lbliconcsb = new anywheresoftware.b4a.objects.LabelWrapper();
_lbliconcsb.Initialize(ba,"");
_lbliconcsb.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lbliconcsb.setGravity(__c.Gravity.CENTER);
 break; }
default: {
_icontype = _icon_none;
 break; }
}
;
 };
// The event name "dialog" routes overlay taps to _dialog_click; the overlay stays hidden until the
// whole layout is done.
_pnl.Initialize(ba,"dialog");
// An alpha of 127 out of 255 dims the host to about half.
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
_mmdialog = new anywheresoftware.b4a.objects.collections.Map();
_mmdialog.Initialize();
_mmdialog.Put((Object)("button"),(Object)(_key_none));
_mmdialog.Put((Object)("event"),_mm.Get((Object)("event")));
_mmdialog.Put((Object)("dialog"),(Object)("dialogitemlist"));
_mmdialog.Put((Object)("list"),(Object)(_mitems.getObject()));
// _dialog_click, _dismisscurrent and _isontop all read this tag map back.
_pnl.setTag((Object)(_mmdialog.getObject()));
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
// box
_mbox = new anywheresoftware.b4a.objects.PanelWrapper();
// The event name "pnlBox" sends taps inside the box to _pnlbox_click instead of the overlay.
_mbox.Initialize(ba,"pnlBox");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_mbox.setBackground(_cd.getObject());
_pnl.AddView((android.view.View)(_mbox.getObject()),(int) ((_pnl.getWidth()-_mwidth)/(double)2),(int) (0),_mwidth,(int) (0));
_lblt = new anywheresoftware.b4a.objects.LabelWrapper();
_lblt.Initialize(ba,"");
_lblt.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT));
_lblt.setTypeface(_mkeyfont.getObject());
_lblt.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblt.setTextColor(_mtitlecolor);
_lblt.setTextSize((float) (18));
_lblt.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lblt.setText(BA.ObjectToCharSequence(_mm.Get((Object)("title"))));
// The case numbers follow this argument order, not the constant values: 0 bitmap, 1 CSBuilder, 2
// FontAwesome, 3 none.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
// With an icon, the title starts at 50, after a 40-wide icon slot at 10; without one, it spans the
// box minus 10 on each side.
_mbox.AddView((android.view.View)(_mimage.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_mbox.AddView((android.view.View)(_lblt.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_mbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_mimage.setBitmap((android.graphics.Bitmap)(_mm.Get((Object)("icon"))));
 break; }
case 1: {
_mbox.AddView((android.view.View)(_lbliconcsb.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_mbox.AddView((android.view.View)(_lblt.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_mbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_lbliconcsb.setText(BA.ObjectToCharSequence(_mm.Get((Object)("icon"))));
_settextsize(_lbliconcsb,(float) (72));
 break; }
case 2: {
_mbox.AddView((android.view.View)(_lbliconfa.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_mbox.AddView((android.view.View)(_lblt.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_mbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mm.Get((Object)("icon"))))))).PopAll();
_lbliconfa.setText(BA.ObjectToCharSequence(_csb.getObject()));
_settextsize(_lbliconfa,(float) (72));
 break; }
case 3: {
_mbox.AddView((android.view.View)(_lblt.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_mbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break; }
}
;
_lblt.setSingleLine(__c.True);
_lblt.setEllipsize("END");
// The box is 0 high until here, so after this it equals the 40 title row.
_mbox.setHeight((int) (_mbox.getHeight()+_lblt.getHeight()));
_scvbox.Initialize(ba,__c.DipToCurrent((int) (10)));
_scvbox.setColor(__c.Colors.Transparent);
// The scroll view starts at height 0 under the title; its final height is set once the content is
// built.
_mbox.AddView((android.view.View)(_scvbox.getObject()),__c.DipToCurrent((int) (1)),_mbox.getHeight(),(int) (_mbox.getWidth()-__c.DipToCurrent((int) (2))),(int) (0));
// The content panel is widened to match the scroll view, because the cards take their width from
// it.
_scvbox.getPanel().setWidth(_scvbox.getWidth());
_lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinfo.Initialize(ba,"");
_lblinfo.setGravity((int) (__c.Gravity.TOP+__c.Gravity.LEFT));
_lblinfo.setTypeface(_mvaluefont.getObject());
_lblinfo.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblinfo.setTextColor(_mmsgcolor);
_lblinfo.setTextSize((float) (16));
_lblinfo.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_lblinfo.setText(BA.ObjectToCharSequence(_mm.Get((Object)("message"))));
// divider lines above and below the scrolling content
_adi = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int count = _adi.length;
for (int index = 0;index < count;index++) {
_adi[index] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_adi[(int) (0)].Initialize(ba,"");
_adi[(int) (0)].setColor(__c.Colors.Black);
_adi[(int) (1)].Initialize(ba,"");
_adi[(int) (1)].setColor(__c.Colors.Black);
_divheight = __c.DipToCurrent((int) (2));
_mbox.AddView((android.view.View)(_adi[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_mbox.getHeight(),(int) (_mbox.getWidth()-__c.DipToCurrent((int) (20))),_divheight);
// The message label sits a divider's height down in the scroll content, added at height 0 and
// sized from its text below.
_scvbox.getPanel().AddView((android.view.View)(_lblinfo.getObject()),(int) (0),_divheight,_scvbox.getWidth(),__c.DipToCurrent((int) (0)));
if ((_lblinfo.getText()).equals("") == false) { 
// A message measuring 20 becomes max(30,20)+10 = 40 high; an empty message keeps height 0.
_lblinfo.setHeight((int) (_getlabelheight(_lblinfo,__c.DipToCurrent((int) (30)))+__c.DipToCurrent((int) (10))));
_scvbox.getPanel().setHeight(_lblinfo.getHeight());
 };
// The item cards stack from here, because _additempanel uses the content panel height as each
// card's top; the extra 5 separates them from the message.
_scvbox.getPanel().setHeight((int) (_lblinfo.getHeight()+__c.DipToCurrent((int) (5))));
{
final int limit = (int) (_mitems.getSize()-1);
for (int _i = 0; _i <= limit; _i++) {
_mitem = (it.selmenia.libs.dialogitems.dialoglist._listitem)(_mitems.Get(_i));
_additempanel(_scvbox.getPanel(),_mitem,_i);
}
};
_dd = __c.DipToCurrent((int) (0));
if (_mm.Get((Object)("positive"))!= null || _mm.Get((Object)("cancel"))!= null || _mm.Get((Object)("negative"))!= null) { 
_dd = __c.DipToCurrent((int) (60));
 };
// Caps the visible height so the box fits the host. For a host 800 high, a 40 title, two dividers
// of 2 and buttons present, the cap is min(content, 800-50-40-4-60) = min(content, 646).
_scvbox.setHeight((int) (__c.Min(_scvbox.getPanel().getHeight(),_mact.getHeight()-__c.DipToCurrent((int) (50))-_lblt.getHeight()-_divheight*2-_dd)));
_mbox.setHeight((int) (_mbox.getHeight()+_scvbox.getHeight()));
_mbox.AddView((android.view.View)(_adi[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_mbox.getHeight(),(int) (_mbox.getWidth()-__c.DipToCurrent((int) (20))),_divheight);
// Leaves 10 below the bottom divider before the button row.
_mbox.setHeight((int) (_mbox.getHeight()+__c.DipToCurrent((int) (10))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Shared background for every button: white, corner radius 2, with a 1-wide black border.
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_nbuttons = (int) (0);
_dimensionebottoni = __c.DipToCurrent((int) (40));
if (_mm.Get((Object)("positive"))!= null) { 
_btnpos = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event name "Button" sends each button's click to _button_click, and the tag map tells which
// button it was.
_btnpos.Initialize(ba,"Button");
_btnpos.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btnpos.setBackground(_cd.getObject());
_mmapbtn = new anywheresoftware.b4a.objects.collections.Map();
_mmapbtn.Initialize();
_mmapbtn.Put((Object)("button"),(Object)(_key_positive));
_mmapbtn.Put((Object)("event"),_mm.Get((Object)("event")));
_mmapbtn.Put((Object)("list"),(Object)(_mitems.getObject()));
_btnpos.setTag((Object)(_mmapbtn.getObject()));
_btnpos.setTextColor(_mposcolor);
_btnpos.setTextSize((float) (12));
// an Integer caption is a FontAwesome character code
switch (BA.switchObjectToInt(__c.True,(_mm.Get((Object)("positive")) instanceof Integer))) {
case 0: {
_csb = new anywheresoftware.b4a.objects.CSBuilder();
// An Integer caption becomes a FontAwesome glyph at size 35 in the positive color.
_csb.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mm.Get((Object)("positive"))))))).PopAll();
_btnpos.setText(BA.ObjectToCharSequence(_csb.getObject()));
_nbuttons = (int) (1);
 break; }
default: {
_btnpos.setText(BA.ObjectToCharSequence(_mm.Get((Object)("positive"))));
_nbuttons = (int) (1);
 break; }
}
;
 };
// Cancel and negative add to the count, while the positive branch sets it to 1, which holds
// because positive is checked first.
if (_mm.Get((Object)("cancel"))!= null) { 
_nbuttons = (int) (_nbuttons+1);
_btncanc = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncanc.Initialize(ba,"Button");
_btncanc.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btncanc.setBackground(_cd.getObject());
_mmapbtn = new anywheresoftware.b4a.objects.collections.Map();
_mmapbtn.Initialize();
_mmapbtn.Put((Object)("button"),(Object)(_key_cancel));
_mmapbtn.Put((Object)("event"),_mm.Get((Object)("event")));
_mmapbtn.Put((Object)("list"),(Object)(_mitems.getObject()));
_btncanc.setTag((Object)(_mmapbtn.getObject()));
_btncanc.setTextColor(_mcanccolor);
_btncanc.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_mm.Get((Object)("cancel")) instanceof Integer))) {
case 0: {
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mm.Get((Object)("cancel"))))))).PopAll();
_btncanc.setText(BA.ObjectToCharSequence(_csb.getObject()));
 break; }
default: {
_btncanc.setText(BA.ObjectToCharSequence(_mm.Get((Object)("cancel"))));
 break; }
}
;
 };
if (_mm.Get((Object)("negative"))!= null) { 
_nbuttons = (int) (_nbuttons+1);
_btnneg = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnneg.Initialize(ba,"Button");
_btnneg.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btnneg.setBackground(_cd.getObject());
_mmapbtn = new anywheresoftware.b4a.objects.collections.Map();
_mmapbtn.Initialize();
_mmapbtn.Put((Object)("button"),(Object)(_key_negative));
_mmapbtn.Put((Object)("event"),_mm.Get((Object)("event")));
_mmapbtn.Put((Object)("list"),(Object)(_mitems.getObject()));
_btnneg.setTag((Object)(_mmapbtn.getObject()));
_btnneg.setTextColor(_mnegcolor);
_btnneg.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_mm.Get((Object)("negative")) instanceof Integer))) {
case 0: {
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mm.Get((Object)("negative"))))))).PopAll();
_btnneg.setText(BA.ObjectToCharSequence(_csb.getObject()));
 break; }
default: {
_btnneg.setText(BA.ObjectToCharSequence(_mm.Get((Object)("negative"))));
 break; }
}
;
 };
// button width: box width minus margins, split among the buttons
_mwid = (int) ((double) (_mwidth-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_nbuttons)/_nbuttons);
_mbuttons = _nbuttons;
// Buttons run negative, cancel, positive from left to right, and the buttons present fill the
// slots from the left.
switch (_nbuttons) {
case 0: {
_dimensionebottoni = (int) (0);
 break; }
case 1: {
if (_mm.Get((Object)("positive"))!= null) { 
_mbox.AddView((android.view.View)(_btnpos.getObject()),__c.DipToCurrent((int) (10)),_mbox.getHeight(),_mwid,_dimensionebottoni);
 };
if (_mm.Get((Object)("cancel"))!= null) { 
_mbox.AddView((android.view.View)(_btncanc.getObject()),__c.DipToCurrent((int) (10)),_mbox.getHeight(),_mwid,_dimensionebottoni);
 };
if (_mm.Get((Object)("negative"))!= null) { 
_mbox.AddView((android.view.View)(_btnneg.getObject()),__c.DipToCurrent((int) (10)),_mbox.getHeight(),_mwid,_dimensionebottoni);
 };
 break; }
case 2: {
if (_mm.Get((Object)("negative"))!= null) { 
_mbox.AddView((android.view.View)(_btnneg.getObject()),__c.DipToCurrent((int) (10)),_mbox.getHeight(),_mwid,_dimensionebottoni);
 };
if (_mm.Get((Object)("cancel"))!= null) { 
if (_mm.Get((Object)("negative"))!= null) { 
_mbox.AddView((android.view.View)(_btncanc.getObject()),__c.DipToCurrent((int) (20))+_mwid,_mbox.getHeight(),_mwid,_dimensionebottoni);
 }else {
_mbox.AddView((android.view.View)(_btncanc.getObject()),__c.DipToCurrent((int) (10)),_mbox.getHeight(),_mwid,_dimensionebottoni);
 };
 };
if (_mm.Get((Object)("positive"))!= null) { 
_mbox.AddView((android.view.View)(_btnpos.getObject()),__c.DipToCurrent((int) (20))+_mwid,_mbox.getHeight(),_mwid,_dimensionebottoni);
 };
 break; }
case 3: {
_mbox.AddView((android.view.View)(_btnneg.getObject()),__c.DipToCurrent((int) (10)),_mbox.getHeight(),_mwid,_dimensionebottoni);
_mbox.AddView((android.view.View)(_btncanc.getObject()),__c.DipToCurrent((int) (20))+_mwid,_mbox.getHeight(),_mwid,_dimensionebottoni);
_mbox.AddView((android.view.View)(_btnpos.getObject()),__c.DipToCurrent((int) (30))+_mwid+_mwid,_mbox.getHeight(),_mwid,_dimensionebottoni);
 break; }
}
;
// all text buttons share the smallest size that fits each of them
_maxsizeofbtn = (float) (144);
// Each String caption is fitted to its button with a cap of 24, and the smallest result is kept;
// if no caption is a String, the shared size stays 144.
if (_mm.Get((Object)("positive"))!= null) { 
_btnpos.setHeight(_dimensionebottoni);
if (_mm.Get((Object)("positive")) instanceof String) { 
_maxsizeofbtn = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnpos.getObject()))),(float) (24)),144));
 };
 };
if (_mm.Get((Object)("cancel"))!= null) { 
_btncanc.setHeight(_dimensionebottoni);
if (_mm.Get((Object)("cancel")) instanceof String) { 
_maxsizeofbtn = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btncanc.getObject()))),(float) (24)),_maxsizeofbtn));
 };
 };
if (_mm.Get((Object)("negative"))!= null) { 
_btnneg.setHeight(_dimensionebottoni);
if (_mm.Get((Object)("negative")) instanceof String) { 
_maxsizeofbtn = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnneg.getObject()))),(float) (24)),_maxsizeofbtn));
 };
 };
_controllo = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// Applies the shared size to every Button in the box whose tag map has a "button" key, which
// covers the positive, cancel and negative buttons.
final anywheresoftware.b4a.BA.IterableList group = _mbox.GetAllViewsRecursive();
final int groupLen = group.getSize();
for (int index = 0; index < groupLen; index++) {
_controllo.setObject((android.view.View)(group.Get(index)));
if (_controllo.getObjectOrNull() instanceof android.widget.Button && _controllo.getTag()!= null) { 
_cntrbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_cntrbtn.setObject((android.widget.Button)(_controllo.getObject()));
_mmtest = new anywheresoftware.b4a.objects.collections.Map();
_mmtest.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cntrbtn.getTag()));
if (_mmtest.ContainsKey((Object)("button"))) { 
_cntrbtn.setTextSize(_maxsizeofbtn);
 };
 };
 }
};
// Adds the button row plus a 10 bottom margin; with no buttons, the box ends at the margin under
// the bottom divider.
if (_dimensionebottoni!=0) { 
_mbox.setHeight((int) (_mbox.getHeight()+_dimensionebottoni+__c.DipToCurrent((int) (10))));
 };
// Centers the box vertically, but keeps its top at least 25 down when the box is taller than the
// space allows.
_mbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_mbox.getHeight())/(double)2)));
// content taller than the visible area: fade the bottom edge and hint that it scrolls
if (_scvbox.getPanel().getHeight()>_scvbox.getHeight()) { 
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_lblbg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbg.Initialize(ba,"");
_lblbg.setBackground(_gd.getObject());
// The 25-high fade lies over the bottom of the visible scroll area, and the content panel grows by
// the same 25 so the last card can scroll clear of it.
_mbox.AddView((android.view.View)(_lblbg.getObject()),(int) (_scvbox.getLeft()+__c.DipToCurrent((int) (10))),(int) (_scvbox.getTop()+_scvbox.getHeight()-__c.DipToCurrent((int) (25))),(int) (_scvbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
_scvbox.getPanel().setHeight((int) (_scvbox.getPanel().getHeight()+_lblbg.getHeight()));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(__c.Colors.White).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf062)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf063)))).PopAll();
// A short toast of two FontAwesome glyphs serves as a scroll hint.
__c.ToastMessageShow(BA.ObjectToCharSequence(_csb.getObject()),__c.False);
 }else {
// When the content fits, the bottom divider is hidden.
_adi[(int) (1)].setVisible(__c.False);
 };
// before API 21 there is no elevation, so a translucent border panel acts as shadow
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground(_cd.getObject());
// The shadow panel is larger than the box by _mborder and shifted by half of it, so with 20 it
// shows 10 past each edge; BringToFront then puts the box back above it.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_mbox.getLeft()-_mborder/(double)2),(int) (_mbox.getTop()-_mborder/(double)2),_mbox.getWidth()+_mborder,_mbox.getHeight()+_mborder);
_mbox.BringToFront();
 }else {
// Set above the overlay's elevation so the box is drawn over it with its own shadow.
_mbox.setElevation((float) (_pnl.getElevation()+1.0f));
 };
// Shown only now, after every size is known.
_pnl.setVisible(__c.True);
_isopen = __c.True;
return "";
}
/**
 * Stores the sender so Sender(ba) in the click handlers returns the tapped view, then returns
 * SubNotFound, leaving the call to the BA's own lookup.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Overload for plain String text, forwarding to the CharSequence version.
 */
public int MeasureMultilineTextHeight(android.widget.TextView textView, String text) {
return MeasureMultilineTextHeight(textView, (CharSequence)(text));
}
/**
 * Lays the text out with the view's paint at its layout-param width minus horizontal padding, with
 * line spacing 1 and no extra spacing, and returns the top of the line after the last, which is
 * the total text height. It also stores the average line height in lastLineHeight; for example, 3
 * lines totalling 60 give 20.
 */
public int MeasureMultilineTextHeight(android.widget.TextView textView, CharSequence text) {
android.text.StaticLayout layout = new android.text.StaticLayout(text, textView.getPaint(), 
			(int)(textView.getLayoutParams().width - textView.getPaddingLeft() - 
            textView.getPaddingRight()),  
            Layout.Alignment.ALIGN_NORMAL, 1, 0, true);	
	lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
	return layout.getLineTop(layout.getLineCount());
}
/**
 * Average line height from the latest MeasureMultilineTextHeight call; 0 before any call.
 */
int lastLineHeight = 0;
public int getLastLineHeight() {
	return lastLineHeight;
}
/**
 * System font scale from the device settings, 1.0 at the default size; _settextsize divides its
 * search steps by it.
 */
public float getUserFontScale() {
	return anywheresoftware.b4a.BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * Device API level, which _showdialog uses to choose between elevation and the shadow panel.
 */
public static int getSdkVersion() {
	return Build.VERSION.SDK_INT;
}
}

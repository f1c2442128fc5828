package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The gallery's list of card panels: panels stacked from the top in a vertical scroll view that fills the
 * base panel, each item holding a value. A designer custom view: the layout loader calls _initialize and
 * then _designercreateview with the base panel from the layout. When the range of items on screen changes
 * as the list scrolls, and once after items are added or removed, it raises
 * <event>_VisibleRangeChanged(FirstIndex, LastIndex) in the module.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * One item: the panel given to Add, its value, and its place in the scroll view.
 */
public static class _clvitem{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.B4XViewWrapper Panel;
public Object Value;
public int Offset;
public int Size;
public void Initialize() {
IsInitialized = true;
Panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
Value = new Object();
Offset = 0;
Size = 0;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}}
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
public int _firstvisibleindex = 0;
public int _lastvisibleindex = 0;
public boolean _rangepending = false;

public String  _class_globals() throws Exception{
_mcallback = null;
_meventname = "";
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_items = new anywheresoftware.b4a.objects.collections.List();
_firstvisibleindex = -1;
_lastvisibleindex = -1;
_rangepending = false;
return "";
}
public String  _initialize(BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
_mcallback = _vcallback;
_meventname = _veventname;
_items.Initialize();
return "";
}
/**
 * The scroll view takes the whole base panel; its inner panel grows with the items.
 */
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base);
_sv.Initialize(ba,"sv");
_mbase.AddView((android.view.View)(_sv.getObject()),(int) (0),(int) (0),_mbase.getWidth(),_mbase.getHeight());
_sv.getPanel().setWidth(_mbase.getWidth());
_sv.getPanel().setHeight((int) (0));
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getbase() throws Exception{
return _mbase;
}
public int  _getsize() throws Exception{
return _items.getSize();
}
public String  _clear() throws Exception{
_items.Clear();
_sv.getPanel().RemoveAllViews();
_sv.getPanel().setHeight((int) (0));
_sv.setScrollPosition((int) (0));
_firstvisibleindex = -1;
_lastvisibleindex = -1;
return "";
}
/**
 * Adds the panel at the end of the list, as wide as the list and as high as the panel is.
 */
public String  _add(anywheresoftware.b4a.objects.B4XViewWrapper _pnl,Object _value) throws Exception{
_clvitem _it = null;
_it = new _clvitem();
_it.Initialize();
_it.Panel = _pnl;
_it.Value = _value;
_it.Offset = _sv.getPanel().getHeight();
_it.Size = _pnl.getHeight();
_sv.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),_it.Offset,_sv.getPanel().getWidth(),_it.Size);
_items.Add((Object)(_it));
_sv.getPanel().setHeight((int) (_it.Offset+_it.Size));
_raiserangelater();
return "";
}
/**
 * Removes the item; the items below it move up by its height.
 */
public String  _removeat(int _index) throws Exception{
_clvitem _it = null;
_clvitem _other = null;
_it = (_clvitem)(_items.Get(_index));
_it.Panel.RemoveView();
_items.RemoveAt(_index);
for (int _i = _index; _i < _items.getSize(); _i++) {
_other = (_clvitem)(_items.Get(_i));
_other.Offset = (int) (_other.Offset-_it.Size);
_other.Panel.setTop(_other.Offset);
}
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()-_it.Size));
_raiserangelater();
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpanel(int _index) throws Exception{
return ((_clvitem)(_items.Get(_index))).Panel;
}
public Object  _getvalue(int _index) throws Exception{
return ((_clvitem)(_items.Get(_index))).Value;
}
/**
 * The index of the item that holds the view (the item panel itself or any view inside it), or -1.
 */
public int  _getitemindexfromview(anywheresoftware.b4a.objects.B4XViewWrapper _view) throws Exception{
Object _v = null;
_v = _view.getObject();
while (_v instanceof android.view.View && ((android.view.View) _v).getParent() != _sv.getPanel().getObject()) {
_v = ((android.view.View) _v).getParent();
}
for (int _i = 0; _i < _items.getSize(); _i++) {
if (((_clvitem)(_items.Get(_i))).Panel.getObject() == _v) {
return _i;
 };
}
return (int) (-1);
}
public String  _sv_scrollchanged(int _position) throws Exception{
_updatevisiblerange(__c.False);
return "";
}
/**
 * Adds and removes in one event are followed by a single VisibleRangeChanged.
 */
public String  _raiserangelater() throws Exception{
if (_rangepending) {
return "";
 };
_rangepending = __c.True;
__c.CallSubDelayed(ba,this,"RaiseRange");
return "";
}
public String  _raiserange() throws Exception{
_rangepending = __c.False;
_updatevisiblerange(__c.True);
return "";
}
/**
 * First: the first item whose bottom is below the top of the view; last: the last item whose top is above
 * its bottom. Raised when they change, or always when force is set; never for an empty list.
 */
public String  _updatevisiblerange(boolean _force) throws Exception{
int _top = 0;
int _bottom = 0;
int _first = 0;
int _last = 0;
_clvitem _it = null;
if (_items.getSize()==0) {
return "";
 };
_top = _sv.getScrollPosition();
_bottom = (int) (_top+_sv.getHeight());
_first = (int) (_items.getSize()-1);
_last = 0;
for (int _i = 0; _i < _items.getSize(); _i++) {
_it = (_clvitem)(_items.Get(_i));
if (_it.Offset+_it.Size>_top && _i<_first) {
_first = _i;
 };
if (_it.Offset<_bottom) {
_last = _i;
 };
}
_last = (int) (__c.Max(_first,_last));
if (_force || _first!=_firstvisibleindex || _last!=_lastvisibleindex) {
_firstvisibleindex = _first;
_lastvisibleindex = _last;
__c.CallSubNew3(ba,_mcallback,_meventname+"_VisibleRangeChanged",(Object)(_first),(Object)(_last));
 };
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

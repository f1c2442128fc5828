package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The colour ranges of a BSFC paint, searched in the order they were added: the first range that
 * holds a value gives its colour, and a value in no range gets the default colour.
 */
public class rangecolorcollection extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.rangecolorcollection");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", rangecolorcollection.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _ranges = null;
public int _defaultcolor = 0;
public String  _class_globals() throws Exception{
_ranges = new anywheresoftware.b4a.objects.collections.List();
_defaultcolor = 0;
return "";
}
public String  _initialize(BA _ba,int _defcolor) throws Exception{
innerInitialize(_ba);
_ranges.Initialize();
_defaultcolor = _defcolor;
return "";
}
public String  _add(rangecolor _range) throws Exception{
_ranges.Add((Object)(_range));
return "";
}
// Bounds are inclusive, so a value on the bound two ranges share takes the earlier range's colour.
public int  _item(int _value,boolean _gradient) throws Exception{
rangecolor _rc = null;
final int limit = (int) (_ranges.getSize()-1);
for (int _i = 0; _i <= limit; _i++) {
_rc = (rangecolor)(_ranges.Get(_i));
if (_rc._inrange(_value)) { 
return _rc._getcolor(_value,_gradient);};
 }
return _defaultcolor;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

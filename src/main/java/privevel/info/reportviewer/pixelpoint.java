/*
 * Holds one point as two public doubles that callers read and write directly. On first use
 * _initialize attaches the runtime BA, sharing the sub table across all instances through static
 * htSubs, then raises class_globals; callSub finds no subs.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A point on the map in pixels of the Web-Mercator world (x to the east, y to the south).
 */
public class pixelpoint extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.pixelpoint");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public double x = 0;
public double y = 0;

public String  _class_globals() throws Exception{
x = 0;
y = 0;
return "";
}
public String  _initialize(BA _ba,double _x,double _y) throws Exception{
innerInitialize(_ba);
// Assigned after innerInitialize because class_globals resets both coordinates to 0.
x = _x;
y = _y;
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

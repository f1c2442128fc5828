/* Stand-in for the B4A runtime class B4AException: a wrapper of the last exception, written from this project's callers. */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        Throwable t = getObject();
        String m = t.getMessage();
        return m != null ? m : t.toString();
    }
}

/*
 * Stand-in for the B4A runtime's keywords.StringBuilderWrapper (not served by any registry): a
 * wrapper over java.lang.StringBuilder, written from this project's callers.
 */
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
    public void Initialize() {
        setObject(new StringBuilder());
    }

    public StringBuilderWrapper Append(String text) {
        getObject().append(text);
        return this;
    }
}

/* Stand-in for the B4A runtime class ConcreteViewWrapper: a wrapper of any view, written from this project's callers. */
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}

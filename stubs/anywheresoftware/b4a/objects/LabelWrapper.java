/* Stand-in for the B4A runtime class LabelWrapper: a TextView, written from this project's callers. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    protected View createView(Context context) {
        return new TextView(context);
    }
}

/* Stand-in for the B4A runtime class ButtonWrapper: an android.widget.Button, written from this project's callers. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected View createView(Context context) {
        return new Button(context);
    }
}

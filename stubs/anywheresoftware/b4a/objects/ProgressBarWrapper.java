/* Stand-in for the B4A runtime class ProgressBarWrapper: a horizontal android.widget.ProgressBar (0..100), written from this project's callers. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    @Override
    protected View createView(Context context) {
        ProgressBar p = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        p.setMax(100);
        return p;
    }

    public void setIndeterminate(boolean value) {
        getObject().setIndeterminate(value);
    }
}

/*
 * Stand-in for the B4A runtime class ScrollViewWrapper: a vertical android.widget.ScrollView holding one
 * panel whose height is set by the caller, written from this project's callers.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    /** The inner panel: measured at the height in its layout params, as ScrollView measures it unbounded. */
    static final class InnerPanel extends BALayout {
        InnerPanel(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null && lp.height >= 0)
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            if (lp != null && lp.width >= 0)
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected View createView(Context context) {
        ScrollView sv = new ScrollView(context);
        sv.addView(new InnerPanel(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return sv;
    }

    /** A scroll view whose inner panel is innerHeight pixels high. */
    public void Initialize(BA ba, int innerHeight) {
        Initialize(ba, "");
        getObject().getChildAt(0).getLayoutParams().height = innerHeight;
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
}

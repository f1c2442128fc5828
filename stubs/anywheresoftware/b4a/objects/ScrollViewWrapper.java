/*
 * Stand-in for the B4A runtime class ScrollViewWrapper: a vertical android.widget.ScrollView holding one
 * panel whose height is set by the caller, raising ScrollChanged(Position) as it scrolls, written from this
 * project's callers.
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

    @Override
    protected void setEvents(final BA ba, View v, final String eventName) {
        super.setEvents(ba, v, eventName);
        if (handles(ba, eventName + "_scrollchanged"))
            v.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                public void onScrollChange(View view, int x, int y, int oldX, int oldY) {
                    if (y != oldY)
                        ba.raiseEvent(view, eventName + "_scrollchanged", y);
                }
            });
    }

    /** A scroll view whose inner panel is innerHeight pixels high. */
    public void Initialize(BA ba, int innerHeight) {
        Initialize(ba, "");
        getObject().getChildAt(0).getLayoutParams().height = innerHeight;
    }

    /** The vertical scroll offset in pixels. */
    public int getScrollPosition() {
        return getObject().getScrollY();
    }

    public void setScrollPosition(int position) {
        getObject().scrollTo(0, position);
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
}

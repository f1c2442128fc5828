/*
 * Stand-in for the B4A runtime class PanelWrapper: a BALayout holding views at absolute pixel positions,
 * raising Click, LongClick and Touch(Action, X, Y), written from this project's callers. It iterates over
 * its direct children.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
    @Override
    protected View createView(Context context) {
        return new BALayout(context);
    }

    @Override
    protected void setEvents(BA ba, View v, String eventName) {
        super.setEvents(ba, v, eventName);
        setTouch(ba, v, eventName);
    }

    /** Adds view to parent at left, top with the given pixel size. */
    static void addView(ViewGroup parent, View view, int left, int top, int width, int height) {
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        ViewGroup.LayoutParams lp;
        if (parent instanceof BALayout) {
            lp = new BALayout.LayoutParams(left, top, width, height);
        } else {
            ViewGroup.MarginLayoutParams m = new ViewGroup.MarginLayoutParams(width, height);
            m.leftMargin = left;
            m.topMargin = top;
            lp = m;
        }
        parent.addView(view, lp);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        addView(getObject(), view, left, top, width, height);
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    /** Every view below this panel, depth first. */
    public BA.IterableList GetAllViewsRecursive() {
        ArrayList<View> all = new ArrayList<View>();
        collect(getObject(), all);
        return new ViewList(all);
    }

    static void collect(ViewGroup g, ArrayList<View> out) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            out.add(c);
            if (c instanceof ViewGroup)
                collect((ViewGroup) c, out);
        }
    }

    static final class ViewList implements BA.IterableList {
        private final ArrayList<View> views;

        ViewList(ArrayList<View> views) {
            this.views = views;
        }

        public int getSize() {
            return views.size();
        }

        public Object Get(int index) {
            return views.get(index);
        }
    }

    /** Loads a designer layout into this panel (see ActivityWrapper.loadLayout). */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        ActivityWrapper.loadLayout(getObject(), layoutFile, ba);
    }

    /** Sets the bitmap, stretched, as the panel's background. */
    public BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
        ViewGroup v = getObject();
        BitmapDrawable d = new BitmapDrawable(v.getResources(), bitmap);
        v.setBackground(d);
        return d;
    }

    public int getSize() {
        return getObject().getChildCount();
    }

    public Object Get(int index) {
        return getObject().getChildAt(index);
    }
}

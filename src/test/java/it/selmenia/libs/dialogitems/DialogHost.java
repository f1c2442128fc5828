package it.selmenia.libs.dialogitems;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;

import privevel.info.reportviewer.Host;
import privevel.info.tripdata.TripLogWriter.Trip;

/**
 * The trip viewer as the caller of the dialogs: its activity BA, its activity panel, and a module whose
 * Ev_Click(key, value) records what it receives. The tests run with Robolectric's native graphics: the
 * dialogs fit their button texts by measuring them, and the legacy graphics measure every text size alike.
 */
final class DialogHost {
    final BA ba;
    final PanelWrapper panel;
    /** The arguments of each Ev_Click call, in order. */
    final List<Object[]> clicks = new ArrayList<>();
    final Object module = new Object() {
        @SuppressWarnings("unused")
        public void _ev_click(Object key, Object value) {
            clicks.add(new Object[] {key, value});
        }
    };

    DialogHost() throws Throwable {
        Object viewer = Host.launch(new Trip(System.currentTimeMillis() - 3_600_000L, 600, 90, 16));
        ba = (BA) field(viewer, "activityBA", BA.class);
        panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                ((ActivityWrapper) field(viewer, "_activity", ActivityWrapper.class)).getObject());
    }

    /** A field of the viewer, by name and type. */
    private static Object field(Object o, String name, Class<?> type) throws Throwable {
        return MethodHandles.privateLookupIn(o.getClass(), MethodHandles.lookup()).findGetter(o.getClass(), name, type).invoke(o);
    }

    /** The arguments of the one Ev_Click call received. */
    Object[] click() {
        if (clicks.size() != 1)
            throw new AssertionError(clicks.size() + " calls of Ev_Click");
        return clicks.get(0);
    }

    static boolean shown(String text) {
        return find(Host.front.getWindow().getDecorView(), text) != null;
    }

    /** Taps the topmost view showing this text as a finger does: its first clickable container gets the click, if enabled. */
    static void tap(String text) throws Exception {
        View v = find(Host.front.getWindow().getDecorView(), text);
        if (v == null)
            throw new AssertionError("No view shows \"" + text + "\" in " + Host.texts(Host.front));
        while (!v.isClickable() && v.getParent() instanceof View)
            v = (View) v.getParent();
        if (v.isEnabled())
            v.performClick();
        Host.run();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
            return v;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** A finger put down on the panel at (x0, y0), moved to (x1, y1) in three moves and lifted there. */
    static void drag(PanelWrapper p, float x0, float y0, float x1, float y1) throws Exception {
        View v = p.getObject();
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 3; i++)
            touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 3, y0 + (y1 - y0) * i / 3);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
        Host.run();
    }

    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The panel under p whose Tag is tag. */
    static PanelWrapper tagged(PanelWrapper p, Object tag) {
        for (int i = 0; i < p.getNumberOfViews(); i++) {
            if (!(p.getObject().getChildAt(i) instanceof ViewGroup))
                continue;
            PanelWrapper c = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), p.getObject().getChildAt(i));
            PanelWrapper f = tag.equals(c.getTag()) ? c : tagged(c, tag);
            if (f != null)
                return f;
        }
        return null;
    }
}

/*
 * Stand-in for the B4A runtime class ViewWrapper: the base of the view wrappers, written from this
 * project's callers. Positions and sizes are pixels kept in BALayout.LayoutParams; the view's tag holds a
 * small holder with the user Tag, the BA and the event name.
 */
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Counter of the ids given to views made in code; activities reset it. */
    public static int lastId;

    /** What a B4A view keeps in View.setTag: the user tag plus the event binding. */
    public static final class TagHolder {
        public Object tag;
        public BA ba;
        public String eventName = "";
    }

    static TagHolder holder(View v) {
        Object t = v.getTag();
        if (t instanceof TagHolder)
            return (TagHolder) t;
        TagHolder h = new TagHolder();
        h.tag = t;
        v.setTag(h);
        return h;
    }

    /** Makes the view; each wrapper overrides this for its own view class. */
    protected View createView(Context context) {
        return new View(context);
    }

    @SuppressWarnings("unchecked")
    public void Initialize(BA ba, String eventName) {
        setObject((T) createView(ba.context));
        innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul));
    }

    /** Binds the events of the wrapped view (already set) to ba with the given event name. */
    void innerInitialize(BA ba, String eventName) {
        T v = getObject();
        if (v.getId() == View.NO_ID)
            v.setId(++lastId);
        TagHolder h = holder(v);
        h.ba = ba;
        h.eventName = eventName;
        if (eventName.length() > 0)
            setEvents(ba, v, eventName);
    }

    /** True when the module behind ba has the sub (or when its subs are not known), so views without handlers stay non-clickable. */
    static boolean handles(BA ba, String sub) {
        return ba.htSubs == null || ba.subExists(sub);
    }

    /** Click and long click; subclasses add their own events. */
    protected void setEvents(final BA ba, final View v, final String eventName) {
        if (handles(ba, eventName + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEventFromUI(view, eventName + "_click");
                }
            });
        if (handles(ba, eventName + "_longclick"))
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEventFromUI(view, eventName + "_longclick");
                    return true;
                }
            });
    }

    /** Touch(Action, X, Y): 0 down, 1 up, 2 move; the sub's Boolean result says whether it is consumed. */
    static void setTouch(final BA ba, View v, final String eventName) {
        if (!handles(ba, eventName + "_touch"))
            return;
        v.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent e) {
                int a = e.getActionMasked();
                if (a != MotionEvent.ACTION_DOWN && a != MotionEvent.ACTION_UP && a != MotionEvent.ACTION_MOVE)
                    return false;
                Object r = ba.raiseEvent2(view, false, eventName + "_touch", false, a, e.getX(), e.getY());
                return !(r instanceof Boolean) || (Boolean) r;
            }
        });
    }

    // ---- position and size: pixels in the layout params ----

    static BALayout.LayoutParams absParams(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) lp;
        return null;
    }

    /** The width that was set on v, or (for a matching or unset width) its parent's inner width or its laid out width. */
    public static int widthOf(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null && lp.width >= 0)
            return lp.width;
        if (v.getWidth() > 0 || lp == null || lp.width != ViewGroup.LayoutParams.MATCH_PARENT)
            return v.getWidth();
        ViewParent p = v.getParent();
        if (!(p instanceof View))
            return v.getWidth();
        View pv = (View) p;
        return Math.max(0, widthOf(pv) - pv.getPaddingLeft() - pv.getPaddingRight() - leftOf(v));
    }

    public static int heightOf(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null && lp.height >= 0)
            return lp.height;
        if (v.getHeight() > 0 || lp == null || lp.height != ViewGroup.LayoutParams.MATCH_PARENT)
            return v.getHeight();
        ViewParent p = v.getParent();
        if (!(p instanceof View))
            return v.getHeight();
        View pv = (View) p;
        return Math.max(0, heightOf(pv) - pv.getPaddingTop() - pv.getPaddingBottom() - topOf(v));
    }

    static int leftOf(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return ((BALayout.LayoutParams) lp).left;
        if (lp instanceof ViewGroup.MarginLayoutParams)
            return ((ViewGroup.MarginLayoutParams) lp).leftMargin;
        return v.getLeft();
    }

    static int topOf(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return ((BALayout.LayoutParams) lp).top;
        if (lp instanceof ViewGroup.MarginLayoutParams)
            return ((ViewGroup.MarginLayoutParams) lp).topMargin;
        return v.getTop();
    }

    /** Sets any of left, top, width, height (null leaves it) and asks for a new layout. */
    static void place(View v, Integer left, Integer top, Integer width, Integer height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (lp instanceof BALayout.LayoutParams) {
            if (left != null) ((BALayout.LayoutParams) lp).left = left;
            if (top != null) ((BALayout.LayoutParams) lp).top = top;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            if (left != null) ((ViewGroup.MarginLayoutParams) lp).leftMargin = left;
            if (top != null) ((ViewGroup.MarginLayoutParams) lp).topMargin = top;
        }
        if (width != null) lp.width = width;
        if (height != null) lp.height = height;
        v.setLayoutParams(lp);
        v.requestLayout();
    }

    public int getLeft() {
        return leftOf(getObject());
    }

    public void setLeft(int left) {
        place(getObject(), left, null, null, null);
    }

    public int getTop() {
        return topOf(getObject());
    }

    public void setTop(int top) {
        place(getObject(), null, top, null, null);
    }

    public int getWidth() {
        return widthOf(getObject());
    }

    public void setWidth(int width) {
        place(getObject(), null, null, width, null);
    }

    public int getHeight() {
        return heightOf(getObject());
    }

    public void setHeight(int height) {
        place(getObject(), null, null, null, height);
    }

    public void SetLayout(int left, int top, int width, int height) {
        place(getObject(), left, top, width, height);
    }

    /** Moves and resizes the view from where it is to the given place over duration ms. */
    public void SetLayoutAnimated(int duration, final int left, final int top, final int width, final int height) {
        final View v = getObject();
        if (duration <= 0) {
            SetLayout(left, top, width, height);
            return;
        }
        final int l0 = leftOf(v), t0 = topOf(v), w0 = widthOf(v), h0 = heightOf(v);
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator a) {
                float f = a.getAnimatedFraction();
                place(v, Math.round(l0 + (left - l0) * f), Math.round(t0 + (top - t0) * f),
                        Math.round(w0 + (width - w0) * f), Math.round(h0 + (height - h0) * f));
            }
        });
        va.start();
    }

    // ---- appearance ----

    /** A solid background colour (keeping the corner radius of a shape background). */
    public void setColor(int color) {
        View v = getObject();
        Drawable d = v.getBackground();
        if (d instanceof android.graphics.drawable.GradientDrawable) {
            android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
            g.setCornerRadius(((android.graphics.drawable.GradientDrawable) d).getCornerRadius());
            g.setColor(color);
            v.setBackground(g);
        } else
            v.setBackground(new ColorDrawable(color));
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public Object getTag() {
        Object t = getObject().getTag();
        return t instanceof TagHolder ? ((TagHolder) t).tag : t;
    }

    public void setTag(Object tag) {
        holder(getObject()).tag = tag;
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        View v = getObject();
        v.animate().cancel();
        v.setAlpha(1f);
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fades the view in or out over duration ms. */
    public void SetVisibleAnimated(int duration, final boolean visible) {
        final View v = getObject();
        v.animate().cancel();
        if (visible) {
            if (v.getVisibility() != View.VISIBLE) {
                v.setAlpha(0f);
                v.setVisibility(View.VISIBLE);
            }
            v.animate().alpha(1f).setDuration(Math.max(0, duration)).withEndAction(null);
        } else {
            if (v.getVisibility() != View.VISIBLE)
                return;
            v.animate().alpha(0f).setDuration(Math.max(0, duration)).withEndAction(new Runnable() {
                public void run() {
                    v.setVisibility(View.GONE);
                    v.setAlpha(1f);
                }
            });
        }
    }

    public float getElevation() {
        return getObject().getElevation();
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getParent() {
        return getObject().getParent();
    }

    public void BringToFront() {
        View v = getObject();
        v.bringToFront();
        if (v.getParent() instanceof View)
            ((View) v.getParent()).invalidate();
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }
}

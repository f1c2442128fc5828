/*
 * Stand-in for the B4A runtime class B4XViewWrapper (with its nested XUI): a cross-platform view wrapper,
 * here over Android views only, written from this project's callers.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper extends ViewWrapper<View> {

    private ViewGroup group() {
        View v = getObject();
        if (!(v instanceof ViewGroup))
            throw new RuntimeException("The view is not a panel: " + v);
        return (ViewGroup) v;
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    /** An ImageView shows the bitmap; any other view gets it as background. */
    public void SetBitmap(Bitmap bitmap) {
        View v = getObject();
        if (v instanceof ImageView)
            ((ImageView) v).setImageBitmap(bitmap);
        else
            v.setBackground(bitmap == null ? null : new BitmapDrawable(v.getResources(), bitmap));
    }

    public void AddView(View view, int left, int top, int width, int height) {
        PanelWrapper.addView(group(), view, left, top, width, height);
    }

    public int getNumberOfViews() {
        return group().getChildCount();
    }

    public void RemoveAllViews() {
        group().removeAllViews();
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        ActivityWrapper.loadLayout(group(), layoutFile, ba);
    }

    public static class XUI {
        /** A new transparent panel raising eventName events. */
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(p.getObject());
            return w;
        }

        /** The bitmap dir/fileName scaled to width x height (inside it when keepAspectRatio). */
        public CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
                boolean keepAspectRatio) throws java.io.IOException {
            CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
            b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
            return b;
        }
    }
}

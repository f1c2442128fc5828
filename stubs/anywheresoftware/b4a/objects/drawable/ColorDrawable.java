/*
 * Stand-in for the B4A runtime class ColorDrawable: a solid colour with rounded corners and an optional
 * border, over android.graphics.drawable.GradientDrawable; written from this project's callers.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ColorDrawable extends AbsObjectWrapper<Drawable> {
    /** color filled, cornerRadius in pixels. */
    public void Initialize(int color, int cornerRadius) {
        Initialize2(color, cornerRadius, 0, 0);
    }

    /** As Initialize with a border borderWidth pixels wide. */
    public void Initialize2(int color, int cornerRadius, int borderWidth, int borderColor) {
        GradientDrawable g = new GradientDrawable();
        g.setShape(GradientDrawable.RECTANGLE);
        g.setColor(color);
        g.setCornerRadius(cornerRadius);
        if (borderWidth > 0)
            g.setStroke(borderWidth, borderColor);
        setObject(g);
    }
}

/*
 * Stand-in for the B4A runtime class TextViewWrapper: the text members shared by Label, Button, EditText and
 * CheckBox, written from this project's callers. Text sizes are in sp.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() {
        return getObject().getText().toString();
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public int getTextColor() {
        return getObject().getCurrentTextColor();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    /** Text size in sp. */
    public float getTextSize() {
        T v = getObject();
        return v.getTextSize() / v.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setTextSize(float size) {
        getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTypeface(Typeface typeface) {
        getObject().setTypeface(typeface);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setPadding(int[] p) {
        getObject().setPadding(p[0], p[1], p[2], p[3]);
    }

    public void setSingleLine(boolean singleLine) {
        getObject().setSingleLine(singleLine);
    }

    /** "NONE", "START", "MIDDLE", "END" or "MARQUEE". */
    public void setEllipsize(String mode) {
        getObject().setEllipsize("NONE".equalsIgnoreCase(mode) ? null : TextUtils.TruncateAt.valueOf(mode.toUpperCase(java.util.Locale.US)));
    }
}

/*
 * Stand-in for the B4A runtime's keywords.LayoutValues (not served by any registry): the screen
 * size in pixels and the display density, written from this project's callers.
 */
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;

public class LayoutValues {
    public int Width;
    public int Height;
    /** The density scale: 1 at 160 dpi. */
    public float Scale;

    /** The values of the context's current display. */
    public static LayoutValues of(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }
}

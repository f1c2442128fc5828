/*
 * Stand-in for the B4A runtime's keywords.constants.TypefaceWrapper (not served by any registry):
 * a wrapper over android.graphics.Typeface with the standard typefaces, written from this
 * project's callers. The typeface members are static, so they work both as TypefaceWrapper.X and
 * through Common.Typeface.
 */
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT;

    private static Typeface fontAwesome;

    /** The FontAwesome font, loaded once from the asset file FontAwesome.otf. */
    public static synchronized Typeface getFONTAWESOME() {
        if (fontAwesome == null)
            fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "FontAwesome.otf");
        return fontAwesome;
    }
}

/*
 * Stand-in for the B4A runtime's keywords.constants.Gravity (not served by any registry): the
 * android.view.Gravity values, written from this project's callers. Members are static, so they
 * work both as Gravity.X and through Common.Gravity.
 */
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int CENTER = android.view.Gravity.CENTER;
    public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
    public static final int FILL = android.view.Gravity.FILL;
    public static final int LEFT = android.view.Gravity.LEFT;
    public static final int TOP = android.view.Gravity.TOP;
}

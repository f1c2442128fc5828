/*
 * Stand-in for the B4A runtime's keywords.constants.Colors (not served by any registry): colour
 * values as android.graphics.Color ints, written from this project's callers. Members are static,
 * so they work both as Colors.X and through Common.Colors.
 */
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK;
    public static final int White = Color.WHITE;
    public static final int Red = Color.RED;
    public static final int Green = Color.GREEN;
    public static final int Blue = Color.BLUE;
    public static final int Yellow = Color.YELLOW;
    public static final int Cyan = Color.CYAN;
    public static final int Magenta = Color.MAGENTA;
    public static final int Gray = Color.GRAY;
    public static final int DarkGray = Color.DKGRAY;
    public static final int LightGray = Color.LTGRAY;
    public static final int Transparent = Color.TRANSPARENT;

    public static int ARGB(int alpha, int red, int green, int blue) {
        return (alpha & 0xff) << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff);
    }

    public static int RGB(int red, int green, int blue) {
        return ARGB(255, red, green, blue);
    }
}

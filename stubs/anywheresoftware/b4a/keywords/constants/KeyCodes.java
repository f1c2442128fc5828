/*
 * Stand-in for the B4A runtime's keywords.constants.KeyCodes (not served by any registry): the
 * android.view.KeyEvent key codes, written from this project's callers. Members are static.
 */
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

public class KeyCodes {
    public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
}

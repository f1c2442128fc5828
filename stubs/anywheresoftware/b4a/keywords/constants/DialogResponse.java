/*
 * Stand-in for the B4A runtime's keywords.constants.DialogResponse (not served by any registry):
 * the android.content.DialogInterface button values, written from this project's callers.
 */
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
}

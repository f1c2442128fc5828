/* Stand-in for the B4A runtime's Msgbox: the state of the modal dialogs, which activities reset on pause. */
package anywheresoftware.b4a;

import anywheresoftware.b4a.keywords.Common;

public class Msgbox {
    public static boolean isDismissing;

    /** Closes an open progress dialog when the activity pauses. */
    public static void dismiss(boolean includeProgressDialogs) {
        if (includeProgressDialogs)
            Common.ProgressDialogHide();
    }
}

/*
 * Stand-in for the Phone library's PackageManagerWrapper (not served by any registry): queries of
 * android.content.pm.PackageManager, written from this project's callers.
 */
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
    /** The launch intent of the package; an uninitialized IntentWrapper when it has none (or is absent). */
    public IntentWrapper GetApplicationIntent(String packageName) {
        return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
    }
}

/* Stand-in for the B4A runtime class RuntimePermissions, written from this project's callers. */
package anywheresoftware.b4a.objects;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** The app's external files folder (or subFolder in it, created when missing); usable without permissions. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        File base = BA.applicationContext.getExternalFilesDir(null);
        if (base == null)
            base = BA.applicationContext.getFilesDir();
        File dir = subFolder == null || subFolder.length() == 0 ? base : new File(base, subFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

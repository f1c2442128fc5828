/*
 * Stand-in for the Phone library's Phone class (not served by any registry): device facts from
 * android.os.Build and android.provider.Settings, written from this project's callers.
 */
package anywheresoftware.b4a.phone;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public boolean IsAirplaneModeOn() {
        return Settings.Global.getInt(BA.applicationContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** A system setting by name (global settings first, then system ones); "" when it is not set. */
    public String GetSettings(String name) {
        ContentResolver cr = BA.applicationContext.getContentResolver();
        String v = Settings.Global.getString(cr, name);
        if (v == null)
            v = Settings.System.getString(cr, name);
        return v == null ? "" : v;
    }
}

/* Stand-in for the B4A runtime class StringUtils, written from this project's callers. */
package anywheresoftware.b4a.objects;

import android.util.Base64;

public class StringUtils {
    /** Standard Base64 on one line. */
    public String EncodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

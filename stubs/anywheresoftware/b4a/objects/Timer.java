/*
 * Stand-in for the B4A runtime class Timer: raises <event>_Tick every interval ms on the main looper while
 * enabled, written from this project's callers.
 */
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class Timer {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled)
                return;
            handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, eventName);
        }
    };

    /** A disabled timer that raises eventName_Tick every interval ms once enabled. */
    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean value) {
        if (value == enabled)
            return;
        enabled = value;
        handler.removeCallbacks(tick);
        if (value)
            handler.postDelayed(tick, interval);
    }
}

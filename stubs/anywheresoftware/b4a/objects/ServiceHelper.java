/*
 * Stand-in for the B4A runtime's ServiceHelper: written from this project's callers. StarterHelper makes sure
 * that the starter service is created before any activity runs its subs: an activity that starts first asks
 * for the service and waits; the service runs the waiting activities once its service_create is over.
 */
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    public final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public static class StarterHelper {
        private static boolean starterCreated;
        private static boolean starterRequested;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

        /** True when the starter already runs; otherwise starts it and queues the activity's layout wait. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean always) {
            if (starterCreated)
                return true;
            waiting.add(waitForLayout);
            if (!starterRequested) {
                starterRequested = true;
                try {
                    activity.startService(new Intent(activity, Class.forName(activity.getPackageName() + ".starter")));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
            return false;
        }

        /** Called by the starter at the end of its creation: the activities waiting for it go on. */
        public static void runWaitForLayouts() {
            starterCreated = true;
            for (Runnable r : waiting)
                BA.handler.post(r);
            waiting.clear();
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> baClass) {
            context.startService(intent);
        }

        /** The intent that started the service, or the broadcast it carries. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = (Intent) intent.getParcelableExtra("b4a_internal_intent");
            AbsObjectWrapper.ConvertToWrapper(iw, intent);
            return iw;
        }
    }
}

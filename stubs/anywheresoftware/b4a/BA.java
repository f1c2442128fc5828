/*
 * Stand-in for the B4A runtime's BA (not served by any registry): written from this project's callers and
 * Android's documentation. It keeps a module's subs by name, raises events through reflection, keeps the
 * event sender, and resumes ResumableSubs that wait for an event.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** The sender of the event being raised on this thread. */
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public final String className;
    /** The process BA of an activity or class BA; null for a process BA itself. */
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final BALayout vg;
    public Activity activity;
    public Service service;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public Exception lastException;
    }

    static class Waiter {
        final String event;
        final Object filter;
        final ResumableSub rs;
        final BA ba;
        Waiter(String event, Object filter, ResumableSub rs, BA ba) {
            this.event = event; this.filter = filter; this.rs = rs; this.ba = ba;
        }
    }

    /** A process BA (processBA == null) or an activity BA (processBA given). */
    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        if (applicationContext == null && context != null)
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.eventsTarget = null;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.htSubs = processBA == null ? null : processBA.htSubs;
        if (context instanceof Activity)
            activity = (Activity) context;
        if (context instanceof Activity && processBA != null)
            lastActivityBA = new WeakReference<BA>(this);
        if (context instanceof Service)
            service = (Service) context;
    }

    /** The BA of a class instance, made from the BA that initialises it. */
    public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        BA root = ba.processBA == null ? ba : ba.processBA;
        BA act = root.sharedProcessBA.activityBA == null ? null : root.sharedProcessBA.activityBA.get();
        this.context = ba.activity == null && act != null ? act.context : ba.context;
        this.activity = ba.activity == null && act != null ? act.activity : ba.activity;
        this.vg = ba.vg != null || act == null ? ba.vg : act.vg;
        this.processBA = root;
        this.sharedProcessBA = root.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** The state machine of a sub that waits (Wait For / Sleep). */
    public abstract static class ResumableSub {
        public int state;
        /** The state that a caught exception jumps to; 0 when no Try block is open. */
        public int catchState;
        public boolean completed;
        public Object returnValue;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            String n = m.getName();
            if (n.startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(n.substring(1).toLowerCase(cul), m);
            }
        }
    }

    public BA root() {
        return processBA == null ? this : processBA;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        event = event.toLowerCase(cul);
        if (resumeWaiter(sender, event, params))
            return null;
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
            return m.invoke(target, fit(m, params));
        } catch (InvocationTargetException e) {
            uncaught(e.getCause(), event);
            return null;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(old);
        }
    }

    /**
     * An exception that an event sub, or a sub resumed after Wait For or Sleep, did not catch goes to the
     * starter's Application_Error(error, stack trace). When that returns True, or there is none, the
     * default handler runs: the exception goes on and the app crashes; False means the error was handled.
     */
    public static void uncaught(Throwable t, String event) {
        if (!event.equals("application_error")) {
            try {
                Method m = Class.forName(applicationContext.getPackageName() + ".starter")
                        .getMethod("_application_error", anywheresoftware.b4a.objects.B4AException.class, String.class);
                anywheresoftware.b4a.objects.B4AException error = new anywheresoftware.b4a.objects.B4AException();
                error.setObject(t instanceof Exception ? (Exception) t : new RuntimeException(t));
                if (Boolean.FALSE.equals(m.invoke(null, error, Log.getStackTraceString(t))))
                    return;
            } catch (ReflectiveOperationException e) {
                Log.w("B4A", "Application_Error not run", e);
            }
        }
        throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    /** The arguments padded with nulls, or cut, to the sub's parameter count. */
    public static Object[] fit(Method m, Object[] params) {
        int n = m.getParameterTypes().length;
        if (params == null)
            params = new Object[0];
        if (params.length == n)
            return params;
        Object[] p = new Object[n];
        System.arraycopy(params, 0, p, 0, Math.min(n, params.length));
        return p;
    }

    /** Raised later from the main looper, as a UI event is. */
    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
        return null;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
        if (e != null)
            Log.w("B4A", e);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The activity BA of the last activity that was laid out, for modules that have none (services, classes). */
    private static WeakReference<BA> lastActivityBA;

    /**
     * Where this module shows its dialogs: its own activity, else the activity laid out last (the one in
     * front), else its process's activity, else itself.
     */
    public BA activityBA() {
        if (activity != null)
            return this;
        BA last = lastActivityBA == null ? null : lastActivityBA.get();
        if (last != null && !last.activity.isFinishing())
            return last;
        BA r = root().sharedProcessBA.activityBA == null ? null : root().sharedProcessBA.activityBA.get();
        return r == null || r.activity.isFinishing() ? this : r;
    }

    public void addWaiter(String event, Object filter, ResumableSub rs) {
        allWaiters.add(new Waiter(event.toLowerCase(cul), filter, rs, this));
    }

    public static boolean resumeWaiter(Object sender, String event, Object[] params) {
        for (BA.Waiter w : new ArrayList<Waiter>(allWaiters)) {
            if (w.event.equals(event) && (w.filter == null || w.filter == sender
                    || (w.filter instanceof ObjectWrapper && ((ObjectWrapper<?>) w.filter).getObject() == sender))) {
                allWaiters.remove(w);
                try {
                    w.rs.resume(w.ba, params);
                } catch (Exception e) {
                    uncaught(e, event);
                }
                return true;
            }
        }
        return false;
    }

    /** Waiters of every module, so that an event raised by one module reaches a sub waiting in another. */
    static final ArrayList<Waiter> allWaiters = new ArrayList<Waiter>();

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static void Log(String msg) {
        Log.i("B4A", msg);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Number && !(o instanceof Float || o instanceof Double))
            return String.valueOf(o);
        if (o instanceof Number)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static String NumberToString(int n) {
        return String.valueOf(n);
    }

    public static String NumberToString(long n) {
        return String.valueOf(n);
    }

    public static String NumberToString(float n) {
        return NumberToString((double) n);
    }

    public static String NumberToString(double n) {
        if (n == Math.rint(n) && Math.abs(n) < 1e15)
            return String.valueOf((long) n);
        return String.valueOf(n);
    }

    public static String NumberToString(Number n) {
        return ObjectToString(n);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Boolean)
            return ((Boolean) o) ? 1 : 0;
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number && !(o instanceof Double || o instanceof Float))
            return ((Number) o).longValue();
        return (long) ObjectToNumber(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o).trim());
    }

    public static int switchObjectToInt(Object test, Object... values) {
        if (test instanceof Number) {
            double d = ((Number) test).doubleValue();
            for (int i = 0; i < values.length; i++)
                if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == d)
                    return i;
            return -1;
        }
        for (int i = 0; i < values.length; i++)
            if (values[i] != null && values[i].equals(test))
                return i;
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** The text that a type's ToString gives: its class name and its public fields. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                if (sb.length() > 1)
                    sb.append(", ");
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                sb.append('?');
            }
        }
        return sb.append(']').toString();
    }
}

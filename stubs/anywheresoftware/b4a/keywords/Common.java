/*
 * Stand-in for the B4A runtime's keywords (Common): written from this project's callers and Android's
 * documentation. Every member is static, since modules call it through a null `__c` field as well.
 */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final double PI = Math.PI;
    public static final double Pi = Math.PI;
    /**
     * This stays 1 unless it is set, and DipToCurrent reads it only while BA.applicationContext is
     * null, whereas B4A's Density gives the device's display scale.
     */
    public static float Density = 1;

    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final DateTime DateTime = new DateTime();
    public static final Bit Bit = new Bit();
    public static final File File = new File();
    public static final Regex Regex = new Regex();
    public static final ApplicationWrapper Application = new ApplicationWrapper();

    private static ProgressDialog progressDialog;

    public static boolean Not(boolean b) {
        return !b;
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Abs(double a) {
        return Math.abs(a);
    }

    public static double Sqrt(double a) {
        return Math.sqrt(a);
    }

    public static double Power(double a, double b) {
        return Math.pow(a, b);
    }

    public static double Floor(double a) {
        return Math.floor(a);
    }

    public static double Ceil(double a) {
        return Math.ceil(a);
    }

    public static long Round(double a) {
        return Math.round(a);
    }

    public static double Sin(double a) {
        return Math.sin(a);
    }

    public static double ATan(double a) {
        return Math.atan(a);
    }

    public static double Logarithm(double number, double base) {
        return Math.log(number) / Math.log(base);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s.trim());
            return s.trim().length() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Formats with at least minInt integer digits and at most maxFrac fraction digits, with grouping. */
    public static String NumberFormat(double number, int minInt, int maxFrac) {
        return NumberFormat2(number, minInt, maxFrac, 0, true);
    }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(BA.cul));
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(number);
    }

    /** The text of a value inside a smart string ($"..."$); a format word such as "1.2" is not used here. */
    public static String SmartStringFormatter(String format, Object value) {
        // B4A's smart strings also take format words such as date, time, datetime and xml, but
        // this stub does not: a non-number ignores the word, and a number given such a word makes
        // parseInt throw.
        if (format.length() > 0 && value instanceof Number) {
            String[] p = format.split("\\.");
            return NumberFormat(((Number) value).doubleValue(), Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 0);
        }
        return BA.ObjectToString(value);
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * Density());
    }

    private static float Density() {
        return BA.applicationContext == null ? Density : BA.applicationContext.getResources().getDisplayMetrics().density;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return Math.round(ba.context.getResources().getDisplayMetrics().widthPixels * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return Math.round(ba.context.getResources().getDisplayMetrics().heightPixels * percent / 100);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        return LayoutValues.of(ba.context);
    }

    public static void LogImpl(String id, String message, int color) {
        // The id and color arguments are ignored here, whereas B4A passes the color on so that the
        // IDE shows the line in that color.
        Log.i("B4A", message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        Exception last = ba.root().sharedProcessBA.lastException;
        if (last != null)
            e.setObject(last);
        return e;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /**
     * The body is empty here, whereas B4A's DoEvents processes the messages waiting in the main
     * thread's queue before returning.
     */
    public static void DoEvents() {
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ---- Other modules' subs ----

    /** The module's class (static subs, for an activity or code module) or the class instance. */
    private static Object target(Object component) throws ClassNotFoundException {
        return component instanceof String ? moduleClass((String) component) : component;
    }

    static Class<?> moduleClass(String name) throws ClassNotFoundException {
        return Class.forName(BA.applicationContext.getPackageName() + "." + name.toLowerCase(BA.cul));
    }

    private static Method findSub(Object component, String sub) {
        Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
        String name = "_" + sub.toLowerCase(BA.cul);
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m;
            }
        return null;
    }

    public static boolean SubExists(BA ba, Object component, String sub) throws Exception {
        if (component == null)
            return false;
        return findSub(target(component), sub) != null;
    }

    /** Calls sub of component now, with its sender set, and returns its result. */
    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
        return callSub(ba, component, sub, new Object[] {arg});
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
        return callSub(ba, component, sub, new Object[] {arg1, arg2});
    }

    private static Object callSub(BA ba, Object component, String sub, Object[] args) throws Exception {
        if (component == null)
            return null;
        component = target(component);
        if (component instanceof B4AClass && ((B4AClass) component).getBA() != null)
            return ((B4AClass) component).getBA().raiseEvent2(null, true, sub, false, args);
        Method m = findSub(component, sub);
        if (m == null)
            return null;
        Object old = BA.senderHolder.get();
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : component, BA.fit(m, args));
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
        } finally {
            BA.senderHolder.set(old);
        }
    }

    /** Calls the sub later, from the main looper, once the current event is over. */
    public static void CallSubDelayed(BA ba, Object component, String sub) {
        delayed(ba, component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        delayed(ba, component, sub, new Object[] {arg});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        delayed(ba, component, sub, new Object[] {arg1, arg2});
    }

    /**
     * This stub only posts a reflective call, whereas B4A's CallSubDelayed first starts a target
     * service or activity that is not running, so here the sub is called without its module being
     * started.
     */
    private static void delayed(final BA ba, final Object component, final String sub, final Object[] args) {
        BA.handler.post(new Runnable() {
            public void run() {
                try {
                    callSub(ba, component, sub, args);
                } catch (Exception e) {
                    BA.uncaught(e, sub.toLowerCase(BA.cul));
                }
            }
        });
    }

    // ---- Resumable subs ----

    /** What a resumable sub returns to its caller, which can wait for its completion. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /** Registers rs to be resumed when event is raised by senderFilter (any sender when null). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.addWaiter(event, senderFilter, rs);
    }

    public static void ReturnFromResumableSub(final BA.ResumableSub rs, Object value) {
        rs.completed = true;
        rs.returnValue = value;
        BA.handler.post(new Runnable() {
            public void run() {
                raiseComplete(rs);
            }
        });
    }

    private static void raiseComplete(BA.ResumableSub rs) {
        BA.resumeWaiter(rs, "complete", new Object[] {rs.returnValue});
    }

    /** Resumes rs after the given time, from the main looper. */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, long ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    rs.resume(ba, null);
                } catch (Exception e) {
                    BA.uncaught(e, "sleep");
                }
            }
        }, ms);
    }

    // ---- Dialogs, toasts, activities ----

    private static Context uiContext(BA ba) {
        BA a = ba.activityBA();
        return a.activity != null ? a.activity : ba.context;
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Context c = uiContext(ba);
        if (!(c instanceof Activity))
            return;
        progressDialog = new ProgressDialog(c);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /**
     * Shows a message box and returns its sender object. The answer (DialogInterface.BUTTON_POSITIVE, NEUTRAL or
     * NEGATIVE) is raised later as msgbox_result(answer) with that sender; a button with an empty text is
     * not shown.
     */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        final Object sender = new Object();
        Context c = uiContext(ba);
        AlertDialog.Builder b = new AlertDialog.Builder(c).setMessage(message).setTitle(title).setCancelable(cancelable);
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                ba.raiseEvent(sender, "msgbox_result", which);
            }
        };
        if (positive != null && positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel != null && cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative != null && negative.length() > 0)
            b.setNegativeButton(negative, l);
        if (icon != null && icon.IsInitialized())
            b.setIcon(new BitmapDrawable(c.getResources(), icon.getObject()));
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEvent(sender, "msgbox_result", DialogInterface.BUTTON_NEUTRAL);
            }
        });
        if (c instanceof Activity)
            b.show();
        return sender;
    }

    /** Starts an activity given by its class, its module name, or an Intent. */
    public static void StartActivity(BA ba, Object activity) {
        Context c = uiContext(ba);
        Intent i;
        if (activity instanceof Intent)
            i = (Intent) activity;
        else if (activity instanceof Class)
            i = new Intent(c, (Class<?>) activity);
        else
            i = new Intent().setClassName(c, c.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul));
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    /** Application's members, read from the package manager. */
    public static class ApplicationWrapper {
        public static String getPackageName() {
            return BA.applicationContext.getPackageName();
        }

        public static String getVersionName() {
            try {
                return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (Exception e) {
                return "";
            }
        }

        public static String getLabelName() {
            return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()));
        }
    }
}

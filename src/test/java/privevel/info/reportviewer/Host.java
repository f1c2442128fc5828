package privevel.info.reportviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.invoke.MethodHandles;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Plays Android's part for the tests and the start launcher: starts the app from its launcher activity and
 * creates each service and activity that the app starts, as the system would.
 */
public final class Host {
    /** The started intents that no activity of the app takes (a chooser, a mail app). */
    public static final List<Intent> notStarted = new ArrayList<>();
    public static Activity front;
    /** Where the app's crash reports go in tests: the upload server's stand-in on this machine. */
    public static privevel.info.crashupload.CrashUploadServer uploads;

    private Host() {
    }

    /** A new process: the app starts from its launcher, as a user starts it. */
    public static Activity launch() throws Exception {
        newProcess();
        front = Robolectric.buildActivity(main.class).setup().get();
        return run();
    }

    /**
     * A new process on a phone where the logging app has recorded these trips: their database lies where
     * the app looks for it, then the app starts from its launcher.
     */
    public static Activity launch(privevel.info.tripdata.TripLogWriter.Trip... trips) throws Exception {
        newProcess();
        anywheresoftware.b4a.BA.applicationContext = RuntimeEnvironment.getApplication();
        main.initializeProcessGlobals();
        new java.io.File(sharedvar._folderpath).mkdirs();
        privevel.info.tripdata.TripLogWriter.write(new java.io.File(sharedvar._folderpath, db.databaseName).getPath(), trips);
        front = Robolectric.buildActivity(main.class).setup().get();
        return run();
    }

    /** Taps the first view on the screen that shows the text, and lets the app answer. */
    public static void tap(String text) throws Exception {
        View v = find(front.getWindow().getDecorView(), text);
        if (v == null)
            throw new AssertionError("No view shows \"" + text + "\" in " + texts(front));
        // as a finger does: the tap goes to the nearest view under it that takes clicks
        while (!v.isClickable() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        run();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
            return v;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** Answers the message box on the screen with its button (AlertDialog.BUTTON_POSITIVE, ...). */
    public static void answer(int button) throws Exception {
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getButton(button).performClick();
        run();
    }

    /** Picks the item of the activity's options menu that has this title. */
    public static void menu(String title) throws Exception {
        android.view.Menu m = shadowOf(front).getOptionsMenu();
        for (int i = 0; i < m.size(); i++)
            if (m.getItem(i).getTitle().toString().equals(title)) {
                ((com.android.internal.view.menu.MenuItemImpl) m.getItem(i)).invoke();
                run();
                return;
            }
        throw new AssertionError("No menu item " + title);
    }

    /** Lets the main looper run, and creates the services and activities started meanwhile. */
    public static Activity run() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent s = app.getNextStartedService();
            if (s != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> c = (Class<? extends Service>) Class.forName(s.getComponent().getClassName());
                Robolectric.buildService(c, s).create().startCommand(0, 1);
                continue;
            }
            Intent a = app.getNextStartedActivity();
            if (a != null) {
                Class<?> c = a.getComponent() == null ? null : Class.forName(a.getComponent().getClassName());
                if (c == null) {
                    notStarted.add(a);
                    continue;
                }
                front = Robolectric.buildActivity(c.asSubclass(Activity.class), a).setup().get();
                continue;
            }
            if (i > 5)
                break;
        }
        return front;
    }

    /** The texts shown in the window of the activity, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Forgets what the last process left in static fields, as a new process would: the modules' BAs and
     * instances, their first-run flags, and the runtime's own state.
     */
    static void newProcess() throws Exception {
        if (uploads == null)
            uploads = new privevel.info.crashupload.CrashUploadServer(java.nio.file.Files.createTempDirectory("uploads").toFile());
        System.setProperty("crashreport.url", uploads.url());
        notStarted.clear();
        front = null;
        for (String name : new String[] {"main", "starter", "tripviewer", "activitygallery", "filesmanager", "hrsettings",
                "stats", "about", "dbmaintenance", "reportsettings", "viewreport", "viewmap"}) {
            Class<?> c = Class.forName("privevel.info.reportviewer." + name);
            // Field by field, by name and type: listing a module's fields would load every module it names.
            set(c, "processBA", anywheresoftware.b4a.BA.class, null);
            set(c, "mostCurrent", c, null);
            set(c, "previousOne", java.lang.ref.WeakReference.class, null);
            set(c, "isFirst", boolean.class, true);
            set(c, "processGlobalsRun", boolean.class, false);
            set(c, "afterFirstLayout", boolean.class, false);
        }
        set(anywheresoftware.b4a.BA.class, "applicationContext", android.content.Context.class, null);
        Class<?> starter = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class;
        set(starter, "starterCreated", boolean.class, false);
        set(starter, "starterRequested", boolean.class, false);
        Field w = anywheresoftware.b4a.BA.class.getDeclaredField("allWaiters");
        w.setAccessible(true);
        ((List<?>) w.get(null)).clear();
    }

    private static void set(Class<?> c, String field, Class<?> type, Object value) throws Exception {
        try {
            MethodHandles.privateLookupIn(c, MethodHandles.lookup()).findStaticSetter(c, field, type).invoke(value);
        } catch (NoSuchFieldException e) {
            // this module has no such field
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }
}

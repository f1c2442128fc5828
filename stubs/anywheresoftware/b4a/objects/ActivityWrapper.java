/*
 * Stand-in for the B4A runtime class ActivityWrapper: the activity's root panel (ba.vg), its menu and title,
 * and the loading of designer layouts, written from this project's callers. A layout is res/layout/<name>.xml;
 * its views go into the panel at the places Android lays them out, plain containers becoming BALayouts, and
 * each view with an android:id X is bound to the module field _x and raises its events as X.
 *
 * Tags: a view's android:tag is its B4A Tag (a String); a view without one gets "", as designer views do.
 *
 * Custom views (class modules made by the designer): a view whose android:tag is "customview:<class>" stands
 * for an instance of that class module (<class> is the module's name, taken in the app's package, or a full
 * class name). The view itself becomes the base panel (its Tag ""). The loader makes the instance, calls its
 * _initialize(ba, module, X) with the event name X (the view's id), then its
 * _designercreateview(base, label, props) with the base view, a new Label and a Map {"customType": <class>},
 * and puts the instance into the module's field _x of the class's type. For example
 *   <FrameLayout android:id="@+id/clv1" android:tag="customview:customlistview" ... />
 * fills the field "customlistview _clv1", whose events come as clv1_....
 */
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
        setObject(ba.vg);
        innerInitialize(ba, name == null ? "" : name.toLowerCase(BA.cul));
    }

    /** The shell mode is never on here. */
    public void reinitializeForShell(BA ba, String name) {
    }

    @Override
    protected void setEvents(BA ba, View v, String eventName) {
        super.setEvents(ba, v, eventName);
        setTouch(ba, v, eventName);
    }

    private Activity activity() {
        if (ba != null && ba.activity != null)
            return ba.activity;
        return (Activity) getObject().getContext();
    }

    public void AddView(View view, int left, int top, int width, int height) {
        PanelWrapper.addView(getObject(), view, left, top, width, height);
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        ((B4AActivity) activity()).addMenuItem(new B4AMenuItem(title.toString(), null, eventName, false));
    }

    public void Finish() {
        activity().finish();
    }

    public void setTitle(CharSequence title) {
        activity().setTitle(title);
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        loadLayout(getObject(), layoutFile, ba);
    }

    // ---- designer layouts ----

    /** Inflates res/layout/<layoutFile>.xml into target and binds its named views to the module of ba. */
    static void loadLayout(ViewGroup target, String layoutFile, BA ba) throws Exception {
        Context ctx = ba.context;
        String n = layoutFile.toLowerCase(BA.cul);
        if (n.endsWith(".bal"))
            n = n.substring(0, n.length() - 4);
        int id = ctx.getResources().getIdentifier(n, "layout", ctx.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + layoutFile);
        int pw = widthOf(target), ph = heightOf(target);
        FrameLayout tmp = new FrameLayout(ctx);
        LayoutInflater.from(ctx).inflate(id, tmp, true);
        tmp.measure(View.MeasureSpec.makeMeasureSpec(pw, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ph, View.MeasureSpec.EXACTLY));
        tmp.layout(0, 0, pw, ph);
        ArrayList<View> placed = new ArrayList<View>();
        View first = tmp.getChildCount() == 1 ? tmp.getChildAt(0) : null;
        if (first != null && isPlain(first) && first.getId() == View.NO_ID) {
            // an unnamed root container stands for the target itself
            if (first.getBackground() != null)
                target.setBackground(first.getBackground());
            moveChildren((ViewGroup) first, target, placed);
        } else
            moveChildren(tmp, target, placed);
        bind(ba, placed);
    }

    /** Containers whose children are re-made as absolutely placed children of a BALayout. */
    static boolean isPlain(View v) {
        Class<?> c = v.getClass();
        return c == FrameLayout.class || c == AbsoluteLayout.class || c == RelativeLayout.class || c == LinearLayout.class;
    }

    private static void moveChildren(ViewGroup from, ViewGroup to, ArrayList<View> placed) {
        while (from.getChildCount() > 0) {
            View c = from.getChildAt(0);
            int l = c.getLeft(), t = c.getTop(), w = c.getWidth(), h = c.getHeight();
            from.removeViewAt(0);
            if (isPlain(c)) {
                BALayout p = new BALayout(c.getContext());
                p.setId(c.getId());
                p.setBackground(c.getBackground());
                p.setVisibility(c.getVisibility());
                p.setAlpha(c.getAlpha());
                p.setElevation(c.getElevation());
                p.setTag(c.getTag());
                p.setEnabled(c.isEnabled());
                PanelWrapper.addView(to, p, l, t, w, h);
                placed.add(p);
                moveChildren((ViewGroup) c, p, placed);
            } else {
                PanelWrapper.addView(to, c, l, t, w, h);
                placed.add(c);
                if (c instanceof ViewGroup)
                    PanelWrapper.collect((ViewGroup) c, placed);
            }
        }
    }

    /** The android:tag prefix that marks the base view of a custom view (see the top of this file). */
    public static final String CUSTOM_VIEW_TAG = "customview:";

    /**
     * Binds every view with a resource id X to the field _x of the module and sets its events as X; makes the
     * custom views (after the other views are bound, so that they find them in place).
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void bind(BA ba, ArrayList<View> views) throws Exception {
        Class<?> cls = null;
        Object instance = ba.eventsTarget;
        if (instance != null)
            cls = instance.getClass();
        else {
            instance = ba.activity;
            try {
                cls = Class.forName(ba.className);
            } catch (ClassNotFoundException | NullPointerException e) {
                cls = instance == null ? null : instance.getClass();
            }
        }
        Resources res = ba.context.getResources();
        ArrayList<Object[]> custom = new ArrayList<Object[]>();
        for (View v : views) {
            Object tag = v.getTag();
            String customType = null;
            if (tag == null)
                tag = "";
            else if (tag instanceof CharSequence) {
                tag = tag.toString();
                if (((String) tag).startsWith(CUSTOM_VIEW_TAG)) {
                    customType = ((String) tag).substring(CUSTOM_VIEW_TAG.length()).trim();
                    tag = "";
                }
            }
            if (!(tag instanceof ViewWrapper.TagHolder))
                v.setTag(tag);
            if (v.getId() == View.NO_ID)
                continue;
            String name;
            try {
                name = res.getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            } catch (Resources.NotFoundException e) {
                continue;
            }
            if (customType != null) {
                custom.add(new Object[] {v, name, customType});
                continue;
            }
            wrapperFor(v).innerInitialize(ba, name);
            if (cls != null)
                setField(cls, instance, "_" + name, v);
        }
        for (Object[] c : custom)
            createCustomView(ba, cls, instance, (View) c[0], (String) c[1], (String) c[2]);
    }

    /**
     * Makes the class module instance that the base view stands for, as the designer does: _initialize(ba,
     * module, eventName), _designercreateview(base, label, props), then the module's field _name. The subs
     * are found by name and exact signature (B4A subs return String).
     */
    private static void createCustomView(BA ba, Class<?> cls, Object instance, View base, String name,
            String customType) throws Exception {
        String className = customType.indexOf('.') >= 0 ? customType
                : BA.applicationContext.getPackageName() + "." + customType.toLowerCase(BA.cul);
        Class<?> type = Class.forName(className);
        Object view = type.getDeclaredConstructor().newInstance();
        wrapperFor(base).innerInitialize(ba, "");
        LabelWrapper label = new LabelWrapper();
        label.Initialize(ba, "");
        anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
        props.Initialize();
        props.Put("customType", customType);
        Object module = ba.eventsTarget != null ? ba.eventsTarget : cls;
        MethodHandles.Lookup lookup = MethodHandles.publicLookup();
        try {
            lookup.findVirtual(type, "_initialize",
                    MethodType.methodType(String.class, BA.class, Object.class, String.class)).invoke(view, ba, module, name);
            lookup.findVirtual(type, "_designercreateview", MethodType.methodType(String.class, Object.class,
                    LabelWrapper.class, anywheresoftware.b4a.objects.collections.Map.class)).invoke(view, base, label, props);
        } catch (Throwable t) {
            throw t instanceof Exception ? (Exception) t : new Exception(t);
        }
        if (cls != null)
            putField(cls, instance, "_" + name, type, view);
    }

    /** The wrapper types that a designer view's field can have. */
    private static final Class<?>[] FIELD_TYPES = {PanelWrapper.class, LabelWrapper.class, ButtonWrapper.class,
            ImageViewWrapper.class, EditTextWrapper.class, ScrollViewWrapper.class, ConcreteViewWrapper.class,
            B4XViewWrapper.class, CompoundButtonWrapper.CheckBoxWrapper.class, ProgressBarWrapper.class};

    /**
     * Puts a wrapper of v into the module's field, static or on the instance. The field is looked up by
     * name and type, not by listing the class's fields, so that the other modules that the class names are
     * not loaded. A field of another type is left to the module (custom views go through putField).
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void setField(Class<?> cls, Object instance, String name, View v) throws Exception {
        for (Class<?> type : FIELD_TYPES) {
            MethodHandle setter = setter(cls, instance, name, type);
            if (setter == null)
                continue;
            AbsObjectWrapper w = (AbsObjectWrapper) type.getDeclaredConstructor().newInstance();
            w.setObject(v);
            invoke(setter, w);
            return;
        }
    }

    /** Puts value into the module's field name of this type, static or on the instance, if there is one. */
    private static void putField(Class<?> cls, Object instance, String name, Class<?> type, Object value) throws Exception {
        MethodHandle setter = setter(cls, instance, name, type);
        if (setter != null)
            invoke(setter, value);
    }

    /**
     * A setter of the field that takes the value only (bound to the instance for an instance field), or null
     * when the module has no such field or the instance is not of the module's class.
     */
    private static MethodHandle setter(Class<?> cls, Object instance, String name, Class<?> type) throws Exception {
        MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(cls, MethodHandles.lookup());
        try {
            return lookup.findStaticSetter(cls, name, type);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            try {
                MethodHandle setter = lookup.findSetter(cls, name, type);
                return cls.isInstance(instance) ? setter.bindTo(instance) : null;
            } catch (NoSuchFieldException e2) {
                return null;
            }
        }
    }

    private static void invoke(MethodHandle setter, Object value) throws Exception {
        try {
            setter.invoke(value);
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /** A wrapper of v whose events fit the view's class. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static ViewWrapper wrapperFor(View v) {
        ViewWrapper w = wrapperKind(v);
        w.setObject(v);
        return w;
    }

    private static ViewWrapper<?> wrapperKind(View v) {
        if (v instanceof ScrollView)
            return new ScrollViewWrapper();
        if (v instanceof ViewGroup)
            return new PanelWrapper();
        if (v instanceof CompoundButton)
            return new CompoundButtonWrapper<CompoundButton>();
        if (v instanceof EditText)
            return new EditTextWrapper();
        if (v instanceof TextView)
            return new LabelWrapper();
        if (v instanceof ImageView)
            return new ImageViewWrapper();
        if (v instanceof ProgressBar)
            return new ProgressBarWrapper();
        return new ConcreteViewWrapper();
    }
}

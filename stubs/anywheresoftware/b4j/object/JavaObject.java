/*
 * Stand-in for the JavaObject library's JavaObject (not served by any registry): calls methods and
 * constructors by reflection, written from this project's callers and java.lang.reflect's
 * documentation.
 */
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Set by InitializeStatic: the object is this class and methods are looked up as static ones. */
    private Class<?> staticClass;

    @Override
    public void setObject(Object o) {
        super.setObject(o);
        staticClass = null;
    }

    /** Wraps the context of the given BA (its activity or service, else the application). */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.context != null ? ba.context : BA.applicationContext);
        return this;
    }

    public JavaObject InitializeStatic(String className) {
        Class<?> c = forName(className);
        setObject(c);
        staticClass = c;
        return this;
    }

    /** Creates an instance through the constructor whose parameters accept args (null: no args). */
    public JavaObject InitializeNewInstance(String className, Object[] args) {
        Class<?> c = forName(className);
        Object[] a = args == null ? new Object[0] : args;
        Constructor<?> best = null;
        for (Constructor<?> k : c.getDeclaredConstructors()) {
            if (!accepts(k.getParameterTypes(), a))
                continue;
            if (best == null)
                best = k;
            else {
                int sk = exact(k.getParameterTypes(), a), sb = exact(best.getParameterTypes(), a);
                if (sk > sb || (sk == sb && moreSpecific(k.getParameterTypes(), best.getParameterTypes())))
                    best = k;
            }
        }
        if (best == null)
            throw new RuntimeException("No constructor of " + className + " accepts " + a.length + " argument(s).");
        try {
            best.setAccessible(true);
            setObject(best.newInstance(convert(best.getParameterTypes(), a)));
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    /** Calls the named method (static or instance) whose parameters accept args (null: no args). */
    public Object RunMethod(String name, Object[] args) {
        Object target = getObject();
        boolean isStatic = staticClass != null && target == staticClass;
        Class<?> cls = isStatic ? staticClass : target.getClass();
        Object[] a = args == null ? new Object[0] : args;
        Method m = find(cls, name, a);
        if (m == null)
            throw new RuntimeException("Method: " + name + " not matched (" + cls.getName() + ", " + a.length + " argument(s)).");
        try {
            return m.invoke(isStatic ? null : target, convert(m.getParameterTypes(), a));
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** RunMethod with the result wrapped in a new JavaObject. */
    public JavaObject RunMethodJO(String name, Object[] args) {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    private static Class<?> forName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException)
            return (RuntimeException) t;
        if (t instanceof Error)
            throw (Error) t;
        return new RuntimeException(t);
    }

    /** Public methods (inherited ones too) and the declared methods of the class and its superclasses. */
    static Method find(Class<?> cls, String name, Object[] args) {
        LinkedHashSet<Method> all = new LinkedHashSet<Method>();
        Collections.addAll(all, cls.getMethods());
        for (Class<?> c = cls; c != null; c = c.getSuperclass())
            Collections.addAll(all, c.getDeclaredMethods());
        ArrayList<Method> ok = new ArrayList<Method>();
        for (Method m : all)
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), args))
                ok.add(m);
        Method best = null;
        for (Method m : ok) {
            if (best == null) {
                best = m;
                continue;
            }
            int sm = exact(m.getParameterTypes(), args), sb = exact(best.getParameterTypes(), args);
            if (sm > sb || (sm == sb && moreSpecific(m.getParameterTypes(), best.getParameterTypes())))
                best = m;
        }
        if (best != null) {
            try {
                best.setAccessible(true);
            } catch (RuntimeException ignored) {
                // public members stay callable without it
            }
        }
        return best;
    }

    /** How many arguments have exactly the (boxed) type of their parameter. */
    static int exact(Class<?>[] params, Object[] args) {
        int n = 0;
        for (int i = 0; i < params.length; i++)
            if (args[i] != null && args[i].getClass() == box(params[i]))
                n++;
        return n;
    }

    /** True when every parameter of p is at least as specific as the matching one of q. */
    static boolean moreSpecific(Class<?>[] p, Class<?>[] q) {
        boolean strictly = false;
        for (int i = 0; i < p.length; i++) {
            if (p[i] == q[i])
                continue;
            if (!box(q[i]).isAssignableFrom(box(p[i])))
                return false;
            strictly = true;
        }
        return strictly;
    }

    static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length)
            return false;
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i];
            Object a = args[i];
            if (a == null) {
                if (p.isPrimitive())
                    return false;
            } else if (p.isPrimitive()) {
                if (p == boolean.class ? !(a instanceof Boolean)
                        : p == char.class ? !(a instanceof Character)
                        : !(a instanceof Number || a instanceof Character))
                    return false;
            } else if (!p.isInstance(a))
                return false;
        }
        return true;
    }

    /** Converts boxed numbers to the primitive type a parameter wants. */
    static Object[] convert(Class<?>[] params, Object[] args) {
        Object[] r = args.clone();
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i];
            Object a = r[i];
            if (!p.isPrimitive() || p == boolean.class || p == char.class)
                continue;
            Number n = a instanceof Character ? Integer.valueOf((Character) a) : (Number) a;
            if (p == int.class) r[i] = n.intValue();
            else if (p == long.class) r[i] = n.longValue();
            else if (p == float.class) r[i] = n.floatValue();
            else if (p == double.class) r[i] = n.doubleValue();
            else if (p == short.class) r[i] = n.shortValue();
            else if (p == byte.class) r[i] = n.byteValue();
        }
        return r;
    }

    static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == boolean.class) return Boolean.class;
        if (c == char.class) return Character.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Void.class;
    }
}

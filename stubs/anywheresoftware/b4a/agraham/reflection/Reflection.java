/*
 * Stand-in for the Reflection library's Reflection class (not served by any registry): field and
 * method access by reflection on Target, written from this project's callers (inputslider.java)
 * and java.lang.reflect's documentation.
 */
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    /** The object that GetField and RunMethod2 work on. */
    public Object Target;

    /** The value of Target's field (of any access level, own or inherited). */
    public Object GetField(String name) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name + " in " + Target.getClass().getName());
    }

    /**
     * Calls Target's one-argument method; type names the parameter type ("java.lang.boolean",
     * "java.lang.int"... for primitives) and the argument is given as text.
     */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t;
        Object a;
        switch (type) {
            case "java.lang.boolean": t = boolean.class; a = Boolean.parseBoolean(arg); break;
            case "java.lang.int": t = int.class; a = Integer.parseInt(arg); break;
            case "java.lang.long": t = long.class; a = Long.parseLong(arg); break;
            case "java.lang.float": t = float.class; a = Float.parseFloat(arg); break;
            case "java.lang.double": t = double.class; a = Double.parseDouble(arg); break;
            case "java.lang.String": t = String.class; a = arg; break;
            default: throw new IllegalArgumentException("RunMethod2: unsupported type " + type);
        }
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(method, t);
                m.setAccessible(true);
                return m.invoke(Target, a);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
            }
        }
        throw new NoSuchMethodException(method + "(" + type + ") in " + Target.getClass().getName());
    }
}

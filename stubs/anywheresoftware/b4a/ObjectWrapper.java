/* Stand-in for the B4A runtime's ObjectWrapper: a wrapper that hands out the object it wraps. */
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
}

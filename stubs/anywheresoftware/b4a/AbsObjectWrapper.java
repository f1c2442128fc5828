/*
 * Stand-in for the B4A runtime's AbsObjectWrapper: the base of every wrapper, holding the wrapped object.
 * Written from this project's callers.
 */
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : object.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AbsObjectWrapper)
            return object != null && object.equals(((AbsObjectWrapper<?>) o).object);
        return object != null && object.equals(o);
    }

    @Override
    public int hashCode() {
        return object == null ? 0 : object.hashCode();
    }

    /** Puts o (unwrapped when it is itself a wrapper) into the given wrapper and returns the wrapper. */
    @SuppressWarnings("unchecked")
    public static <W extends ObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
        if (o instanceof ObjectWrapper)
            o = ((ObjectWrapper<?>) o).getObject();
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }
}

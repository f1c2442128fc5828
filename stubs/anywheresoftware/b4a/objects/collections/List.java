/*
 * Stand-in for the B4A runtime's collections.List (not served by any registry): a wrapper over
 * java.util.List, written from this project's callers.
 */
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {

    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    /** Sorts numbers by value and anything else by its text. */
    public void Sort(boolean ascending) {
        Comparator<Object> c = List::compareValues;
        Collections.sort(getObject(), ascending ? c : c.reversed());
    }

    /** Sorts the objects of a type by the value of their public field named fieldName. */
    public void SortType(final String fieldName, boolean ascending) {
        Comparator<Object> c = (a, b) -> compareValues(field(a, fieldName), field(b, fieldName));
        Collections.sort(getObject(), ascending ? c : c.reversed());
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getField(name);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException("SortType: field " + name + " not found in " + o.getClass().getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass())
            return ((Comparable) a).compareTo(b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}

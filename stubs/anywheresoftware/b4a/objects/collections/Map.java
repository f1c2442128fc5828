/*
 * Stand-in for the B4A runtime's collections.Map (not served by any registry): a wrapper over an
 * insertion-ordered map, written from this project's callers.
 */
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<Map.MyMap> {

    /** The wrapped map: keys keep the order in which they were first put, and compare by equals. */
    public static class MyMap extends LinkedHashMap<Object, Object> {
        private static final long serialVersionUID = 1L;
    }

    /** A snapshot of the keys, usable by index and in a for-each loop. */
    public static class KeysList implements BA.IterableList, Iterable<Object> {
        private final ArrayList<Object> items;

        KeysList(java.util.Collection<Object> c) {
            items = new ArrayList<Object>(c);
        }

        public int getSize() {
            return items.size();
        }

        public Object Get(int index) {
            return items.get(index);
        }

        public Iterator<Object> iterator() {
            return items.iterator();
        }
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public Object GetDefault(Object key, Object defaultValue) {
        MyMap m = getObject();
        return m.containsKey(key) ? m.get(key) : defaultValue;
    }

    public boolean ContainsKey(Object key) {
        return getObject().containsKey(key);
    }

    public KeysList Keys() {
        return new KeysList(getObject().keySet());
    }
}

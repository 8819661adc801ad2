// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package dk;

public class a_2 {
    public a_2(int initialCapacity, float loadFactor, boolean accessOrder) {
    }

    public Object get(Object key) {
        return null;
    }

    public Object put(Object key, Object value) {
        return null;
    }
}

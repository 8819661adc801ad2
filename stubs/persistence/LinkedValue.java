// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package persistence;

public class LinkedValue {
    public Object value;
    public Object next;

    public LinkedValue(int kind, boolean flag) {
    }
}

// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package threadmap;

public class ThreadValueMap {
    public Object[] values = new Object[0];

    public int indexOf(long threadId) {
        return -1;
    }

    public ThreadValueMap with(Object value, long threadId) {
        return this;
    }
}

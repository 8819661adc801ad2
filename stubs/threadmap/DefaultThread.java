// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package threadmap;

public class DefaultThread {
    public static final long ID = 0L;
}

// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package threadmap;

public class ThreadIds {
    public static final ThreadValueMap emptyMap = new ThreadValueMap();

    public static long currentId() {
        return DefaultThread.ID;
    }
}

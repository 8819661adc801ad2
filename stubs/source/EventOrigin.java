// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
package source;

public final class EventOrigin {
    public int index;
    public Object key;
}

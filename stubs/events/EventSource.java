// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
package events;

public final class EventSource {
    public int index;
    public Object key;
}

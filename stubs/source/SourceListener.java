// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
package source;

public interface SourceListener {
    void onSourceEvent(int index, Object key, SourceEventData data);
}

// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
package player;

public final class QueueUpdateSource {
    public QueueCollector collector;
}

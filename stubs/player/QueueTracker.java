// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
// (player.QueueCollector/QueueTracker: the unnamed types of QueueUpdateSource.collector and its tracker.)
package player;

public final class QueueTracker {
    public Object items;
    public Object head;
    public Object pending;
    public Object current;
    public Object segment;

    public void update(Object state) {
    }
}

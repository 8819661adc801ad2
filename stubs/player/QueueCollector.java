// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
// (player.QueueCollector/QueueTracker: the unnamed types of QueueUpdateSource.collector and its tracker.)
package player;

public final class QueueCollector {
    public QueueTracker tracker;
    public Object controller;
}

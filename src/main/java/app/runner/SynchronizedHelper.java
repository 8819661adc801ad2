/*
 * Lock-based AtomicHelper that updates a node's counter and listener set while holding the node's
 * monitor.
 */
package app.runner;

import app.sync.AtomicHelper;

import java.util.Set;

public final class SynchronizedHelper extends AtomicHelper {

    @Override
    public final int decrementCount(Node node) {
        int i;
        // Decrement and read share one lock, so the returned count is this call's own result.
        synchronized (node) {
            node.i--;
            i = node.i;
        }

        return i;
    }

    @Override
    public final void setListenersIfAbsent(Node node, Set set) {
        synchronized (node) {
            if (node.h == null) {
                node.h = set;
            }
        }
    }

    public SynchronizedHelper() {
        super(0);
    }
}

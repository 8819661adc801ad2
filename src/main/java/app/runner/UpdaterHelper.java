/*
 * Lock-free AtomicHelper that updates a node's counter and listener set through field updaters
 * bound to those two fields.
 */
package app.runner;

import app.sync.AtomicHelper;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterHelper extends AtomicHelper {
    /**
     * Updater for the node's listener set field, set only when that field is still null.
     */
    public final AtomicReferenceFieldUpdater referenceUpdater;
    /**
     * Updater for the node's counter field.
     */
    public final AtomicIntegerFieldUpdater countUpdater;

    public UpdaterHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicIntegerFieldUpdater atomicIntegerFieldUpdater) {
        super(0);
        this.referenceUpdater = atomicReferenceFieldUpdater;
        this.countUpdater = atomicIntegerFieldUpdater;
    }

    @Override
    public final int decrementCount(Node node) {
        // Returns the new count: a count of 3 becomes 2, and 2 is returned.
        return this.countUpdater.decrementAndGet(node);
    }

    @Override
    public final void setListenersIfAbsent(Node node, Set set) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2;
        // Retries the compare-and-set only while the field still reads null; once any set is
        // installed, the loop ends and the installed set is kept.
        do {
            atomicReferenceFieldUpdater = this.referenceUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(node, null, set)) {
                return;
            }
            atomicReferenceFieldUpdater2 = this.referenceUpdater;
        } while (atomicReferenceFieldUpdater2.get(node) == null);
    }
}

/*
 * Holds a listener set h and a counter i. At class load it picks the helper used to update them
 * atomically: field updaters when they can be built, otherwise the lock-based helper, with the
 * failure logged.
 */
package app.runner;

import app.sync.AtomicHelper;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;

public abstract class Task2 extends AbstractNode {

    public static final CacheFactory logger = new CacheFactory(Task2.class);
    public static final AtomicHelper helper;

    // These fields are looked up by name by the field updaters below.
    public volatile Set h;

    public volatile int i;

    static {
        AtomicHelper updaterHelper;
        Throwable t = null;
        try {
            updaterHelper = new UpdaterHelper(AtomicReferenceFieldUpdater.newUpdater(Task2.class, Set.class, "h"), AtomicIntegerFieldUpdater.newUpdater(Task2.class, "i"));
        } catch (Throwable th) {
            updaterHelper = new SynchronizedHelper();
            t = th;
        }
        helper = updaterHelper;
        if (t != null) {
            logger.getLogger().log(Level.SEVERE, "SafeAtomicHelper is broken!", t);
        }
    }
}

// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package gi;

public class m_2 {
    public Coordinator e;
    public long d;
    public Worker o;

    /** The coordinator read through field e. */
    public static class Coordinator {
        public Sender m;
        public Holder e;
    }

    /** The sender read through Coordinator.m. */
    public static class Sender {
        public com.google.android.gms.tasks.Task<Void> G(Object executor, Object value) {
            return com.google.android.gms.tasks.Tasks.forResult(null);
        }
    }

    /** The holder read through Coordinator.e. */
    public static class Holder {
        public Object a;
    }

    /** The worker read through field o. */
    public static class Worker {
        public Queue a;
    }

    /** The queue read through Worker.a. */
    public static class Queue {
        public void b(Runnable task) {
        }
    }
}

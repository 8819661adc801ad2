// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

public class OmidSessionManager {
    public Bridge bridge;

    /** The bridge read through field bridge. */
    public static class Bridge {
        public TaskRunner taskRunner;
    }

    /** The runner read through Bridge.taskRunner. */
    public static class TaskRunner {
        public Object runTask(String name, Object task) {
            return kotlin.Unit.INSTANCE;
        }
    }
}

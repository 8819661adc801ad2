// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package wrappers;

public class TaskWrapper {
    public TaskWrapper(int kind, Object first, Object second) {
    }
}

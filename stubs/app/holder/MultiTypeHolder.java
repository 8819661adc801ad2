// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package app.holder;

public class MultiTypeHolder {
    public void scheduleJob(Object event, int priority, boolean force) {
    }
}

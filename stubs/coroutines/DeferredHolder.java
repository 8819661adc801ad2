// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package coroutines;

public class DeferredHolder {
    public void addCompletionHandler(Object handler) {
    }
}

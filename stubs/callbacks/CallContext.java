// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package callbacks;

public class CallContext {
    public Object target;
}

// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package listeners;

public class ListenerEvent {
    public ListenerEvent(int kind) {
    }
}

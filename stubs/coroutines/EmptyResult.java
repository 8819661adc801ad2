// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package coroutines;

public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }
}

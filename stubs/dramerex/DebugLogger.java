// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static void debug(String message, Throwable error) {
    }
}

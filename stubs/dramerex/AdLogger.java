// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt
// and by ads/internal/Helpers.kt.
package dramerex;

public final class AdLogger {
    private AdLogger() {
    }

    public static void log(int priority, String message, Throwable error) {
    }

    public static void log(String message, Throwable error) {
    }

    public static void reportException(boolean flag, String tag, Throwable error, boolean fatal) {
    }

    public static void reportFailure(ReportableFailure failure, boolean fatal) {
    }
}

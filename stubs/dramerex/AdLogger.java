// Plain stand-in for a library internal used by ads/internal/Helpers.kt.
package dramerex;

public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String message, Throwable error) {
    }
}

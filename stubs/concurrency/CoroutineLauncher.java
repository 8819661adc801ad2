// Plain stand-in for a library internal used by the library branch of ads/internal/DialogClickListener.kt (mode 0).
package concurrency;

public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static Object launch(Object scope, Object context, Object block, int defaults) {
        return null;
    }
}

// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WebViewWarmup {
    private WebViewWarmup() {
    }

    public static final AtomicBoolean prerenderSupported = new AtomicBoolean();
}

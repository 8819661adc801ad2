// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewReveal {
    public Status status;

    /** The status read through field status. */
    public static class Status {
        public final AtomicBoolean shown = new AtomicBoolean();
    }
}

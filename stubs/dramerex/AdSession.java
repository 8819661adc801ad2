// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import java.util.concurrent.atomic.AtomicReference;

public class AdSession {
    public final AtomicReference<Object> currentView = new AtomicReference<>();
}

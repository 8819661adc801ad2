// Plain stand-in for a library internal used by the library branch of app/callbacks/TouchDispatcher.kt.
package dramerex;

import java.util.concurrent.atomic.AtomicBoolean;

public class z03 {
    public final AtomicBoolean g = new AtomicBoolean();
}

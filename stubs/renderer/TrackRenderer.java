// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package renderer;

import events.EventDispatcher;

public class TrackRenderer {
    public EventDispatcher eventDispatcher;
}

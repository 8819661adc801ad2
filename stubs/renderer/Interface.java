// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package renderer;

import events.EventDispatcher;

public class Interface implements Runnable {
    public Interface(EventDispatcher dispatcher, TrackConfig config, int kind) {
    }

    @Override
    public void run() {
    }
}

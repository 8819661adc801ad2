// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package events;

import android.os.Handler;

public class EventDispatcher {
    public Handler handler;
    public Object listener;
}

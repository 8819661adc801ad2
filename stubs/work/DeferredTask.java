// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package work;

import android.os.Bundle;

public class DeferredTask implements Runnable {
    public DeferredTask(Object owner, String appId, String name, Bundle params, int kind) {
    }

    @Override
    public void run() {
    }
}

// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package imageutil;

import java.lang.ref.WeakReference;

public class ImageLoaderCallbacks {
    public boolean isOnline;
    public WeakReference<Object> loaderRef;

    public void dispose() {
    }
}

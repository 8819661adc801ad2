// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package m;

import android.view.Window;

public class e0_2 {
    public Window.Callback b;
}

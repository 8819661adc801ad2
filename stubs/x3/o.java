// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package x3;

import android.view.View;

public interface o {
    boolean n(View view);
}

// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package r;

import android.view.MenuItem;

public interface i_2 {
    boolean e(k_2 menu, MenuItem item);

    void s(k_2 menu);
}

// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ha;

import android.net.Uri;

public interface c0_2 {
    ba.e_2 g(Uri uri);
}

// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();
}

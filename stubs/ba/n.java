// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ba;

import android.content.ContentResolver;
import android.net.Uri;

public class n implements e_2 {
    public n(int kind, Uri uri, ContentResolver contentResolver) {
    }
}

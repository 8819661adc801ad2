// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package selection;

import media.IndexedItem;

public class MediaItemHolder {
    public String mimeType;

    public boolean supports(IndexedItem item, boolean flag) {
        return false;
    }
}

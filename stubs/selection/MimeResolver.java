// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package selection;

import media.IndexedItem;

public final class MimeResolver {
    private MimeResolver() {
    }

    public static String alternateType(IndexedItem item) {
        return null;
    }
}

// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package media;

public class IndexedItem {
    public String mimeType;
}

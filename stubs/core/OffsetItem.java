// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package core;

public class OffsetItem implements Item {
    public OffsetItem(int offset, Item item) {
    }
}

// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package imageutil;

public class HardwareBitmapPolicy {
    public HardwareBitmapPolicy(boolean allowed) {
    }
}

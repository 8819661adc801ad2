// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package androidx.room;

import sizing.Size;

public class v0_2 {
    public boolean d(Size size) {
        return false;
    }
}

// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package vg;

import java.nio.charset.Charset;

public final class e_2 {
    public static final Charset c = Charset.forName("UTF-8");

    private e_2() {
    }
}

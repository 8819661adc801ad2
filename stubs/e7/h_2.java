// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package e7;

import java.util.List;

public class h_2 {
    public h_2(int kind) {
    }

    public h_2(List<?> data, int kind) {
    }
}

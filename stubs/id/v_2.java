// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package id;

import java.util.List;

public class v_2 {
    public v_2(List<?> formats, int kind) {
    }
}

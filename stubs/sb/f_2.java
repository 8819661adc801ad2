// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package sb;

import java.util.ArrayList;

public interface f_2 {
    void r(ArrayList<?> list, boolean success);
}

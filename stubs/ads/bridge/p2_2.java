// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

import java.util.ArrayList;

public interface p2_2 {
    Object d(ArrayList<?> list);
}

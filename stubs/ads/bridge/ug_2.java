// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

import java.util.List;

public class ug_2 {
    public Object d;
    public List<Object> j;

    public static void d(ug_2 target) {
    }

    public void k(boolean flag) {
    }
}

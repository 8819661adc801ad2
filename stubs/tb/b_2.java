// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package tb;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public Object c;
    public final List<Object> a = new ArrayList<>();
}

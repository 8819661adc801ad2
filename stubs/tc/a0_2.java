// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package tc;

import java.util.List;

public class a0_2 {
    public String k;
    public String c;
    public int C;
    public List<byte[]> m;
}

// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package aa;

import java.io.File;

public interface b_2 {
    boolean n(Object data, File file, g_2 options);
}

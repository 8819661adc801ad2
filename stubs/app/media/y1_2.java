// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package app.media;

import java.util.List;

public interface y1_2 {
    void b(int level, String message, List<?> args, boolean isService, boolean isInternal);
}

// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
package collect;

import java.util.List;

public final class ListBuilder {
    public List<Object> build() {
        return new java.util.ArrayList<>();
    }
}

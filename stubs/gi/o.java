// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package gi;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class o {
    private o() {
    }

    public static Task<Void> a(m_2.Coordinator coordinator) {
        return Tasks.forResult(null);
    }
}

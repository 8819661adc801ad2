// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package bridge;

import androidx.webkit.PrerenderException;
import androidx.webkit.PrerenderOperationCallback;

public class PrerenderCallback implements PrerenderOperationCallback {
    public PrerenderCallback(int kind) {
    }

    @Override
    public void onPrerenderActivated() {
    }

    @Override
    public void onError(PrerenderException error) {
    }
}

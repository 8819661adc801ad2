/*
 * Returns the session id of the AdPresenter passed as the first argument.
 */
package ads.bridge;

import com.smaato.sdk.core.ad.AdPresenter;

import java.util.ArrayList;

public final class SessionIdFunction implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        AdPresenter obj = (AdPresenter) args.get(0);
        return obj.getSessionId();
    }
}

package ads.bridge;

import com.smaato.sdk.core.ad.AdPresenter;

import java.util.ArrayList;

import ads.bridge.Interpreter.CallContext;

public final class SessionIdFunction implements Function2 {
    @Override
    public final Object call(ArrayList args, CallContext context) {
        AdPresenter obj = (AdPresenter) args.get(0);
        return obj.getSessionId();
    }
}

package ads.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

import ads.bridge.Interpreter.CallContext;

public final class EndCardClicksFunction implements Function2 {
    @Override
    public final Object call(ArrayList args, CallContext context) {
        AdParams obj = (AdParams) args.get(0);
        return obj.getEndCardClicks();
    }
}

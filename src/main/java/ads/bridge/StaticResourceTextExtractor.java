package ads.bridge;

import eval.EvalContext;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.StaticResource;

public final class StaticResourceTextExtractor implements Function2 {

    @Override
    public final Object extractValue(ArrayList args, EvalContext context) {
        return ((StaticResource) args.get(0)).getText();
    }
}

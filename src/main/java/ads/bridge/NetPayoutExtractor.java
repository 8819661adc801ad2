package ads.bridge;

import com.fyber.fairbid.ads.ImpressionData;

import eval.EvalContext;

import java.util.ArrayList;

public final class NetPayoutExtractor implements Function2 {

    @Override
    public final Object extractValue(ArrayList args, EvalContext context) {
        return ((ImpressionData) args.get(0)).getNetPayout();
    }
}

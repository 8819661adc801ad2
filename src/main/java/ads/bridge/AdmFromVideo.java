/*
 * Script-callable function that returns the adm markup of the protobuf Ad.Video passed as the
 * first argument.
 */
package ads.bridge;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class AdmFromVideo implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext ctx) {
        Ad.Video arg0 = (Ad.Video) args.get(0);
        return arg0.getAdm();
    }
}

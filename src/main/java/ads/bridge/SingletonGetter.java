/*
 * Script-callable function that returns the FiveAd singleton and ignores its arguments.
 */
package ads.bridge;

import com.five_corp.ad.FiveAd;

import java.util.ArrayList;

public final class SingletonGetter implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext ctx) {
        return FiveAd.getSingleton();
    }
}

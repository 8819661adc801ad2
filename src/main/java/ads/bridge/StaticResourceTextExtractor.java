/*
 * Returns the text of the StaticResource at index 0; a missing or wrong-typed argument throws.
 */
package ads.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.StaticResource;

public final class StaticResourceTextExtractor implements Function2 {

    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        return ((StaticResource) args.get(0)).getText();
    }
}

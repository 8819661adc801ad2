/*
 * Returns the app key from AdRegistration; the script arguments and call context are ignored.
 */
package ads.bridge;

import com.amazon.device.ads.AdRegistration;

import java.util.ArrayList;

public final class AppKeyFunction implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        return AdRegistration.getAppKey();
    }
}

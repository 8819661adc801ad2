/*
 * Registers the StateMachine listener given as the second argument on the AdInteractor given as
 * the first, and returns null.
 */
package ads.bridge;

import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.util.StateMachine;

import java.util.ArrayList;

public final class AddStateListenerFunction implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        AdInteractor obj = (AdInteractor) args.get(0);
        StateMachine.Listener listener = (StateMachine.Listener) args.get(1);
        obj.addStateListener(listener);
        return null;
    }
}

/*
 * Builds a manager object around a collection or executor passed from script code, with the mode
 * choosing the kind. The stored source is cast to the host type that the manager needs, so it must
 * be a ComponentHost for modes 0 and 1 and a WeakHostBase for any other mode. A mismatch throws
 * ClassCastException. Each manager also gets the caller's context.
 */
package ads.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class ObjectFactory implements Function2 {
    public final int mode;
    public final BaseBridgeCall source;

    public ObjectFactory(BaseBridgeCall base, int mode) {
        this.mode = mode;
        source = base;
    }

    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        switch (mode) {
            case 0:
                var tracker = (ComponentHost) source;
                var executor = (ThreadPoolExecutor) args.get(0);
                return new ExecutorManager(tracker, executor, context);
            case 1:
                var factory = (ComponentHost) source;
                var map = (HashMap) args.get(0);
                return new MapManager(factory, map, context);
            default:
                var m = (WeakHostBase) source;
                var weakMap = (WeakHashMap) args.get(0);
                return new WeakMapManager(m, weakMap, context);
        }
    }
}

/*
 * Ignores its arguments and context and always returns the shared DependencyHolder.INSTANCE
 * object.
 */
package ads.bridge;

import com.hyprmx.android.sdk.core.DependencyHolder;

import java.util.ArrayList;

import calls.CallContext;

public final class DependencyProvider implements ResultExtractor {
    @Override
    public final Object extract(ArrayList args, CallContext context) {
        return DependencyHolder.INSTANCE;
    }
}

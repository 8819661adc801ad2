/*
 * Carries resume state for CallValidation.runValidators. On resumption it records the result, ORs
 * the sign bit into state, and re-enters runValidators with only itself.
 */
package app.http.client;

import java.util.Iterator;

public final class IteratorContinuation extends continuations.ContinuationImpl {
    public response.Response source;
    public Iterator iterator;
    public Object value;
    public int state;

    public IteratorContinuation(coroutines.ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state |= Integer.MIN_VALUE;
        return CallValidation.runValidators(null, null, this);
    }
}

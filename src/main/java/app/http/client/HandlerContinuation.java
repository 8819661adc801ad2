/*
 * Stores the resume state for RequestExecutor.execute. On resumption it records the result, sets
 * the sign bit of state, and calls execute again, passing itself.
 */
package app.http.client;

public final class HandlerContinuation extends continuations.ContinuationImpl {
    public final RequestExecutor owner;
    public Object result;
    public int state;

    public HandlerContinuation(RequestExecutor owner, continuations.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}

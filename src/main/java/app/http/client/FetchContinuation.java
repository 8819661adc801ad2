package app.http.client;


public final class FetchContinuation extends continuations.ContinuationImpl {
    public Object result;
    public int state;

    public FetchContinuation(coroutines.ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is ORed into state before validateCall is re-entered with only this
        // continuation. Its result, which may be the suspension marker, is returned.
        this.state |= Integer.MIN_VALUE;
        return CallValidation.validateCall(null, null, null, this);
    }
}

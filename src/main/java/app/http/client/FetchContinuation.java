package app.http.client;

import kotlin.support.UnitValue;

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
        // continuation. Its result is ignored, and Unit is returned.
        this.state |= Integer.MIN_VALUE;
        CallValidation.validateCall(null, null, null, this);
        return UnitValue.INSTANCE;
    }
}

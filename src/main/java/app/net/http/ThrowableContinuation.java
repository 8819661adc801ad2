/*
 * Resume point for ErrorHandlers.handleError: invokeSuspend stores the result, sets the sign bit
 * of label and calls handleError again with this object, which also keeps the request data and
 * error.
 */
package app.net.http;

import android.support.v4.media.session.ErrorHandlers;

import continuations.ContinuationImpl;
import coroutines.Completion;
import requests.RequestData;

public final class ThrowableContinuation extends ContinuationImpl {
    public RequestData model;
    public Throwable error;
    public ThrowableContinuation(Completion completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ErrorHandlers.handleError(null, null, null, this);
    }

    public int label;
    public Object result;
}

/*
 * Resume point for HttpClientEngine.execute: invokeSuspend saves the delivered result, sets the
 * sign bit of label and calls execute again with this object. Its public fields let execute keep
 * the request data, connection, callbacks, target and context across calls.
 */
package app.net.http;

import continuations.ContinuationImpl;
import coroutines.CallContext;
import requests.RequestData;
import responses.ResponseCallbacks;
import targets.RequestContext;

import java.net.HttpURLConnection;

public final class ConnectionContinuation extends ContinuationImpl{
    public int label;
    public final HttpClientEngine owner;

    public ConnectionContinuation(HttpClientEngine obj, ContinuationImpl completion) {
        super(completion);
        owner = obj;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }

    public Object result;
    public RequestData connectionModel;
    public HttpURLConnection connection;
    public ResponseCallbacks contentSource;
    public RequestContext contentTarget;
    public CallContext context;
}

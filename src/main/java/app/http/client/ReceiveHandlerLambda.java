/*
 * Runs a check on each request: invoke makes a fresh lambda for every call and runs its body at
 * once.
 */
package app.http.client;

import kotlin.support.UnitValue;

public final class ReceiveHandlerLambda extends continuations.SuspendBlock implements functions.ThreeArgFunction {
    public requests.RequestBuilder request;

    public Object invoke(Object request, Object context, Object continuation) {
        requests.RequestBuilder call = (requests.RequestBuilder) request;
        content.RequestContext requestContext = (content.RequestContext) context;
        coroutines.ContinuationHandle completion = (coroutines.ContinuationHandle) continuation;
        // A new instance per call keeps each request in its own field, so calls never overwrite
        // each other's request.
        ReceiveHandlerLambda lambda = new ReceiveHandlerLambda(3, completion);
        lambda.request = call;
        return lambda.invokeSuspend(UnitValue.INSTANCE);
    }

    public Object invokeSuspend(Object result) {
        intrinsics.CoroutineMarker coroutineSuspended = intrinsics.CoroutineMarker.COROUTINE_SUSPENDED;
        // The incoming result is checked before the request is read. An absent attribute ends the
        // body with null.
        runtime.RoomDatabaseBuilder.checkResult(result);
        if (request.attributes.find(VideoFrameExtractor.attributeKey) == null) {
            return null;
        }
        throw new ClassCastException();
    }

    public ReceiveHandlerLambda(int arity, coroutines.ContinuationHandle continuation) {
        super(arity, continuation);
    }
}

/*
 * Sets the User-Agent header on a request from a string fixed at construction. Each invoke copies
 * the agent into a new instance, stores the request builder and runs the body at once with unit.
 */
package app.http.client;

import java.util.List;

import kotlin.support.UnitValue;

public final class UserAgentInterceptor extends continuations.SuspendBlock implements functions.FourArgFunction {
    public final String userAgent;

    public requests.RequestBuilder request;

    public UserAgentInterceptor(String userAgent, coroutines.ContinuationHandle continuation) {
        super(4, continuation);
        this.userAgent = userAgent;
    }

    public final Object invoke(Object hook, Object builder, Object body, Object continuation) {
        pluginapi.RequestHookScope hookScope = (pluginapi.RequestHookScope) hook;
        coroutines.ContinuationHandle completion = (coroutines.ContinuationHandle) continuation;
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(this.userAgent, completion);
        // The builder comes in as the second argument; any other type there makes this cast throw.
        userAgentInterceptor.request = (requests.RequestBuilder) builder;
        return userAgentInterceptor.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineMarker coroutineSuspended = intrinsics.CoroutineMarker.COROUTINE_SUSPENDED;
        // The result is checked first, and the log line goes out before the header is written.
        runtime.RoomDatabaseBuilder.checkResult(result);
        requests.RequestBuilder builder = this.request;
        UserAgentPlugin.logger.log("Adding User-Agent header: agent for " + builder.url);
        List names = http.HeaderRegistry.names;
        // A null userAgent makes toString throw here, after the log line.
        builder.headers.set("User-Agent", this.userAgent.toString());
        return UnitValue.INSTANCE;
    }
}

/*
 * Passes view events to a script callback. dispatchViewEvent appends itself, the listener wrapper
 * and the native view to the stored arguments. It then invokes the sink with the session, the
 * session's target and the source context, synchronously on the calling thread and without
 * catching errors.
 */
package ads.bridge;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewEventDispatcher implements ClickCallback {

    public final WebBridgeFunctions host;
    public final ScriptContext sink;
    public final Callback session;
    public final CallContext source;
    public final List arguments;

    public ViewEventDispatcher(WebBridgeFunctions host, ScriptContext sink, Callback session, CallContext source, List arguments) {
        this.host = host;
        this.sink = sink;
        this.session = session;
        this.source = source;
        this.arguments = arguments;
    }

    @Override
    public final void dispatchViewEvent(ClickListenerWrapper listener, View nativeViewInstance) {
        final ArrayList concatArgs = WebBridgeFunctions.concatArgs(this.host, this.arguments, new Object[]{this, listener, nativeViewInstance});
        ScriptContext sink = this.sink;
        sink.invoke(this.session, this.session.target, this.source, concatArgs);
    }
}

/*
 * Forwards each received broadcast either straight to a script callback or to a posted task. When
 * enabled is set, onReceive appends itself, the context and the intent to the stored arguments and
 * invokes the sink at once on the receiving thread. Otherwise it posts a ReceiverTask carrying the
 * same three values to TaskRunner. Failures are logged with the sink's name and not rethrown.
 */
package ads.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class EventBroadcastReceiver extends BroadcastReceiver {

    public final WebBridgeFunctions host;
    public final boolean enabled;
    public final ScriptContext sink;
    public final Callback session;
    public final CallContext source;
    public final List arguments;

    public EventBroadcastReceiver(WebBridgeFunctions host, ScriptContext sink, CallContext source, Callback session, List arguments, boolean isListener) {
        this.host = host;
        // The flag comes from the isListener argument and chooses between the inline call and the
        // posted task.
        this.enabled = isListener;
        this.sink = sink;
        this.session = session;
        this.source = source;
        this.arguments = arguments;
    }

    @Override
    public final void onReceive(Context broadcastContext, Intent intent) {
        CallContext source = this.source;
        ScriptContext sink = this.sink;
        try {
            if (this.enabled) {
                Callback session = this.session;
                final ArrayList concatArgs = WebBridgeFunctions.concatArgs(this.host, this.arguments, new Object[]{this, broadcastContext, intent});
                sink.invoke(session, session.target, source, concatArgs);
                return;
            }
            TaskRunner.post(new ReceiverTask(11, this, broadcastContext, intent));
        }
        catch (Throwable e) {
            FunctionBase.logError(source.getTag(), StringFog.decrypt("", "") + sink.name, e, false);
        }
    }
}

/*
 * Installs the BridgeWebViewApp from the first argument as the current WebViewApp through its
 * static setter, and returns null.
 */
package ads.bridge;

import com.unity3d.services.core.webview.WebViewApp;

import java.util.ArrayList;

public final class CurrentAppSetter implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext ctx) {
        BridgeWebViewApp arg0 = (BridgeWebViewApp) args.get(0);
        WebViewApp.setCurrentApp(arg0);
        return null;
    }
}

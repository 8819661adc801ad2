/*
 * Holds the WebView only weakly, so it can still be garbage collected, after which viewRef.get()
 * returns null; listenerRef starts null and attached false.
 */
package ads.bridge;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;

public final class WebViewRef {
    public static final String TAG = StringFog.decrypt("", "");
    public final WeakReference<WebView> viewRef;
    public WeakReference listenerRef;
    public boolean attached;

    public WebViewRef(WebView view) {
        this.viewRef = new WeakReference<>(view);
    }
}

// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

import android.view.View;
import android.webkit.WebView;
import org.json.JSONObject;

public interface ie_2 {
    void a(JSONObject json, View view, Object activity);

    void g(JSONObject json, View view, Object activity);

    void i(JSONObject json, WebView webView, Object activity);

    void m(JSONObject json, View view, Object activity);

    void o(JSONObject json, View view, pk.s_2 eventData, Object activity);

    void q(JSONObject json, WebView webView, w_2 extra, Object activity);

    void v(JSONObject json, View view, w_2 extra, Object activity);

    void w(JSONObject json, View view, Object activity);
}

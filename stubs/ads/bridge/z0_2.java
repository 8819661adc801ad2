// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

import android.app.Activity;
import android.webkit.WebView;
import org.json.JSONObject;

public class z0_2 {
    public void a(JSONObject json, WebView view, Activity activity) {
    }

    public void g(JSONObject json, WebView view, Activity activity) {
    }

    public void i(JSONObject json, WebView view, Activity activity) {
    }

    public void m(JSONObject json, WebView view, Activity activity) {
    }

    public void o(JSONObject json, WebView view, pk.s_2 eventData, Activity activity) {
    }

    public void q(JSONObject json, WebView view, w_2 extra, Activity activity) {
    }

    public void v(JSONObject json, WebView view, w_2 extra, Activity activity) {
    }

    public void w(JSONObject json, WebView view, Activity activity) {
    }
}

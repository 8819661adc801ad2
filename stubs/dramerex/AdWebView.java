// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import android.content.Context;
import android.webkit.WebView;
import core.WebViewInteraction;
import handlers.ViewClickHandler;

public class AdWebView extends WebView {
    public WebViewInteraction interactionHandler;
    public ViewClickHandler clickHandler;

    public AdWebView(Context context) {
        super(context);
    }

    public State state() {
        return new State();
    }

    /** The state returned by state(). */
    public static class State {
        public WebViewLoadListener loadListener;
        public WebViewEventListener eventListener;
        public boolean optionsEnabled;
    }
}

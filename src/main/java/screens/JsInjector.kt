package screens

import android.webkit.WebView

/** Runs a page script as a javascript: URL. */
object JsInjector {
    /**
     * Loads [prefix] + [script] + [suffix] in [webView], e.g. "javascript:(function() {" + css
     * script + "})()". [prefix] is appended to.
     */
    @JvmStatic
    fun inject(prefix: StringBuilder, script: String, suffix: String, webView: WebView) {
        prefix.append(script).append(suffix)
        webView.loadUrl(prefix.toString())
    }
}

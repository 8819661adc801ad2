package scripts

import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * Result callback of the script that defines the page's dark-mode functions (toggleDarkMode,
 * isDarkModeEnabled, enableDarkMode, disableDarkMode): once they are defined, the mode is toggled.
 */
class DarkModeScript(private val webView: WebView) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        webView.evaluateJavascript("toggleDarkMode();", null)
    }
}

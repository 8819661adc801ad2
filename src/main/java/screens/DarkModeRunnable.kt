package screens

import com.wellelin.whatstracker.Activities.WhatsWebAdv2Activity

/**
 * Re-applies the stored dark mode to the page (posted 1 s after the screen is created): adds the
 * "dark" class to the page body, the same class the theme button toggles.
 */
class DarkModeRunnable(private val activity: WhatsWebAdv2Activity) : Runnable {
    override fun run() {
        activity.binding.contentBinding.webBinding.webView.evaluateJavascript(
            "(function() { var body = document.body; if (!body) return;" +
                " var classes = (body.getAttribute('class') || '').split(' ');" +
                " if (classes.indexOf('dark') < 0) body.setAttribute('class', classes.concat('dark').join(' ').trim()); })()",
            null
        )
    }
}

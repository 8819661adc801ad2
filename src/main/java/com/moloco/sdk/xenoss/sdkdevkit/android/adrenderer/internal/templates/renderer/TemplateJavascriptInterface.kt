/*
 * Bridges a WebView's JavaScript to the SDK: each @JavascriptInterface method is callable from
 * page scripts, passing log text to MolocoLogger and raw event strings to the given EventHandler
 * unparsed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.webkit.JavascriptInterface
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventHandler

internal class TemplateJavascriptInterface(
    private val eventHandler: EventHandler
) {

    companion object {
        private const val TAG = "TemplateJavascript"
    }

    @JavascriptInterface
    fun log(message: String) = MolocoLogger.info(TAG, message)

    @JavascriptInterface
    fun onEvent(event: String) {
        eventHandler.handleEvent(event)
    }

    @JavascriptInterface
    fun sdkVersion(): String {
        // The version is a fixed literal, so it changes only when edited here.
        return "4.11.1"
    }

}

/*
 * Handles a "launchUrl" event by reading its "url" field and passing it to the external link
 * handler to open.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import org.json.JSONObject

internal class LaunchUrlHandler(private val externalLinkHandler: ExternalLinkHandler) : EventHandler {
    override val supportedEvents: Set<String> = setOf("launchUrl")

    override val handlerName: String = "LaunchUrlHandler"

    override fun handleEvent(event: JSONObject) {
        // getString throws JSONException when the "url" key is absent, so nothing is opened.
        val url = event.getString("url")
        externalLinkHandler.openUrl(url)
    }
}

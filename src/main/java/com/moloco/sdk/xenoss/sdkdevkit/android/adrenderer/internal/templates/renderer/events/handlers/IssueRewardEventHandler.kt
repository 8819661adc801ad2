/*
 * Relays an "issueReward" event from JavaScript to collectors of events as a Unit emission.
 * handleEvent checks the event name, then launches the emit on the given scope, so the caller does
 * not wait for collectors.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class IssueRewardEventHandler(
    private val scope: CoroutineScope = MainScope(),
) : EventHandler {
    override val handlerName = "IssueRewardEventHandler"

    override val supportedEvents = setOf("issueReward")

    /**
     * This flow has no replay, so only collectors already subscribed receive an emission, and emit
     * suspends until they have taken it.
     */
    private val eventFlow = MutableSharedFlow<Unit>()
    val events = eventFlow.asSharedFlow()

    override fun handleEvent(event: JSONObject) {
        // getString throws JSONException if the "event" key is absent.
        if (event.getString("event") != supportedEvents.first()) {
            MolocoLogger.debug(handlerName, "Event not supported: ${event.getString("event")}")
            return
        }
        MolocoLogger.debug(handlerName, "issueReward event received from JavaScript")
        scope.launch {
            eventFlow.emit(Unit)
        }
    }
}

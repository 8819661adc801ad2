/*
 * Implements one flow collector whose behaviour is picked by an integer kind: dropping the first
 * value, pairing ad load results with response info, transforming success values, handing ad
 * events to a listener, take-while, on-each, starting sharing once a subscriber appears, and
 * routing Compose interactions to a ripple node. Every kind casts the untyped context and delegate
 * to the types it needs, so the caller must pass matching objects or the first emit throws
 * ClassCastException. Per-instance state lives in Ref holders passed as context, so it persists
 * across emits to the same collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ads.flow

import ads.internal.AdEvent
import ads.internal.AdEventListener
import ads.internal.CallbackHost
import ads.internal.ResultTransformer
import ads.internal.ServedAd
import dramerex.AdClickEvent
import dramerex.AdImpressionEvent
import dramerex.AdLoadSession
import dramerex.FailureResult
import dramerex.SuccessResult
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ripple.RippleNode
import ripple.RippleSpecs

/**
 * Flow collector whose behavior is chosen by [kind]; [context] and [delegate]
 * carry the state that each kind needs.
 */
class GalleryFullScreenCompanion(
    @JvmField val kind: Int,
    @JvmField val context: Any?,
    @JvmField val delegate: Any?,
) : FlowCollector<Any?> {

    /**
     * Same fields as the primary constructor, only with the arguments taken in a different order.
     */
    constructor(delegate: FlowCollector<*>, context: Any?, kind: Int) : this(kind, context, delegate)

    /** Emits [SharingCommand.START] once, as soon as there is at least one subscriber. */
    suspend fun onSubscriptionCount(count: Int) {
        // Counts of zero or below do nothing; because the flag is never reset, START goes out at
        // most once per instance even if the count falls to zero and rises again.
        if (count > 0) {
            val started = context as Ref.BooleanRef
            if (!started.element) {
                // The flag is set before emitting, so if the downstream emit throws, later
                // positive counts will not retry START.
                started.element = true
                (delegate as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Skips the first value, forwards the rest.
                val skipped = context as Ref.IntRef
                // Trace: the first value sees 0, raises it to 1 and is dropped; the second sees 1
                // and is forwarded; the counter then stays at 1.
                if (skipped.element >= 1) {
                    (delegate as FlowCollector<Any?>).emit(value)
                } else {
                    skipped.element = skipped.element + 1
                }
            }
            1 -> {
                // Pairs each load result with its response info.
                val session = context as AdLoadSession
                val collector = delegate as FlowCollector<Any?>
                val result = value as CallbackHost
                val pair: Pair<CallbackHost, ResponseInfo>
                if (result is SuccessResult) {
                    val servedAd = result.value as ServedAd
                    // The ad's trace metadata is copied into the session unless its config opts
                    // out.
                    if (!servedAd.adConfig().skipTraceMetaSync) {
                        session.traceMetaSet.copyFrom(servedAd.traceMetaSet())
                    }
                    val builder = session.responseInfoBuilder
                    val request = servedAd.requestInfo()
                    // The adapter class name comes from the loaded source response info and is
                    // null when there is none; extras are derived from the served ad's request
                    // info.
                    val responseInfo = ResponseInfo(
                        builder.loadedAdSourceResponseInfo?.adapterClassName,
                        builder.responseId,
                        builder.createExtras(request),
                        builder.loadedAdSourceResponseInfo,
                        builder.adapterResponses,
                    )
                    // The ad receives the same ResponseInfo instance that is paired and emitted
                    // downstream.
                    servedAd.setResponseInfo(responseInfo)
                    pair = Pair(result, responseInfo)
                } else if (result is FailureResult) {
                    val responseInfo = session.responseInfoBuilder.build()
                    // The failure is reported before the pair is emitted, so reporting happens
                    // even if downstream collection then throws.
                    session.failureReporter.report(result, responseInfo)
                    pair = Pair(result, responseInfo)
                } else {
                    // A CallbackHost that is neither success nor failure is rejected rather than
                    // silently skipped.
                    throw NoWhenBranchMatchedException()
                }
                collector.emit(pair)
            }
            2 -> {
                // Transforms the value of successful results, passes failures through.
                val collector = delegate as FlowCollector<Any?>
                var result = value as CallbackHost
                if (result is SuccessResult) {
                    // Only the payload is replaced, wrapped in a new SuccessResult; a
                    // FailureResult instance is forwarded unchanged.
                    result = SuccessResult((context as ResultTransformer).transform(result.value))
                } else if (result !is FailureResult) {
                    throw NoWhenBranchMatchedException()
                }
                collector.emit(result)
            }
            3 -> {
                // Delivers ad events to the listener on the given context.
                val listener = delegate as AdEventListener
                val dispatchContext = context as CoroutineContext
                val event = value as AdEvent
                // Events other than impressions and clicks are dropped. withContext suspends until
                // the listener returns, so upstream waits for each callback.
                if (event is AdImpressionEvent) {
                    withContext(dispatchContext) { listener.onImpression(event) }
                } else if (event is AdClickEvent) {
                    withContext(dispatchContext) { listener.onClick(event) }
                }
            }
            4 -> {
                // Forwards values while the predicate holds, then aborts the flow.
                val predicate = context as suspend (Any?) -> Boolean
                // The first value failing the predicate is not forwarded; the abort carries this
                // collector as its owner and ends collection.
                if (predicate(value)) {
                    (delegate as FlowCollector<Any?>).emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            5 -> {
                // Runs the action on each value before forwarding it.
                val collector = delegate as FlowCollector<Any?>
                (context as suspend (Any?) -> Unit)(value)
                // If the action throws, the value is never forwarded.
                collector.emit(value)
            }
            // The count arrives as any Number and is narrowed with toInt.
            6 -> onSubscriptionCount((value as Number).toInt())
            else -> {
                // Ripples for presses, state layer for hover and focus.
                val scope = delegate as CoroutineScope
                val rippleNode = context as RippleNode
                val interaction = value as Interaction
                if (interaction is PressInteraction.Press) {
                    rippleNode.addRipple(interaction, scope)
                } else if (interaction is PressInteraction.Release) {
                    // Release and Cancel both remove the ripple by the original Press they refer
                    // to.
                    rippleNode.removeRipple(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    rippleNode.removeRipple(interaction.press)
                } else {
                    val stateLayer = rippleNode.stateLayer
                    val rippleAlpha = stateLayer.rippleAlpha
                    val interactions = stateLayer.interactions
                    // Any other interaction type returns without touching the state layer.
                    when (interaction) {
                        is HoverInteraction.Enter -> interactions.add(interaction)
                        is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                        is FocusInteraction.Focus -> interactions.add(interaction)
                        is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                        else -> return
                    }
                    // The most recently added interaction wins. For example, hover then focus
                    // gives Focus and focusedAlpha; after Unfocus, the hover Enter is last again
                    // and the alpha animates back to hoveredAlpha.
                    val newInteraction = interactions.lastOrNull()
                    // Removing an older entry under a newer one leaves the last element the same,
                    // so no animation starts.
                    if (stateLayer.currentInteraction != newInteraction) {
                        if (newInteraction != null) {
                            val targetAlpha = when (newInteraction) {
                                is HoverInteraction.Enter -> rippleAlpha.value.hoveredAlpha
                                is FocusInteraction.Focus -> rippleAlpha.value.focusedAlpha
                                else -> 0f
                            }
                            val incomingSpec = when (newInteraction) {
                                is HoverInteraction.Enter -> RippleSpecs.defaultTween
                                is FocusInteraction.Focus -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                else -> RippleSpecs.defaultTween
                            }
                            // The animation is launched in the given scope and not awaited, so
                            // emit returns at once.
                            scope.launch { stateLayer.animatedAlpha.animateTo(targetAlpha, incomingSpec) }
                        } else {
                            val outgoingSpec = RippleSpecs.defaultTween
                            scope.launch { stateLayer.animatedAlpha.animateTo(0f, outgoingSpec) }
                        }
                        // Recorded in both branches so that the next interaction is compared with
                        // what is now shown.
                        stateLayer.currentInteraction = newInteraction
                    }
                }
            }
        }
    }
}

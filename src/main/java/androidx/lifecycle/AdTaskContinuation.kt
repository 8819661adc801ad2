/*
 * Bundles many small suspend tasks into one function object: the constructors capture up to two
 * values, and invoke picks the work by kind, casting first, second and the invoke receiver to
 * whatever that branch expects. Most branches return Unit, but some return a value the caller
 * uses: a boolean, a PresentedAd, a cache result, null, or the result of a blocking block. Kinds
 * 22 to 28 delegate to private helpers. The traced branches send any throwable through
 * rethrowTraced, so the span records it before it is rethrown as an SDK error. Any kind not
 * matched falls through to the billing launch branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import dramerex.AdChoicesIconView
import dramerex.AdDatabase
import dramerex.AdDestroyTask
import dramerex.AdEventDispatcher
import dramerex.AdHost
import dramerex.AdLogger
import dramerex.AdPresenter
import dramerex.AdSession
import dramerex.AdValidator
import dramerex.AdWebView
import dramerex.CancelledError
import dramerex.ContextKeys
import dramerex.CuiName
import dramerex.DebugLogger
import dramerex.ErrorCode
import dramerex.FailureResult
import dramerex.FlagValueParsers
import dramerex.GmsgEvent
import dramerex.H5AdsHandler
import dramerex.NativeAdMediaTask
import dramerex.NativeAdRenderer
import dramerex.NativeAdState
import dramerex.NativeAdViewBinder
import dramerex.OmidSession
import dramerex.OmidSessionManager
import dramerex.OmidSessionTask
import dramerex.OverlayWebView
import dramerex.PersistentCache
import dramerex.PreloadFailure
import dramerex.PreloadRequest
import dramerex.PresentedAd
import dramerex.PresenterCleanupTask
import dramerex.ReportableFailure
import dramerex.SdkError
import dramerex.SpanFactory
import dramerex.SuccessResult
import dramerex.TimeoutError
import dramerex.TraceManager
import dramerex.TraceSpan
import dramerex.WebViewEventListener
import dramerex.WebViewLoadListener
import dramerex.WebViewOptions
import dramerex.WebViewReveal
import dramerex.WebViewWarmup
import dramerex.WrappedError
import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toolbar
import androidx.datastore.core.Data
import androidx.datastore.core.State
import androidx.datastore.migrations.MIGRATE_ALL_KEYS
import androidx.datastore.preferences.core.Preferences
import androidx.room.BinaryReferenceInvoker
import androidx.webkit.WebViewCompat
import bridge.PrerenderCallback
import ads.bridge.SlotHolder
import com.android.billingclient.api.BillingFlowParams
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.h5.OnH5AdsEventListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem
import json.JsonObject
import com.wellelin.whatstracker.Activities.SubscriptionActivity
import core.AdEventBridge
import core.FatalSdkError
import core.PresenterProvider
import core.SpanDefaults
import core.WebViewInteraction
import coroutines.ExcludedKey
import coroutines.LaunchContexts
import handlers.ViewClickHandler
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

// Suspend task whose work is chosen by kind; first holds the captured target and second the captured argument.
// Tasks that take a receiver get it as the invoke parameter.
class AdTaskContinuation(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves first null. This fits only the kinds that never read first or accept it as null: 0,
     * 12, 13, 16, 17, 18, 21 and 24 to 28. Any other kind fails its cast of first.
     */
    constructor(second: Any?, kind: Int) : this(null, second, kind)

    /**
     * Typed overload for the dispatcher kinds 3, 7, 8 and 19, which cast first to
     * AdEventDispatcher. It stores the dispatcher as first, exactly as the primary constructor
     * does.
     */
    constructor(dispatcher: AdEventDispatcher, second: Any?, kind: Int) : this(dispatcher as Any?, second, kind)

    /**
     * Kinds 0, 12, 13, 16, 18, 21 and 24 to 27 cast the receiver to their own type. Every other
     * kind ignores it.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = receiver as CoroutineScope
                val lifecycleScope = second as LifecycleCoroutineScopeImpl
                val lifecycle = lifecycleScope.lifecycle
                // While the lifecycle is at least INITIALIZED, the scope is registered as an
                // observer so it hears later state changes. A DESTROYED lifecycle instead cancels
                // the calling coroutine's context with no cause.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                return Unit
            }
            1 -> {
                val webView = first as AdWebView
                // The web view is hidden first, so it stops showing even when the removal below is
                // skipped.
                webView.visibility = View.GONE
                val validator = second as AdValidator
                // Two window managers may hold the view: the one from the validator's provider,
                // and the activity's own, reached through the context of the current session's
                // native ad view.
                val appWindowManager = validator.windowManagerHolder.provider.get() as WindowManager?
                val viewBinder = (validator.sessionProvider.get() as AdSession).currentView.get() as NativeAdViewBinder?
                val context = viewBinder?.adView()?.context
                val activity = context as? Activity
                val activityWindowManager = activity?.getSystemService(WindowManager::class.java)
                // A null window token means the view is attached to no window, so only a log line
                // is written. Otherwise both removals are tried, and each is skipped when its
                // manager is null.
                if (webView.windowToken != null) {
                    appWindowManager?.removeView(webView)
                    activityWindowManager?.removeView(webView)
                } else {
                    AdLogger.log(6, "Failed to remove validator from WindowManager", null)
                }
                return Unit
            }
            2 -> {
                val omidBridge = (first as OmidSessionManager).bridge
                val session = second as OmidSession
                // The finish work is handed to the bridge's task runner under a task name, and
                // whatever the runner returns is cast to Unit.
                return omidBridge.taskRunner.runTask("FinishOmidSession", OmidSessionTask(session, 0)) as Unit
            }
            // Forwards the paid value to the dispatcher's event callback; nothing happens when no
            // callback is set.
            3 -> {
                (first as AdEventDispatcher).eventCallback()?.onAdPaid(second as AdValue)
                return Unit
            }
            4 -> {
                val parent = first as ViewGroup
                val container = second as dramerex.ResizedAdContainer
                // The content view is detached from its current parent so it is free to be
                // attached again. The current activity is preferred, with the app context used
                // when no activity is tracked.
                parent.removeView(container.contentView())
                val context = container.activityTracker.currentActivity()
                return container.attach(context ?: container.appContext)
            }
            5 -> {
                val request = first as PreloadRequest
                // Reports the failure to the request's callback, keyed by its preload id. This is
                // skipped when no callback is registered.
                request.preloadCallback?.onAdFailedToPreload(request.preloadId, (second as PreloadFailure).error)
                return Unit
            }
            6 -> {
                val handler = first as H5AdsHandler
                val spanFactory = handler.spanFactory
                val cuiName = CuiName.CUI_NAME_GMSG
                val gmsg = second as String
                val options = SpanDefaults.options()
                // With no active span in the parent context, a child span is started from the
                // handler's span factory. Otherwise the span is started through TraceManager.
                val span = if (TraceManager.parentContext().activeSpan == null) {
                    SpanFactory.startChildSpan(spanFactory, cuiName, emptyMap(), options)
                } else {
                    TraceManager.startSpan(cuiName, emptyMap(), true)
                }
                // use closes the span when the block ends, including through each early return@use
                // below.
                span.use {
                    try {
                        TraceManager.currentTrace().event().eventCode = 23
                        DebugLogger.debug("Received H5 gmsg: $gmsg", null)
                        try {
                            // The gmsg is parsed as a URI and its query is read into params. For
                            // example, action load_rewarded_ad with obj_id 7 routes to loadAd with
                            // objectId 7.
                            val uri = Uri.parse(gmsg)
                            val params = handler.gmsgParser.parseQuery(uri)
                            val action = params["action"] as String?
                            if (action == null || action.length == 0) {
                                AdLogger.log(6, "H5 gmsg did not contain an action: $gmsg", null)
                                return@use
                            }
                            val event = TraceManager.currentTrace().event()
                            event.gmsgEvent = GmsgEvent.newBuilder().setAction(action).build()
                            // initialize and dispose_all act on the handler as a whole, so they
                            // are handled before an object id is required.
                            if (action == "initialize") {
                                H5AdsHandler.initialize(handler)
                                return@use
                            }
                            if (action == "dispose_all") {
                                handler.disposeAll()
                                return@use
                            }
                            // obj_id must parse as a Long. A non-numeric value throws
                            // NumberFormatException, which the inner catch reports instead of
                            // propagating. A missing obj_id falls through to the log line below.
                            val objectId = (params["obj_id"] as String?)?.toLong()
                            if (objectId != null) {
                                when (action) {
                                    "show_interstitial_ad", "show_rewarded_ad" ->
                                        H5AdsHandler.showAd(objectId, handler, action)
                                    "load_rewarded_ad", "load_interstitial_ad" ->
                                        H5AdsHandler.loadAd(handler, params, objectId, action)
                                    "create_interstitial_ad" ->
                                        H5AdsHandler.createAd(handler, params, objectId, BinaryReferenceInvoker(handler, 2))
                                    "create_rewarded_ad" ->
                                        H5AdsHandler.createAd(handler, params, objectId, BinaryReferenceInvoker(handler, 3))
                                    "dispose" -> H5AdsHandler.dispose(handler, objectId)
                                    else -> AdLogger.log(6, "Unknown h5 gmsg: $gmsg", null)
                                }
                                return@use
                            }
                            AdLogger.log(6, "Missing object id in h5 gmsg for action: $action", null)
                        } catch (e: Exception) {
                            // Exceptions from parsing and dispatch are reported here and not
                            // rethrown. The outer catch therefore sees only non-Exception
                            // throwables from this block, plus anything thrown before it.
                            AdLogger.reportException(true, null, e, false)
                        }
                    } catch (e: Throwable) {
                        // rethrowTraced never returns normally, so this path always leaves the
                        // branch by an exception.
                        rethrowTraced(span, e)
                    }
                }
                return Unit
            }
            7 -> {
                val dispatcher = first as AdEventDispatcher
                // The listener is read under the dispatcher's lock but called outside it, so the
                // callback runs without holding the lock.
                val listener = synchronized(dispatcher) { dispatcher.customClickListener }
                listener?.onCustomClick(second as String)
                return Unit
            }
            8 -> {
                val dispatcher = first as AdEventDispatcher
                // Same locking pattern as kind 7, applied to the reward listener.
                val listener = synchronized(dispatcher) { dispatcher.userEarnedRewardListener }
                listener?.onUserEarnedReward(second as RewardItem)
                return Unit
            }
            9 -> {
                val renderer = first as NativeAdRenderer
                val state = renderer.state
                val viewBinder = second as NativeAdViewBinder
                val attributionConfig = renderer.attributionConfig
                // Reading attribution can throw. Any exception leaves attribution null, which
                // keeps publisher rendering off.
                val attribution = if (attributionConfig != null) {
                    try {
                        attributionConfig.getAsJsonObject("attribution")
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                // Native ad asset ids: 3010 media container, 3011 publisher AdChoices container, 3012 AdChoices view.
                var publisherAdChoicesView: ViewGroup? = null
                if (attribution != null) {
                    val publisherRendering = try {
                        // A missing or unreadable allow_pub_rendering value counts as false.
                        attribution.get("allow_pub_rendering").asBoolean
                    } catch (e: Exception) {
                        false
                    }
                    if (publisherRendering) {
                        // The publisher container is used only when the 3011 asset view is an
                        // AdChoicesView. Any other view type leaves it null, and the ad's own
                        // container is used instead.
                        publisherAdChoicesView = viewBinder.assetView("3011") as? AdChoicesView
                    }
                }
                val usesPublisherView = publisherAdChoicesView != null
                val context = viewBinder.adView()?.context
                // Without a context, nothing in the AdChoices block runs, but the media handling
                // below still does.
                if (context != null) {
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                    )
                    // An AdChoices view already in the state is reused. Placement rules are
                    // applied only when the view will go into the ad's own container, not the
                    // publisher's.
                    var adChoicesView: View? = state.adChoicesView
                    if (adChoicesView != null) {
                        if (!usesPublisherView) {
                            val placement = state.adChoicesPlacement
                            if (placement != null) {
                                addPlacementRules(params, placement)
                                adChoicesView.layoutParams = params
                            }
                        }
                    } else {
                        // With no existing view, an icon view is built from adChoicesInfo. A null
                        // info leaves nothing to place.
                        val info = state.adChoicesInfo
                        if (info == null) {
                            adChoicesView = null
                        } else {
                            if (!usesPublisherView) {
                                addPlacementRules(params, info.placement)
                            }
                            val iconView = AdChoicesIconView(context, info, params)
                            val flags = renderer.flags
                            // The content description is read from a flag, with "Ad Choices Icon"
                            // passed as the default.
                            iconView.contentDescription = flags.get(
                                "gads:ad_choices_content_description",
                                "Ad Choices Icon",
                                FlagValueParsers.STRING,
                            ) as String
                            adChoicesView = iconView
                        }
                    }
                    if (adChoicesView != null) {
                        // The view is detached from any earlier parent, because an Android view
                        // can have only one parent. It then goes into either the emptied publisher
                        // container or a full-size AdChoicesView wrapper added to the ad
                        // container.
                        val parent = adChoicesView.parent as ViewGroup?
                        parent?.removeView(adChoicesView)
                        if (usesPublisherView) {
                            publisherAdChoicesView?.removeAllViews()
                            publisherAdChoicesView?.addView(adChoicesView)
                        } else {
                            val wrapper = AdChoicesView(context)
                            wrapper.layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT,
                            )
                            wrapper.addView(adChoicesView)
                            viewBinder.container()?.addView(wrapper)
                        }
                        // Registered under asset id 3012 in both placements.
                        viewBinder.registerAssetView(adChoicesView, "3012")
                    }
                }
                val mediaContainer = viewBinder.assetView("3010") as? ViewGroup
                // The media task is launched on the renderer's scope whether or not a media
                // container exists, so it may receive a null container.
                renderer.scope.launch(block = NativeAdMediaTask(renderer, mediaContainer, null, 11))
                if (mediaContainer != null) {
                    // If the renderer shows its media view, clicks on the state's web view go to a
                    // handler bound to this view binder. Otherwise the container is cleared and a
                    // static image, if one exists, is shown in its place.
                    if (renderer.showMediaView(mediaContainer)) {
                        state.webView?.clickHandler = ViewClickHandler(viewBinder, 3)
                    } else {
                        mediaContainer.removeAllViews()
                        val adView = viewBinder.adView()
                        if (adView != null) {
                            val viewContext = adView.context
                            val media = renderer.media
                            // Falls back to the asset image when no main image is set.
                            val image = media.mainImage ?: media.assets.image?.drawable
                            if (image != null) {
                                val imageView = ImageView(viewContext)
                                imageView.setImageDrawable(image)
                                // Uses the binder's scale type when it provides one, otherwise the
                                // renderer's default.
                                imageView.scaleType = viewBinder.mediaScaleType() ?: NativeAdRenderer.DEFAULT_SCALE_TYPE
                                imageView.layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                )
                                mediaContainer.addView(imageView)
                            }
                        }
                    }
                }
                return Unit
            }
            10 -> {
                // Returns null rather than Unit when the web view has no URL, and the toolbar
                // subtitle is left unchanged.
                val url = (first as AdWebView).url
                if (url != null) {
                    (second as Toolbar).subtitle = url
                    return Unit
                }
                return null
            }
            // Assumes the slot's listener is an OnH5AdsEventListener and passes it the raw event
            // string.
            11 -> {
                ((first as SlotHolder).listener as OnH5AdsEventListener).onH5AdsEvent(second as String)
                return Unit
            }
            12 -> {
                // The invoke receiver is the database that gets prepared.
                AdDatabase.prepare(second as AdDatabase, receiver as SQLiteDatabase)
                return Unit
            }
            // Installs the load listener on the receiving web view's state. Kinds 16, 18 and 24
            // set other web view state in the same receiver-based way.
            13 -> {
                (receiver as AdWebView).state().loadListener = second as WebViewLoadListener
                return Unit
            }
            14 -> {
                (first as OverlayWebView).updateContext(second as Context)
                return Unit
            }
            15 -> {
                val webView = first as AdWebView
                val executor = second as Executor
                // started reports whether the prerender request was issued. It is true only when
                // prerendering is marked supported and the call did not throw.
                var started = true
                if (WebViewWarmup.prerenderSupported.get()) {
                    try {
                        WebViewCompat.prerenderUrlAsync(
                            webView,
                            "https://googlemobileads.com/warmup",
                            null,
                            executor,
                            PrerenderCallback(4),
                        )
                    } catch (e: Exception) {
                        // The first failure clears the shared supported flag, so later warmups
                        // skip prerendering without trying again.
                        WebViewWarmup.prerenderSupported.set(false)
                        started = false
                    }
                } else {
                    started = false
                }
                return started
            }
            16 -> {
                (receiver as AdWebView).interactionHandler = second as WebViewInteraction
                return Unit
            }
            17 -> {
                val config = first as JsonObject?
                var watermark = ""
                if (config != null) {
                    try {
                        watermark = config.get("watermark_overlay_png_base64").asString
                    } catch (e: Exception) {
                        // A missing or malformed value keeps the empty default.
                    }
                }
                (second as NativeAdState).watermarkPng = watermark
                return Unit
            }
            18 -> {
                (receiver as AdWebView).state().eventListener = second as WebViewEventListener
                return Unit
            }
            19 -> {
                (first as AdEventDispatcher).eventCallback()
                    ?.onAdFailedToShowFullScreenContent(second as FullScreenContentError)
                return Unit
            }
            // Marks the reveal as shown before making the web view visible; the previous flag
            // value is discarded.
            20 -> {
                (first as WebViewReveal).status.shown.getAndSet(true)
                (second as AdWebView).visibility = View.VISIBLE
                return Unit
            }
            21 -> {
                val host = receiver as AdHost
                val provider = second as PresenterProvider
                // Same result as kind 25, except the presenter is taken from a provider.
                return PresentedAd(host, provider.presenter().adConfig(), provider.presenter())
            }
            // Kinds 22 to 28 delegate to helpers. Of these, only 22 and 28 suspend.
            22 -> return releasePendingAd()
            23 -> return deleteCacheFile()
            24 -> return applyWebViewOptions(receiver)
            25 -> return presentAd(receiver)
            26 -> return isStaleState(receiver)
            27 -> return shouldRunMigration(receiver)
            28 -> return runInterruptibly()
            else -> {
                // Every kind not listed above, including negative values, launches the billing
                // flow for the activity with the captured params.
                val activity = first as SubscriptionActivity
                activity.billingClient.launchBillingFlow(activity, second as BillingFlowParams)
                return Unit
            }
        }
    }

    /**
     * Maps each of the four corner placements to a pair of RelativeLayout rules. Any other
     * placement adds no rule.
     */
    private fun addPlacementRules(params: RelativeLayout.LayoutParams, placement: AdChoicesPlacement) {
        when (placement) {
            AdChoicesPlacement.TOP_LEFT -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            AdChoicesPlacement.BOTTOM_LEFT -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            AdChoicesPlacement.BOTTOM_RIGHT -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            AdChoicesPlacement.TOP_RIGHT -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            else -> {}
        }
    }

    /**
     * Each launch builds a fresh scope from the base context plus the caller's context, with the
     * ad scope key, the excluded key and Job removed. CoroutineScope then creates a new Job, so
     * the launched work has no parent and is not cancelled with the caller.
     */
    private suspend fun releasePendingAd(): Any {
        val presenter = first as AdPresenter
        val pendingAd = presenter.pendingAd
        // With a pending ad, two detached tasks run on it: one built with the event bridge, and a
        // destroy task. Without a pending ad, only the presenter cleanup task is launched.
        if (pendingAd != null) {
            val eventBridge = second as AdEventBridge
            CoroutineScope(
                LaunchContexts.base.plus(coroutineContext)
                    .minusKey(ContextKeys.adScopeKey)
                    .minusKey(ExcludedKey.instance)
                    .minusKey(Job),
            ).launch(block = RoomDatabaseBuilder(null, pendingAd, eventBridge))
            CoroutineScope(
                LaunchContexts.base.plus(coroutineContext)
                    .minusKey(ContextKeys.adScopeKey)
                    .minusKey(ExcludedKey.instance)
                    .minusKey(Job),
            ).launch(block = AdDestroyTask(pendingAd, null, 2))
            // Cleared right after launching rather than after the tasks finish, since launch does
            // not wait for them. This stops a later call from releasing the same ad again.
            presenter.pendingAd = null
        } else {
            CoroutineScope(
                LaunchContexts.base.plus(coroutineContext)
                    .minusKey(ContextKeys.adScopeKey)
                    .minusKey(ExcludedKey.instance)
                    .minusKey(Job),
            ).launch(block = PresenterCleanupTask(presenter, null, 1))
        }
        return Unit
    }

    /**
     * Returns a SuccessResult when the file was deleted and a FailureResult with a message
     * otherwise. The span covers the whole attempt.
     */
    private fun deleteCacheFile(): Any {
        val storage = (first as PersistentCache).storage
        val filename = second as String
        val span = TraceManager.startSpan(CuiName.CUI_NAME_PERSISTENT_CACHE_FILE_DELETE, emptyMap(), true)
        return span.use {
            try {
                val result: Any
                // directoryExists caches only a positive check. Once it is true it is never
                // rechecked, while false triggers a new exists() call on every delete.
                if (!storage.directoryExists) {
                    storage.directoryExists = storage.directory.exists()
                }
                if (!storage.directoryExists) {
                    result = FailureResult("Cache directory not found", ErrorCode.INTERNAL_ERROR)
                } else {
                    val file = storage.resolveFile(filename)
                    // Checks run in order: unresolvable name, missing file, then the delete
                    // itself. For example, an existing file that delete() refuses yields "Failed
                    // to delete file".
                    result = when {
                        file == null -> FailureResult("Invalid filename", ErrorCode.INTERNAL_ERROR)
                        !file.exists() -> FailureResult("File not found", ErrorCode.INTERNAL_ERROR)
                        file.delete() -> SuccessResult(Unit)
                        else -> FailureResult("Failed to delete file", ErrorCode.INTERNAL_ERROR)
                    }
                }
                // Only reportable failures are logged; the result is returned either way.
                if (result is ReportableFailure) {
                    AdLogger.reportFailure(result, false)
                }
                result
            } catch (e: Throwable) {
                rethrowTraced(span, e)
            }
        }
    }

    /**
     * Copies the options' enabled flag onto the receiving web view's state.
     */
    private fun applyWebViewOptions(receiver: Any?): Any {
        (receiver as AdWebView).state().optionsEnabled = (second as WebViewOptions).enabled
        return Unit
    }

    /**
     * Wraps the receiving host, the presenter's ad config and the presenter itself into the
     * returned PresentedAd.
     */
    private fun presentAd(receiver: Any?): Any {
        val host = receiver as AdHost
        val presenter = second as AdPresenter
        return PresentedAd(host, presenter.adConfig(), presenter)
    }

    /**
     * True only when the receiver is a Data state whose version is at most the captured state's
     * version. For example, versions 3 against 5 give true, 6 against 5 give false, and any
     * non-Data receiver gives false.
     */
    private fun isStaleState(receiver: Any?): Any {
        val state = receiver as State<*>
        return state is Data<*> && state.version <= (second as State<*>).version
    }

    /**
     * Answers whether a migration still has work. MIGRATE_ALL_KEYS, compared by identity, always
     * answers true. Otherwise the answer is true when any requested key name is missing from the
     * current preferences, so an empty set gives false.
     */
    private fun shouldRunMigration(receiver: Any?): Any {
        val keyNames = (receiver as Preferences).asMap().keys.map { it.name }
        val keysToMigrate = second as Set<*>
        if (keysToMigrate === MIGRATE_ALL_KEYS) {
            return true
        }
        return keysToMigrate.any { (it as String) !in keyNames }
    }

    // Runs the blocking block so that cancellation of the calling job interrupts its thread.
    private suspend fun runInterruptibly(): Any? {
        return runInterruptible(block = second as () -> Any?)
    }

    // Records the failure on the span and rethrows it wrapped in the matching SDK error.
    private fun rethrowTraced(span: TraceSpan, e: Throwable): Nothing {
        // The error is recorded for every throwable, and fatal SDK errors are rethrown unchanged.
        // Only non-cancellation failures mark the span failed.
        span.recordError(e)
        if (e is FatalSdkError) {
            throw e
        }
        if (e !is TimeoutCancellationException && e !is CancellationException) {
            span.markFailed(e)
        }
        // Checked before CancellationException because TimeoutCancellationException is a subclass
        // of it. Swapping the two checks would turn timeouts into CancelledError.
        if (e is TimeoutCancellationException) {
            throw TimeoutError(e)
        }
        if (e is CancellationException) {
            throw CancelledError(e)
        }
        // Other SDK errors pass through as they are; anything else is wrapped.
        if (e is SdkError) {
            throw e
        }
        throw WrappedError(e)
    }
}

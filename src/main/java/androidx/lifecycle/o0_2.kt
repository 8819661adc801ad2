/*
 * Runs many small, unrelated suspend blocks through one SuspendLambda subclass, so they all share
 * a single resumable state machine. Each constructor stores a block kind in t and up to two
 * captured values in v and w. create copies these into a fresh instance, and for some kinds it
 * places the coroutine's receiver in v. invoke then starts that copy's invokeSuspend. There, t
 * picks the block and u records which suspending call to resume after: a block sets u before any
 * call that may suspend and returns COROUTINE_SUSPENDED, and the next resume re-enters with the
 * callee's value in result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import adloading.AppOpenLoader
import adloading.BaseFormatLoader
import adloading.InterstitialLoader
import adloading.RewardedLoader
import dramerex.ao_2
import dramerex.bq1
import dramerex.dv0
import dramerex.et0
import dramerex.i82
import dramerex.it1
import dramerex.iy0
import dramerex.kq2
import dramerex.lu2
import dramerex.mu0
import dramerex.qu0
import dramerex.rf0
import dramerex.s23
import dramerex.sy0
import dramerex.tu0
import dramerex.tx0
import dramerex.u12
import dramerex.vr1
import dramerex.w81
import dramerex.wd1
import dramerex.wv0
import dramerex.xu0
import dramerex.xw0
import dramerex.zp0
import android.graphics.Rect
import android.view.View
import android.webkit.ConsoleMessage
import android.widget.RelativeLayout
import androidx.room.TransactionElement
import androidx.room.v1_2
import autoads.AdConfig
import autoads.AdFormat
import autoads.AdUnitConfig
import autoads.AutoAdsManager
import autoads.DefaultAdPolicy
import ads.internal.b0_2
import ads.internal.c1_2
import ads.internal.db_2
import ads.internal.i3_2
import ads.internal.mc
import ads.internal.p8
import c2.k2_2
import c2.l3_2
import com.google.android.libraries.ads.mobile.sdk.common.AdInspectorError
import com.google.android.libraries.ads.mobile.sdk.swipeableinterstitial.SwipeableInterstitialAdEventCallback
import com.wellelin.whatstracker.R
import counters.CounterHolder
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import p0.f2
import ui.AnimatorHolder
import workers.ChannelWorkerPool

/**
 * Several suspend blocks share this class: [t] selects the block and [u] is its resume label.
 */
class o0_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume label for the current run. 0 means the block has not started, and each higher value
     * marks the suspending call just returned from. A label a block does not handle raises the
     * "resume before invoke" error.
     */
    @JvmField
    var u = 0

    /**
     * Block kind, fixed for the instance's lifetime. It picks the branch in create, invoke and
     * invokeSuspend. Kinds 5 and 21 are only set by their dedicated constructors.
     */
    @JvmField
    val t: Int

    /**
     * First captured value, or the receiver passed to create for receiver-taking kinds. Kinds 23
     * and 24 also use it as storage for a value that must survive a suspension, and kind 23 clears
     * it once that value is used.
     */
    @JvmField
    var v: Any? = null

    /**
     * Second captured value. It is read-only, and create copies it into every new instance
     * unchanged.
     */
    @JvmField
    val w: Any?

    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        // General constructor: both captured values are kept as given.
        t = kind
        v = first
        w = second
    }

    /**
     * Leaves v null, so that create can put the receiver into it right after construction.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        t = kind
        w = second
    }

    /**
     * The block is cast to SuspendLambda when stored, so a function that is not one fails here
     * rather than when the block runs.
     */
    constructor(block: (Any?, Any?) -> Any?, data: f4.d_2, completion: Continuation<Any?>?) : super(2, completion) {
        t = 21
        v = block as SuspendLambda
        w = data
    }

    /**
     * A null handler is allowed; block 5 then finishes at once without calling anything.
     */
    constructor(completion: Continuation<Any?>?, handler: i3_2?, event: c1_2?) : super(2, completion) {
        t = 5
        v = handler
        w = event
    }

    /**
     * Builds the instance that actually runs, so the same lambda object can be invoked many times
     * and each run keeps its own u and v.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (t) {
            // For these kinds the new instance gets w and then the receiver in v. For example,
            // kind 0 receives the CoroutineScope this way and kind 13 receives the scope whose
            // context it checks.
            0, 13, 19, 20, 22, 28 -> o0_2(w, continuation, t).also { it.v = value }
            // The kind-5 constructor sets t itself, so the casts only restore the typed
            // parameters.
            5 -> o0_2(continuation, v as i3_2?, w as c1_2?)
            21 -> o0_2(v as (Any?, Any?) -> Any?, w as f4.d_2, continuation)
            // Kinds 23 and 24 start with v null because they use it only to carry a value across a
            // suspension.
            23, 24 -> o0_2(w, continuation, t)
            else -> o0_2(v, w, continuation, t)
        }
    }

    /**
     * Every call goes through create, so invokeSuspend always runs on a fresh copy with u at 0,
     * never on this instance.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val task = create(scope, completion as Continuation<*>) as o0_2
        return when (t) {
            // These blocks collect flows that never complete normally.
            16, 28 -> {
                // The return value of invokeSuspend is discarded, so for these kinds the caller
                // gets COROUTINE_SUSPENDED unless an exception propagates.
                task.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> task.invokeSuspend(Result.success(Unit))
        }
    }

    // Runs a suspending call with this block as its continuation.
    private fun callSuspend(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Most branches call result.getOrThrow first, so an exception from the awaited call is
     * rethrown inside the block that made it.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (t) {
            // Calls the function in w with the receiver scope and this as continuation. Its result
            // is ignored, and the block ends with Unit.
            0 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val scope = v as CoroutineScope
                        val block = w as (Any?, Any?) -> Any?
                        u = 1
                        // u is set before the call so that a suspended call resumes into label 1.
                        if (block(scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // The resumed value is only checked for failure.
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Hands the web view in w to the handler taken from v. The call gets no continuation,
            // so this branch never returns COROUTINE_SUSPENDED itself.
            1 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val handler = (v as u12).a
                        val webView = w as tx0
                        u = 1
                        handler.a(webView)
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Awaits the Deferred in v. If the awaited value's b() is non-null, the h value of w
            // is copied into its u; a null value or null b() leaves nothing changed.
            2 -> {
                val webView: Any?
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val deferred = v as Deferred<*>
                        u = 1
                        // callSuspend returns the value directly when the Deferred has already
                        // completed, and COROUTINE_SUSPENDED otherwise.
                        webView = callSuspend { deferred.await() }
                        if (webView === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // After a suspension, the awaited value arrives here through result instead.
                    1 -> webView = result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                val controller = (webView as tx0?)?.b()
                if (controller != null) {
                    controller.u = (w as i82).h
                }
                Unit
            }
            // Passes the web view, the message text and the method name together to bq1.a,
            // suspending until that call finishes.
            3 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val handler = (v as vr1).a
                        val webView = w as tx0
                        u = 1
                        if (bq1.a(
                                webView,
                                "setOrientationProperties is only valid for fullscreen or expanded webviews.",
                                "setOrientationProperties",
                                this,
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Calls the renderer in v with the layout in w and waits for it to finish.
            4 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val renderer = v as et0
                        val layout = w as RelativeLayout
                        u = 1
                        if (renderer.a(layout, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // With a non-null handler, passes it the b value of w cast to db_2. If the handler is
            // null, u stays 0 and the block returns Unit at once.
            5 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val handler = v as i3_2?
                        if (handler != null) {
                            val payload = (w as xu0).b as db_2
                            u = 1
                            if (handler.a(payload, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Wraps the kq2 cause from w in a qu0 marked wd1.CANCELLED and hands it to the loader
            // held by v. Block 8 does the same for a CancellationException.
            6 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val loader = (v as lu2).d
                        val cause = w as kq2
                        val failure = qu0(cause, wd1.CANCELLED, null, 4)
                        u = 1
                        if (loader.a(failure, null, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Asks loader.e for the media URL, suspending if it is not ready. A null URL throws
            // dv0 carrying an INTERNAL_ERROR tu0. Otherwise the URL is stored under "mediaUrl" in
            // w's r.
            7 -> {
                val mediaUrl: Any?
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val loader = v as sy0
                        u = 1
                        mediaUrl = loader.e.w(this)
                        if (mediaUrl === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> mediaUrl = result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // The URL comes either directly from the call or from result after a resume.
                val url = mediaUrl as String?
                if (url == null) {
                    throw dv0(tu0("Immersive video media data does not exist.", wd1.INTERNAL_ERROR))
                }
                (w as it1).r.putString("mediaUrl", url)
                Unit
            }
            // Identical to block 6 except that the cause in w is a CancellationException.
            8 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val loader = (v as lu2).d
                        val cause = w as CancellationException
                        val failure = qu0(cause, wd1.CANCELLED, null, 4)
                        u = 1
                        if (loader.a(failure, null, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Forwards a WebView console message to mu0, but only when the w81 check on v's policy
            // returns true.
            9 -> {
                val message = w as ConsoleMessage
                val enabled: Any?
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        // With no policy object the block ends immediately, without checking the
                        // flag or suspending.
                        val policy = (v as xw0).b ?: return Unit
                        u = 1
                        enabled = w81.a(policy as w81, this)
                        if (enabled === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> enabled = result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // A false flag or a message with no text ends the block silently.
                if (enabled as Boolean) {
                    val text = message.message()
                    if (text != null) {
                        // The text is shortened by m_2.A1 before the line number and source id are
                        // appended.
                        val shortened = ho.m_2.A1(1000, text)
                        val level = message.messageLevel()
                        val line = "$shortened -- From line ${message.lineNumber()} of ${message.sourceId()}"
                        // A null message level gives index -1, which falls through to the default
                        // call below.
                        val index = if (level == null) {
                            -1
                        } else {
                            // The switch-map table turns the level's ordinal into a branch index.
                            // Any level that maps to something other than 1, 2 or 3 uses the
                            // default call.
                            mc.`$SwitchMap$android$webkit$ConsoleMessage$MessageLevel`[level.ordinal]
                        }
                        when (index) {
                            1 -> mu0.a(line, null)
                            2 -> mu0.c(line, null)
                            3 -> mu0.b(line, null)
                            else -> mu0.a(line, null, 6)
                        }
                    }
                }
                Unit
            }
            // Passes the AdInspectorError's message to rf0.a on the reporter in v and waits for it
            // to finish.
            10 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val reporter = v as rf0
                        val message = (w as AdInspectorError).message
                        u = 1
                        if (rf0.a(reporter, message, null, false, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Polls the swipeable interstitial's view while any part of it is on screen, updating
            // visibility state and triggering status checks. When the view leaves the screen, it
            // calls controller.a(true) and ends.
            11 -> {
                val view = w as View
                val controller = v as zp0
                // Atomic flag stored on the controller. It records whether an earlier poll saw the
                // view completely inside the screen.
                val fullyVisible = controller.n
                // statusChecked is true only when resuming at label 1. That skips the visibility
                // and status part once, so the loop goes straight to the on-screen test after
                // controller.c returns.
                var statusChecked = false
                when (u) {
                    0 -> result.getOrThrow()
                    1 -> {
                        result.getOrThrow()
                        statusChecked = true
                    }
                    2 -> {
                        result.getOrThrow()
                        // Label 2 means the final controller.a(true) call has completed, so the
                        // block is done.
                        return Unit
                    }
                    3 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    if (!statusChecked) {
                        // The full-visibility test runs only while the flag is false and the view
                        // has a width, so the flag is only ever raised here, never lowered.
                        if (!fullyVisible.get() && view.width != 0) {
                            val location = IntArray(2)
                            view.getLocationOnScreen(location)
                            val bounds = Rect(
                                location[0],
                                location[1],
                                view.width + location[0],
                                view.height + location[1],
                            )
                            val metrics = view.resources.displayMetrics
                            // The screen rectangle is one pixel larger in each direction. For
                            // example, on a 1080-pixel-wide display a view whose right edge is
                            // 1080 or 1081 still counts as inside.
                            val screen = Rect(0, 0, metrics.widthPixels + 1, metrics.heightPixels + 1)
                            val inside = bounds.left >= screen.left && bounds.top >= 0 &&
                                bounds.right <= screen.right && bounds.bottom <= screen.bottom
                            // getAndSet stores the new state and returns the old one, so the
                            // actions below run only on a change from not inside to inside.
                            val wasInside = fullyVisible.getAndSet(inside)
                            if (inside && !wasInside) {
                                // The hold-timer callback fires only when this is the first such
                                // change counted in o, and only if x is set.
                                if (controller.o.incrementAndGet() == 1 && controller.x) {
                                    val callback = controller.A.get() as SwipeableInterstitialAdEventCallback?
                                    callback?.onAdScreenHoldTimerStarted()
                                }
                                // A pending value in t is handed to controller.a before the
                                // settle-start event is reported.
                                val pending = controller.t
                                if (pending != null) {
                                    controller.a(pending)
                                }
                                controller.a(wv0.CUI_NAME_SI_SETTLE_START, false)
                            }
                        }
                        // Skipped when q is set. When r is the settled-start mode, it also waits
                        // until the view has been seen fully visible.
                        if (!controller.q &&
                            (controller.r != s23.VIDEO_AUTO_PLAY_START_TIME_AD_SETTLED || fullyVisible.get())
                        ) {
                            val adView = controller.l
                            var skipCheck = false
                            if (adView != null) {
                                val content = controller.f.b()?.findViewById<View>(android.R.id.content)
                                // Without a content view the check is skipped. Otherwise zp0.a
                                // decides, given the content view, the ad view and the set of its
                                // ancestors.
                                skipCheck = if (content == null) {
                                    true
                                } else {
                                    // Collects every View ancestor of the ad view, walking parent
                                    // links until null; parents that are not Views are stepped
                                    // over but not added.
                                    val parents = HashSet<View>()
                                    var parent = adView.parent
                                    while (parent != null) {
                                        if (parent is View) {
                                            parents.add(parent)
                                        }
                                        parent = parent.parent
                                    }
                                    zp0.a(content, adView, parents)
                                }
                            }
                            // u = 1 makes the resume set statusChecked, so controller.c is not
                            // called again before the on-screen test.
                            if (!skipCheck) {
                                u = 1
                                if (controller.c(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    // Cleared so that the next loop iteration performs the full check again.
                    statusChecked = false
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val metrics = view.resources.displayMetrics
                    val screen = Rect(0, 0, metrics.widthPixels + 1, metrics.heightPixels + 1)
                    val bounds = Rect(
                        location[0],
                        location[1],
                        view.width + location[0],
                        view.height + location[1],
                    )
                    // The loop ends only when the view's bounds no longer overlap the enlarged
                    // screen rectangle at all. A partly visible view keeps the polling going.
                    if (!Rect.intersects(bounds, screen)) {
                        break
                    }
                    // The polling interval comes from controller.j under the named key, defaulting
                    // to 200 milliseconds. It is re-read on every iteration.
                    val interval = (controller.j.a(
                        "gads:swipeable_interstitial_ad_status_polling_interval_ms",
                        b0_2.i(200, DurationUnit.MILLISECONDS, "gads:swipeable_interstitial_ad_status_polling_interval_ms"),
                        ao_2.a,
                    ) as Duration).inWholeMilliseconds
                    // Resuming at label 3 leaves statusChecked false, so the next iteration runs
                    // in full.
                    u = 3
                    if (callSuspend { delay(interval) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // Label 2 makes the resume after this final call return Unit directly.
                u = 2
                if (controller.a(true, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                Unit
            }
            // Sends the string in w to the controller's web view through the controller's
            // messenger p8, and waits for the send to finish.
            12 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val controller = v as iy0
                        val messenger: p8 = controller.a
                        val webView = controller.b_4
                        val message = w as String
                        u = 1
                        if (messenger.a(webView, message, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Refuses to run the function in w unless the receiver scope's context carries a
            // TransactionElement, throwing IllegalStateException before anything runs.
            13 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        if ((v as CoroutineScope).coroutineContext[TransactionElement] == null) {
                            throw IllegalStateException(
                                "Expected a TransactionElement in the CoroutineContext but none was found."
                            )
                        }
                        val block = w as (Any?) -> Any?
                        u = 1
                        // The function's return value, including COROUTINE_SUSPENDED, is returned
                        // from invokeSuspend as is. On resume, the resumed value is returned
                        // instead.
                        block(this)
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Runs v1_2.b on the tracker in v and requires its result to be a Set. The callback in
            // w is called exactly once on every path: after success, after a failure of the call
            // or of its resume, and after a failed cast; any error is then rethrown.
            14 -> {
                val onFinished = w as () -> Any?
                var invalidated: Any? = null
                if (u != 0) {
                    if (u != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        invalidated = result.getOrThrow()
                    } catch (e: Throwable) {
                        onFinished()
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val tracker = v as v1_2
                        u = 1
                        invalidated = v1_2.b(tracker, this)
                        if (invalidated === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        onFinished()
                        throw e
                    }
                }
                try {
                    // A non-Set result raises ClassCastException, which still passes through the
                    // callback before propagating.
                    invalidated as Set<*>
                } catch (e: Throwable) {
                    onFinished()
                    throw e
                }
                onFinished()
                Unit
            }
            // Waits on no.f1_2.p over recomposer.t. Afterwards, whether it succeeded or failed,
            // the view's composition-context tag is cleared, but only if it still points at this
            // recomposer; a tag that now points elsewhere is left alone.
            15 -> {
                val recomposer = v as f2
                val view = w as View
                // Only labels 0 and 1 are valid for this block.
                if (u != 0 && u != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                if (u == 0) {
                    result.getOrThrow()
                }
                try {
                    if (u == 1) {
                        result.getOrThrow()
                    } else {
                        u = 1
                        if (no.f1_2.p(recomposer.t, f4.r_2(2, null, 11), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    if (c2.o3_2.b(view) === recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                if (c2.o3_2.b(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                Unit
            }
            // Collects the flow in v with a collector built from w. The block has no normal end:
            // if collect ever returns, ai.o(0, 0) is thrown.
            16 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val flow = v as no.n1_2
                        val collector = l3_2(w as k2_2, 0)
                        u = 1
                        if (flow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                throw ai.o(0, 0)
            }
            // Passes the f0.c_2 event in w to the owner in v and waits. Block 18 is the same for
            // an f0.d_2 event.
            17 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val owner = v as f0.f_2
                        val event = w as f0.c_2
                        u = 1
                        if (owner.a(event, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            18 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val owner = v as f0.f_2
                        val event = w as f0.d_2
                        u = 1
                        if (owner.a(event, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Builds press and release handlers from the state in w, then runs the block made by
            // e0.n inside coroutineScope, so everything that block launches finishes before this
            // block resumes.
            19 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val scope = v as v1.s_2
                        val state = w as d0.o
                        u = 1
                        val onPress = d0.n(state, null)
                        val onRelease = androidx.fragment.app.l_2(state, 25)
                        e0.p_2.a
                        val handler = e0.h_2(scope)
                        val block = e0.n(scope, onPress, onRelease, handler, null, 0) as suspend CoroutineScope.() -> Any?
                        if (callSuspend { coroutineScope(block) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Passes the list in w and the object in v to f4.g_2.a and waits for it to finish.
            20 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val api = v as f4.n
                        val migrations = w as List<*>
                        u = 1
                        if (f4.g_2.a(f4.h_2.Companion, migrations, api, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Calls the stored SuspendLambda with the b value of w. Like block 13, its return
            // value, suspended or not, is returned unchecked.
            21 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val block = v as SuspendLambda
                        val data = (w as f4.d_2).b
                        u = 1
                        (block as (Any?, Any?) -> Any?)(data, this)
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Calls f4.g0_2.c with the store in w and the scope in v, and waits for it.
            22 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val scope = v as f4.t0_2
                        val store = w as f4.g0_2
                        u = 1
                        if (f4.g0_2.c(store, scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Worker loop shared through the pool. It takes an item from pool.channel, passes it
            // to pool.handler, and repeats until decrementing the pool counter reaches 0. The
            // counter must be positive on entry, or "Check failed." is thrown.
            23 -> {
                val pool = w as ChannelWorkerPool
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        if (((pool.counter as CounterHolder).value as AtomicInteger).get() <= 0) {
                            throw IllegalStateException("Check failed.")
                        }
                    }
                    1, 2 -> {
                        if (u == 1) {
                            // Label 1 means the channel call has just delivered an item. The
                            // handler was kept in v across that suspension and is cleared as soon
                            // as it has been read back.
                            val handler = v as o0_2
                            val item = result.getOrThrow()
                            v = null
                            u = 2
                            if (handler.invoke(item, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            result.getOrThrow()
                        }
                        // Each handled item decrements the counter. For example, if nothing else
                        // changes it, a counter of 2 allows two items before this worker returns.
                        if (((pool.counter as CounterHolder).value as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                do {
                    (pool.scope as CoroutineScope).coroutineContext.ensureActive()
                    val handler = pool.handler as o0_2
                    val channel = pool.channel as mo.h_2
                    v = handler
                    u = 1
                    // The channel's q supplies the next item. If it suspends, the handler saved in
                    // v carries over to label 1.
                    val item = channel.q(this)
                    if (item === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    v = null
                    u = 2
                    if (handler.invoke(item, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } while (((pool.counter as CounterHolder).value as AtomicInteger).decrementAndGet() != 0)
                Unit
            }
            // Copies the painter's current request, fills in settings the request left undefined,
            // executes it with the painter's loader inside coroutineScope, and wraps the outcome
            // for the painter.
            24 -> {
                var painter = w as h9.n
                val state: Any?
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val imageLoader = painter.s.value as g9.n
                        val request = painter.r.value as q9.i_2
                        val builder = q9.i_2.a(request)
                        builder.d = a4.g_2(painter, 16)
                        builder.m = null
                        builder.n = null
                        builder.q = 0
                        val defined = request.t
                        // Only a request with no a of its own gets l from the painter, and m, n
                        // and q are cleared again in that case.
                        if (defined.a == null) {
                            builder.l = h9.m_2(painter)
                            builder.m = null
                            builder.n = null
                            builder.q = 0
                        }
                        if (defined.b_4 == 0) {
                            val contentScale = painter.n
                            h9.t_2.b
                            // p becomes 2 when the painter's content scale is h_2.c or h_2.d, and
                            // 1 otherwise. This only applies when the request left b_4 at 0.
                            builder.p = if (contentScale == z1.h_2.c || contentScale == z1.h_2.d) 2 else 1
                        }
                        // o_2 is forced to 2 unless the request already defines c as 1.
                        if (defined.c != 1) {
                            builder.o_2 = 2
                        }
                        val updated = builder.a()
                        // The painter is kept in v so that branch 1 can recover it after the
                        // request suspends.
                        v = painter
                        u = 1
                        val execute = androidx.room.s_2(updated, imageLoader, null, 20) as suspend CoroutineScope.() -> Any?
                        state = callSuspend { coroutineScope(execute) }
                        if (state === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        painter = v as h9.n
                        state = result.getOrThrow()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                val imageResult = state as q9.j_2
                // A q_2 result is wrapped by h9.h_2 with painter.g applied to its a. An e_2 result
                // goes to h9.f_2, with a null drawable passed as null. Any other result type
                // throws.
                if (imageResult is q9.q_2) {
                    h9.h_2(painter.g(imageResult.a), imageResult)
                } else {
                    if (imageResult !is q9.e_2) {
                        throw ai.o(0, 0)
                    }
                    val drawable = imageResult.a
                    h9.f_2(if (drawable != null) painter.g(drawable) else null, imageResult)
                }
            }
            // Waits for AutoAdsManager.readySignal, loads the ad config on the dispatcher in v,
            // builds a loader and a policy per format, installs both into the manager's registry
            // and preloads every loader.
            25 -> {
                var loaded: Any? = null
                // configLoaded is set only when resuming at label 2, so the config is not loaded a
                // second time.
                var configLoaded = false
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val ready = AutoAdsManager.readySignal
                        u = 1
                        if (ready.w(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        loaded = result.getOrThrow()
                        configLoaded = true
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                if (!configLoaded) {
                    val dispatcher = v as ko.y_2
                    val manager = w as AutoAdsManager
                    val loadConfig = androidx.work.f_2(manager, null, 11) as suspend CoroutineScope.() -> Any?
                    u = 2
                    // withContext runs the config load on the dispatcher from v. The AdConfig is
                    // either returned directly or delivered at label 2.
                    loaded = callSuspend { withContext(dispatcher, loadConfig) }
                    if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val adConfig = loaded as AdConfig
                val extras = mapOf("autoads_version" to "1.0.0")
                val configs = mapOf(
                    AdFormat.INTERSTITIAL to adConfig.interstitial,
                    AdFormat.APP_OPEN to adConfig.appOpen,
                    AdFormat.REWARDED to adConfig.rewarded,
                )
                // Formats whose unit config is null get no loader. For example, a config with only
                // a rewarded unit yields a map with just REWARDED.
                val loaders = configs.mapNotNull { entry ->
                    val format = entry.key
                    val unitConfig = entry.value as AdUnitConfig?
                    if (unitConfig != null) {
                        val adUnitId = unitConfig.getAdUnitId()
                        // Ordinals 0, 1 and 2 pick the three loader types; any other ordinal
                        // throws.
                        val loader: BaseFormatLoader = when (format.ordinal) {
                            0 -> InterstitialLoader(adUnitId, AdFormat.INTERSTITIAL, extras)
                            1 -> AppOpenLoader(adUnitId, AdFormat.APP_OPEN, extras)
                            2 -> RewardedLoader(adUnitId, AdFormat.REWARDED, extras)
                            else -> throw ai.o(0, 0)
                        }
                        format to loader
                    } else {
                        null
                    }
                }.toMap()
                // Policies cover all three formats even when no loader exists. A missing config or
                // a null policy falls back to DefaultAdPolicy.
                val policies = configs.mapValues { entry ->
                    (entry.value as AdUnitConfig?)?.getPolicy() ?: DefaultAdPolicy()
                }
                val registry = (w as AutoAdsManager).loaderRegistry
                // Both maps are replaced and every loader's preload is called while registry.lock
                // is held.
                synchronized(registry.lock) {
                    registry.policies = policies
                    registry.loaders = loaders
                    for (loader in loaders.values) {
                        loader.preload()
                    }
                }
                Unit
            }
            // Refuses to send if the engine's Job is missing or no longer active, throwing with
            // "Client already closed". Otherwise it passes the request in w to the engine, and
            // that call's return value becomes the block's result.
            26 -> {
                val engine = v as hm.c_2
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val job = engine.coroutineContext[Job]
                        if (job == null || !job.isActive) {
                            throw c5.s_2("Client already closed", 4)
                        }
                        val request = w as nm.e_2
                        u = 1
                        (engine as im.e_2).a(request, this)
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Collects the flow held by the owner in v with a collector built from w. The first
            // pass reports COROUTINE_SUSPENDED without checking collect's return, and a resume at
            // label 1 completes with Unit.
            27 -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val flow = (v as f0.f_2).a
                        val collector = l3_2(w as z0.t_2, 2)
                        u = 1
                        flow.collect(collector, this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Resuming at label 1 always throws ai.o(0, 0), so this block never completes
            // normally.
            28 -> {
                if (u != 0) {
                    if (u != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    throw ai.o(0, 0)
                }
                result.getOrThrow()
                val collector = v as no.m_2
                // The j0_2 holder starts at 0 and is shared with the forwarding collector that
                // wraps the collector in v.
                val ref = kotlin.jvm.internal.j0_2(0)
                val flow: no.e1_2 = w as oo.y_2
                val forwarding = no.y_2(6, ref, collector)
                u = 1
                flow.collect(forwarding, this)
                COROUTINE_SUSPENDED
            }
            else -> {
                when (u) {
                    0 -> {
                        result.getOrThrow()
                        val animatable = (v as AnimatorHolder).animatable as c0.d_2
                        val target = 0.0f
                        val spec = w as c0.h_2
                        u = 1
                        // The block ends with Unit once the animation call returns, either
                        // directly or at label 1.
                        if (c0.d_2.c(animatable, target, spec, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
        }
    }
}

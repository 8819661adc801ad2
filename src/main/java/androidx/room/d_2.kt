/*
 * Runs one small piece of work for many different callers, wrapped as a coroutine block. Each
 * instance holds a target object `u` and an integer tag `t`, and the tag picks which branch of
 * `invokeSuspend` runs against that target. `create` copies the target and tag into a fresh
 * instance, `invoke` creates one and runs it at once, and no branch suspends, so every run
 * finishes in a single `invokeSuspend` call. The branches do unrelated jobs, such as attaching or
 * hiding views, binding a Custom Tabs service, one-time measurement setup, WebView warm-up,
 * cancelling jobs and cache upkeep.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.room

import dramerex.a70
import dramerex.af3
import dramerex.ag2
import dramerex.b30
import dramerex.b43
import dramerex.ba1
import dramerex.c72
import dramerex.c92
import dramerex.d81
import dramerex.dr0
import dramerex.f5_2
import dramerex.fb2
import dramerex.fz
import dramerex.i6_2
import dramerex.i80
import dramerex.ib1
import dramerex.k80
import dramerex.lp3
import dramerex.mu0
import dramerex.my0
import dramerex.nr0
import dramerex.ny0
import dramerex.od1
import dramerex.of1
import dramerex.p72
import dramerex.p_2
import dramerex.pu
import dramerex.qi_2
import dramerex.qj3
import dramerex.si0
import dramerex.sy0
import dramerex.tf3
import dramerex.tx0
import dramerex.un_2
import dramerex.vn2
import dramerex.vw2
import dramerex.w13
import dramerex.x52
import dramerex.xv
import dramerex.y1_2
import dramerex.yz0
import dramerex.zg2

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager

import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsClient

import ads.internal.b0_2
import ads.internal.b9_2
import ads.internal.e1_2
import ads.internal.i3_2
import ads.internal.l_2
import ads.internal.ld_2
import ads.internal.p6_2
import ads.internal.q2_2
import ads.internal.y_2

import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors

/**
 * `u` is the target that the selected branch casts to its expected type, so it must match what `t`
 * expects or the cast throws ClassCastException. `t` is the branch selector and never changes
 * after construction.
 */
public final class d_2(
    @JvmField public val u: Any?,
    completion: Continuation<Any?>?,
    @JvmField public val t: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Function0 blocks always get tag 13, so callers only need to pass the block and the
     * completion.
     */
    public constructor(block: Function0<*>, completion: Continuation<Any?>?) : this(block as Lambda<*>, completion, 13)

    /**
     * `value` is ignored: the new instance takes the same target and tag and only swaps in the new
     * completion. Each arm casts `u` to the type its branch uses, so a wrong target fails here
     * rather than later. Any tag not listed falls to the cache branch with tag 29.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (t) {
            28 -> d_2(u as dr0, continuation, 28)
            27 -> d_2(u as c92, continuation, 27)
            26 -> d_2(u as yz0, continuation, 26)
            25 -> d_2(u as zg2, continuation, 25)
            24 -> d_2(u as fz, continuation, 24)
            23 -> d_2(u as od1, continuation, 23)
            22 -> d_2(u as ag2, continuation, 22)
            21 -> d_2(u as InternalNativeAd, continuation, 21)
            20 -> d_2(u as q2_2, continuation, 20)
            19 -> d_2(u as qi_2, continuation, 19)
            18 -> d_2(u as tf3, continuation, 18)
            17 -> d_2(u as vn2, continuation, 17)
            16 -> d_2(u as x52, continuation, 16)
            15 -> d_2(u as f5_2, continuation, 15)
            14 -> d_2(u as nr0, continuation, 14)
            13 -> d_2(u as Function0<*>, continuation)
            12 -> d_2(u as ComponentActivity, continuation, 12)
            11 -> d_2(u as k80, continuation, 11)
            10 -> d_2(u as of1, continuation, 10)
            9 -> d_2(u as e1_2, continuation, 9)
            8 -> d_2(u as i80, continuation, 8)
            7 -> d_2(u as a70, continuation, 7)
            6 -> d_2(u as Application, continuation, 6)
            5 -> d_2(u as sy0, continuation, 5)
            4 -> d_2(u as fb2, continuation, 4)
            3 -> d_2(u as ba1, continuation, 3)
            2 -> d_2(u as b43, continuation, 2)
            1 -> d_2(u as b30, continuation, 1)
            0 -> d_2(u as Callable<*>, continuation, 0)
            else -> d_2(u as j9.e_2, continuation, 29)
        }
    }

    /**
     * For the tags in the first arm, whatever `invokeSuspend` returns is dropped and `Unit` is
     * returned. All other tags pass their result through, for example the built container for 23,
     * the Boolean for 17, the block or Callable result for 13 and 0, `u` itself for 7 and 3, and
     * possibly null for 27.
     */
    public override fun invoke(value: Any?, completion: Any?): Any? {
        val continuation = completion as Continuation<Any?>
        return when (t) {
            1, 2, 4, 5, 6, 8, 9, 10, 11, 12, 14, 15, 16, 18, 20, 21, 22, 24, 25, 26, 28 -> {
                (create(value, continuation) as d_2).invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> (create(value, continuation) as d_2).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Every branch first calls `throwOnFailure`, so a failed resume result is rethrown before any
     * side effect. Because nothing suspends, the return value is the final result and never a
     * suspension marker.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (t) {
            // Forwards to the target's `a()`; the tag 28 and tag 1 branches work the same way on
            // their own targets.
            9 -> {
                result.throwOnFailure()
                (u as e1_2).a()
                return Unit
            }
            28 -> {
                result.throwOnFailure()
                (u as dr0).a()
                return Unit
            }
            // Returns null when `R` is unset, so a caller can tell that nothing was attached.
            // Otherwise it clears the flag `n` and adds the view with the stored values `b_4` and
            // `a`.
            27 -> {
                result.throwOnFailure()
                val owner = u as c92
                val screenInfo = owner.R
                if (screenInfo != null) {
                    val container = screenInfo.c
                    (owner.H.value as tx0).n.set(false)
                    // Adding a view that already has a parent throws IllegalStateException, so the
                    // view is added only when it is not yet a child of this container.
                    if (container.indexOfChild(owner.g()) == -1) {
                        container.addView(owner.g(), screenInfo.b_4, screenInfo.a)
                    }
                    return Unit
                }
                return null
            }
            // Hides the view held in `b.d`, if there is one, then clears `c.h`; the previous value
            // returned by `getAndSet` is ignored.
            26 -> {
                result.throwOnFailure()
                val owner = u as yz0
                (owner.b.d.get() as tx0?)?.visibility = View.GONE
                owner.c.h.getAndSet(false)
                return Unit
            }
            25 -> {
                result.throwOnFailure()
                zg2.a(u as zg2)
                return Unit
            }
            // Any uid other than the five checked gets the shared CookieManager instance; a
            // matching uid leaves `C` null.
            24 -> {
                result.throwOnFailure()
                val adWebView = u as fz
                // No CookieManager for root and system-level UIDs.
                val uid = Process.myUid()
                var cookieManager: CookieManager? = null
                if (uid != 0 && uid != 1000 && uid != 1001 && uid != 1002 && uid != 1027) {
                    cookieManager = CookieManager.getInstance()
                }
                adWebView.C = cookieManager
                return Unit
            }
            // Wraps the view `m` in a new `vw2` container sized from `l()` and returns that
            // container, not the original view.
            23 -> {
                result.throwOnFailure()
                val owner = u as od1
                val adSize = owner.l()
                val view = owner.m
                val bannerContainer: ViewGroup = vw2(view.context, adSize)
                bannerContainer.addView(view)
                return bannerContainer
            }
            // The inspector is opened only when `j` equals the flag value exactly, so with a
            // threshold of 2 the counts 1 and 3 do nothing and only 2 launches the `d81` block
            // (variant 0). The value 2 is passed to `i3_2.o` together with the key.
            14 -> {
                result.throwOnFailure()
                val owner = u as nr0
                val inspector = owner.m
                if (inspector != null) {
                    val flickCount = owner.j
                    val flags = inspector.i
                    if (flickCount == (flags.a("gads:inspector:flick_count",
                            i3_2.o(flags, "gads:inspector:flick_count", 2), un_2.`a$1`) as Number).toInt()) {
                        inspector.d.launch(
                            EmptyCoroutineContext,
                            block = j4.c_2(d81(inspector, null, 0), null, 1) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                return Unit
            }
            13 -> {
                result.throwOnFailure()
                return (u as Function0<*>).invoke()
            }
            // The callback is optional; when it is null the exhaustion of `b_4` is not reported.
            15 -> {
                result.throwOnFailure()
                val owner = u as f5_2
                val callback: PreloadCallback? = owner.d
                if (callback != null) {
                    callback.onAdsExhausted(owner.b_4)
                }
                return Unit
            }
            // Sets the flag `f` first, then binds only if `e` is still null, so no second
            // connection is started while one exists.
            11 -> {
                result.throwOnFailure()
                val connection = (u as k80).c
                connection.f.getAndSet(true)
                val context = connection.a
                if (connection.e == null) {
                    val packageName = CustomTabsClient.getPackageName(context, null, false)
                    // `getPackageName` returns null when no Custom Tabs provider is found. Binding
                    // to the app's own package is also skipped.
                    if (packageName != null && packageName != context.packageName) {
                        CustomTabsClient.bindCustomTabsService(context, packageName, connection)
                    }
                }
                return Unit
            }
            // The result is false when no CookieManager is available for this uid; otherwise it is
            // the third-party cookie setting of the WebView `a`.
            17 -> {
                result.throwOnFailure()
                val owner = u as vn2
                // No CookieManager for root and system-level UIDs.
                val uid = Process.myUid()
                var cookieManager: CookieManager? = null
                if (uid != 0 && uid != 1000 && uid != 1001 && uid != 1002 && uid != 1027) {
                    cookieManager = CookieManager.getInstance()
                }
                return cookieManager != null && cookieManager.acceptThirdPartyCookies(owner.a)
            }
            // Fails with IllegalArgumentException before any setup if the application context is
            // null.
            16 -> {
                result.throwOnFailure()
                val context = (u as x52).c
                val measurement = b0_2.s
                val applicationContext = context.applicationContext
                    ?: throw IllegalArgumentException("Application Context cannot be null")
                // `b` is set to true before the work starts, so later runs skip the whole setup
                // block, including every registration below.
                if (!measurement.b) {
                    measurement.b = true
                    val state = p72.a()
                    state.d = si0(Handler(), applicationContext, ld_2(5), state)
                    // The lifecycle callbacks can only be registered on an Application, so a plain
                    // Context skips this step and the same step for the tracker below.
                    val lifecycleCallbacks = i6_2.d
                    val isApplication = applicationContext is Application
                    if (isApplication) {
                        (applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
                    }
                    xv.a_7 = applicationContext.applicationContext ?: applicationContext
                    xv.b = 0
                    c72.f = applicationContext.resources.displayMetrics.density
                    c72.b = applicationContext.getSystemService("window") as WindowManager?
                    c72.c = null
                    c72.a.submit(l_2(0))
                    // Any earlier display listener is unregistered first, so repeated registration
                    // never leaves two listeners active.
                    val displayManager = applicationContext.getSystemService("display") as DisplayManager?
                    if (displayManager != null) {
                        val previousListener = c72.d
                        if (previousListener != null) {
                            displayManager.unregisterDisplayListener(previousListener)
                            c72.d = null
                        }
                        val displayListener = y_2()
                        c72.d = displayListener
                        displayManager.registerDisplayListener(displayListener, null)
                    }
                    val hdmiFilter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
                    applicationContext.registerReceiver(p6_2(0), hdmiFilter)
                    ib1.b.a = applicationContext.applicationContext
                    val tracker = p_2.f
                    // The tracker has its own once-only flag `c`. It links the callbacks back to
                    // the tracker, marks them active and copies their computed `b` into the
                    // tracker's `e` before setting `c`.
                    if (!tracker.c) {
                        if (isApplication) {
                            (applicationContext as Application).registerActivityLifecycleCallbacks(tracker.d)
                        }
                        val callbacks = tracker.d
                        callbacks.c = tracker
                        callbacks.a = true
                        callbacks.b = callbacks.a()
                        tracker.e = tracker.d.b
                        tracker.c = true
                    }
                    w13.d.a = WeakReference(applicationContext)
                    val screenFilter = IntentFilter("android.intent.action.SCREEN_OFF")
                    screenFilter.addAction("android.intent.action.SCREEN_ON")
                    applicationContext.registerReceiver(f5.n(), screenFilter)
                    // Runs `qj3` on a new single-thread executor so that the work stays off the
                    // calling thread.
                    Executors.newSingleThreadExecutor().execute(qj3(applicationContext, 3))
                }
                return Unit
            }
            12 -> {
                result.throwOnFailure()
                val componentActivity = u as ComponentActivity
                componentActivity.finish()
                return Unit
            }
            // Logs one of two hints: a confirmation when this device is already a test device,
            // otherwise a ready-to-copy builder call containing the id that `b9_2.f` returns for
            // this device.
            10 -> {
                result.throwOnFailure()
                val owner = u as of1
                val requestConfiguration: RequestConfiguration = owner.p.a()
                val context = owner.a
                if (requestConfiguration.isTestDevice(context)) {
                    mu0.a("This RequestConfiguration is configured as a test device.", null, 6)
                } else {
                    val deviceId = b9_2.f(context)
                    mu0.a("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"$deviceId\")) to get test ads on this device.", null, 6)
                }
                return Unit
            }
            8 -> {
                result.throwOnFailure()
                val connection = u as i80
                val context = connection.a
                if (connection.e == null) {
                    val packageName = CustomTabsClient.getPackageName(context, null, false)
                    if (packageName != null && packageName != context.packageName) {
                        CustomTabsClient.bindCustomTabsService(context, packageName, connection)
                    }
                }
                return Unit
            }
            // Warm-up runs only while the stored counter is positive, and each run stores the
            // counter minus one. With a count of 2, this launch runs and stores 1, the next stores
            // 0, and later launches skip it.
            6 -> {
                result.throwOnFailure()
                val application = u as Application
                val prefs = application.getSharedPreferences("GoogleMobileAds", Context.MODE_PRIVATE)
                val count = prefs.getInt("early_webview_init_count", 0)
                val profilesString = prefs.getString("early_webview_init_profiles", "") ?: ""
                // "Default" is always included and the set removes duplicates. "" or a blank
                // string gives {Default}, and "A,Default" gives {Default, A}. Entries are not
                // trimmed, so "A, B" keeps " B" with its leading space.
                val profileNames = if (profilesString.isBlank()) {
                    setOf("Default")
                } else {
                    setOf("Default") + profilesString.split(",").toSet()
                }
                if (count > 0) {
                    lp3.a(
                        application,
                        CoroutineScope(Dispatchers.IO),
                        true,
                        profileNames,
                        null
                    )
                    val editor = prefs.edit()
                    editor.putInt("early_webview_init_count", count - 1)
                    editor.apply()
                }
                return Unit
            }
            // Reading the mute state and the old state and writing ENDED happen under the lock
            // `f`, so other code that locks `f` sees them as one step. The launched `ny0` receives
            // both the old state and the new state, plus the mute state twice.
            5 -> {
                result.throwOnFailure()
                val player = u as sy0
                synchronized(player.f) {
                    val wasMuted = player.isMuted()
                    val contentVolumeStartState = player.i
                    val newState = my0.ENDED
                    player.i = newState
                    player.a.launch(
                        block = ny0(
                            player,
                            contentVolumeStartState,
                            newState,
                            wasMuted,
                            wasMuted,
                            null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            // Returns the target unchanged.
            7, 3 -> {
                result.throwOnFailure()
                return u
            }
            // Fails with UninitializedPropertyAccessException when `g` is null. Otherwise it
            // cancels every job in `g` with the same message; the list itself is not cleared.
            4 -> {
                result.throwOnFailure()
                val inflightJobs = (u as fb2).g
                    ?: throw UninitializedPropertyAccessException("lateinit property renderingJobs has not been initialized")
                val size = inflightJobs.size
                for (index in 0 until size) {
                    (inflightJobs[index] as Job)
                        .cancel(CancellationException("Best possible ad config has been rendered, cancelling inflight renderers."))
                }
                return Unit
            }
            // Same threshold check as the tag 14 branch, but it uses the shake count `h`, the
            // shake flag key with 3 passed to `i3_2.o`, and `d81` variant 1.
            2 -> {
                result.throwOnFailure()
                val shakeListener = u as b43
                val inspector = shakeListener.i
                if (inspector != null) {
                    val shakeCount = shakeListener.h
                    val flags = inspector.i
                    if (shakeCount == (flags.a("gads:inspector:shake_count",
                            i3_2.o(flags, "gads:inspector:shake_count", 3), un_2.`a$1`) as Number).toInt()) {
                        inspector.d.launch(
                            EmptyCoroutineContext,
                            block = j4.c_2(d81(inspector, null, 1), null, 1) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                return Unit
            }
            1 -> {
                result.throwOnFailure()
                (u as b30).c()
                return Unit
            }
            // Only two states start work. THIRD_PARTY_SDK_CALLBACK launches `af3` variant 3
            // without keeping its Job, and ON_AD_SHOW launches variant 4 and stores the Job in
            // `g`. Any other state does nothing.
            18 -> {
                result.throwOnFailure()
                val tracker = (u as tf3).c
                val state = tracker.b.p0
                if (state == y1_2.THIRD_PARTY_SDK_CALLBACK) {
                    tracker.a.launch(
                        EmptyCoroutineContext,
                        block = j4.c_2(af3(tracker, null, 3), null, 1) as suspend CoroutineScope.() -> Unit
                    )
                } else if (state == y1_2.ON_AD_SHOW) {
                    tracker.g = tracker.a.launch(
                        EmptyCoroutineContext,
                        block = j4.c_2(af3(tracker, null, 4), null, 1) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            // The pending value `i` is passed to `a` at most once, because it is cleared right
            // after, even when it was already null.
            22 -> {
                result.throwOnFailure()
                val owner = u as ag2
                owner.i?.let { owner.a(it) }
                owner.i = null
                return Unit
            }
            20 -> {
                result.throwOnFailure()
                (u as q2_2).a(pu.CUSTOM)
                return Unit
            }
            // Any exception thrown by the Callable propagates to the caller unchanged.
            0 -> {
                result.throwOnFailure()
                return (u as Callable<*>).call()
            }
            21 -> {
                result.throwOnFailure()
                (u as InternalNativeAd).q().a(null, 0)
                return Unit
            }
            else -> {
                // Works under the cache's own lock. It returns early unless `l` is true and `m` is
                // false.
                result.throwOnFailure()
                val cache = u as j9.e_2
                synchronized(cache) {
                    if (!cache.l || cache.m) {
                        return Unit
                    }
                    // The two try blocks are separate, so an IOException from `t()` only sets `n`
                    // and does not skip the size check below.
                    try {
                        cache.t()
                    } catch (e: IOException) {
                        cache.n = true
                    }

                    try {
                        // `Z()` runs only when `i` has reached 2000, so 1999 skips it and 2500
                        // runs it. If it fails, `o` is set and `j` is replaced with a fresh value
                        // from `up.z_2.b`.
                        if (cache.i >= 2000) {
                            cache.Z()
                        }
                    } catch (e: IOException) {
                        cache.o = true
                        cache.j = up.z_2.b(up.h_2())
                    }
                }
                return Unit
            }
        }
    }
}

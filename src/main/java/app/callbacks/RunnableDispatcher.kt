/*
 * Runs one of many callbacks on a target, picked by the kind number given at construction, in the
 * same way ClickDispatcher handles clicks. The target is cast to the type each branch expects, and
 * any kind outside 0 to 28 takes the final branch. Many branches forward to a static method on the
 * target's type. Others work inline: lifecycle dispatch, a traced callback, traffic logging,
 * draining a serial task queue, registering system watchers, attaching a spacer view, hover exit
 * delivery and a layout-then-semantics pass. Kind 11 can post a new kind 12 instance so that the
 * same call runs later.
 */
package app.callbacks

import dramerex.ap3
import dramerex.bp3
import dramerex.ew1
import dramerex.f32
import dramerex.ul2
import dramerex.zm3

import android.app.AppOpsManager
import android.net.ConnectivityManager
import android.os.Trace
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.n
import androidx.lifecycle.a0_2
import androidx.lifecycle.n0
import androidx.lifecycle.o
import androidx.work.CoroutineWorker

import cronet.SerialExecutor
import cronet.TrafficLogTask
import cronet.UsageCounter

import sorting.SortMode
import sorting.SortModeCompanion

import ui.Constants2
import ui.SemanticsChangeChecker

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.libraries.ads.mobile.sdk.common.BaseAdAssetViewContainer
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.moloco.sdk.acm.eventprocessing.m_2

import java.net.HttpURLConnection
import java.util.ArrayDeque
import java.util.concurrent.RejectedExecutionException

import network.NetworkCallbackDispatcher

import tracing.Tracing

/** Runs one of several callbacks on [target], chosen by [kind]. */
class RunnableDispatcher(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> com.vungle.ads.internal.ui.view.g_2.a(target as com.vungle.ads.internal.ui.view.g_2)
            // Pause is handled before stop. When b and a are both 0, one run dispatches ON_PAUSE,
            // sets c and then dispatches ON_STOP. With b at 1 and c already true, only ON_STOP is
            // sent. With a at 1, only ON_PAUSE can be sent.
            1 -> {
                val n = target as n0
                var registry: a0_2 = n.f
                if (n.b == 0) {
                    n.c = true
                    registry.f(o.ON_PAUSE)
                }
                if (n.a == 0 && n.c) {
                    registry.f(o.ON_STOP)
                    n.d = true
                }
            }
            2 -> CoroutineWorker.a(target as CoroutineWorker)
            3 -> {
                val callback = target as UsageCounter
                callback.count++
            }
            4 -> {
                val runnable = target as n
                // The section must be ended on every path. When the callback throws, the section
                // is still ended, any error from ending it is attached as suppressed to the
                // callback's exception, and that exception is rethrown.
                Tracing.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback")
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (e2: Throwable) {
                        e.addSuppressed(e2)
                    }
                    throw e
                }
                Trace.endSection()
            }
            5 -> {
                val inf = target as TrafficLogTask
                // A RuntimeException from building or logging the traffic info is logged at info
                // level and dropped. Errors still propagate.
                try {
                    val w = inf.reporter
                    val event = w.sink
                    event.log(w.sourceId, inf.buildTrafficInfo())
                } catch (e: RuntimeException) {
                    Log.i("e1", "Error while trying to log CronetTrafficInfo: ", e)
                }
            }
            6 -> {
                // Drains the queue one task at a time; a failing task hands the rest back to the executor.
                val dispatcher = target as SerialExecutor
                val queue: ArrayDeque<*> = dispatcher.queue
                // The check and the poll happen under the queue lock. If a drain is already
                // running, this call returns at once instead of draining alongside it.
                var runnable: Runnable? = synchronized(queue) {
                    if (dispatcher.running) {
                        return
                    }
                    val next = dispatcher.queue.pollFirst() as Runnable?
                    dispatcher.running = next != null
                    next
                }
                while (runnable != null) {
                    try {
                        // Tasks run outside the lock, so other threads can keep adding to the
                        // queue meanwhile.
                        runnable.run()
                    } catch (e: Throwable) {
                        synchronized(dispatcher.queue) {
                            // On a failure, running is cleared and drainTask is handed to the
                            // executor so the remaining tasks still run in a new pass. A rejected
                            // submit is ignored, and the failure is then rethrown.
                            dispatcher.running = false
                            try {
                                dispatcher.executor.execute(dispatcher.drainTask)
                            } catch (e2: RejectedExecutionException) {
                            }
                        }
                        throw e
                    }
                    runnable = synchronized(dispatcher.queue) {
                        // For a queue holding A then B: A is polled with running set true, B is
                        // polled after A succeeds, and the empty poll then sets running false and
                        // ends the loop.
                        val next = dispatcher.queue.pollFirst() as Runnable?
                        dispatcher.running = next != null
                        next
                    }
                }
            }
            7 -> {
                val watcher = target as bp3
                val ap = ap3(watcher)
                try {
                    // Any Throwable from the service lookup, the cast or the registration is
                    // dropped, leaving nothing registered and no error reported.
                    val systemService = watcher.b.getSystemService("appops")
                    (systemService as AppOpsManager).startWatchingActive(bp3.h, watcher.c, ap)
                } catch (e: Throwable) {
                }
            }
            8 -> {
                val container = target as ew1
                synchronized(container) {
                    // Runs under the container's lock. It does nothing once d reports true, or
                    // when the host or its context is missing.
                    if (!container.d.get()) {
                        val host: View? = container.b_4
                        if (host != null) {
                            val context = host.context
                            if (context != null) {
                                // The spacer is match-parent wide and zero high. It is created
                                // once and reused on later runs.
                                if (container.e == null) {
                                    val view = View(context)
                                    view.layoutParams = FrameLayout.LayoutParams(-1, 0)
                                    container.e = view
                                }
                                val parent: BaseAdAssetViewContainer? = container.b_4
                                val spacer = container.e
                                // Added only when the host is not already its parent, so repeated
                                // runs do not add it twice.
                                if (parent != spacer?.parent) {
                                    container.b_4?.addView(container.e)
                                }
                            }
                        }
                    }
                }
            }
            9 -> {
                val monitor = target as f32
                val callback = NetworkCallbackDispatcher(monitor, 1)
                try {
                    // Registers a NetworkCallbackDispatcher built with kind 1 as the default
                    // network callback. As in kind 7, any Throwable is dropped.
                    val systemService = monitor.a.getSystemService("connectivity")
                    (systemService as ConnectivityManager).registerDefaultNetworkCallback(callback)
                } catch (e: Throwable) {
                }
            }
            10 -> {
                val urlConnection = target as HttpURLConnection
                urlConnection.disconnect()
            }
            11 -> {
                val target = target as ul2
                val observer = target.a.get() as zm3
                val delay = target.e
                // A positive e defers the call by posting a kind 12 dispatcher with that delay, so
                // an e of 500 schedules it. A value of 0 or below calls observer.a at once.
                if (delay > 0L) {
                    observer.e.a(RunnableDispatcher(observer, 12), delay)
                } else {
                    observer.a()
                }
            }
            12 -> (target as zm3).a()
            13 -> {
                val view = target as Constants2
                // The pending flag is cleared first. The stored event must still be
                // ACTION_HOVER_EXIT (action 10), otherwise IllegalStateException is thrown before
                // anything is sent.
                view.hoverExitPending = false
                val event = view.hoverExitEvent!!
                if (event.getActionMasked() != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.sendHoverExit(event)
            }
            14 -> {
                val target = target as SemanticsChangeChecker
                Trace.beginSection("measureAndLayout")
                // Each phase closes its trace section in finally, so the sections stay balanced
                // even when a phase throws. Layout always runs before the semantics check.
                try {
                    val hostView = target.hostView
                    val modeCompanion: SortModeCompanion = SortMode.Companion
                    hostView.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    target.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }

                // Cleared only after both phases return. If either one throws, checkScheduled
                // keeps its previous value.
                target.checkScheduled = false
            }
            15 -> AppLovinFullscreenActivity.d(target as AppLovinFullscreenActivity)
            16 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            17 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            18 -> com.applovin.impl.sdk.g_2.a(target as com.applovin.impl.sdk.g_2)
            19 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            20 -> MaxNativeAdView.c(target as MaxNativeAdView)
            21 -> MaxAdPlacer.c(target as MaxAdPlacer)
            22 -> com.mbridge.msdk.config.component.common.network.connect.socket.c_2.a(target as com.mbridge.msdk.config.component.common.network.connect.socket.c_2)
            23 -> (target as com.mbridge.msdk.config.component.common.network.retry.c_2).b()
            24 -> com.mbridge.msdk.config.component.info.provider.subprovider.b_2.a(target as com.mbridge.msdk.config.component.info.provider.subprovider.b_2)
            25 -> com.mbridge.msdk.config.component.status.b_2.a(target as com.mbridge.msdk.config.component.status.b_2)
            26 -> MoreOfferContainerView.b(target as MoreOfferContainerView)
            27 -> com.mbridge.msdk.config.dynamic.utils.f_2.a(target as com.mbridge.msdk.config.dynamic.utils.f_2)
            28 -> com.mbridge.msdk.config.manager.a_2.g(target as com.mbridge.msdk.config.manager.a_2)
            else -> m_2.b(target as m_2)
        }
    }
}

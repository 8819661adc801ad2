/*
 * Runs one small deferred action chosen by taskType, casting firstArg and secondArg to whatever
 * that branch expects. As a Runnable it can be handed to any executor or handler, with the
 * constructor fixing the branch and both inputs up front. A taskType paired with arguments of the
 * wrong types fails with ClassCastException only when run. Branches that change shared objects
 * lock them first, and several use finally or catch so executors, trace sections and events are
 * left consistent when the inner call throws.
 */
package tasks

import ads.internal.RunTask
import ads.internal.WatermarkUtils
import dramerex.AdLogger
import dramerex.ApiException
import dramerex.ExecutorHolder
import dramerex.InputEventHandler
import dramerex.MetricsSink
import dramerex.PlayServicesCaller
import dramerex.SdkRequest
import dramerex.WatermarkOverlay
import android.content.Context
import android.os.Process
import android.os.StrictMode
import android.os.Trace
import android.util.Log
import android.view.InputEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.room.TransactionExecutor
import app.runner.Node
import app.runner.RunnerCommand
import callbacks.ConfigBlock
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.r2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.mbridge.msdk.config.component.asy.AsyCpt
import com.mbridge.msdk.config.component.style.StyleCpt
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import concurrent.Completer
import concurrent.ThreadConfig
import ads.bridge.TypedDelegate
import futures.CancelledState
import futures.ForegroundFuture
import httpengine.CallbackTask
import httpengine.CursorMapper
import httpengine.FinishedRequest
import httpengine.RedirectInfo
import httpengine.RequestHandle
import httpengine.RequestObserver
import java.util.HashMap
import java.util.concurrent.Callable
import payloads.Payload
import providers.ResultFuture
import providers.ResultListener
import tracing.Tracing
import workers.WorkerHolder

/**
 * taskType picks the branch: 0 through 28 have their own cases, and every other value, including
 * negatives, falls to the last branch.
 */
public class TaskRunnable(private val taskType: Int, private val firstArg: Any, private val secondArg: Any) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                var listener: ResultListener?
                val checkUsable = secondArg as ResultFuture
                val state = firstArg as RewardedHandler
                // This check runs before the lock is taken, so a second provide on an already-set
                // handler throws without touching the listener.
                if (state.state !== RewardedHandler.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                // Under the lock the stored listener is taken and cleared, and the future becomes
                // the new state, so a second call sees a non-UNSET state.
                synchronized(state) {
                    listener = state.listener
                    state.listener = null
                    state.state = checkUsable
                }

                // The listener is called after the lock is released; if no listener had been
                // stored, the non-null assertion throws.
                listener!!.onResult(checkUsable)
            }

            1 -> {
                val state = firstArg as ResultCollector
                val listener = secondArg as ResultFuture
                // While results is still null, the future is parked in pending; once results
                // exists, get() is called here and its value appended directly.
                synchronized(state) {
                    val results = state.results
                    if (results == null) {
                        state.pending.add(listener)
                    } else {
                        results.add(listener.get())
                    }
                }
            }

            2 -> {
                val executor = secondArg as TransactionExecutor
                val delegate = firstArg as Runnable

                try {
                    // scheduleNext sits in finally so the executor moves on to its next queued
                    // task even when this one throws.
                    delegate.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            3 -> {
                val request = secondArg as FinishedRequest
                val observer = firstArg as RequestObserver

                try {
                    // Observer failures are logged and swallowed, so one bad observer cannot break
                    // the thread that delivers finished requests.
                    observer.onRequestFinished(request)
                } catch (e: Exception) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", e)
                }
            }

            4 -> {
                val task = secondArg as CallbackTask
                val str = firstArg as String
                Tracing.beginSection(str.length.let { length ->
                    StringBuilder(length + 35).let { sb ->
                        sb.append("JavaUploadDataSinkBase#executeOnExecutor ").append(str).append(" running callback").toString()
                    }
                })

                try {
                    task.run()
                } catch (e: Throwable) {
                    // On failure the section is still ended; if ending it also throws, that error
                    // is attached to the original as suppressed and the original is rethrown.
                    try {
                        Trace.endSection()
                    } catch (suppressed: Throwable) {
                        e.addSuppressed(suppressed)
                    }

                    throw e
                }
                Trace.endSection()
            }

            5 -> {
                val info = secondArg as RedirectInfo
                val reqHandle = firstArg as RequestHandle
                // Posts a mapper built with mode 2, the handle's callbacks, the redirect info and
                // the handle's URL, labelled onRedirectReceived.
                reqHandle.callbacks.post(CursorMapper(2, reqHandle.callbacks, info, reqHandle.url), "onRedirectReceived")
            }

            6 -> {
                val state = secondArg as RewardedListener2
                val info = firstArg as RequestHandle
                // Schedules a CallbackTask of kind 2 for this handle and listener under the name
                // read.
                info.runTask("read", CallbackTask(info, state, 2))
            }

            7 -> {
                val inputEvent = secondArg as InputEvent
                val inputHandler = firstArg as InputEventHandler

                try {
                    inputHandler.handle(inputEvent)
                } finally {
                    // Only MotionEvents are recycled, and in finally, so the event is released
                    // even if the handler throws.
                    if (inputEvent is MotionEvent) {
                        inputEvent.recycle()
                    }
                }
            }

            8 -> {
                val watermark = secondArg as String
                val overlay = firstArg as WatermarkOverlay
                synchronized(overlay) {
                    // Each return here leaves run() entirely: nothing is added once the overlay is
                    // released, or if it has no container or the container has no context.
                    if (overlay.released.get()) return
                    val container = overlay.container ?: return
                    val context = container.getContext() ?: return
                    val frameLayout = FrameLayout(context)
                    // Width and height of -1 are MATCH_PARENT, so the watermark layer covers the
                    // whole container.
                    frameLayout.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
                    WatermarkUtils.applyWatermark(context, frameLayout, watermark)
                    container.addView(frameLayout)
                }
            }

            9 -> {
                val priority = firstArg as Int
                val action = secondArg as Runnable
                AdLogger.log { "Setting thread priority to $priority" }
                // The priority is set on the current thread and is not reset after action runs, so
                // later work on a pooled thread keeps it.
                Process.setThreadPriority(priority)
                action.run()
            }

            10 -> {
                val command = secondArg as RunnerCommand
                val holder = firstArg as ExecutorHolder
                // Resubmits the command to the holder's own executor wrapped in a RunTask with the
                // fixed arguments 1, 0L and 1.
                holder.executor.execute(
                    RunTask(
                        holder,
                        command,
                        1,
                        0L,
                        1
                    )
                )
            }

            11 -> {
                val request = secondArg as SdkRequest
                val caller = firstArg as PlayServicesCaller
                val client = caller.client
                val logger = client.logger
                val start = System.currentTimeMillis()
                // Elapsed time is measured from before encoding, so it covers both encode and
                // send.
                try {
                    client.send(client.encode(request))
                    val elapsed = System.currentTimeMillis() - start
                    // A sink that is not a MetricsSink makes this cast throw, which the generic
                    // catch below logs with code 4010.
                    val metricsSink = logger.sink as MetricsSink
                    metricsSink.record(3000, elapsed, null, null)
                    val completionSource = TaskCompletionSource<Boolean>()
                    completionSource.setResult(true)
                    completionSource.getTask()
                } catch (e: ApiException) {
                    val elapseSinceFailure = System.currentTimeMillis() - start
                    logger.logFailure(e.code, elapseSinceFailure, e)
                    throw TaskFailure(2)
                } catch (failureException: Exception) {
                    val elapseSinceFailure = System.currentTimeMillis() - start
                    logger.logFailure(4010, elapseSinceFailure, failureException)
                    throw TaskFailure(2)
                }
                // Reached only when sending succeeded, because every failure path throws; the
                // header ends with the request's version after a dot.
                caller.header.set("2.960507516" + "." + request.requestInfo.version())
            }

            12 -> {
                val item = secondArg as Payload
                val node = firstArg as Node
                node.enqueue(item)
            }

            13 -> {
                val item = secondArg as Runnable
                val threadConfig = firstArg as ThreadConfig
                // Priority and, when present, the StrictMode policy apply to the current thread
                // before item runs and are not restored afterwards.
                Process.setThreadPriority(threadConfig.priority)
                val threadPolicy = threadConfig.policy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }

                item.run()
            }

            14 -> {
                val typedDelegate = secondArg as TypedDelegate<*, *>
                val callback = firstArg as Callable<*>
                val result = typedDelegate.delegate as Completer<Any?, Any?>

                // The callable's value or its Exception completes the completer; Errors and other
                // non-Exception throwables escape and leave it unfinished.
                try {
                    result.complete(callback.call())
                } catch (exception: Exception) {
                    result.completeExceptionally(exception)
                }
            }

            15 -> {
                val block = secondArg as ConfigBlock
                val key = firstArg as String
                com.vungle.ads.internal.util.p_2.a(key, block)
            }

            16 -> {
                val holder = firstArg as WorkerHolder
                val foregroundFuture = secondArg as ForegroundFuture<Any?>
                // A cancelled future holds a CancelledState marker as its value.
                if (holder.future.value !is CancelledState) {
                    foregroundFuture.setFuture(holder.worker.getForegroundInfoAsync())
                } else {
                    foregroundFuture.cancel(true)
                }
            }

            // From here through case 28 each branch casts both arguments and passes them to one
            // static helper on the owning class; argument order varies by case, for example case
            // 28 passes the string first.
            17 -> {
                val activity = firstArg as AppLovinFullscreenActivity
                val i = secondArg as Long
                AppLovinFullscreenActivity.e(activity, i)
            }

            18 -> {
                val activity = firstArg as AppLovinFullscreenActivity
                val factory = secondArg as r2_2
                AppLovinFullscreenActivity.f(activity, factory)
            }

            19 -> {
                val nativeAdHandler = firstArg as com.applovin.impl.sdk.nativeAd.b_2
                val ad = secondArg as AppLovinNativeAdImpl
                com.applovin.impl.sdk.nativeAd.b_2.e(nativeAdHandler, ad)
            }

            20 -> {
                val ad = secondArg as AppLovinAd
                val audioErrorHandler = firstArg as AppLovinAdapterAdViewListener
                AppLovinAdapterAdViewListener.a(audioErrorHandler, ad)
            }

            21 -> {
                val callback = secondArg as com.mbridge.msdk.config.component.base.b_2
                val cpt = firstArg as AsyCpt
                AsyCpt.h(cpt, callback)
            }

            22 -> {
                val listener = secondArg as com.mbridge.msdk.config.component.info.provider.listener.a_2
                val provider = firstArg as com.mbridge.msdk.config.component.info.provider.subprovider.a_2
                com.mbridge.msdk.config.component.info.provider.subprovider.a_2.a(provider, listener)
            }

            23 -> {
                val listener = secondArg as com.mbridge.msdk.config.component.info.provider.listener.a_2
                val provider = firstArg as com.mbridge.msdk.config.component.info.provider.subprovider.e_2
                com.mbridge.msdk.config.component.info.provider.subprovider.e_2.b(provider, listener)
            }

            24 -> {
                val context = secondArg as Context
                val provider = firstArg as com.mbridge.msdk.config.component.info.provider.subprovider.e_2
                com.mbridge.msdk.config.component.info.provider.subprovider.e_2.a(provider, context)
            }

            25 -> {
                val style = secondArg as com.mbridge.msdk.config.component.style.model.b_2
                val cpt = firstArg as StyleCpt
                StyleCpt.i(cpt, style)
            }

            26 -> {
                val style = secondArg as View
                val cpt = firstArg as StyleCpt
                StyleCpt.h(cpt, style)
            }

            27 -> {
                val params = secondArg as HashMap<*, *>
                val callback = firstArg as com.mbridge.msdk.config.manager.callback.a_2
                com.mbridge.msdk.config.manager.a_2.h(callback, params)
            }

            28 -> {
                val url = secondArg as String
                val task = firstArg as com.mbridge.msdk.setting.i_2
                com.mbridge.msdk.setting.i_2.a(url, task)
            }

            else -> {
                // Reached for any unmatched taskType, so a caller using an unknown value must
                // still supply a String second and a show callback first, or the casts throw.
                val message = secondArg as String
                val callback = firstArg as MolocoUnityShowCallback
                com.moloco.sdk.internal.unity_bridge.internal.a_2.a(callback, message)
            }
        }
    }

}

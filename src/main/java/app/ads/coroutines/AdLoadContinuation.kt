/*
 * Runs one of nine ad-loading bodies, chosen by kind, as a single-step suspend lambda. create
 * copies source, callback and kind into a fresh instance bound to the given completion, and invoke
 * runs that copy's invokeSuspend once with a successful Unit. Kinds 1 and 3 to 8 wrap the
 * AdLoadCallback in an adapter and pass it to the source's a method. Kind 0 prepares a
 * VideoFrameExtractor and stores a resolved value. Kind 2 reads the WebView default user agent
 * inside a trace, cleans up in a finally block, launches delivery and returns the user agent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ads.coroutines

import dramerex.al_2
import dramerex.ao_2
import dramerex.ce1
import dramerex.du0
import dramerex.dv0
import dramerex.fh1
import dramerex.gp2
import dramerex.gq2
import dramerex.ip2
import dramerex.iu0
import dramerex.ji3
import dramerex.kz2
import dramerex.ln3
import dramerex.lw0
import dramerex.mi3
import dramerex.nh1
import dramerex.pq2
import dramerex.rq2
import dramerex.s8_2
import dramerex.tq2
import dramerex.tu2
import dramerex.un_2
import dramerex.ur2
import dramerex.wo2
import dramerex.wv0
import dramerex.yd1
import android.webkit.WebSettings
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import java.util.concurrent.CancellationException
import jobs.LaunchedBlock
import ko.c0_2
import ko.f0_2
import ko.h2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import tasks.SuspendTask
import threading.ThreadPoster

/**
 * source and callback are untyped and cast per kind, so a value that does not match its kind fails
 * with ClassCastException only when create or invokeSuspend runs.
 */
class AdLoadContinuation(
    @JvmField val source: Any?,
    @JvmField val callback: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : SuspendLambda(1, completion as Continuation<Any?>?), Function1<Continuation<*>, Any?> {

    /**
     * Kind 0 pairs a VideoFrameExtractor with the Comparable value it resolves.
     */
    constructor(loader: VideoFrameExtractor, value: Comparable<*>, completion: Continuation<*>?) :
        this(loader, value, completion, 0)

    /**
     * Any kind outside 0 to 7 is rebuilt as kind 8, so kind 9, for example, runs the pq2 branch
     * from then on.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> AdLoadContinuation(source as VideoFrameExtractor, callback as Comparable<*>, completion)
            1 -> AdLoadContinuation(source as gq2, callback as AdLoadCallback, completion, 1)
            2 -> AdLoadContinuation(source as ln3, callback as c0_2, completion, 2)
            3 -> AdLoadContinuation(source as rq2, callback as AdLoadCallback, completion, 3)
            4 -> AdLoadContinuation(source as tq2, callback as AdLoadCallback, completion, 4)
            5 -> AdLoadContinuation(source as gp2, callback as AdLoadCallback, completion, 5)
            6 -> AdLoadContinuation(source as ip2, callback as AdLoadCallback, completion, 6)
            7 -> AdLoadContinuation(source as wo2, callback as AdLoadCallback, completion, 7)
            else -> AdLoadContinuation(source as pq2, callback as AdLoadCallback, completion, 8)
        }
    }

    override fun invoke(completion: Continuation<*>): Any? {
        val continuation = create(completion) as AdLoadContinuation
        val outcome = continuation.invokeSuspend(Result.success(Unit))
        // Only the user agent lookup hands its value back to the caller.
        return if (kind == 2) outcome else Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, before any branch runs.
        result.getOrThrow()
        return when (kind) {
            0 -> {
                val loader = source as VideoFrameExtractor
                VideoFrameExtractor.prepare(loader)
                val started = VideoFrameExtractor.resolve(loader, callback as Comparable<*>)
                // The same resolved value goes to both the target state and current, after prepare
                // has run.
                loader.target.state.value = started
                loader.current.value = started
                Unit
            }
            1 -> {
                (source as gq2).a(nh1(callback as AdLoadCallback, al_2(2, null, 0)))
                Unit
            }
            2 -> {
                val n = source as ln3
                val defaultUserAgent = try {
                    // A missing n.f throws before any trace is opened, and the finally block below
                    // still runs.
                    val caller = n.f
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property rootTraceCreator has not been initialized"
                        )
                    val op = wv0.CUI_NAME_WEBVIEW_USER_AGENT
                    val traceComponent = jn.w_2.a
                    val extraCustomization = mi3(ur2(), fh1(), tu2(), s8_2())
                    // When ji3.b().a is set, the trace comes from ji3 and caller and
                    // extraCustomization go unused; otherwise kz2 builds it from them.
                    val trace = if (ji3.b().a != null) {
                        ji3.a(op, traceComponent, true)
                    } else {
                        kz2.a(caller, op, traceComponent, extraCustomization)
                    }
                    // use closes the trace whether the lookup returns or throws.
                    trace.use {
                        try {
                            WebSettings.getDefaultUserAgent(n.a)
                        } catch (error: Throwable) {
                            // Report the failure to the trace, then map it to the SDK's error types.
                            trace.b(error)
                            // ThreadPoster leaves at once, unwrapped; h2_2 and cancellation skip
                            // trace.a, and every other error is passed to it first.
                            when (error) {
                                is ThreadPoster -> throw error
                                is h2_2, is CancellationException -> Unit
                                else -> trace.a(error)
                            }
                            // Example: an IllegalStateException is given to trace.a and thrown
                            // wrapped in iu0, while a dv0 is given to trace.a and rethrown
                            // unchanged.
                            when (error) {
                                is h2_2 -> throw lw0(error)
                                is CancellationException -> throw du0(error)
                                is dv0 -> throw error
                                else -> throw iu0(error)
                            }
                        }
                    }
                } finally {
                    // Runs whether the lookup succeeds, fails or the n.f check throws.
                    n.i.e0()
                }
                val deliver = callback as c0_2
                // Delivery starts only after a successful lookup, through f0_2.D with the c0_2
                // callback and an empty context.
                val work = SuspendTask(n, defaultUserAgent, null, 5)
                f0_2.D(deliver, EmptyCoroutineContext, LaunchedBlock(work, null, 1), 2)
                defaultUserAgent
            }
            // Kinds 3 to 6 differ only in source type, the value given to ce1 and its last
            // argument, which is 0 for kinds 3 and 4 and 1 for kinds 5 and 6.
            3 -> {
                (source as rq2).a(ce1(callback as AdLoadCallback, ao_2.`a$23`, 0))
                Unit
            }
            4 -> {
                (source as tq2).a(ce1(callback as AdLoadCallback, ao_2.`a$26`, 0))
                Unit
            }
            5 -> {
                (source as gp2).a(ce1(callback as AdLoadCallback, ao_2.`a$29`, 1))
                Unit
            }
            6 -> {
                (source as ip2).a(ce1(callback as AdLoadCallback, un_2.`a$3`, 1))
                Unit
            }
            // Kind 7 and the fallback branch wrap the callback alone in yd1.
            7 -> {
                (source as wo2).a(yd1(callback as AdLoadCallback))
                Unit
            }
            else -> {
                (source as pq2).a(yd1(callback as AdLoadCallback))
                Unit
            }
        }
    }
}

/*
 * Wraps many unrelated suspend jobs behind one function value: a constructor records an integer
 * variant and up to four captured values, and invoke picks the job by that variant, casting the
 * slots and its argument to the types the job needs. The jobs cover ad request loading with
 * tracing and error mapping, ad response and overlay handling, listener callbacks, delayed flag
 * fetching, locked or dispatcher-switched blocks, Room transaction contexts, a frame loop, reader
 * and writer blocks tied to a child job, shared-flow start policies, and an HTTPS JSON fetch. Each
 * instance's only state is its four slots, which are set only by the constructors. Variant 17
 * builds a fresh variant 16 instance that handles each sharing command.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import ads.AdLoadCallback
import ads.AdLoadListenerBridge
import ads.AppEventListenerBridge
import ads.FlagDefaults
import ads.Logging
import ads.OverlayHost
import ads.OverlayPresenter
import ads.PassThroughException
import dramerex.AdController
import dramerex.AdEventSource
import dramerex.AdLoadConfig
import dramerex.AdLoadError
import dramerex.AdMetadataEvent
import dramerex.AdRenderState
import dramerex.AdRequestCancelledException
import dramerex.AdRequestException
import dramerex.AdRequestInternalException
import dramerex.AdRequestTask
import dramerex.AdRequestTimeoutException
import dramerex.AdResponseHandler
import dramerex.AdapterInitializer
import dramerex.CuiName
import dramerex.EventReporter
import dramerex.FlagParser
import dramerex.FlagUpdateJob
import dramerex.JsonReader
import dramerex.OverlayController
import dramerex.OverlayRequest
import dramerex.TraceScope
import dramerex.WebViewProfileSetup
import dramerex.WebViewProfileStore
import android.os.Bundle
import androidx.room.RoomDatabase
import animation.AnimationNode
import animation.FrameLoop
import animation.FrameStep
import animation.ScaleCheck
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener
import io.ktor.utils.io.k0_2
import io.ktor.utils.io.m_2
import io.ktor.utils.io.w0_2
import io.ktor.utils.io.y0_2
import json.JsonObjectValue
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.NO_VALUE
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.JsonRequest
import org.json.JSONObject
import snapshot.SnapshotFlows
import snapshot.SnapshotState
import ui.ScopeReader
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.ContinuationInterceptor
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Suspend block whose work is chosen by [variant]; the captured values are kept in
 * [first], [second], [third] and [fourth].
 */
class p0_2 private constructor(private val variant: Int) : suspend (Any?) -> Any? {

    /**
     * Each variant reads only the slots its constructor filled, and the meaning of a slot changes
     * with the variant; an unfilled slot stays null, so a job that casts it to a non-null type
     * fails with a cast exception.
     */
    private var first: Any? = null
    private var second: Any? = null
    private var third: Any? = null
    private var fourth: Any? = null

    /**
     * Puts the Serializable value in fourth and leaves first null; variant 4 uses this shape,
     * reading second and third as strings and fourth as a UUID.
     */
    constructor(variant: Int, value: Serializable, second: Any?, third: Any?) : this(variant) {
        this.second = second
        this.third = third
        this.fourth = value
    }

    /**
     * Fixes the variant at 11, so invoke later switches to the main dispatcher and passes owner,
     * state, block and the receiving scope on together.
     */
    constructor(owner: q_2, state: p_2, block: suspend (Any?) -> Any?) : this(11) {
        third = owner
        fourth = state
        second = block
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) : this(variant) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(third: Any?, fourth: Any?, variant: Int) : this(variant) {
        this.third = third
        this.fourth = fourth
    }

    /**
     * The name goes into first, which the listener-dispatch variants print in their debug log
     * before invoking the listener.
     */
    constructor(name: String, second: Any?, third: Any?, fourth: Any?, variant: Int) : this(variant) {
        first = name
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fixes the variant at 16; fourth holds either an initial value or the NO_VALUE marker, and
     * this decides what a reset command does.
     */
    constructor(upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?) : this(16) {
        second = upstream
        third = shared
        fourth = initialValue
    }

    constructor(
        started: SharingStarted,
        upstream: Flow<*>,
        shared: MutableSharedFlow<*>,
        initialValue: Any?
    ) : this(17) {
        first = started
        second = upstream
        third = shared
        fourth = initialValue
    }

    /**
     * Fixes the variant at 0, so invoke runs the block only while holding this mutex.
     */
    constructor(mutex: Mutex, block: suspend (Any?) -> Any?) : this(0) {
        fourth = mutex
        third = block
    }

    constructor(block: suspend (Any?) -> Any?, channel: m_2) : this(15) {
        third = block
        fourth = channel
    }

    constructor(store: WebViewProfileStore) : this(10) {
        fourth = store
    }

    constructor(
        listener: OnAdapterInitializationCompleteListener,
        initializer: AdapterInitializer,
        adapters: Set<*>
    ) : this(2) {
        first = listener
        second = initializer
        third = adapters
    }

    constructor(
        config: AdLoadConfig,
        state: AdRenderState,
        handler: AdResponseHandler,
        response: JsonObjectValue
    ) : this(5) {
        first = handler
        second = response
        third = config
        fourth = state
    }

    /**
     * Any variant outside 0 through 17 falls through to fetchJson, so that job has no number of
     * its own to check. Variants 4 and 11 to 16 require a receiver of the cast type; the others
     * ignore it.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (variant) {
        0 -> runLocked()
        1 -> loadAdRequest()
        2 -> initializeAdapters()
        3 -> updateFlags()
        4 -> report(receiver as EventReporter)
        5 -> handleAdResponse()
        6 -> showOverlay()
        7 -> dispatchAppEvent()
        8 -> dispatchMetadataEvent()
        9 -> dispatchAdFailedToLoad()
        10 -> setUpWebViewProfile()
        11 -> runOnMain(receiver as CoroutineScope)
        12 -> runTransaction(receiver as CoroutineScope)
        13 -> runFrameLoop(receiver as CoroutineScope)
        14 -> runReader(receiver as CoroutineScope)
        15 -> runWriter(receiver as CoroutineScope)
        16 -> applySharingCommand(receiver as SharingCommand)
        17 -> launchSharing()
        else -> fetchJson()
    }

    private suspend fun runLocked() {
        val mutex = fourth as Mutex
        val block = third as suspend (Any?) -> Any?
        mutex.withLock {
            // coroutineScope returns only after every child the block starts has finished, so the
            // mutex stays held until all that work is done, not just until the block returns.
            coroutineScope(o0_2(block, null, 0) as suspend CoroutineScope.() -> Any?)
        }
    }

    private suspend fun loadAdRequest() {
        val task = third as AdRequestTask
        val callback = fourth as AdLoadCallback
        // A nested trace is started when a trace is already active.
        val span = if (TraceScope.current().activeTrace == null) {
            task.traceFactory.start(
                CuiName.CUI_NAME_ADREQUEST,
                listOf(task.requestId.toString()),
                task.requestContext
            )
        } else {
            TraceScope.startNested(CuiName.CUI_NAME_ADREQUEST, emptyList(), true)
        }
        // The catch branches are ordered on purpose. PassThroughException is rethrown unchanged
        // first. TimeoutCancellationException is tested before CancellationException because it is
        // a subtype; checked the other way, a timeout would become a cancelled-request error.
        // Example: a timeout is recorded on the span, not reported as an error, and rethrown as
        // AdRequestTimeoutException. An AdRequestException keeps its own type, and any other
        // throwable is wrapped in AdRequestInternalException after being reported.
        span.use {
            try {
                // The metadata is filled before task.load so that it is already set while the load
                // runs. A null request gives an empty ad unit id and agent, and false for skipping
                // uninitialized adapters.
                val metadata = task.requestContext.metadata
                metadata.adFormat = task.adFormat
                metadata.requestId = task.requestId
                metadata.adUnitId = task.request?.adUnitId ?: ""
                metadata.skipUninitializedAdapters = task.request?.skipUninitializedAdapters ?: false
                metadata.requestAgent = task.request?.requestAgent ?: ""
                task.load(callback)
            } catch (e: Throwable) {
                span.recordFailure(e)
                if (e is PassThroughException) {
                    throw e
                }
                if (e !is TimeoutCancellationException && e !is CancellationException) {
                    span.reportError(e)
                }
                if (e is TimeoutCancellationException) {
                    throw AdRequestTimeoutException(e)
                }
                if (e is CancellationException) {
                    throw AdRequestCancelledException(e)
                }
                if (e is AdRequestException) {
                    throw e
                }
                throw AdRequestInternalException(e)
            }
        }
    }

    private suspend fun initializeAdapters() {
        val listener = first as OnAdapterInitializationCompleteListener
        val initializer = second as AdapterInitializer
        listener.onAdapterInitializationComplete(initializer.initialize(third as Set<*>))
    }

    private suspend fun updateFlags() {
        val job = third as FlagUpdateJob
        val flags = job.config.flags
        // The wait comes first: by default 60 seconds, unless the flag sets another duration. Only
        // then does the job wait for consent strings, so the fetch always sees consent that is
        // ready.
        delay(
            flags.get(
                "gads:flag_update_delay_sec",
                FlagDefaults.duration(60, DurationUnit.SECONDS, "gads:flag_update_delay_sec"),
                FlagParser.durationParser
            ) as Duration
        )
        // join suspends until the ready job completes, and consentStrings is read only after that.
        job.consentStringsProvider.ready.join()
        val fetcher = job.flagFetcher
        val reporter = fourth as EventReporter
        val consent = job.consentStringsProvider.consentStrings()
        fetcher.fetch(reporter, consent)
    }

    private suspend fun report(reporter: EventReporter): Any? =
        reporter.report(second as String, third as String, fourth as UUID)

    private suspend fun handleAdResponse() {
        val response = second as JsonObjectValue
        val handler = first as AdResponseHandler
        // A null controller from the factory ends the job with the render state left unchanged.
        val controller = handler.adFactory.create(response, third as AdLoadConfig) as AdController?
        if (controller != null) {
            val state = fourth as AdRenderState
            // The controller and its video controller are each stored twice, as the base value and
            // as the current one.
            state.controller = controller
            state.currentController = controller
            state.videoController = controller.videoController()
            state.currentVideoController = controller.videoController()
            val flags = handler.flags
            if (flags.get("gads:immersive_video_ads:enabled", true, FlagParser.booleanParser) as Boolean) {
                val video = JsonReader.optObject(response, "video", null)
                if (video != null) {
                    val videoFlags = JsonReader.optArray(video, "flags")
                    if (videoFlags != null) {
                        // The loop stops at the first flag whose key is afma_video_player_type and
                        // never looks at later flags. Immersive video is enabled only when that
                        // flag's value parses to 3. Example: flags [{key:"a"},
                        // {key:"afma_video_player_type", value:"3"}] skips the first flag and
                        // enables it, while a value of "abc" hits NumberFormatException and leaves
                        // it off.
                        for (i in 0 until videoFlags.elements.size) {
                            val flag = JsonReader.objectAt(videoFlags, i)
                            if (flag == null || JsonReader.optString(flag, "key", "") != "afma_video_player_type") {
                                continue
                            }
                            try {
                                if (Integer.parseInt(JsonReader.optString(flag, "value", "")) != 3) {
                                    break
                                }
                            } catch (e: NumberFormatException) {
                                break
                            }
                            handler.enableImmersiveVideo(state, controller)
                            break
                        }
                    }
                }
            }
        }
    }

    private suspend fun showOverlay() {
        val overlayController = first as OverlayController
        OverlayPresenter.show(
            overlayController,
            second as OverlayRequest,
            overlayController.overlayState,
            (third as OverlayHost).currentContext()
        )
        (fourth as AdController).onPause()
    }

    private suspend fun dispatchAppEvent() {
        Logging.debug("Invoking function [onAppEvent] on listener [", first as String, "]", null)
        (second as AppEventListenerBridge).onAppEvent(third as String, fourth as String)
    }

    private fun dispatchMetadataEvent() {
        val dispatcher = (first as AdEventSource).dispatcher
        dispatcher.dispatch(second as AdMetadataEvent, third as Bundle, fourth as String)
    }

    private suspend fun dispatchAdFailedToLoad() {
        Logging.debug("Invoking function [onAdFailedToLoad] on listener [", first as String, "]", null)
        (second as AdLoadListenerBridge).onAdFailedToLoad(third as AdLoadError, fourth as ResponseInfo)
    }

    private suspend fun setUpWebViewProfile() {
        val store = fourth as WebViewProfileStore
        // Holding the store's profile mutex means that concurrent setups run one at a time. The
        // setup itself runs on the store's I/O context.
        store.profileMutex.withLock {
            withContext(
                store.ioContext,
                WebViewProfileSetup(store, "GMA_WEBVIEW_PROFILE", null, 1) as suspend CoroutineScope.() -> Any?
            )
        }
    }

    private suspend fun runOnMain(scope: CoroutineScope) {
        // Main.immediate runs the block at once when the caller is already on the main thread, and
        // dispatches to the main thread otherwise.
        withContext(
            Dispatchers.Main.immediate,
            r0_2(
                third as q_2,
                fourth as p_2,
                scope,
                second as suspend (Any?) -> Any?,
                null
            ) as suspend CoroutineScope.() -> Any?
        )
    }

    private suspend fun runTransaction(scope: CoroutineScope) {
        // The receiving scope must carry a dispatcher, or the !! throws. The transaction context
        // keeps that dispatcher and adds the database's transaction thread-local as a context
        // element, so the thread-local holds that value whenever the block runs.
        val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
        val database = second as RoomDatabase
        val context = dispatcher + androidx.room.i1_2(dispatcher)
        val transactionContext = context + database.suspendingTransactionContext.asContextElement(context)
        val continuation = third as CancellableContinuation<Any?>
        val result = withContext(transactionContext, fourth as suspend CoroutineScope.() -> Any?)
        // The continuation is resumed only when the block returns normally; a throwable from
        // withContext leaves this method without reaching this line.
        continuation.resumeWith(Result.success(result))
    }

    private suspend fun runFrameLoop(scope: CoroutineScope): Nothing {
        // The ref lets each FrameStep update the scale that the loop then checks, and it starts at
        // 1 so the first frame never waits. The loop has no exit, so it ends only through
        // cancellation or a throwable.
        val scale = Ref.FloatRef()
        scale.element = 1.0f
        while (true) {
            FrameLoop.awaitFrame(FrameStep(third as SnapshotState, fourth as AnimationNode, scale, scope))
            // With a zero scale, wait until the scale becomes usable again.
            if (scale.element == 0.0f) {
                SnapshotFlows.of(ScopeReader(scope, 23))
                    .first(ScaleCheck(2, null) as suspend (Any?) -> Boolean)
            }
        }
    }

    private suspend fun runReader(scope: CoroutineScope) {
        val channel = fourth as m_2
        // The child job links the block's work to the scope's job, so cancelling the scope also
        // cancels the block's children.
        val nested = Job(scope.coroutineContext.job)
        try {
            val block = third as suspend (Any?) -> Any?
            block(w0_2(channel, scope.coroutineContext + nested))
            nested.complete()
            // The block can return normally even though the enclosing job was cancelled. In that
            // case the job's cancellation exception is still passed to the channel.
            if (scope.coroutineContext.job.isCancelled) {
                channel.a(scope.coroutineContext.job.getCancellationException())
            }
        } catch (cause: Throwable) {
            nested.cancel("Exception thrown while reading from channel", cause)
            k0_2.c(channel, cause)
        } finally {
            // Joining in finally means the method returns only after every child of the nested job
            // has finished, on both the success path and the failure path.
            nested.join()
        }
    }

    private suspend fun runWriter(scope: CoroutineScope) {
        val channel = fourth as m_2
        val nested = Job(scope.coroutineContext.job)
        try {
            val block = third as suspend (Any?) -> Any?
            block(y0_2(channel, scope.coroutineContext + nested))
            nested.complete()
            if (scope.coroutineContext.job.isCancelled) {
                channel.a(scope.coroutineContext.job.getCancellationException())
            }
        } catch (cause: Throwable) {
            nested.cancel("Exception thrown while writing to channel", cause)
            channel.a(cause)
        } finally {
            nested.join()
            // The call on the channel in finally is wrapped in runCatching, so any throwable it
            // raises is swallowed rather than replacing the block's outcome.
            runCatching { channel.d() }
        }
    }

    private suspend fun applySharingCommand(command: SharingCommand) {
        val upstream = second as Flow<Any?>
        val shared = third as MutableSharedFlow<Any?>
        // STOP does nothing here because the caller collects commands with collectLatest, which
        // cancels the running START collection when the next command arrives.
        when (command) {
            SharingCommand.START -> upstream.collect(shared)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                val initialValue = fourth
                // With no initial value the replay cache is emptied. Otherwise the initial value
                // is emitted again, so new subscribers see it after a reset.
                if (initialValue === NO_VALUE) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(initialValue)
                }
            }
        }
    }

    private suspend fun launchSharing() {
        val started = first as SharingStarted
        val upstream = second as Flow<Any?>
        val shared = third as MutableSharedFlow<Any?>
        // Eagerly collects at once. Lazily waits for the first subscriber, then collects for good.
        // Any other policy turns subscriber counts into commands. Example with WhileSubscribed:
        // the count goes from 0 to 1, START begins collecting; it drops from 1 to 0, STOP cancels
        // that collection through collectLatest, and distinctUntilChanged stops repeated commands
        // from restarting it.
        when {
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest(p0_2(upstream, shared, fourth) as suspend (SharingCommand) -> Unit)
        }
    }

    private suspend fun fetchJson() {
        val onError = fourth as suspend (String) -> Unit
        var connection: HttpsURLConnection? = null
        try {
            connection = (first as JsonRequest).url.openConnection() as HttpsURLConnection
            connection.requestMethod = "GET"
            // Headers from the map are set after Accept, so a map entry with key Accept replaces
            // the JSON default.
            connection.setRequestProperty("Accept", "application/json")
            for ((key, value) in second as Map<String, String>) {
                connection.setRequestProperty(key, value)
            }
            val responseCode = connection.responseCode
            // Only 200 counts as success. Example: a 204 or 301 reaches onError as "Bad response
            // code: 204" or "Bad response code: 301", and the body is not read.
            if (responseCode == 200) {
                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val builder = StringBuilder()
                try {
                    while (true) {
                        // readLine drops line terminators, so the lines are joined without
                        // separators. JSON stays parseable, since newlines inside JSON strings
                        // must be escaped.
                        val line = reader.readLine() ?: break
                        builder.append(line)
                    }
                } finally {
                    reader.close()
                    inputStream.close()
                }
                val onSuccess = third as suspend (JSONObject) -> Unit
                // A parse failure (JSONException) and any Exception thrown by onSuccess are both
                // caught below and passed to onError, so onError can run after onSuccess has
                // started.
                onSuccess(JSONObject(builder.toString()))
                return
            }
            onError("Bad response code: $responseCode")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(e.message ?: e.toString())
        } finally {
            // disconnect runs on every path, including the early return after success.
            connection?.disconnect()
        }
    }
}

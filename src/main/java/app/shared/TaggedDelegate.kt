/*
 * Gathers many small, unrelated adapters behind one class. Each constructor stores a kind code and
 * fills the two untyped slots, first and second. Each interface method then casts those slots to
 * the types that constructor placed there, so a method works only on an instance built by the
 * matching constructor; otherwise it generally fails at a cast. The adapters include AES-CMAC
 * computation and its parameter checks, MPEG-TS program-table parsing, bitmap caching and
 * trimming, action-mode callbacks, codec adapter creation, settings caching, rollout parsing,
 * constraint-set XML parsing and reference-counted write-lock release.
 */
package app.shared

import android.content.Context
import android.content.SharedPreferences
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.os.Bundle
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.Choreographer
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.d2
import androidx.recyclerview.widget.w1
import androidx.room.v0_2

import ads.internal.TaskCallable

import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.internal.measurement.zzcy
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.measurement.internal.zzgu
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzjp
import com.google.android.gms.measurement.internal.zzlj
import com.google.android.gms.measurement.internal.zzoh
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import app.media.BoundedBitmapCache
import app.media.DispatchWrapper
import app.media.Registry
import app.media.Writer

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

import sessions.SessionComponent
import sessions.SessionSettings

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

import ads.bridge.IndexedProvider
import ads.bridge.SlotHolder

import views.ViewFader
import views.ViewSupport

import actionmodes.ModeCallback
import actionmodes.SupportMode
import bits.BitReader
import bitmapcodec.BitmapFileWriter
import bitmapcodec.PooledBitmap
import callbacks.ResultCallback
import checks.Require
import clock.TimeSource
import codecs.CodecAdapterFactory
import codecs.CodecConfig
import codecs.ThreadSupplier
import compat.CompatCallback
import compat.CompatDelegate
import compat.FadeEndListener
import components.ComponentProvider
import components.ComponentSupplier
import config.ConfigSnapshot
import config.SnapshotCache
import crashfiles.FileStore
import curve.FieldMath
import encode.EncodeOptions
import encode.FileEncoder
import errors.ConfigException
import events.EventSink
import executors.BackgroundWorker
import holders.ValueHolder
import holders.WriteLockEntry
import holders.WriteLockPool
import http.call.ClientCall
import http.client.WebClient
import http.request.RequestSpec
import http.response.Response
import http.util.CancellationUtils
import imaging.BitmapSizes
import initializers.DeferredInit
import injection.InstanceHolder
import injection.InstanceSource
import ioutil.CloseUtils
import keyformats.KeyFormat
import keyformats.OutputPrefix
import keys.KeySource
import keys.PseudoRandomFunction
import layoutstate.ConstraintEntry
import layoutstate.CustomAttributeParser
import layoutstate.LayoutConstraintSet
import layoutstate.UpstreamFactory
import links.Connector
import mediautil.ByteCursor
import mediautil.TimeAdjuster
import mediautil.Tracing
import memory.CacheKey
import memory.CacheValue
import memory.SizedEntry
import memory.StrongCache
import memory.WeakBitmapCache
import output.ExtractorSink
import playback.AsyncCodecAdapter
import playback.ContextReadableStream
import playback.ReadableStream
import playback.StreamFactory
import pools.BitmapStore
import refs.ObjectRef
import registry.KeyEntry
import resources.ResourceHandle
import rollouts.Assignment
import rollouts.AssignmentBuilder
import rollouts.RolloutSet
import settings.SettingsController
import settings.SettingsData
import settings.SettingsRequest
import sources.ContextReadableSource
import sources.ReadableSource
import sources.SourceFactory
import supply.IndexedSupplier
import suppliers.LazySupplier
import tracks.ProgramMapReader
import tracks.TrackIds
import transport.ContextBackend
import ts.SectionPayloadConsumer
import ts.SectionReader
import ts.StreamExtractor

/**
 * One object serves several roles, so only the interface methods that match the constructor used
 * are meaningful. For example, compute needs the (ByteArray, Provider) constructor, and trimToSize
 * and cacheBitmap need the (Int, WeakBitmapCache) constructor.
 */
class TaggedDelegate : PseudoRandomFunction, SourceFactory, SectionPayloadConsumer, StreamFactory, InstanceSource,
    Connector, zzjp, FileEncoder, CodecAdapterFactory, ModeCallback, ResultCallback, StrongCache,
    SuccessContinuation<Void?, Void?>, ComponentProvider {

    /**
     * Set by every constructor. get() branches on it (10 builds a ContextBackend, anything else a
     * SessionComponent), and so does toString (28 gives request text). The Byte and Context
     * constructors also pick their slot contents by it.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Holds whatever the chosen constructor stores, such as a key spec, a Context, a lock map, a
     * ModeCallback or a request builder. Every reader casts it to the type it expects.
     */
    @JvmField
    var first: Any? = null

    /**
     * The partner slot to first, cast in the same way at each use. Some constructors leave it
     * null, for example the Context constructor with kind 21 and the IMessenger branch of the
     * IBinder constructor.
     */
    @JvmField
    var second: Any? = null

    /**
     * Only records kind and leaves both slots null, so any method that casts a slot to a non-null
     * type will fail until the slots are assigned. The marker argument is ignored.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Computes an AES-CMAC over data, using the SecretKeySpec in first and the Provider in second,
     * then returns the tag cut down to outputLength bytes.
     */
    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    override fun compute(outputLength: Int, data: ByteArray): ByteArray {
        // An AES-CMAC tag is one 16-byte AES block, so a longer output cannot be produced by
        // truncation and is rejected before any MAC work.
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength must not be larger than 16")
        }
        val instance = Mac.getInstance("AESCMAC", second as Provider?)
        instance.init(first as SecretKeySpec?)
        val mac = instance.doFinal(data)
        // A request for the full 16 bytes returns the tag unchanged. A shorter request gets a
        // prefix: outputLength 10 keeps tag bytes 0 to 9. A negative length makes Arrays.copyOf
        // throw.
        if (outputLength == mac.size) {
            return mac
        }
        return Arrays.copyOf(mac, outputLength)
    }

    /**
     * Responds to a trim level by calling p on the BoundedBitmapCache held in second. Levels below
     * 10 and from 20 to 39 do nothing.
     */
    override fun trimToSize(level: Int) {
        val cache: w1 = second as BoundedBitmapCache
        // Levels of 40 and above pass -1 to p and return at once.
        if (level >= 40) {
            cache.p(-1)
            return
        }
        // Levels 10 to 19 read c while holding g's monitor and pass half of it to p. For example,
        // c = 800 passes 400, and c = 5 passes 2 because integer division rounds down.
        if (10 <= level && level < 20) {
            val size = synchronized(cache.g) { cache.c }
            cache.p(size / 2)
            return
        }
    }

    /**
     * Intentionally empty, so this consumer ignores the timestamp adjuster, output sink and track
     * ids it is given.
     */
    override fun init(adjuster: TimeAdjuster, output: ExtractorSink, trackIds: TrackIds) {}

    /**
     * Wraps the stream source made by the UpstreamFactory in second with the Context in first. A
     * new upstream source is created on every call.
     */
    override fun createStreamDataSource(): ReadableStream {
        return ContextReadableStream(first as Context, (second as UpstreamFactory).createStreamDataSource())
    }

    // Reads the program association table and registers a map reader for every announced program.
    override fun parseProgramAssociation(data: ByteCursor) {
        // Uses the StreamExtractor from second and its PID-keyed reader table, and reuses the
        // 4-byte BitReader from first as scratch space for each entry.
        val extractor = second as StreamExtractor
        val readers = extractor.readers
        val bits = first as BitReader
        // Continues only when the table id byte is 0 and the top bit of the next byte (the section
        // syntax flag) is set. Any other section is ignored.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() and 0x80) != 0) {
            // Skips the rest of the fixed section header so that the cursor points at the first
            // 4-byte program entry.
            data.skipBytes(6)
            // Each entry takes 4 bytes, so the count is bytesLeft divided by 4, with any remainder
            // ignored. For example, 14 bytes left gives 3 entries.
            val programCount = data.bytesLeft() / 4
            for (i in 0 until programCount) {
                // Copies one entry into the scratch buffer. setPosition(0) is needed because the
                // reader is reused and would otherwise continue from the previous entry's bit
                // offset.
                data.readBytes(bits.data, 0, 4)
                bits.setPosition(0)
                // Entry layout: a 16-bit program number, 3 reserved bits, then a 13-bit PID. The 3
                // reserved bits are skipped on both branches.
                val programNumber = bits.readBits(16)
                bits.skipBits(3)
                // Program number 0 carries a network PID rather than a program map, so its 13 PID
                // bits are skipped and no reader is added.
                if (programNumber == 0) {
                    bits.skipBits(13)
                } else {
                    val pid = bits.readBits(13)
                    // A PID that already has a reader is left unchanged, so a repeated PAT does
                    // not create duplicate readers or inflate remainingPmts. Each newly registered
                    // map reader increments remainingPmts once.
                    if (readers.get(pid) == null) {
                        readers.put(pid, SectionReader(ProgramMapReader(extractor, pid)))
                        extractor.remainingPmts++
                    }
                }
            }
            // Unless the extractor's mode is 2, the reader at PID 0 is removed after one table has
            // been processed, so later PAT sections are not parsed.
            if (extractor.mode != 2) {
                readers.remove(0)
            }
        }
    }

    /**
     * Passes the event unchanged to d on the zzcy in first. A RemoteException is caught rather
     * than propagated.
     */
    override fun e(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
        try {
            (first as zzcy).d(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            // On failure the exception is logged through the scion's logger. If the service's
            // scion field is null, the failure is dropped silently.
            val scion = (second as AppMeasurementDynamiteService).a
            if (scion != null) {
                val logger = scion.f
                zzic.g(logger)
                logger.i.b(e, "Event interceptor threw exception")
            }
        }
    }

    /**
     * Both the key size (first) and the variant (second) must be set before building. A missing
     * value raises GeneralSecurityException instead of producing partial parameters.
     */
    @Throws(GeneralSecurityException::class)
    fun build(): CmacParameters {
        val keySize = first as Int?
        if (keySize == null) {
            throw GeneralSecurityException("Key size is not set")
        }
        if (second as CmacVariant? == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        return CmacParameters(keySize, second as CmacVariant)
    }

    /**
     * Pure pass-through to the wrapped ModeCallback in first.
     */
    override fun onActionItemClicked(mode: SupportMode, item: MenuItem): Boolean {
        return (first as ModeCallback).onActionItemClicked(mode, item)
    }

    override fun get(): Any? {
        when (kind) {
            // Kind 10 pairs the Context held by the InstanceHolder with the clock taken from the
            // LazySupplier. The clock supplier is called on every get(), so each call builds a new
            // ContextBackend.
            10 -> {
                val context = (first as InstanceHolder).instance as Context
                val clock = (second as LazySupplier).get()
                return ContextBackend(context, clock as TimeSource)
            }
            else -> {
                // Every kind other than 10 falls through to here and expects an ObjectRef holding
                // a Context plus a ComponentSupplier that yields SessionSettings.
                val context = (first as ObjectRef).value as Context
                val settings = (second as ComponentSupplier).get() as SessionSettings
                return SessionComponent(context, settings)
            }
        }
    }

    /**
     * Calls h on the bounded cache with the key. A non-null SizedEntry is returned as a CacheValue
     * carrying its bitmap and extras, and a miss returns null without consulting the weak cache in
     * first.
     */
    override fun getCachedResource(key: CacheKey): CacheValue? {
        val entry = (second as BoundedBitmapCache).h(key) as SizedEntry?
        if (entry != null) {
            return CacheValue(entry.bitmap, entry.extras)
        }
        return null
    }

    /**
     * Pass-through to the wrapped callback; the CompatDelegate in second is not touched here.
     */
    override fun onCreateActionMode(mode: SupportMode, menu: Menu): Boolean {
        return (first as ModeCallback).onCreateActionMode(mode, menu)
    }

    /**
     * Asks the delegate's subDecor to re-apply window insets before the wrapped callback prepares
     * the menu, then returns that callback's answer.
     */
    override fun onPrepareActionMode(mode: SupportMode, menu: Menu): Boolean {
        val view = (second as CompatDelegate).subDecor
        val viewMap: WeakHashMap<*, *> = ViewSupport.tagMap
        view.requestApplyInsets()
        return (first as ModeCallback).onPrepareActionMode(mode, menu)
    }

    /**
     * Always returns 2, whatever options are passed.
     */
    override fun encodeStrategy(options: EncodeOptions): Int {
        return 2
    }

    /**
     * Chooses where a bitmap goes by its allocation size compared with b, which is read while
     * holding g's monitor, as in trimToSize.
     */
    override fun cacheBitmap(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        val size = BitmapSizes.allocationSize(bitmap)
        val cache: w1 = second as BoundedBitmapCache
        val maxSize = synchronized(cache.g) { cache.b }
        // Bitmaps no larger than b go to the bounded cache through l as a SizedEntry. Larger ones
        // are passed to m on the bounded cache and then stored in the weak cache in first. For
        // example, with b = 4 MB, a 6 MB bitmap takes the second path.
        if (size <= maxSize) {
            (second as BoundedBitmapCache).l(key, SizedEntry(bitmap, extras, size))
            return
        }
        (second as BoundedBitmapCache).m(key)
        (first as WeakBitmapCache).set(key, bitmap, extras, size)
    }

    /**
     * Tears down the support action mode. The wrapped callback runs first so that it can still see
     * the mode before the delegate's state is cleared.
     */
    override fun onDestroyActionMode(mode: SupportMode) {
        (first as ModeCallback).onDestroyActionMode(mode)
        val delegate = second as CompatDelegate
        // A pending show-popup runnable is removed so that it cannot show the popup after the mode
        // has ended.
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        // Any running fade is cancelled before a new fade to alpha 0 is started. The new fader is
        // stored so that a later teardown can cancel it.
        if (delegate.actionModeView != null) {
            val fade = delegate.fadeAnimation
            if (fade != null) {
                fade.cancel()
            }
            val animator: ViewFader = ViewSupport.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnimation = animator
            // FadeEndListener receives this object with the code 2, so it acts when the fade ends.
            animator.setListener(FadeEndListener(this, 2))
        }
        (delegate.appCallback as CompatCallback).onSupportActionModeFinished(delegate.actionMode)
        // The app callback is told the mode finished while actionMode still holds it, and the
        // field is cleared only afterwards.
        delegate.actionMode = null
        val view = delegate.subDecor
        val viewMap: WeakHashMap<*, *> = ViewSupport.tagMap
        view.requestApplyInsets()
        // Insets are re-requested and the back callback refreshed only after actionMode is null,
        // so both see that no action mode is active.
        delegate.updateBackCallback()
    }

    /**
     * Wraps the drawable's bitmap with the BitmapStore in first, which may be null, and hands it
     * to the BitmapFileWriter in second. The writer's result is returned unchanged.
     */
    override fun encodeDrawable(data: Any?, file: File, options: EncodeOptions): Boolean {
        val resource = data as ResourceHandle
        return (second as BitmapFileWriter).encodeDrawable(
            PooledBitmap((resource.get() as BitmapDrawable).bitmap, first as BitmapStore?), file, options
        )
    }

    /**
     * Finishes a response: it completes the response's job, passes the content to k0_2.b while
     * ignoring any throwable, and then suspends until the job has finished.
     */
    suspend fun cleanup(response: Response) {
        // Requires a Job in the response's coroutine context; the !! throws if there is none.
        val job = response.coroutineContext[Job]!! as CompletableJob
        job.complete()
        try {
            io.ktor.utils.io.k0_2.b(response.content)
        } catch (e: Throwable) {
        }
        // join waits for the job's children as well, so the caller resumes only after all response
        // work has ended.
        job.join()
    }

    /**
     * Handles a failed trigger registration with doubling retry delays. The trigger in first is
     * first added back to the collection returned by s0, and i is cleared.
     */
    override fun onFailure(exception: Throwable) {
        val service = second as zzlj
        service.T()
        val scion = service.a_5 as zzic
        service.i = false
        service.s0().add(first as zzoh)
        // The retry limit is read from zzfy.v0 on each failure.
        val intValue = zzfy.v0.a(null) as Int
        // Once j exceeds the limit, j resets to 1 and the failure is logged without scheduling a
        // retry.
        if (service.j > intValue) {
            service.j = 1
            val logger = scion.f
            zzic.g(logger)
            logger.i.c(
                zzgu.c0(scion.p().a0()), zzgu.c0(exception.toString()),
                "registerTriggerAsync failed. May try later. App ID, throwable"
            )
            return
        }
        val logger = scion.f
        zzic.g(logger)
        logger.i.d(
            "registerTriggerAsync failed. App ID, delay in seconds, throwable", zzgu.c0(scion.p().a0()),
            zzgu.c0(service.j.toString()), zzgu.c0(exception.toString())
        )
        // Otherwise a retry runs after j seconds. The Writer is created once and then reused for
        // later retries.
        val delay = service.j
        if (service.k == null) {
            service.k = Writer(service, scion, 1)
        }
        service.k.schedule(delay * 1000L)
        val current = service.j
        // Doubles j after scheduling. Starting from 1, retries wait 1000 ms, 2000 ms, 4000 ms and
        // so on, until j exceeds the limit.
        service.j = current + current
    }

    /**
     * Records a successful trigger registration: it adds the trigger's entry to the stored source
     * map, persists that map, resets the retry state and calls t0.
     */
    override fun onSuccess(result: Any?) {
        val service = second as zzlj
        service.T()
        val scion = service.a_5 as zzic
        val state = scion.e
        zzic.e(state)
        val array = state.triggerUriSources()
        val trigger = first as zzoh
        // Stores h mapped to g in the sparse array. An existing key is overwritten, so each source
        // keeps only its latest timestamp.
        array.put(trigger.h, trigger.g)
        val storedState = scion.e
        zzic.e(storedState)
        // Flattens the sparse array into parallel arrays in index order. For example, entries {3:
        // 100, 7: 250} become [3, 7] and [100, 250]. Every value must be a Long, or the cast
        // fails.
        val sources = IntArray(array.size())
        val timestamps = LongArray(array.size())
        for (i in 0 until array.size()) {
            sources[i] = array.keyAt(i)
            timestamps[i] = array.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sources)
        bundle.putLongArray("uriTimestamps", timestamps)
        storedState.uriStore.put(bundle)
        // Resetting j to 1 means the next failure starts again from a 1-second delay.
        service.i = false
        service.j = 1
        val logger = scion.f
        zzic.g(logger)
        logger.m.b(trigger.f, "Successfully registered trigger URI")
        service.t0()
    }

    /**
     * Drops both references; afterwards any method that casts a slot to a non-null type will
     * throw.
     */
    fun clearRefs() {
        first = null
        second = null
    }

    /**
     * Creates an empty file named by first inside the FileStore's root directory. If the file
     * already exists, createNewFile returns false and nothing is logged.
     */
    fun createMarker() {
        val name = first as String?
        try {
            val store = second as FileStore
            // Any IOException is logged with the file name and not rethrown, so callers cannot
            // tell whether the marker was written.
            File(store.rootDir as File, name).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + name, e)
        }
    }

    /**
     * Creates the codec by name and wraps it with the callback and queueing threads taken from
     * first and second. Every failure is rethrown after the partly built objects are released.
     */
    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfig): AsyncCodecAdapter {
        val name = config.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            // The trace section covers only codec creation and adapter construction; initialize
            // runs outside it.
            Tracing.begin("createCodec:" + name)
            codec = MediaCodec.createByCodecName(name)
            adapter = AsyncCodecAdapter(
                codec,
                (first as ThreadSupplier).get() as HandlerThread,
                (second as ThreadSupplier).get() as HandlerThread
            )
            Tracing.end()
            // initialize can fail after the adapter exists, and that case is handled by the
            // adapter branch of the catch.
            AsyncCodecAdapter.initialize(adapter, config.mediaFormat, config.surface, config.crypto)
            return adapter
        } catch (e: Exception) {
            // If the adapter was never built, only the raw codec (when it exists) is released;
            // once the adapter exists, the adapter is released instead.
            if (adapter == null) {
                if (codec != null) {
                    codec.release()
                }
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Runs the stored request through the WebClient on a fresh copy of the builder, so the
     * original spec in first is not changed by this call.
     */
    suspend fun execute(): Response {
        try {
            val builder = RequestSpec()
            val source = first as RequestSpec
            builder.executionContext = source.executionContext
            // The execution context is copied before takeFrom.
            builder.takeFrom(source)
            val client = second as WebClient
            val call: ClientCall = client.execute(builder)
            // The result of v0_2.K on the call supplies the response that is returned.
            val saved: ClientCall = v0_2.K(call)
            val result = saved.response
            // The live call's response is finished with cleanup before returning.
            cleanup(call.response)
            return result
        } catch (e: CancellationException) {
            // Cancellation is rethrown in the form returned by CancellationUtils.unwrap instead of
            // the caught wrapper.
            throw CancellationUtils.unwrap(e)
        }
    }

    /**
     * Fetches settings JSON on the worker's executor and blocks until it arrives. When JSON is
     * present, the method caches it to a file, records the instance id, publishes the parsed
     * settings and completes the pending settings task. The returned task is always already
     * completed with null.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(result: Void?): Task<Void?> {
        val controller = second as SettingsController
        // The callable runs on the executor while this thread waits in get(). Failures in the
        // callable surface here as ExecutionException.
        val settingsJson = ((first as BackgroundWorker).worker.executor as ExecutorService)
            .submit(TaskCallable(this, 9)).get() as JSONObject?
        var writer: FileWriter? = null
        // A null result skips every step below, so neither the cache nor the settings change.
        if (settingsJson != null) {
            val settings: SettingsData = (controller.parser as DispatchWrapper).parse(settingsJson)
            val cacheFile = controller.cacheFile as ObjectRef
            val expiresAt = settings.expiresAtMillis
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // expires_at is added to the JSON before it is written, so the cached file carries
                // its own expiry.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cacheFile.value as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // The writer is closed whether or not the write failed. Write errors are only
                // logged and do not stop the steps below.
                CloseUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsController.logSettings("Loaded settings: ", settingsJson)
            val instanceId = (controller.request as SettingsRequest).instanceId
            val editor: SharedPreferences.Editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            // apply() writes the preference asynchronously.
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            @Suppress("UNCHECKED_CAST")
            (controller.currentSettings as AtomicReference<Any?>).set(settings)
            // The parsed settings are set as current before the task completes, so code resumed by
            // the task reads the new value. trySetResult does nothing if the task is already
            // complete.
            @Suppress("UNCHECKED_CAST")
            ((controller.settingsTask as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult(settings)
        }
        return Tasks.forResult(null)
    }

    /**
     * Only kind 28 gives request-specific text, built from the RequestSpec's url; every other kind
     * uses Object's toString.
     */
    override fun toString(): String {
        when (kind) {
            28 -> return "HttpStatement[" + (first as RequestSpec).url + "]"
            else -> return super.toString()
        }
    }

    /**
     * Builds one Assignment per rollout entry in the snapshot metadata. Any JSONException is
     * wrapped in ConfigException, so one bad entry fails the whole call.
     */
    @Throws(ConfigException::class)
    fun parseRollouts(snapshot: ConfigSnapshot): RolloutSet {
        val metadata: JSONArray = snapshot.rolloutsMetadata
        val templateVersion = snapshot.templateVersion
        val set = HashSet<Any?>()
        var i = 0
        while (i < metadata.length()) {
            try {
                val jsonObject = metadata.getJSONObject(i)
                val rolloutId = jsonObject.getString("rolloutId")
                val parameterKeys = jsonObject.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used; extra keys produce a warning and are
                // dropped.
                if (parameterKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, parameterKeys
                        )
                    )
                }
                // An empty key array yields "" as the parameter key rather than an error.
                val parameterKey = parameterKeys.optString(0, "")
                val active = (first as SnapshotCache).current()
                var fallback: String? = null
                var value: String?
                if (active != null) {
                    // The value is looked up in the cache in first. A missing key or an absent
                    // snapshot gives null.
                    value = try {
                        active.entries.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    value = null
                }
                // When first has no value, the cache in second is tried next, and "" is used if
                // neither has one. For example, a key missing from both gives parameterValue "".
                if (value == null) {
                    val defaults = (second as SnapshotCache).current()
                    if (defaults != null) {
                        try {
                            fallback = defaults.entries.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    if (fallback != null) {
                        value = fallback
                    } else {
                        value = ""
                    }
                }
                val schema = Assignment.schemaId
                val builder = AssignmentBuilder()
                // These null checks reject missing ids before the builder is filled.
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = jsonObject.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = value
                builder.templateVersion = templateVersion
                // Bit 1 of setFlags is set after templateVersion is assigned.
                builder.setFlags = builder.setFlags or 1
                set.add(builder.build())
                i++
            } catch (e: JSONException) {
                throw ConfigException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        // Assignments are collected in a HashSet, so equal assignments are kept once.
        return RolloutSet(set)
    }

    /**
     * Looks for the first "id" attribute and resolves it to an integer. It then reads a constraint
     * set from the parser and stores it in the SparseArray in second under that id. Without an id
     * attribute, nothing is read or stored.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = LayoutConstraintSet()
        val attributeCount = parser.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(i)
            val attributeValue = parser.getAttributeValue(i)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var identifier: Int
                // A value with a slash is resolved by the part after it. For example,
                // "@+id/header" looks up "header" among id resources in this package.
                if (attributeValue.contains("/")) {
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    identifier = context.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    identifier = -1
                }
                // -1 arises only when the value has no slash. In that case the value without its
                // first character is parsed, so "x12" gives 12. A one-character value logs an
                // error and is stored under -1.
                if (identifier == -1) {
                    if (attributeValue.length > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1))
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var constraint: ConstraintEntry? = null
                    // Runs until the end of the document (event 1). Event 0, the document start,
                    // only reads the name.
                    loop@ while (eventType != 1) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                // On an end tag (event 3), tag names are lowercased. The end of a
                                // guideline, constraint or constraintoverride commits the current
                                // entry keyed by its viewId. The end of a constraintset stops the
                                // loop.
                                if (eventType == 3) {
                                    when (parser.name.lowercase(Locale.ROOT)) {
                                        "guideline", "constraint", "constraintoverride" -> {
                                            // The !! throws if an end tag arrives with no current
                                            // entry.
                                            constraintSet.constraints.put(constraint!!.viewId, constraint)
                                            constraint = null
                                        }
                                        "constraintset" -> break@loop
                                    }
                                }
                            } else {
                                // Start-tag names are matched case-sensitively, unlike end tags.
                                // Sub-elements such as Layout, Motion, PropertySet, Transform and
                                // custom entries require a current entry and throw otherwise.
                                when (parser.name) {
                                    "Layout" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.layout.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "Motion" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.motion.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "ConstraintOverride" -> {
                                        // ConstraintOverride passes true to fromAttributes, and
                                        // the other entry kinds pass false.
                                        constraint = LayoutConstraintSet.fromAttributes(
                                            context, Xml.asAttributeSet(parser), true
                                        )
                                    }
                                    "PropertySet" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.propertySet.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "Transform" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.transform.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "Guideline" -> {
                                        constraint = LayoutConstraintSet.fromAttributes(
                                            context, Xml.asAttributeSet(parser), false
                                        )
                                        constraint.layout.isGuideline = true
                                    }
                                    "Barrier" -> {
                                        // A Barrier is marked with helperType 1 on its layout.
                                        constraint = LayoutConstraintSet.fromAttributes(
                                            context, Xml.asAttributeSet(parser), false
                                        )
                                        constraint.layout.helperType = 1
                                    }
                                    "CustomMethod", "CustomAttribute" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        // Custom attributes are read directly from the parser into
                                        // the entry's customAttributes.
                                        CustomAttributeParser.parse(context, parser, constraint.customAttributes)
                                    }
                                    "Constraint" -> {
                                        constraint = LayoutConstraintSet.fromAttributes(
                                            context, Xml.asAttributeSet(parser), false
                                        )
                                    }
                                }
                            }
                        } else {
                            parser.name
                        }
                        // next() moves the parser forward, so the caller's parser is left after
                        // this constraint set.
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    // Parse errors are only printed; the set built so far is still stored below.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // A later call with the same identifier replaces the earlier set.
                @Suppress("UNCHECKED_CAST")
                (second as SparseArray<Any?>).put(identifier, constraintSet)
                return
            }
        }
    }

    /**
     * Drops one holder of the write lock for safeKey. Once no holders remain, the entry is removed
     * from the map and may be recycled. The lock itself is unlocked after the bookkeeping is done.
     */
    fun release(safeKey: String) {
        val entry: WriteLockEntry
        // The count, the map removal and the pooling all happen under this object's monitor, so
        // they are atomic with respect to other release calls on this object.
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            val locks = first as HashMap<Any?, Any?>
            val found = locks.get(safeKey)
            Require.notNull(found, "Argument must not be null")
            entry = found as WriteLockEntry
            val held = entry.interestedThreads
            // A missing key fails the notNull check. A count below 1 means an unmatched release
            // and throws before anything changes.
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + entry.interestedThreads
                )
            }
            entry.interestedThreads = held - 1
            // For example, a count of 2 becomes 1 and the entry stays; a count of 1 becomes 0 and
            // the entry is removed.
            if (entry.interestedThreads == 0) {
                val removed = locks.remove(safeKey) as WriteLockEntry
                // A different object stored under the key means the map and the entry are out of
                // step, and this throws.
                if (removed != entry) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + entry +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val pool = second as WriteLockPool
                synchronized(pool.queue) {
                    // The pool keeps at most 10 spare entries; extra removed entries are simply
                    // dropped.
                    if (pool.queue.size < 10) {
                        pool.queue.offer(removed)
                    }
                }
            }
        }
        // Unlocking after leaving the monitor means this call's unlock happens outside
        // synchronized(this).
        entry.lock.unlock()
    }

    /**
     * Accepts only 16 or 32 bytes and stores the size in first for build(). For example, 24 throws
     * and leaves first unchanged.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySize: Int) {
        if (keySize != 16 && keySize != 32) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize)
            )
        }
        first = keySize
    }

    /**
     * General constructor: stores kind and both slots as given, without checking types.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Same as the three-argument form, but the arguments arrive in order second, first, and flag
     * is ignored.
     */
    constructor(second: Any?, first: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Same wrapping as createStreamDataSource, but for the plain data source of the
     * UpstreamFactory.
     */
    override fun createDataSource(): ReadableSource {
        return ContextReadableSource(first as Context, (second as UpstreamFactory).createDataSource())
    }

    /**
     * Chooses the IPC wrapper by the binder's interface descriptor and always sets kind 22.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 22
        val interfaceDescriptor = binder.interfaceDescriptor
        // A standard messenger descriptor fills first and leaves second null.
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            first = Messenger(binder)
            second = null
        } else {
            // The compat descriptor fills second with a zzd wrapper and leaves first null. Any
            // other descriptor is logged and rejected with RemoteException.
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor.toString())
                throw RemoteException()
            }
            second = zzd(binder)
            first = null
        }
    }

    /**
     * Picks slot contents by kind (4, 9, 13, 20 or 24). Any other kind gets an empty lock map and
     * a WriteLockPool, which is the state release() expects.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                first = ValueHolder(IndexedSupplier(13))
                second = ValueHolder(IndexedProvider(13))
            }
            9 -> {
                // The DataOutputStream writes into the 512-byte-initial buffer held in first, so
                // the bytes written can be read back from first.
                val stream = ByteArrayOutputStream(512)
                first = stream
                second = DataOutputStream(stream)
            }
            13 -> {
                this.kind = 13
                first = SlotHolder(24)
                // Kind 13 pairs a SlotHolder with a 10-long array, the layout that fromCompleted
                // writes into.
                second = LongArray(10)
            }
            20 -> {
                first = Choreographer.getInstance()
                // Captures the calling thread's Looper, which is null on a thread without one.
                second = Looper.myLooper()
            }
            24 -> {
                first = Registry(13)
                second = w1(16)
            }
            else -> {
                first = HashMap<Any?, Any?>()
                second = WriteLockPool(0)
            }
        }
    }

    /**
     * Kind 28 keeps the request spec and client that execute and toString use.
     */
    constructor(builder: RequestSpec, client: WebClient) {
        kind = 28
        first = builder
        second = client
    }

    /**
     * Stores the source and a KeyEntry that carries a new kind-4 instance of this class, built by
     * the Byte constructor.
     */
    constructor(source: KeySource, format: KeyFormat, prefix: OutputPrefix) {
        kind = 5
        val entry = KeyEntry(format, prefix, TaggedDelegate(0.toByte(), 4))
        first = source
        second = entry
    }

    /**
     * Kind 16 stores the sink in first and d2.c() in second.
     */
    constructor(sink: EventSink) {
        kind = 16
        second = d2.c()
        first = sink
    }

    /**
     * The bounded cache receives this object, which ties it to the trimToSize, cacheBitmap and
     * getCachedResource behaviour above. Oversized bitmaps go to weakCache.
     */
    constructor(maxSize: Int, weakCache: WeakBitmapCache) {
        kind = 25
        first = weakCache
        second = BoundedBitmapCache(maxSize, this)
    }

    constructor(view: View) {
        kind = 29
        first = view
        // The value is created lazily on first access, without synchronization, by a DeferredInit
        // bound to this object.
        second = lazy(LazyThreadSafetyMode.NONE, DeferredInit(this, 12))
    }

    /**
     * Kind 15 gives createAdapter two ThreadSupplier instances for the same track type, with
     * indices 0 and 1.
     */
    constructor(trackType: Int) {
        kind = 15
        val callbackThread = ThreadSupplier(trackType, 0)
        val queueingThread = ThreadSupplier(trackType, 1)
        first = callbackThread
        second = queueingThread
    }

    /**
     * Prepares compute: the raw key becomes an AES SecretKeySpec in first and the provider goes in
     * second. The key length is not checked here.
     */
    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray, provider: Provider?) {
        kind = 23
        // The constructor throws before storing anything when e_2.a(1) returns false.
        if (!com.mbridge.msdk.video.bt.component.e_2.a(1)) {
            throw GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available")
        }
        first = SecretKeySpec(key, "AES")
        second = provider
    }

    /**
     * Kinds 8 and the default both store the application context with an UpstreamFactory (3 for
     * kind 8, 2 otherwise), which the data-source methods need.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                val factory = UpstreamFactory(3)
                first = context.applicationContext
                second = factory
            }
            // Kind 21 keeps the given context as is and leaves second null.
            21 -> first = context
            else -> {
                val factory = UpstreamFactory(2)
                first = context.applicationContext
                second = factory
            }
        }
    }

    /**
     * Builds the kind-13 layout first, then fills it from the completed point.
     */
    constructor(completed: ValueHolder) : this(0.toByte(), 13) {
        fromCompleted(this, completed)
    }

    constructor(extractor: StreamExtractor) {
        kind = 7
        second = extractor
        // A 4-byte scratch reader, matching the 4-byte program entries that
        // parseProgramAssociation copies into it.
        first = BitReader(ByteArray(4), 4, 2, 0.toByte())
    }

    companion object {
        // Fills the target point from a completed point: x = X*T, y = Y*Z, z = Z*T, t = X*Y.
        @JvmStatic
        fun fromCompleted(target: TaggedDelegate, completed: ValueHolder) {
            // Requires the target's first slot to be a SlotHolder with LongArray coordinates and
            // its second slot a LongArray, as the kind-13 Byte constructor sets up. The completed
            // holder must carry its extra coordinate as a LongArray.
            val point = target.first as SlotHolder
            val x = point.x as LongArray
            val source = completed.value as SlotHolder
            val sourceX = source.x as LongArray
            val t = completed.extra as LongArray
            FieldMath.multiply(x, sourceX, t)
            val y = point.y as LongArray
            val sourceY = source.y as LongArray
            val sourceZ = source.z as LongArray
            FieldMath.multiply(y, sourceY, sourceZ)
            FieldMath.multiply(point.z as LongArray, sourceZ, t)
            // The fourth coordinate goes into the target's second slot, the 10-long array.
            FieldMath.multiply(target.second as LongArray, source.x as LongArray, source.y as LongArray)
        }
    }
}

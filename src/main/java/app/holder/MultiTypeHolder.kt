/*
 * Bundles many unrelated helpers into one class whose integer type decides what the three untyped
 * slots source, holder and extra hold. Each constructor fills the slots for one use: a per-thread
 * value store, weak maps, an animator pair for a view, a cache of wrapped extractor tracks,
 * styled-attribute lookups, a connectivity monitor, a linked list of named values and an audio
 * processor chain. Most other methods cast the slots to the types their matching constructor
 * stored, so calling them on a holder built for another use fails with a cast error. The
 * connectivity constructor registers a network callback that shutdown must later unregister. The
 * attribute holder keeps a TypedArray that recycleSafe releases once reading is done.
 */
package app.holder

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ClipDescription
import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.PersistableBundle
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import androidx.room.v0_2

import audio.SampleProcessor
import audio.SkipProcessor
import audio.SpeedProcessor
import audio.StreamFormat

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.wellelin.whatstracker.R

import compat.ColorResources

import cryptoutil.CurveChecks
import cryptoutil.OutputPrefixes

import dispatch.Dispatcher

import drawables.DrawableLoader

import extractor.ExtractorSink
import extractor.SeekIndex
import extractor.TrackSink

import fastscroll.HideListener

import imagerequest.DecodeOptions
import imagerequest.FailureResult
import imagerequest.LoadRequest

import imagetarget.ViewTarget

import imageutil.BitmapConfigs
import imageutil.DeviceQuirks
import imageutil.HardwareBitmapPolicy
import imageutil.ImageLoaderCallbacks
import imageutil.LimitedHardwareBitmapPolicy
import imageutil.RequestUtils

import imaging.ImageEngine

import inject.InstanceProvider
import inject.ProviderRef

import inputmethod.ContentInfo

import interactor.Interactor

import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.spec.ECPoint
import java.util.Arrays
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.Adler32

import logging.Logging

import network.ConnectivityCallback
import network.FormatHolder

import persistence.EventStore
import persistence.LinkedValue

import priorities.PriorityMapping

import res.FontLoader

import settings.Settings

import signature.EcdsaKey
import signature.EcdsaParams
import signature.EcdsaVariant
import signature.RsaPssKey
import signature.RsaPssParams
import signature.RsaPssVariant

import sizing.Dimensions
import sizing.Size

import storage.DataStore

import threadmap.DefaultThread
import threadmap.ThreadIds
import threadmap.ThreadValueMap

import transport.UploadContext

import util.StringFormatter

import widget.DrawableManager
import widget.FontCallback

import worker.WorkerHost
import worker.WorkerTask

import wrapping.WrapperFactory
import wrapping.WrappingTrackSink

/**
 * Holds up to three values whose meaning depends on [type]; each constructor fills them for one use.
 */
class MultiTypeHolder : ExtractorSink, FormatHolder, InstanceProvider, ContentInfo {

    /**
     * Chosen by the constructor and never changed; get tests it for 7 and toString tests it for
     * 14, and it tells readers which meaning the three slots carry.
     */
    @JvmField
    val type: Int
    @JvmField
    var source: Any? = null
    /**
     * Second object, such as the TypedArray, lock object, animator, factory or callbacks.
     */
    @JvmField
    var holder: Any? = null
    /**
     * Third object; some uses fill it later, for example getFont creates its TypedValue on first
     * call.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Stores the four values exactly as given, with no checks, so the caller must pair the type
     * with matching slot contents.
     */
    constructor(type: Int, source: Any?, holder: Any?, extra: Any?) {
        this.type = type
        this.source = source
        this.holder = holder
        this.extra = extra
    }

    /**
     * All three slots start null, so only methods that accept null slots can be used on the
     * result.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
        this.source = null
        this.holder = null
        this.extra = null
    }

    /**
     * Type 15 builds the per-thread value store used by setExtraData and get; every other type
     * gets three empty weak-keyed maps, whose entries go away once their keys are no longer
     * strongly referenced.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            15 -> {
                // Holds the map of values for threads other than the default one; setExtraData
                // replaces the whole map when a thread is added, so readers always see a complete
                // map.
                this.source = AtomicReference(ThreadIds.emptyMap)
                // Plain lock object that setExtraData synchronizes on; extra stays null until the
                // default thread stores a value.
                this.holder = Object()
            }

            else -> {
                this.source = WeakHashMap<Any, Any>()
                this.holder = WeakHashMap<Any, Any>()
                this.extra = WeakHashMap<Any, Any>()
            }
        }
    }

    /**
     * Type 11 keeps the activity and its window manager; extra starts null, so hideLoading does
     * nothing until a view is stored there.
     */
    constructor(activity: Activity) {
        this.type = 11
        this.extra = null
        this.source = activity
        this.holder = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Type 4 stores the task in source, the name in holder and the host in extra.
     */
    constructor(host: WorkerHost, task: WorkerTask, name: String) {
        this.type = 4
        this.extra = host
        this.source = task
        this.holder = name
    }

    /**
     * Type 6 pairs the image engine with its callbacks and picks a hardware-bitmap policy for
     * createRequest.
     */
    constructor(loader: ImageEngine, callbacks: ImageLoaderCallbacks) {
        this.type = 6
        this.source = loader
        this.holder = callbacks
        // API 26 or 27 without the device quirk gets the limited policy; API 28 and above gets
        // HardwareBitmapPolicy(true); older or blocked devices get HardwareBitmapPolicy(false).
        // For example API 27 gives the limited policy and API 30 gives the enabled one.
        this.extra = if (Build.VERSION.SDK_INT >= 26 && !DeviceQuirks.hardwareBitmapsBlocked) {
            if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                LimitedHardwareBitmapPolicy()
            } else {
                HardwareBitmapPolicy(true)
            }
        } else {
            HardwareBitmapPolicy(false)
        }
    }

    /**
     * Type 16 prepares the hide and show animations for a fast-scroll view; both animator sets
     * target the same view.
     */
    constructor(view: View) {
        this.type = 16
        this.source = view
        // The hide set starts only after a 1000 ms delay, and HideListener is attached to it so
        // its end can act on the view.
        this.holder = AnimatorInflater.loadAnimator(view.context, R.animator.fastscroll__default_hide) as AnimatorSet
        (this.holder as AnimatorSet).startDelay = 1000L
        (this.holder as AnimatorSet).setTarget(view)

        this.extra = AnimatorInflater.loadAnimator(view.context, R.animator.fastscroll__default_show) as AnimatorSet
        (this.extra as AnimatorSet).setTarget(view)
        (this.holder as AnimatorSet).addListener(HideListener(view))

        // Runs during construction, so a view that has not been measured yet gets its pivot at
        // 0,0.
        centerPivot()
    }

    /**
     * Type 12 forwards extractor output to the given sink, and extra caches wrapped track sinks by
     * track id for track().
     */
    constructor(output: ExtractorSink, factory: WrapperFactory) {
        this.type = 12
        this.source = output
        this.holder = factory
        this.extra = SparseArray<Any>()
    }

    /**
     * Type 8 reads styled attributes through the TypedArray in holder, which may be null; extra is
     * left for the TypedValue that getFont creates lazily.
     */
    constructor(context: Context, typedArray: TypedArray?) {
        this.type = 8
        this.source = context
        this.holder = typedArray
    }

    constructor(cm: ConnectivityManager, callbacks: ImageLoaderCallbacks) {
        this.type = 1
        this.source = cm
        this.holder = callbacks
        // The callback receives this holder, so its network events can reach updateConnectivity
        // with this instance.
        val callback = ConnectivityCallback(this, 0)
        this.extra = callback

        // Registration happens at once in the constructor and listens only for networks with
        // internet capability; shutdown must be called to unregister it.
        cm.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
    }

    /**
     * Type 14 stores the name printed by toString in source; holder is the list head, whose own
     * value toString never prints.
     */
    constructor(s: String) {
        this.type = 14
        this.holder = LinkedValue(15, false)
        // extra starts at the same node as holder, so the list holds no entries until nodes are
        // linked after the head.
        val head = this.holder
        this.extra = head
        this.source = s
    }

    /**
     * Type 13 builds the processing chain: the given processors in order, followed by a skip stage
     * and a speed stage.
     */
    constructor(processors: Array<SampleProcessor>) {
        this.type = 13
        val skipProcessor = SkipProcessor()
        val speedProcessor = SpeedProcessor()
        // Speed and pitch of 1.0 leave audio unchanged until they are set to other values.
        speedProcessor.speed = 1.0f
        speedProcessor.pitch = 1.0f
        // All four formats start unset, so the speed stage has no format until it is configured.
        val notSet = StreamFormat.NOT_SET
        speedProcessor.pendingInputFormat = notSet
        speedProcessor.pendingOutputFormat = notSet
        speedProcessor.inputFormat = notSet
        speedProcessor.outputFormat = notSet
        // The three buffers share the one empty buffer, so nothing is output before real input
        // arrives.
        val byteBuffer = SampleProcessor.EMPTY_BUFFER
        speedProcessor.buffer = byteBuffer
        speedProcessor.shortBuffer = byteBuffer.asShortBuffer()
        speedProcessor.outputBuffer = byteBuffer
        speedProcessor.pendingOutputSampleRate = -1
        // Two extra slots for the added stages; for example 3 processors give a chain of 5, with
        // the skip stage at index 3 and the speed stage at index 4.
        val chain = arrayOfNulls<SampleProcessor>(processors.size + 2)
        this.source = chain

        System.arraycopy(processors, 0, chain, 0, processors.size)
        this.holder = skipProcessor
        this.extra = speedProcessor
        chain[processors.size] = skipProcessor
        chain[processors.size + 1] = speedProcessor
    }

    /**
     * Stores a value for the current thread; the default thread keeps it in [extra].
     */
    fun setExtraData(data: Any?) {
        // Only valid on a type 15 holder, where holder is the lock and source the thread-map
        // reference.
        val threadId = ThreadIds.currentId()
        if (threadId == DefaultThread.ID) {
            // The default thread writes the plain field without locking, so its value never enters
            // the map.
            this.extra = data
            return
        } else {
            // Writers are serialized on the lock object; get reads the map without it.
            synchronized(this.holder!!) {
                val map = (source as AtomicReference<ThreadValueMap>).get()
                val index = map.indexOf(threadId)
                if (index >= 0) {
                    // An existing thread entry is overwritten inside the current map object rather
                    // than by copying.
                    map.values[index] = data
                } else {
                    (source as AtomicReference<ThreadValueMap>).set(map.with(data, threadId))
                }
            }
        }
    }

    /**
     * Always returns null for every type.
     */
    override fun getValue(): Any? {
        return null
    }

    /**
     * Reads the content URI from source and the description from holder, so a holder used as
     * content info needs a Uri, a ClipDescription and optionally a link Uri in extra.
     */
    override fun getContentUri(): Uri? {
        return this.source as Uri?
    }

    /**
     * Does nothing; no permission is requested for this content.
     */
    override fun requestPermission() {}

    override fun getLinkUri(): Uri? {
        return this.extra as Uri?
    }

    /**
     * Both calls pass straight to the wrapped sink of a type 12 holder, with no use of the track
     * cache.
     */
    override fun endTracks() {
        (this.source as ExtractorSink).endTracks()
    }

    override fun setSeekIndex(seekIndex: SeekIndex) {
        (this.source as ExtractorSink).setSeekIndex(seekIndex)
    }

    /**
     * True when at least one current network reports internet capability; a network whose
     * capabilities come back null counts as offline, and no networks gives false.
     */
    override fun isShowing(): Boolean {
        return ((this.source as ConnectivityManager).allNetworks.any { network ->
            val hasInternet = (this.source as ConnectivityManager)
                .getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            hasInternet ?: false
        })
    }

    /**
     * Releases the TypedArray from the type 8 constructor; after this the attribute getters must
     * not be called on this holder.
     */
    fun recycleSafe() {
        (this.holder as TypedArray).recycle()
    }

    /**
     * Type 7 builds a new Interactor on every call from the three providers; other types return
     * the value stored for the calling thread.
     */
    override fun get(): Any? {
        if (this.type != 7) {
            val threadId = ThreadIds.currentId()
            if (threadId == DefaultThread.ID) {
                return this.extra
            } else {
                // Reads without the lock, matching setExtraData, which swaps in whole maps; a
                // thread that never stored a value gets null.
                val map = (source as AtomicReference<ThreadValueMap>).get()
                val index = map.indexOf(threadId)
                if (index >= 0) {
                    return map.values[index]
                } else {
                    return null
                }
            }
        } else {
            // Each provider result is cast as nullable, so a provider that yields null passes null
            // into the Interactor.
            val store = (this.source as ProviderRef).get() as DataStore?
            val settings = (this.holder as ProviderRef).get() as Settings?
            val dispatcher = (this.extra as ProviderRef).get() as Dispatcher?
            return Interactor(store, settings, dispatcher)
        }
    }

    override fun getDescription(): ClipDescription? {
        return this.holder as ClipDescription?
    }

    /**
     * Builds the key from source parameters, the public point in holder and the optional ID in
     * extra; checks run in order, so a missing parameter set is reported before a missing point.
     */
    @Throws(GeneralSecurityException::class)
    fun buildEcdsaKey(): EcdsaKey {
        if (this.source as EcdsaParams? == null) {
            throw GeneralSecurityException("Cannot build without parameters")
        } else if (this.holder as ECPoint? == null) {
            throw GeneralSecurityException("Cannot build without public point")
        } else {
            val ecPoint = this.holder as ECPoint
            val curve = (this.source as EcdsaParams).curveType.spec.curve
            // The public point must lie on the curve named by the parameters before any ID checks
            // run.
            CurveChecks.requireOnCurve(ecPoint, curve)
            // The ID must be present exactly when the parameters demand one; both mismatches are
            // rejected.
            if ((this.source as EcdsaParams).hasIdRequirement() && this.extra as Int? == null) {
                throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
            } else if (!(this.source as EcdsaParams).hasIdRequirement() && this.extra as Int? != null) {
                throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
            } else {
                val variant = (this.source as EcdsaParams).variant
                // NO_PREFIX gives the empty prefix, STANDARD derives one from the ID, COMPAT and
                // LEGACY share the legacy form, and any other variant throws
                // IllegalStateException.
                val prefix =
                    if (variant === EcdsaVariant.NO_PREFIX) {
                        OutputPrefixes.EMPTY
                    } else if (variant !== EcdsaVariant.COMPAT && variant !== EcdsaVariant.LEGACY) {
                        if (variant === EcdsaVariant.STANDARD) {
                            OutputPrefixes.standardPrefix(this.extra as Int?)
                        } else {
                            throw IllegalStateException("Unknown EcdsaParameters.Variant: " + (this.source as EcdsaParams).variant)
                        }
                    } else {
                        OutputPrefixes.legacyPrefix(this.extra as Int?)
                    }

                return EcdsaKey(this.source as EcdsaParams, this.holder as ECPoint?, prefix, this.extra as Int?)
            }
        }
    }

    /**
     * Builds the key from the parameters in source, the modulus in holder and the optional ID in
     * extra, rejecting each missing or mismatched input in turn.
     */
    @Throws(GeneralSecurityException::class)
    fun buildRsaPssKey(): RsaPssKey {
        if (this.source as RsaPssParams? == null) {
            throw GeneralSecurityException("Cannot build without parameters")
        } else if (this.holder as BigInteger? == null) {
            throw GeneralSecurityException("Cannot build without modulus")
        } else {
            val bitLength = (this.holder as BigInteger).bitLength()
            val modulusSize = (this.source as RsaPssParams).modulusSizeBits
            // The modulus bit length must equal the size in the parameters exactly; a 2048-bit
            // modulus with parameters asking for 3072 throws with both numbers in the message.
            if (bitLength != modulusSize) {
                throw GeneralSecurityException(StringFormatter.concatWithNumbers(bitLength, modulusSize, "Got modulus size ", ", but parameters requires modulus size "))
            } else if ((this.source as RsaPssParams).hasIdRequirement() && this.extra as Int? == null) {
                throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
            } else if ((this.source as RsaPssParams).hasIdRequirement() || this.extra as Int? == null) {
                val variant = (this.source as RsaPssParams).variant
                // Prefix rules match the ECDSA builder: empty, standard from the ID, or legacy
                // from the ID, with unknown variants throwing.
                val prefix =
                    if (variant === RsaPssVariant.NO_PREFIX)
                        OutputPrefixes.EMPTY
                    else if (variant !== RsaPssVariant.COMPAT && variant !== RsaPssVariant.LEGACY)
                        if (variant === RsaPssVariant.STANDARD)
                            OutputPrefixes.standardPrefix(this.extra as Int?)
                        else
                            throw IllegalStateException("Unknown RsaSsaPssParameters.Variant: " + (this.source as RsaPssParams).variant)
                    else
                        OutputPrefixes.legacyPrefix(this.extra as Int?)

                return RsaPssKey(this.source as RsaPssParams, this.holder as BigInteger?, prefix, this.extra as Int?)
            } else {
                throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
            }
        }
    }

    /**
     * Attributes that point at a resource go through ColorResources first and fall back to the
     * TypedArray when it returns null; literal colors or missing attributes come from the
     * TypedArray directly.
     */
    fun getColorStateList(i: Int): ColorStateList? {
        return if ((holder as TypedArray).hasValue(i)) {
            val resourceId = (holder as TypedArray).getResourceId(i, 0)
            if (resourceId != 0)
                ColorResources.load(source as Context, resourceId) ?: (holder as TypedArray).getColorStateList(i)
            else
                (holder as TypedArray).getColorStateList(i)
        } else
            (holder as TypedArray).getColorStateList(i)
    }

    /**
     * Same lookup as colors, but a resource reference goes only through DrawableLoader, with no
     * fallback to the TypedArray when it yields null.
     */
    fun getDrawable(i: Int): Drawable? {
        return if ((holder as TypedArray).hasValue(i)) {
            val resourceId = (holder as TypedArray).getResourceId(i, 0)
            if (resourceId != 0)
                DrawableLoader.load(source as Context, resourceId)
            else
                (holder as TypedArray).getDrawable(i)
        } else
            (holder as TypedArray).getDrawable(i)
    }

    /**
     * Returns null unless the attribute is a resource reference; loading goes through the shared
     * DrawableManager and is synchronized on it so concurrent callers take turns.
     */
    fun getCachedDrawable(i: Int): Drawable? {
        if (!(holder!! as TypedArray).hasValue(i)) {
            return null
        } else {
            val resourceId = (holder as TypedArray).getResourceId(i, 0)
            if (resourceId == 0) return null
            val manager = DrawableManager.get()
            val context = source as Context
            return synchronized(manager) {
                manager.loader.loadDrawable(context, resourceId, true)
            }
        }
    }

    /**
     * A missing attribute or one without a resource id returns null, as does a restricted context.
     */
    fun getFont(i: Int, style: Int, callback: FontCallback?): Typeface? {
        val resourceId = (holder as TypedArray).getResourceId(i, 0)
        if (resourceId != 0) {
            // One TypedValue is created on first use and reused by later calls through extra.
            if (this.extra as TypedValue? == null) this.extra = TypedValue()
            val context = this.source as Context
            if (!context.isRestricted) {
                return FontLoader.loadFont(context, resourceId, (this.extra as TypedValue?), style, callback, true, false)
            }
        }
        return null
    }

    /**
     * Keeps the requested bitmap config only when it survives transformations, passes
     * allowHardwareConfig and passes the check on the policy in extra; otherwise it falls back to
     * ARGB_8888.
     */
    fun createRequest(request: LoadRequest, size: Size): DecodeOptions {
        val config = (
                if ((request.transformations.isEmpty() || request.bitmapConfig in BitmapConfigs.TRANSFORMABLE)
                    && allowHardwareConfig(request, request.bitmapConfig)
                    && (extra as v0_2).d(size))
                request.bitmapConfig
                else Bitmap.Config.ARGB_8888
                )

        // The request's repeatCount is used only when both width and height are defined, otherwise
        // 2; premultiplied alpha needs the request flag, no transformations and a config other
        // than ALPHA_8; maxBitmapSize is used only while the callbacks report online, otherwise 4.
        return DecodeOptions(
            request.context,
            config,
            size,
            if ((size.width != Dimensions.UNDEFINED) && (size.height != Dimensions.UNDEFINED)) request.repeatCount else 2,
            RequestUtils.allowRgb565(request),
            request.premultipliedAlpha && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8,
            request.colorSpace,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy,
            request.requestedSize,
            request.placeholderMemoryCacheKey,
            if ((holder as ImageLoaderCallbacks).isOnline) request.maxBitmapSize else 4
        )
    }

    /**
     * Uses source as the context, holder as the event store and extra as the scheduler config.
     */
    fun scheduleJob(
        uploadContext: UploadContext,
        attemptNumber: Int,
        force: Boolean
    ) {
        val config = this.extra as SchedulerConfig
        val context = this.source as Context
        val componentName = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        // The job id is a checksum of the package, backend, priority and extras.
        val adler32 = Adler32()
        // The package name and backend name feed the checksum as UTF-8 bytes, and the priority as
        // four big-endian bytes, so the same context always yields the same job id.
        adler32.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = uploadContext.backendName

        adler32.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val allocate = ByteBuffer.allocate(4)
        val priority = uploadContext.priority
        adler32.update(allocate.putInt(PriorityMapping.toInt(priority)).array())
        val extras = uploadContext.extras
        if (extras != null) {
            adler32.update(extras)
        }
        // The checksum is a 32-bit unsigned value kept in a long; toInt keeps its low 32 bits, so
        // values of 2^31 or more become negative ids.
        val jobId = adler32.getValue().toInt()
        // Without force, a pending job with the same id and an equal or higher attempt number
        // blocks rescheduling; a lower one falls through and the new job replaces it.
        if (!force) {
            val it = jobScheduler.allPendingJobs.iterator()
            while (true) {
                if (!it.hasNext()) {
                    break
                }
                val jobInfo = it.next()
                // A pending job without this extra reads as attempt 0.
                val pendingAttempt = jobInfo.extras.getInt("attemptNumber")
                if (jobInfo.id == jobId) {
                    if (pendingAttempt >= attemptNumber) {
                        Logging.debug(
                            "JobInfoScheduler",
                            "Upload for context %s is already scheduled. Returning...",
                            uploadContext
                        )
                        return
                    }
                    break
                }
            }
        }
        val query = (holder as EventStore).getDatabase().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            arrayOf(backendName, java.lang.String.valueOf(PriorityMapping.toInt(priority)))
        )
        // No row for this backend and priority yields 0; the cursor is closed in finally even when
        // reading throws.
        val nextRequestMs = try {
            if (query.moveToNext()) query.getLong(0) else 0L
        } finally {
            query.close()
        }
        val builder = JobInfo.Builder(jobId, componentName)
        // The delay comes from the config using priority, the backend's next request time and the
        // attempt count; it is computed again with the same arguments for the log line.
        builder.setMinimumLatency(config.getScheduleDelay(priority, nextRequestMs, attemptNumber))
        val set = (config.configs.get(priority) as ConfigValue).flags
        if (set.contains(Flag.NETWORK_UNMETERED)) {
            // 2 and 1 are JobInfo.NETWORK_TYPE_UNMETERED and NETWORK_TYPE_ANY, so jobs without the
            // unmetered flag may run on any network.
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (set.contains(Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (set.contains(Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        // The bundle carries everything the job service needs to rebuild the upload context, with
        // raw extras Base64-encoded in default mode.
        val persistableBundle = PersistableBundle()
        persistableBundle.putInt("attemptNumber", attemptNumber)
        persistableBundle.putString("backendName", backendName)
        persistableBundle.putInt("priority", PriorityMapping.toInt(priority))
        if (extras != null) {
            persistableBundle.putString(
                "extras",
                Base64.encodeToString(
                    extras,
                    0
                )
            )
        }
        builder.setExtras(persistableBundle)
        val objArr = arrayOf<Any?>(
            uploadContext,
            Integer.valueOf(jobId),
            java.lang.Long.valueOf(config.getScheduleDelay(priority, nextRequestMs, attemptNumber)),
            java.lang.Long.valueOf(nextRequestMs),
            Integer.valueOf(attemptNumber)
        )
        val tag = Logging.tag("JobInfoScheduler")
        // 3 is Log.DEBUG, so the message is only formatted when debug logging is enabled for the
        // tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *objArr
                )
            )
        }
        // Scheduling with an existing id replaces that pending job.
        jobScheduler.schedule(builder.build())
    }

    /**
     * Undoes the registration made by the type 1 constructor; extra must still hold the callback
     * or the !! throws.
     */
    override fun shutdown() {
        val connectivityManager = (this.source as ConnectivityManager)
        val callback = (this.extra as ConnectivityCallback?)
        connectivityManager.unregisterNetworkCallback(callback!!)
    }

    /**
     * Type 14 prints the name followed by node values in braces, such as name{1, [2, 3]}; other
     * types use the default form.
     */
    override fun toString(): String {
        return if (this.type == 14) {
            val sb = StringBuilder(32).append((this.source as String?)).append('{')
            // Printing starts after the head, so the head's own value is never shown.
            var node = (this.holder as LinkedValue).next as LinkedValue?
            var firstRun = true
            while (node != null) {
                val value = node.value
                if (!firstRun) sb.append(", ") else firstRun = false
                if (value != null && value.javaClass.isArray) {
                    // Wrapping the value in a one-element array lets deepToString handle primitive
                    // arrays; for an int array of 1 and 2 it gives [[1, 2]], and dropping the
                    // outer brackets leaves [1, 2].
                    val s = Arrays.deepToString(arrayOf(value))
                    sb.append(s, 1, s.length - 1)
                } else {
                    sb.append(value)
                }
                node = node.next as LinkedValue?
            }
            sb.append('}').toString()
        } else {
            super.toString()
        }
    }

    /**
     * Only track type 3 is wrapped; other types are forwarded to the output on every call without
     * caching.
     */
    override fun track(id: Int, trackType: Int): TrackSink? {
        val sparseArray = (extra as SparseArray<Any>)
        val output = source as ExtractorSink
        if (trackType != 3) {
            return output.track(id, trackType)
        } else {
            // Each id gets one wrapper: a second call with the same id returns the cached sink
            // without asking the output again.
            val existing = sparseArray.get(id) as WrappingTrackSink?
            if (existing != null) {
                return existing
            } else {
                val wrapped = WrappingTrackSink(output.track(id, trackType), (holder as WrapperFactory))
                sparseArray.put(id, wrapped)
                return wrapped
            }
        }
    }

    /**
     * Places the pivot at the bottom-right corner, the full measured width and height; a 40 by 200
     * view gets pivot 40,200.
     */
    fun centerPivot() {
        val view = this.source as View
        view.pivotX = view.measuredWidth * 1.0f
        view.pivotY = 1.0f * view.measuredHeight
    }

    /**
     * Logs every call but returns early when extra holds no view; otherwise this holder and the
     * view are passed to a runnable that the activity runs on its UI thread.
     */
    fun hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading")
        val view = this.extra as View? ?: return
        (this.source as Activity).runOnUiThread(com.google.android.gms.internal.play_billing.d0_2(24, this, view))
    }

    fun isNightMode(): Boolean {
        // 0x30 is the night-mode mask and 32 is the night-yes value, so an undefined or day mode
        // returns false.
        return ((this.source as Activity).resources.configuration.uiMode and 0x30) == 32
    }

    companion object {

        /**
         * Uses 0 for the default style resource; the caller owns the resulting TypedArray and must
         * call recycleSafe after reading.
         */
        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, ints: IntArray, i: Int): MultiTypeHolder {
            return MultiTypeHolder(context, context.obtainStyledAttributes(set, ints, i, 0))
        }

        /**
         * Recomputes online state from all networks, trusting isConnected for the network that
         * just changed instead of querying its capabilities; for example losing the only network
         * with isConnected false gives offline.
         */
        @JvmStatic
        fun updateConnectivity(instance: MultiTypeHolder, network: Network?, isConnected: Boolean) {
            val online = (instance.source as ConnectivityManager).allNetworks.any { checkNetwork ->
                val checkExist = if (checkNetwork == network) isConnected
                else {
                    val networkCapabilities = (instance.source as ConnectivityManager).getNetworkCapabilities(checkNetwork)
                    networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                }

                checkExist
            }

            val callbacks = instance.holder as ImageLoaderCallbacks
            // Once the loader behind the callbacks has been collected, the callbacks are disposed
            // instead of updated.
            if (callbacks.loaderRef.get() != null) {
                callbacks.isOnline = online
            } else {
                callbacks.dispose()
            }
        }

        /**
         * Wraps the exception with the request; the first argument is always null.
         */
        @JvmStatic
        fun errorResult(request: LoadRequest, exception: Throwable): FailureResult {
            return FailureResult(null, request, exception)
        }

        @JvmStatic
        fun allowHardwareConfig(request: LoadRequest, config: Bitmap.Config?): Boolean {
            // Hardware bitmaps require hardware acceleration which was added in Android O.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || config != Bitmap.Config.HARDWARE) {
                // Any config other than HARDWARE, and any config below API 26, is always allowed.
                return true
            }

            // Hardware bitmaps are disabled for this request.
            if (!request.allowHardware) return false

            // There's no view target so we can't check for hardware acceleration.
            val target = request.target as? ViewTarget ?: return true

            // Only reached for a hardware config on API 26 or later with hardware allowed and a
            // view target.
            val view = target.view

            // A detached view can't tell whether it's hardware accelerated, so assume it is.
            if (!view.isAttachedToWindow) return true

            // Only allow hardware bitmaps if the view is currently hardware accelerated.
            return view.isHardwareAccelerated

        }
    }
}

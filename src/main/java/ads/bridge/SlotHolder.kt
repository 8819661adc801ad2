/*
 * Keeps four untyped slots (kind, source, value and extra) and reads them differently for each
 * kind that a constructor sets up, so one class can serve as a UI tree applier, a subtitle cue
 * index, a rewindable image source, a notification poster, a reflection field finder, key and
 * parameter builders, a curve point and a task queue. Each method casts the slots to the types its
 * own constructor stored, so calling it on a holder built for another kind fails with a
 * ClassCastException. Methods that share a kind work together through the slots. For example,
 * down, up, move, remove and clearNodes all move through the same root, current node and stack.
 * setKeySize, setTagSize and buildParameters fill and read the same slots in turn.
 */
package ads.bridge

import dramerex.a62
import dramerex.ao_2
import dramerex.jr0
import aead.GcmKey
import aead.GcmParameters
import aead.GcmVariant
import analytics.EventLogger
import analytics.EventReceiver
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.LocationManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.r_2
import androidx.room.j1_2
import appcore.AppInstance
import async.Launcher
import async.Scope
import bytes.ImmutableBytes
import callbacks.ChangeCallback
import captions.CaptionCue
import channels.ChannelHelper
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.r2_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzbn
import com.google.android.gms.internal.measurement.zzkk
import com.google.android.gms.internal.measurement.zzkt
import com.google.android.gms.internal.measurement.zzku
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.ads.mobile.sdk.h5.OnH5AdsEventListener
import com.google.firebase.messaging.FirebaseMessagingService
import com.moloco.sdk.internal.unity_bridge.internal.e_2
import config.CacheClient
import config.FetchHandler
import config.MetadataClient
import config.RealtimeClient
import app.tagged.FieldMath
import crypto.KeyPrefixes
import curve.PartialPoint
import errors.Errors
import factories.StoreFactory
import factory.ObjectSource
import fcm.NotificationHelper
import fcm.NotificationImage
import guards.Guards
import headers.HeaderParsers
import imaging.ImageSource
import imaging.RewindableStream
import inject.InstanceProvider
import installs.InstallationIds
import jobs.ScheduleConfig
import jobs.TaskScheduler
import json.EventSerializer
import json.JsonMap
import layout.LayoutWidget
import layout.WidgetContainer
import logging.Logger
import mac.CmacParameters
import mac.CmacVariant
import measure.WidgetMeasure
import media.ArgChecks
import media.ArraySearch
import messaging.MessageParams
import modifier.ChainNode
import modules.StoreModule
import node.SwitchComparator
import node.TailNode
import node.UiNode
import notifications.NotificationBuilder
import notifications.PictureStyle
import notifications.TextStyle
import persistence.EventStore
import platform.HostView
import pool.BytePool
import prefs.Defaults
import prefs.Registry
import providers.RequestCallback
import providers.SwitchFactory
import providers.SwitchProvider
import rewind.StreamRewinder
import scheduling.SchedulingStore
import secrets.KeyMaterial
import semantics.SemanticsIds
import semantics.SemanticsKeys
import solver.WidgetMeasurer
import storage.StoreHolder
import strings.NumberText
import strings.StringJoin
import subtitles.LongKeyedItem
import theme.DaylightState
import timeline.CueSource
import tree.NodeApplier
import upload.UploadTask
import values.ValueProvider
import vectors.NodeVector
import work.MainThreadRunner
import work.TaskRunner
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.net.MalformedURLException
import java.net.URL
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

// Multi-purpose holder; what the three slots mean depends on [kind].
class SlotHolder(
    @JvmField var kind: Int,
    @JvmField var source: Any?,
    @JvmField var value: Any?,
    @JvmField var extra: Any?
) : NodeApplier<Any?>, RemoteCall<Api.AnyClient, Any?>, CueSource, TaskRunner, EventReceiver, EventLogger, ObjectSource,
    RequestCallback, ImageSource {

    /**
     * Leaves all three slots null, and the flag is ignored; whichever methods are used later must
     * fill the slots first, as setKeySize and setTagSize do for buildParameters.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null, null)

    /**
     * Kind 23 keeps the request name in source, the analytics object in value and the callback
     * list in extra, which is the layout onRequestCompleted reads back.
     */
    constructor(analytics: zzpg, name: String?, callbacks: ArrayList<*>?) : this(23, name, analytics, callbacks)

    /**
     * Kind 3 keeps the listener in source, the flag reader in value and the coroutine scope in
     * extra; sendEvent reads value for the script prefix and extra to launch the script.
     */
    constructor(listener: OnH5AdsEventListener?, flags: jr0, scope: Scope) : this(3, listener, flags, scope)

    /**
     * Sets up the slots for the kinds built only from a number: 5 gets empty lists, 24 gets three
     * blank ten-limb coordinates, and every other number becomes a serial task queue.
     */
    constructor(kind: Int) : this(kind, null, null, null) {
        when (kind) {
            5 -> {
                // value and source point to the same immutable empty list.
                source = Collections.EMPTY_LIST
                value = source
            }
            24 -> {
                // Kind 24 is a point of three ten-limb field elements: source is x, value is y and
                // extra is z, as invertField and fromPartial read them.
                source = LongArray(10)
                value = LongArray(10)
                extra = LongArray(10)
            }
            else -> {
                // value is the waiting queue, extra is the task now running (null when idle) and
                // source runs one task at a time; enqueue relies on all three.
                value = ArrayDeque<a62>()
                extra = null
                val queue = LinkedBlockingQueue<Runnable>()
                // One core thread and a maximum of one thread, so queued runnables execute
                // strictly one after another; the idle thread dies after one second.
                source = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)
            }
        }
    }

    /**
     * Kind 9 indexes subtitle cues: source is an immutable copy of the cues, value holds each
     * cue's start and end side by side, and extra holds every boundary time sorted. For example,
     * cues [0,5) and [2,3) give value [0,5,2,3] and extra [0,2,3,5].
     */
    constructor(cues: ArrayList<*>) : this(9, null, null, null) {
        source = Collections.unmodifiableList(ArrayList(cues))
        // Two slots per cue: cue i's start is at 2i and its end at 2i+1, which getCues depends on.
        value = LongArray(cues.size * 2)
        for (i in 0 until cues.size) {
            val item = cues[i] as LongKeyedItem
            val index = i * 2
            val times = value as LongArray
            times[index] = item.startTime
            times[index + 1] = item.endTime
        }
        // The sorted copy keeps duplicates, so two cues sharing a boundary add two equal entries
        // and getEventTimeCount counts both.
        val times = value as LongArray
        val sorted = Arrays.copyOf(times, times.size)
        extra = sorted
        Arrays.sort(sorted)
    }

    /**
     * Kind 14 keeps a main-looper Handler in value, a runner bound to this holder in extra and the
     * executor wrapper in source.
     */
    constructor(executor: ExecutorService) : this(14, null, null, null) {
        value = Handler(Looper.getMainLooper())
        extra = MainThreadRunner(this, 0)
        source = j1_2(executor, 1)
    }

    /**
     * Kind 25 serves image decoding: source wraps the stream for rewinding, value is the byte pool
     * and extra the header parsers. Both null checks run before any slot is set, so a null
     * argument leaves no half-built holder in use.
     */
    constructor(stream: InputStream, parsers: ArrayList<*>, pool: BytePool) : this(25, null, null, null) {
        Guards.notNull(pool, "Argument must not be null")
        value = pool
        Guards.notNull(parsers, "Argument must not be null")
        extra = parsers
        source = StreamRewinder(stream, pool)
    }

    /**
     * Kind 16: value is a private lock object that logEvent synchronizes on, and source is the
     * target that logEvent forwards to.
     */
    constructor(recorder: MessageParams) : this(16, null, null, null) {
        value = Any()
        source = recorder
    }

    /**
     * Kind 11 keeps only the three views; the layout argument is not stored.
     */
    constructor(layout: CoordinatorLayout, closeButton: ImageButton, titleView: TextView, webView: WebView) :
        this(11, closeButton, titleView, webView)

    /**
     * Kind 27 sets up a realtime config client.
     */
    constructor(
        app: AppInstance,
        installations: InstallationIds,
        fetchHandler: FetchHandler,
        cacheClient: CacheClient,
        context: Context,
        metadataClient: MetadataClient,
        executor: ScheduledExecutorService
    ) : this(27, null, null, null) {
        // The same set is kept in source and handed to the client, so listeners added through
        // source are the ones the client sees.
        val listeners = LinkedHashSet<Any?>()
        source = listeners
        value = RealtimeClient(app, installations, fetchHandler, cacheClient, context, listeners, metadataClient, executor)
        extra = context
    }

    /**
     * Kind 18 is read by showNotification: source is the executor for image downloads, value is
     * the service used as Context and extra is the message parameters.
     */
    constructor(service: FirebaseMessagingService, params: MessageParams, executor: ExecutorService) :
        this(18, executor, service, params)

    /**
     * Kind 28 keeps the context, the location manager and a fresh daylight state.
     */
    constructor(context: Context, locationManager: LocationManager) : this(28, null, null, null) {
        extra = DaylightState()
        source = context
        value = locationManager
    }

    /**
     * Kind 13 drives widget measuring: source is a reusable measure spec, value the root container
     * and extra the scratch list filled by collectFloatingNodes.
     */
    constructor(root: WidgetContainer) : this(13, null, null, null) {
        extra = ArrayList<Any?>()
        source = WidgetMeasure()
        value = root
    }

    /**
     * Kind 21 keeps the name in source, the list in value and the payload in extra. A null list
     * becomes the shared empty list; otherwise value is a read-only view over the caller's list.
     */
    constructor(id: Int, name: String?, list: ArrayList<*>?, payload: ByteArray?) :
        this(21, name, if (list == null) Collections.EMPTY_LIST else Collections.unmodifiableList(list), payload)

    /**
     * Copy constructor for a kind 24 point: each coordinate gets its own ten-limb array, so
     * changing the copy never touches the original.
     */
    constructor(other: SlotHolder) : this(
        24,
        Arrays.copyOf(other.source as LongArray, 10),
        Arrays.copyOf(other.value as LongArray, 10),
        Arrays.copyOf(other.extra as LongArray, 10)
    )

    /**
     * Starts from blank kind 24 arrays and fills them from the partial point through fromPartial.
     */
    constructor(partial: PartialPoint) : this(24) {
        fromPartial(partial, this)
    }

    /**
     * Kind 17 stores the application context, not the passed one, next to the shared defaults and
     * a new registry.
     */
    constructor(context: Context) : this(17, context.applicationContext, Defaults.DEFAULT, Registry())

    /**
     * Kind 6 tree applier: source stays the root, value starts as the root and tracks the current
     * node, and extra is the stack that down and up push and pop.
     */
    constructor(root: UiNode) : this(6, root, root, ArrayList<Any?>())

    /**
     * Accepts a tag size from 10 to 16 bytes inclusive, so 9 or 17 throws and the slot keeps its
     * previous value; buildParameters later reads value as the tag size.
     */
    @Throws(GeneralSecurityException::class)
    fun setTagSize(tagSize: Int) {
        if (tagSize < 10 || 16 < tagSize) {
            throw GeneralSecurityException(NumberText.append(tagSize, "Invalid tag size for AesCmacParameters: "))
        }
        value = tagSize
    }

    /**
     * Applies a given size to a container and then lays out the root kept in value with the given
     * pass.
     */
    fun applyBounds(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        // The minimum sizes are zeroed while the new width and height are set, then put back, with
        // a negative stored minimum such as -1 restored as 0.
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)

        container.minWidth = if (minWidth < 0) 0 else minWidth
        container.minHeight = if (minHeight < 0) 0 else minHeight
        // The root is laid out even when the sized container is not the root itself.
        val root = value as WidgetContainer
        root.pass = pass
        root.layout()
    }

    // Normalizes the projective point (source, value, extra) and encodes it.
    fun invertField(): ByteArray {
        // Every temporary is a fresh ten-limb array, so calling this leaves the point's own
        // coordinates unchanged.
        val recip = LongArray(10)
        val xOut = LongArray(10)
        val yOut = LongArray(10)
        val z = extra as LongArray
        val z2 = LongArray(10)
        val z9 = LongArray(10)
        val z11 = LongArray(10)
        val z2to5 = LongArray(10)
        val z2to10 = LongArray(10)
        val z2to20 = LongArray(10)
        val z2to50 = LongArray(10)
        val z2to100 = LongArray(10)
        val t0 = LongArray(10)
        val t1 = LongArray(10)

        // Builds z raised to 2^255-21 by a fixed chain of squarings and products. z2 is z^2, z9 is
        // z^9 and z11 is z^11; each name such as z2to10 holds z^(2^10-1). In a field of order
        // 2^255-19 this power is 1/z.
        FieldMath.square(z2, z)
        FieldMath.square(t1, z2)
        FieldMath.square(t0, t1)
        FieldMath.mult(z9, t0, z)
        FieldMath.mult(z11, z9, z2)
        // z^22 times z9 gives z2to5 = z^31, which is z^(2^5-1).
        FieldMath.square(t0, z11)
        FieldMath.mult(z2to5, t0, z9)
        // Five squarings of z^31 give z^(2^10-2^5); multiplying by z2to5 gives z2to10 =
        // z^(2^10-1).
        FieldMath.square(t0, z2to5)
        FieldMath.square(t1, t0)
        FieldMath.square(t0, t1)
        FieldMath.square(t1, t0)
        FieldMath.square(t0, t1)
        FieldMath.mult(z2to10, t0, z2to5)
        // Two squarings plus four loop passes of two make ten squarings, giving z^(2^20-2^10) in
        // t1.
        FieldMath.square(t0, z2to10)
        FieldMath.square(t1, t0)
        for (i in 2 until 10 step 2) {
            FieldMath.square(t0, t1)
            FieldMath.square(t1, t0)
        }

        // z2to20 = z^(2^20-1); the next twenty squarings (two, then nine passes of two) give
        // z^(2^40-2^20).
        FieldMath.mult(z2to20, t1, z2to10)
        FieldMath.square(t0, z2to20)
        FieldMath.square(t1, t0)
        for (i in 2 until 20 step 2) {
            FieldMath.square(t0, t1)
            FieldMath.square(t1, t0)
        }

        // t0 = z^(2^40-1); ten squarings follow, so t0 becomes z^(2^50-2^10).
        FieldMath.mult(t0, t1, z2to20)
        FieldMath.square(t1, t0)
        FieldMath.square(t0, t1)
        for (i in 2 until 10 step 2) {
            FieldMath.square(t1, t0)
            FieldMath.square(t0, t1)
        }

        // z2to50 = z^(2^50-1); fifty squarings (two, then twenty-four passes of two) give
        // z^(2^100-2^50).
        FieldMath.mult(z2to50, t0, z2to10)
        FieldMath.square(t0, z2to50)
        FieldMath.square(t1, t0)
        for (i in 2 until 50 step 2) {
            FieldMath.square(t0, t1)
            FieldMath.square(t1, t0)
        }

        // z2to100 = z^(2^100-1); one hundred squarings (two, then forty-nine passes) give
        // z^(2^200-2^100) in t0.
        FieldMath.mult(z2to100, t1, z2to50)
        FieldMath.square(t1, z2to100)
        FieldMath.square(t0, t1)
        for (i in 2 until 100 step 2) {
            FieldMath.square(t1, t0)
            FieldMath.square(t0, t1)
        }

        // t1 = z^(2^200-1); fifty squarings give z^(2^250-2^50).
        FieldMath.mult(t1, t0, z2to100)
        FieldMath.square(t0, t1)
        FieldMath.square(t1, t0)
        for (i in 2 until 50 step 2) {
            FieldMath.square(t0, t1)
            FieldMath.square(t1, t0)
        }

        // t0 = z^(2^250-1); the five squarings below give z^(2^255-2^5).
        FieldMath.mult(t0, t1, z2to50)
        FieldMath.square(t1, t0)
        FieldMath.square(t0, t1)
        FieldMath.square(t1, t0)
        FieldMath.square(t0, t1)
        FieldMath.square(t1, t0)
        // Multiplying by z11 makes the exponent 2^255-32+11 = 2^255-21.
        FieldMath.mult(recip, t1, z11)
        // x/z and y/z give the affine coordinates.
        FieldMath.mult(xOut, source as LongArray, recip)
        FieldMath.mult(yOut, value as LongArray, recip)

        // The 32-byte output is y's encoding. The low bit of x's first byte is XORed into bit 7 of
        // byte 31, so the sign of x goes with y.
        val encoded = FieldMath.toBytes(yOut)
        val last = encoded[31]
        encoded[31] = (((FieldMath.toBytes(xOut)[0].toInt() and 1) shl 7) xor last.toInt()).toByte()
        return encoded
    }

    /**
     * Rebuilds the scratch list in extra with the direct children whose horizontal or vertical
     * dimension behaviour is 3; earlier contents are dropped first.
     */
    fun collectFloatingNodes(container: WidgetContainer) {
        val list = extra as ArrayList<Any?>
        list.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children[i] as LayoutWidget
            val behaviors = widget.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                list.add(widget)
            }
        }
        // Marks the container's dependency graph dirty once, even when no child matched.
        container.dependencyGraph.dirty = true
    }

    /**
     * Finds the first field of clazz whose type matches, using the filter cached in value and
     * reused across calls. Under the ReflectionLock monitor, callers never see another thread's
     * type in that filter.
     */
    fun findFieldOfType(clazz: Class<*>, type: Class<*>): Field? {
        return synchronized(ReflectionLock::class.java) {
            // The filter is created on first use; later calls only change its type, so its other
            // settings carry over between calls.
            if (value as FieldFilter? == null) {
                value = FieldFilter()
            }
            val filter = value as FieldFilter
            filter.type = type
            findField(clazz, filter)
        }
    }

    /**
     * Returns the first field that matches the filter, or null if none does. The shared list in
     * extra is cleared on each call, so the list, though not the returned Field, is overwritten by
     * the next lookup.
     */
    fun findField(clazz: Class<*>, filter: FieldFilter): Field? {
        synchronized(ReflectionLock::class.java) {
            if (extra as ArrayList<*>? == null) {
                extra = ArrayList<Field>()
            }
            val found = extra as ArrayList<Field>
            // Clearing first matters because findFields only appends.
            found.clear()
            findFields(clazz, filter, found)
            if (found.isEmpty()) {
                return null
            }
            return found[0]
        }
    }

    /**
     * Appends the matching fields of clazz to list through the FieldCache in source. This locks on
     * the SlotHolder class, a different monitor from the ReflectionLock one used by the two
     * methods above.
     */
    fun findFields(clazz: Class<*>, filter: FieldFilter, list: ArrayList<Field>) {
        synchronized(SlotHolder::class.java) {
            // The cache is created once with the values 8 and false, and then reused.
            if (source as FieldCache? == null) {
                source = FieldCache(8, false)
            }
            val cache = source as FieldCache
            // skipCount is copied from the filter on every call, because collectFields counts it
            // down; without the copy, a second lookup would start with the skips already used up.
            cache.filter = filter
            cache.skipCount = filter.skipCount
            collectFields(clazz, cache, list)
        }
    }

    /**
     * Serializes the payload to JSON and runs it as a script on the scope kept in extra. The
     * script text is the prefix read from the flag reader (the given function literal as the
     * default), then ("h5adsEvent", json);. For example, a payload becomes prefix("h5adsEvent",
     * {...});, which calls that function with the message name and the parameters.
     */
    fun sendEvent(payload: JsonMap) {
        val json = EventSerializer().serialize(payload)
        val script = StringJoin.concat(
            (value as jr0).a(
                "gads:h5ads:afma_prefix",
                "(window.AFMA_ReceiveMessage||function(msg,params){\nwindow.h5_iframe.contentWindow.postMessage({\nmessageName:'receive_message_action',\nparameters:{messageName:msg,parameters:params}},\n'*');\n})",
                ao_2.`a$6`
            ) as String,
            "(\"h5adsEvent\", ",
            json,
            ");"
        )
        // The script is launched asynchronously, so sendEvent returns before it runs and reports
        // no result.
        Launcher.launch(extra as Scope, null, r_2(this, script, null, 11), 3)
    }

    /**
     * Moves count children of the root held in value from index from to index to, one child at a
     * time, invoking the change callback after each removal and each insertion.
     */
    override fun move(from: Int, to: Int, count: Int) {
        val root = value as UiNode
        val children = root.children
        // Equal indices are a no-op and skip the invalidations below as well.
        if (from == to) {
            return
        }
        for (offset in 0 until count) {
            // When moving forward (from < to), each pass removes at from and inserts at
            // to+count-2. For [A,B,C,D,E] with from=0, to=3 and count=2 this gives [B,C,D,A,E] and
            // then [C,D,A,B,E]. When moving backward, both indices advance by the pass number.
            val fromIndex = if (from > to) from + offset else from
            val toIndex = if (from > to) to + offset else to + count - 2
            val vector = children.vector as NodeVector
            val onChanged = children.onChanged as ChangeCallback
            val moved = vector.removeAt(fromIndex)
            onChanged.invoke()
            (children.vector as NodeVector).add(toIndex, moved)
            onChanged.invoke()
        }
        // Child order, measurement and layout are invalidated once, after all moves.
        root.invalidateChildOrder()
        root.requestRemeasure()
        root.requestRelayout()
    }

    /**
     * Removes count children starting at index from the root in value, working from the last index
     * down to the first so the indices not yet removed stay valid.
     */
    override fun remove(index: Int, count: Int) {
        val root = value as UiNode
        val children = root.children
        // A negative count goes to Errors.fail; a count of zero makes current = index-1, so the
        // loop below never runs.
        if (count < 0) {
            Errors.fail("count ($count) must be greater than 0")
        }
        // For example, index=2 and count=3 remove positions 4, 3 and 2, in that order.
        var current = count + index - 1
        if (index <= current) {
            while (true) {
                root.onChildRemoved((children.vector as NodeVector).content[current] as UiNode)
                (children.vector as NodeVector).removeAt(current)
                (children.onChanged as ChangeCallback).invoke()
                // The loop ends only when it reaches index, so the stop test must come after the
                // removal.
                if (current == index) {
                    return
                }
                current--
            }
        }
    }

    // Nodes are attached bottom-up only.
    override fun insertTopDown(index: Int, instance: Any?) {
    }

    override fun current(): Any? {
        return value
    }

    /**
     * Attaches under the current node in value, not under the root; down and up decide which node
     * that is.
     */
    override fun insertBottomUp(index: Int, instance: Any?) {
        (value as UiNode).insertAt(index, instance as UiNode)
    }

    /**
     * Decodes from the start of the buffered stream.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val stream = (source as StreamRewinder).stream as RewindableStream
        // Resetting is needed because the header parsers in getImageType and getImageOrientation
        // read from the same stream first.
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    /**
     * Builds a new object on each call from the providers stored in the slots: kind 20 gives an
     * UploadTask, and every other kind gives a TaskScheduler.
     */
    override fun get(): Any? {
        when (kind) {
            20 -> {
                val timeSource = SwitchProvider(11)
                val timeFactory = SwitchFactory(11)
                val store = (source as StoreFactory).get() as EventStore
                val holder = (value as StoreModule).get() as StoreHolder
                val values = (extra as ValueProvider).get() as ValueProvider
                return UploadTask(timeSource, timeFactory, store, holder, values)
            }
            else -> {
                val context = (source as InstanceProvider).get() as Context
                val store = (value as InstanceProvider).get() as SchedulingStore
                val config = (extra as SwitchProvider).get() as ScheduleConfig
                return TaskScheduler(0, context, store, config)
            }
        }
    }

    /**
     * Returns the cues active at timeUs, where a cue counts when start <= timeUs < end. A cue
     * [2,5) is active at 2 but not at 5. Cues with a set line come first, in list order, and are
     * returned as they are.
     */
    override fun getCues(timeUs: Long): List<Any?> {
        val items = source as List<*>
        val active = ArrayList<Any?>()
        val unpositioned = ArrayList<LongKeyedItem>()
        for (i in 0 until items.size) {
            val times = value as LongArray
            val index = i * 2
            // The start and end for cue i are read from the pair at 2i in value.
            if (times[index] <= timeUs && timeUs < times[index + 1]) {
                val item = items[i] as LongKeyedItem
                val cue = item.cue
                // Cues whose line is this sentinel value are put aside and given lines below.
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(item)
                } else {
                    active.add(cue)
                }
            }
        }
        // Unpositioned cues are ordered by the comparator and then given lines -1, -2 and so on,
        // with line type 1, in that order, so they stack without overlapping.
        Collections.sort(unpositioned, SwitchComparator(7))
        for (i in 0 until unpositioned.size) {
            val cue = unpositioned[i].cue
            active.add(
                CaptionCue(
                    cue.text,
                    cue.textAlignment,
                    cue.multiRowAlignment,
                    cue.bitmap,
                    (-1 - i).toFloat(),
                    1,
                    cue.lineAnchor,
                    cue.position,
                    cue.positionAnchor,
                    cue.textSizeType,
                    cue.textSize,
                    cue.size,
                    cue.bitmapHeight,
                    cue.windowColorSet,
                    cue.windowColor,
                    cue.verticalType,
                    cue.shearDegrees
                )
            )
        }
        // Returns an empty list when no cue is active.
        return active
    }

    /**
     * Indexes the sorted boundary times in extra; ArgChecks rejects an index below 0 or at or past
     * the count.
     */
    override fun getEventTime(index: Int): Long {
        val times = extra as LongArray
        ArgChecks.checkArgument(index >= 0)
        ArgChecks.checkArgument(index < times.size)
        return times[index]
    }

    override fun getEventTimeCount(): Int {
        return (extra as LongArray).size
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = extra as LongArray
        // The search runs over the sorted boundaries; an index equal to the array length means no
        // later boundary exists, which is reported as -1.
        val index = ArraySearch.ceilIndex(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * Fixes the mark limit at the buffer's current size, so the stream stops growing its buffer
     * for later marks; the stream's own lock is held during the write.
     */
    override fun stopGrowingBuffers() {
        val stream = (source as StreamRewinder).stream as RewindableStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * Writes the name in value and a callback built from source and the listener holder in extra
     * into the service's parcel, then sends it with code 28. The completion source passed in is
     * not used here, so it is settled only through the callback.
     */
    override fun accept(client: Api.AnyClient, completion: TaskCompletionSource<Any?>) {
        val service: zzbl = (client as zzku).getService() as zzkt
        val callback = r2_2(source as zzkk, extra as ListenerHolder<*>)
        val name = value as String
        val parcel = service.K0()
        parcel.writeString(name)
        zzbn.c(parcel, callback)
        service.L0(parcel, 28)
    }

    /**
     * Pushes the current node onto the stack in extra and makes node current; up undoes it.
     */
    override fun down(node: Any?) {
        (extra as ArrayList<Any?>).add(value)
        value = node
    }

    /**
     * Prepares an attached node for reuse: re-adds or resets its interop view, detaches its
     * modifier chain if it was not deactivated, gives it a new semantics id, re-attaches the chain
     * and asks for remeasure. A node that is not attached goes to Errors.fail.
     */
    override fun reuse() {
        val node = value as UiNode
        val chain = node.nodes
        if (!node.isAttached()) {
            Errors.fail("onReuse is only expected on attached node")
        }
        // If the view has lost its holder parent it is added back; if it is still attached there,
        // only the holder's reset runs.
        val holder = node.interopViewHolder
        if (holder != null) {
            val view = holder.view
            if (view.parent !== holder) {
                holder.addView(view)
            } else {
                holder.reset.invoke()
            }
        }
        node.layoutPending = false
        // A deactivated node already went through detach, so only the flag is cleared. Otherwise
        // the chain is detached here in three full passes.
        if (node.deactivated) {
            node.deactivated = false
        } else {
            // Each pass walks from the tail up through parent links and touches only attached
            // entries. All resets finish before any detach callback runs, and all detach callbacks
            // finish before any entry is marked detached.
            val tail: ChainNode? = chain.tail as TailNode?
            var current = tail
            while (current != null) {
                if (current.attached) {
                    current.reset()
                }
                current = current.parent
            }
            current = tail
            while (current != null) {
                if (current.attached) {
                    current.runDetachLifecycle()
                }
                current = current.parent
            }
            current = tail
            while (current != null) {
                if (current.attached) {
                    current.markAsDetached()
                }
                current = current.parent
            }
        }
        // The new id comes from a shared atomic counter, so a reused node never keeps its old id.
        val oldId = node.semanticsId
        node.semanticsId = SemanticsIds.counter.addAndGet(1)
        val owner = node.owner
        if (owner != null) {
            val hostView = owner as HostView
            // The host's node map is re-keyed from the old id to the new one, so lookups by the
            // old id no longer find this node.
            hostView.getLayoutNodes().remove(oldId)
            hostView.getLayoutNodes().set(node.semanticsId, node)
        }
        // Every entry from the head down through child links is prepared for reuse before the
        // chain as a whole is marked attached.
        var head = chain.head as ChainNode?
        while (head != null) {
            head.prepareForReuse()
            head = head.child
        }
        chain.markAsAttached()
        if (chain.has(8)) {
            node.invalidateSemantics()
        }
        UiNode.scheduleRemeasure(node)
        val currentOwner = node.owner
        if (currentOwner != null) {
            val hostView = currentOwner as HostView
            if (HostView.autofillSupported()) {
                val tracker = hostView.autofillTracker
                if (tracker != null) {
                    val trackerView = tracker.view
                    val notifier = tracker.notifier
                    val trackedIds = tracker.trackedIds
                    // The autofill tracker drops the old id with a false notice, then adds the new
                    // id with a true notice only if the node's collapsed semantics still contain
                    // the tracked key.
                    if (trackedIds.remove(oldId)) {
                        notifier.notifyTracked(trackerView, oldId, false)
                    }
                    val config = node.collapsedSemantics()
                    if (config != null && config.props.contains(SemanticsKeys.tracked)) {
                        trackedIds.add(node.semanticsId)
                        notifier.notifyTracked(trackerView, node.semanticsId, true)
                    }
                }
            }
            // The host's rect manager is updated for the node after the id change.
            hostView.getRectManager().update(node, true)
        }
    }

    /**
     * Rewinds the shared stream and lets the header parsers work out the orientation, borrowing
     * buffers from the pool in value.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val parsers = extra as List<ImageHeaderParser>
        val stream = (source as StreamRewinder).stream as RewindableStream
        stream.reset()
        return HeaderParsers.getOrientation(parsers, stream, value as BytePool)
    }

    /**
     * Restores the node saved by the matching down. An up without a matching down would remove
     * from an empty list and throw.
     */
    override fun up() {
        val stack = extra as ArrayList<Any?>
        value = stack.removeAt(stack.size - 1)
    }

    /**
     * Forwards the result to the analytics object in value, adding true, the name in source and
     * the callback list in extra; the url argument is not passed on.
     */
    override fun onRequestCompleted(
        url: String?,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: MutableMap<String, MutableList<String>>?
    ) {
        (value as zzpg).z(true, status, error, body, source as String, extra as ArrayList<Any?>, headers)
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        val parsers = extra as List<ImageHeaderParser>
        val stream = (source as StreamRewinder).stream as RewindableStream
        stream.reset()
        return HeaderParsers.getType(parsers, stream, value as BytePool)
    }

    /**
     * Counts down the latch that logEvent is waiting on, but only for events named "_ae" and only
     * while a latch is set; any other event, or an event with no wait in progress, is ignored.
     */
    override fun onEvent(params: Bundle?, name: String?) {
        val latch = extra as CountDownLatch?
        if (latch != null && "_ae" == name) {
            latch.countDown()
        }
    }

    /**
     * Builds a GCM key from the parameters in source, the key material in value and the optional
     * id in extra. It throws if either of the first two is missing, if the key length differs from
     * the parameters' key size, or if an id is present without being required (or required without
     * being present).
     */
    @Throws(GeneralSecurityException::class)
    fun buildKey(): GcmKey {
        val parameters = source as GcmParameters?
        if (parameters != null) {
            val keyMaterial = value as KeyMaterial?
            if (keyMaterial != null) {
                // For example, parameters for 32-byte keys with 16 bytes of material fail here.
                if (parameters.keySizeBytes != (keyMaterial.bytes as ImmutableBytes).data.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                if (parameters.hasIdRequirement() && extra as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (!(source as GcmParameters).hasIdRequirement() && extra as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                // The output prefix follows the variant: empty for NO_PREFIX, and built from the
                // id for LEGACY and TINK. Those two branches cast extra to Int, which the id
                // checks above have made sure is set.
                val variant = (source as GcmParameters).variant
                val prefix: ImmutableBytes
                if (variant == GcmVariant.NO_PREFIX) {
                    prefix = KeyPrefixes.EMPTY
                } else if (variant == GcmVariant.LEGACY) {
                    prefix = KeyPrefixes.legacy(extra as Int)
                } else {
                    if (variant != GcmVariant.TINK) {
                        throw IllegalStateException("Unknown AesGcmParameters.Variant: " + (source as GcmParameters).variant)
                    }
                    prefix = KeyPrefixes.tink(extra as Int)
                }
                return GcmKey(source as GcmParameters, value as KeyMaterial, prefix, extra as Int?)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Forwards the event and then blocks for up to 500 ms until onEvent receives "_ae" on this
     * holder. It returns either way, so a missing callback only costs the wait.
     */
    override fun logEvent(params: Bundle?) {
        // Locking on value serializes callers, so one call's latch in extra is never replaced by
        // another call's latch before the wait ends.
        synchronized(value!!) {
            val logger = Logger.instance
            logger.debug("Logging event _ae to Firebase Analytics with params $params")
            // The latch is set before forwarding, so an "_ae" callback that arrives during the
            // forward call is still counted.
            extra = CountDownLatch(1)
            (source as MessageParams).logEvent(params)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                if ((extra as CountDownLatch).await(500, TimeUnit.MILLISECONDS)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            // Cleared after the wait, so an "_ae" that arrives late finds no latch and is ignored.
            extra = null
        }
    }

    /**
     * Builds CMAC parameters from the key size in source, the tag size in value and the variant in
     * extra, naming the first of them that is still null. setKeySize and setTagSize fill the first
     * two after checking them.
     */
    @Throws(GeneralSecurityException::class)
    fun buildParameters(): CmacParameters {
        val keySize = source as Int?
        if (keySize == null) {
            throw GeneralSecurityException("key size not set")
        }
        if (value as Int? == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if (extra as CmacVariant? == null) {
            throw GeneralSecurityException("variant not set")
        }
        return CmacParameters(keySize, value as Int, extra as CmacVariant)
    }

    /**
     * Kind 19 prints only the parts that are set, for example "NavDeepLinkRequest{ uri=...
     * action=... }"; every other kind uses the default text.
     */
    override fun toString(): String {
        when (kind) {
            19 -> {
                val mimeType = extra as String?
                val action = value as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = source as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Resets the applier: empties the stack, makes the root current again, reports each child
     * removed from last to first, and then clears the vector with a single change callback.
     */
    fun clearNodes() {
        (extra as ArrayList<*>).clear()
        value = source
        val root = source as UiNode
        val children = root.children
        val vector = children.vector as NodeVector
        for (index in vector.size - 1 downTo 0) {
            root.onChildRemoved(vector.content[index] as UiNode)
        }
        vector.clear()
        (children.onChanged as ChangeCallback).invoke()
    }

    /**
     * Posts a notification built from the message parameters in extra and returns true. It returns
     * true without posting when the no-UI flag is set. It returns false without posting when the
     * device is not in keyguard-restricted input mode and this process reports importance 100.
     */
    fun showNotification(): Boolean {
        if ((extra as MessageParams).getBoolean("gcm.n.noui")) {
            return true
        }
        val context: Context = value as FirebaseMessagingService
        // In keyguard-restricted input mode the process check is skipped and the notification is
        // always built.
        if (!(context.getSystemService("keyguard") as KeyguardManager).inKeyguardRestrictedInputMode()) {
            val myPid = android.os.Process.myPid()
            val runningAppProcesses = (context.getSystemService("activity") as ActivityManager).runningAppProcesses
            if (runningAppProcesses != null) {
                for (info in runningAppProcesses) {
                    if (info.pid == myPid) {
                        if (info.importance == 100) {
                            return false
                        }
                        break
                    }
                }
            }
        }

        // The image download, if any, starts on the executor in source now, so it runs while the
        // rest of the notification is built; the result is waited on near the end.
        val imageUrl = (extra as MessageParams).getString("gcm.n.image")
        val image: NotificationImage?
        if (!TextUtils.isEmpty(imageUrl)) {
            image = try {
                NotificationImage(URL(imageUrl))
            } catch (e: MalformedURLException) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: $imageUrl")
                null
            }
        } else {
            image = null
        }
        // A bad URL is logged and leaves image null, so the notification is shown without a
        // picture.
        if (image != null) {
            val executor = source as ExecutorService
            val completion = TaskCompletionSource<Any?>()
            image.future = executor.submit(e_2(13, image, completion))
            image.task = completion.task
        }

        val serviceContext: Context = value as FirebaseMessagingService
        val params = extra as MessageParams
        val packageManager = serviceContext.packageManager
        val packageName = serviceContext.packageName
        var metaData: Bundle? = null
        try {
            // Manifest metadata supplies the default channel, icon and color. If the package
            // lookup fails or no metadata exists, an empty bundle is used and every default lookup
            // falls back.
            val applicationInfo = packageManager.getApplicationInfo(packageName, 128)
            if (applicationInfo != null) {
                metaData = applicationInfo.metaData
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("FirebaseMessaging", "Couldn't get own application info: $e")
        }
        if (metaData == null) {
            metaData = Bundle.EMPTY
        }
        val settings: Bundle = metaData!!

        // The channel is null below API 26 or when the app targets below 26. Otherwise the order
        // is: the requested channel if it was created, then the manifest default if it was
        // created, then the fallback channel, which is created here on first use.
        val requestedChannel = params.getString("gcm.n.android_channel_id")
        val channelId: String? = run channel@{
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    if (serviceContext.packageManager.getApplicationInfo(serviceContext.packageName, 0).targetSdkVersion < 26) {
                        return@channel null
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    return@channel null
                }
                val notificationManager = serviceContext.getSystemService(NotificationManager::class.java)
                if (!TextUtils.isEmpty(requestedChannel)) {
                    if (notificationManager.getNotificationChannel(requestedChannel) != null) {
                        return@channel requestedChannel
                    }
                    Log.w(
                        "FirebaseMessaging",
                        "Notification Channel requested (" + requestedChannel
                            + ") has not been created by the app. Manifest configuration, or default, value will be used."
                    )
                }
                val manifestChannel = settings.getString("com.google.firebase.messaging.default_notification_channel_id")
                if (!TextUtils.isEmpty(manifestChannel)) {
                    if (notificationManager.getNotificationChannel(manifestChannel) != null) {
                        return@channel manifestChannel
                    }
                    Log.w(
                        "FirebaseMessaging",
                        "Notification Channel set in AndroidManifest.xml has not been created by the app. Default value will be used."
                    )
                } else {
                    Log.w(
                        "FirebaseMessaging",
                        "Missing Default Notification Channel metadata in AndroidManifest. Default value will be used."
                    )
                }
                // The fallback channel's label comes from the app's string resource, or "Misc" if
                // that resource is missing.
                if (ChannelHelper.getFallbackChannel(notificationManager) == null) {
                    val identifier = serviceContext.resources
                        .getIdentifier("fcm_fallback_notification_channel_label", "string", serviceContext.packageName)
                    val label: String
                    if (identifier == 0) {
                        Log.e(
                            "FirebaseMessaging",
                            "String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name."
                        )
                        label = "Misc"
                    } else {
                        label = serviceContext.getString(identifier)
                    }
                    notificationManager.createNotificationChannel(ChannelHelper.createFallbackChannel(label))
                }
                return@channel "fcm_fallback_notification_channel"
            }
            null
        }

        // Shared counter, so each PendingIntent made here gets a new request code and does not
        // replace an earlier one.
        val requestCodes = NotificationHelper.requestCodes
        val resourcePackage = serviceContext.packageName
        val resources = serviceContext.resources
        val appPackageManager = serviceContext.packageManager
        // Title and body are looked up as localized strings and passed through limitLength before
        // they are set; the body also becomes big-text style, which an image style set later
        // replaces.
        val builder = NotificationBuilder(serviceContext, channelId)
        val title = params.getLocalizedString(resources, resourcePackage, "gcm.n.title")
        if (!TextUtils.isEmpty(title)) {
            builder.title = NotificationBuilder.limitLength(title)
        }
        val body = params.getLocalizedString(resources, resourcePackage, "gcm.n.body")
        if (!TextUtils.isEmpty(body)) {
            builder.text = NotificationBuilder.limitLength(body)
            val style = TextStyle()
            style.bigText = NotificationBuilder.limitLength(body)
            builder.setStyle(style)
        }

        // Icon order: the named drawable, then the named mipmap, then the manifest default, then
        // the app's own icon, and finally the system default app icon. Each candidate must be
        // non-zero and pass isValidIcon.
        val iconName = params.getString("gcm.n.icon")
        var icon = 0
        run icon@{
            if (!TextUtils.isEmpty(iconName)) {
                icon = resources.getIdentifier(iconName, "drawable", resourcePackage)
                if (icon != 0 && NotificationHelper.isValidIcon(resources, icon)) {
                    return@icon
                }
                icon = resources.getIdentifier(iconName, "mipmap", resourcePackage)
                if (icon != 0 && NotificationHelper.isValidIcon(resources, icon)) {
                    return@icon
                }
                Log.w("FirebaseMessaging", "Icon resource $iconName not found. Notification will use default icon.")
            }
            icon = settings.getInt("com.google.firebase.messaging.default_notification_icon", 0)
            if (icon == 0 || !NotificationHelper.isValidIcon(resources, icon)) {
                try {
                    icon = appPackageManager.getApplicationInfo(resourcePackage, 0).icon
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w("FirebaseMessaging", "Couldn't get own application info: $e")
                }
            }
            if (icon == 0 || !NotificationHelper.isValidIcon(resources, icon)) {
                icon = android.R.drawable.sym_def_app_icon
            }
        }
        builder.notification.icon = icon

        // sound2 is preferred over sound. A name that is not "default" and matches a raw resource
        // plays that file; any other non-empty name, including an unknown one, falls back to the
        // default URI from RingtoneManager.
        var sound = params.getString("gcm.n.sound2")
        if (TextUtils.isEmpty(sound)) {
            sound = params.getString("gcm.n.sound")
        }
        val soundUri: Uri? = if (TextUtils.isEmpty(sound)) {
            null
        } else if ("default" != sound && resources.getIdentifier(sound, "raw", resourcePackage) != 0) {
            Uri.parse("android.resource://$resourcePackage/raw/$sound")
        } else {
            RingtoneManager.getDefaultUri(2)
        }
        if (soundUri != null) {
            val notification = builder.notification
            notification.sound = soundUri
            notification.audioStreamType = -1
            notification.audioAttributes = AudioAttributes.Builder().setContentType(4).setUsage(5).build()
        }

        // The tap target is click_action sent to this package if set, otherwise link_android or
        // link opened with VIEW, otherwise the app's launch intent. With none of these there is no
        // content intent.
        val clickAction = params.getString("gcm.n.click_action")
        val intent: Intent?
        if (!TextUtils.isEmpty(clickAction)) {
            intent = Intent(clickAction)
            intent.setPackage(resourcePackage)
            intent.flags = 268435456
        } else {
            var link = params.getString("gcm.n.link_android")
            if (TextUtils.isEmpty(link)) {
                link = params.getString("gcm.n.link")
            }
            val linkUri = if (!TextUtils.isEmpty(link)) Uri.parse(link) else null
            if (linkUri != null) {
                intent = Intent("android.intent.action.VIEW")
                intent.setPackage(resourcePackage)
                intent.data = linkUri
            } else {
                intent = appPackageManager.getLaunchIntentForPackage(resourcePackage)
                if (intent == null) {
                    Log.w("FirebaseMessaging", "No activity found to launch app")
                }
            }
        }
        val contentIntent: PendingIntent?
        if (intent == null) {
            contentIntent = null
        } else {
            intent.addFlags(67108864)
            // The message data is copied into the intent's extras without keys starting with
            // google.c., gcm.n. or gcm.notification.
            val data = params.data as Bundle
            val extras = Bundle(data)
            for (key in data.keySet()) {
                if (key.startsWith("google.c.") || key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                    extras.remove(key)
                }
            }
            intent.putExtras(extras)
            // Analytics data is added only when google.c.a.e is true; the same flag also decides
            // below whether a dismiss intent is made.
            if (params.getBoolean("google.c.a.e")) {
                intent.putExtra("gcm.n.analytics_data", params.getAnalyticsData())
            }
            contentIntent = PendingIntent.getActivity(serviceContext, requestCodes.incrementAndGet(), intent, 1140850688)
        }
        builder.contentIntent = contentIntent

        val deleteIntent: PendingIntent?
        if (!params.getBoolean("google.c.a.e")) {
            deleteIntent = null
        } else {
            // The dismiss intent is wrapped in a RECEIVE broadcast to this package under
            // wrapped_intent, so swiping the notification away delivers it.
            val dismissIntent = Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS").putExtras(params.getAnalyticsData())
            deleteIntent = PendingIntent.getBroadcast(
                serviceContext,
                requestCodes.incrementAndGet(),
                Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(serviceContext.packageName)
                    .putExtra("wrapped_intent", dismissIntent),
                1140850688
            )
        }
        if (deleteIntent != null) {
            builder.notification.deleteIntent = deleteIntent
        }

        // A color string that fails to parse is logged and treated like a missing one, so the
        // manifest color resource is used, and with no valid resource no color is set.
        val colorName = params.getString("gcm.n.color")
        var color: Int? = null
        if (!TextUtils.isEmpty(colorName)) {
            try {
                color = Color.parseColor(colorName)
            } catch (e: IllegalArgumentException) {
                Log.w("FirebaseMessaging", "Color is invalid: $colorName. Notification will use default color.")
            }
        }
        if (color == null) {
            val colorRes = settings.getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (colorRes != 0) {
                color = try {
                    serviceContext.getColor(colorRes)
                } catch (e: Resources.NotFoundException) {
                    Log.w("FirebaseMessaging", "Cannot find the color resource referenced in AndroidManifest.")
                    null
                }
            }
        }
        if (color != null) {
            builder.color = color
        }
        // The notification cancels itself on tap unless gcm.n.sticky is true.
        builder.setAutoCancel(!params.getBoolean("gcm.n.sticky"))
        builder.localOnly = params.getBoolean("gcm.n.local_only")
        val ticker = params.getString("gcm.n.ticker")
        if (ticker != null) {
            builder.notification.tickerText = NotificationBuilder.limitLength(ticker)
        }

        // Out-of-range values are dropped, not clamped: priority must be -2 to 2, visibility -1 to
        // 1 and count at least 0. A priority of 3 leaves the builder default.
        var priority = params.getInteger("gcm.n.notification_priority")
        if (priority != null) {
            if (priority < -2 || priority > 2) {
                Log.w("FirebaseMessaging", "notificationPriority is invalid $priority. Skipping setting notificationPriority.")
                priority = null
            }
        }
        if (priority != null) {
            builder.priority = priority
        }
        var visibility = params.getInteger("gcm.n.visibility")
        if (visibility != null) {
            if (visibility < -1 || visibility > 1) {
                Log.w("NotificationParams", "visibility is invalid: $visibility. Skipping setting visibility.")
                visibility = null
            }
        }
        if (visibility != null) {
            builder.visibility = visibility
        }
        var count = params.getInteger("gcm.n.notification_count")
        if (count != null) {
            if (count < 0) {
                Log.w("FirebaseMessaging", "notificationCount is invalid: $count. Skipping setting notificationCount.")
                count = null
            }
        }
        if (count != null) {
            builder.number = count
        }

        // An event time shows the when field with that time.
        val eventTime = params.getEventTime()
        if (eventTime != null) {
            builder.showWhen = true
            builder.notification.`when` = eventTime
        }
        val vibrateTimings = params.getVibrateTimings()
        if (vibrateTimings != null) {
            builder.notification.vibrate = vibrateTimings
        }
        val lightSettings = params.getLightSettings()
        if (lightSettings != null) {
            val argb = lightSettings[0]
            val onMs = lightSettings[1]
            val offMs = lightSettings[2]
            val notification = builder.notification
            notification.ledARGB = argb
            notification.ledOnMS = onMs
            notification.ledOffMS = offMs
            // Bit 0 of flags is set only when both the on and off times are non-zero, and the
            // other bits stay as they were; on=500, off=0 clears it.
            notification.flags = (if (onMs != 0 && offMs != 0) 1 else 0) or (1.inv() and notification.flags)
        }
        // The default flags are combined as 1 for sound, 2 for vibration and 4 for lights, so all
        // three together give 7.
        var defaults = if (params.getBoolean("gcm.n.default_sound")) 1 else 0
        if (params.getBoolean("gcm.n.default_vibrate_timings")) {
            defaults = defaults or 2
        }
        if (params.getBoolean("gcm.n.default_light_settings")) {
            defaults = defaults or 4
        }
        val notification = builder.notification
        notification.defaults = defaults
        // Default lights also set bit 0 of flags, even when the light settings above had cleared
        // it.
        if ((defaults and 4) != 0) {
            notification.flags = notification.flags or 1
        }

        val notificationTag = params.getString("gcm.n.tag")
        // Without a tag, the uptime timestamp makes each tag unique, so every message adds a
        // notification. A given tag replaces the earlier notification with the same tag, because
        // the id is always 0.
        val tag = if (TextUtils.isEmpty(notificationTag)) "FCM-Notification:" + SystemClock.uptimeMillis() else notificationTag
        if (image != null) {
            try {
                val task = image.task
                // Waits up to five seconds for the download that started earlier; a null bitmap
                // still installs the picture style with no picture.
                Preconditions.g(task)
                val bitmap = Tasks.await(task, 5L, TimeUnit.SECONDS) as Bitmap?
                val largeIcon: IconCompat?
                if (bitmap == null) {
                    largeIcon = null
                } else {
                    val reduced = NotificationCompat.reduceLargeIconSize(builder.context, bitmap)
                    largeIcon = IconCompat(1)
                    largeIcon.b = reduced
                }
                builder.largeIcon = largeIcon
                val style = PictureStyle()
                val picture: IconCompat?
                if (bitmap == null) {
                    picture = null
                } else {
                    picture = IconCompat(1)
                    picture.b = bitmap
                }
                style.picture = picture
                // The big-picture style hides the large icon when expanded.
                style.bigLargeIcon = null
                style.bigLargeIconSet = true
                builder.setStyle(style)
            } catch (e: ExecutionException) {
                Log.w("FirebaseMessaging", "Failed to download image: " + e.cause)
            } catch (e: InterruptedException) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it")
                image.close()
                Thread.currentThread().interrupt()
            } catch (e: TimeoutException) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it")
                image.close()
            }
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Showing notification")
        }
        ((value as FirebaseMessagingService).getSystemService("notification") as NotificationManager)
            .notify(tag, 0, builder.build())
        // Reaching here always means the notification was posted.
        return true
    }

    /**
     * Fills the reusable spec in source from the widget, runs the measurer, copies the measured
     * size and baseline back, and returns whether the measurer asked for a solver pass.
     */
    fun measure(strategy: Int, widget: LayoutWidget, measurer: WidgetMeasurer): Boolean {
        val spec = source as WidgetMeasure
        val behaviors = widget.dimensionBehaviors
        val resolvedDefaults = widget.resolvedMatchDefaults
        spec.horizontalBehavior = behaviors[0]
        spec.verticalBehavior = behaviors[1]
        spec.horizontalDimension = widget.getWidth()
        spec.verticalDimension = widget.getHeight()
        spec.needsSolverPass = false
        spec.strategy = strategy

        // A side whose behaviour is 3, with a positive dimension ratio and a resolved default of
        // 4, is reported to the measurer as behaviour 1; the widget's own behaviours stay as they
        // are.
        val horizontalMatch = spec.horizontalBehavior == 3
        val verticalMatch = spec.verticalBehavior == 3
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        if (horizontalRatio && resolvedDefaults[0] == 4) {
            spec.horizontalBehavior = 1
        }
        if (verticalRatio && resolvedDefaults[1] == 4) {
            spec.verticalBehavior = 1
        }
        measurer.measure(widget, spec)
        widget.setWidth(spec.measuredWidth)
        widget.setHeight(spec.measuredHeight)
        widget.hasBaseline = spec.measuredHasBaseline
        widget.setBaselineDistance(spec.measuredBaseline)
        // strategy is reset to 0 after measuring so a later use of the spec does not inherit it.
        spec.strategy = 0
        return spec.needsSolverPass
    }

    /**
     * Tells the root's host view that a batch of tree changes has ended; a root with no owner is
     * skipped.
     */
    fun onEndChanges() {
        val owner = (source as UiNode).owner
        if (owner != null) {
            (owner as HostView).onEndApplyChanges()
        }
    }

    /**
     * Accepts 16 or 32 bytes only and stores the size in source for buildParameters. The message
     * gives the size in bits, so 24 reports 192.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySize: Int) {
        if (keySize != 16 && keySize != 32) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", keySize * 8)
            )
        }
        source = keySize
    }

    /**
     * Sends a rewarded-category event through sendEvent carrying the object id.
     */
    fun onRewardedObjectUnavailable(objectId: Long) {
        val payload = JsonMap()
        payload.putString("eventCategory", "rewarded")
        payload.putString("event", "onNativeAdObjectNotAvailable")
        payload.putNumber(objectId, "objectId")
        sendEvent(payload)
    }

    /**
     * Same as the rewarded case, but with the interstitial category.
     */
    fun onInterstitialObjectUnavailable(objectId: Long) {
        val payload = JsonMap()
        payload.putString("eventCategory", "interstitial")
        payload.putString("event", "onNativeAdObjectNotAvailable")
        payload.putNumber(objectId, "objectId")
        sendEvent(payload)
    }

    /**
     * Adds the task to the queue and starts it at once only if no task is running, which is when
     * extra is null. While extra holds a task, new tasks only wait.
     */
    fun enqueue(task: a62) {
        // The task keeps a reference back to this holder.
        task.a = this
        val queue = value as ArrayDeque<a62>
        queue.add(task)
        if (extra as a62? == null) {
            val next = queue.poll()
            extra = next
            if (next != null) {
                next.executeOnExecutor(source as ThreadPoolExecutor)
            }
        }
    }

    companion object {
        @JvmField
        var sInstance: SlotHolder? = null

        /**
         * Appends to list the fields of clazz that pass the cache's filter. A field must have
         * every required modifier and none of the excluded ones, must not have an excluded type,
         * and must have exactly the filter's type or one assignable to it. The first skipCount
         * matches are skipped. With no filter, nothing is added.
         */
        @JvmStatic
        fun collectFields(clazz: Class<*>, cache: FieldCache, list: ArrayList<Field>) {
            val filter = cache.filter as FieldFilter?
            var fields: Array<Field>
            // With superclasses requested the fields come from getAllFields; otherwise the
            // declared fields are used, and if reading them throws an Error, the public fields are
            // used instead.
            if (filter != null && filter.includeSuperclasses) {
                fields = getAllFields(clazz, filter.includeSuperclasses, filter.superclassDepth, null)
            } else {
                try {
                    fields = clazz.declaredFields
                } catch (e: Error) {
                    fields = clazz.fields
                }
            }

            for (field in fields) {
                var include = false
                val current = cache.filter as FieldFilter?
                if (current != null) {
                    val required = current.requiredModifiers
                    if ((field.modifiers and required) == required
                        && (field.modifiers and current.excludedModifiers) == 0
                        && !current.excludedTypes.contains(field.type)
                    ) {
                        val matches = if (current.exactType) {
                            field.type == current.type
                        } else {
                            current.type.isAssignableFrom(field.type)
                        }
                        if (matches) {
                            // For example, with skipCount 1 the first matching field is skipped
                            // and every later match is added, so findField returns the second
                            // match.
                            if (cache.skipCount == 0) {
                                include = true
                            } else {
                                cache.skipCount--
                            }
                        }
                    }
                }
                if (include) {
                    // Each field added is made accessible, so callers can read private fields
                    // without another step.
                    field.isAccessible = true
                    list.add(field)
                }
            }
        }

        /**
         * Walks up from clazz to the first class that ReflectUtils.matches accepts, and returns an
         * empty array if none does. From that class it collects declared and public fields, then
         * those of up to depth superclasses. A negative depth never equals the level, so every
         * superclass is included.
         */
        @JvmStatic
        fun getAllFields(clazz: Class<*>?, includeSuperclasses: Boolean, depth: Int, list: List<*>?): Array<Field> {
            var current = clazz
            while (current != null && !ReflectUtils.matches(current, list)) {
                current = current.superclass
            }
            val fields: Array<Field> = arrayOf()
            if (current != null) {
                var declaredFields: Array<Field> = arrayOf()
                var publicFields: Array<Field> = arrayOf()
                // Each read that throws an Error is skipped, so one class that fails to load only
                // drops its own fields.
                try {
                    declaredFields = current.declaredFields
                } catch (e: Error) {
                }
                try {
                    publicFields = current.fields
                } catch (e: Error) {
                }
                // A public field declared on the class itself appears in both arrays, so the
                // result can hold duplicates.
                var all = declaredFields + publicFields
                if (!includeSuperclasses) {
                    return all
                }
                var superclass = current.superclass
                var level = 0
                while (superclass != null && level != depth) {
                    try {
                        all += superclass.declaredFields
                    } catch (e: Error) {
                    }
                    try {
                        all += superclass.fields
                    } catch (e: Error) {
                    }
                    superclass = superclass.superclass
                    level++
                }
                return all
            }
            return fields
        }

        /**
         * Writes a kind 24 point into out from a partial point: x = X*t, y = Y*Z and z = Z*t,
         * where X, Y and Z are the coordinates of partial.xyz.
         */
        @JvmStatic
        fun fromPartial(partial: PartialPoint, out: SlotHolder) {
            val x = out.source as LongArray
            val xyz = partial.xyz as SlotHolder
            val xyzX = xyz.source as LongArray
            val t = partial.t as LongArray
            FieldMath.mult(x, xyzX, t)
            val y = out.value as LongArray
            val xyzY = xyz.value as LongArray
            val xyzZ = xyz.extra as LongArray
            FieldMath.mult(y, xyzY, xyzZ)
            // z reuses the t and Z values read above; out's arrays are written in place, so out
            // must already hold three ten-limb arrays, as the kind 24 constructors ensure.
            FieldMath.mult(out.extra as LongArray, xyzZ, t)
        }
    }
}

/*
 * Implements one class that serves many unrelated interfaces. The integer kind selects the role,
 * and the untyped target field holds the single object that role works on. Each method casts
 * target to the type its role expects, so a caller must pick the constructor and kind that match
 * the methods it will call; any other pairing fails with a ClassCastException. The roles cover
 * stream byte reading, MediaCodec input forwarding, task completion latches, ad and billing
 * callbacks routed to activities, settings parsing, crypto engine selection and image format
 * checks. The companion's parsePathData turns path-data text into node objects, using target as a
 * growable float buffer.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.media.MediaCodec
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import appstate.AppSetup
import async.DispatcherHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import capabilities.Capabilities
import codec.InputEnqueuer
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.service.zab
import com.google.android.gms.common.internal.service.zaj
import com.google.android.gms.common.internal.service.zaq
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.measurement.internal.zzgm
import com.google.android.gms.measurement.internal.zzgu
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzjs
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.wellelin.whatstracker.Activities.DirectChatActivity
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.Activities.SearchProfileActivity
import core.FixedItem
import core.Item
import core.OffsetItem
import core.OffsetSource
import core.TimeProvider
import crypto.EngineSelector
import crypto.EngineSource
import decoding.FormatChecker
import formats.MimeChecks
import formats.TrackFormat
import app.task.DispatchRunner
import home.BillingSyncTask
import imaging.ByteReader
import imaging.EndOfStreamException
import inject.InstanceFactory
import inject.InstanceProvider
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.concurrent.CountDownLatch
import javax.crypto.NoSuchPaddingException
import lifecycle.FragmentListener
import lifecycle.HostFragment
import model.DataSource
import model.LoadOptions
import org.json.JSONException
import org.json.JSONObject
import platform.DeviceInfo
import playback.QueueController
import pooling.SharedPool
import provision.ValueProvider
import registry.DefinitionRegistry
import requests.LoadRequest
import rewind.Rewinder
import samples.SampleCryptoInfo
import scheduling.BackgroundScheduler
import scheduling.SchedulerDispatcher
import session.SessionHandle
import session.SessionSource
import settings.AppSettings
import settings.SettingsTransform
import state.Startable
import state.Stoppable
import support.Values
import text.EditBinding
import ui.ViewController
import uitasks.ActivityRunnable
import vectorpath.ArcNode
import vectorpath.CloseNode
import vectorpath.CurveNode
import vectorpath.FloatTables
import vectorpath.HorizontalNode
import vectorpath.LineNode
import vectorpath.MoveNode
import vectorpath.QuadNode
import vectorpath.RelativeArcNode
import vectorpath.RelativeCurveNode
import vectorpath.RelativeHorizontalNode
import vectorpath.RelativeLineNode
import vectorpath.RelativeMoveNode
import vectorpath.RelativeQuadNode
import vectorpath.RelativeSmoothCurveNode
import vectorpath.RelativeSmoothQuadNode
import vectorpath.RelativeVerticalNode
import vectorpath.SmoothCurveNode
import vectorpath.SmoothQuadNode
import vectorpath.VerticalNode
import work.DeferredTask

/**
 * Which overrides do anything depends on kind and on the runtime type stored in target; there is
 * no check that the two agree.
 */
class Reflection :
    zzgm,
    InputQueue,
    ByteReader,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener,
    QueueController,
    Startable,
    Stoppable,
    InstanceFactory,
    FormatChecker,
    Rewinder,
    InputEnqueuer,
    FragmentListener,
    NativeAdLoaderCallback,
    BillingClientStateListener,
    RemoteCall<Api.AnyClient, Any?>,
    EngineSelector {

    /**
     * Fixed at construction. get, onAdFailedToLoad, onNativeAdLoaded and toString branch on it:
     * kind 15 makes get build a SessionHandle, 23 routes ad callbacks to DirectChatActivity, and
     * 22 adds the fragment to toString.
     */
    @JvmField
    val kind: Int

    /**
     * Nullable and mutable because parsePathData swaps in a larger FloatArray when the argument
     * count outgrows the current one.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only kind and leaves target null, and marker is never read, so target must be assigned
     * before any method that casts it.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * General form: the caller supplies the role object and kind directly.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Keeps the zzic instance as target with kind 0 and discards owner; isDebugLoggable is the
     * method that casts target back to zzic.
     */
    constructor(owner: zzjs, target: zzic) {
        kind = 0
        this.target = target
    }

    /**
     * Kind 20 wraps the given EditText in an EditBinding.
     */
    constructor(text: EditText) {
        kind = 20
        target = EditBinding(text)
    }

    /**
     * Builds a default target for the kind: 16 gets SharedPool(8), 18 a LoadRequest, 19 an
     * EditBinding, 27 a DefinitionRegistry. Every other kind gets a CountDownLatch of count 1,
     * which the task callbacks below release.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> target = SharedPool(8)
            18 -> target = LoadRequest(5)
            19 -> target = EditBinding(4, false)
            27 -> target = DefinitionRegistry()
            else -> target = CountDownLatch(1)
        }
    }

    /**
     * Treats target as a zzpg. An empty or null appId only reports a missing app id through the
     * client's logger, and only if a client exists, then returns. Otherwise the event name,
     * params, appId and this instance are packed into a DeferredTask and handed to service.n().d0.
     */
    override fun c(appId: String?, name: String?, params: Bundle?) {
        val service = target as zzpg
        // TextUtils.isEmpty is true for both null and "", so both take the early-return branch.
        if (TextUtils.isEmpty(appId)) {
            val client: zzic? = service.l
            if (client != null) {
                val logger: zzgu = client.f
                zzic.g(logger)
                logger.f.b(name, "AppId not known when logging event")
            }
            return
        }
        service.n().d0(DeferredTask(this, appId, name, params, 11))
    }

    /**
     * Reads a big-endian 16-bit value: the first byte is the high byte. Kotlin evaluates the left
     * operand first, which fixes the order. Example: bytes 0x12 then 0x34 give 0x1234, which is
     * 4660.
     */
    @Throws(IOException::class)
    override fun readUInt16(): Int {
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    /**
     * This hook and the lifecycle hooks after it have no work in this role, because each enqueue
     * call below passes straight to the MediaCodec.
     */
    override fun flush() {
    }

    override fun cleanup() {
    }

    override fun waitUntilIdle() {
    }

    override fun start() {
    }

    override fun shutdown() {
    }

    /**
     * Hands the bundle unchanged to the MediaCodec held in target.
     */
    override fun setParameters(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * Reorders the arguments into MediaCodec's order and always passes offset 0, so the data must
     * start at the beginning of the input buffer at index.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Passes the platform CryptoInfo carried by cryptoInfo. The offset is again fixed at 0, and
     * flags moves to the last position.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoInfo: SampleCryptoInfo, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.platformInfo, presentationTimeUs, flags)
    }

    /**
     * Resets the ByteBuffer's position to 0 and returns the same buffer; limit and contents are
     * untouched. Calling through Buffer binds to Buffer.position(int), which exists even on
     * runtimes where ByteBuffer has no covariant override.
     */
    override fun rewind(): Any {
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    /**
     * Kind 15 fetches a SessionSource from the InstanceProvider in target and wraps it in a new
     * SessionHandle on every call. Any other kind treats target as a ValueProvider yielding a
     * Context and returns that context's package name.
     */
    override fun get(): Any {
        return when (kind) {
            15 -> {
                val source = (target as InstanceProvider).get() as SessionSource
                SessionHandle(source)
            }

            else -> {
                val packageName: String? = ((target as ValueProvider).get() as Context).packageName
                // A null package name is rejected with NullPointerException, so callers of this
                // provider never receive null.
                if (packageName == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                packageName
            }
        }
    }

    /**
     * Writes the object held in target into the parcel obtained from the zaj service by J0, using
     * zac.b, and sends it as binder transaction 1 with no reply parcel. It then completes source
     * with a null result.
     */
    override fun accept(client: Api.AnyClient, source: TaskCompletionSource<Any?>) {
        val gmsClient: BaseGmsClient<*> = client as zab
        val api: Api<*> = zaq.k
        val service: zaa = gmsClient.getService() as zaj
        val telemetry = target as com.google.android.gms.common.internal.zab
        val parcel: Parcel = service.J0()
        zac.b(parcel, telemetry)
        // The finally block recycles the parcel even when transact throws; in that case setResult
        // is never reached and the exception propagates to the caller.
        try {
            service.a.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        source.setResult(null)
    }

    /**
     * A FixedItem passes through unchanged. Any other item is wrapped in an OffsetItem carrying
     * the negated offset from the OffsetSource in target, so offset 5 yields OffsetItem(-5, item).
     * A new wrapper is created on every call.
     */
    fun applyOffset(item: Item): Item {
        if (item is FixedItem) {
            return item
        }
        return OffsetItem(-(target as OffsetSource).offset(), item)
    }

    /**
     * The view is set to GONE only when it has a parent, but the ViewController in target is
     * switched to mode 0 in every case.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as ViewController).setMode(0)
    }

    @Throws(JSONException::class)
    fun parseSettingsJson(json: JSONObject): AppSettings {
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = DefaultTransform(7)
        } else {
            transform = VersionThreeTransform(8)
        }
        return transform.fromJson(target as TimeProvider, json)
    }

    /**
     * Requires the DefinitionRegistry target built for kind 27. The result of add is passed to
     * Values.use.
     */
    fun register(definition: Definition) {
        Values.use((target as DefinitionRegistry).add(definition))
    }

    /**
     * All three task callbacks count the latch down, so a thread waiting on the count-1 latch
     * wakes on success, failure or cancellation alike. The result and the exception are discarded.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Returns Capabilities built from 4 for image types this device can decode, 1 for other image
     * types, and 0 for anything that is not an image. AVIF needs SDK 34 and HEIC/HEIF needs SDK
     * 26; JPEG, WebP, BMP and PNG always get 4. Example: image/avif on SDK 33 fails its check and
     * ends with 1.
     */
    fun supportsFormat(format: TrackFormat): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null && MimeChecks.isImage(mimeType)) {
            val sdkInt = DeviceInfo.SDK_INT
            // A type outside these cases, or a failed SDK check, falls out of the when to the
            // result of 1 below.
            when (format.sampleMimeType) {
                "image/avif" -> if (sdkInt >= 34) {
                    return Capabilities.create(4, 0, 0, 0)
                }

                "image/heic", "image/heif" -> if (sdkInt >= 26) {
                    return Capabilities.create(4, 0, 0, 0)
                }

                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return Capabilities.create(4, 0, 0, 0)
            }
            return Capabilities.create(1, 0, 0, 0)
        }
        return Capabilities.create(0, 0, 0, 0)
    }

    /**
     * Asks android.util.Log whether the tag returned by the logger's e0 is loggable at level 3,
     * which is Log.DEBUG. zzic.g is applied to the logger before use, matching c.
     */
    fun isDebugLoggable(): Boolean {
        val logger: zzgu = (target as zzic).f
        zzic.g(logger)
        return Log.isLoggable(logger.e0(), 3)
    }

    /**
     * Refills the single LoadRequest created by the kind 18 constructor and returns that same
     * object, so each call overwrites the previous request. A caller must be done with one request
     * before preparing the next. extra and tag are reset to null on every call.
     */
    fun prepare(source: DataSource, items: List<*>, count: Int): LoadRequest {
        val request = target as LoadRequest
        request.source = source
        request.extra = null
        val options = request.options as LoadOptions
        options.items = items
        options.count = count
        options.sourceClass = source.javaClass
        options.tag = null
        return request
    }

    /**
     * Skips up to count bytes and returns how many were actually skipped; a negative count returns
     * 0 without touching the stream. Example: count 10 on a stream with 6 bytes left returns 6.
     */
    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        val stream = target as InputStream
        if (count < 0L) {
            return 0L
        }
        var remaining = count
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            // InputStream.skip may return 0 without being at the end, so one read tells a stall
            // from end of stream. A -1 stops the loop early; any other byte counts as one skipped
            // byte.
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return count - remaining
    }

    /**
     * Kind 23 belongs to DirectChatActivity and any other kind to SearchProfileActivity.
     * ActivityRunnable 11 or 12 is run through runOnUiThread, so the activity's views are touched
     * on the main thread.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            23 -> {
                val activity: Activity = target as DirectChatActivity
                activity.runOnUiThread(ActivityRunnable(activity, 11))
            }

            else -> {
                val activity: Activity = target as SearchProfileActivity
                activity.runOnUiThread(ActivityRunnable(activity, 12))
            }
        }
    }

    /**
     * Same split by kind as onAdFailedToLoad, but the ad itself travels to the UI thread inside a
     * DispatchRunner, 25 for DirectChatActivity and 27 for SearchProfileActivity.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        when (kind) {
            23 -> {
                val activity: Activity = target as DirectChatActivity
                activity.runOnUiThread(DispatchRunner(25, activity, ad))
            }

            else -> {
                val activity: Activity = target as SearchProfileActivity
                activity.runOnUiThread(DispatchRunner(27, activity, ad))
            }
        }
    }

    /**
     * AppSetup.initialize runs on every result. Only responseCode 0, the billing library's OK
     * code, launches BillingSyncTask for the HomeActivity in target, in a fresh scope on
     * BackgroundScheduler.INSTANCE; any other code does nothing further.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        AppSetup.initialize()
        if (billingResult.responseCode == 0) {
            val dispatcher: SchedulerDispatcher = DispatcherHolder.DEFAULT
            CoroutineScope(BackgroundScheduler.INSTANCE).launch(block = BillingSyncTask(target as HomeActivity, null))
        }
    }

    /**
     * Disconnection is ignored here, and no reconnect is attempted.
     */
    override fun onBillingServiceDisconnected() {
    }

    /**
     * Only kind 22 appends its HostFragment; every other kind uses the default Object
     * representation.
     */
    override fun toString(): String {
        return when (kind) {
            22 -> super.toString() + "{fragment=" + (target as HostFragment) + "}"
            else -> super.toString()
        }
    }

    // Tries the preferred security providers in order and falls back to the default lookup.
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createEngine(algorithm: String): Any {
        val engineSource = target as EngineSource
        val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        var i = 0
        // Provider names not installed on this device are skipped, so the list holds zero to two
        // providers in the order of names.
        for (n in 0 until 2) {
            val provider = Security.getProvider(names[n])
            if (provider != null) {
                providers.add(provider)
            }
        }
        val size = providers.size
        var firstError: Exception? = null
        // The first provider whose create succeeds wins; an exception from one provider just moves
        // on to the next.
        while (i < size) {
            val provider = providers[i]
            i++
            try {
                return engineSource.create(algorithm, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        // Reached when no listed provider succeeded, or none was installed. create then runs with
        // a null provider, and any exception from this last attempt propagates.
        return engineSource.create(algorithm, null)
    }

    companion object {

        @JvmStatic
        fun parsePathData(reflection: Reflection, path: String): ArrayList<Any> {
            val pathDataNodes = ArrayList<Any>()
            var end = path.length
            var index = 0
            // trim leading and trailing whitespace and control characters
            while (index < end && path[index] <= ' ') {
                index++
            }
            while (end > index && path[end - 1] <= ' ') {
                end--
            }
            // Reset for each command except Z/z, which reads no numbers, so its stale value is
            // never used.
            var argCount = 0
            while (index < end) {
                var command = '\u0000'
                var cursor = index
                // find the next command letter (any letter except 'e' / 'E')
                while (true) {
                    cursor = index + 1
                    command = path[index]
                    val lower = command.code or 0x20
                    // OR with 0x20 folds ASCII uppercase to lowercase, and the product is at most
                    // 0 only when the folded code lies between 'a' (97) and 'z' (122). Both cases
                    // of every letter are accepted except e/E, which marks an exponent.
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    // Running out of text without finding a letter gives the NUL command, which
                    // adds nothing and ends the outer loop.
                    if (cursor >= end) {
                        command = '\u0000'
                        break
                    }
                    index = cursor
                }
                if (command != '\u0000') {
                    // Folded 'z' means close path, which takes no numbers, so argument parsing is
                    // skipped.
                    if ((command.code or 0x20) != 122) {
                        argCount = 0
                        while (true) {
                            // Whitespace and control characters before each number are skipped.
                            if (cursor < end && path[cursor] <= ' ') {
                                cursor++
                                continue
                            }
                            // upper 32 bits: position after the number; lower 32 bits: raw float bits (NaN if none)
                            val packed: Long = run parse@{
                                // An end of text here yields NaN, and a NaN result stops the
                                // command's argument list.
                                if (cursor == end) {
                                    return@parse (cursor.toLong() shl 32) or
                                        (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var ch = path[cursor]
                                val negative = ch == '-'
                                var digitsStart: Int
                                // A '-' must be followed by a digit or a '.'; otherwise the result
                                // is NaN with the position just after the sign.
                                if (negative) {
                                    digitsStart = cursor + 1
                                    if (digitsStart == end) {
                                        return@parse (digitsStart.toLong() shl 32) or
                                            (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                    ch = path[digitsStart]
                                    if (ch !in '0'..'9' && ch != '.') {
                                        return@parse (digitsStart.toLong() shl 32) or
                                            (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                } else {
                                    digitsStart = cursor
                                }
                                val pathLength = path.length
                                var signBit = 0L
                                var intEnd = digitsStart
                                var mantissa = 0L
                                // Integer digits accumulate into mantissa; digitCount becomes the
                                // number of them. For "12.5" this gives mantissa 12 with intEnd at
                                // the dot.
                                while (intEnd != end) {
                                    val digit = ch.code - 48
                                    if (digit !in 0..9) {
                                        break
                                    }
                                    mantissa = mantissa * 10L + digit
                                    ch = if (++intEnd < pathLength) path[intEnd] else '\u0000'
                                }
                                var digitCount = intEnd - digitsStart
                                var fractionEnd: Int
                                val fractionStart: Int
                                var exponent: Int
                                if (intEnd != end && ch == '.') {
                                    fractionStart = intEnd + 1
                                    fractionEnd = fractionStart
                                    // consume four fraction digits at a time while all four are digits
                                    while (end - fractionEnd >= 4) {
                                        // Packs four characters, 16 bits each, into one long. The
                                        // mask test gives -1 when any of the four is not a digit,
                                        // and otherwise their four-digit value, so mantissa gains
                                        // four digits in one step.
                                        val chunk = path[fractionEnd].code.toLong() or
                                            (path[fractionEnd + 1].code.toLong() shl 16) or
                                            (path[fractionEnd + 2].code.toLong() shl 32) or
                                            (path[fractionEnd + 3].code.toLong() shl 48)
                                        val shifted = chunk - 13511005043687472L
                                        val fourDigits =
                                            if ((((chunk + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
                                                -1
                                            } else {
                                                ((shifted * 281475406208040961L) ushr 48).toInt()
                                            }
                                        if (fourDigits < 0) {
                                            break
                                        }
                                        mantissa = mantissa * 10000L + fourDigits
                                        fractionEnd += 4
                                    }
                                    // Remaining fraction digits, fewer than four or after a
                                    // non-digit chunk, are taken one at a time.
                                    ch = if (fractionEnd < pathLength) path[fractionEnd] else '\u0000'
                                    while (fractionEnd != end) {
                                        val digit = ch.code - 48
                                        if (digit !in 0..9) {
                                            break
                                        }
                                        mantissa = mantissa * 10L + digit
                                        ch = if (++fractionEnd < pathLength) path[fractionEnd] else '\u0000'
                                    }
                                    // exponent becomes minus the number of fraction digits, and
                                    // digitCount grows to include them. Example: "12.5" gives
                                    // mantissa 125, exponent -1, digitCount 3.
                                    exponent = fractionStart - fractionEnd
                                    digitCount -= exponent
                                } else {
                                    fractionEnd = intEnd
                                    fractionStart = fractionEnd
                                    exponent = 0
                                }
                                var numberEnd: Int
                                val bits: Int
                                // No digits at all, as in "." or "-.", yields NaN.
                                if (digitCount == 0) {
                                    numberEnd = fractionEnd
                                    bits = Float.NaN.toRawBits()
                                } else {
                                    var explicitExponent: Int
                                    // An 'e' or 'E' after digits starts an explicit exponent with
                                    // an optional sign. Example: "1.5e3" gives mantissa 15,
                                    // exponent -1 + 3 = 2.
                                    if ((ch.code or 0x20) == 101) {
                                        numberEnd = fractionEnd + 1
                                        val signChar = if (numberEnd < pathLength) path[numberEnd] else '\u0000'
                                        val exponentNegative = signChar == '-'
                                        if (exponentNegative || signChar == '+') {
                                            numberEnd = fractionEnd + 2
                                        }
                                        var expDigit = path[numberEnd].code
                                        explicitExponent = 0
                                        while (numberEnd != end) {
                                            expDigit -= 48
                                            if (expDigit !in 0..9) {
                                                break
                                            }
                                            // The explicit exponent stops growing once it reaches
                                            // 1024, which keeps the int from overflowing; such
                                            // values land outside both fast ranges and go to the
                                            // string parser.
                                            if (explicitExponent < 1024) {
                                                explicitExponent = explicitExponent * 10 + expDigit
                                            }
                                            expDigit = if (++numberEnd < pathLength) path[numberEnd].code else 0
                                        }
                                        if (exponentNegative) {
                                            explicitExponent = -explicitExponent
                                        }
                                        exponent += explicitExponent
                                    } else {
                                        numberEnd = fractionEnd
                                        explicitExponent = 0
                                    }
                                    // more than 19 significant digits: keep only what fits and adjust the exponent
                                    var truncated = false
                                    // Leading zeros and the dot are not significant, so the zeros
                                    // are subtracted before deciding whether truncation is needed.
                                    if (digitCount > 19) {
                                        var scanChar = path[digitsStart]
                                        var scan = digitsStart
                                        while (numberEnd != end && (scanChar == '0' || scanChar == '.')) {
                                            if (scanChar == '0') {
                                                digitCount--
                                            }
                                            scan++
                                            scanChar = if (scan < pathLength) path[scan] else '\u0000'
                                        }
                                        // Still more than 19 digits: mantissa is rebuilt from the
                                        // leading digits only, stopping at 10^18. exponent is then
                                        // set from the digits dropped, plus the explicit exponent.
                                        // truncated keeps such values off the exact path below.
                                        if (digitCount > 19) {
                                            var digitChar = path[digitsStart]
                                            mantissa = 0L
                                            while (digitsStart != intEnd &&
                                                java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0
                                            ) {
                                                mantissa = mantissa * 10L + (digitChar.code - 48)
                                                digitsStart++
                                                digitChar = if (digitsStart < pathLength) path[digitsStart] else '\u0000'
                                            }
                                            if (java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) >= 0) {
                                                exponent = intEnd - digitsStart + explicitExponent
                                            } else {
                                                var fractionChar = path[fractionStart]
                                                var fractionIndex = fractionStart
                                                while (fractionIndex != fractionEnd &&
                                                    java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0
                                                ) {
                                                    mantissa = mantissa * 10L + (fractionChar.code - 48)
                                                    fractionIndex++
                                                    fractionChar =
                                                        if (fractionIndex < pathLength) path[fractionIndex] else '\u0000'
                                                }
                                                exponent = fractionStart - fractionIndex + explicitExponent
                                            }
                                            truncated = true
                                        }
                                    }
                                    // Taken for mantissa up to 16777216 and exponent in -10..10:
                                    // one float multiply or divide by a table power of ten.
                                    // Example: mantissa 125 with exponent -1 becomes 125 / 10 =
                                    // 12.5.
                                    if (-10 <= exponent && exponent < 11 && !truncated &&
                                        java.lang.Long.compareUnsigned(mantissa, 16777216L) <= 0
                                    ) {
                                        // exact fast path: small mantissa and small power of ten
                                        val base = mantissa.toFloat()
                                        val powers = FloatTables.POWERS_OF_TEN
                                        var result = if (exponent < 0) {
                                            base / powers[-exponent]
                                        } else {
                                            base * powers[exponent]
                                        }
                                        if (negative) {
                                            result = -result
                                        }
                                        bits = result.toRawBits()
                                    } else if (mantissa == 0L) {
                                        bits = (if (negative) -0.0f else 0.0f).toRawBits()
                                    } else if (-126 <= exponent && exponent < 128) {
                                        // multiply by a 64-bit approximation of the power of ten, fall back when rounding is ambiguous
                                        val factor = FloatTables.MANTISSA_TABLE[exponent + 325]
                                        // mantissa is shifted until its top bit is set; the high
                                        // 64 bits of its 128-bit product with factor are then
                                        // assembled from four 32-bit partial products.
                                        val leadingZeros = java.lang.Long.numberOfLeadingZeros(mantissa)
                                        val normalized = mantissa shl leadingZeros
                                        val lowA = normalized and 0xffffffffL
                                        val highA = normalized ushr 32
                                        val lowB = factor and 0xffffffffL
                                        val highB = factor ushr 32
                                        val cross = highB * lowA
                                        val product = highA * highB +
                                            ((highA * lowB + ((lowA * lowB) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                                            (cross ushr 32)
                                        // upperBit records whether the product's top bit is set.
                                        // The shift by upperBit + 9 keeps 54 significant bits
                                        // either way, and shift tracks the matching binary
                                        // exponent change.
                                        val upperBit = (product ushr 63).toInt()
                                        val shiftedProduct = product ushr (upperBit + 9)
                                        var shift = leadingZeros + (upperBit xor 1)
                                        val lowBits = product and 0x1ffL
                                        // All ones in the nine discarded bits, or all zeros with a
                                        // halfway pattern, mean the truncated product cannot
                                        // settle the rounding, so the number goes to the string
                                        // parser.
                                        if (lowBits != 511L && (lowBits != 0L || (shiftedProduct and 3L) != 1L)) {
                                            var rounded = (shiftedProduct + 1L) ushr 1
                                            // When rounding carries into a new top bit, the
                                            // fraction is reset and the exponent raised by one
                                            // through shift.
                                            if (rounded >= 9007199254740992L) {
                                                shift--
                                                rounded = 4503599627370496L
                                            }
                                            val fraction = rounded and 0x10000000000000L.inv()
                                            val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - shift
                                            // A biased exponent outside 1..2046 would need a
                                            // subnormal or infinite double, so such inputs are
                                            // also reparsed as strings.
                                            if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                                val doubleBits = (biasedExponent shl 52) or fraction
                                                if (negative) {
                                                    signBit = Long.MIN_VALUE
                                                }
                                                // The double is assembled from its bits, including
                                                // the sign, and then narrowed to float.
                                                val result = Double.fromBits(doubleBits or signBit).toFloat()
                                                bits = result.toRawBits()
                                            } else {
                                                // The substring from cursor includes any leading
                                                // '-', so String.toFloat sees the full signed
                                                // number.
                                                val number = path.substring(cursor, numberEnd)
                                                bits = number.toFloat().toRawBits()
                                            }
                                        } else {
                                            val number = path.substring(cursor, numberEnd)
                                            bits = number.toFloat().toRawBits()
                                        }
                                    } else {
                                        // Exponents outside -126..127 always use the string
                                        // parser.
                                        val number = path.substring(cursor, numberEnd)
                                        bits = number.toFloat().toRawBits()
                                    }
                                }
                                (numberEnd.toLong() shl 32) or (bits.toLong() and 0xffffffffL)
                            }
                            // cursor moves past the number even when the result is NaN; a NaN ends
                            // this command's arguments.
                            cursor = (packed ushr 32).toInt()
                            val value = Float.fromBits((packed and 0xffffffffL).toInt())
                            if (!value.isNaN()) {
                                // The slot is written before the size check, and the array doubles
                                // once the next index reaches its length, so there is always room
                                // for the next write. Example: with size 2, writing index 1 makes
                                // next 2, and target becomes a 4-slot copy.
                                val buffer = reflection.target as FloatArray
                                val next = argCount + 1
                                buffer[argCount] = value
                                if (next >= buffer.size) {
                                    val grown = FloatArray(next * 2)
                                    reflection.target = grown
                                    System.arraycopy(buffer, 0, grown, 0, buffer.size)
                                }
                                argCount = next
                            }
                            // Any run of commas after a number is skipped; whitespace before the
                            // next number is skipped at the top of the loop.
                            while (cursor < end && path[cursor] == ',') {
                                cursor++
                            }
                            // The loop ends at the end of text or when no number could be read,
                            // leaving cursor at the next command letter or other text.
                            if (cursor >= end || value.isNaN()) {
                                break
                            }
                        }
                    }
                    val args = reflection.target as FloatArray
                    // Each case consumes whole groups of its arity, and leftover numbers that do
                    // not fill a group are dropped, so L with 5 numbers yields two LineNodes. Any
                    // letter outside the cases, such as 'B', throws IllegalArgumentException.
                    when (command) {
                        'A' -> {
                            var i = 0
                            while (i <= argCount - 7) {
                                // Arc large-arc and sweep flags are true for any nonzero value.
                                pathDataNodes.add(
                                    ArcNode(
                                        args[i], args[i + 1], args[i + 2],
                                        args[i + 3].compareTo(0.0f) != 0, args[i + 4].compareTo(0.0f) != 0,
                                        args[i + 5], args[i + 6]
                                    )
                                )
                                i += 7
                            }
                        }

                        'C' -> {
                            var i = 0
                            while (i <= argCount - 6) {
                                pathDataNodes.add(
                                    CurveNode(
                                        args[i], args[i + 1], args[i + 2], args[i + 3],
                                        args[i + 4], args[i + 5]
                                    )
                                )
                                i += 6
                            }
                        }

                        'H' -> {
                            var i = 0
                            while (i <= argCount - 1) {
                                pathDataNodes.add(HorizontalNode(args[i]))
                                i++
                            }
                        }

                        'L' -> {
                            var i = 0
                            while (i <= argCount - 2) {
                                pathDataNodes.add(LineNode(args[i], args[i + 1]))
                                i += 2
                            }
                        }

                        'M' -> {
                            // The first pair becomes a MoveNode and each later pair a LineNode;
                            // fewer than 2 numbers adds nothing.
                            val last = argCount - 2
                            if (last >= 0) {
                                pathDataNodes.add(MoveNode(args[0], args[1]))
                                var i = 2
                                while (i <= last) {
                                    pathDataNodes.add(LineNode(args[i], args[i + 1]))
                                    i += 2
                                }
                            }
                        }

                        'Q' -> {
                            var i = 0
                            while (i <= argCount - 4) {
                                pathDataNodes.add(QuadNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                                i += 4
                            }
                        }

                        'S' -> {
                            var i = 0
                            while (i <= argCount - 4) {
                                pathDataNodes.add(SmoothCurveNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                                i += 4
                            }
                        }

                        'T' -> {
                            var i = 0
                            while (i <= argCount - 2) {
                                pathDataNodes.add(SmoothQuadNode(args[i], args[i + 1]))
                                i += 2
                            }
                        }

                        'V' -> {
                            var i = 0
                            while (i <= argCount - 1) {
                                pathDataNodes.add(VerticalNode(args[i]))
                                i++
                            }
                        }

                        'Z', 'z' -> {
                            // Uppercase and lowercase close both add the shared
                            // CloseNode.INSTANCE.
                            pathDataNodes.add(CloseNode.INSTANCE)
                        }

                        'a' -> {
                            var i = 0
                            while (i <= argCount - 7) {
                                pathDataNodes.add(
                                    RelativeArcNode(
                                        args[i], args[i + 1], args[i + 2],
                                        args[i + 3].compareTo(0.0f) != 0, args[i + 4].compareTo(0.0f) != 0,
                                        args[i + 5], args[i + 6]
                                    )
                                )
                                i += 7
                            }
                        }

                        'c' -> {
                            var i = 0
                            while (i <= argCount - 6) {
                                pathDataNodes.add(
                                    RelativeCurveNode(
                                        args[i], args[i + 1], args[i + 2], args[i + 3],
                                        args[i + 4], args[i + 5]
                                    )
                                )
                                i += 6
                            }
                        }

                        'h' -> {
                            var i = 0
                            while (i <= argCount - 1) {
                                pathDataNodes.add(RelativeHorizontalNode(args[i]))
                                i++
                            }
                        }

                        'l' -> {
                            var i = 0
                            while (i <= argCount - 2) {
                                pathDataNodes.add(RelativeLineNode(args[i], args[i + 1]))
                                i += 2
                            }
                        }

                        'm' -> {
                            // Relative form of M: the first pair is a RelativeMoveNode and each
                            // later pair a RelativeLineNode.
                            val last = argCount - 2
                            if (last >= 0) {
                                pathDataNodes.add(RelativeMoveNode(args[0], args[1]))
                                var i = 2
                                while (i <= last) {
                                    pathDataNodes.add(RelativeLineNode(args[i], args[i + 1]))
                                    i += 2
                                }
                            }
                        }

                        'q' -> {
                            var i = 0
                            while (i <= argCount - 4) {
                                pathDataNodes.add(RelativeQuadNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                                i += 4
                            }
                        }

                        's' -> {
                            var i = 0
                            while (i <= argCount - 4) {
                                pathDataNodes.add(
                                    RelativeSmoothCurveNode(args[i], args[i + 1], args[i + 2], args[i + 3])
                                )
                                i += 4
                            }
                        }

                        't' -> {
                            var i = 0
                            while (i <= argCount - 2) {
                                pathDataNodes.add(RelativeSmoothQuadNode(args[i], args[i + 1]))
                                i += 2
                            }
                        }

                        'v' -> {
                            var i = 0
                            while (i <= argCount - 1) {
                                pathDataNodes.add(RelativeVerticalNode(args[i]))
                                i++
                            }
                        }

                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                    // The search for the next command letter resumes where argument parsing
                    // stopped.
                    index = cursor
                } else {
                    // No letter was found and cursor equals end, so the outer loop stops.
                    index = cursor
                }
            }
            // An empty or all-whitespace path returns an empty list.
            return pathDataNodes
        }
    }
}

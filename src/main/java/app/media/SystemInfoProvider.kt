/*
 * Provides one shared implementation of many unrelated callback, codec-query, scheduling and
 * policy interfaces, with `mode` choosing the flag source in `getFlagValue`. Most methods are
 * stateless one-liners that return constants, fresh objects or thin platform lookups. `get`
 * assembles a priority policy from three fixed entries and hands it a new mode-11 instance. The
 * no-argument constructor fixes the mode at 5 and builds a few helper objects whose results it
 * discards.
 */
package app.media

import android.content.res.AssetFileDescriptor
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaMetadataRetriever
import android.os.IBinder
import callback.Callback
import com.google.android.gms.internal.measurement.zzaht
import com.google.android.gms.internal.measurement.zzahu
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import config.ConfigProvider
import containers.ArrayDefaults
import containers.ViewRectCache
import datasource.DataSourceHolder
import delegate.Delegate
import extractor.MediaInfo
import extractor.SeekMap
import format.Formatter
import hsdp.HsdpConstants
import hsdp.HsdpInterface
import hsdp.HsdpProxy
import json.JsonContext
import layout.PackedFloats
import layout.Reader
import listener.Listener
import org.json.JSONObject
import policy.ExceptionPolicy
import priority.Priority
import report.ReportPolicy
import resolve.Resolver
import resource.FeatureFlags
import scheduling.ConstraintFlag
import scheduling.PriorityConfig
import scheduling.PriorityPolicy
import seek.SeekMapImpl
import settings.Settings2
import settings.SettingsParser
import sink.Sink
import startup.Initializer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.Arrays
import java.util.Collections

class SystemInfoProvider(val mode: Int) : InstanceFactory, DataSourceHolder, ConfigProvider, SettingsParser, ReportPolicy, Formatter, AdLoadCallback<BannerAd>, Sink, Callback, Delegate, Listener, Resolver, Initializer, Reader {
    companion object {
        @JvmField
        val ZERO_INSTANCE = SystemInfoProvider(0)
        @JvmField
        val ONE_INSTANCE = SystemInfoProvider(1)

        @JvmStatic
        fun createRetryPolicy(context: JsonContext): Settings2 {
            return Settings2(System.currentTimeMillis() + 3600000L, ExceptionPolicy(8), FeatureFlags(true, false, false), 10.0, 1.2, 60)
        }
    }

    constructor() : this(5) {
        androidx.recyclerview.widget.w1(16)
        ArrayDefaults.longs
        ViewRectCache()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
    }

    override fun onAdLoaded(ad: BannerAd) {
    }

    override fun parseRetryPolicy(context: JsonContext, json: JSONObject): Settings2 {
        // The JSON is ignored, so parsing any input gives the same policy as `createRetryPolicy`.
        return createRetryPolicy(context)
    }

    override fun currentTimeMs(): Long {
        return System.currentTimeMillis()
    }

    override fun getFlagValue(): Any? {
        when (mode) {
            0 -> {
                // zzfy.a is read before the flag value is fetched
                zzfy.a
                return zzaif.b.get().L()
            }
            else -> {
                val value = (zzaht.b.a.a as zzahu).zza()
                return value
            }
        }
    }

    public override fun asHsdpInterface(binder: IBinder?): Any? {
        HsdpConstants.marker
        // Follows the AIDL lookup pattern. If the binder lives in this process,
        // `queryLocalInterface` returns the local object itself. Otherwise the binder is wrapped
        // in a proxy that uses the same descriptor string. A null binder yields null.
        if (binder == null) {
            return null
        }
        val queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService")
        return if (queryLocalInterface is HsdpInterface) {
            queryLocalInterface
        } else {
            HsdpProxy(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService")
        }
    }

    override fun isSecurePlaybackSupported(s1: String, s2: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        // Only the exact pair ("secure-playback", "video/avc") returns true, and `capabilities` is
        // never consulted.
        return "secure-playback" == s1 && "video/avc" == s2
    }

    override fun isTunnelingSupported(s1: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    override fun getStreamDuration(input: MediaInfo): Long {
        return -1L
    }

    override fun createSeekMap(): SeekMap {
        return SeekMapImpl(-9223372036854775807L)
    }

    fun isSensitiveText(charSequence: CharSequence): Boolean {
        return false
    }

    override fun startSeek(j: Long) {
    }

    // each size packs two floats: the high 32 bits and the low 32 bits
    override fun computeRatio(srcSize: Long, dstSize: Long): Long {
        // Example: a source of (2.0, 4.0) and a destination of (6.0, 8.0) give ratios 3.0 and 2.0.
        // The larger ratio, 3.0, is written into both halves of the result. A zero source half
        // yields an infinite or NaN ratio, and Math.max returns NaN when either ratio is NaN.
        val max: Float = Math.max(
            Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt()),
            Float.fromBits((dstSize and 0xffffffffL).toInt()) / Float.fromBits((srcSize and 0xffffffffL).toInt())
        )
        val packed: Long = (max.toRawBits().toLong() shl 32) or (max.toRawBits().toLong() and 0xffffffffL)
        PackedFloats.Companion
        return packed
    }

    override fun setRetrieverSource(
        retriever: MediaMetadataRetriever,
        source: Any
    ) {
        // `source` must be an AssetFileDescriptor. Passing its start offset and length limits
        // reading to that region of the underlying file, not the whole file.
        retriever.setDataSource((source as AssetFileDescriptor).getFileDescriptor(), source.getStartOffset(), source.getLength())
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
       // `index` must lie in [0, getCodecCount()).
       return MediaCodecList.getCodecInfoAt(index)
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun newInstance(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            return Signature.getInstance(algorithm)
        }
        return Signature.getInstance(algorithm, provider)
    }

    // keeps the first and the last 512 frames of traces longer than 1024 frames
    override fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Example: 1500 frames keep indices 0 to 511 and 988 to 1499. A trace of exactly 1024
        // frames is returned unchanged as the same array.
        if (elements.size <= 1024) {
            return elements
        }
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        return trimmed
    }

    override fun get(): Any {
        // Fills entries for DEFAULT, HIGHEST and VERY_LOW. DEFAULT and HIGHEST take no constraint
        // flags, while VERY_LOW requires DEVICE_IDLE. All three share the same second argument.
        val scheduler = SystemInfoProvider(11)
        val configs: HashMap<Priority?, PriorityConfig?> = HashMap()
        val flags: Set<ConstraintFlag> = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val defaultConfig = PriorityConfig(30000L, 86400000L, flags)
        configs.put(Priority.DEFAULT, defaultConfig)
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val highestConfig = PriorityConfig(1000L, 86400000L, flags)
        configs.put(Priority.HIGHEST, highestConfig)
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlags: Set<ConstraintFlag> = Collections.unmodifiableSet(HashSet(Arrays.asList(ConstraintFlag.DEVICE_IDLE)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowConfig = PriorityConfig(86400000L, 86400000L, idleFlags)
        configs.put(Priority.VERY_LOW, veryLowConfig)
        // Any `Priority` value not added above makes this throw.
        if (configs.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any?, Any?>()
        return PriorityPolicy(scheduler, configs)
    }

    override fun newList(): Any {
        // Each call returns a new, empty, mutable list, so callers never share one.
        return ArrayList<Any?>()
    }
}

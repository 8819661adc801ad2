/*
 * Implements many small, unrelated callback interfaces in one class, and each override works on
 * its own. The constructor's kind is read only by zza, which takes one of three branches.
 * createStartedCodec builds a MediaCodec by name through the companion's createCodec, then
 * configures and starts it inside trace sections. parseRemoteSettings turns a settings JSON object
 * into a Settings value, using defaults for absent keys. collapseRepeatedFrames trims long runs of
 * a repeated stack-frame block, and the companion holds shared instances for kinds 0, 1, 2, 5 and
 * 18.
 */
package app.media

import android.content.Intent
import android.media.MediaCodec
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzaht
import com.google.android.gms.internal.measurement.zzahu
import com.google.android.gms.internal.measurement.zzaii
import com.google.android.gms.internal.measurement.zzaij
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.stats.zzd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.wellelin.whatstracker.R
import video.ByteBufferDataSource
import video.DataSourceHolder
import codec.CodecWrapper
import common.JsonContext
import exceptions.ExceptionPolicy
import features.FeatureFlags
import settings.Settings
import settings.SettingsParser
import font.FontProvider
import summary.Supplier
import report.ReportPolicy
import mediacodec.CodecConfig
import mediacodec.CodecFactory
import mediacodec.CodecHandle
import resolve.Resolver
import eval.Evaluator
import mapping.Mapper
import layout.Reader
import app.util.FloatMath
import flags.Callback
import messages.Listener
import messages.Message
import handler.Handler2
import java.io.IOException
import java.nio.ByteBuffer
import java.security.Provider
import javax.crypto.Cipher
import org.json.JSONObject

class MultiRoleHandler(@JvmField val kind: Int) :
    Interface,
    DataSourceHolder,
    zzd,
    Continuation<Any?, Any?>,
    FontProvider,
    Supplier,
    SettingsParser,
    ReportPolicy,
    CodecFactory,
    AdLoadCallback<BannerAd>,
    Callback,
    Listener,
    Handler2,
    Resolver,
    Evaluator,
    Mapper,
    Reader {
    override fun clearList(list: Any?) {
        (list as MutableList<*>).clear()
    }

    /**
     * Returns the started codec wrapped in CodecWrapper. If configuring or starting throws, the
     * codec that was already created is released before the exception is rethrown. If createCodec
     * itself throws, codec is still null and nothing is released.
     */
    override fun createStartedCodec(config: CodecConfig): CodecHandle {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(config)
            Trace.beginSection("configureCodec")
            codec.configure(config.mediaFormat, config.surface, config.crypto, 0)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return CodecWrapper(codec, 1)
        } catch (e: Exception) {
            if (codec != null) {
                codec.release()
            }
            throw e
        }
    }

    override fun onNoOp(message: Message?, flag: Boolean) {}

    /**
     * The Long holds the raw float bits of FloatMath.fitScale's result; for example, a scale of
     * 0.5f (bits 0x3F000000) gives 0x3F0000003F000000.
     */
    override fun combineFloatPair(srcSize: Long, dstSize: Long): Long {
        val scale = FloatMath.fitScale(srcSize, dstSize)
        // the same scale goes into both 32-bit halves
        return (scale.toRawBits().toLong() shl 32) or (0xffffffffL and scale.toRawBits().toLong())
    }

    /**
     * Picks the Cipher lookup by provider: with null the default provider search is used,
     * otherwise only the given provider is asked.
     */
    override fun getInstance(algorithm: String, provider: Provider?): Any =
        if (provider == null) {
            Cipher.getInstance(algorithm)
        } else {
            Cipher.getInstance(algorithm, provider)
        }

    override fun onDiagnostic() {}

    /**
     * Shows the preference's text, or the not_set string when the text is null or empty, since
     * TextUtils.isEmpty is true for both.
     */
    override fun summaryFor(preference: Preference?): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(R.string.not_set) else editTextPreference.text
    }

    override fun onResult(
        code: Int,
        data: Any?,
    ) {}

    /**
     * Builds Settings with a default for every optional key: cache 3600 seconds, upload rate 10.0
     * per minute, backoff base 1.2, backoff step 60 seconds, 8 custom exception events, reports
     * on, and ANRs and build IDs off.
     */
    override fun parseRemoteSettings(
        context: JsonContext,
        json: JSONObject,
    ): Settings {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate: Double = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase: Double = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val exceptionPolicy: ExceptionPolicy
        // Without a session object the limit is read from an empty JSONObject, so it is always the
        // default 8.
        if (json.has("session")) {
            json.getJSONObject("session").optInt("max_custom_exception_events", 8).let { maxEvents ->
                exceptionPolicy = ExceptionPolicy(maxEvents)
            }
        } else {
            JSONObject()
                .optInt("max_custom_exception_events", 8)
                .let { maxEvents ->
                    exceptionPolicy = ExceptionPolicy(maxEvents)
                }
        }
        // Unlike the other keys, features is required: getJSONObject throws JSONException when it
        // is missing or not an object.
        val features: JSONObject = json.getJSONObject("features")
        val collectReports: Boolean = features.optBoolean("collect_reports", true)
        val collectAnrs: Boolean = features.optBoolean("collect_anrs", false)
        val collectBuildIds: Boolean = features.optBoolean("collect_build_ids", false)
        val featureFlags: FeatureFlags =
            FeatureFlags(
                collectReports,
                collectAnrs,
                collectBuildIds,
            )
        // An explicit expires_at wins; otherwise expiry is now plus cache_duration in
        // milliseconds, so the default 3600 gives now + 3,600,000.
        val expiresAt: Long =
            if (json.has("expires_at")) {
                json.optLong("expires_at")
            } else {
                cacheDuration * 1000L + System.currentTimeMillis()
            }
        return Settings(
            expiresAt,
            exceptionPolicy,
            featureFlags,
            uploadRate,
            backoffBase,
            backoffStepSeconds,
        )
    }

    override fun isDisabled(message: Message?): Boolean {
        return false
    }

    /**
     * When a frame was seen before, the frames from its earlier index up to here form a candidate
     * block, which counts as a repeat only if the same block follows in full. At most 10
     * consecutive copies are kept and the rest are skipped. For example, a 2-frame block A,B
     * repeated 15 times (30 frames) keeps 10 copies, or 20 frames. With only 3 copies nothing is
     * dropped.
     */
    override fun collapseRepeatedFrames(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        val hashMap = HashMap<StackTraceElement?, Int>()
        val stackTraceElementArr = arrayOfNulls<StackTraceElement?>(stackTrace.size)
        var length = 0
        var repeatCount = 1
        var i = 0
        while (i < stackTrace.size) {
            val stackTraceElement = stackTrace[i]
            // hashMap keeps the latest index at which the loop stopped on each frame, so
            // blockLength is the distance back to that visit.
            val previousIndex = hashMap[stackTraceElement]
            var lastIndex = i
            var isRepeat = false
            if (previousIndex != null) {
                val blockLength = i - previousIndex
                if (i + blockLength <= stackTrace.size) {
                    isRepeat = true
                    for (offset in 0 until blockLength) {
                        if (stackTrace[previousIndex + offset]!! != stackTrace[i + offset]) {
                            isRepeat = false
                            break
                        }
                    }
                    if (isRepeat) {
                        // a repeated block is copied while fewer than 10 copies were kept in a row
                        if (repeatCount < 10) {
                            System.arraycopy(stackTrace, i, stackTraceElementArr, length, blockLength)
                            length += blockLength
                            repeatCount++
                        }
                        // Jumps past the whole block whether it was copied or dropped, so the next
                        // step starts right after it.
                        lastIndex = blockLength - 1 + i
                    }
                }
            }
            // A frame outside a repeat is always kept and resets the run, so a later repeat counts
            // from 1 again.
            if (!isRepeat) {
                stackTraceElementArr[length] = stackTrace[i]
                length++
                repeatCount = 1
            }
            hashMap[stackTraceElement] = i
            i = lastIndex + 1
        }
        val stackTraceElementArr2 = arrayOfNulls<StackTraceElement?>(length) as Array<StackTraceElement?>
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, length)
        // Returns the input array itself when nothing was dropped, and the trimmed copy only when
        // it is shorter.
        return if (length < stackTrace.size) {
            stackTraceElementArr2
        } else {
            stackTrace
        }
    }

    /**
     * source must be a ByteBuffer, which reaches the retriever through a ByteBufferDataSource; any
     * other type fails the cast.
     */
    override fun setDataSource(
        retriever: MediaMetadataRetriever,
        source: Any?,
    ) {
        val buffer = source as ByteBuffer
        retriever.setDataSource(ByteBufferDataSource(buffer))
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {}

    override fun onAdLoaded(ad: BannerAd) {}

    /**
     * Turns the task's Bundle into a CloudMessage built from its notification_data Intent, or
     * returns null when that extra is absent.
     */
    override fun then(task: Task<Any?>): Any? {
        val intent = (task.result as Bundle).getParcelable<Intent>("notification_data")
        if (intent != null) {
            return CloudMessage(intent)
        }
        return null
    }

    /**
     * Kinds 0 and 1 have their own branches; any other kind, such as 2, 5 or 18 from the shared
     * instances, takes the zzaht branch.
     */
    override fun zza(): Any {
        if (kind != 0) {
            if (kind != 1) {
                return (zzaht.b.a.a as zzahu).zzb()
            } else {
                // reading zzfy.a makes sure zzfy is initialized
                zzfy.a
                return (zzaii.b.a.a as zzaij).zza()
            }
        } else {
            zzfy.a
            return zzags.b.get().f0().toInt()
        }
    }

    companion object {
        @JvmField
        var instance: MultiRoleHandler? = null

        @JvmField
        val INSTANCE_0 = MultiRoleHandler(0)

        @JvmField
        val INSTANCE_1 = MultiRoleHandler(1)

        @JvmField
        val INSTANCE_2 = MultiRoleHandler(2)

        @JvmField
        val INSTANCE_3 = MultiRoleHandler(5)

        @JvmField
        val INSTANCE_4 = MultiRoleHandler(18)

        /**
         * The trace section is named after config.codecInfo's name, and an IOException from
         * createByCodecName passes to the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecConfig): MediaCodec {
            val name = config.codecInfo.name
            Trace.beginSection("createCodec:" + name)
            val instance = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return instance
        }
    }
}

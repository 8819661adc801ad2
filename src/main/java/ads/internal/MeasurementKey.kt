/*
 * Bundles one class that answers several unrelated callback interfaces with constant or empty
 * results, and whose keyId selects which flag value zza reads. Its companion holds shared fixed
 * instances and small conversion helpers. Icon ads are loaded by loadIconAd, which calls
 * buildIconAdRequest. That method builds two native ad requests from the same IconAdRequest
 * settings and stores them in a gd0 builder. The builder is finished into a wo2, which is wrapped
 * in an AdLoadContinuation and given to the loader taken from the gu0 component.
 */
package ads.internal

import dramerex.db0
import dramerex.gd0
import dramerex.gu0
import dramerex.il2
import dramerex.of1
import dramerex.qw2
import dramerex.u8_2
import dramerex.wo2
import dramerex.y1_2

import com.google.android.gms.common.api.internal.zacu
import com.google.android.gms.internal.cloudmessaging.zzs
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahb
import com.google.android.gms.internal.measurement.zzahc
import com.google.android.gms.internal.measurement.zzahe
import com.google.android.gms.internal.measurement.zzahf
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.internal.measurement.zzajd
import com.google.android.gms.internal.measurement.zzaje
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.iconad.IconAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem

import app.ads.coroutines.AdLoadContinuation
import entities.Entity
import factories.InstanceFactory
import listutil.ListUtils
import logging.LogSink
import suppliers.ValueSupplier
import tags.TagProvider
import tasks.Disposable
import java.util.Locale

/**
 * Implements several callback interfaces at once; [keyId] selects the flag value returned by [zza].
 */
class MeasurementKey(@JvmField val keyId: Int) : ValueSupplier, RewardItem, zzs, Disposable, LogSink, InstanceFactory, TagProvider {

    /**
     * This constructor ignores its argument and fixes keyId to 10, so zza falls through to the
     * else branch.
     */
    constructor(zacu: zacu) : this(10)

    /**
     * Empty implementation: dispose releases nothing, and log below discards both arguments.
     */
    override fun dispose() {}

    override fun getTag(): String? {
        return null
    }

    override fun log(timestamp: Long, message: String?) {}

    /**
     * Returns a new Entity on every call, so callers never share an instance.
     */
    override fun create(): Any {
        return Entity()
    }

    /**
     * As a RewardItem, this class always reports an amount of 1 and a constant type.
     */
    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String {
        return ""
    }

    /** Returns the flag value selected by [keyId]. */
    override fun zza(): Any? {
        // Keys 16 to 28 each read one fixed accessor. For keys 25 and 27 the result is converted
        // with toInt. Any other keyId, including 29 and the 10 set by the secondary constructor,
        // uses the else branch.
        return when (keyId) {
            16 -> (zzahb.b.a.a as zzahc).zza()
            17 -> (zzahe.b.a.a as zzahf).zzb()
            18 -> zzags.b.get().w()
            19 -> zzags.b.get().d0()
            20 -> zzags.b.get().j0()
            21 -> zzags.b.get().U()
            22 -> zzags.b.get().p()
            23 -> zzags.b.get().y()
            24 -> zzaic.b.get().K()
            25 -> zzags.b.get().x().toInt()
            26 -> zzags.b.get().e()
            27 -> zzags.b.get().H().toInt()
            28 -> zzags.b.get().S()
            else -> (zzajd.b.a.a as zzaje).zza()
        }
    }

    /**
     * Starts as null, and nothing in this class assigns it.
     */
    companion object {
        @JvmField
        var instance: MeasurementKey? = null

        /**
         * The fourteen shared instances KEY_16 to KEY_29 together reach every branch of zza.
         * KEY_29 is the one that reaches the else branch.
         */
        @JvmField
        val KEY_16 = MeasurementKey(16)
        @JvmField
        val KEY_17 = MeasurementKey(17)
        @JvmField
        val KEY_18 = MeasurementKey(18)
        @JvmField
        val KEY_19 = MeasurementKey(19)
        @JvmField
        val KEY_20 = MeasurementKey(20)
        @JvmField
        val KEY_21 = MeasurementKey(21)
        @JvmField
        val KEY_22 = MeasurementKey(22)
        @JvmField
        val KEY_23 = MeasurementKey(23)
        @JvmField
        val KEY_24 = MeasurementKey(24)
        @JvmField
        val KEY_25 = MeasurementKey(25)
        @JvmField
        val KEY_26 = MeasurementKey(26)
        @JvmField
        val KEY_27 = MeasurementKey(27)
        @JvmField
        val KEY_28 = MeasurementKey(28)
        @JvmField
        val KEY_29 = MeasurementKey(29)

        /** Converts a numeric value to the corresponding [il2] constant. */
        @JvmStatic
        fun toAuctionType(i: Int): il2 {
            // Only 0 and 2 are told apart. For example, 1, 5 or -1 all map to FIFO.
            return when (i) {
                0 -> il2.UNKNOWN
                2 -> il2.ECPM
                else -> il2.FIFO
            }
        }

        /**
         * Parses a string representation of ad format into the corresponding [u8_2] enum.
         * Handles the special case "app_open_ad" which maps to [u8_2.APP_OPEN].
         *
         * @throws IllegalArgumentException if the string does not match any known ad format
         */
        @JvmStatic
        fun parseAdFormat(s1: String): u8_2 {
            // The lowercased copy is used only for the special case, and valueOf receives the
            // original s1. For example, "APP_OPEN_AD" maps to APP_OPEN, but every other input must
            // match a constant name exactly, including case, or valueOf throws. Locale.ROOT keeps
            // the comparison independent of the device's language.
            val normalized = s1.lowercase(Locale.ROOT)
            return if (normalized == "app_open_ad") {
                u8_2.APP_OPEN
            } else {
                u8_2.valueOf(s1)
            }
        }

        /**
         * Builds a [wo2] for an icon ad, configuring two native ad requests from the
         * settings of [IconAdRequest].
         */
        @JvmStatic
        fun buildIconAdRequest(iconAdRequest: IconAdRequest, index: Int): wo2 {
            // The builder is seeded from the shared component, cast to db0, which throws if the
            // component has a different type. The same IconAdRequest is then stored in four
            // builder fields.
            val result = (gu0.a() as db0).c
            val nativeBuilder = gd0(result)
            nativeBuilder.j = iconAdRequest
            nativeBuilder.k = iconAdRequest
            nativeBuilder.c = iconAdRequest
            nativeBuilder.b_4 = iconAdRequest
            val nativeAdType = NativeAd.NativeAdType.NATIVE

            val adUnit = iconAdRequest.getAdUnitId()
            val nativeReq = ListUtils.listOfOne(nativeAdType)
            val nativeAdRequestBuilder = NativeAdRequest.Builder(adUnit, nativeReq)

            // The image-download and persistence settings are applied only when enabled, while the
            // AdChoices placement is always copied.
            if (iconAdRequest.isImageLoadingDisabled()) {
                nativeAdRequestBuilder.disableImageDownloading()
            }
            nativeAdRequestBuilder.setAdChoicesPlacement(iconAdRequest.getAdChoicesPlacement())
            if (iconAdRequest.getAdPersistenceEnabled()) {
                nativeAdRequestBuilder.setAdPersistenceEnabled()
            }
            val nativeAdRequest = nativeAdRequestBuilder.build()
            nativeBuilder.h = nativeAdRequest

            // The second request repeats the first request's steps and settings exactly and is
            // stored in g instead of h.
            val nativeNonImageAdUnit = iconAdRequest.getAdUnitId()
            val nativeNonImageReq = ListUtils.listOfOne(nativeAdType)
            val nativeNonImageAdRequestBuilder = NativeAdRequest.Builder(nativeNonImageAdUnit, nativeNonImageReq)

            if (iconAdRequest.isImageLoadingDisabled()) {
                nativeNonImageAdRequestBuilder.disableImageDownloading()
            }
            nativeNonImageAdRequestBuilder.setAdChoicesPlacement(iconAdRequest.getAdChoicesPlacement())
            if (iconAdRequest.getAdPersistenceEnabled()) {
                nativeNonImageAdRequestBuilder.setAdPersistenceEnabled()
            }
            val nativeNonImageAdRequest = nativeNonImageAdRequestBuilder.build()
            nativeBuilder.g = nativeNonImageAdRequest

            // The format and both boolean setters are applied before the index call and the two
            // finishing calls, which yield the returned wo2.
            nativeBuilder.d = qw2.ICON
            nativeBuilder.b(false)
            nativeBuilder.a(false)
            return nativeBuilder.a(index).a().a()
        }

        /** Maps a numeric value to the corresponding [y1_2] constant. */
        @JvmStatic
        fun fromValue(value: Int): y1_2 {
            // Looks up the value in y1_2.c. If there is no entry, the result is null and a plain
            // Exception naming this class and the value is thrown, for example "…: 99" for
            // fromValue(99).
            return (y1_2.c[value] as y1_2?)
                ?: throw Exception("Invalid for value enum " + MeasurementKey::class.java.name + ": " + value)
        }

        /**
         * Loads an icon ad: builds the request with [buildIconAdRequest] and hands it
         * to the ad loader together with [adLoadCallback].
         */
        @JvmStatic
        fun loadIconAd(iconAdRequest: IconAdRequest, index: Int, adLoadCallback: AdLoadCallback) {
            // The request is built first and then wrapped together with the caller's callback, so
            // any result reaches the caller through adLoadCallback, not through a return value.
            val nativeAdRequest = buildIconAdRequest(iconAdRequest, index)
            ((gu0.a() as db0).h3.get() as of1).a(
                AdLoadContinuation(
                    nativeAdRequest, adLoadCallback,
                    null,
                    7
                )
            )
        }
    }
}

/*
 * Acts as a two-argument function whose behavior is picked by d. Branches 0 and 1 both hand an
 * s0_2 receiver, a ConfigBlock and a Resumable to SuspendRunner.run and return its result.
 * Branches 2 and 3 build interstitial and rewarded objects from a string id and a numeric value,
 * pulling their dependencies from the hz0 receiver's provider. Any other d checks one element of a
 * serial descriptor and records the answer on an ElementMarker.
 */
package androidx.room

import dramerex.db0
import dramerex.hz0
import dramerex.jr0
import dramerex.rz0
import dramerex.wz0
import async.Resumable
import com.google.android.libraries.ads.mobile.sdk.h5.OnH5AdsEventListener
import concurrency.TaskScope
import functions.ConfigBlock
import functions.Function2Like
import h5.AdDependencies
import kotlinx.serialization.descriptors.SerialDescriptor
import logging.LogEventBuilder
import markers.ElementMarker
import ads.bridge.SlotHolder
import tasks.SuspendRunner

class o0_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val d: Int
) : kotlin.jvm.internal.p_2(arity, receiver, owner, name, signature, flags), Function2Like {

    /**
     * d equals i2: 3 selects the rewarded name and signature, and any other value selects the
     * interstitial ones, e.g. i2 = 2 gives interstitialAd with d = 2; the arity is always 2 and
     * the flags 0.
     */
    constructor(hz: hz0, i2: Int) : this(
        2, hz, hz0::class.java,
        if (i2 == 3) "rewardedAd" else "interstitialAd",
        if (i2 == 3)
            "rewardedAd(Ljava/lang/String;J)Lcom/google/android/libraries/ads/mobile/sdk/internal/h5/H5RewardedAd;"
        else
            "interstitialAd(Ljava/lang/String;J)Lcom/google/android/libraries/ads/mobile/sdk/internal/h5/H5InterstitialAd;",
        0, i2
    )

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (d) {
            0 -> {
                return SuspendRunner.run(
                    receiver as s0_2,
                    o as ConfigBlock,
                    o1 as Resumable
                )
            }
            1 -> {
                return SuspendRunner.run(
                    receiver as s0_2,
                    o as ConfigBlock,
                    o1 as Resumable
                )
            }
            2 -> {
                val interstitialId = o as String
                // Any Number is accepted and converted to Long.
                val firstValue = (o1 as Number).toLong()
                // The dependency holder is fetched anew from provider d on every call; payload
                // supplies component fields, and extra supplies the listener and a second
                // component.
                val holder = (receiver as hz0).d.get() as AdDependencies
                val adComponent = holder.payload as db0
                val logEventBuilder = holder.extra as LogEventBuilder
                var slotHolder = logEventBuilder.component as db0
                return rz0(
                    interstitialId,
                    firstValue,
                    SlotHolder(
                        logEventBuilder.listener as OnH5AdsEventListener,
                        slotHolder.t.get() as jr0,
                        slotHolder.x.get() as TaskScope
                    ),
                    adComponent.U0,
                    adComponent.E.get() as dramerex.g0_2,
                    adComponent.b_4
                )
            }
            3 -> {
                val rewardedId = o as String
                val firstValue = (o1 as Number).toLong()
                val holder = (receiver as hz0).d.get() as AdDependencies
                val adComponent = holder.payload as db0
                val logEventBuilder = holder.extra as LogEventBuilder
                var slotHolder = logEventBuilder.component as db0
                // Same wiring as the interstitial branch, except that W0 is passed instead of U0
                // and a wz0 is built.
                return wz0(
                    rewardedId,
                    firstValue,
                    SlotHolder(
                        logEventBuilder.listener as OnH5AdsEventListener,
                        slotHolder.t.get() as jr0,
                        slotHolder.x.get() as TaskScope
                    ),
                    adComponent.W0,
                    adComponent.E.get() as dramerex.g0_2,
                    adComponent.b_4
                )
            }
            else -> {
                val descriptor = o as SerialDescriptor
                // The index is narrowed to Int and must be a valid element index of descriptor.
                val i = (o1 as Number).toInt()
                val marker = receiver as ElementMarker
                val e = descriptor.isElementOptional(i)
                // Optional elements always give false; otherwise the answer comes from b() on that
                // element's own descriptor.
                val isLegacy = if (e) false
                    else descriptor.getElementDescriptor(i).b()
                // The value is both stored on the marker and returned.
                marker.isNullableRequired = isLegacy
                return isLegacy
            }
        }
    }
}

/*
 * Routes each call to one of 29 numbered behaviours, or a fallback, picked by the integer fixed at
 * construction. Both arguments arrive untyped and each branch casts them to the types it expects,
 * so a caller must pair the index with matching arguments or the cast throws ClassCastException.
 * Early cases forward to ad creation callbacks, retry delay calculators, an intent check and a
 * directory cleanup. Most later cases build a saved form of p1, converting nested parts with
 * d0_2.a against a saver and the scope in p0 and bundling the pieces through th.b_2.j.
 */
package com.moloco.sdk.publisher

import dramerex.ti3
import android.content.Intent
import android.content.pm.PackageManager
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaBackoff
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRetryPolicy
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallIntentChecker
import com.unity3d.services.core.network.domain.CleanupDirectory
import java.io.File
import java.util.ArrayList
import app.http.client.s0_2
import app.http.client.u0_2
import kotlin.reflect.KClass
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import app.range.d0_2
import xn.g_2

// Two-argument function whose body is selected by caseIndex.
class DispatchingFunction2(@JvmField val caseIndex: Int) : g_2<Any?, Any?, Any?> {

    /**
     * Ignores state and always selects case 8, the capped exponential delay.
     */
    constructor(state: km.n0) : this(8) {}

    /**
     * Any index outside 0..28 lands in the else branch, which expects p1 to be an l2.k_2.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (caseIndex) {
        0 -> { MolocoSamplesKt.onRewardedInterstitialAdCreated(p0 as RewardedInterstitialAd, p1 as MolocoAdError.AdCreateError) }
        1 -> { MolocoSamplesKt.onNativeAdCreated(p0 as NativeAd, p1 as MolocoAdError.AdCreateError) }
        2 -> { MolocoSamplesKt.onInterstitialAdCreated(p0 as InterstitialAd, p1 as MolocoAdError.AdCreateError) }
        // Cases 3 and 4 pass the scope and attempt count through unchanged and return whatever the
        // delay calculator returns.
        3 -> {
            MediaBackoff.delayFor(
                p0 as s0_2,
                (p1 as Int),
            )
        }

        4 -> {
            MediaRetryPolicy.delayFor(
                p0 as s0_2,
                (p1 as Int),
            )
        }

        5 -> {
            InlineInstallIntentChecker.canResolve(
                p0 as PackageManager,
                p1 as Intent,
            )
        }

        6 -> { CleanupDirectory.a(p0 as `in`.k_2, p1 as File) }
        // Both casts still run, so wrong argument types throw even though neither value is used
        // for the result.
        7 -> {
            val attempt = p0 as u0_2
            val response = p1 as nm.d_2
            `in`.h0_2.a
        }

        // Attempt 1 gives 2^0*1000 = 1000 ms, attempt 3 gives 4000 ms, and attempt 7 gives 64000
        // ms, which is capped to 60000; attempt 0 gives 500 ms.
        8 -> {
            val scope = p0 as s0_2
            val attempt = p1 as Int
            // Exponential delay in milliseconds, capped at 60 seconds.
            val delay = Math.min((Math.pow(2.0, (attempt - 1).toDouble()) * 1000L).toLong(), 60000L)
            // The result is the value of co.d_2.b.l() offset by the computed delay.
            co.d_2.b.l() + delay
        }

        // Fold step: once the accumulator is true it stays true; otherwise it becomes true when
        // the element is a ti3.
        9 -> { val found = p0 as Boolean; val element = p1 as nn.f_2; found || element is ti3 }
        // A ti3 element adds a fresh ti3 instance; any other element must also be an nn.h_2 or the
        // cast throws.
        10 -> { val ctx = p0 as nn.h_2; val element = p1 as nn.f_2; if (element is ti3) ctx.plus(ti3()) else ctx.plus(element as nn.h_2) }
        11 -> {
            val type = p0 as KClass<*>
            val types = p1 as List<*>
            // The !! throws NullPointerException when no serializers can be built for the type
            // arguments.
            val serializers = SerializersKt.d(dp.h_2.a, types, true)!!
            SerializersKt.a(type, serializers, kotlinx.serialization.g_2(types, 0))
        }

        12 -> {
            val type = p0 as KClass<*>
            val types = p1 as List<*>
            val serializers = SerializersKt.d(dp.h_2.a, types, true)!!
            // Differs from case 11 only in passing 1 instead of 0 and in passing a non-null result
            // through BuiltinSerializersKt.c; a null result stays null.
            SerializersKt.a(type, serializers, kotlinx.serialization.g_2(types, 1))?.let { BuiltinSerializersKt.c(it) }
        }

        13 -> {
            val scope = p0 as y0.a_2
            val value = p1 as l2.f_2
            th.b_2.j(value.b, d0_2.a(value.a, d0_2.a, scope))
        }

        14 -> {
            val scope = p0 as y0.a_2
            val value = p1 as v2.a0_2
            // Cases 14, 17 and 19 save a value as its single field a.
            value.a
        }

        15 -> {
            val scope = p0 as y0.a_2
            val value = p1 as v2.i0_2
            th.b_2.j(value.a, value.b)
        }

        16 -> {
            val scope = p0 as y0.a_2
            val value = p1 as v2.k0_2
            val unitSaver = d0_2.q
            // Both fields are wrapped in w2.y_2 and saved with the same saver, d0_2.q.
            th.b_2.j(
                d0_2.a(w2.y_2(value.a), unitSaver, scope),
                d0_2.a(w2.y_2(value.b), unitSaver, scope),
            )
        }

        17 -> {
            val scope = p0 as y0.a_2
            val value = p1 as o2.r_2
            value.a
        }

        18 -> {
            val scope = p0 as y0.a_2
            val value = p1 as l2.l_2
            th.b_2.j(value.a, d0_2.a(value.b, d0_2.i, scope))
        }

        19 -> {
            val scope = p0 as y0.a_2
            val value = p1 as v2.b_2
            value.a
        }

        20 -> {
            val scope = p0 as y0.a_2
            val list = p1 as List<*>
            // The list is presized and filled in order; an element that is not an l2.d_2 makes the
            // cast throw.
            val result = ArrayList<Any?>(list.size)
            val size = list.size
            for (i in 0 until size) {
                result.add(d0_2.a(list[i] as l2.d_2, d0_2.b, scope))
            }
            result
        }

        21 -> {
            val scope = p0 as y0.a_2
            // For value.a of 0x0000000500000007 the pair is 5 and 7; the low half is masked before
            // toInt, so its top bit becomes the sign of the second int.
            val value = p1 as l2.n0
            // Two ints packed into one long.
            th.b_2.j((value.a shr 32).toInt(), (value.a and 0xffffffffL).toInt())
        }

        22 -> {
            val scope = p0 as y0.a_2
            val value = p1 as i1.k1_2
            // Bundles three parts: the two converted fields and value.c as-is.
            th.b_2.j(
                d0_2.a(i1.y_2(value.a), d0_2.p, scope),
                d0_2.a(h1.e_2(value.b_4), d0_2.r, scope),
                value.c,
            )
        }

        23 -> {
            val scope = p0 as y0.a_2
            val value = p1 as w2.y_2?
            val unspecified = w2.y_2.c
            // The unspecified value is saved as false.
            if (value != null && w2.y_2.a(value.a, unspecified)) {
                false
            } else {
                // Specified values are split into the two parts read from value.a by w2.y_2.c and
                // w2.y_2.b.
                th.b_2.j(
                    w2.y_2.c(value!!.a),
                    w2.a0_2(w2.y_2.b(value.a)),
                )
            }
        }

        24 -> {
            val scope = p0 as y0.a_2
            val value = p1 as h1.e_2?
            // The sentinel value is saved as false; otherwise two floats packed into one long.
            if (value != null && h1.e_2.a(value.a, 9205357640488583168L)) {
                false
            } else {
                // Each half is read as raw float bits, so a low half of 0x3F800000 yields 1.0f.
                th.b_2.j(
                    Float.fromBits((value!!.a shr 32).toInt()),
                    Float.fromBits((value.a and 0xffffffffL).toInt()),
                )
            }
        }

        25 -> {
            val scope = p0 as y0.a_2
            // The list is unwrapped from r2.d_2 before each element is saved with saver d0_2.t.
            val list = (p1 as r2.d_2).a
            val result = ArrayList<Any?>(list.size)
            val size = list.size
            for (i in 0 until size) {
                result.add(d0_2.a(list[i] as r2.b_2, d0_2.t, scope))
            }
            result
        }

        26 -> {
            val scope = p0 as y0.a_2
            val value = p1 as r2.b_2
            // Saves the item as its language tag string.
            value.a.toLanguageTag()
        }

        27 -> {
            val scope = p0 as y0.a_2
            val value = p1 as v2.v_2
            // Only value.a carries data; the other two parts are freshly constructed.
            th.b_2.j(v2.p_2(value.a), v2.u_2(), v2.s_2())
        }

        28 -> {
            val scope = p0 as y0.a_2
            val value = p1 as l2.d_2
            val item = value.a
            // Checks run in order and the first matching type wins; any other item type throws
            // UnsupportedOperationException.
            val kind = when (item) {
                is l2.s_2 -> l2.h_2.Paragraph
                is l2.g0_2 -> l2.h_2.Span
                is l2.r0_2 -> l2.h_2.VerbatimTts
                is l2.q0_2 -> l2.h_2.Url
                is l2.l_2 -> l2.h_2.Link
                is l2.k_2 -> l2.h_2.Clickable
                is l2.i0_2 -> l2.h_2.String
                else -> throw UnsupportedOperationException()
            }
            // Each kind uses its own saver, except String, which stores the raw text without
            // conversion.
            val saved: Any? = when (kind) {
                l2.h_2.Paragraph -> {
                    d0_2.a(item as l2.s_2, d0_2.g, scope)
                }

                l2.h_2.Span -> {
                    d0_2.a(item as l2.g0_2, d0_2.h, scope)
                }

                l2.h_2.VerbatimTts -> {
                    d0_2.a(item as l2.r0_2, d0_2.c, scope)
                }

                l2.h_2.Url -> {
                    d0_2.a(item as l2.q0_2, d0_2.d, scope)
                }

                l2.h_2.Link -> {
                    d0_2.a(item as l2.l_2, d0_2.e, scope)
                }

                l2.h_2.Clickable -> {
                    d0_2.a(item as l2.k_2, d0_2.f, scope)
                }

                l2.h_2.String -> {
                    (item as l2.i0_2).a
                }
            }
            // The saved form keeps the kind first so the item can be rebuilt with the matching
            // type, followed by the item and the three remaining fields.
            th.b_2.j(kind, saved, value.b_4, value.c, value.d)
        }

        else -> {
            // Same shape as case 18 but for l2.k_2, saving value.b with saver d0_2.i beside
            // value.a.
            val scope = p0 as y0.a_2
            val value = p1 as l2.k_2
            th.b_2.j(value.a, d0_2.a(value.b, d0_2.i, scope))
        }
    }
}

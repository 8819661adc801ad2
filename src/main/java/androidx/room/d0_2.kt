/*
 * Gathers many unrelated one-argument callbacks behind one type: invoke switches on the stored
 * case number, casts the captured receiver and the incoming argument to the types that case
 * expects, and runs it. Cases either assign the argument into a field of the receiver, forward
 * both to a static helper, or compute a value from them. A case number paired with a receiver or
 * argument of another type fails with ClassCastException at the first cast. Every number outside 0
 * to 28 falls to the last branch.
 */
package androidx.room

import android.content.Context

import com.google.android.gms.appset.AppSetIdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.B
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.A
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.ads.core.data.datasource.CachedFIdDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.AdRevenueObserver
import com.unity3d.ads.core.domain.events.LifecycleEventObserver
import com.unity3d.services.core.di.UnityAdsModule

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * One-argument function whose body is chosen by [a_5]; [b] is the captured receiver.
 */
class d0_2(o: Any?, i: Int) : xn.e_2<Any?, Any?> {
    /**
     * Fixed at construction, so a given instance runs the same branch on every call.
     */
    @JvmField
    val a_5: Int = i

    @JvmField
    val b: Any? = o

    override fun invoke(o: Any?): Any? {
        // Read once into r so all branches cast the same captured value.
        val r = b
        return when (a_5) {
            0 -> {
                val owner = r as h0_2
                // Overwrites the receiver's h with the argument; the branch result is Unit.
                owner.h = o as f8.c_2
                Unit
            }
            // Returns whatever createOpenHelper builds from the argument.
            1 -> (r as s0_2).createOpenHelper(o as g_2)
            // Ignores the argument and returns the captured function's result.
            2 -> (r as xn.a_2<*>).invoke()
            3 -> {
                val serializer = r as bp.y0_2
                val builder = o as zo.a_2
                // Copies b_4 from the captured serializer onto the builder; returns Unit.
                builder.b_4 = serializer.b_4
                Unit
            }
            4 -> {
                val idx = o as Int
                val descriptor = r as SerialDescriptor
                // Joins e(idx) and g(idx).h() with a colon and space, so e(2) = "x" and h() =
                // "Int" give "x: Int".
                descriptor.e(idx) + ": " + descriptor.g(idx).h()
            }
            5 -> {
                val serializer = r as bp.p1_2
                val builder = o as zo.a_2
                // Hands the builder the names first, second and third, in that order, with the
                // descriptors of the serializer's a, b_4 and c.
                zo.a_2.a(builder, "first", serializer.a.descriptor)
                zo.a_2.a(builder, "second", serializer.b_4.descriptor)
                zo.a_2.a(builder, "third", serializer.c.descriptor)
                Unit
            }
            // Cases 6 to 25 each forward the receiver and argument to a static helper and return
            // its result unchanged.
            6 -> com.moloco.sdk.internal.publisher.nativead.ui.c_2.a(
                r as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h_2,
                o as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2
            )
            7 -> com.moloco.sdk.internal.publisher.w_2.a(
                r as com.moloco.sdk.internal.publisher.w_2,
                o as Long
            )
            8 -> com.moloco.sdk.internal.services.bidtoken.c_2.a(
                r as com.moloco.sdk.internal.services.bidtoken.c_2,
                o as rm.s_2
            )
            9 -> B.a(r as i1.l0_2, o as k1.g_2)
            10 -> A.a(r as A, o as String)
            11 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2.a(
                r as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2,
                o as km.n0
            )
            12 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d_2.a(
                r as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d_2,
                o as km.n0
            )
            13 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2.a(
                r as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2,
                o as List<*>
            )
            14 -> c_2.a.a(
                r as c_2,
                o as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
            )
            15 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2.a(
                r as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h_2,
                o as p0.k0_2
            )
            16 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2.a(
                r as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b_2,
                o as Context
            )
            17 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2.a(
                r as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2,
                o as Boolean
            )
            18 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2.a(
                r as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.b_2,
                o as Context
            )
            19 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z_2.a(
                r as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z_2,
                o as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
            )
            20 -> AndroidFullscreenWebViewAdPlayer.b(r as AndroidFullscreenWebViewAdPlayer, o as Throwable)
            21 -> AndroidAppSetIdDataSource.b(r as AndroidAppSetIdDataSource, o as AppSetIdInfo)
            22 -> CachedFIdDataSource.a(r as CachedFIdDataSource, o as Throwable)
            23 -> AdRevenueObserver.a(r as AdRevenueObserver, o as Throwable)
            24 -> LifecycleEventObserver.a(r as LifecycleEventObserver, o as Throwable)
            25 -> UnityAdsModule.b(r as DiagnosticEventRepository, o as Throwable)
            26 -> {
                val encoder = r as cp.v_2
                val node = o as kotlinx.serialization.json.l_2
                // Uses the last entry of encoder.a, cast to String, as the first argument; an
                // empty a makes last() throw NoSuchElementException.
                encoder.O(encoder.a.last() as String, node)
                Unit
            }
            27 -> {
                val ref = r as kotlin.jvm.internal.o0_2<Any?>
                // Writes the node into the captured holder's a, so it can be read back after the
                // callback returns.
                ref.a = o as kotlinx.serialization.json.l_2
                Unit
            }
            28 -> {
                val plugin = r as km.y_2
                val scope = o as em.e_2
                // The value fetched from scope.i must be a vm.d_2 or the cast throws.
                val capabilities = scope.i.a(km.z_2.a, com.unity3d.services.core.di.f_2(22)) as vm.d_2
                // The !! throws NullPointerException when scope.k.b holds nothing under this
                // plugin's key.
                val config = scope.k.b.get(plugin.key)!!
                val installed = plugin.e(config as xn.e_2<*, *>)
                // Runs plugin.i on the installed value before it is recorded in capabilities under
                // the same key.
                plugin.i(installed, scope)
                capabilities.e(plugin.key, installed)
                Unit
            }
            else -> {
                (r as im.e_2).close()
                Unit
            }
        }
    }
}

/*
 * Maps the integer kind, fixed at construction, to one value, which is produced when the object is
 * called as a no-argument function. Nothing is cached here, so each call runs its branch again.
 */
package app.ads2

import androidx.lifecycle.d1_2

import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Ba
import com.inmobi.media.Ej
import com.inmobi.media.G0
import com.inmobi.media.If
import com.inmobi.media.K4
import com.inmobi.media.Ld
import com.inmobi.media.Ll

class SerializerLazyFactory(val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        // Kinds 0, 2, 4 and 5 run the same expression over every AdFormat constant.
        0 -> bp.l0_2(bp.b1_2.f("com.quaneria.sellside.autoads.AdFormat", AdFormat.values()))
        1 -> bp.d_2(AdRule.Serializer)
        2 -> bp.l0_2(bp.b1_2.f("com.quaneria.sellside.autoads.AdFormat", AdFormat.values()))
        // The built object gets b_4 set by apply before it is returned.
        3 -> bp.y0_2("com.quaneria.sellside.autoads.AdRule.Serializer.StrictMode", AdRule.Serializer.StrictMode).apply {
            b_4 = jn.o.q0(arrayOf<Annotation>())
        }
        4 -> bp.l0_2(bp.b1_2.f("com.quaneria.sellside.autoads.AdFormat", AdFormat.values()))
        5 -> bp.l0_2(bp.b1_2.f("com.quaneria.sellside.autoads.AdFormat", AdFormat.values()))
        6 -> co.d_2.a.m(2147418112) + 65536
        7 -> InMobiBanner.e()
        8 -> dq.d_2.b("io.ktor.client.plugins.SaveBody")
        // Kind 9 never returns a value, because calling it always throws.
        9 -> throw kotlinx.serialization.f_2("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory")
        10 -> d1_2()
        11 -> androidx.room.m0_2(2).apply { a(l7.d_2::class, l2.e0_2(2)) }.c()
        12 -> Ba.b()
        13 -> Ej.f()
        14 -> Ej.A()
        15 -> Ej.C()
        16 -> G0.a()
        17 -> G0.b()
        18 -> If.a()
        19 -> If.e()
        20 -> If.d()
        21 -> If.i()
        22 -> If.b()
        23 -> If.c()
        24 -> If.f()
        25 -> If.g()
        26 -> If.h()
        27 -> K4.a()
        // Any kind other than 0 to 28, including negative ones, falls through to Ll.a() on the
        // next line.
        28 -> Ld.a()
        else -> Ll.a()
    }
}

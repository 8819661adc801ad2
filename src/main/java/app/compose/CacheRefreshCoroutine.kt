/*
 * Runs one of several suspend tasks chosen by kind, casting its untyped fields to the types that
 * kind expects. The refresh constructor sets kind 2, the timeout constructor sets kind 3, and
 * kinds 0 and 1 come only through the primary constructor. Kind 2 waits, checks an auto-refresh
 * flag, and then, inside a closeable th3, records the elapsed time and passes fields from the
 * settings to the cache's hd2. Any failure in that work is rethrown or wrapped.
 */
package app.compose

import dramerex.ao_2
import dramerex.du0
import dramerex.dv0
import dramerex.fh1
import dramerex.hd2
import dramerex.iu0
import dramerex.ji3
import dramerex.kz2
import dramerex.lw0
import dramerex.mc2
import dramerex.mi3
import dramerex.q22
import dramerex.rw0
import dramerex.s8_2
import dramerex.sk_2
import dramerex.te2
import dramerex.th3
import dramerex.tu2
import dramerex.ur2
import dramerex.wv0
import android.net.Network
import androidx.room.u0_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration
import ko.h2_2
import ads.internal.k4_2
import ads.internal.oa_2

class CacheRefreshCoroutine(
    private val alignLo: Any?,
    private val alignHi: Long,
    private val size: Any?,
    private val kind: Int,
) {

    // Wait before an auto refresh; only set for the refresh kind.
    private var refreshDelay: Duration = Duration.ZERO

    constructor(refreshDelay: Duration, cache: mc2, settings: sk_2) : this(cache, 0L, settings, 2) {
        this.refreshDelay = refreshDelay
    }

    constructor(timeout: Long, block: () -> Any?) : this(null, timeout, block, 3)

    /**
     * Kind 0 animates toward alignHi, wrapped as a w2.u_2, using the node's spec. Kind 1 hands
     * alignHi and the Network to q22.a.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> {
            (alignLo as AnimData).anim.c(w2.u_2(alignHi), (size as SizeAnimationNode).animationSpec).b
            Unit
        }

        1 -> {
            (alignLo as q22).a(alignHi, size as Network, null, false)
            Unit
        }
        2 -> {
            val settings2 = size as sk_2
            // A zero or negative duration runs immediately.
            if (refreshDelay > Duration.ZERO) {
                delay(refreshDelay)
            }
            val cache = alignLo as mc2

            val cacheEnabled =
                cache.c.a("gads:pc:enable_auto_refresh", false, ao_2.`a$21`) as Boolean
            // The flag defaults to false, so when it is absent nothing else runs.
            if (!cacheEnabled) {
                Unit
            } else {
                mc2.a(cache)

                // This is the number of milliseconds since settings2.f: a current time of 10_000
                // and an f of 7_500 give 2_500.
                val settings = System.currentTimeMillis() - settings2.f


                val autoRefreshStartupOverheadMs = wv0.CUI_NAME_PERSISTENT_CACHE_AUTO_REFRESH
                val autoRefreshStartupOverheadEntries = emptyList<Any>()
                val listeners = mi3(ur2(), fh1(), tu2(), s8_2())

                // The th3 comes from ji3 when ji3.b().a is set; otherwise it comes from kz2, which
                // also gets the cache's d and the listeners.
                val updatedCui: th3 =
                    if (ji3.b().a != null) {
                        ji3.a(autoRefreshStartupOverheadMs,  autoRefreshStartupOverheadEntries, true)
                    }  else  {
                        kz2.a(
                            cache.d, autoRefreshStartupOverheadMs,  autoRefreshStartupOverheadEntries, listeners)
                    }

                // use closes updatedCui after the block, whether the block returns or throws.
                updatedCui.use {
                    try {
                        val session = ji3.a()
                        val startupOverhead = session.a.b.f

                        // An existing f is rebuilt through its n() builder; otherwise a fresh te2
                        // builder is used. Both builders get the elapsed time through c.
                        session.a.b.f = if (startupOverhead != null) {
                            val builder = startupOverhead.n() as oa_2
                            builder.c(settings)
                            builder.a() as te2
                        } else {
                            val builder = te2.o()
                            builder.c(settings)
                            builder.a() as te2
                        }

                        val pubInfo2 = cache.b.get() as hd2
                        pubInfo2.a(settings2.b_4,  settings2.c,  settings2.d, settings2.e)

                    } catch (error: Throwable) {
                        updatedCui.b(error)
                        // k4_2 is checked first, so it escapes with only b(error) recorded.
                        // Otherwise h2_2 becomes lw0, cancellation becomes du0, dv0 is rethrown as
                        // it is, and anything else is wrapped in iu0.
                        if (error is k4_2) {
                            throw error
                        }
                        if (error !is h2_2 && error !is CancellationException) {
                            updatedCui.a(error)
                        }
                        if (error is h2_2) {
                            throw lw0(error)
                        }
                        if (error is CancellationException) {
                            throw du0(error)
                        }
                        if (error is dv0) {
                            throw error
                        }
                        throw iu0(error)
                    }
                }

                Unit
            }

        }

        else -> {
            // Any kind other than 0 to 2 lands here, including the 3 set by the timeout
            // constructor.
            val coroutine =  u0_2(scope, size as () -> Any?, null)

               rw0.f.e(alignHi, coroutine)

        }
    }
}

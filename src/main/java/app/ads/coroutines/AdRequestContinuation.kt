/*
 * Runs one of four request-side bodies, chosen by kind, as a single-step suspend lambda: create
 * builds a copy and invoke runs it once. Kind 0 prepares a VideoFrameExtractor, kind 1 returns
 * what hs.a gives back, and kind 2 wraps n.g's bytes in ww2. The fallback kind hands out counters
 * for a new ad request under a lock on shared state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ads.coroutines

import dramerex.hs
import dramerex.nj3
import dramerex.p31
import dramerex.ww2
import gp.e1_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class AdRequestContinuation(
    @JvmField val source: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : SuspendLambda(1, completion as Continuation<Any?>?), Function1<Continuation<*>, Any?> {

    /**
     * Kinds above 2 are rebuilt as kind 3.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> AdRequestContinuation(source as VideoFrameExtractor, completion, 0)
            1 -> AdRequestContinuation(source as hs, completion, 1)
            2 -> AdRequestContinuation(source as e1_2, completion, 2)
            else -> AdRequestContinuation(source as nj3, completion, 3)
        }
    }

    override fun invoke(completion: Continuation<*>): Any? {
        val continuation = create(completion) as AdRequestContinuation
        val outcome = continuation.invokeSuspend(Result.success(Unit))
        // Every kind except 0 returns its computed value.
        return if (kind == 0) Unit else outcome
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return when (kind) {
            0 -> {
                VideoFrameExtractor.prepare(source as VideoFrameExtractor)
                Unit
            }
            1 -> {
                hs.a(source as hs)
            }
            2 -> {
                val n = source as e1_2
                // A null n.g becomes an empty array, so ww2 always gets a non-null array.
                val bytes = n.g?.bytes() ?: ByteArray(0)
                ww2(bytes)
            }
            else -> {
                val n = source as nj3
                val longAdsState = n.o
                val requestTypes = n.p
                // The ad unit id is read before the lock is taken.
                val adUnitId = n.f.a.a.getAdUnitId()
                // Holding longAdsState.h makes each read-and-increment a single step, and each
                // counter hands out its value from before the increment.
                synchronized(longAdsState.h) {
                    val queue = longAdsState.i
                    longAdsState.i = queue + 1
                    // With no request types, only i advances and the context is p31(queue, null,
                    // null).
                    val context = if (requestTypes.isEmpty()) {
                        p31(queue, null, null)
                    } else {
                        // Counters are kept per sorted set of request types, and per ad unit as well.
                        val key = jn.p_2.J0(jn.p_2.S0(requestTypes), ",", null, null, 0, null, 62)
                        // Example: with i at 4, j["a,b"] at 2, k["u|a,b"] absent and ad unit u,
                        // the result is p31(4, 2, 0), and i, j and k move to 5, 3 and 1.
                        val currentInitial = longAdsState.j[key] ?: 0
                        longAdsState.j[key] = currentInitial + 1
                        if (adUnitId == null) {
                            p31(queue, currentInitial, null)
                        } else {
                            val batchKey = "$adUnitId|$key"
                            val batch = longAdsState.k[batchKey] ?: 0
                            longAdsState.k[batchKey] = batch + 1
                            p31(queue, currentInitial, batch)
                        }
                    }
                    context
                }
            }
        }
    }
}

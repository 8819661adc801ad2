/*
 * Acts as a one-argument function whose behavior is picked by d. Branch 0 takes a set of
 * invalidated table ids and pushes the matching table names to each registered observer's client
 * over a remote service. Branch 1 passes a callback event to CompletionCallback, branch 2
 * refreshes a focus target's node when it supports refreshing, and branch 3 hands a Resumable to
 * the receiver's d. Any other d passes a Throwable to a FailureHandler.
 */
package androidx.room

import android.os.RemoteException
import android.util.Log
import ads.CallbackEvent
import ads.CompletionCallback
import async.Resumable
import builders.SetAccumulator
import collections.CollectionConversions
import collections.EmptySetHolder
import concurrency.FailureHandler
import focus.FocusTarget
import functions.ConfigBlock
import layout.NodeUtils
import layout.RefreshableNode
import sets.SetFactory

class p_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val d: Int
) : kotlin.jvm.internal.p_2(arity, receiver, owner, name, signature, flags), ConfigBlock {

    override fun invoke(value: Any?): Any? {
        when (d) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val set = value as Set<Int>
                val c2 = receiver as r_2
                // Observer wrappers are copied under the lock and the remote calls run after
                // unlocking, so the lock is never held during a broadcast.
                val reentrantLockC = c2.e
                reentrantLockC.lock()
                val wrappers = try {
                    CollectionConversions.toList(c2.d.values)
                } finally {
                    reentrantLockC.unlock()
                }
                for (observerWrapper in wrappers) {
                    appBroadcastLoop@ run {
                        // b holds the observer's table ids, and c holds the names at the same
                        // positions.
                        val tableIds = observerWrapper.b
                        // Names of the observed tables whose ids are among the invalidated ones.
                        val set2: Set<String> = if (tableIds.size == 0) {
                            EmptySetHolder.INSTANCE
                        } else if (tableIds.size != 1) {
                            // Example: ids [3, 7], names [a, b] and invalidated {7} give {b}.
                            val l = SetAccumulator()
                            var i2 = 0
                            for (i3 in tableIds) {
                                if (set.contains(i3)) {
                                    l.add(observerWrapper.c[i2])
                                }
                                i2 += 1
                            }
                            SetFactory.build(l)
                        } else if (set.contains(tableIds[0])) {
                            observerWrapper.d
                        } else {
                            EmptySetHolder.INSTANCE
                        }
                        // return@appBroadcastLoop leaves only the run block, so the loop moves on
                        // to the next wrapper.
                        if (set2.isEmpty()) return@appBroadcastLoop
                        val observer = observerWrapper.a
                        val invalidationClient = observer.client as v_2
                        // Clients whose e flag is set get no broadcast.
                        if (invalidationClient.e.get()) return@appBroadcastLoop
                        try {
                            val service = invalidationClient.g
                            // No call is made while the client has no service.
                            if (service != null) {
                                service.F(invalidationClient.f, set2.toTypedArray())
                            }
                        } catch (ex: RemoteException) {
                            // A failed remote call is logged, and the remaining wrappers are still
                            // notified.
                            Log.w("ROOM", "Cannot broadcast invalidation", ex)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val abstractCallbackV = value as CallbackEvent
                return CompletionCallback.handle(abstractCallbackV)
            }
            2 -> {
                val target = value as FocusTarget
                val node = target.node
                // Only nodes implementing RefreshableNode are refreshed; the rest are left alone.
                if (node is RefreshableNode) {
                    NodeUtils.refreshNode(node)
                }
                return Unit
            }
            3 -> {
                val obj = value as Resumable
                return (receiver as io.ktor.utils.io.h0_2).d(obj)
            }
            else -> {
                val e = value as Throwable
                (receiver as FailureHandler).handleFailure(e)
                return Unit
            }
        }
    }
}

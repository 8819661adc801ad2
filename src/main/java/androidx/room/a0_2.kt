/*
 * Keeps one shared value in a: a state object after the no-argument constructor, or an IntArray of
 * per-table versions after the Int constructor. Updates recompute from a fresh read while a.i
 * returns false, so a() and c() suit only the first form and b() only the second.
 */
package androidx.room

import app.ads.coroutine.d_2
import app.ads.coroutine.e1_2
import app.ads.coroutine.l1_2
import app.ads.coroutine.m1_2
import app.ads.coroutine.r0_2

class a0_2 {
    @JvmField
    val a: no.p1_2<Any>

    constructor() {
        a = no.f1_2.c(m1_2.b)
    }

    fun a(): l1_2 {
        return a.value as l1_2
    }

    // Bumps the version of every table whose index is in tableIds.
    fun b(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) return
        do {
            val cur = a.value
            val versions = cur as IntArray
            // For tableIds {1} and versions [3, 5], next is [3, 6].
            val next = IntArray(versions.size) { i ->
                if (i in tableIds) {
                    versions[i] + 1
                } else {
                    versions[i]
                }
            }
        } while (!a.i(cur, next))
    }

    // Replaces the stored state unless it is final or holds a newer version.
    fun c(newState: l1_2) {
        do {
            val cur = a.value
            val state = cur as l1_2
            val next = when {
                state is e1_2 || state == m1_2.b -> newState
                state is d_2 -> if (newState.a > state.a) newState else state
                state is r0_2 -> state
                else -> throw ai.o(0, 0)
            }
        } while (!a.i(cur, next))
    }

    constructor(i: Int) {
        a = no.f1_2.c(IntArray(i))
    }
}

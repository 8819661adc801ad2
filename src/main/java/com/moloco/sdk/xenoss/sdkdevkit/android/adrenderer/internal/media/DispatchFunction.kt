/*
 * Wraps one of many unrelated two-argument behaviours behind a single function object, choosing
 * the behaviour by the integer kind and casting target and both arguments to the types that branch
 * expects, so a mismatched kind and argument set fails with ClassCastException. The branches cover
 * forwarding HTTP headers, finding delimiters in text, working out a retry delay, checking a
 * coroutine context element by element, sorting changed objects into pending work, and merging
 * notifications into a shared pending value. The object keeps no state of its own; any shared
 * state lives in the target, which some branches guard with its lock or update through
 * compare-and-set. The private forEachElement helper lets branches 14 and 15 walk an a0_2 set
 * directly instead of through a Set iterator.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import sorting.j1_2
import com.inmobi.media.Ub
import com.inmobi.media.w6_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStreamSource.StreamStatusCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStreamStatus
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.CompanionLayout.ExtractFrame
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ComposeComparator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.LinearComposer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.layout.model.Bounds
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.layout.model.Measurement
import app.http.client.s0_2
import app.http.client.u0_2
import ko.h1_2
import ko.i1_2
import ko.t1_2
import mo.w_2
import mo.z_2
import p0.a2_2
import p0.c2_2
import p0.f2
import p0.h2_2
import rm.l0_2
import z.a0_2
import z0.d0_2
import z0.y_2
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

// Two-argument function whose body is chosen by [kind] and applied to [target].
class DispatchFunction(
    val target: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // Kinds 0 to 5 pass straight to static handlers; every other kind runs inline below, and
        // any kind above 17 lands in the final else branch.
        return when (kind) {
            0 -> FreezeFrameOverlay.handle(target as FreezeFrameOverlay, p1 as u0_2, p2 as Continuation<*>)
            1 -> VideoFrameExtractor.handle(target as VideoFrameExtractor, p1 as u0_2, p2 as Continuation<*>)
            2 -> StreamStatusCollector.emitProgress(target as w_2<*>, p1 as File, p2 as MediaStreamStatus.Progress)
            3 -> ExtractFrame.extract(target as CompanionContext, p1 as h1.e_2, p2 as h1.e_2)
            else -> when (kind) {
                4 -> ComposeComparator.compare(target as ComposeComparator, p1 as Measurement, p2 as Measurement)
                5 -> LinearComposer.compose(target as LinearRenderer, p1 as Bounds, p2 as Bounds.Edge)
                6 -> {
                    val f1 = target as im.d_2
                    val k = p1 as String
                    val vs = p2 as List<String>
                    when (k) {
                        "Content-Length", "Content-Type" -> Unit
                        else -> {
                            // Headers other than the two skipped above follow one of two paths:
                            // names in hm.l_2.a are sent once per value, and all others are joined
                            // into a single value, so Accept ["a","b"] becomes "a,b" and Cookie
                            // ["x=1","y=2"] becomes "x=1; y=2".
                            if (hm.l_2.a.contains(k)) {
                                vs.forEach { value -> f1.invoke(k, value) }
                            } else {
                                val separator = when (k) {
                                    "Cookie" -> "; "
                                    else -> ","
                                }
                                f1.invoke(k, vs.joinToString(separator))
                            }
                        }
                    }
                    Unit
                }
                7 -> {
                    val chars = target as CharArray
                    val input = p1 as CharSequence
                    val start = p2 as Int

                    // A non-negative result from ho.m_2.e1 is paired with a match length of 1; a
                    // negative result gives null.
                    ho.m_2.e1(input, chars, start, false).takeIf { it >= 0 }?.let { index -> Pair(index, 1) }
                }
                8 -> {
                    val delimitersList = target as List<String>
                    val input = p1 as CharSequence
                    val start = p2 as Int

                    // Both paths produce a (index, delimiter) pair or null; the pair is turned
                    // into (index, length) at the end.
                    val pair = when {
                        // Fast path for single delimiter
                        delimitersList.size == 1 -> {
                            val delimiter = delimitersList.single()

                            ho.m_2.d1(input, delimiter, start, false, 4).takeIf { index -> index >= 0 }?.let { index ->
                                Pair(index, delimiter)
                            }
                        }
                        else -> {
                            val startIndex = when {
                                start < 0 -> 0
                                else -> start
                            }

                            // Indices are scanned from left to right up to input.length inclusive,
                            // and at each index delimiters are tried in list order, so the earlier
                            // delimiter wins a tie: with ["ab","a"] and "xab" from 0, index 1
                            // matches "ab" and gives (1, 2).
                            IntRange(startIndex, input.length).firstNotNullOfOrNull { index ->
                                delimitersList.firstOrNull { delimiter ->
                                    if (input is String) {
                                        ho.t_2.M0(delimiter, 0, input, index, delimiter.length, false)
                                    } else {
                                        ho.m_2.j1(delimiter, 0, input, index, delimiter.length, false)
                                    }
                                }?.let { delimiter -> Pair(index, delimiter) }
                            }
                        }
                    }

                    pair?.let { found ->
                        Pair(found.first, found.second.length)
                    }
                }
                9 -> {
                    val delegate = target as (Any?, Any?) -> Any?
                    val result = p1 as s0_2
                    val failureCount = p2 as Int

                    // If a Retry-After header is present and ho.t_2.T0 returns a number for it,
                    // that number is multiplied by 1000; otherwise this is null and counts as 0
                    // below.
                    val retryAfterMs = result.a?.a()?.get("Retry-After")?.let { value -> ho.t_2.T0(value) }?.times(1000)

                    // The delay is the larger of the delegate's value and the header value, so a
                    // delegate value of 500 with Retry-After "2" (2000 ms) gives 2000.
                    Math.max(
                        (delegate.invoke(result, failureCount) as Number).toLong(),
                        retryAfterMs ?: 0L
                    )
                }
                10 -> Ub.a(target as Ub, p1 as String, p2 as Map<*, *>)
                11 -> w6_2.a(target as w6_2, p1 as String, p2 as Map<*, *>)
                12 -> {
                    val trappedCtx = target as oo.t_2
                    // The running value is a count of matching elements, or Int.MIN_VALUE once any
                    // element differs from the one in trappedCtx.u.
                    var countOrElement = p1 as Int
                    val elem = p2 as CoroutineContext.Element
                    val key = elem.key
                    val ctxElement = trappedCtx.u[key]
                    // Compare context elements for job
                    if (key === h1_2.a) {
                        // The element is accepted if the chain of parents, followed while each
                        // link is a po.s_2, reaches the job in trappedCtx.u; if it stops anywhere
                        // else, the error below is raised.
                        val outerJob = ctxElement as i1_2?
                        var possibleChild: i1_2? = elem as i1_2?
                        while (possibleChild != null) {
                            if (possibleChild === outerJob) break
                            if (possibleChild !is po.s_2) {
                                break
                            }
                            possibleChild = (t1_2.b.get(possibleChild) as ko.p_2?)?.parent
                        }
                        val originalDiffers = possibleChild !== outerJob
                        if (originalDiffers) {
                            error(
                                "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $possibleChild, expected child of $outerJob.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                            )
                        }
                        // A matching job adds to the count only when trappedCtx.u holds one, so
                        // two null jobs match without being counted.
                        if (outerJob != null) countOrElement += 1
                    } else {
                        val differs = elem !== ctxElement
                        // Elements are compared by identity, so an equal but distinct instance
                        // still counts as a difference.
                        if (differs) countOrElement = Int.MIN_VALUE else countOrElement += 1
                    }
                    countOrElement
                }
                13 -> {
                    val pendingChanges = target as j1_2
                    val value = p2

                    // These type checks are not exclusive; a value that matches several of them
                    // gets every matching action.
                    if (value is p0.j_2) {
                        // The set in pendingChanges.f is created on first use and stored back, so
                        // later values are added to the same set.
                        var releasing = pendingChanges.f as a0_2<Any?>?
                        if (releasing == null) {
                            releasing = a0_2()
                            pendingChanges.f = releasing
                        }
                        releasing.i(value)
                        (pendingChanges.j as r0.e_2<Any?>).b(value)
                    }
                    if (value is h2_2) {
                        pendingChanges.n(value)
                    }
                    if (value is a2_2) {
                        value.d()
                    }
                    Unit
                }
                14 -> {
                    val owner = target as f2
                    val values = p1 as Set<*>

                    var frames: Any? = null
                    // The state is read and owner.g is filled under the owner.b lock, so other
                    // code that takes that lock sees the whole batch at once.
                    synchronized(owner.b) {
                        val currentState = owner.t.value as c2_2
                        // Below Idle, changes are dropped and nothing is resumed.
                        if (currentState >= c2_2.Idle) {
                            val invalidations = owner.g
                            // Elements that are d0_2 and fail f(1) are skipped; every other
                            // element, including non-d0_2 ones, goes into owner.g. The a0_2-backed
                            // set is walked directly, and any other set uses its iterator.
                            if (values is r0.h_2<*>) {
                                forEachElement(values.a) { element ->
                                    if (element !is d0_2 || element.f(1)) {
                                        invalidations.a(element)
                                    }
                                }
                            } else {
                                for (element in values) {
                                    if (element is d0_2 && !element.f(1)) {
                                        continue
                                    }
                                    invalidations.a(element)
                                }
                            }
                            frames = owner.v()
                        }
                    }

                    // Resuming happens after the lock is released, so code run by the resumed
                    // continuation does not run while owner.b is held.
                    frames?.let { continuation ->
                        (continuation as ko.m_2<Unit>).resume(Unit)
                    }
                    Unit
                }
                15 -> {
                    val owner: z_2<Any?> = target as mo.h_2<Any?>
                    val changed = p1 as Set<*>

                    // owner.f gets the whole set once, as soon as one element is not a d0_2 or
                    // passes f(4); the return from inside the inline walk stops the scan at that
                    // element.
                    if (changed is r0.h_2<*>) {
                        forEachElement(changed.a) { element ->
                            if (element !is d0_2 || element.f(4)) {
                                owner.f(changed)
                                return Unit
                            }
                        }
                        return Unit
                    }
                    if (changed.any { element -> element !is d0_2 || element.f(4) }) {
                        owner.f(changed)
                    }
                    Unit
                }
                16 -> {
                    val queue = target as l0_2
                    val key = p1 as String
                    val values = p2 as List<String>

                    // Forwards the header name and all its values unchanged to queue.i.
                    queue.i.k(key, values)
                    Unit
                }
                17 -> {
                    val baseRequest = target as a1.a_2
                    val key = p1 as String
                    val values = p2 as List<String>

                    // Forwards the header name and values straight to baseRequest.k.
                    baseRequest.k(key, values)
                    Unit
                }
                else -> {
                    val vastViewModel = target as y_2
                    val notificationValue = p1 as Set<*>
                    val pending = vastViewModel.b
                    // Merges the incoming set with whatever pending already holds, retrying if
                    // another thread changes pending between the read and the compare-and-set.
                    while (true) {
                        val previousValue = pending.get()
                        val newValue: Any? = when (previousValue) {
                            // An empty pending slot takes the set itself; an existing set is
                            // merged with it through th.b_2.T; an existing list is combined with
                            // it through jn.p_2.P0.
                            null -> notificationValue
                            is Set<*> -> th.b_2.T(arrayOf<Set<*>>(previousValue, notificationValue))
                            is List<*> -> jn.p_2.P0(th.b_2.S(notificationValue) as Iterable<*>, previousValue as Collection<*>)
                            else -> {
                                // Any other kind of pending value is rejected by logging a message
                                // and throwing.
                                p0.t_2.d("Unexpected notification")
                                throw ai.o(0, 0)
                            }
                        }

                        // Atomically replace the pending value with the merged one.
                        if (pending.compareAndSet(previousValue, newValue)) {
                            // The callback runs only after this thread's merge has been stored,
                            // and only when vastViewModel.a() returns true.
                            if (vastViewModel.a()) {
                                (vastViewModel.a as (Any?) -> Any?).invoke(pj.a_2(vastViewModel, 5))
                            }
                            break
                        }
                    }
                    Unit
                }
            }
        }
    }
}

// Visits every element of a scatter set by walking its metadata groups.
private inline fun forEachElement(set: a0_2<*>, action: (Any?) -> Unit) {
    val elements = set.b
    val metadata = set.a
    // Each Long in metadata holds eight control bytes, and slot k in the elements array belongs to
    // byte k. The last word is never read, and an array shorter than two words means there is
    // nothing to visit.
    val lastIndex = metadata.size - 2
    if (lastIndex < 0) return
    var i = 0
    while (true) {
        var slot = metadata[i]
        // A word is skipped as a whole when this mask test is not met, so no byte in it is
        // examined.
        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
            // Every word before lastIndex gives a count of 8; at lastIndex the difference is 0,
            // its inverse is -1, and the shift yields 1, so only 7 bytes are read there.
            val count = 8 - ((i - lastIndex).inv() ushr 31)
            for (j in 0 until count) {
                // A byte below 0x80 marks a slot that holds an element; for the word at index 2
                // and byte 3, the element is at position 2*8+3 = 19.
                if ((slot and 0xFFL) < 0x80L) {
                    action(elements[(i shl 3) + j])
                }
                slot = slot shr 8
            }
            // Only the word at lastIndex gives a count other than 8, so the walk ends after that
            // word.
            if (count != 8) return
        }
        if (i == lastIndex) return
        i++
    }
}

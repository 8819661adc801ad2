/*
 * Bundles seven unrelated suspend blocks into one callable. The constructor used sets t, and t
 * picks the branch that invoke runs. Each constructor stores its arguments in the shared slots v
 * through B, and invoke casts those slots back to the types its branch expects, so a slot's
 * meaning depends entirely on t. The branches run a block while a lifecycle holds a given state,
 * remove a named entry from a keyed registry, warm up a lazily created client, stream the global
 * animator duration scale, carry out two steps of an image request, and re-emit a block's result
 * whenever objects it read change.
 */
package androidx.lifecycle

import dramerex.c7_2
import dramerex.d2
import dramerex.du0
import dramerex.dv0
import dramerex.f5_2
import dramerex.fh1
import dramerex.fl2
import dramerex.hi2
import dramerex.iu0
import dramerex.ji3
import dramerex.kz2
import dramerex.lw0
import dramerex.mi3
import dramerex.qw2
import dramerex.rg2
import dramerex.s8_2
import dramerex.tl2
import dramerex.tu2
import dramerex.ur2
import dramerex.wv0
import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import ads.internal.k4_2
import c2.n3_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import z.a0_2

/**
 * Called with one argument. Only branches 3 and 6 use it, as the flow collector they emit into;
 * the other branches ignore it.
 */
class r0_2 : suspend (Any?) -> Any? {
    // selects which of the merged blocks this instance runs
    val t: Int

    /**
     * Slots v to A are untyped and shared by all branches. v and w are set only by the t 4 and t 5
     * constructors, and every slot a constructor skips stays null.
     */
    var v: Any? = null
    var w: Any? = null
    var x: Any? = null
    var y: Any? = null
    var z: Any? = null
    var A: Any? = null
    /**
     * B is the only immutable slot, and every constructor assigns it.
     */
    val B: Any?

    constructor(resolver: ContentResolver, uri: Uri, observer: n3_2, channel: mo.h_2, context: Context) {
        t = 3
        x = resolver
        y = uri
        z = observer
        A = channel
        B = context
    }

    override suspend fun invoke(receiver: Any?): Any? {
        return when (t) {
            0 -> {
                // Returns at once when the lifecycle is already destroyed, so no observer is ever
                // added in that case.
                val lifecycle = z as Lifecycle
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return Unit
                }
                // Both refs are filled inside the suspension, so the finally below can reach
                // whatever was created before resumption or cancellation. Either one may still be
                // null there.
                val launchedJob = Ref.ObjectRef<Job?>()
                val observer = Ref.ObjectRef<v_2?>()
                try {
                    val state = A as Lifecycle.State
                    val scope = y as CoroutineScope
                    val block = B as qi.d_2
                    // Suspends until the continuation handed to q0_2 is resumed or the caller is
                    // cancelled. Nothing in this block resumes it after addObserver.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        // event on which the block is started for the target state
                        val startEvent = when (state) {
                            // For example, STARTED gives ON_START, while any other state such as
                            // INITIALIZED or DESTROYED gives null.
                            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
                            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
                            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
                            else -> null
                        }
                        // The cancel event for the same state comes from m_2.a. The mutex, both
                        // refs, the scope and the block are all handed to the same q0_2 observer.
                        val cancelEvent = m_2.a(state)
                        val mutex = Mutex()
                        val lifecycleObserver = q0_2(startEvent, launchedJob, scope, cancelEvent, continuation, mutex, block)
                        observer.element = lifecycleObserver
                        lifecycle.addObserver(lifecycleObserver)
                    }
                } finally {
                    // Runs on normal resumption and on cancellation alike. It cancels the launched
                    // job and detaches the observer, so neither outlives this call.
                    launchedJob.element?.cancel()
                    observer.element?.let { lifecycle.removeObserver(it) }
                }
                Unit
            }
            1 -> {
                val registry = z as fl2
                val key = A as qw2
                val name = B as String
                // Only the lookup and removal happen while registry.p is held; entry.i() and
                // registry.s() run after the lock is released. A missing map for the key and a
                // missing name both give null, and so the result false.
                val entry = registry.p.withLock {
                    registry.a(key)?.remove(name) as f5_2?
                }
                if (entry == null) {
                    return false
                }
                entry.i()
                registry.s()
                true
            }
            2 -> {
                val loader = A as rg2
                val tracker = loader.e
                val mode = wv0.CUI_NAME_PLAY_PREWARM
                val value = B as String
                val tracer = mi3(ur2(), fh1(), tu2(), s8_2())
                // Uses the trace from ji3 when ji3.b().a is set; otherwise kz2 builds one from the
                // loader's tracker and this tracer.
                val trace = if (ji3.b().a != null) {
                    ji3.a(mode, emptyList<Any>(), true)
                } else {
                    kz2.a(tracker, mode, emptyList<Any>(), tracer)
                }
                // use closes the trace whether the block completes or throws.
                trace.use {
                    try {
                        // While loader.f is held, the client is created once and cached in
                        // loader.h, so later calls reuse it. The plain context is used when
                        // applicationContext is null.
                        loader.f.withLock {
                            var client = loader.h
                            if (client == null) {
                                val context = loader.d.a
                                client = c7_2(tl2(context.applicationContext ?: context), 27)
                                loader.h = client
                            }
                            loader.g = SystemClock.elapsedRealtime()
                            val builder = hi2()
                            // Only a non-empty value is added; an empty one leaves the builder's
                            // list unchanged.
                            if (value.isNotEmpty()) {
                                builder.a.add(value)
                            }
                            client.a(hi2(builder))
                            // Any earlier job in loader.i is cancelled before the new one takes
                            // its place. Because this happens under the lock, only one such job is
                            // kept at a time.
                            loader.i?.cancel()
                            loader.i = loader.a.launch(block = d2(loader, null, 22))
                        }
                    } catch (e: Throwable) {
                        // Every failure reaches trace.b first. k4_2 is then rethrown unchanged,
                        // and cancellations are kept out of trace.a.
                        trace.b(e)
                        if (e is k4_2) {
                            throw e
                        }
                        if (e !is TimeoutCancellationException && e !is CancellationException) {
                            trace.a(e)
                        }
                        // Timeout is tested before the general cancellation check because
                        // TimeoutCancellationException is itself a CancellationException. In the
                        // other order, timeouts would be wrapped in du0.
                        if (e is TimeoutCancellationException) {
                            throw lw0(e)
                        }
                        if (e is CancellationException) {
                            throw du0(e)
                        }
                        // dv0 passes through unwrapped; any other throwable is wrapped in iu0.
                        if (e is dv0) {
                            throw e
                        }
                        throw iu0(e)
                    }
                }
                Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = receiver as FlowCollector<Float>
                val observer = z as n3_2
                val resolver = x as ContentResolver
                // notifyForDescendants is false, so only changes to this exact uri reach the
                // observer.
                resolver.registerContentObserver(y as Uri, false, observer)
                try {
                    // every signal on the channel re-reads the current animation scale
                    for (unused in A as mo.h_2) {
                        // Falls back to 1.0 when the setting is absent.
                        val scale = Settings.Global.getFloat((B as Context).contentResolver, "animator_duration_scale", 1.0f)
                        collector.emit(scale)
                    }
                } finally {
                    // Unregisters whether the loop ends, the collector throws or collection is
                    // cancelled.
                    resolver.unregisterContentObserver(observer)
                }
                Unit
            }
            4 -> {
                // The refs are unwrapped here, at invoke time, so values assigned to them after
                // construction are the ones passed on. A null element fails its non-null cast.
                l9.h_2.a(
                    x as l9.h_2,
                    (v as Ref.ObjectRef<*>).element as k9.p_2,
                    (w as Ref.ObjectRef<*>).element as g9.b_2,
                    y as q9.i_2,
                    z,
                    (A as Ref.ObjectRef<*>).element as q9.m_2,
                    B as g9.g_2,
                )
            }
            5 -> {
                val owner = v as l9.h_2
                val cacheKey = A as o9.b_2?
                val result = l9.h_2.b(owner, w as q9.i_2, x, y as q9.m_2, z as g9.g_2) as l9.b_2
                val memoryCacheService = owner.c
                var isCached = false
                // Caching needs all of these: j5.s_2.b true for the request's w, a memory cache, a
                // cache key and a BitmapDrawable result. If any one is missing, isCached stays
                // false.
                if (j5.s_2.b((w as q9.i_2).w)) {
                    val memoryCache = memoryCacheService.a.f.value as o9.f_2?
                    if (memoryCache != null && cacheKey != null) {
                        val bitmap = (result.a as? BitmapDrawable)?.bitmap
                        if (bitmap != null) {
                            // The sampled flag is always put in the extras; the disk cache key is
                            // added only when present.
                            val extras = LinkedHashMap<String, Any>()
                            extras["coil#is_sampled"] = result.b
                            val diskCacheKey = result.d
                            if (diskCacheKey != null) {
                                extras["coil#disk_cache_key"] = diskCacheKey
                            }
                            // The stored key keeps cacheKey.a and passes cacheKey.b through x0;
                            // the extras go through x0 too.
                            memoryCache.a.l(o9.b_2(cacheKey.a, vb.a_2.x0(cacheKey.b)), bitmap, vb.a_2.x0(extras))
                            isCached = true
                        }
                    }
                }
                // The cache key is reported only when the bitmap was actually stored. The last
                // flag is false when chain is null.
                val chain = B as k3.e0_2?
                q9.q_2(
                    result.a,
                    w as q9.i_2,
                    result.c,
                    if (isCached) cacheKey else null,
                    result.d,
                    result.b,
                    chain != null && chain.b,
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val collector = receiver as FlowCollector<Any?>
                @Suppress("UNCHECKED_CAST")
                val block = B as () -> Any?
                val readSet = a0_2()
                val readObserver = o2.g_2(readSet, 4)
                // The channel is unbounded, so change sets pile up until the loop below drains
                // them.
                val appliedChanges = Channel<Set<Any?>>(Channel.UNLIMITED)
                val applyObserverHandle = z0.g_2.b(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.q_2(appliedChanges, 15))
                try {
                    // block runs between snapshot.j() and z0.h_2.q(previous), and snapshot.c()
                    // still runs if block throws. Reruns below repeat the same sequence.
                    val snapshot = z0.n.j().u(readObserver)
                    var lastValue = try {
                        val previous = snapshot.j()
                        try {
                            block()
                        } finally {
                            z0.h_2.q(previous)
                        }
                    } finally {
                        snapshot.c()
                    }
                    // The first result is always emitted, with no comparison.
                    collector.emit(lastValue)
                    while (true) {
                        var found = false
                        // Waits for one change set, then drains any others already queued with
                        // tryReceive, so a burst of sets leads to at most one rerun. Once found is
                        // true, the remaining sets are consumed without scanning.
                        var changed: Set<Any?>? = appliedChanges.receive()
                        while (changed != null) {
                            if (!found) {
                                // scans the occupied slots of the read set for a changed object
                                val elements = readSet.b
                                val metadata = readSet.a
                                // Each metadata long covers eight slots, one byte per slot. A byte
                                // below 0x80 marks an occupied slot, whose element sits at index i
                                // times 8 plus j. Words that fail the group test on the next lines
                                // are skipped whole.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    scan@ for (i in 0..lastIndex) {
                                        var slot = metadata[i]
                                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // count is 8 for every word before lastIndex and 7 for
                                            // lastIndex itself. For i below lastIndex, the inverse
                                            // of a negative difference is non-negative and ushr 31
                                            // gives 0; at lastIndex, 0.inv() is -1 and ushr 31
                                            // gives 1.
                                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                                            for (j in 0 until count) {
                                                if ((slot and 0xffL) < 0x80L && changed.contains(elements[(i shl 3) + j])) {
                                                    found = true
                                                    break@scan
                                                }
                                                slot = slot shr 8
                                            }
                                            // Only the final word has count 7, so the scan ends
                                            // after it.
                                            if (count != 8) {
                                                break@scan
                                            }
                                        }
                                    }
                                }
                            }
                            changed = appliedChanges.tryReceive().getOrNull()
                        }
                        if (found) {
                            readSet.b()
                            val nextSnapshot = z0.n.j().u(readObserver)
                            val newValue = try {
                                val previous = nextSnapshot.j()
                                try {
                                    block()
                                } finally {
                                    z0.h_2.q(previous)
                                }
                            } finally {
                                nextSnapshot.c()
                            }
                            // A rerun emits only when its value differs, by equals, from the last
                            // emitted one.
                            if (newValue != lastValue) {
                                lastValue = newValue
                                collector.emit(newValue)
                            }
                        }
                    }
                } finally {
                    // The loop above never returns normally, so this runs on cancellation or
                    // failure, releasing the handle from z0.g_2.b.
                    applyObserverHandle.a()
                }
            }
        }
    }

    /**
     * Branch 0 keeps the lifecycle in z, the target state in A, the scope in y and the block in B.
     */
    constructor(lifecycle: Lifecycle, state: Lifecycle.State, scope: CoroutineScope, block: qi.d_2) {
        t = 0
        z = lifecycle
        A = state
        y = scope
        B = block
    }

    /**
     * Branch 4 keeps the three refs themselves rather than their current elements, along with the
     * owner in x, the request in y, the data in z and the listener in B.
     */
    constructor(
        owner: l9.h_2,
        firstRef: Ref.ObjectRef<k9.p_2>,
        secondRef: Ref.ObjectRef<g9.b_2>,
        request: q9.i_2,
        data: Any?,
        thirdRef: Ref.ObjectRef<q9.m_2>,
        listener: g9.g_2,
    ) {
        t = 4
        x = owner
        v = firstRef
        w = secondRef
        y = request
        z = data
        A = thirdRef
        B = listener
    }

    /**
     * Branch 5 keeps the owner in v, the request in w, the data in x, the options in y, the
     * listener in z, the nullable cache key in A and the chain in B.
     */
    constructor(
        owner: l9.h_2,
        request: q9.i_2,
        data: Any?,
        options: q9.m_2,
        listener: g9.g_2,
        cacheKey: o9.b_2?,
        chain: k3.e0_2?,
    ) {
        t = 5
        v = owner
        w = request
        x = data
        y = options
        z = listener
        A = cacheKey
        B = chain
    }

    /**
     * Branch 6 uses only B; all the other slots stay null.
     */
    constructor(block: () -> Any?) {
        t = 6
        B = block
    }

    /**
     * Branch 2 keeps the loader in A and the value in B.
     */
    constructor(loader: rg2, value: String) {
        t = 2
        A = loader
        B = value
    }

    /**
     * In branch 1, the key goes to A even though it is the first parameter, and the registry goes
     * to z.
     */
    constructor(key: qw2, registry: fl2, name: String) {
        t = 1
        z = registry
        A = key
        B = name
    }
}

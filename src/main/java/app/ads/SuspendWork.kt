/*
 * Collects standalone suspending helpers for ad-SDK work: preload bookkeeping, Cronet engine
 * selection, SDK uninitialization, ordered queue insertion, database access and app-icon upload,
 * plus a recomposer runner and a lifecycle-bound launcher. Most helpers change a passed-in
 * object's fields only inside that object's mutex via withLock. A kotlinx Mutex is not reentrant,
 * so callers must not already hold the same lock. None of the state lives here; all of it belongs
 * to the objects passed in.
 */
package app.ads

import dramerex.ao_2
import dramerex.aq1
import dramerex.bf_2
import dramerex.ci3
import dramerex.d33
import dramerex.du0
import dramerex.dv0
import dramerex.f5_2
import dramerex.fh1
import dramerex.fl2
import dramerex.hd2
import dramerex.il2
import dramerex.iu0
import dramerex.ji3
import dramerex.jy0
import dramerex.kl2
import dramerex.kz2
import dramerex.ln3
import dramerex.lw0
import dramerex.mi3
import dramerex.ml2
import dramerex.mu0
import dramerex.n42
import dramerex.of1
import dramerex.pk3
import dramerex.qn0
import dramerex.qw2
import dramerex.rr1
import dramerex.s8_2
import dramerex.th3
import dramerex.tk0
import dramerex.tu2
import dramerex.tx0
import dramerex.ur2
import dramerex.uw2
import dramerex.w20
import dramerex.wa3
import dramerex.we1
import dramerex.wj_2
import dramerex.wv0
import dramerex.y3_2
import dramerex.z1_2
import dramerex.zj1

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.ViewGroup
import android.view.Window

import androidx.lifecycle.p0_2

import ads.internal.b0_2
import ads.internal.k4_2
import ads.internal.r0_2

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.swipeableinterstitial.SwipeableInterstitialAdRequest
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.q_2

import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

import k3.e0_2

import ko.h2_2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.chromium.net.CronetEngine
import org.chromium.net.CronetProvider
import org.chromium.net.impl.HttpEngineNativeProvider

import p0.a1_2
import p0.b2_2
import p0.c2_2
import p0.e2_2
import p0.f2
import p0.v1_2
import p0.y_2

import json.t_2

suspend fun runInTargetContext(
    scope: CoroutineScope,
    target: v1.s_2,
    node: d0.n,
    host: androidx.fragment.app.l_2,
    handler: e0.h_2
) {
    // The block is built first, then wrapped together with the caller's coroutineContext before it
    // is handed to d0.
    val block = e0.m_2(scope, node, host, handler, null)
    (target as v1.f0_2).d0(e0.c_2(coroutineContext, block, null))
}

/**
 * Under p's lock, takes a copy of the format's entries and clears the map. It then calls i() on
 * each entry after the lock is released, so i() runs without p held. s() runs last. A null map
 * gives an empty list, so only s() runs.
 */
suspend fun destroyPreloads(manager: fl2, format: qw2) {
    val preloads = manager.p.withLock {
        val map = manager.a(format)
        val list = map?.values?.toList() ?: emptyList()
        map?.clear()
        list
    }
    for (preload in preloads) {
        (preload as f5_2).i()
    }
    manager.s()
}

suspend fun reportStateAfterDelay(preload: f5_2) {
    // w is read under t's lock, but the wait itself happens with no lock held.
    val delayTime = preload.t.withLock { preload.w }
    delay(delayTime)
    var size = 0
    var active = false
    // Size and the ACTIVE check are read in one locked section so they agree with each other; a()
    // reports them after the lock is released.
    preload.t.withLock {
        preload.F.e0()
        size = preload.B.size
        active = preload.u == y3_2.ACTIVE
    }
    preload.a(size, active)
}

suspend fun removeEntry(registry: hd2, key: `in`.k_2): Any? {
    // Returns whatever n.remove returned, which is null when key had no entry.
    return registry.m.withLock {
        registry.n.remove(key)
    }
}

suspend fun buildCronetEngine(factory: w20, engineRef: AtomicReference<CronetEngine?>, configValue: Long?) {
    // Keeps only enabled providers and drops the fallback provider by name.
    val candidates = CronetProvider.getAllProviders(factory.d)
        .filter { it.isEnabled && it.name != "Fallback-Cronet-Provider" }
        .toMutableList()
    // The HttpEngine provider is added by hand when it is not already listed, but only if its
    // static a() check passes. Any throwable from creating or checking it is swallowed and the
    // list is left unchanged.
    if (candidates.none { it.name == "HttpEngine-Native-Provider" }) {
        try {
            val provider = HttpEngineNativeProvider(factory.d)
            if (HttpEngineNativeProvider.a()) {
                candidates.add(provider)
            }
        } catch (e: Throwable) {
        }
    }
    // When r is true, the list is sorted with a$4 first, which changes which provider the
    // firstOrNull chain below picks.
    if (factory.r.value as Boolean) {
        candidates.sortWith(ao_2.`a$4`)
    }
    val flags = factory.b_4
    // With no flags object the result is null, which is handled the same as a blank name.
    val preferredName = flags?.a("gads:cronet_provider", "", ao_2.`a$6`) as String?
    // A configured provider name wins; otherwise prefer the platform engine, then Play Services, then any.
    val provider: CronetProvider? = if (preferredName != null && !preferredName.isBlank()) {
        // A configured name that matches no candidate gives null and ends in the exception below;
        // it does not fall back to the default order.
        candidates.firstOrNull { it.name == preferredName }
    } else {
        candidates.firstOrNull { it.name == "HttpEngine-Native-Provider" }
            ?: candidates.firstOrNull { it.name == "Google-Play-Services-Cronet-Provider" }
            ?: candidates.firstOrNull()
    }
    if (provider == null) {
        throw IllegalStateException("No native Cronet provider found.")
    }
    val builder = provider.createBuilder()
    // w20.a configures the builder with configValue; engineRef is set only if build() returns
    // without throwing.
    val configured = w20.a(factory, builder, configValue) as CronetEngine.Builder
    engineRef.set(configured.build())
    // Records the chosen provider name; the ?. calls skip the assignment when any link in the
    // chain is null.
    ji3.b().a?.e()?.z = provider.name
}

suspend fun updateUserAgent(store: ln3, newUserAgent: String) {
    (store.c.a.get() as f4.i_2).a(bf_2(newUserAgent, null, 1))
    store.h.withLock {
        store.a(newUserAgent)
    }
}

suspend fun withWritableDatabase(helper: n42, block: suspend (SQLiteDatabase) -> Any?) {
    // Holding e serializes all database work done through this helper. Any Exception, including
    // one thrown by block, is logged and not rethrown, so the caller sees no failure.
    helper.e.withLock {
        try {
            val writableDatabase = helper.writableDatabase
            block(writableDatabase)
        } catch (e: Exception) {
            mu0.a("Error interacting with offline buffered ping database: " + e.message, null)
        }
    }
}

suspend fun insertByEcpm(queue: ml2, candidate: kl2): Boolean {
    return queue.b.withLock {
        var entry = candidate
        // Single pass that carries the entry in hand: whenever an ECPM element ranks below it, the
        // two swap and the displaced element is carried on. The lowest-ranked entry ends up
        // appended. Example: values [5, 3] and a new 4. At 5 nothing changes. At 3, 3 < 4, so the
        // list becomes [5, 4] and 3 is carried. Appending 3 gives [5, 4, 3]. Non-ECPM elements are
        // skipped and never move. A non-ECPM candidate is simply appended.
        if (entry.a.a.d() == il2.ECPM) {
            // ECPM entries stay ordered by value, highest first; equal values by the smaller b first.
            val iterator = queue.a.listIterator()
            while (iterator.hasNext()) {
                val existing = iterator.next() as kl2
                if (existing.a.a.d() != il2.ECPM) {
                    continue
                }
                val existingValue = existing.a.a.e()
                val entryValue = entry.a.a.e()
                // Tie example: existing b of 7 and entry b of 2 give compareTo > 0, so the entry
                // takes that slot and the element with the larger b moves later.
                if (existingValue < entryValue || (existingValue == entryValue && existing.b.compareTo(entry.b) > 0)) {
                    iterator.set(entry)
                    entry = existing
                }
            }
        }
        queue.a.add(entry)
        // Insertion cannot be refused here, so the result is always true.
        true
    }
}

suspend fun uninitializeSdk(sdk: of1) {
    val tracer = sdk.g
    val traceName = wv0.CUI_NAME_UNINITIALIZE_SDK
    val attributes = emptyList<Any?>()
    val sampler = mi3(ur2(), fh1(), tu2(), s8_2())
    // Uses a tracer-built span when ji3.b().a is null, and ji3.a otherwise; in both cases the body
    // runs inside use, so the trace is closed on exit.
    val trace: th3 = if (ji3.b().a == null) {
        kz2.a(tracer, traceName, attributes, sampler)
    } else {
        ji3.a(traceName, attributes, true)
    }
    trace.use {
        try {
            // The state is reset under x's lock before the other components are handled.
            sdk.x.withLock {
                sdk.y = we1.INITIALIZATION_NOT_STARTED
            }
            val first = sdk.t.get() as zj1
            tk0.a(first)
            val second = sdk.v.get() as wa3
            tk0.a(second)
            wj_2.a(sdk.u, true)
            sdk.B.set(false)
        } catch (e: Throwable) {
            trace.b(e)
            if (e is k4_2) {
                throw e
            }
            if (e !is h2_2 && e !is CancellationException) {
                trace.a(e)
            }
            if (e is h2_2) {
                throw lw0(e)
            }
            if (e is CancellationException) {
                throw du0(e)
            }
            if (e is dv0) {
                throw e
            }
            throw iu0(e)
        }
    }
}

suspend fun startPreload(
    config: PreloadConfiguration,
    format: qw2,
    manager: fl2,
    preloadId: String,
    callback: PreloadCallback
): Boolean {
    val bufferSize = config.bufferSize
    // A null bufferSize is accepted; zero or a negative value is logged and rejected before any
    // dispatch.
    if (bufferSize != null && bufferSize < 1) {
        mu0.c("PreloadConfiguration.bufferSize must be > 0 or null", null)
        return false
    }
    // Dispatch uses the enum ordinal, so reordering qw2's constants changes which branch runs.
    // Ordinals 0 and 3, and any above 8, fall to else and are reported through manager.d.
    return when (format.ordinal) {
        1 -> fl2.a(manager, preloadId, config, callback) as Boolean
        2 -> {
            // Banner, native and swipeable interstitial formats also need a request of the
            // matching class; a mismatch is logged and returns false without calling the manager.
            val request = config.request
            if (request is BannerAdRequest) {
                fl2.a(request, callback, config, manager, preloadId) as Boolean
            } else {
                mu0.c("Banner preloading was requested without a BannerAdRequest", null)
                false
            }
        }
        4 -> fl2.b(manager, preloadId, config, callback) as Boolean
        5 -> {
            val request = config.request
            if (request is NativeAdRequest) {
                fl2.a(callback, config, manager, request, preloadId) as Boolean
            } else {
                mu0.c("Native preloading was requested without a NativeAdRequest", null)
                false
            }
        }
        6 -> fl2.d(manager, preloadId, config, callback) as Boolean
        7 -> fl2.c(manager, preloadId, config, callback) as Boolean
        8 -> {
            val request = config.request
            if (request is SwipeableInterstitialAdRequest) {
                fl2.a(callback, config, manager, request, preloadId) as Boolean
            } else {
                mu0.c("Swipeable interstitial preloading was requested without a SwipeableInterstitialAdRequest", null)
                false
            }
        }
        else -> {
            val error = Exception("Unsupported or mismatched preload request $format")
            (manager.d as ci3).a("Unsupported or mismatched preload request $format", error)
            false
        }
    }
}

suspend fun forwardToHandler(handler: pk3, source: jy0, firstText: String, secondText: String, thirdText: String) {
    // Only source.a is passed on, not source itself.
    handler.a(source.a, firstText, secondText, thirdText)
}

suspend fun reportStateAfterRemoval(preload: f5_2) {
    val flags = preload.g
    // The wait comes from a flag that defaults to 10 seconds; the rest mirrors
    // reportStateAfterDelay, except that E.e0() runs instead of F.e0().
    val removalDelay = flags.a(
        "gads:preload_delay_after_removal:seconds",
        b0_2.i(10, DurationUnit.SECONDS, "gads:preload_delay_after_removal:seconds"),
        ao_2.`a$2`
    ) as Duration
    delay(removalDelay)
    var size = 0
    var active = false
    preload.t.withLock {
        preload.E.e0()
        size = preload.B.size
        active = preload.u == y3_2.ACTIVE
    }
    preload.a(size, active)
}

suspend fun sendAppIcon(icon: Drawable, dispatchers: qn0, appId: String, appName: String, sink: tx0) {
    val bitmap: Bitmap
    // Non-bitmap drawables are drawn into a new ARGB bitmap at their intrinsic size, with 1 used
    // for any non-positive side. For example, a drawable reporting -1 x -1 becomes 1x1.
    if (icon is BitmapDrawable) {
        bitmap = icon.bitmap
    } else {
        bitmap = Bitmap.createBitmap(
            if (icon.intrinsicWidth > 0) icon.intrinsicWidth else 1,
            if (icon.intrinsicHeight > 0) icon.intrinsicHeight else 1,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        icon.setBounds(0, 0, canvas.width, canvas.height)
        icon.draw(canvas)
    }
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality of 100 does not change the output. NO_WRAP keeps the Base64
    // text on one line inside the JSON.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
    val iconBytes = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    val json = t_2()
    json.v("app_id", appId)
    json.v("app_name", appName)
    json.v("app_icon_bytes", iconBytes)
    // Bitmap and encoding work runs in the caller's context; only the hand-off to sink switches to
    // dispatchers.c.
    withContext(dispatchers.c, aq1(sink, json, null, 1) as suspend CoroutineScope.() -> Any?)
}

suspend fun showInWindow(presenter: rr1, container: ViewGroup, content: uw2, activity: Activity, window: Window) {
    presenter.a(container, content, activity, window, presenter.h, presenter.g)
}

suspend fun preloadStates(manager: fl2, format: qw2): Map<*, *> {
    return manager.p.withLock {
        // The map is built under p, so it is one consistent snapshot that later map changes do not
        // alter. A missing format gives an empty map.
        manager.a(format)?.mapValues { (it.value as f5_2).c } ?: emptyMap<Any?, Any?>()
    }
}

suspend fun invokeOnAdLoaded(
    listenerName: String,
    listener: r0_2,
    ad: d33,
    loadedAd: z1_2,
    responseInfo: ResponseInfo
) {
    // The log line comes first, so it appears even if the listener throws.
    b.e2_2.x("Invoking function [onAdLoaded] on listener [", listenerName, "]", null)
    listener.a(ad, loadedAd, responseInfo)
}

suspend fun executeImageRequest(
    request: q9.i_2,
    loader: g9.n,
    size: r9.g_2,
    options: g9.g_2,
    placeholder: Bitmap?
): Any? {
    // The final argument is true only when a placeholder bitmap was supplied.
    val chain = e0_2(request, loader.h, 0, request, size, options, placeholder != null)
    return chain.b(request)
}

suspend fun runRecomposer(scope: CoroutineScope, recomposer: f2, clock: e2_2, block: a1_2) {
    val callingJob = scope.coroutineContext.job
    // Under b, start is refused in three cases. A stored close cause is rethrown as is. A state at
    // or below ShuttingDown is refused, and so is a c already owned by another job. Otherwise the
    // calling job claims c.
    synchronized(recomposer.b) {
        val closeCause = recomposer.d
        if (closeCause != null) {
            throw closeCause
        }
        if ((recomposer.t.value as c2_2) <= c2_2.ShuttingDown) {
            throw IllegalStateException("Recomposer shut down")
        }
        if (recomposer.c != null) {
            throw IllegalStateException("Recomposer already running")
        }
        recomposer.c = callingJob
        recomposer.v()
    }
    val observerHandle = z0.h_2.b(q_2(recomposer, 14))
    val info = recomposer.w
    // Adds this recomposer's info to the shared running set atomically.
    while (true) {
        // Lock-free update: reads the set, builds a new one with info linked after the current
        // last element, and retries if compareAndSet loses a race. If info is already present,
        // updated is the same instance and the loop exits without writing.
        val current = f2.x.value as s0.e_2
        var updated = current as v0.c_2
        val links = updated.c
        if (!links.containsKey(info)) {
            updated = if (updated.isEmpty()) {
                v0.c_2(info, info, links.b(info, v0.a_2(w0.b_2.a, w0.b_2.a)))
            } else {
                val last = updated.b
                val lastLinks = links[last]!! as v0.a_2
                v0.c_2(
                    updated.a,
                    info,
                    links.b(last, v0.a_2(lastLinks.a, info)).b(info, v0.a_2(last, w0.b_2.a))
                )
            }
        }
        if (current === updated || f2.x.compareAndSet(current, updated)) {
            break
        }
    }
    try {
        // y() is taken under b, but o() is called on each result only after b is released.
        val compositions = synchronized(recomposer.b) {
            recomposer.y()
        }
        for (i in 0 until compositions.size) {
            (compositions[i] as y_2).o()
        }
        coroutineScope(androidx.room.s_2(clock, block, null, 28) as suspend CoroutineScope.() -> Unit)
    } finally {
        observerHandle.a()
        synchronized(recomposer.b) {
            if (recomposer.c === callingJob) {
                recomposer.c = null
            }
            recomposer.v()
        }
        b2_2.a(f2.Companion, recomposer.w)
    }
}

suspend fun collectInLifecycle(
    scope: v1_2,
    lifecycle: androidx.lifecycle.q_2,
    minState: androidx.lifecycle.p_2,
    context: CoroutineContext,
    flow: no.l_2
) {
    val block = qi.d_2(context, flow, scope, null, 7)
    // INITIALIZED is rejected even though the block was already built. A lifecycle already
    // DESTROYED returns at once and runs nothing.
    if (minState == androidx.lifecycle.p_2.INITIALIZED) {
        throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
    }
    if (lifecycle.b() == androidx.lifecycle.p_2.DESTROYED) {
        return
    }
    // coroutineScope keeps the caller suspended until all the work started by p0_2 has finished.
    coroutineScope(p0_2(lifecycle, minState, block, null) as suspend CoroutineScope.() -> Unit)
}

/*
 * Runs one of several suspending jobs chosen by caseId: a mutex-guarded mutation that cancels the
 * one before it, ad-adapter signal collection that suspends on a continuation, scale observation
 * tied to a lifecycle, and a chain of data migrations. Each secondary constructor packs its
 * arguments into the six slots and fixes caseId, and invoke casts the slots back for the matching
 * private method. Cases 1 and 3 can only be built through the primary constructor, with slot types
 * that match their casts.
 */
package app.ads.coroutines

import dramerex.b03
import dramerex.hv
import dramerex.i03
import dramerex.ji3
import dramerex.jx2
import dramerex.qw2
import dramerex.tz2
import dramerex.y2_2
import dramerex.z1_2

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.lifecycle.LifecycleOwner

import ads.internal.AdapterFactory
import ads.internal.NumberUtils

import c2.ScaleBinding
import c2.ScaleFlows
import c2.ScaleObserver

import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.rtb.RtbSignalData
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest

import app.ads.ContextTask
import app.ads.coroutine.Migration
import fa.SignalCollector

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import p0.EffectRunner
import p0.EffectTask
import p0.FrameClocks

/**
 * Suspending block whose work is selected by [caseId]; the captured values are kept in [first] to [sixth].
 */
class ContinuationTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val caseId: Int
) {
    /**
     * Mutation case: lock and block go into slots fifth and sixth, and caseId 0 routes invoke to
     * mutate.
     */
    constructor(lock: MutationLock, block: suspend () -> Any?) :
        this(null, null, null, null, lock, block, 0)

    /**
     * Migration case: caseId 5 falls to invoke's else branch, so any caseId outside 0 to 4 also
     * runs runMigrations.
     */
    constructor(migrations: List<*>, cleanups: ArrayList<*>) :
        this(null, null, null, null, migrations, cleanups, 5)

    /**
     * Scale-observation case 4; slot second stays null and observeScale never reads it.
     */
    constructor(
        holder: Ref.ObjectRef<*>,
        runner: EffectRunner,
        owner: LifecycleOwner,
        observer: ScaleObserver,
        view: View
    ) : this(holder, null, runner, owner, observer, view, 4)

    /**
     * Signal-collection case 2; arguments are reordered so the loader lands in first, the bundles
     * in fourth and fifth, and the size in sixth.
     */
    constructor(
        requestExtras: Bundle,
        serverExtras: Bundle,
        size: AdSize?,
        loader: i03,
        adapterName: String,
        adType: String
    ) : this(loader, adapterName, adType, requestExtras, serverExtras, size, 2)

    /**
     * arg is a CoroutineScope for cases 0 and 4, the starting data for migrations, and is ignored
     * by cases 1 to 3; a caseId that does not match its slots fails with ClassCastException at the
     * first cast.
     */
    suspend operator fun invoke(arg: Any?): Any? {
        return when (caseId) {
            0 -> mutate(arg as CoroutineScope)
            1 -> {
                (first as i03).a(
                    second as Map.Entry<*, *>,
                    third as BaseRequest,
                    fourth as Map<*, *>,
                    fifth as qw2,
                    sixth as AdSize?
                )
                // The call's result is dropped, so this case always yields Unit.
                Unit
            }
            2 -> collectSignals()
            3 -> {
                val loader = first as jx2
                val uri = second as Uri
                val request = third as z1_2
                // Throws NullPointerException when the request's w0 is null.
                val info = request.w0!!
                // Besides the slot values, this passes the fixed values 1 and a zero duration,
                // plus loader.g's result for the same uri.
                loader.a(
                    uri,
                    info.a,
                    1,
                    0.toDuration(DurationUnit.MILLISECONDS),
                    (fourth as hv).h,
                    loader.g.a(uri),
                    fifth as y2_2,
                    request,
                    sixth as Boolean?
                )
                Unit
            }
            4 -> observeScale(arg as CoroutineScope)
            else -> runMigrations(arg)
        }
    }

    /**
     * Installs a new Mutation bound to the caller's Job as lock.current and cancels the one it
     * replaces, then runs block while holding lock.mutex. A new block therefore waits until the
     * cancelled holder releases the mutex, so two blocks never run at once.
     */
    private suspend fun mutate(scope: CoroutineScope): Any? {
        val lock = fifth as MutationLock
        @Suppress("UNCHECKED_CAST")
        val block = sixth as suspend () -> Any?
        val mutation = Mutation(scope.coroutineContext[Job]!!)
        val current = lock.current
        // Retries whenever another caller swaps current between get and compareAndSet, so each
        // swap has one winner and exactly the replaced mutation gets cancelled.
        while (true) {
            val previous = current.get()
            // When this check passes, the call gives up with CancellationException and leaves
            // current untouched.
            if (previous != null && NumberUtils.compare(1, 1) < 0) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (current.compareAndSet(previous, mutation)) {
                if (previous != null) {
                    previous.job.cancel(MutationInterruptedException("Mutation interrupted", 0))
                }
                break
            }
        }
        return lock.mutex.withLock {
            try {
                block()
            } finally {
                // Clear this mutation unless another one has already replaced it.
                while (!current.compareAndSet(mutation, null) && current.get() === mutation) {
                }
            }
        }
    }

    private suspend fun collectSignals(): Any? {
        val loader = first as i03
        val adapterName = second as String
        val adType = third as String
        val requestExtras = fourth as Bundle
        val serverExtras = fifth as Bundle
        val size = sixth as AdSize?
        val adapter = AdapterFactory.create(loader.e, adapterName, true, null, 12)
        return suspendCancellableCoroutine<tz2> { continuation ->
            val start = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
            if (adapter is b03) {
                // Writes the adapter's version string into shared state reached through ji3.a()
                // before any signals are requested.
                ji3.a().a.c.e = adapter.a.versionInfo.toString()
                val collector = SignalCollector()
                collector.startTime = start
                collector.clock = loader.b_4
                // Nothing in this branch resumes the continuation; it goes to the collector, so
                // the coroutine stays suspended until the collector resumes it or the coroutine is
                // cancelled.
                collector.continuation = continuation
                val mediationAdapter = adapter.a
                collector.adapterInfo = tz2(
                    adapterName,
                    mediationAdapter.versionInfo.toString(),
                    mediationAdapter.sdkVersionInfo.toString(),
                    null,
                    null,
                    120
                )
                collector.completed = AtomicBoolean(false)
                // Falls back to loader.a when loader.d.b() returns null.
                val context = loader.d.b() ?: loader.a
                // Matching is exact and case-sensitive; "app_open" and "app_open_ad" both give
                // APP_OPEN_AD, and any other string gives UNKNOWN.
                val format = when (adType) {
                    "banner" -> AdFormat.BANNER
                    "native" -> AdFormat.NATIVE
                    "rewarded" -> AdFormat.REWARDED
                    "interstitial" -> AdFormat.INTERSTITIAL
                    "app_open" -> AdFormat.APP_OPEN_AD
                    "app_open_ad" -> AdFormat.APP_OPEN_AD
                    "rewarded_interstitial" -> AdFormat.REWARDED_INTERSTITIAL
                    else -> AdFormat.UNKNOWN
                }
                val configuration = MediationConfiguration(format, serverExtras)
                // A null size leaves the signal request without a size.
                val signalSize = if (size != null) {
                    com.google.android.gms.ads.AdSize(
                        size.width,
                        size.height,
                        size.formatString,
                        size.isAnchoredAdaptiveBanner,
                        size.isInlineAdaptiveBanner,
                        size.height
                    )
                } else {
                    null
                }
                adapter.b.collectSignals(
                    RtbSignalData(context, listOf(configuration), requestExtras, signalSize),
                    collector
                )
            } else {
                // Adapters that are not b03 resume at once with an error result, so the caller
                // never hangs in this case.
                continuation.resume(tz2(adapterName, null, null, "Adapter failed to instantiate.", 1, 78))
            }
        }
    }

    /**
     * Keeps the binding's sink in step with the app-wide scale while the runner's effects run in
     * runner.context. It returns only when that work ends, and the finally block then stops the
     * scale job and detaches the observer, even on cancellation or exception.
     */
    private suspend fun observeScale(scope: CoroutineScope): Any? {
        val observer = fifth as ScaleObserver
        val owner = fourth as LifecycleOwner
        var job: Job? = null
        try {
            // A null element skips the scale job, but the effect work below still runs.
            val binding = (first as Ref.ObjectRef<*>).element as ScaleBinding?
            if (binding != null) {
                val scale = ScaleFlows.forContext((sixth as View).context.applicationContext)
                // Seeds the sink with the current scale before launching the job that follows
                // later changes.
                binding.sink.setValue((scale.value as Number).toFloat())
                @Suppress("UNCHECKED_CAST")
                job = scope.launch(
                    block = androidx.lifecycle.o0_2(scale, binding, null, 16) as suspend CoroutineScope.() -> Unit
                )
            }
            // withContext suspends here until the ContextTask completes; the frame clock comes
            // from the caller's context.
            val runner = third as EffectRunner
            @Suppress("UNCHECKED_CAST")
            withContext(
                runner.context,
                ContextTask(
                    17,
                    EffectTask(runner, null),
                    runner,
                    FrameClocks.fromContext(coroutineContext),
                    null
                ) as suspend CoroutineScope.() -> Any?
            )
        } finally {
            job?.cancel()
            // Runs even when no binding existed, so the observer is removed on every exit path.
            owner.lifecycle.removeObserver(observer)
        }
        return Unit
    }

    /**
     * Folds the data through migrations in list order. Each migration whose shouldMigrate accepts
     * the current data first adds a CleanupTask to cleanups and then migrates, so a migrate that
     * throws still has its cleanup recorded. Example: with A accepting and B rejecting, one task
     * is added and A.migrate(initial) is returned; an empty list returns initial unchanged.
     */
    private suspend fun runMigrations(initial: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val migrations = fifth as List<Migration<Any?>>
        @Suppress("UNCHECKED_CAST")
        val cleanups = sixth as ArrayList<Any?>
        var data = initial
        for (migration in migrations) {
            if (migration.shouldMigrate(data)) {
                cleanups.add(CleanupTask(migration, null, 4))
                data = migration.migrate(data)
            }
        }
        return data
    }
}

package app.ads.coroutine

import dramerex.ao_2
import dramerex.du0
import dramerex.dv0
import dramerex.iu0
import dramerex.ji3
import dramerex.jp0
import dramerex.kz2
import dramerex.lw0
import dramerex.pu0
import dramerex.vv1
import dramerex.wv0
import dramerex.zi3
import ads.internal.k4_2
import java.util.concurrent.CancellationException
import ko.c0_2
import ko.h2_2
import json.t_2

/**
 * Builds the block that stores the tracker's next count, emits [value] and,
 * when [record] is set, records the emission.
 */
fun emitAndRecord(
    tracker: EmissionTracker,
    value: Any?,
    record: Boolean,
): suspend ValueCollector.() -> Unit {
    var count = 0
    return {
        // Each run takes the tracker's next count, so the initial 0 is never used.
        count = tracker.counter().next()
        emit(value)
        if (record) {
            // A null value is recorded with hash 0.
            tracker.emissions.record(Emission(value?.hashCode() ?: 0, count, value))
        }
    }
}

/**
 * Builds the block that sends the native ad view signals to
 * "google.afma.nativeAds.handleNativeAdSignalsLogging" inside a trace span.
 */
fun logNativeAdSignals(
    handler: jp0,
    signals: vv1,
    viewSignals: String,
    policyValidatorEnabled: Boolean,
): suspend c0_2.() -> Unit = {
    val json = t_2()
    json.r("ad", handler.g)
    json.r("asset_view_signal", signals.a)
    json.r("ad_view_signal", signals.b)
    json.r("scroll_view_signal", signals.c)
    json.r("lock_screen_signal", signals.d)
    json.r("screen", signals.e)
    json.v("view_signals", viewSignals)
    json.u("policy_validator_enabled", policyValidatorEnabled)
    if (handler.y.a("gads:enable_placement_id:enabled", true, ao_2.`a$21`) as Boolean &&
        handler.C.a.get() > 0L
    ) {
        // Added only when the flag is on (it defaults to true) and the id is positive, so a zero
        // id is left out.
        json.s(handler.C.a.get(), "placement_id")
    }
    val cuiName = wv0.CUI_NAME_NATIVE_AD_HANDLE_MEDIA_VIEW_READY
    // Nest under the active span when there is one, otherwise start a new span.
    val span = if (ji3.b().a != null) {
        ji3.a(cuiName, emptyList(), true)
    } else {
        kz2.a(handler.n, cuiName, emptyList(), handler.o)
    }
    span.use {
        try {
            val result = handler.q.a("google.afma.nativeAds.handleNativeAdSignalsLogging", json.toString())
            if (result is pu0) {
                zi3.a(result, false)
            }
        } catch (e: Throwable) {
            // Every failure reaches span.b, including the ones rethrown without reporting.
            span.b(e)
            // k4_2 is rethrown unchanged before span.a, so it is neither reported nor wrapped.
            if (e is k4_2) {
                throw e
            }
            // Cancellations are not reported as errors.
            if (e !is h2_2 && e !is CancellationException) {
                span.a(e)
            }
            if (e is h2_2) {
                throw lw0(e)
            }
            if (e is CancellationException) {
                throw du0(e)
            }
            // dv0 is rethrown as it is; any other failure not matched above is wrapped in iu0.
            if (e is dv0) {
                throw e
            }
            throw iu0(e)
        }
    }
}

/*
 * Decides whether an ad may be shown for a format and, when it may, starts the show through the
 * handler registered for that format. tryShow works under one lock. It checks the enabled and
 * onScreen flags, bumps the format's counters, and consumes the skip or force flag; if neither
 * flag applies, it asks evaluateRules. The show itself runs after the lock is released. Its events
 * come back through UiThreadListener and AdEventForwarder, which update the same state holders and
 * the onScreen flag.
 */
package ads.gating

import android.app.Activity
import android.util.Log
import app.ads2.AdEventListener
import app.ads2.AdFormat
import app.ads2.AdRule
import app.ads2.NeverRule
import paint.AppState
import rules.Evaluator
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class AdSystem(
    appState: AppState,
    val states: LinkedHashMap<AdFormat, AdStateHolder>,
    var policies: LinkedHashMap<AdFormat, AdRule>
) {

    /**
     * Assigned after construction. A format with no entry here still counts as an opportunity but
     * is reported through onAdFailed.
     */
    var handlers: Map<AdFormat, BaseAdPreloader> = emptyMap()

    /**
     * Copy-on-write, so callbacks on any thread can iterate it while listeners are added or
     * removed.
     */
    val listeners = CopyOnWriteArrayList<AdEventListener>()

    /**
     * Guards the whole check-and-claim sequence in tryShow.
     */
    private val lock = Any()
    val totalRequests = AtomicInteger(0)
    /**
     * AppEventObserver increments it on each app start while the system is enabled.
     */
    val totalShows = AtomicInteger(0)
    /**
     * Set by tryShow when a rule allows a show and by onAdShowed. Cleared on dismissal, or on
     * error.
     */
    val onScreen = AtomicBoolean(false)
    val enabled = AtomicBoolean(true) // disable to turn off all ads
    /**
     * Written by AdEventForwarder on dismissal, in SystemClock.elapsedRealtime milliseconds.
     */
    var lastShownTime: Long = 0L

    /**
     * Registers with the app state so that AppEventObserver can offer app-open opportunities to
     * this system.
     */
    init {
        appState.systems.add(this)
    }

    /**
     * Snapshots the counters of every format, not just the requested one, so a rule can compare
     * formats. Elapsed time is the holder's clock minus lastTimestamp: for example, a clock of
     * 50_000 and a lastTimestamp of 20_000 give 30_000.
     */
    fun evaluateRules(format: AdFormat): RuleDecision {
        // A format with no policy is evaluated with NeverRule.
        val rule = policies[format] ?: NeverRule()
        val states = states.mapValues { (_, holder) ->
            holder.run {
                AdState(
                    requestCount.get(),
                    errorCount.get(),
                    showCount.get(),
                    rewardCount.get(),
                    opportunityCount.get(),
                    dismissCount.get(),
                    impressionCount.get(),
                    clock() - lastTimestamp.get(),
                )
            }
        }
        val totalRequests = totalRequests.get()
        val totalShows = totalShows.get()
        // The snapshot is copied into a LinkedHashMap, which keeps the states' insertion order.
        val context = AdShowContext(
            format,
            LinkedHashMap(states),
            totalRequests,
            totalShows
        )
        return Evaluator.evaluate(rule, context)
    }

    companion object {
        /**
         * Returns without showing if the system is disabled, another ad is on screen, the state
         * holder or handler is missing, no ad is loaded, or the opportunity is skipped or denied.
         * Every one of these cases except the disabled one notifies the listeners.
         */
        fun tryShow(system: AdSystem, activity: Activity, format: AdFormat) {
            val handler: BaseAdPreloader?
            synchronized(system.lock) {
                if (!system.enabled.get()) {
                    Log.d("AdSystem", "Ignoring opportunity for $format: Ad system is disabled")
                    return
                } else if (system.onScreen.get()) {
                    Log.d(
                        "AdSystem",
                        "Ignoring opportunity for $format: Another ad is already on screen"
                    )
                    system.listeners.forEach {
                        it.onAdSkipped(
                            format,
                            ruleLabel = "AdShowing",
                            reason = "Another ad is already on screen"
                        )
                    }
                    return
                }

                val manager = system.states[format]
                if (manager == null) {
                    Log.w("AdSystem", "Ad not shown: No state manager for $format")
                    system.listeners.forEach { it.onAdFailed(format) }
                    return
                }

                // Counted before the handler and the rules are checked, so failed and denied
                // opportunities also raise both counts.
                manager.requestCount.getAndIncrement()
                manager.opportunityCount.getAndIncrement()
                handler = system.handlers[format]

                if (handler == null) {
                    Log.d("AdSystem", "Ad not shown: No handler for $format")
                    system.listeners.forEach { it.onAdFailed(format) }
                } else if (handler.isReady()) {
                    // compareAndSet consumes a one-shot SKIP flag: the flag returns to IDLE and
                    // only this opportunity is dropped.
                    if (manager.state.compareAndSet(
                            OpportunityFlag.SKIP, OpportunityFlag.IDLE
                        )
                    ) {
                        Log.d(
                            "AdSystem", "Ad not shown: Skipped by skipNextOpportunity ($format)"
                        )
                        system.listeners.forEach {
                            it.onAdSkipped(
                                format,
                                ruleLabel = "SkipFlag",
                                reason = "Skipped by skipNextOpportunity"
                            )
                        }
                        return
                    }

                    // a forced opportunity bypasses the rule evaluation
                    if (manager.state.compareAndSet(
                            OpportunityFlag.FORCE, OpportunityFlag.IDLE
                        )
                    ) {
                        // Leaving just the synchronized block skips the rule and goes on to the
                        // show. Unlike the rule path, onScreen is not set here; it waits for
                        // onAdShowed.
                        Log.d(
                            "AdSystem", "Ad shown: Forced by forceOnNextOpportunity ($format)"
                        )
                        return@synchronized
                    }

                    // Only DefaultAdSettings claims the screen here, so a later tryShow is refused
                    // even before the show callbacks arrive.
                    when (val decision = system.evaluateRules(format)) {
                        is DefaultAdSettings -> {
                            Log.d("AdSystem", "Ad shown: Rule allowed ($format)")
                            system.onScreen.set(true)
                        }

                        is Denied -> {
                            Log.d(
                                "AdSystem", "[${decision.ruleId}] Denied ($format): ${decision.reason}"
                            )
                            system.listeners.forEach {
                                it.onAdSkipped(
                                    format,
                                    ruleLabel = decision.ruleId,
                                    reason = decision.reason
                                )
                            }
                            return
                        }
                    }
                } else {
                    Log.d("AdSystem", "Ad not shown: No ad loaded for $format")
                    system.listeners.forEach { it.onAdFailed(format) }
                    return
                }
            }

            // Runs outside the lock. handler is null here after the no-handler branch, so nothing
            // is shown.
            handler?.let {
                // A fresh forwarder for each show. UiThreadListener runs its state updates and
                // listener calls on the activity's UI thread.
                val wrapper = AdEventForwarder(
                    system, format
                )
                val uiCallbacks = UiThreadListener(activity, wrapper)
                // getAdObject may return null; that case is reported as onAdFailed through the
                // UI-thread wrapper.
                val adObj = handler.getAdObject()
                if (adObj != null) {
                    handler.showAd(
                        adObj, activity, handler.createCallback(uiCallbacks), uiCallbacks
                    )
                } else {
                    uiCallbacks.onAdFailed(handler.adFormat)
                }
            }
        }
    }
}

/*
 * Receives the events of one full-screen ad show, updates the shared AdSystem, and then passes
 * each event on to every registered listener. A dismissal restamps the format's lastTimestamp,
 * clears onScreen and records lastShownTime. A show resets that format's counters and sets
 * onScreen. An error clears onScreen. All other events are forwarded unchanged.
 */
package ads.gating

import android.os.SystemClock
import app.ads2.AdEventListener
import app.ads2.AdFormat
import app.ads2.AdValue2
import app.ads2.Reward

class AdEventForwarder(
    private val system: AdSystem,
    adFormat: AdFormat
) : AdEventListener {

    /**
     * Read by onAdError; onAdShowed sets it back to true.
     */
    private var resetOnError = true

    /**
     * Restamping lastTimestamp restarts the elapsed time that evaluateRules computes for this
     * format, so it counts from zero after each dismissal.
     */
    override fun onAdDismissed(format: AdFormat) {
        system.states[format]?.let { it.lastTimestamp.set(it.clock()) }
        system.onScreen.set(false)
        system.lastShownTime = SystemClock.elapsedRealtime()
        system.listeners.forEach { it.onAdDismissed(format) }
    }

    /**
     * Only rewarded ads with a state holder change counters: dismissCount goes up by one and
     * impressionCount grows by value.amount. Every format is still forwarded to the listeners.
     */
    override fun onUserEarnedReward(format: AdFormat, value: Reward) {
        if (format == AdFormat.REWARDED) {
            val state = system.states[format]
            if (state != null) {
                val reward = value.amount
                state.dismissCount.getAndIncrement()
                state.impressionCount.addAndGet(reward)
            }
        }
        system.listeners.forEach { it.onUserEarnedReward(format, value) }
    }

    override fun onAdShown(format: AdFormat) {
        system.listeners.forEach { it.onAdShown(format) }
    }

    override fun onAdSkipped(format: AdFormat, ruleLabel: String, reason: String) {
        system.listeners.forEach { it.onAdSkipped(format, ruleLabel, reason) }
    }

    override fun onAdFailed(format: AdFormat) {
        system.listeners.forEach { it.onAdFailed(format) }
    }

    override fun onAdError(format: AdFormat, code: Int, errorMessage: String) {
        if (resetOnError) {
            system.onScreen.set(false)
        }
        system.listeners.forEach { it.onAdError(format, code, errorMessage) }
    }

    /**
     * Zeroes requestCount, errorCount and showCount, so the next evaluateRules snapshot counts
     * them from this show. rewardCount goes up by one for each show.
     */
    override fun onAdShowed(format: AdFormat) {
        system.states[format]?.let {
            it.rewardCount.getAndIncrement()
            it.requestCount.set(0)
            it.errorCount.set(0)
            it.showCount.set(0)
        }
        // While set, tryShow skips every format until onAdDismissed or onAdError clears it.
        system.onScreen.set(true)
        resetOnError = true
        system.listeners.forEach { it.onAdShowed(format) }
    }

    override fun onAdPaid(format: AdFormat, value: AdValue2) {
        system.listeners.forEach { it.onAdPaid(format, value) }
    }

    override fun onAdClicked(format: AdFormat) {
        system.listeners.forEach { it.onAdClicked(format) }
    }
}

package rules

import ads.gating.AdShowContext
import ads.gating.AdState
import ads.gating.DefaultAdSettings
import ads.gating.Denied
import ads.gating.ResultMapper
import ads.gating.RuleDecision
import app.ads2.AdFormat
import app.ads2.AdRule
import app.ads2.AdsShown
import app.ads2.Always
import app.ads2.AndRule
import app.ads2.AppOpensBetweenAdsRule
import app.ads2.NeverRule
import app.ads2.NotRule
import app.ads2.OpportunitiesBetweenAds
import app.ads2.Or
import app.ads2.ScreensBetweenAds
import app.ads2.TimeBetweenAdsRule
import app.ads2.TotalAdOpportunitiesRule
import app.ads2.TotalAppOpensRule
import app.ads2.TotalRewardValue
import app.ads2.TotalRewardsGranted
import app.ads2.TotalScreensSeen
import app.ads2.UnknownRule

/**
 * Decides whether a rule allows an ad of context.format now, from the counters in the context.
 *
 * "Between ads" rules read the counters since the last ad of the formats named in the rule (the
 * format being shown when it names none) and take the smallest, i.e. the count since the most
 * recent of those ads; total rules add the formats' counters up. A min is reached when the count
 * is at least min; a max is a cap, reached when the count is at least max, after which the rule
 * refuses. A rule type the config did not know (UnknownRule) refuses.
 */
object Evaluator {

    @JvmStatic
    fun evaluate(rule: AdRule, context: AdShowContext): RuleDecision {
        return when (rule) {
            is Always -> allow()
            is NeverRule -> Denied("Never shows an ad", rule.label)
            is UnknownRule -> Denied("Unknown rule type ${rule.rawType}", rule.label)
            is AndRule -> {
                val mapper = ResultMapper(context, 0)
                // The first refusal decides; children after it are not evaluated.
                for (child in rule.rules) {
                    val decision = mapper(child)
                    if (decision is Denied) return decision
                }
                allow()
            }
            is Or -> {
                val mapper = ResultMapper(context, 1)
                val reasons = ArrayList<String>()
                for (child in rule.rules) {
                    val decision = mapper(child)
                    if (decision !is Denied) return decision
                    reasons.add("[${decision.ruleId}] ${decision.reason}")
                }
                Denied("No rule allowed: " + reasons.joinToString("; "), rule.label)
            }
            is NotRule -> {
                if (evaluate(rule.rule, context) is Denied) allow()
                else Denied("Rule ${rule.rule.label} allowed", rule.label)
            }
            is OpportunitiesBetweenAds -> atLeast(
                rule.label, "opportunities since the last ad", rule.min,
                sinceLastAd(context, rule.formats) { it.opportunitiesSinceLastAd.toLong() }
            )
            is ScreensBetweenAds -> atLeast(
                rule.label, "screens since the last ad", rule.min,
                sinceLastAd(context, rule.formats) { it.screensSinceLastAd.toLong() }
            )
            is AppOpensBetweenAdsRule -> atLeast(
                rule.label, "app opens since the last ad", rule.min,
                sinceLastAd(context, rule.formats?.mapNotNull { name -> formatNamed(name) }?.toSet()) {
                    it.appOpensSinceLastAd.toLong()
                }
            )
            is TimeBetweenAdsRule -> atLeast(
                rule.label, "ms since the last ad", rule.minIntervalMs,
                sinceLastAd(context, rule.formats) { it.timeSinceLastAd }
            )
            is AdsShown -> within(
                rule.label, "ads shown", rule.min, rule.max,
                total(context, rule.formats) { it.adsShown.toLong() }
            )
            is TotalAdOpportunitiesRule -> atLeast(
                rule.label, "ad opportunities in total", rule.min,
                total(context, rule.formats) { it.totalOpportunities.toLong() }
            )
            is TotalScreensSeen -> atLeast(
                rule.label, "screens seen in total", rule.min, context.totalScreens.toLong()
            )
            is TotalAppOpensRule -> atLeast(
                rule.label, "app opens in total", rule.min, context.totalAppOpens.toLong()
            )
            is TotalRewardsGranted -> within(
                rule.label, "rewards granted", rule.min, rule.max,
                total(context, AdFormat.entries.toSet()) { it.totalRewardsGranted.toLong() }
            )
            is TotalRewardValue -> within(
                rule.label, "reward value", rule.min, rule.max,
                total(context, AdFormat.entries.toSet()) { it.totalRewardValue.toLong() }
            )
        }
    }

    private fun allow(): RuleDecision = DefaultAdSettings.INSTANCE

    private fun states(context: AdShowContext, formats: Set<AdFormat>?): List<AdState> =
        (formats ?: setOf(context.format)).mapNotNull { context.stateMap[it] }

    /** Smallest count over the formats: the count since the most recent of their ads. */
    private fun sinceLastAd(context: AdShowContext, formats: Set<AdFormat>?, count: (AdState) -> Long): Long =
        states(context, formats).minOfOrNull(count) ?: 0L

    private fun total(context: AdShowContext, formats: Set<AdFormat>?, count: (AdState) -> Long): Long =
        states(context, formats).sumOf(count)

    private fun formatNamed(name: String): AdFormat? =
        AdFormat.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }

    private fun atLeast(label: String, what: String, min: Number, value: Long): RuleDecision =
        if (value >= min.toLong()) allow() else Denied("$value $what, needs at least $min", label)

    private fun within(label: String, what: String, min: Int?, max: Int?, value: Long): RuleDecision = when {
        min != null && value < min -> Denied("$value $what, needs at least $min", label)
        max != null && value >= max -> Denied("$value $what, reached the maximum of $max", label)
        else -> allow()
    }
}

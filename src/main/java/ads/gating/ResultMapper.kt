/*
 * Binds an AdShowContext so that it can be called as a function that evaluates any given AdRule
 * against it through Evaluator.
 */
package ads.gating

import app.ads2.AdRule
import rules.Evaluator

internal class ResultMapper(
    private val context: AdShowContext,
    private val mode: Int
) : (AdRule) -> RuleDecision {
    override fun invoke(rule: AdRule): RuleDecision {
        return when (mode) {
            0 -> Evaluator.evaluate(rule, context)
            else -> Evaluator.evaluate(rule, context)
        }
    }
}

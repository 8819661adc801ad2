/*
 * Rule decision that blocks a show. It carries the reason and rule id that tryShow passes to
 * onAdSkipped.
 */
package ads.gating

data class Denied(val reason: String, val ruleId: String) : RuleDecision()

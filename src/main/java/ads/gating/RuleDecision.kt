package ads.gating

/**
 * The outcome of evaluating an ad rule: an AdSettings (DefaultAdSettings) allows the ad, Denied
 * refuses it with the rule's label and a reason.
 */
abstract class RuleDecision

package ads.gating

/**
 * A decision that allows the ad; DefaultAdSettings is the one used.
 */
abstract class AdSettings : RuleDecision()

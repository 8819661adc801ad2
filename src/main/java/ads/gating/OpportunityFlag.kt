package ads.gating

/**
 * What the next ready opportunity of a format does: IDLE follows the rules, SKIP drops it, FORCE
 * shows it without evaluating the rules. tryShow consumes SKIP and FORCE back to IDLE.
 */
enum class OpportunityFlag {
    IDLE,
    SKIP,
    FORCE,
}

package app.ads2

/**
 * What every per-format config holds: the ad unit to preload and the rule that gates each show.
 */
interface AdConfig3 {
    val adUnitId: String
    val adRule: AdRule
}

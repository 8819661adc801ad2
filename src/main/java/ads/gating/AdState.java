/*
 * Immutable snapshot of ad counters for one format: counts since the last ad (opportunities,
 * screens, app opens and elapsed time) and running totals (ads shown, opportunities, rewards
 * granted and reward value). All eight fields take part in equals, hashCode and toString, so the
 * three must change together when a field is added or removed.
 */
package ads.gating;

import ads.internal.Helpers;
import ads.internal.HashUtils;
import ads.internal.StringBuilders;

public final class AdState {

  public final int opportunitiesSinceLastAd;
  public final int screensSinceLastAd;
  public final int appOpensSinceLastAd;
  public final long timeSinceLastAd;
  public final int adsShown;
  public final int totalOpportunities;
  public final int totalRewardsGranted;
  public final int totalRewardValue;

  /**
   * Argument order differs from field order because timeSinceLastAd comes last, after
   * totalRewardValue; new AdState(1, 2, 3, 4, 5, 6, 7, 9000L) sets adsShown to 4 and
   * timeSinceLastAd to 9000.
   */
  public AdState(int opportunitiesSinceLastAd, int screensSinceLastAd, int appOpensSinceLastAd, int adsShown,
      int totalOpportunities, int totalRewardsGranted, int totalRewardValue, long timeSinceLastAd) {
    this.opportunitiesSinceLastAd = opportunitiesSinceLastAd;
    this.screensSinceLastAd = screensSinceLastAd;
    this.appOpensSinceLastAd = appOpensSinceLastAd;
    this.timeSinceLastAd = timeSinceLastAd;
    this.adsShown = adsShown;
    this.totalOpportunities = totalOpportunities;
    this.totalRewardsGranted = totalRewardsGranted;
    this.totalRewardValue = totalRewardValue;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AdState)) {
      return false;
    } else {
      AdState that = (AdState) other;
      if (this.opportunitiesSinceLastAd != that.opportunitiesSinceLastAd) {
        return false;
      } else if (this.screensSinceLastAd != that.screensSinceLastAd) {
        return false;
      } else if (this.appOpensSinceLastAd != that.appOpensSinceLastAd) {
        return false;
      } else if (this.timeSinceLastAd != that.timeSinceLastAd) {
        return false;
      } else if (this.adsShown != that.adsShown) {
        return false;
      } else if (this.totalOpportunities != that.totalOpportunities) {
        return false;
      } else if (this.totalRewardsGranted != that.totalRewardsGranted) {
        return false;
      } else {
        return this.totalRewardValue == that.totalRewardValue;
      }
    }
  }

  public int hashCode() {
    // Fields are folded in with multiplier 31 in the same order that equals checks them, and the
    // last one is added directly to the combined value.
    var result = Integer.hashCode(this.opportunitiesSinceLastAd);
    result = HashUtils.combine(this.screensSinceLastAd, result * 31, 31);
    result = HashUtils.combine(this.appOpensSinceLastAd, result, 31);
    // The long timeSinceLastAd goes through combineLong rather than combine and is folded in
    // fourth, matching its place in equals.
    result = StringBuilders.combineLong(result, 31, this.timeSinceLastAd);
    result = HashUtils.combine(this.adsShown, result, 31);
    result = HashUtils.combine(this.totalOpportunities, result, 31);
    result = HashUtils.combine(this.totalRewardsGranted, result, 31);
    return result + Integer.hashCode(this.totalRewardValue);
  }

  public String toString() {
    return Helpers.buildMixed("AdState(opportunitiesSinceLastAd=", opportunitiesSinceLastAd, ", screensSinceLastAd=", screensSinceLastAd, ", appOpensSinceLastAd=")
      .append(appOpensSinceLastAd).append(", timeSinceLastAd=").append(timeSinceLastAd)
      .append(", adsShown=").append(adsShown).append(", totalOpportunities=")
      .append(totalOpportunities).append(", totalRewardsGranted=")
      .append(totalRewardsGranted).append(", totalRewardValue=")
      .append(totalRewardValue).append(')').toString();
  }
}

/*
 * Immutable value bundling the ad format under consideration with a per-format map of AdState
 * snapshots and two app-wide counters for screens and app opens. equals, hashCode and toString
 * each cover all four fields, so a new field must be added to all three.
 */
package ads.gating;

import ads.internal.HashUtils;

import app.ads2.AdFormat;

import java.util.LinkedHashMap;

public final class AdShowContext {

  public final AdFormat format;
  public final LinkedHashMap<AdFormat, AdState> stateMap;
  public final int totalScreens;
  public final int totalAppOpens;

  public AdShowContext(AdFormat format, LinkedHashMap<AdFormat, AdState> stateMap, int totalScreens, int totalAppOpens) {

    this.format = format;
    this.stateMap = stateMap;
    this.totalScreens = totalScreens;
    this.totalAppOpens = totalAppOpens;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AdShowContext)) {
      return false;
    } else {
      AdShowContext that = (AdShowContext) other;
      // format is compared by reference, while stateMap uses Map equality, which matches on
      // entries whatever the LinkedHashMap insertion order.
      if (this.format != that.format) {
        return false;
      } else if (!this.stateMap.equals(that.stateMap)) {
        return false;
      } else if (this.totalScreens != that.totalScreens) {
        return false;
      } else {
        return this.totalAppOpens == that.totalAppOpens;
      }
    }
  }

  public int hashCode() {
    var result = this.format.hashCode();
    result = result * 31 + this.stateMap.hashCode();
    result = HashUtils.combine(this.totalScreens, result * 31, 31);
    return result + Integer.hashCode(this.totalAppOpens);
  }

  public String toString() {
    // The format is labelled formatToShow in this output, not by its field name.
    return "AdShowContext(formatToShow="
        + this.format
        + ", stateMap="
        + this.stateMap
        + ", totalScreens="
        + this.totalScreens
        + ", totalAppOpens="
        + this.totalAppOpens
        + ")";
  }
}

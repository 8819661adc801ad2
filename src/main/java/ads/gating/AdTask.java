/*
 * Runnable that delivers one ad event for a format to an AdEventListener, so the call can be
 * passed anywhere a Runnable is accepted.
 */
package ads.gating;

import app.ads2.AdEventListener;
import app.ads2.AdFormat;

public final class AdTask implements Runnable {

  public final int action;
  public final AdEventListener target;
  public final AdFormat adFormat;

  public AdTask(AdEventListener target, AdFormat adFormat, int action) {
    this.action = action;
    this.target = target;
    this.adFormat = adFormat;
  }

  @Override
  public void run() {
    // 0 requested, 1 failed, 2 shown, 3 dismissed; any other value calls onAdShowed.
    switch (action) {
      // The action codes map as 0 to onAdDismissed, 1 to onAdFailed, 2 to onAdShown and 3 to
      // onAdClicked; any other value reaches onAdShowed.
      case 0:
        target.onAdDismissed(adFormat);
        break;
      case 1:
        target.onAdFailed(adFormat);
        break;
      case 2:
        target.onAdShown(adFormat);
        break;
      case 3:
        target.onAdClicked(adFormat);
        break;
      default:
        target.onAdShowed(adFormat);
        break;
    }
  }
}

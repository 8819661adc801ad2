package ads.gating;

import app.ads2.AdFormat2;

/**
 * Runnable that sends one callback to target for adFormat.
 */
public final class AdTask implements Runnable {

  public final int action;
  public final Interface target;
  public final AdFormat2 adFormat;

  public AdTask(Interface target, AdFormat2 adFormat, int action) {
    this.action = action;
    this.target = target;
    this.adFormat = adFormat;
  }

  @Override
  public void run() {
    // 0 requested, 1 failed, 2 shown, 3 dismissed; any other value calls onAdClosed.
    switch (action) {
      case 0:
        target.onAdRequested(adFormat);
        break;
      case 1:
        target.onAdFailed(adFormat);
        break;
      case 2:
        target.onAdShown(adFormat);
        break;
      case 3:
        target.onAdDismissed(adFormat);
        break;
      default:
        target.onAdClosed(adFormat);
        break;
    }
  }
}

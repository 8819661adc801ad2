/*
 * Shows the interstitial held by a wrapped legacy mediation adapter.
 */
package ads.internal

import dramerex.MediationAdapterWrapper

internal class InterstitialAdapterRunner(
  private val adapter: MediationAdapterWrapper,
) : AdShowAction {
  override fun show() {
    adapter.interstitialAd.showInterstitial()
  }
}

/*
 * Dispatches a show request to one of six paths. Kinds 0 to 2 use an AdapterWrapper, and kinds 3
 * and up use an RtbAdapterWrapper with the show call made under a lock on the wrapper.
 */
package ads.internal

import dramerex.AdapterHolder
import dramerex.AdapterWrapper
import dramerex.AppOpenAdOwner
import dramerex.AppOpenAdOwnerImpl
import dramerex.InterstitialAdOwner
import dramerex.InterstitialAdOwnerImpl
import dramerex.RewardedAdOwner
import dramerex.RewardedAdOwnerImpl
import dramerex.RtbAdapterWrapper

/**
 * Shows the ad loaded by [adapter]; [kind] selects the ad format and the adapter type.
 * The current activity is used when there is one, the application context otherwise.
 */
internal class ShowAdRunnable(
  private val adapter: AdapterHolder,
  private val owner: AdOwner,
  private val kind: Int,
) : AdShowAction {
  override fun show() {
    // The mapping is: 0 interstitial, 1 rewarded and 2 app open through AdapterWrapper; 3
    // rewarded, 4 interstitial and anything else app open through RtbAdapterWrapper. Both adapter
    // and owner must match the casts in their branch.
    when (kind) {
      0 -> {
        val wrapper = adapter as AdapterWrapper
        val ownerImpl = owner as InterstitialAdOwner<*>
        // The current activity is looked up on every show call. If it is null at that moment, the
        // ad is shown with the application context instead.
        val activity = ownerImpl.activityProvider.currentActivity()
        wrapper.interstitialAd.showAd(activity ?: ownerImpl.appContext)
      }
      1 -> {
        val wrapper = adapter as AdapterWrapper
        val ownerImpl = owner as RewardedAdOwner<*>
        val activity = ownerImpl.activityProvider.currentActivity()
        wrapper.rewardedAd.showAd(activity ?: ownerImpl.appContext)
      }
      2 -> {
        val wrapper = adapter as AdapterWrapper
        val ownerImpl = owner as AppOpenAdOwner<*>
        val activity = ownerImpl.activityProvider.currentActivity()
        wrapper.appOpenAd.showAd(activity ?: ownerImpl.appContext)
      }
      3 -> {
        val wrapper = adapter as RtbAdapterWrapper
        val ownerImpl = owner as RewardedAdOwnerImpl
        val activity = ownerImpl.activityProvider.currentActivity()
        // The lock on the wrapper instance is held for the whole showAd call. Any other code that
        // synchronizes on the same wrapper waits until the show returns.
        synchronized(wrapper) {
          wrapper.rewardedAd.showAd(activity ?: ownerImpl.appContext)
        }
      }
      4 -> {
        val wrapper = adapter as RtbAdapterWrapper
        val ownerImpl = owner as InterstitialAdOwnerImpl
        val activity = ownerImpl.activityProvider.currentActivity()
        synchronized(wrapper) {
          wrapper.interstitialAd.showAd(activity ?: ownerImpl.appContext)
        }
      }
      else -> {
        // The else branch covers kind 5 and any out-of-range value. For example, kind 7 also shows
        // the app open ad.
        val wrapper = adapter as RtbAdapterWrapper
        val ownerImpl = owner as AppOpenAdOwnerImpl
        val activity = ownerImpl.activityProvider.currentActivity()
        synchronized(wrapper) {
          wrapper.appOpenAd.showAd(activity ?: ownerImpl.appContext)
        }
      }
    }
  }
}

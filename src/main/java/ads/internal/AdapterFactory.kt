/*
 * Loads a mediation adapter class by name through reflection and wraps the instance in the
 * matching wrapper: an RTB wrapper, a legacy MediationAdapter wrapper or an Adapter wrapper. A
 * reflective failure or a type mismatch gives null instead of an exception, so callers only need a
 * null check.
 */
package ads.internal

import dramerex.AdRequestType
import dramerex.AdapterWrapper
import dramerex.MediationAdapterWrapper
import dramerex.RtbAdapterWrapper
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdapter
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationNativeAdapter
import com.google.android.gms.ads.mediation.rtb.RtbAdapter

internal class AdapterFactory {
  /**
   * Instantiates [adapterClassName] and wraps it; returns null when the class cannot be
   * created or does not fit the requested adapter kind.
   */
  fun createAdapter(
    adapterClassName: String,
    rtb: Boolean = false,
    forceAdapterApi: Boolean = false,
    requestType: AdRequestType = AdRequestType.UNKNOWN,
  ): BaseAdapterWrapper? {
    return try {
      // The class must be on the classpath and have a no-argument constructor. Otherwise the
      // exception raised here is caught at the bottom and the result is null.
      val clazz = Class.forName(adapterClassName)
      val instance = clazz.getDeclaredConstructor().newInstance()

      // In RTB mode, only an RtbAdapter instance is accepted. There is no fallback to the other
      // adapter APIs, so any other type returns null.
      if (rtb) {
        if (instance !is RtbAdapter) {
          return null
        }

        return RtbAdapterWrapper(instance)
      }

      if (instance is MediationAdapter) {
        // The legacy API is chosen only when the request type matches a legacy interface the
        // instance implements. For example, BANNER with a MediationBannerAdapter gives true. The
        // default request type, UNKNOWN, always gives false.
        val useMediationAdapter =
          when {
            requestType == AdRequestType.BANNER && instance is MediationBannerAdapter -> true
            requestType == AdRequestType.INTERSTITIAL && instance is MediationInterstitialAdapter -> true
            requestType == AdRequestType.NATIVE && instance is MediationNativeAdapter -> true
            else -> false
          }
        // Setting forceAdapterApi skips the legacy wrapper even when the request type matches.
        if (useMediationAdapter && !forceAdapterApi) {
          MediationAdapterWrapper(instance)
        } else {
          // An instance that implements both MediationAdapter and Adapter falls back to the
          // Adapter wrapper. One that implements only the legacy interface gives null.
          if (instance is Adapter) AdapterWrapper(instance as Adapter) else null
        }
      } else if (instance is Adapter) {
        AdapterWrapper(instance as Adapter)
      } else {
        null
      }
    } catch (e: Exception) {
      null
    }
  }
}

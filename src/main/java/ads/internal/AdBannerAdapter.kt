/*
 * Supplies the banner-specific piece of a banner load. Every constructor argument is passed
 * unchanged to BannerAdapterBase, which holds the scopes, request, tracking and event flow. The
 * one behavior this class adds is the override that builds a view for a given ad size.
 */
package ads.internal

import dramerex.AdErrorReporter
import dramerex.AdLoadParams
import dramerex.AdMetadata
import dramerex.AdOptions
import dramerex.AdPlacement
import dramerex.AdRequestTracker
import dramerex.AdRequestType
import dramerex.AdSignalProvider
import dramerex.BannerAdView
import dramerex.BannerAdapterBase
import dramerex.TimeoutWaiter
import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import ads.flow.b1_2

/**
 * Banner adapter that creates a [BannerAdView] for each requested ad size.
 */
public class AdBannerAdapter(
  context: Context,
  networkCallContext: CoroutineContext,
  schedulerCallContext: CoroutineContext,
  networkCoroutineScope: CoroutineScope,
  schedulerCoroutineScope: CoroutineScope,
  adListenerHolder: AdListenerHolder,
  timeoutWaiter: TimeoutWaiter,
  adSignalProvider: AdSignalProvider,
  adRequest: BannerAdRequest,
  adErrorReporter: AdErrorReporter,
  adPlaceholder: AdPlacement,
  adRequestParams: AdMetadata,
  adUnitId: String,
  adLoaderType: AdRequestType,
  adRequestTracker: AdRequestTracker,
  isRtb: Boolean,
  adLoadParameters: AdLoadParams,
  eventFlow: b1_2,
  options: AdOptions,
) : BannerAdapterBase(
    context,
    networkCallContext,
    schedulerCallContext,
    networkCoroutineScope,
    schedulerCoroutineScope,
    adListenerHolder,
    timeoutWaiter,
    adSignalProvider,
    adRequest,
    adErrorReporter,
    adPlaceholder,
    adRequestParams,
    adUnitId,
    adLoaderType,
    adRequestTracker,
    isRtb,
    adLoadParameters,
    eventFlow,
    options,
  ) {
  /**
   * Builds a new BannerAdView from the given context and size on every call and keeps no reference
   * to it, so the caller owns the returned view and its lifetime.
   */
  override fun createBannerAdView(
    context: Context,
    adSize: AdSize,
  ): BannerAdView = BannerAdView(context, adSize)
}

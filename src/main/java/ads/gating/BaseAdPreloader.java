/*
 * Base for per-format preloaders on the Google Mobile Ads SDK. Each holds an ad unit id, a format
 * and string extras, and subclasses supply the readiness check, the loaded ad object, showing,
 * event callbacks and the start of preloading. The shared buildPreloadConfiguration turns the id
 * and extras into the PreloadConfiguration the SDK preloads from.
 */
package ads.gating;

import android.app.Activity;
import android.os.Bundle;

import app.ads2.AdFormat;

import com.google.android.gms.ads.mediation.admob.AdMobAdapter;
import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;

import java.util.Map;

public abstract class BaseAdPreloader {

  public final String adUnitId;
  public final AdFormat adFormat;
  public final Map<String, String> extras;

  public BaseAdPreloader(String id, AdFormat format, Map<String, String> map) {
    this.adUnitId = id;
    this.adFormat = format;
    this.extras = map;
  }

  public abstract boolean isReady();

  public abstract Object getAdObject();

  public abstract void showAd(
      Object ad, Activity activity,
      AdEventCallback callback, UiThreadListener listener);

  public abstract AdEventCallback createCallback(UiThreadListener listener);

  public final PreloadConfiguration buildPreloadConfiguration() {
    // Each extra becomes a string entry in a Bundle attached as AdMob adapter source extras; an
    // empty map still attaches an empty bundle.
    final Bundle bundle = new Bundle();
    for (Map.Entry<String, String> entry : extras.entrySet()) {
      bundle.putString(entry.getKey(), entry.getValue());
    }
    AdRequest adRequest = new com.google.android.libraries.ads.mobile.sdk.common.AdRequest.Builder(
        adUnitId).putAdSourceExtrasBundle(AdMobAdapter.class, bundle).build();
    return new PreloadConfiguration(adRequest);
  }

  public abstract void startPreloading();
}

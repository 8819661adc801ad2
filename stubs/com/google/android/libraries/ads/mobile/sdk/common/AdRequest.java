// Stand-in for the Google Mobile Ads next-gen SDK's ad request (see MobileAds.java): an ad unit id
// and per-adapter extras bundles.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final String adUnitId;
    private final Map<Class<?>, Bundle> adSourceExtras;

    protected AdRequest(String adUnitId, Map<Class<?>, Bundle> adSourceExtras) {
        this.adUnitId = adUnitId;
        this.adSourceExtras = adSourceExtras;
    }

    public static class Builder {
        private final String adUnitId;
        private final Map<Class<?>, Bundle> adSourceExtras = new HashMap<>();

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder putAdSourceExtrasBundle(Class<?> adapterClass, Bundle extras) {
            adSourceExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adUnitId, new HashMap<>(adSourceExtras));
        }
    }
}

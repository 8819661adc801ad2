// Part of the stand-in for the Google Mobile Ads next-gen SDK (see MobileAds.java): the preloader
// shared by the interstitial, app-open and rewarded preloaders. Once started for an ad unit it holds
// one blank ad; pollAd hands it out and a next one is loaded on the main looper.
package com.google.android.libraries.ads.mobile.sdk.internal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public final class BlankPreloader<T> {
    private final Supplier<T> factory;
    private final Set<String> started = new HashSet<>();
    private final Map<String, T> ready = new HashMap<>();

    public BlankPreloader(Supplier<T> factory) {
        this.factory = factory;
    }

    public synchronized boolean start(String adUnitId) {
        started.add(adUnitId);
        fill(adUnitId);
        return true;
    }

    public synchronized boolean isAdAvailable(String adUnitId) {
        return ready.containsKey(adUnitId);
    }

    public synchronized T pollAd(String adUnitId) {
        T ad = ready.remove(adUnitId);
        if (ad != null) {
            fill(adUnitId);
        }
        return ad;
    }

    private void fill(String adUnitId) {
        MainThread.post(() -> {
            synchronized (BlankPreloader.this) {
                if (started.contains(adUnitId) && !ready.containsKey(adUnitId)) {
                    ready.put(adUnitId, factory.get());
                }
            }
        });
    }
}

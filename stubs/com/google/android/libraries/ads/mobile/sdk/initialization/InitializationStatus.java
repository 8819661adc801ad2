// Stand-in for the Google Mobile Ads next-gen SDK's initialization result (see MobileAds.java):
// handed to the listener once initialization has completed; no caller reads anything from it.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationStatus {
}

// Stand-in for the Google Mobile Ads next-gen SDK's loaded banner (see MobileAds.java): a blank ad.
package com.google.android.libraries.ads.mobile.sdk.banner;

public final class BannerAd {
    BannerAd() {
    }
}

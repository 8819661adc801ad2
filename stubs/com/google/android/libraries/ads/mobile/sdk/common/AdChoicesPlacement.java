// Stand-in for the Google Mobile Ads next-gen SDK's AdChoices corner (see MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.common;

public enum AdChoicesPlacement {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}

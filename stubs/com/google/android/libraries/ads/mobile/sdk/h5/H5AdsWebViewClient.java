// Stand-in for the Google Mobile Ads next-gen SDK's H5 ads WebViewClient (see MobileAds.java): a
// plain WebViewClient. b(client, event) is the stand-in for the SDK's obfuscated H5-event handler
// that an R8-merged dispatcher calls; the stand-in hosts no H5 ads, so the event reaches nothing.
package com.google.android.libraries.ads.mobile.sdk.h5;

import android.webkit.WebViewClient;

public class H5AdsWebViewClient extends WebViewClient {
    public static void b(H5AdsWebViewClient client, String event) {
    }
}

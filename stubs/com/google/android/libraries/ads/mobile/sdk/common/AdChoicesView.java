// Stand-in for the Google Mobile Ads next-gen SDK's AdChoices container (see MobileAds.java): a
// plain FrameLayout.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}

// Stand-in for the Google Mobile Ads next-gen SDK's native media view (see MobileAds.java): a plain
// FrameLayout for the native ad layout.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

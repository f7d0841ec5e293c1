// Stand-in for Google Mobile Ads (not served from Maven Central): an ad slot that stays empty,
// since loadAd never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    /**
     * Ad size and ad unit attributes in attrs are ignored.
     */
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}

// Stand-in for Google Mobile Ads (not served from Maven Central): no ad is ever loaded, so
// onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}

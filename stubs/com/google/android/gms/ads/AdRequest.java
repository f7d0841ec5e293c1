// Stand-in for Google Mobile Ads (not served from Maven Central): no ad is ever requested or loaded.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

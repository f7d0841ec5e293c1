// Stand-in for Google Mobile Ads (not served from Maven Central): CategoryActivity only declares a
// field of this type, so it has no members.
package com.google.android.gms.ads;

public class AdView {
}

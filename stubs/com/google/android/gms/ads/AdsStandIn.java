/* Stand-in for Google Mobile Ads (not served here): every load answers "no fill"; see AdsStandIn. */
package com.google.android.gms.ads;

/** The stand-in's only switch: a test's own call may make rewarded loads fill and grant a reward. */
public final class AdsStandIn {
    public static boolean fillRewarded = false;

    private AdsStandIn() {
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}

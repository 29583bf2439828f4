/* Stand-in for Google Mobile Ads (not served here): every load answers "no fill"; see AdsStandIn. */
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The SDK's other callbacks, such as onAdLoaded, are absent.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}

/* Stand-in for Google Mobile Ads (not served here): every load answers "no fill"; see AdsStandIn. */
package com.google.android.gms.ads;

/**
 * The SDK's class also has onAdClicked and onAdImpression, which this one lacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

/*
 * Holds one static interstitial ad reference, null until something assigns it.
 */
package com.dalladex.instantquotes;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdHolder {
    public static InterstitialAd interstitialAd = null;
}

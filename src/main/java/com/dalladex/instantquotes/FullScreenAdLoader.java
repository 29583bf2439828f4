/*
 * Starts an interstitial ad load as soon as it is constructed and again on each loadAd call; the
 * loaded ad lands in the static interstitialAd field through LoadCallback.
 */
package com.dalladex.instantquotes;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class FullScreenAdLoader {

    public static InterstitialAd interstitialAd = null;
    Context context;

    public FullScreenAdLoader(Context context) {
        this.context = context;
        loadAd(context);
    }

    public void loadAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the fullscreenad string resource, and the callback receives
        // this loader so later callbacks can start the next load.
        InterstitialAd.load(context, context.getResources().getString(R.string.fullscreenad), adRequest, new LoadCallback(this, context));
    }
}

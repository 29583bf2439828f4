/*
 * Receives the result of one InterstitialAd.load started by FullScreenAdLoader and publishes it in
 * the static FullScreenAdLoader.interstitialAd slot. It keeps the loader and context so
 * FullScreenCallback can start the next load with them.
 */
package com.dalladex.instantquotes;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class LoadCallback extends InterstitialAdLoadCallback {
    final FullScreenAdLoader fullScreenAdLoader;
    final Context context;

    LoadCallback(FullScreenAdLoader fullScreenAdLoader, Context context) {
        this.fullScreenAdLoader = fullScreenAdLoader;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load logs the error and empties the slot; no new load is started here.
        System.out.println("############@@@@@@@@@@@####### loadAdError:" + loadAdError);
        FullScreenAdLoader.interstitialAd = null;
    }

    /**
     * Stores the ad and attaches FullScreenCallback, which requests a new load when the ad is
     * dismissed or fails to show.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        FullScreenAdLoader.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));
    }
}

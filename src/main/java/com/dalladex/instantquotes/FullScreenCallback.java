/*
 * Reacts to an interstitial's full-screen lifecycle by starting the next load through the loader
 * and context held in its LoadCallback, so a fresh ad is requested after each dismissal or failed
 * show.
 */
package com.dalladex.instantquotes;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class FullScreenCallback extends FullScreenContentCallback {
    final LoadCallback loadCallback;

    FullScreenCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Marks that no full-screen ad is on screen before requesting the next one.
        InstantQuotesApp.fullAdShown = false;
        loadCallback.fullScreenAdLoader.loadAd(loadCallback.context);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        System.out.println("############@@@@@@@@@@@####### adError:" + adError);
        // A failed show empties the shared slot, which stays empty until the new load succeeds.
        FullScreenAdLoader.interstitialAd = null;
        loadCallback.fullScreenAdLoader.loadAd(loadCallback.context);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        System.out.println("isfullad is clicked or not");
    }
}

package com.dalladex.instantquotes;

import android.content.Context;

class LoadCallback extends p4.b_2 {
    final FullScreenAdLoader fullScreenAdLoader;
    final Context context;

    LoadCallback(FullScreenAdLoader fullScreenAdLoader, Context context) {
        this.fullScreenAdLoader = fullScreenAdLoader;
        this.context = context;
    }

    /**
     * Failure clears the stored ad; no retry is started here.
     */
    @Override
    public void a(f4.l_2 loadAdError) {
        System.out.println("############@@@@@@@@@@@####### loadAdError:" + loadAdError);
        FullScreenAdLoader.interstitialAd = null;
    }

    /**
     * Stores the ad and attaches FullScreenCallback, which requests a new load from b or c.
     */
    @Override
    public void b(p4.a_2 interstitialAd) {
        FullScreenAdLoader.interstitialAd = interstitialAd;
        interstitialAd.b(new FullScreenCallback(this));
    }
}

package com.dalladex.instantquotes;

class FullScreenCallback extends f4.k_2 {
    final LoadCallback loadCallback;

    FullScreenCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Clears fullAdShown and requests the next load.
     */
    @Override
    public void b() {
        InstantQuotesApp.fullAdShown = false;
        loadCallback.fullScreenAdLoader.loadAd(loadCallback.context);
    }

    /**
     * Drops the stored ad and requests a fresh one.
     */
    @Override
    public void c(f4.a_2 adError) {
        System.out.println("############@@@@@@@@@@@####### adError:" + adError);
        FullScreenAdLoader.interstitialAd = null;
        loadCallback.fullScreenAdLoader.loadAd(loadCallback.context);
    }

    @Override
    public void e() {
        System.out.println("isfullad is clicked or not");
    }
}

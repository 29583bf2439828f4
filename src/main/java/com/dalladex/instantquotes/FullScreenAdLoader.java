package com.dalladex.instantquotes;

import android.content.Context;

/**
 * Starts a load at construction; LoadCallback stores the result in the static interstitialAd.
 */
public class FullScreenAdLoader {

    public static p4.a_2 interstitialAd = null;
    Context context;

    public FullScreenAdLoader(Context context) {
        this.context = context;
        loadAd(context);
    }

    public void loadAd(Context context) {
        f4.f_2 adRequest = new f4.f_2.a_2().c();
        p4.a_2.a(context, context.getResources().getString(R.string.fullscreenad), adRequest, new LoadCallback(this, context));
    }
}

/*
 * Does all its work in the constructor. It registers the layout's headline, body, call-to-action,
 * icon and advertiser views with the ad view, fills them from the ad, and attaches the ad last.
 */
package com.dalladex.instantquotes;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Fills the views of an ad_app_install NativeAdView from a loaded NativeAd, then sets the ad on it.
 */
public class NativeAdViewBinder {

    public NativeAdViewBinder(NativeAd nativeAd, NativeAdView adView) {
        // Asset views are registered before setNativeAd, so the ad library knows which views make
        // up the ad when it is attached.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // The icon is optional. With none, the image view keeps whatever it showed before.
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
}

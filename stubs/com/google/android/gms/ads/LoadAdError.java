/* Stand-in for Google Mobile Ads (not served here): every load answers "no fill"; see AdsStandIn. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

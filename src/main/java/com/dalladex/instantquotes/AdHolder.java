package com.dalladex.instantquotes;

public class AdHolder {
    /**
     * Static slot shared by all callers; null until assigned.
     */
    public static p4.a_2 interstitialAd = null;
}

/*
 * Application class whose static flags hold app-wide state shared between screens and ad
 * callbacks; on start it constructs an AppOpenManager with itself.
 */
package com.dalladex.instantquotes;

import android.app.Application;

public class InstantQuotesApp extends Application {
    public static boolean adDisplayed = false, firstLaunch = true, ratingShown = false, fullAdShown = false;
    public static boolean purchased = false;

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}

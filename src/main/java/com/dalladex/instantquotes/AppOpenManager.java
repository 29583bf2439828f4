/*
 * Shows a full-screen app open ad when the process comes to the foreground, and on the very first
 * foreground start sends the user on to MainActivity after a delay. It registers itself for
 * per-activity callbacks, to track the activity that ads and intents are launched from, and for
 * process-wide ON_START events, which drive the decision in onStart. One loaded ad is cached with
 * its load time and counts as usable for under four hours; once dismissed it is dropped and a new
 * one is requested. Static flags on InstantQuotesApp choose between the first-launch path, the ad
 * path and doing nothing.
 */
package com.dalladex.instantquotes;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.List;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * ran the constructor; scheduleMainActivity uses it.
     */
    Handler handler;

     /**
      * The one cached ad. It is set in onAdLoaded and cleared on dismissal, and null means there
      * is nothing to show.
      */
     private  AppOpenAd appOpenAd = null;
     private  AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /** Whether an app open ad is currently on screen. */
    private static boolean isShowingAd;

    private final InstantQuotesApp application;

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    private long loadTime = 0L;

    /**
     * Set when any activity starts or resumes and cleared when any activity is destroyed, even one
     * that is not the current one. It is the activity an ad is shown on and the one that launches
     * MainActivity.
     */
    private Activity currentActivity;

    /**
     * Static, so each constructor call overwrites it for every instance; loadAd reads it.
     */
    private static String adUnitId;

    /**
     * Reads the ad unit id before registering, so the id is in place before any lifecycle callback
     * can reach loadAd.
     */
    public AppOpenManager(InstantQuotesApp myApplication) {
        adUnitId = myApplication.getResources().getString(R.string.appopenad);
        handler = new Handler();
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        // From here on, ON_START for the whole process is delivered to onStart, which runs when
        // the app's first activity starts after all of them were stopped.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Builds an ad request. */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Measures the time since loadTime against numHours. With the 4 used by isAdAvailable the
     * limit is 14,400,000 ms: an ad loaded 3 h 59 min ago passes, one exactly 4 h old fails
     * because the test is strict. A loadTime of 0, meaning never loaded, gives a huge difference
     * and fails.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000L;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }



    /**
     * The 4000 ms delay runs on handler; startMainActivity checks the current activity when the
     * delay ends, not when it is scheduled.
     */
    public void  scheduleMainActivity(){
        handler.postDelayed(new Runnable() {
            public void run() {
                startMainActivity();
            }
        },4000);

    }


    /** Method to load an app open ad. */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            // Stops a fresh, unused ad from being replaced by a new request.
            return;
        }
        // A new callback is made for each request. A failed load changes nothing, so appOpenAd
        // keeps its null or expired value.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd=ad;
                // Starts the four-hour window checked by isAdAvailable.
                loadTime=new Date().getTime();
            }
        };

            AdRequest request = this.createAdRequest();
            // Loading is asynchronous: isAdAvailable stays false until onAdLoaded fires.
            AppOpenAd.load(application, adUnitId, request, 1, loadCallback);
        }
    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // Both parts are needed. An expired ad is still non-null, so this returns false and loadAd
        // will then request a replacement.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /** @return Returns true if another app is in the foreground  */
    public boolean isOtherAppInForeground(Context context) {
        // Returns true only when the top activity of the top running task belongs to another
        // package. An empty task list, or any exception thrown on the way, leaves it false.
        boolean isOtherAppInForeground = false;
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    isOtherAppInForeground = true;
                }
            }
        } catch (Exception e) {
        }
        return isOtherAppInForeground;
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;

    }
    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * On the first start since firstLaunch was set, this schedules the switch to MainActivity. On
     * later starts it tries an ad only when adDisplayed is false, ratingShown is true and
     * fullAdShown is false; otherwise it just logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        System.out.println("@@@@@@@@@@@@@ showing sdrfrtgcal dsvl "+ InstantQuotesApp.ratingShown);
        System.out.println("@@@@@@@@@@@@@ showing sdrfrtgcall "+ InstantQuotesApp.purchased);
        if( InstantQuotesApp.firstLaunch ) {
            System.out.println("@@@@@@@@@@@@@ showing in "+ InstantQuotesApp.firstLaunch);

            // Cleared before scheduling, so another ON_START during the 4 s delay takes the ad
            // branch and does not schedule a second switch.
            InstantQuotesApp.firstLaunch = false;

            scheduleMainActivity();
        }
        else if(!InstantQuotesApp.adDisplayed ) {
            if(InstantQuotesApp.ratingShown && !InstantQuotesApp.fullAdShown) {
                System.out.println("RFERERTGRTGREWGHERt");
                showAdIfAvailable();
            }

        }


        Log.d("AppOpenManager", "onStart");
    }
    /**
     * Shows the cached ad on currentActivity when no ad is on screen and the cached one is usable;
     * otherwise it asks for a new one.
     */
    public void showAdIfAvailable() {
        System.out.println("^^^^^^^^^^^^^^^ isShowingAd "+ isShowingAd);
        System.out.println("^^^^^^^^^^^^^^^ isAdAvailable() "+ isAdAvailable());
        // Show the ad if one is available, otherwise load a new one.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            // isShowingAd is set only when the ad shows and cleared only when it is dismissed.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Drop the used ad so isAdAvailable() returns false, then load a new one.

                            appOpenAd = null;
                            // isShowingAd is cleared here, so while an ad is up further ON_START
                            // events fall to the else branch. A failed show leaves both the flag
                            // and the cached ad unchanged.
                            isShowingAd = false;


                            // Runs after appOpenAd is nulled, so isAdAvailable is false and loadAd
                            // does send a new request.
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;


                        }
                    };
            // Attached before show so that the showed and dismissed events reach the callback
            // above.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(this.currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            System.out.println("^^^^^^^^^^^^^^^ error ");
            // The ad loaded here can be shown only on a later call; this call does not wait for
            // it.
            loadAd();
        }

    }


    public void startMainActivity() {
        // Nothing to start from once the activity is gone, e.g. the splash closed during the delay.
        if(currentActivity != null && !isOtherAppInForeground(currentActivity)) {
            if (InstantQuotesApp.firstLaunch) {
                // Also clears the flag when this is reached by a path other than onStart.
                InstantQuotesApp.firstLaunch = false;
            }

            Intent intent = new Intent(this.currentActivity, MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity in the task to the front, and
            // SINGLE_TOP avoids a new instance when it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.currentActivity.startActivity(intent);

            // Finishes the activity MainActivity was started from, so back does not return to it.
            this.currentActivity.finish();
        }
    }

}

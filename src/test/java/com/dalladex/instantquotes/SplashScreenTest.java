/*
 * Checks SplashScreen's timing against the main looper's virtual clock, which moves only through
 * idleFor. The first-run flag is stored during setup, MainActivity starts close to four seconds
 * later, and the splash finishes. A pause and resume in between must not cancel that start, and a
 * splash destroyed early must leave nothing pending at application level.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void firstRunIsStoredAndMainActivityOpensAfterFourSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("IsFirstTime1", splash.getSharedPreferences("FirstTime1", Context.MODE_PRIVATE).getString("isFirstTime1", null));

        // 3900 ms gives no launch and 200 ms more (4100 in all) gives one, which pins the delay
        // between 3.9 and 4.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pauseAndResumeWithoutStopStillOpensMainActivity() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        // The clock runs 1 s before the pause and resume and 4 s after them, 5 s in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.pause().resume(); // a system dialog over the splash
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void splashClosedBeforeTheAppsDelayedLaunchLeavesNothingToStart() {
        Application app = RuntimeEnvironment.getApplication();
        // Presetting the first-run flag makes this run a later launch rather than the first.
        app.getSharedPreferences("FirstTime1", Context.MODE_PRIVATE).edit().putString("isFirstTime1", "IsFirstTime1").commit();
        // The cast requires Robolectric's application to be an InstantQuotesApp.
        AppOpenManager manager = new AppOpenManager((InstantQuotesApp) app);
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        manager.onStart(); // a later launch reaches the foreground: the app schedules its own start of MainActivity
        controller.pause().stop().destroy(); // back pressed on the splash
        // 4100 ms passes the four-second delay, so any launch still pending would have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        // This reads the application's shadow, where an app-level start would be recorded, not the
        // splash's shadow.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Exercises MainActivity's buttons, its navigation drawer, the storage-permission snackbar and the
 * app-open ad on a return to the foreground, all with no ad filled. setUp resets
 * InstantQuotesApp's static flags and grants storage permissions before building the activity, so
 * every test starts from the same state whatever order they run in. Tests read the intents
 * Robolectric records in start order and advance the main looper clock to reach delayed starts.
 * They also draw the window frame by frame, because the drawer only moves while it is drawn.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The controller is kept so that the lifecycle test can pause, stop and restart the same
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // These statics persist across tests in the same JVM, so they are reset before each
        // activity is built.
        InstantQuotesApp.firstLaunch = false;
        InstantQuotesApp.ratingShown = false;
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before setup(), so any check made while the activity is created
        // already sees them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void idle(long millis) {
        // Moves the looper's fake clock forward, running every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles through frames, drawing the window as the screen would (the drawer slides on draw). */
    private void frames() {
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size. Sixty frames 16 ms apart give about 960 ms of
        // animation.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            window.draw(canvas);
            idle(16);
        }
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenEditorNewQuotesAndDrawerAndAdsNoFillLeavesScreenWorking() {
        // With no fill the ad placeholder stays empty and the static interstitial stays null.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertNull(FullScreenAdLoader.interstitialAd);

        activity.findViewById(R.id.button_id).performClick();
        // The editor start is read only after 1.5 s of looper time, so a start delayed within that
        // window is still seen.
        idle(1500);
        Intent editor = next();
        assertEquals(Imageffect.class.getName(), editor.getComponent().getClassName());
        // Extra 0 is the start that opens an empty editor, as ImageffectTest shows.
        assertEquals(0, editor.getIntExtra("activity", -1));

        activity.findViewById(R.id.newquotesbutton).performClick();
        idle(1000);
        assertEquals(NewUpdateQuotesActivity.class.getName(), next().getComponent().getClassName());

        activity.findViewById(R.id.settingsbutton).performClick();
        frames();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        frames();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer already closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsFireTheirIntentsAndCloseTheDrawer() {
        activity.findViewById(R.id.settingsbutton).performClick();
        frames();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        // performIdentifierAction runs the item's handler the same way a tap on the menu entry
        // would.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_shareapp, 0);
        idle(300);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with this app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.dalladex.instantquotes"));

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_notification, 0);
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
        // With checkActivities on, startActivity throws for an intent nothing resolves. That is
        // why the store link gets a ResolveInfo before rate-us is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent https = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalladex.instantquotes"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(https, new android.content.pm.ResolveInfo());
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_rateus, 0);
        // Only the data URI is compared, so the intent's action and flags are left unchecked.
        assertEquals(https.getData(), next().getData());
        frames();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void refusedStoragePermissionShowsRedSnackbarWhoseEnableOpensAppSettings() {
        // Feeds the denial straight into the callback, with request code 51, as the system would
        // deliver it.
        activity.onRequestPermissionsResult(51, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle(100);
        View text = activity.findViewById(R.id.snackbar_text);
        assertEquals("App Requires Storage Permissions Please Enable it", ((TextView) text).getText().toString());
        // The snackbar view sits two parents above its text view. The pixel in the middle of row 2
        // is sampled to check that the background is drawn red.
        View bar = (View) text.getParent().getParent();
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(bar.getWidth() / 2, 2));

        activity.findViewById(R.id.snackbar_action).performClick();
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.dalladex.instantquotes"), settings.getData());
    }

    @Test
    public void appOpenAdOnForegroundGetsNoFillAndTheAppGoesOn() {
        // Marks the rating prompt as already shown, so the foreground return runs with that flag
        // set.
        InstantQuotesApp.ratingShown = true;
        // The process lifecycle is driven by hand because the activity controller does not send
        // process events. The steps follow a real background-then-foreground order: the activity
        // stops before the process does, and it resumes before the process starts.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        controller.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        controller.restart().start().resume();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Four seconds of looper time let the app-open ad attempt fail before anything is checked.
        idle(4000);

        assertFalse(activity.isFinishing());
        // The foreground return starts no activity, and the screen keeps working afterwards.
        assertNull(next());
        activity.findViewById(R.id.newquotesbutton).performClick();
        idle(1000);
        assertEquals(NewUpdateQuotesActivity.class.getName(), next().getComponent().getClassName());
    }
}

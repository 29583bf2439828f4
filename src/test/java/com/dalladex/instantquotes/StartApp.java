/*
 * Builds every activity from class names found at run time: the launcher entry comes from the
 * package manager and the next screen from the intent the splash recorded, so the test names no
 * screen class. Robolectric only records startActivity, so the test builds the second activity
 * itself and prints its progress to standard output.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import promo.PromoFileServer;

/**
 * Starts the app in its host, Robolectric (run: mvn -B test -Dtest=StartApp): the promo file server,
 * the manifest's providers and launcher activity, 4 s of the splash, then the screen it opens,
 * reported and saved to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** What Android does at process start: create the content providers the manifest declares. */
    @SuppressWarnings("unchecked")
    static void installManifestProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each declared provider name must be a fully qualified class that Class.forName can load.
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // The raw Class cast meets setupContentProvider's ContentProvider bound; each provider
            // is created and registered under its authority.
            Robolectric.setupContentProvider((Class) Class.forName(info.name), info.authority);
        }
    }

    @Test
    public void start() throws Exception {
        PromoFileServer.start();
        installManifestProviders();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException for a class that is not an Activity; passing launch
        // gives the splash the launcher's intent.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("started: " + splash.getClass().getSimpleName());
        // This is virtual time, so delayed posts due within 4 s run at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // 40 rounds of 50 ms: each sleep gives background threads real time, and each idle runs
        // what they posted.
        for (int i = 0; i < 40; i++) { // downloads run on background threads
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View window = screen.getWindow().getDecorView();
        // A zero width or height here would make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen shown: " + screen.getClass().getSimpleName() + ", saved " + png.getPath());
    }
}

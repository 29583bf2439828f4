/*
 * Checks MainActivity's promo app slots and its exit grid against a local HTTP server that
 * PromoFileServer starts once for the class. The feed arrives off the main thread, so the tests
 * poll: they sleep 50 ms and then idle the looper, up to 200 times, which is about ten seconds,
 * until the views are filled. The second test writes a two-app feed file itself and blocks the
 * download, to show that the saved feed is read and that slots without an entry open a fixed
 * package.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import promo.PromoFileServer;

@RunWith(RobolectricTestRunner.class)
public class PromoAppsTest {
    /**
     * One server is shared by every test in the class and stopped in stopServer.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PromoFileServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Points promo.host at a closed port after the server stops, so activities built later in
        // this JVM do not reach a dead server.
        System.setProperty("promo.host", "127.0.0.1:9");
    }

    @Test
    public void promoIconsAndExitGridShowServedAppsAndOpenTheirStorePages() throws Exception {
        StartApp.installManifestProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name3 = activity.findViewById(R.id.app_name3);
        // Polls until both the third slot's name and the exit grid's adapter are set, because they
        // may be filled at different times.
        for (int i = 0; i < 200 && (name3.getText().length() == 0 || activity.appGrid.getAdapter() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Sample Notes", ((TextView) activity.findViewById(R.id.app_name1)).getText().toString());
        assertEquals("Sample Puzzle", name3.getText().toString());

        activity.findViewById(R.id.app_id2).performClick();
        // Each slot opens the market details page for its own package id.
        assertEquals(Uri.parse("market://details?id=com.example.promo.weather"), shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.app_id15).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.promo.maze"), shadowOf(activity).getNextStartedActivity().getData());

        // The exit grid lists two served apps, and its item 0 opens the frames app.
        assertEquals(2, activity.appGrid.getAdapter().getCount());
        activity.appGrid.performItemClick(null, 0, 0);
        assertEquals(Uri.parse("market://details?id=com.example.promo.frames"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aFeedOfTwoAppsLeavesTheOtherSlotsOpeningTheDefaultApp() throws Exception {
        String host = System.getProperty("promo.host");
        // The existing comment covers the closed port. The original value is restored once the
        // activity is built.
        System.setProperty("promo.host", "127.0.0.1:9"); // no download: the app reads the feed it saved before
        // The feed is written to Demo_apps.xml in the private directory named by that string,
        // which is where the app looks for a feed it saved before.
        File feed = new File(RuntimeEnvironment.getApplication().getDir("2131820574", Context.MODE_PRIVATE), "Demo_apps.xml");
        try (FileOutputStream out = new FileOutputStream(feed)) {
            out.write(("<applications>"
                    + "<application><apkid>com.example.promo.notes</apkid><appname>Sample Notes</appname><imageurl>http://127.0.0.1:9/notes.png</imageurl></application>"
                    + "<application><apkid>com.example.promo.weather</apkid><appname>Sample Weather</appname><imageurl>http://127.0.0.1:9/weather.png</imageurl></application>"
                    + "</applications>").getBytes(StandardCharsets.UTF_8));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.setProperty("promo.host", host);
        TextView name2 = activity.findViewById(R.id.app_name2);
        // Polls only the second slot, which is the last slot that this two-entry feed fills.
        for (int i = 0; i < 200 && name2.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Sample Weather", name2.getText().toString());

        activity.findViewById(R.id.app_id3).performClick();
        // Slot 3 has no feed entry, so it opens the fixed package.
        assertEquals(Uri.parse("market://details?id=com.dalladex.echonatureeditor"), shadowOf(activity).getNextStartedActivity().getData());
    }
}

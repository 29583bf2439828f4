/*
 * Robolectric tests for the routes from the category grid and the gift panel into the editor. They
 * cover opening a category's quote list and returning the tapped quote, unlocking locked tiles
 * through rewarded ads, adding returned quotes as text stickers, and fetching the gift's
 * background and quotes from a local HTTP server. Helpers read the last text sticker on the canvas
 * and build a grid tile through the adapter. Tests that change static ad, executor or host
 * settings restore them afterwards, so later tests start unfilled with the defaults.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import promo.PromoFileServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryGridViewTest {

    /**
     * Runs after every test, so a test that turned rewarded fill on cannot leave ads filling for
     * the next one.
     */
    @After
    public void noAdFill() {
        AdsStandIn.fillRewarded = false;
    }

    /**
     * Scans the canvas in child order and keeps the last TextSticker's text, the most recently
     * added one. Returns null when there is none.
     */
    private static String lastTextSticker(Imageffect editor) {
        ViewGroup canvas = editor.findViewById(R.id.parentrootlayout);
        String text = null;
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof TextSticker) {
                text = ((TextSticker) canvas.getChildAt(i)).getText();
            }
        }
        return text;
    }

    /**
     * Builds a fresh tile view from the adapter instead of finding one on screen, so its lock icon
     * reflects the adapter's state at the moment of the call.
     */
    private static View tile(CategoryGridView grid, int position) {
        GridView gridView = grid.findViewById(R.id.Sticker_id);
        return gridView.getAdapter().getView(position, null, gridView);
    }

    @Test
    public void tileOpensItsQuotesAndTheTappedQuoteIsPassedOn() {
        CategoryGridView grid = Robolectric.buildActivity(CategoryGridView.class).setup().get();
        // Position 13 is the Love tile, which the label check confirms before tapping its image.
        View love = tile(grid, 13);
        assertEquals("Love", ((TextView) love.findViewById(R.id.textView1)).getText().toString());
        love.findViewById(R.id.imageView1).performClick();

        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(LIstView.class.getName(), open.getComponent().getClassName());
        LIstView list = Robolectric.buildActivity(LIstView.class, open).setup().get();
        ListView quotes = list.findViewById(R.id.quotes_list);
        // The Love file holds three quotes, and item 1 is the second of them.
        assertEquals(3, quotes.getAdapter().getCount());
        shadowOf(quotes).performItemClick(1);
        assertEquals(11, shadowOf(list).getResultCode());

        // Delivers the list's result to the grid, which must pass it on by finishing with the same
        // code 11 and the same quote.
        shadowOf(grid).receiveResult(open, 11, shadowOf(list).getResultIntent());
        assertTrue(grid.isFinishing());
        assertEquals(11, shadowOf(grid).getResultCode());
        assertEquals("With you, ordinary days feel like holidays.",
                shadowOf(grid).getResultIntent().getStringExtra("categoryData"));
    }

    @Test
    public void lockedTileUnlocksOnlyByRewardAndStaysUnlocked() {
        CategoryGridView grid = Robolectric.buildActivity(CategoryGridView.class).setup().get();
        tapLockAndAgree(grid, 4);
        // With no ad loaded, agreeing starts no activity and the tile stays locked.
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertEquals(View.VISIBLE, tile(grid, 4).findViewById(R.id.lockimage).getVisibility());

        AdsStandIn.fillRewarded = true;
        tapLockAndAgree(grid, 4); // no ad was ready: this tap loads one
        tapLockAndAgree(grid, 4); // this one plays it and earns the reward

        // A second grid activity still shows tile 4 unlocked, so the unlock outlives the activity.
        // Tile 6 staying locked shows that unlocks are per tile.
        CategoryGridView again = Robolectric.buildActivity(CategoryGridView.class).setup().get();
        assertEquals(View.GONE, tile(again, 4).findViewById(R.id.lockimage).getVisibility());
        assertEquals(View.VISIBLE, tile(again, 6).findViewById(R.id.lockimage).getVisibility());
    }

    @Test
    public void aWatchedAdIsClearedAndReloadedForTheNextUnlock() {
        CategoryGridView grid = Robolectric.buildActivity(CategoryGridView.class).setup().get();
        AdsStandIn.fillRewarded = true;
        tapLockAndAgree(grid, 4); // no ad was ready: this tap loads both units
        // Kept to show below that the second unit is replaced by a new ad once it has been played.
        RewardedAd fallback = grid.rewardedAd2;
        AdsStandIn.fillRewarded = false;
        tapLockAndAgree(grid, 4); // plays the first ad; its reload finds no fill
        // Runs queued main-thread work so the reload's no-fill outcome is delivered before the
        // check.
        ShadowLooper.idleMainLooper();
        // After no fill, the played first ad is not kept.
        assertNull(grid.rewardedAd);

        AdsStandIn.fillRewarded = true;
        // With the first unit empty, the second unit is played for tile 6.
        tapLockAndAgree(grid, 6); // plays the second ad, which is then reloaded
        ShadowLooper.idleMainLooper();
        assertNotNull(grid.rewardedAd2);
        // A different object proves a new ad was loaded, not the old one kept.
        assertNotSame(fallback, grid.rewardedAd2);
        assertEquals(View.GONE, tile(grid, 4).findViewById(R.id.lockimage).getVisibility());
        assertEquals(View.GONE, tile(grid, 6).findViewById(R.id.lockimage).getVisibility());
    }

    private static void tapLockAndAgree(CategoryGridView grid, int position) {
        tile(grid, position).findViewById(R.id.lockimage).performClick();
        // Each lock tap opens a confirm dialog, and its yes button starts the ad flow.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonyes).performClick();
    }

    @Test
    public void editorAddsTheQuoteTheCategoryGridReturns() {
        // Opened with a starting quote, so the returned quote is added beside an existing text.
        Imageffect editor = Robolectric.buildActivity(Imageffect.class,
                new Intent().putExtra("activity", 1).putExtra("selectedquote", "First")).setup().get();
        editor.findViewById(R.id.quotes_id).performClick();
        Intent open = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(CategoryGridView.class.getName(), open.getComponent().getClassName());
        // The quote comes back padded with spaces, and the check below expects it trimmed on the
        // sticker.
        shadowOf(editor).receiveResult(open, 11, new Intent().putExtra("categoryData", " Keep going. "));
        assertEquals("Keep going.", lastTextSticker(editor));
        // touching the new quote beside the first one brings it to the front of the editor's sticker list
        ViewGroup canvas = editor.findViewById(R.id.parentrootlayout);
        View quote = canvas.getChildAt(canvas.getChildCount() - 1);
        // A down at 10,10 falls inside the newest sticker, and selecting it must move it to the
        // end of childViews.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        quote.dispatchTouchEvent(down);
        down.recycle();
        assertSame(quote, editor.childViews.get(editor.childViews.size() - 1));
    }

    @Test
    public void giftPanelShowsTheServedOccasionAndItsQuoteBecomesASticker() throws Exception {
        // PromoFileServer serves the gift JSON and image files locally for the editor's downloads.
        HttpServer server = PromoFileServer.start();
        // Runs AsyncTask work inline, so the gift is downloaded and parsed before setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the gift download and parse finish in onCreate
        Robolectric.setupContentProvider(PicassoProvider.class); // the manifest's provider gives Picasso its context
        try {
            Imageffect editor = Robolectric.buildActivity(Imageffect.class, new Intent().putExtra("activity", 0)).setup().get();
            editor.findViewById(R.id.gift).performClick();
            Dialog gift = ShadowDialog.getLatestDialog();
            assertEquals("Happy Friendship Day", ((TextView) gift.findViewById(R.id.gtext)).getText().toString());
            gift.findViewById(R.id.Sbtn).performClick();
            // The background must already be written to external storage before the confirm dialog
            // is accepted.
            assertTrue(new File(Environment.getExternalStorageDirectory(), "InstantQuotes/image_1.png").length() > 0);
            // OK in the Set Background dialog shows the downloaded picture
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Idling the main looper lets the image load finish, after which the background view
            // must hold a real bitmap.
            assertNotNull(((BitmapDrawable) ((ImageView) editor.findViewById(R.id.bottom_img)).getDrawable()).getBitmap());

            // The quotes button starts LIstView1, which reads the gift JSON saved during onCreate.
            gift.findViewById(R.id.Qbtn).performClick();
            Intent open = shadowOf(editor).getNextStartedActivity();
            LIstView1 list = Robolectric.buildActivity(LIstView1.class, open).setup().get();
            // Item 2 is the third quote of the served gift.
            shadowOf((ListView) list.findViewById(R.id.quotes_list)).performItemClick(2);
            // The list's own result code and intent are forwarded, so the editor sees exactly what
            // the list returned.
            shadowOf(editor).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
            assertEquals("Side by side, the road always feels shorter.", lastTextSticker(editor));
        } finally {
            // Restores the default executor even when an assertion fails, so later tests run
            // AsyncTasks normally.
            ShadowPausedAsyncTask.reset();
            server.stop(0);
        }
    }

    @Test
    public void giftBackgroundSentWithoutALengthIsKeptAndACutOneIsFetchedAgain() throws Exception {
        // The full image bytes, used both for the uncut response and for the length check at the
        // end.
        byte[] png = Files.readAllBytes(Paths.get("stubs/promo/files/data/gift_background.png"));
        // While true, image responses are cut off after 60 bytes and the connection is dropped.
        AtomicBoolean cut = new AtomicBoolean(true);
        // Port 0 lets the system choose a free port, which is read back to build the host string.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            boolean json = exchange.getRequestURI().getPath().endsWith(".json");
            // With the HTTP server, a length of 0 means chunked transfer, so the client cannot
            // spot a cut body from a Content-Length header.
            exchange.sendResponseHeaders(200, 0); // chunked: no Content-Length
            // JSON requests get a gift whose background URL points back at this same server. Image
            // requests get 60 bytes or the whole PNG.
            exchange.getResponseBody().write(json ? ("{\"occasion_name\": \"Happy Friendship Day\", \"background_image_url\": \"http://"
                    + host + "/bg.png\"}").getBytes(StandardCharsets.UTF_8) : Arrays.copyOf(png, cut.get() ? 60 : png.length));
            // Throwing after the flush drops the connection, so the client sees the body end
            // without a proper chunked terminator.
            if (!json && cut.get()) {
                exchange.getResponseBody().flush();
                throw new IOException("connection lost"); // the server drops the connection midway
            }
            exchange.close();
        });
        server.start();
        // The editor builds gift URLs from promo.host, so the old value is saved for the finally
        // block.
        String promoHost = System.getProperty("promo.host");
        System.setProperty("promo.host", host);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(PicassoProvider.class);
        try {
            Imageffect editor = Robolectric.buildActivity(Imageffect.class, new Intent().putExtra("activity", 0)).setup().get();
            editor.findViewById(R.id.gift).performClick();
            Dialog gift = ShadowDialog.getLatestDialog();
            File background = new File(Environment.getExternalStorageDirectory(), "InstantQuotes/image_1.png");
            gift.findViewById(R.id.Sbtn).performClick();
            ShadowLooper.idleMainLooper();
            // A cut download must leave no partial file behind.
            assertFalse(background.exists());

            cut.set(false);
            gift.findViewById(R.id.Sbtn).performClick();
            ShadowLooper.idleMainLooper();
            // A complete chunked download is kept, byte for byte the size of the PNG.
            assertEquals(png.length, background.length());
        } finally {
            ShadowPausedAsyncTask.reset();
            System.setProperty("promo.host", promoHost);
            server.stop(0);
        }
    }
}

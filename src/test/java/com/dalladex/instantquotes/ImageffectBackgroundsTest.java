/*
 * Drives Imageffect, opened with ACTION_MAIN and activity set to 0, together with the screens it
 * starts: the gallery pick, the ImageEditor effects screen and the DrawOnScreenActivity2 doodle
 * pad. Each started screen's answer is fed back through receiveResult with the intent that
 * launched it. The background is read as the bitmap inside the bottom_img ImageView, so the tests
 * check what is actually shown. One test taps through Finger so only visible views receive
 * touches; the others click views directly.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Backgrounds, effects and doodle as the editor joins them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageffectBackgroundsTest {

    private static Imageffect open() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("activity", 0);
        return Robolectric.buildActivity(Imageffect.class, intent).setup().get();
    }

    /**
     * The cast expects the background to be set as a BitmapDrawable; any other drawable would make
     * this throw.
     */
    private static Bitmap background(Imageffect editor) {
        ImageView view = editor.findViewById(R.id.bottom_img);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void galleryPictureCroppedBecomesTheBackground() throws Exception {
        Imageffect editor = open();
        editor.findViewById(R.id.frame_btn).performClick();
        editor.findViewById(R.id.gallerybg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The gallery button must launch an ACTION_PICK request, and that request is reused below
        // to deliver the result.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // left half red, right half blue
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Columns 100 to 199 become blue, so a crop that keeps both side edges still shows red at
        // the left and blue at the right.
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) picture.setPixel(x, y, Color.BLUE);
        // The picture is written to the cache and returned as a file Uri in the result's data,
        // which is where a pick result carries it.
        File file = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Advances the main looper 300 ms so delayed work posted by the result runs before done is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        editor.findViewById(R.id.done).performClick();

        // the picked picture, red left and blue right, is the background now
        Bitmap crop = background(editor);
        // Sampling 2 pixels in from each edge at mid-height keeps away from the border, where
        // scaling may blend colours.
        assertEquals(Color.RED, crop.getPixel(2, crop.getHeight() / 2));
        assertEquals(Color.BLUE, crop.getPixel(crop.getWidth() - 3, crop.getHeight() / 2));
    }

    @Test
    public void pictureTileThenTintAndFadeFromTheBackgroundPanel() {
        Imageffect editor = open();
        ImageView shown = editor.findViewById(R.id.bottom_img);
        // Taps go through the window, so each panel must really be showing before its buttons
        // respond.
        Finger.tap(editor.findViewById(R.id.frame_btn));
        Finger.tap(editor.findViewById(R.id.bgs));
        GridView grid = editor.findViewById(R.id.gridView_backgrounds);
        Bitmap before = background(editor);
        // Tile 2 is a laid-out grid child; getting a different Bitmap object back proves the
        // background was replaced, not just redrawn.
        Finger.tap(grid.getChildAt(2));
        assertNotSame(before, background(editor));

        Finger.tap(editor.findViewById(R.id.frame_btn));
        Finger.tap(editor.findViewById(R.id.bgs_edit));
        // Reopening the frame panel and then bgs_edit reaches the tint buttons, and m3 must put a
        // colour filter on the shown background.
        Finger.tap(editor.findViewById(R.id.m3));
        assertNotNull(shown.getColorFilter());
        // Tapping at 0.75 of the seek bar's width jumps its progress there, and the image alpha
        // must then drop below the fully opaque 255.
        Finger.tapAt(editor.findViewById(R.id.filterseek), 0.75f);
        assertTrue(shown.getImageAlpha() < 255);

        // a new picture starts unfaded
        Finger.tap(editor.findViewById(R.id.bgs));
        // Picking tile 3 must bring alpha back to 255 even though the fade was lowered just
        // before.
        Finger.tap(grid.getChildAt(3));
        assertEquals(255, shown.getImageAlpha());
    }

    @Test
    public void effectResultIsShownAsTheBackground() {
        Imageffect editor = open();
        editor.findViewById(R.id.effect).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);

        // The effects screen is built from the very intent the editor started it with, so it reads
        // the same extras.
        ImageEditor effects = Robolectric.buildActivity(ImageEditor.class, started.intent).setup().get();
        effects.findViewById(R.id.effect5).performClick();
        effects.findViewById(R.id.done).performClick();
        // The effects screen's result code and intent are handed back as though it had finished on
        // its own.
        shadowOf(editor).receiveResult(started.intent, shadowOf(effects).getResultCode(), shadowOf(effects).getResultIntent());

        // the picture the effects screen wrote is the one shown
        File written = new File(shadowOf(effects).getResultIntent().getStringExtra("Image"), "temp_img1.png");
        // sameAs compares size, config and pixels, so the background must match the decoded
        // temp_img1.png exactly, not a scaled copy of it.
        assertTrue(BitmapFactory.decodeFile(written.getPath()).sameAs(background(editor)));
    }

    @Test
    public void doodleDrawingIsAddedToTheCanvas() {
        Imageffect editor = open();
        editor.findViewById(R.id.doodletext).performClick();
        // Advancing the looper a second runs any delayed work the click posted, so the doodle
        // screen has been started before its request is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);

        DrawOnScreenActivity2 doodle = Robolectric.buildActivity(DrawOnScreenActivity2.class, started.intent).setup().get();
        View pad = doodle.findViewById(R.id.animview2);
        long now = SystemClock.uptimeMillis();
        // Sends a down at (10,10) and an up at (60,40) straight to the pad, with no move in
        // between.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 40, 0));
        doodle.findViewById(R.id.donebutton).performClick();
        android.view.ViewGroup canvas = editor.findViewById(R.id.parentrootlayout);
        // Counting children first lets the test prove that exactly one view was appended, at the
        // end, and that it is an ImageSticker.
        int before = canvas.getChildCount();
        shadowOf(editor).receiveResult(started.intent, shadowOf(doodle).getResultCode(), shadowOf(doodle).getResultIntent());

        assertEquals(before + 1, canvas.getChildCount());
        assertTrue(canvas.getChildAt(before) instanceof ImageSticker);
    }

    @Test
    public void lockedBackgroundStaysLockedWithoutAnAd() {
        Imageffect editor = open();
        editor.findViewById(R.id.frame_btn).performClick();
        editor.findViewById(R.id.bgs).performClick();
        GridView grid = editor.findViewById(R.id.gridView_backgrounds);
        // Passing null as the convert view makes the adapter build a fresh tile for position 4, so
        // its lock icon can be clicked without scrolling the grid.
        View tile = grid.getAdapter().getView(4, null, grid);
        Bitmap before = background(editor);

        tile.findViewById(R.id.lockimage).performClick();
        Dialog unlock = ShadowDialog.getLatestDialog();
        // Answers yes in the unlock dialog; with no ad shown, that alone must not unlock the tile.
        unlock.findViewById(R.id.dialogButtonyes).performClick();

        // No bg_4 entry in the Quotopic preferences, a lock icon still visible on a freshly built
        // tile and the same background bitmap together show that the tile stayed locked.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("Quotopic", 0).getString("bg_4", null));
        assertEquals(View.VISIBLE, grid.getAdapter().getView(4, null, grid).findViewById(R.id.lockimage).getVisibility());
        assertSame(before, background(editor));
    }
}

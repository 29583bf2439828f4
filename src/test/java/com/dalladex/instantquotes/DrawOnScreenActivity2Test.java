/*
 * Checks that a doodle stroke, confirmed with the done button, is saved as a PNG cropped to the
 * stroke's bounds, and that the result intent names its folder. Native graphics mode makes the
 * bitmap and the saved PNG real, so the decoded size can be measured.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawOnScreenActivity2Test {

    /**
     * Sends one synthetic event whose down time and event time are both now. The coordinates are
     * view-relative, and the event is recycled after dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void strokeThenDoneSavesTheDrawingAndReturnsItsFolder() throws Exception {
        DrawOnScreenActivity2 doodle = Robolectric.buildActivity(DrawOnScreenActivity2.class).setup().get();
        View canvas = doodle.findViewById(R.id.animview2);
        // The stroke runs from 20,20 through 80,60 to 120,90, spanning 100 by 70 pixels, which are
        // the lower bounds checked below.
        touch(canvas, MotionEvent.ACTION_DOWN, 20, 20);
        touch(canvas, MotionEvent.ACTION_MOVE, 80, 60);
        touch(canvas, MotionEvent.ACTION_UP, 120, 90);

        doodle.findViewById(R.id.donebutton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(doodle).getResultCode());
        String folder = shadowOf(doodle).getResultIntent().getStringExtra("image_Uri");
        // The result carries a folder path, and the test expects the image in it as temp_img.png.
        byte[] png = Files.readAllBytes(new File(folder, "temp_img.png").toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        // cropped to the stroke (100 x 70 plus the brush's glow), not the whole canvas
        assertTrue(saved.getWidth() >= 100 && saved.getWidth() < canvas.getWidth() / 2);
        // Both sides are held below half the canvas width, so saving the whole canvas would fail
        // the check.
        assertTrue(saved.getHeight() >= 70 && saved.getHeight() < canvas.getWidth() / 2);
    }
}

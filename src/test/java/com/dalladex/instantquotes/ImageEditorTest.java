/*
 * Drives the ImageEditor activity under Robolectric with native graphics, so bitmaps hold real
 * pixels. Each test writes a 40x40 PNG of one colour as temp_img.png into the app's private
 * Quotopic folder. It starts the activity with that folder's path in the Bitmap extra. It then
 * clicks views and checks the shown drawable, the activity result, the files written and the
 * intent launched next.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorTest {

    /** Opens the effects screen the way the editor does for a gallery background of one colour. */
    private static ImageEditor open(int color) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getDir("Quotopic", Context.MODE_PRIVATE);
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("Bitmap", dir.getAbsolutePath()).putExtra("galleryimage", "gallery");
        // setup() runs create, start and resume and makes the activity visible, so its views exist
        // and are laid out before the tests click them.
        return Robolectric.buildActivity(ImageEditor.class, intent).setup().get();
    }

    @Test
    public void blurAfterAnEffectKeepsTheEffect() throws Exception {
        ImageEditor editor = open(Color.rgb(200, 100, 50));
        editor.findViewById(R.id.Effect).performClick(); // opens the effects strip
        editor.findViewById(R.id.effect1).performClick();
        ImageView image = editor.findViewById(R.id.imageView1);
        int effected = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(20, 20);
        // The effect must change the centre pixel, or the equality check at the end could not tell
        // the effected picture from the source.
        assertNotEquals(Color.rgb(200, 100, 50), effected);

        editor.findViewById(R.id.Blur).performClick();
        ((SeekBar) editor.findViewById(R.id.blurbar)).setProgress(5);
        // The picture is one colour, so a blur leaves its centre pixel as it was; only a blur of
        // the unaffected source would bring back the original colour here.
        assertEquals(effected, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(20, 20));
    }

    @Test
    public void doneWritesTheResultAndReturnsItsFolder() throws Exception {
        ImageEditor editor = open(Color.BLUE);
        editor.findViewById(R.id.done).performClick();

        assertTrue(editor.isFinishing());
        // The activity answers with result code 2 and a folder path in the Image extra, and that
        // folder must hold a non-empty temp_img1.png.
        assertEquals(2, shadowOf(editor).getResultCode());
        String folder = shadowOf(editor).getResultIntent().getStringExtra("Image");
        assertTrue(new File(folder, "temp_img1.png").length() > 0);
    }

    @Test
    public void screenshotSaveDrawsOnTheUiThreadClosesItsDialogAndHandsOnTheSavedFile() throws Exception {
        ImageEditor editor = open(Color.BLUE);
        List<Thread> drawnOn = new CopyOnWriteArrayList<>();
        // The probe records the thread of every onDraw, so the test can prove the screenshot drew
        // the views only on the main thread.
        View probe = new View(editor) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        };
        ((ViewGroup) editor.findViewById(R.id.rootRelative1)).addView(probe, 10, 10);
        // Lets the probe be attached and laid out before the save starts.
        ShadowLooper.idleMainLooper();

        // The save finishes asynchronously, so the test polls up to 200 rounds of 25 ms, about 5 s
        // in all, running main-looper tasks each round before looking for a started activity.
        editor.saveImageScreenShort(null);
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            started = shadowOf(editor).getNextStartedActivityForResult();
        }

        assertEquals(2, started.requestCode);
        // The saved file must be passed on as a file Uri in the imageToEffect-uri extra, and it
        // must not be empty.
        assertEquals(Uri.fromFile(editor.tempFile.getAbsoluteFile()), started.intent.getParcelableExtra("imageToEffect-uri"));
        assertTrue(editor.tempFile.length() > 0);
        // At least one draw must have happened, and every draw must have run on the main looper's
        // thread.
        assertFalse(drawnOn.isEmpty());
        for (Thread thread : drawnOn) {
            assertEquals(Looper.getMainLooper().getThread(), thread);
        }
        // The progress dialog shown while saving must already be dismissed once the next screen
        // has been started.
        assertFalse(editor.progressDialog.isShowing());
    }
}

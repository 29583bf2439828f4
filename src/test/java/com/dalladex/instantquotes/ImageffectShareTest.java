/*
 * Drives the Imageffect editor under Robolectric to check saving to the gallery, removing the
 * watermark through a rewarded ad, and the back button. Each test opens the editor as an edit
 * start with a quote, clicks views, and idles the main looper so that work posted by the clicks
 * runs before anything is asserted. The save test reads the image back through the content
 * resolver and matches its URI against the share intent. The watermark tests switch
 * AdsStandIn.fillRewarded, and noFill clears it after every test so that a filled ad never carries
 * into the next one.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdsStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved canvas is a real PNG
public class ImageffectShareTest {
    /**
     * The application context is used because the saved image is read back through its content
     * resolver, which is the same one the editor writes through.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The intent uses "activity" 1 and a "selectedquote", which is the edit start. setup() runs
     * create, start and resume, so the layout exists before any view is clicked.
     */
    private static Imageffect open() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("activity", 1).putExtra("selectedquote", "Keep going.");
        return Robolectric.buildActivity(Imageffect.class, intent).setup().get();
    }

    @After
    public void noFill() {
        // The flag is static and outlives the test instance, so without this reset a later test
        // would see a filled ad.
        AdsStandIn.fillRewarded = false;
    }

    @Test
    public void saveLeavesOnePngInTheGalleryAndSharesItsUri() throws Exception {
        Imageffect editor = open();
        editor.findViewById(R.id.save_image).performClick();
        // Advances the looper clock by one second, so that delayed work queued by the click runs
        // before the gallery is queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Uri saved;
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            // Exactly one image row means the save inserted only once, and the relative path
            // checks the folder it went to.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Pictures/Quotopic", cursor.getString(1));
            // Rebuilds the content URI from the row id, which gives the same form the share extra
            // is compared with.
            saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }
        byte[] head = new byte[4];
        try (InputStream in = context.getContentResolver().openInputStream(saved)) {
            assertEquals(4, in.read(head));
        }
        // 0x89 followed by "PNG" is the PNG signature, so the stored bytes are really PNG-encoded
        // and not only labelled as PNG.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        // The URI travels as a string extra, so the comparison uses toString on both sides.
        assertEquals(saved.toString(), share.getStringExtra("imageToShare-uri"));
    }

    /**
     * Taps remove, confirms with the positive button of the newest dialog, then idles so that the
     * ad result posted to the looper is handled before the caller asserts.
     */
    private static void askToRemoveWatermark(Imageffect editor) {
        editor.findViewById(R.id.remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void removeWatermarkWithoutAnAdKeepsIt() {
        Imageffect editor = open();
        askToRemoveWatermark(editor);
        // With no fill the toast text is matched exactly, trailing space included, and the
        // watermark view stays visible.
        assertEquals("There is no Add Try later ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.app).getVisibility());
    }

    @Test
    public void removeWatermarkWithARewardedAdHidesIt() {
        // Set before open(), so the rewarded ad that the editor loads while it is being created is
        // filled.
        AdsStandIn.fillRewarded = true;
        Imageffect editor = open();
        askToRemoveWatermark(editor);
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.app).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.remove).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.erase).getVisibility());
    }

    @Test
    public void backClosesOpenPanelsOneAtATimeThenAsksBeforeLeaving() {
        Imageffect editor = open();
        View images = editor.findViewById(R.id.gridView_backgrounds);
        View gradients = editor.findViewById(R.id.gradient_gridview);
        View exit = editor.findViewById(R.id.exit_layout);
        editor.findViewById(R.id.bgs).performClick();
        editor.findViewById(R.id.gradient).performClick();

        // The first back hides the backgrounds grid but leaves the gradient grid open, and the
        // second back hides the gradient grid. Only the third back shows the exit panel.
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, images.getVisibility());
        assertEquals(View.VISIBLE, gradients.getVisibility());
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, gradients.getVisibility());
        assertEquals(View.INVISIBLE, exit.getVisibility());
        editor.onBackPressed();
        assertEquals(View.VISIBLE, exit.getVisibility());

        // "No" only hides the exit panel. A further back followed by "yes" is what finishes the
        // editor.
        editor.findViewById(R.id.no).performClick();
        assertEquals(View.INVISIBLE, exit.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        editor.findViewById(R.id.yes).performClick();
        assertTrue(editor.isFinishing());
    }
}

/*
 * Covers NewUpdateQuotesActivity's category grid, its quote cards and its rewarded unlocks. open()
 * waits four seconds of looper time so that the first-run unlocks are stored before any lock is
 * read. cell() idles first so that the RecyclerView has bound its holders. The tests rely on
 * category 0 (GoodMorning) starting unlocked and category 2 (Nature) starting locked. Unlocks live
 * in QuoteCategoryUnlockDb, which is why a second activity opened within one test sees the unlocks
 * made by the first.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdsStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewUpdateQuotesActivityTest {

    @After
    public void noFill() {
        // The ad flag is static, so it is cleared after every test.
        AdsStandIn.fillRewarded = false;
    }

    /** Starts the screen and waits out the first-run delay that stores the default unlocks. */
    private NewUpdateQuotesActivity open() {
        NewUpdateQuotesActivity activity = Robolectric.buildActivity(NewUpdateQuotesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    private View cell(RecyclerView recycler, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so
        // position must be on screen after the idle, or this line throws.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Opens GoodMorning (unlocked by default) and returns its first card. */
    private View firstCard(NewUpdateQuotesActivity activity) {
        // Opening a category switches the screen to its quote list, whose first bound card is
        // returned.
        cell(activity.categoryRecycler, 0, R.id.categoryclicklayout).performClick();
        return cell(activity.quotesRecycler, 0, R.id.rootrecyclerobject);
    }

    @Test
    public void gridShowsLocksAndTappingCategoryListsItsQuotesFromJson() throws Exception {
        NewUpdateQuotesActivity activity = open();
        // The grid holds 113 categories. The first is unlocked and the third shows its lock.
        assertEquals(113, activity.categoryRecycler.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, cell(activity.categoryRecycler, 0, R.id.lockimage).getVisibility());
        assertEquals(View.VISIBLE, cell(activity.categoryRecycler, 2, R.id.lockimage).getVisibility());

        cell(activity.categoryRecycler, 0, R.id.categoryclicklayout).performClick();

        InputStream in = activity.getAssets().open("NewQuotopicQuotes.json");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        // Reads the asset independently, to get the expected first GoodMorning quote straight from
        // the JSON.
        String first = new JSONObject(bytes.toString("UTF-8")).getJSONArray("GoodMorning").getJSONObject(0).getString("quote");
        assertEquals(View.VISIBLE, activity.quotesLayout.getVisibility());
        // The title shows the JSON key of the opened category.
        assertEquals("GoodMorning", activity.categoryTitleView.getText().toString());
        TextView quote = (TextView) cell(activity.quotesRecycler, 0, R.id.quotetext);
        assertEquals(first, quote.getText().toString());
    }

    @Test
    public void cardCopyAndEdit() {
        NewUpdateQuotesActivity activity = open();
        View card = firstCard(activity);
        String quote = ((TextView) card.findViewById(R.id.quotetext)).getText().toString();

        card.findViewById(R.id.copytoclipboardbutton).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the card's exact text in the primary clip as item 0.
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        card.findViewById(R.id.editbutton).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Imageffect.class.getName(), edit.getComponent().getClassName());
        // The edit button uses the same extras as the edit start in ImageffectTest: activity 1 and
        // the quote.
        assertEquals(1, edit.getIntExtra("activity", 0));
        assertEquals(quote, edit.getStringExtra("selectedquote"));
    }

    @Test
    public void cardSaveWritesPngToMediaStoreAndShareSendsIt() throws Exception {
        NewUpdateQuotesActivity activity = open();
        View card = firstCard(activity);
        // The shadow resolver records inserts and hands out the output streams registered for
        // given URIs.
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        File saved = new File(activity.getCacheDir(), "saved.png");
        // With the counter at 0, the save's insert is answered with .../1 and the share's insert
        // with .../2, which are the two URIs whose streams are registered below.
        resolver.setNextDatabaseIdForInserts(0);
        // Writes go to real files in the cache directory, so the saved bytes can be read back.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new FileOutputStream(saved));
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), new FileOutputStream(new File(activity.getCacheDir(), "shared.png")));

        card.findViewById(R.id.savetogallerybutton).performClick();
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/png", insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/Quotopic", insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        byte[] png = Files.readAllBytes(saved.toPath());
        // Bytes 1 to 3 spell "PNG" and there is more than the eight-byte signature, so an encoded
        // image was written.
        assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');

        card.findViewById(R.id.sharebutton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        // Share inserts a second image, and the URI kept in savedImageUri is exactly the one sent
        // as EXTRA_STREAM.
        assertEquals(activity.savedImageUri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), activity.savedImageUri);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // reads the drawn card's pixels
    public void cardTapChangesBackgroundAndResetMakesItBlack() {
        NewUpdateQuotesActivity activity = open();
        View card = firstCard(activity);
        View colorLayout = card.findViewById(R.id.colorlayout);
        // Kept so that the tap can be shown to install a different drawable object.
        Drawable before = colorLayout.getBackground();

        colorLayout.performClick();
        assertNotSame(before, colorLayout.getBackground());
        // The loop has no bound and ends only once some tap has made the picture layer visible.
        while (card.findViewById(R.id.transparentimg_for_bg).getVisibility() != View.VISIBLE) {
            colorLayout.performClick(); // until a tap chooses a bg_N picture
        }

        card.findViewById(R.id.resetquotecolourbutton).performClick();
        // Reset sets a plain black ColorDrawable. Pixel (1,1) of the drawn rounded layout is also
        // black, so no picture is drawn over the colour.
        assertEquals(Color.BLACK, ((ColorDrawable) colorLayout.getBackground()).getColor());
        View shown = card.findViewById(R.id.roundedcornerlayout);
        Bitmap bitmap = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(bitmap));
        assertEquals(Color.BLACK, bitmap.getPixel(1, 1));
    }

    /** Taps the lock of Nature (locked by default) and watches the ad. */
    private View watchAdForNature(NewUpdateQuotesActivity activity) {
        // Nature's lock is tapped, the dialog's positive button asks for the ad, and three seconds
        // of looper time let the ad result arrive. The lock view is returned for visibility
        // checks.
        View lock = cell(activity.categoryRecycler, 2, R.id.lockimage);
        lock.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return lock;
    }

    @Test
    public void withoutAnAdTheUserSeesTheNoAdMessageAndTheLockStays() {
        View lock = watchAdForNature(open());
        // With no fill the no-ad toast appears and Nature stays locked.
        assertEquals("There is no Add Try later ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, lock.getVisibility());
    }

    @Test
    public void rewardedUnlockSurvivesANewActivity() {
        AdsStandIn.fillRewarded = true;
        NewUpdateQuotesActivity activity = open();
        // Reads the private ad field before use, so that the object after use can be compared with
        // it.
        Object watched = ReflectionHelpers.getField(activity, "rewardedAd");
        View lock = watchAdForNature(activity);
        assertEquals(View.INVISIBLE, lock.getVisibility());
        // the watched ad is spent: a fresh one is loaded for the next unlock
        assertNotNull(ReflectionHelpers.getField(activity, "rewardedAd"));
        assertNotSame(watched, ReflectionHelpers.getField(activity, "rewardedAd"));

        // A new activity reads the same database, so Nature's unlock is still there.
        NewUpdateQuotesActivity again = open();
        assertEquals(View.INVISIBLE, cell(again.categoryRecycler, 2, R.id.lockimage).getVisibility());
    }

    @Test
    public void aStoreOf30To50IsResetOnceAndKeepsItsUnlocks() {
        NewUpdateQuotesActivity first = open();
        // Clears the stored unlocks, then writes the names of positions 0 to 39 except 2, which
        // makes 39 rows.
        QuoteCategoryUnlockDb db = first.quoteDatabase.open();
        db.clearCategories();
        for (int i = 0; i < 40; i++) {
            if (i != 2) { // all but Nature; 4 is no default
                db.addCategory(first.categoryNames.get(i));
            }
        }
        db.close();

        AdsStandIn.fillRewarded = true;
        // The open() inside this line meets the 39-row store. The ad then unlocks Nature.
        assertEquals(View.INVISIBLE, watchAdForNature(open()).getVisibility());
        NewUpdateQuotesActivity again = open();
        assertEquals(View.INVISIBLE, cell(again.categoryRecycler, 2, R.id.lockimage).getVisibility());
        // Position 4 is not a default unlock, so it can only show as unlocked because its stored
        // row survived the reset.
        assertEquals(View.INVISIBLE, cell(again.categoryRecycler, 4, R.id.lockimage).getVisibility());
    }

    @Test
    public void belowQTheSharedImageIsAContentUri() {
        NewUpdateQuotesActivity activity = open();
        View card = firstCard(activity);
        // the media store below Q takes any MIME type and answers an insert with the entry's content URI
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
            public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
        });
        // The real SDK level is saved here and restored in finally, even if the click throws, so
        // later tests run on the normal level.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            card.findViewById(R.id.sharebutton).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Below Q the share sends the content URI returned by the provider's insert: id 1 appended
        // to the images URI.
        assertEquals(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backClosesTheListThenShowsTheExitPanel() {
        NewUpdateQuotesActivity activity = open();
        firstCard(activity);

        // The first back closes the quote list, and the second shows the exit panel.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.quotesLayout.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.exitLayout.getVisibility());

        // "No" hides the panel without finishing. A further back followed by "yes" finishes the
        // activity.
        activity.findViewById(R.id.no).performClick();
        assertEquals(View.INVISIBLE, activity.exitLayout.getVisibility());
        activity.onBackPressed();
        activity.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }
}

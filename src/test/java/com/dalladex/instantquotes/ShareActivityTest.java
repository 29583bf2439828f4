/*
 * Drives Share_Activity in Robolectric. @Before writes a blank PNG to the cache directory, and
 * open() launches the activity with the PNG's URI as a string extra. Each test then clicks a view
 * and reads back the effects: the shadow activity's queue of started intents, the latest toast and
 * ShadowDialog's shown dialogs. Apps are registered with the package manager shadow before open().
 * The FirstTimeLogin preferences carry the rate-dialog flag from one open to the next.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the shared PNG for real
public class ShareActivityTest {
    /**
     * Robolectric rebuilds the application for every test, so preferences that one test writes are
     * not seen by the next.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The sharing tests compare EXTRA_STREAM with this exact Uri.
     */
    private Uri image;

    @Before
    public void writeImage() throws Exception {
        File file = new File(context.getCacheDir(), "quote.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The pixels never matter, only that the PNG decodes; PNG is lossless, so the quality
            // 100 is ignored.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = Uri.fromFile(file);
        // This is a static field, so it stays synchronous for every later test in the run.
        LottieTask.EXECUTOR = Runnable::run; // load the rate animation on the test thread
    }

    /**
     * setup() runs create, start and resume and shows the window, so views are clickable and a
     * dialog shown at start-up is already recorded.
     */
    private Share_Activity open() {
        Intent intent = new Intent(context, Share_Activity.class).putExtra("imageToShare-uri", image.toString());
        return Robolectric.buildActivity(Share_Activity.class, intent).setup().get();
    }

    /**
     * Registers a package name only, with no activity or intent filter.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void showsTheImage() {
        assertNotNull(((ImageView) open().findViewById(R.id.shareimageview)).getDrawable());
    }

    @Test
    public void whatsAppButtonSendsTheImageToWhatsApp() {
        install("com.whatsapp");
        Share_Activity activity = open();
        activity.findViewById(R.id.whatsapp).performClick();
        // Takes the oldest started intent not yet read, or null when none is left.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void instagramFacebookAndChooserSendTheImage() {
        install("com.facebook.katana");
        // Instagram gets an activity with a MAIN/LAUNCHER filter rather than a bare package, so a
        // launch-intent lookup for it succeeds.
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.MainActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "com.facebook.composer.ShareActivity";
        facebook.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        facebook.activityInfo.applicationInfo.packageName = "com.facebook.katana";
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png");
        // Facebook's share target is answered for image/png SEND intents; the class name checked
        // below comes from this ResolveInfo.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(send, facebook);
        Share_Activity activity = open();

        activity.findViewById(R.id.instagram_1).performClick();
        // Clicks are read back in click order, each call taking the next queued intent.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.facebook).performClick();
        sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.composer.ShareActivity", sent.getComponent().getClassName());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.multiple).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertEquals(image, inner.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aCancelledStorageRequestLeavesTheScreenOpen() {
        Share_Activity activity = open();
        // Empty arrays are what a cancelled permission request delivers.
        activity.onRequestPermissionsResult(51, new String[0], new int[0]);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void missingAppsGiveTheirMessages() {
        Share_Activity activity = open();
        shadowOf(activity).clearNextStartedActivities(); // the storage permission requests
        activity.findViewById(R.id.whatsapp).performClick();
        // With nothing installed, each button shows its toast; the texts are compared exactly,
        // punctuation and spacing included.
        assertEquals("WhatsApp not installed, Please try later", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.instagram_1).performClick();
        assertEquals("Instagram not installed,please try later.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.facebook).performClick();
        assertEquals("Facebook not installed,please try later.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateNowStoresTheFlagOpensTheStoreAndIsNotAskedAgain() {
        Share_Activity activity = open();
        // The dialog is shown on this first open because FirstTimeLogin holds no flag yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LottieAnimationView stars = dialog.findViewById(R.id.animation_view);
        // The composition is available at once because @Before made the Lottie executor
        // synchronous.
        assertNotNull(stars.getComposition());
        dialog.findViewById(R.id.rate_now).performClick();

        assertEquals("IsFirstTime", context.getSharedPreferences("FirstTimeLogin", Context.MODE_PRIVATE).getString("isFirst", null));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.dalladex.instantquotes"), store.getData());
        assertFalse(dialog.isShowing());

        // The shown-dialog list only grows, so an unchanged count after a second open() means the
        // stored flag suppressed the dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        open();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void suggestionsSendsAnEmailAndCloseDismisses() {
        Share_Activity activity = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.suggestions).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail intent is wrapped in a chooser and read back through EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feedback for Quotopic", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Suggestions stores no flag, so the dialog would return on the next open.
        assertNull(context.getSharedPreferences("FirstTimeLogin", Context.MODE_PRIVATE).getString("isFirst", null));

        // Called directly to get a fresh dialog, since the first one was dismissed.
        activity.showRateDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.close_view).performClick();
        assertFalse(dialog.isShowing());
    }
}

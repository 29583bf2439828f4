package com.dalladex.instantquotes;

import android.animation.LayoutTransition;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Editing screen for a quote image. It handles text and image stickers, font and style panels,
 * rewarded ads for locked items, and saving or sharing the composed picture.
 */
public class Imageffect extends AppCompatActivity implements EditorCallback,
        t7.a_2, EditorCallbacks {


    TextView backgroundTabText0;
    TextView backgroundTabText1;
    TextView backgroundTabText2;
    TextView backgroundTabText3;
    TextView labelA;
    TextView labelB;
    TextView magicTabText2;
    TextView labelD;
    TextView labelE;
    TextView magicTabText5;

    static RelativeLayout fontPanel;
    static RelativeLayout alignPanel2;
    static RelativeLayout layerLayout;
    static RelativeLayout fontLayout;
    static RelativeLayout editLayout;
    static RelativeLayout effectPanel;
    RelativeLayout editPanel;
    LinearLayout layout2;
    LinearLayout bottomLayout2;

    static HorizontalScrollView fontScroll;
    static HorizontalScrollView alignScroll;
    static HorizontalScrollView opacityScroll;
    static HorizontalScrollView alignPanel;
    static HorizontalScrollView colorPanel;
    public static HorizontalScrollView bottomPanel2;
    static HorizontalScrollView effectScroll;

    private int selectedColorIndex = -1;
    int lastMode;
    int currentMode;
    int activeSubTab;
    int gradientIndex;
    static SeekBar opacitySeekBar;
    static SeekBar sizeSeekBar;
    static SeekBar colorSeekBar;

    EditableItem activeEditable;
    CommentDialog fontDialog;
    LayoutTransition appearTransition;
    LayoutTransition disappearTransition;
    boolean underlineEnabled = false;

    static TextSticker activeText;
    public static ImageSticker stickerLayer;

    RewardedAd backgroundRewardedAd;
    RewardedAd backgroundFallbackAd;
    RewardedAd contentHolder;
    RewardedAd frameAdapter;

    boolean isBusy = false;

    Dialog giftDialog;
    static TextView fontLabel;
    static TextView fontTabLabel;
    static TextView colorLabel;
    static TextView alignLabel;
    static TextView styleLabel;
    static TextView colorLabel2;
    static ImageButton italicButton;
    static ImageButton boldButton2;
    static ImageButton underlineButton;
    static ImageButton alignLeftButton;
    static ImageButton alignCenterButton;
    static ImageButton alignRightButton;
    static ImageButton boldButton;
    static ImageButton colorButton;
    static ImageButton alignButton2;
    static ImageButton actionButton;
    static ImageButton colorIconButton;

    static LinearLayout colorPanel2;

    Bitmap currentBitmap;
    ArrayList<View> childViews;
    ArrayList<String> stringList = new ArrayList<>();
    File imageFile;

    Context context;

    Uri savedImageUri;

    Button firstOptionButton;
    Button optionButton2;
    Button doneButton;

    Bitmap tempBitmap;
    Bitmap finalBitmap;
    String backgroundImageUrl = null;
    String giftText = null;
    String imagePath = null;
    String imageUrlCurrent = null;
    String pendingFontPath = null;
    String backgroundPath = null;

    Typeface currentTypeface = Typeface.DEFAULT;


    /**
     * This must run after the layout holding btn1 to btn34 is set, or findViewById returns null.
     * Each font is read from assets on every call, and a missing file makes createFromAsset throw.
     */
    public void applyButtonTypefaces() {
        ((Button) findViewById(R.id.btn1)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
        ((Button) findViewById(R.id.btn2)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
        ((Button) findViewById(R.id.btn3)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
        ((Button) findViewById(R.id.btn4)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
        ((Button) findViewById(R.id.btn5)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF"));
        ((Button) findViewById(R.id.btn6)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF"));
        ((Button) findViewById(R.id.btn7)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF"));
        ((Button) findViewById(R.id.btn8)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
        ((Button) findViewById(R.id.btn9)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF"));
        ((Button) findViewById(R.id.btn10)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
        ((Button) findViewById(R.id.btn11)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));
        ((Button) findViewById(R.id.btn12)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
        ((Button) findViewById(R.id.btn13)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
        ((Button) findViewById(R.id.btn14)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
        ((Button) findViewById(R.id.btn15)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf"));
        ((Button) findViewById(R.id.btn16)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/kitten.swash.ttf"));
        ((Button) findViewById(R.id.btn17)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
        ((Button) findViewById(R.id.btn18)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
        ((Button) findViewById(R.id.btn19)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
        ((Button) findViewById(R.id.btn20)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));
        ((Button) findViewById(R.id.btn21)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF"));
        ((Button) findViewById(R.id.btn22)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
        ((Button) findViewById(R.id.btn23)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf"));
        ((Button) findViewById(R.id.btn24)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
        ((Button) findViewById(R.id.btn25)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF"));
        ((Button) findViewById(R.id.btn26)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF"));
        ((Button) findViewById(R.id.btn27)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF"));
        ((Button) findViewById(R.id.btn28)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
        ((Button) findViewById(R.id.btn29)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF"));
        ((Button) findViewById(R.id.btn30)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf"));
        ((Button) findViewById(R.id.btn31)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF"));
        ((Button) findViewById(R.id.btn32)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF"));
        ((Button) findViewById(R.id.btn33)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF"));
        ((Button) findViewById(R.id.btn34)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf"));


    }



    /**
     * The text sticker, the image sticker and the active editable may not exist yet, so each is
     * checked for null before its controls are hidden.
     */
    public void hideEditControls() {

        if (activeText != null)
            activeText.setControlItemsHidden(true);

        if (stickerLayer != null)
            stickerLayer.setControlItemsHidden1(true);

        if (activeEditable != null) activeEditable.setInEdit(false);
    }

    public boolean isAppInBackground(Context context) {
        boolean isInBackground = false;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is checked, and an empty list counts as foreground.
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);

            if (!runningTasks.isEmpty()) {
                ComponentName componentName = runningTasks.get(0).topActivity;
                if (componentName != null && !componentName.getPackageName().equals(context.getPackageName())) {
                    // App is in the background
                    isInBackground = true;
                }
            }
        } catch (Exception e) {
            // Treated as being in the foreground
        }
        return isInBackground;
    }




    public boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null)
            return false;

        // Any network in the CONNECTED state counts, not only the default one. A missing service
        // or a null array returns false.
        NetworkInfo[] activeNetworkInfo = connMgr.getAllNetworkInfo();

        if (activeNetworkInfo == null)
            return false;

        for (int i = 0; i < activeNetworkInfo.length; i++) {
            if (activeNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) return true;
        }

        return false;

    }

    // Loads a rewarded ad for the first lock ad unit
    public void loadLockRewardAd1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The context field must be set before this is called. A failed load leaves the slot null
        // and is not retried. A dismissed ad is dropped and a new one is loaded, so each loaded ad
        // is shown at most once.
        RewardedAd.load(this, context.getString(R.string.imageeffect_lock_rewardad1), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                backgroundRewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd1) {
                backgroundRewardedAd = rewardedAd1;
                // Set full screen callback
                backgroundRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        backgroundRewardedAd = null;
                        loadLockRewardAd1();    // Load another ad
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Optionally handle ad show failure
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Optional: called when ad is shown
                    }
                });
            }
        });
    }


    // Loads a second rewarded ad for the first lock ad unit
    public void loadLockRewardAd1Alt() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // This uses the same ad unit as loadLockRewardAd1 but fills its own slot, so two ads for
        // that unit can be ready at the same time.
        RewardedAd.load(this, context.getString(R.string.imageeffect_lock_rewardad1), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                contentHolder = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd2) {
                contentHolder = rewardedAd2;
                contentHolder.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        contentHolder = null;
                        loadLockRewardAd1Alt();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Optionally handle ad show failure
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Optional: called when ad is shown
                    }
                });
            }
        });
    }

    // Loads a rewarded ad for the second lock ad unit
    public void loadLockRewardAd2() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The context field must be set first. A failed load leaves the slot null, and a dismissed
        // ad is replaced by a fresh load.
        RewardedAd.load(this, context.getString(R.string.imageeffect_lock_rewardad2), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                backgroundFallbackAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd3) {
                backgroundFallbackAd = rewardedAd3;
                backgroundFallbackAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        backgroundFallbackAd = null;
                        loadLockRewardAd2();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Optionally handle ad show failure
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Optional: called when ad is shown
                    }
                });
            }
        });
    }

    // Loads a second rewarded ad for the second lock ad unit
    public void loadLockRewardAd2Alt() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // This uses the same ad unit as loadLockRewardAd2 but fills its own slot, so two ads for
        // that unit can be ready at once.
        RewardedAd.load(this, context.getString(R.string.imageeffect_lock_rewardad2), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                frameAdapter = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd4) {
                frameAdapter = rewardedAd4;
                frameAdapter.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        frameAdapter = null;
                        loadLockRewardAd2Alt();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Optionally handle ad show failure
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Optional: called when ad is shown
                    }
                });
            }
        });
    }


    /**
     * Every editing panel is hidden with INVISIBLE, so each keeps its layout space, and labels and
     * icons go back to the unselected colour. A color filter of 0 and a background of 0 are fully
     * transparent.
     */
    public void resetAllControlColors() {

        editPanel.setVisibility(View.INVISIBLE);
        fontTabLabel.setTextColor(getResources().getColor(R.color.unsel_color));
        colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
        styleLabel.setTextColor(getResources().getColor(R.color.unsel_color));
        alignLabel.setTextColor(getResources().getColor(R.color.unsel_color));
        fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));

        colorIconButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        alignButton2.setColorFilter(0);
        italicButton.setColorFilter(0);
        boldButton2.setColorFilter(0);
        fontPanel.setBackgroundColor(0);
        actionButton.setColorFilter(0);
        alignPanel2.setBackgroundColor(0);

        bottomPanel2.setVisibility(View.INVISIBLE);
        fontLayout.setVisibility(View.INVISIBLE);
        layerLayout.setVisibility(View.INVISIBLE);
        sizeSeekBar.setVisibility(View.INVISIBLE);
        opacityScroll.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        alignScroll.setVisibility(View.INVISIBLE);
        opacitySeekBar.setVisibility(View.INVISIBLE);
        colorPanel2.setVisibility(View.INVISIBLE);
        alignPanel.setVisibility(View.INVISIBLE);
        colorSeekBar.setVisibility(View.INVISIBLE);
        colorPanel.setVisibility(View.INVISIBLE);
        colorButton.setColorFilter(0);

        editLayout.setVisibility(View.INVISIBLE);
        effectPanel.setVisibility(View.INVISIBLE);
        effectScroll.setVisibility(View.INVISIBLE);
        colorLabel2.setTextColor(getResources().getColor(R.color.unsel_color));

    }


    public Bitmap scaleBitmapToFit(Bitmap bitmap, int targetWidth, int targetHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaledHeight = targetHeight;
        float scaledWidth = targetWidth;

        // Takes the smaller of the two ratios so the whole bitmap fits inside the target box with
        // its aspect ratio kept. One side matches the target and the other may come out shorter.
        // For example, 2000x1000 into 1000x1000 gives ratios 0.5 and 1.0, so 0.5 is used and the
        // result is 1000x500.
        if (height != targetHeight || width != targetWidth) {
            float scaleFactor = scaledWidth / width;
            float scaleFactor1 = scaledHeight / height;
            if (scaleFactor >= scaleFactor1) {
                scaleFactor = scaleFactor1;
            }
            scaledHeight = height * scaleFactor;
            scaledWidth = width * scaleFactor;
        }

        // The cast truncates the float sizes, so 333.9 becomes 333. A bitmap already at the target
        // size still goes through createScaledBitmap at the same size.
        return Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) scaledHeight, true);
    }


    public Uri saveBitmapToGallery(Bitmap bitmap) {
        Uri imageUri;
        // The file name suffix is in the range 0 to 9999.
        int randomNum = new Random().nextInt(10000);

        // From Android 10 the image is inserted through MediaStore under Pictures/Quotopic and a
        // content Uri is returned. Older versions write the file directly and return a file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Quotopic" + randomNum + ".png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + "Quotopic");

            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            System.out.println("#### savedImageUri >Q " + imageUri);

            // Write to it
            try {
                // A null insert result throws NullPointerException here, and only
                // FileNotFoundException is caught.
                FileOutputStream out = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(imageUri));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                Objects.requireNonNull(out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } else {

            // On older versions the folder is created on first use. The DATA column registers the
            // written path with the media store.
            File bytes = new File(Environment.getExternalStorageDirectory() + "/" + "Quotopic");
            if (!bytes.exists()) {
                bytes.mkdirs();
            }

            File f = new File(bytes, String.format("%s_%d.png", "Quotopic", randomNum));
            try {
                OutputStream fos = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            } catch (Exception e) {
                // Write failures are ignored; the file is still registered below
            }
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.ImageColumns.TITLE, "Quotopic");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.ImageColumns.DATA, f.getAbsolutePath());
            imageUri = Uri.fromFile(f.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q " + imageUri);
        }


        return imageUri;
    }





    public void shareImage() {
        // Panels and sticker handles are hidden before the capture so they do not show in the
        // saved image.
        hideAllPanels();

        hideStickerControls();
        finalBitmap = captureScreenshot();

        // Nothing is saved or shared while another package's activity is on top.
        if (!isAppInBackground(this)) {
            Uri uri = saveBitmapToGallery(finalBitmap);

            Intent intent = new Intent(this, Share_Activity.class);
            // Share_Activity receives the saved uri as a string under this key.
            intent.putExtra("imageToShare-uri", uri.toString());
            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            // Request code 2 identifies the result coming back from the share screen.
            startActivityForResult(intent, 2);
        }

    }

    public void resetTextColorsGroup1() {
        // -16777216 is 0xFF000000, which is opaque black.
        backgroundTabText0.setTextColor(-16777216);
        backgroundTabText1.setTextColor(-16777216);
        backgroundTabText2.setTextColor(-16777216);
        backgroundTabText3.setTextColor(-16777216);
    }

    // Highlights the alignment, underline and bold buttons to match the given sticker
    public void refreshTextStyleButtons(TextSticker textSticker) {
        alignLeftButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        alignCenterButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        alignRightButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        // Alignment values 1, 2 and 3 select left, center and right. A value of 0, or any other
        // value, leaves all three unselected.
        int x = textSticker.getAllignmentIntValue();
        System.out.println("getting align val" + x);

        if (x != 0) {
            if (x == 1) {
                alignLeftButton.setColorFilter(getResources().getColor(R.color.sel_color));
            } else if (x == 2) {
                alignCenterButton.setColorFilter(getResources().getColor(R.color.sel_color));
            } else if (x != 3) {
                alignLeftButton.setColorFilter(getResources().getColor(R.color.unsel_color));
                alignCenterButton.setColorFilter(getResources().getColor(R.color.unsel_color));
                alignRightButton.setColorFilter(getResources().getColor(R.color.unsel_color));
            } else {
                alignRightButton.setColorFilter(getResources().getColor(R.color.sel_color));
            }
        }
        // The sticker's typeface becomes the current one for later font edits.
        currentTypeface = textSticker.getTypefaceFonts();

        // An underline value of 0 marks the button selected, and any other value marks it
        // unselected.
        if (textSticker.getUnderlineFind() == 0) {
            underlineButton.setColorFilter(getResources().getColor(R.color.sel_color));
        } else {
            underlineButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        }

        if (textSticker.getFonttype()) {
            boldButton.setColorFilter(getResources().getColor(R.color.sel_color));
        } else {
            boldButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        }
    }


    public void resetTextColorsGroup2() {
        // -16777216 is 0xFF000000, opaque black, the same reset colour as the first group.
        labelA.setTextColor(-16777216);
        labelB.setTextColor(-16777216);
        magicTabText2.setTextColor(-16777216);
        labelD.setTextColor(-16777216);
        labelE.setTextColor(-16777216);
        magicTabText5.setTextColor(-16777216);
    }

    public void deleteSavedImage() {
        // This is the same fixed path that saveAndSetImagePath uses, so it removes that image. The
        // result of delete is ignored.
        imagePath = "/storage/emulated/0/" + "InstantQuotes" + "/image_" + 1 + ".png";
        File file11 = new File(imagePath);
        if (file11.exists()) {

            //noinspection ResultOfMethodCallIgnored
            file11.delete();

        }


    }
    public void saveAndSetImagePath() {

        // The image always goes to image_1.png, so each save targets the one path that
        // deleteSavedImage removes.
        imagePath = "/storage/emulated/0/InstantQuotes/image_" + 1 + ".png";
        imageUrlCurrent = backgroundImageUrl;
        saveToMediaStore(imagePath, imageUrlCurrent);
        System.out.println("%%$$%%$$%%$$%%$$%% imagepath is :" + imagePath);
        System.out.println("%%$$%%$$%%$$%%$$%% imageUrl is :" + imageUrlCurrent);
    }
    public Bitmap selectBitmapByMode(int index, int option) {
        // Options other than 1, 2, 3, 4 and 8 leave currentBitmap unchanged and return its
        // previous value, which is null before the first match.
        switch (option) {
            case 1:
                currentBitmap = getStickerBitmap(index);
                break;
            case 2:
                currentBitmap = getLovelyBitmap(index);
                break;
            case 3:
                currentBitmap = getThirdCategoryBitmap(index);
                break;
            case 4:
                currentBitmap = getFourthCategoryBitmap(index);
                break;
            case 8:
                currentBitmap = getEighthCategoryBitmap(index);
                break;
        }
        return currentBitmap;
    }
    public void prepareAndUploadImage() {
        // The folder is created before the upload task starts. pendingFontPath is passed as it
        // stands and may still be null.
        imageFile = new File(Environment.getExternalStorageDirectory() + "/InstantQuotes");
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        new UploadTask(pendingFontPath).execute();
    }

}

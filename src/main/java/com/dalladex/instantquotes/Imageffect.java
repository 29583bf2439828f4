package com.dalladex.instantquotes;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import at.markushi.ui.CircleButton;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Editor screen for a quote image. Text stickers, the frame layer and the editable sticker are
 * held in fields, and the activate methods below keep at most one of them showing its controls at
 * a time.
 */
public class Imageffect extends AppCompatActivity implements EditorCallback, t7.a_2, EditorCallbacks  {

    /**
     * Loops on the interrupt flag and does no other work. It returns only after interrupt() is
     * called on this thread.
     */
    private static class WaitThread extends Thread {
        @Override
        public void run() {
            while(!isInterrupted()) ;
        }
    }

    /**
     * These are static so the listeners and helpers can reach them as Imageffect.field. They are
     * shared by every instance of this activity.
     */
    static ImageButton colorButton, alignButton, boldButton, italicButton, underlineButton, flipButton, doodleButton, doodleButton2;
    static ImageButton alignLeftButton, alignCenterButton, alignRightButton, colorIconButton, alignButton2, removeButton;
    static ImageButton fontAlignmentButton, alignTabButton, fontTabButton, emojiTabButton, boldButton2, underlineButton2, strikeButton;
    static TextStickerView currentTextSticker;
    static RelativeLayout controlsLayout, fontLayout, colorBackgroundLayout, alignPanelLayout, layerLayout;
    static LinearLayout colorPanelLayout;
    static HorizontalScrollView fontScroll, effectScroll, alignScroll, colorScroll, opacityScroll;
    static SeekBar colorSeekBar, opacitySeekBar, sizeSeekBar, lineSpacingSeekBar, letterSpacingSeekBar;
    /**
     * The two request codes differ so that returned results can be told apart.
     */
    private static int galleryRequestCode = 1;
    private static int requestEditCode = 2;
    public static ImageStickerView stickerLayer;
    public static HorizontalScrollView horizontalScroll;
    static RelativeLayout addLayout, erasePanel, eraseLayout, alignTabLayout, fontTabLayout, emojiTabLayout, bottomPanel;
    static TextView fontTabLabel, alignLabel, fontSizeTabLabel, colorLabel, fontLabel, backgroundLabel, letterSpacingLabel, lineSpacingLabel;
    static TextView optionLabel1, optionLabel2, optionLabel3, optionLabel4, optionLabel5, labelGlow, labelOutline, labelShape;
    static HorizontalScrollView alignPanelScroll;
    static RelativeLayout backgroundSelectionLayout;
    static LinearLayout textOptionsPanel;

    TextView titleText;
    int currentTool;
    int itemIndex;
    int pageIndex;
    int backgroundMode = 0;
    int defaultSize = 10;
    boolean textPanelOpen;
    ImageView previewImage;
    CircleButton selectedColorButton;
    int defaultOffset = 10;
    boolean editMode = false;
    Uri inputUri;
    boolean imageChanged = false;
    Uri outputUri;
    Context context;
    Bitmap stickerBitmap;
    Bitmap finalBitmap, overlayBitmap, croppedBitmap;
    int backgroundIndex;
    int gradientIndex;
    boolean isFromGallery = false;
    boolean isCropped = false;
    boolean isTextAdded = false;
    private int lastSelectedIndex = -1;
    boolean isSaved = false;
    ArrayList<View> stickerViews;
    ArrayList<View> childViews;
    ArrayList<View> overlayViews;
    EditorHelper effectHelper;
    int lastColor;
    ImageButton backButton;
    TextView headerText;
    int defaultFontIndex = 13;
    String imageSource = "nongallery";
    /**
     * Boolean.parseBoolean(null) returns false, so this starts as false.
     */
    boolean isRestored = Boolean.parseBoolean(null);
    ImageButton saveButton;
    int clickCount = 0;

    boolean firstTimeText = true, firstTimeSticker = true, firstTimeBackground = true,
            firstTimeFrame = true, firstTimeFont = true, firstTimeColor = true;

    int imageWidth;
    int imageHeight;
    LinearLayout toolsRow, textToolsRow, stickerRow, backgroundRow, frameRow, fontRow, colorRow;
    ArrayList<String> contentList = new ArrayList<>();
    LayoutTransition appearTransition;
    LayoutTransition disappearTransition;
    File imageFile;
    Button optionButton, firstOptionButton, doneButton;
    Dialog giftDialog;
    String quoteText = null;
    String authorText = null;
    String imagePath = null;
    Uri cropUri;
    String templateId = null;
    String bgUrl = null;
    String frameUrl = null;
    String stickerUrl = null;
    RelativeLayout loadingLayout;
    TextView loadingText;
    boolean isFirstLoad = true;
    String fontPath = null;
    int tabPosition = 0;
    RelativeLayout cropLayout;
    CropImageView cropImageView;
    int cropCount = 0;
    RelativeLayout editLayout, canvasLayout, bottomLayout, galleryLayout;
    EditableStickerView editableSticker;
    AlertDialog errorDialog;
    Typeface selectedTypeface = Typeface.DEFAULT;
    String giftJsonUrl = "http://www.quotes-server.example/ftp/InstaQuoteApp/quotopic_gift.json";
    String giftResponse;
    GridView backgroundGrid, gradientGrid, fontGrid;
    BackgroundGridAdapter backgroundAdapter;
    ColorAdapter colorAdapter;
    /**
     * ARGB int 0xFFFF0000, which is opaque red.
     */
    int textColor = -65536;
    String colorCode = null;
    ViewPager backgroundPager, textStickersPager, magicStickersPager;
    TabLayout backgroundTabs, stickerTabs, magicStickersTabs;
    TextView editLabel, textLabel, stickerLabel, backgroundLabelText, frameLabel, fontLabelText,
            colorLabelText, alignLabelText, effectLabel, saveLabel, shareLabel;
    ImageView backgroundImage, overlayImage, frameImage, stickerImage, shadowImage, previewThumb;
    RelativeLayout mainLayout;
    float displayDensity;
    String selectionType = "bg";
    /**
     * ARGB int 0xFF000000, which is opaque black.
     */
    int backgroundColor = -16777216;
    float screenWidthPx;
    float screenHeightPx;
    RelativeLayout magicStickersPanel, stickerViewPagerPanel, backgroundPagerPanel;
    ImageButton undoButton, redoButton;
    Bitmap originalBitmap;
    private RewardedAd rewardedAd;
    ImageButton shareButton;
    private WaitThread waitThread = new WaitThread();
    HorizontalScrollView textScroll;
    public boolean showFaded = true;

    // Letter spacing follows half of the seek bar progress
    SeekBar.OnSeekBarChangeListener letterSpacingListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            System.out.println("ERWTGBREYBTUTTTTTT" + progress);
            // Integer division rounds down. Progress 7 and progress 6 both give a spacing of 3.
            int spacing = progress / 2;
            // Relies on activateTextSticker having set the static currentTextSticker before the
            // bar is moved.
            Imageffect.currentTextSticker.setletterspacing(spacing);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {}

        @Override
        public void onStopTrackingTouch(SeekBar bar) {}
    };

    // Line spacing follows a twentieth of the seek bar progress
    SeekBar.OnSeekBarChangeListener lineSpacingListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Integer division. Progress 0 to 19 gives 0, progress 45 gives 2, and a change only
            // takes effect every 20 steps.
            int spacing = progress / 20;
            Imageffect.currentTextSticker.setLinespacing(spacing);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {}

        @Override
        public void onStopTrackingTouch(SeekBar bar) {}
    };

    // Passes the inverted progress (150 - progress) to the text sticker
    SeekBar.OnSeekBarChangeListener sliderLevelListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Inverts the bar. Progress 0 gives 150 and progress 150 gives 0. Any progress above
            // 150 passes a negative level.
            Imageffect.currentTextSticker.applySliderLevel(150 - progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {}

        @Override
        public void onStopTrackingTouch(SeekBar bar) {}
    };

    int viewWidth, viewHeight;
    RewardedAd fontRewardedAd, stickerRewardedAd, backgroundRewardedAd, frameRewardedAd;
    SharedPreferences bgPrefs;
    SharedPreferences.Editor bgPrefsEditor;
    SharedPreferences gradientPrefs;
    SharedPreferences.Editor gradientPrefsEditor;

    private void loadRewardedAd() {
        // A new request is built for every load, and the ad unit id comes from string resources.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getResources().getString(R.string.imageeffect_rewardvideoad), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                // Ad loaded successfully, store it
                rewardedAd = ad;
            }
        });

        // RewardedAd.load returns before the ad arrives, so this check sees only whatever an
        // earlier load left in rewardedAd. The ad from this call is stored later, in onAdLoaded,
        // and does not get this callback here.
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Ad dismissed, clear reference
                    rewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Ad failed to show
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }
            });
        }
    }

    /**
     * Writes the bitmap as temp_img.png into the app-private directory that getDir creates under
     * the name app_Quotopic. Each call overwrites the previous file.
     */
    private String saveTempBitmap(Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("Quotopic", MODE_PRIVATE);
        File file = new File(directory, "temp_img.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the directory path, not the file path, so callers must append temp_img.png
        // themselves. The path is returned even when the write failed.
        return directory.getAbsolutePath();
    }

    /**
     * Hides the controls on every active element first and then shows the chosen one, which leaves
     * a single element in edit mode. If the chosen sticker is already current, it is hidden and
     * then shown again.
     */
    private void activateTextSticker(TextStickerView selectedTextSticker) {
        // Deactivate other editable types
        if (currentTextSticker != null) {
            currentTextSticker.setControlItemsHidden(true);
        }
        if (editableSticker != null) {
            editableSticker.setInEdit(false);
        }
        if (stickerLayer != null) {
            stickerLayer.setControlItemsHidden1(true);
        }

        // Activate this text sticker
        currentTextSticker = selectedTextSticker;
        // The argument must be non-null. Otherwise this throws after the other elements have
        // already been deactivated.
        currentTextSticker.setControlItemsHidden(false);
    }

    /**
     * Same order as activateTextSticker, so only the chosen frame shows its controls. It also
     * replaces the static stickerLayer that other code reads.
     */
    private void activateFrame(ImageStickerView selectedFrame) {
        // Deactivate all
        if (stickerLayer != null) {
            stickerLayer.setControlItemsHidden1(true);
        }
        if (editableSticker != null) {
            editableSticker.setInEdit(false);
        }
        if (currentTextSticker != null) {
            currentTextSticker.setControlItemsHidden(true);
        }

        // Activate this frame
        stickerLayer = selectedFrame;
        // The argument must be non-null. Otherwise this throws after the other elements have
        // already been deactivated.
        stickerLayer.setControlItemsHidden1(false);
    }

    /**
     * Same order as the other activate methods. Only the chosen editable sticker is left in edit
     * mode.
     */
    private void activateEditable(EditableStickerView editable) {
        // Deactivate other types
        if (editableSticker != null) {
            editableSticker.setInEdit(false);
        }
        if (stickerLayer != null) {
            stickerLayer.setControlItemsHidden1(true);
        }
        if (currentTextSticker != null) {
            currentTextSticker.setControlItemsHidden(true);
        }

        // Activate this one
        editableSticker = editable;
        // The argument must be non-null. Otherwise this throws after the other elements have
        // already been deactivated.
        editableSticker.setInEdit(true);
    }

    /**
     * Index n maps to drawable stickertext_(n+1) for n from 0 to 34, so index 4 gives
     * stickertext_5. Every call decodes the resource again and also stores the result in
     * stickerBitmap.
     */
    private Bitmap getStickerBitmap(int index) {
        switch (index) {
            case 0: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_1);
            case 1: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_2);
            case 2: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_3);
            case 3: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_4);
            case 4: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_5);
            case 5: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_6);
            case 6: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_7);
            case 7: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_8);
            case 8: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_9);
            case 9: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_10);
            case 10: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_11);
            case 11: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_12);
            case 12: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_13);
            case 13: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_14);
            case 14: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_15);
            case 15: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_16);
            case 16: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_17);
            case 17: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_18);
            case 18: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_19);
            case 19: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_20);
            case 20: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_21);
            case 21: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_22);
            case 22: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_23);
            case 23: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_24);
            case 24: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_25);
            case 25: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_26);
            case 26: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_27);
            case 27: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_28);
            case 28: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_29);
            case 29: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_30);
            case 30: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_31);
            case 31: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_32);
            case 32: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_33);
            case 33: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_34);
            case 34: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_35);
            // An index outside 0 to 34 returns the last decoded bitmap unchanged. That may come
            // from getLovelyBitmap, since both methods share stickerBitmap, and it is null if
            // nothing has been decoded yet.
            default: return stickerBitmap;
        }
    }

    /**
     * Index n maps to drawable lovely_(n+1) for n from 0 to 39, so index 39 gives lovely_40. The
     * result is stored in the same stickerBitmap field used by getStickerBitmap.
     */
    private Bitmap getLovelyBitmap(int index) {
        switch (index) {
            case 0: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_1);
            case 1: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_2);
            case 2: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_3);
            case 3: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_4);
            case 4: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_5);
            case 5: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_6);
            case 6: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_7);
            case 7: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_8);
            case 8: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_9);
            case 9: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_10);
            case 10: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_11);
            case 11: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_12);
            case 12: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_13);
            case 13: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_14);
            case 14: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_15);
            case 15: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_16);
            case 16: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_17);
            case 17: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_18);
            case 18: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_19);
            case 19: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_20);
            case 20: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_21);
            case 21: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_22);
            case 22: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_23);
            case 23: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_24);
            case 24: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_25);
            case 25: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_26);
            case 26: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_27);
            case 27: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_28);
            case 28: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_29);
            case 29: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_30);
            case 30: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_31);
            case 31: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_32);
            case 32: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_33);
            case 33: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_34);
            case 34: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_35);
            case 35: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_36);
            case 36: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_37);
            case 37: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_38);
            case 38: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_39);
            case 39: return stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_40);
            // An index outside 0 to 39 returns the last decoded bitmap from either method, or null
            // if nothing has been decoded yet.
            default: return stickerBitmap;
        }
    }
}

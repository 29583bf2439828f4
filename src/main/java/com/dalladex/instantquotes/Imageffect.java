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
import com.jrummyapps.android.colorpicker.ColorPickerDialog;
import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.List;
import android.graphics.PorterDuff;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.Objects;
import java.util.Random;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.GridLayoutAnimationController;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import java.io.InputStream;
import android.view.MotionEvent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import java.io.FileInputStream;
import android.content.pm.ActivityInfo;
import android.os.StrictMode;
import android.view.Window;
import android.widget.AdapterView;
import com.squareup.picasso.Picasso;
import java.util.Timer;
import java.util.TimerTask;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.bumptech.glide.Glide;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import android.annotation.SuppressLint;
import androidx.fragment.app.FragmentPagerAdapter;
import java.io.BufferedInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editor screen for a quote image. Text stickers, the frame layer and the editable sticker are
 * held in fields, and the activate methods below keep at most one of them showing its controls at
 * a time.
 */
public class Imageffect extends AppCompatActivity implements EditorCallback, EditorCallbacks, ColorPickerDialogListener {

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
    static ImageButton colorButton, letterSpacingButton, boldButton, italicButton, underlineButton, flipButton, doodleTextButton, doodleButton2;
    static ImageButton alignLeftButton, alignCenterButton, alignRightButton, colorIconButton, alignButton2, removeButton;
    static ImageButton fontAlignmentButton, alignTabButton, fontTabButton, emojiTabButton, boldButton2, underlineButton2, strikeButton;
    static TextSticker activeText;
    static RelativeLayout controlsLayout, fontLayout, colorBackgroundLayout, alignPanelLayout, layerLayout;
    static LinearLayout colorPanelLayout;
    static HorizontalScrollView fontScroll, effectScroll, alignScroll, colorScroll, opacityScroll;
    static SeekBar colorSeekBar, opacitySeekBar, sizeSeekBar, lineSpacingSeekBar, letterSpacingSeekBar;
    /**
     * The two request codes differ so that returned results can be told apart.
     */
    private static int galleryRequestCode = 1;
    private static int requestEditCode = 2;
    public static ImageSticker stickerLayer;
    public static HorizontalScrollView horizontalScroll;
    static RelativeLayout addLayout, erasePanel, eraseLayout, alignTabLayout, fontTabLayout, emojiTabLayout, bottomPanel;
    static TextView fontTabLabel, alignLabel, fontSizeTabLabel, colorLabel, fontLabel, backgroundLabel, letterSpacingLabel, lineSpacingLabel;
    static TextView optionLabel1, optionLabel2, optionLabel3, optionLabel4, optionLabel5, labelGlow, labelOutline, labelShape;
    static HorizontalScrollView alignPanelScroll;
    static LinearLayout textOptionsPanel;
    // The row the editor shows for a PickSticker pick; PickSticker's Stickers tab shows it and
    // its Magic tab hides it.
    static View categoryView;

    TextView titleText;
    int quoteShadowColor;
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
    int lastColor;
    ImageButton backButton;
    TextView headerText;
    int defaultFontIndex = 13;
    String galleryMode = "nongallery";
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
    RelativeLayout galleryLayout;
    DraggableStickerView activeEditable;
    AlertDialog errorDialog;
    Typeface selectedTypeface = Typeface.DEFAULT;
    String giftResponse;
    GridView backgroundGrid, gradientGrid, stickerGrid;
    BackgroundGridAdapter backgroundAdapter;
    ColorAdapter colorAdapter;
    int textColor = Color.RED;
    String colorCode = null;
    ViewPager backgroundPager, textStickersPager, magicStickersPager;
    TabLayout backgroundTabs, textStickersTabs, magicStickersTabs;
    TextView editLabel, textLabel, backgroundLabelText, frameLabel, fontLabelText, colorLabelText, alignLabelText, effectLabel, saveLabel, shareLabel;
    ImageView backgroundImage, overlayImage, frameImage, stickerImage, shadowImage, previewThumb;
    RelativeLayout mainLayout;
    float displayDensity;
    String selectionType = "bg";
    int backgroundColor = Color.BLACK;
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
            // Relies on activateTextSticker having set the static activeText before the
            // bar is moved.
            Imageffect.activeText.setletterspacing(spacing);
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
            Imageffect.activeText.setLinespacing(spacing);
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
            Imageffect.activeText.setTextAlpha(150 - progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {}

        @Override
        public void onStopTrackingTouch(SeekBar bar) {}
    };

    int viewWidth, viewHeight;
    RewardedAd fontRewardedAd, stickerRewardedAd, backgroundRewardedAd, frameRewardedAd;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    SharedPreferences preferences2;
    SharedPreferences.Editor editor2;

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
    private void activateTextSticker(TextSticker selectedTextSticker) {
        // Deactivate other editable types
        if (activeText != null) {
            activeText.setControlItemsHidden(true);
        }
        if (activeEditable != null) {
            activeEditable.setInEdit(false);
        }
        if (stickerLayer != null) {
            stickerLayer.setControlItemsHidden1(true);
        }

        // Activate this text sticker
        activeText = selectedTextSticker;
        // The argument must be non-null. Otherwise this throws after the other elements have
        // already been deactivated.
        activeText.setControlItemsHidden(false);
    }

    /**
     * Same order as activateTextSticker, so only the chosen frame shows its controls. It also
     * replaces the static stickerLayer that other code reads.
     */
    private void activateFrame(ImageSticker selectedFrame) {
        // Deactivate all
        if (stickerLayer != null) {
            stickerLayer.setControlItemsHidden1(true);
        }
        if (activeEditable != null) {
            activeEditable.setInEdit(false);
        }
        if (activeText != null) {
            activeText.setControlItemsHidden(true);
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
    private void activateEditable(DraggableStickerView editable) {
        // Deactivate other types
        if (activeEditable != null) {
            activeEditable.setInEdit(false);
        }
        if (stickerLayer != null) {
            stickerLayer.setControlItemsHidden1(true);
        }
        if (activeText != null) {
            activeText.setControlItemsHidden(true);
        }

        // Activate this one
        activeEditable = editable;
        // The argument must be non-null. Otherwise this throws after the other elements have
        // already been deactivated.
        activeEditable.setInEdit(true);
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

    CommentDialog fontDialog;
    static ImageButton actionButton;
    static HorizontalScrollView colorPanel;
    static ImageButton lineSpacingButton;
    static LinearLayout colorPanel2;
    static ImageButton changeColorButton;
    static RelativeLayout effectPanel;
    LinearLayout layout6;
    Bitmap backgroundBitmap;

    static TextView labelW;
    static TextView labelX;
    static TextView labelY;
    static TextView labelZ;
    static RelativeLayout editLayout;
    static TextView labelSticker;



    static TextView labelBackground;
    static HorizontalScrollView alignPanel;
    static RelativeLayout canvasLayout;
    static RelativeLayout icon2Layout;
    static RelativeLayout alignPanel2;
    public static HorizontalScrollView bottomPanel2;
    static TextView addTextTextView;
    static TextView colorLabel2;
    boolean underlineEnabled = false;
    boolean layout2Empty = true;
    boolean layout3Empty = true;
    boolean layout4Empty = true;
    boolean layout5Empty = true;
    boolean layout7Empty = true;
    String lastItemType = null;
    boolean autoSave = true;
    int screenWidth;
    int activeSubTab;
    static LinearLayout backgroundSelectionLayout;

    /**
     * Maps index to ventage_(index + 1), so index 4 decodes ventage_5, and the valid range is 0 to
     * 30. Any other index decodes nothing and returns backgroundBitmap unchanged, which is null if
     * no load has run yet. Every successful call also overwrites backgroundBitmap.
     */
    private Bitmap loadVentageBitmap(int index) {
        switch (index) {
            case 0: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_1); break;
            case 1: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_2); break;
            case 2: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_3); break;
            case 3: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_4); break;
            case 4: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_5); break;
            case 5: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_6); break;
            case 6: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_7); break;
            case 7: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_8); break;
            case 8: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_9); break;
            case 9: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_10); break;
            case 10: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_11); break;
            case 11: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_12); break;
            case 12: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_13); break;
            case 13: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_14); break;
            case 14: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_15); break;
            case 15: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_16); break;
            case 16: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_17); break;
            case 17: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_18); break;
            case 18: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_19); break;
            case 19: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_20); break;
            case 20: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_21); break;
            case 21: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_22); break;
            case 22: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_23); break;
            case 23: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_24); break;
            case 24: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_25); break;
            case 25: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_26); break;
            case 26: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_27); break;
            case 27: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_28); break;
            case 28: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_29); break;
            case 29: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_30); break;
            case 30: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_31); break;
        }
        return backgroundBitmap;
    }

    /**
     * Maps index to text_(index + 1), so index 0 decodes text_1, and the valid range is 0 to 20.
     * Out-of-range indexes return the previous backgroundBitmap, and a successful call overwrites
     * that field.
     */
    private Bitmap loadTextBitmap(int index) {
        switch (index) {
            case 0: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_1); break;
            case 1: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_2); break;
            case 2: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_3); break;
            case 3: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_4); break;
            case 4: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_5); break;
            case 5: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_6); break;
            case 6: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_7); break;
            case 7: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_8); break;
            case 8: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_9); break;
            case 9: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_10); break;
            case 10: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_11); break;
            case 11: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_12); break;
            case 12: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_13); break;
            case 13: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_14); break;
            case 14: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_15); break;
            case 15: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_16); break;
            case 16: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_17); break;
            case 17: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_18); break;
            case 18: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_19); break;
            case 19: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_20); break;
            case 20: backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_21); break;
        }
        return backgroundBitmap;
    }

    public static void hideAllPanels() {
        fontLayout.setVisibility(View.INVISIBLE);
        layerLayout.setVisibility(View.INVISIBLE);
        sizeSeekBar.setVisibility(View.INVISIBLE);
        opacityScroll.setVisibility(View.INVISIBLE);
        colorPanel2.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        alignScroll.setVisibility(View.INVISIBLE);
        opacitySeekBar.setVisibility(View.INVISIBLE);
        colorPanel.setVisibility(View.INVISIBLE);
        colorSeekBar.setVisibility(View.INVISIBLE);
        alignPanel.setVisibility(View.INVISIBLE);
        effectPanel.setVisibility(View.INVISIBLE);
        effectScroll.setVisibility(View.INVISIBLE);
        colorSeekBar.setVisibility(View.INVISIBLE);

        // This runs after the panels above are hidden, so its visibility checks find every panel
        // hidden and clear all tab highlights.
        resetToolColors();

        colorIconButton.setColorFilter(Color.TRANSPARENT);
        fontAlignmentButton.setColorFilter(Color.TRANSPARENT);
        icon2Layout.setBackgroundColor(0);
        alignLabel.setTextColor(Color.BLACK);
        fontTabLabel.setTextColor(Color.BLACK);
        addTextTextView.setTextColor(Color.BLACK);
        colorLabel.setTextColor(Color.BLACK);
        actionButton.setColorFilter(Color.TRANSPARENT);
        alignPanel2.setBackgroundColor(0);
        italicButton.setColorFilter(Color.TRANSPARENT);
        colorBackgroundLayout.setBackgroundColor(0);
        colorButton.setColorFilter(Color.TRANSPARENT);
        colorLabel2.setTextColor(Color.BLACK);

        bottomPanel2.setVisibility(View.INVISIBLE);

        // backgroundSelectionLayout is not hidden here, so while it is showing, its tab keeps the
        // highlight colour.
        if (backgroundSelectionLayout.getVisibility() == View.VISIBLE) {
            actionButton.setColorFilter(Color.parseColor("#E91E63"));
            fontTabLabel.setTextColor(Color.parseColor("#E91E63"));
        }
    }

    /**
     * Hides the text editing panels, then adds a sticker at its own size to canvasLayout.
     */
    private void addStickerView(Bitmap bitmap) {
        editLayout.setVisibility(View.INVISIBLE);
        fontLayout.setVisibility(View.INVISIBLE);
        layerLayout.setVisibility(View.INVISIBLE);
        sizeSeekBar.setVisibility(View.INVISIBLE);
        opacityScroll.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        alignScroll.setVisibility(View.INVISIBLE);
        opacitySeekBar.setVisibility(View.INVISIBLE);

        final ImageSticker sticker = new ImageSticker(getApplicationContext());
        sticker.setImageBitmap(bitmap);

        DraggableStickerView.OperationListener listener = new DraggableStickerView.OperationListener() {
            @Override
            public void onTouchDown(View.OnTouchListener touchListener) {
                DraggableStickerView item = sticker;
                // The item must already be in overlayViews. An index of -1 would make the remove
                // below throw.
                int index = overlayViews.indexOf(item);
                // The item is already the last entry, so there is nothing to move.
                if (index == overlayViews.size() - 1) return;
                DraggableStickerView view = (DraggableStickerView) overlayViews.remove(index);
                // Appending at index size() puts the item last, which is the front of the stacking
                // order this list keeps.
                overlayViews.add(overlayViews.size(), view);
            }

            @Override
            public void onDelete() {
                // Removes the sticker this listener was built for, not an argument, from both
                // overlayViews and canvasLayout, so the two stay in step.
                overlayViews.remove(sticker);
                canvasLayout.removeView(sticker);
            }

            @Override
            public void onSelected(View.OnTouchListener touchListener) {
                DraggableStickerView item = sticker;
                // Hides the control items on the text view and on the frame layer, so only the
                // newly selected sticker is put in edit mode.
                lastItemType = "Sticker";
                if (activeText != null) {
                    activeText.setControlItemsHidden(true);
                }
                if (stickerLayer != null) {
                    stickerLayer.setControlItemsHidden1(true);
                }
                if (activeEditable != null) {
                    activeEditable.setInEdit(false);
                }
                if (editLayout.getVisibility() == View.VISIBLE) {
                    editLayout.setVisibility(View.INVISIBLE);
                }
                activeEditable.setInEdit(false);
                activeEditable = item;
                item.setInEdit(true);
            }

            @Override
            public void onDoubleTap(MotionEvent event) {
            }
        };

        sticker.setOperationListener(listener);

        // Added at its own size (the 150 dp square it starts as), like addSticker and
        // addImageSticker, so it covers only its own part of canvasLayout.
        canvasLayout.addView(sticker);
        // The list add follows addView, so the new sticker is last in both the list and the
        // canvas, and sits at the front.
        overlayViews.add(sticker);
        activateEditable(sticker);
    }

    private void setupStickerPager(ViewPager pager) {
        StickerPagerAdapter adapter = new StickerPagerAdapter(getSupportFragmentManager());
        // The prefix and count name a numbered run of drawables. "ventage_" with 31 and "text_"
        // with 21 match the 31 and 21 cases in the two loaders above. Tabs appear in the order
        // they are added.
        adapter.addFragment(new StickerFragment("stickertext_", 35, "stickers"), "stickertext");
        adapter.addFragment(new StickerFragment("lovely_", 40, "stickers"), "lovely");
        adapter.addFragment(new StickerFragment("ventage_", 31, "stickers"), "ventage");
        adapter.addFragment(new StickerFragment("text_", 21, "stickers"), "text");
        pager.setAdapter(adapter);
    }

    private void setupMessagePager(ViewPager pager) {
        StickerPagerAdapter adapter = new StickerPagerAdapter(getSupportFragmentManager());
        // Six tabs of 30 messages each, keyed by the category string passed first.
        adapter.addFragment(new MessageFragment("daily_conversation", 30), "Conversation");
        adapter.addFragment(new MessageFragment("goodnight", 30), "Good Night");
        adapter.addFragment(new MessageFragment("happybirthday", 30), "Birthday");
        adapter.addFragment(new MessageFragment("heart", 30), "Heart");
        adapter.addFragment(new MessageFragment("love", 30), "Love");
        adapter.addFragment(new MessageFragment("textstic", 30), "Text");
        pager.setAdapter(adapter);
    }

    private void setupTextStickerPager(ViewPager pager) {
        StickerPagerAdapter adapter = new StickerPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new StickerFragment("text_", 21, "textstickers"), "ventage");
        adapter.addFragment(new StickerFragment("la", 31, "textstickers"), "lovely");
        adapter.addFragment(new StickerFragment("lv", 23, "textstickers"), "stickertext");
        adapter.addFragment(new StickerFragment("sa", 20, "textstickers"), "magic");
        adapter.addFragment(new StickerFragment("su", 26, "textstickers"), "stickertext");
        adapter.addFragment(new StickerFragment("ta", 26, "textstickers"), "magic");
        pager.setAdapter(adapter);
    }

    private void startWaitThread() {
        // Starts the WaitThread instance created with this activity. Every call uses that same
        // instance.
        waitThread.start();
    }

    /**
     * Clears every tool highlight, then re-highlights each tab whose panel is visible. alignScroll
     * pairs with emojiTabButton and labelW, opacityScroll with changeColorButton and labelX,
     * opacitySeekBar with fontTabButton and labelY, and fontScroll with alignTabButton and labelZ.
     * Set panel visibility before calling this, or the highlights will lag one step behind.
     */
    public static void resetToolColors() {
        changeColorButton.setColorFilter(Color.TRANSPARENT);
        emojiTabButton.setColorFilter(Color.TRANSPARENT);
        alignButton2.setColorFilter(Color.TRANSPARENT);
        fontTabButton.setColorFilter(Color.TRANSPARENT);
        alignTabButton.setColorFilter(Color.TRANSPARENT);
        alignLeftButton.setBackgroundColor(0);
        alignRightButton.setBackgroundColor(0);
        alignCenterButton.setBackgroundColor(0);
        boldButton.setBackgroundColor(0);
        underlineButton.setBackgroundColor(0);
        letterSpacingButton.setColorFilter(Color.TRANSPARENT);
        lineSpacingButton.setColorFilter(Color.TRANSPARENT);
        flipButton.setColorFilter(Color.TRANSPARENT);
        labelSticker.setTextColor(Color.parseColor("#000000"));
        labelW.setTextColor(Color.parseColor("#000000"));
        labelX.setTextColor(Color.parseColor("#000000"));
        labelY.setTextColor(Color.parseColor("#000000"));
        labelZ.setTextColor(Color.parseColor("#000000"));
        labelBackground.setTextColor(Color.parseColor("#000000"));
        labelOutline.setTextColor(Color.parseColor("#000000"));
        labelGlow.setTextColor(Color.parseColor("#000000"));
        alignLeftButton.setBackgroundColor(0);
        alignRightButton.setBackgroundColor(0);
        alignCenterButton.setBackgroundColor(0);
        boldButton.setBackgroundColor(0);
        underlineButton.setBackgroundColor(0);
        alignCenterButton.setColorFilter(Color.TRANSPARENT);
        alignLeftButton.setColorFilter(Color.TRANSPARENT);
        alignLeftButton.setColorFilter(Color.TRANSPARENT);
        boldButton.setColorFilter(Color.TRANSPARENT);
        underlineButton.setColorFilter(Color.TRANSPARENT);
        alignRightButton.setColorFilter(Color.TRANSPARENT);

        // highlight the tool whose panel is currently shown
        if (alignScroll.getVisibility() == View.VISIBLE) {
            emojiTabButton.setColorFilter(Color.parseColor("#E91E63"));
            labelW.setTextColor(Color.parseColor("#E91E63"));
        } else {
            emojiTabButton.setColorFilter(Color.TRANSPARENT);
            labelW.setTextColor(Color.parseColor("#000000"));
        }
        if (opacityScroll.getVisibility() == View.VISIBLE) {
            changeColorButton.setColorFilter(Color.parseColor("#E91E63"));
            labelX.setTextColor(Color.parseColor("#E91E63"));
        } else {
            changeColorButton.setColorFilter(Color.TRANSPARENT);
            labelX.setTextColor(Color.parseColor("#000000"));
        }
        if (opacitySeekBar.getVisibility() == View.VISIBLE) {
            fontTabButton.setColorFilter(Color.parseColor("#E91E63"));
            labelY.setTextColor(Color.parseColor("#E91E63"));
        } else {
            fontTabButton.setColorFilter(Color.TRANSPARENT);
            labelY.setTextColor(Color.parseColor("#000000"));
        }
        if (fontScroll.getVisibility() == View.VISIBLE) {
            alignTabButton.setColorFilter(Color.parseColor("#E91E63"));
            labelZ.setTextColor(Color.parseColor("#E91E63"));
        } else {
            alignTabButton.setColorFilter(Color.TRANSPARENT);
            labelZ.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Unlike resetToolColors, this also hides editLayout and most panels and never re-reads
     * visibility, so no tab is left highlighted. sizeSeekBar, opacitySeekBar, colorPanel,
     * colorSeekBar, alignPanel and effectScroll keep their current visibility.
     */
    public static void resetPanelState() {
        changeColorButton.setColorFilter(Color.TRANSPARENT);
        emojiTabButton.setColorFilter(Color.TRANSPARENT);
        alignButton2.setColorFilter(Color.TRANSPARENT);
        fontTabButton.setColorFilter(Color.TRANSPARENT);
        alignTabButton.setColorFilter(Color.TRANSPARENT);
        alignLeftButton.setBackgroundColor(0);
        alignRightButton.setBackgroundColor(0);
        alignCenterButton.setBackgroundColor(0);
        boldButton.setBackgroundColor(0);
        underlineButton.setBackgroundColor(0);
        letterSpacingButton.setColorFilter(Color.TRANSPARENT);
        lineSpacingButton.setColorFilter(Color.TRANSPARENT);
        flipButton.setColorFilter(Color.TRANSPARENT);
        labelSticker.setTextColor(Color.parseColor("#000000"));
        labelW.setTextColor(Color.parseColor("#000000"));
        labelX.setTextColor(Color.parseColor("#000000"));
        labelY.setTextColor(Color.parseColor("#000000"));
        labelZ.setTextColor(Color.parseColor("#000000"));
        labelBackground.setTextColor(Color.parseColor("#000000"));
        labelOutline.setTextColor(Color.parseColor("#000000"));
        labelGlow.setTextColor(Color.parseColor("#000000"));
        editLayout.setVisibility(View.INVISIBLE);
        alignScroll.setVisibility(View.INVISIBLE);
        opacityScroll.setVisibility(View.INVISIBLE);
        fontLayout.setVisibility(View.INVISIBLE);
        effectPanel.setVisibility(View.INVISIBLE);
        layerLayout.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        bottomPanel2.setVisibility(View.INVISIBLE);
        colorPanel2.setVisibility(View.INVISIBLE);
        addTextTextView.setTextColor(Color.BLACK);
        italicButton.setColorFilter(Color.TRANSPARENT);
        boldButton2.setColorFilter(Color.TRANSPARENT);
        fontLabel.setTextColor(Color.BLACK);
        alignLeftButton.setBackgroundColor(0);
        alignRightButton.setBackgroundColor(0);
        alignCenterButton.setBackgroundColor(0);
        boldButton.setBackgroundColor(0);
        underlineButton.setBackgroundColor(0);
        // Centre alignment is left highlighted as the default, while the other alignment buttons
        // are cleared.
        alignCenterButton.setColorFilter(Color.parseColor("#E91E63"));
        alignLeftButton.setColorFilter(Color.TRANSPARENT);
        alignLeftButton.setColorFilter(Color.TRANSPARENT);
        boldButton.setColorFilter(Color.TRANSPARENT);
        underlineButton.setColorFilter(Color.TRANSPARENT);
        alignRightButton.setColorFilter(Color.TRANSPARENT);
    }

    /**
     * Writes the current text back unchanged. activeText must be set before this is called.
     */
    public void refreshActiveText() {
        activeText.setText(activeText.getText().toString());
    }


    static HorizontalScrollView scrollView;
    static HorizontalScrollView panelScroll;
    static ImageButton toolButtonS;
    ImageView backgroundView;
    LinearLayout layout7;
    Bitmap bitmap;
    LinearLayout colorLayout;
    LinearLayout layout3;

    /**
     * Tints the background with OVERLAY for the tapped swatch, then moves the selection ring to
     * that swatch.
     */
    public void ApplyImageColor(View view) {
        switch (view.getId()) {
            case R.id.m1:
                backgroundView.setColorFilter(Color.parseColor("#B0171F"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m2:
                backgroundView.setColorFilter(Color.parseColor("#DC143C"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m3:
                backgroundView.setColorFilter(Color.parseColor("#FFC0CB"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m4:
                backgroundView.setColorFilter(Color.parseColor("#EE799F"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m5:
                backgroundView.setColorFilter(Color.parseColor("#FF3E96"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m6:
                backgroundView.setColorFilter(Color.parseColor("#CD3278"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m7:
                backgroundView.setColorFilter(Color.parseColor("#836FFF"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m8:
                backgroundView.setColorFilter(Color.parseColor("#0000FF"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m9:
                backgroundView.setColorFilter(Color.parseColor("#00EE76"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m10:
                backgroundView.setColorFilter(Color.parseColor("#008B45"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m11:
                backgroundView.setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m12:
                backgroundView.setColorFilter(Color.parseColor("#CDCD00"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m13:
                backgroundView.setColorFilter(Color.parseColor("#ED9121"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m14:
                backgroundView.setColorFilter(Color.parseColor("#CD6600"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m15:
                backgroundView.setColorFilter(Color.parseColor("#00FFFF"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m17:
                backgroundView.setColorFilter(Color.parseColor("#03A89E"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m18:
                backgroundView.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m19:
                backgroundView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.OVERLAY);
                break;
            case R.id.m0:
                // A fully transparent overlay color leaves every pixel as it was, so this entry
                // clears the tint rather than adding one.
                backgroundView.setColorFilter(Color.parseColor("#00FFFFFF"), PorterDuff.Mode.OVERLAY);
                // With an int argument this resolves to ImageView.setAlpha(int), whose range is 0
                // to 255, so 255 restores full opacity.
                backgroundView.setAlpha(255);
                break;
        }
        if (selectedColorButton != null) {
            selectedColorButton.setBackgroundResource(0);
        }
        // view must be a CircleButton, or this cast throws after the filter has already been
        // applied. Ids without a case above apply no tint but still receive the ring.
        selectedColorButton = (CircleButton) view;
        selectedColorButton.setBackgroundResource(R.drawable.circlebg);
    }

    /**
     * Tints the selected sticker for the tapped swatch, or opens the color picker for the picker
     * entry.
     */
    public void Applycolor(View view) {

        // Checked before the switch, so with no sticker chosen nothing changes, not even the ring.
        if (stickerLayer == null) {
            Toast.makeText(this, "Please Select sticker", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            // Unknown ids return before the highlight code at the end. In ApplyImageColor and
            // Applycolor1, every id reaches the highlight.
            default:
                return;
            case R.id.colorPicker:
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                // The picker entry removes the ring but never reassigns selectedColorButton, so
                // the field still points at the previous button, now unmarked. Its colour goes to
                // the sticker.
                lastItemType = "Sticker";
                openColorPicker();
                return;
            case R.id.col1:
                // MULTIPLY scales each channel of the sticker by the tint's channel. A white pixel
                // becomes #B0171F itself, #FFFFFF leaves the sticker unchanged and #000000 turns
                // it black.
                stickerLayer.setImageColorFilter(Color.parseColor("#B0171F"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col2:
                stickerLayer.setImageColorFilter(Color.parseColor("#DC143C"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col3:
                stickerLayer.setImageColorFilter(Color.parseColor("#FFC0CB"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col4:
                stickerLayer.setImageColorFilter(Color.parseColor("#EE799F"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col5:
                stickerLayer.setImageColorFilter(Color.parseColor("#FF3E96"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col6:
                stickerLayer.setImageColorFilter(Color.parseColor("#CD3278"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col7:
                stickerLayer.setImageColorFilter(Color.parseColor("#836FFF"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col8:
                stickerLayer.setImageColorFilter(Color.parseColor("#0000FF"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col9:
                stickerLayer.setImageColorFilter(Color.parseColor("#00EE76"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col10:
                stickerLayer.setImageColorFilter(Color.parseColor("#008B45"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col11:
                stickerLayer.setImageColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col12:
                stickerLayer.setImageColorFilter(Color.parseColor("#CDCD00"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col13:
                stickerLayer.setImageColorFilter(Color.parseColor("#ED9121"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col14:
                stickerLayer.setImageColorFilter(Color.parseColor("#CD6600"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col15:
                stickerLayer.setImageColorFilter(Color.parseColor("#00FFFF"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col17:
                stickerLayer.setImageColorFilter(Color.parseColor("#03A89E"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col18:
                stickerLayer.setImageColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.col19:
                stickerLayer.setImageColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
        }
        // Reached only by the listed color cases, because the picker and default cases return
        // first.
        selectedColorButton = (CircleButton) view;
        selectedColorButton.setBackgroundResource(R.drawable.circlebg);
    }

    /**
     * Second sticker palette. It has no picker entry, and it moves the ring on every tap that
     * passes the null check, including unlisted ids.
     */
    public void Applycolor1(View view) {
        if (stickerLayer == null) {
            // Unlike Applycolor, this toast uses the context field, so that field must hold a
            // Context before any tap arrives here.
            Toast.makeText(context, "Please Select An sticker", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.colo1:
                stickerLayer.setImageColorFilter(Color.parseColor("#B0171F"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo2:
                stickerLayer.setImageColorFilter(Color.parseColor("#DC143C"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo3:
                stickerLayer.setImageColorFilter(Color.parseColor("#FFC0CB"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo4:
                stickerLayer.setImageColorFilter(Color.parseColor("#EE799F"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo5:
                stickerLayer.setImageColorFilter(Color.parseColor("#FF3E96"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo6:
                stickerLayer.setImageColorFilter(Color.parseColor("#CD3278"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo7:
                stickerLayer.setImageColorFilter(Color.parseColor("#836FFF"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo8:
                stickerLayer.setImageColorFilter(Color.parseColor("#0000FF"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo9:
                stickerLayer.setImageColorFilter(Color.parseColor("#00EE76"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo10:
                stickerLayer.setImageColorFilter(Color.parseColor("#008B45"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo11:
                stickerLayer.setImageColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo12:
                stickerLayer.setImageColorFilter(Color.parseColor("#CDCD00"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo13:
                stickerLayer.setImageColorFilter(Color.parseColor("#ED9121"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo14:
                stickerLayer.setImageColorFilter(Color.parseColor("#CD6600"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo15:
                stickerLayer.setImageColorFilter(Color.parseColor("#00FFFF"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo17:
                stickerLayer.setImageColorFilter(Color.parseColor("#03A89E"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo18:
                stickerLayer.setImageColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.colo19:
                stickerLayer.setImageColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                break;
        }
        if (selectedColorButton != null) {
            selectedColorButton.setBackgroundResource(0);
        }
        selectedColorButton = (CircleButton) view;
        selectedColorButton.setBackgroundResource(R.drawable.circlebg);
    }

    /**
     * Wires the color tool button to toggle its swatch panel and hide every other sub-panel.
     */
    public void setupColorToolClick() {
        // All static views used in this method must be assigned before it is called. colorButton
        // is dereferenced at once, the others on the first tap.
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Imageffect.this.runGarbageCollection();
                Imageffect.this.hideEditControls();

                // Set color to selected (accent)
                colorButton.setColorFilter(getResources().getColor(R.color.sel_color));
                colorLabel2.setTextColor(getResources().getColor(R.color.sel_color));

                // Reset other tools
                addTextTextView.setTextColor(getResources().getColor(R.color.unsel_color));
                alignLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                fontTabLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                toolButtonS.setColorFilter(0);
                italicButton.setColorFilter(0);
                colorIconButton.setColorFilter(0);
                boldButton2.setColorFilter(0);
                alignButton2.setColorFilter(0);

                // Toggle scrollView visibility with animation
                if (scrollView.getVisibility() == View.INVISIBLE) {
                    scrollView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_up));
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    // Closing also undoes the accent set above, so a closed panel leaves the color
                    // tool shown as unselected.
                    scrollView.setVisibility(View.INVISIBLE);
                    scrollView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down));
                    colorButton.setColorFilter(0);
                    colorLabel2.setTextColor(getResources().getColor(R.color.unsel_color));
                }

                // Hide all other subpanels
                colorSeekBar.setVisibility(View.INVISIBLE);
                panelScroll.setVisibility(View.INVISIBLE);
                editLayout.setVisibility(View.INVISIBLE);
                fontLayout.setVisibility(View.INVISIBLE);
                layerLayout.setVisibility(View.INVISIBLE);
                sizeSeekBar.setVisibility(View.INVISIBLE);
                opacityScroll.setVisibility(View.INVISIBLE);
                colorPanel2.setVisibility(View.INVISIBLE);
                fontScroll.setVisibility(View.INVISIBLE);
                alignScroll.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.INVISIBLE);
                alignPanel.setVisibility(View.INVISIBLE);
                colorSeekBar.setVisibility(View.INVISIBLE);
                effectPanel.setVisibility(View.INVISIBLE);
                bottomPanel2.setVisibility(View.INVISIBLE);
            }
        });
    }



    TextView backgroundTabText0;
    TextView backgroundTabText1;
    TextView backgroundTabText2;
    TextView backgroundTabText3;
    TextView conversationLabel;
    TextView heartLabel;
    TextView loveLabel;
    TextView letterLabel;

    static RelativeLayout fontPanel;
    RelativeLayout editPanel;
    LinearLayout layout2;
    LinearLayout layout4;

    private int selectedColorIndex = -1;
    int lastMode;
    int currentMode;

    RewardedAd backgroundFallbackAd;
    RewardedAd gradientRewardedAd;
    RewardedAd gradientFallbackAd;

    boolean isBusy = false;
    static TextView styleLabel;

    Bitmap currentBitmap;
    ArrayList<String> stringList = new ArrayList<>();

    Uri savedImageUri;
    Button optionButton2;

    Bitmap tempBitmap;
    String backgroundImageUrl = null;
    String giftText = null;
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
                gradientRewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd2) {
                gradientRewardedAd = rewardedAd2;
                gradientRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        gradientRewardedAd = null;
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
                gradientFallbackAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd4) {
                gradientFallbackAd = rewardedAd4;
                gradientFallbackAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        gradientFallbackAd = null;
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
                // IOException is caught.
                FileOutputStream out = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(imageUri));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                Objects.requireNonNull(out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {

            // On older versions the folder is created on first use. The DATA column registers the
            // written path with the media store.
            File folder = new File(Environment.getExternalStorageDirectory() + "/" + "Quotopic");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File f = new File(folder, String.format("%s_%d.png", "Quotopic", randomNum));
            try {
                OutputStream fos = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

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

        hideEditControls();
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
        backgroundTabText0.setTextColor(Color.BLACK);
        backgroundTabText1.setTextColor(Color.BLACK);
        backgroundTabText2.setTextColor(Color.BLACK);
        backgroundTabText3.setTextColor(Color.BLACK);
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

        if (textSticker.isBold()) {
            boldButton.setColorFilter(getResources().getColor(R.color.sel_color));
        } else {
            boldButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        }
    }


    public void resetTextColorsGroup2() {
        birthdayLabel.setTextColor(Color.BLACK);
        goodNightLabel.setTextColor(Color.BLACK);
        conversationLabel.setTextColor(Color.BLACK);
        heartLabel.setTextColor(Color.BLACK);
        loveLabel.setTextColor(Color.BLACK);
        letterLabel.setTextColor(Color.BLACK);
    }

    public void deleteSavedImage() {
        // This is the same fixed path that saveAndSetImagePath uses, so it removes that image. The
        // result of delete is ignored.
        imagePath = Environment.getExternalStorageDirectory() + "/InstantQuotes" + "/image_" + 1 + ".png";
        File file = new File(imagePath);
        if (file.exists()) {

            //noinspection ResultOfMethodCallIgnored
            file.delete();

        }


    }
    public void saveAndSetImagePath() {

        // The image always goes to image_1.png, so each save targets the one path that
        // deleteSavedImage removes.
        imagePath = Environment.getExternalStorageDirectory() + "/InstantQuotes/image_" + 1 + ".png";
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
                currentBitmap = loadVentageBitmap(index);
                break;
            case 4:
                currentBitmap = loadTextBitmap(index);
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
        new ImageDownloadTask(pendingFontPath).execute();
    }



    //    Variables..

    boolean isPremium = false;


    //    TextView..

    TextView appTitle;

    /**
     * Made INVISIBLE rather than GONE after the reward, so the space it took in the layout stays
     * reserved.
     */
    TextView eraseTextView;


    //    ImageSticker..


    ImageView stickerKeep;
    /**
     * Icon views of textStickersTabs; each holds a drawable set once in setupStickerTabs.
     */
    ImageView stickerLife;
    ImageView stickerLove;
    ImageView stickerSuccess;

    ImageView stickerSummer;
    ImageView stickerTravel;



    //    Booleans..

    boolean isLoading = false;


    /**
     * In applyFonts, 1 means bold; any other value, including the default 0, gives the normal
     * style.
     */
    int boldState = 0;

    String configJson = null;
    String dialogMessage = null;
    int downloadProgress = 0;
    int rotationDegrees = 0;



    /**
     * Method to show progress dialog
     * */

    public void showProgressDialog(String message) {
        // Built in code so the dialog needs no layout file; the row holds a spinner on the left
        // and the message on the right.
        LinearLayout cardView = new LinearLayout(this);
        cardView.setOrientation(LinearLayout.HORIZONTAL);
        cardView.setPadding(30, 30, 30, 30);
        cardView.setGravity(Gravity.CENTER);

        // RelativeLayout.LayoutParams.WRAP_CONTENT is the same ViewGroup constant as the
        // LinearLayout one, so this still wraps content. The same params object is shared by the
        // card and the spinner.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params);

        // The rounded card comes from this drawable; the dialog window keeps its own background
        // behind it.
        cardView.setBackgroundResource(R.drawable.exit_shape);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        // The right padding puts a 30 px gap between the spinner and the text.
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;

        TextView textView = new TextView(this);
        textView.setText(message);
        textView.setTextColor(getResources().getColor(R.color.text_color));
        // A new Typeface is read from assets on every call. The file name, spaces included, must
        // match the asset exactly, or createFromAsset throws.
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Ladybug Love Demo.ttf"));

        // The unit is sp by default, so the message follows the user's font-size setting.
        textView.setTextSize(20);
        textView.setLayoutParams(params2);

        cardView.addView(progressBar);
        cardView.addView(textView);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Back or an outside tap closes the spinner, so the work behind it cannot rely on it
        // staying up.
        builder.setCancelable(true);
        builder.setView(cardView);
        // Each call replaces the reference, so a dialog from an earlier call that is still open
        // can no longer be dismissed through this field.
        errorDialog = builder.create();
        errorDialog.show();

        // The size is set after show() because AlertDialog applies its own window layout when
        // shown, which would override earlier changes. Both sides wrap the card, so the dialog
        // does not stretch to its default width.
        if (errorDialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(errorDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            errorDialog.getWindow().setAttributes(layoutParams);
        }
    }


    /**
     * Method to setup tabs with text...
     * */

    public void setupStyleTabs() {
        // A null root means the tab_layout root's own layout params are dropped; TabLayout sizes
        // the custom view itself.
        View customView0 = getLayoutInflater().inflate(R.layout.tab_layout, null);
        backgroundTabText0 = customView0.findViewById(R.id.textViewTab);
        backgroundTabText0.setText("LetterMagic");
        // Set initial text color to highlight the selected tab
        backgroundTabText0.setTextColor(getResources().getColor(R.color.sel_color)); // Initial color for the selected tab
        // backgroundTabs must already hold at least four tabs; getTabAt returns null for a missing
        // index, and this chain would then throw.
        backgroundTabs.getTabAt(0).setCustomView(customView0);

        View customView1 = getLayoutInflater().inflate(R.layout.tab_layout, null);
        backgroundTabText1 = customView1.findViewById(R.id.textViewTab);
        backgroundTabText1.setText("Love");
        // Only tab 0 gets sel_color; the rest start black to match a strip that opens with the
        // first tab selected.
        backgroundTabText1.setTextColor(Color.BLACK);
        backgroundTabs.getTabAt(1).setCustomView(customView1);

        View customView2 = getLayoutInflater().inflate(R.layout.tab_layout, null);
        backgroundTabText2 = customView2.findViewById(R.id.textViewTab);
        backgroundTabText2.setText("Text Border");
        backgroundTabText2.setTextColor(Color.BLACK);
        backgroundTabs.getTabAt(2).setCustomView(customView2);

        View customView3 = getLayoutInflater().inflate(R.layout.tab_layout, null);
        backgroundTabText3 = customView3.findViewById(R.id.textViewTab);
        backgroundTabText3.setText("Stylish Text");
        backgroundTabText3.setTextColor(Color.BLACK);
        backgroundTabs.getTabAt(3).setCustomView(customView3);

    }

    public void showUnlockFontDialog() {
        // Uses the field context, not this, so that field must already be set.
        final Dialog dialog = new Dialog(context, R.style.Theme_DialogCustom);
        dialog.setContentView(R.layout.unlock_dialogbox);

        Button yes_Btn = dialog.findViewById(R.id.dialogButtonyes);
        Button no_Btn = dialog.findViewById(R.id.dialogButton_no);

        yes_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the prompt before the ad starts, so the ad does not open over the dialog.
                dialog.cancel();
                // The yes path starts showRewardedBackgroundAd; nothing else here unlocks
                // anything.
                showRewardedBackgroundAd();
            }
        });

        no_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

            }
        });

        dialog.show();
    }

    /**
     * magicStickersTabs must already contain six tabs, indexes 0 to 5; fewer makes getTabAt return
     * null.
     */
    public void setupQuoteTabs() {
        View customView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        conversationLabel = customView.findViewById(R.id.textViewTab);
        conversationLabel.setText("Conversation");
        // Set initial text color to highlight the selected tab
        conversationLabel.setTextColor(getResources().getColor(R.color.sel_color)); // Initial color for the selected tab
        magicStickersTabs.getTabAt(0).setCustomView(customView);

        View customViewB = getLayoutInflater().inflate(R.layout.tab_layout, null);
        goodNightLabel = customViewB.findViewById(R.id.textViewTab);
        goodNightLabel.setText("Good Night");
        goodNightLabel.setTextColor(Color.BLACK);
        magicStickersTabs.getTabAt(1).setCustomView(customViewB);

        View customViewA = getLayoutInflater().inflate(R.layout.tab_layout, null);
        birthdayLabel = customViewA.findViewById(R.id.textViewTab);
        birthdayLabel.setText("Birthday");
        birthdayLabel.setTextColor(Color.BLACK);
        magicStickersTabs.getTabAt(2).setCustomView(customViewA);

        View customViewD = getLayoutInflater().inflate(R.layout.tab_layout, null);
        heartLabel = customViewD.findViewById(R.id.textViewTab);
        heartLabel.setText("Heart");
        heartLabel.setTextColor(Color.BLACK);
        magicStickersTabs.getTabAt(3).setCustomView(customViewD);

        View customViewE = getLayoutInflater().inflate(R.layout.tab_layout, null);
        loveLabel = customViewE.findViewById(R.id.textViewTab);
        loveLabel.setText("Love");
        loveLabel.setTextColor(Color.BLACK);
        magicStickersTabs.getTabAt(4).setCustomView(customViewE);

        View customView5 = getLayoutInflater().inflate(R.layout.tab_layout, null);
        letterLabel = customView5.findViewById(R.id.textViewTab);
        letterLabel.setText("Letter");
        letterLabel.setTextColor(Color.BLACK);
        magicStickersTabs.getTabAt(5).setCustomView(customView5);

    }

    /**
     * Same unlock_dialogbox layout as showUnlockFontDialog, but the yes path starts
     * showRewardedGradientAd.
     */
    public void showUnlockBackgroundDialog() {
        final Dialog dialog = new Dialog(context, R.style.Theme_DialogCustom);
        dialog.setContentView(R.layout.unlock_dialogbox);
        Button yes_Btn = dialog.findViewById(R.id.dialogButtonyes);
        Button no_Btn = dialog.findViewById(R.id.dialogButton_no);
        yes_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                showRewardedGradientAd();
            }
        });
        no_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * Method to make visible stickers tabLayouts..
     * */

    public void setupStickerTabs() {
        // This uses the image tab layout, not the text one; each tab shows a drawable icon instead
        // of a label.
        View customView0 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);

        stickerKeep = customView0.findViewById(R.id.imageViewTab);
        stickerKeep.setImageResource(R.drawable.keep1);
        // textStickersTabs must already hold six tabs; a missing index returns null here.
        textStickersTabs.getTabAt(0).setCustomView(customView0);


        View customView1 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);

        stickerLife = customView1.findViewById(R.id.imageViewTab);
        stickerLife.setImageResource(R.drawable.life1);
        textStickersTabs.getTabAt(1).setCustomView(customView1);

        View customView2 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);
        stickerLove = customView2.findViewById(R.id.imageViewTab);
        stickerLove.setImageResource(R.drawable.love1);
        textStickersTabs.getTabAt(2).setCustomView(customView2);

        View customView3 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);
        stickerSuccess = customView3.findViewById(R.id.imageViewTab);
        stickerSuccess.setImageResource(R.drawable.success1);
        textStickersTabs.getTabAt(3).setCustomView(customView3);

        View customView4 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);
        stickerSummer = customView4.findViewById(R.id.imageViewTab);
        stickerSummer.setImageResource(R.drawable.summer1);
        textStickersTabs.getTabAt(4).setCustomView(customView4);

        View customView5 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);
        stickerTravel = customView5.findViewById(R.id.imageViewTab);
        stickerTravel.setImageResource(R.drawable.travel1);
        textStickersTabs.getTabAt(5).setCustomView(customView5);


    }


    public void showFontDialog() {
        // activeText is passed before show() so the dialog opens with the current sticker. With
        // no text at all, nothing opens, as in applyFonts.
        if (activeText == null) return;
        fontDialog.loadTarget(activeText);
        fontDialog.show();
    }


    public void showWatermarkRemovalDialog() {
        // The androidx builder is used here, while showProgressDialog uses the framework
        // AlertDialog.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle("Remove Water mark");
        builder.setMessage("Watch Video to remove Water mark");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // When the user clicks the "YES" button, show the rewarded ad
                if (isNetworkConnected()) {
                    if (rewardedAd != null) {
                        // Show the rewarded ad and set up a listener to handle the result.
                        rewardedAd.show(Imageffect.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // The amount and type are read but not used; any earned reward
                                // removes the watermark.
                                rewardItem.getAmount();
                                rewardItem.getType();
                                // Grant the reward here.
                                Toast.makeText(Imageffect.this, "Water Mark Erased imageeffect ", Toast.LENGTH_SHORT).show();

                                // This runs only when the reward callback fires. Closing the ad
                                // early leaves the watermark in place.
                                appTitle.setVisibility(View.INVISIBLE);
                                removeButton.setVisibility(View.INVISIBLE);
                                eraseTextView.setVisibility(View.INVISIBLE);
                            }
                        });
                    } else {
                        // No ad is shown on this path. A new load starts, and the user must tap
                        // the button again once it has finished.
                        Toast.makeText(getApplicationContext(), "There is no Add Try later ", Toast.LENGTH_SHORT).show();
                        loadRewardedAd();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "There is No video ad to show, please try again", Toast.LENGTH_SHORT).show();
                }

            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // When the user clicks the "NO" button, display a toast
                Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
            }
        });

        builder.show();
    }


    /**
     * Method to allow applying font on the TextSticker
     */

    public void applyFonts(View view) {
        // With no selected sticker, nothing changes, not even currentTypeface.
        if (activeText == null) return;

        // A switch over R.id values compiles only while those ids are constant fields. Each case
        // loads a new Typeface from assets on every tap, with no caching.
        switch (view.getId()) {
            case R.id.btn1:
                // Asset paths are case-sensitive inside the APK, so names such as ALGER.TTF and
                // arialbd.ttf must match the files exactly.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                // Every case repeats this rule: bold only when boldState is exactly 1. The style
                // is reapplied with each new font, so the bold setting carries over.
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn2:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn3:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn4:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn5:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn6:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn7:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn8:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn9:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn10:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn11:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn12:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn13:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn14:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn15:
                // The file name contains spaces and an ampersand. These are part of the literal
                // asset path and must stay as written.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn16:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/kitten.swash.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn17:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
             case R.id.btn18:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn19:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn20:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn21:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn22:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn23:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn24:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn25:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn26:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn27:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn28:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
             case R.id.btn29:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn30:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn31:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn32:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn33:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn34:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                // An id with no case leaves the sticker and currentTypeface unchanged.
                break;
        }
    }



	static TextView labelC;
	static ImageButton styleButton;
	static ImageButton stickerButton;
	static ImageButton addTextButton;
	static ImageButton backgroundButton;
	static RelativeLayout fontTab;
	static RelativeLayout colorTab;
	static RelativeLayout styleTab;
	static TextView addTextLabel;
	static TextView stickerLabel;
	static ImageButton fontButton;

	LinearLayout optionsLayout;
	int shadowColor;
	TextView infoText;
	RelativeLayout exitLayout;
	RelativeLayout stickerPanel;
	int colorIndex;
	LinearLayout toolsLayout;
	int shadowWidth = 0;
	boolean boldEnabled = false;
	boolean stickerAdded = false;
	boolean textControlsHidden = false;
	boolean isFirstTime = true;
	String backgroundType = "bg";

	/**
	 * Maps a swatch id to a shadow colour. An unknown id returns before shadowColor or the text is
	 * touched.
	 */
	public void applyShadowColor(View view) {
		int color = Color.TRANSPARENT;

		if (activeText == null) {
			Toast.makeText(this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
		} else {
			switch (view.getId()) {
				case R.id.shadow_color1:
					color = Color.GREEN;
					break;
				case R.id.shadow_color2:
					color = Color.BLUE;
					break;
				case R.id.shadow_color3:
					color = Color.CYAN;
					break;
				case R.id.shadow_color4:
					color = Color.BLACK;
					break;
				case R.id.shadow_color5:
					color = Color.YELLOW;
					break;
				case R.id.shadow_color6:
					color = Color.DKGRAY;
					break;
				case R.id.shadow_color7:
					color = Color.GRAY;
					break;
				case R.id.shadow_color8:
					color = Color.LTGRAY;
					break;
				case R.id.shadow_color9:
					color = Color.MAGENTA;
					break;
				case R.id.shadow_color10:
					color = Color.RED;
					break;
				case R.id.shadow_color11:
					color = Color.parseColor("#18ffff");
					break;
				case R.id.shadow_color12:
					color = Color.parseColor("#fc815b");
					break;
				case R.id.shadow_color13:
					color = Color.parseColor("#b57288");
					break;
				case R.id.shadow_color14:
					color = Color.parseColor("#434ee9");
					break;
				case R.id.shadow_color15:
					color = Color.parseColor("#FFFFFF");
					break;
				default:
					return;
			}

			// Stored so the current shadow colour is still known after this call.
			shadowColor = color;
			// shadowWidth starts at 0 and is used as the blur radius. The offset of -2, -2 places
			// the shadow up and to the left.
			this.activeText.setShadowLayer(this.shadowWidth, -2.0f, -2.0f, color);
		}
	}

	/**
	 * Bold toggles between Typeface.BOLD and Typeface.NORMAL on currentTypeface, and
	 * boldButton is tinted to match. The bold branch returns on both paths, so it never falls into
	 * the alignment cases.
	 */
	public void apply_format(View view) {
		if (activeText == null) {
			Toast.makeText(this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
			return;
		}

		switch (view.getId()) {
			case R.id.bold:
				if (!boldEnabled) {
					this.activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
					boldState = 1;
					boldButton.setColorFilter(getResources().getColor(R.color.sel_color));
					boldEnabled = true;
					System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 1");
					return;
				} else {
					boldEnabled = false;
					this.activeText.setTypefaceStyle(this.currentTypeface, Typeface.NORMAL);
					boldState = 0;
					boldButton.setColorFilter(getResources().getColor(R.color.unsel_color));
					System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 2");
					return;
				}

			case R.id.center_align:
				this.activeText.setText_Allignment(Gravity.CENTER);
				break;
			case R.id.leftAlign:
				this.activeText.setText_Allignment(Gravity.LEFT);
				break;
			case R.id.right_align:
				this.activeText.setText_Allignment(Gravity.RIGHT);
				break;
			// Nothing in this method changes underlineEnabled, so every tap calls setUnderline
			// again.
			case R.id.underline:
				if (!underlineEnabled) {
					this.activeText.setUnderline(this.underlineButton);
				}
				break;
		}
	}

	public void applycolor(View view) {
		if (activeText == null) {
			Toast.makeText(this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
			return;
		}

		// Any shader is cleared before the switch, even for the picker and for unknown ids, which
		// then return without setting a colour.
		this.activeText.clearShader();

		switch (view.getId()) {
			// Each swatch resets text effects, sets the colour and drops the old highlight. It
			// then breaks to the shared code below, which highlights the tapped button. color2
			// does the same inline and returns.
			case R.id.color1_indian_red:
				refreshActiveText();
				activeText.setTextColor(Color.argb(0xFF, 0xB0, 0x17, 0x1F));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color2:
				refreshActiveText();
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				selectedColorButton= (CircleButton)view;
				selectedColorButton.setBackgroundResource(R.drawable.circlebg);
				activeText.setTextColor(Color.argb(0xFF, 0xff, 0xff, 0x00));
				return;
			case R.id.color3:
				refreshActiveText();
				activeText.setTextColor(Color.argb(0xFF, 0xff, 0x00, 0x00));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color4:
				refreshActiveText();
				activeText.setTextColor(Color.argb(0xFF, 0x00, 0xff, 0xff));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color5:
				refreshActiveText();
				activeText.setTextColor(Color.argb(0xFF, 0x00, 0x00, 0xff));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color6:
				refreshActiveText();
				activeText.setTextColor(Color.argb(0xFF, 0xff, 0x00, 0xff));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color7:
				refreshActiveText();
				activeText.setTextColor(Color.argb(0xFF, 0x8E, 0x38, 0x8E));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color8:
				refreshActiveText();
				activeText.setTextColor(Color.argb(0xFF, 0x71, 0x71, 0xC6));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color9:
				refreshActiveText();
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				activeText.setTextColor(Color.argb(0xFF, 0x8E, 0x8E, 0x38));
				break;
			case R.id.color10:
				refreshActiveText();
				activeText.setTextColor(Color.argb(0xFF, 0xC6, 0x71, 0x71));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color11:
				refreshActiveText();
				activeText.setTextColor(Color.argb(0xFF, 0xff, 0xA5, 0x00));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color12:
				refreshActiveText();
				activeText.setTextColor( Color.parseColor("#2e9f83"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color13:
				refreshActiveText();
				activeText.setTextColor( Color.parseColor("#666633"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color14:
				refreshActiveText();
				activeText.setTextColor( Color.parseColor("#ffcc66"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color15:
				refreshActiveText();
				activeText.setTextColor( Color.parseColor("#006699"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color17:
				refreshActiveText();
				activeText.setTextColor( Color.parseColor("#f58996"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color18:
				refreshActiveText();
				activeText.setTextColor( Color.parseColor("#900c3e"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color19:
				refreshActiveText();
				activeText.setTextColor( Color.parseColor("#FFFFFF"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color20:
				refreshActiveText();
				activeText.setTextColor( Color.parseColor("#000000"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			// Only the old highlight is cleared here. selectedColorButton still points at that
			// button, and the chosen colour comes from the picker.
			case R.id.colorPicker_text:
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				// The picked colour goes to the text, whatever was selected last.
				lastItemType = "Text";
				openColorPicker();
				return;
			// Returning here keeps unknown views away from the CircleButton cast below.
			default:
				return;
		}

		// mark the tapped colour button as the selected one
		selectedColorButton = (CircleButton) view;
		selectedColorButton.setBackgroundResource(R.drawable.circlebg);
	}

	/**
	 * Gives the active text random colours and closes every tool panel. The flip button flashes
	 * the selected colour for 1000 ms.
	 */
	public void applyrandom(View view) {

		if (activeText == null) {
			Toast.makeText(this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
			return;
		}

		hideAllPanels();
		flipButton.setColorFilter(getResources().getColor(R.color.sel_color));
		labelC.setTextColor(getResources().getColor(R.color.sel_color));
		// A Handler built with no arguments posts to the calling thread's looper. Click handlers
		// run on the main thread, so the reset touches the views there.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				flipButton.setColorFilter(0);
				labelC.setTextColor(getResources().getColor(R.color.unsel_color));
			}
		}, 1000);

		bottomPanel2.setVisibility(View.INVISIBLE);
		fontLayout.setVisibility(View.INVISIBLE);
		layerLayout.setVisibility(View.INVISIBLE);
		sizeSeekBar.setVisibility(View.INVISIBLE);
		opacityScroll.setVisibility(View.INVISIBLE);
		colorPanel2.setVisibility(View.INVISIBLE);
		fontScroll.setVisibility(View.INVISIBLE);
		alignScroll.setVisibility(View.INVISIBLE);
		opacitySeekBar.setVisibility(View.INVISIBLE);
		scrollView.setVisibility(View.INVISIBLE);
		colorSeekBar.setVisibility(View.INVISIBLE);
		effectPanel.setVisibility(View.INVISIBLE);
		alignPanel.setVisibility(View.INVISIBLE);
		colorSeekBar.setVisibility(View.INVISIBLE);
		panelScroll.setVisibility(View.INVISIBLE);
		activeText.randomizeColors();
	}

	/**
	 * Returns whatever backgroundBitmap holds. onStickerSelected also assigns it, so after a
	 * sticker pick this is that sticker's bitmap.
	 */
	public Bitmap getBackgroundBitmap(int maxSize) {
		return backgroundBitmap;
	}

	/**
	 * context must be set to an activity before this is called, because the AlertDialog builder
	 * uses it.
	 */
	public void showInvalidBackgroundDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Invalid Background");
		builder.setMessage("There is no image selected at the background");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}

	/**
	 * "yes" hides the confirm panel and closes the screen, while "no" only hides the panel.
	 */
	public void backClicked(View view) {
		switch (view.getId()) {
			case R.id.yes:
				exitLayout.setVisibility(View.INVISIBLE);
				this.finish();
				super.onBackPressed();
				break;
			case R.id.no:
				exitLayout.setVisibility(View.INVISIBLE);
				break;
		}
	}

	/**
	 * The solid colour is applied only in the dialog's ok handler. Clearing the image resource
	 * there lets the background colour show through.
	 */
	public void backgroundsClicked(View view) {
		int id = view.getId();
		if (id == R.id.solidcolor) {
			if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
			ColorPickerDialogBuilder
					.with(this)
					.setTitle("Choose color")
					.initialColor(selectedColorIndex)
					.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
					.density(12)
					.setOnColorSelectedListener(new OnColorSelectedListener() {
						@Override
						public void onColorSelected(int selectedColor) {

						}
					})
					.setPositiveButton("ok", new ColorPickerClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
							backgroundType = "color";
							backgroundView.setImageResource(0);

							backgroundColor = selectedColor;
							backgroundView.setBackgroundColor(selectedColor);

						}
					})
					.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					})
					.build()
					.show();

			// show() does not block, so these panel changes run at once, before the user picks a
			// colour.
			alignPanel.setVisibility(View.VISIBLE);
			colorSeekBar.setVisibility(View.VISIBLE);
			controlsLayout.setVisibility(View.INVISIBLE);
		}
	else
		{
			switch (view.getId()) {
				case R.id.gallerybg:
					InstantQuotesApp.adDisplayed = true;
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					// The picker runs asynchronously. The lines after this one run immediately,
					// before any picture is chosen, and its result comes back with request code 1.
					startActivityForResult(photoPickerIntent, galleryRequestCode);
					findViewById(R.id.square).setBackgroundColor(Color.parseColor("#000000"));
					firstOptionButton.setTextColor(getResources().getColor(R.color.sel_color));
					onBackgroundChosen();
					break;

				case R.id.bgs:
					backgroundGrid.setVisibility(View.VISIBLE);
					Animation controller = AnimationUtils.loadAnimation(Imageffect.this, R.anim.gridviewanimation);
					// The column and row delays are fractions of the animation's duration, so each
					// cell starts 20% of a run after its neighbour. The slide_up animation then
					// moves the grid as a whole.
					GridLayoutAnimationController gridLay = new GridLayoutAnimationController(controller, 0.2f, 0.2f);
					backgroundGrid.setLayoutAnimation(gridLay);
					controller = AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up);
					backgroundGrid.startAnimation(controller);
					alignPanel.setVisibility(View.VISIBLE);
					colorSeekBar.setVisibility(View.VISIBLE);
					controlsLayout.setVisibility(View.VISIBLE);
					onBackgroundChosen();
					break;
				case R.id.gradient:
					gradientGrid.setVisibility(View.VISIBLE);
					Animation controller2 = AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up);
					gradientGrid.startAnimation(controller2);
					break;

			}
		}
	}

	public void onImageSaved(String path) {
		Toast.makeText(this, "Path: " + path, Toast.LENGTH_SHORT).show();
	}

	/**
	 * savedImageUri and giftDialog must already be set before OK is pressed, because the handler
	 * reads both.
	 */
	public void showSetBackgroundDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Set Background");
		builder.setMessage("The saved Image is set as the Editor Image");
		builder
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						InputStream inputStream = null;
						try {
							inputStream = getContentResolver().openInputStream(savedImageUri);
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						}
						Bitmap savedImage = BitmapFactory.decodeStream(inputStream);
						try {
							if (inputStream != null) inputStream.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						// The white background shows through any transparent parts of the decoded
						// image.
						backgroundView.setBackgroundColor(Color.WHITE);
						backgroundView.setImageBitmap(savedImage);
						backgroundMode = 22;
						giftDialog.dismiss();
					}
				});
		builder.show();
	}

	/**
	 * The picked sticker resource is decoded once and the same bitmap is handed to addSticker.
	 */
	@Override
	public void onStickerSelected(int resId, String name) {
		backgroundBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), resId);
		stickerPanel.setVisibility(View.INVISIBLE);
		stickerLabel.setTextColor(getResources().getColor(R.color.sel_color));
		stickerButton.setColorFilter(getResources().getColor(R.color.sel_color));
		bottomPanel2.setVisibility(View.VISIBLE);
		addSticker(backgroundBitmap);
		System.out.println("picksticker false ");
	}

	/**
	 * Creates a new sticker frame on canvasLayout, makes it stickerLayer and hides the text tool
	 * panels.
	 */
	public void addSticker(Bitmap bitmap) {
		editLayout.setVisibility(View.INVISIBLE);
		fontLayout.setVisibility(View.INVISIBLE);
		layerLayout.setVisibility(View.INVISIBLE);
		sizeSeekBar.setVisibility(View.INVISIBLE);
		opacityScroll.setVisibility(View.INVISIBLE);
		fontScroll.setVisibility(View.INVISIBLE);
		alignScroll.setVisibility(View.INVISIBLE);
		opacitySeekBar.setVisibility(View.INVISIBLE);
		final ImageSticker sticker = new ImageSticker(getApplicationContext());
		sticker.setText("PICK STICKER");
		sticker.setTextSize(24.0f);
		sticker.setTextColor(Color.RED);
		canvasLayout.addView(sticker);
		overlayViews.add(sticker);
		sticker.setImageBitmap(bitmap);
		stickerLayer = sticker;
		// The active text's handles are hidden so only the new sticker shows controls.
		TextSticker textView = activeText;
		if (textView != null) {
			textView.setControlItemsHidden(true);
		}
		// Runs when this sticker is touched for editing and makes it the current item.
		sticker.setOperationListener(new ImageSticker2.OperationListener() {
			@Override
			public void onSelected(View.OnTouchListener listener) {
				lastItemType = "Sticker";
				TextSticker currentText = activeText;
				if (currentText != null) {
					currentText.setControlItemsHidden(true);
				}
				// Every other selection has to drop its handles before stickerLayer is reassigned.
				// Otherwise the previous frame keeps its controls showing.
				DraggableStickerView bubble = activeEditable;
				if (bubble != null) {
					bubble.setInEdit(false);
				}
				ImageSticker currentFrame = stickerLayer;
				if (currentFrame != null) {
					currentFrame.setControlItemsHidden1(true);
				}
				stickerLayer = sticker;
				stickerLayer.setControlItemsHidden1(false);
				fontLayout.setVisibility(View.INVISIBLE);
				layerLayout.setVisibility(View.INVISIBLE);
				sizeSeekBar.setVisibility(View.INVISIBLE);
				opacityScroll.setVisibility(View.INVISIBLE);
				colorPanel2.setVisibility(View.INVISIBLE);
				fontScroll.setVisibility(View.INVISIBLE);
				alignScroll.setVisibility(View.INVISIBLE);
				opacitySeekBar.setVisibility(View.INVISIBLE);
				scrollView.setVisibility(View.INVISIBLE);
				colorSeekBar.setVisibility(View.INVISIBLE);
				panelScroll.setVisibility(View.INVISIBLE);
				effectPanel.setVisibility(View.INVISIBLE);
				alignPanel.setVisibility(View.INVISIBLE);
				colorSeekBar.setVisibility(View.INVISIBLE);
				resetToolColors();
				addTextButton.setColorFilter(0);
				fontButton.setColorFilter(0);
				fontTab.setBackgroundColor(0);
				addTextLabel.setTextColor(getResources().getColor(R.color.unsel_color));
				fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));
				colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
				styleLabel.setTextColor(getResources().getColor(R.color.unsel_color));
				colorButton.setColorFilter(0);
				colorTab.setBackgroundColor(0);
				styleButton.setColorFilter(0);
				styleTab.setBackgroundColor(0);
				backgroundButton.setColorFilter(0);
				backgroundLabel.setTextColor(getResources().getColor(R.color.unsel_color));
				stickerButton.setColorFilter(getResources().getColor(R.color.sel_color));
				stickerLabel.setTextColor(getResources().getColor(R.color.sel_color));
				bottomPanel2.setVisibility(View.VISIBLE);
				if (editLayout.getVisibility() == View.VISIBLE) {
					editLayout.setVisibility(View.INVISIBLE);
				}
			}

			// Moves the touched item to the end of overlayViews.
			@Override
			public void onBringToFront(View.OnTouchListener listener) {
				// move the touched item to the end of the list
				int index = overlayViews.indexOf(sticker);
				if (index == overlayViews.size() - 1) {
					return;
				}
				DraggableStickerView moved = (DraggableStickerView) overlayViews.remove(index);
				// After remove() the size has dropped by one, so adding at size() puts the item
				// last.
				overlayViews.add(overlayViews.size(), moved);
			}
		});
		// Child 0 is skipped by this loop, so it never has its controls hidden.
		activateFrame(sticker);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.parentrootlayout);
		int childCount = canvasLayout.getChildCount();
		int[] positions = new int[childCount];
		// hide the controls of every other item on the canvas
		for (int i = 1; i < childCount; i++) {
			View child = layout.getChildAt(i);
			if (child instanceof ImageSticker) {
				((ImageSticker) layout.getChildAt(i)).setControlItemsHidden1(true);
			} else if (child instanceof TextSticker) {
				((TextSticker) layout.getChildAt(i)).setControlItemsHidden(true);
				textControlsHidden = true;
			}
		}
		// The loop may have just hidden this sticker's own controls, so they are shown again
		// afterwards.
		stickerLayer.setControlItemsHidden1(false);
		// Marks that at least one sticker has been placed.
		stickerAdded = true;
		// bringToFront moves the view to the end of its parent's child list, so it draws above the
		// other items and gets touches first.
		stickerLayer.bringToFront();
	}

    /**
     * The current selections: at most one image sticker and one text sticker are tracked, each
     * replaced when another item of its kind is selected.
     */
    static TextView labelFont, labelAlign, birthdayLabel, goodNightLabel;
    static TextView doodleLabel;
    boolean layout6Empty = true;
    int screenHeight;
    TextView letterSpacingTextView;
    RelativeLayout bottomPanelLayout, overlayLayout;
    LinearLayout layout5;
    TextView loadPercentageText;
    int defaultTextSize = 10;
    int currentPosition = 0;
    ColorAdapter gradientAdapter;



    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Internet");
        builder.setMessage("Please Connect to the internet");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    public void doodletextclick(View view){
        hideMenuBar();
        hideTextOptions();
        controlsLayout.setVisibility(View.INVISIBLE);
        backgroundSelectionLayout.setVisibility(View.INVISIBLE);
        doodleTextButton.setColorFilter(this.getResources().getColor(R.color.sel_color));
        doodleLabel.setTextColor(this.getResources().getColor(R.color.sel_color));

        // The doodle screen opens after a one-second delay while the button stays highlighted. The
        // foreground check runs inside the delayed task because the user may leave during that
        // second. The highlight is cleared whether or not the screen was started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideAllPanels();
                hideEditControls();
                if (!isAppInBackground(Imageffect.this)) {
                    Intent intent = new Intent(Imageffect.this, DrawOnScreenActivity2.class);
                    startActivityForResult(intent, 5);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }
                doodleTextButton.setColorFilter(getResources().getColor(R.color.unsel_color));
                doodleLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            }
        },1000);

    }

    /**
     * Closes every text and sticker panel, resolves the current background to a URI string, and
     * passes it with the colour and mode to ImageEditor.
     */
    public void effectsrcn(View view) {
        backgroundSelectionLayout.setVisibility(View.INVISIBLE);
        closeTextPanels();
        alignButton2.setColorFilter(this.getResources().getColor(R.color.sel_color));
        fontLabel.setTextColor(this.getResources().getColor(R.color.sel_color));
        addTextTextView.setTextColor(this.getResources().getColor(R.color.unsel_color));
        alignLabel.setTextColor(this.getResources().getColor(R.color.unsel_color));
        fontTabLabel.setTextColor(this.getResources().getColor(R.color.unsel_color));
        colorLabel.setTextColor(this.getResources().getColor(R.color.unsel_color));
        colorLabel2.setTextColor(this.getResources().getColor(R.color.unsel_color));
        italicButton.setColorFilter(0);
        colorIconButton.setColorFilter(0);
        boldButton2.setColorFilter(0);
        actionButton.setColorFilter(0);
        colorButton.setColorFilter(0);

        scrollView.setVisibility(View.INVISIBLE);
        bottomPanel2.setVisibility(View.INVISIBLE);
        editLayout.setVisibility(View.INVISIBLE);
        fontLayout.setVisibility(View.INVISIBLE);
        layerLayout.setVisibility(View.INVISIBLE);
        sizeSeekBar.setVisibility(View.INVISIBLE);
        opacityScroll.setVisibility(View.INVISIBLE);
        colorPanel2.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        alignScroll.setVisibility(View.INVISIBLE);
        opacitySeekBar.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        colorSeekBar.setVisibility(View.INVISIBLE);
        effectPanel.setVisibility(View.INVISIBLE);
        alignPanel.setVisibility(View.INVISIBLE);
        colorSeekBar.setVisibility(View.INVISIBLE);
        effectScroll.setVisibility(View.INVISIBLE);

        // Reset first so a "gallery" value from an earlier call cannot carry over into the
        // gradient or drawable branches.
        this.galleryMode = "nongallery";
        String style;
        switch (this.backgroundType) {
            case "bg":
                // In "bg" mode, 0 means the user's cropped gallery image, which is written to a
                // temporary file. Any other value picks a bundled drawable, e.g. 7 gives
                // ".../drawable/bg_7".
                if (this.backgroundMode == 0) {
                    this.galleryMode = "gallery";
                    style = saveTempBitmap(croppedBitmap);

                } else {
                    this.galleryMode = "nongallery";
                    Uri backgroundUri = Uri.parse("android.resource://com.dalladex.instantquotes/drawable/bg_" + this.backgroundMode);
                    style = backgroundUri.toString();
                }
                break;
            case "gradient":
                this.galleryMode = "nongallery";
                Uri gradientUri = Uri.parse("android.resource://com.dalladex.instantquotes/drawable/gradieant_" + this.backgroundMode);
                if (gradientUri == null) {
                    showInvalidBackgroundDialog();
                    return;
                }
                style = gradientUri.toString();
                break;
            // Any backgroundType other than "bg" or "gradient" is treated as a plain colour.
            // croppedBitmap is overwritten with a generated bitmap, so a previously cropped
            // gallery image no longer sits in that field.
            default:
                this.galleryMode = "color";
                this.croppedBitmap = createColorBitmap();
                style = saveTempBitmap(croppedBitmap);
        }
        hideEditControls();
        // The editor is launched only while this activity is in the foreground. Otherwise the
        // request is dropped, but the highlight below is still cleared.
        if (!isAppInBackground(Imageffect.this)) {
            Intent intent = new Intent(Imageffect.this, ImageEditor.class);
            System.out.println("EWRCT$%T");

            intent.putExtra("Bitmap", style);
            intent.putExtra("color", backgroundColor);
            intent.putExtra("galleryimage", galleryMode);
            // Request code 2 marks results from ImageEditor. It must stay different from the 5
            // used for the doodle screen so the two results can be told apart.
            this.startActivityForResult(intent, requestEditCode);
            this.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }

        alignButton2.setColorFilter(0);
        fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));
    }

    /**
     * Letter and line spacing share one panel and one caption. Each tab shows its own seek bar and
     * hides the other, so only one spacing control is visible at a time.
     */
    public void setupSpacingTabs() {
        letterSpacingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                letterSpacingTextView.setText("Letter Spacing");
                letterSpacingLabel.setTextColor(getResources().getColor(R.color.sel_color));
                fontSizeTabLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                labelFont.setTextColor(getResources().getColor(R.color.unsel_color));
                labelAlign.setTextColor(getResources().getColor(R.color.unsel_color));
                labelSticker.setTextColor(getResources().getColor(R.color.unsel_color));
                labelShape.setTextColor(getResources().getColor(R.color.unsel_color));
                lineSpacingLabel.setTextColor(getResources().getColor(R.color.unsel_color));

                fontAlignmentButton.setColorFilter(0);

                emojiTabButton.setColorFilter(0);
                changeColorButton.setColorFilter(0);
                fontTabButton.setColorFilter(0);
                alignTabButton.setColorFilter(0);

                fontLayout.setVisibility(View.INVISIBLE);
                layerLayout.setVisibility(View.INVISIBLE);
                sizeSeekBar.setVisibility(View.INVISIBLE);
                fontScroll.setVisibility(View.INVISIBLE);
                alignScroll.setVisibility(View.INVISIBLE);
                colorPanel2.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.INVISIBLE);
                bottomPanel2.setVisibility(View.INVISIBLE);
                opacityScroll.setVisibility(View.INVISIBLE);
                alignPanel.setVisibility(View.INVISIBLE);
                colorSeekBar.setVisibility(View.INVISIBLE);

                letterSpacingButton.setColorFilter(getResources().getColor(R.color.sel_color));
                lineSpacingButton.setColorFilter(0);

                controlsLayout.setVisibility(View.VISIBLE);
                controlsLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up));

                effectPanel.setVisibility(View.VISIBLE);
                lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                letterSpacingSeekBar.setVisibility(View.VISIBLE);
                // The listener is attached after the current progress is re-applied, so this call
                // does not reach letterSpacingListener.
                letterSpacingSeekBar.setProgress(letterSpacingSeekBar.getProgress());
                letterSpacingSeekBar.setOnSeekBarChangeListener(letterSpacingListener);
            }
        });

        lineSpacingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                letterSpacingTextView.setText("Line Spacing");
                lineSpacingLabel.setTextColor(getResources().getColor(R.color.sel_color));
                fontSizeTabLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                labelFont.setTextColor(getResources().getColor(R.color.unsel_color));
                labelAlign.setTextColor(getResources().getColor(R.color.unsel_color));
                labelSticker.setTextColor(getResources().getColor(R.color.unsel_color));
                letterSpacingLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                labelShape.setTextColor(getResources().getColor(R.color.unsel_color));

                fontAlignmentButton.setColorFilter(0);

                emojiTabButton.setColorFilter(0);
                changeColorButton.setColorFilter(0);
                fontTabButton.setColorFilter(0);
                alignTabButton.setColorFilter(0);

                fontLayout.setVisibility(View.INVISIBLE);
                layerLayout.setVisibility(View.INVISIBLE);

                sizeSeekBar.setVisibility(View.INVISIBLE);
                fontScroll.setVisibility(View.INVISIBLE);
                alignScroll.setVisibility(View.INVISIBLE);
                colorPanel2.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.INVISIBLE);
                bottomPanel2.setVisibility(View.INVISIBLE);
                alignScroll.setVisibility(View.INVISIBLE);
                alignPanel.setVisibility(View.INVISIBLE);
                colorSeekBar.setVisibility(View.INVISIBLE);

                lineSpacingButton.setColorFilter(getResources().getColor(R.color.sel_color));
                letterSpacingButton.setColorFilter(0);

                opacityScroll.setVisibility(View.GONE);
                effectPanel.setVisibility(View.VISIBLE);
                letterSpacingSeekBar.setVisibility(View.INVISIBLE);
                lineSpacingSeekBar.setVisibility(View.VISIBLE);
                // As with letter spacing, the listener is attached after the progress is
                // re-applied, so this call does not reach lineSpacingListener.
                lineSpacingSeekBar.setProgress(lineSpacingSeekBar.getProgress());
                lineSpacingSeekBar.setOnSeekBarChangeListener(lineSpacingListener);

                controlsLayout.setVisibility(View.VISIBLE);
                controlsLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up));
            }
        });
    }

    /**
     * Tries the first holder, then the fallback. With neither loaded it shows a toast and starts
     * loading both, so a later tap can succeed. When offline the call does nothing and gives no
     * feedback.
     */
    public void showRewardedBackgroundAd() {
        if (isNetworkConnected()) {
            if (this.backgroundRewardedAd != null) {
                this.backgroundRewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // The key uses backgroundIndex as it stands when this callback runs, not
                        // when the ad was requested, so it must still name the chosen background
                        // then; for index 4 the stored entry is "bg_4" = "rewarded".
                        editor.putString("bg_" + backgroundIndex, "rewarded");
                        // commit() writes synchronously, so the adapter refresh that follows
                        // already sees the unlocked entry.
                        editor.commit();
                        backgroundAdapter.notifyDataSetChanged();
                    }
                });
            } else if (this.backgroundFallbackAd != null) {
                this.backgroundFallbackAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        editor.putString("bg_" + backgroundIndex, "rewarded");
                        editor.commit();
                        backgroundAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                Toast.makeText(context, "No Ad, Please try later.", Toast.LENGTH_SHORT).show();
                loadLockRewardAd1();
                loadLockRewardAd2();
            }
        }
    }

    /**
     * Same flow as the background version, but it writes "gradient_<index>" keys through
     * editor2 and refreshes gradientAdapter.
     */
    public void showRewardedGradientAd() {
        if (isNetworkConnected()) {
            if (this.gradientRewardedAd != null) {
                this.gradientRewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // gradientIndex is read when this callback runs, so it must still point at
                        // the chosen gradient.
                        editor2.putString("gradient_" + gradientIndex, "rewarded");
                        editor2.commit();
                        gradientAdapter.notifyDataSetChanged();
                    }
                });
            } else if (this.gradientFallbackAd != null) {
                this.gradientFallbackAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        editor2.putString("gradient_" + gradientIndex, "rewarded");
                        editor2.commit();
                        gradientAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                Toast.makeText(context, "No Ad, Please try later.", Toast.LENGTH_SHORT).show();
                loadLockRewardAd1Alt();
                loadLockRewardAd2Alt();
            }
        }
    }

    @Override
    public void onStickerResourcePicked(int resourceId) {
        // The decoded bitmap replaces whatever backgroundBitmap held before.
        backgroundBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), resourceId);
        editPanel.setVisibility(View.INVISIBLE);
        colorLabel.setTextColor(getResources().getColor(R.color.sel_color));
        boldButton2.setColorFilter(getResources().getColor(R.color.sel_color));
        addStickerView(backgroundBitmap);
        System.out.println("picksticker false ");
    }

    /**
     * New text starts at size 24, black, in the bundled BELL.TTF font. currentTypeface is
     * overwritten with that font on every add.
     */
    public void addTextSticker(String text) {
        final TextSticker sticker = new TextSticker(getApplicationContext());
        sticker.setText(text);
        sticker.setTextSize(24);
        sticker.setTextColor(Color.BLACK);
        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
        sticker.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
        updateTextStickerList(sticker);
        sticker.setOperationListener(new DraggableStickerView.OperationListener() {
            @Override
            public void onSelected(View.OnTouchListener onTouchListener) {
                // Only one item shows its handles at a time. The previous image sticker and text
                // have their controls hidden before this text becomes activeText.
                lastItemType = "SelectedQuote";
                if (Imageffect.stickerLayer != null) {
                    Imageffect.stickerLayer.setControlItemsHidden1(true);
                }
                if (Imageffect.activeText != null) {
                    Imageffect.activeText.setControlItemsHidden(true);
                }
                Imageffect.activeText = sticker;
                Imageffect.activeText.setControlItemsHidden(false);
                fontLayout.setVisibility(View.INVISIBLE);
                layerLayout.setVisibility(View.INVISIBLE);
                sizeSeekBar.setVisibility(View.INVISIBLE);
                opacityScroll.setVisibility(View.INVISIBLE);
                colorPanel2.setVisibility(View.INVISIBLE);
                fontScroll.setVisibility(View.INVISIBLE);
                alignScroll.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.INVISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                colorSeekBar.setVisibility(View.INVISIBLE);
                effectScroll.setVisibility(View.INVISIBLE);
                effectPanel.setVisibility(View.INVISIBLE);
                alignPanel.setVisibility(View.INVISIBLE);
                colorSeekBar.setVisibility(View.INVISIBLE);

                Imageffect.showTextOptions();

                colorIconButton.setColorFilter(getResources().getColor(R.color.sel_color));
                alignLabel.setTextColor(getResources().getColor(R.color.sel_color));
                alignButton2.setColorFilter(0);
                italicButton.setColorFilter(0);
                icon2Layout.setBackgroundColor(0);
                addTextTextView.setTextColor(getResources().getColor(R.color.unsel_color));
                fontTabLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                actionButton.setColorFilter(0);
                alignPanel2.setBackgroundColor(0);
                boldButton2.setColorFilter(0);
                colorBackgroundLayout.setBackgroundColor(0);
                colorButton.setColorFilter(0);
                colorLabel2.setTextColor(getResources().getColor(R.color.unsel_color));
                editLayout.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.INVISIBLE);
                if (bottomPanel2.getVisibility() == View.VISIBLE) {
                    bottomPanel2.setVisibility(View.INVISIBLE);
                }
            }

            // Moves the sticker to the end of the list so it is drawn on top.
            @Override
            public void onTouchDown(View.OnTouchListener onTouchListener) {
                int i = childViews.indexOf(sticker);
                if (i == childViews.size() - 1) {
                    return;
                }
                TextSticker removedItem = (TextSticker) childViews.remove(i);
                childViews.add(childViews.size(), removedItem);
            }

            @Override
            public void onDelete() {
                Imageffect.canvasLayout.removeView(sticker);
                updateTextStickerList(sticker);
                Imageffect.hideAllPanels();
                Imageffect.hideTextOptions();
                // GlobalCounter.count tracks text stickers on the canvas, with one increment per
                // add and one decrement per delete. If either is skipped, the zero check below no
                // longer matches the canvas.
                GlobalCounter.count--;
                Imageffect.controlsLayout.setVisibility(View.GONE);

                // With the last text gone, activeText is cleared so later panel actions do not
                // target a removed view, and every text panel is hidden.
                if (GlobalCounter.count == 0) {
                    activeText = null;
                    editLayout.setVisibility(View.INVISIBLE);
                    alignScroll.setVisibility(View.INVISIBLE);
                    opacityScroll.setVisibility(View.INVISIBLE);
                    fontLayout.setVisibility(View.INVISIBLE);
                    effectPanel.setVisibility(View.INVISIBLE);
                    layerLayout.setVisibility(View.INVISIBLE);
                    fontScroll.setVisibility(View.INVISIBLE);
                    colorPanel2.setVisibility(View.INVISIBLE);
                    addTextTextView.setTextColor(Color.BLACK);
                    italicButton.setColorFilter(0);
                    Imageffect.controlsLayout.setVisibility(View.INVISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDoubleTap(MotionEvent motionEvent) {
            }
        });
        canvasLayout.addView(sticker);
        activateTextSticker(sticker);
        // Counted only after the sticker is on the canvas and activated, matching the decrement in
        // onDelete.
        GlobalCounter.count++;
        editLayout.setVisibility(View.VISIBLE);
    }

    /**
     * context must be assigned before this runs, since the drawable is decoded through its
     * resources.
     */
    public void addImageSticker(int resId) {
        final ImageSticker sticker = new ImageSticker(getApplicationContext());
        sticker.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
        sticker.setOperationListener(new ImageSticker2.OperationListener() {
            @Override
            public void onSelected(View.OnTouchListener onTouchListener) {
                // lastItemType records which kind of item was selected last: "Sticker" here,
                // "SelectedQuote" for text.
                lastItemType = "Sticker";
                if (Imageffect.activeText != null) {
                    Imageffect.activeText.setControlItemsHidden(true);
                }
                if (stickerLayer != null) {
                    stickerLayer.setControlItemsHidden1(true);
                }
                // activeEditable is also taken out of edit mode, so it does not stay in edit mode
                // beside the newly selected sticker.
                if (activeEditable != null) {
                    activeEditable.setInEdit(false);
                }
                Imageffect.hideAllPanels();
                Imageffect.scrollView.setVisibility(View.VISIBLE);
                Imageffect.boldButton2.setColorFilter(0);
                Imageffect.colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                Imageffect.colorButton.setColorFilter(getResources().getColor(R.color.sel_color));
                Imageffect.colorLabel2.setTextColor(getResources().getColor(R.color.sel_color));
                Imageffect.effectScroll.setVisibility(View.VISIBLE);
                Imageffect.stickerLayer = sticker;
                stickerLayer.setControlItemsHidden1(false);
            }

            @Override
            public void onBringToFront(View.OnTouchListener onTouchListener) {
                int i = stickerViews.indexOf(sticker);
                if (i == stickerViews.size() - 1) {
                    return;
                }
                ImageSticker removedItem = (ImageSticker) stickerViews.remove(i);
                stickerViews.add(stickerViews.size(), removedItem);
            }
        });
        canvasLayout.addView(sticker);
        stickerViews.add(sticker);
        activateFrame(sticker);
    }

    public void onItemSelected(int position) {
    }


    static ImageButton textBackgroundButton;
    static ImageButton outlineButton;
    static ImageButton glowButton;
    static TextView glowLabel;
    static ImageButton colorBackgroundButton;
    public static HorizontalScrollView bottomScroll;
    static TextView colorIconLabel;
    static TextView colorBackgroundLabel;
    static TextView stickerTabLabel;
    static TextView styleTabLabel;
    Uri pendingUri;
    Uri savedUri;
    Bitmap workingBitmap;
    int quotesRequestCode = 10;
    int listRequestCode = 13;

    // Handles the results of the quote, list, gallery, editor and sticker screens.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Quote screen result, signalled by result code 11. The categoryData extra must be
        // present, because it is trimmed without a null check.
        if (requestCode == quotesRequestCode && resultCode == 11) {
            colorButton.setColorFilter(this.getResources().getColor(R.color.unsel_color));
            labelAlign.setTextColor(this.getResources().getColor(R.color.unsel_color));
            String stringExtra = data.getStringExtra("categoryData");
            stringExtra = stringExtra.trim();
            colorIconLabel.setTextColor(this.getResources().getColor(R.color.sel_color));
            colorIconButton.setColorFilter(this.getResources().getColor(R.color.sel_color));
            italicButton.setColorFilter(0);
            colorLabel2.setTextColor(this.getResources().getColor(R.color.unsel_color));
            final TextSticker sticker3 = new TextSticker(this.getApplicationContext());
            sticker3.setText(stringExtra);
            sticker3.setTextSize(24);
            sticker3.setTextColor(Color.BLACK);
            // The new sticker becomes the current one, so the style panels act on it straight
            // away.
            activeText = sticker3;
            opacitySeekBar.setProgress(0);
            // The shadow colour and width are copied from the new sticker, so the shadow controls
            // start from its actual values.
            quoteShadowColor = sticker3.getShadowColor();
            shadowWidth = sticker3.getShadowWidth();
            sizeSeekBar.setProgress(0);
            // The BELL font is loaded from assets again for each new quote sticker and also kept
            // in currentTypeface.
            currentTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/BELL.TTF");
            sticker3.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
            refreshTextStyleButtons(sticker3);
            sticker3.setOperationListener(new DraggableStickerView.OperationListener() {
                @Override
                public void onDoubleTap(MotionEvent motionEvent) {

                }

                @Override
                public void onSelected(View.OnTouchListener listener) {
                    // Only one item shows its controls at a time. Before this sticker becomes
                    // current, the image sticker layer's controls, the previous text sticker's
                    // controls and the active editable's edit mode are all switched off.
                    lastItemType = "SelectedQuote";
                    if (stickerLayer != null) {
                        stickerLayer.setControlItemsHidden1(true);
                    }
                    if (activeText != null) {
                        activeText.setControlItemsHidden(true);
                    }
                    if (activeEditable != null) {
                        activeEditable.setInEdit(false);
                    }
                    activeText = sticker3;
                    activeText.setControlItemsHidden(false);
                    // Every tool panel is hidden first, so only the text edit bar shown below
                    // remains visible after selection.
                    controlsLayout.setVisibility(View.INVISIBLE);
                    fontLayout.setVisibility(View.INVISIBLE);
                    layerLayout.setVisibility(View.INVISIBLE);
                    sizeSeekBar.setVisibility(View.INVISIBLE);
                    opacityScroll.setVisibility(View.INVISIBLE);
                    colorPanel2.setVisibility(View.INVISIBLE);
                    fontScroll.setVisibility(View.INVISIBLE);
                    alignScroll.setVisibility(View.INVISIBLE);
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    scrollView.setVisibility(View.INVISIBLE);
                    colorSeekBar.setVisibility(View.INVISIBLE);
                    panelScroll.setVisibility(View.INVISIBLE);
                    effectPanel.setVisibility(View.INVISIBLE);
                    alignPanel.setVisibility(View.INVISIBLE);
                    colorSeekBar.setVisibility(View.INVISIBLE);
                    resetAllControlColors();
                    // Quote stickers highlight the colorIcon tab. Stickers from the list screen
                    // highlight the italic/colorLabel2 tab instead. This is the visible difference
                    // between the two selection handlers, along with the lastItemType value.
                    colorIconButton.setColorFilter(getResources().getColor(R.color.sel_color));
                    colorIconLabel.setTextColor(getResources().getColor(R.color.sel_color));
                    alignButton2.setColorFilter(0);
                    italicButton.setColorFilter(0);
                    icon2Layout.setBackgroundColor(0);
                    colorLabel2.setTextColor(getResources().getColor(R.color.unsel_color));
                    colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                    fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                    labelSticker.setTextColor(getResources().getColor(R.color.unsel_color));
                    toolButtonS.setColorFilter(0);
                    alignPanel2.setBackgroundColor(0);
                    boldButton2.setColorFilter(0);
                    colorBackgroundLayout.setBackgroundColor(0);
                    colorBackgroundButton.setColorFilter(0);
                    colorBackgroundLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                    editLayout.setVisibility(View.VISIBLE);
                    refreshTextStyleButtons(activeText);
                    if (bottomScroll.getVisibility() == View.VISIBLE) {
                        bottomScroll.setVisibility(View.INVISIBLE);
                    }
                    // The edit bar is shown again together with the background selection being
                    // hidden, so a background picker left open cannot stay visible over the text
                    // controls.
                    editLayout.setVisibility(View.VISIBLE);
                    backgroundSelectionLayout.setVisibility(View.INVISIBLE);
                    refreshTextStyleButtons(activeText);
                    if (bottomScroll.getVisibility() == View.VISIBLE) {
                        bottomScroll.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onTouchDown(View.OnTouchListener listener) {
                    // Reorders only the childViews list. canvasLayout's child order is not touched
                    // here. If the sticker is already last, nothing changes. Example: with 3
                    // entries and this sticker at index 0, it is removed and re-added at index 2.
                    int currentIndex = childViews.indexOf(sticker3);
                    final int lastIndex = childViews.size() - 1;
                    if (currentIndex == lastIndex) {
                        return;
                    }

                    // The cast requires the entry at currentIndex to be a TextSticker.
                    TextSticker removedView = (TextSticker) childViews.remove(currentIndex);
                    childViews.add(childViews.size(), removedView);
                }

                @Override
                public void onDelete() {
                    // The sticker is removed from the canvas first. The panels are then reset,
                    // whether or not other stickers remain.
                    canvasLayout.removeView(sticker3);
                    if (activeText == sticker3) activeText = null;
                    refreshTextStyleButtons(sticker3);
                    hideAllPanels();
                    resetToolSelection();
                    // GlobalCounter.count is raised when a quote sticker is added. When a deletion
                    // brings it to zero, there is no current text sticker, so activeText is
                    // cleared and every text panel is hidden.
                    GlobalCounter.count--;
                    controlsLayout.setVisibility(View.GONE);
                    if (GlobalCounter.count == 0) {
                        activeText = null;
                        editLayout.setVisibility(View.INVISIBLE);
                        alignScroll.setVisibility(View.INVISIBLE);
                        opacityScroll.setVisibility(View.INVISIBLE);
                        fontLayout.setVisibility(View.INVISIBLE);
                        effectPanel.setVisibility(View.INVISIBLE);
                        layerLayout.setVisibility(View.INVISIBLE);
                        fontScroll.setVisibility(View.INVISIBLE);
                        colorPanel2.setVisibility(View.INVISIBLE);
                        colorLabel2.setTextColor(Color.BLACK);
                        italicButton.setColorFilter(0);
                        controlsLayout.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // The sticker is added to the canvas before it is activated, and the count is raised
            // only after both steps.
            canvasLayout.addView(sticker3);
            activateTextSticker(sticker3);
            updateTextStickerList(sticker3);
            GlobalCounter.count++;
            editLayout.setVisibility(View.VISIBLE);
        } else if (requestCode == listRequestCode && resultCode == 11) {
            String stringExtra = data.getStringExtra("categoryData");
            final TextSticker sticker2 = new TextSticker(this.getApplicationContext());
            sticker2.setText(stringExtra);

            sticker2.setTextSize(24);
            sticker2.setTextColor(Color.BLACK);
            refreshTextStyleButtons(sticker2);
            activeText = sticker2;
            opacitySeekBar.setProgress(0);
            quoteShadowColor = sticker2.getShadowColor();
            shadowWidth = sticker2.getShadowWidth();
            sizeSeekBar.setProgress(0);
            sticker2.setOperationListener(new DraggableStickerView.OperationListener() {
                @Override
                public void onDoubleTap(MotionEvent motionEvent) {

                }

                @Override
                public void onSelected(View.OnTouchListener listener) {
                    lastItemType = "Sticker";
                    if (stickerLayer != null) {
                        stickerLayer.setControlItemsHidden1(true);
                    }
                    if (activeText != null) {
                        activeText.setControlItemsHidden(true);
                    }
                    if (activeEditable != null) {
                        activeEditable.setInEdit(false);
                    }
                    activeText = sticker2;
                    activeText.setControlItemsHidden(false);
                    controlsLayout.setVisibility(View.INVISIBLE);
                    fontLayout.setVisibility(View.INVISIBLE);
                    layerLayout.setVisibility(View.INVISIBLE);
                    sizeSeekBar.setVisibility(View.INVISIBLE);
                    opacityScroll.setVisibility(View.INVISIBLE);
                    colorPanel2.setVisibility(View.INVISIBLE);
                    fontScroll.setVisibility(View.INVISIBLE);
                    alignScroll.setVisibility(View.INVISIBLE);
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    scrollView.setVisibility(View.INVISIBLE);
                    colorSeekBar.setVisibility(View.INVISIBLE);
                    panelScroll.setVisibility(View.INVISIBLE);
                    effectPanel.setVisibility(View.INVISIBLE);
                    alignPanel.setVisibility(View.INVISIBLE);
                    colorSeekBar.setVisibility(View.INVISIBLE);
                    resetAllControlColors();
                    italicButton.setColorFilter(getResources().getColor(R.color.sel_color));
                    colorLabel2.setTextColor(getResources().getColor(R.color.sel_color));
                    alignButton2.setColorFilter(0);
                    colorIconButton.setColorFilter(0);
                    icon2Layout.setBackgroundColor(0);
                    colorIconLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                    colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                    fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                    labelSticker.setTextColor(getResources().getColor(R.color.unsel_color));
                    toolButtonS.setColorFilter(0);
                    alignPanel2.setBackgroundColor(0);
                    boldButton2.setColorFilter(0);
                    colorBackgroundLayout.setBackgroundColor(0);
                    colorBackgroundButton.setColorFilter(0);
                    colorBackgroundLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                    editLayout.setVisibility(View.VISIBLE);
                    refreshTextStyleButtons(activeText);
                    if (bottomScroll.getVisibility() == View.VISIBLE) {
                        bottomScroll.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onTouchDown(View.OnTouchListener listener) {
                    // Same reordering as for quote stickers. Only childViews changes, and a
                    // sticker already at the end is left alone.
                    int currentIndex = childViews.indexOf(sticker2);
                    final int lastIndex = childViews.size() - 1;
                    if (currentIndex == lastIndex) {
                        return;
                    }

                    TextSticker removedView = (TextSticker) childViews.remove(currentIndex);
                    childViews.add(childViews.size(), removedView);
                }

                @Override
                public void onDelete() {
                    canvasLayout.removeView(sticker2);
                    if (activeText == sticker2) activeText = null;
                    refreshTextStyleButtons(sticker2);
                    hideAllPanels();
                    resetToolSelection();
                    GlobalCounter.count--;
                    controlsLayout.setVisibility(View.GONE);
                    if (GlobalCounter.count == 0) {
                        activeText = null;
                        editLayout.setVisibility(View.INVISIBLE);
                        alignScroll.setVisibility(View.INVISIBLE);
                        opacityScroll.setVisibility(View.INVISIBLE);
                        fontLayout.setVisibility(View.INVISIBLE);
                        effectPanel.setVisibility(View.INVISIBLE);
                        layerLayout.setVisibility(View.INVISIBLE);
                        fontScroll.setVisibility(View.INVISIBLE);
                        colorPanel2.setVisibility(View.INVISIBLE);
                        colorLabel2.setTextColor(Color.BLACK);
                        italicButton.setColorFilter(0);
                        controlsLayout.setVisibility(View.INVISIBLE);
                    }
                }
            });
            canvasLayout.addView(sticker2);
            activateTextSticker(sticker2);
            updateTextStickerList(sticker2);
            // Counted like a quote sticker, matching the decrement in onDelete.
            GlobalCounter.count++;

        } else if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
            // If the stream cannot be opened, inputStream stays null. The decode then yields no
            // bitmap, and this is reported as an incompatible image.
            Uri pickedImage = data.getData();
            InputStream inputStream = null;
            try {
                inputStream = getContentResolver().openInputStream(pickedImage);
            } catch (FileNotFoundException e) {

                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Assigned before the null check, so after a failed decode workingBitmap holds null.
            workingBitmap = bitmap;
            if (bitmap == null) {
                Toast.makeText(this, "Incompatible Image", Toast.LENGTH_SHORT).show();
                return;
            } else {
                cropLayout.setVisibility(View.VISIBLE);
                System.out.println("The Original Image width " + screenWidthPx + " Height " + screenHeightPx);
                float density = getResources().getDisplayMetrics().density;

                // Scale the picked image to the available area, or up to the display size when it is smaller.
                if (workingBitmap.getWidth() >= screenWidthPx && workingBitmap.getHeight() >= screenHeightPx) {
                    workingBitmap = scaleBitmapToFit(workingBitmap, (int) screenWidthPx, (int) screenHeightPx);
                    System.out.println("Altered Width and Height " + workingBitmap.getWidth() + " Height " + workingBitmap.getHeight());

                } else if (workingBitmap.getWidth() < screenWidthPx && workingBitmap.getHeight() < screenHeightPx) {
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    workingBitmap = scaleBitmapToFit(workingBitmap, width, height);
                    System.out.println("Altered Width and Height-------------- " + workingBitmap.getWidth() + " Height " + workingBitmap.getHeight());
                }

                // Second pass. A bitmap still at least as wide as screenWidthPx, or at least as
                // tall as screenHeightPx, is scaled again. Example: with a 1080x1600 area, a
                // 2000x500 image skips the first block because only its width is larger, and is
                // scaled here.
                if (workingBitmap.getWidth() >= screenWidthPx) {
                    workingBitmap = scaleBitmapToFit(workingBitmap, (int) screenWidthPx, (int) screenHeightPx);
                    System.out.println("Altered Width and Height " + workingBitmap.getWidth() + " Height " + workingBitmap.getHeight());
                } else if (workingBitmap.getHeight() >= screenHeightPx) {
                    workingBitmap = scaleBitmapToFit(workingBitmap, (int) screenWidthPx, (int) screenHeightPx);
                    System.out.println("Altered Width and Height " + workingBitmap.getWidth() + " Height " + workingBitmap.getHeight());
                }

                System.out.println("The Original Image width " + workingBitmap.getWidth() + " Height " + workingBitmap.getHeight());


                if (workingBitmap != null) {
                    // The crop view is sized to the bitmap's pixel dimensions before the image is
                    // set, so the view and the bitmap match.
                    cropImageView.getLayoutParams().width = workingBitmap.getWidth();
                    cropImageView.getLayoutParams().height = workingBitmap.getHeight();

                    System.out.println("###################" + workingBitmap.getWidth() + " ### " + workingBitmap.getHeight());

                    cropImageView.setImageBitmap(workingBitmap);
                    cropImageView.setAspectRatio(5, 5);
                }
                // Runs 200 ms later on this thread's looper, after this method has returned and
                // the new size has been requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropImageView.setFixedAspectRatio(true);
                    }
                }, 200);

                alignPanel.setVisibility(View.VISIBLE);
                colorSeekBar.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.VISIBLE);
                InstantQuotesApp.adDisplayed = false;
            }
        } else if (requestCode == requestEditCode && resultCode == 2) {
            System.out.println("Werferreregg");
            Bitmap showImg = null;
            // Editor result. The Image extra is a directory that must contain temp_img1.png. If
            // that file is missing, showImg stays null and the background view gets no bitmap.
            String IMAGE_PATH = data.getStringExtra("Image");

            String val_color = data.getStringExtra("val_color");
            // val_color must be present, because equals is called on it directly.
            if ((val_color.equals("color"))) {
                // Alpha 00 makes the overlay colour fully transparent white.
                backgroundView.setColorFilter(Color.parseColor("#00FFFFFF"), PorterDuff.Mode.OVERLAY);
            } else {
                backgroundView.setBackgroundColor(Color.WHITE);
            }

            try {
                File f = new File(IMAGE_PATH, "temp_img1.png");
                FileInputStream FIS = new FileInputStream(f);
                showImg = BitmapFactory.decodeStream(FIS);
                FIS.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            backgroundView.setImageBitmap(showImg);
            // The pending URI is kept only after the edited image has been shown.
            savedUri = pendingUri;
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                // Bundle.getInt returns 0 for a missing key, so absent extras select mode 0.
                lastMode = bundle.getInt("pickimage");
                currentMode = bundle.getInt("selectedGrid");
                backgroundBitmap = selectBitmapByMode(lastMode, currentMode);
                fontLabel.setTextColor(getResources().getColor(R.color.sel_color));
                boldButton2.setColorFilter(getResources().getColor(R.color.sel_color));
                bottomScroll.setVisibility(View.VISIBLE);
                addStickerView(backgroundBitmap);
                System.out.println("picksticker false ");
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {

            Bitmap showImg = null;
            String IMAGE_PATH = data.getStringExtra("image_Uri");
            try {

                // The image_Uri extra is a directory path, not a URI. The bitmap is read from
                // temp_img.png inside it, and addStickerView receives null if that file is
                // missing.
                File f = new File(IMAGE_PATH, "temp_img.png");
                FileInputStream FIS = new FileInputStream(f);
                showImg = BitmapFactory.decodeStream(FIS);
                FIS.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            addStickerView(showImg);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes only the first visible item, in this order: background grid, banner,
        // gradient grid, text controls, edit panel, confirm panel.
        if (backgroundGrid.getVisibility() == View.VISIBLE) {
            System.out.println("ERTRTETRTY%^Y%^&YU :3");
            // The slide-down animation is started before the grid is hidden. For the gradient grid
            // below, the order is reversed.
            backgroundGrid.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
            backgroundGrid.setVisibility(View.INVISIBLE);
            alignPanel.setVisibility(View.INVISIBLE);
            colorSeekBar.setVisibility(View.INVISIBLE);
            controlsLayout.setVisibility(View.INVISIBLE);
        } else if (cropLayout.getVisibility() == View.VISIBLE) {
            System.out.println("ERTRTETRTY%^Y%^&YU :2");
            cropLayout.setVisibility(View.GONE);
        } else if (gradientGrid.getVisibility() == View.VISIBLE) {
            System.out.println("ERTRTETRTY%^Y%^&YU :4");
            gradientGrid.setVisibility(View.INVISIBLE);
            gradientGrid.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
        } else if (controlsLayout.getVisibility() == View.VISIBLE) {
            System.out.println("ERTRTETRTY%^Y%^&YU :1");
            controlsLayout.setVisibility(View.GONE);
            // All text tool buttons and labels return to the unselected state, so reopening the
            // controls shows no tool as active.
            alignRightButton.setColorFilter(0);
            alignCenterButton.setColorFilter(0);
            letterSpacingButton.setColorFilter(0);
            colorButton.setColorFilter(0);
            lineSpacingButton.setColorFilter(0);
            alignLeftButton.setBackgroundColor(0);
            textBackgroundButton.setBackgroundColor(0);
            outlineButton.setBackgroundColor(0);
            glowButton.setBackgroundColor(0);
            boldButton.setBackgroundColor(0);
            underlineButton.setColorFilter(0);
            flipButton.setColorFilter(0);
            letterSpacingButton.setColorFilter(0);
            stickerTabLabel.setTextColor(Color.parseColor("#000000"));
            fontSizeTabLabel.setTextColor(Color.parseColor("#000000"));
            styleTabLabel.setTextColor(Color.parseColor("#000000"));
            labelAlign.setTextColor(Color.parseColor("#000000"));
            labelShape.setTextColor(Color.parseColor("#000000"));
            alignLabel.setTextColor(Color.parseColor("#000000"));
            labelFont.setTextColor(Color.parseColor("#000000"));
            glowLabel.setTextColor(Color.parseColor("#000000"));
            alignLeftButton.setBackgroundColor(0);
            textBackgroundButton.setBackgroundColor(0);
            outlineButton.setBackgroundColor(0);
            glowButton.setBackgroundColor(0);
            boldButton.setBackgroundColor(0);
            outlineButton.setColorFilter(0);
            alignLeftButton.setColorFilter(0);
            alignLeftButton.setColorFilter(0);
            glowButton.setColorFilter(0);
            boldButton.setColorFilter(0);
            textBackgroundButton.setColorFilter(0);
            controlsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
            toolButtonS.setColorFilter(getResources().getColor(R.color.unsel_color));
            colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
        } else if (editPanel.getVisibility() == View.VISIBLE) {
            System.out.println("ERTRTETRTY%^Y%^&YU :5");
            editPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
            editPanel.setVisibility(View.INVISIBLE);
        } else if (exitLayout.getVisibility() == View.VISIBLE) {
            System.out.println("ERTRTETRTY%^Y%^&YU :6");
            exitLayout.setVisibility(View.INVISIBLE);

        } else {
            System.out.println("ERTRTETRTY%^Y%^&YU :7");
            exitLayout.setVisibility(View.VISIBLE);
        }
    }

    static TextView text6Label;
    static TextView text8Label;
    static TextView randomColorLabel;
    static ImageButton randomColorButton;
    static HorizontalScrollView textScrollHolder;
    static RelativeLayout textEditingLayout;
    static ImageButton stickersButton;
    static ImageButton effectButton;
    static ImageButton qStickersButton;
    static RelativeLayout relativeSeekbar;
    static RelativeLayout seekbarLayout1;
    static RelativeLayout seekbarLayout;
    static RelativeLayout modifyTextLayout;
    static LinearLayout formatAlignmentLayout;
    static HorizontalScrollView imageColorScroll;
    static HorizontalScrollView sticker1ColorScroll;
    static HorizontalScrollView colorTestScroll;
    static HorizontalScrollView fontTestScroll;
    static HorizontalScrollView shadowColorTestScroll;
    static SeekBar opacitySeek;
    static SeekBar shadowSeek;
    static SeekBar filterSeekBar;
    public static HorizontalScrollView stickerColorScroll;
    static RelativeLayout icon1Layout;
    static RelativeLayout icon3Layout;
    static RelativeLayout icon4Layout;
    static RelativeLayout icon5Layout;
    static RelativeLayout icon6Layout;
    static RelativeLayout icon7Layout;
    static TextView newStickerText;
    static TextView newFrameAddText;
    static TextView stickersText;
    static ImageButton quotesButton;
    static TextView effectText;
    static ImageButton frameButton;
    static TextView quotoText;
    static ImageButton saveImageButton;
    static TextView saveScreenshotText;
    static ImageButton alignmentToolButton;
    static TextView addTextText;
    static ImageButton colorToolButton;
    static TextView alignmentLabel;
    static ImageButton fontToolButton;
    static ImageButton opacityToolButton;
    static ImageButton shadowToolButton;
    static TextView opacityLabel;
    static TextView shadowLabel;
    int canvasSize;
    File savedFile;
    Button squareButton;
    Button rotateButton;
    RelativeLayout scrollCoordinate;
    RelativeLayout magicStickersLayout;
    RelativeLayout textStickersLayout;
    ImageButton galleryBgButton;
    ImageButton downClickButton;
    ImageButton bgsEditButton;
    RelativeLayout progressLayout;
    RelativeLayout stickerPickerLayout;
    RelativeLayout giftLayout;
    int imageAlpha;
    String selectedQuote;
    ImageButton giftButton;
    boolean allowZoom = true;
    ArrayList<String> fontNames = new ArrayList<>();
    String quotesButtonImageUrl = null;
    /**
     * backgroundType is "bg" for an image background; the background edit button refuses to open
     * when it is "color".
     */
    /**
     * Arms the one-time nudge of the text tool strip; the nudge task clears it after its single
     * right step.
     */
    public boolean scrollRightEnabled = true;
    // The timer of the latest nudge task; a new one replaces it and onDestroy cancels it.
    Timer scrollNudgeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before UIInitialization and before every findViewById below;
        // those lookups return null without it.
        setContentView(R.layout.activity_imageffect);
        UIInitialization();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The interstitial is shown only when one is already loaded and the app is in the
        // foreground. fullAdShown is true only in that case.
        if(!isAppInBackground(this) && FullScreenAdLoader.interstitialAd != null){
            InstantQuotesApp.fullAdShown = true;
            FullScreenAdLoader.interstitialAd.show(Imageffect.this);
        }
        else{
            InstantQuotesApp.fullAdShown = false;
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidthPx = metrics.widthPixels;
        screenHeightPx = metrics.heightPixels;
        displayDensity = this.getResources().getDisplayMetrics().density;

        doneButton =(Button)findViewById(R.id.done);
        squareButton = (Button)findViewById(R.id.square);
        rotateButton = (Button)findViewById(R.id.rotate);
        bgsEditButton = (ImageButton)findViewById(R.id.bgs_edit);
        galleryBgButton = (ImageButton)findViewById(R.id.gallerybg);
        letterSpacingTextView = (TextView) findViewById(R.id.letterspacingtext);

        downClickButton = (ImageButton)findViewById(R.id.down_click_button);
        textEditingLayout = (RelativeLayout) findViewById(R.id.textsticker_editing_layout);
        backgroundSelectionLayout = (LinearLayout)findViewById(R.id.background_selection_layout);
        exitLayout = (RelativeLayout)findViewById(R.id.exit_layout);
        magicStickersLayout = (RelativeLayout)findViewById(R.id.scroll_magic_stickers);
        textStickersLayout = (RelativeLayout)findViewById(R.id.scroll_text_stickers);

        // Closing the text tools resets every tool button and label to its unselected look before
        // the panel slides down.
        downClickButton.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   fontToolButton.setColorFilter(Color.TRANSPARENT);
                                                   colorToolButton.setColorFilter(Color.TRANSPARENT);
                                                   alignmentToolButton.setColorFilter(Color.TRANSPARENT);
                                                   opacityToolButton.setColorFilter(Color.TRANSPARENT);
                                                   shadowToolButton.setColorFilter(Color.TRANSPARENT);
                                                   alignRightButton.setBackgroundColor(Color.TRANSPARENT);
                                                   alignLeftButton.setBackgroundColor(Color.TRANSPARENT);
                                                   alignCenterButton.setBackgroundColor(Color.TRANSPARENT);
                                                   boldButton.setBackgroundColor(Color.TRANSPARENT);
                                                   underlineButton.setBackgroundColor(Color.TRANSPARENT);
                                                   letterSpacingButton.setColorFilter(Color.TRANSPARENT);
                                                   lineSpacingButton.setColorFilter(Color.TRANSPARENT);
                                                   randomColorButton.setColorFilter(Color.TRANSPARENT);

                                                   alignmentLabel.setTextColor(Color.parseColor("#000000"));
                                                   colorLabel.setTextColor(Color.parseColor("#000000"));
                                                   fontLabel.setTextColor(Color.parseColor("#000000"));
                                                   opacityLabel.setTextColor(Color.parseColor("#000000"));
                                                   shadowLabel.setTextColor(Color.parseColor("#000000"));
                                                   text6Label.setTextColor(Color.parseColor("#000000"));
                                                   text8Label.setTextColor(Color.parseColor("#000000"));
                                                   randomColorLabel.setTextColor(Color.parseColor("#000000"));

                                                   alignRightButton.setBackgroundColor(Color.TRANSPARENT);
                                                   alignLeftButton.setBackgroundColor(Color.TRANSPARENT);
                                                   alignCenterButton.setBackgroundColor(Color.TRANSPARENT);
                                                   boldButton.setBackgroundColor(Color.TRANSPARENT);
                                                   underlineButton.setBackgroundColor(Color.TRANSPARENT);
                                                   alignCenterButton.setColorFilter(Color.TRANSPARENT);
                                                   alignRightButton.setColorFilter(Color.TRANSPARENT);
                                                   alignRightButton.setColorFilter(Color.TRANSPARENT);
                                                   boldButton.setColorFilter(Color.TRANSPARENT);
                                                   underlineButton.setColorFilter(Color.TRANSPARENT);
                                                   alignLeftButton.setColorFilter(Color.TRANSPARENT);

                                                   textEditingLayout.setVisibility(View.INVISIBLE);
                                                   textEditingLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_down));

                                                   // The frame button tint follows the background
                                                   // panel: unsel_color while the panel is invisible
                                                   // and sel_color otherwise. Closing the text tools
                                                   // this way leaves the frame tool showing its own
                                                   // state.
                                                   int frameColor;
                                                   if(backgroundSelectionLayout.getVisibility() == View.INVISIBLE)
                                                       frameColor = getResources().getColor(R.color.unsel_color);
                                                   else
                                                       frameColor = getResources().getColor(R.color.sel_color);
                                                   frameButton.setColorFilter(frameColor);
                                                   newFrameAddText.setTextColor(frameColor);
                                               }
                                           });

        scrollCoordinate = (RelativeLayout)findViewById(R.id.scroll_coordinate_stickers);
        stickerPickerLayout = (RelativeLayout)findViewById(R.id.picksticker_layout);
        backgroundGrid = (GridView) findViewById(R.id.gridView_backgrounds);

        gradientGrid = (GridView)findViewById(R.id.gradient_gridview);
        backgroundAdapter = new BackgroundGridAdapter(getApplicationContext());
        backgroundGrid.setAdapter(backgroundAdapter);
        gradientAdapter = new ColorAdapter(this);
        gradientGrid.setAdapter(gradientAdapter);

        progressLayout = (RelativeLayout)findViewById(R.id.progresslayout);
        progressLayout.setVisibility(View.INVISIBLE);
        new GiftJsonDownloader().execute();

        childViews = new ArrayList<>();
        stickerViews = new ArrayList<>();
        overlayViews = new ArrayList<>();
        context=this;
        eraseLayout    = (RelativeLayout) findViewById(R.id.erase_layout);
        giftLayout  = (RelativeLayout) findViewById(R.id.gift_layout);

        // Each transition has one change type disabled. appearTransition animates everything
        // except views appearing, and disappearTransition everything except views disappearing.
        appearTransition     =new LayoutTransition();
        disappearTransition  =new LayoutTransition();

        appearTransition.disableTransitionType(	LayoutTransition.APPEARING);
        disappearTransition.disableTransitionType( LayoutTransition.DISAPPEARING);

        fontDialog =new CommentDialog(context);

        icon1Layout =(RelativeLayout)findViewById(R.id.icon1);
        icon2Layout =(RelativeLayout)findViewById(R.id.icon2);
        icon3Layout =(RelativeLayout)findViewById(R.id.icon3);
        icon4Layout =(RelativeLayout)findViewById(R.id.icon4);
        icon5Layout =(RelativeLayout)findViewById(R.id.icon5);
        icon6Layout =(RelativeLayout)findViewById(R.id.icon6);
        icon7Layout =(RelativeLayout)findViewById(R.id.icon7);

        addTextText = (TextView) findViewById(R.id.addTextpart);
        newStickerText =(TextView)findViewById(R.id.newStickerText);
        newFrameAddText =(TextView)findViewById(R.id.newFrameAdd);
        stickersText = (TextView)findViewById(R.id.stickers_text);
        effectText = (TextView) findViewById(R.id.effect_text);
        quotoText = (TextView)findViewById(R.id.Quto_text);
        randomColorLabel = (TextView)findViewById(R.id.textrandom);
        alignmentLabel = (TextView)findViewById(R.id.text1);
        colorLabel = (TextView)findViewById(R.id.text2);
        fontLabel = (TextView)findViewById(R.id.text3);
        opacityLabel = (TextView)findViewById(R.id.text4);
        shadowLabel = (TextView)findViewById(R.id.text5);
        text6Label = (TextView)findViewById(R.id.text6);
        doodleLabel = (TextView)findViewById(R.id.doodletext_t);
        stickerGrid = (GridView)findViewById(R.id.gridView_stickera);

        cropLayout = (RelativeLayout) findViewById(R.id.Crop_Activity);
        cropLayout.setVisibility(View.INVISIBLE);
        cropImageView = (CropImageView)findViewById(R.id.CropImageView) ;
        text8Label = (TextView)findViewById(R.id.text8);
        stickerColorScroll = (HorizontalScrollView)findViewById(R.id.sticker_color);
        sticker1ColorScroll = (HorizontalScrollView)findViewById(R.id.sticker1_color);
        stickersButton = (ImageButton) findViewById(R.id.stickers);
        quotesButton = (ImageButton) findViewById(R.id.quotes_id);
        frameButton = (ImageButton) findViewById(R.id.frame_btn);
        saveImageButton = (ImageButton) findViewById(R.id.save_image);
        saveScreenshotText =(TextView)findViewById(R.id.saveScreenshot);

        modifyTextLayout = (RelativeLayout) findViewById(R.id.linear_modifytextButton);
        alignmentToolButton = (ImageButton) findViewById(R.id.font_alligment);
        colorToolButton = (ImageButton) findViewById(R.id.changeColor);
        fontToolButton = (ImageButton) findViewById(R.id.font_changing);
        opacityToolButton = (ImageButton) findViewById(R.id.seek_opacityId);
        shadowToolButton = (ImageButton) findViewById(R.id.shadow_btnID);

        letterSpacingButton = (ImageButton) findViewById(R.id.letterspace_btnID);
        lineSpacingButton =(ImageButton)findViewById(R.id.liningspacing_btnID);

        backgroundView = (ImageView) findViewById(R.id.bottom_img);
        filterSeekBar = (SeekBar)findViewById(R.id.filterseek);
        filterSeekBar.getProgressDrawable()
                .setColorFilter(
                        getResources().getColor(R.color.text_color),
                        PorterDuff.Mode.SRC_IN);

        filterSeekBar.getThumb()
                .setColorFilter(
                        getResources().getColor(R.color.text_color),
                        PorterDuff.Mode.SRC_IN);

        loadRewardedAd();
        removeButton = (ImageButton) findViewById(R.id.remove);
        eraseTextView  =(TextView)findViewById(R.id.erase);
        textScrollHolder = (HorizontalScrollView) findViewById(R.id.horizontalScroll);
        giftButton = (ImageButton) findViewById(R.id.gift);
        layout2 = (LinearLayout) findViewById(R.id.l2);
        layout3 = (LinearLayout) findViewById(R.id.l3);
        layout4 = (LinearLayout) findViewById(R.id.l4);
        layout5 = (LinearLayout) findViewById(R.id.l5);
        layout6 = (LinearLayout) findViewById(R.id.l6);
        layout7 = (LinearLayout) findViewById(R.id.l7);

        colorLayout = (LinearLayout) findViewById(R.id.container);
        colorLayout.setOrientation(LinearLayout.HORIZONTAL);

        appTitle = (TextView)findViewById(R.id.app);
        Typeface tf= Typeface.createFromAsset(getAssets(),"fonts/remachinescript_personal_use.ttf");
        appTitle.setTypeface(tf);

        loadingLayout = (RelativeLayout) findViewById(R.id.load_layout1);
        loadPercentageText = (TextView) findViewById(R.id.persentage1);
        loadingLayout.setVisibility(View.INVISIBLE);

        effectButton = (ImageButton) findViewById(R.id.effect);
        qStickersButton = (ImageButton) findViewById(R.id.Q_stickers);

        letterSpacingSeekBar = (SeekBar) findViewById(R.id.textcommon_seekbar);
        lineSpacingSeekBar = (SeekBar) findViewById(R.id.textcommon_line_seekbar);

        letterSpacingSeekBar.getProgressDrawable()
                .setColorFilter(
                        Color.BLACK,
                        PorterDuff.Mode.SRC_IN);
        letterSpacingSeekBar.getThumb()
                .setColorFilter(
                        Color.BLACK,
                        PorterDuff.Mode.SRC_IN);

        lineSpacingSeekBar.getProgressDrawable()
                .setColorFilter(
                        Color.BLACK,
                        PorterDuff.Mode.SRC_IN);
        lineSpacingSeekBar.getThumb()
                .setColorFilter(
                        Color.BLACK,
                        PorterDuff.Mode.SRC_IN);

        seekbarLayout = (RelativeLayout) findViewById(R.id.textcommon_seekbar_layout);

        opacitySeek = (SeekBar) findViewById(R.id.textOpacoty_seek);
        opacitySeek.getProgressDrawable()
                .setColorFilter(
                        getResources().getColor(R.color.text_color),
                        PorterDuff.Mode.SRC_IN);

        opacitySeek.getThumb()
                .setColorFilter(
                        getResources().getColor(R.color.text_color),
                        PorterDuff.Mode.SRC_IN);

        shadowSeek = (SeekBar) findViewById(R.id.seek_shadowColor);
        shadowSeek.getProgressDrawable().setColorFilter(getResources().getColor(R.color.text_color), PorterDuff.Mode.SRC_IN);
        shadowSeek.getThumb().setColorFilter(getResources().getColor(R.color.text_color), PorterDuff.Mode.SRC_IN);
        colorTestScroll = (HorizontalScrollView) findViewById(R.id.color_test);
        fontTestScroll = (HorizontalScrollView) findViewById(R.id.font_test);

        shadowColorTestScroll = (HorizontalScrollView) findViewById(R.id.shadow_color_test);
        formatAlignmentLayout =(LinearLayout) findViewById(R.id.format_allignment);
        addTextButton = (ImageButton) findViewById(R.id.addText);
        imageColorScroll = (HorizontalScrollView) findViewById(R.id.image_color);
        randomColorButton = (ImageButton) findViewById(R.id.randomColor);
        doodleTextButton = (ImageButton) findViewById(R.id.doodletext);
        doodleTextButton.setColorFilter(getResources().getColor(R.color.unsel_color));

        relativeSeekbar = (RelativeLayout)findViewById(R.id.relative_seekbar);
        seekbarLayout1 = (RelativeLayout)findViewById(R.id.relative_seekbar1);

        textScroll = (HorizontalScrollView)findViewById(R.id.text_scroll);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setImageResource(R.drawable.bg_1);
        backgroundMode = 1;
        DisplayMetrics metrics1;
        metrics1 = getResources().getDisplayMetrics();
        screenWidth = metrics1.widthPixels;
        screenHeight = metrics1.heightPixels;
        System.out.println("widthtablet----------------" + screenWidth);

        // The config is fetched at start only when the device is online. Otherwise configJson
        // stays null and the gift button fetches it on demand.
        if(isNetworkConnected()) {
            new ConfigLoadTask().execute();
        }

        findViewById(R.id.square).setOnClickListener((View view) -> {

            // Locks the crop window to its fixed aspect ratio and marks the square button as
            // selected.
            cropImageView.setFixedAspectRatio(true);
            findViewById(R.id.square).setBackgroundColor(Color.parseColor("#000000"));

            squareButton.setTextColor(getResources().getColor(R.color.sel_color));

        });

        findViewById(R.id.rotate).setOnClickListener((View view) -> {
            // The button flashes sel_color on tap and returns to white 300 ms later; done uses the
            // same flash.
            rotateButton.setTextColor(getResources().getColor(R.color.sel_color));

            int rotateAngle = rotationDegrees;
            rotateAngle= rotateAngle+90;
            if (rotationDegrees==360)
            {
                rotationDegrees=0;
            }
            cropImageView.rotateImage(rotateAngle);
            System.out.println("###################" + workingBitmap.getWidth() + " ### &&&&&&&&& " + workingBitmap.getHeight());
            Handler handler= new Handler();
            Runnable runnable= new Runnable() {
                public void run() {
                    rotateButton.setTextColor(Color.parseColor("#ffffff"));
                }

            };
            handler.postDelayed(runnable, 300);

        });

        findViewById(R.id.done).setOnClickListener((View view) -> {
            doneButton.setTextColor(getResources().getColor(R.color.sel_color));
            croppedBitmap = cropImageView.getCroppedImage();
            backgroundView.setBackgroundColor(Color.WHITE);

            backgroundView.setImageBitmap(croppedBitmap);
            if(selectedColorButton != null)
                selectedColorButton.setBackgroundResource(0);
            backgroundMode = 0;
            // If the filter bar was above 0, resetting it fires its listener, which sets the
            // background back to full alpha 255 for the cropped image.
            filterSeekBar.setProgress(0);
            // With backgroundType back to "bg", the background edit button will open the image
            // tools again.
            backgroundType = "bg";
            cropLayout.setVisibility(View.INVISIBLE);

            Handler handler= new Handler();
            Runnable runnable= new Runnable() {
                public void run() {
                    doneButton.setTextColor(Color.parseColor("#ffffff"));
                }
            };
            handler.postDelayed(runnable, 300);

        });
        bgsEditButton.setOnClickListener((View view) -> {

            // A plain colour background has nothing to adjust, so the image tools open only when
            // backgroundType is not "color".
            if(backgroundType.equals("color"))
                Toast.makeText(Imageffect.this,"No background is selected",Toast.LENGTH_SHORT).show();
            else{
                textEditingLayout.setVisibility(View.VISIBLE);
                textEditingLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up));
                imageColorScroll.setVisibility(View.VISIBLE);
                filterSeekBar.setVisibility(View.VISIBLE);
                textEditingLayout.setVisibility(View.VISIBLE);
            }

        });

        // The watermark removal dialog needs a connection; offline, only the no-internet dialog is
        // shown.
        removeButton.setOnClickListener((View view) -> {
            if(isNetworkConnected()) {
                showWatermarkRemovalDialog();
            }
            else{
                showNoInternetDialog();
            }
        });

        saveImageButton.setOnClickListener((View view) -> {
            hideAllPanels();
            resetAllControlColors();
            {
                saveImageButton.setColorFilter(getResources().getColor(R.color.sel_color));
                saveScreenshotText.setTextColor(getResources().getColor(R.color.sel_color));
            }

            textEditingLayout.setVisibility(View.INVISIBLE);
            // The image sticker's handles and the editable item's edit state are switched off
            // before saving, for the same reason as the text tools above.
            if(stickerLayer != null) {
                stickerLayer.setControlItemsHidden1(true);
            }


            if (activeEditable != null)
                activeEditable.setInEdit(false);

            showProgressDialog("Please Wait \n  Image is saving");
            // The handles and edit frames were hidden above so they are not in the saved picture.
            // The 1 s delay lets that hidden state be drawn before shareImage runs. The progress
            // dialog is closed only after shareImage returns.
            new Handler().postDelayed(() -> {
                shareImage();
                saveImageButton.setColorFilter(Color.TRANSPARENT);
                saveScreenshotText.setTextColor(getResources().getColor(R.color.unsel_color));
                errorDialog.dismiss();
            }, 1000);
        });

        // The gift dialog also needs a connection, for its image and text.
        giftButton.setOnClickListener((View view) -> {
            if(isNetworkConnected()) {
                // A new dialog is built on every tap. Its two button listeners below are attached
                // at once, even when showing it is delayed.
                giftDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                giftDialog.setContentView(R.layout.giftlayout);
                // A null configJson means the config has not been fetched yet. In that case the
                // gift and config loads both start, and after a fixed 4 s the dialog is filled
                // with whatever backgroundImageUrl and giftText hold at that moment, whether or not the
                // loads have finished.
                if (configJson == null) {
                    new GiftJsonFetchTask().execute();
                    new ConfigLoadTask().execute();
                    showProgressDialog("Loading \n  Please wait for an moment");

                    Handler handler = new Handler();
                    // Waits for the gift details to load before showing the dialog
                    handler.postDelayed(() -> {
                        ImageView img = (ImageView) giftDialog.findViewById(R.id.giftimage);

                        Picasso.get().load(backgroundImageUrl).into(img);

                        TextView gtext = (TextView) giftDialog.findViewById(R.id.gtext);
                        gtext.setText(giftText);
                        giftDialog.show();
                        errorDialog.dismiss();
                    }, 4000);

                } else {
                    ImageView img = (ImageView) giftDialog.findViewById(R.id.giftimage);

                    Picasso.get().load(backgroundImageUrl).into(img);

                    TextView gtext = (TextView) giftDialog.findViewById(R.id.gtext);
                    gtext.setText(giftText);
                    giftDialog.show();
                }

                // This button opens the list screen; its result comes back under listRequestCode
                // (13).
                Button b = (Button) giftDialog.findViewById(R.id.Qbtn);
                b.setOnClickListener((View v) -> {
                    Intent i1 = new Intent(Imageffect.this, LIstView1.class);
                    startActivityForResult(i1, listRequestCode);
                    giftDialog.dismiss();

                });
                Button b1 = (Button) giftDialog.findViewById(R.id.Sbtn);
                b1.setOnClickListener((View v) -> {

                    // The image path is saved before Picasso starts loading the gift image into
                    // the background. That load is asynchronous, so savedImageUri is printed
                    // before it necessarily completes.
                    saveAndSetImagePath();
                    backgroundView.setBackgroundColor(Color.WHITE);
                    Picasso.get().load(backgroundImageUrl).into(backgroundView);
                    showSetBackgroundDialog();
                    System.out.println("URI-----------------------------------" + savedImageUri);
                });
            }
            else
                showNoInternetDialog();
        });

        showInvalidBackgroundDialog();

        // The frame button toggles the background panel. Closing it also hides the image colour
        // strip and the filter bar that belong to it.
        frameButton.setOnClickListener(view -> {

            hideEditControls();
            resetAllControlColors();
            if(backgroundSelectionLayout.getVisibility() == View.VISIBLE)
            {

                backgroundSelectionLayout.setVisibility(View.INVISIBLE);
                imageColorScroll.setVisibility(View.INVISIBLE);
                filterSeekBar.setVisibility(View.INVISIBLE);
                backgroundSelectionLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_down));
            }
            else {
                frameButton.setColorFilter(getResources().getColor(R.color.sel_color));
                newFrameAddText.setTextColor(getResources().getColor(R.color.sel_color));
                backgroundSelectionLayout.setVisibility(View.VISIBLE);

                backgroundSelectionLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up));
            }
        });

        canvasSize = screenWidth;
        canvasLayout = (RelativeLayout) findViewById(R.id.parentrootlayout);
        // The canvas is a square with the screen width as its side, centred in its parent. For
        // example, a 1080 px wide screen gives a 1080×1080 canvas. canvasSize records the same
        // side length.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        canvasLayout.setLayoutParams(param);
        backgroundView.setOnTouchListener((View view, MotionEvent motion) -> {
            // Touches on the background are always consumed. With nothing selected, nothing else
            // happens. Otherwise every kind of selected item loses its handles or edit state and
            // the panels close.
            if (activeText == null && stickerLayer == null && activeEditable == null)
                return true;
            if (activeText != null) {
                activeText.setControlItemsHidden(true);
                hideAllPanels();
                resetAllControlColors();

            }
            if(stickerLayer != null)
            {
                stickerLayer.setControlItemsHidden1(true);
                hideAllPanels();
                resetAllControlColors();
            }
            textEditingLayout.setVisibility(View.INVISIBLE);
            if (activeEditable != null)
            {
                activeEditable.setInEdit(false);
                hideAllPanels();
                resetAllControlColors();
            }

            return true;
        });

        textScroll.fullScroll(View.FOCUS_RIGHT);
        // This button toggles. With the text tool strip open, a tap only closes it. Otherwise the
        // strip opens and a new text sticker is added.
        addTextButton.setOnClickListener((View view) -> {

            lastItemType = "Text";
            resetToolSelection();
            effectButton.setColorFilter(Color.TRANSPARENT);
            quotesButton.setColorFilter(Color.TRANSPARENT);
            icon2Layout.setBackgroundColor(Color.TRANSPARENT);
            newStickerText.setTextColor(getResources().getColor(R.color.unsel_color));
            newFrameAddText.setTextColor(getResources().getColor(R.color.unsel_color));
            stickersText.setTextColor(getResources().getColor(R.color.unsel_color));
            effectText.setTextColor(getResources().getColor(R.color.unsel_color));
            frameButton.setColorFilter(Color.TRANSPARENT);
            backgroundSelectionLayout.setVisibility(View.INVISIBLE);
            icon3Layout.setBackgroundColor(Color.TRANSPARENT);
            stickersButton.setColorFilter(Color.TRANSPARENT);
            icon4Layout.setBackgroundColor(Color.TRANSPARENT);
            qStickersButton.setColorFilter(Color.TRANSPARENT);
            quotoText.setTextColor(getResources().getColor(R.color.unsel_color));
            stickerColorScroll.setVisibility(View.INVISIBLE);
            formatAlignmentLayout.setVisibility(View.INVISIBLE);
            imageColorScroll.setVisibility(View.INVISIBLE);
            filterSeekBar.setVisibility(View.INVISIBLE);
            textScrollHolder.setVisibility(View.INVISIBLE);


            if (modifyTextLayout.getVisibility() == View.VISIBLE) {
                modifyTextLayout.setVisibility(View.INVISIBLE);
                modifyTextLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_down));
                textPanelOpen = false;
                addTextButton.setColorFilter(getResources().getColor(R.color.unsel_color));
                addTextText.setTextColor(getResources().getColor(R.color.unsel_color));

            } else {
                opacityToolButton.setColorFilter(getResources().getColor(R.color.unsel_color));
                opacityLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                textScroll.setSmoothScrollingEnabled(false);
                scrollRightEnabled = true;

                textScroll.fullScroll(View.FOCUS_RIGHT);
                modifyTextLayout.setVisibility(View.VISIBLE);
                // Nudges the text tool strip once to hint that it scrolls
                if (scrollNudgeTimer != null) scrollNudgeTimer.cancel();
                Timer timer1 = new Timer("horizontalScrollViewTimer");
                scrollNudgeTimer = timer1;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's own thread, so the scroll calls are posted
                        // to the UI thread, where views may be touched.
                        Imageffect.this.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (scrollRightEnabled) {
                                            if (textScroll.getScrollX() == 0)
                                            {
                                                textScroll.smoothScrollBy(3, 0);
                                                scrollRightEnabled = false;
                                            }
                                            else
                                            {
                                                textScroll.smoothScrollBy(-3, 0);
                                            }
                                        }
                                    }
                                });
                    }
                };
                // The task first runs after 500 ms, then every 2 ms. The strip was just scrolled
                // fully right, so each tick steps it 3 px left until scrollX reaches 0. That tick
                // nudges it 3 px right and clears scrollRightEnabled; after that, ticks do nothing
                // while the flag stays false.
                timer1.scheduleAtFixedRate(task, 500, 2);
                modifyTextLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up));
                textPanelOpen = true;
                addTextButton.setColorFilter(getResources().getColor(R.color.sel_color));
                addTextText.setTextColor(getResources().getColor(R.color.sel_color));
                // Every new text starts as "Double tap to Edit" in the BELL font at size 24,
                // centred, with shadow width 0. The fields below copy its shadow colour and width,
                // so the shadow bar starts from the sticker's own values.
                TextSticker textStickers = new TextSticker(getApplicationContext());
                textStickers.setText("Double tap to Edit");
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                textStickers.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                textStickers.setTextColor(getResources().getColor(R.color.unsel_color));

                textStickers.setShadowAndColor(Color.WHITE, 0);
                textStickers.setTextSize(24);
                textStickers.setText_Allignment(Gravity.CENTER);
                // activeText is set before the seek bars are reset, so their listeners act on the
                // new text instead of showing the no-text toast; the size bar takes its 24.
                activeText = textStickers;
                opacitySeek.setProgress(24);

                shadowColor = textStickers.getShadowColor();
                shadowWidth = textStickers.getShadowWidth();
                shadowSeek.setProgress(0);

                lineSpacingSeekBar.setProgress(0);
                letterSpacingSeekBar.setProgress(0);

                seekbarLayout.setVisibility(View.INVISIBLE);
                sticker1ColorScroll.setVisibility(View.INVISIBLE);
                refreshTextStyleButtons(textStickers);
                updateTextStickerList(textStickers);
                textStickers.setOperationListener(new DraggableStickerView.OperationListener() {
                    @Override
                    public void onSelected(View.OnTouchListener touchListener) {

                        lastItemType = "Text";
                        if (stickerLayer != null)
                            stickerLayer.setControlItemsHidden1(true);

                        if (activeText != null)
                            activeText.setControlItemsHidden(true);

                        if (activeEditable != null)
                            activeEditable.setInEdit(false);

                        // Handles on every other item are hidden first, so only the tapped text
                        // shows its controls before it becomes activeText.
                        activeText = textStickers;

                        activeText.setControlItemsHidden(false);
                        textEditingLayout.setVisibility(View.INVISIBLE);
                        seekbarLayout1.setVisibility(View.INVISIBLE);
                        relativeSeekbar.setVisibility(View.INVISIBLE);
                        shadowSeek.setVisibility(View.INVISIBLE);
                        fontTestScroll.setVisibility(View.INVISIBLE);
                        formatAlignmentLayout.setVisibility(View.INVISIBLE);

                        shadowColorTestScroll.setVisibility(View.INVISIBLE);
                        colorTestScroll.setVisibility(View.INVISIBLE);
                        opacitySeek.setVisibility(View.INVISIBLE);
                        textScrollHolder.setVisibility(View.INVISIBLE);
                        filterSeekBar.setVisibility(View.INVISIBLE);
                        sticker1ColorScroll.setVisibility(View.INVISIBLE);


                        seekbarLayout.setVisibility(View.INVISIBLE);
                        imageColorScroll.setVisibility(View.INVISIBLE);
                        filterSeekBar.setVisibility(View.INVISIBLE);
                        resetToolSelection();
                        addTextButton.setColorFilter(getResources().getColor(R.color.sel_color));
                        addTextText.setTextColor(getResources().getColor(R.color.sel_color));
                        effectButton.setColorFilter(Color.TRANSPARENT);
                        quotesButton.setColorFilter(Color.TRANSPARENT);
                        icon2Layout.setBackgroundColor(Color.TRANSPARENT);
                        newStickerText.setTextColor(getResources().getColor(R.color.unsel_color));
                        newFrameAddText.setTextColor(getResources().getColor(R.color.unsel_color));
                        stickersText.setTextColor(getResources().getColor(R.color.unsel_color));
                        effectText.setTextColor(getResources().getColor(R.color.unsel_color));
                        frameButton.setColorFilter(Color.TRANSPARENT);

                        icon3Layout.setBackgroundColor(Color.TRANSPARENT);
                        stickersButton.setColorFilter(Color.TRANSPARENT);
                        icon4Layout.setBackgroundColor(Color.TRANSPARENT);
                        qStickersButton.setColorFilter(Color.TRANSPARENT);
                        quotoText.setTextColor(getResources().getColor(R.color.unsel_color));

                        modifyTextLayout.setVisibility(View.VISIBLE);
                        backgroundSelectionLayout.setVisibility(View.INVISIBLE);
                        refreshTextStyleButtons(activeText);
                        if(stickerColorScroll.getVisibility() == View.VISIBLE)
                            stickerColorScroll.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onTouchDown(View.OnTouchListener touchListener) {
                        // The sticker must already be in childViews. Otherwise indexOf returns -1
                        // and remove(-1) throws.
                        final int position = childViews.indexOf(textStickers);
                        if (position == childViews.size() - 1) {
                            return;
                        }

                        // Moves this sticker to the end of childViews, so the last entry is the
                        // one brought forward. Only the list changes here; the view's place inside
                        // canvasLayout is left as it is.
                        childViews.add(childViews.remove(position));
                    }

                    @Override
                    public void onDelete() {
                        hideAllPanels();
                        resetAllControlColors();
                        // The view is removed from the canvas before the controls are synced and
                        // the counter lowered. A deleted active text stops being the one the tools
                        // edit.
                        canvasLayout.removeView(textStickers);
                        if (activeText == textStickers) activeText = null;
                        refreshTextStyleButtons(textStickers);
                        GlobalCounter.count--;
                        textEditingLayout.setVisibility(View.GONE);
                        // GlobalCounter.count goes up once per text added from the add-text button
                        // and down once per delete. The text tools are put away and activeText
                        // cleared when it reaches 0.
                        if (GlobalCounter.count == 0) {
                            activeText = null;
                            modifyTextLayout.setVisibility(View.INVISIBLE);
                            colorTestScroll.setVisibility(View.INVISIBLE);
                            fontTestScroll.setVisibility(View.INVISIBLE);
                            seekbarLayout1.setVisibility(View.INVISIBLE);
                            seekbarLayout.setVisibility(View.INVISIBLE);
                            relativeSeekbar.setVisibility(View.INVISIBLE);
                            shadowColorTestScroll.setVisibility(View.INVISIBLE);
                            formatAlignmentLayout.setVisibility(View.INVISIBLE);
                            addTextText.setTextColor(Color.BLACK);
                            addTextButton.setColorFilter(Color.TRANSPARENT);
                            textEditingLayout.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onDoubleTap(MotionEvent e) {
                        // The sticker is handed to the dialog before the dialog is shown.
                        fontDialog.loadTarget(textStickers);
                        fontDialog.show();

                    }
                });

                // The sticker is put on the canvas before activateTextSticker runs. The counter
                // increment here pairs with the decrement in onDelete.
                canvasLayout.addView(textStickers);
                activateTextSticker(textStickers);
                GlobalCounter.count++;
                runGarbageCollection();
            }
        });

        stickersButton.setOnClickListener(view -> {

            lastItemType = "Sticker";
            runGarbageCollection();
            hideEditControls();
            resetAllControlColors();
            textEditingLayout.setVisibility(View.INVISIBLE);
            // Any highlighted colour choice is cleared before the sticker picker slides up.
            if(selectedColorButton != null)
                selectedColorButton.setBackgroundResource(0);
            backgroundSelectionLayout.setVisibility(View.INVISIBLE);
            stickerPickerLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
            stickerPickerLayout.setVisibility(View.VISIBLE);
        });

        MagicGridAdapter stickerGridAdapter = new MagicGridAdapter(this, screenWidth, screenHeight);
        stickerGrid.setAdapter(stickerGridAdapter);
        stickerGrid.setOnItemClickListener((AdapterView<?> listView, View view, int position, long id) -> {

            // SCREEN_ORIENTATION_SENSOR_PORTRAIT exists only from API 9, so older devices get
            // plain portrait instead.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            stickerPickerLayout.setVisibility(View.INVISIBLE);
            // Grid positions count from 0 and the drawables are numbered from 1, so position 0
            // loads magic_1 and position 5 loads magic_6.
            int drawableResourceId = getResources().getIdentifier("magic_" + (position + 1), "drawable", this.getPackageName());
            stickerBitmap = BitmapFactory.decodeResource(this.getResources(), drawableResourceId);
            addStickerView(stickerBitmap);
        });

        backgroundPager = (ViewPager) findViewById(R.id.viewpager);
        setupStickerPager(backgroundPager);
        backgroundTabs = (TabLayout) findViewById(R.id.tabs);
        backgroundTabs.setupWithViewPager(backgroundPager);
        setupStyleTabs();
        backgroundPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("######### po "+position);
                // Background tab positions 0 to 3 map to backgroundTabText0 to 3. Each case resets
                // the group before highlighting one label.
                switch(position){
                    case 0:
                        resetTextColorsGroup1();
                        backgroundTabText0.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 1:
                        resetTextColorsGroup1();
                        backgroundTabText1.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 2:
                        resetTextColorsGroup1();
                        backgroundTabText2.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 3:
                        resetTextColorsGroup1();
                        backgroundTabText3.setTextColor(getResources().getColor(R.color.sel_color));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        textStickersPager = (ViewPager) findViewById(R.id.viewpager_textstickers);
        setupTextStickerPager(textStickersPager);
        textStickersTabs = (TabLayout) findViewById(R.id.textstickers_tabs);
        textStickersTabs.setupWithViewPager(textStickersPager);
        setupStickerTabs();
        textStickersPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("######### po "+position);
                switch(position){
                    case 0:
                        resetTextColorsGroup1();
                        backgroundTabText0.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 1:
                        resetTextColorsGroup1();
                        backgroundTabText1.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 2:
                        resetTextColorsGroup1();
                        backgroundTabText2.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 3:
                        resetTextColorsGroup1();
                        backgroundTabText3.setTextColor(getResources().getColor(R.color.sel_color));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        magicStickersPager = (ViewPager) findViewById(R.id.viewpager_magicstickers);
        setupMessagePager(magicStickersPager);
        magicStickersTabs = (TabLayout) findViewById(R.id.magicstickers_tabs);
        magicStickersTabs.setupWithViewPager(magicStickersPager);
        setupQuoteTabs();
        magicStickersPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("######### po "+position);
                switch(position){
                    case 0:
                        resetTextColorsGroup2();
                        conversationLabel.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 1:
                        resetTextColorsGroup2();
                        goodNightLabel.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 2:
                        resetTextColorsGroup2();
                        birthdayLabel.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 3:
                        resetTextColorsGroup2();
                        heartLabel.setTextColor(getResources().getColor(R.color.sel_color));
                        break;
                    case 4:
                        resetTextColorsGroup2();
                        loveLabel.setTextColor(getResources().getColor(R.color.sel_color));
                        break;
                    case 5:
                        resetTextColorsGroup2();
                        letterLabel.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Opening the quote picker first hides the background panel and resets the tool colours,
        // so the editor is clean when the picker returns.
        quotesButton.setOnClickListener(view -> {

            lastItemType = "SelectedQuote";

            backgroundSelectionLayout.setVisibility(View.INVISIBLE);
            resetAllControlColors();
            hideEditControls();
            new Handler().postDelayed(
                    () -> {
                        // Setting scrollRightEnabled to true and scrolling fully right lets a
                        // still-scheduled nudge task step the strip left again.
                        scrollRightEnabled=true;
                        textScroll.fullScroll(View.FOCUS_RIGHT);
                    },500
            );

            // The quote picker opens only while the app is in the foreground. Its result comes
            // back under quotesRequestCode (10).
            if(!isAppInBackground(this)) {
                Intent i = new Intent(getApplicationContext(), CategoryGridView.class);
                startActivityForResult(i, quotesRequestCode);
                overridePendingTransition(R.anim.slide_up,R.anim.no_change);
                runGarbageCollection();
            }

        });

        // Publishes this instance through the static EffectApp.imageEffect field; each new
        // creation of this activity overwrites it.
        EffectApp.imageEffect = this;

        alignmentToolButton.setOnClickListener(view -> {

            // Opens the alignment and format row and resets every other text tool to its
            // unselected look.
            textEditingLayout.setVisibility(View.VISIBLE);
            textEditingLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up));
            alignmentLabel.setTextColor(getResources().getColor(R.color.sel_color));
            colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            opacityLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            shadowLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            text6Label.setTextColor(getResources().getColor(R.color.unsel_color));
            text8Label.setTextColor(getResources().getColor(R.color.unsel_color));
            stickerColorScroll.setVisibility(View.INVISIBLE);
            shadowToolButton.setBackgroundColor(Color.TRANSPARENT);
            shadowToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            colorToolButton.setBackgroundColor(Color.TRANSPARENT);
            colorToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            opacityToolButton.setBackgroundColor(Color.TRANSPARENT);
            opacityToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            fontToolButton.setBackgroundColor(Color.TRANSPARENT);
            fontToolButton.setColorFilter(Color.TRANSPARENT);
            alignmentToolButton.setBackgroundColor(Color.TRANSPARENT);
            alignmentToolButton.setColorFilter(getResources().getColor(R.color.sel_color));
            letterSpacingButton.setColorFilter(Color.TRANSPARENT);
            lineSpacingButton.setColorFilter(Color.TRANSPARENT);
            seekbarLayout.setVisibility(View.INVISIBLE);
            seekbarLayout1.setVisibility(View.INVISIBLE);
            relativeSeekbar.setVisibility(View.INVISIBLE);
            shadowSeek.setVisibility(View.INVISIBLE);
            fontTestScroll.setVisibility(View.INVISIBLE);
            shadowColorTestScroll.setVisibility(View.INVISIBLE);
            colorTestScroll.setVisibility(View.INVISIBLE);
            opacitySeek.setVisibility(View.INVISIBLE);
            imageColorScroll.setVisibility(View.INVISIBLE);
            filterSeekBar.setVisibility(View.INVISIBLE);
            qStickersButton.setColorFilter(Color.TRANSPARENT);
            seekbarLayout.setVisibility(View.INVISIBLE);
            sticker1ColorScroll.setVisibility(View.INVISIBLE);
            quotoText.setTextColor(getResources().getColor(R.color.unsel_color));
            formatAlignmentLayout.setVisibility(View.VISIBLE);

        });
        colorToolButton.setOnClickListener(view -> {
            // The colour, opacity, font and shadow tools do nothing until a text is selected.
            if (activeText == null) {
                return;
            }
            if(selectedColorButton != null)
                selectedColorButton.setBackgroundResource(0);
            textEditingLayout.setVisibility(View.VISIBLE);
            textEditingLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up));
            alignmentLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            colorLabel.setTextColor(getResources().getColor(R.color.sel_color));
            fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            opacityLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            shadowLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            text6Label.setTextColor(getResources().getColor(R.color.unsel_color));
            text8Label.setTextColor(getResources().getColor(R.color.unsel_color));

            stickerColorScroll.setVisibility(View.INVISIBLE);
            shadowToolButton.setBackgroundColor(Color.TRANSPARENT);
            shadowToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            alignmentToolButton.setBackgroundColor(Color.TRANSPARENT);
            alignmentToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            opacityToolButton.setBackgroundColor(Color.TRANSPARENT);
            opacityToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            fontToolButton.setBackgroundColor(Color.TRANSPARENT);
            fontToolButton.setColorFilter(Color.TRANSPARENT);

            colorToolButton.setColorFilter(getResources().getColor(R.color.sel_color));
            colorToolButton.setBackgroundColor(Color.TRANSPARENT);
            letterSpacingButton.setColorFilter(Color.TRANSPARENT);
            lineSpacingButton.setColorFilter(Color.TRANSPARENT);

            seekbarLayout1.setVisibility(View.INVISIBLE);
            relativeSeekbar.setVisibility(View.INVISIBLE);
            shadowSeek.setVisibility(View.INVISIBLE);
            fontTestScroll.setVisibility(View.INVISIBLE);
            shadowColorTestScroll.setVisibility(View.INVISIBLE);
            formatAlignmentLayout.setVisibility(View.INVISIBLE);
            opacitySeek.setVisibility(View.INVISIBLE);
            seekbarLayout.setVisibility(View.INVISIBLE);
            imageColorScroll.setVisibility(View.INVISIBLE);
            filterSeekBar.setVisibility(View.INVISIBLE);
            qStickersButton.setColorFilter(Color.TRANSPARENT);
            seekbarLayout.setVisibility(View.INVISIBLE);
            sticker1ColorScroll.setVisibility(View.INVISIBLE);
            quotoText.setTextColor(getResources().getColor(R.color.unsel_color));
            // The colour strip for the text is shown last, after every other tool panel has been
            // hidden.
            colorTestScroll.setVisibility(View.VISIBLE);
        });
        // The opacity tool starts in the unselected colour, matching the state it is reset to when
        // another tool is picked.
        opacityToolButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        opacityLabel.setTextColor(getResources().getColor(R.color.unsel_color));
        opacityToolButton.setOnClickListener(view -> {
            if (activeText == null) {
                return;
            }
            textEditingLayout.setVisibility(View.VISIBLE);
            textEditingLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up));
            colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            alignmentLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            shadowLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            text6Label.setTextColor(getResources().getColor(R.color.unsel_color));
            text8Label.setTextColor(getResources().getColor(R.color.unsel_color));

            shadowToolButton.setBackgroundColor(Color.TRANSPARENT);
            shadowToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            alignmentToolButton.setBackgroundColor(Color.TRANSPARENT);
            alignmentToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            colorToolButton.setBackgroundColor(Color.TRANSPARENT);
            colorToolButton.setColorFilter(Color.TRANSPARENT);
            opacityToolButton.setBackgroundColor(Color.TRANSPARENT);
            opacityToolButton.setColorFilter(getResources().getColor(R.color.sel_color));
            opacityLabel.setTextColor(getResources().getColor(R.color.sel_color));
            fontToolButton.setBackgroundColor(Color.TRANSPARENT);
            fontToolButton.setColorFilter(Color.TRANSPARENT);
            letterSpacingButton.setColorFilter(Color.TRANSPARENT);
            lineSpacingButton.setColorFilter(Color.TRANSPARENT);

            stickerColorScroll.setVisibility(View.INVISIBLE);
            seekbarLayout1.setVisibility(View.INVISIBLE);
            shadowSeek.setVisibility(View.INVISIBLE);
            shadowColorTestScroll.setVisibility(View.INVISIBLE);
            colorTestScroll.setVisibility(View.INVISIBLE);
            formatAlignmentLayout.setVisibility(View.INVISIBLE);
            fontTestScroll.setVisibility(View.INVISIBLE);
            seekbarLayout.setVisibility(View.INVISIBLE);
            imageColorScroll.setVisibility(View.INVISIBLE);
            filterSeekBar.setVisibility(View.INVISIBLE);
            seekbarLayout.setVisibility(View.INVISIBLE);
            sticker1ColorScroll.setVisibility(View.INVISIBLE);
            // The size bar sits in relativeSeekbar, so both must be visible for it to show.
            relativeSeekbar.setVisibility(View.VISIBLE);
            opacitySeek.setVisibility(View.VISIBLE);

        });
        fontToolButton.setOnClickListener(view -> {
            if (activeText == null) {
                return;
            }
            textEditingLayout.setVisibility(View.VISIBLE);
            textEditingLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up));
            fontLabel.setTextColor(getResources().getColor(R.color.sel_color));
            colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            opacityLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            alignmentLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            shadowLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            text6Label.setTextColor(getResources().getColor(R.color.unsel_color));
            text8Label.setTextColor(getResources().getColor(R.color.unsel_color));
            shadowToolButton.setBackgroundColor(Color.TRANSPARENT);
            shadowToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            alignmentToolButton.setBackgroundColor(Color.TRANSPARENT);
            alignmentToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            colorToolButton.setBackgroundColor(Color.TRANSPARENT);
            colorToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            opacityToolButton.setBackgroundColor(Color.TRANSPARENT);
            opacityToolButton.setColorFilter(Color.TRANSPARENT);
            fontToolButton.setBackgroundColor(Color.TRANSPARENT);
            letterSpacingButton.setColorFilter(Color.TRANSPARENT);
            lineSpacingButton.setColorFilter(Color.TRANSPARENT);
            fontToolButton.setColorFilter(getResources().getColor(R.color.sel_color));
            seekbarLayout1.setVisibility(View.INVISIBLE);
            relativeSeekbar.setVisibility(View.INVISIBLE);
            shadowSeek.setVisibility(View.INVISIBLE);
            shadowColorTestScroll.setVisibility(View.INVISIBLE);
            colorTestScroll.setVisibility(View.INVISIBLE);
            formatAlignmentLayout.setVisibility(View.INVISIBLE);
            opacitySeek.setVisibility(View.INVISIBLE);
            stickerColorScroll.setVisibility(View.INVISIBLE);
            seekbarLayout.setVisibility(View.INVISIBLE);
            filterSeekBar.setVisibility(View.INVISIBLE);
            sticker1ColorScroll.setVisibility(View.INVISIBLE);
            // The font strip is the only panel left visible by the font tool.
            fontTestScroll.setVisibility(View.VISIBLE);
            imageColorScroll.setVisibility(View.INVISIBLE);
            filterSeekBar.setVisibility(View.INVISIBLE);


        });

        shadowSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for every change in progress, including changes set from code. While
                // no text is selected, each step shows the toast and nothing is applied.
                if (activeText == null) {
                    Toast.makeText(Imageffect.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // shadowWidth and shadowColor are both held in fields and always passed together.
                // Whichever one changes last is combined with the other's stored value.
                shadowWidth = progress;
                System.out.println(progress);
                activeText.setShadowAndColor(shadowColor, shadowWidth);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        opacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (activeText == null) {
                    Toast.makeText(Imageffect.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This bar drives the active text's size: the raw progress value is passed
                // straight to setTextSize and kept in defaultTextSize.
                defaultTextSize = progress;
                System.out.println(progress);
                activeText.setTextSize(defaultTextSize);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the bar snaps to the last size actually applied. When no text is
                // active, the progress listener returns before updating defaultTextSize, so the
                // bar jumps back to the previous value.
                seekBar.setProgress(defaultTextSize);
            }
        });

        shadowToolButton.setOnClickListener(view -> {
            if (activeText == null) {
                return;
            }
            textEditingLayout.setVisibility(View.VISIBLE);
            textEditingLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up));
            colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            opacityLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            alignmentLabel.setTextColor(getResources().getColor(R.color.unsel_color));
            text6Label.setTextColor(getResources().getColor(R.color.unsel_color));
            text8Label.setTextColor(getResources().getColor(R.color.unsel_color));
            fontToolButton.setBackgroundColor(Color.TRANSPARENT);
            fontToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            opacityToolButton.setBackgroundColor(Color.TRANSPARENT);
            opacityToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            colorToolButton.setBackgroundColor(Color.TRANSPARENT);
            colorToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            alignmentToolButton.setBackgroundColor(Color.TRANSPARENT);
            alignmentToolButton.setColorFilter(Color.parseColor("#00ffffff"));
            shadowToolButton.setBackgroundColor(Color.TRANSPARENT);
            letterSpacingButton.setColorFilter(Color.TRANSPARENT);
            lineSpacingButton.setColorFilter(Color.TRANSPARENT);
            shadowToolButton.setColorFilter(getResources().getColor(R.color.sel_color));
            shadowLabel.setTextColor(getResources().getColor(R.color.sel_color));
            stickerColorScroll.setVisibility(View.INVISIBLE);
            relativeSeekbar.setVisibility(View.INVISIBLE);
            colorTestScroll.setVisibility(View.INVISIBLE);
            fontTestScroll.setVisibility(View.INVISIBLE);
            formatAlignmentLayout.setVisibility(View.INVISIBLE);
            opacitySeek.setVisibility(View.INVISIBLE);
            seekbarLayout.setVisibility(View.INVISIBLE);
            imageColorScroll.setVisibility(View.INVISIBLE);
            filterSeekBar.setVisibility(View.INVISIBLE);
            // The shadow tool shows both its colour strip and its width bar, inside
            // seekbarLayout1.
            shadowColorTestScroll.setVisibility(View.VISIBLE);
            shadowSeek.setVisibility(View.VISIBLE);
            seekbarLayout1.setVisibility(View.VISIBLE);
        });

        alignRightButton = (ImageButton) findViewById(R.id.right_align);
        alignLeftButton = (ImageButton) findViewById(R.id.leftAlign);
        alignCenterButton = (ImageButton) findViewById(R.id.center_align);
        boldButton = (ImageButton) findViewById(R.id.bold);
        underlineButton = (ImageButton) findViewById(R.id.underline);
        alignRightButton.setOnClickListener((View view) -> {
            apply_format(view);
            alignRightButton.setColorFilter(getResources().getColor(R.color.sel_color));
            alignLeftButton.setColorFilter(Color.TRANSPARENT);
            alignCenterButton.setColorFilter(Color.TRANSPARENT);
            alignLeftButton.setColorFilter(Color.TRANSPARENT);
            alignCenterButton.setBackgroundColor(Color.TRANSPARENT);
            // Alignment codes passed to the text sticker are 1 for left, 2 for centre and 3 for
            // right, as refreshTextStyleButtons reads them.
            if (activeText != null)
                activeText.setAllignmentIntValue(3);

        });
        alignLeftButton.setOnClickListener((View view) -> {
            apply_format(view);
            alignLeftButton.setColorFilter(getResources().getColor(R.color.sel_color));
            alignRightButton.setColorFilter(Color.TRANSPARENT);
            alignCenterButton.setColorFilter(Color.TRANSPARENT);
            if (activeText != null)
                activeText.setAllignmentIntValue(1);
        });
        alignCenterButton.setOnClickListener((View view) -> {
            apply_format(view);
            alignCenterButton.setColorFilter(getResources().getColor(R.color.sel_color));
            alignRightButton.setColorFilter(Color.TRANSPARENT);
            alignRightButton.setColorFilter(Color.TRANSPARENT);
            alignLeftButton.setColorFilter(Color.TRANSPARENT);
            if (activeText != null)
                activeText.setAllignmentIntValue(2);

        });
        // Bold goes through apply_format, and the underline highlight is cleared so only one style
        // button shows as selected.
        boldButton.setOnClickListener((View view) -> {
            apply_format(view);
            boldButton.setColorFilter(getResources().getColor(R.color.sel_color));
            underlineButton.setColorFilter(Color.TRANSPARENT);
        });
        underlineButton.setOnClickListener((View view) -> {
            // underlineEnabled starts false, so the first branch goes through apply_format. The
            // other branch calls activeText directly and needs a selected text.
            if (!underlineEnabled) {
                apply_format(view);
            } else if (underlineEnabled) {
                // Strike-through is toggled on the selected text instead of going through
                // apply_format.
                activeText.toggleStrikeThrough();
            }
            underlineButton.setColorFilter(getResources().getColor(R.color.sel_color));
            boldButton.setColorFilter(Color.TRANSPARENT);
        });

        applyButtonTypefaces();
        setupSpacingTabs();
        // A maximum of 255 matches the 0–255 alpha range used in the listener, so progress 0 means
        // a fully opaque background.
        filterSeekBar.setMax(255);
        filterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Higher progress makes the background more transparent, down to a minimum alpha
                imageAlpha = 255 - progress;
                // Higher progress lowers the background alpha, but never below 48 out of 255.
                // Progress 100 gives 155; progress 230 would give 25 and is raised to 48.
                // setAlpha(int) on an ImageView sets the image alpha on a 0–255 scale, not the
                // view's 0–1 alpha.
                if (imageAlpha < 48) {
                    imageAlpha = 48;
                }
                backgroundView.getColorFilter();
                System.out.println("########################## Seekbar changed!! >10 : " + imageAlpha);
                backgroundView.setAlpha(imageAlpha);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // When launched with the extra "activity" equal to 1, the editor starts with the quote
        // from "selectedquote" already placed as text. Any other value, or no extra (default 0),
        // starts without a text.
        if (getIntent().getIntExtra("activity", 0) == 1) {
            selectedQuote = getIntent().getStringExtra("selectedquote");
            addTextSticker(selectedQuote);
            lastItemType = "SelectedQuote";
            quotesButton.setColorFilter(getResources().getColor(R.color.sel_color));
            newStickerText.setTextColor(getResources().getColor(R.color.sel_color));
        }

        // Both fields open the same "Quotopic" file, and the platform
        // caches one instance per name, so preferences and preferences2 are the same object. apply
        // and commit on an editor with no changes write nothing new.
        preferences = getSharedPreferences("Quotopic", MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
        editor.commit();
        preferences2 = getSharedPreferences("Quotopic", MODE_PRIVATE);
        editor2 = preferences2.edit();
        editor2.apply();
        editor2.commit();
    }


    Bitmap thumbnailBitmap;
    /**
     * Boolean.parseBoolean(null) returns false, so this starts false until the storage permission
     * result arrives.
     */
    boolean permissionGranted = Boolean.parseBoolean(null);

    int selectedColor = Color.RED;

    static ImageButton fontAlignButton;


    /**
     * Recycling frees each bitmap's pixel memory right away. A recycled bitmap can no longer be
     * drawn, so each field is also set to null to stop later use.
     */
    @Override
    protected void onDestroy() {
        runGarbageCollection();

        if (croppedBitmap != null) {
            croppedBitmap.recycle();
            croppedBitmap = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (thumbnailBitmap != null) {
            thumbnailBitmap.recycle();
            thumbnailBitmap = null;
        }
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }

        if (finalBitmap != null) {
            finalBitmap.recycle();
            finalBitmap = null;
        }
        // The worker thread is interrupted before the activity is torn down, so it does not
        // outlive the screen.
        waitThread.interrupt();
        if (scrollNudgeTimer != null) scrollNudgeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 51) { // External storage write permission
            // Only the first result is checked. An empty array, as delivered when the request is
            // cancelled, leaves permissionGranted unchanged.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Environment.getExternalStorageDirectory().canWrite();
                permissionGranted = true;
            }
        }
    }

    @Override
    public void onResume() {
        // Reset on every return to this screen, including the first start, before the superclass
        // call.
        InstantQuotesApp.fullAdShown = false;

        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }



    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * Click handler for the six tab buttons. Every branch follows the same order. It works out a
     * button width, toggles its own strip using that strip's flag, then empties the other strips
     * and sets their flags back to true. Without that reset, a strip emptied from another tab
     * would take two taps to reopen.
     */
    public void oncliclk(View view) {
        int i1 = view.getId();

        if (i1 == R.id.mn2) {
            ImageButton emojiTabButton = (ImageButton) findViewById(R.id.mn2);
            int emojiTabButtonWidth = screenWidth;
            // Wide screens get seven buttons per visible row and others get four. For example, 1440
            // gives 205 and 1080 gives 270.
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            // The flag is cleared before the 22 buttons are built. The other tabs clear theirs
            // after building.
            if (layout2Empty) {
                layout2Empty = false;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);


                params.width = emojiTabButtonWidth;

                layout2.setOrientation(LinearLayout.HORIZONTAL);

                ImageButton[] btn = new ImageButton[22];

                for (int i = 0; i < 22; i++) {
                    btn[i] = new ImageButton(this);
                    // In this strip, the button shows "text_0"+i and adds "text_"+i. For i = 10
                    // the icon name is "text_010". getIdentifier returns 0 for a missing name, and
                    // setImageResource(0) shows no image.
                    int actionId = getResources().getIdentifier("text_0" + i, "drawable", getPackageName());
                    int w = getResources().getIdentifier("text_" + i, "drawable", getPackageName());
                    btn[i].setImageResource(actionId);
                    btn[i].setLayoutParams(params);
                    btn[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    btn[i].setBackgroundColor(Color.TRANSPARENT);
                    // Tag and id are the index, so every strip reuses ids 0 to n-1.
                    btn[i].setTag(i);
                    btn[i].setId(i);

                    final int finalW = w;
                    btn[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addImageSticker(finalW);
                            panelScroll.setVisibility(View.VISIBLE);
                        }
                    });
                    layout2.addView(btn[i]);
                }
                // Each strip scrolls colorPanel to its own fixed x offset (110, 300, 540 and 800).
                // The mn6 and mn7 tabs bring their strip into view with requestChildFocus instead.
                colorPanel.scrollTo(110, 0);
            } else {
                // A second tap closes the strip. It hides panelScroll and, when a sticker layer
                // exists, hides its control items.
                if (!layout2Empty) {

                    layout2Empty = true;
                    layout2.removeAllViews();
                    runGarbageCollection();
                    panelScroll.setVisibility(View.INVISIBLE);

                    if (stickerLayer != null)
                        stickerLayer.setControlItemsHidden1(true);
                }
            }
            // The other strips are emptied only if they have children, so runGarbageCollection
            // runs only when something was removed.
            if (layout3.getChildCount() > 0) {
                layout3.removeAllViews();
                layout3Empty = true;
                runGarbageCollection();
            }
            if (layout4.getChildCount() > 0) {
                layout4.removeAllViews();
                layout4Empty = true;
                runGarbageCollection();
            }
            if (layout5.getChildCount() > 0) {
                layout5.removeAllViews();
                layout5Empty = true;
                runGarbageCollection();
            }
            if (layout6.getChildCount() > 0) {
                layout6.removeAllViews();
                layout6Empty = true;
                runGarbageCollection();
            }
            if (layout7.getChildCount() > 0) {
                layout7.removeAllViews();
                layout7Empty = true;
                runGarbageCollection();
            }
        } else if (i1 == R.id.mn3) {

            ImageButton emojiTabButton = (ImageButton) findViewById(R.id.mn3);
            int emojiTabButtonWidth = screenWidth;
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            if (layout3Empty) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.width = emojiTabButtonWidth;

                layout3.setOrientation(LinearLayout.HORIZONTAL);

                ImageButton[] btn = new ImageButton[31];
                for (int i = 0; i < 31; i++) {
                    btn[i] = new ImageButton(this);
                    // From this strip on, the naming is reversed compared with mn2. The button
                    // shows the longer name ("li"+i) and the sticker uses the shorter one ("l"+i).
                    int actionId = getResources().getIdentifier("l" + i, "drawable", getPackageName());
                    int w = getResources().getIdentifier("li" + i, "drawable", getPackageName());
                    btn[i].setImageResource(w);
                    btn[i].setLayoutParams(params);
                    btn[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    btn[i].setBackgroundColor(Color.TRANSPARENT);
                    btn[i].setTag(i);
                    btn[i].setId(i);

                    final int finalActionId = actionId;
                    btn[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addImageSticker(finalActionId);
                            panelScroll.setVisibility(View.VISIBLE);
                        }
                    });
                    layout3.addView(btn[i]);
                    // The same transition object is attached to layout3, layout5, layout6 and
                    // layout7. layout2 and layout4 never get one.
                    layout3.setLayoutTransition(appearTransition);
                }
                layout3Empty = false;
                colorPanel.scrollTo(300, 0);
            } else {
                if (!layout3Empty) {
                    panelScroll.setVisibility(View.INVISIBLE);
                    if (stickerLayer != null)
                        stickerLayer.setControlItemsHidden1(true);
                    layout3Empty = true;
                    layout3.removeAllViews();
                    runGarbageCollection();
                }
            }
            if (layout2.getChildCount() > 0) {
                layout2.removeAllViews();
                layout2Empty = true;
                runGarbageCollection();
            }

            // This check is on null, not on child count. layout4 is therefore emptied, its
            // flag reset and runGarbageCollection called on every mn3 tap, even when the strip is
            // already empty.
            if (layout4 != null) {
                layout4.removeAllViews();
                layout4Empty = true;
                runGarbageCollection();
            }

            if (layout5.getChildCount() > 0) {
                layout5.removeAllViews();
                layout5Empty = true;
                runGarbageCollection();
            }
            if (layout6.getChildCount() > 0) {
                layout6.removeAllViews();
                layout6Empty = true;
                runGarbageCollection();
            }

            if (layout7.getChildCount() > 0) {
                layout7.removeAllViews();
                layout7Empty = true;
                runGarbageCollection();
            }

        } else if (i1 == R.id.mn4) {
            ImageButton emojiTabButton = (ImageButton) findViewById(R.id.mn4);
            int emojiTabButtonWidth = screenWidth;
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            if (layout4Empty) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params.width = emojiTabButtonWidth;

                layout4.setOrientation(LinearLayout.HORIZONTAL);
                ImageButton[] btn = new ImageButton[24];
                for (int i = 0; i < 24; i++) {
                    btn[i] = new ImageButton(this);
                    int actionId = getResources().getIdentifier("lv" + i, "drawable", getPackageName());
                    int w = getResources().getIdentifier("lvi" + i, "drawable", getPackageName());
                    btn[i].setImageResource(w);
                    btn[i].setLayoutParams(params);
                    btn[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    btn[i].setBackgroundColor(Color.TRANSPARENT);
                    btn[i].setTag(i);
                    btn[i].setId(i);

                    final int finalActionId = actionId;
                    btn[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addImageSticker(finalActionId);
                            panelScroll.setVisibility(View.VISIBLE);

                        }
                    });
                    layout4.addView(btn[i]);
                }
                // Set only after all 24 buttons are added, so a failure partway through leaves the
                // strip marked as empty.
                layout4Empty = false;
                int buttonX = emojiTabButton.getLeft();
                int centerX = this.screenWidth / 2;
                int horizontalOffset = emojiTabButton.getWidth() / 2;
                colorPanel.scrollTo(540, 0);


            } else {
                if (!layout4Empty) {
                    panelScroll.setVisibility(View.INVISIBLE);
                    if (stickerLayer != null)
                        stickerLayer.setControlItemsHidden1(true);
                    layout4Empty = true;
                    layout4.removeAllViews();
                    runGarbageCollection();
                }
            }
            if (layout2.getChildCount() > 0) {
                layout2.removeAllViews();
                layout2Empty = true;
                runGarbageCollection();
            }

            if (layout3.getChildCount() > 0) {
                layout3.removeAllViews();
                layout3Empty = true;
                runGarbageCollection();
            }


            if (layout5.getChildCount() > 0) {
                layout5.removeAllViews();
                layout5Empty = true;
                runGarbageCollection();
            }
            if (layout6.getChildCount() > 0) {
                layout6.removeAllViews();
                layout6Empty = true;
                runGarbageCollection();
            }

            if (layout7.getChildCount() > 0) {
                layout7.removeAllViews();
                layout7Empty = true;
                runGarbageCollection();
            }
        } else if (i1 == R.id.mn5) {
            ImageButton emojiTabButton = (ImageButton) findViewById(R.id.mn5);
            int emojiTabButtonWidth = screenWidth;
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            if (layout5Empty) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);


                params.width = emojiTabButtonWidth;
                layout5.setOrientation(LinearLayout.HORIZONTAL);

                ImageButton[] btn = new ImageButton[19];
                for (int i = 0; i < 19; i++) {
                    btn[i] = new ImageButton(this);
                    int actionId = getResources().getIdentifier("s" + i, "drawable", getPackageName());
                    int w = getResources().getIdentifier("si" + i, "drawable", getPackageName());
                    btn[i].setImageResource(w);
                    btn[i].setLayoutParams(params);
                    btn[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    btn[i].setBackgroundColor(Color.TRANSPARENT);
                    btn[i].setTag(i);
                    btn[i].setId(i);

                    final int finalActionId = actionId;
                    btn[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addImageSticker(finalActionId);
                            panelScroll.setVisibility(View.VISIBLE);

                        }
                    });
                    layout5.addView(btn[i]);
                    layout5.setLayoutTransition(appearTransition);
                }
                layout5Empty = false;
                colorPanel.scrollTo(800, 0);

            } else {
                if (!layout5Empty) {
                    panelScroll.setVisibility(View.INVISIBLE);
                    if (stickerLayer != null)
                        stickerLayer.setControlItemsHidden1(true);
                    layout5Empty = true;
                    layout5.removeAllViews();
                    runGarbageCollection();
                }
            }
            if (layout2.getChildCount() > 0) {
                layout2.removeAllViews();
                layout2Empty = true;
                runGarbageCollection();
            }

            if (layout3.getChildCount() > 0) {
                layout3.removeAllViews();
                layout3Empty = true;
                runGarbageCollection();
            }
            if (layout4.getChildCount() > 0) {
                layout4.removeAllViews();

                layout4Empty = true;
                runGarbageCollection();
            }

            if (layout6.getChildCount() > 0) {
                layout6.removeAllViews();
                layout6Empty = true;
                runGarbageCollection();
            }

            if (layout7.getChildCount() > 0) {
                layout7.removeAllViews();
                layout7Empty = true;
                runGarbageCollection();
            }


        } else if (i1 == R.id.mn6) {
            ImageButton emojiTabButton = (ImageButton) findViewById(R.id.mn6);
            int emojiTabButtonWidth = screenWidth;
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            if (layout6Empty) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.width = emojiTabButtonWidth;

                layout6.setOrientation(LinearLayout.HORIZONTAL);
                int firstArrayLength = 26;
                ImageButton[] btn = new ImageButton[firstArrayLength];

                for (int i = 0; i < firstArrayLength; i++) {
                    btn[i] = new ImageButton(this);
                    int actionId = getResources().getIdentifier("su" + i, "drawable", getPackageName());
                    int w = getResources().getIdentifier("sui_" + i, "drawable", getPackageName());
                    btn[i].setImageResource(w);
                    btn[i].setLayoutParams(params);
                    btn[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    btn[i].setBackgroundColor(Color.TRANSPARENT);
                    btn[i].setTag(i);
                    btn[i].setId(i);

                    final int finalActionId = actionId;
                    btn[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addImageSticker(finalActionId);
                            panelScroll.setVisibility(View.VISIBLE);

                        }
                    });
                    layout6.addView(btn[i]);
                    layout6.setLayoutTransition(appearTransition);
                }
                layout6Empty = false;
                // Asks the tab row's parent to scroll layout6 into view, in place of a fixed
                // scrollTo offset.
                emojiTabButton.getParent().requestChildFocus(layout6, layout6);
            } else {
                if (!layout6Empty) {
                    panelScroll.setVisibility(View.INVISIBLE);
                    if (stickerLayer != null)
                        stickerLayer.setControlItemsHidden1(true);
                    layout6Empty = true;
                    layout6.removeAllViews();
                    runGarbageCollection();

                }
            }
            if (layout2.getChildCount() > 0) {
                layout2.removeAllViews();
                layout2Empty = true;
                runGarbageCollection();
            }
            if (layout3.getChildCount() > 0) {
                layout3.removeAllViews();
                layout3Empty = true;
                runGarbageCollection();
            }
            if (layout4.getChildCount() > 0) {
                layout4.removeAllViews();
                layout4Empty = true;
                runGarbageCollection();
            }
            if (layout5.getChildCount() > 0) {
                layout5.removeAllViews();
                layout5Empty = true;
                runGarbageCollection();
            }

            if (layout7.getChildCount() > 0) {
                layout7.removeAllViews();
                layout7Empty = true;
                runGarbageCollection();
            }
        } else if (i1 == R.id.mn7) {
            ImageButton emojiTabButton = (ImageButton) findViewById(R.id.mn7);
            int emojiTabButtonWidth = screenWidth;
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            if (layout7Empty) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.width = (emojiTabButtonWidth);
                layout7.setOrientation(LinearLayout.HORIZONTAL);

                ImageButton[] btn = new ImageButton[27];
                for (int i = 0; i < 27; i++) {
                    btn[i] = new ImageButton(this);
                    int actionId = getResources().getIdentifier("t" + i, "drawable", getPackageName());
                    int w = getResources().getIdentifier("ti" + i, "drawable", getPackageName());
                    btn[i].setImageResource(w);
                    btn[i].setLayoutParams(params);
                    btn[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    btn[i].setBackgroundColor(Color.TRANSPARENT);
                    btn[i].setTag(i);
                    btn[i].setId(i);

                    final int finalActionId = actionId;
                    btn[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addImageSticker(finalActionId);
                            panelScroll.setVisibility(View.VISIBLE);

                        }
                    });
                    layout7.addView(btn[i]);
                    layout7.setLayoutTransition(appearTransition);
                }
                layout7Empty = false;
                emojiTabButton.getParent().requestChildFocus(layout7, layout7);
            } else {
                // This branch sets the flag to true after clearing the strip. Every other tab sets
                // it before clearing.
                if (!layout7Empty) {
                    panelScroll.setVisibility(View.INVISIBLE);
                    if (stickerLayer != null)
                        stickerLayer.setControlItemsHidden1(true);
                    layout7.removeAllViews();
                    runGarbageCollection();
                    layout7Empty = true;
                }
            }
            // All five other strips are checked for null, not child count. Each is emptied and its
            // flag reset on every mn7 tap, with one runGarbageCollection call per strip.
            // layout7 is not included because it belongs to this tab.
            if (layout2 != null) {
                layout2.removeAllViews();
                layout2Empty = true;
                runGarbageCollection();
            }
            if (layout3 != null) {
                layout3.removeAllViews();
                layout3Empty = true;
                runGarbageCollection();
            }
            if (layout4 != null) {
                layout4.removeAllViews();
                layout4Empty = true;
                runGarbageCollection();
            }
            if (layout5 != null) {
                layout5.removeAllViews();
                layout5Empty = true;
                runGarbageCollection();
            }

            if (layout6 != null) {
                layout6.removeAllViews();
                layout6Empty = true;
                runGarbageCollection();
            }
        }
    }

    /**
     * Only dialogId 0 is handled, and other ids are ignored. The picked color is stored, then
     * applied to the sticker layer or to the active text depending on lastItemType.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        if (dialogId == 0) {
            selectedColor = color;
            // All eight ARGB hex digits, leading zeros kept: Color.RED (0xFFFF0000) becomes
            // "#FFFF0000" and 0x059C6868 "#059C6868", which parseColor reads as #AARRGGBB.
            String colorHex = String.format("#%08X", color);
            System.out.println("@@@@@@@@@@@@@@@@" + colorHex);
            // The palette that opened the picker set lastItemType: "Sticker" for the sticker
            // palette, "Text" for the text palette.
            if (lastItemType.equals("Sticker")) {
                // MULTIPLY tints the sticker image. White areas take the picked color, black areas
                // stay black, and transparent pixels stay transparent.
                stickerLayer.setImageColorFilter(Color.parseColor(colorHex), PorterDuff.Mode.MULTIPLY);
            } else {
                setupColorToolClick();
                activeText.setTextColor(Color.parseColor(colorHex));
            }
        }
    }


    /**
     * Returns every text tool button and label to the unselected look. All the static view fields
     * must already be bound before this runs.
     */
    public void resetToolSelection() {
        // setColorFilter(int) uses SRC_ATOP. With color 0, which is fully transparent, the icon is
        // drawn untinted.
        boldButton.setColorFilter(0);
        changeColorButton.setColorFilter(0);
        fontAlignmentButton.setColorFilter(0);
        fontTabButton.setColorFilter(0);
        alignTabButton.setColorFilter(0);

        // Background color 0 is transparent, clearing any selected-state highlight.
        alignLeftButton.setBackgroundColor(0);
        alignRightButton.setBackgroundColor(0);
        alignCenterButton.setBackgroundColor(0);
        underlineButton.setBackgroundColor(0);
        lineSpacingButton.setBackgroundColor(0);
        letterSpacingButton.setColorFilter(0);
        actionButton.setColorFilter(0);

        labelSticker.setTextColor(getResources().getColor(R.color.unsel_color));
        fontSizeTabLabel.setTextColor(getResources().getColor(R.color.unsel_color));
        labelFont.setTextColor(getResources().getColor(R.color.unsel_color));
        labelAlign.setTextColor(getResources().getColor(R.color.unsel_color));
        labelShape.setTextColor(getResources().getColor(R.color.unsel_color));
        labelBackground.setTextColor(getResources().getColor(R.color.unsel_color));
        labelOutline.setTextColor(getResources().getColor(R.color.unsel_color));
        labelGlow.setTextColor(getResources().getColor(R.color.unsel_color));

        alignLeftButton.setBackgroundColor(0);
        alignRightButton.setBackgroundColor(0);
        alignCenterButton.setBackgroundColor(0);
        underlineButton.setBackgroundColor(0);
        lineSpacingButton.setBackgroundColor(0);
        // After the reset, center alignment is the one button left tinted with the selected color.
        // Calls after this point leave its tint alone, so it stays marked as the default choice.
        alignCenterButton.setColorFilter(getResources().getColor(R.color.sel_color));

        alignLeftButton.setColorFilter(0);
        alignLeftButton.setColorFilter(0);
        underlineButton.setColorFilter(0);
        lineSpacingButton.setColorFilter(0);
        alignRightButton.setColorFilter(0);
    }


    private static final String APP_DIR = "Instant_quotes";
    /**
     * These views are static, so they refer to whatever view the last assignment set, shared by
     * every instance of this activity.
     */
    static HorizontalScrollView toolScroll;
    Bitmap previewBitmap;
    RewardedAd fontFallbackAd;

    RewardedAd mRewardedVideoAd;

    /**
     * Both download tasks read this address when they run, so changing it affects whichever task
     * runs next.
     */
    String quotesJsonUrl = System.getProperty("promo.host") == null ? "https://www.files-host.example/data/gift.json"
            : "http://" + System.getProperty("promo.host") + "/data/gift.json"; // setting: this machine's file server

    /**
     * Exactly one of the three title labels is colored as selected, and its panel is the one
     * shown.
     */
    public void sticker_type_clicked(View v) {

        TextView txtview = (TextView) findViewById(R.id.title);
        TextView txtview1 = (TextView) findViewById(R.id.title1);
        TextView txtview2 = (TextView) findViewById(R.id.title2);

        switch (v.getId()) {

            case R.id.title:
                scrollCoordinate.setVisibility(View.VISIBLE);
                textStickersLayout.setVisibility(View.INVISIBLE);
                // Only this tab hides stickerGrid. The other two tabs leave its visibility as it was.
                stickerGrid.setVisibility(View.INVISIBLE);
                magicStickersLayout.setVisibility(View.INVISIBLE);

                txtview.setTextColor(getResources().getColor(R.color.sel_color));
                txtview1.setTextColor(getResources().getColor(R.color.unsel_color));
                txtview2.setTextColor(getResources().getColor(R.color.unsel_color));
                break;
            case R.id.title1:

                scrollCoordinate.setVisibility(View.INVISIBLE);
                textStickersLayout.setVisibility(View.INVISIBLE);
                txtview1.setTextColor(getResources().getColor(R.color.sel_color));
                txtview.setTextColor(getResources().getColor(R.color.unsel_color));
                txtview2.setTextColor(getResources().getColor(R.color.unsel_color));
                magicStickersLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.title2:
                scrollCoordinate.setVisibility(View.INVISIBLE);
                textStickersLayout.setVisibility(View.VISIBLE);
                txtview1.setTextColor(getResources().getColor(R.color.unsel_color));
                txtview.setTextColor(getResources().getColor(R.color.unsel_color));
                txtview2.setTextColor(getResources().getColor(R.color.sel_color));
                magicStickersLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.pickStickers:
                // PickSticker returns pickimage and selectedGrid to onActivityResult (request 3);
                // the panel closes as it does for a magic grid pick.
                stickerPickerLayout.setVisibility(View.INVISIBLE);
                startActivityForResult(new Intent(this, PickSticker.class), 3);
                break;
            default:
                break;

        }
    }

    public void openColorPicker() {
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(0)
                .setColor(selectedColor)
                .setShowAlphaSlider(true)
                .show(this);
    }


    public void saveToMediaStore(String bitmapPath, String fontName) {
        File savedFile = new File(bitmapPath);

        // If the file is missing and there is no connection, the method returns before anything is
        // inserted into MediaStore.
        if (!savedFile.exists()) {
            if (!isNetworkConnected()) {
                Toast.makeText(Imageffect.this, "Please Connect to Internet", Toast.LENGTH_SHORT).show();
                return;
            }
            // The font name and background file name are stored before prepareAndUploadImage is
            // called.
            pendingFontPath = fontName;
            backgroundPath = "image_1.png";
            prepareAndUploadImage();
        } else {
            onImageSaved(bitmapPath);
        }

        // This insert runs both when the file already exists and after prepareAndUploadImage has
        // been called.
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.TITLE, APP_DIR);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) // the media store refuses a _data path from Q on
            values.put(MediaStore.Images.Media.DATA, savedFile.getAbsolutePath());
        // Keeps a file Uri for later use. It is built from the path, not from the Uri that insert
        // returns.
        savedImageUri = Uri.fromFile(savedFile.getAbsoluteFile());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * These calls only ask the runtime to collect garbage. It may do nothing, so no code should
     * depend on memory being freed here.
     */
    public void runGarbageCollection()
    {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public Bitmap captureScreenshot() {
        Bitmap screenshot = null;
        try {

            RelativeLayout rootView = (RelativeLayout) findViewById(R.id.parentrootlayout);

            int childCount = rootView.getChildCount();
            int[] positions = new int[childCount];

            for (int i = 1; i <= childCount; i++) {

                if (rootView.getChildAt(i) instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) rootView.getChildAt(i);
                    // Hides each text sticker's controls so they do not appear in the captured
                    // image. They are not shown again in this method.
                    textSticker.setControlItemsHidden(true);
                }

            }

            // A white background is set before drawing so that transparent areas of the layout
            // come out white in the bitmap.
            rootView.setBackgroundColor(Color.WHITE);
            // Uses the measured size. If the root view has not been measured yet, width or height
            // is 0, createBitmap throws, the catch below logs it, and the method returns null.
            screenshot = Bitmap.createBitmap(rootView.getMeasuredWidth(), rootView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);
            rootView.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return screenshot;
    }

    public Bitmap captureImageView() {

        backgroundView.setDrawingCacheEnabled(true);
        // The cache bitmap is copied before the cache is turned off, because disabling the drawing
        // cache frees that bitmap. Its only later use is to size the output bitmap.
        Bitmap bm1 = Bitmap.createBitmap(backgroundView.getDrawingCache());
        backgroundView.setDrawingCacheEnabled(false);
        // The output takes the copy's size, and the view is then drawn afresh into it rather than
        // reusing the cached pixels.
        Bitmap bitmap = Bitmap.createBitmap(bm1.getWidth(), bm1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        backgroundView.draw(canvas);
        return bitmap;
    }

    class ColorAdapter extends BaseAdapter {
        Context context;
        ArrayList<Object> values;

        ColorAdapter(Context c) {
            context = c;
            values = new ArrayList<>();
        }

        public int getCount() {
            // The fixed count must equal the number of gradieant_ drawables. A larger value gives
            // identifier 0 for the extra cells.
            return 67;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView drawableView_1;
            ImageView imageview;
            View v = getLayoutInflater().inflate(R.layout.gridimagetextlist1, null);
            drawableView_1 = (ImageView) v.findViewById(R.id.imageView1);
            imageview = (ImageView) v.findViewById(R.id.lockimage);
            // Cells are a third of screenWidth, so a value of 900 gives 300 px squares.
            drawableView_1.getLayoutParams().width = screenWidth / 3;
            drawableView_1.getLayoutParams().height =  screenWidth / 3;
            imageview.getLayoutParams().width =screenWidth / 3;
            imageview.getLayoutParams().height =  screenWidth / 3;

            // Locked gradients show the lock icon until unlocked by a rewarded ad
            switch (position) {
                case 4:
                case 6:
                case 9:
                case 11:
                case 13:
                case 16:
                case 19:
                case 23:
                case 27:
                case 31:
                case 32:
                case 34:
                case 38:
                case 44:
                case 55:
                        // Preference keys use the 0-based position while drawables use position +
                        // 1. Position 4, for example, reads "gradient_4" and shows "gradieant_5".
                        // The match with "rewarded" ignores case, and a missing key counts as
                        // locked.
                        String value = preferences2.getString("gradient_" + position, null);
                        if (value != null && "rewarded".equalsIgnoreCase(value) ) {

                           imageview.setVisibility(View.GONE);
                        }else {
                            imageview.setVisibility(View.VISIBLE);
                        }


                    break;
                default:
                    imageview.setVisibility(View.GONE);
                    break;
            }

            // Drawables run from gradieant_1 to gradieant_67, matching getCount.
            int resourceId = getResources().getIdentifier("gradieant_" + (position+1), "drawable", getPackageName());
            Glide.with(Imageffect.this).load(resourceId).into(drawableView_1);


            drawableView_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gradientGrid.setVisibility(View.INVISIBLE);
                     backgroundMode = position + 1;
                    System.out.println("#@@##@###@@" + position);

                    int resourceId = getResources().getIdentifier("gradieant_" + (position + 1), "drawable", getPackageName());

                    // The view's background is set to white, and the color button highlight and
                    // seek bar are reset. This way no color selection stays shown once an image
                    // fills the view.
                    backgroundView.setBackgroundColor(Color.WHITE);
                    if (selectedColorButton != null) {
                        selectedColorButton.setBackgroundResource(0);
                    }

                    colorSeekBar.setProgress(0);
                    backgroundView.setImageResource(resourceId);
                    // Records that the current background comes from the gradient set rather than
                    // the "bg" set.
                    backgroundType= "gradient";
                    toolScroll.setVisibility(View.VISIBLE);
                    colorSeekBar.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.VISIBLE);
                    // Collection is requested after a new gradient drawable is loaded into the
                    // view.
                    runGarbageCollection();
                    toolButtonS.setColorFilter(getResources().getColor(R.color.unsel_color));
                    fontTabLabel.setTextColor(getResources().getColor(R.color.unsel_color));
               }
            });

            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    gradientIndex = position;
                    System.out.println("WEQGRTRWHGRTyhtyH position:"+position);
                    backgroundType = "gradient";
                    int resourceId;
                    // A locked position that has not been rewarded opens the unlock dialog and
                    // returns before any view changes. On every path that reaches setImageResource
                    // below, resourceId has therefore been assigned.
                    switch (position) {
                        case 4:
                        case 6:
                        case 9:
                        case 11:
                        case 13:
                        case 16:
                        case 19:
                        case 23:
                        case 27:
                        case 31:
                        case 32:
                        case 34:
                        case 38:
                        case 44:
                        case 55:

                            String value = preferences2.getString("gradient_" + position, null);
                            if (value != null && "rewarded".equalsIgnoreCase(value)) {

                                System.out.println("#@@##@###@@" + position);

                                  resourceId = getResources().getIdentifier("gradieant_" + (position + 1), "drawable", getPackageName());

                                backgroundView.setBackgroundColor(Color.WHITE);
                                if (selectedColorButton != null) {
                                    selectedColorButton.setBackgroundResource(0);
                                      }
                            }else {
                                showUnlockBackgroundDialog();
                                return;
                            }
                            break;

                        default:

                            System.out.println("#@@##@###@@" + position);

                            resourceId = getResources().getIdentifier("gradieant_" + (position + 1), "drawable", getPackageName());

                            backgroundView.setBackgroundColor(Color.WHITE);
                            if (selectedColorButton != null) {
                                selectedColorButton.setBackgroundResource(0);
                            }
                            break;
                    }





                    colorSeekBar.setProgress(0);
                    backgroundView.setImageResource(resourceId);
                    backgroundType = "gradient";
                    toolScroll.setVisibility(View.VISIBLE);
                    colorSeekBar.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.VISIBLE);
                    toolButtonS.setColorFilter(getResources().getColor(R.color.unsel_color));
                    fontTabLabel.setTextColor(getResources().getColor(R.color.unsel_color));

                }
            });


            return v;
        }
    }

    public class MagicGridAdapter extends BaseAdapter {
        Context context;

        int cellSize;
        int count;
        LayoutInflater inflater = null;

        public MagicGridAdapter(Context context, int cellSize, int count) {
            this.context = context;
            this.cellSize = cellSize;
            this.count = count;
        }

        public int getCount() {
            return 158;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // Recycled views are reused. Size and image are still applied on every call, because a
            // recycled cell may hold another position's picture.
            if (convertView == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gridimagetextlist, null);

            }

            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
            // Each cell is a quarter of cellSize, so a cellSize of 1080 gives 270 px images.
            holder.image.getLayoutParams().width = cellSize / 4;
            holder.image.getLayoutParams().height = cellSize / 4;
            // Drawables magic_1 to magic_158 match the fixed count returned by getCount, not the
            // count field.
            int resourceId = getResources().getIdentifier("magic_" + (position + 1), "drawable", getPackageName());
            Glide.with(context).load(resourceId).into(holder.image);

            return convertView;
        }

        public class ViewHolder {
            ImageView image;
        }
    }

    class BackgroundGridAdapter extends BaseAdapter {

        Context context;
        ArrayList<Object> values;

        BackgroundGridAdapter(Context c) {

            context = c;
            values = new ArrayList<>();
        }

        public int getCount() {

            // The fixed count must equal the number of bg_ drawables, 129.
            return 129;

        }

        public Object getItem(int position) {

            return position;

        }

        public long getItemId(int position) {

            return position;

        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            ImageView drawableView_1;
            ImageView imageview;
            View v = getLayoutInflater().inflate(R.layout.gridimagetextlist1, null);
            drawableView_1 = (ImageView) v.findViewById(R.id.imageView1);
            imageview = (ImageView) v.findViewById(R.id.lockimage);
            drawableView_1.getLayoutParams().width = screenWidth / 3;
            drawableView_1.getLayoutParams().height =  screenWidth / 3;
            imageview.getLayoutParams().width = screenWidth/ 3;
            imageview.getLayoutParams().height =  screenWidth/ 3;

            // Locked backgrounds show the lock icon until unlocked by a rewarded ad
            switch (position) {

                case 4:
                case 6:
                case 9:
                case 11:

                case 13:
                case 16:
                case 19:

                case 23:
                case 27:

                case 31:
                case 32:

                case 34:
                case 38:

                case 44:
                case 55:
                case 58:
                case 62:
                case 65:
                case 69:

                case 72:
                case 75:

                case 78:
                case 82:

                case 85:
                case 88:

                case 92:
                case 95:


                case 98:
                case 101:
                case 103:
                case 106:
                case 108:


                case 112:
                case 115:
                case 118:
                case 121:
                case 123:
                case 124:


                case 127:

                    String value = preferences.getString("bg_" + position, null);
                    if (value != null && "rewarded".equalsIgnoreCase(value) ) {

                        imageview.setVisibility(View.GONE);
                    }else {
                        imageview.setVisibility(View.VISIBLE);
                    }

                    break;

                default:

                    imageview.setVisibility(View.GONE);

                    break;
            }

            // Drawables run from bg_1 to bg_129, matching getCount.
            int resourceId = getResources().getIdentifier("bg_" + (position+1), "drawable", getPackageName());
            Glide.with(Imageffect.this).load(resourceId).into(drawableView_1);

            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    backgroundIndex = position;
                    backgroundType = "bg";
                    System.out.println("WEQGRTRWHGRTyhtyH position:"+position);
                    int resourceId;
                    // A locked background without a "rewarded" preference opens
                    // showUnlockFontDialog and returns, leaving the current background unchanged.
                    switch (position) {
                        case 4:
                        case 6:
                        case 9:
                        case 11:
                        case 13:
                        case 16:
                        case 19:
                        case 23:
                        case 27:
                        case 31:

                        case 32:

                        case 34:

                        case 38:

                        case 44:
                        case 55:
                        case 58:

                        case 62:
                        case 65:
                        case 69:

                        case 72:
                        case 75:
                        case 78:
                        case 82:
                        case 85:
                        case 88:
                        case 92:
                        case 95:
                        case 98:
                        case 101:
                        case 103:
                        case 106:
                        case 108:
                        case 112:
                        case 115:
                        case 118:
                        case 121:
                        case 123:
                        case 124:
                        case 127:

                            String value = preferences.getString("bg_" + position, null);
                            if (value != null && "rewarded".equalsIgnoreCase(value)) {
                                backgroundGrid.setVisibility(View.INVISIBLE);

                                backgroundSelectionLayout.setVisibility(View.INVISIBLE);
                                // backgroundMode stores the 1-based index, the same number as the
                                // drawable suffix.
                                backgroundMode = position + 1;
                                System.out.println("#@@##@###@@ eyrt" + position);

                                resourceId = getResources().getIdentifier("bg_" + (position+1), "drawable", getPackageName());
                                backgroundView.setBackgroundColor(Color.WHITE);
                                if (selectedColorButton != null) {
                                    selectedColorButton.setBackgroundResource(0);
                                }
                            }else {
                                showUnlockFontDialog();
                                return;
                            }
                            break;

                        default:

                            backgroundGrid.setVisibility(View.INVISIBLE);

                            backgroundSelectionLayout.setVisibility(View.INVISIBLE);
                             backgroundMode = position + 1;
                             System.out.println("#@@##@###@@ eyrt" + position);

                             resourceId = getResources().getIdentifier("bg_" + (position+1), "drawable", getPackageName());
                            backgroundView.setBackgroundColor(Color.WHITE);
                            if (selectedColorButton != null) {
                                selectedColorButton.setBackgroundResource(0);
                            }
                              break;
                    }
                    // Gradient selection is reset here too, so only the background image and the
                    // white view background remain.
                    colorSeekBar.setProgress(0);
                    backgroundView.setImageResource(resourceId);
                    toolButtonS.setColorFilter(getResources().getColor(R.color.unsel_color));
                    fontTabLabel.setTextColor(getResources().getColor(R.color.unsel_color));

                }
            });
            drawableView_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    backgroundIndex = position;
                    backgroundGrid.setVisibility(View.INVISIBLE);
                    backgroundSelectionLayout.setVisibility(View.INVISIBLE);
                    backgroundType = "bg";

                    System.out.println("WEQGRTRWHGRTyhtyH position:"+position);
                     backgroundMode = position + 1;
                    System.out.println("#@@##@###@@ eyrt" + position);

                    int resourceId = getResources().getIdentifier("bg_" + (position+1), "drawable", getPackageName());
                    backgroundView.setBackgroundColor(Color.WHITE);
                    if (selectedColorButton != null) {
                        selectedColorButton.setBackgroundResource(0);
                    }
                    colorSeekBar.setProgress(0);
                    backgroundView.setImageResource(resourceId);
                }
            });


            return v;
        }


    }

    /**
     * Lets a checked exception escape without a throws clause. Because of erasure the cast to T is
     * never checked at run time, so the original exception object is thrown unchanged. Nothing is
     * ever returned; the return type only lets callers write "throw rethrowUnchecked(e)" so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public class GiftJsonFetchTask extends AsyncTask<String, Void, URLConnection> {
        protected void onPreExecute() {
        }

        @Override
        protected URLConnection doInBackground(String... params) {
            try {
                URL url = new URL(quotesJsonUrl);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.connect();
                File myDir;
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                // Android's getDir creates or opens a private directory named with an "app_"
                // prefix, so only this app can read it.
                myDir = cw.getDir("2131820574", Context.MODE_PRIVATE);
                String fname = "quotopic_gift.json";
                File file = new File(myDir, fname);
                // The previous download is deleted first. If the delete fails, FileOutputStream
                // still truncates the existing file, so old content is never appended to.
                if (file.exists()) {
                    if (file.delete()) {
                        System.out.println("file Deleted :");
                    } else {
                        System.out.println("file not Deleted :");
                    }
                }
                file.createNewFile();
                FileOutputStream f = new FileOutputStream(file);
                InputStream in = c.getInputStream();
                System.out.print("file---------------------" + f);

                c.getContentLength();
                byte[] buffer = new byte[1024];
                int len1 = 0;
                // Copies in 1 KB chunks until read returns -1 at end of stream. If an IOException
                // occurs partway, the file keeps only the bytes written so far.
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
                f.close();
                in.close();
                c.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Always returns null, so onPostExecute receives null whether or not the download
            // succeeded.
            return null;
        }

        @Override
        protected void onPostExecute(URLConnection result) {
        }
    }

    public class GiftJsonDownloader extends AsyncTask<String, Void, URLConnection> {

        protected void onPreExecute() {


        }

        @Override
        protected URLConnection doInBackground(String... params) {
            try {
                // Reads the same URL and writes the same file as GiftJsonFetchTask, so running
                // both at once writes to one file.
                URL url = new URL(quotesJsonUrl);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.connect();

                File myDir;
                ContextWrapper cw = new ContextWrapper(getApplicationContext());

                myDir = cw.getDir("2131820574", Context.MODE_PRIVATE);


                String fname = "quotopic_gift.json";

                File file = new File(myDir, fname);
                if (file.exists()) {
                    if (file.delete()) {
                        System.out.println("file Deleted :");
                    } else {
                        System.out.println("file not Deleted :");
                    }
                }

                file.createNewFile();
                FileOutputStream f = new FileOutputStream(file);
                InputStream in = c.getInputStream();
                System.out.print("file---------------------" + f);

                c.getContentLength();
                byte[] buffer = new byte[1024];
                int len1 = 0;
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
                f.close();
                in.close();
                c.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(URLConnection result) {


        }

    }




    /**
     * Downloads the url given to the constructor into imageFile/backgroundPath, showing progress
     * in loadingLayout. The result is reported through dialogMessage and autoSave, not the return
     * value.
     */
    @SuppressLint("StaticFieldLeak")
    public class ImageDownloadTask extends AsyncTask<String, Void, String> {

        private String url;

        private ImageDownloadTask(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingLayout.setVisibility(View.VISIBLE);
            Toast.makeText(Imageffect.this, "Download started", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected String doInBackground(String... unused) {
            try {
                URL url = new URL(this.url);
                URLConnection connection = url.openConnection();
                connection.connect();
                int ln = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                Log.i("Local filename:", "" + backgroundPath);
                System.out.println("filename" + backgroundPath);
                File file = new File(imageFile, backgroundPath);
                //creating file if not available
                if (file.createNewFile()) {
                    file.createNewFile();
                }
                //Conneting file and writing to file
                FileOutputStream output = new FileOutputStream(file);

                byte[] data = new byte[1024];
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Integer percentage of bytes read so far. For example, 51200 of 102400 bytes
                    // gives 5120000 / 102400 = 50. A server that reports no content length (-1)
                    // gives no percentage, so the label shows 0.
                    downloadProgress = ln > 0 ? (int) (total * 100) / ln : 0;
                    // doInBackground runs off the main thread, so the percentage label is updated
                    // through runOnUiThread.
                    Imageffect.this.runOnUiThread(new Runnable() {
                        public void run() {
                            loadPercentageText.setText(downloadProgress + "%");

                        }
                    });
                    output.write(data, 0, count);

                    // Records the target path on every chunk, so a partial file can still be found
                    // and deleted after an interrupted run.
                    dialogMessage = file.getPath();
                    System.out.println("filepath:----" + dialogMessage);
                }

                output.flush();
                output.close();
                input.close();

                // Only a download whose byte count matches the reported content length, or that
                // read to the end of a stream with no reported length (-1), is kept. Clearing
                // autoSave stops onPostExecute from deleting it. A short read deletes the file
                // straight away.
                if (total == ln || ln == -1) {
                    dialogMessage = file.getPath();
                    autoSave = false;
                    System.out.println("DownloadOver" + dialogMessage);
                    Imageffect.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(Imageffect.this, "Download Over", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                // autoSave set again (an earlier download may have cleared it) makes onPostExecute
                // delete the partial file, so a retry downloads it anew.
                Imageffect.this.runOnUiThread(new Runnable() {
                    public void run() {
                        autoSave = true;
                        Toast.makeText(Imageffect.this, "Download failed Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
                e.printStackTrace();
                Log.e("Error: ", e.getMessage());
                System.out.println("###### failed" + dialogMessage);


            }
            Log.i("filepath:", " " + dialogMessage);
            return null;
        }


        @Override
        protected void onCancelled(String unused) {
            // A cancelled task gets onCancelled instead of onPostExecute, so cleanup of the saved
            // image must happen here too.
            deleteSavedImage();
            super.onCancelled(unused);
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            // autoSave true means the completion branch did not clear it, or the failure handler
            // set it. In that case the written file and the saved image are removed.
            if (autoSave) {
                if (dialogMessage != null) {
                    File file = new File(dialogMessage);
                    if (file.exists()) {
                        System.out.println(")))))))))))))))))" + dialogMessage);
                        file.delete();
                    }
                }
                deleteSavedImage();
            }
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ConfigLoadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                // Reads the gift config from an app-private directory. If the read fails,
                // configJson keeps its previous value.
                File directory = cw.getDir("2131820574", Context.MODE_PRIVATE);
                File configFile = new File(directory, "quotopic_gift.json");
                FileInputStream FIS = new FileInputStream(configFile);
                FileChannel channel = FIS.getChannel();
                MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
                configJson = Charset.defaultCharset().decode(byteBuffer).toString();
                FIS.close();

            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("IOEXCEPTION");
            }
            if (configJson == null) // no file read yet, nothing to parse
                return null;

            try {
                JSONObject mainJsonResponse;
                // When parsing fails, backgroundImageUrl and giftText keep whatever values they
                // had before.
                mainJsonResponse = new JSONObject(configJson);
                backgroundImageUrl = mainJsonResponse.getString("background_image_url");
                System.out.println("title1111:------------" + backgroundImageUrl);
                giftText = mainJsonResponse.getString("occasion_name");
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("JSONEXCEPTION"+e.getCause());
            }
            return null;
        }


    }

    // Tabs
    class StickerPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public StickerPagerAdapter(FragmentManager fm) {
            // Only the visible tab's fragment is moved to the resumed state. The others stop at
            // started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Fragments and titles are kept in parallel by index, so getPageTitle(n) names getItem(n).
         * Always add them together through this method.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * Binds the tool views the panels and handlers reach through fields; onCreate binds the rest
     * after this runs.
     */
    public void UIInitialization() {
        categoryView = findViewById(R.id.bottomScroll);
        controlsLayout = (RelativeLayout) findViewById(R.id.textsticker_editing_layout);
        fontLayout = (RelativeLayout) findViewById(R.id.fontLayout);
        colorBackgroundLayout = (RelativeLayout) findViewById(R.id.colorBackgroundLayout);
        layerLayout = (RelativeLayout) findViewById(R.id.layerLayout);
        effectPanel = (RelativeLayout) findViewById(R.id.effectPanel);
        editLayout = (RelativeLayout) findViewById(R.id.linear_modifytextButton);
        alignPanel2 = (RelativeLayout) findViewById(R.id.alignPanel2);
        fontPanel = (RelativeLayout) findViewById(R.id.fontPanel);
        editPanel = (RelativeLayout) findViewById(R.id.editPanel);
        fontTab = (RelativeLayout) findViewById(R.id.fontTab);
        colorTab = (RelativeLayout) findViewById(R.id.colorTab);
        styleTab = (RelativeLayout) findViewById(R.id.styleTab);
        stickerPanel = (RelativeLayout) findViewById(R.id.stickerPanel);
        colorPanel2 = (LinearLayout) findViewById(R.id.colorPanel2);
        fontScroll = (HorizontalScrollView) findViewById(R.id.fontScroll);
        effectScroll = (HorizontalScrollView) findViewById(R.id.effectScroll);
        alignScroll = (HorizontalScrollView) findViewById(R.id.alignScroll);
        opacityScroll = (HorizontalScrollView) findViewById(R.id.opacityScroll);
        colorPanel = (HorizontalScrollView) findViewById(R.id.colorPanel);
        alignPanel = (HorizontalScrollView) findViewById(R.id.alignPanel);
        bottomPanel2 = (HorizontalScrollView) findViewById(R.id.horizontalScroll);
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        panelScroll = (HorizontalScrollView) findViewById(R.id.panelScroll);
        bottomScroll = (HorizontalScrollView) findViewById(R.id.bottomScroll);
        toolScroll = (HorizontalScrollView) findViewById(R.id.toolScroll);
        colorSeekBar = (SeekBar) findViewById(R.id.filterseek);
        opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
        sizeSeekBar = (SeekBar) findViewById(R.id.sizeSeekBar);
        colorButton = (ImageButton) findViewById(R.id.colorButton);
        italicButton = (ImageButton) findViewById(R.id.italicButton);
        flipButton = (ImageButton) findViewById(R.id.flipButton);
        colorIconButton = (ImageButton) findViewById(R.id.colorIconButton);
        alignButton2 = (ImageButton) findViewById(R.id.alignButton2);
        fontAlignmentButton = (ImageButton) findViewById(R.id.fontAlignmentButton);
        alignTabButton = (ImageButton) findViewById(R.id.alignTabButton);
        fontTabButton = (ImageButton) findViewById(R.id.fontTabButton);
        boldButton2 = (ImageButton) findViewById(R.id.boldButton2);
        actionButton = (ImageButton) findViewById(R.id.actionButton);
        changeColorButton = (ImageButton) findViewById(R.id.changeColorButton);
        toolButtonS = (ImageButton) findViewById(R.id.toolButtonS);
        styleButton = (ImageButton) findViewById(R.id.styleButton);
        stickerButton = (ImageButton) findViewById(R.id.stickerButton);
        backgroundButton = (ImageButton) findViewById(R.id.backgroundButton);
        fontButton = (ImageButton) findViewById(R.id.fontButton);
        textBackgroundButton = (ImageButton) findViewById(R.id.textBackgroundButton);
        outlineButton = (ImageButton) findViewById(R.id.outlineButton);
        glowButton = (ImageButton) findViewById(R.id.glowButton);
        colorBackgroundButton = (ImageButton) findViewById(R.id.colorBackgroundButton);
        emojiTabButton = (ImageButton) findViewById(R.id.emojiTabButton);
        firstOptionButton = (Button) findViewById(R.id.firstOptionButton);
        fontTabLabel = (TextView) findViewById(R.id.fontTabLabel);
        alignLabel = (TextView) findViewById(R.id.alignLabel);
        fontSizeTabLabel = (TextView) findViewById(R.id.fontSizeTabLabel);
        backgroundLabel = (TextView) findViewById(R.id.backgroundLabel);
        letterSpacingLabel = (TextView) findViewById(R.id.letterSpacingLabel);
        lineSpacingLabel = (TextView) findViewById(R.id.lineSpacingLabel);
        labelGlow = (TextView) findViewById(R.id.labelGlow);
        labelOutline = (TextView) findViewById(R.id.labelOutline);
        labelShape = (TextView) findViewById(R.id.labelShape);
        labelW = (TextView) findViewById(R.id.labelW);
        labelX = (TextView) findViewById(R.id.labelX);
        labelY = (TextView) findViewById(R.id.labelY);
        labelZ = (TextView) findViewById(R.id.labelZ);
        labelSticker = (TextView) findViewById(R.id.labelSticker);
        labelBackground = (TextView) findViewById(R.id.labelBackground);
        addTextTextView = (TextView) findViewById(R.id.addTextTextView);
        colorLabel2 = (TextView) findViewById(R.id.colorLabel2);
        styleLabel = (TextView) findViewById(R.id.styleLabel);
        labelC = (TextView) findViewById(R.id.labelC);
        addTextLabel = (TextView) findViewById(R.id.addTextLabel);
        stickerLabel = (TextView) findViewById(R.id.stickerLabel);
        labelFont = (TextView) findViewById(R.id.labelFont);
        labelAlign = (TextView) findViewById(R.id.labelAlign);
        glowLabel = (TextView) findViewById(R.id.glowLabel);
        colorIconLabel = (TextView) findViewById(R.id.colorIconLabel);
        colorBackgroundLabel = (TextView) findViewById(R.id.colorBackgroundLabel);
        stickerTabLabel = (TextView) findViewById(R.id.stickerTabLabel);
        styleTabLabel = (TextView) findViewById(R.id.styleTabLabel);
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Index n maps to drawable magic_(n+1), the magic stickers PickSticker returns as grid 8.
     */
    private Bitmap getEighthCategoryBitmap(int index) {
        return BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("magic_" + (index + 1), "drawable", getPackageName()));
    }

    public static void showTextOptions() {
        editLayout.setVisibility(View.VISIBLE);
    }

    public static void hideTextOptions() {
        editLayout.setVisibility(View.INVISIBLE);
        controlsLayout.setVisibility(View.INVISIBLE);
    }

    public void hideMenuBar() {
        backgroundSelectionLayout.setVisibility(View.INVISIBLE);
        bottomPanel2.setVisibility(View.INVISIBLE);
    }

    public void closeTextPanels() {
        hideAllPanels();
        hideTextOptions();
    }

    public void onBackgroundChosen() {
        backgroundSelectionLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * A canvas-sized bitmap filled with the solid background colour.
     */
    public Bitmap createColorBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(canvasLayout.getWidth(), 1), Math.max(canvasLayout.getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(backgroundColor);
        return bitmap;
    }

    /**
     * Called once when a text sticker is added and once when it is deleted: adds it to childViews,
     * or removes it when it is already there.
     */
    public void updateTextStickerList(TextSticker sticker) {
        if (!childViews.remove(sticker)) {
            childViews.add(sticker);
        }
    }
}

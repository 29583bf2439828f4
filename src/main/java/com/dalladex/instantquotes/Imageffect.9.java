package com.dalladex.instantquotes;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import at.markushi.ui.CircleButton;

import callbacks.ActionListener;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImageView;
import services.ServiceClient;
import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main editing screen. It holds a square canvas with a background image, plus the text stickers
 * and image stickers placed on it. Tool panels slide up from the bottom to edit whichever item is
 * selected. It implements the editor and action callback interfaces so other components can call
 * back into it.
 */
public class Imageffect extends AppCompatActivity implements
        EditorCallback
        , ActionListener
        , EditorCallbacks
{

    /**
     * These view fields are static, so they are shared by every instance of the activity and
     * reachable without one. Each onCreate reassigns them to the newest instance's views.
     */
    static ImageButton alignLeftButton;
    static TextView text6Label;
    static ImageButton alignCenterButton;
    static TextView text8Label;
    static ImageButton boldButton;
    static TextView randomColorLabel;
    static ImageButton underlineButton;
    static TextView doodleLabel;
    static ImageButton randomColorButton;
    static HorizontalScrollView textScrollHolder;
    static ImageButton doodleTextButton;
    static RelativeLayout textEditingLayout;
    static ImageButton letterSpacingButton;
    static LinearLayout backgroundSelectionLayout;
    static ImageButton lineSpacingButton;
    static ImageButton addTextButton;
    static ImageButton stickersButton;
    static TextStickerView activeText;
    static ImageButton effectButton;
    static ImageButton qStickersButton;
    static RelativeLayout parentLayout;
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
    static SeekBar letterSpacingSeekBar;
    static SeekBar lineSpacingSeekBar;
    static SeekBar filterSeekBar;
    public static ImageSticker stickerLayer;
    public static HorizontalScrollView stickerColorScroll;
    static RelativeLayout icon1Layout;
    static RelativeLayout icon2Layout;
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
    static TextView colorLabel;
    static ImageButton opacityToolButton;
    static TextView fontLabel;
    static ImageButton shadowToolButton;
    static TextView opacityLabel;
    static ImageButton alignRightButton;
    static TextView shadowLabel;
    LinearLayout bottomBar;
    TextView magicTabText0;
    TextView appTitle;
    LinearLayout bottomBar2;
    TextView magicTabText1;
    int backgroundMode;
    TextView magicTabText2;
    int canvasSize;
    LayoutTransition appearTransition;
    TextView magicTabText3;
    int shadowColor;
    LayoutTransition disappearTransition;
    TextView magicTabText4;
    File savedFile;
    TextView magicTabText5;
    Button squareButton;
    TextView letterSpacingTextView;
    boolean textPanelOpen;
    Button rotateButton;
    ImageView backgroundView;
    Button doneButton;
    CircleButton selectedColorButton;
    Dialog giftDialog;
    Uri savedImageUri;
    RelativeLayout scrollCoordinate;
    float displayDensity;
    Context context;
    Bitmap stickerBitmap;
    Bitmap sourceBitmap;
    float screenWidthPx;
    float screenHeightPx;
    RelativeLayout loadingLayout;
    Bitmap originalBitmap;
    TextView loadPercentageText;
    RelativeLayout magicStickersLayout;
    RelativeLayout textStickersLayout;
    RelativeLayout exitLayout;
    ImageButton galleryBgButton;
    RelativeLayout cropLayout;
    ImageButton downClickButton;
    CropImageView cropImageView;
    Bitmap croppedBitmap;
    RelativeLayout eraseLayout;
    ImageButton bgsEditButton;
    ArrayList<View> childViews;
    RelativeLayout progressLayout;
    ArrayList<View> stickerViews;
    RelativeLayout stickerPickerLayout;
    HorizontalScrollView textScroll;
    ArrayList<View> overlayViews;
    RelativeLayout giftLayout;
    CommentDialog fontDialog;
    EditableItem activeEditable;
    int imageAlpha;
    AlertDialog progressDialog;
    ImageButton removeButton;
    TextView eraseTextView;
    String selectedQuote;
    int currentPosition;
    GridView backgroundGrid;
    GridView gradientGrid;
    ImageButton giftButton;
    GridView stickerGrid;
    ServiceClient serviceClient;
    BackgroundGridAdapter backgroundAdapter;
    ColorAdapter gradientAdapter;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    SharedPreferences preferences2;
    ViewPager backgroundPager;
    SharedPreferences.Editor editor2;
    ViewPager magicStickersPager;
    ViewPager textStickersPager;
    int screenWidth;
    TabLayout backgroundTabs;
    int screenHeight;
    TabLayout magicStickersTabs;
    LinearLayout colorLayout;
    TabLayout textStickersTabs;
    LinearLayout layout2;
    TextView backgroundTabText0;
    LinearLayout layout3;
    TextView backgroundTabText1;
    LinearLayout layout4;
    TextView backgroundTabText2;
    LinearLayout layout5;
    TextView backgroundTabText3;
    /**
     * Initial values: shadow width 0 and defaultTextSize 10, which tracks the last size applied
     * from the size bar.
     */
    int shadowWidth = 0;
    int defaultTextSize = 10;
    /**
     * The request codes tell the two launched screens apart: 10 for the quote picker and 13 for
     * the list screen.
     */
    int quotesRequestCode = 10;
    boolean underlineEnabled = false;
    int listRequestCode = 13;
    boolean firstRun = true;
    boolean allowUndo = true;
    boolean allowRedo = true;
    boolean allowDrag = true;
    boolean allowZoom = true;
    ArrayList<String> fontNames = new ArrayList<>();
    String configJson = null;
    String giftImageUrl = null;
    String giftText = null;
    String quotesButtonImageUrl = null;
    String imagePath = null;
    String backgroundPath = null;
    String dialogMessage = null;
    int downloadProgress = 0;
    int rotationDegrees = 0;
    Typeface currentTypeface = Typeface.DEFAULT;
    /**
     * lastItemType holds "Text", "Sticker" or "SelectedQuote", set by whichever add action ran
     * last.
     */
    String lastItemType = null;
    /**
     * backgroundType is "bg" for an image background; the background edit button refuses to open
     * when it is "color".
     */
    String backgroundType = "bg";
    /**
     * Arms the one-time nudge of the text tool strip; the nudge task clears it after its single
     * right step.
     */
    public boolean scrollRightEnabled = true;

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
        new BackgroundLoadTask().execute();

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
        bottomBar = (LinearLayout) findViewById(R.id.l6);
        bottomBar2 = (LinearLayout) findViewById(R.id.l7);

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

        findViewById(R.id.square).setOnClickListener((View arg0) -> {

            // Locks the crop window to its fixed aspect ratio and marks the square button as
            // selected.
            cropImageView.setFixedAspectRatio(true);
            findViewById(R.id.square).setBackgroundColor(Color.parseColor("#000000"));

            squareButton.setTextColor(getResources().getColor(R.color.sel_color));

        });

        findViewById(R.id.rotate).setOnClickListener((View arg08) -> {
            // The button flashes sel_color on tap and returns to white 300 ms later; done uses the
            // same flash.
            rotateButton.setTextColor(getResources().getColor(R.color.sel_color));

            int rotateAngle = rotationDegrees;
            rotateAngle= rotateAngle+90;
            if (rotationDegrees==360)
            {
                rotationDegrees=0;
            }
            cropImageView.o(rotateAngle);
            System.out.println("###################" + sourceBitmap.getWidth() + " ### &&&&&&&&& " + sourceBitmap.getHeight());
            Handler handler= new Handler();
            Runnable runnable= new Runnable() {
                public void run() {
                    rotateButton.setTextColor(Color.parseColor("#ffffff"));
                }

            };
            handler.postDelayed(runnable, 300);

        });

        findViewById(R.id.done).setOnClickListener((View arg08) -> {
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
            resetEditTools();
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
                progressDialog.dismiss();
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
                // with whatever giftImageUrl and giftText hold at that moment, whether or not the
                // loads have finished.
                if (configJson == null) {
                    new GiftLoadTask().execute();
                    new ConfigLoadTask().execute();
                    showProgressDialog("Loading \n  Please wait for an moment");

                    Handler handler = new Handler();
                    // Waits for the gift details to load before showing the dialog
                    handler.postDelayed(() -> {
                        ImageView img = (ImageView) giftDialog.findViewById(R.id.giftimage);

                        Picasso.get().load(giftImageUrl).into(img);

                        TextView gtext = (TextView) giftDialog.findViewById(R.id.gtext);
                        gtext.setText(giftText);
                        giftDialog.show();
                        progressDialog.dismiss();
                    }, 4000);

                } else {
                    ImageView img = (ImageView) giftDialog.findViewById(R.id.giftimage);

                    Picasso.get().load(giftImageUrl).into(img);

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
                    Picasso.get().load(giftImageUrl).into(backgroundView);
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
        parentLayout = (RelativeLayout) findViewById(R.id.parentrootlayout);
        // The canvas is a square with the screen width as its side, centred in its parent. For
        // example, a 1080 px wide screen gives a 1080×1080 canvas. canvasSize records the same
        // side length.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parentLayout.setLayoutParams(param);
        backgroundView.setOnTouchListener((View view, MotionEvent motion) -> {
            // Touches on the background are always consumed. With nothing selected, nothing else
            // happens. Otherwise every kind of selected item loses its handles or edit state and
            // the panels close.
            if (activeText == null && stickerLayer == null && activeEditable == null)
                return true;
            if (activeText != null) {
                activeText.setControlItemsHidden(true);
                hideAllPanels();
                resetEditTools();

            }
            if(stickerLayer != null)
            {
                stickerLayer.setControlItemsHidden1(true);
                hideAllPanels();
                resetEditTools();
            }
            textEditingLayout.setVisibility(View.INVISIBLE);
            if (activeEditable != null)
            {
                activeEditable.setInEdit(false);
                hideAllPanels();
                resetEditTools();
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
                Timer timer1 = new Timer("horizontalScrollViewTimer");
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
                TextStickerView textStickers = new TextStickerView(getApplicationContext());
                textStickers.setText("Double tap to Edit");
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                textStickers.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                textStickers.setTextColor(getResources().getColor(R.color.unsel_color));

                textStickers.setShadowAndColor(Color.WHITE, 0);
                textStickers.setTextSize(24);
                textStickers.setText_Allignment(Gravity.CENTER);
                // activeText is set before the seek bars are reset, so their listeners act on the
                // new text instead of showing the no-text toast.
                activeText = textStickers;
                opacitySeek.setProgress(0);

                shadowColor = textStickers.getShadowColor();
                shadowWidth = textStickers.getShadowWidth();
                shadowSeek.setProgress(0);

                lineSpacingSeekBar.setProgress(0);
                letterSpacingSeekBar.setProgress(0);

                seekbarLayout.setVisibility(View.INVISIBLE);
                sticker1ColorScroll.setVisibility(View.INVISIBLE);
                syncTextControls(textStickers);
                textStickers.setOperationListener(new DraggableStickerView.OperationListener() {
                    @Override
                    public void onSelect(View.OnTouchListener touchListener) {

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
                        syncTextControls(activeText);
                        if(stickerColorScroll.getVisibility() == View.VISIBLE)
                            stickerColorScroll.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onBringToFront(View.OnTouchListener touchListener) {
                        // The sticker must already be in childViews. Otherwise indexOf returns -1
                        // and remove(-1) throws.
                        final int position = childViews.indexOf(textStickers);
                        if (position == childViews.size() - 1) {
                            return;
                        }

                        // Moves this sticker to the end of childViews, so the last entry is the
                        // one brought forward. Only the list changes here; the view's place inside
                        // parentLayout is left as it is.
                        childViews.add(childViews.size(), childViews.remove(position));
                    }

                    @Override
                    public void onDelete() {
                        hideAllPanels();
                        resetEditTools();
                        // The view is removed from the canvas before the controls are synced and
                        // the counter lowered.
                        parentLayout.removeView(textStickers);
                        syncTextControls(textStickers);
                        GlobalCounter.count--;
                        textEditingLayout.setVisibility(View.GONE);
                        // GlobalCounter.count goes up once per text added from the add-text button
                        // and down once per delete. The text tools are put away and activeText
                        // cleared only when it reaches 0.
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
                    public void onShowMenu(MotionEvent e) {
                        // The sticker is handed to the dialog before the dialog is shown.
                        fontDialog.show2(textStickers);
                        fontDialog.show();

                    }
                });

                // The sticker is put on the canvas before activateTextSticker runs. The counter
                // increment here pairs with the decrement in onDelete.
                parentLayout.addView(textStickers);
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
            // Any highlighted colour choice is cleared before the sticker picker slides up.
            if(selectedColorButton != null)
                selectedColorButton.setBackgroundResource(0);
            backgroundSelectionLayout.setVisibility(View.INVISIBLE);
            stickerPickerLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
            stickerPickerLayout.setVisibility(View.VISIBLE);
        });

        StickerGridAdapter stickerGridAdapter = new StickerGridAdapter(this, screenWidth, screenHeight);
        stickerGrid.setAdapter(stickerGridAdapter);
        stickerGrid.setOnItemClickListener((AdapterView<?> listView, View view, int position, long id) -> {

            // SCREEN_ORIENTATION_SENSOR_PORTRAIT exists only from API 9, so older devices get
            // plain portrait instead.
            if(Build.VERSION.SDK_INT < 9)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            stickerPickerLayout.setVisibility(View.INVISIBLE);
            // Grid positions count from 0 and the drawables are numbered from 1, so position 0
            // loads magic_1 and position 5 loads magic_6.
            int drawableResourceId = getResources().getIdentifier("magic_" + (position + 1), "drawable", this.getPackageName());
            stickerBitmap = BitmapFactory.decodeResource(this.getResources(), drawableResourceId);
            addImageSticker(stickerBitmap);
        });

        backgroundPager = (ViewPager) findViewById(R.id.viewpager);
        setupBackgroundPager(backgroundPager);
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
        setupMagicStickerPager(magicStickersPager);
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
                // This pager has six tabs; positions 0 to 5 map to magicTabText0 to 5.
                switch(position){
                    case 0:
                        resetTextColorsGroup2();
                        magicTabText0.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 1:
                        resetTextColorsGroup2();
                        magicTabText1.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 2:
                        resetTextColorsGroup2();
                        magicTabText2.setTextColor(getResources().getColor(R.color.sel_color));
                        break;

                    case 3:
                        resetTextColorsGroup2();
                        magicTabText3.setTextColor(getResources().getColor(R.color.sel_color));
                        break;
                    case 4:
                        resetTextColorsGroup2();
                        magicTabText4.setTextColor(getResources().getColor(R.color.sel_color));
                        break;
                    case 5:
                        resetTextColorsGroup2();
                        magicTabText5.setTextColor(getResources().getColor(R.color.sel_color));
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
            // Alignment codes passed to the text sticker are 1 for right, 2 for centre and 3 for
            // left.
            if (activeText != null)
                activeText.setAllignmentIntValue(1);

        });
        alignLeftButton.setOnClickListener((View view) -> {
            apply_format(view);
            alignLeftButton.setColorFilter(getResources().getColor(R.color.sel_color));
            alignRightButton.setColorFilter(Color.TRANSPARENT);
            alignCenterButton.setColorFilter(Color.TRANSPARENT);
            if (activeText != null)
                activeText.setAllignmentIntValue(3);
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

        // Mode 0 is MODE_PRIVATE. Both fields open the same "Quotopic" file, and the platform
        // caches one instance per name, so preferences and preferences2 are the same object. apply
        // and commit on an editor with no changes write nothing new.
        preferences = getSharedPreferences("Quotopic", 0);
        editor = preferences.edit();
        editor.apply();
        editor.commit();
        preferences2 = getSharedPreferences("Quotopic", 0);
        editor2 = preferences2.edit();
        editor2.apply();
        editor2.commit();
    }

}

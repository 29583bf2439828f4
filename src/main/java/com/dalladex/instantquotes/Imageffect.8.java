package com.dalladex.instantquotes;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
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
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import listeners.ActionListener;

/**
 * Editing screen that builds a design on canvasLayout. It adds text stickers from the quote and
 * list screens, loads background images from the gallery into the crop view, and places image
 * stickers. Most views are static fields, so sticker listeners and other classes reach the same
 * instances.
 */
public class Imageffect extends AppCompatActivity implements EditorCallback, ActionListener, EditorCallbacks {
    static ImageButton textBackgroundButton;
    static TextView alignLabel;
    static ImageButton outlineButton;
    static TextView labelFont;
    static ImageButton glowButton;
    static TextView glowLabel;
    static ImageButton boldButton;
    static ImageButton letterSpacingButton;
    static HorizontalScrollView scrollView;
    static RelativeLayout controlsLayout;
    static ImageButton underlineButton;
    static LinearLayout backgroundSelectionLayout;
    static ImageButton flipButton;
    static ImageButton italicButton;
    static ImageButton boldButton2;
    static TextSticker colorTextView;
    static ImageButton alignButton2;
    static ImageButton colorBackgroundButton;
    static RelativeLayout canvasLayout;
    static RelativeLayout layerLayout;
    static RelativeLayout fontLayout;
    static RelativeLayout effectPanel;
    static RelativeLayout editLayout;
    static LinearLayout colorPanel2;
    static HorizontalScrollView alignPanel;
    static HorizontalScrollView panelScroll;
    static HorizontalScrollView alignScroll;
    static HorizontalScrollView opacityScroll;
    static HorizontalScrollView fontScroll;
    static SeekBar opacitySeekBar;
    static SeekBar sizeSeekBar;
    static SeekBar colorSeekBar;
    /**
     * Request codes used here: 1 gallery, 2 editor, 3 sticker picker, 5 captured image, 10 quotes,
     * 13 list.
     */
    private static int galleryRequestCode = 1;
    private static int requestEditCode = 2;
    public static ImageSticker stickerLayer;
    public static HorizontalScrollView bottomScroll;
    static RelativeLayout icon2Layout;
    static RelativeLayout alignPanel2;
    static RelativeLayout colorBackgroundLayout;
    static TextView colorIconLabel;
    static TextView colorLabel;
    static TextView fontLabel;
    static ImageButton colorIconButton;
    static TextView labelSticker;
    static ImageButton toolButtonS;
    static TextView colorBackgroundLabel;
    static ImageButton alignButton;
    static TextView colorLabel2;
    static ImageButton alignCenterButton;
    static TextView stickerTabLabel;
    static ImageButton alignRightButton;
    static TextView fontSizeTabLabel;
    static ImageButton colorButton;
    static TextView styleTabLabel;
    static ImageButton lineSpacingButton;
    static TextView labelAlign;
    static ImageButton alignLeftButton;
    static TextView labelShape;
    /**
     * Holds the shadow colour copied from the newest text sticker.
     */
    int currentTool;
    ImageView backgroundView;
    Uri pendingUri;
    Uri savedUri;
    Bitmap backgroundBitmap;
    Bitmap workingBitmap;
    float screenWidthPx;
    RelativeLayout bottomLayout;
    float screenHeightPx;
    int currentMode;
    int lastMode;
    RelativeLayout confirmPanel;
    RelativeLayout bannerLayout;
    CropImageView cropImageView;
    ArrayList<View> childViews;
    RelativeLayout editPanel;
    ArrayList<View> overlayViews;
    EditableItem activeEditable;
    GridView backgroundGrid;
    GridView gradientGrid;
    GridView fontGrid;
    int screenWidth;
    int screenHeight;
    /**
     * Shadow width copied from the newest text sticker. It starts at 0.
     */
    int shadowWidth = 0;
    int defaultTextSize = 10;
    int quotesRequestCode = 10;
    int listRequestCode = 13;
    boolean firstRun = true;
    String giftText = null;
    Typeface currentTypeface = Typeface.DEFAULT;
    String lastItemType = null;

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
            colorIconLabel.setTextColor(this.getResources().getColor(R.color.text_color));
            colorIconButton.setColorFilter(0);
            italicButton.setColorFilter(this.getResources().getColor(R.color.sel_color));
            colorLabel2.setTextColor(this.getResources().getColor(R.color.sel_color));
            final TextSticker sticker3 = new TextSticker(this.getApplicationContext());
            sticker3.setText(stringExtra);
            sticker3.setTextSize(24);
            sticker3.setTextColor(Color.BLACK);
            // The new sticker becomes the current one, so the style panels act on it straight
            // away.
            colorTextView = sticker3;
            opacitySeekBar.setProgress(0);
            // The shadow colour and width are copied from the new sticker, so the shadow controls
            // start from its actual values.
            currentTool = sticker3.getShadowColor();
            shadowWidth = sticker3.getShadowWidth();
            sizeSeekBar.setProgress(0);
            // The BELL font is loaded from assets again for each new quote sticker and also kept
            // in currentTypeface.
            currentTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/BELL.TTF");
            sticker3.setTypefaceStyle(currentTypeface, 0);
            prepareTextSticker(sticker3);
            sticker3.setOperationListener(new DraggableStickerView.OperationListener() {
                @Override
                public void onTouchMoved(MotionEvent motionEvent) {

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
                    if (colorTextView != null) {
                        colorTextView.setControlItemsHidden(true);
                    }
                    if (activeEditable != null) {
                        activeEditable.setInEdit(false);
                    }
                    colorTextView = sticker3;
                    colorTextView.setControlItemsHidden(false);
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
                    resetTextPanels();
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
                    prepareTextSticker(colorTextView);
                    if (bottomScroll.getVisibility() == View.VISIBLE) {
                        bottomScroll.setVisibility(View.INVISIBLE);
                    }
                    // The edit bar is shown again together with the background selection being
                    // hidden, so a background picker left open cannot stay visible over the text
                    // controls.
                    editLayout.setVisibility(View.VISIBLE);
                    backgroundSelectionLayout.setVisibility(View.INVISIBLE);
                    prepareTextSticker(colorTextView);
                    if (bottomScroll.getVisibility() == View.VISIBLE) {
                        bottomScroll.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onBringToFront(View.OnTouchListener listener) {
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
                public void onDeleted() {
                    // The sticker is removed from the canvas first. The panels are then reset,
                    // whether or not other stickers remain.
                    canvasLayout.removeView(sticker3);
                    prepareTextSticker(sticker3);
                    hideAllPanels();
                    resetStickerPanels();
                    // GlobalCounter.count is raised when a quote sticker is added. When a deletion
                    // brings it to zero, there is no current text sticker, so colorTextView is
                    // cleared and every text panel is hidden.
                    GlobalCounter.count--;
                    controlsLayout.setVisibility(View.GONE);
                    if (GlobalCounter.count == 0) {
                        colorTextView = null;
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
            GlobalCounter.count++;
            editLayout.setVisibility(View.VISIBLE);
        } else if (requestCode == listRequestCode && resultCode == 11) {
            String stringExtra = data.getStringExtra("categoryData");
            final TextSticker sticker2 = new TextSticker(this.getApplicationContext());
            sticker2.setText(stringExtra);

            sticker2.setTextSize(24);
            sticker2.setTextColor(Color.BLACK);
            prepareTextSticker(sticker2);
            colorTextView = sticker2;
            opacitySeekBar.setProgress(0);
            currentTool = sticker2.getShadowColor();
            shadowWidth = sticker2.getShadowWidth();
            sizeSeekBar.setProgress(0);
            sticker2.setOperationListener(new DraggableStickerView.OperationListener() {
                @Override
                public void onTouchMoved(MotionEvent motionEvent) {

                }

                @Override
                public void onSelected(View.OnTouchListener listener) {
                    lastItemType = "Sticker";
                    if (stickerLayer != null) {
                        stickerLayer.setControlItemsHidden1(true);
                    }
                    if (colorTextView != null) {
                        colorTextView.setControlItemsHidden(true);
                    }
                    if (activeEditable != null) {
                        activeEditable.setInEdit(false);
                    }
                    colorTextView = sticker2;
                    colorTextView.setControlItemsHidden(false);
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
                    resetTextPanels();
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
                    prepareTextSticker(colorTextView);
                    if (bottomScroll.getVisibility() == View.VISIBLE) {
                        bottomScroll.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onBringToFront(View.OnTouchListener listener) {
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
                public void onDeleted() {
                    canvasLayout.removeView(sticker2);
                    prepareTextSticker(sticker2);
                    hideAllPanels();
                    resetStickerPanels();
                    GlobalCounter.count--;
                    controlsLayout.setVisibility(View.GONE);
                    if (GlobalCounter.count == 0) {
                        colorTextView = null;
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
            // Assigned before the null check, so after a failed decode workingBitmap holds null.
            workingBitmap = bitmap;
            if (bitmap == null) {
                Toast.makeText(this, "Incompatible Image", Toast.LENGTH_SHORT).show();
                return;
            } else {
                bannerLayout.setVisibility(View.VISIBLE);
                System.out.println("The Original Image width " + screenWidthPx + " Height " + screenHeightPx);
                float density = getResources().getDisplayMetrics().density;

                // Scale the picked image to the available area, or up to the display size when it is smaller.
                if (workingBitmap.getWidth() >= screenWidthPx && workingBitmap.getHeight() >= screenHeightPx) {
                    screenWidthPx = screenWidthPx;
                    screenHeightPx = screenHeightPx;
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
                    screenWidthPx = screenWidthPx;
                    screenHeightPx = screenHeightPx;
                    workingBitmap = scaleBitmapToFit(workingBitmap, (int) screenWidthPx, (int) screenHeightPx);
                    System.out.println("Altered Width and Height " + workingBitmap.getWidth() + " Height " + workingBitmap.getHeight());
                } else if (workingBitmap.getHeight() >= screenHeightPx) {
                    screenWidthPx = screenWidthPx;
                    screenHeightPx = screenHeightPx;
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
                    cropImageView.q(5, 5);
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
                showImg = BitmapFactory.decodeStream(new FileInputStream(f));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            backgroundView.setImageBitmap(showImg);
            // The pending URI is kept only after the edited image has been shown.
            savedUri = pendingUri;
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                // Bundle.getInt returns 0 for a missing key, so absent extras select mode 0.
                // addStickerView then receives whatever backgroundBitmap holds once
                // selectBitmapByMode has run with these values.
                lastMode = bundle.getInt("pickimage");
                currentMode = bundle.getInt("selectedGrid");
                selectBitmapByMode(lastMode, currentMode);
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
                // temp_img.png inside it, and applyCapturedBitmap receives null if that file is
                // missing.
                File f = new File(IMAGE_PATH, "temp_img.png");
                showImg = BitmapFactory.decodeStream(new FileInputStream(f));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            applyCapturedBitmap(showImg);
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
        } else if (bannerLayout.getVisibility() == View.VISIBLE) {
            System.out.println("ERTRTETRTY%^Y%^&YU :2");
            bannerLayout.setVisibility(View.GONE);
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
            alignButton.setColorFilter(0);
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
        } else if (confirmPanel.getVisibility() == View.VISIBLE) {
            System.out.println("ERTRTETRTY%^Y%^&YU :6");
            confirmPanel.setVisibility(View.INVISIBLE);

        } else {
            System.out.println("ERTRTETRTY%^Y%^&YU :7");
            confirmPanel.setVisibility(View.VISIBLE);
        }
    }
}

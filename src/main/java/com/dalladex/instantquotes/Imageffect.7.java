package com.dalladex.instantquotes;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class Imageffect extends AppCompatActivity implements StickerResourceListener, t7.a_2, ItemSelectionListener {

    /**
     * These views are static so static helpers such as hideAllPanels and showTextOptions can reach
     * them. They hold whichever views were assigned last.
     */
    public static HorizontalScrollView bottomPanel2;
    static HorizontalScrollView opacityScroll, fontScroll, alignScroll;
    static ImageButton emojiTabButton, fontTabButton, alignTabButton;
    /**
     * The current selections: at most one image sticker and one text sticker are tracked, each
     * replaced when another item of its kind is selected.
     */
    public static ImageSticker selectedSticker;
    static TextView labelFont, labelAlign, labelShape, labelSticker, labelA, labelB;
    static TextView fontTabLabel, alignLabel, addTextTextView, fontLabel, fontSizeTabLabel;
    static ImageButton alignButton, lineSpacingButton, italicButton, doodleButton;
    static TextView colorLabel2, doodleLabel;
    static ImageButton colorButton, fontAlignmentButton;
    static ImageButton boldButton2, alignButton2, colorIconButton, actionButton, changeColorButton;
    static RelativeLayout fontLayout, layerLayout, alignPanel2;
    static HorizontalScrollView alignPanel, effectScroll;
    static LinearLayout colorPanel2;
    static TextView colorLabel;
    static HorizontalScrollView scrollView;
    static RelativeLayout icon2Layout, canvasLayout, colorBackgroundLayout, controlsLayout;
    static LinearLayout backgroundSelectionLayout;
    static RelativeLayout effectPanel;
    static RelativeLayout editLayout;
    static SeekBar sizeSeekBar, opacitySeekBar, colorSeekBar, letterSpacingSeek, lineSpacingSeek;
    static TextSticker activeText;
    private static int requestEditCode = 2;
    Typeface currentTypeface = Typeface.DEFAULT;
    boolean controlsVisible = true;
    int screenWidth, screenHeight;
    Context context;
    TextView letterSpacingTextView;
    Button firstOptionButton, optionButton2, doneButton;
    File imageFile;
    ArrayList<View> childViews2, stickerViews;
    ImageButton backButton;

    Dialog giftDialog;

    /**
     * With backgroundMode2 "bg", 0 selects the cropped gallery image and other values pick
     * drawable bg_<n>. With "gradient" it picks gradieant_<n>.
     */
    int backgroundMode;
    /**
     * Holds "bg", "gradient", or anything else, which effectsrcn treats as a solid colour.
     */
    String backgroundMode2 = "bg";
    String galleryMode = "nongallery";
    AlertDialog errorDialog;
    /**
     * -16777216 is 0xFF000000, opaque black. It is passed to ImageEditor under "color".
     */
    int backgroundColor = -16777216;
    boolean firstRun = true;
    Bitmap backgroundBitmap, croppedBitmap, finalBitmap;
    RelativeLayout bottomLayout, bottomPanelLayout, editPanel, overlayLayout;
    LinearLayout layout3, layout5;
    TextView loadPercentageText;
    int defaultTextSize = 10;
    int currentPosition = 0;
    String imageUrlCurrent = null;
    w4.b_2 backgroundRewardedAd, backgroundFallbackAd;
    BackgroundGridAdapter backgroundAdapter;
    SharedPreferences.Editor backgroundEditor;

    int backgroundIndex;
    w4.b_2 contentHolder;
    ColorAdapter gradientAdapter;
    SharedPreferences.Editor gradientEditor;
    w4.b_2 frameAdapter;
    int gradientIndex;

    String quotesJsonUrl = "http://www.studio.example/ftp/InstaQuoteApp/quotopic_gift.json";

    private LayoutTransition disappearTransition;
    private LayoutTransition appearTransition;


    public void showNoInternetDialog() {
        androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(context);
        builder.n("No Internet");
        builder.f("Please Connect to the internet");
        builder.k("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.p();
    }



    String lastItemType = null;


    public void doodletextclick(View view){
        hideMenuBar();
        hideTextOptions();
        controlsLayout.setVisibility(View.INVISIBLE);
        backgroundSelectionLayout.setVisibility(View.INVISIBLE);
        doodleButton.setColorFilter(this.getResources().getColor(R.color.sel_color));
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
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    startActivityForResult(intent, 5);
                }
                doodleButton.setColorFilter(getResources().getColor(R.color.unsel_color));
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
        switch (this.backgroundMode2) {
            case "bg":
                // In "bg" mode, 0 means the user's cropped gallery image, which is written to a
                // temporary file. Any other value picks a bundled drawable, e.g. 7 gives
                // ".../drawable/bg_7".
                if (this.backgroundMode == 0) {
                    this.galleryMode = "gallery";
                    style = saveTempBitmap(croppedBitmap);

                } else {
                    this.galleryMode = "nongallery";
                    Uri imageblur = Uri.parse("android.resource://com.dalladex.instantquotes/drawable/bg_" + this.backgroundMode);
                    style = imageblur.toString();
                }
                break;
            case "gradient":
                this.galleryMode = "nongallery";
                Uri imageblur2 = Uri.parse("android.resource://com.dalladex.instantquotes/drawable/gradieant_" + this.backgroundMode);
                if (imageblur2 == null) {
                    showInvalidBackgroundDialog();
                    return;
                }
                style = imageblur2.toString();
                break;
            // Any backgroundMode2 other than "bg" or "gradient" is treated as a plain colour.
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
        alignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                letterSpacingTextView.setText("Letter Spacing");
                labelA.setTextColor(getResources().getColor(R.color.sel_color));
                fontSizeTabLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                labelFont.setTextColor(getResources().getColor(R.color.unsel_color));
                labelAlign.setTextColor(getResources().getColor(R.color.unsel_color));
                labelSticker.setTextColor(getResources().getColor(R.color.unsel_color));
                labelShape.setTextColor(getResources().getColor(R.color.unsel_color));
                labelB.setTextColor(getResources().getColor(R.color.unsel_color));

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

                alignButton.setColorFilter(getResources().getColor(R.color.sel_color));
                lineSpacingButton.setColorFilter(0);

                controlsLayout.setVisibility(View.VISIBLE);
                controlsLayout.startAnimation(AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up));

                effectPanel.setVisibility(View.VISIBLE);
                lineSpacingSeek.setVisibility(View.INVISIBLE);
                letterSpacingSeek.setVisibility(View.VISIBLE);
                // The listener is attached after the current progress is re-applied, so this call
                // does not reach letterSpacingListener.
                letterSpacingSeek.setProgress(letterSpacingSeek.getProgress());
                letterSpacingSeek.setOnSeekBarChangeListener(letterSpacingListener);
            }
        });

        lineSpacingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                letterSpacingTextView.setText("Line Spacing");
                labelB.setTextColor(getResources().getColor(R.color.sel_color));
                fontSizeTabLabel.setTextColor(getResources().getColor(R.color.unsel_color));
                labelFont.setTextColor(getResources().getColor(R.color.unsel_color));
                labelAlign.setTextColor(getResources().getColor(R.color.unsel_color));
                labelSticker.setTextColor(getResources().getColor(R.color.unsel_color));
                labelA.setTextColor(getResources().getColor(R.color.unsel_color));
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
                alignButton.setColorFilter(0);

                opacityScroll.setVisibility(View.GONE);
                effectPanel.setVisibility(View.VISIBLE);
                letterSpacingSeek.setVisibility(View.INVISIBLE);
                lineSpacingSeek.setVisibility(View.VISIBLE);
                // As with letter spacing, the listener is attached after the progress is
                // re-applied, so this call does not reach lineSpacingListener.
                lineSpacingSeek.setProgress(lineSpacingSeek.getProgress());
                lineSpacingSeek.setOnSeekBarChangeListener(lineSpacingListener);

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
                this.backgroundRewardedAd.c(this, new f4.q_2() {
                    @Override
                    public void a(w4.a_2 rewardItem) {
                        // The key uses backgroundIndex as it stands when this callback runs, not
                        // when the ad was requested, so it must still name the chosen background
                        // then; for index 4 the stored entry is "bg_4" = "rewarded".
                        backgroundEditor.putString("bg_" + backgroundIndex, "rewarded");
                        // commit() writes synchronously, so the adapter refresh that follows
                        // already sees the unlocked entry.
                        backgroundEditor.commit();
                        backgroundAdapter.notifyDataSetChanged();
                    }
                });
            } else if (this.backgroundFallbackAd != null) {
                this.backgroundFallbackAd.c(this, new f4.q_2() {
                    @Override
                    public void a(w4.a_2 rewardItem) {
                        backgroundEditor.putString("bg_" + backgroundIndex, "rewarded");
                        backgroundEditor.commit();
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
     * gradientEditor and refreshes gradientAdapter.
     */
    public void showRewardedGradientAd() {
        if (isNetworkConnected()) {
            if (this.contentHolder != null) {
                this.contentHolder.c(this, new f4.q_2() {
                    @Override
                    public void a(w4.a_2 rewardItem) {
                        // gradientIndex is read when this callback runs, so it must still point at
                        // the chosen gradient.
                        gradientEditor.putString("gradient_" + gradientIndex, "rewarded");
                        gradientEditor.commit();
                        gradientAdapter.notifyDataSetChanged();
                    }
                });
            } else if (this.frameAdapter != null) {
                this.frameAdapter.c(this, new f4.q_2() {
                    @Override
                    public void a(w4.a_2 rewardItem) {
                        gradientEditor.putString("gradient_" + gradientIndex, "rewarded");
                        gradientEditor.commit();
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
        addStickerBitmap(backgroundBitmap);
        System.out.println("picksticker false ");
    }

    EditableItem activeEditable;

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
                if (Imageffect.selectedSticker != null) {
                    Imageffect.selectedSticker.setControlItemsHidden1(true);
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
            public void onBringToFront(View.OnTouchListener onTouchListener) {
                int i = childViews2.indexOf(sticker);
                if (i == childViews2.size() - 1) {
                    return;
                }
                TextSticker removedItem = (TextSticker) childViews2.remove(i);
                childViews2.add(childViews2.size(), removedItem);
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
                    addTextTextView.setTextColor(0xFF000000);
                    italicButton.setColorFilter(0);
                    Imageffect.controlsLayout.setVisibility(View.INVISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTouch(MotionEvent motionEvent) {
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
                if (selectedSticker != null) {
                    selectedSticker.setControlItemsHidden1(true);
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
                Imageffect.selectedSticker = sticker;
                selectedSticker.setControlItemsHidden1(false);
            }

            @Override
            public void onBringToFront(View.OnTouchListener onTouchListener) {
                int i = stickerViews.indexOf(onTouchListener);
                if (i == stickerViews.size() - 1) {
                    return;
                }
                ImageSticker removedItem = (ImageSticker) childViews2.remove(i);
                childViews2.add(stickerViews.size(), removedItem);
            }
        });
        canvasLayout.addView(sticker);
        activateFrame(sticker);
    }

    @Override
    public void onItemSelected(int position) {
    }

}

package com.dalladex.instantquotes;

import android.animation.LayoutTransition;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Editor screen with six tab buttons (mn2 to mn7), each toggling one horizontal strip of image
 * buttons. Tapping any button in a strip adds an image sticker. At most one strip is filled at a
 * time: opening or closing one empties the other five.
 */
public class Imageffect extends AppCompatActivity implements EditorCallback, listeners.ActionListener, EditorCallbacks {

    Bitmap croppedBitmap;
    Bitmap backgroundBitmap;
    Bitmap thumbnailBitmap;
    Bitmap currentBitmap;
    Bitmap finalBitmap;
    public static ImageSticker stickerLayer;

    int gradientIndex;
    int boldState = 0;
    /**
     * Boolean.parseBoolean(null) returns false, so this starts false until the storage permission
     * result arrives.
     */
    boolean permissionGranted = Boolean.parseBoolean(null);

    boolean firstRun = true;  //true mean need tobe opened
    /**
     * This flag and the four below follow the convention stated for firstRun, one per strip:
     * backgroundLoaded for layout3, allowUndo for bottomLayout2, allowRedo for layout5,
     * controlsVisible for bottomBar and allowDrag for bottomBar2. True means the strip is empty
     * and the next tap on its tab fills it. False means it is filled and the next tap empties it.
     */
    boolean backgroundLoaded = true;
    boolean allowUndo = true;
    boolean allowRedo = true;
    boolean controlsVisible = true;
    boolean allowDrag = true;

    int selectedColor = Color.RED;
    String lastItemType = null;
    static TextSticker activeText;

    static HorizontalScrollView panelScroll;
    static HorizontalScrollView colorPanel;

    static ImageButton boldButton;
    static ImageButton changeColorButton;
    static ImageButton fontAlignmentButton;
    static ImageButton fontTabButton;
    static ImageButton alignTabButton;

    static TextView labelSticker;
    static TextView fontSizeTabLabel;
    static TextView labelFont;
    static TextView labelAlign;

    static TextView labelShape;
    static TextView labelBackground;
    static TextView labelOutline;
    static TextView labelGlow;

    static ImageButton fontAlignButton;
    static ImageButton alignLeftButton;
    static ImageButton alignCenterButton;
    static ImageButton alignRightButton;
    static ImageButton underlineButton;
    static ImageButton lineSpacingButton;
    static ImageButton alignButton;

    static ImageButton actionButton;

    LinearLayout bottomBar;
    LinearLayout bottomBar2;
    LayoutTransition appearTransition;

    LinearLayout layout2;
    LinearLayout layout3;
    LinearLayout bottomLayout2;
    LinearLayout layout5;

    int activeTab;
    int activeSubTab;

    private WaitThread waitThread = new WaitThread();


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
        AppState.fullAdShown = false;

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
            int emojiTabButtonWidth = activeTab;
            // activeTab is used as a screen width here. Wide screens get seven buttons per visible
            // row and others get four. For example, 1440 gives 205 and 1080 gives 270.
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            // The flag is cleared before the 22 buttons are built. The other tabs clear theirs
            // after building.
            if (firstRun) {
                firstRun = false;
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
                    btn[i].setBackgroundColor(0x00000000);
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
                if (!firstRun) {

                    firstRun = true;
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
                backgroundLoaded = true;
                runGarbageCollection();
            }
            if (bottomLayout2.getChildCount() > 0) {
                bottomLayout2.removeAllViews();
                allowUndo = true;
                runGarbageCollection();
            }
            if (layout5.getChildCount() > 0) {
                layout5.removeAllViews();
                allowRedo = true;
                runGarbageCollection();
            }
            if (bottomBar.getChildCount() > 0) {
                bottomBar.removeAllViews();
                controlsVisible = true;
                runGarbageCollection();
            }
            if (bottomBar2.getChildCount() > 0) {
                bottomBar2.removeAllViews();
                allowDrag = true;
                runGarbageCollection();
            }
        } else if (i1 == R.id.mn3) {

            ImageButton emojiTabButton = (ImageButton) findViewById(R.id.mn3);
            int emojiTabButtonWidth = activeTab;
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            if (backgroundLoaded) {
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
                    btn[i].setBackgroundColor(0x00000000);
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
                    // The same transition object is attached to layout3, layout5, bottomBar and
                    // bottomBar2. layout2 and bottomLayout2 never get one.
                    layout3.setLayoutTransition(appearTransition);
                }
                backgroundLoaded = false;
                colorPanel.scrollTo(300, 0);
            } else {
                if (!backgroundLoaded) {
                    panelScroll.setVisibility(View.INVISIBLE);
                    if (stickerLayer != null)
                        stickerLayer.setControlItemsHidden1(true);
                    backgroundLoaded = true;
                    layout3.removeAllViews();
                    runGarbageCollection();
                }
            }
            if (layout2.getChildCount() > 0) {
                layout2.removeAllViews();
                firstRun = true;
                runGarbageCollection();
            }

            // This check is on null, not on child count. bottomLayout2 is therefore emptied, its
            // flag reset and runGarbageCollection called on every mn3 tap, even when the strip is
            // already empty.
            if (bottomLayout2 != null) {
                bottomLayout2.removeAllViews();
                allowUndo = true;
                runGarbageCollection();
            }

            if (layout5.getChildCount() > 0) {
                layout5.removeAllViews();
                allowRedo = true;
                runGarbageCollection();
            }
            if (bottomBar.getChildCount() > 0) {
                bottomBar.removeAllViews();
                controlsVisible = true;
                runGarbageCollection();
            }

            if (bottomBar2.getChildCount() > 0) {
                bottomBar2.removeAllViews();
                allowDrag = true;
                runGarbageCollection();
            }

        } else if (i1 == R.id.mn4) {
            ImageButton emojiTabButton = (ImageButton) findViewById(R.id.mn4);
            int emojiTabButtonWidth = activeTab;
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            if (allowUndo) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params.width = emojiTabButtonWidth;

                bottomLayout2.setOrientation(LinearLayout.HORIZONTAL);
                ImageButton[] btn = new ImageButton[24];
                for (int i = 0; i < 24; i++) {
                    btn[i] = new ImageButton(this);
                    int actionId = getResources().getIdentifier("lv" + i, "drawable", getPackageName());
                    int w = getResources().getIdentifier("lvi" + i, "drawable", getPackageName());
                    btn[i].setImageResource(w);
                    btn[i].setLayoutParams(params);
                    btn[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    btn[i].setBackgroundColor(0x00000000);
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
                    bottomLayout2.addView(btn[i]);
                }
                // Set only after all 24 buttons are added, so a failure partway through leaves the
                // strip marked as empty.
                allowUndo = false;
                int buttonX = emojiTabButton.getLeft();
                int centerX = this.activeTab / 2;
                int horizontalOffset = emojiTabButton.getWidth() / 2;
                colorPanel.scrollTo(540, 0);


            } else {
                if (!allowUndo) {
                    panelScroll.setVisibility(View.INVISIBLE);
                    if (stickerLayer != null)
                        stickerLayer.setControlItemsHidden1(true);
                    allowUndo = true;
                    bottomLayout2.removeAllViews();
                    runGarbageCollection();
                }
            }
            if (layout2.getChildCount() > 0) {
                layout2.removeAllViews();
                firstRun = true;
                runGarbageCollection();
            }

            if (layout3.getChildCount() > 0) {
                layout3.removeAllViews();
                backgroundLoaded = true;
                runGarbageCollection();
            }


            if (layout5.getChildCount() > 0) {
                layout5.removeAllViews();
                allowRedo = true;
                runGarbageCollection();
            }
            if (bottomBar.getChildCount() > 0) {
                bottomBar.removeAllViews();
                controlsVisible = true;
                runGarbageCollection();
            }

            if (bottomBar2.getChildCount() > 0) {
                bottomBar2.removeAllViews();
                allowDrag = true;
                runGarbageCollection();
            }
        } else if (i1 == R.id.mn5) {
            ImageButton emojiTabButton = (ImageButton) findViewById(R.id.mn5);
            int emojiTabButtonWidth = activeTab;
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            if (allowRedo) {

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
                    btn[i].setBackgroundColor(0x00000000);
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
                allowRedo = false;
                colorPanel.scrollTo(800, 0);

            } else {
                if (!allowRedo) {
                    panelScroll.setVisibility(View.INVISIBLE);
                    if (stickerLayer != null)
                        stickerLayer.setControlItemsHidden1(true);
                    allowRedo = true;
                    layout5.removeAllViews();
                    runGarbageCollection();
                }
            }
            if (layout2.getChildCount() > 0) {
                layout2.removeAllViews();
                firstRun = true;
                runGarbageCollection();
            }

            if (layout3.getChildCount() > 0) {
                layout3.removeAllViews();
                backgroundLoaded = true;
                runGarbageCollection();
            }
            if (bottomLayout2.getChildCount() > 0) {
                bottomLayout2.removeAllViews();

                allowUndo = true;
                runGarbageCollection();
            }

            if (bottomBar.getChildCount() > 0) {
                bottomBar.removeAllViews();
                controlsVisible = true;
                runGarbageCollection();
            }

            if (bottomBar2.getChildCount() > 0) {
                bottomBar2.removeAllViews();
                allowDrag = true;
                runGarbageCollection();
            }


        } else if (i1 == R.id.mn6) {
            ImageButton emojiTabButton = (ImageButton) findViewById(R.id.mn6);
            int emojiTabButtonWidth = activeTab;
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            if (controlsVisible) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.width = emojiTabButtonWidth;

                bottomBar.setOrientation(LinearLayout.HORIZONTAL);
                int firstArrayLength = 26;
                ImageButton[] btn = new ImageButton[firstArrayLength];

                for (int i = 0; i < firstArrayLength; i++) {
                    btn[i] = new ImageButton(this);
                    int actionId = getResources().getIdentifier("su" + i, "drawable", getPackageName());
                    int w = getResources().getIdentifier("sui_" + i, "drawable", getPackageName());
                    btn[i].setImageResource(w);
                    btn[i].setLayoutParams(params);
                    btn[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    btn[i].setBackgroundColor(0x00000000);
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
                    bottomBar.addView(btn[i]);
                    bottomBar.setLayoutTransition(appearTransition);
                }
                controlsVisible = false;
                // Asks the tab row's parent to scroll bottomBar into view, in place of a fixed
                // scrollTo offset.
                emojiTabButton.getParent().requestChildFocus(bottomBar, bottomBar);
            } else {
                if (!controlsVisible) {
                    panelScroll.setVisibility(View.INVISIBLE);
                    if (stickerLayer != null)
                        stickerLayer.setControlItemsHidden1(true);
                    controlsVisible = true;
                    bottomBar.removeAllViews();
                    runGarbageCollection();

                }
            }
            if (layout2.getChildCount() > 0) {
                layout2.removeAllViews();
                firstRun = true;
                runGarbageCollection();
            }
            if (layout3.getChildCount() > 0) {
                layout3.removeAllViews();
                backgroundLoaded = true;
                runGarbageCollection();
            }
            if (bottomLayout2.getChildCount() > 0) {
                bottomLayout2.removeAllViews();
                allowUndo = true;
                runGarbageCollection();
            }
            if (layout5.getChildCount() > 0) {
                layout5.removeAllViews();
                allowRedo = true;
                runGarbageCollection();
            }

            if (bottomBar2.getChildCount() > 0) {
                bottomBar2.removeAllViews();
                allowDrag = true;
                runGarbageCollection();
            }
        } else if (i1 == R.id.mn7) {
            ImageButton emojiTabButton = (ImageButton) findViewById(R.id.mn7);
            int emojiTabButtonWidth = activeTab;
            if (emojiTabButtonWidth > 1400)
                emojiTabButtonWidth = emojiTabButtonWidth / 7;
            else
                emojiTabButtonWidth = emojiTabButtonWidth / 4;
            int editTextPadding = activeSubTab / 10;
            if (allowDrag) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.width = (emojiTabButtonWidth);
                bottomBar2.setOrientation(LinearLayout.HORIZONTAL);

                ImageButton[] btn = new ImageButton[27];
                for (int i = 0; i < 27; i++) {
                    btn[i] = new ImageButton(this);
                    int actionId = getResources().getIdentifier("t" + i, "drawable", getPackageName());
                    int w = getResources().getIdentifier("ti" + i, "drawable", getPackageName());
                    btn[i].setImageResource(w);
                    btn[i].setLayoutParams(params);
                    btn[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    btn[i].setBackgroundColor(0x00000000);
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
                    bottomBar2.addView(btn[i]);
                    bottomBar2.setLayoutTransition(appearTransition);
                }
                allowDrag = false;
                emojiTabButton.getParent().requestChildFocus(bottomBar2, bottomBar2);
            } else {
                // This branch sets the flag to true after clearing the strip. Every other tab sets
                // it before clearing.
                if (!allowDrag) {
                    panelScroll.setVisibility(View.INVISIBLE);
                    if (stickerLayer != null)
                        stickerLayer.setControlItemsHidden1(true);
                    bottomBar2.removeAllViews();
                    runGarbageCollection();
                    allowDrag = true;
                }
            }
            // All five other strips are checked for null, not child count. Each is emptied and its
            // flag reset on every mn7 tap, with one runGarbageCollection call per strip.
            // bottomBar2 is not included because it belongs to this tab.
            if (layout2 != null) {
                layout2.removeAllViews();
                firstRun = true;
                runGarbageCollection();
            }
            if (layout3 != null) {
                layout3.removeAllViews();
                backgroundLoaded = true;
                runGarbageCollection();
            }
            if (bottomLayout2 != null) {
                bottomLayout2.removeAllViews();
                allowUndo = true;
                runGarbageCollection();
            }
            if (layout5 != null) {
                layout5.removeAllViews();
                allowRedo = true;
                runGarbageCollection();
            }

            if (bottomBar != null) {
                bottomBar.removeAllViews();
                controlsVisible = true;
                runGarbageCollection();
            }
        }
    }

    /**
     * Only dialogId 0 is handled, and other ids are ignored. The picked color is stored, then
     * applied to the sticker layer or to the active text depending on lastItemType.
     */
    @Override
    public void onColorChanged(int dialogId, int color) {
        if (dialogId == 0) {
            selectedColor = color;
            // toHexString gives ARGB hex digits with no leading zeros. Color.RED (0xFFFF0000)
            // becomes "#ffff0000", which parseColor reads as #AARRGGBB.
            String colorHex = "#" + Integer.toHexString(color);
            System.out.println("@@@@@@@@@@@@@@@@" + colorHex);
            // Any value other than "Sticker" takes the text path, so lastItemType must be set
            // before the first color pick, and activeText must be set for text.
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
        alignButton.setColorFilter(0);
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

}

package com.dalladex.instantquotes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

import callbacks.ActionListener;

public class Imageffect extends AppCompatActivity implements EditorCallback,ActionListener, EditorCallbacks {
    /**
     * Holds the added stickers in stacking order, back to front. moveToFront moves an item to the
     * end of this list.
     */
    ArrayList<View> overlayViews;

    /**
     * These views are static so the static helpers below can reach them without an instance. Each
     * must be assigned before any helper runs, or that helper throws NullPointerException.
     */
    static RelativeLayout fontLayout;
    public static FrameView stickerLayer;
    TextAdapter fontDialog;

    static RelativeLayout colorBackgroundLayout;
    static ImageButton boldButton;
    static ImageButton alignLeftButton;
    static ImageButton alignCenterButton;
    static ImageButton alignRightButton;
    static ImageButton actionButton;
    static HorizontalScrollView colorPanel;
    static ImageButton colorButton;
    static ImageButton boldButton2;
    static ImageButton italicButton;
    static ImageButton flipButton;
    static ImageButton alignButton;
    static ImageButton lineSpacingButton;
    static LinearLayout colorPanel2;
    static ImageButton underlineButton;
    static ImageButton changeColorButton;
    static ImageButton alignTabButton;
    static ImageButton fontTabButton;
    static ImageButton alignButton2;
    static ImageButton emojiTabButton;
    static RelativeLayout effectPanel;
    LinearLayout bottomBar;
    Bitmap backgroundBitmap;
    static HorizontalScrollView alignScroll;
    static HorizontalScrollView opacityScroll;
    static HorizontalScrollView effectScroll;

    static TextView labelW;
    static TextView labelX;
    static TextView labelY;
    static TextView labelZ;
    static RelativeLayout editLayout;
    static TextView labelSticker;
    static RelativeLayout layerLayout;
    static SeekBar colorSeekBar;
    static SeekBar opacitySeekBar;


    static TextStickerView colorTextView;

    static TextView labelBackground;
    static TextView labelOutline;
    static TextView labelGlow;
    static HorizontalScrollView alignPanel;
    static RelativeLayout canvasLayout;
    static HorizontalScrollView fontScroll;
    static RelativeLayout icon2Layout;
    static RelativeLayout alignPanel2;
    public static HorizontalScrollView bottomPanel2;
    static TextView addTextTextView;
    static ImageButton colorIconButton;
    static ImageButton fontAlignmentButton;
    static TextView fontLabel;
    static TextView fontTabLabel;
    static TextView alignLabel;
    static TextView colorLabel;
    static TextView colorLabel2;
    boolean underlineEnabled = false;
    static SeekBar sizeSeekBar;
    boolean firstRun = true;
    boolean backgroundLoaded = true;
    boolean allowUndo = true;
    boolean allowRedo = true;
    boolean allowDrag = true;
    String lastItemType = null;
    private WaitThread waitThread = new WaitThread();
    boolean autoSave = true;
    EditableItem activeEditable;
    int activeTab;
    int activeSubTab;
    static LinearLayout backgroundSelectionLayout;


    /**
     * Keeps fragments and titles in parallel lists, with position i in one matching position i in
     * the other. addFragment is the only writer and adds to both, so the lists always have the
     * same length.
     */
    class StickerPagerAdapter extends androidx.fragment.app.v_2 {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public StickerPagerAdapter(FragmentManager fm) {
            // behavior 1: only the current fragment is resumed
            super(fm, 1);
        }

        @Override
        public int c() {
            // Returns the number of added fragments. An adapter with none added reports zero.
            return fragments.size();
        }

        @Override
        public CharSequence e(int position) {
            // position must be below c(), or get throws IndexOutOfBoundsException.
            return titles.get(position);
        }

        @Override
        public Fragment p(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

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
     * Hides the text editing panels, then adds a sticker sized to canvasLayout. The canvas must
     * already be laid out, since before that its width and height are 0.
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

        EditableItem sticker = new EditableItem(getApplicationContext());
        sticker.setBitmap(bitmap, canvasLayout.getWidth(), canvasLayout.getHeight());

        EditableItem.OperationListener listener = new EditableItem.OperationListener() {
            @Override
            public void moveToFront(EditableItem item) {
                // The item must already be in overlayViews. An index of -1 would make the remove
                // below throw.
                int index = overlayViews.indexOf(item);
                // The item is already the last entry, so there is nothing to move.
                if (index == overlayViews.size() - 1) return;
                EditableItem view = (EditableItem) overlayViews.remove(index);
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
            public void onSelect(EditableItem item) {
                // Hides the control items on the text view and on the frame layer, so only the
                // newly selected sticker is put in edit mode.
                lastItemType = "Sticker";
                if (colorTextView != null) {
                    colorTextView.setControlItemsHidden(true);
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
        };

        sticker.setOperationListener(listener);

        // MATCH_PARENT makes the sticker view span all of canvasLayout, whatever the bitmap's
        // size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        canvasLayout.addView(sticker, layoutParams);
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
        adapter.addFragment(new StickerFragment("stickertext_", 35, "stickers"), "ventage");
        adapter.addFragment(new StickerFragment("lovely_", 40, "stickers"), "lovely");
        adapter.addFragment(new StickerFragment("ventage_", 31, "stickers"), "stickertext");
        adapter.addFragment(new StickerFragment("text_", 21, "stickers"), "magic");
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
        alignButton.setColorFilter(Color.TRANSPARENT);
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
        alignButton.setColorFilter(Color.TRANSPARENT);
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
     * Writes the current text back unchanged. colorTextView must be set before this is called.
     */
    public void refreshActiveText() {
        colorTextView.setText(colorTextView.getText().toString());
    }

}

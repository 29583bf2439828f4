package com.dalladex.instantquotes;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import at.markushi.ui.CircleButton;
import listeners.ActionListener;

/**
 * Activity that tints the background image and the selected sticker, and switches the bottom tool
 * panels on and off.
 */
public class Imageffect extends AppCompatActivity implements EditorCallback
        , ActionListener,EditorCallbacks {
    /**
     * Static, so every instance of this activity shares one set of views, and the latest
     * assignment wins.
     */
    static SeekBar opacitySeekBar;
    static SeekBar sizeSeekBar;
    /**
     * Null means no sticker is chosen. Both sticker palettes show a toast and stop in that case.
     */
    public static ImageSticker stickerLayer;
    public static HorizontalScrollView bottomPanel2;
    static HorizontalScrollView scrollView;
    static RelativeLayout layerLayout;
    static RelativeLayout fontLayout;
    static RelativeLayout effectPanel;
    static RelativeLayout editLayout;
    static SeekBar colorSeekBar;
    static HorizontalScrollView alignPanel;
    static HorizontalScrollView panelScroll;
    static HorizontalScrollView alignScroll;
    static HorizontalScrollView opacityScroll;
    static HorizontalScrollView fontScroll;
    static ImageButton italicButton;
    static LinearLayout colorPanel2;
    static ImageButton colorButton;
    static TextView colorLabel;
    static ImageButton alignButton2;
    static TextView alignLabel;
    static TextView fontTabLabel;
    static ImageButton colorIconButton;
    static ImageButton boldButton2;
    static TextView fontLabel;
    static ImageButton toolButtonS;
    static TextView colorLabel2;
    static TextView addTextTextView;
    int currentTool;
    ImageView backgroundView;
    LinearLayout bottomBar2;
    LayoutTransition appearTransition;
    Context context;
    Bitmap bitmap;
    LinearLayout colorLayout;
    LinearLayout layout3;

    /**
     * One selection shared by all three palettes, so at most one ring shows across background and
     * sticker colors. Resource 0 removes the ring.
     */
    CircleButton selectedColorButton;

    /**
     * Tints the background with OVERLAY for the tapped swatch, then moves the selection ring to
     * that swatch.
     */
    public void ApplyImageColor(View paramView) {
        switch (paramView.getId()) {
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
        // paramView must be a CircleButton, or this cast throws after the filter has already been
        // applied. Ids without a case above apply no tint but still receive the ring.
        selectedColorButton = (CircleButton) paramView;
        selectedColorButton.setBackgroundResource(R.drawable.circlebg);
    }

    /**
     * Tints the selected sticker for the tapped swatch, or opens the color picker for the picker
     * entry.
     */
    public void Applycolor(View paramView) {

        // Checked before the switch, so with no sticker chosen nothing changes, not even the ring.
        if (stickerLayer == null) {
            Toast.makeText(this, "Please Select sticker", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (paramView.getId()) {
            // Unknown ids return before the highlight code at the end. In ApplyImageColor and
            // Applycolor1, every id reaches the highlight.
            default:
                return;
            case R.id.colorPicker:
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                // The picker entry removes the ring but never reassigns selectedColorButton, so
                // the field still points at the previous button, now unmarked.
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
        CircleButton color1 = (CircleButton) paramView;
        selectedColorButton = color1;
        selectedColorButton.setBackgroundResource(R.drawable.circlebg);
    }

    /**
     * Second sticker palette. It has no picker entry, and it moves the ring on every tap that
     * passes the null check, including unlisted ids.
     */
    public void Applycolor1(View paramView) {
        if (stickerLayer == null) {
            // Unlike Applycolor, this toast uses the context field, so that field must hold a
            // Context before any tap arrives here.
            Toast.makeText(context, "Please Select An sticker", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (paramView.getId()) {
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
        selectedColorButton = (CircleButton) paramView;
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
            public void onClick(View param1View) {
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
}

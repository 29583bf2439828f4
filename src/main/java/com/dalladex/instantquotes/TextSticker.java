/*
 * Draggable sticker whose content is a StickerTextView built lazily by getMainView; every styling
 * method then edits that view. Setters with a null check do nothing before the view exists, while
 * others such as clearShader, setShadowLayer, randomizeColors, setHighLightColor and setFont need
 * it to be built already. Shadow values, alignment and the typeface given to setTypefaceStyle are
 * kept in fields, so their getters report the stored values without reading the view. Random
 * colors and highlights are applied as spans, which a later plain setText(String) replaces.
 */
package com.dalladex.instantquotes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.Random;

public class TextSticker extends DraggableStickerView {

    private StickerTextView textView;
    /**
     * The last shadow color and width given to setShadowAndColor, reported back by the shadow
     * getters.
     */
    int shadowColor, shadowWidth;
    int alphaValue = 150;
    int alignment = 0;
    Typeface typeface;


    public TextSticker(Context context) {
        super(context);

    }

    @Override
    protected void onResized(boolean widthChanged) {

        super.onResized(widthChanged);

    }

    /**
     * Removes any shader from the text paint, so the plain text color is drawn again.
     */
    public void clearShader() {

        textView.getPaint().setShader(null);

    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        textView.setShadowLayer(radius, dx, dy, color);

    }

    // gives every character its own random color
    public void randomizeColors() {
        String str = this.textView.getText().toString();
        int length = str.length();
        if (length == 0) {
            // Returning here also keeps the do-while below from running on zero characters, where
            // charAt(0) would fail.
            Toast.makeText(getContext(), "Add some text to change color", Toast.LENGTH_SHORT).show();
            return;
        }

        SpannableString colored = new SpannableString(str);
        // Runs once per character, e.g. "Hi" gets two color spans, each letter with its own
        // color.
        do {
            String substring = String.valueOf(str.charAt(0));
            // colored.length() - length is the index of the current character, because length
            // counts the characters not yet colored: for "Hi" the first pass spans 0 to 1 and the
            // second spans 1 to 2.
            colored.setSpan(new ForegroundColorSpan(Color.parseColor("#" + getRandomColor())), colored.length() - length, colored.length() - length + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Dropping the first character leaves str.charAt(0) on the next character to color.
            str = str.substring(1, length);
        } while (--length != 0);
        this.textView.setText(colored);

    }

    public void setTextAlpha(int value) {
        // withAlpha keeps the color of every view state and replaces only the alpha, 0 to 255,
        // e.g. 128 for about half opacity.
        textView.setTextColor(textView.getTextColors().withAlpha(value));

    }

    public void toggleStrikeThrough() {
        // XOR flips only the strike-through bit; calling twice restores the original flags.
        textView.setPaintFlags(textView.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);

    }

    /**
     * Stores the typeface so getTypefaceFonts can return it; setFont and setFontType change the
     * view without updating this field.
     */
    public void setTypefaceStyle(Typeface typeface, int style) {
        textView.setTypeface(typeface, style);
        this.typeface = typeface;
    }

    public void setShadowAndColor(int color, int width) {
        if (textView != null) {

            shadowColor = color;
            shadowWidth = width;
            // The width is used as the blur radius with no offset, so the shadow spreads evenly
            // around the glyphs; a width of 0 removes the shadow.
            textView.setShadowLayer(width, 0, 0, color);
        }
    }

    public int getAllignmentIntValue() {

        return alignment;
    }

    @Override
    public TextSticker getCurrentTextView() {

        return this;

    }

    public Typeface getFontType() {
        Typeface fontType = null;
        if (textView != null) {

            fontType = textView.getTypeface();
        }

        return fontType;
    }

    public boolean isBold() {
        boolean bold = false;
        if (textView != null) {

            bold = textView.getTypeface().isBold();
        }

        return bold;
    }

    @Override
    public View getMainView() {


        // Built once and reused on every later call, so the defaults below apply only when the
        // view is first created.
        if (textView != null) {
            return textView;
        }

        this.textView = new StickerTextView(this.getContext());

        this.textView.setTextColor(Color.WHITE);

        this.textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The value is in scaled pixels, the unit setTextSize(float) uses.
        this.textView.setTextSize(10.0f);
        this.textView.setShadowLayer(0, 0, 0, Color.BLACK);
        this.textView.setMaxLines(10);


        // The text view fills the parent frame and is centered in it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);


        return this.textView;
    }

    public String getRandomColor() {
        // Each channel from 0 to 255 is written in hex without leading zeros, so a value under 16
        // gives one digit, e.g. 10 becomes "a", and the joined string has 3 to 6 digits.
        Random random = new Random();
        int red = random.nextInt(256);
        int green = random.nextInt(256);
        int blue = random.nextInt(256);
        String hexString = Integer.toHexString(red);
        String hexString2 = Integer.toHexString(green);
        String hexString3 = Integer.toHexString(blue);
        String color = hexString + hexString2 + hexString3;

        // a short hex string gets zeros added at a random end until it has six digits
        while (color.length() < 6) {
            Random random2 = new Random();
            // The first draw appends on 0; otherwise a second draw prepends on 1 and appends on 0,
            // so a zero is appended three times in four. Padding can shift digits between
            // channels, e.g. "affff" becomes "affff0" or "0affff", and either is a valid six-digit
            // color for Color.parseColor.
            if (random2.nextInt(2) == 0) {
                color = color + "0";
            } else if (random2.nextInt(2) == 1) {
                color = "0" + color;
            } else {
                color = color + "0";
            }
        }
        return color;


    }

    /**
     * Both shadow getters return 0 until getMainView has built the view, and after that the values
     * last passed to setShadowAndColor.
     */
    public int getShadowColor() {
        int color = 0;
        if (textView != null) {

            color = shadowColor;
        }

        return color;
    }

    public int getShadowWidth() {

        int width = 0;
        if (textView != null) {

            width = shadowWidth;
        }

        return width;
    }

    public String getText() {

        String text = null;
        if (textView != null) {

            text = textView.getText().toString();
        }

        return text;
    }

    /**
     * Returns the size in pixels as the view reports it, not the scaled-pixel value given to
     * setTextSize.
     */
    public float getTextSixe() {
        float text = 0;
        if (textView != null) {

            text = textView.getTextSize();
        }

        return text;
    }

    public Typeface getTypefaceFonts() {

        return typeface;
    }

    public Paint getUnderline() {
        Paint text = null;
        if (textView != null) {

            textView.getPaintFlags();
        }

        return text;
    }

    /**
     * Returns 0 when the underline flag is set, whatever other flags are set with it; otherwise 1.
     */
    public int getUnderlineFind() {
        int result = 0;

        if (textView != null) {

            if ((textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0) {

                result = 0;
            } else
                result = 1;
        }

        return result;
    }



    /**
     * Only records the value for getAllignmentIntValue; the view's gravity changes through
     * setText_Allignment.
     */
    public void setAllignmentIntValue(int textGravity) {
        alignment = textGravity;
    }




    public void setFont(Typeface typeFace) {
        textView.setTypeface(typeFace);
    }

    public void setFontType(Typeface text) {
        if (textView != null) {

            textView.setTypeface(text);
        }
    }



    public void setHighLightColor(int color) {
        // A SpannableString built from styled text keeps the spans already on it, such as
        // per-character colors, and one background span is added over the whole text, from 0 to
        // its length.
        CharSequence st = textView.getText();
        SpannableString spanString = new SpannableString(st);
        spanString.setSpan(new BackgroundColorSpan(color), 0, st.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
    }
    public void setLinespacing(int normal) {
        // normal is used both as the extra spacing, plus one pixel, and as the multiplier, e.g. 1
        // gives 2 extra pixels at 1x and 2 gives 3 extra pixels at 2x.
        textView.setLineSpacing(normal + 1, normal);
    }

    public void setOpacity(int alpha) {

        textView.animate().alpha(alpha);
    }

    public void setText(String text) {
        if (textView != null) {

            textView.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (textView != null) {

            textView.setTextColor(color);
        }
    }

    public void setTextSize(float size) {
        if (textView != null) {

            textView.setTextSize(size);
        }
    }

    /**
     * Takes Gravity flags, e.g. Gravity.CENTER_HORIZONTAL, which getMainView sets by default.
     */
    public void setText_Allignment(int alignment) {
        if (textView != null) {

            textView.setGravity(alignment);
        }
    }


    /**
     * The button's tint shows the new state: sel_color when underlining is turned on and
     * unsel_color when it is turned off.
     */
    public void setUnderline(ImageButton button) {
        if (textView != null) {

            // Checks and flips only the underline flag, so the other paint flags stay.
            if ((textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0) {

                textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                button.setColorFilter(getResources().getColor(R.color.unsel_color));

            } else {
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                button.setColorFilter(getResources().getColor(R.color.sel_color));

            }
        }
    }


    /**
     * Letter spacing is available from API 21, so on older versions the call does nothing; the
     * value is in ems, e.g. 0.1 adds a tenth of the text size between letters.
     */
    public void setletterspacing( float normal) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(normal);
        }
    }

    public void setopacity(int alpha) {
        textView.setAlpha(alpha);
    }


}

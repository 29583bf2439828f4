/*
 * Sticker whose main view is an image: getMainView builds one ImageView on first call, and the
 * image setters, color filter and getImageBitmap act on it. The text methods are guarded, so while
 * textView is null they return null or 0 and the text setters do nothing.
 */
package com.dalladex.instantquotes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ImageSticker extends ImageSticker2 {
    private ImageView imageView;
    private StickerTextView textView;
    private String ownerId;

    public ImageSticker(Context context) {
        super(context);

    }
    /**
     * Does nothing before getMainView has created the image view.
     */
    public void setImageColorFilter(int color, PorterDuff.Mode porterDuffMode) {
        if(imageView != null) {
            imageView.setColorFilter(color, porterDuffMode);
        }
    }
    /**
     * An image sticker has no text view, so both of these lookups return null.
     */
    @Override
    public TextSticker getCurrentClass() {
        return null;
    }

    @Override
    public TextSticker getCurrentTextView() {
        return null;
    }

    /**
     * Works only when the current drawable is a BitmapDrawable, as set by setImageBitmap or a
     * bitmap resource; another drawable type makes the cast throw ClassCastException, and no
     * drawable at all throws NullPointerException.
     */
    public Bitmap getImageBitmap() {

        return ((BitmapDrawable)imageView.getDrawable()).getBitmap();
    }

    @Override
    public View getMainView() {
        // Built on the first call and returned on later ones; FIT_XY stretches the image to fill
        // the view without keeping its aspect ratio.
        if(this.imageView == null) {
            this.imageView = new ImageView(this.getContext());
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        return this.imageView;
    }
    public String getOwnerId() {
        return ownerId;
    }

    public String getText() {
        String text = null;
        if(textView!=null) {
            text = textView.getText().toString();
        }

        return text;
    }

    public float getTextSixe() {
        float text = 0;
        if(textView!=null) {
            text = textView.getTextSize();
        }

        return text;
    }



    /**
     * The three image setters need getMainView to have run first, since imageView is null until
     * then.
     */
    public void setImageBitmap(Bitmap bm) {
        imageView.setImageBitmap(bm);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setOwnerId(String id) {
        this.ownerId = id;
    }

    public void setText(String text) {
        if(textView!=null) {
            textView.setText(text);
        }
    }

    public void setTextColor(int color) {
        if(textView!=null) {
            textView.setTextColor(color);
        }
    }

    public void setTextSize(float size) {
        if(textView!=null) {
            textView.setTextSize(size);
        }
    }
}

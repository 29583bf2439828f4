/*
 * A plain TextView subclass with only the context constructor, so it is built in code rather than
 * inflated from XML.
 */
package com.dalladex.instantquotes;

import android.content.Context;
import android.widget.TextView;

/**
 * The text view a TextSticker shows as its main view.
 */
public class StickerTextView extends TextView {

    public StickerTextView(Context context) {
        super(context);
    }
}

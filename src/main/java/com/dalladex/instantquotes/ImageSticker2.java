/*
 * Adapts a draggable sticker's four-event listener to a simpler two-event one. A touch-down
 * becomes a bring-to-front call, a selection is passed on unchanged, a delete takes the view off
 * its parent, and a double tap does nothing. Subclasses supply getCurrentClass.
 * setControlItemsHidden1 only forwards to the inherited setControlItemsHidden.
 */
package com.dalladex.instantquotes;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of ImageSticker: a draggable sticker whose selection and bring-to-front touches reach its
 * own two-method OperationListener; its delete handle takes it off its parent.
 */
public abstract class ImageSticker2 extends DraggableStickerView {

    public ImageSticker2(Context context) {
        super(context);
    }

    public abstract TextSticker getCurrentClass();

    public void setControlItemsHidden1(boolean isHidden) {
        setControlItemsHidden(isHidden);
    }

    /**
     * The caller's listener is not stored. The anonymous adapter below captures it and calls it
     * from inside the parent's event callbacks.
     */
    public void setOperationListener(final OperationListener listener) {
        setOperationListener(new DraggableStickerView.OperationListener() {
            @Override
            public void onTouchDown(View.OnTouchListener touchListener) {
                // A touch-down is reported as a bring-to-front request, so the owner can reorder
                // its stickers on every press.
                listener.onBringToFront(touchListener);
            }

            @Override
            public void onSelected(View.OnTouchListener touchListener) {
                listener.onSelected(touchListener);
            }

            @Override
            public void onDelete() {
                // Once the view is detached, getParent is null, so the check keeps a repeated
                // delete from casting and removing through a null parent.
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(ImageSticker2.this);
                }
            }

            @Override
            public void onDoubleTap(MotionEvent event) {
            }
        });
    }

    public interface OperationListener {
        void onSelected(View.OnTouchListener listener);

        void onBringToFront(View.OnTouchListener listener);
    }
}

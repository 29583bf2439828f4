/* Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo.cropper, not served here). */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap with a crop window over it: drag inside the window to move it, near its
 * bottom-right corner to resize it. The window covers the whole image until a fixed aspect ratio
 * is set; then it is the largest centred window of that ratio.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private final RectF crop = new RectF();
    private int ratioX = 1, ratioY = 1;
    private boolean fixedRatio;
    private final Paint framePaint = new Paint();
    private float lastX, lastY;
    private boolean resizing;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetCropWindow();
    }

    /**
     * This only stores the ratio. The library's setAspectRatio also turns the fixed ratio on, but
     * here the ratio takes effect only after setFixedAspectRatio(true).
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        ratioX = aspectRatioX;
        ratioY = aspectRatioY;
        resetCropWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedRatio = fixed;
        resetCropWindow();
    }

    /** Turns the image clockwise by the given degrees; the crop window starts afresh. */
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The part of the image under the crop window. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int left = Math.round(crop.left), top = Math.round(crop.top);
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, Math.min(Math.round(crop.width()), bitmap.getWidth() - left)),
                Math.max(1, Math.min(Math.round(crop.height()), bitmap.getHeight() - top)));
    }

    private void resetCropWindow() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (fixedRatio) {
            float cw = Math.min(w, h * ratioX / ratioY), ch = cw * ratioY / ratioX;
            crop.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        } else {
            crop.set(0, 0, w, h);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF onScreen = new RectF();
        getImageMatrix().mapRect(onScreen, crop);
        onScreen.offset(getPaddingLeft(), getPaddingTop());
        // Only a plain frame is drawn, while the library also draws corner handles and can show
        // guidelines.
        canvas.drawRect(onScreen, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        toBitmap.mapPoints(p);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float corner = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 8f;
            // Only a press near the bottom-right corner resizes, while the library lets every
            // corner and edge be dragged.
            resizing = Math.hypot(p[0] - crop.right, p[1] - crop.bottom) < corner;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = p[0] - lastX, dy = p[1] - lastY;
            if (resizing) {
                float nw, nh;
                if (fixedRatio) {
                    float s = Math.min((crop.width() + dx) / crop.width(), Math.min(
                            (bitmap.getWidth() - crop.left) / crop.width(), (bitmap.getHeight() - crop.top) / crop.height()));
                    nw = Math.max(8, crop.width() * s);
                    nh = nw * ratioY / ratioX;
                } else {
                    nw = Math.max(8, Math.min(crop.width() + dx, bitmap.getWidth() - crop.left));
                    nh = Math.max(8, Math.min(crop.height() + dy, bitmap.getHeight() - crop.top));
                }
                crop.right = crop.left + nw;
                crop.bottom = crop.top + nh;
            } else {
                dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
                dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
                crop.offset(dx, dy);
            }
            invalidate();
        }
        lastX = p[0];
        lastY = p[1];
        return true;
    }
}

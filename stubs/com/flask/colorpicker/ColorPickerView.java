/* Stand-in for the QuadFlask colour picker (com.flask.colorpicker, not served here): a hue/saturation wheel to touch. */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** Draws a colour wheel (hue by angle, saturation by distance from the centre) and reports the touched colour. */
public class ColorPickerView extends View {
    /**
     * The types are only named here: the library renders FLOWER and CIRCLE differently, while this
     * view always draws the same dotted wheel.
     */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor;
    private int density = 10;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /** The colour at (x, y), or 0 outside the wheel. */
    private int colorAt(float x, float y) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        double d = Math.hypot(x - cx, y - cy);
        if (r <= 0 || d > r) return 0;
        float hue = (float) ((Math.toDegrees(Math.atan2(y - cy, x - cx)) + 360) % 360);
        // Value is fixed at 1 and alpha is full, whereas the library's wheel follows its lightness
        // and alpha sliders.
        return Color.HSVToColor(new float[]{hue, (float) (d / r), 1f});
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = Math.min(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
        if (size == 0) size = Math.max(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        float step = r / density;
        // rings of dots, more dots on the outer rings
        for (int ring = 0; ring <= density; ring++) {
            float rr = ring * step;
            int dots = Math.max(1, ring * 6);
            for (int i = 0; i < dots; i++) {
                double a = 2 * Math.PI * i / dots;
                float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
                paint.setColor(colorAt(x, y));
                canvas.drawCircle(x, y, step / 2f, paint);
            }
        }
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, step * 2, step * 2, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectedColor);
        canvas.drawRect(1, 1, step * 2 - 1, step * 2 - 1, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int color = colorAt(event.getX(), event.getY());
        if (color != 0) {
            setSelectedColor(color);
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onColorSelected(color);
        }
        return true;
    }
}

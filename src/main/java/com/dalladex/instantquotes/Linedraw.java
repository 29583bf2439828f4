/*
 * Keeps one PathPainter per finger stroke and replays them all on each draw. A touch-down builds
 * the stroke's Paint from DrawOnScreenActivity2's static brush settings as they are at that
 * moment, so later changes affect only new strokes. Moves and the lift extend the current path,
 * and each handled event requests a redraw. clearDrawing empties the list. The transparent-mode
 * flag decides whether the next stroke paints or erases.
 */
package com.dalladex.instantquotes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Doodle canvas of DrawOnScreenActivity2: each finger stroke becomes a path drawn by a PathPainter
 * with the brush, size and colour chosen when the stroke starts. In transparent mode strokes erase.
 */
public class Linedraw extends View {
    /**
     * Drawn in insertion order, so later strokes paint over earlier ones or erase them.
     */
    private final List<PathPainter> painters = new ArrayList<>();
    private final Random random = new Random();
    /**
     * The same Path object is held by the newest PathPainter, so lineTo here lengthens the stroke
     * already in painters.
     */
    private Path currentPath;
    private boolean transparentMode;

    public Linedraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only strokes started after this call erase; strokes already in painters keep their paint.
     */
    public void enableTransparentMode() {
        transparentMode = true;
    }

    public void disableTransparentMode() {
        transparentMode = false;
    }

    /**
     * Drops every stroke. currentPath is left as it is, so a move before the next touch-down
     * extends a path that is no longer drawn.
     */
    public void clearDrawing() {
        painters.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // a layer of its own, so erasing strokes clear only the doodle
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (PathPainter painter : painters) {
            painter.drawPaths(canvas);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(DrawOnScreenActivity2.brushSize);
                // The random colour is chosen once per touch-down, so a whole stroke is a single
                // colour. nextInt(256) gives each channel a value from 0 to 255.
                paint.setColor(DrawOnScreenActivity2.useRandomColor
                        ? Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256))
                        : DrawOnScreenActivity2.brushColor);
                if (transparentMode) {
                    // CLEAR makes the stroke zero every pixel it covers in the layer instead of
                    // painting a colour.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                // the eraser is a plain stroke; brushes 2-7 add effects that would not clear
                painters.add(new PathPainter(currentPath, paint, transparentMode ? 1 : DrawOnScreenActivity2.selectedBrush));
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or lift with no earlier touch-down has no path to extend, so the event is
                // not consumed.
                if (currentPath == null) return false;
                // The lift point is added too, so a stroke ends exactly where the finger left.
                currentPath.lineTo(x, y);
                break;
            default:
                // Other actions, such as cancel, are left unconsumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}

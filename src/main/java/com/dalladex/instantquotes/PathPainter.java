/*
 * Draws one stored path on a canvas with a brush effect chosen by an integer style from 1 to 7,
 * using filters and paints built once in the constructor. The styles that add a blur, a dash or a
 * wider stroke set these on the paint passed in, so those changes stay on that paint after the
 * call. Any other style value draws nothing.
 */
package com.dalladex.instantquotes;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

public final class PathPainter {
    float savedStrokeWidth;
    Paint strokePaint, glowPaint;
    DashPathEffect dashEffect;
    BlurMaskFilter normalBlur, outerBlur, solidBlur, wideBlur;
    EmbossMaskFilter embossFilter;
    private Path path;
    private Paint paint;
    private int style;


    public PathPainter(Path path, Paint paint, int style) {
        strokePaint = new Paint();
        glowPaint = new Paint();
        // The dash lengths are fixed from DrawOnScreenActivity2.brushSize when the painter is
        // constructed, so a later brush size change only affects painters created afterwards.
        dashEffect = new DashPathEffect(new float[]{DrawOnScreenActivity2.brushSize * 2, DrawOnScreenActivity2.brushSize * 2, 20}, 0);
        normalBlur = new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL);
        outerBlur = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
        solidBlur = new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID);
        wideBlur = new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL);
        embossFilter = new EmbossMaskFilter(new float[]{1, 1, 1}, 0, 0, 10);

        this.path = path;
        this.paint = paint;
        this.style = style;


    }

    // style selects the brush effect applied before drawing the path
    protected final void drawPaths(Canvas canvas) {
        Log.i("draw", "draw paths using ondraw");

        System.out.println("Selected value entered is : " + style);

        switch (style) {

            // Style 1 draws with the paint as it is, so a mask filter or path effect left on the
            // same paint by an earlier style still applies.
            case 1:
                canvas.drawPath(path, paint);
                break;

            case 2:


                paint.setMaskFilter(solidBlur);
                canvas.drawPath(path, paint);
                break;

            case 3:


                // Style 3 draws the blurred copy first and the thin white line second, so a
                // 4-pixel white core sits on top of a glow in the brush's color.
                strokePaint.setAntiAlias(true);
                strokePaint.setDither(true);
                strokePaint.setColor(Color.WHITE);
                strokePaint.setStrokeWidth(4);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeJoin(Paint.Join.ROUND);
                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                // glowPaint copies the white stroke's settings, then takes its color and width
                // from the caller's paint so the halo matches the brush.
                glowPaint.set(strokePaint);
                glowPaint.setColor(paint.getColor());
                glowPaint.setStrokeWidth(paint.getStrokeWidth());
                glowPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
                canvas.drawPath(path, glowPaint);
                canvas.drawPath(path, strokePaint);

                break;

            case 4:

                paint.setPathEffect(dashEffect);
                canvas.drawPath(path, paint);
                break;


            case 5:
                paint.setMaskFilter(wideBlur);
                // Widths under 20 become exactly 20, since w + 20 - w = 20, e.g. 8 becomes 20;
                // widths of 20 or more are kept, so the wide blur always gets at least 20 pixels
                // of stroke.
                if (paint.getStrokeWidth() < 20) {
                    savedStrokeWidth = paint.getStrokeWidth();
                    savedStrokeWidth = (paint.getStrokeWidth()) + 20 - savedStrokeWidth;
                } else {
                    savedStrokeWidth = paint.getStrokeWidth();
                }
                paint.setStrokeWidth(savedStrokeWidth);

                canvas.drawPath(path, paint);
                break;

            case 6:
                paint.setMaskFilter(normalBlur);
                // Same rule with a floor of 12: a width of 5 becomes 12, while 15 stays 15.
                if (paint.getStrokeWidth() < 12) {
                    savedStrokeWidth = paint.getStrokeWidth();
                    savedStrokeWidth = (paint.getStrokeWidth()) + 12 - savedStrokeWidth;
                } else {
                    savedStrokeWidth = paint.getStrokeWidth();
                }
                paint.setStrokeWidth(savedStrokeWidth);
                canvas.drawPath(path, paint);
                break;


            case 7:

                paint.setMaskFilter(outerBlur);
                canvas.drawPath(path, paint);
                break;


            default:


                break;


        }

    }


}

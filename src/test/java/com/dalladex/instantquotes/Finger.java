/*
 * Sends a tap through the root view so that Android's own dispatch picks the receiver by position.
 * Before that, it idles the main looper, draws the whole window and asks the view's parents to
 * scroll it into sight. Then it reads where the view sits in the window, and afterwards idles
 * again so work posted by the touch runs.
 */
package com.dalladex.instantquotes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Touches the window where a view shows, as a finger would: whatever lies on top at that spot
 * gets the touch, so a hidden or covered view is missed.
 */
final class Finger {

    private Finger() {
    }

    static void tap(View view) {
        tapAt(view, 0.5f);
    }

    /**
     * Taps at a fraction of the view's width, halfway down (a seek bar jumps there), after
     * scrolling a strip the view lies in until it shows, as a finger swiping it would.
     */
    static void tapAt(View view, float fraction) {
        View window = view.getRootView();
        // a finger takes a moment between taps, and the screen draws meanwhile: a strip's hint
        // scroll has settled by then
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        // Passing true asks the parents to scroll without animation, so the position read next is
        // already final.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a view at x=100 that is 200 wide, tapped at 0.75, is touched at 100 + 150 =
        // 250.
        float x = at[0] + view.getWidth() * fraction;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up comes 50 ms after the down, well under the long-press timeout, so it counts as a
        // plain tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // A view posts its click on ACTION_UP, so the looper is run to deliver it before the
        // caller checks anything.
        ShadowLooper.idleMainLooper();
    }
}

// Stand-in for the unserved at.markushi circlebutton library: a round image button (colour swatch) drawn over its background resource.
package at.markushi.ui;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageButton;

public class CircleButton extends ImageButton {

    /**
     * Ignores the library's cb_color and cb_pressedRingWidth attributes and draws no pressed ring.
     */
    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clips the view (and the background resource set on it) to a circle.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}

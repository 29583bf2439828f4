/*
 * A sticker container that wraps a subclass-supplied content view with a translucent border and
 * four corner handles, and turns touches into move, rotate, resize, delete and double-tap actions.
 * One shared touch listener serves the sticker and three of its handles and picks its behaviour
 * from the tag of the touched view. Moves clamp the position against Imageffect.canvasLayout.
 * Rotation and scaling work in screen (raw) coordinates against a center stored in static fields,
 * so every sticker shares that state. Resize and rotate results reach subclasses through the
 * onResized and onRotated hooks, while select, delete and double-tap go to an optional
 * OperationListener.
 */
package com.dalladex.instantquotes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Subclasses supply the content through getMainView, which the constructor adds during initViews,
 * and the text sticker that the edit handle hands to the font dialog.
 */
public abstract class DraggableStickerView extends FrameLayout {

    int borderPadding = 70;
    private long lastTapTime;
    /**
     * Milliseconds allowed between two downs on the sticker body for the second one to count as a
     * double tap.
     */
    private final long doubleTapInterval = 200;
    private BorderView borderView;
    private ImageView scaleHandle;
    private ImageView deleteHandle;
    private ImageView editHandle;
    private ImageView rotateHandle;
    public OperationListener operationListener;
    private float savedX = -1;
    private float savedY = -1;
    private float initialScaleX = -1;
    private float lastRawX = -1;
    private float lastRawY = -1;
    private float initialScaleY = -1;
    /**
     * Static, so one center and one angle are shared by every sticker instance; the rotate branch
     * recomputes the center on each move, and the scale branch sets it on down and reads it on
     * later moves.
     */
    static double centerX;
    static double centerY;
    private double startWidth = -1;
    private double startHeight = -1;
    private float scaleStartRawX = -1;
    private float scaleStartRawY = -1;
    private float rotateStartRawX = -1;
    private float rotateStartRawY = -1;
    static double rotationAngle;

    /**
     * Converts using densityDpi / 180 as the scale: at densityDpi 480, 150 dp becomes 150 * 2.666…
     * = 400 px, truncated by the int cast.
     */
    private static int dpToPx(float numDp, Context context) {
        int scaleDpi = context.getResources().getDisplayMetrics().densityDpi;
        float numPx = numDp * (scaleDpi / 180f);
        return (int) numPx;
    }

    /**
     * Raw screen position of the previous drag event; each move is measured from here and then
     * resets it, so drags are applied in increments.
     */
    private float touchDownRawX = -1;
    private float touchDownRawY = -1;

    /**
     * Set once a rotate-handle event arrives and not cleared anywhere in this class.
     */
    boolean rotating = false;

    /**
     * Euclidean distance from the stored center to a point; touchDistanceFromCenter below computes
     * the same value, so width and height decisions compare identical distances.
     */
    private double distanceFromCenter(double centerX, double centerY, double x2, double y2) {
        return Math.sqrt(Math.pow(y2 - centerY, 2) + Math.pow(x2 - centerX, 2));
    }

    private double touchDistanceFromCenter(double centerX, double centerY, double x2, double y2) {
        return Math.sqrt(Math.pow(x2 - centerX, 2) + Math.pow(y2 - centerY, 2));
    }

    public DraggableStickerView(Context context) {
        super(context);

        // Inside this anonymous class `this` is the listener, not the sticker, so onTouchDown and
        // onSelected receive the OnTouchListener. The branch is chosen by the touched view's tag:
        // "DraggableViewGroup" (the sticker body), "iv_rotate", "iv_scale" or "iv_delete".
        dragTouchListener = new View.OnTouchListener() {
            @SuppressLint("LongLogTag")
            public boolean onTouch(View v, MotionEvent event) {

                    if (v.getTag().equals("DraggableViewGroup")) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Log.v("com.dalladex.petphotoeditor", "sticker view action down");
                                // Remember where the finger went down so the first move can
                                // compute its offset.
                                touchDownRawX = event.getRawX();
                                touchDownRawY = event.getRawY();

                                if (operationListener != null) {
                                    operationListener.onTouchDown(this);
                                }

                                if (operationListener != null) {
                                    operationListener.onSelected(this);
                                }
                                // Wall-clock tap timing: a down more than 200 ms after the stored
                                // time becomes the new reference; otherwise it is a double tap and
                                // the reference is not updated. Downs at 1000 and 1150 ms give 150
                                // ≤ 200, a double tap; a down at 1300 ms gives 300 > 200 and
                                // becomes the new reference.
                                long currentTime = System.currentTimeMillis();

                                Log.d("com.dalladex.petphotoeditor", String.valueOf(currentTime - lastTapTime));

                                if (currentTime- lastTapTime > doubleTapInterval) {
                                    lastTapTime = currentTime;
                                } else {
                                    // Double tap occurred
                                    if (operationListener != null) {
                                        operationListener.onDoubleTap(event);
                                    }
                                }

                                return true;
                            case MotionEvent.ACTION_MOVE:
                                Log.v("com.dalladex.petphotoeditor", "sticker view action move");

                                // Offset since the previous event, not since the original down,
                                // because touchDownRaw is reset after every move.
                                float offsetX = event.getRawX() - touchDownRawX;
                                float offsetY = event.getRawY() - touchDownRawY;

                                System.out.println("offsetX  +++++++++++++++++++++++++++++ "+offsetX);
                                System.out.println("offsetY  ---------------------------- "+offsetY);

                                // New position is the current translation plus the incremental
                                // offset, before clamping.
                                float sticX = getX() + offsetX ;
                                float sticY = getY() + offsetY ;

                                // Keep the sticker within the canvas bounds
                                if(sticX <= (-50))
                                    sticX= -50;

                                if(sticY <= (-50))
                                    sticY= -50;

                                // Upper bounds are the canvas size minus 150 px: a canvas 1080 px
                                // wide allows x up to 930. Together with the -50 floor this keeps
                                // part of the sticker on the canvas.
                                if(sticX > (Imageffect.canvasLayout.getWidth() - 150))
                                    sticX = (Imageffect.canvasLayout.getWidth() - 150);

                                if(sticY > (Imageffect.canvasLayout.getHeight() - 150))
                                    sticY = (Imageffect.canvasLayout.getHeight() - 150);

                                setX(sticX);
                                setY(sticY);

                                System.out.println("sticX  +++++++++++++++++++++++++++++ "+(getX() + offsetX));
                                System.out.println("sticY  +++++++++++++++++++++++++++++ "+(getY() + offsetY));

                                // Reset even when clamped, so finger motion past the edge is
                                // dropped rather than saved up for later.
                                touchDownRawX = event.getRawX();
                                touchDownRawY = event.getRawY();

                                System.out.println("move_orgX  +++++++++++++++++++++++++++++ "+touchDownRawX);
                                System.out.println("move_orgY  ---------------------------- "+touchDownRawY);
                                return true;
                            case MotionEvent.ACTION_UP:
                                Log.v("com.dalladex.petphotoeditor", "sticker view action up");
                                return true;
                        }
                    }else{
                        // Rotation follows the finger's angle around the sticker center. Only
                        // moves are handled; down and up return true so the handle keeps receiving
                        // the gesture.
                        if (v.getTag().equals("iv_rotate")) {
                            rotating = true;
                            int actionMasked = event.getAction();

                            if (actionMasked != MotionEvent.ACTION_MOVE) {
                                return true;
                            }

                            // Screen x of the sticker center: the sticker's x plus its parent's x
                            // plus half its width, to match getRawX.
                            centerX = (getX() + ((View)getParent()).getX()) + (getWidth() / 2f);
                            int statusBarHeight = 0;
                            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

                            if (resourceId > 0){
                                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                            }

                            // The status bar height, if the platform defines the resource, is
                            // added because raw y includes the status bar while view positions do
                            // not.
                            centerY = (getY() + ((View)getParent()).getY()) + (double) statusBarHeight + (getHeight() / 2f);

                            // Angle of the finger from the center in degrees, in screen axes where
                            // y grows downward, so the result lies in (-180, 180].
                            rotationAngle = Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX) * 180.0 / Math.PI;

                            Log.v("com.dalladex.petphotoeditor", "log angle: " + rotationAngle);

                            // The rotate handle sits bottom-left of the center, at atan2(+d, -d) =
                            // 135°; subtracting 135 gives rotation 0 when the finger is on that
                            // diagonal, and the sticker turns by how far the finger moves away
                            // from it.
                            setRotation((float) rotationAngle -135);

                            Log.v("com.dalladex.petphotoeditor", "getRotation(): " + getRotation());

                            // Subclass hook, run after every applied rotation step.
                            onRotated();

                            lastRawX = event.getRawX();
                            lastRawY = event.getRawY();
                            scaleStartRawX = rotateStartRawX;
                            scaleStartRawY = rotateStartRawY;
                        }
                        else
                        {
                            if (v.getTag().equals("iv_scale"))
                            {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        Log.v("com.dalladex.petphotoeditor", "iv_scale action down");

                                        savedX = getX();
                                        savedY = getY();

                                        // On down, record the starting raw point; lastRawX/Y are
                                        // the baseline the first move is compared with.
                                        lastRawX = event.getRawX();
                                        lastRawY = event.getRawY();
                                        startWidth = getLayoutParams().width;
                                        startHeight = getLayoutParams().height;
                                        scaleStartRawX = event.getRawX();
                                        scaleStartRawY = event.getRawY();

                                        // The scale center here uses a quarter of the width and
                                        // height, not half, plus the same parent offset and
                                        // status-bar correction as the rotate branch.
                                        centerX = (getX() + ((View)getParent()).getX()) + (getWidth() / 4f);
                                        int statusBarHeightD = 0;
                                        int resourceIdD = getResources().getIdentifier("status_bar_height", "dimen", "android");

                                        if (resourceIdD > 0){
                                            statusBarHeightD = getResources().getDimensionPixelSize(resourceIdD);
                                        }

                                        centerY = (getY() + ((View)getParent()).getY()) + (double) statusBarHeightD + (getHeight() / 4f);

                                        return true;
                                    case MotionEvent.ACTION_MOVE:
                                        Log.v("com.dalladex.petphotoeditor", "iv_scale action move");

                                        float lastFloatX = getX() + ((View)getParent()).getX() + (getWidth() / 1f);

                                        int mDefParBottomPadding = 0;
                                        int statusBarHeight = 0;
                                        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

                                        if (resourceId > 0){
                                            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                                        }
                                        float lastFloatY = (mDefParBottomPadding + getY() + ((View)getParent()).getY()) + (getHeight() / 1f);

                                        // Compare the finger's distance from the center before and
                                        // after this move: further means grow and closer means
                                        // shrink, by the size of the raw step on each axis.
                                        double distanceFactor = distanceFromCenter(centerX, centerY, lastRawX, lastRawY);
                                        double newDistanceFactor = distanceFromCenter(centerX, centerY, event.getRawX(), event.getRawY());

                                        double distanceFactorWidth = touchDistanceFromCenter(centerX, centerY, lastRawX, lastRawY);
                                        double newDistanceFactorWidth = touchDistanceFromCenter(centerX, centerY, event.getRawX(), event.getRawY());

                                        // Lower size limit: height or width only shrink while
                                        // above half of 150 dp, e.g. 200 px at densityDpi 480.
                                        int maxx = dpToPx(150, getContext());

                                        // Only resize while dragging towards the bottom-right of the center
                                        if ((event.getRawX() > centerX) && (event.getRawY() > centerY)) {


                                            // Height grows by the absolute y step. Example: a move
                                            // from y 900 to 930 while moving away from the center
                                            // adds 30 px to layoutParams.height.
                                            if (distanceFactor < newDistanceFactor) {
                                                double changeY = Math.abs(event.getRawY() - lastRawY);

                                                System.out.println("@@@@@@@@@@@");

                                                ViewGroup.LayoutParams layoutParams = getLayoutParams();

                                                layoutParams.height += changeY;

                                                onResized(false);
                                            } else if (distanceFactor > newDistanceFactor) {
                                                // The check happens before subtracting, so one large
                                                // step can take the height below the limit; after
                                                // that, shrinking stops.
                                                if (getLayoutParams().height > (maxx / 2)) {
                                                    System.out.println("!!!!!!!");

                                                    double changeY = Math.abs(event.getRawY() - lastRawY);
                                                    ViewGroup.LayoutParams layoutParams = getLayoutParams();

                                                    layoutParams.height -= changeY;

                                                    onResized(false);
                                                }
                                            }

                                            // Width follows the same rule as height, using the
                                            // absolute x step and reporting onResized(true).
                                            if (newDistanceFactorWidth > distanceFactorWidth) {
                                                System.out.println("^^^^^^^");

                                                double changeX = Math.abs(event.getRawX() - lastRawX);
                                                event.getRawX();
                                                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                                                layoutParams.width += changeX;
                                                onResized(true);
                                            }
                                            if (newDistanceFactorWidth < distanceFactorWidth) {
                                                if (getLayoutParams().width > (maxx / 2)) {
                                                    System.out.println("%%%%%%");

                                                    double changeX = Math.abs(event.getRawX() - lastRawX);
                                                    event.getRawX();
                                                    ViewGroup.LayoutParams layoutParams = getLayoutParams();

                                                    layoutParams.width -= changeX;
                                                    onResized(true);
                                                }
                                            }
                                        }
                                        else
                                        {
                                            // Outside the area right of and below the center
                                            // nothing is resized and lastRaw is not updated, so
                                            // the next step inside is measured from the last point
                                            // that was inside.
                                            return false;
                                        }

                                        // Update the baseline only after a handled move so the
                                        // next move compares against this position.
                                        lastRawX = event.getRawX();
                                        lastRawY = event.getRawY();

                                        // The layout params were changed in place, so a layout
                                        // pass is requested to apply the new size.
                                        postInvalidate();
                                        requestLayout();
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        Log.v("com.dalladex.petphotoeditor", "iv_scale action up");
                                        System.out.println("%%%%%%%%%%%%%%%%%%%%%%");
                                        break;
                                }
                                return true;
                            }else {
                                // Any other tag, including "iv_delete", falls through to the final
                                // return true, which consumes the event.
                                if (v.getTag().equals("iv_delete")) {
                                    // Only the down deletes: a tap's later events (or the cancel
                                    // that removing the sticker sends) must not delete again.
                                    if (operationListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                                        operationListener.onDelete();
                                    }
                                }
                            }
                        }
                    }
                return true;
            }
        };

        // The listener must exist before initViews, which attaches it to the sticker and its
        // handles.
        initViews(context);
    }
    int screenWidth, screenHeight;
    int extraPadding = 0;
    /**
     * Builds the child views, tags them for the shared listener, lays them out and wires
     * listeners; it runs once from the constructor.
     */
    private void initViews(Context context) {
        borderView = new BorderView(context);
        scaleHandle = new ImageView(context);
        deleteHandle = new ImageView(context);
        editHandle = new ImageView(context);
        rotateHandle = new ImageView(context);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        System.out.println("hei--------------- "+ screenWidth +"wei--------------------- " + screenHeight );
        // Usable height leaves out 100 dp, e.g. 300 px at density 3.
        screenHeight = (int) (screenHeight - 100 * getResources().getDisplayMetrics().density);

        scaleHandle.setImageResource(R.drawable.zoominout);
        deleteHandle.setImageResource(R.drawable.remove);
        editHandle.setImageResource(R.drawable.edit);
        rotateHandle.setImageResource(R.drawable.rotate);

        setTag("DraggableViewGroup");
        borderView.setTag("iv_border");
        scaleHandle.setTag("iv_scale");
        deleteHandle.setTag("iv_delete");

        editHandle.setTag("iv_edit");

        rotateHandle.setTag("iv_rotate");


        // The border is a semi-transparent gray background at 30% alpha.
        borderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_back));
        borderView.setAlpha(0.3f);

        // Content and border are inset by half a 32 dp handle on every side, so each handle,
        // placed at a corner by gravity, straddles a corner of the content.
        int HandleSize = 32;
        int viewMargin = dpToPx(HandleSize, getContext()) / 2;
        int defaultViewSize = dpToPx(150, getContext());

        // The sticker starts as a 150 dp square.
        FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(defaultViewSize, defaultViewSize);
        LayoutParams mainContentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainContentParams.setMargins(viewMargin, viewMargin, viewMargin, viewMargin);

        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(viewMargin, viewMargin, viewMargin, viewMargin);

        LayoutParams scaleParams = new LayoutParams(dpToPx(HandleSize, getContext()), dpToPx(HandleSize, getContext()));
        scaleParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        LayoutParams deleteParams = new LayoutParams(dpToPx(HandleSize, getContext()),dpToPx(HandleSize, getContext()));
        deleteParams.gravity = Gravity.TOP | Gravity.RIGHT;

        LayoutParams editParams = new LayoutParams(dpToPx(HandleSize, getContext()), dpToPx(HandleSize, getContext()));
        editParams.gravity = Gravity.TOP | Gravity.LEFT;

        LayoutParams rotateParams = new LayoutParams(dpToPx(HandleSize, getContext()),dpToPx(HandleSize, getContext()));
        rotateParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

        setLayoutParams(stickerParams);


        // Order matters: FrameLayout draws later children on top and offers them touches first, so
        // the handles are added last to sit above the content and border.
        addView(getMainView(), mainContentParams);
        addView(borderView, borderParams);
        // Scale goes bottom-right, delete top-right, edit top-left and rotate bottom-left.
        addView(scaleHandle, scaleParams);
        addView(deleteHandle, deleteParams);
        addView(editHandle, editParams);
        addView(rotateHandle, rotateParams);

        // The edit handle and border get no touch listener; only the sticker body and the rotate,
        // scale and delete handles use dragTouchListener.
        setOnTouchListener(dragTouchListener);
        rotateHandle.setOnTouchListener(dragTouchListener);
        scaleHandle.setOnTouchListener(dragTouchListener);
        deleteHandle.setOnTouchListener(dragTouchListener);
        deleteHandle.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(DraggableStickerView.this);
                }
            }
        });
        // Editing sets the app-wide active text only when the subclass returns a text sticker,
        // then always opens the font dialog.
        editHandle.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (getCurrentTextView() != null)
                    EffectApp.imageEffect.activeText = getCurrentTextView();
                EffectApp.imageEffect.showFontDialog();
            }
        });
    }

    /**
     * Subclass hook after each resize step; widthChanged is true for width steps and false for
     * height steps.
     */
    protected void onResized(boolean widthChanged) {
    }

    /**
     * Returning null leaves the globally active text unchanged when the edit handle is clicked.
     */
    public abstract TextSticker getCurrentTextView();

    /**
     * Called during construction, before any subclass fields have been initialised.
     */
    protected abstract View getMainView();

    public View.OnTouchListener dragTouchListener;

    /**
     * Returns false so touches are not consumed and pass on to other handlers.
     */
    public View.OnTouchListener emptyTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    /**
     * Draws a stroked rectangle at the border's position; the rectangle's edges come from the
     * view's layout position minus its margins, and the paint colour is transparent.
     */
    private class BorderView extends View {
        public BorderView(Context context) {
            super(context);
        }

        @SuppressLint("LongLogTag")
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();

            Log.v("com.dalladex.petphotoeditor", "params.leftMargin: " + params.leftMargin);

            Rect borderRect = new Rect(borderPadding, borderPadding, canvas.getWidth() - borderPadding, canvas.getHeight() - borderPadding);

            borderRect.left = getLeft() - params.leftMargin;
            borderRect.top = getTop() - params.topMargin;
            borderRect.right = getRight() - params.rightMargin;
            borderRect.bottom = getBottom() - params.bottomMargin;

            // A new Paint is created on every draw, with a 7 px stroke.
            Paint paint = new Paint();
            paint.setStrokeWidth(7);
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);

            canvas.drawRect(borderRect, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    protected void onRotated() {
    }

    /**
     * Hides or shows the border and all four handles together.
     */
    public void setControlItemsHidden(boolean isHidden) {
        // Invisible handles keep their layout space, so hiding them does not change the sticker's
        // size.
        int visibility = isHidden ? View.INVISIBLE : View.VISIBLE;
        borderView.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        editHandle.setVisibility(visibility);
        rotateHandle.setVisibility(visibility);
    }

    /**
     * A sticker in edit shows its border and handles.
     */
    public void setInEdit(boolean isInEdit) {
        setControlItemsHidden(!isInEdit);
    }

    /**
     * Callbacks are optional; every call site checks for null first.
     */
    public interface OperationListener {
        /**
         * Receives the sticker's touch listener, not the sticker view; onTouchDown comes before
         * onSelected on each body down.
         */
        void onTouchDown(View.OnTouchListener listener);

        void onSelected(View.OnTouchListener listener);

        void onDelete();

        void onDoubleTap(MotionEvent event);

    }

    /**
     * Replaces any previous listener; passing null turns the callbacks off.
     */
    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }
}

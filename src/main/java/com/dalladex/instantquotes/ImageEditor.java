/*
 * Loads one picture, lets the user restyle it with colour filters, blur and grunge overlays, and
 * hands the result back either as a private temp file or as a gallery image passed on to
 * Imageffect. onCreate decodes sourceBitmap from a private temp file or a content URI, shrinks
 * large images, and wires three toggle buttons that each show one panel (effect thumbnails, blur
 * seek bar, overlay thumbnails with opacity) and hide the others. Filter, blur and overlay
 * handlers all start from the shared sourceBitmap and write their output into imageView or
 * overlayImage, which sit inside the square rootRelative1 layout. The done and save paths both
 * flatten that layout with captureRootView, so whatever is on screen at that moment is what gets
 * saved. onDestroy recycles every bitmap field.
 */
package com.dalladex.instantquotes;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Random;

import photofilters.BrightnessSubFilter;
import photofilters.ColorOverlaySubFilter;
import photofilters.ContrastSubFilter;
import photofilters.CurvePoint;
import photofilters.FastBlur;
import photofilters.Filter;
import photofilters.SaturationSubFilter;
import photofilters.ToneCurveSubFilter;
import photofilters.VignetteSubFilter;

public  class ImageEditor extends Activity {
    int screenWidth;
    TextView opacityLabel;
    RelativeLayout exitLayout;
    TextView yesText;
    TextView noText;
    int screenHeight;

    /**
     * Start as the decoded sourceBitmap size; onCreate then shrinks both by the same 20% steps so
     * the aspect ratio is roughly kept for createScaledBitmap.
     */
    private int  bitmapHeight, bitmapWidth;
    /**
     * Latest output of applyFilter; the blur listener set from the effect panel blurs this instead
     * of sourceBitmap once effectApplied is true.
     */
    Bitmap effectBitmap;
    Bitmap screenshotBitmap;
    /**
     * Default 25 is overwritten with the blur seek bar progress each time the listener registered
     * at the end of onCreate fires.
     */
    private int blurRadius = 25;
    Uri imageUri;
    LinearLayout grungeLayout;
    LinearLayout effectLayout;
    ImageView imageView;
    RelativeLayout grungeScrollLayout;
    HorizontalScrollView effectsScroll;
    /**
     * Set only for the "color" source from the intent extra "color", defaulting to 0, and painted
     * as imageView's background in the default branch of onCreate's source switch.
     */
    int backgroundColor;
    boolean isBusy = false;
    /**
     * Fresh ARGB_8888 copy of sourceBitmap made by prepareWorkingBitmap before each filter, so
     * filters never run on an earlier filter's output and effects replace rather than stack.
     */
    Bitmap workingBitmap;
    /**
     * Base image for every filter, for the blur in the blur tab, and for the overlay-free layout;
     * set once in onCreate and possibly replaced by its scaled copy there.
     */
    Bitmap sourceBitmap;
    SeekBar opacitySeekBar;
    SeekBar blurSeekBar;
    ImageView overlayImage;
    ImageView blurImage;
    ImageButton effectButton;
    ImageButton blurButton;
    ImageButton overlayButton;
    ImageButton doneButton;
    ImageButton cancelButton;
    String imageSource;
    /**
     * Turned on by the first applyFilter call, whatever view was clicked, and never turned off.
     */
    boolean effectApplied;
    /**
     * Overlay alpha in ImageView.setImageAlpha's 0 to 255 range; 150 is pushed into opacitySeekBar
     * at the end of onCreate and re-applied on every overlay click.
     */
    int opacity = 150;
    /**
     * File URI of the most recent saveBitmapToGallery output, handed to Imageffect by saveImage.
     */
    Uri savedImageUri;
    Uri effectImageUri;
    /**
     * Both are set by saveBitmapToGallery and read by saveImage when it asks scanAndDelete to
     * remove the file again.
     */
    File tempFile;
    String tempFilePath;
    TextView editLabel;

    ProgressDialog progressDialog;
    TextView effectLabel;
    TextView blurLabel;
    TextView overlayLabel;
    TextView cancelLabel;
    TextView doneLabel;TextView infoText;
    RelativeLayout rootLayout;

    /**
     * Runs saveImage on the UI thread once the task completes, with a null view argument, which
     * saveImage never reads: it draws the views and starts an activity. The task then dismisses
     * the progress dialog. The other callbacks are empty.
     */
    private class SaveImageTask extends AsyncTask<Object, Object, Void> {
        /**
         * No work is done off the UI thread, so the task only delays saveImage to a later UI
         * message, after the progress dialog has been shown.
         */
        @Override
        protected Void doInBackground(Object... params) {
            return null;
        }
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onPostExecute(Void result) {
            saveImage(null);
            progressDialog.dismiss();
        }
        @Override
        protected void onProgressUpdate(Object... values) {
        }
    }

    // Asks the media scanner for the path and, once scanned, removes the media entry and the file itself.
    private void scanAndDelete(final Context cxt, final String filePath, final File file){
        // Keeps only the text after the last slash, so "/x/temp/Quotopic_42.png" logs as
        // "Quotopic_42.png"; it is used for logging only.
        final String tempFileName = filePath.substring(filePath.lastIndexOf("/")+1 );
        Log.i("fpath", tempFileName);
        MediaScannerConnection.OnScanCompletedListener scanCompletedListener =
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        // A null uri means the scanner produced no media entry, so only the file
                        // is deleted.
                        if (uri != null) {
                            cxt.getContentResolver().delete(uri, null, null);
                        }
                        file.delete();
                    }
                };
        // Any exception from scanFile is printed and swallowed.
        try{
            String[] paths = new String[] {filePath};
            MediaScannerConnection.scanFile(cxt,
                    paths,
                    null,
                    scanCompletedListener);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Writes the bitmap as temp_img1.png inside the private directory returned by getDir and
     * returns the directory path, not the file path, so the receiver must append the file name.
     * Every call overwrites the same file, and a failed compress still returns the path.
     */
    private String saveTempBitmap(Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("Quotopic", Context.MODE_PRIVATE);
        File myPath = new File(directory,"temp_img1.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }




    /**
     * Puts sourceBitmap into imageView and draws its drawable into a new bitmap of the drawable's
     * intrinsic size, leaving the copy in workingBitmap for the filter to process; it also resets
     * the display to the unfiltered image.
     */
    public void prepareWorkingBitmap() {
        imageView.setImageBitmap(sourceBitmap);
        Drawable drawable = imageView.getDrawable();
        workingBitmap = Bitmap.createBitmap( drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(workingBitmap);
        drawable.draw(canvas);
    }

    /**
     * Picks one of twenty preset filters by the clicked view's id, runs it on a fresh copy of
     * sourceBitmap, shows the result and highlights the clicked thumbnail. Every case repeats the
     * same steps and differs only in the single sub-filter and its arguments. An unknown id leaves
     * the image unchanged and highlights nothing, but effectApplied is still set.
     */
    public void applyFilter(View v) {
        // Set before the switch, so it is true even when the default branch runs.
        effectApplied = true;
        boolean isEffect = true;
        int id = v.getId();
        switch (id) {
            case R.id.effect1:
                prepareWorkingBitmap();
                Filter filter_1 = new Filter();
                filter_1.addSubFilter(new SaturationSubFilter(2.3f));
                effectBitmap = filter_1.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect1;
                break;

            case R.id.effect2:
                prepareWorkingBitmap();
                Filter filter2 = new Filter();
                filter2.addSubFilter(new ColorOverlaySubFilter(100, 0.7f, 0.0f, 1.0f));
                effectBitmap = filter2.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect2;
                break;

            case R.id.effect3:
                prepareWorkingBitmap();
                Filter filter3 = new Filter();
                filter3.addSubFilter(new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0.0f));
                effectBitmap = filter3.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect3;
                break;

            case R.id.effect4:
                prepareWorkingBitmap();
                Filter filter4 = new Filter();
                filter4.addSubFilter(new ContrastSubFilter(1.2f));
                effectBitmap = filter4.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect4;
                break;

            case R.id.effect5:
                prepareWorkingBitmap();
                Filter filter5 = new Filter();
                filter5.addSubFilter(new BrightnessSubFilter(30));
                effectBitmap = filter5.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect5;
                break;

            case R.id.effect6:
                prepareWorkingBitmap();
                Filter filter6 = new Filter();
                filter6.addSubFilter(new ColorOverlaySubFilter(100, 0.0f, 0.4f, 1.0f));
                effectBitmap = filter6.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect6;
                break;

            case R.id.effect7:
                prepareWorkingBitmap();
                Filter filter7 = new Filter();
                filter7.addSubFilter(new ColorOverlaySubFilter(100, 0.5f, 0.5f, 0.5f));
                effectBitmap = filter7.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect7;
                break;

            case R.id.effect8:
                prepareWorkingBitmap();
                Filter filter8 = new Filter();
                filter8.addSubFilter(new ColorOverlaySubFilter(100, 0.1f, 1f, 0.8f));
                effectBitmap = filter8.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect8;
                break;

            case R.id.effect9:
                prepareWorkingBitmap();
                Filter filter9 = new Filter();
                filter9.addSubFilter(new ColorOverlaySubFilter(100, 0.3f, 0.5f, 0.0f));
                effectBitmap = filter9.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect9;
                break;

            case R.id.effect10:
                prepareWorkingBitmap();
                Filter filter10 = new Filter();
                filter10.addSubFilter(new ColorOverlaySubFilter(100, 0.8f, 0.0f, 0.5f));
                effectBitmap = filter10.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect10;
                break;

            case R.id.effect11:
                prepareWorkingBitmap();
                Filter filter11 = new Filter();
                filter11.addSubFilter(new ColorOverlaySubFilter(100, 1.0f, 0.5f, 0.0f));
                effectBitmap = filter11.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect11;
                break;

            case R.id.effect12:
                prepareWorkingBitmap();
                Filter filter12 = new Filter();
                filter12.addSubFilter(new ColorOverlaySubFilter(100, 0.0f, 0.0f, 1.0f));
                effectBitmap = filter12.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect12;
                break;

            case R.id.effect13:
                prepareWorkingBitmap();
                Filter filter13 = new Filter();
                filter13.addSubFilter(new ColorOverlaySubFilter(100, 1f, 0.5f, 0.0f));
                effectBitmap = filter13.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect13;
                break;

            case R.id.effect14:
                prepareWorkingBitmap();
                Filter filter14 = new Filter();
                filter14.addSubFilter(new ColorOverlaySubFilter(100, 0.3f, 0.0f, 0.8f));
                effectBitmap = filter14.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect14;
                break;

            case R.id.effect15:
                prepareWorkingBitmap();
                Filter filter15 = new Filter();
                filter15.addSubFilter(new VignetteSubFilter(getApplicationContext(), 200));
                effectBitmap = filter15.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect15;
                break;

            case R.id.effect16:
                prepareWorkingBitmap();
                Filter filter16 = new Filter();
                // Tone curve control points are input/output pairs: 0 and 255 stay fixed while
                // input 100 is raised to 159, brightening the mid tones. The three nulls leave the
                // per-channel curves unset.
                CurvePoint controlPoints16[] = new CurvePoint[]{
                        new CurvePoint( 0,  0), new CurvePoint(100, 159), new CurvePoint(255, 255)};
                filter16.addSubFilter(new ToneCurveSubFilter(controlPoints16, null, null, null));
                effectBitmap = filter16.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect16;
                break;

            case R.id.effect17:
                prepareWorkingBitmap();
                Filter filter17 = new Filter();
                filter17.addSubFilter(new ColorOverlaySubFilter(100, 0.8f, 0.0f, 0.0f));
                effectBitmap = filter17.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect17;
                break;

            case R.id.effect18:
                prepareWorkingBitmap();
                Filter filter18 = new Filter();
                filter18.addSubFilter(new ColorOverlaySubFilter(100, 0.0f, 0.6f, 0.0f));
                effectBitmap = filter18.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect18;
                break;

            case R.id.effect19:
                prepareWorkingBitmap();
                Filter filter19 = new Filter();
                // Same shape as effect16 but with input 100 raised to 200, a stronger mid-tone
                // lift.
                CurvePoint controlPoints19[] = new CurvePoint[]{
                        new CurvePoint( 0,  0), new CurvePoint(100, 200), new CurvePoint(255, 255)};
                filter19.addSubFilter(new ToneCurveSubFilter(controlPoints19, null, null, null));
                effectBitmap = filter19.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect19;
                break;

            case R.id.effect20:
                prepareWorkingBitmap();
                Filter filter20 = new Filter();
                filter20.addSubFilter(new SaturationSubFilter(4.3f));
                effectBitmap = filter20.processFilter(workingBitmap);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(effectBitmap);
                clearEffectSelection();
                id = R.id.effect20;
                break;

            default:
                isEffect = false;
                break;
        }
        // clearEffectSelection in the chosen case has already removed every highlight, so only the
        // clicked button ends up with the square background.
        if (isEffect)
        {
            ImageButton imagebutton = findViewById(id);
            imagebutton.setBackgroundResource(R.drawable.squarebackground);
            forceGarbageCollection();
        }
    }



    /**
     * Each progress change stores the value in opacity and, on API 16 and later where
     * setImageAlpha exists, applies it to the overlay at once.
     */
    SeekBar.OnSeekBarChangeListener opacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean input) {
            opacity = seekBar.getProgress();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                overlayImage.setImageAlpha(opacity);
        }
    };

    /**
     * Handles the yes and no views of the exit dialog that onBackPressed toggles. Any other id
     * does nothing.
     */
    public void backClicked(View v) {
        switch (v.getId()) {
            case R.id.no:
                exitLayout.setVisibility(View.INVISIBLE);
                break;

            case R.id.yes:

                exitLayout.setVisibility(View.INVISIBLE);
                // Calls Activity's own back handling, since this class's onBackPressed would only
                // toggle the dialog again, then finishes the activity.
                super.onBackPressed();
                ImageEditor.this.finish();

                break;
        }
    }

    /**
     * Removes the highlight background from every child of both thumbnail rows, so choosing an
     * overlay also clears the effect highlight and the reverse. Every child is cast to
     * ImageButton, so the two layouts may hold only ImageButtons.
     */
    public void clearEffectSelection() {

        for (int i = 0; i < grungeLayout.getChildCount(); i++) {
            ImageButton imagebutton = (ImageButton) grungeLayout.getChildAt(i);
            imagebutton.setBackgroundResource(0);
        }
        for (int i = 0; i < effectLayout.getChildCount(); i++) {
            ImageButton imagebutton = (ImageButton) effectLayout.getChildAt(i);
            imagebutton.setBackgroundResource(0);
        }
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage; both are hints and free
     * nothing on their own.
     */
    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Flattens rootRelative1, with the base image, overlay and background, into a new ARGB_8888
     * bitmap. The drawing cache copy b is used only for its width and height, since the view is
     * drawn again into the new canvas. Because onCreate makes the root screenWidth by screenWidth,
     * a 1080-pixel-wide screen gives a 1080 by 1080 bitmap.
     */
    public Bitmap captureRootView() {
        View v1 = findViewById(R.id.rootRelative1);
        v1.setDrawingCacheEnabled(true);
        Bitmap b=Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);
        Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);
        v1.draw(c);
        return bitmap;
    }

    /**
     * Returns true only when the top activity of the first task reported by getRunningTasks(1)
     * belongs to another package. An empty list or any exception gives false.
     */
    public boolean isOtherAppForeground(Context context) {
        try {
            ActivityManager mngr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
            if (!taskList.isEmpty()) {
                ComponentName componentInfo = taskList.get(0).topActivity;
                if (!taskList.isEmpty() && !componentInfo.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Writes the bitmap as a PNG under a temp folder and registers it with MediaStore. The folder
     * is Quotopic/temp on external storage, or InstantQuotes/temp under the app's external files
     * directory from API 24. A null or recycled bitmap writes nothing and leaves tempFile and
     * savedImageUri as they were.
     */
    public void saveBitmapToGallery(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            FileOutputStream fileOutputStream = null;
            File directory = new File(Environment.getExternalStorageDirectory() + "/Quotopic/temp");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                directory = new File(this.getExternalFilesDir(null), "/InstantQuotes/temp");
            }
            if (!directory.exists())
                directory.mkdirs();
            Random random = new Random();
            // The suffix is 0 to 999, so only 1000 names exist; a clash, such as a second
            // Quotopic_417.png, overwrites the earlier file.
            int i_rand = random.nextInt(1000);
            tempFile = new File(directory, String.format("%s_%d.png", "Quotopic", i_rand));
            tempFilePath = tempFile.getPath();
            // An existing file with the chosen name is deleted and recreated empty before the
            // stream opens it.
            if (tempFile.exists())
                if (tempFile.delete())
                    try {
                        tempFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            try {
                fileOutputStream = new FileOutputStream(tempFile);
                // PNG is lossless, so the quality value 100 has no effect. A failed write is
                // swallowed, and no MediaStore row is inserted for it; a MediaStore that refuses
                // the row leaves the file saved.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream))
                    throw new IOException("The image was not written");
                fileOutputStream.close();
                final ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.TITLE, "Quotopic");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                // savedImageUri is set before the MediaStore insert, so it points at the written
                // file even if the insert fails.
                savedImageUri = Uri.fromFile(tempFile.getAbsoluteFile());
                this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception exception) {
            }

        }
    }

    /**
     * Shows the interstitial held in FullScreenAdLoader's static field, if one is loaded. The
     * callback is attached after show and every override only calls super.
     */
    public void showAd(){
        if (FullScreenAdLoader.interstitialAd != null) {
            FullScreenAdLoader.interstitialAd.show(this);
            FullScreenAdLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                }
            });
        }
    }

    /**
     * Back toggles the exit confirmation layout instead of leaving; leaving happens only through
     * the yes view in backClicked.
     */
    @Override
    public void onBackPressed() {
        exitLayout.setVisibility(exitLayout.getVisibility() == View.VISIBLE?View.INVISIBLE: View.VISIBLE);
    }

    /**
     * Sets the clicked grunge thumbnail's drawable as the overlay image and highlights that
     * thumbnail. Unknown ids change nothing except re-applying the alpha.
     */
    public void onClick(View v) {
        boolean isOverlay = true;
        int id = v.getId();

        switch (id) {

            case R.id.grunge1:
                overlayImage.setImageResource(R.drawable.g_img1);
                clearEffectSelection();
                id = R.id.grunge1;
                break;

            case R.id.grunge2:
                overlayImage.setImageResource(R.drawable.g_img2);
                clearEffectSelection();
                id = R.id.grunge2;
                break;

            case R.id.grunge3:
                overlayImage.setImageResource(R.drawable.g_img3);
                clearEffectSelection();
                id = R.id.grunge3;
                break;

            case R.id.grunge4:
                overlayImage.setImageResource(R.drawable.g_img4);
                clearEffectSelection();
                id = R.id.grunge4;
                break;

            case R.id.grunge5:
                overlayImage.setImageResource(R.drawable.g_img5);
                clearEffectSelection();
                id = R.id.grunge5;
                break;

            case R.id.grunge6:
                overlayImage.setImageResource(R.drawable.g_img6);
                clearEffectSelection();
                id = R.id.grunge6;
                break;

            case R.id.grunge7:
                overlayImage.setImageResource(R.drawable.g_img7);
                clearEffectSelection();
                id = R.id.grunge7;
                break;

            case R.id.grunge8:
                overlayImage.setImageResource(R.drawable.g_img8);
                clearEffectSelection();
                id = R.id.grunge8;
                break;

            case R.id.grunge9:
                overlayImage.setImageResource(R.drawable.g_img9);
                clearEffectSelection();
                id = R.id.grunge9;
                break;

            case R.id.grunge10:
                overlayImage.setImageResource(R.drawable.g_img10);
                clearEffectSelection();
                id = R.id.grunge10;
                break;

            case R.id.grunge11:
                overlayImage.setImageResource(R.drawable.g_img11);
                clearEffectSelection();
                id = R.id.grunge11;
                break;

            case R.id.grunge12:
                overlayImage.setImageResource(R.drawable.g_12);
                clearEffectSelection();
                id = R.id.grunge12;
                break;

            case R.id.grunge13:
                overlayImage.setImageResource(R.drawable.g_13);
                clearEffectSelection();
                id = R.id.grunge13;
                break;

            case R.id.grunge14:
                overlayImage.setImageResource(R.drawable.g_14);
                clearEffectSelection();
                id = R.id.grunge14;
                break;

            default:
                isOverlay = false;
                break;
        }
        if (isOverlay) {
            ImageButton imagebutton = findViewById(id);
            imagebutton.setBackgroundResource(R.drawable.squarebackground);
            forceGarbageCollection();
        }
        // Runs for every click, so a newly chosen overlay drawable picks up the current opacity
        // straight away.
        overlayImage.setImageAlpha(opacity);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must be called before setContentView, which is why it comes ahead
        // of inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_editor);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        this.screenWidth = displaymetrics.widthPixels;
        this.screenHeight = displaymetrics.heightPixels;
        this.exitLayout = this.findViewById(R.id.exit_layout);

        // The ad is shown only while this app is in front.
        if (!isOtherAppForeground(this.getApplicationContext()))
            showAd();
        this.opacityLabel=this.findViewById(R.id.letterspacingtext);

        this.effectLabel = this.findViewById(R.id.text_1);
        this.blurLabel = this.findViewById(R.id.text_2);
        this.overlayLabel = this.findViewById(R.id.text_3);
        this.cancelLabel = this.findViewById(R.id.text4);
        this.doneLabel = this.findViewById(R.id.text5);
        this.infoText = this.findViewById(R.id.info);
        this.yesText = this.findViewById(R.id.yes);
        this.noText = this.findViewById(R.id.no);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Ladybug Love Demo.ttf");
        this.effectLabel.setTypeface(typeface);
        this.blurLabel.setTypeface(typeface);
        this.overlayLabel.setTypeface(typeface);
        this.cancelLabel.setTypeface(typeface);
        this.doneLabel.setTypeface(typeface);
        this.infoText.setTypeface(typeface);
        this.yesText.setTypeface(typeface);
        this.noText.setTypeface(typeface);
        this.grungeLayout = this.findViewById(R.id.linear_grunge_scrollView);
        this.effectLayout = this.findViewById(R.id.effectlayout);
        this.editLabel = this.findViewById(R.id.edit);
        this.editLabel.setTypeface(typeface);
        rootLayout= this.findViewById( R.id.rootRelative1 );
        imageView= this.findViewById( R.id.imageView1 );
        overlayImage= this.findViewById( R.id.top );
        blurImage= this.findViewById( R.id.blurimgae );

        // Width and height both take the screen width, making the editing area a square;
        // captureRootView later saves exactly this square.
        rootLayout.getLayoutParams().width = this.screenWidth;
        rootLayout.getLayoutParams().height = this.screenWidth;

        // "Bitmap" holds a directory containing temp_img.png for the "gallery" and "color"
        // sources, and a content URI string for any other value of "galleryimage". "galleryimage"
        // must be present, since equals is called on it.
        String imageLocation = getIntent().getStringExtra("Bitmap");
        imageSource = getIntent().getStringExtra( "galleryimage" );
        if ( imageSource.equals( "gallery" ) ) {
            try {
                File tempFile = new File( imageLocation,"temp_img.png" );
                FileInputStream inputStream = new FileInputStream( tempFile );
                sourceBitmap = BitmapFactory.decodeStream( inputStream );
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView.setImageBitmap( sourceBitmap );
        } else {
            // For the "color" source the decoded bitmap is never shown; only its size is used, and
            // the default switch branch below paints backgroundColor at that size.
            if ( imageSource.equals( "color" ) ) {
                backgroundColor = getIntent().getIntExtra("color",0);
                try {
                    File tempFile = new File( imageLocation,"temp_img.png" );
                    FileInputStream inputStream = new FileInputStream( tempFile );
                    sourceBitmap = BitmapFactory.decodeStream( inputStream );
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // For a URI source the image is shown from the URI at once and decoded a second
                // time through the content resolver into sourceBitmap.
                imageUri = Uri.parse( imageLocation );
                imageView.setImageURI( imageUri );
                InputStream imagestream = null;
                try {
                    imagestream = getContentResolver().openInputStream( imageUri );
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                sourceBitmap = BitmapFactory.decodeStream( imagestream );
                try {
                    if (imagestream != null)
                        imagestream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }



        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        // Large images are shrunk by 20% steps until the shorter side fits the screen plus a margin.
        if (( bitmapWidth >= screenWidth + 100 && bitmapHeight >= screenHeight + 100)) {
            if ( bitmapWidth < bitmapHeight ) {
                while( bitmapWidth >= screenWidth + 100 ) {
                    bitmapWidth = (int)(bitmapWidth*0.8);
                    bitmapHeight = (int)(bitmapHeight*0.8);

                }
                // filter false makes createScaledBitmap use nearest-neighbour sampling rather than
                // bilinear filtering.
                sourceBitmap = Bitmap.createScaledBitmap( sourceBitmap, bitmapWidth, bitmapHeight, false );
            } else{
                while( bitmapHeight >= screenHeight + 100 ) {
                    bitmapWidth = (int)(bitmapWidth*0.8);
                    bitmapHeight = (int)(bitmapHeight*0.8);
                }
                sourceBitmap = Bitmap.createScaledBitmap( sourceBitmap, bitmapWidth, bitmapHeight, false );
            }
        }

        // "gallery" and "nongallery" show the possibly scaled bitmap; every other source, "color"
        // included, gets an imageView sized to the bitmap with backgroundColor behind it.
        switch ( imageSource ) {
            default:
                imageView.getLayoutParams().width = sourceBitmap.getWidth();
                imageView.getLayoutParams().height = sourceBitmap.getHeight();
                imageView.setBackgroundColor(backgroundColor);
                break;
            case "gallery":
                imageView.setImageBitmap(sourceBitmap);
                break;
            case "nongallery":
                imageView.setImageBitmap(sourceBitmap);
                break;
        }

        this.grungeScrollLayout = this.findViewById(R.id.grunge_Scroll);
        this.effectsScroll = this.findViewById(R.id.effectsscroll);
        this.opacitySeekBar= this.findViewById(R.id.opacity);
        this.blurSeekBar= this.findViewById(R.id.blurbar);
        // Tints both seek bars' tracks and thumbs with text_color.
        this.blurSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.text_color), PorterDuff.Mode.SRC_IN);
        this.blurSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.text_color), PorterDuff.Mode.SRC_IN);
        this.opacitySeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.text_color), PorterDuff.Mode.SRC_IN);
        this.opacitySeekBar.getThumb().setColorFilter(getResources().getColor(R.color.text_color), PorterDuff.Mode.SRC_IN);
        this.overlayImage = this.findViewById(R.id.top);


        this.effectButton = this.findViewById(R.id.Effect);
        this.effectButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        this.blurButton = this.findViewById(R.id.Blur);
        this.overlayButton = this.findViewById(R.id.Overlay);
        this.opacitySeekBar.setVisibility( View.INVISIBLE );
        this.cancelButton = this.findViewById(R.id.cancel);
        this.cancelButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        this.doneButton = this.findViewById(R.id.done);

        // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                ImageEditor.this.finish();
            }
        });
        // Saves the current square to the private temp file and returns its directory under
        // "Image" and the source kind under "val_color" with result code 2. When
        // isOtherAppForeground reports another app in front, the file is still written but the
        // activity stays open with no result.
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                final Bitmap bitmap = captureRootView();
                final String path = saveTempBitmap(bitmap);
                if(!isOtherAppForeground(ImageEditor.this)){
                    final Intent intent = new Intent();
                    intent.putExtra("Image", path);
                    intent.putExtra("val_color",imageSource);
                    ImageEditor.this.setResult(2, intent);
                    ImageEditor.this.finish();
                }
            }
        });
        // Selects the effect tab, greys the other two and hides their controls, then toggles the
        // effect thumbnail row. A second tap hides the row and greys the tab again.
        this.effectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                ImageEditor.this.effectButton.setColorFilter(ImageEditor.this.getResources().getColor(R.color.sel_color));
                ImageEditor.this.effectLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.sel_color));
                ImageEditor.this.blurButton.setColorFilter(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.blurLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.overlayButton.setColorFilter(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.overlayLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.editLabel.setText("Effects");
                ImageEditor.this.grungeScrollLayout.setVisibility(View.INVISIBLE);
                ImageEditor.this.opacitySeekBar.setVisibility(View.INVISIBLE);
                ImageEditor.this.blurSeekBar.setVisibility(View.INVISIBLE);
                if (ImageEditor.this.effectsScroll.getVisibility() == View.INVISIBLE) {
                    ImageEditor.this.effectsScroll.setVisibility(View.VISIBLE);
                    // Replaces the blur seek bar listener set at the end of onCreate; the
                    // replacement stays in place afterwards, so from the first time the effect row
                    // is opened the blur tab blurs effectBitmap once a filter has been applied.
                    ImageEditor.this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
                            // The "color" source has no image in imageView to blur, so blur
                            // changes are ignored for it.
                            if (!ImageEditor.this.imageSource.equals("color")) {
                                final int progress = ImageEditor.this.blurSeekBar.getProgress();
                                Bitmap blurred = FastBlur.blur(ImageEditor.this.effectApplied ? ImageEditor.this.effectBitmap : ImageEditor.this.sourceBitmap, progress);
                                ImageEditor.this.imageView.setImageBitmap(blurred);
                            }
                        }

                        public void onStartTrackingTouch(final SeekBar seekBar) {
                        }

                        public void onStopTrackingTouch(final SeekBar seekBar) {
                        }
                    });
                } else {
                    ImageEditor.this.effectButton.setColorFilter(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                    ImageEditor.this.effectLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                    ImageEditor.this.effectsScroll.setVisibility(View.INVISIBLE);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            overlayImage.setScrollBarFadeDuration(10);
        // Until setProgress below runs, the overlay alpha is the seek bar's starting progress from
        // the layout.
        int progress = opacitySeekBar.getProgress();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            overlayImage.setImageAlpha(progress);
        // The listener is registered before setProgress so that setting 150 reaches
        // onProgressChanged and is applied to the overlay.
        opacitySeekBar.setOnSeekBarChangeListener(opacityListener);
        opacitySeekBar.setVisibility(View.INVISIBLE);
        opacitySeekBar.setProgress(opacity);




        // Selects the overlay tab and toggles the grunge thumbnails together with the opacity seek
        // bar, sliding them up when shown and down when hidden. Hiding clears the tab icon's
        // colour filter entirely rather than setting unsel_color.
        this.overlayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                ImageEditor.this.overlayButton.setColorFilter(ImageEditor.this.getResources().getColor(R.color.sel_color));
                ImageEditor.this.overlayLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.sel_color));
                ImageEditor.this.blurButton.setColorFilter(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.blurLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.effectButton.setColorFilter(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.effectLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.editLabel.setText("Overlay");
                ImageEditor.this.effectsScroll.setVisibility(View.INVISIBLE);
                ImageEditor.this.blurSeekBar.setVisibility(View.INVISIBLE);
                if (ImageEditor.this.grungeScrollLayout.getVisibility() == View.INVISIBLE) {
                    ImageEditor.this.grungeScrollLayout.setVisibility(View.VISIBLE);
                    ImageEditor.this.grungeScrollLayout.setAnimation(AnimationUtils.loadAnimation(ImageEditor.this, R.anim.slide_up));
                    ImageEditor.this.opacitySeekBar.setVisibility( View.VISIBLE );
                } else {
                    ImageEditor.this.opacitySeekBar.setVisibility(View.INVISIBLE);
                    ImageEditor.this.grungeScrollLayout.setVisibility(View.INVISIBLE);
                    ImageEditor.this.overlayButton.setColorFilter(0);
                    ImageEditor.this.grungeScrollLayout.setAnimation(AnimationUtils.loadAnimation(ImageEditor.this, R.anim.slide_down));
                    ImageEditor.this.overlayLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                }
            }
        });
        this.blurSeekBar.setVisibility( View.INVISIBLE );
        // Selects the blur tab and toggles the blur seek bar. The seek bar is the only control in
        // this tab.
        this.blurButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                ImageEditor.this.blurButton.setColorFilter(ImageEditor.this.getResources().getColor(R.color.sel_color));
                ImageEditor.this.blurLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.sel_color));
                ImageEditor.this.effectButton.setColorFilter(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.effectLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.overlayButton.setColorFilter(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.overlayLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                ImageEditor.this.editLabel.setText("Blur");
                ImageEditor.this.grungeScrollLayout.setVisibility(View.INVISIBLE);
                ImageEditor.this.effectsScroll.setVisibility(View.INVISIBLE);
                ImageEditor.this.opacitySeekBar.setVisibility(View.INVISIBLE);
                if (ImageEditor.this.blurSeekBar.getVisibility() == View.INVISIBLE) {
                    ImageEditor.this.blurSeekBar.setVisibility(View.VISIBLE);
                } else if (ImageEditor.this.blurSeekBar.getVisibility() == View.VISIBLE) {
                    ImageEditor.this.blurSeekBar.setVisibility(View.INVISIBLE);
                    ImageEditor.this.blurButton.setColorFilter(0);
                    ImageEditor.this.blurLabel.setTextColor(ImageEditor.this.getResources().getColor(R.color.unsel_color));
                }
            }
        });
        // Initial blur handler: it records the progress as blurRadius and blurs sourceBitmap, so
        // until the effect row has been opened a blur discards any applied filter.
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
                if (!ImageEditor.this.imageSource.equals("color")) {
                    ImageEditor.this.blurRadius = ImageEditor.this.blurSeekBar.getProgress();
                    final Bitmap blurred = FastBlur.blur(ImageEditor.this.sourceBitmap, ImageEditor.this.blurRadius);
                    ImageEditor.this.imageView.setImageBitmap(blurred);
                }
            }

            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
    }

    /**
     * Recycles each bitmap field and nulls it after the base teardown; screenshotBitmap is set
     * only by saveImage, so it may already be null.
     */
    @Override
    protected void onDestroy() {
        this.forceGarbageCollection();
        super.onDestroy();


        if (this.effectBitmap != null) {
            this.effectBitmap.recycle();
            this.effectBitmap = null;
        }
        if (this.screenshotBitmap != null) {
            this.screenshotBitmap.recycle();
            this.screenshotBitmap = null;
        }
        if (this.workingBitmap != null) {
            this.workingBitmap.recycle();
            this.workingBitmap = null;
        }
        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
    }

    /**
     * Flattens the square into screenshotBitmap and writes it to the gallery folder. If another
     * app is in front, the new file and its media entry are removed again; otherwise Imageffect
     * starts with savedImageUri under "imageToEffect-uri" and request code 2.
     */
    public void saveImage(View view) {
        this.screenshotBitmap = captureRootView();
        this.saveBitmapToGallery(this.screenshotBitmap);
        if (isOtherAppForeground(this))
            scanAndDelete(this.getApplicationContext(), this.tempFilePath, this.tempFile);
        else {
            final Intent intent = new Intent(this, Imageffect.class);
            this.effectImageUri = this.savedImageUri;
            intent.putExtra("imageToEffect-uri", this.effectImageUri);
            this.startActivityForResult(intent, 2);
        }
    }



    /**
     * progressDialog is kept in a field; the task dismisses it once saveImage has run.
     */
    public void saveImageScreenShort(View view) {
        final SaveImageTask saveImageTask = new SaveImageTask();
        // The dialog is shown before the task starts so that it is visible while saveImage runs.
        this.progressDialog = ProgressDialog.show(this, "ProgressDialog", "Please Wait!");
        saveImageTask.execute(new Object[0]);
    }
}

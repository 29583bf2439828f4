package com.dalladex.instantquotes;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import at.markushi.ui.CircleButton;
import com.bumptech.glide.Glide;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import listener.ActionListener;
import ads.RewardedAdManager;

public class Imageffect extends AppCompatActivity implements EditorCallback, ActionListener, EditorCallbacks {
    private static final String APP_DIR = "Instant_quotes";
    /**
     * These views are static, so they refer to whatever view the last assignment set, shared by
     * every instance of this activity.
     */
    static HorizontalScrollView toolScroll;
    static RelativeLayout controlsLayout;
    static SeekBar colorSeekBar;
    static LinearLayout backgroundSelectionLayout;
    static ImageButton toolButtonS;
    static TextView fontTabLabel;


    int activeTab = 0;
    GridView fontGrid;
    ImageView backgroundView;
    Bitmap previewBitmap;
    RelativeLayout magicStickersLayout;
    RelativeLayout coordinateStickersLayout;
    RelativeLayout layoutPanel;
    LinearLayout colorLayout;
    GridView backgroundGrid;
    GridView gradientGrid;


    SharedPreferences bgPrefs;
    SharedPreferences gradientPrefs;
    RewardedAdManager fontFallbackAd;
    RewardedAdManager backgroundFallbackAd;

    Bitmap finalBitmap;
    File imageFile;

    ArrayList<View> stickerViews;
    int backgroundMode;

    RewardedAdManager mRewardedVideoAd;
    int lastMode;

    Uri savedImageUri;
    boolean isPremium = false;
    boolean isLoading = false;
    String pendingFontPath = null;
    int backgroundIndex;
    int gradientIndex;

    /**
     * Both download tasks read this address when they run, so changing it affects whichever task
     * runs next.
     */
    String quotesJsonUrl = "https://www.files-host.example/data/gift.json";
    int selectedColor = Color.RED;
    String backgroundMode2 = "bg";
    CircleButton selectedColorButton;

    String backgroundPath = null;
    LinearLayout layout2;
    LinearLayout layout3;
    LinearLayout bottomLayout2;
    LinearLayout layout5;

    /**
     * Exactly one of the three title labels is colored as selected, and its panel is the one
     * shown.
     */
    public void sticker_type_clicked(View v) {

        TextView txtview = (TextView) findViewById(R.id.title);
        TextView txtview1 = (TextView) findViewById(R.id.title1);
        TextView txtview2 = (TextView) findViewById(R.id.title2);

        switch (v.getId()) {

            case R.id.title:
                coordinateStickersLayout.setVisibility(View.VISIBLE);
                layoutPanel.setVisibility(View.INVISIBLE);
                // Only this tab hides fontGrid. The other two tabs leave its visibility as it was.
                fontGrid.setVisibility(View.INVISIBLE);
                magicStickersLayout.setVisibility(View.INVISIBLE);

                txtview.setTextColor(getResources().getColor((int) R.color.sel_color));
                txtview1.setTextColor(getResources().getColor((int) R.color.unsel_color));
                txtview2.setTextColor(getResources().getColor((int) R.color.unsel_color));
                break;
            case R.id.title1:

                coordinateStickersLayout.setVisibility(View.INVISIBLE);
                layoutPanel.setVisibility(View.INVISIBLE);
                txtview1.setTextColor(getResources().getColor((int) R.color.sel_color));
                txtview.setTextColor(getResources().getColor((int) R.color.unsel_color));
                txtview2.setTextColor(getResources().getColor((int) R.color.unsel_color));
                magicStickersLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.title2:
                coordinateStickersLayout.setVisibility(View.INVISIBLE);
                layoutPanel.setVisibility(View.VISIBLE);
                txtview1.setTextColor(getResources().getColor((int) R.color.unsel_color));
                txtview.setTextColor(getResources().getColor((int) R.color.unsel_color));
                txtview2.setTextColor(getResources().getColor((int) R.color.sel_color));
                magicStickersLayout.setVisibility(View.INVISIBLE);
                break;
            default:
                break;

        }
    }

    public void openColorPicker() {
        com.jrummyapps.android.colorpicker.c_2.m()
                .e(0)
                .b(false)
                .d(0)
                .c(selectedColor)
                .f(true)
                .g(this);
    }


    public void saveToMediaStore(String bitmapPath, String fontName) {
        File savedFile = new File(bitmapPath);

        // If the file is missing and there is no connection, the method returns before anything is
        // inserted into MediaStore.
        if (!savedFile.exists()) {
            if (!isNetworkConnected()) {
                Toast.makeText(Imageffect.this, "Please Connect to Internet", Toast.LENGTH_SHORT).show();
                return;
            }
            // The font name and background file name are stored before prepareAndUploadImage is
            // called.
            pendingFontPath = fontName;
            backgroundPath = "image_1.png";
            prepareAndUploadImage();
        } else {
            showPath(bitmapPath);
        }

        // This insert runs both when the file already exists and after prepareAndUploadImage has
        // been called. The DATA column holds the absolute path of the file.
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.TITLE, APP_DIR);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, savedFile.getAbsolutePath());
        // Keeps a file Uri for later use. It is built from the path, not from the Uri that insert
        // returns.
        savedImageUri = Uri.fromFile(savedFile.getAbsoluteFile());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * These calls only ask the runtime to collect garbage. It may do nothing, so no code should
     * depend on memory being freed here.
     */
    public void runGarbageCollection()
    {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public Bitmap captureScreenshot() {
        Bitmap screenshot = null;
        try {

            RelativeLayout rootView = (RelativeLayout) findViewById(R.id.parentrootlayout);

            int childCount = rootView.getChildCount();
            int[] positions = new int[childCount];

            for (int i = 1; i <= childCount; i++) {

                if (rootView.getChildAt(i) instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) rootView.getChildAt(i);
                    // Hides each text sticker's controls so they do not appear in the captured
                    // image. They are not shown again in this method.
                    textSticker.setControlItemsHidden(true);
                }

            }

            // A white background is set before drawing so that transparent areas of the layout
            // come out white in the bitmap.
            rootView.setBackgroundColor(Color.WHITE);
            // Uses the measured size. If the root view has not been measured yet, width or height
            // is 0, createBitmap throws, the catch below logs it, and the method returns null.
            screenshot = Bitmap.createBitmap(rootView.getMeasuredWidth(), rootView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);
            rootView.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return screenshot;
    }

    public Bitmap captureImageView() {

        backgroundView.setDrawingCacheEnabled(true);
        // The cache bitmap is copied before the cache is turned off, because disabling the drawing
        // cache frees that bitmap. Its only later use is to size the output bitmap.
        Bitmap bm1 = Bitmap.createBitmap(backgroundView.getDrawingCache());
        backgroundView.setDrawingCacheEnabled(false);
        // The output takes the copy's size, and the view is then drawn afresh into it rather than
        // reusing the cached pixels.
        Bitmap bitmap = Bitmap.createBitmap(bm1.getWidth(), bm1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        backgroundView.draw(canvas);
        return bitmap;
    }

    class ColorAdapter extends BaseAdapter {
        Context context;
        ArrayList<Object> values;

        ColorAdapter(Context c) {
            context = c;
            values = new ArrayList<>();
        }

        public int getCount() {
            // The fixed count must equal the number of gradieant_ drawables. A larger value gives
            // identifier 0 for the extra cells.
            return 67;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView drawableView_1;
            ImageView imageview;
            View v = getLayoutInflater().inflate(R.layout.gridimagetextlist1, null);
            drawableView_1 = (ImageView) v.findViewById(R.id.imageView1);
            imageview = (ImageView) v.findViewById(R.id.lockimage);
            // Cells are a third of activeTab, so a value of 900 gives 300 px squares. With the
            // default of 0 the cells have no size.
            drawableView_1.getLayoutParams().width = activeTab / 3;
            drawableView_1.getLayoutParams().height =  activeTab / 3;
            imageview.getLayoutParams().width =activeTab / 3;
            imageview.getLayoutParams().height =  activeTab / 3;

            // Locked gradients show the lock icon until unlocked by a rewarded ad
            switch (position) {
                case 4:
                case 6:
                case 9:
                case 11:
                case 13:
                case 16:
                case 19:
                case 23:
                case 27:
                case 31:
                case 32:
                case 34:
                case 38:
                case 44:
                case 55:
                        // Preference keys use the 0-based position while drawables use position +
                        // 1. Position 4, for example, reads "gradient_4" and shows "gradieant_5".
                        // The match with "rewarded" ignores case, and a missing key counts as
                        // locked.
                        String value = gradientPrefs.getString("gradient_" + position, null);
                        if (value != null && "rewarded".equalsIgnoreCase(value) ) {

                           imageview.setVisibility(View.GONE);
                        }else {
                            imageview.setVisibility(View.VISIBLE);
                        }


                    break;
                default:
                    imageview.setVisibility(View.GONE);
                    break;
            }

            // Drawables run from gradieant_1 to gradieant_67, matching getCount.
            int resourceId = getResources().getIdentifier("gradieant_" + (position+1), "drawable", getPackageName());
            Glide.with(Imageffect.this).load(resourceId).into(drawableView_1);


            drawableView_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gradientGrid.setVisibility(View.INVISIBLE);
                     backgroundMode = position + 1;
                    System.out.println("#@@##@###@@" + position);

                    int resourceId = getResources().getIdentifier("gradieant_" + (position + 1), "drawable", getPackageName());

                    // The view's background is set to white, and the color button highlight and
                    // seek bar are reset. This way no color selection stays shown once an image
                    // fills the view.
                    backgroundView.setBackgroundColor(Color.WHITE);
                    if (selectedColorButton != null) {
                        selectedColorButton.setBackgroundResource(0);
                    }

                    colorSeekBar.setProgress(0);
                    backgroundView.setImageResource(resourceId);
                    // Records that the current background comes from the gradient set rather than
                    // the "bg" set.
                    backgroundMode2= "gradient";
                    toolScroll.setVisibility(View.VISIBLE);
                    colorSeekBar.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.VISIBLE);
                    // Collection is requested after a new gradient drawable is loaded into the
                    // view.
                    runGarbageCollection();
                    toolButtonS.setColorFilter(getResources().getColor((int) R.color.unsel_color));
                    fontTabLabel.setTextColor(getResources().getColor((int) R.color.unsel_color));
               }
            });

            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    gradientIndex = position;
                    System.out.println("WEQGRTRWHGRTyhtyH position:"+position);
                    backgroundMode2 = "gradient";
                    int resourceId;
                    // A locked position that has not been rewarded opens the unlock dialog and
                    // returns before any view changes. On every path that reaches setImageResource
                    // below, resourceId has therefore been assigned.
                    switch (position) {
                        case 4:
                        case 6:
                        case 9:
                        case 11:
                        case 13:
                        case 16:
                        case 19:
                        case 23:
                        case 27:
                        case 31:
                        case 32:
                        case 34:
                        case 38:
                        case 44:
                        case 55:

                            String value = gradientPrefs.getString("gradient_" + position, null);
                            if (value != null && "rewarded".equalsIgnoreCase(value)) {

                                System.out.println("#@@##@###@@" + position);

                                  resourceId = getResources().getIdentifier("gradieant_" + (position + 1), "drawable", getPackageName());

                                backgroundView.setBackgroundColor(Color.WHITE);
                                if (selectedColorButton != null) {
                                    selectedColorButton.setBackgroundResource(0);
                                      }
                            }else {
                                showUnlockBackgroundDialog();
                                return;
                            }
                            break;

                        default:

                            System.out.println("#@@##@###@@" + position);

                            resourceId = getResources().getIdentifier("gradieant_" + (position + 1), "drawable", getPackageName());

                            backgroundView.setBackgroundColor(Color.WHITE);
                            if (selectedColorButton != null) {
                                selectedColorButton.setBackgroundResource(0);
                            }
                            break;
                    }





                    colorSeekBar.setProgress(0);
                    backgroundView.setImageResource(resourceId);
                    backgroundMode2 = "gradient";
                    toolScroll.setVisibility(View.VISIBLE);
                    colorSeekBar.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.VISIBLE);
                    toolButtonS.setColorFilter(getResources().getColor((int) R.color.unsel_color));
                    fontTabLabel.setTextColor(getResources().getColor((int) R.color.unsel_color));

                }
            });


            return v;
        }
    }

    private static class WaitThread extends Thread {
        public void run() {
            // The loop only ends when interrupt() is called on this thread.
            while (!isInterrupted()) {

            }
        }
    }

    public class MagicGridAdapter extends BaseAdapter {
        Context context;

        int cellSize;
        int count;
        LayoutInflater inflater = null;

        public MagicGridAdapter(Context context, int cellSize, int count) {
            this.context = context;
            this.cellSize = cellSize;
            this.count = count;
        }

        public int getCount() {
            return 158;
        }

        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(final int arg0, View convertView, ViewGroup arg2) {

            // Recycled views are reused. Size and image are still applied on every call, because a
            // recycled cell may hold another position's picture.
            if (convertView == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gridimagetextlist, null);

            }

            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
            // Each cell is a quarter of cellSize, so a cellSize of 1080 gives 270 px images.
            holder.image.getLayoutParams().width = cellSize / 4;
            holder.image.getLayoutParams().height = cellSize / 4;
            // Drawables magic_1 to magic_158 match the fixed count returned by getCount, not the
            // count field.
            int resourceId = getResources().getIdentifier("magic_" + (arg0 + 1), "drawable", getPackageName());
            Glide.with(context).load(resourceId).into(holder.image);

            return convertView;
        }

        public class ViewHolder {
            ImageView image;
        }
    }

    class BackgroundGridAdapter extends BaseAdapter {

        Context context;
        ArrayList<Object> values;

        BackgroundGridAdapter(Context c) {

            context = c;
            values = new ArrayList<>();
        }

        public int getCount() {

            // The fixed count must equal the number of bg_ drawables, 129.
            return 129;

        }

        public Object getItem(int position) {

            return position;

        }

        public long getItemId(int position) {

            return position;

        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            ImageView drawableView_1;
            ImageView imageview;
            View v = getLayoutInflater().inflate(R.layout.gridimagetextlist1, null);
            drawableView_1 = (ImageView) v.findViewById(R.id.imageView1);
            imageview = (ImageView) v.findViewById(R.id.lockimage);
            drawableView_1.getLayoutParams().width = activeTab / 3;
            drawableView_1.getLayoutParams().height =  activeTab / 3;
            imageview.getLayoutParams().width = activeTab/ 3;
            imageview.getLayoutParams().height =  activeTab/ 3;

            // Locked backgrounds show the lock icon until unlocked by a rewarded ad
            switch (position) {

                case 4:
                case 6:
                case 9:
                case 11:

                case 13:
                case 16:
                case 19:

                case 23:
                case 27:

                case 31:
                case 32:

                case 34:
                case 38:

                case 44:
                case 55:
                case 58:
                case 62:
                case 65:
                case 69:

                case 72:
                case 75:

                case 78:
                case 82:

                case 85:
                case 88:

                case 92:
                case 95:


                case 98:
                case 101:
                case 103:
                case 106:
                case 108:


                case 112:
                case 115:
                case 118:
                case 121:
                case 123:
                case 124:


                case 127:

                    String value = bgPrefs.getString("bg_" + position, null);
                    if (value != null && "rewarded".equalsIgnoreCase(value) ) {

                        imageview.setVisibility(View.GONE);
                    }else {
                        imageview.setVisibility(View.VISIBLE);
                    }

                    break;

                default:

                    imageview.setVisibility(View.GONE);

                    break;
            }

            // Drawables run from bg_1 to bg_129, matching getCount.
            int resourceId = getResources().getIdentifier("bg_" + (position+1), "drawable", getPackageName());
            Glide.with(Imageffect.this).load(resourceId).into(drawableView_1);

            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    backgroundIndex = position;
                    backgroundMode2 = "bg";
                    System.out.println("WEQGRTRWHGRTyhtyH position:"+position);
                    int resourceId;
                    // A locked background without a "rewarded" preference opens
                    // showUnlockFontDialog and returns, leaving the current background unchanged.
                    switch (position) {
                        case 4:
                        case 6:
                        case 9:
                        case 11:
                        case 13:
                        case 16:
                        case 19:
                        case 23:
                        case 27:
                        case 31:

                        case 32:

                        case 34:

                        case 38:

                        case 44:
                        case 55:
                        case 58:

                        case 62:
                        case 65:
                        case 69:

                        case 72:
                        case 75:
                        case 78:
                        case 82:
                        case 85:
                        case 88:
                        case 92:
                        case 95:
                        case 98:
                        case 101:
                        case 103:
                        case 106:
                        case 108:
                        case 112:
                        case 115:
                        case 118:
                        case 121:
                        case 123:
                        case 124:
                        case 127:

                            String value = bgPrefs.getString("bg_" + position, null);
                            if (value != null && "rewarded".equalsIgnoreCase(value)) {
                                backgroundGrid.setVisibility(View.INVISIBLE);

                                backgroundSelectionLayout.setVisibility(View.INVISIBLE);
                                // backgroundMode stores the 1-based index, the same number as the
                                // drawable suffix.
                                backgroundMode = position + 1;
                                System.out.println("#@@##@###@@ eyrt" + position);

                                resourceId = getResources().getIdentifier("bg_" + (position+1), "drawable", getPackageName());
                                backgroundView.setBackgroundColor(Color.WHITE);
                                if (selectedColorButton != null) {
                                    selectedColorButton.setBackgroundResource(0);
                                }
                            }else {
                                showUnlockFontDialog();
                                return;
                            }
                            break;

                        default:

                            backgroundGrid.setVisibility(View.INVISIBLE);

                            backgroundSelectionLayout.setVisibility(View.INVISIBLE);
                             backgroundMode = position + 1;
                             System.out.println("#@@##@###@@ eyrt" + position);

                             resourceId = getResources().getIdentifier("bg_" + (position+1), "drawable", getPackageName());
                            backgroundView.setBackgroundColor(Color.WHITE);
                            if (selectedColorButton != null) {
                                selectedColorButton.setBackgroundResource(0);
                            }
                              break;
                    }
                    // Gradient selection is reset here too, so only the background image and the
                    // white view background remain.
                    colorSeekBar.setProgress(0);
                    backgroundView.setImageResource(resourceId);
                    toolButtonS.setColorFilter(getResources().getColor((int) R.color.unsel_color));
                    fontTabLabel.setTextColor(getResources().getColor((int) R.color.unsel_color));

                }
            });
            drawableView_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    backgroundIndex = position;
                    backgroundGrid.setVisibility(View.INVISIBLE);
                    backgroundSelectionLayout.setVisibility(View.INVISIBLE);
                    backgroundMode2 = "bg";

                    System.out.println("WEQGRTRWHGRTyhtyH position:"+position);
                     backgroundMode = position + 1;
                    System.out.println("#@@##@###@@ eyrt" + position);

                    int resourceId = getResources().getIdentifier("bg_" + (position+1), "drawable", getPackageName());
                    backgroundView.setBackgroundColor(Color.WHITE);
                    if (selectedColorButton != null) {
                        selectedColorButton.setBackgroundResource(0);
                    }
                    colorSeekBar.setProgress(0);
                    backgroundView.setImageResource(resourceId);
                }
            });


            return v;
        }


    }

    /**
     * Lets a checked exception escape without a throws clause. Because of erasure the cast to T is
     * never checked at run time, so the original exception object is thrown unchanged. Nothing is
     * ever returned; the return type only lets callers write "throw rethrowUnchecked(e)" so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public class GiftJsonFetchTask extends AsyncTask<String, Void, URLConnection> {
        protected void onPreExecute() {
        }

        @Override
        protected URLConnection doInBackground(String... arg0) {
            try {
                URL url = new URL(quotesJsonUrl);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.connect();
                File myDir;
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                // Android's getDir creates or opens a private directory named with an "app_"
                // prefix, so only this app can read it.
                myDir = cw.getDir("2131820574", Context.MODE_PRIVATE);
                String fname = "quotopic_gift.json";
                File file = new File(myDir, fname);
                // The previous download is deleted first. If the delete fails, FileOutputStream
                // still truncates the existing file, so old content is never appended to.
                if (file.exists()) {
                    if (file.delete()) {
                        System.out.println("file Deleted :");
                    } else {
                        System.out.println("file not Deleted :");
                    }
                }
                file.createNewFile();
                FileOutputStream f = new FileOutputStream(file);
                InputStream in = c.getInputStream();
                System.out.print("file---------------------" + f);

                c.getContentLength();
                byte[] buffer = new byte[1024];
                int len1 = 0;
                // Copies in 1 KB chunks until read returns -1 at end of stream. If an IOException
                // occurs partway, the file keeps only the bytes written so far.
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
                f.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Always returns null, so onPostExecute receives null whether or not the download
            // succeeded.
            return null;
        }

        @Override
        protected void onPostExecute(URLConnection result) {
        }
    }

    public class GiftJsonDownloader extends AsyncTask<String, Void, URLConnection> {

        protected void onPreExecute() {


        }

        @Override
        protected URLConnection doInBackground(String... params) {
            try {
                // Reads the same URL and writes the same file as GiftJsonFetchTask, so running
                // both at once writes to one file.
                URL url = new URL(quotesJsonUrl);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.connect();

                File myDir;
                ContextWrapper cw = new ContextWrapper(getApplicationContext());

                myDir = cw.getDir("2131820574", Context.MODE_PRIVATE);


                String fname = "quotopic_gift.json";

                File file = new File(myDir, fname);
                if (file.exists()) {
                    if (file.delete()) {
                        System.out.println("file Deleted :");
                    } else {
                        System.out.println("file not Deleted :");
                    }
                }

                file.createNewFile();
                FileOutputStream f = new FileOutputStream(file);
                InputStream in = c.getInputStream();
                System.out.print("file---------------------" + f);

                c.getContentLength();
                byte[] buffer = new byte[1024];
                int len1 = 0;
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
                f.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(URLConnection result) {


        }

    }


}

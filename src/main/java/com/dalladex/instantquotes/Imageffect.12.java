package com.dalladex.instantquotes;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import listener.ActionListener;
import ads.RewardedAdManager;

public class Imageffect extends AppCompatActivity implements EditorCallback, ActionListener, EditorCallbacks {
    ImageButton bgsEditButton;
    static ImageButton actionButton;
    File imageFile;
    static TextView colorLabel2;
    String configJson = null;
    String backgroundImageUrl = null;
    String giftText = null;
    int gradientIndex;
    String backgroundPath = null;
    TextView loadPercentageText;
    boolean autoSave = true;
    String dialogMessage = null;
    RewardedAdManager contentHolder;
    Bitmap currentBitmap;
    int downloadProgress = 0;
    RelativeLayout bottomLayout;

    /**
     * Downloads the url given to the constructor into imageFile/backgroundPath, showing progress
     * in bottomLayout. The result is reported through dialogMessage and autoSave, not the return
     * value.
     */
    @SuppressLint("StaticFieldLeak")
    public class ImageDownloadTask extends AsyncTask<String, Void, String> {

        private String url;

        private ImageDownloadTask(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bottomLayout.setVisibility(View.VISIBLE);
            Toast.makeText(Imageffect.this, "Download started", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected String doInBackground(String... unused) {
            try {
                URL url = new URL(this.url);
                URLConnection connection = url.openConnection();
                connection.connect();
                int ln = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                Log.i("Local filename:", "" + backgroundPath);
                System.out.println("filename" + backgroundPath);
                File file = new File(imageFile, backgroundPath);
                //creating file if not available
                if (file.createNewFile()) {
                    file.createNewFile();
                }
                //Conneting file and writing to file
                FileOutputStream output = new FileOutputStream(file);

                byte[] data = new byte[1024];
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Integer percentage of bytes read so far. For example, 51200 of 102400 bytes
                    // gives 5120000 / 102400 = 50. A zero content length throws here and ends in
                    // the catch below.
                    downloadProgress = (int) (total * 100) / ln;
                    // doInBackground runs off the main thread, so the percentage label is updated
                    // through runOnUiThread.
                    Imageffect.this.runOnUiThread(new Runnable() {
                        public void run() {
                            loadPercentageText.setText(downloadProgress + "%");

                        }
                    });
                    output.write(data, 0, count);

                    // Records the target path on every chunk, so a partial file can still be found
                    // and deleted after an interrupted run.
                    dialogMessage = file.getPath();
                    System.out.println("filepath:----" + dialogMessage);
                }

                output.flush();
                output.close();
                input.close();

                // Only a download whose byte count matches the reported content length is kept.
                // Clearing autoSave stops onPostExecute from deleting it. A short read deletes the
                // file straight away.
                if (total == ln) {
                    dialogMessage = file.getPath();
                    autoSave = false;
                    System.out.println("DownloadOver" + dialogMessage);
                    Imageffect.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(Imageffect.this, "Download Over", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                Imageffect.this.runOnUiThread(new Runnable() {
                    public void run() {
                        autoSave = false;
                        Toast.makeText(Imageffect.this, "Download failed Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
                e.printStackTrace();
                Log.e("Error: ", e.getMessage());
                System.out.println("###### failed" + dialogMessage);


            }
            Log.i("filepath:", " " + dialogMessage);
            return null;
        }


        @Override
        protected void onCancelled(String unused) {
            // A cancelled task gets onCancelled instead of onPostExecute, so cleanup of the saved
            // image must happen here too.
            deleteSavedImage();
            super.onCancelled(unused);
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            // autoSave still true means neither the completion branch nor the failure handler
            // cleared it. In that case the written file and the saved image are removed.
            if (autoSave) {
                if (dialogMessage != null) {
                    File file = new File(dialogMessage);
                    if (file.exists()) {
                        System.out.println(")))))))))))))))))" + dialogMessage);
                        file.delete();
                    }
                }
                deleteSavedImage();
            }
            bottomLayout.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ConfigLoadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                // Reads the gift config from an app-private directory. If the read fails,
                // configJson keeps its previous value.
                File directory = cw.getDir("2131820574", Context.MODE_PRIVATE);
                File configFile = new File(directory, "quotopic_gift.json");
                FileInputStream FIS = new FileInputStream(configFile);
                FileChannel channel = FIS.getChannel();
                MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
                configJson = Charset.defaultCharset().decode(byteBuffer).toString();

            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("IOEXCEPTION");
            }

            try {
                JSONObject mainJsonResponse;
                // When parsing fails, backgroundImageUrl and giftText keep whatever values they
                // had before.
                mainJsonResponse = new JSONObject(configJson);
                backgroundImageUrl = mainJsonResponse.getString("background_image_url");
                System.out.println("title1111:------------" + backgroundImageUrl);
                giftText = mainJsonResponse.getString("occasion_name");
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("JSONEXCEPTION"+e.getCause());
            }
            return null;
        }


    }

    // Tabs
    class StickerPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public StickerPagerAdapter(FragmentManager fm) {
            // Only the visible tab's fragment is moved to the resumed state. The others stop at
            // started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Fragments and titles are kept in parallel by index, so getPageTitle(n) names getItem(n).
         * Always add them together through this method.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}

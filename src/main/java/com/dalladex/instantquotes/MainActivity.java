/*
 * Runs the app's main screen: it starts the native and interstitial ad loads, downloads XML feeds
 * of promoted apps into private storage, and parses them to fill up to fifteen icon slots and an
 * exit-dialog grid. It also gates the quote, settings and rate-us actions behind storage
 * permission, and it drives the navigation drawer and the back-press and exit dialogs. Each feed
 * goes through an AsyncTask downloader that writes a file, then a parser that reads that file
 * back. DemoAppsDownloader starts DemoAppsParser from its onPostExecute, while ExitAdDownloader
 * and ExitAdParser are queued back to back on AsyncTask's serial executor. The parsers write the
 * shared arrays appIds, appNames, imageUrls and demoAppIds. The grid adapter, the grid click
 * handler and openStore read them, so those arrays are null until a parse has run.
 */
package com.dalladex.instantquotes;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Everything below runs on the main thread except the doInBackground bodies of the nested
 * AsyncTasks, which touch the same fields from a worker thread.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Holds the exit interstitial once it has loaded; it is set back to null when loading or
     * showing fails, and in onDestroy.
     */
    private InterstitialAd fullscreenAd;

    ImageButton settingsButton;
    public ActionBarDrawerToggle drawerToggle;
    NavigationView navigationView;
    private View headerView;
    public DrawerLayout drawerLayout;
    ImageButton quoteButton;
    ImageButton newQuotesButton;
    RelativeLayout splashScreen;
    Bitmap frontBitmap;
    ImageView frontScreen;
    /**
     * Filled from the display metrics in onCreate. Any AppIconLoader result is posted to the main
     * thread after onCreate returns, so these are already set when they bound the icon size.
     */
    int screenWidth, screenHeight;
    RelativeLayout backPressAdLayout;
    RelativeLayout exitDialogLayout;
    Button yesButton, noButton;
    Button exitAppButton;
    Button exitButton, cancelButton;
    GridView appGrid;
    RelativeLayout adContainer;
    Snackbar snackbar;
    ImageView image1View;
    ImageView logoImage;
    /**
     * The host comes from the promo.host system property, with a built-in default when the
     * property is absent.
     */
    String firstScreenUrl = "http://" + System.getProperty("promo.host", "203.0.113.10") + "/maneditor/firstscreen_Smarty.xml";
    ArrayList<String> pendingAppIds = new ArrayList<>();
    ArrayList<String> pendingAppNames = new ArrayList<>();
    ArrayList<String> pendingImageUrls = new ArrayList<>();
    // Exit Ads
    String exitAdUrl = "http://" + System.getProperty("promo.host", "203.0.113.10") + "/ads/exitad_new.xml";
    /**
     * Parallel arrays indexed by exit-grid position, rebuilt by ExitAdParser on each parse. When
     * an element is malformed, the slots from that element onward stay null.
     */
    String[] appIds = null;
    String[] appNames = null;
    String[] imageUrls = null;
    RelativeLayout gifLayout;
    /**
     * Captured when the instance is constructed, so it is this activity itself; ExitAdParser
     * passes it to the grid adapter.
     */
    Context context = this;
    /**
     * Stays null until DemoAppsParser has parsed a feed; openStore uses the null case to fall back
     * to a publisher search.
     */
    String[] demoAppIds = null;
    /**
     * Boolean.parseBoolean(null) returns false, so this starts false; it becomes true only when
     * the code-51 request is granted.
     */
    boolean storageGranted = Boolean.parseBoolean(null);

    String startAdUrl = "http://quotes-server.example/ftp/startad_version1.xml";
    String giftJsonUrl = "http://quotes-server.example/ftp/InstaQuoteApp/quotopic_gift.json";
    /**
     * One field shared by every caller of showLoadingDialog; each delayed runnable dismisses
     * whichever dialog the field refers to when it runs.
     */
    AlertDialog loadingDialog;
    /**
     * Set to true after the first icon has been scaled and placed by AppIconLoader.
     */
    boolean bitmapLoaded = false;
    /**
     * The current native ads are kept so the previous one can be destroyed when a newer one
     * replaces it.
     */
    NativeAd nativeAd;
    NativeAd exitNativeAd;

    /**
     * Returns true at once below API 23 or when the permission is already held. Otherwise it fires
     * an asynchronous request and returns false, so the caller skips its action and the user has
     * to trigger it again after granting. Requests made with code 1 do nothing further in
     * onRequestPermissionsResult.
     */
    private boolean requestReadStoragePermission(int requestCode){
        boolean doesHaveRequiredPermission=true;
        if(Build.VERSION.SDK_INT>=23&&checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                !=PackageManager.PERMISSION_GRANTED) {
            doesHaveRequiredPermission=false;
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    requestCode);
        }
        return doesHaveRequiredPermission;
    }
    /**
     * Works like the read check but is always called with code 51, the only request code
     * onRequestPermissionsResult acts on, where a grant reloads the exit ads.
     */
    private boolean requestWriteStoragePermission(int requestCode){
        boolean doesHaveRequiredPermission=true;
        if(Build.VERSION.SDK_INT>=23&&checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                !=PackageManager.PERMISSION_GRANTED) {
            doesHaveRequiredPermission=false;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
        }
        return doesHaveRequiredPermission;
    }

    // Loading Start Native Ad to the Start Screen
    public void loadStartNativeAd(){
        // The ad unit id comes from a string resource, so switching units needs no code change.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.startscreen_nativead));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // release the previously loaded ad before replacing it
                if (MainActivity.this.nativeAd != null) {
                    MainActivity.this.nativeAd.destroy();
                }
                MainActivity.this.nativeAd = nativeAd;
                // The placeholder is looked up when the ad arrives; if it is missing, the ad is
                // still kept in the field but nothing is shown.
                FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);

                if (MainActivity.this.nativeAd != null && adPlaceholder != null) {
                    // Clears the front-screen image once an ad is ready, so the scaled splash
                    // bitmap no longer shows there.
                    frontScreen.setImageBitmap(null);
                    new NativeAdViewBinder(MainActivity.this.nativeAd, adView);
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);

                }
            }

        });
        // An empty failure handler: when no ad loads, the front-screen bitmap set in onCreate
        // simply stays.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    // Loading Exit Native Ad to the Exit Dialog Screen
    public void loadExitNativeAd(){
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.exit_nativead));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // release the previously loaded ad before replacing it
                if (MainActivity.this.exitNativeAd != null) {
                    MainActivity.this.exitNativeAd.destroy();
                }
                MainActivity.this.exitNativeAd = nativeAd;
                // Same flow as the start ad, but into fl_adplaceholder3 and without touching
                // frontScreen.
                FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder3);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);

                if (MainActivity.this.exitNativeAd != null && adPlaceholder != null) {
                    new NativeAdViewBinder(MainActivity.this.exitNativeAd, adView);
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);
                }
            }

        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Only reveals the layout; its exit and cancel buttons are wired in onCreate.
     */
    public void showExitDialog(){

        exitDialogLayout.setVisibility(View.VISIBLE);

    }
    public void loadDemoAppList(){
        // Starts the download of the first-screen feed; when it finishes, its onPostExecute starts
        // DemoAppsParser, which fills the icon slots.
        new DemoAppsDownloader().execute();
    }

    // Loads the exit full-screen ad
    public void loadFullscreenAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous: fullscreenAd is only non-null after onAdLoaded, and a failed
        // load leaves it null after printing the error.
        InterstitialAd.load(this, getResources().getString(R.string.exit_fullscreenad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        System.out.println("############@@@@@@@@@@@#######" +" loadAdError:" + loadAdError);
                        MainActivity.this.fullscreenAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        MainActivity.this.fullscreenAd = interstitialAd;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // After the user closes the interstitial, the exit dialog is
                                // shown, and then the onFullscreenAdClosed hook runs.
                                MainActivity.this.exitDialogLayout.setVisibility(View.VISIBLE);
                                onFullscreenAdClosed();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Cleared so a failed ad is not kept; the hook still runs so
                                // closing works the same either way.
                                MainActivity.this.fullscreenAd = null;
                                onFullscreenAdClosed();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                        });
                    }
                });

    }
    public void forceGarbageCollection(){
        // All three calls are requests; the runtime decides whether and when collection actually
        // happens.
        System.runFinalization();

        Runtime.getRuntime().gc();

        System.gc();
    }
    /**
     * Looks only at the single most recent task. It answers true only when that task's top
     * activity belongs to another package, for example when the user has switched to another app.
     */
    public boolean isAppInBackground(Context context){
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);

            if (!taskInfos.isEmpty() && !taskInfos.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        catch(Exception e){

        }
        // Any exception, such as a missing service or a null top activity, is treated as being in
        // the foreground, so the callers go ahead with their launches.
        return false;
    }





    /**
     * Returns true when any network reported by the ConnectivityManager is CONNECTED, whatever its
     * type; a null manager or null list gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {

            NetworkInfo[] info = connectivity.getAllNetworkInfo();

            if (info != null) {

                for (int i = 0; i < info.length; i++) {

                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;

                    }
                }

            }
        }
        return false;
    }

    // This Method to be used by Fullscreen Ad
    public void onFullscreenAdClosed(){

    }

    /**
     * Each call downloads and parses the feed again and sets a new adapter on the grid. onCreate
     * and a code-51 grant both call it.
     */
    public void loadExitAds(){
        System.out.println("++++++++Entered");
        // execute() queues on AsyncTask's serial executor, so the parser's background step starts
        // only after the downloader has written exitadd.xml.
        new ExitAdDownloader().execute();
        new ExitAdParser().execute();
    }

    /**
     * Scales to the largest size that fits inside viewWidth by viewHeight and keeps the aspect
     * ratio. Example: a 1000x500 bitmap for a 1080x1920 screen gives hScale 1.08 and vScale 3.84,
     * so scale 1.08 and a result of 1080x540.
     */
    public Bitmap scaleBitmap(Bitmap mBitmap, int viewWidth, int viewHeight) {
        int bmpWidth = mBitmap.getWidth();
        int bmpHeight = mBitmap.getHeight();
        // An exact match keeps the bitmap's own size, so no resampling changes it.
        if(bmpHeight==viewHeight &&bmpWidth==viewWidth){
            viewWidth = mBitmap.getWidth();
            viewHeight = mBitmap.getHeight();
        }else {
            float hScale = (float) viewWidth / bmpWidth;
            float vScale = (float) viewHeight / bmpHeight;
            // Taking the smaller factor keeps both sides within bounds; the other side ends up
            // shorter than its limit.
            float scale = (hScale < vScale) ? hScale : vScale;
            viewHeight = (int) (bmpHeight * scale);
            viewWidth = (int) (bmpWidth * scale);
        }
        // The last argument turns on bilinear filtering for smoother scaled output.
        return Bitmap.createScaledBitmap(mBitmap,viewWidth, viewHeight,true);
    }
    /**
     * Builds the dialog's content in code: a padded horizontal row on the exit_shape background,
     * holding a spinner and a label in a font loaded from assets.
     */
    public void showLoadingDialog(){
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(30, 30, 30, 30);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundResource(R.drawable.exit_shape);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;

        TextView tvText = new TextView(this);
        tvText.setText("Loading ...");
        tvText.setTextColor(Color.parseColor("#000000"));
        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Ladybug Love Demo.ttf");
        tvText.setTypeface(type);
        tvText.setTextSize(20);
        tvText.setLayoutParams(layoutParams2);

        linearLayout.addView(progressBar);
        linearLayout.addView(tvText);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Cancelable, so Back can close it early; the delayed launch that follows still runs and
        // calls dismiss on it again.
        builder.setCancelable(true);
        builder.setView(linearLayout);

        loadingDialog = builder.create();
        loadingDialog.show();
        // Adjusted after show() so that the wrap-content size is applied to the window the dialog
        // has just set up, shrinking it to its content.
        if (loadingDialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams1 =  new WindowManager.LayoutParams();
            layoutParams1.copyFrom(loadingDialog.getWindow().getAttributes());
            layoutParams1.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            loadingDialog.getWindow().setAttributes(layoutParams1);
        }
    }

    /**
     * Builds a plain-text share intent and lets the user pick the target app from a chooser.
     */
    public void shareApp(){
        InstantQuotesApp.ratingShown=true;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Quotopic");
        // This second EXTRA_TEXT replaces the first value under the same key, so the shared text
        // is the store link.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.instantquotes");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try This Awesome Quotopic app");
        sendIntent.setType("text/plain");


        startActivity(Intent.createChooser(sendIntent, "Quotopic"));
    }


    /**
     * Maps feed position 0 to 14 onto the fixed app_idN and app_nameN views, sets the name, and
     * starts the icon download for that slot.
     */
    public void setAppItem(int index, final String appId, String imageUrl, String appName){
        int theAppId=0;
        int theAppName=0;
        // An index outside 0 to 14 matches no case and leaves both ids at 0.
        switch(index){
            case 0:
                theAppId = R.id.app_id1;
                theAppName = R.id.app_name1;
                break;
            case 1:
                theAppId = R.id.app_id2;
                theAppName = R.id.app_name2;
                break;
            case 2:
                theAppId = R.id.app_id3;
                theAppName = R.id.app_name3;
                break;
            case 3:
                theAppId = R.id.app_id4;
                theAppName = R.id.app_name4;
                break;
            case 4:
                theAppId = R.id.app_id5;
                theAppName = R.id.app_name5;
                break;
            case 5:
                theAppId = R.id.app_id6;
                theAppName = R.id.app_name6;
                break;
            case 6:
                theAppId = R.id.app_id7;
                theAppName = R.id.app_name7;
                break;
            case 7:
                theAppId = R.id.app_id8;
                theAppName = R.id.app_name8;
                break;
            case 8:
                theAppId = R.id.app_id9;
                theAppName = R.id.app_name9;
                break;
            case 9:
                theAppId = R.id.app_id10;
                theAppName = R.id.app_name10;
                break;
            case 10:
                theAppId = R.id.app_id11;
                theAppName = R.id.app_name11;
                break;
            case 11:
                theAppId = R.id.app_id12;
                theAppName = R.id.app_name12;
                break;
            case 12:
                theAppId = R.id.app_id13;
                theAppName = R.id.app_name13;
                break;
            case 13:
                theAppId = R.id.app_id14;
                theAppName = R.id.app_name14;
                break;
            case 14:
                theAppId = R.id.app_id15;
                theAppName = R.id.app_name15;
                break;
        }
        ImageButton theButton = ((ImageButton)findViewById(theAppId));
        TextView theAppNameView = ((TextView)findViewById(theAppName));
        theAppNameView.setText(appName);
        // Sets the gif layout's height to 0 as each slot is filled, collapsing that area once the
        // feed has entries.
        gifLayout.getLayoutParams().height=0;
        // The icon arrives later from AppIconLoader; until then the button keeps whatever image it
        // already had.
        new AppIconLoader(imageUrl, theButton).execute();

    }
    @Override
    public void onBackPressed() {
        if(snackbar!=null) {
            snackbar.dismiss();
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else{
            finishAffinity();
            finish();
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super. onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window feature must be requested before setContentView; requesting it afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // If FullScreenAdLoader already holds an interstitial and the app is in front, it is shown
        // at once, before a new FullScreenAdLoader is constructed.
        if(!isAppInBackground(this)) {
            if (FullScreenAdLoader.interstitialAd != null) {
                FullScreenAdLoader.interstitialAd.show(this);

            }
        }
        new FullScreenAdLoader(this);
        splashScreen = (RelativeLayout)findViewById(R.id.splash_screen);
        splashScreen.setVisibility(View.INVISIBLE);

        // Installs a VM policy with no detections enabled, replacing any VM policy set earlier in
        // the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The write request is made first, then the read request right after it; only the write
        // result (code 51) leads to further action.
        requestWriteStoragePermission(51);
        requestReadStoragePermission(1);

        exitDialogLayout = (RelativeLayout)findViewById(R.id.Exit_Apps_Dialog);
        adContainer = (RelativeLayout)findViewById(R.id.adLayout);
        adContainer.setBackgroundResource(0);
        logoImage = (ImageView)findViewById(R.id.logo);
        // The three ad loads run in parallel and fill their own placeholders whenever they
        // complete.
        loadStartNativeAd();
        loadExitNativeAd();
        loadExitAds();
        gifLayout = (RelativeLayout)findViewById(R.id.gif);

        // Saves the start-ad XML as Demo.xml in the private directory.
        new DemoXmlDownloader().execute();

        // A second loadExitAds while a network is up; both runs go through the same serial queue,
        // so each parse reads a finished file.
        if(isNetworkAvailable()){
            loadExitAds();
        }
        loadDemoAppList();
        // initializing the various views
        image1View = (ImageView)findViewById(R.id.image1);
        image1View.setVisibility(View.INVISIBLE);
        frontScreen=(ImageView)findViewById(R.id.front_screen);
        //Creating a bitmap of Screen Resolution
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The front image is decoded once and fitted to the full screen with scaleBitmap before it
        // is set on frontScreen below.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.front_icon_2);
        frontBitmap = scaleBitmap(bitmap, screenWidth, screenHeight);

        backPressAdLayout = (RelativeLayout)findViewById(R.id.adview_close_backpress);

        backPressAdLayout.setVisibility(View.INVISIBLE);

        // to initialize buttons and relative Layout
        exitDialogLayout.setVisibility(View.INVISIBLE);
        yesButton = (Button)findViewById(R.id.yes);
        noButton = (Button)findViewById(R.id.no);
        exitAppButton = (Button)findViewById(R.id.exit_app);
        exitButton=(Button)findViewById(R.id.exit);
        cancelButton = (Button)findViewById(R.id.cancel1);
        appGrid = (GridView)findViewById(R.id.gridView1);
        frontScreen.setImageBitmap(frontBitmap);

        quoteButton = (ImageButton)findViewById(R.id.button_id);
        // Yes on the back-press prompt hides that prompt and opens the exit dialog; any exception
        // from showing it is swallowed.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backPressAdLayout.setVisibility(View.INVISIBLE);
                try {
                   MainActivity.this.showExitDialog();
                }
                catch(Exception e){

                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backPressAdLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Closes the prompt and finishes every activity in the task affinity.
        exitAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backPressAdLayout.setVisibility(View.INVISIBLE);
                finishAffinity();
                finish();
            }
        });
        // Positions match appIds because the adapter's count is appIds.length; the store app is
        // tried first, with the web page as the fallback.
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                try {

                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appIds[position])));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            android.content.Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appIds[position])));
                }
            }
        });
        // Exit from the exit dialog finishes the whole task affinity.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialogLayout.setVisibility(View.INVISIBLE);
               finishAffinity();
               finish();

            }
        });
        // Cancel hides both the back-press prompt and the exit dialog, leaving the main screen.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backPressAdLayout.setVisibility(View.INVISIBLE);
                exitDialogLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Saves quotopic_gift.json into the same private directory the demo feeds use.
        new GiftJsonDownloader().execute();
        quoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Thanks to short-circuit &&, the read permission is only checked or requested
                // once write is already held; either miss means no launch on this tap.
                boolean result=requestWriteStoragePermission(51);

                if(result&&requestReadStoragePermission(1)){
                    showLoadingDialog();
                    // The handler is created on the main thread, so the runnable runs there 1500
                    // ms later, after the loading dialog has had time to show.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // In the background case the launch is skipped, but the dialog below
                            // is still dismissed.
                            if(isAppInBackground(MainActivity.this)){

                            }
                            else {
                                Intent intent = new Intent(getApplicationContext(), Imageffect.class);
                                // The extra key "activity" with value 0 is read by Imageffect;
                                // REORDER_TO_FRONT brings an existing instance forward instead of
                                // stacking a new one.
                                intent.putExtra("activity", 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                // The shared GlobalCounter is reset to 0 on each launch of the
                                // quote screen.
                                GlobalCounter.count = 0;
                            }
                            loadingDialog.dismiss();
                        }
                    }, 1500);
                }
            }
        });
        newQuotesButton = (ImageButton)findViewById(R.id.newquotesbutton);
        newQuotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result=requestWriteStoragePermission(51);

                // Same permission gate as the quote button, with a 1000 ms delay before
                // NewUpdateQuotesActivity opens.
                if(result&&requestReadStoragePermission(1)) {
                    showLoadingDialog();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isAppInBackground(MainActivity.this)){

                            }
                            else {
                                InstantQuotesApp.ratingShown=true;
                                Intent intent = new Intent(getApplicationContext(), NewUpdateQuotesActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                forceGarbageCollection();
                            }
                            loadingDialog.dismiss();
                        }
                    }, 1000);
                }
            }
        });
        settingsButton = (ImageButton)findViewById(R.id.settingsbutton);

        // Preloads the exit interstitial so it is ready later; nothing here shows it.
        loadFullscreenAd();


        // initializing the drawer Layout
        drawerLayout = (DrawerLayout)findViewById(R.id.my_drawer_layout);
        // attaching drawerLayout to  drawerToggle

        drawerToggle = new ActionBarDrawerToggle(this,drawerLayout,R.string.nav_open,R.string.nav_close);

        // The toggle listens for drawer open and close events; syncState then aligns its indicator
        // with the drawer's current state.
        drawerLayout.addDrawerListener(drawerToggle);

        drawerToggle.syncState();

        navigationView = (NavigationView)findViewById(R.id.navigation_view);
        // for standard icon colors assignment
        navigationView.setItemIconTintList(null);
        headerView = navigationView.getHeaderView(0);
        // setting the click for the settings menu
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // to open the navigation Drawer
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        navigationView.getMenu();
        // Every item closes the drawer after handling, and the listener returns false.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch(menuItem.getItemId()){
                    case R.id.nav_moreapps:
                        InstantQuotesApp.ratingShown=true;
                        if(isAppInBackground(MainActivity.this)){

                        }
                        else {
                            if (isNetworkAvailable()) {
                                // Opens the developer's store page only when some network is
                                // connected; otherwise it shows a toast.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Dalladex+Technologies")));
                            } else {
                                Toast.makeText(MainActivity.this, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;

                    case R.id.nav_notification:
                        InstantQuotesApp.ratingShown=true;
                        // Settings is gated on storage permission like the quote screen, and
                        // slides up over a static screen.
                        boolean result=requestWriteStoragePermission(51);

                        if(result&&requestReadStoragePermission(1)) {
                            if(isAppInBackground(MainActivity.this)){

                            }
                            else {
                                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                                forceGarbageCollection();
                            }
                        }
                        break;
                    case R.id.nav_privacypolicy:
                        InstantQuotesApp.ratingShown=true;
                        // The privacy page opens in a browser only while a network is connected.
                        if(isNetworkAvailable()) {
                            Uri webpage = Uri.parse("http://203.0.113.10/privacypolicynew.php");
                            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                            startActivity(intent);
                        }
                        else{
                            Toast.makeText(MainActivity.this, "Please switch on the internetr", Toast.LENGTH_SHORT).show();
                        }
                        break;


                    case R.id.nav_rateus:
                        InstantQuotesApp.ratingShown=true;
                        // Rate-us also requires both storage permissions before it opens the store
                        // listing, with the same market-then-https fallback.
                        boolean result3=requestWriteStoragePermission(51);

                        if(result3&&requestReadStoragePermission(1)) {
                            final String appPackageName = "com.dalladex.instantquotes";
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }


                        }

                        break;
                    case R.id.nav_shareapp:
                        InstantQuotesApp.ratingShown=true;
                        // The progress dialog shows for 300 ms before the share chooser opens, and
                        // is dismissed right after shareApp is called.
                        final ProgressDialog progressDialog = ProgressDialog.show(MainActivity.this,"","Please Wait");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shareApp();
                                progressDialog.dismiss();
                            }
                        }, 300);

                        break;

                }
                drawerLayout.closeDrawer(GravityCompat.START);
                // Returning false tells NavigationView not to mark the tapped item as selected.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the interstitial reference before asking for collection, so the ad object is no
        // longer held by this activity.
        if(fullscreenAd!=null){
            fullscreenAd=null;
        }
        forceGarbageCollection();
        super.onDestroy();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode){
            case 51:{
                // the result array is empty when the request is cancelled
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    // Permission Granted

                    if(Environment.getExternalStorageDirectory().canWrite()){

                    }
                    // On a grant the flag is set and the exit feed is fetched and parsed again.
                    storageGranted = true;
                    loadExitAds();

                }
                else{
                    // Permission Denied: show a snackbar leading to the app settings
                    final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "App Requires Storage Permissions Please Enable it", Snackbar.LENGTH_INDEFINITE)
                            .setAction("ENABLE", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens this app's system details page as a new task, with no
                                    // history and hidden from recents, so the user can grant
                                    // storage there.
                                    Intent appSettingsIntent = new Intent();
                                    appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                    appSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
                                    appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(appSettingsIntent);
                                }
                            });
                    snackbar.setBackgroundTint(Color.RED);
                    View snackBarView = snackbar.getView();

                    // snackbar_text is the Material library's id for the message view; its text is
                    // turned white against the red tint.
                    TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    // This local snackbar is separate from the snackbar field, so onBackPressed
                    // does not dismiss it; the handler dismisses it after 2000 ms, even though it
                    // was made indefinite.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            snackbar.dismiss();
                        }
                    }, 2000);
                }
            }
            break;
        }
    }

    /**
     * Takes the tapped icon button. Before the demo feed has parsed, it opens a store search for
     * the publisher; afterwards it opens the listing for the app in that slot.
     */
    public void openStore(View view){
        InstantQuotesApp.ratingShown=true;
        // demoAppIds is only non-null after DemoAppsParser has run its background step.
        if(demoAppIds==null){
            try {
                if(isAppInBackground(this)){

                }
                else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Dalladex Technologies")));

                    } catch (Exception anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Dalladex Technologies")));
                    }

                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
            return;
        }
        // A fixed default package id, used when the tapped view matches no case or its index is
        // past the end of the array.
        String appId = "com.dalladex.echonatureeditor";
        // a slot the feed left empty keeps the default app
        try {
        // Each app_idN button maps to demoAppIds[N-1]; a feed with fewer entries throws here,
        // which is caught and leaves the default.
        switch(view.getId()){
            case R.id.app_id1:
                appId = demoAppIds[0];
                break;
            case R.id.app_id2:
                appId = demoAppIds[1];
                break;
            case R.id.app_id3:
                appId = demoAppIds[2];
                break;
            case R.id.app_id4:
                appId = demoAppIds[3];
                break;
            case R.id.app_id5:
                appId = demoAppIds[4];
                break;
            case R.id.app_id6:
                appId = demoAppIds[5];
                break;
            case R.id.app_id7:
                appId = demoAppIds[6];
                break;
            case R.id.app_id8:
                appId = demoAppIds[7];
                break;
            case R.id.app_id9:
                appId = demoAppIds[8];
                break;
            case R.id.app_id10:
                appId = demoAppIds[9];
                break;
            case R.id.app_id11:
                appId = demoAppIds[10];
                break;
            case R.id.app_id12:
                appId = demoAppIds[11];
                break;
            case R.id.app_id13:
                appId = demoAppIds[12];
                break;
            case R.id.app_id14:
                appId = demoAppIds[13];
                break;
            case R.id.app_id15:
                appId = demoAppIds[14];
                break;


        }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        // Tries the store app first and falls back to the web listing; any other exception is
        // printed and the tap does nothing.
        try {
            if(isAppInBackground(this)){

            }
            else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));

                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Feeds the exit-dialog grid from the appIds, appNames and imageUrls arrays; it is only
     * attached after ExitAdParser has allocated them.
     */
    public class AppGridAdapter extends BaseAdapter

    {


        private Context context;
        LayoutInflater inflater = null;
// Held Reference to context from the Constructor

        public AppGridAdapter
                (Context c){
            context=c;
        }

// Returns the Number of Items in the Data Object

        @Override
        public int getCount(){
            // Counts every slot, including any left null when parsing stopped early.
            return appIds.length;
        }

// Returns the Object at the Specified Location in the Data Object

        @Override
        public Object getItem
        (int location){
            // Returns the position itself, boxed; nothing else is stored per item.
            return location;
        }

// Returns the row id of listItem Object

        @Override
        public long getItemId
        (int position){
            return position;
        }

// Return a View that displays the data at the specified position in

        @Override
        public View
        getView (final int position, View
                convertView, ViewGroup parent){
            // Every row bind hides the logo, so it stays hidden once the grid draws any item.
            logoImage.setVisibility(View.INVISIBLE);

            View vi = convertView;
            // A recycled row is reused as is; only a fresh row is inflated from gridexitdialogbox.
            if (convertView == null) {

                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.gridexitdialogbox, null);
            }

            // The holder only groups the views looked up for this call; it is not attached to the
            // row as a tag.
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.layout = (RelativeLayout) vi.findViewById(R.id.layout_shape);
            viewHolder.image = (ImageView) vi.findViewById(R.id.imageView2);
            viewHolder.title = (TextView) vi.findViewById(R.id.textView2);
            viewHolder.title.setText(appNames[position]);
            Typeface myriadPro = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Cond.otf");
            viewHolder.title.setTypeface(myriadPro);

            // Picasso shows ad_logo until the image arrives, then fits and center-crops it to the
            // image view's measured size.
            Picasso.get().load(imageUrls[position]).placeholder(R.drawable.ad_logo).fit().centerCrop().into(viewHolder.image);
            return vi;

        }
        public class ViewHolder {
            RelativeLayout layout;
            ImageView image;
            TextView title;
        }
    }

    /**
     * Parses exitadd.xml from the private Quotopic directory. The background step allocates the
     * three shared arrays sized to the number of application elements, and onPostExecute fills
     * them on the main thread and attaches the grid adapter.
     */
    public class ExitAdParser extends AsyncTask<String, Void, NodeList>
    {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected NodeList doInBackground(String... params) {
            try {
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("Quotopic", Context.MODE_PRIVATE);
                File file = new File(directory, "exitadd.xml");
                String datafile = file.getPath();
                FileInputStream fileInput = new FileInputStream(datafile);

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(new InputSource(fileInput));
                fileInput.close();
                // normalize merges adjacent text nodes, so the first child of each tag holds its
                // whole text.
                doc.getDocumentElement().normalize();

                // Get all <application> tags
                NodeList contentlist = doc.getElementsByTagName("application");
                System.out.println("Node"+contentlist.getLength());
                // The arrays are replaced from the worker thread and stay all null until
                // onPostExecute fills them.
                appIds = new String[contentlist.getLength()];
                appNames = new String[contentlist.getLength()];
                imageUrls = new String[contentlist.getLength()];

                return contentlist;

            } catch (Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
            }

            // Any failure, such as a missing file or bad XML, returns null; onPostExecute then
            // throws on result.getLength, which its catch absorbs.
            return null;
        }

        @Override
        protected void onPostExecute(NodeList result) {
            int i=0;
            try {
                for(i=0;i<result.getLength();i++) {
                    Element nodeElement = (Element) result.item(i);

                    NodeList name1 = nodeElement.getElementsByTagName("apkid");
                    Element theApkId = (Element) name1.item(0);
                    name1 = theApkId.getChildNodes();
                    // Takes the first child's value. A missing tag or an empty element throws,
                    // ending the loop, and later slots stay null.
                    String value1 = ((Node) name1.item(0)).getNodeValue();
                    appIds[i] = value1;
                    System.out.println("+++++value1"+appIds.length);

                    name1 = nodeElement.getElementsByTagName("appname");
                    theApkId = (Element) name1.item(0);
                    name1 = theApkId.getChildNodes();
                    String value2 = ((Node) name1.item(0)).getNodeValue();
                    appNames[i] = value2;
                    System.out.println("++++++value2"+appNames.length);

                    name1 = nodeElement.getElementsByTagName("imageurl");
                    theApkId = (Element) name1.item(0);
                    name1 = theApkId.getChildNodes();
                    String value3 = ((Node) name1.item(0)).getNodeValue();
                    imageUrls[i] = value3;
                    System.out.println("+++++++++++value3"+imageUrls.length);
                }
            }

            catch(Exception error){

            }
            // The adapter is attached whenever the arrays exist, even after a partial parse; on a
            // first failed run they are still null and the grid stays empty.
            if(appIds!=null) {
                try {
                    appGrid.setAdapter(new AppGridAdapter(context));
                    View theTextView = findViewById(R.id.text_moreapps);
                    // The more-apps text is hidden once the grid has an adapter.
                    theTextView.setVisibility(View.INVISIBLE);

                } catch (Exception e) {

                }
            }
        }
    }

    // Downloads an XML File
    public class ExitAdDownloader extends AsyncTask<String, Void, URLConnection> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected URLConnection doInBackground(String... arg0) {

            // All the downloaders here follow the same flow: connect, replace the target file in
            // private storage, copy the body in 1 KiB chunks, and return null.
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(exitAdUrl)
                        .openConnection();
                // A failure while connecting throws before the delete below, so the previous copy
                // of the file survives for the parser.
                connection.connect();
                //path where to save the file
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("Quotopic", Context.MODE_PRIVATE);
                File file = new File(directory, "exitadd.xml");
                // The old file is deleted and recreated; a failure after this point leaves an
                // empty or partial file in its place.
                if(file.exists())
                {
                    boolean deleted = file.delete();
                    System.out.println(deleted ? "file Deleted :" : "file not Deleted :");
                }

                file.createNewFile();

                FileOutputStream fileOutput = new FileOutputStream(file);

                // Stream used for reading the data from the internet
                InputStream inputStream = connection.getInputStream();

                connection.getContentLength();

                // create a buffer...
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                // read returns -1 at end of stream, which ends the loop.
                while((bufferLength = inputStream.read(buffer)) > 0 ){
                    fileOutput.write(buffer, 0, bufferLength);
                }
                //close the output stream when complete //
                fileOutput.close();
                inputStream.close();
            }  catch (final MalformedURLException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            // Always returns null; onPostExecute does nothing with the result.
            return null;
        }
        @Override
        protected void onPostExecute(URLConnection result) {
        }
    }
    /**
     * Fetches the gift JSON into the same private directory the demo feeds use; nothing here reads
     * it back.
     */
    public class GiftJsonDownloader extends AsyncTask<String, Void, URLConnection> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected URLConnection doInBackground(String... arg0) {

            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(giftJsonUrl)
                        .openConnection();
                connection.connect();

                //path where to save the file
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                // The literal directory name matches the one DemoXmlDownloader, DemoAppsParser and
                // DemoAppsDownloader pass to getDir, which creates the directory if needed.
                File directory = cw.getDir("2131820574", Context.MODE_PRIVATE);
                File file = new File(directory,"quotopic_gift.json");
                if(file.exists())
                {
                    boolean deleted = file.delete();
                    System.out.println(deleted ? "file Deleted :" : "file not Deleted :");
                }

                file.createNewFile();

                FileOutputStream fileOutput = new FileOutputStream(file);

                // Stream used for reading the data from the internet
                InputStream inputStream = connection.getInputStream();
                System.out.print("file---------------------"+fileOutput);
                connection.getContentLength();

                // create a buffer...
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                while((bufferLength = inputStream.read(buffer)) > 0 ){
                    fileOutput.write(buffer, 0, bufferLength);
                }
                //close the output stream when complete //
                fileOutput.close();
                inputStream.close();
            }  catch (final MalformedURLException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(URLConnection result) {
        }
    }
    // Downloads an XML File
    public class DemoXmlDownloader extends AsyncTask<String, Void, URLConnection> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected URLConnection doInBackground(String... arg0) {

            // Downloads the start-ad XML and saves it as Demo.xml.
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(startAdUrl)
                        .openConnection();
                connection.connect();
                //path where to save the file
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("2131820574", Context.MODE_PRIVATE);
                File file = new File(directory,"Demo.xml");
                if(file.exists())
                {
                    boolean deleted = file.delete();
                    System.out.println(deleted ? "file Deleted :" : "file not Deleted :");
                }
                file.createNewFile();

                FileOutputStream fileOutput = new FileOutputStream(file);

                // Stream used for reading the data from the internet
                InputStream inputStream = connection.getInputStream();

                connection.getContentLength();

                // create a buffer...
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                while((bufferLength = inputStream.read(buffer)) > 0 ){
                    fileOutput.write(buffer, 0, bufferLength);
                }
                //close the output stream when complete //
                fileOutput.close();
                inputStream.close();
            }  catch (final MalformedURLException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(URLConnection result) {

        }
    }
    /**
     * Parses Demo_apps.xml, written by DemoAppsDownloader, and fills the icon slots one element at
     * a time through setAppItem.
     */
    public class DemoAppsParser extends AsyncTask<String, Void, NodeList>
    {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected NodeList doInBackground(String... params) {
            try {
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("2131820574", Context.MODE_PRIVATE);
                File file = new File(directory, "Demo_apps.xml");
                String datafile = file.getPath();
                FileInputStream fileInput = new FileInputStream(datafile);

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(new InputSource(fileInput));
                fileInput.close();
                doc.getDocumentElement().normalize();

                // Get all <application> tags
                NodeList contentlist = doc.getElementsByTagName("application");
                System.out.println("Node"+contentlist.getLength());
                // The array is allocated on the worker thread, so openStore can see it with null
                // entries before onPostExecute has filled them.
                demoAppIds = new String[contentlist.getLength()];

                return contentlist;

            } catch (Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(NodeList result) {
            String appId = null;
            String appName = null;
            String imageUrl = null;
            int i=0;
            try {
                // Elements are read in document order; element i fills slot i, so the first
                // fifteen map to app_id1 through app_id15.
                for(i=0;i<result.getLength();i++) {
                    Element nodeElement = (Element) result.item(i);

                    NodeList name1 = nodeElement.getElementsByTagName("apkid");
                    Element theApkId = (Element) name1.item(0);
                    name1 = theApkId.getChildNodes();
                    String value1 = ((Node) name1.item(0)).getNodeValue();
                    System.out.println("value"+value1);
                    appId = value1;
                    // The id is stored before the name and image are read, so an element missing a
                    // later tag still records its id before the throw stops the loop.
                    demoAppIds[i] = appId;

                    name1 = nodeElement.getElementsByTagName("appname");
                    theApkId = (Element) name1.item(0);
                    name1 = theApkId.getChildNodes();
                    String value2 = ((Node) name1.item(0)).getNodeValue();
                    System.out.println("value"+value2);
                    appName = value2;

                    name1 = nodeElement.getElementsByTagName("imageurl");
                    theApkId = (Element) name1.item(0);
                    name1 = theApkId.getChildNodes();
                    String value3 = ((Node) name1.item(0)).getNodeValue();
                    System.out.println("value"+value3);
                    imageUrl = value3;

                    // Each call also starts its own AppIconLoader, so icons can arrive in any
                    // order.
                    setAppItem(i, appId, imageUrl, appName);

                }
            }
            catch(Exception error){
            }
        }
    }
    /**
     * Downloads one icon, fits it to a fifth of the screen in each direction, and sets it on the
     * given button.
     */
    public class AppIconLoader extends AsyncTask<String, Void, Bitmap> {
        private String url;
        private ImageButton target;

        /**
         * The URL and target are fixed at construction; execute() is called without parameters.
         */
        private AppIconLoader(String url, ImageButton target) {
            this.url = url;
            this.target = target;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // decodeStream returns null for data it cannot decode, and any network error also
            // yields null.
            try {
                URL theUrl = new URL(url);
                URLConnection connection = theUrl.openConnection();
                InputStream is = connection.getInputStream();
                Bitmap theBitmap = BitmapFactory.decodeStream(is);
                is.close();
                return theBitmap;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            try {
                // On a 1080x1920 screen the bounds are 216x384, so a 512x512 icon scales by
                // 0.421875 to 216x216. A null result throws inside scaleBitmap, which is caught,
                // and the button keeps its old image.
                Bitmap theBitmap = scaleBitmap(result, (screenWidth/5), (screenHeight/5));
                target.setImageBitmap(theBitmap);
                bitmapLoaded= true;
            }
            catch(Exception e){

            }
        }
    }
    // Downloads an XML File
    public class DemoAppsDownloader extends AsyncTask<String, Void, URLConnection> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected URLConnection doInBackground(String... arg0) {

            // Downloads the first-screen apps feed and saves it as Demo_apps.xml for
            // DemoAppsParser.
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(firstScreenUrl)
                        .openConnection();
                connection.connect();
                //path where to save the file
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("2131820574", Context.MODE_PRIVATE);
                File file = new File(directory, "Demo_apps.xml");
                if(file.exists())
                {
                    boolean deleted = file.delete();
                    System.out.println(deleted ? "******* file Deleted :" : "******* file not Deleted :");
                }
                file.createNewFile();

                FileOutputStream fileOutput = new FileOutputStream(file);

                // Stream used for reading the data from the internet
                InputStream inputStream = connection.getInputStream();

                connection.getContentLength();

                // create a buffer...
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                while((bufferLength = inputStream.read(buffer)) > 0 ){
                    fileOutput.write(buffer, 0, bufferLength);
                }
                //close the output stream when complete //
                fileOutput.close();
                inputStream.close();
            }  catch (final MalformedURLException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(URLConnection result) {
            // The parser is started even after a failed download; it then reads the previous,
            // empty or partial file, or fails and fills nothing.
            new DemoAppsParser().execute();

        }
    }


}

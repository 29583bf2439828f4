/*
 * Screen that previews an image whose URI arrives as the imageToShare-uri intent extra and hands
 * it to other apps through ACTION_SEND intents, either aimed at one installed package or sent
 * through a system chooser. onCreate wires the four share buttons only after the URI opens as a
 * stream. It also loads a banner ad and a native ad and asks for storage permissions. When the
 * device is online, it shows a rating dialog unless a stored preference already holds
 * firstTimeKey. The rating button writes that preference through saveShareFlag, which getShareFlag
 * reads on later visits, and the ads and dialog are kept in fields so onDestroy can release them.
 */
package com.dalladex.instantquotes;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Share_Activity extends AppCompatActivity {

    ImageView shareImageView;
    TextView shareTitle;
    ImageButton whatsappButton;
    ImageButton instagramButton;
    ImageButton facebookButton;
    ImageButton multipleShareButton;
    Context context;
    /**
     * Value written by the rating button and compared with the stored preference in onCreate;
     * while the stored value differs, including when nothing is stored yet, each online visit
     * shows the rating dialog.
     */
    String firstTimeKey="IsFirstTime";
    boolean flag=false;
    NativeAd nativeAd;
    LinearLayout adLayout;
    AdView bannerAdView;
    /**
     * Kept as a field so the click handlers can cancel it and onDestroy can dismiss it if it is
     * still open.
     */
    Dialog rateDialog;
    /**
     * Treats the package as installed when getPackageInfo finds it and as absent when
     * getPackageInfo throws NameNotFoundException; no other exception is caught.
     */
    private boolean checkPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Below API 23, storage permissions are granted at install time, so true is returned without
     * asking. Otherwise a missing grant returns false at once and starts the system request, and
     * the user's answer arrives later in onRequestPermissionsResult under requestCode.
     */
    private boolean requestReadStoragePermission(int requestCode) {
        boolean result = true;
        if(Build.VERSION.SDK_INT >= 23) {
            if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
                requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            }
        }
        return result;
    }
    /**
     * Same flow as requestReadStoragePermission, for the write permission.
     */
    private boolean requestWriteStoragePermission(int requestCode) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        }
        return result;
    }
    /**
     * Sends the image to the package named in the intent once checkPackageInstalled confirms it.
     * startActivity can still throw ActivityNotFoundException if that package has no activity for
     * this intent, and that case shows the second toast text.
     */
    private void shareViaWhatsApp() {
        String toast = "WhatsApp not installed, Please try later";
        if (checkPackageInstalled("com.whatsapp"))
        {
            // Requires the launching intent to carry the imageToShare-uri string extra; Uri.parse
            // throws NullPointerException when it is missing, and the same holds in each share
            // method and in onCreate.
            Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));

            Intent whatsAppIntent = new Intent();
            whatsAppIntent.setType("image/*");
            whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            whatsAppIntent.setAction(Intent.ACTION_SEND);
            // This setType replaces the image type set above, so the intent goes out as text/plain
            // with the image URI in EXTRA_STREAM and the read grant flag letting the receiver open
            // it.
            whatsAppIntent.setType("text/plain");
            whatsAppIntent.putExtra(Intent.EXTRA_STREAM, uri);
            whatsAppIntent.putExtra(Intent.EXTRA_TEXT, "Quotopic");
            whatsAppIntent.setPackage("com.whatsapp");
            whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            toast = "Whatsapp have not been installed.";

            try {
                startActivity(whatsAppIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(Share_Activity.this, toast, Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(Share_Activity.this, toast, Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Builds one ACTION_SEND intent, asks the package manager which activities accept it, and
     * starts each match whose class name contains facebook, addressing it by explicit component.
     * If the package check fails, only a toast is shown.
     */
    public void Facebook(View view) {
        final String app_name = "com.facebook.katana";
        final boolean isAppInstalled = checkPackageInstalled(app_name);

        if (isAppInstalled) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TITLE, "Qutopic");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.instantquotes");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by Mr Quotopic App");
            // The type in effect is image/png; it replaces the text/plain set above and decides
            // which activities queryIntentActivities returns.
            sharingIntent.setType("image/png");
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            if (Build.VERSION.SDK_INT >= 18) {
                builder.detectFileUriExposure();
            }

            Uri imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Flag 0 returns every matching activity across installed packages, before the name
            // filter below.
            List<ResolveInfo> resInfo = getApplicationContext().getPackageManager().queryIntentActivities(sharingIntent,
                    0);
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.name.contains("facebook")) {
                    ComponentName cn = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    sharingIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // The same intent object is reused, so each match overwrites the flags and
                    // component set for the previous match before it is started.
                    sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    sharingIntent.setComponent(cn);
                    startActivity(sharingIntent);
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Facebook not installed,please try later.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity, which serves as the installed check here. The launch intent is only tested, and a
     * separate ACTION_SEND intent pinned to that package is started instead.
     */
    public void Instagram(View view) {
        //Instagram
        String type = "image/jpeg";
        PackageManager packageManager = getPackageManager();
        Intent instagram = packageManager.getLaunchIntentForPackage("com.instagram.android");
        if ( instagram != null) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            Uri imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
            share.setPackage("com.instagram.android");
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            share.setType(type);
            startActivity(share);
        }  else {
            Toast.makeText(getApplicationContext(), "Instagram not installed,please try later.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Requests one native ad for the unit id in the sharescreen_nativead string resource, and the
     * result arrives asynchronously in onNativeAdLoaded. onCreate calls this twice, so two loads
     * can be in flight at once.
     */
    public void loadNativeAd() {

        AdLoader adLoader = new AdLoader.Builder( this,getResources().getString(R.string.sharescreen_nativead))
                .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {

                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd)
                    {
                        // Destroys the ad already held before keeping the new one, so a second
                        // load does not leave the first ad alive.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder1);
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_app_install, null);
                        // If the layout has no fl_adplaceholder1 view, the ad stays in nativeAd
                        // for onDestroy to release but is not displayed. Otherwise the ad and the
                        // inflated view go to NativeAdViewBinder, and the view replaces whatever
                        // the placeholder held.
                        if (nativeAd != null && frameLayout!=null) {
                            new NativeAdViewBinder(nativeAd, adView);
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);

                        }
                    }

                })
                .withAdListener(new AdListener() {
                    // Failures are ignored, leaving the placeholder unchanged and nativeAd at its
                    // previous value.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())

                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    protected void onDestroy() {
        // Releases the banner and native ads and the rate dialog before the activity is torn down.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (rateDialog != null) {
            rateDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Builds a new rating dialog on each call and stores it in rateDialog. It relies on the
     * context field, which onCreate sets before calling it.
     */
    public void showRateDialog() {
        rateDialog = new Dialog(context,R.style.Theme_DialogCustom);
        rateDialog.setContentView(R.layout.dialogbox_rateus);
        Button Suggestion_button = rateDialog.findViewById(R.id.suggestions);
        Button Rating_button = rateDialog.findViewById(R.id.rate_now);
        ImageButton CancelButton=rateDialog.findViewById(R.id.close_view);
        CancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateDialog.cancel();
            }
        });
        LottieAnimationView Animation_view = rateDialog.findViewById(R.id.animation_view);
        ValueAnimator starAnimator;
        // Drives the animation view's progress by hand from 0 to 1 across 10000 ms; the update
        // listener copies each animated value into setProgress.
        starAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(10000);
        starAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Animation_view.setProgress((float) valueAnimator.getAnimatedValue());
            }
        });
        starAnimator.start();
        Suggestion_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a chooser for an email intent restricted to one mail package, then closes
                // the dialog.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Quotopic");
                i.putExtra(Intent.EXTRA_TEXT, " Your suggestion here....");
                i.putExtra(Intent.EXTRA_CC, "cc@mail.example");
                i.setType("text/html");
                i.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(i, "Send mail"));
                rateDialog.cancel();
            }
        });
        Rating_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Storing firstTimeKey first means later online visits skip the dialog even if
                // neither store link below can be opened.
                saveShareFlag(firstTimeKey);

                Uri uri = Uri.parse("market://details?id=" + "com.dalladex.instantquotes");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Tries the market: scheme first; when no app handles it, startActivity throws
                // ActivityNotFoundException and the https store page is opened instead.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + "com.dalladex.instantquotes")));
                }

                rateDialog.cancel();
            }
        });
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // show is skipped then, while the dialog object still stays in rateDialog.
        if (!isFinishing()) {
            rateDialog.show();
        }
    }
    /**
     * Shares the image through a system chooser, so the user can pick any app that accepts
     * image/png.
     */
    public void ShareImage(View view)
    {
        Intent shareIntent=new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Quotopic");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by Quotopic "  );
        // Putting EXTRA_TEXT again replaces the earlier text, so the store link is the text that
        // gets sent.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.instantquotes");
        // setFlags clears any earlier flags and sets the read grant, then addFlags adds write
        // access for the receiving app.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent,"Quotopic"));
    }
    //Getting shared preference value
    public String getShareFlag() {
        // Reads isFirst from the FirstTimeLogin preferences and returns null when it was never
        // stored; onCreate compares the result with firstTimeKey.
        SharedPreferences preferences = getSharedPreferences("FirstTimeLogin", Context.MODE_PRIVATE);
        String name= preferences.getString("isFirst", null);
        System.out.println("!!!! retrive " + name);
        return name;
    }
    //store shared preference value
    public void saveShareFlag(String key) {
        // Writes key under isFirst, the entry getShareFlag reads, so passing firstTimeKey stops
        // the rating dialog on later visits.
        SharedPreferences shrd_login = getSharedPreferences("FirstTimeLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shrd_login.edit();
        editor.putString("isFirst", key);
        System.out.println("!!!! store " + key);
        editor.apply();
        editor.commit();
    }

    //Checks whether another app is in the foreground
    public boolean isAnotherAppInForeground(Context context) {
        // Looks at the single most recent running task and reports true only when its top activity
        // belongs to another package. An empty list, or any exception such as a null topActivity,
        // gives false.
        boolean foreground = false;
        ActivityManager am = (ActivityManager) context.getSystemService (Context.ACTIVITY_SERVICE);
        try {
            List < ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
            if (!taskInfo.isEmpty()) {
                if (!taskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                    foreground = true;
                    return foreground;
                }

            }
        } catch (Exception e) {

        }
        return foreground;
    }


    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a null
     * manager, a null array or no connected entry gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null)
        {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null)
                for (int i = 0; i < netInfo.length; i++)
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
        }

        return false;
    }


    /**
     * Shows the interstitial held in FullScreenAdLoader.interstitialAd when it is not null;
     * onCreate calls this only when isAnotherAppInForeground reports false.
     */
    public void showAd(){
        if (FullScreenAdLoader.interstitialAd!=null)
            FullScreenAdLoader.interstitialAd.show(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content or the framework
        // throws, so this call has to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        shareTitle =  findViewById(R.id.share_title);
        adLayout =  findViewById(R.id.adLayout);
        // Resource id 0 removes the layout's background from the ad container.
        adLayout.setBackgroundResource(0);

        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram_1);
        whatsappButton = findViewById(R.id.whatsapp);
        multipleShareButton = findViewById(R.id.multiple);
        context = Share_Activity.this;
        shareImageView = findViewById(R.id.shareimageview);
        // First of two native ad requests; the second runs only once the image stream has opened.
        loadNativeAd();

        bannerAdView = (AdView)this.findViewById(R.id.bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        Uri imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));


        // The preview is set even if opening the stream below fails, but the share buttons are
        // wired only when it opens.
        shareImageView.setImageURI(imageUri);

        // A FileNotFoundException leaves inputStream null, so the block below is skipped and the
        // four share buttons keep no click listeners.
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (inputStream != null) {

            BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Second native ad request; when the later ad arrives, onNativeAdLoaded destroys the
            // previous one.
            loadNativeAd();

            facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Facebook(view);

                }
            });
            instagramButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Instagram(view);
                }
            });
            whatsappButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PackageManager packageManager = getPackageManager();
                    Intent WhatsappIntent = packageManager.getLaunchIntentForPackage("com.whatsapp.android");
                    shareViaWhatsApp();
                }
            });
            multipleShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareImage(view);
                }
            });

        }

        // Both requests can prompt the user, and the results arrive in onRequestPermissionsResult
        // with codes 51 and 1.
        requestWriteStoragePermission(51);
        requestReadStoragePermission(1);

        // Only online visits can show the rating dialog. On a first run getShareFlag returns null,
        // equals gives false and the dialog opens. After the rating button stores firstTimeKey,
        // the two values match and only a log line is printed.
        if (isNetworkConnected()) {

            System.out.println("!!!! name "+firstTimeKey +" GetShareFreFerence " + getShareFlag());

            if (firstTimeKey.equals(getShareFlag()))
            {
                System.out.println("!!!! name "+firstTimeKey +" GetShareFreFerence " + getShareFlag());

            } else {
                System.out.println("!!!! not match");
                showRateDialog();

            }

        }

        // The interstitial is shown only when the most recent task's top activity is in this app's
        // package.
        boolean anotherAppInForeground = isAnotherAppInForeground(this.getApplicationContext());
        if (!anotherAppInForeground) {
            showAd();
        }
    }




    @Override
    public void onRequestPermissionsResult ( int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the write request, code 51, has a case, so results for code 1 pass through with no
        // action. An empty grantResults, as for a cancelled request, skips the storage check.
        switch (requestCode) {
            case 51:
                // the result array is empty when the request is cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boolean writable = false;
                    writable = Environment.getExternalStorageDirectory().canWrite();
                }
                break;
        }
    }

}

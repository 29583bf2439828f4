/*
 * Shows a full-screen grid of 45 quote categories, opens a chosen one in LIstView, and passes the
 * category LIstView returns back to whoever started this activity. CategoryAdapter pairs each
 * drawable with a label and draws the tiles. On 17 fixed positions it shows a lock image until the
 * "Quotopic" preferences hold "rewarded" under "quotes_new_<position>". Opening a category copies
 * its XML asset into an external folder and starts LIstView for result, passing the file path,
 * display name and position. Tapping a lock leads through a dialog to one of two rewarded ads, and
 * an earned reward stores that key and redraws the grid.
 */
package com.dalladex.instantquotes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Activity state is shared by onCreate, the adapter and the ad callbacks. context, prefs,
 * prefsEditor and adapter are all assigned in onCreate and must exist before any tile click or ad
 * callback runs.
 */
public class CategoryGridView extends AppCompatActivity {
    /**
     * Assigned to this activity near the end of onCreate. Dialogs, toasts and the ad unit id
     * lookups read it, so showUnlockDialog and both ad loaders depend on onCreate having run
     * first.
     */
    Context context;
    /**
     * Two independently loaded rewarded ads. Each stays null until its load succeeds and goes back
     * to null when its load fails or after it has been shown and dismissed. unlockWithRewardedAd
     * tries rewardedAd first and falls back to rewardedAd2.
     */
    RewardedAd rewardedAd,rewardedAd2;
    GridView gridView;
    /**
     * Kept in a field so the reward callbacks can call notifyDataSetChanged, which redraws the
     * rows and re-reads each lock state from preferences.
     */
    CategoryAdapter adapter;
    /**
     * Filled in by the CategoryAdapter constructor from the context it is given, not by onCreate
     * directly.
     */
    Resources resources;
    TextView categoryText;
    /**
     * Private preferences file "Quotopic". It holds one "quotes_new_<position>" entry for each
     * tile unlocked by a reward; getView, the lock handler and the reward callbacks all use this
     * same key form.
     */
    SharedPreferences prefs;
    /**
     * One editor, created in onCreate and reused for every reward write. Each write is followed by
     * commit, which stores synchronously, so the value is readable before the grid is redrawn.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Working folder created in onCreate. Its location depends on the API level: app-specific
     * external storage from Nougat on, the shared external storage root before that.
     */
    File tempDir;
    ImageButton cancelButton;
    String pendingText="";
    String pendingCategory=null,pendingTitle=null;
    String pendingUrl=null,pendingFile=null;
    String pendingQuote=null,pendingAuthor=null;

    /**
     * Asks whether to unlock the tapped tile. Yes cancels the dialog and then calls
     * unlockWithRewardedAd, so the ad or the resulting toast appears without the dialog in front.
     * No only closes the dialog. Nothing is written here, so closing it either way leaves the tile
     * locked until a reward is actually earned.
     */
    public void showUnlockDialog() {
        // Built on the activity context set in onCreate, because a dialog needs a context that
        // owns a window. It uses the custom dialog theme and the unlock_dialogbox layout, which
        // must contain both button ids found below.
        final Dialog dialog = new Dialog(context,R.style.Theme_DialogCustom);
        dialog.setContentView(R.layout.unlock_dialogbox);
        Button yesButton = dialog.findViewById(R.id.dialogButtonyes);
        Button noButton = dialog.findViewById(R.id.dialogButton_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                unlockWithRewardedAd();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the dialog; selectedIndex keeps the tapped position, but
                // no ad is requested and no preference is written.
                dialog.cancel();
            }
        });
        dialog.show();


    }
    /**
     * Reports whether any network is in the CONNECTED state. A missing connectivity service, or a
     * null or empty info array, gives false. It tests connection state only, not whether the ad
     * server can actually be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // true as soon as any network reports NetworkInfo.State.CONNECTED
        if(connectivityManager!=null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        // Reached when the service is missing, when the array is null or empty, or when no entry
        // is connected; unlockWithRewardedAd then shows the connect-to-internet toast.
        return false;
    }
    /**
     * Starts an asynchronous load of the primary rewarded ad, using the unit id from string
     * resource newupdatequotes_rewardvideoad. rewardedAd stays null until the callback runs.
     * Within this class it is called when neither ad is ready at unlock time and again from the
     * dismissal handlers to fetch the next ad.
     */
    public void loadRewardedAd() {

        // A default request with no extra targeting or keywords.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, context.getString(R.string.newupdatequotes_rewardvideoad), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves the slot empty. The next unlock attempt then falls back to
                // rewardedAd2, or to the No Ad branch, which starts a fresh load.
                rewardedAd = null;

            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Stored so unlockWithRewardedAd can show it; until this runs, the primary branch
                // there is skipped.
                rewardedAd = ad;
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // A rewarded ad object is shown once, so the spent object is dropped and a
                        // replacement load begins straight away. unlockWithRewardedAd installs its
                        // own callback after show(), which does the same clear-and-reload on
                        // dismissal.
                        rewardedAd = null;
                        loadRewardedAd();
                    }

                    // Left empty in the load-time callback; the callback installed at show time
                    // adds the No Ad toast for this case.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                    }

                    // Nothing needs to happen when the ad appears; the reward is recorded by the
                    // listener given to show().
                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }
        });
    }
    /**
     * Same flow as loadRewardedAd, but for the backup unit newupdatequotes_rewardvideoad2, stored
     * in rewardedAd2. Holding two separately loaded units means an unlock can go ahead when only
     * one of them has an ad ready.
     */
    public void loadSecondRewardedAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, context.getString(R.string.newupdatequotes_rewardvideoad2), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Failure clears only the backup slot; rewardedAd is not touched.
                rewardedAd2 = null;

            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Stored so the fallback branch of unlockWithRewardedAd can show it when
                // rewardedAd is null.
                rewardedAd2 = ad;
                rewardedAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Drops the spent backup ad and starts loading its replacement, so the
                        // fallback is refilled independently of the primary slot.
                        rewardedAd2 = null;
                        loadSecondRewardedAd();
                    }

                    // Left empty here; the callback set at show time adds the toast.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }
        });
    }
    /**
     * Shows a rewarded ad for the tile in selectedIndex, trying rewardedAd, then rewardedAd2, and
     * records the unlock only if the reward is earned. Offline, it only shows a toast. Online with
     * no ad loaded, it shows a toast and starts both loads, so a later tap can succeed. Example:
     * selectedIndex is 20 and rewardedAd is loaded; once the reward is earned, "quotes_new_20"
     * becomes "rewarded" and tile 20 loses its lock.
     */
    public void unlockWithRewardedAd() {

        // Checked first, so an offline device gets the connect message rather than the No Ad
        // message, and no load is started while offline.
        if (isNetworkAvailable()){

            if (rewardedAd != null) {
                // This listener fires only when the ad reports that the reward was earned; closing
                // the ad before then writes nothing and the tile stays locked.
                rewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem result) {
                        // selectedIndex was set by the lock image's click handler before the
                        // dialog opened. The key form must match the one getView and the lock
                        // handler read. Example: index 9 gives "quotes_new_9".
                        prefsEditor.putString("quotes_new_"+selectedIndex, "rewarded");
                        // commit writes synchronously, so the value is stored before the redraw on
                        // the next line reads it back.
                        prefsEditor.commit();
                        // Redraws the visible rows. getView reads the new value, finds "rewarded"
                        // and sets that tile's lock view to GONE.
                        adapter.notifyDataSetChanged();
                    }
                });
                // Installed after show() on the same ad object, in place of the handler set on
                // load, so it too clears the spent ad and reloads on dismissal; a failed show
                // ends in the "No Ad" toast.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Toast.makeText(context,"No Ad, Please try later.",Toast.LENGTH_SHORT).show();
                    }
                });
            } else if(rewardedAd2!=null) {
                rewardedAd2.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem result) {
                        // Same key as the primary branch, so either ad unlocks the same tile.
                        prefsEditor.putString("quotes_new_"+selectedIndex, "rewarded");
                        prefsEditor.commit();
                        // Redraws the rows so the unlocked tile drops its lock right away.
                        adapter.notifyDataSetChanged();
                    }
                });

                // Mirrors the primary branch: dismissal clears and reloads the second ad, and a
                // failed show of it also ends in the toast.
                rewardedAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd2 = null;
                        loadSecondRewardedAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Toast.makeText(context,"No Ad, Please try later.",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else{
                // Neither ad is loaded. The user is told, and both loads start; nothing is shown
                // now, so the user has to tap the lock again once an ad has arrived.
                Toast.makeText(context, "No Ad, Please try later.", Toast.LENGTH_SHORT).show();
                loadRewardedAd();
                loadSecondRewardedAd();
            }
        }else{
            // Offline: only a toast appears, no load is started, and the tile stays locked.
            Toast.makeText(getApplicationContext(),"Please Connect to internet to unlock ",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Position of the tile whose lock was tapped last. The reward callbacks read it when the
     * reward arrives, so whatever value it holds at that moment decides which key is written.
     */
    int selectedIndex;

    /**
     * Result code expected back from LIstView. This activity also returns the same code to its own
     * caller when it forwards the selection.
     */
    int resultCode = 11;
    /**
     * Request code for every LIstView launch. The adapter's startActivityForResult calls read this
     * outer field, so both launch paths use 13.
     */
    int requestCode = 13;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The parameters hide the fields of the same name, so this. is needed to compare against
        // the stored 13 and 11 rather than against the parameters themselves.
        if (requestCode==this.requestCode && resultCode== this.resultCode){
            // Debug output to standard out, which Android sends to logcat.
            System.out.println("*********************");
            // The value LIstView put under "categoryData"; it is passed on unchanged under the
            // same key.
            String category = data.getStringExtra("categoryData");
            // The Imageffect component set on this intent is not started here. setResult only
            // hands the intent, with its extras, back to the activity that launched this one.
            Intent intent = new Intent(getApplicationContext(), Imageffect.class);
            System.out.println("Selected Quotation_______" + category);

            intent.putExtra("categoryData", category);
            setResult(this.resultCode, intent);
            // Closing here returns control, along with the result set above, to the caller.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this activity.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_category_grid_view);

        gridView = findViewById(R.id.Sticker_id);
        // This file name must match wherever the unlock keys are read or written, or unlocked
        // tiles would show as locked again.
        prefs = getSharedPreferences("Quotopic", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // No edits are pending at this point, so apply and commit store nothing; the editor is
        // kept for the reward callbacks.
        prefsEditor.apply();
        prefsEditor.commit();
        // Receives the application context. The constructor also fills the outer resources field
        // and expects the Category_type array to have at least 45 entries.
        adapter = new CategoryAdapter(getApplicationContext());

        gridView.setAdapter(adapter);
        // Animates each tile in. GridLayoutAnimationController delays each column and each row by
        // 0.2 of the animation's duration, so tiles further right and further down start later.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.gridviewanimation);
        GridLayoutAnimationController controller = new GridLayoutAnimationController(anim, .2f, .2f);

        gridView.setLayoutAnimation(controller);


        categoryText = findViewById(R.id.category_id);

        // Assigned after the adapter is built. The adapter keeps its own context, and the methods
        // that read this field run only from later clicks, so the order is harmless.
        context = this;

        // From API 24 (Nougat) the folder goes in the app-specific external directory, which needs
        // no storage permission. Older versions use the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tempDir = new File(getExternalFilesDir(null), "/InstantQuotes/temp");
        } else {
            tempDir = new File(Environment.getExternalStorageDirectory(), "/InstantQuotes");
        }
        // Creates any missing parent folders as well; an existing folder is left as it is.
        tempDir.mkdirs();


        cancelButton = findViewById(R.id.cancelBtn_id);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the close, so the two static resets below still run. They
                // clear the tint on Imageffect's color button (color 0 is fully transparent) and
                // set its alignment label back to black.
                CategoryGridView.this.finish();
                Imageffect.colorIconButton.setColorFilter(0);
                Imageffect.alignLabel.setTextColor(Color.BLACK);
            }
        });

    }

    /**
     * Backs the grid with 45 CategoryItem entries built from a fixed drawable list and the
     * Category_type string array, in the same order the click switches use. getView builds each
     * tile, applies the lock state from preferences and wires two click handlers. The image
     * handler opens the category; the lock handler asks for an unlock first.
     */
    class CategoryAdapter extends BaseAdapter {
        /**
         * The application context passed in by onCreate. Inside this class it hides the activity's
         * own context field and is used here only to reach resources.
         */
        Context context;
        /**
         * One entry per tile, indexed by grid position.
         */
        ArrayList<CategoryItem> items;
        CategoryAdapter(Context context) {
            this.context = context;
            items = new ArrayList<CategoryItem>();

            // Sets the outer activity's resources field; the adapter has no field of its own with
            // this name.
            resources = context.getResources();
            // Tile images in grid order. Image i here must match case i in the click switches and
            // label i in Category_type.
            int[] res = {R.drawable.annivarsary,R.drawable.attitude,R.drawable.alone,R.drawable.amazing,R.drawable.birthday,R.drawable.dreams,R.drawable.diet,R.drawable.education,R.drawable.friendship,
                    R.drawable.future,R.drawable.genius,R.drawable.great,R.drawable.life,R.drawable.love,R.drawable.men,R.drawable.missu,R.drawable.money,
                    R.drawable.naughty,R.drawable.power,R.drawable.saying,R.drawable.success,R.drawable.wisdom,R.drawable.women,R.drawable.funny1,R.drawable.inspirational,R.drawable.trust,R.drawable.nature,R.drawable.heartbroken,
                    R.drawable.spiritual,R.drawable.time,R.drawable.awsome,R.drawable.selfie,R.drawable.romantic,R.drawable.relationship,R.drawable.sick,R.drawable.smile,R.drawable.sorry,R.drawable.true_img,R.drawable.tired,R.drawable.wife,R.drawable.work,
                    R.drawable.unique,R.drawable.though,R.drawable.whatsapp1,R.drawable.weekend};


            // Must hold at least as many names as res has images, or the loop below throws
            // ArrayIndexOutOfBoundsException. Extra names are ignored.
            String []categoryNames = resources.getStringArray(R.array.Category_type);

            // Pairs image i with name i. For example, i = 13 pairs R.drawable.love with the
            // fourteenth name in Category_type.
            for (int i =0; i<res.length;i++)
            {
                items.add(new CategoryItem(res[i],categoryNames[i]));
            }


        }

        /**
         * Hard-coded to 45, the length of res. If res changes length this must change with it, or
         * getView will read past the end of items or leave tiles unshown.
         */
        @Override
        public int getCount() {
            // return the number of records
            return 45;
        }
        /**
         * Returns the position itself rather than the CategoryItem; nothing in this class reads
         * it.
         */
        @Override
        public Object getItem(int position) {
            // return the item code at the specified position
            return position;
        }
        @Override
        public long getItemId(int position) {
            // return item record id here it is, simply position in list
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // position runs from 0 to 44 because getCount returns 45, and items holds exactly one
            // entry for each of those positions.
            CategoryItem item = items.get(position);


            LayoutInflater layoutInflater = getLayoutInflater();




            // A new row is inflated on every call and convertView is not used. Inflating with a
            // null parent means the row's own layout params from the XML root are not applied.
            View row = layoutInflater.inflate(R.layout.gridimagetextlist, null);
            ImageView imageView = row.findViewById(R.id.imageView1);
            ImageView lockView = row.findViewById(R.id.lockimage);
            DisplayMetrics metrics = getResources().getDisplayMetrics();

            // Both views get a square side of one third of the screen width in pixels. A
            // 1080-pixel-wide screen gives 360 × 360; integer division means 1081 also gives 360.
            int displayWidth = metrics.widthPixels;
            imageView.getLayoutParams().width = displayWidth/3;
            imageView.getLayoutParams().height = displayWidth/3;
            lockView.getLayoutParams().width = displayWidth/3;
            lockView.getLayoutParams().height = displayWidth/3;

            TextView textView = row.findViewById(R.id.textView1);

                // The 17 positions that need an unlock are 4, 6, 8, 9, 11, 12, 15, 18, 20, 21, 23,
                // 25, 28, 29, 32, 36 and 40. The same list appears in the lock handler below, so
                // both places must be edited together.
                if(position==4 || position==6 || position==15 || position==18 || position==23 || position==25 || position==32 || position==36 || position==40 ||
                        position==8 || position==9 || position==11 || position==12 || position==20 || position==21 || position==28 || position==29){
                    // The tile counts as unlocked only when the stored value equals "rewarded",
                    // ignoring case. A missing key gives null, and because the literal comes first
                    // the comparison returns false instead of throwing, so the lock shows.
                    if ("rewarded".equalsIgnoreCase(prefs.getString("quotes_new_" + position, null))) {
                        lockView.setVisibility(View.GONE);
                    }else{
                        lockView.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Free tiles never show the lock. A GONE view receives no touches, so tapping
                    // a free tile does not reach the lock handler.
                    lockView.setVisibility(View.GONE);
                }

            // The picture and caption come from items, so the caption follows Category_type rather
            // than the names hard-coded in the switches below.
            imageView.setImageResource(item.getImageResId());
            textView.setText(item.getName());
            // Opens the tapped category. It copies the category's XML from the app assets to a
            // file under assetCopyDir, then starts LIstView for result with stickerTextName (the
            // display name), findIndex (the position) and urlValue (the copy's path). This handler
            // does no lock check of its own.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CategoryGridView.this, LIstView.class);
                    // The default folder sits under the shared external storage root. From API 24
                    // an app-specific folder replaces it, in the same way as tempDir in onCreate
                    // but under a different name.
                    File assetCopyDir = new File(Environment.getExternalStorageDirectory(), "/InstantQuotesAsset");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        assetCopyDir = new File(getExternalFilesDir(null), "/InstantQuotesAsset/temp");
                    }

                    // Makes sure the folder exists before FileOutputStream tries to create a file
                    // inside it.
                    assetCopyDir.mkdirs();
                    // Holders for the copied path, one per category. Each is assigned only inside
                    // its own case and passed straight into urlValue.
                    String alone;
                    String amazing;
                    String dreams;
                    String diet;
                    String education;
                    String friendship;
                    String future;
                    String genius;
                    String great;
                    String life;
                    String love;
                    String men;
                    String missU;
                    String money;
                    String naughty;
                    String power;
                    String saying;
                    String success;
                    String wisdom;
                    String women;
                    String funny;
                    String inspirational;
                    String trust;
                    String nature;
                    String heartBroken;
                    String spiritual;
                    String time;
                    String awesome;
                    String selfie;
                    String romantic;
                    String relationship;
                    String sick;
                    String smile;
                    String sorry;
                    String truequote;
                    String tired;
                    String wife;
                    String work;
                    String unique;
                    String though;
                    String whatsapp;
                    String weekend;
                    // One case per grid position, each copying a differently named asset. Asset
                    // names are case-sensitive, and the case order must match the res array and
                    // Category_type.
                    switch (position) {
                        // Position 0, Anniversary (free tile): asset aniversaryFile.xml is copied
                        // to a file of the same name in assetCopyDir.
                        case 0:
                            intent.putExtra("stickerTextName", "Anniversary");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "aniversaryFile.xml");

                                InputStream inputStream = getAssets().open("aniversaryFile.xml");
                                // The buffer is sized from available() and filled by a single
                                // read; the bytes are then written out unchanged.
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                // FileOutputStream creates the file or truncates an existing one,
                                // so every tap rewrites the copy fresh from the asset.
                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();


                                String anivarsaryFile = ordnerFile.toString();
                                // LIstView receives the path of the copy on storage, not the asset
                                // name.
                                intent.putExtra("urlValue", anivarsaryFile);

                            } catch (IOException e) {
                                // If the asset cannot be opened or the copy fails, urlValue stays
                                // unset. The break still leads to startActivityForResult, so
                                // LIstView opens with only the name and index.
                                e.printStackTrace();
                            }
                            break;
                        // Position 1, Attitude (free tile): asset attitudeFile.xml is written to
                        // aniversaryFile.xml, the same target file as case 0, so whichever of the
                        // two was opened last decides that file's content.
                        case 1:
                            intent.putExtra("stickerTextName", "Attitude");
                            intent.putExtra("findIndex", position);
                            try {

                                File ordnerFile = new File(assetCopyDir, "aniversaryFile.xml");

                                InputStream inputStream = getAssets().open("attitudeFile.xml");
                                int size = inputStream.available();
                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos = null;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                String anivarsaryFile = ordnerFile.toString();
                                intent.putExtra("urlValue", anivarsaryFile);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            break;

                        // Position 2, Alone (free tile): asset Alone.xml is copied to Alone.xml,
                        // and that path is sent as urlValue.
                        case 2:
                            intent.putExtra("stickerTextName", "Alone");
                            intent.putExtra("findIndex", position);
                            try {


                                File ordnerFile = new File(assetCopyDir, "Alone.xml");

                                InputStream inputStream = getAssets().open("Alone.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                alone = ordnerFile.toString();
                                intent.putExtra("urlValue", alone);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            break;

                        // Position 3, Amazing (free tile): asset Amazing.xml is copied to
                        // Amazing.xml.
                        case 3:
                            intent.putExtra("stickerTextName", "Amazing");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Amazing.xml");

                                InputStream inputStream = getAssets().open("Amazing.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                amazing = ordnerFile.toString();
                                intent.putExtra("urlValue", amazing);


                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 4, Birthday (a locked position): asset birthFile.xml is also
                        // written to aniversaryFile.xml, sharing that target with cases 0 and 1.
                        case 4:
                            intent.putExtra("stickerTextName", "Birthday");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "aniversaryFile.xml");

                                InputStream inputStream = getAssets().open("birthFile.xml");
                                int size = inputStream.available();
                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos = null;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();


                                // Held in its own local rather than one of the holders declared
                                // above; it is used only for the extra on the next line.
                                String birthdayFile = ordnerFile.toString();
                                intent.putExtra("urlValue", birthdayFile);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 5, Dreams (free tile): asset Dreams.xml is copied to
                        // Dreams.xml.
                        case 5:
                            intent.putExtra("stickerTextName", "Dreams");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Dreams.xml");

                                InputStream inputStream = getAssets().open("Dreams.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                dreams = ordnerFile.toString();
                                intent.putExtra("urlValue", dreams);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 6, Diet (a locked position): asset Diet.xml is copied to
                        // Diet.xml.
                        case 6:
                            intent.putExtra("stickerTextName", "Diet");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Diet.xml");

                                InputStream inputStream = getAssets().open("Diet.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                diet = ordnerFile.toString();
                                intent.putExtra("urlValue", diet);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 7, Education (free tile): asset Education.xml is copied to
                        // Education.xml.
                        case 7:
                            intent.putExtra("stickerTextName", "Education");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Education.xml");

                                InputStream inputStream = getAssets().open("Education.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                education = ordnerFile.toString();
                                intent.putExtra("urlValue", education);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 8, Friendship (a locked position): asset Friendship.xml is
                        // copied to Friendship.xml.
                        case 8:
                            intent.putExtra("stickerTextName", "Friendship");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Friendship.xml");

                                InputStream inputStream = getAssets().open("Friendship.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                friendship = ordnerFile.toString();
                                intent.putExtra("urlValue", friendship);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 9, Future (a locked position): asset Future.xml is copied to
                        // Future.xml.
                        case 9:
                            intent.putExtra("stickerTextName", "Future");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Future.xml");

                                InputStream inputStream = getAssets().open("Future.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                future = ordnerFile.toString();
                                intent.putExtra("urlValue", future);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 10, Genius (free tile): asset Genius.xml is copied to
                        // Genius.xml.
                        case 10:
                            intent.putExtra("stickerTextName", "Genius");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Genius.xml");

                                InputStream inputStream = getAssets().open("Genius.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                genius = ordnerFile.toString();
                                intent.putExtra("urlValue", genius);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 11, Great (a locked position): asset Great.xml is copied to
                        // Great.xml.
                        case 11:
                            intent.putExtra("stickerTextName", "Great");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Great.xml");

                                InputStream inputStream = getAssets().open("Great.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                great = ordnerFile.toString();
                                intent.putExtra("urlValue", great);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 12, Life (a locked position): asset Life.xml is copied to
                        // Life.xml.
                        case 12:
                            intent.putExtra("stickerTextName", "Life");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Life.xml");

                                InputStream inputStream = getAssets().open("Life.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                life = ordnerFile.toString();
                                intent.putExtra("urlValue", life);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            break;

                        // Position 13, Love (free tile): asset Love.xml is copied to Love.xml.
                        case 13:
                            intent.putExtra("stickerTextName", "Love");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Love.xml");

                                InputStream inputStream = getAssets().open("Love.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                love = ordnerFile.toString();
                                intent.putExtra("urlValue", love);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 14, display name "Man" (free tile): asset Man.xml is copied to
                        // Man.xml; the caption under the tile comes from Category_type instead.
                        case 14:
                            intent.putExtra("stickerTextName", "Man");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Man.xml");

                                InputStream inputStream = getAssets().open("Man.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                men = ordnerFile.toString();
                                intent.putExtra("urlValue", men);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 15, display name "Miss U" (a locked position): asset Missu.xml
                        // is copied to Missu.xml.
                        case 15:
                            intent.putExtra("stickerTextName", "Miss U");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Missu.xml");

                                InputStream inputStream = getAssets().open("Missu.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                missU = ordnerFile.toString();
                                intent.putExtra("urlValue", missU);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 16, Money (free tile): asset Money.xml is copied to Money.xml.
                        case 16:
                            intent.putExtra("stickerTextName", "Money");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Money.xml");

                                InputStream inputStream = getAssets().open("Money.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                money = ordnerFile.toString();
                                intent.putExtra("urlValue", money);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 17, Naughty (free tile): asset Naughty.xml is copied to
                        // Naughty.xml.
                        case 17:
                            intent.putExtra("stickerTextName", "Naughty");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Naughty.xml");

                                InputStream inputStream = getAssets().open("Naughty.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                naughty = ordnerFile.toString();
                                intent.putExtra("urlValue", naughty);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 18, Power (a locked position): asset Power.xml is copied to
                        // Power.xml.
                        case 18:
                            intent.putExtra("stickerTextName", "Power");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Power.xml");

                                InputStream inputStream = getAssets().open("Power.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                power = ordnerFile.toString();
                                intent.putExtra("urlValue", power);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 19, display name "Saying" (free tile): asset Sayings.xml is
                        // copied to Sayings.xml.
                        case 19:
                            intent.putExtra("stickerTextName", "Saying");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Sayings.xml");

                                InputStream inputStream = getAssets().open("Sayings.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                saying = ordnerFile.toString();
                                intent.putExtra("urlValue", saying);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 20, Success (a locked position): asset Success.xml is copied to
                        // Success.xml.
                        case 20:
                            intent.putExtra("stickerTextName", "Success");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Success.xml");

                                InputStream inputStream = getAssets().open("Success.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                success = ordnerFile.toString();
                                intent.putExtra("urlValue", success);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 21, Wisdom (a locked position): asset Wisdom.xml is copied to
                        // Wisdom.xml.
                        case 21:
                            intent.putExtra("stickerTextName", "Wisdom");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Wisdom.xml");

                                InputStream inputStream = getAssets().open("Wisdom.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                wisdom = ordnerFile.toString();
                                intent.putExtra("urlValue", wisdom);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 22, display name "Woman" (free tile): asset Woman.xml is copied
                        // to Woman.xml.
                        case 22:
                            intent.putExtra("stickerTextName", "Woman");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Woman.xml");

                                InputStream inputStream = getAssets().open("Woman.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                women = ordnerFile.toString();
                                intent.putExtra("urlValue", women);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            break;
                        // Position 23, Funny (a locked position): the lower-case asset funny.xml
                        // is copied to funny.xml; the name must match the asset's case exactly.
                        case 23:
                            intent.putExtra("stickerTextName", "Funny");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "funny.xml");

                                InputStream inputStream = getAssets().open("funny.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                funny = ordnerFile.toString();
                                intent.putExtra("urlValue", funny);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            break;
                        // Position 24, Inspirational (free tile): asset Inspirational.xml is
                        // copied to Inspirational.xml.
                        case 24:
                            intent.putExtra("stickerTextName", "Inspirational");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Inspirational.xml");

                                InputStream inputStream = getAssets().open("Inspirational.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                inspirational = ordnerFile.toString();
                                intent.putExtra("urlValue", inspirational);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 25, Trust (a locked position): asset Trust.xml is copied to
                        // Trust.xml.
                        case 25:
                            intent.putExtra("stickerTextName", "Trust");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Trust.xml");

                                InputStream inputStream = getAssets().open("Trust.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                trust = ordnerFile.toString();
                                intent.putExtra("urlValue", trust);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            break;
                        // Position 26, Nature (free tile): asset Nature.xml is copied to
                        // Nature.xml.
                        case 26:
                            intent.putExtra("stickerTextName", "Nature");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Nature.xml");

                                InputStream inputStream = getAssets().open("Nature.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                nature = ordnerFile.toString();
                                intent.putExtra("urlValue", nature);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 27, display name "HeartBroken" (free tile): asset
                        // Heartborken.xml is copied under the same spelling.
                        case 27:
                            intent.putExtra("stickerTextName", "HeartBroken");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Heartborken.xml");

                                InputStream inputStream = getAssets().open("Heartborken.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                heartBroken = ordnerFile.toString();
                                intent.putExtra("urlValue", heartBroken);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            break;

                        // Position 28, Spiritual (a locked position): asset Spritual.xml is copied
                        // under the same spelling.
                        case 28:
                            intent.putExtra("stickerTextName", "Spiritual");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Spritual.xml");

                                InputStream inputStream = getAssets().open("Spritual.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                spiritual = ordnerFile.toString();
                                intent.putExtra("urlValue", spiritual);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            break;

                        // Position 29, Time (a locked position): asset Time.xml is copied to
                        // Time.xml.
                        case 29:
                            intent.putExtra("stickerTextName", "Time");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Time.xml");

                                InputStream inputStream = getAssets().open("Time.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                time = ordnerFile.toString();
                                intent.putExtra("urlValue", time);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            break;

                        // Position 30, Awesome (free tile): asset Awesome.xml is copied to
                        // Awesome.xml.
                        case 30:
                            intent.putExtra("stickerTextName", "Awesome");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Awesome.xml");

                                InputStream inputStream = getAssets().open("Awesome.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                awesome = ordnerFile.toString();
                                intent.putExtra("urlValue", awesome);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 31, Selfie (free tile): asset Selfie.xml is copied to
                        // Selfie.xml.
                        case 31:
                            intent.putExtra("stickerTextName", "Selfie");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Selfie.xml");

                                InputStream inputStream = getAssets().open("Selfie.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                selfie = ordnerFile.toString();
                                intent.putExtra("urlValue", selfie);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 32, Romantic (a locked position): asset Romantic.xml is copied
                        // to Romantic.xml.
                        case 32:
                            intent.putExtra("stickerTextName", "Romantic");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Romantic.xml");

                                InputStream inputStream = getAssets().open("Romantic.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                romantic = ordnerFile.toString();
                                intent.putExtra("urlValue", romantic);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 33, Relationship (free tile): asset Relationship.xml is copied
                        // to Relationship.xml.
                        case 33:
                            intent.putExtra("stickerTextName", "Relationship");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Relationship.xml");

                                InputStream inputStream = getAssets().open("Relationship.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                relationship = ordnerFile.toString();
                                intent.putExtra("urlValue", relationship);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 34, Sick (free tile): asset Sick.xml is copied to Sick.xml.
                        case 34:
                            intent.putExtra("stickerTextName", "Sick");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Sick.xml");

                                InputStream inputStream = getAssets().open("Sick.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                sick = ordnerFile.toString();
                                intent.putExtra("urlValue", sick);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 35, Smile (free tile): asset Smile.xml is copied to Smile.xml.
                        case 35:
                            intent.putExtra("stickerTextName", "Smile");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Smile.xml");

                                InputStream inputStream = getAssets().open("Smile.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                smile = ordnerFile.toString();
                                intent.putExtra("urlValue", smile);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 36, Sorry (a locked position): asset Sorry.xml is copied to
                        // Sorry.xml.
                        case 36:
                            intent.putExtra("stickerTextName", "Sorry");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Sorry.xml");

                                InputStream inputStream = getAssets().open("Sorry.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                sorry = ordnerFile.toString();
                                intent.putExtra("urlValue", sorry);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 37, display name "True" (free tile): asset True.xml is copied
                        // to True.xml.
                        case 37:
                            intent.putExtra("stickerTextName", "True");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "True.xml");

                                InputStream inputStream = getAssets().open("True.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                truequote = ordnerFile.toString();
                                intent.putExtra("urlValue", truequote);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 38, Tired (free tile): asset Tired.xml is copied to Tired.xml.
                        case 38:
                            intent.putExtra("stickerTextName", "Tired");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Tired.xml");

                                InputStream inputStream = getAssets().open("Tired.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                tired = ordnerFile.toString();
                                intent.putExtra("urlValue", tired);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 39, Wife (free tile): asset Wife.xml is copied to Wife.xml.
                        case 39:
                            intent.putExtra("stickerTextName", "Wife");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Wife.xml");

                                InputStream inputStream = getAssets().open("Wife.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                wife = ordnerFile.toString();
                                intent.putExtra("urlValue", wife);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 40, Work (a locked position, the last in the list): asset
                        // Work.xml is copied to Work.xml.
                        case 40:
                            intent.putExtra("stickerTextName", "Work");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Work.xml");

                                InputStream inputStream = getAssets().open("Work.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                work = ordnerFile.toString();
                                intent.putExtra("urlValue", work);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 41, Unique (free tile): asset Unique.xml is copied to
                        // Unique.xml.
                        case 41:
                            intent.putExtra("stickerTextName", "Unique");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Unique.xml");

                                InputStream inputStream = getAssets().open("Unique.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                unique = ordnerFile.toString();
                                intent.putExtra("urlValue", unique);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 42, Though (free tile): asset Though.xml is copied to
                        // Though.xml.
                        case 42:
                            intent.putExtra("stickerTextName", "Though");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Though.xml");

                                InputStream inputStream = getAssets().open("Though.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                though = ordnerFile.toString();
                                intent.putExtra("urlValue", though);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 43, WhatsApp (free tile): asset WhatsApp.xml is copied to
                        // WhatsApp.xml.
                        case 43:
                            intent.putExtra("stickerTextName", "WhatsApp");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "WhatsApp.xml");

                                InputStream inputStream = getAssets().open("WhatsApp.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                whatsapp = ordnerFile.toString();
                                intent.putExtra("urlValue", whatsapp);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Position 44, Weekend, the last tile (free): asset Weekend.xml is copied
                        // to Weekend.xml.
                        case 44:
                            intent.putExtra("stickerTextName", "Weekend");
                            intent.putExtra("findIndex", position);
                            try {
                                File ordnerFile = new File(assetCopyDir, "Weekend.xml");

                                InputStream inputStream = getAssets().open("Weekend.xml");
                                int size = inputStream.available();

                                byte[] buffer = new byte[size];
                                inputStream.read(buffer);
                                FileOutputStream fos;

                                fos = new FileOutputStream(ordnerFile);
                                fos.write(buffer);
                                fos.close();
                                inputStream.close();

                                weekend = ordnerFile.toString();
                                intent.putExtra("urlValue", weekend);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;


                        // Any position outside 0 to 44 returns here without starting an activity;
                        // with getCount at 45, grid taps never reach it.
                        default:
                            return;


                    }
                    // requestCode here is the outer field, 13, which onActivityResult checks when
                    // LIstView returns.
                    startActivityForResult(intent,requestCode);
                }
            });

            // Handles a tap on the lock image. It first records position in selectedIndex for the
            // reward callback. A listed tile that is not yet rewarded opens the unlock dialog and
            // stops there. A listed tile that is already rewarded, or any other tile, goes through
            // the same asset copy and LIstView launch as the image handler.
            lockView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Set before the dialog opens, so a later reward writes the key for this tile.
                    // For example, tapping tile 15 makes the reward store "quotes_new_15".
                    selectedIndex = position;
                    // The same 17-position list used for the lock display in getView.
                    if(position==4 || position==6 || position==15 || position==18 || position==23 || position==25 || position==32 || position==36 || position==40 ||
                            position==8 || position==9 || position==11 || position==12 || position==20 || position==21 || position==28 || position==29){

                        // Not rewarded yet, whether the key is missing or holds any other value:
                        // ask to unlock and open nothing.
                        if (!"rewarded".equalsIgnoreCase(prefs.getString("quotes_new_" + position, null))) {
                            showUnlockDialog();
                            return;
                        }
                        // From here on the tile is unlocked, and the copy-and-launch steps match
                        // the image handler.
                        Intent intent = new Intent(CategoryGridView.this, LIstView.class);
                        // The same folder choice as in the image handler, so both handlers write
                        // copies to the same place.
                        File assetCopyDir = new File(Environment.getExternalStorageDirectory(), "/InstantQuotesAsset");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            assetCopyDir = new File(getExternalFilesDir(null), "/InstantQuotesAsset/temp");
                        }

                        assetCopyDir.mkdirs();
                        String alone;
                        String amazing;
                        String dreams;
                        String diet;
                        String education;
                        String friendship;
                        String future;
                        String genius;
                        String great;
                        String life;
                        String love;
                        String men;
                        String missU;
                        String money;
                        String naughty;
                        String power;
                        String saying;
                        String success;
                        String wisdom;
                        String women;
                        String funny;
                        String inspirational;
                        String trust;
                        String nature;
                        String heartBroken;
                        String spiritual;
                        String time;
                        String awesome;
                        String selfie;
                        String romantic;
                        String relationship;
                        String sick;
                        String smile;
                        String sorry;
                        String truequote;
                        String tired;
                        String wife;
                        String work;
                        String unique;
                        String though;
                        String whatsapp;
                        String weekend;
                        // Only the 17 listed positions reach this switch, so only their cases run
                        // here; every other case is skipped in this branch.
                        switch (position) {
                            case 0:
                                intent.putExtra("stickerTextName", "Anniversary");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "aniversaryFile.xml");

                                    InputStream inputStream = getAssets().open("aniversaryFile.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();


                                    String anivarsaryFile = ordnerFile.toString();
                                    intent.putExtra("urlValue", anivarsaryFile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 1:
                                intent.putExtra("stickerTextName", "Attitude");
                                intent.putExtra("findIndex", position);
                                try {

                                    File ordnerFile = new File(assetCopyDir, "aniversaryFile.xml");

                                    InputStream inputStream = getAssets().open("attitudeFile.xml");
                                    int size = inputStream.available();
                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos = null;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    String anivarsaryFile = ordnerFile.toString();
                                    intent.putExtra("urlValue", anivarsaryFile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            case 2:
                                intent.putExtra("stickerTextName", "Alone");
                                intent.putExtra("findIndex", position);
                                try {


                                    File ordnerFile = new File(assetCopyDir, "Alone.xml");

                                    InputStream inputStream = getAssets().open("Alone.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    alone = ordnerFile.toString();
                                    intent.putExtra("urlValue", alone);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            case 3:
                                intent.putExtra("stickerTextName", "Amazing");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Amazing.xml");

                                    InputStream inputStream = getAssets().open("Amazing.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    amazing = ordnerFile.toString();
                                    intent.putExtra("urlValue", amazing);


                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Birthday tile: asset birthFile.xml goes to
                            // aniversaryFile.xml, the same target as in the image handler.
                            case 4:
                                intent.putExtra("stickerTextName", "Birthday");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "aniversaryFile.xml");

                                    InputStream inputStream = getAssets().open("birthFile.xml");
                                    int size = inputStream.available();
                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos = null;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();


                                    String anivarsaryFile = ordnerFile.toString();
                                    intent.putExtra("urlValue", anivarsaryFile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 5:
                                intent.putExtra("stickerTextName", "Dreams");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Dreams.xml");

                                    InputStream inputStream = getAssets().open("Dreams.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    dreams = ordnerFile.toString();
                                    intent.putExtra("urlValue", dreams);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Diet tile: asset Diet.xml is copied to Diet.xml.
                            case 6:
                                intent.putExtra("stickerTextName", "Diet");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Diet.xml");

                                    InputStream inputStream = getAssets().open("Diet.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    diet = ordnerFile.toString();
                                    intent.putExtra("urlValue", diet);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 7:
                                intent.putExtra("stickerTextName", "Education");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Education.xml");

                                    InputStream inputStream = getAssets().open("Education.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    education = ordnerFile.toString();
                                    intent.putExtra("urlValue", education);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Friendship tile: asset Friendship.xml is copied to
                            // Friendship.xml.
                            case 8:
                                intent.putExtra("stickerTextName", "Friendship");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Friendship.xml");

                                    InputStream inputStream = getAssets().open("Friendship.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    friendship = ordnerFile.toString();
                                    intent.putExtra("urlValue", friendship);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Future tile: asset Future.xml is copied to Future.xml.
                            case 9:
                                intent.putExtra("stickerTextName", "Future");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Future.xml");

                                    InputStream inputStream = getAssets().open("Future.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    future = ordnerFile.toString();
                                    intent.putExtra("urlValue", future);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 10:
                                intent.putExtra("stickerTextName", "Genius");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Genius.xml");

                                    InputStream inputStream = getAssets().open("Genius.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    genius = ordnerFile.toString();
                                    intent.putExtra("urlValue", genius);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Great tile: asset Great.xml is copied to Great.xml.
                            case 11:
                                intent.putExtra("stickerTextName", "Great");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Great.xml");

                                    InputStream inputStream = getAssets().open("Great.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    great = ordnerFile.toString();
                                    intent.putExtra("urlValue", great);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Life tile: asset Life.xml is copied to Life.xml.
                            case 12:
                                intent.putExtra("stickerTextName", "Life");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Life.xml");

                                    InputStream inputStream = getAssets().open("Life.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    life = ordnerFile.toString();
                                    intent.putExtra("urlValue", life);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            case 13:
                                intent.putExtra("stickerTextName", "Love");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Love.xml");

                                    InputStream inputStream = getAssets().open("Love.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    love = ordnerFile.toString();
                                    intent.putExtra("urlValue", love);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 14:
                                intent.putExtra("stickerTextName", "Man");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Man.xml");

                                    InputStream inputStream = getAssets().open("Man.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    men = ordnerFile.toString();
                                    intent.putExtra("urlValue", men);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked "Miss U" tile: asset Missu.xml is copied to Missu.xml.
                            case 15:
                                intent.putExtra("stickerTextName", "Miss U");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Missu.xml");

                                    InputStream inputStream = getAssets().open("Missu.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    missU = ordnerFile.toString();
                                    intent.putExtra("urlValue", missU);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 16:
                                intent.putExtra("stickerTextName", "Money");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Money.xml");

                                    InputStream inputStream = getAssets().open("Money.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    money = ordnerFile.toString();
                                    intent.putExtra("urlValue", money);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 17:
                                intent.putExtra("stickerTextName", "Naughty");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Naughty.xml");

                                    InputStream inputStream = getAssets().open("Naughty.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    naughty = ordnerFile.toString();
                                    intent.putExtra("urlValue", naughty);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Power tile: asset Power.xml is copied to Power.xml.
                            case 18:
                                intent.putExtra("stickerTextName", "Power");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Power.xml");

                                    InputStream inputStream = getAssets().open("Power.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    power = ordnerFile.toString();
                                    intent.putExtra("urlValue", power);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 19:
                                intent.putExtra("stickerTextName", "Saying");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Sayings.xml");

                                    InputStream inputStream = getAssets().open("Sayings.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    saying = ordnerFile.toString();
                                    intent.putExtra("urlValue", saying);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Success tile: asset Success.xml is copied to Success.xml.
                            case 20:
                                intent.putExtra("stickerTextName", "Success");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Success.xml");

                                    InputStream inputStream = getAssets().open("Success.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    success = ordnerFile.toString();
                                    intent.putExtra("urlValue", success);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Wisdom tile: asset Wisdom.xml is copied to Wisdom.xml.
                            case 21:
                                intent.putExtra("stickerTextName", "Wisdom");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Wisdom.xml");

                                    InputStream inputStream = getAssets().open("Wisdom.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    wisdom = ordnerFile.toString();
                                    intent.putExtra("urlValue", wisdom);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 22:
                                intent.putExtra("stickerTextName", "Woman");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Woman.xml");

                                    InputStream inputStream = getAssets().open("Woman.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    women = ordnerFile.toString();
                                    intent.putExtra("urlValue", women);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;
                            // Unlocked Funny tile: the lower-case asset funny.xml is copied to
                            // funny.xml.
                            case 23:
                                intent.putExtra("stickerTextName", "Funny");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "funny.xml");

                                    InputStream inputStream = getAssets().open("funny.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    funny = ordnerFile.toString();
                                    intent.putExtra("urlValue", funny);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;
                            case 24:
                                intent.putExtra("stickerTextName", "Inspirational");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Inspirational.xml");

                                    InputStream inputStream = getAssets().open("Inspirational.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    inspirational = ordnerFile.toString();
                                    intent.putExtra("urlValue", inspirational);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Trust tile: asset Trust.xml is copied to Trust.xml.
                            case 25:
                                intent.putExtra("stickerTextName", "Trust");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Trust.xml");

                                    InputStream inputStream = getAssets().open("Trust.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    trust = ordnerFile.toString();
                                    intent.putExtra("urlValue", trust);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;
                            case 26:
                                intent.putExtra("stickerTextName", "Nature");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Nature.xml");

                                    InputStream inputStream = getAssets().open("Nature.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    nature = ordnerFile.toString();
                                    intent.putExtra("urlValue", nature);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 27:
                                intent.putExtra("stickerTextName", "HeartBroken");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Heartborken.xml");

                                    InputStream inputStream = getAssets().open("Heartborken.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    heartBroken = ordnerFile.toString();
                                    intent.putExtra("urlValue", heartBroken);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            // Unlocked Spiritual tile: asset Spritual.xml is copied under the same
                            // spelling.
                            case 28:
                                intent.putExtra("stickerTextName", "Spiritual");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Spritual.xml");

                                    InputStream inputStream = getAssets().open("Spritual.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    spiritual = ordnerFile.toString();
                                    intent.putExtra("urlValue", spiritual);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            // Unlocked Time tile: asset Time.xml is copied to Time.xml.
                            case 29:
                                intent.putExtra("stickerTextName", "Time");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Time.xml");

                                    InputStream inputStream = getAssets().open("Time.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    time = ordnerFile.toString();
                                    intent.putExtra("urlValue", time);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            case 30:
                                intent.putExtra("stickerTextName", "Awesome");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Awesome.xml");

                                    InputStream inputStream = getAssets().open("Awesome.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    awesome = ordnerFile.toString();
                                    intent.putExtra("urlValue", awesome);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 31:
                                intent.putExtra("stickerTextName", "Selfie");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Selfie.xml");

                                    InputStream inputStream = getAssets().open("Selfie.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    selfie = ordnerFile.toString();
                                    intent.putExtra("urlValue", selfie);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Romantic tile: asset Romantic.xml is copied to
                            // Romantic.xml.
                            case 32:
                                intent.putExtra("stickerTextName", "Romantic");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Romantic.xml");

                                    InputStream inputStream = getAssets().open("Romantic.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    romantic = ordnerFile.toString();
                                    intent.putExtra("urlValue", romantic);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 33:
                                intent.putExtra("stickerTextName", "Relationship");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Relationship.xml");

                                    InputStream inputStream = getAssets().open("Relationship.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    relationship = ordnerFile.toString();
                                    intent.putExtra("urlValue", relationship);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 34:
                                intent.putExtra("stickerTextName", "Sick");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Sick.xml");

                                    InputStream inputStream = getAssets().open("Sick.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    sick = ordnerFile.toString();
                                    intent.putExtra("urlValue", sick);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 35:
                                intent.putExtra("stickerTextName", "Smile");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Smile.xml");

                                    InputStream inputStream = getAssets().open("Smile.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    smile = ordnerFile.toString();
                                    intent.putExtra("urlValue", smile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Sorry tile: asset Sorry.xml is copied to Sorry.xml.
                            case 36:
                                intent.putExtra("stickerTextName", "Sorry");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Sorry.xml");

                                    InputStream inputStream = getAssets().open("Sorry.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    sorry = ordnerFile.toString();
                                    intent.putExtra("urlValue", sorry);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 37:
                                intent.putExtra("stickerTextName", "True");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "True.xml");

                                    InputStream inputStream = getAssets().open("True.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    truequote = ordnerFile.toString();
                                    intent.putExtra("urlValue", truequote);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 38:
                                intent.putExtra("stickerTextName", "Tired");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Tired.xml");

                                    InputStream inputStream = getAssets().open("Tired.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    tired = ordnerFile.toString();
                                    intent.putExtra("urlValue", tired);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 39:
                                intent.putExtra("stickerTextName", "Wife");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Wife.xml");

                                    InputStream inputStream = getAssets().open("Wife.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    wife = ordnerFile.toString();
                                    intent.putExtra("urlValue", wife);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Unlocked Work tile: asset Work.xml is copied to Work.xml.
                            case 40:
                                intent.putExtra("stickerTextName", "Work");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Work.xml");

                                    InputStream inputStream = getAssets().open("Work.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    work = ordnerFile.toString();
                                    intent.putExtra("urlValue", work);

                                } catch (IOException e) {
                                    // As in the image handler, a failed copy leaves urlValue
                                    // unset, but LIstView is still started below with the name and
                                    // index.
                                    e.printStackTrace();
                                }
                                break;

                            case 41:
                                intent.putExtra("stickerTextName", "Unique");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Unique.xml");

                                    InputStream inputStream = getAssets().open("Unique.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    unique = ordnerFile.toString();
                                    intent.putExtra("urlValue", unique);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 42:
                                intent.putExtra("stickerTextName", "Though");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Though.xml");

                                    InputStream inputStream = getAssets().open("Though.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    though = ordnerFile.toString();
                                    intent.putExtra("urlValue", though);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 43:
                                intent.putExtra("stickerTextName", "WhatsApp");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "WhatsApp.xml");

                                    InputStream inputStream = getAssets().open("WhatsApp.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    whatsapp = ordnerFile.toString();
                                    intent.putExtra("urlValue", whatsapp);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 44:
                                intent.putExtra("stickerTextName", "Weekend");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Weekend.xml");

                                    InputStream inputStream = getAssets().open("Weekend.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    weekend = ordnerFile.toString();
                                    intent.putExtra("urlValue", weekend);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;


                            // Reached only for a position outside 0 to 44, which the grid does not
                            // produce; nothing is started.
                            default:
                                return;


                        }
                        // The same request code, 13, as the image handler, so the result is
                        // handled the same way whichever view opened LIstView.
                        startActivityForResult(intent,requestCode);
                    }
                    else{

                        // Runs for positions outside the lock list and repeats the image handler's
                        // copy and launch unchanged.
                        Intent intent = new Intent(CategoryGridView.this, LIstView.class);
                        File assetCopyDir = new File(Environment.getExternalStorageDirectory(), "/InstantQuotesAsset");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            assetCopyDir = new File(getExternalFilesDir(null), "/InstantQuotesAsset/temp");
                        }

                        assetCopyDir.mkdirs();
                        String alone;
                        String amazing;
                        String dreams;
                        String diet;
                        String education;
                        String friendship;
                        String future;
                        String genius;
                        String great;
                        String life;
                        String love;
                        String men;
                        String missU;
                        String money;
                        String naughty;
                        String power;
                        String saying;
                        String success;
                        String wisdom;
                        String women;
                        String funny;
                        String inspirational;
                        String trust;
                        String nature;
                        String heartBroken;
                        String spiritual;
                        String time;
                        String awesome;
                        String selfie;
                        String romantic;
                        String relationship;
                        String sick;
                        String smile;
                        String sorry;
                        String truequote;
                        String tired;
                        String wife;
                        String work;
                        String unique;
                        String though;
                        String whatsapp;
                        String weekend;
                        // Listed positions never reach this branch, so cases 4, 6, 8, 9, 11, 12,
                        // 15, 18, 20, 21, 23, 25, 28, 29, 32, 36 and 40 are not taken here.
                        switch (position) {
                            // Free Anniversary tile: asset aniversaryFile.xml is copied under the
                            // same name.
                            case 0:
                                intent.putExtra("stickerTextName", "Anniversary");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "aniversaryFile.xml");

                                    InputStream inputStream = getAssets().open("aniversaryFile.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();


                                    String anivarsaryFile = ordnerFile.toString();
                                    intent.putExtra("urlValue", anivarsaryFile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Free Attitude tile: asset attitudeFile.xml is written to
                            // aniversaryFile.xml, the same file case 0 writes.
                            case 1:
                                intent.putExtra("stickerTextName", "Attitude");
                                intent.putExtra("findIndex", position);
                                try {

                                    File ordnerFile = new File(assetCopyDir, "aniversaryFile.xml");

                                    InputStream inputStream = getAssets().open("attitudeFile.xml");
                                    int size = inputStream.available();
                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos = null;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    String anivarsaryFile = ordnerFile.toString();
                                    intent.putExtra("urlValue", anivarsaryFile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            // Free Alone tile: asset Alone.xml is copied to Alone.xml.
                            case 2:
                                intent.putExtra("stickerTextName", "Alone");
                                intent.putExtra("findIndex", position);
                                try {


                                    File ordnerFile = new File(assetCopyDir, "Alone.xml");

                                    InputStream inputStream = getAssets().open("Alone.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    alone = ordnerFile.toString();
                                    intent.putExtra("urlValue", alone);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            // Free Amazing tile: asset Amazing.xml is copied to Amazing.xml.
                            case 3:
                                intent.putExtra("stickerTextName", "Amazing");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Amazing.xml");

                                    InputStream inputStream = getAssets().open("Amazing.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    amazing = ordnerFile.toString();
                                    intent.putExtra("urlValue", amazing);


                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 4:
                                intent.putExtra("stickerTextName", "Birthday");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "aniversaryFile.xml");

                                    InputStream inputStream = getAssets().open("birthFile.xml");
                                    int size = inputStream.available();
                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos = null;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();


                                    String anivarsaryFile = ordnerFile.toString();
                                    intent.putExtra("urlValue", anivarsaryFile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Dreams tile: asset Dreams.xml is copied to Dreams.xml.
                            case 5:
                                intent.putExtra("stickerTextName", "Dreams");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Dreams.xml");

                                    InputStream inputStream = getAssets().open("Dreams.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    dreams = ordnerFile.toString();
                                    intent.putExtra("urlValue", dreams);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 6:
                                intent.putExtra("stickerTextName", "Diet");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Diet.xml");

                                    InputStream inputStream = getAssets().open("Diet.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    diet = ordnerFile.toString();
                                    intent.putExtra("urlValue", diet);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Education tile: asset Education.xml is copied to Education.xml.
                            case 7:
                                intent.putExtra("stickerTextName", "Education");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Education.xml");

                                    InputStream inputStream = getAssets().open("Education.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    education = ordnerFile.toString();
                                    intent.putExtra("urlValue", education);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 8:
                                intent.putExtra("stickerTextName", "Friendship");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Friendship.xml");

                                    InputStream inputStream = getAssets().open("Friendship.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    friendship = ordnerFile.toString();
                                    intent.putExtra("urlValue", friendship);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 9:
                                intent.putExtra("stickerTextName", "Future");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Future.xml");

                                    InputStream inputStream = getAssets().open("Future.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    future = ordnerFile.toString();
                                    intent.putExtra("urlValue", future);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Genius tile: asset Genius.xml is copied to Genius.xml.
                            case 10:
                                intent.putExtra("stickerTextName", "Genius");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Genius.xml");

                                    InputStream inputStream = getAssets().open("Genius.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    genius = ordnerFile.toString();
                                    intent.putExtra("urlValue", genius);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 11:
                                intent.putExtra("stickerTextName", "Great");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Great.xml");

                                    InputStream inputStream = getAssets().open("Great.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    great = ordnerFile.toString();
                                    intent.putExtra("urlValue", great);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 12:
                                intent.putExtra("stickerTextName", "Life");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Life.xml");

                                    InputStream inputStream = getAssets().open("Life.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    life = ordnerFile.toString();
                                    intent.putExtra("urlValue", life);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            // Free Love tile: asset Love.xml is copied to Love.xml.
                            case 13:
                                intent.putExtra("stickerTextName", "Love");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Love.xml");

                                    InputStream inputStream = getAssets().open("Love.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    love = ordnerFile.toString();
                                    intent.putExtra("urlValue", love);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free tile with display name "Man": asset Man.xml is copied to
                            // Man.xml.
                            case 14:
                                intent.putExtra("stickerTextName", "Man");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Man.xml");

                                    InputStream inputStream = getAssets().open("Man.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    men = ordnerFile.toString();
                                    intent.putExtra("urlValue", men);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 15:
                                intent.putExtra("stickerTextName", "Miss U");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Missu.xml");

                                    InputStream inputStream = getAssets().open("Missu.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    missU = ordnerFile.toString();
                                    intent.putExtra("urlValue", missU);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Money tile: asset Money.xml is copied to Money.xml.
                            case 16:
                                intent.putExtra("stickerTextName", "Money");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Money.xml");

                                    InputStream inputStream = getAssets().open("Money.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    money = ordnerFile.toString();
                                    intent.putExtra("urlValue", money);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Naughty tile: asset Naughty.xml is copied to Naughty.xml.
                            case 17:
                                intent.putExtra("stickerTextName", "Naughty");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Naughty.xml");

                                    InputStream inputStream = getAssets().open("Naughty.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    naughty = ordnerFile.toString();
                                    intent.putExtra("urlValue", naughty);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 18:
                                intent.putExtra("stickerTextName", "Power");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Power.xml");

                                    InputStream inputStream = getAssets().open("Power.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    power = ordnerFile.toString();
                                    intent.putExtra("urlValue", power);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free tile with display name "Saying": asset Sayings.xml is copied to
                            // Sayings.xml.
                            case 19:
                                intent.putExtra("stickerTextName", "Saying");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Sayings.xml");

                                    InputStream inputStream = getAssets().open("Sayings.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    saying = ordnerFile.toString();
                                    intent.putExtra("urlValue", saying);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 20:
                                intent.putExtra("stickerTextName", "Success");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Success.xml");

                                    InputStream inputStream = getAssets().open("Success.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    success = ordnerFile.toString();
                                    intent.putExtra("urlValue", success);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 21:
                                intent.putExtra("stickerTextName", "Wisdom");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Wisdom.xml");

                                    InputStream inputStream = getAssets().open("Wisdom.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    wisdom = ordnerFile.toString();
                                    intent.putExtra("urlValue", wisdom);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free tile with display name "Woman": asset Woman.xml is copied to
                            // Woman.xml.
                            case 22:
                                intent.putExtra("stickerTextName", "Woman");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Woman.xml");

                                    InputStream inputStream = getAssets().open("Woman.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    women = ordnerFile.toString();
                                    intent.putExtra("urlValue", women);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;
                            case 23:
                                intent.putExtra("stickerTextName", "Funny");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "funny.xml");

                                    InputStream inputStream = getAssets().open("funny.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    funny = ordnerFile.toString();
                                    intent.putExtra("urlValue", funny);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;
                            // Free Inspirational tile: asset Inspirational.xml is copied to
                            // Inspirational.xml.
                            case 24:
                                intent.putExtra("stickerTextName", "Inspirational");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Inspirational.xml");

                                    InputStream inputStream = getAssets().open("Inspirational.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    inspirational = ordnerFile.toString();
                                    intent.putExtra("urlValue", inspirational);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 25:
                                intent.putExtra("stickerTextName", "Trust");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Trust.xml");

                                    InputStream inputStream = getAssets().open("Trust.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    trust = ordnerFile.toString();
                                    intent.putExtra("urlValue", trust);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;
                            // Free Nature tile: asset Nature.xml is copied to Nature.xml.
                            case 26:
                                intent.putExtra("stickerTextName", "Nature");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Nature.xml");

                                    InputStream inputStream = getAssets().open("Nature.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    nature = ordnerFile.toString();
                                    intent.putExtra("urlValue", nature);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free "HeartBroken" tile: asset Heartborken.xml is copied under the
                            // same spelling.
                            case 27:
                                intent.putExtra("stickerTextName", "HeartBroken");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Heartborken.xml");

                                    InputStream inputStream = getAssets().open("Heartborken.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    heartBroken = ordnerFile.toString();
                                    intent.putExtra("urlValue", heartBroken);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            case 28:
                                intent.putExtra("stickerTextName", "Spiritual");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Spritual.xml");

                                    InputStream inputStream = getAssets().open("Spritual.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    spiritual = ordnerFile.toString();
                                    intent.putExtra("urlValue", spiritual);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            case 29:
                                intent.putExtra("stickerTextName", "Time");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Time.xml");

                                    InputStream inputStream = getAssets().open("Time.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    time = ordnerFile.toString();
                                    intent.putExtra("urlValue", time);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            // Free Awesome tile: asset Awesome.xml is copied to Awesome.xml.
                            case 30:
                                intent.putExtra("stickerTextName", "Awesome");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Awesome.xml");

                                    InputStream inputStream = getAssets().open("Awesome.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    awesome = ordnerFile.toString();
                                    intent.putExtra("urlValue", awesome);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Selfie tile: asset Selfie.xml is copied to Selfie.xml.
                            case 31:
                                intent.putExtra("stickerTextName", "Selfie");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Selfie.xml");

                                    InputStream inputStream = getAssets().open("Selfie.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    selfie = ordnerFile.toString();
                                    intent.putExtra("urlValue", selfie);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 32:
                                intent.putExtra("stickerTextName", "Romantic");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Romantic.xml");

                                    InputStream inputStream = getAssets().open("Romantic.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    romantic = ordnerFile.toString();
                                    intent.putExtra("urlValue", romantic);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Relationship tile: asset Relationship.xml is copied to
                            // Relationship.xml.
                            case 33:
                                intent.putExtra("stickerTextName", "Relationship");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Relationship.xml");

                                    InputStream inputStream = getAssets().open("Relationship.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    relationship = ordnerFile.toString();
                                    intent.putExtra("urlValue", relationship);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Sick tile: asset Sick.xml is copied to Sick.xml.
                            case 34:
                                intent.putExtra("stickerTextName", "Sick");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Sick.xml");

                                    InputStream inputStream = getAssets().open("Sick.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    sick = ordnerFile.toString();
                                    intent.putExtra("urlValue", sick);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Smile tile: asset Smile.xml is copied to Smile.xml.
                            case 35:
                                intent.putExtra("stickerTextName", "Smile");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Smile.xml");

                                    InputStream inputStream = getAssets().open("Smile.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    smile = ordnerFile.toString();
                                    intent.putExtra("urlValue", smile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 36:
                                intent.putExtra("stickerTextName", "Sorry");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Sorry.xml");

                                    InputStream inputStream = getAssets().open("Sorry.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    sorry = ordnerFile.toString();
                                    intent.putExtra("urlValue", sorry);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free tile with display name "True": asset True.xml is copied to
                            // True.xml.
                            case 37:
                                intent.putExtra("stickerTextName", "True");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "True.xml");

                                    InputStream inputStream = getAssets().open("True.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    truequote = ordnerFile.toString();
                                    intent.putExtra("urlValue", truequote);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Tired tile: asset Tired.xml is copied to Tired.xml.
                            case 38:
                                intent.putExtra("stickerTextName", "Tired");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Tired.xml");

                                    InputStream inputStream = getAssets().open("Tired.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    tired = ordnerFile.toString();
                                    intent.putExtra("urlValue", tired);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Wife tile: asset Wife.xml is copied to Wife.xml.
                            case 39:
                                intent.putExtra("stickerTextName", "Wife");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Wife.xml");

                                    InputStream inputStream = getAssets().open("Wife.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    wife = ordnerFile.toString();
                                    intent.putExtra("urlValue", wife);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 40:
                                intent.putExtra("stickerTextName", "Work");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Work.xml");

                                    InputStream inputStream = getAssets().open("Work.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    work = ordnerFile.toString();
                                    intent.putExtra("urlValue", work);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Unique tile: asset Unique.xml is copied to Unique.xml.
                            case 41:
                                intent.putExtra("stickerTextName", "Unique");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Unique.xml");

                                    InputStream inputStream = getAssets().open("Unique.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    unique = ordnerFile.toString();
                                    intent.putExtra("urlValue", unique);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Though tile: asset Though.xml is copied to Though.xml.
                            case 42:
                                intent.putExtra("stickerTextName", "Though");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Though.xml");

                                    InputStream inputStream = getAssets().open("Though.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    though = ordnerFile.toString();
                                    intent.putExtra("urlValue", though);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free WhatsApp tile: asset WhatsApp.xml is copied to WhatsApp.xml.
                            case 43:
                                intent.putExtra("stickerTextName", "WhatsApp");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "WhatsApp.xml");

                                    InputStream inputStream = getAssets().open("WhatsApp.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    whatsapp = ordnerFile.toString();
                                    intent.putExtra("urlValue", whatsapp);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Free Weekend tile, the last position: asset Weekend.xml is copied to
                            // Weekend.xml.
                            case 44:
                                intent.putExtra("stickerTextName", "Weekend");
                                intent.putExtra("findIndex", position);
                                try {
                                    File ordnerFile = new File(assetCopyDir, "Weekend.xml");

                                    InputStream inputStream = getAssets().open("Weekend.xml");
                                    int size = inputStream.available();

                                    byte[] buffer = new byte[size];
                                    inputStream.read(buffer);
                                    FileOutputStream fos;

                                    fos = new FileOutputStream(ordnerFile);
                                    fos.write(buffer);
                                    fos.close();
                                    inputStream.close();

                                    weekend = ordnerFile.toString();
                                    intent.putExtra("urlValue", weekend);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;


                            // Reached only for a position outside 0 to 44; nothing is started.
                            default:
                                return;


                        }
                        // The same request code, 13, as the other two launch paths, so
                        // onActivityResult treats every LIstView return the same way.
                        startActivityForResult(intent, requestCode);

                    }

                }
            });
            // The row goes back to the grid with both handlers bound to this position and the lock
            // visibility already set.
            return row;
        }
    }

    /**
     * A fixed pairing of a drawable resource id with the caption shown under it; both values are
     * set once in the constructor and only read afterwards.
     */
    class CategoryItem {
        private int imageResId; // resource id of the image
        private String name; // name shown under the image in the grid
        public CategoryItem (int imageResId, String name) {
            this.imageResId = imageResId;
            this.name = name;
        }
        public int getImageResId() {
            return imageResId;
        }
        public String getName() {
            return name;
        }
    }
}

/*
 * Shows a full-screen, three-column grid of quote categories, some locked, and opens a category's
 * quotes in a single-column overlay list. onCreate fills the parallel name, image and colour
 * lists. It then reads unlocked names from QuoteCategoryUnlockDb, writing a default set first when
 * needed, before attaching CategoryAdapter. Tapping a lock records the cell in lockButton and
 * selectedCategory, then runs through showUnlockDialog and showRewardedAd, whose reward callback
 * unlocks and stores that category. Tapping a category fills the shared quotes list from a JSON
 * asset and hands it to QuotesAdapter. Each quote card can be recoloured, copied, sent to an
 * editor activity, or captured as a PNG that is saved to the gallery and shared through
 * savedImageUri.
 */
package com.dalladex.instantquotes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewUpdateQuotesActivity extends AppCompatActivity {

    RecyclerView categoryRecycler, quotesRecycler;
    /**
     * quotesLayout is the overlay holding the quote list, exitLayout the exit prompt and
     * progressLayout a cover shown while the editor opens; back, the close button and the
     * lifecycle methods move between states only by switching these visibilities.
     */
    RelativeLayout quotesLayout, progressLayout, exitLayout;
    /**
     * The initializer runs at construction, so this refers to the activity itself and is ready for
     * resource lookups and the database constructor in onCreate.
     */
    Context context = this;
    AdView bannerAd;
    TextView titleTextView, categoryTitleView,quoteTextView;
    Typeface typeface;
    ProgressDialog progressDialog;
    ImageButton closeButton, helpButton, lockButton;
    /**
     * Read from the display metrics in onCreate before any adapter exists; category cells are
     * squares of screenWidth / 3 and quote cards are screenHeight / 2 tall.
     */
    int screenWidth, screenHeight;
    float density;
    /**
     * Written by saveImageToGallery and read by shareImage, so it always names the most recently
     * saved capture, or null if the media insert returned none.
     */
    Uri savedImageUri;
    /**
     * categoryNames is index-aligned with categoryImages. The click handler clears quotes and
     * refills it in place, and QuotesAdapter keeps a reference to the same list. colors holds
     * "#RRGGBB" strings for Color.parseColor, and unlockedCategories holds the names drawn without
     * a lock.
     */
    ArrayList<String> categoryNames = new ArrayList<>(), quotes = new ArrayList<>(), colors = new ArrayList<>(), unlockedCategories = new ArrayList<>();
    /**
     * Drawable resource ids, one per category, where entry i is the picture for categoryNames
     * entry i.
     */
    ArrayList<Integer> categoryImages = new ArrayList<Integer>();
    /**
     * Paired with lockButton: both are set by a lock tap and read later, when the reward callback
     * fires, so they describe the last cell whose lock was tapped.
     */
    String selectedCategory;
    QuoteCategoryUnlockDb quoteDatabase;
    /**
     * Set by showLoadingDialog and dismissed by the delayed runnables in onCreate, so each branch
     * that posts a runnable must show the dialog first.
     */
    AlertDialog loadingDialog;
    /**
     * Assigned by the save and share handlers to the card layout being captured, then read back
     * through getOuter().
     */
    RelativeLayout quoteLayout;
    /**
     * Ready-to-show rewarded ads for two separate unit ids; null means none is loaded, and the
     * load callbacks fill them some time after the load call returns.
     */
    private RewardedAd rewardedAd;
    private RewardedAd rewardedAd2;

    /**
     * Starts a load for the first rewarded unit, whose id comes from a string resource. Success
     * stores the ad in rewardedAd and failure sets it to null.
     */
    private void loadRewardedVideo() {
        System.out.println("LoadRewarded Video ");
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this,
                getResources().getString(R.string.newupdatequotes_rewardvideoad), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // The callback parameter shadows the field, so the outer class name is
                        // needed to assign the field.
                        NewUpdateQuotesActivity.this.rewardedAd = rewardedAd;
                    }
                });
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    rewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
        }
    }


    /**
     * Same loader for the second unit, feeding rewardedAd2, which showRewardedAd uses only when
     * rewardedAd is null.
     */
    private void loadRewardedVideo2() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this,
                getResources().getString(R.string.newupdatequotes_rewardvideoad2),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd2 = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        NewUpdateQuotesActivity.this.rewardedAd2 = rewardedAd;
                    }
                });
        if (rewardedAd2 != null) {
            rewardedAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    rewardedAd2 = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });

        }
    }
    /**
     * Runs pending finalizers and then asks for collection through both Runtime and System, which
     * the VM may treat as hints. It is called when the quote overlay closes, before a category's
     * quotes load, and in onStop.
     */
    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Walks every NetworkInfo and returns true at the first one in CONNECTED state. It returns
     * false when the connectivity service is missing, the array is null or empty, or none is
     * connected. The result is boxed, which is why callers compare it with equals(true).
     */
    public Boolean isInternetConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Empty hook, called at the end of the category click handler after the quote overlay is
     * already visible.
     */
    public void onCategoryOpened() {
    }

    /**
     * Builds a horizontal row in code, an indeterminate spinner beside the message, and shows it
     * in a cancelable AlertDialog. The dialog is kept in loadingDialog so delayed code can dismiss
     * it.
     */
    public void showLoadingDialog(String message) {
        LinearLayout linLayout = new LinearLayout(this);
        linLayout.setOrientation(LinearLayout.HORIZONTAL);
        linLayout.setPadding(30, 30, 30, 30);
        linLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linLayoutParam.gravity = Gravity.CENTER;
        linLayout.setLayoutParams(linLayoutParam);

        linLayout.setBackgroundResource(R.drawable.exit_shape);

        final ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, 30, 0);
        // The spinner reuses the row's own centred WRAP_CONTENT params, and its right padding of
        // 30 px separates it from the text.
        progressBar.setLayoutParams(linLayoutParam);

        LinearLayout.LayoutParams txtParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtParam.gravity = Gravity.CENTER;

        TextView tvText = new TextView(this);
        tvText.setText(message);
        tvText.setTextColor(getResources().getColor(R.color.text_color));
        tvText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Ladybug Love Demo.ttf"));
        tvText.setTextSize(20);
        tvText.setLayoutParams(txtParam);

        linLayout.addView(progressBar);
        linLayout.addView(tvText);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(linLayout);

        loadingDialog = builder.create();
        loadingDialog.show();

        // The window attributes are copied and rewritten after show(), so width and height become
        // WRAP_CONTENT and the dialog shrinks to the size of the row.
        Window window = loadingDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(loadingDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            loadingDialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Without a connection only a toast appears, and no ad is shown or loaded.
     */
    public void showRewardedAd() {
        if (isInternetConnected().equals(true)) {
            // The first ad is tried before the second, and a dismissed ad is cleared and
            // reloaded. When both are null both are reloaded, and that tap shows no ad.
            if (rewardedAd != null) {
                rewardedAd.show(NewUpdateQuotesActivity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        rewardItem.getType();
                        rewardItem.getAmount();

                        // Hides the lock of the last tapped category and adds its name to
                        // unlockedCategories. It also writes it to quoteDatabase, so the category
                        // stays unlocked on the next launch.
                        lockButton.setVisibility(View.INVISIBLE);
                        unlockedCategories.add(selectedCategory);

                        quoteDatabase.open();
                        quoteDatabase.addCategory(selectedCategory);
                        quoteDatabase.close();
                    }
                });
                // Dismissal clears the field and starts a fresh load, so a later tap can show a
                // new ad. A failure to show only toasts and leaves the field as it is.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                        loadRewardedVideo();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Toast.makeText(getApplicationContext(), "There is no Add Try later ", Toast.LENGTH_SHORT).show();

                    }
                });
            } else if (rewardedAd2 != null) {
                // Mirrors the first ad: its reward listener unlocks the same selectedCategory, and
                // its dismissal reloads through loadRewardedVideo2.
                rewardedAd2.show(NewUpdateQuotesActivity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        rewardItem.getType();
                        rewardItem.getAmount();

                        lockButton.setVisibility(View.INVISIBLE);
                        unlockedCategories.add(selectedCategory);

                        quoteDatabase.open();
                        quoteDatabase.addCategory(selectedCategory);
                        quoteDatabase.close();
                    }
                });

                rewardedAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd2 = null;
                        loadRewardedVideo2();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Toast.makeText(getApplicationContext(), "There is no Add Try later ", Toast.LENGTH_SHORT).show();

                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "There is no Add Try later ", Toast.LENGTH_SHORT).show();

                // Both loads finish later through their callbacks, so only a later tap can show
                // one of these ads.
                loadRewardedVideo();
                loadRewardedVideo2();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please Connect to internet to unlock this Piercing ", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * "Later" just closes the dialog. "Watch Now" shows a ProgressDialog for 2000 ms, then
     * dismisses it and calls showRewardedAd, so an ad whose load completes within those two
     * seconds can be shown on this tap.
     */
    public void showUnlockDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(NewUpdateQuotesActivity.this);
        builder.setTitle("Hello!!");
        builder.setMessage("Please see an Ad to unlock this awesome category. Thank You :)");

        builder.setPositiveButton("Watch Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                progressDialog = ProgressDialog.show(NewUpdateQuotesActivity.this, "Please Wait",
                        "Loading Ad");
                // A Handler built with no arguments posts to the current thread's looper; the
                // click arrives on the main thread, so run touches the views there.
                new Handler().postDelayed(new Runnable() {
                    public void run() {


                        progressDialog.dismiss();

                        showRewardedAd();

                    }
                }, 2000);

            }
        });

        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Handles the views with ids yes and no. Yes hides the prompt, finishes, and calls
     * super.onBackPressed, which skips this class's override that would otherwise show the prompt
     * again. No only hides the prompt, and any other id does nothing.
     */
    public void backClicked(View view) {
        int id = view.getId();
        if (id == R.id.yes) {
            exitLayout.setVisibility(View.INVISIBLE);
            finish();
            super.onBackPressed();
        } else if (id == R.id.no) {
            exitLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Back is handled in priority order. With a category open it closes the overlay, and otherwise
     * it toggles the exit prompt. For example, from an open category three presses give: overlay
     * closed, prompt shown, prompt hidden.
     */
    @Override
    public void onBackPressed() {

        if (quotesLayout.getVisibility() == View.VISIBLE) {
            quotesLayout.setVisibility(View.INVISIBLE);
            runGarbageCollection();
        } else {
            if (exitLayout.getVisibility() == View.VISIBLE) {
                exitLayout.setVisibility(View.INVISIBLE);
            } else {
                exitLayout.setVisibility(View.VISIBLE);

            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the first layout pass already has no
        // status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_update_quotes);


        typeface = Typeface.createFromAsset(getAssets(), "fonts/Ladybug Love Demo.ttf");
        bannerAd = findViewById(R.id.bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        exitLayout = findViewById(R.id.exit_layout);
        // Both rewarded loads start at creation, so an ad may already be ready by the first lock
        // tap.
        loadRewardedVideo();
        loadRewardedVideo2();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = getResources().getDisplayMetrics().density;
        helpButton = findViewById(R.id.helpscreenbutton);
        // Hidden at start and hidden again by its own click; only the category click handler shows
        // it, and only while SplashScreen.helpShown is false.
        helpButton.setVisibility(View.INVISIBLE);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpButton.setVisibility(View.INVISIBLE);
            }
        });
        closeButton = findViewById(R.id.closequoterecyclerview);
        // Gives the same result as back while the overlay is open: hide it and request collection.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quotesLayout.setVisibility(View.INVISIBLE);
                runGarbageCollection();
            }
        });
        quoteDatabase = new QuoteCategoryUnlockDb(context);
        categoryTitleView = findViewById(R.id.titletextview2);
        categoryTitleView.setTypeface(typeface);
        progressLayout = findViewById(R.id.progressdialoglayout);
        progressLayout.setVisibility(View.INVISIBLE);
        // The empty listener makes progressLayout clickable, so while visible it takes the touches
        // that would otherwise reach the views behind it.
        progressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        titleTextView = findViewById(R.id.titletextview);
        titleTextView.setTypeface(typeface);
        quotesLayout = findViewById(R.id.quotesviewrelativelayout);

        categoryRecycler = findViewById(R.id.categoryrecyclerview);
        // A vertical staggered grid with three spans; each cell is later sized to a screenWidth /
        // 3 square, so three fill a row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        categoryRecycler.setLayoutManager(layoutManager);
        quotesRecycler = findViewById(R.id.quotesrecyclerview);
        // Cleared first so the list holds exactly 113 ids aligned with categoryNames. Indexes 0 to
        // 24 get category_1 to category_25, indexes 25 to 51 get ad_logo 27 times, and indexes 52
        // to 112 get category_53 to category_113; for example, index 52 maps to category_53.
        // getIdentifier returns 0 for a name with no drawable.
        categoryImages.clear();
        for (int i = 1; i <= 25; i++) {
            categoryImages.add(context.getResources().getIdentifier("category_" + i, "drawable", context.getPackageName()));
        }
        for(int i = 26; i<=52; i++){
            categoryImages.add(context.getResources().getIdentifier("ad_logo", "drawable", context.getPackageName()));
        }
        for (int i = 53; i <= 113; i++) {
            categoryImages.add(context.getResources().getIdentifier("category_" + i, "drawable", context.getPackageName()));
        }
        // Fifty entries, so randomColorIndex returns 0 to 49. Every entry must stay parseable by
        // Color.parseColor, or createRandomGradient throws IllegalArgumentException.
        colors.add("#CDDC39");
        colors.add("#80DEEA");
        colors.add("#FFF176");
        colors.add("#9CCC65");
        colors.add("#FFE0B2");
        colors.add("#B2FF59");
        colors.add("#CFD8DC");
        colors.add("#A1887F");
        colors.add("#F06292");
        colors.add("#FF6347");
        colors.add("#FF7F50");
        colors.add("#FFD700");
        colors.add("#F0E68C");
        colors.add("#9ACD32");
        colors.add("#7CFC00");
        colors.add("#8FBC8F");
        colors.add("#00FFFF");
        colors.add("#00BFFF");
        colors.add("#87CEFA");
        colors.add("#DDA0DD");
        colors.add("#FFC0CB");
        colors.add("#FFE4C4");
        colors.add("#F5DEB3");
        colors.add("#FFE4B5");
        colors.add("#FDF5E6");
        colors.add("#F5FFFA");
        colors.add("#F0FFF0");
        colors.add("#FFFFF0");
        colors.add("#F0FFFF");
        colors.add("#FFFAFA");
        colors.add("#DCDCDC");
        colors.add("#F5F5F5");
        colors.add("#FFEBCD");
        colors.add("#7FFFD4");
        colors.add("#FFFF00");
        colors.add("#A020F0");
        colors.add("#ADACAC");
        colors.add("#B7ACA5");
        colors.add("#FFA54F");
        colors.add("#C0FF3E");
        colors.add("#7EFE00");
        colors.add("#00FFCC");
        colors.add("#78E9DE");
        colors.add("#28FEF3");
        colors.add("#8FDEF7");
        colors.add("#2BCAFF");
        colors.add("#BAE0FF");
        colors.add("#D4DEE9");
        colors.add("#9090FF");
        colors.add("#BF90EA");
        // There are 113 names, indexed 0 to 112. A name's index keys into categoryImages, both
        // unlockIndexes arrays and the hidden range 25 to 51 in onBindViewHolder. The name text is
        // also the key looked up in the JSON asset and the value stored in quoteDatabase. Entries
        // such as "GoodMorning" and "Good Morning" are therefore distinct keys.
        categoryNames.add("GoodMorning");
        categoryNames.add("GoodEvening");
        categoryNames.add("Nature");
        categoryNames.add("Water");
        categoryNames.add("Books");
        categoryNames.add("Travel");
        categoryNames.add("Sympathy");
        categoryNames.add("Rain");
        categoryNames.add("Health");
        categoryNames.add("Never Give Up");
        categoryNames.add("Cartoon");
        categoryNames.add("Sports");
        categoryNames.add("Photography");
        categoryNames.add("Drawing");
        categoryNames.add("Dance");
        categoryNames.add("Story");
        categoryNames.add("Sad");
        categoryNames.add("Family");
        categoryNames.add("Awkward Moment");
        categoryNames.add("Busy");
        categoryNames.add("Beard");
        categoryNames.add("Flirt");
        categoryNames.add("Emotional(II)");
        categoryNames.add("Drama");
        categoryNames.add("Dreams");
        categoryNames.add("Work");
        categoryNames.add("Funny");
        categoryNames.add("Valentine's Day");
        categoryNames.add("Cool(II)");
        categoryNames.add("Romantic");
        categoryNames.add("Cute");
        categoryNames.add("Motivational");
        categoryNames.add("Inspirational");
        categoryNames.add("Good Morning");
        categoryNames.add("Good Night");
        categoryNames.add("Wife");
        categoryNames.add("Naughty");
        categoryNames.add("Men");
        categoryNames.add("College");
        categoryNames.add("Sick");
        categoryNames.add("Trust");
        categoryNames.add("Birthday");
        categoryNames.add("Friends");
        categoryNames.add("Hot");
        categoryNames.add("Husband");
        categoryNames.add("Love");
        categoryNames.add("Life");
        categoryNames.add("Facebook");
        categoryNames.add("WhatsApp");
        categoryNames.add("People");
        categoryNames.add("Fool");
        categoryNames.add("Colors");
        categoryNames.add("Mother's Day");
        categoryNames.add("Breakup");
        categoryNames.add("Brother");
        categoryNames.add("Cheat");
        categoryNames.add("Cool");
        categoryNames.add("Emotional");
        categoryNames.add("God");
        categoryNames.add("Hurt");
        categoryNames.add("Lonely");
        categoryNames.add("Single");
        categoryNames.add("Sister");
        categoryNames.add("Thank You");
        categoryNames.add("Smart");
        categoryNames.add("Insult");
        categoryNames.add("Sweet");
        categoryNames.add("Tears");
        categoryNames.add("Parents");
        categoryNames.add("Home");
        categoryNames.add("Exam");
        categoryNames.add("Angry");
        categoryNames.add("Selfish");
        categoryNames.add("Forgiveness");
        categoryNames.add("Weekend");
        categoryNames.add("Happiness");
        categoryNames.add("Marriage");
        categoryNames.add("Mother");
        categoryNames.add("Pets");
        categoryNames.add("Beautiful");
        categoryNames.add("Childhood");
        categoryNames.add("Party");
        categoryNames.add("Gym");
        categoryNames.add("School");
        categoryNames.add("Best");
        categoryNames.add("Shopping");
        categoryNames.add("Food");
        categoryNames.add("Moving On");
        categoryNames.add("Unique");
        categoryNames.add("Music");
        categoryNames.add("Technology");
        categoryNames.add("Kids");
        categoryNames.add("Anniversary");
        categoryNames.add("Winter");
        categoryNames.add("Women");
        categoryNames.add("Ride");
        categoryNames.add("Comfort");
        categoryNames.add("Death");
        categoryNames.add("Memories");
        categoryNames.add("Money");
        categoryNames.add("Fame");
        categoryNames.add("Time");
        categoryNames.add("Business");
        categoryNames.add("Bike");
        categoryNames.add("Car");
        categoryNames.add("Environment");
        categoryNames.add("Imagination");
        categoryNames.add("Jealous");
        categoryNames.add("Father's Day");
        categoryNames.add("Prayer");
        categoryNames.add("Pain");
        categoryNames.add("Politics");
        categoryNames.add("War");
        // Cleared so the list holds only what the database returns, plus names added later by
        // rewards.
        unlockedCategories.clear();
        quoteDatabase.open();
        // The number of stored rows picks the branch: 0 seeds the defaults, 30 to 50 inclusive
        // reseeds them, and any other count (1 to 29, or above 50) is used as stored.
        Cursor quoteCursor = quoteDatabase.getCategories();
        // Positions into categoryNames; i is declared once and reused by the loops in both seeding
        // branches.
        int[] unlockIndexes;
        int i;
        // no unlocked categories stored yet: store the default set
        if(quoteCursor.getCount() == 0 ){
            // All 69 indexes are below 113, so categoryNames.get stays in range. For example, 0
            // maps to "GoodMorning", 3 to "Water" and 108 to "Father's Day".
            unlockIndexes = new int[]{
                    0,
                    1,
                    3,
                    7
                    ,
                    8,
                    11,
                    12,
                    13,
                    15,
                    17,          
                    19,
                    20,
                    21,
                    24,
                    25,
                    27,  
                    28, 
                   30,
                    32,
                    33,
                    34,
                    35,
                    37,
                    38,
                    39,
                    41,
                    43,
                    44,
                    49,
                    50,
                    51,
                    52,
                    53,
                    54,
                    56,
                    58,
                    62,
                    63,
                    64,
                    66,
                    67,
                    69,
                    72,
                    73,
                    74,
                    77,
                    78,
                    80,
                    81,
                    83,
                    85,
                    86,
                    88,
                    89,
                    91,
                    93,
                    95,
                    96,
                    97,
                    98,
                    100,
                    101,
                    102,
                    103,
                    104,
                    105,
                    106,
                    107,
                    108,

            };
            // Each default name is written while the database is still open from the open call
            // above.
            for(i = 0; i < unlockIndexes.length; i++) {
                int index = unlockIndexes[i];
                quoteDatabase.addCategory(categoryNames.get(index));
            }
            // The dialog must exist before the runnable is posted, because the runnable dismisses
            // it through loadingDialog.
            showLoadingDialog("Please Wait \n  Fetching Quotes for You :)");
            Handler handler1 = new Handler();
            // The database stays open until this runs 3000 ms later and closes it. The unlocked list is
            // filled before the adapter is set, so the first bind already knows which categories
            // are unlocked.
            handler1.postDelayed(new Runnable() {
                public void run() {
                    // A fresh cursor is taken because the outer one is closed at the end of
                    // onCreate, long before this runs 3000 ms later.
                    Cursor quoteCursor = quoteDatabase.getCategories();
                    while (quoteCursor.moveToNext()) {
                        unlockedCategories.add(quoteCursor.getString(0));
                    }
                    quoteCursor.close();
                    quoteDatabase.close();
                    System.out.println("^^&&**"+categoryNames);
                    CategoryAdapter categoryAdapter = new CategoryAdapter(NewUpdateQuotesActivity.this, categoryNames);
                    categoryRecycler.setAdapter(categoryAdapter);
                    loadingDialog.dismiss();
                }
            }, 3000);

        }
        // between 30 and 50 stored entries: replace them with the default set
       else if(quoteCursor.getCount() >= 30 && quoteCursor.getCount() <= 50) {
            // Any stored count from 30 to 50 inclusive is wiped and replaced by the first-run set
            // of 69, so later launches read the rows back in the final branch. Stored names
            // outside that set, such as rewarded unlocks, are written back after it.
            ArrayList<String> storedNames = new ArrayList<>();
            // The stored names are copied into memory first so they survive the clearCategories
            // call below.
            while (quoteCursor.moveToNext()) {
                storedNames.add(quoteCursor.getString(0));
            }
            quoteDatabase.clearCategories();
            unlockIndexes = new int[]{
                    0,
                    1,
                    3,
                    7,
                    8,
                    11,
                    12,
                    13,
                    15,
                    17,
                    19,
                    20,
                    21,
                    24,
                    25,
                    27,
                    28,
                    30,
                    32,
                    33,
                    34,
                    35,
                    37,
                    38,
                    39,
                    41,
                    43,
                    44,
                    49,
                    50,
                    51,
                    52,
                    53,
                    54,
                    56,
                    58,
                    62,
                    63,
                    64,
                    66,
                    67,
                    69,
                    72,
                    73,
                    74,
                    77,
                    78,
                    80,
                    81,
                    83,
                    85,
                    86,
                    88,
                    89,
                    91,
                    93,
                    95,
                    96,
                    97,
                    98,
                    100,
                    101,
                    102,
                    103,
                    104,
                    105,
                    106,
                    107,
                    108,
            };

            // ArrayList.remove(Object) drops only the first equal entry. For example, storedNames
            // ["Water", "Sad"] loses "Water", a default, and keeps "Sad", which the following loop
            // writes back; a name stored twice is written back once.
            for(i = 0; i < unlockIndexes.length; i++) {
                int index = unlockIndexes[i];
                quoteDatabase.addCategory(categoryNames.get(index));
                storedNames.remove(categoryNames.get(index));
            }
            for (String name : storedNames) {
                quoteDatabase.addCategory(name);
            }
            showLoadingDialog("Please Wait \n  Fetching Quotes for You :)");
            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                public void run() {
                    Cursor quoteCursor = quoteDatabase.getCategories();
                    while (quoteCursor.moveToNext()) {
                        unlockedCategories.add(quoteCursor.getString(0));
                    }
                    quoteCursor.close();
                    quoteDatabase.close();
                    CategoryAdapter categoryAdapter = new CategoryAdapter(NewUpdateQuotesActivity.this, categoryNames);
                    categoryRecycler.setAdapter(categoryAdapter);
                    loadingDialog.dismiss();
                }
            }, 3000);

        }
        else {
            // Covers counts from 1 to 29 and above 50. The rows are read at once with no loading
            // dialog, so the adapter is attached immediately.
            while (quoteCursor.moveToNext()) {

                unlockedCategories.add(quoteCursor.getString(0));
            }
            quoteDatabase.close();
            CategoryAdapter categoryAdapter = new CategoryAdapter(NewUpdateQuotesActivity.this, categoryNames);
            categoryRecycler.setAdapter(categoryAdapter);
        }
        // Reached after every branch runs, so the outer cursor is always closed here; the delayed
        // runnables use their own cursors.
        quoteCursor.close();
    }
    /**
     * Binds categoryNames to grid cells. At bind time it reads the outer unlockedCategories,
     * categoryImages, typeface and screenWidth, so these must be filled before the adapter is set.
     * Its click handlers write the outer lockButton, selectedCategory and quotes.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        Context context;
        ArrayList<String> categoryList;

        CategoryAdapter(Context context, ArrayList<String> categoryList) {
            this.context = context;
            this.categoryList = categoryList;
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newcategoryquotesgridlayout, parent, false);
            return new CategoryViewHolder(view);
        }
        /**
         * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and
         * parses it as JSON. It then appends the "quote" string of each element in the array under
         * the key equal to category to the outer quotes list, without clearing it first. A missing
         * key, bad JSON or an I/O error is caught and printed. Whatever was appended before the
         * failure stays; if element 3 lacks "quote", the first three quotes remain.
         */
        void loadQuotesForCategory(String category) {
            System.out.println("#########@@##***" + category);
            // Load JSON data from assets
            String jsonData;
            try {
                InputStream is = getAssets().open("NewQuotopicQuotes.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                jsonData = new String(buffer, "UTF-8");
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray categoryArray = jsonObject.getJSONArray(category);
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject quoteObject = categoryArray.getJSONObject(i);
                    String quote = quoteObject.getString("quote");
                    quotes.add(quote);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            // The text set here is later read back, trimmed, as the category key for the asset
            // lookup and the unlock record.
            holder.categoryName.setText(categoryList.get(position));
            holder.categoryName.setTypeface(typeface);
            RelativeLayout.LayoutParams layoutParams;
            // Positions 25 to 51, the 27 cells whose image is ad_logo, get 0×0 params and
            // collapse. All others become squares of screenWidth / 3; for example, a 1080 px wide
            // screen gives 360×360. The same params object sizes the root, the image and the lock.
            if (position >= 25 && position <= 51) {
                layoutParams = new RelativeLayout.LayoutParams(0, 0);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(screenWidth / 3, (screenWidth / 3));
            }
            holder.rootLayout.setLayoutParams(layoutParams);
            holder.bannerImage.setLayoutParams(layoutParams);
            holder.lockButton.setLayoutParams(layoutParams);

            // unlockedCategories holds the names read from quoteDatabase plus any unlocked by a
            // reward. A name found there shows no lock.
            if (unlockedCategories.contains(categoryList.get(position))) {

                holder.lockButton.setVisibility(View.INVISIBLE);
            } else {
                holder.lockButton.setVisibility(View.VISIBLE);
            }
            // Looks up the image by position, which relies on categoryImages staying aligned with
            // categoryList.
            Glide.with(NewUpdateQuotesActivity.this).load(categoryImages.get(position)).into(holder.bannerImage);

            holder.lockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reward callback in showRewardedAd hides whatever lockButton holds and
                    // stores whatever selectedCategory holds when the reward arrives. Both fields
                    // must therefore be set here before the dialog opens.
                    lockButton = holder.lockButton;
                    selectedCategory = holder.categoryName.getText().toString();
                    showUnlockDialog();
                }
            });


            // The clear comes before the load because QuotesAdapter is built over the same quotes
            // list; without it the previous category's quotes would stay at the front. A new
            // single-column layout manager and adapter are set each time, and the overlay is made
            // visible last.
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runGarbageCollection();
                    quotes.clear();
                    System.out.println("#########@@##*** main" + holder.categoryName.getText().toString().trim());
                    loadQuotesForCategory(holder.categoryName.getText().toString().trim());
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    quotesRecycler.setLayoutManager(layoutManager);
                    QuotesAdapter quotesAdapter = new QuotesAdapter(NewUpdateQuotesActivity.this, quotes);
                    quotesRecycler.setAdapter(quotesAdapter);
                    categoryTitleView.setText(holder.categoryName.getText().toString());
                    categoryTitleView.setTypeface(typeface);
                    quotesLayout.setVisibility(View.VISIBLE);
                    onCategoryOpened();


                    // The help button shows on a category open only while SplashScreen.helpShown is
                    // false. Setting the flag to true keeps it from showing on later opens.
                    if (!SplashScreen.helpShown) {
                        helpButton.setVisibility(View.VISIBLE);
                        helpButton.bringToFront();
                        SplashScreen.helpShown = true;
                    }
                }
            });
            System.out.println("#########@@##*** main" + holder.categoryName.getText().toString().trim());
            // The empty listener makes the whole cell clickable without doing anything; only
            // clickLayout and the lock carry actions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int getItemCount() {
            return categoryList.size();
        }

        /**
         * Looks up each cell's views once, when the holder is created, so binding only assigns
         * values.
         */
        class CategoryViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rootLayout, roundedCornerLayout;
            ImageView bannerImage;
            TextView categoryName;
            ImageButton lockButton;
            LinearLayout clickLayout;

            CategoryViewHolder(View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.rootrecyclerobject);
                roundedCornerLayout = itemView.findViewById(R.id.roundedcornerlayout);
                bannerImage = itemView.findViewById(R.id.categorybannerimageview);
                categoryName = itemView.findViewById(R.id.categorynametextview);
                lockButton = itemView.findViewById(R.id.lockimage);
                clickLayout = itemView.findViewById(R.id.categoryclicklayout);
            }
        }
    }

    /**
     * Shows each string of the list it was given on a card half the screen tall with a random
     * background. It also holds the helpers that capture a card, scale it, save it to the gallery
     * and share it.
     */
    public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.QuoteViewHolder> {

        Context context;
        ArrayList<String> quoteList;

        QuotesAdapter(Context context, ArrayList<String> quoteList) {
            this.context = context;
            this.quoteList = quoteList;
        }

        @NonNull
        @Override
        public QuoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.newquotesrecyclerlayout, parent, false);
            return new QuoteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final QuoteViewHolder holder, int position) {
            // The watermark font is loaded from assets again on every bind.
            holder.watermarkText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));
            holder.quoteText.setText(quoteList.get(position));
            // For example, a screen 2340 px tall gives cards 1170 px tall; save and share scale
            // captures to the same height box.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight / 2);
            holder.rootLayout.setLayoutParams(layoutParams);
            // Every bind draws a new gradient, so a recycled or re-shown card changes colour and a
            // background picked by tapping is not kept.
            holder.colorLayout.setBackground(createRandomGradient());
            holder.colorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is 0 to 2: 0 gives a solid palette colour, 1 a new gradient, and
                    // 2 a background image with the transparent overlay shown. Options 0 and 1
                    // hide that overlay.
                    Random random = new Random();
                    int choice = random.nextInt(3);
                    switch (choice) {
                        case 0:
                            holder.transparentBgLayout.setVisibility(View.INVISIBLE);
                            try {
                                // If Color.parseColor rejects the drawn entry, the card falls back
                                // to a fixed light blue.
                                holder.colorLayout.setBackgroundColor(Color.parseColor(getOuter().colors.get(randomColorIndex())));
                            } catch (IllegalArgumentException e) {
                                holder.colorLayout.setBackgroundColor(Color.parseColor("#87CEFA"));
                            }
                            break;
                        case 1:
                            holder.colorLayout.setBackground(createRandomGradient());
                            holder.transparentBgLayout.setVisibility(View.INVISIBLE);

                            break;
                        case 2:
                            holder.transparentBgLayout.setVisibility(View.VISIBLE);
                            // nextInt(129) gives 0 to 128, so the name ranges from "bg_0" to
                            // "bg_128"; for example, 57 gives "bg_57". If no drawable has that
                            // name, getIdentifier yields 0. The same id feeds both the card
                            // background and bgImage.
                            int imgNum = random.nextInt(129);

                            int resId = getResources().getIdentifier("bg_" + imgNum, "drawable", getPackageName());

                            holder.colorLayout.setBackgroundResource(resId);
                            holder.bgImage.setImageResource(resId);
                            break;


                    }
                }
            });
            // The casts assume the button sits in a LinearLayout whose RelativeLayout parent has
            // the quote RelativeLayout at child 0, with an ImageView at index 1 inside it; a
            // different item layout throws ClassCastException. That ImageView is hidden before
            // capture, and captureLayout shows it again afterwards.
            holder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    quoteTextView = holder.quoteText;
                    LinearLayout localLayout = (LinearLayout) v.getParent();
                    RelativeLayout rootRelativeLayout = (RelativeLayout) localLayout.getParent();
                    quoteLayout = (RelativeLayout) rootRelativeLayout.getChildAt(0);
                    ImageView watermark = (ImageView) quoteLayout.getChildAt(1);
                    watermark.setVisibility(View.INVISIBLE);

                    // getOuter().quoteLayout is the field assigned just above. The capture is
                    // scaled to fit screenWidth × screenHeight / 2 before it is saved.
                    Bitmap quoteBitmap = captureLayout(getOuter().quoteLayout, watermark);
                    quoteBitmap = scaleBitmap(quoteBitmap, screenWidth, screenHeight / 2);
                    saveImageToGallery(quoteBitmap);
                    Toast.makeText(context, "Quote saved to Your Gallery!!", Toast.LENGTH_SHORT).show();
                }
            });
            // The capture and save steps match the save button. shareImage must run after
            // saveImageToGallery, because it sends whatever savedImageUri holds.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    quoteTextView = holder.quoteText;
                    LinearLayout localLayout = (LinearLayout) v.getParent();
                    RelativeLayout rootRelativeLayout = (RelativeLayout) localLayout.getParent();
                    quoteLayout = (RelativeLayout) rootRelativeLayout.getChildAt(0);
                    ImageView watermark = (ImageView) quoteLayout.getChildAt(1);
                    watermark.setVisibility(View.INVISIBLE);
                     Bitmap quoteBitmap = captureLayout(getOuter().quoteLayout, watermark);
                    quoteBitmap = scaleBitmap(quoteBitmap, screenWidth, screenHeight / 2);
                    saveImageToGallery(quoteBitmap);

                    // Reads the savedImageUri written by the saveImageToGallery call just above.
                    shareImage();
                }
            });
            // Copies the bound TextView's text as plain text under the label "quote". If the
            // clipboard service is null, only an error toast is shown.
            holder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    quoteTextView = holder.quoteText;
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("quote", quoteTextView.getText().toString());
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Quote copied to Clipboard!!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Error copying Quote to Clipboard!! Please try again....", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.editButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Show progress layout
                    progressLayout.setVisibility(View.VISIBLE);

                    // Start the new activity
                    Intent intent = new Intent(getApplicationContext(), Imageffect.class);
                    // The extras are the int 1 under "activity" and the quote text under
                    // "selectedquote". progressLayout stays up, blocking taps, until onStop hides
                    // it.
                    intent.putExtra("activity", 1);
                    intent.putExtra("selectedquote", holder.quoteText.getText().toString());
                    startActivity(intent);
                }
            });

            // Replaces any gradient or image background with solid black and leaves the overlay
            // and bgImage visibility as they are.
            holder.resetColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("@@##@@#@#");
                    holder.colorLayout.setBackgroundColor(Color.parseColor("#000000"));
                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        @Override
        public int getItemCount() {
            return quoteList.size();
        }


        /**
         * Sends savedImageUri as a PNG stream through a chooser, so saveImageToGallery must have
         * run first. Both EXTRA_TEXT puts write the same key, and receivers get the later value.
         */
        void shareImage() {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            Uri uri = savedImageUri;
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Quotopic");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by Quotopic ");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.instantquotes");
            // setFlags replaces any existing flags with the read grant, then addFlags adds the
            // write grant on top.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Quotopic"));

        }

        /**
         * The file name carries a random number from 0 to 9999, so names can repeat across saves.
         * For example, 4821 gives the app name plus "4821.png" on Android 10 and later, and the
         * app name plus "_4821.png" before it.
         */
        public void saveImageToGallery(Bitmap bitmap) {
            Random random = new Random();
            int randomNumber = random.nextInt(10000);
            String appName = "Quotopic";
            // From Android 10 (Q) on, the image is inserted through MediaStore under Pictures/<app
            // name>, with no file path needed. Older versions write a file into external storage
            // and then register it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, appName + randomNumber + ".png");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appName);
                savedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                System.out.println("#### savedImageUri >Q " + savedImageUri);
                try {
                    // If insert returned null, requireNonNull throws a NullPointerException, which
                    // the IOException catch does not handle.
                    OutputStream out = getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri));
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Objects.requireNonNull(out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // The folder is created with any missing parents before the file is written into
                // it.
                File directory = new File(Environment.getExternalStorageDirectory() + "/" + appName);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String fileName = String.format("%s_%d.png", appName, randomNumber);
                File file = new File(directory, fileName);
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (Exception e) {
                }
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.MediaColumns.TITLE, appName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                // The content URI of the new media entry is what gets shared; a file URI would
                // throw FileUriExposedException from Android 7 on.
                savedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                System.out.println("#### savedImageUri <Q " + savedImageUri);
            }
        }

        /**
         * The choice is 0 to 3. Choices 0 and 1 give two colour stops, BR_TL and BL_TR; choices 2
         * and 3 give three stops with the same two orientations. Each stop is drawn on its own, so
         * stops can repeat; for example, indexes 5, 5 and 40 give two equal stops. The switch
         * covers every value nextInt(4) returns, so gradientDrawable is set before it is used.
         */
        GradientDrawable createRandomGradient() {
            GradientDrawable gradientDrawable = null;
            Random random = new Random();
            int choice = random.nextInt(4);
            switch (choice) {
                case 0:
                    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{
                            Color.parseColor(colors.get(randomColorIndex())),
                            Color.parseColor(colors.get(randomColorIndex()))
                    });
                    break;
                case 1:
                    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{
                            Color.parseColor(colors.get(randomColorIndex())),
                            Color.parseColor(colors.get(randomColorIndex())),
                    });
                    break;
                case 2:
                    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{
                            Color.parseColor(colors.get(randomColorIndex())),
                            Color.parseColor(colors.get(randomColorIndex())),
                            Color.parseColor(colors.get(randomColorIndex())),
                    });
                    break;
                case 3:
                    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{
                            Color.parseColor(colors.get(randomColorIndex())),
                            Color.parseColor(colors.get(randomColorIndex())),
                            Color.parseColor(colors.get(randomColorIndex())),
                    });
                    break;
            }
            // A radius of 0 gives square corners; any rounding comes from the item layout.
            gradientDrawable.setCornerRadius(0.f);
            return gradientDrawable;
        }

        /**
         * Caches the card's views from newquotesrecyclerlayout, looked up once per holder.
         */
        class QuoteViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rootLayout, quoteRelativeLayout, colorLayout, roundedCornerLayout, transparentBgLayout;
            TextView quoteText, watermarkText;
            ImageButton saveButton, copyButton, shareButton, editButton, resetColorButton;
            ImageView blackOverlay, bgImage;

            QuoteViewHolder(View itemView) {
                super(itemView);

                rootLayout = itemView.findViewById(R.id.rootrecyclerobject);
                transparentBgLayout = itemView.findViewById(R.id.transparentimg_for_bg);
                quoteRelativeLayout = itemView.findViewById(R.id.quoterelativelayout);
                roundedCornerLayout = itemView.findViewById(R.id.roundedcornerlayout);
                colorLayout = itemView.findViewById(R.id.colorlayout);
                bgImage = itemView.findViewById(R.id.img_for_bg);
                blackOverlay = itemView.findViewById(R.id.black_color_lay);
                quoteText = itemView.findViewById(R.id.quotetext);
                watermarkText = itemView.findViewById(R.id.watermarktext);
                saveButton = itemView.findViewById(R.id.savetogallerybutton);
                copyButton = itemView.findViewById(R.id.copytoclipboardbutton);
                editButton = itemView.findViewById(R.id.editbutton);
                shareButton = itemView.findViewById(R.id.sharebutton);
                resetColorButton = itemView.findViewById(R.id.resetquotecolourbutton);
            }
        }

         /**
          * Returns 0 to colors.size() - 1, which is 0 to 49 with the current palette. An empty
          * palette would make nextInt throw IllegalArgumentException.
          */
         int randomColorIndex() {
            Random random = new Random();
            return random.nextInt(colors.size());
        }

        /**
         * Returns the enclosing activity, so handlers can read its colors and quoteLayout fields
         * explicitly.
         */
        private NewUpdateQuotesActivity getOuter() {
            return NewUpdateQuotesActivity.this;
        }

        /**
         * Fits the bitmap inside the wanted box while keeping its aspect ratio, then truncates the
         * sizes to int. For example, 1200×800 into 1080×960 gives scaleX 0.9 and scaleY 1.2, so
         * the result is 1080×720. A bitmap already at the wanted size is still passed through
         * createScaledBitmap unchanged. A null bitmap raises NullPointerException, which is
         * caught, so null is returned.
         */
        public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
            try {
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                float targetWidth = wantedWidth;
                float targetHeight = wantedHeight;
                if (height != wantedHeight || width != wantedWidth) {
                    // keep the aspect ratio, using the smaller scale factor
                    float scaleX = targetWidth / width;
                    float scaleY = targetHeight / height;
                    // Picks the smaller factor, so neither side exceeds the box; when the factors
                    // are equal, scaleY is used, which has the same value.
                    if (!(scaleX < scaleY)) {
                        scaleX = scaleY;
                    }
                    targetHeight = height * scaleX;
                    targetWidth = width * scaleX;
                }

                bitmap = Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, true);

            } catch (NullPointerException npe) {
            }
            return bitmap;

        }


        /**
         * The drawing-cache copy only supplies the width and height. The pixels come from drawing
         * the layout onto a fresh ARGB_8888 bitmap. The caller must hide the watermark view first;
         * this method shows it again only after drawing, so it is left out of the image.
         */
        Bitmap captureLayout(RelativeLayout layout, ImageView watermarkImageView) {

            layout.setDrawingCacheEnabled(true);
            // The cache is copied before caching is switched off, because disabling it can release
            // the cached bitmap.
            Bitmap cache = Bitmap.createBitmap(layout.getDrawingCache());
            layout.setDrawingCacheEnabled(false);
            Bitmap bitmap = Bitmap.createBitmap(cache.getWidth(), cache.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The view is drawn at its current on-screen state, including any background chosen by
            // tapping.
            layout.draw(canvas);
            watermarkImageView.setVisibility(View.VISIBLE);
            return bitmap;
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Starts fresh loads for both rewarded units whenever the activity returns from a stopped
     * state, for example after the editor or a share target.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("!!!!!!!!!!!!!! onRestart ");
        loadRewardedVideo2();
        loadRewardedVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Resets GlobalCounter.count to 0 and hides progressLayout, so the cover shown by the edit
     * button is gone when the activity comes back. All of this runs before super.onStop.
     */
    @Override
    protected void onStop() {
        GlobalCounter.count = 0;
        progressLayout.setVisibility(View.INVISIBLE);
        runGarbageCollection();
        super.onStop();
    }
}

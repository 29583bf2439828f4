package com.dalladex.instantquotes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;

/**
 * Editing screen that builds the sticker, quote and style tab strips, applies asset fonts to the
 * active text sticker, and offers rewarded-ad unlocks and watermark removal.
 */
public class Imageffect extends AppCompatActivity implements EditorCallback, t7.a_2,
        EditorCallbacks {

    //    Variables..

    String quotesJsonUrl = "http://www.gift-data.example/ftp/QuoteApp/quotopic_gift.json";

    /**
     * Stays null until an ad has loaded; the watermark dialog checks for null and starts a new
     * load instead of showing.
     */
    private RewardedAd rewardedAd;
    boolean isPremium = false;

    /**
     * Must be assigned before any of the dialog methods run, and it must be an Activity context,
     * since a Dialog built on an application context cannot be shown.
     */
    Context context;

    //    ImageView..
    CropImageView cropImageView;
    /**
     * Hidden, together with appTitle and eraseTextView, once the user earns the watermark reward.
     */
    ImageButton removeButton;

    RelativeLayout bannerLayout;

    //    Layout..

    RelativeLayout eraseLayout;

    //    TextView..

    TextView appTitle;

    //    TextSticker..
    static TextSticker activeText;

    /**
     * Made INVISIBLE rather than GONE after the reward, so the space it took in the layout stays
     * reserved.
     */
    TextView eraseTextView;

    /**
     * Kept as fields so the tab labels can be recolored after setup; each one is the textViewTab
     * inside a tab's custom view.
     */
    TextView magicTabText2, magicTabText5, labelE, labelD, labelB, labelA;
    /**
     * Labels for backgroundTabs, in the same order as the tab indexes 0 to 3 in setupStyleTabs.
     */
    TextView backgroundTabText0, backgroundTabText1, backgroundTabText2, backgroundTabText3;


    //    ImageSticker..


    ImageView stickerKeep;
    /**
     * Icon views of stickerTabs; each holds a drawable set once in setupStickerTabs.
     */
    ImageView stickerLife;
    ImageView stickerLove;
    ImageView stickerSuccess;

    ImageView stickerSummer;
    ImageView stickerTravel;


    //    GridView..

    GridView fontGrid;



    //    TabLayout..

    TabLayout stickerTabs, magicStickersTabs, backgroundTabs;



    //    Booleans..

    boolean isLoading = false;


    /**
     * In applyFonts, 1 means bold; any other value, including the default 0, gives the normal
     * style.
     */
    int boldState = 0;

    String configJson = null;
    String dialogMessage = null;
    int downloadProgress = 0;
    int rotationDegrees = 0;
    /**
     * Must be assigned before showFontDialog is called, since that method uses it without a null
     * check.
     */
    CommentDialog fontDialog;

    // File..
    File imageFile;

    //    Typeface..
    Typeface currentTypeface = Typeface.DEFAULT;

    //    AlertDialog..
    AlertDialog errorDialog;

    //    Bitmap..
    Bitmap bitmap;



    /**
     * Method to show progress dialog
     * */

    public void showProgressDialog(String message) {
        // Built in code so the dialog needs no layout file; the row holds a spinner on the left
        // and the message on the right.
        LinearLayout cardView = new LinearLayout(this);
        cardView.setOrientation(LinearLayout.HORIZONTAL);
        cardView.setPadding(30, 30, 30, 30);
        cardView.setGravity(Gravity.CENTER);

        // RelativeLayout.LayoutParams.WRAP_CONTENT is the same ViewGroup constant as the
        // LinearLayout one, so this still wraps content. The same params object is shared by the
        // card and the spinner.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        cardView.setLayoutParams(params);

        // The rounded card comes from this drawable; the dialog window keeps its own background
        // behind it.
        cardView.setBackgroundResource(R.drawable.exit_shape);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        // The right padding puts a 30 px gap between the spinner and the text.
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;

        TextView textView = new TextView(this);
        textView.setText(message);
        textView.setTextColor(getResources().getColor(R.color.text_color));
        // A new Typeface is read from assets on every call. The file name, spaces included, must
        // match the asset exactly, or createFromAsset throws.
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Ladybug Love Demo.ttf"));

        // The unit is sp by default, so the message follows the user's font-size setting.
        textView.setTextSize(20);
        textView.setLayoutParams(params2);

        cardView.addView(progressBar);
        cardView.addView(textView);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Back or an outside tap closes the spinner, so the work behind it cannot rely on it
        // staying up.
        builder.setCancelable(true);
        builder.setView(cardView);
        // Each call replaces the reference, so a dialog from an earlier call that is still open
        // can no longer be dismissed through this field.
        errorDialog = builder.create();
        errorDialog.show();

        // The size is set after show() because AlertDialog applies its own window layout when
        // shown, which would override earlier changes. Both sides wrap the card, so the dialog
        // does not stretch to its default width.
        if (errorDialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(errorDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            errorDialog.getWindow().setAttributes(layoutParams);
        }
    }


    /**
     * Method to setup tabs with text...
     * */

    public void setupStyleTabs() {
        // A null root means the tab_layout root's own layout params are dropped; TabLayout sizes
        // the custom view itself.
        View customView0 = getLayoutInflater().inflate(R.layout.tab_layout, null);
        backgroundTabText0 = customView0.findViewById(R.id.textViewTab);
        backgroundTabText0.setText("LetterMagic");
        // Set initial text color to highlight the selected tab
        backgroundTabText0.setTextColor(getResources().getColor(R.color.sel_color)); // Initial color for the selected tab
        // backgroundTabs must already hold at least four tabs; getTabAt returns null for a missing
        // index, and this chain would then throw.
        backgroundTabs.getTabAt(0).setCustomView(customView0);

        View customView1 = getLayoutInflater().inflate(R.layout.tab_layout, null);
        backgroundTabText1 = customView1.findViewById(R.id.textViewTab);
        backgroundTabText1.setText("Love");
        // Only tab 0 gets sel_color; the rest start black to match a strip that opens with the
        // first tab selected.
        backgroundTabText1.setTextColor(Color.BLACK);
        backgroundTabs.getTabAt(1).setCustomView(customView1);

        View customView2 = getLayoutInflater().inflate(R.layout.tab_layout, null);
        backgroundTabText2 = customView2.findViewById(R.id.textViewTab);
        backgroundTabText2.setText("Text Border");
        backgroundTabText2.setTextColor(Color.BLACK);
        backgroundTabs.getTabAt(2).setCustomView(customView2);

        View customView3 = getLayoutInflater().inflate(R.layout.tab_layout, null);
        backgroundTabText3 = customView3.findViewById(R.id.textViewTab);
        backgroundTabText3.setText("Stylish Text");
        backgroundTabText3.setTextColor(Color.BLACK);
        backgroundTabs.getTabAt(3).setCustomView(customView3);

    }

    public void showUnlockFontDialog() {
        // Uses the field context, not this, so that field must already be set.
        final Dialog dialog = new Dialog(context, R.style.Theme_DialogCustom);
        dialog.setContentView(R.layout.unlock_dialogbox);

        Button yes_Btn = dialog.findViewById(R.id.dialogButtonyes);
        Button no_Btn = dialog.findViewById(R.id.dialogButton_no);

        yes_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the prompt before the ad starts, so the ad does not open over the dialog.
                dialog.cancel();
                // The yes path starts showRewardedBackgroundAd; nothing else here unlocks
                // anything.
                showRewardedBackgroundAd();
            }
        });

        no_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

            }
        });

        dialog.show();
    }

    /**
     * magicStickersTabs must already contain six tabs, indexes 0 to 5; fewer makes getTabAt return
     * null.
     */
    public void setupQuoteTabs() {
        View customView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        magicTabText2 = customView.findViewById(R.id.textViewTab);
        magicTabText2.setText("Conversation");
        // Set initial text color to highlight the selected tab
        magicTabText2.setTextColor(getResources().getColor(R.color.sel_color)); // Initial color for the selected tab
        magicStickersTabs.getTabAt(0).setCustomView(customView);

        View customViewB = getLayoutInflater().inflate(R.layout.tab_layout, null);
        labelB = customViewB.findViewById(R.id.textViewTab);
        labelB.setText("Good Night");
        labelB.setTextColor(Color.BLACK);
        magicStickersTabs.getTabAt(1).setCustomView(customViewB);

        View customViewA = getLayoutInflater().inflate(R.layout.tab_layout, null);
        labelA = customViewA.findViewById(R.id.textViewTab);
        labelA.setText("Birthday");
        labelA.setTextColor(Color.BLACK);
        magicStickersTabs.getTabAt(2).setCustomView(customViewA);

        View customViewD = getLayoutInflater().inflate(R.layout.tab_layout, null);
        labelD = customViewD.findViewById(R.id.textViewTab);
        labelD.setText("Heart");
        labelD.setTextColor(Color.BLACK);
        magicStickersTabs.getTabAt(3).setCustomView(customViewD);

        View customViewE = getLayoutInflater().inflate(R.layout.tab_layout, null);
        labelE = customViewE.findViewById(R.id.textViewTab);
        labelE.setText("Love");
        labelE.setTextColor(Color.BLACK);
        magicStickersTabs.getTabAt(4).setCustomView(customViewE);

        View customView5 = getLayoutInflater().inflate(R.layout.tab_layout, null);
        magicTabText5 = customView5.findViewById(R.id.textViewTab);
        magicTabText5.setText("Letter");
        magicTabText5.setTextColor(Color.BLACK);
        magicStickersTabs.getTabAt(5).setCustomView(customView5);

    }

    /**
     * Same unlock_dialogbox layout as showUnlockFontDialog, but the yes path starts
     * showRewardedGradientAd.
     */
    public void showUnlockBackgroundDialog() {
        final Dialog dialog = new Dialog(context, R.style.Theme_DialogCustom);
        dialog.setContentView(R.layout.unlock_dialogbox);
        Button yes_Btn = dialog.findViewById(R.id.dialogButtonyes);
        Button no_Btn = dialog.findViewById(R.id.dialogButton_no);
        yes_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                showRewardedGradientAd();
            }
        });
        no_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * Method to make visible stickers tabLayouts..
     * */

    public void setupStickerTabs() {
        // This uses the image tab layout, not the text one; each tab shows a drawable icon instead
        // of a label.
        View customView0 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);

        stickerKeep = customView0.findViewById(R.id.imageViewTab);
        stickerKeep.setImageResource(R.drawable.keep1);
        // stickerTabs must already hold six tabs; a missing index returns null here.
        stickerTabs.getTabAt(0).setCustomView(customView0);


        View customView1 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);

        stickerLife = customView1.findViewById(R.id.imageViewTab);
        stickerLife.setImageResource(R.drawable.life1);
        stickerTabs.getTabAt(1).setCustomView(customView1);

        View customView2 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);
        stickerLove = customView2.findViewById(R.id.imageViewTab);
        stickerLove.setImageResource(R.drawable.love1);
        stickerTabs.getTabAt(2).setCustomView(customView2);

        View customView3 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);
        stickerSuccess = customView3.findViewById(R.id.imageViewTab);
        stickerSuccess.setImageResource(R.drawable.success1);
        stickerTabs.getTabAt(3).setCustomView(customView3);

        View customView4 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);
        stickerSummer = customView4.findViewById(R.id.imageViewTab);
        stickerSummer.setImageResource(R.drawable.summer1);
        stickerTabs.getTabAt(4).setCustomView(customView4);

        View customView5 = getLayoutInflater().inflate(R.layout.tab_layout_textsticker, null);
        stickerTravel = customView5.findViewById(R.id.imageViewTab);
        stickerTravel.setImageResource(R.drawable.travel1);
        stickerTabs.getTabAt(5).setCustomView(customView5);


    }


    public void showFontDialog() {
        // activeText is passed before show() so the dialog opens with the current sticker. It is
        // not checked for null here, unlike in applyFonts.
        fontDialog.show2(activeText);
        fontDialog.show();
    }


    public void showWatermarkRemovalDialog() {
        // The androidx builder is used here, while showProgressDialog uses the framework
        // AlertDialog.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle("Remove Water mark");
        builder.setMessage("Watch Video to remove Water mark");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // When the user clicks the "YES" button, show the rewarded ad
                if (isNetworkConnected()) {
                    if (rewardedAd != null) {
                        // Show the rewarded ad and set up a listener to handle the result.
                        rewardedAd.show(Imageffect.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // The amount and type are read but not used; any earned reward
                                // removes the watermark.
                                rewardItem.getAmount();
                                rewardItem.getType();
                                // Grant the reward here.
                                Toast.makeText(Imageffect.this, "Water Mark Erased imageeffect ", Toast.LENGTH_SHORT).show();

                                // This runs only when the reward callback fires. Closing the ad
                                // early leaves the watermark in place.
                                appTitle.setVisibility(View.INVISIBLE);
                                removeButton.setVisibility(View.INVISIBLE);
                                eraseTextView.setVisibility(View.INVISIBLE);
                            }
                        });
                    } else {
                        // No ad is shown on this path. A new load starts, and the user must tap
                        // the button again once it has finished.
                        Toast.makeText(getApplicationContext(), "There is no Add Try later ", Toast.LENGTH_SHORT).show();
                        loadRewardedAd();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "There is No video ad to show, please try again", Toast.LENGTH_SHORT).show();
                }

            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // When the user clicks the "NO" button, display a toast
                Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
            }
        });

        builder.show();
    }


    /**
     * Method to allow applying font on the TextSticker
     */

    public void applyFonts(View view) {
        // With no selected sticker, nothing changes, not even currentTypeface.
        if (activeText == null) return;

        // A switch over R.id values compiles only while those ids are constant fields. Each case
        // loads a new Typeface from assets on every tap, with no caching.
        switch (view.getId()) {
            case R.id.btn1:
                // Asset paths are case-sensitive inside the APK, so names such as ALGER.TTF and
                // arialbd.ttf must match the files exactly.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                // Every case repeats this rule: bold only when boldState is exactly 1. The style
                // is reapplied with each new font, so the bold setting carries over.
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn2:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn3:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn4:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn5:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn6:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn7:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn8:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn9:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn10:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn11:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn12:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn13:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn14:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn15:
                // The file name contains spaces and an ampersand. These are part of the literal
                // asset path and must stay as written.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn16:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/kitten.swash.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn17:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
             case R.id.btn18:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn19:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn20:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn21:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn22:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn23:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn24:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn25:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn26:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn27:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn28:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
             case R.id.btn29:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn30:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn31:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn32:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn33:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.btn34:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                if (boldState == 1) {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.BOLD);
                } else {
                    activeText.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
                }
                // An id with no case leaves the sticker and currentTypeface unchanged.
                break;
        }
    }


}
